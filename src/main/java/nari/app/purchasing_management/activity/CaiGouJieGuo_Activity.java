/*
 * Shows the detail of one purchasing-result bill with workflow code "cgjg" and offers approve and
 * reject actions. init takes the bill and a status from the launching intent, posts a detail query
 * to the model with this activity as the callback listener, and wires the views. When the reply
 * arrives, onLoadSuccess parses it into CGJG_Bean and builds three tabbed fragments. The buttons
 * forward the bill to ShenPiYiJian_Activity, and when that screen returns "finish", this activity
 * passes a success result up to its caller and closes.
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
import nari.app.purchasing_management.bean.CGJG_Bean;
import nari.app.purchasing_management.fragment.CGJG_BaoJiaMingXiFragment;
import nari.app.purchasing_management.fragment.CGJG_XiangMuMingXiFragment;
import nari.app.purchasing_management.fragment.ShenPiLiuChengFragment;
import nari.app.purchasing_management.listener.Purchasing_Listener;
import nari.app.purchasing_management.model.ModelImpl;
import nari.app.purchasing_management.model.PurchasingManag_Model;
import nari.app.purchasing_management.utils.PurchasingManagement_Url;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class CaiGouJieGuo_Activity extends BaseActivity implements Purchasing_Listener.RequestListener {
    private PurchasingManag_Model model;
    private TextView tv_title,tv_pass,tv_reject;
    private LinearLayout ll,ll_button;
    private ViewPager vp;
    private TabLayout tabs;
    private List<String> pagerTitle = new ArrayList<>();
    private CGJG_Bean cgjg_bean;
    /**
     * Read from the "ItemsBean" extra. Both the query and the "cgjg" checks depend on it.
     */
    private BillListBean.ResultValueBean.ItemsBean billItem;
    /**
     * Starts empty and is appended to in onLoadSuccess, in the same order as pagerTitle.
     */
    private List<Fragment> fgs = new ArrayList<>();
    /**
     * The "status" extra, defaulting to 0 when absent. Only 0 enables approval.
     */
    private int status;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guanliancaigou);

        // getExtras() is used without a check, so the intent must carry extras.
        billItem = (BillListBean.ResultValueBean.ItemsBean)getIntent().getExtras().getSerializable("ItemsBean");
        status = getIntent().getExtras().getInt("status",0);

        model = new ModelImpl();
        // Keys ywlx, id, wf_id and lcbm come from the bill's workflow fields. Any exception is
        // logged, and initView still runs afterwards.
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("url", PurchasingManagement_Url.QUERYDETAIL);
            jsonObject.put("ywlx", billItem.getWfCode());
            jsonObject.put("id",billItem.getBusinessId());
            jsonObject.put("wf_id", billItem.getProcessInstId());
            jsonObject.put("lcbm", billItem.getProcessDefName());

            model.Querydetail(jsonObject.toString(),this);
        }catch (Exception e){
            Log.e(e.toString());
        }


        initView();
    }

    private void initView() {
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("单据详情");
        ll = (LinearLayout)findViewById(R.id.lv_Back);
        ll_button = (LinearLayout)findViewById(R.id.ll_button);
        tv_pass = (TextView)findViewById(R.id.xyjg_tv_pass);
        tv_reject = (TextView)findViewById(R.id.xyjg_tv_reject);
        vp = (ViewPager)findViewById(R.id.viewpager);
        tabs = (TabLayout)findViewById(R.id.tablayout);


        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Example: a "cgjg" bill with status 0 shows the bar and sets both handlers. A status of,
        // say, 1 leaves the buttons without click handlers.
        if("cgjg".equals(billItem.getWfCode()) && status == 0){
            ll_button.setVisibility(View.VISIBLE);
            tv_pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pass and reject differ only in the isPass flag sent to the opinion screen.
                    Intent intent = new Intent(CaiGouJieGuo_Activity.this,ShenPiYiJian_Activity.class);
                    intent.putExtra("ItemsBean",billItem);
                    intent.putExtra("isPass",true);
                    startActivityForResult(intent,0);
                }
            });

            tv_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CaiGouJieGuo_Activity.this,ShenPiYiJian_Activity.class);
                    intent.putExtra("ItemsBean",billItem);
                    intent.putExtra("isPass",false);
                    startActivityForResult(intent,0);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a returned "finish" extra of true matters; requestCode and resultCode are not
        // examined. In that case the caller receives result code 1 with isSuccess=true and this
        // screen closes. Otherwise it stays open.
        if(data != null){
            boolean isFinish = data.getBooleanExtra("finish",false);
            if(isFinish){
                Intent intent = new Intent();
                intent.putExtra("isSuccess",true);
                setResult(1,intent);
                finish();
            }
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        Gson gson = new Gson();
        // Parsing happens only when the bill's code is "cgjg". Any other reply leaves the pager
        // without an adapter.
        if("cgjg".equals(billItem.getWfCode())){
            cgjg_bean = gson.fromJson(object.toString(),new TypeToken<CGJG_Bean>(){}.getType());
            // Tab order is project detail, quote detail, approval flow. These match the three
            // fragments by index, and the last one is fed the bean's log list.
            String[] titleStr = {"项目明细","报价明细","审批流程"};
            for(String title : titleStr){
                pagerTitle.add(title);
            }
            fgs.add(CGJG_XiangMuMingXiFragment.newInstance(cgjg_bean));
            fgs.add(CGJG_BaoJiaMingXiFragment.newInstance(cgjg_bean));
            fgs.add(ShenPiLiuChengFragment.newInstance((ArrayList) cgjg_bean.getResultValue().getLogList()));
            // A limit of 1 keeps one page on each side of the current one alive, which covers all
            // three pages while the middle tab is shown.
            vp.setOffscreenPageLimit(1);
            vp.setAdapter(new MyTabAdapter(getSupportFragmentManager(),fgs,pagerTitle));
            tabs.setupWithViewPager(vp);

            tabs.setTabMode(TabLayout.MODE_FIXED);

        }
    }

    @Override
    public void onError(String ErrMsg) {
        // The backend message in ErrMsg is dropped, and a fixed toast is shown instead.
        Toast.makeText(this,"后台接口异常",Toast.LENGTH_SHORT).show();
    }
}
