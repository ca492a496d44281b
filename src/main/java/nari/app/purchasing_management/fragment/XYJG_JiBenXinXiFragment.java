/*
 * Shows the basic information of one XunYuanJG_Detail_Bean: its code, name, YWZXBSNAME value, HJ
 * total and remark, each in its own text view. newInstance stores the bean in the arguments under
 * "xunYuanJGDetailBean", and onCreate restores it. onCreateView inflates the layout, binds the
 * five text views through ButterKnife and then calls setData, which reads the bean's jbxx map. The
 * binding is released in onDestroyView.
 */
package nari.app.purchasing_management.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import nari.app.purchasing_management.bean.XunYuanJG_Detail_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;
import nari.mip.msg.R;

public class XYJG_JiBenXinXiFragment extends Fragment {

    @BindView(R.style.head_bom_style)
    TextView TvJtjzspdh;
    @BindView(R.style.head_style)
    TextView TvSpdmc;
    @BindView(nari.mip.console.R.style.huodongdialog)
    TextView TvCglx;
    @BindView(nari.mip.console.R.style.ldrc_dialog)
    TextView TvHeji;
    @BindView(R.style.main_tab_bottom)
    TextView TvBeizhu;

    private Unbinder unbinder;
    /**
     * Set in onCreate from the arguments; setData reads its result value's jbxx map.
     */
    private XunYuanJG_Detail_Bean xunYuanJGDetailBean;

    public static XYJG_JiBenXinXiFragment newInstance(XunYuanJG_Detail_Bean xunYuanJGDetailBean) {
        XYJG_JiBenXinXiFragment fragment = new XYJG_JiBenXinXiFragment();
        Bundle args = new Bundle();
        args.putSerializable("xunYuanJGDetailBean", xunYuanJGDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            xunYuanJGDetailBean = (XunYuanJG_Detail_Bean) getArguments().getSerializable("xunYuanJGDetailBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(nari.app.purchasing_management.R.layout.fragment_xunyuanjieguo_jbxx, container, false);
        // Binding comes before setData because setData writes into the bound text view fields.
        unbinder = ButterKnife.bind(this, view);
        setData();
        return view;
    }

    private void setData() {
        XunYuanJG_Detail_Bean.ResultValueBean.JbxxMapBean jbxxMapBean = xunYuanJGDetailBean.getResultValue().getJbxxMap();
        TvJtjzspdh.setText(jbxxMapBean.getXYJG_CODE());
        TvSpdmc.setText(jbxxMapBean.getXYJG_NAME());
        TvCglx.setText(jbxxMapBean.getYWZXBSNAME());
        // Only the HJ total is null-checked: null shows as an empty string, otherwise
        // subZeroAndDot formats the value.
        TvHeji.setText(jbxxMapBean.getHJ() == null ? "" : DecimalUtil.subZeroAndDot(jbxxMapBean.getHJ()));
        TvBeizhu.setText(jbxxMapBean.getREMARK());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the text view fields, so the fragment does not keep the destroyed
        // view's widgets.
        unbinder.unbind();
    }
}
