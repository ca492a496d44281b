/*
 * Android screen for entering a new business record and sending it to a server. findView and
 * initActionBar wire up the inputs: a type picker over three fixed labels, a customer chooser
 * activity whose result arrives in onActivityResult, a city dialog, and a filter on the name
 * field. The save button checks the fields, fills an SJbo, wraps it in a ParameterObject and then
 * a UnifiedEntranceBo, passes it through EncryptUtil.mix and sends it as a GET query string.
 * NewHttpsCallBack decodes the reply and either closes the screen with a broadcast or leaves it
 * open for another try. Customer codes, city code and the progress dialog are shared fields that
 * the listeners write and the save handler reads.
 */
package nari.app.shangjiguanli.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

import nari.app.shangjiguanli.R;
import nari.app.shangjiguanli.bean.SJbo;
import nari.app.shangjiguanli.dialog.BusinessListDialog;
import nari.app.shangjiguanli.util.CityUtil;
import nari.app.shangjiguanli.util.DateForMat;
import nari.app.shangjiguanli.util.EncryptUtil;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.Service_result;
import nari.app.shangjiguanli.util.TokenUtil;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.UserInfoUtil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewBusinessActivity extends Activity {
    private EditText etName;
    private EditText etMoney;
    private String etNameStr;
    private String etMoneyStr;
    private TextView tvType;
    private TextView tvCustom;
    private RelativeLayout Laytitle;
    private LinearLayout layBack;
    private TextView tvTitle;
    private TextView tvRight;
    private BusinessListDialog dialog;

    /**
     * Holds the three type labels offered by the type picker; findView clears it before adding
     * them, so the list never holds duplicates.
     */
    private ArrayList<String> list = new ArrayList<>();
    private String tvTypeStr;
    private RelativeLayout layType;
    private RelativeLayout layCustomname;
    private RelativeLayout layCity;
    private TextView tvCity;
    private TextView cityid;

    /**
     * cityName and cityCode change only when the city dialog closes with both the name and the id
     * views non-empty.
     */
    String cityName = "";
    public String cityCode = "";
    /**
     * One SJbo instance is reused, so each save attempt overwrites every field the save handler
     * sets on it.
     */
    private SJbo sjbo = new SJbo();
    private String kehuName = "";
    /**
     * HYCode and kehuCode come either from the launching intent or from the customer chooser
     * result, and are copied into the SJbo at save time.
     */
    private String HYCode = "";
    private String kehuCode = "";
    /**
     * Stays empty until a save maps a known type label to a code; if the label matches none of the
     * three, the previous code is kept.
     */
    private String sjlxCode = "";
    private Service_result re;
    private Gson gson = new Gson();
    /**
     * Tags every request this screen sends, so that onDestroy can cancel them as a group.
     */
    private String TAG = "NewBusinessActivity";
    private ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this call comes
        // first.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_business_activity);
        initActionBar();
        findView();

        tvTypeStr = tvType.getText().toString();
        etNameStr = etName.getText().toString().trim();
        etMoneyStr = etMoney.getText().toString().trim();
        String flag=getIntent().getStringExtra("flag");       //判断调用来源，SJGLMainActivity不传值  NewCustomActivity传客户名称
        // For any flag other than the two checked names, nothing is prefilled and the customer has
        // to be picked by hand.
        if(!flag.equals("SJGLMainActivity")){
            if(flag.equals("NewCustomActivity")){
                tvCustom.setText(getIntent().getStringExtra("kh_name"));
                kehuCode=getIntent().getStringExtra("kh_obj_id");
                kehuName=getIntent().getStringExtra("kh_name");
                HYCode=getIntent().getStringExtra("hyid");
            }
        }
    }

    private void findView() {
        etName = (EditText)findViewById( R.id.business_name);
        etMoney = (EditText) findViewById( R.id.value_new_xmje);
        tvType = (TextView) findViewById( R.id.value_new_business_type);
        tvCustom = (TextView) findViewById( R.id.new_business_custom_name);
        layType = (RelativeLayout) findViewById( R.id.new_business_3);
        layCustomname = (RelativeLayout) findViewById( R.id.new_business_2);
        layCity= (RelativeLayout) findViewById( R.id.new_business_5);
        tvCity = (TextView) findViewById( R.id.value_business_szcc);
        cityid=(TextView) findViewById( R.id.xzsj_city_id);

        list.clear();
        list.add("集招类");
        list.add("竞争性");
        list.add("直接签单");

        layType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog receives tvType and the three labels; the save handler later reads
                // the chosen type back from tvType, not from this dialog.
                dialog = new BusinessListDialog(
                        NewBusinessActivity.this, tvType, "商机类型",list);
            }
        });

        layCustomname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intkehu = new Intent();
                intkehu.setClass(NewBusinessActivity.this, CustomChooseActivity.class);
                intkehu.putExtra("add_qzkh",true);
                // Request code 0; onActivityResult does not check it and accepts any RESULT_OK
                // reply.
                startActivityForResult(intkehu, 0);

            }
        });

        etName.addTextChangedListener(new TextWatcher() {
            String tmp = "";
            String digits = "&^<>+'";

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                // Keeps the cursor at the end, including after afterTextChanged shortens the text.
                etName.setSelection(s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                tmp = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Calling setText below fires this watcher again, so tmp becomes the rejected text
                // and the check repeats until the text is valid. For example, pasting "a&b"
                // becomes "a&" and then "a". An empty string matches the pattern and is left
                // alone.
                String str = s.toString();

                // only letters, digits and CJK characters are allowed; drop the last character otherwise
                if (!str.equals(tmp)) {
                    if (!s.toString().matches("^([A-Za-z0-9]|[\u4E00-\u9FA5])*$")) {

                        if (str.length() > 1) {
                            etName.setText(str.subSequence(0, str.length() - 1));
                        } else {
                            etName.setText("");
                        }
                    }
                }
            }
        });

        layCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Both views are cleared before the dialog opens, so a closed dialog with no
                // choice leaves them empty, and save then stops at the city check.
                cityid.setText("");
                tvCity.setText("");
                AlertDialog city_alg = CityUtil.INSTANCE.getChoiceCity(NewBusinessActivity.this, tvCity, cityid);
                city_alg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!TextUtils.isEmpty(tvCity.getText().toString().trim()) && !TextUtils.isEmpty(cityid.getText().toString().trim())) {
                            cityName = tvCity.getText().toString().trim();
                            cityCode = cityid.getText().toString().trim();
                        }
                    }
                });
            }
        });
    }

    private void initActionBar() {
        Laytitle=(RelativeLayout) findViewById(R.id.sjgl_title_layout);
        tvTitle=(TextView) Laytitle.findViewById(R.id.actionbar_sjgl_title_tv);
        tvRight=(TextView) Laytitle.findViewById(R.id.actionbar_sjgl_right_tv);

        tvTitle.setText("新增商机");
        tvRight.setText("保存");

        layBack=(LinearLayout) Laytitle.findViewById(R.id.layBack);
        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Checks run in a fixed order: name, customer, type, amount, city. Only the first
                // empty field is reported, and nothing is sent.
                if(TextUtils.isEmpty(etName.getText().toString())){
                    Toast.makeText(getApplicationContext(), "商机名称不能为空！", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(tvCustom.getText().toString())){
                    Toast.makeText(getApplicationContext(), "客户不能为空！", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(tvType.getText().toString())){
                    Toast.makeText(getApplicationContext(), "商机类型不能为空！", Toast.LENGTH_SHORT).show();
                }else if(TextUtils.isEmpty(etMoney.getText().toString().trim())){
                    Toast.makeText(getApplicationContext(), "项目金额不能为空！", Toast.LENGTH_SHORT).show();
                }else if (TextUtils.isEmpty(tvCity.getText().toString().trim())){
                    Toast.makeText(getApplicationContext(), "项目所在城市不能为空！", Toast.LENGTH_SHORT).show();
                }else{
                    mProgressDialog = new ProgressDialog(NewBusinessActivity.this);
                    mProgressDialog.setMessage("正在提交...");
                    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mProgressDialog.show();
                    tvTypeStr = tvType.getText().toString();
                    etNameStr = etName.getText().toString().trim();
                    etMoneyStr = etMoney.getText().toString().trim();
                    // Maps the display label to the code sent to the server. These labels must
                    // match the ones added to list in findView.
                    if(tvTypeStr.equals("竞争性")){
                              sjlxCode="300101";
                    }
                    if(tvTypeStr.equals("集招类")){
                               sjlxCode="300102";
                     }
                   if(tvTypeStr.equals("直接签单")){
                              sjlxCode="300103";
                    }
                    sjbo.setSjmc(etNameStr);
                    sjbo.setKh(kehuCode);
                    sjbo.setSjlx(sjlxCode);
                    try {
                        // Inputs such as "12.5" parse; text that Double.valueOf rejects closes the
                        // spinner and stops the save, so no request goes out.
                        sjbo.setXmgs(Double.valueOf(etMoneyStr));
                    } catch (NumberFormatException e) {
                        dismissProgress();
                        Toast.makeText(getApplicationContext(), "项目金额格式不正确！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Sends cityCode, not the text shown in tvCity.
                    sjbo.setSzcs(cityCode);
                    sjbo.setKhhy(HYCode);
                    sjbo.setCjz(UserInfoUtil.getJobid(NewBusinessActivity.this));
                    sjbo.setCjsj(DateForMat.dateToString("yyyy-MM-dd HH:mm", new Date()));

                    ParameterObject pamet=new ParameterObject();
                    pamet.setName("businessInfo");
                    pamet.setType("object");
                    // The record is serialized to JSON and nested as a string inside the
                    // parameter, which is then serialized again inside the envelope below.
                    pamet.setVaule(new Gson().toJson(sjbo));

                    UnifiedEntranceBo ub1 = new UnifiedEntranceBo();
                    ub1.setCode("00602");  //新增商机用00602
                    ub1.setRequesttype("post");
                    ub1.setItemJson(new Gson().toJson(pamet));
                    ub1.setToken(TokenUtil.getTokenValue(NewBusinessActivity.this));
                    // EncryptUtil.mix is applied to the whole envelope; the reply is undone with
                    // EncryptUtil.backMix in the callback.
                    String json = EncryptUtil.mix(new Gson().toJson(ub1));
                    try {
                        // URL-encoding is needed because the mixed text travels as the jsonStr
                        // query parameter. UTF-8 is a charset every Java platform must support, so
                        // the catch is not expected to run.
                        String json1 = "jsonStr=" + URLEncoder.encode(json, "UTF-8");
                         // The host value ends with a colon, as its default does, so simple
                         // concatenation of host and port gives host:port.
                         String host = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:");
                        String port = PreferenceUtil.getSharedPreference("PORT", "8081");
                        String url =host+port+ HttpAPI.APP_BUSINESS_OTHER + "?" + json1;
                        OkHttpUtils.get(url).tag(TAG).execute(new NewHttpsCallBack());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Fills the customer fields from the chooser reply extras name, objId and hyId. A
        // cancelled chooser leaves the earlier choice in place.
        if(resultCode == Activity.RESULT_OK){

            tvCustom.setText(data.getStringExtra("name"));
            kehuName=data.getStringExtra("name");
            kehuCode=data.getStringExtra("objId");
            HYCode=data.getStringExtra("hyId");
        }
    }
    /**
     * Hides the spinner but keeps the screen open so the user can correct the input and save
     * again.
     */
    private void dismissProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Success path: besides hiding the spinner, it broadcasts the action string and closes the
     * screen. It does both only while a spinner is showing, which makes repeat calls do nothing.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
            sendBroadcast(new Intent("NewBusinessActivity-->SJGLMainActivity"));
            finish();
        }
    }

    /**
     * Runs the reply handling on the result of the save request and always ends by hiding the
     * spinner, through one of the two helpers.
     */
    class NewHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Network or HTTP failure: the spinner is hidden and a generic failure toast is shown.
            super.onError(isFromCache, call, response, e);
            dismissProgress();
            Toast.makeText(NewBusinessActivity.this, "新增商机失败", Toast.LENGTH_SHORT).show();
        }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                // An empty decoded reply counts as failure; otherwise it is parsed into
                // Service_result and routed by its return code.
                if (!TextUtils.isEmpty(EncryptUtil.backMix(t))) {
                    Log.i("新增商机", EncryptUtil.backMix(t));
                    re = gson.fromJson(EncryptUtil.backMix(t), Service_result.class);
                    // "1000" finishes the screen, "1010" shows the server message with a failure
                    // prefix, "1004" only hides the spinner, and any other code shows the message
                    // alone; concatenating "" turns a null message into the text "null".
                    if (re.getReturncode().equals("1000")) {
                        Toast.makeText(getApplicationContext(), "新增成功", Toast.LENGTH_SHORT).show();
                        closeProgress();
                    } else {
                        if (re.getReturncode().equals("1010")) {
                            dismissProgress();
                            Toast.makeText(getApplicationContext(), "新增商机失败！"+re.getMessage(), Toast.LENGTH_SHORT).show();
                        }else if(re.getReturncode().equalsIgnoreCase("1004")){
                            dismissProgress();
                        } else {
                            Toast.makeText(getApplicationContext(), re.getMessage() + "", Toast.LENGTH_SHORT).show();
                            dismissProgress();
                        }
                    }
                } else {
                    dismissProgress();
                    Toast.makeText(NewBusinessActivity.this, "新增商机失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests tagged with TAG that are still pending when the screen is
        // destroyed.
        OkHttpUtils.getInstance().cancelTag(TAG);
    }
}
