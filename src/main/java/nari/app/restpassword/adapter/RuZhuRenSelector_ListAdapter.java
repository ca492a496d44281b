/*
 * Fills a read-only list of candidate guests for the selector dialog, one row per ResultValueBean.
 * Each row shows the name, employee number, position, and company and department joined by a dash.
 * Row views are recycled through a view holder kept in the view's tag.
 */
package nari.app.restpassword.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import nari.app.restpassword.R;
import nari.app.restpassword.bean.GetUserNameOrNumber_Bean;

public class RuZhuRenSelector_ListAdapter extends BaseAdapter {
    /**
     * The list handed in by the caller, usually the lookup results; the adapter only reads it.
     */
    private List<GetUserNameOrNumber_Bean.ResultValueBean> resultValueBeanList;
    private Context context;
    private LayoutInflater layoutInflater;

    public RuZhuRenSelector_ListAdapter(Context context, List<GetUserNameOrNumber_Bean.ResultValueBean> resultValueBeanList) {
      this.context = context;
        this.resultValueBeanList = resultValueBeanList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return resultValueBeanList.size();
    }

    @Override
    public GetUserNameOrNumber_Bean.ResultValueBean getItem(int position) {
        return resultValueBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      RzrSelectorViewHolder viewHolder;

        // A recycled view already carries its holder in the tag, so the layout is inflated and the
        // view lookups are done only for new views.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_ruzhuren_selector,
                    parent, false);
            viewHolder = new RzrSelectorViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RzrSelectorViewHolder) convertView.getTag();
        }
        viewHolder.Xingming.setText(getItem(position).getStayUserName());
        viewHolder.Gonghao.setText(getItem(position).getStayUserId());
        viewHolder.Zhiwu.setText(getItem(position).getPositionName());
        // Company and department share one field. For example, "A" and "B" show as "A-B", and
        // empty values still leave the dash.
        viewHolder.Bumen.setText(getItem(position).getComName()+"-"+getItem(position).getDepName());
        return convertView;
    }

    /**
     * Holds the four text views of one row, found once when the row view is created.
     */
    class RzrSelectorViewHolder {
        TextView Xingming;
        TextView Gonghao;
        TextView Zhiwu;
        TextView Bumen;
        private RzrSelectorViewHolder(View view) {
            Xingming = (TextView) view.findViewById(R.id.hotel_item_dialog_rzr_xingming);
            Gonghao = (TextView) view.findViewById(R.id.hotel_item_dialog_rzr_gonghao);
            Zhiwu = (TextView) view.findViewById(R.id.hotel_item_dialog_rzr_zhiwu);
            Bumen = (TextView) view.findViewById(R.id.hotel_item_dialog_rzr_bumen);
        }
    }

}
