/*
 * Lists the bus lines found by a station search, each row showing the line name, plate number and
 * line address. refreshList swaps in a new result list and redraws, and a null list counts as zero
 * rows. Tapping a row opens BusDetailActivity with the line's id and name, but only when its
 * lineFlag is 1; rows with any other flag do nothing when tapped.
 */
package nari.app.realtimebus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nari.app.realtimebus.R;
import nari.app.realtimebus.activity.BusDetailActivity;
import nari.app.realtimebus.bean.NariStationResponseEntity;

/**
 * 根据站点搜索线路adapter
 */

public class NariStationAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * May be null; getCount treats null as empty, so getView and getItem are not reached then.
     */
    private List<NariStationResponseEntity.ResultValueBean.ItemsBean> mStationsBean;


    public NariStationAdapter(Context context, List<NariStationResponseEntity.ResultValueBean.ItemsBean> stationsBean) {
        mContext = context;
        mStationsBean = stationsBean;
    }

    /**
     * Replaces the reference instead of copying, so the adapter then shows the caller's list as it
     * is.
     */
    public void refreshList(List<NariStationResponseEntity.ResultValueBean.ItemsBean> stationsBean) {
        mStationsBean = stationsBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mStationsBean == null ? 0 : mStationsBean.size();
    }

    @Override
    public NariStationResponseEntity.ResultValueBean.ItemsBean getItem(int position) {
        return mStationsBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions rather than line identifiers.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewholder;
        if (convertView == null) {

            // Each new row is inflated without a parent and then kept for reuse through its tag.
            convertView = View.inflate(mContext, R.layout.item_naristation, null);
            viewholder = new ViewHolder(convertView);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        // Captured as final so the click listener acts on the item bound here, even though the row
        // view is recycled later.
        final NariStationResponseEntity.ResultValueBean.ItemsBean itemsBean = mStationsBean.get(position);
        viewholder.nameTv.setText(itemsBean.getLineName());
        viewholder.noTv.setText(itemsBean.getPlateNo());
        viewholder.linesTv.setText(itemsBean.getLineAddress());

        // The listener is replaced on every bind, so a recycled row opens the line it currently
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only lines with flag 1 open the detail screen; the tap is ignored for any other
                // value.
                if (itemsBean.getLineFlag() == 1) {
                    Intent intent = new Intent(mContext, BusDetailActivity.class);
                    intent.putExtra("shuttleNo", itemsBean.getId()); // 班车号
                    intent.putExtra("shuttleName", itemsBean.getLineName()); // 班车路线
                    mContext.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the three text views of a row once, when it is inflated.
     */
    class ViewHolder {
        TextView nameTv;
        TextView noTv;
        TextView linesTv;

        public ViewHolder(View view) {

            nameTv = view.findViewById(R.id.name_tv);
            noTv = view.findViewById(R.id.busno_tv);
            linesTv = view.findViewById(R.id.lines_tv);
        }
    }
}
