/*
 * Shows the risk-prevention home screen: a list of catalog entries under a header image, plus a
 * feedback button and a back button. onCreateView inflates the layout, initView wires the views
 * and the adapter, and getData then requests the home page data through
 * RequestUtil.getRiskHomePage. The response string is parsed with Gson into CatalogBean. On
 * success, its catalog list refills dataList for the adapter and its first home-page URL sets the
 * header image. initView must run before getData, because the callbacks use listView, adapter,
 * headView and layNoResult.
 */
package com.evmeren.app.honesty_risk_prevention.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.activity.Idea_Feedback_Activity;
import com.evmeren.app.honesty_risk_prevention.activity.Second_Phase_MainActivity;
import com.evmeren.app.honesty_risk_prevention.adapter.CatalogAdapter;
import com.evmeren.app.honesty_risk_prevention.javabean.CatalogBean;
import com.evmeren.app.honesty_risk_prevention.utils.ProgressDialogUtil;
import com.evmeren.app.honesty_risk_prevention.utils.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 主页 - 诚信风险防控
 */
public class HonestyRiskPrevention_Fragment extends Fragment implements XListView.IXListViewListener {

    /**
     * Root view inflated in onCreateView; initView finds every child view inside it, so it must be
     * assigned first.
     */
    private View honestyRiskPreventionView;
    private XListView listView;
    private ImageView imageView;//问题反馈
    private LinearLayout layoutBack;//返回上一页
    private RelativeLayout layNoResult;//无数据时显示

    private CatalogAdapter adapter;
    /**
     * The list handed to CatalogAdapter. onResponse refills it in place with clear and addAll,
     * then calls notifyDataSetChanged, instead of assigning a new list.
     */
    private List<CatalogBean.ResultValueBean.RiskPreventionCatalogListBean> dataList = new ArrayList<>();
    /**
     * Header row inflated in initView; onResponse looks up its image view to show the first
     * home-page URL.
     */
    private View headView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        honestyRiskPreventionView = inflater.inflate(R.layout.fragment_honesty_risk_prevention, container, false);
        initView();
        // Only this first load shows the progress dialog; onRefresh and onLoadMore pass false.
        getData(true);


        return honestyRiskPreventionView;
    }

    private void initView() {

        //问题反馈
        imageView = honestyRiskPreventionView.findViewById(R.id.iv_idea_feedback);
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Idea_Feedback_Activity.class);
                startActivity(intent);
            }
        });

        //返回上一页
        layoutBack = honestyRiskPreventionView.findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes the host activity is a Second_Phase_MainActivity; any other host makes
                // this cast throw ClassCastException.
                Second_Phase_MainActivity activity = (Second_Phase_MainActivity) getActivity();
                activity.finish();
            }
        });
        //暂无数据
        layNoResult = honestyRiskPreventionView.findViewById(R.id.blank_layout);

        listView = honestyRiskPreventionView.findViewById(R.id.listView);
        // Both pull gestures start disabled; the listener is still set so that enabling either one
        // routes to getData(false).
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);
        adapter = new CatalogAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
        listView.setHeaderDividersEnabled(false);

        //添加一个头部View
        headView = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout__listview_header, null);
        listView.addHeaderView(headView);
    }

    @Override
    public void onRefresh() {
        getData(false);
    }

    @Override
    public void onLoadMore() {
        getData(false);
    }

    /**
     * Fetches the home page and applies it to the list, header image and blank layout;
     * isShowProgress only controls whether a progress dialog opens first.
     */
    private void getData(boolean isShowProgress) {
        if (isShowProgress) {
            ProgressDialogUtil.getInStance().showProgress(getContext());
        }
        // Sent empty: the request carries no parameters.
        JSONObject param = new JSONObject();

        RequestUtil.getRiskHomePage(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Called even when no dialog was opened; the two stop calls end any refresh or
                // load-more state on the list.
                ProgressDialogUtil.getInStance().closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, t, request, response);
                ProgressDialogUtil.getInStance().closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                try {
                    Gson gson = new Gson();
                    CatalogBean bean = gson.fromJson(t, CatalogBean.class);
                    if (bean.isSuccessful()) {
                        // If the catalog list is null, the addAll below throws and the catch shows
                        // the exception, after this clear has already emptied the rows.
                        dataList.clear();
                        dataList.addAll(bean.getResultValue().getRiskPreventionCatalogList());
                        adapter.notifyDataSetChanged();


                        List<String> picUrl = bean.getResultValue().getHomePageUrl();
                        // An empty URL list leaves the header image untouched; only element 0 is
                        // ever used.
                        if (picUrl.size() > 0) {
                            //首页图片
                            SimpleDraweeView img = headView.findViewById(R.id.img);
                            // A null entry, an empty string or the literal text null all show the
                            // load_imaging placeholder instead of a URI.
                            if (picUrl.get(0) == null || "".equals(picUrl.get(0)) || "null".equals(picUrl.get(0))) {
                                img.setImageResource(R.drawable.load_imaging);
                            } else {
                                Uri uri = Uri.parse(picUrl.get(0));
                                img.setImageURI(uri);
                            }
                        }

                        // Checked after the refill, so the blank layout tracks the latest
                        // successful response; failures leave its visibility as it was.
                        if (dataList.size() == 0) {
                            layNoResult.setVisibility(View.VISIBLE);
                        } else {
                            layNoResult.setVisibility(View.GONE);
                        }


                    } else {
                        // The + "" turns a null hint into the text null instead of passing null.
                        Toast.makeText(getContext(), bean.getResultHint() + "", 1500).show();
                    }
                } catch (Exception e) {
                    // Catches parse and null failures alike and shows the exception text.
                    Toast.makeText(getContext(), e.toString() + "", 1500).show();
                }
            }
        });
    }
}
