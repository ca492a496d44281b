/*
 * Shows months in a RecyclerView, highlighting each one whose bean is selected and reporting taps
 * to an optional listener. Cell width comes from the value DeviceUtil.getWidth returns for the
 * hosting ResponsibilityActivity. That width is split into four when there are exactly four months
 * and into seven otherwise.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.activity.ResponsibilityActivity;
import com.evmeren.app.honesty_risk_prevention.javabean.MonthBean;
import com.evmeren.app.honesty_risk_prevention.utils.DeviceUtil;

import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.ViewHolder> {
   private Context context;
   private  List<MonthBean> dataList;
    public MonthAdapter(Context context, List<MonthBean> dataList) {
        this.context=context;
        this.dataList=dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout attributes in the XML are not turned
        // into RecyclerView layout params.
        View view = View.inflate(context, R.layout.layout_month, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // This cast needs layoutContent's parent in layout_month to be a LinearLayout. The casts
        // below need context to be a ResponsibilityActivity.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.layoutContent.getLayoutParams();
        // If getWidth gives 1080, four months get 270 each. Any other count gets 1080/7, which is
        // 154 by integer division.
        if(dataList.size() == 4){
            layoutParams.width = DeviceUtil.getWidth((ResponsibilityActivity)context)/4;
        }else{
            layoutParams.width = DeviceUtil.getWidth((ResponsibilityActivity)context)/7;
        }

        holder.layoutContent.setLayoutParams(layoutParams);
        MonthBean monthBean = dataList.get(position);
        holder.tvMonth.setText(""+monthBean.getMonth());
        // Defaults are applied first because holders are recycled. Otherwise a cell that was
        // highlighted before would keep the highlight.
        holder.layoutMonth.setBackgroundResource(R.drawable.trans_bg);
        holder.tvMonth.setTextColor(context.getResources().getColor(R.color.color_666666));
        if(monthBean.isSelected()){
            holder.layoutMonth.setBackgroundResource(R.drawable.ljfxfk_lgzr_jczr_rlszq);
            holder.tvMonth.setTextColor(context.getResources().getColor(R.color.white));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    // Reports the position captured at bind time, which stays the same until the
                    // holder is bound again.
                    onItemClickListener.onItemClickListener(holder.itemView,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvMonth;
            LinearLayout layoutMonth;
            LinearLayout layoutContent;
        public ViewHolder(View itemView) {
            super(itemView);
            tvMonth = (TextView) itemView.findViewById(R.id.tv_month);
            layoutMonth = (LinearLayout) itemView.findViewById(R.id.layout_month);
            layoutContent = (LinearLayout) itemView.findViewById(R.id.layout_content);
        }
    }

    public interface OnItemClickListener{
        void onItemClickListener(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called. Taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
