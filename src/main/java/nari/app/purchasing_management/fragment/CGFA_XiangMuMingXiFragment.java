/*
 * Lists the project-detail rows of a CGFA_Bean passed in through newInstance. The bean travels as
 * a Serializable argument and is read back in onCreate. onCreateView then inflates the layout,
 * finds the ListView and binds CGFA_XiangMuMingXi_ListView_Adapter to the bean's project details.
 */
package nari.app.purchasing_management.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.adapter.CGFA_XiangMuMingXi_ListView_Adapter;
import nari.app.purchasing_management.bean.CGFA_Bean;

/**
 * 采购方案项目明细界面的Fragment
 */
public class CGFA_XiangMuMingXiFragment extends Fragment {

    private View XMMXView;
    private ListView XMMXLv;
    private CGFA_Bean cgfa_bean;
    private CGFA_XiangMuMingXi_ListView_Adapter adapter;
    private Context MyContext;


    /**
     * Storing the bean in the arguments bundle lets it come back with the fragment when the system
     * recreates it.
     */
    public static CGFA_XiangMuMingXiFragment newInstance(CGFA_Bean cgfa_bean) {
        CGFA_XiangMuMingXiFragment fragment = new CGFA_XiangMuMingXiFragment();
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        MyContext = context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        XMMXView = inflater.inflate(R.layout.fragment_xmmx_list, container, false);
        // initView must run before initData, which sets the adapter on the list that initView
        // finds.
        initView();
        initData();
        return XMMXView;
    }

    private void initView() {
        XMMXLv = (ListView) XMMXView.findViewById(R.id.lv_fragment);
    }


    private void initData() {
        // Needs cgfa_bean from the arguments. A fragment created without newInstance has no bean,
        // and this line would throw.
        List<CGFA_Bean.ResultValueBean.ProjectDetailBean> projectDetailBeen = cgfa_bean.getResultValue().getProjectDetail();
        adapter = new CGFA_XiangMuMingXi_ListView_Adapter(getContext(), projectDetailBeen);
        XMMXLv.setAdapter(adapter);
    }

}
