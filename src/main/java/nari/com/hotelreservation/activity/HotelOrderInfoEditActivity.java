/*
 * Edits the leave date and actual total amount of a hotel order and hands the edited order back to
 * the screen that started it. init reads an order detail object from the intent extras, fills the
 * rows with HTML-styled text, and wires the save button and the date row. Tapping the date row
 * opens a time picker whose result arrives in onPicked. onPicked rejects a leave date that is not
 * after the arrive date, and otherwise updates the row and the object's leave date, weekday and
 * night count. Save writes the typed amount into the same object and returns it with result code
 * 1000.
 */
package nari.com.hotelreservation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.bean.OrderInfoBean;
import nari.com.hotelreservation.biz.RuZhuRenBiz;
import nari.com.hotelreservation.utils.DateUtil;

/**
 * 基础信息编辑
 */
public class HotelOrderInfoEditActivity extends BaseActivity implements View.OnClickListener, PickTimeDialog.OnTimePickedListener {
    private LinearLayout lv_Back;
    private TextView tv_title;
    /**
     * A new picker is built on each tap of the date row; onPicked dismisses it, so it is always
     * set before onPicked runs.
     */
    PickTimeDialog pickTimeDialog;
    /**
     * Shared by init, onPicked and the save handler, which change it in place and then send it
     * back.
     */
    OrderInfoBean.ResultValueBean.DetailTitleBean detailTitleBean;
    private WindowManager.LayoutParams params;
    @BindView(R.id.hotel_ic_jdmc)
    ImageView hotelIcJdmc;
    @BindView(R.id.hotel_tv_jdmc)
    TextView hotelTvJdmc;
    @BindView(R.id.hotel_tv_input_jdmc)
    TextView hotelTvInputJdmc;
    @BindView(R.id.hotel_ic_sj)
    ImageView hotelIcSj;
    @BindView(R.id.hotel_tv_sj)
    TextView hotelTvSj;
    @BindView(R.id.hotel_tv_input_rzsj)
    TextView hotelTvInputRzsj;
    @BindView(R.id.hotel_tv_input_ldsj)
    TextView hotelTvInputLdsj;
    @BindView(R.id.hotel_tv_input_sj)
    LinearLayout hotelTvInputSj;
    @BindView(R.id.hotel_ic_fx)
    ImageView hotelIcFx;
    @BindView(R.id.hotel_tv_fx)
    TextView hotelTvFx;
    @BindView(R.id.hotel_tv_input_fx)
    TextView hotelTvInputFx;
    @BindView(R.id.hotel_ic_fs)
    ImageView hotelIcFs;
    @BindView(R.id.hotel_tv_fs)
    TextView hotelTvFs;
    @BindView(R.id.hotel_tv_input_fs)
    TextView hotelTvInputFs;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.hotel_button_save)
    Button hotelButtonSave;

    /**
     * setContentView must come before ButterKnife.bind so the bound ids resolve. The launching
     * intent must carry extras, because getExtras() returns null when there are none.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderinfo_edit);
        ButterKnife.bind(this);
        detailTitleBean = (OrderInfoBean.ResultValueBean.DetailTitleBean) getIntent().getExtras().get("detailTitleBean");
        initView();
        if (detailTitleBean != null) {
            hotelTvInputJdmc.setText(detailTitleBean.getHotelName());
            // For a yyyy-MM-dd value, substring(5) drops the year and leaves the month-day part
            // shown in the row.
            Spanned rzsj = Html.fromHtml(detailTitleBean.getArriveDate().substring(5) + "　<font color='#999999' size='10px'></font>");
            hotelTvInputRzsj.setText(rzsj);

            // The night count shown next to the leave date is derived from the stored arrive and
            // leave dates.
            int nightNum = RuZhuRenBiz.bookNightsAmount(detailTitleBean.getArriveDate(), detailTitleBean.getLeaveDate());
            Spanned ldsj = Html.fromHtml(detailTitleBean.getLeaveDate().substring(5) + "　<font color='#999999' size='10px'>　共</font><font color='#ff7247'><big>" + nightNum + "</big></font><font color='#999999' size='10px'>晚</font>");
            hotelTvInputLdsj.setText(ldsj);

            Spanned fangxing = Html.fromHtml(detailTitleBean.getRoomName() + "　<font color='#ff7247'><big>" + detailTitleBean.getBaseRoomPrice() + "</big></font><h7><font color='#999999'>元/晚</font></h7>");
            hotelTvInputFx.setText(fangxing);
            Spanned fangshu = Html.fromHtml(detailTitleBean.getRoomName() + "　<font color='#ff7247'><big>1</big></font><h7><font color='#999999'>间</font></h7>");
            hotelTvInputFs.setText(fangshu);
            // Appending "" turns the amount into display text whatever its type.
            etMoney.setText(detailTitleBean.getAllMoney() + "");
        }

        hotelButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is rejected; any other text is stored into the object exactly as
                // typed.
                if (!etMoney.getText().toString().equals("")){
                    Intent intent = new Intent();
                    detailTitleBean.setAllMoney(etMoney.getText().toString());
                    intent.putExtra("detailTitleBean", detailTitleBean);
                    // The caller must check result code 1000 and read the edited object from the
                    // "detailTitleBean" extra.
                    setResult(1000, intent);
                    finishActivity();
                }
                else
                    Toast.makeText(HotelOrderInfoEditActivity.this, "实际总金额不能为空", 1500).show();

            }
        });

        hotelTvInputSj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker reports back through this activity's onPicked, which is registered on
                // the next line.
                pickTimeDialog = new PickTimeDialog(HotelOrderInfoEditActivity.this, R.style.dialog, 1, 0).buliders();
                pickTimeDialog.setOnPickerListener(HotelOrderInfoEditActivity.this);
                pickTimeDialog.dialog_title.setText("请选择离店日期");
                pickTimeDialog.show();
            }
        });
    }

    private void initView() {
        lv_Back = (LinearLayout) findViewById(R.id.lv_Back);
        lv_Back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("基础信息编辑");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lv_Back:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    /**
     * flag and pos are ignored. time is parsed with the yyyy-MM-dd pattern, so the picker must
     * produce that form.
     */
    @Override
    public void onPicked(int flag, int pos, String time) {
        pickTimeDialog.dismiss();
        // A true result means the chosen date is the same day as the arrive date or earlier.
        boolean isexceed = isExceed(detailTitleBean.getArriveDate(), time);//判断时间差值
        if (isexceed) {
            Toast.makeText(this, "离店时间需要大于住店时间", 1500).show();
        } else {
            String week = DateUtil.getWeek(time);
            // The night count is recomputed from the arrive date and the new leave date, so the
            // row and the object stay in step.
            int bookNightsAmount = RuZhuRenBiz.bookNightsAmount(detailTitleBean.getArriveDate(), time);
            Spanned ldsj = Html.fromHtml(time.substring(5) + "　<font color='#999999' size='10px'>共</font><font color='#ff7247'><big>" + bookNightsAmount + "</big></font><font color='#999999' size='10px'>晚</font>");
            hotelTvInputLdsj.setText(ldsj);
            // The object changes only on an accepted date, so a rejected pick keeps the previous
            // leave date, weekday and night count.
            detailTitleBean.setLeaveDate(time);
            detailTitleBean.setLeaveWeek(week);
            detailTitleBean.setBookNightsAmount("" + bookNightsAmount);
        }
    }

    /**
     * Returns true when end is not later than start. Equal dates give true, so a stay must cover
     * at least one night. If either string fails to parse, the helper returns null and
     * getTimeInMillis throws a NullPointerException.
     */
    public boolean isExceed(String start, String end) {
        Calendar startCal = getCalendarFromDateTime(start);
        Calendar endCal = getCalendarFromDateTime(end);
        // These two prints go to standard output with no newline between them.
        System.out.print("start-time:" + startCal.getTimeInMillis());
        System.out.print("end-time:" + endCal.getTimeInMillis());
        return endCal.getTimeInMillis() <= startCal.getTimeInMillis();
    }

    /**
     * Parses a yyyy-MM-dd string into a Calendar at midnight of that day. On a parse failure it
     * prints the stack trace and returns null.
     */
    public Calendar getCalendarFromDateTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        Calendar calendar = null;
        try {
            date = sdf.parse(time);
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

}
