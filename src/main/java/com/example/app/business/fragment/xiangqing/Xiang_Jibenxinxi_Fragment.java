/*
 * Shows a leave, overtime or business-trip bill read-only, reusing the bill-creation layout with
 * its icons and bottom buttons hidden. newInstance packs a string map into the arguments and
 * onCreate unpacks it. onCreateView then finds the views and calls initData, which relabels fields
 * by billType and asks the Presenter for the bill detail. Results come back through the contract
 * callbacks: getBillDetailResponse fills the fields through setData, getFailResponse disables the
 * period buttons and shows a toast, and getDataDictResponse only stores the dictionary list.
 */
package com.example.app.business.fragment.xiangqing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.app.business.R;
import com.example.app.business.contract.LeaveOrBusinessContract;
import com.example.app.business.javabean.BillDetailBean;
import com.example.app.business.javabean.DataDictBean;
import com.example.app.business.presenter.Presenter;
import nari.app.chailvbaoxiao.util.SerializableMap;

import java.util.List;
import java.util.Map;

import nari.com.baselibrary.BaseApplication;

/**
 * 单据详情 显示基本信息（复用创建单据的布局）
 */
@SuppressLint("ValidFragment")
public class Xiang_Jibenxinxi_Fragment extends Fragment implements LeaveOrBusinessContract.View {

    /**
     * Null when no arguments were set; in that case initData shows an error toast and sends no
     * request.
     */
    private SerializableMap map;
    private TextView titleType,shichang,shiyou;    //类型、时长、事由

    private TextView tvType;//请假类型

    private EditText et_reason; // 事由
    private TextView start_date, start_time, stop_date, stop_time, et_didian; // 开始时间  结束时间   时长


    private TextView tv_businessType;  //业务类型
    private List<DataDictBean.ResultValueBean> resultValueBean;    // 请假类型 数据解析
    private BillDetailBean billDetailBean = null;   // 单据详情数据

    /**
     * Set from the map in initData and read again in setData to decide whether tvType shows the
     * trip address.
     */
    private String billType;  // 请假单1       加班单2    出差单3

    private RadioGroup radiogroup;    // 请假 时间
    private RadioButton allday, morning, afternoon;    // 请假 时间

    /**
     * Created lazily in initData with this fragment as its view, so creating the view again reuses
     * the same presenter.
     */
    private Presenter presenter = null;

    private String pkId = "1";

    private LinearLayout layout_end_date;

    public static Xiang_Jibenxinxi_Fragment newInstance(Map<String, String> map) {
        Xiang_Jibenxinxi_Fragment f = new Xiang_Jibenxinxi_Fragment();
        SerializableMap mMap = new SerializableMap();
        mMap.setStringMap(map);
        Bundle args = new Bundle();
        args.putSerializable("jibenMap", mMap);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            map = (SerializableMap) getArguments().getSerializable("jibenMap");
        }

    }


    private LinearLayout layoutBusiness;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_create_bill, container, false);
        // initView must run first, because initData writes labels into the views it looks up.
        initView(view);   // 初始化空间
        initData();       // 初始化数据

        return view;
    }


    private void initView(View view) {

        layoutBusiness = view.findViewById(R.id.layout_business_type);
        ImageView business_type = view.findViewById(R.id.img_business_type);
        business_type.setVisibility(View.GONE);
        tv_businessType = view.findViewById(R.id.tv_business_type);
        //隐藏底部按钮

        LinearLayout layoutBottom = view.findViewById(R.id.layoutBottom);
        layoutBottom.setVisibility(View.GONE);

        titleType = view.findViewById(R.id.leave_creat_tv_lingdao_title);
        ImageView img_type = view.findViewById(R.id.img_type);

        img_type.setVisibility(View.GONE);
        ImageView iv_start_date = view.findViewById(R.id.iv_start_date);
        iv_start_date.setVisibility(View.GONE);
        ImageView img_start_time = view.findViewById(R.id.img_start_time);
        img_start_time.setVisibility(View.GONE);
        ImageView iv_stop_date = view.findViewById(R.id.iv_stop_date);
        iv_stop_date.setVisibility(View.GONE);
        ImageView iv_stop_time = view.findViewById(R.id.iv_stop_time);
        iv_stop_time.setVisibility(View.GONE);


        shichang = view.findViewById(R.id.leave_creat_tv_didian_title);   // 时长

        shiyou = view.findViewById(R.id.tv_reason_for_leave);


        tvType = view.findViewById(R.id.tv_type);//请假类型
        tvType.setHint("");

        start_date = view.findViewById(R.id.tv_start_date);// 开始时间
        start_time = view.findViewById(R.id.tv_start_time);
        radiogroup = view.findViewById(R.id.radiogroup_timeperiod);
        allday = view.findViewById(R.id.radiobutton_allday);
        morning = view.findViewById(R.id.radiobutton_morning);
        afternoon = view.findViewById(R.id.radiobutton_afternoon);

        layout_end_date = view.findViewById(R.id.layout_end_date);

        stop_date = view.findViewById(R.id.tv_stop_date);               // 结束时间
        stop_time = view.findViewById(R.id.tv_stop_time);

        et_didian = view.findViewById(R.id.tv_time_difference);         // 时长
        et_reason = view.findViewById(R.id.et_apply_cause);
        et_reason.setHint("");

        // The reason and duration fields are disabled so the shown detail cannot be edited.
        et_reason.setEnabled(false);
        et_didian.setEnabled(false);
    }

    private void initData() {
        if (presenter == null) {
            presenter = new Presenter(this);
        }

        if (map == null) {
            Toast.makeText(getActivity(), "参数错误", Toast.LENGTH_LONG).show();
        } else {
            Map<String, String> jibenMap = map.getStringMap();
            //请求单据详情 参数
            String pkId = jibenMap.get("pkId");
            String type = jibenMap.get("type");
            billType = jibenMap.get("billType");  // 请假单1       加班单2    出差单3

            // Stays empty if billType is not 1, 2 or 3, and that empty name is still passed to
            // initBillDetail.
            String requestBillType = "";

            JSONObject jsonObject = new JSONObject();
            // Type 1 changes only the duration title. Type 2 also retitles the type and reason
            // rows. Type 3 does the same and also shows the business-type row.
            if ("1".equals(billType)) { //请假
                shichang.setText("请假时长");
                requestBillType = "leaveApplyDetail";

                jsonObject.put("type", "2");

            } else if ("2".equals(billType)) {//加班
                titleType.setText("延时类型");
                shichang.setText("延时时长（小时）");
                shiyou.setText("延时理由");
                requestBillType = "overTimeApplyDetail";

                jsonObject.put("type", "3");

            } else if ("3".equals(billType)) {//出差
                requestBillType = "tripApplyDetail";
                titleType.setText("出差地点");
                shichang.setText("出差时长（天）");
                shiyou.setText("出差事由");
                layoutBusiness.setVisibility(View.VISIBLE);
            }

            // The request body that is sent holds only the pkId and type taken from the arguments.
            jsonObject = new JSONObject();
            jsonObject.put("pkId", pkId);
            jsonObject.put("type", type);

            // The response arrives later through getBillDetailResponse or getFailResponse.
            presenter.initBillDetail(jsonObject.toString(), requestBillType);

        }

    }


    @Override
    public void getBillDetailResponse(BillDetailBean billDetailBean) {
        this.billDetailBean = billDetailBean;

        setData(billDetailBean);

    }

    @Override
    public void getDataDictResponse(DataDictBean dataDictBean) {
        resultValueBean = dataDictBean.getResultValue();
    }

    @Override
    public void getFailResponse(String failMsg) {
        //如果请求请假类型失败、返回基本信息失败，设置时间为不可点击
        allday.setEnabled(false);
        morning.setEnabled(false);
        afternoon.setEnabled(false);

        // A null message falls back to a generic text; the toast uses the application context
        // rather than getActivity().
        String s = failMsg == null ? "请求失败" : failMsg;
        Toast.makeText(BaseApplication.getInstance(), s, Toast.LENGTH_LONG).show();
    }

    private void setData(BillDetailBean billDetailBean) {
        BillDetailBean.ResultValueBean resultValueBean = billDetailBean.getResultValue();
        tvType.setText(resultValueBean.getApplyTypeName());  // 请假类型
        // For the type code LXMC_GZRJB, the start date is the only time field left visible: the
        // start time, the period radio group and the end-date row are hidden.
        if("LXMC_GZRJB".equals(resultValueBean.getApplyType())){
            //隐藏 开始时间
            start_time.setVisibility(View.GONE);
            //隐藏 allday morning  afternoon
            radiogroup.setVisibility(View.GONE);
            //隐藏结束时间
            layout_end_date.setVisibility(View.GONE);
        }

        start_date.setText(resultValueBean.getStartDate());
        start_time.setText(resultValueBean.getStartTime());

        // timeType "0" checks all day, "1" morning and "2" afternoon; "-1" or any other value
        // leaves the group as the layout set it.
        if ("0".equals(resultValueBean.getTimeType())) {
            allday.setChecked(true);
        } else if ("1".equals(resultValueBean.getTimeType())) {
            morning.setChecked(true);
        } else if ("2".equals(resultValueBean.getTimeType())) {
            afternoon.setChecked(true);
        } else if ("-1".equals(resultValueBean.getTimeType())) {

        }

        // The period buttons are disabled in every case, so the shown choice cannot be changed.
        allday.setEnabled(false);
        morning.setEnabled(false);
        afternoon.setEnabled(false);

        stop_date.setText(resultValueBean.getEndDate());
        stop_time.setText(resultValueBean.getEndTime());
        et_didian.setText(resultValueBean.getApplyDays());
        et_reason.setText(resultValueBean.getApplyCase());

        // For trips (billType 3), tvType is overwritten with the trip address, and the type name
        // shows in the business-type row instead.
        tv_businessType.setText(resultValueBean.getApplyTypeName());
        if ("3".equals(billType)) {
            tvType.setText(resultValueBean.getTripAddress());
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
