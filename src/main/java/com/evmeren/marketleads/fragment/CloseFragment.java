/*
 * Shows a paged list of leads for the user in BaseActivity.WorkID, filtered to one fixed sales
 * stage, with pull-to-refresh, pull-up paging and a detail screen on tap. getData builds the
 * parameter array, wraps it with a code and token, and posts it through OkHttpUtils.
 * GetDataCallBack unmixes the reply, fills dataList and updates the adapter and the empty-state
 * layout. index is the paging state they all share: the refresh paths set it to 0 so the reply
 * replaces the rows, onLoadMore raises it so the reply is appended, and onError lowers it again.
 * mContext is set in onAttach, which runs before onCreateView starts the first load.
 */
package com.evmeren.marketleads.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.marketleads.R;
import com.evmeren.marketleads.activity.LeadDetail_Activity;
import com.evmeren.marketleads.adapter.LeadsListAdapter;
import com.evmeren.marketleads.bean.LeadsListBean;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.Service_result;
import nari.app.shangjiguanli.util.TokenUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.bean.EventBusTypeBean;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class CloseFragment extends Fragment implements XListView.IXListViewListener{

    private Context mContext;
    private XListView listView;
    private LeadsListAdapter leadsListAdapter;
    /**
     * These are the rows handed to the adapter, and the click handler indexes into them. A reply
     * at index 0 replaces their contents, while later pages are appended.
     */
    private ArrayList<LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean> dataList = new ArrayList<LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean>();
    /**
     * index is sent unchanged as "start" and pageSize as "limit": the first load sends start=0,
     * limit=10, and after two load-mores start=2.
     */
    private int index = 0;
    private int pageSize = 10;
    private ProgressDialog mProgressDialog;
    private Gson gson = new Gson();
    private RelativeLayout layoutNoData;

    public static CloseFragment newInstance(Map<String, String> paramMap) {
        CloseFragment fragment = new CloseFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // initView must run before getData, because the reply callback touches listView,
        // layoutNoData and leadsListAdapter, which initView assigns.
        View viewFrag = inflater.inflate(R.layout.fragment_close, container, false);
        initView(viewFrag);
        getData(true);
        return viewFrag;
    }

    private void initView(View viewFrag) {
        listView = (XListView) viewFrag.findViewById(R.id.listview);
        // Enables the two gestures that drive paging: pull-down calls onRefresh and pull-up calls
        // onLoadMore, through the listener registered next.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        leadsListAdapter = new LeadsListAdapter(getContext(),dataList);
        listView.setAdapter(leadsListAdapter);

        layoutNoData = (RelativeLayout)viewFrag.findViewById(R.id.es_blank_layout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has a header row, so positions are shifted by one
                LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean bean = dataList.get(position-1);
                Intent intent = new Intent(mContext, LeadDetail_Activity.class);
                intent.putExtra("param",bean);
                intent.putExtra("isFrom",3);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // On every pull-down, subscribers on the default EventBus get an EventBusTypeBean with
        // empty text before the list reload starts.
        EventBus.getDefault().post(new EventBusTypeBean(""));
        index = 0;
        getData(false);
    }

    /**
     * Public reload for callers outside the list gestures. It resets to the first page and shows
     * the progress dialog but, unlike onRefresh, posts no EventBus event.
     */
    public void refreshData() {
        index = 0;
        getData(true);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so the next start value is sent. onError decrements it
        // again, so a failed load-more retries the same start.
        index++;
        getData(false);
    }

    private void getData(boolean isShowProgress) {
        if(isShowProgress) {
            showProgressDiaLog();
        }

        JSONArray array = new JSONArray();

        // The seven parameters are sent in this order. Apart from username and the sales stage,
        // lotNumber, xsName and accntId are sent blank.
        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("username");
        po1.setVaule(BaseActivity.WorkID);
        array.add(po1);

        ParameterObject po2 = new ParameterObject();
        po2.setType("string");
        po2.setName("lotNumber");
        po2.setVaule("");
        array.add(po2);

        ParameterObject po3 = new ParameterObject();
        po3.setType("string");
        po3.setName("xsName");
        po3.setVaule("");
        array.add(po3);

        ParameterObject po4 = new ParameterObject();
        po4.setType("string");
        po4.setName("accntId");
        po4.setVaule("");
        array.add(po4);

        ParameterObject po5 = new ParameterObject();
        po5.setType("string");
        po5.setName("xsSalesStage");
        po5.setVaule("关闭");
        array.add(po5);

        ParameterObject po6 = new ParameterObject();
        // limit and start are typed Integer, but their values are sent as decimal strings, for
        // example "10" and "0" on a first load.
        po6.setType("Integer");
        po6.setName("limit");
        po6.setVaule(pageSize+"");
        array.add(po6);

        ParameterObject po7 = new ParameterObject();
        po7.setType("Integer");
        po7.setName("start");
        po7.setVaule(index+"");
        array.add(po7);

        // Wraps the Gson form of the parameter array with the code, the request type and a token
        // from TokenUtil. That call needs mContext, so this must run after onAttach.
        UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
        ub1.setCode("00810");
        ub1.setRequesttype("post");
        ub1.setItemJson(new Gson().toJson(array));
        ub1.setToken(TokenUtil.getTokenValue(mContext));
        // The mixed form of ub1 goes into the query string, while the unmixed Gson form of the
        // same object goes into the JSON body together with lybs.
        String json1 = EncryptUtil.mix(new Gson().toJson(ub1));
        Log.i("获得关闭列表数据参数",new Gson().toJson(array));
        JSONObject object = new JSONObject();
        try {
            object.put("jsonStr", new Gson().toJson(ub1).toString());
            object.put("lybs", "1");
            StringBuilder paramsBuilder = new StringBuilder();
            // The mixed string is URL-encoded as UTF-8 so it survives in the query string. This
            // encoding is the only step here that can throw UnsupportedEncodingException.
            String param1 = "jsonStr=" + URLEncoder.encode(json1, "UTF-8") + "&lybs=1";
            paramsBuilder.append(param1);
            // Host and port are read from shared preferences under IP and PORT, each with a
            // built-in default, and joined with HttpAPI.APP_BUSINESS_OTHER.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.APP_BUSINESS_OTHER+"?" + paramsBuilder.toString())
                    .postJson(object.toJSONString()).execute(new GetDataCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    class GetDataCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Undoes onLoadMore's increment. The guard keeps index from dropping below 0 when a
            // first-page request fails.
            if (index > 0) {
                index--;
            }
            closeProgress();
            listView.stopRefresh();
            listView.stopLoadMore();
            Toast.makeText(mContext, "获取关闭列表数据失败", 1500).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // A null from backMix takes the else branch at the end, which only closes the dialog
            // and shows a plain failure toast.
            if (EncryptUtil.backMix(t) != null) {
                nari.com.baselibrary.utils.Log.i("获取关闭列表数据", EncryptUtil.backMix(t));
                try {
                    // Any returncode other than 1000 only shows a toast, adding the reply's
                    // message when present. The list is left as is, because the parse below also
                    // requires 1000.
                    if (!new org.json.JSONObject(EncryptUtil.backMix(t)).getString("returncode").equals("1000")) {
                        if (new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message") != null) {
                            Toast.makeText(mContext, "获取关闭列表数据失败" + new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"), 1500).show();
                        } else {
                            Toast.makeText(mContext, "获取关闭列表数据失败", 1500).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // These run for every reply that unmixes, success or not, so the pull header and
                // footer stop after each such reply.
                closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                try {
                    Service_result re1 = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);

                    if (re1.getReturncode().equals("1000")) {
                        // The message object is turned back into JSON with Gson and parsed again,
                        // so its shape is bound through LeadsListBean.
                        LeadsListBean leadsListBean = gson.fromJson(new Gson().toJson(re1.getMessage()), LeadsListBean.class);

                        // For example, a refresh sends start 0 and replaces all rows, while a
                        // load-more with start 1 appends its rows after the ones already shown.
                        if (index == 0) {
                            dataList.clear();
                        }
                        dataList.addAll(leadsListBean.getListOfNariT6PXsIo().getNariT6PXsBc());
                        leadsListAdapter.notifyDataSetChanged();

                        // This checks the total row count, so a load-more that returns nothing
                        // leaves the empty-state layout hidden when earlier rows exist.
                        if (dataList.size() == 0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        } else {
                            layoutNoData.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                closeProgress();
                Toast.makeText(mContext, "获取关闭列表数据失败", 1500).show();
            }
        }
    }

    private void showProgressDiaLog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置进度条的形式为圆形转动的进度条
        mProgressDialog.setMessage("正在加载数据...");
        mProgressDialog.show();
    }

    /**
     * 关闭进度条
     */
    protected void closeProgress() {
        // Setting the field to null makes any further call do nothing until showProgressDiaLog
        // creates a new dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
