/*
 * Drives the editable list of trip-leg rows on the new expense-claim screen, where each map in
 * aList is one leg and is drawn with one of two row layouts chosen from the host activity's budget
 * type. Values entered or derived per row, such as dates, day counts, subsidies and fees, live in
 * HashMaps keyed by row index beside aList, so every change has to keep those keys lined up with
 * list positions. Dates arrive through onPicked, which recomputes day counts; typed amounts arrive
 * through the focus-guarded TextWatchers; list choices arrive through ZsbzDialog; and choices made
 * in other activities are started with startActivityForResult, whose results come back to the
 * hosting fragment. After most changes getTotaMoney sums every row and hands the total to the
 * activity and out as a broadcast. getSleepStandard fetches a row's lodging standard in the
 * background and refreshes the list when the reply arrives.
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
 * 新建报销单adapter
 */

@SuppressLint("SimpleDateFormat")
public class TsdBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {
    /**
     * Scratch end date in milliseconds: the edit constructor and onPicked compute it from a date
     * string and copy it into endTimmMap straight away, so its value only matters right after it
     * is set.
     */
    long endTime;
    /**
     * Scratch day count reused by both branches of onPicked while filling zttsDateMap; nothing
     * reads it between calls.
     */
    int numberOfDays;
    /**
     * Calendar scratch used by onPicked to turn a picked date string into milliseconds.
     */
    Calendar cal1;
    Calendar cal2;
    /**
     * Scratch start date in milliseconds, set together with the matching startTimeMap entry in the
     * edit constructor and in onPicked.
     */
    long startTime;
    /**
     * Hosting fragment. Its getActivity() is cast to Xinjian_MainActivity throughout for the
     * budget type, getCcxz() code, profit center and the shared totals, so the adapter only works
     * under that activity.
     */
    private baoxiaoxinxi_Fragment fragmentActivity;
    /**
     * Expanded or collapsed state of each row's detail section. Both constructors add exactly 20
     * entries, so get and set here only reach positions 0 to 19.
     */
    private List<Boolean> isOpenList = new ArrayList<Boolean>();
    /**
     * Backing rows, one map per leg, read and written under keys such as start_addr, end_addr,
     * destinationCityNo, sleepMoney, trafficMoney, trafficDays, deptName, deptNo, specialId,
     * specialDesc and specialName. It is public and returned by getaList, so other code works on
     * the same instances this adapter draws.
     */
    public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    /**
     * Start date of each row in milliseconds, keyed by row index; onPicked subtracts these values
     * to derive day counts, and a missing key means that date has not been set yet.
     */
    public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
    /**
     * End-date counterpart of startTimeMap. The delete handler removes the key instead of blanking
     * it, so the containsKey checks in onPicked see a deleted row as having no end date.
     */
    public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();
    /**
     * Per-row money total, rebuilt by getTotaMoney on every call and stored as the text of a
     * float, such as "530.0".
     */
    public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>();
    /**
     * Row start dates as the date strings shown in the row and handed to CalendarUtil; the delete
     * handler leaves an empty string here for the removed row.
     */
    public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
    /**
     * Engineering service category code per row. ZsbzDialog stores "1" to "4" or "99" by the
     * chosen index in Constant.lblist, and setData maps the code back to the label at the same
     * index.
     */
    public HashMap<Integer, String> gcfwlbMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> xsgzxmMap = new HashMap<Integer, String>();
    /**
     * Lodging day count per row as text. It is either loaded from sleepHalfDays or sleepDays, or
     * computed in onPicked as the gap between a row's end date and the next row's start date.
     */
    public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();
    /**
     * Total-days figure per row, computed in onPicked; when the last row is changed, its own span
     * is folded into the row before it and the last row is set to "0".
     */
    public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();
    /**
     * Trip day count per row, which getHsf parses with Integer.parseInt, so any value that reaches
     * that call must be a whole number.
     */
    public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();
    /**
     * Meal subsidy per row, recomputed by getHsf from cctsMap and the getCcxz() code each time a
     * row is bound.
     */
    public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();
    /**
     * Value of the zsjybz field. getZsjyBz writes its overall result under key 0 only, and setData
     * blanks a row's entry when that row lacks the values the calculation needs.
     */
    public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> jtfMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> gytsMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> gybzMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> wwbzMap = new HashMap<Integer, String>();
    /**
     * Number-of-people code per row, "1" or "2", shown with the rslist label at the matching
     * index.
     */
    public HashMap<Integer, String> rsMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();
    /**
     * Lodging standard as first supplied, from the saved row or from the server's default; setData
     * shows it only when zsbzMap has nothing for the row.
     */
    public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();
    /**
     * Lodging standard in effect per row, replaced when the user picks one in ZsbzDialog;
     * getZsjyBz and getZscbje multiply it by the row's lodging days.
     */
    public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();
    private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();//点击住宿标准时获取列表
    /**
     * Per-row gate for the lodging-standard request in setData: false means a request is still
     * due, and setData sets it to true as soon as it sends one. onPicked puts it back to false
     * whenever a row's end date changes, so each new end date leads to a fresh request.
     */
    private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();
    /**
     * Most recently parsed list of lodging standards; each reply builds a new array and also
     * stores it in zsbzListMap under its own row.
     */
    private String[] zsbzlist;
    /**
     * Current date picker, kept so onPicked can dismiss it before it handles the chosen date.
     */
    private PickTimeDialog builder;
    /**
     * Labels for the people-count codes "1" and "2" by index, used both for display and as the
     * choices offered in ZsbzDialog mode 4.
     */
    String[] rslist = {"单人", "双人"};
    String[] rsNo = {"1", "2"};
    private int pos;
    /**
     * Spinner shown only while a lodging-standard request runs in create mode; closeProgress
     * dismisses it and sets the field back to null.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Makes the edit constructor copy the saved values into the per-row maps only once.
     */
    private boolean first = true;
    private boolean binding;//setData正在执行
    /**
     * Last budget type other than "1" seen by getItemViewType; when the activity reports a
     * different type, the budget fields of every row are cleared.
     */
    private String yusuan;
    /**
     * Set from outside after a row is appended; setData clears it on the last row after copying
     * budget and department fields from the row before it.
     */
    private boolean isAdd;
    private ArrayList<String> taxCodeNoList = new ArrayList<String>(); // 税码编码
    private ArrayList<String> taxCodeNameList = new ArrayList<String>();// 税码名称
    /**
     * When true, the second constructor copies saved values out of aList; throughout the class
     * true is treated as editing a saved form and false as creating a new one.
     */
    private boolean flag;
    /**
     * Per-row round-trip transport details, keyed by row and then by entry index; the laySnjt
     * click handler wraps a row's three maps in SerializableMap and passes them to SnjtActivity.
     */
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer, String>>();
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer, String>>();
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer, String>>();
    /**
     * Calendar scratch used by the edit constructor while turning saved date strings into
     * milliseconds.
     */
    private Calendar waitCal;
    /**
     * While row i is true, the next row with an empty start takes row i's end_addr as its start
     * when it is bound; setData then sets row i back to false, so the copy happens once.
     */
    private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();
    /**
     * Per-row flag for edit mode that makes the first lodging-standard reply for each row leave
     * the saved standard in place; only the second constructor fills it.
     */
    private HashMap<Integer, Boolean> firstList = new HashMap<>();
    /**
     * Staff level sent with the lodging-standard request; getSleepStandard sends a single space as
     * an empty string.
     */
    private String staffLevels;
    /**
     * Form number sent with the lodging-standard request; the first constructor reads it from the
     * activity's intent extra "formNo".
     */
    private String formNo;


    /**
     * Returns the adapter's own map rather than a copy, so a caller can set a row's flag before
     * the next refresh.
     */
    public HashMap<Integer, Boolean> getHasDestination() {
        return hasDestination;
    }

    public void setHasDestination(HashMap<Integer, Boolean> hasDestination) {
        this.hasDestination = hasDestination;
    }

    /**
     * setData reads this only for the last row and clears it after its one-time copy from the
     * previous row.
     */
    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }


    /**
     * Returns the live map; setting a row to false here makes its next bind send a
     * lodging-standard request.
     */
    public HashMap<Integer, Boolean> getIsZsbzMaps() {
        return isZsbzMaps;
    }

    public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
        this.isZsbzMaps = isZsbzMaps;
    }

    /**
     * Returns the very list the adapter draws, so changes through it need a notifyDataSetChanged
     * to appear.
     */
    public List<HashMap<String, String>> getaList() {
        return aList;
    }

    public HashMap<Integer, String> getStartDateMap() {
        return startDateMap;
    }

    /**
     * Each setter swaps in a new map instance that every later calculation and bind reads; entries
     * held only in the old map are no longer seen.
     */
    public void setStartDateMap(HashMap<Integer, String> startDateMap) {
        this.startDateMap = startDateMap;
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

    public HashMap<Integer, String> getWwbzMap() {
        return wwbzMap;
    }

    public void setWwbzMap(HashMap<Integer, String> wwbzMap) {
        this.wwbzMap = wwbzMap;
    }

    public HashMap<Integer, String> getRsMap() {
        return rsMap;
    }

    public void setRsMap(HashMap<Integer, String> rsMap) {
        this.rsMap = rsMap;
    }

    /**
     * 新建报销单页面构造方法
     *
     * @param tsdBxNodeInfo
     */
    public TsdBxAdapter(List<HashMap<String, String>> tsdBxNodeInfo,
                        baoxiaoxinxi_Fragment fg, boolean flag2, String staffLevels2, HashMap<Integer, HashMap<Integer, String>> dateMap,
                        HashMap<Integer, HashMap<Integer, String>> causeMap,
                        HashMap<Integer, HashMap<Integer, String>> moneyMap) {
        // Create-mode setup: the caller's round-trip maps are kept by reference, and all 20 row
        // slots start collapsed, without a destination and with isZsbzMaps true, so setData sends
        // no lodging-standard request for a row until onPicked or a caller sets its flag to false.
        this.aList = tsdBxNodeInfo;
        flag = flag2;
        this.fragmentActivity = fg;
        this.staffLevels = staffLevels2;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        // The fragment must already be attached to its activity here, because this reads the
        // activity's intent.
        formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            hasDestination.put(i, false);
            isZsbzMaps.put(i, true);
        }
    }

    /**
     * Constructor that also takes tax code lists and a form number. Unlike the first, it starts
     * every row with isZsbzMaps false, so the first bind of a row asks for its lodging standard,
     * and when flag is true it copies each saved row's values into the per-row maps.
     */
    public TsdBxAdapter(List<HashMap<String, String>> tsdBxNodeInfo,
                        baoxiaoxinxi_Fragment fg, boolean flag2,
                        ArrayList<String> taxCodeNoList2, ArrayList<String> taxCodeNameList2, String staffLevel, HashMap<Integer, HashMap<Integer, String>> dateMap,
                        HashMap<Integer, HashMap<Integer, String>> causeMap,
                        HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo) {
        this.aList = tsdBxNodeInfo;
        this.flag = flag2;
        this.taxCodeNoList = taxCodeNoList2;
        this.taxCodeNameList = taxCodeNameList2;
        this.fragmentActivity = fg;
        this.staffLevels = staffLevel;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        this.formNo = formNo;
        // Twenty slots for the per-row flags; firstList true lets the first lodging-standard reply
        // for an edited row keep its saved value.
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            isZsbzMaps.put(i, false);
            hasDestination.put(i, false);
            firstList.put(i, true);

        }

        // first is true only while the constructor runs, so the copy below happens once per
        // adapter.
        if (flag) {
            if (first) {
                for (int i = 0; i < aList.size(); i++) {
                    // Only the first ten characters of each saved date are kept, and each is
                    // turned into milliseconds through CalendarUtil for the later day arithmetic;
                    // every saved row must carry startDate and endDate or substring throws.
                    startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10) + "");
                    stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10) + "");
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
                    // Half days win: any sleepHalfDays other than "0" is used, otherwise
                    // sleepDays; for example sleepHalfDays "0" with sleepDays "2" stores "2".
                    if (!aList.get(i).get("sleepHalfDays").equals("0")) {
                        zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
                    } else {
                        zstsMap.put(i, aList.get(i).get("sleepDays"));
                    }
                    cctsMap.put(i, aList.get(i).get("evectionDays"));
                    hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
                    qtfyMap.put(i, aList.get(i).get("otherMoney"));
                    gcfwlbMap.put(i, aList.get(i).get("projectServeType"));
                    xsgzxmMap.put(i, aList.get(i).get("afterProject"));
                    jtfMap.put(i, aList.get(i).get("trafficAmount"));
                    gytsMap.put(i, aList.get(i).get("highlandDays"));
                    gybzMap.put(i, aList.get(i).get("highlandSubsidy"));
                    wwbzMap.put(i, aList.get(i).get("nositSubsidy"));
                    rsMap.put(i, aList.get(i).get("receiveNum"));

                }
                first = false;

            }
        }
    }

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

    /**
     * Two row layouts: type 0 has no budget-order section, type 1 has one.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Picks the layout from the activity's budget type: "1" gives type 0, anything else type 1. It
     * also clears specialId, specialDesc and specialName on every row when the type differs from
     * yusuan. yusuan becomes "2" for type "2" and "3" for any other type except "1", and it is
     * left as it was while the type is "1", so after a change from "2" to "1" every call clears
     * those fields again. getView calls this first, so it runs on each row render.
     */
    @Override
    public int getItemViewType(int position) {
        if (yusuan != null && !((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx()
                .equals(yusuan)) {
            for (int i = 0; i < aList.size(); i++) {
                aList.get(i).put("specialId", "");
                aList.get(i).put("specialDesc", "");
                aList.get(i).put("specialName", "");
            }
        }
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
            return 0;
        } else {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                yusuan = "2";
            } else
                yusuan = "3";
        }
        return 1;
    }


    /**
     * Builds a new row for each call: type 0 inflates baoxiao_tsd_adapter and type 1 inflates
     * baoxiao_tsd_adapter_budget, the child views are looked up into a ViewHolder, every EditText
     * gets its row position as tag and one watcher of its kind, and setData then fills the row and
     * attaches its handlers.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // holder serves type 0 rows and holder1 type 1 rows; only the one matching the row type is
        // created and passed to setData.
        ViewHolder holder1 = null;
        final int type = getItemViewType(position);
        // view starts as null on every call, so each render inflates a new row and convertView is
        // never reused. Each EditText therefore carries exactly one watcher of each kind.
        View view = null;
        if (view == null && type == 0) {
            if (type != 1) {
                view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.baoxiao_tsd_adapter, null);
                holder = new ViewHolder();
                // 找到需要的控件
                holder.tv_start = (TextView) view
                        .findViewById(R.id.baoxiao_start);
                holder.tv_end = (TextView) view
                        .findViewById(R.id.baoxiao_end);
                holder.lay_rootView = (LinearLayout) view.findViewById(R.id.lay_rootView);
                holder.lay_spread = (LinearLayout) view.findViewById(R.id.lay_spread);
                holder.baoxiao_moreView = (LinearLayout) view.findViewById(R.id.baoxiao_moreView);
                holder.iv_delete = (ImageView) view.findViewById(R.id.baoxiao_delete_image);
                holder.iv_openmore = (ImageView) view.findViewById(R.id.iv_openmore);
                holder.laySnjt = (LinearLayout) view.findViewById(R.id.snjt_lay);
                holder.layWbs = (LinearLayout) view.findViewById(R.id.wbs_lay);
                holder.tv_start_time = (TextView) view.findViewById(R.id.baoxiao_start_time);
                holder.tv_end_time = (TextView) view.findViewById(R.id.baoxiao_end_time);
                holder.layZsbz = (LinearLayout) view.findViewById(R.id.zhusubiaozhun_lay);
                holder.zsbz = (TextView) view.findViewById(R.id.zsbz);
                holder.tv_jtgj = (TextView) view.findViewById(R.id.tv_jtgj);
                holder.ztts = (TextView) view.findViewById(R.id.ztts);
                holder.snjtf = (TextView) view.findViewById(R.id.snjtf);
                holder.snjtts = (TextView) view.findViewById(R.id.snjtts);
                holder.wbs = (TextView) view.findViewById(R.id.wbs);
                holder.zsts = (TextView) view.findViewById(R.id.zsts);
                holder.ccts = (TextView) view.findViewById(R.id.ccts);
                holder.hsbz = (TextView) view.findViewById(R.id.hsbz);
                holder.zsf = (TextView) view.findViewById(R.id.zsf);
                holder.qtfy = (EditText) view.findViewById(R.id.qtfy);
                holder.zsjybz = (TextView) view.findViewById(R.id.zsjybz);
                holder.jtf = (EditText) view.findViewById(R.id.jtf);
                holder.lay_zhusu = (LinearLayout) view.findViewById(R.id.lay_zhusu);
                holder.layrs = (LinearLayout) view.findViewById(R.id.layrs);
                holder.xsgzxm = (EditText) view.findViewById(R.id.xsgzxm);
                holder.gcfwlb = (TextView) view.findViewById(R.id.gcfwlb);
                holder.gyts = (EditText) view.findViewById(R.id.gyts);
                holder.gybz = (TextView) view.findViewById(R.id.gybz);
                holder.wwbz = (EditText) view.findViewById(R.id.wwbz);
                holder.rs = (TextView) view.findViewById(R.id.rs);
                holder.tv_operate_name = (TextView) view.findViewById(R.id.tv_operate_name);
                // The tag carries the row position; each watcher reads it back on every edit to
                // know which map entry to update.
                holder.qtfy.setTag(position);
                holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
                holder.xsgzxm.setTag(position);
                holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));
                holder.jtf.setTag(position);
                holder.jtf.addTextChangedListener(new JtfTextWatcher(holder));
                holder.gyts.setTag(position);
                holder.gyts.addTextChangedListener(new GytsTextWatcher(holder));
                holder.wwbz.setTag(position);
                holder.wwbz.addTextChangedListener(new WwbzTextWatcher(holder));
                // 给缓存中传入创建好的对象，在调用的时候可以直接通过这些值找到这些控件
                view.setTag(holder);
            }
        } else if (type != 1) {
            // 如果携带holder重用了
            // 直接拿到控件，在重新设置值
            holder = (ViewHolder) view.getTag();
            holder.qtfy.setTag(position);
            holder.xsgzxm.setTag(position);
            holder.jtf.setTag(position);
            holder.gyts.setTag(position);
            holder.wwbz.setTag(position);

        }
        View budgetView = null;
        // The budget layout also has the layNbdd section with its icon, label and value, which the
        // type 0 holder leaves null.
        if (budgetView == null && type == 1) {
            if (type != 0) {
                budgetView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.baoxiao_tsd_adapter_budget, null);
                holder1 = new ViewHolder();
                // 找到需要的控件
                holder1.tv_start = (TextView) budgetView.findViewById(R.id.baoxiao_start);
                holder1.tv_end = (TextView) budgetView.findViewById(R.id.baoxiao_end);
                holder1.lay_rootView = (LinearLayout) budgetView.findViewById(R.id.lay_rootView);
                holder1.lay_spread = (LinearLayout) budgetView.findViewById(R.id.lay_spread);
                holder1.baoxiao_moreView = (LinearLayout) budgetView.findViewById(R.id.baoxiao_moreView);
                holder1.iv_delete = (ImageView) budgetView.findViewById(R.id.baoxiao_delete_image);
                holder1.iv_openmore = (ImageView) budgetView.findViewById(R.id.iv_openmore);
                holder1.laySnjt = (LinearLayout) budgetView.findViewById(R.id.snjt_lay);
                holder1.layWbs = (LinearLayout) budgetView.findViewById(R.id.wbs_lay);
                holder1.layNbdd = (LinearLayout) budgetView.findViewById(R.id.nbdd_lay);
                holder1.layrs = (LinearLayout) budgetView.findViewById(R.id.layrs);
                holder1.tv_start_time = (TextView) budgetView.findViewById(R.id.baoxiao_start_time);
                holder1.tv_end_time = (TextView) budgetView.findViewById(R.id.baoxiao_end_time);
                holder1.layZsbz = (LinearLayout) budgetView.findViewById(R.id.zhusubiaozhun_lay);
                holder1.zsbz = (TextView) budgetView.findViewById(R.id.zsbz);
                holder1.tv_jtgj = (TextView) budgetView.findViewById(R.id.tv_jtgj);
                holder1.ztts = (TextView) budgetView.findViewById(R.id.ztts);
                holder1.snjtf = (TextView) budgetView.findViewById(R.id.snjtf);
                holder1.snjtts = (TextView) budgetView.findViewById(R.id.snjtts);
                holder1.wbs = (TextView) budgetView.findViewById(R.id.wbs);
                holder1.zsts = (TextView) budgetView.findViewById(R.id.zsts);
                holder1.ccts = (TextView) budgetView.findViewById(R.id.ccts);
                holder1.hsbz = (TextView) budgetView.findViewById(R.id.hsbz);
                holder1.zsf = (TextView) budgetView.findViewById(R.id.zsf);
                holder1.qtfy = (EditText) budgetView.findViewById(R.id.qtfy);
                holder1.zsjybz = (TextView) budgetView.findViewById(R.id.zsjybz);
                holder1.jtf = (EditText) budgetView.findViewById(R.id.jtf);
                holder1.iv_nbdd = (ImageView) budgetView.findViewById(R.id.iv_nbdd);
                holder1.tv_nbdd = (TextView) budgetView.findViewById(R.id.tv_nbdd);
                holder1.lay_zhusu = (LinearLayout) budgetView.findViewById(R.id.lay_zhusu);
                holder1.nbdd = (TextView) budgetView.findViewById(R.id.nbdd);
                holder1.xsgzxm = (EditText) budgetView.findViewById(R.id.xsgzxm);
                holder1.gcfwlb = (TextView) budgetView.findViewById(R.id.gcfwlb);
                holder1.gyts = (EditText) budgetView.findViewById(R.id.gyts);
                holder1.gybz = (TextView) budgetView.findViewById(R.id.gybz);
                holder1.wwbz = (EditText) budgetView.findViewById(R.id.wwbz);
                holder1.rs = (TextView) budgetView.findViewById(R.id.rs);
                holder1.tv_operate_name = (TextView) budgetView.findViewById(R.id.tv_operate_name);
                holder1.qtfy.setTag(position);
                holder1.qtfy.addTextChangedListener(new QtfyTextWatcher(holder1));
                holder1.xsgzxm.setTag(position);
                holder1.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder1));
                holder1.jtf.setTag(position);
                holder1.jtf.addTextChangedListener(new JtfTextWatcher(holder1));
                holder1.gyts.setTag(position);
                holder1.gyts.addTextChangedListener(new GytsTextWatcher(holder1));
                holder1.wwbz.setTag(position);
                holder1.wwbz.addTextChangedListener(new WwbzTextWatcher(holder1));
                // 给缓存中传入创建好的对象，在调用的时候可以直接通过这些值找到这些控件
                budgetView.setTag(holder1);
            }
        } else if (type != 0) {
            // 如果携带holder重用了
            // 直接拿到控件，在重新设置值
            holder1 = (ViewHolder) budgetView.getTag();
            holder1.qtfy.setTag(position);
            holder1.xsgzxm.setTag(position);
            holder1.jtf.setTag(position);
            holder1.gyts.setTag(position);
            holder1.wwbz.setTag(position);
        }
        // binding is true only while setData runs, so getZsjyBz, which setData may call, does not
        // ask for another list refresh from inside getView.
        binding = true;
        if (type == 0) {
            setData(type, holder, position, parent);

        } else {
            setData(type, holder1, position, parent);

        }
        binding = false;
        if (type == 0) {
            return view;
        } else {
            return budgetView;
        }
    }

    // 设置控件实时显示，默认值
    @SuppressWarnings("deprecation")
    private void setData(int type, final ViewHolder holder, final int position, final ViewGroup parent) {
        // 重新计算各项伙食补助
        for (int i = 0; i < aList.size(); i++) {
            // setData first redoes derived values for the whole list: every row with a lodging-day
            // count gets its meal subsidy recomputed by getHsf, and the grand total is rebuilt.
            // Only then are the current row's views filled from the per-row maps and its click
            // handlers attached. When the last row is being bound, its trip-day count is reset to
            // "0" before the loop reaches it, so a last row with a lodging-day count gets a meal
            // subsidy of 0.
            if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
                if (position == aList.size() - 1) {
                    holder.ccts.setText("0");
                    cctsMap.put(position, "0");
                }
                getHsf(holder, i);
            }
        }
        // Rebuilds the total on every bind, which also sends the total broadcast each time.
        getTotaMoney();

        if (holder.tv_operate_name != null) {
            holder.tv_operate_name.setText(BaseActivity.userName + "");
        }
        if (hsbzMap.get(position) != null) {
            holder.hsbz.setText(hsbzMap.get(position));
        }
        if (cctsMap.get(position) != null) {
            holder.ccts.setText(cctsMap.get(position));
        }
        if (jtgjMap.get(position) != null) {
            holder.tv_jtgj.setText(jtgjMap.get(position));
        }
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
        // 出发地为空且不是第一项，获取上一项的目的地
        if (position > 0 && !TextUtils.isEmpty(aList.get(position - 1).get("end_addr")) && hasDestination.get(position - 1) && TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
            // The copy is written into the row itself and the previous row's flag is cleared, so
            // later renders show the stored value and the copy does not repeat.
            holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
            aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
            hasDestination.put(position - 1, false);
        }
        if (aList.get(position).get("end_addr") != null) {
            // pos records the row whose sleep standard is being requested.
            // SleepStandardHttpsCallBack is given the position at request time.
            pos = position;
            // In create mode a row whose flag is false sends its request once it has an end date.
            // In edit mode it also needs a non-empty destinationCityNo; without one a toast
            // appears on each bind while the flag stays false.
            if (!flag && !isZsbzMaps.get(position)) {
                if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
                    getSleepStandard(position);
                    isZsbzMaps.put(position, true);
                }
            }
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
        // A chosen standard takes priority over the default; with the activity's isZsjybz option
        // on, the zsjybz value is recomputed each time a row with a chosen standard is bound.
        if (zsbzMap.get(position) != null) {
            holder.zsbz.setText(zsbzMap.get(position));
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                getZsjyBz();
            }
        } else if (defZsbzMap.get(position) != null) {
            holder.zsbz.setText(defZsbzMap.get(position));

        }
        if (aList.get(position).get("trafficMoney") != null) {
            holder.snjtf.setText(aList.get(position).get(
                    "trafficMoney"));
            getTotaMoney();
        } else {
            holder.snjtf.setText("");
        }

        // 往返交通天数
        holder.snjtts.setText(aList.get(position).get(
                "trafficDays"));

        // 非修改情况
        if (!flag && aList.get(position).get("deptName") == null && ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600")) {
            // 默认第一个值
        } else {
            // Only the part after the last hyphen of deptName is shown, through getName.
            if (aList.get(position).get("deptName") != null) {
                holder.wbs.setText(getName(aList.get(position).get("deptName")));
            }
        }

        // 新增状态最后一项自动填充与上一项一样的部门/WBS编号，内部订单号
        if (!flag && isAdd && position == aList.size() - 1) {
            // Clearing isAdd first limits this to one pass for the new last row. The copy only
            // happens when that row already has a non-empty specialId or deptName, which is then
            // overwritten with the previous row's values; it reads position - 1, so it relies on a
            // row before the last.
            isAdd = false;
            // 内部订单号
            if (aList.get(aList.size() - 1).get("specialId") != null && !aList.get(aList.size() - 1).get("specialId").equals("")) {
                aList.get(position).put("specialId", aList.get(position - 1).get("specialId"));
                aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
            }
            // 部门编号、WBS编号
            if (aList.get(aList.size() - 1).get("deptName") != null && !aList.get(aList.size() - 1).get("deptName").equals("")) {
                aList.get(position).put("deptName", aList.get(position - 1).get("deptName"));
                aList.get(position).put("deptNo", aList.get(position - 1).get("deptNo"));
                aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
            }
        }

        // 非修改状态，如果第一项有部门/WBS编号，后面没有，自动填充第一项的部门/WBS编号(deptName)
        if (!flag && aList.size() > 1 && aList.get(0).get("deptName") != null && isNull(1)) {
            // The fill only runs while every row after the first lacks a deptName (isNull(1)), so
            // it stops after one pass; notifyDataSetChanged redraws the rows it changed.
            for (int i = 1; i < aList.size(); i++) {
                aList.get(i).put("deptName", aList.get(0).get("deptName"));
                aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
                aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
            }
            notifyDataSetChanged();
        }

        // Only the budget layout has the internal order / WBS views, so this block must stay
        // limited to type 1, where those holder fields are set.
        if (type == 1) {
            // 第一个内部订单号不为空，自动填充后面的内部订单号、WBS编号(specialId)
            if (aList.size() > 1 && aList.get(0).get("specialId") != null && isNull(2)) {
                for (int i = 1; i < aList.size(); i++) {
                    aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
                    // For type "3" row 0's specialName is copied; for any other type specialName
                    // is set to row 0's specialId.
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

            // 内部订单号、WBS编号
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
                holder.tv_nbdd.setText("内部订单号");
                holder.nbdd.setText(aList.get(position).get("specialId"));
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
                holder.tv_nbdd.setText("WBS号");
                holder.nbdd.setText(aList.get(position).get("specialName"));
            }

            // Request code 4 opens InnerOrderActivity for type "2" and request code 3 opens
            // WbsActivity for type "3"; both carry the row position, profit center and budget
            // type, and results return to the fragment under those codes.
            holder.layNbdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, 4);
                    } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, 3);
                    }
                }

            });
        }
        // Visibility and arrow icon come from isOpenList, so a newly inflated row keeps the
        // expanded state the user chose.
        holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
        holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(
                isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));
        // 展开
        holder.lay_spread.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are set from the old state and only then is the stored flag flipped,
                // so the row and isOpenList stay in step.
                holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
                holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(
                        isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));
                isOpenList.set(position, !isOpenList.get(position));
            }
        });
        // 删除
        holder.iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除按钮限制，只能删除出发日期最近的报销项
                if (position < aList.size() - 1) {
                    Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
                } else {
                    // The positive button carries the cancel label and does nothing; the negative
                    // button carries the delete label and performs the removal.
                    new AlertDialog(fragmentActivity.getActivity()).builder().setTitle("提示")
                            .setMsg("是否删除本报销项信息")
                            .setPositiveButton("取消", new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setNegativeButton("删除", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (aList.size() > 0) {
                                // Since only the last row can be deleted, removing it from aList
                                // leaves every other row's index unchanged, so the per-row maps
                                // can be blanked at the same key instead of shifted. Most maps get
                                // an empty string, while startTimeMap and endTimmMap lose the key.
                                aList.remove(position);
                                perZjeMap.put(position, "");
                                startDateMap.put(position, "");
                                stopDateMap.put(position, "");
                                startTimeMap.remove(position);
                                endTimmMap.remove(position);
                                zstsMap.put(position, "");
                                zttsDateMap.put(position, "");
                                cctsMap.put(position, "");
                                jtfMap.put(position, "");
                                hsbzMap.put(position, "");
                                zsjybzMap.put(position, "");
                                qtfyMap.put(position, "");
                                jtgjMap.put(position, "");
                                defZsbzMap.put(position, "");
                                zsbzMap.put(position, "");
                                zsbzListMap.put(position, new String[10]);
                                isOpenList.set(position, false);
                                gcfwlbMap.put(position, "");
                                xsgzxmMap.put(position, "");
                                // The previous row's lodging days, total days, trip days and meal
                                // subsidy were derived from the removed row's dates, so they are
                                // blanked as well.
                                if (position > 0) {
                                    zstsMap.put(position - 1, "");
                                    zttsDateMap.put(position - 1, "");
                                    cctsMap.put(position - 1, "");
                                    hsbzMap.put(position - 1, "");
                                }
                                // With no rows left, getCount is 0 and no row is bound to rebuild
                                // the total, so it is set to "0" and broadcast here.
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

        // 各项天数、补助和费用显示
        if (zstsMap.get(position) != null) {
            holder.zsts.setText(zstsMap.get(position));
        } else {
            holder.zsts.setText("0");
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
        if (wwbzMap.get(position) != null) {
            holder.wwbz.setText(wwbzMap.get(position));
        } else {
            holder.wwbz.setText("");
        }
        // Codes map to Constant.lblist by position: "1" to "4" give entries 0 to 3 and "99" gives
        // entry 4; any other code leaves the label as it was.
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

        // 如果住宿天数有值 住宿标准有值 并且是否执行住宿、补助标准不以负数计算
        if (!zstsMap.isEmpty() && !zstsMap.isEmpty() && zstsMap.get(position) != null && !zstsMap.get(position).equals("") && zsbzMap.get(position) != null && !zsbzMap.get(position).equals("") && ((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
            // The zsjybz value and the getZscbje amount are only recomputed when this row has both
            // a lodging-day count and a standard and isZsjybz is on; otherwise this row's zsjybz
            // entry is blanked.
            if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")) {
                getZsjyBz();
            }
            getZscbje();
            getTotaMoney();
        } else {
            zsjybzMap.put(position, "");
        }
        if (aList.get(position).get("sleepMoney") != null) {
            holder.zsf.setText(aList.get(position)
                    .get("sleepMoney"));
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

        // Request code 7 opens TaxActivity for the row's lodging invoice with its current amounts
        // and tax name; tax code lists come from the adapter in edit mode and from the activity's
        // intent in create mode.
        holder.lay_zhusu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(),
                        TaxActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("position", position);
                intent.putExtra("invoiceType",
                        aList.get(position).get("invoiceType"));
                intent.putExtra("sleepMoney",
                        aList.get(position).get("sleepMoney"));
                intent.putExtra(
                        "sleepNetMoney",
                        aList.get(position).get("sleepNetMoney"));
                intent.putExtra(
                        "sleepTaxesMoney",
                        aList.get(position).get(
                                "sleepTaxesMoney"));
                intent.putExtra(
                        "sleepTaxeName",
                        aList.get(position).get("sleepTaxeName"));
                if (flag) {
                    intent.putExtra("taxCodeNoList", taxCodeNoList);
                    intent.putExtra("taxCodeNameList", taxCodeNameList);
                } else {
                    intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
                }
                fragmentActivity.startActivityForResult(intent, 7);
            }
        });
        // Request codes 0 and 1 tell the result handler whether the start city or the end city of
        // this row was picked.
        holder.tv_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, 0);
            }
        });
        holder.tv_end.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, 1);
            }
        });
        // Request code 2. When the row already has round-trip details, its three maps are wrapped
        // and sent under snjt_date, snjt_cause and snjt_money together with the position;
        // otherwise only the position is sent.
        holder.laySnjt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), SnjtActivity.class);
                if (dateMap.containsKey(position) && dateMap.get(position) != null) {
                    Bundle bundle = new Bundle();
                    SerializableMap map1 = new SerializableMap();
                    SerializableMap map2 = new SerializableMap();
                    SerializableMap map3 = new SerializableMap();
                    map1.setMap((Map) dateMap.get(position));
                    map2.setMap((Map) causeMap.get(position));
                    map3.setMap((Map) moneyMap.get(position));
                    bundle.putSerializable("snjt_date", map1);
                    bundle.putSerializable("snjt_cause", map2);
                    bundle.putSerializable("snjt_money", map3);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                } else {
                    intent.putExtra("position", position);
                }
                fragmentActivity.startActivityForResult(intent, 2);
            }
        });
        holder.layWbs.setOnClickListener(new OnClickListener() {//部门/WBS选择
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(),
                        DepartmentActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                intent.putExtra("flag", "1");
                // Request code 5 with flag "1" and the profit center; the position lets the result
                // be written back to this row.
                fragmentActivity.startActivityForResult(intent, 5);

            }
        });
        // Picker flag 1 means start date and 2 means end date; onPicked receives both the flag and
        // the row position back.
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
        // The choice list exists only after the row's lodging-standard reply has arrived; until
        // then, or while the row has no end address, a toast asks for the city or the date first.
        holder.layZsbz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (zsbzListMap.get(position) != null && aList.get(position).get("end_addr") != null) {
                    if (zsbzListMap.get(position) != null) {
                        new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
                    }
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // ZsbzDialog mode 2 stores the chosen traffic tool name itself in jtgjMap, while modes 3
        // and 4 store codes.
        holder.tv_jtgj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);
            }
        });
        holder.gcfwlb.setOnClickListener(new OnClickListener() {//工程服务类别
            @Override
            public void onClick(View arg0) {
                new ZsbzDialog(holder.gcfwlb, "选择工程服务类别", Constant.lblist, 3, position);
            }
        });
        holder.layrs.setOnClickListener(new OnClickListener() {//人数
            @Override
            public void onClick(View arg0) {
                new ZsbzDialog(holder.rs, "选择人数", rslist, 4, position);
            }
        });
    }

    /**
     * Sets one row's meal subsidy to its trip-day count times a daily rate picked by the getCcxz()
     * code: 80 for "1" and "5", 40 for "2", 30 for "3", 50 for "6", and a flat "0" for "4". For
     * example cctsMap "3" with code "2" gives "120". The entry is blanked first, so an unknown
     * code leaves it empty, and when zstsMap has a value cctsMap must hold a whole number or
     * parseInt throws.
     */
    public void getHsf(final ViewHolder holder, int position) {
        hsbzMap.put(position, "");
        // 计算伙食补助：出差天数乘以出差性质对应的标准
        if (zstsMap.get(position) != null) {
            int hsts = Integer.parseInt(cctsMap.get(position));
            int wfjtts = 0;
            int ztts = 0;
            if (aList.get(position).get("trafficDays") != null) {
                wfjtts = Integer.parseInt(aList.get(position).get("trafficDays"));
            }
            if (zttsDateMap.get(position) != null) {
                ztts = Integer.parseInt(zttsDateMap.get(position));
            }
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")) {// 一类地区

                hsbzMap.put(position, hsts * 80 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("2")) {// 二类地区

                hsbzMap.put(position, hsts * 40 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {// 三类地区

                hsbzMap.put(position, hsts * 30 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("6")) {// 一般地区

                hsbzMap.put(position, hsts * 50 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")) {// 港澳地区

                hsbzMap.put(position, hsts * 80 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {// 国际地区

                hsbzMap.put(position, "0");
            }
        }
    }

    // 判断其他项部门或内部订单号/WBS号是否为空
    private boolean isNull(int flag) {
        // Returns true when no row after the first has a non-empty value: deptName when flag is 1,
        // specialId when flag is 2. Any other flag, or a list of one row, returns true.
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
     * View references for one row. Both layouts fill the same fields, but layNbdd, iv_nbdd,
     * tv_nbdd and nbdd are only looked up for the budget layout, so they stay null in type 0 rows.
     */
    @SuppressWarnings("deprecation")
    class ViewHolder {
        TextView tv_operate_name;
        LinearLayout lay_rootView;
        LinearLayout lay_zhusu;
        LinearLayout lay_spread;//展开
        LinearLayout laySnjt;
        LinearLayout baoxiao_moreView;//显示view
        ImageView iv_delete;//删除项
        ImageView iv_openmore;//展开按钮
        TextView tv_start, tv_end;
        TextView tv_start_time, tv_end_time;//起始日期
        EditText xsgzxm;
        TextView gcfwlb;
        TextView wbs;
        TextView gybz;
        TextView snjtf;
        TextView snjtts;
        TextView tv_jtgj;
        TextView zsbz;
        TextView zsf;
        TextView zsjybz;
        TextView ztts;
        TextView ccts;
        TextView hsbz;
        EditText qtfy;
        EditText wwbz;
        TextView rs;
        EditText gyts;
        TextView zsts;
        LinearLayout layWbs, layNbdd, layZsbz, layrs;
        EditText jtf;
        ImageView iv_nbdd;
        TextView tv_nbdd;
        TextView nbdd;
    }

    /**
     * Computes the zsjybz value for the whole list: the sum of standard times lodging days, minus
     * all lodging fees and all round-trip transport fees, halved when positive and 0 otherwise.
     * For example a standard of 300 for 2 days gives 600; with 400 in lodging fees and no
     * transport the result is (600 - 400) / 2 = 100.0. It is stored under key 0 only.
     */
    protected void getZsjyBz() {//补助
        float hsf = 0;
        float zsf = 0;
        float wxgg = 0;
        for (int i = 0; i < aList.size(); i++) {
            // Rows missing either value are skipped instead of counted as zero; present values
            // must parse as floats.
            if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                float Zsts = Float.parseFloat(zstsMap
                        .get(i));
                hsf = hsf
                        + Float.parseFloat(zsbzMap.get(i)) * Zsts;
            }
            // 住宿费
            if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                zsf = zsf
                        + Float.parseFloat(aList.get(i)
                        .get("sleepMoney"));
            }
            // 往返交通
            if (aList.get(i).containsKey("trafficMoney") && aList.get(i).get("trafficMoney") != null) {
                wxgg = wxgg + Float.parseFloat(aList.get(i).get("trafficMoney"));
            }
        }
        float Zsjybz = 0;
        if (hsf - zsf - wxgg > 0) {
            Zsjybz = (hsf - zsf - wxgg) / 2;
        }
        zsjybzMap.put(0, Zsjybz + "");
        // During getView binding is true, so no refresh is asked for from within a bind; when
        // called from a dialog or a date pick, this refreshes the list itself.
        if (!binding) {
            notifyDataSetChanged();
        }
    }

    /**
     * 获取住宿标准
     *
     * @param pos
     */
    private void getSleepStandard(int pos) {
        // Posts the row's destination city, staff level, end date and form number as {"params":
        // {...}} to the lodging-standard endpoint. The reply goes to a SleepStandardHttpsCallBack
        // bound to the same row, so a later request for another row does not change where this
        // reply is stored. Only create mode shows a spinner.
        if (!flag) {
            mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        try {
            JSONObject params = new JSONObject();
            params.put("cityNo", aList.get(pos).get("destinationCityNo"));
            // A staff level of a single space is sent as an empty string.
            if (!staffLevels.equals(" "))
                params.put("StaffLevels", staffLevels);
            else
                params.put("StaffLevels", "");
            // The row's end date is sent as month, which is why setData only calls this once the
            // row has an end date.
            params.put("month", stopDateMap.get(pos));
            params.put("formNo", formNo);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("住宿补助标准参数", jsonObj.toString());
            // Host and port are read from stored preferences, falling back to the defaults given
            // here when unset.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + HttpAPI.APP_CHAILV_GETSLEEP)
                    .postJson(jsonObj.toString())
                    .execute(new SleepStandardHttpsCallBack(pos));
        } catch (Exception e) {
            // Failures while building or sending the request are logged and otherwise ignored.
            Log.e("", e.toString());
        }
    }

    /**
     * Handles a date chosen in the picker: flag 1 sets a row's start date and flag 2 its end date.
     * Both refuse to go on until the previous row has start and end dates, test the new date
     * against neighbouring rows with CalendarUtil.isExceed, and then recompute the day counts of
     * the rows affected. Day counts divide millisecond gaps by a whole day after adding one fifth
     * of a day (17280000 ms), so any gap of at least 0.8 of a day counts as a full day.
     */
    @Override
    public void onPicked(int flag, int position, String time) {
        // The picker closes first, so every early return below leaves no dialog open.
        builder.dismiss();
        if (flag == 1) {
            if (position > 0) {
                if (!startDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!stopDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // While the row has no end date, the start date also becomes its provisional end date,
            // provided it passes the checks against the previous row or the row is the first, and
            // the row is marked for a new lodging-standard request.
            if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {
                cal1 = CalendarUtil.getCalendarFromDate(time);
                endTime = cal1.getTimeInMillis();
                if (position > 0 && CalendarUtil.isExceed(stopDateMap.get(position - 1), time) && CalendarUtil.isExceed(startDateMap.get(position - 1), time)) {
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                }
                if (position == 0) {
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                }
            }
            // A start date for a later row is taken when it passes both checks against the
            // previous row and does not pass this row's own end date. The previous row's lodging
            // days become the gap from its end to this start, and its trip days the gap between
            // the two starts; for example a previous row from day 1 to day 2 and a start on day 4
            // give lodging 2 and trip days 3.
            if (position > 0 && startTimeMap.get(position - 1) != 0 && CalendarUtil.isExceed(startDateMap.get(position - 1), time)
                    && CalendarUtil.isExceed(stopDateMap.get(position - 1), time) && (!stopDateMap.containsKey(position) || CalendarUtil.isExceed(time, stopDateMap.get(position)))) {
                startDateMap.put(position, time);
                cal1 = CalendarUtil.getCalendarFromDate(time);
                startTime = cal1.getTimeInMillis();
                startTimeMap.put(position, startTime);
                // 86400000 * 2 / 10 is evaluated in int arithmetic as 17280000 before it is added
                // to the long values.
                int zstsDay = (int) ((startTime + 86400000 * 2 / 10 - endTimmMap.get(position - 1)) / (86400000));
                zstsMap.put(position - 1, "" + zstsDay);
                int dzcts = (int) ((startTime + 86400000 * 2 / 10 - startTimeMap.get(position - 1)) / (86400000));
                cctsMap.put(position - 1, "" + dzcts);
                // The row two back gets its trip days redone from the gap between the two earlier
                // starts.
                if (position > 1) {
                    int cctsday = (int) ((86400000 * 2 / 10 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2)) / (86400000));
                    cctsMap.put(position - 2, "" + cctsday);
                }
                // When the last row is changed, the previous row's trip days run instead to this
                // row's end date and count both ends; for example a previous start on day 1 and a
                // last end on day 5 give (5 - 1) + 1 = 5.
                if (position == aList.size() - 1) {
                    int cctsDay = (int) ((86400000 * 2 / 10 + endTimmMap.get(position) - startTimeMap.get(position - 1)) / (86400000) + 1);
                    cctsMap.put(position - 1, "" + cctsDay);

                    if (position > 1) {
                        int cctsday = (int) ((86400000 * 2 / 10 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2)) / (86400000));
                        cctsMap.put(position - 2, "" + cctsday);
                    }

                }
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                    getZsjyBz();
                } else {
                    zsjybzMap.put(position - 1, "");
                }
                getZscbje();
                getTotaMoney();
            } else {
                // First row: the start is kept when it passes the check against its own end date
                // or the row has no end yet. Row 0's trip days become the gap to row 1's start,
                // or, with exactly two rows, the span to row 1's end counting both ends.
                if (position == 0) {
                    if (CalendarUtil.isExceed(time, stopDateMap.get(position)) || !stopDateMap.containsKey(position)) {
                        startDateMap.put(position, time);
                        cal1 = CalendarUtil.getCalendarFromDate(time);
                        startTime = cal1.getTimeInMillis();
                        startTimeMap.put(position, startTime);
                        if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
                            int cctsDay = (int) ((startTimeMap.get(1) + 86400000 * 2 / 10 - startTime) / (86400000));
                            cctsMap.put(0, "" + cctsDay);
                        }
                        // 只有两项时按第二项的到达时间计算出差天数
                        if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                            int cctsDay = (int) ((endTimmMap.get(1) + 86400000 * 2 / 10 - startTime) / (86400000) + 1);
                            cctsMap.put(0, "" + cctsDay);
                        }
                    } else {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For later rows the toast names the check that failed: against the previous
                    // row's dates, or against this row's own end date.
                    if (CalendarUtil.isExceed(time, stopDateMap.get(position)) || !stopDateMap.containsKey(position)) {
                        if (CalendarUtil.isExceed(stopDateMap.get(position - 1), time)) {
                            Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            // This total-days pass runs when the row has both dates and the picked date passes the
            // check against its start. Every row but the last gets its own span counting both
            // ends, except that a row starting on the previous row's end date drops the +1 so the
            // shared day is not counted twice; the second-to-last row also absorbs the last row's
            // span. Example: two rows, day 1 to day 3 and day 3 to day 4, give row 0 3 + 2 = 5.
            if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) && endTimmMap.get(position) != 0
                    && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), time)) {
                if (aList.size() > 1) {
                    for (int i = 0; i < aList.size() - 1; i++) {
                        if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                            if (i > 0) {
                                if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                    numberOfDays = (int) ((86400000 * 2 / 10 + endTimmMap.get(i) - startTimeMap.get(i)) / (86400000));
                                } else {
                                    numberOfDays = (int) ((86400000 * 2 / 10 + endTimmMap.get(i) - startTimeMap.get(i)) / (86400000) + 1);
                                }
                                if (aList.size() > 2 && i == aList.size() - 2 && endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
                                    int end = (int) ((86400000 * 2 / 10 + endTimmMap.get(aList.size() - 1) - startTimeMap.get(aList.size() - 1)) / (86400000) + 1);
                                    numberOfDays = numberOfDays + end;
                                }
                            } else {
                                numberOfDays = (int) ((86400000 * 2 / 10 + endTimmMap.get(i) - startTimeMap.get(i)) / (86400000) + 1);
                                // 只有两项时，第一项再加上第二项的天数
                                if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                    int end = (int) ((86400000 * 2 / 10 + endTimmMap.get(1) - startTimeMap.get(1)) / (86400000) + 1);
                                    numberOfDays = numberOfDays + end;
                                }
                            }
                            zttsDateMap.put(i, "" + numberOfDays);
                        }
                    }
                }
                //如果有多个，修改的是最后一个 并且总天数已计算
                if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                    // When the last row is changed, its span is folded into the previous row,
                    // whose own span counts both ends, and the last row is set to "0"; a start on
                    // the previous row's end date drops one day from the last row's share.
                    if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                        numberOfDays = (int) ((86400000 * 2 / 10 + endTimmMap.get(position) - startTimeMap.get(position)) / (86400000));
                    } else {
                        numberOfDays = (int) ((86400000 * 2 / 10 + endTimmMap.get(position) - startTimeMap.get(position)) / (86400000) + 1);
                    }
                    int ztts = (int) ((86400000 * 2 / 10 + endTimmMap.get(position - 1) - startTimeMap.get(position - 1)) / (86400000) + 1);
                    zttsDateMap.put(position, 0 + "");
                    zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
                }
            }
            notifyDataSetChanged();
        } else if (flag == 2) {
            // For a row after the first, the previous row's dates and this row's own start date
            // must already be set before an end date is taken.
            if (position > 0) {
                if (!startDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!stopDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!startDateMap.containsKey(position) || startDateMap.get(position).equals("")) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The end date must not pass the next row's start when it has one, and must pass the
            // check against this row's start; past the last row startDateMap.get(position + 1) is
            // null, which TextUtils.isEmpty treats as empty.
            if (TextUtils.isEmpty(startDateMap.get(position + 1)) || CalendarUtil.isExceed(time, startDateMap.get(position + 1))) {
                if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), time)) {
                    stopDateMap.put(position, time);
                    // A new end date marks the row for a fresh lodging-standard request on its
                    // next bind.
                    isZsbzMaps.put(position, false);
                    Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
                    endTime = cal2.getTimeInMillis();
                    endTimmMap.put(position, endTime);
                    // If the next row already has a start, this row's lodging days become the gap
                    // from the new end date to that start.
                    if (position + 1 < aList.size() && startTimeMap.containsKey(position + 1)) {
                        int zstsDay = (int) ((startTimeMap.get(position + 1) + 86400000 * 2 / 10 - endTime) / (86400000));
                        zstsMap.put(position, "" + zstsDay);
                    }
                    // The previous row's trip days are the gap between the two starts, and for the
                    // last row they run to this end date counting both ends, the same rules the
                    // start-date branch uses.
                    if (startTimeMap.containsKey(position - 1)) {
                        int dzcts = (int) ((startTimeMap.get(position) + 86400000 * 2 / 10 - startTimeMap.get(position - 1)) / (86400000));
                        cctsMap.put(position - 1, "" + dzcts);
                    }
                    if (position == aList.size() - 1 && startTimeMap.containsKey(position - 1)) {
                        int cctsDay = (int) ((86400000 * 2 / 10 + endTimmMap.get(position) - startTimeMap.get(position - 1)) / (86400000) + 1);
                        cctsMap.put(position - 1, "" + cctsDay);

                        if (position > 1 && startTimeMap.containsKey(position - 2)) {
                            int cctsday = (int) ((86400000 * 2 / 10 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2)) / (86400000));
                            cctsMap.put(position - 2, "" + cctsday);
                        }

                    }
                    // Repeats the total-days pass of the start-date branch, now with the new end
                    // date in endTimmMap.
                    if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) && endTimmMap.get(position) != 0
                            && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), time)) {
                        if (aList.size() > 1) {
                            for (int i = 0; i < aList.size() - 1; i++) {
                                if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                    if (i > 0) {
                                        if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                            numberOfDays = (int) ((86400000 * 2 / 10 + endTimmMap.get(i) - startTimeMap.get(i)) / (86400000));
                                        } else {
                                            numberOfDays = (int) ((86400000 * 2 / 10 + endTimmMap.get(i) - startTimeMap.get(i)) / (86400000) + 1);
                                        }
                                        if (aList.size() > 2 && i == aList.size() - 2 && endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
                                            int end = (int) ((86400000 * 2 / 10 + endTimmMap.get(aList.size() - 1) - startTimeMap.get(aList.size() - 1)) / (86400000) + 1);
                                            numberOfDays = numberOfDays + end;
                                        }
                                    } else {
                                        numberOfDays = (int) ((86400000 * 2 / 10 + endTimmMap.get(i) - startTimeMap.get(i)) / (86400000) + 1);
                                        // 只有两项时，第一项再加上第二项的天数
                                        if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                            int end = (int) ((86400000 * 2 / 10 + endTimmMap.get(1) - startTimeMap.get(1)) / (86400000) + 1);
                                            numberOfDays = numberOfDays + end;
                                        }
                                    }
                                    zttsDateMap.put(i, "" + numberOfDays);
                                }
                            }
                        }
                        //如果有多个，修改的是最后一个 并且总天数已计算
                        if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                            if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                                numberOfDays = (int) ((86400000 * 2 / 10 + endTimmMap.get(position) - startTimeMap.get(position)) / (86400000));
                            } else {
                                numberOfDays = (int) ((86400000 * 2 / 10 + endTimmMap.get(position) - startTimeMap.get(position)) / (86400000) + 1);
                            }
                            int ztts = (int) ((86400000 * 2 / 10 + endTimmMap.get(position - 1) - startTimeMap.get(position - 1)) / (86400000) + 1);
                            zttsDateMap.put(position, 0 + "");
                            zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
                        }
                    }
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
                }
                notifyDataSetChanged();
            } else {
                Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles the lodging-standard reply for the row fixed at construction. From resultValue[0],
     * the first entry of selectStandardList becomes the row's default and chosen standard, and
     * every entry of sleepStandardList becomes a choice in zsbzListMap. For getCcxz() code "3" and
     * the destination codes marked below, each standard is multiplied by 1.5, so "300" becomes
     * "450.0"; otherwise the name is kept as sent, and in the 1.5 case it must parse as an
     * integer.
     */
    class SleepStandardHttpsCallBack extends StringCallback {
        /**
         * Row this reply belongs to; it hides the adapter's own pos field inside this class.
         */
        private int pos;

        SleepStandardHttpsCallBack(int pos) {
            this.pos = pos;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            // After a failed request the spinner closes and the row's isZsbzMaps flag stays true,
            // so no new request is sent until its end date changes.
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            if (t != null) {
                Log.i("住宿补助标准接口列表", t.toString());

                JSONArray array1;
                try {
                    // The spinner closes as soon as a reply arrives; the JSONException handler
                    // calls closeProgress again, which does nothing once the field is null.
                    closeProgress();
                    JSONArray array = new JSONObject(t.toString())
                            .getJSONArray("resultValue");
                    // An empty selectStandardList leaves the default standards untouched; the
                    // choice list below is still rebuilt.
                    if (array.getJSONObject(0)
                            .getJSONArray("selectStandardList").length() != 0) {
                        JSONObject temp = array.getJSONObject(0)
                                .getJSONArray("selectStandardList")
                                .getJSONObject(0);
                        // 北京、新疆、yss*1.5
                        if (aList
                                .get(pos).containsKey(
                                        "destinationCityNo")
                                && aList.get(pos).get(
                                "destinationCityNo") != null) {

                            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3") ||//三类地区
                                    aList.get(pos).get("destinationCityNo").startsWith("65") ||//65为新疆城市
                                    aList.get(pos).get("destinationCityNo").startsWith("54") ||//54为西藏
                                    aList.get(pos).get("destinationCityNo").equals("110105")) {//110105为北京朝阳区
                                // In edit mode the first reply for each row does not touch the
                                // default, so the standard loaded from the saved form stays; later
                                // replies for the row overwrite it.
                                if (flag && firstList.get(pos)) {
                                    firstList.put(pos, false);
                                } else {
                                    defZsbzMap
                                            .put(pos,
                                                    1.5
                                                            * Integer
                                                            .parseInt(temp
                                                                    .getString("sleepStandardName"))
                                                            + "");
                                    zsbzMap.put(pos, 1.5
                                            * Integer
                                            .parseInt(temp
                                                    .getString("sleepStandardName"))
                                            + "");
                                }
                            } else {
                                if (flag && firstList.get(pos)) {
                                    firstList.put(pos, false);
                                } else {
                                    defZsbzMap.put(pos, temp
                                            .getString("sleepStandardName"));
                                    zsbzMap.put(pos, temp
                                            .getString("sleepStandardName"));
                                }
                            }
                        }
                    }

                    // The choice list is rebuilt from sleepStandardList whether or not a default
                    // was found; the array is sized to that list, so an empty list gives a dialog
                    // with no entries.
                    array1 = array.getJSONObject(0)
                            .getJSONArray("sleepStandardList");
                    zsbzlist = new String[array1.length()];

                    for (int i = 0; i < array1.length(); i++) {//获取住宿标准
                        // 北京、新疆、1.5
                        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3") ||//三类地区
                                (aList.get(pos).containsKey(
                                        "destinationCityNo") && aList
                                        .get(pos)
                                        .get("destinationCityNo")
                                        .startsWith("65")) ||//65新疆
                                aList.get(pos).get("destinationCityNo").startsWith("54") ||//54西藏
                                (aList.get(pos).containsKey(
                                        "destinationCityNo") && aList.get(pos)
                                        .get("destinationCityNo")
                                        .equals("110105"))) {//110105北京朝阳区
                            zsbzlist[i] = 1.5
                                    * Integer.parseInt(array1
                                    .getJSONObject(i)
                                    .getString(
                                            "sleepStandardName")) + "";
                        } else {
                            zsbzlist[i] = array1.getJSONObject(i).getString("sleepStandardName");
                        }
                    }
                    // The list is stored under the row the request was made for. The refresh
                    // then shows the new default.
                    zsbzListMap.put(pos, zsbzlist);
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

    /**
     * Does nothing when no spinner is showing; clearing the field lets the next create-mode
     * request create a new one.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Computes how far lodging fees exceed the standards across all rows: total sleepMoney minus
     * the sum of standard times lodging days, kept only when positive; for example 700 in fees
     * against 300 for 2 days gives 100.0. With getCcxz() code "5" the sums are skipped and 0.0 is
     * reported. The result is handed to the activity, which is marked as changed.
     */
    protected void getZscbje() {
        float zscbje = 0;
        float zsje = 0;
        float fjeJtf = 0;
        if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")) {
            for (int i = 0; i < aList.size(); i++) {
                if ((zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i)))) {
                    float Zsts = Float.parseFloat(zstsMap
                            .get(i));
                    fjeJtf = fjeJtf
                            + Float.parseFloat(zsbzMap.get(i)) * Zsts;
                }
                // 住宿费
                if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                    zsje = zsje
                            + Float.parseFloat(aList.get(i)
                            .get("sleepMoney"));
                }
            }
            if (zsje - fjeJtf > 0) {
                zscbje = zsje - fjeJtf;
            }
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(zscbje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
    }

    /**
     * Shows a centred list dialog of text choices and writes the tapped one into a row: mode 1
     * sets the lodging standard and recomputes zsjybz, the getZscbje amount and the total, mode 2
     * the traffic tool name, mode 3 the service category code and mode 4 the people-count code.
     * The constructor shows the dialog, so creating one displays it.
     */
    public class ZsbzDialog {
        private TextView textView;
        private android.app.AlertDialog ad;
        private TextView title;
        private String[] lists;
        private int flag;
        private MyListAdapter myAdapter;
        private ListView listView;
        private int pos;

        public ZsbzDialog(TextView textView, String text, String[] yusuanlist, int flag, int position) {
            this.textView = textView;
            this.lists = yusuanlist;
            this.flag = flag;
            this.pos = position;
            ad = new android.app.AlertDialog.Builder(fragmentActivity.getActivity()).create();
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
         * Sizes the list to its content: each entry is inflated and measured without limits and
         * the heights are summed; above six entries the sum is scaled to six entries' average
         * height, so ten entries of 100 px give 1000 and then 1000 * 6 / 10 = 600.
         */
        public void setHeight() {
            int totalHeight = 0;
            int count = myAdapter.getCount();
            for (int i = 0; i < count; i++) {
                View temp = myAdapter.getView(i, null, listView);
                temp.measure(0, 0);
                totalHeight += temp.getMeasuredHeight();
            }
            if (count > 6) {
                totalHeight = totalHeight * 6 / count;
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }

        public void dismiss() {
            ad.dismiss();
        }

        /**
         * Adapter over the dialog's choice array; it reuses convertView and its tagged holder when
         * the list supplies one.
         */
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
                // Mode 1 entries are numeric standards, so only they get the per-person-per-day
                // suffix; the bare number is what gets stored.
                if (flag == 1) {
                    viewholder.tv.setText(lists[position] + "元/人•日");
                } else {
                    viewholder.tv.setText(lists[position]);
                }
                viewholder.tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        ad.dismiss();
                        // Only mode 1 reruns the money calculations and refreshes the whole list;
                        // the other modes update their map and the tapped TextView directly.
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
                            // Codes follow the index in Constant.lblist: 0 to 3 give "1" to "4"
                            // and 4 gives "99", the same mapping setData uses to show the label.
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
                        } else if (flag == 4) {
                            textView.setText(lists[position]);
                            // Index 0 stores "1" and index 1 stores "2", matching rslist.
                            if (position == 0) {
                                rsMap.put(pos, "1");
                            } else if (position == 1) {
                                rsMap.put(pos, "2");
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
     * Creates a new picker on each call and keeps it in builder; the chosen date comes back to
     * onPicked with the same flag and position.
     */
    public void showTimePickerDialog(int flag, int pos) {
        builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag, pos).buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }

    /**
     * Copies the qtfy field into qtfyMap for the row held in the EditText's tag and rebuilds the
     * total. It acts only while the field has focus, so the setText calls setData makes while
     * binding are not written back. Text ending in a dot is stored as empty, so a half-typed "12."
     * adds nothing to the total until more digits follow.
     */
    class QtfyTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public QtfyTextWatcher(ViewHolder holder) {
            this.mHolder = holder;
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
            if (mHolder.qtfy.hasFocus()) {
                int position = (Integer) mHolder.qtfy.getTag();
                if (s != null && !"".equals(s.toString())) {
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
                } else {
                    qtfyMap.put(position, "");
                    getTotaMoney();
                }
            }
        }
    }

    /**
     * Same handling as QtfyTextWatcher for the jtf field, stored in jtfMap and included in the
     * total.
     */
    class JtfTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public JtfTextWatcher(ViewHolder holder) {
            this.mHolder = holder;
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
            if (mHolder.jtf.hasFocus()) {
                int position = (Integer) mHolder.jtf.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (jtfMap.containsKey(position)) {
                        if (jtfMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                jtfMap.put(position, "");
                            } else {
                                jtfMap.put(position, s.toString().trim());
                            }
                        } else {
                            if (!jtfMap.get(position).contains(".")) {
                                jtfMap.put(position, s.toString().trim());
                            } else {
                                jtfMap.put(position, s.toString().substring(0, s.length() - 2));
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

    /**
     * Stores the xsgzxm text for the focused row; it takes no part in any sum, so no total is
     * rebuilt.
     */
    class XsgzxmTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public XsgzxmTextWatcher(ViewHolder holder) {
            this.mHolder = holder;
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
            // Any edit stores the raw text.
            if (mHolder.xsgzxm.hasFocus()) {
                int position = (Integer) mHolder.xsgzxm.getTag();
                if (s != null && !"".equals(s.toString())) {
                    xsgzxmMap.put(position, s.toString());
                } else {
                    xsgzxmMap.put(position, "");
                }
            }
        }
    }

    /**
     * Handles the gyts field: each accepted value also sets gybzMap to 100 per day, so "3" gives
     * "300.0", before the total is rebuilt. When the row already has an entry, a trailing dot is
     * stripped and a toast says the engineering service days must be whole; clearing the field
     * clears both maps and the gybz view.
     */
    class GytsTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public GytsTextWatcher(ViewHolder holder) {
            this.mHolder = holder;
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
                int position = (Integer) mHolder.gyts.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (gytsMap.containsKey(position)) {
                        if (gytsMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                gytsMap.put(position, s.toString().substring(0, s.toString().length() - 1));
                                Toast.makeText(fragmentActivity.getActivity(), "工程服务天数为整数，请重新输入", Toast.LENGTH_SHORT).show();
                            } else {
                                gytsMap.put(position, s.toString().trim());
                                gybzMap.put(position, 100f * Float.parseFloat(s.toString().trim()) + "");
                            }
                        } else {
                            if (!gytsMap.get(position).contains(".")) {
                                gytsMap.put(position, s.toString().trim());
                                gybzMap.put(position, 100f * Float.parseFloat(s.toString().trim()) + "");
                            } else {
                                gytsMap.put(position, s.toString().substring(0, s.length() - 2));
                                gybzMap.put(position, 100f * Float.parseFloat(s.toString().trim()) + "");
                            }
                        }
                    } else {
                        if (s.toString().endsWith(".")) {
                            gytsMap.put(position, "");
                        } else {
                            gytsMap.put(position, s.toString().trim());
                            gybzMap.put(position, 100f * Float.parseFloat(s.toString().trim()) + "");
                        }
                    }
                    // The row's gybz view is set directly because no list refresh follows a
                    // keystroke.
                    if (gybzMap.get(position) != null) {
                        mHolder.gybz.setText(gybzMap.get(position));
                    } else {
                        mHolder.gybz.setText("");
                    }
                    getTotaMoney();
                } else {
                    gytsMap.put(position, "");
                    gybzMap.put(position, "");
                    mHolder.gybz.setText("");
                    getTotaMoney();
                }

            }
        }
    }

    /**
     * Same handling as QtfyTextWatcher for the wwbz field, stored in wwbzMap and included in the
     * total.
     */
    class WwbzTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public WwbzTextWatcher(ViewHolder holder) {
            this.mHolder = holder;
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
            if (mHolder.wwbz.hasFocus()) {
                int position = (Integer) mHolder.wwbz.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (wwbzMap.containsKey(position)) {
                        if (wwbzMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                wwbzMap.put(position, "");
                            } else {
                                wwbzMap.put(position, s.toString().trim());
                            }
                        } else {
                            if (!wwbzMap.get(position).contains(".")) {
                                wwbzMap.put(position, s.toString().trim());
                            } else {
                                wwbzMap.put(position, s.toString().substring(0, s.length() - 2));
                            }
                        }
                    } else {
                        if (s.toString().endsWith(".")) {
                            wwbzMap.put(position, "");
                        } else {
                            wwbzMap.put(position, s.toString().trim());
                        }
                    }
                    getTotaMoney();
                } else {
                    wwbzMap.put(position, "");
                    getTotaMoney();
                }
            }
        }
    }

    /**
     * Rebuilds every row's total into perZjeMap and the grand total by adding sleepMoney, jtf,
     * zsjybz (only when isZsjybz is on), the meal subsidy, trafficMoney, qtfy, gybz and wwbz;
     * empty entries are skipped and every other value must parse as a float. For example 400
     * lodging plus 120 meal subsidy plus 10 qtfy gives "530.0". The total is set on the activity,
     * the form is marked changed, and an "xinjian_baoxiao_zje" broadcast carries it as extra zje.
     */
    private void getTotaMoney() {
        float zje = 0;
        float perzje = 0;
        int position;
        for (int i = 0; i < aList.size(); i++) {
            perzje = 0;
            position = i;
            if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")) {
                zje = zje + Float.parseFloat(aList.get(i).get("sleepMoney"));
                perzje = perzje + Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
            //多交通费
            if (jtfMap.containsKey(i) && !TextUtils.isEmpty(jtfMap.get(i))) {
                zje = zje + Float.parseFloat(jtfMap.get(i));
                perzje = perzje + Float.parseFloat(jtfMap.get(i));
            }
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz() && zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
                zje = zje + Float.parseFloat(zsjybzMap.get(i));
                perzje = perzje + Float.parseFloat(zsjybzMap.get(i));
            }
            if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
                zje = zje + Float.parseFloat(hsbzMap.get(i));
                perzje = perzje + Float.parseFloat(hsbzMap.get(i));
            }
            if (aList.get(i).get("trafficMoney") != null && !aList.get(i).get("trafficMoney").equals("")) {
                zje = zje + Float.parseFloat(aList.get(i).get("trafficMoney"));
                perzje = perzje + Float.parseFloat(aList.get(i).get("trafficMoney"));
            }
            if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {
                zje = zje + Float.parseFloat(qtfyMap.get(i));
                perzje = perzje + Float.parseFloat(qtfyMap.get(i));
            }
            if (gybzMap.containsKey(i) && !TextUtils.isEmpty(gybzMap.get(i))) {
                zje = zje + Float.parseFloat(gybzMap.get(i));
                perzje = perzje + Float.parseFloat(gybzMap.get(i));
            }
            if (wwbzMap.containsKey(i) && !TextUtils.isEmpty(wwbzMap.get(i))) {
                zje = zje + Float.parseFloat(wwbzMap.get(i));
                perzje = perzje + Float.parseFloat(wwbzMap.get(i));
            }
            // Blank entries are skipped, so a row with nothing filled in gets "0.0".
            perZjeMap.put(position, perzje + "");
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
        Intent intent = new Intent("xinjian_baoxiao_zje");
        intent.putExtra("zje", zje + "");
        fragmentActivity.getActivity().sendBroadcast(intent);
    }

    /**
     * Keeps the text after the last hyphen, so "A-B-C" gives "C"; a name without a hyphen comes
     * back unchanged.
     */
    private String getName(String deptName) {
        if (deptName.contains("-")) {
            String[] names = deptName.split("-");
            deptName = names[names.length - 1];
        }
        return deptName;
    }
}
