/*
 * Shows one reimbursement form in a three-tab pager and lets the user approve, reject or recall it
 * over HTTP. onCreate reads the intent extras in initView and wires the buttons in setListener.
 * initData then posts the form number to one of three detail endpoints, chosen by the costTypeNo
 * extra. DetailHttpsCallBack parses the reply and passes it to the matching save method, which
 * flattens the JSON into string maps and lists held in fields and builds the tab fragments from
 * them. The bottom buttons open confirmation dialogs that lead to passApprove or reject. Each of
 * those shows a progress dialog that its callback closes through closeProgress.
 */
package nari.app.chailvbaoxiao.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.adapter.other.Xiang_MyPagerAdapter;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import nari.app.chailvbaoxiao.fragment.xiangqing.XiangJbZhFragment;
import nari.app.chailvbaoxiao.fragment.xiangqing.Xiang_Jibenxinxi_Fragment;
import nari.app.chailvbaoxiao.fragment.xiangqing.Xiang_Process_Frgment;
import nari.app.chailvbaoxiao.fragment.xiangqing.Xiang_baoxiaoxinxi_Fragment;
import nari.app.chailvbaoxiao.fragment.xiangqing.Xiang_gj_Jibenxinxi_Fragment;
import nari.app.chailvbaoxiao.fragment.xiangqing.Xiang_gj_baoxiaoxinxi_Fragment;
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
 * Holds the form's parsed data in fields. The save methods overwrite these fields on each detail
 * reply, and the action methods read the intent-derived strings when they build request bodies.
 */
public class Xiang_MainActivity extends FragmentActivity {
    private RelativeLayout back;
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private Xiang_MyPagerAdapter adapter;
    private LinearLayout baoxiao_bottom;
    private TextView commit, add, chehui;
    private View bottomView;
    /**
     * Fragments for the three tabs, in the order basic info, expense lines, process. Each save
     * method rebuilds this as a new list before it creates the adapter.
     */
    private List<Fragment> fgs = null;
    /**
     * Basic-info map passed to the first tab's fragment. getJibenInfo and getZhJibenInfo clear and
     * refill this same instance and return it, so the field and the returned map are one object.
     */
    private Map<String, String> jibenMap = new HashMap<String, String>();
    /**
     * Expense-line rows, one map per element of EAInfo.xcxx. getBasicInfo and getZhBasicInfo add
     * to this list and return it; neither clears it first.
     */
    private List<Map<String, String>> baoxiaolists = new ArrayList<Map<String, String>>();
    /**
     * Approval-flow rows, one map per flowInfo element. getProcessInfo clears the list before
     * refilling it.
     */
    private List<Map<String, String>> processlists = new ArrayList<Map<String, String>>();
    /**
     * Values copied from intent extras in initView. formNo and costTypeNo are read in both
     * layouts; the rest are read only when has_bottom_btn is true and otherwise stay null.
     * passApprove and reject send these back to the server. yslx and zje are filled from the
     * detail reply instead.
     */
    private String toDoId, fromNo, arriveTime, name, bm, money, bxsy, costTypeNo, qzrq,
            cllx, sfcs, sqsj, ccts, zje, costTypeName, yslx;

    /**
     * Returns the yslx value stored by getJibenInfo or getZhJibenInfo. It stays null until a
     * detail reply with a non-empty yslx has been parsed.
     */
    public String getYslx() {
        return yslx;
    }

    public void setYslx(String yslx) {
        this.yslx = yslx;
    }

    /**
     * Returns the EAInfo.zje total recorded by a save method. It stays null if no reply so far had
     * a usable zje.
     */
    public String getZje() {
        return zje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }

    /**
     * Set to "1" by the add button's confirm and to "0" by the commit button's confirm, then sent
     * as agreetype. PassHttpsCallBack reads it again to pick the success toast.
     */
    private String pass;
    /**
     * Dialog for the request in flight. Each request method creates a new one, and closeProgress
     * dismisses it and nulls the field, so a second close does nothing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Screen metrics read in onCreate. setTabsValue needs them to turn dp and sp sizes into
     * pixels.
     */
    private DisplayMetrics dm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title window feature must be requested before setContentView adds content;
        // Android throws if it is requested afterwards.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xiang_xinjianbaoxiaodan_main);
        // Cached here because setTabsValue runs much later, after a detail reply arrives.
        dm = getResources().getDisplayMetrics();
        // initView must run first. setListener attaches to the views it finds, and initData reads
        // the costTypeNo field and the bottom bar that initView sets up.
        initView();
        setListener();
        initData();
    }

    /**
     * Finds the views, then uses two intent flags to choose which bottom buttons are visible and
     * which extras are kept in fields.
     */
    private void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("报销单详情");
        back = (RelativeLayout) findViewById(R.id.r_back);
        pager = (ViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        baoxiao_bottom = (LinearLayout) findViewById(R.id.baoxiao_bottom);
        add = (TextView) findViewById(R.id.add_xingcheng);
        commit = (TextView) findViewById(R.id.baoxiao_commit);
        chehui = (TextView) findViewById(R.id.baoxiao_back);
        bottomView = (View) findViewById(R.id.view_bottom);
        // has_bottom_btn selects the approval layout: a bottom bar with the add and commit buttons
        // and no recall button, plus every extra that passApprove later sends. Without the flag
        // only formNo and costTypeNo are kept and the whole bar is hidden.
        if (getIntent().getBooleanExtra("has_bottom_btn", false)) {
            baoxiao_bottom.setVisibility(View.VISIBLE);
            add.setVisibility(View.VISIBLE);
            commit.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            chehui.setVisibility(View.GONE);
            toDoId = getIntent().getStringExtra("todoid");
            fromNo = getIntent().getStringExtra("formNo");
            arriveTime = getIntent().getStringExtra("arriveTime");
            qzrq = getIntent().getStringExtra("qzrq");
            cllx = getIntent().getStringExtra("cllx");
            sfcs = getIntent().getStringExtra("sfcs");
            sqsj = getIntent().getStringExtra("sqsj");
            ccts = getIntent().getStringExtra("ccts");
            name = getIntent().getStringExtra("name");
            bm = getIntent().getStringExtra("bm");
            money = getIntent().getStringExtra("money");
            bxsy = getIntent().getStringExtra("bxsy");
            costTypeNo = getIntent().getStringExtra("costTypeNo");
            costTypeName = getIntent().getStringExtra("costTypeName");
        } else {
            fromNo = getIntent().getStringExtra("formNo");
            costTypeNo = getIntent().getStringExtra("costTypeNo");
            baoxiao_bottom.setVisibility(View.GONE);
        }
        // Checked after the first block, so it takes precedence. When has_bottom_back is true the
        // bar is shown again holding only the recall button, whatever has_bottom_btn was. Example:
        // with both flags true, the result is a visible bar with only the recall button.
        if (getIntent().getBooleanExtra("has_bottom_back", false)) {
            baoxiao_bottom.setVisibility(View.VISIBLE);
            add.setVisibility(View.GONE);
            commit.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            chehui.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the loading dialog, then posts {"params":{"userName":…,"formNo":…}} to one of three
     * detail URLs. Host and port come from preferences, with built-in defaults when they are
     * unset. The call is asynchronous, and DetailHttpsCallBack closes the dialog.
     */
    private void initData() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在加载数据...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        JSONObject params = new JSONObject();
        try {
            params.put("userName", SharePreferenceUtil.getUserName(this));
            params.put("formNo", getIntent().getStringExtra("formNo"));
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            // Routing by the costTypeNo extra: "92" uses the ZH detail endpoint, "81" or "N4" the
            // GJ endpoint, and anything else the general one. The N4 test reads the field, which
            // initView filled from the same extra. DetailHttpsCallBack repeats this exact test, so
            // both places must change together.
            if (getIntent().getStringExtra("costTypeNo").equals("92")) {
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_ZH_DETAIL).postJson(jsonObj.toString()).execute(new DetailHttpsCallBack());
            } else if (getIntent().getStringExtra("costTypeNo").equals("81") || costTypeNo.equals("N4")) {
                // For the GJ types the recall bar that initView showed is hidden again, so recall
                // is not offered for 81 or N4 forms.
                if (getIntent().getBooleanExtra("has_bottom_back", false)) {
                    baoxiao_bottom.setVisibility(View.GONE);
                }
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GJ_DETAIL).postJson(jsonObj.toString()).execute(new DetailHttpsCallBack());
            } else {
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_DETAIL).postJson(jsonObj.toString()).execute(new DetailHttpsCallBack());
            }
        } catch (Exception e) {
            // A missing costTypeNo extra makes equals throw a NullPointerException, which is
            // caught here; no request is sent in that case.
            e.printStackTrace();
        }
    }

    /**
     * Builds the general three-tab view from resultValue. basicInfo plus the first skrInfo entry
     * feed the basic tab, EAInfo.xcxx rows feed the expense tab, and flowInfo feeds the process
     * tab. Any JSONException aborts the method before the adapter is set, leaving the pager empty.
     * For example, an empty skrInfo array makes getJSONObject(0) throw.
     */
    public void saveDetailInfo(JSONObject detail) {
        try {
            // A new list each time, so the adapter never receives fragments left over from an
            // earlier reply.
            fgs = new ArrayList<Fragment>();
            JSONObject basicInfo = detail.getJSONObject("basicInfo");
            JSONArray skrInfo = detail.getJSONArray("skrInfo");
            jibenMap = getJibenInfo(basicInfo, skrInfo.getJSONObject(0));
            JSONObject eaInfo = detail.getJSONObject("EAInfo");
            // zje is recorded only when Stringutil.isEmpty reports it non-empty; otherwise the
            // earlier value is kept, which is null on the first reply. getString throws if EAInfo
            // has no zje key, and that aborts the whole method.
            if (!Stringutil.isEmpty(eaInfo.getString("zje"))) {
                setZje(eaInfo.getString("zje"));
            }
            JSONArray xcxxArray = eaInfo.getJSONArray("xcxx");
            baoxiaolists = getBasicInfo(xcxxArray);
            JSONArray flowArray = detail.getJSONArray("flowInfo");
            processlists = getProcessInfo(flowArray);
            fgs.add(Xiang_Jibenxinxi_Fragment.newInstance(jibenMap));
            fgs.add(Xiang_baoxiaoxinxi_Fragment.newInstance(baoxiaolists, costTypeNo));
            fgs.add(Xiang_Process_Frgment.newInstance(processlists));
            adapter = new Xiang_MyPagerAdapter(getSupportFragmentManager(), fgs);
            // With three pages, an offscreen limit of 2 keeps every tab's fragment alive, so
            // switching tabs does not recreate them.
            pager.setOffscreenPageLimit(2);
            pager.setAdapter(adapter);
            // The tab strip takes its tabs from the pager's adapter, so it is bound only after
            // setAdapter. setTabsValue then styles it.
            tabs.setViewPager(pager);
            setTabsValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parse as saveDetailInfo, used for costTypeNo 81 or N4. Only the first two tabs differ:
     * they use the gj fragment classes, while their maps still come from getJibenInfo and
     * getBasicInfo.
     */
    public void saveGjDetailInfo(JSONObject detail) {
        try {
            fgs = new ArrayList<Fragment>();
            JSONObject basicInfo = detail.getJSONObject("basicInfo");
            JSONArray skrInfo = detail.getJSONArray("skrInfo");
            jibenMap = getJibenInfo(basicInfo, skrInfo.getJSONObject(0));
            JSONObject eaInfo = detail.getJSONObject("EAInfo");
            if (!Stringutil.isEmpty(eaInfo.getString("zje"))) {
                setZje(eaInfo.getString("zje"));
            }
            JSONArray xcxxArray = eaInfo.getJSONArray("xcxx");
            baoxiaolists = getBasicInfo(xcxxArray);
            JSONArray flowArray = detail.getJSONArray("flowInfo");
            processlists = getProcessInfo(flowArray);
            fgs.add(Xiang_gj_Jibenxinxi_Fragment.newInstance(jibenMap));
            fgs.add(Xiang_gj_baoxiaoxinxi_Fragment.newInstance(baoxiaolists, costTypeNo));
            fgs.add(Xiang_Process_Frgment.newInstance(processlists));
            adapter = new Xiang_MyPagerAdapter(getSupportFragmentManager(), fgs);
            pager.setOffscreenPageLimit(2);
            pager.setAdapter(adapter);
            tabs.setViewPager(pager);
            setTabsValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant for costTypeNo 92. Basic info goes through getZhJibenInfo and expense rows through
     * getZhBasicInfo, which expect a smaller fixed key set, and the basic tab uses
     * XiangJbZhFragment. The expense and process tabs reuse the general fragments.
     */
    public void saveZhDetailInfo(JSONObject detail) {
        try {
            fgs = new ArrayList<Fragment>();
            JSONObject basicInfo = detail.getJSONObject("basicInfo");
            JSONArray skrInfo = detail.getJSONArray("skrInfo");
            jibenMap = getZhJibenInfo(basicInfo, skrInfo.getJSONObject(0));
            JSONObject eaInfo = detail.getJSONObject("EAInfo");
            if (!Stringutil.isEmpty(eaInfo.getString("zje"))) {
                setZje(eaInfo.getString("zje"));
            }
            JSONArray xcxxArray = eaInfo.getJSONArray("xcxx");
            baoxiaolists = getZhBasicInfo(xcxxArray);
            JSONArray flowArray = detail.getJSONArray("flowInfo");
            processlists = getProcessInfo(flowArray);
            fgs.add(XiangJbZhFragment.newInstance(jibenMap));
            // The ZH form still uses the general expense fragment, but its rows hold only the ten
            // keys that getZhBasicInfo writes.
            fgs.add(Xiang_baoxiaoxinxi_Fragment.newInstance(baoxiaolists, costTypeNo));
            fgs.add(Xiang_Process_Frgment.newInstance(processlists));
            adapter = new Xiang_MyPagerAdapter(getSupportFragmentManager(), fgs);
            pager.setOffscreenPageLimit(2);
            pager.setAdapter(adapter);
            tabs.setViewPager(pager);
            setTabsValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens basicInfo and the payee object into jibenMap, writing every listed key. A key
     * counts as present only if has() is true and its string is non-empty. Otherwise a fixed
     * default is written: "0" for zje, zscbje, lxdh, jtgjsfcb, jybz, fjzs, jkbs and whje, and ""
     * for the others. Example: basicInfo {"zje":""} with no ccxz key gives zje "0" and ccxz "".
     */
    private Map<String, String> getJibenInfo(JSONObject basicInfo, JSONObject skrInfo) {
        // The same map instance is reused across parses. Clearing it means a reparse starts empty
        // and keeps no values from an earlier form.
        jibenMap.clear();
        try {
            // yslx is the only key that is also copied into a field, through setYslx, and only
            // when present. An empty value leaves the field unchanged.
            if (basicInfo.has("yslx") && !TextUtils.isEmpty(basicInfo.getString("yslx"))) {
                setYslx(basicInfo.getString("yslx"));
                jibenMap.put("yslx", basicInfo.getString("yslx"));
            } else {
                jibenMap.put("yslx", "");
            }
            if (basicInfo.has("zje") && !TextUtils.isEmpty(basicInfo.getString("zje"))) {
                jibenMap.put("zje", basicInfo.getString("zje"));
            } else {
                jibenMap.put("zje", "0");
            }
            if (basicInfo.has("ccxz") && !TextUtils.isEmpty(basicInfo.getString("ccxz"))) {
                jibenMap.put("ccxz", basicInfo.getString("ccxz"));
            } else {
                jibenMap.put("ccxz", "");
            }
            if (basicInfo.has("bxsy") && !TextUtils.isEmpty(basicInfo.getString("bxsy"))) {
                jibenMap.put("bxsy", basicInfo.getString("bxsy"));
            } else {
                jibenMap.put("bxsy", "");
            }
            if (basicInfo.has("zffs") && !TextUtils.isEmpty(basicInfo.getString("zffs"))) {
                jibenMap.put("zffs", basicInfo.getString("zffs"));
            } else {
                jibenMap.put("zffs", "");
            }
            if (basicInfo.has("zscbje") && !TextUtils.isEmpty(basicInfo.getString("zscbje"))) {
                jibenMap.put("zscbje", basicInfo.getString("zscbje"));
            } else {
                jibenMap.put("zscbje", "0");
            }
            if (basicInfo.has("lxdh") && !TextUtils.isEmpty(basicInfo.getString("lxdh"))) {
                jibenMap.put("lxdh", basicInfo.getString("lxdh"));
            } else {
                jibenMap.put("lxdh", "0");
            }
            if (basicInfo.has("jtgjsfcb") && !TextUtils.isEmpty(basicInfo.getString("jtgjsfcb"))) {
                jibenMap.put("jtgjsfcb", basicInfo.getString("jtgjsfcb"));
            } else {
                jibenMap.put("jtgjsfcb", "0");
            }
            if (basicInfo.has("jybz") && !TextUtils.isEmpty(basicInfo.getString("jybz"))) {
                jibenMap.put("jybz", basicInfo.getString("jybz"));
            } else {
                jibenMap.put("jybz", "0");
            }
            if (basicInfo.has("fjzs") && !TextUtils.isEmpty(basicInfo.getString("fjzs"))) {
                jibenMap.put("fjzs", basicInfo.getString("fjzs"));
            } else {
                jibenMap.put("fjzs", "0");
            }
            if (basicInfo.has("bxdh") && !TextUtils.isEmpty(basicInfo.getString("bxdh"))) {
                jibenMap.put("bxdh", basicInfo.getString("bxdh"));
            } else {
                jibenMap.put("bxdh", "");
            }
            // These three keys come from skrInfo, the first element of the reply's skrInfo array,
            // not from basicInfo.
            if (skrInfo.has("jkbs") && !TextUtils.isEmpty(skrInfo.getString("jkbs"))) {
                jibenMap.put("jkbs", skrInfo.getString("jkbs"));
            } else {
                jibenMap.put("jkbs", "0");
            }
            if (skrInfo.has("skrxm") && !TextUtils.isEmpty(skrInfo.getString("skrxm"))) {
                jibenMap.put("skrxm", skrInfo.getString("skrxm"));
            } else {
                jibenMap.put("skrxm", "");
            }
            if (skrInfo.has("whje") && !TextUtils.isEmpty(skrInfo.getString("whje"))) {
                jibenMap.put("whje", skrInfo.getString("whje"));
            } else {
                jibenMap.put("whje", "0");
            }
            if (basicInfo.has("rylb") && !TextUtils.isEmpty(basicInfo.getString("rylb"))) {
                jibenMap.put("rylb", basicInfo.getString("rylb"));
            } else {
                jibenMap.put("rylb", "");
            }
            if (basicInfo.has("cbsx") && !TextUtils.isEmpty(basicInfo.getString("cbsx"))) {
                jibenMap.put("cbsx", basicInfo.getString("cbsx"));
            } else {
                jibenMap.put("cbsx", "");
            }
        } catch (JSONException e) {
            // A throw stops the filling, and keys written before it stay in the returned map.
            e.printStackTrace();
        }
        return jibenMap;
    }

    /**
     * ZH-form counterpart of getJibenInfo, with a smaller key set and no has() checks, so every
     * key must exist. Each empty value, text keys included, becomes "0". Example: basicInfo with
     * "bxsy":"" gives bxsy "0", where getJibenInfo would give "". A missing key makes getString
     * throw, so every key after it is left out of the returned map.
     */
    private Map<String, String> getZhJibenInfo(JSONObject basicInfo, JSONObject skrInfo) {
        jibenMap.clear();
        try {
            // Unlike getJibenInfo, an empty yslx is stored as "0" rather than "". The field is
            // still set only for a non-empty value.
            if (TextUtils.isEmpty(basicInfo.getString("yslx"))) {
                jibenMap.put("yslx", "0");
            } else {
                setYslx(basicInfo.getString("yslx"));
                jibenMap.put("yslx", basicInfo.getString("yslx"));
            }
            if (TextUtils.isEmpty(basicInfo.getString("zje"))) {
                jibenMap.put("zje", "0");
            } else {
                jibenMap.put("zje", basicInfo.getString("zje"));
            }
            if (TextUtils.isEmpty(basicInfo.getString("bxsy"))) {
                jibenMap.put("bxsy", "0");
            } else {
                jibenMap.put("bxsy", basicInfo.getString("bxsy"));
            }
            if (TextUtils.isEmpty(basicInfo.getString("zffs"))) {
                jibenMap.put("zffs", "0");
            } else {
                jibenMap.put("zffs", basicInfo.getString("zffs"));
            }
            if (TextUtils.isEmpty(basicInfo.getString("lxdh"))) {
                jibenMap.put("lxdh", "0");
            } else {
                jibenMap.put("lxdh", basicInfo.getString("lxdh"));
            }
            if (TextUtils.isEmpty(basicInfo.getString("fjzs"))) {
                jibenMap.put("fjzs", "0");
            } else {
                jibenMap.put("fjzs", basicInfo.getString("fjzs"));
            }
            if (TextUtils.isEmpty(basicInfo.getString("bxdh"))) {
                jibenMap.put("bxdh", "0");
            } else {
                jibenMap.put("bxdh", basicInfo.getString("bxdh"));
            }
            // The payee keys again come from the first skrInfo element.
            if (TextUtils.isEmpty(skrInfo.getString("jkbs"))) {
                jibenMap.put("jkbs", "0");
            } else {
                jibenMap.put("jkbs", skrInfo.getString("jkbs"));
            }
            if (TextUtils.isEmpty(skrInfo.getString("skrxm"))) {
                jibenMap.put("skrxm", "0");
            } else {
                jibenMap.put("skrxm", skrInfo.getString("skrxm"));
            }
            if (TextUtils.isEmpty(skrInfo.getString("whje"))) {
                jibenMap.put("whje", "0");
            } else {
                jibenMap.put("whje", skrInfo.getString("whje"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jibenMap;
    }

    /**
     * Turns each xcxx element into one string map, appends it to baoxiaolists and returns that
     * field. The first six keys, receiveNum through jtgj, are read without has() and so must exist
     * in every element. All later keys are optional and get "0" or "" when absent or empty. A
     * JSONException ends the loop: rows already appended stay, and the current row is dropped.
     */
    private List<Map<String, String>> getBasicInfo(JSONArray xcxxArray) {
        try {
            for (int i = 0; i < xcxxArray.length(); i++) {
                JSONObject processjson = xcxxArray.getJSONObject(i);
                HashMap<String, String> baoxiaoItem = new HashMap<String, String>();
                // An empty receiveNum defaults to "1" rather than "0", unlike the numeric keys
                // below.
                if (TextUtils.isEmpty(processjson.getString("receiveNum"))) {
                    baoxiaoItem.put("receiveNum", "1");
                } else {
                    baoxiaoItem.put("receiveNum", processjson.getString("receiveNum"));
                }
                if (TextUtils.isEmpty(processjson.getString("cfdd"))) {
                    baoxiaoItem.put("cfdd", "");
                } else {
                    baoxiaoItem.put("cfdd", processjson.getString("cfdd"));
                }
                if (TextUtils.isEmpty(processjson.getString("dddd"))) {
                    baoxiaoItem.put("dddd", "");
                } else {
                    baoxiaoItem.put("dddd", processjson.getString("dddd"));
                }
                if (TextUtils.isEmpty(processjson.getString("cfrq"))) {
                    baoxiaoItem.put("cfrq", "");
                } else {
                    baoxiaoItem.put("cfrq", processjson.getString("cfrq"));
                }
                if (TextUtils.isEmpty(processjson.getString("ddrq"))) {
                    baoxiaoItem.put("ddrq", "");
                } else {
                    baoxiaoItem.put("ddrq", processjson.getString("ddrq"));
                }
                if (TextUtils.isEmpty(processjson.getString("jtgj"))) {
                    baoxiaoItem.put("jtgj", "");
                } else {
                    baoxiaoItem.put("jtgj", processjson.getString("jtgj"));
                }
                if (processjson.has("jtf") && !TextUtils.isEmpty(processjson.getString("jtf"))) {
                    baoxiaoItem.put("jtf", processjson.getString("jtf"));
                } else {
                    baoxiaoItem.put("jtf", "0");
                }
                if (processjson.has("zsf") && !TextUtils.isEmpty(processjson.getString("zsf"))) {
                    baoxiaoItem.put("zsf", processjson.getString("zsf"));
                } else {
                    baoxiaoItem.put("zsf", "0");
                }
                // snjt is a nested object; its zje is stored under the flat key snjt. If snjt
                // exists but is not an object or has no zje, getJSONObject or getString throws and
                // the loop ends at this row.
                if (processjson.has("snjt") && !TextUtils.isEmpty(processjson.getJSONObject("snjt").getString("zje"))) {
                    baoxiaoItem.put("snjt", processjson.getJSONObject("snjt").getString("zje"));
                } else {
                    baoxiaoItem.put("snjt", "0");
                }
                if (processjson.has("hsf") && !TextUtils.isEmpty(processjson.getString("hsf"))) {
                    baoxiaoItem.put("hsf", processjson.getString("hsf"));
                } else {
                    baoxiaoItem.put("hsf", "0");
                }
                if (processjson.has("hsbz") && !TextUtils.isEmpty(processjson.getString("hsbz"))) {
                    baoxiaoItem.put("hsbz", processjson.getString("hsbz"));
                } else {
                    baoxiaoItem.put("hsbz", "0");
                }
                if (processjson.has("qtfy") && !TextUtils.isEmpty(processjson.getString("qtfy"))) {
                    baoxiaoItem.put("qtfy", processjson.getString("qtfy"));
                } else {
                    baoxiaoItem.put("qtfy", "0");
                }
                if (processjson.has("wbs") && !TextUtils.isEmpty(processjson.getString("wbs"))) {
                    baoxiaoItem.put("wbs", processjson.getString("wbs"));
                } else {
                    baoxiaoItem.put("wbs", "0");
                }
                if (processjson.has("nbdd") && !TextUtils.isEmpty(processjson.getString("nbdd"))) {
                    baoxiaoItem.put("nbdd", processjson.getString("nbdd"));
                } else {
                    baoxiaoItem.put("nbdd", "0");
                }
                if (processjson.has("bm") && !TextUtils.isEmpty(processjson.getString("bm"))) {
                    baoxiaoItem.put("bm", processjson.getString("bm"));
                } else {
                    baoxiaoItem.put("bm", "0");
                }
                if (processjson.has("zsbz") && !TextUtils.isEmpty(processjson.getString("zsbz"))) {
                    baoxiaoItem.put("zsbz", processjson.getString("zsbz"));
                } else {
                    baoxiaoItem.put("zsbz", "0");
                }
                if (processjson.has("zsts") && !TextUtils.isEmpty(processjson.getString("zsts"))) {
                    baoxiaoItem.put("zsts", processjson.getString("zsts"));
                } else {
                    baoxiaoItem.put("zsts", "0");
                }
                if (processjson.has("zsjybz") && !TextUtils.isEmpty(processjson.getString("zsjybz"))) {
                    baoxiaoItem.put("zsjybz", processjson.getString("zsjybz"));
                } else {
                    baoxiaoItem.put("zsjybz", "0");
                }
                if (processjson.has("gzf") && !TextUtils.isEmpty(processjson.getString("gzf"))) {
                    baoxiaoItem.put("gzf", processjson.getString("gzf"));
                } else {
                    baoxiaoItem.put("gzf", "0");
                }
                if (processjson.has("ccts") && !TextUtils.isEmpty(processjson.getString("ccts"))) {
                    baoxiaoItem.put("ccts", processjson.getString("ccts"));
                } else {
                    baoxiaoItem.put("ccts", "0");
                }
                if (processjson.has("snjtts") && !TextUtils.isEmpty(processjson.getString("snjtts"))) {
                    baoxiaoItem.put("snjtts", processjson.getString("snjtts"));
                } else {
                    baoxiaoItem.put("snjtts", "0");
                }
                if (processjson.has("bxrxm") && !TextUtils.isEmpty(processjson.getString("bxrxm"))) {
                    baoxiaoItem.put("bxrxm", processjson.getString("bxrxm"));
                } else {
                    baoxiaoItem.put("bxrxm", "0");
                }
                if (processjson.has("xsgzxm") && !TextUtils.isEmpty(processjson.getString("xsgzxm"))) {
                    baoxiaoItem.put("xsgzxm", processjson.getString("xsgzxm"));
                } else {
                    baoxiaoItem.put("xsgzxm", "");
                }
                if (processjson.has("gcfwje") && !TextUtils.isEmpty(processjson.getString("gcfwje"))) {
                    baoxiaoItem.put("gcfwje", processjson.getString("gcfwje"));
                } else {
                    baoxiaoItem.put("gcfwje", "0");
                }
                if (processjson.has("gcfwts") && !TextUtils.isEmpty(processjson.getString("gcfwts"))) {
                    baoxiaoItem.put("gcfwts", processjson.getString("gcfwts"));
                } else {
                    baoxiaoItem.put("gcfwts", "0");
                }
                if (processjson.has("gcfwlx") && !TextUtils.isEmpty(processjson.getString("gcfwlx"))) {
                    baoxiaoItem.put("gcfwlx", processjson.getString("gcfwlx"));
                } else {
                    baoxiaoItem.put("gcfwlx", "0");
                }
                if (processjson.has("gyts") && !TextUtils.isEmpty(processjson.getString("gyts"))) {
                    baoxiaoItem.put("gyts", processjson.getString("gyts"));
                } else {
                    baoxiaoItem.put("gyts", "0");
                }
                if (processjson.has("gybz") && !TextUtils.isEmpty(processjson.getString("gybz"))) {
                    baoxiaoItem.put("gybz", processjson.getString("gybz"));
                } else {
                    baoxiaoItem.put("gybz", "0");
                }
                if (processjson.has("mwbz") && !TextUtils.isEmpty(processjson.getString("mwbz"))) {
                    baoxiaoItem.put("mwbz", processjson.getString("mwbz"));
                } else {
                    baoxiaoItem.put("mwbz", "0");
                }
                if (processjson.has("fylxmc") && !TextUtils.isEmpty(processjson.getString("fylxmc"))) {
                    baoxiaoItem.put("fylxmc", processjson.getString("fylxmc"));
                } else {
                    baoxiaoItem.put("fylxmc", "");
                }
                if (processjson.has("fylxno") && !TextUtils.isEmpty(processjson.getString("fylxno"))) {
                    baoxiaoItem.put("fylxno", processjson.getString("fylxno"));
                } else {
                    baoxiaoItem.put("fylxno", "");
                }
                if (processjson.has("jtbz") && !TextUtils.isEmpty(processjson.getString("jtbz"))) {
                    baoxiaoItem.put("jtbz", processjson.getString("jtbz"));
                } else {
                    baoxiaoItem.put("jtbz", "");
                }
                // Two keys are renamed here: ryxb is stored as partnerSex with default "2", and
                // just below zfbz is stored as rentSubsidy with default "0". Emptiness for these
                // two is judged by Stringutil.isEmpty rather than TextUtils.isEmpty.
                if (processjson.has("ryxb") && !Stringutil.isEmpty(processjson.getString("ryxb"))) {
                    baoxiaoItem.put("partnerSex", processjson.getString("ryxb"));
                } else {
                    baoxiaoItem.put("partnerSex", "2");
                }
                if (processjson.has("zfbz") && !Stringutil.isEmpty(processjson.getString("zfbz"))) {
                    baoxiaoItem.put("rentSubsidy", processjson.getString("zfbz"));
                } else {
                    baoxiaoItem.put("rentSubsidy", "0");
                }
                if (processjson.has("gcfwlxName") && !TextUtils.isEmpty(processjson.getString("gcfwlxName"))) {
                    baoxiaoItem.put("gcfwlxName", processjson.getString("gcfwlxName"));
                } else {
                    baoxiaoItem.put("gcfwlxName", "");
                }
                // From csjtfRmb onward, every key defaults to "" rather than "0", so the expense
                // fragment gets blank text rather than zero for these values.
                if (processjson.has("csjtfRmb") && !TextUtils.isEmpty(processjson.getString("csjtfRmb"))) {
                    baoxiaoItem.put("csjtfRmb", processjson.getString("csjtfRmb"));
                } else {
                    baoxiaoItem.put("csjtfRmb", "");
                }
                if (processjson.has("csjtfBz") && !TextUtils.isEmpty(processjson.getString("csjtfBz"))) {
                    baoxiaoItem.put("csjtfBz", processjson.getString("csjtfBz"));
                } else {
                    baoxiaoItem.put("csjtfBz", "");
                }
                if (processjson.has("csjtfWb") && !TextUtils.isEmpty(processjson.getString("csjtfWb"))) {
                    baoxiaoItem.put("csjtfWb", processjson.getString("csjtfWb"));
                } else {
                    baoxiaoItem.put("csjtfWb", "");
                }
                if (processjson.has("gjlfRmb") && !TextUtils.isEmpty(processjson.getString("gjlfRmb"))) {
                    baoxiaoItem.put("gjlfRmb", processjson.getString("gjlfRmb"));
                } else {
                    baoxiaoItem.put("gjlfRmb", "");
                }
                if (processjson.has("gjlfBz") && !TextUtils.isEmpty(processjson.getString("gjlfBz"))) {
                    baoxiaoItem.put("gjlfBz", processjson.getString("gjlfBz"));
                } else {
                    baoxiaoItem.put("gjlfBz", "");
                }
                if (processjson.has("gjlfWb") && !TextUtils.isEmpty(processjson.getString("gjlfWb"))) {
                    baoxiaoItem.put("gjlfWb", processjson.getString("gjlfWb"));
                } else {
                    baoxiaoItem.put("gjlfWb", "");
                }
                if (processjson.has("gjzsfRmb") && !TextUtils.isEmpty(processjson.getString("gjzsfRmb"))) {
                    baoxiaoItem.put("gjzsfRmb", processjson.getString("gjzsfRmb"));
                } else {
                    baoxiaoItem.put("gjzsfRmb", "");
                }
                if (processjson.has("gjzsfBz") && !TextUtils.isEmpty(processjson.getString("gjzsfBz"))) {
                    baoxiaoItem.put("gjzsfBz", processjson.getString("gjzsfBz"));
                } else {
                    baoxiaoItem.put("gjzsfBz", "");
                }
                if (processjson.has("gjzsfWb") && !TextUtils.isEmpty(processjson.getString("gjzsfWb"))) {
                    baoxiaoItem.put("gjzsfWb", processjson.getString("gjzsfWb"));
                } else {
                    baoxiaoItem.put("gjzsfWb", "");
                }
                if (processjson.has("gnzsf") && !TextUtils.isEmpty(processjson.getString("gnzsf"))) {
                    baoxiaoItem.put("gnzsf", processjson.getString("gnzsf"));
                } else {
                    baoxiaoItem.put("gnzsf", "");
                }
                if (processjson.has("gjccts") && !TextUtils.isEmpty(processjson.getString("gjccts"))) {
                    baoxiaoItem.put("gjccts", processjson.getString("gjccts"));
                } else {
                    baoxiaoItem.put("gjccts", "");
                }
                if (processjson.has("gnccts") && !TextUtils.isEmpty(processjson.getString("gnccts"))) {
                    baoxiaoItem.put("gnccts", processjson.getString("gnccts"));
                } else {
                    baoxiaoItem.put("gnccts", "");
                }
                if (processjson.has("xcts") && !TextUtils.isEmpty(processjson.getString("xcts"))) {
                    baoxiaoItem.put("xcts", processjson.getString("xcts"));
                } else {
                    baoxiaoItem.put("xcts", "");
                }
                if (processjson.has("xcbz") && !TextUtils.isEmpty(processjson.getString("xcbz"))) {
                    baoxiaoItem.put("xcbz", processjson.getString("xcbz"));
                } else {
                    baoxiaoItem.put("xcbz", "");
                }
                if (processjson.has("gjhsbzRmb") && !TextUtils.isEmpty(processjson.getString("gjhsbzRmb"))) {
                    baoxiaoItem.put("gjhsbzRmb", processjson.getString("gjhsbzRmb"));
                } else {
                    baoxiaoItem.put("gjhsbzRmb", "");
                }
                if (processjson.has("gjhsbzBz") && !TextUtils.isEmpty(processjson.getString("gjhsbzBz"))) {
                    baoxiaoItem.put("gjhsbzBz", processjson.getString("gjhsbzBz"));
                } else {
                    baoxiaoItem.put("gjhsbzBz", "");
                }
                if (processjson.has("gjhsbzWb") && !TextUtils.isEmpty(processjson.getString("gjhsbzWb"))) {
                    baoxiaoItem.put("gjhsbzWb", processjson.getString("gjhsbzWb"));
                } else {
                    baoxiaoItem.put("gjhsbzWb", "");
                }
                if (processjson.has("gnhsbz") && !TextUtils.isEmpty(processjson.getString("gnhsbz"))) {
                    baoxiaoItem.put("gnhsbz", processjson.getString("gnhsbz"));
                } else {
                    baoxiaoItem.put("gnhsbz", "");
                }
                if (processjson.has("gjgzfRmb") && !TextUtils.isEmpty(processjson.getString("gjgzfRmb"))) {
                    baoxiaoItem.put("gjgzfRmb", processjson.getString("gjgzfRmb"));
                } else {
                    baoxiaoItem.put("gjgzfRmb", "");
                }
                if (processjson.has("gjgzfBz") && !TextUtils.isEmpty(processjson.getString("gjgzfBz"))) {
                    baoxiaoItem.put("gjgzfBz", processjson.getString("gjgzfBz"));
                } else {
                    baoxiaoItem.put("gjgzfBz", "");
                }
                if (processjson.has("gjgzfWb") && !TextUtils.isEmpty(processjson.getString("gjgzfWb"))) {
                    baoxiaoItem.put("gjgzfWb", processjson.getString("gjgzfWb"));
                } else {
                    baoxiaoItem.put("gjgzfWb", "");
                }
                if (processjson.has("gngzf") && !TextUtils.isEmpty(processjson.getString("gngzf"))) {
                    baoxiaoItem.put("gngzf", processjson.getString("gngzf"));
                } else {
                    baoxiaoItem.put("gngzf", "");
                }
                if (processjson.has("lyq") && !TextUtils.isEmpty(processjson.getString("lyq"))) {
                    baoxiaoItem.put("lyq", processjson.getString("lyq"));
                } else {
                    baoxiaoItem.put("lyq", "");
                }
                if (processjson.has("fzbz") && !TextUtils.isEmpty(processjson.getString("fzbz"))) {
                    baoxiaoItem.put("fzbz", processjson.getString("fzbz"));
                } else {
                    baoxiaoItem.put("fzbz", "");
                }
                // The row is added only after all its keys are written, so a throw partway through
                // never leaves a half-filled map in the list.
                baoxiaolists.add(baoxiaoItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return baoxiaolists;
    }

    /**
     * ZH-form row parser with ten keys. Every key is required, and each empty value is stored as
     * "". Like getBasicInfo, it appends to and returns the shared baoxiaolists field, and a
     * missing key ends the loop while earlier rows are kept.
     */
    private List<Map<String, String>> getZhBasicInfo(JSONArray xcxxArray) {
        try {
            for (int i = 0; i < xcxxArray.length(); i++) {
                JSONObject processjson = xcxxArray.getJSONObject(i);
                HashMap<String, String> baoxiaoItem = new HashMap<String, String>();
                if (TextUtils.isEmpty(processjson.getString("xsgzxm"))) {
                    baoxiaoItem.put("xsgzxm", "");
                } else {
                    baoxiaoItem.put("xsgzxm", processjson.getString("xsgzxm"));
                }
                if (TextUtils.isEmpty(processjson.getString("wbs"))) {
                    baoxiaoItem.put("wbs", "");
                } else {
                    baoxiaoItem.put("wbs", processjson.getString("wbs"));
                }
                if (TextUtils.isEmpty(processjson.getString("bxje"))) {
                    baoxiaoItem.put("bxje", "");
                } else {
                    baoxiaoItem.put("bxje", processjson.getString("bxje"));
                }
                if (TextUtils.isEmpty(processjson.getString("fjzss"))) {
                    baoxiaoItem.put("fjzss", "");
                } else {
                    baoxiaoItem.put("fjzss", processjson.getString("fjzss"));
                }
                if (TextUtils.isEmpty(processjson.getString("bxsm"))) {
                    baoxiaoItem.put("bxsm", "");
                } else {
                    baoxiaoItem.put("bxsm", processjson.getString("bxsm"));
                }
                if (TextUtils.isEmpty(processjson.getString("bm"))) {
                    baoxiaoItem.put("bm", "");
                } else {
                    baoxiaoItem.put("bm", processjson.getString("bm"));
                }
                if (TextUtils.isEmpty(processjson.getString("bxrxm"))) {
                    baoxiaoItem.put("bxrxm", "");
                } else {
                    baoxiaoItem.put("bxrxm", processjson.getString("bxrxm"));
                }
                if (TextUtils.isEmpty(processjson.getString("fylxmc"))) {
                    baoxiaoItem.put("fylxmc", "");
                } else {
                    baoxiaoItem.put("fylxmc", processjson.getString("fylxmc"));
                }
                if (TextUtils.isEmpty(processjson.getString("nbdd"))) {
                    baoxiaoItem.put("nbdd", "");
                } else {
                    baoxiaoItem.put("nbdd", processjson.getString("nbdd"));
                }
                if (TextUtils.isEmpty(processjson.getString("gcfwlxName"))) {
                    baoxiaoItem.put("gcfwlxName", "");
                } else {
                    baoxiaoItem.put("gcfwlxName", processjson.getString("gcfwlxName"));
                }
                baoxiaolists.add(baoxiaoItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return baoxiaolists;
    }

    /**
     * Maps each flowInfo element to a row with fqsj, fqrName, lczt and ssbm, storing empty values
     * as "". All four keys must exist; a missing one ends the loop and keeps the rows already
     * added. Clearing first means a repeated parse replaces the list rather than extending it.
     */
    private List<Map<String, String>> getProcessInfo(JSONArray flowArray) {
        processlists.clear();
        try {
            for (int i = 0; i < flowArray.length(); i++) {
                HashMap<String, String> processItem = new HashMap<String, String>();
                JSONObject processjson = flowArray.getJSONObject(i);
                if (TextUtils.isEmpty(processjson.getString("fqsj"))) {
                    processItem.put("fqsj", "");
                } else {
                    processItem.put("fqsj", processjson.getString("fqsj"));
                }
                if (TextUtils.isEmpty(processjson.getString("fqrName"))) {
                    processItem.put("fqrName", "");
                } else {
                    processItem.put("fqrName", processjson.getString("fqrName"));
                }
                if (TextUtils.isEmpty(processjson.getString("lczt"))) {
                    processItem.put("lczt", "");
                } else {
                    processItem.put("lczt", processjson.getString("lczt"));
                }
                if (TextUtils.isEmpty(processjson.getString("ssbm"))) {
                    processItem.put("ssbm", "");
                } else {
                    processItem.put("ssbm", processjson.getString("ssbm"));
                }
                processlists.add(processItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return processlists;
    }

    /**
     * Only calls the superclass. Data is loaded once from onCreate, not again on each resume.
     */
    protected void onResume() {
        super.onResume();
    }

    /**
     * Styles the tab strip after it is bound. applyDimension converts with dm, and the int cast
     * truncates. At density 2.75, 1dp gives 2.75 and becomes a 2 px underline, and 2dp gives 5.5
     * and becomes a 5 px indicator. The text size uses the sp unit, so it follows the user's font
     * scale through scaledDensity.
     */
    private void setTabsValue() {
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, dm));
        tabs.setIndicatorColor(Color.parseColor("#009AFC"));
        tabs.setSelectedTextColor(Color.parseColor("#009AFC"));
        tabs.setTabBackground(0);
    }

    /**
     * Returns the pager adapter built by the last save method. It is null until a detail reply has
     * been parsed without a JSON error.
     */
    public Xiang_MyPagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Also reached from the title bar's back view through setListener. Calling finish after super
     * closes the activity even when the superclass call only pops a fragment back-stack entry.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Wires the back view and the three bottom buttons. In these AlertDialog builders the positive
     * button carries the cancel label and does nothing. The negative button carries the confirm
     * label and performs the action.
     */
    private void setListener() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // On confirm, the add button sets pass to "1" and calls passApprove; its dialog
                // text asks whether to approve the form.
                new AlertDialog(Xiang_MainActivity.this).builder().setCancelable(false)
                        .setTitle("提示")
                        .setMsg("确定要通过该条单据？")
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pass = "1";
                                passApprove(pass);
                            }
                        }).show();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Mirrors the add button but sends "0", which its dialog presents as rejecting the
                // form.
                new AlertDialog(Xiang_MainActivity.this).builder().setCancelable(false)
                        .setTitle("提示")
                        .setMsg("确定要驳回该条单据？")
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setNegativeButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pass = "0";
                                passApprove(pass);
                            }
                        }).show();
            }
        });
        // The recall button goes through showDialog, which calls reject on confirm.
        chehui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    /**
     * Recall confirmation in which only the confirm button calls reject. Unlike the approve and
     * reject dialogs, it does not call setCancelable(false).
     */
    private void showDialog() {
        new AlertDialog(this).builder()
                .setTitle("提示")
                .setMsg("是否确认撤回单据？")
                .setPositiveButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reject();
            }
        }).show();
    }

    /**
     * Sends one approval item for this form, with text as agreetype: "1" from add, "0" from
     * commit. The item carries the extras that initView read when has_bottom_btn was true, the
     * only layout that shows these buttons. formtype is always "0". PassHttpsCallBack handles the
     * reply and closes the dialog created here.
     */
    protected void passApprove(String text) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        JSONObject params = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            // org.json removes the mapping when put is given null, so any extra absent from the
            // intent is simply left out of the item.
            json.put("todoid", toDoId);
            json.put("formno", fromNo);
            json.put("arrivetime", arriveTime);
            json.put("formtype", "0");
            json.put("qzrq", qzrq);
            json.put("cllx", cllx);
            json.put("sfcs", sfcs);
            json.put("sqsj", sqsj);
            json.put("ccts", ccts);
            json.put("name", name);
            json.put("bm", bm);
            json.put("money", money);
            json.put("bxsy", bxsy);
            json.put("costTypeNo", costTypeNo);
            json.put("costTypeName", costTypeName);
            items.put(json);
            params.put("username", SharePreferenceUtil.getUserName(this));
            params.put("agreetype", text);
            params.put("items", items);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("通过驳回参数", jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_APPROVAL).postJson(jsonObj.toString()).execute(new PassHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the recall request: one item with the form number as formInstId, formFlag "0" and
     * costTypeNo as formTypeId, sent with the user name to the recall endpoint. It needs only
     * formNo and costTypeNo, which initView reads in both layouts, so it works whatever
     * has_bottom_btn was.
     */
    protected void reject() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();
        JSONObject params = new JSONObject();
        JSONArray items = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            json.put("formInstId", fromNo);
            json.put("formFlag", "0");
            json.put("formTypeId", costTypeNo);
            items.put(json);
            params.put("username", SharePreferenceUtil.getUserName(this));
            params.put("items", items);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("撤回参数", jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_RECALLBPM).postJson(jsonObj.toString()).execute(new RejectHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each handled callback path calls this. The null check makes repeat calls harmless, and
     * clearing the field lets the next request create a fresh dialog.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * 获取单据详情
     */
    class DetailHttpsCallBack extends StringCallback {
        /**
         * Network or HTTP failure: closes the loading dialog and shows a short failure toast. The
         * pager stays without an adapter.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            Toast.makeText(Xiang_MainActivity.this, "获取单据详情失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * Expects {"successful":bool,"resultValue":{...}}. On success the same costTypeNo routing
         * as in initData picks the save method, and the dialog closes only after the tabs are
         * built. A false flag logs resultHint. A JSON error or a null body shows the failure
         * toast.
         */
        @Override
        public void onResponse(boolean isFromCache, String result, Request request, Response response) {
            super.onResponse(isFromCache, result, request, response);
            if (result != null) {
                JSONObject data = null;
                try {
                    data = new JSONObject(result.toString());
                    if (data.getBoolean("successful")) {
                        Log.i("详细信息", data.getJSONObject("resultValue").toString());
                        // Kept in step with the branch in initData, so each reply is parsed by the
                        // method that matches the endpoint it came from.
                        if (getIntent().getStringExtra("costTypeNo").equals("92")) {
                            saveZhDetailInfo(data.getJSONObject("resultValue"));
                        } else if (getIntent().getStringExtra("costTypeNo").equals("81") || costTypeNo.equals("N4")) {
                            saveGjDetailInfo(data.getJSONObject("resultValue"));
                        } else {
                            saveDetailInfo(data.getJSONObject("resultValue"));
                        }
                        closeProgress();
                    } else {
                        closeProgress();
                        Log.i("详细信息", data.getString("resultHint"));
                        Toast.makeText(Xiang_MainActivity.this, "获取单据详情失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeProgress();
                    Toast.makeText(Xiang_MainActivity.this, "获取单据详情失败", Toast.LENGTH_LONG).show();
                }
            } else {
                closeProgress();
                Toast.makeText(Xiang_MainActivity.this, "获取单据详情失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    class PassHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Request failure: closes the dialog and keeps the form open so the user can try
            // again.
            super.onError(isFromCache, call, response, e);
            closeProgress();
            Toast.makeText(Xiang_MainActivity.this, "请求失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String result, Request request, Response response) {
            // When successful is true, the activity sets result code 1 with isSuccess true and
            // finishes, whether or not failed reported problems; only the toast differs. When
            // successful is false it stays open and shows a generic toast. A JSON error closes the
            // dialog without any toast.
            super.onResponse(isFromCache, result, request, response);
            if (result != null) {
                JSONObject data = null;
                try {
                    data = new JSONObject(result.toString());
                    Log.i("批量审批返回结果", result.toString());
                    if (data.getBoolean("successful")) {
                        // failed is fetched with get and compared as an object with the String
                        // "0". Example: {"failed":"0"} with pass "1" shows the approved toast; any
                        // other value shows the failure toast.
                        if (!data.getJSONObject("resultValue").get("failed").equals("0")) {
                            Toast.makeText(Xiang_MainActivity.this, "操作失败", Toast.LENGTH_LONG).show();
                        } else {
                            if (pass.equals("1")) {
                                Toast.makeText(Xiang_MainActivity.this, "单据已审批通过...", Toast.LENGTH_LONG).show();
                            } else if (pass.equals("0")) {
                                Toast.makeText(Xiang_MainActivity.this, "单据已驳回...", Toast.LENGTH_LONG).show();
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("isSuccess", true);
                        // Result code 1 with isSuccess true tells the caller the form was handled.
                        // It is set before finish so that the caller receives it.
                        setResult(1, intent);
                        closeProgress();
                        finish();
                    } else {
                        closeProgress();
                        Toast.makeText(Xiang_MainActivity.this, "pass or reject failed", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeProgress();
                }
            } else {
                closeProgress();
                Toast.makeText(Xiang_MainActivity.this, "请求失败", Toast.LENGTH_LONG).show();
            }
        }
    }


    class RejectHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            Toast.makeText(Xiang_MainActivity.this, "单据撤回失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String result, Request request, Response response) {
            // Parsing is split across two try blocks, so a body that is not JSON returns early
            // while a later error can still use msg. msg first receives resultValue's string form.
            // If resultValue is a plain string rather than an object, getJSONObject then throws,
            // and the catch shows that string when it matches the server's not-recallable message.
            super.onResponse(isFromCache, result, request, response);
            String msg = null;
            if (result != null) {
                JSONObject data = null;
                try {
                    data = new JSONObject(result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeProgress();
                    Toast.makeText(Xiang_MainActivity.this, "单据撤回失败", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    Log.i("撤回结果", result.toString());
                    if (data.getBoolean("successful")) {
                        closeProgress();
                        msg = data.getString("resultValue");
                        // Only a SUCCESSFUL state on the first item shows the success toast and
                        // closes the screen. Any other state leaves the form open with no toast,
                        // and the dialog has already been closed above.
                        if (data.getJSONObject("resultValue").getJSONArray("items").getJSONObject(0).getString("state").equals("SUCCESSFUL")) {
                            Toast.makeText(Xiang_MainActivity.this, "单据撤回成功", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } else {
                        closeProgress();
                        Toast.makeText(Xiang_MainActivity.this, "单据撤回失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeProgress();
                    // The constant is on the left, so a null msg falls to the generic toast
                    // instead of throwing. msg is still null when getBoolean threw before it was
                    // assigned.
                    if ("当前工作项处于无法撤回状态".equals(msg)) {
                        Toast.makeText(Xiang_MainActivity.this, msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(Xiang_MainActivity.this, "单据撤回失败", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                closeProgress();
                Toast.makeText(Xiang_MainActivity.this, "单据撤回失败", Toast.LENGTH_LONG).show();
            }
        }
    }
}
