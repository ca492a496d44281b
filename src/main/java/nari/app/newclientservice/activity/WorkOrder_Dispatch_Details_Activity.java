/*
 * Shows a work order passed in the launching Intent as a two-tab pager, with a client-information
 * tab and a processing-flow tab, plus a bottom bar whose two buttons call addOrder on the
 * client-information fragment. init reads the order, then builds the views and tabs, then wires
 * the bottom buttons. The order matters because the fragments are created from the order bean.
 * When a result comes back with the expected request code and asks to finish, the page passes a
 * refresh flag to its own caller and closes.
 */
package nari.app.newclientservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nari.app.newclientservice.R;
import nari.com.baselibrary.adapter.MyTabAdapter;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.fragment.SelfHelpDispatchFragment;
import nari.app.newclientservice.fragment.Treatment_Scheme_Fragment;
import nari.app.newclientservice.model.ClientService_Model;
import nari.com.baselibrary.BaseActivity;

/**
 * 工单详情界面(工单派发)
 */

public class WorkOrder_Dispatch_Details_Activity extends BaseActivity {

    /**
     * The fragments and tab titles are parallel lists, so the fragment at index i gets the title
     * at index i; the adapter pairs them by position.
     */
    private List<Fragment> fgs = new ArrayList<>();
    private List<String> pagerTitles = new ArrayList<>();
    private LinearLayout llBack;
    private TextView tvTitle;
    private WorkOrderBean.ResultValueBean orderBean;
    private String businessType;
    private String businessLink;
    SelfHelpDispatchFragment clientInfoFragment;
    private LinearLayout layoutPf;
    private LinearLayout layoutJd;
    private LinearLayout layoutBottom;
    private ClientService_Model model;
    private String flag;
    private ViewPager vp;
    private TabLayout tabs;

    /**
     * Only results returning with this request code are inspected in onActivityResult.
     */
    private final int DISPOSE_REQUEST_CODE = 333;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workorder_detail);
        // The Intent must carry a serialized "orderBean", because the next line dereferences it
        // without a null check.
        orderBean = (WorkOrderBean.ResultValueBean) getIntent().getSerializableExtra("orderBean");
        flag = getIntent().getStringExtra("flag");
        businessType = orderBean.getWorkTypeId();
        businessLink = orderBean.getWorkItemNameId();
        initView();
        initData();
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tabs = (TabLayout) findViewById(R.id.tablayout);
        vp = (ViewPager) findViewById(R.id.vp_workorder_detail);

        layoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        layoutBottom.setVisibility(View.VISIBLE);
        layoutPf = (LinearLayout) findViewById(R.id.layout_pf);
        layoutJd = (LinearLayout) findViewById(R.id.layout_jd);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkOrder_Dispatch_Details_Activity.this.finish();
            }
        });

        tvTitle.setText("工单详情");

            // Each title is appended in the same order that its fragment is added below, so "客户信息"
            // labels the client-info fragment and "处理流程" labels the treatment scheme fragment.
            String[] titles = {"客户信息", "处理流程"};
            for (String title : titles) {
                pagerTitles.add(title);
            }
            clientInfoFragment = SelfHelpDispatchFragment.getInstance(orderBean, businessType);
            Fragment treatment_Scheme_Fragment = Treatment_Scheme_Fragment.getInstance(orderBean);
            fgs.add(clientInfoFragment);
            fgs.add(treatment_Scheme_Fragment);
            // With two pages, a limit of 2 keeps both fragments alive instead of destroying the
            // one that is off screen, so clientInfoFragment still exists when a bottom button
            // calls into it.
            vp.setOffscreenPageLimit(2);
            vp.setAdapter(new MyTabAdapter(getSupportFragmentManager(), fgs, pagerTitles));
            tabs.setupWithViewPager(vp);
            tabs.setTabMode(TabLayout.MODE_FIXED);

    }

    public void initData() {
        layoutJd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons go through the same fragment method and differ only in the code
                // they pass: "2" here and "1" for layoutPf.
                clientInfoFragment.addOrder("2");
            }
        });
        layoutPf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clientInfoFragment.addOrder("1");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 子页面要求结束时，通知上级刷新并关闭本页
         */
        if (requestCode == DISPOSE_REQUEST_CODE && data!=null) {
            // This reads the "isNeedFinish" key, which WorkOrder_Dispose_Branch_Activity sets to
            // true with result code 335 after a successful submit; a missing extra defaults to
            // false, and the page then stays open.
            boolean isNeedRefush = data.getBooleanExtra("isNeedFinish", false);

            if(isNeedRefush) {
                Intent intent = new Intent();
                intent.putExtra("isNeedRefush", isNeedRefush);
                // The same result code 335 is forwarded upward under the key "isNeedRefush", so
                // the caller can refresh its list after this page closes.
                setResult(335, intent);
                finish();
            }
        }
    }
}
