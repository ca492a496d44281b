/*
 * Drives a ListView of form rows: each row is a HashMap in aList, and many parallel maps keyed by
 * row position hold the dates, day counts, allowances and amounts worked out for it. getView
 * inflates one of two layouts, chosen from the host Xinjian_MainActivity's getYslx() value, and
 * setData fills it from aList and those maps, recomputes allowances through getHsf and pushes a
 * new total with getTotaMoney. Edits come back three ways: text watchers write the maps, and
 * ZsbzDialog and onPicked (fed by the date picker) write them and recompute day counts; row clicks
 * also start other activities, whose results reach the hosting baoxiaoxinxi_Fragment under the
 * request codes declared here. Storing a stop date clears the row's isZsbzMaps entry, so the next
 * bind posts a sleep standard request and the callback fills that row's dialog choices. Totals
 * leave the adapter through setZje and setZscbje on the activity and a "xinjian_baoxiao_zje"
 * broadcast.
 */
package nari.app.chailvbaoxiao.adapter.baoxiao;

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
import nari.app.chailvbaoxiao.util.BxSpecilCity;
import nari.app.chailvbaoxiao.util.CalendarUtil;
import nari.app.chailvbaoxiao.util.Constant;
import nari.app.chailvbaoxiao.util.SerializableMap;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.StringUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTimePickedListener so the PickTimeDialog opened by showTimePickerDialog reports
 * back through onPicked, with the row position and a flag telling whether a start (1) or stop (2)
 * date was chosen.
 */
public class PweBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {

    /**
     * Row list. A row's index here is the key of every per-row map below, so anything that
     * reorders or removes rows must keep those maps aligned. The delete handler removes only the
     * last row, which leaves the positions of the other rows unchanged.
     */
    public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    /**
     * The picker that is currently open. onPicked dismisses it first, so it must be assigned by
     * showTimePickerDialog before the listener can fire.
     */
    private PickTimeDialog builder;
    /**
     * Expanded state of each row's detail section. Both constructors pre-fill 20 false entries, so
     * get(position) needs a position below 20.
     */
    private List<Boolean> isOpenList = new ArrayList<Boolean>();

    public List<HashMap<String, String>> getaList() {
        return aList;
    }

    /**
     * Host fragment. Its getActivity() is cast to Xinjian_MainActivity throughout.
     * startActivityForResult is called on the fragment, not the activity, so results arrive in the
     * fragment.
     */
    private baoxiaoxinxi_Fragment fragmentActivity;
    /**
     * Start and end of each row as millisecond values from CalendarUtil. All day-count arithmetic
     * in onPicked reads these two maps (startTimeMap and endTimmMap), never the date strings.
     */
    public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
    public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();
    /**
     * Per-row sum of every amount. getTotaMoney rewrites the entry for each row on every call.
     */
    public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>();

    /**
     * Exposes the live map, not a copy, so callers see later edits and their changes reach the
     * adapter.
     */
    public HashMap<Integer, String> getStartDateMap() {
        return startDateMap;
    }

    public void setStartDateMap(HashMap<Integer, String> startDateMap) {
        this.startDateMap = startDateMap;
    }

    public HashMap<Integer, String> getStopDateMap() {
        return stopDateMap;
    }

    public void setStopDateMap(HashMap<Integer, String> stopDateMap) {
        this.stopDateMap = stopDateMap;
    }

    /**
     * Start and stop date text per row. The second constructor loads the first ten characters of
     * startDate and endDate; onPicked stores the picked string. These strings are what
     * CalendarUtil.isExceed compares and what the row's date views show.
     */
    public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();

    public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
    /**
     * Per-row text values keyed by position. With flag set, the second constructor loads them from
     * aList fields, for example gcfwtsMap from sitingDays, gcfwjeMap from sitingServiceSubsidy and
     * gcfwlbMap from projectServeType. Later the text watchers, the dialog or onPicked change
     * them. Money-like ones are summed by getTotaMoney.
     */
    public HashMap<Integer, String> gcfwtsMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> gcfwjeMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> gcfwlbMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> xsgzxmMap = new HashMap<Integer, String>();
    /**
     * zstsMap holds the day count from a row's stop date to the next row's start, computed in
     * onPicked. getZsjyBz and getZscbje multiply it by the row's zsbzMap value.
     */
    public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();
    /**
     * zttsDateMap and cctsMap are day counts written by onPicked. getHsf reads them, as ztts and
     * hsts, to price the allowances.
     */
    public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();
    /**
     * gzfMap and hsbzMap are loaded from commonSubsidy and foodSubsidy, then overwritten by getHsf
     * whenever a row has a night count.
     */
    public HashMap<Integer, String> gzfMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();
    /**
     * Only key 0 receives a computed value, from getZsjyBz. Every other write stores an empty
     * string, so the whole-form figure lives on the first row.
     */
    public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> jtfbzMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();
    /**
     * Standard name reported first by the server (selectStandardList) or loaded from
     * sleepStandardNo. It is shown when zsbzMap has no entry for the row.
     */
    public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();
    /**
     * Chosen sleep standard per row. getZsjyBz and getZscbje parse it as a float, so it must hold
     * a bare number or be empty.
     */
    public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();
    /**
     * Dialog choices per row, filled by SleepStandardHttpsCallBack. The standard picker opens only
     * when the row has an entry here.
     */
    private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();
    /**
     * A false entry means the row's sleep standard has to be requested at the next bind. onPicked
     * sets it false when it stores a stop date; setData sets it true once it sends the request.
     * The first constructor pre-fills true and the second pre-fills false, for positions 0 to 19.
     */
    private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();
    /**
     * Guard for the preload in the second constructor. It is true until the preload ends.
     */
    private boolean first = true;
    /**
     * While true, getZsjyBz does not call notifyDataSetChanged. getView sets it around setData so
     * the bind in progress does not request another pass over the list.
     */
    private boolean binding;//setData正在执行
    /**
     * Set from outside through setAdd. When the last row is next bound, budget fields are copied
     * from the row above and the flag is cleared, so this happens once per added row.
     */
    private boolean isAdd;
    /**
     * Constructor argument that switches several behaviours. When true: the second constructor
     * preloads the maps from aList; TaxActivity gets the tax lists held here; no progress dialog
     * is shown for sleep standard requests; destinationCityNo is required before a request; and
     * the first server standard for a row does not overwrite the loaded one.
     */
    private boolean flag;
    /**
     * Tax code numbers and names given to TaxActivity when flag is set. When flag is not set, the
     * host activity's intent extras are used instead.
     */
    private ArrayList<String> taxCodeNoList = new ArrayList<String>();
    private ArrayList<String> taxCodeNameList = new ArrayList<String>();

    /**
     * Reports whether a choice was made in a mode-4 ZsbzDialog. Nothing in this class resets the
     * flag; only the setter can.
     */
    public boolean isEmptyFlag() {
        return emptyFlag;
    }

    public void setEmptyFlag(boolean emptyFlag) {
        this.emptyFlag = emptyFlag;
    }

    private boolean emptyFlag;

    /**
     * Per-row maps handed to SnjtActivity as SerializableMap bundles. The adapter reads them but
     * never fills them itself.
     */
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer, String>>();
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer, String>>();
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer, String>>();

    //判断是否有到达城市
    private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();

    /**
     * The second constructor sets this true for positions 0 to 19. With flag set, the first sleep
     * standard response for a row only clears the entry, so the standard loaded from the saved
     * form stays on screen.
     */
    private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();

    /**
     * Sent as formNo with each sleep standard request. The first constructor reads it from the
     * host activity intent's "formNo" extra; the second receives it directly.
     */
    private String formNo;
    /**
     * Staff level sent with sleep standard requests. A value of exactly one space is sent as an
     * empty string.
     */
    private String staffLevels;
    /**
     * Headcount code per row, "1" or "2". It is shown as rslist[0] or rslist[1] and sent as
     * receiveNum. The first constructor pre-fills "1" for positions 0 to 19.
     */
    public HashMap<Integer, String> rsMap = new HashMap<Integer, String>();
    /**
     * Labels for the headcount codes. Index 0 stands for code "1" and index 1 for code "2", both
     * when showing the row and in the mode-5 dialog.
     */
    String[] rslist = {"单人", "双人"};

    /**
     * Builds an adapter without preloaded values. Rows start collapsed, no sleep standard request
     * is made until a stop date is picked (isZsbzMaps starts true), and headcount defaults to "1".
     * The tax code lists are left empty here.
     */
    public PweBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity2, boolean viewFlag, String staffLevel, HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer,
            HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap) {
        this.aList = aList;
        this.flag = viewFlag;
        this.fragmentActivity = fragmentActivity2;
        this.staffLevels = staffLevel;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        formNo=fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
        // Only positions 0 to 19 are pre-filled. isOpenList.get, isZsbzMaps.get and
        // hasDestination.get unbox these entries, so they rely on the position being in that
        // range.
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            hasDestination.put(i, false);
            isZsbzMaps.put(i, true);
            rsMap.put(i, "1");
        }

    }

    /**
     * Builds an adapter with explicit tax code lists and formNo. When flag is set, it rebuilds
     * every per-row map from the saved fields of each aList row, so an existing form shows its
     * stored dates, day counts and amounts.
     */
    public PweBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity2, boolean borrowFlag, ArrayList<String> taxCodeNoList2, ArrayList<String> taxCodeNameList2, String staffLevel,
                        HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer,
            HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap,String formNo) {
        this.aList = aList;
        this.flag = borrowFlag;
        this.taxCodeNoList = taxCodeNoList2;
        this.taxCodeNameList = taxCodeNameList2;
        this.fragmentActivity = fragmentActivity2;
        this.staffLevels = staffLevel;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        this.formNo=formNo;
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            isZsbzMaps.put(i, false);
            hasDestination.put(i, false);
            firstList.put(i,true);
        }
        // first is still at its initial true here, so whether the preload runs depends only on
        // flag.
        if (flag && first) {

            for (int i = 0; i < aList.size(); i++) {
                // Keeps the first ten characters of startDate and endDate. Each must be at least
                // that long, because subSequence throws on a shorter string.
                startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10) + "");
                stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10) + "");
                // Millisecond values are derived here for every row, so onPicked can do day
                // arithmetic that involves rows whose dates were loaded rather than picked.
                waitCal = CalendarUtil.getCalendarFromDate(startDateMap.get(i));
                startTime = waitCal.getTimeInMillis();
                startTimeMap.put(i, startTime);
                waitCal = CalendarUtil.getCalendarFromDate(stopDateMap.get(i));
                endTime = waitCal.getTimeInMillis();
                endTimmMap.put(i, endTime);
                defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                jtgjMap.put(i, aList.get(i).get("trafficTool"));
                zttsDateMap.put(i, aList.get(i).get("onDays"));
                // sleepHalfDays is used whenever it is anything other than "0"; otherwise
                // sleepDays is the count. For example, sleepHalfDays "0" with sleepDays "3" stores
                // "3", and sleepHalfDays "1" stores "1".
                if (!aList.get(i).get("sleepHalfDays").equals("0"))
                    zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
                else
                    zstsMap.put(i, aList.get(i).get("sleepDays"));
                cctsMap.put(i, aList.get(i).get("evectionDays"));
                hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
                // jtbz is stored first. When StringUtil.empty reports it empty, it is replaced by
                // trafficSubsidy.
                jtfbzMap.put(i, aList.get(i).get("jtbz"));
                if(StringUtil.empty(aList.get(i).get("jtbz")))
                jtfbzMap.put(i, aList.get(i).get("trafficSubsidy"));
                gzfMap.put(i, aList.get(i).get("commonSubsidy"));
                qtfyMap.put(i, aList.get(i).get("otherMoney"));
                gcfwtsMap.put(i, aList.get(i).get("sitingDays"));
                gcfwjeMap.put(i, aList.get(i).get("sitingServiceSubsidy"));
                gcfwlbMap.put(i, aList.get(i).get("projectServeType"));
                xsgzxmMap.put(i, aList.get(i).get("afterProject"));
                // receiveNum replaces the default headcount for preloaded rows. It is sent back
                // unchanged with the next sleep standard request.
                rsMap.put(i, aList.get(i).get("receiveNum"));
            }
            first = false;
        }

    }

    public HashMap<Integer, String> getRsMap() {
        return rsMap;
    }

    public void setRsMap(HashMap<Integer, String> rsMap) {
        this.rsMap = rsMap;
    }

    /**
     * Replaces the row list without touching any per-row map. Callers must keep positions aligned
     * with the existing map entries.
     */
    public void setaList(List<HashMap<String, String>> aList) {
        this.aList = aList;
    }

    public HashMap<Integer, Boolean> getHasDestination() {
        return hasDestination;
    }

    /**
     * setData unboxes hasDestination.get(position - 1), so a replacement map needs an entry for
     * every earlier row.
     */
    public void setHasDestination(HashMap<Integer, Boolean> hasDestination) {
        this.hasDestination = hasDestination;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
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

    public HashMap<Integer, Boolean> getIsZsbzMaps() {
        return isZsbzMaps;
    }

    public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
        this.isZsbzMaps = isZsbzMaps;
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

    public HashMap<Integer, String> getJtfbzMap() {
        return jtfbzMap;
    }

    public void setJtfbzMap(HashMap<Integer, String> jtfbzMap) {
        this.jtfbzMap = jtfbzMap;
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

    /**
     * Row count comes straight from aList, so per-row maps may hold more keys than there are rows,
     * for example after a delete.
     */
    @Override
    public int getCount() {
        return aList.size();
    }

    @Override
    public Object getItem(int position) {
        return aList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The two view types returned by getItemViewType. getViewTypeCount returns 2 to match them.
     */
    public static final int ITEM_WBS = 0;
    public static final int ITEM_NBDD = 1;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The type depends on the activity-wide getYslx() value, not on the row: "1" gives ITEM_WBS
     * and anything else gives ITEM_NBDD, so all rows share one layout at any moment.
     */
    @Override
    public int getItemViewType(int position) {

        // yusuan remembers the last non-"1" value seen. When getYslx() differs from it, specialId,
        // specialDesc and specialName are cleared in every row. For example, yusuan "2" with
        // getYslx() "3" clears them, and yusuan then becomes "3" below.
        if (yusuan != null) {
            if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
                for (int i = 0; i < aList.size(); i++) {
                    aList.get(i).put("specialId", "");
                    aList.get(i).put("specialDesc", "");
                    aList.get(i).put("specialName", "");
                }
            }
        }

        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
            return ITEM_WBS;
        }
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
            // Any value other than "1" and "2" is recorded as "3".
            yusuan = "2";
        } else {
            yusuan = "3";
        }
        return ITEM_NBDD;
    }

    /**
     * Stays null until the first non-"1" type is computed, so no budget fields are cleared before
     * then.
     */
    private String yusuan;

    /**
     * Every call inflates a new layout and builds a fresh ViewHolder; the recycled convertView is
     * not reused. Text watchers are wired with the row position stored as each EditText's tag. The
     * row is then bound through setData, with binding set for the duration.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        ViewHolder holder1 = null;
        int type = getItemViewType(position);
        if (type == ITEM_WBS) {
            // Inflating with a null parent drops the root layout params from the XML; the ListView
            // supplies its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_pwe_adapter, null);
            holder = new ViewHolder();
            holder.tv_start = (TextView) convertView
                    .findViewById(R.id.baoxiao_start);
            holder.tv_end = (TextView) convertView
                    .findViewById(R.id.baoxiao_end);
            holder.lay_rootView = (LinearLayout) convertView
                    .findViewById(R.id.lay_rootView);
            holder.lay_spread = (LinearLayout) convertView
                    .findViewById(R.id.lay_spread);
            holder.baoxiao_moreView = (LinearLayout) convertView
                    .findViewById(R.id.baoxiao_moreView);
            holder.iv_delete = (ImageView) convertView
                    .findViewById(R.id.baoxiao_delete_image);
            holder.iv_openmore = (ImageView) convertView
                    .findViewById(R.id.iv_openmore);
            holder.laySnjt = (LinearLayout) convertView
                    .findViewById(R.id.snjt_lay);
            holder.layWbs = (LinearLayout) convertView
                    .findViewById(R.id.wbs_lay);
            //开始结束时间
            holder.tv_start_time = (TextView) convertView
                    .findViewById(R.id.baoxiao_start_time);
            holder.tv_end_time = (TextView) convertView
                    .findViewById(R.id.baoxiao_end_time);
            holder.layZsbz = (LinearLayout) convertView
                    .findViewById(R.id.zhusubiaozhun_lay);
            holder.zsbz = (TextView) convertView.findViewById(R.id.zsbz);
            holder.tv_jtgj = (TextView) convertView.findViewById(R.id.tv_jtgj);

            //住宿及各项费用
            holder.ztts = (TextView) convertView.findViewById(R.id.ztts);
            holder.snjtf = (TextView) convertView.findViewById(R.id.snjtf);
            holder.snjtts = (TextView) convertView.findViewById(R.id.snjtts);
            holder.wbs = (TextView) convertView.findViewById(R.id.wbs);
            holder.zsts = (TextView) convertView.findViewById(R.id.zsts);
            holder.ccts = (TextView) convertView.findViewById(R.id.ccts);
            holder.hsbz = (TextView) convertView.findViewById(R.id.hsbz);
            holder.gzf = (TextView) convertView.findViewById(R.id.gzf);
            holder.zsf = (TextView) convertView.findViewById(R.id.zsf);
            holder.qtfy = (EditText) convertView.findViewById(R.id.qtfy);
            holder.zsjybz = (TextView) convertView.findViewById(R.id.zsjybz);
            holder.jtf = (TextView) convertView.findViewById(R.id.jtf);
            holder.jtfbz = (EditText) convertView.findViewById(R.id.jtbz);
            // Each watcher finds its row from the EditText tag when the edit happens, so
            // setTag(position) is required on every watched field. Each watcher also checks
            // hasFocus, so the setText calls in setData do not write the bound values back into
            // the maps.
            holder.jtfbz.addTextChangedListener(new JtbzTextWatcher(holder));
            holder.jtfbz.setTag(position);
            holder.layJtf = (LinearLayout) convertView.findViewById(R.id.lay_jtf);
            holder.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);

            holder.gcfwts = (EditText) convertView.findViewById(R.id.gcfwts);
            holder.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm);
            holder.gcfwje = (EditText) convertView.findViewById(R.id.gcfwje);
            holder.gcfwlb = (TextView) convertView.findViewById(R.id.gcfwlb);
            holder.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);

            holder.qtfy.setTag(position);
            holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
            holder.gcfwts.setTag(position);
            holder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder));
            holder.xsgzxm.setTag(position);
            holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));
            holder.gcfwje.setTag(position);
            holder.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder));
            holder.layrs = (LinearLayout) convertView
                    .findViewById(R.id.layrs);
            holder.rs = (TextView) convertView.findViewById(R.id.rs);
            // 将holder绑定到convertView
            convertView.setTag(holder);
        } else if (type != ITEM_NBDD) {
            holder = (ViewHolder) convertView.getTag();
            holder.qtfy.setTag(position);
            holder.gcfwts.setTag(position);
            holder.xsgzxm.setTag(position);
            holder.gcfwje.setTag(position);
        }

        View convertView1 = null;
        // The budget layout adds the nbdd row (layNbdd, iv_nbdd, tv_nbdd, nbdd), which setData
        // uses only for ITEM_NBDD. In WBS holders those fields stay null.
        if (type == ITEM_NBDD) {
            convertView1 = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.baoxiao_pwe_adapter_budget, null);
            holder1 = new ViewHolder();
            holder1.tv_start = (TextView) convertView1
                    .findViewById(R.id.baoxiao_start);
            holder1.tv_end = (TextView) convertView1
                    .findViewById(R.id.baoxiao_end);
            holder1.lay_rootView = (LinearLayout) convertView1
                    .findViewById(R.id.lay_rootView);
            holder1.lay_spread = (LinearLayout) convertView1
                    .findViewById(R.id.lay_spread);
            holder1.baoxiao_moreView = (LinearLayout) convertView1
                    .findViewById(R.id.baoxiao_moreView);
            holder1.iv_delete = (ImageView) convertView1
                    .findViewById(R.id.baoxiao_delete_image);
            holder1.iv_openmore = (ImageView) convertView1
                    .findViewById(R.id.iv_openmore);
            holder1.laySnjt = (LinearLayout) convertView1
                    .findViewById(R.id.snjt_lay);
            holder1.layWbs = (LinearLayout) convertView1
                    .findViewById(R.id.wbs_lay);
            holder1.layNbdd = (LinearLayout) convertView1
                    .findViewById(R.id.nbdd_lay);
            //开始结束时间
            holder1.tv_start_time = (TextView) convertView1
                    .findViewById(R.id.baoxiao_start_time);
            holder1.tv_end_time = (TextView) convertView1
                    .findViewById(R.id.baoxiao_end_time);
            holder1.layZsbz = (LinearLayout) convertView1
                    .findViewById(R.id.zhusubiaozhun_lay);
            holder1.zsbz = (TextView) convertView1.findViewById(R.id.zsbz);
            holder1.tv_jtgj = (TextView) convertView1.findViewById(R.id.tv_jtgj);

            //住宿及各项费用
            holder1.ztts = (TextView) convertView1.findViewById(R.id.ztts);
            holder1.snjtf = (TextView) convertView1.findViewById(R.id.snjtf);
            holder1.snjtts = (TextView) convertView1.findViewById(R.id.snjtts);
            holder1.wbs = (TextView) convertView1.findViewById(R.id.wbs);
            holder1.zsts = (TextView) convertView1.findViewById(R.id.zsts);
            holder1.ccts = (TextView) convertView1.findViewById(R.id.ccts);
            holder1.hsbz = (TextView) convertView1.findViewById(R.id.hsbz);
            holder1.gzf = (TextView) convertView1.findViewById(R.id.gzf);
            holder1.zsf = (TextView) convertView1.findViewById(R.id.zsf);

            holder1.qtfy = (EditText) convertView1.findViewById(R.id.qtfy);
            holder1.zsjybz = (TextView) convertView1.findViewById(R.id.zsjybz);
            holder1.jtf = (TextView) convertView1.findViewById(R.id.jtf);
            holder1.jtfbz = (EditText) convertView1.findViewById(R.id.jtbz);

            holder1.jtfbz.addTextChangedListener(new JtbzTextWatcher(holder1));
            holder1.jtfbz.setTag(position);

            holder1.iv_nbdd = (ImageView) convertView1
                    .findViewById(R.id.iv_nbdd);
            holder1.tv_nbdd = (TextView) convertView1.findViewById(R.id.tv_nbdd);
            holder1.layJtf = (LinearLayout) convertView1.findViewById(R.id.lay_jtf);
            holder1.lay_zhusu = (LinearLayout) convertView1.findViewById(R.id.lay_zhusu);

            holder1.nbdd = (TextView) convertView1.findViewById(R.id.nbdd);
            holder1.gcfwts = (EditText) convertView1.findViewById(R.id.gcfwts);
            holder1.xsgzxm = (EditText) convertView1.findViewById(R.id.xsgzxm);
            holder1.gcfwje = (EditText) convertView1.findViewById(R.id.gcfwje);
            holder1.gcfwlb = (TextView) convertView1.findViewById(R.id.gcfwlb);
            holder1.tv_operate_name = (TextView) convertView1.findViewById(R.id.tv_operate_name);

            holder1.qtfy.setTag(position);
            holder1.qtfy.addTextChangedListener(new QtfyTextWatcher(holder1));
            holder1.gcfwts.setTag(position);
            holder1.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder1));
            holder1.xsgzxm.setTag(position);
            holder1.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder1));
            holder1.gcfwje.setTag(position);
            holder1.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder1));
            holder1.layrs = (LinearLayout) convertView1
                    .findViewById(R.id.layrs);
            holder1.rs = (TextView) convertView1.findViewById(R.id.rs);
            // 将holder绑定到convertView
            convertView1.setTag(holder1);
        } else if (type != ITEM_WBS) {
            holder1 = (ViewHolder) convertView1.getTag();
            holder1.qtfy.setTag(position);
            holder1.gcfwts.setTag(position);
            holder1.xsgzxm.setTag(position);
            holder1.gcfwje.setTag(position);
        }
        // binding wraps setData because setData can reach getZsjyBz, which must not call
        // notifyDataSetChanged while this getView is still running.
        binding = true;
        if (type == ITEM_WBS) {
            setData(type, holder, position, parent);
        } else {
            setData(type, holder1, position, parent);
        }
        binding = false;

        // Returns whichever of the two freshly inflated views matches the type computed above.
        return type == ITEM_WBS ? convertView : convertView1;
    }

    /**
     * Binds one row and attaches its click handlers. First it recomputes allowances for every row
     * that has a night count and refreshes the total, so binding one row can change values shown
     * in others.
     */
    private void setData(int type, final ViewHolder holder, final int position, final ViewGroup parent) {
        // The loop runs once for each row with a non-empty zstsMap entry. If the row being bound
        // is the last one, its cctsMap entry is set to "0". When there are two or more rows,
        // getHsf recomputes hsbzMap and gzfMap for row i.
        for (int i = 0; i < aList.size(); i++) {
            if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
                if (position == aList.size() - 1) {
                    holder.ccts.setText("0");
                    cctsMap.put(position, "0");
                }

                if (aList.size() > 1) {
                    getHsf(holder, i);
                }
            }
        }
        getTotaMoney();

        // The tv_operate_name view exists only in layouts that define it, hence the null check. It
        // shows BaseActivity.userName.
        if (holder.tv_operate_name != null) {
            holder.tv_operate_name.setText(BaseActivity.userName + "");
        }
        if (hsbzMap.get(position) != null) {
            holder.hsbz.setText(hsbzMap.get(position));
        }
        if (jtfbzMap.get(position) != null) {
            holder.jtfbz.setText(jtfbzMap.get(position));
        }
        if (gzfMap.get(position) != null) {
            holder.gzf.setText(gzfMap.get(position));
        }
        if (cctsMap.get(position) != null) {
            holder.ccts.setText(cctsMap.get(position));
        }
        if (jtgjMap.get(position) != null) {
            holder.tv_jtgj.setText(jtgjMap.get(position));
        }
        // Only the codes "1" and "2" change the text; any other code leaves the layout's default
        // text.
        if (rsMap.get(position) != null) {
            if (rsMap.get(position).equals("1")) {
                holder.rs.setText(rslist[0]);
            } else if (rsMap.get(position).equals("2")) {
                holder.rs.setText(rslist[1]);
            }
        }
        if (aList.get(position).get("start_addr") != null) {
            holder.tv_start.setText(aList.get(position).get("start_addr"));
        } else {
            holder.tv_start.setText("");
        }

        // Chains cities. The previous row must have an end address and its hasDestination flag
        // must be set, and this row's start must be empty. The previous end is then copied into
        // this row's view and aList, and the flag is cleared so the copy happens once.
        if (position > 0) {
            if (!TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))) {
                if (hasDestination.get(position - 1)) {
                    if (TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
                        holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
                        aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
                        hasDestination.put(position - 1, false);
                    }
                }
            }
        }

        // A row with an end address may need its sleep standard list. A false isZsbzMaps entry
        // plus a stored stop date triggers getSleepStandard, and the entry is set true so later
        // binds don't repeat the request. With flag set, destinationCityNo must also be non-empty;
        // otherwise a toast reports the missing code.
        if (aList.get(position).get("end_addr") != null) {
            this.pos = position;
            if (!flag && !isZsbzMaps.get(position).booleanValue()) {
                if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
                    getSleepStandard(position);
                    isZsbzMaps.put(position, true);
                }
            }
            if (!isZsbzMaps.get(position).booleanValue() && aList.get(position).get("destinationCityNo") != null
                    && !aList.get(position).get("destinationCityNo").equals("") && flag) {
                if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
                    getSleepStandard(position);
                    isZsbzMaps.put(position, true);
                }
            } else {
                if (!isZsbzMaps.get(position).booleanValue() && flag) {
                    Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT).show();
                }
            }
            holder.tv_end.setText(aList.get(position).get("end_addr"));
        } else {
            holder.tv_end.setText("");
        }

        // A chosen standard also refreshes the whole-form value through getZsjyBz when isZsjybz()
        // is on. With no chosen standard, the server default from defZsbzMap is shown if one
        // exists.
        if (zsbzMap.get(position) != null) {
            holder.zsbz.setText(zsbzMap.get(position));
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                getZsjyBz();
            }
        } else {
            if (defZsbzMap.get(position) != null) {
                holder.zsbz.setText(defZsbzMap.get(position));
            }
        }
        // The in-city traffic total comes from aList, filled from SnjtActivity's result. A present
        // value also triggers a total refresh.
        if (aList.get(position).get("trafficMoney") != null) {
            holder.snjtf.setText(aList.get(position).get("trafficMoney"));
            getTotaMoney();
        } else {
            holder.snjtf.setText("");
        }
        holder.snjtts.setText(aList.get(position).get("trafficDays"));
        // Shows the department whenever the row has a deptName, cut by getName to the text after
        // its last '-'.
        if ((flag || aList.get(position).get("deptName") != null
                || !((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600"))
                && aList.get(position).get("deptName") != null) {
            holder.wbs.setText(getName(aList.get(position).get("deptName")));
        }
        // After setAdd(true), binding the last row copies values from the row above and clears
        // isAdd. Each copy runs only when the last row already holds a non-empty value for the key
        // being checked, and then replaces it with the previous row's values.
        if (!flag && isAdd && position == aList.size() - 1) {
            isAdd = false;
            if (aList.get(aList.size() - 1).get("specialId") != null && !aList.get(aList.size() - 1).get("specialId").equals("")) {
                aList.get(position).put("specialId", aList.get(position - 1).get("specialId"));
                aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
            }
            if (aList.get(aList.size() - 1).get("deptName") != null && !aList.get(aList.size() - 1).get("deptName").equals("")) {
                aList.get(position).put("deptName", aList.get(position - 1).get("deptName"));
                aList.get(position).put("deptNo", aList.get(position - 1).get("deptNo"));
                aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
            }
        }
        // Row 0 must have a deptName and no later row a non-empty one, as checked by isNull(1).
        // Then row 0's deptName, deptNo and specialDesc are copied to every later row, and the
        // list is refreshed so those rows rebind with the copied values.
        if (!flag && aList.size() > 1 && aList.get(0).get("deptName") != null) {
            if (isNull(1)) {
                for (int i = 1; i < aList.size(); i++) {
                    aList.get(i).put("deptName", aList.get(0).get("deptName"));
                    aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
                    aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
                }
                notifyDataSetChanged();
            }
        }
        // In the budget layout, row 0's specialDesc and specialId are copied to later rows when
        // none of them has a specialId (isNull(2)). With getYslx() "3", specialName is copied too;
        // otherwise specialName receives specialId.
        if (type == ITEM_NBDD) {
            if (aList.size() > 1 && aList.get(0).get("specialId") != null) {
                if (isNull(2)) {
                    for (int i = 1; i < aList.size(); i++) {
                        aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
                        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                            aList.get(i).put("specialId", aList.get(0).get("specialId"));
                            aList.get(i).put("specialName", aList.get(0).get("specialName"));
                        } else {
                            aList.get(i).put("specialId", aList.get(0).get("specialId"));
                            aList.get(i).put("specialName", aList.get(0).get("specialId"));
                        }
                    }
                    notifyDataSetChanged();
                }
            }
            // With getYslx() "2" the row shows its specialId, and with "3" its specialName; each
            // has its own icon and label. Other values leave the layout's defaults.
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
            // The picker depends on getYslx(). "2" opens InnerOrderActivity with
            // NBDD_REQUESTCCODE, "3" opens WbsActivity with WBS_REQUESTCCODE, and other values do
            // nothing. Both pass the row position and profit centre so the result can be written
            // back to this row.
            holder.layNbdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                        Intent intent = new Intent(fragmentActivity
                                .getActivity(), InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity
                                .startActivityForResult(intent, NBDD_REQUESTCCODE);
                    } else {
                        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                            Intent intent = new Intent(fragmentActivity
                                    .getActivity(), WbsActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                            intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                            fragmentActivity
                                    .startActivityForResult(intent, WBS_REQUESTCCODE);
                        }
                    }
                }
            });
        }
        // The detail section and its arrow icon follow isOpenList, so the expanded state survives
        // the full rebinds this adapter triggers.
        if (isOpenList.get(position)) {
            holder.baoxiao_moreView.setVisibility(View.VISIBLE);
        } else {
            holder.baoxiao_moreView.setVisibility(View.GONE);
        }
        holder.iv_openmore.setBackgroundDrawable(parent
                .getContext()
                .getResources()
                .getDrawable(
                        isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs
                                : R.drawable.ic_clbx_xjbxd_bxx_xx));
        final int finalPosition = position;
        // The click sets the view and icon from the state before the toggle and only then flips
        // isOpenList, so the view and the list agree without a rebind.
        holder.lay_spread.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isOpenList.get(finalPosition)) {
                    holder.baoxiao_moreView.setVisibility(View.GONE);
                } else {
                    holder.baoxiao_moreView.setVisibility(View.VISIBLE);
                }
                holder.iv_openmore.setBackgroundDrawable(parent
                        .getContext()
                        .getResources()
                        .getDrawable(
                                isOpenList.get(finalPosition) ? R.drawable.ic_clbx_xjbxd_bxx_xx
                                        : R.drawable.ic_clbx_xjbxd_bxx_xs));
                // set(index, value) replaces this row's entry, so the entries of later rows keep
                // their indexes.
                isOpenList.set(finalPosition, !isOpenList.get(finalPosition));
            }
        });

        // Only the last row can be deleted; any other row gets a toast asking for deletion in
        // order. This keeps the positions of the remaining rows stable for all the position-keyed
        // maps.
        holder.iv_delete.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (position < aList.size() - 1) {
                    Toast.makeText(fragmentActivity
                            .getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
                } else {
                    // The positive button's handler is empty; the negative button performs the
                    // delete.
                    new AlertDialog(fragmentActivity
                            .getActivity())
                            .builder()
                            .setTitle("提示")
                            .setMsg("是否删除本报销项信息")
                            .setPositiveButton("取消",
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                            .setNegativeButton("删除",
                                    new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (aList.size() > 0) {
                                                aList.remove(position);
                                                // Deleted positions are set to "" or defaults rather
                                                // than removed, so containsKey stays true for them.
                                                // Readers treat an empty string as no value. The
                                                // times of the deleted row are removed.
                                                perZjeMap.put(position, "");
                                                startDateMap.put(position, "");
                                                stopDateMap.put(position, "");
                                                startTimeMap.remove(position);
                                                endTimmMap.remove(position);
                                                zstsMap.put(position, "");
                                                zttsDateMap.put(position, "");
                                                cctsMap.put(position, "");
                                                gzfMap.put(position, "");
                                                hsbzMap.put(position, "");
                                                jtfbzMap.put(position, "");
                                                zsjybzMap.put(position, "");
                                                qtfyMap.put(position, "");
                                                jtgjMap.put(position, "");
                                                defZsbzMap.put(position, "");
                                                zsbzMap.put(position, "");
                                                // The row's standard choices are replaced by a
                                                // ten-slot array of nulls.
                                                zsbzListMap.put(position, new String[10]);
                                                isOpenList.set(position, false);

                                                gcfwlbMap.put(position, "");
                                                gcfwtsMap.put(position, "");
                                                gcfwjeMap.put(position, "");
                                                xsgzxmMap.put(position, "");
                                                rsMap.put(position, "1");

                                                // The previous row's night count, day counts and
                                                // allowances were computed from this row's start
                                                // date, so they are blanked as well. They get
                                                // recomputed once a new next row receives dates.
                                                if (position > 0) {
                                                    zstsMap.put(position - 1, "");
                                                    zttsDateMap.put(position - 1, "");
                                                    cctsMap.put(position - 1,
                                                            "");
                                                    gzfMap.put(position - 1, "");
                                                    hsbzMap.put(position - 1, "");
                                                    jtfbzMap.put(position - 1, "");
                                                }
                                                // With no rows left the ListView calls getView for
                                                // no row, so getTotaMoney would not run. The zero
                                                // total is set and broadcast here directly.
                                                if (aList.size() == 0) {
                                                    ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje("0");
                                                    ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
                                                    Intent intent = new Intent("xinjian_baoxiao_zje");
                                                    intent.putExtra("zje", "0");
                                                    fragmentActivity.getActivity().sendBroadcast(intent);
                                                }
                                                notifyDataSetChanged();
                                            }
                                        }
                                    }).show();
                }
            }

        });

        // Each remaining field is bound from its map, and a missing entry shows as blank.
        if (zstsMap.get(position) != null) {
            holder.zsts.setText(zstsMap.get(position));
        } else {
            holder.zsts.setText("");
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
        if (jtfbzMap.get(position) != null) {
            holder.jtfbz.setText(jtfbzMap.get(position));
        } else {
            holder.jtfbz.setText("");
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
        // gcfwlbMap stores the codes "1" to "4" and "99", shown as Constant.lblist[0] to [4].
        // ZsbzDialog mode 3 writes the same codes from the chosen index.
        if (gcfwlbMap.get(position) != null && !gcfwlbMap.get(position).equals("")) {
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

        // trafficAmount is filled from TaxActivity's traffic result. A present value refreshes the
        // total before it is shown.
        if (aList.get(position).get("trafficAmount") != null && !aList.get(position).get("trafficAmount").equals("")) {
            getTotaMoney();
            holder.jtf.setText(aList.get(position).get("trafficAmount"));
        } else {
            holder.jtf.setText("");
        }
        // When this row has both a night count and a standard and isZsjybz() is on, the whole-form
        // figures are refreshed, with getZsjyBz only if the row has sleepMoney. Otherwise this
        // row's zsjybzMap entry is blanked, and for row 0 that blank replaces the whole-form
        // value.
        if (!zstsMap.isEmpty() && !zstsMap.isEmpty() && zstsMap.get(position) != null && !zstsMap.get(position).equals("") && zsbzMap.get(position) != null && !zsbzMap.get(position).equals("")
                && ((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
            if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")) {
                getZsjyBz();
            }
            getZscbje();
            getTotaMoney();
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

        // Opens TaxActivity in mode 1 with the row's traffic invoice fields. The tax code lists
        // come from this adapter when flag is set and from the host intent's extras otherwise.
        holder.layJtf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity
                        .getActivity(), TaxActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("position", position);
                intent.putExtra("trafficInvoiceType", aList.get(position)
                        .get("trafficInvoiceType"));
                intent.putExtra("trafficAmount", aList.get(position)
                        .get("trafficAmount"));
                intent.putExtra("trafficNetAmount", aList.get(position)
                        .get("trafficNetAmount"));
                intent.putExtra("trafficTaxesAmount", aList.get(position)
                        .get("trafficTaxesAmount"));
                intent.putExtra("trafficTaxeName", aList.get(position)
                        .get("trafficTaxeName"));
                if (flag) {
                    intent.putExtra("taxCodeNoList", taxCodeNoList);
                    intent.putExtra("taxCodeNameList", taxCodeNameList);
                } else {

                    intent.putExtra("taxCodeNoList", fragmentActivity
                            .getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList", fragmentActivity
                            .getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
                }
                fragmentActivity
                        .startActivityForResult(intent, JTF_TAX_REQUESTCCODE);
            }
        });

        // Opens TaxActivity in mode 2 with the row's sleep invoice fields; the tax lists follow
        // the same rule as for traffic.
        holder.lay_zhusu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity
                        .getActivity(), TaxActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("position", position);
                intent.putExtra("invoiceType", aList.get(position)
                        .get("invoiceType"));
                intent.putExtra("sleepMoney", aList.get(position)
                        .get("sleepMoney"));
                intent.putExtra("sleepNetMoney", aList.get(position)
                        .get("sleepNetMoney"));
                intent.putExtra("sleepTaxesMoney", aList.get(position)
                        .get("sleepTaxesMoney"));
                intent.putExtra("sleepTaxeName", aList.get(position)
                        .get("sleepTaxeName"));
                if (flag) {
                    intent.putExtra("taxCodeNoList", taxCodeNoList);
                    intent.putExtra("taxCodeNameList", taxCodeNameList);
                } else {

                    intent.putExtra("taxCodeNoList", fragmentActivity
                            .getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList", fragmentActivity
                            .getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
                }
                fragmentActivity.startActivityForResult(intent,
                        ZSF_TAX_REQUESTCCODE);
            }
        });

        // Start and end cities use the same search activity. The request codes differ so the
        // fragment knows which address to fill for the given position.
        holder.tv_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity
                        .getActivity(), ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, START_CITY_REQUESTCCODE);
            }
        });
        holder.tv_end.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity
                        .getActivity(), ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, END_CITY_REQUESTCCODE);
            }
        });
        // When dateMap has a non-null entry for this row, the row's date, cause and money maps are
        // sent wrapped in SerializableMap so SnjtActivity can edit existing entries. Otherwise
        // only the position is sent.
        holder.laySnjt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity
                        .getActivity(), SnjtActivity.class);
                if (dateMap.containsKey(position)
                        && dateMap.get(position) != null) {

                    SerializableMap dateBundle = new SerializableMap();
                    SerializableMap causeBundle = new SerializableMap();
                    SerializableMap moneyBundle = new SerializableMap();
                    dateBundle.setMap((Map) dateMap.get(position));
                    causeBundle.setMap((Map) causeMap.get(position));
                    moneyBundle.setMap((Map) moneyMap.get(position));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("snjt_date", dateBundle);
                    bundle.putSerializable("snjt_cause", causeBundle);
                    bundle.putSerializable("snjt_money", moneyBundle);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                } else {
                    intent.putExtra("position", position);
                }
                fragmentActivity
                        .startActivityForResult(intent, SNJT_REQUESTCCODE);
            }
        });

        // Opens the department picker with flag "1" and the activity's profit centre; the choice
        // returns under BM_REQUESTCCODE.
        holder.layWbs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity
                        .getActivity(), DepartmentActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                intent.putExtra("flag", "1");
                fragmentActivity.startActivityForResult(intent, BM_REQUESTCCODE);

            }
        });
        // The first argument becomes onPicked's flag: 1 runs the start-date handling, 2 the
        // stop-date handling.
        holder.tv_start_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showTimePickerDialog(1, position);
            }
        });
        holder.tv_end_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showTimePickerDialog(2, position);
            }
        });
        // The standard picker opens only when the row's choices have arrived from the server and
        // it has an end address; otherwise a toast asks for a city or arrival date first. Mode 1
        // stores the choice in zsbzMap.
        holder.layZsbz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (zsbzListMap.get(position) != null && aList.get(position).get("end_addr") != null && zsbzListMap.get(position) != null) {
                    new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Transport choices come from Constant.jtgjlist. Mode 2 stores the chosen text in jtgjMap
        // only, without changing any amount.
        holder.tv_jtgj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);
            }
        });
        holder.gcfwlb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                new ZsbzDialog(holder.gcfwlb, "选择工程服务类别", Constant.lblist, 3, position);
            }
        });
        // Headcount uses mode 5, which also requests the sleep standards again because receiveNum
        // is part of the request.
        holder.layrs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                new ZsbzDialog(holder.rs, "选择人数", rslist, 5, position);
            }
        });
    }

    /**
     * Recomputes hsbzMap and gzfMap for one row. It uses hsts (the row's cctsMap day count), snts
     * (trafficDays), ztts (the zttsDateMap count), the cumulative days of earlier rows, and the
     * rule set chosen by the activity's getCcxz() value. gzfMap is blanked first, so a value
     * outside "1" and "3" to "8" leaves it empty and hsbzMap unchanged.
     */
    private void getHsf(final ViewHolder holder, final int position) {

        gzfMap.put(position, "");
        if (zstsMap.get(position) != null) {

            // day2 is the cumulative cctsMap total up to and including this row, and day1 the
            // total before it. For example, rows with 5, 8 and 6 days give day1 13 and day2 19 for
            // row 2.
            day2 = 0;
            day1 = 0;

            for (int j = 0; j < position + 1; j++) {
                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    day2 = day2 + Integer.parseInt(cctsMap.get(j));
                }
            }
            for (int j = 0; j < position; j++) {
                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    day1 = day1 + Integer.parseInt(cctsMap.get(j));
                }
            }

            // The row's cctsMap entry is parsed with Integer.parseInt, so callers need a numeric
            // day count stored for this row.
            int hsts = Integer.parseInt(cctsMap.get(position));
            int snts = 0;
            int ztts = 0;
            if (aList.get(position).get("trafficDays") != null) {
                snts = Integer.parseInt(aList.get(position).get("trafficDays"));
            }
            if (zttsDateMap.get(position) != null) {
                ztts = Integer.parseInt(zttsDateMap.get(position));
            }
            // 出差天数减去市内交通天数，不小于0
            int gzfts = hsts - snts;
            if (gzfts < 0) {
                gzfts = 0;
            }
            // For getCcxz() "1", hsbz is 100 per cctsMap day when destinationCityNo is in
            // BxSpecilCity.getPWR_SpecilCityCode() and 80 otherwise; gzf is 50 per day left after
            // trafficDays, floored at 0. Example: 4 days, 1 traffic day, listed city gives hsbz
            // 400 and gzf 150.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")) {

                if (aList.get(position).containsKey("destinationCityNo")
                        && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(position).get("destinationCityNo"))) {
                    hsbzMap.put(position, hsts * 100 + "");
                } else {
                    hsbzMap.put(position, hsts * 80 + "");
                }

                gzfMap.put(position, gzfts * 50 + "");
            } else {

                // "3" bases hsbz on the zttsDateMap count instead of cctsMap; for example, ztts 3
                // in an unlisted city gives 240. gzf is as for "1".
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
                    if (aList.get(position).containsKey("destinationCityNo")
                            && (BxSpecilCity.getPWR_SpecilCityCode().contains(aList
                            .get(position).get("destinationCityNo")))) {
                        hsbzMap.put(position, ztts * 100 + "");
                    } else {
                        hsbzMap.put(position, ztts * 80 + "");
                    }
                    gzfMap.put(position, gzfts * 50 + "");
                } else {

                    // "4" applies the same rule as "1".
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {

                        if (aList.get(position).containsKey("destinationCityNo")
                                && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(position).get("destinationCityNo"))) {
                            hsbzMap.put(position, hsts * 100 + "");
                        } else {
                            hsbzMap.put(position, hsts * 80 + "");
                        }


                        gzfMap.put(position, gzfts * 50 + "");
                    } else {

                        // "5" takes hsbz from ztts as in "3". gzf is tiered by cumulative days: 50
                        // a day up to day 15, 40 from day 16 to 30, and 30 beyond.
                        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")) {
                            if (aList.get(position).containsKey("destinationCityNo") && BxSpecilCity.getPWR_SpecilCityCode()
                                    .contains(aList.get(position).get("destinationCityNo"))) {
                                hsbzMap.put(position, ztts * 100 + "");
                            } else {
                                hsbzMap.put(position, ztts * 80 + "");
                            }
                            // Up to 15 cumulative days, ztts*50 plus (hsts - snts - ztts)*50
                            // equals (hsts - snts)*50. Example: hsts 6, snts 1 gives 250.
                            if (day2 <= 15) {
                                gzfMap.put(position, ztts * 50 + (hsts - snts - ztts) * 50 + "");
                            } else {
                                // The middle tier splits the row's days at day 15. Trace with day1
                                // 10, day2 20, ztts 2, snts 1: 2*50 + (15-10-1-2)*50 + (20-15)*40
                                // = 100 + 100 + 200 = 400.
                                if (day2 <= 30 && day2 >= 15) {
                                    if (day1 <= 15) {
                                        gzfMap.put(
                                                position,
                                                ztts * 50 + (15 - day1 - snts - ztts) * 50
                                                        + (day2 - 15) * 40 + "");
                                    } else {
                                        gzfMap.put(
                                                position,
                                                ztts * 50
                                                        + (hsts * 40 - (snts + ztts) * 50) + "");
                                    }
                                } else {
                                    // Beyond 30 days with day1 at most 15, 15*40 covers days 16 to
                                    // 30 and (day2-30)*30 the rest. Example: day1 0, day2 35, ztts
                                    // 0, snts 0 gives 750 + 600 + 150 = 1500.
                                    if (day2 > 30) {
                                        if (day1 <= 15) {
                                            gzfMap.put(
                                                    position,
                                                    ztts * 50 + (15 - day1 - snts - ztts) * 50 + 15 * 40
                                                            + (day2 - 30) * 30 + "");
                                        } else {
                                            if (day1 <= 30 && day1 >= 15) {
                                                gzfMap.put(
                                                        position,
                                                        ztts * 50 + (30 - day1) * 40 + (day2 - 30) * 30
                                                                - (snts + ztts) * 50 + "");
                                            } else {
                                                if (day1 > 30) {
                                                    gzfMap.put(position,
                                                            ztts * 50 + hsts * 30 - (snts + ztts) * 50
                                                                    + "");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // "6" tiers both amounts. gzf follows "5"; hsbz pays 100 or 80 on ztts
                            // days and then 100, 80 and 70 a day across the same three tiers.
                            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("6")) {
                                // Example with day2 10, hsts 10, ztts 2, snts 1 in an unlisted
                                // city: gzf = 2*50 + 7*50 = 450 and hsbz = 2*80 + 8*100 = 960.
                                if (day2 <= 15) {
                                    gzfMap.put(position, ztts * 50
                                            + (hsts - snts - ztts) * 50 + "");

                                    if (aList.get(position).containsKey("destinationCityNo")
                                            && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(position).get("destinationCityNo"))) {
                                        hsbzMap.put(position, ztts * 100 + (hsts - ztts) * 100 + "");
                                    } else {
                                        hsbzMap.put(position, ztts * 80 + (hsts - ztts) * 100 + "");
                                    }
                                } else {
                                    if (day2 <= 30 && day2 >= 15) {
                                        if (day1 <= 15) {
                                            gzfMap.put(
                                                    position,
                                                    ztts * 50 + (15 - day1 - snts - ztts) * 50
                                                            + (day2 - 15) * 40 + "");
                                            if (aList.get(position).containsKey("destinationCityNo")
                                                    && BxSpecilCity.getPWR_SpecilCityCode().contains(
                                                    aList.get(position).get("destinationCityNo"))) {
                                                hsbzMap.put(
                                                        position,
                                                        ztts * 100
                                                                + (15 - day1 - ztts) * 100
                                                                + (day2 - 15) * 80 + "");
                                            } else {
                                                hsbzMap.put(
                                                        position,
                                                        ztts * 80
                                                                + (15 - day1 - ztts) * 100
                                                                + (day2 - 15) * 80 + "");
                                            }
                                        } else {
                                            gzfMap.put(position, ztts * 50 + hsts * 40
                                                    - (snts + ztts) * 50 + "");
                                            if (aList
                                                    .get(position)
                                                    .containsKey("destinationCityNo")
                                                    && BxSpecilCity
                                                    .getPWR_SpecilCityCode()
                                                    .contains(
                                                            aList.get(position).get(
                                                                    "destinationCityNo"))) {
                                                hsbzMap.put(position, ztts * 100 + hsts * 80
                                                        - ztts * 100 + "");
                                            } else {
                                                hsbzMap.put(position, ztts * 80 + hsts * 80
                                                        - ztts * 100 + "");
                                            }
                                        }
                                    } else {
                                        if (day2 > 30) {
                                            if (day1 <= 15) {
                                                gzfMap.put(
                                                        position,
                                                        ztts * 50 + (15 - day1 - snts - ztts) * 50
                                                                + 15 * 40 + (day2 - 30) * 30 + "");
                                                if (aList.get(position).containsKey("destinationCityNo")
                                                        && BxSpecilCity.getPWR_SpecilCityCode().contains(
                                                        aList.get(position).get("destinationCityNo"))) {
                                                    hsbzMap.put(
                                                            position,
                                                            ztts * 100
                                                                    + (15 - day1 - ztts) * 100
                                                                    + 15 * 80 + (day2 - 30) * 70
                                                                    + "");
                                                } else {
                                                    hsbzMap.put(
                                                            position,
                                                            ztts * 80 + (15 - day1 - ztts) * 100
                                                                    + 15 * 80 + (day2 - 30) * 70
                                                                    + "");
                                                }
                                            } else {
                                                if (day1 <= 30 && day1 >= 15) {
                                                    gzfMap.put(
                                                            position,
                                                            ztts * 50 + (30 - day1) * 40 + (day2 - 30)
                                                                    * 30 - (snts + ztts) * 50 + "");
                                                    if (aList.get(position).containsKey(
                                                            "destinationCityNo")
                                                            && BxSpecilCity
                                                            .getPWR_SpecilCityCode()
                                                            .contains(
                                                                    aList.get(position).get(
                                                                            "destinationCityNo"))) {
                                                        hsbzMap.put(
                                                                position,
                                                                ztts * 100
                                                                        + (30 - day1) * 80
                                                                        + (day2 - 30) * 70 - ztts
                                                                        * 100 + "");
                                                    } else {
                                                        hsbzMap.put(
                                                                position,
                                                                ztts
                                                                        * 80
                                                                        + (30 - day1)
                                                                        * 80
                                                                        + (day2 - 30)
                                                                        * 70 - ztts * 100 + "");
                                                    }
                                                } else {
                                                    if (day1 > 30) {
                                                        gzfMap.put(position,
                                                                ztts * 50 + hsts * 30 - (snts + ztts)
                                                                        * 50 + "");
                                                        if (aList.get(position).containsKey(
                                                                "destinationCityNo")
                                                                && BxSpecilCity
                                                                .getPWR_SpecilCityCode()
                                                                .contains(
                                                                        aList.get(position).get(
                                                                                "destinationCityNo"))) {
                                                            hsbzMap.put(position,
                                                                    ztts * 100 + hsts * 70 - ztts * 100
                                                                            + "");
                                                        } else {
                                                            hsbzMap.put(position,
                                                                    ztts * 80 + hsts * 70 - ztts * 100
                                                                            + "");
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {

                                // "7" pays gzf at 50 per zttsDateMap day beyond trafficDays, and
                                // hsbz adds 30 per cctsMap day beyond ztts. hsbz is written only
                                // when zttsDateMap has an entry. Example: ztts 4, snts 1, hsts 6,
                                // listed city gives gzf 150 and hsbz 400 + 60 = 460.
                                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("7")) {
                                    gzfMap.put(position, (ztts - snts) * 50 + "");
                                    if (aList.get(position).containsKey("destinationCityNo")
                                            && BxSpecilCity.getPWR_SpecilCityCode().contains(
                                            aList.get(position).get("destinationCityNo"))) {
                                        if (zttsDateMap.containsKey(position)
                                                && zttsDateMap.get(position) != null) {
                                            hsbzMap.put(position, ztts * 100 + (hsts - ztts)
                                                    * 30 + "");
                                        }
                                    } else {
                                        if (zttsDateMap.containsKey(position)
                                                && zttsDateMap.get(position) != null) {
                                            hsbzMap.put(position, ztts * 80 + (hsts - ztts) * 30
                                                    + "");
                                        }
                                    }
                                } else {
                                    // "8" computes gzf as in "7". hsbz is 100 per cctsMap day for
                                    // listed cities; otherwise it is 80 per day, written only when
                                    // zttsDateMap has an entry.
                                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("8")) {
                                        gzfMap.put(position, (ztts - snts) * 50 + "");
                                        if (aList.get(position).containsKey("destinationCityNo")
                                                && BxSpecilCity.getPWR_SpecilCityCode().contains(
                                                aList.get(position).get("destinationCityNo"))) {
                                            hsbzMap.put(position, hsts * 100 + "");
                                        } else {
                                            if (zttsDateMap.containsKey(position)
                                                    && zttsDateMap.get(position) != null) {
                                                hsbzMap.put(position, hsts * 80 + "");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Copies the typed text of a row's xsgzxm field into xsgzxmMap. No total depends on it, so
     * nothing is recomputed.
     */
    class XsgzxmTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public XsgzxmTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            // Only edits made while the field has focus are recorded; the row comes from the tag
            // set in getView.
            if (mHolder.xsgzxm.hasFocus()) {
                int position = (Integer) mHolder.xsgzxm.getTag();
                if (s == null || "".equals(s.toString())) {
                    xsgzxmMap.put(position, "");
                } else {
                    xsgzxmMap.put(position, s.toString());
                }
            }

        }
    }

    /**
     * Stores the typed amount in jtfbzMap and recomputes the total after every change. A value
     * ending in '.' is stored as an empty string until digits follow: for example "12." stores ""
     * and then "12.5" stores "12.5".
     */
    class JtbzTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public JtbzTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            if (mHolder.jtfbz.hasFocus()) {
                int position = (Integer) mHolder.jtfbz.getTag();
                if (s == null || "".equals(s.toString())) {
                    jtfbzMap.put(position, "");
                    getTotaMoney();
                } else {
                    if (jtfbzMap.containsKey(position)) {
                        if (jtfbzMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                jtfbzMap.put(position, "");
                            } else {
                                jtfbzMap.put(position, s.toString().trim());
                            }
                        } else {
                            if (!jtfbzMap.get(position).contains(".")) {
                                jtfbzMap.put(position, s.toString().trim());
                            } else {
                                jtfbzMap.put(position, s.toString().substring(0, s.length() - 2));
                            }

                        }
                    } else {
                        if (s.toString().endsWith(".")) {
                            jtfbzMap.put(position, "");
                        } else {
                            jtfbzMap.put(position, s.toString().trim());
                        }

                    }
                    getTotaMoney();
                }
            }
        }
    }

    /**
     * Same handling as the jtfbz watcher, for gcfwjeMap. The total is refreshed because
     * getTotaMoney sums this amount.
     */
    class GcfwjeTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public GcfwjeTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            if (mHolder.gcfwje.hasFocus()) {
                int position = (Integer) mHolder.gcfwje.getTag();
                if (s == null || "".equals(s.toString())) {
                    gcfwjeMap.put(position, "");
                    getTotaMoney();
                } else {
                    if (gcfwjeMap.containsKey(position)) {
                        if (gcfwjeMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                gcfwjeMap.put(position, "");
                            } else {
                                gcfwjeMap.put(position, s.toString().trim());
                            }
                        } else {
                            if (!gcfwjeMap.get(position).contains(".")) {
                                gcfwjeMap.put(position, s.toString().trim());
                            } else {
                                gcfwjeMap.put(position, s.toString().substring(0, s.length() - 2));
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
                }
            }
        }
    }

    /**
     * Stores the typed day count in gcfwtsMap. When the row already has an entry, a trailing '.'
     * is dropped and a toast asks for a whole number, so "12." stores "12". No total depends on
     * this value.
     */
    class GcfwtsTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public GcfwtsTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            if (mHolder.gcfwts.hasFocus()) {
                int position = (Integer) mHolder.gcfwts.getTag();
                if (s == null || "".equals(s.toString())) {
                    gcfwtsMap.put(position, "");
                } else {
                    if (gcfwtsMap.containsKey(position)) {
                        if (gcfwtsMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                gcfwtsMap.put(position, s.toString().substring(0, s.toString().length() - 1));
                                Toast.makeText(fragmentActivity.getActivity(), "工程服务天数为整数，请重新输入", Toast.LENGTH_SHORT).show();
                            } else {
                                gcfwtsMap.put(position, s.toString().trim());
                            }
                        } else {
                            if (!gcfwtsMap.get(position).contains(".")) {
                                gcfwtsMap.put(position, s.toString().trim());
                            } else {
                                gcfwtsMap.put(position, s.toString().substring(0, s.length() - 2));
                            }

                        }
                    } else {
                        if (s.toString().endsWith(".")) {
                            gcfwtsMap.put(position, "");
                        } else {
                            gcfwtsMap.put(position, s.toString().trim());
                        }

                    }
                }
            }
        }
    }

    /**
     * Same handling as the jtfbz watcher, for qtfyMap, followed by a total refresh.
     */
    class QtfyTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public QtfyTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
            if (mHolder.qtfy.hasFocus()) {
                int position = (Integer) mHolder.qtfy.getTag();
                if (s == null || "".equals(s.toString())) {
                    qtfyMap.put(position, "");
                    getTotaMoney();
                } else {
                    if (qtfyMap.containsKey(position)) {
                        if (qtfyMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                qtfyMap.put(position, "");
                            } else {
                                qtfyMap.put(position, s.toString().trim());
                            }
                        } else {
                            if (!qtfyMap.get(position).contains(".")) {
                                qtfyMap.put(position, s.toString().trim());
                            } else {
                                qtfyMap.put(position, s.toString().substring(0, s.length() - 2));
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
                }
            }
        }
    }

    /**
     * Returns false as soon as a row after the first has a non-empty deptName (flag 1) or
     * specialId (flag 2). With one row, or any other flag value, it returns true.
     */
    private boolean isNull(int flag) {
        if (flag == 1) {
            for (int i = 1; i < aList.size(); i++) {
                if (aList.get(i).get("deptName") != null && !aList.get(i).get("deptName").equals("")) {
                    return false;
                }
            }
        } else {
            if (flag == 2) {
                for (int i = 1; i < aList.size(); i++) {
                    if (aList.get(i).get("specialId") != null && !aList.get(i).get("specialId").equals("")) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * total1 is the sum of zsbzMap × zstsMap over the rows, and total2 the sum of sleepMoney. If
     * the standard total exceeds the money spent, the result is half the difference; otherwise it
     * is 0 when isZsf() is on, or the zero or negative difference. Example: standard 300 for 2
     * nights gives 600, spent 400, result (600-400)/2 = 100.0.
     */
    protected void getZsjyBz() {
        float total1 = 0.0f;
        float total2 = 0.0f;
        for (int i = 0; i < aList.size(); i++) {
            if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)) {
                if (!TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                    float zsts = Float.parseFloat(zstsMap.get(i));
                    total1 = total1 + Float.parseFloat(zsbzMap.get(i)) * zsts;
                }
            }
            if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                total2 = total2 + Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
        }
        float Zsjybz = 0.0f;
        if (total1 - total2 > 0.0f) {
            Zsjybz = (total1 - total2) / 2.0f;
        } else {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
                Zsjybz = 0.0f;
            } else {
                Zsjybz = (total1 - total2);
            }
        }

        // Stored under key 0 only, so getTotaMoney counts the whole-form value once, as part of
        // the first row.
        zsjybzMap.put(0, Zsjybz + "");
        // Outside a bind, such as after a dialog choice or a date pick, the list is refreshed to
        // show the new value; inside setData the bind in progress shows it.
        if (!binding) {
            notifyDataSetChanged();
        }
    }

    /**
     * Created only when flag is false. closeProgress dismisses it and resets the field.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Posts the row's destinationCityNo, staff level, stop date (as month), formNo and receiveNum,
     * wrapped in a "params" object, to HttpAPI.APP_CHAILV_GETSLEEP on the host and port stored in
     * preferences. The callback carries pos, so overlapping requests for different rows don't mix.
     */
    private void getSleepStandard(int pos) {
        if(!flag) {
            mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        try {
            JSONObject params = new JSONObject();
            params.put("cityNo", aList.get(pos).get("destinationCityNo"));
            if (!staffLevels.equals(" "))
                params.put("StaffLevels", staffLevels);
            else
                params.put("StaffLevels", "");
            params.put("month", stopDateMap.get(pos));
            params.put("formNo",formNo);
            params.put("receiveNum",rsMap.get(pos));

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("住宿补助标准参数", jsonObj.toString());
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT","8081") + HttpAPI.APP_CHAILV_GETSLEEP)
                    .postJson(jsonObj.toString())
                    .execute(new SleepStandardHttpsCallBack(pos));


        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }

    /**
     * Set by setData to the last bound row that has an end address.
     */
    private int pos;

    /**
     * The response is stored under the row given to getSleepStandard.
     */
    class SleepStandardHttpsCallBack extends StringCallback {

        private final int pos;

        SleepStandardHttpsCallBack(int pos) {
            this.pos = pos;
        }

        /**
         * A failed request only dismisses the progress dialog; the row keeps its previous choices.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // A null body only dismisses the progress dialog.
            if (t != null) {
                closeProgress();

                Log.i("住宿补助标准接口列表", t.toString());
                try {
                    // Reads resultValue[0]. The first entry of selectStandardList is the default
                    // standard name, and every sleepStandardName in sleepStandardList becomes a
                    // choice in the row's dialog.
                    JSONArray array = new JSONObject(t.toString()).getJSONArray("resultValue");
                    if (array.getJSONObject(0).getJSONArray("selectStandardList").length() != 0) {
                        JSONObject json = array.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
                        // With flag set, the first response for each row only clears its firstList
                        // entry, keeping the standard loaded from the saved form; later responses
                        // overwrite both defZsbzMap and zsbzMap.
                        if (flag && firstList.get(pos)) {
                            firstList.put(pos,false);
                        } else {
                            defZsbzMap.put(pos, json.getString("sleepStandardName"));
                            zsbzMap.put(pos, json.getString("sleepStandardName"));
                        }
                    }
                    JSONArray array1 = array.getJSONObject(0).getJSONArray("sleepStandardList");
                    // A new array is built for each response before it is stored, so earlier rows
                    // keep their own choices even though zsbzlist is a shared field.
                    zsbzlist = new String[array1.length()];
                    for (int i = 0; i < array1.length(); i++) {
                        zsbzlist[i] = array1.getJSONObject(i).getString("sleepStandardName");
                    }
                    zsbzListMap.put(pos, zsbzlist);

                    // The refresh binds the new default standard and lets setData recompute the
                    // amounts that depend on it.
                    notifyDataSetChanged();
                } catch (JSONException e) {
                    closeProgress();

                    e.printStackTrace();
                }

            } else {
                closeProgress();

            }
        }
    }


    private String zsbzlist[];

    /**
     * A single-choice list dialog, shown as soon as it is constructed. Its flag selects what the
     * tapped item updates: 1 sleep standard, 2 transport, 3 service category code, 4 and 5
     * headcount with a new sleep standard request. Mode 4 also sets emptyFlag.
     */
    public class ZsbzDialog {
        private ListView listView;
        private android.app.AlertDialog ad;
        private TextView title;
        private MyListAdapter myAdapter;
        private String[] lists;
        private TextView textView;
        private int flag, pos;

        public ZsbzDialog(final TextView textView, String string,
                          String[] yusuanlist, int flag, int position) {
            this.textView = textView;
            this.lists = yusuanlist;
            this.flag = flag;
            this.pos = position;
            // show() runs first, and the window's content is then replaced with the list layout.
            ad = new android.app.AlertDialog.Builder(fragmentActivity.getActivity()).create();
            ad.show();
            Window window = ad.getWindow();
            window.setContentView(R.layout.chailv_add_list_dialog);
            window.setGravity(Gravity.CENTER);
            listView = (ListView) window.findViewById(R.id.list_dialog);
            title = (TextView) window.findViewById(R.id.dialog_title);
            title.setText(string);
            myAdapter = new MyListAdapter();
            listView.setAdapter(myAdapter);
            setHeight();
        }

        /**
         * Sums the measured item heights and caps the list at the height of six average items. For
         * example, 10 items totalling 500 px become 500*6/10 = 300 px; six items or fewer keep
         * their full height.
         */
        public void setHeight() {
            int totalHeight = 0;
            int count = myAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View temp = myAdapter.getView(i, null, listView);
                // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height.
                temp.measure(0, 0);
                totalHeight += temp.getMeasuredHeight();
            }

            if (count > 6) {
                totalHeight = totalHeight * 6 / count;
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // FILL_PARENT is the older name for MATCH_PARENT.
            params.width = ViewGroup.LayoutParams.FILL_PARENT;
            params.height = totalHeight;
            listView.setLayoutParams(params);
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                ZsbzViewHolder viewholder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(R.layout.chailv_add_list_item,
                            null);
                    viewholder = new ZsbzViewHolder(convertView);
                    convertView.setTag(viewholder);
                } else {
                    viewholder = (ZsbzViewHolder) convertView.getTag();
                }
                // In mode 1 the list shows each value with a per-person-per-day unit suffix, while
                // only the bare value is stored, so it can still be parsed as a number.
                if (ZsbzDialog.this.flag == 1) {
                    viewholder.tv.setText(lists[position] + "元/人•日");
                } else {
                    viewholder.tv.setText(lists[position]);
                }
                viewholder.tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        ad.dismiss();
                        // Mode 1 refreshes everything that depends on the standard. zsjybz is
                        // recomputed when isZsjybz() is on, otherwise this row's entry is blanked;
                        // the excess figure and the total follow.
                        if (flag == 1) {
                            zsbzMap.put(pos, lists[position]);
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
                            // Index 0 to 3 map to the codes "1" to "4" and index 4 to "99", the
                            // same codes setData turns back into lblist text.
                            if (position == 0) {
                                gcfwlbMap.put(pos, "1");
                            } else if (position == 1) {
                                gcfwlbMap.put(pos, "2");
                            } else if (position == 2) {
                                gcfwlbMap.put(pos, "3");
                            } else if (position == 3) {
                                gcfwlbMap.put(pos, "4");
                            } else {
                                if (position == 4) {
                                    gcfwlbMap.put(pos, "99");
                                }
                            }
                        } else if (flag == 5) {
                            textView.setText(lists[position]);
                            if (position == 0) {
                                rsMap.put(pos, "1");
                                getSleepStandard(pos);
                            } else {
                                if (position == 1) {
                                    rsMap.put(pos, "2");
                                    getSleepStandard(pos);
                                }
                            }
                        } else if (flag == 4) {
                            textView.setText(lists[position]);
                            if (position == 0) {
                                rsMap.put(pos, "1");
                                getSleepStandard(pos);
                                emptyFlag=true;
                            } else {
                                if (position == 1) {
                                    rsMap.put(pos, "2");
                                    getSleepStandard(pos);
                                    emptyFlag=true;
                                }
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

    /**
     * Request codes for the activities started from row clicks. The fragment tells the pickers'
     * results apart by these values, so each must stay distinct.
     */
    public static final int START_CITY_REQUESTCCODE = 0;
    public static final int END_CITY_REQUESTCCODE = 1;
    public static final int SNJT_REQUESTCCODE = 2;
    public static final int WBS_REQUESTCCODE = 3;
    public static final int BM_REQUESTCCODE = 5;
    public static final int NBDD_REQUESTCCODE = 4;
    public static final int ZSF_TAX_REQUESTCCODE = 7;
    public static final int JTF_TAX_REQUESTCCODE = 6;
    public static final int EXP_REQUESTCCODE = 8;
    public static final int EXP_TAX_REQUESTCCODE = 9;

    /**
     * Scratch calendars and times that onPicked and the second constructor overwrite on each use.
     */
    private Calendar cal1, cal2, waitCal;
    long startTime, endTime;

    /**
     * The null check covers flag mode, where no dialog is created. Resetting the field makes a
     * second call do nothing.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * With isZsf() on, this is how far the total sleepMoney exceeds the sum of standard × nights,
     * floored at 0; for example, 700 spent against 600 gives 100. getCcxz() "3", "5" or "8" forces
     * 0. The result is stored with setZscbje and the form is marked as changed.
     */
    protected void getZscbje() {
        float Zscbje = 0.0f;
        float total1 = 0.0f;
        float total2 = 0.0f;
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
            for (int i = 0; i < aList.size(); i++) {
                if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)) {
                    if (!TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                        float zsts = Float.parseFloat(zstsMap.get(i));
                        total2 += Float.parseFloat(zsbzMap.get(i)) * zsts;
                    }
                }
                if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                    total1 += Float.parseFloat(aList.get(i).get("sleepMoney"));
                }
            }
            if (total1 - total2 > 0.0f) {
                Zscbje = total1 - total2;
            }
        }

        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3") || ((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")
                || ((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("8")) {
            Zscbje = 0.0f;
        }

        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(Zscbje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
    }

    /**
     * i selects start (1) or stop (2) handling and position names the row; both are handed back
     * through onPicked.
     */
    public void showTimePickerDialog(int i, int position) {
        builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, i, position).buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }

    /**
     * Scratch values for getHsf (day1, day2) and onPicked (numberOfDays), recomputed on each use.
     */
    private int day2;
    private int day1;
    int numberOfDays;

    /**
     * Handles a picked date for one row: flag 1 sets the start date and flag 2 the stop date. An
     * accepted date updates the millisecond maps and recomputes neighbouring day counts: cctsMap
     * from consecutive starts, zstsMap from a stop to the next start, and zttsDateMap from each
     * row's own span. Every count is (later - earlier + 17280000) / 86400000 in whole days, so a
     * gap of two days less one hour still gives 2.
     */
    @Override
    public void onPicked(int flag, int position, String date) {
        builder.dismiss();
        if (flag == 1) {
            // A later row needs both dates of the previous row stored before its start can be set.
            if (position > 0) {
                if (!startDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!stopDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // If the row has no stop date yet, the picked start is also stored as its stop date
            // and the row is marked for a sleep standard request. For later rows this happens only
            // when the date passes isExceed against the previous row's start and stop.
            if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {
                cal1 = CalendarUtil.getCalendarFromDate(date);
                endTime = cal1.getTimeInMillis();
                if (position > 0) {
                    if (CalendarUtil.isExceed(stopDateMap.get(position - 1), date) && CalendarUtil.isExceed(startDateMap.get(position - 1), date)) {
                        endTimmMap.put(position, endTime);
                        stopDateMap.put(position, date);
                        isZsbzMaps.put(position, false);
                    }
                }
                if (position == 0) {
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, date);
                    isZsbzMaps.put(position, false);
                }
            }
            // Main path for rows after the first. The date must pass isExceed against the previous
            // row's start and stop, and against this row's stop if one is stored. The previous
            // rows' night and day counts are then recomputed from the new start.
            if (position > 0 && startTimeMap.get(position - 1) != 0
                    && CalendarUtil.isExceed(startDateMap.get(position - 1), date) && CalendarUtil.isExceed(stopDateMap.get(position - 1), date)
                    && (!stopDateMap.containsKey(position) || CalendarUtil.isExceed(date, stopDateMap.get(position)))) {
                // 前后比较
                startDateMap.put(position, date);
                cal1 = CalendarUtil.getCalendarFromDate(date);
                startTime = cal1.getTimeInMillis();
                startTimeMap.put(position, startTime);
                // Day count for the previous row, from its stop to this start. Example: three days
                // apart gives (3*86400000 + 17280000) / 86400000 = 3.
                int zstsDay = (int) ((startTime + 1000 * 60 * 60 * 24 / 5 - endTimmMap.get(position - 1)) / (1000 * 60 * 60 * 24));
                zstsMap.put(position - 1, zstsDay + "");
                // The previous row's day count is the gap between its start and this start.
                int ccts = (int) ((startTime + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24));
                cctsMap.put(position - 1, ccts + "");
                // With two earlier rows, the count of the row before the previous one is
                // recomputed as well.
                if (position > 1) {
                    int cctsday = (int) ((startTimeMap.get(position - 1) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position - 2)) / (1000 * 60 * 60 * 24));
                    cctsMap.put(position - 2, cctsday + "");
                }
                // For the last row, the previous row's count runs instead to this row's stop date
                // and counts both ends. For example, a start four days before that stop gives 4 +
                // 1 = 5.
                if (position == aList.size() - 1) {
                    int cctsDay = (int) ((endTimmMap.get(position) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position - 1))
                            / (1000 * 60 * 60 * 24) + 1);
                    cctsMap.put(position - 1, cctsDay + "");
                    if (position > 1) {
                        int cctsDay1 = (int) ((startTimeMap.get(position - 1) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position - 2)) / (1000 * 60 * 60 * 24));
                        cctsMap.put(position - 2, cctsDay1 + "");
                    }
                }
                // The whole-form figures and total follow the new counts; without isZsjybz() the
                // previous row's zsjybz entry is blanked.
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                    getZsjyBz();
                } else {
                    zsjybzMap.put(position - 1, "");
                }
                getZscbje();
                getTotaMoney();
            } else {
                // Row 0 has no previous row to check. Its start is accepted unless a stored stop
                // date fails isExceed against it. Its day count runs to row 1's start or, with
                // exactly two rows, to row 1's stop counting both ends.
                if (position == 0) {
                    if (!CalendarUtil.isExceed(date, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                    } else {
                        startDateMap.put(position, date);
                        cal1 = CalendarUtil.getCalendarFromDate(date);
                        startTime = cal1.getTimeInMillis();
                        startTimeMap.put(position, startTime);
                        if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
                            int ccts = (int) ((startTimeMap.get(1) + 1000 * 60 * 60 * 24 / 5 - startTime) / (1000 * 60 * 60 * 24));
                            cctsMap.put(0, ccts + "");
                        }
                        if (aList.size() == 2) {
                            if (endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                int ccts = (int) ((endTimmMap.get(1) + 1000 * 60 * 60 * 24 / 5 - startTime) / (1000 * 60 * 60 * 24) + 1);
                                cctsMap.put(0, ccts + "");
                            }
                        }
                    }
                } else {
                    if (!CalendarUtil.isExceed(date, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                    } else if (!CalendarUtil.isExceed(stopDateMap.get(position - 1), date)) {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // Recomputes zttsDateMap for rows 0 to size-2. Each row's own span counts both ends,
            // except that a row starting on the day the previous one stopped does not count that
            // day twice. The last row's span is then added to the row before it.
            if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)) {
                if (endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0) {
                    if (CalendarUtil.isExceed(startDateMap.get(position), date)) {
                        if (aList.size() > 1) {
                            for (int i = 0; i < aList.size() - 1; i++) {
                                if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                    if (i > 0) {
                                        if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                            // Example: a row that starts on the previous row's
                                            // stop day and ends two days later gives (2*86400000 +
                                            // 17280000) / 86400000 = 2, not 3.
                                            numberOfDays = (int) ((endTimmMap.get(i) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(i)) / (1000 * 60 * 60 * 24));
                                        } else {
                                            numberOfDays = (int) ((endTimmMap.get(i) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(i)) / (1000 * 60 * 60 * 24) + 1);
                                        }
                                        if (aList.size() > 2) {
                                            if (i == aList.size() - 2) {
                                                if (endTimmMap.containsKey(aList.size() - 1)) {
                                                    if (endTimmMap.get(aList.size() - 1) != null) {
                                                        int end = (int) ((endTimmMap.get(aList.size() - 1) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(aList.size() - 1)) / (1000 * 60 * 60 * 24) + 1);
                                                        numberOfDays = numberOfDays + end;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // Row 0 counts both ends. With exactly two rows, the
                                        // second row's inclusive span is added here, because the
                                        // loop stops before index 1.
                                        numberOfDays = (int) ((endTimmMap.get(i) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(i)) / (1000 * 60 * 60 * 24) + 1);
                                        if (aList.size() == 2) {
                                            if (endTimmMap.containsKey(1)) {
                                                if (endTimmMap.get(1) != null) {
                                                    int end = (int) ((endTimmMap.get(1) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(1)) / (1000 * 60 * 60 * 24) + 1);
                                                    numberOfDays = numberOfDays + end;
                                                }
                                            }
                                        }
                                    }
                                    zttsDateMap.put(i, numberOfDays + "");
                                }
                            }
                        }
                        // When the picked row is the last, its span is recomputed and added to the
                        // previous row's inclusive span, and the last row's own entry becomes 0.
                        if (position > 0 && position == aList.size() - 1) {
                            if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                                if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                                    numberOfDays = (int) ((endTimmMap.get(position) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position)) / (1000 * 60 * 60 * 24));
                                } else {
                                    numberOfDays = (int) ((endTimmMap.get(position) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position)) / (1000 * 60 * 60 * 24) + 1);
                                }
                                int end = (int) ((endTimmMap.get(position - 1) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24) + 1);
                                numberOfDays = numberOfDays + end;
                                zttsDateMap.put(position, 0 + "");
                                zttsDateMap.put(position - 1, numberOfDays + "");
                            }
                        }
                    }
                }
            }
            notifyDataSetChanged();
        } else {
            // Stop date for a row. For later rows, the previous row's dates and this row's start
            // must already be stored.
            if (flag == 2) {
                if (position > 0) {
                    if (!startDateMap.containsKey(position - 1)) {
                        Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!stopDateMap.containsKey(position - 1)) {
                        Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!startDateMap.containsKey(position) || startDateMap.get(position).equals("")) {
                        Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // A missing next start skips this check, since TextUtils.isEmpty treats null as
                // empty. Otherwise the date must pass isExceed against the next row's start.
                if (!TextUtils.isEmpty(startDateMap.get(position + 1))) {
                    if (!CalendarUtil.isExceed(date, startDateMap.get(position + 1))) {
                        Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Accepted only when this row has a non-zero start time and isExceed(start, date)
                // holds; otherwise a toast is shown.
                if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0) {
                    if (CalendarUtil.isExceed(startDateMap.get(position), date)) {
                        stopDateMap.put(position, date);
                        // The stop date is sent as month with the sleep standard request, so the
                        // row is marked to request its standards again at the next bind.
                        isZsbzMaps.put(position, false);
                        Calendar cal2 = CalendarUtil.getCalendarFromDate(date);
                        endTime = cal2.getTimeInMillis();
                        endTimmMap.put(position, endTime);
                        // This row's day count runs from its stop to the next row's start when
                        // that start exists.
                        if (position + 1 < aList.size()) {
                            if (startTimeMap.containsKey(position + 1)) {
                                int zstsDay = (int) ((startTimeMap.get(position + 1) + 1000 * 60 * 60 * 24 / 5 - endTime) / (1000 * 60 * 60 * 24));
                                zstsMap.put(position, zstsDay + "");
                            }
                        }
                        // The previous row's count is the gap between the two starts. For the last
                        // row it is replaced by the span to this stop date, counting both ends.
                        if (startTimeMap.containsKey(position - 1)) {
                            int ccts = (int) ((startTimeMap.get(position) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24));
                            cctsMap.put(position - 1, ccts + "");
                        }
                        if (position == aList.size() - 1) {
                            if (startTimeMap.containsKey(position - 1)) {
                                int cctsDay = (int) ((endTimmMap.get(position) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24) + 1);
                                cctsMap.put(position - 1, cctsDay + "");
                                if (position > 1) {
                                    if (startTimeMap.containsKey(position - 2)) {
                                        int cctsDay1 = (int) ((startTimeMap.get(position - 1) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position - 2)) / (1000 * 60 * 60 * 24));
                                        cctsMap.put(position - 2, cctsDay1 + "");
                                    }
                                }
                            }
                        }
                        // Recomputes zttsDateMap the same way as after a start date is picked.
                        if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)) {
                            if (endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0) {
                                if (CalendarUtil.isExceed(startDateMap.get(position), date)) {
                                    if (aList.size() > 1) {
                                        for (int i = 0; i < aList.size() - 1; i++) {
                                            if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                                if (i > 0) {
                                                    if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                                        numberOfDays = (int) ((endTimmMap.get(i) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(i)) / (1000 * 60 * 60 * 24));
                                                    } else {
                                                        numberOfDays = (int) ((endTimmMap.get(i) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(i)) / (1000 * 60 * 60 * 24) + 1);
                                                    }
                                                    if (aList.size() > 2) {
                                                        if (i == aList.size() - 2) {
                                                            if (endTimmMap.containsKey(aList.size() - 1)) {
                                                                if (endTimmMap.get(aList.size() - 1) != null) {
                                                                    int end = (int) ((endTimmMap.get(aList.size() - 1) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(aList.size() - 1)) / (1000 * 60 * 60 * 24) + 1);
                                                                    numberOfDays = numberOfDays + end;
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    numberOfDays = (int) ((endTimmMap.get(i) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(i)) / (1000 * 60 * 60 * 24) + 1);
                                                    if (aList.size() == 2) {
                                                        if (endTimmMap.containsKey(1)) {
                                                            if (endTimmMap.get(1) != null) {
                                                                int end = (int) ((endTimmMap.get(1) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(1)) / (1000 * 60 * 60 * 24) + 1);
                                                                numberOfDays = numberOfDays + end;
                                                            }
                                                        }
                                                    }
                                                }
                                                zttsDateMap.put(i, numberOfDays + "");
                                            }
                                        }
                                    }
                                    if (position > 0 && position == aList.size() - 1) {
                                        if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                                            if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                                                numberOfDays = (int) ((endTimmMap.get(position) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position)) / (1000 * 60 * 60 * 24));
                                            } else {
                                                numberOfDays = (int) ((endTimmMap.get(position) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position)) / (1000 * 60 * 60 * 24) + 1);
                                            }

                                            int end = (int) ((endTimmMap.get(position - 1) + 1000 * 60 * 60 * 24 / 5 - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24) + 1);
                                            numberOfDays = numberOfDays + end;
                                            zttsDateMap.put(position, 0 + "");
                                            zttsDateMap.put(position - 1, numberOfDays + "");
                                        }
                                    }
                                }
                            }
                        }

                    } else {
                        Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
                }
                // Refreshes the list even after a rejected date, so toasted rows rebind unchanged.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * For each row, sums sleepMoney, trafficAmount, zsjybzMap (only when isZsjybz() is on),
     * hsbzMap, jtfbzMap, gzfMap, trafficMoney, qtfyMap and gcfwjeMap, skipping empty values. For
     * example, sleepMoney 300, hsbz 160 and gzf 100 give 560. Each row's sum goes to perZjeMap,
     * and the grand total to setZje and a "xinjian_baoxiao_zje" broadcast under "zje".
     */
    private void getTotaMoney() {
        float zje = 0;
        for (int i = 0; i < aList.size(); i++) {
            float perZje = 0;
            // Each value is parsed with Float.parseFloat, which throws on text that isn't a
            // number, so every non-empty value must be numeric.
            if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")) {
                zje = zje + Float.parseFloat(aList.get(i).get("sleepMoney"));
                perZje = perZje + Float.parseFloat(aList.get(i).get("sleepMoney"));
            }

            if (!TextUtils.isEmpty(aList.get(i).get("trafficAmount")) && !aList.get(i).get("trafficAmount").equals("")) {
                zje = zje + Float.parseFloat(aList.get(i).get("trafficAmount"));
                perZje = perZje + Float.parseFloat(aList.get(i).get("trafficAmount"));
            }

            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                if (zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
                    zje = zje + Float.parseFloat(zsjybzMap.get(i));
                    perZje = perZje + Float.parseFloat(zsjybzMap.get(i));
                }
            }
            if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
                zje = zje + Float.parseFloat(hsbzMap.get(i));
                perZje = perZje + Float.parseFloat(hsbzMap.get(i));
            }
            if (jtfbzMap.containsKey(i) && !TextUtils.isEmpty(jtfbzMap.get(i))) {
                zje = zje + Float.parseFloat(jtfbzMap.get(i));
                perZje = perZje + Float.parseFloat(jtfbzMap.get(i));
            }
            if (gzfMap.containsKey(i) && !TextUtils.isEmpty(gzfMap.get(i))) {
                zje = zje + Float.parseFloat(gzfMap.get(i));
                perZje = perZje + Float.parseFloat(gzfMap.get(i));
            }
            if (aList.get(i).get("trafficMoney") != null && !aList.get(i).get("trafficMoney").equals("")) {
                zje = zje + Float.parseFloat(aList.get(i).get("trafficMoney"));
                perZje = perZje + Float.parseFloat(aList.get(i).get("trafficMoney"));
            }
            if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {
                zje = zje + Float.parseFloat(qtfyMap.get(i));
                perZje = perZje + Float.parseFloat(qtfyMap.get(i));
            }
            if (gcfwjeMap.containsKey(i) && !TextUtils.isEmpty(gcfwjeMap.get(i))) {
                zje = zje + Float.parseFloat(gcfwjeMap.get(i));
                perZje = perZje + Float.parseFloat(gcfwjeMap.get(i));

            }
            // The per-row sum is stored as text, in the same form as the other maps.
            perZjeMap.put(i, perZje + "");
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
        Intent intent = new Intent("xinjian_baoxiao_zje");
        intent.putExtra("zje", zje + "");
        fragmentActivity.getActivity().sendBroadcast(intent);
    }

    /**
     * Shared by both layouts. layNbdd, iv_nbdd, tv_nbdd and nbdd are looked up only for the budget
     * layout, so they stay null in ITEM_WBS holders.
     */
    class ViewHolder {
        LinearLayout lay_rootView, lay_spread;
        LinearLayout baoxiao_moreView;
        TextView tv_start, tv_end;
        ImageView iv_openmore;
        ImageView iv_delete;
        LinearLayout laySnjt, layWbs, layNbdd;
        TextView tv_start_time, tv_end_time, tv_nbdd, tv_jtgj;
        LinearLayout layZsbz, layrs,lay_zhusu;
        TextView zsbz, hsbz, snjtts, snjtf, ztts, wbs, nbdd,rs;
        TextView zsts, ccts;
        TextView gzf, zsf, zsjybz;
        TextView jtf;
        EditText jtfbz;
        LinearLayout layJtf;
        ImageView iv_nbdd;
        EditText qtfy;
        EditText gcfwts;
        EditText xsgzxm;
        EditText gcfwje;
        TextView gcfwlb;
        TextView tv_operate_name;
    }

    /**
     * Keeps the text after the last '-'. "A-B-C" gives "C", a name without '-' is returned as is,
     * and "A-" gives "A" because split drops trailing empty strings.
     */
    private String getName(String name) {
        String cc = name;
        if (cc.contains("-")) {
            String[] parts = cc.split("-");
            cc = parts[parts.length - 1];
        }
        return cc;
    }

}
