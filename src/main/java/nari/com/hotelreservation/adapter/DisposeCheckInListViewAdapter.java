/*
 * Fills a display-only list of reservation rows. getView reuses or inflates the item layout,
 * writes the booking number, booker and status, and builds the same HTML summary of hotel, dates,
 * room type and room and night counts as the affirm list. Two known status names also set the
 * status text color. No click handling is installed.
 */
package nari.com.hotelreservation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nari.com.hotelreservation.R;
import nari.com.hotelreservation.bean.MyReservation_Bean;

public class DisposeCheckInListViewAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; the owner must call notifyDataSetChanged after changing the
     * list for rows to refresh.
     */
    private List<MyReservation_Bean.ResultValueBean> resultValueBeanList;
    /**
     * Scratch values shared by all rows and rewritten on every getView call, so neither branch
     * below may be skipped.
     */
    private String startTimeAll = "";
    private String leaveTimeAll = "";
    private LayoutInflater layoutInflater;

    public DisposeCheckInListViewAdapter(Context context,List<MyReservation_Bean.ResultValueBean> resultValueBeanList) {
        layoutInflater = LayoutInflater.from(context);
        this.resultValueBeanList = resultValueBeanList;
    }

    @Override
    public int getCount() {
        return resultValueBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultValueBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the reservation if
        // the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflates only when no recycled view is offered; otherwise the ViewHolder saved in the
        // tag avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_dispose_checkin, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }



        final MyReservation_Bean.ResultValueBean resultValueBean = (MyReservation_Bean.ResultValueBean) getItem(position);
        viewHolder.tvNumber.setText(resultValueBean.getBookNo());
        viewHolder.tvPerson.setText(resultValueBean.getBookUserName());
        viewHolder.state.setText(resultValueBean.getOrderStatusName());

        final String hotelName = resultValueBean.getHotelName();
        // A YYYY-MM-DD value becomes MM月DD日, e.g. the split [YYYY, MM, DD] keeps only elements 1
        // and 2. A non-empty value must be non-null and contain at least two hyphens.
        if (!"".equals(resultValueBean.getArriveDate())) {
            String[] startTimeArray = resultValueBean.getArriveDate().split("-");
            String startTimeMonth = startTimeArray[1] + "月";
            String startTimeDay = startTimeArray[2] + "日";
            startTimeAll = "" + startTimeMonth + startTimeDay + "";
        } else {
            startTimeAll = "";
        }
        if (!"".equals(resultValueBean.getLeaveDate())) {
            String[] leaveTimeArray = resultValueBean.getLeaveDate().split("-");
            String leaveTimeMonth = leaveTimeArray[1] + "月";
            String leaveTimeDay = leaveTimeArray[2] + "日";
            leaveTimeAll = "" + leaveTimeMonth + leaveTimeDay + "";
        } else {
            leaveTimeAll = "";
        }
        String roomType = resultValueBean.getRoomName();
        String roomCount = resultValueBean.getBookRoomsAmount();
        String nightCount = resultValueBean.getBookNightsAmount();

        String content = "<font  size='13sp'color='#999999'>预订的</font>" +
                "<font  size='13sp'color='#999999'>" + hotelName + "</font>" +
                "<font  size='18sp'color='#000000'><b> " + startTimeAll + " </b></font>" +
                "<font  size='13sp'color='#999999'>至</font>" +
                "<font  size='18sp'color='#000000'><b> " + leaveTimeAll + " </b></font>" +
                "<font  size='13sp'color='#999999'>的</font>" +
                "<font  size='18sp'color='#000000'><b> " + roomType + " </b></font>" +
                "<font  size='13sp'color='#999999'>" + roomCount + "</font>间，共" +
                "<font  size='13sp'color='#999999'>" + nightCount + "</font><font  size='13sp'color='#999999'>晚</font>";

        viewHolder.tvContent.setText(Html.fromHtml(content));

        // Status names are matched exactly, and only these two set a color here.
        if ("待入住".equals(resultValueBean.getOrderStatusName())) {
            viewHolder.state.setTextColor(Color.parseColor("#ff7247"));
        } else if ("入住中".equals(resultValueBean.getOrderStatusName())) {
            viewHolder.state.setTextColor(Color.parseColor("#ff4bac"));
        }

        return convertView;
    }

    /**
     * Caches the row's four text views so each bind only sets text and color.
     */
    class ViewHolder {

        TextView tvNumber,
                tvPerson,
                tvContent,
                state;

        private ViewHolder(View convertView) {
            tvNumber = (TextView) convertView.findViewById(R.id.tv_dispose_check_in_number);
            tvPerson = (TextView) convertView.findViewById(R.id.tv_dispose_check_in_name);
            tvContent = (TextView) convertView.findViewById(R.id.tv_dispose_check_in_content);
            state = (TextView) convertView.findViewById(R.id.tv_dispose_check_in_state);
        }
    }

}
