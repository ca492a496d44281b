/*
 * Shows a unit participation ranking in a ListView, choosing between two row layouts by each
 * entry's type. Type 1 is a summary header and type 0 is one ranked department. The header shows
 * totalNum and persent, which come from their setters rather than from the list. Department rows
 * show the name, total people, joined count and percent, and ranks 1 to 3 show a drawable image in
 * place of the rank number. Views are inflated only when convertView is null, and their holders
 * are reused through the view tag.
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
import com.evmeren.step_counter.entity.JoinRankingResEntity;

import java.util.List;

public class UnitOutsAdapter extends BaseAdapter {
	private String TAG = UnitOutsAdapter.class.getSimpleName();
	private Context mContext;
	private List<JoinRankingResEntity.ResultValueBean.CanYuRankListBean> list;
    /**
     * Header values for the type 1 row. They stay 0 until setTotalNum and setPersent are called.
     */
    private int totalNum;
    private double persent;

	public UnitOutsAdapter(Context context, List<JoinRankingResEntity.ResultValueBean.CanYuRankListBean> list) {

		this.mContext = context;
		this.list = list;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public void setPersent(double persent) {
		this.persent = persent;
	}

	@Override
	public int getCount() {

		return null ==list?0:list.size();
	}
	public void refreshList(List<JoinRankingResEntity.ResultValueBean.CanYuRankListBean> list)
	{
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

    @Override
    public int getViewTypeCount() {
        // Every entry's getType must return 0 or 1 for the ListView's recycling to accept it.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        switch (getItemViewType(pos)) {
            case 0:
                final ViewHolder mHolder;
                if (null == convertView) {
                    mHolder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.act_unit_item, parent, false);
                    mHolder.rankingNoTv = (TextView) convertView.findViewById(R.id.ranking_no_tv);
                    mHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_activityname);
                    mHolder.peopleCountTv = (TextView) convertView.findViewById(R.id.tv_allpeople_count);
                    mHolder.joinCountTv = (TextView) convertView.findViewById(R.id.tv_joinnum);
                    mHolder.joinPersentTv = (TextView) convertView.findViewById(R.id.tv_join_persent);
                    mHolder.rankingIv = (ImageView) convertView.findViewById(R.id.act_activityImage);
                    convertView.setTag(mHolder);

                } else {
                    mHolder = (ViewHolder) convertView.getTag();
                }

                // Named cityBean, but it holds one department ranking entry from the list.
                JoinRankingResEntity.ResultValueBean.CanYuRankListBean cityBean = list.get(pos);
                mHolder.nameTv.setText(cityBean.getDepName());
                // Appending an empty string turns the numbers into text. An int passed alone would
                // be read as a string resource id.
                mHolder.peopleCountTv.setText(cityBean.getTotalNum() + "");
                mHolder.joinCountTv.setText(cityBean.getRankNum() + "");
                mHolder.joinPersentTv.setText(cityBean.getPercent() + "%");
                // The default percent color is set on every bind, so a recycled row that last
                // showed rank 1 does not keep that rank's color.
                mHolder.joinPersentTv.setTextColor(Color.parseColor("#009afc"));
                // Example: rank 2 shows the second drawable and hides the number, while rank 5
                // hides the image and shows the text "5". INVISIBLE keeps the hidden view's space
                // in the layout, unlike GONE.
                if (cityBean.getRank() < 4) {
                    mHolder.rankingIv.setVisibility(View.VISIBLE);
                    mHolder.rankingNoTv.setVisibility(View.INVISIBLE);
                    if (cityBean.getRank() == 1) {
                        mHolder.joinPersentTv.setTextColor(Color.parseColor("#ff7247"));
                        mHolder.rankingIv.setImageResource(R.drawable.jb_hd_hdxq_dwsk_cyb_pm1);

                    } else if (cityBean.getRank() == 2) {
                        mHolder.rankingIv.setImageResource(R.drawable.jb_hd_hdxq_dwsk_cyb_pm2);

                    } else if (cityBean.getRank() == 3) {
                        mHolder.rankingIv.setImageResource(R.drawable.jb_hd_hdxq_dwsk_cyb_pm3);

                    }
                } else {
                    // Each branch sets the visibility of both views because a reused row may have
                    // been bound by the other branch.
                    mHolder.rankingIv.setVisibility(View.INVISIBLE);
                    mHolder.rankingNoTv.setVisibility(View.VISIBLE);
                    mHolder.rankingNoTv.setText(cityBean.getRank() + "");
                }
                break;
            case 1:
                TopViewHolder topViewHolder;
                if (null == convertView) {
                    topViewHolder = new TopViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_unitact_top, parent, false);
                    topViewHolder.word1Tv = (TextView) convertView.findViewById(R.id.word1_tv);
                    topViewHolder.countTv = (TextView) convertView.findViewById(R.id.count_tv);
                    topViewHolder.word2Tv = (TextView) convertView.findViewById(R.id.word2_tv);
                    topViewHolder.persentTv = (TextView) convertView.findViewById(R.id.persent_tv);
                    topViewHolder.word3Tv = (TextView) convertView.findViewById(R.id.word3_tv);
                    convertView.setTag(topViewHolder);
                } else {
                    topViewHolder = (TopViewHolder) convertView.getTag();
                }
                // The captions are fixed strings placed around the two numbers. word3Tv is cleared
                // on every bind.
                topViewHolder.word1Tv.setText("我所在的单位共计");
                topViewHolder.countTv.setText(totalNum+"");
                topViewHolder.word2Tv.setText("人加入排行榜, 参与率");
                // persent is a double, so 12.5 prints as "12.5%" and a whole value like 40 prints
                // as "40.0%".
                topViewHolder.persentTv.setText(persent+"%");
                topViewHolder.word3Tv.setText("");
                break;
        }

		return convertView;
	}

	/**
	 * Caches the lookups for a department row. It is stored as the view tag and read back when the
	 * row is recycled.
	 */
	private static class ViewHolder {
		TextView nameTv, rankingNoTv, peopleCountTv, joinCountTv, joinPersentTv;
		ImageView rankingIv;

	}
    /**
     * Caches the five text views of the summary header row, reused the same way through the view
     * tag.
     */
    private static class TopViewHolder {
        TextView word1Tv, countTv, word2Tv, persentTv, word3Tv;


    }
}
