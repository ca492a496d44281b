/*
 * Fetches the subordinate units for one year, month, unit and indicator code and shows them as
 * rows in a list. On view creation it reads five extras from the host activity's intent and posts
 * them as JSON to a server whose host and port come from shared preferences. The nested callback
 * parses the reply with getSublist, which refills the shared subList field, and then binds that
 * list to the ListView through SubAdapter. A "tab" broadcast carrying a boolean "flag" reports
 * whether any subordinate rows came back, and errors close the host activity's progress indicator.
 */
package nari.app.opreatemonitor.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.opreatemonitor.R;
import nari.app.opreatemonitor.activity.OperateNewActivity;
import nari.app.opreatemonitor.adapter.SubAdapter;
import nari.app.opreatemonitor.util.Constant;
import nari.app.opreatemonitor.util.Stringutil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class OperateSubFragment extends Fragment {
    private ListView subListvieew;
    /**
     * Shared between parsing and display: getSublist clears and refills this one instance, and
     * initData hands the same instance to SubAdapter.
     */
    private List<Map<String,String>> subList=new ArrayList<>();
    private SubAdapter subAdapter;
    /**
     * Request parameters copied from the activity intent in initView; an absent extra leaves the
     * field null.
     */
    private String unitcode,idxCode,year,month,yylrTime;
    public OperateSubFragment(){

    }
    /**
     * Passes no arguments, since every input is read from the host activity's intent instead.
     */
    public static OperateSubFragment newInstance() {
        OperateSubFragment fragement = new OperateSubFragment();
        return fragement;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.operate_sub_fragment, container, false);
        initView(view);
        // Must follow initView, because the request body is built from the fields initView fills;
        // the call is asynchronous, so the list stays empty until the callback binds it.
        getSubordinateInfo();
        return view;
    }
    private void initView(View view){
        subListvieew=(ListView)view.findViewById(R.id.operate_sub_listview);
        // getActivity() is attached during onCreateView, so these intent reads can run here.
        year=getActivity().getIntent().getStringExtra("year");
        month=getActivity().getIntent().getStringExtra("month");
        unitcode=getActivity().getIntent().getStringExtra("unitcode");
        idxCode=getActivity().getIntent().getStringExtra("idxCode");
        yylrTime=getActivity().getIntent().getStringExtra("yylrTime");
    }
    /**
     * Builds a new adapter each time it runs, always over the same subList instance.
     */
    private void initData(){
        subAdapter=new SubAdapter(this,subList);
        subListvieew.setAdapter(subAdapter);
    }
    /**
     * 获取下级单位数据
     */
    private void getSubordinateInfo(){
        try {
            // With org.json, putting a null value removes the key, so any missing intent extra is
            // simply absent from the request body.
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("year",year);
            jsonObj.put("month", month);
            jsonObj.put("unitcode",unitcode);
            jsonObj.put("idxCode",idxCode);
            jsonObj.put("yylrTime",yylrTime);
            Log.i("获取下级单位参数", jsonObj.toString());
            // The URL is the stored IP and PORT preferences concatenated with the OPERATE_SUB
            // path, with the built-in defaults used when a preference is unset.
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:")+
                            PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.OPERATE_SUB )
                    .postJson(jsonObj.toString())
                    .execute(new SubHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调方法
     */
    class SubHttpsCallBack extends StringCallback {
        /**
         * The cast assumes the host is OperateNewActivity; the null check skips it once the
         * fragment is detached.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            if(getActivity()!=null){
                ((OperateNewActivity)getActivity()).closeProgress();
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The reply can arrive after the fragment has left its activity, and every branch
            // below needs the activity for toasts or broadcasts.
            if(getActivity()==null){
                return;
            }
            if(t!=null){
                try {
                    JSONObject data = new JSONObject(t.toString());
                    Log.i("下级单位结果", t.toString());
                    // getBoolean throws JSONException if "successful" is missing or not a boolean,
                    // so the handler below runs and neither a broadcast nor a toast happens.
                    boolean successful = data.getBoolean("successful");
                    // flag is true only for a successful reply with at least one row; a successful
                    // reply with an empty resultValue sends false.
                    Intent intent=new Intent("tab");
                    if (successful) {
                        // The return value is not needed because getSublist refills subList in
                        // place.
                        getSublist(data);
                        if(subList.size()==0){
                            intent.putExtra("flag", false);
                            getActivity().sendBroadcast(intent);
                        }else{
                            intent.putExtra("flag", true);
                            getActivity().sendBroadcast(intent);
                        }
                        initData();
                    }else{
                        intent.putExtra("flag", false);
                        getActivity().sendBroadcast(intent);
                        Toast.makeText(getActivity(),"下级单位情况获取失败",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                Toast.makeText(getActivity(),"请求失败",Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 解析下级单位数据
     */
    private List<Map<String,String>> getSublist(JSONObject data){
        try {
            subList.clear();
            JSONArray array=data.getJSONArray("resultValue");
            for(int i=0;i<array.length();i++){
                JSONObject jsonObject=null;
                jsonObject=array.getJSONObject(i);
                HashMap<String, String> row=new HashMap<>();
                if(Stringutil.isEmpty(jsonObject.getString("deptId"))){
                    row.put("db_deptId",Constant.DEFAULT_NULL);
                }else{
                    row.put("db_deptId",jsonObject.getString("deptId"));
                }
                if(Stringutil.isEmpty(jsonObject.getString("deptName"))){
                    row.put("db_deptName",Constant.DEFAULT_NULL);
                }else{
                    row.put("db_deptName",jsonObject.getString("deptName"));
                }
                if(Stringutil.isEmpty(jsonObject.getString("dqLjz"))){
                    row.put("db_dqLjz",Constant.DEFAULT_NULL);
                }else{
                    // The cumulative value is parsed as a float and rounded to a whole number, so
                    // "1234.6" becomes "1235" and "12.5" becomes "13".
                    row.put("db_dqLjz",Math.round(Float.parseFloat(jsonObject.getString("dqLjz")))+"");
                }
                if(Stringutil.isEmpty(jsonObject.getString("tqLjz"))){
                    row.put("db_tqLjz",Constant.DEFAULT_NULL);
                }else{
                    row.put("db_tqLjz",Math.round(Float.parseFloat(jsonObject.getString("tqLjz")))+"");
                }
                if(Stringutil.isEmpty(jsonObject.getString("tbZz"))){
                    row.put("db_tbZz",Constant.DEFAULT_NULL);
                }else{
                    // Both tbZz and wcJd are reformatted by Stringutil.getNum rather than rounded.
                    row.put("db_tbZz", Stringutil.getNum(jsonObject.getString("tbZz")));
                }
                if(Stringutil.isEmpty(jsonObject.getString("wcJd"))){
                    row.put("db_wcJd",Constant.DEFAULT_NULL);
                }else{
                    row.put("db_wcJd",Stringutil.getNum(jsonObject.getString("wcJd")));
                }

                subList.add(row);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the field itself, not a copy.
        return subList;
    }
}
