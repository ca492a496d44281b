/*
 * Shows one editable trip row per record in aList and keeps each row's derived figures in HashMaps
 * keyed by row index, recomputing money totals as the user edits. getView inflates one of two
 * layouts, chosen by the budget type read from the host Xinjian_MainActivity. setData then fills
 * the row from the maps and wires clicks that open city, department, order, tax and
 * local-transport pickers through the fragment's startActivityForResult, using the request codes
 * declared here. Picked dates come back through onPicked, which checks their order against
 * neighbouring rows and rewrites the day counts in zstsMap, cctsMap and zttsDateMap; getHsf turns
 * those counts into hsbzMap and gzfMap amounts. getSleepStandard posts to the server and its
 * callback fills the lodging-standard choices offered by ZsbzDialog, while getTotaMoney sums every
 * row, pushes the total to the activity and broadcasts it.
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
 * Implements PickTimeDialog.OnTimePickedListener so that showTimePickerDialog can register this
 * adapter and receive the picked date in onPicked, together with the flag and row position it
 * passed in.
 */
public class PrgcBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener{

    /**
     * 起点城市的请求码
     */
    public static final int START_CITY_REQUESTCCODE = 0;
    /**
     * 终点城市的请求码
     */
    public static final int END_CITY_REQUESTCCODE = 1;
    /**
     * 市内交通工具的请求码
     */
    public static final int SNJT_REQUESTCCODE = 2;
    /**
     * 车船住成本中心得到WBS号，要调回到fragment
     */
    public static final int WBS_REQUESTCCODE = 3;

    /**
     * 车船住成本中心得到内部订单，要调回到fragment
     */
    public static final int NBDD_REQUESTCCODE = 4;
    /**
     * 车船住成本中心得到部门，要调回到fragment
     */
    public static final int BM_REQUESTCCODE = 5;
    /**
     * 车船住成本中心得到交通相关税率，要调回到fragment
     */
    public static final int JTF_TAX_REQUESTCCODE = 6;
    /**
     * 车船住成本中心得到住宿费税率，要调回到fragment
     */
    public static final int ZSF_TAX_REQUESTCCODE = 7;
    /**
     * 费用请求码
     */
    public static final int EXP_REQUESTCCODE = 8;
    /**
     * 费用税率请求码
     */
    public static final int EXP_TAX_REQUESTCCODE = 9;

    /**
     * 判断是否为新增
     */
    private boolean isAdd;
    /**
     * Expanded or collapsed state per row, toggled by lay_spread clicks and read by index in
     * setData. Both constructors seed 20 false entries, so the indices that can be read here are 0
     * to 19.
     */
    private List<Boolean> isOpenList = new ArrayList<Boolean>();
    /**
     * The row records themselves. The constructors store the caller's list reference, so
     * aList.remove in the delete dialog and the puts in setData change the caller's list as well.
     */
    public List<HashMap<String, String>> aList = new ArrayList<>();
    /**
     * Epoch milliseconds of each row's departure date (startTimeMap) and arrival date
     * (endTimmMap), produced from the date strings by CalendarUtil.getCalendarFromDate and used by
     * onPicked for day-count arithmetic.
     */
    public HashMap<Integer, Long> startTimeMap = new HashMap<>();
    public HashMap<Integer, Long> endTimmMap = new HashMap<>();
    /**
     * Per-row sum of every money field, rewritten for each row on every getTotaMoney call.
     */
    public HashMap<Integer, String> perZjeMap = new HashMap<>();
    /**
     * Departure and arrival date strings per row. They are shown in tv_start_time and tv_end_time,
     * checked for order in onPicked, and set to "" when the row is deleted.
     */
    public HashMap<Integer, String> startDateMap = new HashMap<>();
    public HashMap<Integer, String> stopDateMap = new HashMap<>();
    /**
     * Day count from a row's arrival to the next row's departure, written by onPicked or loaded
     * from sleepHalfDays/sleepDays. getZsjyBz and getZscbje multiply it by the row's zsbzMap
     * value, and setData calls getHsf only for rows that have it.
     */
    public HashMap<Integer, String> zstsMap = new HashMap<>();
    /**
     * Per-row day count built in onPicked from the row spans; getHsf reads it as ztts.
     */
    public HashMap<Integer, String> zttsDateMap = new HashMap<>();
    /**
     * Per-row day count between departures (the last row's count reaches its arrival). getHsf uses
     * the row's own value as hsts and sums earlier rows into day1 and day2.
     */
    public HashMap<Integer, String> cctsMap = new HashMap<>();
    /**
     * Amounts produced by getHsf from the day counts and added to the total by getTotaMoney.
     */
    public HashMap<Integer, String> gzfMap = new HashMap<>();
    public HashMap<Integer, String> hsbzMap = new HashMap<>();
    /**
     * Written at index 0 only by getZsjyBz as a whole-form figure. setData clears a row's entry
     * when that row lacks zsts or zsbz, which can blank index 0.
     */
    public HashMap<Integer, String> zsjybzMap = new HashMap<>();
    /**
     * Typed amounts for the qtfy and jtf fields, written by QtfyTextWatcher and JtfTextWatcher and
     * summed by getTotaMoney.
     */
    public HashMap<Integer, String> qtfyMap = new HashMap<>();
    /**
     * Selected transport choice per row, taken from Constant.jtgjlist through ZsbzDialog with flag
     * 2.
     */
    public HashMap<Integer, String> jtgjMap = new HashMap<>();
    public HashMap<Integer, String> jtfMap = new HashMap<>();
    /**
     * defZsbzMap holds the default lodging standard from the server or the loaded data, and
     * zsbzMap the current choice; setData shows zsbzMap first and falls back to defZsbzMap.
     */
    public HashMap<Integer, String> defZsbzMap = new HashMap<>();
    public HashMap<Integer, String> zsbzMap = new HashMap<>();
    /**
     * Lodging-standard names per row from the server reply, offered by ZsbzDialog. A delete
     * replaces the entry with an empty ten-slot array.
     */
    private HashMap<Integer, String[]> zsbzListMap = new HashMap<>();
    /**
     * A false entry tells setData to fetch the row's lodging standards at the next bind; setData
     * sets it back to true once it has fetched. onPicked sets it to false when an arrival date is
     * stored.
     */
    private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<>();

    /**
     * 第一次设置数据
     */
    private boolean first = true;
    /**
     * The time picker currently shown; onPicked dismisses it before handling the date.
     */
    private PickTimeDialog builder;
    private Calendar cal1,cal2;
    private Calendar waitCal;
    private ProgressDialog mProgressDialog;
    /**
     * Tax code numbers and names passed on to TaxActivity when flag is true; in new-form mode the
     * lists are read from the host activity's intent instead.
     */
    private ArrayList<String> taxCodeNoList = new ArrayList<>();
    private ArrayList<String> taxCodeNameList = new ArrayList<>();
    /**
     * Per-row maps of local-transport dates, causes and amounts, wrapped in SerializableMap and
     * sent to SnjtActivity when that row's transport entry is opened.
     */
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<>();
    /**
     * When a row's entry is true, the next row's empty start address is filled from this row's
     * end_addr during binding, and the entry is then reset to false.
     */
    private HashMap<Integer,Boolean> hasDestination=new HashMap<>();
    /**
     * True until the first lodging-standard reply for a row arrives in loaded mode; that first
     * reply leaves the loaded zsbzMap value untouched.
     */
    private HashMap<Integer,Boolean> firstList = new HashMap<>();


    public HashMap<Integer, String> getRsMap() {
        return rsMap;
    }

    public void setRsMap(HashMap<Integer, String> rsMap) {
        this.rsMap = rsMap;
    }

    /**
     * Lodging type per row, "1" or "2", shown as rslist[0] or rslist[1] and sent to the server as
     * receiveNum.
     */
    public HashMap<Integer, String> rsMap = new HashMap<>();
    String [] rslist = {"短期", "长期"};

    public HashMap<Integer, Boolean> getHasDestination() {
        return hasDestination;
    }

    public void setHasDestination(HashMap<Integer, Boolean> hasDestination) {
        this.hasDestination = hasDestination;
    }

    /**
     * flag为true表示按已有报销数据初始化
     */
    private boolean flag;
    /**
     * Every activity lookup goes through this fragment's getActivity(), and most of them cast it
     * to Xinjian_MainActivity, so this adapter relies on being hosted in that activity.
     */
    private baoxiaoxinxi_Fragment fragmentActivity;
    /**
     * Sent as StaffLevels in getSleepStandard; a single space is sent as "".
     */
    private String staffLevels;
    private String formNo;
    private int pos;
    private boolean binding;//setData正在执行
    /**
     * Remembers the last non-"1" budget type ("2" or "3") seen by getItemViewType, so a later
     * change of type can be detected. It stays null until such a type is first seen.
     */
    private String yusuan;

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

    public HashMap<Integer, String> getJtfMap() {
        return jtfMap;
    }

    public void setJtfMap(HashMap<Integer, String> jtfMap) {
        this.jtfMap = jtfMap;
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
     * New-form constructor. It reads formNo from the host activity's intent and seeds rows 0 to 19
     * as collapsed, with no carried destination, lodging type "1" and isZsbzMaps true, so no
     * standards are fetched until onPicked sets an entry to false. It loads no per-row values from
     * aList.
     */
    public PrgcBxAdapter(List<HashMap<String, String>> aList,baoxiaoxinxi_Fragment baoxiaoxinxiFragment, boolean flag, String staffLevel, HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap) {
        super();
        this.aList = aList;
        this.flag = flag;
        this.fragmentActivity=baoxiaoxinxiFragment;
        this.staffLevels=staffLevel;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        formNo=fragmentActivity.getActivity().getIntent().getStringExtra("formNo");

        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            hasDestination.put(i, false);
            isZsbzMaps.put(i, true);
            rsMap.put(i, "1");
        }

    }

    /**
     * Constructor that receives formNo and the tax lists directly. It seeds isZsbzMaps false, so
     * setData may fetch standards at the first bind, and firstList true. When flag is true it
     * copies each saved record's fields into the per-row maps.
     */
    public PrgcBxAdapter(List<HashMap<String, String>> aList,baoxiaoxinxi_Fragment baoxiaoxinxiFragment, boolean flag, ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList, String staffLevel, HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap,String formNo) {
        super();
        this.aList = aList;
        this.flag = flag;
        this.taxCodeNoList = taxCodeNoList;
        this.taxCodeNameList = taxCodeNameList;
        this.fragmentActivity=baoxiaoxinxiFragment;
        this.staffLevels=staffLevel;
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

        // Loading expects each record to carry startDate and endDate of at least ten characters,
        // plus a sleepHalfDays value that is not null.
        if(flag&&first) {

            for (int i = 0; i < aList.size(); i++) {
                // Only the first ten characters of each stored date are kept; CalendarUtil then
                // turns that string into the milliseconds held in startTimeMap and endTimmMap.
                startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10) + "");
                stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10) + "");


                waitCal = CalendarUtil.getCalendarFromDate(startDateMap.get(i));
                startTime = waitCal.getTimeInMillis();
                startTimeMap.put(i, startTime);
                waitCal = CalendarUtil.getCalendarFromDate(stopDateMap.get(i));
                endTime = waitCal.getTimeInMillis();
                endTimmMap.put(i, endTime);

                // Default and current lodging standard both start as the saved sleepStandardNo,
                // and the first server reply for the row does not overwrite them because of
                // firstList.
                defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                jtgjMap.put(i, aList.get(i).get("trafficTool"));
                zttsDateMap.put(i, aList.get(i).get("onDays"));
                // A sleepHalfDays value other than "0" takes priority. For example, sleepHalfDays
                // "0" with sleepDays "3" gives zsts "3", while sleepHalfDays "2" gives "2".
                if(!aList.get(i).get("sleepHalfDays").equals("0")){
                    zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
                }else {
                    zstsMap.put(i, aList.get(i).get("sleepDays"));
                }
                cctsMap.put(i, aList.get(i).get("evectionDays"));
                hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
                gzfMap.put(i, aList.get(i).get("commonSubsidy"));
                qtfyMap.put(i, aList.get(i).get("otherMoney"));
                rsMap.put(i, aList.get(i).get("receiveNum"));
                jtfMap.put(i, aList.get(i).get("trafficAmount"));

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

    /**
     * Two layouts, matching ITEM_WBS and ITEM_NBDD.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Reads the host activity's budget type on each call. "1" selects the WBS layout; any other
     * value selects the order layout and records "2" or "3" in yusuan. While the current type
     * differs from a recorded yusuan, every call clears specialId, specialDesc and specialName on
     * all rows, so switching types drops the order or WBS values already picked.
     */
    @Override
    public int getItemViewType(int position) {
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
     * Builds a row view and binds it through setData. Because convertView is discarded, each call
     * inflates exactly one fresh layout, and the watchers are attached only once per view.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        ViewHolder holder_nb = null;
        int type = getItemViewType(position);
        // 每次都重新加载布局，不复用传入的convertView
        convertView = null;

        // WBS layout: its holder has no layNbdd, nbdd, iv_nbdd or tv_nbdd, which setData touches
        // only for ITEM_NBDD.
        if (convertView == null && type == ITEM_WBS) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_prgc_adapter, null);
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
            holder.jtf = (EditText) convertView.findViewById(R.id.jtf);

            holder.layJtf = (LinearLayout) convertView.findViewById(R.id.lay_jtf);
            holder.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);

            holder.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);

            // The row index is stored in the EditText's tag, so the watcher can tell which row's
            // map entry to write.
            holder.qtfy.setTag(position);
            holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));

            holder.layrs = (LinearLayout) convertView.findViewById(R.id.layrs);
            holder.rs = (TextView) convertView.findViewById(R.id.rs);

            holder.jtf.setTag(position);
            // Both layouts attach a JtfTextWatcher, so jtf edits reach jtfMap.
            holder.jtf.addTextChangedListener(new JtfTextWatcher(holder));


            convertView.setTag(holder);
        } else {
            // With convertView forced to null, this branch is reached only for the order type, and
            // then its inner test skips it.
            if (type != ITEM_NBDD) {
                holder = (ViewHolder) convertView.getTag();
                holder.qtfy.setTag(position);
            }

        }

        // Order layout: it is the same as the WBS layout plus the order or WBS picker row
        // (layNbdd, iv_nbdd, tv_nbdd, nbdd).
        if (convertView == null && type == ITEM_NBDD) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_prgc_adapter_budget, null);
            holder_nb = new ViewHolder();
            holder_nb.tv_start = (TextView) convertView.findViewById(R.id.baoxiao_start);
            holder_nb.tv_end = (TextView) convertView.findViewById(R.id.baoxiao_end);
            holder_nb.lay_rootView = (LinearLayout) convertView.findViewById(R.id.lay_rootView);
            holder_nb.lay_spread = (LinearLayout) convertView.findViewById(R.id.lay_spread);
            holder_nb.baoxiao_moreView = (LinearLayout) convertView.findViewById(R.id.baoxiao_moreView);
            holder_nb.iv_delete = (ImageView) convertView.findViewById(R.id.baoxiao_delete_image);
            holder_nb.iv_openmore = (ImageView) convertView.findViewById(R.id.iv_openmore);
            holder_nb.laySnjt = (LinearLayout) convertView.findViewById(R.id.snjt_lay);
            holder_nb.layWbs = (LinearLayout) convertView.findViewById(R.id.wbs_lay);
            holder_nb.layNbdd = (LinearLayout) convertView.findViewById(R.id.nbdd_lay);
            holder_nb.tv_start_time = (TextView) convertView.findViewById(R.id.baoxiao_start_time);
            holder_nb.tv_end_time = (TextView) convertView.findViewById(R.id.baoxiao_end_time);
            holder_nb.layZsbz = (LinearLayout) convertView.findViewById(R.id.zhusubiaozhun_lay);

            holder_nb.zsbz = (TextView) convertView.findViewById(R.id.zsbz);
            holder_nb.tv_jtgj = (TextView) convertView.findViewById(R.id.tv_jtgj);
            holder_nb.ztts = (TextView) convertView.findViewById(R.id.ztts);
            holder_nb.snjtf = (TextView) convertView.findViewById(R.id.snjtf);
            holder_nb.snjtts = (TextView) convertView.findViewById(R.id.snjtts);
            holder_nb.wbs = (TextView) convertView.findViewById(R.id.wbs);

            holder_nb.zsts = (TextView) convertView.findViewById(R.id.zsts);
            holder_nb.ccts = (TextView) convertView.findViewById(R.id.ccts);
            holder_nb.hsbz = (TextView) convertView.findViewById(R.id.hsbz);
            holder_nb.gzf = (TextView) convertView.findViewById(R.id.gzf);
            holder_nb.zsf = (TextView) convertView.findViewById(R.id.zsf);
            holder_nb.qtfy = (EditText) convertView.findViewById(R.id.qtfy);
            holder_nb.zsjybz = (TextView) convertView.findViewById(R.id.zsjybz);
            holder_nb.jtf = (EditText) convertView.findViewById(R.id.jtf);
            holder_nb.iv_nbdd = (ImageView) convertView.findViewById(R.id.iv_nbdd);
            holder_nb.tv_nbdd = (TextView) convertView.findViewById(R.id.tv_nbdd);

            holder_nb.layJtf = (LinearLayout) convertView.findViewById(R.id.lay_jtf);
            holder_nb.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);
            holder_nb.nbdd = (TextView) convertView.findViewById(R.id.nbdd);

            holder_nb.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);

            holder_nb.qtfy.setTag(position);
            holder_nb.qtfy.addTextChangedListener(new QtfyTextWatcher(holder_nb));

            holder_nb.layrs = (LinearLayout) convertView.findViewById(R.id.layrs);
            holder_nb.rs = (TextView) convertView.findViewById(R.id.rs);

            holder_nb.jtf.setTag(position);
            holder_nb.jtf.addTextChangedListener(new JtfTextWatcher(holder_nb));

            convertView.setTag(holder_nb);
        } else if (type != ITEM_WBS) {
            holder_nb = (ViewHolder) convertView.getTag();
            holder_nb.qtfy.setTag(position);
        }


        // binding stays true while setData runs so that getZsjyBz does not call
        // notifyDataSetChanged from inside a bind.
        binding = true;
        if (type == ITEM_WBS) {
            setData(type, holder, position, parent);
        } else {
            setData(type, holder_nb, position, parent);
        }
        binding = false;

        return convertView;
    }

    /**
     * Fills one row's views from aList and the per-row maps, recomputes derived amounts, may start
     * a lodging-standard request, and sets every click handler for the row. Several branches write
     * to aList or the maps and then call notifyDataSetChanged, which binds the visible rows again.
     */
    private void setData(final int type, final ViewHolder holder, final int position, ViewGroup parent) {

        // Before any view is filled, every row that has a zsts day count gets its allowances
        // recomputed, so one bind refreshes amounts for all rows.
        for (int i = 0; i < aList.size(); i++) {
            if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
                // While the last row is being bound, its ccts is shown and stored as "0" whenever
                // any row has zsts.
                if (position == aList.size() - 1) {
                    holder.ccts.setText("0");

                    cctsMap.put(position, "0");
                }

                // getHsf runs only when there are at least two rows.
                if (aList.size() > 1) {

                    getHsf(holder, i);
                }

            }



        }

        // Total is recomputed after getHsf has updated hsbzMap and gzfMap.
        getTotaMoney();


        //操作人员
        if (holder.tv_operate_name != null) {
            holder.tv_operate_name.setText("" + BaseActivity.userName);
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
        if (jtgjMap.get(position) != null) {
            holder.tv_jtgj.setText(jtgjMap.get(position));
        }
        // Values other than "1" and "2" leave the text unchanged.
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

        // Carries the destination forward once. If the previous row has an end_addr, its
        // hasDestination entry is true and this row has no start address, that end_addr is copied
        // into both the view and aList, and the flag is reset so later binds do not repeat it.
        if(position>0&&!TextUtils.isEmpty(aList.get(position-1).get("end_addr"))){
            if(hasDestination.get(position-1)&&TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
                holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
                aList.get(position).put("start_addr",aList.get(position-1).get("end_addr"));
                hasDestination.put(position - 1,false);
            }
        }

        if (aList.get(position).get("end_addr") != null) {

            pos=position;
            // New-form mode: fetch lodging standards once an arrival date exists and the row is
            // marked as needing them, then mark it done so rebinding does not send the request
            // again.
            if(!flag&&!isZsbzMaps.get(position)&&stopDateMap.get(position)!=null&&!stopDateMap.get(position).equals("")){
                getSleepStandard(position);
                isZsbzMaps.put(position, true);
            }

            // Loaded mode also needs destinationCityNo. Without it a toast appears on each bind
            // while the row stays marked as needing standards.
            if(!isZsbzMaps.get(position)&&aList.get(position).get("destinationCityNo")!=null&&!aList.get(position).get("destinationCityNo").equals("")&&flag){
                if(stopDateMap.get(position)!=null&&!stopDateMap.get(position).equals("")){
                    getSleepStandard(position);
                    isZsbzMaps.put(position, true);
                }
            }else if(!isZsbzMaps.get(position)&&flag){
                Toast.makeText(fragmentActivity.getActivity(),"destinationCityNo为空,无法获得住宿标准列表",Toast.LENGTH_SHORT).show();
            }
            holder.tv_end.setText(aList.get(position).get("end_addr"));
        } else {
            holder.tv_end.setText("");
        }

        // Each bind of a row with a chosen standard recomputes the transaction-standard figure.
        if (zsbzMap.get(position) != null) {
            holder.zsbz.setText(zsbzMap.get(position));

            getZsjyBz();
        } else if (defZsbzMap.get(position) != null) {
            holder.zsbz.setText(defZsbzMap.get(position));
        }
        if (aList.get(position).get("trafficMoney") != null) {
            holder.snjtf.setText(aList.get(position).get("trafficMoney"));

            getTotaMoney();
        } else {
            holder.snjtf.setText("");
        }
        holder.snjtts.setText(aList.get(position).get("trafficDays"));
        //wbs获取处理
        if ((flag || aList.get(position).get("deptName") != null
                || !((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600"))
                && aList.get(position).get("deptName") != null) {
            holder.wbs.setText(getName(aList.get(position).get("deptName")));
        }

        // After an add in new-form mode, the new last row takes special and department fields from
        // the row before it, but only for the fields that row already has filled.
        if (!flag && isAdd && position == aList.size() - 1) {
            isAdd = false;//只设置一次，不然每次滑动都会假如新的map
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

        //wbs填覆盖
        if (!flag) {
            if (aList.size() > 1 && aList.get(0).get("deptName") != null) {
                if (isNull(1)) {
                    for (int i = 1; i < aList.size(); i++) {
                        aList.get(i).put("deptName", aList.get(0).get("deptName"));
                        aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
                        aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
                    }
                    PrgcBxAdapter.this.notifyDataSetChanged();//刷新数据
                }

            }
        }
        //内部订单补充获取成本中心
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
                    PrgcBxAdapter.this.notifyDataSetChanged();//刷新数据
                }
            }

            // Type "2" shows specialId under an order label; type "3" shows specialName under a
            // WBS label.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
                holder.tv_nbdd.setText("内部订单号");
                holder.nbdd.setText(aList.get(position).get("specialId"));
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
                holder.tv_nbdd.setText("WBS号");
                holder.nbdd.setText(aList.get(position).get("specialName"));
            }


            // Opens the order list (type "2") or the WBS list (type "3") with the row position,
            // profit center and type; the fragment receives the choice under NBDD_REQUESTCCODE or
            // WBS_REQUESTCCODE.
            holder.layNbdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, NBDD_REQUESTCCODE);
                    } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, WBS_REQUESTCCODE);
                    }
                }
            });
        }

        // Restores the row's expanded state, since each bind creates fresh views.
        holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
        holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));
        holder.lay_spread.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
                holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));

                isOpenList.set(position, !isOpenList.get(position));
            }
        });

        // Deleting is allowed for the last row only; earlier rows get a toast asking the user to
        // delete in order.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (position < aList.size() - 1) {
                    Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
                } else {
                    //alertDialog
                    new AlertDialog(fragmentActivity.getActivity()).builder()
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
                                    //删除集合里对应的数据
                                    if (aList.size() > 0) {
                                        aList.remove(position);
                                        // Entries for the removed row are blanked, not removed;
                                        // the getters here treat "" like an absent value. Its
                                        // times are removed.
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
                                        jtfMap.put(position, "");
                                        jtgjMap.put(position, "");
                                        defZsbzMap.put(position, "");
                                        zsbzMap.put(position, "");
                                        zsbzListMap.put(position, new String[10]);
                                        isOpenList.set(position, false);
                                        rsMap.put(position, "1");

                                        // The previous row's stay, day and allowance figures
                                        // depended on the deleted row's departure, so they are
                                        // cleared as well.
                                        if (position > 0) {
                                            zstsMap.put(position - 1, "");
                                            zttsDateMap.put(position - 1, "");
                                            cctsMap.put(position - 1, "");
                                            gzfMap.put(position - 1, "");
                                            hsbzMap.put(position - 1, "");
                                        }

                                        // With no rows left, getTotaMoney would sum nothing, so
                                        // "0" is pushed and broadcast here directly.
                                        if (aList.size() == 0) {
                                            ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje("0");
                                            ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
                                            Intent intent = new Intent("xinjian_baoxiao_zje");
                                            intent.putExtra("zje", "0");
                                            fragmentActivity.getActivity().sendBroadcast(intent);
                                        }

                                        //更新数据
                                        PrgcBxAdapter.this.notifyDataSetChanged();

                                    }
                                }
                            }).show();
                }

            }
        });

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
        // The jtfMap value is applied second and so decides the final text whenever it exists. The
        // focus check in JtfTextWatcher keeps these programmatic setText calls from writing back
        // into jtfMap.
        if (aList.get(position).get("trafficAmount") != null && !aList.get(position).get("trafficAmount").equals("")) {
            getTotaMoney();
            holder.jtf.setText(aList.get(position).get("trafficAmount"));
        } else {
            holder.jtf.setText("");
        }
        if (jtfMap.get(position) != null) {

        	getTotaMoney();
            holder.jtf.setText(jtfMap.get(position));
            
        } else {
            holder.jtf.setText("");
        }
        // When the row has both a stay day count and a lodging standard, the lodging figures and
        // total are recomputed; otherwise the row's zsjybzMap entry is cleared.
        if (!zstsMap.isEmpty() && !zstsMap.isEmpty() && zstsMap.get(position) != null && !zstsMap.get(position).equals("") && zsbzMap.get(position) != null && !zsbzMap.get(position).equals("")) {
            if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")) {
                getZsjyBz();//计算住宿交易标准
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
        //出发、到达时间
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

        // Opens TaxActivity (flag 2) with the row's lodging amount, net amount, tax amount, tax
        // name and invoice type; the result returns to the fragment under ZSF_TAX_REQUESTCCODE.
        holder.lay_zhusu.setOnClickListener(new View.OnClickListener() {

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
                    intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
                }
                fragmentActivity.startActivityForResult(intent, ZSF_TAX_REQUESTCCODE);
            }
        });

        // Both address fields open the same city search with the row position;
        // START_CITY_REQUESTCCODE and END_CITY_REQUESTCCODE tell the fragment which end was
        // picked.
        holder.tv_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, START_CITY_REQUESTCCODE);
            }
        });
        holder.tv_end.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, END_CITY_REQUESTCCODE);
            }
        });
        // When the row already has local-transport data, its three maps travel as serializable
        // extras; otherwise only the position is sent.
        holder.laySnjt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), SnjtActivity.class);
                if (dateMap.containsKey(position) && dateMap.get(position) != null) {
                    SerializableMap m1 = new SerializableMap();
                    SerializableMap m2 = new SerializableMap();
                    SerializableMap m3 = new SerializableMap();
                    m1.setMap((Map) dateMap.get(position));
                    m2.setMap((Map) causeMap.get(position));
                    m3.setMap((Map) moneyMap.get(position));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("snjt_date", m1);
                    bundle.putSerializable("snjt_cause", m2);
                    bundle.putSerializable("snjt_money", m3);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                } else {
                    intent.putExtra("position", position);
                }


                fragmentActivity.startActivityForResult(intent, SNJT_REQUESTCCODE);
            }
        });
        // Department picker, sent with flag "1" and the host's profit center; the fragment
        // receives the result under BM_REQUESTCCODE.
        holder.layWbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), DepartmentActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                intent.putExtra("flag", "1");
                fragmentActivity.startActivityForResult(intent, BM_REQUESTCCODE);
            }
        });
        // The picker flag 1 means departure and 2 means arrival; onPicked branches on it.
        holder.tv_start_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showTimePickerDialog(1, position);
            }
        });
        holder.tv_end_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showTimePickerDialog(2, position);
            }
        });

        // The standards list exists only after a server reply for this row, which needs an arrival
        // date and a destination, so a row without them gets a toast instead.
        holder.layZsbz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (zsbzListMap.get(position) != null && aList.get(position).get("end_addr") != null && zsbzListMap.get(position) != null) {

                    ZsbzDialog zsbzDialog = new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
                }


            }
        });

        holder.tv_jtgj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ZsbzDialog zsbzDialog = new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);
            }
        });

        // Picking a lodging type changes receiveNum, so ZsbzDialog with flag 4 fetches the row's
        // standards again.
        holder.layrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ZsbzDialog zsbzDialog = new ZsbzDialog(holder.rs, "选择住宿类型", rslist, 4, position);

            }
        });


    }

    /**
     * Recomputes row i's hsbzMap and gzfMap from the day counts, using the formula chosen by the
     * host's getCcxz value. Both entries are cleared first, so an unmatched type leaves them "".
     */
    private void getHsf(ViewHolder holder, int i) {
        gzfMap.put(i, "");
        hsbzMap.put(i, "");
        if (zstsMap.get(i) != null) {

            // day2 sums the ccts of rows 0 to i and day1 those of rows 0 to i-1. For example, with
            // ccts 10, 8 and i = 1, day1 = 10 and day2 = 18.
            day2 = 0;
            day1 = 0;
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


            // Row i's ccts, trafficDays and zttsDateMap values must be integer strings here;
            // Integer.parseInt throws on "" or on a decimal.
            int hsts = Integer.parseInt(cctsMap.get(i));
            int snts = 0;
            int ztts = 0;

            if (aList.get(i).get("trafficDays") != null) {
                snts = Integer.parseInt(aList.get(i).get("trafficDays"));
            }
            if (zttsDateMap.get(i) != null) {
                ztts = Integer.parseInt(zttsDateMap.get(i));
            }
            // Days left after subtracting trafficDays, floored at 0; for example hsts 3 with snts
            // 5 gives 0.
            int hsts3 = hsts - snts;

            if (hsts3 < 0) {
                hsts3 = 0;
            }


            // Types "1" and "3": hsbz = hsts × 80 and gzf = hsts3 × 50. For example, hsts 4 and
            // snts 1 give hsbz 320 and gzf 150. Type "2" multiplies ztts by 80 instead of hsts.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")) {
                hsbzMap.put(i, hsts * 80 + "");
                gzfMap.put(i, hsts3 * 50 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("2")) {
                hsbzMap.put(i, ztts * 80 + "");
                gzfMap.put(i, hsts3 * 50 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
                hsbzMap.put(i, hsts * 80 + "");
                gzfMap.put(i, hsts3 * 50 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
                // Type "4" tiers by cumulative days: days up to 15 use 60 and 100, days 16 to 30
                // use 50 and 80, and later days use 40 and 70, with ztts days always at 50 and 80.
                // For example, day2 10, hsts 5, snts 1 and ztts 2 give gzf 2×50+2×60 = 220 and
                // hsbz 2×80+3×100 = 460.
                if (day2 <= 15) {
                    gzfMap.put(i, (ztts * 50 + (hsts - snts - ztts) * 60) + "");
                    hsbzMap.put(i, (ztts * 80 + (hsts - ztts) * 100) + "");
                } else if (day2 <= 30 && day2 >= 15) {
                    if (day1 <= 15) {
                        gzfMap.put(i, (ztts * 50 + (15 - day1 - snts - ztts) * 60 + (day2 - 15) * 50) + "");
                        hsbzMap.put(i, (ztts * 80 + (15 - day1 - ztts) * 100 + (day2 - 15) * 80) + "");
                    } else {
                        gzfMap.put(i, (ztts * 50 + (hsts - snts - ztts) * 50) + "");
                        hsbzMap.put(i, (ztts * 80 + (hsts - ztts) * 80) + "");
                    }
                } else if (day2 > 30) {
                    if (day1 <= 15) {
                        gzfMap.put(i, (ztts * 50 + (15 - day1 - snts - ztts) * 60 + 15 * 50 + (day2 - 30) * 40) + "");
                        hsbzMap.put(i, (ztts * 80 + (15 - day1 - ztts) * 100 + 15 * 80 + (day2 - 30) * 70) + "");
                    } else if (day1 <= 30 && day1 >= 15) {
                        gzfMap.put(i, (ztts * 50 + (30 - day1 - snts - ztts) * 50 + (day2 - 30) * 40) + "");
                        hsbzMap.put(i, (ztts * 80 + (30 - day1 - ztts) * 80 + (day2 - 30) * 70) + "");
                    } else if (day1 > 30) {
                        gzfMap.put(i, (ztts * 50 + (hsts - snts - ztts) * 40) + "");
                        hsbzMap.put(i, (ztts * 80 + (hsts - ztts) * 70) + "");
                    }
                }
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")) {
                hsbzMap.put(i, (ztts * 80) + "");
                if (day2 <= 15) {
                    gzfMap.put(i, (ztts * 50 + (hsts - snts - ztts) * 60) + "");
                } else if (day2 <= 30 && day2 >= 15) {
                    if (day1 <= 15) {
                        gzfMap.put(i, (ztts * 50 + (15 - day1 - snts - ztts) * 60 + (day2 - 15) * 50) + "");
                    } else {
                        gzfMap.put(i, (ztts * 50 + hsts * 50 - (snts + ztts) * 60) + "");
                    }
                } else if (day2 > 30) {
                    if (day1 <= 15) {
                        gzfMap.put(i, (ztts * 50 + (15 - day1 - snts - ztts) * 60 + 15 * 50 + (day2 - 30) * 40) + "");
                    } else if (day1 <= 30 && day1 >= 15) {
                        gzfMap.put(i, (ztts * 50 + (30 - day1) * 50 + (day2 - 30) * 40 - (snts + ztts) * 60) + "");
                    } else if (day1 > 30) {
                        gzfMap.put(i, (ztts * 50 + hsts * 40 - (snts + ztts) * 60) + "");
                    }
                }
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("6")) {
                hsbzMap.put(i, (ztts * 80 + (hsts - ztts) * 30) + "");
                gzfMap.put(i, (ztts - snts) * 50 + "");
            }

        }

    }

    /**
     * View references for one inflated row. In WBS rows the order-only fields stay null, so code
     * that uses them must run only for ITEM_NBDD.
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
        LinearLayout layNbdd;
        TextView nbdd;
        TextView tv_start_time;
        TextView tv_end_time;
        LinearLayout layZsbz;

        TextView zsbz;
        TextView tv_jtgj;
        TextView ztts;
        TextView snjtf;
        TextView snjtts;
        TextView wbs;
        //内部订单
        TextView tv_nbdd;

        ImageView iv_nbdd;
        TextView zsts;
        TextView ccts;
        TextView hsbz;
        TextView gzf;
        TextView zsf;
        EditText qtfy;
        TextView zsjybz;
        EditText jtf;
        LinearLayout layJtf;
        /**
         * 住宿费税率的选择
         */
        LinearLayout lay_zhusu;
        TextView tv_operate_name;
        LinearLayout layrs;

        TextView rs;

    }

    /**
     * Writes the jtf field's text into jtfMap under the row index held in the field's tag, then
     * recomputes the total.
     */
    class JtfTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public JtfTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Acts only while the field has focus, so setText calls made during binding are not
            // stored. A value ending in "." is stored as "" until more digits follow.
            if (mHolder.jtf.hasFocus()) {
                int position = (Integer) mHolder.jtf.getTag();
                // Clearing stores "" and recomputes the total.
                if (s == null || "".equals(s.toString())) {
                    jtfMap.put(position, "");
                    getTotaMoney();
                } else {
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
                    getTotaMoney();//计算总金额
                }

            }
        }
    }

    /**
     * Same pattern as JtfTextWatcher, but for qtfy and qtfyMap.
     */
    class QtfyTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public QtfyTextWatcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (mHolder.qtfy.hasFocus()) {
                int position = (Integer) mHolder.qtfy.getTag();
                if (s == null || "".equals(s.toString())) {
                    qtfyMap.put(position, "");
                    getTotaMoney();//计算总金额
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
                    getTotaMoney();//计算总金额
                }


            }
        }
    }

    /**
     * Returns false as soon as any row after row 0 has a non-empty deptName (flag 1) or specialId
     * (flag 2), and true otherwise, including for other flag values or a single-row list.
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
     * View-type values returned by getItemViewType; they must stay within 0 to getViewTypeCount()
     * − 1.
     */
    public static final int ITEM_WBS = 0;
    public static final int ITEM_NBDD = 1;

    /**
     * Compares the standard total (each row's zsbz × zsts) with the paid lodging total (the sum of
     * sleepMoney). A standard above the paid amount yields 0, as does the host's isZsf mode;
     * otherwise it yields standard minus paid, which is zero or negative. The result is stored at
     * index 0 only and flows into getTotaMoney.
     */
    protected void getZsjyBz() {
        float Zszsf = 0, Zsjybz = 0;
        for (int i = 0; i < aList.size(); i++) {
            if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                float day = Float.parseFloat(zstsMap.get(i));
                Zsjybz = Zsjybz + Float.parseFloat(zsbzMap.get(i)) * day;
            }
            if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                Zszsf = Zszsf + Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
        }

        // Example: a standard of 300 for 2 days gives 600. Paid 500 gives 0, while paid 700 gives
        // −100 (when isZsf is false).
        if (Zsjybz - Zszsf > 0) {//是否有住宿交易标准
            Zsjybz = 0;
        } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {//是否按住宿费计算
            Zsjybz = 0;
        } else {
            Zsjybz = Zsjybz - Zszsf;
        }

        zsjybzMap.put(0, Zsjybz + "");

        // Refreshing rebinds the visible rows, which runs setData again, so it is skipped while a
        // row is being bound.
        if (!binding) {
            PrgcBxAdapter.this.notifyDataSetChanged();//刷新数据
        }
    }

    /**
     * Safe to call twice: the reference is nulled after the first dismiss.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * In isZsf mode, stores the excess of the standard total over the paid lodging total, or 0
     * when there is none (a standard of 600 against paid 450 gives 150). Outside that mode it
     * stores 0. Either way the host is marked changed.
     */
    protected void getZscbje() {
        float Zscbje = 0, Zsjyje = 0, Zszsf = 0;

        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
            for (int i = 0; i < aList.size(); i++) {
                if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                    float day = Float.parseFloat(zstsMap.get(i));
                    Zsjyje = Zsjyje + Float.parseFloat(zsbzMap.get(i)) * day;//住宿交易金额
                }
                if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                    Zszsf = Zszsf + Float.parseFloat(aList.get(i).get("sleepMoney"));
                    ;//住宿费总金额
                }
            }
            if (Zsjyje - Zszsf > 0) {//是否有住宿交易标准
                Zscbje = Zsjyje - Zszsf;
            } else {
                Zscbje = 0;
            }
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(Zscbje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
    }

    /**
     * Requests the lodging standards for row pos. The row's destinationCityNo, staff level,
     * arrival date, formNo and receiveNum go inside a "params" object, and the reply is handled by
     * SleepStandardHttpsCallBack, which is tied to the same row.
     */
    private void getSleepStandard(int pos) {

        // The spinner is shown only in new-form mode; the callback's closeProgress dismisses it.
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

            // The row's arrival date string is sent as month.
            params.put("month", stopDateMap.get(pos));
            params.put("formNo", formNo);
            params.put("receiveNum",rsMap.get(pos));
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("住宿补助标准参数", jsonObj.toString());


            // The endpoint combines the IP and PORT shared preferences, falling back to built-in
            // defaults, with the HttpAPI path.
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
     * Scratch array rebuilt by each reply and then stored per row in zsbzListMap.
     */
    private String[] zsbzlist;

    /**
     * Handles the sleeping standard reply. It writes under the row captured when the request was
     * sent.
     */
    class SleepStandardHttpsCallBack extends StringCallback {

        /**
         * The row index is captured when the request is created, so a reply changes that row even
         * if other rows were edited in the meantime.
         */
        private final int pos;

        SleepStandardHttpsCallBack(int pos) {
            this.pos = pos;
        }

        /**
         * Both onError and onResponse dismiss the progress dialog.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();


        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
            super.onResponse(isFromCache, t, request, response);

            if (t != null) {
                //去除加载圈
                closeProgress();
                Log.i("住宿补助标准接口列表", t.toString());
                try {

                    JSONObject ja = new JSONObject(t.toString());
                    JSONArray ja2 = ja.getJSONArray("resultValue");
                    // An entry in selectStandardList supplies the default standard; an empty list
                    // leaves the row's current and default values as they were.
                    if (ja2.getJSONObject(0).getJSONArray("selectStandardList").length() != 0) {//默认住宿标准
                        JSONObject jsons = ja2.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
                        // In loaded mode the first reply for a row keeps the saved standard; later
                        // replies replace it.
                        if (flag && firstList.get(pos)) {
                            firstList.put(pos, false);
                        } else {
                            defZsbzMap.put(pos, jsons.getString("sleepStandardName"));
                            zsbzMap.put(pos, jsons.getString("sleepStandardName"));
                        }

                    }

                    //住宿补助标准列表
                    JSONArray j = ja2.getJSONObject(0).getJSONArray("sleepStandardList");
                    zsbzlist = new String[j.length()];
                    for (int i = 0; i < j.length(); i++) {
                        zsbzlist[i] = j.getJSONObject(i).getString("sleepStandardName");
                    }
                    zsbzListMap.put(pos, zsbzlist);
                    // Refreshing lets setData show the new standard and recompute the lodging
                    // figures.
                    PrgcBxAdapter.this.notifyDataSetChanged();//刷新数据
                } catch (JSONException e1) {
                    //去除加载圈
                    closeProgress();
                    e1.printStackTrace();
                }

            } else {
                //去除加载圈
                closeProgress();
            }
        }
    }

    /**
     * @param flag 1是出发时间，2是到达时间
     */
    public void showTimePickerDialog(int flag, int position) {
        builder = new PickTimeDialog(
                fragmentActivity.getActivity(), R.style.dialog, flag, position)
                .buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }

    /**
     * Validates a picked date against the row's own dates and its neighbours, stores it, and
     * recomputes the day counts that depend on it. Day counts add 17280000 to a millisecond
     * difference and divide by one day with integer division. For example, two dates one day apart
     * give (86400000+17280000)/86400000 = 1.
     */
    @Override
    public void onPicked(int flag, int position, String time) {
        builder.dismiss();
        if (flag == 1) {//出发时间
            // Later rows need both dates on the previous row; otherwise a toast appears and
            // nothing is stored.
            if (position > 0) {//前一报销项有数据了才能设置第二个及以后的出发时间
                if (!startDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!stopDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // A row without an arrival date takes the picked departure as its arrival as well:
            // always for row 0, and for later rows only if the date passes the ordering checks
            // against the previous row. The row is then marked as needing lodging standards.
            if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {//到达时间未设置

                cal1 = CalendarUtil.getCalendarFromDate(time);
                endTime = cal1.getTimeInMillis();
                if (position > 0 && CalendarUtil.isExceed(stopDateMap.get(position - 1), time) && CalendarUtil.isExceed(startDateMap.get(position - 1), time)) {
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);

                }
                if(position==0){
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                }
            }
            // A later row's departure is accepted only if it is ordered after the previous row's
            // departure and arrival and not after its own arrival. For example, previous departure
            // on day 1, previous arrival on day 3 and this departure on day 5 give the previous
            // row zsts 2 and ccts 4.
            if (position > 0 && startTimeMap.get(position - 1) != 0 && CalendarUtil.isExceed(startDateMap.get(position - 1), time) && CalendarUtil.isExceed(stopDateMap.get(position - 1), time) &&
                    (!stopDateMap.containsKey(position) || CalendarUtil.isExceed(time, stopDateMap.get(position)))) {//非首报销项不能小于上报销项的到达时间

                startDateMap.put(position, time);
                cal1 = CalendarUtil.getCalendarFromDate(time);
                startTime = cal1.getTimeInMillis();
                startTimeMap.put(position, startTime);
                int zstsDay = (int) ((17280000 + startTime - endTimmMap.get(position - 1)) / (24 * 60 * 60 * 1000));
                zstsMap.put(position - 1, zstsDay + "");
                int ccts = (int) ((17280000 + startTime - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000));
                cctsMap.put(position - 1, ccts + "");
                if (position > 1) {
                    int cctsday = (int) ((17280000 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2)) / (24 * 60 * 60 * 1000));
                    cctsMap.put(position - 2, cctsday + "");
                }

                // For the last row, the previous row's ccts instead reaches this row's arrival and
                // adds one day, and the row two back is measured again between departures.
                if (position == aList.size() - 1) {
                    int cctsDay = (int) ((17280000 + endTimmMap.get(position) - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000) + 1);
                    cctsMap.put(position - 1, cctsDay + "");
                    if (position > 1) {
                        cctsMap.put(position - 2, (int) ((17280000 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2)) / (24 * 60 * 60 * 1000)) + "");
                    }
                }

                getZsjyBz();//计算住宿交易标准
                getZscbje();//计算住宿超标金额
                getTotaMoney();//计算总金额

            } else if(position==0){
                if (!CalendarUtil.isExceed(time, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {//首报销项出发时间不能超过到达时间
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                } else {
                    startDateMap.put(position, time);

                    cal1 = CalendarUtil.getCalendarFromDate(time);
                    startTime = cal1.getTimeInMillis();
                    startTimeMap.put(position, startTime);
                    if (startTimeMap.containsKey(position + 1) && startTimeMap.get(position + 1) != null) {

                        int ccts = (int) ((startTimeMap.get(position + 1) + 17280000 - startTime) / (24 * 60 * 60 * 1000));
                        cctsMap.put(position, ccts + "");
                    }
                    if (aList.size() == 2 && endTimmMap.containsKey(position + 1) && endTimmMap.get(position + 1) != null) {

                        int ccts = (int) ((endTimmMap.get(position + 1) + 17280000 - startTime) / (24 * 60 * 60 * 1000) + 1);
                        cctsMap.put(position, ccts + "");
                    }
                }
            }else{
                if (!CalendarUtil.isExceed(time, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {//出发时间不能超过到达时间
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                } else if (!CalendarUtil.isExceed(stopDateMap.get(position - 1), time)) {//报销项出发时间不能小于前报销项到达时间
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
                }
            }
            // With both dates on the row, zttsDateMap is rebuilt for every row except the last. A
            // row's span is (arrival − departure) in days, plus one unless the row departs on the
            // previous row's arrival date. The last row's span plus one is added to the row before
            // it.
            if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) && endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), time)) {//选择截止时间报销后，所有报销项计算出截止时间
                //除最后一项外各项的计算方法
                if (aList.size() > 1) {
                    for (int i = 0; i < aList.size() - 1; i++) {
                        if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                            if (i > 0) {
                                //判断是否不是首次出发
                                if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                    numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000));

                                } else {
                                    numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000) + 1);
                                }
                                if (aList.size() > 2 && (i == aList.size() - 2) && endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
                                    //判断是否最拥最后一项的前一个
                                    int end = (int) ((17280000 + endTimmMap.get(aList.size() - 1) - startTimeMap.get(aList.size() - 1)) / (24 * 60 * 60 * 1000) + 1);

                                    //如果最后一项出发时间于截至时间相隔一天或者多天，则出发那天和截止那天合为一天、如果最后一项出发时间于截至时间相同一天，则出发那天和截止那天合为两天
                                    numberOfDays = numberOfDays + end;

                                }
                            } else {
                                //首报销项计算方法
                                numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000) + 1);
                                if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                    int end = (int) ((17280000 + endTimmMap.get(1) - startTimeMap.get(1)) / (24 * 60 * 60 * 1000) + 1);

                                    //如果最后一项出发时间于截至时间相隔一天或者多天，则出发那天和截止那天合为一天、如果最后一项出发时间于截至时间相同一天，则出发那天和截止那天合为两天
                                    numberOfDays = numberOfDays + end;
                                }
                            }


                            zttsDateMap.put(i, numberOfDays + "");

                        }
                    }
                }
                //最后一行计算方法
                if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                    if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                        numberOfDays = (int) ((17280000 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000));
                    } else {
                        numberOfDays = (int) ((17280000 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000) + 1);
                    }
                    int ztts = (int) ((17280000 + endTimmMap.get(position - 1) - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000) + 1);
                    zttsDateMap.put(position, 0 + "");
                    zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
                }
            }

            PrgcBxAdapter.this.notifyDataSetChanged();

        } else if (flag == 2) {

            // An arrival date on later rows needs both previous dates and this row's departure.
            if (position > 0) {//前一报销项有数据了才能设置第二个及以后的时间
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
            // The arrival must not pass the next row's departure, and it must come after this
            // row's own departure; either failure shows a toast and stores nothing.
            if (!TextUtils.isEmpty(startDateMap.get(position+1)) && !CalendarUtil.isExceed(time, startDateMap.get(position+1))) {
                Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();

            } else {
                 if (!(startTimeMap.containsKey(position)) || startTimeMap.get(position) == 0 || !CalendarUtil.isExceed(startDateMap.get(position), time)) {//到达时间不能小于出发时间
                    Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
                } else {
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);

                    Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
                    endTime = cal2.getTimeInMillis();
                    endTimmMap.put(position, endTime);

                    // Stores the arrival, then sets this row's zsts to the days until the next
                    // row's departure and the previous row's ccts to the days between departures.
                    // For the last row it then applies the same arrival-based ccts rule as the
                    // departure branch.
                    if (position + 1 < aList.size() && startTimeMap.containsKey(position + 1)) {
                        int zstsDay = (int) ((startTimeMap.get(position + 1) + 17280000 - endTime) / (24 * 60 * 60 * 1000));
                        zstsMap.put(position, zstsDay + "");
                    }
                    if (startTimeMap.containsKey(position - 1)) {
                        int ccts = (int) ((startTimeMap.get(position) + 17280000 - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000));
                        cctsMap.put(position - 1, ccts + "");
                    }
                    if (position == aList.size() - 1 && startTimeMap.containsKey(position - 1)) {
                        int cctsDay = (int) ((17280000 + endTimmMap.get(position) - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000) + 1);
                        cctsMap.put(position - 1, cctsDay + "");
                        if (position > 1 && startTimeMap.containsKey(position - 2)) {
                            cctsMap.put(position - 2, (int) ((17280000 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2)) / (24 * 60 * 60 * 1000)) + "");
                        }
                    }
                    // The zttsDateMap rebuild here is the same as in the departure branch above.
                    if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) && endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), time)) {//选择截止时间报销后，所有报销项计算出截止时间
                        //除最后一项外各项的计算方法
                        if (aList.size() > 1) {
                            for (int i = 0; i < aList.size() - 1; i++) {
                                if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                    if (i > 0) {
                                        //判断是否不是首次出发
                                        if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                            numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000));

                                        } else {
                                            numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000) + 1);
                                        }
                                        if (aList.size() > 2 && (i == aList.size() - 2) && endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
                                            //判断是否最拥最后一项的前一个
                                            int end = (int) ((17280000 + endTimmMap.get(aList.size() - 1) - startTimeMap.get(aList.size() - 1)) / (24 * 60 * 60 * 1000) + 1);

                                            //如果最后一项出发时间于截至时间相隔一天或者多天，则出发那天和截止那天合为一天、如果最后一项出发时间于截至时间相同一天，则出发那天和截止那天合为两天
                                            numberOfDays = numberOfDays + end;

                                        }
                                    } else {
                                        //首报销项计算方法
                                        numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000) + 1);
                                        if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                            int end = (int) ((17280000 + endTimmMap.get(1) - startTimeMap.get(1)) / (24 * 60 * 60 * 1000) + 1);

                                            //如果最后一项出发时间于截至时间相隔一天或者多天，则出发那天和截止那天合为一天、如果最后一项出发时间于截至时间相同一天，则出发那天和截止那天合为两天
                                            numberOfDays = numberOfDays + end;
                                        }
                                    }


                                    zttsDateMap.put(i, numberOfDays + "");

                                }
                            }
                        }
                        //最后一行计算方法
                        if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                            if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                                numberOfDays = (int) ((17280000 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000));
                            } else {
                                numberOfDays = (int) ((17280000 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000) + 1);
                            }

                            int ztts = (int) ((17280000 + endTimmMap.get(position - 1) - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000) + 1);
                            zttsDateMap.put(position, 0 + "");

                            zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
                        }
                    }
                }

                PrgcBxAdapter.this.notifyDataSetChanged();
            }
        }

    }

    /**
     * day1 and day2 are scratch sums for getHsf; numberOfDays, startTime and endTime are scratch
     * values for onPicked.
     */
    private int day1, day2;
    int numberOfDays;
    long startTime;
    long endTime;

    /**
     * A list chooser that opens as soon as it is constructed. Its flag decides how a tap is
     * stored: 1 sets the row's lodging standard and recomputes the lodging figures and total, 2
     * sets the transport choice, and 4 sets the lodging type and fetches standards again.
     */
    public class ZsbzDialog {
        private ListView listView;
        private String[] lists;
        private android.app.AlertDialog ad;
        private TextView title;
        private MyListAdapter myAdapter;
        private TextView textView;
        private int flag;
        private int pos;

        /**
         * @param tv         显示选中值的控件
         * @param text       标题
         * @param yusuanlist 可选项列表
         * @param flag       1住宿标准，2交通工具，4住宿类型
         * @param position   报销项位置
         */
        public ZsbzDialog(final TextView tv, String text, String[] yusuanlist, final int flag, int position) {
            this.textView = tv;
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
         * Measures every item and sets the list height to the total, capped at six items' worth of
         * average height. For example, 10 items totalling 500 px give 500 × 6 / 10 = 300.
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

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = totalHeight;

            listView.setLayoutParams(params);
        }

        public void dismiss() {
            ad.dismiss();
        }

        /**
         * Items display lists[position]; the tap handler writes into the outer adapter's maps for
         * row pos.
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
            public View getView(final int position, View convertView,
                                ViewGroup parent) {
                ZsbzViewHolder viewholder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(fragmentActivity.getActivity())
                            .inflate(R.layout.chailv_add_list_item, null);
                    viewholder = new ZsbzViewHolder(convertView);
                    convertView.setTag(viewholder);
                } else {
                    viewholder = (ZsbzViewHolder) convertView.getTag();
                }
                // Lodging standards are displayed with a per-person-per-day unit, but only the
                // bare value is stored and shown in the row.
                if (flag == 1) {
                    viewholder.tv.setText(lists[position] + "元/人•日");
                } else {
                    viewholder.tv.setText(lists[position]);
                }

                viewholder.tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        ad.dismiss();
                        // Storing the new standard first lets getZsjyBz, getZscbje and
                        // getTotaMoney see it.
                        if (flag == 1) {
                            zsbzMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                            getZsjyBz();//计算住宿交易标准
                            getZscbje();//计算住宿超标
                            getTotaMoney();//计算总金额

                            myAdapter.notifyDataSetChanged();
                        } else if (flag == 2) {
                            jtgjMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                        }else if(flag==4){
                            textView.setText(lists[position]);
                            if(position==0){
                                rsMap.put(pos,"1");
                                getSleepStandard(pos);
                            }else if(position==1){
                                rsMap.put(pos,"2");
                                getSleepStandard(pos);
                            }
                        }

                    }
                });

                return convertView;
            }

            class ZsbzViewHolder {
                TextView tv;

                public ZsbzViewHolder(View v) {
                    tv = (TextView) v.findViewById(R.id.add_list_tv);
                }
            }
        }

    }

    /**
     * Adds, for every row, sleepMoney, jtf, zsjybz, hsbz, gzf, trafficMoney and qtfy, skipping
     * empty entries. Each row's sum goes to perZjeMap and the grand total to the host, with a
     * broadcast. For example, a row with sleepMoney 300, hsbz 160 and gzf 100 contributes 560.
     */
    private void getTotaMoney() {

        float zje = 0;
        for (int i = 0; i < aList.size(); i++) {
            float perZje = 0;
            if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")) {
                zje = zje + Float.parseFloat(aList.get(i).get("sleepMoney"));
                perZje = perZje + Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
            if(jtfMap.containsKey(i)&&!TextUtils.isEmpty(jtfMap.get(i)) ){
                zje = zje+Float.parseFloat(jtfMap.get(i));
                perZje = perZje + Float.parseFloat(jtfMap.get(i));
                
            }
            if (zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
                zje = zje + Float.parseFloat(zsjybzMap.get(i));
                perZje = perZje + Float.parseFloat(zsjybzMap.get(i));
            }
            if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
                zje = zje + Float.parseFloat(hsbzMap.get(i));
                perZje = perZje + Float.parseFloat(hsbzMap.get(i));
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
            perZjeMap.put(i, perZje + "");

        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
        //广播总金额
        Intent intent = new Intent("xinjian_baoxiao_zje");
        // Listeners for the "xinjian_baoxiao_zje" action receive the total as a string under
        // "zje".
        intent.putExtra("zje", zje + "");
        fragmentActivity.getActivity().sendBroadcast(intent);

    }

    /**
     * Returns the part after the last dash, so "A-B-C" gives "C"; text without a dash is returned
     * unchanged.
     */
    private String getName(String s) {
        if (s.contains("-")) {
            String[] ss = s.split("-");
            s = ss[ss.length - 1];
        }
        return s;
    }
}
