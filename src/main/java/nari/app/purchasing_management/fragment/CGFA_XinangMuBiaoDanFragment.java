/*
 * Fills a read-only form of project figures and texts from the project table of a CGFA_Bean passed
 * in through newInstance. onCreate restores the bean from the arguments. onCreateView inflates the
 * layout, binds the eight TextViews in initView and writes them in initData, so initView must run
 * first. Two fields are amounts shown after division by 10000, the other six are shown as given,
 * and any null field becomes empty text.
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
import nari.app.purchasing_management.bean.CGFA_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;

/**
 * 采购方案项目表单界面的Fragment
 */
public class CGFA_XinangMuBiaoDanFragment extends Fragment {

    private View XMBDView;
    private TextView xmzj,yjcg,lxbz,zjls,jhcg,zgsc,pxbf,gysqk;
    private CGFA_Bean cgfa_bean;
    private CGFA_Bean.ResultValueBean.ProjectTableBean projectTableBean;

    /**
     * The bean goes into the arguments bundle so that it comes back with the fragment if the
     * system recreates it.
     */
    public static CGFA_XinangMuBiaoDanFragment newInstance(CGFA_Bean cgfa_bean) {

        CGFA_XinangMuBiaoDanFragment fragment = new CGFA_XinangMuBiaoDanFragment();
        Bundle args = new Bundle();
        args.putSerializable("cgfa_bean", cgfa_bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cgfa_bean = (CGFA_Bean) getArguments().getSerializable("cgfa_bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        XMBDView = inflater.inflate(R.layout.fragment_caigoufangan_xmbd, container, false);
        initView();
        initData();
        return XMBDView;
    }

    private void initView() {
        xmzj = (TextView) XMBDView.findViewById(R.id.tv_xmzj);
        yjcg = (TextView) XMBDView.findViewById(R.id.tv_yjcg);
        lxbz = (TextView) XMBDView.findViewById(R.id.tv_lxbz);
        zjls = (TextView) XMBDView.findViewById(R.id.tv_zjls);
        jhcg = (TextView) XMBDView.findViewById(R.id.tv_jhcg);
        zgsc = (TextView) XMBDView.findViewById(R.id.tv_zgsc);
        pxbf = (TextView) XMBDView.findViewById(R.id.tv_pxbf);
        gysqk = (TextView) XMBDView.findViewById(R.id.tv_gysqk);
    }

    private void initData() {
        // Assumes the bean, its result value and its project table are all present; only the
        // single fields below are null-checked.
        projectTableBean = cgfa_bean.getResultValue().getProjectTable();
        // The null check keeps String.valueOf from turning a missing value into the text "null". A
        // present value is divided by 10000, so 125000 gives a quotient of 12.5, and subZeroAndDot
        // then builds the shown text.
        if(projectTableBean.getXMZJ() !=null){
            xmzj.setText(DecimalUtil.subZeroAndDot(DecimalUtil.decimalDivide6(String.valueOf(projectTableBean.getXMZJ()),10000)));
        }else {
            xmzj.setText("");
        }

        if (projectTableBean.getYJCGJE() != null) {
            yjcg.setText(DecimalUtil.subZeroAndDot(DecimalUtil.decimalDivide6(String.valueOf(projectTableBean.getYJCGJE()), 10000)));
        } else {
            yjcg.setText("");
        }

        // Text fields are copied straight through, and the explicit empty string covers a null
        // field.
        if (projectTableBean.getLXPZQK() != null) {
            lxbz.setText(projectTableBean.getLXPZQK());
        } else {
            lxbz.setText("");
        }

        if (projectTableBean.getZJLSQK() != null) {
            zjls.setText(projectTableBean.getZJLSQK());
        } else {
            zjls.setText("");
        }

        if (projectTableBean.getJHCGRQ() != null) {
            jhcg.setText(projectTableBean.getJHCGRQ());
        } else {
            jhcg.setText("");
        }

        if (projectTableBean.getZGSCFS() != null) {
            zgsc.setText(projectTableBean.getZGSCFS());
        } else {
            zgsc.setText("");
        }

        if (projectTableBean.getPBBF() != null) {
            pxbf.setText(projectTableBean.getPBBF());
        } else {
            pxbf.setText("");
        }

        if (projectTableBean.getGYSQK() != null) {
            gysqk.setText(projectTableBean.getGYSQK());
        } else {
            gysqk.setText("");
        }

    }

}
