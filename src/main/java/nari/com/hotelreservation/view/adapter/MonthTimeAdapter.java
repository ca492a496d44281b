/*
 * Binds each MonthTimeEntity to a row with a year-month title and a nested day list, whose
 * DayTimeAdapter is built once and cached in the inner RecyclerView's tag. The day list starts
 * with blank placeholder entries so that day 1 falls on its weekday in a Sunday-first week. Days
 * before today in the first month and after lastMonthCalendar's day in the last month are
 * disabled. The Handler is passed unchanged to every DayTimeAdapter.
 */
package nari.com.hotelreservation.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;

import nari.com.hotelreservation.R;
import nari.com.hotelreservation.view.bean.DayTimeEntity;
import nari.com.hotelreservation.view.bean.MonthTimeEntity;

public class MonthTimeAdapter extends RecyclerView.Adapter<MonthTimeViewHolder> {

    private ArrayList<MonthTimeEntity> datas;

    private Context context;

    private Handler handler;

    /**
     * 最后一项的时间
     */
    private Calendar lastMonthCalendar;

    public MonthTimeAdapter(ArrayList<MonthTimeEntity> datas, Context context, Handler handler, Calendar lastMonthCalendar) {
        this.datas = datas;
        this.context = context;
        this.handler = handler;
        this.lastMonthCalendar = lastMonthCalendar;
    }


    @Override
    public MonthTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_outside, parent, false);
        return new MonthTimeViewHolder(v, context);
    }

    @Override
    public void onBindViewHolder(MonthTimeViewHolder holder, int position) {

        DayTimeAdapter adapter;
        // A cached adapter in the tag means this holder was already bound, and because
        // getItemViewType gives each position its own type, it is bound to the same month, so a
        // refresh is enough.
        if (holder.plan_time_recycler_content.getTag() != null) {
            adapter = ((DayTimeAdapter) holder.plan_time_recycler_content.getTag());
            adapter.notifyDataSetChanged();
        } else {
            MonthTimeEntity monthTimeEntity = datas.get(position);

            holder.plan_time_txt_month.setText(monthTimeEntity.getYear() + "年" + monthTimeEntity.getMonth() + "月");

            Calendar calendar = Calendar.getInstance();

            // Today's day of month is read before the calendar is moved to the bound month; it
            // sets where the enabled days of the first month begin.
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            calendar.set(Calendar.YEAR, monthTimeEntity.getYear());
            calendar.set(Calendar.MONTH, monthTimeEntity.getMonth() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);

            //每月天数从星期日开始
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dayOfWeek - 1 placeholders
            // with day 0 are added; a month starting on Wednesday (4) gets 3.
            ArrayList<DayTimeEntity> days = new ArrayList<>();
            for (int j = 0; j < dayOfWeek - 1; j++) {
                DayTimeEntity dayTimeEntity = new DayTimeEntity(0, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position);
                days.add(dayTimeEntity);
            }


            // From day 1, adding a month and then subtracting a day lands on the month's last day:
            // 1 Feb 2024 becomes 29 Feb 2024, so the loop below runs 29 times.
            calendar.add(Calendar.MONTH,1);
            calendar.add(Calendar.DAY_OF_MONTH,-1);
            for (int i = 1; i <= calendar.get(Calendar.DAY_OF_MONTH); i++) {
                DayTimeEntity dayTimeEntity = new DayTimeEntity(i, monthTimeEntity.getMonth(), monthTimeEntity.getYear(), position);
                //第一个月不可点
                if (position == 0) {
                    // Only days before today are disabled, so today itself stays selectable.
                    if (i < day)
                        dayTimeEntity.setEnable(false);
                }
                //最后一个月不可点
                if (position == (datas.size() - 1)) {
                    // Days after lastMonthCalendar's day of month are disabled; with a single
                    // month, both checks apply to the same list.
                    if (i > lastMonthCalendar.get(Calendar.DAY_OF_MONTH))
                        dayTimeEntity.setEnable(false);
                }
                days.add(dayTimeEntity);
            }

            adapter = new DayTimeAdapter(days, context, handler);
            holder.plan_time_recycler_content.setAdapter(adapter);
            holder.plan_time_recycler_content.setTag(adapter);
        }
    }

    /**
     * 获取总子项数。若只有一个视图类型，即返回数据源的数据个数，有多少类型的视图在该方法中dataList与某类型相关的数据
     */
    @Override
    public int getItemCount() {
        int ret = 0;
        if (datas != null)
            ret = datas.size();
        return ret;
    }

    /**
     * 返回子项视图类型。onCreateViewHolder(ViewGroup parent, int viewType)方法中通过参数viewType创建子项View
     */
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView reuses a
        // holder only for the same position, which the tag cache in onBindViewHolder relies on.
        return position;
    }
}
