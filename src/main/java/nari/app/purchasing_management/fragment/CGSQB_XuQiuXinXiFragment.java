/*
 * Lists the CgsqbList entries of a CaiGouShenQingBiao_Bean in a ListView. The bean arrives through
 * the argument Bundle that newInstance fills, and onCreate reads it back. onCreateView inflates
 * fragment_xmmx_list, initView finds the ListView, and initData hands the list to
 * CGSQB_XiuQiuXinXi_ListView_Adapter, which builds the rows.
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
import nari.app.purchasing_management.adapter.CGSQB_XiuQiuXinXi_ListView_Adapter;
import nari.app.purchasing_management.bean.CaiGouShenQingBiao_Bean;

public class CGSQB_XuQiuXinXiFragment extends Fragment {
    private CaiGouShenQingBiao_Bean caiGouShenQingBiao_bean;
    private View XQXXView;
    private CGSQB_XiuQiuXinXi_ListView_Adapter adapter;
    private ListView XQXXLv;

    public CGSQB_XuQiuXinXiFragment() {
        // Required empty public constructor
    }

    /**
     * The Bundle key must match the one onCreate reads; otherwise the bean stays null.
     */
    public static CGSQB_XuQiuXinXiFragment newInstance(CaiGouShenQingBiao_Bean caiGouShenQingBiao_bean) {
        CGSQB_XuQiuXinXiFragment fragment = new CGSQB_XuQiuXinXiFragment();
        Bundle args = new Bundle();
        args.putSerializable("caiGouShenQingBiao_bean", caiGouShenQingBiao_bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            caiGouShenQingBiao_bean = (CaiGouShenQingBiao_Bean) getArguments().getSerializable("caiGouShenQingBiao_bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        XQXXView = inflater.inflate(R.layout.fragment_xmmx_list, container, false);
        // initView has to run first, because initData sets the adapter on the ListView that
        // initView finds.
        initView();
        initData();
        return XQXXView;
    }

    private void initView() {
        //初始化ListView
        XQXXLv = (ListView) XQXXView.findViewById(R.id.lv_fragment);

    }

/**
 * 初始化数据
 */
private void initData() {

    //将Bean中的列表交给适配器
   List<CaiGouShenQingBiao_Bean.ResultValueBean.CgsqbListBean> CgsqbListBeanList = caiGouShenQingBiao_bean.getResultValue().getCgsqbList();
    // The bean's own list is passed as is. A null bean or a null result value throws on the line
    // above, so this fragment depends on newInstance.
    adapter = new CGSQB_XiuQiuXinXi_ListView_Adapter(getContext(),CgsqbListBeanList);
    XQXXLv.setAdapter(adapter);
}

}
