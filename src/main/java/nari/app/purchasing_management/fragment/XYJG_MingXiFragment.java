/*
 * Shows the detail rows of one XunYuanJG_Detail_Bean in a ListView. newInstance stores the bean in
 * the fragment's arguments, and onCreate reads it back under the same key. onCreateView inflates
 * the layout, binds lvXqxx through ButterKnife and gives it an adapter over the bean's mxlbList.
 * onDestroyView releases that binding.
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

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.R2;
import nari.app.purchasing_management.adapter.Xyjg_Detail_ListView_Adapter;
import nari.app.purchasing_management.bean.XunYuanJG_Detail_Bean;

/**
 * Lists the mxlbList rows of the sourcing result passed to newInstance.
 */
public class XYJG_MingXiFragment extends Fragment {
    private XunYuanJG_Detail_Bean xunYuanJGDetailBean;
    @BindView(R2.id.lv_xqxx)
    ListView lvXqxx;
    Unbinder unbinder;

    public static XYJG_MingXiFragment newInstance(XunYuanJG_Detail_Bean xunYuanJGDetailBean) {
        XYJG_MingXiFragment fragment = new XYJG_MingXiFragment();
        Bundle args = new Bundle();
        // Passing the bean as a Serializable argument keeps it with the fragment when the system
        // recreates it; onCreate reads it back under this same key.
        args.putSerializable("xunYuanJGDetailBean", xunYuanJGDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment was built without arguments, the bean stays null here.
        if (getArguments() != null) {
            xunYuanJGDetailBean = (XunYuanJG_Detail_Bean) getArguments().getSerializable("xunYuanJGDetailBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xqxx, container, false);
        // lvXqxx is filled only by this bind call, so the adapter line below must come after it.
        unbinder = ButterKnife.bind(this, view);
        lvXqxx.setAdapter(new Xyjg_Detail_ListView_Adapter(getContext(), xunYuanJGDetailBean.getResultValue().getMxlbList()));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set only in onCreateView, so this assumes a view was created; it drops the
        // ListView reference along with the view.
        unbinder.unbind();
    }
}
