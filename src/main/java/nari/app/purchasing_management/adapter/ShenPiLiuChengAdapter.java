/*
 * Binds a list of LogListBean steps to ListView rows, each with a step marker, a round avatar and
 * the transactor's name, content, state and time. getView reuses rows through a ViewHolder kept as
 * the row's tag. It picks the first, middle or last marker from the position. It builds a JSON
 * userId key that serves both as the Glide image model and as a tag on the avatar view, so a
 * reused row showing the same user skips a new load.
 */
package nari.app.purchasing_management.adapter;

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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.LogListBean;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审批流程
 */

public class ShenPiLiuChengAdapter extends BaseAdapter {
    /**
     * Held by reference from the constructor; getCount treats null as empty, but getItem and
     * getView index into it directly.
     */
    private List<LogListBean> processList;
    private Context context;
    /**
     * Rebuilt each time an avatar load starts; only the latest builder is kept here.
     */
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;
    private ContactImage_Presenter contactImage_presenter;

    public ShenPiLiuChengAdapter(List<LogListBean> processList, Context context) {
        this.processList = processList;

        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never reached with it.
        return processList == null ? 0 : processList.size();
    }

    @Override
    public Object getItem(int position) {
        return processList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh;
        if (convertView == null) {
            // The ViewHolder set as tag lets recycled rows skip the findViewById lookups.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_approval_process, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            Log.e("getView", position + "new");
        } else {
            vh = (ViewHolder) convertView.getTag();
            Log.e("getView", position + "old");
        }


        // Position 0 is tested first, so a single-item list gets the first marker; with three
        // items, positions 0, 1 and 2 get first, mid and last.
        if (position == 0) {
            vh.iv_process.setImageResource(R.drawable.progress_first);
        } else if (position == processList.size() - 1) {
            vh.iv_process.setImageResource(R.drawable.progress_last);
        } else {
            vh.iv_process.setImageResource(R.drawable.progress_mid);
        }

        // A TRANSACTOR_ID of u1 gives {"userId":"u1"}, and null becomes an empty string; if put
        // throws, the error is logged and ja stays empty.
        JSONObject ja = new JSONObject();
        try {
            ja.put("userId", processList.get(position).getTRANSACTOR_ID() == null ? "" : processList.get(position).getTRANSACTOR_ID());
        } catch (JSONException e) {
            Log.e("流程头像Excep", e == null ? "TRANSACTOR_ID异常" : e.toString());
        }

        if (contactImage_presenter == null) {
            contactImage_presenter = new ContactImage_Presenter();
        }

        // The key is the JSON text plus the raw id, e.g. {"userId":"u1"}u1; it is stored under the
        // poi_loading tag id so it stays apart from other tags.
        if (vh.iv_name.getTag(R.id.poi_loading) == null || !vh.iv_name.getTag(R.id.poi_loading).equals(ja.toString() + processList.get(position).getTRANSACTOR_ID())) {
            vh.iv_name.setTag(R.id.poi_loading, ja.toString() + processList.get(position).getTRANSACTOR_ID());
            // A round default avatar drawn from the name, used both while loading and when the
            // load fails.
            Drawable dw = new BitmapDrawable(context.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(context, processList.get(position).getTRANSACTOR_NAME(), vh.iv_name, 14)));

            mGlideBuilder = Glide.with(context).from(ImageFid.class)
                    .fitCenter()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(dw)
                    .error(dw)
                    .bitmapTransform(new CropCircleTransformation(context));

            // The JSON text is the fid Glide loads from, so equal users map to the same cache
            // entry.
            ImageFid fid = new ImageFid(null);
            fid.setFid(ja.toString());
            mGlideBuilder.load(fid).into(vh.iv_name);
        }

        vh.tv_title.setText(processList.get(position).getTRANSACTOR_NAME());
        vh.tv_dep_name.setText(processList.get(position).getCONTENT().toString());
        vh.tv_content.setText(processList.get(position).getSTATE());
        vh.tv_time.setText(processList.get(position).getTRANSACT_TIME());

        return convertView;
    }

    /**
     * iv_name is cast to CircleImageView, so the item layout must use that widget for that id.
     */
    class ViewHolder {
        ImageView iv_process;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_name;
        TextView tv_dep_name;

        ViewHolder(View view) {
            iv_process = (ImageView) view.findViewById(R.id.iv_process);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            iv_name = (CircleImageView) view.findViewById(R.id.iv_name);
            tv_dep_name = (TextView) view.findViewById(R.id.tv_dep_name);
        }
    }
}
