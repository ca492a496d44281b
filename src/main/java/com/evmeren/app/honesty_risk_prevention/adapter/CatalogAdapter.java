/*
 * Binds risk-prevention catalog sections to list rows. Each row shows the section name, a colour
 * bar, an optional immediate-processing entry and a non-scrolling grid of detail items filled by
 * CatalogSubAdapter. Tapping a grid item starts a screen chosen from that item's module type.
 * Depending on the target, it passes the detail id, a title built from the item's title plus
 * content, and the company bean from the hosting HonestyRiskPrevention_MainActivity. Every getView
 * casts the constructor's context to that activity, so the adapter only works inside it.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.activity.HonestyRiskPrevention_MainActivity;
import com.evmeren.app.honesty_risk_prevention.activity.ImmediateProcessing_Activity;
import com.evmeren.app.honesty_risk_prevention.activity.ResponsibilityActivity;
import com.evmeren.app.honesty_risk_prevention.activity.RiskPreventionInfoActivity;
import com.evmeren.app.honesty_risk_prevention.activity.RiskPreventionLabelActivity;
import com.evmeren.app.honesty_risk_prevention.activity.YWFK_Label_Activity;
import com.evmeren.app.honesty_risk_prevention.javabean.CatalogBean;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.GnwsActivity;
import nari.com.baselibrary.image.NoScrollGridView;

public class CatalogAdapter extends BaseAdapter {

    Context context;
    /**
     * Assigned from context on each getView. The click listeners call getCompanyBean on it when
     * the user taps, not when the row is bound.
     */
    private HonestyRiskPrevention_MainActivity activity;

    //目录数据
    List<CatalogBean.ResultValueBean.RiskPreventionCatalogListBean> listData = new ArrayList<CatalogBean.ResultValueBean.RiskPreventionCatalogListBean>();

    /**
     * Keeps the caller's list object itself rather than a copy. A null list makes getCount throw.
     */
    public CatalogAdapter(Context context, List<CatalogBean.ResultValueBean.RiskPreventionCatalogListBean> listData) {
        this.listData = listData;
        this.context = context;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 刷新数据
     *
     * @param listData 刷新的数据
     */
    public void refreshData(List<CatalogBean.ResultValueBean.RiskPreventionCatalogListBean> listData) {
        // Only swaps the list reference. The list view shows the new rows once
        // notifyDataSetChanged is called on this adapter.
        this.listData = listData;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The cast throws ClassCastException if the adapter was built with any other context. It
        // sits outside the try below, so that error reaches the caller.
        activity = (HonestyRiskPrevention_MainActivity) this.context;
        ViewHolder viewHolder;
        // A new row is inflated and its four views are looked up once, then cached in the view's
        // tag. Recycled rows take them from the tag instead.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.layout_catalog_item, null);

            viewHolder.tvCatalogName = (TextView) convertView.findViewById(R.id.tv_catalog_name);
            viewHolder.tvCatalogColor = (TextView) convertView.findViewById(R.id.tv_catalog_color);
            viewHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.gridView);
            viewHolder.llImmediateProcessing = (LinearLayout) convertView.findViewById(R.id.layout_immediate_processing);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An exception while binding, for example Color.parseColor rejecting the colour string or
        // a null detail list, is caught at the end. The row is then returned as far as it was
        // filled.
        try {
            final CatalogBean.ResultValueBean.RiskPreventionCatalogListBean bean = listData.get(position);
//gridview.setVisible = true；
            viewHolder.gridView.setVisibility(View.VISIBLE);
//If data(riskpreventiondetaillist) is empty then setinvisible。
            if (bean.getRiskPreventionDetailList().size() == 0) {
                viewHolder.gridView.setVisibility(View.GONE);
            }
//riskcatalogid 为 2 时显示立即处置入口
            if ("2".equals(bean.getRiskCatalogId())) {
                viewHolder.llImmediateProcessing.setVisibility(View.VISIBLE);
                // Both branches set the visibility because a recycled row may still show the entry
                // left over from the section it held before.
                viewHolder.llImmediateProcessing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ImmediateProcessing_Activity.class);
                        // The extra key here is lower-case "companyBean", while the
                        // ResponsibilityActivity branch below uses "CompanyBean".
                        intent.putExtra("companyBean",activity.getCompanyBean());
                        context.startActivity(intent);
                    }
                });
            } else {
                viewHolder.llImmediateProcessing.setVisibility(View.GONE);
            }
//子项网格适配器
            CatalogSubAdapter gridGoodsAdapter = new CatalogSubAdapter(bean.getRiskPreventionDetailList(), context);
            // A new sub-adapter is built on every bind, so a recycled row's grid always shows the
            // current section's details.
            viewHolder.gridView.setAdapter(gridGoodsAdapter);
            // The colour string on the next line goes through Color.parseColor. That call accepts
            // forms such as "#RRGGBB" or "#AARRGGBB" and throws on anything else, ending the bind
            // in the catch below.
            viewHolder.tvCatalogName.setText(bean.getRiskCatalogName());
            // 设置颜色
            viewHolder.tvCatalogColor.setBackgroundColor(Color.parseColor(bean.getRiskCatalogBgcolour()));
            // The listener's position parameter shadows the row position. It is the index of the
            // tapped cell within this section's detail list.
            viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final CatalogBean.ResultValueBean.RiskPreventionCatalogListBean.RiskPreventionDetailListBean infoBean = bean.getRiskPreventionDetailList().get(position);
                    // A null module type opens GnwsActivity with only a title. "5" opens
                    // ResponsibilityActivity, "4" opens YWFK_Label_Activity and "1" opens
                    // RiskPreventionLabelActivity. Any other value opens
                    // RiskPreventionInfoActivity with an empty remark. The "4", "1" and fallback
                    // branches pass riskDetailId and a "type" of title plus content joined with no
                    // separator, so title "A" and content "B" give "AB".
                    if (infoBean.getModuleType() != null) {
                        //moduletype == 5；跳转至岗位职责
                        if ("5".equals(infoBean.getModuleType())) {
                            Intent intent = new Intent(context, ResponsibilityActivity.class);
                            //delivery the data of the bean here。
                            intent.putExtra("CompanyBean",activity.getCompanyBean());
                            // Title "主体" selects position 0 and "监督" selects position 1. For any
                            // other title no position extra is added.
                            if ("主体".equals(infoBean.getRiskTitle())) {
                                intent.putExtra("position",0);
                            } else if ("监督".equals(infoBean.getRiskTitle())) {
                                intent.putExtra("position",1);
                            }
                            context.startActivity(intent);
                            //moduletype == 4
                        } else if ("4".equals(infoBean.getModuleType())) {
                            Intent intent = new Intent(context, YWFK_Label_Activity.class);
                            intent.putExtra("riskDetailId",infoBean.getRiskDetailId());
                            intent.putExtra("companyBean",activity.getCompanyBean());
                            intent.putExtra("type",infoBean.getRiskTitle()+infoBean.getRiskContent());
                            context.startActivity(intent);
                        } else if (infoBean.getModuleType().equals("1")) {
//moduletype == 1
                            Intent intent = new Intent(context, RiskPreventionLabelActivity.class);
                            intent.putExtra("riskDetailId", infoBean.getRiskDetailId());
                            intent.putExtra("type", infoBean.getRiskTitle()+infoBean.getRiskContent());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, RiskPreventionInfoActivity.class);
                            intent.putExtra("riskDetailId", infoBean.getRiskDetailId());
                            intent.putExtra("type",infoBean.getRiskTitle()+infoBean.getRiskContent());
                            intent.putExtra("remark", "");
                            context.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(context, GnwsActivity.class);
                        intent.putExtra("title", infoBean.getRiskTitle() + infoBean.getRiskContent());
                        context.startActivity(intent);
                    }
                }
            });
        } catch (Exception e) {
            // The exception is discarded. convertView is still returned so the list keeps a row at
            // this position.
            ;
        }
        return convertView;
    }

    /**
     * Holds the four views found once per inflated row. It is stored as that row view's tag.
     */
    class ViewHolder {
        private NoScrollGridView gridView;
        private TextView tvCatalogName;
        private TextView tvCatalogColor;
        private LinearLayout llImmediateProcessing;
    }
}
