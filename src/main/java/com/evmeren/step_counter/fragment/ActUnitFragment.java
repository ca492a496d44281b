/*
 * Shows one of two ranking lists for an activity in a single pull-to-refresh list: the units
 * taking part, or a second ranking board, chosen by two tab labels. The tabs set unitType, and
 * every load goes through getData, which builds a paged query from the activity entity and sends
 * it to the endpoint for that type. The callbacks parse the reply with Gson and fill the matching
 * adapter. Both tabs share pageNum: a refresh or a tab switch resets it to 1 and load more raises
 * it, so page 1 replaces the list while later pages are appended.
 */
package com.evmeren.step_counter.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evmeren.step_counter.R;
import com.evmeren.step_counter.adapter.CloudAdapter;
import com.evmeren.step_counter.adapter.UnitOutsAdapter;
import com.evmeren.step_counter.entity.ActListEntity;
import com.evmeren.step_counter.entity.CloudRankingResEntity;
import com.evmeren.step_counter.entity.JoinRankingResEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 活动单位
 */
@SuppressLint("ValidFragment")
public class ActUnitFragment extends Fragment implements XListView.IXListViewListener, View.OnClickListener {
    /**
     * Sent with each request. A page that returns at least this many rows is taken to mean more
     * may follow.
     */
    private static final int PAGESIZE = 20;//每页数据大小
    private static final int TYPE_JOIN = 1;//参与活动单位
    private static final int TYPE_CLOUD = 2;//风云榜
    private int pageNum = 1;//页码
    /**
     * Decides which request getData sends and which adapter gets filled.
     */
    private int unitType = TYPE_JOIN;//默认显示参与活动单位
    /**
     * Used only for the last-refresh label set when the views are built.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
    private TextView joinTv;
    private TextView cloudTv;
    private XListView mListView;
    private UnitOutsAdapter unitOutsAdapter;
    /**
     * Kept across requests so later pages can be appended. After each first page, index 0 holds a
     * header bean of type 1 and the server rows follow it.
     */
    private List<JoinRankingResEntity.ResultValueBean.CanYuRankListBean> canYuRankList;//参与活动列表
    private CloudAdapter cloudAdapter;//风云榜
    /**
     * Also holds the single placeholder row shown for an activity that has not started.
     */
    private List<CloudRankingResEntity.ResultValueBean.FengYunRankListBean> cloudRankList;//风云榜排名列表
    private ActListEntity actListEntity;//活动实体类

    /**
     * The system rebuilds the fragment with this constructor; onCreate takes actListEntity back from
     * the arguments.
     */
    public ActUnitFragment() {
    }

    /**
     * actListEntity must not be null, because getData reads it on every request.
     */
    public ActUnitFragment(ActListEntity data) {
        actListEntity = data;
    }

    /**
     * The entity goes to the constructor for immediate use and into the arguments under "act",
     * where onCreate looks for it.
     */
    public static ActUnitFragment newInstance(ActListEntity act) {
        ActUnitFragment f = new ActUnitFragment(act);
        Bundle args = new Bundle();
        args.putSerializable("act", act);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Replaces what the constructor set, so the arguments win whenever both are present.
            actListEntity = (ActListEntity) getArguments().getSerializable("act");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.act_unit_fragment, container,false);
        initViews(v);
        listener();
        // Both adapters start empty and live as long as the view, so a tab switch only swaps
        // adapters and each one keeps its rows.
        unitOutsAdapter = new UnitOutsAdapter(getActivity(), null);
        cloudAdapter = new CloudAdapter(getActivity(), null);
        mListView.setAdapter(unitOutsAdapter);
        // The first load uses the default join type and page 1.
        getData();
        return v;
    }

    private void initViews(View view) {
        joinTv = (TextView) view.findViewById(R.id.join_tv);
        cloudTv = (TextView) view.findViewById(R.id.cloud_rain_tv);
        mListView = (XListView) view.findViewById(R.id.unit_xlv);
        mListView.setRefreshTime(dateFormat.format(new Date()));
    }

    private void listener() {
        joinTv.setOnClickListener(this);
        cloudTv.setOnClickListener(this);
        mListView.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the response handler clear the list and rebuild its header row.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request is sent. The error handlers lower it again if the load fails.
        pageNum++;
        getData();
    }

    /**
     * 请求数据
     */
    private void getData() {
        if (unitType == TYPE_JOIN) {
            // The filter is itself a JSON string nested as a value, which is why its quotes are
            // escaped twice. With activityId "A1", applyType 2, status 1 and pageNum 3, the result
            // is
            // params={"filter":"{\"activityId\":\"A1\",\"activityApplyType\":\"2\",\"activityStatus\":\"1\",\"activityEtime\":\"\"}","pageIndex":3,"pageSize":20}.
            String param = "params={\"filter\":\"{\\\"activityId\\\":\\\"" + actListEntity.getActivityId()
                    + "\\\",\\\"activityApplyType\\\":\\\"" + actListEntity.getActivityApplyType()
                    + "\\\",\\\"activityStatus\\\":\\\"" + actListEntity.getActivityStatus()
                    + "\\\",\\\"activityEtime\\\":\\\"\\\"}\",\"pageIndex\":" + pageNum + ",\"pageSize\":" + PAGESIZE + "}";
            getJoinRanking(param);
            mListView.setDividerHeight(1);
        } else if (unitType == TYPE_CLOUD) {
            // No request is sent in this case. The list is cut down to one bean of type 2 for the
            // adapter to show as a placeholder. Both pulls are switched off so that neither
            // refresh nor load more can start a request; clicking the join tab turns them back on.
            if (actListEntity.getActivityStatus() == 0) {//待开始的活动时，隐藏风云榜
                if (cloudRankList == null) {
                    cloudRankList = new ArrayList<>();
                }
                cloudRankList.clear();
                CloudRankingResEntity.ResultValueBean.FengYunRankListBean bean = new CloudRankingResEntity.ResultValueBean.FengYunRankListBean();
                bean.setType(2);
                cloudRankList.add(bean);
                mListView.setDividerHeight(0);
                cloudAdapter.refreshList(cloudRankList);
                mListView.setPullLoadEnable(false);
                mListView.setPullRefreshEnable(false);
            } else {
                // Same nested shape as the join query, plus activityStime.
                String param = "params={\"filter\":\"{\\\"activityId\\\":\\\"" + actListEntity.getActivityId()
                        + "\\\",\\\"activityApplyType\\\":\\\"" + actListEntity.getActivityApplyType()
                        + "\\\",\\\"activityStatus\\\":\\\"" + actListEntity.getActivityStatus()
                        + "\\\",\\\"activityStime\\\":\\\"" + actListEntity.getActivityStime()
                        + "\\\",\\\"activityEtime\\\":\\\"\\\"}\",\"pageIndex\":" + pageNum + ",\"pageSize\":" + PAGESIZE + "}";
                getCloudRanking(param);
                mListView.setDividerHeight(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A null tag marks a tab as not selected, so clicking the active tab does nothing. At
        // start neither tab carries a tag, so the first click on either tab reloads it.
        if (v == joinTv) {
            // Done before the tag check, which undoes the locked state set for an activity that
            // has not started. If the last page comes back short, the response handler switches
            // load more off again.
            mListView.setPullLoadEnable(true);
            mListView.setPullRefreshEnable(true);
            Object tag = joinTv.getTag();
            if (tag == null) {
                unitType = TYPE_JOIN;
                joinTv.setTag("checked");
                cloudTv.setTag(null);
                joinTv.setTextColor(Color.parseColor("#009afc"));
                cloudTv.setTextColor(Color.parseColor("#999999"));
                pageNum = 1;
                getData();
                // getData only starts the request, so the adapter is attached before the rows
                // arrive. The callback then fills the adapter that is now showing.
                mListView.setAdapter(unitOutsAdapter);
            }
        } else if (v == cloudTv) {
            Object tag = cloudTv.getTag();
            if (tag == null) {
                unitType = TYPE_CLOUD;
                cloudTv.setTag("checked");
                joinTv.setTag(null);
                cloudTv.setTextColor(Color.parseColor("#009afc"));
                joinTv.setTextColor(Color.parseColor("#999999"));
                pageNum = 1;
                getData();
                mListView.setAdapter(cloudAdapter);
            }
        }
    }

    /**
     * 获取参与活动列表
     */
    private void getJoinRanking(String json) {
        // The URL is the server address and port from preferences, falling back to defaults, then
        // the endpoint constant, then "?" and the params string built by getData.
        OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_JOINRANKING + "?" + json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Both indicators are stopped because the request may come from a pull
                        // refresh or from load more. A failed load more gives its page back.
                        mListView.stopLoadMore();
                        mListView.stopRefresh();
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        mListView.stopLoadMore();
                        mListView.stopRefresh();
                        // A non-success HTTP status leaves the list as it is; only the indicators
                        // have been stopped.
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            try {
                                JoinRankingResEntity joinRankingResEntity = gson.fromJson(t, JoinRankingResEntity.class);
                                if (joinRankingResEntity.isSuccessful()) {
                                    // The totals are handed to the adapter before the rows are
                                    // refreshed.
                                    unitOutsAdapter.setTotalNum(joinRankingResEntity.getResultValue().getRankNum());
                                    unitOutsAdapter.setPersent(joinRankingResEntity.getResultValue().getPercent());
                                    List<JoinRankingResEntity.ResultValueBean.CanYuRankListBean> newRankList = joinRankingResEntity.getResultValue().getCanYuRankList();
                                    // On page 1 the old rows are dropped and a type 1 header bean
                                    // goes in at index 0, so server rows start at index 1. Later
                                    // pages are appended after the rows already there.
                                    if (pageNum == 1) {
                                        if (canYuRankList == null) {
                                            canYuRankList = new ArrayList<>();
                                        } else {
                                            canYuRankList.clear();
                                        }
                                        JoinRankingResEntity.ResultValueBean.CanYuRankListBean bean = new JoinRankingResEntity.ResultValueBean.CanYuRankListBean();
                                        bean.setType(1);
                                        canYuRankList.add(bean);
                                    }
                                    canYuRankList.addAll(newRankList);
                                    unitOutsAdapter.refreshList(canYuRankList);
                                    // A full page of 20 rows keeps load more on. A page of 7 rows,
                                    // or no list at all, turns it off because no further page is
                                    // expected.
                                    if (newRankList != null && newRankList.size() >= PAGESIZE) {
                                        mListView.setPullLoadEnable(true);
                                    } else {
                                        mListView.setPullLoadEnable(false);
                                    }
                                } else {
                                    // The server reported a failure, so its hint is shown and the
                                    // current rows are kept.
                                    Toast.makeText(getActivity(), joinRankingResEntity.getResultHint());
                                }
                            } catch (Exception e) {
                                // Reached when the body cannot be parsed or part of the result is
                                // missing.
                                Toast.makeText(getActivity(), "服务器返回数据异常");
                            }
                        }
                    }
                });
    }

    /**
     * 获取风云榜列表
     */
    private void getCloudRanking(String json) {
        // Same flow as getJoinRanking, but it calls the ranking-board endpoint and fills
        // cloudAdapter and cloudRankList.
        OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_CLOUNDRANKING + "?" + json)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Both indicators are stopped because the request may come from a pull
                        // refresh or from load more. A failed load more gives its page back.
                        mListView.stopLoadMore();
                        mListView.stopRefresh();
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        mListView.stopLoadMore();
                        mListView.stopRefresh();
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            try {
                                CloudRankingResEntity cloudRankingResEntity = gson.fromJson(t, CloudRankingResEntity.class);
                                if (cloudRankingResEntity.isSuccessful()) {
                                    // The per-step count and rank go to the adapter before the
                                    // rows are refreshed.
                                    cloudAdapter.setPerStepCount(cloudRankingResEntity.getResultValue().getPerStepCount());
                                    cloudAdapter.setRank(cloudRankingResEntity.getResultValue().getRank());
                                    List<CloudRankingResEntity.ResultValueBean.FengYunRankListBean> newRankList = cloudRankingResEntity.getResultValue().getFengYunRankList();
                                    if (pageNum == 1) {
                                        if (cloudRankList == null) {
                                            cloudRankList = new ArrayList<>();
                                        } else {
                                            cloudRankList.clear();
                                        }
                                        CloudRankingResEntity.ResultValueBean.FengYunRankListBean bean = new CloudRankingResEntity.ResultValueBean.FengYunRankListBean();
                                        // Type 1 marks the header row here, unlike the type 2
                                        // placeholder that getData uses for an activity that has
                                        // not started.
                                        bean.setType(1);
                                        cloudRankList.add(bean);
                                    }
                                    cloudRankList.addAll(newRankList);
                                    cloudAdapter.refreshList(cloudRankList);
                                    // Same paging rule as the join list: fewer than 20 rows turns
                                    // load more off.
                                    if (newRankList != null && newRankList.size() >= PAGESIZE) {
                                        mListView.setPullLoadEnable(true);
                                    } else {
                                        mListView.setPullLoadEnable(false);
                                    }
                                } else {
                                    Toast.makeText(getActivity(), cloudRankingResEntity.getResultHint());
                                }
                            } catch (Exception e) {
                                Toast.makeText(getActivity(), "服务器返回数据异常");
                            }
                        }
                    }
                });
    }
}
