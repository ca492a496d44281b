/*
 * Feeds a ListView of praise entries, choosing between two row layouts by each PraiseEntity's
 * type. Type 0 is a header showing a count and a time string. Type 1 is one person who gave
 * praise, showing name, department, time and avatar. The header values are not read from the list:
 * setPraiseCount and setNowTime push them in, so they need to be set before the list is shown or
 * refreshed. Rows follow the holder pattern. A view is inflated only when convertView is null, and
 * its holder is stored in the view tag so it can be reused.
 */
package com.evmeren.step_counter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.step_counter.R;
import com.evmeren.step_counter.entity.PraiseEntity;
import com.evmeren.step_counter.entity.PraiseListEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import nari.com.baselibrary.option.DisplayImageOption;
import nari.com.baselibrary.presenter.ContactImage_Presenter;

public class PraiseAdapter extends BaseAdapter {
    private String TAG = PraiseAdapter.class.getSimpleName();
    private Context mContext;
    private List<PraiseEntity> list;
    /**
     * Values for the header row. Until the setters run, the count is 0 and the time is null.
     */
    private int praiseCount;
    private String nowTime;

    public PraiseAdapter(Context context,
                         List<PraiseEntity> list) {
        mContext = context;
        this.list = list;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    @Override
    public int getCount() {
        return null == list ? 0 : list.size();
    }

    public void refreshList(List<PraiseEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int pos) {
        return list.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every value returned by getItemViewType to lie between 0 and this
        // count minus one.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        // ListView only hands back a convertView of the same view type, so the tag cast in each
        // branch matches that branch's holder class.
        switch (getItemViewType(pos)) {
            case 0:
                TitleViewHolder titleViewHolder;
                if (null == convertView) {
                    titleViewHolder = new TitleViewHolder();
                    convertView = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_praisehead, parent, false);
                    titleViewHolder.numTv = (TextView) convertView.findViewById(R.id.praise_num_tv);
                    titleViewHolder.timeTV = (TextView) convertView.findViewById(R.id.date_tv);
                    convertView.setTag(titleViewHolder);
                } else {
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                }
                // Appending an empty string turns the int into text. Passing the int alone would
                // select the setText overload that treats it as a string resource id.
                titleViewHolder.numTv.setText(praiseCount+"");
                titleViewHolder.timeTV.setText(nowTime);
                break;
            case 1:
                final ViewHolder mHolder;
                if (null == convertView) {
                    mHolder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_praise, parent, false);
                    mHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
                    mHolder.unitTv = (TextView) convertView.findViewById(R.id.unit_tv);
                    mHolder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
                    mHolder.headIv = (ImageView) convertView.findViewById(R.id.head_iv);
                    convertView.setTag(mHolder);

                } else {
                    mHolder = (ViewHolder) convertView.getTag();
                }
                // For type 1 entries, getData has to hold a DZInfoListBean, or this cast throws
                // ClassCastException.
                PraiseListEntity.ResultValueBean.DZInfoListBean dzInfoListBean = (PraiseListEntity.ResultValueBean.DZInfoListBean) list.get(pos).getData();
                mHolder.nameTv.setText(dzInfoListBean.getDzPersonName());
                // The department can arrive as a real null or as the literal text "null"; both
                // show as blank. Setting the text in both branches also clears a value left over
                // from a recycled row.
                if (dzInfoListBean.getDzPersonDept()==null || dzInfoListBean.getDzPersonDept().equals("null")) {
                    mHolder.unitTv.setText("");
                }else {
                    mHolder.unitTv.setText(dzInfoListBean.getDzPersonDept());
                }
                mHolder.timeTv.setText(dzInfoListBean.getDzTime());

                String imgUrl = dzInfoListBean.getPhotoUrl();
                // The avatar source follows the same rule as the other adapters. A URL containing
                // "http" is loaded remotely; any other value goes to the presenter along with the
                // person's name.
                if (!imgUrl.contains("http")) {
                    ContactImage_Presenter contactImage_presenter = new ContactImage_Presenter();
                    contactImage_presenter.ShowContactPhoto(mContext,
                            dzInfoListBean.getPhotoUrl(),
                            dzInfoListBean.getDzPersonName(),
                            mHolder.headIv, 14);
                } else {
                    ImageLoader.getInstance().displayImage(imgUrl, mHolder.headIv,
                            DisplayImageOption.loading_img_options);
                }


                break;
        }


        return convertView;
    }

    private static class ViewHolder {
        TextView nameTv, unitTv, timeTv;
        ImageView headIv;
    }

    private static class TitleViewHolder {
        TextView numTv, timeTV;

    }
}
