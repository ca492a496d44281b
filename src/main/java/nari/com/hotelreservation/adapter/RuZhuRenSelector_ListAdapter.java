/*
 * Lists the candidate stay users of an order request, one row per HotelStayUserListBean, showing
 * name, staff id, position, and company with department. Rows are recycled: a holder bound by
 * ButterKnife is created once per inflated view and kept as the view's tag.
 */
package nari.com.hotelreservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import nari.com.hotelreservation.R;
import nari.com.hotelreservation.bean.ShengChengDingDan_Request_Bean;

public class RuZhuRenSelector_ListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;

    private List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> userSelectorList;

    /**
     * The list is held by reference, and getCount reads its size on each call.
     */
    public RuZhuRenSelector_ListAdapter(Context context, List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> userSelectorList) {
        this.context = context;
        this.userSelectorList = userSelectorList;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return userSelectorList.size();
    }

    /**
     * Narrows the return type to the bean, so getView needs no cast.
     */
    @Override
    public ShengChengDingDan_Request_Bean.HotelStayUserListBean getItem(int position) {
        return userSelectorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RzrSelectorViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ruzhuren_selector, parent, false);
            viewHolder = new RzrSelectorViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RzrSelectorViewHolder) convertView.getTag();
        }

        // getItem is called once per field, and each call returns the same element for this
        // position.
        viewHolder.Xingming.setText(getItem(position).getStayUserName());
        viewHolder.Gonghao.setText(getItem(position).getStayUserId());
        viewHolder.Zhiwu.setText(getItem(position).getPositionName());
        // Company and department are joined with "-", so comName A and depName B show as "A-B". A
        // null part prints as "null" through string concatenation.
        viewHolder.Bumen.setText(getItem(position).getComName() + "-" + getItem(position).getDepName());

        return convertView;
    }


    /**
     * The fields are package-private because the binding class in this package assigns them
     * directly. ButterKnife.bind finds that class for this holder and fills all four fields.
     */
    static class RzrSelectorViewHolder {
        @BindView(R.id.hotel_item_dialog_rzr_xingming)
        TextView Xingming;
        @BindView(R.id.hotel_item_dialog_rzr_gonghao)
        TextView Gonghao;
        @BindView(R.id.hotel_item_dialog_rzr_zhiwu)
        TextView Zhiwu;
        @BindView(R.id.hotel_item_dialog_rzr_bumen)
        TextView Bumen;

        RzrSelectorViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
