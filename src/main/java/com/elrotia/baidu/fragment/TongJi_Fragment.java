/*
 * Asks the server whether the current user is a leader and, from the reply, builds a pager of
 * attendance pages with a styled tab strip. onCreateView looks up the tab strip and pager and
 * stores the display metrics, then starts the request. LeaderCallBak parses the reply with Gson.
 * The personal page (MyKqFragment) is added in every branch; a second UnitKqFragment page is added
 * only for a leader with a non-empty org list. When the reply is unsuccessful or the user is not a
 * leader, the strip is hidden so the single page shows alone.
 */
package com.elrotia.baidu.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.elrotia.baidu.R;
import com.elrotia.baidu.entity.IsLeaderEntity;

import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 考勤打卡
 */
public class TongJi_Fragment extends Fragment {

    /**
     * Filled only once the leader check returns; until then it has no adapter and shows nothing.
     */
    private ViewPager pager;
    /**
     * fragment 适配器
     */
    private MyPagerSlidingAdapter adapter;
    /**
     * 展示页面滑动动态条
     */
    private PagerSlidingTabStrip tabs;
    /**
     * Argument keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Set in onCreateView before the request starts, because setTabsValue uses it to turn dp and
     * sp sizes into pixels.
     */
    private DisplayMetrics dm;


    /**
     * Passing values through setArguments rather than fields means Android restores them when it
     * recreates the fragment.
     */
    public static TongJi_Fragment newInstance(String param1, String param2) {
        TongJi_Fragment fragment = new TongJi_Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public TongJi_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was made with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tong_ji_main, container, false);
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.kqdk_tongji_tabs);
        pager = (ViewPager) view.findViewById(R.id.kqdk_tongji_pager);
        dm = getResources().getDisplayMetrics();
        // Runs after tabs, pager and dm are assigned, since the response callback and setTabsValue
        // use all three.
        getIsLeader();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    /**
     * 设置标签栏属性值
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));

        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }


    public void getIsLeader() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", BaseActivity.WorkID);
        jsonObject.put("url", "/hr/kqxj/rest/appCount/v2_isLeader");
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.ISLEADER)
                .postJson(jsonObject.toString())
                .execute(new LeaderCallBak());
    }

    /**
     * onError only calls super, so on a failed request the pager keeps no adapter and the fragment
     * stays blank.
     */
    class LeaderCallBak extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
            super.onResponse(isFromCache, s, request, response);
            try {
                Gson gson = new Gson();
                IsLeaderEntity baseEntity = gson.fromJson(s, IsLeaderEntity.class);
                if (baseEntity.isSuccessful()) {
                    if (baseEntity.getResultValue().isLeader()) {
                        ArrayList<Fragment> fgs = new ArrayList<Fragment>();
                        fgs.add(MyKqFragment.newInstance());
                        // A null or empty org list gives no unit page, so even a leader may get
                        // only the personal page.
                        if (baseEntity.getResultValue().getOrgList() != null && baseEntity.getResultValue().getOrgList().size() > 0) {
                            fgs.add(UnitKqFragment.newInstance(baseEntity.getResultValue().getOrgList()));
                        }
                        String[] titles = {"我的考勤", "单位考勤"};
                        adapter = new MyPagerSlidingAdapter(getChildFragmentManager(), fgs, titles);
                        pager.setAdapter(adapter);
                        // With at most two pages, a limit of 2 keeps every page alive, so
                        // switching tabs never recreates a page.
                        pager.setOffscreenPageLimit(2);
                        // The strip is bound only after the pager has its adapter, and then styled
                        // by setTabsValue.
                        tabs.setViewPager(pager);
                        setTabsValue();
                    } else {
                        // With just one page a tab strip is pointless, so it is hidden but still
                        // bound and styled.
                        tabs.setVisibility(View.GONE);
                        ArrayList<Fragment> fgs = new ArrayList<Fragment>();
                        fgs.add(MyKqFragment.newInstance());
                        String[] titles = {"我的考勤"};
                        adapter = new MyPagerSlidingAdapter(getChildFragmentManager(), fgs, titles);
                        pager.setAdapter(adapter);
                        pager.setOffscreenPageLimit(2);
                        tabs.setViewPager(pager);
                        setTabsValue();
                    }
                } else {
                    // An unsuccessful reply falls back to the same single-page layout as a
                    // non-leader.
                    tabs.setVisibility(View.GONE);
                    ArrayList<Fragment> fgs = new ArrayList<Fragment>();
                    fgs.add(MyKqFragment.newInstance());
                    String[] titles = {"我的考勤"};
                    adapter = new MyPagerSlidingAdapter(getChildFragmentManager(), fgs, titles);
                    pager.setAdapter(adapter);
                    pager.setOffscreenPageLimit(2);
                    tabs.setViewPager(pager);
                    setTabsValue();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
