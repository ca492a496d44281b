/*
 * Backs an editable list of expense rows, where each row is a HashMap of strings in aList and most
 * computed values sit in Integer-keyed maps indexed by row position. getView inflates one of two
 * layouts, chosen by the host activity's getYslx, and setData fills it and wires click handlers
 * that open picker activities through the owning fragment with fixed request codes. onPicked takes
 * dates from PickTimeDialog and recomputes the day counts kept in zstsMap, cctsMap and
 * zttsDateMap. getSleepStandard posts a request whose callback fills zsbzMap and zsbzListMap.
 * getTotaMoney sums every row, pushes the total to the host activity and broadcasts it. Every map
 * key must stay aligned with aList positions, which is why only the last row can be deleted.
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
 * Registered as the listener of every PickTimeDialog opened by showTimePickerDialog, so onPicked
 * receives each picked date along with the flag and row it was opened for.
 */
@SuppressLint("SimpleDateFormat")
public class HcBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {
	/**
	 * Set from outside through setAdd; setData uses it once, when binding the last row while flag
	 * is false, and then clears it.
	 */
	private boolean isAdd;
	// 各行是否展开
	private List<Boolean> isOpenList = new ArrayList<Boolean>();

	/**
	 * Replaced in each constructor by the caller's list, so rows added or removed here are seen by
	 * the caller. Every Integer-keyed map below uses positions into this list.
	 */
	public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

	// 开始时间
	public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
	// 结束时间
	public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();
	// 每行总金额
	public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>();
	// 开始时间
	public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();
	// 结束时间
	public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
	// 工程服务天数
	public HashMap<Integer, String> gcfwtsMap = new HashMap<Integer, String>();
	// 工程服务津贴
	public HashMap<Integer, String> gcfwjeMap = new HashMap<Integer, String>();
	// 工程服务类别
	public HashMap<Integer, String> gcfwlbMap = new HashMap<Integer, String>();
	// 服务项目
	public HashMap<Integer, String> xsgzxmMap = new HashMap<Integer, String>();
	// 住宿天数
	public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();
	// 中途天数时间
	public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();
	// 出差天数
	public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();
	// 伙食补助
	public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();
	// 住宿节约补助
	public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();
	// 其他费用
	public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();
	// 交通费
	public HashMap<Integer, String> jtfMap = new HashMap<Integer, String>();
	// 交通工具
	public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();
	// 住宿标准默认（后台返回）
	public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();
	// 住宿标准（接口返回）
	public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();
	// 住宿标准接口返回
	private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();

	/**
	 * Per-row marker for the sleep standard request: false means setData should request it on the
	 * next bind. onPicked sets it back to false when a row's stop date changes, and setData sets
	 * it to true once the request starts.
	 */
	private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();
	/**
	 * Read only by the second constructor, so the stored row values are copied into the maps at
	 * most once.
	 */
	private boolean first = true;
	/**
	 * 报销信息时间选择对话框
	 */
	private PickTimeDialog builder;
	/**
	 * Handed to TaxActivity when flag is true; otherwise the lists are read from the host
	 * activity's intent instead.
	 */
	private ArrayList<String> taxCodeNoList = new ArrayList<String>();
	private ArrayList<String> taxCodeNameList = new ArrayList<String>();
	/**
	 * Scratch calendars used only inside onPicked to turn a picked date string into milliseconds.
	 */
	Calendar cal1;
	Calendar cal2;
	/**
	 * Scratch result of the zttsDateMap recomputation in onPicked; it is not read between calls.
	 */
	int numberOfDays;
	// 所属的报销信息Fragment
	private baoxiaoxinxi_Fragment fragmentActivity;
	private ProgressDialog mProgressDialog;
	/**
	 * Chooses the loaded-form path (true) over the new-form path (false). It affects the progress
	 * dialog, when the sleep standard is requested, where the tax lists come from, and whether row
	 * fields are copied between rows.
	 */
	private boolean flag;
	/**
	 * Rebuilt on each sleep standard response, then stored in zsbzListMap for that response's row.
	 */
	private String[] zsbzlist;
	private int pos;
	private boolean binding;//绑定行时不刷新列表
	/**
	 * Last budget type seen by getItemViewType ("2" or "3"); a mismatch with the host's current
	 * getYslx clears the special fields of every row.
	 */
	private String yusuan;
	/**
	 * Sent as StaffLevels in the sleep standard request; a single space is sent as an empty
	 * string.
	 */
	private String staffLevels;
	private String formNo;
	private Calendar waitCal;
	/**
	 * Shared scratch millisecond values reused by the constructor and onPicked; the per-row values
	 * live in startTimeMap and endTimmMap.
	 */
	long startTime;
	long endTime;
	/**
	 * Supplied by the caller: for each row, an inner map that is wrapped in SerializableMap and
	 * passed to SnjtActivity when that row's fee layout is tapped.
	 */
	private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer, String>>();
	private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer, String>>();
	private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer, String>>();
	/**
	 * When a row's entry is true and it has an end_addr, setData copies that address into the next
	 * row's empty start_addr and resets the entry to false.
	 */
	private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();
	/**
	 * Seeded true only by the second constructor. With flag true, the first sleep standard
	 * response for a row only clears this entry, so the loaded sleepStandardNo is kept.
	 */
	private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();

	/**
	 * Reads formNo from the host activity's intent. It seeds the expand flags, hasDestination and
	 * isZsbzMaps for positions 0 to 19, with isZsbzMaps true, so setData does not request a sleep
	 * standard until onPicked clears the flag.
	 */
	public HcBxAdapter(List<HashMap<String, String>> aList,
			baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment1, boolean flag,
			String staffLevels,
			HashMap<Integer, HashMap<Integer, String>> dateMap,
			HashMap<Integer, HashMap<Integer, String>> causeMap,
			HashMap<Integer, HashMap<Integer, String>> moneyMap) {
		this.aList = aList;
		this.flag = flag;
		this.fragmentActivity = baoxiaoxinxi_Fragment1;
		this.staffLevels = staffLevels;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;
		this.formNo = fragmentActivity.getActivity().getIntent()
				.getStringExtra("formNo");
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			hasDestination.put(i, false);
			isZsbzMaps.put(i, true);
		}
	}

	/**
	 * Takes formNo and the tax lists directly. It seeds isZsbzMaps false and firstList true for
	 * positions 0 to 19. When flag is true, it copies each stored row's fields into the per-row
	 * maps.
	 */
	public HcBxAdapter(List<HashMap<String, String>> aList,
			baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment, boolean flag,
			ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList,
			String staffLevel,
			HashMap<Integer, HashMap<Integer, String>> dateMap,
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
			hasDestination.put(i, false);
			firstList.put(i, true);
		}
		if (flag && first) {
			// Each row's startDate and endDate must have at least ten characters; only the first
			// ten are kept and parsed into millisecond values for startTimeMap and endTimmMap.
			for (int i = 0; i < aList.size(); i++) {
				startDateMap.put(i, aList.get(i).get("startDate"
						+ "").subSequence(0, 10)
						+ "");
				stopDateMap.put(i, aList.get(i).get("endDate"
						+ "").subSequence(0, 10)
						+ "");
				waitCal = CalendarUtil
						.getCalendarFromDate(startDateMap.get(i) + "");
				startTime = waitCal.getTimeInMillis();
				startTimeMap.put(i, startTime);
				waitCal = CalendarUtil
						.getCalendarFromDate(stopDateMap.get(i) + "");
				endTime = waitCal.getTimeInMillis();
				endTimmMap.put(i, endTime);

				// The stored sleepStandardNo is used both as the default and as the current sleep
				// standard. That is why a later first response with flag true is told to leave it
				// alone.
				defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
				zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
				jtgjMap.put(i, aList.get(i).get("trafficTool"));
				zttsDateMap.put(i, aList.get(i).get("onDays"));
				// sleepHalfDays wins whenever it is not "0", and falls back to sleepDays. Each row
				// must carry sleepHalfDays, since equals is called on it directly.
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

	public HashMap<Integer, Boolean> getHasDestination() {
		return hasDestination;
	}

	/**
	 * setData unboxes hasDestination.get(position - 1) as a boolean, so a replacement map needs an
	 * entry for every row except the last.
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

	/**
	 * @return the gcfwtsMap
	 */
	public HashMap<Integer, String> getGcfwtsMap() {
		// The getters return the live map objects, so a caller that writes to them changes what
		// setData shows and what getTotaMoney sums.
		return gcfwtsMap;
	}

	/**
	 * @param gcfwtsMap
	 *            the gcfwtsMap to set
	 */
	public void setGcfwtsMap(HashMap<Integer, String> gcfwtsMap) {
		this.gcfwtsMap = gcfwtsMap;
	}

	/**
	 * @return the gcfwjeMap
	 */
	public HashMap<Integer, String> getGcfwjeMap() {
		return gcfwjeMap;
	}

	/**
	 * @param gcfwjeMap
	 *            the gcfwjeMap to set
	 */
	public void setGcfwjeMap(HashMap<Integer, String> gcfwjeMap) {
		this.gcfwjeMap = gcfwjeMap;
	}

	/**
	 * @return the isZsbzMaps
	 */
	public HashMap<Integer, Boolean> getIsZsbzMaps() {
		return isZsbzMaps;
	}

	/**
	 * @param isZsbzMaps
	 *            the isZsbzMaps to set
	 */
	public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
		this.isZsbzMaps = isZsbzMaps;
	}

	/**
	 * @return the aList
	 */
	public List<HashMap<String, String>> getaList() {
		return aList;
	}

	/**
	 * @return the startDateMap
	 */
	public HashMap<Integer, String> getStartDateMap() {
		return startDateMap;
	}

	/**
	 * @param startDateMap
	 *            the startDateMap to set
	 */
	public void setStartDateMap(HashMap<Integer, String> startDateMap) {
		this.startDateMap = startDateMap;
	}

	/**
	 * @return the gcfwlbMap
	 */
	public HashMap<Integer, String> getGcfwlbMap() {
		return gcfwlbMap;
	}

	/**
	 * @param gcfwlbMap
	 *            the gcfwlbMap to set
	 */
	public void setGcfwlbMap(HashMap<Integer, String> gcfwlbMap) {
		this.gcfwlbMap = gcfwlbMap;
	}

	/**
	 * @return the xsgzxmMap
	 */
	public HashMap<Integer, String> getXsgzxmMap() {
		return xsgzxmMap;
	}

	/**
	 * @param xsgzxmMap
	 *            the xsgzxmMap to set
	 */
	public void setXsgzxmMap(HashMap<Integer, String> xsgzxmMap) {
		this.xsgzxmMap = xsgzxmMap;
	}

	/**
	 * @return the stopDateMap
	 */
	public HashMap<Integer, String> getStopDateMap() {
		return stopDateMap;
	}

	/**
	 * @param stopDateMap
	 *            the stopDateMap to set
	 */
	public void setStopDateMap(HashMap<Integer, String> stopDateMap) {
		this.stopDateMap = stopDateMap;
	}

	/**
	 * @return the zstsMap
	 */
	public HashMap<Integer, String> getZstsMap() {
		return zstsMap;
	}

	/**
	 * @param zstsMap
	 *            the zstsMap to set
	 */
	public void setZstsMap(HashMap<Integer, String> zstsMap) {
		this.zstsMap = zstsMap;
	}

	/**
	 * @return the zttsDateMap
	 */
	public HashMap<Integer, String> getZttsDateMap() {
		return zttsDateMap;
	}

	/**
	 * @param zttsDateMap
	 *            the zttsDateMap to set
	 */
	public void setZttsDateMap(HashMap<Integer, String> zttsDateMap) {
		this.zttsDateMap = zttsDateMap;
	}

	/**
	 * @return the hsbzMap
	 */
	public HashMap<Integer, String> getHsbzMap() {
		return hsbzMap;
	}

	/**
	 * @param hsbzMap
	 *            the hsbzMap to set
	 */
	public void setHsbzMap(HashMap<Integer, String> hsbzMap) {
		this.hsbzMap = hsbzMap;
	}

	/**
	 * @return the zsbzMap
	 */
	public HashMap<Integer, String> getZsbzMap() {
		return zsbzMap;
	}

	/**
	 * @param zsbzMap
	 *            the zsbzMap to set
	 */
	public void setZsbzMap(HashMap<Integer, String> zsbzMap) {
		this.zsbzMap = zsbzMap;
	}

	/**
	 * @return the zsjybzMap
	 */
	public HashMap<Integer, String> getZsjybzMap() {
		return zsjybzMap;
	}

	/**
	 * @param zsjybzMap
	 *            the zsjybzMap to set
	 */
	public void setZsjybzMap(HashMap<Integer, String> zsjybzMap) {
		this.zsjybzMap = zsjybzMap;
	}

	/**
	 * @return the qtfyMap
	 */
	public HashMap<Integer, String> getQtfyMap() {
		return qtfyMap;
	}

	/**
	 * @param qtfyMap
	 *            the qtfyMap to set
	 */
	public void setQtfyMap(HashMap<Integer, String> qtfyMap) {
		this.qtfyMap = qtfyMap;
	}

	/**
	 * @return the jtgjMap
	 */
	public HashMap<Integer, String> getJtgjMap() {
		return jtgjMap;
	}

	/**
	 * @param jtgjMap
	 *            the jtgjMap to set
	 */
	public void setJtgjMap(HashMap<Integer, String> jtgjMap) {
		this.jtgjMap = jtgjMap;
	}

	/**
	 * @return the cctsMap
	 */
	public HashMap<Integer, String> getCctsMap() {
		return cctsMap;
	}

	/**
	 * @param cctsMap
	 *            the cctsMap to set
	 */
	public void setCctsMap(HashMap<Integer, String> cctsMap) {
		this.cctsMap = cctsMap;
	}

	/**
	 * @return the perZjeMap
	 */
	public HashMap<Integer, String> getPerZjeMap() {
		return perZjeMap;
	}

	/**
	 * @param perZjeMap
	 *            the perZjeMap to set
	 */
	public void setPerZjeMap(HashMap<Integer, String> perZjeMap) {
		this.perZjeMap = perZjeMap;
	}

	/**
	 * @return the jtfMap
	 */
	public HashMap<Integer, String> getJtfMap() {
		return jtfMap;
	}

	/**
	 * @param jtfMap
	 *            the jtfMap to set
	 */
	public void setJtfMap(HashMap<Integer, String> jtfMap) {
		this.jtfMap = jtfMap;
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

	@Override
	public int getViewTypeCount() {
		// Two layouts: type 0 for the plain form and type 1 for the budget form, which adds the
		// internal order / WBS row.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Switching between budget types "2" and "3" clears specialId, specialDesc and specialName
		// on every row, because a code chosen under one type does not carry over to the other.
		if (yusuan != null
				&& !((Xinjian_MainActivity) fragmentActivity.getActivity())
						.getYslx().equals(yusuan)) {
			for (int i = 0; i < aList.size(); i++) {
				aList.get(i).put("specialId", "");
				aList.get(i).put("specialDesc", "");
				aList.get(i).put("specialName", "");
			}
		}

		// For yslx "1" the method returns 0 and leaves yusuan as it is; any other value returns 1
		// after recording yusuan as "2" or "3".
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx()
				.equals("1"))
			// 普通报销单
			return 0;
		else {// 预算报销单
			if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getYslx().equals("2"))
				yusuan = "2";
			else
				yusuan = "3";
			return 1;
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// 普通报销项
		HcBxAdapter.ViewHolder holder2 = null;
		// 预算报销项
		HcBxAdapter.ViewHolder holder3 = null;
		// getItemViewType runs here for its side effect as well, so the special-field clearing
		// happens before any row is bound.
		int type = getItemViewType(position);
		// 每次都重新创建行视图
		View view = null;
		View view1 = null;
		// A fresh row view and holder are built on every call, so each EditText gets a single
		// watcher and current focus and tags come only from this bind.
		if (view == null && type == 0 && type != 1) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.baoxiao_hengchi_adapter, null);
			holder2 = new HcBxAdapter.ViewHolder();
			holder2.tv_start = (TextView) view
					.findViewById(R.id.baoxiao_start);
			holder2.tv_end = (TextView) view.findViewById(R.id.baoxiao_end);
			holder2.lay_rootView = (LinearLayout) view
					.findViewById(R.id.lay_rootView);
			holder2.lay_spread = (LinearLayout) view
					.findViewById(R.id.lay_spread);
			holder2.baoxiao_moreView = (LinearLayout) view
					.findViewById(R.id.baoxiao_moreView);
			holder2.iv_delete = (ImageView) view
					.findViewById(R.id.baoxiao_delete_image);
			// 打开更多
			holder2.iv_openmore = (ImageView) view.findViewById(R.id.iv_openmore);
			// 选择费用布局
			holder2.laySnjt = (LinearLayout) view.findViewById(R.id.snjt_lay);
			// 选择WBS窗口
			holder2.layWbs = (LinearLayout) view.findViewById(R.id.wbs_lay);
			// 起始时间
			holder2.tv_start_time = (TextView) view
					.findViewById(R.id.baoxiao_start_time);
			holder2.tv_end_time = (TextView) view
					.findViewById(R.id.baoxiao_end_time);

			holder2.layZsbz = (LinearLayout) view
					.findViewById(R.id.zhusubiaozhun_lay);
			// 住宿标准
			holder2.zsbz = (TextView) view.findViewById(R.id.zsbz);
			holder2.tv_jtgj = (TextView) view.findViewById(R.id.tv_jtgj);
			// 中途停留
			holder2.ztts = (TextView) view.findViewById(R.id.ztts);
			holder2.snjtf = (TextView) view.findViewById(R.id.snjtf);
			holder2.snjtts = (TextView) view.findViewById(R.id.snjtts);
			holder2.wbs = (TextView) view.findViewById(R.id.wbs);
			// 住宿天数
			holder2.zsts = (TextView) view.findViewById(R.id.zsts);
			// 出差天数
			holder2.ccts = (TextView) view.findViewById(R.id.ccts);
			// 伙食补助
			holder2.hsbz = (TextView) view.findViewById(R.id.hsbz);
			// 住宿费
			holder2.zsf = (TextView) view.findViewById(R.id.zsf);
			holder2.qtfy = (EditText) view.findViewById(R.id.qtfy);
			// 住宿节约补助
			holder2.zsjybz = (TextView) view.findViewById(R.id.zsjybz);
			holder2.jtf = (EditText) view.findViewById(R.id.jtf);
			// 住宿布局
			holder2.lay_zhusu = (LinearLayout) view.findViewById(R.id.lay_zhusu);
			holder2.gcfwts = (EditText) view.findViewById(R.id.gcfwts);
			holder2.xsgzxm = (EditText) view.findViewById(R.id.xsgzxm);// 工程服务标准
			holder2.gcfwje = (TextView) view.findViewById(R.id.gcfwje);
			holder2.gcfwlb = (TextView) view.findViewById(R.id.gcfwlb);// 工程服务类别
			holder2.tv_operate_name = (TextView) view
					.findViewById(R.id.tv_operate_name);

			// Each watcher reads this tag in afterTextChanged to learn which map key to write, so
			// the tag has to be the current row position.
			holder2.qtfy.setTag(position);
			holder2.qtfy.addTextChangedListener(new QtfyTextWatcher(holder2));
			// 工程服务标准
			holder2.xsgzxm.setTag(position);
			holder2.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder2));
			// 交通费
			holder2.jtf.setTag(position);
			holder2.jtf.addTextChangedListener(new JtfTextWatcher(holder2));
			// 工程服务天数
			holder2.gcfwts.setTag(position);
			holder2.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder2));
			holder2.gcfwje.setTag(position);
			view.setTag(holder2);
		} else if (type != 1) {
			holder2 = (HcBxAdapter.ViewHolder) view.getTag();
			holder2.qtfy.setTag(position);
			holder2.gcfwts.setTag(position);
			holder2.xsgzxm.setTag(position);
			holder2.jtf.setTag(position);
			holder2.gcfwje.setTag(position);
		}
		// 预算报销单
		if (0 == 0 && type == 1 && type != 0) {
			// The budget layout adds layNbdd, iv_nbdd, tv_nbdd and nbdd; these holder fields stay
			// null for type 0, and setData touches them only when type is 1.
			view1 = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.baoxiao_hengchi_adapter_budget, null);
			holder3 = new HcBxAdapter.ViewHolder();
			holder3.tv_start = (TextView) view1.findViewById(R.id.baoxiao_start);
			holder3.tv_end = (TextView) view1.findViewById(R.id.baoxiao_end);
			holder3.lay_rootView = (LinearLayout) view1
					.findViewById(R.id.lay_rootView);
			holder3.lay_spread = (LinearLayout) view1
					.findViewById(R.id.lay_spread);
			holder3.baoxiao_moreView = (LinearLayout) view1
					.findViewById(R.id.baoxiao_moreView);
			holder3.iv_delete = (ImageView) view1
					.findViewById(R.id.baoxiao_delete_image);
			// 打开收起
			holder3.iv_openmore = (ImageView) view1.findViewById(R.id.iv_openmore);
			// 费用选择
			holder3.laySnjt = (LinearLayout) view1.findViewById(R.id.snjt_lay);
			// 选择WBS窗口
			holder3.layWbs = (LinearLayout) view1.findViewById(R.id.wbs_lay);
			// 内部订单
			holder3.layNbdd = (LinearLayout) view1.findViewById(R.id.nbdd_lay);
			// 起始时间
			holder3.tv_start_time = (TextView) view1
					.findViewById(R.id.baoxiao_start_time);
			holder3.tv_end_time = (TextView) view1
					.findViewById(R.id.baoxiao_end_time);
			// 住宿标准
			holder3.layZsbz = (LinearLayout) view1
					.findViewById(R.id.zhusubiaozhun_lay);
			holder3.zsbz = (TextView) view1.findViewById(R.id.zsbz);
			holder3.tv_jtgj = (TextView) view1.findViewById(R.id.tv_jtgj);
			// 中途天数
			holder3.ztts = (TextView) view1.findViewById(R.id.ztts);
			holder3.snjtf = (TextView) view1.findViewById(R.id.snjtf);
			holder3.snjtts = (TextView) view1.findViewById(R.id.snjtts);
			holder3.wbs = (TextView) view1.findViewById(R.id.wbs);
			// 住宿天数
			holder3.zsts = (TextView) view1.findViewById(R.id.zsts);
			// 出差天数
			holder3.ccts = (TextView) view1.findViewById(R.id.ccts);
			// 伙食补助
			holder3.hsbz = (TextView) view1.findViewById(R.id.hsbz);
			// 住宿费
			holder3.zsf = (TextView) view1.findViewById(R.id.zsf);
			holder3.qtfy = (EditText) view1.findViewById(R.id.qtfy);
			// 住宿节约补助
			holder3.zsjybz = (TextView) view1.findViewById(R.id.zsjybz);
			holder3.jtf = (EditText) view1.findViewById(R.id.jtf);
			// 内部订单图标
			holder3.iv_nbdd = (ImageView) view1.findViewById(R.id.iv_nbdd);
			// 内部订单文字
			holder3.tv_nbdd = (TextView) view1.findViewById(R.id.tv_nbdd);
			holder3.lay_zhusu = (LinearLayout) view1.findViewById(R.id.lay_zhusu);
			// 内部订单
			holder3.nbdd = (TextView) view1.findViewById(R.id.nbdd);
			holder3.gcfwts = (EditText) view1.findViewById(R.id.gcfwts);
			holder3.xsgzxm = (EditText) view1.findViewById(R.id.xsgzxm);
			holder3.gcfwje = (TextView) view1.findViewById(R.id.gcfwje);
			holder3.gcfwlb = (TextView) view1.findViewById(R.id.gcfwlb);
			holder3.tv_operate_name = (TextView) view1
					.findViewById(R.id.tv_operate_name);

			holder3.qtfy.setTag(position);
			holder3.qtfy.addTextChangedListener(new QtfyTextWatcher(holder3));
			holder3.xsgzxm.setTag(position);
			holder3.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder3));
			holder3.jtf.setTag(position);
			holder3.jtf.addTextChangedListener(new JtfTextWatcher(holder3));
			holder3.gcfwts.setTag(position);
			holder3.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder3));
			holder3.gcfwje.setTag(position);
			view1.setTag(holder3);
		} else if (type != 0) {
			holder3 = (HcBxAdapter.ViewHolder) view1.getTag();
			holder3.qtfy.setTag(position);
			holder3.gcfwts.setTag(position);
			holder3.xsgzxm.setTag(position);
			holder3.jtf.setTag(position);
			holder3.gcfwje.setTag(position);
		}
		// While binding is true, getZsjyBz skips notifyDataSetChanged, which would otherwise
		// rebind the list from inside getView.
		binding = true;
		if (type == 0) {
			setData(type, holder2, position, parent);
		} else
			setData(type, holder3, position, parent);
		binding = false;
		if (type != 0)
			view = view1;
		return view;
	}

	private void setData(int type, final HcBxAdapter.ViewHolder holder,
			final int position, final ViewGroup parent) {
		int i;
		// Recomputes the food subsidy of every row that has a non-empty zstsMap entry. When the
		// bound row is the last one, its cctsMap entry is first reset to "0". getHsf parses
		// cctsMap for row i, so that entry must be an integer string.
		for (i = 0; i < aList.size(); i++) {
			if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
				if (position == aList.size() - 1) {
					holder.ccts.setText("0");
					cctsMap.put(position, "0");
				}
				getHsf(holder, i);
			}
		}
		// The totals are refreshed before any value is shown, so the broadcast total matches the
		// recomputed food subsidies.
		getTotaMoney();
		if (holder.tv_operate_name != null)
			holder.tv_operate_name.setText("" + BaseActivity.userName + "");
		if (hsbzMap.get(position) != null)
			holder.hsbz.setText(hsbzMap.get(position) + "");
		if (cctsMap.get(position) != null)
			holder.ccts.setText(cctsMap.get(position) + "");
		if (jtgjMap.get(position) != null)
			holder.tv_jtgj.setText(jtgjMap.get(position) + "");
		if (aList.get(position).get("start_addr") != null) {
			holder.tv_start.setText(aList.get(position).get("start_addr") + "");
		} else
			holder.tv_start.setText("");
		// Carries the previous row's end_addr into this row when the previous row is flagged in
		// hasDestination and this row has no start_addr yet. The flag is then cleared, so the copy
		// happens only once.
		if (position > 0
				&& !TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))
				&& hasDestination.get(position - 1)
				&& TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
			holder.tv_start.setText(aList.get(position - 1).get("end_addr")
					+ "");
			aList.get(position).put("start_addr",
					aList.get(position - 1).get("end_addr") + "");
			hasDestination.put(position - 1, false);
		}
		// pos is one shared field. Each SleepStandardHttpsCallBack stores its result under the row
		// it was started for.
		if (aList.get(position).get("end_addr") != null) {
			pos = position;
			if (!flag && !isZsbzMaps.get(position) && stopDateMap.get(position)!=null
					&& !stopDateMap.get(position).equals("")) {
				getSleepStandard(position);
				isZsbzMaps.put(position, true);
			}
			if (!isZsbzMaps.get(position)
					&& aList.get(position).get("destinationCityNo") != null
					&& !aList.get(position).get("destinationCityNo").equals("")
					&& flag) {
				// 住宿补助标准
				if (stopDateMap.get(position) != null
						&& !stopDateMap.get(position).equals("")) {
					getSleepStandard(position);
					isZsbzMaps.put(position, true);
				}
			} else {
				if (!isZsbzMaps.get(position) && flag)
					Toast.makeText(fragmentActivity.getActivity(),
							"destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT)
							.show();
			}

			holder.tv_end.setText(aList.get(position).get("end_addr") + "");
		} else
			holder.tv_end.setText("");
		// A value chosen or returned for zsbzMap takes precedence over defZsbzMap. When the host's
		// isZsjybz is on, the sleep saving subsidy is recomputed from the current standards.
		if (zsbzMap.get(position) != null) {
			holder.zsbz.setText(zsbzMap.get(position) + "");
			if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.isZsjybz()) {
				getZsjyBz();
			}
		} else {
			if (defZsbzMap.get(position) != null)
				holder.zsbz.setText(defZsbzMap.get(position) + "");
		}
		if (aList.get(position).get("trafficMoney") != null) {
			holder.snjtf.setText(aList.get(position).get("trafficMoney") + "");
			getTotaMoney();
		} else
			holder.snjtf.setText("");
		holder.snjtts.setText(aList.get(position).get("trafficDays"));
		// Shows only the part of deptName after the last '-', through getName. When flag is false
		// and deptName is null, getProfitCenterNo must have at least five characters for the
		// substring check.
		if ((flag || aList.get(position).get("deptName") != null || (!((Xinjian_MainActivity) fragmentActivity
				.getActivity()).getProfitCenterNo().substring(1, 5)
				.equals("4600")))) {
			if (aList.get(position).get("deptName") != null)
				holder.wbs
						.setText(getName(aList.get(position).get("deptName")));
		}
		// isAdd is consumed on the first bind of the new last row, so this copy from the row above
		// happens only once per added row.
		if (!flag && isAdd && position == aList.size() - 1) {
			isAdd = false;
			if (aList.get(aList.size() - 1).get("specialId") != null
					&& !aList.get(aList.size() - 1).get("specialId").equals("")) {
				aList.get(position).put("specialId",
						aList.get(position - 1).get("specialId"));
				aList.get(position).put("specialDesc",
						aList.get(position - 1).get("specialDesc"));
			}
			if (aList.get(aList.size() - 1).get("deptName") != null
					&& !aList.get(aList.size() - 1).get("deptName").equals("")) {
				aList.get(position).put("deptName",
						aList.get(position - 1).get("deptName"));
				aList.get(position).put("deptNo",
						aList.get(position - 1).get("deptNo"));
				aList.get(position).put("specialDesc",
						aList.get(position - 1).get("specialDesc"));
			}
		}
		// When only row 0 has a department, it is copied to every other row. The rebind that
		// follows finds isNull(1) false, so the copy does not repeat.
		if (!flag && aList.size() > 1 && aList.get(0).get("deptName") != null
				&& isNull(1)) {
			for (i = 1; i < aList.size(); i++) {
				aList.get(i).put("deptName", aList.get(0).get("deptName"));
				aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
				aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
			}
			notifyDataSetChanged();
		}
		if (type == 1) {
			// The same fill-down for the budget code: under yslx "3", specialName is copied from
			// row 0; under any other budget type, specialName receives row 0's specialId.
			if (aList.size() > 1 && aList.get(0).get("specialId") != null
					&& isNull(2)) {
				for (i = 1; i < aList.size(); i++) {
					aList.get(i)
							.put("specialDesc",
									aList.get(0).get("specialDesc"));
					if (((Xinjian_MainActivity) fragmentActivity.getActivity())
							.getYslx().equals("3")) {
						aList.get(i).put("specialId",
								aList.get(0).get("specialId"));
						aList.get(i).put("specialName",
								aList.get(0).get("specialName"));
					} else {
						aList.get(i).put("specialId",
								aList.get(0).get("specialId"));
						aList.get(i).put("specialName",
								aList.get(0).get("specialId"));
					}
				}
				notifyDataSetChanged();
			}
			// The shared row shows an internal order number (specialId) for yslx "2" and a WBS
			// number (specialName) for yslx "3".
			if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getYslx().equals("2")) {
				holder.iv_nbdd
						.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
				holder.tv_nbdd.setText("内部订单号");
				holder.nbdd.setText(aList.get(position).get("specialId"));
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getYslx().equals("3")) {
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
				holder.tv_nbdd.setText("WBS号");
				holder.nbdd
						.setText(aList.get(position).get("specialName"));
			}
			// Opens InnerOrderActivity with request code 4 for yslx "2", or WbsActivity with
			// request code 3 for yslx "3"; the fragment's onActivityResult uses the returned
			// position to update the row.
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
						intent.putExtra(
								"flag",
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
						intent.putExtra(
								"flag",
								((Xinjian_MainActivity) fragmentActivity
										.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, 3);
					}

				}
			});
		}
		// isOpenList is kept per position, so the expanded state survives the rebuilding of row
		// views on each bind.
		holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
		holder.iv_openmore.setBackgroundDrawable(parent
				.getContext()
				.getResources()
				.getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs
						: R.drawable.ic_clbx_xjbxd_bxx_xx));
		// The new visibility and arrow come from the old flag, which is flipped afterwards; this
		// toggles only this view and does not rebind the list.
		holder.lay_spread.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
				holder.iv_openmore.setBackgroundDrawable(parent
						.getContext()
						.getResources()
						.getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx
								: R.drawable.ic_clbx_xjbxd_bxx_xs));
				isOpenList.set(position, !isOpenList.get(position));
			}
		});
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only the last row can be deleted, which keeps every remaining row at its index
				// and the Integer-keyed maps aligned with aList. Entries at the deleted index are
				// set to "", not removed, except the sleep standard list and times, which are
				// removed. The row above loses its sleep, stopover and trip days
				// and food subsidy, which came from the deleted row's dates.
				if (position < aList.size() - 1) {
					Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项",
							Toast.LENGTH_SHORT).show();
				} else {
					new AlertDialog(fragmentActivity.getActivity()).builder()
							.setTitle("提示").setMsg("是否删除本报销项信息")
							.setPositiveButton("继续编辑", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							})
							.setNegativeButton("删除", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// After the removal, position equals the new list size.
									// Entries at that key are blanked rather than removed, so they
									// no longer belong to any row but keep the key in the maps.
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
										startTimeMap.remove(position);
										endTimmMap.remove(position);
										// isOpenList keeps its size; the deleted index is reset to
										// closed.
										isOpenList.set(position, false);
										gcfwlbMap.put(position, "");
										gcfwtsMap.put(position, "");
										gcfwjeMap.put(position, "");
										xsgzxmMap.put(position, "");
										if (position > 0) {
											zstsMap.put(position - 1, "");
											zttsDateMap.put(position - 1, "");
											cctsMap.put(position - 1, "");
											hsbzMap.put(position - 1, "");
										}
										// With no rows left, getTotaMoney is not reached by a
										// bind, so the total of zero is written to the host and
										// broadcast here.
										if (aList.size() == 0) {
											((Xinjian_MainActivity) fragmentActivity
													.getActivity()).setZje("0");
											// 为保存按钮设置开关标志,方便点击保存按钮时使用
											((Xinjian_MainActivity) fragmentActivity
													.getActivity())
													.setHasChanged(true);
											Intent intent = new Intent(
													"xinjian_baoxiao_zje");
											intent.putExtra("zje", "0");
											fragmentActivity.getActivity()
													.sendBroadcast(intent);
										}
										notifyDataSetChanged();
									}
								}
							}).show();
				}
			}
		});
		// The cells below are reset from the maps on every bind. A missing zstsMap entry shows
		// "0", while other missing values show as empty.
		if (zstsMap.get(position) != null)
			holder.zsts.setText(zstsMap.get(position) + "");
		else
			holder.zsts.setText("0");
		if (hsbzMap.get(position) != null)
			holder.hsbz.setText(hsbzMap.get(position) + "");
		else
			holder.hsbz.setText("");
		if (qtfyMap.get(position) != null) {
			// setText fires the row's watcher, which returns early because the field has no focus
			// yet, so binding does not write back into the maps.
			holder.qtfy.setText(qtfyMap.get(position) + "");
		} else
			holder.qtfy.setText("");
		if (xsgzxmMap.get(position) != null) {
			holder.xsgzxm.setText(xsgzxmMap.get(position) + "");
		} else
			holder.xsgzxm.setText("");
		if (gcfwtsMap.get(position) != null) {
			holder.gcfwts.setText(gcfwtsMap.get(position) + "");
		} else
			holder.gcfwts.setText("");
		if (gcfwjeMap.get(position) != null) {
			holder.gcfwje.setText(gcfwjeMap.get(position) + "");
		} else {
			holder.gcfwje.setText("");
		}
		// Maps the stored service type codes "1" to "4" and "99" to Constant.lblist entries 0 to
		// 4, the reverse of what ZsbzDialog stores for flag 3.
		if (gcfwlbMap.get(position) != null) {
			if (gcfwlbMap.get(position).equals("1"))
				holder.gcfwlb.setText(Constant.lblist[0]);
			if (gcfwlbMap.get(position).equals("2"))
				holder.gcfwlb.setText(Constant.lblist[1]);
			if (gcfwlbMap.get(position).equals("3"))
				holder.gcfwlb.setText(Constant.lblist[2]);
			if (gcfwlbMap.get(position).equals("4"))
				holder.gcfwlb.setText(Constant.lblist[3]);
			if (gcfwlbMap.get(position).equals("99"))
				holder.gcfwlb.setText(Constant.lblist[4]);
		} else {
			holder.gcfwlb.setText("");
		}
		if (jtfMap.get(position) != null) {
			getTotaMoney();
			holder.jtf.setText(jtfMap.get(position) + "");
		} else
			holder.jtf.setText("");
		// Recomputes the saving subsidy and the excess amount only when this row has both sleep
		// days and a sleep standard and the host enables isZsjybz; otherwise this row's zsjybzMap
		// entry is cleared. getZsjyBz itself writes its result only under key 0.
		if (!zstsMap.isEmpty() && !zstsMap.isEmpty()
				&& zstsMap.get(position) != null
				&& !zstsMap.get(position).equals("") // 住宿天数不为空
				&& zsbzMap.get(position) != null
				&& !zsbzMap.get(position).equals("") // 住宿标准不为空
				&& ((Xinjian_MainActivity) fragmentActivity.getActivity())
						.isZsjybz()) {
			if (aList.get(position).get("sleepMoney") != null
					&& !aList.get(position).get("sleepMoney").equals(""))
				getZsjyBz();
			getZscbje();
			getTotaMoney();
		} else
			zsjybzMap.put(position, "");
		if (aList.get(position).get("sleepMoney") != null)
			holder.zsf.setText(aList.get(position).get("sleepMoney") + "");
		else
			holder.zsf.setText("");
		if (zsjybzMap.get(position) != null)
			holder.zsjybz.setText(zsjybzMap.get(position) + "");
		else
			holder.zsjybz.setText("");
		if (startDateMap.get(position) != null)
			holder.tv_start_time.setText(startDateMap.get(position) + "");
		else
			holder.tv_start_time.setText("");

		if (stopDateMap.get(position) != null)
			holder.tv_end_time.setText(stopDateMap.get(position) + "");
		else
			holder.tv_end_time.setText("");
		if (zttsDateMap.get(position) != null)
			holder.ztts.setText(zttsDateMap.get(position) + "");
		else
			holder.ztts.setText("");
		// Opens TaxActivity with request code 7 and flag 2, passing the row's invoice and sleep
		// amounts so they can be edited and returned.
		holder.lay_zhusu.setOnClickListener(new View.OnClickListener() {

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
					intent.putExtra(
							"taxCodeNoList",
							fragmentActivity.getActivity().getIntent()
									.getStringArrayListExtra("taxCodeNoList"));
					intent.putExtra(
							"taxCodeNameList",
							fragmentActivity.getActivity().getIntent()
									.getStringArrayListExtra("taxCodeNameList"));
				}
				fragmentActivity.startActivityForResult(intent, 7);
			}
		});
		// Start and end addresses use the same city search screen; request code 0 marks a start
		// pick and 1 marks an end pick.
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
		// If the row already has fee details in dateMap, all three inner maps are wrapped and sent
		// so SnjtActivity can prefill them; otherwise only the position is sent. Request code 2.
		holder.laySnjt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),
						SnjtActivity.class);
				if (dateMap.containsKey(position)
						&& dateMap.get(position) != null) {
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
		// Department picker, request code 5; the fixed flag "1" is sent along with the host's
		// profit center number.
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
		// Flag 1 marks a start date pick and flag 2 a stop date pick; onPicked receives the same
		// flag and position back.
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
		// The list comes from the row's sleep standard response, so the dialog opens only after
		// that response has arrived for this row and an end address is set.
		holder.layZsbz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (zsbzListMap.get(position) != null
						&& aList.get(position).get("end_addr") != null) {
					// 选择住宿标准
					if (zsbzListMap.get(position) != null)
						new ZsbzDialog(holder.zsbz, "选择住宿标准",
								zsbzListMap.get(position), 1, position);
				} else
					Toast.makeText(fragmentActivity.getActivity(),
							"请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
			}
		});

		holder.tv_jtgj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2,
						position);
			}
		});
		holder.gcfwlb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(holder.gcfwlb, "选择工程服务类别", Constant.lblist, 3,
						position);
			}
		});
	}

	/**
	 * Clears the row's food subsidy first, so a travel type not handled below leaves it empty. The
	 * rate is chosen by getCcxz and, for most types, by whether destinationCityNo starts with 63,
	 * 65 or 54. hsts comes from cctsMap and must parse as an int. traffictts is parsed but not
	 * used in any result.
	 */
	public void getHsf(HcBxAdapter.ViewHolder holder, int position) {
		hsbzMap.put(position, "");
		if (zstsMap.get(position) != null) {
			int hsts = Integer.parseInt(cctsMap.get(position) + ""
					+ "");
			int traffictts = 0;
			if (aList.get(position).get("trafficDays") != null)
				traffictts = Integer.parseInt(aList.get(position).get(
						"trafficDays")
						+ "" + "");
			int ztts = 0;
			if (zttsDateMap.get(position) != null)
				ztts = Integer
						.parseInt(zttsDateMap.get(position) + "" + "");

			// Types "1" and "2" pay per day over all hsts days. Example: hsts 3 to a city outside
			// those prefixes gives 3 * 40 = 120; to a city with prefix 54 it gives 150.
			if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("1")
					|| ((Xinjian_MainActivity) fragmentActivity.getActivity())
							.getCcxz().equals("2")) {
				if (aList.get(position).containsKey("destinationCityNo")
						&& (aList
								.get(position)
								.get("destinationCityNo")
								.startsWith(
										"63"
												+ "")
								|| aList.get(position)
										.get("destinationCityNo")
										.startsWith("65" + "") || aList
								.get(position).get("destinationCityNo")
								.startsWith("54"))) {
					hsbzMap.put(position, hsts * 50 + "");
				} else {
					hsbzMap.put(position, hsts * 40 + "");
				}
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("4")) {
				if (aList.get(position).containsKey("destinationCityNo")
						&& (aList
								.get(position)
								.get("destinationCityNo")
								.startsWith(
										"63"
												+ "")
								|| aList.get(position)
										.get("destinationCityNo")
										.startsWith("65" + "") || aList
								.get(position).get("destinationCityNo")
								.startsWith("54"))) {
					hsbzMap.put(position, ztts * 50 + "");
				} else {
					hsbzMap.put(position, ztts * 40 + "");
				}
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("3")) {
				if (aList.get(position).containsKey("destinationCityNo")
						&& (aList
								.get(position)
								.get("destinationCityNo")
								.startsWith(
										"63"
												+ "")
								|| aList.get(position)
										.get("destinationCityNo")
										.startsWith("65" + "") || aList
								.get(position).get("destinationCityNo")
								.startsWith("54"))) {
					hsbzMap.put(position,
							"" + (ztts * 50 + (hsts - ztts) * 40));
				} else {
					hsbzMap.put(position,
							"" + (ztts * 40 + (hsts - ztts) * 40));
				}
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("5")) {
				if (aList.get(position).containsKey("destinationCityNo")
						&& (aList
								.get(position)
								.get("destinationCityNo")
								.startsWith(
										"63"
												+ "")
								|| aList.get(position)
										.get("destinationCityNo")
										.startsWith("65" + "") || aList
								.get(position).get("destinationCityNo")
								.startsWith("54"))) {
					hsbzMap.put(position,
							"" + (ztts * 50 + (hsts - ztts) * 30));
				} else {
					hsbzMap.put(position,
							"" + (ztts * 40 + (hsts - ztts) * 30));
				}
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("6")) {
				if (aList.get(position).containsKey("destinationCityNo")
						&& aList.get(position).get("destinationCityNo")
								.equals("320200")) {
					hsbzMap.put(position, hsts * 20 + "");
				} else {
					hsbzMap.put(position, 0 + "");
				}
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("9")) {
				// Types "9", "7" and "8" ignore the destination: 40 per day, 60 per day, and
				// always 0, respectively.
				hsbzMap.put(position, hsts * 40 + "");
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("7")) {
				hsbzMap.put(position, hsts * 60 + "");
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getCcxz().equals("8")) {
				hsbzMap.put(position, 0 + "");
			}
		}
	}

	/**
	 * 判断除第一行外的其余行是否都未填写部门(flag为1)或预算号(flag为2)
	 * 
	 * @param flag
	 * @return 都未填写->true 否则->false
	 */
	private boolean isNull(int flag) {
		// With one row or fewer, neither loop runs and the result is true; a flag other than 1 or
		// 2 also returns true.
		if (flag == 1) {
			for (int i = 1; i < aList.size(); i++) {
				if (aList.get(i).get("deptName") != null
						&& !aList.get(i).get("deptName").equals(""))
					return false;
			}
		} else if (flag == 2) {
			for (int i = 1; i < aList.size(); i++) {
				if (aList.get(i).get("specialId") != null
						&& !aList.get(i).get("specialId").equals(""))
					return false;
			}
		}
		return true;
	}

	/**
	 * Compares totals over the whole form, not one row: the sum of zsts * zsbz is compared with
	 * the sum of sleepMoney. A surplus is halved; a shortfall becomes 0 when the host's isZsf is
	 * on, and the negative difference otherwise. Example: 2 * 300 = 600 against 400 spent gives
	 * 100; 3 * 200 = 600 against 700 spent gives 0 or -100.
	 */
	protected void getZsjyBz() {
		float Zsjybz = 0f;
		float zsbz = 0f;
		float Zsf = 0f;
		for (int i = 0; i < aList.size(); i++) {
			if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)
					&& !TextUtils.isEmpty(zstsMap.get(i))
					&& !TextUtils.isEmpty(zsbzMap.get(i))) {
				float zsts = Float.parseFloat(zstsMap.get(i) + "");
				float Zsbz = Float.parseFloat(zsbzMap.get(i) + "");
				zsbz += zsts * Zsbz;
			}
			if (aList.get(i).get("sleepMoney") != null
					&& !aList.get(i).get("sleepMoney").equals("")) {
				Zsf += Float.parseFloat(aList.get(i).get("sleepMoney") + "");
			}
		}
		if (zsbz - Zsf > 0)
			Zsjybz = (zsbz - Zsf) / 2;
		else {
			if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.isZsf())
				Zsjybz = 0f;
			else
				Zsjybz = zsbz - Zsf;
		}
		// The form-wide result is stored only under key 0, so getTotaMoney counts it once, through
		// row 0.
		zsjybzMap.put(0, Zsjybz + "");
		// Outside a bind, the list is refreshed so row 0's cell shows the new value; during a bind
		// it is already being drawn.
		if (!binding) {
			notifyDataSetChanged();
		}
	}

	/**
	 * The spinner appears only for new forms (flag false) and is closed by the callback on any
	 * outcome. The request body is {"params":{cityNo, StaffLevels, month, formNo}}, where month is
	 * the full stop date string. The row index goes into the callback, so the reply updates the
	 * row that asked.
	 */
	private void getSleepStandard(int pos) {
		if (!flag) {
			mProgressDialog = new ProgressDialog(
					fragmentActivity.getActivity());
			mProgressDialog.setMessage("正在加载数据...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}
		try {
			JSONObject params = new JSONObject();
			params.put("cityNo", aList.get(pos).get("destinationCityNo"));
			if (!staffLevels.equals(" "))
				params.put("StaffLevels", staffLevels);
			else
				params.put("StaffLevels", "");
			params.put("month", stopDateMap.get(pos));
			params.put("formNo", formNo);
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			Log.i("住宿补助标准参数", jsonObj.toString());
			// The host and port come from shared preferences, with built-in defaults; any
			// exception while building or sending is only logged, which leaves the spinner open.
			OkHttpUtils
					.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
							+ PreferenceUtil.getSharedPreference("PORT", "8081")
							+ HttpAPI.APP_CHAILV_GETSLEEP)
					.postJson(jsonObj.toString())
					.execute(new SleepStandardHttpsCallBack(pos));
		} catch (Exception e) {
			Log.e("", e.toString());
		}
	}

	/**
	 * Keeps its own final row index, so replies that arrive out of order still land on the row
	 * they were started for.
	 */
	class SleepStandardHttpsCallBack extends StringCallback {
		private final int pos;

		SleepStandardHttpsCallBack(int pos) {
			this.pos = pos;
		}

		@Override
		public void onError(boolean isFromCache, Call call,
				@Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			// A failed request only closes the spinner; the row keeps isZsbzMaps true, so setData
			// does not retry until onPicked changes its stop date.
			closeProgress();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request,
				Response response) {
			super.onResponse(isFromCache, t, request, response);
			if (t != null) {
				Log.i("住宿补助标准接口列表", t.toString());
				try {
					closeProgress();
					// Expects resultValue[0] to hold sleepStandardList and selectStandardList.
					// When selectStandardList is empty, the first sleepStandardList name becomes
					// both the default and the current standard; otherwise the first
					// selectStandardList entry is used.
					JSONObject mJsonObject = new JSONObject(t.toString());
					JSONArray jasonArray = mJsonObject
							.getJSONArray("resultValue");
					JSONArray sleepStandardList = jasonArray.getJSONObject(0)
							.getJSONArray("sleepStandardList");
					if (jasonArray.getJSONObject(0)
							.getJSONArray("selectStandardList").length() == 0) {
						String name = sleepStandardList.getJSONObject(0)
								.getString("sleepStandardName");
						defZsbzMap.put(pos, name);
						zsbzMap.put(pos, name);
					} else {
						JSONObject jsonObject = jasonArray.getJSONObject(0)
								.getJSONArray("selectStandardList")
								.getJSONObject(0);
						// For travel type "3", destination prefixes 65 or 54, or city code 110105,
						// the standard is multiplied by 1.5 as a double, so "300" becomes "450.0".
						// The name must parse as an int on this path.
						if (aList.get(pos).containsKey("destinationCityNo")
								&& aList.get(pos).get("destinationCityNo") != null)
							if (((Xinjian_MainActivity) fragmentActivity
									.getActivity()).getCcxz().equals("3")||
									(aList
									.get(pos)
									.get("destinationCityNo")
									.startsWith(
											"65" + ""))
									|| aList.get(pos)
											.get("destinationCityNo")
											.startsWith("54" + "")
									|| aList.get(pos)
											.get("destinationCityNo").equals("110105")) {
								// With flag true, the first response for a row leaves the values
								// loaded from the stored form in place and only clears firstList,
								// so reopening a saved form does not overwrite its standard.
								if (flag && firstList.get(pos))
									firstList.put(pos, false);
								else {
									defZsbzMap.put(
											pos,
											1.5
													* Integer.parseInt(jsonObject
															.getString("sleepStandardName"
																	+ "")) + "");
									zsbzMap.put(
											pos,
											1.5* Integer.parseInt(jsonObject
													.getString("sleepStandardName"
															+ "")) + "");
								}
							} else {
								if (flag && firstList.get(pos))
									firstList.put(pos, false);
								else {
									defZsbzMap.put(
											pos,
											jsonObject.getString("sleepStandardName") + "");
									zsbzMap.put(
											pos,
											jsonObject.getString("sleepStandardName") + "");
								}
							}
					}

					// The selectable options go through the same 1.5 rule, so each dialog choice
					// matches the scale of the default value set above.
					zsbzlist = new String[sleepStandardList.length()];
					for (int i1 = 0; i1 < sleepStandardList.length(); i1++) {
						if (((Xinjian_MainActivity) fragmentActivity
								.getActivity()).getCcxz().equals("3")||
								(aList
										.get(pos)
										.containsKey("destinationCityNo")
										&& aList.get(pos)
												.get("destinationCityNo")
												.startsWith("65"))
								|| aList.get(pos)
										.get("destinationCityNo")
										.startsWith("54")
								|| (aList
										.get(pos)
										.containsKey("destinationCityNo")
										&& aList.get(pos)
												.get("destinationCityNo")
												.equals("110105")))
							zsbzlist[i1] = 1.5
									* Integer.parseInt(sleepStandardList
											.getJSONObject(i1).getString(
													"sleepStandardName"
															+ "")) + "";
						else
							zsbzlist[i1] = sleepStandardList.getJSONObject(i1)
									.getString("sleepStandardName" + "")
									+ "";
					}
					// Storing the list enables the row's sleep standard dialog, and the rebind
					// shows the new standard.
					zsbzListMap.put(pos, zsbzlist);
					notifyDataSetChanged();
				} catch (JSONException e) {
					closeProgress();
					e.printStackTrace();
				}
			} else
				closeProgress();
		}
	}

	/**
	 * Clearing the field makes a second call do nothing, which matters because both onResponse and
	 * its catch block can close the same dialog.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Computes how far the total sleepMoney exceeds the total of zsts * zsbz, only when the host's
	 * isZsf is on; otherwise it reports 0. Example: 2 * 300 = 600 allowed against 750 spent gives
	 * "150.0". The host's changed flag is always set.
	 */
	protected void getZscbje() {
		float Zscbje = 0f;
		float zsf = 0f;
		float zsbz = 0f;
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
			for (int i = 0; i < aList.size(); i++) {
				if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)
						&& !TextUtils.isEmpty(zstsMap.get(i))
						&& !TextUtils.isEmpty(zsbzMap.get(i))) {
					float zsts = Float.parseFloat(zstsMap.get(i) + "");
					float Zsbz = Float.parseFloat(zsbzMap.get(i) + "");
					zsbz += zsts * Zsbz;
				}
				if (aList.get(i).get("sleepMoney") != null
						&& !aList.get(i).get("sleepMoney").equals("")) {
					zsf += Float.parseFloat(aList.get(i).get("sleepMoney"));
				}
			}
			// 住宿费超出住宿标准的部分
			if (zsf - zsbz > 0)
				Zscbje = zsf - zsbz;
			else
				Zscbje = 0f;
		}
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(""
				+ Zscbje + "");
		// 为保存按钮设置开关标志,方便点击保存按钮时使用
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
	}

	/**
	 * One holder per built row view. The budget-only fields iv_nbdd, tv_nbdd, nbdd and layNbdd
	 * stay null for the plain layout.
	 */
	class ViewHolder {
		LinearLayout lay_rootView;
		LinearLayout lay_spread;
		// 起始时间
		TextView tv_start_time;
		TextView tv_end_time;
		TextView tv_start;
		TextView tv_end;
		// 内部订单、wbs图标
		ImageView iv_nbdd;
		// 内部订单文字
		TextView tv_nbdd;
		EditText jtf;// 交通费
		// 住宿标准
		TextView zsbz;
		// 住宿天数
		TextView zsts;
		// 出差天数
		TextView ccts;
		// 住宿费
		TextView zsf;
		EditText qtfy;
		TextView snjtf;
		// 住宿节约补助
		TextView zsjybz;
		// 伙食补助
		TextView hsbz;
		TextView snjtts;
		// 中途天数
		TextView ztts;
		TextView wbs;
		// 内部订单
		TextView nbdd;
		LinearLayout baoxiao_moreView;
		// 信息展开箭头
		ImageView iv_openmore;
		// 删除info信息
		ImageView iv_delete;
		// 费用选择布局
		LinearLayout laySnjt;
		LinearLayout layWbs;
		LinearLayout layNbdd;
		LinearLayout layZsbz;
		LinearLayout lay_zhusu;
		TextView tv_jtgj;
		TextView gcfwje;// 工程服务津贴
		TextView gcfwlb;
		EditText xsgzxm;// 服务标准
		EditText gcfwts;// 工程服务天数
		TextView tv_operate_name;
	}

	/**
	 * 交通费
	 */
	class JtfTextWatcher implements TextWatcher {

		/**
		 * The holder passed to the constructor replaces this default, so the watcher reads the
		 * focus and tag of the row it was attached to.
		 */
		private HcBxAdapter.ViewHolder mHolder = new HcBxAdapter.ViewHolder();

		public JtfTextWatcher(HcBxAdapter.ViewHolder holder) {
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
			// Ignores changes made while the field is not focused, which covers the setText calls
			// made during binding.
			if (!mHolder.jtf.hasFocus()) {
				return;
			}
			int position = (Integer) mHolder.jtf.getTag();
			// Text ending in "." is stored as "" until a digit follows, so typing 12. stores ""
			// and 12.5 stores "12.5"; empty input also stores "". Every change recomputes the
			// totals.
			if (s != null && !"".equals(s.toString())) {
				if (jtfMap.containsKey(position)) {
					if (jtfMap.get(position).endsWith("")) {
						// 输入以“.”结尾时先记为空
						if (s.toString().endsWith(".")) {
							jtfMap.put(position, "");
						} else {
							jtfMap.put(position, s.toString().trim());
						}
					} else {
						if (!jtfMap.get(position).contains(".")) {
							jtfMap.put(position, s.toString().trim());
						} else {
							jtfMap.put(position,
									s.toString().substring(0, s.length() - 2));
						}
					}
				} else {
					// 输入以“.”结尾时先记为空
					if (s.toString().endsWith(".")) {
						jtfMap.put(position, "");
					} else {
						jtfMap.put(position, s.toString().trim());
					}
				}
				getTotaMoney();
			} else {
				// 如果输入字符串为空 -- 赋值为""
				jtfMap.put(position, "");
				getTotaMoney();
			}
		}

	}

	/**
	 * 其他费用
	 * 
	 */
	class QtfyTextWatcher implements TextWatcher {

		private HcBxAdapter.ViewHolder mHolder = new HcBxAdapter.ViewHolder();

		public QtfyTextWatcher(HcBxAdapter.ViewHolder holder) {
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
			// Same focus guard as the transport fee: only typing by the user writes into qtfyMap.
			if (!mHolder.qtfy.hasFocus()) {
				return;
			}
			int position = (Integer) mHolder.qtfy.getTag();
			// Same rules as the transport fee: a trailing "." stores "", other text is trimmed and
			// stored, and the totals are recomputed after each change.
			if (s != null && !"".equals(s.toString())) {
				if (qtfyMap.get(position) != null) {
					if (qtfyMap.get(position).endsWith("")) {
						// 输入以“.”结尾时先记为空
						if (s.toString().endsWith(".")) {
							qtfyMap.put(position, "");
						} else {
							qtfyMap.put(position, s.toString().trim());
						}
					} else {
						if (!qtfyMap.get(position).contains(".")) {
							qtfyMap.put(position, s.toString().trim());
						} else {
							qtfyMap.put(position,
									s.toString().substring(0, s.length() - 2));
						}
					}
				} else {
					// 输入以“.”结尾时先记为空
					if (s.toString().endsWith(".")) {
						qtfyMap.put(position, "");
					} else {
						qtfyMap.put(position, s.toString().trim());
					}
				}
				getTotaMoney();
			} else {
				// 如果输入字符串为空 -- 赋值为""
				qtfyMap.put(position, "");
				getTotaMoney();
			}
		}

	}

	/**
	 * 服务项目
	 * 
	 */
	class XsgzxmTextWatcher implements TextWatcher {

		private HcBxAdapter.ViewHolder mHolder = new HcBxAdapter.ViewHolder();

		public XsgzxmTextWatcher(HcBxAdapter.ViewHolder holder) {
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
			// The text is stored as typed, without trimming, and does not feed any total.
			if (!mHolder.xsgzxm.hasFocus()) {
				return;
			}
			int position = (Integer) mHolder.xsgzxm.getTag();
			if (s != null && !"".equals(s.toString())) {
				xsgzxmMap.put(position, s.toString());
			} else {
				// 如果输入字符串为空 -- 赋值为""
				xsgzxmMap.put(position, "");
			}
		}

	}

	/**
	 * 工程服务天数
	 * 
	 */
	class GcfwtsTextWatcher implements TextWatcher {

		private HcBxAdapter.ViewHolder mHolder = new HcBxAdapter.ViewHolder();

		public GcfwtsTextWatcher(HcBxAdapter.ViewHolder holder) {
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
			// Only user edits count. The tag gives the row whose service days and allowance are
			// updated.
			if (!mHolder.gcfwts.hasFocus()) {
				return;
			}
			int position = (Integer) mHolder.gcfwts.getTag();
			// The allowance is 20 per service day, stored as a float string: typing "3" stores "3"
			// in gcfwtsMap and "60.0" in gcfwjeMap. For a row that already has an entry, a
			// trailing "." is cut off and a toast asks for a whole number.
			if (s != null && !"".equals(s.toString())) {
				if (gcfwtsMap.containsKey(position)) {
					if (gcfwtsMap.get(position).endsWith("")) {
						// 【本次】输入的结尾是“.”
						if (s.toString().endsWith(".")) {
							// 将当日工程服务天数记录为：输入字符串去”.”
							gcfwtsMap
									.put(position,
											s.toString().substring(
													0,
													s.toString().length() - 1));
							// 弹出提示信息
							Toast.makeText(
									fragmentActivity.getActivity(),
									"工程服务天数为整数，请重新输入",
									Toast.LENGTH_SHORT).show();
						} else {
							// 将当日工程服务天数记录为：输入字符串本身
							gcfwtsMap.put(position, s.toString().trim());
							gcfwjeMap.put(
									position,
									20
											* Float.parseFloat(s.toString()
													.trim())
											+ "");

						}
					} else {
						if (!gcfwtsMap.get(position).contains(".")) {
							// 将本次输入字符串作为当日工程服务天数，直接替换
							gcfwtsMap.put(position, s.toString().trim());
							gcfwjeMap.put(
									position,
									20
											* Float.parseFloat(s.toString()
													.trim())
											+ "");
						} else {
							gcfwtsMap.put(position,
									s.toString().substring(0, s.length() - 2));
							gcfwjeMap.put(
									position,
									20
											* Float.parseFloat(s.toString()
													.trim())
											+ "");
						}
					}
				} else {
					// 如果原先没有输入 -- 输入的结尾是 . 时记为空
					if (s.toString().endsWith(".")) {
						gcfwtsMap.put(position, "");
					} else {
						// 将本次输入字符串作为当日工程服务天数，替换
						gcfwtsMap.put(position, s.toString().trim());
						gcfwjeMap.put(
								position,
								20 * Float.parseFloat(s.toString().trim()) + "");
					}
				}
				// gcfwje is a TextView that is filled only in setData, so the list is rebound to
				// show the new allowance before the totals are recomputed.
				notifyDataSetChanged();
				getTotaMoney();
			} else {
				// 如果输入字符串为空 -- 赋值为""
				gcfwtsMap.put(position, "");
				gcfwjeMap.put(position, "");
				getTotaMoney();
			}

		}

	}

	/**
	 * 列表选择对话框：选择住宿标准、交通工具或工程服务类别
	 */
	public class ZsbzDialog {

		/**
		 * Shown at once by the constructor, and dismissed when an item is tapped or when dismiss
		 * is called.
		 */
		private android.app.AlertDialog ad;
		private ListView listView;
		private TextView textView;
		private TextView title;
		private String[] lists;// 列表项String数组
		private int flag;// 识别标志
		private MyListAdapter myAdapter;
		private int pos;

		/**
		 * @param textView
		 *            ,显示选中结果的控件
		 * @param text
		 *            ,对话框标题
		 * @param yusuanlist
		 *            ,列表项集合String
		 * @param flag
		 * @param position
		 */
		public ZsbzDialog(TextView textView, String text, String[] yusuanlist,
				int flag, int position) {
			// flag selects what a tap writes: 1 writes the sleep standard, 2 the transport mode,
			// and 3 the service type code for row pos.
			this.textView = textView;
			lists = yusuanlist;
			this.flag = flag;
			// 存储选中项的位置
			pos = position;
			// 创建对象并且加载从xml定义的布局文件
			ad = new android.app.AlertDialog.Builder(fragmentActivity.getActivity())
					.create();
			// The window content is set after show(), so the custom list layout replaces the
			// dialog's default content.
			ad.show();
			Window window = ad.getWindow();
			window.setContentView(R.layout.chailv_add_list_dialog);
			// 对话框显示的位置
			window.setGravity(Gravity.CENTER);
			listView = (ListView) window.findViewById(R.id.list_dialog);
			title = (TextView) window.findViewById(R.id.dialog_title);
			title.setText(text);
			myAdapter = new MyListAdapter();
			listView.setAdapter(myAdapter);
			// 设定对话框的高度
			setHeight();
		}

		/**
		 * 设定对话框的高度
		 */
		public void setHeight() {
			// Each item is measured in full. Above six items, the height is scaled to six items'
			// worth: ten items of 50 px, totalling 500, become 500 * 6 / 10 = 300.
			int totalHeight = 0;
			int adaptCount = myAdapter.getCount();
			for (int i = 0; i < adaptCount; i++) {
				View temp = myAdapter.getView(i, null, listView);
				// 重新计算测量
				temp.measure(0, 0);
				totalHeight += temp.getMeasuredHeight();
			}
			// 多于6项时，高度只取6项的平均高度
			if (adaptCount > 6)
				totalHeight = totalHeight * 6 / adaptCount;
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
				// For flag 1 the unit suffix is only displayed; the value stored on a tap is the
				// bare list string.
				if (flag == 1)
					viewholder.tv.setText(lists[position] + "元/人•日");
				else
					viewholder.tv.setText(lists[position]);
				viewholder.tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						ad.dismiss();
						// Picking a sleep standard recomputes the form-wide saving subsidy (or
						// clears this row's entry), then the excess amount and the totals. Only
						// the dialog's own adapter is notified; the row's text is set directly.
						if (flag == 1) {
							zsbzMap.put(pos, lists[position]);
							textView.setText(lists[position]);
							// 计算住宿节约补助
							if (((Xinjian_MainActivity) fragmentActivity
									.getActivity()).isZsjybz()) {
								getZsjyBz();
							} else {
								zsjybzMap.put(pos, "");
							}
							// 添加住宿费超标金额
							getZscbje();
							getTotaMoney();
							MyListAdapter.this.notifyDataSetChanged();
						} else if (flag == 2) {
							jtgjMap.put(pos, lists[position]);
							textView.setText(lists[position]);
						} else if (flag == 3) { // 标识为3，为选择工程服务类别
							textView.setText(lists[position]);
							// The list index is turned back into the stored code: indices 0 to 3
							// become "1" to "4", and index 4 becomes "99", matching the display
							// mapping in setData.
							if (position == 0)
								gcfwlbMap.put(pos, 1 + "");
							else if (position == 1)
								gcfwlbMap.put(pos, 2 + "");
							else if (position == 2)
								gcfwlbMap.put(pos, 3 + "");
							else if (position == 3)
								gcfwlbMap.put(pos, 4 + "");
							else if (position == 4)
								gcfwlbMap.put(pos, 99 + "");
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
	 * Sums each row's sleepMoney, transport fee, saving subsidy (only when isZsjybz is on), food
	 * subsidy, trafficMoney, other fees and service allowance. Example: a row with 300, 50 and 120
	 * gives perZjeMap "470.0". Every non-empty value must parse as a float.
	 */
	private void getTotaMoney() {
		float zje = 0;// 总金额
		for (int i = 0; i < aList.size(); i++) {
			float perZje = 0;// 每行总金额
			if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney"))
					&& !aList.get(i).get("sleepMoney").equals("")) {
				zje += Float.parseFloat(aList.get(i).get("sleepMoney"));
				perZje += Float.parseFloat(aList.get(i).get("sleepMoney"));
			}
			if (jtfMap.containsKey(i) && !TextUtils.isEmpty(jtfMap.get(i))) {
				zje += Float.parseFloat(jtfMap.get(i));
				perZje += Float.parseFloat(jtfMap.get(i));
			}
			if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.isZsjybz() && zsjybzMap.containsKey(i)
					&& !TextUtils.isEmpty(zsjybzMap.get(i))) {
				zje += Float.parseFloat(zsjybzMap.get(i));
				perZje += Float.parseFloat(zsjybzMap.get(i));
			}
			if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
				zje += Float.parseFloat(hsbzMap.get(i));
				perZje += Float.parseFloat(hsbzMap.get(i));
			}
			if (aList.get(i).get("trafficMoney") != null
					&& !aList.get(i).get("trafficMoney").equals("")) {
				zje += Float.parseFloat(aList.get(i).get("trafficMoney"));
				perZje += Float.parseFloat(aList.get(i).get("trafficMoney"));
			}
			if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {
				zje += Float.parseFloat(qtfyMap.get(i));
				perZje += Float.parseFloat(qtfyMap.get(i));
			}
			if (gcfwjeMap.containsKey(i) && !TextUtils.isEmpty(gcfwjeMap.get(i))) {
				zje += Float.parseFloat(gcfwjeMap.get(i));
				perZje += Float.parseFloat(gcfwjeMap.get(i));
			}
			// Per-row totals are written for the current rows only; keys beyond the list keep
			// whatever they last held.
			perZjeMap.put(i, perZje + "");
		}
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
		// 为保存按钮设置开关标志,方便点击保存按钮时使用
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
		// The total reaches listeners through the broadcast action "xinjian_baoxiao_zje" with
		// extra "zje", in addition to the host's setZje.
		Intent intent = new Intent("xinjian_baoxiao_zje");
		intent.putExtra("zje", zje + "");
		fragmentActivity.getActivity().sendBroadcast(intent);
	}

	/**
	 * The dialog is kept in builder so onPicked can dismiss it; the flag and position travel with
	 * the dialog and come back in onPicked.
	 */
	public void showTimePickerDialog(int flag, int position) {
		builder = new PickTimeDialog(fragmentActivity.getActivity(),
				R.style.dialog, flag, position).buliders();
		builder.setOnPickerListener(this);
		builder.show();
	}

	@Override
	public void onPicked(int flag, int position, String time) {
		// 天数按 (差值 + 17280000ms) / 86400000ms 取整计算
		Calendar cal2 = null;
		// Days are counted as whole multiples of 86400000 ms after adding 17280000 ms: two dates
		// exactly two days apart give (172800000 + 17280000) / 86400000 = 2.
		builder.dismiss();
		if (flag == 1) {
			// A row after the first needs the previous row's start and stop dates, because its own
			// day counts are measured from them.
			if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(),
							"请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
					return;
				} else if (!stopDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(),
							"请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// If the row has no stop date yet, the picked start is also stored as its stop date,
			// as long as the CalendarUtil.isExceed checks pass, and the row is marked for a new
			// sleep standard request.
			if (stopDateMap.get(position) == null
					|| stopDateMap.get(position).equals("")) {
				cal1 = CalendarUtil.getCalendarFromDate(time);
				endTime = cal1.getTimeInMillis();
				if (position > 0
						&& CalendarUtil.isExceed(stopDateMap.get(position - 1),
								time)
						&& CalendarUtil.isExceed(
								startDateMap.get(position - 1), time)) {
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
			// A start for a later row is accepted only when it passes CalendarUtil.isExceed
			// against the previous row's start and stop dates and, if present, against this row's
			// own stop date.
			if (position > 0
					&& startTimeMap.get(position - 1) != 0
					&& CalendarUtil.isExceed(startDateMap.get(position - 1),
							time)
					&& CalendarUtil.isExceed(stopDateMap.get(position - 1),
							time)
					&& (stopDateMap.containsKey(position) ? CalendarUtil
							.isExceed(time, stopDateMap.get(position)) : true)) {
				startDateMap.put(position, time);
				cal1 = CalendarUtil.getCalendarFromDate(time);
				startTime = cal1.getTimeInMillis();
				startTimeMap.put(position, startTime);
				// The previous row's zsts is the gap from its stop to this start: a start two days
				// after that stop gives 2.
				int zstsDay = (int) (((startTime + 17280000L)
						- endTimmMap.get(position - 1)) / 86400000L);
				zstsMap.put(position - 1, zstsDay + "");

				// The previous row's ccts runs from its start to this start; for a row two back,
				// it is that row's start to the previous row's start.
				int ccts_day = (int) (((startTime + 17280000L) - startTimeMap
						.get(position - 1)) / 86400000L);
				cctsMap.put(position - 1, ccts_day + "");
				if (position > 1) {
					int cctsday = (int) (((17280000L + startTimeMap
							.get(position - 1)) - startTimeMap
							.get(position - 2)) / 86400000L);
					cctsMap.put(position - 2, cctsday + "");
				}
				// On the last row, the previous row's ccts instead runs to this row's stop date,
				// plus one: a stop three days after the previous start gives 3 + 1 = 4.
				if (position == aList.size() - 1) {
					int cctsDay = (int) (((17280000L + endTimmMap
							.get(position)) - startTimeMap.get(position - 1)) / 86400000L + 1);
					cctsMap.put(position - 1, cctsDay + "");
					if (position > 1) {
						int endday = (int) (((17280000L + startTimeMap
								.get(position - 1)) - startTimeMap
								.get(position - 2)) / 86400000L);
						cctsMap.put(position - 2, endday + "");
					}

				}
				// 计算住宿节约补助
				if (((Xinjian_MainActivity) fragmentActivity.getActivity())
						.isZsjybz())
					getZsjyBz();
				else
					zsjybzMap.put(position - 1, "");
				// The excess amount and the totals are refreshed after the day counts change,
				// since the food subsidy and the sleep saving depend on them.
				getZscbje();
				// 计算总金额
				getTotaMoney();
			} else {
				// Row 0 has no previous row to check against. Its start is stored unless it fails
				// the check against its own stop date, and row 0's ccts is measured up to row 1's
				// start when that exists.
				if (position == 0) {
					if (!CalendarUtil.isExceed(time, stopDateMap.get(position))
							&& stopDateMap.containsKey(position))
						Toast.makeText(fragmentActivity.getActivity(),
								"出发时间不能大于到达时间", Toast.LENGTH_SHORT)
								.show();
					else {
						startDateMap.put(position, time);
						cal1 = CalendarUtil.getCalendarFromDate(time);
						startTime = cal1.getTimeInMillis();
						startTimeMap.put(position, startTime);
						if (startTimeMap.containsKey(1)
								&& startTimeMap.get(1) != null) {
							int ccts_day = (int) (((startTimeMap.get(1) + 17280000L) - startTime) / 86400000L);
							cctsMap.put(0, ccts_day + "");
						}
					}
				} else {
					if (!CalendarUtil.isExceed(time, stopDateMap.get(position))
							&& stopDateMap.containsKey(position))
						Toast.makeText(fragmentActivity.getActivity(),
								"出发时间不能大于到达时间", Toast.LENGTH_SHORT)
								.show();
					else if (!CalendarUtil.isExceed(
							stopDateMap.get(position - 1), time))
						Toast.makeText(fragmentActivity.getActivity(),
								"出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT)
								.show();
					else
						Toast.makeText(fragmentActivity.getActivity(),
								"出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT)
								.show();
				}
			}
			// Recomputes zttsDateMap for every row except the last. Each value is the row's own
			// span plus one, without the plus one when the row starts on the previous row's stop
			// date. The second-to-last row (or row 0 when there are two rows) also takes the last
			// row's span.
			if (endTimmMap.containsKey(position)
					&& startTimeMap.containsKey(position)
					&& endTimmMap.get(position) != 0
					&& startTimeMap.get(position) != 0
					&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
				if (aList.size() > 1) {
					for (int i = 0; i < aList.size() - 1; i++) {
						if (endTimmMap.containsKey(i)
								&& endTimmMap.get(i) != null
								&& startTimeMap.containsKey(i)
								&& startTimeMap.get(i) != null) {
							if (i > 0) {
								if (startDateMap.get(i).equals(
										stopDateMap.get(i - 1))) {
									numberOfDays = (int) (((17280000L + endTimmMap
											.get(i)) - startTimeMap.get(i)) / 86400000L);
								} else {
									numberOfDays = (int) (((17280000L + endTimmMap
											.get(i)) - startTimeMap.get(i)) / 86400000L + 1);
								}
								if (aList.size() > 2
										&& (i == aList.size() - 2)
										&& endTimmMap.containsKey(aList.size() - 1)
										&& endTimmMap.get(aList.size() - 1) != null) {
									int endday = (int) (((17280000L + endTimmMap
											.get(aList.size() - 1)) - startTimeMap
											.get(aList.size() - 1)) / 86400000L + 1);
									numberOfDays += endday;
								}
							} else {
								numberOfDays = (int) (((17280000L + endTimmMap
										.get(i)) - startTimeMap.get(i)) / 86400000L + 1);
								if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
									int endday = (int) (((17280000L + endTimmMap.get(1)) - startTimeMap.get(1)) / 86400000L + 1);
									numberOfDays += endday;
								}
							}
							zttsDateMap.put(i, numberOfDays + "");
						}
					}
				}
				// The last row's days are folded into the row above, and the last row itself gets
				// 0: spans of 2 and 3 days give "0" and 2 + 3 = 5 (or 1 + 3 = 4 when the start
				// equals the previous stop).
				if (position > 0 && position == aList.size() - 1
						&& zttsDateMap.containsKey(position - 1)
						&& zttsDateMap.get(position - 1) != null) {
					if (startDateMap.get(position).equals(
							stopDateMap.get(position - 1))) {
						numberOfDays = (int) (((17280000L + endTimmMap
								.get(position)) - startTimeMap.get(position)) / 86400000L);
					} else {
						numberOfDays = (int) (((17280000L + endTimmMap
								.get(position)) - startTimeMap.get(position)) / 86400000L + 1);
					}
					int ztts = (int) (((17280000L + endTimmMap
							.get(position - 1)) - startTimeMap
							.get(position - 1)) / 86400000L + 1);
					zttsDateMap.put(position, 0 + "");
					zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
				}
			}
			// The list is rebound after every start pick, including rejected ones, so the shown
			// values match the maps.
			notifyDataSetChanged();
		} else if (flag == 2) {
			// A stop date for a later row needs the previous row's start and stop dates and this
			// row's own start date.
			if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(),
							"请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
					return;
				} else if (!stopDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(),
							"请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
					return;

				} else if (!startDateMap.containsKey(position)
						|| startDateMap.get(position).equals("")) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// A stop date that fails CalendarUtil.isExceed against the next row's start is
			// rejected; when there is no next row, the null lookup counts as empty and the check
			// is skipped.
			if (!TextUtils.isEmpty(startDateMap.get(position + 1))
					&& !CalendarUtil.isExceed(time,
							startDateMap.get(position + 1)))
				Toast.makeText(fragmentActivity.getActivity(),
						"到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
			else {
				// A stop date is accepted only after this row's start date and only when it passes
				// isExceed against it. Clearing isZsbzMaps makes the next bind request a sleep
				// standard for the new month.
				if (startTimeMap.containsKey(position)
						&& startTimeMap.get(position) != 0
						&& CalendarUtil.isExceed(startDateMap.get(position),
								time)) {
					stopDateMap.put(position, time);
					isZsbzMaps.put(position, false);
					cal2 = CalendarUtil.getCalendarFromDate(time);
					endTime = cal2.getTimeInMillis();
					endTimmMap.put(position, endTime);
					// This row's zsts is the gap from the new stop date to the next row's start,
					// when one exists.
					if (position + 1 < aList.size()
							&& startTimeMap.containsKey(position + 1)) {
						int zstsDay = (int) (((startTimeMap.get(position + 1) + 17280000L) - endTime) / 86400000L);
						zstsMap.put(position, zstsDay + "");
					}

					if (startTimeMap.containsKey(position - 1)) {
						int ccts_day = (int) (((startTimeMap.get(position) + 17280000L) - startTimeMap
								.get(position - 1)) / 86400000L);
						cctsMap.put(position - 1, ccts_day + "");
					}
					// On the last row, the previous row's ccts is extended to this stop date plus
					// one, the same formula as in the start branch.
					if (position == aList.size() - 1
							&& startTimeMap.containsKey(position - 1)) {
						int cctsDay = (int) (((17280000L + endTimmMap
								.get(position)) - startTimeMap
								.get(position - 1)) / 86400000L + 1);
						cctsMap.put(position - 1, cctsDay + "");
						if (position > 1
								&& startTimeMap.containsKey(position - 2)) {
							int endday = (int) (((17280000L + startTimeMap
									.get(position - 1)) - startTimeMap
									.get(position - 2)) / 86400000L);
							cctsMap.put(position - 2, endday + "");
						}
					}

					// The same zttsDateMap recomputation as in the start branch, so a stop change
					// and a start change leave identical day counts.
					if (endTimmMap.containsKey(position)
							&& startTimeMap.containsKey(position)
							&& endTimmMap.get(position) != 0
							&& startTimeMap.get(position) != 0
							&& CalendarUtil.isExceed(
									startDateMap.get(position), time)) {
						if (aList.size() > 1) {
							for (int i = 0; i < aList.size() - 1; i++) {
								if (endTimmMap.containsKey(i)
										&& endTimmMap.get(i) != null
										&& startTimeMap.containsKey(i)
										&& startTimeMap.get(i) != null) {
									if (i > 0) {
										if (startDateMap.get(i).equals(
												stopDateMap.get(i - 1))) {
											numberOfDays = (int) (((17280000L + endTimmMap
													.get(i)) - startTimeMap
													.get(i)) / 86400000L);
										} else {
											numberOfDays = (int) (((17280000L + endTimmMap
													.get(i)) - startTimeMap
													.get(i)) / 86400000L + 1);
										}
										if (aList.size() > 2
												&& (i == aList.size() - 2)
												&& endTimmMap.containsKey(aList.size() - 1)
												&& endTimmMap.get(aList.size() - 1) != null) {
											int endday = (int) (((17280000L + endTimmMap
													.get(aList.size() - 1)) - startTimeMap
													.get(aList.size() - 1)) / 86400000L + 1);
											numberOfDays += endday;
										}
									} else {
										numberOfDays = (int) (((17280000L + endTimmMap
												.get(i)) - startTimeMap.get(i)) / 86400000L + 1);
										if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
											int endday = (int) (((17280000L + endTimmMap.get(1)) - startTimeMap.get(1)) / 86400000L + 1);
											numberOfDays += endday;
										}
									}
									zttsDateMap.put(i, numberOfDays + "");
								}
							}
						}
						if (position > 0 && position == aList.size() - 1
								&& zttsDateMap.containsKey(position - 1)
								&& zttsDateMap.get(position - 1) != null) {
							if (startDateMap.get(position).equals(
									stopDateMap.get(position - 1))) {
								numberOfDays = (int) (((17280000L + endTimmMap
										.get(position)) - startTimeMap
										.get(position)) / 86400000L);
							} else {
								numberOfDays = (int) (((17280000L + endTimmMap
										.get(position)) - startTimeMap
										.get(position)) / 86400000L + 1);
							}
							int ztts = (int) (((17280000L + endTimmMap
									.get(position - 1)) - startTimeMap
									.get(position - 1)) / 86400000L + 1);
							zttsDateMap.put(position, 0 + "");
							zttsDateMap.put(position - 1,
									(numberOfDays + ztts) + "");
						}
					}
				} else
					Toast.makeText(fragmentActivity.getActivity(),
							"到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
				// The list is rebound whether or not the stop date was accepted, so a rejected
				// pick shows the old values again.
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the text after the last '-': "a-b-c" gives "c". Because String.split drops trailing
	 * empty strings, "a-" gives "a".
	 */
	private String getName(String string) {
		if (string.contains("-")) {
			String[] strings = string.split("-");
			return strings[strings.length - 1];
		} else {
			return string;
		}
	}
}
