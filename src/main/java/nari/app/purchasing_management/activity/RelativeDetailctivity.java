/*
 * Shows the detail of a purchase request opened from the user's own applications or pending tasks,
 * loads it from the server, and lets the user save or submit it. init builds a query from the ids
 * in the launching intent and passes this activity as the listener. onLoadSuccess splits the reply
 * between a header fragment and a line-item fragment, adds an approval-log tab for some mission
 * types, and binds them all to the tabbed pager. saveOrSubmit reads the edited values back from
 * both fragments, posts them, and branches on the returned type: finished, pick one next approver
 * from a server list, pick approvers in PickedSignerActivity, or show a message. After approvers
 * are chosen they go into userList, and the remembered operType resends the same operation.
 */
package nari.app.purchasing_management.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.adapter.RelativeOrderAdapter;
import nari.app.purchasing_management.bean.EventSubSuc;
import nari.app.purchasing_management.bean.RecentSignerBean;
import nari.app.purchasing_management.bean.RelationApproveBillsBean;
import nari.app.purchasing_management.bean.RelativeResponseBean;
import nari.app.purchasing_management.bean.RelativeResponseFailBean;
import nari.app.purchasing_management.bean.RelativeTypeBean;
import nari.app.purchasing_management.fragment.HeadMsgFragment;
import nari.app.purchasing_management.fragment.ProjectMsgFragment;
import nari.app.purchasing_management.fragment.ShenPiLiuChengFragment;
import nari.app.purchasing_management.listener.Purchasing_Listener;
import nari.app.purchasing_management.model.ModelImpl;
import nari.app.purchasing_management.model.PurchasingManag_Model;
import nari.app.purchasing_management.utils.DecimalUtil;
import nari.app.purchasing_management.utils.PurchasingManagement_Url;
import nari.app.purchasing_management.utils.RequestUtil;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.NoDoubleClickUtils;
import nari.com.baselibrary.utils.StringUtil;
import nari.com.baselibrary.view.PickerView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 *我的申请和我的待办详情界面
 */

public class RelativeDetailctivity extends BaseActivity implements Purchasing_Listener.RequestListener{
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.save_tv)
    TextView saveTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.bottom_rlayout)
    RelativeLayout bottomRlayout;
    @BindView(R.id.back_layout)
    RelativeLayout backLayout;

    private PurchasingManag_Model model;
    private HeadMsgFragment headMsgFragment;
    private ProjectMsgFragment projectMsgFragment;
    private RelationApproveBillsBean.ResultValueBean relationApproveBillsBean;
    private String missionType;
    private ProgressDialog mProgressDialog;
    private MyDialog currentOpeDialog;


    /**
     * Index 0 holds the picker's current name and index 1 its user code; it changes on every
     * scroll and is copied out only when the confirm button is pressed.
     */
    private String[] tempSelectedFactory = {"","",};    //下级审批人临时选择结果
    /**
     * Same name and code layout as tempSelectedFactory, but written only when a choice is
     * confirmed.
     */
    private String[] selectedFactory = new String[2];

    /**
     * Kept across the approver-choice round trip so that the resend after a choice uses the same
     * "save" or "sub" mode.
     */
    private String operType; //下一步操作类型
    /**
     * Sent as nextUserList on every save or submit; filled either from the single-choice picker
     * dialog or from the users returned by PickedSignerActivity.
     */
    private ArrayList<RelativeResponseBean.ResultValueBean.NextUserListBean> userList = new ArrayList<>();

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_relative_detail);
        ButterKnife.bind(this);
        // The bean supplies the record id and workflow id for the detail query; missionType later
        // decides whether the save/submit bar and the approval-log tab appear.
        relationApproveBillsBean= (RelationApproveBillsBean.ResultValueBean) getIntent().getSerializableExtra("RelationApproveBillsBean");
        missionType=getIntent().getStringExtra("MissionType");

        // Querydetail receives this activity as its RequestListener, so the reply comes back
        // through onLoadSuccess or onError.
        model=new ModelImpl();
        try {
            // The request carries the detail URL, the business type and flow code (both "glcg"),
            // the record id and the workflow id.
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("url", PurchasingManagement_Url.QUERYDETAIL);
            jsonObject.put("ywlx","glcg");
            jsonObject.put("id",relationApproveBillsBean.getERP_ZQCGXQ_ID());
            jsonObject.put("lcbm","glcg");
            jsonObject.put("wf_id",relationApproveBillsBean.getWF_ID());
            model.Querydetail(jsonObject.toString(),this);

        }catch (Exception e){
            nari.com.baselibrary.utils.Log.e(e.toString());
        }

        // For a "complete" mission the save/submit bar is hidden, so no save or submit can be
        // started from this screen.
        if(missionType.equals("complete")){
            bottomRlayout.setVisibility(View.GONE);
        }


    }


    @OnClick({R.id.save_tv, R.id.submit_tv, R.id.back_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Save is sent straight away; submit first asks for confirmation.
            case R.id.save_tv:
                saveOrSubmit("save");
                break;
            case R.id.submit_tv:
                showSubmitDialog();
                break;
            // The on-screen back control and the system back key both go through the same
            // leave-confirmation dialog.
            case R.id.back_layout:
                showDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showDialog();
    }

    private void showDialog(){
        // Only the negative "give up" button finishes the activity; the handler for "continue
        // editing" is empty.
        AlertDialog alertDialog=new AlertDialog(this).builder().setTitle("提示")
                .setMsg("确认离开当前页并放弃已编辑的内容")
                .setPositiveButton("继续编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setNegativeButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RelativeDetailctivity.this.finish();
                    }
                });
        alertDialog.show();
    }


    private void showSubmitDialog(){
        // Only the "yes" button starts a submit, with operType "sub".
        AlertDialog alertDialog=new AlertDialog(this).builder().setTitle("提示")
                .setMsg("是否确定提交?")
                .setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveOrSubmit("sub");
                    }
                }).setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call made for return type "03", and
        // result code 2 is the code the signer screens set when a selection is confirmed.
        if(requestCode==1&&resultCode==2){
            ArrayList<RecentSignerBean.ResultValueBean> checkedUserList= (ArrayList<RecentSignerBean.ResultValueBean>) data.getSerializableExtra("UserList");
            // Each chosen signer becomes a NextUserListBean and is appended to userList; the
            // stored operType is then resent with those approvers.
            for(int i=0;i<checkedUserList.size();i++){
                RelativeResponseBean.ResultValueBean.NextUserListBean nextUser=new RelativeResponseBean.ResultValueBean.NextUserListBean();
                nextUser.setUSERNAME(checkedUserList.get(i).getUserName());
                nextUser.setUSERCODE(checkedUserList.get(i).getUserCode());
                userList.add(nextUser);

            }

            saveOrSubmit(operType);
        }

    }

    @Override
    public void onLoadSuccess(Object object) {
        // The reply is parsed into RelativeTypeBean; headMap goes to the header fragment and
        // itemMap to the line-item fragment, and each also gets missionType.
        Gson gson=new Gson();
        RelativeTypeBean relativeTypeBean=gson.fromJson(object.toString(),new TypeToken<RelativeTypeBean>() {}.getType());
        List<Fragment> fragments = new ArrayList<>();

        headMsgFragment= HeadMsgFragment.newInstance(relativeTypeBean.getResultValue().getHeadMap(),missionType);
        projectMsgFragment=ProjectMsgFragment.newInstance(relativeTypeBean.getResultValue().getItemMap(),missionType);
        fragments.add(headMsgFragment);
        fragments.add(projectMsgFragment);

        // Titles are added in the same order as the fragments, because the adapter pairs them by
        // index.
        List<String> titles = new ArrayList<>();
        titles.add("抬头信息");
        titles.add("行项目信息");
        // The approval-log tab appears only for "complete" and "deal", so the pager has three
        // pages in those cases and two otherwise.
        if(missionType.equals("complete")||missionType.equals("deal")){
            fragments.add(ShenPiLiuChengFragment.newInstance((ArrayList<nari.app.purchasing_management.bean.LogListBean>) relativeTypeBean.getResultValue().getLogList()));
            titles.add("审批流程");
        }


        RelativeOrderAdapter adapter = new RelativeOrderAdapter(getSupportFragmentManager(), titles, fragments);
        pager.setAdapter(adapter);
        tablayout.setupWithViewPager(pager);
        tablayout.setTabsFromPagerAdapter(adapter);

    }

    @Override
    public void onError(String ErrMsg) {

    }

    /**
     * The field is cleared after dismissing, so a second call does nothing.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }


    /**
     * Needs onLoadSuccess to have run first, because both fragments are read here. A save tap
     * before the detail loads does nothing. The argument is final because the
     * response callback reads it to choose the success message.
     */
    private void saveOrSubmit(final String operType){
        if(headMsgFragment==null||projectMsgFragment==null){
            return;
        }
        // Stored so that an approver choice triggered by the reply can call saveOrSubmit again in
        // the same mode.
        this.operType=operType;
        com.alibaba.fastjson.JSONObject param=new com.alibaba.fastjson.JSONObject();
        param.put("id",headMsgFragment.getHeadMapBean().getERP_ZQCGXQ_ID());
        param.put("userCode",headMsgFragment.getHeadMapBean().getYGBH());
        param.put("operType",operType);
        param.put("bmbm",headMsgFragment.getHeadMapBean().getBMBM());
        // Each amount is sent only when filled in, and is first passed through
        // DecimalUtil.decimalMultiply2 with a factor of 10000.
        if(!TextUtils.isEmpty(headMsgFragment.getHeadMapBean().getHTE())){
            param.put("hte", DecimalUtil.decimalMultiply2(headMsgFragment.getHeadMapBean().getHTE(),10000));
        }

        param.put("sbmc_xhpz",projectMsgFragment.getItemMapBean().getSBMC_XHPZ());
        param.put("cgsqdsl",projectMsgFragment.getItemMapBean().getCGSQDSL());
        param.put("dw",projectMsgFragment.getItemMapBean().getDW());
        if(!TextUtils.isEmpty(projectMsgFragment.getItemMapBean().getZDZJ())){
            param.put("zdzj",DecimalUtil.decimalMultiply2(projectMsgFragment.getItemMapBean().getZDZJ(),10000));
        }
        if(!TextUtils.isEmpty(projectMsgFragment.getItemMapBean().getZDDJ())){
            param.put("zddj",DecimalUtil.decimalMultiply2(projectMsgFragment.getItemMapBean().getZDDJ(),10000));
        }
        if(!TextUtils.isEmpty(projectMsgFragment.getItemMapBean().getZBZJ())){
            param.put("zbzj",DecimalUtil.decimalMultiply2(projectMsgFragment.getItemMapBean().getZBZJ(),10000));
        }
        if(!TextUtils.isEmpty(projectMsgFragment.getItemMapBean().getZBDJ())){
            param.put("zbdj",DecimalUtil.decimalMultiply2(projectMsgFragment.getItemMapBean().getZBDJ(),10000));
        }
        // The percent sign is stripped and the remaining number is divided by 100 through
        // decimalDivide4, so a display such as "12%" is sent as 12 over 100.
        param.put("zqds",DecimalUtil.decimalDivide4(projectMsgFragment.getItemMapBean().getZQDS().replace("%",""),100));

        param.put("fkfs",projectMsgFragment.getItemMapBean().getFKFS());
        param.put("fplx",projectMsgFragment.getItemMapBean().getFPLX());
        param.put("zbq",projectMsgFragment.getItemMapBean().getZBQ());
        param.put("ghdw_lxrdh",projectMsgFragment.getItemMapBean().getGHDW_LXRDH());
        param.put("bz",projectMsgFragment.getItemMapBean().getBZ());
        param.put("glspdh",headMsgFragment.getHeadMapBean().getGLSPDH());

        param.put("xmmc",headMsgFragment.getHeadMapBean().getXMMC());
        param.put("gc",headMsgFragment.getHeadMapBean().getGC());

        param.put("wf_id",headMsgFragment.getHeadMapBean().getWF_ID());
        // userList may still hold approvers from an earlier choice; it is sent as it is.
        if(userList==null){
            userList=new ArrayList<>();
        }
        final Gson gson=new Gson();
        param.put("nextUserList",userList);

        // The spinner cannot be cancelled by the user; it stays until closeProgress runs in either
        // callback.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("正在处理中...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.show();

        RequestUtil.saveRelativeOrder(param, new StringCallback() {
            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                closeProgress();
            }

            @Override
            public void onResponse(boolean isFromCache, String result, Request request, Response response) {
                super.onResponse(isFromCache, result, request, response);
                closeProgress();
                try{
                    // The code branches on returnType: "01" means success, "02" returns next
                    // approvers to pick one from, "03" means approvers are chosen in
                    // PickedSignerActivity, and "04" means the server message is shown. Any other
                    // value does nothing.
                    RelativeResponseBean relativeResponseBaseBean01=gson.fromJson(result,RelativeResponseBean.class);
                    if(relativeResponseBaseBean01.getResultValue().getReturnType().equals("01")){
                        // A save only shows a toast and keeps the screen open; a submit also posts
                        // EventSubSuc on the default EventBus and closes this screen.
                        if(operType.equals("save")){
                            Toast.makeText(RelativeDetailctivity.this,"保存成功",Toast.LENGTH_LONG).show();
                        }else if(operType.equals("sub")){
                            Toast.makeText(RelativeDetailctivity.this,"提交成功",Toast.LENGTH_LONG).show();
                            EventSubSuc eventSubSuc=new EventSubSuc();
                            EventBus.getDefault().post(eventSubSuc);
                            RelativeDetailctivity.this.finish();
                        }
                    }else if(relativeResponseBaseBean01.getResultValue().getReturnType().equals("02")){
                        // Names and codes go into parallel lists, so index i in both refers to the
                        // same user for the picker.
                        List<RelativeResponseBean.ResultValueBean.NextUserListBean > rzlxList = relativeResponseBaseBean01.getResultValue().getNextUserList();
                        List<String> items = new ArrayList<>();
                        List<String> ids = new ArrayList<>();
                        for (int i=0; i<rzlxList.size(); i++){
                            RelativeResponseBean.ResultValueBean.NextUserListBean rxlxBean = rzlxList.get(i);
                            items.add(rxlxBean.getUSERNAME());
                            ids.add(rxlxBean.getUSERCODE());
                        }
                        showChooseView(items, ids);
                    }else if(relativeResponseBaseBean01.getResultValue().getReturnType().equals("03")){
                        Intent intent=new Intent(RelativeDetailctivity.this,PickedSignerActivity.class);
                        startActivityForResult(intent,1);
                    }else if(relativeResponseBaseBean01.getResultValue().getReturnType().equals("04")){
                        Toast.makeText(RelativeDetailctivity.this,relativeResponseBaseBean01.getResultValue().getMsg(),Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    // If the reply does not parse as RelativeResponseBean, or a needed field is
                    // missing, it is reread as RelativeResponseFailBean and its resultHint is
                    // shown.
                    RelativeResponseFailBean relativeResponseFailBean=gson.fromJson(result,RelativeResponseFailBean.class);
                    Toast.makeText(RelativeDetailctivity.this,relativeResponseFailBean.getResultHint(),Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * Confirming a choice in this picker makes the chosen user the only entry in userList and
     * resends the stored operation.
     */
    private void showChooseView(List<String> items, List<String> ids) {
        //整合选项内容
        if(currentOpeDialog != null){
            currentOpeDialog.dismiss();
        }
        View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_choose_base, null);
        currentOpeDialog = new MyDialog(this, 0, 0, viewDialog, R.style.dialog);
        PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pickerview_base);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) viewDialog.findViewById(R.id.btn_cancel);

        final TextView title = (TextView) viewDialog.findViewById(R.id.tv_choose_dialog_title);
        title.setText("");

        // The temporary selection is seeded with the middle entry, for example index 2 of five
        // names, so confirm has a value even if onSelect never fires.
        int mCurrentSelected = items.size()/2;
        initDialogSelected(title, items.get(mCurrentSelected), ids.get(mCurrentSelected));

        pv_1.setData(items, ids);
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {

            }

            // The two-argument callback delivers a name and its code, which overwrite the
            // temporary selection.
            @Override
            public void onSelect(String text, String num) {
                initDialogSelected(title, text, num);
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap skips the resend but still closes the dialog.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    setDialogSelected();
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

    /**
     * Called both for the initial seed and on every scroll; it only records the row and sets the
     * title, and sends nothing.
     */
    private void initDialogSelected(TextView tvTitle, String mCurrentSelected, String mCurrentSelectedId) {
        String title = "选择下级审批人";

        tvTitle.setText(title);
        tempSelectedFactory[0] = mCurrentSelected;
        tempSelectedFactory[1] = mCurrentSelectedId;
    }

    /**
     * Does nothing when the temporary name is empty; otherwise the choice is copied, replaces
     * userList as its only entry, and is resent with the stored operType.
     */
    private void setDialogSelected() {
        if(!StringUtil.empty(tempSelectedFactory[0])){
            selectedFactory[0] = tempSelectedFactory[0];
            selectedFactory[1] = tempSelectedFactory[1];

            RelativeResponseBean.ResultValueBean.NextUserListBean nextUserListBean=new RelativeResponseBean.ResultValueBean.NextUserListBean();
            nextUserListBean.setUSERNAME(tempSelectedFactory[0]);
            nextUserListBean.setUSERCODE(tempSelectedFactory[1]);

            userList.clear();
            userList.add(nextUserListBean);
            saveOrSubmit(operType);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
