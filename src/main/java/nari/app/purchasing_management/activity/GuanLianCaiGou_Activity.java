/*
 * Shows the detail of one bill passed in as "ItemsBean", laid out as three tabs, and lets the user
 * approve or reject it. init sends a detail request through the model, with this activity as the
 * listener, and then wires the views. onLoadSuccess parses the reply and fills the pager only when
 * the bill's wfCode is "glcg". The approve and reject buttons open the opinion screen. When that
 * screen reports it finished, this screen reports success to its own caller and closes.
 */
package nari.app.purchasing_management.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.com.baselibrary.adapter.MyTabAdapter;
import nari.app.purchasing_management.bean.BillListBean;
import nari.app.purchasing_management.bean.SCJY_Bean;
import nari.app.purchasing_management.fragment.SCJY_HangXiangMuXinXiFragment;
import nari.app.purchasing_management.fragment.SCJY_TaiTouXinXinFragment;
import nari.app.purchasing_management.fragment.ShenPiLiuChengFragment;
import nari.app.purchasing_management.listener.Purchasing_Listener;
import nari.app.purchasing_management.model.ModelImpl;
import nari.app.purchasing_management.model.PurchasingManag_Model;
import nari.app.purchasing_management.utils.PurchasingManagement_Url;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class GuanLianCaiGou_Activity extends BaseActivity implements Purchasing_Listener.RequestListener {
    private LinearLayout ll;
    private TabLayout tabs;
    private ViewPager vp;
    private PurchasingManag_Model model;
    /**
     * The list row handed in by the caller; its wfCode decides both whether the approval buttons
     * show and whether a loaded detail is rendered at all.
     */
    private BillListBean.ResultValueBean.ItemsBean billItem;
    private List<String> pagerTitle = new ArrayList<>();
    private List<Fragment> fgs = null;
    private TextView tv_title;
    private LinearLayout ll_button;
    /**
     * Read from the "status" extra, which defaults to 0 when absent; only 0, together with wfCode
     * "glcg", shows the approval buttons.
     */
    private int status;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guanliancaigou);
        // getExtras() is used without a null check, so the launching intent must carry extras that
        // include "ItemsBean".
        billItem = (BillListBean.ResultValueBean.ItemsBean) getIntent().getExtras().getSerializable("ItemsBean");
        status = getIntent().getExtras().getInt("status", 0);
        model = new ModelImpl();
        try {
            // The request body carries the endpoint url plus four identifiers copied from
            // billItem. Any exception while building or sending it is only logged, and the page
            // then stays without tabs.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", PurchasingManagement_Url.QUERYDETAIL);

            jsonObject.put("ywlx", billItem.getWfCode());
            jsonObject.put("id", billItem.getBusinessId());
            jsonObject.put("wf_id", billItem.getProcessInstId());
            jsonObject.put("lcbm", billItem.getProcessDefName());
            model.Querydetail(jsonObject.toString(), this);
        } catch (Exception e) {
            Log.e(e.toString());
        }
        // The views are looked up here, after the request is sent; onLoadSuccess relies on vp and
        // tabs having been assigned by this call.
        initView();
    }

    private TextView tv_pass, tv_reject;

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("单据详情");
        ll = (LinearLayout) findViewById(R.id.lv_Back);
        ll_button = (LinearLayout) findViewById(R.id.ll_button);
        tv_pass = (TextView) findViewById(R.id.xyjg_tv_pass);
        tv_reject = (TextView) findViewById(R.id.xyjg_tv_reject);
        vp = (ViewPager) findViewById(R.id.viewpager);
        tabs = (TabLayout) findViewById(R.id.tablayout);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Either condition failing leaves ll_button with its layout visibility and no listeners on
        // the two buttons.
        if ("glcg".equals(billItem.getWfCode()) && status == 0) {
            ll_button.setVisibility(View.VISIBLE);
            tv_pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(GuanLianCaiGou_Activity.this, ShenPiYiJian_Activity.class);
                    intent1.putExtra("ItemsBean", billItem);
                    intent1.putExtra("isPass", true);
                    // Both buttons start the same opinion screen with request code 0; only the
                    // isPass flag differs.
                    startActivityForResult(intent1, 0);
                }
            });
            tv_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent(GuanLianCaiGou_Activity.this, ShenPiYiJian_Activity.class);
                    intent1.putExtra("ItemsBean", billItem);
                    intent1.putExtra("isPass", false);
                    startActivityForResult(intent1, 0);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result code is checked; only a returned "finish" flag
        // of true matters. The screen then passes isSuccess with result code 1 up to its own
        // caller and closes, so the chain of screens unwinds together.
        if (null != data) {
            boolean isFinish = data.getBooleanExtra("finish", false);
            if (isFinish) {
                Intent intent = new Intent();
                intent.putExtra("isSuccess", true);
                setResult(1, intent);
                finish();
            }
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        Gson gson = new Gson();
        // Replies for any other wfCode are ignored, leaving the pager empty.
        if ("glcg".equals(billItem.getWfCode())) {
            SCJY_Bean scjy_bean = gson.fromJson(object.toString(), new TypeToken<SCJY_Bean>() {
            }.getType());
            String[] titleStr = {"抬头信息", "行项目信息", "审批流程"};
            for (String title : titleStr) {
                pagerTitle.add(title);
            }
            fgs = new ArrayList<>();
            fgs.add(SCJY_TaiTouXinXinFragment.newInstance(scjy_bean));
            fgs.add(SCJY_HangXiangMuXinXiFragment.newInstance(scjy_bean));
            fgs.add(ShenPiLiuChengFragment.newInstance((ArrayList) scjy_bean.getResultValue().getLogList()));
            // A limit of 1 keeps one neighbour page alive on each side, so with three pages the
            // middle tab keeps both others in memory.
            vp.setOffscreenPageLimit(1);
            vp.setAdapter(new MyTabAdapter(getSupportFragmentManager(), fgs, pagerTitle));
            // Tab labels come from the adapter's titles, so pagerTitle and fgs must stay in the
            // same order and have the same length.
            tabs.setupWithViewPager(vp);
            tabs.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    @Override
    public void onError(String ErrMsg) {
        // ErrMsg is not shown; the user always sees the same fixed message.
        Toast.makeText(this, "后台接口异常", Toast.LENGTH_SHORT).show();
    }
}
