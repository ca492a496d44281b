/*
 * Binds a list of workflow approval entries to ListView rows, one row per entry in list order.
 * getView reuses row views through a ViewHolder kept as the view's tag, picks a first, middle or
 * last progress image from the row position, and fills the name, organisation, status and time
 * texts. The avatar is loaded through Glide with a JSON string holding the user id as the key,
 * using a default avatar drawn from the user name as placeholder and error image. A second tag on
 * the avatar view records the last requested key, so a recycled row for the same user does not
 * start a new load. The list is kept by reference, so changes the caller makes to it show up once
 * the adapter is notified.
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
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.bean.WorkFlowInfoBean;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审批流程页面adapter
 */

public class Lv_ProcessAdapter extends BaseAdapter {

    /**
     * Created lazily on the first getView call and then kept for the adapter's lifetime.
     */
    private ContactImage_Presenter contactImage_presenter;
    private List<WorkFlowInfoBean.ResultValueBean> processList;
    private Context context;
    /**
     * Reassigned on every avatar load, so it only ever holds the builder of the most recently
     * loaded row.
     */
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;

    public Lv_ProcessAdapter(List<WorkFlowInfoBean.ResultValueBean> processList, Context context) {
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
        // The position doubles as the id, so ids follow list order and are not stable when entries
        // are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lv_approval_process, null);
            vh = new ViewHolder(convertView);
            // The holder is stored as the tag so a recycled view can reach its child views without
            // searching again.
            convertView.setTag(vh);
            // Logs whether the row was freshly inflated or recycled.
            Log.e("getView", position + "new");
        } else {
            vh = (ViewHolder) convertView.getTag();
            Log.e("getView", position + "old");
        }

        // With three entries, positions 0, 1 and 2 get first, mid and last; a single entry gets
        // first, because the position 0 check runs before the last-position check.
        if (position == 0) vh.iv_process.setImageResource(R.drawable.progress_first);
        else if (position == processList.size() - 1) vh.iv_process.setImageResource(R.drawable.progress_last);
        else vh.iv_process.setImageResource(R.drawable.progress_mid);


        //请求头像
        JSONObject ja = new JSONObject();
        try {
            // The JSON {"userId": ...} text becomes the avatar key; if put throws, the error is
            // printed and the key stays an empty object.
            ja.put("userId", processList.get(position).getUserId());
            Log.i("头像userId", processList.get(position).getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (contactImage_presenter == null){
            contactImage_presenter = new ContactImage_Presenter();
        }
        // The key is the JSON text plus the user name, stored under R.id.poi_loading; when a
        // recycled view already holds the same key, the load is skipped and the current image
        // stays.
        if (vh.iv_name.getTag(R.id.poi_loading) == null || !vh.iv_name.getTag(R.id.poi_loading).equals(ja.toString() + processList.get(position).getUserName())){
            vh.iv_name.setTag(R.id.poi_loading, ja.toString() + processList.get(position).getUserName());
            // The name-based default avatar serves as both placeholder and error image, so a
            // failed load still shows the user's name avatar.
            Drawable dw = new BitmapDrawable(BaseApplication.mContext.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(BaseApplication.mContext, processList.get(position).getUserName(), vh.iv_name, 14)));
            mGlideBuilder = Glide.with(BaseApplication.mContext)
                    .from(ImageFid.class)
                    .fitCenter()
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(dw)
                    .error(dw)
                    .bitmapTransform(new CropCircleTransformation(BaseApplication.mContext));
            ImageFid fid = new ImageFid(null);
            // The JSON key is carried to Glide as the fid of the ImageFid model.
            fid.setFid(ja.toString());
            mGlideBuilder.load(fid).into(vh.iv_name);
        }

        vh.tv_title.setText(processList.get(position).getUserName());
        // Organisation and position are joined by two spaces.
        vh.tv_dep_name.setText(processList.get(position).getUserOrg() + "  " + processList.get(position).getUserPos());
        vh.tv_content.setText(processList.get(position).getFlowStatus());
        vh.tv_time.setText(processList.get(position).getCreateTime());
        return convertView;
    }

    /**
     * Looks up each child view once per inflated row so that recycled rows skip findViewById.
     */
    class ViewHolder{

        //图像资源
        ImageView iv_process;
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        ImageView iv_name;
        TextView tv_dep_name;

        ViewHolder(View view){
            iv_process = (ImageView) view.findViewById(R.id.iv_process);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            // The field is typed ImageView but the cast requires the layout's iv_name to be a
            // CircleImageView, otherwise inflation of a row throws ClassCastException.
            iv_name = (CircleImageView) view.findViewById(R.id.iv_name);
            tv_dep_name = (TextView) view.findViewById(R.id.tv_dep_name);
        }
    }
}
