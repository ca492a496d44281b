/*
 * Binds one travel-expense row per entry of aList into a ListView, and keeps each row's derived
 * figures in maps keyed by row index that the host activity and fragment read through the getters.
 * getView inflates a basic or a budget layout, chosen by the activity's yslx. setData then fills
 * the row from aList and the maps, and wires clicks that start picker screens for results, open
 * the date picker or open ZsbzDialog. Picked dates return through onPicked, which derives lodging,
 * trip and stay days. Sleep-standard lookups post to the server, and their callback fills the
 * standard and its choice list for the row that asked. Edits end with getTotaMoney, which pushes
 * per-row and overall totals to the activity and broadcasts the overall total.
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

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报销信息ListView的Adapter
 *
 */
@SuppressLint("SimpleDateFormat")
public class XtBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {

	/**
	 * Shown only while a sleep-standard request runs in non-flag mode; closeProgress dismisses it
	 * and sets the field back to null.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * The open date picker, kept here so onPicked can dismiss it before acting on the picked date.
	 */
	private PickTimeDialog builder;
	/**
	 * One entry per row index, preset to false for the first 20 rows; setData reads it for the
	 * detail panel and the expand icon, and the expand click flips it.
	 */
	private List<Boolean> isOpenList = new ArrayList<Boolean>(); // 存储详细内容布局的显示状态
	/**
	 * Each row's raw fields by key (start_addr, end_addr, destinationCityNo, sleepMoney,
	 * trafficMoney, deptName, specialId and others); the constructor keeps the caller's list
	 * reference, so edits and removals here act on the caller's list.
	 */
	public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>(); // 数据集合
	/**
	 * Departure dates in milliseconds from CalendarUtil, keyed by row; onPicked subtracts these
	 * values to derive day counts, and delete removes a row's entry instead of blanking it.
	 */
	public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
	/**
	 * Arrival counterpart of startTimeMap; onPicked stores a row's arrival here together with its
	 * text in stopDateMap.
	 */
	public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();
	/**
	 * Written by getTotaMoney as the float sum of one row's amounts, e.g. 300 sleep money plus a
	 * 50 traffic fee gives "350.0".
	 */
	public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>(); // 每行总金额
	public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>(); // 开始时间
	public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>(); // 结束时间
	/**
	 * Lodging days per row as text; getZsjyBz and getZscbje multiply it by the row's zsbzMap
	 * standard, and a non-empty entry makes setData recompute the food subsidies.
	 */
	public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>(); // 住宿天数
	/**
	 * Holds the count shown in the ztts field and read by getHsf for trip type 6; onPicked fills
	 * it, setting the last row to "0" and adding its days to the row before.
	 */
	public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>(); // 住宿天数
	/**
	 * Trip days per row; getHsf parses the entry as an integer, so a row that reaches getHsf must
	 * have a numeric entry here.
	 */
	public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>(); // 出差天数
	/**
	 * Food subsidy per row, rewritten by getHsf from cctsMap, zttsDateMap, the trip type and the
	 * destination city code.
	 */
	public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();// 伙食补助
	/**
	 * getZsjyBz writes its form-wide result under key 0, and setData blanks a row's entry when its
	 * lodging data or the activity's isZsjybz switch is missing; getTotaMoney adds the entries
	 * when isZsjybz is on.
	 */
	public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();// 住宿节余补助
	public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();// 其他费用
	public HashMap<Integer, String> jtfMap = new HashMap<Integer, String>();// 交通费
	/**
	 * Project-service days as typed; GcfwtsTextWatcher also writes 50 per day into gcfwjeMap.
	 */
	public HashMap<Integer, String> gcfwtsMap = new HashMap<Integer, String>();// 工程服务天数
	public HashMap<Integer, String> gcfwjeMap = new HashMap<Integer, String>();// 工程服务金额
	/**
	 * Holds a code "1" to "4" or "99" chosen in ZsbzDialog; setData maps it back to the matching
	 * Constant.lblist entry for display.
	 */
	public HashMap<Integer, String> gcfwlbMap = new HashMap<Integer, String>();// 工程服务类别
	public HashMap<Integer, String> xsgzxmMap = new HashMap<Integer, String>();// 相似工作项目
	public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();// 交通工具
	/**
	 * Standard loaded with the row or fetched from the server; setData shows it only when zsbzMap
	 * has no entry for the row.
	 */
	public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();// 默认住宿标准
	/**
	 * Standard in effect for the row, used as the per-day rate in getZsjyBz and getZscbje; set
	 * from the server response or by a choice in ZsbzDialog.
	 */
	public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();// 选取住宿标准数据
	/**
	 * Choices for the sleep-standard dialog per row, filled by SleepStandardHttpsCallBack; until a
	 * row has one, tapping its standard shows a toast instead of the dialog.
	 */
	private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();// 选取住宿标准列表
	/**
	 * false means the row's sleep standard is still to be requested; onPicked sets false when it
	 * stores an arrival date, and setData sets true once it sends the request, so each stored
	 * arrival leads to one request.
	 */
	private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();// 判断是否请求住宿标准列表
	/**
	 * Lets the flag-mode copy from aList into the maps in the second constructor run once.
	 */
	private boolean first = true;
	/**
	 * Set by getView around setData, so getZsjyBz skips notifyDataSetChanged while a row is being
	 * bound, which would otherwise ask the list to rebind during binding.
	 */
	private boolean binding;//setData正在执行
	/**
	 * Tax code numbers and names passed to TaxActivity in flag mode; in the other mode the lists
	 * come from the activity's intent instead.
	 */
	private ArrayList<String> taxCodeNoList = new ArrayList<String>();
	private ArrayList<String> taxCodeNameList = new ArrayList<String>();

	/**
	 * Host fragment; its activity is cast to Xinjian_MainActivity for trip settings and totals,
	 * and the fragment starts every screen opened from a row for a result.
	 */
	private baoxiaoxinxi_Fragment fragmentActivity; // 所在Fragment
	/**
	 * Chooses between two modes: when true, the second constructor loads row values from aList and
	 * sleep-standard requests run without a spinner; when false, department values spread from row
	 * 0, isAdd is honoured and TaxActivity gets its tax lists from the activity's intent.
	 */
	private boolean flag;
	/**
	 * Sent with each sleep-standard request; the first constructor reads it from the activity's
	 * intent under "formNo".
	 */
	private String formNo; // 单据编号
	/**
	 * Sent as StaffLevels with each sleep-standard request; a value of a single space is sent as
	 * an empty string.
	 */
	private String staffLevels;
	private int pos;
	// 住宿标准列表
	private String[] zsbzlist;
	/**
	 * Budget type last seen by getItemViewType, "2" or "3"; when the activity's yslx differs from
	 * it, every row's special fields are cleared.
	 */
	private String yusuan;
	/**
	 * Set by the caller after appending a row; setData clears it when binding the last row in
	 * non-flag mode, where it may copy special and department values from the row before.
	 */
	private boolean isAdd;
	/**
	 * Per-row maps of SnjtActivity entries (dates, causes and amounts), wrapped in SerializableMap
	 * and sent back to that screen when the row already has entries.
	 */
	private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer, String>>();// 出差日期列表
	private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer, String>>();// 出差缘由列表
	private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer, String>>();// 金额列表
	/**
	 * When true for a row, setData copies that row's end_addr into the next row's empty start and
	 * resets the flag, so the copy happens once.
	 */
	private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>(); // 判断是否到达目的地


	/**
	 * Returns the live map, so a caller can mark a row's destination as set for setData to carry
	 * into the next row.
	 */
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

	/**
	 * Returns the live map; setting a row's entry to false makes the next binding request that
	 * row's sleep standard.
	 */
	public HashMap<Integer, Boolean> getIsZsbzMaps() {
		return isZsbzMaps;
	}

	public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
		this.isZsbzMaps = isZsbzMaps;
	}

	/**
	 * Scratch values shared by the constructor and onPicked; numberOfDays carries the stay-day
	 * total between the steps of one onPicked call.
	 */
	long startTime;
	long endTime;
	Calendar waitCal;
	Calendar cal1;
	Calendar cal2;
	int numberOfDays;

	/**
	 * Returns the live list, not a copy, so changes made by the caller show at the next
	 * notifyDataSetChanged.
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

	/**
	 * Constructor without tax lists; isZsbzMaps starts true for the first 20 rows, so setData
	 * requests no sleep standard for a row until onPicked stores an arrival date and resets its
	 * entry.
	 */
	public XtBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment1,
					   boolean flag, String staffLevels, HashMap<Integer, HashMap<Integer, String>> dateMap,
					   HashMap<Integer, HashMap<Integer, String>> causeMap,
					   HashMap<Integer, HashMap<Integer, String>> moneyMap) {
		this.aList = aList;
		this.flag = flag;
		this.fragmentActivity = baoxiaoxinxi_Fragment1;
		this.staffLevels = staffLevels;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;
		// The fragment must be attached to its activity here, since formNo is read from that
		// activity's intent.
		this.formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
		// Presets per-row state for row indices 0 to 19.
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			hasDestination.put(i,false);
			isZsbzMaps.put(i, true);
		}
	}

	/**
	 * Constructor used with tax lists and an explicit formNo; isZsbzMaps starts false and
	 * firstList true for the first 20 rows, so the first server response for a flag-mode row keeps
	 * the loaded standard.
	 */
	public XtBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment,
					   boolean flag, ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList,
					   String staffLevel, HashMap<Integer, HashMap<Integer, String>> dateMap,
					   HashMap<Integer, HashMap<Integer, String>> causeMap,
					   HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo) {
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
			isOpenList.add(false);
			isZsbzMaps.put(i, false);
			hasDestination.put(i,false);
			firstList.put(i, true);
		}
		// In flag mode the rows arrive filled, so each row's dates, standards, days and amounts
		// are copied from aList into the per-row maps; first makes this run once.
		if (flag && first) {
			for (int i = 0; i < aList.size(); i++) {
				// Keeps the first ten characters of startDate and endDate and converts them to
				// milliseconds, so startTimeMap and endTimmMap are ready for the day arithmetic in
				// onPicked.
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
				// A row whose sleepHalfDays is not "0" takes that value as its lodging days;
				// otherwise sleepDays is used.
				if (!aList.get(i).get("sleepHalfDays").equals("0")) {
					zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
				} else {
					zstsMap.put(i, aList.get(i).get("sleepDays"));
				}
				cctsMap.put(i, aList.get(i).get("evectionDays"));
				hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
				qtfyMap.put(i, aList.get(i).get("otherMoney"));
				gcfwtsMap.put(i, aList.get(i).get("sitingDays"));
				gcfwjeMap.put(i, aList.get(i).get("sitingServiceSubsidy"));
				gcfwlbMap.put(i, aList.get(i).get("projectServeType"));
				xsgzxmMap.put(i, aList.get(i).get("afterProject"));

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
	 * Two layouts: 0 is the basic row and 1 the budget row with the extra internal-order or WBS
	 * field.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Returns 0 when the activity's yslx is "1" and 1 otherwise, and as a side effect keeps yusuan
	 * in step with yslx on every call.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		// Example: yusuan is "2" and yslx is now "3", so specialId, specialDesc and specialName
		// are blanked on every row, and the branch below records "3".
		if (yusuan != null) {
			if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
				for (int i = 0; i < aList.size(); i++) {
					aList.get(i).put("specialId", "");
					aList.get(i).put("specialDesc", "");
					aList.get(i).put("specialName", "");
				}
			}
		}
		// yslx "1" selects the basic layout; "2" is recorded as yusuan "2" and any other value as
		// "3", and both use the budget layout.
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
			type = 0;
		} else {
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
				yusuan = "2";
			} else {
				yusuan = "3";
			}
			type = 1;
		}
		return type;
	}

	/**
	 * Inflates a new row view on each call without reusing convertView, so listeners and watchers
	 * go onto a fresh ViewHolder every time; setData then fills it.
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		int type = getItemViewType(position);
		View view = null;
		ViewHolder holderBudget = null;
		View viewBudget = null;
		// 每次都重新创建行布局
		if (type == 0 && type != 1) {
			// Basic layout: the fields are found once into a ViewHolder, and each editable field
			// gets its position as tag so its watcher knows which row's map entry to write.
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_xintong_adapter, null);
			holder = new ViewHolder();
			holder.tv_start = (TextView) view.findViewById(R.id.baoxiao_start);
			holder.tv_end = (TextView) view.findViewById(R.id.baoxiao_end);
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
			holder.gcfwts = (EditText) view.findViewById(R.id.gcfwts);
			holder.xsgzxm = (EditText) view.findViewById(R.id.xsgzxm);
			holder.gcfwje = (EditText) view.findViewById(R.id.gcfwje);
			holder.gcfwlb = (TextView) view.findViewById(R.id.gcfwlb);
			holder.tv_operate_name = (TextView) view.findViewById(R.id.tv_operate_name);

			holder.qtfy.setTag(position);
			holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
			holder.gcfwts.setTag(position);
			holder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder));
			holder.xsgzxm.setTag(position);
			holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));
			holder.jtf.setTag(position);
			holder.jtf.addTextChangedListener(new JtfTextWatcher(holder));
			holder.gcfwje.setTag(position);
			holder.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder));

			view.setTag(holder);
		} else if (type != 1) {
			holder = (ViewHolder) view.getTag();
			holder.qtfy.setTag(position);
			holder.gcfwts.setTag(position);
			holder.xsgzxm.setTag(position);
			holder.jtf.setTag(position);
			holder.gcfwje.setTag(position);
		}

		// Budget layout: the same fields as the basic one plus the internal-order or WBS block
		// (layNbdd, iv_nbdd, tv_nbdd, nbdd).
		if (type == 1 && type != 0) {
			viewBudget = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_xintong_adapter_budget,
					null);
			holderBudget = new ViewHolder();
			holderBudget.tv_start = (TextView) viewBudget.findViewById(R.id.baoxiao_start);
			holderBudget.tv_end = (TextView) viewBudget.findViewById(R.id.baoxiao_end);
			holderBudget.lay_rootView = (LinearLayout) viewBudget.findViewById(R.id.lay_rootView);
			holderBudget.lay_spread = (LinearLayout) viewBudget.findViewById(R.id.lay_spread);
			holderBudget.baoxiao_moreView = (LinearLayout) viewBudget.findViewById(R.id.baoxiao_moreView);
			holderBudget.iv_delete = (ImageView) viewBudget.findViewById(R.id.baoxiao_delete_image);
			holderBudget.iv_openmore = (ImageView) viewBudget.findViewById(R.id.iv_openmore);
			holderBudget.laySnjt = (LinearLayout) viewBudget.findViewById(R.id.snjt_lay);
			holderBudget.layWbs = (LinearLayout) viewBudget.findViewById(R.id.wbs_lay);
			holderBudget.layNbdd = (LinearLayout) viewBudget.findViewById(R.id.nbdd_lay);
			holderBudget.tv_start_time = (TextView) viewBudget.findViewById(R.id.baoxiao_start_time);
			holderBudget.tv_end_time = (TextView) viewBudget.findViewById(R.id.baoxiao_end_time);
			holderBudget.layZsbz = (LinearLayout) viewBudget.findViewById(R.id.zhusubiaozhun_lay);
			holderBudget.zsbz = (TextView) viewBudget.findViewById(R.id.zsbz);
			holderBudget.tv_jtgj = (TextView) viewBudget.findViewById(R.id.tv_jtgj);
			holderBudget.ztts = (TextView) viewBudget.findViewById(R.id.ztts);
			holderBudget.snjtf = (TextView) viewBudget.findViewById(R.id.snjtf);
			holderBudget.snjtts = (TextView) viewBudget.findViewById(R.id.snjtts);
			holderBudget.wbs = (TextView) viewBudget.findViewById(R.id.wbs);
			holderBudget.zsts = (TextView) viewBudget.findViewById(R.id.zsts);
			holderBudget.ccts = (TextView) viewBudget.findViewById(R.id.ccts);
			holderBudget.hsbz = (TextView) viewBudget.findViewById(R.id.hsbz);
			holderBudget.zsf = (TextView) viewBudget.findViewById(R.id.zsf);
			holderBudget.qtfy = (EditText) viewBudget.findViewById(R.id.qtfy);
			holderBudget.zsjybz = (TextView) viewBudget.findViewById(R.id.zsjybz);
			holderBudget.jtf = (EditText) viewBudget.findViewById(R.id.jtf);
			holderBudget.iv_nbdd = (ImageView) viewBudget.findViewById(R.id.iv_nbdd);
			holderBudget.tv_nbdd = (TextView) viewBudget.findViewById(R.id.tv_nbdd);
			holderBudget.lay_zhusu = (LinearLayout) viewBudget.findViewById(R.id.lay_zhusu);
			holderBudget.nbdd = (TextView) viewBudget.findViewById(R.id.nbdd);
			holderBudget.gcfwts = (EditText) viewBudget.findViewById(R.id.gcfwts);
			holderBudget.xsgzxm = (EditText) viewBudget.findViewById(R.id.xsgzxm);
			holderBudget.gcfwje = (EditText) viewBudget.findViewById(R.id.gcfwje);
			holderBudget.gcfwlb = (TextView) viewBudget.findViewById(R.id.gcfwlb);
			holderBudget.tv_operate_name = (TextView) viewBudget.findViewById(R.id.tv_operate_name);


			holderBudget.qtfy.setTag(position);
			holderBudget.qtfy.addTextChangedListener(new QtfyTextWatcher(holderBudget));
			holderBudget.gcfwts.setTag(position);
			holderBudget.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holderBudget));
			holderBudget.xsgzxm.setTag(position);
			holderBudget.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holderBudget));
			holderBudget.jtf.setTag(position);
			holderBudget.jtf.addTextChangedListener(new JtfTextWatcher(holderBudget));
			holderBudget.gcfwje.setTag(position);
			holderBudget.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holderBudget));
			viewBudget.setTag(holderBudget);
		} else if (type != 0) {

			holderBudget = (ViewHolder) viewBudget.getTag();
			holderBudget.qtfy.setTag(position);
			holderBudget.gcfwts.setTag(position);
			holderBudget.xsgzxm.setTag(position);
			holderBudget.jtf.setTag(position);
			holderBudget.gcfwje.setTag(position);
		}
		binding = true;
		if (type == 0) {
			setData(type, holder, position, parent);
		} else {

			setData(type, holderBudget, position, parent);
		}
		binding = false;
		if (type == 0) {
			return view;
		} else {
			return viewBudget;
		}
	}

	/**
	 * 给listview的控件赋值
	 */
	private void setData(int type, ViewHolder holder, final int position, ViewGroup parent) {
		// Before this row is filled, getHsf recomputes the food subsidy of every row that has
		// lodging days; when the row being bound is the last one, its trip days are reset to "0"
		// first.
		for (int i = 0; i < aList.size(); i++) {
			if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
				if (position == aList.size() - 1) {
					holder.ccts.setText("0");
					cctsMap.put(position, "0");
				}
				getHsf(holder, i);
			}
		}
		// Recomputes per-row and overall totals so they include the subsidies just derived.
		getTotaMoney();
		// The operator-name view is null when the inflated layout lacks it; when present it shows
		// BaseActivity.userName.
		if (holder.tv_operate_name != null) {
			holder.tv_operate_name.setText("" + BaseActivity.userName);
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
		if (aList.get(position).get("start_addr") != null) {
			holder.tv_start.setText(aList.get(position).get("start_addr"));
		} else {
			holder.tv_start.setText("");
		}
		// Carries the previous row's destination into this row's departure, only when that row's
		// hasDestination flag is set and this row has no start_addr yet; the flag is then reset,
		// so later edits of this start are kept.
		if (position > 0 && !TextUtils.isEmpty(aList.get(position - 1).get("end_addr")) && hasDestination.get(position - 1) && TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
			holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
			aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
			hasDestination.put(position - 1, false);
		}

		// A destination on the row is the trigger for fetching its sleep standard, which also
		// needs an arrival date in stopDateMap.
		if (aList.get(position).get("end_addr") != null) {
			// pos records the row whose lookup is about to start. The response callback files its
			// result under the row that made the request.
			if (pos != position) {
				pos = position;
			}
			// Non-flag mode: the first binding after an arrival date is stored sends one request.
			if (!flag && !isZsbzMaps.get(position)) {
				if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
					getSleepStandard(position);
					// 如果执行一次则为true
					isZsbzMaps.put(position, true);

				}
			}

			// Flag mode: a request goes out only when isZsbzMaps is false and destinationCityNo is
			// non-empty; with isZsbzMaps false and no city code, a toast is shown instead.
			if (isZsbzMaps.get(position) || aList.get(position).get("destinationCityNo") == null
					|| aList.get(position).get("destinationCityNo").equals("") || !flag) {
				if (!isZsbzMaps.get(position) && flag) {
					Toast.makeText(fragmentActivity.getActivity(),
							"destinationCityNo\u4E3A\u7A7A,\u65E0\u6CD5\u83B7\u5F97\u4F4F\u5BBF\u6807\u51C6\u5217\u8868", Toast.LENGTH_SHORT)
							.show();

				}
			} else {
				if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
					getSleepStandard(position);
					// 如果执行一次则为true
					isZsbzMaps.put(position, true);
				}

			}

			holder.tv_end.setText(aList.get(position).get("end_addr"));
		} else {
			holder.tv_end.setText("");
		}
		// A chosen or fetched standard takes precedence over the one loaded with the row; with the
		// activity's isZsjybz switch on, the lodging balance subsidy is recomputed first.
		if (zsbzMap.get(position) != null) {
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
				getZsjyBz();
			}

			holder.zsbz.setText(zsbzMap.get(position));
		} else if (defZsbzMap.get(position) != null) {
			holder.zsbz.setText(defZsbzMap.get(position));
		}
		// A non-null trafficMoney is shown and the totals refreshed, since getTotaMoney adds it
		// for every row.
		if (aList.get(position).get("trafficMoney") != null) {

			holder.snjtf.setText(aList.get(position).get("trafficMoney"));
			getTotaMoney();
		} else {
			holder.snjtf.setText("");
		}
		holder.snjtts.setText(aList.get(position).get("trafficDays"));
		// The department label appears in flag mode, for rows that already have a deptName, or
		// when the characters at indices 1 to 4 of the activity's profit center number are not
		// "4600"; getName trims it to the part after the last hyphen.
		if ((flag || aList.get(position).get("deptName") != null || !((Xinjian_MainActivity) fragmentActivity
				.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600"))) {
			if (aList.get(position).get("deptName") != null) {
				holder.wbs.setText(getName(aList.get(position).get("deptName")));
			}

		}

		// Runs once per added row in non-flag mode, when the last row is bound; isAdd is cleared
		// first so later bindings skip it.
		if (!flag && isAdd && position == aList.size() - 1) {
			isAdd = false;
			if (aList.get(aList.size() - 1).get("specialId") != null
					&& !aList.get(aList.size() - 1).get("specialId").equals("")) {
				aList.get(position).put("specialId", aList.get(position - 1).get("specialId"));
				aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
			}
			if (aList.get(aList.size() - 1).get("deptName") != null
					&& !aList.get(aList.size() - 1).get("deptName").equals("")) {
				aList.get(position).put("deptName", aList.get(position - 1).get("deptName"));
				aList.get(position).put("deptNo", aList.get(position - 1).get("deptNo"));
				aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
			}
		}

		// Non-flag mode: when row 0 has a department and isNull(1) finds none on the later rows,
		// row 0's deptName, deptNo and specialDesc are copied to every later row and the list is
		// redrawn; once a later row holds a non-empty department, isNull(1) stops the copy.
		if (!flag && aList.size() > 1) {
			if (aList.get(0).get("deptName") != null && isNull(1)) {
				for (int j = 1; j < aList.size(); j++) {
					aList.get(j).put("deptName", aList.get(0).get("deptName"));
					aList.get(j).put("deptNo", aList.get(0).get("deptNo"));
					aList.get(j).put("specialDesc", aList.get(0).get("specialDesc"));
				}
				notifyDataSetChanged();
			}

		}
		// Budget layout only: row 0's special values are copied to every later row while no later
		// row has a specialId; for yslx "3" specialName is copied, otherwise specialName takes row
		// 0's specialId.
		if (type == 1) {
			if (aList.size() > 1) {
				if (aList.get(0).get("specialId") != null && isNull(2)) {
					for (int j = 1; j < aList.size(); j++) {
						aList.get(j).put("specialDesc", aList.get(0).get("specialDesc"));
						if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
							aList.get(j).put("specialId", aList.get(0).get("specialId"));
							aList.get(j).put("specialName", aList.get(0).get("specialName"));
						} else {
							aList.get(j).put("specialId", aList.get(0).get("specialId"));
							aList.get(j).put("specialName", aList.get(0).get("specialId"));
						}
					}
					notifyDataSetChanged();
				}
			}
			// The shared field shows the specialId under the internal-order label for yslx "2" and
			// the specialName under the WBS label for yslx "3".
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
				holder.tv_nbdd.setText("内部订单号");
				holder.nbdd.setText(aList.get(position).get("specialId"));
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
				holder.tv_nbdd.setText("WBS号");
				holder.nbdd.setText(aList.get(position).get("specialName"));
			}
			// Starts InnerOrderActivity with request code 4 or WbsActivity with request code 3 for
			// this row, passing the position, profit center number and yslx as extras.
			holder.layNbdd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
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

		// The panel and icon follow isOpenList; the click below flips the view first and the
		// stored state after, so a rebind keeps the panel as the user left it.
		holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
		holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources()
				.getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));
		holder.lay_spread.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
				holder.iv_openmore
						.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position)
								? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));
				isOpenList.set(position, !isOpenList.get(position));
			}
		});
		// Only the last row can be deleted; an earlier row gets a toast asking to delete in order,
		// which keeps the indices of the remaining rows, and so their map entries, unchanged.
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position < aList.size() - 1) {
					Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
				} else {
					// The positive button is labelled cancel and does nothing; deleting is on the
					// negative button.
					new AlertDialog(fragmentActivity.getActivity()).builder().setTitle("提示").setMsg("是否删除本报销项信息")
							.setPositiveButton("取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {

								}
							}).setNegativeButton("删除", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									if (aList.size() > 0) {
										aList.remove(position);
										// Map entries are blanked rather than removed, so lookups
										// for this position return "" instead of null. The times
										// are removed.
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
										isOpenList.set(position, false); // 存储详细内容布局的显示状态
										gcfwlbMap.put(position, "");
										gcfwtsMap.put(position, "");
										gcfwjeMap.put(position, "");
										xsgzxmMap.put(position, "");
										// The row before loses its lodging, stay and trip days and
										// its food subsidy, since onPicked derived them from the
										// deleted row's dates; picking dates again recomputes
										// them.
										if (position > 0) {
											zstsMap.put(position - 1, "");
											zttsDateMap.put(position - 1, "");
											cctsMap.put(position - 1, "");
											hsbzMap.put(position - 1, "");
										}
										// With no rows left, the overall total is set to "0" and
										// broadcast here, because no row is bound afterwards to
										// run getTotaMoney.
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
		// Missing lodging days show as "0", while the other missing values below show as empty.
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
		// Maps the stored code back to its label: "1" to "4" select entries 0 to 3 of
		// Constant.lblist and "99" entry 4, the codes ZsbzDialog stores; any other code leaves the
		// text unchanged.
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

		// With lodging days, a standard and isZsjybz on, the balance subsidy (when sleep money is
		// set), the over-standard amount and the totals are recomputed; otherwise the row's
		// balance subsidy is blanked, so getTotaMoney adds nothing for it.
		if (!zstsMap.isEmpty() && !zstsMap.isEmpty() && zstsMap.get(position) != null && !zstsMap.get(position).equals("")
				&& zsbzMap.get(position) != null && !zsbzMap.get(position).equals("")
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
		// Opens TaxActivity with request code 7 and the row's invoice type and lodging amounts;
		// the tax code lists come from the constructor in flag mode and from the activity's intent
		// otherwise.
		holder.lay_zhusu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
				intent.putExtra("flag", 2);
				intent.putExtra("position", position);
				intent.putExtra("invoiceType", aList.get(position).get("invoiceType"));
				intent.putExtra("sleepMoney", aList.get(position).get("sleepMoney")); // 含税金额
				intent.putExtra("sleepNetMoney", aList.get(position).get("sleepNetMoney")); // 净额
				intent.putExtra("sleepTaxesMoney", aList.get(position).get("sleepTaxesMoney")); // 税金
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

				fragmentActivity.startActivityForResult(intent, 7);
			}
		});
		// Departure and destination both use ChailvSearchCityActivity; request codes 0 and 1 tell
		// the two results apart.
		holder.tv_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 0);
			}
		});

		holder.tv_end.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 1);
			}
		});
		// When the row already has entries in dateMap, its dates, causes and amounts go back as
		// SerializableMaps so SnjtActivity opens with them; request code 2.
		holder.laySnjt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(), SnjtActivity.class);
				if (dateMap.containsKey(position) && dateMap.get(position) != null) {
					SerializableMap tmpMap1 = new SerializableMap();
					SerializableMap tmpMap2 = new SerializableMap();
					SerializableMap tmpMap3 = new SerializableMap();
					tmpMap1.setMap((Map) dateMap.get(position));
					tmpMap2.setMap((Map) causeMap.get(position));
					tmpMap3.setMap((Map) moneyMap.get(position));
					Bundle bundle = new Bundle();
					bundle.putSerializable("snjt_date", tmpMap1);
					bundle.putSerializable("snjt_cause", tmpMap2);
					bundle.putSerializable("snjt_money", tmpMap3);
					bundle.putInt("position", position);

					intent.putExtras(bundle);
				} else {
					intent.putExtra("position", position);
				}
				fragmentActivity.startActivityForResult(intent, 2);
			}
		});
		// Department picker with request code 5, flag "1" and the profit center number.
		holder.layWbs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(), DepartmentActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("profitCenterNo",
						((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
				intent.putExtra("flag", "1");
				fragmentActivity.startActivityForResult(intent, 5);
			}
		});
		// State 1 opens the picker for departure and 2 for arrival; onPicked receives the same
		// value back as its flag.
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
		// The dialog needs the row's choice list from the server and a destination; without them a
		// toast asks for a city or an arrival date first.
		holder.layZsbz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (zsbzListMap.get(position) == null || aList.get(position).get("end_addr") == null
						|| zsbzListMap.get(position) == null) {
					Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
				} else {
					new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
				}
			}
		});
		// Choice kinds passed to ZsbzDialog: 1 sleep standard, 2 transport tool, 3 project service
		// type.
		holder.tv_jtgj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);
			}
		});
		holder.gcfwlb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(holder.gcfwlb, "选择工程服务类别", Constant.lblist, 3, position);
			}
		});
	}

	/**
	 * Returns true when no row from index 1 onward has a non-empty deptName (flag 1) or specialId
	 * (flag 2); row 0 is not checked, and any other flag value returns true.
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
	 * Sums standard times lodging days into f and actual sleep money into f1 over all rows.
	 * Spending under the standard yields half the saving, e.g. 2 days at 300 is 600, spent 500,
	 * giving 50; otherwise the result is 0 with isZsf on, and f minus f1, zero or negative, with
	 * it off.
	 */
	protected void getZsjyBz() {
		float Zsjybz = 0, f = 0, f1 = 0;
		for (int i = 0; i < aList.size(); i++) {
			if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)) {
				if (!TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
					float temp = Float.parseFloat(zstsMap.get(i));
					f += Float.parseFloat(zsbzMap.get(i)) * temp;
				}
			}
			if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
				f1 += Float.parseFloat(aList.get(i).get("sleepMoney"));
			}
		}
		if (f - f1 > 0) {
			Zsjybz = (f - f1) / 2;
		}
		/*
		 * 住宿超标时，如果选择住宿费打开只统计超标部分，即住宿节余补助=0
		 */
		else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
			Zsjybz = 0;
		} else {
			Zsjybz = f - f1;
		}

		// The form-wide figure sits under key 0, so getTotaMoney adds it once, through row 0.
		zsjybzMap.put(0, "" + Zsjybz);
		// Outside binding the list is redrawn to show the new value; during binding setData reads
		// the map itself.
		if (!binding) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 获得住宿标准以及补助标准
	 *
	 * @param position
	 */
	private void getSleepStandard(int position) {
		// In non-flag mode a spinner covers the request, and closeProgress in the callback removes
		// it.
		if (!flag) {
			mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
			mProgressDialog.setMessage("正在加载数据...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}

		// The body nests cityNo, StaffLevels, month and formNo under a "params" key, month being
		// the row's arrival date text from stopDateMap.
		try {
			JSONObject params = new JSONObject();
			params.put("cityNo", aList.get(position).get("destinationCityNo"));
			if (!staffLevels.equals(" ")) {
				params.put("StaffLevels", staffLevels);
			} else {
				params.put("StaffLevels", "");
			}
			params.put("month", stopDateMap.get(position));
			params.put("formNo", formNo);
			JSONObject json = new JSONObject();
			json.put("params", params);

			Log.i("住宿补助标准参数", json.toString());
			// Host and port come from the IP and PORT preferences, with defaults; the callback is
			// given the row index, so the response lands on the row that asked even if pos has
			// moved on.
			OkHttpUtils
					.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GETSLEEP)
					.postJson(json.toString()).execute(new SleepStandardHttpsCallBack(position));

		} catch (Exception e) {
			Log.e("", e.toString());
		}
	}

	/**
	 * 日期选择完成的监听
	 */
	@Override
	public void onPicked(int flag, int position, String time) {
		// flag 1 sets a departure date and flag 2 an arrival date for the row at position; both
		// need the previous row's departure and arrival, and both redraw the list at the end
		// unless they return early with a toast.
		builder.dismiss();
		if (flag == 1) { // 出发时间
			if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
					return;
				} else if (!stopDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// When the row has no arrival yet, the picked date is also stored as its arrival and
			// isZsbzMaps reset to trigger a new standard request; row 0 always takes it, a later
			// row only when it passes the previous row's dates.
			if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {
				cal1 = CalendarUtil.getCalendarFromDate(time);

				endTime = cal1.getTimeInMillis();

				if (position > 0 && CalendarUtil.isExceed(stopDateMap.get(position - 1), time)
						&& CalendarUtil.isExceed(startDateMap.get(position - 1), time)) {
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
			// 当上一个出发时间不为空并且当前时间大于上一个出发时间并且当前时间不在上一个时间段的话
			if (position > 0 && startTimeMap.get(position - 1) != 0
					&& CalendarUtil.isExceed(startDateMap.get(position - 1), time)
					&& CalendarUtil.isExceed(stopDateMap.get(position - 1), time)
					&& (!stopDateMap.containsKey(position)
							|| CalendarUtil.isExceed(time, stopDateMap.get(position)))) {
				// Accepted departure for a later row: the previous row's lodging days run from its
				// arrival to this departure, and its trip days from its departure to this one, by
				// integer division by a day, e.g. dates 3 days apart give (3 days plus 17280000
				// ms) / 1 day = 3.
				startDateMap.put(position, time);
				cal1 = CalendarUtil.getCalendarFromDate(time);

				startTime = cal1.getTimeInMillis();
				startTimeMap.put(position, startTime);
				// 住宿天数
				int zstsDay = (int) ((startTime + 17280000L - endTimmMap.get(position - 1))
						/ (1000 * 60 * 60 * 24));
				zstsMap.put(position - 1, "" + zstsDay);
				// 出差天数
				int ccts = (int) ((startTime + 17280000L - startTimeMap.get(position - 1))
						/ (1000 * 60 * 60 * 24));
				cctsMap.put(position - 1, "" + ccts);
				// 如果下标为最后一个则会执行
				if (position == aList.size() - 1) {

					// For the last row, the previous row's trip days instead run to this row's
					// arrival and count both ends, e.g. the previous row departing on the 1st and
					// this row arriving on the 4th give 3 + 1 = 4; the row two back is recomputed
					// from departure to departure.
					int cctsDay = (int) ((endTimmMap.get(position) + 17280000L
							- startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24) + 1);

					// 放入倒数第二个
					cctsMap.put(position - 1, "" + cctsDay);
					if (position > 1) {
						int day = (int) ((startTimeMap.get(position - 1) + 17280000L
								- startTimeMap.get(position - 2)) / (1000 * 60 * 60 * 24));
						cctsMap.put(position - 2, "" + day);
					}

				}
				// Lodging days changed, so the balance subsidy, the over-standard amount and the
				// totals are refreshed in that order.
				if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
					getZsjyBz();
				} else {
					zsjybzMap.put(position - 1, "");
				}
				getZscbje();
				getTotaMoney();

			} else if (position == 0) {

				// Row 0: the departure is kept when isExceed accepts it against the arrival or no
				// arrival exists; row 0's trip days then run to row 1's departure, or to row 1's
				// arrival plus one day when there are exactly two rows.
				if (CalendarUtil.isExceed(time, stopDateMap.get(position))
						|| !stopDateMap.containsKey(position)) {
					startDateMap.put(position, time);
					cal1 = CalendarUtil.getCalendarFromDate(time);

					startTime = cal1.getTimeInMillis();
					startTimeMap.put(position, startTime);
					if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
						int ccts = (int) ((startTimeMap.get(1) + 17280000L - startTime)
								/ (1000 * 60 * 60 * 24));
						cctsMap.put(0, "" + ccts);
					}
					if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
						int ccts = (int) ((endTimmMap.get(1) + 17280000L - startTime)
								/ (1000 * 60 * 60 * 24) + 1);
						cctsMap.put(0, "" + ccts);
					}
				} else {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				}
			} else {
				// Rejected departure: the toast says whether it clashed with the previous row's
				// dates or with this row's arrival.
				if (CalendarUtil.isExceed(time, stopDateMap.get(position))
						|| !stopDateMap.containsKey(position)) {
					if (CalendarUtil.isExceed(stopDateMap.get(position - 1), time)) {
						Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				}
			}
			// 如果到达时间不为空则计算补助天数
			if (endTimmMap.containsKey(position)) {
				// With both ends of the row known, the stay days in zttsDateMap are rebuilt for
				// every row but the last as end minus start plus one day, without the plus one
				// when a row starts on the previous row's arrival date, so a shared day counts
				// once.
				if (startTimeMap.containsKey(position)) {
					if (endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0) {

						// 判断时间是否合法
						if (CalendarUtil.isExceed(startDateMap.get(position), time)) {
							if (aList.size() > 1) {
								for (int i = 0; i < aList.size() - 1; i++) {
									if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null
											&& startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
										if (i > 0) {
											// Example: row 0 from the 1st to the 3rd gives 3; row
											// 1 from the 3rd to the 5th starts on row 0's arrival
											// date, so it gives 2 instead of 3.
											if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
												numberOfDays = (int) ((17280000L + endTimmMap.get(i) - startTimeMap.get(i))
														/ (1000 * 60 * 60 * 24));
											} else {

												numberOfDays = (int) ((17280000L + endTimmMap.get(i) - startTimeMap.get(i))
														/ (1000 * 60 * 60 * 24) + 1);
											}

											// The second-to-last row also takes the last row's
											// days, counted with both ends; with exactly two rows
											// the row-0 branch below does the same.
											if (aList.size() > 2 && i == aList.size() - 2
													&& endTimmMap.containsKey(aList.size() - 1)
													&& endTimmMap.get(aList.size() - 1) != null) {
												int end = (int) ((17280000L + endTimmMap.get(aList.size() - 1)
														- startTimeMap.get(aList.size() - 1)) / (1000 * 60 * 60 * 24)
														+ 1);
												numberOfDays = numberOfDays + end;
											}

										} else {

											numberOfDays = (int) ((17280000L + endTimmMap.get(i) - startTimeMap.get(i))
													/ (1000 * 60 * 60 * 24) + 1);

											if (aList.size() == 2 && endTimmMap.containsKey(i + 1)
													&& endTimmMap.get(i + 1) != null) {
												int end = (int) ((17280000L + endTimmMap.get(i + 1) - startTimeMap.get(i + 1))
														/ (1000 * 60 * 60 * 24) + 1);
												numberOfDays = numberOfDays + end;
											}
										}

										zttsDateMap.put(i, "" + numberOfDays);

									}

								}
							}
							// When the picked row is the last, its own days are added to the
							// previous row's, recounted from that row's own dates with both ends,
							// and the last row shows "0"; e.g. 3 plus 2 puts 5 on the previous
							// row.
							if ((position > 0) && position == aList.size() - 1
									&& zttsDateMap.containsKey(position - 1)
									&& zttsDateMap.get(position - 1) != null) {
								if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {

									numberOfDays = (int) ((17280000L + endTimmMap.get(position) - startTimeMap.get(position))
											/ (1000 * 60 * 60 * 24));
								} else {

									numberOfDays = (int) ((17280000L + endTimmMap.get(position) - startTimeMap.get(position))
											/ (1000 * 60 * 60 * 24) + 1);
								}
								int ztts = (int) ((17280000L + endTimmMap.get(position - 1) - startTimeMap.get(position - 1))
										/ (1000 * 60 * 60 * 24) + 1);
								int prevDays = ztts;

								numberOfDays = numberOfDays + prevDays;
								zttsDateMap.put(position, "0");
								zttsDateMap.put(position - 1, "" + (numberOfDays));
							}

						}

					}
				}
			}
			notifyDataSetChanged();
		} else if (flag == 2) {// 到达时间

			// An arrival needs the previous row's dates and this row's departure to be set.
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
			// 下一行出发时间不为空时对比大小
			if (!TextUtils.isEmpty(startDateMap.get(position + 1))) {
				// The arrival may not pass the next row's departure when that row already has one.
				if (!CalendarUtil.isExceed(time, startDateMap.get(position + 1))) {

					Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// Accepted only when this row has a departure and isExceed orders it before the picked
			// date; the arrival is stored and isZsbzMaps reset so the next binding requests the
			// standard for the new month.
			if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0
					&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
				stopDateMap.put(position, time);
				isZsbzMaps.put(position, false);
				Calendar cal2 = CalendarUtil.getCalendarFromDate(time);

				endTime = cal2.getTimeInMillis();

				endTimmMap.put(position, endTime);
				// This row's lodging days run from its arrival to the next row's departure, when
				// that departure is known.
				if (position + 1 < aList.size() && startTimeMap.containsKey(position + 1)) {
					// 住宿天数
					int zstsDay = (int) ((startTimeMap.get(position + 1) + 17280000L - endTime)
							/ (1000 * 60 * 60 * 24));
					zstsMap.put(position, "" + zstsDay);
				}
				if (position > 0) {
					// 出差天数
					if (startTimeMap.containsKey(position - 1)) {
						// This uses this row's own departure.
						int ccts = (int) ((startTimeMap.get(position) + 17280000L - startTimeMap.get(position - 1))
								/ (1000 * 60 * 60 * 24));
						cctsMap.put(position - 1, "" + ccts);

					}

				}
				// Trip days of the row two back are recomputed from its departure to the previous
				// row's departure.
				if (position > 1) {

					int cctsday = (int) ((startTimeMap.get(position - 1) + 17280000L
							- startTimeMap.get(position - 2)) / (1000 * 60 * 60 * 24));
					cctsMap.put(position - 2, "" + cctsday);
				}
				// For the last row the previous row's trip days run to this arrival with both ends
				// counted, as in the departure branch.
				if (position == aList.size() - 1 && startTimeMap.containsKey(position - 1)) {

					int cctsDay = (int) ((endTimmMap.get(position) + 17280000L
							- startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24) + 1);

					// 放入倒数第二个
					cctsMap.put(position - 1, "" + cctsDay);
					if (position > 1 && startTimeMap.containsKey(position - 2)) {
						int day = (int) ((startTimeMap.get(position - 1) + 17280000L
								- startTimeMap.get(position - 2)) / (1000 * 60 * 60 * 24));
						cctsMap.put(position - 2, "" + day);
					}

				}

				// Stay days are rebuilt the same way as in the departure branch.
				if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)
						&& endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0) {
					// 判断时间是否合法
					if (CalendarUtil.isExceed(startDateMap.get(position), time)) {
						if (aList.size() > 1) {
							for (int i = 0; i < aList.size() - 1; i++) {
								if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null
										&& startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
									if (i > 0) {
										if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
											numberOfDays = (int) ((17280000L + endTimmMap.get(i) - startTimeMap.get(i))
													/ (1000 * 60 * 60 * 24));
										} else {

											numberOfDays = (int) ((17280000L + endTimmMap.get(i) - startTimeMap.get(i))
													/ (1000 * 60 * 60 * 24) + 1);
										}

										if (aList.size() > 2 && i == aList.size() - 2
												&& endTimmMap.containsKey(aList.size() - 1)
												&& endTimmMap.get(aList.size() - 1) != null) {
											int end = (int) ((17280000L + endTimmMap.get(aList.size() - 1)
													- startTimeMap.get(aList.size() - 1)) / (1000 * 60 * 60 * 24)
													+ 1);
											numberOfDays = numberOfDays + end;
										}

									} else {

										numberOfDays = (int) ((17280000L + endTimmMap.get(i) - startTimeMap.get(i))
												/ (1000 * 60 * 60 * 24) + 1);

										if (aList.size() == 2 && endTimmMap.containsKey(i + 1)
												&& endTimmMap.get(i + 1) != null) {
											int end = (int) ((17280000L + endTimmMap.get(i + 1) - startTimeMap.get(i + 1))
													/ (1000 * 60 * 60 * 24) + 1);
											numberOfDays = numberOfDays + end;
										}
									}
									zttsDateMap.put(i, "" + (numberOfDays));

								}

							}
						}

						if ((position > 0) && position == aList.size() - 1
								&& zttsDateMap.containsKey(position - 1)
								&& zttsDateMap.get(position - 1) != null) {
							if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
								numberOfDays = (int) ((17280000L + endTimmMap.get(position) - startTimeMap.get(position))
										/ (1000 * 60 * 60 * 24));
							} else {

								numberOfDays = (int) ((17280000L + endTimmMap.get(position) - startTimeMap.get(position))
										/ (1000 * 60 * 60 * 24) + 1);
							}
							int ztts = (int) ((17280000L + endTimmMap.get(position - 1) - startTimeMap.get(position - 1))
									/ (1000 * 60 * 60 * 24) + 1);
							int prevDays = ztts;

							numberOfDays = numberOfDays + prevDays;
							zttsDateMap.put(position, "0");
							zttsDateMap.put(position - 1, "" + (numberOfDays));
						}

					}

				}
			} else {
				// Arrival not after the departure, or no departure stored yet: nothing is saved.
				Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
			}

			notifyDataSetChanged();
		}
	}

	/**
	 * Food subsidy from trip days, stay days and the activity's trip type. Types 1, 2, 3 and 5 pay
	 * 100 a day for destination codes starting 63, 65 or 54 and 80 otherwise, e.g. 3 days
	 * elsewhere give 240. Type 6 pays that rate for stay days and 30 per extra trip day, e.g. 5
	 * trip and 2 stay days elsewhere give 160 + 90 = 250. Type 4 pays the rate up to 30 days and
	 * 40 after, e.g. 35 days elsewhere give 2600.
	 */
	public void getHsf(ViewHolder holder, int position) {
		// Blanked first, so an unknown trip type, or type 6 without stay days, leaves no subsidy
		// and getTotaMoney adds nothing for the row.
		hsbzMap.put(position, "");
		if (zstsMap.get(position) != null) {
			// 出差天数

			int ccts = Integer.parseInt(cctsMap.get(position));

			int zstsday = 0;
			if (zttsDateMap.get(position) != null) {
				zstsday = Integer.parseInt(zttsDateMap.get(position));

			}

			// 按出差性质计算伙食补助
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")
					|| ((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("2")
					|| ((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")
					|| ((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {

				if (aList.get(position).containsKey("destinationCityNo")
						&& (aList.get(position).get("destinationCityNo").startsWith("63")
								|| aList.get(position).get("destinationCityNo").startsWith("65")
								|| aList.get(position).get("destinationCityNo").startsWith("54"))) {
					hsbzMap.put(position, "" + (100 * ccts));
				} else {
					hsbzMap.put(position, "" + (80 * ccts));
				}

			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("6")) {

				if (zttsDateMap.containsKey(position) && zttsDateMap.get(position) != null) {
					if (aList.get(position).containsKey("destinationCityNo")
							&& (aList.get(position).get("destinationCityNo").startsWith("63")
									|| aList.get(position).get("destinationCityNo").startsWith("65")
									|| aList.get(position).get("destinationCityNo").startsWith("54"))) {
						if (ccts - zstsday > 0) {
							// 超出的天数按每天30计
							hsbzMap.put(position, "" + (100 * zstsday + (ccts - zstsday) * 30));
						} else {

							hsbzMap.put(position, "" + (100 * zstsday));
						}
					} else {
						if (ccts - zstsday > 0) {
							// 超出的天数按每天30计
							hsbzMap.put(position, "" + (80 * zstsday + (ccts - zstsday) * 30));
						} else {
							hsbzMap.put(position, "" + (80 * zstsday));
						}
					}
				}
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
				if (ccts <= 30) {
					if (aList.get(position).containsKey("destinationCityNo")
							&& (aList.get(position).get("destinationCityNo").startsWith("63")
									|| aList.get(position).get("destinationCityNo").startsWith("65")
									|| aList.get(position).get("destinationCityNo").startsWith("54"))) {
						hsbzMap.put(position, "" + 100 * ccts);
					} else {
						hsbzMap.put(position, "" + 80 * ccts);
					}

				} else if (ccts > 30) {
					if (aList.get(position).containsKey("destinationCityNo")
							&& (aList.get(position).get("destinationCityNo").startsWith("63")
									|| aList.get(position).get("destinationCityNo").startsWith("65")
									|| aList.get(position).get("destinationCityNo").startsWith("54"))) {
						hsbzMap.put(position, "" + (100 * 30 + (ccts - 30) * 40));
					} else {
						hsbzMap.put(position, "" + (80 * 30 + (ccts - 30) * 40));
					}
				}
			}
		}
	}

	/**
	 * 住宿标准接口回调
	 */
	class SleepStandardHttpsCallBack extends StringCallback {
		/**
		 * Row index captured when the request was made; the response writes only under this index.
		 */
		private final int requestPosition;

		SleepStandardHttpsCallBack(int requestPosition) {
			this.requestPosition = requestPosition;
		}

		/**
		 * On error, the base handling runs and the progress dialog is closed.
		 */
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
		}

		/**
		 * Parses resultValue[0]: the first selectStandardList entry becomes the row's default and
		 * chosen standard, and sleepStandardList becomes the row's dialog choices.
		 */
		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);

			// A null body only closes the spinner.
			if (t != null) {
				closeProgress();
				Log.i("住宿补助标准接口列表", t.toString());

				try {
					JSONObject json = new JSONObject(t.toString());
					JSONArray jsonArray = json.getJSONArray("resultValue");
					JSONObject json2 = null;
					// An empty selectStandardList leaves the row's standards as they were; the
					// choice list below is still replaced.
					if (jsonArray.getJSONObject(0).getJSONArray("selectStandardList").length() != 0) {

						json2 = jsonArray.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
						// In flag mode the first response for a row keeps the standard loaded from
						// the saved form and only clears its firstList entry; later responses
						// overwrite it.
						if (flag && firstList.get(requestPosition)) {
							firstList.put(requestPosition, false);
						} else {
							defZsbzMap.put(requestPosition, json2.getString("sleepStandardName"));
							zsbzMap.put(requestPosition, json2.getString("sleepStandardName"));
						}
					}

					// sleepStandardList supplies the choices shown in the sleep-standard dialog
					// for the requesting row.
					JSONArray jsonArray1 = jsonArray.getJSONObject(0).getJSONArray("sleepStandardList");
					// zsbzlist gets a new array on each response, so arrays already stored for
					// other rows stay as they were.
					zsbzlist = new String[jsonArray1.length()];
					for (int i = 0; i < jsonArray1.length(); i++) {

						zsbzlist[i] = jsonArray1.getJSONObject(i).getString("sleepStandardName");

					}
					zsbzListMap.put(requestPosition, zsbzlist);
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
	 * Nulling the field makes a repeated call do nothing, so the error path and the response path
	 * may both call it.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * With the activity's isZsf switch on, reports how far actual sleep money exceeds standard
	 * times lodging days, e.g. 700 spent against 2 days at 300 gives 100; under the standard, or
	 * with the switch off, it reports 0. The value goes to the activity, which is marked as
	 * changed.
	 */
	protected void getZscbje() {
		float Zscbje = 0, f = 0, f1 = 0;

		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {

			for (int i = 0; i < aList.size(); i++) {
				if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)) {
					if (!TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
						float temp = Float.parseFloat(zstsMap.get(i));
						f1 += Float.parseFloat(zsbzMap.get(i)) * temp;
					}
				}
				if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
					f += Float.parseFloat(aList.get(i).get("sleepMoney"));
				}
			}

			if (f - f1 > 0) {
				Zscbje = f - f1;
			}
		}
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje("" + Zscbje);
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
	}

	/**
	 * 点击开始结束时间 弹出时间选择器
	 *
	 * @param state 开始还是结束时间 1开始 2结束
	 */
	public void showTimePickerDialog(int state, int position) {
		// The new dialog replaces any earlier one in builder; state and position pass through it
		// and come back in onPicked.
		builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, state, position).buliders();
		builder.setOnPickerListener(this);
		builder.show();
	}

	/**
	 * 统计总金额
	 */
	private void getTotaMoney() {
		// Per row, adds sleep money, traffic fee, the balance subsidy when isZsjybz is on, food
		// subsidy, trafficMoney, other fees and the project-service amount, skipping blank values;
		// e.g. sleep 300, fee 50 and food 80 give "430.0". The sum over all rows goes to the
		// activity and out in a "xinjian_baoxiao_zje" broadcast with the extra "zje".
		float zje = 0;
		for (int position = 0; position < aList.size(); position++) {
			float perzje = 0;
			if (!TextUtils.isEmpty(aList.get(position).get("sleepMoney"))
					&& !aList.get(position).get("sleepMoney").equals("")) {
				zje += Float.parseFloat(aList.get(position).get("sleepMoney"));
				perzje += Float.parseFloat(aList.get(position).get("sleepMoney"));
			}
			if (jtfMap.containsKey(position) && !TextUtils.isEmpty(jtfMap.get(position))) {
				zje += Float.parseFloat(jtfMap.get(position));
				perzje += Float.parseFloat(jtfMap.get(position));
			}
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
				if (zsjybzMap.containsKey(position) && !TextUtils.isEmpty(zsjybzMap.get(position))) {
					zje += Float.parseFloat(zsjybzMap.get(position));
					perzje += Float.parseFloat(zsjybzMap.get(position));
				}
			}
			if (hsbzMap.containsKey(position) && !TextUtils.isEmpty(hsbzMap.get(position))) {
				zje += Float.parseFloat(hsbzMap.get(position));
				perzje += Float.parseFloat(hsbzMap.get(position));
			}
			if (aList.get(position).get("trafficMoney") != null && !aList.get(position).get("trafficMoney").equals("")) {
				zje += Float.parseFloat(aList.get(position).get("trafficMoney"));
				perzje += Float.parseFloat(aList.get(position).get("trafficMoney"));
			}
			if (qtfyMap.containsKey(position) && !TextUtils.isEmpty(qtfyMap.get(position))) {
				zje += Float.parseFloat(qtfyMap.get(position));
				perzje += Float.parseFloat(qtfyMap.get(position));
			}
			if (gcfwjeMap.containsKey(position) && !TextUtils.isEmpty(gcfwjeMap.get(position))) {
				zje += Float.parseFloat(gcfwjeMap.get(position));
				perzje += Float.parseFloat(gcfwjeMap.get(position));
			}
			perZjeMap.put(position, "" + perzje);
		}
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje("" + zje);
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
		Intent intent = new Intent("xinjian_baoxiao_zje");
		intent.putExtra("zje", "" + zje);
		fragmentActivity.getActivity().sendBroadcast(intent);
	}

	/**
	 * 取部门名称中最后一个"-"之后的部分
	 */
	private String getName(String string) {
		// Keeps the text after the last hyphen, e.g. "A-B-C" gives "C"; text without a hyphen is
		// returned unchanged.
		if (string.contains("-")) {
			String[] parts = string.split("-");
			string = parts[parts.length - 1];
		}
		return string;
	}

	/**
	 * Views of one row; the budget-only fields (layNbdd, iv_nbdd, tv_nbdd, nbdd) stay null in the
	 * basic layout.
	 */
	class ViewHolder {
		TextView tv_start; // 报销出发地
		TextView tv_start_time; // 显示出发时间
		TextView tv_end; // 显示报销目的地
		TextView tv_end_time; // 显示到达时间
		LinearLayout lay_spread; // 展开布局
		LinearLayout baoxiao_moreView; // 详细内容布局
		ImageView iv_openmore; // 是否显示详细信息
		ImageView iv_delete; // 删除差旅信息行
		LinearLayout lay_rootView;// 这一行的根布局
		LinearLayout laySnjt;
		LinearLayout layWbs;// 添加WBS号按钮

		LinearLayout layZsbz;
		LinearLayout layNbdd;

		TextView zsbz; // 选择住宿标准
		TextView tv_jtgj; // 选择交通工具
		TextView ztts;
		TextView snjtf;
		TextView snjtts;
		TextView wbs; // wbs
		TextView zsts; // 住宿天数
		TextView ccts;// 出差天数
		TextView hsbz; // 伙食补助
		TextView zsf;// 住宿费
		EditText qtfy;// 其他费用
		TextView zsjybz; // 住宿节余补助
		EditText jtf; // 交通费
		TextView tv_operate_name; // 报销人
		ImageView iv_nbdd;// 内部订单和WBS图片
		LinearLayout lay_zhusu; // 住宿税金按钮
		TextView tv_nbdd;
		TextView nbdd;
		EditText gcfwts; // 工程服务天数
		EditText xsgzxm; // 相似工作项目
		EditText gcfwje; // 工程服务金额
		TextView gcfwlb; // 工程服务类别
	}

	/**
	 * Watcher for the other-fees field; getView attaches a new one to each new holder.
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
			// Only typing into the focused field counts, so setText calls from setData do not
			// write back; the row comes from the field's tag. Text ending in "." is stored as ""
			// until a digit follows, e.g. "12." stores "" and "12.5" stores "12.5", and empty text
			// stores "".
			if (mHolder.qtfy.hasFocus()) {
				int tag = (Integer) mHolder.qtfy.getTag();
				if (s != null && !"".equals(s.toString())) {
					if (qtfyMap.containsKey(tag)) {
						if ((qtfyMap.get(tag)).endsWith("")) {
							if (s.toString().endsWith(".")) {
								qtfyMap.put(tag, "");
							} else {
								qtfyMap.put(tag, s.toString().trim());
							}

						} else if ((qtfyMap.get(tag)).contains(".")) {// 当前面有点，下次就不允许有点
							qtfyMap.put(tag, s.toString().substring(0, s.length() - 2));

						}

						else {
							qtfyMap.put(tag, s.toString().trim());
						}
					} else {
						if (s.toString().endsWith(".")) {
							qtfyMap.put(tag, "");
						} else {
							qtfyMap.put(tag, s.toString().trim());
						}
					}

					getTotaMoney();
				} else {
					qtfyMap.put(tag, "");// 如果是空数据全部都置为空
					getTotaMoney();
				}
			}
		}
	}

	/**
	 * true per row until that row's first sleep-standard response in flag mode; the second
	 * constructor presets it for rows 0 to 19.
	 */
	private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();

	/**
	 * Same handling as QtfyTextWatcher, for the traffic fee in jtfMap.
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
			// The focus check keeps programmatic setText from writing back; a trailing "." is held
			// as "" and the totals are refreshed after each change.
			if (mHolder.jtf.hasFocus()) {
				int tag = (Integer) mHolder.jtf.getTag();
				if (s != null && !"".equals(s.toString())) {
					if (jtfMap.containsKey(tag)) {
						if ((jtfMap.get(tag)).endsWith("")) {
							if (s.toString().endsWith(".")) {
								jtfMap.put(tag, "");
							} else {
								jtfMap.put(tag, s.toString().trim());
							}

						} else if ((jtfMap.get(tag)).contains(".")) {// 当前面有点，下次就不允许有点
							jtfMap.put(tag, s.toString().substring(0, s.length() - 2));
						} else {
							jtfMap.put(tag, s.toString().trim());
						}
					} else {

						if (s.toString().endsWith(".")) {
							jtfMap.put(tag, "");
						} else {
							jtfMap.put(tag, s.toString().trim());
						}
					}

					getTotaMoney();
				} else {
					jtfMap.put(tag, "");// 如果是空数据全部都置为空
					getTotaMoney();

				}
			}
		}
	}

	// 工程服务天数
	class GcfwtsTextWatcher implements TextWatcher {
		/**
		 * Holder of the row this watcher was made for; its amount field is updated as days are
		 * typed.
		 */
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
			// Each day count also sets the amount at 50 a day, e.g. "3" stores "150.0" in
			// gcfwjeMap and shows it; a trailing "." is dropped with a toast that days must be
			// whole, leaving the amount as it was. Empty text clears both.
			if (mHolder.gcfwts.hasFocus()) {
				int tag = (Integer) mHolder.gcfwts.getTag();

				if (s != null && !"".equals(s.toString())) {
					if (gcfwtsMap.containsKey(tag)) {
						if ((gcfwtsMap.get(tag)).endsWith("")) {
							if (s.toString().endsWith(".")) {
								gcfwtsMap.put(tag, s.toString().substring(0, s.toString().length() - 1));
								Toast.makeText(fragmentActivity.getActivity(), "工程服务天数为整数，请重新输入", Toast.LENGTH_SHORT).show();
							} else {
								gcfwtsMap.put(tag, s.toString().trim());
								gcfwjeMap.put(tag, Float.parseFloat(s.toString().trim()) * 50f + "");
							}
						} else if (!(gcfwtsMap.get(tag)).contains(".")) {
							gcfwtsMap.put(tag, s.toString().trim());
							gcfwjeMap.put(tag, Float.parseFloat(s.toString().trim()) * 50f + "");
						} else {
							// 去掉小数点
							gcfwtsMap.put(tag, s.toString().substring(0, s.length() - 2));
							gcfwjeMap.put(tag, Float.parseFloat(s.toString().trim()) * 50f + "");
						}
					} else {
						if (s.toString().endsWith(".")) {
							gcfwtsMap.put(tag, "");
						} else {
							gcfwtsMap.put(tag, s.toString().trim());
							gcfwjeMap.put(tag, Float.parseFloat(s.toString().trim()) * 50f + "");
						}
					}
					if (gcfwjeMap.get(tag) != null) {
						mHolder.gcfwje.setText(gcfwjeMap.get(tag));
					} else {
						mHolder.gcfwje.setText("");
					}
					getTotaMoney();
				} else {
					gcfwtsMap.put(tag, "");// 如果是空数据全部都置为空
					gcfwjeMap.put(tag, "");
					mHolder.gcfwje.setText("");
					getTotaMoney();
				}
			}
		}
	}

	/**
	 * 工程服务金额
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
			// Stores the typed project-service amount directly; a trailing "." or empty text is
			// held as "", and the totals are refreshed.
			if (mHolder.gcfwje.hasFocus()) {
				int tag = (Integer) mHolder.gcfwje.getTag();
				if (s != null && !"".equals(s.toString())) {
					if (gcfwjeMap.containsKey(tag)) {
						if ((gcfwjeMap.get(tag)).endsWith("")) {

							if (s.toString().endsWith(".")) {
								gcfwjeMap.put(tag, "");
							} else {
								gcfwjeMap.put(tag, s.toString().trim());
							}

						} else if (!(gcfwjeMap.get(tag)).contains(".")) {
							gcfwjeMap.put(tag, s.toString().trim());
						} else {
							// 去掉小数点
							gcfwjeMap.put(tag, s.toString().substring(0, s.length() - 2));
						}
					} else {
						if (s.toString().endsWith(".")) {
							gcfwjeMap.put(tag, "");
						} else {
							gcfwjeMap.put(tag, s.toString().trim());
						}

					}
					getTotaMoney();
				} else {
					gcfwjeMap.put(tag, "");// 如果是空数据全部都置为空
					getTotaMoney();
				}
			}
		}
	}

	/**
	 * 相似工作项目
	 *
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
			// Every keystroke stores the text for the row.
			if (mHolder.xsgzxm.hasFocus()) {
				int tag = (Integer) mHolder.xsgzxm.getTag();
				if (s != null && !"".equals(s.toString())) {
					xsgzxmMap.put(tag, s.toString());

				} else {
					xsgzxmMap.put(tag, "");

				}
			}

		}
	}

	/**
	 * 列表选择dialog
	 * <p>
	 * listview操作和dialog显示 跟回调
	 */
	public class ZsbzDialog {
		/**
		 * Choices shown, one per list row; for kind 1 each is shown with a per-person-per-day
		 * suffix.
		 */
		private String[] lists;
		private android.app.AlertDialog ad;
		private ListView listView;
		private TextView title;
		private TextView textView;
		private MyListAdapter myAdapter;
		/**
		 * Kind of choice: 1 sleep standard, 2 transport tool, 3 project service type; it decides
		 * where a tap is stored.
		 */
		private int flag;
		/**
		 * Row of the outer list whose map entries a tap updates.
		 */
		private int pos;

		/**
		 * Shows the dialog at once and sizes its list; a tap on an entry closes it and writes the
		 * choice.
		 */
		public ZsbzDialog(TextView textView, String string, String[] yusuanlist, int flag, int position) {
			super();
			this.textView = textView;
			lists = yusuanlist;
			this.flag = flag;
			this.pos = position;
			ad = new android.app.AlertDialog.Builder(fragmentActivity.getActivity()).create();
			ad.show();

			Window window = ad.getWindow();
			window.setContentView(R.layout.chailv_add_list_dialog);
			window.setGravity(Gravity.CENTER);
			listView = (ListView) window.findViewById(R.id.list_dialog);
			title = ((TextView) window.findViewById(R.id.dialog_title));
			title.setText(string);
			myAdapter = new MyListAdapter();
			listView.setAdapter(myAdapter);
			setHeight();
		}

		/**
		 * Measures every entry and, above six entries, scales the height to six entries' average,
		 * e.g. 10 entries of 50 px give 500 * 6 / 10 = 300 px, so the rest scroll.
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
			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = totalHeight;

			listView.setLayoutParams(layoutParams);
		}

		public void dismiss() {
			ad.dismiss();
		}

		/**
		 * Adapter over lists; unlike the outer adapter, its getView reuses convertView through
		 * ZsbzViewHolder.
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
					convertView = LayoutInflater.from(fragmentActivity.getActivity())
							.inflate(R.layout.chailv_add_list_item, null);
					viewholder = new ZsbzViewHolder(convertView);
					convertView.setTag(viewholder);
				} else {
					viewholder = (ZsbzViewHolder) convertView.getTag();
				}
				// Sleep standards get the unit suffix; other choices show as they are.
				if (ZsbzDialog.this.flag == 1) {
					viewholder.tv.setText(lists[position] + "元/人•日");
				} else {
					viewholder.tv.setText(lists[position]);
				}

				viewholder.tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ad.dismiss();
						// A sleep standard is stored for the row, then the balance subsidy, the
						// over-standard amount and the totals are refreshed and the outer list
						// redrawn.
						if (ZsbzDialog.this.flag == 1) {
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
						} else if (ZsbzDialog.this.flag == 2) {
							// A transport tool only updates the map and the shown text; it takes
							// no part in the totals.
							jtgjMap.put(pos, lists[position]);
							textView.setText(lists[position]);
						} else if (ZsbzDialog.this.flag == 3) {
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

			/**
			 * 缓存
			 *
			 *
			 */
			class ZsbzViewHolder {
				TextView tv;

				public ZsbzViewHolder(View v) {
					tv = (TextView) v.findViewById(R.id.add_list_tv);
				}
			}
		}
	}

}
