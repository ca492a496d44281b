/*
 * Expandable list adapter for a lead's tracking records. There is one group per record and one
 * child per bid product of that record. The record list is replaced with setList. The bids helper
 * digs through the record's bid wrapper and yields null when either level is missing. Child
 * counting treats that null as zero.
 */
package com.evmeren.marketleads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evmeren.marketleads.R;
import com.evmeren.marketleads.bean.TrackInfo_Bean;

import java.util.List;

/** A lead's tracking records: one group per record (type, person, content), its bid products under it. */
public class TrackInfo_Expand_Adapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    /**
     * May be null; getGroupCount then reports zero groups.
     */
    private List<TrackInfo_Bean.XSTraceMessage.listOfNariT6PXsTraceBc.nariT6PXsTraceBc> list;

    public TrackInfo_Expand_Adapter(Context context, List<TrackInfo_Bean.XSTraceMessage.listOfNariT6PXsTraceBc.nariT6PXsTraceBc> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setList(List<TrackInfo_Bean.XSTraceMessage.listOfNariT6PXsTraceBc.nariT6PXsTraceBc> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns null if the record has no bid wrapper or the wrapper has no inner list; callers must
     * check before indexing.
     */
    private List<TrackInfo_Bean.XSTraceMessage.listOfNariT6PXsTraceBc.nariT6PXsTraceBc.listOfNariT6PXsTraceBidBc.nariT6PXsTraceBidBc> bids(int groupPosition) {
        TrackInfo_Bean.XSTraceMessage.listOfNariT6PXsTraceBc.nariT6PXsTraceBc.listOfNariT6PXsTraceBidBc bids = list.get(groupPosition).getListOfNariT6PXsTraceBidBc();
        return bids == null ? null : bids.getNariT6PXsTraceBidBc();
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The helper is called twice. A null at either level gives zero children, so the list
        // never asks for a child of that group.
        return bids(groupPosition) == null ? 0 : bids(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only safe for positions below getChildrenCount, because a missing bid list would throw
        // here.
        return bids(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions that change when setList replaces the data, so they are reported as
     * not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_track_info_group, parent, false);
        }
        // Type, person and content are overwritten on every call so recycled group rows show only
        // this record.
        TrackInfo_Bean.XSTraceMessage.listOfNariT6PXsTraceBc.nariT6PXsTraceBc trace = list.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_trace_type)).setText(trace.getTraceType());
        ((TextView) convertView.findViewById(R.id.tv_trace_person)).setText(trace.getFeedBackPerson());
        ((TextView) convertView.findViewById(R.id.tv_trace_content)).setText(trace.getTraceContent());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_track_info_child, parent, false);
        }
        // Product and amount are set on every call; both are strings as sent by the server.
        TrackInfo_Bean.XSTraceMessage.listOfNariT6PXsTraceBc.nariT6PXsTraceBc.listOfNariT6PXsTraceBidBc.nariT6PXsTraceBidBc bid = bids(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_bid_product)).setText(bid.getBidProduct());
        ((TextView) convertView.findViewById(R.id.tv_bid_amount)).setText(bid.getBidAmount());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Bid rows are display only and cannot be clicked.
        return false;
    }
}
