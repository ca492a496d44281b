/*
 * Feeds a horizontal RecyclerView with chips for selected groups followed by selected people,
 * using one item layout that holds either an image area or a text area. getItemCount adds both
 * list sizes, and onBindViewHolder sends a position below the group count to a group and any later
 * position to a person. A group chip shows its name as text when its member-count field equals
 * "bm"; otherwise it shows the group logo through ImageLoader, or a default drawable. A person
 * chip passes a JSON user id to a ContactImage_Presenter that is created lazily. The lists are
 * replaced through setters, and an optional click listener receives the row's position.
 */
package nari.mip.console.tongzhigonggao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import nari.com.baselibrary.option.DisplayImageOption;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean;
import nari.mip.console.tongzhigonggao.util.ResultQunZu;

/**
 * 通知公告中 群组联系人横向滑动适配器
 */
public class HorizontalQunZuScrollAdapter extends RecyclerView.Adapter<HorizontalQunZuScrollAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Set through setOnItemClickLitener and read at bind time, so rows bound before it is set get
     * no click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;    //条目点击监听器
    /**
     * Created on the first person bind and then reused for every later person row.
     */
    private ContactImage_Presenter contactImage_presenter;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Persons are placed after all groups in adapter order; both lists must be non-null because
     * getItemCount and onBindViewHolder call size() on them.
     */
    private List<ContactTreeBean.ResultValueBean.PersonListBean> listPersion;
    private List<ResultQunZu> listGroup;

    public HorizontalQunZuScrollAdapter(Context context, List<ContactTreeBean.ResultValueBean.PersonListBean> persionLists
            , List<ResultQunZu> listGroups) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        listPersion = persionLists;
        listGroup = listGroups;
    }

    /**
     * Only swaps the reference; the caller has to notify the adapter for the RecyclerView to
     * rebind.
     */
    public void setPersionList(List<ContactTreeBean.ResultValueBean.PersonListBean> persionLists) {
        listPersion = persionLists;
    }

    public void setGroupList(List<ResultQunZu> listGroups) {
        listGroup = listGroups;
    }

    @Override
    public int getItemCount() {
        // Groups and persons share one index space, e.g. 2 groups and 3 persons give 5 items,
        // positions 0-1 groups and 2-4 persons.
        return listPersion.size() + listGroup.size();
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
        // Sizes are read on each bind, so the split point between groups and persons follows the
        // current lists.
        final int lengthPersion = listPersion.size();
        final int lengthDep = listGroup.size();
        // Resets to image mode first because holders are recycled; only the "bm" group branch
        // switches back to text mode.
        viewHolder.id_rl_text.setVisibility(View.GONE);
        viewHolder.id_rl_image.setVisibility(View.VISIBLE);
        // With only groups present, the position indexes listGroup directly.
        if (lengthDep > 0 && lengthPersion <= 0) {//只有组织
            ResultQunZu rd = listGroup.get(position);
            String bm = listGroup.get(position).getGroupMemberCount();
            // A member count equal to the literal "bm" marks a group shown by name only, with the
            // image area hidden.
            if ("bm".equals(bm)) {
                viewHolder.mTxt.setText(rd.getGroupName());
                viewHolder.id_rl_text.setVisibility(View.VISIBLE);
                viewHolder.id_rl_image.setVisibility(View.GONE);
            } else {
                String picurl = rd.getGroupLogoUrl();

                viewHolder.mImg.setTag(picurl);
                // A null, empty or "null" logo URL falls back to the default group drawable, set
                // as the view background.
                if (picurl == null || "".equals(picurl) || "null".equals(picurl)) {
                    viewHolder.mImg.setBackgroundResource(R.drawable.xx_xjqz);
                } else {
                    // Rewrites one fixed host in the logo URL to the loopback host before loading.
                    picurl = picurl.replace("172.28.8.82", "127.0.0.1");
                    // The is_vpn preference defaults to false; when false, every "http" substring
                    // in the URL is replaced with "https", and when true the URL is loaded as is.
                    boolean waiwang = PreferenceUtil.getSharedPreference("is_vpn", false);
                    if (!waiwang) {
                        ImageLoader.getInstance().displayImage(picurl.replace("http", "https"), viewHolder.mImg, DisplayImageOption.xx_xjqz_options);
                    } else {
                        ImageLoader.getInstance().displayImage(picurl, viewHolder.mImg, DisplayImageOption.xx_xjqz_options);
                    }
                }
            }
        } else if (lengthPersion > 0 && lengthDep <= 0) {//只有人员
            ContactTreeBean.ResultValueBean.PersonListBean rp = listPersion.get(position);
            // The presenter receives the person id as a JSON string such as {"userId":"123"},
            // along with the name, the target ImageView and 14f.
            final JSONObject ja = new JSONObject();
            ja.put("userId", rp.getPersonId() + "");

            if(null==contactImage_presenter){
                contactImage_presenter = new ContactImage_Presenter();
            }
            contactImage_presenter.initContactImagUrl(context, ja.toString(), rp.getPersonName(), viewHolder.mImg, 14f);
        } else if (lengthPersion > 0 && lengthDep > 0) {//组织和人员都有
            // Groups come first, so positions below lengthDep are groups.
            if (position < lengthDep) {
                ResultQunZu rd = listGroup.get(position);
                String bm = listGroup.get(position).getGroupMemberCount();
                if ("bm".equals(bm)) {
                    viewHolder.mTxt.setText(rd.getGroupName());
                    viewHolder.id_rl_text.setVisibility(View.VISIBLE);
                    viewHolder.id_rl_image.setVisibility(View.GONE);
                } else {
                    String picurl = rd.getGroupLogoUrl();

                    viewHolder.mImg.setTag(picurl);
                    if (picurl == null || "".equals(picurl) || "null".equals(picurl)) {
                        viewHolder.mImg.setBackgroundResource(R.drawable.xx_xjqz);
                    } else {
                        picurl = picurl.replace("172.28.8.82", "127.0.0.1");
                        boolean waiwang = PreferenceUtil.getSharedPreference("is_vpn", false);
                        if (!waiwang) {
                            ImageLoader.getInstance().displayImage(picurl.replace("http", "https"), viewHolder.mImg, DisplayImageOption.xx_xjqz_options);
                        } else {
                            ImageLoader.getInstance().displayImage(picurl, viewHolder.mImg, DisplayImageOption.xx_xjqz_options);
                        }
                    }
                }
            }
            // Same as position >= lengthDep; the person index is shifted back by the group count,
            // e.g. with 2 groups position 3 reads listPersion.get(1).
            if (position > lengthDep - 1) {
                ContactTreeBean.ResultValueBean.PersonListBean rp = listPersion.get(position - lengthDep);

                final JSONObject ja = new JSONObject();
                ja.put("userId", rp.getPersonId() + "");

                if(null==contactImage_presenter){
                    contactImage_presenter = new ContactImage_Presenter();
                }
                contactImage_presenter.initContactImagUrl(context, ja.toString(), rp.getPersonName(), viewHolder.mImg, 14f);
            }
        }

        /**
         * 设置条目点击监听
         */
        if (mOnItemClickLitener != null) {
            // The click reports the position captured when this row was bound.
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
