/*
 * Searches sales leads by name, batch, customer and stage, and shows the results page by page in a
 * pull-to-refresh list. The search button, pull-to-refresh and load-more all go through getData.
 * getData builds the query from the current inputs and the page counter index, encrypts it and
 * posts it. GetDataCallBack decrypts the reply and either replaces or extends dataList, which the
 * adapter displays. The customer comes back from a chooser activity and the stage from a picker
 * dialog; both are only stored and take effect on the next request. Tapping a row opens the detail
 * screen.
 */
package com.evmeren.marketleads.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.marketleads.R;
import com.evmeren.marketleads.adapter.LeadsListAdapter;
import com.evmeren.marketleads.bean.LeadsListBean;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.Service_result;
import nari.app.shangjiguanli.util.TokenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.view.PickerView;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class LeadsSearchActivity extends AppCompatActivity implements XListView.IXListViewListener {
    private TextView tvTitle;
    private ImageView ivBackImg;
    private TextView tvBack;
    private EditText etLeadsName;//线索名称
    private TextView tvCustomer;//客户
    private EditText etBatch;//批次
    private TextView tvLeadsPeriod;//线索阶段
    private XListView listView;//列表
    private LeadsListAdapter leadsListAdapter;//列表适配器
    private RelativeLayout layoutNoData;//暂无记录
    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is how the screen updates.
     */
    private ArrayList<LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean> dataList = new ArrayList<>();
    /**
     * Sent as the "start" parameter. It is 0 for a new search or a refresh, and is raised by one
     * for each load-more. onCreate resets it to 0 before the first request.
     */
    private int index = 1;//分页页码
    private int pageSize = 10;//每页条数
    private ProgressDialog mProgressDialog; // 进度条
    private Gson gson = new Gson();
    private MyDialog pickTypeDialog;//线索阶段弹出框
    /**
     * Holds the picker's current value while the dialog is open. It is copied to selectedType only
     * on confirm, so cancelling leaves the active filter unchanged.
     */
    private String tempSelectedType = "";//线索阶段 临时选中值
    private String selectedType = "";//线索阶段 选中值
    /**
     * Empty until a customer is picked, so the first query sends an empty accntId.
     */
    private String customerId = "";//客户ID

    private ArrayList<String> periodArray = new ArrayList<>();//线索阶段
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leads_search);
        initView();
        periodArray.add("发现");
        periodArray.add("跟踪");
        periodArray.add("审核");
        periodArray.add("关闭");
        // Start from page 0 so the first response clears dataList rather than appending to it.
        index = 0;
        getData(true);//请求数据
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("线索查询");
        tvBack = (TextView) findViewById(R.id.tv_back);
        ivBackImg = (ImageView) findViewById(R.id.iv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etLeadsName = (EditText)findViewById(R.id.et_leads_name);//线索名称
        tvCustomer = (TextView)findViewById(R.id.tv_customer);//客户
        etBatch = (EditText)findViewById(R.id.et_batch);//批次
        tvLeadsPeriod = (TextView)findViewById(R.id.tv_leads_period);//线索阶段
        listView = (XListView)findViewById(R.id.listview);//列表
        // Both gestures are enabled; they call onRefresh and onLoadMore through the listener set
        // on the next line.
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        leadsListAdapter = new LeadsListAdapter(this, dataList);
        listView.setAdapter(leadsListAdapter);
        layoutNoData = (RelativeLayout) findViewById(R.id.es_blank_layout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtract one because the position counts the list's header row ahead of the data
                // rows.
                LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean bean = dataList.get(position - 1);
                Intent intent = new Intent(LeadsSearchActivity.this, LeadDetail_Activity.class);
                // Maps the stage text to a code: 发现→0, 跟踪→1, 审核→2, 关闭→3. An empty or unrecognised
                // stage keeps the default 0.
                String from ="0";
                if (!StringUtil.empty(bean.getXssalesStage())) {
                    if (bean.getXssalesStage().equals("发现")) {
                        from = "0";
                    } else if (bean.getXssalesStage().equals("跟踪")) {
                        from = "1";
                    } else if (bean.getXssalesStage().equals("审核")) {
                        from = "2";
                    } else if (bean.getXssalesStage().equals("关闭")) {
                        from = "3";
                    }
                }
                intent.putExtra("param", bean);
                intent.putExtra("isFrom",Integer.parseInt(from));
                startActivity(intent);
            }
        });

    }

    /**
     * 点击事件
     * @param view
     */
    public void OnClickListener(View view) {
        // A new search starts again from page 0 with a progress dialog. The customer and stage
        // chosen earlier are read from their fields at this point.
        if(view.getId() == R.id.btn_search){//查询
            hideKeyboard();
            index = 0;
            getData(true);//请求数据
        }else if(view.getId() == R.id.tv_leads_period || view.getId() == R.id.iv_into){//线索阶段
            showChooseView(periodArray);
        }else if(view.getId() == R.id.tv_customer || view.getId() == R.id.iv_customer_into){//客户
            Intent intent = new Intent(this,CustomChooseActivity.class);
            // Request code 0. The chosen customer arrives in onActivityResult.
            startActivityForResult(intent,0);
        }
    }
    @Override
    public void onRefresh() {
        // Refresh and load-more pass false, so they rely on the list's own indicator and show no
        // dialog.
        index = 0;
        getData(false);//请求数据
    }
    @Override
    public void onLoadMore() {
        // Advance the page before the request. GetDataCallBack.onError steps it back if the
        // request fails.
        index = index + 1;
        getData(false);//请求数据
    }

    /**
     * 获取数据
     */
    private void getData(boolean isShowProgress) {
        if(isShowProgress){
            showProgressDiaLog();
        }
        // Builds seven typed name/value parameters in a fixed order: user, batch, lead name,
        // customer id, stage, page size and page index. Empty text fields are sent as empty
        // strings rather than left out.
        JSONArray array = new JSONArray();
        ParameterObject po = new ParameterObject();
        po.setType("string");
        po.setName("username");
        po.setVaule(BaseActivity.WorkID);
        array.add(po);
        po = new ParameterObject();
        po.setType("string");
        po.setName("lotNumber");
        po.setVaule(etBatch.getText().toString());
        array.add(po);

        po = new ParameterObject();
        po.setType("string");
        po.setName("xsName");
        po.setVaule(etLeadsName.getText().toString());
        array.add(po);

        po = new ParameterObject();
        po.setType("string");
        po.setName("accntId");
        po.setVaule(customerId);
        array.add(po);

        po = new ParameterObject();
        po.setType("string");
        po.setName("xsSalesStage");
        po.setVaule(selectedType);
        array.add(po);

        po = new ParameterObject();
        po.setType("Integer");
        po.setName("limit");
        // limit and start are typed "Integer" but are passed as strings. For example, the third
        // load-more sends limit "10" and start "3".
        po.setVaule(pageSize + "");
        array.add(po);

        po = new ParameterObject();
        po.setType("Integer");
        po.setName("start");
        po.setVaule(index + "");
        array.add(po);


        UnifiedEntranceBo unifiedEntranceBo= new UnifiedEntranceBo();
        // Wraps the parameters with the service code, method and token. The whole wrapper is then
        // serialised and passed through EncryptUtil.mix before it is sent.
        unifiedEntranceBo.setCode("00810");
        unifiedEntranceBo.setRequesttype("post");
        unifiedEntranceBo.setItemJson(new Gson().toJson(array));
        unifiedEntranceBo.setToken(TokenUtil.getTokenValue(this));
        String params = new Gson().toJson(unifiedEntranceBo);
        String param = EncryptUtil.mix(params);
        // 只记录查询条件，不记录令牌
        Log.e("获得搜索数据参数", new Gson().toJson(array));
        JSONObject object = new JSONObject();
        try {
            object.put("jsonStr", URLEncoder.encode(param, "UTF-8"));
            object.put("lybs", "1");
            String uri = "jsonStr=" + URLEncoder.encode(param, "UTF-8") + "&lybs=" + "1";
            // The server address is built from the stored IP and PORT preferences, with defaults,
            // plus the business path from HttpAPI.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_BUSINESS_OTHER+"?"+uri)
                    .postJson(object.toJSONString()).execute(new GetDataCallBack());
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch does not run in
            // practice. If it did, no request would be sent and any progress dialog would stay
            // open.
            e.printStackTrace();
        }
    }

    /**
     * 显示加载进度条
     */
    private void showProgressDiaLog() {
        // A new dialog is created on each call and kept in the field so that closeProgress can
        // dismiss it.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("正在加载数据...");
        mProgressDialog.show();
    }

    /**
     * 关闭进度条
     */
    protected void closeProgress() {
        // Null-checked and then cleared, so repeated calls from the refresh and load-more paths do
        // nothing once the dialog has been dismissed.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 显示选择View
     */
    private void showChooseView(ArrayList<String> items) {
        // Dismiss any earlier dialog before building a new one, so only one picker is shown at a
        // time.
        if (pickTypeDialog != null) {
            pickTypeDialog.dismiss();
        }

        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_choose_base, null);
        pickTypeDialog = new MyDialog(this, 0, 0, viewDialog, R.style.dialog);
        PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview_base);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
        TextView tv_choose_dialog_title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        tv_choose_dialog_title.setText("线索阶段");

        // The default temporary choice is the middle item. With the four stages, 4 / 2 = 2 selects
        // "审核", which is what confirming without scrolling applies.
        int mCurrentSelected = items.size() / 2;
        tempSelectedType = items.get(mCurrentSelected);
        pv_1.setData(items);
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                tempSelectedType = text;
            }

            @Override
            public void onSelect(String text, String num) {
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap skips the update, but the dialog is still dismissed below.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (!StringUtil.empty(tempSelectedType)) {
                        selectedType = tempSelectedType;
                    }
                    // Set even when nothing new was chosen, so the label always matches the stored
                    // filter.
                    tvLeadsPeriod.setText(selectedType);
                }

                pickTypeDialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickTypeDialog.dismiss();
            }
        });
        pickTypeDialog.show();
    }

    /**
     *返回是回调 获取客户信息
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only one request code is used, so requestCode is not checked. A cancelled chooser keeps
        // the previous customer.
        if(resultCode == RESULT_OK){
            tvCustomer.setText(data.getStringExtra("name"));
            customerId = data.getStringExtra("objId");
        }
    }

    class GetDataCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // Undo the increment from onLoadMore so the same page is asked for again. For example,
            // a failed load of page 3 returns index to 2, and the next pull requests 3 again. At 0
            // nothing changes.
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
            // The reply is encrypted. backMix decrypts it, and a null result is treated as a
            // failed request.
            if (EncryptUtil.backMix(t) != null) {
                nari.com.baselibrary.utils.Log.e("获取搜索列表数据", EncryptUtil.backMix(t));
                try {
                    // A returncode other than "1000" shows the server's message to the user. The
                    // list is left as it was, because the parse below only acts on "1000".
                    if(!new org.json.JSONObject(EncryptUtil.backMix(t)).getString("returncode").equals("1000")){
                        if(new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message")!=null){
                            Toast.makeText(LeadsSearchActivity.this, "获取发现列表数据失败"+new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"), 1500).show();
                        }else{
                            Toast.makeText(LeadsSearchActivity.this, "获取发现列表数据失败", 1500).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The progress dialog and the list's refresh and load-more indicators are stopped
                // before parsing, so they end even if parsing fails.
                closeProgress();
                listView.stopRefresh();
                listView.stopLoadMore();
                try{
                    Service_result re1 = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
                    if(re1.getReturncode().equals("1000")){
                        nari.com.baselibrary.utils.Log.i("发现列表数据",new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"));
                        // message is parsed as a generic object first. Serialising it back to JSON
                        // lets Gson map it onto the typed lead list.
                        LeadsListBean leadsListBean = gson.fromJson(new Gson().toJson(re1.getMessage()), LeadsListBean.class);
                        // Page 0 replaces the list; any later page appends to it. This is how a
                        // search or refresh differs from load-more.
                        if (index == 0) {
                            dataList.clear();
                        }
                        dataList.addAll(leadsListBean.getListOfNariT6PXsIo().getNariT6PXsBc());
                        leadsListAdapter.notifyDataSetChanged();
                        // The "no records" layout shows only when no leads have been loaded at
                        // all, not when a later page comes back empty.
                        if (dataList.size() == 0) {
                            layoutNoData.setVisibility(View.VISIBLE);
                        } else {
                            layoutNoData.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){}
            }else {
                // The list indicators are not stopped here; only the dialog is closed.
                closeProgress();
                Toast.makeText(LeadsSearchActivity.this, "获取发现列表数据失败", 1500).show();
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden no matter which input
        // field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
