/*
 * Shows the basic-information page of one pricing-sheet approval. newInstance packs a
 * DingJiaDan_Detail_Bean into the fragment arguments and onCreate reads it back. onCreateView
 * inflates the layout, binds the nineteen TextViews through ButterKnife and copies each field of
 * the bean's jbxxMap into them. Most values are shown as received, while the two totals, the final
 * discount rate and the remark are null-checked or formatted first. The Unbinder created in
 * onCreateView is released in onDestroyView.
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
import nari.app.purchasing_management.bean.DingJiaDan_Detail_Bean;
import nari.app.purchasing_management.utils.DecimalUtil;

/**
 * 定价单审批详情——基本信息
 */
public class Djd_JiBenXinXi_Fragment extends Fragment {
    /*请求到的定价单*/
    private DingJiaDan_Detail_Bean dingJiaDan_detail_bean;
    /*定价单名称*/
    @BindView(R.id.purchasing_djd_tv_djdmc)TextView TvDjdmc;
    /*定价单号*/
    @BindView(R.id.purchasing_djd_tv_djdh)TextView TvDjdh;
    /*申请人*/
    @BindView(R.id.purchasing_djd_tv_sqr)TextView TvSqr;
    /*联系方式*/
    @BindView(R.id.purchasing_djd_tv_lxfs)TextView TvLxfs;
    /*所属部门*/
    @BindView(R.id.purchasing_djd_tv_sqbm)TextView TvSqbm;
    /*所在地点*/
    @BindView(R.id.purchasing_djd_tv_szdw)TextView TvSzdw;
    /*申请日期*/
    @BindView(R.id.purchasing_djd_tv_sqrq)TextView TvSqrq;
    /*采购方式*/
    @BindView(R.id.purchasing_djd_tv_cgfs)TextView TvCgfs;
    /*采购类型*/
    @BindView(R.id.purchasing_djd_tv_cglx)TextView TvCglx;
    /*供应商性质*/
    @BindView(R.id.purchasing_djd_tv_gysxz)TextView TvGysxz;
    /*供应商类别*/
    @BindView(R.id.purchasing_djd_tv_gyslb)TextView TvGyslb;
    /*预算来源*/
    @BindView(R.id.purchasing_djd_tv_ysly)TextView TvYsly;
    /*税率*/
    @BindView(R.id.purchasing_djd_tv_shuilv)TextView TvShuilv;
    /*预算总额*/
    @BindView(R.id.purchasing_djd_tv_ysze)TextView TvYsze;
    /*核准总额*/
    @BindView(R.id.purchasing_djd_tv_hjze)TextView TvHjze;
    /*最终折率*/
    @BindView(R.id.purchasing_djd_tv_zjzl)TextView TvZjzl;
    /*工程名称*/
    @BindView(R.id.purchasing_djd_tv_gcmc)TextView TvGcmc;
    /*最终供应商名称*/
    @BindView(R.id.purchasing_djd_tv_zxgysmc)TextView TvZxgysmc;
    /*备注*/
    @BindView(R.id.purchasing_djd_tv_bz)TextView TvBz;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound
     * views, so it is only set once a view exists.
     */
    private Unbinder unbinder;
    /**
     * Kept empty because the framework re-creates fragments through this constructor; the data
     * travels in the arguments Bundle instead.
     */
    public Djd_JiBenXinXi_Fragment() {
        // Required empty public constructor
    }

    public static Djd_JiBenXinXi_Fragment newInstance(DingJiaDan_Detail_Bean dingJiaDan_detail_bean) {
        Djd_JiBenXinXi_Fragment fragment = new Djd_JiBenXinXi_Fragment();
        Bundle args = new Bundle();
        // The key must match the one read in onCreate, and putSerializable requires the bean to be
        // Serializable.
        args.putSerializable("dingJiaDan_detail_bean", dingJiaDan_detail_bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor rather than
        // newInstance, and the bean then stays null.
        if (getArguments() != null) {
            dingJiaDan_detail_bean = (DingJiaDan_Detail_Bean) getArguments().getSerializable("dingJiaDan_detail_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dingjiashenpi_jbxx, container, false);
        // Binding has to come before the setText calls below, since until then every Tv field is
        // null.
        unbinder = ButterKnife.bind(this, view);
        DingJiaDan_Detail_Bean.ResultValueBean.JbxxMapBean jbxxMapBean = dingJiaDan_detail_bean.getResultValue().getJbxxMap();

        TvDjdmc.setText(jbxxMapBean.getTITLE());
        TvDjdh.setText(jbxxMapBean.getDJDH());
        TvSqr.setText(jbxxMapBean.getSQR());
        TvLxfs.setText(jbxxMapBean.getLXFS());
        TvSqbm.setText(jbxxMapBean.getSQBM());
        TvSzdw.setText(jbxxMapBean.getSZDW());
        TvSqrq.setText(jbxxMapBean.getSQSJ());
        TvCgfs.setText(jbxxMapBean.getCGFSMS());
        TvCglx.setText(jbxxMapBean.getCGLXMS());
        TvGysxz.setText(jbxxMapBean.getGYSXZMS());
        TvGyslb.setText(jbxxMapBean.getGYSLBMS());
        TvYsly.setText(jbxxMapBean.getYSLYMS());
        TvShuilv.setText(jbxxMapBean.getSLMS());
        // A null total becomes an empty string; otherwise the value goes through
        // DecimalUtil.subZeroAndDot before display.
        TvYsze.setText(jbxxMapBean.getYSZE()==null?"":DecimalUtil.subZeroAndDot(jbxxMapBean.getYSZE()));
        TvHjze.setText(jbxxMapBean.getHJZE()==null?"":DecimalUtil.subZeroAndDot(jbxxMapBean.getHJZE()));
        // The pattern keeps at least one integer digit and exactly two decimals, so a rate of 0.85
        // becomes 85.00 and, with the sign appended, "85.00%".
        DecimalFormat df = new DecimalFormat("######0.00");
        if (jbxxMapBean.getZJZL() != null){
            String zjzl = df.format(Double.valueOf(jbxxMapBean.getZJZL())*100) + "%";
            TvZjzl.setText(zjzl);
        }else {
            TvZjzl.setText("");
        }

        TvGcmc.setText(jbxxMapBean.getGC());
        TvZxgysmc.setText(jbxxMapBean.getZBGYS());
        // A non-null remark is prefixed with two full-width spaces as a first-line indent; null
        // shows nothing.
        TvBz.setText(jbxxMapBean.getREMARK()==null?"":"　　"+jbxxMapBean.getREMARK());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound TextView fields; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
