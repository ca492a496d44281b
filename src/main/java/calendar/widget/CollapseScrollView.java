/*
 * Builds its whole view in code: a grid of day cells, a toggle between month and week mode, and
 * the schedule rows, stacked in one vertical layout. The selected Calendar, kept at midnight, is
 * the shared state: a tapped cell or a page change replaces it, the toggle keeps it, and each then
 * calls refresh. refresh rebuilds the grid and publishes the date in LDRC_MainActivity.seldeta.
 * Once setUserInfo has supplied the user and activity, refresh also updates the activity's title
 * and, when asked to reload, starts an asynchronous schedule request whose reply replaces the
 * schedule rows and wires each entry to open the editor. setPagerBoundary should come before
 * paging, since the default bounds refuse only days before the Unix epoch.
 */
package calendar.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import calendar.util.DateUtil;
import calendar.util.Utils;
import nari.app.lingdaoricheng.activity.LDRC_EditorNew_MainActivity;
import nari.app.lingdaoricheng.activity.LDRC_MainActivity;
import nari.app.lingdaoricheng.adapter.LingDaoRiCheng_xq_Adapter;
import nari.app.lingdaoricheng.entity.UserEntity;
import nari.app.schedule.R;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One leader's calendar: a month grid (Sunday first, as the weekday header above it) that
 * collapses to the selected day's week, and below it the leader's schedule of the selected day.
 * Paging moves by a month or a week within the boundary given in Unix seconds; tapping a day
 * selects it, tapping a schedule opens it in the editor.
 */
public class CollapseScrollView extends ScrollView {

    /**
     * Rows of seven day cells; every buildGrid call clears and refills them.
     */
    private LinearLayout gridLayout;
    private TextView toggle;
    private LinearLayout scheduleLayout;
    /**
     * Truncated to 00:00 by setDay; every match against today or a grid cell compares
     * milliseconds, so it must stay at midnight. Only clones of it are changed in place.
     */
    private Calendar selected = Calendar.getInstance();
    /**
     * 0 shows the whole month and 1 only the selected day's week; the toggle flips it, and it
     * decides whether paging steps by a month or a week.
     */
    private int pagerMode = 0;
    /**
     * Inclusive bounds in Unix seconds for the day reached by paging; with the defaults, only days
     * before the Unix epoch are refused.
     */
    private long leftUnix = 0;
    private long rightUnix = Long.MAX_VALUE;
    private UserEntity user;
    /**
     * Null until setUserInfo; while it is null, refresh only redraws the grid and sets the shared
     * date, with no title, colour or request.
     */
    private LDRC_MainActivity activity;
    /**
     * Row data for the schedule adapter: index 0 is the header with the leader's name and post,
     * and each later index is one schedule.
     */
    private ArrayList<HashMap<String, String>> scheduleList = new ArrayList<HashMap<String, String>>();

    public CollapseScrollView(Context context) {
        this(context, null);
    }

    public CollapseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Cuts today's time of day off before the first grid is drawn, so the selected cell and
        // today's cell match by milliseconds.
        setDay(selected);
        // A ScrollView holds a single direct child, so the grid, toggle and schedule rows all go
        // into this one vertical layout.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        gridLayout = new LinearLayout(context);
        gridLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(gridLayout);
        toggle = new TextView(context);
        toggle.setId(R.id.calendar_toggle);
        toggle.setGravity(Gravity.CENTER);
        toggle.setPadding(0, dp(6), 0, dp(6));
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected day is unchanged, so the grid and title are redrawn without a new
                // request.
                pagerMode = pagerMode == 0 ? 1 : 0;
                refresh(false);
            }
        });
        content.addView(toggle);
        scheduleLayout = new LinearLayout(context);
        scheduleLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(scheduleLayout);
        addView(content);
        // Calls buildGrid directly rather than refresh, so the current month shows and the title
        // and schedule are left to setUserInfo.
        buildGrid();
    }

    /**
     * Converts density-independent pixels to pixels for this display and truncates; on a density
     * of 2.0, dp(6) gives 12.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Truncates the calendar in place to 00:00:00.000 of its own day.
     */
    private static void setDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Shows this leader's calendar on the selected day (today at first) and loads the day's
     * schedule; called again after an entry was changed, it reloads.
     */
    public void setUserInfo(UserEntity user, LDRC_MainActivity activity) {
        this.user = user;
        this.activity = activity;
        refresh(true);
    }

    /**
     * The selected day at 00:00, in Unix seconds.
     */
    public long getSelectedUnix() {
        return selected.getTimeInMillis() / 1000;
    }

    /**
     * Utils.DAY_TODAY, DAY_WEEKEND or DAY_WORKDAY for the selected day.
     */
    public int getSelectedDayType() {
        // Today is also taken at midnight, so the two compare exactly. Today wins over weekend: a
        // Saturday that is today yields DAY_TODAY.
        Calendar today = Calendar.getInstance();
        setDay(today);
        if (today.getTimeInMillis() == selected.getTimeInMillis()) {
            return Utils.DAY_TODAY;
        }
        int weekDay = selected.get(Calendar.DAY_OF_WEEK);
        return weekDay == Calendar.SUNDAY || weekDay == Calendar.SATURDAY ? Utils.DAY_WEEKEND : Utils.DAY_WORKDAY;
    }

    /**
     * These bounds apply only to changeMonthOrWeek; a day tapped in the grid is not checked
     * against them.
     */
    public void setPagerBoundary(long leftUnix, long rightUnix) {
        this.leftUnix = leftUnix;
        this.rightUnix = rightUnix;
    }

    /**
     * Pages forward (true) or back by a month in month mode, by a week in week mode; a page beyond
     * the boundary is not shown.
     */
    public void changeMonthOrWeek(boolean next) {
        // Works on a copy, so a refused page leaves the selection untouched. Calendar.add on MONTH
        // pins the day to the end of the target month: the 31st paged forward into a 30-day month
        // lands on the 30th.
        Calendar target = (Calendar) selected.clone();
        if (pagerMode == 0) {
            target.add(Calendar.MONTH, next ? 1 : -1);
        } else {
            target.add(Calendar.WEEK_OF_YEAR, next ? 1 : -1);
        }
        long unix = target.getTimeInMillis() / 1000;
        // The check covers only the moved day, not the whole page. A month whose reached day lies
        // past rightUnix is refused even if earlier days of that month are inside.
        if (unix < leftUnix || unix > rightUnix) {
            return;
        }
        selected = target;
        refresh(true);
    }

    /**
     * Any tapped cell is accepted, including a grey one from a neighbouring month, which then
     * makes that month the one shown.
     */
    private void select(Calendar day) {
        selected = (Calendar) day.clone();
        refresh(true);
    }

    private void refresh(boolean reload) {
        buildGrid();
        // Set before the activity null check, so it is current even without an activity; the
        // editor opened from a schedule row receives this value.
        LDRC_MainActivity.seldeta = DateUtil.formatDate(getSelectedUnix());
        if (activity != null) {
            activity.setDateTitle(getSelectedUnix(), pagerMode);
            Utils.setTitleColor(activity, getSelectedDayType());
            if (reload) {
                // Only day changes and setUserInfo pass true; the toggle only redraws.
                loadSchedule();
            }
        }
    }

    private void buildGrid() {
        gridLayout.removeAllViews();
        // Today at midnight, used to mark today's cell.
        Calendar today = Calendar.getInstance();
        setDay(today);
        Calendar day = (Calendar) selected.clone();
        int rows;
        if (pagerMode == 0) {
            day.set(Calendar.DAY_OF_MONTH, 1);
            // Steps back to the Sunday on or before the 1st: for a month whose 1st is a Wednesday
            // (DAY_OF_WEEK 4), SUNDAY (1) minus 4 moves three days back.
            day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
            Calendar last = (Calendar) selected.clone();
            last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
            // Rows run from that Sunday to the month's last day. For a 31-day month starting on a
            // Wednesday, the last day is 33 days after the Sunday; 33 / 7 = 4, plus one gives 5
            // rows.
            rows = (int) ((last.getTimeInMillis() - day.getTimeInMillis()) / (7L * 24 * 3600 * 1000)) + 1;
        } else {
            // Week mode shows the Sunday-to-Saturday week that holds the selected day.
            day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
            rows = 1;
        }
        for (int row = 0; row < rows; row++) {
            LinearLayout week = new LinearLayout(getContext());
            week.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < 7; column++) {
                // Each cell gets its own copy, because day keeps advancing and each click listener
                // needs its own date.
                final Calendar cell = (Calendar) day.clone();
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, dp(8), 0, dp(8));
                text.setText(String.valueOf(cell.get(Calendar.DAY_OF_MONTH)));
                // Compares only the month number; in month mode, cells outside the selected month
                // are drawn grey.
                boolean inMonth = cell.get(Calendar.MONTH) == selected.get(Calendar.MONTH);
                // Colours in order of precedence: the selected day gets a filled blue cell, then
                // today gets blue text, and other days get grey or dark text.
                if (cell.getTimeInMillis() == selected.getTimeInMillis()) {
                    text.setBackgroundColor(Color.parseColor("#009AFC"));
                    text.setTextColor(Color.WHITE);
                } else if (cell.getTimeInMillis() == today.getTimeInMillis()) {
                    text.setTextColor(Color.parseColor("#009AFC"));
                } else {
                    text.setTextColor(pagerMode == 0 && !inMonth ? Color.parseColor("#bbbbbb") : Color.parseColor("#333333"));
                }
                text.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(cell);
                    }
                });
                // Zero width with weight 1 splits each row into seven equal columns.
                week.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            gridLayout.addView(week);
        }
        // The label names the next action: 收起 while the month is shown, 展开 while only a week is
        // shown.
        toggle.setText(pagerMode == 0 ? "收起" : "展开");
    }

    /**
     * Asks the server for the leader's schedule of the selected day and lists it under a header
     * row with the leader's name and post.
     */
    private void loadSchedule() {
        JSONObject params = new JSONObject();
        // user must be set here; loadSchedule runs only from refresh once activity is non-null,
        // and setUserInfo sets both together.
        params.put("userId", user.getUserId());
        params.put("queryDate", DateUtil.formatDate(getSelectedUnix()));
        // The address is the stored IP and PORT preferences, with defaults when unset, followed by
        // the schedule path; the body is the JSON built above.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.LDRC_getScheduleInfo)
                .postJson(JsonUtils.jsonObjToString(params)).execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failed connection leaves the previous schedule rows in place.
                activity.ShowToast("服务连接失败");
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    JSONObject jObject = JSONObject.parseObject(t);
                    // Any exception while parsing or showing the reply, such as text that is not
                    // JSON, ends in the generic failure toast; a false successful shows the
                    // server's resultHint instead.
                    if (jObject.getBoolean("successful")) {
                        showSchedule(jObject.getJSONArray("resultValue"));
                    } else {
                        activity.ShowToast(jObject.getString("resultHint"));
                    }
                } catch (Exception e) {
                    activity.ShowToast("操作失败");
                }
            }
        });
    }

    private void showSchedule(JSONArray array) {
        // The list is rebuilt from scratch on each reply, header first.
        scheduleList.clear();
        HashMap<String, String> header = new HashMap<String, String>();
        header.put("userName", user.getUserName());
        header.put("userPost", user.getUserPost());
        scheduleList.add(header);
        for (int i = 0; i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("SCHEDULE_ID", object.getString("scheduleId"));
            item.put("BEGIN_TIME", object.getString("beginTime"));
            item.put("END_TIME", object.getString("endTime"));
            item.put("SCHEDULE_TITLE", object.getString("scheduleTitle"));
            item.put("SCHEDULE_ADDRESS", object.getString("scheduleAddress"));
            item.put("IS_TRAVEL", object.getString("isTravel"));
            item.put("BEGIN_DATE", object.getString("beginDate"));
            item.put("END_DATE", object.getString("endDate"));
            // A missing deptName becomes an empty string; the other fields may stay null.
            item.put("deptName", object.getString("deptName") == null ? "" : object.getString("deptName"));
            scheduleList.add(item);
        }
        scheduleLayout.removeAllViews();
        // Every row is created at once and none are recycled, because scheduleLayout is a plain
        // LinearLayout.
        LingDaoRiCheng_xq_Adapter adapter = new LingDaoRiCheng_xq_Adapter(getContext(), scheduleList, "ldrc");
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, scheduleLayout);
            // Row 0 is the header and gets no click handler; each schedule row opens the editor.
            if (i > 0) {
                final String scheduleId = scheduleList.get(i).get("SCHEDULE_ID");
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, LDRC_EditorNew_MainActivity.class);
                        intent.putExtra("scheduleId", scheduleId);
                        // false makes the editor open the existing schedule by its id; the result
                        // comes back to the activity under request code 0.
                        intent.putExtra("isNewCreat", false);
                        intent.putExtra("seldeta", LDRC_MainActivity.seldeta);
                        activity.startActivityForResult(intent, 0);
                    }
                });
            }
            scheduleLayout.addView(row);
        }
    }
}
