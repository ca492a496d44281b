/*
 * Shows a paged, pull-to-refresh list of bills for the current user, loaded from the server
 * through RequestUtil.geToProcessingList. Each request sends the user id, the page number in index
 * and pageSize. The callback parses the JSON reply with Gson into BillListBean and appends its
 * items to billLists, which the adapter displays. onStart reloads from page one with a progress
 * dialog, a pull-down refresh reloads page one without it, and pulling up asks for the next page;
 * index is stepped back when a later page fails or comes back empty.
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
 * Use the {@link WaittingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WaittingFragment extends ListFragment implements XListView.IXListViewListener {

    private String pass;
    /**
     * Kept from onAttach and used for the adapter, the progress dialog and the toasts.
     */
    private Context mContext;
    private View viewFrag;
    private LinearLayout bottom;
    private XListView listView;
    /**
     * Handed to the adapter once in initView and afterwards only cleared or appended to, never
     * reassigned.
     */
    private List<BillListBean.ResultValueBean.ItemsBean> billLists = new ArrayList<>();
    private BillsAdaper billsAdapter;
    /**
     * Number of the page last requested, starting at 1; the callbacks never let it drop below 1.
     */
    private int index = 1;
    private RelativeLayout layNoResult;
    private int pageSize = 15;

    public static WaittingFragment newInstance() {
        return new WaittingFragment();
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

    private void initView() {
        bottom = (LinearLayout) viewFrag.findViewById(R.id.bottom);
        layNoResult = (RelativeLayout) viewFrag.findViewById(R.id.blank_layout);

        // A ListFragment layout must hold its list under android.R.id.list; here that list is an
        // XListView, which supplies the refresh and load-more callbacks.
        listView = (XListView) viewFrag.findViewById(android.R.id.list);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        billsAdapter = new BillsAdaper(mContext, billLists, 1);
        listView.setAdapter(billsAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Old rows are dropped before the reload so stale bills are not shown while the request
        // runs.
        billLists.clear();
        billsAdapter.notifyDataSetChanged();
        // Scaling pageSize by the pages already loaded lets one request refetch them all: after
        // pages 1 to 3 of 15 were loaded, returning to the fragment sets pageSize to 45 and index
        // to 1, and pageSize keeps 45 afterwards.
        pageSize *= index;
        index = 1;
        getData(true);
    }

    @Override
    public void onRefresh() {
        index = 1;
        getData(false);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        index++;
        getData(false);

    }


    private void getData(boolean isShowProgress) {
        if (isShowProgress) {
            ProgressDialogUtil.getInStance().showProgress(mContext);
        }

        JSONObject param = new JSONObject();
        param.put("userId", BaseActivity.WorkID);
        param.put("pageIndex", index);
        param.put("pageSize", pageSize);
        RequestUtil.geToProcessingList(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ProgressDialogUtil.getInStance().closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                // A failed load-more steps index back so the same page is requested next time;
                // page 1 stays at 1.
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
                        // A reply for page one replaces the list, as on refresh; later pages are
                        // appended.
                        if (index == 1) {
                            billLists.clear();
                        }
                        // An empty later page means nothing more was found, so index returns to
                        // the last page that had rows and the next load-more asks for the same
                        // page again.
                        if (index > 1 && bean.getResultValue().getItems().isEmpty())
                            index--;
                        billLists.addAll(bean.getResultValue().getItems());
                        billsAdapter.notifyDataSetChanged();

                        // The blank layout is shown only when no bill is loaded at all.
                        if (billLists.size() == 0) {
                            layNoResult.setVisibility(View.VISIBLE);
                        } else {
                            layNoResult.setVisibility(View.GONE);
                        }
                    } else {
                        Toast.makeText(mContext, "" + bean.getResultHint(), 1500).show();
                    }
                } catch (Exception e) {
                    // Parse failures, and a missing result value reached while reading the reply,
                    // end here and are shown as the exception text.
                    Toast.makeText(mContext, "" + e.toString(), 1500).show();
                }
            }
        });
    }
}
