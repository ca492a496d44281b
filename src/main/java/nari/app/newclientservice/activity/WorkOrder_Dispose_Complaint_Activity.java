/*
 * Lets a user handle a complaint work order that arrives in the "orderBean" intent extra. The
 * chosen handling type decides which path is offered. "初步反馈" shows a single commit button, which
 * posts a small JSON built by newCommit. "正常处理" reveals the verified, date and time fields plus
 * finish and send-back buttons, which post a Gdcl_BJTh_RequestBean through getRequestData with
 * state "1" or "2". Both paths share the lazily created loadingDialog and a ModelImpl, and cancel
 * the dialog when the model calls back. On success each sets result code 335 with
 * isNeedFinish=true and closes.
 */
package nari.app.newclientservice.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

public class WorkOrder_Dispose_Complaint_Activity extends BaseActivity implements View.OnClickListener, ClientService_Listener.RequestListener {
    private TextView tvType, tvTitle, tvVerified, tvDate, tvTime;
    private LinearLayout llHide, llCommit, llBack, llFinish, llSendBack, llFinishOrBack;
    private EditText etIdea;

    private ClientService_Model model;
    /**
     * Filled from arr in initView. Position i here pairs with position i of isVerifiedId when the
     * list is handed to SelectDialog.
     */
    private ArrayList<String> isVerified = new ArrayList<>();//是否属实
    private ArrayList<String> isVerifiedId = new ArrayList<>();
    String[] arr = {"是", "否"};
    /**
     * Ids paired by position with arr. The type dialog also passes this list as its id list next
     * to the arrType labels.
     */
    String[] arrId = {"tt", "ttt"};
    /**
     * These labels must equal the strings compared in the type dialog's onSelect, otherwise
     * picking a type toggles neither panel.
     */
    String[] arrType = {"初步反馈", "正常处理"};
    private ArrayList<String> types = new ArrayList<>();
    /**
     * Read once in init; getRequestData and newCommit both dereference it, so the activity needs
     * this extra to be present.
     */
    private WorkOrderBean.ResultValueBean orderBean;
    private SelectDialog selectDialog;
    private PickDateDialog pickDateDialog;
    /**
     * Created on the first request and then reused with show(). Every success and error callback
     * cancels it.
     */
    Dialog loadingDialog;

    /**
     * Only the visible label is kept; typeId is dropped, so getRequestData sends the label text as
     * the "real" value.
     */
    ClientService_Listener.SelectDialogListener selectDialogListener = new ClientService_Listener.SelectDialogListener() {
        @Override
        public void onSelect(String type, String typeId) {
            tvVerified.setText(type);
        }
    };
    /**
     * The type received is the flag passed to showDatePickerDialog: 1 fills tvDate and 2 fills
     * tvTime. The dialog is dismissed before the field is written.
     */
    PickDateDialog.OnTimePickedListener timePickedListener = new PickDateDialog.OnTimePickedListener() {
        @Override
        public void onPicked(int type, String resultTime) {
            pickDateDialog.dismiss();
            if (type == 1)
                tvDate.setText(resultTime);
            if (type == 2)
                tvTime.setText(resultTime);
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workorder_dispose_complaint);
        // The cast requires the caller to have stored a Serializable of exactly this type under
        // "orderBean".
        orderBean = (WorkOrderBean.ResultValueBean) getIntent().getSerializableExtra("orderBean");
        initView();
    }

    /**
     * init View
     */
    private void initView() {
        // initView runs once per init, so each list ends up holding the entries of its array in
        // the same order.
        for (int i = 0; i < arr.length; i++) {
            isVerified.add(arr[i]);
        }
        for (int i = 0; i < arrId.length; i++) {
            isVerifiedId.add(arrId[i]);
        }
        for (int i = 0; i < arrType.length; i++) {
            types.add(arrType[i]);
        }

        tvType = findViewById(R.id.tv_complaint_type);
        llHide = findViewById(R.id.ll_complaint_hide);
        llCommit = findViewById(R.id.ll_complaint_commit);
        // Commit, finish and send-back clicks all go to this activity's onClick, which dispatches
        // on the view id.
        llCommit.setOnClickListener(this);
        llFinishOrBack = findViewById(R.id.ll_complaint_finish_or_back);

        llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);
        tvVerified = findViewById(R.id.tv_complaint_verified);
        tvDate = findViewById(R.id.tv_complaint_date);
        tvTime = findViewById(R.id.tv_complaint_time);
        etIdea = findViewById(R.id.et_complaint_idea);

        llFinish = findViewById(R.id.ll_complaint_finish);
        llFinish.setOnClickListener(this);
        llSendBack = findViewById(R.id.ll_complaint_back);
        llSendBack.setOnClickListener(this);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("工单处理");

        etIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every ASCII space as it is typed. For example, inserting a space at index
                // 1 of "ab" gives "a b" with start=1; the split yields "a","b", the text is reset
                // to "ab" and the cursor returns to 1. The setText call fires this method again,
                // but the new text has no space, so it stops there.
                if (s.toString().contains(" ")) {
                    String[] pieces = s.toString().split(" ");
                    String newStr = "";
                    for (int i = 0; i < pieces.length; i++) {
                        newStr += pieces[i];
                    }
                    etIdea.setText(newStr);
                    etIdea.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvVerified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created on first use and shared by both the verified picker and the type picker.
                if (selectDialog == null)
                    selectDialog = new SelectDialog();
                selectDialog.selectDialog(WorkOrder_Dispose_Complaint_Activity.this, "请选择是否属实", isVerified, isVerifiedId, selectDialogListener);
            }
        });
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectDialog == null)
                    selectDialog = new SelectDialog();
                // Only the label matters here; the ids passed in are ignored by this callback.
                selectDialog.selectDialog(WorkOrder_Dispose_Complaint_Activity.this, "请选择处理类型", types, isVerifiedId, new ClientService_Listener.SelectDialogListener() {
                    @Override
                    public void onSelect(String type, String typeId) {
                        tvType.setText(type);
                        // The preliminary type shows only the commit button. Normal handling hides
                        // it and shows the hidden fields plus finish/back. Comparing the label
                        // text keeps the panels in step with what tvType displays.
                        if ("初步反馈".equals(tvType.getText().toString().trim())) {
                            llHide.setVisibility(View.GONE);
                            llCommit.setVisibility(View.VISIBLE);
                            llFinishOrBack.setVisibility(View.GONE);
                        } else if ("正常处理".equals(tvType.getText().toString().trim())) {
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
            public void onClick(View v) {
                // The flag comes back as the type in timePickedListener, which is what routes the
                // picked value to the date or the time field.
                showDatePickerDialog(1, true);
            }
        });
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(2, false);
            }
        });
    }

    /**
     * 最终处理
     *
     * @param state
     */
    private void getRequestData(String state) {
        // Only the handling advice is checked; verified, date and time may be empty and are still
        // sent.
        String verified = tvVerified.getText().toString().trim();
        String date = tvDate.getText().toString().trim();
        String time = tvTime.getText().toString().trim();
        String idea = etIdea.getText().toString().trim();
        if (TextUtils.isEmpty(idea)) {
            DialogUIUtils.showToastCenter("请输入处理意见");
        } else {
            Gdcl_BJTh_RequestBean requestBean = new Gdcl_BJTh_RequestBean();
            requestBean.setUrl(ClientService_Url.workDispose);
            requestBean.setUserId(WorkID);
            requestBean.setWkOrderId(orderBean.getBussinessId());
            requestBean.setDealAdvice(idea);
            requestBean.setDisPatchUnitId(orderBean.getDisPatchUnitId());
            requestBean.setProcessInstId(orderBean.getProcessInstID());
            requestBean.setProcessDefName(orderBean.getProcessDefName());
            requestBean.setBusiType(orderBean.getWorkTypeId());
            // bpmType is "2" when the process definition name contains "_zzfw", and an empty
            // string otherwise.
            requestBean.setBpmType(orderBean.getProcessDefName().contains("_zzfw") ? "2" : "");
            requestBean.setState(state);//状态：结束是1，退回是2

            requestBean.setNextLogId(orderBean.getNextLogId());
            // Arrival time, duration and reason are sent empty on this complaint path.
            requestBean.setArrivalDt("");
            requestBean.setDuration("");
            requestBean.setReason("");
            requestBean.setReal(verified);
            // Date and time are joined with one space. For example, date "D" and time "T" give "D
            // T", and two empty fields give " ".
            requestBean.setContactDt(date + " " + time);

            // isReply is "N" only for work type "3". Types "1", "2", "4" and "5" get "Y". Any
            // other type leaves isReply unset.
            if ("1".equals(orderBean.getWorkTypeId())) {
                requestBean.setIsReply("Y");
            } else if ("2".equals(orderBean.getWorkTypeId())) {
                requestBean.setIsReply("Y");
            } else if ("3".equals(orderBean.getWorkTypeId())) {
                requestBean.setIsReply("N");
            } else if ("4".equals(orderBean.getWorkTypeId())) {
                requestBean.setIsReply("Y");
            } else if ("5".equals(orderBean.getWorkTypeId())) {
                requestBean.setIsReply("Y");
            }

            if (loadingDialog == null) {
                // The Dialog returned by show() is stored, so later requests reuse it instead of
                // building a new one.
                loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            Gson gson = new Gson();
            // Created on first use here, but newCommit replaces it with a fresh instance on every
            // commit.
            if (model == null) {
                model = new ModelImpl();
            }
            // Passing this routes the reply to the activity's own onLoadSuccess/onError, not to
            // the inline listener that newCommit uses.
            model.post_Request(gson.toJson(requestBean), this);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ll_complaint_finish) {
            getRequestData("1");
        } else if (viewId == R.id.ll_complaint_back) {
            getRequestData("2");
        } else if (viewId == R.id.ll_complaint_commit) {//初步反馈
            newCommit();
        }
    }

    /**
     * 提交处理意见
     */
    private void newCommit() {
        // The try covers JSONObject.put, which declares JSONException. Any exception thrown here
        // is only logged.
        try {
            String content = etIdea.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                DialogUIUtils.showToastCenterLong("请输入处理意见");
            } else {
                if (loadingDialog == null) {
                    loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, false, true).show();
                } else {
                    loadingDialog.show();
                }
                JSONObject jsonObject = new JSONObject();
                // The target URL travels inside the JSON body, alongside the order fields, in the
                // same way the request bean carries it via setUrl.
                jsonObject.put("url", ClientService_Url.CS_New_COMMIT);
                jsonObject.put("wkOrderId", orderBean.getBussinessId());
                jsonObject.put("dealAdvice", etIdea.getText().toString().trim());
                jsonObject.put("processInstId", orderBean.getProcessInstID());
                jsonObject.put("processDefName", orderBean.getProcessDefName());
                jsonObject.put("userId", WorkID);
                model = new ModelImpl();
                model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                    @Override
                    public void onLoadSuccess(Object object) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        Gson gson = new Gson();
                        // Unlike the final-handling path, this reply is parsed, and getSuccessful
                        // decides between closing and showing the server's resultHint.
                        BaseResponse baseResponse = gson.fromJson(object.toString(), new TypeToken<BaseResponse>() {
                        }.getType());
                        if (baseResponse.getSuccessful()) {
                            DialogUIUtils.showToastCenterLong("提交成功");
                            Intent intent = new Intent();
                            intent.putExtra("isNeedFinish", true);
                            // Uses the same result code 335 and isNeedFinish extra as
                            // onLoadSuccess, so the caller sees both paths the same way.
                            WorkOrder_Dispose_Complaint_Activity.this.setResult(335, intent);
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
            Log.e("投诉的工单处理的newCommit方法",e.toString());
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        DialogUIUtils.showToastCenterLong("处理成功");
        Intent intent = new Intent();
        intent.putExtra("isNeedFinish", true);
        setResult(335, intent);
        finish();
    }

    @Override
    public void onError(String msg) {
        // Hides the loading dialog so it does not stay on screen after a failed final-handling
        // request.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        DialogUIUtils.showToastCenterLong(msg);
    }

    public void showDatePickerDialog(int flag, boolean isChoose) {
        // A new dialog is built on every call and replaces the field. timePickedListener dismisses
        // through this field, so it always closes the most recent picker.
        pickDateDialog = new PickDateDialog(this, flag, isChoose).buliders();
        pickDateDialog.setOnPickerListener(timePickedListener);
        pickDateDialog.show();
    }
}
