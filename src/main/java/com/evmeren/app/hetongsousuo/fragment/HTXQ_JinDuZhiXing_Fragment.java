/*
 * Shows an order's execution progress across nine stages, from contract through settlement. Each
 * time the fragment resumes, it reads orderNo and division from static fields of
 * HeTongXiangQing_MainActivity and POSTs them as JSON to a URL built from the stored IP and PORT
 * preferences. A successful HTTP response is handed to Callback, which parses it and rebuilds the
 * screen. The rebuild clears views added by the previous response, makes every stage visible
 * again, and adds a fresh DrawView. Each stage is then either hidden, when its status field is
 * "0", or given a label view; three stages also get a progress bar value. onCreateView must have
 * filled the view fields before a response arrives.
 */
package com.evmeren.app.hetongsousuo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.evmeren.app.hetongsousuo.R;
import com.evmeren.app.hetongsousuo.activity.HeTongXiangQing_MainActivity;
import com.evmeren.app.hetongsousuo.interfac.HttpCallbackInterface;

import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HTXQ_JinDuZhiXing_Fragment extends Fragment{

    private View v;
    /**
     * Container looked up as R.id.layout; it receives the DrawView built from each response.
     */
    private LinearLayout layout_2;
    /**
     * Stage containers that each receive one DrawBiaoQianView per response, or are hidden when
     * that stage's status is "0".
     */
    private LinearLayout xq_jdzx_bq_hetong,xq_jdzx_bq_jianxiang,xq_jdzx_bq_sheji
            ,xq_jdzx_bq_qitao,xq_jdzx_bq_touyun,xq_jdzx_bq_jiesuan;
    /**
     * The three stages that also carry a progress bar and a percentage text.
     */
    private RelativeLayout xq_jdzx_bq_shengchan,xq_jdzx_bq_caigou,xq_jdzx_bq_fahuo;
    private ProgressBar jindu_ProgressBar_shengchan, jindu_ProgressBar_caigou, jindu_ProgressBar_fahuo;
    private TextView xq_jdzx_rate_shengchan, xq_jdzx_rate_caigou, xq_jdzx_rate_fahuo;
    public HTXQ_JinDuZhiXing_Fragment() {
        //Required empty public constructor
    }

    /**
     * Takes no arguments and sets no Bundle, because the request data comes from the activity's
     * static fields at resume time.
     */
    public static HTXQ_JinDuZhiXing_Fragment newInstance() {
        HTXQ_JinDuZhiXing_Fragment fragment = new HTXQ_JinDuZhiXing_Fragment();
        return fragment;
    }

    @Override
    //fragment调用该方法为fragment分配UI
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        v = inflater.inflate(R.layout.xiangqing_jinduzhixing_main, container, false);

        layout_2 = (LinearLayout) v.findViewById(R.id.layout);

        xq_jdzx_bq_hetong = (LinearLayout) v.findViewById(R.id.xq_jdzx_bq_hetong);
        xq_jdzx_bq_jianxiang = (LinearLayout) v.findViewById(R.id.xq_jdzx_bq_jianxiang);
        xq_jdzx_bq_sheji = (LinearLayout) v.findViewById(R.id.xq_jdzx_bq_sheji);
        xq_jdzx_bq_shengchan = (RelativeLayout) v.findViewById(R.id.xq_jdzx_bq_shengchan);
        jindu_ProgressBar_shengchan = (ProgressBar) v.findViewById(R.id.jindu_ProgressBar_shengchan);
        xq_jdzx_rate_shengchan = (TextView) v.findViewById(R.id.xq_jdzx_rate_shengchan);
        xq_jdzx_bq_caigou = (RelativeLayout) v.findViewById(R.id.xq_jdzx_bq_caigou);
        jindu_ProgressBar_caigou = (ProgressBar) v.findViewById(R.id.jindu_ProgressBar_caigou);
        xq_jdzx_rate_caigou = (TextView) v.findViewById(R.id.xq_jdzx_rate_caigou);
        xq_jdzx_bq_qitao = (LinearLayout) v.findViewById(R.id.xq_jdzx_bq_qitao);
        xq_jdzx_bq_fahuo = (RelativeLayout) v.findViewById(R.id.xq_jdzx_bq_fahuo);
        jindu_ProgressBar_fahuo = (ProgressBar) v.findViewById(R.id.jindu_ProgressBar_fahuo);
        xq_jdzx_rate_fahuo = (TextView) v.findViewById(R.id.xq_jdzx_rate_fahuo);
        xq_jdzx_bq_touyun = (LinearLayout) v.findViewById(R.id.xq_jdzx_bq_touyun);
        xq_jdzx_bq_jiesuan = (LinearLayout) v.findViewById(R.id.xq_jdzx_bq_jiesuan);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: initRequeseData reads index 0 as orderNo and index 1 as division.
        String[] args = new String[2];
        args[0] = HeTongXiangQing_MainActivity.orderNo;
        args[1] = HeTongXiangQing_MainActivity.division;
        initRequeseData(args);
    }
    /**
     * Runs only from onResponse, and only when the HTTP status is successful; result is the raw
     * response body.
     */
    private HttpCallbackInterface Callback = new HttpCallbackInterface() {

        @Override
        public void back(String result) {
            try {
                // Any exception in parsing or building, such as missing resultValue, is caught
                // below and only logged. The screen is then left partly rebuilt.
                JSONObject data = JSONObject.parseObject(result);
                // getBooleanValue yields false when "successful" is absent, so a missing flag
                // takes the failure-toast branch.
                if(data.getBooleanValue("successful")){
                    JSONObject resultValue = data.getJSONObject("resultValue");
                    // Old drawn views are removed first, so repeated resumes do not stack them;
                    // without this, a second resume would show two DrawViews.
                    removeDrawn(layout_2, DrawView.class);
                    for (ViewGroup stage : new ViewGroup[]{xq_jdzx_bq_hetong, xq_jdzx_bq_jianxiang, xq_jdzx_bq_sheji,
                            xq_jdzx_bq_shengchan, xq_jdzx_bq_caigou, xq_jdzx_bq_qitao, xq_jdzx_bq_fahuo,
                            xq_jdzx_bq_touyun, xq_jdzx_bq_jiesuan}) {
                        // Visibility is reset because a previous response may have hidden this
                        // stage with GONE. The new response decides afresh.
                        stage.setVisibility(View.VISIBLE);
                        removeDrawn(stage, DrawBiaoQianView.class);
                    }
                    // Progress bars and rate texts are reset to visible for the same reason, since
                    // a "0" status hides them too.
                    for (View bar : new View[]{jindu_ProgressBar_shengchan, xq_jdzx_rate_shengchan,
                            jindu_ProgressBar_caigou, xq_jdzx_rate_caigou, jindu_ProgressBar_fahuo, xq_jdzx_rate_fahuo}) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    DrawView drawView = new DrawView(getActivity(), resultValue);
                    layout_2.addView(drawView);

                    // "0".equals tolerates a null status, so a missing status counts as not "0"
                    // and the label is shown. Concatenating a missing date yields text like
                    // "签订日期:null".
                    if("0".equals(resultValue.getString("htzt"))){
                        xq_jdzx_bq_hetong.setVisibility(View.GONE);
                    } else {
                        String htqdrq = "签订日期:" + resultValue.getString("htqdrq");
                        String htlrrq = "录入日期:" + resultValue.getString("htlrrq");
                        DrawBiaoQianView drawBqView = new DrawBiaoQianView(getActivity(),htqdrq,htlrrq,null);
                        xq_jdzx_bq_hetong.addView(drawBqView);
                    }

                    if("0".equals(resultValue.getString("jxzt"))){
                        xq_jdzx_bq_jianxiang.setVisibility(View.GONE);
                    } else {
                        String jxrq = "建项日期:"+resultValue.getString("jxrq");
                        // Single-line stages pass "" as the second text and null as the third.
                        // Only the three progress stages pass a third label.
                        DrawBiaoQianView drawBqView = new DrawBiaoQianView(getActivity(),jxrq,"",null);
                        xq_jdzx_bq_jianxiang.addView(drawBqView);
                    }

                    if("0".equals(resultValue.getString("sjzt"))){
                        xq_jdzx_bq_sheji.setVisibility(View.GONE);
                    } else {
                        String sjksrq ="开始日期:"+ resultValue.getString("sjksrq");
                        String sjwcrq ="完成日期:" +resultValue.getString("sjwcrq");
                        DrawBiaoQianView drawBqView = new DrawBiaoQianView(getActivity(),sjksrq,sjwcrq,null);
                        xq_jdzx_bq_sheji.addView(drawBqView);
                    }

                    if("0".equals(resultValue.getString("sczt"))){
                        xq_jdzx_bq_shengchan.setVisibility(View.GONE);
                        jindu_ProgressBar_shengchan.setVisibility(View.GONE);
                        xq_jdzx_rate_shengchan.setVisibility(View.GONE);
                    } else {
                        String scksrq ="开始日期:"+ resultValue.getString("scksrq");
                        String scwcrq ="完成日期:" + resultValue.getString("scwcrq");
                        String jindu = "生产进度:";
                        // getIntValue returns 0 when scjd is absent. For example, scjd 45 sets the
                        // bar's progress to 45 and the text to "45%", so bar and text use the same
                        // number.
                        int scjd = resultValue.getIntValue("scjd");
                        // Passing the non-null jindu label marks this label view as a progress
                        // stage, unlike the single-date stages.
                        DrawBiaoQianView drawBqView = new DrawBiaoQianView(getActivity(),scksrq,scwcrq,jindu);
                        xq_jdzx_bq_shengchan.addView(drawBqView);
                        jindu_ProgressBar_shengchan.setProgress(scjd);
                        xq_jdzx_rate_shengchan.setText(String.valueOf(scjd)+"%");
                    }

                    if("0".equals(resultValue.getString("cgzt"))){
                        xq_jdzx_bq_caigou.setVisibility(View.GONE);
                        jindu_ProgressBar_caigou.setVisibility(View.GONE);
                        xq_jdzx_rate_caigou.setVisibility(View.GONE);
                    } else {
                        String cgksrq ="开始日期:"+ resultValue.getString("cgksrq");
                        String cgwcrq ="完成日期:" + resultValue.getString("cgwcrq");
                        String jindu = "采购进度:";
                        // Same handling as production: a value such as 70 sets progress 70 and the
                        // text "70%".
                        int cgjd = resultValue.getIntValue("cgjd");
                        DrawBiaoQianView drawBqView = new DrawBiaoQianView(getActivity(),cgksrq,cgwcrq,jindu);
                        xq_jdzx_bq_caigou.addView(drawBqView);
                        xq_jdzx_rate_caigou.setText(String.valueOf(cgjd)+"%");
                        jindu_ProgressBar_caigou.setProgress(cgjd);
                    }

                    // This stage shows only a completion date, so its label passes "" and null for
                    // the remaining texts.
                    if("0".equals(resultValue.getString("qtzt"))){
                        xq_jdzx_bq_qitao.setVisibility(View.GONE);
                    } else {
                        String qtwcrq ="完成日期:" + resultValue.getString("qtwcrq");
                        DrawBiaoQianView drawBqView = new DrawBiaoQianView(getActivity(),qtwcrq,"",null);
                        xq_jdzx_bq_qitao.addView(drawBqView);
                    }

                    if("0".equals(resultValue.getString("fhzt"))){
                        xq_jdzx_bq_fahuo.setVisibility(View.GONE);
                        xq_jdzx_rate_fahuo.setVisibility(View.GONE);
                        jindu_ProgressBar_fahuo.setVisibility(View.GONE);
                    } else {
                        String fhksrq ="开始日期:"+ resultValue.getString("fhksrq");
                        String fhwcrq ="完成日期:" + resultValue.getString("fhwcrq");
                        String jindu = "发货进度:";
                        // Missing fhjd gives 0, so the bar shows empty and the text "0%" rather
                        // than failing.
                        int fhjd = resultValue.getIntValue("fhjd");
                        DrawBiaoQianView drawBqView = new DrawBiaoQianView(getActivity(),fhksrq,fhwcrq,jindu);
                        xq_jdzx_bq_fahuo.addView(drawBqView);
                        xq_jdzx_rate_fahuo.setText(String.valueOf(fhjd)+"%");
                        jindu_ProgressBar_fahuo.setProgress(fhjd);
                    }

                    if("0".equals(resultValue.getString("tyzt"))){
                        xq_jdzx_bq_touyun.setVisibility(View.GONE);
                    }else {
                        // Unlike the date stages, this stage's two lines come from the cwty and
                        // xcty fields with their own captions.
                        String cwty ="财务投运:" + resultValue.getString("cwty");
                        String xcty ="现场投运:" + resultValue.getString("xcty");
                        DrawBiaoQianView drawBqView = new DrawBiaoQianView(getActivity(),cwty,xcty,null);
                        xq_jdzx_bq_touyun.addView(drawBqView);
                    }

                    if("0".equals(resultValue.getString("jszt"))){
                        xq_jdzx_bq_jiesuan.setVisibility(View.GONE);
                    } else {
                        String jswcrq ="完成日期:" + resultValue.getString("jswcrq");
                        DrawBiaoQianView drawBqView = new DrawBiaoQianView(getActivity(),jswcrq,"",null);
                        xq_jdzx_bq_jiesuan.addView(drawBqView);
                    }
                }else{
                    // Uses the application context, so the toast does not depend on the fragment's
                    // activity.
                    Toast.makeText(BaseApplication.getInstance(), "操作失败", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e){
                // Only the exception text is logged, and the user sees no message in this case.
                Log.e("HTXQ_JinDuZhiXing_Fragment-APP__XMGL_JDZX",e.toString());
            }

        }
    };
    /**
     * Removes every direct child of group that is an instance of type, leaving other children in
     * place.
     */
    private void removeDrawn(ViewGroup group, Class<?> type) {
        // Iterates backwards because removeViewAt shifts later children down. With children [A,
        // D1, D2], a forward loop would remove D1 at index 1, move D2 into index 1, and then skip
        // it at i = 2.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(group.getChildAt(i))) {
                group.removeViewAt(i);
            }
        }
    }
    /**
     * Expects params to hold at least two entries, orderNo then division, as onResume builds them.
     */
    private void initRequeseData(final String[] params) {
        JSONObject jsonObj = new JSONObject();
        jsonObj.put("orderNo",params[0]);
        jsonObj.put("division",params[1]);
        // The URL is plain concatenation of IP, PORT and the API path. The default IP already
        // includes the scheme and a trailing colon, so the port is appended directly.
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.1:")
                        + PreferenceUtil.getSharedPreference("PORT","8081")
                        + HttpAPI.APP__XMGL_JDZX)
                .postJson(JsonUtils.jsonObjToString(jsonObj))
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String result, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, result, request, response);
                        // Only a successful HTTP status forwards the body to Callback; any other
                        // status shows the same "请求失败" toast as a transport error.
                        if (response.isSuccessful()) {
                            Callback.back(result);
                        }else{
                            Toast.makeText(BaseApplication.getInstance(), "请求失败", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable okhttp3.Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // String.valueOf logs a null exception as "null" instead of throwing.
                        Log.e("进度执行",String.valueOf(e));
                        Toast.makeText(BaseApplication.getInstance(), "请求失败", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
