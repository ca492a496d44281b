/*
 * Binds a list of history entries to ListView rows that draw a timeline. Each row shows a status
 * icon, a round avatar, the person's name, either the department or the job plus phone, a content
 * text and a time. getView reuses rows through a ViewHolder kept in the view tag, so it sets every
 * property it touches on each call instead of relying on the inflated defaults. The list is kept
 * by reference. When a call is placed, the context is cast to Activity, so it must be one.
 */
package com.evmeren.logisticstransportation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmeren.logisticstransportation.R;
import com.evmeren.logisticstransportation.bean.ProcessResponseBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.Utility;

import org.json.JSONObject;

/**
 * 文件描述：物流运输
 * 历史记录
 */

public class Lv_ProcessAdapter extends BaseAdapter {

    /**
     * Held by reference; getCount and getView read it directly, so later changes to this list show
     * up on the next layout pass.
     */
    private List<ProcessResponseBean.ResultValueBean.HistoryListBean> processList;
    private ContactImage_Presenter contactImage_presenter;
    /**
     * Rebuilt on every avatar load in getView, so the field only ever holds the last builder made.
     */
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;
    /**
     * Cast to Activity when the call icon is tapped.
     */
    private Context context;

    public Lv_ProcessAdapter(List<ProcessResponseBean.ResultValueBean.HistoryListBean> processList, Context context) {
        this.processList = processList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return processList.size();
    }

    @Override
    public Object getItem(int position) {
        return processList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids change when entries are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ViewHolder vh;
        // A fresh row is inflated and its holder stored as the tag; a recycled row hands back that
        // same holder, which avoids further view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lv_item_trans_process, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Both connector lines are reset first, because a recycled row may still have a line made
        // INVISIBLE for its earlier position.
        vh.tv_top_line.setVisibility(View.VISIBLE);
        vh.tv_bottom_line.setVisibility(View.VISIBLE);
        // Hiding the top line on the first row and the bottom line on the last ends the timeline
        // at the icons; with three rows, row 0 hides its top, row 1 hides nothing and row 2 hides
        // its bottom.
        if (position == 0) {
            vh.tv_top_line.setVisibility(View.INVISIBLE);
        } else if (position == processList.size() - 1) {
            vh.tv_bottom_line.setVisibility(View.INVISIBLE);
        }
        // isHistory picks between the two status icons.
        if (!processList.get(position).isHistory()){
            vh.iv_process.setImageResource(R.drawable.cggl_lcxq_ldzj1);
        }else {
            vh.iv_process.setImageResource(R.drawable.cggl_lcxq_hd);
        }
        JSONObject json = new JSONObject();

        if (contactImage_presenter==null)
        {
            contactImage_presenter=new ContactImage_Presenter();
        }

        //        非个人头像头像和名字，加载头像先设置默认头像和名字,再设置网络头像
        if(vh.iv_name.getTag(R.id.poi_loading)!=null&&vh.iv_name.getTag(R.id.poi_loading).equals(json.toString()+processList.get(position).getClrName()))
        {

        }else {
            // Reached only when the avatar's poi_loading tag differs from this row's key, the JSON
            // text plus clrName; storing the key lets a later bind of the same name skip reloading
            // and avoid flicker.
            vh.iv_name.setTag(R.id.poi_loading,json.toString()+processList.get(position).getClrName());
//            设置默认头像
            Drawable defaultDrawable = new BitmapDrawable(BaseApplication.mContext.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(BaseApplication.mContext,processList.get(position).getClrName(),vh.iv_name,14)));
//          圆形头像
            mGlideBuilder = Glide.with(BaseApplication.mContext).from(ImageFid.class).fitCenter()
                    .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultDrawable).
                            error(defaultDrawable).bitmapTransform(new CropCircleTransformation(BaseApplication.mContext));
            // The request uses the name-based default as both placeholder and error image, crops
            // to a circle and caches on disk; the ImageFid's fid is the model Glide loads.
            ImageFid imageFid=new ImageFid(null);
            imageFid.setFid(json.toString());
            mGlideBuilder.load(imageFid).into(vh.iv_name);
        }

        vh.tv_title.setText(processList.get(position).getClrName());
        // Only when job equals "司机" and a non-empty phone is set does the row show job and phone
        // and reveal the call icon; otherwise it shows the department and hides the icon.
        if(processList.get(position).getJob() !=null && processList.get(position).getJob().equals("司机") &&
                processList.get(position).getTelePhone() != null &&!processList.get(position).getTelePhone().equals("")){
            vh.tv_dep_name.setText(processList.get(position).getJob()+ "  " +processList.get(position).getTelePhone());
            vh.iv_cell.setVisibility(View.VISIBLE);
        }else {
            vh.tv_dep_name.setText(processList.get(position).getDepartment());
            vh.iv_cell.setVisibility(View.INVISIBLE);
        }
        // The phone is read from processList at click time. ACTION_CALL needs the CALL_PHONE
        // permission to dial.
        vh.iv_cell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + processList.get(position).getTelePhone()));
                ((Activity) context).startActivity(intent);
            }
        });
        vh.tv_content.setText(processList.get(position).getZtmc());
        vh.tv_time.setText(processList.get(position).getSj());
        return convertView;
    }

    /**
     * Caches a row's child views once per inflated row, so getView need not search the hierarchy
     * on each bind.
     */
    class ViewHolder
	{
        ImageView iv_process;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_name;
        TextView tv_dep_name;
        TextView tv_top_line;
        TextView tv_bottom_line;
        ImageView iv_cell;

        ViewHolder(View view)
		{
            iv_process = (ImageView) view.findViewById(R.id.iv_process);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            // iv_name is typed ImageView but cast to CircleImageView, so the layout must use that
            // class for this id.
            iv_name = (CircleImageView) view.findViewById(R.id.iv_name);
            tv_dep_name = (TextView) view.findViewById(R.id.tv_dep_name);
            tv_top_line = (TextView) view.findViewById(R.id.tv_top_line);
            tv_bottom_line = (TextView) view.findViewById(R.id.tv_bottom_line);
            // The call icon is looked up by the id phone_uv.
            iv_cell = (ImageView) view.findViewById(R.id.phone_uv);
        }
    }

}
