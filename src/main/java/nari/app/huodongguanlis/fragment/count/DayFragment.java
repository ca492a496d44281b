/*
 * Shows activity statistics for one day, which is chosen in tv_day_choice and defaults to
 * yesterday. onResume and each date picked in the PickTimeDialog call initData2View. That method
 * shows a progress dialog, builds an operation "00205" request whose cjsj value is the text of
 * tv_day_choice, mixes and URL-encodes it, and sends a GET. DayHttpsCallBack unmixes the reply and
 * passes it to parserJson, which closes the dialog and hands the rows to setinitAdapter, switching
 * between the list and blank_layout. The date text is both the label and the request parameter, so
 * it must be set before each request.
 */
package nari.app.huodongguanlis.fragment.count;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.adapter.StasticManageListAdapter;
import nari.app.huodongguanlis.bean.HdCountBo;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.UserResult;
import nari.app.huodongguanlis.util.DateForMat;
import nari.app.huodongguanlis.util.EncryptUtil;
import nari.app.huodongguanlis.util.TokenUtil;
import nari.app.huodongguanlis.util.UserInfoUtil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DayFragment extends Fragment implements PickTimeDialog.OnTimePickedListener{
    private static final String TAG =  "DayFragment";
    StasticManageListAdapter adapter;
    ListView stastic_list;
    Context m_context;
    /**
     * When this is true, setinitAdapter appends to the existing adapter instead of creating a new
     * one; it starts false.
     */
    private  boolean isLoadupMore=false;
    private ProgressDialog mProgressDialog;
    /**
     * Rows of the last successful reply; the list is cleared when the server returns an error
     * code.
     */
    private ArrayList<HdCountBo> business_list;
    TextView tv_day_choice;
    /**
     * 无数据提示
     */
    TextView tv_result_msg;
    /**
     * Total row count from the last successful reply; it is only compared with the row count for
     * logging.
     */
    private int total;
    // 起始偏移位置
    private int istart = 0;
    // 本页加载的数据量
    private int iLimit = 10;
    /**
     * Kept so onPicked can dismiss the dialog that this fragment opened.
     */
    private PickTimeDialog  builder;
    private RelativeLayout blank_layout;
    public static DayFragment newInstance() {
        DayFragment fragement = new DayFragment();
        return fragement;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // LogUtils settings are static, so turning off debug output here also silences LogUtils.d
        // in the rest of the process, including the total logs below.
        LogUtils.allowD = false;
        LogUtils.customTagPrefix = "DayFragment";
        // The layout is inflated without a parent, so the root layout parameters from the XML are
        // not applied.
        View v = inflater.inflate(R.layout.stasitic_fragment_lay, null);
        stastic_list = (ListView) v.findViewById(R.id.act_stasitic_list);
        tv_day_choice = (TextView) v.findViewById(R.id.tv_day_choice);
        tv_result_msg = (TextView) v.findViewById(R.id.tv_result_msg);
        // The first label is yesterday's date, which the first request sends as cjsj.
        tv_day_choice.setText(getYesterday());
        blank_layout = (RelativeLayout) v.findViewById(R.id.blank_layout);
        // 选择时间
        tv_day_choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showTimePickerDialog();
            }
        });
        return v;
    }

    public void showTimePickerDialog() {

        // A new dialog is built for each tap, and this fragment is registered so onPicked receives
        // the chosen time.
        builder = new PickTimeDialog(getActivity(), R.style.huodongdialog, 1, 0).buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }

    @Override
    @SuppressLint("ValidFragment")
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to the screen refreshes the figures for the day
        // currently chosen.
        initdataForDay();
    }

    private void initdataForDay() {
        initData2View(false);
    }

    private void initData2View(boolean b) {
        // Every call in this class passes false, so each request shows a fresh spinner that
        // closeProgress later dismisses.
        if (!b) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        // The request goes to JSON, then EncryptUtil.mix, then UTF-8 URL encoding into jsonStr. It
        // is sent to the host and port from preferences, which fall back to built-in defaults.
        String requestdata = new Gson().toJson(init());
        String dataok = EncryptUtil.mix(requestdata);
        try {
            String param = "jsonStr="+ URLEncoder.encode(dataok,"UTF-8");
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.APP_BUSINESS_OTHER +"?"+param)
                    .execute(new DayHttpsCallBack());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    class DayHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Replies that arrive after the fragment detached are dropped, because Toast and the
            // views need an attached activity.
            if (getActivity() == null) {
                return;
            }
            closeProgress();
            Toast.makeText(getActivity(), "获取统计数据失败", Toast.LENGTH_SHORT).show();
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

    @Override
    public void onPicked(int flag, int pos, String time) {
        // The label is updated before reloading because init reads the date from tv_day_choice;
        // flag and pos are not used.
        builder.dismiss();
        tv_day_choice.setText(time);
        initdataForDay();
    }

    /**
     * The null check and the reset mean a second call does nothing, which matters because several
     * parse paths call this.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    protected void parserJson(String json2) {
        if (!TextUtils.isEmpty(json2)) {
            Log.i("按日统计", json2);
            UserResult bo = new Gson().fromJson(json2, UserResult.class);
            // The code "1000" carries data and "1004" only closes the spinner, keeping the current
            // list. Any other code clears the list and shows the server message.
            if (bo.getReturncode().equalsIgnoreCase("1000")) {
                Map<String, Object> map = new Gson().fromJson(new Gson().toJson(bo.getMessage()), new TypeToken<Map<String, Object>>() {
                }.getType());
                if (map != null) {
                    LogUtils.d(" total :  " + new Gson().toJson(map.get("total")));
                    // Gson reads map numbers as Double, so a total of 3 arrives as "3.0" and
                    // becomes 3 after parsing and the int cast.
                    total = (int) Double.parseDouble(new Gson().toJson(map.get("total")));
                    business_list = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(new Gson().toJson(map.get("rows")), new TypeToken<ArrayList<HdCountBo>>() {
                    }.getType());
                    if (business_list != null && business_list.size() == total) {
                        LogUtils.d("加载到底部！");
                    }
                    // This is set on every successful reply, replacing any earlier server error
                    // text left in tv_result_msg.
                    tv_result_msg.setText("暂时无活动统计数据！");
                    closeProgress();
                    setinitAdapter(business_list);
                }
            } else if (bo.getReturncode().equalsIgnoreCase("1004")){
                closeProgress();
            }else {
                Toast.makeText(getActivity(), ""+bo.getMessage(),Toast.LENGTH_SHORT).show();
                closeProgress();
                // Existing rows are cleared so the previous day's figures do not stay on screen;
                // setinitAdapter then shows blank_layout.
                if (business_list != null) {
                    business_list.clear();
                }
                tv_result_msg.setText(""+ bo.getMessage());
                setinitAdapter(business_list);
            }
        } else {
            // An empty reply keeps the current list and only reports the failure.
            Toast.makeText(getActivity(), "获取统计数据失败", Toast.LENGTH_SHORT).show();
            closeProgress();
        }
    }

    private void setinitAdapter(ArrayList<HdCountBo> act_list2) {
        // A null list and an empty list are handled alike: both hide the list and show
        // blank_layout.
        if (act_list2 == null || act_list2.size() == 0) {
            stastic_list.setVisibility(View.GONE);
            blank_layout.setVisibility(View.VISIBLE);
        } else {
            stastic_list.setVisibility(View.VISIBLE);
            blank_layout.setVisibility(View.GONE);
            if (isLoadupMore) {
                adapter.mLocationjlList.addAll(act_list2);
                adapter.notifyDataSetChanged();
            } else {
                // The adapter also receives the chosen date text, read at the moment of binding.
                adapter = new StasticManageListAdapter(getActivity(),act_list2,tv_day_choice.getText().toString());
                stastic_list.setAdapter(adapter);
            }
        }
    }

    /**
     * Builds four typed parameters into itemJson with the token and code "00205": cjr from the job
     * id, cjsj from the date label, start, and limit. istart and iLimit are only set at their
     * declarations, so each request sends start 0 and limit 10.
     */
    protected UnifiedEntranceBo init() {

        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("cjr");
        po1.setVaule(UserInfoUtil.getJobid(getActivity()));
        ParameterObject po2 = new ParameterObject();
        po2.setType("string");
        po2.setName("cjsj");
        po2.setVaule(tv_day_choice.getText().toString());
        ParameterObject po4 = new ParameterObject();
        po4.setType("Integer");
        po4.setName("start");
        po4.setVaule("" + istart);
        ParameterObject po5 = new ParameterObject();
        po5.setType("Integer");
        po5.setName("limit");
        po5.setVaule("" + iLimit);
        ArrayList<ParameterObject> list = new ArrayList<ParameterObject>();
        list.add(po1);
        list.add(po2);
        list.add(po4);
        list.add(po5);
        UnifiedEntranceBo ub = new UnifiedEntranceBo();
        ub.setToken(TokenUtil.getTokenValue(getActivity()));
        ub.setCode("00205");
        ub.setRequesttype("post");
        ub.setItemJson(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(list));
        return ub;
    }

    /**
     *
     * @return 昨天
     */
    private String getYesterday() {
        // Subtracting one calendar day lets Calendar roll over the month and year, so the first of
        // a month yields the last day of the previous month, formatted as yyyy-MM-dd.
        Date date = new Date();

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);

        calendar.add(Calendar.DATE, -1);
        return DateForMat.dateToString("yyyy-MM-dd", calendar.getTime());
    }
}
