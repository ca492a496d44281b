/*
 * Shows the detail of one purchasing bill whose workflow code is "cgfawj" and lets the user
 * approve or reject it. init reads the bill and an optional status from the launching intent,
 * sends a detail query built from the bill's workflow fields to the model with this activity as
 * the listener, and then wires up the views. onLoadSuccess parses the reply and fills three tabs.
 * The approve and reject buttons open ShenPiYiJian_Activity, and a "finish" reply from that screen
 * closes this one with result code 1.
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
import nari.app.purchasing_management.bean.CGFA_Bean;
import nari.app.purchasing_management.fragment.CGFA_XiangMuMingXiFragment;
import nari.app.purchasing_management.fragment.CGFA_XinangMuBiaoDanFragment;
import nari.app.purchasing_management.fragment.ShenPiLiuChengFragment;
import nari.app.purchasing_management.listener.Purchasing_Listener;
import nari.app.purchasing_management.model.ModelImpl;
import nari.app.purchasing_management.model.PurchasingManag_Model;
import nari.app.purchasing_management.utils.PurchasingManagement_Url;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class CaiGouFangAn_Activity extends BaseActivity implements Purchasing_Listener.RequestListener {
    private PurchasingManag_Model model;
    private TextView tv_title,tv_pass,tv_reject;
    private LinearLayout ll_button;
    private LinearLayout ll;
    private ViewPager vp;
    private TabLayout tabs;
    private List<String> pagerTitle = new ArrayList<>();
    private CGFA_Bean cgfa_bean;
    /**
     * The bill handed over under "ItemsBean". Every query field and every wfCode check reads it,
     * so the launcher has to supply it.
     */
    private BillListBean.ResultValueBean.ItemsBean billItem;
    /**
     * Stays null until a detail reply is parsed. onLoadSuccess then creates it and adds one
     * fragment for each tab.
     */
    private List<Fragment> fgs = null;
    /**
     * The "status" extra, or 0 when the launcher sends none. The approval buttons appear only when
     * it is 0.
     */
    private int status;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guanliancaigou);

        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        billItem = (BillListBean.ResultValueBean.ItemsBean)getIntent().getExtras().getSerializable("ItemsBean");
        status = getIntent().getExtras().getInt("status",0);

        model = new ModelImpl();
        // The query is sent as a single JSON string. If building or sending it throws, the
        // exception is only logged and the views are still wired below.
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
        ll_button = (LinearLayout)findViewById(R.id.ll_button);
        ll = (LinearLayout)findViewById(R.id.lv_Back);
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


        if("cgfawj".equals(billItem.getWfCode())&& status == 0){
            ll_button.setVisibility(View.VISIBLE);
        }

        // Example: with wfCode "cgfawj" and no status extra, status is 0, so the button bar
        // appears and both handlers are set. Any other code or status leaves the bar's visibility
        // as it was.
        if("cgfawj".equals(billItem.getWfCode()) && status == 0){
            ll_button.setVisibility(View.VISIBLE);
            tv_pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons open the same opinion screen with the bill. Only isPass
                    // differs: true here, false for reject. Request code 0 is not checked when the
                    // result comes back.
                    Intent intent = new Intent(CaiGouFangAn_Activity.this,ShenPiYiJian_Activity.class);
                    intent.putExtra("ItemsBean",billItem);
                    intent.putExtra("isPass",true);
                    startActivityForResult(intent,0);
                }
            });

            tv_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CaiGouFangAn_Activity.this,ShenPiYiJian_Activity.class);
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
        // The request and result codes are ignored; only a "finish" extra of true matters.
        // Example: the opinion screen returns finish=true, so this screen reports isSuccess=true
        // with result code 1 to its caller and closes. A null intent or finish=false keeps it
        // open.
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
        // The reply is parsed only for code "cgfawj". For any other code, the pager gets no
        // adapter and stays empty.
        if("cgfawj".equals(billItem.getWfCode())){
            // The anonymous TypeToken subclass gives Gson the CGFA_Bean type to build.
            cgfa_bean = gson.fromJson(object.toString(),new TypeToken<CGFA_Bean>(){}.getType());
            // Titles match the fragments by index: 0 is project detail, 1 is quote detail, and 2
            // is the approval flow built from the bean's log list.
            String[] titleStr = {"项目明细","报价明细","审批流程"};
            for(String title : titleStr){
                pagerTitle.add(title);
            }
            fgs = new ArrayList<>();
            fgs.add(CGFA_XiangMuMingXiFragment.newInstance(cgfa_bean));
            fgs.add(CGFA_XinangMuBiaoDanFragment.newInstance(cgfa_bean));
            fgs.add(ShenPiLiuChengFragment.newInstance((ArrayList) cgfa_bean.getResultValue().getLogList()));
            // With three pages and a limit of 1, the middle tab keeps both neighbours alive, while
            // an end tab keeps only the middle page.
            vp.setOffscreenPageLimit(1);
            vp.setAdapter(new MyTabAdapter(getSupportFragmentManager(),fgs,pagerTitle));
            tabs.setupWithViewPager(vp);

            tabs.setTabMode(TabLayout.MODE_FIXED);

        }
    }

    @Override
    public void onError(String ErrMsg) {
        // ErrMsg is not shown. Every failure produces the same short toast saying the backend
        // interface failed.
        Toast.makeText(this,"后台接口异常",Toast.LENGTH_SHORT).show();
    }
}
