/*
 * Shows map search suggestions, each as its key and district. The row layout depends on fromType:
 * 1 uses item_bdsearch1, and any other value uses item_bdsearch. Tapping a row opens
 * ActivityNearBy with the suggestion's point, the same fromType, search set to true and the key as
 * the address. refreshList swaps in a new result list and redraws.
 */
package nari.app.realtimebus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

import nari.app.realtimebus.R;
import nari.app.realtimebus.activity.ActivityNearBy;
import nari.com.baselibrary.BaseApplication;

public class SearchBdAdapter extends BaseAdapter {

    private Context context;
    private List<SuggestionResult.SuggestionInfo> results;
    private int fromType;

    public SearchBdAdapter(Context context, List<SuggestionResult.SuggestionInfo> results,int fromType) {
        this.context = context;
        this.results = results;
        this.fromType = fromType;
    }

    /**
     * Replaces the reference and redraws. A null list is allowed because getCount then returns 0.
     */
    public void refreshList(List<SuggestionResult.SuggestionInfo> results){
        this.results = results;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        ViewHolder holder;
        if(view == null) {
            holder = new ViewHolder();
            // The layout is chosen only when a row is first inflated. fromType is fixed for the
            // adapter, so every recycled row already has the right layout.
            if (fromType==1) {
                view = LayoutInflater.from(BaseApplication.mContext).inflate(R.layout.item_bdsearch1, parent,  false);
            }else{
                view = LayoutInflater.from(BaseApplication.mContext).inflate(R.layout.item_bdsearch, parent,  false);
            }
            holder.nameTv = (TextView) view.findViewById(R.id.name_tv);
            holder.adrTv = (TextView) view.findViewById(R.id.adr_tv);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        final SuggestionResult.SuggestionInfo suggestionInfo = results.get(pos);

        holder.nameTv.setText(suggestionInfo.key);
        holder.adrTv.setText(suggestionInfo.district);

        // The listener is set on every bind. The point is read from the current list when the row
        // is tapped, while the address comes from the suggestion captured at bind time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ActivityNearBy.class);
                intent.putExtra("Location", results.get(pos).pt);
                intent.putExtra("fromType", fromType);
                intent.putExtra("search", true);
                intent.putExtra("address",suggestionInfo.key);
                context.startActivity(intent);
            }
        });
        return view;
    }

    private static class ViewHolder{
        TextView nameTv;
        TextView adrTv;
    }
}
