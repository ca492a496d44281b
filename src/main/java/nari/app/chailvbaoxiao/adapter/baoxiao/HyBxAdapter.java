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
 * Implements the picker listener so that a PickTimeDialog opened by showTimePickerDialog reports
 * its choice to onPicked on this adapter, with the same flag and row it was opened with.
 */
@SuppressLint("SimpleDateFormat")
public class HyBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {
	/**
	 * Per-row expanded state of the "more" section. Both constructors add exactly 20 false
	 * entries, so get or set on row 20 or later throws IndexOutOfBoundsException.
	 */
	private List<Boolean> isOpenList = new ArrayList<>();
	/**
	 * The caller's own list is stored, not a copy, so rows added or removed here are seen by the
	 * fragment and the reverse. Keys read include start_addr, end_addr, destinationCityNo,
	 * sleepMoney, trafficMoney, trafficDays, deptName, deptNo, specialId, specialName and
	 * specialDesc.
	 */
	public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	/**
	 * Every activity call goes through this fragment's getActivity(), cast to
	 * Xinjian_MainActivity, so the adapter needs the fragment to be attached to that activity.
	 * startActivityForResult is called on the fragment, so the results land in the fragment.
	 */
	private baoxiaoxinxi_Fragment fragmentActivity;
	/**
	 * When true, the second constructor seeds the per-row maps from the row data, the progress
	 * dialog is not shown during sleep-standard requests, and TaxActivity gets the tax code lists
	 * handed to the constructor instead of those in the host intent.
	 */
	private boolean flag;
	/**
	 * Dialog opened by the most recent showTimePickerDialog call. onPicked dismisses it first, so
	 * onPicked must not run before a dialog has been shown.
	 */
	private PickTimeDialog builder;
	/**
	 * Scratch millisecond values that onPicked overwrites before each use. The per-row copies live
	 * in startTimeMap and endTimmMap.
	 */
	long startTime, endTime;
	Calendar cal1, cal2;

	/**
	 * Passed on to TaxActivity when flag is true. The first constructor leaves both lists empty.
	 */
	private ArrayList<String> taxCodeNoList = new ArrayList<String>();
	private ArrayList<String> taxCodeNameList = new ArrayList<String>();

	/**
	 * Per-row city-transport entries keyed by row and then by entry index. The three maps come
	 * from the caller and are wrapped in SerializableMap for SnjtActivity when that row has an
	 * entry in dateMap.
	 */
	private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer, String>>();
	private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer, String>>();
	private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer, String>>();

	/**
	 * When the previous row's entry is true and its end_addr is set, setData copies that end
	 * address into an empty start address of the next row and then resets the flag, so the copy
	 * happens once per destination change.
	 */
	private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();
	/**
	 * Filled only by the second constructor. With flag true, the first sleep-standard reply for a
	 * row leaves the loaded standard in place and clears this entry, so later replies overwrite
	 * it.
	 */
	private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();

	/**
	 * Labels for receiveNum "1" and "2". The ZsbzDialog tap maps list index 0 and 1 back to those
	 * codes.
	 */
	String[] rslist = new String[] { "单人", "双人" };
	/**
	 * receiveNum per row. The first constructor defaults rows 0 to 19 to "1". The second takes the
	 * value from each row only when flag is true.
	 */
	public HashMap<Integer, String> rsMap = new HashMap<Integer, String>(); // 人数
	/**
	 * Millisecond values of each row's departure and arrival, parsed by CalendarUtil from the date
	 * strings. onPicked reads the neighbouring rows' entries, so a missing entry there unboxes
	 * null.
	 */
	public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
	public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();
	/**
	 * Per-row sum written by getTotaMoney, stored as a float string such as "750.0".
	 */
	public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>(); // 合计
	/**
	 * Date strings shown in the row and compared through CalendarUtil.isExceed. In the second
	 * constructor they are the first ten characters of startDate and endDate.
	 */
	public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> gcfwlbMap = new HashMap<Integer, String>(); // 工程服务类别
	public HashMap<Integer, String> xsgzxmMap = new HashMap<Integer, String>(); // 销售工作项目
	public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>(); // 住宿天数
	/**
	 * Converted day count per row. The date recalculation folds the last row's span into the row
	 * before it and sets the last row to "0".
	 */
	public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();// 折合后天数
	public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>(); // 出差天数
	public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>(); // 伙食补助
	/**
	 * getZsjyBz writes the whole-form savings under key 0 only. Other keys receive "" so
	 * getTotaMoney skips them.
	 */
	public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();// 住宿节约标准（超标）
	public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>(); // 其他费用
	public HashMap<Integer, String> jtfMap = new HashMap<Integer, String>(); // 交通费
	public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>(); // 交通工具
	public HashMap<Integer, String> gytsMap = new HashMap<Integer, String>(); // 高原天数
	public HashMap<Integer, String> gybzMap = new HashMap<Integer, String>(); // 高原补助
	public HashMap<Integer, String> jtbzMap = new HashMap<Integer, String>(); // 交通补助
	/**
	 * Standard returned first by the server, shown when zsbzMap has no entry for the row.
	 */
	public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();
	/**
	 * Sleep-standard option names per row from the last reply for that row. The chooser refuses to
	 * open until an entry exists.
	 */
	private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();
	/**
	 * True once a sleep-standard request has been issued for the row's current arrival date.
	 * onPicked resets it to false when the arrival date changes, and setData then sends a new
	 * request on the next bind.
	 */
	private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();
	/**
	 * Makes the seeding in the second constructor run once. It is reset only there.
	 */
	private boolean first = true;

	/**
	 * Options parsed from the latest reply. The same array is then stored in zsbzListMap for the
	 * reply's row.
	 */
	private String[] zsbzlist;
	/**
	 * Shown only when flag is false. closeProgress dismisses and clears it when a reply or an
	 * error arrives.
	 */
	private ProgressDialog mProgressDialog;

	/**
	 * A single space is sent to the server as an empty StaffLevels value.
	 */
	private String staffLevels;// 人员岗位等级层次
	/**
	 * The first constructor reads it from the host activity's intent extra "formNo". The second
	 * takes it as an argument. It is sent with each sleep-standard request.
	 */
	private String formNo;// 单据号码

	// 预算类型
	private boolean emptyFlag_placeholder_unused_guard;
	/**
	 * Last budget type other than "1" seen by getItemViewType. When the current type differs from
	 * it, special fields in every row are cleared.
	 */
	private String yusuan;

	// 为true时，收到住宿标准后先清空原有住宿标准
	private boolean emptyFlag;

	// 标识是否已添加行
	private boolean isAdd;

	/**
	 * Scratch calendar for parsing dates in the second constructor.
	 */
	private Calendar waitCal;

	/**
	 * Constructor used without tax code lists. It marks rows 0 to 19 as already requested for a
	 * sleep standard, so setData sends no request for a row until a date pick resets its entry.
	 */
	public HyBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment xinjian_Fragment,
			boolean flag, String staffLevel, HashMap<Integer, HashMap<Integer, String>> dateMap,
			HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap) {
		this.aList = aList;
		this.flag = flag;
		this.fragmentActivity = xinjian_Fragment;
		this.staffLevels = staffLevel;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;

		// Reads the host intent, so the fragment must already be attached when the adapter is
		// built.
		formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");

		// Sizes the per-row state for at most 20 rows. Rows beyond that have no isOpenList entry.
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			hasDestination.put(i, false);
			isZsbzMaps.put(i, true);
			rsMap.put(i, "1");
		}
	}

	/**
	 * Constructor that also takes the tax code lists and form number. It leaves isZsbzMaps false
	 * for rows 0 to 19, so each row with a destination city and an arrival date is requested on
	 * its first bind.
	 */
	public HyBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment xinjian_Fragment, boolean flag,
			ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList, String staffLevel,
			HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap,
			HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo) {
		this.aList = aList;
		this.flag = flag;
		this.taxCodeNoList = taxCodeNoList;
		this.taxCodeNameList = taxCodeNameList;
		this.fragmentActivity = xinjian_Fragment;
		this.staffLevels = staffLevel;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;
		this.formNo = formNo;

		// Unlike the first constructor, rsMap is not defaulted here, so a row keeps only the
		// receiveNum seeded from its data.
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			isZsbzMaps.put(i, false);
			hasDestination.put(i, false);
			firstList.put(i, true);
		}

		// 第一次进来进行赋值
		if (flag && first) {
			// Runs only for existing rows. Each row must hold startDate and endDate of at least
			// ten characters and a non-null sleepHalfDays, or this loop throws.
			for (int i = 0; i < aList.size(); i++) {
				// subSequence(0, 10) keeps the first ten characters, the part that
				// CalendarUtil.getCalendarFromDate parses for the millisecond maps.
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
				// A sleepHalfDays value other than "0" takes priority as the stay-day count.
				// Otherwise sleepDays is used. For example "1.5" and "2" give "1.5".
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
				jtbzMap.put(i, aList.get(i).get("trafficSubsidy"));
				rsMap.put(i, aList.get(i).get("receiveNum"));
			}
			// Clears the guard so the seeding above cannot run again.
			first = false;
		}

	}

	public boolean isEmptyFlag() {
		return emptyFlag;
	}

	public void setEmptyFlag(boolean emptyFlag) {
		this.emptyFlag = emptyFlag;
	}

	public HashMap<Integer, Boolean> getHasDestination() {
		return hasDestination;
	}

	/**
	 * Each setter swaps the map reference the adapter reads and writes. Code still holding the old
	 * map stops seeing updates.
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

	public HashMap<Integer, String> getJtbzMap() {
		return jtbzMap;
	}

	public void setJtbzMap(HashMap<Integer, String> jtbzMap) {
		this.jtbzMap = jtbzMap;
	}

	public HashMap<Integer, Boolean> getIsZsbzMaps() {
		return isZsbzMaps;
	}

	public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
		this.isZsbzMaps = isZsbzMaps;
	}

	/**
	 * Returns the live list, so edits through it change what the adapter shows after the next
	 * refresh.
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

	public HashMap<Integer, String> getRsMap() {
		return rsMap;
	}

	public void setRsMap(HashMap<Integer, String> rsMap) {
		this.rsMap = rsMap;
	}

	@Override
	public int getCount() {
		// Row count follows aList directly, and each row index is also the key into every per-row
		// map.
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
		// Two layouts: 0 for budget type "1" and 1 for any other type, matching getItemViewType.
		return 2;
	}

	/**
	 * Called by getView for each row, so the clearing below can happen during binding. For
	 * example, with yusuan "2" and getYslx() now "3", every row loses specialId, specialDesc and
	 * specialName, then yusuan becomes "3" and type 1 is returned.
	 */
	@Override
	public int getItemViewType(int position) {
		// 切换预算时清空数据
		if (yusuan != null && yusuan != null) {
			// Clears the previously chosen budget code so a code picked under one budget type is
			// not kept under another.
			if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
				for (int i = 0; i < aList.size(); i++) {
					aList.get(i).put("specialId", "");
					aList.get(i).put("specialDesc", "");
					aList.get(i).put("specialName", "");
				}
			}
		}

		// yusuan is only updated on the non-"1" path below, so switching to type "1" leaves the
		// last other type recorded.
		int type = 0;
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
	 * Each call inflates a fresh row for its type, attaches new text watchers, tags every EditText
	 * with the row position so the watchers know which map entry to write, and then binds data
	 * through setData.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		ViewHolder holder1 = null;
		// Works out the type first, since the layout and which holder is used both depend on it.
		final int type = getItemViewType(position);
		// 不复用convertView，每次重新创建
		convertView = null;

		if (convertView == null && type == 0) {
			if (type != 1) {
				// Plain layout. It has no budget-code section, so the layNbdd, iv_nbdd, tv_nbdd
				// and nbdd fields of this holder stay null.
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_hy_adapter, null);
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
				holder.ztts = (TextView) convertView.findViewById(R.id.ztts); // 折合后天数
				holder.snjtf = (TextView) convertView.findViewById(R.id.snjtf); // 市内交通费
				holder.snjtts = (TextView) convertView.findViewById(R.id.snjtts);// 市内交通费天数
				holder.wbs = (TextView) convertView.findViewById(R.id.wbs); // 部门
				holder.zsts = (TextView) convertView.findViewById(R.id.zsts); // 住宿天数
				holder.ccts = (TextView) convertView.findViewById(R.id.ccts);
				holder.hsbz = (TextView) convertView.findViewById(R.id.hsbz); // 伙食补助
				holder.zsf = (TextView) convertView.findViewById(R.id.zsf); // 住宿费
				holder.qtfy = (EditText) convertView.findViewById(R.id.qtfy); // 其他费用
				holder.zsjybz = (TextView) convertView.findViewById(R.id.zsjybz); // 住宿节约标准
				holder.jtf = (EditText) convertView.findViewById(R.id.jtf); // 交通费
				holder.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);
				holder.layrs = (LinearLayout) convertView.findViewById(R.id.layrs);
				holder.rs = (TextView) convertView.findViewById(R.id.rs);
				holder.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm); // 销售工作项目

				holder.gcfwlb = (TextView) convertView.findViewById(R.id.gcfwlb); // 工程服务类别
				holder.gyts = (EditText) convertView.findViewById(R.id.gyts); // 高原天数
				holder.gybz = (TextView) convertView.findViewById(R.id.gybz); // 高原补助
				holder.jtbz = (EditText) convertView.findViewById(R.id.jtbz); // 交通补助
				holder.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);

				// 添加监听事件

				holder.qtfy.setTag(position);
				// Watchers are added before setData writes text. They write back only while their
				// field has focus, so setText during binding leaves the maps unchanged.
				holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
				holder.xsgzxm.setTag(position);
				holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));
				holder.jtf.setTag(position);
				holder.jtf.addTextChangedListener(new JtfTextWatcher(holder));
				holder.gyts.setTag(position);
				holder.gyts.addTextChangedListener(new GytsTextWatcher(holder));
				holder.jtbz.setTag(position);
				holder.jtbz.addTextChangedListener(new JtbzTextWatcher(holder));

				// Stores the holder on the view for later lookup through getTag.
				convertView.setTag(holder);
			}
		} else if (type != 1) {
			holder = (ViewHolder) convertView.getTag();
			holder.qtfy.setTag(position);
			holder.xsgzxm.setTag(position);
			holder.jtf.setTag(position);
			holder.gyts.setTag(position);
			holder.jtbz.setTag(position);
		}

		// 预算
		if (convertView == null && type == 1) {
			if (type != 0) {
				// Budget layout. It adds the budget-code row used when the type is 1.
				convertView = LayoutInflater.from(parent.getContext()).inflate(
						R.layout.baoxiao_hy_adapter_budget, null);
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
				holder1.ztts = (TextView) convertView.findViewById(R.id.ztts); // 折合后天数
				holder1.snjtf = (TextView) convertView.findViewById(R.id.snjtf); // 市内交通费
				holder1.snjtts = (TextView) convertView.findViewById(R.id.snjtts);// 市内交通费天数
				holder1.wbs = (TextView) convertView.findViewById(R.id.wbs); // 部门
				holder1.zsts = (TextView) convertView.findViewById(R.id.zsts); // 住宿天数
				holder1.ccts = (TextView) convertView.findViewById(R.id.ccts);
				holder1.hsbz = (TextView) convertView.findViewById(R.id.hsbz); // 伙食补助
				holder1.zsf = (TextView) convertView.findViewById(R.id.zsf); // 住宿费
				holder1.qtfy = (EditText) convertView.findViewById(R.id.qtfy); // 其他费用
				holder1.zsjybz = (TextView) convertView.findViewById(R.id.zsjybz); // 住宿节约标准
				holder1.jtf = (EditText) convertView.findViewById(R.id.jtf); // 交通费
				holder1.iv_nbdd = (ImageView) convertView.findViewById(R.id.iv_nbdd);
				holder1.tv_nbdd = (TextView) convertView.findViewById(R.id.tv_nbdd);
				holder1.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);
				holder1.nbdd = (TextView) convertView.findViewById(R.id.nbdd);
				holder1.layrs = (LinearLayout) convertView.findViewById(R.id.layrs);
				holder1.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm); // 销售工作项目

				holder1.gcfwlb = (TextView) convertView.findViewById(R.id.gcfwlb); // 工程服务类别
				holder1.gyts = (EditText) convertView.findViewById(R.id.gyts); // 高原天数
				holder1.gybz = (TextView) convertView.findViewById(R.id.gybz); // 高原补助
				holder1.jtbz = (EditText) convertView.findViewById(R.id.jtbz); // 交通补助
				holder1.rs = (TextView) convertView.findViewById(R.id.rs);
				holder1.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);

				holder1.qtfy.setTag(position);
				holder1.qtfy.addTextChangedListener(new QtfyTextWatcher(holder1));
				holder1.xsgzxm.setTag(position);
				holder1.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder1));
				holder1.jtf.setTag(position);
				holder1.jtf.addTextChangedListener(new JtfTextWatcher(holder1));
				holder1.gyts.setTag(position);
				holder1.gyts.addTextChangedListener(new GytsTextWatcher(holder1));
				holder1.jtbz.setTag(position);
				holder1.jtbz.addTextChangedListener(new JtbzTextWatcher(holder1));

				convertView.setTag(holder1);
			}
		} else if (type != 0) {
			// 预算
			holder1 = (ViewHolder) convertView.getTag();
			holder1.qtfy.setTag(position);
			holder1.xsgzxm.setTag(position);
			holder1.jtf.setTag(position);
			holder1.gyts.setTag(position);
			holder1.jtbz.setTag(position);
		}

		// While binding is true, getZsjyBz skips notifyDataSetChanged, which would otherwise
		// request another full bind from inside this one.
		binding = true;
		if (type == 0) {
			setData(type, holder, position, parent);
		} else {
			setData(type, holder1, position, parent);
		}
		// Cleared after binding, so changes made later from dialogs or watchers refresh the list
		// again.
		binding = false;
		return type == 0 ? convertView : convertView;
	}

	/**
	 * Binds one row. It first recomputes figures that depend on every row, then shows this row's
	 * values, and then installs the click handlers that open choosers and other activities for
	 * this row.
	 */
	private void setData(int type, final ViewHolder holder, final int position, final ViewGroup parent) {

		// 逐行计算伙食补助
		for (int i = 0; i < aList.size(); i++) {
			// Recomputes food subsidy for every row with a non-empty stay-day count. When the
			// bound row is the last one, its trip days are set to "0" first. getHsf parses cctsMap
			// for row i as an int, so each such row needs a numeric trip-day value.
			if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
				if (position == aList.size() - 1) {
					holder.ccts.setText("0");
					// 出差天数
					cctsMap.put(position, "0");
				}
				getHsf(holder, i);
			}
		}
		// Totals depend on the food subsidies just recomputed, so they are summed after the loop.
		getTotaMoney();
		// 显示操作人姓名
		if (holder.tv_operate_name != null) {
			// Shows the static user name from BaseActivity. The plain concatenation prints "null"
			// when it is unset.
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
		// Any receiveNum other than "1" or "2" leaves the label unchanged.
		if (rsMap.get(position) != null) {
			if (rsMap.get(position).equals("1")) {
				holder.rs.setText(rslist[0]);
			} else if (rsMap.get(position).equals("2")) {
				holder.rs.setText(rslist[1]);
			}
		}

		// A null start address is shown as an empty string rather than the text "null".
		if (aList.get(position).get("start_addr") != null) {
			holder.tv_start.setText(aList.get(position).get("start_addr") + "");
		} else {
			holder.tv_start.setText("");
		}
		// Chains legs: when the previous row's destination was just picked and this row has no
		// start yet, the previous end_addr becomes this row's start in both the view and the data,
		// and the flag is reset so later edits are not overwritten.
		if (position > 0 && !TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))
				&& hasDestination.get(position - 1) && TextUtils.isEmpty(aList.get(position).get("start_addr"))) {

			holder.tv_start.setText(aList.get(position - 1).get("end_addr") + "");
			aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr") + "");

			hasDestination.put(position - 1, false);
		}
		// A sleep standard depends on the destination, so requests are only considered once
		// end_addr is set.
		if (aList.get(position).get("end_addr") != null) {
			// 住宿标准一开始不请求
			if (!flag && !isZsbzMaps.get(position)) {
				// New-form path. The request needs an arrival date, since its month parameter is
				// the stop date string. emptyFlag makes the reply clear the current standard, and
				// marking the row stops repeat requests on the next bind.
				if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
					getSleepStandard(position);
					emptyFlag = true;
					isZsbzMaps.put(position, true);
				}
			}
			// Loaded-form path. It also needs a destinationCityNo, which is sent as cityNo.
			if (!isZsbzMaps.get(position) && aList.get(position).get("destinationCityNo") != null
					&& !aList.get(position).get("destinationCityNo").equals("") && flag) {
				if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
					getSleepStandard(position);
					isZsbzMaps.put(position, true);
				}
			} else {
				// With flag true and no destination city, the user is told that no standard list
				// can be fetched. The row stays unmarked, so the toast repeats on each bind.
				if (!isZsbzMaps.get(position) && flag) {
					Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT).show();
				}
			}
			holder.tv_end.setText(aList.get(position).get("end_addr") + "");
		} else {
			holder.tv_end.setText("");
		}
		// A chosen standard wins over the server default. When savings are enabled, the whole-form
		// savings are recomputed because this row's standard is part of their sum.
		if (zsbzMap.get(position) != null) {
			holder.zsbz.setText(zsbzMap.get(position));
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
				getZsjyBz();
			}
		} else if (defZsbzMap.get(position) != null) {
			holder.zsbz.setText(defZsbzMap.get(position));
		}
		// City transport money set by the SnjtActivity result is part of the totals, so they are
		// refreshed when it is present.
		if (aList.get(position).get("trafficMoney") != null) {
			holder.snjtf.setText(aList.get(position).get("trafficMoney") + "");
			getTotaMoney();
		} else {
			holder.snjtf.setText("");
		}
		holder.snjtts.setText(aList.get(position).get("trafficDays"));
		// With flag false, no department chosen yet, and characters 1 to 4 of the profit centre
		// number equal to "4600", the department label keeps its layout text. substring(1, 5)
		// needs a profit centre number of at least five characters.
		if (!flag
				&& aList.get(position).get("deptName") == null
				&& ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5)
						.equals("4600")) {
		} else {
			if (aList.get(position).get("deptName") != null) {
				holder.wbs.setText(getName(aList.get(position).get("deptName")) + "");
			}
		}
		// After a row is appended (isAdd), the first bind of the new last row consumes the flag.
		// It copies budget code and department from the row before it, but only when the new row
		// already holds a non-empty value for them.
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
		// WBS 其他行数据渲染
		if (!flag && aList.size() > 1 && aList.get(0).get("deptName") != null && isNull(1)) {
			// When row 0 has a department and no later row has one (isNull(1)), all later rows
			// take row 0's department, number and description. The refresh then rebinds every row
			// with the copied values.
			for (int i = 1; i < aList.size(); i++) {
				aList.get(i).put("deptName", aList.get(0).get("deptName") + "");
				aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
				aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
			}
			notifyDataSetChanged();
		}
		// wBS,NBDD，其他行数据渲染 只做数据渲染
		if (type == 1) {
			// Budget layout only: row 0's budget code is copied to every later row when none of
			// them has one (isNull(2)). For type "3" specialName comes from row 0. Otherwise
			// specialName is set to the same value as specialId.
			if (aList.size() > 1 && aList.get(0).get("specialId") != null && isNull(2)) {
				for (int i = 1; i < aList.size(); i++) {
					aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
					// WBS 保存specialId, WBS保存为specialName
					if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
						aList.get(i).put("specialId", aList.get(0).get("specialId") + "");
						aList.get(i).put("specialName", aList.get(0).get("specialName"));
					} else {
						aList.get(i).put("specialId", aList.get(0).get("specialId") + "");
						aList.get(i).put("specialName", aList.get(0).get("specialId") + "");
					}

				}
				notifyDataSetChanged();
			}
			// Type "2" shows an internal order number from specialId. Type "3" shows a WBS number
			// from specialName.
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
				holder.tv_nbdd.setText("内部订单号");
				holder.nbdd.setText(aList.get(position).get("specialId"));
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
				holder.tv_nbdd.setText("WBS号");
				holder.nbdd.setText(aList.get(position).get("specialName"));
			}
			// Opens InnerOrderActivity (request 4) for type "2" or WbsActivity (request 3) for
			// type "3", passing the row, profit centre and type. Other types do nothing on tap.
			holder.layNbdd.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// 如果预算类型是 ：费用预算 ，那就是内部订单
					if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
						Intent intent = new Intent(fragmentActivity.getActivity(), InnerOrderActivity.class);
						intent.putExtra("position", position); // 将行号传进去
						intent.putExtra("profitCenterNo",
								((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
						intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, 4);
					} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
						// WBS
						Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
						intent.putExtra("position", position); // 将行号传进去
						intent.putExtra("profitCenterNo",
								((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
						intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, 3);
					}

				}
			});
		}

		// Restores the section's expanded state, since each bind starts from a freshly inflated
		// view.
		holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
		holder.iv_openmore.setBackgroundDrawable(parent
				.getContext()
				.getResources()
				.getDrawable(
						isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs
								: R.drawable.ic_clbx_xjbxd_bxx_xx));

		// 展开更多
		holder.lay_spread.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Flips the visible state and icon directly on this view, then records the new
				// state so the next bind shows the same thing. No list refresh is needed.
				holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
				holder.iv_openmore.setBackgroundDrawable(parent
						.getContext()
						.getResources()
						.getDrawable(
								isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx
										: R.drawable.ic_clbx_xjbxd_bxx_xs));
				isOpenList.set(position, !isOpenList.get(position));
			}
		});

		// 删除表格
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {

			// Only the last row may be deleted, so the other rows keep their indexes and their map
			// entries stay aligned. Deleting an earlier row shows a toast asking to delete in
			// order.
			@Override
			public void onClick(View v) {
				// Example: with three rows, tapping delete on row 1 gives the toast, and tapping
				// it on row 2 opens the confirmation.
				if (position < aList.size() - 1) {
					Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
				} else {
					new AlertDialog(fragmentActivity.getActivity()).builder().setTitle("提示").setMsg("是否删除本报销项信息")
							.setPositiveButton("继续编辑", new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).setNegativeButton("删除", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// The "继续编辑" button only closes the dialog. This "删除" branch
									// removes the row and then blanks or removes every per-row
									// entry for that index, so a row appended later at the same
									// index starts empty, with receiveNum reset to "1".
									if (aList.size() > 0) {
										aList.remove(position);
										perZjeMap.put(position, "");
										startDateMap.put(position, "");
										stopDateMap.put(position, "");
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
										zsbzListMap.remove(position);
										isOpenList.set(position, false);
										gcfwlbMap.put(position, "");
										xsgzxmMap.put(position, "");
										gytsMap.put(position, "");
										gybzMap.put(position, "");
										jtbzMap.put(position, "");
										startTimeMap.remove(position);
										endTimmMap.remove(position);
										rsMap.put(position, "1");
										// The previous row's stay, converted, trip and food
										// figures were computed from the deleted row's dates, so
										// they are blanked until its dates are picked again.
										if (position > 0) {
											// 删除时清空前一行的折算后天数，住宿天数等
											zstsMap.put(position - 1, "");
											zttsDateMap.put(position - 1, "");
											cctsMap.put(position - 1, "");
											hsbzMap.put(position - 1, "");

										}
										// With no rows left, getTotaMoney would not run from a
										// bind, so the zero total is set and broadcast here.
										if (aList.size() == 0) {
											((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje("0");
											((Xinjian_MainActivity) fragmentActivity.getActivity())
													.setHasChanged(true);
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

		// 住宿天数
		if (zstsMap.get(position) != null) {
			// A missing stay count is shown as "0", while the other missing values below are shown
			// as an empty string.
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
		if (jtbzMap.get(position) != null) {
			holder.jtbz.setText(jtbzMap.get(position));
		} else {
			holder.jtbz.setText("");
		}
		if (gcfwlbMap.get(position) != null) {
			// 工程服务类别编码 1、2、3、4、99 依次对应 Constant.lblist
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
		// Savings apply only when this row has both a stay count and a standard and the activity
		// enables them. Otherwise this row's savings entry is blanked. getZsjyBz itself writes
		// only key 0, so for row 0 this blanking also removes the form savings from the totals.
		if (!zstsMap.isEmpty() && !zstsMap.isEmpty() && zstsMap.get(position) != null
				&& !zstsMap.get(position).equals("") && zsbzMap.get(position) != null
				&& !zsbzMap.get(position).equals("")
				&& ((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
			// Recalculated only when lodging money is present, since the savings compare the
			// standard against money spent.
			if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")) {
				getZsjyBz();
			}
			getZscbje();
			getTotaMoney();
		} else {
			zsjybzMap.put(position, "");
		}
		// Runs for every bind, so the activity's excess figure tracks the current data even when
		// savings are off.
		getZscbje();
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

		// 出差日期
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

		// 点击增值
		holder.lay_zhusu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Request 7. The flag extra 2 tells TaxActivity the call comes from the lodging
				// field, and the current lodging money, net, tax and tax name go along for
				// editing.
				Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
				intent.putExtra("flag", 2); // 如果flag=2说明是酒店过来的
				intent.putExtra("position", position);
				intent.putExtra("invoiceType", aList.get(position).get("invoiceType"));
				intent.putExtra("sleepMoney", aList.get(position).get("sleepMoney"));
				intent.putExtra("sleepNetMoney", aList.get(position).get("sleepNetMoney"));
				intent.putExtra("sleepTaxesMoney", aList.get(position).get("sleepTaxesMoney"));
				intent.putExtra("sleepTaxeName", aList.get(position).get("sleepTaxeName"));
				// Loaded forms use the lists given to the constructor. New forms forward the lists
				// from the host activity's intent.
				if (flag) {
					intent.putExtra("taxCodeNoList", taxCodeNoList);
					intent.putExtra("taxCodeNameList", taxCodeNameList);
				} else {
					intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent()
							.getStringArrayListExtra("taxCodeNoList"));
					intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent()
							.getStringArrayListExtra("taxCodeNameList"));
				}
				fragmentActivity.startActivityForResult(intent, 7);

			}
		});

		// 出发地
		holder.tv_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Start and end city use the same search activity and are told apart by request
				// code: 0 for the start and 1 for the destination.
				Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 0);
			}
		});
		// 目的地
		holder.tv_end.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 1);
			}
		});
		// 市内交通点击市内交通费时
		holder.laySnjt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(), SnjtActivity.class);
				// Existing city transport entries for this row are sent as three SerializableMap
				// extras so SnjtActivity can show them. A row with no entries sends only the
				// position.
				if (dateMap.containsKey(position) && dateMap.get(position) != null) {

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
				fragmentActivity.startActivityForResult(intent, 2);
			}
		});
		// 市内交通点击部门
		holder.layWbs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Request 5 opens the department picker with the profit centre and flag "1".
				Intent intent = new Intent(fragmentActivity.getActivity(), DepartmentActivity.class);
				intent.putExtra("position", position); // 将行号传进去
				intent.putExtra("profitCenterNo",
						((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
				intent.putExtra("flag", "1");
				fragmentActivity.startActivityForResult(intent, 5);
			}
		});
		// 点击出差日期开始
		holder.tv_start_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Flag 1 asks for the departure date and flag 2 for the arrival date. emptyFlag
				// set here makes the next sleep-standard reply clear the current standard.
				showTimePickerDialog(1, position);
				emptyFlag = true;
			}
		});
		// 点击出差日期结束
		holder.tv_end_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showTimePickerDialog(2, position);
				emptyFlag = true;
			}
		});
		// 住宿标准
		holder.layZsbz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The chooser needs the option list from a sleep-standard reply and a destination.
				// Without them the user is asked to pick a city or arrival date first.
				if (zsbzListMap.get(position) != null && aList.get(position).get("end_addr") != null) {
					new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
				} else {
					Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 交通工具
		holder.tv_jtgj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Mode 2 stores the chosen text in jtgjMap as is.
				new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.hyJtgjlist, 2, position);
			}
		});
		// 工程服务类别
		holder.gcfwlb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Mode 3 stores a code: list index 0 to 4 becomes "1", "2", "3", "4" or "99".
				new ZsbzDialog(holder.gcfwlb, "选择工程服务类别", Constant.lblist, 3, position);
			}
		});
		// 人数
		holder.layrs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Mode 4 stores receiveNum and sends a new sleep-standard request, since the head
				// count is a request parameter.
				new ZsbzDialog(holder.rs, "选择人数", rslist, 4, position);
			}
		});

	}

	/**
	 * Computes a row's food subsidy from its trip days and converted days, with the rate set by
	 * the activity's getCcxz() category. Cost categories other than "1" to "6" leave the subsidy
	 * as "". The holder argument is not read.
	 */
	public void getHsf(ViewHolder holder, int position) {
		// Blanked first so a category with no rule does not keep an old figure.
		hsbzMap.put(position, "");
		if (zstsMap.get(position) != null) {
			// Integer.parseInt needs a whole-number string. An empty or fractional trip-day value
			// throws NumberFormatException.
			int hsts = Integer.parseInt(cctsMap.get(position));
			int ztts = 0;
			if (zttsDateMap.get(position) != null) {
				ztts = Integer.parseInt(zttsDateMap.get(position));
			}
			// 根据成本性质计算伙食补助
			int ccxz = 0; // 成本性质分类，0 表示不计算
			// "1" maps to 1, "2" to 2, "3", "4" and "5" to 3, and "6" to 4.
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")) {
				ccxz = 1;
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("2")) {
				ccxz = 2;
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")
					|| ((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")
					|| ((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")) {
				ccxz = 3;
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("6")) {
				ccxz = 4;
			}

			// Examples: 5 trip days give 250 for category 1 and 75 for category 2. With 2
			// converted days, category 3 gives 2*50 + 3*30 = 190, and category 4 gives "0".
			if (ccxz == 1) {
				hsbzMap.put(position, hsts * 50 + "");
			} else if (ccxz == 2) {
				hsbzMap.put(position, hsts * 15 + "");
			} else if (ccxz == 3) {
				// 折合天数按50元/天，其余天数按30元/天
				hsbzMap.put(position, ztts * 50 + (hsts - ztts) * 30 + "");
			} else if (ccxz == 4) {
				hsbzMap.put(position, "0");
			}
		}

	}

	/**
	 * Returns false as soon as any row from index 1 on has a non-empty deptName (flag 1) or
	 * specialId (flag 2). Row 0 is skipped, and an empty or one-row list, or any other flag,
	 * returns true.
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
	 * Computes the lodging savings for the whole form. Standard allowance is the sum over rows of
	 * standard × stay days, and it is compared with the sum of lodging money spent.
	 */
	protected void getZsjyBz() {
		float total1 = 0;
		float total2 = 0;

		// Rows with a blank stay count or standard add nothing to the allowance, and rows without
		// sleepMoney add nothing to the spent sum. Non-numeric values throw NumberFormatException.
		for (int i = 0; i < aList.size(); i++) {
			if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i))
					&& !TextUtils.isEmpty(zsbzMap.get(i))) {
				float parseFloat = Float.parseFloat(zstsMap.get(i));
				total1 += Float.parseFloat(zsbzMap.get(i)) * parseFloat;
			}
			if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
				total2 += Float.parseFloat(aList.get(i).get("sleepMoney"));
			}
		}
		// Example: a standard of 300 for 2 days gives 600. With 400 spent the savings are
		// (600-400)/2 = 100. With 700 spent they are 0 when isZsf() is true and -100 otherwise.
		float Zsjybz;
		if (total1 - total2 > 0) {
			Zsjybz = (total1 - total2) / 2;
		} else {
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
				Zsjybz = 0;
			} else {
				Zsjybz = total1 - total2;
			}
		}
		// Stored only under row 0 so getTotaMoney adds it once for the whole form.
		zsjybzMap.put(0, Zsjybz + "");
		// During getView the list is already being bound, so no refresh is requested then.
		if (!binding) {
			notifyDataSetChanged();
		}
	}

	/**
	 * 获得住宿标准
	 * 
	 * @param pos
	 */
	private void getSleepStandard(int pos) {
		// Records the row of the most recent request. Each reply is applied to the row it was
		// requested for.
		this.pos = pos;
		// The spinner is shown only for new forms and is closed by closeProgress from the
		// callback.
		if (!flag) {
			mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
			mProgressDialog.setMessage("正在加载数据..."); // 设置进度条显示的字符
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条显示的格式，这里为圆形
			mProgressDialog.show(); // 显示进度条
		}

		// 向服务器传递城市、人员等级、月份、单据号和人数
		JSONObject params = new JSONObject();
		try {

			// The destination city, staff level, arrival date string (as month), form number and
			// head count are sent as one JSON object nested under "params".
			params.put("cityNo", aList.get(pos).get("destinationCityNo"));
			// staffLevels must be non-null here, or equals throws. The catch below then only logs
			// it.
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

			// The host and port come from stored preferences, with fallbacks when they are unset.
			// The callback is bound to this pos, so a slow reply still updates its own row.
			OkHttpUtils
					.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081")
							+ HttpAPI.APP_CHAILV_GETSLEEP).postJson(jsonObj.toString())
					.execute(new SleepStandardHttpsCallBack(pos));
		} catch (Exception e) {
			// Any failure while building or sending is only logged. No callback runs then, so a
			// spinner shown above stays open.
			Log.e("", e.toString());
		}
	}

	/**
	 * Row of the latest sleep-standard request.
	 */
	private int pos;
	/**
	 * Set by getView around setData so that refreshes requested during binding are skipped.
	 */
	private boolean binding;//绑定行时不刷新列表
	/**
	 * Scratch for the converted-day calculation in onPicked.
	 */
	int numberOfDays;

	/**
	 * Applies a picked date. flag 1 sets a departure and flag 2 an arrival for row position. It
	 * checks the order against neighbouring rows, recomputes the affected rows' stay, trip and
	 * converted days, and refreshes the list. Day counts use floor((later - earlier + 0.2 day) /
	 * day), where 0.2 day is 4.8 hours, so a 47-hour gap across a clock change still counts as 2
	 * days.
	 */
	@Override
	public void onPicked(int flag, int position, String time) {
		// Closed before validation so a rejected pick still dismisses the picker.
		builder.dismiss();

		// 出差日期
		if (flag == 1) {

			// A later row needs the previous row's dates first. containsKey is used, so an entry
			// blanked to "" by a delete still passes this check.
			if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
					return;
				} else {
					if (!stopDateMap.containsKey(position - 1)) {
						Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}

			// When the row has no arrival yet, the picked departure is also written as its
			// arrival. isZsbzMaps is reset so the next bind requests the standard for that date.
			if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {
				cal1 = CalendarUtil.getCalendarFromDate(time);
				endTime = cal1.getTimeInMillis();
				// For rows after the first, the provisional arrival is stored only when both
				// isExceed checks against the previous row's dates pass.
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
			// Main departure path for rows after the first. The previous row's start must be
			// non-zero, the picked date must pass isExceed against both of its dates, and against
			// this row's arrival when one exists.
			if (position > 0 && startTimeMap.get(position - 1) != 0
					&& CalendarUtil.isExceed(startDateMap.get(position - 1), time)
					&& CalendarUtil.isExceed(stopDateMap.get(position - 1), time)
					&& (!stopDateMap.containsKey(position) || CalendarUtil.isExceed(time, stopDateMap.get(position)))) {
				startDateMap.put(position, time);
				cal1 = CalendarUtil.getCalendarFromDate(time);
				startTime = cal1.getTimeInMillis();
				startTimeMap.put(position, startTime);
				// Stay days of the previous row run from its arrival to this departure. Example: a
				// 48-hour gap gives (48 + 4.8) / 24 = 2.2, which becomes 2 after the int cast.
				int zstsDay = (int) (((startTime + 24 * 60 * 60 * 1000 * 0.2) - endTimmMap.get(position - 1)) / (24 * 60 * 60 * 1000));
				zstsMap.put(position - 1, zstsDay + "");
				int ccts;
				// Trip days of the previous row run from its departure to this departure.
				ccts = (int) (((startTime + 24 * 60 * 60 * 1000 * 0.2) - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000));

				cctsMap.put(position - 1, ccts + "");

				// Setting row position's start also closes the span of the row two back, which
				// runs up to the previous row's start.
				if (position > 1) {
					int cctsday = (int) (((24 * 60 * 60 * 1000 * 0.2 + startTimeMap.get(position - 1)) - startTimeMap
							.get(position - 2)) / (24 * 60 * 60 * 1000));
					cctsMap.put(position - 2, cctsday + "");
				}

				// For the last row, the previous row's trip days extend to this row's arrival plus
				// one. This needs endTimmMap to hold an arrival for the row, which the provisional
				// arrival above supplies on a first pick.
				if (position == aList.size() - 1) {

					// Example: previous departure on day 1 and this arrival on day 5 give 4 whole
					// days + 1 = 5.
					int cctsDay = (int) (((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(position)) - startTimeMap
							.get(position - 1)) / (24 * 60 * 60 * 1000)) + 1;
					cctsMap.put(position - 1, cctsDay + "");
					if (position > 1) {
						cctsDay = (int) (((24 * 60 * 60 * 1000 * 0.2 + startTimeMap.get(position - 1)) - startTimeMap
								.get(position - 2)) / (24 * 60 * 60 * 1000));
						cctsMap.put(position - 2, cctsDay + "");
					}

				}

				// Savings depend on stay days, which just changed. When savings are off, the
				// previous row's savings entry is blanked.
				if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
					getZsjyBz();
				} else {
					zsjybzMap.put(position - 1, "");
				}

				getZscbje();
				getTotaMoney();

			} else {
				// Row 0 has no previous row, so only its own arrival limits the departure.
				if (position == 0) {

					// The message shows the rule kept here: departure may not be later than
					// arrival. A row with no arrival entry skips the check.
					if (!CalendarUtil.isExceed(time, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
						Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
					} else {
						startDateMap.put(position, time);
						cal1 = CalendarUtil.getCalendarFromDate(time);
						startTime = cal1.getTimeInMillis();
						startTimeMap.put(position, startTime);
						// Row 0's trip days run to row 1's departure when one is known.
						if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
							int ccts = (int) ((startTimeMap.get(1) + 24 * 60 * 60 * 1000 * 0.2 - startTime) / (24 * 60 * 60 * 1000));
							cctsMap.put(0, ccts + "");
						}
						// With exactly two rows, row 0's trip days instead run to row 1's arrival
						// plus one, covering the whole journey.
						if (aList.size() == 2) {
							if (endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
								int ccts = (int) ((endTimmMap.get(1) + 24 * 60 * 60 * 1000 * 0.2 - startTime) / (24 * 60 * 60 * 1000)) + 1;
								cctsMap.put(0, ccts + "");
							}
						}

					}
				} else {

					// Rows after the first that failed the main check get a message only. Nothing
					// is stored.
					if (!CalendarUtil.isExceed(time, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
						Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
					} else {
						// The message names the previous row's arrival when that check fails and
						// its departure otherwise.
						if (!CalendarUtil.isExceed(stopDateMap.get(position - 1), time)) {
							Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}

			}
			// 折算后天数
			if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)
					&& endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0
					&& CalendarUtil.isExceed(startDateMap.get(position), time)) {

				// Recomputes converted days for every row except the last. Each row's span gets +1
				// unless its departure date equals the previous row's arrival date, so a shared
				// day is counted once. Row 0 always gets +1.
				if (aList.size() > 1) {
					for (int i = 0; i < aList.size() - 1; i++) {

						if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i)
								&& startTimeMap.get(i) != null) {

							// Rows whose start or end millis are missing are skipped and keep
							// their previous value.
							if (i > 0) {
								// Dates are compared as strings, so the same day written in two
								// formats counts as different.
								if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
									numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000));
								} else {

									numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000)) + 1;
								}
								// The second-to-last row also absorbs the last row's span plus one
								// when there are more than two rows.
								if (aList.size() > 2 && i == aList.size() - 2) {
									if (endTimmMap.containsKey(aList.size() - 1)
											&& endTimmMap.get(aList.size() - 1) != null) {
										int end = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(aList.size() - 1) - startTimeMap.get(aList
												.size() - 1)) / (24 * 60 * 60 * 1000)) + 1;
										numberOfDays = numberOfDays + end;
									}
								}
							} else {

								// With two rows, row 0 absorbs row 1's span plus one as well. The
								// block after the loop may replace this sum when row 1 is the row
								// picked.
								numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000)) + 1;

								if (aList.size() == 2) {
									if (endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
										int end = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(1) - startTimeMap.get(1)) / (24 * 60 * 60 * 1000)) + 1;
										numberOfDays = numberOfDays + end;
									}
								}
							}

							// Stored as a string for display and for getHsf.
							zttsDateMap.put(i, numberOfDays + "");
						}
					}
				}

				// 如果新增的时候更新最后一条
				if (position > 0 && position == aList.size() - 1) {
					// When the picked row is the last, the previous row holds the combined days
					// and the last row shows "0". Example: row 0 from the 1st to the 3rd and row 1
					// from the 3rd to the 5th give 2+1 = 3 plus 2 (shared day) = 5 for row 0 and
					// "0" for row 1.
					if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
						if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
							numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000));
						} else {

							numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000)) + 1;
						}

						// The previous row's own span is counted with +1 here, whatever its
						// overlap with the row before it.
						int ztts = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(position - 1) - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000)) + 1;

						zttsDateMap.put(position, "0");
						zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");

					}

				}

			}
			// Runs for every departure pick, even rejected ones, and rebinds every row with the
			// new figures.
			notifyDataSetChanged();
		}
		// 到达日期
		else if (flag == 2) {

			// An arrival needs the previous row's dates and this row's departure. The departure
			// check covers only rows after the first, and row 0 is checked through startTimeMap
			// below.
			if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
					return;
				} else if (!stopDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
					return;
				} else {
					if (!startDateMap.containsKey(position) || startDateMap.get(position).equals("")) {
						Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间", Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
			// When the next row already has a departure, the arrival must pass isExceed against
			// it. The message says the arrival may not be later than the next row's departure.
			if (!TextUtils.isEmpty(startDateMap.get(position + 1))) {
				if (!CalendarUtil.isExceed(time, startDateMap.get(position + 1))) {
					Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
				} else {
					// The arrival is stored only when this row has a non-zero departure and the
					// picked date passes isExceed against it.
					if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0
							&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
						// A new arrival invalidates the row's lodging standard request, so the
						// next bind sends another.
						stopDateMap.put(position, time);
						// The stay count for this row runs from the new arrival to the next row's
						// departure, when that row exists and has one.
						isZsbzMaps.put(position, false);
						Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
						endTime = cal2.getTimeInMillis();
						endTimmMap.put(position, endTime);

						if (position + 1 < aList.size()) {
							if (startTimeMap.containsKey(position + 1)) {
								int zstsDay = (int) ((startTimeMap.get(position + 1) + 24 * 60 * 60 * 1000 * 0.2 - endTime) / (24 * 60 * 60 * 1000));
								zstsMap.put(position, zstsDay + "");
							}
						}
						// 计算出差天数

						if (startTimeMap.containsKey(position - 1)) {
							// Runs from the previous row's departure to this row's departure.
							int ccts = (int) ((startTimeMap.get(position) + 24 * 60 * 60 * 1000 * 0.2 - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000));
							cctsMap.put(position - 1, ccts + "");
						}

						// For the last row, the previous row's trip days run to this arrival plus
						// one, and the row two back is re-closed at the previous row's departure.
						if (position == aList.size() - 1) {
							if (startTimeMap.containsKey(position - 1)) {
								int cctsDay = (int) (((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(position)) - startTimeMap
										.get(position - 1)) / (24 * 60 * 60 * 1000)) + 1;
								cctsMap.put(position - 1, cctsDay + "");

								if (position > 1) {
									if (startTimeMap.containsKey(position - 2)) {
										cctsDay = (int) (((24 * 60 * 60 * 1000 * 0.2 + startTimeMap.get(position - 1)) - startTimeMap
												.get(position - 2)) / (24 * 60 * 60 * 1000));
										cctsMap.put(position - 2, cctsDay + "");
									}
								}
							}

						}

						// 折算后天数：如果出发时间与上一行到达时间不重叠，天数 = 该行出发到到达之间的时间差 + 1
						if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)
								&& endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0
								&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
							// Same converted-day recalculation as the departure path, so either
							// pick leaves every row consistent with both dates.
							if (aList.size() > 1) {
								for (int i = 0; i < aList.size() - 1; i++) {

									if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null
											&& startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
										if (i > 0) {
											if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
												numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000));
											} else {

												numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000)) + 1;
											}
											if (aList.size() > 2 && i == aList.size() - 2) {
												if (endTimmMap.containsKey(aList.size() - 1)
														&& endTimmMap.get(aList.size() - 1) != null) {
													int end = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(aList.size() - 1) - startTimeMap
															.get(aList.size() - 1)) / (24 * 60 * 60 * 1000)) + 1;
													numberOfDays = numberOfDays + end;
												}
											}
										} else {

											numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000)) + 1;
											if (aList.size() == 2) {
												if (endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
													int end = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(1) - startTimeMap.get(1)) / (24 * 60 * 60 * 1000)) + 1;
													numberOfDays = numberOfDays + end;
												}
											}
										}

										zttsDateMap.put(i, numberOfDays + "");
									}
								}
							}

							// 如果新增的时候更新最后一条

							if (position > 0 && position == aList.size() - 1) {
								// Same last-row folding as the departure path: the previous row
								// holds the combined days and this row shows "0".
								if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
									if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
										numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000));
									} else {

										numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000)) + 1;
									}
									// 上一行折算天数 = 上一行到达时间 - 上一行出发时间 + 1

									int ztts = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(position - 1) - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000)) + 1;

									zttsDateMap.put(position, "0");
									zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
								}
							}
						}
					} else {
						// Rejected arrival: the message says the arrival may not be earlier than
						// the departure, and nothing is stored.
						Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
					}
					notifyDataSetChanged();
				}
			} else {
				// Branch for rows with no following departure, usually the last row. It runs the
				// same steps without the check against the next row.
				if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0
						&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
					stopDateMap.put(position, time);
					isZsbzMaps.put(position, false);
					Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
					endTime = cal2.getTimeInMillis();
					endTimmMap.put(position, endTime);

					if (position + 1 < aList.size()) {
						if (startTimeMap.containsKey(position + 1)) {
							int zstsDay = (int) ((startTimeMap.get(position + 1) + 24 * 60 * 60 * 1000 * 0.2 - endTime) / (24 * 60 * 60 * 1000));
							zstsMap.put(position, zstsDay + "");
						}
					}
					// 计算出差天数

					if (startTimeMap.containsKey(position - 1)) {
						int ccts = (int) ((startTimeMap.get(position) + 24 * 60 * 60 * 1000 * 0.2 - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000));
						cctsMap.put(position - 1, ccts + "");
					}
					// Needs startTimeMap for position - 1, so for row 0 the trip-day update is
					// skipped.
					if (position == aList.size() - 1) {
						if (startTimeMap.containsKey(position - 1)) {
							int cctsDay = (int) (((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(position)) - startTimeMap
									.get(position - 1)) / (24 * 60 * 60 * 1000)) + 1;
							cctsMap.put(position - 1, cctsDay + "");

							if (position > 1) {
								if (startTimeMap.containsKey(position - 2)) {
									cctsDay = (int) (((24 * 60 * 60 * 1000 * 0.2 + startTimeMap.get(position - 1)) - startTimeMap
											.get(position - 2)) / (24 * 60 * 60 * 1000));
									cctsMap.put(position - 2, cctsDay + "");
								}
							}
						}

					}

					// 折算后天数：如果出发时间与上一行到达时间不重叠，天数 = 该行出发到到达之间的时间差 + 1
					if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)
							&& endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0
							&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
						// Same converted-day pass as above.
						if (aList.size() > 1) {
							for (int i = 0; i < aList.size() - 1; i++) {

								if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null
										&& startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
									if (i > 0) {
										if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
											numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000));
										} else {

											numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000)) + 1;
										}
										if (aList.size() > 2 && i == aList.size() - 2) {
											if (endTimmMap.containsKey(aList.size() - 1)
													&& endTimmMap.get(aList.size() - 1) != null) {
												int end = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(aList.size() - 1) - startTimeMap
														.get(aList.size() - 1)) / (24 * 60 * 60 * 1000)) + 1;
												numberOfDays = numberOfDays + end;
											}
										}
									} else {

										numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000)) + 1;

										if (aList.size() == 2) {
											if (endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
												int end = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(1) - startTimeMap.get(1)) / (24 * 60 * 60 * 1000)) + 1;
												numberOfDays = numberOfDays + end;
											}
										}
									}

									zttsDateMap.put(i, numberOfDays + "");
								}
							}
						}

						// 如果新增的时候更新最后一条

						if (position > 0 && position == aList.size() - 1) {
							// Same last-row folding as above.
							if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
								if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
									numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000));
								} else {

									numberOfDays = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000)) + 1;
								}
								// 上一行折算天数 = 上一行到达时间 - 上一行出发时间 + 1

								int ztts = (int) ((24 * 60 * 60 * 1000 * 0.2 + endTimmMap.get(position - 1) - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000)) + 1;

								zttsDateMap.put(position, "0");
								zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
							}
						}
					}

				} else {
					Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
				}
				notifyDataSetChanged();
			}
		}
	}

	// 获取住宿超出标准
	protected void getZscbje() {
		// Computes how far lodging spending exceeds the standard allowance and reports it to the
		// activity. It is 0 for cost category "4" or when isZsf() is false.
		float zscbje = 0;
		float zsbzjeSum = 0;
		float sleepsyjeSum = 0;
		// Category "4" skips the sums and keeps the initial 0.
		if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
			// The sums match getZsjyBz: allowance is standard × stay days over all rows, and
			// spending is the sum of sleepMoney.
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
				for (int i = 0; i < aList.size(); i++) {
					if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i))
							&& !TextUtils.isEmpty(zsbzMap.get(i))) {
						float parseFloat = Float.parseFloat(zstsMap.get(i));
						zsbzjeSum += Float.parseFloat(zsbzMap.get(i)) * parseFloat;
					}
					if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
						sleepsyjeSum += Float.parseFloat(aList.get(i).get("sleepMoney"));
					}
				}
				// 住宿费超出住宿标准总额的部分
				if (sleepsyjeSum - zsbzjeSum > 0) {
					// Example: 700 spent against an allowance of 600 gives 100, and 500 spent
					// gives 0.
					zscbje = sleepsyjeSum - zsbzjeSum;
				} else {
					zscbje = 0;
				}
			} else {
				zscbje = 0;
			}
		}
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(zscbje + "");
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
	}

	/**
	 * Clearing the field after dismissing makes a second call do nothing, so both the error and
	 * response paths can call it.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss(); // 关闭对话框，前提是如果未关闭
			mProgressDialog = null;
		}
	}

	/**
	 * 显示选择列表的dialog
	 */
	public class ZsbzDialog {
		/**
		 * lists holds the options shown, flag selects what a tap updates (1 standard, 2 transport,
		 * 3 service category, 4 head count), pos is the row, and textView is the row field updated
		 * at once.
		 */
		private String[] lists;
		private android.app.AlertDialog alertDialog;
		private ListView listView;
		private TextView title;
		private MyListAdapter myAdapter;
		private TextView textView;
		private int flag;
		private int pos;

		/**
		 * Building the dialog shows it right away. The caller does not need to keep the instance,
		 * since the item listeners capture it.
		 */
		public ZsbzDialog(TextView textView, String text, String[] yusuanlist, int flag, int position) {
			this.textView = textView;
			this.lists = yusuanlist;
			this.flag = flag;
			this.pos = position;
			// The content view is set after show(), once the dialog window has been created.
			alertDialog = new android.app.AlertDialog.Builder(fragmentActivity.getActivity()).create();
			alertDialog.show();
			Window window = alertDialog.getWindow();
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
		 * Sizes the list to its content. Each item is measured with unspecified specs (0, 0). With
		 * more than six items the height is cut to six average rows, for example 10 items of 100
		 * px give 1000 × 6 / 10 = 600 px.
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
				// 控制总的高度
				listViewHeight = listViewHeight * 6 / adaptCount;
			}

			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = listViewHeight;
			listView.setLayoutParams(layoutParams);
		}

		public void dismiss() {
			alertDialog.dismiss();
		}

		/**
		 * Adapter over the dialog's option strings, with one text row per option.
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

			/**
			 * Uses the usual recycling via the view tag. Standard options are shown with a
			 * per-person-per-day unit, while the stored value stays the bare option string.
			 */
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				ZsbzViewHolder viewholder;
				if (convertView == null) {
					convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(
							R.layout.chailv_add_list_item, null);
					viewholder = new ZsbzViewHolder(convertView);
					convertView.setTag(viewholder);
				} else {
					viewholder = (ZsbzViewHolder) convertView.getTag();
				}
				if (flag == 1) {
					viewholder.tv.setText(lists[position] + "元/人•日");
				} else {
					viewholder.tv.setText(lists[position]);
				}

				viewholder.tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The dialog closes before the update, so a slow update does not leave it
						// open.
						alertDialog.dismiss();
						// A new standard changes the allowance, so savings (or this row's blank
						// savings entry), excess and totals are recomputed and all rows are
						// rebound.
						if (flag == 1) {
							zsbzMap.put(pos, lists[position]);
							textView.setText(lists[position]);

							if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
								getZsjyBz(); // 重置住宿节约标准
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
							// The list index becomes the service-category code that setData maps
							// back to the same Constant.lblist entry.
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
							// Any index other than 0 or 1 only changes the label.
							if (position == 0) {
								rsMap.put(pos, "1");
								// 人员发生变化后，重新调用住宿标准参数
								getSleepStandard(pos);
								emptyFlag = true;
							} else if (position == 1) {
								rsMap.put(pos, "2");
								// 人员发生变化后，重新调用住宿标准参数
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
	 * Holder shared by both layouts. nbdd, tv_nbdd, iv_nbdd and layNbdd are set only for the
	 * budget layout, so they must be read only for type 1.
	 */
	class ViewHolder {
		EditText jtbz, jtf, qtfy, gyts, xsgzxm;
		TextView tv_start, nbdd, tv_nbdd, tv_end, tv_start_time, tv_end_time, zsbz, ztts, zsf, zsjybz, zsts, ccts,
				hsbz, gybz, rs, tv_jtgj, gcfwlb, snjtts, tv_operate_name;
		TextView snjtf;
		TextView wbs;
		LinearLayout lay_rootView, lay_spread, layZsbz, lay_zhusu, layrs, laySnjt, layWbs, baoxiao_moreView, layNbdd;
		ImageView iv_openmore;
		ImageView iv_delete, iv_nbdd;
	}

	// 住宿标准回调监听
	class SleepStandardHttpsCallBack extends StringCallback {
		/**
		 * Row captured when the request was sent. The adapter's own pos field may already point at
		 * a later request's row by the time this reply arrives.
		 */
		private final int pos;

		SleepStandardHttpsCallBack(int pos) {
			this.pos = pos;
		}

		/**
		 * A failed request only closes the spinner. Current standards and options are kept.
		 */
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			JSONArray array = null;
			super.onResponse(isFromCache, t, request, response);
			// A null body only closes the spinner.
			if (t != null) {
				Log.i("住宿补助标准接口列表", t.toString());
				try {

					// Closed before parsing so a malformed reply does not leave the spinner open.
					closeProgress();
					JSONObject json;
					array = new JSONObject(t.toString()).getJSONArray("resultValue");

					if (this != null) {

						// A loaded form with no pending clear keeps its current standards.
						// Otherwise both the default and the chosen standard are blanked before
						// the reply's default is applied.
						if (flag && !emptyFlag) {
						} else {
							// 清空住宿标准
							defZsbzMap.put(pos, "");
							zsbzMap.put(pos, "");
						}
						// 接口：获取住宿标准
						if (array.getJSONObject(0).getJSONArray("selectStandardList").length() != 0) {
							// The first entry of selectStandardList becomes both the default and
							// the chosen standard, provided the row still has a destinationCityNo.
							json = array.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
							if (aList.get(pos).containsKey("destinationCityNo")
									&& aList.get(pos).get("destinationCityNo") != null) {
								// On a loaded form the first reply per row keeps the standard read
								// from the row data. Only later replies overwrite it.
								if (flag && firstList.get(pos)) {
									firstList.put(pos, false);
								} else {
									defZsbzMap.put(pos, json.getString("sleepStandardName"));
									zsbzMap.put(pos, json.getString("sleepStandardName"));
								}
							}
						}
						// 住宿标准接口
						JSONArray array1 = array.getJSONObject(0).getJSONArray("sleepStandardList");
						// Builds the option names in server order. The array replaces any earlier
						// options for this row.
						zsbzlist = new String[array1.length()];
						for (int i = 0; i < array1.length(); i++) {
							zsbzlist[i] = array1.getJSONObject(i).getString("sleepStandardName");
						}

						zsbzListMap.put(pos, zsbzlist);
				
						notifyDataSetChanged();
					}

				} catch (JSONException e) {
					// When resultValue itself could not be read there is nothing to salvage, so
					// the error is only printed.
					if (array == null) {
						e.printStackTrace();
						return;
					}

					// Parsing failed after resultValue was read, for example with no
					// selectStandardList. The option list is still extracted so the chooser can
					// open.
					try {
						// 接口住宿标准：
						JSONArray array1 = array.getJSONObject(0).getJSONArray("sleepStandardList");
						zsbzlist = new String[array1.length()];
						for (int i = 0; i < array1.length(); i++) {
							zsbzlist[i] = array1.getJSONObject(i).getString("sleepStandardName");
						}

						zsbzListMap.put(pos, zsbzlist);
					
						notifyDataSetChanged();
						closeProgress();
						e.printStackTrace();
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

				}
			} else {
				closeProgress();

			}
		}
	}

	// 显示指定的时间选择器
	public void showTimePickerDialog(int flag, int position) {
		// flag and position go into the picker and come back unchanged in onPicked, which is how
		// one listener serves both date fields of every row.
		builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag, position).buliders();
		builder.setOnPickerListener(this);
		builder.show();
	}

	// 计算各行合计与总金额
	private void getTotaMoney() {
		// Sums every row into its own total and the form total. The parts are lodging money,
		// transport fee, savings (only when enabled), food subsidy, city transport, other costs,
		// highland subsidy and transport subsidy.
		float zje = 0;
		for (int i = 0; i < aList.size(); i++) {
			float perZje = 0;
			// Blank values are skipped. Every present value must parse as a float, or
			// NumberFormatException is thrown.
			if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")) {

				zje += Float.parseFloat(aList.get(i).get("sleepMoney")); // 住宿费
				perZje += Float.parseFloat(aList.get(i).get("sleepMoney"));
			}
			if (jtfMap.containsKey(i) && !TextUtils.isEmpty(jtfMap.get(i))) {

				zje += Float.parseFloat(jtfMap.get(i)); // 交通费
				perZje += Float.parseFloat(jtfMap.get(i));
			}
			// Only row 0 normally holds a savings figure, so it is counted once for the form.
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz() && zsjybzMap.containsKey(i)
					&& !TextUtils.isEmpty(zsjybzMap.get(i))) {

				zje += Float.parseFloat(zsjybzMap.get(i)); // 住宿节约补助
				perZje += Float.parseFloat(zsjybzMap.get(i));
			}
			if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {

				zje += Float.parseFloat(hsbzMap.get(i)); // 伙食补助
				perZje += Float.parseFloat(hsbzMap.get(i));
			}
			if (aList.get(i).get("trafficMoney") != null && !aList.get(i).get("trafficMoney").equals("")) {

				zje += Float.parseFloat(aList.get(i).get("trafficMoney")); // 市内交通费
				perZje += Float.parseFloat(aList.get(i).get("trafficMoney")); // 市内交通费
			}

			if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {

				zje += Float.parseFloat(qtfyMap.get(i)); // 其他费用
				perZje += Float.parseFloat(qtfyMap.get(i)); // 其他费用
			}
			if (gybzMap.containsKey(i) && !TextUtils.isEmpty(gybzMap.get(i))) {

				zje += Float.parseFloat(gybzMap.get(i)); // 高原补助
				perZje += Float.parseFloat(gybzMap.get(i)); // 高原补助
			}
			if (jtbzMap.containsKey(i) && !TextUtils.isEmpty(jtbzMap.get(i))) {

				zje += Float.parseFloat(jtbzMap.get(i));// 交通补助
				perZje += Float.parseFloat(jtbzMap.get(i));// 交通补助
			}

			// Example: lodging 400 + food 150 + transport 200 gives "750.0", since a float joined
			// to "" keeps its decimal part.
			perZjeMap.put(i, perZje + "");
		}

		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);

		// Other screens pick up the new total from this broadcast, and setHasChanged marks the
		// form as edited.
		Intent intent = new Intent("xinjian_baoxiao_zje");
		intent.putExtra("zje", zje + "");
		fragmentActivity.getActivity().sendBroadcast(intent);
	}

	// 写一个方法，去掉编号的。用-分割，然后取最后一个作为名字
	private String getName(String string) {
		// Keeps the text after the last "-". For example "0012-Finance" gives "Finance", "a-b-c"
		// gives "c", and text without "-" comes back unchanged.
		if (string.contains("-")) {
			String[] split = string.split("-");

			string = split[split.length - 1];
		}
		return string;
	}

	/**
	 * Tracks highland days for one row's field and derives the highland subsidy at 100 per day.
	 */
	class GytsTextWatcher implements TextWatcher {
		private ViewHolder mHolder = new ViewHolder();

		public GytsTextWatcher(ViewHolder holder) {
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
			// Acts only on user typing. Text set during binding arrives while the field has no
			// focus and is ignored.
			if (mHolder.gyts.hasFocus()) {
				// The row comes from the tag set in getView, not from the watcher, since the tag
				// is the current position.
				int position = (Integer) mHolder.gyts.getTag();
				// Empty input clears both days and subsidy.
				if (s != null && !"".equals(s.toString())) {

					if (gytsMap.containsKey(position)) {
						if (gytsMap.get(position).endsWith("")) {
							// Days must be whole numbers. A trailing "." is dropped from the
							// stored value and a warning is shown, and the subsidy keeps its
							// earlier value.
							if (s.toString().endsWith(".")) {
								gytsMap.put(position, s.toString().substring(0, s.toString().length() - 1));
								Toast.makeText(fragmentActivity.getActivity(), "工程服务天数为整数，请重新输入", Toast.LENGTH_SHORT)
										.show();
							} else {
								gytsMap.put(position, s.toString().trim());
								// Example: typing "3" stores "3" and a subsidy of "300.0".
								gybzMap.put(position, Float.parseFloat(s.toString().trim()) * 100 + "");
							}
						} else {

							if (!gytsMap.get(position).contains(".")) {
								gytsMap.put(position, s.toString().trim());
								// 高原补助
								gybzMap.put(position, Float.parseFloat(s.toString().trim()) * 100 + "");
							} else {
								gytsMap.put(position, s.toString().substring(0, s.length() - 2));
								// 高原补助
								gybzMap.put(position, Float.parseFloat(s.toString().trim()) * 100 + "");
							}
						}

					} else {
						if (s.toString().endsWith(".")) {
							gytsMap.put(position, "");
						} else {
							gytsMap.put(position, s.toString().trim());
							gybzMap.put(position, Float.parseFloat(s.toString().trim()) * 100 + "");
						}
					}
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
				}

			}

		}
	}

	/**
	 * Tracks a row's transport fee and refreshes totals on each accepted change, including
	 * clearing the field.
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
			// Acts only on user typing, like the other watchers, so binding does not write back
			// into the map.
			if (mHolder.jtf.hasFocus()) {
				int position = (Integer) mHolder.jtf.getTag();
				if (s != null && !"".equals(s.toString())) {

					if (jtfMap.containsKey(position)) {
						if (jtfMap.get(position).endsWith("")) {
							// While the text ends in ".", the stored fee is "" until more digits
							// are typed. For example "12." stores "", then "12.5" stores "12.5".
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
					// The totals include this row's fee, so they are recomputed after every
					// change.
					getTotaMoney();
				} else {
					jtfMap.put(position, "");
					getTotaMoney();
				}

			}

		}
	}

	/**
	 * Stores the sales work item text for the row. It feeds no calculation, so totals are not
	 * refreshed.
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
			// Acts only on user typing, so text set during binding is not written back.
			if (mHolder.xsgzxm.hasFocus()) {
				int position = (Integer) mHolder.xsgzxm.getTag();
				if (s != null && !"".equals(s.toString())) {

					xsgzxmMap.put(position, s.toString());
				} else {
					xsgzxmMap.put(position, "");
				}
				// Free text, stored as typed.
			}

		}
	}

	/**
	 * Tracks a row's transport subsidy with the same rules as the transport fee watcher: trailing
	 * "." stored as "", totals refreshed.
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
			// Acts only when the field has focus, so binding leaves the map unchanged.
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
						} else {
							if (!jtbzMap.get(position).contains(".")) {
								jtbzMap.put(position, s.toString().trim());
							} else {
								jtbzMap.put(position, s.toString().substring(0, s.length() - 2));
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

	/**
	 * Tracks a row's other costs with the same rules as the transport fee watcher.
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
				int position = (Integer) mHolder.qtfy.getTag();
				if (s != null && !"".equals(s.toString())) {

					// Uses a null check where the others use containsKey. An entry deleted to ""
					// still takes this branch.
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

}
