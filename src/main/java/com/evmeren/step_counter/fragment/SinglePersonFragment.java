/*
 * Shows a paged ranking of step counts for one day in a pull-to-refresh list. View creation, pull
 * refresh, load more, the base class's upload hook and three broadcasts each build a step-list
 * request and send it through getRankingList, which posts it as JSON and rebuilds the shared row
 * list when the answer arrives. The fields time, pageNo and curRankingType carry the current day,
 * page and ranking type between these paths, while isRefush and isLoadMore record which list
 * gesture is waiting for a reply. Receivers registered in onCreateView are unregistered in
 * onDestroy.
 */
package com.evmeren.step_counter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.adapter.RankingAdapter;
import com.evmeren.step_counter.entity.PraiseParamEntity;
import com.evmeren.step_counter.entity.RankingEntity;
import com.evmeren.step_counter.entity.RankingListEntity;
import com.evmeren.step_counter.entity.StepListParamEntity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;

/**
 * @Description:排行榜 单人Fragment
 */

public class SinglePersonFragment extends BaseStepFragment implements XListView.IXListViewListener {

    /**
     * Page size as a string, sent as is in each request and parsed back to 20 to tell whether the
     * last page has arrived.
     */
    private static final String pageSize = "20";
    /**
     * Day of the ranking as yyyyMMdd, sent as stepTime and used for the local step fallback; a
     * DATE_CHANGE broadcast replaces it.
     */
    private String time;
    private boolean isJoin;
    private boolean isJoinUnit;
    private View view;
    private TextView tishi;
    private XListView rankingXlv;
    /**
     * One-based page number; it is reset to 1 by refresh, first load and each broadcast, and
     * raised by load more.
     */
    private int pageNo = 1;
    private RankingAdapter rankingAdapter;
    /**
     * Row list handed to the adapter and rebuilt in place on every reply: cleared on page 1,
     * appended to on later pages.
     */
    private List<RankingEntity> list = new ArrayList<>();
    /**
     * Set while a pull refresh request is in flight; with isLoadMore it keeps onRefresh from
     * starting a second request and tells the callbacks which indicator to stop.
     */
    private boolean isRefush = false;
    private boolean isLoadMore = false;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
    private RankingReceiver rankingReceiver;
    private StepSettingReceiver stepSettingReceiver;
    /**
     * Ranking type sent as rankType; the code uses "0", "1" and "2", where "2" adds one extra row
     * on the first page.
     */
    private String curRankingType = "0";
    private PraiseParamEntity praiseParam;
    /**
     * Epoch milliseconds of the ranking day, handed to the adapter once when the view is built.
     */
    private long millions;

    /**
     * Turns a "yyyy-MM-dd hh:mm:ss" timestamp into the yyyyMMdd day string and its epoch
     * milliseconds, both stored in the arguments; a null timestamp uses the current moment. For
     * example "2020-03-05 10:00:00" gives time "20200305".
     */
    public static SinglePersonFragment newInstance(String re_time) {
        SinglePersonFragment fragment = new SinglePersonFragment();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String timeText;
        long millions;
        if (re_time != null) {
            Date date = null;
            try {
                date = sdf1.parse(re_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            millions = calendar.getTimeInMillis();
            timeText = sdf.format(date);
        } else {
            Calendar calendar = Calendar.getInstance();
            millions = calendar.getTimeInMillis();
            timeText = sdf.format(calendar.getTime());
        }
        Bundle args = new Bundle();
        args.putString("time", timeText);
        args.putLong("millions", millions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present only when the fragment was made by newInstance; otherwise time
        // stays null and millions 0.
        if (getArguments() != null) {
            time = getArguments().getString("time");
            millions = getArguments().getLong("millions");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Join flags are stored per user, so the preference key has the work id appended; they
        // decide the rank type later in uploadFinish.
        isJoin = PreferenceUtil.getSharedPreference("step_join" + BaseActivity.WorkID, false);
        isJoinUnit = PreferenceUtil.getSharedPreference("step_joinunit" + BaseActivity.WorkID, false);
        view = inflater.inflate(R.layout.activity_ranking, container, false);

        tishi = (TextView) view.findViewById(R.id.jb_tv_tishi);
        rankingXlv = (XListView) view.findViewById(R.id.ranking_xlv);
        // Both gestures start enabled; each reply switches load more off when its page holds fewer
        // than pageSize entries.
        rankingXlv.setPullLoadEnable(true);
        rankingXlv.setPullRefreshEnable(true);
        rankingXlv.setXListViewListener(this);
        rankingXlv.setRefreshTime(dateFormat.format(new Date()));
        // Identity of the current user, given to the adapter for its praise requests.
        praiseParam = new PraiseParamEntity();
        praiseParam.setDzPersonId(BaseActivity.WorkID);
        praiseParam.setDzPersonCompany(BaseActivity.comName);
        praiseParam.setDzPersonDept(BaseActivity.depName);
        praiseParam.setDzPersonName(BaseActivity.userName);
        rankingAdapter = new RankingAdapter(getActivity(), list, praiseParam, millions);
        rankingXlv.setAdapter(rankingAdapter);

        if (rankingReceiver == null) {
            rankingReceiver = new RankingReceiver();
        }
        if (stepSettingReceiver == null) {
            stepSettingReceiver = new StepSettingReceiver();
        }
        // The same settings receiver takes two actions, so onReceive below branches on the action
        // string.
        getActivity().registerReceiver(rankingReceiver, new IntentFilter("CHANGE_RANKINGLIST"));
        getActivity().registerReceiver(stepSettingReceiver, new IntentFilter("STEP_SETTING_CHANGE"));
        getActivity().registerReceiver(stepSettingReceiver, new IntentFilter("DATE_CHANGE"));
        registerEventListener(getActivity(), 0, Sensor.TYPE_STEP_COUNTER);
        // The first request always asks for page 1 with the current rank type, which starts as
        // "0".
        pageNo = 1;
        StepListParamEntity stepListParamEntity = new StepListParamEntity();
        stepListParamEntity.setUserId(BaseActivity.WorkID);
        stepListParamEntity.setStepTime(time);
        stepListParamEntity.setRankType(curRankingType);
        stepListParamEntity.setComId(BaseActivity.comId);
        stepListParamEntity.setPageNo(pageNo + "");
        stepListParamEntity.setPageSize(pageSize);
        getRankingList(getJsonFormObject(stepListParamEntity), time);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void uploadFinish() {
        // Unlike refresh, this keeps the current pageNo rather than resetting it.
        StepListParamEntity stepListParamEntity = new StepListParamEntity();
        stepListParamEntity.setUserId(BaseActivity.WorkID);
        stepListParamEntity.setStepTime(time);
        stepListParamEntity.setComId(BaseActivity.comId);
        stepListParamEntity.setPageNo(pageNo + "");
        stepListParamEntity.setPageSize(pageSize);
        // Joining individually wins: type "0". Joining only by unit gives "1". With neither,
        // curRankingType keeps its last value.
        if (isJoin) {
            curRankingType = "0";
            stepListParamEntity.setRankType("0");
        } else if (!isJoin && isJoinUnit) {
            curRankingType = "1";
            stepListParamEntity.setRankType("1");
        }
        stepListParamEntity.setRankType(curRankingType);
        getRankingList(getJsonFormObject(stepListParamEntity), time);
    }

    @Override
    public void onRefresh() {
        // A second refresh while any request is pending only stops the spinner, so two replies
        // never race over the shared list.
        if (!isRefush && !isLoadMore) {
            registerEventListener(getActivity(), 0, Sensor.TYPE_STEP_COUNTER);
            isRefush = true;
            pageNo = 1;
            StepListParamEntity stepListParamEntity = new StepListParamEntity();
            stepListParamEntity.setUserId(BaseActivity.WorkID);
            stepListParamEntity.setStepTime(time);
            stepListParamEntity.setRankType(curRankingType);
            stepListParamEntity.setComId(BaseActivity.comId);
            stepListParamEntity.setPageNo(pageNo + "");
            stepListParamEntity.setPageSize(pageSize);
            getRankingList(getJsonFormObject(stepListParamEntity), time);
        } else {
            rankingXlv.stopRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // No in-flight check here; pageNo rises before the request and onError lowers it again on
        // failure.
        isLoadMore = true;
        pageNo++;
        StepListParamEntity stepListParamEntity = new StepListParamEntity();
        stepListParamEntity.setUserId(BaseActivity.WorkID);
        stepListParamEntity.setStepTime(time);
        stepListParamEntity.setRankType(curRankingType);
        stepListParamEntity.setComId(BaseActivity.comId);
        stepListParamEntity.setPageNo(pageNo + "");
        stepListParamEntity.setPageSize(pageSize);
        getRankingList(getJsonFormObject(stepListParamEntity), time);
    }

    /**
     * Posts params to the ranking endpoint built from the stored IP and PORT preferences, with
     * defaults when unset. The date argument is the day the request was made for, captured so the
     * local fallback reads that day even if time changes before the reply arrives.
     */
    private void getRankingList(String params, final String date) {
        try {
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                            PreferenceUtil.getSharedPreference("PORT", "8081") +
                            HttpAPI.STEPS_RANKING)
                    .postJson(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache,
                                            Call call,
                                            @Nullable Response response,
                                            @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // Only one indicator is stopped, refresh taking precedence, matching
                            // the flag that the triggering gesture set.
                            if (isRefush) {
                                isRefush = false;
                                rankingXlv.stopRefresh();
                            } else if (isLoadMore) {
                                isLoadMore = false;
                                rankingXlv.stopLoadMore();
                                // the failed page is asked for again by the next load more
                                pageNo--;
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache,
                                               String t,
                                               Request request,
                                               Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            // The indicator is stopped before parsing so it clears even when the
                            // body cannot be read.
                            if (isRefush) {
                                isRefush = false;
                                rankingXlv.stopRefresh();
                            } else if (isLoadMore) {
                                isLoadMore = false;
                                rankingXlv.stopLoadMore();
                            }
                            // Only an HTTP success is parsed; other statuses leave the list as it
                            // was, with no message.
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                RankingListEntity result;
                                try {
                                    result = gson.fromJson(t, RankingListEntity.class);

                                    // Page 1 rebuilds the list from scratch: a type 0 row with the
                                    // user's own step info, then a type 1 row, then the ranking
                                    // entries.
                                    if (pageNo == 1) {
                                        list.clear();
                                        RankingEntity entity = new RankingEntity(0);
                                        RankingListEntity.ResultValueBean.StepInfoBean bean = result.getResultValue().getStepInfo();
                                        // no steps from the server: fall back to locally recorded steps
                                        if (bean == null || bean.getStepCount().equals("") || bean.getStepCount()
                                                                                                  .equals("0")) {
                                            // Local steps stand in when the server has none. The
                                            // distance uses 70 cm per step: 2000 steps give 1400.0
                                            // m, shown as "1.4km"; 500 steps give 350.0 m, shown
                                            // as "350m".
                                            int oldSteps = getHistoryStepsByDate(date);
                                            if (bean == null) {
                                                bean = new RankingListEntity.ResultValueBean.StepInfoBean();
                                            }
                                            bean.setStepCount(oldSteps + "");
                                            float metres = oldSteps * 70 / 100f;
                                            // The ".0" pattern keeps one decimal; metres is at
                                            // least 1000 here, so the kilometre value is never
                                            // below 1.
                                            DecimalFormat decimalFormat = new DecimalFormat(".0");
                                            if (metres >= 1000) {
                                                String p = decimalFormat.format(metres / 1000) + "km";
                                                bean.setKilometre(p);
                                            } else {
                                                int wholeMetres = oldSteps * 70 / 100;
                                                bean.setKilometre(wholeMetres + "m");
                                            }
                                        }
                                        entity.setData(bean);
                                        list.add(entity);
                                        RankingEntity lineEntity = new RankingEntity(1);
                                        list.add(lineEntity);
                                    }
                                    List<RankingListEntity.ResultValueBean.StepInfoListBean> infoList = result.getResultValue()
                                                                                                              .getStepInfoList();
                                    if (infoList != null && infoList.size() > 0) {
                                        for (int i = 0; i < infoList.size(); i++) {
                                            // Each ranking entry becomes a type 3 row, appended
                                            // after any rows already loaded by earlier pages.
                                            RankingEntity item = new RankingEntity(3);
                                            item.setData(infoList.get(i));
                                            list.add(item);
                                        }
                                    }
                                    // For rank type "2" the first page also ends with a type 2
                                    // row.
                                    if (pageNo == 1 && curRankingType.equals("2")) {
                                        RankingEntity noDataRow = new RankingEntity(2);
                                        list.add(noDataRow);
                                    }
                                    rankingAdapter.refreshList(list);
                                    // A page shorter than pageSize is taken as the last one, so
                                    // load more is turned off; a full page turns it back on.
                                    if (infoList.size() < Integer.parseInt(pageSize)) {
                                        rankingXlv.setPullLoadEnable(false);
                                    } else {
                                        rankingXlv.setPullLoadEnable(true);
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), "服务器返回数据异常")
                                         .show();
                                    return;
                                }
                                // The business flag is checked after rows are shown, so a reply
                                // marked unsuccessful still updates the list and then shows its
                                // hint.
                                if (!result.isSuccessful()) {
                                    Toast.makeText(getActivity(), result.getResultHint())
                                         .show();
                                }
                            }
                        }
                    });
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so it is caught here.
        try {
            getActivity().unregisterReceiver(rankingReceiver);
            getActivity().unregisterReceiver(stepSettingReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the ranking type from the broadcast's rankingType extra and reloads from page 1;
     * the new type is kept for later refreshes and pages.
     */
    class RankingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()
                      .equals("CHANGE_RANKINGLIST")) {
                String rankingType = intent.getStringExtra("rankingType");
                curRankingType = rankingType;
                StepListParamEntity stepListParamEntity = new StepListParamEntity();
                stepListParamEntity.setUserId(BaseActivity.WorkID);
                stepListParamEntity.setStepTime(time);
                stepListParamEntity.setComId(BaseActivity.comId);
                pageNo = 1;
                stepListParamEntity.setPageNo(pageNo + "");
                stepListParamEntity.setPageSize(pageSize);
                stepListParamEntity.setRankType(rankingType);
                getRankingList(getJsonFormObject(stepListParamEntity), time);
            }
        }
    }

    /**
     * Reacts to settings changes by closing the screen or reloading under a new rank type, and to
     * day changes by reloading that day's ranking.
     */
    class StepSettingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction()
                      .equals("STEP_SETTING_CHANGE")) {
                // Current settings are read fresh from preferences; this local isJoinUnit shadows
                // the field, which keeps the value read in onCreateView.
                boolean isOpen = PreferenceUtil.getSharedPreference("step_isopen" + BaseActivity.WorkID, false);
                boolean isJoinChange = PreferenceUtil.getSharedPreference("step_join" + BaseActivity.WorkID, false);
                boolean isJoinUnit = PreferenceUtil.getSharedPreference("step_joinunit" + BaseActivity.WorkID, false);
                if (!isOpen && getActivity() != null) {
                    getActivity().finish();
                }
                // Reloads only when the individual join flag really changed and the screen is
                // closed or some join flag is set. Example: isJoin going false to true with the
                // unit flag false and the screen open does not reload; with the unit flag true it
                // reloads as type "0".
                if ((!isOpen || isJoin || isJoinUnit) && isJoin != isJoinChange) {
                    rankingAdapter.setFirst(true);
                    isJoin = isJoinChange;
                    uploadFinish();
                }
            } else if (intent.getAction()
                             .equals("DATE_CHANGE")) {
                // The new day string becomes time for this and later requests, and the
                // serializable Joda DateTime is passed to the adapter; millions is not updated.
                String newDate = intent.getStringExtra("newdate");
                DateTime dateTime = (DateTime) intent.getSerializableExtra("dateTime");
                time = newDate;
                StepListParamEntity stepListParamEntity = new StepListParamEntity();
                stepListParamEntity.setUserId(BaseActivity.WorkID);
                stepListParamEntity.setStepTime(time);
                stepListParamEntity.setComId(BaseActivity.comId);
                pageNo = 1;
                stepListParamEntity.setPageNo(pageNo + "");
                stepListParamEntity.setPageSize(pageSize);
                stepListParamEntity.setRankType(curRankingType);
                rankingAdapter.setClickedDate(dateTime);
                getRankingList(getJsonFormObject(stepListParamEntity), time);
            }
        }
    }
}
