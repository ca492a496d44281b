/*
 * Backs a ListView of expense rows for trips between cities, where each row's data sits partly in
 * a HashMap<String,String> from aList and partly in many position-keyed maps held by the adapter.
 * getView picks one of two layouts from the host Xinjian_MainActivity's getYslx value, then
 * setData fills the row, recomputes derived amounts and wires click handlers. Those handlers
 * either start picker activities for results on the fragment or open ZsbzDialog. Dates come back
 * through onPicked, which derives day counts across neighbouring rows. Sleep standards come from
 * an HTTP request whose callback writes into the maps, and getTotaMoney sums every row, stores the
 * total on the host activity and broadcasts it.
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
 * Also acts as the PickTimeDialog listener, so a date chosen in any row arrives in onPicked
 * together with the row index the dialog was opened with.
 */
public class DyhyBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {

    /**
     * Request codes passed to fragment.startActivityForResult by the row click handlers. They are
     * distinct values 0–9, which is how a result returning to the fragment's onActivityResult is
     * matched to the picker that produced it.
     */
    public static final int BM_REQUESTCCODE = 5;
    public static final int WBS_REQUESTCCODE = 3;
    public static final int NBDD_REQUESTCCODE = 4;
    public static final int SNJT_REQUESTCCODE = 2;
    public static final int END_CITY_REQUESTCCODE = 1;
    public static final int START_CITY_REQUESTCCODE = 0;
    public static final int EXP_REQUESTCCODE = 8;
    public static final int ZSF_TAX_REQUESTCCODE = 7;
    public static final int JTF_TAX_REQUESTCCODE = 6;
    public static final int EXP_TAX_REQUESTCCODE = 9;
    // 填报小类
    public static final int ITEM_WBS = 0;
    /**
     * Second view type. getItemViewType returns it for any getYslx value other than "1", and it
     * selects the budget layout that has the extra layNbdd section.
     */
    public static final int ITEM_NBDD = 1;
    /**
     * Scratch result of the on-road day computations in onPicked. It is only meaningful right
     * after it is assigned and is then copied into zttsDateMap.
     */
    int numberOfDays;

    /**
     * Scratch calendars used to turn date strings into millisecond times through CalendarUtil. The
     * per-row results are kept in startTimeMap and endTimmMap, not here.
     */
    private Calendar cal1;
    private Calendar cal2;
    private Calendar waitCal;
    /**
     * Last converted departure and arrival times in milliseconds. Every pick overwrites them, so
     * code should read the per-row maps instead of these fields.
     */
    long startTime;
    long endTime;
    /**
     * Most recent option list parsed from a sleep-standard response. Each response builds a new
     * array and also stores it per row in zsbzListMap, so arrays already stored for other rows are
     * left untouched.
     */
    private String[] zsbzlist;
    /**
     * Expanded state of each row's detail panel. Both constructors pre-fill 20 false entries, so
     * only positions 0–19 have a value to read or set.
     */
    private List<Boolean> isOpenList = new ArrayList<Boolean>(); // 根据position
    /**
     * Row data kept by reference from the constructor argument. setData and the click handlers
     * write keys such as start_addr, deptName and specialId straight into these maps, and the
     * caller sees those changes.
     */
    public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    /**
     * Per-row departure and arrival times in milliseconds. They are set by onPicked or by the
     * pre-filling constructor and feed all day-count arithmetic. Deleting a row removes its key so
     * that containsKey checks treat it as unset.
     */
    public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
    public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();
    /**
     * Per-row sum rebuilt by getTotaMoney on every call, stored as a float string such as "470.0".
     */
    public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>();// 每项的总金额
    /**
     * Per-row departure and arrival date strings. They are shown in the row, compared with
     * CalendarUtil.isExceed in onPicked and sent as month with the sleep-standard request. A
     * deleted row is left holding "".
     */
    public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
    /**
     * Per-row count string. onPicked writes it for a row once the next row's departure is known,
     * as next departure minus this arrival. getZsjyBz and getZscbje multiply it by zsbzMap.
     */
    public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();
    /**
     * Per-row count string recomputed in onPicked. The last row is set to "0" and the
     * second-to-last row absorbs its span.
     */
    public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();
    /**
     * Per-row day count. getHsf multiplies it into hsbzMap and gzfMap, so a present entry must
     * hold an integer string when getHsf runs.
     */
    public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();
    /**
     * Written by getHsf from cctsMap and the host's getCcxz value. Blanked first, so an entry
     * stays "" whenever zsts is missing.
     */
    public HashMap<Integer, String> gzfMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();
    /**
     * getZsjyBz stores its single combined result under key 0 only. setData blanks the bound row's
     * entry when that row lacks zsts or zsbz.
     */
    public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();
    /**
     * Filled by QtfyTextWatcher from the row's editable field and added into the totals by
     * getTotaMoney.
     */
    public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();
    /**
     * Filled from trafficTool when rows are pre-filled, and by ZsbzDialog flag 2 when the user
     * picks. It is not used in any amount.
     */
    public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();
    /**
     * Per-row count typed in the gyts field. GytsTextWatcher derives gybzMap from it as count ×
     * 100.
     */
    public HashMap<Integer, String> gytsMap = new HashMap<Integer, String>(); // 工程服务天数
    public HashMap<Integer, String> gybzMap = new HashMap<Integer, String>(); // 工程服务补助金额
    /**
     * defZsbzMap holds the server's default standard and is shown only when zsbzMap has no entry.
     * zsbzMap holds the value used in the money calculations, which ZsbzDialog flag 1 can change.
     */
    public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();
    /**
     * Per-row option arrays from the sleep-standard response. The zsbz click handler opens its
     * dialog only when the row has one here.
     */
    private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();
    /**
     * True once a sleep-standard request has been sent for the row's current arrival date.
     * onPicked resets it to false whenever it stores a new arrival date, and the next setData for
     * that row sends a fresh request and sets it back to true.
     */
    private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();
    /**
     * Row most recently bound with an end city.
     */
    private int pos;
    private boolean binding;//绑定行时不刷新列表
    /**
     * Set by the caller through setAdd when a row is appended. setData consumes it once, when
     * binding reaches the new last row, to copy department and special fields from the row before
     * it.
     */
    private boolean isAdd;
    private boolean first = true;
    /**
     * Sent as formNo with each sleep-standard request. The first constructor reads it from the
     * host activity's intent; the second takes it as an argument.
     */
    private String formNo;
    /**
     * Sent as StaffLevels with each sleep-standard request. A value of a single space is sent as
     * an empty string.
     */
    private String staffLevels;
    /**
     * The dialog opened last by showTimePickerDialog. onPicked dismisses it, so a pick can only be
     * handled after that method has run at least once.
     */
    private PickTimeDialog builder; //时间选择弹窗
    /**
     * Tax code lists handed to TaxActivity when flag is true. Otherwise the handlers read
     * same-named string-list extras from the host activity's intent.
     */
    private ArrayList<String> taxCodeNoList = new ArrayList<String>();
    private ArrayList<String> taxCodeNameList = new ArrayList<String>();
    private int day1;
    private int day2;
    /**
     * True when the adapter is built with flag set. It makes the second constructor pre-fill the
     * maps from aList, suppresses the progress dialog, requires destinationCityNo before fetching
     * standards, and selects where the tax lists come from.
     */
    private boolean flag;
    // 存储传递过来的字段信息
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer, String>>();
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer, String>>();
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer, String>>();
    /**
     * Host fragment. It starts every picker activity, and its getActivity() is cast to
     * Xinjian_MainActivity throughout, so the adapter only works while attached to that activity.
     */
    private baoxiaoxinxi_Fragment fragmentActivity;
    /**
     * Spinner shown during a sleep-standard request when flag is false. closeProgress dismisses it
     * and sets it to null.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Per-row flag set by callers through setHasDestination. When the previous row's entry is true
     * and this row has no start_addr, setData copies the previous end_addr into this row and
     * clears the flag, so the copy happens once.
     */
    private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();
    /**
     * Last non-"1" getYslx value seen by getItemViewType. When the current value differs, every
     * row's specialId, specialDesc and specialName are cleared. The field is not updated when
     * getYslx is "1".
     */
    private String yusuan;
    /**
     * Filled with true for positions 0–19 by the second constructor only. In flag mode the first
     * sleep-standard response for a row keeps the standard loaded from the row data, then flips
     * the entry to false.
     */
    private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();

    public HashMap<Integer, String> getRsMap() {
        return rsMap;
    }

    public void setRsMap(HashMap<Integer, String> rsMap) {
        this.rsMap = rsMap;
    }

    /**
     * Labels indexed to match rsMap codes: index 0 for "1" and index 1 for "2". ZsbzDialog flag 4
     * writes the code that matches the picked index.
     */
    String[] rslist = {"单人", "双人"};
    /**
     * Per-row receive count code sent as receiveNum. The first constructor defaults it to "1" for
     * positions 0–19; the second loads receiveNum from each row.
     */
    public HashMap<Integer, String> rsMap = new HashMap<Integer, String>();


    public HashMap<Integer, Boolean> getHasDestination() {
        return hasDestination;
    }

    public void setHasDestination(HashMap<Integer, Boolean> hasDestination) {
        this.hasDestination = hasDestination;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    public HashMap<Integer, Boolean> getIsZsbzMaps() {
        return isZsbzMaps;
    }

    public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
        this.isZsbzMaps = isZsbzMaps;
    }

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
     * Builds the adapter for rows without pre-filled maps. Positions 0–19 are seeded with closed
     * panels, rsMap "1" and isZsbzMaps true, so no sleep-standard request fires for a row until
     * onPicked stores an arrival date and resets that flag.
     */
    public DyhyBxAdapter(List<HashMap<String, String>> alist, baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment, boolean flag, String staffLevels, HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap) {
        this.aList = alist;
        this.flag = flag;
        // 将传递过来的参数赋值
        this.fragmentActivity = baoxiaoxinxi_Fragment;
        this.staffLevels = staffLevels;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            // 到达地址
            hasDestination.put(i, false);
            isZsbzMaps.put(i, true);
            rsMap.put(i, "1");
        }
    }

    /**
     * Builds the adapter with explicit tax lists and formNo. isZsbzMaps starts false and firstList
     * true for positions 0–19, so the first binding of a row that has an arrival date and city
     * requests the standards once.
     */
    public DyhyBxAdapter(List<HashMap<String, String>> alist, baoxiaoxinxi_Fragment fragmentActivity,
                         boolean flag, ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList,
                         String staffLevels, HashMap<Integer, HashMap<Integer, String>> dateMap,
                         HashMap<Integer, HashMap<Integer, String>> causeMap,
                         HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo) {
        this.aList = alist;
        this.flag = flag;
        this.taxCodeNoList = taxCodeNoList;
        this.taxCodeNameList = taxCodeNameList;
        this.fragmentActivity = fragmentActivity;
        this.staffLevels = staffLevels;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        this.formNo = formNo;
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            isZsbzMaps.put(i, false);
            hasDestination.put(i, false);
            firstList.put(i, true);
        }
        // With flag true, copies each row's stored fields into the per-row maps. first is still
        // true at this point, so this runs once for every flag-true instance built here.
        if (flag && first) {
            for (int i = 0; i < alist.size(); i++) {
                // Only the first 10 characters of startDate and endDate are kept. Each row must
                // therefore carry both keys with at least 10 characters, otherwise subSequence
                // throws.
                startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10).toString());
                stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10).toString());
                // 重新计算出发和到达时间毫秒值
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
                // A sleepHalfDays value other than the exact string "0" takes priority over
                // sleepDays. For example, sleepHalfDays "3" and sleepDays "2" store "3" in
                // zstsMap, while sleepHalfDays "0" stores "2".
                if (!aList.get(i).get("sleepHalfDays").equals("0")) {
                    zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
                } else {
                    zstsMap.put(i, aList.get(i).get("sleepDays"));
                }
                cctsMap.put(i, aList.get(i).get("evectionDays"));
                hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
                gzfMap.put(i, aList.get(i).get("commonSubsidy"));
                qtfyMap.put(i, aList.get(i).get("otherMoney"));
                rsMap.put(i, aList.get(i).get("receiveNum"));
                gytsMap.put(i, aList.get(i).get("highlandDays"));
                gybzMap.put(i, aList.get(i).get("highlandSubsidy"));
            }
            first = false;
        }
    }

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

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Reads only the host's getYslx, so every position gets the same type: "1" gives ITEM_WBS and
     * any other value gives ITEM_NBDD. Because the ListView calls this during layout, the clearing
     * side effect on aList can run at any redraw.
     */
    @Override
    public int getItemViewType(int position) {
        int type = ITEM_WBS;
        if (yusuan != null) {
            if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
                for (int i = 0; i < aList.size(); i++) {
                    aList.get(i).put("specialId", "");
                    aList.get(i).put("specialDesc", "");
                    aList.get(i).put("specialName", "");
                }
            }
        }
        // 根据项目类型填入“WBS号”或“内部订单号”
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
            type = ITEM_WBS;
        } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
            yusuan = "2";
            type = ITEM_NBDD;
        } else {
            yusuan = "3";
            type = ITEM_NBDD;
        }
        return type;
    }

    /*
     * 重写getView
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(final int position, View convertView, final ViewGroup parent) {
        View v1 = null;
        View v2 = null;
        ViewHolder holder1 = null;
        ViewHolder holder2 = null;
        // Because the type depends only on getYslx, all rows drawn in one pass share a layout.
        int type = getItemViewType(position);
        // Each call inflates a fresh layout and builds a new ViewHolder, with new text watchers,
        // for the chosen type. The NBDD holder additionally fills layNbdd, iv_nbdd, tv_nbdd and
        // nbdd.
        if (v1 == null && type == ITEM_WBS) {
            if (type != ITEM_NBDD) {
                v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_dyhy_adapter, null);
                holder1 = new ViewHolder();
                // 出发城市
                holder1.tv_start = (TextView) v1.findViewById(R.id.baoxiao_start);
                // 到达城市
                holder1.tv_end = (TextView) v1.findViewById(R.id.baoxiao_end);
                // 展开详情
                holder1.lay_rootView = (LinearLayout) v1.findViewById(R.id.lay_rootView);
                holder1.lay_spread = (LinearLayout) v1.findViewById(R.id.lay_spread);
                holder1.baoxiao_moreView = (LinearLayout) v1.findViewById(R.id.baoxiao_moreView);
                // 删除
                holder1.iv_delete = (ImageView) v1.findViewById(R.id.baoxiao_delete_image);
                holder1.iv_openmore = (ImageView) v1.findViewById(R.id.iv_openmore);
                holder1.laySnjt = (LinearLayout) v1.findViewById(R.id.snjt_lay);
                holder1.layWbs = (LinearLayout) v1.findViewById(R.id.wbs_lay);
                // 选择时间
                holder1.tv_start_time = (TextView) v1.findViewById(R.id.baoxiao_start_time);
                holder1.tv_end_time = (TextView) v1.findViewById(R.id.baoxiao_end_time);
                holder1.layZsbz = (LinearLayout) v1.findViewById(R.id.zhusubiaozhun_lay);
                holder1.zsbz = (TextView) v1.findViewById(R.id.zsbz);
                holder1.tv_jtgj = (TextView) v1.findViewById(R.id.tv_jtgj);
                holder1.ztts = (TextView) v1.findViewById(R.id.ztts);
                holder1.snjtf = (TextView) v1.findViewById(R.id.snjtf);
                holder1.snjtts = (TextView) v1.findViewById(R.id.snjtts);
                holder1.wbs = (TextView) v1.findViewById(R.id.wbs);
                holder1.zsts = (TextView) v1.findViewById(R.id.zsts);
                holder1.ccts = (TextView) v1.findViewById(R.id.ccts);
                holder1.hsbz = (TextView) v1.findViewById(R.id.hsbz);
                holder1.gzf = (TextView) v1.findViewById(R.id.gzf);
                holder1.zsf = (TextView) v1.findViewById(R.id.zsf);
                holder1.qtfy = (EditText) v1.findViewById(R.id.qtfy);
                holder1.zsjybz = (TextView) v1.findViewById(R.id.zsjybz);
                holder1.jtf = (TextView) v1.findViewById(R.id.jtf);
                holder1.layJtf = (LinearLayout) v1.findViewById(R.id.lay_jtf);
                holder1.lay_zhusu = (LinearLayout) v1.findViewById(R.id.lay_zhusu);
                holder1.tv_operate_name = (TextView) v1.findViewById(R.id.tv_operate_name);
                holder1.gyts = (EditText) v1.findViewById(R.id.gyts);
                holder1.gybz = (TextView) v1.findViewById(R.id.gybz);
                // The row position is stored as the EditText's tag so the watcher classes can look
                // up which row's map entry to update when text changes.
                holder1.qtfy.setTag(position);
                holder1.qtfy.addTextChangedListener(new QtfyTextWatcher(holder1));
                holder1.layrs = (LinearLayout) v1.findViewById(R.id.layrs);
                holder1.rs = (TextView) v1.findViewById(R.id.rs);

                holder1.gyts.setTag(position);
                holder1.gyts.addTextChangedListener(new GytsTextWatcher(holder1));
                // 将holder存入记录
                v1.setTag(holder1);
            }
        } else if (type != ITEM_NBDD) {
            holder1 = (ViewHolder) v1.getTag();
            holder1.qtfy.setTag(position);
            holder1.gyts.setTag(position);
        }
        if (v2 == null && type == ITEM_NBDD) {
            if (type != ITEM_WBS) {
                v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_dyhy_adapter_budget, null);
                holder2 = new ViewHolder();
                // 出发城市
                holder2.tv_start = (TextView) v2.findViewById(R.id.baoxiao_start);
                // 到达城市
                holder2.tv_end = (TextView) v2.findViewById(R.id.baoxiao_end);
                // 展开详情
                holder2.lay_rootView = (LinearLayout) v2.findViewById(R.id.lay_rootView);
                holder2.lay_spread = (LinearLayout) v2.findViewById(R.id.lay_spread);
                holder2.baoxiao_moreView = (LinearLayout) v2.findViewById(R.id.baoxiao_moreView);
                // 删除
                holder2.iv_delete = (ImageView) v2.findViewById(R.id.baoxiao_delete_image);
                holder2.iv_openmore = (ImageView) v2.findViewById(R.id.iv_openmore);
                holder2.laySnjt = (LinearLayout) v2.findViewById(R.id.snjt_lay);
                holder2.layWbs = (LinearLayout) v2.findViewById(R.id.wbs_lay);
                // 内部订单
                holder2.layNbdd = (LinearLayout) v2.findViewById(R.id.nbdd_lay);
                // 选择时间
                holder2.tv_start_time = (TextView) v2.findViewById(R.id.baoxiao_start_time);
                holder2.tv_end_time = (TextView) v2.findViewById(R.id.baoxiao_end_time);
                holder2.layZsbz = (LinearLayout) v2.findViewById(R.id.zhusubiaozhun_lay);
                holder2.zsbz = (TextView) v2.findViewById(R.id.zsbz);
                holder2.tv_jtgj = (TextView) v2.findViewById(R.id.tv_jtgj);
                holder2.ztts = (TextView) v2.findViewById(R.id.ztts);
                holder2.snjtf = (TextView) v2.findViewById(R.id.snjtf);
                holder2.snjtts = (TextView) v2.findViewById(R.id.snjtts);
                holder2.wbs = (TextView) v2.findViewById(R.id.wbs);
                holder2.zsts = (TextView) v2.findViewById(R.id.zsts);
                holder2.ccts = (TextView) v2.findViewById(R.id.ccts);
                holder2.hsbz = (TextView) v2.findViewById(R.id.hsbz);
                holder2.gzf = (TextView) v2.findViewById(R.id.gzf);
                holder2.zsf = (TextView) v2.findViewById(R.id.zsf);
                holder2.qtfy = (EditText) v2.findViewById(R.id.qtfy);
                holder2.zsjybz = (TextView) v2.findViewById(R.id.zsjybz);
                holder2.jtf = (TextView) v2.findViewById(R.id.jtf);
                holder2.iv_nbdd = (ImageView) v2.findViewById(R.id.iv_nbdd);
                holder2.tv_nbdd = (TextView) v2.findViewById(R.id.tv_nbdd);
                holder2.layJtf = (LinearLayout) v2.findViewById(R.id.lay_jtf);
                holder2.lay_zhusu = (LinearLayout) v2.findViewById(R.id.lay_zhusu);
                holder2.nbdd = (TextView) v2.findViewById(R.id.nbdd);
                holder2.tv_operate_name = (TextView) v2.findViewById(R.id.tv_operate_name);
                holder2.gyts = (EditText) v2.findViewById(R.id.gyts);
                holder2.gybz = (TextView) v2.findViewById(R.id.gybz);
                holder2.qtfy.setTag(position);
                holder2.qtfy.addTextChangedListener(new QtfyTextWatcher(holder2));
                holder2.layrs = (LinearLayout) v2.findViewById(R.id.layrs);
                holder2.rs = (TextView) v2.findViewById(R.id.rs);
                holder2.gyts.setTag(position);
                holder2.gyts.addTextChangedListener(new GytsTextWatcher(holder2));
                // 将holder存入记录
                v2.setTag(holder2);
            }
        } else if (type != ITEM_WBS) {
            holder2 = (ViewHolder) v2.getTag();
            holder2.qtfy.setTag(position);
            holder2.gyts.setTag(position);
        }
        // binding is true only while setData runs. getZsjyBz, which setData reaches, checks it and
        // skips notifyDataSetChanged, so binding a row does not itself schedule another full
        // redraw.
        binding = true;
        if (type == ITEM_WBS) {
            setData(type, holder1, position, parent);
        } else {
            setData(type, holder2, position, parent);
        }
        binding = false;
        // For the NBDD type v1 is still null, so the inflated v2 is returned through v1.
        if (type != ITEM_WBS) {
            v1 = v2;
        }
        return v1;
    }

    /**
     * Fills one row's views from aList and the per-row maps, recomputing derived amounts along the
     * way. It then attaches all click handlers with this row's position captured. Several steps
     * write back into aList and call notifyDataSetChanged, which schedules another getView pass.
     * Those steps are guarded by isAdd, isNull and hasDestination.
     */
    private void setData(int type, final ViewHolder holder1, final int position, final ViewGroup parent) {
        // For every row that has a zsts value, getHsf recomputes hsbzMap and gzfMap when there is
        // more than one row. When the bound row is the last one, its ccts is forced to "0" first,
        // inside the same loop.
        for (int i = 0; i < aList.size(); i++) {
            if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
                if (position == aList.size() - 1) {
                    holder1.ccts.setText("0");
                    cctsMap.put(position, "0");
                }

                if (aList.size() > 1) {
                    getHsf(holder1, i);
                }
            }
        }
        // Recomputing on every bind also refreshes perZjeMap and rebroadcasts the total, even when
        // nothing changed.
        getTotaMoney();
        // 代填单人
        if (holder1.tv_operate_name != null) {
            holder1.tv_operate_name.setText(BaseActivity.userName + "");
        }
        // 餐费补助
        if (hsbzMap.get(position) != null) {
            holder1.hsbz.setText(hsbzMap.get(position));
        }
        // 工作费
        if (gzfMap.get(position) != null) {
            holder1.gzf.setText(gzfMap.get(position));
        }
        // 出差天数
        if (cctsMap.get(position) != null) {
            holder1.ccts.setText(cctsMap.get(position));
        }
        // 交通工具
        if (jtgjMap.get(position) != null) {
            holder1.tv_jtgj.setText(jtgjMap.get(position));
        }
        // 人数
        if (rsMap.get(position) != null) {
            // Only the codes "1" and "2" are mapped to labels. Any other value leaves rs with the
            // layout's own text.
            if (rsMap.get(position).equals("1")) {
                holder1.rs.setText(rslist[0]);
            } else if (rsMap.get(position).equals("2")) {
                holder1.rs.setText(rslist[1]);
            }
        }
        // 出发城市
        if (aList.get(position).get("start_addr") != null) {
            holder1.tv_start.setText(aList.get(position).get("start_addr"));
        } else {
            holder1.tv_start.setText("");
        }
        // Carries the previous row's arrival city into this row's empty start city, then clears
        // hasDestination for the previous row so the copy happens once. For example, if row 0 has
        // an end_addr and hasDestination(0) is true while row 1 has no start_addr, row 1 both
        // shows and stores row 0's end_addr.
        if (position > 0 && !TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))
                && hasDestination.get(position - 1) && TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
            holder1.tv_start.setText(aList.get(position - 1).get("end_addr"));
            aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
            hasDestination.put(position - 1, false);
        }
        // 到达城市
        if (aList.get(position).get("end_addr") != null) {
            // pos records the row most recently bound with an end city.
            pos = position;
            // When flag is false, a non-empty stopDate is enough to request the standards. When
            // flag is true, destinationCityNo must also be present. If it is missing, a toast
            // appears on every bind while isZsbzMaps stays false, and no request is made.
            if (!flag && !isZsbzMaps.get(position) && stopDateMap.get(position) != null
                    && !stopDateMap.get(position).equals("")) {
                getSleepStandard(position);
                isZsbzMaps.put(position, true);
            }
            if (!isZsbzMaps.get(position) && aList.get(position).get("destinationCityNo") != null
                    && !aList.get(position).get("destinationCityNo").equals("") && flag) {
                if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
                    getSleepStandard(position);
                    isZsbzMaps.put(position, true);
                }
            } else if (!isZsbzMaps.get(position) && flag) {
                Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT).show();
            }
            holder1.tv_end.setText(aList.get(position).get("end_addr"));
        } else {
            holder1.tv_end.setText("");
        }
        // 住宿标准
        if (zsbzMap.get(position) != null) {
            holder1.zsbz.setText(zsbzMap.get(position));
            getZsjyBz();
        } else {
            if (defZsbzMap.get(position) != null) {
                holder1.zsbz.setText(defZsbzMap.get(position));
            }
        }
        // 乘坐交通工具费
        if (aList.get(position).get("trafficMoney") != null) {
            holder1.snjtf.setText(aList.get(position).get("trafficMoney"));
            getTotaMoney();
        } else {
            holder1.snjtf.setText("");
        }
        // 上下班交通行程天数
        holder1.snjtts.setText(aList.get(position).get("trafficDays"));
        // The department text is set only when deptName is present, and getName keeps the part
        // after the last '-'. When flag is false and deptName is null, getProfitCenterNo is cut
        // with substring(1, 5), so it must then have at least 5 characters.
        if (!flag && aList.get(position).get("deptName") == null
                && ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600")) {
            // 利润中心为4600且无部门时不显示部门
        } else if (aList.get(position).get("deptName") != null) {
            holder1.wbs.setText(getName(aList.get(position).get("deptName")));
        }
        // 追加的出发行先同步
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
        // 同步所有报账行的老部门
        if (!flag && aList.size() > 1 && aList.get(0).get("deptName") != null && isNull(1)) {
            for (int i = 1; i < aList.size(); i++) {
                aList.get(i).put("deptName", aList.get(0).get("deptName"));
                aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
                aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
            }
            notifyDataSetChanged();
        }
        // For the NBDD layout, row 0's specialId and specialDesc are copied to later rows when
        // none of them has a specialId. With getYslx "3", specialName comes from row 0's
        // specialName; otherwise specialName is set to row 0's specialId.
        if (type == ITEM_NBDD) {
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
            // The icon, label and shown field switch on getYslx: "2" shows specialId and "3" shows
            // specialName. Any other value leaves the layout's defaults.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                holder1.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
                holder1.tv_nbdd.setText("内部订单号");
                holder1.nbdd.setText(aList.get(position).get("specialId"));
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {

                holder1.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
                holder1.tv_nbdd.setText("WBS号");
                holder1.nbdd.setText(aList.get(position).get("specialName"));
            }
            // 内部订单号 / WBS号选择
            holder1.layNbdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Launches InnerOrderActivity for "2" or WbsActivity for "3", passing the row
                    // position, profit centre and type value. Any other getYslx value makes the
                    // click do nothing.
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo",
                                ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, NBDD_REQUESTCCODE);
                    } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo",
                                ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, WBS_REQUESTCCODE);
                    }
                }
            });

        }
        // 报账费用明细
        holder1.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
        // 报账费用明细背景
        holder1.iv_openmore
                .setBackgroundDrawable(parent.getContext().getResources()
                        .getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs
                                : R.drawable.ic_clbx_xjbxd_bxx_xx));
        // 点击展开报账明细滑块
        holder1.lay_spread.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The views are switched using the old isOpenList value and the flag is flipped
                // afterwards. The stored state then matches what is shown, and the next setData
                // restores it.
                holder1.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
                holder1.iv_openmore.setBackgroundDrawable(parent.getContext().getResources()
                        .getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx
                                : R.drawable.ic_clbx_xjbxd_bxx_xs));
                isOpenList.set(position, !isOpenList.get(position));
            }
        });
        // 删除
        holder1.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the last row can be deleted. The remaining rows then stay numbered from 0
                // upward, so the position-keyed maps never need shifting to stay aligned with
                // aList.
                if (position < aList.size() - 1) {
                    Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
                } else {
                    // The positive button carries the cancel label and does nothing; the negative
                    // button performs the deletion.
                    new AlertDialog(fragmentActivity.getActivity()).builder()
                            .setTitle("提示")
                            .setMsg("是否删除本报销项信息")
                            .setPositiveButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setNegativeButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 删除
                            if (aList.size() > 0) {
                                // Deletion blanks the removed row's map entries instead of
                                // removing most keys, and resets rsMap to "1". It also blanks the
                                // previous row's zsts, ztts, ccts, gzf and hsbz, because onPicked
                                // and getHsf derived those from the deleted row's dates.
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
                                isOpenList.set(position, false);
                                rsMap.put(position,"1");
                                gytsMap.put(position, "");
                                gybzMap.put(position, "");
                                // The time entries are removed rather than blanked, so onPicked's
                                // containsKey checks see this position as having no times.
                                startTimeMap.remove(position);
                                endTimmMap.remove(position);
                                if (position > 0) {
                                    zstsMap.put(position - 1, "");
                                    zttsDateMap.put(position - 1, "");
                                    cctsMap.put(position - 1, "");
                                    gzfMap.put(position - 1, "");
                                    hsbzMap.put(position - 1, "");
                                }
                                // 全部删除后总金额清零
                                if (aList.size() == 0) {
                                    ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje("0");
                                    ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
                                    // When the last row goes, no getView runs and getTotaMoney is
                                    // never reached, so the zero total is stored and broadcast
                                    // here directly.
                                    Intent intent = new Intent("xinjian_baoxiao_zje");
                                    intent.putExtra("zje", "" + 0);
                                    fragmentActivity.getActivity().sendBroadcast(intent);
                                }
                                notifyDataSetChanged();
                            }
                        }
                    }).show();
                }
            }

        });


        // 住宿天数
        if (zstsMap.get(position) != null) {
            holder1.zsts.setText(zstsMap.get(position));
        } else {
            holder1.zsts.setText("");
        }
        // 工作费
        if (gzfMap.get(position) != null) {
            holder1.gzf.setText(gzfMap.get(position));
        } else {
            holder1.gzf.setText("");
        }
        // 餐饭补助
        if (hsbzMap.get(position) != null) {
            holder1.hsbz.setText(hsbzMap.get(position));
        } else {
            holder1.hsbz.setText("");
        }
        // 其他费用
        if (qtfyMap.get(position) != null) {
            holder1.qtfy.setText(qtfyMap.get(position));
        } else {
            holder1.qtfy.setText("");
        }
        // 工程服务天数
        if (gytsMap.get(position) != null) {
            holder1.gyts.setText(gytsMap.get(position));
        } else {
            holder1.gyts.setText("");
        }
        // 工程服务补助
        if (gybzMap.get(position) != null) {
            holder1.gybz.setText(gybzMap.get(position));
        } else {
            holder1.gybz.setText("");
        }
        // 交通费金额
        if (aList.get(position).get("trafficAmount") != null && !aList.get(position).get("trafficAmount").equals("")) {
            getTotaMoney();
            holder1.jtf.setText(aList.get(position).get("trafficAmount"));
        } else {
            holder1.jtf.setText("");
        }
        // 交意补助 & 住宿费金额
        if (!zstsMap.isEmpty() && !zstsMap.isEmpty() && zstsMap.get(position) != null && !zstsMap.get(position).equals("")
                && zsbzMap.get(position) != null && !zsbzMap.get(position).equals("")) {
            if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")) {
                getZsjyBz();
            }
            getZscbje();
            getTotaMoney();
        } else {
            zsjybzMap.put(position, "");
        }
        // 住宿费
        if (aList.get(position).get("sleepMoney") != null) {
            holder1.zsf.setText(aList.get(position).get("sleepMoney"));
        } else {
            holder1.zsf.setText("");
        }
        // 住宿（交意）补助
        if (zsjybzMap.get(position) != null) {
            holder1.zsjybz.setText(zsjybzMap.get(position));
        } else {
            holder1.zsjybz.setText("");
        }
        // 出发时间
        if (startDateMap.get(position) != null) {
            holder1.tv_start_time.setText(startDateMap.get(position));
        } else {
            holder1.tv_start_time.setText("");
        }
        // 到达时间
        if (stopDateMap.get(position) != null) {
            holder1.tv_end_time.setText(stopDateMap.get(position));
        } else {
            holder1.tv_end_time.setText("");
        }
        // 在途天数
        if (zttsDateMap.get(position) != null) {
            holder1.ztts.setText(zttsDateMap.get(position));
        } else {
            holder1.ztts.setText("");
        }
        // 交通费
        holder1.layJtf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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
        // 住宿（交意）费
        holder1.lay_zhusu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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
                    intent.putExtra("taxCodeNoList",
                            fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList",
                            fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
                }

                fragmentActivity.startActivityForResult(intent, ZSF_TAX_REQUESTCCODE);

            }
        });

        // 出发城市
        holder1.tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent2 = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
                intent2.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent2, START_CITY_REQUESTCCODE);
            }
        });

        // 到达城市
        holder1.tv_end.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent1 = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
                intent1.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent1, END_CITY_REQUESTCCODE);
            }

        });

        // If dateMap has an entry for this row, that entry and the matching causeMap and moneyMap
        // entries are wrapped in SerializableMap and sent in a Bundle along with the position.
        // Otherwise only the position is sent.
        holder1.laySnjt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), SnjtActivity.class);
                if (dateMap.containsKey(position) && dateMap.get(position) != null) {
                    SerializableMap myMap = new SerializableMap();
                    SerializableMap myMap2 = new SerializableMap();
                    SerializableMap myMap3 = new SerializableMap();
                    myMap.setMap((Map) dateMap.get(position));
                    myMap2.setMap((Map) causeMap.get(position));
                    myMap3.setMap((Map) moneyMap.get(position));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("snjt_date", myMap);
                    bundle.putSerializable("snjt_cause", myMap2);
                    bundle.putSerializable("snjt_money", myMap3);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                } else {
                    intent.putExtra("position", position);
                }
                fragmentActivity.startActivityForResult(intent, SNJT_REQUESTCCODE);
            }
        });

        // WBS号码
        holder1.layWbs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Opens DepartmentActivity with flag "1", the row position and the profit centre,
                // under BM_REQUESTCCODE.
                Intent intent = new Intent(fragmentActivity.getActivity(), DepartmentActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("profitCenterNo",
                        ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                intent.putExtra("flag", "1");
                fragmentActivity.startActivityForResult(intent, BM_REQUESTCCODE);
            }
        });

        // 选择时间
        holder1.tv_start_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Pick type 1 is departure and 2 is arrival. The chosen date returns through
                // onPicked with this same position.
                showTimePickerDialog(1, position);
            }
        });
        holder1.tv_end_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showTimePickerDialog(2, position);

            }
        });
        // 住宿标准
        holder1.layZsbz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The standards dialog needs both a fetched option list in zsbzListMap and an end
                // city. The list only exists after a sleep-standard response has arrived for this
                // row.
                if (zsbzListMap.get(position) != null && aList.get(position).get("end_addr") != null&&zsbzListMap.get(position) != null) {
                    new ZsbzDialog(holder1.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
        holder1.tv_jtgj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Flag 2 only stores the choice in jtgjMap and updates the text; no amount is
                // recomputed.
                new ZsbzDialog(holder1.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);
            }
        });
        // 选择人数
        holder1.layrs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Flag 4 changes rsMap and requests the standards again, because receiveNum is
                // part of that request.
                new ZsbzDialog(holder1.rs, "选择人数", rslist, 4, position);
            }
        });

    }

    /**
     * The response is read as resultValue[0]: selectStandardList supplies the default standard and
     * sleepStandardList the choices. An empty resultValue throws JSONException, which is caught.
     * Results are written to the row the request was made for.
     */
    class SleepStandardHttpsCallBack extends StringCallback {
        /**
         * Fixed when the request is made, so responses to several requests in flight each write to
         * their own row rather than to the adapter's pos field.
         */
        private final int pos;

        SleepStandardHttpsCallBack(int pos) {
            this.pos = pos;
        }
        /**
         * Only closes the progress dialog. isZsbzMaps was already set to true when the request was
         * sent, so rebinding does not retry; a new arrival date or receive count is needed.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            if (t != null) {

                closeProgress();
                Log.i("住宿补助标准接口列表", t.toString());
                try {
                    JSONArray j1 = new JSONObject(t.toString()).getJSONArray("resultValue");
                    if (j1.getJSONObject(0).getJSONArray("selectStandardList").length() != 0) {
                        JSONObject json1 = j1.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
                        // In flag mode, the first response for a row leaves defZsbzMap and zsbzMap
                        // as loaded from the saved row. Later responses, for example after a new
                        // arrival date or receive count, overwrite both with the first entry of
                        // selectStandardList.
                        if (flag && firstList.get(pos)) {
                            firstList.put(pos, false);
                        } else {
                            defZsbzMap.put(pos, json1.getString("sleepStandardName"));
                            zsbzMap.put(pos, json1.getString("sleepStandardName"));
                        }
                    }
                    JSONArray j2 = j1.getJSONObject(0).getJSONArray("sleepStandardList");
                    zsbzlist = new String[j2.length()];
                    for (int i = 0; i < j2.length(); i++) {
                        zsbzlist[i] = j2.getJSONObject(i).getString("sleepStandardName");
                    }
                    zsbzListMap.put(pos, zsbzlist);
                    // The refresh makes setData show the new standard and recompute the subsidy
                    // for the row.
                    notifyDataSetChanged();
                } catch (JSONException e1) {

                    closeProgress();
                    e1.printStackTrace();
                }
            } else {

                closeProgress();
            }
        }
    }

    /**
     * Recomputes row i's hsbz and gzf from its ccts day count and the host's getCcxz value. hsbz
     * is days × 50 when getCcxz is "1", "11", "2", "5" or "6", otherwise 0. gzf is days × 30 only
     * for "1", otherwise 0. For example, ccts "3" with getCcxz "1" gives hsbz "150" and gzf "90".
     */
    private void getHsf(ViewHolder holder1, int i) {
        // 餐费补助按出差天数*50计算
        gzfMap.put(i, "");
        hsbzMap.put(i, "");
        if (zstsMap.get(i) != null) {
            day2 = 0;
            day1 = 0;
            // day2 is the ccts total over rows 0 to i and day1 the total over rows 0 to i-1. Rows
            // without an entry are skipped.
            for (int j = 0; j < i + 1; j++) {
                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    day2 += Integer.parseInt(cctsMap.get(j));
                }
            }
            for (int j = 0; j < i; j++) {
                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    day1 += Integer.parseInt(cctsMap.get(j));
                }
            }
            // cctsMap must hold an integer string for row i here, since Integer.parseInt throws on
            // anything else, including "".
            int hsts = Integer.parseInt(cctsMap.get(i));
            // 上下班天数
            int snts = 0;
            if (aList.get(i).get("trafficDays") != null) {
                snts = Integer.parseInt(aList.get(i).get("trafficDays"));
            }
            if (zttsDateMap.get(i) != null) {
                int ztts = Integer.parseInt(zttsDateMap.get(i));
            }
            // 出差性质
            String ccxz = ((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz();
            if (ccxz.equals("1") || ccxz.equals("11") || ccxz.equals("2") || ccxz.equals("5") || ccxz.equals("6")) {
                hsbzMap.put(i, "" + (hsts * 50));
            } else {
                hsbzMap.put(i, "" + 0);
            }

            // 工作费补助

            if (ccxz.equals("1")) {
                gzfMap.put(i, "" + (hsts * 30));
            } else {
                gzfMap.put(i, "" + 0);
            }

        }

    }

    /*
     * 判断数组其他指定的值是否有这个值
     */
    private boolean isNull(int flag) {
        // Returns true when no row after row 0 has a non-empty deptName (flag 1) or specialId
        // (flag 2). Any other flag value, or a list with at most one row, also returns true.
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
     * One holder type serves both layouts. iv_nbdd, tv_nbdd, nbdd and layNbdd are filled only for
     * the NBDD layout and stay null for the WBS one.
     */
    class ViewHolder {
        TextView tv_nbdd;
        TextView tv_operate_name;
        TextView tv_start, tv_end, tv_start_time, tv_end_time;
        ImageView iv_delete, iv_openmore, iv_nbdd;
        LinearLayout laySnjt, layWbs, layNbdd, lay_rootView, baoxiao_moreView, lay_spread, layZsbz, layJtf, lay_zhusu,
                layrs;
        TextView zsbz, tv_jtgj, zsts, ztts, snjtf, snjtts, wbs, ccts, zsf, gzf, hsbz, jtf, zsjybz, nbdd, rs;
        /**
         * The only editable fields. Their watchers write into qtfyMap and gytsMap, keyed by the
         * position tag.
         */
        EditText qtfy, gyts;
        TextView gybz;

    }

    /*
     * 计算住宿（交意）补助
     */
    protected void getZsjyBz() {
        // Sums zsts × zsbz over all rows as the allowance and sleepMoney as the spend. A positive
        // gap becomes half the gap when the host's isZsjybz is true, otherwise 0. A zero or
        // negative gap becomes 0 when isZsf is true, otherwise the gap itself. For example, 2 ×
        // 300 = 600 against 400 spent gives 100 with isZsjybz; 600 against 700 gives -100 when
        // isZsf is false.
        float Zsjybz = 0;
        float sum_zsdts = 0;
        float sum_zsje = 0;
        for (int i = 0; i < aList.size(); i++) {
            if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i))
                    && !TextUtils.isEmpty(zsbzMap.get(i))) {
                sum_zsdts += Float.parseFloat(zstsMap.get(i)) * Float.parseFloat(zsbzMap.get(i));
            }
            if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                sum_zsje += Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
        }
        if ((sum_zsdts - sum_zsje) > 0) {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                Zsjybz = (sum_zsdts - sum_zsje) / 2;
            } else {
                Zsjybz = 0;
            }
        } else {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
                Zsjybz = 0;
            } else {
                Zsjybz = sum_zsdts - sum_zsje;
            }
        }
        // The result goes under key 0 only, so getTotaMoney counts this combined figure once
        // rather than per row.
        zsjybzMap.put(0, Zsjybz + "");
        if (!binding) {
            notifyDataSetChanged();
        }
    }

    /**
     * Posts cityNo from the row's destinationCityNo, StaffLevels, month (the row's stopDate
     * string), formNo and receiveNum, wrapped as {"params": {...}}. The target is built from the
     * IP and PORT preference values plus HttpAPI.APP_CHAILV_GETSLEEP. A SleepStandardHttpsCallBack
     * bound to pos2 stores the result and closes the dialog, which is shown only when flag is
     * false.
     */
    private void getSleepStandard(int pos2) {
        if (!flag) {
            mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        try {
            JSONObject params = new JSONObject();
            params.put("cityNo", aList.get(pos2).get("destinationCityNo"));
            // A null staffLevels throws here; the exception is caught and logged below and no
            // request is sent.
            if (!staffLevels.equals(" ")) {
                params.put("StaffLevels", staffLevels);
            } else {
                params.put("StaffLevels", "");
            }
            params.put("month", stopDateMap.get(pos2));
            params.put("formNo", formNo);
            params.put("receiveNum", rsMap.get(pos2));
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("住宿补助标准参数", jsonObj.toString());
            OkHttpUtils //
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GETSLEEP)//
                    .postJson(jsonObj.toString())//
                    .execute(new SleepStandardHttpsCallBack(pos2));
        } catch (Exception e) {
            Log.e("", e.toString());

        }
    }

    /**
     * Handles a date chosen for row pos. Type 1 sets a departure, and if the row has no arrival
     * yet may also store that date as its arrival. It then derives the earlier rows' zsts, ccts
     * and ztts and recalculates money. Type 2 sets an arrival and derives zsts, ccts and ztts.
     * Bounds against neighbouring rows are checked with CalendarUtil.isExceed, a failed check
     * shows a toast, and both paths refresh the list.
     */
    @Override
    public void onPicked(int pickType, int pos, String time) {
        builder.dismiss();
        if (pickType == 1) {
            // A later row can only be dated once the previous row has both a departure and an
            // arrival entry.
            if (pos > 0) {
                if (!startDateMap.containsKey(pos - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!stopDateMap.containsKey(pos - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // With no arrival yet, the picked departure date is also stored as the row's arrival
            // and isZsbzMaps is reset. Row 0 always does this; later rows only when the date
            // passes the isExceed checks against the previous row.
            if (stopDateMap.get(pos) == null || stopDateMap.get(pos).equals("")) {
                cal1 = CalendarUtil.getCalendarFromDate(time);
                endTime = cal1.getTimeInMillis();
                if (pos > 0 && CalendarUtil.isExceed(stopDateMap.get(pos - 1), time)
                        && CalendarUtil.isExceed(startDateMap.get(pos - 1), time)) {
                    endTimmMap.put(pos, endTime);
                    stopDateMap.put(pos, time);// 到达时间
                    isZsbzMaps.put(pos, false);
                }
                // 第一行业务未输入到达时间
                if (pos == 0) {
                    endTimmMap.put(pos, endTime);
                    stopDateMap.put(pos, time);// 到达时间
                    isZsbzMaps.put(pos, false);
                }
            }
            // startTimeMap.get(pos - 1) is unboxed here, so the previous row must have a start
            // time entry, not just a date string.
            if (pos > 0 && startTimeMap.get(pos - 1) != 0 && CalendarUtil.isExceed(startDateMap.get(pos - 1), time)
                    && CalendarUtil.isExceed(stopDateMap.get(pos - 1), time)
                    && (!stopDateMap.containsKey(pos) || CalendarUtil.isExceed(time, stopDateMap.get(pos)))) {
                startDateMap.put(pos, time);
                cal1 = CalendarUtil.getCalendarFromDate(time);
                startTime = cal1.getTimeInMillis();
                startTimeMap.put(pos, startTime);
				/* 上一行住宿天数=本行出发时间-上一行到达时间 */
                int zstsDay = (int) ((17280000 + startTime - endTimmMap.get(pos - 1)) / 86400000L);
                zstsMap.put(pos - 1, zstsDay + "");
                // The previous row's ccts runs from departure to departure. For example, row 0
                // leaving on day 1 and row 1 on day 4 gives row 0 a ccts of 3.
                int cctsDay = (int) ((17280000 + startTime - startTimeMap.get(pos - 1)) / 86400000L);
                cctsMap.put(pos - 1, cctsDay + "");
                if (pos > 1) {
                    // 倒数第二行
                    int cctsday = (int) ((17280000 + startTimeMap.get(pos - 1) - startTimeMap.get(pos - 2)) / 86400000L);
                    cctsMap.put(pos - 2, cctsday + "");
                }
                // When the picked row is the last one, the previous row's ccts instead spans from
                // its departure to this row's arrival, inclusive (+1). A last row arriving on day
                // 6 after row 0 left on day 1 gives row 0 a ccts of 6.
                if (pos == aList.size() - 1) {
                    cctsDay = (int) ((17280000 + endTimmMap.get(pos) - startTimeMap.get(pos - 1)) / 86400000L + 1);
                    cctsMap.put(pos - 1, cctsDay + "");
					/* 判断：若没有倒数第二行，判断无意义 */
                    if (pos > 1) {
                        // 倒数第二行
                        cctsDay = (int) ((17280000 + startTimeMap.get(pos - 1) - startTimeMap.get(pos - 2)) / 86400000L
                                + 0);
                        cctsMap.put(pos - 2, cctsDay + "");
                    }

                }
                // 重新计算住宿（交意）补助和住宿费成本金额
                getZsjyBz();
                getZscbje();
                getTotaMoney();
            } else if (pos == 0) {
                if (!CalendarUtil.isExceed(time, stopDateMap.get(pos)) && stopDateMap.containsKey(pos)) {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                } else {
                    startDateMap.put(pos, time);
                    cal1 = CalendarUtil.getCalendarFromDate(time);
                    startTime = cal1.getTimeInMillis();
                    startTimeMap.put(pos, startTime);
                    if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
                        int cctsDay = (int) ((startTimeMap.get(1) + 17280000 - startTime) / 86400000L);
                        cctsMap.put(0, cctsDay + "");
                    }
                    if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                        int cctsDay = (int) ((endTimmMap.get(1) + 17280000 - startTime) / 86400000L + 1);
                        cctsMap.put(0, cctsDay + "");
                    }
                }
            } else {
                // For a rejected departure on a later row, the toast names the failing bound. It
                // checks this row's arrival first, then the previous row's arrival, and otherwise
                // the previous row's departure.
                if (!CalendarUtil.isExceed(time, stopDateMap.get(pos)) && stopDateMap.containsKey(pos)) {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                } else if (!CalendarUtil.isExceed(stopDateMap.get(pos - 1), time)) {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
                }
            }
            // 计算在途天数
            if (endTimmMap.containsKey(pos) && startTimeMap.containsKey(pos) && endTimmMap.get(pos) != 0
                    && startTimeMap.get(pos) != 0 && CalendarUtil.isExceed(startDateMap.get(pos), time)) {
                if (aList.size() > 1) {
                    for (int i = 0; i < aList.size() - 1;/* 最后一行的在途天数=0 */ i++) {
                        if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i)
                                && startTimeMap.get(i) != null) {
                            // 本行出发时间与上一行到达时间是否相等
                            if (i > 0) {
                                if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                    // 减1
                                    numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i))
                                            / 86400000L);
                                } else {
                                    numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i)) / 86400000L
                                            + 1);
                                }
                                if (aList.size() > 2 && i == aList.size() - 2
                                        && endTimmMap.containsKey(aList.size() - 1)
                                        && endTimmMap.get(aList.size() - 1) != null) {
                                    int ztts = (int) ((17280000 + endTimmMap.get(aList.size() - 1)
                                            - startTimeMap.get(aList.size() - 1)) / 86400000L + 1);
                                    numberOfDays += ztts;
                                }

                            } else {
                                numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i)) / 86400000L + 1);
                                if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                    int ztts = (int) ((17280000 + endTimmMap.get(1) - startTimeMap.get(1)) / 86400000L
                                            + 1);
                                    numberOfDays += ztts;
                                }
                            }
                            zttsDateMap.put(i, numberOfDays + "");
                        }
                    }
                }
                // 最后一行
                if (pos > 0 && pos == aList.size() - 1 && zttsDateMap.containsKey(pos - 1)
                        && zttsDateMap.get(pos - 1) != null) {
                    if (startDateMap.get(pos).equals(stopDateMap.get(pos - 1))) {
                        // 减1
                        numberOfDays = (int) ((17280000 + endTimmMap.get(pos) - startTimeMap.get(pos)) / 86400000L);
                    } else {
                        numberOfDays = (int) ((17280000 + endTimmMap.get(pos) - startTimeMap.get(pos)) / 86400000L + 1);
                    }
                    // 上一行在途天数
                    int ztts = (int) ((17280000 + endTimmMap.get(pos - 1) - startTimeMap.get(pos - 1)) / 86400000L + 1);
                    numberOfDays += ztts;

                    zttsDateMap.put(pos, 0 + "");
                    zttsDateMap.put(pos - 1, numberOfDays + "");
                }
            }

            // The refresh runs even after a rejection toast, so every row is rebound and setData
            // reruns getHsf and the totals.
            notifyDataSetChanged();

        } else if (pickType == 2) {
            // An arrival for a later row needs the previous row's two dates and this row's
            // departure. Row 0 skips these checks and only needs its own departure, which is
            // checked below.
            if (pos > 0) {
                if (!startDateMap.containsKey(pos - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!stopDateMap.containsKey(pos - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!startDateMap.containsKey(pos) || startDateMap.get(pos).equals("")) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // An arrival that fails isExceed against the next row's departure is rejected before
            // anything is stored, leaving the maps unchanged.
            if (startDateMap.containsKey(pos + 1) && !CalendarUtil.isExceed(time, startDateMap.get(pos + 1))) {
                Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (startTimeMap.containsKey(pos) && startTimeMap.get(pos) != 0
                        && CalendarUtil.isExceed(startDateMap.get(pos), time)) {
                    // Storing a new arrival resets isZsbzMaps, so the next bind requests the sleep
                    // standards for the new date.
                    stopDateMap.put(pos, time);
                    isZsbzMaps.put(pos, false);
                    // 到达时间
                    Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
                    endTime = cal2.getTimeInMillis();
                    endTimmMap.put(pos, endTime);
					/* 本行住宿天数=下一行出发时间-本行到达时间 */
                    if (pos + 1 < aList.size() && startTimeMap.containsKey(pos + 1)) {
                        int zstsDay = (int) ((startTimeMap.get(pos + 1) + 17280000 - endTime) / 86400000L);
                        zstsMap.put(pos, zstsDay + "");
                    }

                    // For row 0 the key pos - 1 is -1, which is never present, so this and the
                    // last-row block are skipped.
                    if (startTimeMap.containsKey(pos - 1)) {
                        int cctsDay = (int) ((startTimeMap.get(pos) + 17280000 - startTimeMap.get(pos - 1)) / 86400000L);
                        cctsMap.put(pos - 1, cctsDay + "");
                    }
                    // 最后一行
                    if (pos == aList.size() - 1 && startTimeMap.containsKey(pos - 1)) {
                        int cctsDay = (int) ((17280000 + endTimmMap.get(pos) - startTimeMap.get(pos - 1)) / 86400000L
                                + 1);
                        cctsMap.put(pos - 1, cctsDay + "");
                        if (pos > 1 && startTimeMap.containsKey(pos - 2)) {
                            // 倒数第二行
                            cctsDay = (int) ((17280000 + startTimeMap.get(pos - 1) - startTimeMap.get(pos - 2))
                                    / 86400000L + 0);
                            cctsMap.put(pos - 2, cctsDay + "");
                        }

                    }
                    // 计算在途天数
                    if (endTimmMap.containsKey(pos) && startTimeMap.containsKey(pos) && endTimmMap.get(pos) != 0
                            && startTimeMap.get(pos) != 0 && CalendarUtil.isExceed(startDateMap.get(pos), time)) {
                        if (aList.size() > 1) {
                            for (int i = 0; i < aList.size() - 1;/* 最后一行的在途天数=0 */ i++) {
                                if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null
                                        && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                    // 本行出发时间与上一行到达时间是否相等
                                    if (i > 0) {
                                        if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                            // 减1
                                            numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i))
                                                    / 86400000L);
                                        } else {
                                            numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i))
                                                    / 86400000L + 1);
                                        }
                                        if (aList.size() > 2 && i == aList.size() - 2
                                                && endTimmMap.containsKey(aList.size() - 1)
                                                && endTimmMap.get(aList.size() - 1) != null) {
                                            int ztts = (int) ((17280000 + endTimmMap.get(aList.size() - 1)
                                                    - startTimeMap.get(aList.size() - 1)) / 86400000L + 1);
                                            numberOfDays += ztts;
                                        }
                                    } else {
                                        numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i))
                                                / 86400000L + 1);
                                        if (aList.size() == 2 && endTimmMap.containsKey(1)
                                                && endTimmMap.get(1) != null) {
                                            int ztts = (int) ((17280000 + endTimmMap.get(1) - startTimeMap.get(1))
                                                    / 86400000L + 1);
                                            numberOfDays += ztts;
                                        }
                                    }
                                    zttsDateMap.put(i, numberOfDays + "");
                                }
                            }
                        }
                        // 最后一行
                        if (pos > 0 && pos == aList.size() - 1 && zttsDateMap.containsKey(pos - 1)
                                && zttsDateMap.get(pos - 1) != null) {
                            if (startDateMap.get(pos).equals(stopDateMap.get(pos - 1))) {
                                // 减1
                                numberOfDays = (int) ((17280000 + endTimmMap.get(pos) - startTimeMap.get(pos)) / 86400000L);
                            } else {
                                numberOfDays = (int) ((17280000 + endTimmMap.get(pos) - startTimeMap.get(pos)) / 86400000L
                                        + 1);
                            }
                            // 上一行在途天数
                            int ztts = (int) ((17280000 + endTimmMap.get(pos - 1) - startTimeMap.get(pos - 1))
                                    / 86400000L + 1);
                            numberOfDays += ztts;

                            zttsDateMap.put(pos, 0 + "");
                            zttsDateMap.put(pos - 1, numberOfDays + "");
                        }
                    }
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
                }
                // No money is recalculated here directly. The rebind runs setData, which calls
                // getHsf, getZsjyBz and getTotaMoney.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Dismisses the dialog and drops the reference, so calls with no dialog open do nothing.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Uses the same allowance (zsts × zsbz) and spend (sleepMoney) sums as getZsjyBz, but keeps
     * only the spend above the allowance, and only when the host's isZsf is true. For example, 700
     * spent against a 600 allowance gives 100. The result goes to the host through setZscbje, not
     * into a row map.
     */
    protected void getZscbje() {
        float Zscbje;
        float sum_zsdts;
        float sum_zsje;
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
            sum_zsdts = 0;
            sum_zsje = 0;
            for (int i = 0; i < aList.size(); i++) {
                if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i))
                        && !TextUtils.isEmpty(zsbzMap.get(i))) {
                    sum_zsdts += Float.parseFloat(zstsMap.get(i)) * Float.parseFloat(zsbzMap.get(i));
                }
                if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                    sum_zsje += Float.parseFloat(aList.get(i).get("sleepMoney"));
                }
            }
            if ((sum_zsje - sum_zsdts) > 0) {
                Zscbje = (sum_zsje - sum_zsdts);
            } else {
                Zscbje = 0;
            }
        } else {
            Zscbje = 0;
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(Zscbje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
    }

    /**
     * 时间选择器
     *
     * @param pos 从0开始
     */
    public void showTimePickerDialog(int i, int pos) {
        // i为1代表出发，2为到达
        builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, i, pos).buliders();
        // The adapter registers itself, so the pick arrives in onPicked, which dismisses this
        // dialog. Each call replaces builder with a new dialog.
        builder.setOnPickerListener(this);
        builder.show();

    }

    /**
     * 计算总金额
     */

    private void getTotaMoney() {
        // Adds, for each row, sleepMoney, trafficAmount, zsjybz, hsbz, gzf, trafficMoney, qtfy and
        // gybz, skipping empty values, into perZjeMap and the grand total. Any present value must
        // parse as a float, or Float.parseFloat throws. For example, sleepMoney "300", hsbz "150"
        // and qtfy "20" make the row "470.0".
        float zje = 0;
        for (int i = 0; i < aList.size(); i++) {
            float perZje = 0;
            if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")) {
                zje += Float.parseFloat(aList.get(i).get("sleepMoney"));
                perZje += Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
            if (!TextUtils.isEmpty(aList.get(i).get("trafficAmount")) && !aList.get(i).get("trafficAmount").equals("")) {
                zje += Float.parseFloat(aList.get(i).get("trafficAmount"));
                perZje += Float.parseFloat(aList.get(i).get("trafficAmount"));
            }
            if (zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
                zje += Float.parseFloat(zsjybzMap.get(i));
                perZje += Float.parseFloat(zsjybzMap.get(i));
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
            if (gybzMap.containsKey(i) && !TextUtils.isEmpty(gybzMap.get(i))) {
                zje += Float.parseFloat(gybzMap.get(i));
                perZje += Float.parseFloat(gybzMap.get(i));
            }
            perZjeMap.put(i, perZje + "");
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
        Intent intent = new Intent("xinjian_baoxiao_zje");
        intent.putExtra("zje", "" + zje);
        fragmentActivity.getActivity().sendBroadcast(intent);
    }

    /*
     * 弹出框
     */
    public class ZsbzDialog {
        /**
         * Single-choice dialog used for three pickers, told apart by flag. Flag 1 is zsbz, which
         * writes zsbzMap and recalculates money; 2 is jtgj; 4 is rs, which writes rsMap and
         * refetches standards. A pick writes the map entry for pos and the passed TextView, then
         * dismisses.
         */
        private android.app.AlertDialog ad;
        private TextView textView;
        private TextView title;
        private String[] lists;
        private ListView listView;
        private int flag;
        private int pos;
        private MyListAdapter myAdapter;

        public ZsbzDialog(TextView textView, String text, String[] yusuanlist, int flag, int position) {
            this.textView = textView;
            this.lists = yusuanlist;
            this.flag = flag;
            this.pos = position;
            // The dialog is shown as soon as it is constructed. The caller only needs to construct
            // it, not call any further method.
            ad = new android.app.AlertDialog.Builder(fragmentActivity.getActivity()).create();
            ad.show();
            Window window = ad.getWindow();
            window.setContentView(R.layout.chailv_add_list_dialog);
            window.setGravity(Gravity.CENTER);
            listView = (ListView) window.findViewById(R.id.list_dialog);
            // 此处设置标题为传入的值
            title = (TextView) window.findViewById(R.id.dialog_title);
            title.setText(text);
            myAdapter = new MyListAdapter();
            listView.setAdapter(myAdapter);
            setHeight();
        }

        /* 设置listView的高度 */
        public void setHeight() {
            // Measures every item to size the list, capping it at six items' average height when
            // there are more. For example, 10 items of 100 px each give 1000 × 6 / 10 = 600 px.
            int totalHeight = 0;
            int adaptCount = myAdapter.getCount();
            for (int i = 0; i < adaptCount; i++) {
                View listItem = myAdapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            if (adaptCount > 6) {
                totalHeight = totalHeight * 6 / adaptCount;
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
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
                ZsbzViewHolder viewholder = null;
                if (convertView == null) {
                    convertView = (View) LayoutInflater.from(fragmentActivity.getActivity())
                            .inflate(R.layout.chailv_add_list_item, null);
                    viewholder = new ZsbzViewHolder(convertView);
                    convertView.setTag(viewholder);
                } else {
                    viewholder = (ZsbzViewHolder) convertView.getTag();
                }
                // For flag 1, the unit suffix is added for display only. The value stored on a
                // pick is the bare list entry.
                if (flag == 1) {
                    viewholder.tv.setText(lists[position] + "元/人•日");
                } else {
                    viewholder.tv.setText(lists[position]);
                }
                viewholder.tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        ad.dismiss();
                        // The row's text is updated through textView directly, because the row
                        // adapter is not refreshed here. myAdapter.notifyDataSetChanged only
                        // redraws the dialog's own list.
                        if (flag == 1) {
                            zsbzMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                            getZsjyBz();
                            getZscbje();
                            getTotaMoney();
                            myAdapter.notifyDataSetChanged();
                        } else if (flag == 2) {
                            jtgjMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                        }
                        // 人数
                        if (flag == 4) {
                            textView.setText(lists[position]);
                            // Index 0 maps to rsMap "1" and index 1 to "2", matching rslist order.
                            // Each pick refetches the standards, since receiveNum is part of that
                            // request.
                            if (position == 0) {
                                rsMap.put(pos, "1");
                                getSleepStandard(pos);
                            } else if (position == 1) {
                                rsMap.put(pos, "2");
                                getSleepStandard(pos);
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

    class QtfyTextWatcher implements TextWatcher {

        /**
         * Keeps the holder it was created with. The row is read from the EditText's tag when the
         * text changes, not fixed at construction.
         */
        private ViewHolder mHolder = new ViewHolder();

        public QtfyTextWatcher(ViewHolder holder1) {
            mHolder = holder1;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only changes made while the field has focus are handled, so the setText calls in
            // setData during binding neither write back nor trigger a recalculation.
            if (mHolder.qtfy.hasFocus()) {
                int position = (Integer) mHolder.qtfy.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (qtfyMap.get(position) != null) {
                        if (qtfyMap.get(position).endsWith("")) {
                            // While the text ends with '.', qtfyMap stores "". For example, typing
                            // "12." leaves the row's qtfy empty until the next digit, and the
                            // total omits it until then.
                            if (s.toString().endsWith(".")) {
                                qtfyMap.put(position, "");
                            } else {
                                qtfyMap.put(position, s.toString().trim());
                            }
                        } else {
                            if (!qtfyMap.get(position).contains(".")) {
                                qtfyMap.put(position, s.toString().trim());
                            } else {
                                // 控制有效小数点个数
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
                    // 计算总金额
                    getTotaMoney();
                } else {
                    // Clearing the field stores "" and still recomputes the total.
                    qtfyMap.put(position, "");
                    // 计算总金额
                    getTotaMoney();
                }
            }

        }

    }

    /*
     * 取部门名称的最后一段
     */
    private String getName(String deptName) {
        // Keeps the text after the last '-': "A-B-C" gives "C", and since split drops trailing
        // empty parts, "A-B-" gives "B". Names without '-' are returned unchanged.
        if (deptName.contains("-")) {
            String[] split = deptName.split("-");
            deptName = split[split.length - 1];
        }

        return deptName;
    }

    class GytsTextWatcher implements TextWatcher {

        private ViewHolder mHolder = new ViewHolder();

        public GytsTextWatcher(ViewHolder holder1) {
            mHolder = holder1;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Follows the same focus and tag rules as QtfyTextWatcher. gybz is gyts × 100 written
            // as a float string, so "3" gives "300.0", and it is shown immediately in the row's
            // gybz view.
            if (mHolder.gyts.hasFocus()) {
                int position = (Integer) mHolder.gyts.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (gytsMap.containsKey(position)) {
                        if (gytsMap.get(position).endsWith("")) {
                            // A trailing '.' is stripped from the stored gyts and a toast asks for
                            // a whole number. That keystroke leaves gybz at its previous value.
                            if (s.toString().endsWith(".")) {
                                gytsMap.put(position, s.toString().substring(0, s.toString().length() - 1));
                                Toast.makeText(fragmentActivity.getActivity(), "工程服务天数为整数，请重新输入", Toast.LENGTH_SHORT).show();
                            } else {
                                gytsMap.put(position, s.toString().trim());
                                gybzMap.put(position, 100 * Float.parseFloat(s.toString().trim()) + "");
                            }

                        } else {
                            if (!gytsMap.get(position).contains(".")) {
                                gytsMap.put(position, s.toString().trim());
                                gybzMap.put(position, 100 * Float.parseFloat(s.toString().trim()) + "");
                            } else {
                                // 控制有效小数点个数
                                gytsMap.put(position, s.toString().substring(0, s.length() - 2));
                                gybzMap.put(position, 100 * Float.parseFloat(s.toString().trim()) + "");
                            }
                        }
                    } else {
                        if (s.toString().endsWith(".")) {
                            gytsMap.put(position, "");
                        } else {
                            gytsMap.put(position, s.toString().trim());
                            gybzMap.put(position, 100 * Float.parseFloat(s.toString().trim()) + "");
                        }
                    }
                    if (gybzMap.get(position) != null) {
                        mHolder.gybz.setText(gybzMap.get(position));
                    } else {
                        mHolder.gybz.setText("");
                    }
                    // 计算总金额
                    getTotaMoney();
                } else {
                    // Clearing the field blanks gyts, gybz and the shown gybz. The total reflects
                    // this at the next getTotaMoney call, such as the next rebind.
                    gytsMap.put(position, "");
                    gybzMap.put(position, "");
                    mHolder.gybz.setText("");
                }
            }
        }

    }

}
