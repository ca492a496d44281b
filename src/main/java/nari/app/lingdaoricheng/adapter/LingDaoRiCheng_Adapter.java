/*
 * Adapter for the main schedule list, where each row is one person with that person's schedule
 * items. getView inflates a new row on every call, shows the person's name, and adds one child
 * view per entry in the row's "scheduleInfo" list. Entries whose "isTravel" is "1" get a different
 * dot drawable.
 */
package nari.app.lingdaoricheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import nari.app.schedule.R;

/*
*日程表主页面ListView的Adapter
* */
public class LingDaoRiCheng_Adapter extends BaseAdapter {
    private Context  context = null;
    /**
     * Each element maps "userName" to a name and "scheduleInfo" to an ArrayList of string maps.
     * The caller's list is held by reference.
     */
    private ArrayList<HashMap<String ,Object>> ldrc_list = new ArrayList<>();//用于放需要展示的列表数据
    private class ViewHolder{//ViewHolder用以缓存条目中的控件
        TextView ldrc_tv_xingming;//姓名
        LinearLayout ldrc_ll_richengneirong;//日程内容
    }

    public LingDaoRiCheng_Adapter(Context context, ArrayList<HashMap<String,Object>> ldrc_list) {
        this.context = context;
        this.ldrc_list = ldrc_list;
    }

    @Override
    public int getCount() {
        return ldrc_list.size();
    }

    @Override
    public Object getItem(int position) {
        return ldrc_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();//缓存列表项中的各个控件
        // convertView is never reused. A new row is inflated each time, so the content container
        // starts empty and items from an earlier position are never stacked onto it.
        convertView = LayoutInflater.from(context).inflate(R.layout.activity_main_all_lv_item,null);
        viewHolder.ldrc_tv_xingming = (TextView) convertView.findViewById(R.id.ldrc_tv_xingming);
        viewHolder.ldrc_ll_richengneirong = (LinearLayout) convertView.findViewById(R.id.ldrc_ll_richengneirong);
        convertView.setTag(viewHolder);
        //动态加载日程条目

        HashMap<String ,Object> listItem = ldrc_list.get(position);
        // This is an unchecked cast. A missing "scheduleInfo" gives null, and the loop then
        // throws, so every element must carry this key.
        ArrayList<HashMap<String,String>> schedule_list = (ArrayList<HashMap<String, String>>) listItem.get("scheduleInfo");
        for (int i = 0 ; i < schedule_list.size();i++){
            HashMap<String ,String> schedule_item = schedule_list.get(i);
            LinearLayout singleContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lv_item_richeng_single, null);
            TextView tv_content = (TextView) singleContent.findViewById(R.id.ldrc_tv_richeng_single_content);
            // Calling equals on the literal makes a null isTravel fall through to the default dot.
            if ("1".equals(schedule_item.get("isTravel"))){
                ImageView iv_point = (ImageView) singleContent.findViewById(R.id.ldrc_iv_point);
                iv_point.setBackgroundResource(R.drawable.ldrc_hd);
            }
            tv_content.setText(schedule_item.get("scheduleTitle"));
            viewHolder.ldrc_ll_richengneirong.addView(singleContent);
        }
        // Concatenating with "" turns any value into text, so a missing name is shown as "null".
        viewHolder.ldrc_tv_xingming.setText(listItem.get("userName")+"");
        return convertView;
    }
}
