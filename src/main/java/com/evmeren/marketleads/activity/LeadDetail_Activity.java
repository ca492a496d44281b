/*
 * Shows the details of one lead in a tab pager and lets the user join tracking, report feedback or
 * close the lead. init reads the lead bean and an isFrom mode from the intent extras, and initView
 * builds one or two fragments plus the matching bottom buttons. The join-tracking button opens a
 * confirmation dialog whose OK button calls wygz, which sends an encrypted request with this
 * activity as the listener. A successful response sets tracksContent and runs initView again, so
 * the tracking tab and report button appear. Back and close post a refresh event when tracking was
 * joined from mode 0.
 */
package com.evmeren.marketleads.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.marketleads.R;
import com.evmeren.marketleads.bean.CloseTrack_Message_Bean;
import com.evmeren.marketleads.bean.LeadsListBean;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import com.evmeren.marketleads.fragment.LeadsInfo_Fragment;
import com.evmeren.marketleads.fragment.TrackInfo_Fragment;
import com.evmeren.marketleads.listener.LeadsListener;
import com.evmeren.marketleads.model.Leads_Model;
import com.evmeren.marketleads.model.Leads_ModelImpl;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.TokenUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;
import nari.com.baselibrary.bean.EventBusTypeBean;

public class LeadDetail_Activity extends BaseActivity implements LeadsListener.BaseResponse,View.OnClickListener{
    private PagerSlidingTabStrip tabs;
    private DisplayMetrics dm;
    private ViewPager pager;
    MyPagerSlidingAdapter myPagerSlidingAdapter;
    private LinearLayout lv_Back;
    private TextView tv_title,tv_track,tv_report,tv_close;
    private List<Fragment> fgs = null;
    private LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean bean;
    LinearLayout ll_report,ll_track;
    /**
     * Becomes true only after a join-tracking response reports status "0". It moves initView into
     * its two-tab branch and makes back and close post the refresh event.
     */
    private boolean tracksContent = false;
    /**
     * Built lazily on the first join-tracking tap and reused on later taps.
     */
    private AlertDialog updateDialog;
    /**
     * Mode 0 shows only the info page with track and close buttons. Mode 1 shows both tabs with
     * report and close. Any other value shows both tabs and hides the bottom bar.
     */
    private int isFrom;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lead_detail_);
        dm = getResources().getDisplayMetrics();
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, so a missing extra selects the
        // single-page layout.
        isFrom = bundle.getInt("isFrom");
        // The lead supplies the id for the report and track requests and is handed whole to the
        // close screen.
        bean = (LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean) bundle.get("param");
        initView(bean);
    }

    public void initView(LeadsListBean.ListOfNariT6PXsIoBean.NariT6PXsBcBean bean){
        ll_report = (LinearLayout) findViewById(R.id.marketinfo_ll_report);
        ll_track = (LinearLayout) findViewById(R.id.marketinfo_ll_track);
        pager =  (ViewPager) findViewById(R.id.pager);
        tabs= (PagerSlidingTabStrip) findViewById(R.id.tabs);
        try{
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("param", bean);
            paramMap.put("isFrom", isFrom);
            // Both titles are always passed. When only one fragment is added, the tab strip is
            // hidden, so the second title is never shown.
            String[] strings = new String[]{"线索信息","跟踪信息"};
            fgs = new ArrayList<>();
            // Example: opened with isFrom 0, the first branch runs. After a successful join,
            // tracksContent is true, so the second branch runs on the next initView call.
            if (isFrom == 0 && !tracksContent){
                fgs.add(LeadsInfo_Fragment.newInstance(paramMap));
                tabs.setVisibility(View.GONE);
                ll_report.setVisibility(View.GONE);
                tv_track = (TextView) findViewById(R.id.tv_track);
                tv_track.setOnClickListener(this);
                tv_close = (TextView) findViewById(R.id.tv_close);
                tv_close.setOnClickListener(this);
            }else if(isFrom==1 || tracksContent){
                tabs.setVisibility(View.VISIBLE);
                fgs.add(LeadsInfo_Fragment.newInstance(paramMap));
                fgs.add(TrackInfo_Fragment.newInstance(paramMap));

                ll_report.setVisibility(View.VISIBLE);

                tv_report = (TextView) findViewById(R.id.tv_report);
                tv_report.setOnClickListener(this);
                ll_track.setVisibility(View.GONE);
                tv_close = (TextView) findViewById(R.id.tv_close);
                tv_close.setOnClickListener(this);
            }else{
                ((LinearLayout)findViewById(R.id.layout_bottom_content)).setVisibility(View.GONE);
                tabs.setVisibility(View.VISIBLE);
                fgs.add(LeadsInfo_Fragment.newInstance(paramMap));
                fgs.add(TrackInfo_Fragment.newInstance(paramMap));
            }


            // A new adapter and fragment list are built on each initView call, so rerunning it
            // after a join replaces the pages.
            myPagerSlidingAdapter = new MyPagerSlidingAdapter(getSupportFragmentManager(),fgs,strings);
            pager.setAdapter(myPagerSlidingAdapter);
            tabs.setViewPager(pager);
            setTabsValue();
        }catch (Exception e) {
            e.printStackTrace();
        }

        lv_Back = (LinearLayout)findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("线索详情");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.lv_Back){
            onBackPressed();
        }else if (viewId == R.id.tv_report){//上报反馈
            // The lead id travels to the feedback screen under the key "xsId".
            Intent intent = new Intent(LeadDetail_Activity.this,UploadFeedBackActivity.class);
            intent.putExtra("xsId",bean.getId());
            startActivity(intent);
        }else if (viewId == R.id.tv_track){//加入跟踪
            // The dialog is created once. Later taps only reshow it if it is hidden.
            if (updateDialog == null){
                LayoutInflater inflaterDl = LayoutInflater.from(LeadDetail_Activity.this);
                View view = inflaterDl.inflate(R.layout.layout_dialog_tishi, null);
                updateDialog = new AlertDialog.Builder(LeadDetail_Activity.this).create();
                // The dialog is shown first so its window exists before its size and content view
                // are replaced below.
                updateDialog.show();
                WindowManager.LayoutParams param = updateDialog.getWindow().getAttributes();
                Button btnOk = (Button) view.findViewById(R.id.marketinfo_dialog_ok);
                Button btnCancel = (Button) view.findViewById(R.id.marketinfo_dialog_cancel);
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // windowWidth and windowHeight come from BaseActivity. On a 1080x1920 screen this
                // gives an 810x640 dialog.
                updateDialog.getWindow().setLayout(windowWidth * 3 / 4, windowHeight * 1 / 3);
                updateDialog.getWindow().setContentView(view);
                // Back and outside taps cannot dismiss it, so only OK or Cancel closes it.
                updateDialog.setCancelable(false);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();
                        // The request is sent only after the dialog is dismissed through OK.
                        wygz();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateDialog.dismiss();
                    }
                });
            }else{
                if (!updateDialog.isShowing()){
                    updateDialog.show();
                }
            }
        }else if (viewId == R.id.tv_close){//关闭线索
            Intent intent1 = new Intent(LeadDetail_Activity.this,CloseLead_Activity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            // A lead that joined tracking here is now in the tracked state. So the list is told to
            // refresh, and the close screen receives mode 1 instead of 0.
            if (isFrom == 0 && tracksContent){
                EventBus.getDefault().post(new EventBusTypeBean("refushfoundAndTrack"));
                bundle.putInt("isFrom",1);
            }else{
                bundle.putInt("isFrom",isFrom);
            }
            intent1.putExtras(bundle);
            startActivity(intent1);
        }
    }

    /*加入跟踪请求*/
    private void wygz() {
        // The request items are two string parameters: the worker id inherited from BaseActivity,
        // and the lead id.
        JSONArray array = new JSONArray();
        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("username");
        po1.setVaule(WorkID);
        array.add(po1);

        ParameterObject po2 = new ParameterObject();
        po2.setType("string");
        po2.setName("xsId");
        po2.setVaule(bean.getId());
        array.add(po2);

        UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
        ub1.setCode("00815");
        // The parameter array is serialised into the envelope, together with the service code,
        // request type and the stored token.
        ub1.setRequesttype("post");
        ub1.setItemJson(new Gson().toJson(array));
        ub1.setToken(TokenUtil.getTokenValue(this));

        // The whole envelope is serialised and passed through EncryptUtil.mix. The answer returns
        // through SuccessResponse or FailResponse because this activity is passed as the listener.
        String json1 = EncryptUtil.mix(new Gson().toJson(ub1));
        Leads_Model leads_model = new Leads_ModelImpl();
        leads_model.Lead_Detail(json1, LeadDetail_Activity.this);
    }

    /**
     * Tab菜单的属性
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
     * Only mode 0 parses the reply, because only that mode offers joining tracking. Other modes
     * ignore it.
     */
    @Override
    public void SuccessResponse(Object object) {
        if (isFrom == 0){
            CloseTrack_Message_Bean closeTrack_message_bean = new Gson().fromJson(object.toString(),new TypeToken<CloseTrack_Message_Bean>() {}.getType());
            // A status of "0" means success. Any other status leaves the screen unchanged and
            // shows no message.
            if ("0".equalsIgnoreCase(closeTrack_message_bean.getIntegrationStatus())) {
                tracksContent = true;
                DialogUIUtils.showToastCenter(closeTrack_message_bean.getIntergrationDescribe());
                // The layout is rebuilt with tracksContent now true, which reveals the tracking
                // tab and the report button.
                initView(bean);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is posted only when tracking was joined in this visit, so the previous screen
        // can refresh its found and tracked lists.
        if (isFrom == 0 && tracksContent){
            EventBus.getDefault().post(new EventBusTypeBean("refushfoundAndTrack"));
        }
        finish();
    }

    @Override
    public void FailResponse(String object) {
        // The failure text from the model is shown as a centred toast, and the screen state is
        // left unchanged.
        DialogUIUtils.showToastCenter(object);
    }
}
