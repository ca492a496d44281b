/*
 * Shows the step history of one process in a list. onCreateView inflates the layout, reads a
 * serialized item from the host activity's intent under "itemList", hands processlist to an
 * adapter and calls initLiuCheng with that item's process instance id. initLiuCheng posts to a URL
 * built from the stored IP and PORT preferences, an API path and the id. On a successful reply it
 * turns each element of the resultValue array into one map of strings per step and tells the
 * adapter to redraw.
 */
package nari.mip.console.renwudaiban.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.adapter.other.Lv_ProcessAdapter;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.PostRequest;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.renwudaiban.bean.TongZhiGongGaoBean;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RWDB_DaiBanLiuCheng_Fragment extends Fragment {
    private View v;
    private ListView lv;
    private Lv_ProcessAdapter adapter;
    /**
     * Holds the rows handed to the adapter; the response handler refills it in place and then
     * notifies the adapter.
     */
    List<Map<String, String>> processlist = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.frg_process, container, false);
        lv = (ListView) v.findViewById(R.id.lv);

        TongZhiGongGaoBean.ResultValueBean.ItemsBean itemList = (TongZhiGongGaoBean.ResultValueBean.ItemsBean)getActivity().getIntent().getSerializableExtra("itemList");

        adapter = new Lv_ProcessAdapter(processlist, getActivity());
        lv.setAdapter(adapter);
        // If the intent has no "itemList" extra, itemList is null and the resulting exception is
        // caught here, so the list stays empty and no request is sent.
        try {
            initLiuCheng(itemList.getProcessInstId() + "");//任务待办

        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    public void initLiuCheng(String processInstId) throws Exception {
        // The stored IP value, falling back to its default, is expected to end with a colon,
        // because the port, the API path and the process id are appended to it with no separators.
        PostRequest postRequest = OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP__RWDB_renwudaibanLC + processInstId).tag(this);
        postRequest.execute(new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failed request is only logged, and the rows already shown stay as they were.
                Log.e("获取流程信息失败", String.valueOf(e));
            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    JSONObject jObject = JSONObject.parseObject(s);
                    // If the reply has no successful flag, getBoolean gives null, and unboxing it
                    // throws into the catch below, so the list is left unchanged.
                    if (jObject.getBoolean("successful")) {
                        JSONArray resultValue = jObject.getJSONArray("resultValue");
                        // Rows from any earlier call are cleared first, so a repeated call
                        // does not duplicate the steps.
                        processlist.clear();
                        for (int i = 0; i < resultValue.size(); i++) {
                            HashMap<String, String> itemList = new HashMap<>();
                            JSONObject step = (JSONObject) resultValue.get(i);
                            String activityParticipant = step.getString("activityParticipant");
                            String finishTime = step.getString("finishTime");
                            String currentState = step.getString("currentState");
                            String activityLog = step.getString("activityLog");
                            // Each step's fields are stored under other keys: activityLog as ssbm,
                            // finishTime as fqsj, currentState as lczt and activityParticipant as
                            // fqrName.
                            itemList.put("ssbm", activityLog);
                            itemList.put("fqsj", finishTime);
                            itemList.put("lczt", currentState);
                            itemList.put("fqrName", activityParticipant);
                            processlist.add(itemList);
                        }
                        // The adapter is notified once, after the whole array has been converted.
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("流程信息返回异常", e.toString());
                }
            }
        });

    }

}
