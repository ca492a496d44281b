package com.example.app.business.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.app.business.R;
import com.example.app.business.activity.BillDetailInfoActivity;
import com.example.app.business.activity.BqDetailActivity;
import com.example.app.business.contract.LeaveOrBusinessContract;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import com.example.app.business.javabean.LeaveBusinessModel;
import com.example.app.business.presenter.Presenter;
import com.example.app.business.util.FormatUtil;
import com.example.app.business.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.CustomToast;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * List fragment that also acts as XListView's pull listener and as the view the presenter reports
 * batch results to, so it owns paging, selection and the two progress flows.
 */
public class ApproveFragment extends ListFragment implements XListView.IXListViewListener, LeaveOrBusinessContract.AttendCheckView {

    private Button btnPasss;
    private Button btnReject;
    private TextView tvTime;
    private TextView tvCount;
    private XListView listView;
    private View headView;
    /**
     * One field serves both the list-loading spinner and the submit spinner, so closeProgress
     * dismisses whichever one was shown last.
     */
    private ProgressDialog mProgressDialog;
    private ClbxMainViewListAdapter adapter;
    private Presenter presenter;
    private LinearLayout quanxuan;//全选布局
    private ImageView iv_check_plsh;//批量审批的全选
    View viewFrag;
    /**
     * Average pending days from the last successful response, shown in the header view.
     */
    private String time;
    private double count;
    private RelativeLayout layNoResult;
    private LinearLayout bottom;
    /**
     * isRefresh and isLoad record which pull gesture is in flight, so each callback path stops
     * only the matching XListView indicator and undoes the page step only for load-more.
     */
    private boolean isRefresh;
    private boolean isLoad;
    /**
     * isHaveQuanxuan and hasChecked are set together at every assignment in this class, and both
     * mirror whether the header select-all icon shows as ticked.
     */
    private boolean isHaveQuanxuan = false;
    private boolean isSubQuanxuan = false;//全选第一次勾选子列表，第二次点击全选取消子列表勾选
    private Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    /**
     * Holds every loaded page in order; the adapter keeps a reference to this same list, so
     * changes here show up after notifyDataSetChanged.
     */
    private List<LeaveBusinessModel> toDolists = new ArrayList<LeaveBusinessModel>();
    private ArrayList<String> businessIdLists = new ArrayList<String>();   // 单据id
    private ArrayList<String> daibanTypeLists = new ArrayList<String>();   // 单据类型
    private String pass;
    private boolean hasChecked = false;//是否每个条目都勾选了
    /**
     * One-based page number for the next request, kept in step with the "pageIndex" sent in
     * approveList.
     */
    int pageIndex = 1;

    public static ApproveFragment newInstance() {
        ApproveFragment f = new ApproveFragment();
        return f;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // All views are looked up here, so the click handlers and the network callbacks below
        // assume onCreateView has already run.
        viewFrag = inflater.inflate(R.layout.business_clbx_danjushenpi, container, false);
        btnPasss = ((Button) viewFrag.findViewById(R.id.tongguo));
        btnReject = ((Button) viewFrag.findViewById(R.id.bohui));
        quanxuan = ((LinearLayout) viewFrag.findViewById(R.id.quanxuan));
        listView = (XListView) viewFrag.findViewById(android.R.id.list);
        // The refresh time shown by XListView is set once, when the view is created.
        listView.setRefreshTime(FormatUtil.format(new Date()));
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        layNoResult = (RelativeLayout) viewFrag.findViewById(R.id.chailv_blank_layout);
        bottom = (LinearLayout) viewFrag.findViewById(R.id.bottom);
        iv_check_plsh = (ImageView) viewFrag.findViewById(R.id.iv_check_plsh);
        listView.setHeaderDividersEnabled(false);   // 不显示顶部的分割线
        // Inflated with a null parent and added as a ListView header, so adapter positions start
        // at 0 below it and isCheckMap needs no offset.
        headView = inflater.inflate(R.layout.business_danjushenpi_headview, null);
        listView.addHeaderView(headView);
        tvTime = (TextView) headView.findViewById(R.id.danju_time);
        tvCount = (TextView) headView.findViewById(R.id.danju_count);


        // Select-all toggle: when isHaveQuanxuan is false the else branch marks every loaded row
        // true, and when it is true the else branch marks every row false; the adapter is notified
        // so each row redraws its icon. For example, with 3 loaded rows and nothing ticked, one
        // press stores {0:true,1:true,2:true}, and a second press stores all false.
        quanxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(isHaveQuanxuan)) {
                    // Resets the header icon and flags without changing isCheckMap.
                    if (!isSubQuanxuan && hasChecked) {
                        iv_check_plsh.setImageResource(R.drawable.ic_clbx_xk60x60);
                        isHaveQuanxuan = false;
                        hasChecked = false;

                    } else {
                        for (int i = 0; i < toDolists.size(); i++) {
                            isCheckMap.put(i, true);
                        }
                        hasChecked = true;
                        adapter.notifyDataSetChanged();
                        isHaveQuanxuan = true;
                        iv_check_plsh.setImageResource(R.drawable.ic_clbx_gxk);
                    }
                } else {
                    // Re-ticks the header icon without touching the row entries.
                    if (isSubQuanxuan && !hasChecked) {
                        iv_check_plsh.setImageResource(R.drawable.ic_clbx_gxk);
                        hasChecked = true;
                        isHaveQuanxuan = true;
                    } else {
                        hasChecked = false;
                        isSubQuanxuan = false;
                        for (int i = 0; i < toDolists.size(); i++) {
                            isCheckMap.put(i, false);
                        }
                        adapter.notifyDataSetChanged();
                        isHaveQuanxuan = false;
                        iv_check_plsh.setImageResource(R.drawable.ic_clbx_xk60x60);
                    }

                }
            }
        });
        // Both buttons first gather the ticked rows; the confirm dialog opens only when readyData
        // finds at least one.
        btnPasss.setOnClickListener(new View.OnClickListener() {  // 通过
            @Override
            public void onClick(View arg0) {
                if (readyData()) {
                    surePassApproveDialog();
                }
            }
        });
        btnReject.setOnClickListener(new View.OnClickListener() {  // 驳回
            @Override
            public void onClick(View arg0) {
                if (readyData()) {
                    sureRejectDialog();
                }
            }
        });
        return viewFrag;
    }

    private boolean readyData() {
        businessIdLists.clear();
        daibanTypeLists.clear();
        for (int i = 0; i < isCheckMap.size(); i++) {
            if (isCheckMap.get(i)) {
                businessIdLists.add(toDolists.get(i).getPkId());
                daibanTypeLists.add(toDolists.get(i).billType);
            }
        }
        if (businessIdLists.isEmpty() || daibanTypeLists.isEmpty()) {
            Toast.makeText(getActivity(), "请先选择单据", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    /*通过 确认*/
    private void surePassApproveDialog() {
        // In this dialog the confirm action is attached with setNegativeButton and the cancel
        // label with setPositiveButton; the cancel handler does nothing and just lets the dialog
        // close.
        new AlertDialog(getContext()).builder()
                .setTitle("提示")
                .setMsg("是否确认通过选中的单据？")
                .setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setNegativeButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A non-cancelable spinner blocks repeat taps while the batch request runs;
                // closeProgress dismisses it in the success or fail callback.
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage("正在处理中...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.show();
                //通过
                passApprove();
            }
        }).show();
    }

    /*驳回 确认*/
    private void sureRejectDialog() {
        // Same layout as the pass dialog: confirm on the negative-button slot, an empty cancel
        // handler on the positive slot.
        new AlertDialog(getContext()).builder()
                .setTitle("提示")
                .setMsg("是否确认驳回选中的单据？")
                .setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setNegativeButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Non-cancelable for the same reason as in the pass dialog; the presenter
                // callbacks close it.
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage("正在处理中...");
                mProgressDialog.setCancelable(false);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.show();
                //驳回
                reject();
            }
        }).show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {

        super.onResume();

        // The page is reset before the call so getlist clears the old rows and selection instead
        // of appending to them.
        pageIndex = 1;
        initData(true, "1");


    }

    /** 通过 */
    private void passApprove() {
        if (presenter == null) {
            presenter = new Presenter(this);
        }
        com.alibaba.fastjson.JSONObject jsonObject1 = new com.alibaba.fastjson.JSONObject();
        JSONArray jsonObject = new JSONArray();
        for (int i = 0; i < isCheckMap.size(); i++) {
            if (isCheckMap.get(i)) {
                String type = toDolists.get(i).getBillType();
                if (type.equals("4")) {    // 类型 4 按 0 提交
                    type = "0";
                }
                com.alibaba.fastjson.JSONObject item = new com.alibaba.fastjson.JSONObject();
                item.put("businessId", toDolists.get(i).getPkId());
                item.put("daibanType", type);
                item.put("userId", SharePreferenceUtil.getUserName(getActivity()));
                item.put("checkType", "0");
                jsonObject.add(item);
            }
        }
        jsonObject1.put("params", jsonObject);
        Log.i("批量审批通过参数", jsonObject1.toString());
        presenter.initAttendCheckAll(jsonObject1.toString());
    }

    /** 驳回 */
    private void reject() {
        if (presenter == null) {
            presenter = new Presenter(this);
        }
        com.alibaba.fastjson.JSONObject jsonObject1 = new com.alibaba.fastjson.JSONObject();
        JSONArray jsonObject = new JSONArray();
        for (int i = 0; i < isCheckMap.size(); i++) {
            if (isCheckMap.get(i)) {
                com.alibaba.fastjson.JSONObject item = new com.alibaba.fastjson.JSONObject();
                String type = toDolists.get(i).getBillType();
                if (type.equals("4")) {    // 类型 4 按 0 提交
                    type = "0";
                }
                item.put("businessId", toDolists.get(i).getPkId());
                item.put("daibanType", type);
                item.put("userId", SharePreferenceUtil.getUserName(getActivity()));
                item.put("checkType", "1");
                jsonObject.add(item);
            }
        }
        jsonObject1.put("params", jsonObject);
        Log.i("批量审批驳回参数", jsonObject1.toString());
        presenter.initAttendCheckAll(jsonObject1.toString());
    }

    /**
     * showProgress shows a blocking spinner. Pull-to-refresh and load-more pass false because XListView shows
     * its own indicator.
     */
    public void initData(boolean showProgress, String page) {
        if (showProgress) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }

        approveList(page);
    }

    /**
     * Posts a JSON body for one page of 20 pending items to the address built from the saved IP
     * and PORT preferences (with built-in defaults) plus HttpAPI.QjRANK; the backend path goes in
     * the body's "url" field. Any exception thrown while building or sending is only logged, so a
     * spinner shown by initData stays up in that case.
     */
    private void approveList(String page) {
        try {
            com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();

            jsonObj.put("url", "/hr/kqxj/rest/app/pendingv2");
            jsonObj.put("userId", SharePreferenceUtil.getUserName(getActivity()));
            jsonObj.put("pageIndex", page);
            jsonObj.put("pageSize", "20");
            Log.i("单据审批参数", jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + HttpAPI.QjRANK)
                    .postJson(jsonObj.toString())
                    .execute(new ApproveHttpsCallBack());

        } catch (Exception e) {
            Log.e("审批列表", e.toString());
        }

    }

    /** 审批列表请求回调 */
    class ApproveHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call,
                            @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // A failed refresh leaves pageIndex at 1; a failed load-more steps the page back so
            // the next pull asks for the same page again.
            if (isRefresh) {
                listView.stopRefresh();
                isRefresh = false;
            }
            if (isLoad) {
                listView.stopLoadMore();
                isLoad = false;
                pageIndex--;
            }
            Toast.makeText(getContext(), "请求超时", Toast.LENGTH_SHORT).show();
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request,
                               Response response) {
            super.onResponse(isFromCache, t, request, response);
            // A null body skips parsing and goes to the "获取数据失败" branch below.
            if (t != null) {

                try {

                    Log.i("单据审批", t.toString());
                    JSONObject data = JSON.parseObject(t.toString());

                    // getBoolean on a missing "successful" key raises an exception, which the
                    // catch below only logs; closeProgress still runs after it.
                    if (data.getBoolean("successful")) {
                        if (isRefresh) {
                            isRefresh = false;
                            listView.stopRefresh();
                        }
                        if (isLoad) {
                            // isLoad stays set here because the branches below still need it to
                            // choose between appending and replacing.
                            listView.stopLoadMore();
                        }
                        JSONObject jsonObject1 = data.getJSONObject("resultValue");
                        count = Double.parseDouble(jsonObject1.getString("pendingCount"));

                        // End-of-list check: with 40 pending and 40 already loaded, a load-more
                        // request shows the bottom toast and steps pageIndex back without parsing
                        // the page.
                        if (toDolists.size() == count && isLoad) {
                            Toast.makeText(getActivity(), "已经加载到底部", Toast.LENGTH_SHORT).show();
                            pageIndex--;
                            isLoad = false;

                        } else {
                            if (isLoad) {
                                // Load-more path: an empty page with no rows at all shows the
                                // blank layout; an empty page after existing rows steps the page
                                // back. Either way getlist appends whatever arrived and the
                                // existing adapter is notified.
                                if (data.getJSONObject("resultValue").getJSONArray("pendingList").size() == 0) {
                                    if (toDolists.size() == 0) {
                                        layNoResult.setVisibility(View.VISIBLE);
                                        bottom.setVisibility(View.GONE);
                                    } else {

                                        pageIndex--;
                                        Toast.makeText(getActivity(), "已经加载到底部", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    layNoResult.setVisibility(View.GONE);
                                    bottom.setVisibility(View.VISIBLE);
                                }
                                getlist(data);
                                isLoad = false;
                                adapter.notifyDataSetChanged();

                            } else {
                                if (data.getJSONObject("resultValue").getJSONArray("pendingList").size() == 0) {
                                    if (toDolists.size() == 0) {
                                        layNoResult.setVisibility(View.VISIBLE);
                                        bottom.setVisibility(View.GONE);
                                    }
                                    adapter = new ClbxMainViewListAdapter(getlist(data));
                                    listView.setAdapter(adapter);
                                } else {
                                    layNoResult.setVisibility(View.GONE);
                                    bottom.setVisibility(View.VISIBLE);
                                    adapter = new ClbxMainViewListAdapter(getlist(data));
                                    listView.setAdapter(adapter);

                                }

                            }
                        }
                    } else {
                        // Undoes the increment from onLoadMore so a failed page is asked for
                        // again. A failed refresh keeps pageIndex at 1.
                        if (isRefresh) {
                            listView.stopRefresh();
                            isRefresh = false;
                        }
                        if (isLoad) {
                            listView.stopLoadMore();
                            isLoad = false;
                            pageIndex--;
                        }
                        bottom.setVisibility(View.GONE);
                        layNoResult.setVisibility(View.VISIBLE);
                        adapter = new ClbxMainViewListAdapter(getlist(data));
                        listView.setAdapter(adapter);
                        String resultHint = data
                                .getString("resultHint");
                        // The server's resultHint is shown when present; otherwise a fixed text is
                        // shown.
                        if (Stringutil.isEmpty(resultHint)) {
                            Toast.makeText(getActivity(),
                                    "todu failed",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getActivity(),
                                    resultHint,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Log.e("json解析", e.toString());
                }
            } else {
                Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
                if (isRefresh) {
                    listView.stopRefresh();
                    isRefresh = false;
                }
                if (isLoad) {
                    listView.stopLoadMore();
                    isLoad = false;
                    pageIndex--;
                }
            }
            closeProgress();
        }

    }

    /*
     * 拼装结果列表
     */
    private List<LeaveBusinessModel> getlist(JSONObject data) {

        try {
            JSONObject jsonObject1 = data.getJSONObject("resultValue");
            time = jsonObject1.getString("pendingAvgDays");
            tvTime.setText(time);
            tvCount.setText((int) count + "");
            // resultValue里面取出pendingList
            JSONArray array = jsonObject1.getJSONArray("pendingList");
            // Clears isLoad for every caller, so after getlist no later code in the same response
            // sees a load-more in progress.
            if (isLoad) {
                isLoad = false;
            }
            if (pageIndex == 1) {
                toDolists.clear();
                isCheckMap.clear();
            }
            for (int i = 0; i < array.size(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                LeaveBusinessModel model = new LeaveBusinessModel();
                model.setData(jsonObject);
                model.setRadioid("1");
                toDolists.add(model);
                // size() is always at least 1 here because of the add above, so each appended row
                // gets a key equal to its index.
                if (toDolists.size() > 0) {
                    isCheckMap.put(toDolists.size() - 1, false);
                }

            }
        } catch (Exception e) {
            Log.e("审批列表", e.toString());
        }

        return toDolists;
    }

    @Override
    public void getFailResponse(String failMsg) {
        CustomToast.showToast(getActivity(),
                failMsg, 1000);
        closeProgress();
    }

    @Override
    public void getSuccessResponse(String succ) {
        CustomToast.showToast(getActivity(),
                succ, 1000);
        closeProgress();

        Message msg = new Message();
        myHandler.sendMessageDelayed(msg, 100);

    }

    /**
     * Handler created with no Looper argument, so it runs on the thread that builds the fragment;
     * it resets every selection flag and the header icon, then calls approveList directly with
     * page 1, so no loading spinner appears, and getlist rebuilds isCheckMap from the fresh rows.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            isCheckMap.clear();
            iv_check_plsh.setImageResource(R.drawable.ic_clbx_xk60x60);
            isHaveQuanxuan = false;
            hasChecked = false;
            pageIndex = 1;
            approveList("1");
        }
    };

    /**
     * Sets the field to null after dismissing, so a second call, for example from both a transport
     * error and a later callback, does nothing.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        isHaveQuanxuan = false;
        hasChecked = false;
        iv_check_plsh.setImageResource(R.drawable.ic_clbx_xk60x60);
        pageIndex = 1;
        initData(false, "1");
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        isLoad = true;
        initData(false, String.valueOf(pageIndex));
    }

    class ClbxMainViewListAdapter extends BaseAdapter {
        public List<LeaveBusinessModel> lsitData = new ArrayList<LeaveBusinessModel>();


        public ClbxMainViewListAdapter(List<LeaveBusinessModel> getlist) {
            lsitData = getlist;

        }

        /**
         * A single row layout, so every position reports type 0 and the count is 1.
         */
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getCount() {

            return lsitData.size();
        }

        @Override
        public Object getItem(int position) {

            return lsitData.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }


        /**
         * Swaps only the backing reference; the caller still has to call notifyDataSetChanged for
         * the rows to redraw.
         */
        public void refreshData(List<LeaveBusinessModel> list) {
            lsitData = list;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            getItemViewType(position);
            final ViewHolder viewHolder;
            final LeaveBusinessModel model;

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = getActivity().getLayoutInflater().inflate(R.layout.document_approval_listitem, null);
                viewHolder.imgCheck = (ImageView) convertView.findViewById(R.id.img_check);
                viewHolder.username = (TextView) convertView.findViewById(R.id.tv_username);
                viewHolder.departmentName = (TextView) convertView.findViewById(R.id.tv_department_name);
                viewHolder.billType = (TextView) convertView.findViewById(R.id.tv_bill_type);
                viewHolder.leaveDays = (TextView) convertView.findViewById(R.id.tv_leave_days);
                viewHolder.date = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.reason = (TextView) convertView.findViewById(R.id.tv_reason_for_leave);
                viewHolder.applyDate = (TextView) convertView.findViewById(R.id.tv_apply_date);
                viewHolder.bgtv = (TextView) convertView.findViewById(R.id.bg_tv);
                viewHolder.checkLay = (RelativeLayout) convertView.findViewById(R.id.check_lin);
                viewHolder.reasontip = (TextView) convertView.findViewById(R.id.tv_reason_for_leave_tip);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            model = lsitData.get(position);

            // The bill type name is shown with "加班" replaced by "延时", joined to the apply type
            // name with a dash.
            String billTypeName = model.getBillTypeName().replace("加班", "延时");
            viewHolder.billType.setText(billTypeName + "—" + model.getApplyTypeName());
            viewHolder.leaveDays.setText(model.getBillNo());
            viewHolder.date.setText(model.getStartTime() + "至" + model.getEndTime());
            viewHolder.reason.setText(model.applyCause);
            viewHolder.applyDate.setText(model.applyTime);
            viewHolder.departmentName.setText(model.depName);
            viewHolder.username.setText(model.userName);

            // The colour bar and reason label follow billType 1 to 4; an empty type skips the
            // switch, and Integer.valueOf throws on any other non-numeric text.
            if (!Stringutil.isEmpty(model.getBillType())) {
                switch (Integer.valueOf(model.getBillType())) {
                    case 1:
                        viewHolder.bgtv.setBackgroundResource(R.color.color_11d1bf);
                        viewHolder.reasontip.setText("请假事由");
                        break;
                    case 2:
                        viewHolder.bgtv.setBackgroundResource(R.color.color_ff7247);
                        viewHolder.reasontip.setText("延时事由");
                        break;
                    case 3:
                        viewHolder.bgtv.setBackgroundResource(R.color.color_ffb202);
                        viewHolder.reasontip.setText("出差事由");
                        break;

                    case 4:
                        viewHolder.bgtv.setBackgroundResource(R.color.thimcolor);
                        viewHolder.reasontip.setText("补签事由");
                        break;

                }
            }

            viewHolder.imgCheck.setTag(model.getRadioid());
            // A position with no map entry is drawn unticked, so the icon stays correct even
            // before getlist has added the row's key.
            if(isCheckMap!=null){
                if(isCheckMap.containsKey(position)){
                    if (isCheckMap.get(position)) {
                        viewHolder.imgCheck.setImageResource(R.drawable.ic_clbx_gxk);

                    } else {
                        viewHolder.imgCheck.setImageResource(R.drawable.ic_clbx_xk60x60);
                    }
                }else {
                    viewHolder.imgCheck.setImageResource(R.drawable.ic_clbx_xk60x60);
                }

            }else {
                viewHolder.imgCheck.setImageResource(R.drawable.ic_clbx_xk60x60);
            }


            // Tapping the check area flips this row, then recomputes the header state: when the
            // map has at least as many keys as loaded rows, it scans them in index order, untick
            // the header at the first false and tick it only when the last index is reached with
            // all true. Example: with 3 rows, ticking rows 0, 1 and 2 in turn ticks the header on
            // the third tap.
            viewHolder.checkLay.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (!isCheckMap.containsKey(position))
                        isCheckMap.put(position, false);
                    isCheckMap.put(position, !isCheckMap.get(position));
                    if(isCheckMap.size()>= toDolists.size()){
                        for (int i = 0; i < isCheckMap.size(); i++) {
                            boolean ischecked = isCheckMap.get(i);
                            if (!ischecked) {

                                iv_check_plsh.setImageResource(R.drawable.ic_clbx_xk60x60);
                                isHaveQuanxuan = false;
                                hasChecked = false;
                                break;
                            } else if (i == isCheckMap.size() - 1) {
                                iv_check_plsh.setImageResource(R.drawable.ic_clbx_gxk);
                                isHaveQuanxuan = true;
                                hasChecked = true;
                            }
                        }
                    }else {
                        iv_check_plsh.setImageResource(R.drawable.ic_clbx_xk60x60);
                        isHaveQuanxuan = false;
                        hasChecked = false;
                    }


                    notifyDataSetChanged();
                }
            });

            // Tapping the rest of the row opens a detail screen: type 4 goes to BqDetailActivity,
            // every other type to BillDetailInfoActivity with its approval buttons shown; onResume
            // reloads the list when the user comes back.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (Integer.parseInt(model.getBillType()) != 4) {
                        Intent intent = new Intent(getActivity(),
                                BillDetailInfoActivity.class);
                        intent.putExtra("billType", model.getBillType());
                        intent.putExtra("type", "1");
                        intent.putExtra("pkId", model.getPkId());
                        intent.putExtra("has_bottom_btn", true);//底部是否显示审批按钮
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(),
                                BqDetailActivity.class);
                        intent.putExtra("isFromRWDB", "1");
                        intent.putExtra("pkId", model.getPkId());
                        startActivity(intent);
                    }
                }
            });


            return convertView;

        }

    }

    /**
     * Holds the row's child views and is stored as the row's tag, so getView can find them again
     * when a row is reused.
     */
    public static class ViewHolder {
        private TextView reasontip;
        private ImageView imgCheck;//单选
        private TextView username;//名字
        private TextView departmentName;//部门名
        private TextView billType;//单据类型
        private TextView leaveDays;  //单据编号
        private TextView date;//时间
        private TextView reason;//原因
        private TextView applyDate;//申请日期
        private RelativeLayout checkLay;//批量审批点击时取列表checkbox状态
        private TextView istimeout;//是否逾期
        private TextView bgtv;//背景
        private TextView money;

    }

}
