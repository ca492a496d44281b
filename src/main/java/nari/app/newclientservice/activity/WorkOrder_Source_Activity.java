/*
 * Shows one work order's details as two swipeable tabs, engineering service info and work report
 * info, each built from the serializable "orderBean" extra. ButterKnife binds the views once the
 * layout is set. initData then fills the title and fragment lists in matching order and links the
 * pager to the tab bar.
 */
package nari.app.newclientservice.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import nari.app.newclientservice.R;
import nari.com.baselibrary.adapter.MyTabAdapter;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.fragment.Source_Engineering_Service_Info_Fragment;
import nari.app.newclientservice.fragment.Source_Work_Info_Fragment;
import nari.com.baselibrary.BaseActivity;

/**
 * 工单来源Activity
 *
 */

public class WorkOrder_Source_Activity extends BaseActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vp_work_order_detail)
    ViewPager vpWorkOrderDetail;


    private List<String> pagerTitles = new ArrayList<>();
    private List<Fragment> fgs = new ArrayList<>();

    private WorkOrderBean.ResultValueBean orderBean;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workorder_detail);
        orderBean = (WorkOrderBean.ResultValueBean) getIntent().getSerializableExtra("orderBean");
        // Must come after setContentView, because the bound views are looked up in that layout.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        tvTitle.setText("详情");

        // The titles go to the adapter together with fgs, in the same order as the fragments added
        // below.
        String[] titles = {"工程服务信息", "报工信息"};
        for (String title : titles) {
            pagerTitles.add(title);
        }

        Fragment clientInfoFragment = Source_Engineering_Service_Info_Fragment.getInstance(orderBean);
        Fragment receptionFragment = Source_Work_Info_Fragment.getInstance(orderBean);

        fgs.add(clientInfoFragment);
        fgs.add(receptionFragment);

        // A limit of 2 keeps both tab fragments alive while the user switches tabs.
        vpWorkOrderDetail.setOffscreenPageLimit(2);
        vpWorkOrderDetail.setAdapter(new MyTabAdapter(getSupportFragmentManager(), fgs, pagerTitles));
        // setupWithViewPager creates one tab per pager page, labelled from the adapter's page
        // titles.
        tablayout.setupWithViewPager(vpWorkOrderDetail);
        // Fixed mode spreads the two tabs across the full width instead of scrolling them.
        tablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
      finish();
    }
}
