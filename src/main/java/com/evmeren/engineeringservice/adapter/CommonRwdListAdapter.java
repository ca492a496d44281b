/*
 * Binds a list of task rows to an Android list: each row shows five header texts, a state icon
 * chosen from the row's status code, and up to 20 nested sub-item slots filled from the row's
 * ZXMLIST. getView reuses recycled rows through the TaskListViewHolder kept in the view tag. It
 * resets every slot to GONE with initView, then calls setData once per sub-item to fill and reveal
 * one slot. The adapter reads the caller's list directly, so after changing that list the caller
 * has to notify the adapter, as BaseAdapter requires.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.RwdListBean;
import com.evmeren.engineeringservice.view.NoScrollerListView;

import java.util.ArrayList;

/**
 * The slot count is fixed at 20 by the holder fields, initView and the switch in getView. Adding a
 * slot means adding a layout id, holder fields, an initView line and a switch case together.
 */
public class CommonRwdListAdapter extends BaseAdapter {
    /**
     * Once the constructor runs, this holds the caller's own list. The empty list created here is
     * replaced at once, so the adapter never reads it.
     */
    private ArrayList<RwdListBean.ResultValueBean.RowsBean> taskList = new ArrayList<>();
    /**
     * Created once from the constructor's context and used to inflate every new row in getView.
     */
    private LayoutInflater inflater;
    private Context context;
    // 构造函数
    public CommonRwdListAdapter(Context context,ArrayList<RwdListBean.ResultValueBean.RowsBean> taskList) {
        this.context = context;
        // Stores the reference, not a copy, so the caller's later edits to the list are what
        // getCount and getView see. A null list makes both of them throw.
        this.taskList = taskList;
        inflater = LayoutInflater.from(context);
    }

    // 获取列表数目
    @Override
    public int getCount() {
        // With zero tasks the list asks for no rows, so getView is never called.
        return taskList.size();
    }

    // 获取指定列表项目
    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    // 获取列表项目ID
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a place in the list, not a task. After the
        // list is reordered, the same id points at a different task.
        return position;
    }

    // 获取视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskListViewHolder taskViewHolder;
        // A null convertView means there is no recycled row to reuse, so a new row is inflated and
        // its holder built. Passing false for attachToRoot lets the list add the row itself.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_select_task_list, parent, false);

            taskViewHolder = new TaskListViewHolder(convertView);
            // The tag carries the holder, so later reuse of this row skips the many findViewById
            // lookups in the holder constructor.
            convertView.setTag(taskViewHolder);
        } else {
            // A reused row still shows whatever the previous position left in it, so every field
            // and slot below must be set again.
            taskViewHolder = (TaskListViewHolder) convertView.getTag();
        }
        // Reads the task at this position directly, so the list must still hold this index when
        // the list view asks for it.
        RwdListBean.ResultValueBean.RowsBean rowbean = taskList.get(position);

        // Header texts are set on every bind, whether the row is new or reused, so no text from
        // the previous position remains.
        taskViewHolder.tv_number.setText(rowbean.getRWDH());
        taskViewHolder.tv_ztfwyq.setText(rowbean.getRWMS());
        taskViewHolder.tv_executor.setText(rowbean.getZXR());
        taskViewHolder.tv_dispatch_date.setText(rowbean.getPDRQ());
        taskViewHolder.tv_dispatch.setText(rowbean.getPDR());
        // Only the exact string 03 selects the first icon; every other code, including an empty
        // string, gets the second. The status getter must not return null here, because equals is
        // called on its result.
        if (rowbean.getRWDZT().equals("03")){
            //服务中
            taskViewHolder.iv_state.setImageResource(R.drawable.gcfw_rwdcx_lb_fwz);
        } else {
            //服务结束
            taskViewHolder.iv_state.setImageResource(R.drawable.gcfw_rwdcx_lb_fwjs);
        }

        // This must run before the loop below, because a reused row may still show slots from an
        // earlier task. For example, a row last bound to a task with 5 sub-items and now bound to
        // one with 2 would keep slots 3 to 5 visible with stale text without this reset.
        initView(taskViewHolder);

        ArrayList<RwdListBean.ResultValueBean.RowsBean.RowsSubBean> subBean = rowbean.getZXMLIST();

        // A null sub-item list leaves every slot hidden by initView, the same result as an empty
        // list.
        if (subBean != null){
        for(int i=0;i<subBean.size();i++){
            RwdListBean.ResultValueBean.RowsBean.RowsSubBean bean = subBean.get(i);
                // The loop index picks the slot: index 0 fills slot 1 and index 19 fills slot 20.
                // Indexes from 20 up match no case, so a task with 23 sub-items shows only its
                // first 20 and the last 3 are dropped without notice.
                switch (i){
                    case 0:
                        setData( taskViewHolder.rwdItemSub1, taskViewHolder.tv_czms1,taskViewHolder.tv_zxms1,taskViewHolder.tv_xmms1, bean);
                        break;
                    case 1:
                        setData( taskViewHolder.rwdItemSub2, taskViewHolder.tv_czms2,taskViewHolder.tv_zxms2,taskViewHolder.tv_xmms2, bean);
                        break;
                    case 2:
                        setData( taskViewHolder.rwdItemSub3, taskViewHolder.tv_czms3,taskViewHolder.tv_zxms3,taskViewHolder.tv_xmms3, bean);
                        break;
                    case 3:
                        setData( taskViewHolder.rwdItemSub4, taskViewHolder.tv_czms4,taskViewHolder.tv_zxms4,taskViewHolder.tv_xmms4, bean);
                        break;
                    case 4:
                        setData( taskViewHolder.rwdItemSub5, taskViewHolder.tv_czms5,taskViewHolder.tv_zxms5,taskViewHolder.tv_xmms5, bean);
                        break;
                    case 5:
                        setData( taskViewHolder.rwdItemSub6, taskViewHolder.tv_czms6,taskViewHolder.tv_zxms6,taskViewHolder.tv_xmms6, bean);
                        break;
                    case 6:
                        setData( taskViewHolder.rwdItemSub7, taskViewHolder.tv_czms7,taskViewHolder.tv_zxms7,taskViewHolder.tv_xmms7, bean);
                        break;
                    case 7:
                        setData( taskViewHolder.rwdItemSub8, taskViewHolder.tv_czms8,taskViewHolder.tv_zxms8,taskViewHolder.tv_xmms8, bean);
                        break;
                    case 8:
                        setData( taskViewHolder.rwdItemSub9, taskViewHolder.tv_czms9,taskViewHolder.tv_zxms9,taskViewHolder.tv_xmms9, bean);
                        break;
                    case 9:
                        setData( taskViewHolder.rwdItemSub10, taskViewHolder.tv_czms10,taskViewHolder.tv_zxms10,taskViewHolder.tv_xmms10, bean);
                        break;
                    case 10:
                        setData( taskViewHolder.rwdItemSub11, taskViewHolder.tv_czms11,taskViewHolder.tv_zxms11,taskViewHolder.tv_xmms11, bean);
                        break;
                    case 11:
                        setData( taskViewHolder.rwdItemSub12, taskViewHolder.tv_czms12,taskViewHolder.tv_zxms12,taskViewHolder.tv_xmms12, bean);
                        break;
                    case 12:
                        setData( taskViewHolder.rwdItemSub13, taskViewHolder.tv_czms13,taskViewHolder.tv_zxms13,taskViewHolder.tv_xmms13, bean);
                        break;
                    case 13:
                        setData( taskViewHolder.rwdItemSub14, taskViewHolder.tv_czms14,taskViewHolder.tv_zxms14,taskViewHolder.tv_xmms14, bean);
                        break;
                    case 14:
                        setData( taskViewHolder.rwdItemSub15, taskViewHolder.tv_czms15,taskViewHolder.tv_zxms15,taskViewHolder.tv_xmms15, bean);
                        break;
                    case 15:
                        setData( taskViewHolder.rwdItemSub16, taskViewHolder.tv_czms16,taskViewHolder.tv_zxms16,taskViewHolder.tv_xmms16, bean);
                        break;
                    case 16:
                        setData( taskViewHolder.rwdItemSub17, taskViewHolder.tv_czms17,taskViewHolder.tv_zxms17,taskViewHolder.tv_xmms17, bean);
                        break;
                    case 17:
                        setData( taskViewHolder.rwdItemSub18, taskViewHolder.tv_czms18,taskViewHolder.tv_zxms18,taskViewHolder.tv_xmms18, bean);
                        break;
                    case 18:
                        setData( taskViewHolder.rwdItemSub19, taskViewHolder.tv_czms19,taskViewHolder.tv_zxms19,taskViewHolder.tv_xmms19, bean);
                        break;
                    case 19:
                        setData( taskViewHolder.rwdItemSub20, taskViewHolder.tv_czms20,taskViewHolder.tv_zxms20,taskViewHolder.tv_xmms20, bean);
                        break;
                }
            }
        }
        // Returns the same view it filled, whether newly inflated or reused.
        return convertView;
    }


    /**
     * Hides all 20 slots. Because setData then reveals one slot per sub-item, a bind leaves
     * visible as many slots as there are sub-items, up to 20, and zero for a null list.
     */
    private void initView(TaskListViewHolder holder){
        holder.rwdItemSub1.setVisibility(View.GONE);
        holder.rwdItemSub2.setVisibility(View.GONE);
        holder.rwdItemSub3.setVisibility(View.GONE);
        holder.rwdItemSub4.setVisibility(View.GONE);
        holder.rwdItemSub5.setVisibility(View.GONE);
        holder.rwdItemSub6.setVisibility(View.GONE);
        holder.rwdItemSub7.setVisibility(View.GONE);
        holder.rwdItemSub8.setVisibility(View.GONE);
        holder.rwdItemSub9.setVisibility(View.GONE);
        holder.rwdItemSub10.setVisibility(View.GONE);
        holder.rwdItemSub11.setVisibility(View.GONE);
        holder.rwdItemSub12.setVisibility(View.GONE);
        holder.rwdItemSub13.setVisibility(View.GONE);
        holder.rwdItemSub14.setVisibility(View.GONE);
        holder.rwdItemSub15.setVisibility(View.GONE);
        holder.rwdItemSub16.setVisibility(View.GONE);
        holder.rwdItemSub17.setVisibility(View.GONE);
        holder.rwdItemSub18.setVisibility(View.GONE);
        holder.rwdItemSub19.setVisibility(View.GONE);
        holder.rwdItemSub20.setVisibility(View.GONE);
    }

    /**
     * Fills the three text views of one slot from one sub-item and only then makes the slot
     * visible. The BDZMS value goes to tvCzms, ZXMMS to tvZxms and XMMS to tvxmms. Every caller
     * passes the views in czms, zxms, xmms order, all from the same slot number. A null sub-item
     * throws before the slot is shown.
     */
    private void setData(View subView,TextView tvCzms,TextView tvZxms,TextView tvxmms,RwdListBean.ResultValueBean.RowsBean.RowsSubBean subBean){
        tvCzms.setText(subBean.getBDZMS());
        tvZxms.setText(subBean.getZXMMS());
        tvxmms.setText(subBean.getXMMS());
        subView.setVisibility(View.VISIBLE);
    }

    /**
     * Caches every view a row needs, so each bind only sets text and visibility. Its fields are
     * filled once in the constructor and keep pointing at views of the row they were built from.
     */
    class TaskListViewHolder {
        TextView tv_ztfwyq;
        TextView tv_number;
        TextView tv_executor;
        TextView tv_dispatch;
        TextView tv_dispatch_date;
        NoScrollerListView noScrollerListView;
        ImageView iv_state;
        //共用部分
        View rwdItem;
        /**
         * Slot containers found inside rwdItem; initView and setData switch them between GONE and
         * VISIBLE.
         */
        View rwdItemSub1;
        View rwdItemSub2;
        View rwdItemSub3;
        View rwdItemSub4;
        View rwdItemSub5;
        View rwdItemSub6;
        View rwdItemSub7;
        View rwdItemSub8;
        View rwdItemSub9;
        View rwdItemSub10;
        View rwdItemSub11;
        View rwdItemSub12;
        View rwdItemSub13;
        View rwdItemSub14;
        View rwdItemSub15;
        View rwdItemSub16;
        View rwdItemSub17;
        View rwdItemSub18;
        View rwdItemSub19;
        View rwdItemSub20;
        /**
         * Per-slot text views, numbered to match the rwdItemSub container with the same number.
         */
        TextView tv_zxms1;
        TextView tv_zxms2;
        TextView tv_zxms3;
        TextView tv_zxms4;
        TextView tv_zxms5;
        TextView tv_zxms6;
        TextView tv_zxms7;
        TextView tv_zxms8;
        TextView tv_zxms9;
        TextView tv_zxms10;
        TextView tv_zxms11;
        TextView tv_zxms12;
        TextView tv_zxms13;
        TextView tv_zxms14;
        TextView tv_zxms15;
        TextView tv_zxms16;
        TextView tv_zxms17;
        TextView tv_zxms18;
        TextView tv_zxms19;
        TextView tv_zxms20;
        TextView tv_czms1;
        TextView tv_czms2;
        TextView tv_czms3;
        TextView tv_czms4;
        TextView tv_czms5;
        TextView tv_czms6;
        TextView tv_czms7;
        TextView tv_czms8;
        TextView tv_czms9;
        TextView tv_czms10;
        TextView tv_czms11;
        TextView tv_czms12;
        TextView tv_czms13;
        TextView tv_czms14;
        TextView tv_czms15;
        TextView tv_czms16;
        TextView tv_czms17;
        TextView tv_czms18;
        TextView tv_czms19;
        TextView tv_czms20;
        TextView tv_xmms1;
        TextView tv_xmms2;
        TextView tv_xmms3;
        TextView tv_xmms4;
        TextView tv_xmms5;
        TextView tv_xmms6;
        TextView tv_xmms7;
        TextView tv_xmms8;
        TextView tv_xmms9;
        TextView tv_xmms10;
        TextView tv_xmms11;
        TextView tv_xmms12;
        TextView tv_xmms13;
        TextView tv_xmms14;
        TextView tv_xmms15;
        TextView tv_xmms16;
        TextView tv_xmms17;
        TextView tv_xmms18;
        TextView tv_xmms19;
        TextView tv_xmms20;
        /**
         * Runs once per inflated row, called from getView. The view passed in must be a row
         * inflated from item_select_task_list, or the lookups below return null.
         */
        private TaskListViewHolder(View view) {
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_ztfwyq = (TextView) view.findViewById(R.id.tv_ztfwyq);
            tv_executor = (TextView) view.findViewById(R.id.tv_executor);
            tv_dispatch = (TextView) view.findViewById(R.id.tv_dispatch);
            tv_dispatch_date = (TextView) view.findViewById(R.id.tv_dispatch_date);
            noScrollerListView = (NoScrollerListView) view.findViewById(R.id.no_scroller_listview);
            iv_state = (ImageView) view.findViewById(R.id.iv_state);

            // All 20 slots are looked up under this container. It must hold layout_sub1 to
            // layout_sub20, or the matching field is null and the text-view lookups below throw.
            rwdItem = view.findViewById(R.id.layout_rwd_item);
            rwdItemSub1 = rwdItem.findViewById(R.id.layout_sub1);
            rwdItemSub2 = rwdItem.findViewById(R.id.layout_sub2);
            rwdItemSub3 = rwdItem.findViewById(R.id.layout_sub3);
            rwdItemSub4 = rwdItem.findViewById(R.id.layout_sub4);
            rwdItemSub5 = rwdItem.findViewById(R.id.layout_sub5);
            rwdItemSub6 = rwdItem.findViewById(R.id.layout_sub6);
            rwdItemSub7 = rwdItem.findViewById(R.id.layout_sub7);
            rwdItemSub8 = rwdItem.findViewById(R.id.layout_sub8);
            rwdItemSub9 = rwdItem.findViewById(R.id.layout_sub9);
            rwdItemSub10 = rwdItem.findViewById(R.id.layout_sub10);
            rwdItemSub11 = rwdItem.findViewById(R.id.layout_sub11);
            rwdItemSub12 = rwdItem.findViewById(R.id.layout_sub12);
            rwdItemSub13 = rwdItem.findViewById(R.id.layout_sub13);
            rwdItemSub14 = rwdItem.findViewById(R.id.layout_sub14);
            rwdItemSub15 = rwdItem.findViewById(R.id.layout_sub15);
            rwdItemSub16 = rwdItem.findViewById(R.id.layout_sub16);
            rwdItemSub17 = rwdItem.findViewById(R.id.layout_sub17);
            rwdItemSub18 = rwdItem.findViewById(R.id.layout_sub18);
            rwdItemSub19 = rwdItem.findViewById(R.id.layout_sub19);
            rwdItemSub20 = rwdItem.findViewById(R.id.layout_sub20);

            // Each slot reuses the same child ids, so each search starts from that slot's own
            // container. Searching from the row root would return the first match, the one in slot
            // 1, for all 20 fields.
            tv_zxms1 = (TextView) rwdItemSub1.findViewById(R.id.tv_zxms);
            tv_zxms2 = (TextView) rwdItemSub2.findViewById(R.id.tv_zxms);
            tv_zxms3 = (TextView) rwdItemSub3.findViewById(R.id.tv_zxms);
            tv_zxms4 = (TextView) rwdItemSub4.findViewById(R.id.tv_zxms);
            tv_zxms5 = (TextView) rwdItemSub5.findViewById(R.id.tv_zxms);
            tv_zxms6 = (TextView) rwdItemSub6.findViewById(R.id.tv_zxms);
            tv_zxms7 = (TextView) rwdItemSub7.findViewById(R.id.tv_zxms);
            tv_zxms8 = (TextView) rwdItemSub8.findViewById(R.id.tv_zxms);
            tv_zxms9 = (TextView) rwdItemSub9.findViewById(R.id.tv_zxms);
            tv_zxms10 = (TextView) rwdItemSub10.findViewById(R.id.tv_zxms);
            tv_zxms11 = (TextView) rwdItemSub11.findViewById(R.id.tv_zxms);
            tv_zxms12 = (TextView) rwdItemSub12.findViewById(R.id.tv_zxms);
            tv_zxms13 = (TextView) rwdItemSub13.findViewById(R.id.tv_zxms);
            tv_zxms14 = (TextView) rwdItemSub14.findViewById(R.id.tv_zxms);
            tv_zxms15 = (TextView) rwdItemSub15.findViewById(R.id.tv_zxms);
            tv_zxms16 = (TextView) rwdItemSub16.findViewById(R.id.tv_zxms);
            tv_zxms17 = (TextView) rwdItemSub17.findViewById(R.id.tv_zxms);
            tv_zxms18 = (TextView) rwdItemSub18.findViewById(R.id.tv_zxms);
            tv_zxms19 = (TextView) rwdItemSub19.findViewById(R.id.tv_zxms);
            tv_zxms20 = (TextView) rwdItemSub20.findViewById(R.id.tv_zxms);

            // Same per-slot lookup for the second text view; setData writes the BDZMS value into
            // these.
            tv_czms1 = (TextView) rwdItemSub1.findViewById(R.id.tv_czms);
            tv_czms2 = (TextView) rwdItemSub2.findViewById(R.id.tv_czms);
            tv_czms3 = (TextView) rwdItemSub3.findViewById(R.id.tv_czms);
            tv_czms4 = (TextView) rwdItemSub4.findViewById(R.id.tv_czms);
            tv_czms5 = (TextView) rwdItemSub5.findViewById(R.id.tv_czms);
            tv_czms6 = (TextView) rwdItemSub6.findViewById(R.id.tv_czms);
            tv_czms7 = (TextView) rwdItemSub7.findViewById(R.id.tv_czms);
            tv_czms8 = (TextView) rwdItemSub8.findViewById(R.id.tv_czms);
            tv_czms9 = (TextView) rwdItemSub9.findViewById(R.id.tv_czms);
            tv_czms10 = (TextView) rwdItemSub10.findViewById(R.id.tv_czms);
            tv_czms11 = (TextView) rwdItemSub11.findViewById(R.id.tv_czms);
            tv_czms12 = (TextView) rwdItemSub12.findViewById(R.id.tv_czms);
            tv_czms13 = (TextView) rwdItemSub13.findViewById(R.id.tv_czms);
            tv_czms14 = (TextView) rwdItemSub14.findViewById(R.id.tv_czms);
            tv_czms15 = (TextView) rwdItemSub15.findViewById(R.id.tv_czms);
            tv_czms16 = (TextView) rwdItemSub16.findViewById(R.id.tv_czms);
            tv_czms17 = (TextView) rwdItemSub17.findViewById(R.id.tv_czms);
            tv_czms18 = (TextView) rwdItemSub18.findViewById(R.id.tv_czms);
            tv_czms19 = (TextView) rwdItemSub19.findViewById(R.id.tv_czms);
            tv_czms20 = (TextView) rwdItemSub20.findViewById(R.id.tv_czms);

            // The third text view of each slot has the id tv_xmms_describe2 and is stored as
            // tv_xmms; setData writes the XMMS value into it.
            tv_xmms1 = (TextView) rwdItemSub1.findViewById(R.id.tv_xmms_describe2);
            tv_xmms2 = (TextView) rwdItemSub2.findViewById(R.id.tv_xmms_describe2);
            tv_xmms3 = (TextView) rwdItemSub3.findViewById(R.id.tv_xmms_describe2);
            tv_xmms4 = (TextView) rwdItemSub4.findViewById(R.id.tv_xmms_describe2);
            tv_xmms5 = (TextView) rwdItemSub5.findViewById(R.id.tv_xmms_describe2);
            tv_xmms6 = (TextView) rwdItemSub6.findViewById(R.id.tv_xmms_describe2);
            tv_xmms7 = (TextView) rwdItemSub7.findViewById(R.id.tv_xmms_describe2);
            tv_xmms8 = (TextView) rwdItemSub8.findViewById(R.id.tv_xmms_describe2);
            tv_xmms9 = (TextView) rwdItemSub9.findViewById(R.id.tv_xmms_describe2);
            tv_xmms10 = (TextView) rwdItemSub10.findViewById(R.id.tv_xmms_describe2);
            tv_xmms11 = (TextView) rwdItemSub11.findViewById(R.id.tv_xmms_describe2);
            tv_xmms12 = (TextView) rwdItemSub12.findViewById(R.id.tv_xmms_describe2);
            tv_xmms13 = (TextView) rwdItemSub13.findViewById(R.id.tv_xmms_describe2);
            tv_xmms14 = (TextView) rwdItemSub14.findViewById(R.id.tv_xmms_describe2);
            tv_xmms15 = (TextView) rwdItemSub15.findViewById(R.id.tv_xmms_describe2);
            tv_xmms16 = (TextView) rwdItemSub16.findViewById(R.id.tv_xmms_describe2);
            tv_xmms17 = (TextView) rwdItemSub17.findViewById(R.id.tv_xmms_describe2);
            tv_xmms18 = (TextView) rwdItemSub18.findViewById(R.id.tv_xmms_describe2);
            tv_xmms19 = (TextView) rwdItemSub19.findViewById(R.id.tv_xmms_describe2);
            tv_xmms20 = (TextView) rwdItemSub20.findViewById(R.id.tv_xmms_describe2);
        }
    }
}
