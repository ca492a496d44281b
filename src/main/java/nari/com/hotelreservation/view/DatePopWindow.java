/*
 * Presents a popup calendar of the current month plus up to six following months, in which the
 * user picks a start and end day. The selection lives in the static startDay and stopDay fields,
 * which DayTimeAdapter reads and edits as day cells are clicked. After each click the adapter
 * posts an UpdataCalendar event, and this popup refreshes its list on receiving it. Once a range
 * is complete, the adapter sends a delayed message to the handler here, which reports both dates
 * to the listener and dismisses.
 */
package nari.com.hotelreservation.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nari.com.hotelreservation.R;
import nari.com.hotelreservation.view.adapter.MonthTimeAdapter;
import nari.com.hotelreservation.view.bean.DayTimeEntity;
import nari.com.hotelreservation.view.bean.MonthTimeEntity;
import nari.com.hotelreservation.view.bean.UpdataCalendar;

public class DatePopWindow extends PopupWindow {

    public static final int DATE_SELETCED = 1;

    private Context mContext;

    private View view;
    private RecyclerView reycycler;

    private ArrayList<MonthTimeEntity> datas;
    private MonthTimeAdapter adapter;
    /**
     * Shared with DayTimeAdapter and reset by initData whenever a popup is constructed; year 0
     * marks that no start is chosen.
     */
    public static DayTimeEntity startDay;
    /**
     * Year -1 marks that no end is chosen; the adapter clears the end by setting its fields back
     * to -1.
     */
    public static DayTimeEntity stopDay;
    private TextView cancleTv;
    private DateSelectedListener dateSelectedListener;

    /**
     * Receives the delayed message from DayTimeAdapter.setDate. It has what DATE_SELETCED and a list of two
     * "yyyy-MM-dd" strings, start then end. It reports them and closes the popup.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case DATE_SELETCED:
                    // The order follows setDate in DayTimeAdapter: index 0 is the start and index
                    // 1 is the end.
                    List<String> dateList = (List<String>) msg.obj;
                    dateSelectedListener.dateSeleced(dateList.get(0),dateList.get(1));
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    };



    public DatePopWindow(Context context,DateSelectedListener dateSelectedListener) {
        this.mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.datepopwindow, null);
        this.dateSelectedListener = dateSelectedListener;

        // initView must run first, because initData attaches the adapter to the RecyclerView that
        // initView looks up.
        initView();
        initData();
        // Registration lets onEventMainThread receive the UpdataCalendar events posted by day
        // clicks.
        EventBus.getDefault().register(this);
        setContentView(view);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        // The height is a fixed fraction of the screen height: a 1000 px tall display gives 764
        // px.
        int viewHeight = (int)(height * 0.7642857f);
        //设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(viewHeight);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0000000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.take_photo_anim);
    }

    private void initData() {
        /**
         * 初始化日期
         */
        startDay = new DayTimeEntity(0,0,0,0);
        stopDay = new DayTimeEntity(-1,-1,-1,-1);
        datas = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        int firstYear = c.get(Calendar.YEAR);
        int firstMonth = c.get(Calendar.MONTH) + 1;
        datas.add(new MonthTimeEntity(firstYear, firstMonth));
        Calendar lastMonthCalendar = Calendar.getInstance();
        // A month is added only while its first day is not after today plus 180 days. Starting
        // from the 1st of January in a non-leap year, the limit is June 30, so February to June
        // are added and July ends the loop, six months in all.
        lastMonthCalendar.add(Calendar.DAY_OF_YEAR, 180);

        for (int i = 0; i < 6; i++) {
            // Moving to day 1 before stepping makes the limit check compare each month's first
            // day.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, 1);
            if (c.after(lastMonthCalendar)) {
                break;
            }
            int nextYear = c.get(Calendar.YEAR);
            int nextMonth = c.get(Calendar.MONTH) + 1;
            datas.add(new MonthTimeEntity(nextYear, nextMonth));
        }
        adapter = new MonthTimeAdapter(datas, mContext,handler,lastMonthCalendar);
        reycycler.setAdapter(adapter);
    }

    private void initView() {
        //取消键
        cancleTv = (TextView) view.findViewById(R.id.date_cancle_tv);
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //中间部分
        reycycler = (RecyclerView) view.findViewById(R.id.plan_time_calender);
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        //设置布局管理器
        reycycler.setLayoutManager(layoutManager);
    }

    public void onEventMainThread(UpdataCalendar event) {
        // Refreshing the month list makes the day cells redraw with the new start, end and
        // in-between highlights.
        adapter.notifyDataSetChanged();
    }

    public interface DateSelectedListener{
        void dateSeleced(String startTime,String endTime);
    }

}
