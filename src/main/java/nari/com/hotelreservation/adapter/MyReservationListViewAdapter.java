/*
 * Shows the user's hotel reservations, one row per ResultValueBean in the supplied list. getView
 * reuses rows through a ViewHolder kept as the row's tag. It fills in the booking number, booker,
 * status and an HTML summary, then picks which action bar to show from the order status string.
 * Every action button gets this adapter as its click listener and its row position as its tag, so
 * onClick passes the view to the Callback, which can read the tag to find the reservation.
 */
package nari.com.hotelreservation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import nari.com.hotelreservation.R;
import nari.com.hotelreservation.bean.MyReservation_Bean;

public class MyReservationListViewAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private Context context;
    private Callback mCallback;
    /**
     * Held by reference, not copied; getCount and getItem read it on every call.
     */
    private List<MyReservation_Bean.ResultValueBean> resultValueBeanList;
    /**
     * Scratch fields for the formatted arrival and leave text. getView rewrites both on every
     * call, either from the date or to empty, so a row never keeps another row's value.
     */
    private String startTimeAll = "";
    private String leaveTimeAll = "";
    /**
     * The callback is stored without a check and is only used when a wired button is clicked.
     */
    public MyReservationListViewAdapter(Context context, List<MyReservation_Bean.ResultValueBean> resultValueBeanList, final Callback mCallback) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mCallback = mCallback;
        this.context = context;
        this.resultValueBeanList = resultValueBeanList;
    }


    /**
     * Shared by every action button in every row. The button's tag is its Integer row position,
     * set in getView, which lets the callback tell rows apart.
     */
    @Override
    public void onClick(View view) {
        mCallback.click(view);
    }

    /**
     * Implemented by the owner to handle the cancel and copy taps. It receives the clicked view
     * itself, so it must check the view id to tell the actions apart and use getTag to get the
     * position.
     */
    public interface Callback {
        void click(View v);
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
        // The row position doubles as the id, so ids follow position rather than the reservation.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered. Its ViewHolder is stored as
        // the view's tag so later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_my_reservation, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyReservation_Bean.ResultValueBean resultValueBean = (MyReservation_Bean.ResultValueBean)getItem(position);
        holder.tvNumber.setText(resultValueBean.getBookNo());
        holder.tvPerson.setText(resultValueBean.getBookUserName());
        holder.state.setText(resultValueBean.getOrderStatusName());
        String hotelName = resultValueBean.getHotelName();
        // Dates arrive as year-month-day; only month and day are shown
        if(!"".equals(resultValueBean.getArriveDate())) {
            // Splitting on "-" gives the parts year, month and day. Index 1 gets 月 and index 2
            // gets 日, so parts y, m, d yield "m月d日". An empty string skips the split and leaves
            // the text empty.
            String[] startTimeArray = resultValueBean.getArriveDate().split("-");
            String startTimeMonth = startTimeArray[1] + "月";
            String start_time = startTimeArray[2] + "日";
            startTimeAll = startTimeMonth + start_time;
        }else {
            startTimeAll = "";
        }
        // Same month-day formatting as the arrival date, applied to the leave date.
        if(!"".equals(resultValueBean.getLeaveDate())){
            String[] leaveTimeArray = resultValueBean.getLeaveDate().split("-");
            String leaveTimeMonth = leaveTimeArray[1] + "月";
            String leave_time = leaveTimeArray[2] + "日";
            leaveTimeAll = leaveTimeMonth + leave_time;
        } else {
            leaveTimeAll = "";
        }
        String roomType = resultValueBean.getRoomName();
        String roomCount = resultValueBean.getBookRoomsAmount();
        String nightCount = resultValueBean.getBookNightsAmount();
        // Labels are grey and 13sp, while the dates and room type are black, bold and 18sp, joined
        // by fixed connecting words. Html.fromHtml turns the markup into styled text for the
        // content view.
        String htmlString = "<font  size='13sp'"+"color='#999999'>预订的</font>" +
                "<font  size='13sp'"+"color='#999999'>"+hotelName+"</font>"+
                "<font  size='18sp'"+"color='#000000'><b> "+startTimeAll+" </b></font>"+
                "<font  size='13sp'"+"color='#999999'>至</font>"+
                "<font  size='18sp'"+"color='#000000'><b> "+leaveTimeAll+" </b></font>"+
                "<font  size='13sp'"+"color='#999999'>的</font>"+
                "<font  size='18sp'"+"color='#000000'><b> "+roomType+" </b></font>"+
                "<font  size='13sp'"+"color='#999999'>"+roomCount+"</font>间，共" +
                "<font  size='13sp'"+"color='#999999'>"+nightCount+"</font>"+
                "<font  size='13sp'"+"color='#999999'>晚</font>";
        holder.tvContent.setText(Html.fromHtml(htmlString));
        // All three action areas are hidden first because a recycled row may still show the bar
        // from its previous status. The checks below match at most one status, so they turn on at
        // most one area.
        holder.llBottom.setVisibility(View.GONE);
        holder.llBottom2.setVisibility(View.GONE);
        holder.tvCopy.setVisibility(View.GONE);
        // Statuses "0" and "1" use the first bar (cancel_1 and copy_1) and differ only in the
        // status text colour.
        if ("0".equals(resultValueBean.getOrderStatus())){
            holder.state.setTextColor(Color.parseColor("#ffb202"));
            holder.llBottom.setVisibility(View.VISIBLE);
            holder.tvLlCancel.setOnClickListener(this);
            holder.tvLlCancel.setTag(position);
            holder.tvLlCopy.setOnClickListener(this);
            holder.tvLlCopy.setTag(position);
        }
        if ("1".equals(resultValueBean.getOrderStatus())){
            holder.state.setTextColor(Color.parseColor("#11d1bf"));
            holder.llBottom.setVisibility(View.VISIBLE);
            holder.tvLlCancel.setOnClickListener(this);
            holder.tvLlCancel.setTag(position);
            holder.tvLlCopy.setOnClickListener(this);
            holder.tvLlCopy.setTag(position);

        }
        // Statuses "11", "13" and "12" share the second bar, each with its own status colour.
        if ("11".equals(resultValueBean.getOrderStatus())){
            holder.state.setTextColor(Color.parseColor("#10c157"));
            holder.llBottom2.setVisibility(View.VISIBLE);
            holder.tvLlCancel2.setOnClickListener(this);
            holder.tvLlCancel2.setTag(position);
            holder.tvLlCopy2.setOnClickListener(this);
            holder.tvLlCopy2.setTag(position);
        }
        if ("13".equals(resultValueBean.getOrderStatus())){
            holder.state.setTextColor(Color.parseColor("#c547ff"));
            holder.llBottom2.setVisibility(View.VISIBLE);
            holder.tvLlCancel2.setOnClickListener(this);
            holder.tvLlCancel2.setTag(position);
            holder.tvLlCopy2.setOnClickListener(this);
            holder.tvLlCopy2.setTag(position);
        }
        if ("12".equals(resultValueBean.getOrderStatus())){
            holder.state.setTextColor(Color.parseColor("#ff7247"));
            holder.llBottom2.setVisibility(View.VISIBLE);
            holder.tvLlCancel2.setOnClickListener(this);
            holder.tvLlCancel2.setTag(position);
            holder.tvLlCopy2.setOnClickListener(this);
            holder.tvLlCopy2.setTag(position);
        }
        // Statuses "3" and "2" show only the single copy button, with no cancel action. Any other
        // status leaves all three areas hidden.
        if ("3".equals(resultValueBean.getOrderStatus())){
            holder.state.setTextColor(Color.parseColor("#009afc"));
            holder.tvCopy.setVisibility(View.VISIBLE);
            holder.tvCopy.setOnClickListener(this);
            holder.tvCopy.setTag(position);
        }
        if ("2".equals(resultValueBean.getOrderStatus())){
            holder.state.setTextColor(Color.parseColor("#ff4bac"));
            holder.tvCopy.setVisibility(View.VISIBLE);
            holder.tvCopy.setOnClickListener(this);
            holder.tvCopy.setTag(position);
        }
        return convertView;
    }

    /**
     * Holds the child views of one item_my_reservation row. The constructor looks each one up once
     * by id so getView can reuse them.
     */
    static class ViewHolder {
        TextView tvNumber;
        TextView tvPerson;
        TextView state;
        TextView tvContent;
        LinearLayout llBottom;
        TextView tvLlCancel;
        TextView tvLlCopy;
        LinearLayout llBottom2;
        TextView tvLlCancel2;
        TextView tvLlCopy2;
        TextView tvCopy;

        private ViewHolder(View itemView) {
            this.tvNumber = itemView.findViewById(R.id.tv_item_reservation_number);
            this.tvPerson = itemView.findViewById(R.id.tv_item_reservation_name);
            this.tvContent = itemView.findViewById(R.id.tv_item_reservation_content);
            this.llBottom = itemView.findViewById(R.id.ll_item_bottom_1);
            this.tvLlCancel=itemView.findViewById(R.id.tv_ll_cancel_1);
            this.tvLlCopy=itemView.findViewById(R.id.tv_ll_copy_1);
            this.llBottom2 = itemView.findViewById(R.id.ll_item_bottom_2);
            this.tvLlCancel2=itemView.findViewById(R.id.tv_ll_cancel_2);
            this.tvLlCopy2=itemView.findViewById(R.id.tv_ll_copy_2);
            this.tvCopy=itemView.findViewById(R.id.tv_item_copy);
            this.state = itemView.findViewById(R.id.tv_item_state);
        }
    }
}
