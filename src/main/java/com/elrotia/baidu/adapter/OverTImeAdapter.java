/*
 * Backs an Android list of attendance statistics: overtime, business-trip and leave. Each row is
 * an OverTimeEntity whose type (0 to 4) picks one of five row layouts and whose value is a bean
 * cast to a class chosen by both that type and the adapter's fixed tabType. getView inflates a
 * layout the first time and caches its views in a per-layout holder stored as the view tag, then
 * fills in labels, numbers, icons and rank colours. refreshList replaces the backing list and
 * addList appends to it; both call notifyDataSetChanged so the list view redraws.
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
import com.elrotia.baidu.entity.OverTimeEntity;
import com.elrotia.baidu.entity.OverTimeRankEntity;
import com.elrotia.baidu.entity.OverTimeUnitEntity;
import com.elrotia.baidu.entity.QjRankEntity;
import com.elrotia.baidu.entity.QjUnitEntity;
import com.elrotia.baidu.entity.TripUnitEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤 加班时长／出差／请假 适配器
 */

public class OverTImeAdapter  extends BaseAdapter{
    /**
     * Used only to get a LayoutInflater when a row view has to be created.
     */
    private Context mContext;
    /**
     * The constructor overwrites this initial empty list with the caller's reference, so the
     * adapter and the caller share one list object.
     */
    private List<OverTimeEntity> list = new ArrayList<>();
    /**
     * Set once in the constructor; per the inline comments 1 is overtime, 2 is business trip and 3
     * is leave. Because it never changes, each view type always maps to the same layout, so
     * recycled views always have the holder class getView expects.
     */
    private int tabType;

    /**
     * Keeps the given list by reference, not as a copy; later changes the caller makes to it show
     * up after the next notifyDataSetChanged.
     */
    public OverTImeAdapter(Context context, int tabType, List<OverTimeEntity> list) {
        this.mContext = context;
        this.list = list;
        this.tabType = tabType;
    }
    @Override
    public int getCount() {
        // Null-safe, so a null list shows as empty; getItem, getItemViewType and getView index the
        // list directly and are only reached when getCount is above zero.
        return list == null ? 0 :list.size();
    }

    /**
     * Swaps in a new list reference, which may be null to clear the rows, and asks the list view
     * to rebind every visible row.
     */
    public void refreshList(List<OverTimeEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends in place to the list currently held, which is the caller's own object, so that list
     * must be non-null and modifiable.
     */
    public void addList(List<OverTimeEntity> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Returns the wrapper entity, not the bean inside it that getView casts.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed
        // ahead of an item.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type for each case in getView's switch, 0 through 4.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's own type drives the layout, so it must lie in 0..4 to stay below
        // getViewTypeCount. ListView hands back a recycled convertView only from rows of the same
        // type, which is why the getTag casts below match.
        return list.get(position).getType();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        // A type outside 0..4 matches no case, and convertView is returned as passed in, which may
        // be null.
        switch (getItemViewType(pos)) {
            case  0 ://汇总
                // The leave summary uses its own layout with only two label/value pairs, so
                // name3Tv and value3Tv stay unset in this holder and must not be touched on this
                // path.
                if (tabType == 3){//请假
                    Layout1ViewHolder layout1ViewHolder;
                    if (convertView == null){
                        layout1ViewHolder = new Layout1ViewHolder();
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qj_layout1, parent, false);
                        layout1ViewHolder.name1Tv = convertView.findViewById(R.id.days_name_tv);
                        layout1ViewHolder.name2Tv = convertView.findViewById(R.id.ranking_name_tv);

                        layout1ViewHolder.value1Tv = convertView.findViewById(R.id.days_num_tv);
                        layout1ViewHolder.value2Tv = convertView.findViewById(R.id.ranking_num_tv);
                        convertView.setTag(layout1ViewHolder);
                    }else {
                        layout1ViewHolder = (Layout1ViewHolder) convertView.getTag();
                    }

                    // The value must be the bean class matching this tabType and type; any other
                    // class throws ClassCastException here.
                    QjUnitEntity.ResultValueBean bean = (QjUnitEntity.ResultValueBean) list.get(pos).getValue();

                    layout1ViewHolder.name1Tv.setText("请假人次");
                    layout1ViewHolder.name2Tv.setText("请假天数");
                    layout1ViewHolder.value1Tv.setText(bean.getLeavePersonCount());
                    layout1ViewHolder.value2Tv.setText(bean.getLeaveDay());
                    layout1ViewHolder.name2Tv.setText("请假天数");

                }else {
                    // Overtime and trip summaries share one three-pair layout and differ only in
                    // the labels and the bean class read.
                    Layout1ViewHolder layout1ViewHolder;
                    if (convertView == null){
                        layout1ViewHolder = new Layout1ViewHolder();
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_overtime_layout1, parent, false);
                        layout1ViewHolder.name1Tv = convertView.findViewById(R.id.days_name_tv);
                        layout1ViewHolder.name2Tv = convertView.findViewById(R.id.ranking_name_tv);
                        layout1ViewHolder.name3Tv = convertView.findViewById(R.id.type_name_tv);

                        layout1ViewHolder.value1Tv = convertView.findViewById(R.id.days_num_tv);
                        layout1ViewHolder.value2Tv = convertView.findViewById(R.id.ranking_num_tv);
                        layout1ViewHolder.value3Tv = convertView.findViewById(R.id.num_tv);
                        convertView.setTag(layout1ViewHolder);
                    }else {
                        layout1ViewHolder = (Layout1ViewHolder) convertView.getTag();
                    }
                    if (tabType == 1){//加班
                        OverTimeUnitEntity.ResultValueBean bean = (OverTimeUnitEntity.ResultValueBean) list.get(pos).getValue();
                        layout1ViewHolder.name1Tv.setText("平均时长");
                        // The threshold label spans two lines; with an overtime range of "20" it
                        // reads 延时时长 on the first line and >20 on the second.
                        layout1ViewHolder.name3Tv.setText("延时时长\n>"+bean.getOvertimeRange());
                        layout1ViewHolder.value1Tv.setText(bean.getCurrentMonthAveDay());
                        layout1ViewHolder.value2Tv.setText(bean.getUnitRank());
                        layout1ViewHolder.value3Tv.setText(bean.getBeyondPersonCount());
                    }else if (tabType == 2){ // 出差
                        TripUnitEntity.ResultValueBean bean = (TripUnitEntity.ResultValueBean) list.get(pos).getValue();
                        layout1ViewHolder.name1Tv.setText("平均天数");
                        // Same two-line pattern as the overtime label, using the trip range
                        // instead.
                        layout1ViewHolder.name3Tv.setText("出差天数\n>"+bean.getTripRange());
                        layout1ViewHolder.value1Tv.setText(bean.getCurrentMonthAveDay());
                        layout1ViewHolder.value2Tv.setText(bean.getUnitRank());
                        layout1ViewHolder.value3Tv.setText(bean.getBeyondPersonCount());
                    }
                    // Set after either branch, so the middle label reads 排名 for both overtime and
                    // trip.
                    layout1ViewHolder.name2Tv.setText("排名");
                }
                break;
            case  1 ://排行榜首位
                // Leave uses its own first-place card layout; overtime and trip below share
                // item_overtime_layout2.
                if (tabType == 3){//请假
                    Layout2ViewHolder layout2ViewHolder;
                    if (convertView == null){
                        layout2ViewHolder = new Layout2ViewHolder();
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qj_layout2, parent, false);
                        layout2ViewHolder.typeNameTv = convertView.findViewById(R.id.type_name_tv);
                        layout2ViewHolder.nameTv = convertView.findViewById(R.id.name_tv);
                        layout2ViewHolder.valueIv = convertView.findViewById(R.id.value_tv);
                        layout2ViewHolder.logoIv = convertView.findViewById(R.id.logo_iv);
                        convertView.setTag(layout2ViewHolder);
                    }else {
                        layout2ViewHolder = (Layout2ViewHolder) convertView.getTag();
                    }
                    QjUnitEntity.ResultValueBean.FirstUserBean bean= (QjUnitEntity.ResultValueBean.FirstUserBean) list.get(pos).getValue();
                    layout2ViewHolder.typeNameTv.setText("请假一览表");
                    layout2ViewHolder.logoIv.setImageResource(R.drawable.qj_bg);
                    // With a null first-place bean the title and icon are still set, but the name
                    // and value are left as the view already had them.
                    if (bean!=null){
                        layout2ViewHolder.nameTv.setText(bean.getUserName());
                        layout2ViewHolder.valueIv.setText(bean.getLeaveDays());
                    }
                }else {
                    Layout2ViewHolder layout2ViewHolder;
                    if (convertView == null){
                        layout2ViewHolder = new Layout2ViewHolder();
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_overtime_layout2, parent, false);
                        layout2ViewHolder.typeNameTv = convertView.findViewById(R.id.type_name_tv);
                        layout2ViewHolder.nameTv = convertView.findViewById(R.id.name_tv);
                        layout2ViewHolder.valueIv = convertView.findViewById(R.id.value_tv);
                        layout2ViewHolder.logoIv = convertView.findViewById(R.id.logo_iv);
                        convertView.setTag(layout2ViewHolder);
                    }else {
                        layout2ViewHolder = (Layout2ViewHolder) convertView.getTag();
                    }
                    // Only the title, icon, bean class and value getter differ between the
                    // overtime and trip cards.
                    if (tabType == 1){//加班
                        OverTimeUnitEntity.ResultValueBean.FirstUserBean bean= (OverTimeUnitEntity.ResultValueBean.FirstUserBean) list.get(pos).getValue();
                        layout2ViewHolder.typeNameTv.setText("延时排行榜");
                        layout2ViewHolder.logoIv.setImageResource(R.drawable.overtime);
                        if (bean!=null){
                            layout2ViewHolder.nameTv.setText(bean.getUserName());
                            layout2ViewHolder.valueIv.setText(bean.getOvertimes());
                        }
                    }else if (tabType == 2){ // 出差
                        TripUnitEntity.ResultValueBean.FirstUserBean bean= (TripUnitEntity.ResultValueBean.FirstUserBean) list.get(pos).getValue();
                        layout2ViewHolder.typeNameTv.setText("出差排行榜");
                        layout2ViewHolder.logoIv.setImageResource(R.drawable.cc_iv);
                        if (bean!=null){
                            layout2ViewHolder.nameTv.setText(bean.getUserName());
                            layout2ViewHolder.valueIv.setText(bean.getTripDays());
                        }

                    }
                }
                break;
            case  2 ://排名列表
                // One ranking layout serves all three tabs, so the holder is created before
                // branching on tabType.
                Layout3ViewHolder  layout3ViewHolder;
                if (convertView == null){
                    layout3ViewHolder = new Layout3ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_overtime_layout3, parent, false);
                    layout3ViewHolder.rankingNumTv = convertView.findViewById(R.id.no_tv);
                    layout3ViewHolder.timeCountTv = convertView.findViewById(R.id.time_tv);
                    layout3ViewHolder.nameTV = convertView.findViewById(R.id.name_tv);
                    convertView.setTag(layout3ViewHolder);
                }else {
                    layout3ViewHolder = (Layout3ViewHolder) convertView.getTag();
                }

                if (tabType == 3){//请假
                    // Leave ranks come from QjRankEntity beans, while overtime and trip both read
                    // from OverTimeRankEntity beans below.
                    QjRankEntity.ResultValueBean.ListBean bean = (QjRankEntity.ResultValueBean.ListBean) list.get(pos).getValue();


                    layout3ViewHolder.rankingNumTv.setText(bean.getRank());
                    layout3ViewHolder.nameTV.setText(bean.getUserName());
                    layout3ViewHolder.timeCountTv.setText(bean.getLeaveDays());
                    // The rank is compared as a string and must be non-null. "1", "2" and "3" each
                    // get a medal background, white number text and their own count colour, while
                    // "4" or "10" fall to the grey style.
                    if (bean.getRank().equals("1")){
                        layout3ViewHolder.rankingNumTv.setTextColor(Color.parseColor("#ffffff"));
                        layout3ViewHolder.rankingNumTv.setBackgroundResource(R.drawable.rank_no1);
                        layout3ViewHolder.timeCountTv.setTextColor(Color.parseColor("#ff4c4c"));
                    }else if (bean.getRank().equals("2")){
                        layout3ViewHolder.rankingNumTv.setTextColor(Color.parseColor("#ffffff"));
                        layout3ViewHolder.rankingNumTv.setBackgroundResource(R.drawable.rank_no2);
                        layout3ViewHolder.timeCountTv.setTextColor(Color.parseColor("#ff7f4c"));
                    }else if (bean.getRank().equals("3")){
                        layout3ViewHolder.rankingNumTv.setTextColor(Color.parseColor("#ffffff"));
                        layout3ViewHolder.rankingNumTv.setBackgroundResource(R.drawable.rank_no3);
                        layout3ViewHolder.timeCountTv.setTextColor(Color.parseColor("#ffa94c"));
                    }else {
                        layout3ViewHolder.rankingNumTv.setTextColor(Color.parseColor("#959595"));
                        layout3ViewHolder.rankingNumTv.setBackgroundColor(Color.parseColor("#ffffff"));
                        layout3ViewHolder.timeCountTv.setTextColor(Color.parseColor("#959595"));
                    }
                }else {
                    OverTimeRankEntity.ResultValueBean.ListBean bean = (OverTimeRankEntity.ResultValueBean.ListBean) list.get(pos).getValue();


                    layout3ViewHolder.rankingNumTv.setText(bean.getRank());
                    layout3ViewHolder.nameTV.setText(bean.getUserName());
                    // The same bean type carries both counts; tabType picks overtimes for 1 and
                    // tripDays for 2.
                    if (tabType == 1){
                        layout3ViewHolder.timeCountTv.setText(bean.getOvertimes());
                    }else if (tabType == 2){
                        layout3ViewHolder.timeCountTv.setText(bean.getTripDays());
                    }
                    // Same top-three rule as the leave branch above, repeated for the overtime and
                    // trip ranking rows.
                    if (bean.getRank().equals("1")){
                        layout3ViewHolder.rankingNumTv.setTextColor(Color.parseColor("#ffffff"));
                        layout3ViewHolder.rankingNumTv.setBackgroundResource(R.drawable.rank_no1);
                        layout3ViewHolder.timeCountTv.setTextColor(Color.parseColor("#ff4c4c"));
                    }else if (bean.getRank().equals("2")){
                        layout3ViewHolder.rankingNumTv.setTextColor(Color.parseColor("#ffffff"));
                        layout3ViewHolder.rankingNumTv.setBackgroundResource(R.drawable.rank_no2);
                        layout3ViewHolder.timeCountTv.setTextColor(Color.parseColor("#ff7f4c"));
                    }else if (bean.getRank().equals("3")){
                        layout3ViewHolder.rankingNumTv.setTextColor(Color.parseColor("#ffffff"));
                        layout3ViewHolder.rankingNumTv.setBackgroundResource(R.drawable.rank_no3);
                        layout3ViewHolder.timeCountTv.setTextColor(Color.parseColor("#ffa94c"));
                    }else {
                        layout3ViewHolder.rankingNumTv.setTextColor(Color.parseColor("#959595"));
                        layout3ViewHolder.rankingNumTv.setBackgroundColor(Color.parseColor("#ffffff"));
                        layout3ViewHolder.timeCountTv.setTextColor(Color.parseColor("#959595"));
                    }
                }

                break;
            // A placeholder card that looks like the first-place card but shows dashes in place of
            // a name and a value.
            case  3 ://占位
                if (tabType == 3){//请假
                    Layout4ViewHolder  layout4ViewHolder;
                    if (convertView == null){
                        layout4ViewHolder = new Layout4ViewHolder();
                        // Unlike the leave first-place card in case 1, this placeholder inflates
                        // the shared overtime layout for the leave tab as well.
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_overtime_layout2, parent, false);
                        layout4ViewHolder.typeNameTv = convertView.findViewById(R.id.type_name_tv);
                        layout4ViewHolder.nameTv = convertView.findViewById(R.id.name_tv);
                        layout4ViewHolder.valueIv = convertView.findViewById(R.id.value_tv);
                        layout4ViewHolder.logoIv = convertView.findViewById(R.id.logo_iv);
                        convertView.setTag(layout4ViewHolder);
                    }else {
                        // The cast matches because view type 3 only ever creates Layout4ViewHolder
                        // tags.
                        layout4ViewHolder = (Layout4ViewHolder) convertView.getTag();
                    }
                    QjUnitEntity.ResultValueBean.FirstUserBean bean= (QjUnitEntity.ResultValueBean.FirstUserBean) list.get(pos).getValue();
                    layout4ViewHolder.typeNameTv.setText("请假一览表");
                    layout4ViewHolder.logoIv.setImageResource(R.drawable.qj_bg);
                    // For leave, the dashes are written only when the value is non-null; otherwise
                    // the name and value keep their earlier text.
                    if (bean!=null){
                        layout4ViewHolder.nameTv.setText("--");
                        layout4ViewHolder.valueIv.setText("--小时");
                    }
                }else {
                    Layout4ViewHolder  layout4ViewHolder;
                    if (convertView == null){
                        layout4ViewHolder = new Layout4ViewHolder();
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_overtime_layout2, parent, false);
                        layout4ViewHolder.typeNameTv = convertView.findViewById(R.id.type_name_tv);
                        layout4ViewHolder.nameTv = convertView.findViewById(R.id.name_tv);
                        layout4ViewHolder.valueIv = convertView.findViewById(R.id.value_tv);
                        layout4ViewHolder.logoIv = convertView.findViewById(R.id.logo_iv);
                        convertView.setTag(layout4ViewHolder);
                    }else {
                        layout4ViewHolder = (Layout4ViewHolder) convertView.getTag();
                    }
                    if (tabType == 1){//加班
                        OverTimeUnitEntity.ResultValueBean.FirstUserBean bean= (OverTimeUnitEntity.ResultValueBean.FirstUserBean) list.get(pos).getValue();
                        layout4ViewHolder.typeNameTv.setText("加班排行榜");
                        layout4ViewHolder.logoIv.setImageResource(R.drawable.overtime);
                        layout4ViewHolder.nameTv.setText("--");
                        // The unit suffix follows the tab: hours for overtime, days for trips.
                        layout4ViewHolder.valueIv.setText("--小时");

                    }else if (tabType == 2){ // 出差
                        TripUnitEntity.ResultValueBean.FirstUserBean bean= (TripUnitEntity.ResultValueBean.FirstUserBean) list.get(pos).getValue();
                        layout4ViewHolder.typeNameTv.setText("出差排行榜");
                        layout4ViewHolder.logoIv.setImageResource(R.drawable.cc_iv);
                        layout4ViewHolder.nameTv.setText("--");
                        layout4ViewHolder.valueIv.setText("--天");
                    }
                }
                break;
            // Inflates a fixed layout and binds no data; a holder is made only so the tag stays
            // consistent for recycled views of this type.
            case 4 :
                Layout5ViewHolder layout5ViewHolder;
                if (convertView == null){
                    layout5ViewHolder = new Layout5ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_overtime_layout4, parent, false);
                    convertView.setTag(layout5ViewHolder);
                }else {
                    layout5ViewHolder = (Layout5ViewHolder) convertView.getTag();
                }
                break;
        }


        return convertView;
    }


    /**
     * Serves both summary layouts; on the leave path only the first two name/value pairs are
     * looked up.
     */
    private static class Layout1ViewHolder {
        TextView name1Tv, name2Tv, name3Tv, value1Tv, value2Tv, value3Tv;
    }

    /**
     * Views of the first-place card; valueIv is a TextView despite its suffix.
     */
    private static class Layout2ViewHolder {
        TextView typeNameTv, nameTv, valueIv;
        ImageView logoIv;
    }

    private static class Layout3ViewHolder {
        TextView rankingNumTv, nameTV, timeCountTv;
    }
    /**
     * Same fields as Layout2ViewHolder but a separate class, so the cast in case 3 only ever sees
     * tags made for view type 3.
     */
    private static class Layout4ViewHolder {
        TextView typeNameTv, nameTv, valueIv;
        ImageView logoIv;
    }

    /**
     * Attached as the tag of type 4 rows; getView never looks up or fills its field.
     */
    private static class  Layout5ViewHolder{
        TextView tv;
    }
}
