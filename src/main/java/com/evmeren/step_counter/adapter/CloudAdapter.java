/*
 * Serves a department ranking list with three row kinds chosen by each item's getType: 0 is a
 * department row, 1 a header with the user's own unit rank and per-person steps, and 2 a "not
 * started" notice. The header reads the adapter fields rank and perStepCount rather than its item,
 * so callers set them through the setters before the list redraws. Each kind has its own layout
 * and holder class, and the ListView only recycles views between rows of the same type.
 */
package com.evmeren.step_counter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.step_counter.R;
import com.evmeren.step_counter.entity.CloudRankingResEntity;

import java.util.List;

/**
 * 部门通直页面排名适配器
 */
public class CloudAdapter extends BaseAdapter {

    private String TAG = CloudAdapter.class.getSimpleName();

    private Context mContext;
    private List<CloudRankingResEntity.ResultValueBean.FengYunRankListBean> list;
    /**
     * Header values for type-1 rows. The setters do not trigger a redraw, so a change shows only
     * on the next getView, e.g. after refreshList or notifyDataSetChanged.
     */
    private int rank;
    private int perStepCount;

    public CloudAdapter(Context context, List<CloudRankingResEntity.ResultValueBean.FengYunRankListBean> list) {
        mContext = context;
        this.list = list;

    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getPerStepCount() {
        return perStepCount;
    }

    public void setPerStepCount(int perStepCount) {
        this.perStepCount = perStepCount;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * @Description 刷新列表
     */
    public void refreshList(List<CloudRankingResEntity.ResultValueBean.FengYunRankListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The ListView keeps one recycle pool per type. Every getType value must therefore fall in 0
     * to 2.
     */
    @Override
    public int getViewTypeCount() {
        // 单位排名、顶部、未开始三种类型
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Because recycling is per type, the getTag casts in each case of getView always meet the
        // matching holder class.
        return list.get(position).getType();
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {

        switch (getItemViewType(pos)) {

            case 0:
                // RankingUnit Type
                ViewHolder holder;
                if (view == null) {
                    holder = new ViewHolder();
                    // Inflating against the parent without attaching applies the item layout's own
                    // layout parameters to the row.
                    view = LayoutInflater.from(mContext).inflate(R.layout.act_cloud_item, parent, false);

                    holder.rankingNoTv = (TextView) view.findViewById(R.id.ranking_no_tv);
                    holder.nameTv = (TextView) view.findViewById(R.id.tv_activityname);
                    holder.peopleCountTv = (TextView) view.findViewById(R.id.tv_allpeople_count);
                    holder.joinCountTv = (TextView) view.findViewById(R.id.tv_joinnum);
                    holder.joinPersentTv = (TextView) view.findViewById(R.id.tv_join_persent);
                    holder.rankingIv = (ImageView) view.findViewById(R.id.act_activityImage);

                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }

                CloudRankingResEntity.ResultValueBean.FengYunRankListBean cityBean = list.get(pos);

                holder.nameTv.setText(cityBean.getDepName());//单位名称
                holder.peopleCountTv.setText(cityBean.getTotalNum() + ""); //该单位人数
                holder.joinCountTv.setText(cityBean.getRankNum() + "");//参与人数
                holder.joinPersentTv.setText(cityBean.getPerStepCount() + "");//人均步数参与人员
                // The blue colour is restored on every bind, so a recycled first-place row does
                // not keep its orange text.
                holder.joinPersentTv.setTextColor(Color.parseColor("#009afc"));
                // Ranks below 4 swap the number for a medal image, and first place also turns the
                // step figure orange. For example, rank 2 shows the second medal with the number
                // hidden, while rank 7 shows the text "7".
                if (cityBean.getRank() < 4) {
                    holder.rankingIv.setVisibility(View.VISIBLE);
                    holder.rankingNoTv.setVisibility(View.INVISIBLE);
                    if (cityBean.getRank() == 1) {
                        holder.joinPersentTv.setTextColor(Color.parseColor("#ff7247"));
                        holder.rankingIv.setImageResource(R.drawable.jb_hd_hdxq_dwsk_cyb_pm1);
                    } else if (cityBean.getRank() == 2) {
                        holder.rankingIv.setImageResource(R.drawable.jb_hd_hdxq_dwsk_cyb_pm2);
                    } else if (cityBean.getRank() == 3) {
                        holder.rankingIv.setImageResource(R.drawable.jb_hd_hdxq_dwsk_cyb_pm3);
                    }
                } else {
                    holder.rankingIv.setVisibility(View.INVISIBLE);
                    holder.rankingNoTv.setVisibility(View.VISIBLE);
                    holder.rankingNoTv.setText(cityBean.getRank() + ""); //单位名次
                }

                break;
            case 1:
                // Top Type

                TopViewHolder topViewHolder;

                if (view == null) {
                    topViewHolder = new TopViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_unitact_top, parent, false);

                    topViewHolder.word1Tv = (TextView) view.findViewById(R.id.word1_tv);
                    topViewHolder.countTv = (TextView) view.findViewById(R.id.count_tv);
                    topViewHolder.word2Tv = (TextView) view.findViewById(R.id.word2_tv);
                    topViewHolder.persentTv = (TextView) view.findViewById(R.id.persent_tv);
                    topViewHolder.word3Tv = (TextView) view.findViewById(R.id.word3_tv);

                    view.setTag(topViewHolder);
                } else {
                    topViewHolder = (TopViewHolder) view.getTag();
                }

                // The header is built from five views. For example, rank 3 and perStepCount 8500
                // read "我所在的单位排名第 3 名, 人均 8500 步".
                topViewHolder.word1Tv.setText("我所在的单位排名第");
                topViewHolder.countTv.setText(rank + "");
                topViewHolder.word2Tv.setText("名, 人均");
                topViewHolder.persentTv.setText(perStepCount + "");
                topViewHolder.word3Tv.setText("步");

                break;
            case 2:
                // Close Type

                CloseViewHolder closeViewHolder;

                if (view == null) {
                    closeViewHolder = new CloseViewHolder();
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_nodata, parent, false);

                    closeViewHolder.closeTv = (TextView) view.findViewById(R.id.nodata_tv);

                    view.setTag(closeViewHolder);
                } else {
                    closeViewHolder = (CloseViewHolder) view.getTag();
                }

                // A fixed message; nothing from the item is used for this row type.
                closeViewHolder.closeTv.setText("活动暂未开始, 敬请期待!");

                break;

        }

        return view;
    }

    /**
     * Holds the five text views of the header row, where the two numbers sit between fixed words.
     */
    private static class TopViewHolder {
        TextView word1Tv;
        TextView countTv;
        TextView word2Tv;
        TextView persentTv;
        TextView word3Tv;
    }

    /**
     * Holds the single text view of the not-started row.
     */
    private static class CloseViewHolder {
        TextView closeTv;
    }


    /**
     * Holds the views of a department row; the rank number and the medal image share one slot,
     * with one of them shown at a time.
     */
    private static class ViewHolder {
        TextView rankingNoTv;
        TextView nameTv;
        TextView peopleCountTv;
        TextView joinCountTv;
        TextView joinPersentTv;
        ImageView rankingIv;
    }
}
