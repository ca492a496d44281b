/*
 * Shows one work item, passed in the "itemList" extra, on two swipeable tabs: a detail fragment
 * and a process fragment. The bottom bar sends the item's decision to the server. The detail
 * fragment reports its form fields through a callback into formsItem. Either bottom button then
 * calls TongGuo, which posts the item's workflow identifiers and those form fields to an endpoint
 * whose last path segment is the button's action name. On a successful reply the activity sets
 * result code 1 and finishes. If the form fields have not arrived yet, it only shows a toast.
 */
package nari.mip.console.renwudaiban.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.renwudaiban.adapter.RenWuDaiBan_Main_Adapter;
import nari.mip.console.renwudaiban.bean.TongZhiGongGaoBean;
import nari.mip.console.renwudaiban.fragment.RWDB_DaiBanLiuCheng_Fragment;
import nari.mip.console.renwudaiban.fragment.RWDB_XiangQing_Fragment;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RenWuXiangQing_Activity extends BaseActivity {
    private TextView rwdb_rwxq_tongguo;
    private TextView rwdb_rwxq_bohui;
    private List<Fragment> fgs = null;
    private RenWuDaiBan_Main_Adapter adapter;//适配器
    private DisplayMetrics dm;
    private PagerSlidingTabStrip tabs;
    private RelativeLayout back;
    private TextView tv_title;
    private RWDB_XiangQing_Fragment rwdb_xiangQing_fragment;
    private HashMap<String, String> formsItem;
    private TongZhiGongGaoBean.ResultValueBean.ItemsBean itemList;
    private RelativeLayout rlv_gengduo;
    private LinearLayout rwdb_rwxq_bottom;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.renwudaiban_mian_activity);
        itemList = (TongZhiGongGaoBean.ResultValueBean.ItemsBean) getIntent().getSerializableExtra("itemList");
        String renwuleixing = (String) getIntent().getExtras().get("renwuleixing");
        //已办的不显示底部按钮
        rwdb_rwxq_bottom = (LinearLayout) findViewById(R.id.rwdb_rwxq_bottom);
        // The constant is on the left of equals, so a missing "renwuleixing" extra leaves the
        // bottom bar visible.
        if("yiban".equals(renwuleixing)){
            rwdb_rwxq_bottom.setVisibility(View.GONE);
        }
        rlv_gengduo = (RelativeLayout) findViewById(R.id.rlv_gengduo);
        rlv_gengduo.setVisibility(View.GONE);
        back = (RelativeLayout) findViewById(R.id.rwdb_r_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("公告详情");
        rwdb_rwxq_tongguo = (TextView) findViewById(R.id.rwdb_rwxq_tongguo);
        rwdb_rwxq_bohui = (TextView) findViewById(R.id.rwdb_rwxq_bohui);
        dm = getResources().getDisplayMetrics();
        ViewPager pager = (ViewPager) findViewById(R.id.rwdb_pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.rwdb_tabs);
        fgs = new ArrayList<Fragment>();
        // Page order matters: index 0 is the detail fragment that receives the callback and index
        // 1 is the process fragment, matching the two titles at the same positions.
        rwdb_xiangQing_fragment = RWDB_XiangQing_Fragment.newInstance(callback);
        fgs.add(rwdb_xiangQing_fragment);
        fgs.add(new RWDB_DaiBanLiuCheng_Fragment());
        String[] titles = new String[]{"待办详情", "待办流程"};
        adapter = new RenWuDaiBan_Main_Adapter(getSupportFragmentManager(), fgs, titles);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        // Runs after dm is set and after the strip is bound to the pager, since the tab sizes are
        // converted with dm.
        setTabsValue();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        rwdb_rwxq_tongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An exception thrown while building or sending the request is only printed, so
                // the user sees no message in that case.
                try {
                    String sendBpm = "sendBpm";
                    TongGuo(sendBpm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rwdb_rwxq_bohui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String backProcess = "backProcess";
                    TongGuo(backProcess);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * As a field initializer this runs during construction, before init, so the fragment created
     * in init always gets a non-null callback.
     */
    private RWDB_XiangQing_Fragment.RenyuanXinxiCallBack callback = new RWDB_XiangQing_Fragment.RenyuanXinxiCallBack() {
        @Override
        public void Renyuaxinxin(HashMap<String, String> formItem) {

            // Each report replaces the previous map. Until the first report, formsItem stays null
            // and TongGuo refuses to send.
            formsItem = formItem;

        }
    };

    /**
     * isTongguo becomes the last URL path segment ("sendBpm" or "backProcess"). The request body
     * holds nine workflow fields copied from itemList at the top level, plus the form fields
     * nested under "jsonObject".
     */
    private void TongGuo(final String isTongguo) throws Exception {
        JSONObject jobj = new JSONObject();
        jobj.put("activityDefId", itemList.getActivityDefId());
        jobj.put("processDefName", itemList.getProcessDefName());
        jobj.put("activityInstId", itemList.getActivityInstId());
        jobj.put("businessId", itemList.getBusinessId());
        jobj.put("processInstId", itemList.getProcessInstId());
        jobj.put("workItemId", itemList.getWorkItemId());
        jobj.put("workItemName", itemList.getWorkItemName());
        jobj.put("processDefId", itemList.getProcessDefId());
        jobj.put("processInstName", itemList.getProcessInstName());
        JSONObject jsonObject = new JSONObject();
        if (formsItem != null) {
            jsonObject.put("createUserId", formsItem.get("createUserId"));
            jsonObject.put("noticeContent", formsItem.get("noticeContent"));
            jsonObject.put("createCorpId", formsItem.get("createCorpId"));
            jsonObject.put("createDeptId", formsItem.get("createDeptId"));
            // The nested object is stored as its JSON text, so the server receives "jsonObject" as
            // a string field rather than as an object.
            jobj.put("jsonObject", jsonObject.toString());
            String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/notice/rest/noticebaseinfo/" + isTongguo;
            // Tagged with this activity so the request can be looked up or cancelled by that tag.
            OkHttpUtils.post(url)
                    .postJson(jobj.toString())
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // Covers network or HTTP failure; the screen stays open so the user
                            // can retry.
                            Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                            super.onResponse(isFromCache, s, request, response);
                            JSONObject jObject = JSONObject.parseObject(s);
                            // A missing or null "successful" field counts as failure, because only
                            // Boolean.TRUE matches.
                            if (Boolean.TRUE.equals(jObject.getBoolean("successful"))) {
                                Intent intent = new Intent();
                                intent.putExtra("isSuccess", true);
                                // Result code 1 with isSuccess=true tells the calling screen that
                                // the item was handled. The server's resultValue is shown before
                                // the activity closes.
                                setResult(1, intent);
                                Toast.makeText(getApplicationContext(), jObject.getString("resultValue"), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                // On failure the activity stays open and shows the server's
                                // resultHint text.
                                Toast.makeText(getApplicationContext(), jObject.getString("resultHint"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            // Reached when the detail fragment has not yet reported its form fields.
            Toast.makeText(getApplicationContext(), "参数错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts dp and sp sizes to whole pixels using the screen metrics, truncating any fraction.
     * At density 2.0 this gives a 1 dp underline of 2 px and a 2 dp indicator of 4 px; 16 sp text
     * becomes 32 px when the scaled density is also 2.0.
     */
    private void setTabsValue() {
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        tabs.setIndicatorColor(Color.parseColor("" + "#009AFC" + ""));
        tabs.setSelectedTextColor(Color.parseColor("" + "#009AFC" + ""));
        tabs.setTabBackground(0);
    }
}
