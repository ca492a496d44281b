/*
 * Screen for filling in and submitting a self-service dispatch work order. initView reads the
 * "type" and "typeId" extras and shows one of five business sub-layouts; initChindView binds that
 * layout's picker fields. Each picker click either asks DispatchUtil to load its option list into
 * the target TextView or, once the list is cached in DispatchUtil, opens a local picker through
 * showChooseView. The picked label becomes the TextView's text and the picked id becomes its tag,
 * and addOrder later reads those tags. Picking a receiving department reloads its handlers through
 * initDisposeData. Submitting runs checkData and then addOrder.
 */
package nari.app.newclientservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import nari.app.newclientservice.bean.DisposePerson_Bean;
import nari.app.newclientservice.bean.Gdfl_Pf_Bj_Th_RequestBean;
import nari.app.newclientservice.bean.RequestResultBean;
import nari.app.newclientservice.biz.DisposeSelectBiz;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.model.ClientService_Model;
import nari.app.newclientservice.model.ModelImpl;
import nari.app.newclientservice.util.ClientService_Url;
import nari.app.newclientservice.util.DispatchUtil;
import nari.app.newclientservice.util.Select_Dispose_Dialog;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.view.PickerView;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 *
 * 自助派单
 *
 */


public class SelfHelpDispatchActivity extends BaseActivity implements View.OnClickListener, DispatchUtil.ShowChooseDialogListener {

    /**
     * layoutPf submits the order with state "1" and layoutJd submits it with state "2"; both run
     * checkData first.
     */
    private LinearLayout llBack, layoutPf, layoutJd;
    private TextView tvTitle;
    /**
     * Free-text order fields. checkData requires contact, phone, unit name, site phone, content
     * and opinion; etDwdz, etXclxr and etXcdz are sent without any check.
     */
    private EditText etLxr, etLxdh, etDwmc, etDwdz, etXclxr, etXclxdh, etXcdz, etSlnr, etSlyj;
    /**
     * tvJsbm shows the receiving department name and keeps its id as the view tag. tvClry must be
     * non-empty before an order can be submitted.
     */
    private TextView tvJsbm, tvClry;

    /**
     * type is the label shown in tvYwlx. typeId ("1" to "5") picks the sub-layout, the extra
     * validation and the business-specific fields sent in addOrder.
     */
    private String type;
    private String typeId;

    /**
     * Only one picker dialog is kept; showChooseView dismisses the previous one before building a
     * new one.
     */
    private MyDialog pickTypeDialog;
    /**
     * Five alternative business sub-layouts; initView makes at most one of them visible.
     */
    private View layoutYwzx, layoutGzbx, layoutTs, layoutFwsq, layoutKhcb;
    /**
     * These are looked up inside the visible sub-layout, so any view the layout lacks stays null.
     * Each picker keeps its label as text and its server id as tag.
     */
    private TextView tvZxlx, tvGzlx, tvGzdj, tvTslx, tvTsdj, tvSfbm, tvSfhf, tvYwlx, tvFwlx;
    /**
     * Work order number input. It is used only when typeId is "5", both to look up the department
     * and as ascWkorderId.
     */
    private EditText tvGdbh;

    /**
     * Small handler picker, created lazily by choosePerson and reused afterwards.
     */
    private Select_Dispose_Dialog selectDisposeDialog;

    /**
     * Handler candidates for the chosen department. It is set to null when the department changes
     * and replaced by the server result, which may itself be null. choosePerson reads null as
     * "none found" and an empty list as "no department chosen yet".
     */
    private List<DisposePerson_Bean.ResultValueBean> disposePersonBeanList = new ArrayList<>();
    /**
     * Created in init after the views are bound; every picker click relies on it.
     */
    private DispatchUtil dispatchUtil;

    /**
     * Request bean whose params DisposeSelectBiz fills from the handler list; addOrder serializes
     * those params into the "params" array.
     */
    private Gdfl_Pf_Bj_Th_RequestBean gdflPfBjThRequestBean = new Gdfl_Pf_Bj_Th_RequestBean();


    /**
     * Called by the small handler dialog. Its arguments are ignored, and the current list is
     * pushed through DisposeSelectBiz again to refresh tvClry and the request bean.
     */
    ClientService_Listener.SelectDialogListener selectDialogListener = new ClientService_Listener.SelectDialogListener() {
        @Override
        public void onSelect(String selectType, String typeId) {
            DisposeSelectBiz.setDisposeData(disposePersonBeanList, gdflPfBjThRequestBean, tvClry);
        }
    };

    /**
     * The content view must be set before initView looks up views. dispatchUtil is built
     * afterwards with this activity passed as both arguments.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_self_help_dispatch);
        initView();
        dispatchUtil=new DispatchUtil(this,this);
    }

    /**
     * Binds the shared form views, reads the intent extras and activates the matching sub-layout.
     */
    private void initView() {
        llBack = findViewById(R.id.ll_back);
        tvTitle = findViewById(R.id.tv_title);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("自助派单");

        etLxr = findViewById(R.id.et_lxr);
        etLxdh = findViewById(R.id.et_lxdh);
        etDwmc = findViewById(R.id.et_dwmc);
        etDwdz = findViewById(R.id.et_dwdz);
        etXclxr = findViewById(R.id.et_xclxr);
        etXclxdh = findViewById(R.id.et_xclxdh);
        etXcdz = findViewById(R.id.et_xcdz);
        etSlnr = findViewById(R.id.et_slnr);
        etSlyj = findViewById(R.id.et_slyj);

        tvYwlx = findViewById(R.id.tv_ywlx);
        tvJsbm = findViewById(R.id.tv_jsbm);
        tvClry = findViewById(R.id.tv_clry);
        tvJsbm.setOnClickListener(this);
        tvClry.setOnClickListener(this);

        layoutPf = findViewById(R.id.layout_pf);
        layoutJd = findViewById(R.id.layout_jd);
        layoutPf.setOnClickListener(this);
        layoutJd.setOnClickListener(this);

        // Both extras must be present as Strings. A missing extras bundle throws here, and a null
        // typeId makes the switch below throw.
        type = (String) getIntent().getExtras().get("type");
        typeId = (String) getIntent().getExtras().get("typeId");

        //显示对应页面
        layoutYwzx = findViewById(R.id.layout_ywzx);
        layoutGzbx = findViewById(R.id.layout_gzbx);
        layoutTs = findViewById(R.id.layout_ts);
        layoutFwsq = findViewById(R.id.layout_fwsq);
        layoutKhcb = findViewById(R.id.layout_khcb);

        // Any typeId outside "1" to "5" leaves every sub-layout hidden and the child picker fields
        // unbound.
        switch (typeId) {
            case "1":
                layoutYwzx.setVisibility(View.VISIBLE);
                initChindView(layoutYwzx);
                break;
            case "2":
                layoutGzbx.setVisibility(View.VISIBLE);
                initChindView(layoutGzbx);
                break;
            case "3":
                layoutTs.setVisibility(View.VISIBLE);
                initChindView(layoutTs);
                break;
            case "4":
                layoutFwsq.setVisibility(View.VISIBLE);
                initChindView(layoutFwsq);
                break;
            case "5":
                layoutKhcb.setVisibility(View.VISIBLE);
                initChindView(layoutKhcb);
                break;
        }
    }

    private TextView tvJjcd;//紧急程度
    private TextView tvYxfw;//影响范围

    /**
     * Binds the picker views found under the visible sub-layout and makes this activity their
     * click handler.
     */
    private void initChindView(View viewParent) {

        tvZxlx = viewParent.findViewById(R.id.tv_zxlx);
        tvGzlx = viewParent.findViewById(R.id.tv_gzlx);
        tvGzdj = viewParent.findViewById(R.id.tv_gzdj);
        tvGdbh = viewParent.findViewById(R.id.tv_gdbh);
        tvTslx = viewParent.findViewById(R.id.tv_tslx);
        tvTsdj = viewParent.findViewById(R.id.tv_tsdj);
        tvSfbm = viewParent.findViewById(R.id.tv_sfbm);
        tvSfhf = viewParent.findViewById(R.id.tv_sfhf);
        tvYxfw = viewParent.findViewById(R.id.tv_yxfw);
        tvJjcd = viewParent.findViewById(R.id.tv_jjcd);
        tvFwlx = viewParent.findViewById(R.id.tv_fwlx);

        // The "" + prefix turns a null type into the text "null". showChooseView later tests this
        // text for the customer-urging label.
        tvYwlx.setText("" + type);


        // Null checks are needed because each sub-layout holds only some of these views.
        if (tvZxlx != null) {
            tvZxlx.setOnClickListener(this);
        }
        if (tvYxfw != null) {
            tvYxfw.setOnClickListener(this);
        }
        if (tvJjcd != null) {
            tvJjcd.setOnClickListener(this);
        }
        if (tvGzlx != null) {
            tvGzlx.setOnClickListener(this);
        }
        if (tvTslx != null) {
            tvTslx.setOnClickListener(this);
        }
        if (tvTsdj != null) {
            tvTsdj.setOnClickListener(this);
        }
        if (tvSfbm != null) {
            tvSfbm.setOnClickListener(this);
        }
        if (tvSfhf != null) {
            tvSfhf.setOnClickListener(this);
        }
        if (tvFwlx != null) {
            tvFwlx.setOnClickListener(this);
        }

    }

    /**
     * Each picker follows one pattern: if its cached list in DispatchUtil is empty, request it
     * from the server for the given TextView; otherwise open the local picker with the cached
     * names and ids.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_jsbm) {
            //判断是否为客户催办
            if(typeId.equals("5")){
                if(tvGdbh.getText().toString().equals("")||tvGdbh.getText().toString().length()<12 ){
                    ShowToast("请先输入正确的工单编号");
                }else {
                    dispatchUtil.getDepById(tvGdbh.getText().toString(),tvJsbm);
                }
            }else if(dispatchUtil.departmentNameList.size()==0){
                dispatchUtil.getDep(typeId,tvJsbm);

            }else {
                 showChooseView("请选择接收部门",
                        dispatchUtil.departmentNameList,
                        dispatchUtil.departmentIdList, tvJsbm);
            }
        } else if (viewId == R.id.tv_clry) {
            // Handlers depend on the department, so the department text must be set first.
            if (tvJsbm.getText().toString().equals("")) {
                ShowToast("请先选择接收部门");
            } else {
                choosePerson();
            }
        } else if (viewId == R.id.tv_zxlx) {
            if (dispatchUtil.zxlxList.size()==0) {
                dispatchUtil.getTypeByTag("1",tvZxlx);
            } else {
                showChooseView("请选择咨询类型", dispatchUtil.zxlxList, dispatchUtil.zxlxIdList, tvZxlx);
            }
        } else if (viewId == R.id.tv_gzlx) {
            if (dispatchUtil.gzlxList.size()==0) {
                dispatchUtil.getTypeByTag("2",tvGzlx);
            } else {
                showChooseView("请选择故障类型",
                        dispatchUtil.gzlxList,
                        dispatchUtil.gzlxIdList, tvGzlx);
            }
        } else if (viewId == R.id.tv_yxfw) {
            if (dispatchUtil.yxfwList.size()==0) {
                dispatchUtil.getRange("2",tvYxfw);
            } else {
                showChooseView("请选择影响范围",
                        dispatchUtil.yxfwList,
                        dispatchUtil.yxfwIdList, tvYxfw);
            }
        } else if (viewId == R.id.tv_jjcd) {
            if (dispatchUtil.jjcdList.size()==0) {
                dispatchUtil.getDegree("2",tvJjcd);
            } else {
                showChooseView("请选择紧急程度",
                        dispatchUtil.jjcdList,
                        dispatchUtil.jjcdIdList, tvJjcd);
            }
        } else if (viewId == R.id.tv_tslx) {
            if (dispatchUtil.tslxList.size()==0) {
                dispatchUtil.getTypeByTag("3",tvTslx);
            } else {
                showChooseView("请选择投诉类型",
                        dispatchUtil.tslxList,
                        dispatchUtil.tslxIdList, tvTslx);
            }
        } else if (viewId == R.id.tv_tsdj) {
            if (dispatchUtil.tsdjList.size()==0) {
                dispatchUtil.getLevelByTag("3",tvTsdj);
            } else {
                showChooseView("请选择投诉等级",
                        dispatchUtil.tsdjList,
                        dispatchUtil.tsdjIdIdList, tvTsdj);
            }
        } else if (viewId == R.id.tv_sfbm) {
            // Confidentiality and follow-up share boolenList. The tag "0" or "1" is sent only on
            // the first load, and afterwards both pickers show the same cached list.
            if (dispatchUtil.boolenList.size()==0) {
                dispatchUtil.getTrueOrFalseByTag("0",tvSfbm);
            } else {
                showChooseView("请选择是否保密",
                        dispatchUtil.boolenList,
                        dispatchUtil.boolenIdList, tvSfbm);
            }
        } else if (viewId == R.id.tv_sfhf) {
            if (dispatchUtil.boolenList.size()==0) {
                dispatchUtil.getTrueOrFalseByTag("1",tvSfhf);
            } else {
                showChooseView("请选择是否回访",
                        dispatchUtil.boolenList,
                        dispatchUtil.boolenIdList, tvSfhf);
            }
        } else if (viewId == R.id.tv_fwlx) {
            if (dispatchUtil.fwlxList.size()==0) {
                dispatchUtil.getTypeByTag("4",tvFwlx);
            } else {
                showChooseView("请选择服务类型",
                        dispatchUtil.fwlxList,
                        dispatchUtil.fwlxIdList, tvFwlx);
            }
        } else if (viewId == R.id.layout_pf) {
            // Direct dispatch sends state "1", which later shows the dispatch success toast.
            if (checkData()) {
                addOrder("1");
            }
        } else if (viewId == R.id.layout_jd) {

            // Close-out sends state "2", which later shows the close-out success toast.
            if (checkData()) {
                addOrder("2");
            }
        }
    }


    /***
     * 数据检查
     * @return
     */
    private boolean checkData() {


        // Checks run in order and stop at the first failure with a toast. Spaces are stripped only
        // for the emptiness test.
        if (etLxr.getText().toString().replace(" ", "").equals("")) {
            ShowToast("请填写联系人");
            return false;
        } else if (etLxdh.getText().toString().replace(" ", "").equals("")||etLxdh.getText().toString().length()<8) {
            ShowToast("联系电话不能小于8位");
            return false;
        } else if (etDwmc.getText().toString().replace(" ", "").equals("")) {
            ShowToast("请填写单位名称");
            return false;
        } else if (etXclxdh.getText().toString().replace(" ", "").equals("")||etXclxdh.getText().toString().length()<8) {
            ShowToast("现场联系电话不能小于8位");
            return false;
        } else if (etSlnr.getText().toString().replace(" ", "").equals("")) {
            ShowToast("请填写受理内容");
            return false;
        } else if (etSlyj.getText().toString().replace(" ", "").equals("")) {
            ShowToast("请填写受理意见");
            return false;
        }

        // Business-specific required pickers. "5" has no extra checks, and any other value falls
        // through without checks.
        switch (typeId) {
            case "1":
                if (tvZxlx.getText().toString().equals("")) {
                    ShowToast("请选择咨询类型");
                    return false;
                }
                break;
            case "2":
                if (tvGzlx.getText().toString().equals("")) {
                    ShowToast("请选择故障类型");
                    return false;
                } else if (tvYxfw.getText().toString().equals("")) {
                    ShowToast("请选择影响范围");
                    return false;
                } else if (tvJjcd.getText().toString().equals("")) {
                    ShowToast("请选择紧急程度");
                    return false;
                }
                break;
            case "3":
                if (tvTslx.getText().toString().equals("")) {
                    ShowToast("请选择投诉类型");
                    return false;
                } else if (tvTsdj.getText().toString().equals("")) {
                    ShowToast("请选择投诉等级");
                    return false;
                } else if (tvSfbm.getText().toString().equals("")) {
                    ShowToast("请选择是否保密");
                    return false;
                } else if (tvSfhf.getText().toString().equals("")) {
                    ShowToast("请选择是否回访");
                    return false;
                }
                break;
            case "4":
                if (tvFwlx.getText().toString().equals("")) {
                    ShowToast("请选择服务类型");
                    return false;
                }
                break;
        }

        // The department and handler are checked last for every business type.
        if (tvJsbm.getText().toString().equals("")) {
            ShowToast("请选择接收部门");
            return false;
        } else if (tvClry.getText().toString().equals("")) {
            ShowToast("请选择处理人员");
            return false;
        }

        return true;
    }

    /***
     * 选择处理人员
     */
    private void choosePerson() {
        // The dialog object is created once and reused for later choices.
        if (selectDisposeDialog == null) {
            selectDisposeDialog = new Select_Dispose_Dialog();
        }

        // Null means the last lookup returned no handlers or a new department's handlers have not
        // arrived yet.
        if (disposePersonBeanList == null) {
            DialogUIUtils.showToastCenter("该接收部门下未查询到处理人员");
        } else if (disposePersonBeanList.size() == 0) {
            DialogUIUtils.showToastCenter("请先选择接收部门");
        } else if (disposePersonBeanList.size() <= 10) {
            selectDisposeDialog.Select_Dispose_Dialog(SelfHelpDispatchActivity.this,
                    "请选择处理人员", disposePersonBeanList,
                    selectDialogListener);
        } else {
            // 当人数大于10时，进入列表选择
            Intent intent = new Intent(SelfHelpDispatchActivity.this, Dispose_Select_Activity.class);
            Bundle bundle = new Bundle();
            // The whole handler list is wrapped as the single element of a raw list.
            // onActivityResult reads element 0 back out of "selectedDispose".
            ArrayList list = new ArrayList<>();
            list.add(disposePersonBeanList);
            bundle.putParcelableArrayList("DisposeList", list);
            intent.putExtras(bundle);
            // Request code 0 is the one case handled in onActivityResult.
            startActivityForResult(intent, 0);
        }
    }


    /***
     * 从本地弹出列表
     * @param title
     * @param lists
     * @param listIds
     * @param textView
     */
    @Override
    public void showChooseView(final String title,
                               final ArrayList<String> lists,
                               final ArrayList<String> listIds,
                               final TextView textView) {

        // For the customer-urging business there is no picker: the first entry is applied directly
        // and the handler list is reloaded. lists and listIds must therefore hold at least one
        // item.
        if (tvYwlx.getText().toString().contains("客户催办")) {
            // Clearing the list first makes choosePerson report "none found" until initDisposeData
            // returns.
            disposePersonBeanList = null;
            textView.setText("" + lists.get(0));
            textView.setTag(listIds.get(0));
            initDisposeData();
        } else {
            if (pickTypeDialog != null) {
                pickTypeDialog.dismiss();
            }


            // A fresh dialog view is inflated each time, so no picker state carries over between
            // openings.
            View vDialog = LayoutInflater.from(this).inflate(R.layout.dialog_choose_base, null);
            pickTypeDialog = new MyDialog(this, 0, 0, vDialog, R.style.dialog);
            PickerView pv_1 = vDialog.findViewById(R.id.pickerview_base);
            Button btn_sure = vDialog.findViewById(R.id.btn_sure);
            Button btn_cancel = vDialog.findViewById(R.id.btn_cancel);
            TextView tv_title = vDialog.findViewById(R.id.tv_choose_dialog_title);
            tv_title.setText(title);

            // The middle index is the default if the user confirms without any selection event.
            // For example, 5 items gives index 2 and 4 items also gives index 2; an empty list
            // throws here.
            int mCurrentSelected = lists.size() / 2;

            selectedItem = lists.get(mCurrentSelected);
            selectedItemId = listIds.get(mCurrentSelected);


            pv_1.setData(lists, listIds);

            // Only the two-argument callback records the choice, keeping the label and its id
            // together.
            pv_1.setOnSelectListener(new PickerView.onSelectListener() {

                @Override
                public void onSelect(String text) {
                }

                @Override
                public void onSelect(String text, String num) {
                    selectedItem = text;
                    selectedItemId = num;
                }
            });


            btn_sure.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A rapid second tap skips the update, but the dialog is still dismissed
                    // below.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        // A department change, and only a real change, clears the handler list and
                        // reloads handlers for the new tag. Re-picking the same department changes
                        // nothing.
                        if (title.equals("请选择接收部门") && !textView.getText().toString().equals(selectedItem)) {
                            disposePersonBeanList = null;
                            textView.setText("" + selectedItem);
                            textView.setTag(selectedItemId);
                            initDisposeData();
                        } else if (title.equals("请选择影响范围") && !textView.getText().toString().equals(selectedItem)) {
                            textView.setText("" + selectedItem);
                            textView.setTag(selectedItemId);
                            String typeIdJjcd = (String) tvJjcd.getTag();
                            if (!StringUtil.empty(typeIdJjcd)) {
                                dispatchUtil.calculateLevel(selectedItemId,
                                        typeIdJjcd, tvGzdj);
                            }
                        } else if (title.equals("请选择紧急程度") && !textView.getText().toString().equals(selectedItem)) {
                            textView.setText("" + selectedItem);
                            textView.setTag(selectedItemId);
                            String typeIdYxfw = (String) tvYxfw.getTag();
                            if (!StringUtil.empty(typeIdYxfw)) {
                                dispatchUtil.calculateLevel(typeIdYxfw,
                                        selectedItemId, tvGzdj);
                            }
                        } else {
                            textView.setText("" + selectedItem);
                            textView.setTag(selectedItemId);
                        }
                    }

                    pickTypeDialog.dismiss();

                }
            });

            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    pickTypeDialog.dismiss();
                }
            });

            pickTypeDialog.show();
        }

    }


    /**
     * Scratch state shared between showChooseView and its dialog listeners, reset every time a
     * picker opens.
     */
    String selectedItem;
    String selectedItemId;

    /**
     * Loads handlers for the department stored in tvJsbm's tag. The loading dialog held in
     * dispatchUtil is reused when it exists. Any exception thrown while building or sending is
     * silently dropped.
     */
    private void initDisposeData() {
        try {
            if (dispatchUtil.loadingDialog == null) {
                dispatchUtil.loadingDialog = DialogUIUtils.showLoading(this, "加载中...",
                        true, true, false, true).show();
            } else {
                dispatchUtil.loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.ClientService_getMan);
            // If no department tag is set, "" + null sends the text "null" as orgId.
            jsonObject.put("orgId", "" + tvJsbm.getTag());
            jsonObject.put("status", dispatchUtil.personInfoBean.getResultValue().getStatus());
            jsonObject.put("type", typeId);

            ClientService_Model clientService_model = new ModelImpl();
            clientService_model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object data) {
                    dispatchUtil.cancleLoadingDialog();
                    String json = data.toString();
                    Gson gson = new Gson();
                    DisposePerson_Bean bean = gson.fromJson(json, new TypeToken<DisposePerson_Bean>() {
                    }.getType());
                    // A null resultValue leaves the list null, which choosePerson reports as no
                    // handlers found.
                    disposePersonBeanList = bean.getResultValue();

                    // Refreshes tvClry and the request bean params from the new handler list.
                    DisposeSelectBiz.setDisposeData(disposePersonBeanList, gdflPfBjThRequestBean, tvClry);
                }

                @Override
                public void onError(String ErrMsg) {
                    dispatchUtil.cancleLoadingDialog();
                    DialogUIUtils.showToastCenter(ErrMsg);
                }
            });

        } catch (Exception e) {
        }
    }


    /***
     * 自助派单直接派单或接单
     * @param state
     */
    private void addOrder(final String state) {
        ModelImpl modelImpl = new ModelImpl();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.ADD_ORDER);
            jsonObject.put("userId", "" + WorkID);
            jsonObject.put("busiType", "" + typeId);
            // Every business-specific key is first set to an empty string, and the switch below
            // overwrites only the keys that apply to typeId.
            jsonObject.put("erpCode", "");
            jsonObject.put("ascWkorderId", "");//工单编号
            jsonObject.put("status", "" + dispatchUtil.personInfoBean.getResultValue().getStatus()); //当前人员状态
            jsonObject.put("contact", etLxr.getText().toString());
            jsonObject.put("contactTel", etLxdh.getText().toString());
            jsonObject.put("unitName", etDwmc.getText().toString());
            jsonObject.put("phoneNo", etXclxdh.getText().toString());
            jsonObject.put("busiContent", etSlnr.getText().toString());
            jsonObject.put("acptAdvice", etSlyj.getText().toString());
            jsonObject.put("disPatchDept", "" + tvJsbm.getTag());
            jsonObject.put("deptName", tvJsbm.getText().toString());
            jsonObject.put("unitAddress", etDwdz.getText().toString());
            jsonObject.put("localContact", etXclxr.getText().toString());
            jsonObject.put("localAddress", etXcdz.getText().toString());
            jsonObject.put("state", state);

            //一些具体业务
            jsonObject.put("busiTypeKid", "");

            jsonObject.put("level", "");//等级
            jsonObject.put("isReply", "");//是否回访
            jsonObject.put("isSecret", "");//是否保密

            jsonObject.put("range", "");//影响范围
            jsonObject.put("degree", "");//紧急程度

            JSONArray paramsJsonArray = new JSONArray();
            // Copies only the id and name of each handler param from the request bean.
            for (int i = 0; i < gdflPfBjThRequestBean.getParams().size(); i++) {
                Gdfl_Pf_Bj_Th_RequestBean.Param param = gdflPfBjThRequestBean.getParams().get(i);
                JSONObject jsonObjectParams = new JSONObject();
                jsonObjectParams.put("id", param.getId());
                jsonObjectParams.put("name", param.getName());
                paramsJsonArray.put(jsonObjectParams);
            }
            jsonObject.put("params", paramsJsonArray);

            // Business ids are read from view tags. A picker whose tag was never set sends the
            // text "null".
            switch (typeId) {
                case "1":
                    jsonObject.put("busiTypeKid", "" + tvZxlx.getTag());
                    break;
                case "2":
                    jsonObject.put("busiTypeKid", "" + tvGzlx.getTag());
                    // The fault level comes from tvGzdj's tag rather than from a picker the user
                    // opens directly.
                    jsonObject.put("level", "" + tvGzdj.getTag());
                    jsonObject.put("range", "" + tvYxfw.getTag());
                    jsonObject.put("degree", "" + tvJjcd.getTag());
                    break;
                case "3":
                    jsonObject.put("busiTypeKid", "" + tvTslx.getTag());
                    jsonObject.put("level", "" + tvTsdj.getTag());
                    jsonObject.put("isReply", "" + tvSfhf.getTag());
                    jsonObject.put("isSecret", "" + tvSfbm.getTag());
                    break;
                case "4":
                    jsonObject.put("busiTypeKid", "" + tvFwlx.getTag());
                    break;
                case "5":
                    // Customer urging sends the typed work order number, overriding the empty
                    // ascWkorderId.
                    jsonObject.put("ascWkorderId", "" + tvGdbh.getText().toString());
                    break;
            }

            if (dispatchUtil.loadingDialog == null) {
                dispatchUtil.loadingDialog = DialogUIUtils.showLoading(this, "加载中...",
                        true, true, false, true).show();
            } else {
                dispatchUtil.loadingDialog.show();
            }

            modelImpl.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object data) {
                    // The loading dialog is closed before parsing. The screen closes only when
                    // isSuccessful is true; a false result or a parse error leaves the form open
                    // with no message.
                    dispatchUtil.loadingDialog.cancel();
                    try {
                        Gson gson = new Gson();
                        RequestResultBean bean = gson.fromJson(data.toString(), RequestResultBean.class);
                        boolean isTrue = bean.isSuccessful();
                        if (isTrue) {
                            if (state.equals("1")) {
                                ShowToast("派发成功");
                            } else {
                                ShowToast("结单成功");
                            }
                            finish();
                        }
                    } catch (Exception e) {
                        return;
                    }


                }

                @Override
                public void onError(String ErrMsg) {
                    // Network or server errors are shown as a short toast, and the form stays open
                    // so it can be resubmitted.
                    dispatchUtil.loadingDialog.cancel();
                    Toast.makeText(SelfHelpDispatchActivity.this, ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            Log.e(e.toString());
        }
    }


    /**
     * Receives the handler selection from the list screen opened by choosePerson. resultCode is
     * not checked, only whether data is null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // Unwraps the list from element 0, the same wrapping choosePerson used, then
                    // refreshes tvClry and the request params.
                    disposePersonBeanList = (List) data.getExtras().getParcelableArrayList("selectedDispose")
                            .get(0);
                    DisposeSelectBiz.setDisposeData(disposePersonBeanList, gdflPfBjThRequestBean, tvClry);
                }
                break;
        }
    }


}
