/*
 * Looks up domestic travel reimbursement standards in two modes, lodging and transport, chosen by
 * two tabs that keep the isSleep and isTraffic flags, the visible selectors and the selected
 * person type in step. onCreate starts two POST requests: one fills the company label with the
 * default department, and the other loads profit centers, selects the first one and then runs the
 * lodging query on its own. The query button sends either the lodging or the transport request
 * according to the flags, and each response callback rebuilds the list backing its adapter and
 * calls notifyDataSetChanged. The mProgressDialog field holds the dialog of the request most
 * recently started, and closeProgress dismisses it. Tapping a lodging row opens an image pager
 * over urlsList, which is rebuilt alongside zsbzList so that positions match.
 */
package nari.app.regulation.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.regulation.R;
import nari.app.regulation.adapter.InnerAdapter;
import nari.app.regulation.adapter.InnerZsbzAdapter;
import nari.app.regulation.dialog.BasicDialog;
import nari.app.regulation.dialog.ProfitCenterDialog;
import nari.app.regulation.util.Stringutil;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.image.ImagePagerActivity;
import nari.com.baselibrary.image.TImage;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReguInfoInnerAcctivity extends Activity {
    private LinearLayout layBack;
    private ListView jtbzListView, zsbzListView;
    private InnerAdapter jtbzAdapter;
    private InnerZsbzAdapter zsbzAdapter;
    /**
     * Transport standard rows, each with "key" and "value" entries; getList refills this same
     * instance, so jtbzAdapter, which received it in initView, sees the new rows.
     */
    private List<Map<String, String>> operaterList = new ArrayList<>();
    /**
     * Lodging standard rows with "picUrl", "billType" and "orderNo"; it is cleared and refilled in
     * place for the same reason as operaterList.
     */
    private List<Map<String, String>> zsbzList = new ArrayList<>();

    private LinearLayout layZs, layJt, layout_jtbz_header;
    private ImageView ivSleep, ivTraffic;
    /**
     * Mode flags: initView sets isSleep, and each tab click sets one flag and clears the other, so
     * exactly one is true once the screen is built.
     */
    private boolean isSleep, isTraffic;
    private TextView regu_inner_tv, tvResult;

    private RelativeLayout companyLay, typeLay, profitCenterLay;
    private TextView company, type, profitCenter;
    private Button query;
    /**
     * Null until the department response arrives; BmHttpsCallBack then stores a one-element array.
     */
    private String[] companyList; //公司数组

    /**
     * personType is reset to "0" on each mode switch; profitCenterType holds the formNo of the
     * selected profit center and is sent as billType in the lodging query.
     */
    private String personType, deptType, profitCenterType;

    private TextView tvTitle;
    /**
     * Each request method replaces this reference with a new dialog, so closeProgress acts only on
     * the dialog created last.
     */
    private ProgressDialog mProgressDialog;
    /**
     * 人员类别数组
     */
    private String[] typeTrafficList = {"普通员工", "处级干部（含享受同级待遇人员）",
            "集团总助（院长助理）、首席专家、副总师（含享受同等待遇人员）"},
            typeSleepList = {"普通员工",
                    "集团总助（院长助理）、首席专家、副总师、处级、研究员级高工"};
    /**
     * 利润中心列表
     */
    private List<Map<String, Object>> profitCenterList = new ArrayList<>();

    /**
     * Parallel to zsbzList: entry i holds the picture for lodging row i, which lets the row click
     * pass its position as the pager index.
     */
    ArrayList<TImage> urlsList = new ArrayList<>();


    long start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.regu_inner_activity);

        start = System.currentTimeMillis();

        // Views and adapters must exist before the listeners are set and before either request
        // starts, because the callbacks write into them.
        initView();
        initActionBar();
        setListener();
        // Both requests run asynchronously and in parallel, and their callbacks may arrive in
        // either order.
        getDeptList();
        getProfitCenterForRules();

    }

    private void initView() {

        // Lodging is the default mode, so the check below shows the first lodging person category.
        isSleep = true;

        layout_jtbz_header = (LinearLayout) findViewById(R.id.layout_jtbz_header);
        jtbzListView = (ListView) findViewById(R.id.jtbzListview);
        zsbzListView = (ListView) findViewById(R.id.zsbzListView);
        query = (Button) findViewById(R.id.regu_btn_query);
        layZs = (LinearLayout) findViewById(R.id.zhusu_lay);
        layJt = (LinearLayout) findViewById(R.id.jiaotong_lay);
        ivSleep = (ImageView) findViewById(R.id.zhusu_iv);
        ivTraffic = (ImageView) findViewById(R.id.jiaotong_iv);

        regu_inner_tv = (TextView) findViewById(R.id.regu_inner_tv);
        tvResult = (TextView) findViewById(R.id.standard_result_tv);

        companyLay = (RelativeLayout) findViewById(R.id.company_lay);
        typeLay = (RelativeLayout) findViewById(R.id.type_lay);
        profitCenterLay = (RelativeLayout) findViewById(R.id.profit_center_lay);

        company = (TextView) findViewById(R.id.company);
        type = (TextView) findViewById(R.id.type);
        profitCenter = (TextView) findViewById(R.id.tv_profit_center);
        setPersonType("0");
        if (isSleep) {
            type.setText(typeSleepList[0]);
        }
        if (isTraffic) {
            type.setText(typeTrafficList[0]);
        }
        zsbzAdapter = new InnerZsbzAdapter(ReguInfoInnerAcctivity.this, zsbzList);
        jtbzAdapter = new InnerAdapter(operaterList);

        jtbzListView.setAdapter(jtbzAdapter);
        zsbzListView.setAdapter(zsbzAdapter);

        // In lodging mode only the lodging list is visible; the transport tab reverses this.
        jtbzListView.setVisibility(View.GONE);


        // position indexes urlsList directly, which depends on ExpenseStandardHttpsCallBack adding
        // one image per lodging row in the same order.
        zsbzListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(ReguInfoInnerAcctivity.this, ImagePagerActivity.class);
                intent.putExtra("image_urls", urlsList);
                intent.putExtra("image_index", position);
                startActivity(intent);

            }
        });
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getDeptType() {
        return deptType;
    }

    public void setDeptType(String deptType) {
        this.deptType = deptType;
    }

    public String getProfitCenterType() {
        return profitCenterType;
    }

    public void setProfitCenterType(String profitCenterType) {
        this.profitCenterType = profitCenterType;
    }

    /**
     * 设置监听
     */
    private void setListener() {
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flags are exclusive, so only one of the two branches runs; the transport
                // header is shown only for transport results.
                if (isSleep) {
                    layout_jtbz_header.setVisibility(View.GONE);
                    getExpenseStandard();
                }
                if (isTraffic) {
                    layout_jtbz_header.setVisibility(View.VISIBLE);
                    getTrafficStandard();
                }

            }

        });
        /**
         * 住宿入口
         */
        layZs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard makes a click on the tab that is already active do nothing, so the
                // current selections are not reset.
                if (!isSleep) {
                    ivTraffic.setBackgroundResource(R.drawable.regu_check_no);
                    isTraffic = false;
                    isSleep = true;
                    ivSleep.setBackgroundResource(R.drawable.regu_check);
                    // The person type value and its label are reset together, so the request sends
                    // "0" while the label shows entry 0 of the lodging list.
                    setPersonType("0");
                    type.setText(typeSleepList[0]);
                    zsbzListView.setVisibility(View.VISIBLE);
                    jtbzListView.setVisibility(View.GONE);
                    // Lodging mode shows only the profit center selector, and transport mode shows
                    // the company and person type selectors instead.
                    companyLay.setVisibility(View.GONE);
                    profitCenterLay.setVisibility(View.VISIBLE);
                    typeLay.setVisibility(View.GONE);
                    layout_jtbz_header.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 交通入口
         */
        layJt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isTraffic) {
                    ivSleep.setBackgroundResource(R.drawable.regu_check_no);
                    isSleep = false;
                    isTraffic = true;
                    ivTraffic.setBackgroundResource(R.drawable.regu_check);
                    setPersonType("0");
                    type.setText(typeTrafficList[0]);
                    zsbzListView.setVisibility(View.GONE);
                    jtbzListView.setVisibility(View.VISIBLE);
                    companyLay.setVisibility(View.VISIBLE);
                    profitCenterLay.setVisibility(View.GONE);
                    typeLay.setVisibility(View.VISIBLE);
                    layout_jtbz_header.setVisibility(View.GONE);
                }
            }
        });
        /**
         * 公司选择
         */
        companyLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the department response the click is ignored. BmHttpsCallBack stores a
                // single name, so after that response this handler shows the "no more companies"
                // toast.
                if (companyList != null) {
                    if (companyList.length <= 1) {
                        Toast.makeText(ReguInfoInnerAcctivity.this, "暂无更多公司信息", Toast.LENGTH_SHORT).show();
                    } else {
                        new BasicDialog(ReguInfoInnerAcctivity.this, company, "部门选择", companyList, 1);
                    }
                }
            }
        });
        /**
         * 人员类别选择
         */
        typeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSleep) {
                    new BasicDialog(ReguInfoInnerAcctivity.this, type, "人员类别选择", typeSleepList, 2);
                }
                if (isTraffic) {
                    new BasicDialog(ReguInfoInnerAcctivity.this, type, "人员类别选择", typeTrafficList, 2);
                }

            }
        });
        profitCenterLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picker opens only when at least two profit centers are loaded, and with zero
                // or one the toast is shown.
                if (profitCenterList != null) {
                    if (profitCenterList.size() <= 1) {
                        Toast.makeText(ReguInfoInnerAcctivity.this, "暂无更多利润中心", Toast.LENGTH_SHORT).show();
                    } else {
                        new ProfitCenterDialog(ReguInfoInnerAcctivity.this, profitCenter, "选择利润中心", profitCenterList);
                    }
                }
            }
        });
    }

    /**
     * 获取交通标准
     */
    private void getTrafficStandard() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();//显示对话进度
        try {
            JSONObject jsonObj = new JSONObject();
            // Only personType changes between transport queries; deptType is always sent as an
            // empty string.
            jsonObj.put("personType", getPersonType());
            jsonObj.put("deptType", "");
            Log.i("交通标准参数", jsonObj.toString());
            // The URL joins the IP and PORT preferences, falling back to their defaults, with the
            // endpoint path; the IP default ends in a colon so the port follows it directly.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.REGU_TRAFFICSTANDARD)
                    .postJson(jsonObj.toString())
                    .execute(new TrafficHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取部门列表，默认获取一个部门
     */
    private void getDeptList() {
        try {
            JSONObject jsonObj = new JSONObject();
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.REGU_INVOICE_BM)
                    .postJson(jsonObj.toString())
                    .execute(new BmHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态解决ListView fillParent 只显示一行的问题
     */
    public static void setListViewHeightBasedOnChildren(ListView listView, boolean isZsbzList) {
        // 获取ListView对应的Adapter
        BaseAdapter listAdapter;
        // Sizes a ListView to the full height of its rows, so it shows every row when placed
        // inside a scrolling parent.
        if (listView != null) {
            if (isZsbzList) {
                // The flag picks which adapter class to expect; if the ListView holds another
                // adapter type, the cast throws ClassCastException.
                listAdapter = (InnerZsbzAdapter) listView.getAdapter();
            } else {
                listAdapter = (InnerAdapter) listView.getAdapter();
            }
            if (listAdapter != null) {
                int totalHeight = 0;
                for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
                    // Each row is built fresh with a null convertView and measured with measure(0,
                    // 0), which is an UNSPECIFIED spec in both dimensions, so each row reports its
                    // natural height.
                    View listItem = listAdapter.getView(i, null, listView);
                    listItem.measure(0, 0); // 计算子项View的宽高
                    totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
                }

                ViewGroup.LayoutParams params = listView.getLayoutParams();
                // n rows have n-1 dividers between them; for example, 3 rows of 60px with a 2px
                // divider give 180 + 2*2 = 184px.
                params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));// listView.getDividerHeight()获取子项间分隔符占用的高度
                // params.height最后得到整个ListView完整显示需要的高度
                listView.setLayoutParams(params);
            }
        }
    }

    /**
     * 解析交通标准列表
     */
    private List<Map<String, String>> getList(JSONObject data) {
        try {
            // Clearing first makes a repeated query replace the rows instead of appending to them.
            operaterList.clear();
            JSONArray array = data.getJSONArray("resultValue");
            for (int i = 0; i < array.length(); i++) {
                HashMap<String, String> row = new HashMap<>();
                JSONObject jsonObject;
                jsonObject = array.getJSONObject(i);
                // getString throws if the key is missing, which ends parsing and leaves only the
                // rows added so far; an empty value is shown as "-".
                if (Stringutil.isEmpty(jsonObject.getString("standardKey"))) {
                    row.put("key", "-");
                } else {
                    row.put("key", jsonObject.getString("standardKey"));
                }
                if (Stringutil.isEmpty(jsonObject.getString("standardValue"))) {
                    row.put("value", "-");
                } else {
                    row.put("value", jsonObject.getString("standardValue"));
                }
                operaterList.add(row);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The field itself is returned, and the traffic callback ignores the return value because
        // the adapter already holds this list.
        return operaterList;
    }

    private void initActionBar() {

        layBack = (LinearLayout) findViewById(R.id.layBack);
        tvTitle = (TextView) findViewById(R.id.actionbar_title_tv);
        /** 标题设置 */
        tvTitle.setText("国内差旅");
        /** 返回键 */
        layBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 关闭进度条
     */
    protected void closeProgress() {
        // The null check and reset let this run more than once per response, as the failure
        // branches do after the first call has already dismissed the dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 获取利润中心列表
     */
    private void getProfitCenterForRules() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();//显示对话进度
        try {
            JSONObject jsonObj = new JSONObject();
            // The profit centers are requested for the current user, identified by
            // BaseActivity.WorkID.
            jsonObj.put("userName", BaseActivity.WorkID);
            Log.i("获得利润中心", jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.getProfitCenterForRules)
                    .postJson(jsonObj.toString())
                    .execute(new ProfitCenterForRulesHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取住宿标准
     */
    private void getExpenseStandard() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();//显示对话进度
        try {
            JSONObject jsonObj = new JSONObject();
            // profitCenterType is null until the profit center response sets it; org.json put with
            // a null value stores no billType key.
            jsonObj.put("billType", profitCenterType);
            // billStandard is always sent as the fixed value "1".
            jsonObj.put("billStandard", "1");
            Log.i("获得报销标准", jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.getExpenseStandard)
                    .postJson(jsonObj.toString())
                    .execute(new ExpenseStandardHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 报销标准返回 Http()
     */
    class ExpenseStandardHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            // The dialog is dismissed before parsing, so it closes on every response that reaches
            // this method, whatever the outcome.
            closeProgress();
            JSONArray jsonArray;
            if (body != null) {
                try {
                    // The heading is set before success is checked, so it also changes when the
                    // server reports failure.
                    tvResult.setText("住宿标准查询结果");
                    JSONObject data = new JSONObject(body.toString());
                    Log.i("获取报销标准", body.toString());
                    if (data.getBoolean("successful")) {
                        jsonArray = data.getJSONArray("resultValue");

                        zsbzList.clear();
                        // Both lists are cleared together so that index i refers to the same row
                        // in each.
                        urlsList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject ob = jsonArray.getJSONObject(i);
                            // get returns an Object, and these casts require each field to be a
                            // JSON string.
                            String picUrl = (String) ob.get("picUrl");
                            String billType = (String) ob.get("billType");
                            String orderNo = (String) ob.get("orderNo");
                            Map<String, String> map = new HashMap<>();
                            map.put("picUrl", picUrl);
                            map.put("billType", billType);
                            map.put("orderNo", orderNo);

                            zsbzList.add(map);

                            urlsList.add(TImage.of(picUrl, null));
                            // After the clear, the image just appended sits at index i, so get(i)
                            // marks it as a network image whose compressed path is the same URL.
                            urlsList.get(i).setFromInternet(true);
                            urlsList.get(i).setCompressPath(picUrl);
                        }
                        zsbzAdapter.notifyDataSetChanged();

                    } else {
                        closeProgress();
                        Toast.makeText(ReguInfoInnerAcctivity.this, "failed", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ReguInfoInnerAcctivity.this, "请求失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 利润中心返回 Http()
     */
    class ProfitCenterForRulesHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            closeProgress();
            if (body != null) {
                try {
                    JSONObject data = new JSONObject(body.toString());
                    JSONArray jsonArray;
                    JSONObject center;
                    Log.i("获得利润中心", body.toString());
                    if (data.getBoolean("successful")) {
                        jsonArray = data.getJSONArray("resultValue");

                        profitCenterList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Parses one profit center; its number and name come from the top
                            // level and its form data from the nested djlxList array.
                            center = jsonArray.getJSONObject(i);
                            String lrzxNo = center.getString("lrzxNo");
                            String lrzxName = center.getString("lrzxName");
                            JSONArray forms = center.getJSONArray("djlxList");

                            // Only the first form is used, and an empty djlxList makes get(0)
                            // throw, which stops the loop with the centers parsed so far.
                            JSONObject firstForm = (JSONObject) forms.get(0);
                            String formName = firstForm.getString("formName");
                            String formNo = firstForm.getString("formNo");

                            Map<String, Object> map = new HashMap<>();
                            map.put("lrzxNo", lrzxNo);
                            map.put("lrzxName", lrzxName);
                            map.put("formName", formName);
                            map.put("formNo", formNo);

                            profitCenterList.add(map);
                        }
                        // 无利润中心时不设置默认值
                        if (!profitCenterList.isEmpty()) {
                            profitCenter.setText((String) profitCenterList.get(0).get("lrzxName"));
                            profitCenterType = (String) profitCenterList.get(0).get("formNo");

                            // getExpenseStandard creates and shows a new progress dialog after
                            // closeProgress has already cleared the previous one.
                            getExpenseStandard();
                        }

                    } else {
                        Toast.makeText(ReguInfoInnerAcctivity.this, "failed", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ReguInfoInnerAcctivity.this, "请求失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 部门返回 Http()
     */
    class BmHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // No progress dialog is started for the department request, so an error only reaches
            // the base callback.
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            JSONObject defaultDeptInfo;
            if (body != null) {
                try {
                    JSONObject data = new JSONObject(body.toString());
                    Log.i("部门名称", body.toString());
                    if (data.getBoolean("successful")) {
                        // The default department name is read from
                        // resultValue.defaultDeptInfo.deptName; a missing level throws
                        // JSONException, and the label keeps its layout text.
                        defaultDeptInfo = data.getJSONObject("resultValue")
                                .getJSONObject("defaultDeptInfo");
                        // Only one department is stored, so the company picker never opens.
                        companyList = new String[1];
                        companyList[0] = defaultDeptInfo.getString("deptName");
                        company.setText(defaultDeptInfo.getString("deptName"));
                    } else {
                        Toast.makeText(ReguInfoInnerAcctivity.this, "请求失败", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ReguInfoInnerAcctivity.this, "请求失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 交通补助返回 Http()
     */
    class TrafficHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String body, Request request, Response response) {
            super.onResponse(isFromCache, body, request, response);
            closeProgress();
            if (body != null) {
                try {
                    JSONObject data = new JSONObject(body.toString());
                    Log.i("交通补助标准", body.toString());
                    if (data.getBoolean("successful")) {
                        // The headings change only on success, unlike the lodging callback, which
                        // sets its heading before checking.
                        tvResult.setText("交通标准查询结果");
                        regu_inner_tv.setText("交通工具");

                        // getList refills operaterList in place, and the adapter that holds that
                        // list is then told to redraw.
                        getList(data);
                        jtbzAdapter.notifyDataSetChanged();

                    } else {
                        closeProgress();
                        Toast.makeText(ReguInfoInnerAcctivity.this, "failed", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(ReguInfoInnerAcctivity.this, "请求失败", Toast.LENGTH_LONG).show();
            }
        }
    }
}
