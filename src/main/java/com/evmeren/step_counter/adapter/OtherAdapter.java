/*
 * Fills a ListView with users from a nearby-friend ranking, one row per user showing a name and a
 * round avatar. getView inflates a fresh row on each call, sets the user name and then picks where
 * the avatar comes from by the photo URL. A URL containing "http" goes to the Universal Image
 * Loader singleton with a shared loading option. Any other value goes to ContactImage_Presenter
 * together with the user name. refreshList replaces the whole list and tells the ListView to
 * redraw.
 */
package com.evmeren.step_counter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeren.step_counter.R;
import com.evmeren.step_counter.entity.NearFriendEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import nari.com.baselibrary.option.DisplayImageOption;
import nari.com.baselibrary.presenter.ContactImage_Presenter;

public class OtherAdapter extends BaseAdapter {
    private List<NearFriendEntity.ResultValueBean.RankUserListBean> persons;
    private Context context;

    public void refreshList(List<NearFriendEntity.ResultValueBean.RankUserListBean> list) {
        persons = list;
        notifyDataSetChanged();
    }

    public OtherAdapter(Context con, List<NearFriendEntity.ResultValueBean.RankUserListBean> list) {
        context = con;
        persons = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be created before any data arrives.
        return null == persons ? 0 : persons.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_other_person, null);
        TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
        CircleImageView headIv = (CircleImageView) view.findViewById(R.id.head_iv);

        nameTv.setText(persons.get(position).getUserName());
        String imgUrl = persons.get(position).getPhotoUrl();
        // "https" prefixes also contain "http" and are loaded remotely. A plain file name or path
        // goes to the presenter instead.
        if (!imgUrl.contains("http")) {
            ContactImage_Presenter contactImage_presenter = new ContactImage_Presenter();
            contactImage_presenter.ShowContactPhoto(context, persons.get(position).getPhotoUrl(),
                    persons.get(position).getUserName(), headIv, 14);
        } else {
            ImageLoader.getInstance().displayImage(imgUrl, headIv,
                    DisplayImageOption.loading_img_options);
        }

        return view;
    }
}
