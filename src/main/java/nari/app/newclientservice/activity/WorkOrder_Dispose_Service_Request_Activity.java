/*
 * Lets a user handle a service-request work order that arrives as the serializable extra
 * "orderBean", after choosing one of two handling types. Choosing "初步反馈" shows only the opinion
 * field and the commit row. That row sends a short JSON request through newCommit, which uses its
 * own callback. Choosing "正常处理" shows the arrival date, time and duration fields and the finish
 * and send-back rows, which build a fuller request bean in getRequestData with this activity as
 * the callback. Both success paths return result code 335 with isNeedFinish set and close the
 * screen. The two paths share the loading dialog and model fields.
 */
package nari.app.newclientservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import nari.app.newclientservice.R;
import nari.app.newclientservice.bean.Gdcl_BJTh_RequestBean;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.model.ClientService_Model;
import nari.app.newclientservice.model.ModelImpl;
import nari.app.newclientservice.util.ClientService_Url;
import nari.com.baselibrary.timepick.PickDateDialog;
import nari.app.newclientservice.util.SelectDialog;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

/**
 * 工单处理
 *
 */

public class WorkOrder_Dispose_Service_Request_Activity extends BaseActivity implements View.OnClickListener,
        ClientService_Listener.RequestListener {

    /**
     * Parallel to arrType: the id at index i belongs to the label at index i. initView copies both
     * arrays into typeId and types for the selection dialog.
     */
    String[] arrId = {"tt" , "ttt" };
    String[] arrType = {"初步反馈" , "正常处理" };

    private TextView tvType;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvTime;

    private EditText etHour;
    private EditText etIdea;

    private LinearLayout llFinish;
    private LinearLayout llBack;
    private LinearLayout llSendBack;
    private LinearLayout llCommit;
    private LinearLayout llHide;
    private LinearLayout llFinishOrBack;

    /**
     * A new dialog is stored here on every date or time tap, and timePickedListener dismisses
     * whichever instance this field holds.
     */
    private PickDateDialog pickDateDialog;
    private SelectDialog selectDialog;

    /**
     * These are the label and id lists handed to SelectDialog. They are filled in initView, so
     * each further call of initView would add the entries again.
     */
    private ArrayList<String> types = new ArrayList<>();
    private ArrayList<String> typeId = new ArrayList<>();

    /**
     * Created on the first request and reused after that. Every callback cancels it, whether the
     * call succeeds or fails.
     */
    Dialog loadingDialog;
    /**
     * getRequestData creates this only when it is null, but newCommit replaces it with a new
     * ModelImpl on each call.
     */
    private ClientService_Model model;

    private WorkOrderBean.ResultValueBean orderBean;

    /**
     * The largest number of digits the hour field accepts after a decimal point.
     */
    private int mDecimalNumber = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workorder_dispose_service_request);
        // getSerializableExtra returns null when the extra is absent. Both submit paths read ids
        // and process names from this bean.
        orderBean = (WorkOrderBean.ResultValueBean) getIntent().getSerializableExtra("orderBean");

        initView();
    }

    private void initView() {
        // Copies the fixed ids and labels into the ArrayLists that SelectDialog takes.
        for (int i = 0; i < arrId.length; i++) {
            typeId.add(arrId[i]);
        }

        for (int i = 0; i <arrType.length ; i++) {
            types.add(arrType[i]);
        }

        tvType = (TextView) findViewById(R.id.tv_service_type);
        llHide = (LinearLayout) findViewById(R.id.ll_service_hide);
        llFinishOrBack = (LinearLayout) findViewById(R.id.ll_service_finish_or_back);
        llCommit = (LinearLayout) findViewById(R.id.ll_service_commit);
        // Only the commit, finish and send-back rows route through this activity's onClick. The
        // other clickable views get their own listeners below.
        llCommit.setOnClickListener(this);

        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDate = (TextView) findViewById(R.id.tv_service_date);
        tvTime = (TextView) findViewById(R.id.tv_service_time);

        etHour = (EditText) findViewById(R.id.tv_service_hour);
        etIdea = (EditText) findViewById(R.id.et_service_idea);

        llFinish = (LinearLayout) findViewById(R.id.ll_service_finish);
        llFinish.setOnClickListener(this);
        llSendBack = (LinearLayout) findViewById(R.id.ll_service_back);
        llSendBack.setOnClickListener(this);

        tvTitle.setText("工单处理");

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        etHour.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                // dest is the text before the edit, and dstart..dend is the span being replaced.
                String lastInputContent = dest.toString();

                if (lastInputContent.contains(".")) {
                    int index = lastInputContent.indexOf(".");
                    // Counts the characters between the point and the end of the edit. Example
                    // with mDecimalNumber 1: dest "3.5" has index 1, and typing at the end gives
                    // dend 3, so 3-1=2 >= 2 and the input is dropped. Typing before the point
                    // gives dend of at most 1, so the input is kept.
                    int decimalNumber = dend - index;
                    if (decimalNumber >= mDecimalNumber + 1) {
                        // An empty result discards the typed characters.
                        return "";
                    }

                }
                // Null accepts the input unchanged, which is always the case while the field has
                // no decimal point.
                return null;
            }
        }});

        etIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Removes every space: for "a b", split gives "a" and "b", which join to "ab". The
                // setText call fires this watcher again, but the new text has no spaces, so the
                // second pass changes nothing.
                if (text.toString().contains(" ")) {
                    String[] pieces = text.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < pieces.length; i++) {
                        withoutSpaces += pieces[i];
                    }
                    etIdea.setText(withoutSpaces);
                    // setText resets the cursor, so it is put back at the position where the
                    // change began.
                    etIdea.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on the first tap and reused on later taps.
                if (selectDialog == null) {
                    selectDialog = new SelectDialog();
                }
                selectDialog.selectDialog(WorkOrder_Dispose_Service_Request_Activity.this, "请选择处理类型", types, typeId,
                        new ClientService_Listener.SelectDialogListener() {
                            @Override
                            public void onSelect(String title, String id) {
                                // The layout switch compares the label just displayed, not the id
                                // passed in. A label other than the two known ones leaves
                                // visibility unchanged.
                                tvType.setText(title);

                                if ("初步反馈".equals(tvType.getText().toString().trim())) {
                                    // Initial feedback hides the extra fields and the
                                    // finish/send-back row, leaving only the commit row.
                                    llHide.setVisibility(View.GONE);
                                    llCommit.setVisibility(View.VISIBLE);
                                    llFinishOrBack.setVisibility(View.GONE);
                                } else if ("正常处理".equals(tvType.getText().toString().trim())) {
                                    // Normal handling shows the date, time and duration area and
                                    // the finish/send-back row in place of commit.
                                    llHide.setVisibility(View.VISIBLE);
                                    llCommit.setVisibility(View.GONE);
                                    llFinishOrBack.setVisibility(View.VISIBLE);
                                }
                            }
                        });
            }
        });

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag 1 with true picks a date, which timePickedListener writes to tvDate. Flag 2
                // with false picks a time for tvTime.
                showDatePickerDialog(1, true);
            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(2, false);
            }
        });


    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The finish row sends state "1" and the send-back row sends "2". Both go through the same
        // request builder.
        if (viewId == R.id.ll_service_finish) {
            getRequestData("1");

        } else if (viewId == R.id.ll_service_back) {
            getRequestData("2");

        } else if (viewId == R.id.ll_service_commit) {
            newCommit();
        }
    }

    // 新的提交方法
    private void newCommit() {
        try {
            // An empty or all-space opinion shows a toast and sends nothing; no loading dialog
            // appears.
            if (android.text.TextUtils.isEmpty(etIdea.getText().toString().trim())) {
                DialogUIUtils.showToastCenterLong("请输入处理意见");
            } else {
                // The dialog is shown before the post, so it covers the whole call until a
                // callback cancels it.
                if (loadingDialog == null) {
                    loadingDialog = DialogUIUtils.showLoading(WorkOrder_Dispose_Service_Request_Activity.this, "加载中...", true, true, false, true).show();
                } else {
                    loadingDialog.show();
                }

                JSONObject jsonObject = new JSONObject();
                // The target URL travels inside the JSON body along with the fields, and the model
                // posts the whole string.
                jsonObject.put("url", ClientService_Url.CS_New_COMMIT);
                jsonObject.put("wkOrderId", orderBean.getBussinessId());
                jsonObject.put("dealAdvice", etIdea.getText().toString().trim());
                jsonObject.put("processInstId", orderBean.getProcessInstID());
                jsonObject.put("processDefName", orderBean.getProcessDefName());
                // WorkID is not declared in this class; it comes from BaseActivity.
                jsonObject.put("userId", WorkID);

                // Replaces any model left by getRequestData.
                model = new ModelImpl();
                model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                    @Override
                    public void onLoadSuccess(Object object) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }

                        Gson gson = new Gson();
                        BaseResponse baseResponse = gson.fromJson(object.toString(), new TypeToken<BaseResponse>(){}.getType());

                        // This callback reads getSuccessful. On false it shows the server's
                        // resultHint and keeps the screen open.
                        if (baseResponse.getSuccessful()) {
                            DialogUIUtils.showToastCenterLong("提交成功");
                            Intent intent = new Intent();
                            intent.putExtra("isNeedFinish", true);
                            // Sends result code 335 with isNeedFinish true to the caller, the same
                            // pair that the normal-handling path sends.
                            setResult(335, intent);
                            finish();
                        } else {
                            DialogUIUtils.showToastCenterLong(baseResponse.getResultHint());
                        }
                    }

                    @Override
                    public void onError(String ErrMsg) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        DialogUIUtils.showToastCenterLong(ErrMsg);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception, including a JSONException from put, is only logged; no toast is
            // shown.
            Log.e("服务申请的工单处理的newCommit方法", e.toString());
        }

    }

    /**
     * Builds and posts the normal-handling request. state is "1" or "2" depending on which row was
     * tapped.
     */
    private void getRequestData(String state) {
        String date = tvDate.getText().toString().trim();
        String time = tvTime.getText().toString().trim();
        String hour = etHour.getText().toString().trim();
        String idea = etIdea.getText().toString().trim();
        // Only the opinion is required. Date, time and duration may be empty.
        if (TextUtils.isEmpty(idea)) {
            DialogUIUtils.showToastCenter("请输入处理意见");
        } else {
            Gdcl_BJTh_RequestBean bean = new Gdcl_BJTh_RequestBean();
            bean.setUrl(ClientService_Url.workDispose);
            bean.setUserId(WorkID);
            bean.setWkOrderId(orderBean.getBussinessId());
            bean.setDealAdvice(idea);
            bean.setDisPatchUnitId(orderBean.getDisPatchUnitId());
            bean.setProcessInstId(orderBean.getProcessInstID());
            bean.setProcessDefName(orderBean.getProcessDefName());
            bean.setBusiType(orderBean.getWorkTypeId());
            // bpmType is "2" when the process definition name contains "_zzfw" and an empty string
            // otherwise.
            bean.setBpmType(orderBean.getProcessDefName().contains("_zzfw") ? "2" : "" );
            bean.setState(state);
            bean.setNextLogId(orderBean.getNextLogId());

            // Joined with one space, so if both pickers were never used the value is a single
            // space.
            bean.setArrivalDt(date + " " + time);
            bean.setDuration(hour);
            // reason, real and contactDt are always sent as empty strings from this screen.
            bean.setReason("");
            bean.setReal("");
            bean.setContactDt("");

            // Work types 1, 2, 4 and 5 send isReply "Y" and type 3 sends "N". Any other type
            // leaves isReply unset on the bean.
            if ("1".equals(orderBean.getWorkTypeId())) {
                bean.setIsReply("Y");
            } else if ("2".equals(orderBean.getWorkTypeId())) {
                bean.setIsReply("Y");
            } else if ("3".equals(orderBean.getWorkTypeId())) {
                bean.setIsReply("N");
            } else if ("4".equals(orderBean.getWorkTypeId())) {
                bean.setIsReply("Y");
            } else if ("5".equals(orderBean.getWorkTypeId())) {
                bean.setIsReply("Y");
            }

            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(WorkOrder_Dispose_Service_Request_Activity.this, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }

            Gson gson = new Gson();
            if (model == null) {
                model = new ModelImpl();
            }

            // Passes this activity as the listener, so the reply arrives in onLoadSuccess or
            // onError below.
            model.post_Request(gson.toJson(bean), WorkOrder_Dispose_Service_Request_Activity.this);
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }

        Gson gson = new Gson();
        BaseResponse response = gson.fromJson(object.toString(), new TypeToken<BaseResponse>() {
        }.getType());
        // Any reply that reaches this callback produces the success toast and closes the screen
        // with result 335.
        DialogUIUtils.showToastCenterLong("处理成功");

        Intent intent = new Intent();
        intent.putExtra("isNeedFinish", true);
        setResult(335, intent);
        finish();

    }

    @Override
    public void onError(String ErrMsg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        // The model's error text is shown as is, and the screen stays open for another try.
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }

    /**
     * 日期
     * flag  1 选择日期  2 选择时间
     */
    PickDateDialog.OnTimePickedListener timePickedListener = new PickDateDialog.OnTimePickedListener() {
        @Override
        public void onPicked(int flag, String time) {
            // Closes the dialog held in pickDateDialog, which is the one opened most recently,
            // before the value is written.
            pickDateDialog.dismiss();
            // The flag here is the one given to showDatePickerDialog, so it selects the view that
            // receives the value.
            if (flag == 1) { // 选择日期功能
                tvDate.setText(time);
            }
            if (flag == 2) { // 选择时间功能
                tvTime.setText(time);
            }

        }
    };

    public void showDatePickerDialog(int flag, boolean isSelectedDate) {
        // A new dialog is built on each call. The listener is attached before show, so the first
        // pick is delivered.
        pickDateDialog = new PickDateDialog(WorkOrder_Dispose_Service_Request_Activity.this, flag, isSelectedDate).buliders();
        pickDateDialog.setOnPickerListener(timePickedListener);
        pickDateDialog.show();
    }

}
