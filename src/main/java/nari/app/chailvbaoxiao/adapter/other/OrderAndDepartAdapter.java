/*
 * Lists internal-order or department entries as numbered rows of code and description, and turns a
 * row tap into a selection result for the hosting activity. The flag given at construction picks
 * the names of the result extras. The value pos is returned unchanged as "position", so the caller
 * can tell which of its items the choice belongs to. After setting RESULT_OK the activity
 * finishes.
 */
package nari.app.chailvbaoxiao.adapter.other;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 内部订单部门适配器*
 */
public class OrderAndDepartAdapter extends BaseAdapter {
    private Activity activity;
    public List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
    /**
     * 1 returns nbdd_code/nbdd_ms extras and 2 returns bm_code/bm_ms; with any other value a tap
     * does nothing.
     */
    private int flag;
    /**
     * The caller's position, echoed back in the result so it can be matched to the item that
     * opened the list.
     */
    private int pos;

    public OrderAndDepartAdapter(Activity inputStu_Activity, List<Map<String, String>> data,
                                 int flag, int pos) {
        listData = data;
        activity = inputStu_Activity;
        this.flag = flag;
        this.pos = pos;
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

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        Holder hold;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_depart, null);
            hold = new Holder(view);
            view.setTag(hold);
        } else {
            hold = (Holder) view.getTag();
        }
        // Evaluation runs left to right, so the int sum comes first and is then turned into text:
        // index 0 shows "1" and index 4 shows "5".
        hold.nbdd_no.setText(i + 1 + "");
        hold.nbdd_code.setText(listData.get(i).get("db_nbdd_code"));
        hold.nbdd_decrip.setText(listData.get(i).get("db_nbdd_ms"));
        // A new listener is set on every bind and replaces the one from the row's previous use, so
        // a tap always uses the current index i.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 1) {//1 只是 取 内部订单code 和 描述
                    Intent intent = new Intent();
                    intent.putExtra("nbdd_code", listData.get(i).get("db_nbdd_code"));
                    intent.putExtra("nbdd_ms", listData.get(i).get("db_nbdd_ms"));
                    intent.putExtra("position", pos);
                    // The result is set before finish so it reaches the activity that started this
                    // one for a result.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else if (flag == 2) {
                    Intent intent = new Intent();
                    // Department mode reads the same db_nbdd_* keys; only the extra names differ.
                    intent.putExtra("bm_code", listData.get(i).get("db_nbdd_code"));
                    intent.putExtra("bm_ms", listData.get(i).get("db_nbdd_ms"));
                    intent.putExtra("position", pos);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
        return view;
    }

    class Holder {
        TextView nbdd_no;
        TextView nbdd_code;
        TextView nbdd_decrip;

        public Holder(View view) {
            nbdd_no = (TextView) view.findViewById(R.id.nbdd_no);
            nbdd_code = (TextView) view.findViewById(R.id.nbdd_code);
            nbdd_decrip = (TextView) view.findViewById(R.id.nbdd_decrip);
        }
    }
}
