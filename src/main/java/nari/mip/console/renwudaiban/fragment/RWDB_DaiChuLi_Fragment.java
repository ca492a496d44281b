/*
 * Shows a pull-to-refresh, paged list of pending items of one of six kinds (type 0 to 5) and opens
 * a matching detail screen when a row is tapped. loadType picks the kind and calls onRefresh,
 * which resets the page counter and calls that kind's request method; onLoadMore calls the same
 * method for the next page. Each request method increments pageIndex and sends it either through
 * DaiBanPresenter, which answers through the RWDB_Contract.DoView callbacks, or, for type 4,
 * through RequestUtil with an inline callback. Every kind appends into one shared item list that
 * the adapter renders, and the isRefush/isLoadMore flags, cleared in cancleDialog, keep a refresh
 * and a load-more from overlapping.
 */
package nari.mip.console.renwudaiban.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import de.greenrobot.event.EventBus;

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
import nari.com.baselibrary.bean.EventBusTypeBean;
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
import nari.mip.console.renwudaiban.presenter.DaiBanPresenter;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RWDB_DaiChuLi_Fragment extends Fragment implements XListView.IXListViewListener,
        AdapterView.OnItemClickListener, RWDB_Contract.DoView {

    private View v;
    private XListView rwdb_list;
    private TextView tv_tishi;
    /**
     * Number of the last page requested; onRefresh sets it to 0 and every request method
     * increments it before building its body, so the first page sent is 1.
     */
    private int pageIndex;
    /**
     * Selected kind, 0 to 5; it picks the request method in onRefresh and onLoadMore and the
     * target screen in onItemClick, and each response handler sets the adapter to the number of
     * the kind it serves.
     */
    private int type;
    private RWDB_DaiChuLi_Adapter adapter;
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Set while a refresh is outstanding; cancleDialog clears it and empties the list at that
     * moment, so the returned first page replaces the old rows instead of appending.
     */
    private boolean isRefush = false;
    private boolean isLoadMore = false;
    /**
     * Set only by loadType; type 0 is fetched only once this is true, so a pull before loadType,
     * with type still at its default 0, just stops the refresh.
     */
    private boolean isLoadSuccess = false;
    private DaiBanPresenter presenter = null;
    /**
     * Holds the rows of whichever kind is shown; all six kinds deserialize into this one item
     * class and append here.
     */
    private ArrayList<TongZhiGongGaoBean.ResultValueBean.ItemsBean> tongZhiGongGaoItems = new ArrayList<>();
    /**
     * Loading view, hidden after any response that reaches a handler.
     */
    private LinearLayout jiazai;

    public static RWDB_DaiChuLi_Fragment newInstance() {
        return new RWDB_DaiChuLi_Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.renwudaiban_page_chuli, container, false);
        jiazai = (LinearLayout) v.findViewById(R.id.jiazai);
        rwdb_list = (XListView) v.findViewById(R.id.rwdb_chailv_list);
        // Shows the time the view was created as month-day hour:minute in the pull-down header.
        rwdb_list.setRefreshTime(lastUpdateFormat.format(new Date()));
        rwdb_list.setPullRefreshEnable(true);
        rwdb_list.setPullLoadEnable(true);
        rwdb_list.setXListViewListener(this);
        // The adapter gets the same list instance that the handlers fill, so adding to
        // tongZhiGongGaoItems and calling notifyDataSetChanged is enough to redraw.
        adapter = new RWDB_DaiChuLi_Adapter(getActivity(), tongZhiGongGaoItems);
        rwdb_list.setAdapter(adapter);
        rwdb_list.setOnItemClickListener(this);
        tv_tishi = (TextView) v.findViewById(R.id.tv_tishi);
        return v;
    }

    /**
     * Requests a page of type 3 items; the column and filter strings go to the server as written,
     * and pageSize is sent as the string "10" while pageIndex is a number.
     */
    public void initRWDBDaiChuLi() {
        pageIndex++;
        if (presenter == null) {
            presenter = new DaiBanPresenter(this);
        }
        JSONObject jasonObj = new JSONObject();
        jasonObj.put("columns", "workitemid,workitemname,partiname,processinstname,createtime,graph");
        jasonObj.put("filter", "workitemscope=ALL,DELEG,HELP,AGENT,SELF");
        jasonObj.put("pageIndex", pageIndex);
        jasonObj.put("pageSize", "10");
        presenter.getTongZhiGGDaiBan(jasonObj.toString());
    }

    /**
     * Requests a page of type 0 items; the body is wrapped as {"params": {...}} and carries the
     * user, page, form type and the app version name.
     */
    private void initCLDaiChuLi() {
        pageIndex++;
        JSONObject params = new JSONObject();
        JSONObject param = null;

        params.put("userName", MainActivity.WorkId);
        params.put("page", pageIndex);
        params.put("pageSize", "10");
        params.put("bFormType", "0");
        params.put("version", GetVersionUtil.getInstance().getVersionName(getActivity()));

        param = new JSONObject();
        param.put("params", params);

        // WriteMapNullValue keeps keys whose value is null in the output instead of dropping them,
        // so the server always sees every field.
        String json = JSON.toJSONString(param, SerializerFeature.WriteMapNullValue);
        if (presenter == null) {
            presenter = new DaiBanPresenter(this);
        }
        presenter.getChailvDaiBan(json);
    }

    /**
     * Types 1 and 2 share the body from initDaiChuLi, which must be built after the increment so
     * it reads the new page number.
     */
    public void initKQBLData() {
        pageIndex++;
        if (presenter == null) {
            presenter = new DaiBanPresenter(this);
        }
        presenter.getKQBLDaiBan(initDaiChuLi());
    }

    public void initQJCCData() {
        pageIndex++;
        if (presenter == null) {
            presenter = new DaiBanPresenter(this);
        }
        presenter.getQJCCDaiBan(initDaiChuLi());
    }


    /**
     * Builds the user/page body for types 1 and 2 from the current pageIndex; it does not change
     * pageIndex itself.
     */
    public String initDaiChuLi() {
        JSONObject jasonObj = new JSONObject();
        jasonObj.put("userId", MainActivity.WorkID);
        jasonObj.put("pageIndex", pageIndex);
        jasonObj.put("pageSize", 10);
        return JSON.toJSONString(jasonObj, SerializerFeature.WriteMapNullValue);
    }

    private RequestUtil requestUtil;

    /**
     * Requests a page of type 4 items through RequestUtil instead of the presenter, so the parsing
     * and list update happen in this callback rather than in a DoView method.
     */
    public void getServiceDclData() {
        pageIndex++;
        if (requestUtil == null) {
            requestUtil = new RequestUtil();
        }
        requestUtil.getDlcList(BaseActivity.isc_Login_Id, pageIndex, 10, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // cancleDialog resets whichever flag is set and stops the list animation; without
                // it both guards would stay set and block every later pull.
                cancleDialog();
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                // cancleDialog runs before the rows are added, so on a refresh the list is cleared
                // first and ends up holding only this page.
                cancleDialog();
                try {
                    Gson gson = new Gson();
                    TongZhiGongGaoBean tongZhiGongGaoBean = gson.fromJson(t, new TypeToken<TongZhiGongGaoBean>() {
                    }.getType());
                    // The total is converted through Double, so a value such as 25.0 becomes 25;
                    // it is posted on the default EventBus as the pending count, which is the
                    // server's total, not this page's size.
                    int itemCount = Double.valueOf(tongZhiGongGaoBean.getResultValue().getTotal()).intValue();
                    EventBus.getDefault().post(new EventBusTypeBean(itemCount));
                    tongZhiGongGaoItems.addAll(tongZhiGongGaoBean.getResultValue().getRows());
                    // Shows the empty hint only when nothing has been loaded across all pages so
                    // far; either way the loading view goes away.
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
     * Requests a page of type 5 items; the backend path is sent inside the body as "url" for the
     * presenter to use.
     */
    public void initCGGLData() {
        pageIndex++;
        if (presenter == null) {
            presenter = new DaiBanPresenter(this);
        }
        JSONObject jasonObj = new JSONObject();
        jasonObj.put("url", "/bpm/bpmExt/rest/wfappctm/pending");
        jasonObj.put("userId", MainActivity.WorkId);
        jasonObj.put("pageIndex", pageIndex);
        jasonObj.put("pageSize", "10");
        presenter.getCGGLDaiBan(jasonObj.toString());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list reports positions with one leading header row, so position 1 maps to item 0 and
        // a tap at 0 does nothing.
        if (position > 0) {
            Intent intent = new Intent();
            TongZhiGongGaoBean.ResultValueBean.ItemsBean itemsBean = tongZhiGongGaoItems.get(position - 1);
            if (type == 3) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("itemList", itemsBean);
                intent.putExtras(bundle);
                intent.putExtra("renwuleixing", "daiban");
                intent.setClass(getActivity(), RenWuXiangQing_Activity.class);
            } else if (type == 0) {
                // Type 0 passes each field separately as extras and sets the bottom-bar flags to
                // show the action buttons but not save/commit or back.
                intent.setClass(getActivity(), Xiang_MainActivity.class);
                intent.putExtra("formNo", itemsBean.getFormNo());
                intent.putExtra("costTypeNo", itemsBean.getCostTypeNo());
                intent.putExtra("costTypeName", itemsBean.getCostTypeName());
                intent.putExtra("todoid", itemsBean.getToDoId());
                intent.putExtra("arriveTime", itemsBean.getArriveTime());
                intent.putExtra("qzrq", itemsBean.getQzrq());
                intent.putExtra("cllx", itemsBean.getCllx());

                intent.putExtra("sfcs", itemsBean.getSfcs());
                intent.putExtra("sqsj", itemsBean.getSqsj());
                intent.putExtra("ccts", itemsBean.getCcts());

                intent.putExtra("name", itemsBean.getName());
                intent.putExtra("bm", itemsBean.getBm());
                intent.putExtra("money", itemsBean.getMoney());
                intent.putExtra("bxsy", itemsBean.getBxsy());

                intent.putExtra("has_bottom_save_commit", false);
                intent.putExtra("has_bottom_btn", true);
                intent.putExtra("has_bottom_back", false);
            } else if (type == 1) {
                intent.setClass(getActivity(), BqDetailActivity.class);
                intent.putExtra("isFromRWDB", "1");
                intent.putExtra("pkId", itemsBean.getBusinessId());
            } else if (type == 2) {
                intent.setClass(getActivity(), BillDetailInfoActivity.class);
                intent.putExtra("has_bottom_btn", true);
                intent.putExtra("has_bottom_back", false);
                intent.putExtra("pkId", itemsBean.getBusinessId());
                intent.putExtra("billType", itemsBean.getBillType());
                intent.putExtra("type", "1");
            } else if (type == 4) {
                // Picks the screen by substring of the process definition name; a null name, or
                // one containing neither key, falls through to the last screen, and the four
                // extras after the branch are added for all three.
                String temp = itemsBean.getPROCESSDEFNAME();
                if (temp != null && temp.contains("GCFW_PD")) {//任务单
                    intent.setClass(getActivity(), RwdApprovalDetailActivity.class);
                } else if (temp != null && temp.contains("GCFW_BQYW")) {
                    intent.setClass(getActivity(), com.evmeren.engineeringservice.activity.BqDetailActivity.class);
                    intent.putExtra("dkid", itemsBean.getBUSINESSID());
                    intent.putExtra("FromType", 2);
                } else {//报告单
                    intent.setClass(getActivity(), BgdApprovalDetailActivity.class);
                }
                intent.putExtra("approvalIsComplete", false);
                intent.putExtra("workItemId", itemsBean.getWORKITEMID());
                intent.putExtra("procinstid", itemsBean.getPROCESSINSTID());
                intent.putExtra("businessId", itemsBean.getBUSINESSID());
            } else if (type == 5) {
                // Copies the fields the purchasing screens read into a BillListBean item; the
                // process instance id is turned into a String by concatenating it with "".
                BillListBean.ResultValueBean.ItemsBean itemBean = new BillListBean.ResultValueBean.ItemsBean();
                itemBean.setWorkitemId(itemsBean.getWorkitemId());
                itemBean.setBusinessId(itemsBean.getBusinessId());
                itemBean.setWfCode(itemsBean.getWfCode());
                itemBean.setProcessInstId(itemsBean.getProcessInstId() + "");
                itemBean.setProcessDefName(itemsBean.getProcessDefName());

                String wfCode = itemsBean.getWfCode();
                // Four codes replace the empty Intent with a new one aimed at their screen; djd,
                // kjhj and xyjg keep the existing Intent and only set its class.
                switch (wfCode) {
                    case "glcg"://关联采购
                        intent = new Intent(getActivity(), GuanLianCaiGou_Activity.class);
                        break;
                    case "cgsqb"://采购申请单
                        intent = new Intent(getActivity(), CaiGouShenQing_Activity.class);
                        break;
                    case "cgfawj"://采购方案
                        intent = new Intent(getActivity(), CaiGouFangAn_Activity.class);
                        break;
                    case "cgjg"://采购结果
                        intent = new Intent(getActivity(), CaiGouJieGuo_Activity.class);
                        break;
                    case "djd":
                    case "kjhj":
                    case "xyjg"://寻源结果
                        intent.setClass(getActivity(), XunYuanJieGuo_Detail_Activity.class);
                        break;
                }
                if (intent != null) {
                    intent.putExtra("ItemsBean", itemBean);
                    intent.putExtra("status", 0);
                }
            }
            // Started from the host activity with request code 0, so the result reaches the
            // activity's onActivityResult rather than this fragment's.
            getActivity().startActivityForResult(intent, 0);
        }
    }

    /**
     * Entry point for switching kinds: storing the type before onRefresh matters because onRefresh
     * dispatches on it, and isLoadSuccess unlocks type 0.
     */
    public void loadType(int type) {
        this.type = type;
        isLoadSuccess = true;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // If a load-more is in flight, the pull-down animation is stopped and this refresh
        // dropped; if a refresh is already running, the call is ignored.
        if (isRefush || isLoadMore) {
            if (isLoadMore) {
                rwdb_list.stopRefresh();
            }
            return;
        }
        isRefush = true;
        try {
            // Restarting from 0 lets the request method's increment ask for page 1.
            pageIndex = 0;
            if (type == 0 && isLoadSuccess)
                initCLDaiChuLi();
            else if (type == 1)
                initKQBLData();
            else if (type == 2)
                initQJCCData();
            else if (type == 3)
                initRWDBDaiChuLi();
            else if (type == 4)
                getServiceDclData();
            else if (type == 5) {
                initCGGLData();
            } else {
                // Unknown type, or type 0 before loadType: nothing is sent and no callback will
                // arrive, so the flag and animation must be reset here.
                isRefush = false;
                rwdb_list.stopRefresh();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadMore() {
        if (isRefush || isLoadMore) {
            if (isRefush) {
                rwdb_list.stopLoadMore();
            }
            return;
        }
        // Stops when the last page came back short: after page 1 with 7 items, 7 < 1*10 ends
        // paging; with 10 items the next call asks for page 2, and then 20 items are needed to
        // continue.
        if (tongZhiGongGaoItems.size() < pageIndex * 10) {
            rwdb_list.stopLoadMore();
            return;
        }
        isLoadMore = true;

        try {
            // Unlike onRefresh, pageIndex is not reset, so the request method's increment moves to
            // the next page.
            if (type == 0 && isLoadSuccess)
                initCLDaiChuLi();
            else if (type == 1)
                initKQBLData();
            else if (type == 2)
                initQJCCData();
            else if (type == 3)
                initRWDBDaiChuLi(); // 任务待办处理
            else if (type == 4) {
                getServiceDclData();
            } else if (type == 5) {
                initCGGLData();
            } else {
                // Same reset as in onRefresh for a type with no request method.
                isLoadMore = false;
                rwdb_list.stopLoadMore();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttpUtils requests tagged with this fragment.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    public void TZGGResponse(TongZhiGongGaoBean tongZhiGongGaoBean) {
        // Unlike the other handlers, the empty hint here depends on the server's item count, not
        // on the list size.
        int itemCount = tongZhiGongGaoBean.getResultValue().getItemCount();
        EventBus.getDefault().post(new EventBusTypeBean(itemCount));
        tongZhiGongGaoItems.addAll(tongZhiGongGaoBean.getResultValue().getItems());
        if (itemCount == 0) {
            jiazai.setVisibility(View.GONE);
            tv_tishi.setVisibility(View.VISIBLE);
        } else if (itemCount > 0) {
            tv_tishi.setVisibility(View.GONE);
            jiazai.setVisibility(View.GONE);
        }
        adapter.setType(3);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void CLResponse(ChaiLvBean chaiLvBean) {
        // The pending count comes from the dsp value, converted through Double so a value such as
        // 3.0 becomes 3; the rows come from gnlist.
        int itemCount = Double.valueOf(chaiLvBean.getResultValue().getDsp()).intValue();
        EventBus.getDefault().post(new EventBusTypeBean(itemCount));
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

    @Override
    public void KQResponse(KaoQinBuLuBean kaoQinBuLuBean) {
        // Same flow as the type 0 handler: post the count, append the rows, toggle the hint by
        // list size, then mark the adapter as type 1.
        int itemCount = Double.valueOf(kaoQinBuLuBean.getResultValue().getItemCount()).intValue();
        EventBus.getDefault().post(new EventBusTypeBean(itemCount));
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

    @Override
    public void QJResponse(QingJiaChuChaiBean qingJiaChuChaiBean) {
        // Same flow for type 2 items, with the count also converted through Double.
        int itemCount = Double.valueOf(qingJiaChuChaiBean.getResultValue().getItemCount()).intValue();
        EventBus.getDefault().post(new EventBusTypeBean(itemCount));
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

    @Override
    public void CGResponse(CGGL_ListData cggl_listData) {
        // Same flow for type 5; the count is read as an int directly.
        int itemCount = cggl_listData.getResultValue().getItemCount();
        EventBus.getDefault().post(new EventBusTypeBean(itemCount));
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

    @Override
    public void cancleDialog() {
        // Serves as the end-of-request hook: clears the list only for a refresh, so load-more
        // pages keep accumulating, and releases whichever flag was set.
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
        // Only shows the message; the refresh/load-more flags are released separately through
        // cancleDialog.
        if (failMsg != null)
            DialogUIUtils.showToast(failMsg);
    }
}
