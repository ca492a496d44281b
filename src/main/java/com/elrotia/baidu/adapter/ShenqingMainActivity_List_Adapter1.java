/*
 * Backs a list in which each row shows an attendance record (card date, weekday in parentheses and
 * attend type name) beside a checkbox, and keeps one row as the selection. The choice lives in
 * checkedIndex together with the last checked CheckBox. Checking a new box unchecks the previous
 * one and reports the new index through CheckChangeInterface.change. refreshList swaps the backing
 * list and redraws, and getView reapplies the checked state from checkedIndex so recycled rows
 * match the selection.
 */
package com.elrotia.baidu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.elrotia.baidu.R;
import com.elrotia.baidu.entity.AttendAbnormalEntity;

import java.util.List;

public class ShenqingMainActivity_List_Adapter1 extends BaseAdapter {
    private LayoutInflater inflater;
    private List<AttendAbnormalEntity.ResultValueBean> attendAbnormlaList;
    /**
     * -1 means no row is selected; it is written by the checkbox listener and setCheckedIndex, and
     * read by getView to restore each row's box.
     */
    private int checkedIndex = -1;//记录选中的位置
    /**
     * Last box that was checked, kept so checking another row can uncheck it; since ListView
     * recycles row views, it may now be showing a different position.
     */
    private CheckBox checkedCb;
    /**
     * Receives the index each time a row becomes checked, and also whenever getView redraws the
     * checked row.
     */
    private CheckChangeInterface checkChangeInterface;

    public ShenqingMainActivity_List_Adapter1(Context context, List<AttendAbnormalEntity.ResultValueBean> attendAbnormlaList, CheckChangeInterface checkChangeInterface) {
        inflater = LayoutInflater.from(context);
        this.attendAbnormlaList = attendAbnormlaList;
        this.checkChangeInterface = checkChangeInterface;
    }

    /**
     * Only the reference is replaced and checkedIndex is kept, so the selection stays on the same
     * position in the new list.
     */
    public void refreshList(List<AttendAbnormalEntity.ResultValueBean> attendAbnormlaList) {
        this.attendAbnormlaList = attendAbnormlaList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of an exception.
        return attendAbnormlaList == null ? 0 : attendAbnormlaList.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes a non-null list and an in-range position.
        return attendAbnormlaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    /**
     * Stores the index only; rows show it the next time getView binds them.
     */
    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;

          if (convertView == null) {
              convertView =  inflater.inflate(R.layout.buqianchuqinshijian_item, parent, false);
              viewHolder = new ViewHolder(convertView);
              convertView.setTag(viewHolder);
          }else {
              viewHolder = (ViewHolder) convertView.getTag();
          }
        viewHolder.tv.setText(attendAbnormlaList.get(position).getCardDate()+" ("+attendAbnormlaList.get(position).getWeekDay()+") "+attendAbnormlaList.get(position).getAttendTypeName());
        // The row's bean rides on the checkbox tag so code holding just the view can reach its
        // record.
        viewHolder.buqianshijian.setTag(attendAbnormlaList.get(position));
        final ViewHolder holder=viewHolder;
        // A new listener is set on every bind, replacing the one from the view's previous
        // position, and it is set before the setChecked calls below, so those calls run this
        // listener with the current position.
        viewHolder.buqianshijian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unchecking the old box fires its own listener with isChecked false; any
                    // checkedIndex change there is overwritten at the next step.
                    if (checkedCb != null && checkedCb != holder.buqianshijian) {
                        checkedCb.setChecked(false);
                    }
                    checkedCb = holder.buqianshijian;
                    checkedIndex = position;
                    checkChangeInterface.change(checkedIndex);
                } else {
                    // Clears only when the unchecked row is the selected one, so a previous box
                    // being switched off leaves the new selection intact.
                    if (checkedIndex == position) {
                        checkedIndex = -1;
                    }
                }
            }
        });

        // setChecked(true) fires the listener only if the box was unchecked; calling change here
        // as well covers a recycled box that was already checked, so the callback may get the same
        // index twice.
        if(position == checkedIndex){
            viewHolder.buqianshijian.setChecked(true);
            checkChangeInterface.change(checkedIndex);
        }else{
            // Unchecking a recycled box fires the listener with isChecked false, and because
            // position differs from checkedIndex the selection is kept.
            viewHolder.buqianshijian.setChecked(false);
        }
      return convertView;
    }

    /**
     * Caches the row's checkbox and text so findViewById runs once per inflated row.
     */
    class ViewHolder {
        private CheckBox buqianshijian;
        private TextView tv;

        public ViewHolder(View convertView) {
            buqianshijian= (CheckBox) convertView.findViewById(R.id.kqdk_rb_shijian);
            tv= (TextView) convertView.findViewById(R.id.kqdk_tv);
        }
    }

    class BottomViewHolder {
        private View bqTypeView;
        private TextView bqTypeTv;
        private EditText markEt;
        private TextView startTv;
        private TextView endTv;

        public BottomViewHolder(View convertView) {
            bqTypeView = (View) convertView.findViewById(R.id.bqtype_llayout);
            bqTypeTv = (TextView) convertView.findViewById(R.id.bq_type_tv);
            markEt = (EditText) convertView.findViewById(R.id.kqdk_xjbq_et_content);
            startTv = (TextView) convertView.findViewById(R.id.kqdk_rb_zaojian);
            endTv = (TextView) convertView.findViewById(R.id.kqdk_rb_wanjian);
        }
    }

    class TitleViewHolder{
        private TextView titletv;
        public TitleViewHolder(View convertView) {
            titletv = (TextView) convertView.findViewById(R.id.title_tv);
        }
    }
    /**
     * Implemented by the owner to learn which position was just checked.
     */
    public interface CheckChangeInterface{
        void change(int position);
    }
}
