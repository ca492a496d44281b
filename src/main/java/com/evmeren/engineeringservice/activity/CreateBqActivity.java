/*
 * Collects a make-up clock-in request and sends it to the server. The date comes from a
 * PickDateDialog and is accepted only inside a window ending before today. The reason comes from a
 * three-row picker dialog, and location and note are typed in. Tapping the right title text runs
 * createBq, which validates the fields in a fixed order, posts JSON while a progress dialog shows,
 * and on success broadcasts "APPLY_SUC" and closes. The chosen reason code is kept in bqTypeTv's
 * tag, which createBq reads back.
 */
package com.evmeren.engineeringservice.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.BaseResponseBean;
import com.evmeren.engineeringservice.util.EnginSer_Url;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickDateDialog;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.view.PickerView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 新建补签界面
 */
public class CreateBqActivity extends BaseActivity implements View.OnClickListener, PickDateDialog.OnTimePickedListener {

    private View backView;
    private TextView titletv;
    private TextView rightTv;

    private TextView dateTv;
    private TextView bqTypeTv;
    private EditText locationEt;
    private EditText markEt;

    /**
     * Optional date from the intent extra "Date"; when present it prefills the date field without
     * passing the window check in onPicked.
     */
    private String date;

    private PickDateDialog pickDateDialog;
    private MyDialog currentOpeDialog;

    /**
     * Label and id of the picker row currently shown, as {label, id}; updated on every scroll and
     * copied to selectedFactory only on confirm.
     */
    private String[] tempSelectedFactory = {"", ""};
    private String[] selectedFactory = new String[2];
    /**
     * Non-null only between the start of a request and closeProgress.
     */
    private ProgressDialog mProgressDialog;
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_create_bq_detail);
        date = getIntent().getStringExtra("Date");
        initViews();
        listener();
    }

    private void initViews(){
        backView = findViewById(R.id.back_layout);
        titletv = (TextView) findViewById(R.id.tv_title);
        rightTv = (TextView) findViewById(R.id.tv_right);
        dateTv = (TextView) findViewById(R.id.enginer_bg_date_tv);
        bqTypeTv = (TextView) findViewById(R.id.enginer_bg_type_tv);
        locationEt = (EditText) findViewById(R.id.enginer_bg_location_tv);
        markEt = (EditText) findViewById(R.id.enginer_bg_mark_tv);

        titletv.setText("新建补签");
        rightTv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(date)){
            dateTv.setText(date);
        }
    }

    private void listener(){
        backView.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        dateTv.setOnClickListener(this);
        bqTypeTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields filled in initViews.
        if (v == backView){
            finish();
        }else if(v == rightTv){
            createBq();
        }else if(v == dateTv){//补签日期
            showDatePickerDialog(1,true);
        }else if(v == bqTypeTv){//补签原因类型
            // ids runs parallel to items, so "00", "01" and "02" are the codes for the three
            // labels; "02" makes the note mandatory in createBq.
            List<String> items = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            items.add("忘记打卡");
            items.add("手机网络无信号");
            items.add("其他");
            ids.add("00");
            ids.add("01");
            ids.add("02");
            showChooseView(bqTypeTv, items, ids);
        }
    }

    protected void closeProgress() {

        // Does nothing when no dialog is showing, and nulling the field lets the next request
        // create a fresh one.
        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

    }


    public void showDatePickerDialog(int flag,boolean isSelectDate) {
        pickDateDialog =new PickDateDialog(this,flag,isSelectDate).buliders();
        pickDateDialog.setOnPickerListener(this);
        pickDateDialog.show();
    }

    @Override
    public void onPicked(int flag, String time) {
        pickDateDialog.dismiss();
        // calendar1 is now, including the current time of day.
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.set(Calendar.YEAR,  calendar1.get(Calendar.YEAR));
        // Calendar is lenient by default, so in January month minus one rolls over to December of
        // the previous year.
        calendar2.set(Calendar.MONTH, calendar1.get(Calendar.MONTH) - 1);
        calendar2.set(Calendar.DAY_OF_MONTH, 1);
        Calendar calendar3 = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Parsing gives midnight of the picked day; if it fails, calendar3 keeps a moment no
            // earlier than calendar1, so the before-check rejects it.
            date = sdf.parse(time);
        } catch(Exception e) {

        }
        if(date != null) {
            calendar3.setTime(date);
        }
        calendar3.before(calendar1);
        calendar3.equals(calendar2);
        // calendar2 keeps the current time of day while the parsed date is at midnight, so the
        // first day of the window is not after calendar2; the string comparison is what admits
        // that day.
        if(!time.equals(sdf.format(calendar1.getTime())) && calendar3.before(calendar1)
                && (calendar3.after(calendar2) ||(sdf.format(calendar2.getTime())).equals(time))) {
            dateTv.setText(time);
        } else {
            DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = sdf1.format(calendar1.getTime());
            String beforeDate = sdf1.format(calendar2.getTime());
            // Shows the window's first day and today as the two bounds.
            Toast.makeText(this,"补签日期必须在"+beforeDate+"~"+currentDate+"之前",
                    Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 构建单选dialog当前view数据
     */
    private void showChooseView(final TextView contentTv, List<String> items, List<String> ids) {

        if (currentOpeDialog != null){
            currentOpeDialog.dismiss();
        }
        View viewDialog = LayoutInflater.from(this).inflate(
                R.layout.dialog_choose_base, null);
        currentOpeDialog = new MyDialog(this, 0, 0, viewDialog,
                R.style.dialog);

        PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview_base);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
        final TextView title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        title.setText("");
        // Starts on the middle row: with three items, 3 / 2 = 1, so "手机网络无信号" and "01" go into
        // tempSelectedFactory before any scrolling. An empty list would make get(0) throw.
        int mCurrentSelected = items.size() / 2;
        initDialogSelected(title, items.get(mCurrentSelected), ids.get(mCurrentSelected));
        //设置数据
        pv_1.setData(items, ids);
        //下拉监听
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
                // A fast repeated tap skips saving the choice, but the dialog is still dismissed.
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

    private void initDialogSelected(TextView tvTitle, String mCurrentSelected, String mCurrentSelectedId){
        // Resets the title on each call and records the current row as the pending choice.
        tvTitle.setText("请选择补签原因类型");
        tempSelectedFactory[0] = mCurrentSelected;
        tempSelectedFactory[1] = mCurrentSelectedId;
    }

    /**
     * 记录临时选择的字典内容
     */
    private void setDialogSelected(TextView contentTv) {
        // Only a non-empty label is copied; the id goes into the tag, which createBq uses as the
        // reason code.
        if (!StringUtil.empty(tempSelectedFactory[0])) {
            selectedFactory[0] = tempSelectedFactory[0];
            selectedFactory[1] = tempSelectedFactory[1];
            contentTv.setText(selectedFactory[0]);
            contentTv.setTag(selectedFactory[1]);
        }
    }


    public void createBq(){
        // Checks run in this order: date set and not the placeholder text, then location, then
        // reason, then a note when the reason is "02". The last else belongs to this outer if,
        // because the inner chain already ends in its own else.
        if (!TextUtils.isEmpty(dateTv.getText().toString())&& !dateTv.getText().toString().equals("请选择补签日期"))
            if (TextUtils.isEmpty(locationEt.getText().toString()))
                Toast.makeText(this, "补签地点不能为空", Toast.LENGTH_LONG).show();
            else if (bqTypeTv.getTag() == null)
                Toast.makeText(this, "补签原因类型不能为空", Toast.LENGTH_LONG).show();
            else if (bqTypeTv.getTag().toString().equals("02")&&TextUtils.isEmpty(markEt.getText().toString()))
                Toast.makeText(this, "补签备注不能为空", Toast.LENGTH_LONG).show();
            else{
                JSONObject jsonObject = new JSONObject();
                // The request goes to one shared endpoint, and the target operation travels inside
                // the body under "url".
                jsonObject.put("url", EnginSer_Url.SAVEORUPDATEBQ);
                // The sender id and name are fields inherited from BaseActivity.
                jsonObject.put("dkr_id", isc_Login_Id);
                jsonObject.put("dkr_name", userName);
                jsonObject.put("bqrq", dateTv.getText().toString());
                jsonObject.put("bqdd", locationEt.getText().toString());
                jsonObject.put("bqyy", bqTypeTv.getTag().toString());
                // "bqbz" is omitted entirely when the note is empty.
                if (!TextUtils.isEmpty(markEt.getText().toString()))
                    jsonObject.put("bqbz",markEt.getText().toString());
                // The dialog is stored before the request starts so that both callbacks can
                // dismiss it through closeProgress.
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("正在处理中...");
                mProgressDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
                mProgressDialog.show();

                // The address is built from the stored "IP" and "PORT" preferences, with the given
                // defaults used when nothing is stored, followed by HttpAPI.engineeringService.
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                        + PreferenceUtil.getSharedPreference("PORT", "8081")+ HttpAPI.engineeringService).tag(this)
                        .postJson(jsonObject.toString())
                        .execute(new StringCallback(){

                            @Override
                            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                                super.onError(isFromCache, call, response, e);
                                //隐藏进度条
                                closeProgress();
                            }

                            @Override
                            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                                //隐藏进度条
                                closeProgress();
                                super.onResponse(isFromCache, s, request, response);
                                // The body is read as a BaseResponseBean. isSuccessful picks
                                // between showing resultValue and closing, or showing resultHint
                                // and staying on the form.
                                Gson gson = new Gson();
                                BaseResponseBean baseResponseBean = gson.fromJson(s, BaseResponseBean.class);
                                if (baseResponseBean.isSuccessful()){
                                    Toast.makeText(CreateBqActivity.this, baseResponseBean.getResultValue(), Toast.LENGTH_LONG).show();
                                    // Sends the "APPLY_SUC" action before finish, so it goes out
                                    // while this activity is still alive.
                                    sendBroadcast(new Intent("APPLY_SUC"));
                                    finish();
                                }else{
                                    Toast.makeText(CreateBqActivity.this, baseResponseBean.getResultHint(), Toast.LENGTH_LONG).show();

                                }
                            }
                        });



            }

        else
            Toast.makeText(this, "补签日期不能为空", Toast.LENGTH_LONG).show();
    }
}
