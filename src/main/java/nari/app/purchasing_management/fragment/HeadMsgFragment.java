/*
 * Builds and edits the header information of an associated approval sheet. newInstance stores a
 * HeadMapBean and a mission type in the arguments, and onCreate reads them back. onCreateView
 * shows the sheet number, then initContentLayout inflates one row per entry of the parallel
 * drawableimgs and names arrays into contentLayout and fills each value from the bean. Row 10, the
 * contract amount, keeps its value view in hteTv and gets a key listener and a text watcher that
 * limit what can be typed. getHeadMapBean copies that row's current text back into the bean, so it
 * depends on onCreateView having run first.
 */
package nari.app.purchasing_management.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.RelativeTypeBean;
import nari.app.purchasing_management.utils.DecimalUtil;

public class HeadMsgFragment extends Fragment {
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.relativeOrderno_tv)
    TextView relativeOrdernoTv;
    /**
     * Read from the arguments in onCreate and shared by the view setup and getHeadMapBean, which
     * overwrites its HTE field.
     */
    private RelativeTypeBean.ResultValueBean.HeadMapBean headMapBean;
    /**
     * Maximum number of digits kept after the decimal point in the amount field.
     */
    private final int DECIMAL_DIGITS = 6;
    private List<String> chars = new ArrayList<>();
    /**
     * Points at row 10's value view once initContentLayout has run, and is null before that.
     */
    private TextView hteTv;

    /**
     * Index i here, in names and in the switch of initContentLayout must describe the same row, so
     * all three change together (12 entries each).
     */
    private int[] drawableimgs = new int[]{
            R.drawable.cggl_glspd_dtb_lb_xj_ttxx_scjylglcgspb_sqbmcm,//申请部门名称
            R.drawable.cggl_glspd_dtb_lb_xj_ttxx_scjylglcgspb_sqbmerpbh,//申请部门ERP编号
            R.drawable.cggl_glspd_dtb_lb_xj_ttxx_scjylglcgspb_sqr,//申请人
            R.drawable.cggl_glspd_dtb_lb_xj_ttxx_scjylglcgspb_sqrerpbh,//申请人ERP编号
            R.drawable.cggl_glspd_dtb_lb_xj_ttxx_scjylglcgspb_lxdh,//联系电话
            R.drawable.cggl_glspd_dtb_lb_xmmc,//项目名称
            R.drawable.cggl_glspd_dtb_lb_xj_ttxx_scjylglcgspb_htbh,//合同编号
            R.drawable.cggl_glspd_dtb_lb_xj_ttxx_scjylglcgspb_ddh,//订单号
            R.drawable.cggl_glspd_dtb_lb_xj_ttxx_scjylglcgspb_sqsj,//申请时间
            R.drawable.cggl_glspd_dtb_lb_xj_ttxx_scjylglcgspb_wbsh,//WBS号
            R.drawable.cggl_glspd_dtb_lb_xj_ttxx_scjylglcgspb_hte,//合同额（万元）
            R.drawable.cggl_glspd_dtb_lb_xj_ttxx_scjylglcgspb_gc,//工厂
    };
    private String[] names = new String[]{"申请部门名称","申请部门ERP编号","申请人","申请人ERP编号","联系电话",
            "项目名称","合同编号","订单号","申请时间","WBS号","合同额 (万元)","工厂"};
    /**
     * Compared against "pending", "deal" and "complete" when choosing the row layouts.
     */
    private String missionType;//任务类型：pending、deal、complete


    public HeadMsgFragment() {
        // Required empty public constructor
    }

    public RelativeTypeBean.ResultValueBean.HeadMapBean getHeadMapBean() {
        // Whatever is in the amount box replaces HTE, so the returned bean carries the edited text
        // rather than the value first passed in.
        headMapBean.setHTE(hteTv.getText().toString());
        return headMapBean;
    }

    public static HeadMsgFragment newInstance(RelativeTypeBean.ResultValueBean.HeadMapBean headMapBean,String missionType) {
        HeadMsgFragment fragment = new HeadMsgFragment();
        Bundle args = new Bundle();
        args.putSerializable("HeadMapBean", headMapBean);
        args.putString("MissionType", missionType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            headMapBean = (RelativeTypeBean.ResultValueBean.HeadMapBean) getArguments().getSerializable("HeadMapBean");
            missionType = getArguments().getString("MissionType");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFrag = inflater.inflate(R.layout.fragment_headmsg, container, false);
        // 绑定视图
        ButterKnife.bind(this, viewFrag);
        relativeOrdernoTv.setText(headMapBean.getGLSPDH());
        initContentLayout();
        // Appends "0" to "9" for i 0–9 and "." for i 10, 11 strings in all, on each call to
        // onCreateView.
        for (int i = 0; i < 11; i++) {
            if (i < 10) {
                chars.add("" + i);
            } else {
                chars.add(".");
            }
        }
        return viewFrag;
    }

    private void initContentLayout() {
        for (int i = 0; i < drawableimgs.length; i++) {
            View childView = null;
            // For pending and deal tasks the amount row uses layout_projectmsg; every other row,
            // and every row of a complete task, uses layout_headmsg.
            if (missionType.equals("pending") || missionType.equals("deal")){
                if (i==10){
                    childView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_projectmsg,null);
                }else {
                    childView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_headmsg,null);
                }
            }else if (missionType.equals("complete")){
                childView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_headmsg,null);
            }

            // Both layouts must supply name_iv, name_tv and value_tv, because these lookups do not
            // tell the two layouts apart.
            ImageView iv = childView.findViewById(R.id.name_iv);
            TextView nameTv = childView.findViewById(R.id.name_tv);
            TextView valueTv = childView.findViewById(R.id.value_tv);
            String content = "";
            switch (i){
                case 0://申请部门名称
                    content = headMapBean.getSQBM();
                    break;
                case 1:
                    content = headMapBean.getBMBH();
                    break;
                case 2://申请人
                    content = headMapBean.getSQR();
                    break;
                case 3:
                    content = headMapBean.getYGBH();
                    break;
                case 4://联系电话
                    content = headMapBean.getSQRSJ();
                    break;
                case 5://项目名称
                    content = headMapBean.getXMMC();
                    break;
                case 6://合同编号
                    content = headMapBean.getHTBH();
                    break;
                case 7:
                    content = headMapBean.getZQXSDDH();
                    break;
                case 8:
                    content = headMapBean.getSQSJ();
                    break;
                case 9://WBS号
                    content = headMapBean.getWBS();
                    break;
                case 10://合同额 (万元)
                    // The raw HTE value and 10000 are passed to DecimalUtil.decimalDivide6; if
                    // that throws, content stays "" and the row shows empty.
                    try {
                        content = DecimalUtil.decimalDivide6(headMapBean.getHTE(),10000);
                    } catch (Exception e){
                        // 换算失败时显示为空
                    }
                    hteTv = valueTv;

                    // The signed and decimal flags let a minus sign and a decimal point through
                    // besides digits.
                    hteTv.setKeyListener(new DigitsKeyListener(true,true));


                    //添加tv内容改变监听，判断‘.’是否输出正常
                    hteTv.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Example: "1.1234567" has 7 digits after the point, more than 6, so
                            // it is cut at the index of the point plus 7, giving "1.123456", and
                            // the caret moves to its end.
                            if (s.toString().contains(".")) {
                                if (s.length() - 1 - s.toString().indexOf(".") > DECIMAL_DIGITS) {
                                    s = s.toString().subSequence(0, s.toString().indexOf(".") + DECIMAL_DIGITS + 1);
                                    hteTv.setText(s);
                                    ((EditText) hteTv).setSelection(s.length());
                                }
                            }

                            // A lone "." becomes "0." with the caret after the point.
                            if (s.toString().trim().substring(0).equals(".")) {
                                s = "0" + s;
                                hteTv.setText(s);
                                ((EditText) hteTv).setSelection(2);

                            }

                            // A leading zero not followed by a point, as in "05", is reduced to
                            // "0" and the method returns. Each setText here fires this watcher
                            // again, and the re-entry sees text that is already corrected.
                            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                                if (!s.toString().substring(1, 2).equals(".")) {
                                    hteTv.setText(s.subSequence(0, 1));
                                    ((EditText) hteTv).setSelection(1);
                                    return;
                                }
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    break;
                case 11://工厂
                    content = headMapBean.getGC();
                    break;
            }
            // For row 10 this sets the converted amount after the watcher is attached, so the
            // watcher also checks and trims the initial value.
            valueTv.setText(content);
            iv.setImageResource(drawableimgs[i]);
            nameTv.setText(names[i]);
            contentLayout.addView(childView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
