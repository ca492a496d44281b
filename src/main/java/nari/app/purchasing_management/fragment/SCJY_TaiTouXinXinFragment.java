/*
 * Shows the header fields of one SCJY_Bean record as read-only text. newInstance stores the bean
 * in the argument Bundle under "scjy_bean", onCreate restores it, and onCreateView inflates the
 * layout. It then calls initView to find the text views and initData to fill them from the bean's
 * head map. initView must come first, as initData writes into the fields it sets. A null value
 * shows as an empty string, and the amount value is reformatted through DecimalUtil.
 */
package nari.app.purchasing_management.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.SCJY_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;

public class SCJY_TaiTouXinXinFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; initView searches it for each text view.
     */
    private View TTXXView;

    //申请单基本信息
    private TextView glcgdh;//关联市场单号
    private TextView sqbm;//申请部门
    private TextView bm_erp;//申请部门ERP
    private TextView sqr;//申请人
    private TextView sqr_epr;//申请人ERP
    private TextView lxdh;//联系电话
    private TextView xmmc;//项目名称
    private TextView htbh;//合同编号
    private TextView ddh;//订单号
    private TextView sqsj;//申请时间
    private TextView wbs;//WBS
    private TextView hte;//合同额（万元）
    private TextView gc;//工程

    /**
     * Set in onCreate from the arguments; stays null if the fragment was created without them.
     */
    private SCJY_Bean scjy_bean;
    /**
     * Head map taken from scjy_bean in initData; every value this fragment shows comes from it.
     */
    private SCJY_Bean.ResultValueBean.HeadMapBean headMapBean;

    /**
     * Passing the bean through setArguments lets the system restore it when it recreates the
     * fragment, because the argument Bundle survives recreation.
     */
    public static SCJY_TaiTouXinXinFragment newInstance(SCJY_Bean scjy_bean) {
        SCJY_TaiTouXinXinFragment fragment = new SCJY_TaiTouXinXinFragment();
        Bundle args = new Bundle();
        args.putSerializable("scjy_bean", scjy_bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scjy_bean = (SCJY_Bean) getArguments().getSerializable("scjy_bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        TTXXView = inflater.inflate(R.layout.fragment_ttxx, container, false);

        initView();
        initData();
        return TTXXView;

    }

    private void initView() {
        glcgdh = (TextView) TTXXView.findViewById(R.id.scjy_glcgdh);
        sqbm = (TextView) TTXXView.findViewById(R.id.scjy_sqbm);
        bm_erp = (TextView) TTXXView.findViewById(R.id.scjy_bm_erp);
        sqr = (TextView) TTXXView.findViewById(R.id.scjy_sqr);
        sqr_epr = (TextView) TTXXView.findViewById(R.id.scjy_sqr_erp);
        lxdh = (TextView) TTXXView.findViewById(R.id.scjy_lxdh);
        xmmc = (TextView) TTXXView.findViewById(R.id.scjy_xmmc);
        htbh = (TextView) TTXXView.findViewById(R.id.scjy_htbh);
        ddh = (TextView) TTXXView.findViewById(R.id.scjy_ddh);
        sqsj = (TextView) TTXXView.findViewById(R.id.scjy_sqsj);
        wbs = (TextView) TTXXView.findViewById(R.id.scjy_wbs);
        hte = (TextView) TTXXView.findViewById(R.id.scjy_hte);
        gc = (TextView) TTXXView.findViewById(R.id.scjy_gc);
    }

    private void initData() {
        headMapBean = scjy_bean.getResultValue().getHeadMap();

        if (headMapBean.getGLSPDH() != null) {
            glcgdh.setText(headMapBean.getGLSPDH());
        } else {
            glcgdh.setText("");
        }

        if (headMapBean.getSQBM() != null) {
            sqbm.setText(headMapBean.getSQBM());
        } else {
            sqbm.setText("");
        }

        if (headMapBean.getBMBH() != null) {
            bm_erp.setText(headMapBean.getBMBH());
        } else {
            bm_erp.setText("");
        }

        if (headMapBean.getSQR() != null) {
            sqr.setText(headMapBean.getSQR());
        } else {
            sqr.setText("");
        }

        if (headMapBean.getYGBH() != null) {
            sqr_epr.setText(headMapBean.getYGBH());
        } else {
            sqr_epr.setText("");
        }

        // The phone number is tested through String.valueOf, so both a null reference and a value
        // whose text is "null" leave the field blank: for a null reference String.valueOf returns
        // "null", which equals the literal and takes the else branch.
        if (!"null".equals(String.valueOf(headMapBean.getSQRDH()))) {
            lxdh.setText(headMapBean.getSQRDH());
        } else {
            lxdh.setText("");
        }

        if (headMapBean.getXMMC() != null) {
            xmmc.setText(headMapBean.getXMMC());
        } else {
            xmmc.setText("");
        }

        if (headMapBean.getHTBH() != null) {
            htbh.setText(headMapBean.getHTBH());
        } else {
            htbh.setText("");
        }

        if (headMapBean.getZQXSDDH() != null) {
            ddh.setText(headMapBean.getZQXSDDH());
        } else {
            ddh.setText("");
        }

        if (headMapBean.getSQSJ() != null) {
            sqsj.setText(headMapBean.getSQSJ());
        } else {
            sqsj.setText("");
        }


        if (headMapBean.getWBS() != null) {
            wbs.setText(headMapBean.getWBS());
        } else {
            wbs.setText("");
        }

        if (headMapBean.getHTE() != null) {
            // The amount is passed with 10000 to decimalDivide6 and then through subZeroAndDot
            // before display.
            hte.setText(DecimalUtil.subZeroAndDot(DecimalUtil.decimalDivide6(headMapBean.getHTE(), 10000)));
        } else {
            hte.setText("");
        }

        if (headMapBean.getGC() != null) {
            gc.setText(headMapBean.getGC());
        } else {
            gc.setText("");
        }
    }
}
