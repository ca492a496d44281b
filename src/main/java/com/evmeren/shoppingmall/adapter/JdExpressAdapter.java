/*
 * Renders shipment tracking entries as a vertical timeline, each row a circle marker with line
 * segments above and below plus the event text and time. getView picks the marker image and which
 * segments show from the row's place in the list, so the first and last rows close off the line.
 * refreshList swaps in a new list and redraws, and a null list counts as empty.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;
import com.evmeren.shoppingmall.javabean.JdExpressBean;

import java.util.List;

public class JdExpressAdapter extends BaseAdapter {
    private Context mContext;
    private List<JdExpressBean.ResultValueBean> expressList;

    public JdExpressAdapter(Context context, List<JdExpressBean.ResultValueBean> list) {
        this.mContext = context;
        this.expressList = list;
    }


    @Override
    public int getCount() {
        return expressList == null ? 0 : expressList.size();
    }

    public void refreshList(List<JdExpressBean.ResultValueBean> list) {
        this.expressList = list;
        notifyDataSetChanged();
    }

    @Override
    public JdExpressBean.ResultValueBean getItem(int position) {
        return expressList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        LayoutViewHolder layoutViewHolder;
        if (view == null) {
            layoutViewHolder = new LayoutViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_jd_express, parent, false);
            layoutViewHolder.cirdleView = view.findViewById(R.id.circle_view);
            layoutViewHolder.line1View = view.findViewById(R.id.line1_view);
            layoutViewHolder.line2View = view.findViewById(R.id.line2_view);
            layoutViewHolder.exprestv = (TextView) view.findViewById(R.id.express_detail_tv);
            layoutViewHolder.timeTv = (TextView) view.findViewById(R.id.express_time_tv);
            view.setTag(layoutViewHolder);
        } else {
            layoutViewHolder = (LayoutViewHolder) view.getTag();
        }

        JdExpressBean.ResultValueBean resultValueBean = expressList.get(pos);
        // Trace with three entries: row 0 gets the jd_express_n marker and no upper line, row 1
        // shows both lines, and row 2 shows no lower line. A single entry takes only the row-0
        // branch, so its lower line stays visible.
        if (pos == 0) {
            layoutViewHolder.cirdleView.setBackgroundResource(R.drawable.jd_express_n);
            // INVISIBLE rather than GONE keeps the segment's space, so markers stay aligned across
            // rows.
            layoutViewHolder.line1View.setVisibility(View.INVISIBLE);
            layoutViewHolder.line2View.setVisibility(View.VISIBLE);
        } else {
            layoutViewHolder.cirdleView.setBackgroundResource(R.drawable.jd_express);
            layoutViewHolder.line1View.setVisibility(View.VISIBLE);
            if (pos == expressList.size() - 1) {
                layoutViewHolder.line2View.setVisibility(View.INVISIBLE);
            } else {
                // Visibility is set in every branch because a recycled row keeps whatever
                // visibility its previous row had.
                layoutViewHolder.line2View.setVisibility(View.VISIBLE);
            }
        }
        layoutViewHolder.exprestv.setText(resultValueBean.getContent());
        layoutViewHolder.timeTv.setText(resultValueBean.getMsgTime());

        return view;
    }

    private static class LayoutViewHolder {
        View cirdleView;
        View line1View;
        View line2View;
        TextView exprestv;
        TextView timeTv;

    }
}
