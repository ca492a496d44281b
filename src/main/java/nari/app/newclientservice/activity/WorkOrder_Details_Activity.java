/*
 * Shows one order's details on three tab fragments built from the serialized "orderBean" extra.
 * For orders opened with flag "wait", it also shows a bottom button that starts a disposal screen
 * chosen from the bean's type and link values. init reads the extras, then initView builds the
 * tabs and initData wires the button. When a disposal screen returns isNeedFinish as true, the
 * result is passed on to this activity's caller with code 335, and the activity closes. The bean
 * is dereferenced during init, so it must be present.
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
import nari.app.newclientservice.fragment.ClientInfoFragment;
import nari.app.newclientservice.fragment.ReceptionFragment;
import nari.app.newclientservice.fragment.Treatment_Scheme_Fragment;
import nari.app.newclientservice.model.ClientService_Model;
import nari.com.baselibrary.BaseActivity;

/**
 * 工单详情
 */

public class WorkOrder_Details_Activity extends BaseActivity {
    private LinearLayout llBack;
    private TextView tvTitle;
    private TabLayout tabs;
    private ViewPager vp;
    private List<Fragment> fgs = new ArrayList<>();
    private List<String> pagerTitles = new ArrayList<>();
    private String businessLink;
    private TextView tvBottom;
    private LinearLayout llBottom;
    /**
     * Never assigned or used in this class.
     */
    private ClientService_Model model;
    private String businessType;
    /**
     * Used for every disposal screen launched here; onActivityResult acts only on results carrying
     * this code.
     */
    private final int DISPOSE_REQUEST_CODE = 333;
    /**
     * Only "wait" makes initData show and wire the bottom button; for any other value, or none,
     * the details are read-only.
     */
    private String flag;
    private WorkOrderBean.ResultValueBean orderBean;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workorder_detail);
        // Read first because the next two lines and both fragment factories use it; launching
        // without the extra fails immediately at getWorkTypeId.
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
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom_button);
        tvBottom = (TextView) findViewById(R.id.tv_bottom_button);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("工单详情");
        // Titles are added in the same order as the fragments below, so index i of pagerTitles
        // labels index i of fgs in the adapter.
        String[] titles = new String[]{"客户信息", "业务受理信息", "处理流程"};
        for (String s : titles) {
            pagerTitles.add(s);
        }
        Fragment clientInfoFragment = ClientInfoFragment.getInstance(orderBean);
        Fragment receptionFragment = ReceptionFragment.getInstance(orderBean);
        Fragment treatment_scheme_fragment = Treatment_Scheme_Fragment.getInstance(orderBean);
        fgs.add(clientInfoFragment);
        fgs.add(receptionFragment);
        fgs.add(treatment_scheme_fragment);
        // A limit of 3 is at least the two neighbours any of the three pages can have, so the
        // ViewPager keeps all three fragments alive instead of recreating them on swipe.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(new MyTabAdapter(getSupportFragmentManager(), fgs, pagerTitles));
        // Builds the tabs from the adapter's pages, so the tabs follow fgs and pagerTitles.
        tabs.setupWithViewPager(vp);
        tabs.setTabMode(TabLayout.MODE_FIXED);

    }

    public void initData() {
        // Routing depends on branch order. Type "5" with link "2" is tested first and keeps the
        // layout's button text. Every other case relabels the button, then tests link "1" and link
        // "3" regardless of type, and only then link "2" with types "1" to "4". Example: type "2"
        // with link "1" opens the branch screen, not the malfunction one. A pair that matches
        // nothing, such as link "4", shows a labelled button with no click listener.
        if ("wait".equals(flag)) {
            if ("5".equals(businessType) && "2".equals(businessLink)) {
                llBottom.setVisibility(View.VISIBLE);
                llBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the information screen with mark "first"; the bean goes in a
                        // Bundle under the same key this activity reads it from.
                        Intent intent = new Intent(WorkOrder_Details_Activity.this, WorkOrder_Dispose_Information_Activity.class);
                        intent.putExtra("businessLink",businessLink);
                        intent.putExtra("businessType",businessType);
						intent.putExtra("mark","first");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderBean",orderBean);
                        intent.putExtras(bundle);
                        startActivityForResult(intent,DISPOSE_REQUEST_CODE);
                    }
                });
            }else {
                llBottom.setVisibility(View.VISIBLE);
                tvBottom.setText("处理");
                // Link "1" always goes to the branch screen, which receives the type but not the
                // link.
                if ("1".equals(businessLink)) {
                    llBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WorkOrder_Details_Activity.this, WorkOrder_Dispose_Branch_Activity.class);
                            intent.putExtra("businessType",businessType);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderBean",orderBean);
                            intent.putExtras(bundle);
                            startActivityForResult(intent,DISPOSE_REQUEST_CODE);
                        }
                    });
                } else if ("3".equals(businessLink)) {
                    llBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WorkOrder_Details_Activity.this, WorkOrder_Dispose_Information_Activity.class);
                            intent.putExtra("businessLink",businessLink);
                            intent.putExtra("businessType",businessType);
							intent.putExtra("mark","third");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderBean",orderBean);
                            intent.putExtras(bundle);
                            startActivityForResult(intent,DISPOSE_REQUEST_CODE);
                        }
                    });
                }else if ("1".equals(businessType) && "2".equals(businessLink)) {
                    llBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WorkOrder_Details_Activity.this, WorkOrder_Dispose_Information_Activity.class);
                            intent.putExtra("businessLink",businessLink);
                            intent.putExtra("businessType",businessType);
							intent.putExtra("mark","second");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderBean",orderBean);
                            intent.putExtras(bundle);
                            startActivityForResult(intent,DISPOSE_REQUEST_CODE);
                        }
                    });
                } else if ("2".equals(businessType) && "2".equals(businessLink)) {
                    llBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(WorkOrder_Details_Activity.this, WorkOrder_Dispose_Malfunction_Activity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderBean",orderBean);
                            intent.putExtras(bundle);
                            startActivityForResult(intent,DISPOSE_REQUEST_CODE);
                        }
                    });
                } else if ("3".equals(businessType) && "2".equals(businessLink)) {
                    llBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WorkOrder_Details_Activity.this, WorkOrder_Dispose_Complaint_Activity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderBean",orderBean);
                            intent.putExtras(bundle);
                            startActivityForResult(intent,DISPOSE_REQUEST_CODE);
                        }
                    });
                }else if ("4".equals(businessType) && "2".equals(businessLink)) {
                    llBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(WorkOrder_Details_Activity.this, WorkOrder_Dispose_Service_Request_Activity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderBean",orderBean);
                            intent.putExtras(bundle);
                            startActivityForResult(intent,DISPOSE_REQUEST_CODE);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DISPOSE_REQUEST_CODE && data != null) {
            final boolean isNeedFinish = data.getBooleanExtra("isNeedFinish", false);
            if (isNeedFinish) {
                Intent intent = new Intent();
                intent.putExtra("isNeedRefush",isNeedFinish);
                setResult(335,intent);
                finish();
            }
        }
    }
}
