/*
 * Shows the basic-info part of a detail bean that is passed in as a Serializable argument.
 * ButterKnife binds the text views, and setData fills them with a code, a name, two amounts, a
 * percentage and two text fields. newInstance stores the bean, onCreate reads it back,
 * onCreateView binds the views and fills them, and onDestroyView releases the bindings.
 */
package nari.app.purchasing_management.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.text.DecimalFormat;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.R2;
import nari.app.purchasing_management.bean.KuangJiaHJ_Detail_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;

public class KJ_JiBenXinXiFragment extends Fragment {
    private KuangJiaHJ_Detail_Bean kuangJiaHJDetailBean;

    @BindView(R2.id.purchasing_kjhj_tv_spdh)
    TextView KjhjTvSpdh;
    @BindView(R2.id.purchasing_kjhj_tv_spdmc)
    TextView KjhjTvSpdmc;
    @BindView(R2.id.purchasing_kjhj_tv_heji)
    TextView KjhjTvHeji;
    @BindView(R2.id.purchasing_kjhj_tv_yszj)
    TextView KjhjTvYszj;
    @BindView(R2.id.purchasing_kjhj_tv_jzl)
    TextView KjhjTvJzl;
    @BindView(R2.id.purchasing_kjhj_tv_shuilv)
    TextView KjhjTvShuilv;
    @BindView(R2.id.purchasing_kjhj_tv_fktj)
    TextView KjhjTvFktj;
    private Unbinder unbinder;


    public KJ_JiBenXinXiFragment() {
    }

    /**
     * The bean is stored under the same key that onCreate reads, so the two key strings must
     * match.
     */
    public static KJ_JiBenXinXiFragment newInstance(KuangJiaHJ_Detail_Bean kuangJiaHJDetailBean) {
        KJ_JiBenXinXiFragment fragment = new KJ_JiBenXinXiFragment();
        Bundle args = new Bundle();
        args.putSerializable("kuangJiaHJDetailBean", kuangJiaHJDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setData needs this bean, so the fragment relies on being created through newInstance.
        if (getArguments() != null) {
            kuangJiaHJDetailBean = (KuangJiaHJ_Detail_Bean) getArguments().getSerializable("kuangJiaHJDetailBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kuangjiahejia_jbxx, container, false);
        unbinder = ButterKnife.bind(this, view);
        setData();
        return view;
    }

    private void setData() {
        KuangJiaHJ_Detail_Bean.ResultValueBean.JbxxMapBean jbxxMapBean = kuangJiaHJDetailBean.getResultValue().getJbxxMap();
        KjhjTvSpdh.setText(jbxxMapBean.getKJHJ_CODE());
        KjhjTvSpdmc.setText(jbxxMapBean.getKJHJ_NAME());
        // Null amounts show as blank. Other amounts are passed through DecimalUtil.subZeroAndDot.
        KjhjTvHeji.setText(jbxxMapBean.getHJ() == null ? "" : DecimalUtil.subZeroAndDot(jbxxMapBean.getHJ()));
        KjhjTvYszj.setText(jbxxMapBean.getYSZJ() == null ? "" : DecimalUtil.subZeroAndDot(jbxxMapBean.getYSZJ()));

        // JZL is shown as a percentage with two decimals. For example, "0.05" times 100 formats as
        // "5.00%", because the pattern always keeps at least one integer digit.
        DecimalFormat df = new DecimalFormat("######0.00");
        String jzl;
        if (jbxxMapBean.getJZL() != null) {
            jzl = df.format(Double.valueOf(jbxxMapBean.getJZL()) * 100) + "%";
            KjhjTvJzl.setText(jzl);
        } else {
            KjhjTvJzl.setText("");
        }

        KjhjTvShuilv.setText(jbxxMapBean.getSLNAME());
        KjhjTvFktj.setText(jbxxMapBean.getFKTJ());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields that were bound in onCreateView.
        unbinder.unbind();
    }
}
