/*
 * Main leader schedule screen built around a collapsible calendar view. init reads the leader's
 * identity and the selected date from the intent, wires the back and month/week arrows, and
 * disables the weekday header. When LDRC_ISEdit is set, it also shows a draggable create button.
 * initData hands the leader to the calendar, sets its paging range and writes the top title. An
 * isRevise result is set up front. onActivityResult passes the editor's result on to the caller
 * and rebinds the calendar when the editor reports a change.
 */
package nari.app.lingdaoricheng.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calendar.util.DateUtil;
import calendar.util.Utils;
import calendar.widget.CollapseScrollView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import nari.app.lingdaoricheng.adapter.LingDaoRiCheng_xq_Adapter;
import nari.app.lingdaoricheng.entity.UserEntity;
import nari.app.schedule.R;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.FloatView.FloatMoveButton;
import nari.com.baselibrary.utils.Log;

/**
 *
 * 功能：领导日程主页面，用于显示日历条，编辑的时候加入了新建日程按键
 */
public class LDRC_MainActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout r_back = null;
    private String TAG = "LDRC_MainActivity";
    private String userId;//领导id
    private String userName;//领导姓名
    private String userPost;//领导职位
    /**
     * The field is static, so the value read from the intent outlives this instance. It is passed
     * on to the editor when a new schedule is created.
     */
    public static String seldeta = "";//选定日期
    private ImageView dataLeft = null;
    private ImageView dataRight = null;
    private TextView ldrc_tv_xq_topdate = null;
    private ProgressDialog mProgressDialog = null;
    /**
     * This starts false. It is only updated from the editor's returned intent in onActivityResult.
     */
    private boolean isRevise = false;//是否修改了数据，true修改了，false没有修改
    private ArrayList<HashMap<String,String>> ldrc_xq_list = new ArrayList<HashMap<String, String>>();
    /**
     * 默认向前查询的起始时间戳
     */
    private int leftUnix = 1443974400;//1443974400=>>2015-10-5
    /**
     * 默认向后查询的结束时间戳
     */
    private int rightUnix = 0;
    private CollapseScrollView collapseScrollView;
    private LingDaoRiCheng_xq_Adapter adapter = null;
    private ListView listView = null;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.ldrc_activity_main);
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        userPost = getIntent().getStringExtra("userPost");
        seldeta = getIntent().getStringExtra("seldeta");
        ldrc_tv_xq_topdate = (TextView) findViewById(R.id.ldrc_s_tv_xq_topdate);
        r_back = (RelativeLayout) findViewById(R.id.r_back);
        dataLeft = (ImageView)findViewById(R.id.ldrc_iv_xq_dateleft);
        dataLeft.setOnClickListener(this);
        dataRight = (ImageView) findViewById(R.id.ldrc_iv_xq_dateright);
        dataRight.setOnClickListener(this);
        r_back.setOnClickListener(this);
        // The seven weekday header buttons are disabled so they serve only as labels and take no
        // taps.
        RadioButton tv_cal_sunday =(RadioButton)findViewById(R.id.tv_cal_sunday);
        tv_cal_sunday.setEnabled(false);
        RadioButton tv_cal_monday =(RadioButton)findViewById(R.id.tv_cal_monday);
        tv_cal_monday.setEnabled(false);
        RadioButton tv_cal_tuseday =(RadioButton)findViewById(R.id.tv_cal_tuseday);
        tv_cal_tuseday.setEnabled(false);
        RadioButton tv_cal_wednesday =(RadioButton)findViewById(R.id.tv_cal_wednesday);
        tv_cal_wednesday.setEnabled(false);
        RadioButton tv_cal_thursday =(RadioButton)findViewById(R.id.tv_cal_thursday);
        tv_cal_thursday.setEnabled(false);
        RadioButton tv_cal_friday =(RadioButton)findViewById(R.id.tv_cal_friday);
        tv_cal_friday.setEnabled(false);
        RadioButton tv_cal_saturday =(RadioButton)findViewById(R.id.tv_cal_saturday);
        tv_cal_saturday.setEnabled(false);
        if (LDRC_ISEdit){//可编辑时显示可拖动的新建按钮
            ImageView LDRC_TV_iv_xinjian = (ImageView) findViewById(R.id.ldrc_iv_xinjian);
            LDRC_TV_iv_xinjian.setVisibility(View.VISIBLE);
            // FloatMoveButton is attached to make the icon draggable. Its click is still routed to
            // onClick under ldrc_iv_xinjian.
            new FloatMoveButton(this,LDRC_TV_iv_xinjian);
            LDRC_TV_iv_xinjian.setOnClickListener(this);
        }
        // 初始化日历控件
        collapseScrollView = (CollapseScrollView) findViewById(R.id.collapse_scrollview_layout);
        // 设置返回给上一个页面的结果
        Intent intent = new Intent();
        // The result is set before any interaction, so leaving without opening the editor reports
        // isRevise false with result code 0.
        intent.putExtra("isRevise", isRevise);//无修改
        setResult(0,intent);
        initData();//数据填充
    }
    /**
     * 数据填充
     */
    private void initData() {
        UserEntity user = new UserEntity();
        user.setUserId(userId);
        user.setUserName(userName);
        user.setUserPost(userPost);
        // The calendar view is given the leader's id, name and post together with this activity.
        collapseScrollView.setUserInfo(user, this);
        setTestData();
        // 设置是按照月还是周为第一次打开的模式
        setDateTitle(collapseScrollView.getSelectedUnix(), 0);
        Utils.setTitleColor(this, collapseScrollView.getSelectedDayType());
    }

    /**
     * 设置日历的翻页范围，结束时间为当前时间往后20个月
     */
    private void setTestData() {
        // The end of the range is the current time plus 20 months, in whole seconds. For example,
        // 1,700,000,000,000 ms becomes 1,700,000,000 after dividing by 1000 and casting to int.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.MONTH,20);
        rightUnix = (int) (mCalendar.getTimeInMillis() / 1000);
        Log.d(TAG, "设置测试数据-->>setTestData");
        // Paging is limited to the range from the fixed leftUnix start up to rightUnix.
        collapseScrollView.setPagerBoundary(leftUnix, rightUnix);//设置翻页边界
    }
    /**
     * 设置顶部日期和样式，来更改其内容
     *
     * @param selectedUnix
     *            时间戳
     * @param pagerMode
     *            0为按月显示，否则按周显示
     */
    @UiThread
    public void setDateTitle(long selectedUnix, int pagerMode) {
        String date;
        // Only 0 selects the month format. Any other value formats the time with its week.
        if (pagerMode == 0) {
            date = DateUtil.formatMonth(selectedUnix, this);
        } else {
            date = DateUtil.formatTimeandWeek(selectedUnix,this);
        }
        ldrc_tv_xq_topdate.setText(date);
    }
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.r_back) {
            onBackPressed();
        } else if (i == R.id.ldrc_iv_xq_dateleft) {
            // The left arrow passes false and the right arrow passes true to move the calendar by
            // one month or week.
            collapseScrollView.changeMonthOrWeek(false);
        } else if (i == R.id.ldrc_iv_xq_dateright) {
            collapseScrollView.changeMonthOrWeek(true);
        }else if (i == R.id.ldrc_iv_xinjian) {//新建日程
            Intent intent = new Intent(LDRC_MainActivity.this, LDRC_EditorNew_MainActivity.class);//跳转到领导日程编辑页面
            intent.putExtra("seldeta", seldeta);//数据拿过去填充
            intent.putExtra("isNewCreat",true);//是新建日程
            // The editor is opened with request code 0. onActivityResult does not check the code,
            // so any returning activity is treated the same way.
            startActivityForResult(intent, 0);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Null data, which is what comes back when the editor returns no intent, counts as no
        // change.
        isRevise = data != null && data.getBooleanExtra("isRevise",false);//是否有修改数据
        // The editor's intent, even a null one, replaces this screen's result with code 0, so the
        // caller sees the editor's isRevise flag.
        setResult(0,data);//向上一个Activity进行传递，通知其刷新数据
        if (data!=null&&isRevise){
        // After a reported change, the same leader is handed to the calendar view again. This
        // happens only on that path.
        UserEntity user = new UserEntity();
        user.setUserId(userId);
        user.setUserName(userName);
        user.setUserPost(userPost);
        collapseScrollView.setUserInfo(user, this);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
