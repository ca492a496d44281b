/*
 * Binds comment history records into list rows, each showing the person's name, the time, company
 * and department on one line, the comment text, and an avatar. getView recycles rows through a
 * ViewHolder stored in the view's tag. Avatar loading is handed to a single ContactImage_Presenter
 * that is created on the first bind and reused for every later row.
 */
package nari.app.realtimebus.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nari.app.realtimebus.R;
import nari.app.realtimebus.bean.ComHistoryBean;
import nari.com.baselibrary.presenter.ContactImage_Presenter;

public class ComHistoryAdapter extends BaseAdapter {
    /**
     * The constructor swaps in the caller's list, so this empty default only matters when the
     * no-argument constructor is used.
     */
    public ArrayList<ComHistoryBean> dataList = new ArrayList<ComHistoryBean>();
    private FragmentActivity activity;
    private ContactImage_Presenter contactImage_presenter;

    public ComHistoryAdapter() {

    }

    public ComHistoryAdapter(FragmentActivity avt, ArrayList<ComHistoryBean> mDataList) {
        super();
        dataList = mDataList;
        activity = avt;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, not record identifiers.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Rows are inflated without a parent and reused afterwards through the tag set just
            // below.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_history_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(dataList.get(position).getPersonName());
        holder.time.setText(dataList.get(position).getEstimateTime());
        // Company and department are joined with one space; Java string concatenation turns a null
        // part into the text "null".
        holder.bm.setText(dataList.get(position).getComName() + " " + dataList.get(position).getDepName());
        holder.content.setText(dataList.get(position).getEstimateContent());
        // Created lazily so that every row shares one presenter instead of building one per bind.
        if(contactImage_presenter == null){
            contactImage_presenter = new ContactImage_Presenter();
        }
        // The avatar is loaded from the photo URL into the row's ImageView, with the person's name
        // and the value 14 passed along as given.
        contactImage_presenter.ShowContactPhoto(activity, dataList.get(position).getPhotoUrl(),
                dataList.get(position).getPersonName(), holder.head, 14);
        return convertView;
    }

    class ViewHolder {
        private TextView name, time, bm, content;
        private ImageView head;

        public ViewHolder(View view) {
            super();
            name = (TextView) view.findViewById(R.id.history_name);
            time = (TextView) view.findViewById(R.id.history_time);
            bm = (TextView) view.findViewById(R.id.history_bm);
            content = (TextView) view.findViewById(R.id.history_content);
            head = (ImageView) view.findViewById(R.id.history_head);
        }
    }
}
