/*
 * Lists the details of one package within a purchasing result. The package number, form number and
 * package name arrive as intent extras. initView finds the list and title, then posts a results
 * query keyed by xmbdh and bh to the model with this activity as the listener. onLoadSuccess turns
 * the JSON reply into BaoXiangQing_Bean and binds its package-detail list to the ListView through
 * BaoXiangQing_Adapter. A failed request shows a fixed toast.
 */
package nari.app.purchasing_management.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.adapter.BaoXiangQing_Adapter;
import nari.app.purchasing_management.bean.BaoXiangQing_Bean;
import nari.app.purchasing_management.listener.Purchasing_Listener;
import nari.app.purchasing_management.model.ModelImpl;
import nari.app.purchasing_management.model.PurchasingManag_Model;
import nari.app.purchasing_management.utils.PurchasingManagement_Url;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

public class CaiGouJieGuo_BaoXiangQing extends BaseActivity implements Purchasing_Listener.RequestListener{
    /**
     * Starts empty and is replaced by the list parsed from the reply.
     */
    ArrayList<BaoXiangQing_Bean.ResultValueBean.PackageDetailBean> BeanList = new ArrayList<>();
    private ListView lv;
    String bh;
    String xmbdh;
    String bhname;
    private RelativeLayout relativeLayout;
    private TextView tv_title;
    private PurchasingManag_Model model;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_caigoujieguo_baoxiangqing);
        Intent intent = getIntent();
        // Each getStringExtra returns null when that extra is absent. A null bh then appears as
        // the text "null" in the title and is sent as-is in the query.
        bh = intent.getStringExtra("bh");
        xmbdh = intent.getStringExtra("xmbdh");
        bhname = intent.getStringExtra("bhname");
        initView();
    }

    private void initView() {
        lv = (ListView)findViewById(R.id.lv_cgjg_baoxiangqing);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText("包"+bh+"详情");
        relativeLayout = (RelativeLayout)findViewById(R.id.rl_back);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The query is sent only after lv has been found, so the reply handler always has a list
        // to bind.
        model = new ModelImpl();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", PurchasingManagement_Url.PURCHASINGRESULTS);
            jsonObject.put("xmbdh",xmbdh);
            jsonObject.put("bh",bh);

            // The request goes through Querydetail, but its target is the results URL, not the
            // detail URL. A failure while building or sending is only logged.
            model.Querydetail(jsonObject.toString(),this);
        }catch (Exception e){
            Log.e(e.toString());
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        Gson gson = new Gson();
        BaoXiangQing_Bean baoXiangQing_bean = gson.fromJson(object.toString(),new TypeToken<BaoXiangQing_Bean>(){}.getType());
        // The package-detail list from the reply replaces BeanList, and a new adapter is created
        // for it on each reply.
        BeanList = (ArrayList<BaoXiangQing_Bean.ResultValueBean.PackageDetailBean>) baoXiangQing_bean.getResultValue().getPackageDetail();
        lv.setAdapter(new BaoXiangQing_Adapter(this,BeanList));
    }

    @Override
    public void onError(String ErrMsg) {
        // Every failure shows the same fixed toast, and ErrMsg is ignored.
        Toast.makeText(this,"后台接口异常",Toast.LENGTH_SHORT).show();
    }
}
