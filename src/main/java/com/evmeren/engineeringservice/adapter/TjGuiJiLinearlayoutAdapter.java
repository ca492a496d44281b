/*
 * Builds a check-in track by hand inside a given LinearLayout rather than through an AdapterView.
 * setview walks the city groups in order. For each group it adds a header row with the date and a
 * city badge, then one row per check-in with its time and place. The badge color comes from
 * getRandomColor, which remembers each city name in cityColors, so a city keeps one color across
 * groups and across repeated setview calls. Nothing empties the container first, so each call to
 * setview appends a full new set of rows.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.GRTJCX_Bean;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 轨迹适配器
 */

public class TjGuiJiLinearlayoutAdapter {
    /**
     * Holds only the row inflated last; every inflate in setview overwrites it.
     */
    public View rowView;
    ArrayList<GRTJCX_Bean.ResultValueBean.BOTTOMBean> cityLists;
    private Context context;
    public LinearLayout layout_2;
    /**
     * City name to packed color, filled by getRandomColor and never cleared while the adapter
     * lives.
     */
    private ArrayMap<String, Integer> cityColors;


    /**
     * Keeps the container, context and list as given; setview reads the list later, so changes
     * made to it before that call show up.
     */
    public TjGuiJiLinearlayoutAdapter(LinearLayout container, Context context,
                                      ArrayList<GRTJCX_Bean.ResultValueBean.BOTTOMBean> cityLists) {
        this.context = context;
        this.layout_2 = container;
        this.cityLists = cityLists;
        cityColors = new ArrayMap<>();

    }

    /**
     * Reads cityLists and appends to layout_2; a null list or a group with a null inner list
     * throws.
     */
    public void setview() {
        //data  根据cityList的长度动态添加 城市模块，以及包含的打卡地点模块

        int cityLength = cityLists.size();
        for (int i = 0; i < cityLength; i++) {

            // String concatenation turns a null getter result into the text "null" instead of
            // throwing.
            String cardDate = cityLists.get(i).getRQ() + "";
            String cardCity = cityLists.get(i).getCS() + "";
            rowView = View.inflate(context, R.layout.fragment_engine_tongji_linear_guiji, null);

            TextView date = (TextView) rowView.findViewById(R.id.listview_tongji_view);
            date.setText(cardDate);

            LinearLayout tongji_position_ll = (LinearLayout) rowView.findViewById(R.id.tongji_position_ll);
            TextView tongji_position_tv = (TextView) rowView.findViewById(R.id.tongji_position_tv);

            // The background must be a GradientDrawable for the cast two lines down; any other
            // drawable type there throws ClassCastException.
            tongji_position_ll.setBackgroundResource(R.drawable.city_circle_blue);//设置城市模块的背景
            int color = getRandomColor(cardCity, context);

            GradientDrawable myGrad = (GradientDrawable) tongji_position_ll.getBackground();

            myGrad.setColor(color);

            tongji_position_tv.setText(cardCity);

            tongji_position_tv.setTextColor(context.getResources().getColor(R.color.white));
            // The header goes in before its check-in rows, so the container reads city, its
            // visits, then the next city.
            layout_2.addView(rowView);

            List<GRTJCX_Bean.ResultValueBean.BOTTOMBean.ListBean> addressList = cityLists.get(i).getList();

            // An empty inner list leaves a city header with no rows under it.
            int addressLength = addressList.size();
            for (int j = 0; j < addressLength; j++) {
                String cardDatei = addressList.get(j).getDKRQ();
                String cardAddressi = addressList.get(j).getDKDDJC();
                rowView = View.inflate(context, R.layout.fragment_engine_tongji_linear_kaoqin, null);

                TextView dakafragment_list_time = (TextView) rowView.findViewById(R.id.dakafragment_list_time);
                dakafragment_list_time.setText(cardDatei);
                TextView dakafragment_list_didian = (TextView) rowView.findViewById(R.id.dakafragment_list_didian);
                dakafragment_list_didian.setText(cardAddressi);
                layout_2.addView(rowView);
            }

        }
    }

    /**
     * The first three distinct cities get text_tjgj1, text_tjgj2 and text_tjgj3 in order. A fourth
     * or later city gets one of these three at random. Every result is cached in cityColors, so
     * later calls for the same name return it unchanged.
     */
    public int getRandomColor(String cityName, Context context) {
        //如果是集合中存在的城市，使用原有的颜色
        //前三个城市依次使用三种颜色，之后的城市从三种颜色中随机选一个
        int color;
        // Read before any put, so it counts distinct cities seen so far: with cities A and B
        // cached, length is 2 and a new city C gets text_tjgj3.
        int length = cityColors.size();

        if (cityColors.containsKey(cityName)) {
            color = cityColors.get(cityName);
        } else {
            if (length == 0) {
                color = ContextCompat.getColor(context, R.color.text_tjgj1);
                cityColors.put(cityName, color);
            } else if (length == 1) {
                color = ContextCompat.getColor(context, R.color.text_tjgj2);
                cityColors.put(cityName, color);
            } else if (length == 2) {
                color = ContextCompat.getColor(context, R.color.text_tjgj3);
                cityColors.put(cityName, color);
            } else {
                int color1 = ContextCompat.getColor(context, R.color.text_tjgj1);
                int color2 = ContextCompat.getColor(context, R.color.text_tjgj2);
                int color3 = ContextCompat.getColor(context, R.color.text_tjgj3);
                int[] randomColors = new int[]{color1, color2, color3};
                // nextInt(3) yields 0, 1 or 2, so a fourth or later city may share a color with
                // any earlier one.
                SecureRandom rand = new SecureRandom();
                int pos = rand.nextInt(3);
                color = randomColors[pos];
                cityColors.put(cityName, color);
            }
        }

        return color;
    }
}
