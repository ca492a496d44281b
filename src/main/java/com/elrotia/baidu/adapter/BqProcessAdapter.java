/*
 * Feeds a ListView with one row per flow step of an attendance detail and draws the steps as a
 * vertical timeline. Each row keeps its child views in a ViewHolder stored as the view's tag, so
 * recycled rows skip the lookups. getView hides the top connector on the first row and the bottom
 * connector on the last, and picks a marker image from each step's flag. It then loads the avatar
 * through Glide, keyed by a JSON string of the step's user id, with a generated name-based avatar
 * shown until the load succeeds or when it fails. refreshList swaps the backing list and asks the
 * list to redraw.
 */
package com.elrotia.baidu.adapter;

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
import com.elrotia.baidu.R;
import com.elrotia.baidu.entity.AttendDetailEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class BqProcessAdapter extends BaseAdapter {

    /**
     * May be null: getCount then reports 0, so the list shows no rows.
     */
    private List<AttendDetailEntity.ResultValueBean.FlowInfoBean> processList;

    /**
     * Rebuilt on every getView call, so only the builder from the latest row is kept here.
     */
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;

    private Context context;
    private boolean flag;

    public BqProcessAdapter(List<AttendDetailEntity.ResultValueBean.FlowInfoBean> processList, Context context) {
        this.processList = processList;
        this.context = context;
    }

    /**
     * Keeps the passed list itself rather than a copy, so later changes to it show up after the
     * next notify.
     */
    public void refreshList(List<AttendDetailEntity.ResultValueBean.FlowInfoBean> list) {
        this.processList = list;
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return processList == null ? 0 : processList.size();
    }

    @Override
    public Object getItem(int position) {
        return processList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // A null root means the inflater does not apply the item layout's own layout_
            // attributes.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.kq_lv_item_baoxiao_process, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            Log.e("getView", position + "new");
        } else {
            vh = (ViewHolder) convertView.getTag();
            Log.e("getView", position + "old");
        }
        // Both connectors are made visible first because a recycled row may still hide one from
        // its former position. With a single item, position 0 is also the last, but only the top
        // connector is hidden because the else-if is never reached.
        vh.tv_top_line.setVisibility(View.VISIBLE);
        vh.tv_bottom_line.setVisibility(View.VISIBLE);
        if (position == 0) {
            vh.tv_top_line.setVisibility(View.INVISIBLE);
        } else if (position == processList.size() - 1) {
            vh.tv_bottom_line.setVisibility(View.INVISIBLE);
        }
        if (processList.get(position).isFlag()) {
            vh.iv_process.setImageResource(R.drawable.cggl_lcxq_ldzj1);
        } else {
            vh.iv_process.setImageResource(R.drawable.cggl_lcxq_hd);
        }
        // The JSON object {"userId": ...} is the image key handed to ImageFid. If put throws, the
        // error is only printed and the key stays an empty object.
        JSONObject ja = new JSONObject();
        try {
            ja.put("userId", processList.get(position).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        vh.iv_name.setTag(R.id.poi_loading, ja.toString() + processList.get(position).getUserName());
        // A default avatar drawn from the user name and cropped round. It is used as both
        // placeholder and error image, so a slow or failed load still shows it.
        Drawable dw = new BitmapDrawable(BaseApplication.mContext.getResources(),
                Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(BaseApplication.mContext,
                processList.get(position).getUserName(), vh.iv_name, 14.0F)));
        mGlideBuilder = Glide.with(BaseApplication.mContext).from(ImageFid.class).fitCenter().crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(dw).error(dw).bitmapTransform(new CropCircleTransformation(BaseApplication.mContext));
        ImageFid fid = new ImageFid(null);
        fid.setFid(ja.toString());
        mGlideBuilder.load(fid).into(vh.iv_name);
        vh.tv_title.setText(processList.get(position).getUserName());
        vh.tv_dep_name.setText(processList.get(position).getUserOrg() + "  " + processList.get(position).getUserPos());
        vh.tv_content.setText(processList.get(position).getFlowStatus());
        vh.tv_time.setText(processList.get(position).getCreateTime());

        return convertView;
    }

    class ViewHolder {
        ImageView iv_process;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_name;
        TextView tv_dep_name;
        TextView tv_top_line;
        TextView tv_bottom_line;

        ViewHolder(View view) {
            iv_process = (ImageView) view.findViewById(R.id.iv_process);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            // The view at R.id.iv_name must be a CircleImageView, or this cast throws.
            iv_name = (CircleImageView) view.findViewById(R.id.iv_name);
            tv_dep_name = (TextView) view.findViewById(R.id.tv_dep_name);
            tv_top_line = (TextView) view.findViewById(R.id.tv_top_line);
            tv_bottom_line = (TextView) view.findViewById(R.id.tv_bottom_line);
        }
    }
}
