/*
 * Fills each row of a list view with one check-out record: its check-in id, guest name, hotel,
 * room number, and a check-in date cut down to month and day. getView reuses recycled rows through
 * the ViewHolder stored in each row's tag, so the view lookups run only when a row is first
 * inflated.
 */
package nari.com.hotelreservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nari.com.hotelreservation.R;
import nari.com.hotelreservation.bean.MyCheckOut_Bean;

public class DisposeCheckOutListViewAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<MyCheckOut_Bean.ResultValueBean> resultValueBeanList;
    /**
     * Scratch value that every getView call rewrites before it is shown, so no date carries over
     * from one row to the next.
     */
    private String TimeAll = "";

    public DisposeCheckOutListViewAdapter(Context context, List<MyCheckOut_Bean.ResultValueBean> resultValueBeanList) {
        layoutInflater = LayoutInflater.from(context);
        this.resultValueBeanList = resultValueBeanList;
    }

    @Override
    public int getCount() {
        return resultValueBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return resultValueBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means the list has no recycled row to offer, so a new row is inflated and
        // its holder is attached as the tag; otherwise the holder stored in the tag earlier is
        // read back.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_dispose_checkout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MyCheckOut_Bean.ResultValueBean resultValueBean = (MyCheckOut_Bean.ResultValueBean) getItem(position);

        viewHolder.tvNumber.setText(resultValueBean.getCheckinId());
        viewHolder.tvPerson.setText(resultValueBean.getStayUserName());
        viewHolder.tvHotel.setText(resultValueBean.getHotelName());

        // The check-in time splits on "-" into year, month and day parts, and parts 1 and 2 are
        // used, so parts year, 03 and 08 give 03月08日 with any zero padding kept; an empty time
        // leaves the label blank.
        if (!"".equals(resultValueBean.getCheckinTime())) {
            String[] TimeArray = resultValueBean.getCheckinTime().split("-");
            String TimeMonth = TimeArray[1] + "月";
            String TimeDay = TimeArray[2] + "日";

            TimeAll = TimeMonth + TimeDay;
        } else {
            TimeAll = "";
        }
        viewHolder.tvTime.setText(TimeAll);
        viewHolder.tvRoomNumber.setText(resultValueBean.getRoomNumber());


        return view;
    }

    /**
     * Caches the five text views of one inflated row so that later binds skip the lookups.
     */
    class ViewHolder {
        TextView tvNumber;
        TextView tvPerson;
        TextView tvHotel;
        TextView tvTime;
        TextView tvRoomNumber;

        private ViewHolder(View convertView) {
            tvNumber = convertView.findViewById(R.id.tv_dispose_check_out_number);
            tvPerson = convertView.findViewById(R.id.tv_dispose_check_out_name);
            tvHotel = convertView.findViewById(R.id.tv_dispose_check_out_hotel);
            tvTime = convertView.findViewById(R.id.tv_dispose_check_out_time);
            tvRoomNumber = convertView.findViewById(R.id.tv_dispose_check_out_room_number);
        }

    }
}
