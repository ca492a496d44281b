/*
 * Shows one risk item's detail, lets the user pick a handling status and write a remark, and
 * submits that feedback. init reads the company and a type code from the Intent. It takes detailId
 * from the passed list bean for type "1", or from a "detailId" extra for "2" to "4", and getData
 * then posts the detail request with this activity as listener. onLoadSuccess stores the detail
 * and calls riskSubmit, which renders the HTML content and either locks the form (operateType "1")
 * or wires up the status picker and the submit button. The picker path runs getIsRisk then
 * setSelectDialog, and the submit path runs a confirm dialog then riskItemSubmit, which sets a
 * result code and finishes on success.
 */
package com.evmeren.app.honesty_risk_prevention.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.javabean.CompanyBean;
import com.evmeren.app.honesty_risk_prevention.javabean.YWFK_Info_Bean;
import com.evmeren.app.honesty_risk_prevention.javabean.YWFK_Info_Item_Bean;
import com.evmeren.app.honesty_risk_prevention.javabean.YWFK_List_Three_Bean;
import com.evmeren.app.honesty_risk_prevention.javabean.YWFK_Submit_Bean;
import com.evmeren.app.honesty_risk_prevention.listener.Honesty_Risk_Listeren;
import com.evmeren.app.honesty_risk_prevention.listener.Honesty_Risk_Listeren.RequestListener;
import com.evmeren.app.honesty_risk_prevention.model.Honesty_Risk_Model;
import com.evmeren.app.honesty_risk_prevention.model.ModelImpl;
import com.evmeren.app.honesty_risk_prevention.utils.HonestyRiskPrevention_Url;
import com.evmeren.app.honesty_risk_prevention.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.view.SelectDialog;

import org.json.JSONObject;

/**
 * Acts as the RequestListener only for the detail request made in getData; the status-list and
 * submit requests pass their own anonymous listeners, so their replies never reach the
 * onLoadSuccess below.
 */
public class YWFK_Risk_Info_Activity extends BaseActivity implements Honesty_Risk_Listeren.RequestListener{

    /**
     * Read from the "companyBean" extra in init and required there; it supplies roleType for the
     * status list and dwid, dwmc, bmid and bmmc for the requests.
     */
    private CompanyBean.ResultValueBean companyBean;
    private LinearLayout llBack;
    private TextView tvTitle;
    private TextView tvSubmit;
    private TextView tvSkip;
    private EditText etIdea;
    private ImageView ivSkip;
    private RelativeLayout rlSkip;
    private SelectDialog selectDialog;
    private WebView webview;
    /**
     * Parallel to riskNameIdList and rebuilt by setSelectDialog: index i here is the label shown
     * in the picker, and index i there is the status code returned for that label.
     */
    private ArrayList<String> riskNameList = new ArrayList<>();
    private ArrayList<String> riskNameIdList = new ArrayList<>();
    /**
     * Holds whichever loading dialog was shown last; each request replaces it and that request's
     * callbacks cancel it.
     */
    Dialog loadingDialog;
    private Honesty_Risk_Model model;
    /**
     * Key of the risk detail to load. It comes from resultValueBean for type "1" and from the
     * "detailId" extra otherwise, and stays null for any other type value.
     */
    String detailId;
    private YWFK_List_Three_Bean.ResultValueBean resultValueBean;
    private YWFK_Info_Bean.ResultValueBean infoResultValueBean;
    /**
     * Status options returned by getIsRisk. The whole list is replaced on each successful load,
     * and the picker callback reads it again to find the matching hint.
     */
    private List<YWFK_Info_Item_Bean.ResultValueBean> infoItemBeanList = new ArrayList<>();
    /**
     * Status code sent on submit. It starts as "00", riskSubmit presets it to "01" for type "3"
     * and "02" for type "4", and any picker selection overwrites it; "01" and "02" make the remark
     * mandatory.
     */
    private String detailStatus = "00";
    private String roleType;
    /**
     * Entry mode from the "type" extra, "1" to "4". It decides where detailId comes from, which
     * status is preset, and which result code is returned after a successful submit.
     */
    String type;

    @Override
    public void init(Bundle savedInstanceState) {
        // 键盘自动弹出与关闭
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_ywfk_risk_info);
        companyBean = (CompanyBean.ResultValueBean)getIntent().getSerializableExtra("companyBean");
        // roleType is read once here and reused by getIsRisk for every status-list request.
        roleType = companyBean.getRoleType();
        type = getIntent().getStringExtra("type");
        if("1".equals(type))
        {
            resultValueBean =(YWFK_List_Three_Bean.ResultValueBean)getIntent().getSerializableExtra("resultValueBean");
            detailId = resultValueBean.getDetailId();
        }else if("2".equals(type))
        {
            detailId = getIntent().getStringExtra("detailId");
        }else if("3".equals(type))
        {
            detailId = getIntent().getStringExtra("detailId");
        }else if("4".equals(type))
        {
            detailId = getIntent().getStringExtra("detailId");
        }
        // Views are bound before getData so that the response callback has them ready to fill.
        initView();
        getData();
    }

    private void initView() {
        llBack=(LinearLayout)findViewById(R.id.layout_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvTitle=(TextView)findViewById(R.id.tv_title);
        tvTitle.setText("风险详情");
        tvSubmit=(TextView)findViewById(R.id.tv_submit);
        tvSkip=(TextView)findViewById(R.id.tv_risk_skip);
        webview=(WebView)findViewById(R.id.web_view);
        ivSkip=(ImageView)findViewById(R.id.iv_risk_skip);
        etIdea=(EditText)findViewById(R.id.et_idea);
        rlSkip=(RelativeLayout)findViewById(R.id.rl_risk_skip);
    }
    /**
     * 网络请求风险详情
     */
    private void getData() {
        try {
            // The loading dialog stays up until onLoadSuccess or onError cancels it.
            loadingDialog= DialogUIUtils.showLoading(YWFK_Risk_Info_Activity.this,
                    "加载中...", true, false,
                    false, true).show();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("url", HonestyRiskPrevention_Url.GET_RISK_DISPOSE_INFO);
            jsonObject.put("detailId",detailId);
            // WorkID is not declared in this class and comes from BaseActivity; it is sent as
            // ygbh.
            jsonObject.put("ygbh",WorkID);
            jsonObject.put("dwid",companyBean.getDwid());
            model=new ModelImpl();
            // Passing this routes the reply to this activity's own onLoadSuccess and onError.
            model.post_Request(jsonObject.toString(), this);
        }catch (Exception e)
        {
            // A failure while building the request is only logged, and no message is shown to the
            // user.
            Log.e(e.toString());
        }
    }

    /**
     * Fills the screen from infoResultValueBean and chooses between a read-only view and an
     * editable form; it does nothing while the detail is null.
     */
    private void riskSubmit() {
        if(infoResultValueBean !=null)
        {
            // detailContent is rendered as HTML text in UTF-8, with no base URL given.
            webview.loadDataWithBaseURL(null,infoResultValueBean.getDetailContent(), "text/html", "utf-8", null);
            // operateType "1" shows the saved status and remark, disables the remark, hides the
            // arrow, and greys the submit button with a done label. No click handler is attached
            // in this branch, so nothing can be submitted.
            if("1".equals(infoResultValueBean.getOperateType()))//1为只读
            {
                tvSubmit.setVisibility(View.VISIBLE);
                tvSkip.setText(infoResultValueBean.getDetailStatusName());
                etIdea.setText(infoResultValueBean.getDetailRemark());
                ivSkip.setVisibility(View.GONE);
                etIdea.setEnabled(false);
                tvSubmit.setBackgroundResource(R.color.color_b3b3b3);
                tvSubmit.setText("您已完成反馈");
            }else
            {
                etIdea.setEnabled(true);
                tvSubmit.setVisibility(View.VISIBLE);
                // Types "1" and "2" get no preset status, so detailStatus stays "00" until the
                // user picks one.
                if("1".equals(type)||"2".equals(type))
                {
                    ivSkip.setVisibility(View.VISIBLE);
                    rlSkip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                           getIsRisk();
                        }
                    });
                }else if("3".equals(type))
                {
                    ivSkip.setVisibility(View.VISIBLE);
                    // Type "3" presets "01" and its label, so the remark is required even before
                    // any selection; the picker can still change the status.
                    detailStatus = "01";
                    tvSkip.setText("已发生");
                    rlSkip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getIsRisk();
                        }
                    });
                }else if("4".equals(type))
                {
                    ivSkip.setVisibility(View.VISIBLE);
                    // Type "4" presets "02" and its label, which likewise makes the remark
                    // required until another status is picked.
                    detailStatus = "02";
                    tvSkip.setText("申请删除");
                    rlSkip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getIsRisk();
                        }
                    });
                }
                // 处理的提交
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                                   // Only "01" and "02" require a non-blank remark, checked after
                                   // trimming; any other status, including the initial "00", goes
                                   // straight to the confirmation. Example: type "4" presets "02",
                                   // so an empty remark shows the toast and nothing is sent.
                                   if(("01".equals(detailStatus)||"02".equals(detailStatus)))
                                   {
                                       if(TextUtils.isEmpty(etIdea.getText().toString().trim()))
                                       {
                                           DialogUIUtils.showToastCenterLong("备注不能为空!");
                                       }else
                                       {
                                           TipDialog tipDialog = new TipDialog(YWFK_Risk_Info_Activity.this,true) {
                                               @Override
                                               public void onClick(View view) {
                                                   super.onClick(view);
                                                   // The submit runs only when the confirm button was
                                                   // the one pressed; any other button in the dialog
                                                   // does not send anything.
                                                   if (view.getId() == R.id.dialog_confirm_bn) {
                                                       riskItemSubmit();
                                                   }
                                               }
                                           };
                                           tipDialog.show();
                                           tipDialog.setSelectTipContent("确定提交吗？",true);
                                       }
                                   }else
                                   {
                                       TipDialog tipDialog = new TipDialog(YWFK_Risk_Info_Activity.this,true) {
                                           @Override
                                           public void onClick(View view) {
                                               super.onClick(view);
                                               if (view.getId() == R.id.dialog_confirm_bn) {
                                                   riskItemSubmit();
                                               }
                                           }
                                       };
                                       tipDialog.show();
                                       tipDialog.setSelectTipContent("确定提交吗？",true);
                                   }
                    }
                });
            }
        }
    }
    /**
     * 获取处理状态列表并弹出选择框
     */
    private void getIsRisk() {
        try {
            loadingDialog= DialogUIUtils.showLoading(YWFK_Risk_Info_Activity.this,
                "加载中...", true, false,
                false, true).show();
            JSONObject jsonObject=new JSONObject();
            // The status options depend only on roleType, not on which detail is shown.
            jsonObject.put("roleType",roleType);
            model=new ModelImpl();
            // Uses its own listener because this reply is a status list, not the detail bean the
            // activity's onLoadSuccess parses.
            model.getRiskDisposeList(jsonObject.toString(), new RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    if(loadingDialog!=null)
                    {
                        loadingDialog.cancel();
                    }
                    String str=object.toString();
                    Gson gson=new Gson();
                    YWFK_Info_Item_Bean infoItemBean=gson.fromJson(str,
                            new TypeToken<YWFK_Info_Item_Bean>() {}.getType());
                    // On an unsuccessful reply the loading dialog is closed, but no picker and no
                    // message appear.
                    if(infoItemBean.isSuccessful())
                    {
                        // Clearing before addAll keeps repeated taps from stacking duplicate
                        // options.
                        infoItemBeanList.clear();
                        infoItemBeanList.addAll(infoItemBean.getResultValue());
                        //dialog弹出选择回复
                        setSelectDialog();
                    }
                }

                @Override
                public void onError(String ErrMsg) {
                    if(loadingDialog!=null)
                    {
                        loadingDialog.cancel();
                    }
                    DialogUIUtils.showToastCenterLong(ErrMsg);
                }
            });
        }catch (Exception e)
        {
            Log.e(e.toString());
        }
    }

    /**
     * Reuses a single SelectDialog, rebuilds the label and code lists from infoItemBeanList, and
     * opens the picker only when at least one option exists.
     */
    private void setSelectDialog() {
        if (selectDialog == null) {
            selectDialog = new SelectDialog();
        }
        // 重置数据
        riskNameList.clear();
        riskNameIdList.clear();

        // 给集合赋值
        if (infoItemBeanList.size() > 0) {
            // Example: options (labelA, "01") and (labelB, "02") give riskNameList [labelA,
            // labelB] and riskNameIdList ["01", "02"]; choosing labelB returns "02" as
            // selectedTypeId.
            for (int i = 0; i < infoItemBeanList.size(); i++) {
                riskNameList.add(infoItemBeanList.get(i).getDetailStatusName());
                riskNameIdList.add(infoItemBeanList.get(i).getDetailStatus());
            }
            selectDialog.selectDialog(YWFK_Risk_Info_Activity.this, "请选择", riskNameList, riskNameIdList,
                    new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onSelect(String selectedType, String selectedTypeId) {
                            tvSkip.setText(selectedType);
                            // The chosen code becomes the status sent by riskItemSubmit; if it is
                            // "01" or "02", the remark becomes required on submit.
                            detailStatus =selectedTypeId;
                            // The first option whose code matches supplies its detailContent as
                            // the remark field's hint.
                            for(int i=0;i<infoItemBeanList.size();i++)
                            {
                                if(selectedTypeId.equals(infoItemBeanList.get(i).getDetailStatus()))
                                {
                                    etIdea.setHint(new SpannableString(infoItemBeanList.get(i).getDetailContent()));
                                    break;
                                }
                            }

                        }
                    });
        }
    }
    // 风险的提交
    private void riskItemSubmit() {
        try {
            loadingDialog= DialogUIUtils.showLoading(YWFK_Risk_Info_Activity.this,
                "加载中...", true, false,
                false, true).show();
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("url",HonestyRiskPrevention_Url.RISK_ITEM_SUBMIT);
            // The Editable is put as is and serialized through its text, so the remark is sent
            // untrimmed even though the emptiness check trims it.
            jsonObject.put("detailRemark",etIdea.getText());
            // detailId is taken from the loaded detail here, not from the Intent value used to
            // request it.
            jsonObject.put("detailId", infoResultValueBean.getDetailId());
            jsonObject.put("detailStatus",detailStatus);
            jsonObject.put("ygbh",WorkID);
            // userName, like WorkID, comes from BaseActivity.
            jsonObject.put("ygxm",userName);
            jsonObject.put("dwid",companyBean.getDwid());
            jsonObject.put("dwmc",companyBean.getDwmc());
            jsonObject.put("bmid",companyBean.getBmid());
            jsonObject.put("bmmc",companyBean.getBmmc());
            model=new ModelImpl();
            model.post_Request(jsonObject.toString(), new RequestListener() {
                @Override
                public void onLoadSuccess(Object object) {
                    if(loadingDialog!=null)
                    {
                        loadingDialog.cancel();
                    }
                    String str=object.toString();
                    Gson gson=new Gson();
                    YWFK_Submit_Bean submitBean =gson.fromJson(str,
                        new TypeToken<YWFK_Submit_Bean>() {}.getType());
                    if(submitBean.isSuccessful())
                    {
                        DialogUIUtils.showToastCenterLong(submitBean.getResultValue());
                        Intent intent = new Intent();
                        // A successful submit returns result code 332 for type "1" and 331 for
                        // "2", "3" and "4", always with a non-null Intent; any other type leaves
                        // the screen open after the toast.
                        if("1".equals(type)){
                            setResult(332, intent);
                            finish();
                        }else if("3".equals(type)||"4".equals(type)
                                ||"2".equals(type)){
                            setResult(331, intent);
                            finish();
                        }
                    }else
                    {
                        // On a failed submit the screen stays open with the server's hint, so the
                        // user can edit and try again.
                        DialogUIUtils.showToastCenterLong(submitBean.getResultHint());
                    }
                }

                @Override
                public void onError(String ErrMsg) {
                    if(loadingDialog!=null)
                    {
                        loadingDialog.cancel();
                    }
                    DialogUIUtils.showToastCenterLong(ErrMsg);
                }
            });
        }catch (Exception e)
        {
            Log.e(e.toString());
        }
    }

    @Override
    public void onLoadSuccess(Object object) {
        if(loadingDialog!=null)
        {
            loadingDialog.cancel();
        }
        String str=object.toString();
        Gson gson=new Gson();
        YWFK_Info_Bean infoBean=gson.fromJson(str,
                new TypeToken<YWFK_Info_Bean>() {}.getType());
        if(infoBean.isSuccessful())
        {
            infoResultValueBean = infoBean.getResultValue();
            riskSubmit();
        }
    }

    @Override
    public void onError(String ErrMsg) {
        if(loadingDialog!=null)
        {
            loadingDialog.cancel();
        }
        DialogUIUtils.showToastCenterLong(ErrMsg);
    }

}
