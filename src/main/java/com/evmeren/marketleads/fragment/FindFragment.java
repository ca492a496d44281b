/*
 * Shows a paged, pull-to-refresh list of sales leads filtered to the stage value "发现", and opens a
 * lead's detail screen when a row is tapped. onCreateView builds the list and loads the first
 * page. The refresh and load-more callbacks and refreshData all move the shared page counter
 * `index` and call getData. getData posts one service request, and GetDataCallBack then replaces
 * or extends `dataList`, which the adapter also holds, and redraws the list. Call onAttach before
 * getData, because the request, the dialog and the toasts all use `mContext`.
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

/**
 * Lists leads in the discovery sales stage
 */
public class FindFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * Set in onAttach. Used for the progress dialog, token lookup, toasts and the detail Intent.
     */
    private Context mContext;
    /**
     * The same instance is handed to LeadsListAdapter, so adding to or clearing it and then
     * calling notifyDataSetChanged is how the screen is updated.
     */
    private ArrayList<LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean> dataList = new ArrayList<LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean>();
    private LeadsListAdapter leadsListAdapter;
    private XListView listView;
    private ProgressDialog mProgressDialog;
    private RelativeLayout layoutNoData;
    /**
     * Page counter sent as the "start" parameter. 0 means first page, and a successful response
     * then replaces the list instead of appending to it.
     */
    private int index = 0;
    /**
     * Sent as the "limit" parameter of every request.
     */
    private int	pageSize = 10;
    private Gson gson = new Gson();

    /**
     * 新建实例
     *
     * @param paramMap 附带参数
     * @return Fragment实例
     */
    public static FindFragment newInstance(Map<String, String> paramMap) {
        FindFragment fragment = new FindFragment();// 新建
        Bundle bundle = new Bundle();// Bundle封装参数
        fragment.setArguments(bundle);// 保存参数至Fragment
        return fragment;
    }

    /**
     * 创建Fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 构建Fragment布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before getData, since the response callback uses listView,
        // leadsListAdapter and layoutNoData.
        View viewFrag = inflater.inflate(R.layout.fragment_find, container, false);
        initView(viewFrag);
        getData(true);
        return viewFrag;// 返回
    }
    private void initView(View viewFrag){
        listView = (XListView)viewFrag.findViewById(R.id.listview);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        leadsListAdapter = new LeadsListAdapter(getContext(),dataList);
        listView.setAdapter(leadsListAdapter);
        layoutNoData = (RelativeLayout) viewFrag.findViewById(R.id.es_blank_layout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are shifted by one against dataList: tapping position 1 opens
                // dataList.get(0).
                LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean bean = dataList.get(position-1);
                Intent intent = new Intent(mContext,LeadDetail_Activity.class);
                intent.putExtra("param",bean);
                // isFrom 0 tags the detail screen as opened from this list. The tracking list
                // passes 1.
                intent.putExtra("isFrom",0);
                startActivity(intent);
            }
        });
    }
    /**
     * 绑定Activity
     *
     * @param context 上下文
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * 关闭时调用
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onRefresh() {
        // Posts an event with an empty string to the default EventBus for other subscribers, then
        // reloads from the first page without the progress dialog.
        EventBus.getDefault().post(new EventBusTypeBean(""));
        index = 0;
        getData(false);
    }
    public void refreshData()
    {
        // Unlike onRefresh, this shows the progress dialog and posts no event.
        index = 0;
        getData(true);
    }
    @Override
    public void onLoadMore() {
        // Advances one page before requesting. For example, index 0 becomes 1 and "start" is sent
        // as "1". onError steps it back if the request fails.
        index = index+1;
        getData(false);
    }
    /**
     * Requests one page of discovery-stage leads
     *
     */
    private void getData(boolean isShowProgress) {
        if (isShowProgress) {
            showProgressDiaLog();
        }
        // Seven typed name/value parameters in a fixed order. Only username, the stage, limit and
        // start carry values; lotNumber, xsName and accntId are sent empty.
        JSONArray array = new JSONArray();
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
        po5.setVaule("发现");
        array.add(po5);
        ParameterObject po6 = new ParameterObject();
        po6.setType("Integer");
        po6.setName("limit");
        po6.setVaule(pageSize+"");
        array.add(po6);
        ParameterObject po7 = new ParameterObject();
        po7.setType("Integer");
        po7.setName("start");
        // Read at call time, so the caller must set index before calling getData.
        po7.setVaule(index+"");
        array.add(po7);

        UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
        // The envelope names the service by code, carries the parameter array as a JSON string,
        // and attaches the user's token.
        ub1.setCode("00810");
        ub1.setRequesttype("post");
        ub1.setItemJson(new Gson().toJson(array).toString());
        ub1.setToken(TokenUtil.getTokenValue(mContext));
        // only the parameters are logged, the request carries the token
        Log.i("获得发现列表数据参数",new Gson().toJson(array).toString());
        // json1 is the mixed form of the envelope, sent in the query string. The JSON body below
        // carries the unmixed envelope.
        String json1 = EncryptUtil.mix(new Gson().toJson(ub1).toString());

        com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
        try {
            object.put("jsonStr",new Gson().toJson(ub1).toString());
            object.put("lybs","1");
            // UTF-8 is a charset every Java platform must support, so the catch below is not
            // expected to run.
            String param  = "jsonStr"+"="+ URLEncoder.encode(json1,"UTF-8")+"&"+"lybs"+"="+"1";
            // Base address comes from the saved "IP" and "PORT" preferences, with built-in
            // defaults, followed by the API path. The response goes to GetDataCallBack.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.APP_BUSINESS_OTHER+"?"+param).postJson(object.toJSONString()).execute(new GetDataCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * Handles the lead list response
     */
    class GetDataCallBack extends StringCallback{
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Undoes the increment from onLoadMore so the same page is requested next time. For
            // example, index 3 goes back to 2. It never drops below 0.
            if (index > 0) {
                index--;
            }
            closeProgress();
            // Both indicators are stopped because the callback does not know whether a pull-down
            // or a pull-up started the request.
            listView.stopRefresh();
            listView.stopLoadMore();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // A null backMix result means the response could not be read, and the else branch only
            // shows a failure toast.
            if (EncryptUtil.backMix(t)!=null) {
                nari.com.baselibrary.utils.Log.e("获取发现列表数据", EncryptUtil.backMix(t));
                try {
                    // Any return code other than "1000" shows a toast that includes the server's
                    // message. A missing field throws JSONException, which is printed, and
                    // processing continues.
                    if(!new org.json.JSONObject(EncryptUtil.backMix(t)).getString("returncode").equals("1000")) {
                        if (new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message")!=null)
                            Toast.makeText(mContext, "获取发现列表数据失败" + new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"), 1500).show();
                        else
                            Toast.makeText(mContext, "获取发现列表数据失败", 1500).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog and both indicators are cleared whatever the return code.
                closeProgress();

                listView.stopRefresh();
                listView.stopLoadMore();

                try {
                    Service_result re1 = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
                    if (re1.getReturncode().equals("1000")) {
                        nari.com.baselibrary.utils.Log.i("发现列表数据", new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"));
                        // The message object is serialised back to JSON and parsed again to
                        // convert it into LeadsListBean.
                        LeadsListBean leadsListBean = gson.fromJson(new Gson().toJson(re1.getMessage()), LeadsListBean.class);
                        // First page replaces the list; later pages are appended after it.
                        if(index==0)
                            dataList.clear();
                        dataList.addAll(leadsListBean.getListOfNariT6PXsIo().getNariT6PXsBc());
                        leadsListAdapter.notifyDataSetChanged();
                        // The blank placeholder shows only when no leads are held after this page,
                        // including earlier pages.
                        if(dataList.size()==0){
                            layoutNoData.setVisibility(View.VISIBLE);
                        }else{
                            layoutNoData.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){

                }
            }
            else{
                closeProgress();
                Toast.makeText(mContext,"获取发现列表数据失败", 1500).show();
            }
        }
    }
    /**
     * Data loading animation
     */
    private void showProgressDiaLog() {
        // Replaces any earlier dialog reference with a new spinner dialog and shows it at once.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("正在加载数据...");
        mProgressDialog.show();
    }

    /**
     * Remove loading animation
     */
    protected void closeProgress(){
        // Clearing the field makes repeated calls harmless, since onError and onResponse may both
        // call this when no dialog was shown.
        if(mProgressDialog!=null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
