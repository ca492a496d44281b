/*
 * Supplies a list view with one text row per bus line entry, showing that entry's shuttle name.
 * Position 0 is drawn from a separate top layout with its own holder, and every later position
 * uses the ordinary item layout. Reporting two view types lets the list recycle each kind of row
 * only into rows of the same kind. getView builds or reuses a row, then fills its single TextView
 * with the text that getItem returns.
 */
package nari.app.realtimebus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import nari.app.realtimebus.R;
import nari.app.realtimebus.bean.BusStationClickPoint;

public class SiteInfoListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes to the caller's list appear after the next
     * notifyDataSetChanged; it must be non-null because getCount calls size on it.
     */
    private ArrayList<BusStationClickPoint.LineNameListBean> info;
    private Context context;
    private LayoutInflater inflate;

    /**
     * The context is used only to obtain the inflater; the list is kept as given.
     */
    public SiteInfoListAdapter(Context context, ArrayList<BusStationClickPoint.LineNameListBean> info) {
        this.info = info;
        inflate = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return info.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the shuttle name rather than the bean, and getView turns it into text by
        // appending an empty string.
        return info.get(position).getShuttleName();

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is special: position 0 gives type 0, and positions 1, 2, 3 and so on
        // all give type 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return (0 and 1), or the
        // list could hand back a row of the wrong kind.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopViewHolder topViewHolder = null;
        ViewHolder viewholder = null;
        if (convertView == null) {

            if (getItemViewType(position) == 0) {
                convertView = inflate.inflate(R.layout.siteinfo_list_top_item, null);
                topViewHolder = new TopViewHolder(convertView);
                convertView.setTag(topViewHolder);
            } else {
                convertView = inflate.inflate(R.layout.siteinfo_list_item, null);
                viewholder = new ViewHolder(convertView);
                convertView.setTag(viewholder);
            }

        } else {
            // The list passes back only a row of the same view type, so the tag holds the holder
            // class that was stored when that kind of row was first inflated.
            if (getItemViewType(position) == 0) {
                topViewHolder =  (TopViewHolder) convertView.getTag();
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
        }
        // Exactly one holder is non-null at this point, and the same type test picks which one it
        // is.
        if(getItemViewType(position)==0){
            topViewHolder.textView.setText(getItem(position)+"");
        }else {
            viewholder.textView.setText(getItem(position)+"");
        }
        return convertView;
    }

    /**
     * Caches the text view of an ordinary row so findViewById runs once per inflated row, not on
     * each bind.
     */
    class ViewHolder {
        TextView textView;

        public ViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.real_time_tv_site_info);
        }
    }

    /**
     * Same caching for the top row, whose text view has a different id in its own layout.
     */
    class TopViewHolder {
        TextView textView;

        public TopViewHolder(View view) {
            textView = (TextView) view.findViewById(R.id.real_time_tv_site_top_info);
        }
    }
}
