/*
 * Backs the editable list of trip segments on a reimbursement form: each row of aList is one
 * segment, and maps keyed by row index hold its dates, day counts, subsidies and amounts next to
 * the row's own string fields. getView inflates one of two layouts depending on the budget type
 * read from the hosting Xinjian_MainActivity. setData then fills the row, reruns the subsidy and
 * total calculations, and wires click handlers that open pickers, choice dialogs or other screens.
 * Picked dates come back through onPicked, which rewrites day counts for the picked row and its
 * neighbours, while text watchers and dialog choices update the maps in place. Totals are pushed
 * to the activity and broadcast after each recalculation, and sleep standards and service areas
 * are fetched from the server asynchronously.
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
 * Implements the time-picker listener so PickTimeDialog reports picked dates back to onPicked;
 * flag 1 there is a departure date and 2 an arrival date, matching the onCmd values passed by
 * showTimePickerDialog.
 */
@SuppressLint("SimpleDateFormat")
public class ZtBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {
	/**
	 * Per-row expanded state of the detail panel, toggled by the spread button; the constructors
	 * pre-fill it with 20 false entries and it is read and set by index afterwards, never appended
	 * to.
	 */
	private List<Boolean> isOpenList = new ArrayList<Boolean>();
	/**
	 * Rows of the form, each a map of string fields such as start_addr, end_addr,
	 * destinationCityNo, sleepMoney and trafficMoney; the constructors keep the caller's list
	 * object, so rows added or removed here are the caller's rows too.
	 */
	public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	private ProgressDialog mProgressDialog;
	/**
	 * Headcount labels: an rsMap value of "1" shows index 0 and "2" shows index 1, and the
	 * headcount dialog writes the same codes back.
	 */
	String[] rslist = { "单人", "双人"};
	/**
	 * Departure and arrival dates per row in epoch milliseconds; onPicked derives every day count
	 * from differences of these values rather than from the date strings.
	 */
	public HashMap<Integer, Long> startTimeMap = new HashMap<>();
	public HashMap<Integer, Long> endTimmMap = new HashMap<>();
	/**
	 * Per-row sum written by getTotaMoney as a float string, for example "550.0".
	 */
	public HashMap<Integer, String> perZjeMap = new HashMap<>();
	/**
	 * Date strings shown on each row; the copy path in the second constructor stores the first 10
	 * characters of the row's startDate and endDate here.
	 */
	public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> gcfwlbMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> xsgzxmMap = new HashMap<Integer, String>();
	/**
	 * Sleep days per row as a string; picking a later row's departure writes the value into the
	 * row above, and the copy path prefers sleepHalfDays when it is not "0".
	 */
	public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();
	/**
	 * Days counted for the row's own span (ztts), which getHsf multiplies by meal and general
	 * rates; onPicked recomputes it for all rows but the last and folds the last row's days into
	 * the row before it.
	 */
	public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();
	/**
	 * Trip days per row as an integer string; getHsf parses it with Integer.parseInt, so every row
	 * that reaches that method needs a numeric value here.
	 */
	public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();
	/**
	 * Lodging allowance figures; getZscbje and getZsjyBz write the combined value for the whole
	 * form under key 0 only, while other code blanks individual rows to "".
	 */
	public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> jtfMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> jtbzMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> gzfMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> gcfwtsMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> gcfwjeMap = new HashMap<Integer, String>();
	/**
	 * Sleep standard suggested by the server for each row, shown when the row has no chosen
	 * standard in zsbzMap.
	 */
	public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();
	/**
	 * Sleep standard chosen for each row; getZscbje and getZsjyBz parse it as a float and multiply
	 * it by the row's sleep days.
	 */
	public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();
	/**
	 * Names offered by the sleep-standard dialog per row, filled from sleepStandardList in the
	 * server response; the dialog opens only once a row has an entry here.
	 */
	private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();
	private baoxiaoxinxi_Fragment fragmentActivity;
	/**
	 * True when the second constructor seeded the maps from existing rows; it decides whether
	 * sleep standards are refetched on bind, whether a spinner is shown, and where the tax code
	 * lists come from.
	 */
	private boolean flag;
	private PickTimeDialog builder;
	/**
	 * False marks a row whose sleep standard should be requested on its next bind; picking an
	 * arrival date sets it false again and setData sets it true once the request is made.
	 */
	private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<>();
	private String[] zsbzlist;
	/**
	 * Guards the seeding block in the second constructor; it is cleared after the first pass.
	 */
	private boolean first = true;
	/**
	 * True only while setData runs inside getView; getZsjyBz checks it before calling
	 * notifyDataSetChanged so binding a row does not trigger another full refresh.
	 */
	private boolean binding;//setData正在执行

	/**
	 * staffLevels is sent as StaffLevels in the sleep-standard request and formNo as formNo; the
	 * first constructor reads formNo from the hosting activity's intent.
	 */
	private String staffLevels, formNo;
	/**
	 * Tax code numbers and names forwarded to TaxActivity on the copy path; the two lists are
	 * expected to share indexes.
	 */
	private ArrayList<String> taxCodeNoList = new ArrayList<>();
	private ArrayList<String> taxCodeNameList = new ArrayList<>();
	/**
	 * Per-row maps for SnjtActivity, keyed by row and then by entry index; the constructors keep
	 * the caller's map objects, so values the caller adds later are seen here.
	 */
	private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<>();
	private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<>();
	private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<>();
	/**
	 * Per-row marker read when a row has no start address: if the previous row is marked and has
	 * an end address, that address becomes this row's start and the mark is cleared.
	 */
	private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();
	/**
	 * Copy-path marker per row: the first sleep-standard response for a row keeps the copied
	 * standard instead of applying the server's default, and flips this to false.
	 */
	private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();
	public HashMap<Integer, String> rsMap = new HashMap<Integer, String>();//人数
	/**
	 * Service area per row as a pair {code, display name}; the copy path resolves the name for the
	 * row's projectServeType through fwdqNo and fwdqList.
	 */
	public HashMap<Integer, String[]> fwdqMap = new HashMap<>();
	/**
	 * Parallel arrays of service-area codes and names, index j of one matching index j of the
	 * other; they are empty until passed in or loaded by getGCFWLX.
	 */
	private String[] fwdqNo = new String[0], fwdqList = new String[0];

	/**
	 * Last budget type other than "1" seen by getItemViewType ("2" or "3"); a difference from the
	 * activity's current type clears every row's specialId, specialDesc and specialName.
	 */
	private String yusuan;

	/**
	 * When set, a sleep-standard response first clears the row's current and default standard;
	 * date clicks, headcount choices and the automatic fetch in setData set it, and nothing in
	 * this class resets it.
	 */
	private boolean emptyFlag;
	/**
	 * Set by the caller after appending a row; setData consumes it once, on the bind of the new
	 * last row, to carry budget and department values down from the row above.
	 */
	private boolean isAdd;

	/**
	 * Adapter for a fresh form: rows 0 to 19 start collapsed with headcount "1", and isZsbzMaps is
	 * true for them, so no sleep standard is requested on bind until a picked arrival date sets it
	 * false.
	 */
	public ZtBxAdapter(List<HashMap<String, String>> aList,
			baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment1, boolean b,
			String staffLevels, HashMap<Integer, HashMap<Integer, String>> dateMap,
			HashMap<Integer, HashMap<Integer, String>> causeMap,
			HashMap<Integer, HashMap<Integer, String>> moneyMap) {
		this.aList = aList;
		this.flag = b;
		this.fragmentActivity = baoxiaoxinxi_Fragment1;
		this.staffLevels = staffLevels;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;
		formNo = fragmentActivity.getActivity().getIntent()
				.getStringExtra("formNo");
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			hasDestination.put(i, false);
			isZsbzMaps.put(i, true);
			rsMap.put(i, "1");
		}
	}

	/**
	 * Adapter with tax code lists, form number and service-area arrays supplied by the caller;
	 * when b is true it also seeds every per-row map from the fields already stored in aList, so
	 * the copied form shows its saved values.
	 */
	public ZtBxAdapter(List<HashMap<String, String>> aList,
			baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment, boolean b,
			ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList,
			String staffLevel,
			HashMap<Integer, HashMap<Integer, String>> dateMap,
			HashMap<Integer, HashMap<Integer, String>> causeMap,
			HashMap<Integer, HashMap<Integer, String>> moneyMap,
			String formNo, String[] fwdqNo, String[] fwdqList) {
		this.aList = aList;
		this.flag = b;
		this.taxCodeNoList = taxCodeNoList;
		this.taxCodeNameList = taxCodeNameList;
		this.fragmentActivity = baoxiaoxinxi_Fragment;
		this.staffLevels = staffLevel;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;
		this.formNo = formNo;
		this.fwdqList = fwdqList;
		this.fwdqNo = fwdqNo;
		// Per-row flags exist for indexes 0 to 19 only; isOpenList, isZsbzMaps, hasDestination and
		// firstList hold no entry for a row index beyond that.
		for (int i = 0; i < 20; i++) {
			// 跟随每个item位置状态的变化，缓存这种变化
			isOpenList.add(false);
			// Starting false here means each row's first bind with a destination and arrival date
			// requests its sleep standard.
			isZsbzMaps.put(i, false);
			hasDestination.put(i, false);
			firstList.put(i, true);
		}

		// first is still true during construction, so this block runs exactly when b is true and
		// then clears first.
		if (b && first) {// 复制初始化数据

			for (int i = 0; i < aList.size(); i++) {
				// startDate and endDate must be present and at least 10 characters long, since
				// subSequence(0, 10) is taken without checks.
				startDateMap.put(i,
						aList.get(i).get("startDate").subSequence(0, 10) + "");
				stopDateMap.put(i,
						aList.get(i).get("endDate").subSequence(0, 10) + "");

				// waitCal is reused for both dates; only the millisecond values are kept, in
				// startTimeMap and endTimmMap, for later day-count arithmetic.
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
				// sleepHalfDays takes precedence when it differs from "0"; for example
				// sleepHalfDays "0" with sleepDays "3" stores "3". The row must contain
				// sleepHalfDays, as equals is called on it directly.
				if (!aList.get(i).get("sleepHalfDays").equals("0")) {
					zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
				} else {
					zstsMap.put(i, aList.get(i).get("sleepDays"));
				}

				gzfMap.put(i, aList.get(i).get("commonSubsidy"));
				cctsMap.put(i, aList.get(i).get("evectionDays"));
				hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
				qtfyMap.put(i, aList.get(i).get("otherMoney"));
				gcfwlbMap.put(i, aList.get(i).get("projectServeType"));
				gcfwtsMap.put(i, aList.get(i).get("sitingDays"));
				gcfwjeMap.put(i, aList.get(i).get("sitingServiceSubsidy"));
				xsgzxmMap.put(i, aList.get(i).get("afterProject"));
				jtfMap.put(i, aList.get(i).get("trafficAmount"));
				jtbzMap.put(i, aList.get(i).get("trafficSubsidy"));
				rsMap.put(i, aList.get(i).get("receiveNum"));

				// Resolves the stored service-type code to its display name by scanning the
				// parallel arrays; with a null code or no match the name stays "" and the pair
				// {type, ""} is stored.
				String type = aList.get(i).get("projectServeType");
				String typeName = "";
				if (type != null) {
					for (int j = 0; j < fwdqNo.length; j++) {
						if (fwdqNo[j].equals(type)) {
							typeName = fwdqList[j];
						}
					}
				}
				fwdqMap.put(i, new String[]{type, typeName});
			}
			this.first = false;

		}
	}

	/**
	 * The getters and setters below hand out and replace the live maps; the caller reads totals
	 * and day counts from them, and a replaced map is what later binds and calculations use.
	 */
	public HashMap<Integer, String[]> getFwdqMap() {
		return fwdqMap;
	}

	public void setFwdqMap(HashMap<Integer, String[]> fwdqMap) {
		this.fwdqMap = fwdqMap;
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

	public void setHasDestination(HashMap<Integer, Boolean> hasDestination) {
		this.hasDestination = hasDestination;
	}

	public HashMap<Integer, String> getGzfMap() {
		return gzfMap;
	}

	public void setGzfMap(HashMap<Integer, String> gzfMap) {
		this.gzfMap = gzfMap;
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

	public HashMap<Integer, String> getRsMap() {
		return rsMap;
	}

	public void setRsMap(HashMap<Integer, String> rsMap) {
		this.rsMap = rsMap;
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
	 * Two row layouts: type 0 for budget type "1" and type 1 for every other type, as decided by
	 * getItemViewType.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Also works as a change detector: getView calls it for every row, and when the activity's
	 * budget type differs from yusuan all rows lose specialId, specialDesc and specialName.
	 * Example: yusuan is "2" and the user switches to "3", so the next bind clears those fields
	 * and records "3".
	 */
	@Override
	public int getItemViewType(int position) {
		/**
		 * 若此时订单性质发生改变，之前预算列表中预算类型和名称均需要清空
		 */
		if (yusuan != null) {
			if (!((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getYslx().equals(yusuan)) {
				for (int i = 0; i < aList.size(); i++) {
					aList.get(i).put("specialId", "");
					aList.get(i).put("specialDesc", "");
					aList.get(i).put("specialName", "");
				}
			}
		}

		// Type "1" returns 0 without touching yusuan, so a later return to "2" or "3" is compared
		// with the last type that used the budget layout.
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx()
				.equals("1")) {
			return 0;
		} else {
			if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getYslx().equals("2")) {
				yusuan = "2";
			} else {
				yusuan = "3";
			}
			return 1;
		}

	}

	/**
	 * Each call inflates a new layout of the chosen type, builds its holder and attaches new text
	 * watchers, then binds the row through setData with binding set.
	 */
	@Override
	public View getView(final int position, View convertView,
			final ViewGroup parent) {

		ViewHolder holder = null;
		ViewHolder budgetHolder = null;
		int type = getItemViewType(position);// 获得item类型

		View view = null, budget_view = null;

		// Layout for budget type "1": it has no inner-order or WBS selector, so layNbdd, iv_nbdd,
		// tv_nbdd and nbdd stay null in this holder and setData touches them only for type 1.
		if (null == view && type == 0 && type != 1) {// 预算类型：1
			// 通过LayoutInflater实例化布局
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.baoxiao_zt_adapter, null);
			holder = new ViewHolder();
			holder.tv_start = (TextView) view.findViewById(R.id.baoxiao_start);
			holder.tv_end = (TextView) view.findViewById(R.id.baoxiao_end);

			holder.lay_rootView = (LinearLayout) view
					.findViewById(R.id.lay_rootView);
			holder.lay_spread = (LinearLayout) view
					.findViewById(R.id.lay_spread);
			holder.baoxiao_moreView = (LinearLayout) view
					.findViewById(R.id.baoxiao_moreView);
			holder.iv_delete = (ImageView) view
					.findViewById(R.id.baoxiao_delete_image);
			holder.iv_openmore = (ImageView) view
					.findViewById(R.id.iv_openmore);
			holder.laySnjt = (LinearLayout) view.findViewById(R.id.snjt_lay);
			holder.layWbs = (LinearLayout) view.findViewById(R.id.wbs_lay);
			holder.layFwdq = (LinearLayout) view.findViewById(R.id.fwdq_layout);
			holder.tv_start_time = (TextView) view
					.findViewById(R.id.baoxiao_start_time);
			holder.tv_end_time = (TextView) view
					.findViewById(R.id.baoxiao_end_time);
			holder.layZsbz = (LinearLayout) view
					.findViewById(R.id.zhusubiaozhun_lay);
			holder.tvfwdq = (TextView) view.findViewById(R.id.fwdq);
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
			holder.rs = (TextView) view.findViewById(R.id.rs);

			holder.gcfwts = (EditText) view.findViewById(R.id.gcfwts);
			holder.gcfwje = (EditText) view.findViewById(R.id.gcfwje);
			holder.gzf = (TextView) view.findViewById(R.id.gzf);
			holder.xsgzxm = (EditText) view.findViewById(R.id.xsgzxm);
			holder.gcfwlb = (TextView) view.findViewById(R.id.gcfwlb);
			holder.jtbz = (EditText) view.findViewById(R.id.jtbz);
			holder.tv_operate_name = (TextView) view
					.findViewById(R.id.tv_operate_name);
			// The position tag is how each watcher learns which row's map entry to update; it is
			// set before the listener is attached.
			holder.qtfy.setTag(position);
			holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
			holder.xsgzxm.setTag(position);
			holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));
			holder.jtf.setTag(position);
			holder.jtf.addTextChangedListener(new JtfTextWatcher(holder));
			holder.jtbz.setTag(position);
			holder.jtbz.addTextChangedListener(new JtbzTextWatcher(holder));
			holder.gcfwts.setTag(position);
			holder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder));
			holder.gcfwje.setTag(position);
			holder.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder));

			view.setTag(holder);
		} else if (type != 1) {
			holder = (ViewHolder) view.getTag();
			// 下面几个Map集合会由于下拉刷新而使得数据发生错乱，所以在每次进来时都设置下tag
			holder.qtfy.setTag(position);

			holder.xsgzxm.setTag(position);
			holder.jtf.setTag(position);
			holder.jtbz.setTag(position);
			holder.gcfwts.setTag(position);
			holder.gcfwje.setTag(position);

		}

		// Budget layout for types "2" and "3"; it additionally binds the nbdd selector that
		// setData labels and wires for type 1.
		if (null == budget_view && type == 1 && type != 0) {// 预算类型：2或3

			// 通过LayoutInflater实例化布局
			budget_view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.baoxiao_zt_adapter_budget, null);
			budgetHolder = new ViewHolder();
			budgetHolder.tv_start = (TextView) budget_view
					.findViewById(R.id.baoxiao_start);
			budgetHolder.tv_end = (TextView) budget_view
					.findViewById(R.id.baoxiao_end);

			budgetHolder.lay_rootView = (LinearLayout) budget_view
					.findViewById(R.id.lay_rootView);
			budgetHolder.lay_spread = (LinearLayout) budget_view
					.findViewById(R.id.lay_spread);
			budgetHolder.baoxiao_moreView = (LinearLayout) budget_view
					.findViewById(R.id.baoxiao_moreView);
			budgetHolder.iv_delete = (ImageView) budget_view
					.findViewById(R.id.baoxiao_delete_image);
			budgetHolder.iv_openmore = (ImageView) budget_view
					.findViewById(R.id.iv_openmore);
			budgetHolder.laySnjt = (LinearLayout) budget_view
					.findViewById(R.id.snjt_lay);
			budgetHolder.layWbs = (LinearLayout) budget_view
					.findViewById(R.id.wbs_lay);
			budgetHolder.layNbdd = (LinearLayout) budget_view
					.findViewById(R.id.nbdd_lay);
			budgetHolder.layFwdq = (LinearLayout) budget_view
					.findViewById(R.id.fwdq_layout);
			budgetHolder.tv_start_time = (TextView) budget_view
					.findViewById(R.id.baoxiao_start_time);
			budgetHolder.tv_end_time = (TextView) budget_view
					.findViewById(R.id.baoxiao_end_time);
			budgetHolder.layZsbz = (LinearLayout) budget_view
					.findViewById(R.id.zhusubiaozhun_lay);
			budgetHolder.zsbz = (TextView) budget_view.findViewById(R.id.zsbz);
			budgetHolder.tvfwdq = (TextView) budget_view.findViewById(R.id.fwdq);
			budgetHolder.tv_jtgj = (TextView) budget_view
					.findViewById(R.id.tv_jtgj);
			budgetHolder.ztts = (TextView) budget_view.findViewById(R.id.ztts);
			budgetHolder.gzf = (TextView) budget_view.findViewById(R.id.gzf);
			budgetHolder.snjtf = (TextView) budget_view.findViewById(R.id.snjtf);
			budgetHolder.snjtts = (TextView) budget_view
					.findViewById(R.id.snjtts);
			budgetHolder.wbs = (TextView) budget_view.findViewById(R.id.wbs);
			budgetHolder.zsts = (TextView) budget_view.findViewById(R.id.zsts);
			budgetHolder.ccts = (TextView) budget_view.findViewById(R.id.ccts);
			budgetHolder.hsbz = (TextView) budget_view.findViewById(R.id.hsbz);
			budgetHolder.zsf = (TextView) budget_view.findViewById(R.id.zsf);
			budgetHolder.qtfy = (EditText) budget_view.findViewById(R.id.qtfy);
			budgetHolder.zsjybz = (TextView) budget_view
					.findViewById(R.id.zsjybz);
			budgetHolder.jtf = (EditText) budget_view.findViewById(R.id.jtf);
			budgetHolder.iv_nbdd = (ImageView) budget_view
					.findViewById(R.id.iv_nbdd);
			budgetHolder.tv_nbdd = (TextView) budget_view
					.findViewById(R.id.tv_nbdd);

			budgetHolder.lay_zhusu = (LinearLayout) budget_view
					.findViewById(R.id.lay_zhusu);
			budgetHolder.nbdd = (TextView) budget_view.findViewById(R.id.nbdd);
			budgetHolder.layrs = (LinearLayout) budget_view
					.findViewById(R.id.layrs);
			budgetHolder.gcfwts = (EditText) budget_view
					.findViewById(R.id.gcfwts);
			budgetHolder.gcfwje = (EditText) budget_view
					.findViewById(R.id.gcfwje);
			budgetHolder.xsgzxm = (EditText) budget_view
					.findViewById(R.id.xsgzxm);
			budgetHolder.gcfwlb = (TextView) budget_view
					.findViewById(R.id.gcfwlb);
			budgetHolder.jtbz = (EditText) budget_view.findViewById(R.id.jtbz);
			budgetHolder.rs = (TextView) budget_view.findViewById(R.id.rs);
			budgetHolder.tv_operate_name = (TextView) budget_view
					.findViewById(R.id.tv_operate_name);
			budgetHolder.qtfy.setTag(position);
			budgetHolder.qtfy.addTextChangedListener(new QtfyTextWatcher(
					budgetHolder));
			budgetHolder.xsgzxm.setTag(position);
			budgetHolder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(
					budgetHolder));
			budgetHolder.jtf.setTag(position);
			budgetHolder.jtf.addTextChangedListener(new JtfTextWatcher(
					budgetHolder));
			budgetHolder.jtbz.setTag(position);
			budgetHolder.jtbz.addTextChangedListener(new JtbzTextWatcher(
					budgetHolder));
			budgetHolder.gcfwts.setTag(position);
			budgetHolder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(
					budgetHolder));
			budgetHolder.gcfwje.setTag(position);
			budgetHolder.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(
					budgetHolder));
			budget_view.setTag(budgetHolder);
		} else if (type != 0) {
			budgetHolder = (ViewHolder) budget_view.getTag();
			budgetHolder.qtfy.setTag(position);
			budgetHolder.xsgzxm.setTag(position);
			budgetHolder.jtf.setTag(position);
			budgetHolder.jtbz.setTag(position);
		}

		// binding covers the whole setData call, so getZsjyBz reached through getZscbje leaves
		// notifyDataSetChanged alone until the row is bound.
		binding = true;
		if (type == 0) {
			setData(type, holder, position, parent);
		} else {
			setData(type, budgetHolder, position, parent);
		}
		binding = false;

		// Only one of view and budget_view was inflated in this call; the budget one is returned
		// for type 1.
		if (type != 0) {
			view = budget_view;
		}
		return view;
	}

	/**
	 * Recomputes subsidies and totals, writes every stored value for the row into its widgets,
	 * carries shared department and budget values across rows, and installs click handlers that
	 * capture this position. Several steps call getTotaMoney or getZscbje, so binding one row can
	 * push the total to the activity more than once.
	 */
	private void setData(int type, final ViewHolder holder,
			final int position, final ViewGroup parent) {
		// Runs getHsf for every row with a non-empty sleep-day value, not just the row being
		// bound, so any bind refreshes meal and general subsidies for all rows; when the bound row
		// is the last one, its trip days are first forced to "0".
		for (int i = 0; i < aList.size(); i++) {

			if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {

				if (position == aList.size() - 1) { // 最后一项的差补天数置零

					holder.ccts.setText("0");
					cctsMap.put(position, "0");
				}

				getHsf(holder, i);
			}

		}

		// The total is refreshed after the subsidy loop so the broadcast amount includes the new
		// meal and general subsidies.
		getTotaMoney();

		if (holder.tv_operate_name != null) {
			holder.tv_operate_name.setText(BaseActivity.userName + "");
		}

		if (gzfMap.get(position) != null) {
			holder.gzf.setText(gzfMap.get(position));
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

		// Only the codes "1" and "2" change the headcount label; any other value leaves the text
		// from the layout.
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
		// 上一项有到达地且本项无出发地时，本项出发地取上一项的到达地
		if (position > 0) {
			// Start address inheritance needs the previous row to have an end address and a true
			// hasDestination entry, and this row to have no start address; the address is written
			// into the row as well as shown, and the mark is cleared so it applies once.
			if (!TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))) {

				if (hasDestination.get(position - 1)) {
					if (TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
						holder.tv_start
								.setText(aList.get(position - 1).get("end_addr"));
						aList.get(position).put("start_addr",
								aList.get(position - 1).get("end_addr"));
						hasDestination.put(position - 1, false);
					}
				}

			}
		}
		// 设置到达地
		if (aList.get(position).get("end_addr") != null) {

			// On a fresh form, a row with isZsbzMaps false and an arrival date requests its
			// standard and then marks itself true, so rebinding does not request again until a new
			// arrival date resets the flag.
			if (!flag && isZsbzMaps.get(position) == false
					&& stopDateMap.get(position) != null
					&& !stopDateMap.get(position).equals("")) {
				getSleepStandard(position);//auto get standard
				emptyFlag = true;
				isZsbzMaps.put(position, true);
			}

			// On the copy path the request also needs a destinationCityNo; when it is missing a
			// toast is shown instead, on each bind while the row's flag stays false.
			if (isZsbzMaps.get(position) == false
					&& aList.get(position).get("destinationCityNo") != null
					&& !aList.get(position).get("destinationCityNo").equals("")
					&& flag) {
				if (stopDateMap.get(position) != null
					&& !stopDateMap.get(position).equals("")) {
					getSleepStandard(position);
					isZsbzMaps.put(position, true);
				}
			} else if (isZsbzMaps.get(position) == false && flag) {
				Toast.makeText(
						fragmentActivity.getActivity(),
						"destinationCityNo为空,无法获得住宿标准列表",
						Toast.LENGTH_SHORT).show();
			}

			holder.tv_end.setText(aList.get(position).get("end_addr"));

		} else {
			holder.tv_end.setText("");
		}

		// A chosen standard is shown in preference to the server default; when the activity's
		// isZsjybz is true, the combined lodging allowance under key 0 is reset to "0".
		if (zsbzMap.get(position) != null) {
			holder.zsbz.setText(zsbzMap.get(position));
			// 选择住宿标准之后 ，住宿补助自动置零
			if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.isZsjybz()) {
				zsjybzMap.put(0, "0");
			}
		} else if (defZsbzMap.get(position) != null) {
			holder.zsbz.setText(defZsbzMap.get(position));
		}

		// A present trafficMoney triggers another total refresh so the amount is counted in the
		// broadcast.
		if (aList.get(position).get("trafficMoney") != null) {
			holder.snjtf.setText(aList.get(position).get("trafficMoney"));
			getTotaMoney();
		} else {
			holder.snjtf.setText("");
		}
		holder.snjtts.setText(aList.get(position).get("trafficDays"));

		// Index 1 of the service-area pair is the display name; index 0 holds the code.
		if(fwdqMap.get(position) != null){
			holder.tvfwdq.setText(fwdqMap.get(position)[1]);// 服务地区
		} else {
			holder.tvfwdq.setText("");
		}

		// The department is shown through getName, which keeps only the text after the last
		// hyphen. The profit-center test reads characters 1 to 4 of the activity's profit center
		// number, which must be at least 5 characters long.
		if (flag
				|| aList.get(position).get("deptName") != null || !((Xinjian_MainActivity) fragmentActivity
						.getActivity()).getProfitCenterNo().substring(1, 5)
						.equals("4600")) {
			if (aList.get(position).get("deptName") != null) {
				holder.wbs.setText(getName(aList.get(position).get("deptName")));
			}
		}
		// 判断是不是最新添加的行，是的话值等于上一行的值
		if (!flag && isAdd && position == aList.size() - 1) {
			// isAdd is consumed here, so this runs on the first bind of the new last row only; the
			// new row's specialId and deptName are replaced by the previous row's values only when
			// they are already non-empty.
			isAdd = false;
			if (aList.get(aList.size() - 1).get("specialId") != null) {
				if (!aList.get(aList.size() - 1).get("specialId").equals("")) {
					aList.get(position).put(
							"specialId",
							aList.get(position - 1).get("specialId"));
					aList.get(position).put("specialDesc",
							aList.get(position - 1).get("specialDesc"));
				}
			}
			if (aList.get(aList.size() - 1).get("deptName") != null) {
				if (!aList.get(aList.size() - 1).get("deptName").equals("")) {
					aList.get(position).put("deptName",
							aList.get(position - 1).get("deptName"));
					aList.get(position).put("deptNo",
							aList.get(position - 1).get("deptNo"));
					aList.get(position).put("specialDesc",
							aList.get(position - 1).get("specialDesc"));
				}
			}
		}

		// On a fresh form with several rows, if row 0 has a deptName and isNull(1) finds every
		// later row empty, row 0's department name, deptNo and specialDesc are copied down and the
		// list is refreshed; after the copy isNull(1) is false, so the refresh is not repeated.
		if (!flag && aList.size() > 1) {
			if (aList.get(0).get("deptName") != null) {
				if (isNull(1)) {
					for (int i = 1; i < aList.size(); i++) {
						// 当第一行有WBS而其余行没有时，其余行沿用第一行的值
						aList.get(i).put("deptName",
								aList.get(0).get("deptName"));
						aList.get(i)
								.put("deptNo", aList.get(0).get("deptNo"));
						aList.get(i).put("specialDesc",
								aList.get(0).get("specialDesc"));
					}
					notifyDataSetChanged();
				}
			}
		}

		// The same copy-down for budget values, gated by isNull(2). For type "3" specialName comes
		// from row 0's specialName; for other types it comes from row 0's specialId, so under type
		// "2" the name equals the id.
		if (type == 1) {
			if (aList.size() > 1) {
				if (aList.get(0).get("specialId") != null) {
					if (isNull(2)) {
						for (int i = 1; i < aList.size(); i++) {

							aList.get(i).put("specialDesc",
									aList.get(0).get("specialDesc"));

							if (((Xinjian_MainActivity) fragmentActivity
									.getActivity()).getYslx().equals("3")) {
								aList.get(i).put(
										"specialId",
										aList.get(0).get("specialId"));
								aList.get(i)
										.put("specialName",
												aList.get(0).get(
														"specialName"));
							} else {
								aList.get(i).put("specialId",
										aList.get(0).get("specialId"));
								aList.get(i)
										.put("specialName",
												aList.get(0)
														.get("specialId"));
							}
						}
						notifyDataSetChanged();
					}
				}
			}

			// Type "2" labels the selector as an inner order number and shows specialId; type "3"
			// labels it as a WBS number and shows specialName.
			if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getYslx().equals("2")) {
				holder.iv_nbdd
						.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
				holder.tv_nbdd.setText("内部订单号");
				holder.nbdd.setText(aList.get(position).get("specialId"));
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getYslx().equals("3")) {
				holder.iv_nbdd
						.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
				holder.tv_nbdd.setText("WBS号");
				holder.nbdd.setText(aList.get(position).get("specialName"));
			}

			// Opens InnerOrderActivity with request code 4 or WbsActivity with request code 3,
			// passing the row position, profit center and budget type; the fragment receives the
			// choice in its activity result.
			holder.layNbdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (((Xinjian_MainActivity) fragmentActivity.getActivity())
							.getYslx().equals("2")) {
						Intent intent = new Intent(
								fragmentActivity.getActivity(),
								InnerOrderActivity.class);
						intent.putExtra("position", position);
						intent.putExtra(
								"profitCenterNo",
								((Xinjian_MainActivity) fragmentActivity
										.getActivity()).getProfitCenterNo());
						intent.putExtra("flag",
								((Xinjian_MainActivity) fragmentActivity
										.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, 4);

					} else if (((Xinjian_MainActivity) fragmentActivity
							.getActivity()).getYslx().equals("3")) {
						Intent intent = new Intent(
								fragmentActivity.getActivity(),
								WbsActivity.class);
						intent.putExtra("position", position);
						intent.putExtra(
								"profitCenterNo",
								((Xinjian_MainActivity) fragmentActivity
										.getActivity()).getProfitCenterNo());
						intent.putExtra("flag",
								((Xinjian_MainActivity) fragmentActivity
										.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, 3);
					}
				}
			});

		}

		// Panel visibility and arrow icon are restored from isOpenList on each bind, since each
		// bind works on a newly inflated view.
		holder.baoxiao_moreView
				.setVisibility(isOpenList.get(position) ? View.VISIBLE
						: View.GONE);
		holder.iv_openmore
				.setBackgroundDrawable(parent
						.getContext()
						.getResources()
						.getDrawable(
								isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs
										: R.drawable.ic_clbx_xjbxd_bxx_xx));// 按钮开收变换

		// The toggle reads the stored state to pick the new visibility and icon before flipping
		// it; flipping first would show the wrong icon.
		holder.lay_spread.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.baoxiao_moreView
						.setVisibility(isOpenList.get(position) ? View.GONE
								: View.VISIBLE);// 更多item显示与隐藏的开合
				holder.iv_openmore
						.setBackgroundDrawable(parent
								.getContext()
								.getResources()
								.getDrawable(
										isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx
												: R.drawable.ic_clbx_xjbxd_bxx_xs));// 按钮开收变换
				isOpenList.set(position, !isOpenList.get(position));// 切换状态
			}
		});
		// 删除item
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {
			// Only the last row can be deleted; tapping an earlier one shows a toast asking to
			// delete in order. In the confirmation dialog the positive button keeps editing and
			// the negative button deletes.
			@Override
			public void onClick(View v) {
				if (position < aList.size() - 1) {
					Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					new AlertDialog(fragmentActivity.getActivity()).builder()
							.setTitle("提示").setMsg("是否删除本报销项信息")
							.setPositiveButton("继续编辑", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							}).setNegativeButton("删除", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// After removal the removed index's map entries are blanked
									// rather than removed (only the two time maps drop their
									// entries), so a row added later at that index starts empty;
									// the choice list becomes a new 10-slot array and headcount
									// returns to "1".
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
										jtfMap.put(position, "");
										hsbzMap.put(position, "");
										zsjybzMap.put(position, "");
										qtfyMap.put(position, "");
										jtgjMap.put(position, "");
										defZsbzMap.put(position, "");
										zsbzMap.put(position, "");
										zsbzListMap.put(position,
												new String[10]);
										isOpenList.set(position, false);
										gcfwlbMap.put(position, "");
										xsgzxmMap.put(position, "");
										rsMap.put(position, "1");
										gcfwtsMap.put(position, "");
										gcfwjeMap.put(position, "");
										fwdqMap.put(position, null);

										// The previous row's sleep days, own-span days, trip days
										// and meal subsidy depended on the removed row's dates, so
										// they are blanked until dates are picked again.
										if (position > 0) {
											zstsMap.put(position - 1, "");
											zttsDateMap.put(position - 1, "");
											cctsMap.put(position - 1, "");
											hsbzMap.put(position - 1, "");

										}
										// With no rows left, the total is set to "0" and broadcast
										// directly, because no row will be bound to run
										// getTotaMoney.
										if (aList.size() == 0) {
											((Xinjian_MainActivity) fragmentActivity
													.getActivity()).setZje("0");
											((Xinjian_MainActivity) fragmentActivity
													.getActivity())
													.setHasChanged(true);
											Intent i = new Intent(
													"xinjian_baoxiao_zje");
											i.putExtra("zje", "0");
											fragmentActivity.getActivity()
													.sendBroadcast(i);
										}
										notifyDataSetChanged();
									}
								}
							}).show();
				}

			}
		});

		holder.layFwdq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Service areas are loaded from the server on first use; once fwdqNo holds
				// entries, the cached arrays open the dialog without a request.
				if (fwdqNo == null || fwdqNo.length == 0) {
					getGCFWLX(holder.tvfwdq, position);
				} else {
					new FwdqDialog(holder.tvfwdq, "选择服务地区", fwdqList,
							1, position);
				}
			}
		});

		// From here each widget shows its map value or a blank; setText on the EditTexts also
		// fires their watchers, which ignore the change unless that field has focus.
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

		if (jtbzMap.get(position) != null) {
			holder.jtbz.setText(jtbzMap.get(position));
		} else {
			holder.jtbz.setText("");
		}
		// Service category codes map to Constant.lblist indexes: "1" to "4" go to 0 to 3 and "99"
		// to 4, the inverse of the choice made in ZsbzDialog flag 3.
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

		// The total is refreshed before the traffic fee is shown, using the value already stored
		// in jtfMap.
		if (jtfMap.get(position) != null) {
			getTotaMoney();
			holder.jtf.setText(jtfMap.get(position));
		} else {
			holder.jtf.setText("");
		}

		// 住宿补助应小于住宿天数*最高补助标准
		// 住宿津贴补助=（住宿天数*最高补助标准）-住宿费。

		if (!(zstsMap.isEmpty())
				&& !(zstsMap.isEmpty())
				&& (zstsMap.get(position) != null && !zstsMap.get(position)
						.equals(""))
				&& (zsbzMap.get(position) != null && !zsbzMap.get(position)
						.equals(""))) {

			// With both sleep days and a standard for this row, the overrun and total are
			// recalculated; otherwise this row's lodging allowance entry is blanked.
			if (aList.get(position).get("sleepMoney") != null
					&& !aList.get(position).get("sleepMoney").equals("")) {
				if (((Xinjian_MainActivity) fragmentActivity.getActivity())
						.isZsjybz()) {
					zsjybzMap.put(0, "0");
				}
			}
			getZscbje();
			getTotaMoney();
		} else {
			zsjybzMap.put(position, "");

		}

		// getZscbje runs again whichever branch ran above, so the activity's overrun figure
		// reflects the latest maps before the sleep cost is shown.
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
		// 显示税收相关信息
		holder.lay_zhusu.setOnClickListener(new View.OnClickListener() {
			// Opens TaxActivity with request code 7 and the row's invoice type, sleep amount, net
			// amount, tax amount and tax name; the tax code lists come from this adapter on the
			// copy path and from the hosting activity's intent otherwise.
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
					intent.putExtra("taxCodeNoList", fragmentActivity
							.getActivity().getIntent()
							.getStringArrayListExtra("taxCodeNoList"));
					intent.putExtra("taxCodeNameList", fragmentActivity
							.getActivity().getIntent()
							.getStringArrayListExtra("taxCodeNameList"));
				}

				fragmentActivity.startActivityForResult(intent, 7);
			}
		});
		// Start and end address pickers share ChailvSearchCityActivity and are told apart only by
		// request codes 0 and 1.
		holder.tv_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),
						ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 0);
			}
		});
		holder.tv_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),
						ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 1);
			}
		});
		holder.laySnjt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),
						SnjtActivity.class);
				// Entries already made for this row are wrapped in SerializableMap objects and
				// passed in a bundle so SnjtActivity can show them; without a dateMap entry only
				// the position is sent. Request code 2.
				if (dateMap.containsKey(position)
						&& dateMap.get(position) != null) {
					SerializableMap map = new SerializableMap();
					SerializableMap causeMap1 = new SerializableMap();
					SerializableMap moneyMap1 = new SerializableMap();
					map.setMap(dateMap.get(position));
					causeMap1.setMap(causeMap.get(position));
					moneyMap1.setMap(moneyMap.get(position));
					Bundle bundle = new Bundle();
					bundle.putSerializable("snjt_date", map);
					bundle.putSerializable("snjt_cause", causeMap1);
					bundle.putSerializable("snjt_money", moneyMap1);
					bundle.putInt("position", position);
					intent.putExtras(bundle);

				} else {
					intent.putExtra("position", position);
				}

				fragmentActivity.startActivityForResult(intent, 2);
			}
		});

		// Department picker with request code 5, flag "1" and the activity's profit center.
		holder.layWbs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),
						DepartmentActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("profitCenterNo",
						((Xinjian_MainActivity) fragmentActivity.getActivity())
								.getProfitCenterNo());
				intent.putExtra("flag", "1");
				fragmentActivity.startActivityForResult(intent, 5);
			}
		});

		// onCmd 1 opens a departure picker and 2 an arrival picker, echoed back as the flag in
		// onPicked; emptyFlag is set so a later sleep-standard response clears the row's earlier
		// standard.
		holder.tv_start_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showTimePickerDialog(1, position);
				emptyFlag = true;
			}
		});
		holder.tv_end_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showTimePickerDialog(2, position);
				emptyFlag = true;
			}
		});

		// 住宿标准选择
		holder.layZsbz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A standard can be chosen only after a response has filled zsbzListMap for this
				// row and the row has an end address; otherwise a toast asks for the city or
				// arrival time first.
				if (zsbzListMap.get(position) != null
						&& aList.get(position).get("end_addr") != null) {
					new ZsbzDialog(holder.zsbz, "选择住宿标准",
							zsbzListMap.get(position), 1, position);

				} else {
					Toast.makeText(fragmentActivity.getActivity(),
							"请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 交通工具选择
		holder.tv_jtgj.setOnClickListener(new View.OnClickListener() {
			// Traffic tool choice uses Constant.jtgjlist with dialog flag 2, which stores the
			// chosen text in jtgjMap.
			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2,
						position);
			}
		});
		// 工程服务类别TextView
		holder.gcfwlb.setOnClickListener(new View.OnClickListener() {
			// Service category choice uses Constant.lblist with dialog flag 3, which stores the
			// matching code in gcfwlbMap.
			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(holder.gcfwlb, "选择工程服务类别", Constant.lblist, 3,
						position);
			}
		});
		// 人数选择
		holder.layrs.setOnClickListener(new View.OnClickListener() {
			// Headcount choice uses dialog flag 4, which stores "1" or "2" and requests the sleep
			// standard again, since receiveNum is part of that request.
			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(holder.rs, "选择人数", rslist, 4, position);
			}
		});

	}

	/**
	 * Scratch value shared by both branches of onPicked for the own-span day count of the row
	 * being processed.
	 */
	int numberOfDays;

	/**
	 * 获取单项差旅花费
	 * 
	 * @param holder
	 * @param position
	 */
	public void getHsf(ViewHolder holder, int position) {

		// The meal subsidy is cleared first, so a row whose trip type matches none of the cases
		// below keeps "", which getTotaMoney skips.
		hsbzMap.put(position, "");

		if (zstsMap.get(position) != null) {

			// hsts is the row's trip days from cctsMap; it must be an integer string here or
			// parseInt throws.
			int hsts = Integer.parseInt(cctsMap.get(position));
			day2 = 0;
			day1 = 0;

			int ztts = 0, snts = 0, sjhs = 0;

			sjhs = hsts - snts;

			if (aList.get(position).get("trafficDays") != null) {
				snts = Integer.parseInt(aList.get(position).get("trafficDays"));
			}

			if (sjhs < 0) {
				sjhs = 0;
			}

			// day2 sums trip days of rows 0 through position and day1 those of rows before it, so
			// day2 minus day1 is this row's days; they drive the tiers of cases 7 and 8. Example:
			// trip days 5, 7 and 4 at position 2 give day1 12 and day2 16.
			for (int i = 0; i < position + 1; i++) {
				if (cctsMap.containsKey(i) && cctsMap.get(i) != null) {
					day2 = day2 + Integer.parseInt(cctsMap.get(i));
				}
			}

			for (int i = 0; i < position; i++) {
				if (cctsMap.containsKey(i) && cctsMap.get(i) != null) {
					day1 = day1 + Integer.parseInt(cctsMap.get(i));
				}
			}

			if (zttsDateMap.get(position) != null) {
				ztts = Integer.parseInt(zttsDateMap.get(position));
			}

			// The rules branch on the activity's trip type from getCcxz. Destination city codes
			// starting with 63, 65 or 54 use 60 per day for meals instead of 50. Case 1 example:
			// hsts 3 with a destination code outside that set gives meal subsidy "150".
			if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("1")) {

				if (aList.get(position).containsKey("destinationCityNo")) {
					if (aList.get(position).get("destinationCityNo")
							.startsWith("63")
							|| aList.get(position).get("destinationCityNo")
									.startsWith("65")
							|| aList.get(position).get("destinationCityNo")
									.startsWith("54")) {
						hsbzMap.put(position, hsts * 60 + "");
					} else {
						hsbzMap.put(position, hsts * 50 + "");
					}
				} else {
					hsbzMap.put(position, hsts * 50 + "");
				}

				gzfMap.put(position, sjhs * 40 + "");

			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("2")) {
				// Case 2 pays 20 per trip day for meals and no general subsidy; hsts 4 gives "80".
				hsbzMap.put(position, hsts * 20 + "");
				gzfMap.put(position, "0");

			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("3")) {
				// Case 3 pays 50 per trip day for meals with no general subsidy, whatever the
				// destination.
				hsbzMap.put(position, hsts * 50 + "");
				gzfMap.put(position, 0 + "");

			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("4")) {
				// Case 4 pays neither meals nor general subsidy.
				hsbzMap.put(position, 0 + "");
				gzfMap.put(position, 0 + "");

			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("5")) {
				// Case 5 pays meals on the own-span days ztts instead of trip days; ztts 2 with
				// the 60 rate gives "120".
				if (aList.get(position).containsKey("destinationCityNo")) {
					if (aList.get(position).get("destinationCityNo")
							.startsWith("63")
							|| aList.get(position).get("destinationCityNo")
									.startsWith("65")
							|| aList.get(position).get("destinationCityNo")
									.startsWith("54")) {
						hsbzMap.put(position, ztts * 60 + "");
					} else {
						hsbzMap.put(position, ztts * 50 + "");
					}
				} else {
					hsbzMap.put(position, ztts * 50 + "");
				}

				gzfMap.put(position, sjhs * 40 + "");

			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("6")) {
				// Case 6 uses the same formulas as case 1: meals on trip days at the city rate and
				// general subsidy sjhs times 40.
				if (aList.get(position).containsKey("destinationCityNo")) {
					if (aList.get(position).get("destinationCityNo")
							.startsWith("63")
							|| aList.get(position).get("destinationCityNo")
									.startsWith("65")
							|| aList.get(position).get("destinationCityNo")
									.startsWith("54")) {
						hsbzMap.put(position, hsts * 60 + "");
					} else {
						hsbzMap.put(position, hsts * 50 + "");
					}
				} else {
					hsbzMap.put(position, hsts * 50 + "");
				}

				gzfMap.put(position, sjhs * 40 + "");
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("7")) {
				// Case 7 pays meals on ztts at the city rate, then tiers the general subsidy by
				// cumulative trip days.
				if (aList.get(position).containsKey("destinationCityNo")) {
					if (aList.get(position).get("destinationCityNo")
							.startsWith("63")
							|| aList.get(position).get("destinationCityNo")
									.startsWith("65")
							|| aList.get(position).get("destinationCityNo")
									.startsWith("54")) {
						hsbzMap.put(position, (ztts * 60) + "");
					} else {
						hsbzMap.put(position, (ztts * 50) + "");
					}

				} else {
					hsbzMap.put(position, (ztts * 50) + "");
				}

				// General subsidy tiers: 40 a day up to cumulative day 15, 20 a day from 16 to 30
				// and 0 beyond, with the snts and ztts terms subtracted from the 40-a-day part.
				// Example day1 10, day2 20, ztts 2, snts 1: 2*40 + (15-10-1-2)*40 + 20*(20-15) =
				// 80 + 80 + 100 = 260.
				if (day2 <= 15) { // 累积天数不超过15天
					gzfMap.put(position,
							(ztts * 40 + (hsts - snts - ztts) * 40) + "");
				} else if (day2 <= 30 && day2 >= 15) { // 累积天数大于等于15天并且累积天数小于等于30天

					if (day1 <= 15) {
						gzfMap.put(
								position,
								(ztts * 40 + (15 - day1 - snts - ztts) * 40 + 20 * (day2 - 15))
										+ "");
					} else {
						gzfMap.put(position, (ztts * 40 + hsts * 20
								- (snts + ztts) * 40)
								+ "");
					}

				} else if (day2 > 30) { // 累积天数大于30天
					// Past 30 cumulative days the middle tier is fixed at 20 * 15. Example day1
					// 10, day2 35, ztts 2, snts 1: 80 + 80 + 300 + 0 = 460.
					if (day1 <= 15) {
						gzfMap.put(position, (ztts * 40
								+ (15 - day1 - snts - ztts) * 40 + 20 * 15 + 0
								* (day2 - 30))
								+ "");
					} else if (day1 <= 30 && day1 >= 15) {
						gzfMap.put(position,
								(ztts * 40 + 20 * (30 - day1) + 0 * (day2 - 30)
										- (snts + ztts) * 40)
										+ "");
					} else if (day1 > 30) {
						gzfMap.put(position, (ztts * 40 + 20 * 15 + (15 - ztts
								- snts) * 40)
								+ "");
					}
				}

			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("8")) {
				// Case 8 tiers the meal subsidy: within 15 cumulative days, ztts at the city rate
				// plus other trip days at 50; when the row crosses day 15, days up to 15 at 50
				// plus 40 per day past 15; beyond that, other days at 40. Example day1 10, day2
				// 20, ztts 2, ordinary city: 100 + (15-10-2)*50 + 40*5 = 100 + 150 + 200 = 450.
				if (day2 <= 15) { // 累积天数不超过15天

					if (aList.get(position).containsKey("destinationCityNo")) {
						if (aList.get(position).get("destinationCityNo")
								.startsWith("63")
								|| aList.get(position).get("destinationCityNo")
										.startsWith("65")
								|| aList.get(position).get("destinationCityNo")
										.startsWith("54")) {
							hsbzMap.put(position,
									(ztts * 60 + (hsts - ztts) * 50) + "");
						} else {
							hsbzMap.put(position,
									(ztts * 50 + (hsts - ztts) * 50) + "");
						}

					} else {
						hsbzMap.put(position,
								(ztts * 50 + (hsts - ztts) * 50) + "");
					}

				} else if (day1 <= 15) {

					// Crossing tier: this branch is reached when day2 exceeds 15 while day1 is
					// still at most 15.
					if (aList.get(position).containsKey("destinationCityNo")) {
						if (aList.get(position).get("destinationCityNo")
								.startsWith("63")
								|| aList.get(position).get("destinationCityNo")
										.startsWith("65")
								|| aList.get(position).get("destinationCityNo")
										.startsWith("54")) {
							hsbzMap.put(
									position,
									(ztts * 60 + (15 - day1 - ztts) * 50 + 40 * (day2 - 15))
											+ "");
						} else {
							hsbzMap.put(
									position,
									(ztts * 50 + (15 - day1 - ztts) * 50 + 40 * (day2 - 15))
											+ "");
						}
					} else {
						hsbzMap.put(
								position,
								(ztts * 50 + (15 - day1 - ztts) * 50 + 40 * (day2 - 15))
										+ "");
					}

				} else {
					// Both day1 and day2 are past 15 here, so days beyond the own span are paid at
					// 40.
					if (aList.get(position).containsKey("destinationCityNo")) {
						if (aList.get(position).get("destinationCityNo")
								.startsWith("63")
								|| aList.get(position).get("destinationCityNo")
										.startsWith("65")
								|| aList.get(position).get("destinationCityNo")
										.startsWith("54")) {
							hsbzMap.put(
									position,
									(ztts * 60 + (hsts - ztts) * 40)
											+ "");
						} else {
							hsbzMap.put(position, (ztts * 50 + (hsts - ztts) * 40)
									+ "");
						}
					} else {
						hsbzMap.put(position, (ztts * 50 + (hsts - ztts) * 40)
								+ "");
					}

				}

				// Case 8 then applies the same general-subsidy tiers as case 7.
				if (day2 <= 15) { // 累积天数不超过15天
					gzfMap.put(position,
							(ztts * 40 + (hsts - snts - ztts) * 40) + "");
				} else if (day2 <= 30 && day2 >= 15) { // 累积天数大于等于15天并且累积天数小于等于30天

					if (day1 <= 15) {
						gzfMap.put(
								position,
								(ztts * 40 + (15 - day1 - snts - ztts) * 40 + 20 * (day2 - 15))
										+ "");
					} else {
						gzfMap.put(position, (ztts * 40 + hsts * 20
								- (snts + ztts) * 40)
								+ "");
					}

				} else if (day2 > 30) { // 累积天数大于30天
					if (day1 <= 15) {
						gzfMap.put(position, (ztts * 40
								+ (15 - day1 - snts - ztts) * 40 + 20 * 15 + 0
								* (day2 - 30))
								+ "");
					} else if (day1 <= 30 && day1 >= 15) {
						gzfMap.put(position,
								(ztts * 40 + 20 * (30 - day1) + 0 * (day2 - 30)
										- (snts + ztts) * 40)
										+ "");
					} else if (day1 > 30) {
						gzfMap.put(position, (ztts * 40 + 20 * 15 + (15 - ztts
								- snts) * 40)
								+ "");
					}
				}
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("9")) {
				// Case 9: meals are ztts at the city rate plus remaining trip days at 30, and the
				// general subsidy is (ztts - snts) * 40. Example hsts 5, ztts 2, snts 1, ordinary
				// city: meals 100 + 90 = 190 and general 40.
				if (aList.get(position).containsKey("destinationCityNo")) {
					if (aList.get(position).get("destinationCityNo")
							.startsWith("63")
							|| aList.get(position).get("destinationCityNo")
									.startsWith("65")
							|| aList.get(position).get("destinationCityNo")
									.startsWith("54")) {
						hsbzMap.put(position, ztts * 60 + (hsts - ztts) * 30
								+ "");
					} else {
						hsbzMap.put(position, ztts * 50 + (hsts - ztts) * 30
								+ "");
					}
				} else {
					hsbzMap.put(position, ztts * 50 + (hsts - ztts) * 30 + "");
				}

				gzfMap.put(position, (ztts - snts) * 40 + "");

			}

		}
	}

	/**
	 * 判断第二行起的报销项的wbs或者预算类型是否均为空
	 */
	private boolean isNull(int flag) {

		// flag 1 checks deptName and flag 2 checks specialId on rows 1 onward; it returns false at
		// the first non-empty value and true when all are null or empty, including when there is a
		// single row or flag is any other value.
		if (flag == 1) {
			for (int i = 1; i < aList.size(); i++) {

				if (aList.get(i).get("deptName") != null) {
					if (!aList.get(i).get("deptName").equals("")) {
						return false;
					}
				}
			}
		} else if (flag == 2) {
			for (int i = 1; i < aList.size(); i++) {

				if (aList.get(i).get("specialId") != null) {
					if (!aList.get(i).get("specialId").equals("")) {
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * 获取住宿交易补助 不用再包含住宿费，直接一减就得了，不用判断是否在可调整额度内
	 */
	protected void getZsjyBz() {
		// Sums the standard (sleep days times chosen standard) and the spent sleepMoney over all
		// rows; the result is the shortfall when spending exceeds the standard and 0 otherwise, so
		// the stored value is zero or negative.
		float zsjy = 0f;
		float zf = 0f;
		float zsbz = 0f;

		for (int i = 0; i < aList.size(); i++) {

			// 住宿补助标准应小于住宿天数*最高补助标准
			if ((zstsMap.containsKey(i) && zsbzMap.containsKey(i)
					&& !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils
					.isEmpty(zsbzMap.get(i)))) {
				// Both values are parsed as floats, so the standard names returned by the server
				// and stored in zsbzMap must be numeric text.
				float result = Float.parseFloat(zstsMap.get(i))
						* Float.parseFloat(zsbzMap.get(i));
				zsbz = zsbz + result;
			}

			if (aList.get(i).get("sleepMoney") != null
					&& !aList.get(i).get("sleepMoney").equals("")) {
				zf = zf + Float.parseFloat(aList.get(i).get("sleepMoney"));
			}

		}

		// Example: 2 sleep days at 350 give 700 and sleepMoney 800 gives 700 - 800, stored as
		// "-100.0"; sleepMoney 600 would store "0.0".
		if (zsbz - zf > 0) {
			zsjy = 0;
		} else {
			zsjy = zsbz - zf;
		}

		// Stored under key 0 as the figure for the whole form; getTotaMoney adds it into row 0's
		// sum only.
		zsjybzMap.put(0, zsjy + "");

		// During getView the refresh is skipped, since the row is being bound from the current
		// maps already.
		if (!binding) {
			notifyDataSetChanged();
		}

	}

	/**
	 * Row of the latest sleep-standard request; the callback keeps its own copy of the row index.
	 */
	private int pos;

	/**
	 * 获取住宿补助标准列表
	 */
	private void getSleepStandard(int pos) {
		// The target row is kept in a field and also handed to the callback, so each response is
		// applied to the row it was requested for.
		this.pos = pos;

		// The spinner is shown on a fresh form only; closeProgress dismisses it on error or on
		// response.
		if (!flag) {
			mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
			mProgressDialog.setMessage("正在加载数据...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}
		try {
			JSONObject params = new JSONObject();
			params.put("cityNo", aList.get(pos).get("destinationCityNo"));// 到达城市
			// A staff level of a single space is sent as an empty string.
			if (!staffLevels.equals(" ")) {
				params.put("StaffLevels", staffLevels);
			} else {
				params.put("StaffLevels", "");
			}

			// month carries the row's full arrival date string and receiveNum its headcount code
			// from rsMap.
			params.put("month", stopDateMap.get(pos));
			params.put("formNo", formNo);
			params.put("receiveNum", rsMap.get(pos));
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);

			Log.i("住宿补助标准参数", jsonObj.toString());
			// The server base comes from the IP and PORT preferences; the response is handled by a
			// SleepStandardHttpsCallBack bound to this row, and any exception while building the
			// request is only logged.
			OkHttpUtils
					.post(PreferenceUtil.getSharedPreference("IP",
							"http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081")
							+ HttpAPI.APP_CHAILV_GETSLEEP)
					.postJson(jsonObj.toString())
					.execute(new SleepStandardHttpsCallBack(pos));

		} catch (Exception e) {
			Log.e("", e.toString());
		}
	}

	/**
	 * 住宿补助标准接口网络访问回调
	 */
	class SleepStandardHttpsCallBack extends StringCallback {
		private int pos;

		SleepStandardHttpsCallBack(int pos) {
			this.pos = pos;
		}

		/**
		 * A failed request only closes the spinner; the row's standards and choice list stay as
		 * they were.
		 */
		@Override
		public void onError(boolean isFromCache, Call call,
				@Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request,
				Response response) {
			super.onResponse(isFromCache, t, request, response);
			JSONArray array = null;
			// A null body only closes the spinner.
			if (t != null) {
				Log.i("住宿补助标准接口列表", t.toString());
				try {
					closeProgress();
					JSONObject jsonObj = new JSONObject(t.toString());
					array = jsonObj.getJSONArray("resultValue");
					// On a fresh form, or after emptyFlag was set, the row's current and default
					// standards are blanked before the server values are applied, so a standard
					// that no longer fits the new date or headcount is not kept.
					if (!flag || emptyFlag) {
						defZsbzMap.put(pos, "");
						zsbzMap.put(pos, "");
					}

					// 判断是否有默认选中的住宿标准
					if (array.getJSONObject(0)
							.getJSONArray("selectStandardList").length() != 0) {

						// The first entry of selectStandardList is the server's default for this
						// row. On the copy path the first response for a row keeps the copied
						// standard and only clears firstList; later responses apply the default.
						JSONObject json = array.getJSONObject(0)
								.getJSONArray("selectStandardList")
								.getJSONObject(0);
						if (aList.get(pos).containsKey("destinationCityNo")
								&& aList.get(pos).get("destinationCityNo") != null) {
							if (flag && firstList.get(pos)) {
								firstList.put(pos, false);
							} else {

								defZsbzMap.put(pos,
										json.getString("sleepStandardName"));
								zsbzMap.put(pos,
										json.getString("sleepStandardName"));

							}
						}
					}

					// sleepStandardList supplies the names offered in the choice dialog; they are
					// stored per row and the list is refreshed so the new standard shows.
					JSONArray array1 = array.getJSONObject(0)
							.getJSONArray("sleepStandardList");

					zsbzlist = new String[array1.length()];

					for (int i = 0; i < array1.length(); i++) {
						zsbzlist[i] = array1.getJSONObject(i).getString(
								"sleepStandardName");
					}

					zsbzListMap.put(pos, zsbzlist);
					notifyDataSetChanged();

				} catch (JSONException e) {
					// If parsing failed after resultValue was read, for example because
					// getJSONArray found no selectStandardList, the choice list is still built
					// from sleepStandardList and the spinner closed; if that fails as well the
					// error is only printed.
					if (array == null) {
						e.printStackTrace();
						return;
					}
					try {
						JSONArray array1 = array.getJSONObject(0)
								.getJSONArray("sleepStandardList");

						zsbzlist = new String[array1.length()];

						for (int i = 0; i < array1.length(); i++) {
							zsbzlist[i] = array1.getJSONObject(i).getString(
									"sleepStandardName");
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

	/**
	 * The dialog reference is cleared after dismissing, so a second call, such as from a response
	 * following an error, does nothing.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Scratch values for the latest picked time in milliseconds, shared by onPicked and the copy
	 * constructor.
	 */
	long startTime, endTime;

	Calendar cal1, cal2;
	private Calendar waitCal;
	/**
	 * Cumulative trip days through the previous row (day1) and through the current row (day2), set
	 * by getHsf before its tier formulas read them.
	 */
	private int day1, day2;

	/**
	 * Handles a date picked for a row. Departure (flag 1) and arrival (flag 2) both require the
	 * previous row's dates first, check order against neighbouring rows with
	 * CalendarUtil.isExceed, store the date string and its milliseconds, and recompute sleep days,
	 * trip days and own-span days before refreshing the list. Counts use (later + 17280000 -
	 * earlier) / 86400000 with integer division, plus 1 where both end days count. Example: dates
	 * three days apart give (259200000 + 17280000) / 86400000 = 3, or 4 with the +1.
	 */
	@Override
	public void onPicked(int flag, int position, String time) {
		// The picker is dismissed before any check, so a rejected date leaves only the toast.
		builder.dismiss();
		if (flag == 1) { // 出发时间
			if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					if (!stopDateMap.containsKey(position - 1)) {
						Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}

			// With no arrival date yet, the picked departure also fills the arrival date and marks
			// the sleep standard for refetch: unconditionally for row 0, and for later rows only
			// when it passes the isExceed checks against the previous row's dates.
			if (stopDateMap.get(position) == null
					|| stopDateMap.get(position).equals("")) {// 如果无到达时间，则设置到达时间值
				cal1 = CalendarUtil.getCalendarFromDate(time);
				endTime = cal1.getTimeInMillis();
				if (position > 0) {
					if (CalendarUtil.isExceed(stopDateMap.get(position - 1),
							time)
							&& CalendarUtil.isExceed(
									startDateMap.get(position - 1), time)) {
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

			// Main path for a later row: the previous row needs a non-zero start time, the picked
			// date must pass isExceed after the previous row's departure and arrival dates, and
			// before this row's arrival date when one exists.
			if (position > 0
					&& startTimeMap.get(position - 1) != 0
					&& (CalendarUtil.isExceed(startDateMap.get(position - 1),
							time))
					&& (CalendarUtil.isExceed(stopDateMap.get(position - 1),
							time))
					&& (!stopDateMap.containsKey(position) || CalendarUtil
							.isExceed(time, stopDateMap.get(position)))) {
				startDateMap.put(position, time);
				cal1 = CalendarUtil.getCalendarFromDate(time);
				startTime = cal1.getTimeInMillis();
				startTimeMap.put(position, startTime);
				// The previous row's sleep days run from its arrival to this departure, and its
				// trip days from its departure to this departure.
				int zstsDay = (int) ((startTime + 17280000L - endTimmMap
						.get(position - 1)) / (24 * 60 * 60 * 1000L)); // 住宿天数
				zstsMap.put(position - 1, zstsDay + "");

				int ccts = (int) ((startTime + 17280000L - startTimeMap
						.get(position - 1)) / (24 * 60 * 60 * 1000L)); // 出差天数=出发时间-上一行的出发时间

				cctsMap.put(position - 1, ccts + "");

				// The row two above has its trip days recomputed from the two departures that
				// follow it.
				if (position > 1) { // 修改前两行的出差天数
					int cctsday = (int) ((17280000L + startTimeMap.get(position - 1)
							- startTimeMap
							.get(position - 2)) / (24 * 60 * 60 * 1000L));
					cctsMap.put(position - 2, cctsday + "");
				}
				// For the last row, the previous row's trip days instead run to this row's arrival
				// and count both ends with +1.
				if (position == aList.size() - 1) { // 如果选的是最后一行,修改上一行的出差天数
					int cctsDay = (int) ((17280000L + endTimmMap.get(position)
							- startTimeMap
							.get(position - 1)) / (24 * 60 * 60 * 1000L) + 1L);
					cctsMap.put(position - 1, cctsDay + ""); // 此行出差天数=最后一行到达时间-上一行出发时间
					if (position > 1) {
						cctsMap.put(position - 2, (int) ((17280000L + startTimeMap
								.get(position - 1) - startTimeMap.get(position - 2)) / (24 * 60 * 60 * 1000L)) + "");
					}
				}
				// Changed days invalidate the lodging allowance: the combined figure is reset to
				// "0" when isZsjybz is true, otherwise the previous row's entry is blanked, and
				// overrun and total are recomputed.
				if (((Xinjian_MainActivity) fragmentActivity.getActivity())
						.isZsjybz()) {
					zsjybzMap.put(0, "0");
				} else {
					zsjybzMap.put(position - 1, "");

				}
				getZscbje();
				getTotaMoney();

			} else if (position == 0) {

				// Row 0 checks only against its own arrival date; its trip days then come from row
				// 1's departure when known, or from row 1's arrival plus one when there are
				// exactly two rows.
				if (!CalendarUtil.isExceed(time, stopDateMap.get(position))
						&& stopDateMap.containsKey(position)) {
					Toast.makeText(fragmentActivity.getActivity(),
							"出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				} else {
					startDateMap.put(position, time);
					cal1 = CalendarUtil.getCalendarFromDate(time);
					startTime = cal1.getTimeInMillis();
					startTimeMap.put(position, startTime);

					if (startTimeMap.containsKey(1)) {// 修改本行的出差天数
						if (startTimeMap.get(1) != null) {
							int ccts = (int) ((startTimeMap.get(1) + 17280000L
									- startTime) / (24 * 60 * 60 * 1000L));
							cctsMap.put(0, ccts + "");
						}
					}
					if (aList.size() == 2) { // 如果只有两行,按最后一行到达时间修改出差天数
						if (endTimmMap.containsKey(1)) {
							if (endTimmMap.get(1) != null) {
								int ccts = (int) ((endTimmMap.get(1) + 17280000L
										- startTime) / (24 * 60 * 60 * 1000L) + 1L);
								cctsMap.put(0, ccts + "");
							}
						}
					}
				}

			} else {
				// A rejected date for a later row: the toast names the first failing rule among
				// this row's arrival, the previous arrival, and otherwise the previous departure.
				if (!CalendarUtil.isExceed(time, stopDateMap.get(position))
						&& stopDateMap.containsKey(position)) {
					Toast.makeText(fragmentActivity.getActivity(),
							"出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				} else if (!CalendarUtil.isExceed(stopDateMap.get(position - 1),
						time)) {
					Toast.makeText(fragmentActivity.getActivity(),
							"出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(fragmentActivity.getActivity(),
							"出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
				}
			}

			// When the row has both times, every row but the last gets its own-span days
			// recomputed; the last row's span is added onto the second-to-last row in this loop.
			if (endTimmMap.containsKey(position)
					&& startTimeMap.containsKey(position)
					&& endTimmMap.get(position) != 0
					&& startTimeMap.get(position) != 0
					&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
				if (aList.size() > 1) {
					for (int i = 0; i < aList.size() - 1; i++) {

						if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null
								&& startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
							if (i > 0) {
								// A row starting on the previous row's arrival date counts without
								// +1 so the shared day is not counted twice; row 0 and
								// non-adjacent rows add 1. Example: a row ending two days after it
								// starts gives (172800000 + 17280000) / 86400000 = 2 when
								// adjacent, 3 otherwise.
								if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {

									numberOfDays = (int) ((17280000L + endTimmMap.get(i)
											- startTimeMap.get(i)) /
											(24 * 60 * 60 * 1000L));
								} else {
									// 和前报销项不相邻
									numberOfDays = (int) ((17280000L + endTimmMap.get(i)
											- startTimeMap
											.get(i)) / (24 * 60 * 60 * 1000L) + 1L);
								}

								if (aList.size() > 2) {
									if (i == aList.size() - 2) {
										if (endTimmMap.containsKey(aList.size() - 1)
												&& endTimmMap.get(aList.size() - 1) != null) {
											int end = (int) ((17280000L + endTimmMap
													.get(aList.size() - 1) - startTimeMap
													.get(aList.size() - 1)) / (24 * 60 * 60 * 1000L) + 1L);
											numberOfDays = numberOfDays + end;
										}
									}
								}

							} else {
								numberOfDays = (int) ((17280000L + endTimmMap.get(i)
										- startTimeMap
										.get(i)) / (24 * 60 * 60 * 1000L) + 1L);
								if (aList.size() == 2) {
									if (endTimmMap.containsKey(1)
											&& endTimmMap.get(1) != null) {
										int end = (int) ((17280000L + endTimmMap.get(1)
												- startTimeMap.get(1)) / (24 * 60 * 60 * 1000L) + 1L);
										numberOfDays = numberOfDays + end;
									}
								}
							}
							zttsDateMap.put(i, numberOfDays + "");
						}
					}
				}

				// When the picked row is the last one, its span moves into the previous row: the
				// last row gets "0" and the previous row its own inclusive span plus the last
				// row's days.
				if (position > 0 && position == aList.size() - 1) {

					if (zttsDateMap.containsKey(position - 1)
							&& zttsDateMap.get(position - 1) != null) {

						if (startDateMap.get(position).equals(
								stopDateMap.get(position - 1))) {
							numberOfDays = (int) ((17280000L + endTimmMap.get(position)
									- startTimeMap
										.get(position)) /
									(24 * 60 * 60 * 1000L));

						} else {
							numberOfDays = (int) ((17280000L + endTimmMap.get(position)
									- startTimeMap
									.get(position)) / (24 * 60 * 60 * 1000L) + 1L);
						}

						int ztts = (int) ((17280000L + endTimmMap.get(position - 1)
								- startTimeMap
								.get(position - 1)) / (24 * 60 * 60 * 1000L) + 1L);

						// 最后一行的住宿天数算到前一行数据中去
						zttsDateMap.put(position, 0 + "");
						zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
					}
				}

			}
			// Refreshes the list whether or not the pick was accepted, so any toast-only path also
			// redraws.
			notifyDataSetChanged();

		} else if (flag == 2) { // 到达时间
			// 到达时间不能大于下一行的出发时间
			if (position > 0) {
				// An arrival on a later row needs the previous row's departure and arrival and
				// this row's departure to be set first.
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间",
							Toast.LENGTH_SHORT).show();
					return;
				}

				else if (!stopDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (!(startDateMap.containsKey(position))
						|| startDateMap.get(position).equals("")) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// The next row's departure, when set, bounds this arrival; for the last row
			// startDateMap has no next entry and TextUtils.isEmpty skips the check.
			if (!TextUtils.isEmpty(startDateMap.get(position + 1))
					&& !CalendarUtil.isExceed(time, startDateMap.get(position + 1))) {
				Toast.makeText(fragmentActivity.getActivity(),
						"到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();

			} else {
				// The arrival must pass isExceed after this row's departure; it then replaces the
				// date, marks the sleep standard for refetch and recomputes the dependent counts.
				if (startTimeMap.containsKey(position)
						&& startTimeMap.get(position) != 0
						&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
					stopDateMap.put(position, time);
					isZsbzMaps.put(position, false);
					Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
					endTime = cal2.getTimeInMillis();
					endTimmMap.put(position, endTime);

					// 修改住宿天数
					if (position + 1 < aList.size()) {
						// This row's sleep days run from the new arrival to the next row's
						// departure.
						if (startTimeMap.containsKey(position + 1)) {
							int zstsDay = (int) ((startTimeMap
									.get(position + 1)
									+ 17280000L - endTime) / (24 * 60 * 60 * 1000L));
							zstsMap.put(position, zstsDay + "");
						}
					}
					// The previous row's trip days depend on the two departures and are recomputed
					// here as well.
					if (startTimeMap.containsKey(position - 1)) {// 修改前行出差天数
						int ccts = (int) ((startTimeMap.get(position) + 17280000L
								- startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000L));

						cctsMap.put(position - 1, ccts + "");

					}
					// For the last row the previous row's trip days run to this arrival with +1,
					// and the row above that uses the two departures.
					if (position == aList.size() - 1) { // 如果选的是最后一行,修改上一行和再上一行出差天数
						if (startTimeMap.containsKey(position - 1)) {
							int cctsDay = (int) ((17280000L + endTimmMap.get(position)
									- startTimeMap
									.get(position - 1)) / (24 * 60 * 60 * 1000L) + 1L);
							cctsMap.put(position - 1, cctsDay + "");
							if (position > 1) {
								if (startTimeMap.containsKey(position - 2)) {
									cctsMap.put(position - 2, (int) ((17280000L + startTimeMap
											.get(position - 1) - startTimeMap
											.get(position - 2)) / (24 * 60 * 60 * 1000L))
											+ "");
								}
							}
						}
					}

					// Own-span recomputation matching the departure branch, so editing either date
					// leaves ztts consistent across rows.
					if (endTimmMap.containsKey(position)
							&& startTimeMap.containsKey(position)
							&& endTimmMap.get(position) != 0
							&& startTimeMap.get(position) != 0
							&& CalendarUtil.isExceed(
									startDateMap.get(position), time)) {

						if (aList.size() > 1) {
							for (int i = 0; i < aList.size() - 1; i++) {

								if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null
										&& startTimeMap.containsKey(i)
										&& startTimeMap.get(i) != null) {
									if (i > 0) {
										if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {

											numberOfDays = (int) ((17280000L + endTimmMap.get(i)
													- startTimeMap.get(i)) / (24
													* 60 * 60 * 1000L));
										} else {
											// 和前报销项不相邻
											numberOfDays = (int) ((17280000L + endTimmMap.get(i)
													- startTimeMap.get(i)) / (24 * 60 * 60 * 1000L) + 1L);
										}

										if (aList.size() > 2) {
											if (i == aList.size() - 2 && endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
												int end = (int) ((17280000L + endTimmMap.get(aList.size() - 1) - startTimeMap
														.get(aList.size() - 1)) / (24 * 60 * 60 * 1000L) + 1L);
												numberOfDays = numberOfDays + end;

											}

										}

									} else {
										numberOfDays = (int) ((17280000L + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000L) + 1L);
										if (aList.size() == 2) {
											if (endTimmMap.containsKey(1)
													&& endTimmMap.get(1) != null) {
												int end = (int) ((17280000L + endTimmMap.get(1)
														- startTimeMap
														.get(1)) / (24 * 60 * 60 * 1000L) + 1L);
												numberOfDays = numberOfDays + end;
											}
										}
									}
									zttsDateMap.put(i, numberOfDays + "");

								}
							}
						}


						if (position > 0 && position == aList.size() - 1) {
							if (zttsDateMap.containsKey(position - 1)
									&& zttsDateMap.get(position - 1) != null) {

								if (startDateMap.get(position).equals(
										stopDateMap.get(position - 1))) {
									numberOfDays = (int) ((17280000L + endTimmMap.get(position)
											- startTimeMap
												.get(position)) /
											(24 * 60 * 60 * 1000L));
								} else {
									numberOfDays = (int) ((17280000L + endTimmMap.get(position)
											- startTimeMap.get(position)) / (24 * 60 * 60 * 1000L) + 1L);
								}

								int ztts = (int) ((17280000L + endTimmMap.get(position - 1)
										- startTimeMap
										.get(position - 1)) / (24 * 60 * 60 * 1000L) + 1L);

								// 最后一行的住宿天数算到前一行数据中去

								zttsDateMap.put(position, 0 + "");
								zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
							}
						}
					}
				} else {
					Toast.makeText(fragmentActivity.getActivity(),
							"到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
				}
				// The list is refreshed after both an accepted and a rejected arrival.
				notifyDataSetChanged();
			}

		}

	}

	/**
	 * 计算住宿超标金额
	 */
	protected void getZscbje() {
		// Computes the lodging overrun and hands it to the activity, marking the form as changed.
		float zscbje = 0f;
		float zf = 0f;
		float zsbz = 0f;
		// With isZsf true and a trip type other than 5 or 7, the standard (sleep days times chosen
		// standard) and spent sleepMoney are summed over all rows; with isZsf true and type 5 or 7
		// the overrun stays 0.
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {

			if (!((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("5")
					&& !((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("7")) {
				for (int i = 0; i < aList.size(); i++) {

					// 住宿补助标准应小于住宿天数*最高补助标准
					if ((zstsMap.containsKey(i) && zsbzMap.containsKey(i)
							&& !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils
								.isEmpty(zsbzMap.get(i)))) {
						float result = Float.parseFloat(zstsMap
								.get(i)) * Float.parseFloat(zsbzMap.get(i));
						zsbz = zsbz + result;
					}

					if (aList.get(i).get("sleepMoney") != null
							&& !aList.get(i).get("sleepMoney").equals("")) {
						zf = zf + Float.parseFloat(aList.get(i).get(
								"sleepMoney"));
					}

				}

				// This path resets the combined lodging allowance to "0", so allowance and overrun
				// are not both reported.
				zsjybzMap.put(0, "0");

				// Example: standard 700 and spent 800 report an overrun of "100.0"; spending
				// within the standard reports "0.0".
				if (zf - zsbz > 0) {
					zscbje = zf - zsbz;
				} else {
					zscbje = 0;
				}
			}
		} else {
			// With isZsf false there is no overrun, and getZsjyBz computes the allowance instead.
			zscbje = 0;
			getZsjyBz();
		}

		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(zscbje
				+ "");
		((Xinjian_MainActivity) fragmentActivity.getActivity())
				.setHasChanged(true);
	}

	/**
	 * Each call creates a new picker and keeps it in builder so onPicked can dismiss it; onCmd and
	 * position come back unchanged as onPicked's flag and position.
	 */
	public void showTimePickerDialog(int onCmd, int position) {
		builder = new PickTimeDialog(fragmentActivity.getActivity(),
				R.style.dialog, onCmd, position).buliders();
		builder.setOnPickerListener(this);
		builder.show();
	}

	/**
	 * Sums each row's sleepMoney, traffic fee, lodging allowance, general subsidy, meal subsidy,
	 * trafficMoney, other costs, service amount and traffic subsidy; blank values are skipped and
	 * other non-numeric text throws NumberFormatException. Example: sleepMoney 300, traffic fee
	 * 100 and meal 150 give a row sum of 550.0.
	 */
	private void getTotaMoney() {
		float zje = 0f, perZje = 0f;
		for (int i = 0; i < aList.size(); i++) {
			perZje = 0f;
			if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney"))
					&& !aList.get(i).get("sleepMoney").equals("")) {
				float result = Float.parseFloat(aList.get(i).get("sleepMoney"));
				zje = zje + result;
				perZje = perZje + result;
			}

			if (jtfMap.containsKey(i)) {
				if (!TextUtils.isEmpty(jtfMap.get(i))) {
					float result = Float.parseFloat(jtfMap.get(i));
					zje = zje + result;
					perZje = perZje + result;
				}
			}

			// The combined lodging allowance lives under key 0, so it counts only in row 0's sum
			// and can lower it when negative.
			if (zsjybzMap.containsKey(i)) {
				if (!TextUtils.isEmpty(zsjybzMap.get(i))) {
					float result = Float.parseFloat(zsjybzMap.get(i));
					zje = zje + result;
					perZje = perZje + result;
				}
			}

			if (gzfMap.containsKey(i)) {
				if (!TextUtils.isEmpty(gzfMap.get(i))) {
					float result = Float.parseFloat(gzfMap.get(i));
					zje = zje + result;
					perZje = perZje + result;
				}
			}

			if (hsbzMap.containsKey(i)) {
				if (!TextUtils.isEmpty(hsbzMap.get(i))) {
					float result = Float.parseFloat(hsbzMap.get(i));
					zje = zje + result;
					perZje = perZje + result;
				}
			}
			if (aList.get(i).get("trafficMoney") != null) {
				if (!aList.get(i).get("trafficMoney").equals("")) {
					float result = Float.parseFloat(aList.get(i).get(
							"trafficMoney"));
					zje = zje + result;
					perZje = perZje + result;
				}
			}

			if (qtfyMap.containsKey(i)) {
				if (!TextUtils.isEmpty(qtfyMap.get(i))) {
					float result = Float.parseFloat(qtfyMap.get(i));
					zje = zje + result;
					perZje = perZje + result;
				}
			}

			if (gcfwjeMap.containsKey(i)) {
				if (!TextUtils.isEmpty(gcfwjeMap.get(i))) {
					float result = Float.parseFloat(gcfwjeMap.get(i));
					zje = zje + result;
					perZje = perZje + result;
				}
			}

			if (jtbzMap.containsKey(i)) {
				if (!TextUtils.isEmpty(jtbzMap.get(i))) {
					float result = Float.parseFloat(jtbzMap.get(i));
					zje = zje + result;
					perZje = perZje + result;
				}
			}

			// Row sums are stored as float strings and add up to the grand total zje.
			perZjeMap.put(i, perZje + "");
		}

		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje
				+ "");
		((Xinjian_MainActivity) fragmentActivity.getActivity())
				.setHasChanged(true);
		// The total is stored on the activity and also broadcast with action "xinjian_baoxiao_zje"
		// and extra "zje" for any receiver registered for it.
		Intent i = new Intent("xinjian_baoxiao_zje");
		i.putExtra("zje", zje + "");
		fragmentActivity.getActivity().sendBroadcast(i);
	}

	/**
	 * Widget references for one row; the budget-only fields layNbdd, iv_nbdd, tv_nbdd and nbdd
	 * stay null for type 0 rows.
	 */
	class ViewHolder {
		LinearLayout lay_rootView, lay_spread, lay_zhusu, baoxiao_moreView,
				laySnjt, layWbs, layNbdd, layFwdq, layZsbz, layrs;
		ImageView iv_delete, iv_openmore, iv_nbdd;
		TextView tv_start, tv_end, tv_start_time, tv_end_time, ztts, wbs,
				zsts, ccts, zsf, zsbz, hsbz, rs, tvfwdq,
				tv_jtgj, snjtf, snjtts, tv_nbdd;
		EditText qtfy, xsgzxm, gcfwts, jtbz, gcfwje, jtf;
		TextView zsjybz;
		TextView nbdd, gzf, gcfwlb, tv_operate_name;
	}

	/**
	 * Returns the text after the last hyphen, so "A-B-C" shows as "C"; a name without a hyphen is
	 * returned unchanged.
	 */
	private String getName(String deptName) {
		if (deptName.contains("-")) {
			String[] parts = deptName.split("-");
			deptName = parts[parts.length - 1];
		}
		return deptName;
	}

	/**
	 * Keeps the other-costs field in qtfyMap and refreshes the total; text ending in a dot is
	 * stored as "", so "12." counts as nothing until a digit follows, while "12.5" is stored as
	 * typed.
	 */
	class QtfyTextWatcher implements TextWatcher {
		// 保存当前编辑框的视图
		private ViewHolder mHolder = new ViewHolder();

		public QtfyTextWatcher(ViewHolder holder) {
			super();
			mHolder = holder;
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
		public void afterTextChanged(Editable s) { // 这里是会执行多次，需要进行判断，当前类是否拥有焦点
			// Only edits made while the field has focus are taken, so setText during binding does
			// not write one row's value into another row's entry.
			if (mHolder.qtfy.hasFocus()) {
				// The row index comes from the tag set in getView; a cleared field stores "" and
				// still refreshes the total.
				int position = (int) mHolder.qtfy.getTag();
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
								qtfyMap.put(
										position,
										s.toString().substring(0,
												s.length() - 2));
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
	 * Same handling as the other-costs watcher, for the traffic fee in jtfMap.
	 */
	class JtfTextWatcher implements TextWatcher {
		// 保存当前编辑框的视图
		private ViewHolder mHolder = new ViewHolder();

		public JtfTextWatcher(ViewHolder holder) {
			super();
			mHolder = holder;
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
		public void afterTextChanged(Editable s) { // 这里是会执行多次，需要进行判断，当前类是否拥有焦点

			if (mHolder.jtf.hasFocus()) {
				int position = (int) mHolder.jtf.getTag();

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
								jtfMap.put(
										position,
										s.toString().substring(0,
												s.length() - 2));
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
	 * Same handling as the other-costs watcher, for the traffic subsidy in jtbzMap.
	 */
	class JtbzTextWatcher implements TextWatcher {
		// 保存当前编辑框的视图
		private ViewHolder mHolder = new ViewHolder();

		public JtbzTextWatcher(ViewHolder holder) {
			super();
			mHolder = holder;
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
		public void afterTextChanged(Editable s) { // 这里是会执行多次，需要进行判断，当前类是否拥有焦点

			if (mHolder.jtbz.hasFocus()) {
				int position = (int) mHolder.jtbz.getTag();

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
								jtbzMap.put(
										position,
										s.toString().substring(0,
												s.length() - 2));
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
	 * Service days watcher: stores the days without refreshing the total, since days are not an
	 * amount; a trailing dot is dropped and a toast says the days must be whole, so "3." is stored
	 * as "3".
	 */
	class GcfwtsTextWatcher implements TextWatcher {
		// 保存当前编辑框的视图
		private ViewHolder mHolder = new ViewHolder();

		public GcfwtsTextWatcher(ViewHolder holder) {
			super();
			mHolder = holder;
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
		public void afterTextChanged(Editable s) { // 这里是会执行多次，需要进行判断，当前类是否拥有焦点

			if (mHolder.gcfwts.hasFocus()) {
				int position = (int) mHolder.gcfwts.getTag();
				if (s != null && !"".equals(s.toString())) {
					if (gcfwtsMap.containsKey(position)) {
						if (gcfwtsMap.get(position).endsWith("")) {
							if (s.toString().endsWith(".")) {
								gcfwtsMap.put(position, s.toString().substring(
										0, s.toString().length() - 1));
								Toast.makeText(
										fragmentActivity.getActivity(),
										"工程服务天数为整数，请重新输入", Toast.LENGTH_SHORT).show();
							} else {

								gcfwtsMap.put(position, s.toString().trim());

							}
						} else {
							if (!gcfwtsMap.get(position).contains(".")) {
								gcfwtsMap.put(position, s.toString().trim());

							} else {
								gcfwtsMap.put(position, s.toString().substring(
										0, s.length() - 2));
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
	 * Same handling as the other-costs watcher, for the service amount in gcfwjeMap.
	 */
	class GcfwjeTextWatcher implements TextWatcher {
		// 保存当前编辑框的视图
		private ViewHolder mHolder = new ViewHolder();

		public GcfwjeTextWatcher(ViewHolder holder) {
			super();
			mHolder = holder;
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
		public void afterTextChanged(Editable s) { // 这里是会执行多次，需要进行判断，当前类是否拥有焦点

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
								gcfwjeMap.put(
										position,
										s.toString().substring(0,
												s.length() - 2));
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
	 * Stores the entered text verbatim, untrimmed, with no total refresh.
	 */
	class XsgzxmTextWatcher implements TextWatcher {
		// 保存当前编辑框的视图
		private ViewHolder mHolder = new ViewHolder();

		public XsgzxmTextWatcher(ViewHolder holder) {
			super();
			mHolder = holder;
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
		public void afterTextChanged(Editable s) { // 这里是会执行多次，需要进行判断，当前类是否拥有焦点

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
	 * 设置List集合Item中的Dialog
	 */
	public class ZsbzDialog {

		private String[] lists;
		private int flag;
		private MyListAdapter myAdapter;
		private android.app.AlertDialog ad;
		private TextView title;
		private TextView textView;
		private ListView listView;
		private int pos;

		/**
		 * Single-choice list dialog used by four pickers selected by flag: 1 sleep standard, 2
		 * traffic tool, 3 service category, 4 headcount. Choosing an item dismisses it, shows the
		 * text in the caller's TextView and writes the matching map for row pos.
		 */
		public ZsbzDialog(TextView textView, String text, String[] yusuanlist,
				int flag, int position) {
			this.textView = textView;
			this.lists = yusuanlist;
			this.flag = flag;
			pos = position;
			// The dialog is shown first and the custom layout is then set on its window, with the
			// title and list bound from that layout.
			ad = new android.app.AlertDialog.Builder(fragmentActivity.getActivity())
					.create();
			ad.show();
			Window window = ad.getWindow();
			// 设置窗口的内容页面,chailv_add_list_dialog.xml文件中定义view内容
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
		 * Sizes the list to its content: each item is measured unconstrained and the heights
		 * summed, capped at the average height of 6 items. Example: 10 items of 50 px total 500,
		 * capped to 500 * 6 / 10 = 300.
		 */
		public void setHeight() {
			int adaptCount = myAdapter.getCount();
			int listViewHeight = 0;
			for (int i = 0; i < adaptCount; i++) {
				View temp = myAdapter.getView(i, null, listView);
				temp.measure(0, 0);
				listViewHeight += temp.getMeasuredHeight();
			}
			if (adaptCount > 6)
				listViewHeight = (listViewHeight * 6) / adaptCount;

			android.view.ViewGroup.LayoutParams layoutParams = listView
					.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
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
			public View getView(final int position, View convertView,
					ViewGroup parent) {

				ZsbzViewHolder viewholder = null;
				if (convertView == null) {
					convertView = LayoutInflater.from(
							fragmentActivity.getActivity()).inflate(
							R.layout.chailv_add_list_item, null);
					viewholder = new ZsbzViewHolder(convertView);
					convertView.setTag(viewholder);
				} else {
					viewholder = (ZsbzViewHolder) convertView.getTag();
				}
				// Sleep standards are shown with a per-person-per-day unit suffix; other lists
				// show the raw text.
				if (flag == 1) {
					viewholder.tv.setText(lists[position] + "元/人•日");
				} else {
					viewholder.tv.setText(lists[position]);
				}
				viewholder.tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ad.dismiss();
						// A sleep standard choice updates zsbzMap, resets the lodging allowance,
						// recomputes overrun and total and refreshes the list.
						if (flag == 1) {
							zsbzMap.put(pos, lists[position]);
							textView.setText(lists[position]);
							// 选择住宿标准之后 ，住宿补助自动置零
							if (((Xinjian_MainActivity) fragmentActivity
									.getActivity()).isZsjybz()) {
								zsjybzMap.put(0, "0");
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
							// List positions 0 to 4 map to service codes "1" to "4" and "99",
							// matching the display mapping in setData.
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
						} else if (flag == 4) {// 人数选择
							// Positions 0 and 1 map to headcount "1" and "2"; each starts a new
							// standard request and sets emptyFlag, which the asynchronous response
							// reads later.
							textView.setText(lists[position]);
							if (position == 0) {
								rsMap.put(pos, "1");
								getSleepStandard(pos);
								emptyFlag = true;
							} else if (position == 1) {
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
	 * Choice dialog for the service area; a selection stores {code, name} from fwdqNo and fwdqList
	 * at the picked index, so the list it shows must be fwdqList or share its order.
	 */
	public class FwdqDialog {

		private String[] lists;
		private int flag;
		private MyListAdapter myAdapter;
		private android.app.AlertDialog ad;
		private TextView title;
		private TextView textView;
		private ListView listView;
		private int pos;

		public FwdqDialog(TextView textView, String text, String[] yusuanlist,
								  int flag, int position) {
			this.textView = textView;
			this.lists = yusuanlist;
			this.flag = flag;
			pos = position;
			ad = new android.app.AlertDialog.Builder(fragmentActivity.getActivity())
					.create();
			ad.show();
			Window window = ad.getWindow();
			// 设置窗口的内容页面,chailv_add_list_dialog.xml文件中定义view内容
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
		 * Same sizing as ZsbzDialog.setHeight: summed item heights, capped at the average height
		 * of 6 items.
		 */
		public void setHeight() {
			int adaptCount = myAdapter.getCount();
			int listViewHeight = 0;
			for (int i = 0; i < adaptCount; i++) {
				View temp = myAdapter.getView(i, null, listView);
				temp.measure(0, 0);
				listViewHeight += temp.getMeasuredHeight();
			}
			if (adaptCount > 6)
				listViewHeight = (listViewHeight * 6) / adaptCount;

			android.view.ViewGroup.LayoutParams layoutParams = listView
					.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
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
			public View getView(final int position, View convertView,
								ViewGroup parent) {

				ZsbzViewHolder viewholder = null;
				if (convertView == null) {
					convertView = LayoutInflater.from(
							fragmentActivity.getActivity()).inflate(
							R.layout.chailv_add_list_item, null);
					viewholder = new ZsbzViewHolder(convertView);
					convertView.setTag(viewholder);
				} else {
					viewholder = (ZsbzViewHolder) convertView.getTag();
				}
				viewholder.tv.setText(lists[position] + "");
				viewholder.tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ad.dismiss();
						// Reads the adapter's current arrays by the picked index, relying on them
						// matching the list the dialog shows.
						fwdqMap.put(pos, new String[]{fwdqNo[position], fwdqList[position]});
						textView.setText(fwdqList[position]);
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
	 * 获取工程服务类型
	 */
	private void getGCFWLX(TextView textView, final int position) {
		// Requests the service-area list with an empty JSON body; the callback fills fwdqNo and
		// fwdqList and then opens the dialog for the tapped row.
		try {
			JSONObject jsonObj = new JSONObject();

			OkHttpUtils
					.post(PreferenceUtil.getSharedPreference("IP",
							"http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081")
							+ HttpAPI.GET_GCFWLX)
					.postJson(jsonObj.toString())
					.execute(new ServiceAreaRequestCallBack(textView, position));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the row's TextView and position so the dialog opened on success writes to the row that
	 * was tapped.
	 */
	class ServiceAreaRequestCallBack extends StringCallback {
		TextView textView; int position;
		public ServiceAreaRequestCallBack(TextView textView, int position) {
			this.textView = textView;
			this.position = position;
		}

		/**
		 * Errors go to the base class only; no message is shown here.
		 */
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);

		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);

			// A null body shows a generic failure toast; a body whose successful flag is false
			// shows the server's resultHint.
			if (t != null) {
				try {
					JSONObject jsonObject = new JSONObject(t.toString());

					// 操作成功的回调
					if (jsonObject.getBoolean("successful")) {
						Log.i("获取服务类型回调", jsonObject.toString());

						// Rebuilds both arrays from resultValue, gcfwlxName into names and gcfwlx
						// into codes at the same index; they replace the arrays for the whole
						// adapter, so later taps skip the request.
						JSONArray array = jsonObject.getJSONArray("resultValue");
						fwdqNo = new String[array.length()];
						fwdqList = new String[array.length()];

						for (int i = 0; i < array.length(); i++) {

							fwdqList[i] = array.getJSONObject(i).getString("gcfwlxName");
							fwdqNo[i] = array.getJSONObject(i).getString("gcfwlx");
						}

						new FwdqDialog(textView, "选择服务地区", fwdqList, 1, position);
					} else {
						// 请求返回但未成功，提示resultHint
						String hint = jsonObject.getString("resultHint");
						Toast.makeText(fragmentActivity.getActivity(), "" + hint, Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {

				Toast.makeText(fragmentActivity.getActivity(), "服务类型获取失败", Toast.LENGTH_SHORT).show();
			}

		}

	}
}
