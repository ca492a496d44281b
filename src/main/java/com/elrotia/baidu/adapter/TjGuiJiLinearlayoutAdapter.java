/*
 * Fills a supplied LinearLayout with grouped rows: for each BaseCityModel, a header row with its
 * card time and city name on a colored circle, followed by one row per BaseCityList entry with
 * card date and address. getRandomColor supplies the circle color and remembers one color per city
 * name in colorList, so a repeated city keeps its color across rows and across calls. setview only
 * appends views and never clears the layout, so calling it twice adds a second copy.
 */
package com.elrotia.baidu.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrotia.baidu.R;
import com.elrotia.baidu.entity.BaseCityList;
import com.elrotia.baidu.entity.BaseCityModel;

import java.security.SecureRandom;
import java.util.ArrayList;

public class TjGuiJiLinearlayoutAdapter {
    public  View rowView;
    private Context context;
    public LinearLayout layout_2;
   ArrayList<BaseCityModel> cityLists;
//    保存城市与颜色的对应关系
private ArrayMap<String, Integer> colorList;

    //    包裹布局的linearlayout，上下文，城市集合
    public TjGuiJiLinearlayoutAdapter(LinearLayout layout,Context context,ArrayList<BaseCityModel> cityLists) {
        this.context = context;
        this.layout_2 = layout;
        this.cityLists =cityLists;
        // Lives for the whole adapter, so colors assigned in one setview call carry over to later
        // calls.
        colorList = new  ArrayMap<String, Integer>();
    }
    public void setview(){
//        城市列表的长度
        int cityLength = cityLists.size();
        // Each pass sets the background resource and mutates it before coloring, since drawables
        // loaded from one resource share state and setColor would otherwise tint every row's
        // circle.
        for(int i =0; i<cityLength;i++){
            // Concatenating with "" turns a null time or city into the text "null" instead of
            // throwing.
            String cardDate=cityLists.get(i).getCardTime() +"";
            String cardCity=cityLists.get(i).getCardCity() +"";
            // rowView is overwritten on every inflate. After setview it holds the last view added.
            rowView = View.inflate(context,R.layout.fragment_tongji_linear_guiji, null);
//            在布局中找到日期
            TextView date= (TextView) rowView.findViewById(R.id.listview_tongji_view);

//          设置日期
            date.setText(cardDate);
//          城市背景布局
            LinearLayout tongji_position_ll=  (LinearLayout) rowView.findViewById(R.id.tongji_position_ll);
//            城市名称
            TextView tongji_position_tv=  (TextView) rowView.findViewById(R.id.tongji_position_tv);
//            设置背景
            tongji_position_ll.setBackgroundResource(R.drawable.city_circle_blue);
//            随机生成颜色
            int color1 =getRandomColor(cardCity,context);
//            背景设置颜色
            GradientDrawable myGrad = (GradientDrawable)tongji_position_ll.getBackground().mutate();
//                  设置背景的颜色
            myGrad.setColor(color1);
//            城市
            tongji_position_tv.setText(cardCity);
            tongji_position_tv.setTextColor(context.getResources().getColor(R.color.white));
            layout_2.addView(rowView);
           // Entries are added right after their city header, keeping them grouped under it; the
           // list from getBaseCityList is assumed non-null.
           ArrayList<BaseCityList>  je = cityLists.get(i).getBaseCityList();
            int aa=je.size();
          for(int a=0;a<aa;a++){
              // Unlike the header values, these are not concatenated with "", so nulls go straight
              // to setText.
              String cardDatei=je.get(a).getCardDate();
              String cardAddressi = je.get(a).getCardAddress();
              rowView = View.inflate(context,R.layout.fragment_tongji_linear_kaoqin,
                      null);
//          打卡时间
              TextView  dakafragment_list_time = (TextView) rowView.findViewById(R.id.dakafragment_list_time);
              dakafragment_list_time.setText(cardDatei);

//          打卡地点
              TextView dakafragment_list_didian = (TextView) rowView.findViewById(R.id.dakafragment_list_didian);
              dakafragment_list_didian.setText(cardAddressi);
              layout_2.addView(rowView);
          }

        }
    }
    /**
     * 随机生成颜色
     */
    public int getRandomColor(String cityName,Context context) {
//        前三个城市使用不同的颜色，之后随机选取
        int length = colorList.size();
        // The first three distinct cities get text_tjgj1, 2 and 3 in order of first use; for A, B,
        // A, C, D: A gets 1, B gets 2, A reuses 1, C gets 3 and D gets one of the three at random.
        int color1;
        // The cache is checked first, so even a randomly chosen color stays fixed for that city.
        if (colorList.containsKey(cityName)){
            color1  = colorList.get(cityName);
        }else if (length==0){
            color1 = ContextCompat.getColor(context, R.color.text_tjgj1);
            colorList.put(cityName,color1);
        }else if(length==1){
            color1 = ContextCompat.getColor(context, R.color.text_tjgj2);
            colorList.put(cityName,color1);
        }else if (length==2){
            color1 = ContextCompat.getColor(context, R.color.text_tjgj3);
            colorList.put(cityName,color1);
        }else{
            int color = ContextCompat.getColor(context, R.color.text_tjgj1);
            int color2 = ContextCompat.getColor(context, R.color.text_tjgj2);
            int color3 = ContextCompat.getColor(context, R.color.text_tjgj3);
//            所有颜色
            int ls[]={color,color2,color3  };
            // nextInt(3) gives 0, 1 or 2, indexing straight into ls.
            SecureRandom random = new SecureRandom();
//        得到一个0到2之间的整数
            int s = random.nextInt(3);
            // Storing the pick makes later calls for the same city return the same color.
            colorList.put(cityName,ls[s]);
//        取对应的颜色
            color1 =ls[s];
        }

        return color1;
    }

}
