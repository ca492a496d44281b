/*
 * Drives the list of expense rows on a travel reimbursement form: each row is a HashMap in aList,
 * while derived per-row values such as dates, day counts, subsidies and lodging standards live in
 * parallel maps keyed by row index. getView inflates one of two layouts, chosen by the hosting
 * activity's budget type, and setData fills it and wires clicks that open city, tax, traffic,
 * department and order pickers, date dialogs and choice dialogs. Date picks arrive in onPicked,
 * which recomputes stay, trip and on-the-way days; getHsf turns those into food and common
 * subsidies, and getZsjyBz, getZscbje and getTotaMoney derive savings, overage and the form total,
 * which is set on Xinjian_MainActivity and broadcast. Text watchers write edited amounts back into
 * the maps, taking the row from the field's tag. Because rows are addressed by index in many maps,
 * removing or reordering rows must keep every map aligned with aList.
 */
package nari.app.chailvbaoxiao.adapter.baoxiao;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.activity.DepartmentActivity;
import nari.app.chailvbaoxiao.activity.InnerOrderActivity;
import nari.app.chailvbaoxiao.activity.SnjtActivity;
import nari.app.chailvbaoxiao.activity.TaxActivity;
import nari.app.chailvbaoxiao.activity.WbsActivity;
import nari.app.chailvbaoxiao.activity.Xinjian_MainActivity;
import nari.app.chailvbaoxiao.dialog.AlertDialog;
import nari.app.chailvbaoxiao.fragment.xinjian.baoxiaoxinxi_Fragment;
import nari.app.chailvbaoxiao.searchcity.ChailvSearchCityActivity;
import nari.app.chailvbaoxiao.util.CalendarUtil;
import nari.app.chailvbaoxiao.util.Constant;
import nari.app.chailvbaoxiao.util.SerializableMap;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.utils.PreferenceUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter is also the PickTimeDialog listener, so date picks for every row come back to
 * onPicked together with the row index the dialog was opened for.
 */
@SuppressLint("SimpleDateFormat")
/**
 * 报销具体项的adapter
 */
public class NariBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {

    /**
     * Row data shared with the fragment; each map holds keys such as start_addr, end_addr,
     * destinationCityNo, sleepMoney, trafficMoney, trafficDays, deptName and specialId, and a
     * row's index in this list is its key in every per-row map below.
     */
    public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    /**
     * Expanded or collapsed state per row; the constructors seed twenty entries and setData
     * appends more before it reads an index beyond them.
     */
    private List<Boolean> isOpenList = new ArrayList<Boolean>();
    /**
     * Host fragment; its activity is cast to Xinjian_MainActivity for the trip type (getCcxz), the
     * budget type (getYslx) and the totals setters, and it starts every picker with
     * startActivityForResult.
     */
    private baoxiaoxinxi_Fragment fragmentActivity;

    // 住宿标准列表
    private String[] zsbzlist;
    // 住宿补助标准map集合
    private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();
    // 是否已获取住宿标准
    private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();
    // 用于控制首次点击进入，是否获取住宿补助标准
    private boolean first = true;
    /**
     * Used in the second constructor's mode: true until that row's first lodging standard response
     * arrives, which is then skipped so the preloaded sleepStandardNo stays in place.
     */
    private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();
    // 纳税主体的担保
    private ArrayList<String> taxCodeNoList = new ArrayList<String>();
    /**
     * Parallel to taxCodeNoList; both lists go to TaxActivity only when flag is true, otherwise
     * the lists are read from the hosting activity's intent.
     */
    private ArrayList<String> taxCodeNameList = new ArrayList<String>();
    // 上一项的到达地是否可作为下一项的出发地
    private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();

    //进度框变量
    private ProgressDialog mProgressDialog;
    //给那些根据 list动态生成的控件赋默认值，int为对应的 list下标，相当于一个基类
    //开始住宿日期
    public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
    //结束住宿日期
    public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();

    /**
     * Per-row total written by getTotaMoney as a float string, for example "710.0"; the delete
     * handler blanks the removed row's entry.
     */
    public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>();

    //开始住宿日期
    public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();
    //结束住宿日期
    public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
    //工程服务天数
    public HashMap<Integer, String> gcfwtsMap = new HashMap<Integer, String>();
    //工程服务金额
    public HashMap<Integer, String> gcfwjeMap = new HashMap<Integer, String>();
    //工程服务类别
    public HashMap<Integer, String> gcfwlbMap = new HashMap<Integer, String>();
    //协助工作项目
    public HashMap<Integer, String> xsgzxmMap = new HashMap<Integer, String>();

    // 住宿天数
    public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();
    //在途天数
    public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();
    //出差天数
    public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();
    //公助费
    public HashMap<Integer, String> gzfMap = new HashMap<Integer, String>();
    //伙食补助
    public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();
    //住宿节约补助
    public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();
    //其他费用
    public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();
    //交通费
    public HashMap<Integer, String> jtfMap = new HashMap<Integer, String>();
    //高原天数
    public HashMap<Integer, String> gytsMap = new HashMap<Integer, String>();
    //高原补助
    public HashMap<Integer, String> gybzMap = new HashMap<Integer, String>();
    //交通补助
    public HashMap<Integer, String> jtbzMap = new HashMap<Integer, String>();
    //交通工具
    public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();
    //保存默认的住宿标准
    public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();
    //住宿标准
    public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();

    //拿到开始住宿日期和结束住宿日期的开始时间
    long startTime;
    /**
     * startTime and endTime are scratch values in epoch milliseconds, overwritten by the
     * constructor loop and by each date pick before being copied into startTimeMap or endTimmMap.
     */
    long endTime;

    /**
     * Set from outside after a row is appended; the next bind of the last row clears it and copies
     * department and special fields from the row before.
     */
    private boolean isAdd;

    /**
     * Returns the live map, so a caller can mark a row whose end_addr should fill the next row's
     * empty start_addr on that row's next bind.
     */
    public HashMap<Integer, Boolean> getHasDestination() {
        return hasDestination;
    }

    public void setHasDestination(HashMap<Integer, Boolean> hasDestination) {
        this.hasDestination = hasDestination;
    }

    /**
     * True while the lodging standards of fetched rows are multiplied by 1.5 for trip type "3";
     * setData flips it when the activity reports a trip type change, so the scaling is applied or
     * undone once per change.
     */
    private boolean yxFlag;
    //预算类型
    private String yusuan;

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    /**
     * A false entry makes the next bind of that row request its lodging standards, after which
     * setData sets the entry to true.
     */
    public HashMap<Integer, Boolean> getIsZsbzMaps() {
        return isZsbzMaps;
    }

    public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
        this.isZsbzMaps = isZsbzMaps;
    }

    public List<HashMap<String, String>> getaList() {
        return aList;
    }

    /**
     * Each setter replaces the map object itself, so a reference the caller took from an earlier
     * getter no longer sees the adapter's later updates.
     */
    public HashMap<Integer, String> getStartDateMap() {
        return startDateMap;
    }

    public void setStartDateMap(HashMap<Integer, String> startDateMap) {
        this.startDateMap = startDateMap;
    }

    public HashMap<Integer, String> getGcfwtsMap() {
        return gcfwtsMap;
    }

    public void setGcfwtsMap(HashMap<Integer, String> gcfwtsMap) {
        this.gcfwtsMap = gcfwtsMap;
    }

    public HashMap<Integer, String> getGcfwjeMap() {
        return gcfwjeMap;
    }

    public void setGcfwjeMap(HashMap<Integer, String> gcfwjeMap) {
        this.gcfwjeMap = gcfwjeMap;
    }

    public HashMap<Integer, String> getGcfwlbMap() {
        return gcfwlbMap;
    }

    public void setGcfwlbMap(HashMap<Integer, String> gcfwlbMap) {
        this.gcfwlbMap = gcfwlbMap;
    }

    public HashMap<Integer, String> getXsgzxmMap() {
        return xsgzxmMap;
    }

    public void setXsgzxmMap(HashMap<Integer, String> xsgzxmMap) {
        this.xsgzxmMap = xsgzxmMap;
    }

    public HashMap<Integer, String> getStopDateMap() {
        return stopDateMap;
    }

    public void setStopDateMap(HashMap<Integer, String> stopDateMap) {
        this.stopDateMap = stopDateMap;
    }

    public HashMap<Integer, String> getZstsMap() {
        return zstsMap;
    }

    public void setZstsMap(HashMap<Integer, String> zstsMap) {
        this.zstsMap = zstsMap;
    }

    public HashMap<Integer, String> getZttsDateMap() {
        return zttsDateMap;
    }

    public void setZttsDateMap(HashMap<Integer, String> zttsDateMap) {
        this.zttsDateMap = zttsDateMap;
    }

    public HashMap<Integer, String> getGzfMap() {
        return gzfMap;
    }

    public void setGzfMap(HashMap<Integer, String> gzfMap) {
        this.gzfMap = gzfMap;
    }

    public HashMap<Integer, String> getHsbzMap() {
        return hsbzMap;
    }

    public void setHsbzMap(HashMap<Integer, String> hsbzMap) {
        this.hsbzMap = hsbzMap;
    }

    public HashMap<Integer, String> getZsbzMap() {
        return zsbzMap;
    }

    public void setZsbzMap(HashMap<Integer, String> zsbzMap) {
        this.zsbzMap = zsbzMap;
    }

    public HashMap<Integer, String> getZsjybzMap() {
        return zsjybzMap;
    }

    public void setZsjybzMap(HashMap<Integer, String> zsjybzMap) {
        this.zsjybzMap = zsjybzMap;
    }

    public HashMap<Integer, String> getQtfyMap() {
        return qtfyMap;
    }

    public void setQtfyMap(HashMap<Integer, String> qtfyMap) {
        this.qtfyMap = qtfyMap;
    }

    public HashMap<Integer, String> getJtgjMap() {
        return jtgjMap;
    }

    public void setJtgjMap(HashMap<Integer, String> jtgjMap) {
        this.jtgjMap = jtgjMap;
    }

    public HashMap<Integer, String> getCctsMap() {
        return cctsMap;
    }

    public void setCctsMap(HashMap<Integer, String> cctsMap) {
        this.cctsMap = cctsMap;
    }

    public HashMap<Integer, String> getPerZjeMap() {
        return perZjeMap;
    }

    public void setPerZjeMap(HashMap<Integer, String> perZjeMap) {
        this.perZjeMap = perZjeMap;
    }

    public HashMap<Integer, String> getJtfMap() {
        return jtfMap;
    }

    public void setJtfMap(HashMap<Integer, String> jtfMap) {
        this.jtfMap = jtfMap;
    }

    public HashMap<Integer, String> getGytsMap() {
        return gytsMap;
    }

    public void setGytsMap(HashMap<Integer, String> gytsMap) {
        this.gytsMap = gytsMap;
    }

    public HashMap<Integer, String> getGybzMap() {
        return gybzMap;
    }

    public void setGybzMap(HashMap<Integer, String> gybzMap) {
        this.gybzMap = gybzMap;
    }

    public HashMap<Integer, String> getJtbzMap() {
        return jtbzMap;
    }

    public void setJtbzMap(HashMap<Integer, String> jtbzMap) {
        this.jtbzMap = jtbzMap;
    }

    //补助和日历dialog呈现
    private PickTimeDialog builder;

    /**
     * Mode set by the constructor. When true, the destination city code is required before
     * fetching standards, no progress spinner is shown, the constructor's tax code lists go to
     * TaxActivity, and the second constructor preloads row values from aList.
     */
    private boolean flag;

    /**
     * Sent with each lodging standard request; the first constructor reads it from the hosting
     * activity's "formNo" intent extra, the second receives it as an argument.
     */
    private String formNo;
    /**
     * Sent as StaffLevels; a value made of a single space is sent as an empty string instead.
     */
    private String staffLevels;
    /**
     * Per-row city traffic details keyed by row index; the row's inner map is wrapped in a
     * SerializableMap and handed to SnjtActivity when this map has an entry for the row.
     */
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer, String>>();
    /**
     * Keyed by row like dateMap; a row's causeMap and moneyMap entries are sent with dateMap's
     * entry, and only when dateMap holds that row.
     */
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer, String>>();
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer, String>>();

    /**
     * First constructor: seeds twenty rows as collapsed, with no destination carry-over and
     * isZsbzMaps true, so no lodging standard request is made for a row until a date pick sets its
     * entry to false.
     */
    public NariBxAdapter(List<HashMap<String, String>> aList,
                         baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment, boolean yb,
                         String staffLevel, HashMap<Integer, HashMap<Integer, String>> dateMap,
                         HashMap<Integer, HashMap<Integer, String>> causeMap,
                         HashMap<Integer, HashMap<Integer, String>> moneyMap) {
        this.aList = aList;
        this.flag = yb;
        this.fragmentActivity = baoxiaoxinxi_Fragment;
        this.staffLevels = staffLevel;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;

        // The form number is read from the hosting activity's intent here, so the fragment must
        // already be attached to an activity when the adapter is built.
        formNo = this.fragmentActivity.getActivity().getIntent().getStringExtra("formNo");

        for (int i = 0; i < 20; i++) {
            // true表示展开，false表示缩回起来
            isOpenList.add(false);
            hasDestination.put(i, false);
            isZsbzMaps.put(i, true);
        }
    }

    //后台，formNo,人员职级
    public NariBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment, boolean flag,
                         ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList, String staffLevel,
                         HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap,
                         HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo) {
        // Second constructor: isZsbzMaps starts false, so each row requests its standards on its
        // first bind, and firstList starts true, so that first response leaves the preloaded
        // standard untouched.
        this.aList = aList;

        this.flag = flag;

        this.taxCodeNoList = taxCodeNoList;
        this.taxCodeNameList = taxCodeNameList;
        this.fragmentActivity = baoxiaoxinxi_Fragment;

        this.staffLevels = staffLevel;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        this.formNo = formNo;

        for (int i = 0; i < 20; i++) {
            // true表示展开，false表示缩回起来
            isOpenList.add(false);
            isZsbzMaps.put(i, false);
            hasDestination.put(i, false);
            firstList.put(i, true);
        }

        // Only when flag is true, and only once because first is then cleared, every row's maps
        // are filled from aList keys; startDate and endDate are cut to their first ten characters
        // and parsed by CalendarUtil into the millisecond maps.
        if (flag && first) {
            for (int i = 0; i < aList.size(); i++) {

                //拿到开始住宿日期和结束住宿日期的开始时间
                startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10).toString());
                stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10).toString());
                //变成毫秒值,开始住宿日期
                waitCal = CalendarUtil.getCalendarFromDate(startDateMap.get(i));
                startTime = waitCal.getTimeInMillis();
                startTimeMap.put(i, startTime);
                //变成毫秒值,结束住宿日期
                waitCal = CalendarUtil.getCalendarFromDate(stopDateMap.get(i));
                endTime = waitCal.getTimeInMillis();
                endTimmMap.put(i, endTime);

                // The stored sleepStandardNo seeds both the default and the current lodging
                // standard of the row.
                defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                jtgjMap.put(i, aList.get(i).get("trafficTool"));
                zttsDateMap.put(i, aList.get(i).get("onDays"));
                // A sleepHalfDays value other than "0" wins over sleepDays as the stay-day count;
                // equals is called on sleepHalfDays directly, so each preloaded row needs that
                // key.
                if (!aList.get(i).get("sleepHalfDays").equals("0")) {
                    zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
                } else {
                    zstsMap.put(i, aList.get(i).get("sleepDays"));
                }
                // Trip days, subsidies, costs, engineering service and highland fields are copied
                // as stored strings; getHsf later overwrites the food and common subsidies for any
                // row that has stay days.
                cctsMap.put(i, aList.get(i).get("evectionDays"));
                hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
                gzfMap.put(i, aList.get(i).get("commonSubsidy"));
                qtfyMap.put(i, aList.get(i).get("otherMoney"));
                gcfwtsMap.put(i, aList.get(i).get("sitingDays"));
                gcfwjeMap.put(i, aList.get(i).get("sitingServiceSubsidy"));
                gcfwlbMap.put(i, aList.get(i).get("projectServeType"));
                xsgzxmMap.put(i, aList.get(i).get("afterProject"));
                jtfMap.put(i, aList.get(i).get("trafficAmount"));
                gytsMap.put(i, aList.get(i).get("highlandDays"));
                gybzMap.put(i, aList.get(i).get("highlandSubsidy"));
                jtbzMap.put(i, aList.get(i).get("nositSubsidy"));
            }
            first = false;
        }
    }

    /**
     * Holds the views of one row for either layout; layNbdd, nbdd, iv_nbdd and tv_nbdd are looked
     * up only for the budget layout, and tv_operate_name may be absent, which setData checks
     * before using it.
     */
    class ViewHolder {
        TextView zsbz;
        TextView tv_jtgj;
        TextView tv_start;
        TextView tv_end;
        TextView tv_start_time;
        TextView tv_end_time;
        TextView ztts;
        TextView snjtf;
        TextView snjtts;
        TextView wbs;
        TextView nbdd;
        TextView zsts;
        TextView ccts;
        TextView hsbz;
        TextView gzf;
        TextView zsf;
        EditText qtfy;
        TextView zsjybz;
        EditText jtf;
        EditText gcfwts;
        EditText xsgzxm;
        TextView gcfwlb;
        EditText gcfwje;
        TextView gybz;
        EditText gyts;
        EditText jtbz;
        TextView tv_operate_name;

        LinearLayout lay_rootView;
        LinearLayout lay_spread;
        LinearLayout baoxiao_moreView;//包含更多
        LinearLayout laySnjt;//市内交通的布局
        LinearLayout layWbs;//wbs的布局
        LinearLayout layNbdd;//内部订单的布局
        LinearLayout layZsbz;//住宿标准的布局
        LinearLayout lay_zhusu;
        ImageView iv_delete;// 每个报销项的删除按钮
        ImageView iv_openmore;//展开和收缩按钮
        ImageView iv_nbdd;
        TextView tv_nbdd;
    }

    //得到listView的数量给他
    @Override
    public int getCount() {
        return aList.size();
    }

    @Override
    public Object getItem(int potison) {
        return aList.get(potison);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts: 0 for budget type "1", and 1 for every other budget type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Side effect on every call: once a budget type has been recorded and the activity's
        // current type differs, specialId, specialDesc and specialName are blanked on every row,
        // so an order or WBS chosen under the old type is not kept.
        if (yusuan != null) {
            if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
                for (int i = 0; i < aList.size(); i++) {
                    aList.get(i).put("specialId", "");
                    aList.get(i).put("specialDesc", "");
                    aList.get(i).put("specialName", "");
                }
            }
        }

        // Type "1" returns layout 0 without recording yusuan; any other type records "2" for "2"
        // or "3" for anything else before returning layout 1.
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
            return 0;
        }
        else {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                yusuan = "2";
            } else {
                yusuan = "3";
            }
            return 1;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ViewHolder holder1 = null;
        // The view type is taken first because getItemViewType may blank special fields on every
        // row before this row's data is bound.
        int type = getItemViewType(position);
        View convertView1 = null;
        View convertView2 = null;
        View view = null;

        if (view == null && type == 0) {
            // A fresh layout is inflated on every call, whatever convertView holds, so each
            // returned row view has its own holder and its own set of text watchers.
            convertView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_nari_adapter, null);
            holder = new ViewHolder();
            view = convertView1;
            //左侧控件
            //时间
            holder.tv_start = (TextView) convertView1.findViewById(R.id.baoxiao_start);
            holder.tv_end = (TextView) convertView1.findViewById(R.id.baoxiao_end);
            //布局
            holder.lay_rootView = (LinearLayout) convertView1.findViewById(R.id.lay_rootView);
            holder.lay_spread = (LinearLayout) convertView1.findViewById(R.id.lay_spread);
            holder.baoxiao_moreView = (LinearLayout) convertView1.findViewById(R.id.baoxiao_moreView);
            //删除
            holder.iv_delete = (ImageView) convertView1.findViewById(R.id.baoxiao_delete_image);
            //展开和收缩
            holder.iv_openmore = (ImageView) convertView1.findViewById(R.id.iv_openmore);

            //对话框
            holder.laySnjt = (LinearLayout) convertView1.findViewById(R.id.snjt_lay);
            holder.layWbs = (LinearLayout) convertView1.findViewById(R.id.wbs_lay);
            holder.tv_start_time = (TextView) convertView1.findViewById(R.id.baoxiao_start_time);
            holder.tv_end_time = (TextView) convertView1.findViewById(R.id.baoxiao_end_time);
            holder.layZsbz = (LinearLayout) convertView1.findViewById(R.id.zhusubiaozhun_lay);
            //补助
            holder.zsbz = (TextView) convertView1.findViewById(R.id.zsbz);
            holder.tv_jtgj = (TextView) convertView1.findViewById(R.id.tv_jtgj);
            holder.ztts = (TextView) convertView1.findViewById(R.id.ztts);
            // 市内交通费用
            holder.snjtf = (TextView) convertView1.findViewById(R.id.snjtf);
            holder.snjtts = (TextView) convertView1.findViewById(R.id.snjtts);
            // wbs
            holder.wbs = (TextView) convertView1.findViewById(R.id.wbs);
            //后勤
            holder.zsts = (TextView) convertView1.findViewById(R.id.zsts);
            holder.ccts = (TextView) convertView1.findViewById(R.id.ccts);
            holder.hsbz = (TextView) convertView1.findViewById(R.id.hsbz);
            holder.gzf = (TextView) convertView1.findViewById(R.id.gzf);
            holder.zsf = (TextView) convertView1.findViewById(R.id.zsf);
            holder.qtfy = (EditText) convertView1.findViewById(R.id.qtfy);
            holder.zsjybz = (TextView) convertView1.findViewById(R.id.zsjybz);

            holder.jtf = (EditText) convertView1.findViewById(R.id.jtf);

            //主宿
            holder.lay_zhusu = (LinearLayout) convertView1.findViewById(R.id.lay_zhusu);
            //工程服务
            holder.gcfwts = (EditText) convertView1.findViewById(R.id.gcfwts);
            //协作工作内容
            holder.xsgzxm = (EditText) convertView1.findViewById(R.id.xsgzxm);
            // 工程服务金额
            holder.gcfwje = (EditText) convertView1.findViewById(R.id.gcfwje);
            holder.gcfwlb = (TextView) convertView1.findViewById(R.id.gcfwlb);
            //高原天数
            holder.gyts = (EditText) convertView1.findViewById(R.id.gyts);
            //高原补助
            holder.gybz = (TextView) convertView1.findViewById(R.id.gybz);
            //交通补助
            holder.jtbz = (EditText) convertView1.findViewById(R.id.jtbz);

            holder.tv_operate_name = (TextView) convertView1.findViewById(R.id.tv_operate_name);
            //其他费用
            holder.qtfy.setTag(position);
            // Each editable field carries its row index as its tag; its watcher reads the row from
            // that tag rather than from a captured variable.
            holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));

            //工程服务天数
            holder.gcfwts.setTag(position);
            holder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder));
            //协助工作内容
            holder.xsgzxm.setTag(position);
            holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));

            //交通费:
            holder.jtf.setTag(position);
            holder.jtf.addTextChangedListener(new JtfTextWatcher(holder));

            //高原天数
            holder.gyts.setTag(position);
            holder.gyts.addTextChangedListener(new GytsTextWatcher(holder));

            //交通补助
            holder.jtbz.setTag(position);
            holder.jtbz.addTextChangedListener(new JtbzTextWatcher(holder));

            //工程服务金额
            holder.gcfwje.setTag(position);
            holder.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder));

            // The holder is kept on the root view so it can be looked up again with getTag.
            convertView1.setTag(holder);
        } else {
            if (type != 1) {
                holder = (ViewHolder) view.getTag();

                //将和holder有关的监听器也要更新position，否则会错乱
                holder.qtfy.setTag(position);

                holder.gcfwts.setTag(position);

                holder.xsgzxm.setTag(position);

                holder.jtf.setTag(position);

                holder.gyts.setTag(position);

                holder.jtbz.setTag(position);

                holder.gcfwje.setTag(position);
            }
        }

        if (view == null && type == 1) {
            // Budget layout for every type other than "1"; it adds the inner order or WBS row
            // (nbdd_lay) that setData fills and wires only for type 1.
            convertView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_nari_adapter_budget, null);
            holder1 = new ViewHolder();
            view = convertView2;
            //左侧控件
            //时间
            holder1.tv_start = (TextView) convertView2.findViewById(R.id.baoxiao_start);
            holder1.tv_end = (TextView) convertView2.findViewById(R.id.baoxiao_end);
            //布局
            holder1.lay_rootView = (LinearLayout) convertView2.findViewById(R.id.lay_rootView);
            holder1.lay_spread = (LinearLayout) convertView2.findViewById(R.id.lay_spread);
            holder1.baoxiao_moreView = (LinearLayout) convertView2.findViewById(R.id.baoxiao_moreView);
            //删除
            holder1.iv_delete = (ImageView) convertView2.findViewById(R.id.baoxiao_delete_image);
            //展开和收缩
            holder1.iv_openmore = (ImageView) convertView2.findViewById(R.id.iv_openmore);

            //对话框
            holder1.laySnjt = (LinearLayout) convertView2.findViewById(R.id.snjt_lay);
            holder1.layWbs = (LinearLayout) convertView2.findViewById(R.id.wbs_lay);
            holder1.layNbdd = (LinearLayout) convertView2.findViewById(R.id.nbdd_lay);
            holder1.tv_start_time = (TextView) convertView2.findViewById(R.id.baoxiao_start_time);
            holder1.tv_end_time = (TextView) convertView2.findViewById(R.id.baoxiao_end_time);
            holder1.layZsbz = (LinearLayout) convertView2.findViewById(R.id.zhusubiaozhun_lay);
            //补助
            holder1.zsbz = (TextView) convertView2.findViewById(R.id.zsbz);
            holder1.tv_jtgj = (TextView) convertView2.findViewById(R.id.tv_jtgj);
            holder1.ztts = (TextView) convertView2.findViewById(R.id.ztts);
            // 市内交通费用
            holder1.snjtf = (TextView) convertView2.findViewById(R.id.snjtf);
            holder1.snjtts = (TextView) convertView2.findViewById(R.id.snjtts);
            // wbs
            holder1.wbs = (TextView) convertView2.findViewById(R.id.wbs);
            //后勤
            holder1.zsts = (TextView) convertView2.findViewById(R.id.zsts);
            holder1.ccts = (TextView) convertView2.findViewById(R.id.ccts);
            holder1.hsbz = (TextView) convertView2.findViewById(R.id.hsbz);
            holder1.gzf = (TextView) convertView2.findViewById(R.id.gzf);
            holder1.zsf = (TextView) convertView2.findViewById(R.id.zsf);
            holder1.qtfy = (EditText) convertView2.findViewById(R.id.qtfy);
            holder1.zsjybz = (TextView) convertView2.findViewById(R.id.zsjybz);
            holder1.jtf = (EditText) convertView2.findViewById(R.id.jtf);
            holder1.iv_nbdd = (ImageView) convertView2.findViewById(R.id.iv_nbdd);
            holder1.tv_nbdd = (TextView) convertView2.findViewById(R.id.tv_nbdd);

            //主宿
            holder1.lay_zhusu = (LinearLayout) convertView2.findViewById(R.id.lay_zhusu);
            holder1.nbdd = (TextView) convertView2.findViewById(R.id.nbdd);
            //工程服务
            holder1.gcfwts = (EditText) convertView2.findViewById(R.id.gcfwts);
            //协作工作内容
            holder1.xsgzxm = (EditText) convertView2.findViewById(R.id.xsgzxm);
            // 工程服务金额
            holder1.gcfwje = (EditText) convertView2.findViewById(R.id.gcfwje);
            holder1.gcfwlb = (TextView) convertView2.findViewById(R.id.gcfwlb);
            //高原天数
            holder1.gyts = (EditText) convertView2.findViewById(R.id.gyts);
            //高原补助
            holder1.gybz = (TextView) convertView2.findViewById(R.id.gybz);
            //交通补助
            holder1.jtbz = (EditText) convertView2.findViewById(R.id.jtbz);

            holder1.tv_operate_name = (TextView) convertView2.findViewById(R.id.tv_operate_name);
            //其他费用
            holder1.qtfy.setTag(position);
            holder1.qtfy.addTextChangedListener(new QtfyTextWatcher(holder1));

            //工程服务天数
            holder1.gcfwts.setTag(position);
            holder1.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder1));
            //协助工作内容
            holder1.xsgzxm.setTag(position);
            holder1.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder1));

            //交通费:
            holder1.jtf.setTag(position);
            holder1.jtf.addTextChangedListener(new JtfTextWatcher(holder1));

            //高原天数
            holder1.gyts.setTag(position);
            holder1.gyts.addTextChangedListener(new GytsTextWatcher(holder1));

            //交通补助
            holder1.jtbz.setTag(position);
            holder1.jtbz.addTextChangedListener(new JtbzTextWatcher(holder1));

            //工程服务金额
            holder1.gcfwje.setTag(position);
            holder1.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder1));

            convertView2.setTag(holder1);
        } else {
            if (type != 0) {
                holder1 = (ViewHolder) view.getTag();

                //将和holder有关的监听器也要更新position，否则会错乱
                holder1.qtfy.setTag(position);

                holder1.gcfwts.setTag(position);

                holder1.xsgzxm.setTag(position);

                holder1.jtf.setTag(position);

                holder1.gyts.setTag(position);

                holder1.jtbz.setTag(position);

                holder1.gcfwje.setTag(position);
            }
        }

        // binding stays true while setData runs, so getZsjyBz skips notifyDataSetChanged instead
        // of asking for another round of getView calls from inside getView.
        binding = true;
        if (type == 0) {
            setData(type, holder, position, parent);
        } else {
            setData(type, holder1, position, parent);
        }
        binding = false;

        if (type == 0) {
            return convertView1;
        }
        else {
            return convertView2;
        }
    }

    /**
     * Running sums of trip days used by getHsf: day2 includes the current row and day1 stops just
     * before it.
     */
    private int day2, day1;
    /**
     * Scratch calendar for turning the preloaded date strings into milliseconds in the second
     * constructor.
     */
    private Calendar waitCal;
    /**
     * Scratch result of the on-the-way day computation in onPicked, reused for each row in turn.
     */
    int numberOfDays;

    private void setData(int type, final ViewHolder holder, final int position, final ViewGroup parent) {
        // setData first recomputes shared subsidies and totals, then fills the views, then
        // attaches click handlers that capture this row's position; day1 and day2 are reset here
        // and again inside getHsf.
        day2 = 0;
        day1 = 0;

        // A trip type change reported by the activity is handled once: the flag is cleared first,
        // then standards are multiplied by 1.5 for trip type "3" or divided back if they were
        // scaled before. A fetched standard of "300" becomes "450.0" and later "300.0".
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isXzHasChange()) {
            ((Xinjian_MainActivity) fragmentActivity.getActivity()).setXzHasChange(false);
            //如果优先标志为false
            if (!yxFlag) {
                //如果是车船行程
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
                    // The loop visits every row key in zsbzListMap.
                    for (int i : zsbzListMap.keySet()) {
                        zsbzlist = new String[zsbzListMap.get(i).length];
                        // Default, current choice and every option of the row's list are scaled
                        // together, and the current choice is reset to the scaled default,
                        // replacing any other option picked earlier.
                        defZsbzMap.put(i, (1.5 * Float.parseFloat(defZsbzMap.get(i))) + "");
                        zsbzMap.put(i, Float.parseFloat(defZsbzMap.get(i)) + "");
                        for (int j = 0; j < zsbzListMap.get(i).length; j++) {
                            zsbzlist[j] = (1.5 * Float.parseFloat(zsbzListMap.get(i)[j])) + "";
                        }
                        zsbzListMap.put(i, zsbzlist);
                        yxFlag = true;
                    }
                }
            } else if (yxFlag) {
                for (int i : zsbzListMap.keySet()) {
                    zsbzlist = new String[zsbzListMap.get(i).length];
                    defZsbzMap.put(i, (Float.parseFloat(defZsbzMap.get(i)) / 1.5) + "");
                    zsbzMap.put(i, Float.parseFloat(defZsbzMap.get(i)) + "");
                    for (int j = 0; j < zsbzListMap.get(i).length; j++) {
                        zsbzlist[j] = (Float.parseFloat(zsbzListMap.get(i)[j]) / 1.5) + "";
                    }
                    zsbzListMap.put(i, zsbzlist);
                    yxFlag = false;
                }
            }
        }

        // Each row with a non-empty stay-day count gets its food and common subsidies recomputed
        // by getHsf, whichever row is being bound; when the last row is bound, its own trip days
        // are forced to "0" first.
        for (int i = 0; i < aList.size(); i++) {
            if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
                if (position == aList.size() - 1) {
                    holder.ccts.setText("0");
                    cctsMap.put(position, "0");
                }
                getHsf(holder, i);
            }
        }

        // Totals are refreshed on each bind so the activity's total follows the subsidies
        // recomputed just above.
        getTotaMoney();

        if (holder.tv_operate_name != null) {
            holder.tv_operate_name.setText(BaseActivity.userName + "");
        }
        if (hsbzMap.get(position) != null) {
            holder.hsbz.setText(hsbzMap.get(position));
        }
        if (gzfMap.get(position) != null) {
            holder.gzf.setText(gzfMap.get(position));
        }
        if (cctsMap.get(position) != null) {
            holder.ccts.setText(cctsMap.get(position));
        }
        // 从补助中将相关数据展示回来
        if (jtgjMap.get(position) != null) {
            holder.tv_jtgj.setText(jtgjMap.get(position));
        }
        if (aList.get(position).get("start_addr") != null) {
            holder.tv_start.setText(aList.get(position).get("start_addr"));
        } else {
            holder.tv_start.setText("");
        }

        // The previous row's destination fills this row's empty start only once: the previous
        // row's hasDestination entry is cleared right away, so a later edit of this start is not
        // overwritten.
        if (position > 0
                && !TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))
                && hasDestination.get(position - 1)
                && TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
            holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
            aList.get(position).put("start_addr",
                    aList.get(position - 1).get("end_addr"));
            hasDestination.put(position - 1, false);
        }

        // 有到达城市时按需获取住宿标准
        if (aList.get(position).get("end_addr") != null) {
            // Each SleepStandardHttpsCallBack keeps the row it was sent for, so the response is
            // stored for that row even if other rows are bound before it arrives.
            pos = position;
            // Without flag, a row's standards are requested once it has an arrival date; the entry
            // is set to true right away so further binds do not repeat the request before the
            // response arrives.
            if (!flag && !isZsbzMaps.get(position)
                    && stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
                getSleepStandard(position);
                isZsbzMaps.put(position, true);
            }
            // With flag, the destination city code is also required; while it is missing, each
            // bind shows a toast instead of sending a request.
            if (!isZsbzMaps.get(position)
                    && (aList.get(position).get("destinationCityNo") != null && !aList.get(position).get("destinationCityNo").equals(""))
                    && flag) {
                if ((stopDateMap.get(position) != null && !stopDateMap.get(position).equals(""))) {
                    getSleepStandard(position);
                    isZsbzMaps.put(position, true);
                }
            } else if (!isZsbzMaps.get(position) && flag) {
                Toast.makeText(
                        fragmentActivity.getActivity(),
                        "destinationCityNo为空,无法获得住宿标准列表",
                        Toast.LENGTH_SHORT).show();
            }

            holder.tv_end.setText(aList.get(position).get("end_addr"));
        } else {
            holder.tv_end.setText("");
        }

        // A chosen standard takes precedence over the default; when the activity enables the
        // savings subsidy, it is recomputed for all rows here.
        if (zsbzMap.get(position) != null) {
            holder.zsbz.setText(zsbzMap.get(position));
            if (((Xinjian_MainActivity) fragmentActivity.getActivity())
                    .isZsjybz()) {
                getZsjyBz();
            }
        } else if (defZsbzMap.get(position) != null) {
            holder.zsbz.setText(defZsbzMap.get(position));
        }

        //市内交通费
        if (aList.get(position).get("trafficMoney") != null) {
            holder.snjtf.setText(aList.get(position).get("trafficMoney"));
            getTotaMoney();
        } else {
            holder.snjtf.setText("");
        }
        holder.snjtts.setText(aList.get(position).get("trafficDays"));

        // 调用从DepartmentActivity获取的值
        if ((flag || aList.get(position).get("deptName") != null)
                || !((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600")) {
            // Reached when flag is set, the row has a deptName, or the profit center number's
            // characters at indices 1 to 4 are not "4600"; getName shows only the part after the
            // last dash.
            if (aList.get(position).get("deptName") != null) {
                holder.wbs.setText(getName(aList.get(position).get("deptName")));
            }
        }

        // Right after a row is appended, binding the new last row clears isAdd and, only where
        // that row already holds a non-empty specialId or deptName, replaces those fields with the
        // previous row's values.
        if (!flag && isAdd) {
            if (position == aList.size() - 1) {
                isAdd = false;
                if (aList.get(aList.size() - 1).get("specialId") != null
                        && !aList.get(aList.size() - 1).get("specialId").equals("")) {
                    aList.get(position).put("specialId",
                            aList.get(position - 1).get("specialId"));
                    aList.get(position).put("specialDesc",
                            aList.get(position - 1).get("specialDesc"));
                }
                if (aList.get(aList.size() - 1).get("deptName") != null
                        && !aList.get(aList.size() - 1).get("deptName").equals("")) {
                    aList.get(position).put("deptName",
                            aList.get(position - 1).get("deptName"));
                    aList.get(position).put("deptNo",
                            aList.get(position - 1).get("deptNo"));
                    aList.get(position).put("specialDesc",
                            aList.get(position - 1).get("specialDesc"));
                }
            }
        }

        // Without flag, a department picked on the first row spreads to all other rows as long as
        // none of them has one yet; notifyDataSetChanged then redraws the rows already bound with
        // the old values.
        if (!flag && aList.size() > 1 && aList.get(0).get("deptName") != null) {
            if (isNull(1)) {
                for (int i = 1; i < aList.size(); i++) {
                    aList.get(i).put("deptName", aList.get(0).get("deptName"));
                    aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
                    aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
                }
                this.notifyDataSetChanged();
            }
        }
        // Type 1 only: the first row's inner order or WBS spreads the same way. For budget type
        // "3" specialName is copied, otherwise specialName is filled with the first row's
        // specialId.
        if (type == 1) {
            // 调用从InnerOrderActivity获取的值
            if (aList.size() > 1 && aList.get(0).get("specialId") != null) {
                if (isNull(2)) {
                    for (int i = 1; i < aList.size(); i++) {
                        aList.get(i).put("specialDesc",aList.get(0).get("specialDesc"));
                        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                            aList.get(i).put("specialId", aList.get(0).get("specialId"));
                            aList.get(i).put("specialName",aList.get(0).get("specialName"));
                        } else {
                            aList.get(i).put("specialId", aList.get(0).get("specialId"));
                            aList.get(i).put("specialName",aList.get(0).get("specialId"));
                        }
                    }
                    this.notifyDataSetChanged();
                }
            }

            // Budget type "2" labels the row as an inner order and shows specialId; type "3"
            // labels it as a WBS and shows specialName.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
                holder.tv_nbdd.setText("内部订单号");
                holder.nbdd.setText(aList.get(position).get("specialId"));
            } else {
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                    holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
                    holder.tv_nbdd.setText("WBS号");
                    holder.nbdd.setText(aList.get(position).get("specialName"));
                }
            }

            // Request code 4 opens the inner order picker and 3 the WBS picker; both pass the row
            // index, the profit center number and the budget type.
            holder.layNbdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(),
                                InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo",((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag",
                                ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, 4);
                    } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo",((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag",((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, 3);
                    }
                }
            });
        }

        //isOpenList是一个List集合，默认是false,当holder中的baoxiao_moreView被点击时，
        //LinearLayout的可见属性根据list通过setOnClickListener方法点击时自动改变为true或false
        //决定收缩现象
        while (isOpenList.size() <= position) {
            isOpenList.add(false);
        }
        // Rows beyond isOpenList's seeded size are appended as collapsed by the loop above;
        // visibility and the arrow icon are then restored from the stored state, since the row
        // view was newly inflated.
        holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
        holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(
                isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));
        //展开和关闭事件由lay_spread进行控制
        holder.lay_spread.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击时控制展开是VISIBLE，缩起是GONE
                holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
                holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources()
                        .getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));
                // The stored state is flipped after the views are set from its old value, and it
                // is this stored state that later binds restore.
                isOpenList.set(position, !isOpenList.get(position));
            }
        });

        //删除报销项
        holder.iv_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the last row may be deleted, which keeps every index-keyed map aligned with
                // aList after the removal.
                if (position < aList.size() - 1) {
                    Toast.makeText(fragmentActivity.getActivity(),
                            "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog's positive button is labelled cancel and does nothing; deletion
                    // runs from the negative button labelled delete.
                    new AlertDialog(fragmentActivity.getActivity()).builder()
                            .setTitle("提示").setMsg("是否删除本报销项信息")
                            .setPositiveButton("取消", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setNegativeButton("删除", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (aList.size() > 0) {
                                        // After removal, the removed index is blanked with "" in
                                        // the per-row maps rather than removed, while its
                                        // zsbzListMap and isOpenList entries are removed outright.
                                        aList.remove(position);
                                        perZjeMap.put(position, "");
                                        startDateMap.put(position, "");
                                        stopDateMap.put(position, "");
                                        zstsMap.put(position, "");

                                        zttsDateMap.put(position, "");
                                        cctsMap.put(position, "");
                                        gzfMap.put(position, "");
                                        hsbzMap.put(position, "");
                                        zsjybzMap.put(position, "");
                                        qtfyMap.put(position, "");
                                        jtfMap.put(position, "");
                                        jtgjMap.put(position, "");
                                        defZsbzMap.put(position, "");
                                        zsbzMap.put(position, "");
                                        zsbzListMap.remove(position);
                                        isOpenList.remove(position);

                                        //工程服务
                                        gcfwlbMap.put(position, "");
                                        gcfwtsMap.put(position, "");
                                        gcfwjeMap.put(position, "");
                                        xsgzxmMap.put(position, "");

                                        // The previous row's stay, on-the-way and trip days and
                                        // its subsidies were computed from this row's dates, so
                                        // they are blanked as well.
                                        if (position > 0) {
                                            zstsMap.put(position - 1, "");

                                            zttsDateMap.put(position - 1, "");
                                            cctsMap.put(position - 1, "");
                                            gzfMap.put(position - 1, "");
                                            hsbzMap.put(position - 1, "");
                                        }
                                        // With no rows left, no bind will call getTotaMoney, so
                                        // the total is reset to "0" on the activity and broadcast
                                        // here.
                                        if (aList.size() == 0) {
                                            ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje("0");
                                            ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
                                            Intent intent = new Intent(
                                                    "xinjian_baoxiao_zje");
                                            intent.putExtra("zje", "0");
                                            // 发送广播
                                            fragmentActivity.getActivity().sendBroadcast(intent);
                                        }
                                        notifyDataSetChanged();
                                    }
                                }
                            }).show();
                }
            }
        });

        // Stay days show "0" when unset; the other fields below show an empty string.
        if (zstsMap.get(position) != null) {
            holder.zsts.setText(zstsMap.get(position));
        } else {
            holder.zsts.setText("0");
        }

        if (gzfMap.get(position) != null) {
            holder.gzf.setText(gzfMap.get(position));
        } else {
            holder.gzf.setText("");
        }

        if (hsbzMap.get(position) != null) {
            holder.hsbz.setText(hsbzMap.get(position));
        } else {
            holder.hsbz.setText("");
        }

        if (qtfyMap.get(position) != null) {
            holder.qtfy.setText(qtfyMap.get(position));
        } else {
            holder.qtfy.setText("");
        }

        if (xsgzxmMap.get(position) != null) {
            holder.xsgzxm.setText(xsgzxmMap.get(position));
        } else {
            holder.xsgzxm.setText("");
        }

        if (gcfwtsMap.get(position) != null) {
            holder.gcfwts.setText(gcfwtsMap.get(position));
        } else {
            holder.gcfwts.setText("");
        }

        if (gcfwjeMap.get(position) != null) {
            holder.gcfwje.setText(gcfwjeMap.get(position));
        } else {
            holder.gcfwje.setText("");
        }

        if (gytsMap.get(position) != null) {
            holder.gyts.setText(gytsMap.get(position));
        } else {
            holder.gyts.setText("");
        }

        if (gybzMap.get(position) != null) {
            holder.gybz.setText(gybzMap.get(position));
        } else {
            holder.gybz.setText("");
        }

        if (jtbzMap.get(position) != null) {
            holder.jtbz.setText(jtbzMap.get(position));
        } else {
            holder.jtbz.setText("");
        }

        // Service type codes "1" to "4" and "99" map to Constant.lblist indices 0 to 4; the choice
        // dialog's flag 3 branch maps the other way, so both places must change together.
        if (gcfwlbMap.get(position) != null) {
            if (gcfwlbMap.get(position).equals("1")) {
                holder.gcfwlb.setText(Constant.lblist[0]);
            }
            if (gcfwlbMap.get(position).equals("2")) {
                holder.gcfwlb.setText(Constant.lblist[1]);
            }
            if (gcfwlbMap.get(position).equals("3")) {
                holder.gcfwlb.setText(Constant.lblist[2]);
            }
            if (gcfwlbMap.get(position).equals("4")) {
                holder.gcfwlb.setText(Constant.lblist[3]);
            }
            if (gcfwlbMap.get(position).equals("99")) {
                holder.gcfwlb.setText(Constant.lblist[4]);
            }

        } else {
            holder.gcfwlb.setText("");
        }

        if (jtfMap.get(position) != null) {
            getTotaMoney();
            holder.jtf.setText(jtfMap.get(position));
        } else {
            holder.jtf.setText("");
        }

        // The savings subsidy needs both stay days and a standard for this row; when either is
        // missing or the activity disables the subsidy, this row's value is blanked. Otherwise
        // getZsjyBz runs only once sleepMoney is filled, while overage and totals are refreshed
        // regardless.
        if (!(zstsMap.isEmpty()
                || zstsMap.isEmpty()
                || zstsMap.get(position) == null
                || zstsMap.get(position).equals("")
                || zsbzMap.get(position) == null || zsbzMap
                .get(position).equals(""))) {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                if (!(aList.get(position).get("sleepMoney") == null || aList.get(position).get("sleepMoney").equals(""))) {
                    getZsjyBz();
                }
                getZscbje();
                getTotaMoney();
            } else {
                zsjybzMap.put(position, "");
            }
        } else {
            zsjybzMap.put(position, "");
        }

        if (aList.get(position).get("sleepMoney") != null) {
            holder.zsf.setText(aList.get(position).get("sleepMoney"));
        } else {
            holder.zsf.setText("");
        }

        if (zsjybzMap.get(position) != null) {
            holder.zsjybz.setText(zsjybzMap.get(position));
        } else {
            holder.zsjybz.setText("");
        }

        if (startDateMap.get(position) != null) {
            holder.tv_start_time.setText(startDateMap.get(position));
        } else {
            holder.tv_start_time.setText("");
        }

        if (stopDateMap.get(position) != null) {
            holder.tv_end_time.setText(stopDateMap.get(position));
        } else {
            holder.tv_end_time.setText("");
        }

        if (zttsDateMap.get(position) != null) {
            holder.ztts.setText(zttsDateMap.get(position));
        } else {
            holder.ztts.setText("");
        }

        holder.lay_zhusu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 打开住宿税务信息页面
                Intent intent = new Intent(fragmentActivity.getActivity(),
                        TaxActivity.class);

                // Flag 2 and request code 7 open the lodging tax screen; the row's invoice type,
                // amounts and tax item are passed so the screen starts from the stored values.
                intent.putExtra("flag", 2);

                intent.putExtra("position", position);
                intent.putExtra("invoiceType",
                        aList.get(position).get("invoiceType"));
                intent.putExtra("sleepMoney",
                        aList.get(position).get("sleepMoney"));
                intent.putExtra("sleepNetMoney",
                        aList.get(position).get("sleepNetMoney"));
                intent.putExtra("sleepTaxesMoney",
                        aList.get(position).get("sleepTaxesMoney"));
                // 住宿税目
                intent.putExtra("sleepTaxeName",
                        aList.get(position).get("sleepTaxeName"));
                // Tax code lists come from the constructor when flag is true, otherwise from the
                // hosting activity's intent extras.
                if (flag) {
                    intent.putExtra("taxCodeNoList", taxCodeNoList);
                    intent.putExtra("taxCodeNameList", taxCodeNameList);
                } else {
                    intent.putExtra("taxCodeNoList", fragmentActivity.getActivity()
                            .getIntent().getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList", fragmentActivity.getActivity()
                            .getIntent().getStringArrayListExtra("taxCodeNameList"));
                }
                fragmentActivity.startActivityForResult(intent, 7);
            }
        });

        // The start city picker uses request code 0 and the end city picker request code 1, both
        // with the row index.
        holder.tv_start.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(fragmentActivity.getActivity(),
                        ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, 0);
            }
        });

        holder.tv_end.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragmentActivity.getActivity(),
                        ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, 1);
            }
        });

        holder.laySnjt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(fragmentActivity.getActivity(),
                        SnjtActivity.class);

                // Stored city traffic entries for the row are passed as three SerializableMap
                // extras along with the row index; without them only the row index is sent.
                // Request code 2 marks this result.
                if (dateMap.containsKey(position) && dateMap.get(position) != null) {
                    SerializableMap date_map = new SerializableMap();
                    SerializableMap cause_map = new SerializableMap();
                    SerializableMap money_map = new SerializableMap();
                    date_map.setMap((Map) dateMap.get(position));
                    cause_map.setMap((Map) causeMap.get(position));
                    money_map.setMap((Map) moneyMap.get(position));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("snjt_date", date_map);
                    bundle.putSerializable("snjt_cause", cause_map);
                    bundle.putSerializable("snjt_money", money_map);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                } else {
                    intent.putExtra("position", position);
                }
                fragmentActivity.startActivityForResult(intent, 2);
            }
        });

        // 选择部门
        holder.layWbs.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The department picker uses request code 5 and passes flag "1" together with the
                // profit center number.
                Intent intent = new Intent(fragmentActivity.getActivity(),
                        DepartmentActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                intent.putExtra("flag", "1");
                fragmentActivity.startActivityForResult(intent, 5);
            }

        });

        holder.tv_start_time.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Picker flag 1 means departure date and 2 means arrival date when the choice
                // comes back to onPicked.
                showTimePickerDialog(1, position);
            }

        });

        holder.tv_end_time.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showTimePickerDialog(2, position);
            }

        });

        holder.layZsbz.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The standards dialog opens only after the row's standards list has been fetched
                // and an end city chosen.
                if (!(zsbzListMap.get(position) == null
                        || aList.get(position).get("end_addr") == null || zsbzListMap
                        .get(position) == null)) {
                    new ZsbzDialog(holder.zsbz, "选择住宿标准",zsbzListMap.get(position), 1, position);
                } else {
                    Toast.makeText(fragmentActivity.getActivity(),
                            "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
                }
            }

        });

        // 交通工具从固定列表中选择
        holder.tv_jtgj.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);
            }

        });

        // 工程服务类别从固定列表中选择
        holder.gcfwlb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                new ZsbzDialog(holder.gcfwlb, "选择工程服务类别", Constant.lblist, 3, position);
            }

        });
    }

    //按出差性质计算伙食补助和公助费
    public void getHsf(ViewHolder holder, int position) {
        // Both subsidies are cleared before recomputing, so a trip type that matches none of the
        // branches below leaves them empty.
        gzfMap.put(position, "");
        hsbzMap.put(position, "");

        int j;
        if (zstsMap.get(position) != null) {
            day2 = 0;
            day1 = 0;
            // day2 sums trip days of rows 0 to position and day1 those of rows 0 to position - 1;
            // each non-null value, like this row's own trip days, is parsed as an integer.
            for (j = 0; j < position + 1; j++) {

                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    day2 = day2 + Integer.parseInt(cctsMap.get(j));
                }
            }
            for (j = 0; j < position; j++) {

                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    day1 = day1 + Integer.parseInt(cctsMap.get(j));
                }
            }

            String hsbzValue;

            // day2表示前条已经报销加上当前的出差天数，day1表示不包括当前的出差天数

            int hsts = Integer.parseInt(cctsMap.get(position));
            // snts is the row's city traffic days from aList and ztts its on-the-way days; gzts
            // and hsts1 subtract snts and are floored at 0, so the common subsidy never goes
            // negative.
            int snts = 0;
            int ztts = 0;
            if (aList.get(position).get("trafficDays") != null) {
                snts = Integer.parseInt(aList.get(position).get("trafficDays"));
            }
            if (zttsDateMap.get(position) != null) {
                ztts = Integer.parseInt(zttsDateMap.get(position));
            }

            int gzts = ztts - snts;
            if (gzts < 0) {
                gzts = 0;
            }

            int hsts1 = 0;
            if ((hsts - snts) < 0) {
                hsts1 = 0;
            } else {
                hsts1 = hsts - snts;
            }
            // Trip types "1" and "4" pay food at 50 per trip day and the common subsidy at 30 per
            // trip day not spent on city traffic: 3 trip days with 1 traffic day give 150 and 60.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")) {
                //伙食补助
                hsbzValue = 50 * hsts + "";
                hsbzMap.put(position, hsbzValue);
                gzfMap.put(position, 30 * hsts1 + "");

            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("2")) {
                // Types "2" and "3" pay only the food subsidy; the common subsidy stays empty.
                hsbzMap.put(position, 50 * hsts + "");

            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
                hsbzMap.put(position, 50 * hsts + "");

            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
                hsbzMap.put(position, 50 * hsts + "");
                gzfMap.put(position, 30 * hsts1 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")) {
                // Type "5" counts on-the-way days instead of trip days: 4 on-the-way days with 1
                // traffic day give food 200 and common subsidy 90.
                hsbzMap.put(position, 50 * ztts + "");

                gzfMap.put(position, 30 * gzts + "");

            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("6")) {

                // 累计出差天数超过30天的部分按减半标准计算
                if (day2 <= 30) {
                    // Up to 30 cumulative days, type "6" pays the same as type "1".
                    hsbzMap.put(position, 50 * hsts + "");

                    gzfMap.put(position, 30 * hsts1 + "");

                } else if (day2 > 30) {
                    // Once the days of the earlier rows already reach 30, every day of this row
                    // is paid at 25 and the common subsidy is "0".
                    if (day1 >= 30) {
                        hsbzMap.put(position, 25 * hsts + "");
                        gzfMap.put(position, "0");
                    } else if (day1 < 30) {

                        // This row crosses the 30-day mark, so days up to 30 are paid at 50 and
                        // the rest at 25. With day1 28 and day2 33 the food subsidy is 50*2 + 25*3
                        // = 175. With snts 0 the common subsidy is (30-28-0)*30 = 60.
                        hsbzMap.put(position, (50 * (30 - day1) + 25 * (day2 - 30)) + "");

                        // The common subsidy covers only this row's days before the 30-day mark,
                        // less its traffic days, and is "0" when that count is not positive.
                        if ((30 - day1 - snts) > 0) {
                            gzfMap.put(position, (30 - day1 - snts) * 30 + "");
                        } else {
                            gzfMap.put(position, "0");
                        }
                    }

                }
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("7")) {
                // Type "7" pays like type "5" from on-the-way days, but only when the row has an
                // on-the-way entry.
                if (zttsDateMap.containsKey(position) && zttsDateMap.get(position) != null) {
                    hsbzMap.put(position, 50 * ztts + "");

                    gzfMap.put(position, 30 * gzts + "");

                }
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("8")) {
                if (zttsDateMap.containsKey(position) && zttsDateMap.get(position) != null) {
                    // Type "8" pays 50 per on-the-way day and 15 for each remaining trip day: 5
                    // trip days with 2 on-the-way days give 100 + 45 = 145.
                    hsbzMap.put(position, ((50 * ztts) + (15 * (hsts - ztts))) + "");

                    gzfMap.put(position, 30 * gzts + "");
                }
            }
        }
    }

    //住宿标准、交通工具、工程服务类别的选择对话框
    public class ZsbzDialog {
        private android.app.AlertDialog ad;
        private TextView title;
        private String[] lists;
        /**
         * Inside this class, flag selects the list (1 lodging standard, 2 transport, 3 service
         * type) and pos is the row; both hide the adapter fields of the same names.
         */
        private int flag, pos;
        private ListView listView;
        private MyListAdapter myAdapter;
        private TextView textView;

        public ZsbzDialog(TextView textView, String text, String[] yusuanlist, int flag, int position) {
            // Creating the object opens the dialog; callers only construct it and keep no
            // reference.
            this.textView = textView;
            this.lists = yusuanlist;
            this.flag = flag;
            this.pos = position;

            ad = new android.app.AlertDialog.Builder(fragmentActivity.getActivity()).create();
            // show() is called before setContentView on the dialog's window, and the custom list
            // layout then replaces the default dialog content.
            ad.show();
            Window window = ad.getWindow();
            window.setContentView(R.layout.chailv_add_list_dialog);
            window.setGravity(Gravity.CENTER);
            listView = (ListView) window.findViewById(R.id.list_dialog);
            title = (TextView) window.findViewById(R.id.dialog_title);
            title.setText(text);
            myAdapter = new MyListAdapter();
            listView.setAdapter(myAdapter);
            setHeight();
        }

        public void setHeight() {
            // Every row is measured unconstrained and the heights summed; with more than six rows
            // the height is cut to six rows of the average. Eight rows of 50 px give 400, cut to
            // 400 * 6 / 8 = 300, and the list scrolls for the rest.
            int listViewHeight = 0;
            int adaptCount = myAdapter.getCount();
            for (int i = 0; i < adaptCount; i++) {
                View temp = myAdapter.getView(i, null, listView);
                temp.measure(0, 0);
                listViewHeight += temp.getMeasuredHeight();
            }
            if (adaptCount > 6) {
                listViewHeight = (listViewHeight * 6) / adaptCount;
            }
            LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = listViewHeight;
            listView.setLayoutParams(layoutParams);
        }

        public void dismiss() {
            ad.dismiss();
        }

        public class MyListAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return lists.length;
            }

            @Override
            public Object getItem(int position) {
                return lists[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView,
                                ViewGroup parent) {
                ZsbzViewHolder viewholder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(
                            R.layout.chailv_add_list_item, null);
                    viewholder = new ZsbzViewHolder(convertView);
                    convertView.setTag(viewholder);
                } else {
                    viewholder = (ZsbzViewHolder) convertView.getTag();
                }

                // Lodging standards are shown with a per-person, per-day unit suffix; the other
                // lists show their raw text.
                if (flag == 1) {
                    viewholder.tv.setText(lists[position] + "元/人•日");
                } else {
                    viewholder.tv.setText(lists[position]);
                }

                viewholder.tv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Flag 1 stores the choice as both current and default standard, then
                        // recomputes savings, overage and totals and redraws; flag 2 stores only
                        // the transport; flag 3 stores the service type code for the picked index.
                        ad.dismiss();
                        if (flag == 1) {
                            zsbzMap.put(pos, lists[position]);
                            defZsbzMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                                getZsjyBz();
                            } else {
                                zsjybzMap.put(pos, "");
                            }
                            getZscbje();
                            getTotaMoney();
                            notifyDataSetChanged();
                        } else if (flag == 2) {
                            jtgjMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                        } else if (flag == 3) {
                            textView.setText(lists[position]);
                            if (position == 0) {
                                gcfwlbMap.put(pos, "1");
                            } else if (position == 1) {
                                gcfwlbMap.put(pos, "2");
                            } else if (position == 2) {
                                gcfwlbMap.put(pos, "3");
                            } else if (position == 3) {
                                gcfwlbMap.put(pos, "4");
                            } else if (position == 4) {
                                gcfwlbMap.put(pos, "99");
                            }
                        }
                    }
                });

                return convertView;
            }

            class ZsbzViewHolder {
                TextView tv;

                public ZsbzViewHolder(View view) {
                    tv = (TextView) view.findViewById(R.id.add_list_tv);
                }
            }
        }
    }

    // 弹出时间选择对话框
    public void showTimePickerDialog(int flag, int pos) {
        // Only the latest dialog is kept in builder, and onPicked dismisses it through that field;
        // flag and row are passed back unchanged.
        builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag, pos).buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }

    //时间日历回调方法
    Calendar cal1, cal2;

    @Override
    public void onPicked(int flag, int position, String dates) {
        // onPicked refuses dates that break the row order: each CalendarUtil.isExceed(a, b) check
        // here is paired with a message that rejects b being earlier than a.
        builder.dismiss();
        if (flag == 1) {
            // Rows after the first need the previous row's departure and arrival keys; containsKey
            // is the only test, so a stored empty string still passes.
            if (position > 0) { //如果不是第一行
                if (!startDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(),"请选择前报销项出发时间",Toast.LENGTH_SHORT).show();
                    return;
                } else if (!stopDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(),"请选择前报销项到达时间",Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // 还没有到达时间时，用所选日期作为到达时间
            if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {//已经有到达

            } else {
                // With no arrival yet, the departure date is also stored as the arrival, as long
                // as it does not precede the previous row's dates, and the row's standards are
                // marked for refetch.
                cal1 = CalendarUtil.getCalendarFromDate(dates);
                endTime = cal1.getTimeInMillis();
                if (position > 0) {
                    if (CalendarUtil.isExceed(stopDateMap.get(position - 1), dates) &&
                            CalendarUtil.isExceed(startDateMap.get(position - 1), dates)) {
                        endTimmMap.put(position, endTime);
                        stopDateMap.put(position, dates);
                        isZsbzMaps.put(position, false);
                    }
                } else if (position == 0) {
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, dates);
                    isZsbzMaps.put(position, false);
                }
            }

            // Main case for rows after the first: the previous row has a departure time, the date
            // does not precede the previous row's departure or arrival, and it does not follow
            // this row's arrival. Day counts add 17280000 ms before dividing by one day, so a gap
            // short of a whole day by up to that much still counts as the whole day.
            if (position > 0
                    && startTimeMap.get(position - 1) != 0
                    && CalendarUtil.isExceed(startDateMap.get(position - 1), dates) &&
                    CalendarUtil.isExceed(stopDateMap.get(position - 1),
                            dates) &&
                    (!stopDateMap.containsKey(position) || CalendarUtil.isExceed(dates, stopDateMap.get(position)))) {
                startDateMap.put(position, dates);
                //住宿开始的时间的毫秒值
                cal1 = CalendarUtil.getCalendarFromDate(dates);
                startTime = cal1.getTimeInMillis();
                startTimeMap.put(position, startTime);
                // 住宿天数的统一设置
                int zstsDay = (int) ((startTime + 17280000L - endTimmMap
                        .get(position - 1)) / (1000 * 60 * 60 * 24));
                // The previous row's stay days run from its arrival to this departure: arrival on
                // day 1 and departure on day 3 give (2 days + 17280000) / 1 day = 2.
                zstsMap.put(position - 1, zstsDay + "");
                // 补助天数的统一设置
                int ccts = (int) ((startTime + 17280000L - startTimeMap
                        .get(position - 1)) / (1000 * 60 * 60 * 24));
                // The previous row's trip days run from its departure to this departure; a
                // previous departure on day 0 and this one on day 3 give 3.
                cctsMap.put(position - 1, ccts + "");
                // The row two back is recomputed from the two earlier departures in the same way.
                if (position > 1) {
                    int cctsday = (int) ((17280000L
                            + startTimeMap.get(position - 1) - startTimeMap
                            .get(position - 2)) / (1000 * 60 * 60 * 24));
                    cctsMap.put(position - 2, cctsday + "");
                }

                // On the last row, the previous row's trip days reach this row's arrival plus one:
                // a previous departure on day 0 and this arrival on day 4 give 4 + 1 = 5,
                // replacing the 3 above.
                if (position == aList.size() - 1) {
                    int cctsDay = (int) ((17280000L + endTimmMap
                                    .get(position) - startTimeMap
                                    .get(position - 1)) / (1000 * 60 * 60 * 24) + 1);
                    cctsMap.put(position - 1, cctsDay + "");
                    if (position > 1) {
                        cctsMap.put(position - 2,
                                (int) ((17280000L
                                        + startTimeMap.get(position - 1) - startTimeMap
                                        .get(position - 2)) / (1000 * 60 * 60 * 24)) + "");
                    }
                }

                // When the activity disables the savings subsidy, only the previous row's value is
                // blanked; otherwise all rows are recomputed.
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                    getZsjyBz();
                } else {
                    zsjybzMap.put(position - 1, "");
                }

                getZscbje();
                getTotaMoney();

            } else if (position == 0) {
                // The first row has no predecessor: its departure is accepted when it does not
                // follow its arrival or no arrival is stored, and its trip days reach the second
                // row's departure, or that row's arrival plus one when there are exactly two rows.
                if ((CalendarUtil.isExceed(dates, stopDateMap.get(position)) || !stopDateMap.containsKey(position))) {
                    startDateMap.put(position, dates);
                    //住宿开始的时间的毫秒值
                    cal1 = CalendarUtil.getCalendarFromDate(dates);
                    startTime = cal1.getTimeInMillis();
                    startTimeMap.put(position, startTime);
                    // 补助天数的统一设置
                    if (startTimeMap.containsKey(position + 1) && startTimeMap.get(position + 1) != null) {
                        int ccts = (int) ((startTimeMap
                                .get(position + 1)
                                + 17280000L - startTime) / (1000 * 60 * 60 * 24));
                        cctsMap.put(position, ccts + "");
                    }
                    if (aList.size() == 2 && endTimmMap.containsKey(position + 1) && endTimmMap.get(position + 1) != null) {
                        int ccts = (int) ((endTimmMap.get(position + 1)
                                + 17280000L - startTime) / (1000 * 60 * 60 * 24) + 1);
                        cctsMap.put(position, ccts + "");
                    }
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT)
                            .show();
                }

            } else if (!CalendarUtil.isExceed(dates, stopDateMap.get(position))
                    && stopDateMap.containsKey(position)) {
                // These remaining branches only report which ordering rule failed; no departure is
                // stored.
                Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT)
                        .show();
            } else if (!CalendarUtil.isExceed(stopDateMap.get(position - 1), dates)) {
                Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间",
                        Toast.LENGTH_SHORT).show();
            }

            //计算在途天数
            if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) &&
                    endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0 &&
                    CalendarUtil.isExceed(startDateMap.get(position), dates)) {
                // On-the-way days are recomputed for every row except the last whenever this row
                // has both times and the date does not precede its departure. A row that starts on
                // the day the previous one arrived counts its span without the extra day.
                if (aList.size() > 1) {
                    for (int i = 0; i < aList.size() - 1; i++) {
                        if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                            if (i > 0) {
                                if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                    numberOfDays = (int) ((17280000L + endTimmMap
                                            .get(i) - startTimeMap.get(i)) / (1000 * 60 * 60 * 24));
                                } else {
                                    numberOfDays = (int) ((17280000L + endTimmMap
                                            .get(i) - startTimeMap.get(i)) / (1000 * 60 * 60 * 24) + 1);
                                }
                                // For the second-to-last row in a list of three or more, the last
                                // row's span plus one is added to it.
                                if (aList.size() > 2) {
                                    if (i == aList.size() - 2 && endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
                                        int end = (int) ((17280000L + endTimmMap
                                                .get(aList.size() - 1) - startTimeMap
                                                .get(aList.size() - 1)) / (1000 * 60 * 60 * 24) + 1);
                                        numberOfDays = numberOfDays + end;
                                    }
                                }
                            } else {
                                // The first row always adds one day to its span; with exactly two
                                // rows it also takes in the second row's span plus one.
                                numberOfDays = (int) ((17280000L + endTimmMap
                                        .get(i) - startTimeMap.get(i)) / (1000 * 60 * 60 * 24) + 1);
                                if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                    int end = (int) ((17280000L + endTimmMap
                                            .get(1) - startTimeMap
                                            .get(1)) / (1000 * 60 * 60 * 24) + 1);
                                    numberOfDays = numberOfDays + end;
                                }
                            }
                            zttsDateMap.put(i, "" + numberOfDays);
                        }
                    }
                }
                // When the picked row is the last, its on-the-way days move onto the previous row
                // and it shows "0". With two rows spanning day 0 to 1 and day 1 to 2, the loop
                // gives row 0 2 + 2 = 4, then this step gives 1 + 2 = 3 because row 1 starts on
                // row 0's arrival day.
                if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                    if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                        numberOfDays = (int) ((17280000L + endTimmMap
                                .get(position) - startTimeMap.get(position)) / (1000 * 60 * 60 * 24));
                    } else {
                        numberOfDays = (int) ((17280000L + endTimmMap
                                .get(position) - startTimeMap.get(position)) / (1000 * 60 * 60 * 24) + 1);
                    }
                    int ztts = (int) ((17280000L + endTimmMap
                            .get(position - 1) - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24) + 1);
                    zttsDateMap.put(position, "0");
                    zttsDateMap.put(position - 1, numberOfDays + ztts + "");
                }
            }

            // The redraw shows every map changed above, including day counts of neighbouring rows.
            notifyDataSetChanged();
        } else if (flag == 2) {
            // An arrival needs the previous row's dates and, for rows after the first, a departure
            // on this row; each missing piece returns early with a toast.
            if (position > 0) {
                if (!startDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(),
                            "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!stopDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(),
                            "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!startDateMap.containsKey(position) || startDateMap.get(position).equals("")) {
                    Toast.makeText(fragmentActivity.getActivity(),
                            "请选择出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // 到达时间不能晚于下一行的出发时间
            if (!TextUtils.isEmpty(startDateMap.get(position + 1)) && !CalendarUtil.isExceed(dates, startDateMap.get(position + 1))) {
                Toast.makeText(fragmentActivity.getActivity(),
                        "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT)
                        .show();
            } else {
                //表示已经有出发时间，否则不能进行place选择
                if (!startTimeMap.containsKey(position) || startTimeMap.get(position) == 0 || !CalendarUtil.isExceed(startDateMap.get(position), dates)) {
                    Toast.makeText(fragmentActivity.getActivity(),
                            "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
                } else {
                    // An accepted arrival is stored and the row's standards are marked for
                    // refetch, so the next bind requests them with the new arrival date as the
                    // month.
                    stopDateMap.put(position, dates);
                    isZsbzMaps.put(position, false);

                    Calendar cal2 = CalendarUtil.getCalendarFromDate(dates);
                    endTime = cal2.getTimeInMillis();
                    endTimmMap.put(position, endTime);

                    //计算住宿天数
                    if (position + 1 < aList.size() && startTimeMap.containsKey(position + 1)) {
                        // Stay days run from this arrival to the next row's departure when that
                        // row exists and has one; then the previous row's trip days are refreshed
                        // up to this departure.
                        int zstsday = (int) ((startTimeMap.get(position + 1)
                                + 17280000L - endTime) / (1000 * 60 * 60 * 24));
                        zstsMap.put(position, zstsday + "");
                    }
                    if (startTimeMap.containsKey(position - 1)) {
                        int ccts = (int) ((startTimeMap.get(position) + 17280000L - startTimeMap
                                .get(position - 1)) / (1000 * 60 * 60 * 24));
                        cctsMap.put(position - 1, ccts + "");
                    }

                    // On the last row the previous row's trip days reach this arrival plus one, as
                    // in the departure branch.
                    if (position == aList.size() - 1 && startTimeMap.containsKey(position - 1)) {
                        int cctsDay = (int) ((17280000L + endTimmMap
                                        .get(position) - startTimeMap
                                        .get(position - 1)) / (1000 * 60 * 60 * 24) + 1);
                        cctsMap.put(position - 1, cctsDay + "");

                        if (position > 1 && startTimeMap.containsKey(position - 2)) {
                            cctsMap.put(position - 2,
                                    (int) ((17280000L
                                            + startTimeMap.get(position - 1) - startTimeMap
                                            .get(position - 2)) / (1000 * 60 * 60 * 24)) + "");
                        }
                    }

                    // Same on-the-way computation as after a departure pick.
                    if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) &&
                            endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0 &&
                            CalendarUtil.isExceed(startDateMap.get(position), dates)) {
                        if (aList.size() > 1) {
                            for (int i = 0; i < aList.size() - 1; i++) {
                                if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                    if (i > 0) {
                                        if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                            numberOfDays = (int) ((17280000L + endTimmMap
                                                    .get(i) - startTimeMap.get(i)) / (1000 * 60 * 60 * 24));
                                        } else {
                                            numberOfDays = (int) ((17280000L + endTimmMap
                                                    .get(i) - startTimeMap.get(i)) / (1000 * 60 * 60 * 24) + 1);
                                        }
                                        if (aList.size() > 2) {
                                            if (i == aList.size() - 2 && endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
                                                int end = (int) ((17280000L + endTimmMap
                                                        .get(aList.size() - 1) - startTimeMap
                                                        .get(aList.size() - 1)) / (1000 * 60 * 60 * 24) + 1);
                                                numberOfDays = numberOfDays + end;
                                            }
                                        }
                                    } else {
                                        numberOfDays = (int) ((17280000L + endTimmMap
                                                .get(i) - startTimeMap.get(i)) / (1000 * 60 * 60 * 24) + 1);
                                        if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                            int end = (int) ((17280000L + endTimmMap
                                                    .get(1) - startTimeMap
                                                    .get(1)) / (1000 * 60 * 60 * 24) + 1);
                                            numberOfDays = numberOfDays + end;
                                        }
                                    }
                                    zttsDateMap.put(i, "" + numberOfDays);
                                }
                            }
                        }
                        if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                            if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                                numberOfDays = (int) ((17280000L + endTimmMap
                                        .get(position) - startTimeMap.get(position)) / (1000 * 60 * 60 * 24));
                            } else {
                                numberOfDays = (int) ((17280000L + endTimmMap
                                        .get(position) - startTimeMap.get(position)) / (1000 * 60 * 60 * 24) + 1);
                            }
                            int ztts = (int) ((17280000L + endTimmMap
                                    .get(position - 1) - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24) + 1);

                            zttsDateMap.put(position, "0");
                            zttsDateMap.put(position - 1, numberOfDays + ztts + "");
                        }
                    }
                }
                // The redraw runs whenever the next-row check passed, whether or not the departure
                // check then accepted the date.
                notifyDataSetChanged();
            }
        }
    }

    protected void closeProgress() {
        // Nulling the field makes a second call a no-op, since both the error and the response
        // paths call it.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    //根据住宿标准、住宿天数和住宿费计算住宿节约补助
    protected void getZsjyBz() {
        // Recomputed for every row: the allowance is stay days times standard and the spending is
        // sleepMoney. With 2 days at 300 and 500 spent, the subsidy is (600 - 500) / 2 = 50.
        for (int i = 0; i < aList.size(); i++) {
            float Zscbje = 0;
            float Zsf = 0;

            if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i)) &&
                    !TextUtils.isEmpty(zsbzMap.get(i))) {
                float zsts = Float.parseFloat(zstsMap.get(i));
                float zsbz = Float.parseFloat(zsbzMap.get(i));
                Zscbje += (zsts) * zsbz;
            }

            if (aList.get(i).get("sleepMoney") != null
                    && !aList.get(i).get("sleepMoney").equals("")) {
                Zsf += Float.parseFloat(aList.get(i).get("sleepMoney"));

            }

            float Zsjybz = 0;

            // Overspending gives 0 when the activity's isZsf is on, otherwise the negative
            // difference: 700 spent against the same allowance gives -100.
            if (Zscbje - Zsf > 0) {
                Zsjybz = (Zscbje - Zsf) / 2;
            } else {
                if (((Xinjian_MainActivity) fragmentActivity.getActivity())
                        .isZsf()) {
                    Zsjybz = 0;
                } else {
                    Zsjybz = Zscbje - Zsf;
                }
            }
            zsjybzMap.put(i, Zsjybz + "");
        }
        if (!binding) {
            notifyDataSetChanged();
        }
    }

    //汇总住宿超标金额
    protected void getZscbje() {
        // Sums only the overspent part of each row, sleepMoney minus stay days times standard; 700
        // against 2 days at 300 adds 100, and rows under the allowance add nothing. The sum is 0
        // when isZsf is off or the trip type is "5" or "7".
        float Zscbje = 0;
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
            if ((((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")) ||
                    (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("7"))) {
                Zscbje = 0;
            } else {
                for (int i = 0; i < aList.size(); i++) {
                    float Zsf = 0;
                    if (zstsMap.containsKey(i)
                            && zsbzMap.containsKey(i)
                            && aList.get(i).get("sleepMoney") != null
                            && !aList.get(i).get("sleepMoney").equals("")
                            && !TextUtils.isEmpty(zstsMap.get(i))
                            && !TextUtils.isEmpty(zsbzMap.get(i))) {
                        float sleepMoney = Float.parseFloat(aList.get(i).get(
                                "sleepMoney"));
                        float zsts = Float.parseFloat(zstsMap.get(i));
                        float zsbz = Float.parseFloat(zsbzMap.get(i));
                        Zsf = sleepMoney - (zsts) * zsbz;
                    }
                    if (Zsf > 0) {
                        Zscbje += Zsf;
                    }
                }
            }
        } else {
            Zscbje = 0;
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(Zscbje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
    }

    // 其他费用的输入监听器
    class QtfyTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public QtfyTextWatcher(ViewHolder holder) {
            super();
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only focused edits are stored, so setText on an unfocused field during binding is
            // not written back; the row comes from the tag set in getView.
            if (mHolder.qtfy.hasFocus()) {
                final int position = (Integer) mHolder.qtfy.getTag();
                // Non-empty input is stored trimmed, but input ending in a dot is stored as empty,
                // so "12." counts as nothing until a digit follows; totals are recomputed either
                // way.
                if (s != null && !"".equals(s.toString())) {
                    if (qtfyMap.get(position) != null) {
                        if (qtfyMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                qtfyMap.put(position, "");
                            } else {
                                qtfyMap.put(position, s.toString().trim());
                            }
                        } else {
                            if (qtfyMap.get(position).contains(".")) {
                                qtfyMap.put(position, s.toString().substring(0, s.length() - 2));
                            } else {
                                qtfyMap.put(position, s.toString().trim());
                            }
                        }
                    } else {
                        if (s.toString().endsWith(".")) {
                            qtfyMap.put(position, "");
                        } else {
                            qtfyMap.put(position, s.toString().trim());
                        }
                    }

                    getTotaMoney();
                } else {
                    qtfyMap.put(position, "");
                    getTotaMoney();
                }
            }
        }
    }

    // 交通费的输入监听器
    class JtfTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public JtfTextWatcher(ViewHolder holder) {
            super();
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same storing rules as other costs: trimmed text, empty when it ends in a dot, and
            // the form total recomputed after each change.
            if (mHolder.jtf.hasFocus()) {
                final int position = (Integer) mHolder.jtf.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (jtfMap.containsKey(position)) {
                        if (jtfMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                jtfMap.put(position, "");
                            } else {
                                jtfMap.put(position, s.toString().trim());
                            }
                        } else {
                            if (jtfMap.get(position).contains(".")) {
                                jtfMap.put(position, s.toString().substring(0, s.length() - 2));
                            } else {
                                jtfMap.put(position, s.toString().trim());
                            }
                        }
                    } else {
                        if (s.toString().endsWith(".")) {
                            jtfMap.put(position, "");
                        } else {
                            jtfMap.put(position, s.toString().trim());
                        }
                    }
                    getTotaMoney();
                } else {
                    jtfMap.put(position, "");
                    getTotaMoney();
                }
            }
        }
    }

    // 工程服务天数的输入监听器
    class GcfwtsTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public GcfwtsTextWatcher(ViewHolder holder) {
            super();
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mHolder.gcfwts.hasFocus()) {
                final int position = (Integer) mHolder.gcfwts.getTag();
                int trafficDays = 0;
                if (aList.get(position).containsKey("trafficDays")
                        && aList.get(position).get("trafficDays") != null) {
                    trafficDays = Integer.parseInt(aList.get(position).get(
                            "trafficDays"));
                }
                // Days must be whole. With an existing entry for the row, a trailing dot is cut
                // off, "3." becoming "3", and a toast asks for an integer; a row without an entry
                // stores empty. Service days are not part of getTotaMoney, so no total is
                // recomputed.
                if (s != null && !"".equals(s.toString())) {
                    if (gcfwtsMap.containsKey(position)) {
                        if (gcfwtsMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                gcfwtsMap.put(position, s.toString().substring(
                                        0, s.toString().length() - 1));
                                Toast
                                        .makeText(
                                                fragmentActivity.getActivity(),
                                                "工程服务天数为整数，请重新输入", 0).show();
                            } else {
                                gcfwtsMap.put(position, s.toString().trim());
                            }
                        } else {
                            if (gcfwtsMap.get(position).contains(".")) {
                                gcfwtsMap.put(position, s.toString().substring(0, s.length() - 2));
                            } else {
                                gcfwtsMap.put(position, s.toString().trim());
                            }
                        }
                    } else {
                        if (s.toString().endsWith(".")) {
                            gcfwtsMap.put(position, "");
                        } else {
                            gcfwtsMap.put(position, s.toString().trim());
                        }
                    }
                } else {
                    gcfwtsMap.put(position, "");
                }
            }
        }
    }

    // 高原天数的输入监听器
    class GytsTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public GytsTextWatcher(ViewHolder holder) {
            super();
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mHolder.gyts.hasFocus()) {
                final int position = (Integer) mHolder.gyts.getTag();
                // The highland subsidy is derived as days times 100 and written straight into the
                // read-only gybz view: "3" gives "300.0".
                if (s != null && !"".equals(s.toString())) {
                    if (gytsMap.containsKey(position)) {
                        if (gytsMap.get(position).endsWith("")) {
                            // A trailing dot on a row with an entry strips the dot and shows a
                            // toast, reusing the service-days message, and leaves the subsidy
                            // unchanged.
                            if (s.toString().endsWith(".")) {
                                gytsMap.put(position, s.toString().substring(
                                        0, s.toString().length() - 1));
                                Toast
                                        .makeText(
                                                fragmentActivity.getActivity(),
                                                "工程服务天数为整数，请重新输入", 0).show();
                            } else {
                                gytsMap.put(position, s.toString().trim());
                                gybzMap.put(position, Float.parseFloat(s
                                        .toString().trim()) * 100 + "");
                            }
                        } else {
                            if (gytsMap.get(position).contains(".")) {
                                gytsMap.put(position, s.toString().substring(0, s.length() - 2));
                            } else {
                                gytsMap.put(position, s.toString().trim());
                            }
                            gybzMap.put(position, Float.parseFloat(s
                                    .toString().trim())
                                    * 100 + "");

                        }
                    } else {
                        if (s.toString().endsWith(".")) {
                            gytsMap.put(position, "");
                        } else {
                            gytsMap.put(position, s.toString().trim());
                            gybzMap.put(position, Float.parseFloat(s
                                    .toString().trim())
                                    * 100 + "");
                        }
                    }

                    if (gybzMap.get(position) != null) {
                        mHolder.gybz.setText(gybzMap.get(position));
                    } else {
                        mHolder.gybz.setText("");
                    }
                    getTotaMoney();
                } else {
                    // Clearing the field clears both values and the view, but the total is not
                    // recomputed here.
                    gytsMap.put(position, "");
                    gybzMap.put(position, "");
                    mHolder.gybz.setText("");
                }
            }
        }
    }

    // 交通补助的输入监听器
    class JtbzTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public JtbzTextWatcher(ViewHolder holder) {
            super();
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Transport subsidy input follows the same storing rules as other costs and recomputes
            // the total.
            if (mHolder.jtbz.hasFocus()) {
                final int position = (Integer) mHolder.jtbz.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (jtbzMap.containsKey(position)) {
                        if (jtbzMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                jtbzMap.put(position, "");
                            } else {
                                jtbzMap.put(position, s.toString().trim());
                            }
                        } else {
                            if (jtbzMap.get(position).contains(".")) {
                                jtbzMap.put(position, s.toString().substring(0, s.length() - 2));
                            } else {
                                jtbzMap.put(position, s.toString().trim());
                            }
                        }
                    } else {
                        if (s.toString().endsWith(".")) {
                            jtbzMap.put(position, "");
                        } else {
                            jtbzMap.put(position, s.toString().trim());
                        }
                    }
                    getTotaMoney();
                } else {
                    jtbzMap.put(position, "");
                    getTotaMoney();
                }
            }
        }
    }

    // 工程服务金额的输入监听器
    class GcfwjeTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public GcfwjeTextWatcher(ViewHolder holder) {
            super();
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Service amount input follows the same storing rules as other costs and recomputes
            // the total.
            if (mHolder.gcfwje.hasFocus()) {
                final int position = (Integer) mHolder.gcfwje.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (gcfwjeMap.containsKey(position)) {
                        if (gcfwjeMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                gcfwjeMap.put(position, "");
                            } else {
                                gcfwjeMap.put(position, s.toString().trim());
                            }
                        } else {
                            if (gcfwjeMap.get(position).contains(".")) {
                                gcfwjeMap.put(position,
                                        s.toString().substring(0, s.length() - 2));
                            } else {
                                gcfwjeMap.put(position, s.toString().trim());
                            }
                        }
                    } else {
                        if (s.toString().endsWith(".")) {
                            gcfwjeMap.put(position, "");
                        } else {
                            gcfwjeMap.put(position, s.toString().trim());
                        }
                    }

                    getTotaMoney();
                } else {
                    gcfwjeMap.put(position, "");
                    getTotaMoney();
                }
            }
        }
    }

    // 协助工作项目名称的输入监听器
    class XsgzxmTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public XsgzxmTextWatcher(ViewHolder holder) {
            super();
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Free text only: the project name is stored per row without touching any totals.
            if (mHolder.xsgzxm.hasFocus()) {
                final int position = (Integer) mHolder.xsgzxm.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (xsgzxmMap.containsKey(position)) {
                        // Free text is stored as typed, without trimming.
                        xsgzxmMap.put(position, s.toString());
                    } else {
                        xsgzxmMap.put(position, s.toString());
                    }
                } else {
                    xsgzxmMap.put(position, "");
                }
            }
        }
    }

    private boolean isNull(int flag) {
        // Returns true when no row from index 1 onward has a non-empty deptName (flag 1) or
        // specialId (flag 2); row 0 is never checked, and any other flag returns true.
        if (flag == 1) {
            for (int i = 1; i < aList.size(); i++) {
                if (aList.get(i).get("deptName") != null
                        && !aList.get(i).get("deptName").equals("")) {
                    return false;
                }
            }
        } else if (flag == 2) {
            for (int i = 1; i < aList.size(); i++) {
                if (aList.get(i).get("specialId") != null
                        && !aList.get(i).get("specialId").equals("")) {
                    return false;
                }
            }
        }
        return true;

    }

    private String getName(String string) {
        // Keeps the part after the last dash: "A-B-C" gives "C". String.split drops trailing empty
        // parts, so "A-" gives "A".
        if (string.contains("-")) {
            String[] ss = string.split("-");
            string = ss[ss.length - 1];
        }
        return string;
    }

    private void getTotaMoney() {
        // Sums each row's sleepMoney, transport fee, savings subsidy (only when the activity
        // enables it), food and common subsidies, city traffic money, other costs, service amount,
        // highland and transport subsidies. A row with sleepMoney 500, food 150 and common 60
        // records "710.0" in perZjeMap.
        float zje = 0;
        float perZje;

        for (int i = 0; i < aList.size(); i++) {
            perZje = 0;
            if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")) {
                zje += Float.parseFloat(aList.get(i).get("sleepMoney"));
                perZje += Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
            if (jtfMap.containsKey(i) && !TextUtils.isEmpty(jtfMap.get(i))) {
                zje += Float.parseFloat(jtfMap.get(i));
                perZje += Float.parseFloat(jtfMap.get(i));
            }
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                if (zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
                    zje += Float.parseFloat(zsjybzMap.get(i));
                    perZje += Float.parseFloat(zsjybzMap.get(i));
                }
            }
            if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
                zje += Float.parseFloat(hsbzMap.get(i));
                perZje += Float.parseFloat(hsbzMap.get(i));
            }
            if (gzfMap.containsKey(i) && !TextUtils.isEmpty(gzfMap.get(i))) {
                zje += Float.parseFloat(gzfMap.get(i));
                perZje += Float.parseFloat(gzfMap.get(i));
            }
            if (aList.get(i).get("trafficMoney") != null && !aList.get(i).get("trafficMoney").equals("")) {
                zje += Float.parseFloat(aList.get(i).get("trafficMoney"));
                perZje += Float.parseFloat(aList.get(i).get("trafficMoney"));
            }
            if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {
                zje += Float.parseFloat(qtfyMap.get(i));
                perZje += Float.parseFloat(qtfyMap.get(i));
            }
            if (gcfwjeMap.containsKey(i) && !TextUtils.isEmpty(gcfwjeMap.get(i))) {
                zje += Float.parseFloat(gcfwjeMap.get(i));
                perZje += Float.parseFloat(gcfwjeMap.get(i));
            }
            if (gybzMap.containsKey(i) && !TextUtils.isEmpty(gybzMap.get(i))) {
                zje += Float.parseFloat(gybzMap.get(i));
                perZje += Float.parseFloat(gybzMap.get(i));
            }
            if (jtbzMap.containsKey(i) && !TextUtils.isEmpty(jtbzMap.get(i))) {
                zje += Float.parseFloat(jtbzMap.get(i));
                perZje += Float.parseFloat(jtbzMap.get(i));
            }

            perZjeMap.put(i, perZje + "");
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
        // The total is set on the activity and also broadcast with action "xinjian_baoxiao_zje"
        // and extra "zje" for other listeners.
        Intent intent = new Intent(
                "xinjian_baoxiao_zje");
        intent.putExtra("zje", zje + "");

        fragmentActivity.getActivity().sendBroadcast(intent);
    }

    /**
     * Assigned in setData before a request; responses use the row held by their own callback
     * instead.
     */
    private int pos;
    private boolean binding;//绑定行时不刷新列表

    private void getSleepStandard(final int pos) {
        // The spinner is shown only when flag is false; closeProgress dismisses it when the
        // response or error arrives.
        if (!flag) {
            mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        try {
            JSONObject paramsJson = new JSONObject();
            // The request body is {"params": {...}} holding cityNo, StaffLevels, month (the row's
            // arrival date) and formNo.
            paramsJson.put("cityNo", aList.get(pos).get("destinationCityNo"));

            if (!staffLevels.equals(" ")) {
                paramsJson.put("StaffLevels", this.staffLevels);
            } else {
                paramsJson.put("StaffLevels", "");
            }
            paramsJson.put("month", stopDateMap.get(pos));

            paramsJson.put("formNo", formNo);
            JSONObject json = new JSONObject();
            json.put("params", paramsJson);
            Log.i("住宿补助标准参数", json.toString());

            // The server base comes from the IP and PORT preferences with the API path appended,
            // and the callback is bound to this row's index.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GETSLEEP).postJson(json.toString()).execute(
                    new SleepStandardHttpsCallBack(pos));
        } catch (Exception e) {
            // Failures while building the JSON body are only logged.
            Log.e("", e.toString());
        }

    }

    class SleepStandardHttpsCallBack extends StringCallback {
        /**
         * Row index captured when the request was sent.
         */
        private final int pos;

        SleepStandardHttpsCallBack(int pos) {
            this.pos = pos;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // An error only dismisses the spinner; the row stays marked as fetched, so rebinding
            // does not send a new request.
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // The body is read as resultValue[0]; a null body only dismisses the spinner.
            if (t != null) {
                Log.i("住宿补助标准接口列表", t.toString());
                try {
                    closeProgress();
                    JSONObject json = new JSONObject(t.toString());
                    JSONArray sleepAry = json.getJSONArray("resultValue");
                    // When selectStandardList is non-empty, its first sleepStandardName becomes
                    // the row's default and current standard, multiplied by 1.5 for trip type "3"
                    // or the listed destination city codes: "300" becomes "450.0".
                    if (sleepAry.getJSONObject(0).getJSONArray("selectStandardList").length() != 0) {
                        JSONObject selectJson = sleepAry.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
                        if (aList.get(pos).containsKey("destinationCityNo")
                                && aList.get(pos).get("destinationCityNo") != null) {

                            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")
                                    || (aList.get(pos).get("destinationCityNo").startsWith("65"))
                                    || (aList.get(pos).get("destinationCityNo").startsWith("54"))
                                    || (aList.get(pos).get("destinationCityNo").equals("110105"))) {
                                // With flag, the first response for each row only clears firstList
                                // and keeps the preloaded standard; later responses overwrite it.
                                if (flag && firstList.get(pos)) {
                                    firstList.put(pos, false);
                                } else {
                                    defZsbzMap.put(pos, (1.5 * Integer.parseInt(selectJson.getString("sleepStandardName"))) + "");
                                    zsbzMap.put(pos, (1.5 * Integer.parseInt(selectJson.getString("sleepStandardName"))) + "");

                                }
                            } else {
                                if (flag && firstList.get(pos)) {
                                    firstList.put(pos, false);
                                } else {
                                    defZsbzMap.put(pos, selectJson.getString("sleepStandardName"));
                                    zsbzMap.put(pos, selectJson.getString("sleepStandardName"));
                                }
                            }
                        }

                    }

                    // The options list applies the same 1.5 rule to each sleepStandardName and
                    // replaces the row's entry in zsbzListMap; after the redraw the standards
                    // dialog can open for this row.
                    JSONArray zsbzAry = sleepAry.getJSONObject(0).getJSONArray("sleepStandardList");
                    zsbzlist = new String[zsbzAry.length()];
                    for (int i = 0; i < zsbzAry.length(); i++) {
                        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")
                                || ((aList.get(pos).containsKey("destinationCityNo") && aList.get(pos).get("destinationCityNo").startsWith("65")))
                                || (aList.get(pos).get("destinationCityNo").startsWith("54"))
                                || (aList.get(pos).containsKey("destinationCityNo") && aList.get(pos).get("destinationCityNo").equals("110105"))) {
                            zsbzlist[i] = (1.5 * Integer.parseInt(zsbzAry.getJSONObject(i).getString("sleepStandardName"))) + "";
                        } else {
                            zsbzlist[i] = zsbzAry.getJSONObject(i).getString("sleepStandardName");
                        }
                    }
                    zsbzListMap.put(pos, zsbzlist);
                    notifyDataSetChanged();
                } catch (JSONException e) {
                    // A malformed body dismisses the spinner and leaves the row's previous options
                    // list in place.
                    closeProgress();
                    e.printStackTrace();

                }
            } else {
                closeProgress();
            }
        }
    }
}
