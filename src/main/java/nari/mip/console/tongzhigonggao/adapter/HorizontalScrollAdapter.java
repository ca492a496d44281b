/*
 * Feeds a horizontal RecyclerView with chips for selected departments followed by selected people,
 * using the same item layout as the group variant. getItemCount adds the two list sizes, and
 * onBindViewHolder sends positions below the department count to department rows and the rest to
 * person rows. A department row shows its name as text and hides the image area. A person row
 * shows a round avatar built by Utility from the person name and hides the text area. Lists are
 * swapped through setters, and an optional click listener gets the bound position.
 */
package nari.mip.console.tongzhigonggao.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import nari.com.baselibrary.utils.Utility;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;

/**
 * 通知公告中 发起通知联系人横向滑动适配器
 */
public class HorizontalScrollAdapter extends RecyclerView.Adapter<HorizontalScrollAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Set through setOnItemClickLitener; rows bound before it is set get no click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;    //条目点击监听器

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Persons follow all departments in adapter order; both lists must be non-null because their
     * sizes are read on every count and bind.
     */
    private List<ContactTreeBean.ResultValueBean.PersonListBean> listPersion;
    private List<ContactTreeBean.ResultValueBean.DepListBean> listDep;

    public HorizontalScrollAdapter(Context context, List<ContactTreeBean.ResultValueBean.PersonListBean> persionLists
            , List<ContactTreeBean.ResultValueBean.DepListBean> deptLists) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        listPersion = persionLists;
        listDep = deptLists;
    }

    /**
     * Only replaces the reference; notify the adapter afterwards so rows are rebound.
     */
    public void setPersionList(List<ContactTreeBean.ResultValueBean.PersonListBean> persionLists) {
        listPersion = persionLists;
    }

    public void setDeptList(List<ContactTreeBean.ResultValueBean.DepListBean> deptLists) {
        listDep = deptLists;
    }

    @Override
    public int getItemCount() {
        // E.g. 1 department and 2 persons give 3 items: position 0 is the department, and
        // positions 1 and 2 are the persons.
        return listPersion.size() + listDep.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(
                R.layout.tzgg_horizontal_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.id_rl_image = (RelativeLayout) view
                .findViewById(R.id.id_rl_image);
        viewHolder.id_rl_text = (RelativeLayout) view
                .findViewById(R.id.id_rl_text);
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.id_item_image);
        viewHolder.mTxt = (TextView) view.findViewById(R.id.id_item_text);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final int lengthPersion = listPersion.size();
        final int lengthDep = listDep.size();
        // Each branch sets both containers' visibility itself, so a recycled holder does not keep
        // the previous row's mode.
        if (lengthDep > 0 && lengthPersion <= 0) {//只有组织
            ContactTreeBean.ResultValueBean.DepListBean rd = listDep.get(position);
            viewHolder.mTxt.setText(rd.getDepName());
            viewHolder.id_rl_text.setVisibility(View.VISIBLE);
            viewHolder.id_rl_image.setVisibility(View.GONE);
        } else if (lengthPersion > 0 && lengthDep <= 0) {//只有人员
            ContactTreeBean.ResultValueBean.PersonListBean rp = listPersion.get(position);
            // The avatar comes from Utility using "" + name (a null name becomes the text "null")
            // at 14f; it is rounded and wrapped in a BitmapDrawable.
            Drawable dw = new BitmapDrawable(context.getResources(),
                    Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(context, "" + rp.getPersonName(), viewHolder.mImg, 14f)));
            viewHolder.mImg.setImageDrawable(dw);
            viewHolder.id_rl_image.setVisibility(View.VISIBLE);
            viewHolder.id_rl_text.setVisibility(View.GONE);
        } else if (lengthPersion > 0 && lengthDep > 0) {//组织和人员都有
            if (position < lengthDep) {
                ContactTreeBean.ResultValueBean.DepListBean rd = listDep.get(position);
                viewHolder.mTxt.setText(rd.getDepName());
                viewHolder.id_rl_text.setVisibility(View.VISIBLE);
                viewHolder.id_rl_image.setVisibility(View.GONE);
            }
            // Equivalent to position >= lengthDep; the person index subtracts the department
            // count, e.g. 1 department makes position 2 read listPersion.get(1).
            if (position > lengthDep - 1) {
                ContactTreeBean.ResultValueBean.PersonListBean rp = listPersion.get(position - lengthDep);
                Drawable dw = new BitmapDrawable(context.getResources(),
                        Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(context, "" + rp.getPersonName(), viewHolder.mImg, 14f)));
                viewHolder.mImg.setImageDrawable(dw);
                viewHolder.id_rl_image.setVisibility(View.VISIBLE);
                viewHolder.id_rl_text.setVisibility(View.GONE);
            }
        }

        /**
         * 设置条目点击监听
         */
        if (mOnItemClickLitener != null) {
            // Only attached when a listener was set before binding; it reports the position from
            // bind time.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;        //组织/人员  头像
        TextView mTxt;         //组织名称

        RelativeLayout id_rl_image, id_rl_text;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 滑动条目点击监听器
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
