/*
 * Binds ranking rows for individual users from PersonListEntity items. Each row shows completeRate
 * on both a ProgressBar and a SubProgressView, a medal image for ranks 1 to 3 or the rank number
 * otherwise, the user name, daily steps, and total distance with its unit. loadImage loads a
 * circular avatar through Glide, with a generated avatar built from the user name as its
 * placeholder and error image. It only starts a new load when the view's R.id.poi_loading tag
 * differs from photo URL plus user name, so rebinding the same person to the same view keeps the
 * current image.
 */
package com.evmeren.step_counter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.entity.PersonListEntity;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.app.opreatemonitor.util.Stringutil;
import nari.app.opreatemonitor.view.SubProgressView;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.utils.Utility;

/**
 * 活动中心的活动个人排名列表适配器
 */
public class ActPersonAdapter extends BaseAdapter {

    private Context context;
    public List<PersonListEntity> dataList;
    /**
     * Reassigned by each loadImage call and only used there, so it is shared scratch state rather
     * than a configured builder.
     */
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;//加载图片

    public ActPersonAdapter(Context context, List<PersonListEntity> persons) {
        this.context = context;
        this.dataList = persons;
    }

    public ActPersonAdapter() {

    }

    /**
     * @Description 刷新列表
     */
    public void refreshList(List<PersonListEntity> persons) {
        this.dataList = persons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_person_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The progress drawable is set again on every bind, so each recycled row gets the same
        // appearance.
        holder.myProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_person));
        // completeRate is turned into a string and parsed by Stringutil: an int for the
        // ProgressBar and a float for the custom view. postInvalidate makes SubProgressView redraw
        // with the new percent.
        holder.myProgress.setProgress(Stringutil.getIntNum(dataList.get(position).getCompleteRate() + ""));
        holder.subProgress.setPercent(Stringutil.getFloatNum(dataList.get(position).getCompleteRate() + ""));
        holder.subProgress.postInvalidate();
        // The no-data text inside the row layout is always hidden for real entries.
        holder.empty.setVisibility(View.GONE);//隐藏无数据提示

        // INVISIBLE rather than GONE keeps the hidden view's space, so names stay aligned whether
        // a row shows a medal or a number.
        if (dataList.get(position).getRank() == 1) {//前三名奖牌显示
            holder.tv_num.setVisibility(View.INVISIBLE);
            holder.image_num.setVisibility(View.VISIBLE);
            holder.image_num.setBackground(context.getResources().getDrawable(R.drawable.jb_hd_hdxq_grsk_pm1));
        } else if (dataList.get(position).getRank() == 2) {
            holder.tv_num.setVisibility(View.INVISIBLE);
            holder.image_num.setVisibility(View.VISIBLE);
            holder.image_num.setBackground(context.getResources().getDrawable(R.drawable.jb_hd_hdxq_grsk_pm2));
        } else if (dataList.get(position).getRank() == 3) {
            holder.tv_num.setVisibility(View.INVISIBLE);
            holder.image_num.setVisibility(View.VISIBLE);
            holder.image_num.setBackground(context.getResources().getDrawable(R.drawable.jb_hd_hdxq_grsk_pm3));
        } else {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.image_num.setVisibility(View.INVISIBLE);
            holder.tv_num.setText(dataList.get(position).getRank() + "");//名次
        }
        holder.tv_name.setText(dataList.get(position).getUserName());//姓名
        holder.num.setText(dataList.get(position).getDayStepCount() + "步");
        // Distance and unit are joined with no space, e.g. 5.2 with unit "km" shows "5.2km".
        holder.total.setText(dataList.get(position).getTotalStepDistance() + dataList.get(position).getUnit());

        loadImage(dataList.get(position).getPhotoUrl(), dataList.get(position).getUserName(), holder.head_iv);

        return convertView;
    }


    private void loadImage(String ja, String userName, ImageView iv_Name) {
        // The key is photo URL plus user name. A null URL still gives a usable key, because string
        // concatenation turns it into the text "null".
        if (iv_Name.getTag(R.id.poi_loading) == null || !iv_Name.getTag(R.id.poi_loading).equals(ja + userName)) {
            // The tag records what was requested, not what finished. A row rebound with the same
            // person will not retry a load that failed.
            iv_Name.setTag(R.id.poi_loading, ja + userName);
            // The generated avatar is rounded by getInsideRoundBitmap and serves as both
            // placeholder and error image.
            Drawable dw = new BitmapDrawable(context.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(context, userName + "", iv_Name, 14.0F)));
            mGlideBuilder = Glide.with(context)
                    .from(ImageFid.class)
                    .fitCenter()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(dw)
                    .error(dw)
                    .bitmapTransform(new CropCircleTransformation(context));
            // CropCircleTransformation crops the loaded photo to a circle so it matches the round
            // placeholder.
            ImageFid fid = new ImageFid(ja);
            fid.setUrl(ja);
            mGlideBuilder.load(fid).into(iv_Name);
        }
    }

    /**
     * Cached child views of one inflated ranking row, created once per inflated view and stored as
     * its tag.
     */
    class ViewHolder {
        ProgressBar myProgress;
        SubProgressView subProgress;
        TextView num;
        TextView total;
        TextView tv_num;
        ImageView image_num;
        ImageView head_iv;
        TextView empty;
        TextView tv_name;

        public ViewHolder(View convertView) {
            myProgress = (ProgressBar) convertView.findViewById(R.id.my_progress);
            subProgress = (SubProgressView) convertView.findViewById(R.id.sub_progress);
            num = (TextView) convertView.findViewById(R.id.num);
            total = (TextView) convertView.findViewById(R.id.total);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            image_num = (ImageView) convertView.findViewById(R.id.image_num);
            head_iv = (ImageView) convertView.findViewById(R.id.head_iv);
            empty = (TextView) convertView.findViewById(R.id.empty);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        }
    }
}
