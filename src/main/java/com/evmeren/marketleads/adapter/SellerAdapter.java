/*
 * List adapter for a lead's sales reps where at most one row can be ticked. The tick is stored as
 * a row position: -1 means none. Tapping a box toggles or moves it. getCheckedUserId turns it into
 * a list of zero or one user id. refreshList and resetPosition both clear it.
 */
package com.evmeren.marketleads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evmeren.marketleads.bean.SellerListBean;
import com.evmeren.marketleads.R;

import java.util.ArrayList;
import java.util.List;

/** The lead's sales reps; one of them can be ticked to be made main or removed. */
public class SellerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<SellerListBean.SalesRep> list;
    /**
     * -1 means nothing is ticked; any other value is a row index into list.
     */
    private int checkedPosition = -1;

    public SellerAdapter(Context context, List<SellerListBean.SalesRep> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * The tick is cleared because the old position may point at a different rep in the new list.
     */
    public void refreshList(List<SellerListBean.SalesRep> list) {
        this.list = list;
        checkedPosition = -1;
        notifyDataSetChanged();
    }

    public void resetPosition() {
        checkedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * The bounds check keeps a stale position from throwing; for example, position 3 against two
     * reps gives an empty list.
     */
    public List<String> getCheckedUserId() {
        List<String> ids = new ArrayList<>();
        if (checkedPosition >= 0 && checkedPosition < getCount()) {
            ids.add(list.get(checkedPosition).getUserId());
        }
        return ids;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_seller, parent, false);
        }
        SellerListBean.SalesRep rep = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_seller_name)).setText(rep.getUserName());
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_seller);
        // Each redraw rebuilds the box state from checkedPosition, so only one box shows ticked
        // even with recycled views.
        checkBox.setChecked(position == checkedPosition);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the ticked row clears it; tapping another row moves the tick. For
                // example, with row 2 ticked, tapping row 2 gives -1 and tapping row 4 gives 4.
                checkedPosition = checkedPosition == position ? -1 : position;
                // A full redraw is needed so the previously ticked row's box is unticked too.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
