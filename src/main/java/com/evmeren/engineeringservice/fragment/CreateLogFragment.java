/*
 * Lets a user fill in one or more work-log rows and submit them together to the engineering
 * service backend. Each row is an inflated item_create_log view inside logsLayout. initChildView
 * wires each row's pickers, which put the chosen value into a TextView's text and the matching id
 * into its tag; onClick on submit later reads those texts and tags back to build CreateLogReqBean
 * objects. Fields such as dateTv, chlickedLocTv, clickedBgTv and dialogType remember which row and
 * which picker opened the current dialog. Log types are fetched once when the view is created,
 * punch records are fetched per date on demand, and a Handler retries setBgdNumber until the
 * layout exists.
 */
package com.evmeren.engineeringservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.activity.CreateBqActivity;
import com.evmeren.engineeringservice.activity.LogDk_Activity;
import com.evmeren.engineeringservice.activity.SelectBgOrderList_Activity;
import com.evmeren.engineeringservice.bean.BaoGongDanList_Bean;
import com.evmeren.engineeringservice.bean.BaseResponseBean;
import com.evmeren.engineeringservice.bean.BgOrderListBean;
import com.evmeren.engineeringservice.bean.CreateLogReqBean;
import com.evmeren.engineeringservice.bean.DkBean;
import com.evmeren.engineeringservice.bean.LogTypeBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.AlertDialog;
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
 * 创建日志fragment
 */
public class CreateLogFragment extends Fragment implements PickDateDialog.OnTimePickedListener, View.OnClickListener {

    /**
     * Holds one row view per log entry; the delete controls refuse to remove the last row, and
     * resetChildView and setBgdNumber rebuild it with a single row.
     */
    private LinearLayout logsLayout;
    /**
     * Looked up once from the fragment layout; its click listener is this fragment, which handles
     * submit in onClick.
     */
    private Button submitBtn;

    /**
     * Kept so onPicked can dismiss the dialog that produced the date.
     */
    private PickDateDialog pickDateDialog;
    /**
     * Set together with chlickedLocTv by a row's date click, so onPicked writes the date into that
     * row and clears that same row's location.
     */
    private TextView dateTv;
    private TextView chlickedLocTv;
    /**
     * Only one chooser is open at a time, because showChooseView dismisses this before building a
     * new one.
     */
    private MyDialog currentOpeDialog;  // 当前dialog
    /**
     * Must be set before showChooseView runs, because initDialogSelected picks the dialog title
     * from it; any value other than 1 or 2 leaves the title empty.
     */
    private int dialogType; // 1代表日志类型dialog，2代表位置dialog
    /**
     * Stays null until getLogType gets a successful reply; while it is null, a click on a row's
     * type field opens nothing.
     */
    private LogTypeBean logTypeBean; //日志类型Bean

    /**
     * Pending name at index 0 and id at index 1, overwritten on every picker scroll; they are
     * copied to selectedFactory only when the confirm button commits.
     */
    private String[] tempSelectedFactory = {"", ""}; //选择数据缓存区
    private String[] selectedFactory = new String[2];
    /**
     * Set when a row's order field launches the selection screen, so onActivityResult knows which
     * row's TextView to fill.
     */
    private TextView clickedBgTv; //点击的选择报工单控件

    /**
     * Remembered so the Handler retry can call setBgdNumber again with the same order once the
     * layout exists.
     */
    BaoGongDanList_Bean.ResultValueBean.RowsBean rowsBean;  //外部报工单bean

    /**
     * 创建fragment实例
     */
    public static CreateLogFragment newInstance(Map<String, String> paramMap) {
        // Copies the bgd_id and bgd_number entries of the map into the fragment arguments under
        // the same keys; a key missing from the map is stored as null.
        CreateLogFragment fragment = new CreateLogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bgd_id", paramMap.get("bgd_id"));
        bundle.putString("bgd_number", paramMap.get("bgd_number"));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the list with one empty row and starts the asynchronous log-type request, so the
     * row's type picker does nothing until that request succeeds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewFrag = inflater.inflate(R.layout.fragment_create_log, container, false);

        logsLayout = viewFrag.findViewById(R.id.logs_layout);
        submitBtn = viewFrag.findViewById(R.id.engSer_button_select);

        // submitBtn has to be assigned before this point, because initChildView registers its
        // listener for every row it wires.
        View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_create_log, null, false);
        addChildView(childView);
        logsLayout.addView(childView);

        getLogType(); //获取日志类型

        return viewFrag;
    }

    /**
     * Replaces all rows with a single row whose order field shows the order number and carries the
     * order ID as its tag, so submit sends that ID as bgdId. If this is called before
     * onCreateView, logsLayout is still null; the bean is then stored and mHandler calls this
     * again after 500 ms.
     */
    public void setBgdNumber(BaoGongDanList_Bean.ResultValueBean.RowsBean rowsBean) {
        this.rowsBean = rowsBean;
        String bgdId = rowsBean.getID();
        String bgdNumber = rowsBean.getBGDH();
        if (logsLayout != null) {
            logsLayout.removeAllViews();
            View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_create_log, null, false);
            addChildView(childView);
            logsLayout.addView(childView);

            // The freshly added row is the only child, so it is at index 0.
            View itemView = logsLayout.getChildAt(0);
            TextView pickBgOrder = itemView.findViewById(R.id.pick_order_tv);
            pickBgOrder.setText(bgdNumber);
            pickBgOrder.setTag(bgdId);
        } else {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(1), 500);
        }
    }

    /**
     * 添加子项目layout
     */
    private void addChildView(View itemView) {
        initChildView(itemView, null);
    }

    /**
     * 复制子项目layout
     *
     * @param copyView 被复制的子项
     */
    private void copyChildView(View itemView, View copyView) {
        initChildView(itemView, copyView);
    }

    /**
     * 重置
     */
    private void resetChildView() {
        // Runs after a successful submit and drops every filled row, leaving one blank row.
        logsLayout.removeAllViews();
        View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_create_log, null, false);
        addChildView(childView);
        logsLayout.addView(childView);
    }

    /**
     * 初始化其余子元素
     */
    private void initChildView(View itemView, View copyView) {
        // All listeners below capture this row's own views, so each row's pickers and add, copy
        // and delete controls act on that row only.
        TextView pickBgOrder = itemView.findViewById(R.id.pick_order_tv);
        TextView seldate = itemView.findViewById(R.id.engineerSer_tv_Seldate);
        TextView seltype = itemView.findViewById(R.id.engineerSer_tv_Seltype);
        EditText days = itemView.findViewById(R.id.engineerSer_tv_days);
        TextView sellocate = itemView.findViewById(R.id.engineerSer_tv_Sellocate);
        EditText content = itemView.findViewById(R.id.engineerSer_et_content);

        LinearLayout button_add = itemView.findViewById(R.id.engineerSer_button_add);
        View add_Rb = itemView.findViewById(R.id.engineerSer_rb_add);
        View copyRb = itemView.findViewById(R.id.copy_rb);
        View delRb = itemView.findViewById(R.id.del_rb);
        LinearLayout button_copy = itemView.findViewById(R.id.engineerSer_button_copy);
        LinearLayout button_delete = itemView.findViewById(R.id.engineerSer_button_delete);
        // Copies the text of every field from the source row, plus the tags of the order and type
        // fields, which hold the ids that submit reads.
        if (copyView != null) {     //这里是需要复制的情况

            TextView copyPickBgOrder = copyView.findViewById(R.id.pick_order_tv);
            TextView copySeldate = copyView.findViewById(R.id.engineerSer_tv_Seldate);
            TextView copySeltype = copyView.findViewById(R.id.engineerSer_tv_Seltype);
            TextView copyDays = copyView.findViewById(R.id.engineerSer_tv_days);
            TextView copySellocate = copyView.findViewById(R.id.engineerSer_tv_Sellocate);
            EditText copyContent = copyView.findViewById(R.id.engineerSer_et_content);

            pickBgOrder.setText(copyPickBgOrder.getText().toString());
            // A source row with no chosen order has no tag, and the null check leaves the copy
            // without one too.
            if (copyPickBgOrder.getTag() != null)
                pickBgOrder.setTag(copyPickBgOrder.getTag().toString());
            seldate.setText(copySeldate.getText().toString());
            seltype.setText(copySeltype.getText().toString());
            if (copySeltype.getTag() != null)
                seltype.setTag(copySeltype.getTag().toString());
            days.setText(copyDays.getText().toString());
            sellocate.setText(copySellocate.getText().toString());
            content.setText(copyContent.getText().toString());
        }
        // Reassigned for every row, but it is the same listener each time, so the repeated calls
        // change nothing.
        submitBtn.setOnClickListener(this);

        pickBgOrder.setOnClickListener(new View.OnClickListener() {  //选择报工单
            @Override
            public void onClick(View v) {
                // The row is remembered before leaving, because the result arrives later in
                // onActivityResult with request code 1.
                clickedBgTv = pickBgOrder;
                Intent intent = new Intent(getActivity(), SelectBgOrderList_Activity.class);
                // The request is started on the host activity, so this fragment's onActivityResult
                // receives the result only if that activity passes it on.
                getActivity().startActivityForResult(intent, 1);
            }
        });

        seldate.setOnClickListener(new View.OnClickListener() {  //选择日志时间
            @Override
            public void onClick(View v) {
                dateTv = seldate;
                chlickedLocTv = sellocate;
                // The remembered row fields are used by onPicked, which the dialog calls back
                // through this fragment.
                showDatePickerDialog(1, true);
            }
        });

        seltype.setOnClickListener(new View.OnClickListener() {  //选择日志类型
            @Override
            public void onClick(View v) {
                // The flag is set before the null check, so a click while types are still loading
                // changes it but opens nothing.
                dialogType = 1;
                if (logTypeBean != null) {
                    // Names become the visible entries and codes become the ids at the same index,
                    // so the chosen code ends up in the row's type tag.
                    List<LogTypeBean.ResultValueBean.RzlxListBean> rzlxList = logTypeBean.getResultValue().getRzlxList();
                    List<String> items = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < rzlxList.size(); i++) {
                        LogTypeBean.ResultValueBean.RzlxListBean rxlxBean = rzlxList.get(i);
                        items.add(rxlxBean.getNAME());
                        ids.add(rxlxBean.getCODE());
                    }

                    showChooseView(seltype, items, ids);

                }
            }
        });

        sellocate.setOnClickListener(new View.OnClickListener() {  //选择日志的位置
            @Override
            public void onClick(View v) {
                // Punch records are queried by date, so a location can't be chosen until the row
                // has a date.
                if (TextUtils.isEmpty(seldate.getText().toString())) {
                    Toast.makeText(getActivity(), "\u8bf7\u9009\u62e9\u65e5\u5fd7\u65e5\u671f", Toast.LENGTH_LONG).show();
                } else {
                    // Set before the request because the chooser is built later, inside the
                    // network callback.
                    dialogType = 2;
                    getDkTimeList(sellocate, seldate.getText().toString());
                }
            }
        });

        button_add.setOnClickListener(new View.OnClickListener() {  //添加子项
            @Override
            public void onClick(View v) {
                // New rows are appended at the end of the list, whichever add control is used.
                View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_create_log, null, false);
                addChildView(childView);
                logsLayout.addView(childView);
            }
        });

        add_Rb.setOnClickListener(new View.OnClickListener() {  //添加子项
            @Override
            public void onClick(View v) {
                View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_create_log, null, false);
                addChildView(childView);
                logsLayout.addView(childView);
            }
        });

        button_copy.setOnClickListener(new View.OnClickListener() {  //复制子项
            @Override
            public void onClick(View v) {
                // The copy is appended at the end of the list, not right after the row it was
                // taken from.
                View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_create_log, null, false);
                copyChildView(childView, itemView);
                logsLayout.addView(childView);
            }
        });

        copyRb.setOnClickListener(new View.OnClickListener() {  //复制子项
            @Override
            public void onClick(View v) {
                View childView = LayoutInflater.from(getActivity()).inflate(R.layout.item_create_log, null, false);
                copyChildView(childView, itemView);
                logsLayout.addView(childView);
            }
        });

        delRb.setOnClickListener(new View.OnClickListener() {  //删除子项
            @Override
            public void onClick(View v) {
                // Removal is allowed only while more than one row exists, so deleting never
                // empties the list.
                if (logsLayout.getChildCount() > 1) {
                    logsLayout.removeView(itemView);
                } else {
                    Toast.makeText(getActivity(), "\u5df2\u7ecf\u4e0d\u80fd\u518d\u51cf\u5c11\u4e86\u54e6", Toast.LENGTH_LONG).show();
                }
            }
        });

        button_delete.setOnClickListener(new View.OnClickListener() {  //删除子项
            @Override
            public void onClick(View v) {
                // Same rule as the other delete control of the row.
                if (logsLayout.getChildCount() > 1) {
                    logsLayout.removeView(itemView);
                } else {
                    Toast.makeText(getActivity(), "\u5df2\u7ecf\u4e0d\u80fd\u518d\u51cf\u5c11\u4e86\u54e6", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 接收选择报工单页面返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 is handled; the selected order's number goes into
        // the remembered row's text and its ID into that row's tag.
        if (requestCode == 1 && resultCode == 2) {
            BgOrderListBean.ResultValueBean bgBean = (BgOrderListBean.ResultValueBean) data.getSerializableExtra("BgBean");
            clickedBgTv.setText(bgBean.getBGDH());
            clickedBgTv.setTag(bgBean.getID());
        }
    }

    @Override
    public void onClick(View v) {
        // Rows are checked in order, and the first one missing a date, type, content or day count
        // stops the whole submit with a toast, so nothing is sent unless every row passes.
        if (v == submitBtn) {
            List<CreateLogReqBean> logsList = new ArrayList<>();
            for (int i = 0; i < logsLayout.getChildCount(); i++) {
                View itemView = logsLayout.getChildAt(i);
                TextView pickBgOrder = itemView.findViewById(R.id.pick_order_tv);
                TextView seldate = itemView.findViewById(R.id.engineerSer_tv_Seldate);
                TextView seltype = itemView.findViewById(R.id.engineerSer_tv_Seltype);
                TextView days = itemView.findViewById(R.id.engineerSer_tv_days);
                TextView sellocate = itemView.findViewById(R.id.engineerSer_tv_Sellocate);
                EditText content = itemView.findViewById(R.id.engineerSer_et_content);
                if (TextUtils.isEmpty(seldate.getText().toString())) {
                    Toast.makeText(getActivity(), "\u65e5\u5fd7\u65f6\u95f4\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(seltype.getText().toString())) {
                    Toast.makeText(getActivity(), "\u65e5\u5fd7\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(content.getText().toString())) {
                    Toast.makeText(getActivity(), "\u65e5\u5fd7\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG).show();
                    return;
                }

                if (TextUtils.isEmpty(days.getText().toString())) {
                    Toast.makeText(getActivity(), "\u5929\u6570\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_LONG).show();
                    return;
                }

                // Text that fails to parse leaves daysValue at 0, and the zero check below then
                // rejects it.
                float daysValue = 0;
                try {
                    daysValue = Float.parseFloat(days.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Together these checks require 0 < days <= 1; for example "0.5" and "1" pass,
                // while "0" and "1.5" are rejected.
                if (daysValue < 0) {
                    Toast.makeText(getActivity(), "\u5929\u6570\u4e0d\u80fd\u5c0f\u4e8e0", Toast.LENGTH_LONG).show();
                    return;
                }

                if (daysValue == 0) {
                    Toast.makeText(getActivity(), "\u5929\u6570\u4e0d\u80fd\u4e3a0", Toast.LENGTH_LONG).show();
                    return;
                }

                if (daysValue > 1) {
                    Toast.makeText(getActivity(), "\u5929\u6570\u4e0d\u80fd\u5927\u4e8e1", Toast.LENGTH_LONG).show();
                    return;
                }

                // Rows with no chosen order or punch record send null for those ids.
                String bgdId = null;
                String dkId = null;
                if (pickBgOrder.getTag() != null)
                    bgdId = pickBgOrder.getTag().toString();
                if (sellocate.getTag() != null)
                    dkId = sellocate.getTag().toString();
                // The user id comes from the static BaseActivity.isc_Login_Id; the date, type
                // code, content, order number and days are taken from the row as strings.
                CreateLogReqBean crateLogbBean = new CreateLogReqBean(null, bgdId, null, seldate.getText().toString(),
                        seltype.getTag().toString(), content.getText().toString(), pickBgOrder.getText().toString(),
                        BaseActivity.isc_Login_Id, days.getText().toString(), dkId);
                logsList.add(crateLogbBean);
            }
            // Nothing is sent until the user confirms: the button given to setNegativeButton calls
            // createLog with the list built above, and the one given to setPositiveButton only
            // closes the dialog.
            new AlertDialog(getActivity()).builder()
                    .setTitle("\u63d0\u793a")
                    .setMsg("\u662f\u5426\u786e\u8ba4\u63d0\u4ea4\u65e5\u5fd7?")
                    .setPositiveButton("\u5426", new View.OnClickListener() { //否
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .setNegativeButton("\u662f", new View.OnClickListener() { //是
                        @Override
                        public void onClick(View v) {
                            createLog(logsList);
                        }
                    }).show();
        }
    }

    //显示选择dialog
    private void showChooseView(final TextView contentTv, List<String> items, List<String> ids) {
        // Closing any open chooser first keeps a single dialog working with the shared selection
        // buffer.
        if (currentOpeDialog != null) {
            currentOpeDialog.dismiss();
        }
        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_base, null);
        currentOpeDialog = new MyDialog(getActivity(), 0, 0, viewDialog, R.style.dialog);

        PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview_base);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
        final TextView title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        title.setText("");
        // Starts on the middle entry, for example index 2 of 5 or index 2 of 4, and seeds the
        // buffer with it, so confirming without scrolling commits that entry.
        int mCurrentSelected = items.size() / 2;
        initDialogSelected(title, items.get(mCurrentSelected), ids.get(mCurrentSelected));
        pv_1.setData(items, ids);
        // Only the two-argument callback is used; it stores the name and id under the picker into
        // the pending buffer.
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
                // When a repeated click is detected, the selection is not committed, but the
                // dialog still closes.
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

    //初始化dialog选择的item
    private void initDialogSelected(TextView tvTitle, String mCurrentSelected, String mCurrentSelectedId) {
        // Besides setting the title, this overwrites the pending buffer, so confirm commits
        // whichever entry was seeded or scrolled to last.
        if (dialogType == 1) {
            tvTitle.setText("\u8bf7\u9009\u62e9\u65e5\u5fd7\u7c7b\u578b");
        } else if (dialogType == 2) {
            tvTitle.setText("\u8bf7\u9009\u62e9\u4f4d\u7f6e");
        }
        tempSelectedFactory[0] = mCurrentSelected;
        tempSelectedFactory[1] = mCurrentSelectedId;
    }

    //dialog确定选择
    private void setDialogSelected(final TextView contentTv) {
        // An empty pending name leaves both the field text and its tag unchanged.
        if (!StringUtil.empty(tempSelectedFactory[0])) {
            selectedFactory[0] = tempSelectedFactory[0];
            selectedFactory[1] = tempSelectedFactory[1];
            contentTv.setText(selectedFactory[0]);
            contentTv.setTag(selectedFactory[1]);
        }
    }

    /**
     * 日期控件
     */
    public void showDatePickerDialog(int authentication, boolean isSelectedDate) {
        // A new dialog is built on each call and remembered in pickDateDialog so onPicked can
        // dismiss it.
        pickDateDialog = new PickDateDialog(getActivity(), authentication, isSelectedDate).buliders();
        pickDateDialog.setOnPickerListener(this);
        pickDateDialog.show();
    }

    @Override
    public void onPicked(int flag, String time) {
        // The row's location is cleared before the future-date check, so picking a different date
        // that is then refused still empties the location while the old date stays.
        String curDate = dateTv.getText().toString();
        if (!time.equals(curDate)) {
            chlickedLocTv.setText("");
            chlickedLocTv.setTag("");
        }
        pickDateDialog.dismiss();

        // pickedDate is midnight of the chosen day, so today passes because its midnight is not
        // after now, and any later day is refused.
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date pickedDate = format.parse(time);
            if (pickedDate.after(date)) {
                Toast.makeText(getActivity(), "\u4e0d\u80fd\u9009\u62e9\u5927\u4e8e\u4eca\u65e5\u7684\u65e5\u671f", Toast.LENGTH_LONG).show();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }


        dateTv.setText(time);
    }

    //提交日志
    public void createLog(List<CreateLogReqBean> logsList) {
        // The body carries the backend route in its url field and the rows under rzList; the host
        // is built from the saved IP and PORT preferences plus HttpAPI.engineeringService, as in
        // the other requests here.
        Gson gson = new Gson();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/cjrz");
        jsonObject.put("rzList", logsList);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService)// 请求的地址
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {
                            Gson gson = new Gson();
                            BaseResponseBean baseResponseBean = gson.fromJson(s, BaseResponseBean.class);
                            // On success the result text is shown, a CREATE_LOG_SUC broadcast is
                            // sent and the rows are reset to one blank row; otherwise the hint
                            // text is shown and the rows stay as they are for editing.
                            if (baseResponseBean.isSuccessful()) {
                                Toast.makeText(getActivity(), baseResponseBean.getResultValue(), Toast.LENGTH_LONG).show();
                                getActivity().sendBroadcast(new Intent("CREATE_LOG_SUC"));  //发送广播
                                resetChildView();
                            } else {
                                Toast.makeText(getActivity(), baseResponseBean.getResultHint(), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    //获取日志类型
    public void getLogType() {
        Log.e("wtf", "11111");
        // Sends the getBaseInfo route with qqlx set to rzlx and the logged-in user id.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo");
        jsonObject.put("userId", BaseActivity.isc_Login_Id);
        jsonObject.put("qqlx", "rzlx");
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService)// 请求的地址
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        Gson gson = new Gson();
                        try {
                            LogTypeBean bean = gson.fromJson(s, LogTypeBean.class);
                            // A failed or unparsable reply keeps the previous value, so if the
                            // first load fails the type picker never opens.
                            if (bean.isSuccessful()) logTypeBean = bean;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取打卡记录
    public void getDkTimeList(final TextView dkTimeTv, final String dateValue) {
        // Queries the logged-in user's punch records for one date, asking for the first page of up
        // to 100.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", "/pmis/xmqgc/rest/tgcfwApp/dkcx");
        jsonObject.put("dkr_id", BaseActivity.isc_Login_Id);
        jsonObject.put("dkrq", dateValue);
        jsonObject.put("pageIndex", "1");
        jsonObject.put("pageSize", "100");
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.engineeringService)// 请求的地址
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .postJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        Gson gson = new Gson();

                        DkBean dkBean = gson.fromJson(s, DkBean.class);
                        if (dkBean.isSuccessful()) {
                            List<DkBean.ResultValueBean> dkList = dkBean.getResultValue();
                            List<String> items = new ArrayList<>();
                            List<String> ids = new ArrayList<>();
                            // Names and ids are filled in parallel, so index i of both lists
                            // describes the same record.
                            for (int i = 0; dkList != null && i < dkList.size(); i++) {
                                DkBean.ResultValueBean dkChilidBean = dkList.get(i);
                                items.add(dkChilidBean.getDKDDJC());
                                ids.add(dkChilidBean.getDKID());
                            }
                            // With no records, a date equal to today opens the punch screen, an
                            // earlier date inside the allowed window offers a quick backfill
                            // dialog, and any other date shows a toast.
                            if (dkList == null || dkList.size() == 0) {  //没有打卡记录时
                                Calendar calendar = Calendar.getInstance();
                                Date date = calendar.getTime();
                                // Today is compared as a yyyy-MM-dd string, the same format
                                // onPicked parses from the date picker.
                                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                String dateStr = format.format(date);
                                if (dateStr.equals(dateValue)) { //是今天
                                    Intent intent = new Intent(getActivity(), LogDk_Activity.class);
                                    getActivity().startActivity(intent);
                                } else {  //不是今天
                                    // calendar2 becomes the 1st of the previous month at the
                                    // current time of day; in January MONTH becomes -1, which the
                                    // lenient Calendar rolls back to December of the previous
                                    // year.
                                    Calendar calendar1 = Calendar.getInstance();
                                    Calendar calendar2 = Calendar.getInstance();
                                    // 当前年份
                                    calendar2.set(Calendar.YEAR, calendar1.get(Calendar.YEAR));
                                    // 当前月 -1 ,calendar月份是从0开始的,所以不用加一
                                    calendar2.set(Calendar.MONTH, calendar1.get(Calendar.MONTH) - 1);
                                    // 当前月的1号
                                    calendar2.set(Calendar.DAY_OF_MONTH, 1);

                                    //定义日期判断类
                                    Calendar calendar3 = Calendar.getInstance();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    // If parsing fails, calendar3 keeps the current time, which is
                                    // not before calendar1, so the date falls to the toast.
                                    Date checkedDate = null;
                                    try {
                                        checkedDate = sdf.parse(dateValue);
                                    }catch (Exception e){

                                    }
                                    if (checkedDate != null) {
                                        calendar3.setTime(checkedDate);
                                    }

                                    //仅允许上月1号至今天之前的日期快速补签
                                    if (calendar3.before(calendar1) && (calendar3.after(calendar2) ||
                                            dateValue.equals(sdf.format(calendar2.getTime())))) {
                                        // Reached when the date is before now and either after
                                        // calendar2 or on calendar2's day; the day match is needed
                                        // because midnight of the 1st comes before calendar2's
                                        // time of day. For example, if today is the 15th, every
                                        // day from the 1st of last month to the 14th qualifies.
                                        new AlertDialog(getActivity()).builder()
                                                .setTitle("\u63d0\u793a")
                                                .setMsg("\u662f\u5426\u5feb\u901f\u8865\u7b7e")
                                                .setPositiveButton("\u662f", new View.OnClickListener() { //是
                                                    @Override
                                                    public void onClick(View v) {  //跳转快速补签
                                                        Intent intent = new Intent(getActivity(), CreateBqActivity.class);
                                                        // The checked date is passed on under the Date
                                                        // extra.
                                                        intent.putExtra("Date", dateValue);
                                                        getActivity().startActivity(intent);
                                                    }
                                                })
                                                .setNegativeButton("\u5426", new View.OnClickListener() { //否
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                }).show();
                                    } else {
                                        Toast.makeText(getActivity(), "\u6ca1\u6709\u6253\u5361\u8bb0\u5f55", Toast.LENGTH_LONG).show();
                                    }
                                }
                            } else {
                                // A single record is filled in directly, with no dialog.
                                if (dkList.size() == 1) {      //如果只有一条打卡记录,自动选择
                                    dkTimeTv.setText(items.get(0));
                                    dkTimeTv.setTag(ids.get(0));
                                } else {  //选择
                                    // dialogType was set to 2 by the location click, so the
                                    // chooser shows the location title.
                                    showChooseView(dkTimeTv, items, ids);
                                }
                            }
                        }
                    }
                });
    }

    // 布局未初始化时延迟重试设置报工单
    private Handler mHandler = new Handler() {
        // Message 1 is the setBgdNumber retry: it posts itself again every 1000 ms while
        // logsLayout is still null, then calls setBgdNumber with the stored rowsBean.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                if (logsLayout == null) {
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(1), 1000);
                    return;
                } else {
                    setBgdNumber(rowsBean);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending retry so setBgdNumber is not called after the fragment is destroyed.
        mHandler.removeMessages(1);
        mHandler = null;
    }
}
