/*
 * Lets a user enter a processing opinion for one work order and submit it as either a completion
 * or a return. The caller passes the order record and a mark string through the Intent. init reads
 * both before initView, which uses mark to reveal one of three button panels. Panels one and two
 * build a dispose request and panel three builds a check request; each is serialized with Gson and
 * posted through a lazily created ModelImpl with this activity as listener. onLoadSuccess or
 * onError then cancels the shared loading dialog, and on success a result Intent is set and the
 * screen finishes.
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
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import nari.app.newclientservice.R;
import nari.app.newclientservice.bean.Gdcl_BJTh_RequestBean;
import nari.app.newclientservice.bean.Hdsh_Tg_Th_RequestBean;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.model.ClientService_Model;
import nari.app.newclientservice.model.ModelImpl;
import nari.app.newclientservice.util.ClientService_Url;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.BaseResponse;

/**
 * @desc 工单对应的处理工单页面
 */

public class WorkOrder_Dispose_Information_Activity extends BaseActivity implements View.OnClickListener, ClientService_Listener.RequestListener {
    /**
     * The one, two and three panels are the button groups chosen by mark; initView makes only the
     * matching panel visible, and the others keep the visibility the layout gives them.
     */
    private LinearLayout llBack,llOne,llTwo,llThree,llTwo_finish,llTwo_back,llThree_finish,llThree_back;
    private TextView tvTitle;
    private EditText etIdea;

    /**
     * Created on the first submission and reused for every later one.
     */
    private ClientService_Model model;
    /**
     * Shared by both request paths: built and shown by the first submission, re-shown by later
     * ones, and cancelled by both callbacks.
     */
    Dialog loadingDialog;
    /**
     * Compared against "first", "second" and "third"; any other value, including null, leaves
     * every panel as the layout defines it.
     */
    private String mark;

    /**
     * Supplies every id and process field copied into both requests, so submitting relies on the
     * caller having put an "orderBean" extra.
     */
    private WorkOrderBean.ResultValueBean orderBean;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workorder_dispose_information);
        // Both extras are read before initView because the panel choice there depends on mark.
        orderBean = (WorkOrderBean.ResultValueBean) getIntent().getSerializableExtra("orderBean");
        mark = getIntent().getStringExtra("mark");

        initView();

    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etIdea = (EditText) findViewById(R.id.et_information_idea);
        llOne = (LinearLayout) findViewById(R.id.ll_dispose_one);
        llOne.setOnClickListener(this);
        llTwo = (LinearLayout) findViewById(R.id.ll_dispose_two);
        llTwo_finish = (LinearLayout) findViewById(R.id.ll_dispose_two_finish);
        llTwo_finish.setOnClickListener(this);
        llTwo_back = (LinearLayout) findViewById(R.id.ll_dispose_two_back);
        llTwo_back.setOnClickListener(this);
        llThree = (LinearLayout) findViewById(R.id.ll_dispose_three);
        llThree_finish = (LinearLayout) findViewById(R.id.ll_dispose_three_finish);
        llThree_finish.setOnClickListener(this);
        llThree_back = (LinearLayout) findViewById(R.id.ll_dispose_three_back);
        llThree_back.setOnClickListener(this);

        if (mark != null && "first".equals(mark)) {
            llOne.setVisibility(View.VISIBLE);
        } else if (mark != null && "second".equals(mark)) {
            llTwo.setVisibility(View.VISIBLE);

        } else if (mark != null && "third".equals(mark)) {
            llThree.setVisibility(View.VISIBLE);

        }

        tvTitle.setText("工单处理");
        // Going back only finishes, without setting a result, so the caller gets no isNeedFinish
        // extra on this path.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkOrder_Dispose_Information_Activity.this.finish();
            }
        });

        //去除输入框中的空格
        etIdea.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Splitting on single spaces and rejoining the pieces removes every space, e.g.
                // "ab c d" becomes "abcd". The setText call fires this watcher again, but the new
                // text has no spaces, so it stops after one pass. The cursor is put at start, the
                // offset where the edit began: typing a space after "ab" gives start 2, leaving
                // the cursor right after "ab".
                if (s.toString().contains(" ")) {
                    String[] pieces = s.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < pieces.length; i++) {
                        withoutSpaces += pieces[i];
                    }
                    etIdea.setText(withoutSpaces);
                    etIdea.setSelection(start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initData() {

        //判断处理意见是否为空
        if (TextUtils.isEmpty(etIdea.getText().toString())) {
            Toast.makeText(this, "处理意见不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    @Override
    public void onClick(View v) {
        // State "1" means finish and "2" means return. Panel one and the panel two buttons go
        // through the dispose request, and the panel three buttons go through the check request.
        int viewId = v.getId();
        if (viewId == R.id.ll_dispose_one) {

            getBjThRequestData("1");
        } else if (viewId == R.id.ll_dispose_two_finish) {//完成

            getBjThRequestData("1");
        } else if (viewId == R.id.ll_dispose_two_back) {//退回

            getBjThRequestData("2");
        } else if (viewId == R.id.ll_dispose_three_finish) {//完成
            getTgThRequestData("1");

        } else if (viewId == R.id.ll_dispose_three_back) {//退回

            getTgThRequestData("2");

        }

    }

    /**
     * 处理里面的网络请求事件
     * 参数1 完成 2 退回
     */
    private void getBjThRequestData(String state) {
        // Spaces are already stripped by the watcher, but trim still drops other leading or
        // trailing whitespace such as line breaks. An empty opinion stops here, before any dialog
        // or request.
        String idea = etIdea.getText().toString().trim();
        if(TextUtils.isEmpty(idea)){
            DialogUIUtils.showToastCenter("请输入处理意见");
            return;
        }

        Gdcl_BJTh_RequestBean gdclBjThRequestBean = new Gdcl_BJTh_RequestBean();
        gdclBjThRequestBean.setUrl(ClientService_Url.workDispose);
        gdclBjThRequestBean.setUserId(WorkID);
        gdclBjThRequestBean.setWkOrderId(orderBean.getBussinessId());
        gdclBjThRequestBean.setDealAdvice(idea);
        gdclBjThRequestBean.setDisPatchUnitId(orderBean.getDisPatchUnitId());
        gdclBjThRequestBean.setProcessInstId(orderBean.getProcessInstID());
        gdclBjThRequestBean.setProcessDefName(orderBean.getProcessDefName());
        gdclBjThRequestBean.setBusiType(orderBean.getWorkTypeId());

        // bpmType becomes "2" when the process definition name contains "_zzfw" and an empty
        // string otherwise.
        gdclBjThRequestBean.setBpmType(orderBean.getProcessDefName().contains("_zzfw") ? "2" : "");
        gdclBjThRequestBean.setState(state);
        gdclBjThRequestBean.setNextLogId(orderBean.getNextLogId());
        // These fields are sent as empty strings rather than left unset; a default Gson instance
        // omits null fields, so empty strings keep the keys in the JSON.
        gdclBjThRequestBean.setArrivalDt("");
        gdclBjThRequestBean.setDuration("");

        gdclBjThRequestBean.setReason("");
        gdclBjThRequestBean.setReal("");
        gdclBjThRequestBean.setContactDt("");

        // isReply is "N" only for work type "3" and "Y" for types 1, 2, 4 and 5; any other type
        // leaves isReply untouched.
        if ("1".equals(orderBean.getWorkTypeId())) {
            gdclBjThRequestBean.setIsReply("Y");
        } else if ("2".equals(orderBean.getWorkTypeId())) {
            gdclBjThRequestBean.setIsReply("Y");
        } else if ("3".equals(orderBean.getWorkTypeId())) {
            gdclBjThRequestBean.setIsReply("N");
        } else if ("4".equals(orderBean.getWorkTypeId())) {
            gdclBjThRequestBean.setIsReply("Y");
        } else if ("5".equals(orderBean.getWorkTypeId())) {
            gdclBjThRequestBean.setIsReply("Y");
        }

        //显示加载条
        if (loadingDialog == null) {
            // The first call builds and shows the dialog and keeps the instance; later submissions
            // re-show that same dialog.
            loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, false, true).show();
        } else {
            loadingDialog.show();
        }
        Gson gson = new Gson();
        if (model == null) {
            model = new ModelImpl();
        }

        // The response comes back through onLoadSuccess or onError because this activity is passed
        // as the listener.
        model.post_Request(gson.toJson(gdclBjThRequestBean),this);

    }

    /**
     * 审核里面的网络请求事件
     * 参数 1 完成 2 退回
     */
    private void getTgThRequestData(String state) {
        String idea = etIdea.getText().toString().trim();
        if(TextUtils.isEmpty(idea)){
            DialogUIUtils.showToastCenterLong("请输入处理意见");
            return;
        }
        Hdsh_Tg_Th_RequestBean hdshTgThRequestBean = new Hdsh_Tg_Th_RequestBean();
        hdshTgThRequestBean.setUrl(ClientService_Url.workCheck);
        hdshTgThRequestBean.setUserId(WorkID);
        hdshTgThRequestBean.setWkOrderId(orderBean.getBussinessId());
        hdshTgThRequestBean.setDealAdvice(idea);
        // Unlike the dispose request, this one carries the dispatching department instead of the
        // unit id, and it sets no bpmType or time fields.
        hdshTgThRequestBean.setDisPatchDept(orderBean.getDisPatchDept());
        hdshTgThRequestBean.setProcessInstId(orderBean.getProcessInstID());
        hdshTgThRequestBean.setProcessDefName(orderBean.getProcessDefName());

        hdshTgThRequestBean.setBusiType(orderBean.getWorkTypeId());
        hdshTgThRequestBean.setState(state);
        hdshTgThRequestBean.setNextLogId(orderBean.getNextLogId());

        // busiType is set again to the same work type id already assigned above, so in effect each
        // branch only chooses isReply, with the same mapping as the dispose path: "N" for type 3,
        // "Y" for 1, 2, 4 and 5.
        if ("1".equals(orderBean.getWorkTypeId())) {
            hdshTgThRequestBean.setBusiType(orderBean.getWorkTypeId());
            hdshTgThRequestBean.setIsReply("Y");
        } else if ("2".equals(orderBean.getWorkTypeId())) {
            hdshTgThRequestBean.setBusiType(orderBean.getWorkTypeId());
            hdshTgThRequestBean.setIsReply("Y");
        } else if ("3".equals(orderBean.getWorkTypeId())) {
            hdshTgThRequestBean.setBusiType(orderBean.getWorkTypeId());
            hdshTgThRequestBean.setIsReply("N");
        } else if ("4".equals(orderBean.getWorkTypeId())) {
            hdshTgThRequestBean.setBusiType(orderBean.getWorkTypeId());
            hdshTgThRequestBean.setIsReply("Y");
        } else if ("5".equals(orderBean.getWorkTypeId())) {
            hdshTgThRequestBean.setBusiType(orderBean.getWorkTypeId());
            hdshTgThRequestBean.setIsReply("Y");
        }

        //显示加载条
        if (loadingDialog == null) {
            loadingDialog = DialogUIUtils.showLoading(this, "加载中...", true, true, false, true).show();
        } else {
            loadingDialog.show();
        }
        Gson gson = new Gson();
        if (model == null) {
            model = new ModelImpl();
        }

        model.post_Request(gson.toJson(hdshTgThRequestBean),this);


    }

    @Override
    public void onLoadSuccess(Object data) {
        // Any response delivered here is reported as a success; the parsed BaseResponse is not
        // consulted before the toast.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }

        Gson gson = new Gson();
        BaseResponse baseResponse = gson.fromJson(data.toString(), new TypeToken<BaseResponse>() {
        }.getType());

        DialogUIUtils.showToastCenterLong("处理成功");

        // 做完处理后销毁本页面
        Intent intent = new Intent();
        // Before this screen finishes, the calling activity receives result code 335 with
        // isNeedFinish set to true.
        intent.putExtra("isNeedFinish",true);
        setResult(335,intent);

        finish();




    }

    @Override
    public void onError(String errMsg) {
        // On failure the dialog closes and the error text is shown, while the activity stays open
        // with the opinion intact so the user can resubmit.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        DialogUIUtils.showToastCenterLong(errMsg);
    }
}
