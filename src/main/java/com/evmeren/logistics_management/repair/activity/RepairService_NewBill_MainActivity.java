/*
 * Hosts one repair screen, chosen by the Intent's "frag_type", inside a ViewPager whose tab row is
 * hidden. Type 0 (also the default) opens the create form and shows a right-hand button leading to
 * the record list. Type 1 shows an initiated order, and types 2 to 5 and 12 show an order that is
 * processing or completed; both detail types receive the "bxId" extra. ifFormEdit decides whether
 * the back button and the back key ask for confirmation before leaving. It is set by create mode
 * or by a detail response passed in the "repair_Form_Detail_Response" bundle.
 */
package com.evmeren.logistics_management.repair.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeren.logistics_management.R;
import com.evmeren.logistics_management.repair.bean.Repair_Form_Detail_Response;
import com.evmeren.logistics_management.repair.fragments.Repair_Service_HasInitiated_Fragment;
import com.evmeren.logistics_management.repair.fragments.Repair_Service_NewBill_Fragment;
import com.evmeren.logistics_management.repair.fragments.Repair_Service_ProcessingOrCompleted_Fragment;

import java.util.ArrayList;
import java.util.List;

import nari.app.chailvbaoxiao.dialog.AlertDialog;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;
import nari.com.baselibrary.adapter.MyPagerSlidingAdapter;

public class RepairService_NewBill_MainActivity extends BaseActivity implements View.OnClickListener{
    private MyPagerSlidingAdapter adapter;
    private LinearLayout lv_Back;
    private TextView tv_title,tv_right;
    private RelativeLayout rv_right;
    /**
     * When true, leaving by either back path first shows the discard dialog.
     */
    private boolean ifFormEdit=false;
    private Repair_Form_Detail_Response repair_Form_Detail_Response;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_repair_service__new_bill__main);
        String bxId=getIntent().getStringExtra("bxId");

        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title= (TextView) findViewById(R.id.tv_title);

        // A serializable detail response in this bundle marks the page as editing. A missing
        // bundle or a null entry leaves it false.
        Bundle bundle=getIntent().getBundleExtra("repair_Form_Detail_Response");
        if (bundle!=null){
            repair_Form_Detail_Response= (Repair_Form_Detail_Response) bundle.getSerializable("repair_Form_Detail_Response");
            if (repair_Form_Detail_Response!=null){
                ifFormEdit=true;
            }else {
                ifFormEdit=false;
            }
        }else {
            ifFormEdit=false;
        }
        List<Fragment> fgs=new ArrayList<>();
        // A missing extra gives 0, so the page opens in create mode.
        int frag_type=getIntent().getIntExtra("frag_type",0);
        if ( frag_type== 0) {
            //编辑
            ifFormEdit=true;
            rv_right = (RelativeLayout) findViewById(R.id.rv_right);
            rv_right.setVisibility(View.VISIBLE);
            rv_right.setOnClickListener(this);
            tv_title.setText("创建报修单");
            fgs.add(Repair_Service_NewBill_Fragment.newInstance());
        } else if (frag_type == 1) {
            //  查看  已发起
            rv_right = (RelativeLayout) findViewById(R.id.rv_right);
            rv_right.setVisibility(View.GONE);
            tv_title.setText("报修详情");
            fgs.add(Repair_Service_HasInitiated_Fragment.newInstance(bxId));

        } else if (frag_type == 12 || frag_type == 2 || frag_type == 3||frag_type == 4||frag_type == 5) {
            //  查看   处理中或 已完成
            rv_right = (RelativeLayout) findViewById(R.id.rv_right);
            rv_right.setVisibility(View.GONE);
            tv_title.setText("报修详情");
            fgs.add(Repair_Service_ProcessingOrCompleted_Fragment.newInstance(bxId));
        }

        // For any frag_type not handled above (for example 6), fgs stays empty and the pager shows
        // no page.
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);


        LinearLayout ll_tab0 = (LinearLayout) findViewById(R.id.ll_tab0);
        // With at most one fragment, the tab container is hidden entirely.
        ll_tab0.setVisibility(View.GONE);

        // There is a single title, matching the single fragment added above.
        String[] titles = { "已发起"};
        adapter=new MyPagerSlidingAdapter(getSupportFragmentManager(),fgs,titles);
        //数据加载
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);


    }

    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.lv_Back) {
            // In editing mode, leaving needs confirmation. Otherwise the page closes at once.
            if (ifFormEdit){
                showDialog();
            }else {
                finish();
            }
        } else if (viewId == R.id.rv_right) {
            // rv_right is visible only in create mode, so this branch is reached only from there.
            // "isFromCreat" tells the record screen where it was opened from.
            Intent intent = new Intent(this, RepairService_Record_MainActivity.class);
            intent.putExtra("isFromCreat", true);
            startActivity(intent);
        }
    }

    private void showDialog() {
        // The "continue editing" listener is empty, so choosing it keeps the page. Only "discard"
        // calls finish.
        new AlertDialog(this).builder().setTitle("提示").setMsg("确认离开当前页并放弃已编辑内容?")
                .setPositiveButton("继续编辑",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        }).setNegativeButton("放弃",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key closes the page only directly, when not editing, or
        // through the dialog's discard choice.
        if (ifFormEdit){
            showDialog();
        }else {
            finish();
        }


    }
}
