/*
 * Shows ChuQinXiangQingBean.ResultValueBean records as item_lv_chuqinxiangqing rows, each with a
 * date text and an icon. getView takes the record through getItem and reuses rows through a
 * ViewHolder kept in the view tag. It resets both views on every call so a recycled row carries
 * nothing over.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.ChuQinXiangQingBean;

import java.util.ArrayList;

public class ChuQinXiangQingAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Set only by the constructor; getCount calls size() on it, so the list passed in must not be
     * null.
     */
    private ArrayList<ChuQinXiangQingBean.ResultValueBean> resultValueBeanArrayList;
    public ChuQinXiangQingAdapter(Context context, ArrayList<ChuQinXiangQingBean.ResultValueBean> resultValueBeanArrayList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.resultValueBeanArrayList = resultValueBeanArrayList;
    }

    @Override
    public int getCount() {
        return resultValueBeanArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return resultValueBeanArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The cast is needed because getItem is declared to return Object.
        ChuQinXiangQingBean.ResultValueBean resultValueBean = (ChuQinXiangQingBean.ResultValueBean)getItem(i);
        ViewHolder viewHolder;
        if(view == null){
            view = layoutInflater.inflate(R.layout.item_lv_chuqinxiangqing,viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        // A null RQMX sets an empty text rather than leaving the previous record's date in a
        // recycled row.
        if(resultValueBean.getRQMX() != null){
            viewHolder.date.setText(resultValueBean.getRQMX());
        }else{
            viewHolder.date.setText("");
        }
        // The icon shows only when SFBQ is exactly "1"; null, "0" or any other value hides it with
        // GONE, e.g. "1" gives VISIBLE and "0" gives GONE.
        if(resultValueBean.getSFBQ() != null){
            if("1".equals(resultValueBean.getSFBQ())){
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.imageView.setVisibility(View.GONE);
            }
        }else{
            viewHolder.imageView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the two child views found once per inflated row.
     */
    class ViewHolder {

        TextView date;

        ImageView imageView;

        private ViewHolder(View view) {

            date = (TextView) view.findViewById(R.id.tv_date);
            imageView = (ImageView) view.findViewById(R.id.gcfw_cqxq_bq);
        }
    }
}
