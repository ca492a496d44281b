/*
 * Renders a process timeline in which each map becomes a row with a position-dependent marker,
 * three text fields and a round avatar. The avatar is requested through Glide with an ImageFid
 * whose id is a JSON string built from the row's fqrName value. A default avatar drawn from the
 * same name serves as both placeholder and error image, and the result is cropped to a circle.
 * Rows are recycled through a ViewHolder kept in the view's tag, so all images and texts are
 * rebound on every call.
 */
package nari.app.chailvbaoxiao.adapter.other;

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
import com.example.nari.app.chailvbaoxiao.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class Lv_ProcessAdapter extends BaseAdapter {
    private List<Map<String, String>> processList;
    private Context context;
    /**
     * Created lazily on the first getView call and then kept for the adapter's lifetime.
     */
    private ContactImage_Presenter contactImage_presenter;
    /**
     * Rebuilt on every getView call, so it only ever holds the builder of the most recent row.
     */
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;
    private boolean flag;
    public Lv_ProcessAdapter(List<Map<String, String>> processList, Context context) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_baoxiao_process, null);
            vh=new ViewHolder(convertView);
            convertView.setTag(vh);
            Log.e("getView",position+"new");
        } else {
            vh = (ViewHolder) convertView.getTag();
            Log.e("getView",position+"old");
        }
        // The first-position check wins over the last-position check. A one-item list (size 1,
        // position 0) gets progress_first. With size 3, positions 0, 1 and 2 get first, mid and
        // last.
        if (position == 0) {
            vh.iv_process.setImageResource(R.drawable.progress_first);
        } else if (position == processList.size() - 1) {
            vh.iv_process.setImageResource(R.drawable.progress_last);
        } else {
            vh.iv_process.setImageResource(R.drawable.progress_mid);
        }
        // 加载头像
        JSONObject ja = new JSONObject();
        try {
            ja.put("userId", processList.get(position).get("fqrName"));
            Log.i("头像userId", processList.get(position).get("fqrName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (contactImage_presenter == null) {
            contactImage_presenter = new ContactImage_Presenter();
        }
        //通过id加载不同的图片
        vh.iv_name.setTag(R.id.poi_loading, ja.toString() + processList.get(position).get("fqrName"));
        // Builds the fallback avatar from the name, the target view and a size of 14f, rounds it,
        // and wraps the bitmap with the application resources. Because it serves as both
        // placeholder and error image, a row shows a picture even when loading fails.
        Drawable dw = new BitmapDrawable(BaseApplication.mContext.getResources(), nari.com.baselibrary.utils.Utility.getInsideRoundBitmap(nari.com.baselibrary.utils.Utility.getPersonDefaultAvatar
                (BaseApplication.mContext, processList.get(position)
                        .get("fqrName"), vh.iv_name, 14f)));
        mGlideBuilder = Glide.with(BaseApplication.mContext)
                .from(ImageFid.class)
                .fitCenter()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(dw)
                .error(dw)
                .bitmapTransform(new CropCircleTransformation(BaseApplication.mContext));
        // The ImageFid is constructed with null and then given the JSON text as its fid; this
        // object is the model Glide loads.
        ImageFid fid = new ImageFid(null);
        fid.setFid(ja.toString());
        // Loading into the view replaces any request Glide still holds for that recycled
        // ImageView, so an older avatar does not land in the new row.
        mGlideBuilder.load(fid).into(vh.iv_name);

        vh.tv_title.setText(processList.get(position).get("ssbm"));
        vh.tv_content.setText(processList.get(position).get("lczt"));
        vh.tv_time.setText(processList.get(position).get("fqsj"));
        return convertView;
    }

    class ViewHolder {

        ImageView iv_process;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_name;

        ViewHolder(View convertView) {
            iv_process = (ImageView) convertView.findViewById(R.id.iv_process);
            tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            // The cast requires this layout view to be a CircleImageView; it is stored under the
            // wider ImageView type.
            iv_name = (CircleImageView) convertView.findViewById(R.id.iv_name);
        }
    }
}
