/*
 * Adapts a list of record beans to ListView rows, each showing a check icon and one line of text
 * built from the record's date, weekday and attendance type name. Rows are recycled through a
 * ViewHolder stored in the view's tag, and the check icon shown comes from each bean's isChecked
 * at bind time.
 */
package com.example.app.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.app.business.R;
import com.example.app.business.javabean.RORecordBean;

import java.util.ArrayList;
import java.util.List;

public class ReplacementOrderRecordAdapter extends BaseAdapter{
    List<RORecordBean> listData = new ArrayList<>();
    Context context;

    public ReplacementOrderRecordAdapter(List<RORecordBean> list, Context context) {
        this.listData = list;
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
     * Swaps the list reference only; the rows on screen do not change until notifyDataSetChanged
     * is called on this adapter.
     */
    public void refreshData(List<RORecordBean> list) {
        this.listData = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with the adapter's stored context and a null root, so the item layout's own
            // layout_ attributes are not applied against the parent.
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.item_replacement_bill_record, null);
            viewHolder.imgCheck = (ImageView) convertView.findViewById(R.id.img_check);
            viewHolder.tvRecord = (TextView) convertView.findViewById(R.id.tv_record);
            viewHolder.layoutCheck = (LinearLayout) convertView.findViewById(R.id.layout_check);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RORecordBean data = listData.get(position);
        // The unchecked icon is set first so a recycled row that showed a checked record is reset;
        // the checked icon then replaces it only for checked records.
        viewHolder.imgCheck.setImageResource(R.drawable.ic_clbx_xk60x60);
        if (data.isChecked())
            viewHolder.imgCheck.setImageResource(R.drawable.ic_record_checked);
        // For card date D, weekday W and type T the text reads D (W) T.
        viewHolder.tvRecord.setText(data.getCardDate() + " (" + data.getWeekDay() + ") " + data.getAttendTypeName());
        return convertView;
    }

    /**
     * Child views are found once when a row is inflated and reused on each later bind.
     */
    class ViewHolder{
        private ImageView imgCheck;
        private TextView tvRecord;
        private LinearLayout layoutCheck;
    }
}
