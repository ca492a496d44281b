/*
 * Shows the screen for a user who has not turned step counting on: today's step count and
 * distance, a seven-day calendar strip, and a grid of nearby colleagues' rankings. onCreateView
 * binds the views, wires the click handlers, builds the week strip, asks for the first page of
 * nearby people, registers a settings receiver and asks the base class for a step sensor. The week
 * strip's two adapters and the swipe handlers all share one listDay list, which is changed in
 * place. pageNo is shared by the nearby-people requests and the ranking request. The quick-open
 * button saves the step settings and starts the main step counter activity.
 */
package com.evmeren.step_counter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.activity.StepCounter_MainActivity;
import com.evmeren.step_counter.adapter.KqNameHoriScrollAdapter;
import com.evmeren.step_counter.adapter.KqWeekHoriScrollAdapter;
import com.evmeren.step_counter.adapter.OtherAdapter;
import com.evmeren.step_counter.entity.BaseDate;
import com.evmeren.step_counter.entity.BaseEntity;
import com.evmeren.step_counter.entity.DayStepEntity;
import com.evmeren.step_counter.entity.NearFriendEntity;
import com.evmeren.step_counter.entity.NearFriendParamEntity;
import com.evmeren.step_counter.entity.RankingListEntity;
import com.evmeren.step_counter.entity.StepListParamEntity;
import com.evmeren.step_counter.entity.StepSetting;
import com.evmeren.step_counter.view.CusomSwipeView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;

/**
 * Implements View.OnClickListener only for the quick-open button and the change-batch view; the
 * date header gets its own anonymous listener.
 */
public class NotOpenFragment extends BaseStepFragment implements View.OnClickListener {


    private View view;
    private TextView stepCountTv;
    private TextView kilometer;
    private TextView quickTv;
    private View othersLayout;

    private TextView homeDateTv;
    private CusomSwipeView wRecyclerView;
    private RecyclerView weekName;
    private KqWeekHoriScrollAdapter wAdapter;
    private KqNameHoriScrollAdapter nAdapter;

    /**
     * Selected day as "yyyy - MM - dd", with spaces around the dashes; the scroll methods compare
     * each shifted date against this exact text to decide which entry stays highlighted.
     */
    private String homeDate;
    /**
     * Selected day as "yyyy-MM-dd"; the day-click handler overwrites it with the clicked date.
     */
    private String requestDay;
    private String curentDay;
    private DateTime curDate;
    /**
     * Seven weekday labels, Monday first, filled by InitWeek.
     */
    ArrayList<String> listWeek;
    /**
     * Seven BaseDate entries from Monday to Sunday. Both calendar adapters hold this same list,
     * and leftScroll and rightScroll change its entries in place, so the adapters only need a
     * notify afterwards.
     */
    ArrayList<BaseDate> listDay;

    private GridView othersGv;
    private OtherAdapter otherAdapter;
    private TextView noPersonTv;
    /**
     * Step info from the first page of the ranking response, kept so the step and distance text
     * can be set from it after the fallback fills in local history.
     */
    RankingListEntity.ResultValueBean.StepInfoBean bean;
    private StepSettingReceiver stepSettingReceiver;
    /**
     * Join flags are read once in onCreateView from preferences keyed by WorkID; uploadFinish uses
     * them to choose the ranking type.
     */
    boolean isJoin;
    boolean isJoinUnit;

    /**
     * Result of registerEventListener; saveStepSetting skips the server call when this is null.
     */
    private Sensor sensor;

    RelativeLayout ll_date;
    ImageView iv_rq_jt;
    LinearLayout ll_calendar;
    private View changeView;


    /**
     * Page of nearby people currently shown; the change view increments it, and getNearFriend
     * resets it to 1 when a later page comes back empty.
     */
    private int pageNo = 1;
    /**
     * Ranking type sent to the server: "0" for a joined user, "2" for a unit-only join; otherwise
     * it keeps its previous value.
     */
    private String curRankingType = "0";
    private String time;

    public static NotOpenFragment newInstance() {
        NotOpenFragment f = new NotOpenFragment();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_notopen, container, false);
        // The key adds BaseActivity.WorkID to a fixed prefix, so each user keeps separate flags; a
        // missing key reads as false.
        isJoin = PreferenceUtil.getSharedPreference("step_join" + BaseActivity.WorkID, false);
        isJoinUnit = PreferenceUtil.getSharedPreference("step_joinunit" + BaseActivity.WorkID, false);

        stepCountTv = (TextView) view.findViewById(R.id.stepcount_tv);

        ll_date = (RelativeLayout) view.findViewById(R.id.jb_rl_date);
        iv_rq_jt = (ImageView) view.findViewById(R.id.jb_iv_rq_jt);
        ll_calendar = (LinearLayout) view.findViewById(R.id.jb_ll_calendar);

        kilometer = (TextView) view.findViewById(R.id.jb_tv_kilometer);
        othersLayout = view.findViewById(R.id.other_persons_ralyout);
        noPersonTv = (TextView) view.findViewById(R.id.no_person_tv);
        changeView = view.findViewById(R.id.change_layout);

        homeDateTv = (TextView) view.findViewById(R.id.home_date);
        wRecyclerView = (CusomSwipeView) view.findViewById(R.id.weekCalendar);
        weekName = (RecyclerView) view.findViewById(R.id.weekName);
        othersGv = (GridView) view.findViewById(R.id.others_gv);

        quickTv = (TextView) view.findViewById(R.id.quick_open_tv);
        // The adapter starts with no list; refreshList fills it when the nearby-people response
        // arrives.
        otherAdapter = new OtherAdapter(getActivity(), null);
        othersGv.setAdapter(otherAdapter);
        // Both calls come after every findViewById, so the handlers and adapters they set up
        // attach to views that have already been looked up.
        listener();
        initview();

        // The first request always uses pageNo 1, since the field starts at 1 and nothing has
        // changed it yet.
        NearFriendParamEntity nearFriendParamEntity = new NearFriendParamEntity();
        nearFriendParamEntity.setPageNo(pageNo + "");
        nearFriendParamEntity.setComId(BaseActivity.comId);
        getNearFriend(getJsonFormObject(nearFriendParamEntity));
        stepSettingReceiver = new StepSettingReceiver();
        // Registered on the hosting activity, so onDestroy has to unregister it from that same
        // activity.
        getActivity().registerReceiver(stepSettingReceiver, new IntentFilter("STEP_SETTING_CHANGE"));
        // Sensor.TYPE_STEP_COUNTER is the hardware step counter; the returned value decides in
        // saveStepSetting whether the settings are saved locally only or sent to the server first.
        sensor = registerEventListener(getActivity(),0,Sensor.TYPE_STEP_COUNTER);
        return view;
    }

    private void listener() {
        quickTv.setOnClickListener(this);
        changeView.setOnClickListener(this);
        // Each tap flips the calendar panel between shown and hidden and swaps the arrow icon to
        // match.
        ll_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_calendar.getVisibility() == View.VISIBLE) {
                    ll_calendar.setVisibility(View.GONE);
                    iv_rq_jt.setImageResource(R.drawable.jb_gr_rq_x);
                } else {
                    ll_calendar.setVisibility(View.VISIBLE);
                    iv_rq_jt.setImageResource(R.drawable.jb_gr_rq_s);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            getActivity().unregisterReceiver(stepSettingReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initview() {
        // curDate, homeDate, requestDay and curentDay all start at the moment the view is built;
        // homeDate alone uses the spaced format shown in the header.
        curDate = new DateTime();
        homeDate = curDate.toString("yyyy-MM-dd").replace("-", " - ");
        homeDateTv.setText(homeDate);
        requestDay = curDate.toString("yyyy-MM-dd");
        curentDay = curDate.toString("yyyy-MM-dd");
        listDay = new ArrayList<>();
        listWeek = new ArrayList<>();
        InitDay(listDay);
        InitWeek(listWeek);
        // Seven columns, so each row of the grid holds one week in the same Monday-first order as
        // listWeek and listDay.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7);
        wRecyclerView.setLayoutManager(gridLayoutManager);
        GridLayoutManager gridLayoutManagern = new GridLayoutManager(getActivity(), 7);
        weekName.setLayoutManager(gridLayoutManagern);
        wAdapter = new KqWeekHoriScrollAdapter(getActivity(), listDay);
        nAdapter = new KqNameHoriScrollAdapter(getActivity(), listWeek, listDay);
        wRecyclerView.setAdapter(wAdapter);
        weekName.setAdapter(nAdapter);
        wAdapter.setKqWeekOnItemClickLitener(new KqWeekHoriScrollAdapter.OnKqWeekItemClickLitener() {
            @Override
            public void onKqWeekItemClick(View view, int position) {
                int lengthMonth = listDay.size();
                if (lengthMonth > 0) {
                    DateTime dateTime = listDay.get(position).getDay_date();
                    requestDay = dateTime.toString("yyyy-MM-dd");
                    boolean isAfterNow = dateTime.isAfterNow();
                    if (!isAfterNow) {
                        // All flags are cleared before the clicked entry is set, so exactly one
                        // day in the strip is marked as current.
                        for (BaseDate date : listDay) {
                            date.setCurDate(false);
                        }
                        listDay.get(position).setCurDate(true);
                        homeDate = dateTime.toString("yyyy-MM-dd").replace("-", " - ");
                        homeDateTv.setText(homeDate);
                        wAdapter.notifyDataSetChanged();
                        nAdapter.setListDay(listDay);
                        nAdapter.notifyDataSetChanged();

                        // steps_by_day holds a JSON array of DayStepEntity. Unparseable text and a
                        // null parse result both turn into an empty list, so a missing preference
                        // only takes the history-only branch.
                        String stepsByDay = PreferenceUtil.getSharedPreference("steps_by_day", "");
                        Gson gson = new Gson();
                        try {
                            List<DayStepEntity> dayStepEntityList;
                            try {
                                dayStepEntityList = gson.fromJson(stepsByDay, new TypeToken<ArrayList<DayStepEntity>>() {
                                }.getType());
                            } catch (Exception e) {
                                dayStepEntityList = new ArrayList<>();
                            }
                            if (dayStepEntityList == null) {
                                dayStepEntityList = new ArrayList<>();
                            }
                            if (dayStepEntityList.size() > 0) {
                                stepCountTv.setText("0");
                                int steps = 0;
                                for (int i = 0; i < dayStepEntityList.size(); i++) {
                                    // Stored days are compared as yyyyMMdd, so the dashes are
                                    // stripped from the clicked date; if several entries match,
                                    // the last one wins.
                                    if (dayStepEntityList.get(i).getDay().equals(dateTime.toString("yyyy-MM-dd").replace("-", ""))) {
                                        steps = dayStepEntityList.get(i).getStepCount();
                                    }
                                }
                                // Shows whichever is larger, the stored day count or
                                // getHistoryStepsByDate for the same yyyyMMdd key. For example,
                                // stored 3200 and history 4100 shows 4100, while stored 5000 and
                                // history 4100 shows 5000.
                                int oldSteps = getHistoryStepsByDate(dateTime.toString("yyyy-MM-dd").replace("-",""));
                                if (oldSteps > steps) {
                                    stepCountTv.setText(oldSteps + "");
                                } else {
                                    stepCountTv.setText(steps + "");
                                }
                            } else {
                                int oldSteps = getHistoryStepsByDate(dateTime.toString("yyyy-MM-dd").replace("-",""));
                                stepCountTv.setText(oldSteps + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Direction 0 steps back a week and direction 1 steps forward. Both scroll methods change
        // listDay in place, so the week adapter is notified and the name adapter is given the same
        // list again.
        wRecyclerView.setRemoveListener(new CusomSwipeView.RemoveListener() {
            @Override
            public void removeItem(int direction) {
                if (direction == 0) {//左滑
                    leftScroll(listDay);
                    wAdapter.notifyDataSetChanged();
                    nAdapter.setListDay(listDay);
                    nAdapter.notifyDataSetChanged();
                } else if (direction == 1) {//右滑
                    rightScroll(listDay);
                    wAdapter.notifyDataSetChanged();
                    nAdapter.setListDay(listDay);
                    nAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Labels are added Monday to Sunday, matching the order InitDay uses for dates.
     */
    public void InitWeek(List<String> listweek1) {

        listweek1.add(getString(R.string.week_monday));
        listweek1.add(getString(R.string.week_tuesday));
        listweek1.add(getString(R.string.week_wednesday));
        listweek1.add(getString(R.string.week_thurday));
        listweek1.add(getString(R.string.week_friday));
        listweek1.add(getString(R.string.week_saturday));
        listweek1.add(getString(R.string.week_sunday));
    }

    /**
     * Builds the week that contains today, Monday to Sunday, with Joda's getDayOfWeek counting
     * Monday as 1 and Sunday as 7. On a Thursday it returns 4, so num is 3: cur moves back three
     * days to Monday, and index 3 (Thursday) is flagged as current.
     */
    public void InitDay(List<BaseDate> listday1) {
        BaseDate bm;
        //得到当前星期几
        DateTime cur = new DateTime();
        int curWeekDay = cur.getDayOfWeek();
        // The Monday branch gives the same result as the general branch with num 0: the week
        // starts today and index 0 is flagged.
        if (curWeekDay == 1) {
            for (int i = 0; i < 7; i++) {
                bm = new BaseDate();
                if (i == 0) {
                    bm.setCurDate(true);
                } else {
                    bm.setCurDate(false);
                }
                bm.setDay_date(cur);
                bm.setDay_num(cur.getDayOfMonth());
                listday1.add(bm);
                cur = cur.plusDays(1);
            }
        } else {
            int num = curWeekDay - 1;
            cur = cur.minusDays(num);
            for (int i = 0; i < 7; i++) {
                bm = new BaseDate();
                if (i == num) {
                    bm.setCurDate(true);
                } else {
                    bm.setCurDate(false);
                }
                bm.setDay_date(cur);
                bm.setDay_num(cur.getDayOfMonth());
                listday1.add(bm);
                cur = cur.plusDays(1);
            }
        }
    }

    /**
     * Shifts every entry forward seven days. An entry is flagged as current only if its new date
     * matches homeDate, so the highlight follows the selected date and vanishes when that date is
     * off-screen.
     */
    public void rightScroll(List<BaseDate> listday) {
        int lastDay = listday.get(listday.size() - 1).getDay_date().dayOfYear().get();
        DateTime cur = new DateTime();
        int curDay = cur.dayOfYear().get();
        // Moves forward a week only while the last shown day is before today's date, so
        // paging stops at the week containing today.
        if (listday.get(listday.size() - 1).getDay_date().toLocalDate().isBefore(cur.toLocalDate())) {
            int len = listday.size();
            for (int i = 0; i < len; i++) {
                BaseDate bd = listday.get(i);
                DateTime dateTime = bd.getDay_date().plusDays(7);
                String curTime = dateTime.toString("yyyy-MM-dd").replace("-", " - ");
                bd.setDay_date(dateTime);
                if (curTime.equals(homeDate)) {
                    bd.setCurDate(true);
                } else {
                    bd.setCurDate(false);
                }
                bd.setDay_num(dateTime.getDayOfMonth());
            }
        }
    }

    /**
     * Mirror of rightScroll: shifts every entry back seven days and rechecks each one against
     * homeDate.
     */
    public void leftScroll(List<BaseDate> listday) {
        int firstDay = listday.get(0).getDay_date().dayOfYear().get();
        DateTime cur = new DateTime();
        int curDay = cur.dayOfYear().get();
        // Moves back a week while the first shown day is fewer than 30 days before today.
        // With today at day 100, a week starting on day 72 (28 back) moves to 65; from 65 (35
        // back) it goes no further.
        if (listday.get(0).getDay_date().toLocalDate().isAfter(cur.toLocalDate().minusDays(30))) {
            int len = listday.size();
            for (int i = 0; i < len; i++) {
                BaseDate bd = listday.get(i);
                DateTime dateTime = bd.getDay_date().minusDays(7);
                String curTime = dateTime.toString("yyyy-MM-dd").replace("-", " - ");
                bd.setDay_date(dateTime);
                if (curTime.equals(homeDate)) {
                    bd.setCurDate(true);
                } else {
                    bd.setCurDate(false);
                }
                bd.setDay_num(dateTime.getDayOfMonth());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Quick open turns on the step, rank and department-rank flags and turns off the disturb
        // flag for the current WorkID.
        if (v == quickTv) {
            StepSetting stepSetting = new StepSetting();
            stepSetting.setIsRank("1");
            stepSetting.setIsDisturb("0");
            stepSetting.setIsStep("1");
            stepSetting.setIsRankDept("1");
            stepSetting.setUserId(BaseActivity.WorkID);
            saveStepSetting(getJsonFormObject(stepSetting));
        } else if (v == changeView) {
            // The quick-open button is disabled while the next batch loads; the error and response
            // callbacks of getNearFriend both enable it again.
            quickTv.setEnabled(false);
            NearFriendParamEntity nearFriendParamEntity = new NearFriendParamEntity();
            // pageNo is raised before the request, so each tap asks for the next page; an empty
            // page makes getNearFriend start again from page 1.
            pageNo++;
            nearFriendParamEntity.setPageNo(pageNo + "");
            nearFriendParamEntity.setComId(BaseActivity.comId);
            getNearFriend(getJsonFormObject(nearFriendParamEntity));
        }
    }

    /**
     * Both branches end the same way: a STEP_SETTING_CHANGE broadcast, the three step flags set to
     * true for WorkID, and a start of StepCounter_MainActivity. Without a sensor this happens at
     * once; with one it happens only after the server reports success.
     */
    private void saveStepSetting(String params) {
        if (sensor == null) {
            getActivity().sendBroadcast(new Intent("STEP_SETTING_CHANGE"));
            PreferenceUtil.setSharedPreference("step_isopen" + BaseActivity.WorkID, true);
            PreferenceUtil.setSharedPreference("step_join" + BaseActivity.WorkID, true);
            PreferenceUtil.setSharedPreference("step_joinunit" + BaseActivity.WorkID, true);
            startActivity(new Intent(getActivity(), StepCounter_MainActivity.class));
        } else {
            try {
                // The endpoint is the IP and PORT preferences joined directly to the API path; the
                // defaults are used when those preferences are unset.
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.MODIFY_STEPSTTING)
                        .postJson(params).execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call
                            call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request
                            request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        // A non-2xx HTTP response does nothing here: no flags change and no
                        // message is shown.
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            BaseEntity result;
                            try {
                                result = gson.fromJson(t, BaseEntity.class);
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), "服务器返回数据异常");
                                return;
                            }
                            // Gson returns null for empty input, so an empty body reaches this
                            // check rather than the catch.
                            if (result == null) {
                                Toast.makeText(getActivity(), "服务器返回数据异常");
                                return;
                            }
                            // Only a successful result changes the flags and opens the main
                            // activity; otherwise the server's hint text is shown.
                            if (result.isSuccessful()) {
                                getActivity().sendBroadcast(new Intent("STEP_SETTING_CHANGE"));
                                PreferenceUtil.setSharedPreference("step_isopen" + BaseActivity.WorkID, true);
                                PreferenceUtil.setSharedPreference("step_join" + BaseActivity.WorkID, true);
                                PreferenceUtil.setSharedPreference("step_joinunit" + BaseActivity.WorkID, true);
                                startActivity(new Intent(getActivity(), StepCounter_MainActivity.class));
                            } else {
                                Toast.makeText(getActivity(), result.getResultHint()).show();
                            }
                        }
                    }
                });
            } catch (Exception e) {

            }
        }
    }


    /**
     * Called by the base class. It asks for today's ranking as yyyyMMdd, using the current pageNo
     * and a page size of 20, then hands the same date to getRankingList for the local fallback.
     */
    @Override
    protected void uploadFinish() {
        StepListParamEntity stepListParamEntity = new StepListParamEntity();
        stepListParamEntity.setUserId(BaseActivity.WorkID);
        Calendar calendar = Calendar.getInstance(); //得到当前日历
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        time = sdf.format(calendar.getTime());
        stepListParamEntity.setStepTime(time);
        stepListParamEntity.setComId(BaseActivity.comId);
        stepListParamEntity.setPageNo(pageNo + "");
        stepListParamEntity.setPageSize(20 + "");

        // A joined user gets type "0" and a unit-only join gets "2". With neither flag set, the
        // earlier curRankingType is kept, and the line after the branch sends whichever value
        // curRankingType holds.
        if (isJoin) {
            curRankingType = "0";
            stepListParamEntity.setRankType("0");
        } else if (!isJoin && isJoinUnit) {
            curRankingType = "2";
            stepListParamEntity.setRankType("2");
        }
        stepListParamEntity.setRankType(curRankingType);
        getRankingList(getJsonFormObject(stepListParamEntity), time);
    }


    /**
     * Posts the paging request for nearby people and fills the grid. The change view and the
     * constructor path both call it, and it calls itself once more when a later page is empty.
     */
    private void getNearFriend(String params) {
        try {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.FRIEND_RANKINGLIST)
                    .postJson(params).execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call
                        call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    quickTv.setEnabled(true);
                }

                @Override
                public void onResponse(boolean isFromCache, String t, Request
                        request, Response response) {
                    super.onResponse(isFromCache, t, request, response);
                    quickTv.setEnabled(true);
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        NearFriendEntity result;
                        try {
                            result = gson.fromJson(t, NearFriendEntity.class);
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "服务器返回数据异常");
                            return;
                        }
                        if (result == null) {
                            Toast.makeText(getActivity(), "服务器返回数据异常");
                            return;
                        }
                        if (result.isSuccessful()) {
                            List<NearFriendEntity.ResultValueBean.RankUserListBean> beanList = result.getResultValue().getRankUserList();
                            // On page 1, an empty or null list hides the grid and shows the
                            // no-person text. On a later page, an empty list sets pageNo back to 1
                            // and requests again, so repeated taps cycle through the pages.
                            if (pageNo <= 1) {
                                if (beanList == null || beanList.isEmpty()) {
                                    othersLayout.setVisibility(View.GONE);
                                    noPersonTv.setVisibility(View.VISIBLE);
                                } else {
                                    othersLayout.setVisibility(View.VISIBLE);
                                    noPersonTv.setVisibility(View.GONE);
                                    otherAdapter.refreshList(beanList);
                                }
                            } else {
                                if (beanList == null || beanList.isEmpty()) {
                                    pageNo = 1;
                                    NearFriendParamEntity nearFriendParamEntity = new NearFriendParamEntity();
                                    nearFriendParamEntity.setPageNo(pageNo + "");
                                    nearFriendParamEntity.setComId(BaseActivity.comId);
                                    getNearFriend(getJsonFormObject(nearFriendParamEntity));
                                    return;
                                } else {
                                    othersLayout.setVisibility(View.VISIBLE);
                                    noPersonTv.setVisibility(View.GONE);
                                    otherAdapter.refreshList(beanList);
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), result.getResultHint());
                        }
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * date is the yyyyMMdd day that was requested; it serves as the key for getHistoryStepsByDate
     * when the server has no steps for it.
     */
    private void getRankingList(String params, String date) {
        try {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.STEPS_RANKING)
                    .postJson(params).execute(new StringCallback() {
                @Override
                public void onError(boolean isFromCache, Call
                        call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                }

                @Override
                public void onResponse(boolean isFromCache, String t, Request
                        request, Response response) {
                    super.onResponse(isFromCache, t, request, response);
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        RankingListEntity result;
                        try {
                            result = gson.fromJson(t, RankingListEntity.class);
                            // Only page 1 replaces bean. A missing, empty or "0" step count is
                            // filled from local history, with distance at 70 cm per step.
                            if (pageNo == 1) {
                                bean = result.getResultValue().getStepInfo();
                                if (bean == null || bean.getStepCount().equals("") || bean.getStepCount().equals("0")) {
                                    int oldSteps = getHistoryStepsByDate(date);
                                    if (bean == null) {
                                        bean = new RankingListEntity.ResultValueBean.StepInfoBean();
                                    }
                                    bean.setStepCount(oldSteps + "");
                                    // For example, 2000 steps gives 1400 m, which is at least 1000
                                    // and is formatted as "1.4km"; 1000 steps gives 700 m, which
                                    // is shown as "700m" using integer division.
                                    float metres = ((float) (oldSteps * 70)) / 100;
                                    DecimalFormat decimalFormat = new DecimalFormat(".0");
                                    if (metres >= 1000) {
                                        String p = decimalFormat.format(metres / 1000) + "km";
                                        bean.setKilometre(p);
                                    } else {
                                        int wholeMetres = oldSteps * 70 / 100;
                                        bean.setKilometre(wholeMetres + "m");
                                    }
                                }
                            }
                            // Setting the text inside the try means any failure in parsing or
                            // filling bean ends in the data-error toast instead of an uncaught
                            // exception.
                            stepCountTv.setText(bean.getStepCount());
                            kilometer.setText(bean.getKilometre());
                        } catch (Exception e) {
                            Toast.makeText(getActivity(), "服务器返回数据异常").show();
                            return;
                        }
                        // A null result has already been dereferenced inside the try, so that case
                        // ends in the catch before this check is reached.
                        if (result == null) {
                            Toast.makeText(getActivity(), "服务器返回数据异常").show();
                            return;
                        }
                        // A parsed but unsuccessful result shows the server's hint after the step
                        // and distance text have already been set.
                        if (!result.isSuccessful()) {
                            Toast.makeText(getActivity(), result.getResultHint()).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
        }

    }


    /**
     * Listens for the STEP_SETTING_CHANGE broadcast that saveStepSetting sends. Only the
     * step_isopen flag decides the outcome: when it is false the hosting activity is closed; the
     * two join values are read but never used.
     */
    class StepSettingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("STEP_SETTING_CHANGE")) {
                boolean isOpen = PreferenceUtil.getSharedPreference("step_isopen" + BaseActivity.WorkID, false);
                boolean isJoin = PreferenceUtil.getSharedPreference("step_join" + BaseActivity.WorkID, false);
                boolean isJoinUnit = PreferenceUtil.getSharedPreference("step_joinunit" + BaseActivity.WorkID, false);
                if (!isOpen) {
                    // getActivity returns null once the fragment is detached, so the finish call
                    // is guarded.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        }
    }


}
