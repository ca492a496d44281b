/*
 * Binds a list of flow steps to ListView rows, one row per step, showing a status icon, a circular
 * avatar, the person's name, organisation and position, status text and time. The list is held by
 * reference and swapped by refreshList, which also asks the list to redraw. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag, resets the connector lines for the
 * row's place in the list, and starts a Glide avatar load on every bind, keyed by a JSON string
 * built from the step's user id.
 */
package com.example.app.business.adapter;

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
import com.example.app.business.R;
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
     * Steps in display order; may be null, in which case getCount reports zero rows and getView is
     * not asked for any.
     */
    private List<AttendDetailEntity.ResultValueBean.FlowInfoBean> processList;
    private Context context;
    private boolean flag;
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;

    public BqProcessAdapter(List<AttendDetailEntity.ResultValueBean.FlowInfoBean> processList, Context context){
        this.processList = processList;
        this.context = context;
    }

    /**
     * Replaces the held list reference without copying it and calls notifyDataSetChanged so the
     * ListView asks for its rows again.
     */
    public void refreshList(List<AttendDetailEntity.ResultValueBean.FlowInfoBean> list){
        processList = list;
        notifyDataSetChanged();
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
        // Row ids are simply positions, so an id follows the position, not the step, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_lv_item_baoxiao_process, null);
            vh = new ViewHolder(convertView);
            // 设置标签
            convertView.setTag(vh);
            Log.e("getView", position + "new");
        } else {
            // 获取标签
            vh = (ViewHolder) convertView.getTag();
            Log.e("getView", position + "old");
        }
        // Both connector lines are made visible first because a recycled row may still have one
        // hidden from the position it showed before.
        vh.tv_top_line.setVisibility(View.VISIBLE);
        vh.tv_bottom_line.setVisibility(View.VISIBLE);
        // The first row hides the line above it and the last row the line below it; with a single
        // row, position 0 matches the first branch, so only the top line is hidden.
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
        // Builds the key {"userId":<id>} that serves as the image id passed to Glide and, with the
        // user name appended, as the view tag; for id u1 and name Ann the tag is
        // {"userId":"u1"}Ann.
        JSONObject ja = new JSONObject();
        try {
            ja.put("userId", processList.get(position).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The tag under R.id.poi_loading records which user the avatar view was last bound to.
        vh.iv_name.setTag(R.id.poi_loading, ja.toString() + processList.get(position).getUserName());

        // A default avatar is drawn from the user name, rounded, and used as both placeholder and
        // error image, so the row shows it while the real picture loads or if the load fails.
        Drawable dw = new BitmapDrawable(BaseApplication.mContext.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(BaseApplication.mContext,processList.get(position).getUserName(), vh.iv_name,14.0F)));
        // A new request builder is made on every call, tied to the application context, caching on
        // disk and cropping the loaded image to a circle.
        mGlideBuilder = Glide.with(BaseApplication.mContext)
                .from(ImageFid.class)
                .fitCenter()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(dw)
                .error(dw)
                .bitmapTransform(new CropCircleTransformation(BaseApplication.mContext));

        // The ImageFid carries the JSON key as its fid; loading into the avatar view replaces any
        // earlier Glide request on that view, so a recycled row does not end up with the previous
        // user's picture.
        ImageFid fid = new ImageFid(null);
        fid.setFid(ja.toString());
        mGlideBuilder.load(fid).into(vh.iv_name);

        vh.tv_title.setText(processList.get(position).getUserName());
        // Organisation and position are joined with two spaces.
        vh.tv_dep_name.setText(processList.get(position).getUserOrg() + "  " + processList.get(position).getUserPos());
        vh.tv_content.setText(processList.get(position).getFlowStatus());
        vh.tv_time.setText(processList.get(position).getCreateTime());
        return convertView;
    }
    /**
     * Holds a row's child views so they are looked up once per inflated row rather than on every
     * bind.
     */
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
            // The cast requires the view with id iv_name in the item layout to be a
            // CircleImageView.
            iv_name = (CircleImageView) view.findViewById(R.id.iv_name);
            tv_dep_name = (TextView) view.findViewById(R.id.tv_dep_name);
            tv_top_line = (TextView) view.findViewById(R.id.tv_top_line);
            tv_bottom_line = (TextView) view.findViewById(R.id.tv_bottom_line);
        }
    }


}
