/*
 * Shows one work order in a form, lets the user complete the dispatch fields, and posts the order
 * as dispatched or closed. getInstance puts the order and its business-type code into the
 * arguments, onCreate reads them back, and onCreateView binds the views, then asks DispatchUtil
 * for the order detail; getDispatchDetailListenerSuccess fills the form from that detail. Each
 * picker TextView keeps the shown label as its text and the chosen id as its tag, and addOrder
 * sends those tags. Choosing a department loads its handler persons into disposePersonBeanList;
 * DisposeSelectBiz writes the chosen persons into gdflPfBjThRequestBean, whose params addOrder
 * sends.
 */
package nari.app.newclientservice.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import nari.app.newclientservice.R;
import nari.app.newclientservice.activity.Dispose_Select_Activity;
import nari.app.newclientservice.activity.WorkOrder_Dispatch_Details_Activity;
import nari.app.newclientservice.bean.DispatchDetailBean;
import nari.app.newclientservice.bean.DisposePerson_Bean;
import nari.app.newclientservice.bean.Gdfl_Pf_Bj_Th_RequestBean;
import nari.app.newclientservice.bean.RequestResultBean;
import nari.app.newclientservice.bean.WorkOrderBean;
import nari.app.newclientservice.biz.DisposeSelectBiz;
import nari.app.newclientservice.listener.ClientService_Listener;
import nari.app.newclientservice.model.ClientService_Model;
import nari.app.newclientservice.model.ModelImpl;
import nari.app.newclientservice.util.ClientService_Url;
import nari.app.newclientservice.util.DispatchUtil;
import nari.app.newclientservice.util.Select_Dispose_Dialog;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.utils.CustomToast;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.view.PickerView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both DispatchUtil listener interfaces, so the one DispatchUtil built in onCreateView
 * reports the order detail and the loaded option lists back to this fragment.
 */
public class SelfHelpDispatchFragment extends Fragment implements View.OnClickListener,DispatchUtil.ShowChooseDialogListener
        ,DispatchUtil.GetDispatchDetailListener{
    /**
     * Contact, unit, on-site and acceptance fields; the first seven are made read-only once the
     * detail loads, while etSlnr and etSlyj stay editable and are required by checkData.
     */
    private EditText etLxr,etLxdh,etDwmc,etDwdz,etXclxr,etXclxdh,etXcdz,etSlnr,etSlyj;
    /**
     * Picker fields: the text is the label the user sees and the tag is the id sent to the server,
     * so both must be set together whenever a value changes.
     */
    private TextView tvJsbm,tvYwlx,tvZxlx, tvGzlx, tvGzdj, tvYxfw, tvJjcd,tvTslx, tvTsdj, tvSfbm, tvSfhf,
            tvFwlx,tvGdbh, tvClry;
    private ImageView ivTitle;
    private Context mContext;
    private static SelfHelpDispatchFragment selfHelpDispatchFragment;
    /**
     * Order passed through the arguments; addOrder takes bussinessId, processInstID and
     * processDefName from it.
     */
    private WorkOrderBean.ResultValueBean orderBean;
    /**
     * Only one picker dialog exists at a time; showChooseView dismisses the previous one before
     * building the next.
     */
    private MyDialog pickTypeDialog;
    /**
     * Current row of the open picker: seeded with the middle entry, replaced by PickerView
     * selection callbacks, and read when the confirm button is tapped.
     */
    private String selectedItem;
    String selectedItemId;
    private View layoutYwzx,layoutGzbx,layoutTs,layoutFwsq,layoutKhcb;
    private DispatchUtil dispatchUtil;
    /**
     * Set only by getDispatchDetailListenerSuccess; addOrder reads it, so submitting needs the
     * detail response to have arrived first.
     */
    DispatchDetailBean dispatchDetailBean;
    private Select_Dispose_Dialog selectDisposeDialog;
    /**
     * Business-type code "1" to "5" from the arguments; it picks the first visible sub-layout and
     * the labels written by the detail callback.
     */
    private String typeId;
    /**
     * Starts empty, meaning no department chosen yet; set to null while a new department's persons
     * are loading; then replaced by the server's list. choosePerson branches on these three
     * states.
     */
    private List<DisposePerson_Bean.ResultValueBean> disposePersonBeanList = new ArrayList();
    /**
     * Collects the chosen handler persons via DisposeSelectBiz; addOrder copies the id and name of
     * each of its params into the request.
     */
    private Gdfl_Pf_Bj_Th_RequestBean gdflPfBjThRequestBean = new Gdfl_Pf_Bj_Th_RequestBean();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating dialogs, showing toasts and, in addOrder, casting to the host
        // activity.
        mContext = context;
    }

    /**
     * Stores both values in the fragment arguments instead of fields, so onCreate can read them
     * back when the framework recreates the fragment.
     */
    public static SelfHelpDispatchFragment getInstance(WorkOrderBean.ResultValueBean orderBean,String typeId){
        selfHelpDispatchFragment = new SelfHelpDispatchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderBean",orderBean);
        bundle.putString("typeId",typeId);
        selfHelpDispatchFragment.setArguments(bundle);
        return selfHelpDispatchFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, orderBean and typeId stay null; onCreateView and initView then read
        // both.
        if(getArguments() != null){
            orderBean = (WorkOrderBean.ResultValueBean) getArguments().getSerializable("orderBean");
            typeId = getArguments().getString("typeId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before DispatchUtil is created, so the detail callback always finds the
        // fields it fills.
        View infoView = inflater.inflate(R.layout.fragment_self_help_dispatch,container,false);
        initView(infoView);
        // This fragment is passed twice because it serves as both the choose-dialog listener and
        // the detail listener.
        dispatchUtil = new DispatchUtil(mContext,this,this);
        dispatchUtil.getOrderDetail(typeId, orderBean.getBussinessId());
        return infoView;
    }

    /**
     * Binds the shared fields and all five sub-layouts, wires the click listeners, and makes only
     * the sub-layout matching typeId visible; the others keep the visibility set in the layout
     * file.
     */
    private void initView(View view) {
        etLxr = (EditText) view.findViewById(R.id.et_lxr);
        etLxdh = (EditText) view.findViewById(R.id.et_lxdh);
        etDwmc = (EditText) view.findViewById(R.id.et_dwmc);
        etDwdz = (EditText) view.findViewById(R.id.et_dwdz);
        etXclxr = (EditText) view.findViewById(R.id.et_xclxr);
        etXclxdh = (EditText) view.findViewById(R.id.et_xclxdh);
        etXcdz = (EditText) view.findViewById(R.id.et_xcdz);
        etSlnr = (EditText) view.findViewById(R.id.et_slnr);
        etSlyj = (EditText) view.findViewById(R.id.et_slyj);
        ivTitle = (ImageView) view.findViewById(R.id.iv_title);
        tvYwlx = (TextView) view.findViewById(R.id.tv_ywlx);
        tvJsbm = (TextView) view.findViewById(R.id.tv_jsbm);
        tvClry = (TextView) view.findViewById(R.id.tv_clry);
        // Department, handler person and business type are the pickers common to every business
        // type.
        tvJsbm.setOnClickListener(this);
        tvClry.setOnClickListener(this);
        tvYwlx.setOnClickListener(this);
        // 业务咨询
        layoutYwzx = view.findViewById(R.id.layout_ywzx);
        // 故障报修
        layoutGzbx = view.findViewById(R.id.layout_gzbx);
        // 投诉
        layoutTs = view.findViewById(R.id.layout_ts);
        // 服务申请
        layoutFwsq = view.findViewById(R.id.layout_fwsq);
        // 客户催办
        layoutKhcb = view.findViewById(R.id.layout_khcb);
        // All five sub-layouts are bound whatever typeId is, so every sub-type field exists and a
        // later business-type change can switch layouts through showLayoutWithType.
        initChindView(layoutYwzx,"1");
        initChindView(layoutGzbx,"2");
        initChindView(layoutTs,"3");
        initChindView(layoutFwsq,"4");
        initChindView(layoutKhcb,"5");
        // Must run after initChindView, since its null checks test the fields bound there.
        initEvent();

        // A code outside "1" to "5" makes none of the sub-layouts visible here.
        switch (typeId){
            case "1": // 业务咨询
                layoutYwzx.setVisibility(View.VISIBLE);
                break;
            case "2": // 故障报修
                layoutGzbx.setVisibility(View.VISIBLE);
                break;
            case "3": // 投诉
                layoutTs.setVisibility(View.VISIBLE);
                break;
            case "4": // 服务申请
                layoutFwsq.setVisibility(View.VISIBLE);
                break;
            case "5": // 客户催办
                layoutKhcb.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * The typeId parameter shadows the field; each lookup searches only inside the given
     * sub-layout, so ids are resolved within that layout.
     */
    private void initChindView(View view, String typeId) {
        switch (typeId){
            case "1": // 业务咨询
                tvZxlx = (TextView) view.findViewById(R.id.tv_zxlx);
                break;
            case "2": // 故障报修
                tvGzlx = (TextView) view.findViewById(R.id.tv_gzlx);
                tvGzdj = (TextView) view.findViewById(R.id.tv_gzdj);
                tvYxfw = (TextView) view.findViewById(R.id.tv_yxfw);
                tvJjcd = (TextView) view.findViewById(R.id.tv_jjcd);
                break;
            case "3": // 投诉
                tvTslx = (TextView) view.findViewById(R.id.tv_tslx);
                tvTsdj = (TextView) view.findViewById(R.id.tv_tsdj);
                tvSfbm = (TextView) view.findViewById(R.id.tv_sfbm);
                tvSfhf = (TextView) view.findViewById(R.id.tv_sfhf);
                break;
            case "4": // 服务申请
                tvFwlx = (TextView) view.findViewById(R.id.tv_fwlx);
                break;
            case "5": // 客户催办
                tvGdbh = (TextView) view.findViewById(R.id.tv_gdbh);
                break;
        }
    }

    /**
     * tvGzdj gets no listener: the fault level is filled by calculateLevel once both range and
     * degree are chosen, in showChooseView.
     */
    private void initEvent() {
        if(tvZxlx != null)tvZxlx.setOnClickListener(this);
        if(tvGzlx != null)tvGzlx.setOnClickListener(this);
        if(tvTslx != null)tvTslx.setOnClickListener(this);
        if(tvTsdj != null)tvTsdj.setOnClickListener(this);
        if(tvSfbm != null)tvSfbm.setOnClickListener(this);
        if(tvSfhf != null)tvSfhf.setOnClickListener(this);
        if(tvFwlx != null)tvFwlx.setOnClickListener(this);
        if(tvGdbh != null)tvGdbh.setOnClickListener(this);
        if(tvYxfw != null)tvYxfw.setOnClickListener(this);
        if(tvJjcd != null)tvJjcd.setOnClickListener(this);
    }

    /**
     * Most pickers follow one pattern: if DispatchUtil's cached list for that field is empty, ask
     * DispatchUtil to load it for the target TextView; otherwise open showChooseView at once with
     * the cached labels and ids.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // 接收部门
        if (viewId == R.id.tv_jsbm) {
            // For business type "5" the department comes from the typed order number, which must
            // have at least 12 characters; an 11-character entry only shows a toast.
            if ("5".equals(tvYwlx.getTag())) {// 客户催办
                if (tvGdbh.getText().toString().equals("") || tvGdbh.getText().toString().length() < 12) {
                    CustomToast.showToast(mContext, "请先输入正确的工单编号", 1000);
                } else {
                    dispatchUtil.getDepById(tvGdbh.getText().toString(), tvJsbm);
                }
            } else {// 业务咨询，故障报修，投诉，服务申请
                // Departments stay cached in dispatchUtil between clicks, so only the first click
                // goes to the server.
                if (dispatchUtil.departmentNameList.size() == 0) {
                    dispatchUtil.getDep(tvYwlx.getTag() + "", tvJsbm);
                } else {
                    showChooseView("请选择接收部门", dispatchUtil.departmentNameList, dispatchUtil.departmentIdList, tvJsbm);
                }
            }
        }
        // 处理人员
        else if (viewId == R.id.tv_clry) {
            // Handler persons depend on the department, so the person picker is refused until a
            // department label is set.
            if (tvJsbm.getText().toString().equals("")) {
                CustomToast.showToast(mContext, "请先选择接收部门", 1000);
            } else {
                choosePerson();
            }
        }
        // 业务类型
        else if (viewId == R.id.tv_ywlx) {
            if (dispatchUtil.typeList.size() == 0) {
                dispatchUtil.getType(tvYwlx);
            } else {
                showChooseView("请选择业务类型", dispatchUtil.typeList, dispatchUtil.typeIdList, tvYwlx);
            }
        }
        // 咨询类型
        else if (viewId == R.id.tv_zxlx) {
            if (dispatchUtil.zxlxList.size() == 0) {
                dispatchUtil.getTypeByTag("1", tvZxlx);
            } else {
                showChooseView("请选择咨询类型", dispatchUtil.zxlxList, dispatchUtil.zxlxIdList, tvZxlx);
            }
        }
        // 故障类型
        else if (viewId == R.id.tv_gzlx) {
            if (dispatchUtil.gzlxList.size() == 0) {
                dispatchUtil.getTypeByTag("2", tvGzlx);
            } else {
                showChooseView("请选择故障类型", dispatchUtil.gzlxList, dispatchUtil.gzlxIdList, tvGzlx);
            }
        }
        // 影响范围
        else if (viewId == R.id.tv_yxfw) {
            if (dispatchUtil.yxfwList.size() == 0) {
                dispatchUtil.getRange("2", tvYxfw);
            } else {
                showChooseView("请选择影响范围", dispatchUtil.yxfwList, dispatchUtil.yxfwIdList, tvYxfw);
            }
        }
        // 紧急程度
        else if (viewId == R.id.tv_jjcd) {
            if (dispatchUtil.jjcdList.size() == 0) {
                dispatchUtil.getDegree("2", tvJjcd);
            } else {
                showChooseView("请选择紧急程度", dispatchUtil.jjcdList, dispatchUtil.jjcdIdList, tvJjcd);
            }
        }
        // 投诉类型
        else if (viewId == R.id.tv_tslx) {
            if (dispatchUtil.tslxList.size() == 0) {
                dispatchUtil.getTypeByTag("3", tvTslx);
            } else {
                showChooseView("请选择投诉类型", dispatchUtil.tslxList, dispatchUtil.tslxIdList, tvTslx);
            }
        }
        // 投诉等级
        else if (viewId == R.id.tv_tsdj) {
            if (dispatchUtil.tsdjList.size() == 0) {
                dispatchUtil.getLevelByTag("3", tvTsdj);
            } else {
                showChooseView("请选择投诉等级", dispatchUtil.tsdjList, dispatchUtil.tsdjIdIdList, tvTsdj);
            }
        }
        // 是否保密
        else if (viewId == R.id.tv_sfbm) {
            // Both yes/no pickers share dispatchUtil.boolenList; the "0" or "1" argument only
            // matters on the call that first fills it.
            if (dispatchUtil.boolenList.size() == 0) {
                dispatchUtil.getTrueOrFalseByTag("0", tvSfbm);
            } else {
                showChooseView("请选择是否保密", dispatchUtil.boolenList, dispatchUtil.boolenIdList, tvSfbm);
            }
        }
        // 是否回访
        else if (viewId == R.id.tv_sfhf) {
            if (dispatchUtil.boolenList.size() == 0) {
                dispatchUtil.getTrueOrFalseByTag("1", tvSfhf);
            } else {
                showChooseView("请选择是否回访", dispatchUtil.boolenList, dispatchUtil.boolenIdList, tvSfhf);
            }
        }
        // 服务类型
        else if (viewId == R.id.tv_fwlx) {
            if (dispatchUtil.fwlxList.size() == 0) {
                dispatchUtil.getTypeByTag("4", tvFwlx);
            } else {
                showChooseView("请选择服务类型", dispatchUtil.fwlxList, dispatchUtil.fwlxIdList, tvFwlx);
            }
        }
    }
    // 派发（state 为 "1"）或结单
    public void addOrder(final String state) {
        // checkData shows a toast for the first missing field and returns false, so no request is
        // built.
        if (!checkData()) {
            return;
        }
        ModelImpl model = new ModelImpl();
        try {
            // The request is one JSON string whose "url" field names the endpoint; ModelImpl posts
            // that string.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.RE_ADD_ORDER);
            jsonObject.put("userId", BaseActivity.WorkID + "");
            // Tags are joined with "" so a null tag is sent as the text "null", never as JSON
            // null.
            jsonObject.put("busiType", tvYwlx.getTag() + "");
            jsonObject.put("erpCode", "");
            jsonObject.put("contact", etLxr.getText().toString());
            jsonObject.put("contactTel", etLxdh.getText().toString());
            jsonObject.put("unitName", etDwmc.getText().toString());
            jsonObject.put("phoneNo", etXclxdh.getText().toString());
            jsonObject.put("busiContent", etSlnr.getText().toString());
            jsonObject.put("acptAdvice", etSlyj.getText().toString());
            jsonObject.put("disPatchDept", tvJsbm.getTag() + "");
            jsonObject.put("deptName", tvJsbm.getText().toString());
            jsonObject.put("unitAddress", etDwdz.getText().toString());
            jsonObject.put("localContact", etXclxr.getText().toString());
            jsonObject.put("localAddress", etXcdz.getText().toString());
            jsonObject.put("state", state);
            // These fields come from orderBean and dispatchDetailBean; if either is null the call
            // throws, and the outer catch only logs it, so nothing is sent.
            jsonObject.put("processInstId", orderBean.getProcessInstID());
            jsonObject.put("processDefName", orderBean.getProcessDefName());
            jsonObject.put("oldBusiType", dispatchDetailBean.getResultValue().getBusiType() + "");
            jsonObject.put("status", dispatchDetailBean.getResultValue().getStatus() == null ? "" : dispatchDetailBean.getResultValue().getStatus());
            jsonObject.put("contactId", dispatchDetailBean.getResultValue().getContactId() + "");
            jsonObject.put("ascWkorderId", dispatchDetailBean.getResultValue().getAscWkorderId() == null ? "" : dispatchDetailBean.getResultValue().getAscWkorderId());
            // Placeholders so each key is always present; the switch below overwrites the ones its
            // business type uses.
            jsonObject.put("busiTypeKid", "");
            jsonObject.put("level", "");
            jsonObject.put("isReply", "");
            jsonObject.put("isSecret", "");
            jsonObject.put("wkOrderId", orderBean.getBussinessId());
            jsonObject.put("range", "");
            jsonObject.put("degree", "");

            // Copies each chosen handler person's id and name from gdflPfBjThRequestBean into the
            // request.
            JSONArray paramsArray = new JSONArray();
            for(int i=0;i<gdflPfBjThRequestBean.getParams().size();i++){
                Gdfl_Pf_Bj_Th_RequestBean.Param item = gdflPfBjThRequestBean.getParams().get(i);
                JSONObject paramObject = new JSONObject();
                paramObject.put("id",item.getId());
                paramObject.put("name",item.getName());
                paramsArray.put(paramObject);
            }
            jsonObject.put("params",paramsArray);
            // Sends the fields of the current business type: for "2", the kind, level, range and
            // degree tags from the fault pickers; for "5", the typed order number replaces the
            // ascWkorderId taken from the detail.
            switch (tvYwlx.getTag() + "") {
                case "1":
                    jsonObject.put("busiTypeKid", tvZxlx.getTag() + "");
                    break;
                case "2":
                    jsonObject.put("busiTypeKid", tvGzlx.getTag() + "");
                    jsonObject.put("level", tvGzdj.getTag() + "");
                    jsonObject.put("range", tvYxfw.getTag() + "");
                    jsonObject.put("degree", tvJjcd.getTag() + "");
                    break;
                case "3":
                    jsonObject.put("busiTypeKid", tvTslx.getTag() + "");
                    jsonObject.put("level", tvTsdj.getTag() + "");
                    jsonObject.put("isReply", tvSfhf.getTag() + "");
                    jsonObject.put("isSecret", tvSfbm.getTag() + "");
                    break;
                case "4":
                    jsonObject.put("busiTypeKid", tvFwlx.getTag() + "");
                    break;
                case "5":
                    jsonObject.put("ascWkorderId", tvGdbh.getText().toString() + "");
                    break;
            }

            // The loading dialog is shared with DispatchUtil: created on first use, reused later,
            // and cancelled by both callbacks below.
            if (dispatchUtil.loadingDialog == null) {
                dispatchUtil.loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
            } else {
                dispatchUtil.loadingDialog.show();
            }
            // The host activity is finished only when the response parses and reports success; an
            // unsuccessful result just closes the loading dialog, and parse failures are
            // swallowed.
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    dispatchUtil.loadingDialog.cancel();
                    try {
                        Gson gson = new Gson();
                        RequestResultBean bean = gson.fromJson(object.toString(), RequestResultBean.class);
                        boolean isSuccessful = bean.isSuccessful();
                        if (isSuccessful) {
                            // State "1" means dispatch; any other state is reported as closing the
                            // order.
                            if (state.equals("1")) {
                                CustomToast.showToast(mContext, "派发成功", 1000);
                            } else {
                                CustomToast.showToast(mContext, "结单成功", 1000);
                            }

                            // The host gets result code 335 with isNeedRefush set, then the
                            // activity closes; the cast needs the host to be
                            // WorkOrder_Dispatch_Details_Activity.
                            Intent intent = new Intent();
                            intent.putExtra("isNeedRefush", true);
                            ((WorkOrder_Dispatch_Details_Activity) mContext).setResult(335, intent);
                            ((WorkOrder_Dispatch_Details_Activity) mContext).finish();
                        }
                    } catch (Exception e) {
                    }
                }
                @Override
                public void onError(String ErrMsg) {
                    // Shows the error text passed to onError as a short toast.
                    dispatchUtil.loadingDialog.cancel();
                    Toast.makeText(mContext, ErrMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }
    @Override
    public void showChooseView(final String title, ArrayList<String> items, final ArrayList<String> itemIds, final TextView textView) {
        // While the business type text contains "客户催办", the department picker (the one department
        // of the typed order number) skips the dialog: it takes the first entry, clears the person
        // list and reloads the persons.
        if (title.equals("请选择接收部门") && tvYwlx.getText().toString().contains("客户催办")) {
            // Null marks the person list as loading, so choosePerson reports no persons until
            // initDisposeData replaces it; an empty items list would fail at get(0).
            disposePersonBeanList = null;
            textView.setText(items.get(0) + "");
            textView.setTag(itemIds.get(0));
            initDisposeData();
        } else {
            // Dismissing first keeps a quick second tap from stacking two pickers.
            if (pickTypeDialog != null) {
                pickTypeDialog.dismiss();
            }
            final View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_base, null);
            pickTypeDialog = new MyDialog(mContext, 0, 0, viewDialog, R.style.dialog);
            PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview_base);
            Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
            Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);
            TextView tv_title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
            tv_title.setText(title);
            // Starts on the middle row: 5 items give index 2, 4 items give index 2, 1 item gives
            // index 0; confirming before any selection callback takes that row.
            int mCurrentSelected = items.size() / 2;
            selectedItem = items.get(mCurrentSelected);
            selectedItemId = itemIds.get(mCurrentSelected);
            pv_1.setData(items, itemIds);
            // Only the two-argument callback updates the selection, keeping label and id from the
            // same row.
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
                    // Taps filtered as double clicks change nothing, but the dialog is still
                    // dismissed below.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        // A new department clears the old person list and reloads persons for the
                        // new department tag.
                        if (title.equals("请选择接收部门") && !textView.getText().toString().equals(selectedItem)) {
                            disposePersonBeanList = null;
                            textView.setText(selectedItem + "");
                            textView.setTag(selectedItemId);
                            initDisposeData();
                        } else if (title.equals("请选择业务类型") && !textView.getText().toString().equals(selectedItem)) {
                            // A different business type shows its own sub-layout and, through
                            // showLayoutWithType, clears department and person, since both depend
                            // on the type.
                            switch (selectedItemId) {
                                case "1":
                                    showLayoutWithType(layoutYwzx);
                                    break;
                                case "2":
                                    showLayoutWithType(layoutGzbx);
                                    break;
                                case "3":
                                    showLayoutWithType(layoutTs);
                                    break;
                                case "4":
                                    showLayoutWithType(layoutFwsq);
                                    break;
                                case "5":
                                    showLayoutWithType(layoutKhcb);
                                    break;
                            }
                            textView.setText(selectedItem + "");
                            textView.setTag(selectedItemId);
                        } else if (title.equals("请选择影响范围") && !textView.getText().toString().equals(selectedItem)) {
                            textView.setText(selectedItem + "");
                            textView.setTag(selectedItemId);
                            String jjcdId = (String) tvJjcd.getTag();
                            if (!StringUtil.empty(jjcdId)) {
                                dispatchUtil.calculateLevel(selectedItemId, jjcdId, tvGzdj);
                            }
                        } else if (title.equals("请选择紧急程度") && !textView.getText().toString().equals(selectedItem)) {
                            textView.setText(selectedItem + "");
                            textView.setTag(selectedItemId);
                            String yxfw = (String) tvYxfw.getTag();
                            if (!StringUtil.empty(yxfw)) {
                                dispatchUtil.calculateLevel(yxfw, selectedItemId, tvGzdj);
                            }
                        } else {
                            textView.setText(selectedItem + "");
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
     * Hides all five sub-layouts, then shows the given one. Department and person text and tags
     * are reset to "", so checkData asks for both again and an unchanged department would be sent
     * as "".
     */
    private void showLayoutWithType(View layout) {
        layoutFwsq.setVisibility(View.GONE);
        layoutGzbx.setVisibility(View.GONE);
        layoutKhcb.setVisibility(View.GONE);
        layoutTs.setVisibility(View.GONE);
        layoutYwzx.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        tvJsbm.setText("");
        tvJsbm.setTag("");
        tvClry.setText("");
        tvClry.setTag("");
    }

    /**
     * Checks run in a fixed order, so only the first missing field is reported. Content and advice
     * count as empty after removing spaces; "   " fails, but other whitespace passes. Types "5"
     * and unknown codes skip the sub-type checks. Department and person are checked last for every
     * type.
     */
    private boolean checkData() {
        if (etSlnr.getText().toString().replace(" ", "").equals("")) {
            CustomToast.showToast(mContext, "请填写受理内容", 1000);
            return false;
        }
        if (etSlyj.getText().toString().replace(" ", "").equals("")) {
            CustomToast.showToast(mContext, "请填写受理意见", 1000);
            return false;
        }
        switch (tvYwlx.getTag() + "") {
            case "1":
                if (tvZxlx.getText().toString().equals("")) {
                    CustomToast.showToast(mContext, "请选择咨询类型", 1000);
                    return false;
                }
                break;
            case "2":
                if (tvGzlx.getText().toString().equals("")) {
                    CustomToast.showToast(mContext, "请选择故障类型", 1000);
                    return false;
                }
                if (tvYxfw.getText().toString().equals("")) {
                    CustomToast.showToast(mContext, "请选择影响范围", 1000);
                    return false;
                }
                if (tvJjcd.getText().toString().equals("")) {
                    CustomToast.showToast(mContext, "请选择紧急程度", 1000);
                    return false;
                }
                break;
            case "3":
                if (tvTslx.getText().toString().equals("")) {
                    CustomToast.showToast(mContext, "请选择投诉类型", 1000);
                    return false;
                }
                if (tvTsdj.getText().toString().equals("")) {
                    CustomToast.showToast(mContext, "请选择投诉等级", 1000);
                    return false;
                }
                if (tvSfbm.getText().toString().equals("")) {
                    CustomToast.showToast(mContext, "请选择是否保密", 1000);
                    return false;
                }
                if (tvSfhf.getText().toString().equals("")) {
                    CustomToast.showToast(mContext, "请选择是否回访", 1000);
                    return false;
                }
                break;
            case "4":
                if (tvFwlx.getText().toString().equals("")) {
                    CustomToast.showToast(mContext, "请选择服务类型", 1000);
                    return false;
                }
                break;
        }
        if (tvJsbm.getText().toString().equals("")) {
            CustomToast.showToast(mContext, "请选择接收部门", 1000);
            return false;
        }
        if (tvClry.getText().toString().equals("")) {
            CustomToast.showToast(mContext, "请选择处理人员", 1000);
            return false;
        }
        return true;
    }

    // 选择处理人员
    private void choosePerson() {
        // The dialog object is created once and reused for every person selection.
        if (selectDisposeDialog == null) {
            selectDisposeDialog = new Select_Dispose_Dialog();
        }
        // Null means the last load for the chosen department has not filled the list; an empty
        // list means no department has been picked since the fragment started.
        if (disposePersonBeanList == null) {
            DialogUIUtils.showToastCenter("该接收部门下未查询到处理人员");
        } else if (disposePersonBeanList.size() == 0) {
            DialogUIUtils.showToastCenter("请先选择接收部门");
        } else if (disposePersonBeanList.size() <= 10) {
            selectDisposeDialog.Select_Dispose_Dialog(mContext, "请选择处理人员", disposePersonBeanList, selectDialogListener);
        } else {
            Intent intent = new Intent(mContext, Dispose_Select_Activity.class);
            Bundle bundle = new Bundle();
            // The whole person list is wrapped as the single element of another list;
            // onActivityResult unwraps element 0 the same way.
            ArrayList list = new ArrayList();
            list.add(disposePersonBeanList);
            bundle.putParcelableArrayList("DisposeList", list);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        }
    }

    // 初始化处理人员
    private void initDisposeData() {
        try {
            // Shares DispatchUtil's loading dialog, which both callbacks close through
            // cancleLoadingDialog.
            if (dispatchUtil.loadingDialog == null) {
                dispatchUtil.loadingDialog = DialogUIUtils.showLoading(mContext, "加载中...", true, true, false, true).show();
            } else {
                dispatchUtil.loadingDialog.show();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("url", ClientService_Url.ClientService_getMan);
            // Persons are requested by department tag, the current business-type tag, and the
            // status held in dispatchUtil.personInfoBean.
            jsonObject.put("orgId", tvJsbm.getTag() + "");
            jsonObject.put("status", dispatchUtil.personInfoBean.getResultValue().getStatus());
            jsonObject.put("type", tvYwlx.getTag() + "");
            ClientService_Model model = new ModelImpl();
            model.post_Request(jsonObject.toString(), new ClientService_Listener.RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    dispatchUtil.cancleLoadingDialog();
                    String s = object.toString();
                    Gson gson = new Gson();
                    DisposePerson_Bean disposePersonBean = gson.fromJson(s, new TypeToken<DisposePerson_Bean>() {
                    }.getType());
                    // The server list replaces the null placeholder, then DisposeSelectBiz updates
                    // the request bean and the person field from it.
                    disposePersonBeanList = disposePersonBean.getResultValue();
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

    @Override
    public void getDispatchDetailListenerSuccess(DispatchDetailBean getDispatchDetailListenerSuccess) {
        // A null detail is ignored, so dispatchDetailBean stays unset and the form stays empty.
        if (getDispatchDetailListenerSuccess != null) {
            dispatchDetailBean = getDispatchDetailListenerSuccess;
            // Appending "" turns a null value into "null", which removeNull then strips to ""; the
            // fields that append " " turn null into "null " and end up as one space.
            etLxr.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getContactsName() + ""));
            etLxdh.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getContactsTel() + ""));
            etDwmc.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getAccountName() + " "));
            etDwdz.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getAddr() + " "));
            etXclxr.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getLocaleContact() + " "));
            etXclxdh.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getPhoneNo() + ""));
            etXcdz.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getAddress2() + " "));

            etSlnr.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getBusiconTent() + ""));
            etSlyj.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getAcptAdvice() + ""));
            // The business-type tag comes from the detail's busiType, while the label below is
            // chosen from typeId.
            tvYwlx.setTag(removeNull(getDispatchDetailListenerSuccess.getResultValue().getBusiType() + ""));
            switch (typeId) {
                case "1": // 业务咨询
                    tvYwlx.setText("业务咨询");
                    tvZxlx.setText(getDispatchDetailListenerSuccess.getResultValue().getBusiKidTypeName() + "");
                    tvZxlx.setTag(getDispatchDetailListenerSuccess.getResultValue().getBusiKidType() + "");
                    break;
                case "2": // 故障报修
                    tvYwlx.setText("故障报修");
                    tvGzlx.setText(getDispatchDetailListenerSuccess.getResultValue().getBusiKidTypeName() + "");
                    tvGzlx.setTag(getDispatchDetailListenerSuccess.getResultValue().getBusiKidType() + "");
                    tvYxfw.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getRangeName()) + "");
                    tvYxfw.setTag(removeNull(getDispatchDetailListenerSuccess.getResultValue().getRange()) + "");
                    tvJjcd.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getDegreeName()) + "");
                    tvJjcd.setTag(removeNull(getDispatchDetailListenerSuccess.getResultValue().getDegree()) + "");
                    tvGzdj.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getLevelName()) + "");
                    tvGzdj.setTag(removeNull(getDispatchDetailListenerSuccess.getResultValue().getTroubleLevel()) + "");
                    break;
                case "3": // 投诉
                    tvYwlx.setText("投诉");
                    tvTslx.setText(getDispatchDetailListenerSuccess.getResultValue().getBusiKidTypeName() + "");
                    tvTslx.setTag(getDispatchDetailListenerSuccess.getResultValue().getBusiKidType() + "");
                    tvTsdj.setText(getDispatchDetailListenerSuccess.getResultValue().getLevelName() + "");
                    tvTsdj.setTag(getDispatchDetailListenerSuccess.getResultValue().getAdviceLevel() + "");
                    // Only the tag is set for the confidentiality picker, so its text stays empty
                    // and checkData makes the user pick it before submitting.
                    tvSfbm.setTag(getDispatchDetailListenerSuccess.getResultValue().getIsSecret() + "");
                    tvSfhf.setText(getDispatchDetailListenerSuccess.getResultValue().getIsReplyName());
                    tvSfhf.setTag(getDispatchDetailListenerSuccess.getResultValue().getIsReply() + "");
                    break;
                case "4": // 服务申请
                    tvYwlx.setText("服务申请");
                    tvFwlx.setText(getDispatchDetailListenerSuccess.getResultValue().getBusiKidTypeName() + "");
                    tvFwlx.setTag(getDispatchDetailListenerSuccess.getResultValue().getBusiKidType() + "");
                    break;
                case "5": // 客户催办
                    tvYwlx.setText("客户催办");
                    tvGdbh.setText(removeNull(getDispatchDetailListenerSuccess.getResultValue().getAscWkorderId() + ""));
                    break;
            }
            // Contact and site fields are read-only from here; only content and advice remain
            // editable.
            etXclxdh.setEnabled(false);
            etXcdz.setEnabled(false);
            etLxr.setEnabled(false);
            etLxdh.setEnabled(false);
            etDwmc.setEnabled(false);
            etDwdz.setEnabled(false);
            etXclxr.setEnabled(false);
        }
    }

    /**
     * Removes every "null" and "NULL" substring, not only whole values; "nullable" becomes "able"
     * and "abcNULL" becomes "abc".
     */
    private String removeNull(String content) {
        return content == null ? "" : content.replace("null", "").replace("NULL", "");
    }

    /**
     * Ignores the selected values passed in and rebuilds the person field and request bean from
     * disposePersonBeanList through DisposeSelectBiz.
     */
    ClientService_Listener.SelectDialogListener selectDialogListener = new ClientService_Listener.SelectDialogListener() {
        @Override
        public void onSelect(String selectedType, String selectedTypeId) {
            DisposeSelectBiz.setDisposeData(disposePersonBeanList, gdflPfBjThRequestBean, tvClry);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取分页后的处理人员数据
        if (requestCode == 0 && data != null) {
            disposePersonBeanList = (List) data.getExtras().getParcelableArrayList("selectedDispose").get(0);
            DisposeSelectBiz.setDisposeData(disposePersonBeanList, gdflPfBjThRequestBean, tvClry);
        }
    }
}
