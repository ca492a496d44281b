/*
 * Loads and shows one month's statistics for the current user: a grouped record list and the
 * number of days that should be reported. Each reload runs on resume and when the month picker
 * closes. It builds two request objects from the start and end dates shown on screen, turns each
 * into JSON, passes it through EncryptUtil.mix, URL-encodes it and sends two GET requests to the
 * same endpoint that differ only by interface code. Two inner callbacks pass each reply through
 * EncryptUtil.backMix to its own parser: one fills the expandable list or the blank layout, the
 * other fills the report-days text. Both parsers share the progress dialog and may close it in
 * either order.
 */
package nari.app.huodongguanlis.fragment.count;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.adapter.WeekMonthExListAdapter;
import nari.app.huodongguanlis.bean.BgtsBo;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.huodongguanlis.bean.QbryBo;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.UserResult;
import nari.app.huodongguanlis.util.ChoiceUtil;
import nari.app.huodongguanlis.util.DateForMat;
import nari.app.huodongguanlis.util.EncryptUtil;
import nari.app.huodongguanlis.util.TokenUtil;
import nari.app.huodongguanlis.util.UserInfoUtil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fragment for the by-month statistics tab. The date text views are both what the user sees and
 * the only source of the date range sent to the server.
 */
public class MonthFragment extends Fragment {

    private static final String TAG = "MonthFragment";
    private RelativeLayout blank_layout;
    protected String json;
    protected String json2;
    TextView  month_choice_tv;
    TextView  month_years_tv;
    TextView  month_date_start;
    TextView  month_date_end;


    /**
     * Rows from the last successful list reply; the error branch of parserJson shows them again.
     */
    private ArrayList<QbryBo> business_list;
    /**
     * Created for each fresh load and set to null by closeProgress, so the second reply to arrive
     * finds nothing to dismiss.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Record count reported by the server; it is only compared with the row count for a log line.
     */
    private int total;
    ExpandableListView stastic_list;

    TextView  tv_month_need_report;

    /**
     * When false, setinitAdapter builds a new adapter; when true it appends rows to the current
     * one.
     */
    private boolean isLoadupMore = false;
    /**
     * Sent as the start and limit parameters; a limit of 10000 asks for the whole month in one
     * page.
     */
    private int istart = 0; //开始
    private int iLimit = 10000;

    WeekMonthExListAdapter adapter;

    public static MonthFragment newInstance() {

        MonthFragment fragement = new MonthFragment();
        return fragement;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Turns off xUtils debug logging, so the LogUtils.d calls in parserJson print nothing.
        LogUtils.allowD = false;
        LogUtils.customTagPrefix = TAG;

        View v = inflater.inflate(R.layout.stasitic_fragment_lay_month, null);
        month_choice_tv = (TextView) v.findViewById(R.id.month_choice_tv);
        month_years_tv = (TextView) v.findViewById(R.id.month_years_tv);
        tv_month_need_report = (TextView) v.findViewById(R.id.tv_month_need_report);
        month_date_start = (TextView) v.findViewById(R.id.month_date_start);

        month_date_end = (TextView) v.findViewById(R.id.month_date_end);

        ViewUtils.inject(this, v);
        stastic_list = (ExpandableListView) v.findViewById(R.id.act_stasitic_list);
        blank_layout = (RelativeLayout) v.findViewById(R.id.blank_layout);

        // Year and month are set first because the next two lines read them back from these views
        // to find the month's first and last day.
        month_years_tv.setText(getYears()); //设置为当前年
        month_choice_tv.setText(getCurMonth()); //设置为当前月

        month_date_start.setText(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss",DateForMat.getFirstDayOfMonth(month_years_tv.getText().toString(),month_choice_tv.getText().toString())));
        month_date_end.setText(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss",DateForMat.getEndDayOfMonth(month_years_tv.getText().toString(),month_choice_tv.getText().toString())));

        month_choice_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the month, year and both date views; the requests built after it
                // closes read their dates from those views.
                AlertDialog alg = ChoiceUtil.INSTANCE.getChoiceUserDateYears(getActivity(),month_choice_tv,month_years_tv,month_date_start,month_date_end);
                alg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 执行网络请求
                        if(adapter != null && adapter.mLocationjlList != null &&adapter.mLocationjlList.size() >0 ){
                            adapter.mLocationjlList.clear();
                        }
                        // Dismiss listeners fire on every close, including cancel, so each close
                        // of the picker reloads the data.
                        initdataForDay();

                    }
                });

            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment resumes, for example when the user returns to the
        // screen.
        initdataForDay();

    }

    /**
     * Gives the previous month as a 1-based string; rolling back from January gives month index
     * 11, so "12".
     */
    private String getmonth(){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        int month = calendar.get(Calendar.MONTH) + 1;
        return ""+month;
    }

    private String getCurMonth(){

        // Calendar.MONTH is zero-based: March is 2, so this returns "3".
        int month = Calendar.getInstance().get(Calendar.MONTH) +1;
        return ""+month;

    }
    private String getYears(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return year+"";
    }


    /**
     * Always a fresh load, so a progress dialog is shown and a new adapter is built when rows
     * arrive.
     */
    private void initdataForDay(){
        initData2View(false);
    }


    private void initData2View(boolean isLoadMore) {
        // A load-more call skips the dialog so the list stays usable while rows are appended.
        if (!isLoadMore) {
            // 设置进度条
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }

        Gson gson = new Gson();
        // Both payloads take their range from the same date views: init() asks for the rows (code
        // 00209), initNeedReport() for the report-day count (code 00208).
        String params = gson.toJson(init());
        String params2 = gson.toJson(initNeedReport());

        // Each JSON string goes through EncryptUtil.mix before sending; the callbacks undo this
        // with EncryptUtil.backMix.
        params = EncryptUtil.mix(params);
        params2 = EncryptUtil.mix(params2);

        // 设置网络请求参数jsonStr
        String json = null;
        String json2 = null;
        try {
            // The mixed text is URL-encoded as UTF-8 so it fits in the query as the jsonStr value;
            // the base URL comes from the saved IP and PORT preferences, with fallback values when
            // they are unset.
            json = "jsonStr=" + URLEncoder.encode(params, "UTF-8");
            //网络请求
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT","8081") +  HttpAPI.APP_BUSINESS_OTHER + "?"+json).execute(new ListHttpsCallBack());

            // Sent without waiting for the first request, so the two replies can come back in
            // either order.
            json2 = "jsonStr=" + URLEncoder.encode(params2, "UTF-8");
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT","8081") +  HttpAPI.APP_BUSINESS_OTHER + "?"+ json2).execute(new ListsHttpsCallBack());


        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch does not run in practice.
            e.printStackTrace();
        }



    }



    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Return code "1000" shows the rows, "1004" only closes the dialog, and any other code shows
     * the server message and then the previous rows. An empty or null reply closes the dialog and
     * shows a failure toast.
     */
    protected void parserJson(String json) {

        if (TextUtils.isEmpty(json)){
            closeProgress();
            Toast.makeText(getActivity(),"获取统计数据失败",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        Log.i("按月统计", json);
        // 解析服务器返回的json数据
        UserResult bo = new Gson().fromJson(json, UserResult.class);
        if (bo.getReturncode().equalsIgnoreCase("1000")) {
            //成功

            Map<String, Object> map = new Gson().fromJson(new Gson().toJson(bo.getMessage()), new TypeToken<Map<String, Object>>() {
            }.getType());
            if (map != null) {
                LogUtils.d(" total :  " + new Gson().toJson(map.get("total")));
                // Gson reads numbers in an Object map as Double, so a total of 25 arrives as 25.0;
                // toJson gives "25.0", and parseDouble with the int cast gives 25.
                String totalJson = new Gson().toJson(map.get("total"));
                total = (int) Double.parseDouble(totalJson);
                // The rows go through Gson again with the server's date-time format so that QbryBo
                // date fields can be parsed.
                business_list = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(new Gson().toJson(map.get("rows")), new TypeToken<ArrayList<QbryBo>>() {
                }.getType());

                if (business_list != null && business_list.size() == total){
                    LogUtils.d("加载到底部！");
                }
                //将数据设置到View上
                closeProgress();
                setinitAdapter(business_list);
            }


        } else if (bo.getReturncode().equalsIgnoreCase("1004")) {
            // Leaves the list as it is and shows no message.
            closeProgress();

        }else{
            //其他错误
            Toast.makeText(getActivity(),"" + bo.getMessage(),
                    Toast.LENGTH_SHORT).show();
            closeProgress();
            // A null or empty list here shows the blank layout.
            setinitAdapter(business_list);


        }
    }


    /**
     * An empty reply only shows a toast and leaves the dialog for the list reply to close.
     */
    protected void parserJson2(String json2) {
        if (TextUtils.isEmpty(json2)) {
            Toast.makeText(getActivity(), "获取统计数据失败",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Log.i("按月统计", json2);
        //解析
        UserResult bo2 = new Gson().fromJson(json2, UserResult.class);
        if (bo2.getReturncode().equalsIgnoreCase("1000")) {
            //成功
            BgtsBo bd = new Gson().fromJson(new Gson().toJson(bo2.getMessage()), BgtsBo.class);
            tv_month_need_report.setText("本月应报工天数：" + bd.getAll());
            closeProgress();

        } else if (bo2.getReturncode().equalsIgnoreCase("1004")) {
            closeProgress();

        } else {
            //其他错误
            closeProgress();
            Toast.makeText(getActivity(), "" + bo2.getMessage(),
                    Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * A null or empty list hides the list view and shows the blank layout instead.
     */
    private void setinitAdapter(ArrayList<QbryBo> actList){

        if (actList == null || actList.size() == 0) {
            stastic_list.setVisibility(View.GONE);
            blank_layout.setVisibility(View.VISIBLE); // 设置空白View可见
            return;
        }

        stastic_list.setVisibility(View.VISIBLE);
        blank_layout.setVisibility(View.GONE); // 设置空白View不可见
        // A fresh load replaces the adapter, so rows from an earlier month are not kept.
        if (!isLoadupMore) {
            adapter = new WeekMonthExListAdapter(getActivity(), actList);
            stastic_list.setAdapter(adapter);
            expandList(adapter);

        } else {
            adapter.mLocationjlList.addAll(actList);
            // 通知数据已改变
            adapter.notifyDataSetChanged();
            //扩张View
            expandList(adapter);

        }


    }
    // 默认展开Group
    private void expandList(WeekMonthExListAdapter expandableAdapter) {
        // New groups start collapsed, so every group is expanded after each data change to show
        // all children without tapping.
        for (int i=0; i<expandableAdapter.getGroupCount(); i++) {
            stastic_list.expandGroup(i);
        }
    }


    /**
     * Builds the request for the number of days that should be reported, with only the start
     * (kssj) and end (jssj) dates.
     */
    protected UnifiedEntranceBo   initNeedReport(){
        //参数
        ParameterObject po1 = new ParameterObject();
        po1.setType("string");//参数类型   Long Interger String
        po1.setName("kssj");// 参数名
        // The view holds "yyyy-MM-dd HH:mm:ss" text; parsing it and formatting it again keeps only
        // the yyyy-MM-dd part.
        po1.setVaule(DateForMat.dateToString("yyyy-MM-dd",DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss",month_date_start.getText().toString())));//参数值
        ParameterObject po2 = new ParameterObject();
        po2.setType("string");//参数类型   Long Interger String
        po2.setName("jssj");// 参数名
        po2.setVaule(DateForMat.dateToString("yyyy-MM-dd",DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss",month_date_end.getText().toString())));//参数值

        ArrayList<ParameterObject> list = new ArrayList<ParameterObject>();
        list.add(po1);
        list.add(po2);
        UnifiedEntranceBo  ub = new UnifiedEntranceBo();
        ub.setToken(TokenUtil.getTokenValue(getActivity()));
        ub.setCode("00208");//接口编号
        ub.setRequesttype("post");
        // itemJson holds the parameter list as a JSON array string inside the outer object, which
        // initData2View turns into JSON again.
        ub.setItemJson(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(list));

        return  ub;


    }

    /**
     * Builds the row request: creator job id (cjr), date range (kssj, jssj) and paging (start,
     * limit).
     */
    protected UnifiedEntranceBo   init(){
        //参数
        ParameterObject po1 = new ParameterObject();
        po1.setType("string");//参数类型   Long Interger String
        po1.setName("cjr");// 参数名
        po1.setVaule(UserInfoUtil.getJobid(getActivity()));//参数值
        ParameterObject po2 = new ParameterObject();
        po2.setType("string");//参数类型   Long Interger String
        po2.setName("kssj");// 参数名
        po2.setVaule(DateForMat.dateToString("yyyy-MM-dd",DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss",month_date_start.getText().toString())));//参数值
        ParameterObject po3 = new ParameterObject();
        po3.setType("string");//参数类型   Long Interger String
        po3.setName("jssj");// 参数名
        po3.setVaule(DateForMat.dateToString("yyyy-MM-dd",DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss",month_date_end.getText().toString())));//参数值
        ParameterObject po4 = new ParameterObject();
        po4.setType("Integer");//参数类型   Long Interger String
        po4.setName("start");// 参数名
        // Numbers travel as strings and the server is told their type through the "Integer" tag.
        po4.setVaule(""+ istart);//参数值
        ParameterObject po5 = new ParameterObject();
        po5.setType("Integer");//参数类型   Long Interger String
        po5.setName("limit");// 参数名
        po5.setVaule(""+iLimit);//参数值
        ArrayList<ParameterObject> list = new ArrayList<ParameterObject>();
        list.add(po1);
        list.add(po2);
        list.add(po3);
        list.add(po4);
        list.add(po5);
        UnifiedEntranceBo  ub = new UnifiedEntranceBo();
        ub.setToken(TokenUtil.getTokenValue(getActivity()));
        ub.setCode("00209");//接口编号
        ub.setRequesttype("post");
        ub.setItemJson(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(list));
        return  ub;


    }

    /**
     * Handles the list reply: it passes the decoded text to parserJson, and on failure closes the
     * dialog and shows a toast.
     */
    class ListHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            // getActivity() is null once the fragment is detached, and a toast needs a context.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "获取统计数据失败",
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Skips parsing after detach, since parserJson touches views and shows toasts.
            if (getActivity() == null) {
                return;
            }
            parserJson(EncryptUtil.backMix(t));

        }
    }

    /**
     * Handles the report-days reply. Its error path only calls super, so a failed request shows no
     * message and does not close the dialog.
     */
    class ListsHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // Same detach guard as the list callback, since parserJson2 sets text and shows
            // toasts.
            if (getActivity() == null) {
                return;
            }

            parserJson2(EncryptUtil.backMix(t));
        }
    }


}
