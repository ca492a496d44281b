/*
 * Lists immediate-processing items. Each row has a name, a check box and a nested list of business
 * details bound by ImmediateProcessingSubstratumAdapter. Outer row state lives in checks, keyed by
 * row position, while each detail keeps its own isSelected flag in its bean. Toggling a row's box,
 * or calling initCheck, sets that flag on every detail of the affected rows and calls
 * notifyDataSetChanged. The redraw then builds fresh inner adapters, which draw their boxes from
 * those flags. The fields for the inner adapter, its check map and the detail list are overwritten
 * on each getView, so they refer to the most recently bound row.
 */
package com.evmeren.app.honesty_risk_prevention.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.evmeren.app.honesty_risk_prevention.R;
import com.evmeren.app.honesty_risk_prevention.javabean.Immediate_Processing_Bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.utils.CommonUtil;

public class ImmediateProcessingAdapter extends BaseAdapter {
    /**
     * Outer row state by position. A row gets an entry of false on its first bind if none exists,
     * and getMap hands out this live map.
     */
    private Map<Integer,Boolean> checks = new HashMap<>();
    /**
     * Replaced on each getView with the check map of the inner adapter created there.
     */
    public Map<Integer,Boolean> substratumChecks = new HashMap<>();
    private Context context;
    private LayoutInflater layoutInflater;
    private List<Immediate_Processing_Bean.ResultValueBean> resultValueBeanList;
    private List<Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean> bussinessDetailListBeanList;
    private ImmediateProcessingSubstratumAdapter immediateProcessingSubstratumAdapter;
    private boolean isCheaked = true;
    public ImmediateProcessingAdapter(Context context, List<Immediate_Processing_Bean.ResultValueBean> resultValueBeanList) {
        this.context=context;
        this.resultValueBeanList=resultValueBeanList;
        layoutInflater=LayoutInflater.from(context);
    }

    /**
     * Sets every outer row's state. It flips isSelected on the details of every row,
     * and then redraws the whole list.
     */
    public void initCheck(boolean checkValue){
        // With three rows and checkValue true, checks becomes {0:true, 1:true, 2:true} and every
        // detail is selected. A row whose detail list is null gets only the map entry.
        for(int i=0;i<resultValueBeanList.size();i++){
            checks.put(i,checkValue);
            List<Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean> bussinessDetailList = resultValueBeanList.get(i).getBussinessDetailList();
            if(bussinessDetailList!=null){
                for(int j=0;j<bussinessDetailList.size();j++){
                    bussinessDetailList.get(j).setSelected(checkValue);
                }
            }
        }
        notifyDataSetChanged();
    }

    public Map<Integer,Boolean> getMap(){
        return checks;
    }
    @Override
    public int getCount() {
        return resultValueBeanList.size();
    }

    @Override
    public Object getItem(int positon) {
        return resultValueBeanList.get(positon);
    }

    @Override
    public long getItemId(int positon) {
        return positon;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        if (view==null){
            view=layoutInflater.inflate(R.layout.lv_immediate_processing,viewGroup,false);
             viewHolder=new ViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) view.getTag();
        }
        Immediate_Processing_Bean.ResultValueBean resultValueBeanListBean = resultValueBeanList.get(position);
        viewHolder.tvImmediateProcessing.setText(resultValueBeanList.get(position).getRiskDetailName());
        bussinessDetailListBeanList = resultValueBeanListBean.getBussinessDetailList();
        // A new inner adapter is made on each bind, so its check map starts empty. Inner boxes
        // take their state from the beans' isSelected, which outlives rebinding.
        immediateProcessingSubstratumAdapter = new ImmediateProcessingSubstratumAdapter(context,bussinessDetailListBeanList);
        substratumChecks = immediateProcessingSubstratumAdapter.getMap();
        viewHolder.lvSubstratum.setAdapter(immediateProcessingSubstratumAdapter);
        viewHolder.lvSubstratum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        CommonUtil.setListViewHeightBasedOnChildren(viewHolder.lvSubstratum);
        viewHolder.cbImmediateProcessing.setTag(position);
        // The old listener is cleared and the box is set from this row's stored state before the
        // listener is attached, so binding a recycled row leaves the details' flags alone.
        viewHolder.cbImmediateProcessing.setOnCheckedChangeListener(null);
        // The first bind of a position defaults it to unchecked, so the setChecked below never
        // unboxes a null Boolean.
        if (checks.get(position)==null){
            checks.put(position,false);
        }
        viewHolder.cbImmediateProcessing.setChecked(checks.get(position));
        viewHolder.cbImmediateProcessing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // position is the final value captured at this bind. A recycled view gets a new
                // listener, so a tap updates the row the box currently shows.
                checks.put(position,isChecked);
                if (bussinessDetailListBeanList!=null){
                    Immediate_Processing_Bean.ResultValueBean resultValueBeanListBean = resultValueBeanList.get(position);
                    // This row's detail list is looked up by position here rather than taken from
                    // the shared field.
                    List<Immediate_Processing_Bean.ResultValueBean.BussinessDetailListBean> bussinessDetailList = resultValueBeanListBean.getBussinessDetailList();
                    for(int i=0;i<bussinessDetailList.size();i++){
                        bussinessDetailList.get(i).setSelected(isChecked);
                    }
                    // The redraw makes every row rebuild its inner adapter, so the detail boxes
                    // show the new flags.
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }

    /**
     * Returns the inner adapter of the row bound last, or null before any row has been bound.
     */
    public ImmediateProcessingSubstratumAdapter getImmediateProcessingSubstratumAdapter() {
        return immediateProcessingSubstratumAdapter;
    }
    /**
     * Caches the row's name, box and nested list view. It is created once per inflated row and
     * kept in the tag.
     */
    class ViewHolder{
        private TextView tvImmediateProcessing;
        private CheckBox cbImmediateProcessing;
        private ListView lvSubstratum;
        private ViewHolder(View view){
            this.tvImmediateProcessing = (TextView) view.findViewById(R.id.tv_immediate_processing);
            this.cbImmediateProcessing = (CheckBox) view.findViewById(R.id.cb_immediate_processing);
            this.lvSubstratum = (ListView) view.findViewById(R.id.lv_immediate_processing_substratum);
        }
    }
}
