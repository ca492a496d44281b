/*
 * Shows a pull-to-refresh, paged list of items fetched with RequestUtil.geProcessingList for the
 * current user (BaseActivity.WorkID). onCreateView inflates the layout and wires up the XListView
 * and the adapter. onStart then clears the list and reloads it each time the fragment starts, and
 * the pull gestures call onRefresh and onLoadMore. All three go through getData, whose callbacks
 * share billLists, index and pageSize: a page-1 response replaces the rows, later pages are
 * appended, and a failed or empty later page steps index back by one.
 */
package nari.app.purchasing_management.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.adapter.BillsAdaper;
import nari.app.purchasing_management.bean.BillListBean;
import nari.app.purchasing_management.utils.ProgressDialogUtil;
import nari.app.purchasing_management.utils.RequestUtil;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 我经手的
 */
public class ProcessingFragment extends ListFragment implements XListView.IXListViewListener {
    private View viewFrag;
    /**
     * Set in onAttach, which runs before onCreateView, so the adapter and later toasts get a
     * non-null context.
     */
    private Context mContext;
    private XListView listView;
    private BillsAdaper billsAdapter;
    private RelativeLayout layNoResult;
    private LinearLayout bottom;
    private String pass;

    /**
     * Shared with BillsAdaper and changed in place by onStart and the response callback.
     */
    private List<BillListBean.ResultValueBean.ItemsBean> billLists = new ArrayList<>();
    /**
     * Page number sent as pageIndex; onRefresh and onStart reset it to 1.
     */
    private int index = 1;
    /**
     * Rows requested per page. onStart can enlarge it, and nothing resets it to 15 afterwards.
     */
    private int pageSize = 15;

    public ProcessingFragment() {
        // Required empty public constructor
    }

    public static ProcessingFragment newInstance() {
        return new ProcessingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewFrag = inflater.inflate(R.layout.fragment_list, container, false);
        initView();
        return viewFrag;
    }

    /**
     * Runs from onCreateView, which comes before onStart, so billsAdapter and listView exist when
     * onStart uses them.
     */
    private void initView() {
        bottom = (LinearLayout) viewFrag.findViewById(R.id.bottom);
        layNoResult = (RelativeLayout) viewFrag.findViewById(R.id.blank_layout);
        listView = (XListView) viewFrag.findViewById(android.R.id.list);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        billsAdapter = new BillsAdaper(mContext, billLists, 2);
        listView.setAdapter(billsAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clearing and notifying first removes the old rows while the reload is running.
        billLists.clear();
        billsAdapter.notifyDataSetChanged();
        // reload every page already shown as a single first page
        pageSize = index * pageSize;
        index = 1;
        getData(true);
    }

    @Override
    public void onRefresh() {
        index = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        index++;
        getData(false);
    }

    private void getData(boolean isShowProgress) {
        if (isShowProgress)
            ProgressDialogUtil.getInStance().showProgress(mContext);

        JSONObject param = new JSONObject();
        param.put("userId", BaseActivity.WorkID);
        param.put("pageIndex", index);
        param.put("pageSize", pageSize);
        RequestUtil.geProcessingList(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ProgressDialogUtil.getInStance().closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                // A failed load-more returns to the previous page number; a failed refresh leaves
                // index at 1.
                if (index > 1)
                    index--;
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                ProgressDialogUtil.getInStance().closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                try {
                    Gson gson = new Gson();
                    BillListBean bean = gson.fromJson(t, BillListBean.class);
                    if (bean.isSuccessful()) {
                        // Clearing happens before the emptiness check, so an empty page-1 response
                        // empties the list and shows the blank layout.
                        if (index == 1)
                            billLists.clear();
                        // Example: page 3 returns no items, so index drops to 2 and the next pull
                        // asks for page 3 again.
                        if (index > 1 && bean.getResultValue().getItems().isEmpty())
                            index--;
                        billLists.addAll(bean.getResultValue().getItems());
                        billsAdapter.notifyDataSetChanged();
                        if (billLists.size() == 0)
                            layNoResult.setVisibility(View.VISIBLE);
                        else
                            layNoResult.setVisibility(View.GONE);
                    } else
                        Toast.makeText(mContext, "" + bean.getResultHint(), 1500).show();
                } catch (Exception e) {
                    // Any failure while parsing or reading items, such as a missing result value,
                    // is shown as a toast.
                    Toast.makeText(mContext, "" + e.toString(), 1500).show();
                }
            }
        });
    }
}
