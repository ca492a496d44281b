/*
 * A screen for creating a new activity record, or for showing and editing an existing one, which
 * then sends the record to the server. onCreate reads the "add" and "detail" extras and chooses
 * one of three forms: an empty one, an editable one filled from the "actbo" JSON extra, or a
 * read-only one. The row click handlers fill main_type, sub_type, cityCode and cityName through
 * list, city and date pickers. saveAddActivvityInfo validates the form, copies it into actBo and
 * calls saveCommit, which encodes and sends the request. SaveHttpsCallBack reads the reply, and
 * closeProgress broadcasts and closes the screen. A location client runs from onCreate to
 * onDestroy and pushes each address string through handler into etAddress.
 */
package nari.app.huodongguanlis.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.util.LogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.bean.ActBo;
import nari.app.huodongguanlis.bean.CrmBMbo;
import nari.app.shangjiguanli.util.ParameterObject;
import nari.app.shangjiguanli.util.UnifiedEntranceBo;
import nari.app.shangjiguanli.util.UserResult;
import nari.app.shangjiguanli.util.CityUtil;
import nari.app.huodongguanlis.util.DBUtil;
import nari.app.huodongguanlis.util.DateForMat;
import nari.app.huodongguanlis.util.EncryptUtil;
import nari.app.huodongguanlis.util.TokenUtil;
import nari.app.huodongguanlis.util.UUIDHelper;
import nari.app.huodongguanlis.util.UserInfoUtil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Implements the time picker callback, so onPicked receives the dates chosen through
 * showTimePickerDialog.
 */
public class HDGLNewActivity extends Activity implements PickTimeDialog.OnTimePickedListener {

    /**
     * True when creating a record (the "add" extra defaults to true) and false when opening an
     * existing one. Save gives actBo a fresh objId only when this is true.
     */
    private boolean bEdit;
    private RelativeLayout Laytitle;
    private TextView tvTitle, tvRight;
    private LinearLayout layBack;
    private RelativeLayout layQuery, layTime, layActivity, layType, layAddress;
    private TextView tvActivity, tvType, tvAddress, etAddress;
    private EditText edit_desc;
    /**
     * The picker most recently built by showTimePickerDialog; onPicked dismisses it.
     */
    private PickTimeDialog builder;
    private TextView edit_start_date, edit_end_date, cityid;
    /**
     * The main type name captured when the main type dialog opens. If a different name is then
     * picked, the subtype is cleared.
     */
    private String tempbefore;
    private int what;
    private RelativeLayout timeLay, cityLay;
    ProgressDialog mProgressDialog;//提示框控件
    private String time, type, subType, location;
    private LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    private HDGLtypeDialog typeDialog;//弹出框

    ArrayList<CrmBMbo> main_actList = new ArrayList<>();//活动大类
    /**
     * Reloaded from the database on each click of the subtype row, keyed by the chosen main type's
     * code.
     */
    ArrayList<CrmBMbo> sub_actList = new ArrayList<>();//子类型列表，根据主类查询
    /**
     * Created in onCreate, then filled either from actBo when editing or by a pick in the type
     * dialog with flag 1.
     */
    CrmBMbo main_type;
    /**
     * Replaced by a new object on each subtype pick, and set to null when the main type changes to
     * a different name.
     */
    CrmBMbo sub_type = new CrmBMbo();
    /**
     * The form data sent on save. When viewing or editing, it is replaced by the parsed "actbo"
     * extra, so fields that save does not set keep their loaded values.
     */
    ActBo actBo = new ActBo();

    /**
     * Code and name from the last city choice that had both parts; save writes them into actBo's
     * hddd fields.
     */
    String cityCode = "";
    String cityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, otherwise Android throws when the window feature
        // is requested.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hdgl_new_activity);
        // Created before the listeners are set, so that dialog picks and save have an object to
        // write into.
        main_type = new CrmBMbo();
        initActionBar();
        findView();
        setListener();
        initData();
        initLocation();
        // A missing extra counts as create mode.
        bEdit = getIntent().getBooleanExtra("add", true);
        //到底是新建活动还是查看活动详情
        if (!bEdit) {
            //查看活动
            boolean detail = getIntent().getBooleanExtra("detail", false);
            if (detail) {
                //查看详情
                layTime.setClickable(false);
                layActivity.setClickable(false);
                layType.setClickable(false);
                layAddress.setClickable(false);
                edit_desc.setKeyListener(null);
            }
            tvTitle.setText("活动详情");
            // The extra holds an ActBo as JSON. Its cjsj (yyyy-MM-dd HH:mm:ss) is cut to its day
            // and compared with today. Any other day gives the read-only form with no save button;
            // the same day gives the editable form.
            actBo = new Gson().fromJson(getIntent().getStringExtra("actbo"), ActBo.class);
            // 判断活动是否被修改，只有每天修改的活动才能被修改，之前的所有活动包括截止、编号、关闭的都无法修改
            if (!DateForMat.dateToString("yyyy-MM-dd", new Date()).equalsIgnoreCase(DateForMat.dateToString("yyyy-MM-dd", (DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", actBo.getCjsj())))))
            {
                //隐藏保存按钮
                tvRight.setVisibility(View.GONE);
                // For main type code "001020", only the stored start and end dates are shown, cut
                // to yyyy-MM-dd, and the city row is hidden. Other types show the city row
                // instead.
                if (actBo.getLx().equalsIgnoreCase("001020"))
                {
                    edit_start_date.setText(DateForMat.dateToString("yyyy-MM-dd", (DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", actBo.getKssj()))));
                    edit_end_date.setText(DateForMat.dateToString("yyyy-MM-dd", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", actBo.getJssj())));
                    timeLay.setVisibility(View.VISIBLE);
                    cityLay.setVisibility(View.GONE);

                    edit_end_date.setEnabled(false);
                    edit_start_date.setEnabled(false);

                }else
                {
                    timeLay.setVisibility(View.GONE);
                    cityLay.setVisibility(View.VISIBLE);
                }

                // In the read-only branch the fields are filled and then disabled. cityCode,
                // cityName, main_type and sub_type stay empty because the save button is hidden.
                tvAddress.setText(actBo.getHddd_name());
                tvAddress.setEnabled(false);

                edit_desc.setText(actBo.getHdnr());
                edit_desc.setFocusable(false);
                edit_desc.setVerticalScrollBarEnabled(true);
                edit_desc.setVerticalFadingEdgeEnabled(true);
                tvType.setText(actBo.getZlx_name());
                tvType.setEnabled(false);
                tvActivity.setText(actBo.getLx_name());
                tvActivity.setEnabled(false);
            } else {
                //判断主类型
                if (actBo.getLx().equalsIgnoreCase("001020"))
                {
                    timeLay.setVisibility(View.VISIBLE);
                    cityLay.setVisibility(View.GONE);
                    edit_end_date.setEnabled(true);
                    edit_start_date.setEnabled(true);
                    edit_start_date.setText(DateForMat.dateToString("yyyy-MM-dd", (DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", actBo.getKssj()))));
                    edit_end_date.setText(DateForMat.dateToString("yyyy-MM-dd", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", actBo.getJssj())));
                }
                else
                {
                    timeLay.setVisibility(View.GONE);
                    cityLay.setVisibility(View.VISIBLE);
                }
                // Unlike the read-only branch, this one copies the stored city, main type and
                // subtype into cityCode, cityName, main_type and sub_type. A save with no new
                // picks then resends the same codes and names.
                tvAddress.setText(actBo.getHddd_name());
                cityCode = actBo.getHddd();
                cityName = actBo.getHddd_name();

                tvAddress.setEnabled(true);
                edit_desc.setText(actBo.getHdnr());
                edit_desc.setEnabled(true);
                tvType.setText(actBo.getZlx_name());
                sub_type.setDmmc(actBo.getZlx_name());
                sub_type.setDmbm(actBo.getZlx());
                tvType.setEnabled(true);
                main_type.setDmmc(actBo.getLx_name());
                main_type.setDmbm(actBo.getLx());
                tvActivity.setText(actBo.getLx_name());
                tvActivity.setEnabled(true);
                tvRight.setVisibility(View.VISIBLE);
            }
            // The date views are disabled on every view and edit path, including the editable one,
            // so an existing record's dates cannot be re-picked here.
            edit_end_date.setEnabled(false);
            edit_start_date.setEnabled(false);
            // detail overrides the same-day rule: the save button is hidden even when the record
            // would otherwise be editable.
            if(detail) {
                tvRight.setClickable(false);
                tvRight.setVisibility(View.INVISIBLE);
            }
        } else {
            //新建活动
            tvTitle.setText("新建活动");
            // New records start with the city row shown; the date row appears only after main type
            // "001020" is picked.
            timeLay.setVisibility(View.GONE);
            cityLay.setVisibility(View.VISIBLE);
        }
        //默认提示文本
        changeDefault();

    }
    //得到活动基本信息
    private void initData()
    {
        // Main types are loaded with the key "001". Subtypes are later loaded with the chosen main
        // type's code as the same kind of key, so the lists nest by code. The helper is closed
        // right after each read.
        DBUtil db = new DBUtil(getApplicationContext());
        main_actList = db.getBmListByLbbm("001");
        db.close();
    }
    @SuppressLint("CutPasteId")
    private void findView() {

        // 新建活动布局
        layTime = (RelativeLayout) findViewById(R.id.new_business_0);
        layActivity = (RelativeLayout) findViewById(R.id.new_business_1);
        layType = (RelativeLayout) findViewById(R.id.new_business_2);
        layAddress = (RelativeLayout) findViewById(R.id.new_business_3);

        tvActivity = (TextView) findViewById(R.id.business_name);
        tvType = (TextView) findViewById(R.id.new_activity_type);
        tvAddress = (TextView)findViewById(R.id.hdgl_tv_address);
        etAddress=(TextView)findViewById(R.id.hdgl_et_address);

        edit_desc = (EditText) findViewById(R.id.editText_act_desc);
        edit_start_date = (TextView) findViewById(R.id.tv_createtime_start);
        edit_end_date = (TextView) findViewById(R.id.tv_createtime_end);
        cityid= (TextView) findViewById(R.id.xzsj_city_id);
        timeLay = (RelativeLayout) findViewById(R.id.new_business_0);
        cityLay = (RelativeLayout) findViewById(R.id.new_business_3);

        //EditText进行输入过滤
        edit_desc.addTextChangedListener(new TextWatcher() {
            // Holds the text as it was before the current change, set in beforeTextChanged. This
            // lets the watcher tell its own setText apart from a real edit.
            String tmp = "";
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                tmp = s.toString();
            }
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                String exp = "[。；，：“”（）、？《》 ！.‘’……]";
                // Only the final character is checked. If it is neither a letter, a digit or a CJK
                // ideograph, nor one of the marks in exp, the text loses its last character. For
                // example, typing "@" after "ab" gives "ab@", which fails both tests and becomes
                // "ab". That setText fires the watcher again, the last character "b" passes, and
                // filtering stops.
                if (!str.equals(tmp) && s.length() > 0) {
                    if (!s.toString().substring(s.length() - 1, s.length()).matches("^([A-Za-z0-9]|[\u4E00-\u9FA5])*$")
                            && !s.toString().substring(s.length() - 1, s.length()).matches(exp)) {
                        if(str.length()>1) {
                            edit_desc.setText(str.subSequence(0, str.length() - 1));
                        }else {
                            edit_desc.setText("");
                        }
                    }
                }
            }
        });
    }

    private void initLocation() {
        mLocationClient = new LocationClient(HDGLNewActivity.this.getApplicationContext());     //声明LocationClient类
        mMyLocationListener = new MyLocationListener();
        // The options ask for high accuracy, gcj02 coordinates, a fix about every 500 ms with
        // address text, and GPS turned on. The repeated fixes keep refreshing etAddress until
        // onDestroy stops the client.
        LocationClientOption option = new LocationClientOption();
        //高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式
        //坐标格式
        option.setCoorType("gcj02");
        //定位间隔时间
        option.setScanSpan(500);
        //是否需要地址信息，如果需要定位的地址
        option.setIsNeedAddress(true);
        option.setServiceName("com.baidu.location.service");
        //打开GPS
        option.setOpenGps(true);
        //对定位客户端进行设置
        mLocationClient.setLocOption(option);
        //设置定位监听器
        mLocationClient.registerLocationListener(mMyLocationListener);
        //开始定位
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating location requests started in initLocation.
        super.onDestroy();
        //停止定位
        mLocationClient.stop();
    }

    @Override
    public void onPicked(int flag, int pos, String time) {
        // flag is the value passed to showTimePickerDialog: 1 writes the start date view and 2
        // writes the end date view.
        builder.dismiss();
        if (flag == 1) {
            edit_start_date.setText(time);
        } else if (flag == 2) {
            edit_end_date.setText(time);
        }
    }

    // 创建ActionBar
    private void initActionBar() {
        // The title bar views are looked up inside the title layout, not in the whole content
        // view.
        Laytitle = (RelativeLayout) findViewById(R.id.actionbar_title_lay);
        tvTitle = (TextView) Laytitle.findViewById(R.id.actionbar_title_tv);
        tvRight = (TextView) Laytitle.findViewById(R.id.actionbar_right_tv);
        layBack = (LinearLayout) Laytitle.findViewById(R.id.layBack);
        layQuery = (RelativeLayout) Laytitle.findViewById(R.id.action_query_lay);

        // The save action's label; onCreate sets its visibility later, depending on the mode.
        tvRight.setText("保存");
        layBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveAddActivvityInfo();

            }
        });

    }

    //判断“保存”等情况
    protected void saveAddActivvityInfo() {

        // The checks run in order and stop at the first failure. The main type text comes first.
        // The city comes next, skipped for "001020". Last is a trimmed description longer than 150
        // characters.
        if (TextUtils.isEmpty(tvActivity.getText().toString().trim())) {
            Toast.makeText(getApplicationContext(), "活动类型不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tvAddress.getText().toString().trim()) && !main_type.getDmbm().equalsIgnoreCase("001020")) {
            Toast.makeText(getApplicationContext(), "地点不能为空！", Toast.LENGTH_SHORT).show();
        } else if (edit_desc.getText().toString().trim().length() > 150) {
            Toast.makeText(getApplicationContext(), "输入字符串长度不能超过150个汉字字符!", Toast.LENGTH_SHORT).show();
        } else {

            // An empty description is replaced by the hint built in changeDefault, for example
            // "<today>#TypeName#SubName#CityName#".
            if (TextUtils.isEmpty(edit_desc.getText().toString().trim())) {
                actBo.setHdnr(edit_desc.getHint().toString());
            } else {
                actBo.setHdnr(edit_desc.getText().toString());
            }

            // Only new records get a fresh UUID. An edited record keeps the objId parsed from the
            // actbo extra.
            if (bEdit) {
                actBo.setObjId(UUIDHelper.getUUID());

            }
            // City code and name come from the last complete city pick, not from the text shown in
            // tvAddress.
            actBo.setHddd(cityCode);
            actBo.setHddd_name(cityName);
            //判断是否有子类型
            if (!TextUtils.isEmpty(tvType.getText().toString().trim())) {
                // A non-empty subtype text sends sub_type's code and name; otherwise both fields
                // are sent as empty strings.
                actBo.setZlx(sub_type.getDmbm());
                actBo.setZlx_name(sub_type.getDmmc());

            } else
            {
                actBo.setZlx("");
                actBo.setZlx_name("");
            }

            actBo.setLx(main_type.getDmbm());
            actBo.setLx_name(main_type.getDmmc());
            // The creation time is reset to now on every save, including edits. onCreate compares
            // this day with today to decide whether the record may be edited.
            actBo.setCjsj(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss", new Date()));
            actBo.setCjr(UserInfoUtil.getEmpId(this));
            // The default range covers the whole current day, from "<today> 00:00:00" to "<today>
            // 23:59:59".
            String DateStart=DateForMat.dateToString("yyyy-MM-dd", new Date())+" 00:00:00";
            String DateEnd=DateForMat.dateToString("yyyy-MM-dd", new Date())+" 23:59:59";
            actBo.setKssj(DateStart);
            actBo.setJssj(DateEnd);
            // For "001020" the picked dates replace the default range. The start passes through a
            // Date and so becomes that day at 00:00:00, the end gets 23:59:59 appended, and the
            // city fields are blanked.
            if (main_type != null && main_type.getDmbm().equalsIgnoreCase("001020")) {
                if (TextUtils.isEmpty(edit_start_date.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "开始时间不能为空！", Toast.LENGTH_SHORT).show();
                    // Returning here sends no request and leaves actBo holding the fields already
                    // set above; the next save sets them all again.
                    return;
                }
                if (TextUtils.isEmpty(edit_end_date.getText().toString().trim()))
                {
                    Toast.makeText(getApplicationContext(), "结束时间不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                actBo.setKssj(DateForMat.dateToString("yyyy-MM-dd HH:mm:ss", (DateForMat.stringToDate("yyyy-MM-dd", edit_start_date.getText().toString().trim()))));
                String StrDate=DateForMat.dateToString("yyyy-MM-dd", (DateForMat.stringToDate("yyyy-MM-dd", edit_end_date.getText().toString().trim())))+" 23:59:59";
                actBo.setJssj(StrDate);

                actBo.setHddd("");
                actBo.setHddd_name("");
            }
            /**
             * 百度地图的地址-->活动的地址
             * */
            actBo.setCity_name(etAddress.getText().toString());

            actBo.setCity_name(new HDGLMainActivity().addr);
            // The spinner stays up until SaveHttpsCallBack handles the reply. closeProgress uses
            // its presence to decide whether to broadcast and finish.
            mProgressDialog = new ProgressDialog(HDGLNewActivity.this);
            mProgressDialog.setMessage("正在保存...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
            saveCommit(actBo);

        }
    }

    private void saveCommit(ActBo actbo1) {

        // The ActBo is serialised with dates as yyyy-MM-dd HH:mm:ss and wrapped under the name
        // activityInfoBo.
        ParameterObject po = new ParameterObject();
        po.setType("object");
        po.setName("activityInfoBo");
        po.setVaule(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(actbo1));

        // The envelope carries the token, service code "00202" and the wrapped item as a JSON
        // string, so the item is JSON nested inside JSON.
        UnifiedEntranceBo ub = new UnifiedEntranceBo();
        ub.setToken(TokenUtil.getTokenValue(this));
        ub.setCode("00202");
        ub.setRequesttype("post");
        ub.setItemJson(new Gson().toJson(po));

        // The whole envelope goes through EncryptUtil.mix; replies are read back with
        // EncryptUtil.backMix in SaveHttpsCallBack.
        String result = EncryptUtil.mix(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(ub));
        // 只记录请求参数，不记录令牌
        Log.i("新建活动", new Gson().toJson(po));
        try {
            // The mixed text is URL-encoded as UTF-8 and sent as the jsonStr query parameter. Host
            // and port come from saved preferences, with built-in defaults.
            String json1 = "jsonStr=" + URLEncoder.encode(result, "UTF-8");
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + HttpAPI.APP_BUSINESS_OTHER + "?" + json1)
                    .execute(new SaveHttpsCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //点击事件
    private void setListener() {
        // A click on the time row itself does nothing; dates are picked by clicking the start and
        // end text views.
        layTime.setOnClickListener(new View.OnClickListener(){//活动时间
            @Override
            public void onClick(View v) {

            }
        });

        layActivity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Remembered so that the dialog can tell whether the main type really changed.
                tempbefore = tvActivity.getText().toString().trim();
                typeDialog = new HDGLtypeDialog(HDGLNewActivity.this, tvActivity,
                        "活动类型选择", main_actList, 1);
            }
        });

        layType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // main_type is never null once onCreate has run, so the main type text is what
                // decides whether subtypes can be shown.
                if (main_type != null && !TextUtils.isEmpty(tvActivity.getText().toString().trim()))
                {
                    DBUtil db = new DBUtil(getApplicationContext());
                    // Subtypes are queried again on every click, using the current main type code
                    // as the key.
                    sub_actList = db
                            .getBmListByLbbm(main_type.getDmbm());
                    db.close();
                    typeDialog = new HDGLtypeDialog(
                            HDGLNewActivity.this,
                            tvType, "子类型选择",
                            sub_actList, 2);
                } else
                {
                    Toast.makeText(HDGLNewActivity.this, "请先选择活动类信息", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        layAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both views are cleared before the city dialog writes into them, so onDismiss can
                // tell whether a full choice was made.
                cityid.setText("");
                tvAddress.setText("");
                AlertDialog city_alg = CityUtil.INSTANCE.getChoiceCity(
                        HDGLNewActivity.this, tvAddress, cityid);
                city_alg.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Only a choice with both a name and an id updates cityName and cityCode.
                        // Closing without one keeps the previous values, while the shown name
                        // stays blank.
                        if (!TextUtils.isEmpty(tvAddress.getText().toString().trim()) && !TextUtils.isEmpty(cityid.getText().toString().trim()))
                        {
                            cityName = tvAddress.getText().toString().trim();
                            cityCode = cityid.getText().toString().trim();
                        }

                        // Refreshes the hint so that its location part follows the text now shown.
                        changeDefault();
                    }
                });
            }
        });

        edit_start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker flag 1 marks the start date and 2 the end date, which is how onPicked
                // routes the result.
                what = 0;
                showTimePickerDialog(1);
            }
        });

        edit_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                what = 1;
                showTimePickerDialog(2);
            }
        });
    }

    protected void setdesc(boolean isQJ, CrmBMbo mainType, CrmBMbo subType) {

    }

    public void showTimePickerDialog(int flag)
    {
        // Each call builds a new picker tagged with flag and registers this activity as its
        // listener.
        builder = new PickTimeDialog(this, R.style.huodongdialog, flag, 0)
                .buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }

    protected void closeProgress()
    {
        // This acts only while a save's dialog is open: it dismisses the dialog, sends the
        // broadcast for the list screen and finishes. Every reply handled in onResponse ends here;
        // onError does not.
        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
            mProgressDialog = null;
            sendBroadcast(new Intent("HDGLNewActivity-->HDGLMainActivity"));
            finish();
        }
    }
    //以下功能暂未启用
    private String parsSplit2str(String hdnr)
    {
        // Returns the text after the last "#". For example, "d#a#b#c#" splits into d, a, b, c
        // because Java drops trailing empty parts, giving "c". Text with no "#" comes back
        // unchanged, and "#" alone gives "".
        String[] temp = hdnr.split("#");
        String tr = "";
        if (temp.length > 0)
        {
            tr = temp[temp.length - 1];
        }
        return tr;

    }

    private void changeDefault() {
        // Rebuilds the description hint from today's date and the shown type, subtype and
        // location. Each empty part becomes "(null)", and each part is followed by "#". With only
        // a main type chosen, the hint is "<yyyy-MM-dd>#TypeName#(null)#(null)#".
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        time = sdf2.format(calendar.getTime());
        type = tvActivity.getText().toString();
        subType = tvType.getText().toString();
        location = tvAddress.getText().toString();
        if (TextUtils.isEmpty(type))
            type = "(null)";
        if (TextUtils.isEmpty(subType))
            subType = "(null)";
        if (TextUtils.isEmpty(location))
            location = "(null)";

        String defalut = time + "#" + type + "#" + subType + "#" + location + "#";
        edit_desc.setHint(defalut);
    }

    /**
     * 定义自己的类型弹出框
     */

    public class HDGLtypeDialog {
        private Context context;
        private TextView textView;// 要改变的文字
        private AlertDialog ad;
        private TextView title;// 标题
        private MyListAdapter myAdapter;
        private ListView listView;
        private ArrayList<CrmBMbo> sf_List = new ArrayList<>();
        private int flag;

        /**
         * Creating an instance shows the dialog at once, with no separate show call. text becomes
         * the title, and the caller's own list is what gets displayed. flag 1 edits main_type and
         * flag 2 edits sub_type.
         */
        public HDGLtypeDialog(Context context, TextView textView, String text,
                              ArrayList<CrmBMbo> sf_List, // flag=1.表示活动主类，flag=2 表示子类
                              int flag) {
            this.context = context;
            this.textView = textView;
            this.sf_List = sf_List;
            this.flag = flag;

            // The dialog is shown first, and its window content is then replaced with the custom
            // list layout, centred.
            ad = new AlertDialog.Builder(context).create();
            ad.show();
            Window window = ad.getWindow();
            window.setContentView(R.layout.sjgl_add_list_dialog);

            window.setGravity(Gravity.CENTER);
            listView = (ListView) window.findViewById(R.id.list_dialog);
            title = (TextView) window.findViewById(R.id.dialog_title);

            title.setText(text);
            myAdapter = new MyListAdapter();
            listView.setAdapter(myAdapter);
            setHeight();
        }

        /**
         * Sizes the list to its content but never taller than six average rows.
         */
        public void setHeight() {

            int listViewHeight = 0;
            int adaptCount = myAdapter.getCount();
            for (int i = 0; i < adaptCount; i++) {
                // Each row is inflated fresh and measured without constraints to get its natural
                // height.
                View temp = myAdapter.getView(i, null, listView);
                temp.measure(0, 0);
                listViewHeight += temp.getMeasuredHeight();
            }
            // With more than six items, the height is scaled to six average rows. For example, 10
            // rows of 40 px sum to 400, and 400*6/10 = 240, so about six rows show and the rest
            // scroll.
            if (adaptCount > 6) {
                listViewHeight = listViewHeight * 6 / adaptCount;
            }

            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = listViewHeight;
            listView.setLayoutParams(layoutParams);

        }

        public void dismiss() {
            ad.dismiss();
        }

        /**
         * 适配器
         */
        public class MyListAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return sf_List.size();
            }

            @Override
            public Object getItem(int position) {

                return sf_List.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView,
                                ViewGroup parent) {
                ViewHolder viewholder = null;
                if (convertView == null) {

                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.sjgl_add_list_item, null);
                    viewholder = new ViewHolder(convertView);
                    convertView.setTag(viewholder);
                } else
                    viewholder = (ViewHolder) convertView.getTag();

                viewholder.tv.setText("" + sf_List.get(position).getDmmc());
                // The click handler is set on each bind, so position always matches the row
                // currently shown in a reused view.
                viewholder.tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        // The dialog closes before the choice is applied.
                        ad.dismiss();
                        if (flag == 1)
                        {

                            main_type.setDmbm("" + sf_List.get(position).getDmbm());
                            main_type.setDmmc("" + sf_List.get(position).getDmmc());

                            // Picking the same main type name as before keeps the subtype; a
                            // different name clears the subtype text and sets sub_type to null.
                            if (!sf_List.get(position).getDmmc().equalsIgnoreCase(tempbefore))
                            {
                                tvType.setText("");
                                sub_type = null;
                            }
                            // The main type decides the layout: "001020" shows the date row and
                            // hides the city row, and any other type does the reverse.
                            if (main_type.getDmbm().equalsIgnoreCase("001020"))
                            {
                                timeLay.setVisibility(View.VISIBLE);
                                cityLay.setVisibility(View.GONE);
                            }else
                            {
                                timeLay.setVisibility(View.GONE);
                                cityLay.setVisibility(View.VISIBLE);
                            }
                        } else if (flag == 2)
                        {
                            // A new object is made on each pick, so code and name always come from
                            // the same row.
                            sub_type = new CrmBMbo();
                            sub_type.setDmmc("" + sf_List.get(position).getDmmc());
                            sub_type.setDmbm("" + sf_List.get(position).getDmbm());
                            LogUtils.d("sub_type" + new Gson().toJson(sub_type));
                            if (main_type.getDmbm().equalsIgnoreCase("001020"))
                            {
                                setdesc(true, main_type, sub_type);
                            } else
                            {
                                setdesc(false, main_type, sub_type);
                            }
                        }
                        // textView is the view the caller passed in: tvActivity for flag 1 and
                        // tvType for flag 2. The hint is then rebuilt to match.
                        textView.setText(sf_List.get(position).getDmmc());
                        changeDefault();

                    }
                });
                return convertView;
            }

            class ViewHolder {
                TextView tv;

                public ViewHolder(View view) {
                    tv = (TextView) view.findViewById(R.id.add_list_tv);
                }
            }
        }
    }


    /**
     * Handles the reply to saveCommit. An error only closes the spinner and shows a failure
     * message, keeping the screen open for another try.
     */
    class SaveHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
            Toast.makeText(getApplicationContext(), "保存失败！", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The reply is decoded with backMix. An empty decoded reply closes the screen without
            // a message.
            if (!TextUtils.isEmpty(EncryptUtil.backMix(t))) {
                Log.i("新建或编辑成功", EncryptUtil.backMix(t));
                UserResult bo = new Gson().fromJson(EncryptUtil.backMix(t), UserResult.class);
                // Code 1000 shows success, and 1011 shows a message that phone and server time
                // differ. Code 1004 closes silently, and any other code shows a failure with the
                // server's message. Every branch ends in closeProgress.
                if (bo.getReturncode().equalsIgnoreCase("1000")) {
                    Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    closeProgress();
                } else if (bo.getReturncode().equalsIgnoreCase("1011")) {
                    Toast.makeText(getApplicationContext(), "手机时间和服务器时间不一致，不可录入！", Toast.LENGTH_SHORT).show();
                    closeProgress();
                    finish();
                } else if (bo.getReturncode().equalsIgnoreCase("1004")) {
                    closeProgress();
                } else {
                    Toast.makeText(getApplicationContext(), "保存失败！" + bo.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    closeProgress();
                }
            } else {
                closeProgress();
            }
        }
    }

    /**
     * Called by the location client for each fix. Address text is taken only from GPS or network
     * fixes; any other fix type sends an empty string.
     */
    public class MyLocationListener implements BDLocationListener
    {
        @Override
        public void onReceiveLocation(BDLocation location) {
            StringBuffer sb = new StringBuffer(256);

            if (location != null) {
                if (location.getLocType() == BDLocation.TypeGpsLocation) {//GPS定位成功
                    sb.append(location.getAddrStr());
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {//网络定位成功
                    sb.append(location.getAddrStr());
                }
                Log.i("百度地图", sb.toString());
                // The update is sent through handler so that etAddress is changed on the thread
                // that created handler.
                Message msg = new Message();
                msg.obj=sb.toString();
                handler.sendMessage(msg);

            }
        }
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
    /**
     * Created during field initialisation, which runs on the UI thread, so it uses the main
     * looper. It writes each received address into etAddress.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            etAddress.setText((String) msg.obj);
        }
    };
}
