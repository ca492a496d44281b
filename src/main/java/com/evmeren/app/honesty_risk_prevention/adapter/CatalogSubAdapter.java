/*
 * Supplies the cells of one catalog section's grid, each showing a detail item's picture, title
 * and content. The paging arithmetic uses curIndex, which no code here changes from 0, so the
 * adapter shows the whole list in order. CatalogAdapter creates a new instance for each section
 * every time it binds a row.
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
import com.evmeren.app.honesty_risk_prevention.javabean.CatalogBean;

import java.util.ArrayList;
import java.util.List;

public class CatalogSubAdapter extends BaseAdapter {

    Context context;
    private int curIndex = 0; //分页索引，当前固定为 0

    //需要显示的子项数据
    List<CatalogBean.ResultValueBean.RiskPreventionCatalogListBean.RiskPreventionDetailListBean> listData = new ArrayList<CatalogBean.ResultValueBean.RiskPreventionCatalogListBean.RiskPreventionDetailListBean>();

    /**
     * Keeps the caller's list object rather than a copy. A null list makes getCount throw.
     */
    public CatalogSubAdapter(List<CatalogBean.ResultValueBean.RiskPreventionCatalogListBean.RiskPreventionDetailListBean> listData, Context context) {
        this.listData = listData;
        this.context = context;
    }

    @Override
    public int getCount() {
        // With curIndex 0 the test below is len > len, which is never true. The else branch then
        // returns len minus 0, so 5 details give a count of 5.
        int len = listData.size();

        //判断是否满足一页，如果不满足一页是不需要进行除法下面运算的
        if (len > (curIndex + 1) * listData.size()) {

            return listData.size();
        } else {

            return (len - curIndex * listData.size());
        }
    }

    @Override
    public Object getItem(int position) {
        // With curIndex 0 the index is just position, and getItemId returns the same number.
        return listData.get(curIndex * listData.size() + position);
    }

    @Override
    public long getItemId(int position) {
        return curIndex * listData.size() + position;
    }

    /**
     * 刷新数据
     *
     * @param listData 刷新的数据
     */
    public void refreshData(List<CatalogBean.ResultValueBean.RiskPreventionCatalogListBean.RiskPreventionDetailListBean> listData) {
        // Replaces the reference only. The grid redraws once notifyDataSetChanged is called.
        this.listData = listData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_catalog_sub_item, null);

            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.img = (SimpleDraweeView) convertView.findViewById(R.id.img);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getView indexes the list by position directly, without the curIndex offset that getItem
        // adds.
        CatalogBean.ResultValueBean.RiskPreventionCatalogListBean.RiskPreventionDetailListBean bean = listData.get(position);

        String picurl = bean.getRiskPicUrl();
        String imageUrl="";
        // A null, empty or literal "null" URL shows the local placeholder. Both branches set the
        // image, so a recycled cell never keeps the previous item's picture.
        if(picurl !=null && !"".equals(picurl) && !"null".equals(picurl)){
             imageUrl = picurl;
            Uri uri = Uri.parse(imageUrl);
            viewHolder.img.setImageURI(uri);
        }else{
            viewHolder.img.setImageResource(R.drawable.load_imaging);
        }



        viewHolder.tvTitle.setText(bean.getRiskTitle());

        viewHolder.tvContent.setText(bean.getRiskContent());

        return convertView;
    }

    /**
     * Holds the image and two text views found once per inflated cell, stored as the cell's tag.
     */
    class ViewHolder {
        private SimpleDraweeView img;
        private TextView tvTitle;
        private TextView tvContent;
    }

}
