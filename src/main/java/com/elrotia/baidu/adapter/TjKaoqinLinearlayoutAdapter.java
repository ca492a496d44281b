/*
 * Appends one gray text row to the given LinearLayout for each map in list, showing cardDate, then
 * weekDay in parentheses, then cardTime. The public ret, cardDate, cardTime and weekDay fields are
 * overwritten on each iteration, so after setview they hold the last row's view and values.
 */
package com.elrotia.baidu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrotia.baidu.R;

import java.util.List;

public class TjKaoqinLinearlayoutAdapter {
    public  View ret;
    public  List<ArrayMap<String, Object>> list;
    private Context context;
    LinearLayout layout_2;

    public String cardDate ;
    public String cardTime;
    public String weekDay;

    //    包裹布局的linearlayout，上下文，数据集合
    public TjKaoqinLinearlayoutAdapter(LinearLayout layout,Context context,List<ArrayMap<String, Object>> list) {
        this.context = context;
        this.list=list;
        layout_2 = layout;
    }

    public void setview(){
//        列表的长度
        int lengthl = list.size();
        for(int i  =0 ;i<lengthl;i++){
            ret = View.inflate(context,
                    R.layout.fragment_tongji_linear_kaoqin_item, null);
//            在布局中找到日期
            TextView time= (TextView) ret.findViewById(R.id.listview_tongji_view);
            // String.valueOf turns a missing key into "null"; only cardTime is blanked below, so a
            // map with cardDate "x" and neither other key shows "x(null)".
            cardDate = String.valueOf(list.get(i).get("cardDate"));
            cardTime = String.valueOf(list.get(i).get("cardTime"));
            weekDay = String.valueOf(list.get(i).get("weekDay"));
            if (list.get(i).get("cardTime")==null){
                cardTime="";
            }
            String stime =cardDate+"("+weekDay+")"+cardTime;
            time.setText(stime);
            time.setTextColor(Color.parseColor("#959595"));
            // Nothing is removed first, so repeated setview calls append duplicate rows.
            layout_2.addView(ret);

        }

    }


}
