/*
 * Lets the user process a work order by dispatching it, finishing it, or sending it back, and
 * submits the choice to the server as a single JSON request. Picking a department fetches that
 * department's candidate handlers, and the size of that list decides whether handlers are picked
 * in a dialog or in Dispose_Select_Activity. Every selection writes into the shared
 * gdflPfBjThRequestBean field. getRequestData then adds the opinion text and the order data to it,
 * and posts it. The shared selectType field tells the one selection listener which picker is
 * reporting back. A successful submit returns result 335 with "isNeedFinish" true and closes the
 * page.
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

import java.util.ArrayList;
import java.util.List;

import nari.app.newclientservice.R;
import nari.app.newclientservice.bean.DepartmentBean;
import nari.app.newclientservice.bean.DisposePerson_Bean;
import nari.app.newclientservice.bean.Gdfl_Pf_Bj_Th_RequestBean;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.biz.DisposeSelectBiz;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.model.ClientService_Model;
import nari.app.newclientservice.model.ModelImpl;
import nari.app.newclientservice.util.ClientService_Url;
import nari.app.newclientservice.util.SelectDialog;
import nari.app.newclientservice.util.Select_Dispose_Dialog;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.BaseResponse;
import nari.com.baselibrary.utils.Log;

import org.json.JSONObject;

/**
 * 工单处理界面（派发）
 */

public class WorkOrder_Dispose_Branch_Activity extends BaseActivity implements View.OnClickListener, ClientService_Listener.RequestListener {
    private LinearLayout llBack;
    private TextView tvTitle;
    private TextView tvDepartment;
    private TextView tvPerson;
    private LinearLayout llSend;
    private LinearLayout llSendBack, llFinish;

    private EditText etIdea;
    private String businessType;
    private String businessLink;
    private String disPatchUnitId;

    private WorkOrderBean.ResultValueBean orderBean;

    Dialog loadingDialog;
    private ClientService_Model model;
    private SelectDialog selectDialog;
    private Select_Dispose_Dialog selectDisposeDialog;

    /**
     * Department names and ids are parallel lists filled from the same response, so index i in one
     * list matches index i in the other; the select dialog receives both lists.
     */
    private ArrayList<String> departmentNameList = new ArrayList<>();
    private ArrayList<String> departmentIdList = new ArrayList<>();
    private ArrayList<String> personNameList = new ArrayList<>();
    private ArrayList<String> personIdList = new ArrayList<>();

    /**
     * Set just before a picker opens: 1 means department and 2 means handler. selectDialogListener
     * branches on it, because both pickers share that one listener.
     */
    private int selectType;
    /**
     * One request object lives for the whole page. The department orgId and the handler data are
     * written into it as the user picks them, and the submit fields are written only at submit
     * time.
     */
    private Gdfl_Pf_Bj_Th_RequestBean gdflPfBjThRequestBean = new Gdfl_Pf_Bj_Th_RequestBean();
    private Gdfl_Pf_Bj_Th_RequestBean.Param clrParam = new Gdfl_Pf_Bj_Th_RequestBean.Param();
    //处理人员
    private List<DisposePerson_Bean.ResultValueBean> disposePersonBeanList = new ArrayList<>();

    private WorkOrderBean.ResultValueBean branchBean;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_workorder_dispose_branch);

        // The launching Intent must carry "orderBean". The three fields read from it next are
        // needed by initView for button visibility and the department query.
        orderBean = (WorkOrderBean.ResultValueBean) getIntent().getSerializableExtra("orderBean");
        businessType = orderBean.getWorkTypeId();
        businessLink = orderBean.getWorkItemNameId();
        disPatchUnitId = orderBean.getDisPatchUnitId();

        initView();
    }

    private void initView() {
        llBack = (LinearLayout) findViewById(R.id.ll_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvDepartment = (TextView) findViewById(R.id.tv_branch_department);
        tvPerson = (TextView) findViewById(R.id.tv_branch_person);
        etIdea = (EditText) findViewById(R.id.et_branch_idea);
        llSend = (LinearLayout) findViewById(R.id.ll_branch_send);
        llSend.setOnClickListener(this);
        llFinish = (LinearLayout) findViewById(R.id.ll_branch_finish);
        llFinish.setOnClickListener(this);

        // The send-back button is hidden only for business type "5" at link "1". In every other
        // case it is shown and registered with onClick.
        if ("5".equals(businessType) && "1".equals(businessLink)) {
            llSendBack = (LinearLayout) findViewById(R.id.ll_branch_back);
            llSendBack.setVisibility(View.GONE);
        } else {
            llSendBack = (LinearLayout) findViewById(R.id.ll_branch_back);
            llSendBack.setVisibility(View.VISIBLE);
            llSendBack.setOnClickListener(this);
        }

        tvTitle.setText("工单处理");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkOrder_Dispose_Branch_Activity.this.finish();
            }
        });

        tvDepartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new model is created on each tap, and it is the same field that getRequestData
                // reuses later if it is already set.
                model = new ModelImpl();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("url", ClientService_Url.CS_QUERY_ACCEPT_DEPARTMENT);
                    jsonObject.put("orgId", disPatchUnitId);
                    jsonObject.put("processDefName", orderBean.getProcessDefName());
                    // The loading dialog is created once and reused, and both callbacks below
                    // cancel it. initDisposeData, however, replaces this field with a fresh
                    // dialog.
                    if (loadingDialog == null) {
                        loadingDialog = DialogUIUtils.showLoading(WorkOrder_Dispose_Branch_Activity.this, "加载中...", true, true, false, true).show();
                    } else {
                        loadingDialog.show();
                    }
                    model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                        @Override
                        public void onLoadSuccess(Object object) {
                            loadingDialog.cancel();

                            Gson gson = new Gson();
                            DepartmentBean departmentBean = gson.fromJson(object.toString(), new TypeToken<DepartmentBean>() {
                            }.getType());
                            List<DepartmentBean.ResultValueBean> resultValueBeanList = departmentBean.getResultValue();
                            departmentNameList.clear();
                            departmentIdList.clear();

                            // Copies name and id side by side, keeping the two lists
                            // index-aligned. Both are cleared first, so a second tap does not
                            // append duplicates.
                            for (int i = 0; i < resultValueBeanList.size(); i++) {
                                departmentNameList.add(resultValueBeanList.get(i).getName());
                                departmentIdList.add(resultValueBeanList.get(i).getId());
                            }
                            if (departmentNameList.size() < 1)
                                Toast.makeText(WorkOrder_Dispose_Branch_Activity.this, "暂无部门信息", Toast.LENGTH_SHORT).show();
                            else {
                                if (selectDialog == null)
                                    selectDialog = new SelectDialog();
                                selectType = 1;
                                selectDialog.selectDialog(WorkOrder_Dispose_Branch_Activity.this, "请选择部门", departmentNameList, departmentIdList, selectDialogListener);
                            }
                        }

                        @Override
                        public void onError(String ErrMsg) {
                            loadingDialog.cancel();
                            Toast.makeText(WorkOrder_Dispose_Branch_Activity.this, ErrMsg, Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    Log.e(e.toString());
                }
            }
        });

        tvPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectDisposeDialog == null)
                    selectDisposeDialog = new Select_Dispose_Dialog();

                // The handler list is empty until a department has been picked and initDisposeData
                // has succeeded. Lists of up to 10 open the inline dialog; for example, 12
                // candidates exceed 10 and open Dispose_Select_Activity instead.
                if (disposePersonBeanList.size() == 0)
                    DialogUIUtils.showToastCenter("请先选择接收部门");
                else if(disposePersonBeanList.size()<=10){
                    selectType = 2;
                    selectDisposeDialog.Select_Dispose_Dialog(WorkOrder_Dispose_Branch_Activity.this, "请选择处理人员", disposePersonBeanList, selectDialogListener);
                }else{
                    Intent intent = new Intent(WorkOrder_Dispose_Branch_Activity.this, Dispose_Select_Activity.class);

                    Bundle bundle = new Bundle();
                    // The handler list is wrapped as the single element of an outer list put under
                    // "DisposeList". onActivityResult unwraps the reply the same way, using
                    // element 0 of "selectedDispose".
                    ArrayList list = new ArrayList<>();
                    list.add(disposePersonBeanList);
                    bundle.putParcelableArrayList("DisposeList",list);
                    intent.putExtras(bundle);
                    startActivityForResult(intent,0);
                }
            }
        });

        //文本变化监听，过滤空格
        etIdea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilds the text from the pieces between spaces; for example, "a b c" splits
                // into "a", "b" and "c" and becomes "abc". The setText call fires this watcher
                // again, but the new text has no space, so the recursion stops after one pass. The
                // cursor is put back at the index where the edit began.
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
            public void afterTextChanged(Editable s) {

            }
        });
    }

    ClientService_Listener.SelectDialogListener selectDialogListener = new ClientService_Listener.SelectDialogListener() {
        @Override
        public void onSelect(String selectedType, String selectedTypeId) {
            // For a department choice, the label is shown, the chosen id becomes the request's
            // orgId, and the handler list for that department is loaded. For a handler choice, the
            // current list, the request bean and the handler label go to
            // DisposeSelectBiz.setDisposeData.
            if (selectType == 1) {
                tvDepartment.setText(selectedType);
                gdflPfBjThRequestBean.setOrgId(selectedTypeId);
                initDisposeData();
            }else if(selectType == 2){
                DisposeSelectBiz.setDisposeData(disposePersonBeanList, gdflPfBjThRequestBean, tvPerson);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Each button maps to the state code sent to the server: "1" dispatch, "3" finish and "2"
        // send back.
        int viewId = v.getId();
        //派发
        if (viewId == R.id.ll_branch_send) {
            getRequestData("1");
        //办结
        } else if (viewId == R.id.ll_branch_finish) {
            getRequestData("3");
        //回退
        } else if (llSendBack != null && viewId == R.id.ll_branch_back) {
            getRequestData("2");
        }
    }

    /**
     * 接收Dispose_Select_Activity 选择的处理人员
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used when launching Dispose_Select_Activity for more than 10
        // handlers. The returned list replaces disposePersonBeanList before it is applied to the
        // request.
        if (requestCode == 0&& data !=null) {
            disposePersonBeanList = (List) data.getExtras().getParcelableArrayList("selectedDispose").get(0);
            DisposeSelectBiz.setDisposeData(disposePersonBeanList, gdflPfBjThRequestBean, tvPerson);
        }
    }

    /**
     * 获取请求数据
     */
    private void getRequestData(String state) {
        String idea = etIdea.getText().toString().trim();
        String department = tvDepartment.getText().toString();
        String person = tvPerson.getText().toString();

        // The opinion is required for every action. Department and handler are checked only when
        // dispatching (state "1"), so finish and send back can be submitted without them.
        if (TextUtils.isEmpty(idea)) {
            DialogUIUtils.showToastCenter("请输入处理意见");
        } else if ("1".equalsIgnoreCase(state) && (TextUtils.isEmpty(department) || TextUtils.isEmpty(person))) {
            DialogUIUtils.showToastCenter("下一节点为派发时，接收部门、处理人员为必选");
        } else {
            //请求结构体赋值
            gdflPfBjThRequestBean.setUrl(ClientService_Url.workDispatch);
            gdflPfBjThRequestBean.setUserId(WorkID);
            gdflPfBjThRequestBean.setWkOrderId(orderBean.getBussinessId());  //工单id
            gdflPfBjThRequestBean.setDealAdvice(idea);
            gdflPfBjThRequestBean.setProcessInstId(orderBean.getProcessInstID());
            gdflPfBjThRequestBean.setProcessDefName(orderBean.getProcessDefName());
            gdflPfBjThRequestBean.setBusiType(orderBean.getWorkTypeId()); //业务类型
            // isReply is "Y" for types 1, 2, 4 and 5 and "N" for type 3. For any other type it is
            // not set here, so the bean keeps whatever value it already held.
            if ("1".equals(orderBean.getWorkTypeId())) {
                gdflPfBjThRequestBean.setIsReply("Y");
            } else if ("2".equals(orderBean.getWorkTypeId())) {
                gdflPfBjThRequestBean.setIsReply("Y");
            } else if ("3".equals(orderBean.getWorkTypeId())) {
                gdflPfBjThRequestBean.setIsReply("N");
            } else if ("4".equals(orderBean.getWorkTypeId())) {
                gdflPfBjThRequestBean.setIsReply("Y");

            } else if ("5".equals(orderBean.getWorkTypeId())) {
                gdflPfBjThRequestBean.setIsReply("Y");
            }
            gdflPfBjThRequestBean.setState(state);
            gdflPfBjThRequestBean.setNextLogId(orderBean.getNextLogId());


            Gson gson = new Gson();
            String request = gson.toJson(gdflPfBjThRequestBean);
            if (loadingDialog == null)
                loadingDialog = DialogUIUtils.showLoading(WorkOrder_Dispose_Branch_Activity.this, "加载中...", true, true, false, true).show();
            else
                loadingDialog.show();
            if (model == null)
                model = new ModelImpl();

            // The activity itself is the listener, so the outcome arrives in onLoadSuccess or
            // onError below.
            model.post_Request(request, this);
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        if(loadingDialog!=null) loadingDialog.cancel();

        Gson gson = new Gson();
        BaseResponse baseResponse = gson.fromJson(object.toString(),new TypeToken<BaseResponse>(){}.getType());
        // Any success callback is treated as a completed submit: the page shows the toast, returns
        // 335 with "isNeedFinish" true, and finishes.
        DialogUIUtils.showToastCenterLong("处理成功");

        Intent intent = new Intent();
        intent.putExtra("isNeedFinish", true);
        setResult(335, intent);
        finish();
    }

    @Override
    public void onError(String ErrMsg) {
        // On failure the page stays open with the user's entries intact, so the request can be
        // retried.
        if(loadingDialog!=null) loadingDialog.cancel();
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }

    private void initDisposeData() {
        try {
            // This replaces the shared loadingDialog field with a new dialog, which the submit
            // path will then reuse.
            loadingDialog = DialogUIUtils.showLoading(WorkOrder_Dispose_Branch_Activity.this, "加载中...", true, false, false, true).show();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.ClientService_getMan);
            // Uses the orgId just stored by the department selection, together with the order's
            // status and work type, to ask for candidate handlers.
            jsonObject.put("orgId", gdflPfBjThRequestBean.getOrgId());
            jsonObject.put("status", orderBean.getStatus());
            jsonObject.put("type", orderBean.getWorkTypeId());
            ClientService_Model model = new ModelImpl();
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    if (loadingDialog != null) loadingDialog.cancel();

                    String s = object.toString();
                    Gson gson = new Gson();
                    DisposePerson_Bean disposePersonBean = gson.fromJson(s, new TypeToken<DisposePerson_Bean>() {
                    }.getType());
                    // A successful load replaces the whole handler list, so handlers from a
                    // previously chosen department are dropped. The list is then applied to the
                    // request bean and the handler label right away.
                    disposePersonBeanList = disposePersonBean.getResultValue();
                    DisposeSelectBiz.setDisposeData(disposePersonBeanList, gdflPfBjThRequestBean, tvPerson);
                }

                @Override
                public void onError(String ErrMsg) {
                    if (loadingDialog != null) loadingDialog.cancel();
                    DialogUIUtils.showToastCenter(ErrMsg);
                }
            });
        } catch (Exception e) {

        }
    }
}
