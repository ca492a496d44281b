/*
 * Shows the current week's activities for the signed-in employee in a pull-to-refresh list, ten
 * rows per page. onStart, onRefresh and onLoadMore each set the paging offset and call initData.
 * initData builds the request through initParaBo and init, mixes it with EncryptUtil, URL-encodes
 * it into a jsonStr query parameter and sends a GET. WeekListHttpsCallBack unmixes the reply and
 * passes it to parserJson, which replaces or appends act_list, rebinds the adapter and stops
 * whichever indicator isRefresh or isLoad marks. Tapping a row opens HDGLNewActivity in detail
 * mode with that row's ActBo as JSON.
 */
package nari.app.huodongguanlis.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.activity.HDGLNewActivity;
import nari.app.huodongguanlis.adapter.WeekActivityAdapter;
import nari.app.huodongguanlis.bean.ActBo;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.UserResult;
import nari.app.huodongguanlis.util.DateForMat;
import nari.app.huodongguanlis.util.EncryptUtil;
import nari.app.huodongguanlis.util.FormatUtil;
import nari.app.huodongguanlis.util.TokenUtil;
import nari.app.huodongguanlis.util.UserInfoUtil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 本期活动
 */
@SuppressLint("ValidFragment")
public class WeekFragment extends Fragment implements XListView.IXListViewListener {

    private XListView listview;
    private List<Map<String, String>> listItems = new ArrayList<Map<String, String>>();

    /**
     * 设置加载更多标志
     */
    private boolean isLoad;

    /**
     * 设置刷新更多标志
     */
    private boolean isRefresh;
    /**
     * One parameter object is reused by every request; initParaBo overwrites all of its fields
     * before each call, and init also reads its limit.
     */
    protected ActBo m_actbo = new ActBo();
    /**
     * Row offset of the page to request. onStart and onRefresh reset it to 0 and onLoadMore
     * advances it by 10, so the third page starts at 20.
     */
    protected int istart = 0;
    protected int iLimit = 10;
    private WeekActivityAdapter myAdapter;
    private View viewFrag;
    /**
     * Rows currently shown. The list is seeded from the arguments bundle, replaced by a refresh or
     * first-page reply, and extended by load-more replies.
     */
    private ArrayList<ActBo> act_list = new ArrayList<ActBo>();
    int i = 1;
    /**
     * Total row count reported by the last successful reply, parsed in parserJson.
     */
    protected int total;
    /**
     * Passes the list through the arguments bundle under the key "list", which onCreate reads
     * back; the framework keeps arguments when it re-creates the fragment.
     */
    public static WeekFragment newInstance(ArrayList<ActBo> weekActlist) {
        WeekFragment fragement = new WeekFragment();
        Bundle args = new Bundle();
        args.putSerializable("list", weekActlist);
        fragement.setArguments(args);
        return fragement;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            act_list = null;
            act_list = (ArrayList<ActBo>) getArguments().getSerializable("list");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        viewFrag = inflater.inflate(R.layout.hdgl_week_list_fragment, container, false);
        listview = (XListView) viewFrag.findViewById(R.id.listview);
        listview.setRefreshTime(FormatUtil.format(new Date()));
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),HDGLNewActivity.class);
                // Click positions are offset by one from adapter indexes, so position 1 is the
                // first ActBo. The item is sent as a Gson JSON string under "actbo", with add set
                // to false and detail set to true.
                ActBo actBo = myAdapter.getItem(position - 1);
                intent.putExtra("actbo", new Gson().toJson(actBo));
                intent.putExtra("add",false);
                intent.putExtra("detail",true);
                startActivity(intent);
            }
        });
        return viewFrag;
    }



    @Override
    public void onStart() {
        super.onStart();
        Log.i("weekfragment", "调用");
        // The first page is fetched again each time the fragment starts. Because isLoad is not set
        // here, parserJson replaces act_list rather than appending to it.
        istart=0;
        initData(initParaBo());
    }

    private void initData(ActBo actBo) {
        // The parameters are turned into JSON, passed through EncryptUtil.mix and URL-encoded as
        // UTF-8. The result is appended as the jsonStr query value to the host and port from
        // preferences, which fall back to built-in defaults.
        String param = new Gson().toJson(init( actBo));
        Log.i("weeklistparam", param);
        String dataok = EncryptUtil.mix(param);
        try {
            String json1 ="jsonStr="+URLEncoder.encode(dataok,"UTF-8");
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.APP_BUSINESS_OTHER +"?"+json1)
                    .execute(new WeekListHttpsCallBack());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the filter and paging values into the list of typed name/value entries that the
     * unified entrance expects. The list is serialized into itemJson together with the user token
     * and operation code "00201". Numbers are sent as strings tagged Integer, so start 10 becomes
     * "10".
     */
    protected UnifiedEntranceBo init(ActBo actpara) {
        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("cjr");
        po1.setVaule(actpara.getCjr());
        ParameterObject po2 = new ParameterObject();
        po2.setType("string");
        po2.setName("kssj");
        po2.setVaule(actpara.getKssj());
        ParameterObject po3 = new ParameterObject();
        po3.setType("string");
        po3.setName("jssj");
        po3.setVaule(actpara.getJssj());
        ParameterObject po4 = new ParameterObject();
        po4.setType("Integer");
        po4.setName("start");
        po4.setVaule("" + actpara.getStart());
        ParameterObject po5 = new ParameterObject();
        po5.setType("Integer");
        po5.setName("limit");
        // The limit is read from m_actbo; initData always passes m_actbo, so this equals actpara's
        // limit.
        po5.setVaule("" + m_actbo.getLimit());
        ArrayList<ParameterObject> list = new ArrayList<ParameterObject>();
        list.add(po1);
        list.add(po2);
        list.add(po3);
        list.add(po4);
        list.add(po5);
        UnifiedEntranceBo ub = new UnifiedEntranceBo();
        ub.setToken(TokenUtil.getTokenValue(getActivity()));
        ub.setCode("00201");
        ub.setRequesttype("post");
        ub.setItemJson(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(list));
        return ub;
    }

    class WeekListHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Stops the spinner of the pending gesture so the list accepts the next pull. The
            // toast is skipped once the fragment is detached.
            stopIndicators();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "本周活动获取失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            parserJson(EncryptUtil.backMix(t));
        }
    }

    protected void parserJson(String json2) {
        // A reply that arrives after the fragment detached only clears the flags, so no view or
        // toast is touched. This check also means getActivity is non-null in every branch below.
        if (getActivity() == null) {
            isRefresh = false;
            isLoad = false;
            return;
        }
        if (!TextUtils.isEmpty(json2)) {
            Log.i("本周活动列表", json2);
            UserResult bo = new Gson().fromJson(json2, UserResult.class);
            // The code "1000" carries data, "1004" ends silently, and any other code shows the
            // server message.
            if (bo.getReturncode().equalsIgnoreCase("1000")) {
                // The message is re-serialized and read back as a generic map, so total and rows
                // can be pulled out separately.
                Map<String, Object> map = new Gson().fromJson(new Gson().toJson(bo.getMessage()), new TypeToken<Map<String, Object>>() {
                }.getType());
                if (map != null) {
                    LogUtils.d(" total :  " + new Gson().toJson(map.get("total")));
                    // Gson reads map numbers as Double, so a total serializes as "25.0"; parsing
                    // and the int cast yield 25.
                    total = (int) Double.parseDouble(new Gson().toJson(map.get("total")));
                    // Rows are parsed with the same date pattern the requests use, so ActBo date
                    // fields are read as yyyy-MM-dd HH:mm:ss.
                    ArrayList<ActBo> rows = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(new Gson().toJson(map.get("rows")), new TypeToken<ArrayList<ActBo>>() {
                    }.getType());
                    if(isRefresh){
                        listview.stopRefresh();
                        isRefresh=false;
                    }
                    if(isLoad){
                        listview.stopLoadMore();
                    }
                    if (rows != null) {
                        // A load-more reply appends to the rows already shown; a refresh or
                        // onStart reply replaces them.
                        if (isLoad && act_list != null) {
                            act_list.addAll(rows);
                        } else {
                            act_list = rows;
                        }
                        // A short page marks the end. With 25 rows, the pages at 0, 10 and 20
                        // return 10, 10 and 5 rows, and only the last one triggers the toast.
                        if (rows.size() < 10 && isLoad) {
                            LogUtils.d("加载到底部！");
                            Toast.makeText(getActivity(),"加载到底部！",Toast.LENGTH_SHORT).show();
                        }
                        // A new adapter holding the whole accumulated list is set on each reply.
                        setinitAdapter(act_list);
                    }
                    // The flag is cleared only after the merge above, because the merge reads it.
                    isLoad=false;
                }
            } else if (bo.getReturncode().equalsIgnoreCase("1004")) {
                // 1004: no message is shown
                stopIndicators();
            } else {
                stopIndicators();
                Toast.makeText(getActivity().getApplicationContext(), "" + bo.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // An empty reply still has to stop the active indicator before the failure is
            // reported.
            if(isRefresh){
                listview.stopRefresh();
                isRefresh=false;
            }
            if(isLoad) {
                listview.stopLoadMore();
                isLoad=false;
            }
            Toast.makeText(getActivity(), "本周活动获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops only the indicator whose flag is set and clears that flag, so the next gesture starts
     * fresh. When neither flag is set, the call does nothing.
     */
    private void stopIndicators() {
        if(isRefresh){
            listview.stopRefresh();
            isRefresh=false;
        }
        if(isLoad){
            listview.stopLoadMore();
            isLoad=false;
        }
    }

    /**
     * A null list leaves the current adapter in place.
     */
    private void setinitAdapter(ArrayList<ActBo> act_list2) {
        if (act_list2 == null) {
        } else {
            myAdapter = new WeekActivityAdapter(getActivity(), act_list2);
            listview.setAdapter(myAdapter);
        }

    }

    /**
     * The start and limit set first are overwritten by istart and iLimit, so those two fields
     * decide the page. The date range comes from DateForMat's week start and end, and cjr is the
     * employee id.
     */
    public ActBo initParaBo() {
        m_actbo.setKssj(DateForMat.getWeekStart());
        m_actbo.setJssj(DateForMat.getWeekEnd());
        m_actbo.setStart(0);
        m_actbo.setLimit(10);
        m_actbo.setCjr(UserInfoUtil.getEmpId(getActivity()));
        m_actbo.setStart(istart);
        m_actbo.setLimit(iLimit);
        return m_actbo;
    }

    @Override
    public void onRefresh() {
        // Pulling down restarts from the first page and marks the reply as a refresh, so it
        // replaces the list.
        istart=0;
        isRefresh = true;
        isLoad = false;
        initData(initParaBo());
    }

    @Override
    public void onLoadMore() {
        // The offset advances by a fixed 10, matching iLimit's default; with istart at 10, the
        // next request sends start 20.
        istart+=10;
        isLoad=true;
        initData(initParaBo());
    }


}
