/*
 * Shows a paged, pull-to-refresh list of today's activities and lets the user open, edit or delete
 * one checked item. onStart clears the list, loads a category list from DBUtil, then sends a query
 * built by initParaBo and init. TodayListHttpsCallBack passes the unmixed reply to parserJson,
 * which either builds a new adapter or adds a page to it, depending on isLoad. Deleting sends the
 * checked item's objId and removes that item from the adapter when the reply's return code is
 * "1000". isRefresh and isLoad are set by the XListView callbacks and cleared when a reply or
 * error arrives.
 */
package nari.app.huodongguanlis.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.activity.HDGLNewActivity;
import nari.app.huodongguanlis.adapter.TodayActivityAdapter;
import nari.app.huodongguanlis.bean.ActBo;
import nari.app.huodongguanlis.bean.CrmBMbo;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.UserResult;
import nari.app.huodongguanlis.util.DBUtil;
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
 * 今天的活动
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("ValidFragment")
public class TodayFragment extends Fragment implements  XListView.IXListViewListener{


    private XListView listview;

    /**
     * Holds the rows of the last parsed page. onCreate seeds it from the arguments, onStart
     * empties it, and parserJson replaces it with each reply's rows.
     */
    private ArrayList<ActBo> act_list = new ArrayList<ActBo>();
    private TodayActivityAdapter myAdapter;
    private View viewFrag;


    private TextView etEdit, etDelete;
    /**
     * isRefresh stays true from onRefresh until the next reply; isLoad likewise from onLoadMore,
     * and setinitAdapter reads isLoad to choose between replacing the adapter and appending to it.
     */
    private boolean isRefresh;
    private boolean isLoad;
    /**
     * Created only by delactBo; closeProgress dismisses it and sets it to null, so later calls do
     * nothing.
     */
    private ProgressDialog mProgressDialog;


    public static  TodayFragment newInstance(ArrayList<ActBo> todayActlist){
        TodayFragment fragement = new TodayFragment();
        Bundle args = new Bundle();
        // Stored under "list", the key onCreate reads back.
        args.putSerializable("list", todayActlist);
        fragement.setArguments(args);
        return  fragement;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            act_list = null;
            // If the Bundle has no "list" entry this leaves act_list null, and onStart then
            // creates a new list.
            act_list = (ArrayList<ActBo>) getArguments().getSerializable("list");
        }
    }
    /**
     * The list request goes out only after the local DB returns a non-null category list, because
     * each adapter is built with main_actList.
     */
    private void initData(){
        DBUtil db = new DBUtil(getActivity().getApplicationContext());
        main_actList = db.getBmListByLbbm("001");
        db.close();
        if (main_actList != null ){
            initData(initParaBo());
        }
    }

    public TodayFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewFrag = inflater.inflate(R.layout.hdgl_today_list_fragment, container, false);
        listview = (XListView) viewFrag.findViewById(R.id.listview);
        listview.setRefreshTime(FormatUtil.format(new Date()));
        listview.setPullLoadEnable(true);
        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HDGLNewActivity.class);

                // The list position is one ahead of the adapter index, so a tap on position 1
                // opens item 0.
                ActBo actBo = myAdapter.getItem(position-1);
                intent.putExtra("actbo", new Gson().toJson(actBo));
                intent.putExtra("add", false);
                // The extras match those in editBo except for detail=true, so the detail screen
                // and the edit screen share one activity.
                intent.putExtra("detail", true);
                startActivity(intent);
            }
        });
        etEdit = (TextView) viewFrag.findViewById(R.id.hdgl_today_edit);
        etDelete = (TextView) viewFrag.findViewById(R.id.hdgl_today_delete);
        seetListener();
        return viewFrag;
    }

    /**
     * Both buttons scan isCheckMap in index order and act only on the first checked item. If there
     * are items but none is checked, a toast asks for a choice; with no adapter or an empty list,
     * a different toast appears.
     */
    private void seetListener() {

        etEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (myAdapter != null && myAdapter.listData.size() > 0) {
                    for (int i = 0; i < myAdapter.listData.size(); i++) {
                        // setinitAdapter adds a false entry for each appended index, so later
                        // pages also have a value here.
                        if (myAdapter.isCheckMap.get(i)) {
                            editBo(myAdapter.listData.get(i));
                            return;
                        }
                    }
                    Toast.makeText(getActivity(), "请先选择一个活动", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(), "暂无今日活动", Toast.LENGTH_SHORT).show();
                }
            }
        });

        etDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (myAdapter != null && myAdapter.listData.size() > 0) {
                    for (int i = 0; i < myAdapter.listData.size(); i++) {
                        if (myAdapter.isCheckMap.get(i)) {
                            delactBo(myAdapter.listData.get(i));
                            return;
                        }
                    }
                    Toast.makeText(getActivity(), "请先选择一个活动", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(getActivity(), "暂无今日活动", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    protected void editBo(ActBo actBo) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), HDGLNewActivity.class);
        intent.putExtra("add", false);
        intent.putExtra("actbo", new Gson().toJson(actBo));
        startActivity(intent);

    }

    /**
     * Keeps the item being deleted so DeleteHttpsCallBack can remove the same object once the
     * reply arrives.
     */
    private ActBo delActBo = new ActBo();
    protected void delactBo(ActBo actBo) {
        delActBo = actBo;
        // The spinner shows before the request is sent and is closed by closeProgress in
        // DeleteHttpsCallBack.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("正在删除数据...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        ParameterObject po = new ParameterObject();
        po.setType("string");
        po.setName("objId");
        po.setVaule(actBo.getObjId());

        UnifiedEntranceBo  ub = new UnifiedEntranceBo();
        ub.setToken(TokenUtil.getTokenValue(getActivity()));
        // The delete call uses code "00203" with request type "get" and a single objId parameter;
        // the list query in init uses "00201".
        ub.setCode("00203");
        ub.setRequesttype("get");
        ub.setItemJson(new Gson().toJson(po));
        // The whole envelope is turned into JSON, mixed by EncryptUtil and URL-encoded into the
        // jsonStr query parameter. The host comes from the stored IP and PORT preferences, with
        // defaults when they are unset.
        String json = EncryptUtil.mix(new Gson().toJson(ub));
        try {
            String json1 = "jsonStr=" + URLEncoder.encode(json, "UTF-8");
            OkHttpUtils
                    .get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.APP_BUSINESS_OTHER + "?" + json1)
                    .execute(new DeleteHttpsCallBack());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * m_actbo is one shared parameter object that initParaBo overwrites before each request.
     * istart is the row offset, iLimit the page size and total the count the server last reported.
     */
    protected ActBo m_actbo = new ActBo();
    protected int istart = 0;
    protected int iLimit = 10;
    protected int total;
    /**
     * Runs each time the fragment becomes visible, so the list is emptied and paging restarts at
     * offset 0 before reloading.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.i("todayfragment","调用");
        if (act_list == null){
            act_list = new ArrayList<ActBo>();
        }else{
            act_list.clear();
        }
        istart = 0;
        initData();
    }
    private void initData(ActBo actBo){
        // Sends the same mix, URL-encode and GET sequence as delactBo, with the list envelope from
        // init.
        String json = EncryptUtil.mix(new Gson().toJson(init(actBo)));
        try {
            String json1 = "jsonStr=" + URLEncoder.encode(json, "UTF-8");
            OkHttpUtils
                    .get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.APP_BUSINESS_OTHER + "?" + json1)
                    .execute(new TodayListHttpsCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the device identifier from the telephony service of the hosting activity.
     */
    protected String getImei() {
        TelephonyManager tm =  (TelephonyManager) getActivity().getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        String str = tm.getDeviceId();
        return str;
    }

    protected void parserJson(String json2) {
        // If the fragment is detached, the flags are cleared and nothing else happens, because
        // toasts and the adapter need an activity.
        if (getActivity() == null) {
            isRefresh = false;
            isLoad = false;
            return;
        }
        if (!TextUtils.isEmpty(json2)){
            Log.i("今天活动列表",json2);
            UserResult bo = new Gson().fromJson(json2, UserResult.class);
            if(bo.getReturncode().equalsIgnoreCase("1000")){
                closeProgress();
                // The message is turned back into JSON and read as a generic map so that "total"
                // and "rows" can be taken out separately.
                Map<String, Object> map = new Gson().fromJson(new Gson().toJson(bo.getMessage()), new TypeToken<Map<String, Object>>() {
                }.getType());
                if(map != null){
                    LogUtils.d(" total :  " + new Gson().toJson(map.get("total")));

                    // Gson reads numbers in a Map<String, Object> as Double, so a total of 23
                    // arrives as 23.0. Its JSON text "23.0" is parsed as a double and cast to int,
                    // giving 23.
                    total = (int) Double.parseDouble(new Gson().toJson(map.get("total")));
                    // Rows are parsed with the same yyyy-MM-dd HH:mm:ss format used for kssj and
                    // jssj in the request.
                    act_list = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(new Gson().toJson(map.get("rows")), new TypeToken<ArrayList<ActBo>>() {
                    }.getType());
                    if(isRefresh){
                        listview.stopRefresh();
                        isRefresh = false;
                    }
                    if(isLoad){
                        listview.stopLoadMore();
                    }
                    if(act_list != null){
                        // Fewer than 10 rows during a load-more means no further rows exist. For
                        // example, 4 rows are appended and a bottom-reached toast is shown. Both
                        // branches call setinitAdapter, so only the toast differs.
                        if(act_list.size() < 10 && isLoad){
                            setinitAdapter(act_list);
                            Toast.makeText(getActivity(), "加载到底部！", Toast.LENGTH_SHORT).show();
                            isLoad = false;
                        }else{
                            setinitAdapter(act_list);
                        }
                    }
                }
            }else{
                // For any other return code, the list indicators stop. "1004" only closes the
                // progress dialog, while other codes also show the server message.
                stopListLoading();
                if(bo.getReturncode().equalsIgnoreCase("1004")){
                    closeProgress();
                }else{
                    Toast.makeText(getActivity().getApplicationContext(), "" + bo.getMessage(), Toast.LENGTH_SHORT).show();
                    closeProgress();
                }
            }
        }else{
            // An empty reply after unmixing stops both indicators, closes progress and shows a
            // failure toast.
            closeProgress();
            if(isRefresh){
                listview.stopRefresh();
                isRefresh = false;
            }
            if(isLoad){
                listview.stopLoadMore();
                isLoad = false;
            }
            Toast.makeText(getActivity(), "今日活动获取失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fills m_actbo with the employee id, today's start and end as formatted strings, and the
     * current offset and limit. After two onLoadMore calls, for example, start is 20 and limit is
     * 10.
     */
    public ActBo initParaBo() {
        m_actbo.setCjr(UserInfoUtil.getEmpId(getActivity()));
        m_actbo.setKssj(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss",DateForMat.getTodayStart()));
        m_actbo.setJssj(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss",DateForMat.getTodayEnd()));
        m_actbo.setStart(istart);
        m_actbo.setLimit(iLimit);
        return m_actbo;
    }
    /**
     * Wraps each query field as a name/type/value entry. start and limit go out as strings typed
     * "Integer", all in the order cjr, kssj, jssj, start, limit.
     */
    protected UnifiedEntranceBo init(ActBo actpara){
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
        po4.setVaule(""+actpara.getStart());

        ParameterObject po5 = new ParameterObject();
        po5.setType("Integer");
        po5.setName("limit");
        // The limit is read from m_actbo rather than actpara; when called through initParaBo these
        // are the same object.
        po5.setVaule(""+m_actbo.getLimit());


        ArrayList<ParameterObject> list = new ArrayList<ParameterObject>();
        list.add(po1);
        list.add(po2);
        list.add(po3);
        list.add(po4);
        list.add(po5);


        UnifiedEntranceBo  ub = new UnifiedEntranceBo();
        ub.setToken(TokenUtil.getTokenValue(getActivity()));
        ub.setCode("00201");
        ub.setRequesttype("post");
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        ub.setItemJson(gson.toJson(list));
        return  ub;
    }

    /**
     * Category rows from the local DB, handed to every adapter this fragment creates.
     */
    ArrayList<CrmBMbo> main_actList = new ArrayList<CrmBMbo>();
    /**
     * Outside a load-more, a new adapter replaces the old one. During a load-more, the page is
     * appended to the existing adapter and isLoad is cleared.
     */
    private void setinitAdapter(ArrayList<ActBo> act_list2) {
        if (act_list2 != null && act_list2.size() != 0){
            if (!isLoad){
                myAdapter = new TodayActivityAdapter(getActivity(),act_list2,main_actList);
                listview.setAdapter(myAdapter);
            }else{
                for (int i = 0; i < act_list2.size(); i++) {
                    // New check keys start at the current size. With 10 items shown and 4
                    // appended, keys 10 to 13 get false before addAll, so the keys line up with
                    // the new indices.
                    myAdapter.isCheckMap.put(myAdapter.listData.size() + i, false);
                }
                myAdapter.listData.addAll(act_list2);
                isLoad = false;
                myAdapter.notifyDataSetChanged();
            }
        }else{
            // An empty first page or refresh installs an empty adapter that clears the old rows;
            // an empty load-more keeps the items already shown.
            if (!isLoad){
                myAdapter = new TodayActivityAdapter(getActivity(),new ArrayList<ActBo>(),main_actList);
                listview.setAdapter(myAdapter);
            }
            isLoad = false;
        }

    }


    class TodayListHttpsCallBack extends StringCallback{
        @Override
        public void onError(boolean b, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(b, call, response, e);
            stopListLoading();
        }

        @Override
        public void onResponse(boolean b, String t, Request request, Response response) {
            super.onResponse(b, t, request, response);
            // The reply is unmixed before parsing; parserJson handles an empty result.
            parserJson(EncryptUtil.backMix(t));
        }
    }

    /**
     * Safe to call repeatedly, since the dialog reference is set to null after dismissing it.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Stops only the indicator whose flag is set and clears that flag, so an idle list is left
     * untouched.
     */
    private void stopListLoading() {
        if(isRefresh){
            listview.stopRefresh();
            isRefresh = false;
        }
        if(isLoad){
            listview.stopLoadMore();
            isLoad = false;
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at offset 0 while isLoad is false makes setinitAdapter replace the adapter
        // instead of appending to it.
        istart = 0 ;
        isRefresh = true;
        initData(initParaBo());
    }

    @Override
    public void onLoadMore() {
        // Advances the offset by 10, the same as iLimit: from 0 to 10, then to 20.
        istart += 10;
        isLoad = true;
        initData(initParaBo());
    }

    /**
     * Handles the delete reply and uses delActBo, which was set just before the request.
     */
    class DeleteHttpsCallBack extends StringCallback{

        @Override
        public void onError(boolean b, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(b, call, response, e);
            closeProgress();
            Toast.makeText(getActivity(), "删除失败！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(boolean b, String t, Request request, Response response) {
            super.onResponse(b, t, request, response);
            if (!TextUtils.isEmpty(EncryptUtil.backMix(t))){
                LogUtils.d("  " +EncryptUtil.backMix(t));
                UserResult bo = new Gson().fromJson(EncryptUtil.backMix(t), UserResult.class);
                if(bo.getReturncode().equalsIgnoreCase("1000")){
                    if (myAdapter.listData != null && myAdapter.listData.size() > 0){
                        // List.remove matches by ActBo.equals and removes the first equal entry.
                        myAdapter.listData.remove(delActBo);

                        // Removing an item shifts every later index, so all check flags are reset
                        // to false rather than left pointing at the wrong rows.
                        for (int i = 0; i < myAdapter.listData.size(); i++) {
                            myAdapter.isCheckMap.put(i, false);
                        }
                        myAdapter.notifyDataSetChanged();
                    }
                }else{
                    if(bo.getReturncode().equalsIgnoreCase("1004")){
                        closeProgress();
                    }else{
                        closeProgress();
                        Toast.makeText(getActivity(), "异常! " +bo.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }else{
                closeProgress();
                Toast.makeText(getActivity(), "删除失败！", Toast.LENGTH_SHORT).show();
            }

            // This also closes the dialog on the "1000" path; repeating it on the other paths does
            // nothing extra because closeProgress checks for null.
            closeProgress();
        }
    }
}
