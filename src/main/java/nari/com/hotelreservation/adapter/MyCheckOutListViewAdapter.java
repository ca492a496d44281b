/*
 * Fills check-out list rows with a record's check-in id, guest name and status name, and with one
 * styled sentence built as HTML. The sentence carries the check-in date, hotel, room name, room
 * number, check-out date and amount paid. Both dates are cut down to month and day in the same
 * way, and Html.fromHtml renders the sentence into a single text view. Rows are recycled through a
 * ViewHolder kept in each row's tag.
 */
package nari.com.hotelreservation.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nari.com.hotelreservation.R;
import nari.com.hotelreservation.bean.MyCheckOut_Bean;

public class MyCheckOutListViewAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Kept to look up the status colour resource in getView.
     */
    private Context context;
    private List<MyCheckOut_Bean.ResultValueBean> resultValueBeanList;
    /**
     * Both date labels are overwritten on each getView call before use, so no value carries over
     * from one row to the next.
     */
    private String startTimeAll = "";
    private String leaveTimeAll = "";

    public MyCheckOutListViewAdapter(Context context, List<MyCheckOut_Bean.ResultValueBean> resultValueBeanList) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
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
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_my_checkout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        MyCheckOut_Bean.ResultValueBean resultValueBean = (MyCheckOut_Bean.ResultValueBean) getItem(position);

        viewHolder.tvNumber.setText(resultValueBean.getCheckinId());
        viewHolder.tvPerson.setText(resultValueBean.getStayUserName());
        viewHolder.state.setText(resultValueBean.getOrderStatusName());
        // The status colour is set again on every bind, so recycled rows all show the same colour.
        viewHolder.state.setTextColor(context.getResources().getColor(R.color.color_ff7247));

        String hotelName = resultValueBean.getHotelName();

        // The time splits on "-" and parts 1 and 2 become month and day, so parts year, 11 and 05
        // give 11月05日; an empty time yields an empty label.
        if (!"".equals(resultValueBean.getCheckinTime())) {
            String[] startTimeArray = resultValueBean.getCheckinTime().split("-");
            String startTimeMonth = startTimeArray[1] + "月";
            String startTimeDay =  startTimeArray[2] + "日";
            startTimeAll = startTimeMonth+startTimeDay;
        } else {
            startTimeAll = "";
        }

        // Same conversion for the check-out time; an empty value leaves the leave date blank
        // inside the sentence.
        if (!"".equals(resultValueBean.getCheckoutTime())) {
            String[] leaveTimeArray = resultValueBean.getCheckoutTime().split("-");
            String leaveTimeMonth = leaveTimeArray[1]+"月";
            String leaveTimeDay = leaveTimeArray[2]+"日";
            leaveTimeAll = leaveTimeMonth+leaveTimeDay;
        } else {
            leaveTimeAll = "";
        }

        String roomType = resultValueBean.getRoomName();
        String roomNumber = resultValueBean.getRoomNumber();
        String money = resultValueBean.getCheckinMoney();
        // Grey 13sp spans hold the fixed wording, and bold black 18sp spans hold the record's
        // values, in reading order from check-in to amount paid.
        String htmlString = "<font  size='13sp'color='#999999'>于</font>" + "<font  size='18sp'color='#000000'><b>" + startTimeAll + "</b></font>" + "<font  size='13sp'color='#999999'>入住</font>" + "<font  size='13sp'color='#999999'>"+hotelName +"</font>"+
                "<font  size='18sp'color='#000000'><b>" + roomType + "</b></font>" + "<font  size='13sp'color='#999999'>，房间号</font>" + "<font  size='18sp'color='#000000'><b>" + roomNumber + "</b></font>"
                + "<font  size='13sp'color='#999999'>，于</font>" + "<font  size='18sp'color='#000000'><b>" + leaveTimeAll + "</b></font>" + "<font  size='13sp'color='#999999'>离开，实付金额共计</font>"
                + "<font  size='18sp'color='#000000'><b>" + money + "</b></font>" + "<font  size='13sp'color='#999999'>元。</font>";
        // Html.fromHtml turns the markup into styled text, so one TextView shows the whole
        // sentence with mixed styles.
        viewHolder.tvContent.setText(Html.fromHtml(htmlString));
        return view;
    }

    /**
     * Caches the four text views of one inflated row so that later binds skip the lookups.
     */
    class ViewHolder {
        TextView tvNumber;
        TextView tvPerson;
        TextView tvContent;
        TextView state;

        private ViewHolder(View convertView) {
            tvNumber = convertView.findViewById(R.id.tv_item_checkout_number);
            tvPerson = convertView.findViewById(R.id.tv_item_checkout_name);
            tvContent = convertView.findViewById(R.id.tv_item_checkout_content);
            state = convertView.findViewById(R.id.tv_checkout_state);
        }

    }
}
