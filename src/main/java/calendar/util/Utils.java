package calendar.util;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import nari.app.schedule.R;

/**
 * Helpers of the leader's calendar.
 */
public class Utils {

    /** Day types of CollapseScrollView.getSelectedDayType. */
    public static final int DAY_TODAY = 0;
    public static final int DAY_WORKDAY = 1;
    public static final int DAY_WEEKEND = 2;

    /**
     * Colours the calendar's date title by the selected day: blue for today, red for a weekend
     * day, dark grey for another workday.
     */
    public static void setTitleColor(Activity activity, int dayType) {
        TextView title = (TextView) activity.findViewById(R.id.ldrc_s_tv_xq_topdate);
        if (title == null) {
            return;
        }
        if (dayType == DAY_TODAY) {
            title.setTextColor(Color.parseColor("#009AFC"));
        } else if (dayType == DAY_WEEKEND) {
            title.setTextColor(Color.parseColor("#f25a5a"));
        } else {
            title.setTextColor(Color.parseColor("#333333"));
        }
    }
}
