/*
 * Adapts a list of expense-claim rows (aList, one string map per row) to a ListView, binds each
 * row to one of two layouts, and keeps the per-row figures that the rows display and the totals
 * depend on. State lives in public maps keyed by row index. The fragment reads and replaces them
 * through getters and setters, and getView/setData read them to fill the views. Date picks go
 * through showTimePickerDialog to onPicked, which rewrites the day-count maps. Choosing a
 * standard, headcount or date leads to getSleepStandard, whose callback fills the options for that
 * row. Every recalculation feeds getTotaMoney, which pushes the sum to the host
 * Xinjian_MainActivity and broadcasts it as "xinjian_baoxiao_zje". Index-keyed maps stay aligned
 * with aList only because rows can be deleted just from the end.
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

import java.text.DecimalFormat;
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
import nari.com.baselibrary.utils.StringUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTimePickedListener because showTimePickerDialog registers this adapter on each
 * PickTimeDialog, so onPicked receives the picker flag (1 for start, 2 for end) and the row
 * position that were passed in.
 */
public class CqbrBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {
    /**
     * Created by getSleepStandard only when flag is false and released by closeProgress; a second
     * request before the first answers replaces the reference.
     */
    private ProgressDialog mProgressDialog;
    /**
     * isAdd is raised from outside through setAdd and consumed by setData on the last row; first
     * guards the detail-mode seeding loop in the second constructor.
     */
    private boolean isAdd, first = true;
    /**
     * The picker currently shown, kept so onPicked can dismiss it before validating the pick.
     */
    private PickTimeDialog builder;
    /**
     * false is the path the code comments call new (新建); true is the detail path, where values are
     * seeded from aList and the tax code lists come from the constructor.
     */
    private boolean flag;
    /**
     * All activity access goes through this fragment's getActivity(), and most calls cast it to
     * Xinjian_MainActivity, so the adapter only works inside that host.
     */
    private baoxiaoxinxi_Fragment fragmentActivity;
    // 住宿标准变量
    private String[] zsbzlist;
    /**
     * Each row map carries string fields such as start_addr, end_addr, destinationCityNo,
     * sleepMoney, trafficAmount, trafficMoney, trafficDays, deptName, deptNo and specialId, which
     * setData reads and several click handlers copy.
     */
    public List<HashMap<String, String>> aList = new ArrayList<>();
    /**
     * View type codes returned by getItemViewType; both must stay below the count of 2 from
     * getViewTypeCount.
     */
    public static final int ITEM_WBS = 0;
    public static final int ITEM_NBDD = 1;
    /**
     * Scratch millisecond values reused by the constructor and onPicked before they are copied
     * into startTimeMap and endTimmMap.
     */
    long startTime, endTime;
    /**
     * Sent as StaffLevels in the standard request; a single space is replaced by an empty string
     * there.
     */
    private String staffLevels;
    /**
     * Taken from the host intent in the first constructor and from the argument in the second;
     * sent as formNo with every standard request.
     */
    private String formNo;
    private int pos;
    /**
     * Set true while getView runs setData so getZsjyBz skips notifyDataSetChanged; a notify from
     * inside binding would start another binding pass.
     */
    private boolean binding;//绑定行时不刷新列表
    /**
     * Scratch total that onPicked builds for each row before writing it into zttsDateMap.
     */
    int numberOfDays;//真是住宿天数
    /**
     * Tax code lists handed to TaxActivity when flag is true; in the other mode the lists come
     * from the host activity's intent instead.
     */
    private ArrayList<String> taxCodeNoList = new ArrayList<>();
    private ArrayList<String> taxCodeNameList = new ArrayList<>();

    /**
     * Every map below is keyed by row index in aList, not by row identity. startTimeMap and
     * endTimmMap hold the millisecond values of the date strings in startDateMap and stopDateMap.
     */
    public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
    public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();
    /**
     * Per-row sum written by getTotaMoney as a float string, for example "520.0".
     */
    public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
    /**
     * Numeric text per row. onPicked sets it to the days between this row's end and the next row's
     * start, and getZsjyBz and getZscbje multiply it by zsbzMap.
     */
    public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();
    /**
     * Filled by the loops in onPicked and read by getHsf as ztts, so it must hold integer text
     * when present.
     */
    public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();
    /**
     * Integer text per row. getHsf uses the row's own value as hsts and sums rows 0 to the row
     * into day2.
     */
    public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();
    /**
     * gzfMap and hsbzMap are computed by getHsf, or loaded from the form in detail mode, and are
     * summed by getTotaMoney.
     */
    public HashMap<Integer, String> gzfMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();
    /**
     * getZsjyBz writes the combined amount for all rows only under key 0. Other keys get "" from
     * setData or deletion, so getTotaMoney counts the amount once.
     */
    public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();
    /**
     * Written by QtfyTextWatcher as the user types and summed by getTotaMoney.
     */
    public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();
    /**
     * Written by JtbzTextWatcher; in detail mode seeded from jtbz, or from trafficSubsidy when
     * jtbz is empty.
     */
    public HashMap<Integer, String> jtfbzMap = new HashMap<Integer, String>();
    public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();//交通工具
    /**
     * Shown in setData only when zsbzMap has no entry for the row.
     */
    public HashMap<Integer, String> defZsbzMap = new HashMap<>();//第一次进入为默认的地方补助
    /**
     * Must hold bare numeric text, because getZsjyBz and getZscbje pass it to Float.parseFloat;
     * the dialog adds its unit suffix to the display only.
     */
    public HashMap<Integer, String> zsbzMap = new HashMap<>();//住宿标准
    /**
     * Options per row from the standard response; the standard picker refuses to open until the
     * row has an entry.
     */
    private HashMap<Integer, String[]> zsbzListMap = new HashMap<>();//住宿标准列表
    /**
     * false means a standard request is due for the row: setData sends it once a stop date exists
     * and sets the entry back to true. The first constructor starts every slot at true, the second
     * at false.
     */
    private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<>();//是否查询过住宿标准

    private int day1;//用来存储时间
    /**
     * Running total of cctsMap for rows 0 to the current row, recomputed at the start of each
     * getHsf call.
     */
    private int day2;
    /**
     * cal1 is reused by onPicked to turn a picked date into millis; waitCal serves the same
     * purpose in the constructor.
     */
    private Calendar cal1;//用来存储出发时间
    private Calendar cal2;
    private Calendar waitCal;//中转
    /**
     * Nested maps owned by the caller and shared by reference. The SNJT click wraps a row's
     * entries in SerializableMap to pass them to SnjtActivity.
     */
    private HashMap<Integer, HashMap<Integer, String>> dateMap;
    private HashMap<Integer, HashMap<Integer, String>> causeMap;
    private HashMap<Integer, HashMap<Integer, String>> moneyMap;
    /**
     * When an entry is true, setData copies that row's end_addr into the next row's empty
     * start_addr once and then resets the entry to false.
     */
    private HashMap<Integer, Boolean> hasDestination = new HashMap<>();
    /**
     * In detail mode the first standard response for a row is skipped, so the value loaded from
     * the form is not overwritten; later responses apply normally.
     */
    private HashMap<Integer, Boolean> firstList = new HashMap<>();
    /**
     * "1" or "2", shown through rslist and sent as receiveNum. Deleting a row resets it to "1".
     */
    public HashMap<Integer, String> rsMap = new HashMap<>();
    String[] rslist = {"单人", "双人"};

    /**
     * Used when there are no tax code lists to pass. formNo is read from the host intent, and
     * every standard slot starts as already requested, so setData sends no request for a row on
     * its own.
     */
    public CqbrBxAdapter(List<HashMap<String, String>> aList,
                         baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment,
                         boolean flag,
                         String staffLevel,
                         HashMap<Integer, HashMap<Integer, String>> dateMap,
                         HashMap<Integer, HashMap<Integer, String>> causeMap,
                         HashMap<Integer, HashMap<Integer, String>> moneyMap) {
        this.aList = aList;
        this.flag = flag;
        this.fragmentActivity = baoxiaoxinxi_Fragment;
        this.staffLevels = staffLevel;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
        // Pre-sizes isOpenList to 20 entries because setData and the expand toggle use get/set by
        // position; a row index of 20 or more has no slot.
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            hasDestination.put(i, false);
            isZsbzMaps.put(i, true);
            rsMap.put(i, "1");
        }
    }

    /**
     * Detail-mode constructor. Besides storing the arguments, it seeds the per-row maps from each
     * loaded row so the first binding shows the saved values.
     */
    public CqbrBxAdapter(List<HashMap<String, String>> aList,
                         baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment,
                         boolean flag,
                         ArrayList<String> taxCodeNoList,
                         ArrayList<String> taxCodeNameList,
                         String staffLevel,
                         HashMap<Integer, HashMap<Integer, String>> dateMap,
                         HashMap<Integer, HashMap<Integer, String>> causeMap,
                         HashMap<Integer, HashMap<Integer, String>> moneyMap,
                         String formNo) {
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
        // Standard requests start as due (false), and firstList starts true so the first response
        // per row leaves the loaded standard in place.
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            isZsbzMaps.put(i, false);
            hasDestination.put(i, false);
            firstList.put(i, true);
        }

        // Runs once at construction because first is cleared at the end; only rows loaded with
        // flag true are seeded.
        if (flag && first) {
            for (int i = 0; i < aList.size(); i++) {
                // Keeps only the first ten characters of startDate and endDate, so both fields
                // must be at least that long and start with the date form
                // CalendarUtil.getCalendarFromDate parses.
                startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10).toString());
                stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10).toString());
                // The trimmed dates are turned into millis so onPicked can later compute day spans
                // against them without reparsing.
                waitCal = CalendarUtil.getCalendarFromDate(getStartDateMap().get(i));
                startTime = waitCal.getTimeInMillis();
                startTimeMap.put(i, startTime);
                waitCal = CalendarUtil.getCalendarFromDate(getStopDateMap().get(i));
                endTime = waitCal.getTimeInMillis();
                endTimmMap.put(i, endTime);
                // Both the default and the chosen standard start from sleepStandardNo, so the
                // display does not depend on whether a standard response ever arrives.
                defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));

                zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                jtgjMap.put(i, aList.get(i).get("trafficTool"));

                zttsDateMap.put(i, aList.get(i).get("onDays"));

                // A non-"0" sleepHalfDays takes precedence; sleepHalfDays of "0" falls back to
                // sleepDays.
                if (!aList.get(i).get("sleepHalfDays").equals("0")) {
                    zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
                } else {
                    zstsMap.put(i, aList.get(i).get("sleepDays"));
                }
                cctsMap.put(i, aList.get(i).get("evectionDays"));
                hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
                gzfMap.put(i, aList.get(i).get("commonSubsidy"));
                jtfbzMap.put(i, aList.get(i).get("jtbz"));
                // jtbz is preferred; when it is empty, trafficSubsidy is used instead.
                if (StringUtil.empty(aList.get(i).get("jtbz"))) {
                    jtfbzMap.put(i, aList.get(i).get("trafficSubsidy"));
                }
                qtfyMap.put(i, aList.get(i).get("otherMoney"));
                rsMap.put(i, aList.get(i).get("receiveNum"));
            }
            first = false;
        }
    }

    /**
     * The getters return the live maps, so changes the caller makes show up on the next getView;
     * the setters replace the reference that all the other methods use.
     */
    public HashMap<Integer, String> getRsMap() {
        return rsMap;
    }

    public void setRsMap(HashMap<Integer, String> rsMap) {
        this.rsMap = rsMap;
    }

    public HashMap<Integer, Boolean> getHasDestination() {
        return hasDestination;
    }

    public void setHasDestination(HashMap<Integer, Boolean> hasDestination) {
        this.hasDestination = hasDestination;
    }

    /**
     * The caller raises isAdd via setAdd after appending a row; setData clears it when it binds
     * the last row.
     */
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

    /**
     * Expanded state per row, sized to 20 by the constructors; deletion sets the slot back to
     * false instead of removing it, so the size never shrinks.
     */
    private List<Boolean> isOpenList = new ArrayList<>();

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

    @Override
    public int getCount() {
        return aList.size();
    }

    public HashMap<Integer, String> getPerZjeMap() {
        return perZjeMap;
    }

    public void setPerZjeMap(HashMap<Integer, String> perZjeMap) {
        this.perZjeMap = perZjeMap;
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
     * Request codes the fragment uses to route onActivityResult. Start and end city share
     * ChailvSearchCityActivity, and both tax codes share TaxActivity, so only the code tells them
     * apart.
     */
    public static final int
            START_CITY_REQUESTCCODE = 0,
            END_CITY_REQUESTCCODE = 1,
            SNJT_REQUESTCCODE = 2,
            WBS_REQUESTCCODE = 3,
            NBDD_REQUESTCCODE = 4,
            BM_REQUESTCCODE = 5,
            JTF_TAX_REQUESTCCODE = 6,
            ZSF_TAX_REQUESTCCODE = 7,
            EXP_REQUESTCCODE = 8,
            EXP_TAX_REQUESTCCODE = 9;

    /**
     * Matches the two layouts that ITEM_WBS and ITEM_NBDD select.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The last budget type other than "1" seen by getItemViewType, kept to detect when the host's
     * getYslx value changes.
     */
    private String yusuan;

    /**
     * Chooses the layout from the host's getYslx value rather than from the row: "1" gives
     * ITEM_WBS, and anything else gives ITEM_NBDD, recording "2" or "3" in yusuan.
     */
    @Override
    public int getItemViewType(int position) {

        // While yusuan holds "2" or "3" and getYslx returns any other value, including "1", each
        // call clears specialId, specialDesc and specialName on every row, so a code chosen under
        // one type does not carry over to the other.
        if (yusuan != null) {
            if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {

                for (int i = 0; i < aList.size(); i++) {
                    aList.get(i).put("specialId", "");
                    aList.get(i).put("specialDesc", "");
                    aList.get(i).put("specialName", "");
                }
            }
        }
        int type = ITEM_WBS;
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
            type = ITEM_WBS;
        } else {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                yusuan = "2";
            } else {
                yusuan = "3";
            }
            type = ITEM_NBDD;
        }

        return type;
    }

    /**
     * A fresh row view of the chosen type is inflated on each call. The row position is tagged
     * onto the qtfy and jtfbz fields so their watchers know which map entry to write; setData then
     * fills the views and wires the click handlers.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ViewHolder holder1 = null;
        int type = getItemViewType(position);
        View wbs_view = null;
        View nbdd_view = null;


        // Holder for the WBS layout; its layNbdd, iv_nbdd, tv_nbdd and nbdd stay null, which is
        // safe because setData touches them only for ITEM_NBDD.
        if (wbs_view == null && type == ITEM_WBS) {
            if (type != ITEM_NBDD) {
                wbs_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_cqbr_adapter, null);
                holder = new ViewHolder();
                holder.tv_start = (TextView) wbs_view.findViewById(R.id.baoxiao_start);
                holder.tv_end = (TextView) wbs_view.findViewById(R.id.baoxiao_end);
                holder.lay_rootView = (LinearLayout) wbs_view.findViewById(R.id.lay_rootView);
                holder.lay_spread = (LinearLayout) wbs_view.findViewById(R.id.lay_spread);
                holder.baoxiao_moreView = (LinearLayout) wbs_view.findViewById(R.id.baoxiao_moreView);
                holder.iv_delete = (ImageView) wbs_view.findViewById(R.id.baoxiao_delete_image);
                holder.iv_openmore = (ImageView) wbs_view.findViewById(R.id.iv_openmore);
                holder.laySnjt = (LinearLayout) wbs_view.findViewById(R.id.snjt_lay);
                holder.layWbs = (LinearLayout) wbs_view.findViewById(R.id.wbs_lay);
                holder.tv_start_time = (TextView) wbs_view.findViewById(R.id.baoxiao_start_time);
                holder.tv_end_time = (TextView) wbs_view.findViewById(R.id.baoxiao_end_time);
                holder.layZsbz = (LinearLayout) wbs_view.findViewById(R.id.zhusubiaozhun_lay);
                holder.zsbz = (TextView) wbs_view.findViewById(R.id.zsbz);//住宿补助标准
                holder.tv_jtgj = (TextView) wbs_view.findViewById(R.id.tv_jtgj);//交通工具
                holder.ztts = (TextView) wbs_view.findViewById(R.id.ztts);//中途停留
                holder.snjtf = (TextView) wbs_view.findViewById(R.id.snjtf);//石南境内交通费
                holder.snjtts = (TextView) wbs_view.findViewById(R.id.snjtts);//石南境内天数
                holder.wbs = (TextView) wbs_view.findViewById(R.id.wbs);//wbs
                holder.zsts = (TextView) wbs_view.findViewById(R.id.zsts);//住宿天数
                holder.ccts = (TextView) wbs_view.findViewById(R.id.ccts);//出差天数
                holder.hsbz = (TextView) wbs_view.findViewById(R.id.hsbz);//伙食标准
                holder.gzf = (TextView) wbs_view.findViewById(R.id.gzf);//公杂费
                holder.zsf = (TextView) wbs_view.findViewById(R.id.zsf);//住宿费
                holder.qtfy = (EditText) wbs_view.findViewById(R.id.qtfy);//其他费用
                holder.zsjybz = (TextView) wbs_view.findViewById(R.id.zsjybz);//住宿交易补助
                holder.jtf = (TextView) wbs_view.findViewById(R.id.jtf);
                holder.layJtf = (LinearLayout) wbs_view.findViewById(R.id.lay_jtf);
                holder.lay_zhusu = (LinearLayout) wbs_view.findViewById(R.id.lay_zhusu);
                holder.tv_operate_name = (TextView) wbs_view.findViewById(R.id.tv_operate_name);
                // The tag is set before the watcher is attached, so afterTextChanged always finds
                // a position to read.
                holder.qtfy.setTag(position);
                holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
                holder.layrs = (LinearLayout) wbs_view.findViewById(R.id.layrs);
                holder.rs = (TextView) wbs_view.findViewById(R.id.rs);
                holder.jtfbz = (EditText) wbs_view.findViewById(R.id.jtbz);
                holder.jtfbz.addTextChangedListener(new JtbzTextWatcher(holder));
                holder.jtfbz.setTag(position);
                wbs_view.setTag(holder);
            }
        } else {
            if (type != ITEM_NBDD) {
                holder = (ViewHolder) wbs_view.getTag();
                holder.qtfy.setTag(position);
            }
        }
        // The budget layout binds the same fields plus the order-number row (layNbdd, iv_nbdd,
        // tv_nbdd, nbdd).
        if (nbdd_view == null && type == ITEM_NBDD && type != ITEM_WBS) {
            nbdd_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_cqbr_adapter_budget, null);
            holder1 = new ViewHolder();
            holder1.tv_start = (TextView) nbdd_view.findViewById(R.id.baoxiao_start);
            holder1.tv_end = (TextView) nbdd_view.findViewById(R.id.baoxiao_end);
            holder1.lay_rootView = (LinearLayout) nbdd_view.findViewById(R.id.lay_rootView);
            holder1.lay_spread = (LinearLayout) nbdd_view.findViewById(R.id.lay_spread);
            holder1.baoxiao_moreView = (LinearLayout) nbdd_view.findViewById(R.id.baoxiao_moreView);
            holder1.iv_delete = (ImageView) nbdd_view.findViewById(R.id.baoxiao_delete_image);
            holder1.iv_openmore = (ImageView) nbdd_view.findViewById(R.id.iv_openmore);
            holder1.laySnjt = (LinearLayout) nbdd_view.findViewById(R.id.snjt_lay);
            holder1.layWbs = (LinearLayout) nbdd_view.findViewById(R.id.wbs_lay);
            holder1.layNbdd = (LinearLayout) nbdd_view.findViewById(R.id.nbdd_lay);
            holder1.tv_start_time = (TextView) nbdd_view.findViewById(R.id.baoxiao_start_time);
            holder1.tv_end_time = (TextView) nbdd_view.findViewById(R.id.baoxiao_end_time);
            holder1.layZsbz = (LinearLayout) nbdd_view.findViewById(R.id.zhusubiaozhun_lay);
            holder1.zsbz = (TextView) nbdd_view.findViewById(R.id.zsbz);//住宿补助标准
            holder1.tv_jtgj = (TextView) nbdd_view.findViewById(R.id.tv_jtgj);//交通工具
            holder1.ztts = (TextView) nbdd_view.findViewById(R.id.ztts);//中途停留
            holder1.snjtf = (TextView) nbdd_view.findViewById(R.id.snjtf);//石南境内交通费
            holder1.snjtts = (TextView) nbdd_view.findViewById(R.id.snjtts);//石南境内天数
            holder1.wbs = (TextView) nbdd_view.findViewById(R.id.wbs);//wbs
            holder1.zsts = (TextView) nbdd_view.findViewById(R.id.zsts);//住宿天数
            holder1.ccts = (TextView) nbdd_view.findViewById(R.id.ccts);//出差天数
            holder1.hsbz = (TextView) nbdd_view.findViewById(R.id.hsbz);//伙食标准
            holder1.gzf = (TextView) nbdd_view.findViewById(R.id.gzf);//公杂费
            holder1.zsf = (TextView) nbdd_view.findViewById(R.id.zsf);//住宿费
            holder1.qtfy = (EditText) nbdd_view.findViewById(R.id.qtfy);//其他费用
            holder1.zsjybz = (TextView) nbdd_view.findViewById(R.id.zsjybz);//住宿交易补助
            holder1.jtf = (TextView) nbdd_view.findViewById(R.id.jtf);

            holder1.iv_nbdd = (ImageView) nbdd_view.findViewById(R.id.iv_nbdd);
            holder1.tv_nbdd = (TextView) nbdd_view.findViewById(R.id.tv_nbdd);

            holder1.layJtf = (LinearLayout) nbdd_view.findViewById(R.id.lay_jtf);
            holder1.lay_zhusu = (LinearLayout) nbdd_view.findViewById(R.id.lay_zhusu);

            holder1.nbdd = (TextView) nbdd_view.findViewById(R.id.nbdd);
            holder1.tv_operate_name = (TextView) nbdd_view.findViewById(R.id.tv_operate_name);

            holder1.qtfy.setTag(position);
            holder1.qtfy.addTextChangedListener(new QtfyTextWatcher(holder1));
            holder1.layrs = (LinearLayout) nbdd_view.findViewById(R.id.layrs);
            holder1.rs = (TextView) nbdd_view.findViewById(R.id.rs);
            holder1.jtfbz = (EditText) nbdd_view.findViewById(R.id.jtbz);
            holder1.jtfbz.addTextChangedListener(new JtbzTextWatcher(holder1));
            holder1.jtfbz.setTag(position);
            nbdd_view.setTag(holder1);
        } else {
            if (type != ITEM_WBS) {
                holder1 = (ViewHolder) nbdd_view.getTag();
                holder1.qtfy.setTag(position);
            }
        }

        // binding stays true for the whole setData call, so the recalculations there update maps
        // and totals without asking the list to redraw mid-bind.
        binding = true;
        if (type == ITEM_WBS) {
            setData(type, holder, position, parent);
        } else {
            setData(type, holder1, position, parent);
        }
        binding = false;
        // Returns the view built above for the computed type.
        return type == ITEM_WBS ? wbs_view : nbdd_view;
    }

    /**
     * Binds one row, but first recomputes allowances for all rows and the totals, then fills each
     * view from aList and the maps. It propagates department and order data between rows, may fire
     * a standard request, and attaches click handlers that capture this position.
     */
    private void setData(int type, final ViewHolder holder, final int position, final ViewGroup parent) {
        // For each row with a non-empty zstsMap entry: if the row being bound is the last one, its
        // cctsMap entry is forced to "0"; when there is more than one row, getHsf recomputes that
        // row's hsbz and gzf. Binding any row therefore refreshes the allowances of all rows.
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
        // Totals are recomputed before the fields are filled, so the host's sum matches the maps
        // even if the row has nothing else to show.
        getTotaMoney();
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
            holder.ccts.setText(cctsMap.get(position));//出差天数
        }
        if (jtgjMap.get(position) != null) {
            holder.tv_jtgj.setText(jtgjMap.get(position));//交通工具
        }
        // "1" shows rslist[0] and "2" shows rslist[1]; any other value leaves the text as it was.
        if (rsMap.get(position) != null) {
            if (rsMap.get(position).equals("1")) {
                holder.rs.setText(rslist[0]);//人数
            } else if (rsMap.get(position).equals("2")) {
                holder.rs.setText(rslist[1]);//人数
            }
        }
        if (aList.get(position).get("start_addr") != null) {
            holder.tv_start.setText(aList.get(position).get("start_addr"));
        } else {
            holder.tv_start.setText("");
        }
        // Fills an empty start address from the previous row's end address, but only while that
        // row's hasDestination flag is set. Resetting the flag stops a cleared start address from
        // being refilled later.
        if (position > 0) {
            if (!TextUtils.isEmpty(aList.get(position - 1).get("end_addr")) && hasDestination.get(position - 1) == true) {
                if (TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
                    holder.tv_start.setText(aList.get(position - 1).get("end_addr"));//城市
                    aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
                    hasDestination.put(position - 1, false);
                }
            }
        }
        // A row with an end address may need a standard request. With flag false it is sent once
        // isZsbzMaps is false and a stop date exists. With flag true it also needs
        // destinationCityNo, otherwise a toast appears on each bind until the flag changes.
        if (aList.get(position).get("end_addr") != null) {
            pos = position;
            if (flag == false) {//新建
                if (isZsbzMaps.get(position) == false) {
                    if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
                        getSleepStandard(position);
                        isZsbzMaps.put(position, true);
                    }
                }
            }
            if (isZsbzMaps.get(position) == false && aList.get(position).get("destinationCityNo") != null && !aList.get(position).get("destinationCityNo").equals("") && flag == true) {//如果没获取到住宿补助标准列表，去请求获取，然后设置值
                //如果出差的出差地有了
                if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
                    getSleepStandard(position);
                    isZsbzMaps.put(position, true);
                }
            } else if (isZsbzMaps.get(position) == false && flag == true) {
                Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT).show();
            }
            holder.tv_end.setText(aList.get(position).get("end_addr"));
        } else {
            holder.tv_end.setText("");
        }
        // The chosen standard wins over the default; with a chosen standard, getZsjyBz also
        // refreshes the combined amount at key 0.
        if (zsbzMap.get(position) != null) {
            holder.zsbz.setText(zsbzMap.get(position));//补助标准
            getZsjyBz();
        } else {
            if (defZsbzMap.get(position) != null) {
                holder.zsbz.setText(defZsbzMap.get(position));//补助标准
            }
        }
        if (aList.get(position).get("trafficMoney") != null) {
            holder.snjtf.setText(aList.get(position).get("trafficMoney"));//石南境内费用
            getTotaMoney();
        } else {
            holder.snjtf.setText("");
        }
        holder.snjtts.setText(aList.get(position).get("trafficDays"));
        //详情界面或已选部门时显示部门名称
        if (flag == true || aList.get(position).get("deptName") != null || !((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600")) {
            if (aList.get(position).get("deptName") != null) {
                holder.wbs.setText(getName(aList.get(position).get("deptName")));//部门
            }
        }
        // New-form rules for copying department and order fields between rows; detail mode skips
        // them so loaded values stay as saved.
        if (flag == false) {//新建的时候吧
            // On the first bind of the last row after setAdd(true), fields are copied from the row
            // before it under the tests shown, and isAdd is cleared so the copy happens once per
            // added row.
            if (isAdd == true) {//如果是最后一条，则记录的deptName的值与前一条一样
                if (position == aList.size() - 1) {
                    isAdd = false;
                    if (aList.get(aList.size() - 1).get("specialId") != null && !aList.get(aList.size() - 1).get("specialId").equals("")) {
                        aList.get(position).put("specialId", aList.get(position - 1).get("specialId"));
                        aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
                    }
                    if (aList.get(aList.size() - 1).get("deptName") != null && !aList.get(aList.size() - 1).get("deptName").equals("")) {
                        aList.get(position).put("deptName", aList.get(position - 1).get("deptName"));
                        aList.get(position).put("deptNo", aList.get(position - 1).get("deptNo"));//拿到部门编号
                        aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
                    }
                }
            }
            // If row 0 has a department and no later row has a non-empty deptName (isNull(1)), row
            // 0's name, number and specialDesc are copied to every later row. The redraw then
            // finds isNull(1) false, so the copy does not repeat.
            if (aList.size() > 1) {
                if (aList.get(0).get("deptName") != null) {//当第一个选后第二个没有选，就把第一个的deptName值赋给其他项
                    if (isNull(1)) {
                        for (int i = 1; i < aList.size(); i++) {
                            aList.get(i).put("deptName", aList.get(0).get("deptName"));
                            aList.get(i).put("deptNo", aList.get(0).get("deptNo"));//拿到部门编号
                            aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        }
        // Same propagation for specialId on the budget layout. For budget type "3" specialName is
        // copied from row 0's specialName; otherwise the specialId itself becomes specialName.
        if (type == ITEM_NBDD) {
            if (aList.size() > 1) {
                if (aList.get(0).get("specialId") != null) {//当第一个选后第二个没有选，就把第一个的specialId值赋给其他项
                    if (isNull(2)) {
                        for (int i = 1; i < aList.size(); i++) {
                            aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
                            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                                aList.get(i).put("specialId", aList.get(0).get("specialId"));
                                aList.get(i).put("specialName", aList.get(0).get("specialName"));
                            } else {
                                aList.get(i).put("specialId", aList.get(0).get("specialId"));
                                aList.get(i).put("specialName", aList.get(0).get("specialId"));//内部订单号
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            }
            // Type "2" labels the field as an internal order and shows specialId; type "3" labels
            // it WBS and shows specialName; other values leave the labels as inflated.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
                holder.tv_nbdd.setText("内部订单号");
                holder.nbdd.setText(aList.get(position).get("specialId"));
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
                holder.tv_nbdd.setText("WBS号");
                holder.nbdd.setText(aList.get(position).get("specialName"));
            }

            // Opens InnerOrderActivity for type "2" or WbsActivity for type "3", passing the row
            // position and profit centre so the fragment can write the result back to this row;
            // other types do nothing on click.
            holder.layNbdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(),
                                InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, NBDD_REQUESTCCODE);
                    } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(),
                                WbsActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, WBS_REQUESTCCODE);
                    }
                }
            });
        }
        // Restores the expanded state from isOpenList, because a freshly inflated row would
        // otherwise always start collapsed.
        holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE
                : View.GONE);
        holder.iv_openmore.setBackgroundDrawable(parent.getContext()
                .getResources()
                .getDrawable(
                        isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs
                                : R.drawable.ic_clbx_xjbxd_bxx_xx));

        // The visibility and icon are set from the old state before it is flipped, so the order of
        // these three statements matters.
        holder.lay_spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.baoxiao_moreView
                        .setVisibility(isOpenList.get(position) ? View.GONE
                                : View.VISIBLE);
                holder.iv_openmore.setBackgroundDrawable(parent.getContext()
                        .getResources().getDrawable(
                                isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx
                                        : R.drawable.ic_clbx_xjbxd_bxx_xs));
                isOpenList.set(position, !isOpenList.get(position));
            }
        });
        // Only the last row may be deleted, which keeps every index-keyed map aligned with aList;
        // other rows get a toast. In the confirmation dialog the negative button, labelled 删除,
        // performs the deletion and the positive one only closes.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (position < aList.size() - 1) {
                    Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项",
                            Toast.LENGTH_SHORT).show();
                } else {
                    new AlertDialog(fragmentActivity.getActivity())
                            .builder()
                            .setTitle("提示")
                            .setMsg("是否删除本报销项信息")
                            .setPositiveButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setNegativeButton("删除", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removes the row and blanks its entries in every map. The
                                    // previous row's derived day counts and allowances are blanked
                                    // too, because they were computed against the deleted row's
                                    // dates.
                                    if (aList.size() > 0) {
                                        aList.remove(position);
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
                                        zsjybzMap.put(position, "");
                                        qtfyMap.put(position, "");
                                        jtfbzMap.put(position, "");
                                        jtgjMap.put(position, "");
                                        defZsbzMap.put(position, "");
                                        zsbzMap.put(position, "");
                                        zsbzListMap.remove(position);//补助标准列表
                                        isOpenList.set(position, false);
                                        rsMap.put(position, "1");
                                        if (position > 0) {
                                            zstsMap.put(position - 1, "");
                                            zttsDateMap.put(position - 1, "");
                                            cctsMap.put(position - 1, "");
                                            gzfMap.put(position - 1, "");
                                            hsbzMap.put(position - 1, "");
                                            jtfbzMap.put(position - 1, "");
                                        }
                                        // With no rows left, getView is not called again and so
                                        // getTotaMoney never runs; the zero total is therefore
                                        // pushed and broadcast here directly.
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
        // Each field shows its map value or an empty string, so a view never keeps text from a
        // stale value.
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
        // trafficAmount is the invoice amount returned from TaxActivity; totals are refreshed
        // before it is shown.
        if (aList.get(position).get("trafficAmount") != null && !aList.get(position).get("trafficAmount").equals("")) {
            getTotaMoney();
            holder.jtf.setText(aList.get(position).get("trafficAmount"));
        } else {
            holder.jtf.setText("");
        }
        // When the row has both zsts and a standard, the combined amount is refreshed if there is
        // sleepMoney, and the over-standard amount and totals are refreshed. Otherwise the row's
        // zsjybzMap entry is blanked; for row 0 this also drops the combined amount stored under
        // key 0.
        if (!zstsMap.isEmpty() && !zstsMap.isEmpty() && zstsMap.get(position) != null && !zstsMap.get(position).equals("") && zsbzMap.get(position) != null && !zsbzMap.get(position).equals("")) {
            if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")) {//有发票钱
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

        // Opens TaxActivity in mode 1 with the row's current traffic invoice fields, so the screen
        // opens pre-filled and its result comes back under JTF_TAX_REQUESTCCODE.
        holder.layJtf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("position", position);
                intent.putExtra("trafficInvoiceType", aList.get(position).get("trafficInvoiceType"));//发票类型
                intent.putExtra("trafficAmount", aList.get(position).get("trafficAmount"));//金额
                intent.putExtra("trafficNetAmount", aList.get(position).get("trafficNetAmount"));//未税费用
                intent.putExtra("trafficTaxesAmount", aList.get(position).get("trafficTaxesAmount"));//税额
                intent.putExtra("trafficTaxeName", aList.get(position).get("trafficTaxeName"));
                // In detail mode the lists from the constructor are used; in the new mode they are
                // read from the host activity's own intent.
                if (flag) {//详情界面使用传入的税码列表
                    intent.putExtra("taxCodeNoList", taxCodeNoList);
                    intent.putExtra("taxCodeNameList", taxCodeNameList);
                } else {
                    intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
                }
                fragmentActivity.startActivityForResult(intent, JTF_TAX_REQUESTCCODE);
            }
        });
        // Same TaxActivity screen in mode 2 for the lodging invoice fields, returning under
        // ZSF_TAX_REQUESTCCODE.
        holder.lay_zhusu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("position", position);
                intent.putExtra("invoiceType", aList.get(position).get("invoiceType"));//发票类型
                intent.putExtra("sleepMoney", aList.get(position).get("sleepMoney"));//金额
                intent.putExtra("sleepNetMoney", aList.get(position).get("sleepNetMoney"));//未税费用
                intent.putExtra("sleepTaxesMoney", aList.get(position).get("sleepTaxesMoney"));//税额
                intent.putExtra("sleepTaxeName", aList.get(position).get("sleepTaxeName"));

                if (flag) {//详情界面使用传入的税码列表
                    intent.putExtra("taxCodeNoList", taxCodeNoList);
                    intent.putExtra("taxCodeNameList", taxCodeNameList);
                } else {

                    intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
                }

                fragmentActivity.startActivityForResult(intent, ZSF_TAX_REQUESTCCODE);
            }
        });
        // 添加点击事件
        // 出发地点
        holder.tv_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(),
                        ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent,
                        START_CITY_REQUESTCCODE);
            }
        });
        // 到达地点
        holder.tv_end.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(),
                        ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent,
                        END_CITY_REQUESTCCODE);
            }
        });

        // 石南交通
        holder.laySnjt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(),
                        SnjtActivity.class);
                if (dateMap.containsKey(position) && dateMap.get(position) != null) {
                    SerializableMap sm1 = new SerializableMap();
                    SerializableMap sm2 = new SerializableMap();
                    SerializableMap sm3 = new SerializableMap();
                    sm1.setMap((Map) dateMap.get(position));
                    sm2.setMap((Map) causeMap.get(position));
                    sm3.setMap((Map) moneyMap.get(position));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("snjt_date", sm1);
                    bundle.putSerializable("snjt_cause", sm2);
                    bundle.putSerializable("snjt_money", sm3);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                } else {
                    intent.putExtra("position", position);
                }
                fragmentActivity.startActivityForResult(intent,
                        SNJT_REQUESTCCODE);
            }
        });
        // WBS
        holder.layWbs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(),
                        DepartmentActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                intent.putExtra("flag", "1");
                fragmentActivity.startActivityForResult(intent, BM_REQUESTCCODE);
            }
        });

        // 出发时间点击事件
        holder.tv_start_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showTimePickerDialog(1, position);
            }
        });

        // 到达时间
        holder.tv_end_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showTimePickerDialog(2, position);
            }
        });

        // 住宿标准
        holder.layZsbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 判断是否选择了城市或者到达的时间
                if (zsbzListMap.get(position) == null || aList.get(position).get("end_addr") == null || zsbzListMap.get(position) == null) {
                    Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
                } else {
                    new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
                }
            }
        });
        // 交通工具
        holder.tv_jtgj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The transport choice uses the fixed list in Constant.jtgjlist and dialog mode 2,
                // which only stores the choice.
                new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);
            }
        });
        // 人数
        holder.layrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Choosing the headcount in mode 4 also triggers a new standard request, because
                // receiveNum is part of that request.
                new ZsbzDialog(holder.rs, "选择人数", rslist, 4, position);
            }
        });

    }

    /**
     * Derives a row's hsbzMap and gzfMap from the host's getCcxz value. Both are blanked first, so
     * an unknown ccxz leaves them empty. hsts is the row's own cctsMap value, snts its trafficDays
     * and ztts its zttsDateMap value; each must be integer text or parseInt throws.
     */
    private void getHsf(ViewHolder holder, int position) {
        gzfMap.put(position, "");
        hsbzMap.put(position, "");
        if (zstsMap.get(position) != null) {
            //计算出差天数
            day2 = 0;
            for (int j = 0; j < position + 1; j++) {
                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    day2 = day2 + Integer.parseInt(cctsMap.get(j));
                }
            }
            int hsts = Integer.parseInt(cctsMap.get(position));
            int snts = 0;
            int ztts = 0;
            if (aList.get(position).get("trafficDays") != null) {
                snts = Integer.parseInt(aList.get(position).get("trafficDays"));
            }
            if (zttsDateMap.get(position) != null) {
                ztts = Integer.parseInt(zttsDateMap.get(position));
            }
            String ccxz = ((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz();
            // Example for case "4" with hsts 5, ztts 2 and snts 1: hsbz = 50*2 + 35*3 = 205 and
            // gzf = 20*2 + 14*(5-2-1) = 68. Case "9" with day2 over 30 and hsts 32 gives hsbz =
            // 1500 + 25*2 = 1550.
            switch (ccxz) {
                case "1":
                    hsbzMap.put(position, 50 * hsts + "");
                    gzfMap.put(position, 20 * (hsts - snts) + "");
                    break;
                case "2"://境外
                    hsbzMap.put(position, 20 * hsts + "");
                    gzfMap.put(position, 0 + "");
                    break;
                case "3":
                    hsbzMap.put(position, 0 + "");
                    gzfMap.put(position, 0 * hsts + "");
                    break;
                case "4":
                    hsbzMap.put(position, 50 * ztts + 35 * (hsts - ztts) + "");
                    gzfMap.put(position, 20 * ztts + 14 * (hsts - ztts - snts) + "");
                    break;
                case "5":
                    hsbzMap.put(position, 20 * hsts + "");
                    gzfMap.put(position, 20 * (hsts - snts) + "");
                    break;
                case "6":
                    hsbzMap.put(position, 50 * ztts + "");
                    gzfMap.put(position, 20 * (hsts - snts) + "");
                    break;
                case "7":
                    hsbzMap.put(position, 50 * hsts + "");
                    gzfMap.put(position, 20 * (hsts - snts) + "");
                    break;
                case "8":
                    hsbzMap.put(position, 50 * ztts + "");
                    // 累计出差天数超过30天时按30天计算公杂费
                    if (day2 <= 30) {
                        gzfMap.put(position, 20 * (hsts - snts) + "");
                    } else {
                        gzfMap.put(position, 20 * (30 - snts) + "");
                    }
                    break;
                case "9": //市内不独立住宿补助
                    if (day2 <= 30) {
                        hsbzMap.put(position, 50 * hsts + "");
                        gzfMap.put(position, 20 * (hsts - snts) + "");
                    } else {
                        hsbzMap.put(position, (1500 + 25 * (hsts - 30)) + "");
                        gzfMap.put(position, 20 * (30 - snts) + "");
                    }
                    break;
                case "10":
                    hsbzMap.put(position, (ztts * 50 + (hsts - ztts) * 10) + "");
                    gzfMap.put(position, 20 * (ztts - snts) + "");
                    break;
            }
        }
    }

    /**
     * Returns false if any row after row 0 has a non-empty deptName (mode 1) or specialId (mode
     * 2), else true. Any other mode, an empty list or a single row also returns true.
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
     * total1 sums zsbz times zsts over all rows and total2 sums sleepMoney. If total1 exceeds
     * total2, the result is half the gap when the host's isZsjybz() holds, else 0. Otherwise it is
     * 0 when isZsf() holds, else the zero or negative gap. Example: standard "300" over "2" days =
     * 600 against 450 spent gives (600-450)*0.5 = 75, stored as "75.00".
     */
    protected void getZsjyBz() {//计算住宿交易补助
        float Zsjybz;
        float total1 = 0;
        float total2 = 0;
        for (int i = 0; i < aList.size(); i++) {
            //i是listView中的项   zstsMap对应每个项的住宿天数
            if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)) {
                if (!TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                    float v = Float.parseFloat(zstsMap.get(i));
                    total1 = total1 + Float.parseFloat(zsbzMap.get(i)) * v;
                }
            }
            if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                total2 = total2 + Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
        }
        if (total1 - total2 > 0) {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {//如果按照规定标准的50%选择了
                Zsjybz = (float) ((total1 - total2) * 0.5);
            } else {
                Zsjybz = 0;
            }
        } else {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
                Zsjybz = 0;
            } else {
                Zsjybz = total1 - total2;
            }
        }
        // The ".00" pattern writes zero as ".00" and a negative gap such as -100 as "-100.00";
        // Float.parseFloat in getTotaMoney reads both back.
        DecimalFormat df = new DecimalFormat(".00");
        String b = df.format(Zsjybz);
        zsjybzMap.put(0, b + "");
        // Redraws only when called outside binding, for example from the standard dialog, so the
        // new amount appears without re-entering getView.
        if (!binding) {
            notifyDataSetChanged();
        }
    }

    //请求住宿补助标准
    private void getSleepStandard(int pos) {
        //发送请求
        if (!flag) {//新建要给加载状态
            mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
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
            params.put("receiveNum", rsMap.get(pos));
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("住宿补助标准参数", jsonObj + "");
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GETSLEEP)
                    .postJson(jsonObj + "").execute(new SleepStandardHttpsCallBack(pos));

        } catch (Exception e) {
            Log.e("", e + "");
        }
    }

    /**
     * Validates a picked date against neighbouring rows, stores it, and recomputes the day-count
     * maps that depend on it. The code reads CalendarUtil.isExceed(a, b) as its ordering test,
     * accepting a pick when isExceed(earlier date, picked date) holds. Every path that gets past
     * the early returns ends in notifyDataSetChanged, so setData recomputes allowances and totals.
     */
    @Override
    public void onPicked(int flag, int position, String time) {
        builder.dismiss();
        //出发时间
        if (flag == 1) {
            // A later row needs both dates on the previous row first, because all the spans below
            // are measured from them.
            if (position > 0) {//第一行过滤
                if (!startDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!stopDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // With no stop date yet, the picked start is also taken as the stop date and a
            // standard request is marked due. Row 0 takes it unconditionally; later rows only if
            // it is not before either date of the previous row.
            if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {
                cal1 = CalendarUtil.getCalendarFromDate(time);
                endTime = cal1.getTimeInMillis();
                if (position > 0) {
                    if (CalendarUtil.isExceed(stopDateMap.get(position - 1), time) && CalendarUtil.isExceed(startDateMap.get(position - 1), time)) {
                        endTimmMap.put(position, endTime);
                        stopDateMap.put(position, time);
                        isZsbzMaps.put(position, false);
                    }
                }
                if (position == 0) {//第一行
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                }
            }
            // A start date for a later row is accepted when it is not before either of the
            // previous row's dates and not after this row's stop date. It then becomes the end
            // point for the previous row's zsts and ccts.
            if (position > 0 && startTimeMap.get(position - 1) != 0 && (CalendarUtil.isExceed(startDateMap.get(position - 1), time)) && (CalendarUtil.isExceed(stopDateMap.get(position - 1), time))
                    && (!stopDateMap.containsKey(position) || CalendarUtil.isExceed(time, stopDateMap.get(position)))) {//如果选择的出发时间比前一行大
                startDateMap.put(position, time);
                cal1 = CalendarUtil.getCalendarFromDate(time);
                startTime = cal1.getTimeInMillis();
                startTimeMap.put(position, startTime);
                // Adding 17280000 ms before the integer division by 86400000 lets a gap slightly
                // short of whole days still count them: two days minus one hour is (172800000 -
                // 3600000 + 17280000) / 86400000 = 2, where plain division would give 1.
                int ztts = (int) (((startTime + 17280000L) - endTimmMap.get(position - 1)) / (86400000));//（）/(一天的毫秒数)
                zstsMap.put(position - 1, ztts + "");

                // The previous row's ccts is the span from its start to this start. Example:
                // previous start at day 0 and this start at day 3 gives 3.
                int ccts = (int) (((startTime + 17280000L) - startTimeMap.get(position - 1)) / (86400000));//（）/(一天的毫秒数)
                cctsMap.put(position - 1, ccts + "");
                if (position > 1) {
                    int cctsday = (int) (((17280000L + startTimeMap.get(position - 1)) - startTimeMap.get(position - 2)) / (86400000));
                    cctsMap.put(position - 2, cctsday + "");
                }
                // When this is the last row, the previous row's ccts instead runs to this row's
                // end, plus one, so both end days count. Example: previous start day 0, this end
                // day 5 gives 5 + 1 = 6.
                if (position == aList.size() - 1) {//如果是最后一个项目 则要把也加上一天
                    int cctsDay = (int) (((17280000L + endTimmMap.get(position)) - startTimeMap.get(position - 1)) / (86400000)) + 1;//（）/(一天的毫秒数)
                    cctsMap.put(position - 1, cctsDay + "");
                    if (position > 1) {
                        int cctsdDay = (int) (((17280000L + startTimeMap.get(position - 1)) - startTimeMap.get(position - 2)) / (86400000));
                        cctsMap.put(position - 2, cctsdDay + "");
                    }
                }
                getZsjyBz();
                getZscbje();
                getTotaMoney();
            } else if (position == 0) {
                if (CalendarUtil.isExceed(time, stopDateMap.get(position)) || !stopDateMap.containsKey(position)) {//出发时间不晚于到达时间
                    startDateMap.put(position, time);
                    cal1 = CalendarUtil.getCalendarFromDate(time);
                    startTime = cal1.getTimeInMillis();
                    startTimeMap.put(position, startTime);
                    if (startTimeMap.containsKey(position + 1) && startTimeMap.get(position + 1) != null) {
                        int ccts = (int) (((startTimeMap.get(position + 1) + 17280000L) - startTime) / (86400000));//（）/(一天的毫秒数)
                        cctsMap.put(position, ccts + "");
                    }
                    if (aList.size() == 2) {
                        if (endTimmMap.containsKey(position + 1) && endTimmMap.get(position + 1) != null) {
                            int ccts = (int) (((endTimmMap.get(position + 1) + 17280000L) - startTime) / (86400000)) + 1;//（）/(一天的毫秒数)
                            cctsMap.put(position, ccts + "");
                        }
                    }
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                }
            } else if (!CalendarUtil.isExceed(time, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
                Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
            } else if (!CalendarUtil.isExceed(stopDateMap.get(position - 1), time)) {
                Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
            }
            // Once this row has both dates, zttsDateMap is rebuilt for every row except the last.
            // Each row counts its own span plus one, minus the one when its start date equals the
            // previous row's stop date, so a shared day is not counted twice.
            if ((endTimmMap.containsKey(position) && startTimeMap.containsKey(position)) && (endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0)) {//这是判断点击出发事件的那个节点之后是否有到达时间，有就计算中途停靠天数
                if (CalendarUtil.isExceed(startDateMap.get(position), time)) {//如果选择的到达时间比出发时间大，则计算
                    if (aList.size() > 1) {
                        for (int i = 0; i < aList.size() - 1; i++) {
                            if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                if (i > 0) {
                                    if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                        numberOfDays = (int) (((17280000L + endTimmMap.get(i)) - startTimeMap.get(i)) / (86400000));//（）/(一天的毫秒数)
                                    } else {
                                        numberOfDays = (int) (((17280000L + endTimmMap.get(i)) - startTimeMap.get(i)) / (86400000)) + 1;//（）/(一天的毫秒数)
                                    }
                                    // The second-to-last row also absorbs the last row's span plus
                                    // one; with exactly two rows the same happens through row 0 in
                                    // the else branch below.
                                    if (aList.size() > 2) {
                                        if (i == aList.size() - 2 && (endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null)) {
                                            int end = (int) (((17280000L + endTimmMap.get(aList.size() - 1)) - startTimeMap.get(aList.size() - 1)) / (86400000)) + 1;//（）/(一天的毫秒数)
                                            numberOfDays += end;
                                        }
                                    }
                                } else {
                                    numberOfDays = (int) (((17280000L + endTimmMap.get(i)) - startTimeMap.get(i)) / (86400000)) + 1;//（）/(一天的毫秒数)
                                    if (aList.size() == 2) {
                                        if (endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                            int end = (int) (((17280000L + endTimmMap.get(1)) - startTimeMap.get(1)) / (86400000)) + 1;//（）/(一天的毫秒数)
                                            numberOfDays += end;
                                        }
                                    }
                                }
                                zttsDateMap.put(i, numberOfDays + "");
                            }
                        }
                    }
                    // Editing the last row overwrites both entries: the last gets "0" and the
                    // previous gets the last row's span plus the previous row's own span plus one.
                    // Example: row 0 from day 0 to day 1, row 1 from day 1 to day 3 on the same
                    // date string gives 2 + 2 = 4.
                    if (position > 0) {
                        if (position == aList.size() - 1) {
                            if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                                if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                                    numberOfDays = (int) (((17280000L + endTimmMap.get(position)) - startTimeMap.get(position)) / (86400000));//（）/(一天的毫秒数)
                                } else {
                                    numberOfDays = (int) (((17280000L + endTimmMap.get(position)) - startTimeMap.get(position)) / (86400000)) + 1;//（）/(一天的毫秒数)
                                }
                                int ztts = (int) (((17280000L + endTimmMap.get(position - 1)) - startTimeMap.get(position - 1)) / (86400000)) + 1;//（）/(一天的毫秒数)
                                zttsDateMap.put(position, "0");
                                zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
                            }
                        }
                    }

                }
            }
            notifyDataSetChanged();
        } else if (flag == 2) {
            //到达时间
            if (position > 0) {
                // An end date needs the previous row complete and this row's start chosen, since
                // every derived value below is measured from them.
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
            // The picked end may not come after the next row's start, if that row has one.
            if (!TextUtils.isEmpty(startDateMap.get(position + 1)) && !CalendarUtil.isExceed(time, startDateMap.get(position + 1))) {
                Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
                return;
            }
            // A zero or missing start in millis means no start has been picked, so the pick is
            // refused with the same toast as an end before the start.
            if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0) {//这是判断点击出发事件的那个节点之后是否有到达时间，有就计算中途停靠天数
                if (CalendarUtil.isExceed(startDateMap.get(position), time)) {

                    stopDateMap.put(position, time);
                    // Changing the stop date marks the standard as due again, because the stop
                    // date is sent as the request month; the next setData sends the request.
                    isZsbzMaps.put(position, false);
                    Calendar cal = CalendarUtil.getCalendarFromDate(time);
                    endTime = cal.getTimeInMillis();
                    endTimmMap.put(position, endTime);
                    // With a next row already started, this row's zsts becomes the days from this
                    // end to that start, using the same rounding offset.
                    if (position + 1 < aList.size()) {
                        if (startTimeMap.containsKey(position + 1)) {
                            int ztts = (int) (((startTimeMap.get(position + 1) + 17280000L) - endTime) / (86400000));//（）/(一天的毫秒数)
                            zstsMap.put(position, ztts + "");
                        }
                    }

                    if (startTimeMap.containsKey(position - 1)) {
                        int ccts = (int) (((startTimeMap.get(position) + 17280000L) - startTimeMap.get(position - 1)) / (86400000));//（）/(一天的毫秒数)
                        cctsMap.put(position - 1, ccts + "");
                    }
                    // For the last row the previous row's ccts is stretched to this end plus one,
                    // and the row before that is re-measured start to start, matching the
                    // start-date branch.
                    if (position == aList.size() - 1) {//如果是最后一个项目 则要把也加上一天
                        if (startTimeMap.containsKey(position - 1)) {
                            int cctsDay = (int) (((17280000L + endTimmMap.get(position)) - startTimeMap.get(position - 1)) / (86400000)) + 1;//（）/(一天的毫秒数)
                            cctsMap.put(position - 1, cctsDay + "");
                            if (position > 1) {
                                if (startTimeMap.containsKey(position - 2)) {
                                    int cctsdDay = (int) (((17280000L + startTimeMap.get(position - 1)) - startTimeMap.get(position - 2)) / (86400000));
                                    cctsMap.put(position - 2, cctsdDay + "");
                                }
                            }
                        }
                    }
                    // Same zttsDateMap rebuild as in the start-date branch, so both pickers leave
                    // the map in the same state for equal dates.
                    if ((endTimmMap.containsKey(position) && startTimeMap.containsKey(position)) && (endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0)) {//这是判断点击出发事件的那个节点之后是否有到达时间，有就计算中途停靠天数
                        if (CalendarUtil.isExceed(startDateMap.get(position), time)) {//如果选择的到达时间比出发时间大，则计算
                            if (aList.size() > 1) {
                                for (int i = 0; i < aList.size() - 1; i++) {
                                    if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                        if (i > 0) {
                                            if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                                numberOfDays = (int) (((17280000L + endTimmMap.get(i)) - startTimeMap.get(i)) / (86400000));//（）/(一天的毫秒数)
                                            } else {
                                                numberOfDays = (int) (((17280000L + endTimmMap.get(i)) - startTimeMap.get(i)) / (86400000)) + 1;//（）/(一天的毫秒数)
                                            }
                                            if (aList.size() > 2) {
                                                if (i == aList.size() - 2 && (endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null)) {
                                                    int end = (int) (((17280000L + endTimmMap.get(aList.size() - 1)) - startTimeMap.get(aList.size() - 1)) / (86400000)) + 1;//（）/(一天的毫秒数)
                                                    numberOfDays += end;
                                                }
                                            }
                                        } else {
                                            numberOfDays = (int) (((17280000L + endTimmMap.get(i)) - startTimeMap.get(i)) / (86400000)) + 1;//（）/(一天的毫秒数)
                                            if (aList.size() == 2) {
                                                if (endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                                    int end = (int) (((17280000L + endTimmMap.get(1)) - startTimeMap.get(1)) / (86400000)) + 1;//（）/(一天的毫秒数)
                                                    numberOfDays += end;
                                                }
                                            }
                                        }
                                        zttsDateMap.put(i, numberOfDays + "");
                                    }
                                }
                            }
                            if (position > 0) {
                                if (position == aList.size() - 1) {
                                    if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                                        if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                                            numberOfDays = (int) (((17280000L + endTimmMap.get(position)) - startTimeMap.get(position)) / (86400000));//（）/(一天的毫秒数)
                                        } else {
                                            numberOfDays = (int) (((17280000L + endTimmMap.get(position)) - startTimeMap.get(position)) / (86400000)) + 1;//（）/(一天的毫秒数)
                                        }
                                        int ztts = (int) (((17280000L + endTimmMap.get(position - 1)) - startTimeMap.get(position - 1)) / (86400000)) + 1;//（）/(一天的毫秒数)
                                        zttsDateMap.put(position, "0");
                                        zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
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
            // No recalculation call is made here directly; the redraw runs setData, which
            // recomputes allowances, lodging amounts and totals from the updated maps.
            notifyDataSetChanged();

        }
    }

    /**
     * Null-safe and clears the reference, so the error, empty and parse-failure paths can all call
     * it without a second dismiss.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Holds the row index fixed at request time, so the response updates that row even if the user
     * has moved on.
     */
    class SleepStandardHttpsCallBack extends StringCallback {
        private final int pos;

        SleepStandardHttpsCallBack(int pos) {
            this.pos = pos;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();

        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // A null body only closes the spinner and leaves the row's options unchanged.
            if (t != null) {
                closeProgress();
                // 解析结果
                Log.i("住宿补助标准接口列表", t.toString());
                try {
                    // Reads resultValue[0]. Its selectStandardList[0].sleepStandardName becomes
                    // the default and chosen standard, except for the first response per row in
                    // detail mode. Its sleepStandardList names become the picker options. A
                    // missing key or empty array raises JSONException, which is caught.
                    JSONArray jsonArray1 = new JSONObject(t.toString()).getJSONArray("resultValue");
                    if (jsonArray1.getJSONObject(0).getJSONArray("selectStandardList").length() != 0) {
                        JSONObject json2 = jsonArray1.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
                        if (flag && firstList.get(pos) == true) {//是详细不是新建
                            firstList.put(pos, false);
                        } else {
                            defZsbzMap.put(pos, json2.getString("sleepStandardName"));
                            zsbzMap.put(pos, json2.getString("sleepStandardName"));
                        }
                    }
                    JSONArray jsonArray = jsonArray1.getJSONObject(0).getJSONArray("sleepStandardList");
                    zsbzlist = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        zsbzlist[i] = jsonArray.getJSONObject(i).getString("sleepStandardName");
                    }
                    zsbzListMap.put(pos, zsbzlist);
                    // The redraw shows the new default, and with binding false the standard picker
                    // for this row now has options.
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
     * One holder class serves both layouts; the order-number fields are set only for the budget
     * layout.
     */
    class ViewHolder {
        TextView tv_start, tv_end, tv_start_time, tv_end_time, zsbz, ztts, snjtf, snjtts, wbs, zsts, ccts, hsbz, gzf, zsf, zsjybz, jtf, tv_jtgj, nbdd, tv_operate_name, rs;//这些都是展示的TextView
        EditText qtfy;
        EditText jtfbz;
        LinearLayout lay_rootView, lay_spread, baoxiao_moreView, laySnjt, layWbs, layNbdd, layZsbz, layJtf, lay_zhusu, layrs;
        ImageView iv_delete, iv_openmore, iv_nbdd;
        TextView tv_nbdd;
    }

    /**
     * Writes the row's jtfbz edits into jtfbzMap and refreshes totals. It acts only while the
     * field has focus, so the setText calls made during binding never write back.
     */
    class JtbzTextWatcher implements TextWatcher {

        private ViewHolder mHolder = new ViewHolder();

        public JtbzTextWatcher(ViewHolder holder) {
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
            if (mHolder.jtfbz.hasFocus()) {
                // The row comes from the tag set in getView, not from a captured position.
                int position = (int) mHolder.jtfbz.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (jtfbzMap.containsKey(position)) {
                        if (jtfbzMap.get(position).endsWith("")) {
                            // A value ending in "." is stored as "" until another digit is typed,
                            // so a lone "." never reaches Float.parseFloat.
                            if (s.toString().endsWith(".")) {
                                jtfbzMap.put(position, "");
                            } else {
                                jtfbzMap.put(position, s.toString().trim());
                            }

                        } else if (!jtfbzMap.get(position).contains(".")) {
                            jtfbzMap.put(position, s.toString().trim());
                        } else {
                            jtfbzMap.put(position, s.toString().substring(0, s.length() - 2));
                        }

                    } else {
                        if (s.toString().endsWith(".")) {
                            jtfbzMap.put(position, "");
                        } else {
                            jtfbzMap.put(position, s.toString().trim());
                        }
                    }
                    // Only the totals are refreshed, with no notifyDataSetChanged, so the row is
                    // not rebuilt and the field keeps focus while the user types.
                    getTotaMoney();
                } else {
                    jtfbzMap.put(position, "");
                    getTotaMoney();
                }
            }
        }
    }

    //改变其余费用值的监听器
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
                int position = (int) mHolder.qtfy.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (qtfyMap.get(position) != null) {
                        if (qtfyMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                qtfyMap.put(position, "");
                            } else {
                                qtfyMap.put(position, s.toString().trim());
                            }

                        } else if (!qtfyMap.get(position).contains(".")) {
                            qtfyMap.put(position, s.toString().trim());
                        } else {
                            qtfyMap.put(position, s.toString().substring(0, s.length() - 2));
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

    //自定义dialog风格
    public class ZsbzDialog {
        private ListView listView;
        private android.app.AlertDialog ad;
        private TextView title;

        private TextView textView;
        private String[] lists;
        private int flag;
        private int pos;
        private MyListAdapter myAdapter;

        public ZsbzDialog(TextView textView, String text, String[] yusuanlist, int flag, int position) {
            this.textView = textView;
            lists = yusuanlist;
            this.flag = flag;
            pos = position;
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
         * dynamic set ListView height
         */
        public void setHeight() {

            int totalHeight = 0;
            int adaptCount = myAdapter.getCount();
            for (int i = 0; i < adaptCount; i++) {
                View temp = myAdapter.getView(i, null, listView);
                temp.measure(0, 0);
                totalHeight += temp.getMeasuredHeight();
            }
            if (adaptCount > 6) {
                totalHeight = totalHeight * 6 / adaptCount;
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = totalHeight;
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
                // Reuses convertView through the tag, unlike the outer adapter, because these
                // items only show text.
                ZsbzViewHolder viewholder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(fragmentActivity.getActivity())
                            .inflate(R.layout.chailv_add_list_item, null);
                    viewholder = new ZsbzViewHolder(convertView);
                    convertView.setTag(viewholder);
                } else {
                    viewholder = (ZsbzViewHolder) convertView.getTag();
                }
                // The unit suffix is for display only; the stored value stays bare so it can be
                // parsed as a number.
                if (flag == 1) {//如果是住宿标准
                    viewholder.tv.setText(lists[position] + "元/人•日");
                } else {
                    viewholder.tv.setText(lists[position]);
                }
                viewholder.tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Mode 1 stores the standard and recomputes the combined amount, the
                        // over-standard amount and the totals, then redraws. Mode 2 only stores
                        // the transport. Mode 4 stores "1" or "2" and requests standards again for
                        // the new headcount.
                        ad.dismiss();
                        if (flag == 1) {//如果是住宿标准
                            zsbzMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                            getZsjyBz();
                            getZscbje();
                            getTotaMoney();
                            notifyDataSetChanged();
                        } else if (flag == 2) {//交通工具
                            jtgjMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                        }

                        if (flag == 4) {//改变人数
                            textView.setText(lists[position]);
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

    /**
     * Computes the lodging spend above the standard, only when the host's isZsf() holds; otherwise
     * 0. total1 sums sleepMoney and total2 sums zsbz times zsts. Example: 700 spent against a 600
     * standard gives 100, passed to setZscbje as "100.0", with the host marked changed.
     */
    protected void getZscbje() {
        // 住宿超标费用
        float Zscbje;
        float total1 = 0;
        float total2 = 0;
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
            for (int i = 0; i < aList.size(); i++) {
                if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)) {
                    if (!TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                        float zsts = Float.parseFloat(zstsMap.get(i));
                        total2 = total2 + Float.parseFloat(zsbzMap.get(i)) * zsts;
                    }
                }
                if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                    total1 = total1 + Float.parseFloat(aList.get(i).get("sleepMoney"));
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
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(Zscbje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
    }

    /**
     * Each call makes a new dialog and keeps it in builder; the flag and position given here come
     * back unchanged in onPicked.
     */
    public void showTimePickerDialog(int flag, int position) {
        builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag, position).buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }

    /**
     * For each row, adds sleepMoney, trafficAmount, zsjybz, hsbz, gzf, trafficMoney, jtfbz and
     * qtfy into perZjeMap, and adds all rows into zje. zsjybz sits only under key 0, so it is
     * counted once. Example: 300 + 120 + 100 gives "520.0". Any non-empty value must parse as a
     * float.
     */
    private void getTotaMoney() {
        float perZje;
        float zje = 0;
        for (int i = 0; i < aList.size(); i++) {
            perZje = 0;
            // 发票上的钱
            if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")) {
                zje = zje + Float.parseFloat(aList.get(i).get("sleepMoney"));
                perZje = perZje + Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
            // 交通费
            if (!TextUtils.isEmpty(aList.get(i).get("trafficAmount")) && !aList.get(i).get("trafficAmount").equals("")) {
                zje = zje + Float.parseFloat(aList.get(i).get("trafficAmount"));
                perZje = perZje + Float.parseFloat(aList.get(i).get("trafficAmount"));
            }
            // 住宿补助
            if (zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
                zje = zje + Float.parseFloat(zsjybzMap.get(i));
                perZje = perZje + Float.parseFloat(zsjybzMap.get(i));
            }
            // 伙食补助
            if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
                zje = zje + Float.parseFloat(hsbzMap.get(i));
                perZje = perZje + Float.parseFloat(hsbzMap.get(i));
            }
            // 公杂费
            if (gzfMap.containsKey(i) && !TextUtils.isEmpty(gzfMap.get(i))) {
                zje = zje + Float.parseFloat(gzfMap.get(i));
                perZje = perZje + Float.parseFloat(gzfMap.get(i));
            }
            // 石南境内
            if (aList.get(i).get("trafficMoney") != null && !aList.get(i).get("trafficMoney").equals("")) {
                zje = zje + Float.parseFloat(aList.get(i).get("trafficMoney"));
                perZje = perZje + Float.parseFloat(aList.get(i).get("trafficMoney"));
            }
            // 本市交通补助
            if (jtfbzMap.containsKey(i) && !TextUtils.isEmpty(jtfbzMap.get(i))) {
                zje = zje + Float.parseFloat(jtfbzMap.get(i));
                perZje = perZje + Float.parseFloat(jtfbzMap.get(i));
            }
            // 其他费用
            if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {
                zje = zje + Float.parseFloat(qtfyMap.get(i));
                perZje = perZje + Float.parseFloat(qtfyMap.get(i));
            }
            perZjeMap.put(i, perZje + "");
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);

        // The total is broadcast as "xinjian_baoxiao_zje" so other screens can update; the
        // empty-list path in the delete handler sends the same intent with "0".
        Intent intent = new Intent("xinjian_baoxiao_zje");
        intent.putExtra("zje", zje + "");
        fragmentActivity.getActivity().sendBroadcast(intent);
    }

    /**
     * Returns the text after the last "-": "A-B-C" gives "C", and text without "-" comes back
     * unchanged. Since split drops trailing empty parts, "A-" gives "A".
     */
    private String getName(String string) {
        if (string.contains("-")) {
            String[] split = string.split("-");
            return split[split.length - 1];
        }
        return string;
    }
}
