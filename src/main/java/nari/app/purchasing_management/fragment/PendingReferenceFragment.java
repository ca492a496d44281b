/*
 * Shows a pull-to-refresh, paged list of rows fetched with RequestUtil.queryGlcgList for the
 * current user (BaseActivity.WorkID, dataType "01"), and opens a detail screen for a tapped row.
 * onCreateView builds the list and starts the first load. The XListView pull gestures call
 * onRefresh and onLoadMore, which set the page counter and then call getData. getData's callbacks
 * share dataList, index and loadedIndex with those handlers: a successful response appends rows,
 * clearing them first only for page 1, and a failure rolls index back to the last page that
 * loaded.
 */
package nari.app.purchasing_management.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.activity.RelativeDetailctivity;
import nari.app.purchasing_management.adapter.RelationApproveBillsAdapter;
import nari.app.purchasing_management.bean.RelationApproveBillsBean;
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
 * 待参考材料
 */
public class PendingReferenceFragment extends Fragment implements XListView.IXListViewListener {

    /**
     * Set in onAttach and used for the progress dialog and the toasts in getData, so those calls
     * rely on the fragment having been attached.
     */
    private Context mContext;
    private XListView listView;
    private RelationApproveBillsAdapter adapter;
    private RelativeLayout layoutNoData;

    /**
     * Backing list shared with the adapter; the callbacks change it in place and then notify the
     * adapter, so the reference is never replaced.
     */
    private ArrayList<RelationApproveBillsBean.ResultValueBean> dataList = new ArrayList<>();
    /**
     * Page number sent as pageIndex. It starts at 0, so the first load from onCreateView asks for
     * page 0, and that response is appended without clearing; onRefresh sets it to 1 and
     * onLoadMore adds one.
     */
    private int index = 0;
    /**
     * Last page index whose request succeeded; onError restores index to it so that a failed pull
     * does not leave the counter advanced.
     */
    private int loadedIndex = 0;
    private int pageSize = 15;

    public PendingReferenceFragment() {
        // Required empty public constructor
    }

    public static PendingReferenceFragment newInstance(Map<String, String> paramMap) {
        PendingReferenceFragment fragment = new PendingReferenceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        initView(view);
        // The list loads when the view is first built; a rebuilt view keeps the rows already
        // loaded. Later reloads come only from the pull gestures.
        if (dataList.isEmpty())
            getData(true);
        return view;
    }

    private void initView(View viewFrag) {
        listView = (XListView) viewFrag.findViewById(android.R.id.list);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // The adapter reads dataList directly, so later changes only need notifyDataSetChanged.
        adapter = new RelationApproveBillsAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
        layoutNoData = (RelativeLayout) viewFrag.findViewById(R.id.blank_layout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is passed as a Serializable extra, so the cast needs ResultValueBean to
                // implement Serializable at runtime; MissionType is sent as "pending".
                Intent intent = new Intent(getActivity(), RelativeDetailctivity.class);
                // the list's header row shifts positions by one
                intent.putExtra("RelationApproveBillsBean", (Serializable) dataList.get(position - 1));
                intent.putExtra("MissionType", "pending");
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Sends one page request for the current index. Only the initial load asks for the progress
     * dialog, since the pull gestures show their own indicators, which both callbacks stop.
     */
    private void getData(boolean isShowProgress) {
        if (isShowProgress)
            ProgressDialogUtil.getInStance().showProgress(mContext);

        JSONObject param = new JSONObject();
        param.put("userCode", BaseActivity.WorkID);
        param.put("dataType", "01");
        param.put("pageIndex", index);
        param.put("pageSize", pageSize);
        RequestUtil.queryGlcgList(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ProgressDialogUtil.getInStance().closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                // Example: pages 1 and 2 have loaded (loadedIndex 2), a load-more sets index 3 and
                // fails, so index returns to 2 and the next pull asks for page 3 again.
                index = loadedIndex;
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                ProgressDialogUtil.getInStance().closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                try {
                    Gson gson = new Gson();
                    RelationApproveBillsBean bean = gson.fromJson(t, RelationApproveBillsBean.class);
                    // A null bean from empty text, or any other parse failure, throws into the
                    // catch below and is shown as a toast.
                    if (bean.isSuccessful()) {
                        // An empty page past the first means the end was reached; stepping back
                        // keeps the next load-more on the same number, e.g. an empty page 4 leaves
                        // index at 3, so a later pull asks for 4 again.
                        if (index > 1 && bean.getResultValue().isEmpty())
                            index--;
                        loadedIndex = index;
                        // Only a page-1 result replaces the rows; every other page, including the
                        // initial page 0, is appended.
                        if (index == 1)
                            dataList.clear();
                        dataList.addAll(bean.getResultValue());
                        adapter.notifyDataSetChanged();
                        if (dataList.size() == 0)
                            layoutNoData.setVisibility(View.VISIBLE);
                        else
                            layoutNoData.setVisibility(View.GONE);
                    } else
                        Toast.makeText(mContext, "" + bean.getResultHint(), 1500).show();
                } catch (Exception e) {
                    // Parse errors and null dereferences end here and are shown to the user
                    // instead of propagating.
                    Toast.makeText(mContext, "" + e.toString(), 1500).show();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 so that the response clears the old rows.
        index = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request; the callbacks move it back if the page fails or
        // comes back empty.
        index++;
        getData(false);
    }

}
