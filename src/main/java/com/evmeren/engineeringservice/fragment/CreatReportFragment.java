/*
 * Runs a screen for creating a service report, shown as a RecyclerView whose item 0 is the
 * report's basic-info bean and whose later items are log entries. Picking a task order, either
 * through SelectTaskList_Activity or through setRwdNumber, fills the basic-info bean. It also
 * decides whether a log row is present and preselects the executor when the order has exactly one.
 * Save and submit run the same checks, copy the beans into a RequestBean, send it as Gson JSON
 * through EnginSer_Model.initCjbgd, and let baseListener finish the call based on clickType.
 */
package com.evmeren.engineeringservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.activity.SelectTaskList_Activity;
import com.evmeren.engineeringservice.adapter.CreatReport_Adapter;
import com.evmeren.engineeringservice.bean.BaseModelType_Bean;
import com.evmeren.engineeringservice.bean.CreatBgdResponse_Bean;
import com.evmeren.engineeringservice.bean.CreatReportMsg_Bean;
import com.evmeren.engineeringservice.bean.RwdListBean;
import com.evmeren.engineeringservice.listener.Listener;
import com.evmeren.engineeringservice.model.EnginSer_Model;
import com.evmeren.engineeringservice.model.EnginSer_ModelImp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.diaologView.AlertDialog;

/**
 * 新建服务报告
 */
public class CreatReportFragment extends Fragment implements CreatReport_Adapter.ScrollToPosition, View.OnClickListener {

    /**
     * Argument keys used by newInstance and read back in onCreate; mParam1 and mParam2 are not
     * read anywhere else in this class.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private View view;

    private Button button_save;
    private Button button_comit;

    //服务报告list数据
    private ArrayList<BaseModelType_Bean> creatList = new ArrayList<>();
    /**
     * Created anew on each onCreateView, but it wraps the same creatList, so entered data outlives
     * the view being rebuilt.
     */
    private CreatReport_Adapter creatReport_adapter;
    //服务报告基本信息
    private CreatReportMsg_Bean creatReport_bean = new CreatReportMsg_Bean();

    private RecyclerView recyclerView;

    /**
     * Gives day-level dates such as 2024-03-05, used as the default date of the log row.
     */
    private SimpleDateFormat lastUpdateFormat = new SimpleDateFormat("yyyy-MM-dd");

    //点击类型：1保存，2提交；提交成功后切换fragment
    private int clickType;

    //日志bean
    private CreatReportMsg_Bean.RzListBean rzListBean = new CreatReportMsg_Bean.RzListBean();

    private EnginSer_Model enginSer_model;

    //跳转不同的fragment
    private Listener.NewCreatListener newCreatListener;

    /**
     * Task order passed in through setRwdNumber, kept so that a view created later can still hand
     * it to the adapter.
     */
    private RwdListBean.ResultValueBean.RowsBean rwdBean;

    /**
     * Packs both strings into the argument Bundle so the fragment system can recreate the fragment
     * with them.
     */
    public static CreatReportFragment newInstance(String param1, String param2) {
        CreatReportFragment fragment = new CreatReportFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance, so both params stay
        // null then.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_creat_report, container, false);

        //保存按钮
        button_save = (Button) view.findViewById(R.id.engineerSer_button_save);
        button_save.setOnClickListener(this);
        //提交按钮
        button_comit = (Button) view.findViewById(R.id.engineerSer_button_comit);
        button_comit.setOnClickListener(this);

        //服务报告recyclerview
        recyclerView = (RecyclerView) view.findViewById(R.id.engSer_rcvyV_creatReport);
        // Setting the LinearLayoutManager here is required, because scrollToPosition casts the
        // layout manager to that type.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //第一条为基本信息，需要采集日志时添加一条日志
        if (creatList.isEmpty())
            creatList.add(creatReport_bean);
        // Resets the log row's date to today on every view creation, overwriting any date chosen
        // earlier.
        rzListBean.setRq(lastUpdateFormat.format(new Date()));
        // Only one rzListBean instance exists, so the size check keeps the list at no more than
        // one log row after the basic info.
        if (creatReport_bean.isSfcjrz() && creatList.size() < 2)
            creatList.add(rzListBean);
        //adapter
        creatReport_adapter = new CreatReport_Adapter(getActivity(), creatList);
        // rwdBean is null here unless setRwdNumber ran before the view was created.
        creatReport_adapter.setRenwudanData(rwdBean);
        // Lets the adapter ask the fragment to scroll to an item and to open the task-order
        // picker.
        creatReport_adapter.setScrollToPosition(this);
        recyclerView.setAdapter(creatReport_adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result carrying data is handled, whatever the request or result code.
        if (data != null) {
            RwdListBean.ResultValueBean.RowsBean rowsBean = (RwdListBean.ResultValueBean.RowsBean) data.getExtras().getSerializable("getTaskBean");

            // Item 0 is the same object as creatReport_bean, so these setters also change what
            // onClick validates and sends.
            CreatReportMsg_Bean creatReportMsg_bean = (CreatReportMsg_Bean) creatList.get(0);
            //是否采集日志
            if ("01".equalsIgnoreCase(rowsBean.getSFCJRZ())) {
                //日志尚未添加时添加一条
                if (creatList.size() < 2)
                    creatList.add(rzListBean);
            } else {
                //删除基本信息之后的所有日志
                for (int i = creatList.size(); i > 1; i--)
                    creatList.remove(i - 1);
            }
            //是否需要维护单审核
            if ("01".equalsIgnoreCase(rowsBean.getSFXSWDSH())) {
                // The flag drives display and the label reads 是 or 否, while the raw code is stored
                // separately just below.
                creatReportMsg_bean.setSfxywdshShow(true);
                creatReportMsg_bean.setSfxywdshName("是");
            } else {
                creatReportMsg_bean.setSfxywdshShow(false);
                creatReportMsg_bean.setSfxywdshName("否");
            }
            //是否需要维护单审核值
            creatReportMsg_bean.setSfxywdsh(rowsBean.getSFXSWDSH());

            //任务单号
            creatReportMsg_bean.setRwdh(rowsBean.getRWDH());
            //任务单ID
            creatReportMsg_bean.setRwd_id(rowsBean.getID());
            //执行人只有一个，默认选中服务报告执行人
            List<RwdListBean.ResultValueBean.RowsBean.ZXRLISTBean> zxrlistBeen = rowsBean.getZXRLIST();
            // With zero or several executors the choice is cleared to empty strings, so the
            // executor check in onClick fails until the user picks one.
            if (zxrlistBeen != null && zxrlistBeen.size() == 1) {
                creatReportMsg_bean.setZxr_id(zxrlistBeen.get(0).getCODE());
                creatReportMsg_bean.setZxr_name(zxrlistBeen.get(0).getNAME());
            } else {
                creatReportMsg_bean.setZxr_id("");
                creatReportMsg_bean.setZxr_name("");
            }

            //刷新adapter
            creatReport_adapter.setRenwudanData(rowsBean);
            // A full refresh is used because rows may have been added or removed above.
            creatReport_adapter.notifyDataSetChanged();

        }
    }

    /**
     * 滚动到指定位置
     *
     * @param position
     */
    @Override
    public void scrollToPosition(int position) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    /**
     * 选择任务单
     */
    @Override
    public void startActivityForResult() {
        // Marker value 0 tells the picker which screen started the selection.
        Intent intent = new Intent(getContext(), SelectTaskList_Activity.class);

        Bundle bundle = new Bundle();

        //区分任务单选择来源
        bundle.putString("TaskFormSelect", "0");
        intent.putExtras(bundle);

        // The result comes back to onActivityResult in this fragment because it is started from
        // the fragment itself.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onClick(View v) {
        // Save and submit share this handler, so all checks run before the id tells them apart.
        int viewId = v.getId();

        // The model is created on the first click and reused afterwards.
        if (enginSer_model == null)
            enginSer_model = new EnginSer_ModelImp();

        // Every request goes to the same endpoint; only the type code separates save from submit.
        creatReport_bean.setUrl("/pmis/xmqgc/rest/tgcfwApp/cjBgd");
        CreatReportMsg_Bean.RequestBean requestBean = new CreatReportMsg_Bean.RequestBean();
        /**
         * 创建bean里第一条是基本信息，之后是日志信息
         */
        requestBean.setUrl(creatReport_bean.getUrl());
        requestBean.setType(creatReport_bean.getType());
        //用户name和id
        requestBean.setUserId(BaseActivity.isc_Login_Id);
        requestBean.setUserName(BaseActivity.userName);
        //报告单ID，新建成功后返回，用于下次修改
        CreatReportMsg_Bean creatReportMsg_bean = (CreatReportMsg_Bean) creatList.get(0);
        // The id is empty until a save succeeds and baseListener stores the returned id. Sending
        // it afterwards updates that report instead of creating another.
        requestBean.setId(creatReportMsg_bean.getId());
        /**
         * 任务单号非空校验
         */
        if (creatReport_bean.getRwdh() == null || TextUtils.isEmpty(creatReport_bean.getRwdh().trim())) {
            // Each failed check shows one toast and returns, so only the first missing field is
            // reported and nothing is sent.
            DialogUIUtils.showToastCenter("任务单号不能为空");
            return;
        }
        //执行人非空校验
        if (creatReport_bean.getZxr_name() == null || TextUtils.isEmpty(creatReport_bean.getZxr_name().trim())) {
            DialogUIUtils.showToastCenter("执行人不能为空");
            return;
        } else {
            //任务单ID
            requestBean.setRwd_id(creatReport_bean.getRwd_id());
            //执行人ID
            requestBean.setZxr_id(creatReport_bean.getZxr_id());
            //执行人name
            requestBean.setZxr_name(creatReport_bean.getZxr_name());
        }

        //报告时间有非空校验
        if (creatReport_bean.getKssj() == null || TextUtils.isEmpty(creatReport_bean.getKssj().trim())
                || creatReport_bean.getJssj() == null || TextUtils.isEmpty(creatReport_bean.getJssj().trim())) {
            DialogUIUtils.showToastCenter("报工时段不能为空");
            return;
        } else {
            //开始时间
            requestBean.setKssj(creatReport_bean.getKssj());
            //结束时间
            requestBean.setJssj(creatReport_bean.getJssj());
        }

        //服务内容有非空校验
        if (creatReport_bean.getFwnr() == null || TextUtils.isEmpty(creatReport_bean.getFwnr().trim())) {
            DialogUIUtils.showToastCenter("服务内容不能为空");
            return;
        }
        //服务内容
        requestBean.setFwnr(creatReport_bean.getFwnr());
        //是否需要维护单审核
        requestBean.setSfxywdsh(creatReport_bean.getSfxywdsh());

        // Log rows are copied into the request's own RzListBean type and appended in list order.
        List<CreatReportMsg_Bean.RequestBean.RzListBean> listBeen = new ArrayList<>();
        //日志添加到list
        for (int i = 1; i < creatList.size(); i++) {
            // The cast relies on every item after index 0 being a log bean.
            CreatReportMsg_Bean.RzListBean rzListBean = (CreatReportMsg_Bean.RzListBean) creatList.get(i);
            CreatReportMsg_Bean.RequestBean.RzListBean requestRz = new CreatReportMsg_Bean.RequestBean.RzListBean();
            //日志ID
            requestRz.setRzid(rzListBean.getRzid());
            //服务报告单ID
            requestRz.setBgd_id(rzListBean.getBgd_id());
            //日期不能为空
            if (rzListBean.getRq() == null || TextUtils.isEmpty(rzListBean.getRq().trim())) {
                DialogUIUtils.showToastCenter("请选择日志时间");
                return;
            }
            requestRz.setRq(rzListBean.getRq());
            //类型不能为空
            if (rzListBean.getLx_id() == null || TextUtils.isEmpty(rzListBean.getLx_id().trim())) {
                DialogUIUtils.showToastCenter("请选择日志类型");
                return;
            }
            requestRz.setLx(rzListBean.getLx_id());
            //内容不能为空
            if (rzListBean.getNr() == null || TextUtils.isEmpty(rzListBean.getNr().trim())) {
                DialogUIUtils.showToastCenter("请填写日志内容");
                return;
            }
            requestRz.setNr(rzListBean.getNr());
            //服务报告单号
            requestRz.setBgdh(rzListBean.getBgdh());
            //创建人id
            requestRz.setCjr(BaseActivity.isc_Login_Id);
            //天数不能为空
            if (!(rzListBean.getTs() != null && !TextUtils.isEmpty(rzListBean.getTs().trim()))) {
                DialogUIUtils.showToastCenter("请填写天数");
                return;
            } else {
                //日志天数须在(0, 1]之间
                float days;
                // The day count is parsed here only to check its range; the original text is what
                // gets sent.
                try {
                    days = Float.parseFloat(rzListBean.getTs());
                } catch (NumberFormatException e) {
                    DialogUIUtils.showToastCenter("天数须大于0小于1");
                    return;
                }
                // The accepted range is (0, 1]: "0.5" and "1" pass, while "0", "-0.5" and "1.5"
                // are rejected. Text that does not parse as a number is rejected as well.
                if (days > 1f || days <= 0f) {
                    DialogUIUtils.showToastCenter("天数须大于0小于1");
                    return;
                }
                requestRz.setTs(rzListBean.getTs());
            }
            // dkid is copied without any check.
            requestRz.setDkid(rzListBean.getDkid());

            // The request list is filled as each row passes; a failing row ends the whole click
            // with nothing sent.
            listBeen.add(requestRz);
        }

        requestBean.setRzList(listBeen);

        // Save sends at once with type 01, and the buttons stay disabled until baseListener
        // re-enables them.
        if (viewId == R.id.engineerSer_button_save) {
            clickType = 1;

            creatReport_bean.setType("01");
            requestBean.setType("01");

            // Disabling both buttons blocks a second request while one is in flight.
            button_comit.setEnabled(false);
            button_save.setEnabled(false);
            Gson gson = new Gson();
            enginSer_model.initCjbgd(gson.toJson(requestBean), baseListener);

        } else if (viewId == R.id.engineerSer_button_comit) {
            // Submit uses type 02 and sends only after the user confirms in the dialog.
            clickType = 2;

            creatReport_bean.setType("02");
            requestBean.setType("02");

            showDialog(requestBean);
        }

    }

    /**
     * 设置选中的任务单信息
     *
     * @param rwdBean
     */
    public void setRwdNumber(RwdListBean.ResultValueBean.RowsBean rwdBean) {
        //任务单号
        creatReport_bean.setRwdh(rwdBean.getRWDH());
        //任务单id
        creatReport_bean.setRwd_id(rwdBean.getID());
        //执行人只有一个，默认选中服务报告执行人
        List<RwdListBean.ResultValueBean.RowsBean.ZXRLISTBean> zxrlistBeen = rwdBean.getZXRLIST();
        // Same executor rule as in onActivityResult: one executor is preselected, otherwise the
        // choice is cleared.
        if (zxrlistBeen != null && zxrlistBeen.size() == 1) {
            creatReport_bean.setZxr_id(zxrlistBeen.get(0).getCODE());
            creatReport_bean.setZxr_name(zxrlistBeen.get(0).getNAME());
        } else {
            creatReport_bean.setZxr_id("");
            creatReport_bean.setZxr_name("");
        }

        // The code 01 means yes, compared without regard to case; any other value, null included,
        // gives 否.
        if ("01".equalsIgnoreCase(rwdBean.getSFXSWDSH())) {
            creatReport_bean.setSfxywdshShow(true);
            creatReport_bean.setSfxywdshName("是");
        } else {
            creatReport_bean.setSfxywdshShow(false);
            creatReport_bean.setSfxywdshName("否");
        }
        //是否采集日志
        creatReport_bean.setSfcjrz("01".equalsIgnoreCase(rwdBean.getSFCJRZ()));
        //是否需要维护单审核
        creatReport_bean.setSfxywdsh(rwdBean.getSFXSWDSH());

        // Storing the order lets onCreateView pass it to an adapter that does not exist yet.
        this.rwdBean = rwdBean;

        // When the view is not created yet, only the bean and the stored order change, and the
        // adapter picks them up later.
        if (creatReport_adapter != null) {
            creatReport_adapter.setRenwudanData(rwdBean);
            creatReport_adapter.notifyDataSetChanged();
        }

    }

    /**
     * The request is built before the dialog opens, so edits made while it is open are not
     * included.
     */
    private void showDialog(final CreatReportMsg_Bean.RequestBean requestBean) {
        new AlertDialog(getContext()).builder().setTitle("提示")
                .setMsg("是否确定提交？")
                .setPositiveButton("是", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Buttons are disabled only after confirmation; choosing 否 leaves them
                        // enabled and sends nothing.
                        button_comit.setEnabled(false);
                        button_save.setEnabled(false);
                        Gson gson = new Gson();
                        enginSer_model.initCjbgd(gson.toJson(requestBean), baseListener);
                    }
                }).setNegativeButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 采集服务报告--保存、提交 接口回调
     */
    Listener.BaseListener baseListener = new Listener.BaseListener() {
        @Override
        public void onLoadSuccess(String SuccessMsg) {

            // The reply is parsed as CreatBgdResponse_Bean, and its message is shown whatever the
            // outcome.
            Gson gson = new Gson();
            CreatBgdResponse_Bean creatBgdResponse_bean = gson.fromJson(SuccessMsg, new TypeToken<CreatBgdResponse_Bean>() {
            }.getType());

            DialogUIUtils.showToastCenter(creatBgdResponse_bean.getResultValue().getMSG());
            button_comit.setEnabled(true);
            button_save.setEnabled(true);
            //提交成功之后，切换fragment；保存成功后记录报告单ID
            if (clickType == 2) {
                // The host activity must implement Listener.NewCreatListener; after a submit it is
                // asked to switch to fragment 1.
                if (newCreatListener == null)
                    newCreatListener = (Listener.NewCreatListener) getActivity();
                newCreatListener.changeFragment(1);
            } else {
                // After a save, the returned id goes into item 0, so the next save or submit sends
                // it as the report id.
                CreatReportMsg_Bean creatReportMsg_bean = (CreatReportMsg_Bean) creatList.get(0);
                creatReportMsg_bean.setId(creatBgdResponse_bean.getResultValue().getID());
            }
        }

        @Override
        public void onError(String ErrMsg) {
            // On failure the buttons are enabled again and the error text is shown, while the
            // entered data stays as it was.
            button_comit.setEnabled(true);
            button_save.setEnabled(true);
            DialogUIUtils.showToast(ErrMsg);
        }
    };

}
