/*
 * Shows a numbered list of finance records where each row map is either a billing record or a
 * payment record, told apart only by how many entries it holds. getView reuses rows through a
 * ViewHolder kept in the tag. A three-entry map fills the billing amount, rate and date and hides
 * the third line and the unit. A four-entry map shows those views again and fills the payment
 * dates, amount and rate.
 */
package com.evmeren.app.hetongsousuo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.app.hetongsousuo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HeTong_XQ_cwzx_Adapter extends BaseAdapter {

    private Context context;

    ArrayList<HashMap<String, String>> news_list = new ArrayList<HashMap<String, String>>();

    public HeTong_XQ_cwzx_Adapter(Context context, ArrayList<HashMap<String, String>> news_list) {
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
        // Inflates and looks up child views only for a new row; recycled rows reuse the holder
        // kept in the tag.
        if (convertView == null) {
            mHolder = new SearchViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.xmgl_caiwuzhixing_list_item, null);
            mHolder.txt_mark = (TextView) convertView.findViewById(R.id.txt_mark);
            mHolder.txt_title1 = (TextView) convertView.findViewById(R.id.txt_title1);
            mHolder.txt_content1 = (TextView) convertView.findViewById(R.id.txt_content1);
            mHolder.txt_title2 = (TextView) convertView.findViewById(R.id.txt_title2);
            mHolder.txt_content2 = (TextView) convertView.findViewById(R.id.txt_content2);
            mHolder.ll_title3 = (LinearLayout) convertView.findViewById(R.id.ll_title3);
            mHolder.txt_content3 = (TextView) convertView.findViewById(R.id.txt_content3);
            mHolder.right_tv_neirong1 = (TextView) convertView.findViewById(R.id.right_tv_neirong1);
            mHolder.right_tv_neirong2 = (TextView) convertView.findViewById(R.id.right_tv_neirong2);
            mHolder.txt_danwei = (TextView) convertView.findViewById(R.id.txt_danwei_yuan);
            convertView.setTag(mHolder);
        } else {
            mHolder = (SearchViewHolder) convertView.getTag();
        }
        final HashMap<String, String> formItemMap = news_list.get(position);

        // The branch depends on the map's size, not its keys, so a map that gains or loses an
        // entry switches branch.
        if (formItemMap.size() == 3) {
            // The mark counts down from the list size: with 5 items, position 0 shows "5" and
            // position 4 shows "1". Appending "" turns the int into text so setText does not treat
            // it as a resource id.
            mHolder.txt_mark.setText(news_list.size() - position + "");
            // This branch hides what the four-entry branch shows, and that branch shows them
            // again, because a recycled row may come from either kind of record.
            mHolder.txt_danwei.setVisibility(View.GONE);
            mHolder.txt_title1.setText("开票金额:");
            mHolder.txt_content1.setText(" " + formItemMap.get("billAmt"));
            mHolder.txt_title2.setText("开票比例:");
            mHolder.txt_content2.setText(" " + formItemMap.get("billRate"));
            mHolder.ll_title3.setVisibility(View.GONE);
            mHolder.right_tv_neirong1.setVisibility(View.GONE);
            mHolder.right_tv_neirong2.setText(formItemMap.get("billDate"));
        } else if (formItemMap.size() == 4) {
            mHolder.txt_mark.setText(news_list.size() - position + "");
            mHolder.txt_danwei.setVisibility(View.VISIBLE);
            mHolder.ll_title3.setVisibility(View.VISIBLE);
            mHolder.right_tv_neirong1.setVisibility(View.VISIBLE);
            mHolder.txt_title1.setText("来款日期:");
            mHolder.txt_content1.setText(" " + formItemMap.get("comeDate"));
            mHolder.txt_title2.setText("认款日期:");
            mHolder.txt_content2.setText(" " + formItemMap.get("sureDate"));
            // Only the payment branch fills the third line; the billing branch hides that line
            // instead of clearing it.
            mHolder.txt_content3.setText(" " + formItemMap.get("returnAmt"));
            mHolder.right_tv_neirong2.setText(formItemMap.get("returnRate"));
        }

        return convertView;
    }

    /**
     * Caches an inflated row's child views; txt_danwei is bound from txt_danwei_yuan.
     */
    class SearchViewHolder {
        TextView txt_mark;
        TextView txt_title1;
        TextView txt_content1;
        TextView txt_title2;
        TextView txt_content2;
        LinearLayout ll_title3;
        TextView txt_content3;
        TextView right_tv_neirong1;
        TextView right_tv_neirong2;
        TextView txt_danwei1;
        TextView txt_danwei;
    }
}
