/*
 * Binds version-description entries to rows of lv_new_gnjs, showing each entry's description and
 * creation time. A recycled row keeps its ViewHolder in the view tag. Every row container shares
 * this adapter as click listener, and its tag holds the row position. onClick hands the view to
 * the Callback, which reads that tag to find the entry.
 */
package nari.mip.console.wode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import nari.mip.console.R;

/**
 * Desc : 新版功能介绍适配器
 */

public class NewGNJSAdapter extends BaseAdapter implements View.OnClickListener {

    private LayoutInflater layoutInflater;
    private Callback mCallback;
    /**
     * Held by reference, not copied, so getCount and getItem reflect entries the caller adds
     * later.
     */
    private List<GNJS_Bean.ResultValueBeanX.ResultValueBean> resultValueBeanList;
    private Context context;

    public interface Callback {
        void click(View v);
    }

    public NewGNJSAdapter(Context context, List<GNJS_Bean.ResultValueBeanX.ResultValueBean> resultValueBeanList, Callback cb) {
        layoutInflater = LayoutInflater.from(context);
        this.mCallback = cb;
        this.context = context;
        this.resultValueBeanList = resultValueBeanList;
    }

    @Override
    public void onClick(View v) {
        // All row clicks land here; the receiver must read the view's Integer tag to learn the
        // position.
        mCallback.click(v);
    }

    @Override
    public int getCount() {
        return resultValueBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return resultValueBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row is inflated; otherwise the stored holder avoids
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.lv_new_gnjs, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GNJS_Bean.ResultValueBeanX.ResultValueBean resultValueBeanList = (GNJS_Bean.ResultValueBeanX.ResultValueBean) getItem(position);
        viewHolder.tvTitle.setText(resultValueBeanList.getVersionDesc());
        viewHolder.tvData.setText(resultValueBeanList.getCreateTime());
        viewHolder.llAll.setOnClickListener(this);
        // Reset on every bind because a recycled row still carries the position it last showed.
        viewHolder.llAll.setTag(position);
        return convertView;
    }

    static class ViewHolder {
        private RelativeLayout llAll;
        private TextView tvTitle, tvData;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_new_gnjs_title);
            tvData = (TextView) view.findViewById(R.id.tv_new_gnjs_data);
            llAll = (RelativeLayout) view.findViewById(R.id.rl_new_gnjs_all);
        }
    }
}
