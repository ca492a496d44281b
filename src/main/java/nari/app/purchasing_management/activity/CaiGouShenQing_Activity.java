/*
 * Shows the detail of one purchase-request bill with workflow code "cgsqb" and lets the user
 * approve or reject it. init reads the bill and status from the launching intent, sends a detail
 * query built from the bill's workflow fields to the model with this activity as the listener, and
 * then wires the views. onLoadSuccess parses the reply into CaiGouShenQingBiao_Bean and fills
 * three tabs. The approve and reject buttons open ShenPiYiJian_Activity, and its "finish" reply
 * makes this screen return result code 1 and close.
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
import nari.app.purchasing_management.bean.CaiGouShenQingBiao_Bean;
import nari.app.purchasing_management.fragment.CGSQB_XiangMuXinXiFragment;
import nari.app.purchasing_management.fragment.CGSQB_XuQiuXinXiFragment;
import nari.app.purchasing_management.fragment.ShenPiLiuChengFragment;
import nari.app.purchasing_management.listener.Purchasing_Listener;
import nari.app.purchasing_management.model.ModelImpl;
import nari.app.purchasing_management.model.PurchasingManag_Model;
import nari.app.purchasing_management.utils.PurchasingManagement_Url;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class CaiGouShenQing_Activity extends BaseActivity implements Purchasing_Listener.RequestListener {
    private PurchasingManag_Model model;
    private TextView tv_title,tv_pass,tv_reject;
    private LinearLayout ll;
    private LinearLayout ll_button;
    private ViewPager vp;
    private TabLayout tabs;
    private List<String> pagerTitle = new ArrayList<>();
    /**
     * Bill received as the "ItemsBean" extra. Every query field and every "cgsqb" check read from
     * it.
     */
    private BillListBean.ResultValueBean.ItemsBean billItem;
    /**
     * Empty at creation. onLoadSuccess adds one fragment per title, in the same order.
     */
    private List<Fragment> fgs = new ArrayList<>();
    /**
     * The "status" extra, or 0 when none is sent. Approval is offered only at 0.
     */
    private int status;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guanliancaigou);

        // getExtras() is dereferenced directly, so the intent has to carry extras.
        billItem = (BillListBean.ResultValueBean.ItemsBean)getIntent().getExtras().getSerializable("ItemsBean");
        status = getIntent().getExtras().getInt("status",0);

        model = new ModelImpl();
        // The bill's workflow code, business id, process instance id and process definition name
        // go into one JSON query. Any exception is logged and the view setup below still runs.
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

        // Example: a "cgsqb" bill opened with no status extra gets status 0, so the button bar is
        // shown and both handlers are set. Other codes or statuses leave the buttons without
        // handlers.
        if("cgsqb".equals(billItem.getWfCode())&& status == 0){
            ll_button.setVisibility(View.VISIBLE);
            tv_pass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both handlers open the same opinion screen with the bill. isPass is true for
                    // approve and false for reject.
                    Intent intent = new Intent(CaiGouShenQing_Activity.this,ShenPiYiJian_Activity.class);
                    intent.putExtra("ItemsBean",billItem);
                    intent.putExtra("isPass",true);
                    startActivityForResult(intent,0);
                }
            });

            tv_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CaiGouShenQing_Activity.this,ShenPiYiJian_Activity.class);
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
        // Only a "finish" extra of true triggers anything; request and result codes are not
        // checked. Example: finish=true makes this screen send isSuccess=true with result code 1
        // to its caller and then close.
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
        // The reply is parsed only when the code is "cgsqb". Otherwise no adapter is set and the
        // pager stays empty.
        if("cgsqb".equals(billItem.getWfCode())){
            // The bean is held in a local variable because only the fragments built next need it.
            CaiGouShenQingBiao_Bean caiGouShenQingBiao_bean = gson.fromJson(object.toString(),new TypeToken<CaiGouShenQingBiao_Bean>(){}.getType());
            // Titles follow the fragment order: project info, requirement info, then the approval
            // flow built from the bean's log list.
            String[] titleStr = {"项目信息","需求信息","审批流程"};
            for(String title : titleStr){
                pagerTitle.add(title);
            }
            fgs.add(CGSQB_XiangMuXinXiFragment.newInstance(caiGouShenQingBiao_bean));
            fgs.add(CGSQB_XuQiuXinXiFragment.newInstance(caiGouShenQingBiao_bean));
            fgs.add(ShenPiLiuChengFragment.newInstance((ArrayList) caiGouShenQingBiao_bean.getResultValue().getLogList()));
            // Keeping one page on each side alive means all three pages stay in memory while the
            // middle tab is shown.
            vp.setOffscreenPageLimit(1);
            vp.setAdapter(new MyTabAdapter(getSupportFragmentManager(),fgs,pagerTitle));
            tabs.setupWithViewPager(vp);
            tabs.setTabMode(TabLayout.MODE_FIXED);
        }
    }

    @Override
    public void onError(String ErrMsg) {
        // ErrMsg is not displayed. Every error gives the same short toast about a backend
        // interface failure.
        Toast.makeText(this,"后台接口异常",Toast.LENGTH_SHORT).show();
    }
}
