/*
 * Lists WBS numbers as label and value rows: each label is "WBS" plus the row's one-based
 * position, and each value is the map's WBSNum entry. Row views are reused through a ViewHolder
 * kept in the tag.
 */
package com.evmeren.app.hetongsousuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeren.app.hetongsousuo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HeTong_XQ_jbxx_Adapter extends BaseAdapter {

    private Context context;

    ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();

    public HeTong_XQ_jbxx_Adapter(Context context, ArrayList<HashMap<String, String>> news_list) {
        super();
        this.context = context;
        this.news_list = news_list;
    }

    @Override
    public int getCount() {
        return news_list.size();
    }

    @Override
    public Object getItem(int position) {
        return news_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SearchViewHolder mHolder;
        // Inflates and looks up the two text views only for a new row; recycled rows reuse the
        // holder kept in the tag.
        if (convertView == null) {
            mHolder = new SearchViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.xmgl_jibenxinxi_list_item, null);
            mHolder.xmgl_xq_item_tv_mc = (TextView) convertView.findViewById(R.id.xmgl_xq_item_tv_mc);
            mHolder.xmgl_xq_item_tv_neirong = (TextView) convertView.findViewById(R.id.xmgl_xq_item_tv_neirong);
            convertView.setTag(mHolder);
        } else {
            mHolder = (SearchViewHolder) convertView.getTag();
        }
        final HashMap<String, String> formItemMap = news_list.get(position);

        // Labels come from the position, not the data: position 0 reads "WBS1", so labels renumber
        // if the list order changes.
        mHolder.xmgl_xq_item_tv_mc.setText("WBS" + (position + 1));
        mHolder.xmgl_xq_item_tv_neirong.setText(formItemMap.get("WBSNum"));

        return convertView;
    }

    /**
     * Holds the label and value views of one inflated row.
     */
    class SearchViewHolder {
        TextView xmgl_xq_item_tv_mc;
        TextView xmgl_xq_item_tv_neirong;
    }

}
