/*
 * Shows a single-choice list of form types as radio buttons, each with its text and selected flag.
 * A click on an unselected row clears every item's flag, marks the clicked one, redraws the list
 * and reports the position to the optional type listener. A click on the row that is already
 * selected does nothing.
 */
package nari.app.newclientservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import java.util.List;

import nari.app.newclientservice.R;
import nari.app.newclientservice.bean.DanJvLeiXing_Selector_Bean;
import nari.app.newclientservice.listener.CustomerService_Listener;

public class Djlx_Selector_ListView_Adapter extends BaseAdapter {
    private CustomerService_Listener.YeWu_Type_Selector_Listener yeWuTypeSelectorListener;
    private List<DanJvLeiXing_Selector_Bean> danJvLeiXing_List;
    private Context context;
    private LayoutInflater layoutInflater;

    public Djlx_Selector_ListView_Adapter(Context context, List<DanJvLeiXing_Selector_Bean> danJvLeiXing_List) {
        this.context = context;
        this.danJvLeiXing_List = danJvLeiXing_List;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Optional: with no listener set, clicks still change the selection but nobody is told.
     */
    public void setTypeClickLisener(CustomerService_Listener.YeWu_Type_Selector_Listener yeWuTypeSelectorListener) {
        this.yeWuTypeSelectorListener = yeWuTypeSelectorListener;
    }

    @Override
    public int getCount() {
        return danJvLeiXing_List.size();
    }

    @Override
    public DanJvLeiXing_Selector_Bean getItem(int position) {
        return danJvLeiXing_List.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Check_ViewHolder check_viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.popwindow_list_item_ywlx, parent, false);
            check_viewHolder = new Check_ViewHolder(convertView);
            convertView.setTag(check_viewHolder);
        } else {
            check_viewHolder = (Check_ViewHolder) convertView.getTag();
        }
        check_viewHolder.danjv_type.setText(getItem(position).getText());
        check_viewHolder.danjv_type.setChecked(getItem(position).isSelected());
        // A new listener is made on each bind and captures this call's final position, so a
        // recycled button acts for its current row.
        check_viewHolder.danjv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard keeps repeat clicks on the selected item from redrawing or firing
                // typeClick again.
                if (!getItem(position).isSelected()) {
                    // Clearing every item before setting one keeps at most one item selected. For
                    // example, clicking position 2 while 0 is selected leaves only 2 marked.
                    for (int i = 0; i < danJvLeiXing_List.size(); i++) {
                        getItem(i).setSelected(false);
                    }
                    getItem(position).setSelected(true);
                    // Redrawing pushes the new flags into every visible radio button, since the
                    // buttons are bound only from the beans.
                    notifyDataSetChanged();
                    if (yeWuTypeSelectorListener != null)
                        yeWuTypeSelectorListener.typeClick(position);
                }
            }
        });
        return convertView;
    }

    class Check_ViewHolder {
        RadioButton danjv_type;

        Check_ViewHolder(View view) {
            danjv_type = (RadioButton) view.findViewById(R.id.item_checkbox);
        }
    }
}
