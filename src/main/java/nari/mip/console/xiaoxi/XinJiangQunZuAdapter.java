/*
 * Binds the member rows of a group to one row layout, choosing how each row looks from its
 * position and the list size. With two entries, row 0 is the administrator and row 1 is an action
 * tile. With more, row 0 is the administrator, the last two rows are action tiles and the rows in
 * between are members. Administrator and member avatars load through a lazily created
 * ContactImage_Presenter. setIsShowDelete switches member rows into a delete mode, which shows a
 * delete icon and a repeating animation.
 */
package nari.mip.console.xiaoxi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;

public class XinJiangQunZuAdapter extends BaseAdapter {

    private Context context;
    public LayoutInflater inflater;
    private List<ContactTreeBean.ResultValueBean.PersonListBean> list;
    /**
     * Affects only member rows and the tiles' animation clearing; changed through setIsShowDelete,
     * which redraws.
     */
    private boolean isShowDelete = false;
    /**
     * Created on the first avatar bind and reused for all later rows.
     */
    private ContactImage_Presenter contactImage_presenter;

    public XinJiangQunZuAdapter(Context context, List<ContactTreeBean.ResultValueBean.PersonListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Swaps the list reference without calling notifyDataSetChanged, so the caller must notify for
     * the change to show.
     */
    public void setList(List<ContactTreeBean.ResultValueBean.PersonListBean> list) {
        this.list = list;
    }

    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        int count = list.size();
        // Recycled views are reused only for rows other than 1 and the last two; those rows always
        // inflate fresh. Example: with count 5, rows 1, 3 and 4 inflate fresh, while rows 0 and 2
        // may reuse a view.
        if ((view == null) || i == 1 || i == count - 2 || i == count - 1) {
            inflater = LayoutInflater.from(viewGroup.getContext());
            view = inflater.inflate(R.layout.xiaoxi_xinjiangqunzu_item, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_IamgeName = (ImageView) view
                    .findViewById(R.id.iv_ImageName);
            viewHolder.iv_Name = (TextView) view
                    .findViewById(R.id.iv_Name);
            viewHolder.iv_BeiZhu = (TextView) view
                    .findViewById(R.id.iv_BeiZhu);
            viewHolder.iv_ImageDel = (ImageView) view
                    .findViewById(R.id.iv_ImageDel);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // With count 0 or 1, neither branch runs and the row is returned with the layout's default
        // contents. With count 1, row 0 equals count - 1, so it is freshly inflated.
        if (count == 2) {
            if (i == 0) {
                // The avatar request is the JSON {"userId": id}, passed with the person's name,
                // the target image view and the value 14.
                JSONObject ja = new JSONObject();
                ja.put("userId", list.get(i).getPersonId() + "");
                if (contactImage_presenter == null) {
                    contactImage_presenter = new ContactImage_Presenter();
                }
                contactImage_presenter.initContactImagUrl(viewGroup.getContext().getApplicationContext(), ja.toString(), list.get(i).getPersonName() + "", viewHolder.iv_IamgeName, 14);
                // String.valueOf gives "null" for a null name, the same text as the + "" form used
                // in the other branches.
                String mark = String.valueOf(list.get(i).getPersonName());

                viewHolder.iv_Name.setText(mark);
                viewHolder.iv_BeiZhu.setVisibility(View.VISIBLE);
                viewHolder.iv_BeiZhu.setText("管理员");
                viewHolder.iv_ImageDel.setVisibility(View.GONE);
            } else if (i == 1) {

                viewHolder.iv_IamgeName.setImageResource(R.drawable.xx_tlzsz_tj);
                String mark = list.get(i).getPersonName() + "";
                viewHolder.iv_Name.setText(mark);
                viewHolder.iv_BeiZhu.setVisibility(View.INVISIBLE);

                viewHolder.iv_ImageDel.setVisibility(View.GONE);
                // Tiles never shake. In delete mode, clearing removes any animation left on this
                // view.
                if (isShowDelete) {
                    view.clearAnimation();
                }
            }
        } else if (count > 2) {
            if (i == 0) {
                JSONObject ja = new JSONObject();
                ja.put("userId", list.get(i).getPersonId() + "");
                if (contactImage_presenter == null) {
                    contactImage_presenter = new ContactImage_Presenter();
                }
                contactImage_presenter.initContactImagUrl(viewGroup.getContext().getApplicationContext(), ja.toString(), list.get(i).getPersonName() + "", viewHolder.iv_IamgeName, 14);
                String mark = list.get(i).getPersonName() + "";
                viewHolder.iv_Name.setText(mark);
                viewHolder.iv_BeiZhu.setVisibility(View.VISIBLE);
                viewHolder.iv_BeiZhu.setText("管理员");
                viewHolder.iv_ImageDel.setVisibility(View.GONE);
            } else if (i == count - 2) {

                viewHolder.iv_IamgeName.setImageResource(R.drawable.xx_tlzsz_tj);
                String mark = list.get(i).getPersonName() + "";
                viewHolder.iv_Name.setText(mark);
                viewHolder.iv_BeiZhu.setVisibility(View.INVISIBLE);

                viewHolder.iv_ImageDel.setVisibility(View.GONE);
                if (isShowDelete) {
                    view.clearAnimation();
                }
            } else if (i == count - 1) {

                viewHolder.iv_IamgeName.setImageResource(R.drawable.xx_tlzsz_sc);
                String mark = list.get(i).getPersonName() + "";
                viewHolder.iv_Name.setText(mark);
                viewHolder.iv_BeiZhu.setVisibility(View.INVISIBLE);

                viewHolder.iv_ImageDel.setVisibility(View.GONE);
                if (isShowDelete) {
                    view.clearAnimation();
                }
            } else {
                JSONObject ja = new JSONObject();
                ja.put("userId", list.get(i).getPersonId() + "");
                if (contactImage_presenter == null) {
                    contactImage_presenter = new ContactImage_Presenter();
                }
                contactImage_presenter.initContactImagUrl(viewGroup.getContext().getApplicationContext(), ja.toString(), list.get(i).getPersonName() + "", viewHolder.iv_IamgeName, 14);
                String mark = list.get(i).getPersonName() + "";
                viewHolder.iv_Name.setText(mark);
                viewHolder.iv_BeiZhu.setVisibility(View.INVISIBLE);

                // A fresh animation is loaded on each bind. setFillAfter keeps its final transform
                // once it ends. Leaving delete mode clears it, and the recycled view is reused.
                if (isShowDelete) {
                    viewHolder.iv_ImageDel.setVisibility(View.VISIBLE);
                    Animation foreverShake = AnimationUtils.loadAnimation(context,
                            R.anim.xiaoxi_anim);
                    foreverShake.reset();
                    foreverShake.setFillAfter(true);
                    view.startAnimation(foreverShake);
                } else {
                    viewHolder.iv_ImageDel.setVisibility(View.GONE);
                    view.clearAnimation();
                }
            }
        }
        return view;
    }

    /**
     * Holds the four looked-up child views and is stored as the row's tag, so reused rows skip
     * findViewById.
     */
    static class ViewHolder {

        public ImageView iv_IamgeName;
        public TextView iv_Name;
        public TextView iv_BeiZhu;
        public ImageView iv_ImageDel;
    }
}
