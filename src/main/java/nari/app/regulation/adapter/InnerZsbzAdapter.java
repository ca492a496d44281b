/*
 * Lists one row per map from the context's inflater, reusing recycled rows. Each row reads only
 * "orderNo" from its map, while getItem hands out the whole map by position for callers.
 */
package nari.app.regulation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import nari.app.regulation.R;

/**
 * Accommodation standard pictures of the chosen profit centre, one a row in the server's order
 * ("orderNo"); a tap on a row opens the picture.
 */
public class InnerZsbzAdapter extends BaseAdapter {

    private Context context;
    private List<Map<String, String>> list;

    public InnerZsbzAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The left text joins "住宿标准" with orderNo, so "2" gives "住宿标准2", and a missing entry gives
     * "住宿标准null" through string concatenation. The right text is always "查看".
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates from the constructor's context, with the parent used only for layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.regu_key_value_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.regu_item_key)).setText("住宿标准" + list.get(position).get("orderNo"));
        ((TextView) convertView.findViewById(R.id.regu_item_value)).setText("查看");
        return convertView;
    }
}
