/*
 * Shows risk message notices in a RecyclerView. Each item fills two date texts and a title, and
 * builds its content from HTML, with the message text coloured blue between a left and a right
 * part. An optional listener receives taps along with the item's position.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.javabean.Risk_MessageNotice_Bean;

import java.util.List;

import nari.com.baselibrary.listener.OnItemClickLitener_RecycleView;

public class RiskMessage_Adapter extends RecyclerView.Adapter<RiskMessage_Adapter.RiskViewHolder> {
    private Context context;
    private List<Risk_MessageNotice_Bean.ResultValueBean> list_items;
    /**
     * The listener is attached only while binding, so it must be set before items bind. Items
     * bound earlier get no click handler until they are bound again.
     */
    private OnItemClickLitener_RecycleView onItemClickLitener;

    public RiskMessage_Adapter(Context context, List<Risk_MessageNotice_Bean.ResultValueBean> list_items) {
        this.context = context;
        this.list_items = list_items;
    }

    public void setOnItemClickLitener(OnItemClickLitener_RecycleView onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public RiskMessage_Adapter.RiskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it gives the item the RecyclerView's
        // layout params. The RecyclerView then adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.risk_message_item, parent, false);
        RiskMessage_Adapter.RiskViewHolder riskViewHolder = new RiskViewHolder(view);
        return riskViewHolder;
    }

    @Override
    public void onBindViewHolder(final RiskMessage_Adapter.RiskViewHolder holder, int position) {

        Risk_MessageNotice_Bean.ResultValueBean itemsBean = list_items.get(position);
        holder.risk_tv_date.setText(itemsBean.getMsgDateTime());
        holder.risk_tv_title.setText(itemsBean.getInnerTitle());
        holder.tv_risk_date.setText(itemsBean.getMsgDate());
        // Left "A", content "B" and right "C" give A<font color='#009AFC'>B</font>C, which shows B
        // in blue. A null part is concatenated as the text "null".
        Spanned left = Html.fromHtml(itemsBean.getContentLeft() + "<font color  = '#009AFC'>" + itemsBean.getMsgContent() + "</font>" + itemsBean.getContentRight());
        holder.tv_risk_content.setText(left);

        if (onItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured, because items can
                    // move after binding.
                    int pos = holder.getLayoutPosition();
                    onItemClickLitener.onItemClick(v, pos);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list_items.size();
    }


    class RiskViewHolder extends RecyclerView.ViewHolder {
        TextView risk_tv_date, risk_tv_title, tv_risk_date, tv_risk_content;

        public RiskViewHolder(View itemView) {
            super(itemView);
            // The field names and view ids are crossed. `risk_tv_date` holds `mall_tv_date` and is
            // filled with `getMsgDateTime`, while `tv_risk_date` holds `risk_tv_date` and is
            // filled with `getMsgDate`.
            risk_tv_date =  itemView.findViewById(R.id.mall_tv_date);
            risk_tv_title =  itemView.findViewById(R.id.risk_message_title);
            tv_risk_date = itemView.findViewById(R.id.risk_tv_date);
            tv_risk_content = itemView.findViewById(R.id.tv_risk_content);
        }
    }
}
