/*
 * Backs an expandable list with QbryBo groups, each holding a list of WbgryBoNew children. Group
 * rows show bmmc, and child rows show a user name and a ts value. Both row kinds reuse recycled
 * views through holder objects kept as view tags. The count and getter methods treat a null list
 * as empty, while the view methods read it directly, so the list must be non-null whenever rows
 * are drawn.
 */
package nari.app.huodongguanlis.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import nari.app.huodongguanlis.R;
import nari.app.huodongguanlis.bean.QbryBo;

public class WeekMonthExListAdapter extends BaseExpandableListAdapter {
    Context m_context;
    /**
     * The constructor keeps the caller's reference rather than a copy; null here makes
     * getGroupCount report 0.
     */
    public ArrayList<QbryBo> mLocationjlList;

    public WeekMonthExListAdapter(Context context, ArrayList<QbryBo> mylist) {
        m_context = context;
        this.mLocationjlList = mylist;
    }

    @Override
    public int getGroupCount() {
        return mLocationjlList != null ? mLocationjlList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the group's wblist, which QbryBo starts as an empty list, so a
        // group with no entries reports zero children.
        return mLocationjlList != null ? mLocationjlList.get(groupPosition).getWblist().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mLocationjlList != null ? mLocationjlList.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mLocationjlList != null ? mLocationjlList.get(groupPosition).getWblist().get(childPosition) : null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions; because hasStableIds returns false, the widget does not rely on
        // them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        WeekGroupHolder wgHolder;
        // A new group row is inflated and its views are looked up once; a recycled row reuses the
        // WeekGroupHolder from its tag.
        if (convertView == null) {
            wgHolder = new WeekGroupHolder();
            convertView = LayoutInflater.from(m_context).inflate(
                    R.layout.week_group_item, null);
            wgHolder.group_title = (TextView) convertView.findViewById(R.id.tv_act_stastic_zone_week);
            wgHolder.group_title_lay = (LinearLayout) convertView.findViewById(R.id.layout_week_title);
            convertView.setTag(wgHolder);
        } else {
            wgHolder = (WeekGroupHolder) convertView.getTag();
        }

        wgHolder.group_title.setText("" + mLocationjlList.get(groupPosition).getBmmc());
        // The title layout is shown only while the group is expanded; collapsed groups set it
        // GONE, which also removes its space from the layout.
        if (isExpanded) {
            wgHolder.group_title_lay.setVisibility(View.VISIBLE);
        } else {
            wgHolder.group_title_lay.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        WeekDetailHolder wgsHolder;
        // Child rows follow the same recycle pattern as group rows, but with their own layout and
        // holder type.
        if (convertView == null) {
            wgsHolder = new WeekDetailHolder();
            convertView = LayoutInflater.from(m_context).inflate(
                    R.layout.week_detail_item, null);
            wgsHolder.detal_name = (TextView) convertView.findViewById(R.id.tv_wbgr);
            wgsHolder.detal_days = (TextView) convertView.findViewById(R.id.tv_wbgr_days);
            convertView.setTag(wgsHolder);
        } else {
            wgsHolder = (WeekDetailHolder) convertView.getTag();
        }

        // Children are read by position from the group's wblist; the "" + prefix prints a null
        // name or ts as "null".
        wgsHolder.detal_name.setText("" + mLocationjlList.get(groupPosition).getWblist().get(childPosition).getUser_name());
        wgsHolder.detal_days.setText("" + mLocationjlList.get(groupPosition).getWblist().get(childPosition).getTs());

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means taps on child rows are not reported as child clicks.
        return false;
    }

    /**
     * Holds a group row's views; it is static, so it keeps no reference to the adapter.
     */
    public static class WeekGroupHolder {
        public TextView group_title;
        public LinearLayout group_title_lay;
    }

    /**
     * Holds a child row's two TextViews, set once per inflated row.
     */
    public static class WeekDetailHolder {
        public TextView detal_name, detal_days;
    }
}
