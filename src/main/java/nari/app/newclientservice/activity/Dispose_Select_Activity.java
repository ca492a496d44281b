/*
 * Lets the user review the handling staff for a client service case and hands the list back to the
 * caller. init reads the list from the launching Intent and shows it through
 * DisposeSelect_Adapter. The submit button returns that same list in a result Intent and closes,
 * while the back row closes without setting a result.
 */
package nari.app.newclientservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrotia.baidu.R;

import java.util.ArrayList;
import java.util.List;

import nari.app.newclientservice.adapter.DisposeSelect_Adapter;
import nari.app.newclientservice.bean.DisposePerson_Bean;
import nari.com.baselibrary.BaseActivity;

/**
 * 客户服务处理人员选择
 */
public class Dispose_Select_Activity extends BaseActivity {

    @BindView(R.id.khfw_activity_select_dispose_button)
    Button SelectDisposeButton;

    @BindView(R.id.khfw_activity_select_dispose_lv)
    ListView  SelectDisposeLv;

    @BindView(R.id.lv_Back)
    LinearLayout lvBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    List<DisposePerson_Bean.ResultValueBean> disposePersonBeanList;

    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_select_dispose);
        ButterKnife.bind(this);

        tvTitle.setText("选择处理人员");

        // The caller wraps the whole list as the first element of a parcelable ArrayList under
        // DisposeList, so element 0 is unwrapped here; a missing extras Bundle or an empty list
        // makes this line throw.
        disposePersonBeanList =(ArrayList)this.getIntent().getExtras().getParcelableArrayList("DisposeList").get(0);
        DisposeSelect_Adapter disposeSelectAdapter= new DisposeSelect_Adapter(Dispose_Select_Activity.this,disposePersonBeanList);
        SelectDisposeLv.setAdapter(disposeSelectAdapter);
    }

    @OnClick({ R.id.khfw_activity_select_dispose_button, R.id.lv_Back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.khfw_activity_select_dispose_button://提交按钮
                Intent intent = new Intent();
                Bundle bundle2 = new Bundle();
                ArrayList myTransferPeople_beanList =new ArrayList<>();
                // The list object given to the adapter is wrapped again as a single element under
                // selectedDispose, the same shape it arrived in, so the caller unwraps it the same
                // way.
                myTransferPeople_beanList.add(disposePersonBeanList);
                bundle2.putParcelableArrayList("selectedDispose",myTransferPeople_beanList);
                intent.putExtras(bundle2);
                // The caller receives result code 0 together with this Intent.
                setResult(0, intent);
                finish();
                break;
            case R.id.lv_Back:
                finish();
                break;
        }
    }
}
