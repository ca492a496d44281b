/*
 * Binds the day cells of one month in the range calendar and turns clicks on them into start and
 * end choices. Clicks edit the static DatePopWindow.startDay and stopDay, shared by every month's
 * adapter. Each click then posts an UpdataCalendar event so the popup refreshes and cells repaint
 * from the new range. When a click completes a range, setDate formats both days and sends them to
 * the popup's handler one second later. A click that starts a new range first removes any pending
 * message from that handler.
 */
package nari.com.hotelreservation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nari.com.hotelreservation.R;
import nari.com.hotelreservation.view.DatePopWindow;
import nari.com.hotelreservation.view.bean.DayTimeEntity;
import nari.com.hotelreservation.view.bean.UpdataCalendar;

public class DayTimeAdapter extends RecyclerView.Adapter<DayTimeViewHolder> {

    /**
     * Cells for one month in grid order; an entry with day 0 is a blank padding cell.
     */
    private ArrayList<DayTimeEntity> days;
    private Context context;
    /**
     * The DatePopWindow handler: setDate posts to it, and the click handler clears its queue.
     */
    private Handler handler;

    public DayTimeAdapter(ArrayList<DayTimeEntity> dayTimeEntities, Context context,Handler handler) {
        this.days = dayTimeEntities;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public DayTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_inside,parent,false);
        return new DayTimeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final DayTimeViewHolder holder, final int position) {
        final DayTimeEntity dayTimeEntity = days.get(position);
        // Day 0 marks a padding cell, which shows no number and stays disabled. Real days are
        // enabled only when their entity allows it. A disabled view does not deliver clicks, so
        // neither kind can be picked.
        if(dayTimeEntity.getDay() !=0){
            holder.select_txt_day.setText(dayTimeEntity.getDay() + "");
            holder.select_ly_day.setEnabled(dayTimeEntity.isEnable());
        }else{
            holder.select_ly_day.setEnabled(false);
            holder.select_txt_day.setText("");
        }

        holder.select_ly_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // First pick since the popup was built: the clicked day becomes the start. Pending
                // messages are removed so that no earlier report can still close the popup.
                if(DatePopWindow.startDay.getYear() == 0){
                    handler.removeCallbacksAndMessages(null);
                    DatePopWindow.startDay.setDay(dayTimeEntity.getDay());
                    DatePopWindow.startDay.setMonth(dayTimeEntity.getMonth());
                    DatePopWindow.startDay.setYear(dayTimeEntity.getYear());
                    DatePopWindow.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                    DatePopWindow.startDay.setDayPosition(position);
                }else if(DatePopWindow.startDay.getYear() > 0 && DatePopWindow.stopDay.getYear() == -1){
                    // A later year always qualifies as an end, whatever its month and day.
                    if(dayTimeEntity.getYear() > DatePopWindow.startDay.getYear()){
                        DatePopWindow.stopDay.setDay(dayTimeEntity.getDay());
                        DatePopWindow.stopDay.setMonth(dayTimeEntity.getMonth());
                        DatePopWindow.stopDay.setYear(dayTimeEntity.getYear());
                        DatePopWindow.stopDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                        DatePopWindow.stopDay.setDayPosition(position);
                        setDate();
                    }else if(dayTimeEntity.getYear() == DatePopWindow.startDay.getYear()){
                        if(dayTimeEntity.getMonth() >DatePopWindow.startDay.getMonth()){
                            DatePopWindow.stopDay.setDay(dayTimeEntity.getDay());
                            DatePopWindow.stopDay.setMonth(dayTimeEntity.getMonth());
                            DatePopWindow.stopDay.setYear(dayTimeEntity.getYear());
                            DatePopWindow.stopDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                            DatePopWindow.stopDay.setDayPosition(position);
                            setDate();
                        }else if(dayTimeEntity.getMonth() == DatePopWindow.startDay.getMonth()){
                            // Clicking the start day itself is accepted, giving a one-day range
                            // that is drawn with the combined start-and-end background below.
                            if(dayTimeEntity.getDay() >= DatePopWindow.startDay.getDay()){
                                DatePopWindow.stopDay.setDay(dayTimeEntity.getDay());
                                DatePopWindow.stopDay.setMonth(dayTimeEntity.getMonth());
                                DatePopWindow.stopDay.setYear(dayTimeEntity.getYear());
                                DatePopWindow.stopDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                                DatePopWindow.stopDay.setDayPosition(position);
                                setDate();
                            }else{
                                DatePopWindow.startDay.setDay(dayTimeEntity.getDay());
                                DatePopWindow.startDay.setMonth(dayTimeEntity.getMonth());
                                DatePopWindow.startDay.setYear(dayTimeEntity.getYear());
                                DatePopWindow.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                                DatePopWindow.startDay.setDayPosition(position);
                                DatePopWindow.stopDay.setDay(-1);
                                DatePopWindow.stopDay.setMonth(-1);
                                DatePopWindow.stopDay.setYear(-1);
                                DatePopWindow.stopDay.setMonthPosition(-1);
                                DatePopWindow.stopDay.setDayPosition(-1);
                            }
                        }else{
                            DatePopWindow.startDay.setDay(dayTimeEntity.getDay());
                            DatePopWindow.startDay.setMonth(dayTimeEntity.getMonth());
                            DatePopWindow.startDay.setYear(dayTimeEntity.getYear());
                            DatePopWindow.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                            DatePopWindow.startDay.setDayPosition(position);
                            DatePopWindow.stopDay.setDay(-1);
                            DatePopWindow.stopDay.setMonth(-1);
                            DatePopWindow.stopDay.setYear(-1);
                            DatePopWindow.stopDay.setMonthPosition(-1);
                            DatePopWindow.stopDay.setDayPosition(-1);
                        }
                    }else{
                        DatePopWindow.startDay.setDay(dayTimeEntity.getDay());
                        DatePopWindow.startDay.setMonth(dayTimeEntity.getMonth());
                        DatePopWindow.startDay.setYear(dayTimeEntity.getYear());
                        DatePopWindow.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                        DatePopWindow.startDay.setDayPosition(position);
                        DatePopWindow.stopDay.setDay(-1);
                        DatePopWindow.stopDay.setMonth(-1);
                        DatePopWindow.stopDay.setYear(-1);
                        DatePopWindow.stopDay.setMonthPosition(-1);
                        DatePopWindow.stopDay.setDayPosition(-1);
                    }
                }else if(DatePopWindow.startDay.getYear() > 0 && DatePopWindow.startDay.getYear() > 1){
                    handler.removeCallbacksAndMessages(null);
                    DatePopWindow.startDay.setDay(dayTimeEntity.getDay());
                    DatePopWindow.startDay.setMonth(dayTimeEntity.getMonth());
                    DatePopWindow.startDay.setYear(dayTimeEntity.getYear());
                    DatePopWindow.startDay.setMonthPosition(dayTimeEntity.getMonthPosition());
                    DatePopWindow.startDay.setDayPosition(position);
                    DatePopWindow.stopDay.setDay(-1);
                    DatePopWindow.stopDay.setMonth(-1);
                    DatePopWindow.stopDay.setYear(-1);
                    DatePopWindow.stopDay.setMonthPosition(-1);
                    DatePopWindow.stopDay.setDayPosition(-1);
                }
                // Posted after every click so that the popup's onEventMainThread refreshes the
                // month list and all cells repaint.
                EventBus.getDefault().post(new UpdataCalendar());
            }
        });
        // The checks run in a set order: a cell equal to both start and end gets the combined
        // background first, then a start-only match, then an end-only match, and only then the
        // in-between tests.
        if (DatePopWindow.startDay.getYear() == dayTimeEntity.getYear() && DatePopWindow.startDay.getMonth() == dayTimeEntity.getMonth() && DatePopWindow.startDay.getDay() == dayTimeEntity.getDay() && DatePopWindow.stopDay.getYear() == dayTimeEntity.getYear() && DatePopWindow.stopDay.getMonth() == dayTimeEntity.getMonth() && DatePopWindow.stopDay.getDay() == dayTimeEntity.getDay()) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_startstop);
            holder.select_txt_day.setTextColor(Color.parseColor("#ffffff"));
        }else if (DatePopWindow.startDay.getYear() == dayTimeEntity.getYear() && DatePopWindow.startDay.getMonth() == dayTimeEntity.getMonth() && DatePopWindow.startDay.getDay() == dayTimeEntity.getDay()) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_start);
            holder.select_txt_day.setTextColor(Color.parseColor("#ffffff"));
            holder.day_type_tv.setVisibility(View.VISIBLE);
            // The start cell carries the check-in label, and the end cell below carries the
            // check-out label.
            holder.day_type_tv.setText("入住");
        }else if (DatePopWindow.stopDay.getYear() == dayTimeEntity.getYear() && DatePopWindow.stopDay.getMonth() == dayTimeEntity.getMonth() && DatePopWindow.stopDay.getDay() == dayTimeEntity.getDay()) {
            holder.select_ly_day.setBackgroundResource(R.drawable.bg_time_stop);
            holder.select_txt_day.setTextColor(Color.parseColor("#ffffff"));
            holder.day_type_tv.setVisibility(View.VISIBLE);
            holder.day_type_tv.setText("离店");
        } else if (dayTimeEntity.getMonthPosition() >= DatePopWindow.startDay.getMonthPosition() && dayTimeEntity.getMonthPosition() <= DatePopWindow.stopDay.getMonthPosition()) {
            //让中间部分变灰
            holder.day_type_tv.setVisibility(View.INVISIBLE);
            if(dayTimeEntity.isEnable()){
                // When start and end are in the same month, only days strictly between them are
                // greyed; a start on the 10th and an end on the 14th grey the 11th to the 13th.
                if(dayTimeEntity.getMonthPosition() == DatePopWindow.startDay.getMonthPosition() && dayTimeEntity.getMonthPosition() == DatePopWindow.stopDay.getMonthPosition()){
                    if(dayTimeEntity.getDay() >DatePopWindow.startDay.getDay() && dayTimeEntity.getDay() < DatePopWindow.stopDay.getDay()){
                        holder.select_ly_day.setBackgroundResource(R.color.date_gray);
                        holder.select_txt_day.setTextColor(Color.parseColor("#ff8c13"));
                    }else{
                        holder.select_ly_day.setBackgroundResource(R.color.white);
                        holder.select_txt_day.setTextColor(Color.parseColor("#333333"));
                    }
                } else if(DatePopWindow.startDay.getMonthPosition() != DatePopWindow.stopDay.getMonthPosition()){
                    if(dayTimeEntity.getMonthPosition() == DatePopWindow.startDay.getMonthPosition()){
                        if(dayTimeEntity.getDay() > DatePopWindow.startDay.getDay()){
                            holder.select_ly_day.setBackgroundResource(R.color.date_gray);
                            holder.select_txt_day.setTextColor(Color.parseColor("#ff8c13"));
                        }else{
                            holder.select_ly_day.setBackgroundResource(R.color.white);
                            holder.select_txt_day.setTextColor(Color.parseColor("#333333"));
                        }
                    }else if(dayTimeEntity.getMonthPosition() == DatePopWindow.stopDay.getMonthPosition()){
                        if(dayTimeEntity.getDay() < DatePopWindow.stopDay.getDay()){
                            holder.select_ly_day.setBackgroundResource(R.color.date_gray);
                            holder.select_txt_day.setTextColor(Color.parseColor("#ff8c13"));
                        }else{
                            holder.select_ly_day.setBackgroundResource(R.color.white);
                            holder.select_txt_day.setTextColor(Color.parseColor("#333333"));
                        }
                    }else if(dayTimeEntity.getMonthPosition() != DatePopWindow.startDay.getMonthPosition() && dayTimeEntity.getMonthPosition() != DatePopWindow.stopDay.getMonthPosition()){
                        holder.select_ly_day.setBackgroundResource(R.color.date_gray);
                        holder.select_txt_day.setTextColor(Color.parseColor("#ff8c13"));
                    }else{
                        holder.select_ly_day.setBackgroundResource(R.color.white);
                        holder.select_txt_day.setTextColor(Color.parseColor("#333333"));
                    }
                }
            }else{
                // Disabled days inside the range keep a white background with pale text.
                holder.select_ly_day.setBackgroundResource(R.color.white);
                holder.select_txt_day.setTextColor(Color.parseColor("#cccccc"));
            }
        }else{
            // Outside any range, only the text color tells enabled days from disabled ones, and
            // the label is hidden.
            if(dayTimeEntity.isEnable()){
                holder.select_txt_day.setTextColor(Color.parseColor("#333333"));
            }else{
                holder.select_txt_day.setTextColor(Color.parseColor("#cccccc"));
            }
            holder.select_ly_day.setBackgroundResource(R.color.white);
            holder.day_type_tv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero cells.
        int ret = 0;
        if(days != null){
            ret = days.size();
        }

        return ret;
    }

    /**
     * Builds yyyy-MM-dd strings from startDay and stopDay, padding a month or day below 10 with a
     * leading zero: month 3 and day 7 become 03 and 07. The year is used as it is.
     */
    private void setDate(){
        String startYear = String.valueOf(DatePopWindow.startDay.getYear());
        String startMonth = DatePopWindow.startDay.getMonth() > 9 ? String.valueOf(DatePopWindow.startDay.getMonth()) : "0"+String.valueOf(DatePopWindow.startDay.getMonth());
        String startDay = DatePopWindow.startDay.getDay() > 9 ? String.valueOf(DatePopWindow.startDay.getDay()) : "0"+String.valueOf(DatePopWindow.startDay.getDay());

        String endYear = String.valueOf(DatePopWindow.stopDay.getYear());
        String endMonth = DatePopWindow.stopDay.getMonth() > 9 ? String.valueOf(DatePopWindow.stopDay.getMonth()) : "0"+String.valueOf(DatePopWindow.stopDay.getMonth());
        String endDay = DatePopWindow.stopDay.getDay() > 9 ? String.valueOf(DatePopWindow.stopDay.getDay()) : "0"+String.valueOf(DatePopWindow.stopDay.getDay());

        String startDate = startYear + "-" + startMonth + "-" + startDay;
        String endDate = endYear + "-" + endMonth + "-" + endDay;

        List<String> dateList = new ArrayList<>();
        dateList.add(startDate);
        dateList.add(endDate);
        Message message = new Message();
        // DATE_SELETCED matches the case handled by the popup's handler, and obj is the two-item list
        // that handler reads.
        message.what = DatePopWindow.DATE_SELETCED;
        message.obj = dateList;
        // The message arrives one second later, after the click handler has already posted its
        // UpdataCalendar event. Within that second, a click that starts a new range removes the
        // message before it is handled.
        handler.sendMessageDelayed(message,1000);
    }

}
