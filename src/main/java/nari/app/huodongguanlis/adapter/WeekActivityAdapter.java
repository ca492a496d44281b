/*
 * Feeds a list of ActBo records to an Android list view, one row per record. getView reuses
 * recycled rows through a ViewHolder kept in each row's tag, then fills the title, type, content
 * and time text. The address field shows either a date range or a place name, depending on the
 * record's lx code. Times arrive as "yyyy-MM-dd HH:mm:ss" strings and are parsed and reformatted
 * through DateForMat.
 */
package nari.app.huodongguanlis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.bean.ActBo;
import nari.app.huodongguanlis.util.DateForMat;

public class WeekActivityAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial list with the caller's list itself, so the adapter and
     * the caller share one list.
     */
    public ArrayList<ActBo> listData = new ArrayList<ActBo>();
    private Context context;

    public WeekActivityAdapter(Context c, ArrayList<ActBo> listItems) {
        this.listData = listItems;
        this.context = c;
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public ActBo getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id follows the slot and not the record.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and has its six TextViews looked up; a recycled row takes the
        // holder stored in its tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // It is inflated with a null parent, so the root's layout parameters from the XML are
            // not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.hdgl_week_list_item, null);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.list_title);
            viewHolder.type = (TextView) convertView
                    .findViewById(R.id.list_type);
            viewHolder.address = (TextView) convertView
                    .findViewById(R.id.list_addreess);
            viewHolder.content = (TextView) convertView
                    .findViewById(R.id.list_content);
            viewHolder.time = (TextView) convertView
                    .findViewById(R.id.list_time);
            viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The "" + prefix turns a null name into the text "null" instead of passing null to
        // setText.
        viewHolder.title.setText(""
                + listData.get(position).getLx_name()
        );
        viewHolder.type.setText("" + listData.get(position).getZlx_name()
        );
        // When lx equals "001020" (case ignored), the address field shows a start-to-end range
        // built from kssj and jssj, each cut to its yyyy-MM-dd part and joined by " 至 ". Any other
        // code shows hddd_name. lx must be non-null here.
        if (listData.get(position).getLx().equalsIgnoreCase("001020")) {
            viewHolder.tv2.setText("起止时间");
            viewHolder.address.setText(DateForMat.dateToString("yyyy-MM-dd", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", listData.get(position).getKssj())) + " 至 " + DateForMat.dateToString("yyyy-MM-dd", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", listData.get(position).getJssj())));
        } else {
            viewHolder.tv2.setText("活动地点");
            viewHolder.address.setText("" + listData.get(position).getHddd_name());
        }

        viewHolder.content.setText(""
                + listData.get(position).getHdnr());
        // kssj is parsed and formatted with the same pattern, so a well-formed value comes out in
        // the same shape; the start time kssj is shown here, not jssj.
        viewHolder.time.setText("提交时间："
                + DateForMat.dateToString("yyyy-MM-dd HH:mm:ss", DateForMat.stringToDate("yyyy-MM-dd HH:mm:ss", listData.get(position).getKssj())));
        return convertView;
    }

    /**
     * Caches a row's TextViews; getView stores one in each new row's tag.
     */
    class ViewHolder {
        private TextView title, tv2, type, address, content, time;
    }

    ;
}
