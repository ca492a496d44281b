/*
 * Adapts a list of NearestStation_Bean to rows showing station name, line name and a line of
 * arrival times. A recycled row keeps its ViewHolder in the view's tag, so the three TextViews are
 * looked up only when a row is first inflated.
 */
package nari.app.realtimebus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nari.app.realtimebus.R;
import nari.app.realtimebus.bean.NearestStation_Bean;

/**
 * 附近站点列表：站点名、经过的线路、今天与昨天的到站时间
 */
public class NearByAdapter extends BaseAdapter {

    private Context mContext;
    private List<NearestStation_Bean> mStations;

    public NearByAdapter(Context context, List<NearestStation_Bean> stations) {
        mContext = context;
        mStations = stations;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return mStations == null ? 0 : mStations.size();
    }

    @Override
    public Object getItem(int position) {
        return mStations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is inflated only when nothing is recycled; its holder finds the three
            // TextViews once and travels in the tag.
            convertView = View.inflate(mContext, R.layout.item_nearby, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NearestStation_Bean bean = mStations.get(position);
        holder.stationTv.setText(bean.getStationName());
        holder.lineTv.setText(bean.getLineName());
        // Each null time shows as "--". For example, arriveTime "07:50" with no yesterday time
        // gives "到站 07:50    昨日 --".
        holder.arriveTv.setText("到站 " + (bean.getArriveTime() == null ? "--" : bean.getArriveTime())
                + "    昨日 " + (bean.getYesterdayTime() == null ? "--" : bean.getYesterdayTime()));
        return convertView;
    }

    class ViewHolder {
        TextView stationTv;
        TextView lineTv;
        TextView arriveTv;

        public ViewHolder(View view) {
            stationTv = (TextView) view.findViewById(R.id.nearby_tv_station);
            lineTv = (TextView) view.findViewById(R.id.nearby_tv_line);
            arriveTv = (TextView) view.findViewById(R.id.nearby_tv_arrive);
        }
    }
}
