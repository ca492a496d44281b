/*
 * Backs a list of TieBean entries, with one row per entry showing the bean's title. Rows are
 * recycled through an FjsViewHolder kept in the view tag. ButterKnife fills the holder's text view
 * when the holder is built, so getView only has to set the text.
 */
package nari.com.hotelreservation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.dialogui.bean.TieBean;

import java.util.ArrayList;

import nari.com.hotelreservation.R;

/**
 * 房间数选择
 */
public class FangJianShu_ListAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Held by reference and not copied, so getCount and getItem always read the caller's current
     * list.
     */
    private ArrayList<TieBean> fangJianShuList;

    public FangJianShu_ListAdapter(Context context, ArrayList<TieBean> fangJianShuList) {
        this.fangJianShuList = fangJianShuList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return fangJianShuList.size();
    }

    /**
     * Returns TieBean rather than Object, so getView can read the title without a cast.
     */
    @Override
    public TieBean getItem(int position) {
        return fangJianShuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FjsViewHolder viewHolder;
        // A new row is inflated and bound only when there is no recycled view; a reused row
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_fangjianshu_select, parent, false);
            viewHolder = new FjsViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FjsViewHolder) convertView.getTag();
        }
        viewHolder.tv_fangjianshu.setText(getItem(position).getTitle());
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; ButterKnife.bind fills tv_fangjianshu from
     * the row view through the matching binding class.
     */
    static class FjsViewHolder {
        @BindView(R.id.hotel_item_fangjianshu)
        TextView tv_fangjianshu;

        FjsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
