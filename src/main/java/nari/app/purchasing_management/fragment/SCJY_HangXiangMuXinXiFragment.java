/*
 * Shows the line-item details of one SCJY_Bean record as read-only text. newInstance puts the bean
 * into the argument Bundle under "scjy_bean", onCreate reads it back, and onCreateView inflates
 * the layout. It then runs initView to look up the text views and initData to fill them from the
 * bean's item map. initView has to run first, because initData writes straight into the fields it
 * sets. Null text values show as empty strings, and the price and total values are passed with
 * 10000 through DecimalUtil before display.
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

public class SCJY_HangXiangMuXinXiFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; initView searches it for each text view.
     */
    private View HXMXXView;

    private TextView gyfmc;//供应方名称
    private TextView sbmc;//设备名称、型号批次
    private TextView zddj;//最大单价
    private TextView zbdj;//最不单价
    private TextView sl;//数量
    private TextView dw;//单位
    private TextView zdzj;//最大总金额
    private TextView zbzj;//最不总金额
    private TextView zqds;//百分比
    private TextView fkfs;//付款方式
    private TextView zbq;//质保期
    private TextView fplx;//发票类型
    private TextView ghdwjlxrdh;//供货单位的联系人电话
    private TextView bz;//备注

    /**
     * Set in onCreate from the arguments; stays null if the fragment was created without them.
     */
    private SCJY_Bean scjy_bean;
    /**
     * Item map taken from scjy_bean in initData; every value this fragment shows comes from it.
     */
    private SCJY_Bean.ResultValueBean.ItemMapBean itemMapBean;

    /**
     * Passing the bean through setArguments lets the system restore it when it recreates the
     * fragment, because the argument Bundle is kept across recreation; putSerializable needs the
     * bean to be Serializable.
     */
    public static SCJY_HangXiangMuXinXiFragment newInstance(SCJY_Bean scjy_bean) {
        SCJY_HangXiangMuXinXiFragment fragment = new SCJY_HangXiangMuXinXiFragment();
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
        HXMXXView = inflater.inflate(R.layout.fragment_hxmxx, container, false);

        initView();
        initData();
        return HXMXXView;

    }

    private void initView() {
        gyfmc = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_gyfmc);
        sbmc = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_sbmc);
        zddj = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_zddj);
        zbdj = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_zbdj);
        sl = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_sl);
        dw = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_dw);
        zdzj = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_zdzj);
        zbzj = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_zbzj);
        zqds = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_zqds);
        fkfs = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_fkfs);
        zbq = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_zbq);
        fplx = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_fplx);
        ghdwjlxrdh = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_ghdwjlxrdh);
        bz = (TextView) HXMXXView.findViewById(R.id.scjy_hxmxx_bz);
    }

    private void initData() {
        itemMapBean = scjy_bean.getResultValue().getItemMap();

        if (itemMapBean.getGYFMC() != null) {
            // Concatenating with an empty string turns the supplier name into text whatever its
            // declared type.
            gyfmc.setText("" + itemMapBean.getGYFMC());
        } else {
            gyfmc.setText("");
        }

        if (itemMapBean.getSBMC_XHPZ() != null) {
            sbmc.setText(itemMapBean.getSBMC_XHPZ());
        } else {
            sbmc.setText("");
        }

        if (itemMapBean.getZDDJ() != null) {
            // The highest unit price goes through decimalDivide6 with the argument 10000, then
            // subZeroAndDot formats the result; the lowest price and both totals below follow the
            // same steps.
            zddj.setText(DecimalUtil.subZeroAndDot(DecimalUtil.decimalDivide6(itemMapBean.getZDDJ(), 10000)));
        } else {
            zddj.setText("");
        }

        if (itemMapBean.getZBDJ() != null) {
            zbdj.setText(DecimalUtil.subZeroAndDot(DecimalUtil.decimalDivide6(itemMapBean.getZBDJ(), 10000)));
        } else {
            zbdj.setText("");
        }

        // The quantity has no null branch: concatenation converts it to text, and a null reference
        // would appear as the word null.
        sl.setText("" + itemMapBean.getCGSQDSL());

        if (itemMapBean.getDW() != null) {
            dw.setText(itemMapBean.getDW());
        } else {
            dw.setText("");
        }

        if (itemMapBean.getZDZJ() != null) {
            zdzj.setText(DecimalUtil.subZeroAndDot(DecimalUtil.decimalDivide6(itemMapBean.getZDZJ(), 10000)));
        } else {
            zdzj.setText("");
        }

        if (itemMapBean.getZBZJ() != null) {
            zbzj.setText(DecimalUtil.subZeroAndDot(DecimalUtil.decimalDivide6(itemMapBean.getZBZJ(), 10000)));
        } else {
            zbzj.setText("");
        }

        // decimalSDM6 builds the percentage from both totals and the factor 100, and a percent
        // sign is appended; these totals are passed even when the fields above were left blank
        // because they were null.
        zqds.setText(DecimalUtil.decimalSDM6(itemMapBean.getZBZJ(), itemMapBean.getZDZJ(), itemMapBean.getZBZJ(), 100) + "%");

        if (itemMapBean.getFKFSMS() != null) {
            fkfs.setText(itemMapBean.getFKFSMS());
        } else {
            fkfs.setText("");
        }

        if (itemMapBean.getZBQ() != null) {
            zbq.setText(itemMapBean.getZBQ());
        } else {
            zbq.setText("");
        }

        if (itemMapBean.getFPLXMS() != null) {
            fplx.setText(itemMapBean.getFPLXMS());
        } else {
            fplx.setText("");
        }

        if (itemMapBean.getGHDW_LXRDH() != null) {
            ghdwjlxrdh.setText(itemMapBean.getGHDW_LXRDH());
        } else {
            ghdwjlxrdh.setText("");
        }

        if (itemMapBean.getBZ() != null) {
            bz.setText(itemMapBean.getBZ());
        } else {
            bz.setText("");
        }

    }
}
