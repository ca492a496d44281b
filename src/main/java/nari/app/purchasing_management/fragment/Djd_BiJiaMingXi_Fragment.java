/*
 * Shows the ZbxxList of a DingJiaDan_Detail_Bean in a ListView through
 * Djd_BijiaDetail_ListView_Adapter. The bean comes from the argument Bundle that newInstance fills
 * and is read back in onCreate. onCreateView binds lvXqxx with ButterKnife, sets the adapter, and
 * onDestroyView releases the binding.
 */
package nari.app.purchasing_management.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.adapter.Djd_BijiaDetail_ListView_Adapter;
import nari.app.purchasing_management.bean.DingJiaDan_Detail_Bean;

public class Djd_BiJiaMingXi_Fragment extends Fragment {
    private DingJiaDan_Detail_Bean dingJiaDan_detail_bean;
    @BindView(R.id.lv_xqxx)
    ListView lvXqxx;
    private Djd_BijiaDetail_ListView_Adapter bijiaDetail_adapter;
    private Unbinder unbinder;

    public Djd_BiJiaMingXi_Fragment() {
        // Required empty public constructor
    }


    public static Djd_BiJiaMingXi_Fragment newInstance(DingJiaDan_Detail_Bean dingJiaDan_detail_bean) {
        Djd_BiJiaMingXi_Fragment fragment = new Djd_BiJiaMingXi_Fragment();
        Bundle args = new Bundle();
        args.putSerializable("dingJiaDan_detail_bean", dingJiaDan_detail_bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dingJiaDan_detail_bean = (DingJiaDan_Detail_Bean) getArguments().getSerializable("dingJiaDan_detail_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xqxx, container, false);
        // Binding must come first, because lvXqxx is null until bind assigns it.
        unbinder = ButterKnife.bind(this, view);
        // There is no null check: a fragment created without newInstance, or a bean with a null
        // result value, throws here. The list is passed to the adapter as is.
        List<DingJiaDan_Detail_Bean.ResultValueBean.ZbxxListBean> zbxxListBeen = dingJiaDan_detail_bean.getResultValue().getZbxxList();
        bijiaDetail_adapter = new Djd_BijiaDetail_ListView_Adapter(getContext(), zbxxListBeen);
        lvXqxx.setAdapter(bijiaDetail_adapter);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets lvXqxx back to null for the destroyed view; a second call would throw.
        unbinder.unbind();
    }

}
