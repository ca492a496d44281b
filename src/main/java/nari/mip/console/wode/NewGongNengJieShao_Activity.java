/*
 * Lists feature introductions for the installed app version. init binds the views and calls
 * initData, which wires the back control and starts getNetData. getNetData shows a loading dialog
 * and posts JSON with "userId" and "version" through a ModelImpl, naming this activity as
 * listener. onLoadSuccess parses the reply with Gson, appends the inner result list to the
 * adapter's list and refreshes it, or shows the server's hint. Tapping a row opens the detail
 * screen with that entry's link URL.
 */
package nari.mip.console.wode;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.utils.Log;
import nari.mip.console.R;

import org.json.JSONObject;

/**
 * Desc : 新功能介绍
 */

public class NewGongNengJieShao_Activity extends BaseActivity implements NewGNJSAdapter.Callback, NewGNJS_Listener.RequestListener {

    private ListView lvGnjs;
    private NewGNJSAdapter newGNJSAdapter;
    private LinearLayout llBack;
    private Dialog loadingDialog;
    /**
     * The same list instance is given to the adapter; results are appended here, never swapped, so
     * notifyDataSetChanged is enough to show them.
     */
    private List<GNJS_Bean.ResultValueBeanX.ResultValueBean> resultValueBeanbeanList = new ArrayList<>();
    private NewGNJS_Model newGNJS_Model;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.wo_new_gnjs);
        lvGnjs = (ListView) findViewById(R.id.lv_wo_new_gnjs);
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        initData();
    }

    private void initData() {
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getNetData();

        newGNJSAdapter = new NewGNJSAdapter(this, resultValueBeanbeanList, this);
        lvGnjs.setAdapter(newGNJSAdapter);
    }

    private void getNetData() {
        newGNJS_Model = new ModelImpl();
        try {
            // The dialog is created once and shown again on later calls.
            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(NewGongNengJieShao_Activity.this, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", WorkID);
            // getVersion falls back to a placeholder text when the package lookup fails, so the
            // request always carries a version value.
            jsonObject.put("version", getVersion());
            newGNJS_Model.post_Request(jsonObject.toString(), this);
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    /**
     * Desc : 获取当前版本
     */
    public String getVersion() {
        String versionName;
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "暂无版本信息";
        }
        return versionName;
    }

    @Override
    public void click(View v) {
        // The position comes from the tag that NewGNJSAdapter.getView sets on each row.
        int position = (Integer) v.getTag();
        if (v.getId() == R.id.rl_new_gnjs_all) {
            Intent intent = new Intent(this, NewGongNengJieShaoDetalis_Activity.class);
            intent.putExtra("webUrl", resultValueBeanbeanList.get(position).getLinkUrl());
            startActivity(intent);
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Gson gson = new Gson();
        GNJS_Bean gnjs_bean = gson.fromJson(object.toString(), new TypeToken<GNJS_Bean>() {
        }.getType());
        // On success the nested resultValue list is appended; otherwise the server's hint text is
        // shown and the list is left as it was.
        if (gnjs_bean.isSuccessful()) {
            resultValueBeanbeanList.addAll(gnjs_bean.getResultValue().getResultValue());
            newGNJSAdapter.notifyDataSetChanged();
        } else {
            DialogUIUtils.showToastCenterLong(gnjs_bean.getResultHint());
        }
    }

    @Override
    public void onError(String ErrMsg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with the model object created in getNetData.
        OkHttpUtils.getInstance().cancelTag(newGNJS_Model);
    }
}
