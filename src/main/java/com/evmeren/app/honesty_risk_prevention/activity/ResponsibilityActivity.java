/*
 * Shows the duty tasks for one company and role, filtered by year and by a month, quarter or
 * whole-year period, and lets the user confirm selected tasks in one batch. init reads the intent
 * extras, builds the period strip and the expandable task list, then loads the current period.
 * Every tab, strip-item or year-arrow click updates the shared fields selectedYear, type and cycle
 * and calls getData again. getData posts those fields with the company fields to the server and
 * refills dataList, which ResponsibilityAdapter renders. When the adapter reports a submit,
 * onSubmitListener gathers the ticked task ids and, after a confirmation dialog, batchConfirmTask
 * sends them and reloads the same period.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.adapter.MonthAdapter;
import com.evmeren.app.honesty_risk_prevention.adapter.ResponsibilityAdapter;
import com.evmeren.app.honesty_risk_prevention.javabean.CompanyBean;
import com.evmeren.app.honesty_risk_prevention.javabean.MonthBean;
import com.evmeren.app.honesty_risk_prevention.javabean.ResponseBean;
import com.evmeren.app.honesty_risk_prevention.javabean.ResponsibilityBean;
import com.evmeren.app.honesty_risk_prevention.utils.ProgressDialogUtil;
import com.evmeren.app.honesty_risk_prevention.utils.RequestUtil;
import com.evmeren.app.honesty_risk_prevention.utils.ResponsibilityUtil;
import com.evmeren.app.honesty_risk_prevention.widget.TipDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * 责任履职
 */
public class ResponsibilityActivity extends BaseActivity implements View.OnClickListener, ResponsibilityAdapter.SubmitListener {


    /**
     * 标题
     */
    private TextView tvTitle;
    /**
     * 返回按键
     */
    private LinearLayout layoutBack;
    /**
     * 月
     */
    private LinearLayout layoutMonthly;
    /**
     * 季
     */
    private LinearLayout layoutQuarter;
    /**
     * 年
     */
    private LinearLayout layoutYear;
    /**
     * 上一年
     */
    private ImageView preYear;
    /**
     * 下一年
     */
    private ImageView nextYear;
    /**
     * 显示的年
     */
    private TextView tvYear;

    /**
     * 列表
     **/
    private ExpandableListView expandableListView;

    /**
     * Renders dataList as groups with their task children. It is told the current and selected
     * cycle numbers before each load and calls onSubmitListener back through this activity.
     */
    private ResponsibilityAdapter responsibilityAdapter;
    /**
     * Feeds recycleList to the horizontal period strip. initCycleData clears and refills that same
     * list object, so notifyDataSetChanged is enough to refresh the strip.
     */
    private MonthAdapter monthAdapter;
    /**
     * 数据列表
     **/
    private ArrayList<ResponsibilityBean.ResultValueBean> dataList = new ArrayList<>();
    /**
     * Built with the current month and used to produce the month and quarter lists for the strip,
     * including which entry starts selected.
     */
    private ResponsibilityUtil responsibilityUtil;


    /**
     * 时间轴
     */
    private RecyclerView recyclerView;

    /**
     * 时间轴布局
     */
    private LinearLayout layoutRecycle;
    /**
     * 时间数据源
     */
    private List<MonthBean> recycleList = new ArrayList<>();
    /**
     * 到岗到责类别  0 主体责任 其他 监督责任
     */
    private int index;


    /**
     * Period kind sent as the lx parameter: "Y" for month, "J" for quarter, "N" for whole year. It
     * starts at "Y" to match the month tab, which initView draws bold.
     */
    private String type = "Y",
            /*周期  月度用1-12 季度用1-4 年用1*/
    cycle = "";

    /**
     * 当前的年月
     */
    private int year = 0, month = 0;

    /**
     * 列表呢显示选中的年份
     **/
    private int selectedYear = 0;

    /**
     * 上一年箭头
     **/
    private ImageView ivPre;


    /**
     * Shown in place of the list when the server returns no items.
     */
    private TextView tvNoResult;
    /**
     * 下一年箭头
     **/
    private ImageView ivNext;
    /**
     * 单位id
     */
    private String dwId = "", dwMc = "";
    /**
     * 职务 主体责任 监督责任
     */
    private String jsCode = "";
    /**
     * 选中的任务json数组
     */
    private JSONArray selectedArray;

    /**
     * 公司信息
     **/
    private CompanyBean.ResultValueBean companyBean;

    /**
     * Runs setup in a fixed order. initData fills recycleList and cycle before either adapter
     * exists, so initCycleData has to null-check them, and the current cycle is pushed into
     * responsibilityAdapter here once initView has created it.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_responsibility);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; in March it yields 2 + 1 = 3.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        selectedYear = year;
        responsibilityUtil = new ResponsibilityUtil(this, month);

        initData();
        initView();
        // Integer.valueOf needs cycle to hold digits at this point; initCycleData set it from the
        // selected month entry.
        responsibilityAdapter.setCurrentCycle(Integer.valueOf(cycle));
        getData(true, selectedYear + "", type, cycle);

        /**
         * 2018年及之前两个按钮都不能用，否则只能切换到上一年
         */
        if (year <= 2018) {
            // The arrows allow at most one step back from the current year. In 2024, for example,
            // only the left arrow is live, and after stepping to 2023 only the right arrow is. In
            // 2018 or earlier, neither works.
            ivPre.setImageResource(R.drawable.ic_left_gray);
            ivNext.setImageResource(R.drawable.ic_right_gray);
            ivPre.setEnabled(false);
            ivNext.setEnabled(false);
        } else {
            ivPre.setImageResource(R.drawable.ic_left_green);
            ivNext.setImageResource(R.drawable.ic_right_gray);
            ivPre.setEnabled(true);
            ivNext.setEnabled(false);
        }
    }

    /**
     * Binds the views, wires the click listeners and creates both adapters. It must run after
     * initData because the title and the adapters read index, year and recycleList.
     */
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        if (index == 0) {
            tvTitle.setText("主体责任");
        } else {
            tvTitle.setText("监督责任");
        }
        layoutBack = findViewById(R.id.layout_back);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutMonthly = findViewById(R.id.layout_monthly);
        ((TextView) layoutMonthly.getChildAt(0)).getPaint().setFakeBoldText(true);
        layoutQuarter = findViewById(R.id.layout_quarter);
        layoutYear = findViewById(R.id.layout_year);
        layoutRecycle = findViewById(R.id.layout_recycle);

        // preYear and ivPre look up the same id, as do nextYear and ivNext, so each pair is one
        // view under two names. Listeners are attached through preYear and nextYear, while images
        // and enabled state are set through ivPre and ivNext.
        preYear = findViewById(R.id.iv_pre_year);
        nextYear = findViewById(R.id.iv_next_year);
        tvYear = findViewById(R.id.tv_year);
        tvYear.setText(year + "");

        ivPre = findViewById(R.id.iv_pre_year);
        ivNext = findViewById(R.id.iv_next_year);

        tvNoResult = findViewById(R.id.tv_no_result);

        preYear.setOnClickListener(this);
        nextYear.setOnClickListener(this);

        layoutMonthly.setOnClickListener(this);
        layoutQuarter.setOnClickListener(this);
        layoutYear.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycleView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The adapter holds the recycleList reference itself, so later changes made by
        // initCycleData show up after a notify.
        monthAdapter = new MonthAdapter(this, recycleList);
        monthAdapter.setOnItemClickListener(new MonthAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Clears every flag before marking the tapped one, so exactly one strip item is
                // highlighted.
                for (int i = 0; i < recycleList.size(); i++) {
                    recycleList.get(i).setSelected(false);
                }
                recycleList.get(position).setSelected(true);
                // Strip positions count from zero while cycle counts from one. Tapping the third
                // item gives cycle "3", which means March in month mode or the third quarter in
                // quarter mode.
                cycle = (position + 1) + "";
                monthAdapter.notifyDataSetChanged();

                getData(true, selectedYear + "", type, cycle);
            }
        });
        recyclerView.setAdapter(monthAdapter);

        expandableListView = findViewById(R.id.expandableListView);
        expandableListView.setGroupIndicator(null);
        responsibilityAdapter = new ResponsibilityAdapter(this, this, dataList);
        expandableListView.setAdapter(responsibilityAdapter);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group taps, so the default expand and collapse never
                // happens and the groups stay as getData expanded them.
                return true;
            }
        });
    }

    private void initData() {
        // Expects an extras bundle holding "position" (0 for the first role, anything else for the
        // second) and an optional "CompanyBean"; getExtras is dereferenced directly.
        index = getIntent().getExtras().getInt("position");
        companyBean = (CompanyBean.ResultValueBean) getIntent().getExtras().get("CompanyBean");

        // Without a CompanyBean, dwId, dwMc and jsCode stay empty strings and are sent that way.
        if (companyBean != null) {
            dwId = "" + companyBean.getDwid();
            dwMc = "" + companyBean.getDwmc();

            // The role index picks which field of the company bean becomes jsCode, which is sent
            // as the js request parameter.
            if (index == 0) {
                jsCode = companyBean.getZtjs() + "";
            } else {
                jsCode = companyBean.getJdjs() + "";
            }
        }
        initCycleData("Y");
    }

    /**
     * 初始化周期
     */
    private void initCycleData(String type) {
        // Rebuilds the strip contents in place for the given period kind and sets cycle from the
        // selected entry. The "N" case leaves the strip empty and cycle untouched, so the year tab
        // handler sets cycle itself.
        recycleList.clear();
        switch (type) {
            case "Y":
                //月度
                recycleList.addAll(responsibilityUtil.initMonthList());
                for (int i = 0; i < recycleList.size(); i++) {
                    MonthBean bean = recycleList.get(i);
                    if (bean.isSelected()) {
                        // The regex strips leading zeros so the month string becomes a plain
                        // number, for example "03" becomes "3", ready for Integer.valueOf and the
                        // zq parameter.
                        cycle = bean.getMonth().replaceFirst("^0+", "");
                        break;
                    }
                }
                break;
            case "J":
                //季度
                recycleList.addAll(responsibilityUtil.initQuarterList());
                for (int i = 0; i < recycleList.size(); i++) {
                    MonthBean bean = recycleList.get(i);
                    if (bean.isSelected()) {
                        // Quarters use the list position rather than a month string, so a selected
                        // third entry gives cycle "3".
                        cycle = (i + 1) + "";
                        break;
                    }
                }
                break;
            case "N":
                //年度
                break;
        }
        // Both adapters are still null while init is running initData.
        if (monthAdapter != null) {
            monthAdapter.notifyDataSetChanged();
        }
        if (responsibilityAdapter != null) {
            responsibilityAdapter.setCurrentCycle(Integer.valueOf(cycle));
        }
    }

    @Override
    public void onClick(View v) {
        // The year arrows keep type and cycle and reload the same period for the new year. The
        // arrow states toggle so that only the year before the current one can be reached.
        if (v.getId() == R.id.iv_pre_year) {
            //上一年
            selectedYear = selectedYear - 1;
            tvYear.setText(selectedYear + "");
            ivPre.setImageResource(R.drawable.ic_left_gray);
            ivPre.setEnabled(false);
            ivNext.setImageResource(R.drawable.ic_right_green);
            ivNext.setEnabled(true);

            getData(true, selectedYear + "", type, cycle);

        } else if (v.getId() == R.id.iv_next_year) {
            //下一年
            selectedYear = selectedYear + 1;
            ivNext.setImageResource(R.drawable.ic_right_gray);
            ivNext.setEnabled(false);
            ivPre.setImageResource(R.drawable.ic_left_green);
            ivPre.setEnabled(true);
            tvYear.setText(selectedYear + "");

            getData(true, selectedYear + "", type, cycle);

        } else if (v.getId() == R.id.layout_monthly) {
            //月
            layoutRecycle.setVisibility(View.VISIBLE);
            // Order matters here: type must change before initCycleData so the strip and cycle
            // match the new tab, and cycle must be set before getData reads it.
            changeType(layoutMonthly);
            type = "Y";
            initCycleData(type);
            getData(true, selectedYear + "", type, cycle);

        } else if (v.getId() == R.id.layout_quarter) {
            //季度
            layoutRecycle.setVisibility(View.VISIBLE);
            changeType(layoutQuarter);
            type = "J";
            initCycleData(type);
            getData(true, selectedYear + "", type, cycle);

        } else if (v.getId() == R.id.layout_year) {
            //年
            layoutRecycle.setVisibility(View.GONE);
            // Whole-year mode hides the strip and uses cycle "1" as its only period.
            type = "N";
            changeType(layoutYear);
            cycle = "1";
            if (responsibilityAdapter != null) {
                responsibilityAdapter.setCurrentCycle(Integer.valueOf(cycle));
            }
            getData(true, selectedYear + "", type, cycle);
        }
    }

    /**
     * 更改按钮颜色
     *
     * @param view
     */
    private void changeType(LinearLayout view) {
        ((TextView) layoutMonthly.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_999999));
        ((TextView) layoutMonthly.getChildAt(1)).setVisibility(View.INVISIBLE);
        // Each tab layout is expected to hold a TextView label at child 0 and a TextView marker at
        // child 1. Every tab is reset to grey text, normal weight and a hidden marker before the
        // chosen one is highlighted.
        TextPaint layoutMonthly_tp = ((TextView) layoutMonthly.getChildAt(0)).getPaint();
        layoutMonthly_tp.setFakeBoldText(false);


        ((TextView) layoutQuarter.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_999999));
        ((TextView) layoutQuarter.getChildAt(1)).setVisibility(View.INVISIBLE);
        TextPaint layoutQuarter_tp = ((TextView) layoutQuarter.getChildAt(0)).getPaint();
        layoutQuarter_tp.setFakeBoldText(false);

        ((TextView) layoutYear.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_999999));
        ((TextView) layoutYear.getChildAt(1)).setVisibility(View.INVISIBLE);
        TextPaint layoutYear_tp = ((TextView) layoutYear.getChildAt(0)).getPaint();
        layoutYear_tp.setFakeBoldText(false);

        ((TextView) view.getChildAt(0)).setTextColor(getResources().getColor(R.color.color_009afc));
        // Only the passed tab ends up blue, bold and with its marker visible.
        TextPaint tp = ((TextView) view.getChildAt(0)).getPaint();
        tp.setFakeBoldText(true);
        ((TextView) view.getChildAt(1)).setVisibility(View.VISIBLE);
    }

    /**
     * 履约到岗到责清单和履职记录完成情况列表
     */
    private void getData(boolean isShowProgress, String year, String type, String zq) {

        // Tells the adapter which period is being loaded; year mode always uses 1.
        responsibilityAdapter.setSelectedCycle(Integer.valueOf(zq));
        if (type.equals("N")) {
            responsibilityAdapter.setSelectedCycle(1);
        }

        if (isShowProgress) {
            ProgressDialogUtil.getInStance().showProgress(this);
        }
        // In the request body, the url field names the server endpoint and ygbh comes from WorkID,
        // which is inherited from BaseActivity. nd, lx and zq carry the year, period kind and
        // period number as strings.
        JSONObject param = new JSONObject();
        param.put("url", "/wf/lcglpt/rest/app/fxfkContorller/getTwoDutyList");
        param.put("ygbh", WorkID);
        param.put("dwid", dwId);
        param.put("nd", year);
        param.put("lx", type);
        param.put("zq", zq);
        param.put("js", jsCode);
        RequestUtil.getTwoDutyList(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // On a network failure the progress dialog is closed and dataList is left as it
                // was.
                ProgressDialogUtil.getInStance().closeProgress();
                Toast.makeText(ResponsibilityActivity.this, "数据加载失败，请稍后重试", 1500).show();
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                ProgressDialogUtil.getInStance().closeProgress();
                try {
                    Gson gson = new Gson();
                    ResponsibilityBean bean = gson.fromJson(t, ResponsibilityBean.class);
                    // On success the list is replaced, not appended to. A failed result only shows
                    // the server hint and leaves the previous list in place.
                    if (bean.isSuccessful()) {
                        dataList.clear();
                        dataList.addAll(bean.getResultValue());
                        if (dataList.size() == 0) {
                            tvNoResult.setVisibility(View.VISIBLE);
                            expandableListView.setVisibility(View.GONE);
                        } else {
                            tvNoResult.setVisibility(View.GONE);
                            expandableListView.setVisibility(View.VISIBLE);
                            // After the server items, one extra group is appended with groupType 1
                            // and an empty task list. The adapter receives it as the last group,
                            // and onSubmitListener finds no tasks in it.
                            ResponsibilityBean.ResultValueBean submitBean = new ResponsibilityBean.ResultValueBean();
                            submitBean.setGroupType(1);
                            List<ResponsibilityBean.ResultValueBean.JobTaskListBean> childList = new ArrayList<ResponsibilityBean.ResultValueBean.JobTaskListBean>();
                            submitBean.setJobTaskList(childList);
                            dataList.add(submitBean);

                            responsibilityAdapter.notifyDataSetChanged();
                            // Every group is expanded, the appended one included, because the
                            // group click listener blocks manual expansion.
                            for (int i = 0; i < dataList.size(); i++) {
                                expandableListView.expandGroup(i);
                            }
                        }

                    } else {
                        Toast.makeText(ResponsibilityActivity.this, bean.getResultHint() + "", 1500).show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing the response or updating the list ends here, and
                    // its text is shown as a toast.
                    Toast.makeText(ResponsibilityActivity.this, e.toString() + "", 1500).show();
                }
            }
        });
    }

    @Override
    public void onSubmitListener() {
        // Collects the taskId of every task whose operateType equals "2" across all groups.
        // selectedArray is a field so the dialog callback below can still read it after this
        // method returns.
        selectedArray = new JSONArray();
        for (int i = 0; i < dataList.size(); i++) {
            for (int j = 0; j < dataList.get(i).getJobTaskList().size(); j++) {
                ResponsibilityBean.ResultValueBean.JobTaskListBean jobTaskListBean = dataList.get(i).getJobTaskList().get(j);
                if (jobTaskListBean.getOperateType().equals("2")) {
                    selectedArray.add(jobTaskListBean.getTaskId() + "");
                }
            }
        }
        // If nothing was collected, only a toast is shown. Otherwise nothing is sent until the
        // user presses the dialog's confirm button.
        if (selectedArray.size() == 0) {
            DialogUIUtils.showToast("请至少勾选一项任务后再提交");
        } else {
            TipDialog tipDialog = new TipDialog(ResponsibilityActivity.this, false) {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    // Other dialog buttons get only the default TipDialog handling from the super
                    // call.
                    if (view.getId() == R.id.dialog_confirm_bn) {
                        batchConfirmTask(true, selectedArray);
                    }
                }
            };
            tipDialog.show();
        }
    }

    /**
     * 提交到责履职和定责情况下的任务
     *
     * @param isShowProgress
     * @param taskIdList
     */
    private void batchConfirmTask(boolean isShowProgress, JSONArray taskIdList) {

        if (isShowProgress) {
            ProgressDialogUtil.getInStance().showProgress(this);
        }
        // Sends the collected ids as a JSON array, together with the user fields WorkID and
        // userName inherited from BaseActivity and the company fields.
        JSONObject param = new JSONObject();
        param.put("url", "/wf/lcglpt/rest/app/fxfkContorller/batchConfirmTask");
        param.put("ygbh", WorkID);
        param.put("ygxm", userName);
        param.put("dwid", dwId);
        param.put("dwmc", dwMc);
        param.put("taskIdList", taskIdList);
        RequestUtil.batchConfirmTask(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ProgressDialogUtil.getInStance().closeProgress();
                Toast.makeText(ResponsibilityActivity.this, "提交失败，请稍后重试", 1500).show();
            }

            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                ProgressDialogUtil.getInStance().closeProgress();
                try {
                    Gson gson = new Gson();
                    ResponseBean bean = gson.fromJson(t, ResponseBean.class);
                    // A successful submit shows the server's result text and reloads the current
                    // year, type and cycle, so the list reflects the server's data after the
                    // confirmation.
                    if (bean.isSuccessful()) {
                        Toast.makeText(ResponsibilityActivity.this, bean.getResultValue() + "", 1500).show();
                        getData(true, selectedYear + "", type, cycle);

                    } else {
                        // A rejected submit keeps the current list and shows the server hint
                        // instead.
                        Toast.makeText(ResponsibilityActivity.this, bean.getResultHint() + "", 1500).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ResponsibilityActivity.this, e.toString() + "", 1500).show();

                }
            }
        });
    }
}
