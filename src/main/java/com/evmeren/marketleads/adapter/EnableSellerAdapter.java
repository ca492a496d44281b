/*
 * List adapter for choosing people to add as sales reps. It keeps its own copy of the rows and a
 * separate list of ticked user ids. refreshList starts over and clears the ticks, while addList
 * appends the next page and keeps them. Ticks are kept by userId rather than by row, so they
 * survive view recycling and added pages.
 */
package com.evmeren.marketleads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evmeren.marketleads.R;
import com.evmeren.marketleads.bean.EnableSellerBean;

import java.util.ArrayList;
import java.util.List;

/** People that can be added as sales reps, page by page; any number can be ticked. */
public class EnableSellerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * A private copy: later changes to the caller's list do not show up here.
     */
    private final List<EnableSellerBean.Position> list = new ArrayList<>();
    /**
     * Holds userIds, not positions. For example, ticking rows 0 and 3 stores those two people's
     * ids in the order they were ticked.
     */
    private final ArrayList<String> checkedIds = new ArrayList<>();

    public EnableSellerAdapter(Context context, List<EnableSellerBean.Position> list) {
        this.inflater = LayoutInflater.from(context);
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * Used for a fresh first page; the old ticks are cleared because their people may no longer be
     * listed.
     */
    public void refreshList(List<EnableSellerBean.Position> list) {
        this.list.clear();
        checkedIds.clear();
        addList(list);
    }

    /**
     * A null page changes nothing but still redraws.
     */
    public void addList(List<EnableSellerBean.Position> list) {
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so later ticks or a refreshList change what the caller
     * holds.
     */
    public List<String> getCheckSellerIdList() {
        return checkedIds;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_enable_seller, parent, false);
        }
        final EnableSellerBean.Position person = list.get(position);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_enable_seller);
        // The listener is removed before setChecked; otherwise a recycled view's old listener
        // would fire and add or remove the previous person's id.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(person.getUserName());
        // The box state is rebuilt from checkedIds each time, since the recycled view may carry
        // another row's tick.
        checkBox.setChecked(checkedIds.contains(person.getUserId()));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Removing first keeps each id at most once when the box is ticked again.
                checkedIds.remove(person.getUserId());
                if (isChecked) {
                    checkedIds.add(person.getUserId());
                }
            }
        });
        return convertView;
    }
}
