/*
 * Screen for submitting one tracking feedback entry for the lead whose id arrives as the xsId
 * intent extra. On start it requests the feedback type list from the server into
 * feedBackTypeBeanList. Tapping the type field opens a picker over that list, or reloads the list
 * when it is empty. When the confirmed type is 项目落地情况, the screen shows repeatable product rows
 * (name and amount), which are validated and sent with the request. Submission wraps a parameter
 * array with a code and token, mixes it through EncryptUtil and posts it; a successful reply
 * broadcasts FEEDBACK_SUC and closes the screen.
 */
package com.evmeren.marketleads.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.marketleads.R;
import com.evmeren.marketleads.bean.BidproductBean;
import com.evmeren.marketleads.bean.FeedBackTypeBean;
import nari.app.shangjiguanli.util.ParameterObject;
import com.evmeren.marketleads.bean.SellerMangeBean;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.Service_result;
import nari.app.shangjiguanli.util.TokenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.BaseApplication;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.view.PickerView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class UploadFeedBackActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleTv, nameTv, typeTv, submitTv;
    private View backView;
    private ImageView rightIv;
    private EditText contentEt;
    private LinearLayout productsLayout;
    private MyDialog currentOpeDialog;
    /**
     * Picker's pending choice as {text, code}; overwritten when the dialog opens and on each
     * scroll, and copied to selectedFactory only on confirm.
     */
    private String[] tempSelectedFactory = {"", ""};
    /**
     * Last confirmed choice; index 0 is shown in the type field and index 1 is stored as its tag.
     */
    private String[] selectedFactory = new String[2];
    /**
     * Product rows read from productsLayout just before upload and sent as bidProdString.
     */
    private List<BidproductBean> bidProBeanList = new ArrayList<>();
    private String xsId;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_uploadfeedback);
        // Lead id sent as XSId; null if the extra is absent.
        xsId = getIntent().getStringExtra("xsId");
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("跟踪信息反馈");
        backView = findViewById(R.id.back_layout);
        rightIv = (ImageView) findViewById(R.id.iv_menu_search);
        nameTv = (TextView) findViewById(R.id.track_info_tv_fkr);
        typeTv = (TextView) findViewById(R.id.track_info_tv_lx);
        submitTv = (TextView) findViewById(R.id.submit_tv);
        contentEt = (EditText) findViewById(R.id.track_info_tv_xsjj);
        productsLayout = (LinearLayout) findViewById(R.id.products_layout);
        rightIv.setVisibility(View.INVISIBLE);
        nameTv.setText(userName);
        // Listeners are attached before the type request starts; this first request shows no
        // progress dialog.
        listener();
        getFeedtype(true);
        // One product row is added at start whatever the type; setDialogSelected removes it when a
        // different type is confirmed.
        initProduct();
    }

    /**
     * Inflates one product row and appends it to productsLayout; each row's own add and delete
     * buttons act on the shared layout, so rows can be added or removed from any row.
     */
    private void initProduct() {
        final View view = LayoutInflater.from(this).inflate(R.layout.layout1_upload_track, null);
        TextView addTv, delTv;
        addTv = (TextView) view.findViewById(R.id.add_tv);
        delTv = (TextView) view.findViewById(R.id.del_tv);
        EditText productMoneyTv = (EditText) view.findViewById(R.id.track_info_tv_zbje);
        productMoneyTv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Limits the amount to two decimal places; returning null accepts the typed text
        // unchanged, returning an empty string drops it.
        productMoneyTv.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s = null;
                // Typing '.' into an empty field is replaced with '0.'.
                if (source.equals(".") && dest.toString().length() == 0) {
                    s = "0.";
                    return s;
                }
                // Once a dot exists, a substring from the dot of length 3 means two decimals are
                // already present, so inserts at or after the dot are rejected; in 12.34 the dot
                // is at 2 and '.34' has length 3, so typing at position 5 is dropped while typing
                // at position 0 still works.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int length = dest.toString().substring(index).length();
                    if (dstart >= index && length == 3) {
                        return "";
                    }
                }
                return s;
            }
        }});
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new row goes to the end of the layout, not directly after this row.
                initProduct();
            }
        });
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one row always remains.
                if (productsLayout.getChildCount() > 1) {
                    productsLayout.removeView(view);
                }
            }
        });
        productsLayout.addView(view);
    }

    private void listener() {
        typeTv.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    /**
     * The caller has already validated the input; the progress dialog opened here is closed by
     * FeedBackCallBack.
     */
    private void uploadFeedBack() {
        showProgressDiaLog("正在提交数据...");
        // Product rows are re-read only for this type; for other types bidProBeanList is sent as
        // it stands.
        if (typeTv.getText().toString().equals("项目落地情况")) {
            getProductValues();
        }
        JSONArray array = new JSONArray();
        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("username");
        // The inherited WorkID is sent under the name username.
        po1.setVaule(WorkID);
        array.add(po1);
        ParameterObject po2 = new ParameterObject();
        po2.setType("string");
        po2.setName("XSId");
        po2.setVaule(xsId);
        array.add(po2);
        ParameterObject po3 = new ParameterObject();
        po3.setType("string");
        po3.setName("traceType");
        po3.setVaule(typeTv.getText().toString());
        array.add(po3);
        ParameterObject po4 = new ParameterObject();
        po4.setType("string");
        po4.setName("traceContent");
        po4.setVaule(contentEt.getText().toString());
        array.add(po4);
        Gson gson = new Gson();
        ParameterObject po5 = new ParameterObject();
        po5.setType("string");
        po5.setName("bidProdString");
        // Gson turns the list into a JSON array string, which is nested as a plain string value
        // inside the parameter array.
        po5.setVaule(gson.toJson(bidProBeanList));
        array.add(po5);
        UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
        ub1.setCode("00816");
        ub1.setRequesttype("post");
        ub1.setItemJson(new Gson().toJson(array));
        ub1.setToken(TokenUtil.getTokenValue(this));
        // Log only the parameters, not the request carrying the token
        Log.i("获得发现列表数据参数", new Gson().toJson(array));
        // The whole envelope, token included, goes through EncryptUtil.mix; the mixed text travels
        // in the URL query, while the JSON body carries the same envelope unmixed.
        String json1 = EncryptUtil.mix(new Gson().toJson(ub1));
        JSONObject object = new JSONObject();
        try {
            object.put("jsonStr", new Gson().toJson(ub1).toString());
            object.put("lybs", "1");
            // URL-encoding is needed because the mixed text sits in a query string; UTF-8 is a
            // charset every Java runtime must support.
            String param = "jsonStr=" + URLEncoder.encode(json1, "UTF-8") + "&lybs=1";
            // The base address is built from the IP and PORT preferences, falling back to defaults
            // when they are unset.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.APP_BUSINESS_OTHER+"?" + param)
                    .postJson(object.toJSONString())
                    .execute(new FeedBackCallBack());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses any open picker first, so only one picker dialog exists at a time.
     */
    private void showChooseView(final TextView contentTv, List<String> items, List<String> ids) {
        if (currentOpeDialog != null) {
            currentOpeDialog.dismiss();
        }
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_choose_base, null);
        currentOpeDialog = new MyDialog(this, 0, 0, viewDialog, R.style.dialog);
        PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview_base);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
        final TextView title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        title.setText("");
        // Preselects the middle entry: 5 items give index 2, and 4 items also give index 2. items
        // must be non-empty, and onClick opens the picker only when the type list has entries.
        int mCurrentSelected = items.size() / 2;
        initDialogSelected(title, items.get(mCurrentSelected), ids.get(mCurrentSelected));
        pv_1.setData(items, ids);
        // Only the two-argument callback records the choice; the one-argument form does nothing.
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
            }

            @Override
            public void onSelect(String text, String num) {
                initDialogSelected(title, text, num);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commits the choice unless the double-click check reports a repeat; the dialog
                // closes either way.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    setDialogSelected(contentTv);
                }
                currentOpeDialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentOpeDialog.dismiss();
            }
        });

        currentOpeDialog.show();
    }

    /**
     * Sets the dialog title and records the pending choice; called once when the dialog opens and
     * again on each picker selection.
     */
    private void initDialogSelected(TextView tvTitle, String mCurrentSelected, String mCurrentSelectedId) {
        tvTitle.setText("请选择反馈类型");
        tempSelectedFactory[0] = mCurrentSelected;
        tempSelectedFactory[1] = mCurrentSelectedId;
    }

    private void setDialogSelected(TextView contentTv) {
        // An empty pending text leaves the field and the product rows unchanged.
        if (!StringUtil.empty(tempSelectedFactory[0])) {
            selectedFactory[0] = tempSelectedFactory[0];
            selectedFactory[1] = tempSelectedFactory[1];
            contentTv.setText(selectedFactory[0]);
            contentTv.setTag(selectedFactory[1]);
            // Switching to this type adds a row only if none exist, so rows already present are
            // kept; any other type removes all rows.
            if (contentTv.getText().toString().equals("项目落地情况")) {
                if (productsLayout.getChildCount() == 0) initProduct();
            } else {
                productsLayout.removeAllViews();
                productsLayout.invalidate();
            }
        }
    }

    private List<FeedBackTypeBean> feedBackTypeBeanList = new ArrayList<>();

    /**
     * Builds parallel name and code lists, so index i in both refers to the same type.
     */
    private void chooseFeedBackType(TextView seltype) {
        List<String> items = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < feedBackTypeBeanList.size(); i++) {
            items.add(feedBackTypeBeanList.get(i).getDmmc());
            ids.add(feedBackTypeBeanList.get(i).getDmbm());
        }
        showChooseView(seltype, items, ids);
    }

    /**
     * Rebuilds the list from scratch, one bean per row in layout order; amounts are kept as the
     * typed text.
     */
    private void getProductValues() {
        bidProBeanList.clear();
        int productCount = productsLayout.getChildCount();
        for (int i = 0; i < productCount; i++) {
            View view = productsLayout.getChildAt(i);
            EditText productNameTv = (EditText) view.findViewById(R.id.track_info_tv_zbcp);
            EditText productMoneyTv = (EditText) view.findViewById(R.id.track_info_tv_zbje);
            BidproductBean bidProBean = new BidproductBean();
            bidProBean.setBidProduct(productNameTv.getText().toString());
            bidProBean.setBidAmount(productMoneyTv.getText().toString());
            bidProBeanList.add(bidProBean);
        }
    }

    /**
     * Returns true only when every row has a name and an amount that are non-blank after trimming;
     * with no rows it returns true.
     */
    private boolean isProductValueEmpty() {
        boolean falg = true;
        int productCount = productsLayout.getChildCount();
        for (int i = 0; i < productCount; i++) {
            View view = productsLayout.getChildAt(i);
            EditText productNameTv = (EditText) view.findViewById(R.id.track_info_tv_zbcp);
            EditText productMoneyTv = (EditText) view.findViewById(R.id.track_info_tv_zbje);
            if (TextUtils.isEmpty(productNameTv.getText().toString().trim()) || TextUtils.isEmpty(productMoneyTv.getText().toString().trim())) {
                falg = false;
                break;
            }
        }
        return falg;
    }

    /**
     * Clicks are matched by view identity against the three registered views.
     */
    @Override
    public void onClick(View v) {
        if (v == typeTv) {
            // With no types loaded yet, a tap reloads them behind a progress dialog instead of
            // opening the picker; the picker opens on a later tap.
            if (feedBackTypeBeanList == null || feedBackTypeBeanList.isEmpty()) {
                getFeedtype(false);
            } else {
                chooseFeedBackType(typeTv);
            }
        } else if (v == submitTv) {
            String type = typeTv.getText().toString();
            String content = contentEt.getText().toString();
            if (TextUtils.isEmpty(type)) {
                Toast.makeText(this, "类型不能为空", 1500).show();
                return;
            }
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(this, "反馈内容不能为空", 1500).show();
                return;
            }
            // For this type every product row must be filled before upload.
            if (type.equals("项目落地情况") && !isProductValueEmpty()) {
                Toast.makeText(this, "中标产品和金额不能为空", 1500).show();
                return;
            }
            uploadFeedBack();
        } else if (v == backView) {
            finish();
        }
    }

    private ProgressDialog mProgressDialog;

    /**
     * Creates a new dialog on each call and keeps only the latest one in mProgressDialog.
     */
    private void showProgressDiaLog(String msg) {
        // 创建ProgressDialog对象
        mProgressDialog = new ProgressDialog(this);

        // 设置进度条风格，风格为圆形，旋转的
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置ProgressDialog 提示信息
        mProgressDialog.setMessage(msg);

        // 让ProgressDialog显示
        mProgressDialog.show();
    }

    /**
     * Nulling the field makes a second call do nothing.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * isFirst true skips the progress dialog for the load started in init; false shows it for a
     * reload the user triggers. Both replies go to FeedBackTypeCallBack.
     */
    private void getFeedtype(boolean isFirst) {
        if (!isFirst) {
            showProgressDiaLog("正在提交数据...");
        }
        JSONArray array = new JSONArray();
        ParameterObject po1 = new ParameterObject();
        po1.setType("string");
        po1.setName("lbbm");
        po1.setVaule("14");
        array.add(po1);
        UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
        ub1.setCode("00105");
        ub1.setRequesttype("get");
        ub1.setItemJson(new Gson().toJson(array));
        ub1.setToken(TokenUtil.getTokenValue(this));
        // Log only the parameters, not the request carrying the token
        Log.i("获得发现列表数据参数", new Gson().toJson(array));
        String json1 = EncryptUtil.mix(new Gson().toJson(ub1));
        try {
            String json = "jsonStr=" + URLEncoder.encode(json1, "UTF-8");
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.APP_BUSINESS_OTHER+"?" + json)
                    .execute(new FeedBackTypeCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the type list reply: closes progress, reports codes other than 1000, and on 1000
     * replaces feedBackTypeBeanList.
     */
    class FeedBackTypeCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            // backMix reverses the mixing; a null result skips all handling. The decoded text is
            // parsed again for each read.
            if (EncryptUtil.backMix(t) != null) {
                nari.com.baselibrary.utils.Log.e("提交信息反馈数据", EncryptUtil.backMix(t));
                try {
                    // Any returncode other than 1000 shows a toast with the server message
                    // appended.
                    if (!(new org.json.JSONObject(EncryptUtil.backMix(t)).getString("returncode")).equals("1000")) {
                        if ((new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message") != null)) {
                            Toast.makeText(BaseApplication.mContext, "获取反馈类型失败" + (new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message")), 1500).show();
                        } else {
                            Toast.makeText(BaseApplication.mContext, "获取反馈类型失败", 1500).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    Gson gson = new Gson();
                    Service_result re1 = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
                    if ((re1.getReturncode()).equals("1000")) {
                        nari.com.baselibrary.utils.Log.i("获取反馈类型成功", new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"));
                        // The message field holds the type list as a JSON string, parsed through a
                        // TypeToken into FeedBackTypeBean entries; on a parse failure the
                        // exception is only printed and the old list stays.
                        feedBackTypeBeanList = gson.fromJson(new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"), new TypeToken<ArrayList<FeedBackTypeBean>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the submit reply with the same decode and returncode checks as the type reply.
     */
    class FeedBackCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            if(EncryptUtil.backMix(t)!=null){
                nari.com.baselibrary.utils.Log.e("提交信息反馈数据", EncryptUtil.backMix(t));
                try {
                    if(!(new org.json.JSONObject(EncryptUtil.backMix(t)).getString("returncode")).equals("1000")){
                        if((new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message")!=null)){
                            Toast.makeText(BaseApplication.mContext, "提交信息反馈数据失败"+(new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message")), 1500).show();
                        }else {
                            Toast.makeText(BaseApplication.mContext, "提交信息反馈数据失败", 1500).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try{
                    Gson gson=new Gson();
                    Service_result re1=gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
                    // On code 1000 the message is parsed as a SellerMangeBean and its description
                    // is shown; the screen sends the FEEDBACK_SUC broadcast and closes only when
                    // that text contains 成功.
                    if((re1.getReturncode()).equals("1000")){
                        nari.com.baselibrary.utils.Log.i("提交信息反馈数据",new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"));
                        SellerMangeBean sellerMangeBean=gson
                                .fromJson(new org.json.JSONObject(EncryptUtil.backMix(t)).getString("message"),SellerMangeBean.class);
                        android.widget.Toast.makeText(UploadFeedBackActivity.this,sellerMangeBean.getIntergrationDescribe(),android.widget.Toast.LENGTH_SHORT).show();
                        if(sellerMangeBean.getIntergrationDescribe().contains("成功")){
                            sendBroadcast(new Intent("FEEDBACK_SUC"));
                            finish();
                        }
                    }
                }catch (Exception e){
                }
            }
        }
    }
}
