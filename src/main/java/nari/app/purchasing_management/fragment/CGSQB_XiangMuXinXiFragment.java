/*
 * Shows the head record of a CaiGouShenQingBiao_Bean in fourteen TextViews. newInstance stores the
 * bean in the argument Bundle, and onCreate reads it back. onCreateView inflates fragment_xmxx,
 * then initView finds the TextViews, then initData fills them; that order matters because initData
 * writes to the fields initView sets. Each value is shown as its text, or as empty text when
 * missing, and HJ is first run through a BigDecimal.
 */
package nari.app.purchasing_management.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.CaiGouShenQingBiao_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;

public class CGSQB_XiangMuXinXiFragment extends Fragment {
    private CaiGouShenQingBiao_Bean caiGouShenQingBiao_bean;
    private View XMXXView;
    private TextView xmmc, xmlx, xmxl, xmdy, zjly, zjcc, sqdw, sqrq, sqr, xmlh,
            sjxqrjlxdh, hj, cgbyx, yxgsbsyqk;

    public CGSQB_XiangMuXinXiFragment() {
        // Required empty public constructor
    }

    /**
     * The bean travels in the arguments Bundle, which Android keeps when it recreates the
     * fragment, so onCreate can restore it; putSerializable requires the bean type to be
     * Serializable.
     */
    public static CGSQB_XiangMuXinXiFragment newInstance(CaiGouShenQingBiao_Bean caiGouShenQingBiao_bean) {
        CGSQB_XiangMuXinXiFragment fragment = new CGSQB_XiangMuXinXiFragment();
        Bundle args = new Bundle();
        args.putSerializable("caiGouShenQingBiao_bean", caiGouShenQingBiao_bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the bean stays null, and initData dereferences it with no check, so
        // this fragment has to be created through newInstance.
        if (getArguments() != null) {
            caiGouShenQingBiao_bean = (CaiGouShenQingBiao_Bean) getArguments().getSerializable("caiGouShenQingBiao_bean");
        }
    }

    /**
     * Taken from the bean in initData and read only there.
     */
    private CaiGouShenQingBiao_Bean.ResultValueBean.CgsqbHeadMapBean xmxxBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        XMXXView = inflater.inflate(R.layout.fragment_xmxx, container, false);
        initView();
        initData();

        return XMXXView;
    }

    private void initData() {

        // Both getResultValue() and getCgsqbHeadMap() must be non-null; a null at either step
        // throws before any text is set.
        xmxxBean = caiGouShenQingBiao_bean.getResultValue().getCgsqbHeadMap();
        // Each missing value is replaced by empty text, so setText never receives null.
        if (xmxxBean.getXMMC() != null) {
            xmmc.setText(xmxxBean.getXMMC());
        } else {
            xmmc.setText("");
        }
        if (xmxxBean.getXMLX() != null) {
            xmlx.setText(xmxxBean.getXMLX());
        } else {
            xmlx.setText("");
        }

        if (xmxxBean.getXMXL() != null) {
            xmxl.setText(xmxxBean.getXMXL());
        } else {
            xmxl.setText("");
        }

        if (xmxxBean.getXMDY() != null) {
            xmdy.setText(xmxxBean.getXMDY());
        } else {
            xmdy.setText("");
        }

        if (xmxxBean.getZJLY() != null) {
            zjly.setText(xmxxBean.getZJLY());
        } else {
            zjly.setText("");
        }

        if (xmxxBean.getZJCC() != null) {
            zjcc.setText(xmxxBean.getZJCC());
        } else {
            zjcc.setText("");
        }

        if (xmxxBean.getSQDW() != null) {
            sqdw.setText(xmxxBean.getSQDW());
        } else {
            sqdw.setText("");
        }

        if (xmxxBean.getSQRQ() != null) {
            sqrq.setText(xmxxBean.getSQRQ());
        } else {
            sqrq.setText("");
        }
        if (xmxxBean.getSQR() != null) {
            sqr.setText(xmxxBean.getSQR());
        } else {
            sqr.setText("");
        }

        // String.valueOf turns a null value into the text "null", so this test treats a null XMLH
        // and the literal text "null" the same way: both show as empty.
        if (!"null".equals(String.valueOf(xmxxBean.getXMLH()))) {
            xmlh.setText(xmxxBean.getXMLH());
        } else {
            xmlh.setText("");
        }

        // The contact value LXFS goes to the view stored as sjxqrjlxdh, whose layout id is
        // cgsqb_sjlxrjxqdh.
        if (xmxxBean.getLXFS() != null) {
            sjxqrjlxdh.setText(xmxxBean.getLXFS());
        } else {
            sjxqrjlxdh.setText("");
        }

        if (xmxxBean.getHJ() != null) {
            // HJ is parsed as a BigDecimal and turned back into plain text before formatting. Text
            // that is not a number is shown as it is.
            try {
                // toPlainString never uses exponent notation: "1E+3" becomes "1000", and " 12.50 "
                // trims to "12.50", which keeps its scale. An all-blank HJ trims to "", which
                // BigDecimal rejects, so that value is shown unchanged.
                hj.setText(DecimalUtil.subZeroAndDot(new BigDecimal(xmxxBean.getHJ().trim()).toPlainString()));
            } catch (NumberFormatException e) {
                hj.setText(xmxxBean.getHJ());
            }
        } else {
            hj.setText("");
        }

        if (xmxxBean.getCGBYX() != null) {
            cgbyx.setText(xmxxBean.getCGBYX());
        } else {
            cgbyx.setText("");
        }

        if (xmxxBean.getXGSBSYQK() != null) {
            // The concatenation turns the value into a String, whatever type the getter returns.
            yxgsbsyqk.setText( xmxxBean.getXGSBSYQK() + "");
        } else {
            yxgsbsyqk.setText("");
        }

    }

    /**
     * Each result is cast to TextView, so an id that points at another widget type fails here with
     * a ClassCastException.
     */
    private void initView() {
        xmmc = (TextView) XMXXView.findViewById(R.id.cgsqb_xmmc);
        xmlx = (TextView) XMXXView.findViewById(R.id.cgsqb_xmlx);
        xmxl = (TextView) XMXXView.findViewById(R.id.cgsqb_xmxl);
        xmdy = (TextView) XMXXView.findViewById(R.id.cgsqb_xmdy);
        zjly = (TextView) XMXXView.findViewById(R.id.cgsqb_zjly);
        zjcc = (TextView) XMXXView.findViewById(R.id.cgsqb_zjcc);
        sqdw = (TextView) XMXXView.findViewById(R.id.cgsqb_sqdw);
        sqrq = (TextView) XMXXView.findViewById(R.id.cgsqb_sqrq);
        sqr = (TextView) XMXXView.findViewById(R.id.cgsqb_sqr);
        xmlh = (TextView) XMXXView.findViewById(R.id.cgsqb_xmlh);
        sjxqrjlxdh = (TextView) XMXXView.findViewById(R.id.cgsqb_sjlxrjxqdh);
        hj = (TextView) XMXXView.findViewById(R.id.cgsqb_hj);
        cgbyx = (TextView) XMXXView.findViewById(R.id.cgsqb_cgbyx);
        yxgsbsyqk = (TextView) XMXXView.findViewById(R.id.cgsqb_yxgsbsyqk);


    }


}
