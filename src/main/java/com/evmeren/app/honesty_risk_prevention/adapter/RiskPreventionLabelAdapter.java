/*
 * Supplies label cells, each with a picture and a name, built from
 * RiskPreventionLabelBean.ResultValueBean items. getView inflates layout_risk_prevention_label
 * only when no recycled cell is passed in, and caches the title and image views in a ViewHolder
 * stored as the tag. The picture is loaded through Fresco's SimpleDraweeView, or a placeholder is
 * shown when there is no URL. refreshData swaps in a new backing list.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.javabean.RiskPreventionLabelBean;

import java.util.ArrayList;
import java.util.List;

public class RiskPreventionLabelAdapter extends BaseAdapter {
    Context context;
    List<RiskPreventionLabelBean.ResultValueBean> listData = new ArrayList<>();
    /**
     * Page index used by the count, item and id arithmetic; nothing in this class changes it from
     * 0.
     */
    private int curIndex = 0;

    public RiskPreventionLabelAdapter(List<RiskPreventionLabelBean.ResultValueBean> list, Context context) {

        listData = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        int len = listData.size();
        // With curIndex 0 the test compares len with len and is false, so the result is len minus
        // 0, the full size; for 8 labels it returns 8.
        return len > (curIndex + 1) * listData.size() ? listData.size() : len
                - curIndex * listData.size();
    }

    @Override
    public Object getItem(int position) {
        // Offset by curIndex pages of listData.size(); with curIndex 0 this is simply
        // listData.get(position).
        return listData.get(curIndex * listData.size() + position);
    }

    @Override
    public long getItemId(int position) {
        return curIndex * listData.size() + position;
    }
    /**
     * Only replaces the reference and does not notify, so the caller has to call
     * notifyDataSetChanged for the new list to be drawn.
     */
    public void refreshData(List<RiskPreventionLabelBean.ResultValueBean> list ) {
        listData = list;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_risk_prevention_label, null);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.img = (SimpleDraweeView) convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RiskPreventionLabelBean.ResultValueBean bean = listData.get(position);
        String picurl = bean.getLablePicUrl();
        // The literal string "null" is treated like a missing or empty URL, so such a bean gets
        // the load_imaging placeholder.
        if(picurl==null||"".equals(picurl)||"null".equals(picurl)){
            viewHolder.img.setImageResource(R.drawable.load_imaging);
        }else{
            String imageUrl =picurl;
            // The parsed URI is handed to SimpleDraweeView, which fetches and shows the picture
            // asynchronously instead of blocking getView.
            Uri uri = Uri.parse(imageUrl);
            viewHolder.img.setImageURI(uri);
        }

        // The title is set on every bind so that a recycled cell does not keep the previous
        // label's name.
        viewHolder.tvTitle.setText(bean.getLableName());

        return convertView;
    }

    class ViewHolder {
        private TextView tvTitle;
        private SimpleDraweeView img;
    }
}
