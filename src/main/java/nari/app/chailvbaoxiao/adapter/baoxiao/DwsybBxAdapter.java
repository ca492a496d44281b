/*
 * Backs a ListView of expense rows: each row is a HashMap in aList, and many per-row figures live
 * in separate HashMaps keyed by row index. getView picks one of two layouts from the host
 * Xinjian_MainActivity's getYslx() and hands the row to setData, which fills views, recomputes
 * amounts and wires click handlers that start activities for results via the fragment. Date picks
 * return through onPicked, which checks them against neighbouring rows and rebuilds the day-count
 * maps. getTotaMoney sums every row into perZjeMap and sends the grand total to the host and a
 * "xinjian_baoxiao_zje" broadcast, so it must follow any map change.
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
 * Implements OnTimePickedListener so showTimePickerDialog can register the adapter itself; the
 * picked date then arrives in onPicked together with a flag and a row index.
 */
public class DwsybBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {
    /**
     * Expanded state of each row's baoxiao_moreView, toggled by the lay_spread click and restored
     * on every bind. The constructors fill 20 entries, and it is read with get(position) and
     * set(position), so it covers rows 0 to 19.
     */
    private List<Boolean> isOpenList = new ArrayList<>();

    /**
     * Request codes handed to fragmentActivity.startActivityForResult by the row click handlers;
     * the results reach the fragment under these distinct values, and the row index travels in the
     * "position" extra.
     */
    static public final int START_CITY_REQUESTCCODE = 0x0000;
    static public final int END_CITY_REQUESTCCODE = 0x0001;
    static public final int SNJT_REQUESTCCODE = 0x0002;
    static public final int WBS_REQUESTCCODE = 0x0003;
    static public final int NBDD_REQUESTCCODE = 0x0004;
    static public final int BM_REQUESTCCODE = 0x0005;
    static public final int JTF_TAX_REQUESTCCODE = 0x0006;
    static public final int ZSF_TAX_REQUESTCCODE = 0x0007;
    static public final int EXP_REQUESTCCODE = 0x0008;
    static public final int EXP_TAX_REQUESTCCODE = 0x0009;
    /**
     * Row data shared with the caller: the constructors keep the list object passed in, so rows
     * added by the caller or removed by the delete handler are seen on both sides. Keys read here
     * include start_addr, end_addr, destinationCityNo, trafficMoney, trafficDays, trafficAmount,
     * sleepMoney, deptName, deptNo, specialId, specialDesc and specialName.
     */
    public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    //起始时间
    public HashMap<Integer, Long> startTimeMap = new HashMap<>();
    //终止时间
    public HashMap<Integer, Long> endTimmMap = new HashMap<>();
    //每行总金额
    public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>();
    //始发日期
    public HashMap<Integer, String> startDateMap = new HashMap<>();
    //终到日期
    public HashMap<Integer, String> stopDateMap = new HashMap<>();

    /**
     * gcfwtsMap, gcfwjeMap and xsgzxmMap receive the text of the matching EditTexts through their
     * watchers; gcfwlbMap holds a code "1" to "4" or "99" chosen in the flag 3 ZsbzDialog, which
     * setData turns back into a Constant.lblist label. Of these four, only gcfwjeMap is added into
     * the totals.
     */
    public HashMap<Integer, String> gcfwtsMap = new HashMap<>();
    public HashMap<Integer, String> gcfwjeMap = new HashMap<>();
    public HashMap<Integer, String> gcfwlbMap = new HashMap<>();
    public HashMap<Integer, String> xsgzxmMap = new HashMap<>();

    //住宿天数
    public HashMap<Integer, String> zstsMap = new HashMap<>();
    //在途天数
    public HashMap<Integer, String> zttsDateMap = new HashMap<>();
    //出差天数
    public HashMap<Integer, String> cctsMap = new HashMap<>();
    //工资费补助
    public HashMap<Integer, String> gzfMap = new HashMap<>();
    //伙食标准
    public HashMap<Integer, String> hsbzMap = new HashMap<>();
    //住宿节约标准
    public HashMap<Integer, String> zsjybzMap = new HashMap<>();
    //其他费用
    public HashMap<Integer, String> qtfyMap = new HashMap<>();
    //交通工具
    public HashMap<Integer, String> jtgjMap = new HashMap<>();
    //默认住宿标准
    public HashMap<Integer, String> defZsbzMap = new HashMap<>();
    //编辑住宿标准
    public HashMap<Integer, String> zsbzMap = new HashMap<>();
    /**
     * Choice array per row for the flag 1 ZsbzDialog, stored by SleepStandardHttpsCallBack from
     * the response's sleepStandardList. Until a row has an entry, tapping its layZsbz shows a
     * toast instead of opening the dialog; deleting a row removes its entry.
     */
    private HashMap<Integer, String[]> zsbzListMap = new HashMap<>();

    /**
     * Per row, true once getSleepStandard has been sent for the row's current stop date. onPicked
     * sets it back to false whenever it stores a stop date, and the next setData bind then sends a
     * new request and sets it true again. The first constructor seeds rows 0 to 19 with true, the
     * second with false.
     */
    private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<>();
    /**
     * Spinner shown by getSleepStandard only when flag is false; closeProgress dismisses it and
     * sets the field to null.
     */
    private ProgressDialog mProgressDialog;
    /**
     * View types returned by getItemViewType; BaseAdapter needs them to lie from 0 to
     * getViewTypeCount() - 1, which is 2 here.
     */
    static public final int ITEM_WBS = 0;
    static public final int ITEM_NBDD = 1;
    /**
     * Dialog opened last by showTimePickerDialog; onPicked dismisses it first thing, so a pick has
     * to come from the dialog stored here.
     */
    private PickTimeDialog builder;
    /**
     * Scratch calendars used only to turn a date string into milliseconds within one call: cal1 in
     * onPicked and waitCal in the second constructor.
     */
    private Calendar cal1;
    private Calendar cal2;
    private Calendar waitCal;
    /**
     * Last choice array built by SleepStandardHttpsCallBack; each response allocates a new array
     * before storing it in zsbzListMap, so rows keep separate arrays even though this field is
     * shared.
     */
    private String[] zsbzlist;
    /**
     * Index of the last bound row that has an end_addr. It is overwritten on every bind that has
     * an end_addr.
     */
    private int pos;
    /**
     * getView sets it just for the length of one setData call, and getZsjyBz is the method that
     * reads it.
     */
    private boolean binding;//绑定行时不刷新列表
    /**
     * Makes the second constructor's copy of row values into the maps a one-time step; it is
     * cleared right after that loop.
     */
    private boolean first = true;
    /**
     * Most recent parsed start and stop times in milliseconds; onPicked and the second constructor
     * read them only within the call that sets them.
     */
    long startTime, endTime;

    /**
     * Tax code lists sent to TaxActivity when flag is true; with flag false the click handlers
     * forward the "taxCodeNoList" and "taxCodeNameList" extras of the host activity's intent
     * instead. The first constructor leaves them empty.
     */
    private ArrayList<String> taxCodeNoList = new ArrayList<>();
    private ArrayList<String> taxCodeNameList = new ArrayList<>();
    /**
     * Per-row inner maps supplied by the caller and kept by reference; the laySnjt click wraps a
     * row's three entries in SerializableMap extras for SnjtActivity when dateMap holds that row.
     */
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<>();
    /**
     * Per-row flag that lets setData copy the previous row's end_addr into an empty start_addr
     * once, clearing the previous row's flag after the copy. The constructors set rows 0 to 19 to
     * false and nothing in this adapter sets a row true, so the caller must do that, directly or
     * through setHasDestination.
     */
    private HashMap<Integer, Boolean> hasDestination = new HashMap<>();
    /**
     * Per row, true until the first sleep-standard response; with flag true that first response
     * leaves zsbzMap and defZsbzMap as loaded from the row data, and only later responses
     * overwrite them. Only the second constructor fills it, for rows 0 to 19.
     */
    private HashMap<Integer, Boolean> firstList = new HashMap<>();
    /**
     * Sent as formNo in the sleep-standard request; the first constructor reads it from the host
     * intent's "formNo" extra, the second takes it as an argument.
     */
    private String formNo;

    /**
     * Returns the live map, so the caller can set a row's flag to true before the next bind.
     */
    public HashMap<Integer, Boolean> getHasDestination() {
        return hasDestination;
    }

    public void setHasDestination(HashMap<Integer, Boolean> hasDestination) {
        this.hasDestination = hasDestination;
    }

    /**
     * Scratch count for the zttsDateMap rebuild in onPicked; it is reassigned before each use.
     */
    int numberOfDays;
    /**
     * Owning fragment; its getActivity() is cast to Xinjian_MainActivity throughout, so the
     * adapter only works under that activity, and activities are started through the fragment so
     * their results reach it.
     */
    private baoxiaoxinxi_Fragment fragmentActivity;
    /**
     * True for rows that arrive with their own dates and figures: the second constructor then
     * copies them into the maps. It also selects the sleep-standard request rule in setData, hides
     * the progress dialog, keeps the first standard response from overwriting, and chooses which
     * tax code lists TaxActivity gets.
     */
    private boolean flag;
    /**
     * Set by the caller after appending a row; setData clears it when that last row is bound with
     * flag false.
     */
    private boolean isAdd;
    /**
     * Sent as StaffLevels in the sleep-standard request; it must be non-null, and a single space
     * is sent as an empty string.
     */
    private String staffLevels;

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    /**
     * Keeps the caller's row list and inner maps by reference and reads formNo from the host
     * activity's intent, so the fragment must already be attached. It seeds isOpenList,
     * hasDestination and isZsbzMaps for rows 0 to 19; isZsbzMaps starts true, so setData sends no
     * sleep-standard request for a row until onPicked stores a stop date for it.
     */
    public DwsybBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity, boolean flag, String staffLevels, HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap) {
        this.aList = aList;
        this.flag = flag;
        this.fragmentActivity = fragmentActivity;
        this.staffLevels = staffLevels;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        formNo = this.fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            hasDestination.put(i, false);
            isZsbzMaps.put(i, true);
        }
    }

    /**
     * Also takes the tax code lists and formNo. With flag true it copies each row's stored fields
     * into the parallel maps, so rows show their figures before any date is picked.
     */
    public DwsybBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity, boolean flag, ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList, String staffLevels, HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap,String formNo) {
        this.aList = aList;
        this.flag = flag;
        this.taxCodeNoList = taxCodeNoList;
        this.taxCodeNameList = taxCodeNameList;
        this.fragmentActivity = fragmentActivity;
        this.staffLevels = staffLevels;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        this.formNo=formNo;

        // Unlike the first constructor, isZsbzMaps starts false here, so the first bind of a row
        // that meets setData's conditions sends a sleep-standard request; firstList marks that
        // first response for each of rows 0 to 19.
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            isZsbzMaps.put(i, false);
            hasDestination.put(i, false);
            firstList.put(i, true);
        }
        if (flag && first) {
            for (int i = 0; i < aList.size(); i++) {
                // Keeps the first 10 characters of startDate and endDate, which
                // getCalendarFromDate then parses into milliseconds; each row must have both keys
                // with at least 10 characters, or subSequence throws.
                startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10) + "");
                stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10) + "");

                // Both the date strings and their millisecond values are kept: onPicked compares
                // the strings through isExceed and does its day arithmetic on startTimeMap and
                // endTimmMap.
                waitCal = CalendarUtil.getCalendarFromDate(startDateMap.get(i));
                startTime = waitCal.getTimeInMillis();
                startTimeMap.put(i, startTime);

                waitCal = CalendarUtil.getCalendarFromDate(stopDateMap.get(i));
                endTime = waitCal.getTimeInMillis();
                endTimmMap.put(i, endTime);

                // zsbzMap and defZsbzMap both start from sleepStandardNo; setData shows zsbzMap
                // and falls back to defZsbzMap only when zsbzMap has no entry.
                defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                jtgjMap.put(i, aList.get(i).get("trafficTool"));

                zttsDateMap.put(i, aList.get(i).get("onDays"));
                // Any sleepHalfDays other than "0" is used as the zsts value, and "0" falls back
                // to sleepDays; the row must carry sleepHalfDays because equals is called on it.
                if (!aList.get(i).get("sleepHalfDays").equals("0")) {
                    zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
                } else {
                    zstsMap.put(i, aList.get(i).get("sleepDays"));
                }
                // The remaining counts and amounts are copied as stored; later, when there are two
                // or more rows, setData's getHsf recomputes hsbzMap and gzfMap for each row with a
                // zsts value.
                cctsMap.put(i, aList.get(i).get("evectionDays"));
                hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
                gzfMap.put(i, aList.get(i).get("commonSubsidy"));
                qtfyMap.put(i, aList.get(i).get("otherMoney"));

                gcfwtsMap.put(i, aList.get(i).get("sitingDays"));
                gcfwjeMap.put(i, aList.get(i).get("sitingServiceSubsidy"));
                gcfwlbMap.put(i, aList.get(i).get("projectServeType"));
                xsgzxmMap.put(i, aList.get(i).get("afterProject"));
            }
            first = false;
        }
    }

    /**
     * Each getter returns the live map, so caller edits show on the next bind; each setter swaps
     * the map object, and the adapter's later reads and writes go to the new one.
     */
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

    /**
     * Returns the same list object the constructor received.
     */
    public List<HashMap<String, String>> getaList() {
        return aList;
    }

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

    @Override
    public int getCount() {
        return aList.size();
    }

    @Override
    public Object getItem(int i) {
        return aList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Last non-"1" getYslx() value seen by getItemViewType, stored as "2", or as "3" for any other
     * value; null until such a value has been seen.
     */
    private String yusuan;

    /**
     * Two layouts, matching ITEM_WBS and ITEM_NBDD.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * All rows get the same type, decided by the host's getYslx(): "1" gives ITEM_WBS, anything
     * else ITEM_NBDD. Before that, when yusuan is set and differs from getYslx(), specialId,
     * specialDesc and specialName of every row are cleared. A value of "1" does not update yusuan,
     * so after a switch from "2" to "1" the clearing repeats on each call, and getView calls this
     * for every row.
     */
    @Override
    public int getItemViewType(int position) {
        if (yusuan != null && !((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
            for (int i = 0; i < aList.size(); i++) {
                aList.get(i).put("specialId", "");
                aList.get(i).put("specialDesc", "");
                aList.get(i).put("specialName", "");
            }
        }
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
            return ITEM_WBS;
        } else {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                yusuan = "2";
            } else {
                yusuan = "3";
            }
            return ITEM_NBDD;
        }
    }

    /**
     * Builds a new row view on each call, fills the holder for the row's type and binds it through
     * setData. The four EditTexts carry the row index in their tags, and the text watchers read
     * that tag to choose the map entry to write.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // holder serves the ITEM_WBS layout and holder1 the ITEM_NBDD layout; only the one for the
        // row's type is filled.
        ViewHolder holder = null;
        ViewHolder holder1 = null;
        int type = getItemViewType(position);
        // Views are never recycled here; a fresh row is inflated every time
        convertView = null;
        // ITEM_WBS rows inflate baoxiao_jt_adapter with no parent and look up every view into a
        // new ViewHolder; the text watchers are attached once per inflated view.
        if (convertView == null && type == ITEM_WBS && type != ITEM_NBDD) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.baoxiao_jt_adapter, null);

            holder = new ViewHolder();
            holder.tv_start = (TextView) convertView.findViewById(R.id.baoxiao_start);
            holder.tv_end = (TextView) convertView.findViewById(R.id.baoxiao_end);
            holder.lay_rootView = (LinearLayout) convertView.findViewById(R.id.lay_rootView);
            holder.lay_spread = (LinearLayout) convertView.findViewById(R.id.lay_spread);
            holder.baoxiao_moreView = (LinearLayout) convertView.findViewById(R.id.baoxiao_moreView);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.baoxiao_delete_image);
            holder.iv_openmore = (ImageView) convertView.findViewById(R.id.iv_openmore);
            holder.laySnjt = (LinearLayout) convertView.findViewById(R.id.snjt_lay);
            holder.layWbs = (LinearLayout) convertView.findViewById(R.id.wbs_lay);
            holder.tv_start_time = (TextView) convertView.findViewById(R.id.baoxiao_start_time);
            holder.tv_end_time = (TextView) convertView.findViewById(R.id.baoxiao_end_time);
            holder.layZsbz = (LinearLayout) convertView.findViewById(R.id.zhusubiaozhun_lay);
            holder.zsbz = (TextView) convertView.findViewById(R.id.zsbz);
            holder.tv_jtgj = (TextView) convertView.findViewById(R.id.tv_jtgj);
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

            holder.layJtf = (LinearLayout) convertView.findViewById(R.id.lay_jtf);
            holder.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);

            holder.gcfwts = (EditText) convertView.findViewById(R.id.gcfwts);
            holder.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm);
            holder.gcfwje = (EditText) convertView.findViewById(R.id.gcfwje);
            holder.gcfwlb = (TextView) convertView.findViewById(R.id.gcfwlb);

            holder.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);

            // Each tag is set before its watcher is attached; the setText calls in setData will
            // run the watchers, which act only while the field has focus.
            holder.qtfy.setTag(position);
            holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));

            holder.gcfwts.setTag(position);
            holder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder));

            holder.xsgzxm.setTag(position);
            holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));

            holder.gcfwje.setTag(position);
            holder.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder));
            convertView.setTag(holder);
        } else {
            if (type != ITEM_NBDD) {
                holder = (ViewHolder) convertView.getTag();
                holder.qtfy.setTag(position);

                holder.gcfwts.setTag(position);
                holder.xsgzxm.setTag(position);
                holder.gcfwje.setTag(position);
            }
        }
        // ITEM_NBDD rows inflate baoxiao_jt_adapter_budget, which also has layNbdd, iv_nbdd,
        // tv_nbdd and nbdd; those stay null in an ITEM_WBS holder, so setData only touches them
        // when type is ITEM_NBDD.
        if (convertView == null && type == ITEM_NBDD && type != ITEM_WBS) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.baoxiao_jt_adapter_budget, null);

            holder1 = new ViewHolder();
            holder1.tv_start = (TextView) convertView.findViewById(R.id.baoxiao_start);
            holder1.tv_end = (TextView) convertView.findViewById(R.id.baoxiao_end);
            holder1.lay_rootView = (LinearLayout) convertView.findViewById(R.id.lay_rootView);
            holder1.lay_spread = (LinearLayout) convertView.findViewById(R.id.lay_spread);
            holder1.baoxiao_moreView = (LinearLayout) convertView.findViewById(R.id.baoxiao_moreView);
            holder1.iv_delete = (ImageView) convertView.findViewById(R.id.baoxiao_delete_image);
            holder1.iv_openmore = (ImageView) convertView.findViewById(R.id.iv_openmore);
            holder1.laySnjt = (LinearLayout) convertView.findViewById(R.id.snjt_lay);
            holder1.layWbs = (LinearLayout) convertView.findViewById(R.id.wbs_lay);
            holder1.layNbdd = (LinearLayout) convertView.findViewById(R.id.nbdd_lay);
            holder1.tv_start_time = (TextView) convertView.findViewById(R.id.baoxiao_start_time);
            holder1.tv_end_time = (TextView) convertView.findViewById(R.id.baoxiao_end_time);
            holder1.layZsbz = (LinearLayout) convertView.findViewById(R.id.zhusubiaozhun_lay);
            holder1.zsbz = (TextView) convertView.findViewById(R.id.zsbz);
            holder1.tv_jtgj = (TextView) convertView.findViewById(R.id.tv_jtgj);
            holder1.ztts = (TextView) convertView.findViewById(R.id.ztts);
            holder1.snjtf = (TextView) convertView.findViewById(R.id.snjtf);
            holder1.snjtts = (TextView) convertView.findViewById(R.id.snjtts);
            holder1.wbs = (TextView) convertView.findViewById(R.id.wbs);
            holder1.zsts = (TextView) convertView.findViewById(R.id.zsts);
            holder1.ccts = (TextView) convertView.findViewById(R.id.ccts);
            holder1.hsbz = (TextView) convertView.findViewById(R.id.hsbz);
            holder1.gzf = (TextView) convertView.findViewById(R.id.gzf);
            holder1.zsf = (TextView) convertView.findViewById(R.id.zsf);
            holder1.qtfy = (EditText) convertView.findViewById(R.id.qtfy);
            holder1.zsjybz = (TextView) convertView.findViewById(R.id.zsjybz);
            holder1.jtf = (TextView) convertView.findViewById(R.id.jtf);
            holder1.iv_nbdd = (ImageView) convertView.findViewById(R.id.iv_nbdd);
            holder1.tv_nbdd = (TextView) convertView.findViewById(R.id.tv_nbdd);

            holder1.layJtf = (LinearLayout) convertView.findViewById(R.id.lay_jtf);
            holder1.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);
            holder1.nbdd = (TextView) convertView.findViewById(R.id.nbdd);
            holder1.gcfwts = (EditText) convertView.findViewById(R.id.gcfwts);
            holder1.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm);
            holder1.gcfwje = (EditText) convertView.findViewById(R.id.gcfwje);
            holder1.gcfwlb = (TextView) convertView.findViewById(R.id.gcfwlb);
            holder1.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);

            holder1.qtfy.setTag(position);
            holder1.qtfy.addTextChangedListener(new QtfyTextWatcher(holder1));

            holder1.gcfwts.setTag(position);
            holder1.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder1));

            holder1.xsgzxm.setTag(position);
            holder1.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder1));

            holder1.gcfwje.setTag(position);
            holder1.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder1));

            convertView.setTag(holder1);
        } else {
            if (type != ITEM_WBS) {
                holder1 = (ViewHolder) convertView.getTag();
                holder1.qtfy.setTag(position);

                holder1.gcfwts.setTag(position);
                holder1.xsgzxm.setTag(position);
                holder1.gcfwje.setTag(position);
            }
        }

        // While binding is true, getZsjyBz skips notifyDataSetChanged when setData calls it, so
        // binding a row does not request another redraw through that path.
        binding = true;
        if (type == ITEM_WBS) {
            setData(type, holder, position, viewGroup);
        } else {
            setData(type, holder1, position, viewGroup);
        }
        binding = false;
        convertView = type == ITEM_WBS ? convertView : convertView;
        return convertView;
    }

    /**
     * Fills one row's views and first reruns the recalculations that span all rows: getHsf for
     * each row with a zsts value when there are two or more rows, then getTotaMoney, so each bind
     * also republishes the total. Click handlers capture this call's position and holder and are
     * recreated on each bind.
     */
    private void setData(int type, final ViewHolder holder, final int position, final ViewGroup viewGroup) {
        // For each row i with a non-empty zstsMap value: when the row being bound is the last one,
        // its ccts view and cctsMap entry are set to "0", and getHsf recomputes row i's hsbzMap
        // and gzfMap from the day counts.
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
        // Publishes perZjeMap and the total from the maps as getHsf just left them.
        getTotaMoney();
        // findViewById returns null when a layout lacks the id, so tv_operate_name is filled, with
        // the static BaseActivity.userName, only where it exists.
        if (holder.tv_operate_name != null) {
            holder.tv_operate_name.setText(BaseActivity.userName + "");
        }
        //伙食补助
        if (hsbzMap.get(position) != null) {
            holder.hsbz.setText(hsbzMap.get(position));
        }
        //工作费补助
        if (gzfMap.get(position) != null) {
            holder.gzf.setText(gzfMap.get(position));
        }
        //出差天数
        if (cctsMap.get(position) != null) {
            holder.ccts.setText(cctsMap.get(position));
        }

        //交通工具
        if (jtgjMap.get(position) != null) {
            holder.tv_jtgj.setText(jtgjMap.get(position));
        }

        if (aList.get(position).get("start_addr") != null) {
            holder.tv_start.setText(aList.get(position).get("start_addr"));
        } else {
            holder.tv_start.setText("");
        }

        // Copies the previous row's destination in as this row's start, once: it needs position
        // above 0, a non-empty previous end_addr, hasDestination true for the previous row and no
        // start_addr here. E.g. row 0 ending at X with its flag set makes row 1 start at X; the
        // value is written into aList and the flag cleared.
        if (position > 0 && !TextUtils.isEmpty(aList.get(position - 1).get("end_addr")) && hasDestination.get(position - 1) && TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
            holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
            aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
            hasDestination.put(position - 1, false);
        }

        // Any row with an end_addr becomes pos. A sleep-standard request goes out here at most
        // once per stored stop date, because isZsbzMaps is set true right after the call, and
        // within this adapter only onPicked and the second constructor set it false.
        if (aList.get(position).get("end_addr") != null) {
            pos = position;
            // With flag false the request needs only a non-empty stop date.
            if (!flag && !isZsbzMaps.get(position) && stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
                getSleepStandard(position);
                isZsbzMaps.put(position, true);
            }
            // With flag true it also needs a non-empty destinationCityNo; without one a toast is
            // shown instead, on each bind while the row's isZsbzMaps entry stays false.
            if (!isZsbzMaps.get(position) && aList.get(position).get("destinationCityNo") != null && !aList.get(position).get("destinationCityNo").equals("") && flag) {
                if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
                    getSleepStandard(position);
                    isZsbzMaps.put(position, true);
                }
            } else if (!isZsbzMaps.get(position) && flag) {
                Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT).show();
            }
            holder.tv_end.setText(aList.get(position).get("end_addr"));
        } else {
            holder.tv_end.setText("");
        }

        // zsbzMap takes precedence over defZsbzMap. With the host's isZsjybz() on, getZsjyBz also
        // runs here and rewrites key 0 of zsjybzMap from all rows, its redraw suppressed by
        // binding.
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

        // getTotaMoney runs here again, and later for trafficAmount and for the zsts check; each
        // run covers all rows, so the last one in this bind decides what is published.
        if (aList.get(position).get("trafficMoney") != null) {
            holder.snjtf.setText(aList.get(position).get("trafficMoney"));
            getTotaMoney();
        } else {
            holder.snjtf.setText("");
        }

        holder.snjtts.setText(aList.get(position).get("trafficDays"));

        // deptName is shown through getName. With short-circuit evaluation the whole test comes
        // down to deptName being non-null; substring(1, 5) of getProfitCenterNo() is evaluated
        // only when flag is false and deptName is null, and then needs at least 5 characters.
        if ((flag || aList.get(position).get("deptName") != null || !((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600")) && aList.get(position).get("deptName") != null) {
            holder.wbs.setText(getName(aList.get(position).get("deptName")));
        }

        // After an append with flag false, binding the last row clears isAdd once. If the new row
        // already has a non-empty specialId it takes specialId and specialDesc from the row above;
        // if it has a non-empty deptName it takes deptName, deptNo and specialDesc from the row
        // above. Either copy reads position - 1, so it needs at least two rows.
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

        // With flag false, once row 0 has a deptName and no later row has one (isNull(1)), row 0's
        // deptName, deptNo and specialDesc are copied to every row and the list is redrawn; with a
        // non-empty copied deptName, isNull(1) is false afterwards, so the copy does not repeat.
        if (!flag && aList.size() > 1 && aList.get(0).get("deptName") != null && isNull(1)) {
            for (int i = 1; i < aList.size(); i++) {
                aList.get(i).put("deptName", aList.get(0).get("deptName"));
                aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
                aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
            }
            DwsybBxAdapter.this.notifyDataSetChanged();
        }
        // Only the ITEM_NBDD layout has the nbdd views, so this block holds the row-0 specialId
        // fan-out and the click that opens InnerOrderActivity or WbsActivity.
        if (type == ITEM_NBDD) {
            // One-time fan-out like the deptName one: with getYslx() "3" specialName comes from
            // row 0's specialName, with any other value it is set to row 0's specialId.
            if (aList.size() > 1 && aList.get(0).get("specialId") != null && isNull(2)) {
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

            // getYslx() "2" shows specialId and "3" shows specialName, each with its own icon and
            // label; any other value leaves the layout defaults.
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
            // getYslx() is read again at click time: "2" opens InnerOrderActivity under
            // NBDD_REQUESTCCODE and "3" opens WbsActivity under WBS_REQUESTCCODE, both with the
            // row index, the profit center and the getYslx() value; other values do nothing.
            holder.layNbdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, NBDD_REQUESTCCODE);
                    } else {
                        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                            Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
                            intent.putExtra("position", position);
                            intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                            intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                            fragmentActivity.startActivityForResult(intent, WBS_REQUESTCCODE);
                        }
                    }
                }
            });
        }

        // Each bind inflates a fresh view, so the expanded state and arrow icon are restored from
        // isOpenList here.
        holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
        holder.iv_openmore.setBackgroundDrawable(viewGroup.getContext().getResources().getDrawable(isOpenList.get(position) ?
                R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));
        // The toggle changes the current view directly and flips isOpenList, without a redraw; the
        // icon choice mirrors the bind above.
        holder.lay_spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
                holder.iv_openmore.setBackgroundDrawable(viewGroup.getContext().getResources().getDrawable(isOpenList.get(position) ?
                        R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));
                isOpenList.set(position, !isOpenList.get(position));
            }
        });

        // Only the last row can be deleted; other rows get a toast. Deleting the last index leaves
        // every other row's index, and so its map entries, unchanged.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < aList.size() - 1) {
                    Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
                } else {
                    // The positive button carries the cancel label and does nothing; deletion runs
                    // from the negative button.
                    new AlertDialog(fragmentActivity.getActivity()).builder().setTitle("提示").setMsg("是否删除本报销项信息").setPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).setNegativeButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (aList.size() > 0) {
                                // The removed row's map entries are set to "" rather than removed,
                                // so later containsKey checks still find the key; its standard
                                // list and times are removed.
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
                                jtgjMap.put(position, "");
                                defZsbzMap.put(position, "");
                                zsbzMap.put(position, "");
                                zsbzListMap.remove(position);
                                startTimeMap.remove(position);
                                endTimmMap.remove(position);
                                isOpenList.set(position, false);

                                gcfwlbMap.put(position, "");
                                gcfwtsMap.put(position, "");
                                gcfwjeMap.put(position, "");
                                xsgzxmMap.put(position, "");

                                // The row above loses its zsts, ztts, ccts, gzf and hsbz values,
                                // since onPicked computed several of them from the deleted row's
                                // dates.
                                if (position > 0) {
                                    zstsMap.put(position - 1, "");
                                    zttsDateMap.put(position - 1, "");
                                    cctsMap.put(position - 1, "");
                                    gzfMap.put(position - 1, "");
                                    hsbzMap.put(position - 1, "");
                                }

                                // With no rows left, the host total is set to "0" and broadcast
                                // directly; otherwise the redraw's setData republishes it through
                                // getTotaMoney.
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

        // From here each view takes its map value, or "" when the map has no entry; the EditText
        // setText calls reach the watchers, which act only with focus.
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

        // Codes "1" to "4" map to Constant.lblist[0] to [3] and "99" to lblist[4], the reverse of
        // the flag 3 ZsbzDialog; other codes leave the layout default.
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

        if (aList.get(position).get("trafficAmount") != null && !aList.get(position).get("trafficAmount").equals("")) {
            getTotaMoney();
            holder.jtf.setText(aList.get(position).get("trafficAmount"));
        } else {
            holder.jtf.setText("");
        }
        // When the row has both a zsts value and a standard and isZsjybz() is on, getZsjyBz runs
        // if the row has sleepMoney, then getZscbje and getTotaMoney; otherwise this row's
        // zsjybzMap entry is cleared, so binding row 0 that way also clears the amount getZsjyBz
        // stored.
        if (!zstsMap.isEmpty() && !zstsMap.isEmpty()
                && (zstsMap.get(position) != null && !zstsMap.get(position).equals("")) && (zsbzMap.get(position) != null && !zsbzMap.get(position).equals("")) && ((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
            if ((aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals(""))) {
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
            holder.tv_start_time.setText(startDateMap.get(position).toString());
        } else {
            holder.tv_start_time.setText("");
        }

        if (stopDateMap.get(position) != null) {
            holder.tv_end_time.setText(stopDateMap.get(position));
        } else {
            holder.tv_end_time.setText("");
        }

        if (zttsDateMap.get(position) != null) {
            holder.ztts.setText(zttsDateMap.get(position).toString());
        } else {
            holder.ztts.setText("");
        }

        // Opens TaxActivity with flag 1 and this row's traffic invoice fields; the result goes to
        // the fragment under JTF_TAX_REQUESTCCODE.
        holder.layJtf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("position", position);
                intent.putExtra("trafficInvoiceType", aList.get(position).get("trafficInvoiceType"));
                intent.putExtra("trafficAmount", aList.get(position).get("trafficAmount"));
                intent.putExtra("trafficNetAmount", aList.get(position).get("trafficNetAmount"));
                intent.putExtra("trafficTaxesAmount", aList.get(position).get("trafficTaxesAmount"));
                intent.putExtra("trafficTaxeName", aList.get(position).get("trafficTaxeName"));
                if (flag) {
                    intent.putExtra("taxCodeNoList", taxCodeNoList);
                    intent.putExtra("taxCodeNameList", taxCodeNameList);
                } else {
                    intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
                }
                fragmentActivity.startActivityForResult(intent, JTF_TAX_REQUESTCCODE);
            }
        });

        // Same for invoiceType and the sleep* fields, with flag 2 and ZSF_TAX_REQUESTCCODE.
        holder.lay_zhusu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("position", position);
                intent.putExtra("invoiceType", aList.get(position).get("invoiceType"));
                intent.putExtra("sleepMoney", aList.get(position).get("sleepMoney"));
                intent.putExtra("sleepNetMoney", aList.get(position).get("sleepNetMoney"));
                intent.putExtra("sleepTaxesMoney", aList.get(position).get("sleepTaxesMoney"));
                intent.putExtra("sleepTaxeName", aList.get(position).get("sleepTaxeName"));
                if (flag) {
                    intent.putExtra("taxCodeNoList", taxCodeNoList);
                    intent.putExtra("taxCodeNameList", taxCodeNameList);
                } else {
                    intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
                }
                fragmentActivity.startActivityForResult(intent, ZSF_TAX_REQUESTCCODE);
            }
        });

        // Start and end both open ChailvSearchCityActivity; only the request code tells a start
        // pick from an end pick.
        holder.tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, START_CITY_REQUESTCCODE);
            }
        });

        holder.tv_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, END_CITY_REQUESTCCODE);
            }
        });

        // When dateMap holds this row, its date, cause and money maps go in SerializableMap extras
        // along with the position; the raw Map casts only change the static type. Otherwise only
        // the position is sent.
        holder.laySnjt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(fragmentActivity.getActivity(), SnjtActivity.class);
                if ((dateMap.containsKey(position)) && dateMap.get(position) != null) {
                    SerializableMap map1 = new SerializableMap();
                    SerializableMap map2 = new SerializableMap();
                    SerializableMap map3 = new SerializableMap();
                    map1.setMap((Map) dateMap.get(position));
                    map2.setMap((Map) causeMap.get(position));
                    map3.setMap((Map) moneyMap.get(position));

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("snjt_date", map1);
                    bundle.putSerializable("snjt_cause", map2);
                    bundle.putSerializable("snjt_money", map3);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                } else {
                    intent.putExtra("position", position);
                }
                fragmentActivity.startActivityForResult(intent, SNJT_REQUESTCCODE);
            }
        });

        // Opens DepartmentActivity with flag "1" and the host's profit center; the result comes
        // back under BM_REQUESTCCODE.
        holder.layWbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(fragmentActivity.getActivity(), DepartmentActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                intent.putExtra("flag", "1");
                fragmentActivity.startActivityForResult(intent, BM_REQUESTCCODE);
            }
        });

        // Flags 1 and 2 go through showTimePickerDialog to onPicked, where 1 handles this row's
        // start date and 2 its stop date.
        holder.tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePickerDialog(1, position);
            }
        });

        holder.tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePickerDialog(2, position);
            }
        });

        // The list opens only after SleepStandardHttpsCallBack has stored choices for this row and
        // the row has an end_addr; the flag 1 dialog then writes zsbzMap.
        holder.layZsbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (zsbzListMap.get(position) != null && aList.get(position).get("end_addr") != null && zsbzListMap.get(position) != null) {
                    new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Flag 2 stores the chosen Constant.jtgjlist entry in jtgjMap; flag 3 below stores a
        // gcfwlb code.
        holder.tv_jtgj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);
            }
        });

        holder.gcfwlb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ZsbzDialog(holder.gcfwlb, "选择工程服务类别", Constant.lblist, 3, position);
            }
        });
    }

    /**
     * Recomputes row i's hsbzMap and gzfMap with the rule chosen by the host's getCcxz(). hsts is
     * row i's cctsMap value, snts its trafficDays, ztts its zttsDateMap value and day2 the sum of
     * cctsMap over rows 0 to i. Both entries are cleared first, so a getCcxz() value with no rule
     * leaves them empty. Row i's cctsMap value must parse as an integer; only snts and ztts
     * default to 0.
     */
    private void getHsf(ViewHolder holder, int i) {
        gzfMap.put(i, "");
        hsbzMap.put(i, "");
        if (zstsMap.get(i) != null) {
            day2 = 0;
            // day2 sums every present cctsMap entry for rows 0 to i, e.g. 10, 15 and 12 give 37
            // for i = 2; each present entry must parse as an integer.
            for (int j = 0; j < i + 1; j++) {
                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    day2 += Integer.parseInt(cctsMap.get(j) + "");
                }
            }
            int hsts = Integer.parseInt(cctsMap.get(i) + "");
            int snts = 0;
            int ztts = 0;
            if (aList.get(i).get("trafficDays") != null) {
                snts = Integer.parseInt(aList.get(i).get("trafficDays"));
            }
            if (zttsDateMap.get(i) != null) {
                ztts = Integer.parseInt(zttsDateMap.get(i));
            }
            // hsts3 is the days left after trafficDays, floored at 0: hsts 5 and snts 7 give 0,
            // hsts 5 and snts 2 give 3.
            int hsts3 = hsts - snts;
            if (hsts3 < 0) {
                hsts3 = 0;
            }
            // Rules "1" and "8" give hsbzMap hsts * 50 and gzfMap hsts3 * 50, e.g. hsts 5 and snts
            // 2 give 250 and 150; rule "7" bases hsbzMap on ztts instead.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")) {
                hsbzMap.put(i, (hsts * 50) + "");
                gzfMap.put(i, (hsts3 * 50) + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("7")) {
                hsbzMap.put(i, (ztts * 50) + "");
                gzfMap.put(i, (hsts3 * 50) + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("8")) {
                hsbzMap.put(i, (hsts * 50) + "");
                gzfMap.put(i, (hsts3 * 50) + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
                hsbzMap.put(i, (hsts * 50) + "");
                // Past 30 days in total the gzf formula changes: day2 35 and snts 2 give (30 - 2)
                // * 50 + (35 - 30) * 40 = 1400 + 200 = 1600.
                if (day2 <= 30) {
                    gzfMap.put(i, (hsts3 * 50) + "");
                } else {
                    gzfMap.put(i, ((30 - snts) * 50 + (day2 - 30) * 40) + "");
                }
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
                hsbzMap.put(i, (ztts * 50) + "");
                if (day2 <= 30) {
                    gzfMap.put(i, (hsts3 * 50) + "");
                } else {
                    gzfMap.put(i, ((30 - snts) * 50 + (day2 - 30) * 40) + "");
                }
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")) {
                // Rule "5" prices ztts days at 50 and the rest of hsts at 30, e.g. hsts 10, ztts 4
                // and snts 1 give 4 * 50 + 6 * 30 = 380 and gzfMap (4 - 1) * 50 = 150; a
                // non-positive ztts - snts gives "0".
                hsbzMap.put(i, (ztts * 50 + (hsts - ztts) * 30) + "");
                if ((ztts - snts) > 0) {
                    gzfMap.put(i, ((ztts - snts) * 50) + "");
                } else {
                    gzfMap.put(i, "0");
                }
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("6")) {
                // Rule "6" uses ztts alone for hsbzMap, with the same gzfMap rule as "5".
                hsbzMap.put(i, (ztts * 50) + "");
                if ((ztts - snts) > 0) {
                    gzfMap.put(i, ((ztts - snts) * 50) + "");
                } else {
                    gzfMap.put(i, "0");
                }
            }
        }
    }

    /**
     * Returns true when no row after row 0 has a non-empty value for the key picked by the
     * argument, 1 for deptName and 2 for specialId; any other argument, or a single row, returns
     * true. The parameter hides the flag field.
     */
    private boolean isNull(int flag) {
        if (flag == 1) {
            for (int i = 1; i < aList.size(); i++) {
                if (aList.get(i).get("deptName") != null && !aList.get(i).get("deptName").equals("")) {
                    return false;
                }
            }
        } else if (flag == 2) {
            for (int i = 1; i < aList.size(); i++) {
                if (aList.get(i).get("specialId") != null && !aList.get(i).get("specialId").equals("")) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Compares the sum of standard times zsts over all rows (total1) with the sum of sleepMoney
     * (total2); the result goes to key 0 of zsjybzMap, not to a per-row key. The standards, zsts
     * values and sleepMoney must parse as floats.
     */
    protected void getZsjyBz() {
        float total1 = 0;
        float total2 = 0;
        float Zsjybz;
        for (int i = 0; i < aList.size(); i++) {
            if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)
                    && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                float parseFloat = Float.parseFloat(zstsMap.get(i));
                total1 += Float.parseFloat(zsbzMap.get(i)) * parseFloat;
            }
            if ((aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals(""))) {
                total2 += Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
        }
        // A positive gap is halved: 300 x 2 days plus 200 x 1 day give total1 800, and sleepMoney
        // 500 gives (800 - 500) / 2 = 150. Otherwise the result is 0 with the host's isZsf() on,
        // and the zero or negative gap itself with it off.
        if (total1 - total2 > 0) {
            Zsjybz = (total1 - total2) / 2;
        } else {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
                Zsjybz = 0;
            } else {
                Zsjybz = total1 - total2;
            }
        }
        // This is the only place that stores a non-empty zsjybzMap value, so getTotaMoney counts
        // this amount once, on row 0.
        zsjybzMap.put(0, "" + Zsjybz);
        // During getView binding the redraw is skipped; calls from the dialog or onPicked redraw
        // the list.
        if (!binding) {
            notifyDataSetChanged();
        }
    }

    //查询住宿标准接口
    private void getSleepStandard(int pos) {
        // Posts cityNo (the row's destinationCityNo), StaffLevels, month (the row's stop date
        // string) and formNo inside a "params" object to the configured server plus
        // HttpAPI.APP_CHAILV_GETSLEEP. The answer goes to a SleepStandardHttpsCallBack bound to
        // this row index, so a late response still updates the right row. The parameter hides the
        // pos field.
        if (!flag) {
            mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        try {
            JSONObject params = new JSONObject();
            params.put("cityNo", aList.get(pos).get("destinationCityNo"));
            if (!staffLevels.equals(" ")) {
                params.put("StaffLevels", staffLevels);
            } else {
                params.put("StaffLevels", "");
            }
            params.put("month", stopDateMap.get(pos));
            params.put("formNo",formNo);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("住宿补助标准参数", jsonObj.toString());
            // The IP and PORT preferences are joined with no separator, each with its own default,
            // and the API path follows directly.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GETSLEEP)
                    .postJson(jsonObj.toString())
                    .execute(new SleepStandardHttpsCallBack(pos));
        } catch (Exception e) {
            // Any exception while building or sending the request is only logged.
            Log.e("", e.toString());
        }
    }

    /**
     * Handles a date from PickTimeDialog for row position: flag 1 sets the start date, flag 2 the
     * stop date. Each branch first checks the row above has both dates, then stores the date as
     * text and as milliseconds and recomputes the day maps of this row and its neighbours. Day
     * counts use (later + 17280000 - earlier) / 86400000 with integer division, so dates 3 days
     * apart give (259200000 + 17280000) / 86400000 = 3; several counts add 1. Ordering checks call
     * CalendarUtil.isExceed on pairs of date strings.
     */
    @Override
    public void onPicked(int flag, int position, String time) {
        // The dialog closes before any check, so a refused date still closes the picker.
        builder.dismiss();
        if (flag == 1) {
            // Checks are by key only, so a row whose entries a delete set to "" still passes them.
            if (position > 0) {
                if (!startDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!stopDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            //到达日期
            if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {
                cal1 = CalendarUtil.getCalendarFromDate(time);
                endTime = cal1.getTimeInMillis();
                if (position > 0 && CalendarUtil.isExceed(stopDateMap.get(position-1), time) &&CalendarUtil.isExceed(startDateMap.get(position-1), time)) {
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                } if (position == 0) {
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                }
            }
            //出发
            if (position > 0 && startTimeMap.get(position - 1) != 0 && CalendarUtil.isExceed(startDateMap.get(position - 1), time) && CalendarUtil.isExceed(stopDateMap.get(position - 1), time) && (!stopDateMap.containsKey(position) || CalendarUtil.isExceed(time, stopDateMap.get(position)))) {
                startDateMap.put(position, time);
                cal1 = CalendarUtil.getCalendarFromDate(time);
                startTime = cal1.getTimeInMillis();
                startTimeMap.put(position, startTime);

                // E.g. the row above stops on day D and this row starts on D + 2: (2 * 86400000 +
                // 17280000) / 86400000 = 2.
                int zstsDay = (int) ((startTime + 17280000 - endTimmMap.get(position - 1)) / (1000 * 60 * 60 * 24));
                zstsMap.put(position - 1, zstsDay + "");

                int ccts = (int) ((startTime + 17280000 - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24));
                cctsMap.put(position - 1, ccts + "");

                // A row two above gets its ccts recomputed from its own start to the start of the
                // row above.
                if (position > 1) {
                    int cctsday = (int) ((startTimeMap.get(position - 1) + 17280000 - startTimeMap.get(position - 2)) / (1000 * 60 * 60 * 24));
                    cctsMap.put(position - 2, cctsday + "");
                }

                // For the last row, ccts of the row above spans from its start to this row's stop,
                // plus one: a stop 4 days after that start gives 4 + 1 = 5; the row two above is
                // recomputed as before.
                if (position == aList.size() - 1) {
                    int cctsDay = (int) ((endTimmMap.get(position) + 17280000 - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24) + 1);
                    cctsMap.put(position - 1, cctsDay + "");
                    if (position > 1) {
                        cctsMap.put(position - 2, (int) ((startTimeMap.get(position - 1) + 17280000 - startTimeMap.get(position - 2)) / (1000 * 60 * 60 * 24)) + "");
                    }
                }

                // With isZsjybz() off the row above's zsjybzMap entry is cleared; either way
                // getZscbje and getTotaMoney push fresh figures to the host.
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                    getZsjyBz();
                } else {
                    zsjybzMap.put(position - 1, "");
                }
                getZscbje();
                getTotaMoney();

            } else if (position == 0) {
                if (!CalendarUtil.isExceed(time, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                } else {
                    startDateMap.put(position, time);
                    cal1 = CalendarUtil.getCalendarFromDate(time);
                    startTime = cal1.getTimeInMillis();
                    startTimeMap.put(position, startTime);
                    if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
                        int ccts = (int) ((startTimeMap.get(1) + 17280000 - startTime) / (1000 * 60 * 60 * 24));
                        cctsMap.put(0, ccts + "");
                    }
                    if (aList.size()==2&&endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                        int ccts = (int) ((endTimmMap.get(1) + 17280000 - startTime) / (1000 * 60 * 60 * 24)+1);
                        cctsMap.put(0, ccts + "");
                    }
                }
            } else {
                if (!CalendarUtil.isExceed(time, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                } else if (!CalendarUtil.isExceed(stopDateMap.get(position - 1), time)) {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
                }
            }
            //在途天数
            if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) && endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0) {
                if (CalendarUtil.isExceed(startDateMap.get(position), time)) {
                    if (aList.size() > 1) {
                        for (int i = 0; i < aList.size() - 1; i++) {
                            if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                if (i > 0) {
                                    if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                        numberOfDays = (int) ((endTimmMap.get(i) + 17280000 - startTimeMap.get(i)) / (1000 * 60 * 60 * 24));
                                    } else {
                                        numberOfDays = (int) ((endTimmMap.get(i) + 17280000 - startTimeMap.get(i)) / (1000 * 60 * 60 * 24) + 1);
                                    }
                                    if (aList.size() > 2 && i == aList.size() - 2 && endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
                                        int end = (int) ((endTimmMap.get(aList.size() - 1) + 17280000 - startTimeMap.get(aList.size() - 1)) / (1000 * 60 * 60 * 24) + 1);
                                        numberOfDays += end;
                                    }
                                } else {
                                    numberOfDays = (int) ((endTimmMap.get(i) + 17280000 - startTimeMap.get(i)) / (1000 * 60 * 60 * 24) + 1);
                                    if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                        int end = (int) ((endTimmMap.get(1) + 17280000 - startTimeMap.get(1)) / (1000 * 60 * 60 * 24) + 1);
                                        numberOfDays += end;
                                    }
                                }
                                zttsDateMap.put(i, numberOfDays + "");
                            }
                        }
                    }
                    if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                        if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                            numberOfDays = (int) ((endTimmMap.get(position) + 17280000 - startTimeMap.get(position)) / (1000 * 60 * 60 * 24));
                        } else {
                            numberOfDays = (int) ((endTimmMap.get(position) + 17280000 - startTimeMap.get(position)) / (1000 * 60 * 60 * 24) + 1);
                        }
                        int ztts = (int) ((endTimmMap.get(position - 1) + 17280000 - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24) + 1);
                        zttsDateMap.put(position, 0 + "");
                        zttsDateMap.put(position - 1, ztts + numberOfDays + "");
                    }
                }
            }
            // The list redraws after every start pick that got past the first checks, whether or
            // not the date was stored.
            this.notifyDataSetChanged();
        } else if (flag == 2) {
            if (position > 0) {
                if (!startDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!stopDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!startDateMap.containsKey(position) || (startDateMap.get(position).equals(""))) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            //到达
            if (!TextUtils.isEmpty(startDateMap.get(position + 1)) && !CalendarUtil.isExceed(time, startDateMap.get(position + 1))) {
                Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
            } else {
                // Also refused without a non-zero start time on this row, or when isExceed(start,
                // time) fails.
                if (!(startTimeMap.containsKey(position) && (startTimeMap.get(position)) != 0) || !CalendarUtil.isExceed(startDateMap.get(position), time)) {
                    Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
                } else {
                    // Storing a stop date resets isZsbzMaps, so the next bind requests the sleep
                    // standard for the new stop date.
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                    Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
                    endTime = cal2.getTimeInMillis();
                    endTimmMap.put(position, endTime);
                    // zsts of this row spans from its stop to the next row's start: stop D and
                    // next start D + 1 give 1.
                    if (position + 1 < aList.size() && startTimeMap.containsKey(position + 1)) {
                        int zstsDay = (int) ((startTimeMap.get(position + 1) + 17280000 - endTime) / (1000 * 60 * 60 * 24));
                        zstsMap.put(position, zstsDay + "");
                    }
                    // ccts of the row above spans to this row's start; for row 0 key -1 is absent
                    // and this step is skipped. The last-row rule below replaces it with the span
                    // to this stop plus one.
                    if (startTimeMap.containsKey(position - 1)) {
                        int ccts = (int) ((startTimeMap.get(position) + 17280000 - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24));
                        cctsMap.put(position - 1, ccts + "");
                    }
                    if (position == aList.size() - 1 && startTimeMap.containsKey(position - 1)) {
                        int cctsDay = (int) ((endTimmMap.get(position) + 17280000 - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24) + 1);
                        cctsMap.put(position - 1, cctsDay + "");
                        if (position > 1 && startTimeMap.containsKey(position - 2)) {
                            cctsMap.put(position - 2, (int) ((startTimeMap.get(position - 1) + 17280000 - startTimeMap.get(position - 2)) / (1000 * 60 * 60 * 24)) + "");
                        }
                    }
                    // Same zttsDateMap rebuild as in the start branch, triggered here by the new
                    // stop date.
                    if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) && endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0) {
                        if (CalendarUtil.isExceed(startDateMap.get(position), time)) {
                            if (aList.size() > 1) {
                                for (int i = 0; i < aList.size() - 1; i++) {
                                    if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                        if (i > 0) {
                                            if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                                numberOfDays = (int) ((endTimmMap.get(i) + 17280000 - startTimeMap.get(i)) / (1000 * 60 * 60 * 24));
                                            } else {
                                                numberOfDays = (int) ((endTimmMap.get(i) + 17280000 - startTimeMap.get(i)) / (1000 * 60 * 60 * 24) + 1);
                                            }
                                            if (aList.size() > 2 && i == aList.size() - 2 && endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
                                                int end = (int) ((endTimmMap.get(aList.size() - 1) + 17280000 - startTimeMap.get(aList.size() - 1)) / (1000 * 60 * 60 * 24) + 1);
                                                numberOfDays += end;
                                            }
                                        } else {
                                            numberOfDays = (int) ((endTimmMap.get(i) + 17280000 - startTimeMap.get(i)) / (1000 * 60 * 60 * 24) + 1);
                                            if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                                int end = (int) ((endTimmMap.get(1) + 17280000 - startTimeMap.get(1)) / (1000 * 60 * 60 * 24) + 1);
                                                numberOfDays += end;
                                            }
                                        }
                                        zttsDateMap.put(i, numberOfDays + "");
                                    }
                                }
                            }
                            if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                                if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                                    numberOfDays = (int) ((endTimmMap.get(position) + 17280000 - startTimeMap.get(position)) / (1000 * 60 * 60 * 24));
                                } else {
                                    numberOfDays = (int) ((endTimmMap.get(position) + 17280000 - startTimeMap.get(position)) / (1000 * 60 * 60 * 24) + 1);
                                }
                                int ztts = (int) ((endTimmMap.get(position - 1) + 17280000 - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24) + 1);
                                zttsDateMap.put(position, 0 + "");
                                zttsDateMap.put(position - 1, ztts + numberOfDays + "");
                            }
                        }
                    }
                }
                // Redraws unless the next-row check refused the date.
                this.notifyDataSetChanged();
            }
        }
    }

    /**
     * Dismisses the spinner and drops the reference; with no dialog it does nothing, so the
     * callback can call it on each path.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * With the host's isZsf() on, the result is how far total sleepMoney exceeds the sum of
     * standard times zsts, or 0 when it does not: sleepMoney 900 against 300 x 2 gives 300. It is
     * 0 with isZsf() off and when getCcxz() is "7" or "4". The value goes to the host's setZscbje
     * and marks the form changed; the adapter keeps no copy.
     */
    protected void getZscbje() {
        float total1 = 0;
        float total2 = 0;
        float Zscbje;
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
            for (int i = 0; i < aList.size(); i++) {
                if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)
                        && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                    float parseFloat = Float.parseFloat(zstsMap.get(i));
                    total2 += Float.parseFloat(zsbzMap.get(i)) * parseFloat;
                }
                if ((aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals(""))) {
                    total1 += Float.parseFloat(aList.get(i).get("sleepMoney"));
                }
            }
            if (total1 - total2 > 0) {
                Zscbje = total1 - total2;
            } else {
                Zscbje = 0;
            }
        } else {
            Zscbje = 0;
        }
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("7") || ((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
            Zscbje = 0;
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje("" + Zscbje);
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
    }

    /**
     * Stores the dialog in builder so onPicked can dismiss it; the flag and row index are passed
     * to PickTimeDialog, and onPicked receives a flag and position to choose its branch and row.
     */
    public void showTimePickerDialog(int flag, int position) {
        builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag, position).buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }

    /**
     * For each row, adds the non-empty values of sleepMoney, trafficAmount, zsjybzMap (only with
     * isZsjybz() on), hsbzMap, gzfMap, trafficMoney, qtfyMap and gcfwjeMap; each must parse as a
     * float. E.g. sleepMoney 300 and hsbzMap 100 give perZjeMap "400.0". The grand total goes to
     * the host's setZje, marks the form changed and is broadcast as "xinjian_baoxiao_zje" with
     * extra "zje".
     */
    private void getTotaMoney() {
        float ZJE = 0;
        for (int i = 0; i < aList.size(); i++) {
            float perZje = 0;
            if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney"))
                    && !aList.get(i).get("sleepMoney").equals("")) {
                ZJE += Float.parseFloat(aList.get(i).get("sleepMoney"));
                perZje += Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
            if (!TextUtils.isEmpty(aList.get(i).get("trafficAmount"))
                    && !aList.get(i).get("trafficAmount").equals("")) {
                ZJE += Float.parseFloat(aList.get(i).get("trafficAmount"));
                perZje += Float.parseFloat(aList.get(i).get("trafficAmount"));
            }
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz() && zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
                ZJE += Float.parseFloat(zsjybzMap.get(i));
                perZje += Float.parseFloat(zsjybzMap.get(i));
            }
            if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
                ZJE += Float.parseFloat(hsbzMap.get(i));
                perZje += Float.parseFloat(hsbzMap.get(i));
            }

            if (gzfMap.containsKey(i) && !TextUtils.isEmpty(gzfMap.get(i))) {
                ZJE += Float.parseFloat(gzfMap.get(i));
                perZje += Float.parseFloat(gzfMap.get(i));
            }

            if (aList.get(i).get("trafficMoney") != null && !aList.get(i).get("trafficMoney").equals("")) {
                ZJE += Float.parseFloat(aList.get(i).get("trafficMoney"));
                perZje += Float.parseFloat(aList.get(i).get("trafficMoney"));
            }

            if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {
                ZJE += Float.parseFloat(qtfyMap.get(i));
                perZje += Float.parseFloat(qtfyMap.get(i));
            }

            if (gcfwjeMap.containsKey(i) && !TextUtils.isEmpty(gcfwjeMap.get(i))) {
                ZJE += Float.parseFloat(gcfwjeMap.get(i));
                perZje += Float.parseFloat(gcfwjeMap.get(i));
            }

            perZjeMap.put(i, "" + perZje);
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje("" + ZJE);
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);

        Intent intent = new Intent("xinjian_baoxiao_zje");
        intent.putExtra("zje", "" + ZJE);
        fragmentActivity.getActivity().sendBroadcast(intent);
    }

    private int day1;
    /**
     * Running day sum for getHsf, reset at the start of each getHsf call.
     */
    private int day2;

    /**
     * Shared by both layouts; layNbdd, iv_nbdd, nbdd and tv_nbdd are only found in the ITEM_NBDD
     * layout.
     */
    class ViewHolder {
        TextView tv_start;
        TextView tv_end;
        LinearLayout lay_rootView;
        LinearLayout lay_spread;
        LinearLayout baoxiao_moreView;
        ImageView iv_delete;
        ImageView iv_openmore;

        LinearLayout laySnjt;
        LinearLayout layWbs;
        LinearLayout layZsbz;
        TextView tv_start_time;
        TextView tv_end_time;
        TextView tv_jtgj;
        TextView zsbz;
        TextView ztts;
        TextView snjtf;
        TextView snjtts;
        TextView wbs;
        TextView tv_operate_name;

        TextView zsts;
        TextView ccts;
        TextView hsbz;
        TextView gzf;
        TextView zsf;
        EditText qtfy;
        TextView zsjybz;
        TextView jtf;

        LinearLayout layJtf;
        LinearLayout lay_zhusu;

        LinearLayout layNbdd;
        ImageView iv_nbdd;
        TextView nbdd;
        TextView tv_nbdd;

        EditText gcfwts;
        EditText xsgzxm;
        EditText gcfwje;
        TextView gcfwlb;
    }

    /**
     * Copies qtfy edits into qtfyMap for the row in the field's tag, then refreshes totals, but
     * only while the field has focus, so setData's setText leaves the map alone. Text ending in
     * "." stores "" until more digits follow: "12." stores "", "12.5" stores "12.5"; other text is
     * stored trimmed, and empty text stores "".
     */
    class QtfyTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public QtfyTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mHolder.qtfy.hasFocus()) {
                // The tag is the Integer row index set in getView.
                int position = (int) mHolder.qtfy.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (qtfyMap.get(position) != null) {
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
                } else {
                    qtfyMap.put(position, "");
                    getTotaMoney();
                }
            }
        }
    }

    /**
     * Same pattern for gcfwts, except that a trailing "." on a row that already has a key drops
     * the point and shows a toast asking for a whole number: "3." stores "3". A row without a key
     * stores "" for "3.". No total is refreshed, since gcfwtsMap is not summed.
     */
    class GcfwtsTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public GcfwtsTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mHolder.gcfwts.hasFocus()) {
                int position = (int) mHolder.gcfwts.getTag();
                if (s != null && !"".equals(s.toString())) {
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
                } else {
                    gcfwtsMap.put(position, "");
                }
            }
        }
    }

    /**
     * Stores the untrimmed text for the focused row, or "" when empty; nothing is recalculated.
     */
    class XsgzxmTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public XsgzxmTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mHolder.xsgzxm.hasFocus()) {
                int position = (int) mHolder.xsgzxm.getTag();
                if (s != null && !"".equals(s.toString())) {
                    xsgzxmMap.put(position, s.toString());
                } else {
                    xsgzxmMap.put(position, "");
                }
            }
        }
    }

    /**
     * Same trailing-point rule as qtfy, for gcfwjeMap; since getTotaMoney adds gcfwjeMap, each
     * focused edit refreshes the totals.
     */
    class GcfwjeTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public GcfwjeTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mHolder.gcfwje.hasFocus()) {
                int position = (int) mHolder.gcfwje.getTag();
                if (s != null && !"".equals(s.toString())) {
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
                } else {
                    gcfwjeMap.put(position, "");
                    getTotaMoney();
                }
            }
        }
    }

    /**
     * Bound to one row index. A success reads resultValue[0]: a non-empty selectStandardList
     * supplies the default standard name for zsbzMap and defZsbzMap, except on the row's first
     * response with flag true, and sleepStandardList becomes the row's choice array in zsbzListMap
     * before the list redraws.
     */
    class SleepStandardHttpsCallBack extends nari.com.baselibrary.https.callback.StringCallback {
        private final int pos;

        SleepStandardHttpsCallBack(int pos) {
            this.pos = pos;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            Toast.makeText(fragmentActivity.getActivity(), "获取住宿标准失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // A null body only closes the spinner and leaves the row's maps as they were.
            if (t != null) {
                closeProgress();
                Log.i("住宿补助标准接口列表", t.toString());
                try {
                    // org.json throws JSONException for a missing key or index, which lands in the
                    // catch below, where the spinner is closed and the trace printed.
                    JSONArray array = new JSONObject(t.toString()).getJSONArray("resultValue");
                    if (array.getJSONObject(0).getJSONArray("selectStandardList").length() != 0) {
                        JSONObject json = array.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
                        // With flag true the row's first response keeps the standard copied from
                        // the row data; firstList must hold the row, which the second constructor
                        // provides for rows 0 to 19.
                        if (flag && firstList.get(pos)) {
                            firstList.put(pos, false);
                        } else {
                            defZsbzMap.put(pos, json.getString("sleepStandardName"));
                            zsbzMap.put(pos, json.getString("sleepStandardName"));
                        }
                    }
                    // sleepStandardList is read whether or not selectStandardList was empty, and
                    // its array replaces any earlier choices for the row.
                    JSONArray array1 = array.getJSONObject(0).getJSONArray("sleepStandardList");
                    zsbzlist = new String[array1.length()];
                    for (int i1 = 0; i1 < array1.length(); i1++) {
                        zsbzlist[i1] = array1.getJSONObject(i1).getString("sleepStandardName");
                    }
                    zsbzListMap.put(pos, zsbzlist);
                    DwsybBxAdapter.this.notifyDataSetChanged();
                } catch (JSONException e) {
                    closeProgress();
                    e.printStackTrace();
                }
            } else {
                closeProgress();
            }
        }
    }

    /**
     * One-shot chooser: the constructor shows an AlertDialog with a custom list right away, and
     * tapping an entry closes it and writes to the map picked by flag, 1 for zsbzMap, 2 for
     * jtgjMap, 3 for gcfwlbMap, at row pos, also updating textView.
     */
    public class ZsbzDialog {
        private TextView textView;
        private MyListAdapter myAdapter;
        private String[] lists;
        private android.app.AlertDialog ad;
        private TextView title;
        private ListView listView;
        private int flag;
        private int pos;

        public ZsbzDialog(TextView textView, String text, String[] yusuanlist, int flag, int position) {
            this.textView = textView;
            this.lists = yusuanlist;
            this.flag = flag;
            this.pos = position;
            // The custom layout is installed on the window after show(), and the list height is
            // fixed by setHeight once its adapter is set.
            this.ad = new android.app.AlertDialog.Builder(fragmentActivity.getActivity()).create();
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

        /**
         * Measures every item with unspecified size and sums the heights; above 6 items the height
         * is scaled to the average of 6, e.g. 10 items totalling 480 px give 480 * 6 / 10 = 288,
         * and the rest scrolls.
         */
        public void setHeight() {
            int listViewHeight = 0;
            int adaptCount = myAdapter.getCount();
            for (int i = 0; i < adaptCount; i++) {
                View temp = myAdapter.getView(i, null, listView);
                temp.measure(0, 0);
                listViewHeight += temp.getMeasuredHeight();
            }

            //限制item个数，即使用者决定允许滚动的item个数
            if (adaptCount > 6) {
                listViewHeight = listViewHeight * 6 / adaptCount;
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.width = (ViewGroup.LayoutParams.MATCH_PARENT);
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
            public View getView(final int position, View convertView, ViewGroup parent) {

                ZsbzViewHolder viewholder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(R.layout.chailv_add_list_item, null);
                    viewholder = new ZsbzViewHolder(convertView);
                    convertView.setTag(viewholder);
                } else {
                    viewholder = (ZsbzViewHolder) convertView.getTag();
                }

                // Flag 1 entries get the "元/人•日" unit suffix on screen only; the map receives the
                // bare entry.
                if (ZsbzDialog.this.flag == 1) {
                    viewholder.tv.setText(lists[position] + "元/人•日");
                } else {
                    viewholder.tv.setText(lists[position]);
                }

                // The listener reads the dialog's flag. Flag 1 stores the standard, recomputes
                // zsjybzMap or clears the row's entry depending on isZsjybz(), refreshes getZscbje
                // and the totals and redraws; flags 2 and 3 only set the map and the text, without
                // a redraw.
                viewholder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ad.dismiss();
                        if (flag == 1) {
                            zsbzMap.put(ZsbzDialog.this.pos, lists[position]);
                            ZsbzDialog.this.textView.setText(lists[position]);
                            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                                getZsjyBz();
                            } else {
                                zsjybzMap.put(ZsbzDialog.this.pos, "");
                            }
                            getZscbje();
                            getTotaMoney();
                            notifyDataSetChanged();
                        } else if (flag == 2) {
                            jtgjMap.put(ZsbzDialog.this.pos, lists[position]);
                            ZsbzDialog.this.textView.setText(lists[position]);
                        } else if (flag == 3) {
                            ZsbzDialog.this.textView.setText(lists[position]);
                            // List index 0 to 3 gives codes "1" to "4" and index 4 gives "99", the
                            // reverse of the label lookup in setData.
                            if (position == 0) {
                                gcfwlbMap.put(ZsbzDialog.this.pos, "1");
                            } else if (position == 1) {
                                gcfwlbMap.put(ZsbzDialog.this.pos, "2");
                            } else if (position == 2) {
                                gcfwlbMap.put(ZsbzDialog.this.pos, "3");
                            } else if (position == 3) {
                                gcfwlbMap.put(ZsbzDialog.this.pos, "4");
                            } else if (position == 4) {
                                gcfwlbMap.put(ZsbzDialog.this.pos, "99");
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
     * Returns the text after the last "-", e.g. "A-B-C" gives "C"; because split drops trailing
     * empty strings, "A-B-" gives "B". Text without "-" comes back unchanged; the argument must be
     * non-null.
     */
    private String getName(String string) {
        if (string.contains("-")) {
            String[] ret;
            ret = string.split("-");
            string = ret[ret.length - 1];
        }
        return string;
    }
}
