/*
 * Shows a horizontal strip of departments and people in a RecyclerView, with all departments first
 * and then all people. A department cell shows its name in the text area. A person cell passes the
 * person's id and name to ContactImage_Presenter for the image area. Each bind hides the other
 * area because holders are recycled. The two lists can be replaced through the setters, and the
 * caller is left to notify the adapter. An optional click listener receives the position.
 */
package nari.mip.console.xiaoxi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;

public class HorizontalScrollAdapter extends RecyclerView.Adapter<HorizontalScrollAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * Only one of these two containers is visible per cell: id_rl_image for a person,
         * id_rl_text for a department.
         */
        RelativeLayout id_rl_image;
        RelativeLayout id_rl_text;
        ImageView mImg;
        TextView mTxt;
    }

    private List<ContactTreeBean.ResultValueBean.PersonListBean> listPersion;// 人员信息列表
    private List<ContactTreeBean.ResultValueBean.DepListBean> listDep;// 部门信息列表
    private LayoutInflater mInflater;
    private ContactImage_Presenter contactImage_presenter;
    private Context context;

    public HorizontalScrollAdapter(Context context,List<ContactTreeBean.ResultValueBean.PersonListBean> listPersion,
                                   List<ContactTreeBean.ResultValueBean.DepListBean> listDep) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.listPersion = listPersion;
        this.listDep = listDep;
    }

    /**
     * 设置人员信息
     * @param listPersion
     */
    public void setPersionList(List<ContactTreeBean.ResultValueBean.PersonListBean> listPersion) {
        this.listPersion = listPersion;
    }
    /**
     * 设置部门信息
     * @param listDep
     */
    public void setDeptList(List<ContactTreeBean.ResultValueBean.DepListBean> listDep) {
        this.listDep = listDep;
    }

    @Override
    public int getItemCount() {
        // Both lists must be non-null, here and in onBindViewHolder, since size() is called on
        // each.
        return listPersion.size() + listDep.size();
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent and false applies the parent's layout params without attaching
        // the view, because the RecyclerView attaches it itself.
        View view = mInflater.inflate(R.layout.tzgg_horizontal_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.id_rl_image = (RelativeLayout) view.findViewById(R.id.id_rl_image);
        viewHolder.id_rl_text = (RelativeLayout) view.findViewById(R.id.id_rl_text);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_item_image);
        viewHolder.mTxt = (TextView) view.findViewById(R.id.id_item_text);
        return viewHolder;
    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Sizes are read on each bind, so the index split follows any list set through the
        // setters.
        int lengthPersion = listPersion.size();
        int lengthDep = listDep.size();
        // With only departments, position i indexes listDep directly.
        if (lengthDep > 0 && lengthPersion <= 0) {
            ContactTreeBean.ResultValueBean.DepListBean rd = listDep.get(i);
            viewHolder.mTxt.setText(rd.getDepName());
            viewHolder.id_rl_text.setVisibility(View.VISIBLE);
            viewHolder.id_rl_image.setVisibility(View.GONE);
        } else if (lengthPersion > 0 && lengthDep <= 0) {
            ContactTreeBean.ResultValueBean.PersonListBean rp = listPersion.get(i);
            JSONObject ja = new JSONObject();
            ja.put("userId", rp.getPersonId() + "");
            if (null == contactImage_presenter) {
                contactImage_presenter = new ContactImage_Presenter();
            }
            contactImage_presenter.initContactImagUrl(context.getApplicationContext(),
                    ja.toString(), rp.getPersonName(), viewHolder.mImg, 14f);
            viewHolder.id_rl_image.setVisibility(View.VISIBLE);
            viewHolder.id_rl_text.setVisibility(View.GONE);
        } else if (lengthPersion > 0 && lengthDep > 0) {
            if (i < lengthDep) {
                ContactTreeBean.ResultValueBean.DepListBean rd = listDep.get(i);
                viewHolder.mTxt.setText(rd.getDepName());
                viewHolder.id_rl_text.setVisibility(View.VISIBLE);
                viewHolder.id_rl_image.setVisibility(View.GONE);
            } if (i > lengthDep - 1) {
                ContactTreeBean.ResultValueBean.PersonListBean rp = listPersion.get(i - lengthDep);
                JSONObject ja = new JSONObject();
                ja.put("userId", rp.getPersonId() + "");
                if (null == contactImage_presenter) {
                    contactImage_presenter = new ContactImage_Presenter();
                }
                contactImage_presenter.initContactImagUrl(context.getApplicationContext(),
                        ja.toString(), rp.getPersonName(), viewHolder.mImg, 14f);
                viewHolder.id_rl_image.setVisibility(View.VISIBLE);
                viewHolder.id_rl_text.setVisibility(View.GONE);
            }
        }
        // The listener is attached only when one is registered before the cell is bound, so a
        // listener set later reaches cells only as they are rebound. It reports the position
        // captured at bind time.
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

    /**
     * item点击事件接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
    /**
     * Stays null until setOnItemClickLitener is called, and until then cells get no click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
