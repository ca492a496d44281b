/*
 * Binds a list of progress entries to timeline rows that show a step marker, the transactor's
 * avatar, a name, a state and a time. The marker background depends on the row's place in the
 * list: one drawable for the first row, one for the last and one for every row in between. Each
 * avatar is loaded through Glide using a JSON user key as the model, with a round default avatar
 * drawn from the name as placeholder and error image. A tag on the avatar view records which key
 * it was last loaded for, so a recycled view already showing the same person is not reloaded.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.ProgressBean;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class Engineering_ProcessAdapter extends BaseAdapter {
    private Context context;
    private String  businessId = "";
    /**
     * Held by reference from the constructor; getCount and getView read it live, so it must not be
     * null.
     */
    private List<ProgressBean.ResultValueBean> processList;
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;
    private ContactImage_Presenter contactImage_presenter;

    public Engineering_ProcessAdapter(List<ProgressBean.ResultValueBean> listdata,
                          Context context){
        this.processList = listdata;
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
        return position;
    }

    /**
     * Reuses the row view and its ViewHolder when ListView passes one back, then rebinds marker,
     * avatar and texts for this position.
     */
    @Override
    public View getView(int position, View convertView , ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_engineering_process, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            Log.e("getView",position+"new");
        } else {
            vh = (ViewHolder) convertView.getTag();
            Log.e("getView",position+"old");
        }
        // Position 0 is tested first, so a single-item list gets the first-row marker, never the
        // last. With three items: 0 is first, 1 is mid, 2 is last.
        if (position ==0){
            vh.iv_process.setBackgroundResource(R.drawable.progress_first);
        }else if (position == processList.size()-1 ){
            vh.iv_process.setBackgroundResource(R.drawable.progress_last);
        }else {
            vh.iv_process.setBackgroundResource(R.drawable.progress_mid);
        }
        // The string form of this object, e.g. {"userId":"…"}, is both the Glide model key and the
        // first half of the avatar view's tag.
        JSONObject ja = new JSONObject();
        try {
            ja.put("userId",processList.get(position).getUSERID());
            Log.i("头像userId",processList.get(position).getUSERID());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Created on the first bound row and then kept for the adapter's lifetime.
        if (contactImage_presenter==null){
            contactImage_presenter = new ContactImage_Presenter();
        }
        //设置头像
        if (vh.iv_name.getTag(R.id.poi_loading)==null ||!vh.iv_name.getTag(R.id.poi_loading).equals(ja.toString()+processList.get(position).getTRANSACTOR_NAME())) {
            // Reached when the tag is unset or holds another person's key; storing the new key
            // (JSON user key plus name) before loading lets later binds of the same row skip this
            // block.
            vh.iv_name.setTag(R.id.poi_loading,ja.toString()+processList.get(position).getTRANSACTOR_NAME());
            // The name-based default avatar is cut to a round bitmap and reused below as both
            // placeholder and error drawable, so a failed load still shows the person's initials
            // image.
            Drawable dw = new BitmapDrawable(BaseApplication.mContext.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(BaseApplication.mContext, processList.get(position).getTRANSACTOR_NAME(), vh.iv_name, 14f)));

            // Rebuilt for each load because the placeholder differs per person; images are cached
            // on disk in all forms and cropped to a circle.
            mGlideBuilder = Glide.with(BaseApplication.mContext)//绑定上下文
                    .from(ImageFid.class)   //待加载的资源类型
                    .fitCenter()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(dw)
                    .error(dw)
                    .bitmapTransform(new CropCircleTransformation(BaseApplication.mContext));
            // The fid carries the JSON user key as the model Glide hands to its loader for
            // ImageFid.
            ImageFid fid = new ImageFid(null);
            fid.setFid(ja.toString());
            mGlideBuilder
                    .load(fid)
                    .into(vh.iv_name);
        }

        // Text fields are set on every bind, unlike the avatar, so recycled rows never keep
        // another row's text.
        vh.tv_title.setText(processList.get(position).getTRANSACTOR_NAME());
        vh.tv_content.setText(processList.get(position).getSTATE());
        vh.tv_time.setText(processList.get(position).getTRANSACT_TIME());
        return convertView;
    }

    /**
     * item中的布局文件中控件记录，提高列表性能
     */
    class ViewHolder {
        ImageView iv_process;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_name;

        ViewHolder(View view) {
            iv_process = (ImageView) view.findViewById(R.id.iv_process);
            tv_title= (TextView) view.findViewById(R.id.tv_title);
            tv_content= (TextView) view.findViewById(R.id.tv_content);
            tv_time= (TextView) view.findViewById(R.id.tv_time);
            iv_name= (ImageView) view.findViewById(R.id.iv_name);
        }
    }
}
