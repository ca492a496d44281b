/*
 * Turns a list of attendance-application records into rows of an Android list view. The
 * constructor or refreshList sets the backing list, and addList appends to it. getView inflates a
 * row or reuses a recycled one, with its child views cached in a ViewHolder kept in the view's
 * tag. It then maps the record's attend-type code to a label, icon and accent color, and its
 * status code to a status label. The backing list is shared by reference with callers through
 * getApplyList.
 */
package com.elrotia.baidu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrotia.baidu.R;
import com.elrotia.baidu.entity.AttendApplyEntity;

import java.util.List;

public class ShenQing_List_Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied. A null list makes getCount return 0, but getItem, getView and
     * addList need it non-null.
     */
    private List<AttendApplyEntity.ResultValueBeanX.ResultValueBean> applyList;

    public ShenQing_List_Adapter(Context context, List<AttendApplyEntity.ResultValueBeanX.ResultValueBean> list) {
        inflater=LayoutInflater.from(context);
        this.applyList=list;
    }

//    刷新列表
    public  void refreshList(List<AttendApplyEntity.ResultValueBeanX.ResultValueBean>applylist){
        // Swaps in the caller's list object, so later changes the caller makes to it appear here
        // too after the next notify.
        this.applyList=applylist;
        // Makes the attached list view query getCount and getView again so the rows redraw.
        this.notifyDataSetChanged();
    }

    //    添加列表
    public  void addList(List<AttendApplyEntity.ResultValueBeanX.ResultValueBean>applylist){
        // Appends into the same list object the adapter holds, which may be the caller's own list,
        // so that list grows as well.
        this.applyList.addAll(applylist);
    this.notifyDataSetChanged();
    }
    /**
     * Hands out the live backing list; changes made through it reach the screen only after the
     * adapter is notified.
     */
    public List<AttendApplyEntity.ResultValueBeanX.ResultValueBean> getApplyList(){
        return  applyList;
    }
    @Override
    public int getCount() {
        // A null backing list is treated as empty, so the view shows no rows.
        return applyList==null?0:applyList.size();
    }

    @Override
    public Object getItem(int position) {
        return applyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id can point to a different record after
        // refreshList or addList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView==null){
            // Passing parent with false gives the row the parent's layout params without attaching
            // it. Storing the holder as the tag lets recycled rows skip the findViewById calls.
            convertView=inflater.inflate(R.layout.shenqing_list_item,parent,false);
            viewHolder=new  ViewHolder(convertView);
            convertView.setTag(viewHolder);


        }else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // The type code must be non-null because equals is called on it. Codes "3", "4", "5" and
        // any unlisted value all get the same label, icon and color #11d1bf. Code "0" sets only
        // the label and icon, leaving the text and line colors as they were. Example: code "1"
        // yields 迟到 with #ff8125 on both the text and the line.
        String applyType = applyList.get(position).getAttendType();
        String typeText="";
        if (applyType.equals("0")){
            typeText="正常打卡";
            viewHolder.iv_type.setImageResource(R.drawable.ic_kqdk_sq_sqjl_lb_zt);
        }else if(applyType.equals("1")){
            typeText="迟到";
            viewHolder.iv_type.setImageResource(R.drawable.ic_kqdk_sq_sqjl_lb_cd);
            viewHolder.tv_type.setTextColor(Color.parseColor("#ff8125"));
            viewHolder.lineView.setBackgroundColor(Color.parseColor("#ff8125"));
        }else if(applyType.equals("2")){
            typeText="早退";
            viewHolder.iv_type.setImageResource(R.drawable.ic_kqdk_sq_sqjl_lb_zt);
            viewHolder.tv_type.setTextColor(Color.parseColor("#ffb202"));
            viewHolder.lineView.setBackgroundColor(Color.parseColor("#ffb202"));
        }else if(applyType.equals("3")){
            typeText="缺卡";
            viewHolder.iv_type.setImageResource(R.drawable.ic_kqdk_sq_sqjl_lb_qk);
            viewHolder.tv_type.setTextColor(Color.parseColor("#11d1bf"));
            viewHolder.lineView.setBackgroundColor(Color.parseColor("#11d1bf"));
        }else if(applyType.equals("4")){
            typeText="缺卡";
            viewHolder.iv_type.setImageResource(R.drawable.ic_kqdk_sq_sqjl_lb_qk);
            viewHolder.tv_type.setTextColor(Color.parseColor("#11d1bf"));
            viewHolder.lineView.setBackgroundColor(Color.parseColor("#11d1bf"));
        }else if(applyType.equals("5")){
            typeText="缺卡";
            viewHolder.iv_type.setImageResource(R.drawable.ic_kqdk_sq_sqjl_lb_qk);
            viewHolder.tv_type.setTextColor(Color.parseColor("#11d1bf"));
            viewHolder.lineView.setBackgroundColor(Color.parseColor("#11d1bf"));
        }else {
            typeText="缺卡";
            viewHolder.iv_type.setImageResource(R.drawable.ic_kqdk_sq_sqjl_lb_qk);
            viewHolder.tv_type.setTextColor(Color.parseColor("#11d1bf"));
            viewHolder.lineView.setBackgroundColor(Color.parseColor("#11d1bf"));
        }

        viewHolder.tv_type.setText(typeText);
        // These five fields are copied as-is from the record at this position.
        viewHolder.buqianshijian.setText(applyList.get(position).getCardDate());
        viewHolder.buqianyuanyin.setText(applyList.get(position).getApplyReason());
        viewHolder.shenqingbeizhu.setText(applyList.get(position).getApplyDesc());
        viewHolder.shenpishijian.setText(applyList.get(position).getCheckTime());
        viewHolder.tijiaoshijian.setText(applyList.get(position).getSubmitTime());

        // The status must be non-null. Only "02", "03" and "04" set statusTv; any other code
        // leaves whatever text the inflated or recycled row already had.
        String status = applyList.get(position).getApplyStatus();
        if (status.equals("02")){
            viewHolder.statusTv.setText("审批中");
        }else if (status.equals("03")){
            viewHolder.statusTv.setText("审批通过");
        }else if (status.equals("04")){
            viewHolder.statusTv.setText("审批驳回");
        }

        return convertView;
    }
    /**
     * Caches the row's child views so each one is looked up only once per inflated row.
     */
    class  ViewHolder{
        private TextView tv_type,buqianshijian,buqianyuanyin,shenqingbeizhu;
        private  TextView shenpishijian,tijiaoshijian,statusTv;
        private  View lineView;
        private  ImageView iv_type;
        /**
         * Every id must exist in shenqing_list_item with a matching view type, or the cast or a
         * later setText call fails.
         */
        public ViewHolder(View convertView){
            iv_type=(ImageView)convertView.findViewById(R.id.kqdk_iv_title);
            tv_type=(TextView)convertView.findViewById(R.id.kqdk_item_tv_type);
            buqianshijian=(TextView)convertView.findViewById(R.id.kqdk_item_tv_bqsj);
            buqianyuanyin=(TextView)convertView.findViewById(R.id.kqdk_item_tv_bqyy);
            shenqingbeizhu=(TextView)convertView.findViewById(R.id.kqdk_item_tv_sqbz);
            shenpishijian=(TextView)convertView.findViewById(R.id.kqdk_item_tv_spsj);
            tijiaoshijian=(TextView)convertView.findViewById(R.id.kqdk_item_tv_tjsj);
            statusTv=(TextView)convertView.findViewById(R.id.kqdk_item_tv_sqzt);
            lineView=convertView.findViewById(R.id.line_view);
        }
    }
}
