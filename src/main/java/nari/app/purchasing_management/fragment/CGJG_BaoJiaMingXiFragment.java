/*
 * Lists the price-detail rows of a CGJG_Bean passed in through newInstance and opens
 * CaiGouJieGuo_BaoXiangQing for a tapped row. onCreate restores the bean from the arguments.
 * onCreateView inflates the layout, and initData binds CGJG_BaoJiaMingXi_ListView_Adapter and the
 * item click listener. A tap looks the row up again in the bean and passes three of its codes to
 * the opened activity as extras.
 */
package nari.app.purchasing_management.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.activity.CaiGouJieGuo_BaoXiangQing;
import nari.app.purchasing_management.adapter.CGJG_BaoJiaMingXi_ListView_Adapter;
import nari.app.purchasing_management.bean.CGJG_Bean;
import nari.com.baselibrary.utils.Log;

/**
 * 采购结果项目报价明细Fragment
 */
public class CGJG_BaoJiaMingXiFragment extends Fragment {
    private View CGJG_BJMX_View;
    private CGJG_Bean cgjg_bean;
    private CGJG_BaoJiaMingXi_ListView_Adapter adapter;
    private ListView CGJG_BJMX_Lv;
    private Context myContext;


    /**
     * These hold the list and the row of the latest tap; only the click listener sets and reads
     * them.
     */
    private CGJG_Bean.ResultValueBean.PriceDetailBean projectDetailBean;
    private ArrayList<CGJG_Bean.ResultValueBean.PriceDetailBean> projectDetailBeanArrayList;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myContext = context;

    }

    /**
     * The bean is stored in the arguments bundle so that it survives the fragment being recreated.
     */
    public static CGJG_BaoJiaMingXiFragment newInstance(CGJG_Bean cgjg_bean) {

        CGJG_BaoJiaMingXiFragment fragment = new CGJG_BaoJiaMingXiFragment();
        Bundle args = new Bundle();
        args.putSerializable("cgjg_bean", cgjg_bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cgjg_bean = (CGJG_Bean) getArguments().getSerializable("cgjg_bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CGJG_BJMX_View = inflater.inflate(R.layout.fragment_xmmx_list, container, false);
        initView();
        initData();
        return CGJG_BJMX_View;
    }


    private void initView() {
        CGJG_BJMX_Lv = (ListView) CGJG_BJMX_View.findViewById(R.id.lv_fragment);
    }

    private void initData() {
        // Needs cgjg_bean from the arguments. The adapter and the click listener both read this
        // same price-detail list.
        List<CGJG_Bean.ResultValueBean.PriceDetailBean> priceDetailBeanList = cgjg_bean.getResultValue().getPriceDetail();
        adapter = new CGJG_BaoJiaMingXi_ListView_Adapter(getContext(), priceDetailBeanList);
        CGJG_BJMX_Lv.setAdapter(adapter);

        //给列表项添加点击事件
        CGJG_BJMX_Lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {


                // The cast needs the bean's list to be an ArrayList at run time. The list has no
                // header views, so position maps straight to the list index; for example, the
                // third row tapped is position 2.
                projectDetailBeanArrayList = (ArrayList<CGJG_Bean.ResultValueBean.PriceDetailBean>) cgjg_bean.getResultValue().getPriceDetail();
                projectDetailBean = projectDetailBeanArrayList.get(position);
                Log.d("CGJG",projectDetailBean.toString());
                String bh = projectDetailBean.getBH();   //最低报价投标单位编号
                String bhname = projectDetailBean.getBHNAME();   //投标单位名称
                String xmbdh = projectDetailBean.getXMBDH();   //项目编号


                //点击进入包件详情页面，并且传递相关参数
                Intent i = new Intent(getActivity(), CaiGouJieGuo_BaoXiangQing.class);
                // Extras go out under the keys bh, xmbdh and bhname, and the opened activity must
                // read them by the same names.
                i.putExtra("bh",bh);
                i.putExtra("xmbdh",xmbdh);
                i.putExtra("bhname",bhname);
                startActivity(i);

            }
        });


    }
}
