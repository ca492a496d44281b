/*
 * Supplies business cells, each with a picture and a name, from YWFK_List_Two_Bean.ResultValueBean
 * items, reusing the layout_risk_prevention_label layout. getView inflates a cell only when none
 * is recycled, caches its title and image in a ViewHolder tag, and loads the business picture
 * through SimpleDraweeView or falls back to a placeholder. The list is fixed at construction
 * because this class offers no way to replace it.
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
import com.evmeren.app.honesty_risk_prevention.javabean.YWFK_List_Two_Bean;

import java.util.ArrayList;
import java.util.List;

public class YWFK_Label_Adapter extends BaseAdapter {
    Context context;
    List< YWFK_List_Two_Bean.ResultValueBean> listData = new ArrayList<>();
    /**
     * Fixed at 0 here, so every paging offset below adds nothing.
     */
    private int curIndex = 0;

    public YWFK_Label_Adapter(List<YWFK_List_Two_Bean.ResultValueBean> list, Context context) {

        listData = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        int len = listData.size();
        // With curIndex 0 the condition is len > len, which is false, so the count equals the list
        // size; 5 businesses give 5.
        return len > (curIndex + 1) * listData.size() ? listData.size() : len
                - curIndex * listData.size();
    }

    @Override
    public Object getItem(int position) {
        // With curIndex 0 this reads listData.get(position), the same element getView binds.
        return listData.get(curIndex * listData.size() + position);
    }

    @Override
    public long getItemId(int position) {
        return curIndex * listData.size() + position;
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
        YWFK_List_Two_Bean.ResultValueBean bean = listData.get(position);
        String picurl = bean.getBusinessPicUrl();
        // Null, empty and the text "null" all count as no picture and show load_imaging.
        if(picurl==null||"".equals(picurl)||"null".equals(picurl)){
            viewHolder.img.setImageResource(R.drawable.load_imaging);
        }else{
            String imageUrl =picurl;
            Uri uri = Uri.parse(imageUrl);
            // Fresco loads the picture from the parsed URI in the background and fills in the view
            // when it arrives.
            viewHolder.img.setImageURI(uri);
        }

        // The name is rebound on every call because a recycled cell still shows the previous
        // business's name.
        viewHolder.tvTitle.setText(bean.getBusinessName());

        return convertView;
    }

    class ViewHolder {
        private TextView tvTitle;
        private SimpleDraweeView img;
    }
}
