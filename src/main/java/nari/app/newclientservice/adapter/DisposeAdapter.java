/*
 * Shows a handling flow as a vertical timeline, one row per step from a list of scheme results.
 * Each step shows its name, dates, handler, unit, department, type and advice. A connector graphic
 * is drawn differently for the first, last and middle rows. getView also starts a Glide request
 * for the handler's avatar into a round image, keyed on a JSON object built from the handler id.
 * While that request is pending or if it fails, a bitmap built from the handler's name is shown.
 */
package nari.app.newclientservice.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import nari.app.newclientservice.R;
import nari.app.newclientservice.bean.Scheme_Bean;
import nari.app.newclientservice.util.clientService_commonUtils;
import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.Utility;

public class DisposeAdapter extends BaseAdapter {
    private Context context;
    private List<Scheme_Bean.ResultValueBean> schemeList;
    private LayoutInflater layoutInflater;
    /**
     * Rebuilt on every getView call, so it only ever holds the builder for the most recently bound
     * row.
     */
    private DrawableRequestBuilder<ImageFid> mGlideBuilder;
    private ContactImage_Presenter contactImage_presenter;

    /**
     * The list is kept by reference, so changes the caller makes show after notifyDataSetChanged;
     * a null list makes getCount throw.
     */
    public DisposeAdapter(Context context, List<Scheme_Bean.ResultValueBean> schemeList) {
        this.context = context;
        this.schemeList = schemeList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return schemeList.size();
    }

    @Override
    public Scheme_Bean.ResultValueBean getItem(int position) {
        return schemeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DisposeViewHolder disposeViewHolder;
        // Rows are recycled: a new row is inflated and its holder stored as the view tag only when
        // there is no old view to reuse. Otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_disposeflow, parent, false);
            disposeViewHolder = new DisposeViewHolder(convertView);
            convertView.setTag(disposeViewHolder);
        } else {
            disposeViewHolder = (DisposeViewHolder) convertView.getTag();
        }
        Scheme_Bean.ResultValueBean schemelistItem = getItem(position);
        disposeViewHolder.flow_stepName.setText(schemelistItem.getStepName());
        // Both dates go through the same clientService_commonUtils.strToDateLong conversion before
        // display.
        disposeViewHolder.flow_date.setText(clientService_commonUtils.strToDateLong(schemelistItem.getDealDt()));
        disposeViewHolder.flow_arrive_date.setText(clientService_commonUtils.strToDateLong(schemelistItem.getArriveDt()));
        disposeViewHolder.flow_del_name.setText(schemelistItem.getDealMan());
        disposeViewHolder.flow_del_unit.setText(schemelistItem.getDealUnit());
        disposeViewHolder.flow_del_partment.setText(schemelistItem.getDealDept());
        disposeViewHolder.flow_del_type.setText(schemelistItem.getDealType());
        disposeViewHolder.flow_del_yijian.setText(schemelistItem.getDealAdvice());
        // The first-row test comes before the last-row test, so a one-item list takes this branch.
        // With a single step, position 0 hides the top line, shows the ld point and keeps the
        // bottom line visible.
        if (position == 0) {
            disposeViewHolder.iv_process_top.setVisibility(View.INVISIBLE);
            disposeViewHolder.iv_process_point_ld.setVisibility(View.VISIBLE);
            disposeViewHolder.iv_process_point_hd.setVisibility(View.INVISIBLE);
            disposeViewHolder.iv_process.setVisibility(View.VISIBLE);
        } else if (position == (getCount() - 1)) {
            disposeViewHolder.iv_process_top.setVisibility(View.VISIBLE);
            disposeViewHolder.iv_process_point_ld.setVisibility(View.INVISIBLE);
            disposeViewHolder.iv_process_point_hd.setVisibility(View.VISIBLE);
            disposeViewHolder.iv_process.setVisibility(View.GONE);
        } else {
            disposeViewHolder.iv_process_top.setVisibility(View.VISIBLE);
            disposeViewHolder.iv_process_point_ld.setVisibility(View.INVISIBLE);
            disposeViewHolder.iv_process_point_hd.setVisibility(View.VISIBLE);
            disposeViewHolder.iv_process.setVisibility(View.VISIBLE);
        }
        // The request key is a JSON object holding only userId set to the deal id. Its text
        // becomes the fid of the ImageFid passed to Glide.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", schemelistItem.getDealId());
        //获取代办人图标
        Drawable drawable = new BitmapDrawable(context.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(context, schemelistItem.getDealMan(), disposeViewHolder.iv_name, 14)));
        // Cached fully on disk, fitted to center, cross-faded in and cropped to a circle before
        // being placed in iv_name.
        mGlideBuilder = Glide
                .with(context)
                .from(ImageFid.class)
                .fitCenter()
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(drawable) //设置占位图片
                .error(drawable)
                .bitmapTransform(new CropCircleTransformation(context));
        // Built with null and then given the JSON text through setFid, so the fid alone identifies
        // the image.
        ImageFid imageFid = new ImageFid(null);
        imageFid.setFid(jsonObject.toString());
        mGlideBuilder.load(imageFid).into(disposeViewHolder.iv_name);
        return convertView;
    }

    /**
     * Holds the view lookups done once per inflated row, so recycled rows skip findViewById.
     */
    class DisposeViewHolder {
        TextView flow_stepName, flow_date, flow_arrive_date, flow_del_name, flow_del_unit, flow_del_partment, flow_del_type, flow_del_yijian;
        ImageView iv_process_point_ld, iv_process_point_hd, iv_name;
        View iv_process_top, iv_process;

        private DisposeViewHolder(View view) {
            iv_process_top = view.findViewById(R.id.iv_process_top);
            iv_process_point_ld = (ImageView) view.findViewById(R.id.iv_process_point_ld);
            iv_process_point_hd = (ImageView) view.findViewById(R.id.iv_process_point_hd);
            iv_process = view.findViewById(R.id.iv_process);
            flow_stepName = (TextView) view.findViewById(R.id.flow_stepName);
            iv_name = (ImageView) view.findViewById(R.id.iv_name);
            flow_date = (TextView) view.findViewById(R.id.flow_date);
            flow_arrive_date = (TextView) view.findViewById(R.id.flow_arrive_date);
            flow_del_name = (TextView) view.findViewById(R.id.flow_del_name);
            flow_del_unit = (TextView) view.findViewById(R.id.flow_del_unit);
            flow_del_partment = (TextView) view.findViewById(R.id.flow_del_partment);
            flow_del_type = (TextView) view.findViewById(R.id.flow_del_type);
            flow_del_yijian = (TextView) view.findViewById(R.id.flow_del_yijian);
        }
    }
}
