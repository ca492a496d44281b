/*
 * Lists already-processed work items of one of six business kinds, ten rows per page, with
 * pull-to-refresh and load-more, and opens the matching detail screen on tap. The host calls
 * loadType to pick the kind, which triggers onRefresh. Refresh and load-more both dispatch on type
 * to one request builder; each builder bumps page and sends its query through YiBanPresenter, or
 * through RequestUtil for type 4. Results return through the RWDB_Contract.DoView callbacks, which
 * append to one shared list and tell the adapter which row kind to draw. isRefush and isLoadMore
 * are cleared only in cancleDialog or when no type matches, so every request path must end with a
 * cancleDialog call before another refresh or load-more can run.
 */
package nari.mip.console.renwudaiban.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.dou361.dialogui.DialogUIUtils;
import com.example.app.business.activity.BillDetailInfoActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.elrotia.baidu.BqDetailActivity;
import com.evmeren.engineeringservice.activity.BgdApprovalDetailActivity;
import com.evmeren.engineeringservice.activity.RwdApprovalDetailActivity;
import com.evmeren.engineeringservice.util.RequestUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import nari.app.chailvbaoxiao.activity.Xiang_MainActivity;
import nari.app.chailvbaoxiao.util.GetVersionUtil;
import nari.app.purchasing_management.activity.CaiGouFangAn_Activity;
import nari.app.purchasing_management.activity.CaiGouJieGuo_Activity;
import nari.app.purchasing_management.activity.CaiGouShenQing_Activity;
import nari.app.purchasing_management.activity.GuanLianCaiGou_Activity;
import nari.app.purchasing_management.activity.XunYuanJieGuo_Detail_Activity;
import nari.app.purchasing_management.bean.BillListBean;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.xlistview.XListView;
import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.renwudaiban.activity.RenWuXiangQing_Activity;
import nari.mip.console.renwudaiban.adapter.RWDB_DaiChuLi_Adapter;
import nari.mip.console.renwudaiban.bean.CGGL_ListData;
import nari.mip.console.renwudaiban.bean.ChaiLvBean;
import nari.mip.console.renwudaiban.bean.KaoQinBuLuBean;
import nari.mip.console.renwudaiban.bean.QingJiaChuChaiBean;
import nari.mip.console.renwudaiban.bean.TongZhiGongGaoBean;
import nari.mip.console.renwudaiban.contract.RWDB_Contract;
import nari.mip.console.renwudaiban.presenter.YiBanPresenter;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 任务待办 ->已处理
 */
public class RWDB_YiChuLi_Fragment extends Fragment implements XListView.IXListViewListener, AdapterView.OnItemClickListener, RWDB_Contract.DoView {

    private View v;
    private LinearLayout jiazai;
    private XListView rwdb_list;   //列表
    private RWDB_DaiChuLi_Adapter adapter;
    /**
     * Formats the last-refresh label as month-day hour:minute.
     */
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm"); // 刷新的时间
    private boolean isRefush = false, isLoadMore = false;    //是否正在刷新或正在加载更多
    private YiBanPresenter presenter = null;
    /**
     * Reset to 0 on refresh and incremented at the start of every request builder, so the first
     * request sends page 1.
     */
    private int page = 0;       //当前进行的页数，一页10条数据
    /**
     * Set only through loadType; any value outside 0 to 5 makes refresh and load-more stop at once
     * without a request.
     */
    private int type;        //已处理的类型，0为差旅，1为考勤补录，2为请假出差，3为任务待办，4为工程服务，5为采购
    /**
     * Gate used only for type 0: the travel list loads only after loadType has run. It is set true
     * there and never cleared.
     */
    private boolean isLoadSuccess = false;
    /**
     * One list shared by every type. Each response is mapped to this item bean type and appended
     * here, and the adapter reads it directly.
     */
    private ArrayList<TongZhiGongGaoBean.ResultValueBean.ItemsBean> tongZhiGongGaoItems = new ArrayList<>();
    private TextView tv_tishi;
    private RequestUtil requestUtil;

    public static RWDB_YiChuLi_Fragment newInstance() {

        RWDB_YiChuLi_Fragment fragment = new RWDB_YiChuLi_Fragment();
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.renwudaiban_page_chuli, container, false);
        jiazai = (LinearLayout) v.findViewById(R.id.jiazai);
        rwdb_list = (XListView) v.findViewById(R.id.rwdb_chailv_list);
        rwdb_list.setRefreshTime(lastUpdateFormat.format(new Date())); // 设置刷新的时间
        rwdb_list.setPullRefreshEnable(true); // 允许下拉刷新
        rwdb_list.setPullLoadEnable(true);   // 允许加载更多
        rwdb_list.setXListViewListener(this);
        // The adapter holds this same list, so appending and then calling notifyDataSetChanged is
        // enough to show new rows.
        adapter = new RWDB_DaiChuLi_Adapter(getActivity(), tongZhiGongGaoItems);
        rwdb_list.setAdapter(adapter);
        rwdb_list.setOnItemClickListener(this);
        tv_tishi = (TextView) v.findViewById(R.id.tv_tishi);
        tv_tishi.setText("您当前还没有处理过单据哦");
        return v;
    }

    /**
     * 由外面调用，进行刷新
     */
    public void loadType(int type) {
        // Setting the type and the load gate before onRefresh makes the refresh dispatch to the
        // right request builder.
        this.type = type;
        isLoadSuccess = true;
        onRefresh();
    }

    public void initRWDBData() {
        page++;
        if (presenter == null) presenter = new YiBanPresenter(this);
        JSONObject jasonObj = new JSONObject();
        // The column list, the scope filter and the paging values are sent to the presenter as one
        // JSON string.
        jasonObj.put("columns","workitemid,workitemname,partiname,processinstname,createtime,graph");
        jasonObj.put("filter","workitemscope=ALL,DELEG,HELP,AGENT,SELF");
        jasonObj.put("pageIndex",page);
        jasonObj.put("pageSize","10");
        presenter.getTongZhiGGData(jasonObj.toString());
    }

    /**
     * 获取差旅列表
     */
    public void initChaiLvData() {
        page++;
        if (presenter == null) presenter = new YiBanPresenter(this);

        JSONObject params = new JSONObject();
        params.put("userName", MainActivity.WorkId);
        params.put("page",String.valueOf(page));
        params.put("pageSize","10");
        params.put("bFormType","0");
        //获取版本号
        params.put("version",GetVersionUtil.getInstance().getVersionName(getActivity()));

        JSONObject param = new JSONObject();
        param.put("params",params);
        // WriteMapNullValue keeps keys whose value is null, such as a null WorkId, in the JSON
        // instead of dropping them.
        String searchMap = JSON.toJSONString(param, SerializerFeature.WriteMapNullValue);
        presenter.getChailvData(searchMap);
    }

    /**
     * 考勤列表
     */
    public void initKQBLData() {
        page++;
        if (presenter == null) presenter = new YiBanPresenter(this);
        String searchMap = initDaiChuLi();
        presenter.getKQBLData(searchMap);
    }

    /**
     * 请假出差列表
     */
    public void initQJCCData() {
        page++;
        if (presenter == null) presenter = new YiBanPresenter(this);
        String searchMap = initDaiChuLi();
        presenter.getQJCCData(searchMap);
    }
    /**
     * Builds the query shared by the attendance and leave/trip lists, reading page after the
     * caller has already incremented it.
     */
    public String initDaiChuLi(){
        JSONObject jasonObj = new JSONObject();
        jasonObj.put("userId", MainActivity.WorkID);
        jasonObj.put("pageIndex", page);
        jasonObj.put("pageSize", 10);
        String searchMap = JSON.toJSONString(jasonObj, SerializerFeature.WriteMapNullValue);
        return searchMap;
    }
    /**
     * 获取工程服务已处理列表
     */
    public void getServiceDclData() {
        page++;
        if (requestUtil == null) requestUtil = new RequestUtil();
        // Bypasses the presenter: it calls the service list directly with the login id, the
        // current page and a size of 10, and handles the reply inline.
        requestUtil.getYclList(BaseActivity.isc_Login_Id, page, 10, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                // Runs first so that, during a refresh, the old rows are cleared and the flags
                // reset before the new rows are appended.
                cancleDialog();
                try {
                    Gson gson = new Gson();
                    TongZhiGongGaoBean tongZhiGongGaoBean = gson.fromJson(t, new TypeToken<TongZhiGongGaoBean>() {}.getType());
                    // This reply is parsed with Gson and its rows come from getRows. A malformed
                    // body is swallowed, which leaves the list empty after a refresh's clear.
                    tongZhiGongGaoItems.addAll(tongZhiGongGaoBean.getResultValue().getRows());
                    // An empty list hides the loading view and shows the hint; otherwise only the
                    // loading view is hidden.
                    if (tongZhiGongGaoItems.size() == 0) {
                        jiazai.setVisibility(View.GONE);
                        tv_tishi.setVisibility(View.VISIBLE);
                    } else if (tongZhiGongGaoItems.size() > 0) {
                        tv_tishi.setVisibility(View.GONE);
                        jiazai.setVisibility(View.GONE);
                    }
                    adapter.setType(4);
                    adapter.notifyDataSetChanged();
                } catch (JsonSyntaxException e) {
                }
            }
        });

    }

    /**
     * 获取采购列表
     */
    public void initCGGLData() {
        page++;
        if (presenter == null) presenter = new YiBanPresenter(this);
        JSONObject jasonObj = new JSONObject();
        jasonObj.put("url", "/bpm/bpmExt/rest/wfappctm/processed");
        jasonObj.put("userId", MainActivity.WorkId);
        jasonObj.put("pageIndex", page);
        jasonObj.put("pageSize", "10");
        presenter.getCGGLData(jasonObj.toString());
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is treated as the list header, so the data index is position minus 1; for
        // example, tapping position 3 opens item 2.
        if (position > 0){
            Intent intent = new Intent();
            TongZhiGongGaoBean.ResultValueBean.ItemsBean itemsBean = tongZhiGongGaoItems.get(position - 1);
            switch (type)
            {
                case 0:
                    intent.setClass(getActivity(), Xiang_MainActivity.class);
                    intent.putExtra("formNo",itemsBean.getFormNo());
                    intent.putExtra("has_bottom_btn",false);
                    intent.putExtra("has_bottom_back",false);
                    intent.putExtra("costTypeNo",itemsBean.getCostTypeNo());
                    intent.putExtra("todoid",itemsBean.getToDoId());
                    intent.putExtra("has_bottom_save_commit",false);
                    break;
                case 1:
                    intent.setClass(getActivity(), BqDetailActivity.class);
                    intent.putExtra("isFromRWDB","2");
                    intent.putExtra("pkId",itemsBean.getBusinessId());
                    break;
                case 2:
                    intent.setClass(getActivity(), BillDetailInfoActivity.class);
                    intent.putExtra("has_bottom_btn",false);
                    intent.putExtra("has_bottom_back",false);
                    intent.putExtra("pkId",itemsBean.getBusinessId());
                    intent.putExtra("billType",itemsBean.getBillType());
                    //详情界面用此参数区分数据来源
                    intent.putExtra("type","1");
                    break;
                case 3:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("itemList", itemsBean);
                    intent.putExtras(bundle);
                    intent.putExtra("renwuleixing", "yiban");
                    intent.setClass(getActivity(), RenWuXiangQing_Activity.class);
                    break;
                case 4://工程服务
                    String temp = itemsBean.getPROCESSDEFNAME();
                    // GCFW_PD is checked before GCFW_BQYW; any other process name, or a null one,
                    // opens the approval detail screen.
                    if (temp != null && temp.contains("GCFW_PD")) {
                        intent.setClass(getActivity(), RwdApprovalDetailActivity.class);
                    }else if (temp != null && temp.contains("GCFW_BQYW")) {
                        intent.setClass(getActivity(), com.evmeren.engineeringservice.activity.BqDetailActivity.class);
                        intent.putExtra("dkid",itemsBean.getBUSINESSID());
                        intent.putExtra("FromType", 3);
                    }else {
                        intent.setClass(getActivity(), BgdApprovalDetailActivity.class);
                    }
                    intent.putExtra("approvalIsComplete",true); //已处理，审批已完成
                    intent.putExtra("workItemId",itemsBean.getWORKITEMID());
                    intent.putExtra("procinstid",itemsBean.getPROCESSINSTID());
                    intent.putExtra("businessId",itemsBean.getBUSINESSID());
                    break;
                case 5://采购
                    BillListBean.ResultValueBean.ItemsBean itemBean = new BillListBean.ResultValueBean.ItemsBean();
                    itemBean.setWorkitemId(itemsBean.getWorkitemId());
                    itemBean.setBusinessId(itemsBean.getBusinessId());
                    itemBean.setWfCode(itemsBean.getWfCode());
                    // Appending an empty string turns the process instance id into text for the
                    // target bean.
                    itemBean.setProcessInstId(itemsBean.getProcessInstId() + "");
                    itemBean.setProcessDefName(itemsBean.getProcessDefName());

                    String wfCode = itemsBean.getWfCode();
                    // The codes djd, kjhj and xyjg all open XunYuanJieGuo_Detail_Activity; the
                    // other codes each map to their own screen.
                    if (wfCode.equals("djd") || wfCode.equals("kjhj") || wfCode.equals("xyjg")) {
                        intent.setClass(getActivity(), XunYuanJieGuo_Detail_Activity.class);
                        intent.putExtra("ItemsBean",itemBean);
                        intent.putExtra("status",3); //3代表已处理界面点击数据
                    } else {
                        // An unmatched code keeps the original intent with no target class, and
                        // the extras below are still added to it.
                        switch (wfCode) {
                            case "cgsqb":
                                intent = new Intent(getActivity(), CaiGouShenQing_Activity.class);
                                break;
                            case "glcg":
                                intent = new Intent(getActivity(), GuanLianCaiGou_Activity.class);
                                break;
                            case "cgfawj":
                                intent = new Intent(getActivity(), CaiGouFangAn_Activity.class);
                                break;
                            case "cgjg":
                                intent = new Intent(getActivity(), CaiGouJieGuo_Activity.class);
                                break;
                        }
                        if (intent != null){
                            intent.putExtra("ItemsBean",itemBean);
                            intent.putExtra("status",3); //3代表已处理界面点击数据
                        }
                    }
                    break;
            }
            getActivity().startActivity(intent);
        }

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // A refresh that arrives during a load-more only stops the pull indicator and returns; a
        // second refresh while one is running is ignored.
        if (isRefush || isLoadMore) {
            if (isLoadMore) {
                rwdb_list.stopRefresh();
            }
            return;
        }
        isRefush = true;
        // Resetting page to 0 means the builder's increment requests page 1.
        page = 0;
        try {
            // Type 0 loads only after loadType has set the gate. Before that, or for an unknown
            // type, the flag is cleared and the indicator stopped at once.
            if (type == 0 && isLoadSuccess)
                initChaiLvData();
            else if (type == 1)
                initKQBLData();
            else if (type == 2)
                initQJCCData();
            else if (type == 3) {
                initRWDBData();
            } else if (type == 4) {
                getServiceDclData();
            } else if (type == 5) {
                initCGGLData();
            } else {
                isRefush = false;
                rwdb_list.stopRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        try {
            if (isRefush || isLoadMore) {
                if (isRefush) {
                    rwdb_list.stopLoadMore();
                }
                return;
            }
            // Fewer rows than page times 10 means the last page was short, so there is nothing
            // more to load. For example, after page 2 with 17 rows, 17 is less than 20 and loading
            // stops.
            if (tongZhiGongGaoItems.size() < page * 10) {
                rwdb_list.stopLoadMore();
            } else {
                isLoadMore = true;
                if (type == 0 && isLoadSuccess)
                    initChaiLvData();
                else if (type == 1)
                    initKQBLData();
                else if (type == 2)
                    initQJCCData();
                else if (type == 3) {
                    initRWDBData();
                } else if (type == 4) {
                    getServiceDclData();
                } else if (type == 5) {
                    initCGGLData();
                } else {
                    isLoadMore = false;
                    rwdb_list.stopLoadMore();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with this fragment when it is destroyed.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * 任务待办已处理列表返回
     */
    @Override
    public void TZGGResponse(TongZhiGongGaoBean tongZhiGongGaoBean) {

        // Here the empty hint depends on the server's itemCount rather than on the size of the
        // accumulated list. A negative count changes neither view.
        tongZhiGongGaoItems.addAll(tongZhiGongGaoBean.getResultValue().getItems());
        if (tongZhiGongGaoBean.getResultValue().getItemCount() == 0) {
            jiazai.setVisibility(View.GONE);
            tv_tishi.setVisibility(View.VISIBLE);
        } else if (tongZhiGongGaoBean.getResultValue().getItemCount() > 0) {
            tv_tishi.setVisibility(View.GONE);
            jiazai.setVisibility(View.GONE);
        }
        // Each response tells the adapter which kind of row to draw, using the same numbers as the
        // type field.
        adapter.setType(3);
        adapter.notifyDataSetChanged();
    }

    /**
     * 任务待办已处理->差旅，返回
     */
    @Override
    public void CLResponse(ChaiLvBean chaiLvBean) {

        // Travel rows come from getGnlist. The hint follows the whole accumulated list, so a later
        // empty page keeps the hint hidden.
        tongZhiGongGaoItems.addAll(chaiLvBean.getResultValue().getGnlist());
        if (tongZhiGongGaoItems.size() == 0) {
            jiazai.setVisibility(View.GONE);
            tv_tishi.setVisibility(View.VISIBLE);
        } else if (tongZhiGongGaoItems.size() > 0) {
            tv_tishi.setVisibility(View.GONE);
            jiazai.setVisibility(View.GONE);
        }
        adapter.setType(0);
        adapter.notifyDataSetChanged();
    }

    /**
     * 任务待办已处理->考勤补录，返回
     */
    @Override
    public void KQResponse(KaoQinBuLuBean kaoQinBuLuBean) {

        tongZhiGongGaoItems.addAll(kaoQinBuLuBean.getResultValue().getItems());
        if (tongZhiGongGaoItems.size() == 0) {
            jiazai.setVisibility(View.GONE);
            tv_tishi.setVisibility(View.VISIBLE);
        } else if (tongZhiGongGaoItems.size() > 0) {
            tv_tishi.setVisibility(View.GONE);
            jiazai.setVisibility(View.GONE);
        }
        adapter.setType(1);
        adapter.notifyDataSetChanged();
    }

    /**
     * 任务待办已处理->出差请假，返回
     */
    @Override
    public void QJResponse(QingJiaChuChaiBean qingJiaChuChaiBean) {

        tongZhiGongGaoItems.addAll(qingJiaChuChaiBean.getResultValue().getItems());
        if (tongZhiGongGaoItems.size() == 0) {
            jiazai.setVisibility(View.GONE);
            tv_tishi.setVisibility(View.VISIBLE);
        } else if (tongZhiGongGaoItems.size() > 0) {
            tv_tishi.setVisibility(View.GONE);
            jiazai.setVisibility(View.GONE);
        }
        adapter.setType(2);
        adapter.notifyDataSetChanged();
    }
    /**
     * 任务待办已处理->采购，返回数据
     */
    @Override
    public void CGResponse(CGGL_ListData cggl_listData) {

        tongZhiGongGaoItems.addAll(cggl_listData.getResultValue().getItems());
        if (tongZhiGongGaoItems.size() == 0) {
            jiazai.setVisibility(View.GONE);
            tv_tishi.setVisibility(View.VISIBLE);
        } else if (tongZhiGongGaoItems.size() > 0) {
            tv_tishi.setVisibility(View.GONE);
            jiazai.setVisibility(View.GONE);
        }
        adapter.setType(5);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDialog() {

    }

    /**
     * Ends whichever operation is running. A finishing refresh clears the old rows first, then the
     * indicators and flags are reset so the next refresh or load-more can start.
     */
    @Override
    public void cancleDialog() {
        if (isRefush) {
            tongZhiGongGaoItems.clear();
            rwdb_list.stopRefresh();
            isRefush = false;
        }
        if (isLoadMore) {
            rwdb_list.stopLoadMore();
            isLoadMore = false;
        }
    }

    @Override
    public void FailResponse(String failMsg) {
        // Only shows the message as a toast; it does not reset isRefush or isLoadMore.
        if (failMsg != null) {
            DialogUIUtils.showToast(failMsg);
        }
    }
}
