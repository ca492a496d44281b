/*
 * Lists the business details under one immediate-processing row, each with a description and a
 * check box. A detail's box is drawn from its bean's isSelected flag. Toggling the box writes both
 * that flag and the checks entry for its position. ImmediateProcessingAdapter builds a fresh
 * instance each time it binds its row and reads this adapter's checks map.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.javabean.Immediate_Processing_Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImmediateProcessingSubstratumAdapter extends BaseAdapter {
    /**
     * An entry appears only when a box changes state or initCheck runs. Positions that never
     * toggled have no entry.
     */
    public Map<Integer,Boolean> checks = new HashMap<>();
    public List<Map<String,String>> mapList = new ArrayList<>();
    public Map<String,String> detailIdMap = new HashMap<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private List<Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean> bussinessDetailListBeanList;
    public ImmediateProcessingSubstratumAdapter(Context context,List<Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean> bussinessDetailListBeanList) {
        this.context=context;
        this.bussinessDetailListBeanList=bussinessDetailListBeanList;
        layoutInflater=LayoutInflater.from(context);
    }
    /**
     * Puts checkValue for every position and redraws. The boxes are drawn from each bean's
     * isSelected, which this method does not change.
     */
    public void initCheck(boolean checkValue){
        for(int i=0;i<bussinessDetailListBeanList.size();i++){
            checks.put(i,checkValue);
        }
        notifyDataSetChanged();
    }
    public Map<Integer,Boolean> getMap(){
        return checks;
    }

    public List<Map<String,String>> getMapList (){
        return mapList;
    }
    @Override
    public int getCount() {
        return bussinessDetailListBeanList.size();
    }

    @Override
    public Object getItem(int positon) {
        return bussinessDetailListBeanList.get(positon);
    }

    @Override
    public long getItemId(int positon) {

        return positon;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view==null){
            view=layoutInflater.inflate(R.layout.lv_immediate_processing_substratum,viewGroup,false);
             viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        viewHolder.tvSubstratum.setText(bussinessDetailListBeanList.get(position).getDetailDesc());
   // The listener is attached before setChecked. If a recycled box differs from the bean,
   // setChecked fires it and writes the bean's own value back into checks and the bean.
   viewHolder.cbSubstratum.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // position is captured from this bind. Reattaching on every bind keeps it matched
                // to the row being shown.
                checks.put(position,isChecked);
                bussinessDetailListBeanList.get(position).setSelected(isChecked);
            }
        });
        if (checks==null){
            checks.put(position,false);
        }
        // The displayed state comes from the bean, not from checks. Toggling a box therefore also
        // updates isSelected.
        viewHolder.cbSubstratum.setChecked(bussinessDetailListBeanList.get(position).isSelected());
        return view;
    }
    /**
     * Caches the description view and check box of one inflated row in its tag.
     */
    class ViewHolder{
        private TextView tvSubstratum;
        private CheckBox cbSubstratum;
        private ViewHolder(View view){
            this.tvSubstratum = (TextView) view.findViewById(R.id.tv_immediate_processing_substratum);
            this.cbSubstratum =(CheckBox) view.findViewById(R.id.cb_immediate_processing_substratum);
        }
    }
}
