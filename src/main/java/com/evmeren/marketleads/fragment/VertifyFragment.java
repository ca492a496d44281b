/*
 * Shows a paged list of leads filtered by the sales stage "审核", with pull-to-refresh and
 * load-more. The request is built the same way as in the other fragments but is sent directly with
 * OkHttpUtils. Refresh sets index to 0 and load-more increments it, and both call getData.
 * GetDataCallBack decodes the reply and shows a toast when the return code is not "1000". It then
 * stops the list indicators and either replaces or extends dataList depending on index. Tapping a
 * row opens LeadDetail_Activity with that lead and isFrom 2.
 */
package com.evmeren.marketleads.fragment;

import android.app.ProgressDialog;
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
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class VertifyFragment extends Fragment implements XListView.IXListViewListener {

    /**
     * Set in onAttach and used for the dialog, the toasts, the intents and the token lookup.
     */
    private Context mContext;
    private ProgressDialog mProgressDialog;// 加载数据对话框
    private LeadsListAdapter leadsListAdapter;
    /**
     * Shared with leadsListAdapter, which is only told to redraw after the callback changes this
     * list.
     */
    private ArrayList<LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean> dataList = new ArrayList<>();
    private XListView listView;
    /**
     * index is sent as "start" and pageSize as "limit". For example, after two load-mores start is "2"
     * and limit is "10".
     */
    private int index = 0;
    private int pageSize = 10;
    private RelativeLayout layoutNoData;
    /**
     * Reused by the callback for both parses of the reply.
     */
    private Gson gson = new Gson();

    public VertifyFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param paramMap Parameter 1.
     * @return A new instance of fragment VertifyFragment.
     */
    public static VertifyFragment newInstance(Map<String, String> paramMap) {
        // paramMap is not read; the fragment gets an empty argument bundle.
        VertifyFragment fragment = new VertifyFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewFrag = inflater.inflate(R.layout.fragment_vertify, container, false);
        initView(viewFrag);
        getData(true);
        return viewFrag;
    }

    private void initView(View viewFrag) {
        listView = (XListView) viewFrag.findViewById(R.id.listview);
        // Both gestures report to this fragment through onRefresh and onLoadMore.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        leadsListAdapter = new LeadsListAdapter(getContext(), dataList);
        listView.setAdapter(leadsListAdapter);
        layoutNoData = (RelativeLayout) viewFrag.findViewById(R.id.es_blank_layout);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表带下拉刷新头部，位置需减一
                LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean bean = dataList.get(position - 1);
                Intent intent = new Intent(mContext, LeadDetail_Activity.class);
                intent.putExtra("param", bean);
                // isFrom 2 makes the detail fragment hide the team arrow and disable its click, if
                // the activity passes the flag on.
                intent.putExtra("isFrom", 2);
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
        // Posts an EventBusTypeBean on the default EventBus before the reload.
        EventBus.getDefault().post(new EventBusTypeBean(""));
        // Resetting to 0 makes the callback clear dataList instead of appending to it.
        index = 0;
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // index is advanced before the request and is stepped back on error.
        index++;
        getData(false);
    }

    /**
     * Only the first load from onCreateView shows the progress dialog; refresh and load-more rely
     * on the list's own indicators.
     */
    private void getData(boolean isShowProgress) {
        if (isShowProgress) {
            showProgressDiaLog();
        }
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
        po5.setVaule("审核");
        // Restricts the query to leads whose sales stage is this value.
        array.add(po5);

        ParameterObject po6 = new ParameterObject();
        po6.setType("Integer");
        po6.setName("limit");
        // limit and start are typed "Integer" but sent as decimal strings. On the first load they
        // are "10" and "0".
        po6.setVaule(pageSize + "");
        array.add(po6);

        ParameterObject po7 = new ParameterObject();
        po7.setType("Integer");
        po7.setName("start");
        po7.setVaule(index + "");
        array.add(po7);


        UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
        ub1.setCode("00810");
        ub1.setRequesttype("post");
        ub1.setItemJson(new Gson().toJson(array));
        ub1.setToken(TokenUtil.getTokenValue(mContext));
        // param now holds the mixed request. It is URL-encoded below and placed in the query
        // string.
        String param = EncryptUtil.mix(new Gson().toJson(ub1));


        //验证HTTP接口
        JSONObject object = new JSONObject();
        try {
            // The body carries the unmixed request JSON plus lybs "1", so the request is sent both
            // mixed in the query and plain in the body.
            object.put("jsonStr", new Gson().toJson(ub1).toString());
            object.put("lybs", "1");
            // URLEncoder.encode is the only call that declares UnsupportedEncodingException, and
            // UTF-8 is always available on the Java platform.
            param = "jsonStr=" + URLEncoder.encode(param, "UTF-8") + "&lybs=" + "1";
            // The base address comes from the "IP" and "PORT" preferences, each with a default,
            // followed by HttpAPI.APP_BUSINESS_OTHER and the encoded query.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_OTHER + "?" + param)
                    .postJson(object.toJSONString())
                    .execute(new GetDataCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * An inner class, so it reads and changes index, dataList and the views of the enclosing
     * fragment.
     */
    class GetDataCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // The guard keeps index from going below 0 when a first-page or refresh request fails.
            if (index > 0) {
                index--;
            }
            closeProgress();
            listView.stopRefresh();
            listView.stopLoadMore();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // A null decode skips all parsing; the else branch below only closes the dialog and
            // shows a toast.
            if (EncryptUtil.backMix(t) != null) {
                Log.i("获取验证列表数据", EncryptUtil.backMix(t));

                try {
                    // A "1000" return code is handled in the second block below. Any other code
                    // shows the server message in the toast, and a missing key raises
                    // JSONException, which is caught.
                    if (new org.json.JSONObject(EncryptUtil.backMix(t)).getString("returncode").equals("1000")) {

                    } else {
                        if (new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message") != null) {
                            Toast.makeText(mContext, "获取验证列表数据失败" + new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"), 1500).show();
                        } else {
                            Toast.makeText(mContext, "获取验证列表数据失败", 1500).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The indicators are stopped after every decoded reply, whatever its return code.
                closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();

                try {
                    // Parsed again, this time into Service_result. Its message is serialized back
                    // to JSON and parsed into LeadsListBean, and any exception leaves dataList
                    // untouched.
                    Service_result re1 = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
                    if (re1.getReturncode().equals("1000")) {
                        LeadsListBean leadsListBean = gson.fromJson(new Gson().toJson(re1.getMessage()), LeadsListBean.class);
                        // With index 0 the page replaces the list. After a refresh and one
                        // load-more, index is 1 and the next page is appended to the first ten
                        // rows.
                        if (index == 0) {
                            dataList.clear();
                        }
                        dataList.addAll(leadsListBean.getListOfNariT6PXsIo().getNariT6PXsBc());
                        leadsListAdapter.notifyDataSetChanged();
                        // The empty-state layout depends on the total row count, not on the size
                        // of the last page.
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
                Toast.makeText(mContext, "获取验证列表数据失败", 1500).show();
            }


        }


    }

    private void showProgressDiaLog() {
        // A new dialog is created on each call; closeProgress dismisses the current one.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("正在加载数据...");
        mProgressDialog.show();
    }

    protected void closeProgress() {
        // Nulling after dismiss makes a second closeProgress call, as the callback can make, do
        // nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
}
}
