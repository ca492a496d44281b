/*
 * Holds the three views of one day cell, looked up once by id when the holder is created: the
 * clickable layout, the day-number text and the text for lunar or custom labels.
 */
package nari.com.hotelreservation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nari.com.hotelreservation.R;

public class DayTimeViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout select_ly_day;//点击控件
    public TextView select_txt_day;//默认显示日
    public TextView day_type_tv;//显示农历或者自定义的内容

    public DayTimeViewHolder(View itemView) {
        super(itemView);
        select_ly_day = (RelativeLayout) itemView.findViewById(R.id.select_ly_day);
        select_txt_day = (TextView) itemView.findViewById(R.id.select_txt_day);
        day_type_tv = (TextView) itemView.findViewById(R.id.day_type_tv);
    }
}
