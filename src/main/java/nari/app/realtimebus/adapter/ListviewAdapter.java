/*
 * Draws the stations of a shuttle route as a numbered vertical timeline, each row showing the
 * station name with its recent deviation distance and the arrival time. Connector views are reset
 * on every bind. The first row then hides its top connector, and the last row hides its bottom
 * connector and swaps to the alternate line view. A null station list counts as zero rows, so the
 * one-argument constructor gives an empty list.
 */
package nari.app.realtimebus.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nari.app.realtimebus.R;
import nari.app.realtimebus.bean.StationsByShuttleNo;

public class ListviewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Left null by the one-argument constructor; getCount guards that case, and getView is only
     * reached when the count is above zero.
     */
    List<StationsByShuttleNo.StationsBean> mStationsBean;

    public ListviewAdapter(Context context) {
        mContext = context;
    }

    public ListviewAdapter(Context context, List<StationsByShuttleNo.StationsBean> stationsBean) {
        mContext = context;
        mStationsBean = stationsBean;
    }

    @Override
    public int getCount() {
        return mStationsBean == null ? 0 : mStationsBean.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_listview, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Defaults are restored first because a recycled row may still show the first-row or
        // last-row state.
        viewholder.mV_top.setVisibility(View.VISIBLE);
        viewholder.mV_bottom.setVisibility(View.VISIBLE);
        viewholder.mViewLine2.setVisibility(View.GONE);
        viewholder.mViewLine.setVisibility(View.VISIBLE);
        // With only one station, only this first-row branch runs, so that row keeps its bottom
        // connector.
        if (position == 0) {
            viewholder.mV_top.setVisibility(View.INVISIBLE);
        } else if (position == getCount() - 1) {
            viewholder.mV_bottom.setVisibility(View.INVISIBLE);
            viewholder.mViewLine2.setVisibility(View.VISIBLE);
            viewholder.mViewLine.setVisibility(View.GONE);
        } else {
            viewholder.mV_top.setVisibility(View.VISIBLE);
            viewholder.mV_bottom.setVisibility(View.VISIBLE);
        }

        String stationName = mStationsBean.get(position).getStationName();
        // Full-width parentheses in station names are turned into ASCII ones so they match the
        // appended suffix.
        stationName = stationName.replace("（", "(");
        stationName = stationName.replace("）", ")");
        String distance = mStationsBean.get(position).getDistance();
        // A null or empty distance is shown as 0 meters.
        if (TextUtils.isEmpty(distance)) {
            distance = "0";
        }
        // The suffix is gray HTML; a station "A" with distance "35" renders as A followed by the
        // gray deviation note reading 35 meters.
        stationName = stationName + "<font color='#666666'> (近期偏离站点" + distance + "米)</font>";
        viewholder.textView.setText(Html.fromHtml(stationName));
        viewholder.mTv_time.setText(mStationsBean.get(position).getArriveTime());
        // The displayed number is 1-based, so position 0 shows "1".
        viewholder.mTv_number.setText("" + (position + 1));
        return convertView;
    }

    class ViewHolder {

        TextView textView;
        TextView mTv_number;
        TextView mTv_time;
        View mV_top;
        View mV_bottom;
        View mViewLine;
        View mViewLine2;

        public ViewHolder(View view) {
            textView = view.findViewById(R.id.bus_tv_sitepoint);
            mTv_number = view.findViewById(R.id.bus_tv_number);
            mV_top = view.findViewById(R.id.bus_iv_top);
            mV_bottom = view.findViewById(R.id.bus_iv_bottom);
            mTv_time = view.findViewById(R.id.bus_tv_time);
            mViewLine = view.findViewById(R.id.bus_list_view);
            mViewLine2 = view.findViewById(R.id.bus_list_line);
        }
    }
}
