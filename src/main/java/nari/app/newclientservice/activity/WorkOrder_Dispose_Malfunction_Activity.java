/*
 * Screen for handling a fault-repair work order passed in as the Intent extra "orderBean". The
 * handling type chosen in a select dialog switches the layout. "初步反馈" shows only the opinion box
 * and the commit button, which posts a JSON request through its own inline listener. "正常处理" shows
 * the arrival date and time, duration, cause and the finish and return buttons, which post a
 * Gdcl_BJTh_RequestBean with this activity as listener. Both paths require a non-blank opinion,
 * share one loading dialog and model field, and may close with result code 335 and "isNeedFinish"
 * set to true.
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
 * 故障报修的工单处理
 */

public class WorkOrder_Dispose_Malfunction_Activity extends BaseActivity implements View.OnClickListener, ClientService_Listener.RequestListener {

    /**
     * Order passed in by the caller; its business id, process instance id, process name, dispatch
     * unit, work type and next log id fill both request bodies.
     */
    private WorkOrderBean.ResultValueBean orderBean;
    private PickDateDialog pickDateDialog;
    private SelectDialog selectDialog;
    private LinearLayout llBack;
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvTime;
    private EditText etHour;
    private EditText etCause;
    private EditText etIdea;
    private LinearLayout llFinish;
    private LinearLayout llSendBack;
    /**
     * Parallel arrays: the label at index i matches the id at the same index. initView copies them
     * into the types and typeId lists that SelectDialog takes.
     */
    String[] arrType = new String[]{"初步反馈", "正常处理"};
    String[] arrTypeId = new String[]{"tt", "ttt"};
    private ArrayList<String> types = new ArrayList<>();
    private ArrayList<String> typeId = new ArrayList<>();
    private TextView tvType;
    private LinearLayout llHide;
    private LinearLayout llCommit;
    private LinearLayout llFinishOrBack;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workorder_dispose_malfunction);
        // The extra must have been put as a Serializable WorkOrderBean.ResultValueBean, or the
        // cast fails.
        orderBean = (WorkOrderBean.ResultValueBean) getIntent().getSerializableExtra("orderBean");
        initView();
    }

    private void initView() {
        // The lists are filled here and nowhere else, and initView is only called from init, so
        // each label appears once.
        for (int i = 0; i < arrTypeId.length; i++) {
            typeId.add(arrTypeId[i]);
        }
        for (int i = 0; i < arrType.length; i++) {
            types.add(arrType[i]);
        }
        tvType = (TextView) findViewById(R.id.tv_malfunction_type);//选择工单处理的类型
        llHide = (LinearLayout) findViewById(R.id.ll_malfunction_hide);//需要隐藏起来的布局
        llFinishOrBack = (LinearLayout) findViewById(R.id.ll_malfunction_finish_or_back);//消缺完成、退回按钮布局
        llCommit = (LinearLayout) findViewById(R.id.ll_malfunction_commit);//提交按钮
        llCommit.setOnClickListener(this);
        llBack = (LinearLayout) findViewById(R.id.ll_back);//返回按钮
        tvTitle = (TextView) findViewById(R.id.tv_title);//标题栏
        tvDate = (TextView) findViewById(R.id.tv_malfunction_date);//到场日期
        tvTime = (TextView) findViewById(R.id.tv_malfunction_time);//到场时间
        etHour = (EditText) findViewById(R.id.tv_malfunction_hour);//时长
        etCause = (EditText) findViewById(R.id.tv_malfunction_cause);//消缺原因
        etIdea = (EditText) findViewById(R.id.et_malfunction_idea);//填写处理意见
        llFinish = (LinearLayout) findViewById(R.id.ll_malfunction_finish);//消缺完成
        llFinish.setOnClickListener(this);
        llSendBack = (LinearLayout) findViewById(R.id.ll_malfunction_back);//退回
        llSendBack.setOnClickListener(this);

        tvTitle.setText("工单处理");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //时长输入小数点后面的限制
        etHour.setFilters(new InputFilter[]{new InputFilter() {
                                                   @Override
                                                   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                                                       String lastInputContent = dest.toString();
                                                       if (lastInputContent.contains(".")) {
                                                           int index = lastInputContent.indexOf(".");
                                                           if (dend - index >= mDecimalNumber + 1) {
                                                               return "";
                                                           }
                                                       }
                                                       return null;

                                                   }
                                               }
        });

        //限制空格的输入
        etIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // All spaces are stripped by splitting and joining the pieces. The setText call
                // fires this callback again, but the new text has no space, so it stops after one
                // pass. The caret goes back to the start of the edit, so for "ab" plus a typed
                // space it stays at 2.
                if (charSequence.toString().contains(" ")) {
                    String[] pieces = charSequence.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < pieces.length; i++) {
                        withoutSpaces += pieces[i];
                    }
                    etIdea.setText(withoutSpaces);
                    etIdea.setSelection(start);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //点击选择初步反馈、正常处理
        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The select dialog is created once and reused on later taps.
                if (selectDialog == null) {
                    selectDialog = new SelectDialog();
                }
                selectDialog.selectDialog(WorkOrder_Dispose_Malfunction_Activity.this, "请选择处理类型", types, typeId, new ClientService_Listener.SelectDialogListener() {
                    @Override
                    public void onSelect(String name, String id) {
                        tvType.setText(name);//选择了什么就显示什么！
                        // The branch compares the shown label, not the selected id. Each branch
                        // shows exactly one of the commit button or the finish/return group. Any
                        // other label leaves the visibility unchanged.
                        if ("初步反馈".equals(tvType.getText().toString().trim())) {//选择了初步反馈
                            llHide.setVisibility(View.GONE);
                            llCommit.setVisibility(View.VISIBLE);
                            llFinishOrBack.setVisibility(View.GONE);
                        } else if ("正常处理".equals(tvType.getText().toString().trim())) {//选择了正常处理
                            llHide.setVisibility(View.VISIBLE);
                            llCommit.setVisibility(View.GONE);
                            llFinishOrBack.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        //选择到场日期
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page type 1 is routed by timePickedListener to tvDate, and page type 2 below to
                // tvTime.
                showDatePickerDialog(1, true);
            }
        });
        //选择实际到场时间
        tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog(2, false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Both finish and return go through the same request and differ only in the state value:
        // "1" for finish, "2" for return.
        int viewId = view.getId();
        if (viewId == R.id.ll_malfunction_finish) {//消缺完成
            getRequestData("1");
        } else if (viewId == R.id.ll_malfunction_back) {//退回
            getRequestData("2");
        } else if (viewId == R.id.ll_malfunction_commit) {//提交按钮
            newCommit();
        }
    }

    //初步反馈的提交请求
    private void newCommit() {
        try {
            // The opinion is the only field checked before the commit request is sent.
            if (TextUtils.isEmpty(etIdea.getText().toString().trim())) {
                DialogUIUtils.showToastCenterLong("请输入处理意见");
            } else {
                // One loading dialog is built lazily and reused. Both request paths cancel it in
                // their callbacks.
                if (loadingDialog == null) {
                    loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, false, true).show();
                } else {
                    loadingDialog.show();
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", ClientService_Url.CS_New_COMMIT);
                jsonObject.put("wkOrderId", orderBean.getBussinessId());//工单id
                jsonObject.put("dealAdvice", etIdea.getText().toString().trim());//处理意见
                jsonObject.put("processInstId", orderBean.getProcessInstID());
                jsonObject.put("processDefName", orderBean.getProcessDefName());
                jsonObject.put("userId", WorkID);
                // A new model replaces the shared field on every commit. getRequestData creates
                // one only when the field is still null.
                model = new ModelImpl();
                model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                    @Override
                    public void onLoadSuccess(Object o) {
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                        Gson gson = new Gson();
                        // The commit closes the screen only when the parsed response reports
                        // success. Otherwise it shows the server hint and stays open, so the user
                        // can resubmit.
                        BaseResponse response = gson.fromJson(o.toString(), new TypeToken<BaseResponse>() {
                        }.getType());
                        if (response.getSuccessful()) {
                            DialogUIUtils.showToastCenterLong("提交成功");
                            Intent intent = new Intent();
                            intent.putExtra("isNeedFinish", true);
                            setResult(335, intent);
                            finish();
                        } else {
                            DialogUIUtils.showToastCenterLong(response.getResultHint());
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
            Log.e("故障报修的工单处理的newCommit方法", e.toString());
        }
    }

    private void getRequestData(String type) {
        // Only the opinion is validated. Date, time, duration and cause are sent as they are, even
        // when empty.
        String date = tvDate.getText().toString().trim();
        String time = tvTime.getText().toString().trim();
        String hour = etHour.getText().toString().trim();
        String cause = etCause.getText().toString().trim();
        String idea = etIdea.getText().toString().trim();

        //目前只校验处理意见
        if (TextUtils.isEmpty(idea)) {
            DialogUIUtils.showToastCenter("请输入处理意见");
        } else {
            Gdcl_BJTh_RequestBean requestBean = new Gdcl_BJTh_RequestBean();
            requestBean.setUrl(ClientService_Url.workDispose);//工单处理的固定url
            requestBean.setUserId(WorkID);
            requestBean.setWkOrderId(orderBean.getBussinessId());//工单id
            requestBean.setDealAdvice(idea);//处理意见
            requestBean.setDisPatchUnitId(orderBean.getDisPatchUnitId());
            requestBean.setProcessInstId(orderBean.getProcessInstID());//流程实例id
            requestBean.setProcessDefName(orderBean.getProcessDefName());//流程名称
            requestBean.setBusiType(orderBean.getWorkTypeId());
            // bpmType is "2" only when the process definition name contains "_zzfw", and an empty
            // string otherwise.
            requestBean.setBpmType(orderBean.getProcessDefName().contains("_zzfw") ? "2" : "");
            requestBean.setState(type);//"1" 消缺完成  "2"  退回
            requestBean.setNextLogId(orderBean.getNextLogId());//流程nextId
            // Date and time are joined by one space, so when both are empty the server receives "
            // ".
            requestBean.setArrivalDt(date + " " + time);
            requestBean.setDuration(hour);/*时长*/
            requestBean.setReason(cause);
            requestBean.setReal("");//是否真实
            requestBean.setContactDt("");//联系时间
            // isReply is "N" only for work type "3". Types "1", "2", "4" and "5" give "Y", and any
            // other type leaves it unset.
            if ("1".equals(orderBean.getWorkTypeId())) {
                requestBean.setIsReply("Y");//是否已回复
            } else if ("2".equals(orderBean.getWorkTypeId())) {
                requestBean.setIsReply("Y");//是否已回复
            } else if ("3".equals(orderBean.getWorkTypeId())) {
                requestBean.setIsReply("N");//是否已回复
            } else if ("4".equals(orderBean.getWorkTypeId())) {
                requestBean.setIsReply("Y");//是否已回复
            } else if ("5".equals(orderBean.getWorkTypeId())) {
                requestBean.setIsReply("Y");//是否已回复
            }

            if (loadingDialog == null) {
                loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, false, true).show();
            } else {
                loadingDialog.show();
            }
            Gson gson = new Gson();
            if (model == null) {
                model = new ModelImpl();
            }
            // The activity itself is the listener, so the reply arrives in onLoadSuccess or
            // onError below.
            model.post_Request(gson.toJson(requestBean), this);
        }
    }

    /**
     * One listener serves both pickers. It dismisses the current dialog, then writes the picked
     * text to tvDate for type 1 or tvTime for type 2. Other types are ignored.
     */
    PickDateDialog.OnTimePickedListener timePickedListener = new PickDateDialog.OnTimePickedListener() {
        @Override
        public void onPicked(int type, String time) {
            pickDateDialog.dismiss();
            if (type == 1) {
                tvDate.setText(time);
            }
            if (type == 2) {
                tvTime.setText(time);
            }
        }
    };

    /**
     * Maximum number of digits after the point that the duration filter allows. The field is set
     * when the object is built, before any filtering runs.
     */
    private int mDecimalNumber = 1;//小数点后最多一位
    private ClientService_Model model;

    /**
     * Shared by both request paths and cancelled in every callback shown here.
     */
    Dialog loadingDialog;

    @Override
    public void onLoadSuccess(Object o) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        Gson gson = new Gson();
        // The reply is parsed but not checked. Any success callback shows "处理成功" and closes the
        // screen with result 335 and "isNeedFinish" set to true.
        BaseResponse response = gson.fromJson(o.toString(), new TypeToken<BaseResponse>() {
        }.getType());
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
        // The loading dialog is cancelled and the error is shown, and the screen stays open so the
        // user can retry.
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }

    public void showDatePickerDialog(int pageType, boolean isNeedPassTime) {
        // A new dialog replaces the field on every call, so timePickedListener always dismisses
        // the most recently opened picker.
        pickDateDialog = new PickDateDialog(this, pageType, isNeedPassTime).buliders();
        pickDateDialog.setOnPickerListener(timePickedListener);
        pickDateDialog.show();
    }
}
