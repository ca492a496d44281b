/*
 * Adapter that binds a list of GridViewBean entries to grid cells, each with an icon, a title and
 * a count badge. Inflated cells are reused through a holder stored in the view tag. Every visual
 * property is set on each bind, so a recycled cell never keeps the state of the entry it showed
 * before.
 */
package nari.mip.console.renwudaiban.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nari.mip.console.R;
import nari.mip.console.renwudaiban.bean.GridViewBean;

public class DaiChuLi_GridViewAdapter extends BaseAdapter {
    private ArrayList<GridViewBean> listItem;//存放读取到的数据
    private LayoutInflater inflater;
    private Context context;

    public DaiChuLi_GridViewAdapter(Context context, ArrayList<GridViewBean> item) {
        this.context = context;
        listItem = item;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public Object getItem(int position) {
        return listItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewBean itemList = listItem.get(position);
        List_ViewHolder List_viewHolder;
        // A cell is inflated only when no recycled view is supplied; the holder saves repeated
        // findViewById lookups on later binds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.popuwindow_item, null);
            List_viewHolder = new List_ViewHolder();
            List_viewHolder.itemImage = (ImageView) convertView.findViewById(R.id.itemImage);
            List_viewHolder.itemText = (TextView) convertView.findViewById(R.id.itemText);
            List_viewHolder.txt_mark = (TextView) convertView.findViewById(R.id.txt_mark_rwdb);
            convertView.setTag(List_viewHolder);
        } else {
            List_viewHolder = (List_ViewHolder) convertView.getTag();
        }
        // A count of 3 shows the badge with "3". Zero or a negative count makes the badge
        // INVISIBLE, which keeps the cell's layout the same size.
        if (itemList.getCount()>0){
            List_viewHolder.txt_mark.setVisibility(View.VISIBLE);
            List_viewHolder.txt_mark.setText(""+itemList.getCount());
        }else{
            List_viewHolder.txt_mark.setVisibility(View.INVISIBLE);
        }

        // The selected entry gets a blue 15 sp title and the others a grey 12 sp title;
        // setTextSize with one argument uses sp.
        if (itemList.isSelect()){
            List_viewHolder.itemText.setTextColor(Color.parseColor("#009afc"));
            List_viewHolder.itemText.setTextSize(15);
        }else{
            List_viewHolder.itemText.setTextColor(Color.parseColor("#999999"));
            List_viewHolder.itemText.setTextSize(12);
        }

        // The icon value's text must be a decimal drawable resource id; other text makes parseInt
        // throw NumberFormatException.
        List_viewHolder.itemImage.setImageResource(Integer.parseInt(itemList.getItemsIcon().toString()));
        List_viewHolder.itemText.setText(itemList.getItemsTitle().toString());
        return convertView;
    }

    static class List_ViewHolder {
        public ImageView itemImage;
        public TextView itemText;
        public TextView txt_mark;
    }
}
