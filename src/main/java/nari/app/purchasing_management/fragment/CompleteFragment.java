/*
 * Shows a paged list of RelationApproveBillsBean rows for the current user, with pull-to-refresh
 * and load-more, and opens RelativeDetailctivity when a row is tapped. Pages come from
 * RequestUtil.queryGlcgList and are parsed with Gson. index is the page to request next and
 * loadedIndex the last page that loaded. Refresh sets index to 1, load-more adds one, and a failed
 * request rolls index back to loadedIndex. A response for page 1 replaces dataList while later
 * pages append, and because the adapter holds dataList itself, notifyDataSetChanged is enough to
 * redraw.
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
import nari.app.purchasing_management.adapter.RelativeOrderFinishAdapter;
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

public class CompleteFragment extends Fragment implements XListView.IXListViewListener {

    private Context mContext;
    private XListView listView;
    private RelativeLayout layoutNoData;
    private RelativeOrderFinishAdapter adapter;
    /**
     * Shared with the adapter and only changed in place, never reassigned, so the adapter always
     * sees the current rows.
     */
    private ArrayList<RelationApproveBillsBean.ResultValueBean> dataList = new ArrayList<>();
    /**
     * Sent as pageIndex. It starts at 0, so the first load from onCreateView neither clears the
     * list nor rolls back.
     */
    private int index = 0;
    /**
     * The page restored after an error or an empty page, so the next load-more asks again for the
     * page that failed.
     */
    private int loadedIndex = 0;
    private int pageSize = 15;

    public static CompleteFragment newInstance(Map<String, String> param) {
        CompleteFragment fragment = new CompleteFragment();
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
        // onAttach has already set mContext by now, so the progress dialog has a Context. Only
        // this first load shows a dialog; pull actions have their own indicators.
        getData(true);
        return view;
    }

    private void initView(View viewFrag) {
        listView = (XListView) viewFrag.findViewById(android.R.id.list);
        listView.setPullLoadEnable(true);//加载更多
        listView.setPullRefreshEnable(true);//刷新
        listView.setXListViewListener(this);
        adapter = new RelativeOrderFinishAdapter(getContext(), dataList);
        listView.setAdapter(adapter);
        layoutNoData = (RelativeLayout) viewFrag.findViewById(R.id.blank_layout);

        //关联项目详情
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //已完成的关联项目进入详情
                Intent intent = new Intent(getActivity(), RelativeDetailctivity.class);
                // XListView puts its refresh header at position 0, so list row n is dataList
                // element n-1.
                intent.putExtra("RelationApproveBillsBean", (Serializable) dataList.get(position - 1));
                intent.putExtra("MissionType", "complete");
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 已完成关联项目
     *
     * @param isShowProgress 是否显示加载框
     */
    private void getData(final boolean isShowProgress) {

        if (isShowProgress) {
            ProgressDialogUtil.getInStance().showProgress(mContext);
        }

        JSONObject param = new JSONObject();
        param.put("userCode", BaseActivity.WorkID);
        param.put("dataType", "02");
        param.put("pageIndex", index);
        param.put("pageSize", pageSize);
        // Both callbacks close the dialog and stop both indicators, since either a refresh or a
        // load-more may have started the request.
        RequestUtil.queryGlcgList(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ProgressDialogUtil.getInStance().closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                // For example, after page 3 loaded, loadedIndex is 3. A load-more sets index to 4;
                // if it fails, index returns to 3, and the next load-more asks for page 4 again.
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
                    if (bean.isSuccessful()) {
                        // An empty page past the first marks the end. If page 5 comes back empty,
                        // index and loadedIndex both become 4, so a later load-more retries page
                        // 5.
                        if (index > 1 && bean.getResultValue().isEmpty())
                            index--;
                        loadedIndex = index;
                        // Only page 1 clears, so a refresh replaces the rows while later pages add
                        // to them.
                        if (index == 1) {
                            dataList.clear();
                        }
                        dataList.addAll(bean.getResultValue());
                        adapter.notifyDataSetChanged();
                        // The empty-state layout follows the whole list, not the last page, so an
                        // empty later page keeps the rows already shown.
                        if (dataList.size() == 0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        } else {
                            layoutNoData.setVisibility(View.GONE);
                        }
                    } else {
                        // The + "" makes a null hint display as the text "null" instead of passing
                        // null to the toast.
                        Toast.makeText(mContext, bean.getResultHint() + "", 1500).show();
                    }

                } catch (Exception e) {
                    // Parsing errors and nulls in the parsed bean, such as a null result value,
                    // end here as a toast with the exception text.
                    Toast.makeText(mContext, e.toString() + "", 1500).show();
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
        // Refresh always restarts at page 1, so the response clears the list before adding rows.
        index = 1;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        index++;
        getData(false);
    }

}
