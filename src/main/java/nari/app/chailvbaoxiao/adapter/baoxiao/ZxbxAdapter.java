/*
 * Backs a ListView of expense rows: each row is a HashMap in aList, and per-row values live in
 * Integer-keyed maps indexed by row position. getView inflates one of two layouts, chosen from the
 * host activity's getYslx value, and setData binds the maps into a ViewHolder. While binding,
 * setData recomputes allowances with getHsf and the totals with getTotaMoney, and it wires clicks
 * that start other screens for a result or open a ZsbzDialog list. Picked dates come back through
 * onPicked, which derives day counts between neighbouring rows. getSleepStandard posts a request
 * whose callback fills the standard lists and refreshes the list. Because every map is keyed by
 * row index, rows are only removed from the end.
 */
package nari.app.chailvbaoxiao.adapter.baoxiao;

import android.app.Activity;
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
 * Implements PickTimeDialog.OnTimePickedListener, so each dialog opened by showTimePickerDialog
 * reports its choice back through onPicked on this adapter.
 */
public class ZxbxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {
    // 用一个list记录项目是否打开
    private List<Boolean> isOpenList = new ArrayList<>();
    /**
     * The list is the caller's own object, because the constructors store the reference. setData,
     * getItemViewType and the delete handler all mutate it in place, so the caller sees every
     * change without a copy.
     */
    public List<HashMap<String, String>> aList = new ArrayList<>();

    /**
     * Holds the last budget type other than "1" that getItemViewType saw. When the activity's
     * current type differs from it, the special fields of every row are blanked. It stays null
     * until a type other than "1" is first seen.
     */
    private String yusuan;

    /**
     * The host fragment. Every screen is started through its startActivityForResult so that the
     * results reach the fragment, and its activity is cast to Xinjian_MainActivity wherever
     * form-level values are read or written.
     */
    private baoxiaoxinxi_Fragment fragmentActivity;

    /**
     * Index 0 corresponds to rsMap value "1" and index 1 to "2"; setData and the people-count
     * dialog both rely on this order.
     */
    String[] rslist = {"单人", "双人"};

    /**
     * Rebuilt on each sleep-standard reply and then stored per row in zsbzListMap, so the field
     * itself only holds the most recent array.
     */
    private String[] zsbzlist;
    /**
     * Kept as a field so that onPicked can dismiss the same dialog that showTimePickerDialog
     * opened.
     */
    private PickTimeDialog builder;
    //记录选择的时间
    private Calendar cal1;
    /**
     * Scratch Calendar for date parsing in onPicked.
     */
    private Calendar cal2;
    // 记录整体天数
    int numberOfDays;
    //累计出差天数
    private int day1;
    /**
     * Running day sums set by getHsf for row i: day2 sums cctsMap for rows 0 through i, and day1
     * sums rows before i. With cctsMap {0:"3", 1:"5"} and i = 1, day1 is 3 and day2 is 8.
     */
    private int day2;

    /**
     * Set by the caller through setAdd when a row is appended. setData clears it the first time
     * the last row is bound, so the copy from the row above runs once.
     */
    private boolean isAdd;
    /**
     * Start and stop dates as epoch milliseconds, taken from CalendarUtil.getCalendarFromDate.
     * onPicked subtracts these values to derive day counts.
     */
    public HashMap<Integer, Long> startTimeMap = new HashMap<>();
    public HashMap<Integer, Long> endTimmMap = new HashMap<>();
    /**
     * Per-row sum written by getTotaMoney, stored as a float string such as "600.0".
     */
    public HashMap<Integer, String> perZjeMap = new HashMap<>();
    /**
     * Start and stop date strings per row. In edit mode the constructor fills them with the first
     * ten characters of the row's startDate and endDate values.
     */
    public HashMap<Integer, String> startDateMap = new HashMap<>();
    public HashMap<Integer, String> stopDateMap = new HashMap<>();
    /**
     * Filled by XsgzxmTextWatcher as the user types, and written back into the EditText on each
     * bind.
     */
    public HashMap<Integer, String> xsgzxmMap = new HashMap<>();

    /**
     * Day count between a row's stop date and the next row's start date, as set by onPicked.
     * Preloaded rows use sleepHalfDays unless it is "0", in which case sleepDays is used.
     */
    public HashMap<Integer, String> zstsMap = new HashMap<>();
    /**
     * Whole-span day counts recomputed by onPicked. When the last row is edited, its value is
     * folded into the row above and the last row keeps "0".
     */
    public HashMap<Integer, String> zttsDateMap = new HashMap<>();
    /**
     * Day count from a row's start to the next row's start, or to the last row's end plus one.
     * getHsf parses these values with Integer.parseInt.
     */
    public HashMap<Integer, String> cctsMap = new HashMap<>();
    /**
     * Allowance amounts produced by getHsf; each entry is reset to "" before it is recomputed.
     */
    public HashMap<Integer, String> gzfMap = new HashMap<>();
    public HashMap<Integer, String> hsbzMap = new HashMap<>();
    /**
     * Other-fee text per row from QtfyTextWatcher. getTotaMoney parses it as a float.
     */
    public HashMap<Integer, String> qtfyMap = new HashMap<>();
    /**
     * getZsjyBz writes its result only under key 0, so the form-wide amount is counted once,
     * inside row 0's total. setData blanks the entry of any row that lacks the inputs.
     */
    public HashMap<Integer, String> zsjybzMap = new HashMap<>();
    public HashMap<Integer, String> jtgjMap = new HashMap<>();
    /**
     * defZsbzMap is the server's default standard, shown when zsbzMap has no entry for the row.
     * zsbzMap holds the chosen standard, which getZsjyBz multiplies by zstsMap, so its values must
     * parse as floats.
     */
    public HashMap<Integer, String> defZsbzMap = new HashMap<>();
    public HashMap<Integer, String> zsbzMap = new HashMap<>();
    /**
     * Options per row for the standard picker. The layZsbz click refuses to open the picker until
     * a server reply has filled the row's entry.
     */
    private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();
    /**
     * False means the row's sleep standard still has to be requested. setData sends the request on
     * the next bind and sets the entry back to true. onPicked sets it to false whenever a stop
     * date is stored.
     */
    private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<>();

    /**
     * Passed in by the caller. When true, the second constructor preloads the maps from aList; the
     * flag also picks where the tax-code lists come from and whether a progress dialog accompanies
     * a request.
     */
    private boolean flag;
    /**
     * Only guards the one-time preload in the second constructor; nothing else reads it.
     */
    private boolean first = true;
    /**
     * Set whenever a date or people count changes. A sleep-standard reply then blanks the row's
     * current standard before filling in the new one.
     */
    private boolean emptyFlag;
    /**
     * Created only when flag is false and released by closeProgress.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Sent as StaffLevels; a value of a single space is sent as an empty string instead.
     */
    private String staffLevels;
    /**
     * Scratch values used while preloading and picking dates; the real per-row values go into
     * startTimeMap and endTimmMap.
     */
    private Calendar waitCal;
    long startTime;
    long endTime;

    /**
     * The row last bound with a destination.
     */
    private int pos;
    /**
     * Tax-code lists handed to TaxActivity when flag is true. Otherwise the lists are read from
     * the hosting activity's intent at click time.
     */
    private ArrayList<String> taxCodeNoList = new ArrayList<String>();
    private ArrayList<String> taxCodeNameList = new ArrayList<String>();

    /**
     * Per-row nested maps passed to SnjtActivity. They are wrapped in SerializableMap so that they
     * can travel in a Bundle.
     */
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer, String>>();
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer, String>>();
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer, String>>();

    /**
     * Set through setHasDestination. When the entry for the previous row is true and this row's
     * start_addr is empty, setData copies the previous end_addr into this row and resets the entry
     * to false.
     */
    private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();
    /**
     * True per row in the second constructor. The first sleep-standard reply for such a row in
     * edit mode keeps the preloaded standard and only clears this entry.
     */
    private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();
    private String formNo;
    /**
     * Holds "1" or "2" per row and is sent as receiveNum with each sleep-standard request. The
     * first constructor defaults rows 0 to 19 to "1".
     */
    public HashMap<Integer, String> rsMap = new HashMap<Integer, String>();

    /**
     * Constructor for a new form. It reads formNo from the hosting activity's intent and marks
     * rows 0 to 19 collapsed, without a destination, with standards treated as already requested,
     * and with one person. No standard is fetched until a stop date is picked.
     */
    public ZxbxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment, boolean flag,
                       String staffLevels, HashMap<Integer, HashMap<Integer, String>> dateMap,
                       HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap) {
        this.aList = aList;
        this.flag = flag;
        this.fragmentActivity = baoxiaoxinxi_Fragment;
        this.staffLevels = staffLevels;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        this.formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
        // Twenty slots are filled because isOpenList.get(position) and the other lookups in
        // setData expect an entry for every row index that gets bound.
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);// 给list初始化值
            hasDestination.put(i, false);
            isZsbzMaps.put(i, true);
            rsMap.put(i, "1");
        }
    }

    /**
     * Constructor that receives the tax-code lists and formNo directly. Its loop marks every row
     * as needing a standard request and as first-reply-pending. When flag is true, it also copies
     * each row's saved fields from aList into the per-row maps.
     */
    public ZxbxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment, boolean flag, ArrayList<String> taxCodeNoList,
                       ArrayList<String> taxCodeNameList, String staffLevel, HashMap<Integer, HashMap<Integer, String>> dateMap,
                       HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo) {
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
            isOpenList.add(false);// 给list初始化值
            isZsbzMaps.put(i, false);
            hasDestination.put(i, false);
            firstList.put(i, true);
        }
        if (flag){
            if (first){
                for(int i=0; i<aList.size(); i++){
                    // subSequence(0, 10) needs startDate and endDate to have at least ten
                    // characters; the date strings are then parsed into the millisecond maps so
                    // that onPicked can compare them later.
                    startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10).toString());
                    stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10).toString());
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
                    // A value of "0" in sleepHalfDays selects sleepDays instead. For example,
                    // sleepHalfDays "0" with sleepDays "3" stores "3" in zstsMap.
                    if (!aList.get(i).get("sleepHalfDays").equals("0")){
                        zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
                    }else{
                        zstsMap.put(i, aList.get(i).get("sleepDays"));
                    }
                    cctsMap.put(i, aList.get(i).get("evectionDays"));
                    hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
                    gzfMap.put(i, aList.get(i).get("commonSubsidy"));
                    qtfyMap.put(i, aList.get(i).get("otherMoney"));
                    xsgzxmMap.put(i, aList.get(i).get("afterProject"));
                    rsMap.put(i, aList.get(i).get("receiveNum"));
                }
                first = false;
            }
        }
    }
    /**
     * Returns the live map, so the caller and the adapter share every change to the people counts.
     */
    public HashMap<Integer, String> getRsMap() {
        return rsMap;
    }

    public boolean isEmptyFlag() {
        return emptyFlag;
    }

    public void setEmptyFlag(boolean emptyFlag) {
        this.emptyFlag = emptyFlag;
    }

    /**
     * Replaces the reference, so later writes from the adapter go into the caller's map and not
     * the old one.
     */
    public void setRsMap(HashMap<Integer, String> rsMap) {
        this.rsMap = rsMap;
    }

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

    public HashMap<Integer, String> getZsjybzMap() {
        return zsjybzMap;
    }

    public void setZsjybzMap(HashMap<Integer, String> zsjybzMap) {
        this.zsjybzMap = zsjybzMap;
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
     * Returns the same list the adapter mutates, not a copy.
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

    /**
     * Values are only current after getTotaMoney has run, which happens during binding and on
     * edits to the other-fee field.
     */
    public HashMap<Integer, String> getPerZjeMap() {
        return perZjeMap;
    }

    public void setPerZjeMap(HashMap<Integer, String> perZjeMap) {
        this.perZjeMap = perZjeMap;
    }

    @Override
    public int getCount() {
        // One list item per map in aList; the removal in the delete handler shrinks this count
        // right away.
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
        // Must cover both values returned by getItemViewType: 0 selects the plain layout and 1 the
        // budget layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        //如果预算类型不相同,将控件相应数据清零
        if (yusuan != null && !((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
            // Runs only when the budget type has changed since the last call. It blanks specialId,
            // specialDesc and specialName on every row, because those values belong to the
            // previous type. For example, yusuan "2" with the activity now reporting "3" clears
            // every row, and yusuan then becomes "3".
            for (int i = 0; i < aList.size(); i++) {
                aList.get(i).put("specialId", "");
                aList.get(i).put("specialDesc", "");
                aList.get(i).put("specialName","");
            }
        }

        // Type "1" returns layout 0 and leaves yusuan unchanged. Type "2" or any other value
        // records "2" or "3" in yusuan and returns layout 1.
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
            return 0;
        } else {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                yusuan = "2";
            } else {
                yusuan = "3";
            }
            return 1;
        }
    }


    /**
     * Calls getItemViewType, which also performs the reset described there, and then inflates a
     * fresh layout of that type on every call. Each bound row therefore gets new TextWatchers
     * rather than adding listeners to a recycled view.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        ViewHolder budgetHolder = null;
        int type = getItemViewType(position);
        // 每次都重新加载对应类型的布局
        if (type == 0 && type != 1) {
            // Inflated with a null parent, so the row's root layout parameters come from the
            // ListView rather than from the layout file.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_zx_adapter, null);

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
//          开始时间
            holder.tv_start_time = (TextView) convertView.findViewById(R.id.baoxiao_start_time);
//            结束时间
            holder.tv_end_time = (TextView) convertView.findViewById(R.id.baoxiao_end_time);
//            住宿标准
            holder.layZsbz = (LinearLayout) convertView.findViewById(R.id.zhusubiaozhun_lay);
//            住宿标准
            holder.zsbz = (TextView) convertView.findViewById(R.id.zsbz);
//            交通工具
            holder.tv_jtgj = (TextView) convertView.findViewById(R.id.tv_jtgj);
//            整体天数
            holder.ztts = (TextView) convertView.findViewById(R.id.ztts);
//             市内交通费
            holder.snjtf = (TextView) convertView.findViewById(R.id.snjtf);
//             市内交通天数
            holder.snjtts = (TextView) convertView.findViewById(R.id.snjtts);
//            wbs
            holder.wbs = (TextView) convertView.findViewById(R.id.wbs);
//             住宿天数
            holder.zsts = (TextView) convertView.findViewById(R.id.zsts);
//                出差天数
            holder.ccts = (TextView) convertView.findViewById(R.id.ccts);
            //                伙食补助
            holder.hsbz = (TextView) convertView.findViewById(R.id.hsbz);
//                 常规费
            holder.gzf = (TextView) convertView.findViewById(R.id.gzf);
//                 住宿费
            holder.zsf = (TextView) convertView.findViewById(R.id.zsf);
//                 其他费用
            holder.qtfy = (EditText) convertView.findViewById(R.id.qtfy);
//                 住宿节约补助
            holder.zsjybz = (TextView) convertView.findViewById(R.id.zsjybz);
            holder.jtf = (TextView) convertView.findViewById(R.id.jtf);
            holder.layJtf = (LinearLayout) convertView.findViewById(R.id.lay_jtf);
            holder.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);
            holder.layrs = (LinearLayout) convertView.findViewById(R.id.layrs);
            holder.rs = (TextView) convertView.findViewById(R.id.rs);

            holder.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm);
            holder.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);
            // The tag carries the row index to the watchers, which read it back in
            // afterTextChanged to choose the map key.
            holder.qtfy.setTag(position);
            //其他费用
            QtfyTextWatcher qtfyTextWatcher = new QtfyTextWatcher(holder);
            holder.qtfy.addTextChangedListener(qtfyTextWatcher);

            holder.xsgzxm.setTag(position);
            XsgzxmTextWatcher xsgzxmTextWatcher = new XsgzxmTextWatcher(holder);
            holder.xsgzxm.addTextChangedListener(xsgzxmTextWatcher);
            convertView.setTag(holder);

        } else {
            // For layout 0 this branch is skipped, because the block above always builds a new
            // holder. For layout 1 its inner test fails, so nothing is read from the tag.
            if (type != 1){
                holder = (ViewHolder) convertView.getTag();
                holder.qtfy.setTag(position);
                //其他费用
                holder.xsgzxm.setTag(position);
            }
        }

        if (type == 1 && type != 0) {
            // The budget layout adds the nbdd row (layNbdd, iv_nbdd, tv_nbdd, nbdd), which setData
            // touches only when the type is 1.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_zx_adapter_budget, null);

            budgetHolder = new ViewHolder();
            budgetHolder.tv_start = (TextView) convertView.findViewById(R.id.baoxiao_start);
            budgetHolder.tv_end = (TextView) convertView.findViewById(R.id.baoxiao_end);
            budgetHolder.lay_rootView = (LinearLayout) convertView.findViewById(R.id.lay_rootView);
            budgetHolder.lay_spread = (LinearLayout) convertView.findViewById(R.id.lay_spread);
            budgetHolder.baoxiao_moreView = (LinearLayout) convertView.findViewById(R.id.baoxiao_moreView);
            budgetHolder.iv_delete = (ImageView) convertView.findViewById(R.id.baoxiao_delete_image);
            budgetHolder.iv_openmore = (ImageView) convertView.findViewById(R.id.iv_openmore);
            budgetHolder.laySnjt = (LinearLayout) convertView.findViewById(R.id.snjt_lay);
            budgetHolder.layWbs = (LinearLayout) convertView.findViewById(R.id.wbs_lay);
            budgetHolder.layNbdd = (LinearLayout) convertView.findViewById(R.id.nbdd_lay);
//          开始时间
            budgetHolder.tv_start_time = (TextView) convertView.findViewById(R.id.baoxiao_start_time);
//            结束时间
            budgetHolder.tv_end_time = (TextView) convertView.findViewById(R.id.baoxiao_end_time);
//            住宿标准
            budgetHolder.layZsbz = (LinearLayout) convertView.findViewById(R.id.zhusubiaozhun_lay);
//            住宿标准
            budgetHolder.zsbz = (TextView) convertView.findViewById(R.id.zsbz);
//            交通工具
            budgetHolder.tv_jtgj = (TextView) convertView.findViewById(R.id.tv_jtgj);
//            整体天数
            budgetHolder.ztts = (TextView) convertView.findViewById(R.id.ztts);
//             市内交通费
            budgetHolder.snjtf = (TextView) convertView.findViewById(R.id.snjtf);
//             市内交通天数
            budgetHolder.snjtts = (TextView) convertView.findViewById(R.id.snjtts);
//            wbs
            budgetHolder.wbs = (TextView) convertView.findViewById(R.id.wbs);
            //             住宿天数
            budgetHolder.zsts = (TextView) convertView.findViewById(R.id.zsts);
//            出差天数
            budgetHolder.ccts = (TextView) convertView.findViewById(R.id.ccts);
//             伙食补助
            budgetHolder.hsbz = (TextView) convertView.findViewById(R.id.hsbz);

//                 常规费
            budgetHolder.gzf = (TextView) convertView.findViewById(R.id.gzf);
//             住宿费
            budgetHolder.zsf = (TextView) convertView.findViewById(R.id.zsf);
//             其他费用
            budgetHolder.qtfy = (EditText) convertView.findViewById(R.id.qtfy);
//             交通费
            budgetHolder.jtf = (TextView) convertView.findViewById(R.id.jtf);
//           预算管理

            budgetHolder.iv_nbdd = (ImageView) convertView.findViewById(R.id.iv_nbdd);
//            预算管理
            budgetHolder.tv_nbdd = (TextView) convertView.findViewById(R.id.tv_nbdd);
            budgetHolder.layJtf = (LinearLayout) convertView.findViewById(R.id.lay_jtf);
            budgetHolder.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);
//            预算内容
            budgetHolder.nbdd = (TextView) convertView.findViewById(R.id.nbdd);
            budgetHolder.layrs = (LinearLayout) convertView.findViewById(R.id.layrs);
            budgetHolder.rs = (TextView) convertView.findViewById(R.id.rs);
            budgetHolder.zsjybz = (TextView) convertView.findViewById(R.id.zsjybz);
            budgetHolder.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm);
            budgetHolder.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);

            budgetHolder.qtfy.setTag(position);
            //其他费用
            QtfyTextWatcher qtfyTextWatcher = new QtfyTextWatcher(budgetHolder);
            budgetHolder.qtfy.addTextChangedListener(qtfyTextWatcher);

            budgetHolder.xsgzxm.setTag(position);
            XsgzxmTextWatcher xsgzxmTextWatcher = new XsgzxmTextWatcher(budgetHolder);
            budgetHolder.xsgzxm.addTextChangedListener(xsgzxmTextWatcher);
            convertView.setTag(budgetHolder);

        } else {
            if (type != 0){
                budgetHolder = (ViewHolder) convertView.getTag();
                budgetHolder.qtfy.setTag(position);
                //其他费用
                budgetHolder.xsgzxm.setTag(position);
            }
        }

        if (type == 0) {
            // Exactly one of the two holders was built above, so the matching holder is passed to
            // setData.
            setData(type, holder, position, parent);
        } else {
            setData(type, budgetHolder, position, parent);
        }
        if (type == 0) {
            return convertView;
        } else {
            return convertView;
        }
    }

    /**
     * Binds one row. First it refreshes allowances and totals across all rows. It then copies map
     * values and aList fields into the views, may start a sleep-standard request, and propagates
     * department and special values from earlier rows. Finally it attaches click listeners that
     * capture this position. Several steps call notifyDataSetChanged, which rebinds every row;
     * each of those steps only changes data when a value differs, so repeated rebinding settles.
     */
    private void setData(int type, final ViewHolder holder, final int position, final ViewGroup parent) {

        // Visits every row, not only the one being bound, so that allowances stay in step when
        // days change on any row.
        for (int i = 0; i < aList.size(); i++) {
            if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
                // Only while the last row is bound, its own day count is forced to "0" in both the
                // view and cctsMap.
                if (position == aList.size() - 1) {
                    holder.ccts.setText("0");
                    cctsMap.put(position, "0");
                }
                // getHsf runs only when there is more than one row. It parses cctsMap for row i as
                // an integer, so that entry must hold digits.
                if (aList.size() > 1) {
                    //获取伙食补助及常规费
                    getHsf(holder, i);
                }
            }
        }

        // Recomputes the grand total and broadcasts it on every bind.
        getTotaMoney();

        if (rsMap.get(position) != null && !rsMap.get(position).equals("1")){
            if (rsMap.get(position).equals("1")){

            } else if (rsMap.get(position).equals("2")){

            }else {

            }
        }

        //填报人
        if (holder.tv_operate_name != null) {
            // The view is looked up in both layouts, and the null check skips a layout that does
            // not contain it.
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
        //交通工具
        if (jtgjMap.get(position) != null) {
            holder.tv_jtgj.setText(jtgjMap.get(position));
        }
        //人数
        if (rsMap.get(position) != null) {
            // Values other than "1" and "2" leave the text as it was.
            if (rsMap.get(position).equals("1")){
                holder.rs.setText(rslist[0]);
            }else if (rsMap.get(position).equals("2")){
                holder.rs.setText(rslist[1]);
            }
        }

        // 出发地
        if (aList.get(position).get("start_addr") != null) {
            // A null start_addr shows empty text rather than the string "null".
            holder.tv_start.setText(aList.get(position).get("start_addr"));
        } else {
            holder.tv_start.setText("");
        }
        // Chains the legs: when the previous row has an end address and its hasDestination entry
        // is true, an empty start on this row takes that address. The entry is then cleared, so
        // the copy happens once per destination change.
        if (position > 0 && !TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))
                && hasDestination.get(position - 1)) {
            if (TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
                holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
                aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
                hasDestination.put(position - 1, false);
            }
        }

//         到达地
        if (aList.get(position).get("end_addr") != null) {
            // Records the last row bound with an end address.
            pos = position;
            //未查询过住宿标准时按到达时间查询
            if (!flag) {
                // New-form path: the standard is requested only after a stop date exists, because
                // the request sends that date as month. emptyFlag makes the reply blank the old
                // standard first.
                if (!isZsbzMaps.get(position)) {
                    if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
                        getSleepStandard(position);
                        emptyFlag = true;
                        isZsbzMaps.put(position, true);
                    }
                }

            }
            //destinationCityNo不为空时查询住宿标准
            if (!isZsbzMaps.get(position) && aList.get(position).get("destinationCityNo") != null
                    && !aList.get(position).get("destinationCityNo").equals("") && flag) {
                // Edit-mode path: destinationCityNo must also be present. Without it a toast is
                // shown on every bind while the row's entry stays false.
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

//         住宿标准
        if (zsbzMap.get(position) != null) {
            holder.zsbz.setText(zsbzMap.get(position));
            // getZsjyBz may call notifyDataSetChanged, but only when the computed amount differs
            // from the stored one.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()){
                getZsjyBz();
            }
        } else if (defZsbzMap.get(position) != null){
            holder.zsbz.setText(defZsbzMap.get(position));
        }
//         市内交通费
        if (aList.get(position).get("trafficMoney") != null) {
            holder.snjtf.setText(aList.get(position).get("trafficMoney"));
            // Recomputes the total whenever this row has a trafficMoney value.
            getTotaMoney();
        } else {
            holder.snjtf.setText("");
        }
//         市内交通天数
        holder.snjtts.setText(aList.get(position).get("trafficDays"));
//         wbs

        if (!flag && aList.get(position).get("deptName") == null &&
                ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600")) {
        }
        // getName shows only the text after the last "-" in deptName.
        if (aList.get(position).get("deptName") != null) {
            holder.wbs.setText(getName(aList.get(position).get("deptName")));
        }

        //新增报销项时沿用上一项的部门、wbs/内部订单号信息
        if (!flag && isAdd && position == aList.size() - 1) {
            // Cleared before copying, so that the rebind caused by later notifications does not
            // copy again. The values come from position - 1, so this needs at least two rows.
            isAdd = false;
            //wbs
            if (aList.get(aList.size() - 1).get("specialId") != null
                    && !aList.get(aList.size() - 1).get("specialId").equals("")) {
                aList.get(position).put("specialId", aList.get(position - 1).get("specialId"));
                aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
            }
            //部门
            if (aList.get(aList.size() - 1).get("deptName") != null
                    && !aList.get(aList.size() - 1).get("deptName").equals("")) {
                aList.get(position).put("deptName", aList.get(position - 1).get("deptName"));
                aList.get(position).put("deptNo", aList.get(position - 1).get("deptNo"));
                aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
            }
        }

        // When row 0 has a department and every later row is empty (isNull(1)), row 0's department
        // is copied to all later rows. After the rebind isNull(1) returns false, so the copy
        // stops.
        if (!flag && aList.size() > 1 && aList.get(0).get("deptName") != null && isNull(1)) {
            for (int i = 1; i < aList.size(); i++) {
                aList.get(i).put("deptName", aList.get(0).get("deptName"));
                aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
                aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
            }
            // Rebinds every row, so the rows already drawn with empty departments show the copied
            // values.
            notifyDataSetChanged();
        }

        if (type == 1) {
            // Same propagation for specialId on the budget layout, checked with isNull(2).
            if (aList.size() > 1 && aList.get(0).get("specialId") != null && isNull(2)) {
                for (int i = 1; i < aList.size(); i++) {
                    aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
                    // For type "3", specialName is copied from row 0's specialName. For any other
                    // type, specialName receives row 0's specialId.
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")){
                        aList.get(i).put("specialId", aList.get(0).get("specialId"));
                        aList.get(i).put("specialName", aList.get(0).get("specialName"));
                    } else {
                        aList.get(i).put("specialId", aList.get(0).get("specialId"));
                        aList.get(i).put("specialName", aList.get(0).get("specialId"));
                    }

                }
                notifyDataSetChanged();
            }

            // Type "2" labels the row as an internal order and shows specialId; type "3" labels it
            // as WBS and shows specialName.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
                holder.tv_nbdd.setText("内部订单号");
                holder.nbdd.setText(aList.get(position).get("specialId"));
            }else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")){
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
                holder.tv_nbdd.setText("WBS号");
                holder.nbdd.setText(aList.get(position).get("specialName"));
            }

            // Type "2" opens InnerOrderActivity with request code 4 and type "3" opens WbsActivity
            // with request code 3. Both receive the row position and the profit-centre number so
            // the fragment can apply the result to this row.
            holder.layNbdd.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")){
                        Intent intent = new Intent(fragmentActivity.getActivity(), InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        // 利润中心
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, 4);
                    }else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")){
                        Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
                        intent.putExtra("position", position);
                        // 利润中心
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, 3);
                    }

                }
            });
        }

        //展开/收起更多信息
        holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
        // Restores the expanded or collapsed state stored for this row, because every bind starts
        // from a fresh layout.
        holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(
                isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));
        // Updates the two views directly and then flips the stored flag, without calling
        // notifyDataSetChanged, so the other rows are not rebound.
        holder.lay_spread.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
                holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(
                        isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));
                isOpenList.set(position, !isOpenList.get(position));
            }
        });
//      只能删除最后一项,删除后将该项对应的Map赋默认值
        holder.iv_delete.setOnClickListener(new OnClickListener() {

            // Only the last row can be deleted, because every map is keyed by row index and
            // removing a middle row would shift the rows after it.
            @Override
            public void onClick(View arg0) {
                if (position < aList.size() - 1) {
                    Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
                } else {
                    // The positive button does nothing; the negative button performs the delete.
                    new AlertDialog(fragmentActivity.getActivity()).builder()
                            .setTitle("提示").setMsg("是否删除本报销项信息")
                            .setPositiveButton("取消", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setNegativeButton("删除", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (aList.size() > 0) {
                                // Map entries are reset to defaults rather than removed, because
                                // the key equals the removed row's index. The times are removed.
                                aList.remove(position);
                                // After removal, the old last index no longer names a row, so each
                                // map entry at that key is reset to an empty or default value. A
                                // newly added row at the same index then starts empty.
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
                                jtgjMap.put(position, "");
                                defZsbzMap.put(position, "");
                                zsbzMap.put(position, "");
                                // The placeholder array holds only null entries until a new
                                // sleep-standard reply replaces it.
                                zsbzListMap.put(position, new String[10]);
                                // isOpenList keeps its size, so the slot is reset to collapsed.
                                isOpenList.set(position, false);
                                // Clears the other-fee and people-count entries for the removed
                                // index, resetting the people count to "1".
                                xsgzxmMap.put(position, "");
                                rsMap.put(position, "1");
                                //同时清空上一项的天数及补助
                                if (position > 0) {
                                    // The previous row's day counts and allowances depended on the
                                    // removed row's start date, so they are cleared until dates
                                    // are picked again.
                                    zstsMap.put(position - 1, "");
                                    zttsDateMap.put(position - 1, "");
                                    cctsMap.put(position - 1, "");
                                    gzfMap.put(position - 1, "");
                                    hsbzMap.put(position - 1, "");
                                }
                                //删除最后一项后总金额为0
                                if (aList.size() == 0) {
                                    ((Xinjian_MainActivity)fragmentActivity.getActivity()).setZje("0");
                                    ((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);

                                    // With no rows left, notifyDataSetChanged binds nothing and
                                    // getTotaMoney never runs, so the zero total is pushed to the
                                    // activity and broadcast here instead.
                                    Intent intent = new Intent("xinjian_baoxiao_zje");
                                    intent.putExtra("zje", "0");
                                    fragmentActivity.getActivity().sendBroadcast(intent);
                                }

                                // Rebinds the remaining rows, which recomputes their allowances
                                // and the total.
                                notifyDataSetChanged();
                            }
                        }
                    })
                            .show();
                }
            }
        });

//      住宿天数
        if (zstsMap.get(position) != null) {
            // A row with no entry shows empty text, so a reused index after a delete does not show
            // old values.
            holder.zsts.setText(zstsMap.get(position));
        } else {
            holder.zsts.setText("");
        }

//      常规费
        if (gzfMap.get(position) != null) {
            holder.gzf.setText(gzfMap.get(position));
        } else {
            holder.gzf.setText("");
        }
//      伙食补助
        if (hsbzMap.get(position) != null) {
            holder.hsbz.setText(hsbzMap.get(position));
        } else {
            holder.hsbz.setText("");
        }
//       其他费用
        if (qtfyMap.get(position) != null) {
            // setText fires the watcher, but the watcher only writes back when the field has
            // focus, so rebinding does not overwrite qtfyMap.
            holder.qtfy.setText(qtfyMap.get(position));
        } else {
            holder.qtfy.setText("");
        }

        if (xsgzxmMap.get(position) != null) {
            holder.xsgzxm.setText(xsgzxmMap.get(position));
        } else {
            holder.xsgzxm.setText("");
        }
//       交通费

        if (aList.get(position).get("trafficAmount") != null && !aList.get(position).get("trafficAmount").equals("")) {
            // The total is recomputed before the traffic amount is shown.
            getTotaMoney();
            holder.jtf.setText(aList.get(position).get("trafficAmount"));
        } else {
            holder.jtf.setText("");

        }
//      住宿节约补助

        if (!zstsMap.isEmpty() && !zstsMap.isEmpty() && zstsMap.get(position) != null
                && !zstsMap.get(position).equals("") && zsbzMap.get(position) != null
                && !zsbzMap.get(position).equals("")
                && ((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
            // Remembers the form-wide amount so that a rebind is requested only when getZsjyBz
            // actually changed it. Without this comparison each bind would notify again and the
            // list would rebind without end.
            String oldZsjybz = zsjybzMap.get(0);
            // getZsjyBz runs only when this row has a sleepMoney value, while getZscbje and
            // getTotaMoney run whenever the days and the standard are present.
            if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")) {
                getZsjyBz();
            }
            getZscbje();
            getTotaMoney();
            if (!TextUtils.equals(oldZsjybz, zsjybzMap.get(0))) {
                notifyDataSetChanged();
            }
        } else {
            // Rows without days, without a standard, or with the activity's isZsjybz off get an
            // empty entry, which getTotaMoney skips.
            zsjybzMap.put(position, "");
        }
//      住宿费
        if (aList.get(position).get("sleepMoney") != null) {
            // Shows the amount as stored in aList; the TaxActivity result sets it.
            holder.zsf.setText(aList.get(position).get("sleepMoney"));
        } else {
            holder.zsf.setText("");
        }
//      住宿节约补助
        if (zsjybzMap.get(position) != null) {
            holder.zsjybz.setText(zsjybzMap.get(position));
        } else {
            holder.zsjybz.setText("");
        }
//      开始时间
        if (startDateMap.get(position) != null) {
            holder.tv_start_time.setText(startDateMap.get(position));
        } else {
            holder.tv_start_time.setText("");
        }
//      结束时间
        if (stopDateMap.get(position) != null) {
            holder.tv_end_time.setText(stopDateMap.get(position));
        } else {
            holder.tv_end_time.setText("");
        }
//        整体天数
        if (zttsDateMap.get(position) != null) {
            holder.ztts.setText(zttsDateMap.get(position));
        } else {
            holder.ztts.setText("");
        }


        // Opens TaxActivity in mode 1 with this row's traffic invoice fields and request code 6.
        holder.layJtf.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("position", position);

                //进项发票信息
                intent.putExtra("trafficInvoiceType",
                        aList.get(position).get("trafficInvoiceType"));
                intent.putExtra("trafficAmount", aList.get(position).get("trafficAmount"));
                intent.putExtra("trafficNetAmount",
                        aList.get(position).get("trafficNetAmount"));
                intent.putExtra("trafficTaxesAmount",
                        aList.get(position).get("trafficTaxesAmount"));
                intent.putExtra("trafficTaxeName",
                        aList.get(position).get("trafficTaxeName"));
                // In edit mode the tax-code lists come from the constructor. Otherwise they are
                // read from the hosting activity's intent when the row is tapped.
                if (flag) {
                    intent.putExtra("taxCodeNoList", taxCodeNoList);
                    intent.putExtra("taxCodeNameList", taxCodeNameList);

                } else {
                    Activity activity = fragmentActivity.getActivity();
                    Intent intent2 = activity.getIntent();
                    ArrayList<String> noList = intent2.getStringArrayListExtra("taxCodeNoList");
                    ArrayList<String> nameList = intent2.getStringArrayListExtra("taxCodeNameList");
                    intent.putExtra("taxCodeNoList", noList);
                    intent.putExtra("taxCodeNameList", nameList);

                }
                fragmentActivity.startActivityForResult(intent, 6);

            }
        });


        // Same as the traffic invoice but in mode 2 with the lodging fields and request code 7.
        holder.lay_zhusu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
                intent.putExtra("flag", 2);
                intent.putExtra("position", position);

                //进项发票
                intent.putExtra("invoiceType",
                        aList.get(position).get("invoiceType"));
                intent.putExtra("sleepMoney", aList.get(position).get("sleepMoney"));
                intent.putExtra("sleepNetMoney",
                        aList.get(position).get("sleepNetMoney"));
                intent.putExtra("sleepTaxesMoney",
                        aList.get(position).get("sleepTaxesMoney"));
                intent.putExtra("sleepTaxeName",
                        aList.get(position).get("sleepTaxeName"));
                if (flag) {
                    intent.putExtra("taxCodeNoList", taxCodeNoList);
                    intent.putExtra("taxCodeNameList", taxCodeNameList);

                } else {
                    Activity activity = fragmentActivity.getActivity();
                    Intent intent2 = activity.getIntent();
                    ArrayList<String> noList = intent2.getStringArrayListExtra("taxCodeNoList");
                    ArrayList<String> nameList = intent2.getStringArrayListExtra("taxCodeNameList");
                    intent.putExtra("taxCodeNoList", noList);
                    intent.putExtra("taxCodeNameList", nameList);

                }
                fragmentActivity.startActivityForResult(intent, 7);
            }
        });

        // The start and end city pickers share ChailvSearchCityActivity; request code 0 marks the
        // start and 1 marks the end.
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

        // Opens SnjtActivity with request code 2. When the row already has entries in dateMap, the
        // row's date, cause and money maps are wrapped in SerializableMap and sent along so they
        // can be edited; otherwise only the position is sent.
        holder.laySnjt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), SnjtActivity.class);
                if (dateMap.containsKey(position) && dateMap.get(position) != null) {
                    SerializableMap serializableMap1 = new SerializableMap();
                    SerializableMap serializableMap2 = new SerializableMap();
                    SerializableMap serializableMap3 = new SerializableMap();
                    serializableMap1.setMap((Map) dateMap.get(position));
                    serializableMap2.setMap((Map) causeMap.get(position));
                    serializableMap3.setMap((Map) moneyMap.get(position));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("snjt_date", serializableMap1);
                    bundle.putSerializable("snjt_cause", serializableMap2);
                    bundle.putSerializable("snjt_money", serializableMap3);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                } else {
                    intent.putExtra("position", position);
                }
                fragmentActivity.startActivityForResult(intent, 2);
            }
        });

        //wbs
        holder.layWbs.setOnClickListener(new OnClickListener() {

            // Opens DepartmentActivity with request code 5, passing the profit-centre number and a
            // mode of "1".
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), DepartmentActivity.class);
                intent.putExtra("position", position);
                // 利润中心
                intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                intent.putExtra("flag", "1");
                fragmentActivity.startActivityForResult(intent, 5);
            }
        });

        /**
         * 开始时间
         */
        holder.tv_start_time.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Mode 1 marks a start date and mode 2 a stop date; onPicked receives the mode and
                // this position back. emptyFlag is set so the next sleep-standard reply blanks the
                // old standard first.
                showTimePickerDialog(1, position);
                emptyFlag = true;
            }
        });

        /**
         * 结束时间
         */
        holder.tv_end_time.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showTimePickerDialog(2, position);
                emptyFlag = true;

            }
        });

        //住宿标准
        holder.layZsbz.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The picker needs both the server's options for this row and an end address;
                // otherwise a toast asks for a city or a date first.
                if (zsbzListMap.get(position) != null && aList.get(position).get("end_addr") != null){
                    new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position),1, position);
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
                }
            }
        });

//       交通工具
        holder.tv_jtgj.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Mode 2 of ZsbzDialog stores the choice in jtgjMap, using the fixed list
                // Constant.jtgjlist.
                new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist,2,position);
            }
        });

//        人数
        holder.layrs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 4 stores "1" or "2" in rsMap and requests the standard again, because
                // receiveNum is part of the request.
                new ZsbzDialog(holder.rs, "选择人数", rslist,4,position);
            }
        });
    }

    /**
     * One holder type serves both layouts. The plain layout never assigns layNbdd, iv_nbdd,
     * tv_nbdd or nbdd, so those stay null and are only used when the type is 1.
     */
    class ViewHolder {
        LinearLayout lay_rootView;
        TextView tv_end;
        TextView tv_start;
        //      市内交通费
        TextView snjtf;
        //      wbs
        TextView wbs;

        TextView nbdd;
        //      市内交通天数
        TextView snjtts;
        //      整体天数
        TextView ztts;
        //      开始时间
        TextView tv_start_time;
        //      结束时间
        TextView tv_end_time;
        LinearLayout baoxiao_moreView;
        LinearLayout lay_spread;
        ImageView iv_delete;
        ImageView iv_openmore;
        LinearLayout laySnjt;
        //        wbs选择layout
        LinearLayout layWbs;

        LinearLayout layNbdd;
        //      住宿标准
        LinearLayout layZsbz;
        //     住宿标准
        TextView zsbz;
        //      交通工具
        TextView tv_jtgj;
        //      住宿天数
        TextView zsts;
        //      人数
        TextView rs;
        LinearLayout layrs;

        //      出差天数
        TextView ccts;
        //       伙食补助
        TextView hsbz;
        //       常规费
        TextView gzf;
        //       住宿费用
        TextView zsf;

        //       其他费用
        EditText qtfy;
        //       住宿节约补助
        TextView zsjybz;

        //交通费
        TextView jtf;
        LinearLayout layJtf;
        //        住宿费界面
        LinearLayout lay_zhusu;
        //          预算类型图标
        ImageView iv_nbdd;
        TextView tv_nbdd;

        //            填报人
        TextView tv_operate_name;

        EditText xsgzxm;
    }


    /**
     * 其他费用文本输入监听
     */
    class QtfyTextWatcher implements TextWatcher {
        /**
         * The holder passed to the constructor replaces this initial value; the watcher reads the
         * row index from the field's tag on each change.
         */
        private ViewHolder mHolder = new ViewHolder();

        public QtfyTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The focus test separates typing from setData's programmatic setText, so rebinding
            // does not write values back into the map.
            if (mHolder.qtfy.hasFocus()) {
                // The index comes from the tag that getView stored on this EditText.
                int position = (int) mHolder.qtfy.getTag();
                if (s != null && !"".equals(s.toString())) {
                    // Text that ends in "." is stored as empty and any other text is stored
                    // trimmed. Typing "12." therefore adds nothing to the row's total until
                    // another digit follows.
                    if (qtfyMap.containsKey(position)) {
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
                    // Each keystroke recomputes and broadcasts the total.
                    getTotaMoney();
                } else {
                    // Clearing the field stores an empty string, which getTotaMoney skips.
                    qtfyMap.put(position, "");
                    getTotaMoney();
                }
            }
        }
    }


    /**
     * 项目文本输入监听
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
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same focus test as QtfyTextWatcher, so rebinding does not write back.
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
     * Computes hsbzMap and gzfMap for row i. The inputs are hsts, the row's cctsMap days; snts,
     * its trafficDays; and ztts, its zttsDateMap days. gzts is hsts minus snts, floored at zero.
     * The activity's getCcxz value selects the formula. Both entries stay "" when zstsMap has no
     * entry for row i or when getCcxz matches none of "1" to "6".
     */
    private void getHsf(ViewHolder holder, int i) {
        int hsts;
        int hsbz;
        int gffbz;
        int gzts;

        // Both entries are blanked first, so a branch that writes only one of them leaves the
        // other empty.
        gffbz = 0;
        gzfMap.put(i, "");
        hsbzMap.put(i, "");
        if (zstsMap.get(i) != null) {
            // The sums restart at zero on each call, because day1 and day2 are shared fields.
            day2 = 0;
            day1 = 0;
//          截至当前报销项的出差天数之和
            for (int j = 0; j < i + 1; j++) {
                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    day2 += Integer.parseInt(cctsMap.get(j));
                }
            }
//          当前报销项之前的出差天数之和
            for (int j = 0; j < i; j++) {
                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    day1 += Integer.parseInt(cctsMap.get(j));
                }
            }

            // Integer.parseInt needs digits here; a missing or empty cctsMap entry for row i
            // throws NumberFormatException.
            hsts = Integer.parseInt(cctsMap.get(i));
            int snts = 0;
            int ztts = 0;
            if (aList.get(i).get("trafficDays") != null){
                snts = Integer.parseInt(aList.get(i).get("trafficDays"));
            }
            if (zttsDateMap.get(i) != null){
                ztts = Integer.parseInt(zttsDateMap.get(i));
            }
            // For example, hsts 4 and snts 1 give gzts 3, while snts 6 would give -2, which is
            // raised to 0.
            gzts = hsts - snts;
            if (gzts < 0){
                gzts = 0;
            }

            // 目的地城市编号以63、65、54开头时伙食补助标准为120,否则为100
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")) {
//               常规补助标准
                if (aList.get(i).containsKey("destinationCityNo") &&
                        (aList.get(i).get("destinationCityNo").startsWith("63")
                                || aList.get(i).get("destinationCityNo").startsWith("65")
                                || aList.get(i).get("destinationCityNo").startsWith("54"))) {
                    // A destinationCityNo starting with 63, 65 or 54 gives the rate 120; any other
                    // value gives 100.
                    hsbz = 120;
                } else {
                    hsbz = 100;
                }
                gffbz = 80;

                // Mode "1" pays hsbz per hsts and 80 per gzts. For example, a destinationCityNo
                // starting with 63, hsts 4 and snts 1 give hsbzMap 480 and gzfMap 240.
                hsbzMap.put(i, hsbz * hsts + "");
                gzfMap.put(i, gffbz * gzts + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("2")) {
                // Mode "2" differs from mode "1" only in paying hsbz per ztts instead of per hsts.
                if (aList.get(i).containsKey("destinationCityNo") &&
                        (aList.get(i).get("destinationCityNo").startsWith("63")
                                || aList.get(i).get("destinationCityNo").startsWith("65")
                                || aList.get(i).get("destinationCityNo").startsWith("54"))) {
                    hsbz = 120;
                } else {
                    hsbz = 100;
                }
                hsbzMap.put(i, hsbz * ztts + "");
                gffbz = 80;
                gzfMap.put(i, gffbz * gzts + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
                // Mode "3" uses the same formulas as mode "1".
                if (aList.get(i).containsKey("destinationCityNo") &&
                        (aList.get(i).get("destinationCityNo").startsWith("63")
                                || aList.get(i).get("destinationCityNo").startsWith("65")
                                || aList.get(i).get("destinationCityNo").startsWith("54"))) {
                    hsbz = 120;
                } else {
                    hsbz = 100;
                }
                hsbzMap.put(i, hsbz * hsts + "");
                gffbz = 80;
                gzfMap.put(i, gffbz * gzts + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
                // Mode "4" tiers by cumulative days, with breaks at 15 and 30 days. When day2 is
                // at most 15, ztts days earn 80 and the other days after snts earn 60. For
                // example, hsts 10, snts 2, ztts 3 and a rate of 100 give gzfMap 80*3 + 60*5 = 540
                // and hsbzMap 100*3 + 100*7 = 1000.
                if (day2 <= 15) {
                    gffbz = 80;
                    int otherCost = (60 * (hsts - snts - ztts));
                    gzfMap.put(i, gffbz * ztts + otherCost + "");
                    if (aList.get(i).containsKey("destinationCityNo") &&
                            (aList.get(i).get("destinationCityNo").startsWith("63")
                                    || aList.get(i).get("destinationCityNo").startsWith("65")
                                    || aList.get(i).get("destinationCityNo").startsWith("54"))) {
                        hsbz = 120;
                        int otherBz = (100 * (hsts - ztts));
                        hsbzMap.put(i, hsbz * ztts + otherBz + "");
                    } else {
                        hsbz = 100;
                        int otherBz = (100 * (hsts - ztts));
                        hsbzMap.put(i, hsbz * ztts + otherBz + "");
                    }
                } else if (day2 <= 30 && day2 >= 15) {
                    // day2 of exactly 15 is taken by the branch above. Here day2 runs from 16 to
                    // 30, and day1 at most 15 splits the days at the 15-day mark. For example,
                    // day1 10, day2 20, snts 0 and ztts 2 give an otherCost of 60*3 + 50*5 = 430
                    // and gzfMap 160 + 430 = 590.
                    if (day1 <= 15) {
                        gffbz = 80;
                        int otherCost = (60 * (15 - day1 - snts - ztts)) + (50 * (day2 - 15));
                        gzfMap.put(i, gffbz * ztts + otherCost + "");
                        if (aList.get(i).containsKey("destinationCityNo") &&
                                (aList.get(i).get("destinationCityNo").startsWith("63")
                                        || aList.get(i).get("destinationCityNo").startsWith("65")
                                        || aList.get(i).get("destinationCityNo").startsWith("54"))) {
                            hsbz = 120;
                            int otherBz = (100 * (15 - day1 - ztts)) + (80 * (day2 - 15));
                            hsbzMap.put(i, hsbz * ztts + otherBz + "");
                        } else {
                            hsbz = 100;
                            int otherBz = (100 * (15 - day1 - ztts)) + (80 * (day2 - 15));
                            hsbzMap.put(i, hsbz * ztts + otherBz + "");
                        }

                    } else {
                        // Every day of this row lies past the 15-day mark, so hsts days earn 50
                        // and the 60-rate days of snts and ztts are subtracted.
                        gffbz = 50;
                        int otherCost = (60 * (snts + ztts));
                        gzfMap.put(i, gffbz * hsts - otherCost + 80 * ztts + "");
                        if (aList.get(i).containsKey("destinationCityNo") &&
                                (aList.get(i).get("destinationCityNo").startsWith("63")
                                        || aList.get(i).get("destinationCityNo").startsWith("65")
                                        || aList.get(i).get("destinationCityNo").startsWith("54"))) {
                            hsbz = 120;
                            int otherBz = (100 * (ztts));
                            hsbzMap.put(i, hsbz * ztts + 80 * hsts - otherBz + "");
                        } else {
                            hsbz = 100;
                            int otherBz = (100 * (ztts));
                            hsbzMap.put(i, hsbz * ztts + 80 * hsts - otherBz + "");
                        }
                    }
                } else if (day2 > 30) {
                    // Past 30 days the rates drop again, to 40 for gzfMap and 70 for hsbzMap, with
                    // the days before 15 and from 15 to 30 priced at the earlier rates.
                    if (day1 <= 15) {
                        gffbz = 80;
                        int otherCost = (60 * (15 - day1 - snts - ztts)) + (50 * 15) + (40 * (day2 - 30));
                        gzfMap.put(i, gffbz * ztts + otherCost + "");
                        if (aList.get(i).containsKey("destinationCityNo") &&
                                (aList.get(i).get("destinationCityNo").startsWith("63")
                                        || aList.get(i).get("destinationCityNo").startsWith("65")
                                        || aList.get(i).get("destinationCityNo").startsWith("54"))) {
                            hsbz = 120;
                            int otherBz = (100 * (15 - day1 - ztts)) + (80 * 15) + (70 * (day2 - 30));
                            hsbzMap.put(i, hsbz * ztts + otherBz + "");
                        } else {
                            hsbz = 100;
                            int otherBz = (100 * (15 - day1 - ztts)) + (80 * 15) + (70 * (day2 - 30));
                            hsbzMap.put(i, hsbz * ztts + otherBz + "");
                        }
                    } else if (day1 <= 30 && day1 >= 15) {
                        // day1 of exactly 15 is taken by the branch above. This branch covers rows
                        // that begin after day 15 and end after day 30.
                        gffbz = 50;
                        int otherCost = (50 * (30 - day1)) + (40 * (day2 - 30)) - (60 * (snts + ztts));
                        gzfMap.put(i, ztts * 80 + otherCost + "");
                        if (aList.get(i).containsKey("destinationCityNo") &&
                                (aList.get(i).get("destinationCityNo").startsWith("63")
                                        || aList.get(i).get("destinationCityNo").startsWith("65")
                                        || aList.get(i).get("destinationCityNo").startsWith("54"))) {
                            hsbz = 120;
                            int otherBz = (80 * (30 - day1)) + (70 * (day2 - 30)) - (100 * ztts);
                            hsbzMap.put(i, hsbz * ztts + otherBz + "");
                        } else {
                            hsbz = 100;
                            int otherBz = (80 * (30 - day1)) + (70 * (day2 - 30)) - (100 * ztts);
                            hsbzMap.put(i, hsbz * ztts + otherBz + "");
                        }
                    } else if (day1 > 30) {
                        // The whole row lies past day 30, so hsts days earn 40 and 70, with the
                        // ztts days adjusted to the higher rates.
                        gffbz = 40;
                        int otherCost = 60 * (snts + ztts);
                        gzfMap.put(i, gffbz * hsts + 80 * ztts - otherCost + "");
                        if (aList.get(i).containsKey("destinationCityNo") &&
                                (aList.get(i).get("destinationCityNo").startsWith("63")
                                        || aList.get(i).get("destinationCityNo").startsWith("65")
                                        || aList.get(i).get("destinationCityNo").startsWith("54"))) {
                            hsbz = 120;
                            int otherBz = (100 * ztts);
                            hsbzMap.put(i, hsbz * ztts + 70 * hsts - otherBz + "");
                        } else {
                            hsbz = 100;
                            int otherBz = (100 * (ztts));
                            hsbzMap.put(i, hsbz * ztts + 70 * hsts - otherBz + "");
                        }
                    }
                }
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")) {
                // Mode "5" uses the same gzfMap tiers as mode "4", but hsbzMap is paid only for
                // ztts days.
                if (day2 <= 15) {
                    gffbz = 80;
                    int otherCost = (60 * (hsts - snts - ztts));
                    gzfMap.put(i, gffbz * ztts + otherCost + "");
                } else if (day2 <= 30 && day2 >= 15) {
                    if (day1 <= 15) {
                        gffbz = 80;
                        int otherCost = (60 * (15 - day1 - snts - ztts)) + (50 * (day2 - 15));
                        gzfMap.put(i, gffbz * ztts + otherCost + "");
                    } else {
                        gffbz = 50;
                        int otherCost = (60 * (snts + ztts));
                        gzfMap.put(i, gffbz * hsts - otherCost + 80 * ztts + "");
                    }
                } else if (day2 > 30) {
                    if (day1 <= 15) {
                        gffbz = 80;
                        int otherCost = (60 * (15 - day1 - snts - ztts)) + (50 * 15) + (40 * (day2 - 30));
                        gzfMap.put(i, gffbz * ztts + otherCost + "");
                    } else if (day1 <= 30 && day1 >= 15) {
                        gffbz = 50;
                        int otherCost = (50 * (30 - day1)) + (40 * (day2 - 30)) - (60 * (snts + ztts));
                        gzfMap.put(i, ztts * 80 + otherCost + "");
                    } else if (day1 > 30) {
                        gffbz = 40;
                        int otherCost = 60 * (snts + ztts);
                        gzfMap.put(i, gffbz * hsts + 80 * ztts - otherCost + "");
                    }
                }

                // hsbzMap is written only when zttsDateMap has an entry for row i; without one it
                // stays "".
                if (aList.get(i).containsKey("destinationCityNo") &&
                        (aList.get(i).get("destinationCityNo").startsWith("63")
                                || aList.get(i).get("destinationCityNo").startsWith("65")
                                || aList.get(i).get("destinationCityNo").startsWith("54"))) {
                    if (zttsDateMap.containsKey(i) && zttsDateMap.get(i) != null) {
                        hsbz = 120;
                        hsbzMap.put(i, hsbz * ztts + "");
                    }
                } else if (zttsDateMap.containsKey(i) && zttsDateMap.get(i) != null) {
                    hsbz = 100;
                    hsbzMap.put(i, hsbz * ztts + "");

                }
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("6")) {
                // Mode "6" pays 80 per ztts day not covered by snts, and 0 when snts is at least
                // ztts.
                if (ztts - snts > 0) {
                    gffbz = 80;
                    int otherCost = (gffbz * (ztts - snts));
                    gzfMap.put(i, otherCost + "");
                } else {
                    gzfMap.put(i, 0 + "");
                }

                if (aList.get(i).containsKey("destinationCityNo") &&
                        (aList.get(i).get("destinationCityNo").startsWith("63")
                                || aList.get(i).get("destinationCityNo").startsWith("65")
                                || aList.get(i).get("destinationCityNo").startsWith("54"))) {
                    // ztts days earn the 120 or 100 rate, and the remaining hsts days earn 30
                    // each. For example, ztts 2, hsts 5 and a rate of 100 give 200 + 90 = 290. The
                    // 100-rate branch also needs a zttsDateMap entry.
                    hsbz = 120;
                    int otherBz = (hsbz * ztts);
                    int otherLgbz = 30;
                    hsbzMap.put(i, otherBz + (otherLgbz * (hsts - ztts)) + "");
                } else if (zttsDateMap.containsKey(i) && zttsDateMap.get(i) != null) {
                    hsbz = 100;
                    int otherBz = (hsbz * ztts);
                    int otherLgbz = 30;
                    hsbzMap.put(i, otherBz + (otherLgbz * (hsts - ztts)) + "");

                }
            }

        }
    }

    /**
     * Returns false as soon as any row after row 0 has a non-empty deptName (mode 1) or specialId
     * (mode 2), and true otherwise. With a single row, or with any other mode, it returns true.
     */
    private boolean isNull(int flag) {
        if (flag == 1) {
            for (int i = 1; i < aList.size(); i++) {
                if ((aList.get(i).get("deptName") != null && !aList.get(i).get("deptName").equals(""))) {
                    return false;
                }
            }
        } else if (flag == 2) {
            for (int i = 1; i < aList.size(); i++) {
                if ((aList.get(i).get("specialId") != null && !aList.get(i).get("specialId").equals(""))) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Compares the allowed lodging cost with the lodging actually spent across all rows. The
     * allowed cost is the sum of zstsMap times zsbzMap, and the spent amount is the sum of
     * sleepMoney. The result is stored under key 0 only, and the list is rebound only when that
     * value changes.
     */
    protected void getZsjyBz() {
        float maxZsbz = 0;
        float money = 0;
        for (int i = 0; i < aList.size(); i++) {

            // Rows that lack days or a standard add nothing to the allowed cost, and rows without
            // sleepMoney add nothing to the spent amount.
            if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) &&
                    !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                float Zsts = Float.parseFloat(zstsMap.get(i));
                maxZsbz += Zsts * Float.parseFloat(zsbzMap.get(i));
            }
            if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                // 计算住宿费合计值
                money += Float.parseFloat(aList.get(i).get("sleepMoney"));
            }

        }
        float Zsjybz;
        // 有节约时按节约金额的一半补助
        if (maxZsbz - money > 0) {
            // For example, 3 days at a standard of 400 allow 1200; with 900 spent the result is
            // (1200 - 900) / 2 = 150.
            Zsjybz = (maxZsbz - money) / 2;
        } else {
//            超标补助
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
                // When spending is not below the allowed cost: if the activity's isZsf is true the
                // result is 0, otherwise it is the difference, which is negative. For example, 600
                // allowed and 800 spent give 0 or -200.
                Zsjybz = 0;
            } else {
//              无超标补助
                Zsjybz = maxZsbz - money;
            }
        }
        // The comparison keeps this method from rebinding when setData calls it again with the
        // same inputs.
        String oldZsjybz = zsjybzMap.get(0);
        zsjybzMap.put(0, Zsjybz + "");
        if (!TextUtils.equals(oldZsjybz, zsjybzMap.get(0))) {
            notifyDataSetChanged();
        }
    }

    /**
     * 从服务层获取住宿标准
     *
     * @param pos
     */
    private void getSleepStandard(int pos) {
        // The spinner is shown only for a new form; closeProgress removes it when the reply or an
        // error arrives.
        if (!flag) {
            mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }


        try {



            // The body has the form {"params": {...}} with the row's city, staff level, stop date,
            // formNo and people count; the reply handler later writes back into the same row.
            JSONObject params = new JSONObject();
            params.put("cityNo", aList.get(pos).get("destinationCityNo"));
            if (!staffLevels.equals(" ")) {
                params.put("StaffLevels", staffLevels);
            } else {
                params.put("StaffLevels", "");
            }
            // The row's stop date string is sent as month, which is why setData waits for a stop
            // date before requesting.
            params.put("month", stopDateMap.get(pos));
            // 表单编号
            params.put("formNo", formNo);
            params.put("receiveNum",rsMap.get(pos));

            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("住宿补助标准参数", jsonObj.toString());
            // The address is built from the saved IP and PORT preferences plus the HttpAPI path.
            // The request is asynchronous, so the maps change only when SleepStandardHttpsCallBack
            // runs.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") +
                    PreferenceUtil.getSharedPreference("PORT", "8081") +
                    HttpAPI.APP_CHAILV_GETSLEEP)
                    .postJson(jsonObj.toString())
                    .execute(new SleepStandardHttpsCallBack(pos));

        } catch (Exception e) {
            Log.e("", e.toString());
        }


    }

    /**
     * Handles the sleep-standard reply. It writes into the row the request was made for, which
     * is passed to the constructor.
     */
    class SleepStandardHttpsCallBack extends StringCallback {
        /**
         * Captured per request, so concurrent replies for different rows write into their own
         * rows.
         */
        private final int pos;

        SleepStandardHttpsCallBack(int pos) {
            this.pos = pos;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // Failures only close the spinner and leave the row's standard and options unchanged.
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
                    // The reply must hold a resultValue array whose first element carries
                    // selectStandardList and sleepStandardList. A missing key or an empty array
                    // raises JSONException, which is caught below.
                    JSONArray array = new JSONObject(t.toString()).getJSONArray("resultValue");
                    // On a new form, or after a date or people-count change, the old standard is
                    // blanked so that an empty selectStandardList leaves the row without a value.
                    if (!flag || emptyFlag) {
                        defZsbzMap.put(pos, "");
                        zsbzMap.put(pos, "");
                    }
                    if (array.getJSONObject(0).getJSONArray("selectStandardList").length() != 0) {
                        JSONObject json = array.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
                        // In edit mode the first reply for a row keeps the standard preloaded from
                        // the saved form and only clears the row's firstList entry. Later replies
                        // overwrite it with the first selectable standard.
                        if (flag && firstList.get(pos)) {
                            firstList.put(pos, false);
                        } else {
                            defZsbzMap.put(pos, json.getString("sleepStandardName"));
                            zsbzMap.put(pos, json.getString("sleepStandardName"));
                        }
                    }
                    // All names in sleepStandardList become the options that the picker offers for
                    // this row.
                    JSONArray array1 = array.getJSONObject(0).getJSONArray("sleepStandardList");
                    zsbzlist = new String[array1.length()];
                    for (int i = 0; i < array1.length(); i++) {
                        zsbzlist[i] = array1.getJSONObject(i).getString("sleepStandardName");
                    }
                    zsbzListMap.put(pos, zsbzlist);

                    // Rebinds every row so the new standard feeds getZsjyBz and the total.
                    notifyDataSetChanged();
                } catch (JSONException e) {
                    // The spinner is closed again so that a malformed reply cannot leave it open.
                    closeProgress();
                    e.printStackTrace();
                }
            }else{
                closeProgress();
            }
        }
    }

    /**
     * 列表选择弹出框
     */
    public class ZsbzDialog {
        /**
         * Opens a list dialog and applies the tapped entry to one row. The dialog is shown from
         * its constructor, so creating the object is enough to display it.
         */
        private String[] lists;
        private TextView title;
        private android.app.AlertDialog ad;
        private ListView listView;
        private MyListAdapter myAdapter;
        private TextView textView;
        /**
         * Inside this class, flag and pos mean the dialog's own mode and row, not the adapter's
         * fields with the same names. Mode 1 sets the standard, 2 the transport, and 4 or 5 the
         * people count.
         */
        private int flag;
        private int pos;
        public ZsbzDialog(TextView textView, String tile, String[] yusuanlist, int flag, int position) {
            this.textView = textView;
            this.lists = yusuanlist;
            this.flag = flag;
            this.pos = position;
            ad = new android.app.AlertDialog.Builder(fragmentActivity.getActivity()).create();
            // setContentView runs after show(), because the platform dialog installs its own
            // layout when it is first shown; setting the layout afterwards keeps the custom one.
            ad.show();
            // 使用window.setContentView,替换整个对话框窗口的布局
            Window window = ad.getWindow();
            window.setContentView(R.layout.chailv_add_list_dialog);
            window.setGravity(Gravity.CENTER);
            listView = (ListView) window.findViewById(R.id.list_dialog);
            title = (TextView) window.findViewById(R.id.dialog_title);
            title.setText(tile);
            myAdapter = new MyListAdapter();
            listView.setAdapter(myAdapter);
            setHeight();
        }

        /**
         * Sizes the list to its items and caps the height at six items by scaling the total. For
         * example, ten items measuring 1000 pixels in all give a height of 1000 * 6 / 10 = 600.
         */
        public void setHeight() {
            int tatalHeight = 0;
            final int size = myAdapter.getCount();
            for (int i = 0; i < size; i++) {
                View temp = myAdapter.getView(i, null, listView);
                // A spec of 0 is MeasureSpec UNSPECIFIED, so each item reports its natural height.
                temp.measure(0, 0);
                tatalHeight += temp.getMeasuredHeight();
            }
            /***
             * 最多显示6个条目的高度
             */
            if (size > 6) {
                tatalHeight = tatalHeight * 6 / size;
            }
            ViewGroup.LayoutParams pm = listView.getLayoutParams();
            pm.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
            pm.height = tatalHeight;
            listView.setLayoutParams(pm);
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
                    convertView = LayoutInflater.from(
                            fragmentActivity.getActivity()).inflate(R.layout.chailv_add_list_item,
                            null);
                    viewholder = new ZsbzViewHolder(convertView);
                    convertView.setTag(viewholder);
                } else {
                    viewholder = (ZsbzViewHolder) convertView.getTag();
                }
                // Mode 1 appends a unit suffix only to the shown text; the stored value stays the
                // bare list entry, so it still parses as a number in getZsjyBz.
                if (flag == 1) {
                    viewholder.tv.setText(lists[position] + "元/人•日");
                } else {
                    viewholder.tv.setText(lists[position]);
                }
                viewholder.tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The dialog is dismissed before the choice is applied, so the rebind
                        // below happens with the dialog closed.
                        ad.dismiss();
                        // Mode 1 stores the standard, recomputes the saving or clears the row's
                        // entry, then recomputes the over-standard amount and the total before
                        // rebinding.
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
                        } else if(flag == 2) {
                            jtgjMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                        } else if (flag == 5){
                            textView.setText(lists[position]);
                            // List index 0 maps to "1" and index 1 to "2", matching rslist. The
                            // standard is requested again because receiveNum changed.
                            if (position == 0){
                                rsMap.put(pos, "1");
                                getSleepStandard(pos);
                            }else if (position == 1){
                                rsMap.put(pos, "2");
                                getSleepStandard(pos);
                            }
                        } else if (flag == 4){
                            textView.setText(lists[position]);
                            if (position == 0){
                                rsMap.put(pos, "1");
                                getSleepStandard(pos);
                                // emptyFlag is set after the asynchronous request is sent but
                                // before its reply runs, so the reply still blanks the old
                                // standard.
                                emptyFlag = true;

                            }else if (position == 1){
                                rsMap.put(pos, "2");
                                getSleepStandard(pos);
                                emptyFlag = true;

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
     * Computes how far the lodging spent across all rows exceeds the allowed cost, and passes the
     * amount to the activity as a string.
     */
    protected void getZscbje() {
        float Zscbje = 0;
        float maxZsbz = 0;
        float money = 0;

        // The excess is computed only when the activity's isZsf is true; otherwise it is reported
        // as 0.
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
            for (int i = 0; i < aList.size(); i++) {
                if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) &&
                        !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                    float Zsts = Float.parseFloat(zstsMap.get(i));
                    maxZsbz += Zsts * Float.parseFloat(zsbzMap.get(i));
                }
                if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                    money += Float.parseFloat(aList.get(i).get("sleepMoney"));
                }
            }
            // 住宿费超出住宿标准的金额
            if (money - maxZsbz > 0) {
                // For example, 800 spent against 600 allowed gives "200.0"; spending at or below
                // the allowed cost gives "0.0".
                Zscbje = money - maxZsbz;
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
     * 显示时间选择器 flag:1 开始:2结束
     */
    public void showTimePickerDialog(int flag, int position) {
        // The mode (1 for a start date, 2 for a stop date) and the row position travel through the
        // dialog and come back unchanged in onPicked.
        builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag, position).buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }

    protected void closeProgress() {
        // The reference is cleared after dismiss, so a second call does nothing.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

    }

    @Override
    public void onPicked(int flag, int position, String time) {
        // Receives a picked date string for a row. Mode 1 sets a start date and mode 2 a stop
        // date. Both modes check the date against neighbouring rows with CalendarUtil.isExceed,
        // then derive day counts and rebind. All counts use (later + 86400000 * 2 / 10 - earlier)
        // / 86400000, which adds 17280000 ms before truncating to whole days: dates three days
        // apart give (259200000 + 17280000) / 86400000 = 3.
        builder.dismiss();
        // 选择出发时间
        if (flag == 1) {
            //前一条的出发时间、到达时间必填
            if (position > 0) {
                // A later row's dates are accepted only after the row above has both dates.
                if (!startDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!stopDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            //当前行到达时间未填充时以所选时间填充
            if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {
                // When this row has no stop date yet, the picked date also becomes its stop date.
                // This gives the day counts below an end to measure from and marks the row for a
                // sleep-standard request.
                cal1 = CalendarUtil.getCalendarFromDate(time);
                endTime = cal1.getTimeInMillis();
                // For a later row, the stop date is filled only when both of the previous row's
                // dates pass the isExceed checks against the picked date.
                if (position > 0 && CalendarUtil.isExceed(stopDateMap.get(position - 1), time)
                        && CalendarUtil.isExceed(startDateMap.get(position - 1), time)) {
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                }
                // The first row has no neighbour to check, so its stop date is filled directly.
                if (position == 0) {
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                }
            }

            // Accepts the start date only if it passes isExceed against both of the previous row's
            // dates and, when this row has a stop date, against that date as well.
            if (position > 0 && startTimeMap.get(position - 1) != 0 &&
                    CalendarUtil.isExceed(startDateMap.get(position - 1), time) &&
                    CalendarUtil.isExceed(stopDateMap.get(position - 1), time) &&
                    (!stopDateMap.containsKey(position) || CalendarUtil.isExceed(time, stopDateMap.get(position)))) {

                startDateMap.put(position, time);
                cal1 = CalendarUtil.getCalendarFromDate(time);
                startTime = cal1.getTimeInMillis();
                startTimeMap.put(position, startTime);
                // The previous row's zstsMap value counts the days from its stop date to this
                // start. For example, a previous stop on day 2 and this start on day 3 give 1.
                int zstsDay = (int) ((startTime + 86400000 * 2 / 10 - endTimmMap.get(position - 1)) / (86400000));
                zstsMap.put(position - 1, zstsDay + "");
//                初始出差天数
                int ccts = (int) ((startTime + 86400000 * 2 / 10 - startTimeMap.get(position - 1)) / 86400000);
                // The previous row's cctsMap value runs from its start to this start, and the row
                // before it is refreshed the same way.
                cctsMap.put(position - 1, ccts + "");

                if (position > 1) {
                    ccts = (int) ((startTimeMap.get(position - 1) + 86400000 * 2 / 10 - startTimeMap.get(position - 2)) / 86400000);
                    cctsMap.put(position - 2, ccts + "");
                }

//                最后一条记录时按其到达时间计算上一条的出差天数
                if (position == aList.size() - 1) {
                    // On the last row, the previous row's count instead runs to this row's stop
                    // date plus one. With the previous start on day 0 and this stop on day 5, it
                    // becomes 6.
                    ccts = (int) ((endTimmMap.get(position) + 86400000 * 2 / 10 - startTimeMap.get(position - 1)) / 86400000 + 1);
                    cctsMap.put(position - 1, ccts + "");
                    if (position > 1) {
                        ccts = (int) ((startTimeMap.get(position - 1) + 86400000 * 2 / 10 - startTimeMap.get(position - 2)) / 86400000);
                        cctsMap.put(position - 2, ccts + "");
                    }
                }
                // The days changed, so the lodging saving, the over-standard amount and the total
                // are recomputed.
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                    getZsjyBz();
                } else {
                    zsjybzMap.put(position - 1, "");
                }
                getZscbje();
                getTotaMoney();
            } else if (position == 0) {
                // Row 0 accepts the start when it has no stop date or passes the isExceed check
                // against it. Its cctsMap value then runs to row 1's start, or to row 1's stop
                // plus one when there are exactly two rows.
                if (CalendarUtil.isExceed(time, stopDateMap.get(position)) || !stopDateMap.containsKey(position)) {
                    startDateMap.put(position, time);
                    cal1 = CalendarUtil.getCalendarFromDate(time);
                    startTime = cal1.getTimeInMillis();
                    startTimeMap.put(position, startTime);


//                出差天数
                    int ccts;
                    if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
                        ccts = (int) ((startTimeMap.get(1) + 86400000 * 2 / 10 - startTime) / 86400000);
                        cctsMap.put(0, ccts + "");
                    }
                    if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                        ccts = (int) ((endTimmMap.get(1) + 86400000 * 2 / 10 - startTime) / 86400000 + 1);
                        cctsMap.put(0, ccts + "");
                    }
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                }

            } else {
                // The toast is chosen by the failed check: the previous stop, the previous start,
                // or this row's stop date.
                if (CalendarUtil.isExceed(time, stopDateMap.get(position)) || !stopDateMap.containsKey(position)) {
                    if (!CalendarUtil.isExceed(stopDateMap.get(position - 1), time)) {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                }
            }
//            修正整体天数

            if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)
                    && endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0
                    && CalendarUtil.isExceed(startDateMap.get(position), time)) {
                // Recomputes zttsDateMap for every row except the last. Row 0 spans its days plus
                // one. A later row adds one only when its start differs from the previous stop.
                // The second-to-last row also absorbs the last row's span plus one. For example,
                // rows covering days 0 to 2 and 3 to 5 give row 0 3 + 3 = 6.
                if (aList.size() > 1) {
                    for (int i = 0; i < aList.size() - 1; i++) {
                        if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null
                                && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                            if (i > 0) {
                                //出发日期与前一条到达日期相同时不另加1天
                                if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                    numberOfDays = (int) ((endTimmMap.get(i) + 86400000 * 2 / 10 - startTimeMap.get(i)) / 86400000);
                                } else {
                                    numberOfDays = (int) ((endTimmMap.get(i) + 86400000 * 2 / 10 - startTimeMap.get(i)) / 86400000 + 1);
                                }
                                if (aList.size() > 2 && i == aList.size() - 2) {
                                    if (endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
                                        int end = (int) ((endTimmMap.get(aList.size() - 1) + 86400000 * 2 / 10 - startTimeMap.get(aList.size() - 1)) / 86400000 + 1);
                                        numberOfDays = numberOfDays + end;
                                    }
                                }
                            } else {
                                //整体天数为间隔天数+1
                                numberOfDays = (int) ((endTimmMap.get(i) + 86400000 * 2 / 10 - startTimeMap.get(i)) / 86400000 + 1);

                                // With exactly two rows, row 0 is the second-to-last row, so it
                                // absorbs row 1's span plus one.
                                if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                    int end = (int) ((endTimmMap.get(1) + 86400000 * 2 / 10 - startTimeMap.get(1)) / 86400000 + 1);
                                    numberOfDays = numberOfDays + end;
                                }
                            }
                            // Rows missing either time are left with their previous value.
                            zttsDateMap.put(i, numberOfDays + "");
                        }
                    }
                }
                //               修改最后一条时 将其整体天数并入上一条
                if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1)
                        && zttsDateMap.get(position - 1) != null) {
//                    出发日期与前一条到达日期相同时不另加1天
                    if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                        // When the edited row is the last one, its span is recomputed, its own
                        // value is set to "0" and the span is added to the row above. In the
                        // two-row example the result is again 3 + 3 = 6.
                        numberOfDays = (int) ((endTimmMap.get(position) + 86400000 * 2 / 10 - startTimeMap.get(position)) / 86400000);
                    } else {
                        numberOfDays = (int) ((endTimmMap.get(position) + 86400000 * 2 / 10 - startTimeMap.get(position)) / 86400000 + 1);
                    }
                    int ztts = (int) ((endTimmMap.get(position - 1) + 86400000 * 2 / 10 - startTimeMap.get(position - 1)) / 86400000 + 1);
                    zttsDateMap.put(position, 0 + "");
                    zttsDateMap.put(position - 1, numberOfDays + ztts + "");
                }
            }
            // Rebinds even when the date was rejected, so the rows show the current map values.
            notifyDataSetChanged();
        } else if (flag == 2) {
            //前一条的出发、到达时间及当前出发时间必填
            if (position > 0) {
                // A later row needs the previous row's dates and its own start date before a stop
                // date is accepted.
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
//            下一行有开始时间,当前结束小于等于下一条开始时间
            if (!TextUtils.isEmpty(startDateMap.get(position + 1)) && !CalendarUtil.isExceed(time, startDateMap.get(position + 1))) {
                // The stop date is checked with isExceed against the next row's start date when
                // one exists.
                Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
            } else {
//                当前有开始时间,并且开始时间<=结束时间
                if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0
                        && CalendarUtil.isExceed(startDateMap.get(position), time)) {

                    // The stop date is accepted only when this row has a start time and passes the
                    // isExceed check against its start date; storing it marks the row for a new
                    // sleep-standard request.
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                    Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
                    endTime = cal2.getTimeInMillis();
                    endTimmMap.put(position, endTime);

//                    本条记录的到达时间与下一条出发时间算出住宿天数
                    if (position + 1 < aList.size() && startTimeMap.containsKey(position + 1)) {
                        // When the next row already has a start, this row's zstsMap value counts
                        // the days from this stop date to that start.
                        int zstsDay = (int) ((startTimeMap.get(position + 1) + 86400000 * 2 / 10 - endTime) / (86400000));
                        zstsMap.put(position, zstsDay + "");
                    }


//                    当前开始时间跟上一条记录的开始时间-计算出上一条记录的出差天数
                    if (startTimeMap.containsKey(position - 1)) {
                        // This uses this row's own start from startTimeMap.
                        int ccts = (int) ((startTimeMap.get(position) + 86400000 * 2 / 10 - startTimeMap.get(position - 1)) / 86400000);
                        // Refreshes the previous row's cctsMap value when that row has a start
                        // time.
                        cctsMap.put(position - 1, ccts + "");
                    }

//                最后一条记录时按其到达时间计算上一条的出差天数
                    if (position == aList.size() - 1 && startTimeMap.containsKey(position - 1)) {
                        // On the last row, the previous row's count runs to this stop date plus
                        // one, and the row two above is refreshed from start to start.
                        int ccts = (int) ((endTimmMap.get(position) + 86400000 * 2 / 10 - startTimeMap.get(position - 1)) / 86400000 + 1);
                        cctsMap.put(position - 1, ccts + "");

//                        再向上选一条
                        if (position > 1 && startTimeMap.containsKey(position - 2)) {
                            ccts = (int) ((startTimeMap.get(position - 1) + 86400000 * 2 / 10 - startTimeMap.get(position - 2)) / 86400000);
                            cctsMap.put(position - 2, ccts + "");
                        }
                    }

                    // Repeats the zttsDateMap recomputation from the start-date mode, using the
                    // new stop date.
                    if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)
                            && endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0
                            && CalendarUtil.isExceed(startDateMap.get(position), time)) {
                        if (aList.size() > 1) {
                            for (int i = 0; i < aList.size() - 1; i++) {
                                if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null
                                        && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                    if (i > 0) {
                                        //出发日期与前一条到达日期相同时不另加1天
                                        if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                            numberOfDays = (int) ((endTimmMap.get(i) + 86400000 * 2 / 10 - startTimeMap.get(i)) / 86400000);
                                        } else {
                                            numberOfDays = (int) ((endTimmMap.get(i) + 86400000 * 2 / 10 - startTimeMap.get(i)) / 86400000 + 1);
                                        }
                                        if (aList.size() > 2 && i == aList.size() - 2) {
                                            if (endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
                                                int end = (int) ((endTimmMap.get(aList.size() - 1) + 86400000 * 2 / 10 - startTimeMap.get(aList.size() - 1)) / 86400000 + 1);
                                                numberOfDays = numberOfDays + end;
                                            }
                                        }
                                    } else {
                                        //整体天数为间隔天数+1
                                        numberOfDays = (int) ((endTimmMap.get(i) + 86400000 * 2 / 10 - startTimeMap.get(i)) / 86400000 + 1);

                                        if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                            int end = (int) ((endTimmMap.get(1) + 86400000 * 2 / 10 - startTimeMap.get(1)) / 86400000 + 1);
                                            numberOfDays = numberOfDays + end;
                                        }
                                    }
                                    zttsDateMap.put(i, numberOfDays + "");
                                }
                            }
                        }
//               修改最后一条时 将其整体天数并入上一条
                        if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1)
                                && zttsDateMap.get(position - 1) != null) {
//                    出发日期与前一条到达日期相同时不另加1天
                            if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                                numberOfDays = (int) ((endTimmMap.get(position) + 86400000 * 2 / 10 - startTimeMap.get(position)) / 86400000);
                            } else {
                                numberOfDays = (int) ((endTimmMap.get(position) + 86400000 * 2 / 10 - startTimeMap.get(position)) / 86400000 + 1);
                            }
                            int ztts = (int) ((endTimmMap.get(position - 1) + 86400000 * 2 / 10 - startTimeMap.get(position - 1)) / 86400000 + 1);
                            zttsDateMap.put(position, 0 + "");
                            zttsDateMap.put(position - 1, numberOfDays + ztts + "");
                        }
                    }
                } else {
                    // The stop date did not pass the isExceed check against the start date, or
                    // this row has no start time, so it is rejected.
                    Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
                }
                // Rebinds in both the accepted and rejected cases, but not when the next-row check
                // failed.
                notifyDataSetChanged();
            }
        }
    }


    /**
     * Adds up each row's sleepMoney, trafficAmount, zsjybzMap value (only when the activity's
     * isZsjybz is true), hsbzMap, gzfMap, trafficMoney and qtfyMap. The per-row sums go into
     * perZjeMap, and the grand total is stored in the activity and broadcast. Every value must
     * parse as a float.
     */
    private void getTotaMoney() {
        float money = 0;
        for (int i = 0; i < aList.size(); i++) {
            float Zje = 0;
            // TextUtils.isEmpty already rejects both null and "", so a missing amount contributes
            // nothing. For example, sleepMoney 300, trafficAmount 100 and hsbzMap 200 give a row
            // sum of 600.
            if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")){
                money += Float.parseFloat(aList.get(i).get("sleepMoney"));
                Zje += Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
            if (!TextUtils.isEmpty(aList.get(i).get("trafficAmount")) && !aList.get(i).get("trafficAmount").equals("")){
                money += Float.parseFloat(aList.get(i).get("trafficAmount"));
                Zje += Float.parseFloat(aList.get(i).get("trafficAmount"));
            }

            // Only key 0 of zsjybzMap normally holds the form-wide amount, so it is counted once,
            // in row 0's sum.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()){
                if (zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))){
                    money += Float.parseFloat(zsjybzMap.get(i));
                    Zje += Float.parseFloat(zsjybzMap.get(i));
                }
            }
            if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))){
                money += Float.parseFloat(hsbzMap.get(i));
                Zje += Float.parseFloat(hsbzMap.get(i));
            }
            if (gzfMap.containsKey(i) && !TextUtils.isEmpty(gzfMap.get(i))){
                money += Float.parseFloat(gzfMap.get(i));
                Zje += Float.parseFloat(gzfMap.get(i));
            }
            if (aList.get(i).get("trafficMoney") != null && !aList.get(i).get("trafficMoney").equals("")){
                money += Float.parseFloat(aList.get(i).get("trafficMoney"));
                Zje += Float.parseFloat(aList.get(i).get("trafficMoney"));
            }

            if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))){
                money += Float.parseFloat(qtfyMap.get(i));
                Zje += Float.parseFloat(qtfyMap.get(i));
            }
            // Stored as a float string, so 600 becomes "600.0".
            perZjeMap.put(i, Zje + "");
        }

        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(money + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
        //将数据传到fragment
        Intent intent = new Intent("xinjian_baoxiao_zje");
        // The broadcast action matches the one the delete handler uses, so the fragment receives
        // totals from both places.
        intent.putExtra("zje", money + "");
        fragmentActivity.getActivity().sendBroadcast(intent);

    }

    /**
     * Returns the text after the last "-", or the whole string when it has none. For example,
     * "A-B-C" gives "C". Because split drops trailing empty parts, "A-" gives "A".
     */
    private String getName(String string) {
        if (string.contains("-")){
            String[] parts = string.split("-");
            string = parts[parts.length-1];
        }
        return string;
    }
}
