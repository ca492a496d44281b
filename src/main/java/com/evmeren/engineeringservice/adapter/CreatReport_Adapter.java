/*
 * Drives a two-kind list for editing a report: position 0 is always the report header (a
 * CreatReportMsg_Bean) and every later position is a log row (a CreatReportMsg_Bean.RzListBean),
 * all held in the caller's creatList, which the adapter edits in place. Text edits write straight
 * back into the beans through per-row TextWatchers. Taps go through one shared click listener.
 * Before opening a picker dialog, a date picker or a server request, it records which field is
 * being picked in selectType, selectPosition or datePickPosition. The asynchronous callbacks read
 * that state to decide which bean to update, then call notifyDataSetChanged so the list redraws
 * from creatList.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.dou361.dialogui.DialogUIUtils;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.activity.Creat_BGD_XiangQing_Activity;
import com.evmeren.engineeringservice.activity.Creat_BGD_XiangQing_No_Activity;
import com.evmeren.engineeringservice.activity.CreateBqActivity;
import com.evmeren.engineeringservice.activity.LogDk_Activity;
import com.evmeren.engineeringservice.bean.BaseModelType_Bean;
import com.evmeren.engineeringservice.bean.BaseSelectInfo_Bean;
import com.evmeren.engineeringservice.bean.CreatReportMsg_Bean;
import com.evmeren.engineeringservice.bean.DkBean;
import com.evmeren.engineeringservice.bean.RwdListBean;
import com.evmeren.engineeringservice.listener.Listener;
import com.evmeren.engineeringservice.model.EnginSer_Model;
import com.evmeren.engineeringservice.model.EnginSer_ModelImp;
import com.evmeren.engineeringservice.util.SelectDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.timepick.PickDateDialog;

/**
 * The host must call setScrollToPosition before the form-number cell can be tapped, because that
 * tap calls the callback without a null check. Add and copy taps check it for null.
 */
public class CreatReport_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller and changed in place by inserts, deletes, copies and every edit, so
     * the caller reads the edited report from the same list. Index 0 must hold the header bean, or
     * the casts in binding and the callbacks fail.
     */
    private ArrayList<BaseModelType_Bean> creatList;
    private Context context;
    private ScrollToPosition scrollToPosition;
    private SelectDialog selectDialog;
    /**
     * Each name list below is paired index-for-index with its id list and passed together to
     * SelectDialog, which hands back the matching name and id on selection.
     */
    private ArrayList<String> zxr = new ArrayList<>();
    private ArrayList<String> zxrId = new ArrayList<>();
    private ArrayList<String> factory = new ArrayList<>();
    private ArrayList<String> factoryId = new ArrayList<>();
    private ArrayList<String> rzlxName = new ArrayList<>();
    private ArrayList<String> rzlxCode = new ArrayList<>();
    private ArrayList<String> types = new ArrayList<>();
    private ArrayList<String> typesId = new ArrayList<>();
    private ArrayList<String> sfwdsh = new ArrayList<>();
    private ArrayList<String> sfwdshId = new ArrayList<>();

    /**
     * Tells selectDialogListener which field the pick is for, and tells baseInfoListener which
     * list to build: 0 executor, 1 log type, 2 location, 3 document-review flag. It must be set
     * before the dialog or request starts.
     */
    private int selectType;
    /**
     * Row index saved at tap time for the log-type and location picks, because their result
     * arrives later in a callback with no view to read a tag from.
     */
    private int selectPosition;

    /**
     * The chosen task order. It supplies the executor list and is passed to the detail screen.
     * Null means none has been chosen yet, and those taps then return early or show a prompt.
     */
    RwdListBean.ResultValueBean.RowsBean rowsBean;

    public void setScrollToPosition(ScrollToPosition scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
    }

    public CreatReport_Adapter(Context context, ArrayList<BaseModelType_Bean> creatList) {
        this.context = context;
        this.creatList = creatList;
    }

    /**
     * Stores the selected task order for later taps. It does not redraw the list, so the header
     * text comes only from the header bean.
     */
    public void setRenwudanData(RwdListBean.ResultValueBean.RowsBean rowsBean) {
        this.rowsBean = rowsBean;
    }

    /**
     * The ordinal of each constant is the view-type int that getItemViewType returns and
     * onCreateViewHolder compares against.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_Journal,
        ITEM_TYPE_Report,
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Builds a holder for only the two known view types, and getItemViewType never returns any
        // other.
        if (viewType == ITEM_TYPE.ITEM_TYPE_Journal.ordinal()) {
            holder = new JournalViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_journal_item, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_Report.ordinal()) {
            holder = new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_report_item, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Non-recyclable holders are not handed to another position from the pool, which keeps the
        // watchers added below tied to the rows they were bound for.
        holder.setIsRecyclable(false);
        if (holder instanceof JournalViewHolder) {
            // The text is set before the watchers are attached, so filling the fields from the
            // bean does not fire the new watchers and write the same values back.
            final CreatReportMsg_Bean.RzListBean rzListBean = (CreatReportMsg_Bean.RzListBean) creatList.get(position);
            ((JournalViewHolder) holder).Seldate.setText(rzListBean.getRq());
            ((JournalViewHolder) holder).Seltype.setText(rzListBean.getLx());
            ((JournalViewHolder) holder).days.setText(rzListBean.getTs());
            ((JournalViewHolder) holder).days.setTag(position);
            ((JournalViewHolder) holder).Sellocate.setText(rzListBean.getWz());
            ((JournalViewHolder) holder).content.setText(rzListBean.getNr());
            ((JournalViewHolder) holder).content.setTag(position);
            TextWatcher textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // A watcher writes only while the field's tag still equals the position it
                    // captured, and only while the list is still long enough. This keeps a stale
                    // watcher from writing into a row that has moved or been deleted.
                    int tag = (int) ((JournalViewHolder) holder).content.getTag();
                    if (creatList.size() > position) {
                        if (tag == position) {
                            CreatReportMsg_Bean.RzListBean rzListBean = (CreatReportMsg_Bean.RzListBean) creatList.get(position);
                            rzListBean.setNr(s.toString());
                        }
                    }
                }
            };
            ((JournalViewHolder) holder).content.addTextChangedListener(textWatcher);
            ((JournalViewHolder) holder).Seldate.setOnClickListener(clickListener);
            ((JournalViewHolder) holder).Seldate.setTag(position);
            ((JournalViewHolder) holder).Seltype.setOnClickListener(clickListener);
            ((JournalViewHolder) holder).Seltype.setTag(position);
            ((JournalViewHolder) holder).Sellocate.setOnClickListener(clickListener);
            ((JournalViewHolder) holder).Sellocate.setTag(position);
            TextWatcher dayWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The day-count watcher follows the same rules as the content watcher, stores
                    // the raw text in the bean's ts field, and does not check it is a number.
                    int tag = (int) ((JournalViewHolder) holder).days.getTag();
                    if (creatList.size() > position) {
                        if (tag == position) {
                            CreatReportMsg_Bean.RzListBean rzListBean = (CreatReportMsg_Bean.RzListBean) creatList.get(position);
                            rzListBean.setTs(s.toString());
                        }
                    }
                }
            };
            ((JournalViewHolder) holder).days.addTextChangedListener(dayWatcher);

            ((JournalViewHolder) holder).button_add.setOnClickListener(clickListener);
            ((JournalViewHolder) holder).button_add.setTag(position);
            ((JournalViewHolder) holder).button_copy.setOnClickListener(clickListener);
            ((JournalViewHolder) holder).button_copy.setTag(position);
            ((JournalViewHolder) holder).button_delete.setOnClickListener(clickListener);
            ((JournalViewHolder) holder).button_delete.setTag(position);

        } else if (holder instanceof ReportViewHolder) {
            // The header is always read from index 0, which is the only position getItemViewType
            // maps to this holder.
            final CreatReportMsg_Bean creatReportMsg_bean = (CreatReportMsg_Bean) creatList.get(0);

            ((ReportViewHolder) holder).engineerSer_tv_zxr.setText(creatReportMsg_bean.getZxr_name());
            ((ReportViewHolder) holder).formNo.setText(creatReportMsg_bean.getRwdh());
            ((ReportViewHolder) holder).SelStime.setText(creatReportMsg_bean.getKssj());
            ((ReportViewHolder) holder).SelEtime.setText(creatReportMsg_bean.getJssj());
            // The document-review row and its divider are shown only when the header bean asks for
            // them. When hidden, the stored choice stays in the bean but is not displayed.
            if (creatReportMsg_bean.isSfxywdshShow()) {
                ((ReportViewHolder) holder).engineerSer_rl_locate.setVisibility(View.VISIBLE);
                ((ReportViewHolder) holder).line_v.setVisibility(View.VISIBLE);
                ((ReportViewHolder) holder).isWdsh.setText(creatReportMsg_bean.getSfxywdshName());
            } else {
                ((ReportViewHolder) holder).engineerSer_rl_locate.setVisibility(View.GONE);
                ((ReportViewHolder) holder).line_v.setVisibility(View.GONE);

            }

            ((ReportViewHolder) holder).fwcontent.setText(creatReportMsg_bean.getFwnr());
            ((ReportViewHolder) holder).fwcontent.setTag(position);
            ((ReportViewHolder) holder).fwcontent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes the service content into the header bean on every edit, so the bean
                    // always holds what was typed, with no save step.
                    int tag = (int) ((ReportViewHolder) holder).fwcontent.getTag();
                    if (creatList.size() > position) {
                        if (tag == position) {
                            ((CreatReportMsg_Bean) creatList.get(0)).setFwnr(s.toString());
                        }
                    }
                }
            });
            ((ReportViewHolder) holder).engineerSer_tv_zxr.setOnClickListener(clickListener);
            ((ReportViewHolder) holder).formNo.setOnClickListener(clickListener);
            ((ReportViewHolder) holder).SelStime.setOnClickListener(clickListener);
            ((ReportViewHolder) holder).SelEtime.setOnClickListener(clickListener);
            ((ReportViewHolder) holder).isWdsh.setOnClickListener(clickListener);
            ((ReportViewHolder) holder).rl_ckxq.setOnClickListener(clickListener);

        }
    }

    @Override
    public int getItemCount() {
        // The count includes the header row, so a list with only the header shows one item and no
        // log rows.
        return creatList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position alone picks the type, so a log bean put at index 0 would be cast as a header
        // and fail.
        if (position == 0) {
            return ITEM_TYPE.ITEM_TYPE_Report.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_Journal.ordinal();

        }
    }

    /**
     * Each button and picker view gets the row position as its tag in onBindViewHolder, and the
     * click listener uses that tag as the index into creatList.
     */
    class JournalViewHolder extends RecyclerView.ViewHolder {
        TextView Seldate, Seltype;
        EditText days;
        TextView Sellocate;
        EditText content;
        LinearLayout button_add, button_copy, button_delete;

        public JournalViewHolder(View itemView) {
            super(itemView);
            Seldate = itemView.findViewById(R.id.engineerSer_tv_Seldate);
            Seltype = itemView.findViewById(R.id.engineerSer_tv_Seltype);
            days = itemView.findViewById(R.id.engineerSer_tv_days);
            Sellocate = itemView.findViewById(R.id.engineerSer_tv_Sellocate);
            content = itemView.findViewById(R.id.engineerSer_et_content);
            button_add = itemView.findViewById(R.id.engineerSer_button_add);
            button_copy = itemView.findViewById(R.id.engineerSer_button_copy);
            button_delete = itemView.findViewById(R.id.engineerSer_button_delete);
        }
    }

    /**
     * Its views are bound from creatList.get(0). The cells tapped here route through the shared
     * click listener by view id.
     */
    class ReportViewHolder extends RecyclerView.ViewHolder {
        TextView engineerSer_tv_zxr;
        TextView formNo;
        TextView SelStime, SelEtime;
        RelativeLayout engineerSer_rl_locate;
        TextView isWdsh;
        RelativeLayout rl_ckxq;
        View line_v;
        EditText fwcontent;

        public ReportViewHolder(View itemView) {
            super(itemView);
            engineerSer_tv_zxr = itemView.findViewById(R.id.engineerSer_tv_zxr);
            formNo = itemView.findViewById(R.id.engineerSer_tv_formNo);
            SelStime = itemView.findViewById(R.id.engineerSer_tv_SelStime);
            SelEtime = itemView.findViewById(R.id.engineerSer_tv_SelEtime);
            engineerSer_rl_locate = itemView.findViewById(R.id.engineerSer_rl_locate);
            isWdsh = itemView.findViewById(R.id.engineerSer_tv_isWdsh);
            line_v = itemView.findViewById(R.id.line_v);
            fwcontent = itemView.findViewById(R.id.engineerSer_et_fwcontent);
            rl_ckxq = itemView.findViewById(R.id.engineerSer_rl_ckxq);

        }
    }

    /**
     * One listener serves every tappable view of both holders and dispatches on the view id.
     * Row-based cases read the row index from the view tag set at bind time.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.engineerSer_rl_ckxq://报告单信息点击事件
                    final CreatReportMsg_Bean creatReportMsg_bean = (CreatReportMsg_Bean) creatList.get(0);
                    // A header with a non-blank id already exists on the server, so its detail
                    // screen opens by id. Otherwise the not-yet-created screen opens, which needs
                    // the chosen task order.
                    if (creatReportMsg_bean.getId() != null && !TextUtils.isEmpty(creatReportMsg_bean.getId().trim())) {
                        Intent intent = new Intent(context, Creat_BGD_XiangQing_Activity.class);
                        intent.putExtra("isCreatReport", false);
                        intent.putExtra("BGDH", creatReportMsg_bean.getId());
                        intent.putExtra("rwd_id", creatReportMsg_bean.getRwd_id());
                        context.startActivity(intent);


                    } else {
                        // With no report id and no task order there is nothing to build the detail
                        // screen from, so only a prompt is shown.
                        if (rowsBean != null) {
                            Intent intent = new Intent(context, Creat_BGD_XiangQing_No_Activity.class);
                            intent.putExtra("isCreatReport", true);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("rowsBean", rowsBean);
                            intent.putExtra("rwd_id", creatReportMsg_bean.getRwd_id());
                            intent.putExtras(bundle);
                            context.startActivity(intent);

                        } else {
                            DialogUIUtils.showToastCenter("请先选择任务单");
                        }
                    }

                    break;
                case R.id.engineerSer_tv_zxr:
                    selectType = 0;
                    // With no task order, or at most one executor, there is nothing to choose, so
                    // the tap does nothing.
                    if (rowsBean == null || rowsBean.getZXRLIST().size() <= 1) {
                        return;
                    }
                    // The name and id lists are rebuilt on every tap, so they always match the
                    // current task order's executors.
                    zxr.clear();
                    zxrId.clear();
                    List<RwdListBean.ResultValueBean.RowsBean.ZXRLISTBean> zxrlistBeen = rowsBean.getZXRLIST();
                    for (int i = 0; i < zxrlistBeen.size(); i++) {
                        zxr.add(zxrlistBeen.get(i).getNAME());
                        zxrId.add(zxrlistBeen.get(i).getCODE());

                    }
                    if (selectDialog == null) {
                        selectDialog = new SelectDialog();
                    }
                    selectDialog.selectDialog(context, "请选择执行人", zxr, zxrId, selectDialogListener);

                    break;
                case R.id.engineerSer_tv_formNo:
                    // The form-number pick is left entirely to the host through the callback.
                    scrollToPosition.startActivityForResult();

                    break;
                case R.id.engineerSer_tv_SelStime:
                    //选择开始时间
                    datePickPosition = -1;
                    // Flag 11 picks the header start time. Resetting datePickPosition to -1 first
                    // keeps the pick from being taken as row 11.
                    showDatePickerDialog(11, true);


                    break;
                case R.id.engineerSer_tv_SelEtime:
                    //选择结束时间
                    datePickPosition = -1;
                    showDatePickerDialog(21, true);

                    break;
                case R.id.engineerSer_tv_isWdsh:
                    selectType = 3;
                    // The two fixed options and their codes 01 and 02 are added once and then
                    // reused for later taps.
                    if (sfwdsh.size() == 0) {
                        sfwdsh.add("是");
                        sfwdsh.add("否");
                        sfwdshId.add("01");
                        sfwdshId.add("02");
                    }
                    if (selectDialog == null) {
                        selectDialog = new SelectDialog();
                    }
                    selectDialog.selectDialog(context, "是否文档审核", sfwdsh, sfwdshId, selectDialogListener);

                    break;
                case R.id.engineerSer_tv_Seldate://日志日期
                    final int tag3 = (int) v.getTag();
                    // The row index is stored and also passed as the picker flag. For example, row
                    // 11 gives flag 11 with datePickPosition 11, and since that is not below zero
                    // the pick goes to the row, not the start time.
                    datePickPosition = tag3;
                    showDatePickerDialog(tag3, true);
                    break;
                case R.id.engineerSer_tv_Seltype://日志类型
                    // Set before the request so that, when the log types arrive in
                    // baseInfoListener, the choice is applied to this row.
                    selectPosition = (int) v.getTag();
                    selectType = 1;
                    if (enginSer_model == null) {
                        enginSer_model = new EnginSer_ModelImp();

                    }
                    // Log types are fetched from the server only while the cache is empty. An
                    // empty reply adds nothing, so the next tap asks the server again.
                    if (rzlxName.size() == 0) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
                        jsonObject.put("userId", BaseActivity.isc_Login_Id);
                        jsonObject.put("qqlx", "rzlx");
                        jsonObject.put("gcdm", "");
                        enginSer_model.getBaseInfo(jsonObject.toString(), baseInfoListener);
                    } else {
                        if (selectDialog == null) {
                            selectDialog = new SelectDialog();
                        }

                        selectDialog.selectDialog(context, "请选择日志类型", rzlxName, rzlxCode, selectDialogListener);
                    }
                    break;
                case R.id.engineerSer_et_content://日志内容
                    break;
                case R.id.engineerSer_tv_days://人天数
                    break;
                case R.id.engineerSer_tv_Sellocate://位置
                    final int tag = (int) v.getTag();
                    selectPosition = (int) v.getTag();
                    selectType = 2;
                    if (enginSer_model == null) {
                        enginSer_model = new EnginSer_ModelImp();

                    }
                    // dkList is filled by the multi-record branch and emptied only when a row date
                    // is picked. While it holds entries for this row's date, taps reuse it without
                    // a new query.
                    if (dkList.size() == 0 || !TextUtils.equals(dkRq, ((CreatReportMsg_Bean.RzListBean) creatList.get(tag)).getRq())) {
                        CreatReportMsg_Bean.RzListBean rzListBean = (CreatReportMsg_Bean.RzListBean) creatList.get(tag);
                        // A row without a date cannot be matched to check-in records, so the query
                        // is not sent.
                        if (rzListBean.getRq() == null || TextUtils.isEmpty(rzListBean.getRq().trim())) {
                            DialogUIUtils.showToastCenter("请先选择日期");
                        } else {
                            //查询所选日期的打卡记录
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/dkcx");
                            jsonObject.put("dkr_id", BaseActivity.isc_Login_Id);
                            jsonObject.put("dkrq", rzListBean.getRq());
                            //1.请求第一页，2请求第二页......
                            jsonObject.put("pageIndex", "1");
                            // Only the first page of up to 100 check-ins for the current user on
                            // that day is asked for, and requestListener handles the result.
                            jsonObject.put("pageSize", "100");
                            //pageIndex   pageSize 请求想要展示的条目数
                            enginSer_model.getDkTimeList(jsonObject.toString(), requestListener);
                        }
                    } else {
                        if (selectDialog == null) {
                            selectDialog = new SelectDialog();
                        }

                        selectDialog.selectDialog(context, "请选择位置", dkList, dkIdList, selectDialogListener);
                    }
                    break;
                case R.id.engineerSer_button_add:
                    //在下面增加一条
                    int tag2 = (int) v.getTag();
                    // The new empty row also replaces the adapter's rzListBean field.
                    // notifyDataSetChanged rebinds every row so the tags of the rows below shift
                    // by one.
                    rzListBean = new CreatReportMsg_Bean.RzListBean();
                    creatList.add(tag2 + 1, rzListBean);
                    notifyDataSetChanged();
                    if (scrollToPosition != null) {
                        scrollToPosition.scrollToPosition(tag2 + 1);
                    }
                    break;
                case R.id.engineerSer_button_copy:
                    int tag1 = (int) v.getTag();
                    //在下面增加一条（复制一条）
                    // This inserts an independent copy below the source row.
                    creatList.add(tag1 + 1, JSONObject.parseObject(JSONObject.toJSONString(creatList.get(tag1)), CreatReportMsg_Bean.RzListBean.class));
                    notifyDataSetChanged();
                    if (scrollToPosition != null) {
                        scrollToPosition.scrollToPosition(tag1 + 1);
                    }
                    break;
                case R.id.engineerSer_button_delete:
                    //删除一条
                    int tag4 = (int) v.getTag();
                    // Deleting by tag and then rebinding everything keeps the following rows' tags
                    // in step with their new indexes.
                    creatList.remove(tag4);
                    notifyDataSetChanged();
                    break;
            }
        }
    };
    /**
     * Holds the most recent row added by the add button. No other code in this adapter reads it.
     */
    private CreatReportMsg_Bean.RzListBean rzListBean;
    private EnginSer_Model enginSer_model;
    /**
     * Check-in locations and ids cached from the last multi-record query. They are reused by
     * location taps on rows with the same date as dkRq.
     */
    private ArrayList<String> dkList = new ArrayList<>();
    private ArrayList<String> dkIdList = new ArrayList<>();
    /**
     * The row date that dkList was loaded for. It is compared with the tapped row's date before
     * the cache is reused.
     */
    private String dkRq;
    /**
     * Handles the check-in query from a location tap. It writes into the row at selectPosition,
     * which the tap set before sending the query.
     */
    Listener.RequestListener requestListener = new Listener.RequestListener() {
        @Override
        public void onLoadSuccess(Object object) {
            List<DkBean.ResultValueBean> list = (List<DkBean.ResultValueBean>) object;
            // No record: if the row date is today the user is sent to check in. Otherwise a
            // retroactive check-in may be offered.
            if (list == null || list.size() == 0) {
                //判断是否打卡
                Calendar c = Calendar.getInstance();
                Date date = c.getTime();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                String dkrq = df.format(date);

                CreatReportMsg_Bean.RzListBean rzListBean = (CreatReportMsg_Bean.RzListBean) creatList.get(selectPosition);
                // Both dates are yyyy-MM-dd strings, so the equality test compares calendar days
                // only.
                if (dkrq.equals(rzListBean.getRq())) {
                    //跳转打卡界面
                    Intent intent = new Intent(context, LogDk_Activity.class);
                    context.startActivity(intent);
                } else {
                    //是否要补签
                    Calendar beforeTime_calendar = Calendar.getInstance();
                    // 上个月1号
                    Calendar time_calendar = Calendar.getInstance();
                    // This is the first day of last month at the current time of day. In January,
                    // MONTH becomes -1, and the lenient Calendar rolls it to December of the year
                    // before.
                    time_calendar.set(Calendar.YEAR, beforeTime_calendar.get(Calendar.YEAR));
                    time_calendar.set(Calendar.MONTH, beforeTime_calendar.get(Calendar.MONTH) - 1);
                    time_calendar.set(Calendar.DAY_OF_MONTH, 1);
                    Calendar choose_calendar = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Date choose_date = null;
                    try {
                        choose_date = sdf.parse(rzListBean.getRq());

                    } catch (Exception e) {

                    }
                    if (choose_date != null) {
                        choose_calendar.setTime(choose_date);
                    }
                    // Offers the retroactive check-in only for dates before now and from the first
                    // day of last month onward. The string equality test is needed because the
                    // parsed date of that first day is midnight, which is earlier than
                    // time_calendar's time of day. If parsing failed, choose_calendar still holds
                    // the current time, is not before beforeTime_calendar, and the toast branch
                    // runs.
                    if (choose_calendar.before(beforeTime_calendar) && ((choose_calendar.after(time_calendar) || rzListBean.getRq().equals(sdf.format(time_calendar.getTime()))))) {
                        new AlertDialog(context).builder().setTitle("提示").setMsg("是否快速补签")
                                .setPositiveButton("是", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(context, CreateBqActivity.class);
                                        intent.putExtra("Date", rzListBean.getRq());
                                        context.startActivity(intent);
                                    }
                                }).setNegativeButton("否", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                    } else {
                        Toast.makeText(context, "没有打卡记录", Toast.LENGTH_LONG).show();
                    }

                }

            } else if (list.size() == 1) {
                CreatReportMsg_Bean.RzListBean rzListBean = (CreatReportMsg_Bean.RzListBean) creatList.get(selectPosition);
                DkBean.ResultValueBean resultValueBean = list.get(0);
                // A single record is applied straight to the row with no dialog, and only when
                // both its place and its id are present. The cache is left as it was.
                if (resultValueBean.getDKDDJC() != null && resultValueBean.getDKID() != null) {
                    rzListBean.setDkid(resultValueBean.getDKID());
                    rzListBean.setWz(resultValueBean.getDKDDJC());
                }
                notifyDataSetChanged();

            } else {
                if (selectDialog == null) {
                    selectDialog = new SelectDialog();

                }
                dkList.clear();
                dkIdList.clear();
                // Several records: the cache is rebuilt and tagged with this row's date. Entries
                // missing a place or an id are skipped so the two lists stay paired.
                dkRq = ((CreatReportMsg_Bean.RzListBean) creatList.get(selectPosition)).getRq();
                for (int i = 0; i < list.size(); i++) {
                    DkBean.ResultValueBean resultValueBean = list.get(i);
                    if (resultValueBean.getDKDDJC() == null || resultValueBean.getDKID() == null) {
                        continue;
                    }
                    dkList.add(resultValueBean.getDKDDJC());
                    dkIdList.add(resultValueBean.getDKID());
                }
                selectDialog.selectDialog(context, "请选择位置", dkList, dkIdList, selectDialogListener);

            }
        }

        @Override
        public void onError(String ErrMsg) {
            DialogUIUtils.showToastCenter(ErrMsg);
        }
    };
    /**
     * Runs the reply to a base-info request. In this adapter the request is only sent from the
     * log-type tap, with selectType 1. That branch fills the log-type cache and then shows the
     * picker.
     */
    Listener.BaseInfoListener baseInfoListener = new Listener.BaseInfoListener() {

        @Override
        public void onLoadSuccess(BaseSelectInfo_Bean baseSelectInfo_bean) {
            if (selectDialog == null) {
                selectDialog = new SelectDialog();

            }
            if (selectType == 0) {
                List<BaseSelectInfo_Bean.ResultValueBean.GcDataListBean> gcDataList = baseSelectInfo_bean.getResultValue().getGcDataList();
                if (gcDataList.size() != 0) {
                    for (int i = 0; i < gcDataList.size(); i++) {
                        factory.add(gcDataList.get(i).getGCMC());
                        factoryId.add(gcDataList.get(i).getGCDM());
                    }
                    selectDialog.selectDialog(context, "请选择工厂", factory, factoryId, selectDialogListener);

                }
            } else if (selectType == 1) {
                List<BaseSelectInfo_Bean.ResultValueBean.RzlxListBean> rzlxList = baseSelectInfo_bean.getResultValue().getRzlxList();
                if (rzlxList.size() != 0) {
                    for (int i = 0; i < rzlxList.size(); i++) {
                        rzlxName.add(rzlxList.get(i).getNAME());
                        rzlxCode.add(rzlxList.get(i).getCODE());
                    }
                    selectDialog.selectDialog(context, "请选择日志类型", rzlxName, rzlxCode, selectDialogListener);

                }
            } else if (selectType == 2) {
                selectDialog.selectDialog(context, "选择工厂", types, typesId, null);

            }



        }

        // A failed base-info request is ignored. No dialog is shown and the cache stays empty, so
        // the next tap retries.
        @Override
        public void onError(String ErrMsg) {

        }
    };
    /**
     * Puts a dialog choice into the bean chosen by selectType: the header for executor and review
     * flag, or the row at selectPosition for type and location. Then the list is redrawn.
     */
    Listener.SelectDialogListener selectDialogListener = new Listener.SelectDialogListener() {
        @Override
        public void onSelect(String selectedType, String selectedTypeId) {
            if (selectType == 0) {
                CreatReportMsg_Bean creatReportMsg_bean = (CreatReportMsg_Bean) creatList.get(0);
                creatReportMsg_bean.setZxr_name(selectedType);
                creatReportMsg_bean.setZxr_id(selectedTypeId);
            } else if (selectType == 1) {
                CreatReportMsg_Bean.RzListBean rzListBean = (CreatReportMsg_Bean.RzListBean) creatList.get(selectPosition);
                rzListBean.setLx(selectedType);
                rzListBean.setLx_id(selectedTypeId);
            } else if (selectType == 2) {
                CreatReportMsg_Bean.RzListBean rzListBean = (CreatReportMsg_Bean.RzListBean) creatList.get(selectPosition);
                rzListBean.setDkid(selectedTypeId);
                rzListBean.setWz(selectedType);
            }else if (selectType == 3) {
                CreatReportMsg_Bean creatReportMsg_bean = (CreatReportMsg_Bean) creatList.get(0);
                creatReportMsg_bean.setSfxywdsh(selectedTypeId);
                creatReportMsg_bean.setSfxywdshName(selectedType);
            }
            // Redrawing is needed because the beans were changed directly, not through the views.
            notifyDataSetChanged();

        }
    };
    /**
     * Kept in a field so timePickedListener can dismiss the dialog that is showing. Each call to
     * showDatePickerDialog replaces it.
     */
    private PickDateDialog pickDateDialog;
    /**
     * -1 means a header time pick. Any other value is the log row whose date is being picked. It
     * tells header flags 11 and 21 apart from rows 11 and 21.
     */
    private int datePickPosition = -1;

    // 显示日期选择器
    public void showDatePickerDialog(int type, boolean status) {
        // The type passed here comes back as the flag in onPicked. The status argument is passed
        // through unchanged.
        pickDateDialog = new PickDateDialog(context, type, status).buliders();
        pickDateDialog.setOnPickerListener(timePickedListener);
        pickDateDialog.show();
    }

    PickDateDialog.OnTimePickedListener timePickedListener = new PickDateDialog.OnTimePickedListener() {
        @Override
        public void onPicked(int flag, String time) {
            pickDateDialog.dismiss();
            // Flags 11 and 21 mean the header start and end times when a header time was tapped.
            // Every other flag is a row position passed in by the date tap on a log row, and is
            // used directly as an index into creatList.
            if (flag == 11 && datePickPosition < 0) {
                CreatReportMsg_Bean creatReportMsg_bean = (CreatReportMsg_Bean) creatList.get(0);
                creatReportMsg_bean.setKssj(time);

            } else if (flag == 21 && datePickPosition < 0) {
                CreatReportMsg_Bean creatReportMsg_bean = (CreatReportMsg_Bean) creatList.get(0);
                creatReportMsg_bean.setJssj(time);
            } else {
                //设置日志时间
                Calendar c = Calendar.getInstance();
                Date date = c.getTime();
                try {
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                    Date time_date = df.parse(time);
                    // Dates after the current moment are rejected with no change to the row. A
                    // date of today parses to midnight, which is not after now, so today is
                    // allowed. If parsing fails, the trace is printed and the date is still
                    // stored.
                    if (time_date.after(date)) {
                        Toast.makeText(context, "不能选择大于今日的日期", Toast.LENGTH_LONG).show();
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                CreatReportMsg_Bean.RzListBean rzListBean = (CreatReportMsg_Bean.RzListBean) creatList.get(flag);
                rzListBean.setRq(time);
                // A new date invalidates the chosen check-in, so the location and its id are
                // cleared.
                rzListBean.setDkid("");
                rzListBean.setWz("");
                // Clearing the cache forces the next location tap to query the server for the new
                // date.
                dkList.clear();
                dkIdList.clear();

            }
            notifyDataSetChanged();
        }
    };

    /**
     * Implemented by the host: scrollToPosition is called with the index of a row just added or
     * copied, and startActivityForResult when the form-number cell is tapped.
     */
    public interface ScrollToPosition {
        void scrollToPosition(int position);

        void startActivityForResult();
    }


}
