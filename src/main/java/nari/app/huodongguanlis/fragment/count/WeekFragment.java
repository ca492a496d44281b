/*
 * Shows one week of statistics in an expandable list, plus a label with the number of days to
 * report for that week. onCreateView fills the week labels and wires the week-number click to a
 * week chooser. Both that chooser's dismissal and onResume call initData2View. It reads the date
 * range back out of the start and end labels and sends two requests; each response returns on its
 * own callback and is parsed independently. The list response fills the ExpandableListView or
 * shows the blank layout. The report-days response sets its label and dismisses the progress
 * dialog opened before the requests.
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

public class WeekFragment extends Fragment {
    private static final String TAG = "WeekFragment";
    /**
     * Last successfully parsed rows; the error branch of parserJson passes this earlier value to
     * setinitAdapter again, so a failed reload keeps showing previous rows (or the blank layout if
     * it is still null).
     */
    private ArrayList<QbryBo> business_list;
    private RelativeLayout blank_layout;
    /**
     * Chooses between replacing the adapter and appending to it in setinitAdapter; nothing shown
     * here sets it to true, so each load builds a new adapter.
     */
    private boolean isLoadupMore = false;
    ExpandableListView stastic_list;
    WeekMonthExListAdapter adapter;
    TextView week_week_num,week_date_start,week_date_end,tv_week_need_report,week_year_tv;
    String date_start = "";
    String date_end = "";
    private ProgressDialog mProgressDialog;
    /**
     * Paging values sent as the start and limit parameters in init(); with start 0 and limit
     * 10000, one request asks for up to 10000 rows.
     */
    private int istart = 0;
    private int iLimit = 10000;
    private int total;

    /**
     * Creates the fragment without an arguments bundle; everything it shows is computed from the
     * current date and the user's choices.
     */
    public static WeekFragment newInstance() {
        WeekFragment fragement = new WeekFragment();
        return fragement;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Disables LogUtils debug output, so the LogUtils.d calls in the parsers print nothing;
        // the Log.i calls are unaffected.
        LogUtils.allowD = false;
        LogUtils.customTagPrefix = TAG;
        View v = inflater.inflate(R.layout.stasitic_fragment_lay_week, null);

        week_week_num = (TextView) v.findViewById(R.id.week_week_num);
        week_date_start = (TextView) v.findViewById(R.id.week_date_start);
        week_date_end = (TextView) v.findViewById(R.id.week_date_end);
        tv_week_need_report = (TextView) v.findViewById(R.id.tv_week_need_report);
        week_year_tv = (TextView) v.findViewById(R.id.week_year_tv);
        ViewUtils.inject(this, v);
        stastic_list = (ExpandableListView) v.findViewById(R.id.act_stasitic_list);
        blank_layout = (RelativeLayout) v.findViewById(R.id.blank_layout);
        // Shown week number is DateForMat.getWeekNum of the first day of last week plus one, e.g.
        // a result of 14 displays "15".
        week_week_num.setText(""+(DateForMat.getWeekNum(DateForMat.getFirstDayOfLastWeek())+1));
        week_year_tv.setText(DateForMat.getWeekNumYear(DateForMat.getFirstDayOfLastWeek()));
        Calendar calendar = Calendar.getInstance();
        // The start and end labels hold the bounds of the current week as "yyyy-MM-dd HH:mm:ss"
        // text. init() and initNeedReport() parse this exact format back, so a different format
        // written here would break both requests.
        week_date_start.setText(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss",DateForMat.getFirstDayOfWeek(calendar.getTime())) );
        week_date_end.setText(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss",DateForMat.getLastDayOfWeek(calendar.getTime())));
        week_week_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser receives the four week labels; when it closes, the reload reads the
                // range from whatever the start and end labels then contain.
                AlertDialog alg = ChoiceUtil.INSTANCE.getChoiceUserDateWeeks(getActivity(), week_week_num,week_year_tv,week_date_start,week_date_end);
                alg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Empties the current rows before reloading so the old week's data is not
                        // shown while the new requests are pending.
                        if (adapter != null && adapter.mLocationjlList != null && adapter.mLocationjlList.size() > 0) {
                            adapter.mLocationjlList.clear();
                            adapter.notifyDataSetChanged();
                        }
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
        initdataForDay();
    }



    private void initdataForDay() {
        initData2View(false);
    }

    /**
     * A false flag opens a new progress dialog; the only caller passes false. The dialog is closed
     * later by the report-days path (or its error callback), not by the list path.
     */
    private void initData2View(boolean b) {
        if (!b) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        // Each request object is serialized with Gson, then passed through EncryptUtil.mix, then
        // URL-encoded as the jsonStr query parameter; the callbacks apply EncryptUtil.backMix
        // before parsing.
        String str = EncryptUtil.mix(new Gson().toJson(init()));
        String str1 = EncryptUtil.mix(new Gson().toJson(initNeedReport()));
        try {
            // Two requests: the week's statistics list and the number of days to report
            String json = "jsonStr=" + URLEncoder.encode(str, "UTF-8");
            // The base URL is built from the stored IP and PORT preferences, falling back to
            // built-in defaults. Both requests go to the same endpoint and differ only in the
            // payload.
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_OTHER + "?" + json).execute(new ListHttpsCallBack());
            String json1 = "jsonStr=" + URLEncoder.encode(str1, "UTF-8");
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_OTHER + "?" + json1).execute(new ListsHttpsCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the statistics response. Code "1000" parses the message into a map with total and
     * rows, "1004" does nothing, and any other code shows the message as a toast and redisplays
     * the previous rows.
     */
    protected void parserJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            Log.i("按周统计", json);
            UserResult bo = new Gson().fromJson(json, UserResult.class);
            if (bo.getReturncode().equalsIgnoreCase("1000")) {
                Map<String, Object> map = new Gson().fromJson(new Gson().toJson(bo.getMessage()), new TypeToken<Map<String, Object>>() {
                }.getType());
                if (map != null) {
                    LogUtils.d(" total :  " + new Gson().toJson(map.get("total")));
                    String str = new Gson().toJson(map.get("total"));
                    // Gson reads JSON numbers in a Map<String, Object> as Double, so a total of 25
                    // is serialized as "25.0" and truncated back to 25. If total is absent, the
                    // string is "null" and parseDouble throws NumberFormatException.
                    total = (int) Double.parseDouble(str);
                    // Rows are re-serialized from the generic map and parsed again with the
                    // server's date format so QbryBo date fields parse correctly.
                    business_list = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(new Gson().toJson(map.get("rows")), new TypeToken<ArrayList<QbryBo>>() {
                    }.getType());
                    if (business_list != null && business_list.size() == total) {
                        LogUtils.d("加载到底部！");
                    }
                    setinitAdapter(business_list);
                }
            } else if (bo.getReturncode().equalsIgnoreCase("1004")) {
            } else {
                Toast.makeText(getActivity(), "" + bo.getMessage(), Toast.LENGTH_SHORT).show();
                setinitAdapter(business_list);
            }
        } else {
            Toast.makeText(getActivity(), "获取统计数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the report-days response and closes the progress dialog in every branch, including
     * an empty body. On "1000" the message is read as a BgtsBo and its getAll value is shown.
     */
    protected void parserJson1(String json) {
        if (!TextUtils.isEmpty(json)) {
            Log.i("按周统计", json);
            UserResult bo1 = new Gson().fromJson(json, UserResult.class);
            if (bo1.getReturncode().equalsIgnoreCase("1000")) {
                BgtsBo bd = new Gson().fromJson(new Gson().toJson(bo1.getMessage()), BgtsBo.class);
                tv_week_need_report.setText("本周应报工天数：" + bd.getAll());
                closeProgress();
            } else if (bo1.getReturncode().equalsIgnoreCase("1004")) {
                closeProgress();
            } else {
                closeProgress();
                Toast.makeText(getActivity(), "" + bo1.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            closeProgress();
            Toast.makeText(getActivity(), "获取统计数据失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the report-days request with only the kssj and jssj parameters. Each date is reduced
     * from the label's "yyyy-MM-dd HH:mm:ss" text to "yyyy-MM-dd".
     */
    protected UnifiedEntranceBo initNeedReport() {
        ParameterObject po2 = new ParameterObject();
        po2.setType("string");
        po2.setName("kssj");
        po2.setVaule(DateForMat.dateToString("yyyy-MM-dd", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", week_date_start.getText().toString())));
        ParameterObject po3 = new ParameterObject();
        po3.setType("string");
        po3.setName("jssj");
        po3.setVaule(DateForMat.dateToString("yyyy-MM-dd", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", week_date_end.getText().toString())));
        ArrayList<ParameterObject> list = new ArrayList<>();
        list.add(po2);
        list.add(po3);
        UnifiedEntranceBo ub = new UnifiedEntranceBo();
        ub.setToken(TokenUtil.getTokenValue(getActivity()));
        ub.setCode("00208");
        ub.setRequesttype("post");
        ub.setItemJson(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(list));
        return ub;
    }

    /**
     * Clears the field after dismissing, so repeated calls from several response paths are
     * harmless no-ops.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Processes both payloads together: the report-day payload first updates its label or shows a
     * toast, then the json field is handled like parserJson. In this version the progress dialog
     * is closed in each statistics branch.
     */
    protected void parserJson(String json2, String json_report_day) {
        if (!TextUtils.isEmpty(json) && !TextUtils.isEmpty(json_report_day)) {
            Log.i("按周统计", json);
            Log.i("按周统计", json2);
            UserResult bo = new Gson().fromJson(json, UserResult.class);
            UserResult bo1 = new Gson().fromJson(json_report_day, UserResult.class);
            if (bo1.getReturncode().equalsIgnoreCase("1000")) {
                BgtsBo bd = new Gson().fromJson(new Gson().toJson(bo1.getMessage()), BgtsBo.class);
                tv_week_need_report.setText("本周应报工天数：" + bd.getAll());
            } else if (bo1.getReturncode().equalsIgnoreCase("1004")) {
            } else {
                Toast.makeText(getActivity(), "" + bo1.getMessage(), Toast.LENGTH_SHORT).show();
            }
            if (bo.getReturncode().equalsIgnoreCase("1000")) {
                Map<String, Object> map = new Gson().fromJson(new Gson().toJson(bo.getMessage()), new TypeToken<Map<String, Object>>() {
                }.getType());
                if (map != null) {
                    LogUtils.d(" total :  " + new Gson().toJson(map.get("total")));
                    total = (int) Double.parseDouble(new Gson().toJson(map.get("total")));
                    business_list = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(new Gson().toJson(map.get("rows")), new TypeToken<ArrayList<QbryBo>>() {
                    }.getType());
                    if (business_list != null && business_list.size() == total) {
                        LogUtils.d("加载到底部！");
                    }
                    closeProgress();
                    setinitAdapter(business_list);
                }
            } else if (bo.getReturncode().equalsIgnoreCase("1004")) {
                closeProgress();
            } else {
                closeProgress();
                Toast.makeText(getActivity(), "" + bo.getMessage(), Toast.LENGTH_SHORT).show();
                setinitAdapter(business_list);
            }
        } else {
            closeProgress();
            Toast.makeText(getActivity(), "获取统计数据失败", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Callback for the report-days request. On error it must close the progress dialog itself,
     * because parserJson1 is never reached.
     */
    class ListsHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "获取统计数据失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The fragment may be detached by the time the response arrives; without an activity,
            // the toasts and the adapter cannot be created, so the response is dropped.
            if (getActivity() == null) {
                return;
            }
            parserJson1(EncryptUtil.backMix(t));
        }
    }

    /**
     * Callback for the statistics request; its error path only delegates to the superclass and
     * shows no toast.
     */
    class ListHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            if (getActivity() == null) {
                return;
            }
            parserJson(EncryptUtil.backMix(t));
        }
    }

    /**
     * A non-empty list shows the ExpandableListView and hides the blank layout. Null or empty does
     * the reverse. In replace mode a fresh adapter is attached; in append mode rows are added to
     * the existing adapter's list.
     */
    private void setinitAdapter(ArrayList<QbryBo> act_list) {
        if (act_list != null && act_list.size() != 0) {
            stastic_list.setVisibility(View.VISIBLE);
            blank_layout.setVisibility(View.GONE);
            if (!isLoadupMore) {
                adapter = new WeekMonthExListAdapter(getActivity(), act_list);
                stastic_list.setAdapter(adapter);
                expandList(adapter);
            } else {
                adapter.mLocationjlList.addAll(act_list);
                adapter.notifyDataSetChanged();
                expandList(adapter);
            }
        } else {
            stastic_list.setVisibility(View.GONE);
            blank_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expands every group so all child rows are visible without tapping; it is called after each
     * adapter change because new groups start collapsed.
     */
    private void expandList(WeekMonthExListAdapter adapter) {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            stastic_list.expandGroup(i);
        }
    }



    /**
     * Builds the statistics request with five typed parameters: the user's job id as cjr, the week
     * bounds as kssj/jssj, and the paging values start/limit. Numbers are sent as strings tagged
     * "Integer".
     */
    protected UnifiedEntranceBo init() {
        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("cjr");
        po1.setVaule(UserInfoUtil.getJobid(getActivity()));
        ParameterObject po2 = new ParameterObject();
        po2.setType("string");
        po2.setName("kssj");
        po2.setVaule(DateForMat.dateToString("yyyy-MM-dd", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", week_date_start.getText().toString())));
        ParameterObject po3 = new ParameterObject();
        po3.setType("string");
        po3.setName("jssj");
        po3.setVaule(DateForMat.dateToString("yyyy-MM-dd", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", week_date_end.getText().toString())));
        ParameterObject po4 = new ParameterObject();
        po4.setType("Integer");
        po4.setName("start");
        po4.setVaule(istart + "");
        ParameterObject po5 = new ParameterObject();
        po5.setType("Integer");
        po5.setName("limit");
        po5.setVaule(iLimit + "");
        ArrayList<ParameterObject> list = new ArrayList<>();
        list.add(po1);
        list.add(po2);
        list.add(po3);
        list.add(po4);
        list.add(po5);
        UnifiedEntranceBo ub = new UnifiedEntranceBo();
        ub.setToken(TokenUtil.getTokenValue(getActivity()));
        ub.setCode("00209");
        ub.setRequesttype("post");
        ub.setItemJson(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(list));
        return ub;
    }

    /**
     * Statistics payload read by the two-argument parserJson; json2 is only logged there.
     */
    protected String json;
    protected String json2;

}
