/*
 * Shows the Bjmx entries of a DingJiaDan_Detail_Bean in an ExpandableListView whose groups all
 * start expanded and cannot be collapsed. The bean comes from the argument Bundle that newInstance
 * fills. onCreateView binds lvXqxx with ButterKnife before setData uses it, and onDestroyView
 * releases that binding. setData puts an extra entry first, built from the map's Bjhj value, ahead
 * of the received entries.
 */
package nari.app.purchasing_management.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.adapter.Djd_BaoJiaMX_ExpandableAdapter;
import nari.app.purchasing_management.bean.DingJiaDan_Detail_Bean;

public class Djd_BaoJiaMingXi_Fragment extends Fragment {
    @BindView(R.id.lv_xqxx)
    ExpandableListView lvXqxx;
    /**
     * Kept from bind in onCreateView until onDestroyView, which uses it to clear lvXqxx.
     */
    private Unbinder unbinder;
    private DingJiaDan_Detail_Bean dingJiaDan_detail_bean;
    private Djd_BaoJiaMX_ExpandableAdapter baoJiaMX_expandableAdapter;

    public Djd_BaoJiaMingXi_Fragment() {
        // Required empty public constructor
    }

    public static Djd_BaoJiaMingXi_Fragment newInstance(DingJiaDan_Detail_Bean dingJiaDan_detail_bean) {
        Djd_BaoJiaMingXi_Fragment fragment = new Djd_BaoJiaMingXi_Fragment();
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
        View view = inflater.inflate(R.layout.fragment_baojiamx_expandablelist, container, false);
        unbinder = ButterKnife.bind(this, view);
        setData();
        return view;
    }

    private void setData() {
        // With no bean nothing is shown. With a bean, getResultValue() and getBjmxMap() must both
        // be non-null.
        if (dingJiaDan_detail_bean != null) {
            List<DingJiaDan_Detail_Bean.ResultValueBean.BjmxMapBean.BjmxBean> bjmxListBeen = new ArrayList<>();
            // A null Bjmx list still leaves the built entry, so the adapter always gets at least
            // one group.
            if (dingJiaDan_detail_bean.getResultValue().getBjmxMap().getBjmx() != null)
                bjmxListBeen.addAll(dingJiaDan_detail_bean.getResultValue().getBjmxMap().getBjmx());
            // For two received entries the adapter gets three: index 0 is this entry, with an
            // empty Wlcms and the map's Bjhj as its GysBjmx, and indexes 1 and 2 are the received
            // ones.
            DingJiaDan_Detail_Bean.ResultValueBean.BjmxMapBean.BjmxBean bjmxBean=new DingJiaDan_Detail_Bean.ResultValueBean.BjmxMapBean.BjmxBean();
            bjmxBean.setWlcms("");
            bjmxBean.setGysBjmx(dingJiaDan_detail_bean.getResultValue().getBjmxMap().getBjhj());
            bjmxListBeen.add(0,bjmxBean);
            baoJiaMX_expandableAdapter = new Djd_BaoJiaMX_ExpandableAdapter(getContext(), bjmxListBeen);
            lvXqxx.setAdapter(baoJiaMX_expandableAdapter);
            //禁止显示默认箭头
            lvXqxx.setGroupIndicator(null);
            //禁止收缩列表
            lvXqxx.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                    //返回true表示消费点击事件，分组不会收起
                    return true;
                }
            });
            // Called after setAdapter, so the groups exist when expandGroup runs.
            expandAllGroup(bjmxListBeen);
        }

    }

    //设置默认全部展开
    private void expandAllGroup(List<DingJiaDan_Detail_Bean.ResultValueBean.BjmxMapBean.BjmxBean> bjmxListBeen) {
        for (int i = 0; i < bjmxListBeen.size(); i++) {
            lvXqxx.expandGroup(i);//默认展开所有group
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets lvXqxx back to null; a second call would throw.
        unbinder.unbind();
    }

}
