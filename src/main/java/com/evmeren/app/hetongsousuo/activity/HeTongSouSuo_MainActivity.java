/*
 * Collects contract search criteria from a form, packs them into a SelectEntry and starts
 * SearchResult_MainActivity with it stored in a Bundle under "selectEntry". init binds the views
 * and starts an asynchronous request, initSsdwData, that fills parallel lists of unit names and
 * unit ids. onClick handles every tap: it opens pick lists through Dialog, opens date pickers
 * through showTimePickerDialog, toggles switches, resets the form or submits it. Dialog writes the
 * chosen label into its target view. For the unit and province lists it also records the matching
 * id or code by position, so each name list must stay index-aligned with its id source.
 */
package com.evmeren.app.hetongsousuo.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.app.hetongsousuo.R;
import com.evmeren.app.hetongsousuo.bean.ComQuery_Bean;
import com.evmeren.app.hetongsousuo.bean.SelectEntry;
import com.evmeren.app.hetongsousuo.util.CalendarUtil;
import com.evmeren.app.hetongsousuo.util.DatePickerFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.dailog_list;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.JsonUtils;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 合同查询
 */
@SuppressLint("NewApi")
public class HeTongSouSuo_MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView htss_tv_ssdw, htss_tv_qdrq_l, htss_tv_qdrq_r, htss_tv_htje_l, htss_tv_htje_r, htss_tv_queding;
    private EditText htss_et_htmc, htss_tv_khmc, htss_tv_ddh, htss_ev_wbs, htss_et_xsjl;
    private RelativeLayout r_back, r_chongzhi, rl_provience, rl_kpzt, rl_hkzt;
    private ImageView htss_iv_sfxyck, htss_iv_sfygzht;
    private TextView tv_provience, tv_kpzt, tv_hkzt;
    /**
     * Both switch flags start false; the switch image is always redrawn from the flag, in init and
     * after each toggle or reset.
     */
    private boolean sfxyck = false, sfygzht = false;
    private ProgressDialog mProgressDialog;

    /**
     * Option lists are filled lazily on first use, so an empty list means "not loaded yet" rather
     * than "no options".
     */
    private List<String> tieBeens_prov=new ArrayList<>();
    private List<String> tieBeens_kpzt=new ArrayList<>();
    private List<String> tieBeens_hkzt=new ArrayList<>();
    private List<String> tieBeens_ssdw=new ArrayList<>();
    /**
     * Index i here holds the id of the unit named at index i in tieBeens_ssdw; initSsdwData
     * appends to both lists together to keep them aligned.
     */
    private List<String> tieBeens_ssdwId=new ArrayList<>();//选择的
    /**
     * Empty until the unit list loads, then set to comId; afterwards it changes on a unit pick or
     * on reset.
     */
    private String ssdwIdStr="";//传给你合同查询的字符串：ssdwId

    /**
     * Only customerProvinceCode gets an initializer; the other strings stay null until the confirm
     * tap reads them from the views.
     */
    private String contractName,customerName,orderNo,signDateFrom,
            signDateTo,contractAmtFrom,contractAmtTo,salesManager,customerProvinceCode="";
    /**
     * Scratch Calendar shared by both date watchers; each comparison converts one date, reads its
     * millis, then reuses it for the other.
     */
    private Calendar cal1;

    /**
     * Display names for the province picker; position i pairs with provCode[i], so both arrays
     * must keep the same length (33) and order.
     */
    String prov[] = new String[]{"江苏", "山东", "北京", "上海", "浙江", "河南", "安徽", "重庆",
            "青海", "湖北", "山西", "福建", "湖南", "天津", "四川", "黑龙江", "陕西", "广东",
            "广西", "江西", "辽宁", "河北（冀南）", "甘肃", "吉林", "内蒙古（蒙西）", "新疆",
            "云南", "贵州", "西藏", "河北（冀北）", "内蒙古（蒙东）", "宁夏", "海南"};

    /**
     * Code sent for the province at the same position; for example, picking "山东" at position 1
     * sets customerProvinceCode to "120".
     */
    String provCode[] = new String[]{"100", "120", "010", "020", "130", "180", "110", "310",
            "280", "170", "050", "150", "160", "030", "230", "090", "250", "190", "210", "140",
            "070", "062", "260", "080", "042", "290", "240", "220", "300", "061", "041", "270",
            "200"};

    @Override
    public void init(Bundle savedIstanceState) {
        // The layout must be set before any findViewById call, or every lookup returns null.
        setContentView(R.layout.activity_he_tong_sou_suo_main);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        r_back = (RelativeLayout) findViewById(R.id.r_back);
        r_back.setOnClickListener(this);

        r_chongzhi = (RelativeLayout) findViewById(R.id.r_chongzhi);
        r_chongzhi.setOnClickListener(this);

        htss_tv_ssdw = (TextView) findViewById(R.id.htss_tv_ssdw);//所属单位
        htss_tv_ssdw.setOnClickListener(this);
        // Starts the unit request early so the list is usually ready by the first tap on the unit
        // field; the call returns at once and the lists fill later on the callback.
        initSsdwData();

        htss_et_htmc = (EditText) findViewById(R.id.htss_et_htmc);//合同名称
        htss_tv_khmc = (EditText) findViewById(R.id.htss_tv_khmc);//客户名称
        htss_tv_ddh = (EditText) findViewById(R.id.htss_tv_ddh);//订单号
        htss_ev_wbs = (EditText) findViewById(R.id.htss_ev_wbs);//wbs号

        htss_tv_qdrq_l = (TextView) findViewById(R.id.htss_tv_qdrq_l);//签订日期
        htss_tv_qdrq_l.setOnClickListener(this);

        htss_tv_qdrq_r = (TextView) findViewById(R.id.htss_tv_qdrq_r);
        htss_tv_qdrq_r.setOnClickListener(this);

        htss_et_xsjl = (EditText) findViewById(R.id.htss_et_xsjl);//销售经理

        rl_provience = (RelativeLayout) findViewById(R.id.htss_rl_provience);//客户省份
        rl_provience.setOnClickListener(this);
        tv_provience = (TextView) findViewById(R.id.htss_tv_provience);

        htss_tv_htje_l = (TextView) findViewById(R.id.htss_tv_htje_l);//合同金额
        htss_tv_htje_r = (TextView) findViewById(R.id.htss_tv_htje_r);

        rl_kpzt = (RelativeLayout) findViewById(R.id.htss_rl_kpzt);//开票状态
        rl_kpzt.setOnClickListener(this);
        tv_kpzt = (TextView) findViewById(R.id.htss_tv_kpzt);

        rl_hkzt = (RelativeLayout) findViewById(R.id.htss_rl_hkzt);//回款状态
        rl_hkzt.setOnClickListener(this);
        tv_hkzt = (TextView) findViewById(R.id.htss_tv_hkzt);

        htss_iv_sfxyck = (ImageView) findViewById(R.id.htss_iv_sfxyck);//是否只看从部
        // Draws the switch to match the initial flag value so image and state agree from the
        // start.
        htss_iv_sfxyck.setBackgroundResource(sfxyck ? R.drawable.ios7_switch_on : R.drawable.ios7_switch_off);
        htss_iv_sfxyck.setOnClickListener(this);

        htss_iv_sfygzht = (ImageView) findViewById(R.id.htss_iv_sfygzht);//是否跟踪合同
        htss_iv_sfygzht.setBackgroundResource(sfygzht ? R.drawable.ios7_switch_on : R.drawable.ios7_switch_off);
        htss_iv_sfygzht.setOnClickListener(this);

        htss_tv_queding = (TextView) findViewById(R.id.htss_tv_queding);//确定
        htss_tv_queding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.r_back) {
            finish();
        } else if (id == R.id.htss_tv_ssdw) {
            // If the request has not finished or has failed, a tap retries it instead of opening
            // an empty dialog; the user has to tap again once the data arrives.
            if(tieBeens_ssdw.size()==0){
                initSsdwData();
            }else{
                Dialog("所属单位",tieBeens_ssdw,htss_tv_ssdw);
            }
        } else if (id == R.id.htss_iv_sfxyck) {
            sfxyck = !sfxyck;
            htss_iv_sfxyck.setBackgroundResource(sfxyck ? R.drawable.ios7_switch_on : R.drawable.ios7_switch_off);

        } else if (id == R.id.htss_iv_sfygzht) {
            sfygzht = !sfygzht;
            htss_iv_sfygzht.setBackgroundResource(sfygzht ? R.drawable.ios7_switch_on : R.drawable.ios7_switch_off);

        } else if (v == rl_provience) {
            // Copies prov in order so that a dialog position can index provCode directly.
            if(tieBeens_prov.size()==0){
                for (int i = 0; i < prov.length; i++) {
                    tieBeens_prov.add(prov[i]);
                }
            }
            Dialog("客户省份",tieBeens_prov,tv_provience);

        } else if (v == rl_kpzt) {
            // The labels are matched by exact text on confirm, so renaming one here also needs the
            // matching string in the confirm branch changed.
            if(tieBeens_kpzt.size()==0){
                tieBeens_kpzt.add("未开票");
                tieBeens_kpzt.add("部分开票");
                tieBeens_kpzt.add("已开票");
                tieBeens_kpzt.add("全部");
            }
            Dialog("开票状态",tieBeens_kpzt,tv_kpzt);

        } else if (v == rl_hkzt) {
            if(tieBeens_hkzt.size()==0){
                tieBeens_hkzt.add("未回款");
                tieBeens_hkzt.add("部分回款");
                tieBeens_hkzt.add("已回款");
                tieBeens_hkzt.add("全部");
            }
            Dialog("回款状态",tieBeens_hkzt,tv_hkzt);

        } else if(id == R.id.htss_tv_queding){
            // Confirm reads every field at tap time; empty inputs are passed on as empty strings.
            contractName=htss_et_htmc.getText().toString();
            customerName=htss_tv_khmc.getText().toString();
            orderNo=htss_tv_ddh.getText().toString();
            String wbs=htss_ev_wbs.getText().toString();
            signDateFrom=htss_tv_qdrq_l.getText().toString();
            // Strips the dashes from a picked date such as yyyy-MM-dd, giving a digit-only string;
            // an empty field is left empty.
            if (!TextUtils.isEmpty(signDateFrom)) {
                signDateFrom = signDateFrom.replaceAll("-", "");
            }
            signDateTo=htss_tv_qdrq_r.getText().toString();
            if (!TextUtils.isEmpty(signDateTo)) {
                signDateTo = signDateTo.replaceAll("-", "");
            }
            contractAmtFrom=htss_tv_htje_l.getText().toString();
            contractAmtTo=htss_tv_htje_r.getText().toString();
            salesManager=htss_et_xsjl.getText().toString();
            tv_provience.getText().toString();
            SelectEntry selectEntry=new SelectEntry();
            selectEntry.setOrgId(ssdwIdStr);
            selectEntry.setContractName(contractName);
            selectEntry.setCustomerName(customerName);
            selectEntry.setOrderNo(orderNo);
            selectEntry.setWbs(wbs);
            selectEntry.setSignDateFrom(signDateFrom);
            selectEntry.setSignDateTo(signDateTo);
            selectEntry.setCustomerName(customerName);
            selectEntry.setContractAmtFrom(contractAmtFrom);
            selectEntry.setContractAmtTo(contractAmtTo);
            selectEntry.setSalesManager(salesManager);
            selectEntry.setSfxyck(sfxyck);
            selectEntry.setSfygzht(sfygzht);
            selectEntry.setCustomerProvince(tv_provience.getText().toString());
            selectEntry.setCustomerProvinceCode(customerProvinceCode);
            // Maps the collection label to "0", "1" or "2"; "全部" or an unselected field becomes an
            // empty string.
            if("未回款".equals(tv_hkzt.getText().toString())){
                selectEntry.setHkzt("0");
            }else if("部分回款".equals(tv_hkzt.getText().toString())){
                selectEntry.setHkzt("1");
            }else if("已回款".equals(tv_hkzt.getText().toString())){
                selectEntry.setHkzt("2");
            }else {
                selectEntry.setHkzt("");
            }
            // Same mapping for the invoicing label, with "全部" or no selection giving an empty
            // string.
            if("未开票".equals(tv_kpzt.getText().toString())){
                selectEntry.setKpzt("0");
            }else if("部分开票".equals(tv_kpzt.getText().toString())){
                selectEntry.setKpzt("1");
            }else if("已开票".equals(tv_kpzt.getText().toString())){
                selectEntry.setKpzt("2");
            }else {
                selectEntry.setKpzt("");
            }

            // The criteria travel to the result screen as one Serializable object, so SelectEntry
            // must stay Serializable.
            Intent intent=new Intent(HeTongSouSuo_MainActivity.this,SearchResult_MainActivity.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("selectEntry",selectEntry);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if(id==R.id.r_chongzhi){
            // The unit label is cleared, but ssdwIdStr falls back to comId, so a later search
            // still filters by that unit.
            htss_tv_ssdw.setText("");//重置单位为登陆单位
            ssdwIdStr=comId;
            htss_et_htmc.setText("");
            htss_tv_khmc.setText("");
            htss_tv_ddh.setText("");
            htss_ev_wbs.setText("");
            htss_tv_qdrq_l.setText("");
            htss_tv_qdrq_r.setText("");
            htss_tv_htje_l.setText("");
            htss_tv_htje_r.setText("");
            htss_et_xsjl.setText("");
            tv_provience.setText("");
            // The province code is cleared together with its label so a stale code is not sent
            // with an empty province.
            customerProvinceCode="";
            tv_kpzt.setText("");
            tv_hkzt.setText("");
            sfxyck = false;
            htss_iv_sfxyck.setBackgroundResource(R.drawable.ios7_switch_off);
            sfygzht = false;
            htss_iv_sfygzht.setBackgroundResource(R.drawable.ios7_switch_off);
        }else if(id==R.id.htss_tv_qdrq_l){
            // Opens the picker first, then attaches a watcher that checks the range once the
            // picked date is written into the start field.
            showTimePickerDialog(htss_tv_qdrq_l);
            htss_tv_qdrq_l.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    // The check runs only when both ends are filled; with either one empty, any
                    // start date is accepted.
                    String endTime=htss_tv_qdrq_r.getText().toString();
                    if(!endTime.isEmpty()){
                        String beginTime=htss_tv_qdrq_l.getText().toString();
                        if(!beginTime.isEmpty()){
                            cal1=CalendarUtil.getCalendarFromDate(beginTime);
                            long bTime=cal1.getTimeInMillis();
                            cal1=CalendarUtil.getCalendarFromDate(endTime);
                            long eTime=cal1.getTimeInMillis();
                            if(bTime>eTime){
                                Toast.makeText(HeTongSouSuo_MainActivity.this,"开始时间不能大于结束时间",Toast.LENGTH_SHORT).show();
                                // Clearing the field fires this watcher again, but the start text
                                // is then empty, so the check exits without looping.
                                htss_tv_qdrq_l.setText("");
                            }
                        }
                    }
                }
            });
        }else if(id==R.id.htss_tv_qdrq_r){
            // For the end field the watcher is attached before the picker opens, so it also sees
            // the date written by this pick.
            htss_tv_qdrq_r.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void afterTextChanged(Editable s) {
                    String beginTime=htss_tv_qdrq_l.getText().toString();
                    if(!beginTime.isEmpty()){
                        String endTime=htss_tv_qdrq_r.getText().toString();
                        if(!endTime.isEmpty()){
                            cal1=CalendarUtil.getCalendarFromDate(endTime);
                            long eTime=cal1.getTimeInMillis();
                            cal1=CalendarUtil.getCalendarFromDate(beginTime);
                            long bTime=cal1.getTimeInMillis();
                            // A start date later than the end date rejects the end date just
                            // picked; equal dates pass.
                            if(bTime>eTime){
                                Toast.makeText(HeTongSouSuo_MainActivity.this,"开始时间不能大于结束时间",Toast.LENGTH_LONG).show();
                                // Clearing re-enters the watcher with an empty end, which skips
                                // the comparison.
                                htss_tv_qdrq_r.setText("");
                            }
                        }
                    }
                }
            });
            showTimePickerDialog(htss_tv_qdrq_r);
        }
    }

    /**
     * Shows a list dialog and, on a pick, writes the chosen text into textView; the list passed in
     * also decides which id or code is captured.
     */
    private void Dialog(String title, final List<String> tieBeens, final TextView textView) {
        new dailog_list(this, title, 16.0f, tieBeens, new dailog_list.DialogClickListener() {
            @Override
            public void OnDialogItemClickListener(String data, int position) {

                textView.setText(data);
                // Reference comparison identifies the source list, so only the activity's own unit
                // and province lists capture an id; the status lists just set text.
                if(tieBeens==tieBeens_ssdw){
                    // Relies on tieBeens_ssdwId being aligned with tieBeens_ssdw: a pick at
                    // position 2 takes the id appended third.
                    ssdwIdStr=tieBeens_ssdwId.get(position);
                }else if(tieBeens==tieBeens_prov){
                    // Position indexes provCode directly because tieBeens_prov was copied from
                    // prov in the same order.
                    customerProvinceCode=provCode[position];
                }
            }
        });
    }

    /**
     * ====所属单位信息接口=======
     */
    private void initSsdwData() {
        // Request body is a single userId field taken from the static userId of
        // YiGuanZhuHeTong_MainActivity.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("userId", YiGuanZhuHeTong_MainActivity.userId);

        // The URL joins the stored IP and PORT preferences with the API path, falling back to
        // built-in defaults when a preference is unset.
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.contractComQuery;
        OkHttpUtils.post(url).postJson(JsonUtils.jsonObjToString(jsonObject)).execute(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, Request request, Response response) {
                super.onResponse(b, s, request, response);
                // The response is parsed twice: fastjson reads the successful flag, then Gson maps
                // the whole body into ComQuery_Bean.
                JSONObject jsonObject = JSONObject.parseObject(s);
                boolean successful = jsonObject.getBoolean("successful");
                if (successful) {
                    Gson gson = new Gson();
                    ComQuery_Bean comQuery_bean = gson.fromJson(s, new TypeToken<ComQuery_Bean>() {
                    }.getType());
                    List<ComQuery_Bean.ResultValueBean> comList = comQuery_bean.getResultValue();
                    // Only a non-empty result sets the default unit id and appends entries; a null
                    // or empty result leaves the lists empty, so the next tap retries.
                    if (comList!=null&&comList.size()>0) {
                        ssdwIdStr=comId;
                        for(int i=0;i<comList.size();i++){
                            tieBeens_ssdw.add(comList.get(i).getDepShortName());
                            tieBeens_ssdwId.add(comList.get(i).getDepId());
                        }
                    }
                } else {
                    // On a failure flag the server's resultHint text is shown, and the lists stay
                    // empty.
                    DialogUIUtils.showToastCenter(jsonObject.getString("resultHint"));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On a network or parse error only a toast is shown; since the lists remain empty,
                // a tap on the unit field requests them again.
                DialogUIUtils.showToastCenter("公司查询接口异常");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The base call already ends the activity in the default case; finish() ensures it closes
        // even if the base behaviour differs.
        super.onBackPressed();
        finish();
    }

    /**
     * Hands the target view to DatePickerFragment.newInstance, which the fragment uses for the
     * picked date; the date watchers react to that text change.
     */
    public void showTimePickerDialog(TextView date) {
        DatePickerFragment newFragment = DatePickerFragment.newInstance(this, date);
        newFragment.show(getFragmentManager(), "datePicker");
    }

}
