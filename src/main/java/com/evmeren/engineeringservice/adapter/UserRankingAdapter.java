/*
 * Feeds a ranking ListView in which each row shows a rank badge, an avatar, a name, attendance
 * days and a percentage as both text and a progress bar. getView reuses rows through a
 * RankingViewHolder kept in the view tag. Because a reused row keeps whatever the last bind left
 * on it, every bind sets each property again, including restoring the badge background saved in
 * rankingBg. Avatars load through Glide from an ImageFid whose id is a JSON string holding the
 * user id. The image is cropped to a circle, and a round default avatar drawn from the name is
 * used on error. setData swaps the list and asks the view to rebind.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.DanWeiTongJi_Response_Bean;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.utils.Utility;

/**
 * 排行榜
 */

public class UserRankingAdapter extends BaseAdapter {
    private Context context;
    private List<DanWeiTongJi_Response_Bean.ResultValueBean> resultListBeen;
    private LayoutInflater inflater;
    /**
     * Rebuilt on every getView call, so it only ever holds the builder of the row bound last.
     */
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;

    public UserRankingAdapter(Context context, List<DanWeiTongJi_Response_Bean.ResultValueBean> resultListBeen) {
        this.context = context;
        this.resultListBeen = resultListBeen;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list; notifyDataSetChanged makes the ListView call getView again for the
     * rows it shows.
     */
    public void setData(List<DanWeiTongJi_Response_Bean.ResultValueBean> resultListBeen) {
        this.resultListBeen = resultListBeen;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView are not called when the count is 0.
        return resultListBeen == null ? 0 : resultListBeen.size();
    }

    @Override
    public DanWeiTongJi_Response_Bean.ResultValueBean getItem(int position) {
        return resultListBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RankingViewHolder rankingViewHolder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unitranking, null);
            rankingViewHolder = new RankingViewHolder(view);
            view.setTag(rankingViewHolder);
        } else {
            rankingViewHolder = (RankingViewHolder) view.getTag();
        }
        //排行榜编号
        rankingViewHolder.rankingTv.setText(getItem(position).getROWNO());
        //头像
        JSONObject userJson = new JSONObject();
        // Produces a string such as {"userId":...}, used both as the Glide model id and as the
        // start of the view tag below.
        userJson.put("userId", getItem(position).getDKR_ID());

        // Stores the JSON text followed directly by the person's name under the poi_loading key of
        // the image view.
        rankingViewHolder.headIv.setTag(R.id.poi_loading, userJson.toString() + getItem(position).getDKR_NAME());
        // Drawn fresh on each bind from the name at size 14 and rounded; it appears only if the
        // Glide load fails.
        Drawable defaultDrawable = new BitmapDrawable(context.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(context, getItem(position).getDKR_NAME(), rankingViewHolder.headIv, 14.0F)));
        mGlideBuilder = Glide
                .with(context)
                .from(ImageFid.class)
                .fitCenter()
                .crossFade()
                .diskCacheStrategy(
                        DiskCacheStrategy.ALL).error(defaultDrawable)
                .bitmapTransform(new CropCircleTransformation(context));

        ImageFid fid = new ImageFid(null);
        fid.setFid(userJson.toString());
        // Glide's into() on a view replaces any earlier request on that view, so a reused row does
        // not end up with the previous person's image.
        mGlideBuilder.load(fid).into(rankingViewHolder.headIv);

        // Right after this, the rank text set from ROWNO is overwritten with position + 1, so the
        // first row always shows 1 whatever ROWNO holds.
        rankingViewHolder.myProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_person));

        //设置排行榜标号
        rankingViewHolder.rankingTv.setText(position + 1 + "");

        // The top three rows get white text on badge 1, 2 or 3, depending on how many rows exist.
        // From the fourth row on, the text color changes to gray and the background goes back to
        // the one the layout gave the row.
        int size = resultListBeen.size();
        //设置排行榜标号的颜色和背景
        if (size == 1) {
            rankingViewHolder.rankingTv.setTextColor(Color.parseColor("#ffffff"));
            rankingViewHolder.rankingTv.setBackgroundResource(R.drawable.jiaobiao_type_tv1);
        } else if (size == 2) {
            // Both branches give white, so only the badge differs: row 0 gets badge 1 and row 1
            // gets badge 2.
            rankingViewHolder.rankingTv.setTextColor(position == 0 ?  Color.parseColor("#ffffff") : Color.parseColor("#ffffff"));
            rankingViewHolder.rankingTv.setBackgroundResource(position == 0 ? R.drawable.jiaobiao_type_tv1 : R.drawable.jiaobiao_type_tv2);
        } else if (size >= 3) {
            switch (position) {
                case 0:
                    rankingViewHolder.rankingTv.setTextColor(Color.parseColor("#ffffff"));
                    rankingViewHolder.rankingTv.setBackgroundResource(R.drawable.jiaobiao_type_tv1);
                    break;
                case 1:
                    rankingViewHolder.rankingTv.setTextColor(Color.parseColor("#ffffff"));
                    rankingViewHolder.rankingTv.setBackgroundResource(R.drawable.jiaobiao_type_tv2);
                    break;
                case 2:
                    rankingViewHolder.rankingTv.setTextColor(Color.parseColor("#ffffff"));
                    rankingViewHolder.rankingTv.setBackgroundResource(R.drawable.jiaobiao_type_tv3);
                    break;
                default:
                    rankingViewHolder.rankingTv.setTextColor(Color.parseColor("#666666"));
                    // rankingBg was taken when the holder was created, so a reused row that once
                    // showed a medal gets the layout's own background back.
                    rankingViewHolder.rankingTv.setBackgroundDrawable(rankingViewHolder.rankingBg);
                    break;
            }
        }
        //姓名
        rankingViewHolder.nameTv.setText(getItem(position).getDKR_NAME());
        //考勤天数
        rankingViewHolder.daysTv.setText(getItem(position).getKQTS());
        //考勤占比
        rankingViewHolder.zbTv.setText(getItem(position).getZB());
        // A value such as "45%" becomes 45; "45.5%" fails parseInt and the bar shows 0.
        String progress = getItem(position).getZB().replace("%", "");
        int i = 0;
        try {
            i = Integer.parseInt(progress);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        rankingViewHolder.myProgress.setProgress(i);
        return view;
    }

    /**
     * Looks up each child view once per inflated row, so binding does no findViewById calls.
     */
    class RankingViewHolder {
        TextView rankingTv;//排行榜的排名
        Drawable rankingBg;
        ImageView headIv;//头像
        TextView nameTv;//名字
        TextView daysTv;//考勤天数
        TextView zbTv;//考勤占比
        ProgressBar myProgress;

        private RankingViewHolder(View view) {
            rankingTv = (TextView) view.findViewById(R.id.rankint_no_tv);
            // Captured before any setBackgroundResource call, so it is the background from
            // item_unitranking itself.
            rankingBg = rankingTv.getBackground();
            headIv = (ImageView) view.findViewById(R.id.head_iv);
            nameTv = (TextView) view.findViewById(R.id.name_tv);
            myProgress = (ProgressBar) view.findViewById(R.id.my_progress);
            daysTv = (TextView) view.findViewById(R.id.days_tv);
            zbTv = (TextView) view.findViewById(R.id.tv_baifeibi);
        }
    }
}
