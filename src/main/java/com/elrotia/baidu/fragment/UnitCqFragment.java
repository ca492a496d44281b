/*
 * Shows attendance statistics for one organisation id: a one-week calendar strip, a two-slice pie
 * chart and a four-bar horizontal chart for a chosen day, plus a count, a rate and a rank for the
 * current month, last month or the year. onCreate reads the org id and registers with EventBus;
 * onCreateView binds the views, builds the week strip through initview, then posts two JSON
 * requests. ChartCallBak fills the charts and DataCallBak fills the text fields. Tapping a past
 * day re-requests only the chart data for that day, while an EventBusTypeBean event replaces the
 * org id and re-requests both.
 */
package com.elrotia.baidu.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.gson.Gson;
import com.norlafen.baidu.wedget.CusomSwipeView;
import com.elrotia.baidu.R;
import com.elrotia.baidu.adapter.KqNameHoriScrollAdapter;
import com.elrotia.baidu.adapter.KqWeekHoriScrollAdapter;
import com.elrotia.baidu.entity.BaseDate;
import com.elrotia.baidu.entity.KqChartEntity;
import com.elrotia.baidu.entity.KqDataCountEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.EventBusTypeBean;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;

public class UnitCqFragment extends Fragment implements View.OnClickListener{

    /**
     * Filled from the selected period of attendUnitEntity, either by DataCallBak or by changeTab;
     * rankingTv gets a "NO." prefix and percentTv a "%" suffix.
     */
    private TextView exceptionNumTv,percentTv,rankingTv;
    /**
     * Date range labels, one per period tab; changeTab fills only the selected tab's label and
     * blanks the other two.
     */
    private TextView monthCycleTv,lastCycleTv,yearCycleTv;
    private TextView homeDateTv;
    private TextView monthTv,lastMonthTv,yeartv;

    private ImageView expandIv;
    private View calendarView;
    /**
     * homeDate is the selected day formatted as "yyyy - MM - dd", with spaces around the dashes,
     * and it is also the key that the scroll methods compare against. requestDay is the same day
     * as plain "yyyy-MM-dd" and is sent as queryDate.
     */
    private String homeDate,requestDay;

    /**
     * Sent as orgId in both requests; set from the arguments in onCreate and replaced by
     * onEventMainThread.
     */
    private String OrgId;
    /**
     * Last parsed statistics response; changeTab reads it, so tab taps made before DataCallBak
     * succeeds only restyle the tabs.
     */
    KqDataCountEntity attendUnitEntity;
    private PieChart mPChart;
    /**
     * Pie legend labels built in ChartCallBak; they must be set before setData runs, because
     * setData indexes into this array.
     */
    protected String[] mParties;
    protected HorizontalBarChart mHChart;

    private String curentDay;
    private DateTime curDate;


    private CusomSwipeView wRecyclerView;
    private RecyclerView weekName;
    /**
     * listDay holds the seven shown days, Monday first. The same list object is given to both
     * adapters, so swipes and taps mutate it in place and then notify both adapters.
     */
    ArrayList<BaseDate> listDay;
    ArrayList<String> listWeek;
    private KqWeekHoriScrollAdapter wAdapter;
    private KqNameHoriScrollAdapter nAdapter;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment UnitCqFragment.
     */
    public static UnitCqFragment newInstance(String OrgId) {
        // The org id travels in the arguments Bundle and is read back in onCreate.
        UnitCqFragment fragment = new UnitCqFragment();
        Bundle args = new Bundle();
        args.putString("OrgId",OrgId);
        fragment.setArguments(args);
        return fragment;
    }

    public UnitCqFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive org changes; onDestroy unregisters it,
        // keeping the two calls paired across the fragment's lifetime.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            OrgId = getArguments().getString("OrgId");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chuqin, container, false);

        // The views that initview uses (homeDateTv, wRecyclerView, weekName) must be bound before
        // initview is called, because it writes to them straight away.
        monthCycleTv = (TextView) view.findViewById(R.id.month_timecycle);
        lastCycleTv = (TextView) view.findViewById(R.id.lastmonth_timecycle);
        yearCycleTv = (TextView) view.findViewById(R.id.year_timecycle);

        expandIv = (ImageView) view.findViewById(R.id.jb_iv_rq_jt);
        calendarView = (View) view.findViewById(R.id.calendar_layout);
        homeDateTv = (TextView) view.findViewById(R.id.home_date);

        wRecyclerView = (CusomSwipeView) view.findViewById(R.id.weekCalendar);
        weekName = (RecyclerView) view.findViewById(R.id.weekName);
        // Besides building the strip, initview sets requestDay to today, which the chart request
        // below depends on.
        initview();

        //percent
        mPChart = (PieChart) view.findViewById(R.id.cq_percent_pc);
        // The charts are only bound here; they are filled later, when ChartCallBak receives a
        // response.
        mHChart = (HorizontalBarChart) view.findViewById(R.id.cq_percent_hbc);

        monthTv = (TextView) view.findViewById(R.id.month_tv);
        lastMonthTv = (TextView) view.findViewById(R.id.lastmonth_tv);
        yeartv = (TextView) view.findViewById(R.id.year_tv);

        exceptionNumTv = (TextView) view.findViewById(R.id.exception_num_tv);
        percentTv = (TextView) view.findViewById(R.id.percent_num_tv);
        rankingTv = (TextView) view.findViewById(R.id.rank_no_tv);


        monthTv.setOnClickListener(this);
        lastMonthTv.setOnClickListener(this);
        yeartv.setOnClickListener(this);

        // Both requests are asynchronous and are fired last, after every view their callbacks
        // touch has been bound.
        getUnitCqChart(requestDay);
        getUnitCqData();

        expandIv.setOnClickListener(this);
        return view;
    }

    /**
     * Sets today as the selected day, builds the Monday-to-Sunday week around it, and wires tap
     * and swipe handling to the shared listDay.
     */
    private void initview(){
        curDate = new DateTime();
        homeDate = curDate.toString("yyyy-MM-dd").replace("-", " - ");
        homeDateTv.setText(homeDate);
        requestDay = curDate.toString("yyyy-MM-dd");
        curentDay = curDate.toString("yyyy-MM-dd");
        listDay = new ArrayList<BaseDate>();
        listWeek = new ArrayList<String>();

        InitDay(listDay);
        InitWeek(listWeek);

        // 创建一个网格布局管理器，每行7天
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7);
        wRecyclerView.setLayoutManager(gridLayoutManager);

        GridLayoutManager gridLayoutManagern = new GridLayoutManager(getActivity(), 7);
        weekName.setLayoutManager(gridLayoutManagern);
        wAdapter = new KqWeekHoriScrollAdapter(getActivity(), listDay);
        // The name adapter also takes listDay, so it must be refreshed through setListDay whenever
        // the days change.
        nAdapter = new KqNameHoriScrollAdapter(getActivity(), listWeek, listDay);
        wRecyclerView.setAdapter(wAdapter);
        weekName.setAdapter(nAdapter);


        wAdapter.setKqWeekOnItemClickLitener(new KqWeekHoriScrollAdapter.OnKqWeekItemClickLitener() {
            @Override
            public void onKqWeekItemClick(View view, int position) {
                // Empty-list guard; position comes from the adapter, which shows the same list.
                int lengthMonth = listDay.size();
                if (lengthMonth > 0) {

                    DateTime dateTime = listDay.get(position).getDay_date();
                    // Days after the current moment are ignored, so no request is made for a
                    // future date.
                    if (dateTime.isAfterNow()) {
                        return;
                    } else {
                        requestDay = dateTime.toString("yyyy-MM-dd");
                        // Clears every flag before setting the tapped one, keeping exactly one
                        // highlighted day among the seven.
                        for (BaseDate date : listDay) {
                            date.setCurDate(false);
                        }
                        listDay.get(position).setCurDate(true);
                        homeDate = dateTime.toString("yyyy-MM-dd").replace("-", " - ");
                        homeDateTv.setText(homeDate);

                        wAdapter.notifyDataSetChanged();
                        nAdapter.setListDay(listDay);
                        nAdapter.notifyDataSetChanged();
                        // Only the chart is re-requested for the new day; the period statistics
                        // from getUnitCqData take no date and stay as they are.
                        getUnitCqChart(requestDay);


                    }

                }
            }
        });
        // A swipe only shifts the shown week; it changes neither requestDay nor homeDate and makes
        // no request.
        wRecyclerView.setRemoveListener(new CusomSwipeView.RemoveListener() {
            @Override
            public void removeItem(int direction) {
                // Direction 0 moves back one week and direction 1 moves forward one week; any
                // other value is ignored.
                if (direction == 0) {
                    leftScroll(listDay);
                    wAdapter.notifyDataSetChanged();
                    nAdapter.setListDay(listDay);
                    nAdapter.notifyDataSetChanged();
                } else if (direction == 1) {
                    rightScroll(listDay);
                    wAdapter.notifyDataSetChanged();
                    nAdapter.setListDay(listDay);
                    nAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * EventBus delivers this on the main thread because of the method name, so the views can be
     * touched directly. It adopts the new org id and reloads both the chart, for the currently
     * selected day, and the period statistics.
     */
    public void onEventMainThread(EventBusTypeBean s) {
        OrgId = s.getmMsg();
        getUnitCqChart(requestDay);
        getUnitCqData();
    }

    /*******************************获取日历数据区**********************************/
    public void InitWeek(List<String> listweek1) {
        listweek1.add(getActivity().getString(R.string.week_monday));
        listweek1.add(getActivity().getString(R.string.week_tuesday));
        listweek1.add(getActivity().getString(R.string.week_wednesday));
        listweek1.add(getActivity().getString(R.string.week_thurday));
        listweek1.add(getActivity().getString(R.string.week_friday));
        listweek1.add(getActivity().getString(R.string.week_saturday));
        listweek1.add(getActivity().getString(R.string.week_sunday));
    }

    /**
     * Joda's getDayOfWeek returns 1 for Monday through 7 for Sunday, so stepping back curWeekDay -
     * 1 days reaches that week's Monday. For a Wednesday (3), num is 2: the list starts two days
     * back, and the entry at index 2, today, is flagged current.
     */
    public void InitDay(List<BaseDate> listday1) {
        DateTime curDate = new DateTime();

        int curWeekDay = curDate.getDayOfWeek();
        DateTime cur = curDate;
        // With Monday, num would be 0 and the else branch would give the same result; both
        // branches add exactly seven consecutive days.
        if (curWeekDay == 1) {
            for (int i = 0; i < 7; i++) {
                BaseDate bm = new BaseDate();
                if (i == 0) {
                    bm.setCurDate(true);
                } else {
                    bm.setCurDate(false);
                }
                // Each DateTime keeps the time of day from creation, so entries are moments, not
                // bare dates; the tap handler's isAfterNow check compares against these moments.
                bm.setDay_date(cur);
                bm.setDay_num(cur.getDayOfMonth());
                listday1.add(bm);
                cur = cur.plusDays(1);
            }
        } else {

            int num = curWeekDay - 1;
            cur = cur.minusDays(num);
            for (int i = 0; i < 7; i++) {
                BaseDate bm = new BaseDate();
                if (i == num) {
                    bm.setCurDate(true);
                } else {
                    bm.setCurDate(false);
                }
                bm.setDay_date(cur);
                bm.setDay_num(cur.getDayOfMonth());
                listday1.add(bm);
                cur = cur.plusDays(1);
            }
        }
    }

    /**
     * Moves all seven entries forward by seven days. The current flag is re-derived by comparing
     * each new date, in homeDate's spaced format, with homeDate, so the selected day stays
     * highlighted only while its week is on screen.
     */
    public void rightScroll(List<BaseDate> listday) {
        int len = listday.size();
        for (int i = 0; i < len; i++) {
            BaseDate bd = listday.get(i);
            DateTime dateTime = bd.getDay_date().plusDays(7);
            // The spaced format must match the one used to build homeDate, or the equality test
            // would never succeed.
            String curTime = dateTime.toString("yyyy-MM-dd").replace("-", " - ");
            bd.setDay_date(dateTime);
            if (curTime.equals(homeDate)) {
                bd.setCurDate(true);
            } else {
                bd.setCurDate(false);
            }
            bd.setDay_num(dateTime.getDayOfMonth());

        }
    }

    /**
     * Mirror of rightScroll, moving all seven entries back one week and re-deriving the current
     * flag against homeDate.
     */
    public void leftScroll(List<BaseDate> listday) {
        int len = listday.size();
        for (int i = 0; i < len; i++) {
            BaseDate bd = listday.get(i);
            DateTime dateTime = bd.getDay_date().minusDays(7);

            String curTime = dateTime.toString("yyyy-MM-dd").replace("-", " - ");

            bd.setDay_date(dateTime);
            if (curTime.equals(homeDate)) {
                bd.setCurDate(true);
            } else {
                bd.setCurDate(false);
            }
            bd.setDay_num(dateTime.getDayOfMonth());

        }
    }

    /**********************************************考勤统计*****************************************/

    private SpannableString generateCenterSpannableText(String value) {

        SpannableString newValue = new SpannableString(value);
        newValue.setSpan(new StyleSpan(Typeface.NORMAL), 0, 3, 0);
        newValue.setSpan(new RelativeSizeSpan(1.4f), 3, value.length(), 0);
        newValue.setSpan(new ForegroundColorSpan(Color.parseColor("#00acee")), 0, 3, 0);
        newValue.setSpan(new ForegroundColorSpan(Color.parseColor("#6d6d6d")), 3, value.length(), 0);
        return newValue;
    }

    /**
     * ranges holds two slice values and shouldRate is the rounded rate shown in the hole. The
     * chart settings are reapplied on every chart response, and the Y animation restarts each
     * time.
     */
    private void initPieChart(float [] ranges,String shouldRate) {

        mPChart.setUsePercentValues(false);
        mPChart.getDescription().setEnabled(false);
        mPChart.setExtraOffsets(5, 10, 5, 5);

        mPChart.setDragDecelerationFrictionCoef(0.95f);
        // The label, a newline and the rate, for example a rate of 93 giving the label then "93%"
        // on a second line.
        mPChart.setCenterText(generateCenterSpannableText("应出勤"+"\n"+shouldRate+"%"));

        mPChart.setDrawHoleEnabled(true);
        mPChart.setHoleColor(Color.WHITE);
        mPChart.setTransparentCircleColor(Color.WHITE);
        mPChart.setTransparentCircleAlpha(110);

        mPChart.setHoleRadius(58f);
        mPChart.setTransparentCircleRadius(61f);

        mPChart.setDrawCenterText(true);

        mPChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mPChart.setRotationEnabled(true);
        mPChart.setHighlightPerTapEnabled(true);
        // Only two slices are drawn, so the third legend label in mParties is never used.
        setData(2,ranges);
        mPChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mPChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setTextColor(Color.parseColor("#959595"));

        mPChart.setEntryLabelColor(Color.WHITE);
        mPChart.setEntryLabelTextSize(12f);
    }

    /**
     * Builds count pie entries from ranges, labelled from mParties; ranges must hold at least
     * count values. Because labels wrap with i % mParties.length, a shorter label array repeats
     * labels instead of failing.
     */
    private void setData(int count, float [] ranges) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for (int i = 0; i < count; i++) {
            entries.add(new PieEntry(ranges[i],
                    mParties[i % mParties.length]));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawValues(false);
        // Slice values and labels are hidden, so the rounded percentages reach the user only
        // through the legend labels in mParties.
        mPChart.setDrawEntryLabels(false);
        dataSet.setDrawIcons(false);


        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 180f));
        dataSet.setSelectionShift(5f);


        ArrayList<Integer> colors = new ArrayList<>();

        // Colours are used in order per slice, so with two slices only the first two colours
        // appear.
        colors.add(Color.rgb(255,124,102));
        colors.add(Color.rgb(40,210,164));
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mPChart.setData(data);

        // undo all highlights
        mPChart.highlightValues(null);

        mPChart.invalidate();
    }

    /**********************************************水平柱状图****************************************/
    private void initHChart(float [] ranges) {
        // Sets up a fixed, non-interactive bar chart whose category labels come from
        // DayAxisValueFormatter; setHData places four bars at x = 0, 10, 20, 30.
        mHChart.setDrawBarShadow(false);
        mHChart.setDragEnabled(false);
        mHChart.setScaleEnabled(false);
        mHChart.setDrawValueAboveBar(true);
        mHChart.getDescription().setEnabled(false);
        mHChart.setFitBars(true);
        mHChart.setMaxVisibleValueCount(160);
        mHChart.setPinchZoom(false);

        mHChart.setDrawGridBackground(false);

        // Type 1 turns the bar positions into category labels; type 0, used on both value axes,
        // returns empty strings, hiding the numeric ticks.
        IAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mHChart,1);
        XAxis xl = mHChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(false);
        xl.setDrawGridLines(false);
        // A granularity of 10 matches the bar spacing, so labels are requested only at 0, 10, 20
        // and 30, where the formatter has text.
        xl.setGranularity(10);
        xl.setLabelCount(4);
        xl.setTextColor(Color.parseColor("#959595"));
        xl.setValueFormatter(xAxisFormatter);

        IAxisValueFormatter yAxisFormatter = new DayAxisValueFormatter(mHChart,0);
        YAxis yl = mHChart.getAxisLeft();
        yl.setDrawAxisLine(false);
        yl.setDrawGridLines(false);
        yl.setAxisMinimum(0f);
        yl.setLabelCount(0);
        yl.setValueFormatter(yAxisFormatter);

        YAxis yr = mHChart.getAxisRight();
        yr.setDrawAxisLine(false);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f);
        yr.setLabelCount(0);
        yr.setInverted(true);
        yr.setValueFormatter(yAxisFormatter);

        // ranges must hold four values in the formatter's order: leave count, trip count,
        // should-attend count, then department total.
        setHData(4,ranges);

        mHChart.setFitBars(true);
        mHChart.animateY(2500);
        // setEnabled(false) is applied to the chart view itself.
        mHChart.setEnabled(false);

        Legend l = mHChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setXEntrySpace(4f);
    }

    /**
     * Bars are 9 units wide on 10-unit centres, leaving a 1-unit gap. For example, range[2]
     * becomes the bar at x = 20, which the formatter labels as the third category.
     */
    private void setHData(int count, float [] range) {
        float barWidth = 9f;
        float spaceForBar = 10f;

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        BarEntry be;
        for (int i = 0; i < count; i++) {
            be = new BarEntry(spaceForBar * i,range[i]);
            yVals1.add(be);
        }

        // On later responses the existing data set is reused: only its values are replaced and
        // both the data and the chart are notified, so colours and bar width keep their first-call
        // settings.
        if (mHChart.getData() != null &&
                mHChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mHChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mHChart.getData().notifyDataChanged();
            mHChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;

            set1 = new BarDataSet(yVals1, "");
            set1.setDrawIcons(false);

            // One colour per bar, in the order the values are placed.
            int MATERIAL_COLORS[] = {
                    Color.rgb(0,127,176),
                    Color.rgb(10,156,212),
                    Color.rgb(29,186,245),
                    Color.rgb(153,227,255)};
            set1.setColors(MATERIAL_COLORS);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(barWidth);
            mHChart.setData(data);
        }
    }

    // type 1 labels the bars (placed at 0/10/20/30); any other type shows no labels
    public class DayAxisValueFormatter implements IAxisValueFormatter
    {

        private BarLineChartBase<?> chart;
        private int type;

        /**
         * Only type 1 produces text; chart is stored when the formatter is built.
         */
        public DayAxisValueFormatter(BarLineChartBase<?> chart,int type) {
            this.chart = chart;
            this.type =type;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {

            String s= "";
            if(type==1){

                // The axis value is truncated to an int, so only exact multiples landing on 0, 10,
                // 20 or 30 get a label; for example, 15 falls through the switch and returns "".
                int newValue = (int)value;
                switch (newValue){
                    case 0:
                        s = "请休假人数";
                        break;
                    case 10:
                        s = "出差人数";
                        break;
                    case 20:
                        s = "应出勤人数";
                        break;
                    case 30:
                        s = "部门总人数";
                        break;

                }
            }
            return s;
        }
    }



    /**
     * Handles the three period tabs and the calendar expand toggle; the views are compared by
     * identity.
     */
    @Override
    public void onClick(View view) {
        if (view == monthTv){
            changeTab(0);
        }else if (view == lastMonthTv){
            changeTab(1);
        }else if (view == yeartv){
            changeTab(2);
        }else if (view == expandIv){
            // The image's tag holds the open state. TextUtils.isEmpty treats both null and "" as
            // closed, so the first tap opens the calendar, and later taps alternate between "open"
            // and "".
            String openTag= (String) expandIv.getTag();
            if(TextUtils.isEmpty(openTag)){
                expandIv.setTag("open");
                expandIv.setImageResource(R.drawable.jb_gr_rq_s);
                calendarView.setVisibility(View.VISIBLE);
            }else{
                expandIv.setTag("");
                expandIv.setImageResource(R.drawable.jb_gr_rq_x);
                calendarView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Index 0 selects the current month, 1 last month and 2 the year. Each branch highlights one
     * tab, copies that period's count, rate and rank, and shows only that period's date range.
     * Other indexes do nothing.
     */
    private void changeTab(int tabIndex){
        if(tabIndex == 0){
            tabChecked(monthTv,true);
            tabChecked(lastMonthTv,false);
            tabChecked(yeartv,false);
            // Without a parsed response only the tab styling changes and the old numbers stay on
            // screen.
            if(attendUnitEntity != null && attendUnitEntity.getResultValue() != null){
                exceptionNumTv.setText(attendUnitEntity.getResultValue().getCurrentMonthCount());
                percentTv.setText(attendUnitEntity.getResultValue().getCurrentMonthRate()+"%");
                rankingTv.setText("NO."+attendUnitEntity.getResultValue().getCurrentMonthRank());
                monthCycleTv.setText(attendUnitEntity.getResultValue().getByBeginDate()+"-"+attendUnitEntity.getResultValue().getByEndDate());
                lastCycleTv.setText("");
                yearCycleTv.setText("");
            }
        }else if (tabIndex ==1 ){
            tabChecked(monthTv,false);
            tabChecked(lastMonthTv,true);
            tabChecked(yeartv,false);
            if(attendUnitEntity != null && attendUnitEntity.getResultValue() != null){
                exceptionNumTv.setText(attendUnitEntity.getResultValue().getLastMonthCount());
                percentTv.setText(attendUnitEntity.getResultValue().getLastMonthRate()+"%");
                rankingTv.setText("NO."+attendUnitEntity.getResultValue().getLastMonthRank());
                monthCycleTv.setText("");
                lastCycleTv.setText(attendUnitEntity.getResultValue().getSyBeginDate()+"-"+attendUnitEntity.getResultValue().getSyEndDate());
                yearCycleTv.setText("");
            }
        }else if (tabIndex == 2){
            tabChecked(monthTv,false);
            tabChecked(lastMonthTv,false);
            tabChecked(yeartv,true);
            if(attendUnitEntity != null && attendUnitEntity.getResultValue() != null){
                exceptionNumTv.setText(attendUnitEntity.getResultValue().getYearCount());
                percentTv.setText(attendUnitEntity.getResultValue().getYearRate()+"%");
                rankingTv.setText("NO."+attendUnitEntity.getResultValue().getYearRank());
                monthCycleTv.setText("");
                lastCycleTv.setText("");
                yearCycleTv.setText(attendUnitEntity.getResultValue().getQnBeginDate()+"-"+attendUnitEntity.getResultValue().getQnEndDate());
            }
        }

    }
    /**
     * Switches the tab between a selected background with white text and an unselected background
     * with grey text.
     */
    private void tabChecked(TextView tabTv,boolean isChecked){
        if(isChecked){
            tabTv.setBackgroundResource(R.drawable.bg_chuqing_moth);
            tabTv.setTextColor(Color.parseColor("#ffffff"));

        }else{
            tabTv.setBackgroundResource(R.drawable.bg_chuqing_moth_n);
            tabTv.setTextColor(Color.parseColor("#a3a3a3"));

        }
    }




    //获取图表数据
    public void getUnitCqChart(String date) {

        // The base address and port come from shared preferences, falling back to the given
        // defaults, and are joined directly with the API path, so the IP preference is expected to
        // end with a colon.
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.ATTENDUNITSTATCHART;
        // The JSON body carries the logged-in work id, the day in yyyy-MM-dd form and the current
        // org id.
        JSONObject datas = new JSONObject();
        datas.put("userId",BaseActivity.WorkID);
        datas.put("queryDate",date);
        datas.put("orgId",OrgId);

        // The call is asynchronous; ChartCallBak handles the reply, and overlapping requests each
        // redraw the charts when they arrive.
        OkHttpUtils.post(url).postJson(datas.toString()).execute(new ChartCallBak());


    }

    //获取人员数据信息
    public void getUnitCqData() {
        // Same address building as getUnitCqChart, but the body has no queryDate, because this
        // statistics request does not depend on the selected day.
        String url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT", "8081")
                + HttpAPI.ATTENDUNITSTATDATA;
        JSONObject datas = new JSONObject();
        datas.put("userId",BaseActivity.WorkID);
        datas.put("orgId", OrgId);
        OkHttpUtils.post(url).postJson(datas.toString()).execute(new DataCallBak());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that events stop reaching this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);

    }
    /**********************************数据及图表回调***********************************/



    class DataCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Failures only reach the base class handler, so the text fields keep their previous
            // values.
            super.onError(isFromCache, call, response, e);

        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();

                // Stored in the field so that later changeTab calls can switch periods without a
                // new request.
                attendUnitEntity = gson.fromJson(t, KqDataCountEntity.class);

                // An unparsable body or a null result makes a call here throw; the exception is
                // caught below and printed, and the screen is left unchanged.
                if (attendUnitEntity.isSuccessful()){
                    exceptionNumTv.setText(attendUnitEntity.getResultValue().getCurrentMonthCount());
                    percentTv.setText(attendUnitEntity.getResultValue().getCurrentMonthRate()+"%");
                    rankingTv.setText("NO."+attendUnitEntity.getResultValue().getCurrentMonthRank());

                    monthCycleTv.setText(attendUnitEntity.getResultValue().getByBeginDate()+"-"+attendUnitEntity.getResultValue().getByEndDate());
                    lastCycleTv.setText("");
                    yearCycleTv.setText("");
                    // Resets the tab styling to the current month; it writes the same values as
                    // the lines above.
                    changeTab(0);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    class ChartCallBak extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);

        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson = new Gson();

                // This local variable shadows the field of the same name, so the chart response
                // never replaces the statistics that changeTab reads.
                KqChartEntity attendUnitEntity = gson.fromJson(t, KqChartEntity.class);

                // Each figure defaults to 0 and is parsed only when its string is non-empty; a
                // non-numeric string throws NumberFormatException, which the catch below absorbs.
                float shouldAttendCount = 0f;
                float leaveCount = 0f;
                float tripCount = 0f;
                float deptPerson = 0f;
                float shouldRate = 0f;
                float leaveRate = 0f;
                float tripRate = 0f;

                if(!TextUtils.isEmpty(attendUnitEntity.getResultValue().getShouldAttendCount())){
                    shouldAttendCount = Float.parseFloat(attendUnitEntity.getResultValue().getShouldAttendCount());
                }
                if(!TextUtils.isEmpty(attendUnitEntity.getResultValue().getLeaveCount())){
                    leaveCount = Float.parseFloat(attendUnitEntity.getResultValue().getLeaveCount());
                }
                if(!TextUtils.isEmpty(attendUnitEntity.getResultValue().getTripCount())){
                    tripCount = Float.parseFloat(attendUnitEntity.getResultValue().getTripCount());
                }
                if(!TextUtils.isEmpty(attendUnitEntity.getResultValue().getDeptUserCount())){
                    deptPerson = Float.parseFloat(attendUnitEntity.getResultValue().getDeptUserCount());
                }
                if(!TextUtils.isEmpty(attendUnitEntity.getResultValue().getShouldAttendRate())){
                    shouldRate = Float.parseFloat(attendUnitEntity.getResultValue().getShouldAttendRate());
                }
                if(!TextUtils.isEmpty(attendUnitEntity.getResultValue().getLeaveRate())){
                    leaveRate = Float.parseFloat(attendUnitEntity.getResultValue().getLeaveRate());
                }
                if(!TextUtils.isEmpty(attendUnitEntity.getResultValue().getTripRate())){
                    tripRate = Float.parseFloat(attendUnitEntity.getResultValue().getTripRate());
                }

                // Math.round gives whole percentages, for example 92.6 becomes 93, and these
                // rounded values drive both the pie slices and the legend text.
                int realShouldRate = Math.round(shouldRate);
                int realLeaveRate = Math.round(leaveRate);


                // The parsing above runs before this check, so an unsuccessful reply with no
                // result value fails with an exception that is caught, not with this test.
                if (attendUnitEntity.isSuccessful()){


                    // The first two labels use the rounded rates; the trip label shows the raw
                    // server string, and it is never drawn because the pie has only two slices.
                    mParties = new String[]{
                            "应出勤 "+realShouldRate+"%",
                            "请假 "+realLeaveRate+"%",
                            "出差 "+attendUnitEntity.getResultValue().getTripRate()+"%"

                    };

                    // The pie slices are the two rounded rates, while the bars use the raw counts
                    // in the order the axis formatter labels them.
                    float [] ranges1 = {realShouldRate,realLeaveRate};

                    float [] ranges2 ={leaveCount,tripCount,shouldAttendCount,deptPerson};
                    initPieChart(ranges1,realShouldRate+"");
                    initHChart(ranges2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
