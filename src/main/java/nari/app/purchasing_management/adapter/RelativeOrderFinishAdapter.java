package nari.app.purchasing_management.adapter;

import android.content.Context;

import java.util.List;

import nari.app.purchasing_management.R;
import nari.app.purchasing_management.bean.RelationApproveBillsBean;

/**
 * The finished related-purchase bills, shown like the ones still to be reported.
 */
public class RelativeOrderFinishAdapter extends RelationApproveBillsAdapter {

    public RelativeOrderFinishAdapter(Context context, List<RelationApproveBillsBean.ResultValueBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected int layout() {
        return R.layout.item_relative_finish;
    }
}
