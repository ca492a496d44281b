/*
 * Lists the approval log entries it is given in a ListView. newInstance stores the ArrayList of
 * LogListBean in the arguments under "logList", and onCreate reads it back. onCreateView inflates
 * the layout, binds the list view through ButterKnife and sets a ShenPiLiuChengAdapter over the
 * entries. The binding made there is released in onDestroyView.
 */
package nari.app.purchasing_management.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.adapter.ShenPiLiuChengAdapter;
import nari.app.purchasing_management.bean.LogListBean;

public class ShenPiLiuChengFragment extends Fragment {

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;
    @BindView(R.style.Widget_AppCompat_ActionBar_TabText)
    ListView lvXqxx;
    private View SPLCView;
    private ShenPiLiuChengAdapter shenPiLiuChengAdapter;
    private ArrayList<LogListBean> logList;

    public static ShenPiLiuChengFragment newInstance(ArrayList<LogListBean> logList) {
        ShenPiLiuChengFragment fragment = new ShenPiLiuChengFragment();
        Bundle args = new Bundle();
        args.putSerializable("logList", logList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast is unchecked: the Bundle only knows a Serializable, and the list type rests
            // on newInstance having stored an ArrayList of LogListBean.
            logList = (ArrayList<LogListBean>) getArguments().getSerializable("logList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SPLCView = inflater.inflate(R.layout.fragment_xqxx, container, false);
        // Binding has to happen before the next lines, since it is what assigns lvXqxx.
        unbinder = ButterKnife.bind(this, SPLCView);
        shenPiLiuChengAdapter = new ShenPiLiuChengAdapter(logList, getActivity());
        lvXqxx.setAdapter(shenPiLiuChengAdapter);
        return SPLCView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
