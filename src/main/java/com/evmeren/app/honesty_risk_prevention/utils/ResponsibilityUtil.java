/*
 * Builds period lists for a picker, marking the entry that matches the month given at
 * construction. initMonthList returns twelve entries labelled "01" to "12". initQuarterList
 * returns four entries labelled with Chinese numerals. Each call creates a new list of new
 * MonthBean objects.
 */
package com.evmeren.app.honesty_risk_prevention.utils;

import android.content.Context;

import com.evmeren.app.honesty_risk_prevention.javabean.MonthBean;

import java.util.ArrayList;
import java.util.List;

public class ResponsibilityUtil {
    private Context context;
    private String[] months={
            "01","02","03","04","05","06","07","08","09","10","11","12"};
    private String[] quarters={"一","二","三","四"};
    private int month;

    public ResponsibilityUtil(Context context, int month) {
        this.context = context;
        this.month = month;
    }

    public List<MonthBean> initMonthList(){
        List<MonthBean> recycleList=new ArrayList<>();
        for (int i = 0; i < months.length; i++) {
            MonthBean monthBean=new MonthBean();
            monthBean.setMonth(months[i]);
            monthBean.setSelected(false);
            // parseInt drops the leading zero, so month 9 matches "09". A month outside 1 to 12
            // leaves every entry unselected.
            if(month==Integer.parseInt(months[i])){
                monthBean.setSelected(true);
            }
            recycleList.add(monthBean);
        }
        return recycleList;
    }

    public List<MonthBean> initQuarterList(){
        List<MonthBean> recycleList=new ArrayList<>();
        for (int i = 0; i < quarters.length; i++) {
            MonthBean monthBean = new MonthBean();
            monthBean.setSelected(false);
            // Each quarter covers three months. For example, month 5 fails the first test (5 <= 3)
            // and passes case 1 (5 > 3 && 5 <= 6), selecting "二".
            switch (i){
                case 0:
                    monthBean.setMonth("一");
                    // This test has no lower bound, so month 0 or a negative month still selects
                    // the first quarter, although initMonthList selects nothing for such values.
                    if(month<=3){
                        monthBean.setSelected(true);
                    }
                    break;
                case 1:
                    monthBean.setMonth("二");
                    if(month>3&&month<=6){
                        monthBean.setSelected(true);
                    }
                    break;
                case 2:
                    monthBean.setMonth("三");
                    if(month>6&&month<=9){
                        monthBean.setSelected(true);
                    }
                    break;
                case 3:
                    monthBean.setMonth("四");
                    // Month 13 or more selects no quarter.
                    if(month>9&&month<=12){
                        monthBean.setSelected(true);
                    }
                    break;
            }
            recycleList.add(monthBean);
        }
        return recycleList;
    }
}
