/*
 * Binds GoodsInfoBean search results to rows that show a picture, the name with its spec, the
 * price and a rating line. Rows are recycled through a ViewHolder kept in each view's tag, and
 * refreshData swaps in a new result list by reference.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.GoodsInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {

    List<GoodsInfoBean> listData = new ArrayList<GoodsInfoBean>();
    Context context;

    public SearchResultAdapter(List<GoodsInfoBean> listData, Context context) {
        this.listData = listData;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Replaces only the list reference, so getCount and getView read the new list from the next
     * time the ListView queries the adapter.
     */
    public void  refreshData(List<GoodsInfoBean> listData){
        this.listData=listData;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_search_result, null);
            viewHolder.imgGoodsPic = (SimpleDraweeView) convertView.findViewById(R.id.iv_goods_pic);
            viewHolder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
            viewHolder.tvGoodsPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
            viewHolder.tvPositivePercent = (TextView) convertView.findViewById(R.id.tv_goods_positivePercent);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GoodsInfoBean infoBean=listData.get(position);
        // Name, standard and unit are joined as "name standard/unit", so Rice, 5 and kg give "Rice
        // 5/kg".
        viewHolder.tvGoodsName.setText(infoBean.getGoodsName()+" "+infoBean.getStandard()+"/"+infoBean.getUnits());
        viewHolder.tvGoodsPrice.setText("¥"+infoBean.getGoodsPrice());
        // A value that holds a percent sign gets the 好评率 (positive rating) label in front, so
        // "98%" shows as "好评率 98%". Any other text is shown unchanged.
        if (infoBean.getPositivePercent().contains("%")||infoBean.getPositivePercent().contains("%")){
            viewHolder.tvPositivePercent.setText("好评率 "+infoBean.getPositivePercent());
        }else {
            viewHolder.tvPositivePercent.setText(infoBean.getPositivePercent());
        }
        String picurl = infoBean.getGoodsPic();
        // Empty or literal "null" URLs show the local loading placeholder drawable instead of
        // loading an image from the network.
        if (picurl != null && !"".equals(picurl) && !"null".equals(picurl)) {
            String imageUrl = picurl;
            Uri uri = Uri.parse(imageUrl);
            viewHolder.imgGoodsPic.setImageURI(uri);
        }else {
            viewHolder.imgGoodsPic.setImageResource(R.drawable.load_imaging);
        }

        return convertView;
    }

    class ViewHolder {
        private LinearLayout layoutContent;
        private SimpleDraweeView imgGoodsPic;
        private TextView tvGoodsName;
        private TextView tvGoodsPrice;
        private TextView tvPositivePercent;
    }
}
