/*
 * Lists the project-detail rows of a CGJG_Bean passed in through newInstance. onCreate reads the
 * bean back from the Serializable argument. onCreateView inflates the shared list layout, finds
 * the ListView, then binds CGJG_XiangMuMingXi_ListView_Adapter to the bean's project details.
 */
package nari.app.purchasing_management.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.adapter.CGJG_XiangMuMingXi_ListView_Adapter;
import nari.app.purchasing_management.bean.CGJG_Bean;

/**
 * 采购结果界面的项目明细FRagment
 */
public class CGJG_XiangMuMingXiFragment extends Fragment {

    private View CGJG_XMMX_View;
    private CGJG_XiangMuMingXi_ListView_Adapter adapter;
    private CGJG_Bean cgjg_bean;
    private ListView CGJG_XMMX_Lv;


    /**
     * Putting the bean in the arguments bundle lets it come back with the fragment when the system
     * recreates it.
     */
    public static CGJG_XiangMuMingXiFragment newInstance(CGJG_Bean cgjg_bean) {
        CGJG_XiangMuMingXiFragment fragment = new CGJG_XiangMuMingXiFragment();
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

        CGJG_XMMX_View = inflater.inflate(R.layout.fragment_xmmx_list, container, false);
        // Order matters: initData sets the adapter on the ListView that initView looks up.
        initView();
        initData();
        return CGJG_XMMX_View;
    }

    private void initView() {
        CGJG_XMMX_Lv = (ListView) CGJG_XMMX_View.findViewById(R.id.lv_fragment);
    }

    private void initData() {
        // Needs cgjg_bean set by onCreate. Without newInstance arguments it stays null, and this
        // call throws.
        List<CGJG_Bean.ResultValueBean.ProjectDetailBean> projectDetailBeanArrayList = cgjg_bean.getResultValue().getProjectDetail();
        adapter = new CGJG_XiangMuMingXi_ListView_Adapter(getContext(), projectDetailBeanArrayList);
        CGJG_XMMX_Lv.setAdapter(adapter);
    }


}
