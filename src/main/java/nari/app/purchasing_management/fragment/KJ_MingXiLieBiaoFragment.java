/*
 * Shows the detail-line list of a detail bean that is passed in as a Serializable argument.
 * newInstance stores the bean, onCreate reads it back, and onCreateView binds the ListView with
 * ButterKnife and gives it an adapter built from the bean's list. onDestroyView releases the
 * binding.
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

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.R2;
import nari.app.purchasing_management.adapter.Kjhj_Detail_ListView_Adapter;
import nari.app.purchasing_management.bean.KuangJiaHJ_Detail_Bean;

public class KJ_MingXiLieBiaoFragment extends Fragment {
    private KuangJiaHJ_Detail_Bean kuangJiaHJDetailBean;
    @BindView(R2.id.lv_xqxx)
    ListView lvXqxx;
    Unbinder unbinder;
    private Kjhj_Detail_ListView_Adapter kjhj_detail_listView_adapter;

    public KJ_MingXiLieBiaoFragment() {
    }

    /**
     * The key must match the one onCreate reads. onCreateView needs the bean, so the fragment
     * should be created only through this method.
     */
    public static KJ_MingXiLieBiaoFragment newInstance(KuangJiaHJ_Detail_Bean kuangJiaHJDetailBean) {

        KJ_MingXiLieBiaoFragment fragment = new KJ_MingXiLieBiaoFragment();
        Bundle args = new Bundle();
        args.putSerializable("kuangJiaHJDetailBean", kuangJiaHJDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            kuangJiaHJDetailBean = (KuangJiaHJ_Detail_Bean) getArguments().getSerializable("kuangJiaHJDetailBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xqxx, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The bean's list is handed straight to the adapter, and the fragment keeps no list of its
        // own.
        List<KuangJiaHJ_Detail_Bean.ResultValueBean.MxlbListBean> mxlbList = kuangJiaHJDetailBean.getResultValue().getMxlbList();
        kjhj_detail_listView_adapter = new Kjhj_Detail_ListView_Adapter(getContext(), mxlbList);
        lvXqxx.setAdapter(kjhj_detail_listView_adapter);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears lvXqxx, which was bound in onCreateView.
        unbinder.unbind();
    }
}
