/*
 * Adapter for the leader-selection dialog, with one CheckBox per entry labelled with its
 * "userName". Checked state lives in the static isCheckMap, keyed by list position, so it survives
 * row recycling and outlives the adapter instance. getView reuses rows through a ViewHolder,
 * stores the current position as the box's tag, restores the state from the map, and attaches a
 * listener that writes changes back under that tag.
 */
package nari.app.lingdaoricheng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nari.app.schedule.R;

/**
 * 功能：选择领导Dialog的adapter
 */
public class LingDaoRiCheng_Dialog_LingDao_Adapter extends BaseAdapter{
    private Context context = null;
    private ArrayList<HashMap<String ,String>>  ldrc_list = new ArrayList<>();//用于做ListView里面的数据填充
    /**
     * The map holds only checked positions, always with the value true, because unchecking removes
     * the key. For example, checking rows 0 and 2 leaves the keys {0, 2}. The keys are positions,
     * not user ids.
     */
    public static Map<Integer, Boolean> isCheckMap = new HashMap<>();//为了显示选中的条目处于选中状态
    private class ViewHolder{//ViewHolder用以缓存条目中的控件
        CheckBox ldrc_dialog_rb_ld;
    }

    public LingDaoRiCheng_Dialog_LingDao_Adapter(Context context, ArrayList<HashMap<String,String>> ldrc_list) {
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
        final ViewHolder viewHolder;
        if (convertView == null) {//需要首先判断convertView是否存在
            viewHolder = new ViewHolder();//缓存列表项中的各个控件
            convertView = LayoutInflater.from(context).inflate(R.layout.ldrc_lingdao_lv_item,null);
            viewHolder.ldrc_dialog_rb_ld = (CheckBox) convertView.findViewById(R.id.ldrc_dialog_rb_ld);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();//真正的convert复用
        }
        // A recycled box keeps its old listener until it is replaced below. Updating the tag first
        // makes that listener read the new position.
        viewHolder.ldrc_dialog_rb_ld.setTag(position);//设置唯一标识符
        HashMap<String,String> name_item = ldrc_list.get(position);
        viewHolder.ldrc_dialog_rb_ld.setText(name_item.get("userName"));//向CheckBox中传值
        //根据isCheckMap的boolean值设置checkBox的选中状态
        if (isCheckMap != null && isCheckMap.containsKey(position)){
            viewHolder.ldrc_dialog_rb_ld.setChecked(isCheckMap.get(position));//给checkBox赋值
        }else {
            viewHolder.ldrc_dialog_rb_ld.setChecked(false);
        }
        //checkBox的选择状态改变时
        viewHolder.ldrc_dialog_rb_ld.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read back from the tag set in getView, not captured, so the
                // listener always records the row the box currently shows.
                int radiaoId = Integer.parseInt(buttonView.getTag().toString());
                if (isChecked){
                    // Unchecking removes the entry instead of storing false, which keeps the map
                    // to checked positions only.
                    isCheckMap.put(radiaoId,isChecked);
                }else {
                    isCheckMap.remove(radiaoId);
                }
            }
        });
        return convertView;
    }
}
