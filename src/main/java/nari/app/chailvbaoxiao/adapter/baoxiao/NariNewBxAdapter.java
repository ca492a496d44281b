/*
 * Keeps the editable expense rows of a travel-reimbursement form. Each row is a HashMap in aList,
 * and its dates, day counts, allowances and amounts sit in parallel maps keyed by the row index.
 * getView inflates one of two layouts, chosen by the host activity's budget type, and setData
 * binds every field and wires clicks to picker activities, date dialogs and in-place choice
 * dialogs. Date picks in onPicked recompute day counts across neighbouring rows. getHsf,
 * getZsjyBz, getZscbje and getTotaMoney then derive allowances and totals, hand them to
 * Xinjian_MainActivity and broadcast the total. Two POST requests fill the cost-type choices and
 * each row's lodging standard, and their callbacks refresh the list.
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
import nari.com.baselibrary.utils.StringUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter is registered as the listener of the PickTimeDialog built in showTimePickerDialog.
 * onPicked reads its flag argument as 1 for a start date and 2 for an end date, and its position
 * argument as the row.
 */
@SuppressLint("SimpleDateFormat")
public class NariNewBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {

    /**
     * When true, the second constructor rebuilds every per-row map from the saved keys in aList.
     * The flag also picks which tax-code lists go to TaxActivity, suppresses the lodging-standard
     * progress dialog, makes a destination city code part of the lodging-standard condition in
     * setData, and stops the first-row department from being copied to later rows.
     */
    private boolean flag;
    /**
     * Every picker activity is started through this fragment, so the results return to it rather
     * than to the adapter. Its getActivity() is cast to Xinjian_MainActivity throughout, so the
     * host must be that activity or the cast throws.
     */
    private baoxiaoxinxi_Fragment fragmentActivity;
    /**
     * Filled with 20 entries by both constructors, and a deleted row's entry is reset. Every
     * rendered position must therefore be below its current size, or get(position) throws
     * IndexOutOfBoundsException.
     */
    private List<Boolean> isOpenList = new ArrayList<>();
    /**
     * Holds the most recently opened date dialog. onPicked dismisses this reference, so only one
     * picker is tracked at a time.
     */
    private PickTimeDialog builder;
    /**
     * Set from outside through setAdd. setData consumes it when binding the last row, copying the
     * previous row's budget and department once, and then clears it.
     */
    private boolean isAdd;
    /**
     * Records whether the stored lodging standards and choice lists are currently multiplied by
     * 1.5. This lets a change of trip type scale them once instead of on every bind. It is set
     * inside the rescale loop, so an empty zsbzListMap leaves it false.
     */
    private boolean yxFlag;
    /**
     * Sent with lodging-standard requests; a value of a single space is sent as empty. getHsf
     * removes every "L", parses the rest as an integer and blanks the work allowance from 17 up.
     */
    private String staffLevels;
    /**
     * costTypeNoList and costTypeNameList are parallel arrays: index i of one belongs to index i
     * of the other. The cost-type dialog relies on this when it stores both for a row. Both stay
     * null until a non-empty response arrives.
     */
    private String[] costTypeNoList;
    private String[] costTypeNameList;
    /**
     * The budget type last recorded by getItemViewType, either "2" or "3"; type "1" leaves it as
     * it was. When the host later reports a different type, every row's special budget keys are
     * cleared.
     */
    private String yusuan;
    /**
     * One map per row holding addresses, city codes, paid amounts, budget keys and department. Its
     * index is the key used by every per-row map below, and the list object itself comes from the
     * constructor's caller.
     */
    public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    /**
     * Millisecond timestamps of the dates in startDateMap, used for day arithmetic. A row with no
     * start date has no entry, and deletion removes the entry so containsKey checks see the row as
     * empty.
     */
    public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();// 起始时间
    /**
     * Millisecond timestamps of the dates in stopDateMap. onPicked unboxes entries for
     * neighbouring rows, so those rows need a value before their day counts are computed.
     */
    public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();// 结束时间
    /**
     * Written by getTotaMoney with each row's summed amount as a float string, for example
     * "950.0".
     */
    public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>();// 每项总金额
    public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();// 开始日期
    public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();// 结束日期
    /**
     * Holds the service-category codes "1" to "4" and "99". setData and the category dialog both
     * translate these to and from the five labels of Constant.lblist.
     */
    public HashMap<Integer, String> gcfwlbMap = new HashMap<Integer, String>();// 工程服务类别
    public HashMap<Integer, String> xsgzxmMap = new HashMap<Integer, String>();// 相似工作项目
    /**
     * Lodging days per row as text. A row gets a value when the next row's start date is picked,
     * calculated as the gap from this row's end to that start. A blank value counts as unset in
     * setData and in the money calculations.
     */
    public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();// 住宿天数
    public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();// 在途天数
    /**
     * Trip days per row. getHsf parses these entries with Integer.parseInt, so any entry it reads
     * must be an integer string.
     */
    public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();// 出差天数
    public HashMap<Integer, String> gzfMap = new HashMap<Integer, String>();// 工作补助map
    public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();// 伙食费map
    public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();// 住宿节余补助
    public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();// 其他费用
    public HashMap<Integer, String> jtfMap = new HashMap<Integer, String>();// 交通费
    public HashMap<Integer, String> jtbzMap = new HashMap<Integer, String>();// 交通补助
    public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();// 交通工具

    /**
     * The default lodging standard per row, taken from the server or from the saved form. zsbzMap
     * falls back to it on screen, and both maps are rescaled together when the trip type changes.
     */
    public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();// 默认住宿标准
    public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();// 住宿标准
    /**
     * Lodging-standard choices per row, taken from the latest response. The 1.5x rescale loop
     * visits indexes 0 up to size-1 and parses each one, so it expects an entry at every index
     * below the map size.
     */
    private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();// 住宿标准列表map
    /**
     * A scratch array that each rescale pass or response replaces and then stores into
     * zsbzListMap.
     */
    private String[] zsbzlist;// 住宿标准list
    /**
     * Per row, true once a lodging-standard request has been issued for the current end date.
     * Picking a new end date sets it back to false, so the next bind requests again. setData
     * unboxes the entry for the row being bound, so the entry must exist.
     */
    private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();
    /**
     * Guards the one-time seeding in the second constructor. It is a fresh instance field there,
     * so it is true and the seeding depends only on flag.
     */
    private boolean first = true;
    /**
     * Per row, filled only by the second constructor. In flag mode the first lodging-standard
     * response for a row finds true here, keeps the saved standard instead of overwriting it, and
     * sets the entry to false.
     */
    private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();
    /**
     * Tax code numbers and names given to the second constructor. They are forwarded to
     * TaxActivity when flag is true.
     */
    private ArrayList<String> taxCodeNoList = new ArrayList<String>();
    private ArrayList<String> taxCodeNameList = new ArrayList<String>();
    /**
     * dateMap, causeMap and moneyMap hold each row's local-transport entries from the caller. For
     * a row, the three inner maps are wrapped into SerializableMap extras for SnjtActivity.
     */
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer, String>>();
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer, String>>();
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer, String>>();
    /**
     * The form type number, sent as djlxNo for cost types and as formNo for lodging standards. The
     * first constructor reads it from the host activity's intent extra "formNo".
     */
    private String formNo;
    /**
     * The cost-type number picked per row, written together with costTypeNameMap by the cost-type
     * dialog or seeded by the second constructor.
     */
    private HashMap<Integer, String> costTypeNoMap = new HashMap<Integer, String>();

    private HashMap<Integer, String> costTypeNameMap = new HashMap<Integer, String>();
    /**
     * Per row, true means the row's end address should be copied into the next row's empty start
     * address. setData stores false after one copy, and this class only ever stores false in it.
     */
    private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();
    /**
     * The receiving count per row, "1" or "2". It selects the label from Constant.zslxlist and is
     * sent as receiveNum. The first constructor and row deletion set it to "1".
     */
    public HashMap<Integer, String> rsMap = new HashMap<Integer, String>();// 接收人数

	/**
	 * The getters here and below return the adapter's own map objects. A caller that writes into
	 * them changes what the adapter renders and totals, and a setter swaps in a different map
	 * entirely.
	 */
	public HashMap<Integer, String> getRsMap() {
		return rsMap;
	}

	public void setRsMap(HashMap<Integer, String> rsMap) {
		this.rsMap = rsMap;
	}

	public HashMap<Integer, String> getCostTypeNameMap() {
        return costTypeNameMap;
    }

    public void setCostTypeNameMap(HashMap<Integer, String> costTypeNameMap) {
        this.costTypeNameMap = costTypeNameMap;
    }

    public HashMap<Integer, String> getCostTypeNoMap() {
        return costTypeNoMap;
    }

    public HashMap<Integer, Boolean> getHasDestination() {
        return hasDestination;
    }

    public void setHasDestination(HashMap<Integer, Boolean> hasDestination) {
        this.hasDestination = hasDestination;
    }

    public void setCostTypeNoMap(HashMap<Integer, String> costTypeNoMap) {
        this.costTypeNoMap = costTypeNoMap;
    }

    /**
     * The caller sets this before adding a row, so that the next bind of the last row copies
     * budget and department from the row before it.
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

    public HashMap<Integer, String> getJtbzMap() {
        return jtbzMap;
    }

    public void setJtbzMap(HashMap<Integer, String> jtbzMap) {
        this.jtbzMap = jtbzMap;
    }

    /**
     * Set on the first getView, so getFylx runs once per adapter from there. The cost-type dialog
     * asks again later if the arrays are still null.
     */
    private boolean fylxFlag;

    /**
     * Copies the given references and reads formNo from the host activity's intent. No per-row
     * values are seeded from aList.
     */
    public NariNewBxAdapter(List<HashMap<String, String>> aList,
                            baoxiaoxinxi_Fragment fragmentActivity2, boolean flag, String staffLevels,
                            HashMap<Integer, HashMap<Integer, String>> dateMap,
                            HashMap<Integer, HashMap<Integer, String>> causeMap,
                            HashMap<Integer, HashMap<Integer, String>> moneyMap) {
        this.aList = aList;
        this.flag = flag;
        fragmentActivity = fragmentActivity2;
        this.staffLevels = staffLevels;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        this.formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
        // Prepares 20 row slots: no pending destination copy, receiving count "1", and isZsbzMaps
        // true. Because isZsbzMaps starts true, no lodging standard is requested until an end date
        // is picked. Rows beyond these slots have no entries to unbox in setData.
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            hasDestination.put(i, false);
            isZsbzMaps.put(i, true);
            rsMap.put(i,"1");
        }
    }

    /**
     * Takes formNo and the tax code lists directly. When flag is set it also rebuilds every
     * per-row map from the saved keys in aList, so the rows show their stored values before any
     * date is picked.
     */
    public NariNewBxAdapter(List<HashMap<String, String>> aList,
                            baoxiaoxinxi_Fragment fragmentActivity2, boolean flag, ArrayList<String> taxCodeNoList,
                            ArrayList<String> taxCodeNameList, String staffLevels,
                            HashMap<Integer, HashMap<Integer, String>> dateMap,
                            HashMap<Integer, HashMap<Integer, String>> causeMap,
                            HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo) {
        this.aList = aList;
        this.flag = flag;
        this.taxCodeNoList = taxCodeNoList;
        this.taxCodeNameList = taxCodeNameList;
        fragmentActivity = fragmentActivity2;
        this.staffLevels = staffLevels;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        this.formNo = formNo;
        // Unlike the other constructor, rows start with isZsbzMaps false, so binding a row that
        // has a destination and an end date requests its standard. firstList starts true, so in
        // flag mode that first response keeps the saved standard.
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            isZsbzMaps.put(i, false);
            hasDestination.put(i, false);
            firstList.put(i, true);
        }
        if (flag && first) {
            // 用已有数据初始化各项
            for (int i = 0; i < aList.size(); i++) {
                // Only the first 10 characters of each saved date are used, so startDate and
                // endDate must be present and at least 10 characters long, or this throws.
                startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10) + "");
                stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10) + "");
                // waitCal is reused to turn each date string into a millisecond timestamp, and
                // those timestamps feed the day arithmetic in onPicked.
                waitCal = CalendarUtil.getCalendarFromDate(startDateMap.get(i));
                startTime = waitCal.getTimeInMillis();
                startTimeMap.put(i, startTime);

                waitCal = CalendarUtil.getCalendarFromDate(stopDateMap.get(i));
                endTime = waitCal.getTimeInMillis();
                endTimmMap.put(i, endTime);

                // The saved standard is stored as both the default and the current value, so the
                // screen shows it until a response or a user choice replaces it.
                defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                jtgjMap.put(i, aList.get(i).get("trafficTool"));
                zttsDateMap.put(i, aList.get(i).get("onDays"));

                // sleepHalfDays is used for lodging days unless it is exactly "0", in which case
                // sleepDays is used instead. A row without sleepHalfDays throws here.
                if (!aList.get(i).get("sleepHalfDays").equals("0")) {
                    zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
                } else {
                    zstsMap.put(i, aList.get(i).get("sleepDays"));
                }
                cctsMap.put(i, aList.get(i).get("evectionDays"));
                hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
                gzfMap.put(i, aList.get(i).get("commonSubsidy"));
                qtfyMap.put(i, aList.get(i).get("otherMoney"));
                gcfwlbMap.put(i, aList.get(i).get("projectServeType"));
                xsgzxmMap.put(i, aList.get(i).get("afterProject"));
                jtfMap.put(i, aList.get(i).get("trafficAmount"));
                jtbzMap.put(i, aList.get(i).get("nositSubsidy"));
                rsMap.put(i,aList.get(i).get("receiveNum"));
                costTypeNameMap.put(i, aList.get(i).get("costTypeName"));
                costTypeNoMap.put(i, aList.get(i).get("costTypeNo"));
            }
            first = false;
        }

    }

    /**
     * The row count is the size of the shared list, so changes made by the callers show up on the
     * next notifyDataSetChanged.
     */
    @Override
    public int getCount() {
        return aList.size();
    }

    /**
     * Returns the row's map itself, not a copy of it.
     */
    @Override
    public Object getItem(int potison) {
        return aList.get(potison);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 条目布局类型数量
    @Override
    public int getViewTypeCount() {
        // Two layouts: 0 for budget type "1" and 1 for every other type, as decided in
        // getItemViewType.
        return 2;
    }

    // 根据预算类型选择条目所使用的布局
    @Override
    public int getItemViewType(int position) {
        // 当预算类型和调转前不一致时，改变预算类型
        if (yusuan != null) {
            // When the host's budget type differs from the one last recorded, every row loses
            // specialId, specialDesc and specialName, because those fields belong to the previous
            // type. Since getView calls this method once per row, the clearing runs inside the
            // bind.
            if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
                // 如果预算类型改变,预算项目(WBS号)变为空
                for (int i = 0; i < aList.size(); i++) {
                    aList.get(i).put("specialId", "");
                    aList.get(i).put("specialDesc", "");
                    aList.get(i).put("specialName", "");
                }
            }
        }
        // The type ignores the row: position is reused only as the result variable, so every row
        // gets layout 0 for type "1" and layout 1 for anything else. The branches for "2" and
        // others also record "2" or "3" in yusuan.
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
            position = 0;
        } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
            yusuan = "2";
            position = 1;
        } else {
            yusuan = "3";
            position = 1;
        }
        return position;
    }

    /**
     * Builds a fresh row view on every call, because convertView is set to null before it is
     * checked. Each row therefore gets a new holder and four new text watchers tagged with its
     * index, and is then bound by setData while binding is true.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ViewHolder holder2 = null;
        int type = getItemViewType(position);
        // 每次都重新加载布局，不复用旧的条目视图
        convertView = null;
        if (convertView == null) {
        } else {
            if (type == 1) {
            } else {
                holder = (ViewHolder) convertView.getTag();
                holder.qtfy.setTag(position);
                holder.xsgzxm.setTag(position);
                holder.jtf.setTag(position);
                holder.jtbz.setTag(position);
            }
        }
        if (convertView == null) {
            // Layout 0 has no internal-order block, so this holder leaves layNbdd, iv_nbdd,
            // tv_nbdd and nbdd null. setData uses those fields only for type 1.
            if (type == 0) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_nari_adapter_new, null);
                // 统一的组件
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
                holder.fylx = (TextView) convertView.findViewById(R.id.fylx);
                holder.zslx = (TextView) convertView.findViewById(R.id.zslx);
                holder.jtf = (EditText) convertView.findViewById(R.id.jtf);
                holder.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);
                holder.fylx_lay = (LinearLayout) convertView.findViewById(R.id.fylx_lay);

                holder.lay_zslx = (LinearLayout) convertView.findViewById(R.id.lay_zslx);
                holder.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm);
                holder.gcfwlb = (TextView) convertView.findViewById(R.id.gcfwlb);
                holder.jtbz = (EditText) convertView.findViewById(R.id.jtbz);
                holder.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);

                // Each watcher reads the row index from its field's tag when text changes, so the
                // tag must name the row this view is bound to.
                holder.qtfy.setTag(position);
                holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));

                holder.xsgzxm.setTag(position);
                holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));

                holder.jtf.setTag(position);
                holder.jtf.addTextChangedListener(new JtfTextWatcher(holder));

                holder.jtbz.setTag(position);
                holder.jtbz.addTextChangedListener(new JtbzTextWatcher(holder));

                // The holder is kept on the view so a recycled view can find it again through
                // getTag.
                convertView.setTag(holder);

            } else if (type == 1) {
            }
        }
        if (convertView == null) {
            if (type == 1) {
                // Layout 1 adds the internal-order block. Otherwise this holder is wired the same
                // way as layout 0.
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_nari_adapter_budget_new,
                        null);

                // 统一的组件
                holder2 = new ViewHolder();
                holder2.tv_start = (TextView) convertView.findViewById(R.id.baoxiao_start);
                holder2.tv_end = (TextView) convertView.findViewById(R.id.baoxiao_end);
                holder2.lay_rootView = (LinearLayout) convertView.findViewById(R.id.lay_rootView);
                holder2.lay_spread = (LinearLayout) convertView.findViewById(R.id.lay_spread);
                holder2.baoxiao_moreView = (LinearLayout) convertView.findViewById(R.id.baoxiao_moreView);
                holder2.iv_delete = (ImageView) convertView.findViewById(R.id.baoxiao_delete_image);
                holder2.iv_openmore = (ImageView) convertView.findViewById(R.id.iv_openmore);
                holder2.laySnjt = (LinearLayout) convertView.findViewById(R.id.snjt_lay);
                holder2.layWbs = (LinearLayout) convertView.findViewById(R.id.wbs_lay);
                holder2.layNbdd = (LinearLayout) convertView.findViewById(R.id.nbdd_lay);

                holder2.tv_start_time = (TextView) convertView.findViewById(R.id.baoxiao_start_time);
                holder2.tv_end_time = (TextView) convertView.findViewById(R.id.baoxiao_end_time);
                holder2.layZsbz = (LinearLayout) convertView.findViewById(R.id.zhusubiaozhun_lay);
                holder2.zsbz = (TextView) convertView.findViewById(R.id.zsbz);
                holder2.tv_jtgj = (TextView) convertView.findViewById(R.id.tv_jtgj);
                holder2.ztts = (TextView) convertView.findViewById(R.id.ztts);
                holder2.snjtf = (TextView) convertView.findViewById(R.id.snjtf);
                holder2.snjtts = (TextView) convertView.findViewById(R.id.snjtts);
                holder2.wbs = (TextView) convertView.findViewById(R.id.wbs);
                holder2.zsts = (TextView) convertView.findViewById(R.id.zsts);
                holder2.ccts = (TextView) convertView.findViewById(R.id.ccts);
                holder2.hsbz = (TextView) convertView.findViewById(R.id.hsbz);
                holder2.gzf = (TextView) convertView.findViewById(R.id.gzf);
                holder2.zsf = (TextView) convertView.findViewById(R.id.zsf);
                holder2.qtfy = (EditText) convertView.findViewById(R.id.qtfy);
                holder2.zsjybz = (TextView) convertView.findViewById(R.id.zsjybz);
                holder2.jtf = (EditText) convertView.findViewById(R.id.jtf);
                holder2.iv_nbdd = (ImageView) convertView.findViewById(R.id.iv_nbdd);
                holder2.tv_nbdd = (TextView) convertView.findViewById(R.id.tv_nbdd);
                holder2.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);

                holder2.nbdd = (TextView) convertView.findViewById(R.id.nbdd);
                holder2.fylx = (TextView) convertView.findViewById(R.id.fylx);
                holder2.zslx = (TextView) convertView.findViewById(R.id.zslx);
                holder2.fylx_lay = (LinearLayout) convertView.findViewById(R.id.fylx_lay);
                holder2.lay_zslx = (LinearLayout) convertView.findViewById(R.id.lay_zslx);
                holder2.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm);
                holder2.gcfwlb = (TextView) convertView.findViewById(R.id.gcfwlb);
                holder2.jtbz = (EditText) convertView.findViewById(R.id.jtbz);
                holder2.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);

                // 金额输入监听
                holder2.qtfy.setTag(position);
                holder2.qtfy.addTextChangedListener(new QtfyTextWatcher(holder2));

                holder2.xsgzxm.setTag(position);
                holder2.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder2));

                holder2.jtf.setTag(position);
                holder2.jtf.addTextChangedListener(new JtfTextWatcher(holder2));

                holder2.jtbz.setTag(position);
                holder2.jtbz.addTextChangedListener(new JtbzTextWatcher(holder2));

                convertView.setTag(holder2);

            } else if (type == 0) {
            }

        } else {
            if (type == 0) {
            } else {
                holder2 = (ViewHolder) convertView.getTag();
                holder2.qtfy.setTag(position);
                holder2.xsgzxm.setTag(position);
                holder2.jtf.setTag(position);
                holder2.jtbz.setTag(position);
            }
        }
        // The cost-type request is made on the first bind only; the response fills the choice
        // arrays later, without a refresh.
        if (!fylxFlag) {
            fylxFlag = true;
            getFylx();
        }
        // setData also calls notifyDataSetChanged directly when it copies the first row's
        // department or budget, and those calls are not gated by this flag.
        binding = true;
        if (type == 0) {
            // 赋值
            setData(type, holder, position, parent);

        } else {
            // 赋值
            setData(type, holder2, position, parent);

        }
        binding = false;
        // Both branches return the same view.
        return (type == 0) ? convertView : convertView;
    }

    /**
     * day1 is the sum of trip days for the rows before the current one, and day2 is that sum
     * including the row itself. Both are filled by getHsf for the 30-day rule of trip type "6",
     * and setData resets them on each bind.
     */
    private int day1;
    private int day2;
    /**
     * true while getView binds a row. Calculations run during binding skip notifyDataSetChanged,
     * so binding a row does not schedule another render.
     */
    private boolean binding;

    /**
     * Binds one row. It first rescales lodging standards if the trip type changed and recomputes
     * allowances for every row that has lodging days. It then copies map values into the holder,
     * carries addresses, budget and department over from earlier rows, and recalculates
     * saved-lodging and totals. Finally it attaches click listeners that capture this row's
     * position.
     */
    private void setData(int type, final ViewHolder holder, final int position, final ViewGroup parent) {
        day1 = 0;
        day2 = 0;
        // 住宿补助标准
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isXzHasChange()) {
            ((Xinjian_MainActivity) fragmentActivity.getActivity()).setXzHasChange(false);
            // The host's change flag is cleared before rescaling, so the rescale runs once per
            // change. Type "3" multiplies every default and choice by 1.5, and zsbzMap is reset to
            // the scaled default, which replaces any standard the user had picked. Example: a
            // default of 300 becomes "450.0".
            if (!yxFlag) {
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
                    for (int i = 0; i < zsbzListMap.size(); i++) {
                        zsbzlist = new String[zsbzListMap.get(i).length];
                        defZsbzMap.put(i,
                                (1.5 * Float.parseFloat(defZsbzMap.get(i))) + "");
                        zsbzMap.put(i, (Float.parseFloat(defZsbzMap.get(i))) + "");
                        for (int j = 0; j < zsbzListMap.get(i).length; j++) {
                            zsbzlist[j] = (1.5 * Float.parseFloat(zsbzListMap.get(i)[j])) + "";
                        }
                        zsbzListMap.put(i, zsbzlist);
                        yxFlag = true;
                    }
                }
            } else {
                // Reached whenever the standards are currently scaled, whatever the new type is.
                // Dividing by 1.5 turns "450.0" back into "300.0".
                if (yxFlag) {
                    for (int i = 0; i < zsbzListMap.size(); i++) {
                        zsbzlist = new String[zsbzListMap.get(i).length];
                        defZsbzMap.put(
                                i,
                                (Float.parseFloat(defZsbzMap.get(i)) / 1.5) + "");
                        zsbzMap.put(i, (Float.parseFloat(defZsbzMap.get(i))) + "");
                        for (int j = 0; j < zsbzListMap.get(i).length; j++) {
                            zsbzlist[j] = (Float.parseFloat(zsbzListMap.get(i)[j]) / 1.5) + "";
                        }
                        zsbzListMap.put(i, zsbzlist);
                        yxFlag = false;
                    }
                }
            }
        }

        // getHsf recomputes food and work allowances for every row that has lodging days. While
        // the last row is bound, its trip days are first set to "0" in both the map and the
        // holder, so the last row shows 0 trip days once any row has lodging days.
        for (int i = 0; i < aList.size(); i++) {
            // 出差天数中间的第二天的赋值
            if ((zstsMap.get(i) != null) && (!zstsMap.get(i).equals(""))) {
                if (position == aList.size() - 1) {
                    holder.ccts.setText(0 + "");
                    cctsMap.put(position, 0 + "");
                }
                getHsf(holder, i);
            }
        }
        // 住宿类型
        if (rsMap.get(position) != null) {
            if (rsMap.get(position).equals("1")) {
            	holder.zslx.setText(Constant.zslxlist[0]);
            }else if (rsMap.get(position).equals("2")) {
            	holder.zslx.setText(Constant.zslxlist[1]);
            }
        }
        
        // 经办人
        if (holder.tv_operate_name != null) {
            // The handler name comes from the static user name on BaseActivity, and every row
            // shows the same name.
            holder.tv_operate_name.setText(BaseActivity.userName + "");
        }
        // 费用类型
        holder.fylx.setText(costTypeNameMap.get(position));
        // 伙食费
        getTotaMoney();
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
        // 起点
        if (aList.get(position).get("start_addr") != null) {
            holder.tv_start.setText(aList.get(position).get("start_addr"));
        } else {
            holder.tv_start.setText("");
        }
        // 有初始值后，一级联动，找到上一个里面存的，然后填到第二个里
        if (position > 0)

        {
            // The previous row's end address fills this row's start address once: only when the
            // previous row is marked in hasDestination and this start is empty. The mark is then
            // cleared, so the start is not refilled on later binds.
            if (!TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))
                    && hasDestination.get(position - 1) == true
                    && TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
                holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
                aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
                hasDestination.put(position - 1, false);
            }
        }
        if (aList.get(position).get("end_addr") != null) {
            // The lodging-standard callback writes to the row given to getSleepStandard when the
            // response arrives.
            pos = position;

            // Without flag, a row with an end date whose standard has not been requested gets
            // exactly one request. isZsbzMaps then blocks repeat requests until a new end date
            // resets it.
            if (!flag && !isZsbzMaps.get(position) && stopDateMap.get(position) != null
                    && !stopDateMap.get(position).equals("")) {
                // 住宿标准
                getSleepStandard(position);
                isZsbzMaps.put(position, true);
            }
            // With flag, the request also needs a non-empty destination city code. While the
            // request is still pending and that code is missing, a toast appears on every bind
            // instead.
            if (!isZsbzMaps.get(position) && aList.get(position).get("destinationCityNo") != null
                    && !aList.get(position).get("destinationCityNo").equals("") && flag) {
                // 住宿标准
                if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
                    // 住宿标准
                    getSleepStandard(position);
                    isZsbzMaps.put(position, true);
                }
            } else if (!isZsbzMaps.get(position) && flag) {
                Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT)
                        .show();
            }
            holder.tv_end.setText(aList.get(position).get("end_addr"));

        } else {
            holder.tv_end.setText("");
        }

        // The current standard takes priority over the default. When one is shown, saved-lodging
        // amounts are recomputed for all rows if the host enables them, and set to "0" for all
        // rows otherwise.
        if (zsbzMap.get(position) != null) {
            holder.zsbz.setText(zsbzMap.get(position));
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                // 住宿节余标准
                getZsjyBz();
            } else {
                for (int i = 0; i < aList.size(); i++) {
                    zsjybzMap.put(i, 0 + "");
                }
            }
        } else {
            if (defZsbzMap.get(position) != null) {
                holder.zsbz.setText(defZsbzMap.get(position));
            }
        }
        // 实报交通费
        if (aList.get(position).get("trafficMoney") != null) {
            holder.snjtf.setText(aList.get(position).get("trafficMoney"));
            getTotaMoney();
        } else {
            holder.snjtf.setText("");
        }
        holder.snjtts.setText(aList.get(position).get("trafficDays"));
        if (!flag && aList.get(position).get("deptName") == null) {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5)
                    .equals("4600")) {
            }
        } else {
            // Shows only the part of the department name after its last "-".
            if (aList.get(position).get("deptName") != null) {
                holder.wbs.setText(getName(aList.get(position).get("deptName")));
            }
        }
        // 新增报销项时沿用上一项的预算和部门
        if (!flag && isAdd && position == aList.size() - 1) {
            // isAdd is cleared here, so the copy happens once per added row and only when the new
            // row is the last one.
            isAdd = false;
            // The budget copy and the department copy are checked independently. Budget keys are
            // copied only when the previous row has a non-empty specialId, and department keys
            // only when it has a non-empty deptName.
            if (position > 0 && (aList.get(position - 1).get("specialId") != null)
                    && (!aList.get(position - 1).get("specialId").equals(""))) {
                aList.get(position).put("specialId", aList.get(position - 1).get("specialId"));
                aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
            }
            if (position > 0 && (aList.get(position - 1).get("deptName") != null)
                    && (!aList.get(position - 1).get("deptName").equals(""))) {
                aList.get(position).put("deptName", aList.get(position - 1).get("deptName"));
                aList.get(position).put("deptNo", aList.get(position - 1).get("deptNo"));
                aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
            }
        }
        // Without flag, when the first row has a department and no later row has a non-empty one,
        // every later row takes the first row's department. Once a non-empty name has been copied,
        // isNull(1) is false on the next bind, so this does not repeat.
        if (!flag) {
            // 如果第一个child项的部门不为空，则后面均默认为该项目
            if (aList.size() > 1 && aList.get(0).get("deptName") != null && isNull(1)) {
                for (int i = 1; i < aList.size(); i++) {
                    aList.get(i).put("deptName", aList.get(0).get("deptName"));
                    aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
                    aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
                }
                notifyDataSetChanged();
            }
        }
        // Budget layouts spread the first row's specialId to later rows in the same way. Under
        // type "3", specialName is copied from the first row's specialName; under other types it
        // takes the first row's specialId.
        if (type == 1) {
            // 如果第一个child项的项目预算号不为空，则后面均默认为该项目预算号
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

            // 内部订单号或WBS号显示
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
                holder.tv_nbdd.setText("内部订单号");
                holder.nbdd.setText(aList.get(position).get("specialId"));
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
                holder.tv_nbdd.setText("WBS号");
                holder.nbdd.setText(aList.get(position).get("specialName"));
            }

            // 内部订单
            holder.layNbdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Type "2" opens InnerOrderActivity with request code 4, and type "3" opens
                    // WbsActivity with code 3. Both receive the row, the profit center and the
                    // type, and the fragment receives the result.
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo",
                                ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, 4);
                    } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo",
                                ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, 3);
                    }
                }

            });
        }
        /*
         * 是否显示详细信息（隐藏项）
         */
        holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
        /*
         * 展开图标 与 监听事件
         */
        holder.iv_openmore.setBackgroundDrawable(parent
                .getContext()
                .getResources()
                .getDrawable(
                        isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));
        // The toggle reads the stored state before flipping it. A closed row becomes visible with
        // the icon used for open rows, and isOpenList then records the new state so the next bind
        // shows the same thing.
        holder.lay_spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
                holder.iv_openmore
                        .setBackgroundDrawable(parent
                                .getContext()
                                .getResources()
                                .getDrawable(
                                        isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx
                                                : R.drawable.ic_clbx_xjbxd_bxx_xs));
                isOpenList.set(position, !isOpenList.get(position));
            }
        });
        /*
         * 删除 & 监听事件
         */
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the last row can be deleted. This keeps every other row's index, and so its
                // entries in all per-row maps, unchanged.
                if (position < aList.size() - 1) {
                    Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
                } else {
                    // The positive button is labelled cancel and does nothing. The negative
                    // button, labelled delete, removes the row.
                    new AlertDialog(fragmentActivity.getActivity()).builder().setTitle("提示").setMsg("是否删除本报销项信息")
                            .setPositiveButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setNegativeButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row is removed from aList first. Its index is then blanked in
                            // most maps rather than removed. zsbzListMap and both timestamp maps
                            // lose the entry, so later containsKey checks treat the row as having
                            // no dates.
                            if (aList.size() > 0) {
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
                                startTimeMap.remove(position);
                                endTimmMap.remove(position);
                                // The row's expanded state is reset, so every row keeps its slot
                                // among the 20 entries.
                                isOpenList.set(position, false);
                                gcfwlbMap.put(position, "");
                                xsgzxmMap.put(position, "");
                                rsMap.put(position,"1");
                                // The previous row's lodging, in-transit and trip days and its
                                // allowances are derived from this row's dates, so they are
                                // blanked too. They are rebuilt only when dates are picked again.
                                if (position > 0) {
                                    zstsMap.put(position - 1, "");
                                    zttsDateMap.put(position - 1, "");
                                    cctsMap.put(position - 1, "");
                                    gzfMap.put(position - 1, "");
                                    hsbzMap.put(position - 1, "");
                                }
                                // With no rows left, getView is not called, so no bind recomputes
                                // the total. It is therefore zeroed, marked changed and broadcast
                                // here directly.
                                if (aList.size() == 0) {
                                    ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje("0");
                                    ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
                                    // 广播总金额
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

        // 值
        // 住宿天数
        if (zstsMap.get(position) != null) {
            // A row without lodging days shows 0, while the other unset fields below show empty
            // text.
            holder.zsts.setText(zstsMap.get(position));
        } else {
            holder.zsts.setText("0");
        }
        // 工作费
        if (gzfMap.get(position) != null) {
            holder.gzf.setText(gzfMap.get(position));
        } else {
            holder.gzf.setText("");
        }
        // 伙食费
        if (hsbzMap.get(position) != null) {
            holder.hsbz.setText(hsbzMap.get(position));
        } else {
            holder.hsbz.setText("");
        }

        // 其他费用
        if (qtfyMap.get(position) != null) {
            // The watchers store text only while their field has focus, so setting text here
            // during a bind leaves the maps as they are.
            holder.qtfy.setText(qtfyMap.get(position));
        } else {
            holder.qtfy.setText("");
        }
        // 相似工作项目
        if (xsgzxmMap.get(position) != null) {
            holder.xsgzxm.setText(xsgzxmMap.get(position));
        } else {
            holder.xsgzxm.setText("");
        }
        // 交通补助
        if (jtbzMap.get(position) != null) {
            holder.jtbz.setText(jtbzMap.get(position));
        } else {
            holder.jtbz.setText("");
        }

        // 工程服务类别
        if (gcfwlbMap.get(position) != null) {
            // The codes "1" to "4" and "99" map in order to the five labels of Constant.lblist,
            // and the category dialog stores the same codes.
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
        // 交通费
        if (jtfMap.get(position) != null) {
            // The total is recomputed before the transport fee is shown, so the broadcast reflects
            // the stored fee and not the text field.
            getTotaMoney();
            holder.jtf.setText(jtfMap.get(position));
        } else {
            holder.jtf.setText("");
        }
        // 住宿节余费
        if (zstsMap.isEmpty() || zstsMap.isEmpty() || zstsMap.get(position) == null
                || zstsMap.get(position).equals("") || zsbzMap.get(position) == null
                || zsbzMap.get(position).equals("")) {
            // Without lodging days or a standard for this row, its saved-lodging amount is
            // blanked. Otherwise saved-lodging is recomputed for all rows, or zeroed for all rows
            // when lodging paid is missing or the host disables it. The excess-lodging sum and the
            // total follow.
            zsjybzMap.put(position, "");
        } else {
            // 住宿节余标准
            if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")
                    && ((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                getZsjyBz();
            } else {
                for (int i = 0; i < aList.size(); i++) {
                    zsjybzMap.put(i, 0 + "");
                }
            }

            getZscbje();
            getTotaMoney();
        }
        // 住宿费
        if (aList.get(position).get("sleepMoney") != null) {
            holder.zsf.setText(aList.get(position).get("sleepMoney"));
        } else {
            holder.zsf.setText("");
        }
        // 住宿节余费
        if (zsjybzMap.get(position) != null) {
            holder.zsjybz.setText(zsjybzMap.get(position));
        } else {
            holder.zsjybz.setText("");
        }
        // 在途起始日期
        if (startDateMap.get(position) != null) {
            holder.tv_start_time.setText(startDateMap.get(position));
        } else {
            holder.tv_start_time.setText("");
        }
        // 在途结束日期
        if (stopDateMap.get(position) != null) {
            holder.tv_end_time.setText(stopDateMap.get(position));
        } else {
            holder.tv_end_time.setText("");
        }

        // 在途天数
        if (zttsDateMap.get(position) != null) {
            holder.ztts.setText(zttsDateMap.get(position));
        } else {
            holder.ztts.setText("");
        }
        /*
         * 监听器
         */
        // 住宿发票
        holder.lay_zhusu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Request code 7 with flag 2 and the row's lodging invoice fields. The tax lists
                // come from the constructor when flag is set, and from the host activity's intent
                // otherwise.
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
                    intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent()
                            .getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList",
                            fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
                }
                fragmentActivity.startActivityForResult(intent, 7);
            }
        });

        // 起始
        holder.tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Start and end addresses use the same city search. Request code 0 marks a start
                // and 1 an end, and the row index is passed along as position.
                Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, 0);
            }
        });
        // 目的
        holder.tv_end.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, 1);
            }
        });
        // 市内交通费
        holder.laySnjt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Request code 2. When the row has saved local-transport entries, its three maps
                // are sent as serializable extras in a bundle; otherwise only the row index is
                // sent.
                Intent intent = new Intent(fragmentActivity.getActivity(), SnjtActivity.class);
                if (dateMap.containsKey(position) && dateMap.get(position) != null) {
                    SerializableMap dateSerializableMap1 = new SerializableMap();
                    SerializableMap causeSerializableMap2 = new SerializableMap();
                    SerializableMap moneySerializableMap3 = new SerializableMap();
                    dateSerializableMap1.setMap((Map) dateMap.get(position));
                    causeSerializableMap2.setMap((Map) causeMap.get(position));
                    moneySerializableMap3.setMap((Map) moneyMap.get(position));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("snjt_date", dateSerializableMap1);
                    bundle.putSerializable("snjt_cause", causeSerializableMap2);
                    bundle.putSerializable("snjt_money", moneySerializableMap3);
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                } else {
                    intent.putExtra("position", position);
                }
                fragmentActivity.startActivityForResult(intent, 2);
            }
        });
        // 报销部门
        holder.layWbs.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The department picker gets request code 5, the profit center and a fixed flag of
                // "1".
                Intent intent = new Intent(fragmentActivity.getActivity(), DepartmentActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("profitCenterNo",
                        ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                intent.putExtra("flag", "1");
                fragmentActivity.startActivityForResult(intent, 5);
            }

        });
        // 起始日期
        holder.tv_start_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Start and end dates go through the same dialog. The first argument tells
                // onPicked which date was picked.
                showTimePickerDialog(1, position);
            }
        });
        // 结束日期
        holder.tv_end_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                showTimePickerDialog(2, position);
            }
        });
        holder.tv_jtgj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // ZsbzDialog shows itself in its constructor, so the instance is not kept. Mode 2
                // stores the chosen transport in jtgjMap.
                ZsbzDialog zsbzDialog = new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);

            }
        });
        // 工程服务类别
        holder.gcfwlb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Mode 3 translates the tapped index into a stored category code.
                ZsbzDialog zsbzDialog = new ZsbzDialog(holder.gcfwlb, "选择工程服务类别", Constant.lblist, 3, position);

            }
        });
        // 费用类型
        holder.fylx_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // costTypeNameList is null until the cost-type response is parsed, so the list is
                // requested again and no dialog is shown until then.
                if (costTypeNameList == null) {
                    getFylx();
                    return;
                }
                // Mode 4 uses costTypeNameList for display. The tapped index then reads both
                // cost-type arrays, which are parallel.
                ZsbzDialog zsbzDialog = new ZsbzDialog(holder.fylx, "选择费用类型", costTypeNameList, 4, position);
            }
        });
        // 住宿类型
        holder.lay_zslx.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 // Mode 5 stores the receiving count and requests the row's lodging standard
				 // again, because the count is part of that request.
				 ZsbzDialog zsbzDialog = new ZsbzDialog(holder.zslx, "选择住宿类型", Constant.zslxlist, 5, position);
			}
		});
    }

    private int pos;

    /**
     * Posts the form type as djlxNo to the cost-type endpoint. The address is built from the IP
     * and PORT preferences, with defaults. The response fills the cost-type arrays asynchronously,
     * and an exception while building the request is only logged.
     */
    private void getFylx() {
        try {
            // 添加参数
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("djlxNo", formNo);

            Log.i("住宿补助标准参数", jsonObj.toString());

            // App请求
            OkHttpUtils.post(
                    PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                            + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GETFYLX)
                    .postJson(jsonObj.toString()).execute(new FylxHttpsCallBack());
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }

    /**
     * Reads fylxNo and fylxName from each element of resultValue. No refresh follows, so the
     * arrays are only read when a cost-type dialog opens.
     */
    class FylxHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            if (t != null) {
                Log.i("获取费用类型列表接口", t.toString());
                try {
                    JSONArray array = new JSONObject(t.toString()).getJSONArray("resultValue");
                    // The arrays are replaced only when at least one type is returned. An empty
                    // array or a JSON error leaves any earlier arrays as they were.
                    if (array.length() > 0) {
                        costTypeNoList = new String[array.length()];
                        costTypeNameList = new String[array.length()];
                        for (int i1 = 0; i1 < array.length(); i1++) {
                            costTypeNoList[i1] = array.getJSONObject(i1).getString("fylxNo");
                            costTypeNameList[i1] = array.getJSONObject(i1).getString("fylxName");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 选择列表对话框
    public class ZsbzDialog {
        /**
         * ZsbzDialog is a list dialog for one row. Its mode decides what a tap writes: 1 lodging
         * standard, 2 transport, 3 service category, 4 cost type, 5 receiving count. The tapped
         * text is also put into the given TextView.
         */
        private android.app.AlertDialog ad;
        private TextView title;
        private MyListAdapter myAdapter;
        private String[] lists;
        private TextView textView;
        /**
         * flag and pos here belong to the dialog and shadow the adapter's fields of the same name,
         * so the list adapter below reads the dialog's mode and row.
         */
        private int flag;
        private int pos;
        private ListView listView;

        public ZsbzDialog(TextView textView, String text, String[] yusuanlist, int i, int position) {
            this.textView = textView;
            this.lists = yusuanlist;
            this.flag = i;
            this.pos = position;
            // The dialog is shown first, and its window's content is then replaced with the list
            // layout. This is why the views are looked up from the window.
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
         * Measures every item with an unspecified size and adds up their heights. Above six items,
         * the sum is scaled to six items' worth. Example: 10 items of 40 px give 400, and 400 * 6
         * / 10 = 240, so six items show and the rest scroll.
         */
        public void setHeight() {
            int listViewHeight = 0;
            int adaptCount = myAdapter.getCount();
            for (int i = 0; i < adaptCount; i++) {
                View temp = myAdapter.getView(i, null, listView);
                temp.measure(0, 0);
                listViewHeight += temp.getMeasuredHeight();
            }
            if (adaptCount > 6) {
                listViewHeight = listViewHeight * 6 / adaptCount;
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = listViewHeight;
            listView.setLayoutParams(layoutParams);

        }

        public void dismiss() {
            ad.dismiss();
        }

        /**
         * Renders the dialog's string array. Each item's click writes that item into the adapter's
         * per-row maps according to the dialog's mode.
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
                ZsbzViewHolder viewholder = null;
                if (convertView == null) {
                    convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(
                            R.layout.chailv_add_list_item, null);
                    viewholder = new ZsbzViewHolder(convertView);
                    convertView.setTag(viewholder);
                } else {
                    viewholder = (ZsbzViewHolder) convertView.getTag();
                }
                // Mode 1 adds a per-person-per-day price unit to each standard; other modes show
                // the text unchanged.
                if (flag == 1) {
                    viewholder.tv.setText(lists[position] + "元/人•日");
                } else {
                    viewholder.tv.setText(lists[position]);
                }
                viewholder.tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The dialog closes before the choice is stored for the dialog's row.
                        ad.dismiss();
                        // A lodging-standard pick sets both the current and the default value,
                        // then recomputes saved-lodging, excess-lodging and the total before
                        // refreshing the list.
                        if (flag == 1) {
                            zsbzMap.put(pos, lists[position]);
                            defZsbzMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                                // 住宿节余标准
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
                            // List index 0 to 4 becomes the stored code "1", "2", "3", "4" or
                            // "99".
                            textView.setText(lists[position]);
                            if (position == 0) {
                                gcfwlbMap.put(pos, "1");
                            }
                            if (position == 1) {
                                gcfwlbMap.put(pos, "2");
                            }
                            if (position == 2) {
                                gcfwlbMap.put(pos, "3");
                            }
                            if (position == 3) {
                                gcfwlbMap.put(pos, "4");
                            }
                            if (position == 4) {
                                gcfwlbMap.put(pos, "99");
                            }
                        } else if (flag == 4) {
                            textView.setText(lists[position]);
                            costTypeNoMap.put(pos, costTypeNoList[position]);
                            costTypeNameMap.put(pos, costTypeNameList[position]);
                        }else if (flag == 5) {
                            textView.setText(lists[position]);
                            // Index 0 stores "1" and index 1 stores "2". Either choice then
                            // requests the row's lodging standard with the new count.
                            if (position == 0) {
                                rsMap.put(pos, "1");
                                getSleepStandard(pos);
                            }
                            if (position == 1) {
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
     * Computes one row's food allowance in hsbzMap and work allowance in gzfMap from its trip
     * days, local-transport days and in-transit days, using rates chosen by the host's trip type.
     * Both are blanked first, so a type matched by no branch leaves them empty. Trip days must be
     * an integer string for this row.
     */
    public void getHsf(ViewHolder holder, int position) {
        gzfMap.put(position, "");
        hsbzMap.put(position, "");
        if (zstsMap.get(position) != null) {
            day1 = 0;
            day2 = 0;
            // day2 adds up the trip days of rows 0 to position, and day1 those of the rows before
            // position. Each present entry must parse as an integer.
            for (int j = 0; j < position + 1; j++) {
                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    day2 += Integer.parseInt(cctsMap.get(j));

                }
            }
            for (int k = 0; k < position; k++) {
                if (cctsMap.containsKey(k) && cctsMap.get(k) != null) {
                    day1 += Integer.parseInt(cctsMap.get(k));
                }
            }

            // 判断全局出差天数在哪个区间
            int hsts = Integer.parseInt(cctsMap.get(position));
            // Missing local-transport or in-transit days count as 0.
            int snts = 0;
            int ztts = 0;
            if (aList.get(position).get("trafficDays") != null) {
                snts = Integer.parseInt(aList.get(position).get("trafficDays"));
            }
            if (zttsDateMap.get(position) != null) {
                ztts = Integer.parseInt(zttsDateMap.get(position));
            }
            // Work days are in-transit days minus local-transport days, floored at 0. Only types
            // "5" and "7" use them.
            int gzts = ztts - snts;
            if (gzts < 0) {
                gzts = 0;
            }
            // 国内出差
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")) {
                // Type "1" pays 100 food per trip day and 50 work per trip day not spent on local
                // transport. For example, 5 trip days with 2 local days give 500 and 150. Type "3"
                // sets food only.
                hsbzMap.put(position, hsts * 100 + "");
                gzfMap.put(position, (hsts - snts) * 50 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
                hsbzMap.put(position, hsts * 100 + "");
            } else
            // 国内培训会议
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
                // Type "4" pays 100 food per in-transit day and 50 per other trip day, and 50 work
                // per in-transit day plus 30 per remaining non-local day. With 5 trip, 2
                // in-transit and 1 local day this gives 200 + 150 = 350 and 100 + 60 = 160.
                hsbzMap.put(position, (ztts * 100 + (hsts - ztts) * 50) + "");
                gzfMap.put(position, (ztts * 50 + (hsts - snts - ztts) * 30) + "");
            } else
            // 电厂出差
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")) {
                // Type "5" pays 100 food per in-transit day and 50 work per work day. With 4
                // in-transit and 1 local day this gives 400 and 150.
                hsbzMap.put(position, ztts * 100 + "");
                gzfMap.put(position, gzts * 50 + "");
            } else
            // 外事出差
            {
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("6")) {
                    // Up to a cumulative 30 days, the same rates as trip type "4" apply. Past
                    // that, days beyond 30 earn 25 for food and nothing for work. If day1 is
                    // exactly 30, the branch for fewer earlier days applies.
                    if (day2 <= 30) {
                        hsbzMap.put(position, (ztts * 100 + (hsts - ztts) * 50) + "");
                        gzfMap.put(position, (ztts * 50 + (hsts - snts - ztts) * 30) + "");
                    } else if (day2 > 30) {
                        // 如果之前超过30天
                        if (day1 > 30) {
                            hsbzMap.put(position, (ztts * 100 + (30 - ztts) * 50 + (hsts - 30) * 25) + "");
                            gzfMap.put(position, 0 + "");
                        } else
                        // 不够30天
                        if (day1 <= 30) {
                            // Example crossing the 30-day limit: day1 = 25, day2 = 35, 2
                            // in-transit days and 1 local day give food 200 + (30 - 25 - 2) * 50 +
                            // 5 * 25 = 475. Since 30 - 25 - 1 = 4 > 0, work is 100 + 2 * 30 = 160.
                            hsbzMap.put(position, (ztts * 100 + (30 - day1 - ztts) * 50 + (day2 - 30) * 25) + "");
                            if ((30 - day1 - snts) > 0) {
                                gzfMap.put(position, (ztts * 50 + (30 - day1 - snts - ztts) * 30) + "");
                            } else {
                                gzfMap.put(position, 0 + "");
                            }
                        }
                    }
                } else
                // 外事长期进修培训
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("7")) {
                    // Type "7" writes allowances only when the row has in-transit days recorded:
                    // 100 food per in-transit day and 50 work per work day.
                    if (zttsDateMap.containsKey(position) && zttsDateMap.get(position) != null) {
                        hsbzMap.put(position, ztts * 100 + "");
                        gzfMap.put(position, gzts * 50 + "");
                    }
                } else
                // 外事一般培训
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("8")) {
                    if (zttsDateMap.containsKey(position) && zttsDateMap.get(position) != null) {
                        // Type "8" pays 100 food per in-transit day plus 30 per other trip day,
                        // and 50 work per non-local day. With 5 trip, 2 in-transit and 1 local day
                        // this gives 290 and 200.
                        String a = ztts * 100 + (hsts - ztts) * 30 + "";
                        hsbzMap.put(position, a);
                        gzfMap.put(position, (hsts - snts) * 50 + "");
                    }
                }
            }
        }
        // This applies after every trip type. "L17" becomes 17 once every "L" is removed, and a
        // level of 17 or more blanks the work allowance. A level that is still not numeric after
        // the removal throws.
        if (!StringUtil.empty(staffLevels)) {
            if (Integer.valueOf(staffLevels.replace("L", "")) >= 17) {
                gzfMap.put(position, "");
            }
        }

    }

    /**
     * Returns true when no row after the first has a non-empty deptName (flag 1) or specialId
     * (flag 2). Any other flag, or a list of at most one row, also gives true.
     */
    private boolean isNull(int flag) {
        if (flag == 1) {
            for (int i = 1; i < aList.size(); i++) {
                if ((aList.get(i).get("deptName") != null) && (!aList.get(i).get("deptName").equals(""))) {
                    return false;
                }
            }
        } else if (flag == 2) {
            for (int i = 1; i < aList.size(); i++) {
                if ((aList.get(i).get("specialId") != null) && (!aList.get(i).get("specialId").equals(""))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Saved-lodging allowance per row. Standard times nights, minus the lodging amount paid: half
     * of a positive difference is granted, and a shortfall is kept in full as a negative value,
     * which lowers the total. It calls notifyDataSetChanged unless a row is being bound.
     */
    protected void getZsjyBz() {
        // Row 0 is reset first and then overwritten by the loop when any row exists.
        zsjybzMap.put(0, 0 + "");
        for (int i = 0; i < aList.size(); i++) {
            float Zsjybz = 0;
            float total1 = 0;
            float total2 = 0;
            if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i))
                    && !TextUtils.isEmpty(zsbzMap.get(i))) {
                float zsts = Float.parseFloat(zstsMap.get(i));
                float zsbz = Float.parseFloat(zsbzMap.get(i));
                total1 += (zsbz * zsts);
            }
            if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                float zscbje = Float.parseFloat(aList.get(i).get("sleepMoney"));
                total2 += zscbje;
            }
            // Example: a standard of 300 for 2 nights is 600. A payment of 500 gives (600 - 500) /
            // 2 = 50.0, and a payment of 700 gives -100.0.
            if ((total1 - total2) > 0) {
                Zsjybz = (total1 - total2) / 2;
            } else {
                Zsjybz = total1 - total2;
            }
            zsjybzMap.put(i, Zsjybz + "");
        }
        if (!binding) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Scratch values for onPicked's day arithmetic; each holds only the latest result. startTime
     * and endTime are also reused by the second constructor.
     */
    int numberOfDays;
    long endTime;
    long startTime;
    private Calendar waitCal;
    Calendar cal1;
    Calendar cal2;
    /**
     * Only one dialog is tracked. A second request replaces the reference, and closeProgress
     * dismisses whichever dialog is stored.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Requests the lodging standard and its choices for one row. The response is written to the
     * requested row. The progress dialog is shown only without flag.
     */
    private void getSleepStandard(int pos) {
        if (flag) {

        } else {
            mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        try {
            // 添加参数
            JSONObject params = new JSONObject();
            // The request carries the row's destination code, the staff level, the end date as
            // month, the form number and the receiving count, wrapped under "params".
            params.put("cityNo", aList.get(pos).get("destinationCityNo"));
            if (!staffLevels.equals(" ")) {
                params.put("StaffLevels", staffLevels);
            } else {
                params.put("StaffLevels", "");
            }
            params.put("month", stopDateMap.get(pos));
            params.put("formNo", formNo);
            params.put("receiveNum", rsMap.get(pos));
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);

            Log.i("住宿补助标准参数", jsonObj.toString());

            // App请求
            OkHttpUtils.post(
                    PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                            + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GETSLEEP)
                    .postJson(jsonObj.toString()).execute(new SleepStandardHttpsCallBack(pos));
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }

    // 住宿标准回调
    class SleepStandardHttpsCallBack extends StringCallback {
        // Row the request was made for; it shadows the shared pos field.
        private final int pos;

        SleepStandardHttpsCallBack(int pos) {
            this.pos = pos;
        }

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // A failed request only closes the progress dialog. isZsbzMaps stays true, so no new
            // request is made until an end date is picked again or the receiving count changes.
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            if (t != null) {
                Log.i("住宿补助标准接口列表", t.toString());
                try {
                    // The progress dialog closes before parsing, so it does not stay open if
                    // parsing throws.
                    closeProgress();
                    JSONArray array = new JSONObject(t.toString()).getJSONArray("resultValue");
                    // 城市编号以65、54开头或为110105，或出差性质为3时，住宿标准按1.5倍计算
                    if (array.getJSONObject(0).getJSONArray("selectStandardList").length() != 0) {
                        // Only the first entry of selectStandardList becomes the row's standard.
                        // An empty list leaves the standard as it was, but the choice list below
                        // is still rebuilt.
                        JSONObject json = array.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
                        if (aList.get(pos).containsKey("destinationCityNo")
                                && aList.get(pos).get("destinationCityNo") != null) {
                            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")
                                    || (aList.get(pos).get("destinationCityNo").startsWith("65"))
                                    || (aList.get(pos).get("destinationCityNo").startsWith("54"))
                                    || (aList.get(pos).get("destinationCityNo").equals("110105"))) {
                                // In flag mode, the row's first response keeps the standard seeded
                                // from the saved form and only clears firstList; later responses
                                // overwrite it. In the scaled case the name must be an integer
                                // string: "300" is stored as "450.0".
                                if (flag && firstList.get(pos)) {
                                    firstList.put(pos, false);
                                } else {
                                    defZsbzMap.put(pos,
                                            1.5 * Integer.parseInt(json.getString("sleepStandardName")) + "");
                                    zsbzMap.put(pos, 1.5 * Integer.parseInt(json.getString("sleepStandardName")) + "");
                                }
                            } else {
                                if (flag && firstList.get(pos)) {
                                    firstList.put(pos, false);
                                } else {
                                    defZsbzMap.put(pos, json.getString("sleepStandardName"));
                                    zsbzMap.put(pos, json.getString("sleepStandardName"));
                                }
                            }
                        }
                    }
                    // The choices are rebuilt from sleepStandardList using the same 1.5 rule. The
                    // refresh that follows rebinds the rows so the new standard is shown.
                    JSONArray array1 = array.getJSONObject(0).getJSONArray("sleepStandardList");
                    zsbzlist = new String[array1.length()];
                    for (int i1 = 0; i1 < array1.length(); i1++) {
                        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")
                                || (aList.get(pos).containsKey("destinationCityNo") && aList.get(pos)
                                        .get("destinationCityNo").startsWith("65"))
                                || (aList.get(pos).get("destinationCityNo").startsWith("54"))
                                || (aList.get(pos).containsKey("destinationCityNo") && aList.get(pos)
                                        .get("destinationCityNo").equals("110105"))) {
                            zsbzlist[i1] = 1.5 * Integer.parseInt(array1.getJSONObject(i1).getString("sleepStandardName"))
                                    + "";
                        } else {
                            zsbzlist[i1] = array1.getJSONObject(i1).getString("sleepStandardName");
                        }
                    }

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
     * The reference is cleared after dismissing, so repeated calls and calls from both callbacks
     * do nothing more.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Adds up, over rows, the lodging paid above standard times nights, counting only positive
     * excess. Trip types "5" and "7", or the host disabling it, give 0. Example: 800 paid for 2
     * nights at 300 adds 200, while 500 paid adds nothing. The result goes to the host, which is
     * marked changed.
     */
    protected void getZscbje() {
        float Zscbje = 0;
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")
                    || ((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("7")) {
            } else {
                for (int i = 0; i < aList.size(); i++) {
                    float zscbje = 0;
                    if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)
                            && aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")
                            && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                        float zszf = Float.parseFloat(aList.get(i).get("sleepMoney"));// 住宿费
                        float zsts = Float.parseFloat(zstsMap.get(i));// 住宿天数
                        float zsbz = Float.parseFloat(zsbzMap.get(i));// 住宿标准
                        zscbje = zszf - (zsts * zsbz);
                    }
                    if (zscbje > 0) {
                        Zscbje += zscbje;
                    }
                }
            }
        } else {
            Zscbje = 0;
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(Zscbje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
    }

    /**
     * Flag 1 means a start date and 2 an end date, and tag is the row. The dialog is kept in
     * builder so onPicked can dismiss it.
     */
    public void showTimePickerDialog(int flag, int tag) {
        builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag, tag).buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }

    /**
     * Applies a picked date to a row and rebuilds what depends on it: the previous rows' lodging
     * and trip days, in-transit days across all rows, then allowances and totals. Dates are
     * compared with CalendarUtil.isExceed. A rejected pick shows a toast, and the list is
     * refreshed unless a precondition toast returns early.
     */
    @Override
    public void onPicked(int flag, int position, String time) {
        builder.dismiss();

        /**
         * 起始日期
         */
        if (flag == 1) {
            // For a later row, both dates of the previous row must be present before either of
            // this row's dates can be picked.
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

            // 尚无结束日期时，先以所选日期作为结束日期
            if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {
                // With no end date yet, the picked start also becomes a provisional end date and
                // arms a lodging-standard request for the next bind. For later rows this happens
                // only when the pick passes both checks against the previous row's dates.
                cal1 = CalendarUtil.getCalendarFromDate(time);
                endTime = cal1.getTimeInMillis();
                if (position > 0) {
                    if (CalendarUtil.isExceed(stopDateMap.get(position - 1), time)
                            && CalendarUtil.isExceed(startDateMap.get(position - 1), time)) {
                        endTimmMap.put(position, endTime);
                        stopDateMap.put(position, time);
                        isZsbzMaps.put(position, false);
                    }
                }
                if (position == 0) {
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                }
            }
            // 在途天数（在途起始日期) 有结束日期时
            if ((position > 0) && startTimeMap.containsKey(position - 1) && (startTimeMap.get(position - 1) != 0)
                    && CalendarUtil.isExceed(startDateMap.get(position - 1), time)
                    && CalendarUtil.isExceed(stopDateMap.get(position - 1), time)
                    && (!stopDateMap.containsKey(position) || CalendarUtil.isExceed(time, stopDateMap.get(position)))) {
                // Handles a later row whose previous row has a start timestamp. It stores the new
                // start, then derives the previous row's lodging days from its end to this start,
                // and its trip days from its start to this start.
                startDateMap.put(position, time);
                cal1 = CalendarUtil.getCalendarFromDate(time);
                startTime = cal1.getTimeInMillis();
                startTimeMap.put(position, startTime);

                // 上一个报销项的住宿天数(由上一个报销项的结束日期和下一个报销项的开始日期得出)
                int zstsDay = (int) ((17280000 + startTime - endTimmMap.get(position - 1)) / 24 / 3600 / 1000);
                // Example: a previous end three days before this start gives (17280000 + 3 *
                // 86400000) / 86400000 = 3 after integer division. The trip-day formula below
                // works the same way.
                zstsMap.put(position - 1, zstsDay + "");
                // 上一个报销项的出差天数(由上一个报销项的开始日期和下一个报销项的开始日期得出)
                int ccts = (int) ((17280000 + startTime - startTimeMap.get(position - 1)) / 24 / 3600 / 1000);
                cctsMap.put(position - 1, ccts + "");
                // 重新计算再前一项的出差天数
                if (position > 1) {
                    // The row two places back is recomputed from its start to the previous row's
                    // start, so a changed start reaches one row further.
                    int cctsday = (int) ((17280000 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2))
                            / 24 / 3600 / 1000);
                    cctsMap.put(position - 2, cctsday + "");
                }
                // 如果是在途里面的最后一项，原出差天数也需要在结束日期填完之后算一遍

                if (position == aList.size() - 1) {
                    // When this is the last row, the previous row's trip days instead run from its
                    // start to this row's end, plus one. Four days apart gives 5.
                    int cctsDay = (int) ((17280000 + endTimmMap.get(position) - startTimeMap.get(position - 1)) / 24 / 3600 / 1000 + 1);
                    cctsMap.put(position - 1, cctsDay + "");
                    if (position > 1) {
                        int newCctsDay = (int) ((17280000 + startTimeMap.get(position - 1) - startTimeMap
                                .get(position - 2)) / 24 / 3600 / 1000);
                        cctsMap.put(position - 2, newCctsDay + "");
                    }
                }

                // 住宿节余标准
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                    // 住宿节余标准
                    getZsjyBz();
                } else {
                    zsjybzMap.put(position - 1, "");
                }

                // Allowances and totals are recomputed after the day counts, because they read
                // these maps.
                getZscbje();
                getTotaMoney();
            } else {
                // 第一个在途,特殊考虑
                if (position == 0) {
                    // The first row accepts a start when it has no end or passes the check against
                    // its end. Its trip days then run to row 1's start, or, with exactly two rows
                    // and a row 1 end, to that end plus one.
                    if (CalendarUtil.isExceed(time, stopDateMap.get(position)) || !stopDateMap.containsKey(position)) {
                        startDateMap.put(position, time);
                        cal1 = CalendarUtil.getCalendarFromDate(time);
                        startTime = cal1.getTimeInMillis();
                        startTimeMap.put(position, startTime);
                        if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
                            int ccts = (int) ((17280000 + (startTimeMap.get(1)) - startTime) / 24 / 3600 / 1000);
                            cctsMap.put(0, ccts + "");
                        }
                        if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {

                            int ccts = (int) ((17280000 + (endTimmMap.get(1)) - startTime) / 24 / 3600 / 1000 + 1);
                            cctsMap.put(0, ccts + "");
                        }
                    } else {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A later row that fails the branch above gets one of three toasts, chosen by
                    // comparing the pick with this row's end and the previous row's end.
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
            }
            // In-transit days for rows 0 to size-2 are rebuilt only when this row has nonzero
            // timestamps for both dates and its start passes the check against the pick.
            if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)) {
                if (endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0) {
                    if (CalendarUtil.isExceed(startDateMap.get(position), time)) {
                        if (aList.size() > 1) {
                            for (int i = 0; i < (aList.size()-1); i++) {
                            	if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                            		// 计算在途天数
                            		// 本项出发日期与上一项到达日期相同则不需要加天数
                                    if (i > 0) {
                                    	// A row starting on the previous row's arrival date does
                                    	// not count that day again; otherwise the count is
                                    	// inclusive, so 3 days apart gives 3 or 4. With more than
                                    	// two rows, the second-to-last row also absorbs the last
                                    	// row's inclusive span.
                                    	if(startDateMap.get(i).equals(stopDateMap.get(i-1))){
                                            numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i))/24/3600/1000);
                                    	}else {
                                            numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i)) / 24 / 3600 / 1000 + 1);
										}
                                        if ((aList.size() > 2) && i == aList.size() - 2) {
                                            if (endTimmMap.containsKey(aList.size()-1) && endTimmMap.get(aList.size()-1) != null) {
                                              int end = (int) ((17280000 + endTimmMap.get(aList.size()-1) - startTimeMap.get(aList.size()-1)) / 24 / 3600 / 1000 + 1);
                                              numberOfDays += end;
                                            }
                                        }
                                    } else {
                                        // Row 0 is always counted inclusively. With exactly two
                                        // rows, it also absorbs row 1's inclusive span.
                                        numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i)) / 24 / 3600 / 1000 + 1);
                                        if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                            int end = (int) ((17280000 + endTimmMap.get(1) - startTimeMap.get(1)) / 24 / 3600 / 1000 + 1);
                                            numberOfDays += end;
                                        }
                                    }
                                    zttsDateMap.put(i, numberOfDays + "");
                                }
                            }
                        }

                        /**
                         * 最后一条在途的在途天数
                         */
                        if (position > 0 && position == aList.size() - 1) {
                            // When this row is the last, its span, using the same-day rule, plus
                            // the previous row's inclusive span goes to the previous row, and this
                            // row shows 0.
                            if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                            	if(startDateMap.get(position).equals(stopDateMap.get(position-1))){
                                    numberOfDays = (int) ((17280000 + endTimmMap.get(position) - startTimeMap.get(position))/24/3600/1000);
                            	}else {
                                    numberOfDays = (int) ((17280000 + endTimmMap.get(position) - startTimeMap.get(position)) / 24 / 3600 / 1000 + 1);
								}
                                int ztts = (int) ((17280000 + endTimmMap.get(position - 1) - startTimeMap.get(position - 1)) / 24 / 3600 / 1000 + 1);
                                zttsDateMap.put(position, 0 + "");
                                zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
                            }
                        }
                    }
                }
            }
            this.notifyDataSetChanged();

            /**
             * 到达日期
             */
        } else if (flag == 2) {
            if (position > 0) {
                if (!startDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!stopDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A later row also needs its own start date before its end date can be picked.
                if (!startDateMap.containsKey(position) || startDateMap.get(position).equals("")) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Rejects an end date that fails the check against the next row's start, when that
            // start is set. For the last row there is no next start, so the check is skipped.
            if (!TextUtils.isEmpty(startDateMap.get(position + 1)) && !CalendarUtil.isExceed(time, startDateMap.get(position + 1))) {
                Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
                return;
            }
            // The end is accepted only when this row has a nonzero start timestamp and passes the
            // check against it. Accepting it arms a lodging-standard request for the next bind.
            if ((startTimeMap.containsKey(position) && startTimeMap.get(position) != 0)
                    && CalendarUtil.isExceed(startDateMap.get(position), time)) {
                stopDateMap.put(position, time);
                isZsbzMaps.put(position, false);
                Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
                endTime = cal2.getTimeInMillis();
                endTimmMap.put(position, endTime);

                // When a following row has a start, this row's lodging days run from the new end
                // to that start.
                if ((position + 1 < aList.size()) && startTimeMap.containsKey(position + 1)) {
                    int zstsDay = (int) ((startTimeMap.get(position + 1) + 17280000 - endTime) / 24 / 3600 / 1000);
                    zstsMap.put(position, zstsDay + "");
                }
                if (startTimeMap.containsKey(position - 1)) {
                    // The previous row's trip days run from its start to this row's start.
                    int ccts = (int) ((startTimeMap.get(position) + 17280000 - startTimeMap.get(position - 1)) / 24 / 3600 / 1000);
                    cctsMap.put(position - 1, ccts + "");
                }

                // 兼容改变出发到达以重新计算出差天数
                if (position == aList.size() - 1) {
                    // Same final-leg rule as for a start pick: the previous row's trip days run to
                    // this row's end, plus one, and the row before that is recomputed from start
                    // to start.
                    if (startTimeMap.containsKey(position - 1)) {
                        int cctsDay = (int) ((17280000 + endTimmMap.get(position) - startTimeMap.get(position - 1)) / 24 / 3600 / 1000 + 1);
                        cctsMap.put(position - 1, cctsDay + "");
                        if (position > 1 && startTimeMap.containsKey(position - 2)) {
                            int newCctsDay = (int) ((17280000 + startTimeMap.get(position - 1) - startTimeMap
                                    .get(position - 2)) / 24 / 3600 / 1000);
                            cctsMap.put(position - 2, newCctsDay + "");
                        }
                    }
                }
                // 计算在途天数
                if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)) {
                    // The in-transit rebuild repeats the rules of the start-date branch exactly.
                    if (endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0) {
                        if (CalendarUtil.isExceed(startDateMap.get(position), time)) {
                            if (aList.size() > 1) {
                                for (int i = 0; i < (aList.size()-1); i++) {
                                	if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                		// 计算在途天数
                                		// 本项出发日期与上一项到达日期相同则不需要加天数
                                        if (i > 0) {
                                        	if(startDateMap.get(i).equals(stopDateMap.get(i-1))){
                                                numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i))/24/3600/1000);
                                        	}else {
                                                numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i)) / 24 / 3600 / 1000 + 1);
											}
                                            if ((aList.size() > 2) && i == aList.size() - 2) {
                                                if (endTimmMap.containsKey(aList.size()-1) && endTimmMap.get(aList.size()-1) != null) {
                                                  int end = (int) ((17280000 + endTimmMap.get(aList.size()-1) - startTimeMap.get(aList.size()-1)) / 24 / 3600 / 1000 + 1);
                                                  numberOfDays += end;
                                                }
                                            }
                                        } else {
                                            numberOfDays = (int) ((17280000 + endTimmMap.get(i) - startTimeMap.get(i)) / 24 / 3600 / 1000 + 1);
                                            if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                                int end = (int) ((17280000 + endTimmMap.get(1) - startTimeMap.get(1)) / 24 / 3600 / 1000 + 1);
                                                numberOfDays += end;
                                            }
                                        }
                                        zttsDateMap.put(i, numberOfDays + "");
                                    }
                                }
                            }

                            /**
                             * 最后一条在途的在途天数
                             */
                            if (position > 0 && position == aList.size() - 1) {
                                if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                                	if(startDateMap.get(position).equals(stopDateMap.get(position-1))){
                                        numberOfDays = (int) ((17280000 + endTimmMap.get(position) - startTimeMap.get(position))/24/3600/1000);
                                	}else {
                                        numberOfDays = (int) ((17280000 + endTimmMap.get(position) - startTimeMap.get(position)) / 24 / 3600 / 1000 + 1);
									}
                                    int ztts = (int) ((17280000 + endTimmMap.get(position - 1) - startTimeMap.get(position - 1)) / 24 / 3600 / 1000 + 1);
                                    zttsDateMap.put(position, 0 + "");
                                    zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
                                }
                            }
                        }
                    }
                }
            } else {
                Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
            }
            this.notifyDataSetChanged();
        }

    }

    /**
     * Adds up, per row, lodging paid, transport fee, saved-lodging (only if the host enables it),
     * food and work allowances, local transport, other costs and transport subsidy. Blank entries
     * are skipped, but any other entry must parse as a float. Example: lodging 500, food 300 and
     * work 150 give "950.0".
     */
    private void getTotaMoney() {
        float zje = 0;
        for (int i = 0; i < aList.size(); i++) {
            float perZje = 0;
            // 住宿费用

            if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")) {
                zje += Float.parseFloat(aList.get(i).get("sleepMoney"));
                perZje += Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
            if (jtfMap.containsKey(i) && !TextUtils.isEmpty(jtfMap.get(i))) {
                zje += Float.parseFloat(jtfMap.get(i));
                perZje += Float.parseFloat(jtfMap.get(i));
            }
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz() && zsjybzMap.containsKey(i)
                    && !TextUtils.isEmpty(zsjybzMap.get(i))) {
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
                // 市内交通费用
                zje += Float.parseFloat(aList.get(i).get("trafficMoney"));
                perZje += Float.parseFloat(aList.get(i).get("trafficMoney"));
            }
            if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {
                // 其他费用
                zje += Float.parseFloat(qtfyMap.get(i));
                perZje += Float.parseFloat(qtfyMap.get(i));
            }
            if (jtbzMap.containsKey(i) && !TextUtils.isEmpty(jtbzMap.get(i))) {
                // 交通补助
                zje += Float.parseFloat(jtbzMap.get(i));
                perZje += Float.parseFloat(jtbzMap.get(i));
            }
            // Each row's sum is stored even when it is zero, so perZjeMap has an entry for every
            // current row.
            perZjeMap.put(i, perZje + "");
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
        // 广播总金额
        Intent intent = new Intent("xinjian_baoxiao_zje");
        // The total is sent both to the host and as a broadcast with action xinjian_baoxiao_zje,
        // so listeners outside the activity see every recalculation.
        intent.putExtra("zje", zje + "");
        fragmentActivity.getActivity().sendBroadcast(intent);
    }

    /*
     * 取最后一个“-”之后的部分
     */
    private String getName(String string) {
        // "A-B-C" gives "C", and a name without "-" is returned unchanged. A trailing "-" is
        // dropped by split, so "A-B-" gives "B".
        if (string.contains("-")) {
            String[] a = string.split("-");
            string = a[a.length - 1];
        }
        return string;
    }

    /**
     * Holds one row's views. Layout 0 leaves the internal-order fields null.
     */
    class ViewHolder {
        ImageView iv_delete, iv_openmore, iv_nbdd;
        TextView tv_start, tv_end, tv_operate_name, snjtts, tv_start_time, tv_end_time, zsts, ccts, hsbz, gzf, zsbz,
                zsf, zsjybz, wbs, ztts, tv_jtgj, nbdd, tv_nbdd, fylx,snjtf,zslx;
        LinearLayout lay_rootView, lay_spread, baoxiao_moreView, laySnjt, layZsbz, layWbs, layNbdd, lay_zhusu,
                lay_zslx, fylx_lay;
        EditText jtf, qtfy, jtbz, xsgzxm;
        TextView gcfwlb;// 工程服务类别
    }

    /**
     * 其他费用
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
            // Only edits made while the field has focus are stored, so text set during a bind does
            // not write back. The row comes from the tag set in getView. A value ending in "." is
            // stored as blank, so "12." counts as empty until "12.5" is typed, and the total is
            // recomputed after each change.
            if (mHolder.qtfy.hasFocus()) {
                int position = (Integer) mHolder.qtfy.getTag();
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

    /**
     * 相似工作项目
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
            // Keystrokes only update xsgzxmMap; the field itself already shows the text, so the
            // rows are not rebuilt.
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
     * 交通补助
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
            // Same storing rule as other costs: only focused edits count, a trailing "." stores
            // blank, and the total is recomputed after each change.
            if (mHolder.jtbz.hasFocus()) {
                int position = (Integer) mHolder.jtbz.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (jtbzMap.containsKey(position)) {
                        if (jtbzMap.get(position).endsWith("")) {
                            if (s.toString().endsWith(".")) {
                                jtbzMap.put(position, "");
                            } else {
                                jtbzMap.put(position, s.toString().trim());
                            }
                        } else if (!jtbzMap.get(position).contains(".")) {
                            jtbzMap.put(position, s.toString().trim());
                        } else {
                            jtbzMap.put(position, s.toString().substring(0, s.length() - 2));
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

    /**
     * 交通费
     */
    class JtfTextWatcher implements TextWatcher {
        private ViewHolder mHolder = new ViewHolder();

        public JtfTextWatcher(ViewHolder holder) {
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
            // Same storing rule for the transport fee. The value is read back by getTotaMoney and
            // shown again on the next bind.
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
                        } else if (!jtfMap.get(position).contains(".")) {
                            jtfMap.put(position, s.toString().trim());
                        } else {
                            jtfMap.put(position, s.toString().substring(0, s.length() - 2));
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

}
