/*
 * Backs a ListView for an attendance correction form with three row kinds, picked by each entry's
 * item type: a title row with an expand arrow, checkable rows for abnormal attendance dates, and a
 * bottom form row. The adapter keeps the full list and a shown list; above seven entries the shown
 * list is cut to the first entry, the next five and the last, and the arrow switches between the
 * two through refreshList(int, boolean). Checked state lives in isCheck, keyed by shown position.
 * Checking a date writes its start and end times into the bottom row's views, which the adapter
 * keeps in fields each time that row is bound. The type picker loads its options over HTTP on
 * first use, then shows them in a dialog.
 */
package com.elrotia.baidu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.elrotia.baidu.R;
import com.elrotia.baidu.entity.AttendAbnormalEntity;
import com.elrotia.baidu.entity.BqTypeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.com.baselibrary.diaologView.MyDialog;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.view.PickerView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ShenqingMainActivity_List_Adapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * Full data as passed in; the collapsed shown list is rebuilt from it and the expanded view
     * points straight at it.
     */
    private List<AttendAbnormalEntity.ResultValueBean> realAttendAbnormlaList;
    /**
     * Rows actually shown; either the same list object as the full list or a 7-entry copy of
     * selected entries from it.
     */
    private List<AttendAbnormalEntity.ResultValueBean> attendAbnormlaList;
    private Context mContext;


    /**
     * Views of the bottom form row, stored by getView each time that row is bound so the date
     * checkboxes and the type picker can write into it; they stay null until the bottom row has
     * been drawn once.
     */
    private TextView bqTypeTv;
    private TextView startTv;
    private TextView endTv;
    private EditText markEt;

    public void setBqTypeTv(TextView bqTypeTv) {
        this.bqTypeTv = bqTypeTv;
    }

    public void setStartTv(TextView startTv) {
        this.startTv = startTv;
    }

    public void setEndTv(TextView endTv) {
        this.endTv = endTv;
    }

    public void setMarkEt(EditText markEt) {
        this.markEt = markEt;
    }

    public TextView getBqTypeTv() {
        return bqTypeTv;
    }

    public TextView getStartTv() {
        return startTv;
    }

    public TextView getEndTv() {
        return endTv;
    }

    public EditText getMarkEt() {
        return markEt;
    }

    /**
     * Builds the initial shown list but leaves isCheck empty; callers are expected to fill it (for
     * example through refreshList(List)) before date rows are bound.
     */
    public ShenqingMainActivity_List_Adapter(Context context, List<AttendAbnormalEntity.ResultValueBean> mAttendAbnormlaList) {
        inflater = LayoutInflater.from(context);
        this.realAttendAbnormlaList = mAttendAbnormlaList;
        this.mContext = context;
        // Collapse rule: with 12 entries, keeps index 0, indices 1 to 5 from subList(1, 6) and
        // index 11, giving 7 shown rows; 7 or fewer entries are shown as they are.
        if (realAttendAbnormlaList!=null&&realAttendAbnormlaList.size()>7){
            AttendAbnormalEntity.ResultValueBean startbean = realAttendAbnormlaList.get(0);
            AttendAbnormalEntity.ResultValueBean endbean = realAttendAbnormlaList.get(realAttendAbnormlaList.size() - 1);
            List<AttendAbnormalEntity.ResultValueBean> subList = realAttendAbnormlaList.subList(1, 6);
            attendAbnormlaList =new ArrayList<AttendAbnormalEntity.ResultValueBean>();
            attendAbnormlaList.add(startbean);
            attendAbnormlaList.addAll(subList);
            attendAbnormlaList.add(endbean);
        }else{
            attendAbnormlaList=realAttendAbnormlaList;
        }
    }

    /**
     * Replaces the data, rebuilds the shown list by the same collapse rule as the constructor,
     * then marks shown position 1 checked and every other shown position unchecked before
     * redrawing.
     */
    public void refreshList(List<AttendAbnormalEntity.ResultValueBean> mAttendAbnormlaList){
        this.realAttendAbnormlaList = mAttendAbnormlaList;
        if (realAttendAbnormlaList!=null&&realAttendAbnormlaList.size()>7){
            AttendAbnormalEntity.ResultValueBean startbean = realAttendAbnormlaList.get(0);
            AttendAbnormalEntity.ResultValueBean endbean = realAttendAbnormlaList.get(realAttendAbnormlaList.size() - 1);
            List<AttendAbnormalEntity.ResultValueBean> subList = realAttendAbnormlaList.subList(1, 6);
            attendAbnormlaList =new ArrayList<AttendAbnormalEntity.ResultValueBean>();
            attendAbnormlaList.add(startbean);
            attendAbnormlaList.addAll(subList);
            attendAbnormlaList.add(endbean);
        }else{
            attendAbnormlaList=realAttendAbnormlaList;
        }

        for (int i = 0; i < attendAbnormlaList.size(); i++) {
            if (i==1){
                isCheck.put(i,true);
            }else{
                isCheck.put(i,false);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * index is the shown position whose row stays checked afterwards. expand true shows every row; false shows the
     * 7-row copy when more than 7 rows exist.
     */
    public void refreshList(int index,boolean expand){
        // Captures the checked entry before the shown list is swapped, so the check can follow the
        // same entry to its new position; an out-of-range index gives null.
        AttendAbnormalEntity.ResultValueBean checkedBean=attendAbnormlaList!=null&&index>=0&&index<attendAbnormlaList.size()?attendAbnormlaList.get(index):null;
        if (expand){
            attendAbnormlaList=realAttendAbnormlaList;
            // Maps the entry to its position in the full list; with 10 entries and shown row 6
            // checked (full index 9), the check moves to position 9.
            index=attendAbnormlaList.indexOf(checkedBean);
            isCheck.clear();
            for (int i = 0; i < attendAbnormlaList.size(); i++) {
                if (i==index){
                    isCheck.put(i,true);
                }else{
                    isCheck.put(i,false);
                }
            }
        }else{
            // Same collapse rule as the constructor, rebuilt from the full list each time the view
            // is collapsed.
            if (realAttendAbnormlaList!=null&&realAttendAbnormlaList.size()>7){
                AttendAbnormalEntity.ResultValueBean startbean = realAttendAbnormlaList.get(0);
                AttendAbnormalEntity.ResultValueBean endbean = realAttendAbnormlaList.get(realAttendAbnormlaList.size() - 1);
                List<AttendAbnormalEntity.ResultValueBean> subList = realAttendAbnormlaList.subList(1, 6);
                attendAbnormlaList =new ArrayList<AttendAbnormalEntity.ResultValueBean>();
                attendAbnormlaList.add(startbean);
                attendAbnormlaList.addAll(subList);
                attendAbnormlaList.add(endbean);
            }else{
                attendAbnormlaList=realAttendAbnormlaList;
            }

            // If the checked entry is not among the 7 kept rows, for example full index 7 of 10,
            // indexOf gives -1 and no row stays checked.
            index=attendAbnormlaList.indexOf(checkedBean);
            isCheck.clear();
            for (int i = 0; i < attendAbnormlaList.size(); i++) {
                if (i==index){
                    isCheck.put(i,true);
                }else{
                    isCheck.put(i,false);
                }
            }
        }

        notifyDataSetChanged();
    }
    /**
     * Returns the highest shown position marked true in isCheck, reading keys 0 to size-1 in
     * order; with none checked it returns 1.
     */
    private int getCheckedIndex(){
        List<Integer> checkedList=new ArrayList<Integer>();
        for (int i = 0; i < isCheck.size(); i++) {
            boolean isChecked = isCheck.get(i);
            if (isChecked){
                checkedList.add(i);
            }
        }
        return checkedList.size()>0?checkedList.get(checkedList.size()-1):1;
    }

    public void setBqTypeList(List<BqTypeEntity.ResultValueBean> bqTypeList) {
        this.bqTypeList = bqTypeList;
    }

    /**
     * Options for the type picker; set from outside or filled by the HTTP callback when the picker
     * is first opened.
     */
    List<BqTypeEntity.ResultValueBean> bqTypeList;

    @Override
    public int getCount() {
        return attendAbnormlaList==null?0:attendAbnormlaList.size();
    }

    @Override
    public Object getItem(int position) {
        return attendAbnormlaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Three row kinds: 0 title, 1 date row, 2 bottom form; getItemType must return one of these
     * for recycling by type to work.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }



    @Override
    public int getItemViewType(int position) {
        return attendAbnormlaList.get(position).getItemType();
    }

    /**
     * Checked flags keyed by shown position, not by entry, so every rebuild of the shown list must
     * rebuild this map too.
     */
    public Map<Integer, Boolean> isCheck = new HashMap<Integer, Boolean>();

    public Map<Integer, Boolean> getIsCheck() {
        return isCheck;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each case reuses convertView only when it came from the same item type, which the
        // view-type methods above guarantee.
        switch (getItemViewType(position)){
            case 0:
                final TitleViewHolder titleViewHolder;
                if(convertView ==null){
                    convertView = inflater.inflate(R.layout.new_attent_layout1,parent,false);
                    titleViewHolder = new TitleViewHolder(convertView);
                    convertView.setTag(titleViewHolder);
                }else{
                    titleViewHolder=(TitleViewHolder)convertView.getTag();
                }
                // The arrow appears once the full list has more than five entries.
                if (realAttendAbnormlaList!=null&&realAttendAbnormlaList.size()>5){
                    titleViewHolder.stateIv.setVisibility(View.VISIBLE);
                }else{
                    titleViewHolder.stateIv.setVisibility(View.INVISIBLE);
                }
                // The ImageView's tag, "close" or "open", holds the expand state and decides the
                // icon each time the row is rebound.
                if (titleViewHolder.stateIv.getTag().toString().equals("close")){
                    titleViewHolder.stateIv.setImageResource(R.drawable.down);
                }else{
                    titleViewHolder.stateIv.setImageResource(R.drawable.up);
                }
                final TitleViewHolder holder=titleViewHolder;
                titleViewHolder.stateIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.stateIv.getTag().toString().equals("close")){
                            holder.stateIv.setTag("open");
                            holder.stateIv.setImageResource(R.drawable.up);
                            // Passes the last checked shown position so the check is carried
                            // across the switch between collapsed and expanded lists.
                            refreshList(getCheckedIndex(),true);
                        }else{
                            holder.stateIv.setTag("close");
                            holder.stateIv.setImageResource(R.drawable.down);
                            refreshList(getCheckedIndex(),false);
                        }
                    }
                });
                break;
            case 1:
                ViewHolder viewHolder;
                if(convertView ==null){
                    convertView = inflater.inflate(R.layout.buqianchuqinshijian_item,parent,false);
                    viewHolder = new ViewHolder(convertView);
                    convertView.setTag(viewHolder);
                }else{
                    viewHolder=(ViewHolder)convertView.getTag();
                }
                // Row text is card date, weekday in parentheses, then attendance type name.
                viewHolder.tv.setText(attendAbnormlaList.get(position).getCardDate() + " (" + attendAbnormlaList.get(position).getWeekDay() + ") " + attendAbnormlaList.get(position).getAttendTypeName());
                viewHolder.buqianshijian.setTag(attendAbnormlaList.get(position));
                // The listener is attached before setChecked below, so restoring a checked state
                // on bind also runs it for this position and rewrites the start and end texts.
                viewHolder.buqianshijian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked){
                            // Single selection: clears every shown position before marking this
                            // one, then redraws so other checkboxes turn off.
                            for (int i = 0; i < attendAbnormlaList.size(); i++) {
                                isCheck.put(i, false);
                            }
                            isCheck.put(position, true);
                            notifyDataSetChanged();
                            if (startTv!=null){
                                startTv.setText("开始时间 "+attendAbnormlaList.get(position).getAttendStartTime());
                            }

                            if (endTv!=null){
                                endTv.setText("结束时间 "+attendAbnormlaList.get(position).getAttendEndTime());
                            }

                        }else {
                            // Unchecking only clears this row's flag; the bottom row keeps the
                            // times already written.
                            isCheck.put(position, false);
                        }
                    }
                });
                // These checks only log; none of them changes what happens next.
                if (isCheck==null){
                    Log.i("111","111");
                }
                if (isCheck.get(position)==null){
                    Log.i("111","222"+position);
                }
                if (viewHolder.buqianshijian==null){
                    Log.i("111","333");
                }

                viewHolder.buqianshijian.setChecked(isCheck.get(position));
                break;
            case 2:
                final BottomViewHolder bottomViewHolder;
                if(convertView ==null){
                    convertView = inflater.inflate(R.layout.new_attent_layout3,parent,false);
                    bottomViewHolder = new BottomViewHolder(convertView);
                    convertView.setTag(bottomViewHolder);
                }else{
                    bottomViewHolder=(BottomViewHolder)convertView.getTag();
                }
                // Same map as the field, fetched through the getter; collects every checked shown
                // position in ascending order.
                Map<Integer, Boolean> isCheck = getIsCheck();
                List<Integer> checkedList=new ArrayList<Integer>();
                for (int i = 0; i < isCheck.size(); i++) {
                    boolean isChecked = isCheck.get(i);
                    if (isChecked){
                        checkedList.add(i);
                    }
                }
                // Carries text from the previously stored bottom views into this holder; as an
                // else-if chain only the first non-null stored view is copied, so once bqTypeTv is
                // set the others are not copied here.
                if (getBqTypeTv()!=null){
                    bottomViewHolder.bqTypeTv.setText(bqTypeTv.getText());
                    bottomViewHolder.bqTypeTv.setTag(bqTypeTv.getTag());
                }else if (getMarkEt()!=null){
                    bottomViewHolder.markEt.setText(markEt.getText());
                }else if (getStartTv()!=null){
                    bottomViewHolder.startTv.setText(startTv.getText());
                } else if (getEndTv()!=null){
                    bottomViewHolder.endTv.setText(endTv.getText());
                }

                //--------初始化数据---------

                if (checkedList.size()>0){
                    // Times come from the last checked position, matching what getCheckedIndex
                    // would pick.
                    int checkedIndex = checkedList.get(checkedList.size() - 1);
                    bottomViewHolder.startTv.setText("开始时间 "+attendAbnormlaList.get(checkedIndex).getAttendStartTime());
                }
                if (checkedList.size()>0){
                    int checkedIndex = checkedList.get(checkedList.size() - 1);
                    bottomViewHolder.endTv.setText("结束时间 "+attendAbnormlaList.get(checkedIndex).getAttendEndTime());
                }

                // From here on the checkbox listener and the picker write into this holder's
                // views.
                setBqTypeTv(bottomViewHolder.bqTypeTv);
                setMarkEt(bottomViewHolder.markEt);
                setStartTv(bottomViewHolder.startTv);
                setEndTv(bottomViewHolder.endTv);

                // Only when no type id is stored yet: picks the option whose name equals the fixed
                // label; if several match, the last one wins.
                if (bottomViewHolder.bqTypeTv.getTag()==null||bottomViewHolder.bqTypeTv.getTag().equals("")){
                    if(bqTypeList!=null&&bqTypeList.size()>0){
                        for (int i = 0; i < bqTypeList.size(); i++) {
                            BqTypeEntity.ResultValueBean bqtypeBean = bqTypeList.get(i);
                            if (bqtypeBean.getLxmc().equals("班车晚点")){
                                bottomViewHolder.bqTypeTv.setText(bqtypeBean.getLxmc());
                                bottomViewHolder.bqTypeTv.setTag(bqtypeBean.getLxId());
                            }
                        }
                    }
                }
                // First tap with no options fetches them, and the callback opens the picker; later
                // taps open it straight from the cached list.
                bottomViewHolder.bqTypeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bqTypeList==null||bqTypeList.isEmpty()){
                            getAttendTypeList();
                        }else{
                            showChooseView(bqTypeList,false);
                        }
                    }
                });
                break;
        }

        return convertView;
    }
    MyDialog builder;
    /**
     * Requests the list of correction types with a JSON body whose type field is 1; the result is
     * handled by BqTypeListCallBak.
     */
    public void getAttendTypeList(){

        JSONObject params=new JSONObject();
        params.put("type",1);
        // Base address and port come from shared preferences, each with a default stored in code,
        // and the endpoint path is appended.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.GETBQTYPE)
                .postJson(params.toString())
                .execute(new BqTypeListCallBak());
    }

    /**
     * Builds a dialog with a picker filled from parallel name and id lists, preselects the middle
     * entry and writes the choice into the bottom row's type view.
     */
    private void showChooseView(List<BqTypeEntity.ResultValueBean> bqTypeList,boolean initFlag) {
        View viewDialog = LayoutInflater.from(mContext).inflate(R.layout.layout_attend_type, null);
        builder = new MyDialog(mContext, 0, 0, viewDialog, R.style.dialog);
        final PickerView pv_1 = (PickerView) viewDialog.findViewById(R.id.pv_1);
        Button btn_sure = (Button) viewDialog.findViewById(R.id.btn_sure);

        List<String> typeList=new ArrayList<String>();
        List<String> indexList=new ArrayList<String>();
        for (int i = 0; i < bqTypeList.size(); i++) {
            typeList.add(bqTypeList.get(i).getLxmc());
            indexList.add(bqTypeList.get(i).getLxId());
        }
        // Middle entry by integer division: 5 options give index 2, 4 options give index 2.
        int mCurrentSelected = typeList.size()/2;

        // With initFlag true, as after a fresh fetch, the middle entry is written to the type view
        // at once, before the user confirms.
        if (initFlag){
            bqTypeTv.setText(bqTypeList.get(mCurrentSelected).getLxmc());
            bqTypeTv.setTag(bqTypeList.get(mCurrentSelected).getLxId());
        }
        // Seeds the pending choice so confirming without scrolling keeps the middle entry.
        lastText = bqTypeList.get(mCurrentSelected).getLxmc();
        lastNum = bqTypeList.get(mCurrentSelected).getLxId();

        pv_1.setData(typeList,indexList);
        pv_1.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }

            @Override
            public void onSelect(String text,String num) {
                bqTypeTv.setText(text);
                bqTypeTv.setTag(num);
                lastText = text;
                lastNum = num;
            }
        });

        // Confirm writes the pending name and id and closes the dialog.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bqTypeTv.setText(lastText);
                bqTypeTv.setTag(lastNum);
                builder.dismiss();
            }
        });
        builder.show();
    }
    /**
     * Pending picker choice: display name and its id, shared between the picker listener and the
     * confirm button.
     */
    String lastText;//选中内容
    String lastNum;//选中编号
    /**
     * Handles the type-list response; on any parse error nothing is stored and no dialog is shown.
     */
    class BqTypeListCallBak extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            try {
                Gson gson=new Gson();
                BqTypeEntity bqTypeEntity = gson.fromJson(t, BqTypeEntity.class);
                // Only a response flagged successful replaces bqTypeList and opens the picker with
                // the middle entry applied.
                if (bqTypeEntity.isSuccessful()){
                    bqTypeList=bqTypeEntity.getResultValue();
                    showChooseView(bqTypeList,true);
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Holds a date row's checkbox and label so recycled rows skip findViewById.
     */
    class ViewHolder{
        private CheckBox buqianshijian;
        private TextView tv;
        public ViewHolder(View convertView) {
            buqianshijian=(CheckBox) convertView.findViewById(R.id.kqdk_rb_shijian);
            tv = (TextView)convertView.findViewById(R.id.kqdk_tv);
        }
    }
    /**
     * Holds the bottom form's views: the tappable type area, the type text whose tag carries the
     * type id, the remark field and the start and end time texts.
     */
    class BottomViewHolder{
        private View bqTypeView;
        private TextView bqTypeTv;
        private EditText markEt;
        private TextView startTv;
        private TextView endTv;

        public BottomViewHolder(View convertView) {
            bqTypeView=convertView.findViewById(R.id.bqtype_llayout);
            bqTypeTv=(TextView) convertView.findViewById(R.id.bq_type_tv);
            markEt = (EditText) convertView.findViewById(R.id.kqdk_xjbq_et_content);
            startTv=(TextView) convertView.findViewById(R.id.kqdk_rb_zaojian);
            endTv = (TextView)convertView.findViewById(R.id.kqdk_rb_wanjian);
        }
    }

    /**
     * Holds the title row's text and the arrow whose tag stores the expand state.
     */
    class TitleViewHolder{
        private TextView titletv;
        private ImageView stateIv;
        public TitleViewHolder(View convertView) {
            titletv=(TextView) convertView.findViewById(R.id.title_tv);
            stateIv=(ImageView) convertView.findViewById(R.id.state_iv);
        }
    }
}
