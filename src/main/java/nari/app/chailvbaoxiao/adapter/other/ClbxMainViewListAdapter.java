/*
 * Feeds a ListView with one row per map in the list, and fills seven text fields of each row from
 * fixed keys of that map. A row is inflated once and then recycled. On the first pass, getView
 * caches the looked-up TextViews in a holder stored as the row's tag, so later calls only rebind
 * the text.
 */
package nari.app.chailvbaoxiao.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClbxMainViewListAdapter extends BaseAdapter {
    List<Map<String, String>> listData = new ArrayList<>();
    Context context;
    /**
     * Check flags keyed by row position, supplied by the caller; the field keeps the caller's map
     * reference.
     */
    private Map<Integer, Boolean> isCheckMap;

    public ClbxMainViewListAdapter(List<Map<String, String>> data, Map<Integer, Boolean> isCheckMap,
                                   Context context) {
        this.listData = data;
        this.context = context;
        this.isCheckMap = isCheckMap;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int i) {
        return listData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Replaces the list by reference without calling notifyDataSetChanged, so the caller must do
     * that for the ListView to pick up the new size and content.
     */
    public void refreshData(List<Map<String, String>> datas) {
        listData = datas;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are found once; otherwise the holder saved with setTag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.chailv_danjushenpi_listitem, null);
            holder.username = (TextView) convertView.findViewById(R.id.value_username);
            holder.suozaiXm=(TextView) convertView.findViewById(R.id.value_suozaixiangmu);
            holder.days = (TextView) convertView.findViewById(R.id.value_days);
            holder.roate = (TextView) convertView.findViewById(R.id.value_luxian);
            holder.date = (TextView) convertView.findViewById(R.id.value_date);
            holder.reason = (TextView) convertView.findViewById(R.id.value_tripreasontofill);
            holder.time = (TextView) convertView.findViewById(R.id.value_sqsj);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rebound on each call, so a recycled row never keeps the previous entry's
        // text; a missing key yields null, which TextView shows as empty.
        holder.username.setText(listData.get(position).get("db_name"));
        holder.suozaiXm.setText(listData.get(position).get("db_szxm"));
        holder.days.setText(listData.get(position).get("db_days"));
        holder.roate.setText(listData.get(position).get("db_route"));
        holder.date.setText(listData.get(position).get("db_date"));
        holder.reason.setText(listData.get(position).get("db_ccsyl"));
        holder.time.setText(listData.get(position).get("db_sqsj"));
        return convertView;
    }


    /**
     * Holds the row's seven TextViews so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        private TextView username, suozaiXm,days, roate, date, reason, time;
    }
}
