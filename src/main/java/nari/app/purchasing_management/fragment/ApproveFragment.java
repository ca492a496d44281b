/*
 * Shows a paged, pull-to-refresh list of bills pending approval for the current user, and lets the
 * user pass or reject one checked bill. onStart reloads from page 1, onRefresh restarts at page 1
 * and onLoadMore moves to the next page. All three call getData, which sends userId, pageIndex and
 * pageSize to RequestUtil.getPendingList. A successful reply fills billLists, which
 * ApproveBillsAdaper shares, and sets two header texts from the result's avgDays and itemCount.
 * Both buttons hand the first checked bill to ShenPiYiJian_Activity and differ only in the isPass
 * extra.
 */
package nari.app.purchasing_management.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.activity.ShenPiYiJian_Activity;
import nari.app.purchasing_management.adapter.ApproveBillsAdaper;
import nari.app.purchasing_management.bean.BillListBean;
import nari.app.purchasing_management.utils.ProgressDialogUtil;
import nari.app.purchasing_management.utils.RequestUtil;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ApproveFragment extends ListFragment implements XListView.IXListViewListener, View.OnClickListener {
    private View viewFrag;
    private Context mContext;
    private Button btnPass, btnReject;
    private RelativeLayout layNoResult;
    private XListView listView;
    /**
     * index is the 1-based page requested next. pageSize is the page length sent with it, and
     * onStart widens it to cover every page already loaded.
     */
    private int index = 1, pageSize = 15;
    private ApproveBillsAdaper billsAdapter;
    //单据审批对象
    private List<BillListBean.ResultValueBean.ItemsBean> billLists = new ArrayList<>();//后台返回的数据
    private View headView;
    private TextView tvTime, tvCount;
    private BillListBean.ResultValueBean.ItemsBean checkedItemBean;


    public static ApproveFragment newInstance() {

        ApproveFragment fragment = new ApproveFragment();
        return fragment;

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewFrag = inflater.inflate(R.layout.fragment_pm_danjushenpi, container, false);
        initView(inflater);
        return viewFrag;
    }

    private void initView(LayoutInflater inflater) {
        btnPass = (Button) viewFrag.findViewById(R.id.btn_pass);
        btnReject = (Button) viewFrag.findViewById(R.id.btn_reject);
        layNoResult = (RelativeLayout) viewFrag.findViewById(R.id.blank_layout);
        listView = (XListView) viewFrag.findViewById(android.R.id.list);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        billsAdapter = new ApproveBillsAdaper(mContext, billLists);
        listView.setAdapter(billsAdapter);
        btnPass.setOnClickListener(this);
        btnReject.setOnClickListener(this);
        listView.setHeaderDividersEnabled(false);
        // The header holds the two summary texts that each successful response rewrites; it is
        // added as a list header, so it scrolls with the bills.
        headView = inflater.inflate(R.layout.layout_pm_approve_headview, null);
        listView.addHeaderView(headView);
        tvTime = (TextView) headView.findViewById(R.id.danju_time);
        tvCount = (TextView) headView.findViewById(R.id.danju_count);

    }

    @Override
    public void onClick(View v) {

        // Reset first so that a bill checked on an earlier click is not reused. The scan stops at
        // the first checked bill, so if several are checked only the earliest in list order is
        // sent.
        checkedItemBean = null;
        for (int i = 0; i < billLists.size(); i++) {
            if (billLists.get(i).isChecked()) {
                checkedItemBean = billLists.get(i);
                break;
            }
        }

        if (null == checkedItemBean) {
            nari.com.baselibrary.Toast.makeText(mContext, "请选择要审批的单据").show();
            return;
        }

        if (v.getId() == R.id.btn_pass) {
            Intent intent = new Intent(mContext, ShenPiYiJian_Activity.class);
            intent.putExtra("ItemsBean", checkedItemBean);
            intent.putExtra("isPass", true);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_reject) {
            Intent intent = new Intent(mContext, ShenPiYiJian_Activity.class);
            intent.putExtra("ItemsBean", checkedItemBean);
            intent.putExtra("isPass", false);
            startActivity(intent);

        }

    }


    @Override
    public void onStart() {
        super.onStart();
        billLists.clear();
        billsAdapter.notifyDataSetChanged();
        // Widens the page so that one request reloads everything shown before. For example, after
        // three pages of 15, index is 3, so pageSize becomes 45 and index resets to 1. On the
        // first start index is 1, so pageSize stays 15.
        pageSize = pageSize * index;
        index = 1;
        getData(true);

    }

    @Override
    public void onRefresh() {
        // Page 1 makes onResponse clear the list before adding, so a refresh replaces the rows
        // rather than appending to them.
        index = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. The callbacks step it back if the request fails
        // or the page comes back empty, so the next pull asks for the same page again.
        index += 1;
        getData(false);
    }

    private void getData(boolean isShowProgress) {

        // Only onStart asks for the progress dialog. Both callbacks close it and stop the list's
        // refresh and load-more states, whichever call started the request.
        if (isShowProgress)
            ProgressDialogUtil.getInStance().showProgress(mContext);

        JSONObject param = new JSONObject();
        param.put("userId", BaseActivity.WorkID);
        param.put("pageIndex", index);
        param.put("pageSize", pageSize);
        RequestUtil.getPendingList(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ProgressDialogUtil.getInStance().closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                // Rolls back the page that onLoadMore advanced, never going below 1, so a failed
                // load-more can be retried.
                if (index > 1)
                    index -= 1;
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                ProgressDialogUtil.getInStance().closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                // Parsing and view updates are wrapped so that a malformed body, or a null bean or
                // result from Gson, is only logged and does not escape the callback.
                try {
                    Gson gson = new Gson();
                    BillListBean bean = gson.fromJson(t, BillListBean.class);
                    if (bean.isSuccessful()) {
                        tvTime.setText(bean.getResultValue().getAvgDays());
                        tvCount.setText("" + bean.getResultValue().getItemCount());

                        if (index == 1) {
                            billLists.clear();
                        }

                        // An empty page past the first means there is no more data, so index
                        // returns to the last page that had rows. For example, index 4 with no
                        // items goes back to 3.
                        if (index > 1 && bean.getResultValue().getItems().isEmpty())
                            index -= 1;
                        billLists.addAll(bean.getResultValue().getItems());
                        billsAdapter.notifyDataSetChanged();
                        if (billLists.size() == 0)
                            layNoResult.setVisibility(View.VISIBLE);
                        else
                            layNoResult.setVisibility(View.GONE);
                    } else {
                        // A reply not marked successful leaves the list and header unchanged and
                        // only shows the server's hint.
                        Toast.makeText(mContext, "" + bean.getResultHint(), 1500).show();
                    }
                } catch (Exception e) {
                    Log.e("采购管理-获取列表数据", e == null ? "" : "" + e.toString());
                }
            }
        });
    }
}
