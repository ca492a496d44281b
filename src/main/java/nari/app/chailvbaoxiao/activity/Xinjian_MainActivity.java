/*
 * Hosts a two-tab reimbursement form, with basic info on one tab and expense rows on the other,
 * shown in a ViewPager under a sliding tab strip. For a new form both fragments are built empty at
 * once. When the intent flag has_bottom_save_commit is set, it first fetches the existing form and
 * flattens its basic, bank-account and expense-row JSON into string maps with defaults for empty
 * fields. It then fetches the option lists and only then builds the fragments with all of that
 * data. The second request depends on the first because it sends the profit center number taken
 * from it.
 */
package nari.app.chailvbaoxiao.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.adapter.other.MyPagerAdapter;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import nari.app.chailvbaoxiao.fragment.xinjian.Jibenxinxi_Fragment;
import nari.app.chailvbaoxiao.fragment.xinjian.baoxiaoxinxi_Fragment;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.app.chailvbaoxiao.util.SharePreferenceUtil;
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

/**
 * Extends FragmentActivity so the support FragmentManager can back the pager adapter. It also
 * holds form-wide values behind public accessors, which code holding this activity can read and
 * change.
 */
public class Xinjian_MainActivity extends FragmentActivity {
    /**
     * Pages for the pager in tab order: index 0 is the basic-info fragment and index 1 the expense
     * fragment. The list is filled once, either in onCreate for a new form or in
     * AllInfoHttpsCallBack for a loaded one.
     */
    private List<Fragment> fgs = null;
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private RelativeLayout back;
    private MyPagerAdapter adapter;
    private DisplayMetrics dm;
    private String zffs;
    /**
     * Cost type read from the intent extra costTypeNo; getAllInfo chooses its endpoint from it and
     * both detail fragments receive it.
     */
    private String formNo;
    private String cbsm;
    private boolean isZsf;
    private TextView title;
    /**
     * Stage text from the intent extra shjd, read only on the detail path. Only the value "复制" is
     * acted on: it changes the title and makes AllInfoHttpsCallBack re-check department data
     * against the current person.
     */
    private String shjd;
    /**
     * The accessors below are public so that other code holding this activity can share form state
     * with it. This class itself writes these values only in initData and onCreate, if at all.
     */
    public boolean isXzHasChange() {
        return xzHasChange;
    }

    private boolean xzHasChange;//行政事项是否有修改

    public void setXzHasChange(boolean xzHasChange) {
        this.xzHasChange = xzHasChange;
    }

    /**
     * Set only on the new-form path, from the intent extra operateProfitCenterNo. On the detail
     * path it stays unset, and the loaded profit center lives in profitcenterMap instead.
     */
    private String profitCenterNo;
    public String getProfitCenterNo() {
        return profitCenterNo;
    }
    public void setProfitCenterNo(String profitCenterNo) {
        this.profitCenterNo = profitCenterNo;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    /**
     * Spinner shown only while the detail request runs. closeProgress dismisses it and clears this
     * reference.
     */
    private ProgressDialog mProgressDialog;
    private boolean hasChanged;//数据是否有修改

    /**
     * Basic-info fields of a loaded form, keyed by their JSON names. getProcessJibenInfo clears
     * and refills this same map object rather than creating a new one.
     */
    private Map<String, String> processJibenMap = new HashMap<>();
    /**
     * One string map per expense row, in server order. getProcessBxInfo appends to this list
     * rather than replacing it, so it is expected to be empty when parsing starts.
     */
    private List<HashMap<String, String>> processBaoxiaolists = new ArrayList<>();
    /**
     * Department, company, operator and budget identifiers of the loaded form. They are filled as
     * a side effect of getProcessJibenInfo; getAllInfo sends profitCenterNo from here as lrzxbm,
     * and both fragments receive the map.
     */
    private Map<String, String> profitcenterMap = new HashMap<String, String>();
    /**
     * Bank-account fields of the loaded form, refilled by getyhInfo and handed to the expense
     * fragment.
     */
    private Map<String, String> yhMap = new HashMap<String, String>();
    /**
     * Detail lines per expense row. The outer key is the row's index, and the inner key is the
     * line's index within that row's hidecolum array. Rows without hidecolum have no outer key at
     * all, so readers must allow for a missing entry.
     */
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<>();
    /**
     * Working maps for the row currently being parsed. Each row with hidecolum gets fresh
     * instances, which are then stored by reference into the three maps above.
     */
    private HashMap<Integer, String> snjtdate = new HashMap<>();
    private HashMap<Integer, String> snjtcause = new HashMap<>();
    private HashMap<Integer, String> snjtmoney = new HashMap<>();
    private String ccxz;//出差性质
    private String yslx;//预算类型
    private boolean isJtgjsfcb;
    private boolean isZsjybz;//展示经营标志
    private String zscbje;//选择差标时记录的金额
    /**
     * Total amount as text; initData starts it at "0".
     */
    private String zje;

    public String getYslx() {
        return yslx;
    }

    public void setYslx(String yslx) {
        this.yslx = yslx;
    }

    public String getCcxz() {
        return ccxz;
    }

    public void setCcxz(String ccxz) {
        this.ccxz = ccxz;
    }

    public boolean isJtgjsfcb() {
        return isJtgjsfcb;
    }

    public void setJtgjsfcb(boolean jtgjsfcb) {
        isJtgjsfcb = jtgjsfcb;
    }

    public boolean isZsjybz() {
        return isZsjybz;
    }

    public void setZsjybz(boolean zsjybz) {
        isZsjybz = zsjybz;
    }

    public String getZscbje() {
        return zscbje;
    }

    public void setZscbje(String zscbje) {
        this.zscbje = zscbje;
    }

    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    private String tel;
    public String getBzyy() {
        return bzyy;
    }

    public void setBzyy(String bzyy) {
        this.bzyy = bzyy;
    }

    public String getFjzs() {
        return fjzs;
    }

    public void setFjzs(String fjzs) {
        this.fjzs = fjzs;
    }

    public String getBxsy() {
        return bxsy;
    }

    public void setBxsy(String bxsy) {
        this.bxsy = bxsy;
    }

    public String getZffs() {
        return zffs;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getCbsm() {
        return cbsm;
    }

    public void setCbsm(String cbsm) {
        this.cbsm = cbsm;
    }

    private String bzyy;
    private String fjzs;
    private String bxsy;

    public boolean isZsf() {
        return isZsf;
    }

    public void setIsZsf(boolean zsf) {
        isZsf = zsf;
    }

    /**
     * Order matters here. initData sets the default switches before any fragment exists, and
     * formNo is read before the asynchronous detail chain can reach getAllInfo, which compares it
     * with "90".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content; Android throws if
        // this call comes after it.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xinjianbaoxiaodan_main);
        // Screen metrics, used by setTabsValue to turn dp and sp sizes into pixels.
        dm = getResources().getDisplayMetrics();
        back = (RelativeLayout) findViewById(R.id.r_back);

        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        title = (TextView) findViewById(R.id.tv_title);
        initData();
        formNo = getIntent().getStringExtra("costTypeNo");
        fgs = new ArrayList<>();

        // On the detail path no fragment is created here. The pager has no adapter until
        // AllInfoHttpsCallBack succeeds, so getAdapter returns null in between.
        if (getIntent().getBooleanExtra("has_bottom_save_commit", false)) {
            /**
             * 若该标志位true 则说明该页面从待处理跳转 传表单编号 请求单据的详情
             */
            initIsProcessingData();
            title.setText("报销单详情");
            shjd = getIntent().getStringExtra("shjd");
            // A copied form opens under the new-form title, although its data is still loaded from
            // the server like a detail view. The null check covers callers that send no shjd
            // extra.
            if(shjd!=null&&shjd.equals("复制")){
                title.setText("新建报销单");
            }
        } else {
            title.setText("新建报销单");
                // New form: the profit center comes from the caller, and both fragments are
                // created empty through newInstance, with no loaded data.
                String operateProfitCenterNo = getIntent().getStringExtra("operateProfitCenterNo");
                setProfitCenterNo(operateProfitCenterNo);

            fgs.add(Jibenxinxi_Fragment.newInstance());
            fgs.add(baoxiaoxinxi_Fragment.newInstance());
            // The adapter pages over fgs using the support FragmentManager. The tab strip is
            // attached only after the adapter is set so that it can build its tabs from that
            // adapter, and styling follows in setTabsValue.
            adapter = new MyPagerAdapter(getSupportFragmentManager(), fgs);
            pager.setAdapter(adapter);
            tabs.setViewPager(pager);
            setTabsValue();
        }
        // The on-screen back arrow behaves the same as the system back key, so both paths go
        // through the same confirmation.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Replaces the default back behaviour, so back never finishes the activity directly. Leaving
     * happens only through the dialog's discard button.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * Asks before leaving. The keep-editing button has an empty handler. The discard button sets
     * result code 100 and finishes, so a caller waiting in onActivityResult receives 100 when the
     * user discards.
     */
    private void showDialog() {
        new AlertDialog(Xinjian_MainActivity.this).builder()
                .setTitle("提示").setMsg("确认离开当前页并放弃已编辑的内容")
                .setPositiveButton("继续编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setNegativeButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(100);
                        finish();
                    }
                }).show();
    }

    /**
     * Second request of the detail path, started from saveDetailInfo once profitcenterMap is
     * filled. It posts a body shaped {"params":{"userName":...,"lrzxbm":...}} to a base address
     * built from the IP and PORT preferences plus an API path. The reply goes to
     * AllInfoHttpsCallBack.
     */
    private void getAllInfo() {
        JSONObject params = new JSONObject();
        try {
            params.put("userName", SharePreferenceUtil.getUserName(this));
            // If getProcessJibenInfo stopped before reaching profitCenterNo, this lookup yields
            // null, and org.json's put with a null value leaves the key out of the body.
            params.put("lrzxbm", profitcenterMap.get("profitCenterNo"));
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            // Cost type "90" is sent to the old-system endpoint and every other value to the
            // current one. Both share the same body and callback.
            if (formNo.equals("90")) {
                //老系统差旅接口
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_ALLINFO_OLD)
                        .postJson(jsonObj.toString()).execute(new AllInfoHttpsCallBack());

            } else {
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_ALLINFO)
                        .postJson(jsonObj.toString()).execute(new AllInfoHttpsCallBack());
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    //当页面为待处理页面进入时 需要加载数据
    private void initIsProcessingData() {
        // Shows a spinner, then posts the user name, the form number from the intent extra formNos
        // and a fixed billType of "86" to the detail endpoint.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在加载数据...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();

        JSONObject params = new JSONObject();
        try {
            params.put("userName", SharePreferenceUtil.getUserName(this));
            params.put("formNo", getIntent().getStringExtra("formNos"));
            params.put("billType", "86");
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("待处理详情参数", jsonObj.toString());
            // IsProccessingHttpsCallBack dismisses the spinner on error, on a null body and after
            // a parsed response.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_SAVEREPEAT)
                    .postJson(jsonObj.toString()).execute(new IsProccessingHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //当页面为待审核页面时 需要加载数据
    public void saveDetailInfo(JSONObject jsonObject) {
        // The intent flag is checked again, so a call to this public method on the new-form path
        // does nothing.
        if (getIntent().getBooleanExtra("has_bottom_save_commit", false)) {
            try {
                // resultJB, resultYHZH and resultBX each arrive as strings that hold JSON. Each
                // one is therefore parsed again with new JSONObject before resultValue.items is
                // read.
                JSONObject resultJB = new JSONObject(jsonObject.getString("resultJB"));
                JSONObject resultJBObject = resultJB.getJSONObject("resultValue");
                JSONArray resultJBArray = resultJBObject.getJSONArray("items");
                // Only the first item of the basic and bank arrays is used. An empty array makes
                // getJSONObject(0) throw; the catch below then skips everything that follows,
                // including getAllInfo.
                JSONObject jsonObject1 = resultJBArray.getJSONObject(0);
                // The request date is kept in the field date and later passed to the expense
                // fragment.
                date = jsonObject1.getString("requestDate");
                JSONObject resultYHZH = new JSONObject(jsonObject.getString("resultYHZH"));
                JSONObject resultYHZHObject = resultYHZH.getJSONObject("resultValue");
                JSONArray jsonArrayYh = resultYHZHObject.getJSONArray("items");
                JSONObject jsonObject2 = jsonArrayYh.getJSONObject(0);
                //获取基本信息
                processJibenMap = getProcessJibenInfo(jsonObject1);
                //获取银行账号信息
                yhMap = getyhInfo(jsonObject2);
                //获取报销信息
                JSONObject resultBX = new JSONObject(jsonObject.getString("resultBX"));
                // Expense rows are taken from all items, not only the first, and are appended to
                // processBaoxiaolists in array order.
                JSONObject resultBXObject = resultBX.getJSONObject("resultValue");
                JSONArray jsonArray = resultBXObject.getJSONArray("items");
                processBaoxiaolists = getProcessBxInfo(jsonArray);
                // Runs last for two reasons: it sends profitCenterNo, which getProcessJibenInfo
                // placed in profitcenterMap a few lines above, and its callback rewrites
                // department fields in processBaoxiaolists.
                getAllInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request date of the loaded form, taken from the first basic-info item and passed on to the
     * expense fragment.
     */
    private String date;

    /**
     * Sizes are converted to pixels through dm and then truncated to int. For example, at density
     * 3.0 the 2dp indicator becomes 6px, and at a font scale of 1.0 the 16sp text becomes 48px.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(0);
    }

    /**
     * 获取银行账号信息
     */
    private Map<String, String> getyhInfo(JSONObject jsonObject2) {
        // Clears and refills the field yhMap and returns that same map, so the caller's assignment
        // leaves the reference unchanged. Each key is copied from the bank item, and an empty
        // string becomes "0". A missing key makes getString throw, and the catch then stops the
        // copy, leaving only the keys read so far. A JSON null comes back from getString as the
        // text "null", which is not empty and is stored as it is.
        yhMap.clear();
        try {
            if (TextUtils.isEmpty(jsonObject2.getString("formNo"))) {
                yhMap.put("formNo", "0");
            } else {
                yhMap.put("formNo", jsonObject2.getString("formNo"));
            }

            if (TextUtils.isEmpty(jsonObject2.getString("receiveProviderId"))) {
                yhMap.put("receiveProviderId", "0");
            } else {
                yhMap.put("receiveProviderId", jsonObject2.getString("receiveProviderId"));
            }

            if (TextUtils.isEmpty(jsonObject2.getString("receiveProviderName"))) {
                yhMap.put("receiveProviderName", "0");
            } else {
                yhMap.put("receiveProviderName", jsonObject2.getString("receiveProviderName"));
            }

            if (TextUtils.isEmpty(jsonObject2.getString("isOut"))) {
                yhMap.put("isOut", "0");
            } else {
                yhMap.put("isOut", jsonObject2.getString("isOut"));
            }

            if (TextUtils.isEmpty(jsonObject2.getString("personTax"))) {
                yhMap.put("personTax", "0");
            } else {
                yhMap.put("personTax", jsonObject2.getString("personTax"));
            }

            if (TextUtils.isEmpty(jsonObject2.getString("repaymentAmount"))) {
                yhMap.put("repaymentAmount", "0");
            } else {
                yhMap.put("repaymentAmount", jsonObject2.getString("repaymentAmount"));
            }

            if (TextUtils.isEmpty(jsonObject2.getString("thisTimeAmount"))) {
                yhMap.put("thisTimeAmount", "0");
            } else {
                yhMap.put("thisTimeAmount", jsonObject2.getString("thisTimeAmount"));
            }

            if (TextUtils.isEmpty(jsonObject2.getString("accountType"))) {
                yhMap.put("accountType", "0");
            } else {
                yhMap.put("accountType", jsonObject2.getString("accountType"));
            }

            if (TextUtils.isEmpty(jsonObject2.getString("accountDesc"))) {
                yhMap.put("accountDesc", "0");
            } else {
                yhMap.put("accountDesc", jsonObject2.getString("accountDesc"));
            }

            if (TextUtils.isEmpty(jsonObject2.getString("openAccountBank"))) {
                yhMap.put("openAccountBank", "0");
            } else {
                yhMap.put("openAccountBank", jsonObject2.getString("openAccountBank"));
            }

            if (TextUtils.isEmpty(jsonObject2.getString("openAccountName"))) {
                yhMap.put("openAccountName", "0");
            } else {
                yhMap.put("openAccountName", jsonObject2.getString("openAccountName"));
            }
            if (TextUtils.isEmpty(jsonObject2.getString("openAccountNo"))) {
                yhMap.put("openAccountNo", "0");
            } else {
                yhMap.put("openAccountNo", jsonObject2.getString("openAccountNo"));
            }
            if (TextUtils.isEmpty(jsonObject2.getString("lfbkUuid"))) {
                yhMap.put("lfbkUuid", "0");
            } else {
                yhMap.put("lfbkUuid", jsonObject2.getString("lfbkUuid"));
            }

            if (TextUtils.isEmpty(jsonObject2.getString("showOpenAccountNo"))) {
                yhMap.put("showOpenAccountNo", "0");
            } else {
                yhMap.put("showOpenAccountNo", jsonObject2.getString("showOpenAccountNo"));
            }
            if (TextUtils.isEmpty(jsonObject2.getString("virId"))) {
                yhMap.put("virId", "0");
            } else {
                yhMap.put("virId", jsonObject2.getString("virId"));
            }
            if (TextUtils.isEmpty(jsonObject2.getString("repaymentReceiveId"))) {
                yhMap.put("repaymentReceiveId", "0");
            } else {
                yhMap.put("repaymentReceiveId", jsonObject2.getString("repaymentReceiveId"));
            }
            if (TextUtils.isEmpty(jsonObject2.getString("dataDate"))) {
                yhMap.put("dataDate", "0");
            } else {
                yhMap.put("dataDate", jsonObject2.getString("dataDate"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return yhMap;
    }

    /**
     * Splits one basic-info item across two maps. Form fields go into processJibenMap, which is
     * cleared first and returned. Department, company, operator and budget identifiers go into
     * profitcenterMap, which is not cleared and so keeps keys from any earlier call. Empty values
     * default to "0" except where noted below. As in getyhInfo, the first absent key ends the
     * copy.
     */
    private Map<String, String> getProcessJibenInfo(JSONObject json) {
        processJibenMap.clear();
        try {
            if (TextUtils.isEmpty(json.getString("budgetTypeCd"))) {
                processJibenMap.put("budgetTypeCd", "0");
            } else {
                processJibenMap.put("budgetTypeCd", json.getString("budgetTypeCd"));
            }

            if (TextUtils.isEmpty(json.getString("expenseAmount"))) {
                processJibenMap.put("expenseAmount", "0");
            } else {
                processJibenMap.put("expenseAmount", json.getString("expenseAmount"));
            }

            if (TextUtils.isEmpty(json.getString("evectionNature"))) {
                processJibenMap.put("evectionNature", "0");
            } else {
                processJibenMap.put("evectionNature", json.getString("evectionNature"));
            }

            if (TextUtils.isEmpty(json.getString("expenseCause"))) {
                processJibenMap.put("expenseCause", "0");
            } else {
                processJibenMap.put("expenseCause", json.getString("expenseCause"));
            }

            if (TextUtils.isEmpty(json.getString("payModeNo"))) {
                processJibenMap.put("payModeNo", "0");
            } else {
                processJibenMap.put("payModeNo", json.getString("payModeNo"));
            }

            if (TextUtils.isEmpty(json.getString("outMoney"))) {
                processJibenMap.put("outMoney", "0");
            } else {
                processJibenMap.put("outMoney", json.getString("outMoney"));
            }

            if (TextUtils.isEmpty(json.getString("tel"))) {
                processJibenMap.put("tel", "0");
            } else {
                processJibenMap.put("tel", json.getString("tel"));
            }
            // Unlike most fields, the text "null", which is how getString renders a JSON null, is
            // mapped to the default here as well.
            if (TextUtils.isEmpty(json.getString("sleepamountIsAllow"))||json.getString("sleepamountIsAllow").equals("null")) {
                processJibenMap.put("sleepamountIsAllow", "0");
            } else {
                processJibenMap.put("sleepamountIsAllow", json.getString("sleepamountIsAllow"));
            }

            if (TextUtils.isEmpty(json.getString("amountIsOut"))) {
                processJibenMap.put("amountIsOut", "0");
            } else {
                processJibenMap.put("amountIsOut", json.getString("amountIsOut"));
            }

            if (TextUtils.isEmpty(json.getString("isEnjoySubsidy"))) {
                processJibenMap.put("isEnjoySubsidy", "0");
            } else {
                processJibenMap.put("isEnjoySubsidy", json.getString("isEnjoySubsidy"));
            }

            /**
             * 存储原因
             */
            if (TextUtils.isEmpty(json.getString("enjoySubsidyReason"))||json.getString("enjoySubsidyReason").equals("null")) {
                // This reason defaults to an empty string rather than "0", and a "null" text is
                // treated as empty too.
                processJibenMap.put("enjoySubsidyReason","");
            } else {
                processJibenMap.put("enjoySubsidyReason", json.getString("enjoySubsidyReason"));
            }

            if (TextUtils.isEmpty(json.getString("quantity"))) {
                processJibenMap.put("quantity", "0");
            } else {
                processJibenMap.put("quantity", json.getString("quantity"));
            }
            if (TextUtils.isEmpty(json.getString("amountIsOut"))) {
                processJibenMap.put("amountIsOut", "0");
            } else {
                processJibenMap.put("amountIsOut", json.getString("amountIsOut"));
            }

            if (TextUtils.isEmpty(json.getString("isEnjoySubsidy"))) {
                processJibenMap.put("isEnjoySubsidy", "0");
            } else {
                processJibenMap.put("isEnjoySubsidy", json.getString("isEnjoySubsidy"));
            }

            if (TextUtils.isEmpty(json.getString("isEnjoySubsidy"))) {
                processJibenMap.put("outExplain", "");
            } else {
                processJibenMap.put("outExplain", json.getString("outExplain"));
            }


            //填报部门

            if (TextUtils.isEmpty(json.getString("profitCenterNo"))) {
                // From here on, values go into profitcenterMap rather than processJibenMap.
                // profitCenterNo is the key getAllInfo sends and AllInfoHttpsCallBack compares
                // when a form is copied.
                profitcenterMap.put("profitCenterNo", "0");
            } else {
                profitcenterMap.put("profitCenterNo", json.getString("profitCenterNo"));
            }

            if (TextUtils.isEmpty(json.getString("profitCenterName"))) {
                profitcenterMap.put("profitCenterName", "0");
            } else {
                profitcenterMap.put("profitCenterName", json.getString("profitCenterName"));
            }

            if (TextUtils.isEmpty(json.getString("operateId"))) {
                profitcenterMap.put("operateId", "0");
            } else {
                profitcenterMap.put("operateId", json.getString("operateId"));
            }


            if (TextUtils.isEmpty(json.getString("operateName"))) {
                profitcenterMap.put("operateName", "0");
            } else {
                profitcenterMap.put("operateName", json.getString("operateName"));
            }


            if (TextUtils.isEmpty(json.getString("operateDeptId"))) {
                profitcenterMap.put("operateDeptId", "0");
            } else {
                profitcenterMap.put("operateDeptId", json.getString("operateDeptId"));
            }

            if (TextUtils.isEmpty(json.getString("operateDeptName"))) {
                profitcenterMap.put("operateDeptName", "0");
            } else {
                profitcenterMap.put("operateDeptName", json.getString("operateDeptName"));
            }
            if (TextUtils.isEmpty(json.getString("companyCd"))) {
                profitcenterMap.put("companyCd", "0");
            } else {
                profitcenterMap.put("companyCd", json.getString("companyCd"));
            }

            if (TextUtils.isEmpty(json.getString("companyName"))) {
                profitcenterMap.put("companyName", "0");
            } else {
                profitcenterMap.put("companyName", json.getString("companyName"));
            }

            if (TextUtils.isEmpty(json.getString("operateCompanyCd"))) {
                profitcenterMap.put("operateCompanyCd", "0");
            } else {
                profitcenterMap.put("operateCompanyCd", json.getString("operateCompanyCd"));
            }


            if (TextUtils.isEmpty(json.getString("businessNo"))) {
                profitcenterMap.put("businessNo", "0");
            } else {
                profitcenterMap.put("businessNo", json.getString("businessNo"));
            }
            if (TextUtils.isEmpty(json.getString("operateCompanyName"))) {
                profitcenterMap.put("operateCompanyName", "0");
            } else {
                profitcenterMap.put("operateCompanyName", json.getString("operateCompanyName"));
            }
            if (TextUtils.isEmpty(json.getString("operateProfitCenterNo"))) {
                profitcenterMap.put("operateProfitCenterNo", "0");
            } else {
                profitcenterMap.put("operateProfitCenterNo", json.getString("operateProfitCenterNo"));
            }
            if (TextUtils.isEmpty(json.getString("operateProfitCenterName"))) {
                profitcenterMap.put("operateProfitCenterName", "0");
            } else {
                profitcenterMap.put("operateProfitCenterName", json.getString("operateProfitCenterName"));
            }
            if (TextUtils.isEmpty(json.getString("expenseId"))) {
                profitcenterMap.put("expenseId", "0");
            } else {
                profitcenterMap.put("expenseId", json.getString("expenseId"));
            }

            if (TextUtils.isEmpty(json.getString("budgetProofNo"))) {
                profitcenterMap.put("budgetProofNo", "0");
            } else {
                profitcenterMap.put("budgetProofNo", json.getString("budgetProofNo"));
            }

            if (TextUtils.isEmpty(json.getString("formStateCd"))) {
                profitcenterMap.put("formStateCd", "0");
            } else {
                profitcenterMap.put("formStateCd", json.getString("formStateCd"));
            }


            if (TextUtils.isEmpty(json.getString("imageOpenId"))) {
                // imageOpenId defaults to an empty string rather than the "0" used for the other
                // identifiers.
                profitcenterMap.put("imageOpenId", "");
            } else {
                profitcenterMap.put("imageOpenId", json.getString("imageOpenId"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns only the form-field map; profitcenterMap has already been filled in place as a
        // side effect.
        return processJibenMap;
    }

    /**
     * 获取报销信息
     */
    private List<HashMap<String, String>> getProcessBxInfo(JSONArray jsonArrayProcess) {
        // Turns each expense item into a string map and appends it to processBaoxiaolists in array
        // order. Most keys keep their JSON names, but departure and destination are stored as
        // start_addr and end_addr. Empty values take a per-field default. A missing key throws,
        // and the catch ends the loop: rows parsed earlier stay in the list, while the failing row
        // is never added.
        try {
            for (int i = 0; i < jsonArrayProcess.length(); i++) {
                JSONObject processjson = jsonArrayProcess.getJSONObject(i);
                HashMap<String, String> map = new HashMap<>();

                if (Stringutil.isEmpty(processjson.getString("trafficSubsidy"))) {
                    map.put("trafficSubsidy", "");
                } else {
                    map.put("trafficSubsidy", processjson.getString("trafficSubsidy"));
                }
                if (Stringutil.isEmpty(processjson.getString("expenseItemId"))) {
                    map.put("expenseItemId", "");
                } else {
                    map.put("expenseItemId", processjson.getString("expenseItemId"));
                }
                if (Stringutil.isEmpty(processjson.getString("departure"))) {
                    map.put("start_addr", "");
                } else {
                    map.put("start_addr", processjson.getString("departure"));
                }
                if (Stringutil.isEmpty(processjson.getString("destination"))) {
                    map.put("end_addr", "");
                } else {
                    map.put("end_addr", processjson.getString("destination"));
                }
                if (Stringutil.isEmpty(processjson.getString("startDate"))) {
                    map.put("startDate", "");
                } else {
                    map.put("startDate", processjson.getString("startDate"));
                }
                if (Stringutil.isEmpty(processjson.getString("endDate"))) {
                    map.put("endDate", "");
                } else {
                    map.put("endDate", processjson.getString("endDate"));
                }
                if (Stringutil.isEmpty(processjson.getString("trafficTool"))) {
                    map.put("trafficTool", "");
                } else {
                    map.put("trafficTool", processjson.getString("trafficTool"));
                }
                if (Stringutil.isEmpty(processjson.getString("trafficAmount"))) {
                    map.put("trafficAmount", "");
                } else {
                    map.put("trafficAmount", processjson.getString("trafficAmount"));
                }
                if (Stringutil.isEmpty(processjson.getString("trafficInvoiceType"))) {
                    // An empty traffic invoice type defaults to the code "02", the same default
                    // used for invoiceType below.
                    map.put("trafficInvoiceType", "02");
                } else {
                    map.put("trafficInvoiceType", processjson.getString("trafficInvoiceType"));
                }
                if (Stringutil.isEmpty(processjson.getString("trafficNetAmount"))) {
                    map.put("trafficNetAmount", "");
                } else {
                    map.put("trafficNetAmount", processjson.getString("trafficNetAmount"));
                }
                if (Stringutil.isEmpty(processjson.getString("trafficTaxesAmount"))) {
                    map.put("trafficTaxesAmount", "");
                } else {
                    map.put("trafficTaxesAmount", processjson.getString("trafficTaxesAmount"));
                }
                if (Stringutil.isEmpty(processjson.getString("trafficTaxeName"))) {
                    map.put("trafficTaxeName", "");
                } else {
                    map.put("trafficTaxeName", processjson.getString("trafficTaxeName"));
                }
                if (Stringutil.isEmpty(processjson.getString("trafficTaxes"))) {
                    map.put("trafficTaxes", "");
                } else {
                    map.put("trafficTaxes", processjson.getString("trafficTaxes"));
                }
                if (Stringutil.isEmpty(processjson.getString("sleepMoney"))) {
                    map.put("sleepMoney", "");
                } else {
                    map.put("sleepMoney", processjson.getString("sleepMoney"));
                }
                if (Stringutil.isEmpty(processjson.getString("invoiceType"))) {
                    map.put("invoiceType", "02");
                } else {
                    map.put("invoiceType", processjson.getString("invoiceType"));
                }
                if (Stringutil.isEmpty(processjson.getString("sleepNetMoney"))) {
                    map.put("sleepNetMoney", "");
                } else {
                    map.put("sleepNetMoney", processjson.getString("sleepNetMoney"));
                }
                if (Stringutil.isEmpty(processjson.getString("sleepTaxesMoney"))) {
                    map.put("sleepTaxesMoney", "");
                } else {
                    map.put("sleepTaxesMoney", processjson.getString("sleepTaxesMoney"));
                }
                if (Stringutil.isEmpty(processjson.getString("sleepTaxeName"))) {
                    map.put("sleepTaxeName", "");
                } else {
                    map.put("sleepTaxeName", processjson.getString("sleepTaxeName"));
                }
                if (Stringutil.isEmpty(processjson.getString("sleepTaxes"))) {
                    map.put("sleepTaxes", "");
                } else {
                    map.put("sleepTaxes", processjson.getString("sleepTaxes"));
                }
                if (Stringutil.isEmpty(processjson.getString("trafficMoney"))) {
                    map.put("trafficMoney", "");
                } else {
                    map.put("trafficMoney", processjson.getString("trafficMoney"));
                }
                // From here on, most amounts, counts and ids default to "0" rather than an empty
                // string.
                if (Stringutil.isEmpty(processjson.getString("foodSubsidy"))) {
                    map.put("foodSubsidy", "0");
                } else {
                    map.put("foodSubsidy", processjson.getString("foodSubsidy"));
                }
                if (Stringutil.isEmpty(processjson.getString("otherMoney"))) {
                    map.put("otherMoney", "0");
                } else {
                    map.put("otherMoney", processjson.getString("otherMoney"));
                }
                if (Stringutil.isEmpty(processjson.getString("sleepStandardNo"))) {
                    map.put("sleepStandardNo", "0");
                } else {
                    map.put("sleepStandardNo", processjson.getString("sleepStandardNo"));
                }
                if (Stringutil.isEmpty(processjson.getString("sleepDays"))) {
                    map.put("sleepDays", "0");
                } else {
                    map.put("sleepDays", processjson.getString("sleepDays"));
                }
                if (Stringutil.isEmpty(processjson.getString("sleepHalfDays"))) {
                    map.put("sleepHalfDays", "0");
                } else {
                    map.put("sleepHalfDays", processjson.getString("sleepHalfDays"));
                }
                if (Stringutil.isEmpty(processjson.getString("onDays"))) {
                    map.put("onDays", "0");
                } else {
                    map.put("onDays", processjson.getString("onDays"));
                }
                if (Stringutil.isEmpty(processjson.getString("sleepSaveSubsidy"))) {
                    map.put("sleepSaveSubsidy", "0");
                } else {
                    map.put("sleepSaveSubsidy", processjson.getString("sleepSaveSubsidy"));
                }
                if (Stringutil.isEmpty(processjson.getString("commonSubsidy"))) {
                    map.put("commonSubsidy", "0");
                } else {
                    map.put("commonSubsidy", processjson.getString("commonSubsidy"));
                }
                if (Stringutil.isEmpty(processjson.getString("evectionDays"))) {
                    map.put("evectionDays", "0");

                } else {
                    map.put("evectionDays", processjson.getString("evectionDays"));
                }
                if (Stringutil.isEmpty(processjson.getString("trafficDays"))) {
                    map.put("trafficDays", "0");

                } else {
                    map.put("trafficDays", processjson.getString("trafficDays"));
                }
                if (Stringutil.isEmpty(processjson.getString("trafficDays"))) {
                    map.put("trafficDays", "0");

                } else {
                    map.put("trafficDays", processjson.getString("trafficDays"));
                }

                if (Stringutil.isEmpty(processjson.getString("destinationCityNo"))) {
                    map.put("destinationCityNo", "");
                } else {
                    map.put("destinationCityNo", processjson.getString("destinationCityNo"));
                }
                if (Stringutil.isEmpty(processjson.getString("expensePersionName"))) {
                    map.put("expensePersionName", "");
                } else {
                    map.put("expensePersionName", processjson.getString("expensePersionName"));
                }
                if (Stringutil.isEmpty(processjson.getString("deptNo"))) {
                    map.put("deptNo", "0");
                } else {
                    map.put("deptNo", processjson.getString("deptNo"));
                }
                if (Stringutil.isEmpty(processjson.getString("deptName"))) {
                    map.put("deptName", "");
                } else {
                    map.put("deptName", processjson.getString("deptName"));
                }

                if (Stringutil.isEmpty(processjson.getString("expenseNo"))) {
                    map.put("expenseNo", "0");
                } else {
                    map.put("expenseNo", processjson.getString("expenseNo"));
                }
                if (Stringutil.isEmpty(processjson.getString("expensePersionId"))) {
                    map.put("expensePersionId", "0");
                } else {
                    map.put("expensePersionId", processjson.getString("expensePersionId"));
                }
                if (Stringutil.isEmpty(processjson.getString("expensePersionName"))) {
                    map.put("expensePersionName", "0");
                } else {
                    map.put("expensePersionName", processjson.getString("expensePersionName"));
                }
                if (Stringutil.isEmpty(processjson.getString("specialId"))) {
                    map.put("specialId", "");
                } else {
                    map.put("specialId", processjson.getString("specialId"));
                }
                if (Stringutil.isEmpty(processjson.getString("specialName"))) {
                    map.put("specialName", "");
                } else {
                    map.put("specialName", processjson.getString("specialName"));
                }
                if (Stringutil.isEmpty(processjson.getString("specialDesc"))) {
                    map.put("specialDesc", "");
                } else {
                    map.put("specialDesc", processjson.getString("specialDesc"));
                }
                if (Stringutil.isEmpty(processjson.getString("departureCityNo"))) {
                    map.put("departureCityNo", "0");
                } else {
                    map.put("departureCityNo", processjson.getString("departureCityNo"));
                }
                // This later put replaces the entry made for destinationCityNo above, so an empty
                // value ends up as "0" rather than "".
                if (Stringutil.isEmpty(processjson.getString("destinationCityNo"))) {
                    map.put("destinationCityNo", "0");
                } else {
                    map.put("destinationCityNo", processjson.getString("destinationCityNo"));
                }
                if (Stringutil.isEmpty(processjson.getString("itemOrder"))) {
                    map.put("itemOrder", "0");
                } else {
                    map.put("itemOrder", processjson.getString("itemOrder"));
                }
                if (Stringutil.isEmpty(processjson.getString("cashBudgetDate"))) {
                    map.put("cashBudgetDate", "0");
                } else {
                    map.put("cashBudgetDate", processjson.getString("cashBudgetDate"));
                }
                if (Stringutil.isEmpty(processjson.getString("costTypeNo"))) {
                    map.put("costTypeNo", "0");
                } else {
                    map.put("costTypeNo", processjson.getString("costTypeNo"));
                }
                if (Stringutil.isEmpty(processjson.getString("sitingDays"))) {
                    map.put("sitingDays", "0");
                } else {
                    map.put("sitingDays", processjson.getString("sitingDays"));
                }
                if (Stringutil.isEmpty(processjson.getString("sitingServiceSubsidy"))) {
                    map.put("sitingServiceSubsidy", "0");
                } else {
                    map.put("sitingServiceSubsidy", processjson.getString("sitingServiceSubsidy"));
                }
                // Empty values for projectServeType, receiveNum and partnerSex default to the
                // fixed codes "10", "1" and "2" respectively.
                if (Stringutil.isEmpty(processjson.getString("projectServeType"))) {
                    map.put("projectServeType", "10");
                } else {
                    map.put("projectServeType", processjson.getString("projectServeType"));
                }
                if (Stringutil.isEmpty(processjson.getString("afterProject"))) {
                    map.put("afterProject", "");
                } else {
                    map.put("afterProject", processjson.getString("afterProject"));
                }
                if (Stringutil.isEmpty(processjson.getString("highlandDays"))) {
                    map.put("highlandDays", "0");
                } else {
                    map.put("highlandDays", processjson.getString("highlandDays"));
                }
                if (Stringutil.isEmpty(processjson.getString("highlandSubsidy"))) {
                    map.put("highlandSubsidy", "");
                } else {
                    map.put("highlandSubsidy", processjson.getString("highlandSubsidy"));
                }
                if (Stringutil.isEmpty(processjson.getString("nositSubsidy"))) {
                    map.put("nositSubsidy", "");
                } else {
                    map.put("nositSubsidy", processjson.getString("nositSubsidy"));
                }
                if (Stringutil.isEmpty(processjson.getString("receiveNum"))) {
                    map.put("receiveNum", "1");
                } else {
                    map.put("receiveNum", processjson.getString("receiveNum"));
                }
                if (Stringutil.isEmpty(processjson.getString("partnerSex"))) {
                    map.put("partnerSex", "2");
                } else {
                    map.put("partnerSex", processjson.getString("partnerSex"));
                }
                if (Stringutil.isEmpty(processjson.getString("rentSubsidy"))) {
                    map.put("rentSubsidy", "0");
                } else {
                    map.put("rentSubsidy", processjson.getString("rentSubsidy"));
                }
                if (Stringutil.isEmpty(processjson.getString("quantity"))) {
                    map.put("quantity", "0");
                } else {
                    map.put("quantity", processjson.getString("quantity"));
                }
                if (Stringutil.isEmpty(processjson.getString("costTypeName"))) {
                    map.put("costTypeName", "0");
                } else {
                    map.put("costTypeName", processjson.getString("costTypeName"));
                }
                if (Stringutil.isEmpty(processjson.getString("expenseAmount"))) {
                    map.put("expenseAmount", "0");
                } else {
                    map.put("expenseAmount", processjson.getString("expenseAmount"));
                }
                if (Stringutil.isEmpty(processjson.getString("expensePersionName"))) {
                    map.put("expensePersionName", "0");
                } else {
                    map.put("expensePersionName", processjson.getString("expensePersionName"));
                }
                if (Stringutil.isEmpty(processjson.getString("expenseExplain"))) {
                    map.put("expenseExplain", "");
                } else {
                    map.put("expenseExplain", processjson.getString("expenseExplain"));
                }
                /**
                 * 明细中的日期、事由和金额
                 */
                if(processjson.has("hidecolum")){
                    // Fresh maps are needed for each row because the maps are stored by reference
                    // in dateMap, causeMap and moneyMap. Reusing one would make every row show the
                    // last row's lines.
                    snjtdate = new HashMap<>();
                    snjtcause = new HashMap<>();
                    snjtmoney = new HashMap<>();
                    JSONArray snjtarray = processjson.getJSONArray("hidecolum");
                    if (snjtarray != null) {
                        for (int j = 0; j < snjtarray.length(); j++) {
                            // Keeps only the first ten characters of startDate; for example, a
                            // value shaped yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd. startDate must
                            // therefore have at least ten characters, because substring(0, 10)
                            // throws otherwise.
                            snjtdate.put(j, snjtarray.getJSONObject(j).getString("startDate").substring(0, 10));
                            snjtcause.put(j, snjtarray.getJSONObject(j).getString("cause"));
                            snjtmoney.put(j, snjtarray.getJSONObject(j).getString("happenAmount"));
                        }
                    }
                    // The outer key i is the row's index in the JSON array. It matches the row's
                    // index in processBaoxiaolists as long as that list was empty when parsing
                    // began.
                    dateMap.put(i, snjtdate);
                    causeMap.put(i, snjtcause);
                    moneyMap.put(i, snjtmoney);
                }


                // The row is added only after its detail lines are read, so a failure while
                // reading hidecolum drops the whole row from the list.
                processBaoxiaolists.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns the field itself, so the caller's assignment in saveDetailInfo leaves the same
        // list in place.
        return processBaoxiaolists;
    }

    /**
     * 初始化开关数据
     */
    private void initData() {
        // Defaults set in onCreate before any fragment or request exists: ccxz and yslx start at
        // "1", the two flags are off, isZsf is on, zje is "0", and the remaining values are empty.
        setCcxz("1");//出差性质
        setYslx("1");//预算类型
        setJtgjsfcb(false);//交通工具是否超标
        setZsjybz(false);
        setIsZsf(true);
        setZscbje("");//差标时选择的金额
        setZje("0");
        setCbsm("");
    }

    /**
     * Handles the option-list reply from getAllInfo; this is where the detail path finally creates
     * its fragments. onError only delegates to the superclass, so on failure the pager gets no
     * adapter. The spinner has already been closed after the detail reply.
     */
    class AllInfoHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
            super.onResponse(isFromCache, s, request, response);
            // A null body shows the same failure toast as a body missing the required sections.
            if (s != null) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    Log.i("新建基本信息", jsonObject.toString());
                    // Only personInfo and payModeInfo are checked up front. The other four arrays
                    // are read with getJSONArray, so if any of them is absent the JSONException is
                    // caught below and no fragment is built.
                    if (jsonObject.has("personInfo") && jsonObject.has("payModeInfo")) {

                        JSONObject personInfo = jsonObject.getJSONObject("personInfo");
                        JSONArray payArray = jsonObject.getJSONArray("payModeInfo");
                        JSONArray yusuanArray = jsonObject.getJSONArray("budgetTypeInfo");
                        JSONArray chuchaixingzhiArray = jsonObject.getJSONArray("evectionNatureInfo");
                        JSONArray taxsInfoArray = jsonObject.getJSONArray("taxsInfo");
                        JSONArray gcfwArray = jsonObject.getJSONArray("gcfwlxInfo");
                        postName = jsonObject.getJSONObject("personInfo").getString("postName");
                        professional = jsonObject.getJSONObject("personInfo").getString("professional");
                        staffLevel = jsonObject.getJSONObject("personInfo").getString("staffLevels");
                        // Names and codes are kept in index-aligned arrays of equal length, so
                        // zffslist[i] is the label for code zffsNo[i]. The budget, trip-nature and
                        // gcfwlxInfo pairs follow the same pattern.
                        zffslist = new String[payArray.length()];
                        zffsNo = new String[payArray.length()];
                        yusuanlist = new String[yusuanArray.length()];
                        yusuanNo = new String[yusuanArray.length()];
                        chuchaixingzhilist = new String[chuchaixingzhiArray.length()];
                        chuchaixingzhiNO = new String[chuchaixingzhiArray.length()];
                        fwdqlist = new String[gcfwArray.length()];
                        fwdqNo = new String[gcfwArray.length()];

                        int i;
                        for (i = 0; i < payArray.length(); i++) {
                            zffslist[i] = payArray.getJSONObject(i).getString("modeName");
                            zffsNo[i] = payArray.getJSONObject(i).getString("modeNo");
                        }
                        for (i = 0; i < yusuanArray.length(); i++) {
                            yusuanlist[i] = yusuanArray.getJSONObject(i).getString("budgetTypeName");
                            yusuanNo[i] = yusuanArray.getJSONObject(i).getString("budgetTypeNo");
                        }
                        for (i = 0; i < chuchaixingzhiArray.length(); i++) {
                            chuchaixingzhilist[i] = chuchaixingzhiArray.getJSONObject(i).getString("evectionNatureName");
                            chuchaixingzhiNO[i] = chuchaixingzhiArray.getJSONObject(i).getString("evectionNatureNo");
                        }
                        // Tax codes are appended to ArrayList fields rather than written into
                        // arrays sized here, and are passed to the expense fragment as two
                        // index-aligned lists.
                        for (i = 0; i < taxsInfoArray.length(); i++) {
                            taxCodeNoList.add(taxsInfoArray.getJSONObject(i).getString("taxCodeNo"));
                            taxCodeNameList.add(taxsInfoArray.getJSONObject(i).getString("taxCodeName"));
                        }
                        for (i = 0; i < gcfwArray.length(); i++) {
                            fwdqlist[i] = gcfwArray.getJSONObject(i).getString("gcfwlxName");
                            fwdqNo[i] = gcfwArray.getJSONObject(i).getString("gcfwlx");
                        }
                        /**
                         * 复制单据时 员工信息可能有变动 要进行比对
                         */
                        if(shjd!=null&&shjd.equals("复制")){
                            // When copying, the current person's profit center is compared with
                            // that of the copied form. The result is stored in this activity's
                            // intent as diaplay_deptno, where any code reading getIntent() can see
                            // it.
                            String jbxxProfitCenterNo = personInfo.getString("profitCenterNo");
                           if(jbxxProfitCenterNo.equals(profitcenterMap.get("profitCenterNo"))){
                               getIntent().putExtra("diaplay_deptno",true);
                           }else {
                               getIntent().putExtra("diaplay_deptno",false);
                           }
                            // Each expense row keeps its department only if it matches the current
                            // person's deptNo; otherwise both deptNo and deptName are blanked. For
                            // example, with rows in "A" and "B" and a person in "A", the first row
                            // gets the person's deptName and the second gets "" for both fields.
                            for (int j = 0; j <processBaoxiaolists.size() ; j++) {
                                String deptNo = processBaoxiaolists.get(j).get("deptNo");
                                if(deptNo.equals(""+personInfo.getString("deptNo"))){
                                    processBaoxiaolists.get(j).put("deptName",personInfo.getString("deptName"));
                                    processBaoxiaolists.get(j).put("deptNo",personInfo.getString("deptNo"));
                                }else {
                                    processBaoxiaolists.get(j).put("deptName","");
                                    processBaoxiaolists.get(j).put("deptNo","");
                                }
                            }
                        }
                        // The fragments are built only now, once both replies are in, from the
                        // loaded maps and option arrays. On the detail path fgs is still empty at
                        // this point, so index 0 is basic info and index 1 is expenses, as on the
                        // new-form path.
                        fgs.add(Jibenxinxi_Fragment.newInstances(processJibenMap,
                                profitcenterMap, zffslist, zffsNo, yusuanlist,
                                yusuanNo, chuchaixingzhilist,
                                chuchaixingzhiNO, formNo));
                        fgs.add(baoxiaoxinxi_Fragment.newInstances(processBaoxiaolists, profitcenterMap,
                                yhMap, date, taxCodeNoList, taxCodeNameList, staffLevel, postName,
                                professional, dateMap, causeMap, moneyMap, formNo, fwdqlist, fwdqNo));

                        // Same adapter and tab setup as the new-form branch of onCreate, now with
                        // the data-backed fragments.
                        adapter = new MyPagerAdapter(getSupportFragmentManager(), fgs);
                        pager.setAdapter(adapter);
                        tabs.setViewPager(pager);
                        setTabsValue();

                    } else {
                        // The reply lacked personInfo or payModeInfo, so no fragment is built and
                        // the tabs stay empty.
                        Toast.makeText(Xinjian_MainActivity.this, "新建基本信息获取失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(Xinjian_MainActivity.this, "新建基本信息获取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Receives the form-detail reply. On error, on a null body and after a parsed reply it closes
     * the spinner, and in the first two cases it also shows a failure toast.
     */
    class IsProccessingHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            Toast.makeText(Xinjian_MainActivity.this, "待处理详情获取失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
            super.onResponse(isFromCache, s, request, response);
            if (s != null) {
                try {
                    JSONObject jsonObject = new JSONObject(s.toString());
                    // Besides logging, these getString calls require all three sections to exist:
                    // a missing one throws before saveDetailInfo runs.
                    Log.i("待处理详情基本信息", jsonObject.getString("resultJB"));
                    Log.i("待处理详情银行账号", jsonObject.getString("resultYHZH"));
                    Log.i("待处理详情报销信息", jsonObject.getString("resultBX"));
                    jsonObject.getString("resultBX");
                    // saveDetailInfo parses the sections and starts getAllInfo. The spinner closes
                    // right after that, before the option lists arrive.
                    saveDetailInfo(jsonObject);
                    closeProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                closeProgress();
                Toast.makeText(Xinjian_MainActivity.this, "待处理详情获取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns null until the pager is set up, which on the detail path happens only inside
     * AllInfoHttpsCallBack.
     */
    public MyPagerAdapter getAdapter() {
        return adapter;
    }

    private String[] zffslist;//支付方式
    private String[] zffsNo;//支付方式编号
    private String[] yusuanlist;//预算类型
    private String[] yusuanNo;
    private String[] chuchaixingzhilist;//出差性质
    private String[] chuchaixingzhiNO;
    /**
     * These three values are read from personInfo in AllInfoHttpsCallBack and passed unchanged to
     * the expense fragment.
     */
    private String staffLevel;
    private String postName;
    private String professional;
    /**
     * Labels and codes from gcfwlxInfo, index-aligned like the other option pairs.
     */
    private String[] fwdqlist;
    private String[] fwdqNo;
    private ArrayList<String> taxCodeNoList = new ArrayList<>();
    private ArrayList<String> taxCodeNameList = new ArrayList<>();

    /**
     * The null check and the reset make repeated calls harmless, so every callback path can call
     * this without tracking whether the spinner is still showing.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
