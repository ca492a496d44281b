/*
 * Fills a list of reservation rows that each carry two action views. For each row, getView reuses
 * or inflates the item layout and writes the booking number, booker and status. It then builds an
 * HTML summary of hotel, dates, room type and counts, and hooks both action views to the adapter
 * itself. The adapter's onClick hands the clicked view to the owner's Callback, which reads the
 * row position from the view's tag.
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
import nari.com.hotelreservation.bean.MyReservation_Bean;

public class DisposeAffirmListViewAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * The list is held by reference, not copied; after changing it, the owner must call
     * notifyDataSetChanged for the rows to refresh.
     */
    private List<MyReservation_Bean.ResultValueBean> resultValueBeanList;
    /**
     * Scratch values shared by all rows and overwritten on every getView call; they carry no state
     * from one row to the next.
     */
    private String startTimeAll = "";
    private String leaveTimeAll = "";
    private LayoutInflater layoutInflater;
    private Callback mCallback;

    public DisposeAffirmListViewAdapter(Context context, List<MyReservation_Bean.ResultValueBean> resultValueBeanList, Callback callback) {
        layoutInflater = LayoutInflater.from(context);
        this.mCallback = callback;
        this.resultValueBeanList = resultValueBeanList;
    }

    /**
     * One listener instance serves both action views of every row; the receiver identifies the row
     * through v.getTag() (an Integer position) and the action through the view id.
     */
    @Override
    public void onClick(View v) {
        mCallback.click(v);
    }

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
        return position;
    }

    /**
     * Reuses a recycled row view and the ViewHolder stored in its tag, so findViewById runs only
     * when a new row is inflated.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_dispose_list_affirm, parent, false);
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
        // Turns a YYYY-MM-DD date into MM月DD日: split gives [YYYY, MM, DD] and the year is dropped.
        // An empty string gives an empty label; otherwise the value must be non-null and contain
        // at least two hyphens.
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

        // The fixed words and the hotel name go in gray font tags, while the dates and room type
        // go in bold black ones; Html.fromHtml turns the markup into styled text.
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
        // The listener and position tag are set on every bind because a recycled row view may
        // previously have shown a different position.
        viewHolder.tvNo.setOnClickListener(this);
        viewHolder.tvNo.setTag(position);
        viewHolder.tvHave.setOnClickListener(this);
        viewHolder.tvHave.setTag(position);

        return convertView;
    }

    class ViewHolder {

        TextView tvNumber,
                tvPerson,
                tvContent,
                state,
                tvNo,
                tvHave;

        private ViewHolder(View convertView) {
            tvNumber = (TextView) convertView.findViewById(R.id.tv_dispose_affirm_number);
            tvPerson = (TextView) convertView.findViewById(R.id.tv_dispose_affirm_name);
            tvContent = (TextView) convertView.findViewById(R.id.tv_dispose_affirm_content);
            state = (TextView) convertView.findViewById(R.id.tv_dispose_affirm_state);
            tvNo = (TextView) convertView.findViewById(R.id.tv_dispose_affirm_no);
            tvHave = (TextView) convertView.findViewById(R.id.tv_dispose_affirm_have);
        }
    }

}
