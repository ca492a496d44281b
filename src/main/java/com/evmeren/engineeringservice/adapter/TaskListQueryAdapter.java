/*
 * Feeds a list view with task-order rows, each showing number, type, executor, dispatcher,
 * dispatch date, a status icon, up to twenty sub-item lines and one action button. The hosting
 * Context must implement Listener.NewCreatListener. In the default mode the button hands the row
 * to that listener; after isShowNeedCloseList(true) the button asks for confirmation and sends a
 * close request through RequestUtil. A successful close shows the server's message and calls the
 * optional RefreshDataListener so the host can reload. A single close-mode flag governs all rows,
 * and getView rewrites or resets each recycled view's state before applying the current row.
 */
package com.evmeren.engineeringservice.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evmeren.engineeringservice.R;
import com.evmeren.engineeringservice.bean.RwdListBean;
import com.evmeren.engineeringservice.listener.Listener;
import com.evmeren.engineeringservice.util.RequestUtil;
import com.evmeren.engineeringservice.view.NoScrollerListView;

import java.util.ArrayList;

import nari.com.baselibrary.Toast;
import nari.com.baselibrary.diaologView.AlertDialog;
import nari.com.baselibrary.https.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 任务单列表
 *
 */

public class TaskListQueryAdapter extends BaseAdapter {
    /**
     * After the constructor runs this is the caller's own list object, not a copy, so changes the
     * caller makes to it appear after notifyDataSetChanged; the empty list created here is
     * replaced at once.
     */
    private ArrayList<RwdListBean.ResultValueBean.RowsBean> taskList = new ArrayList<>();
    private Context context;
    //新建接口回调
    private Listener.NewCreatListener newCreatListener;
    private LayoutInflater inflater;
    /**
     * Created on the first close request and reused for later ones.
     */
    private RequestUtil requestUtil;
    //是否显示关闭
    private boolean isShowNeedCloseList;
    /**
     * Optional; while null, a successful close only shows the toast.
     */
    private RefreshDataListener refreshDataListener;

    public TaskListQueryAdapter(Context context, ArrayList<RwdListBean.ResultValueBean.RowsBean> taskList) {
        this.context = context;
        this.taskList = taskList;
        // The cast makes it a precondition that the Context implements Listener.NewCreatListener;
        // any other Context throws ClassCastException here, at construction rather than at the
        // first click.
        newCreatListener = (Listener.NewCreatListener) context;
        inflater = LayoutInflater.from(context);
    }

    public void setRefreshDataListener(RefreshDataListener refreshDataListener) {
        this.refreshDataListener = refreshDataListener;
    }

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a given id names a different task once the list is reordered
        // or items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // A new row is inflated and its view lookups cached in the tag once; recycled rows take
        // that cache back instead of searching the view tree again.
        TaskListViewHolder taskViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_task_list, parent, false);
            taskViewHolder = new TaskListViewHolder(convertView);
            convertView.setTag(taskViewHolder);
        } else {
            taskViewHolder = (TaskListViewHolder) convertView.getTag();
        }
        final RwdListBean.ResultValueBean.RowsBean rowbean = taskList.get(position);
        // The row object rides on the button's tag so the click handler reads the row this view
        // shows now, not one from an earlier bind of the same recycled view.
        taskViewHolder.layout_new.setTag(rowbean);
        taskViewHolder.tv_number.setText(rowbean.getRWDH());
        taskViewHolder.tv_type.setText(rowbean.getRWLXMC());
        taskViewHolder.tv_executor.setText(rowbean.getZXR());
        taskViewHolder.tv_dispatch_date.setText(rowbean.getPDRQ());
        taskViewHolder.tv_dispatch.setText(rowbean.getPDR());
        //任务单状态为03时显示操作入口
        if (rowbean.getRWDZT().equals("03")) {
            taskViewHolder.iv_state.setImageResource(R.drawable.gcfw_rwdcx_lb_fwz);
            taskViewHolder.layout_new.setVisibility(View.VISIBLE);
        } else {
            // Any status other than "03" lands here and removes the button from layout; RWDZT must
            // be non-null, since the equals call above would throw first.
            taskViewHolder.iv_state.setImageResource(R.drawable.gcfw_rwdcx_lb_fwjs);
            taskViewHolder.layout_new.setVisibility(View.GONE);
        }
        // These four lines restore the default new-item look, padding included, on every bind
        // because a recycled row may still carry close styling; the block below overrides them
        // when close mode is on.
        taskViewHolder.imgOpe.setImageResource(R.drawable.gcfw_rwdcx_lb_yjxj);
        taskViewHolder.tvOpe.setText("一键新建");
        taskViewHolder.tvOpe.setTextColor(context.getResources().getColor(R.color.color_999999));
        taskViewHolder.imgOpe.setPadding(0,0,0,0);
        if (isShowNeedCloseList) {
            // Close mode pads the icon by 5 px on each side, shrinking it inside the same slot.
            taskViewHolder.imgOpe.setPadding(5,5,5,5);
            taskViewHolder.imgOpe.setImageResource(R.drawable.close);
            taskViewHolder.tvOpe.setText("关闭任务");
            taskViewHolder.tvOpe.setTextColor(context.getResources().getColor(R.color.color_ff7247));
        }
        // All twenty sub slots are hidden first so a recycled row that showed five sub-items does
        // not keep slots three to five visible when the new row has only two.
        initView(taskViewHolder);
        taskViewHolder.layout_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shadows the outer rowbean and reads the row from the tag set during binding.
                final RwdListBean.ResultValueBean.RowsBean rowbean = (RwdListBean.ResultValueBean.RowsBean) v.getTag();
                // The flag is checked at click time, so switching modes changes what a click does
                // at once, even before the row's label and icon are redrawn.
                if (!isShowNeedCloseList) {
                    // Passes the row to the hosting Context together with the value 2.
                    newCreatListener.newCreat(rowbean,2);
                } else {
                    new AlertDialog(context).builder().setTitle("提示")
                            .setMsg("是否确认关闭？")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the confirm button sends a request, and it sends the
                                    // task's ID; the cancel handler's body is empty.
                                    rwdClose(rowbean.getID());
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show();
                }

            }
        });
        //获取子项集合信息
        ArrayList<RwdListBean.ResultValueBean.RowsBean.RowsSubBean> subBean = rowbean.getZXMLIST();
        // A row without a sub-item list keeps all twenty sub slots hidden.
        if (subBean != null) {
            for (int k = 0; k < subBean.size(); k++) {
                RwdListBean.ResultValueBean.RowsBean.RowsSubBean bean = subBean.get(k);
                // Index k fills slot k+1: for three sub-items k runs 0 to 2 and fills slots 1 to
                // 3. Items at index 20 or later match no case and are not shown, since the holder
                // has only twenty slots.
                switch (k) {
                    case 0:
                        setData(taskViewHolder.rwdItemSub1, taskViewHolder.tv_czms1, taskViewHolder.tv_zxms1, bean);
                        break;
                    case 1:
                        setData(taskViewHolder.rwdItemSub2, taskViewHolder.tv_czms2, taskViewHolder.tv_zxms2, bean);
                        break;
                    case 2:
                        setData(taskViewHolder.rwdItemSub3, taskViewHolder.tv_czms3, taskViewHolder.tv_zxms3, bean);
                        break;
                    case 3:
                        setData(taskViewHolder.rwdItemSub4, taskViewHolder.tv_czms4, taskViewHolder.tv_zxms4, bean);
                        break;
                    case 4:
                        setData(taskViewHolder.rwdItemSub5, taskViewHolder.tv_czms5, taskViewHolder.tv_zxms5, bean);
                        break;
                    case 5:
                        setData(taskViewHolder.rwdItemSub6, taskViewHolder.tv_czms6, taskViewHolder.tv_zxms6, bean);
                        break;
                    case 6:
                        setData(taskViewHolder.rwdItemSub7, taskViewHolder.tv_czms7, taskViewHolder.tv_zxms7, bean);
                        break;
                    case 7:
                        setData(taskViewHolder.rwdItemSub8, taskViewHolder.tv_czms8, taskViewHolder.tv_zxms8, bean);
                        break;
                    case 8:
                        setData(taskViewHolder.rwdItemSub9, taskViewHolder.tv_czms9, taskViewHolder.tv_zxms9, bean);
                        break;
                    case 9:
                        setData(taskViewHolder.rwdItemSub10, taskViewHolder.tv_czms10, taskViewHolder.tv_zxms10, bean);
                        break;
                    case 10:
                        setData(taskViewHolder.rwdItemSub11, taskViewHolder.tv_czms11, taskViewHolder.tv_zxms11, bean);
                        break;
                    case 11:
                        setData(taskViewHolder.rwdItemSub12, taskViewHolder.tv_czms12, taskViewHolder.tv_zxms12, bean);
                        break;
                    case 12:
                        setData(taskViewHolder.rwdItemSub13, taskViewHolder.tv_czms13, taskViewHolder.tv_zxms13, bean);
                        break;
                    case 13:
                        setData(taskViewHolder.rwdItemSub14, taskViewHolder.tv_czms14, taskViewHolder.tv_zxms14, bean);
                        break;
                    case 14:
                        setData(taskViewHolder.rwdItemSub15, taskViewHolder.tv_czms15, taskViewHolder.tv_zxms15, bean);
                        break;
                    case 15:
                        setData(taskViewHolder.rwdItemSub16, taskViewHolder.tv_czms16, taskViewHolder.tv_zxms16, bean);
                        break;
                    case 16:
                        setData(taskViewHolder.rwdItemSub17, taskViewHolder.tv_czms17, taskViewHolder.tv_zxms17, bean);
                        break;
                    case 17:
                        setData(taskViewHolder.rwdItemSub18, taskViewHolder.tv_czms18, taskViewHolder.tv_zxms18, bean);
                        break;
                    case 18:
                        setData(taskViewHolder.rwdItemSub19, taskViewHolder.tv_czms19, taskViewHolder.tv_zxms19, bean);
                        break;
                    case 19:
                        setData(taskViewHolder.rwdItemSub20, taskViewHolder.tv_czms20, taskViewHolder.tv_zxms20, bean);
                        break;
                }
            }
        }
        return convertView;
    }

    /**
     * Switches the action for all rows between new-item and close; labels and icons change only
     * when rows are next bound, so the change shows after notifyDataSetChanged or another rebind.
     */
    public void isShowNeedCloseList(boolean flag) {
        isShowNeedCloseList = flag;
    }

    /**
     * Caches every view lookup for one inflated row, including the twenty sub-item slots and the
     * two text fields inside each slot.
     */
    class TaskListViewHolder {
        TextView tv_number;
        TextView tv_type;
        TextView tv_executor;
        TextView tv_dispatch;
        TextView tv_dispatch_date;
        NoScrollerListView noScrollerListView;
        LinearLayout layout_new;
        ImageView iv_state;
        ImageView imgOpe;
        TextView tvOpe;
        //操作内容详情子布局
        View rwdItem;
        View rwdItemSub1, rwdItemSub2, rwdItemSub3, rwdItemSub4, rwdItemSub5, rwdItemSub6, rwdItemSub7, rwdItemSub8, rwdItemSub9, rwdItemSub10;
        View rwdItemSub11, rwdItemSub12, rwdItemSub13, rwdItemSub14, rwdItemSub15, rwdItemSub16, rwdItemSub17, rwdItemSub18, rwdItemSub19, rwdItemSub20;
        //执行描述
        TextView tv_zxms1, tv_zxms2, tv_zxms3, tv_zxms4, tv_zxms5, tv_zxms6, tv_zxms7, tv_zxms8, tv_zxms9, tv_zxms10;
        TextView tv_zxms11, tv_zxms12, tv_zxms13, tv_zxms14, tv_zxms15, tv_zxms16, tv_zxms17, tv_zxms18, tv_zxms19, tv_zxms20;
        //操作描述
        TextView tv_czms1, tv_czms2, tv_czms3, tv_czms4, tv_czms5, tv_czms6, tv_czms7, tv_czms8, tv_czms9, tv_czms10;
        TextView tv_czms11, tv_czms12, tv_czms13, tv_czms14, tv_czms15, tv_czms16, tv_czms17, tv_czms18, tv_czms19, tv_czms20;

        private TaskListViewHolder(View view) {
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_executor = (TextView) view.findViewById(R.id.tv_executor);
            tv_dispatch = (TextView) view.findViewById(R.id.tv_dispatch);
            tv_dispatch_date = (TextView) view.findViewById(R.id.tv_dispatch_date);
            noScrollerListView = (NoScrollerListView) view.findViewById(R.id.no_scroller_listview);
            layout_new = (LinearLayout) view.findViewById(R.id.layout_new);
            iv_state = (ImageView) view.findViewById(R.id.iv_state);
            imgOpe = (ImageView) view.findViewById(R.id.img_ope);
            tvOpe = (TextView) view.findViewById(R.id.tv_ope);
            // The sub slots are found inside this container, and every slot reuses the ids tv_zxms
            // and tv_czms, so each text view below has to be looked up inside its own slot rather
            // than from the row root, or all twenty would resolve to the first match.
            rwdItem = view.findViewById(R.id.layout_rwd_item);
            //子项布局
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
            //执行描述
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
            //操作描述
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
        }
    }

    /**
     * Hides every sub slot; getView calls it before setData so only the current row's items end up
     * visible.
     */
    private void initView(TaskListViewHolder holder) {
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
     * Copies BDZMS into the operation text and ZXMMS into the execution text, then reveals the
     * slot, which stays shown until the next initView on this holder.
     */
    private void setData(View subView, TextView tvCzms, TextView tvZxms, RwdListBean.ResultValueBean.RowsBean.RowsSubBean subBean) {
        tvCzms.setText(subBean.getBDZMS());
        tvZxms.setText(subBean.getZXMMS());
        subView.setVisibility(View.VISIBLE);
    }

    /**
     * 任务单关闭
     */
    private void rwdClose(String taskNumber) {
        // Reused across closes, so only the first close constructs it.
        if (requestUtil == null) {
            requestUtil = new RequestUtil();
        }
        // On a parsed success the server's resultValue is shown and the refresh listener is
        // called; on a reported failure resultHint is shown instead.
        requestUtil.rwdGb(taskNumber, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                super.onResponse(isFromCache, t, request, response);
                try {
                    JSONObject object = JSON.parseObject(t);
                    // getBoolean yields a Boolean, so a missing field makes unboxing throw; that,
                    // or any parse error, falls into the empty catch, leaving no toast and no
                    // refresh.
                    boolean isSuccessful = object.getBoolean("successful");
                    if (isSuccessful) {
                        String resultValue = object.getString("resultValue");
                        Toast.makeText(context, resultValue).show();
                        // The adapter's list is not changed here; the closed row stays as it was
                        // until the host reloads the data through this listener.
                        if (refreshDataListener != null) {
                            refreshDataListener.onRefreshData();
                        }
                    } else {
                        String resultHint = object.getString("resultHint");
                        Toast.makeText(context, resultHint).show();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Only errors that carry an exception produce a toast; a failure reported without
                // one shows nothing to the user.
                if (e != null) {
                    Toast.makeText(context, "" + e.toString()).show();
                }
            }
        });
    }

    /**
     * Implemented by the host to reload the list after a task is closed successfully; registered
     * through setRefreshDataListener and never called on failure.
     */
    public interface RefreshDataListener {
        void onRefreshData();
    }

}
