/*
 * Drives the list of expense rows on a travel-reimbursement form. Each row is a HashMap in aList,
 * and most of its working values live in separate Integer-keyed maps indexed by list position.
 * getView picks one of two layouts from the host activity's budget type. setData fills a row and
 * wires clicks that open other screens for a result (request codes 0–7) or open picker dialogs.
 * Picked dates arrive in onPicked, which recomputes stay, trip and transit day counts across
 * neighbouring rows. getTotaMoney, getZsjyBz and getZscbje then push totals to the host activity,
 * and a per-row sleep-standard list is fetched over HTTP. Because every map is keyed by position,
 * rows may only be removed from the end.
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
 * Adapter whose per-row state is spread over many maps keyed by row index rather than kept in one
 * object per row. Code that adds or removes rows must keep aList and these maps in step. It
 * implements the picker listener so that date choices made in showTimePickerDialog come back to
 * onPicked with the row index.
 */
@SuppressLint("SimpleDateFormat")
public class JcBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {
	/**
	 * Only created when flag is false in getSleepStandard; closeProgress dismisses it and sets it
	 * back to null.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Host fragment; its getActivity() is cast to Xinjian_MainActivity throughout, so this adapter
	 * only works inside that activity.
	 */
	private baoxiaoxinxi_Fragment fragmentActivity;
	/**
	 * Expanded/collapsed state of each row's detail area. The constructors pre-fill 20 false
	 * entries and setData grows the list for rows beyond that.
	 */
	private List<Boolean> isOpenList = new ArrayList<Boolean>();
	/**
	 * Picker currently on screen; onPicked dismisses it before handling the choice.
	 */
	private PickTimeDialog builder;
	/**
	 * Holds "2" or "3", the last budget type getItemViewType saw other than "1". A later call
	 * compares it with the host's current type to detect a change.
	 */
	private String yusuan;// 标示预算类型
	private int pos;
	/**
	 * getZsjyBz reads this and skips notifyDataSetChanged while getView is filling a row.
	 * Refreshing from inside getView would request another full rebind.
	 */
	private boolean binding;//绑定行时不刷新列表
	/**
	 * Scratch value for the transit-day loops in onPicked; it is rewritten for each row before
	 * being stored.
	 */
	int numberOfDays;
	/**
	 * 加载列表
	 */
	public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	/**
	 * Start date of each row in epoch milliseconds, from CalendarUtil, used for all day arithmetic
	 * in onPicked.
	 */
	public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
	/**
	 * End date of each row in epoch milliseconds, paired with startTimeMap.
	 */
	public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();

	/**
	 * 出发时间
	 */
	public HashMap<Integer, String> startDateMap = new HashMap<>();

	/**
	 * 结束时间
	 */
	public HashMap<Integer, String> stopDateMap = new HashMap<>();

	/**
	 * 每笔总金额
	 */
	public HashMap<Integer, String> perZjeMap = new HashMap<>();
	/**
	 * 工程服务天数
	 */
	public HashMap<Integer, String> gcfwtsMap = new HashMap<>();

	/**
	 * 工程服务金额
	 */
	public HashMap<Integer, String> gcfwjeMap = new HashMap<>();

	/**
	 * 工程服务类别
	 */
	public HashMap<Integer, String> gcfwlbMap = new HashMap<>();
	/**
	 * 售后跟踪项目号(工程)
	 */
	public HashMap<Integer, String> xsgzxmMap = new HashMap<>();
	/**
	 * 住宿夜数
	 */

	public HashMap<Integer, String> zstsMap = new HashMap<>();

	/**
	 * 在途天数
	 */
	public HashMap<Integer, String> zttsDateMap = new HashMap<>();
	/**
	 * 出差天数
	 */
	public HashMap<Integer, String> cctsMap = new HashMap<>();

	/**
	 * 公共服务费
	 */
	public HashMap<Integer, String> gzfMap = new HashMap<>();
	/**
	 * 伙食补助
	 */
	public HashMap<Integer, String> hsbzMap = new HashMap<>();
	/**
	 * 住宿节约补助
	 */
	public HashMap<Integer, String> zsjybzMap = new HashMap<>();
	/**
	 * 其他费用
	 */
	public HashMap<Integer, String> qtfyMap = new HashMap<>();
	/**
	 * 交通费
	 */
	public HashMap<Integer, String> jtfMap = new HashMap<>();

	/**
	 * 交通工具
	 */
	public HashMap<Integer, String> jtgjMap = new HashMap<>();

	/**
	 * 住宿标准(默认标准)
	 */
	public HashMap<Integer, String> defZsbzMap = new HashMap<>();

	/**
	 * 住宿标准
	 */
	public HashMap<Integer, String> zsbzMap = new HashMap<>();

	/**
	 * 住宿标准列表
	 */
	private HashMap<Integer, String[]> zsbzListMap = new HashMap<>();

	/**
	 * 住宿标准是否已请求
	 */
	private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<>();
	/**
	 * Set to false after the second constructor has copied saved values out of aList.
	 */
	private boolean first = true;

	/**
	 * 税率编号
	 */
	private ArrayList<String> taxCodeNoList = new ArrayList<>();
	/**
	 * Names matching taxCodeNoList by index; both lists go to TaxActivity when flag is true.
	 */
	private ArrayList<String> taxCodeNameList = new ArrayList<>();
	/**
	 * Per-row nested maps handed to SnjtActivity. They are the caller's own map instances, so the
	 * caller sees the same entries the adapter reads.
	 */
	private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<>();
	/**
	 * Same per-row layout as dateMap, sent to SnjtActivity as "snjt_cause".
	 */
	private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<>();
	/**
	 * Same per-row layout as dateMap, sent to SnjtActivity as "snjt_money".
	 */
	private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<>();
	/**
	 * 判断是否有目的地
	 */
	private HashMap<Integer, Boolean> hasDestination = new HashMap<>();

	/**
	 * True for a row until its first sleep-standard response arrives when flag is true. That first
	 * response then leaves the saved standard in place instead of overwriting it.
	 */
	private HashMap<Integer, Boolean> firstList = new HashMap<>();
	/**
	 * Set by the caller through setAdd after appending a row. setData consumes it once when
	 * binding the last row.
	 */
	private boolean isAdd;
	/**
	 * When true, the second constructor copies saved values out of aList. It also selects the
	 * constructor's tax lists over the host intent's and suppresses the progress dialog in
	 * getSleepStandard.
	 */
	private boolean flag;

	/**
	 * 职级
	 */
	private String staffLevels;
	/**
	 * 单据号
	 */
	private String formNo;
	/**
	 * Rebuilt as a new array for every sleep-standard response before being stored in zsbzListMap,
	 * so rows do not share one array.
	 */
	private String[] zsbzlist;
	/**
	 * Scratch calendar used by the second constructor to turn date strings into milliseconds.
	 */
	private Calendar waitCal;
	/**
	 * Scratch timestamps shared by the constructor and onPicked; only the map entries they are
	 * copied into matter afterwards.
	 */
	long startTime;
	long endTime;

	/**
	 * Returns the live map, not a copy. Putting true for row i lets setData copy row i's end_addr
	 * into row i+1's empty start_addr; that entry is then reset to false so the copy happens once.
	 */
	public HashMap<Integer, Boolean> getHasDestination() {
		return hasDestination;
	}

	/**
	 * Replaces the map outright, so the 20 false entries the constructor placed are kept only if
	 * the new map has them.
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
	 * Live map. Putting false for a row makes the next setData for that row, once it has an
	 * end_addr and end date, fetch its sleep standard again.
	 */
	public HashMap<Integer, Boolean> getIsZsbzMaps() {
		return isZsbzMaps;
	}

	/**
	 * Replaces the map; rows without an entry read as null, which Boolean.TRUE.equals treats as
	 * not fetched.
	 */
	public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
		this.isZsbzMaps = isZsbzMaps;
	}

	/**
	 * The same list instance passed to the constructor; adding to it and calling
	 * notifyDataSetChanged adds a row.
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

	/**
	 * Used when no saved values are loaded. formNo comes from the host activity's intent, and
	 * isZsbzMaps is preset to true for the first 20 rows, so no sleep standard is fetched for them
	 * until a date pick sets their entry to false.
	 */
	public JcBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity, boolean flag,
			String staffLevels, HashMap<Integer, HashMap<Integer, String>> dateMap,
			HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap) {
		super();
		this.aList = aList;
		this.flag = flag;
		this.fragmentActivity = fragmentActivity;
		this.staffLevels = staffLevels;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;
		// Sent with each sleep-standard request in getSleepStandard.
		formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
		// Presets cover indexes 0–19 only; rows past that start with no entries, and the
		// null-tolerant checks in setData treat them as false.
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			hasDestination.put(i, false);
			isZsbzMaps.put(i, true);
		}
	}

	/**
	 * Used with saved or pre-filled rows. isZsbzMaps starts false here, so each bound row that has
	 * a destination and end date fetches its sleep standard once. firstList starts true to guard
	 * the saved standard against that first response.
	 */
	public JcBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity, boolean flag,
			ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList, String staffLevels,
			HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap,
			HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo) {
		super();
		this.aList = aList;
		this.flag = flag;
		this.taxCodeNoList = taxCodeNoList;
		this.taxCodeNameList = taxCodeNameList;
		this.fragmentActivity = fragmentActivity;
		this.staffLevels = staffLevels;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;
		this.formNo = formNo;
		// Same 20-row presets as the other constructor, except isZsbzMaps is false and firstList
		// is filled.
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			isZsbzMaps.put(i, false);
			hasDestination.put(i, false);
			firstList.put(i, true);
		}
		// Copies saved values from each row of aList into the per-row maps, so setData and the
		// total calculations work on them as if the user had entered them.
		if (flag && first) {
			for (int i = 0; i < aList.size(); i++) {
				// Keeps the first ten characters of each saved timestamp, the date part passed to
				// CalendarUtil; a shorter string would throw StringIndexOutOfBoundsException.
				startDateMap.put(i, (String) aList.get(i).get("startDate").subSequence(0, 10));
				stopDateMap.put(i, (String) aList.get(i).get("endDate").subSequence(0, 10));
				// 出发时间
				waitCal = CalendarUtil.getCalendarFromDate(startDateMap.get(i));
				startTime = waitCal.getTimeInMillis();
				startTimeMap.put(i, startTime);
				// 结束时间
				waitCal = CalendarUtil.getCalendarFromDate(stopDateMap.get(i));
				endTime = waitCal.getTimeInMillis();
				endTimmMap.put(i, endTime);
				// 住宿标准
				defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
				// The current standard starts equal to the default one, so the display falls back
				// to the same value when zsbzMap is cleared.
				zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
				// 交通工具
				jtgjMap.put(i, aList.get(i).get("trafficTool"));
				// 在途天数
				zttsDateMap.put(i, aList.get(i).get("onDays"));
				// 住宿天数
				if (!aList.get(i).get("sleepHalfDays").equals("0")) {
					// The half-day count is preferred unless it is "0". For example, sleepHalfDays
					// "0" and sleepDays "3" stores "3". A null sleepHalfDays would throw here.
					zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
				} else {
					zstsMap.put(i, aList.get(i).get("sleepDays"));
				}
				// 出差天数
				cctsMap.put(i, aList.get(i).get("evectionDays"));
				// 伙食补助
				hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
				// 工作补助
				gzfMap.put(i, aList.get(i).get("commonSubsidy"));
				// 其他费用
				qtfyMap.put(i, aList.get(i).get("otherMoney"));
				// 工程服务天数
				gcfwtsMap.put(i, aList.get(i).get("sitingDays"));
				// 工程服务金额
				gcfwjeMap.put(i, aList.get(i).get("sitingServiceSubsidy"));
				// 工程服务类别
				gcfwlbMap.put(i, aList.get(i).get("projectServeType"));
				// 售后跟踪项目号(工程)
				xsgzxmMap.put(i, aList.get(i).get("afterProject"));
				// 交通费
				jtfMap.put(i, aList.get(i).get("trafficAmount"));
			}
			// Marks the saved-value copy as done for this instance.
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
	 * Besides choosing the layout, this has a side effect: when the host's budget type differs
	 * from yusuan, specialId, specialDesc and specialName are cleared on every row.
	 */
	@Override
	public int getItemViewType(int position) {

		// yusuan is null until the first budget-layout row is typed, so nothing is cleared before
		// that.
		if (yusuan != null) {
			if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
				for (int i = 0; i < aList.size(); i++) {
					aList.get(i).put("specialId", "");
					aList.get(i).put("specialDesc", "");
					aList.get(i).put("specialName", "");
				}
			}
		}

		// Type "1" uses the plain layout and leaves yusuan unchanged, so a later switch back to
		// the same budget type does not clear the fields again.
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
			return 0;
		}
		// Any type other than "1" or "2" is recorded as "3" and gets the budget layout.
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
			yusuan = "2";
		} else {
			yusuan = "3";
		}
		return 1;
	}

	/**
	 * view1 and view2 start as local nulls, so every call inflates a new row of the chosen layout
	 * with a new holder and new text watchers; convertView is not read.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder holder = null;
		View view1 = null;
		ViewHolder holder1 = null;
		View view2 = null;
		// Plain layout (type 0): no internal-order/WBS row, so the layNbdd, iv_nbdd, tv_nbdd and
		// nbdd holder fields stay null.
		if (view1 == null && type == 0 && type != 1) {
			view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_jc_rz_slsd_adapter, null);
			holder = new ViewHolder();
			holder.tv_start = (TextView) view1.findViewById(R.id.baoxiao_start);
			holder.tv_end = (TextView) view1.findViewById(R.id.baoxiao_end);
			holder.lay_rootView = (LinearLayout) view1.findViewById(R.id.lay_rootView);
			holder.lay_spread = (LinearLayout) view1.findViewById(R.id.lay_spread);
			holder.baoxiao_moreView = (LinearLayout) view1.findViewById(R.id.baoxiao_moreView);
			holder.iv_delete = (ImageView) view1.findViewById(R.id.baoxiao_delete_image);
			holder.iv_openmore = (ImageView) view1.findViewById(R.id.iv_openmore);
			holder.laySnjt = (LinearLayout) view1.findViewById(R.id.snjt_lay);
			holder.layWbs = (LinearLayout) view1.findViewById(R.id.wbs_lay);
			holder.tv_start_time = (TextView) view1.findViewById(R.id.baoxiao_start_time);
			holder.tv_end_time = (TextView) view1.findViewById(R.id.baoxiao_end_time);

			holder.layZsbz = (LinearLayout) view1.findViewById(R.id.zhusubiaozhun_lay);
			holder.zsbz = (TextView) view1.findViewById(R.id.zsbz);
			holder.tv_jtgj = (TextView) view1.findViewById(R.id.tv_jtgj);
			holder.ztts = (TextView) view1.findViewById(R.id.ztts);
			holder.snjtf = (TextView) view1.findViewById(R.id.snjtf);
			holder.snjtts = (TextView) view1.findViewById(R.id.snjtts);
			holder.wbs = (TextView) view1.findViewById(R.id.wbs);
			holder.zsts = (TextView) view1.findViewById(R.id.zsts);
			holder.ccts = (TextView) view1.findViewById(R.id.ccts);
			holder.hsbz = (TextView) view1.findViewById(R.id.hsbz);
			holder.gzf = (TextView) view1.findViewById(R.id.gzf);
			holder.zsf = (TextView) view1.findViewById(R.id.zsf);
			holder.qtfy = (EditText) view1.findViewById(R.id.qtfy);
			holder.zsjybz = (TextView) view1.findViewById(R.id.zsjybz);
			holder.jtf = (EditText) view1.findViewById(R.id.jtf);
			holder.lay_zhusu = (LinearLayout) view1.findViewById(R.id.lay_zhusu);
			holder.gcfwts = (EditText) view1.findViewById(R.id.gcfwts);
			holder.xsgzxm = (EditText) view1.findViewById(R.id.xsgzxm);
			holder.gcfwje = (EditText) view1.findViewById(R.id.gcfwje);
			holder.gcfwlb = (TextView) view1.findViewById(R.id.gcfwlb);
			holder.tv_operate_name = (TextView) view1.findViewById(R.id.tv_operate_name);

			// Each editable field carries its row index in its tag. Its watcher reads that tag to
			// know which row's map entry to update.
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
			view1.setTag(holder);
		} else if (type != 1) {
			holder = (ViewHolder) view1.getTag();
			holder.qtfy.setTag(position);
			holder.gcfwts.setTag(position);
			holder.xsgzxm.setTag(position);
			holder.jtf.setTag(position);
			holder.gcfwje.setTag(position);
		}
		// Budget layout (type 1): the same fields as the plain layout plus the internal-order/WBS
		// row.
		if (view2 == null && type == 1 && type != 0) {
			view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_jc_rz_slsd_adapter_budget, null);// 预算
			holder1 = new ViewHolder();
			holder1.tv_start = (TextView) view2.findViewById(R.id.baoxiao_start);
			holder1.tv_end = (TextView) view2.findViewById(R.id.baoxiao_end);
			holder1.lay_rootView = (LinearLayout) view2.findViewById(R.id.lay_rootView);
			holder1.lay_spread = (LinearLayout) view2.findViewById(R.id.lay_spread);
			holder1.baoxiao_moreView = (LinearLayout) view2.findViewById(R.id.baoxiao_moreView);
			holder1.iv_delete = (ImageView) view2.findViewById(R.id.baoxiao_delete_image);
			holder1.iv_openmore = (ImageView) view2.findViewById(R.id.iv_openmore);
			holder1.laySnjt = (LinearLayout) view2.findViewById(R.id.snjt_lay);
			holder1.layWbs = (LinearLayout) view2.findViewById(R.id.wbs_lay);
			holder1.layNbdd = (LinearLayout) view2.findViewById(R.id.nbdd_lay);
			holder1.tv_start_time = (TextView) view2.findViewById(R.id.baoxiao_start_time);
			holder1.tv_end_time = (TextView) view2.findViewById(R.id.baoxiao_end_time);
			holder1.layZsbz = (LinearLayout) view2.findViewById(R.id.zhusubiaozhun_lay);
			holder1.zsbz = (TextView) view2.findViewById(R.id.zsbz);
			holder1.tv_jtgj = (TextView) view2.findViewById(R.id.tv_jtgj);
			holder1.ztts = (TextView) view2.findViewById(R.id.ztts);
			holder1.snjtf = (TextView) view2.findViewById(R.id.snjtf);
			holder1.snjtts = (TextView) view2.findViewById(R.id.snjtts);
			holder1.wbs = (TextView) view2.findViewById(R.id.wbs);
			holder1.zsts = (TextView) view2.findViewById(R.id.zsts);
			holder1.ccts = (TextView) view2.findViewById(R.id.ccts);
			holder1.hsbz = (TextView) view2.findViewById(R.id.hsbz);
			holder1.gzf = (TextView) view2.findViewById(R.id.gzf);
			holder1.zsf = (TextView) view2.findViewById(R.id.zsf);
			holder1.qtfy = (EditText) view2.findViewById(R.id.qtfy);
			holder1.zsjybz = (TextView) view2.findViewById(R.id.zsjybz);
			holder1.jtf = (EditText) view2.findViewById(R.id.jtf);
			holder1.iv_nbdd = (ImageView) view2.findViewById(R.id.iv_nbdd);
			holder1.tv_nbdd = (TextView) view2.findViewById(R.id.tv_nbdd);
			holder1.lay_zhusu = (LinearLayout) view2.findViewById(R.id.lay_zhusu);
			holder1.nbdd = (TextView) view2.findViewById(R.id.nbdd);
			holder1.gcfwts = (EditText) view2.findViewById(R.id.gcfwts);
			holder1.xsgzxm = (EditText) view2.findViewById(R.id.xsgzxm);
			holder1.gcfwje = (EditText) view2.findViewById(R.id.gcfwje);
			holder1.gcfwlb = (TextView) view2.findViewById(R.id.gcfwlb);
			holder1.tv_operate_name = (TextView) view2.findViewById(R.id.tv_operate_name);

			holder1.qtfy.setTag(position);
			holder1.qtfy.addTextChangedListener(new QtfyTextWatcher(holder1));
			holder1.gcfwts.setTag(position);
			holder1.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder1));
			holder1.xsgzxm.setTag(position);
			holder1.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder1));
			holder1.jtf.setTag(position);
			holder1.jtf.addTextChangedListener(new JtfTextWatcher(holder1));
			holder1.gcfwje.setTag(position);
			holder1.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder1));
			view2.setTag(holder1);
		} else if (type != 0) {
			holder1 = (ViewHolder) view2.getTag();
			holder1.qtfy.setTag(position);
			holder1.gcfwts.setTag(position);
			holder1.xsgzxm.setTag(position);
			holder1.jtf.setTag(position);
			holder1.gcfwje.setTag(position);
		}

		// Raised only while setData runs, so totals recomputed during binding do not trigger
		// another refresh.
		binding = true;
		if (type == 0) {
			setData(type, holder, position, parent);
		} else {
			setData(type, holder1, position, parent);
		}
		binding = false;
		// Returns whichever view was inflated for this type.
		return type == 0 ? view1 : view2;
	}

	/**
	 * Fills one row view from aList and the per-row maps and attaches every click handler for that
	 * row. Along the way it recomputes subsidies and totals, may start a sleep-standard request,
	 * and may copy values between rows before calling notifyDataSetChanged.
	 */
	private void setData(final int type, final ViewHolder holder, final int position, final ViewGroup parent) {

		// Recomputes food and work subsidies for every row that has a stay count, not just the one
		// being bound.
		for (int i = 0; i < aList.size(); i++) {

			if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
				// While the last row is bound, its trip-day count is reset to "0" in the map and
				// on screen.
				if (position == aList.size() - 1) {
					holder.ccts.setText("0");
					cctsMap.put(position, "0");
				}
				getHsf(holder, i);

			}
		}

		// Recomputes the grand total and broadcasts it on every row bind.
		getTotaMoney();

		// 加载操作人
		if (holder.tv_operate_name != null) {
			// Shows the logged-in user name held by BaseActivity; "" makes a null name print as
			// "null" rather than fail.
			holder.tv_operate_name.setText(BaseActivity.userName + "");
		}

		// 伙食补助
		if (hsbzMap.get(position) != null) {
			holder.hsbz.setText(hsbzMap.get(position));
		}
		// 工作补助
		if (gzfMap.get(position) != null) {
			holder.gzf.setText(gzfMap.get(position));
		}
		// 出差天数
		if (cctsMap.get(position) != null) {
			holder.ccts.setText(cctsMap.get(position));
		}
		// 交通工具
		if (jtgjMap.get(position) != null) {
			holder.tv_jtgj.setText(jtgjMap.get(position));
		}
		if (aList.get(position).get("start_addr") != null) {
			holder.tv_start.setText(aList.get(position).get("start_addr"));
		} else {
			holder.tv_start.setText("");
		}
		/** 有到达城市的隐藏出发城市时向下滑动到的出发城市 **/
		if (position > 0 && !TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))
				&& Boolean.TRUE.equals(hasDestination.get(position - 1)) && TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
			holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
			aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
			// Consumes the previous row's flag so the copied departure city is applied only once.
			hasDestination.put(position - 1, false);
		}
		// A sleep-standard request needs a destination. isZsbzMaps is set to true right after
		// starting one so later binds of the same row do not resend it.
		if (aList.get(position).get("end_addr") != null) {
			pos = position;

			// Without saved data, a request needs only a chosen end date. With saved data it also
			// needs destinationCityNo; if that is missing, a toast appears on every bind until the
			// row's entry becomes true.
			if (!flag && !Boolean.TRUE.equals(isZsbzMaps.get(position)) && stopDateMap.get(position) != null
					&& !stopDateMap.get(position).equals("")) {
				getSleepStandard(position);
				isZsbzMaps.put(position, true);
			} else if (!Boolean.TRUE.equals(isZsbzMaps.get(position)) && aList.get(position).get("destinationCityNo") != null
					&& !aList.get(position).get("destinationCityNo").equals("") && flag) {
				if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
					getSleepStandard(position);
					isZsbzMaps.put(position, true);
				}
			} else if (!Boolean.TRUE.equals(isZsbzMaps.get(position)) && flag) {
				// Shown only in the saved-data case when the row has a destination address but no
				// destinationCityNo.
				Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT)
						.show();
			}

			holder.tv_end.setText(aList.get(position).get("end_addr"));
		} else {
			holder.tv_end.setText("");
		}
		// 住宿标准
		if (zsbzMap.get(position) != null) {
			// The user's chosen standard wins over the server default in defZsbzMap.
			holder.zsbz.setText(zsbzMap.get(position));
			// The host decides whether the lodging-saving subsidy applies; getZsjyBz recomputes it
			// across all rows.
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
				getZsjyBz();
			}
		} else if (defZsbzMap.get(position) != null) {
			holder.zsbz.setText(defZsbzMap.get(position));
		}
		// 市内交通费
		if (aList.get(position).get("trafficMoney") != null) {
			holder.snjtf.setText(aList.get(position).get("trafficMoney"));
			getTotaMoney();
		} else {
			holder.snjtf.setText("");
		}
		// 市内交通天数
		holder.snjtts.setText(aList.get(position).get("trafficDays"));
		// Department name shown is the part after the last "-", for example "A-B-C" shows "C". The
		// inner check means nothing is shown unless the row has a deptName.
		if (flag || aList.get(position).get("deptName") != null
				|| !((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5)
						.equals("4600")) {
			if (aList.get(position).get("deptName") != null) {
				holder.wbs.setText(getName(aList.get(position).get("deptName")));
			}

		}
		// Runs once per append: isAdd is cleared first. Each field pair of the new last row is
		// overwritten with row position-1's value only when the last row's own field is already
		// non-empty.
		if (!flag && isAdd && position == aList.size() - 1) {
			isAdd = false;
			if ((aList.get(aList.size() - 1).get("specialId") != null
					&& !aList.get(aList.size() - 1).get("specialId").equals(""))) {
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

		// When row 0 has a department and no later row does, every later row gets row 0's
		// deptName, deptNo and specialDesc. The refresh then redraws them with the copied values.
		if (!flag && aList.size() > 1 && aList.get(0).get("deptName") != null && isNull(1)) {
			for (int i = 1; i < aList.size(); i++) {
				aList.get(i).put("deptName", aList.get(0).get("deptName"));
				aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
				aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
			}
			// Refresh so rows already drawn show the copied department.
			notifyDataSetChanged();
		}
		// Only the budget layout has the internal-order/WBS fields.
		if (type == 1) {
			// When row 0 has a specialId and no later row does, it is copied to every later row.
			// For type "3" specialName comes from row 0's specialName; otherwise specialName is
			// set to row 0's specialId.
			if (aList.size() > 1 && (aList.get(0).get("specialId") != null && isNull(2))) {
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
			// Type "2" shows the internal order number from specialId, type "3" shows the WBS name
			// from specialName; the icon and label switch with it.
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
				holder.tv_nbdd.setText("内部订单号");
				holder.nbdd.setText(aList.get(position).get("specialId"));
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {

				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
				holder.tv_nbdd.setText("WBS号");
				holder.nbdd.setText(aList.get(position).get("specialName"));
			}
			// 内部订单/WBS点击事件
			holder.layNbdd.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Request code 4 returns an internal order and 3 returns a WBS element; both
					// carry the row index and profit center.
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
		// Pads the expand-state list so get(position) is in range for rows beyond the 20 preset
		// entries.
		while (isOpenList.size() <= position) {
			isOpenList.add(false);
		}
		// Restores the row's expanded state on every bind, since each bind inflates a new view.
		holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
		holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources()
				.getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));

		// Toggles the detail area. The current state is read for both visibility and icon before
		// it is flipped, so both end up matching the new state.
		holder.lay_spread.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
				holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources()
						.getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));
				isOpenList.set(position, !isOpenList.get(position));

			}
		});

		// Only the last row can be deleted. The per-row maps are keyed by position, and removing
		// an earlier row would shift aList without shifting the map entries.
		holder.iv_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (position < aList.size() - 1) {
					Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
				} else {

					// The positive button carries the cancel label and does nothing; deletion is
					// on the negative button.
					new AlertDialog(fragmentActivity.getActivity()).builder().setTitle("提示").setMsg("是否删除本报销项信息")
							.setPositiveButton("取消", new OnClickListener() {

								@Override
								public void onClick(View v) {

								}
							}).setNegativeButton("删除", new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (aList.size() > 0) {
										aList.remove(position);
										// The removed row's keys are kept with empty values
										// instead of being removed, so containsKey checks
										// elsewhere still see them; its standard list and
										// times are removed.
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
										isOpenList.remove(position);
										gcfwlbMap.put(position, "");
										gcfwtsMap.put(position, "");
										gcfwjeMap.put(position, "");
										xsgzxmMap.put(position, "");

										// The previous row's stay, transit, trip-day and subsidy
										// values were computed against the removed row's dates, so
										// they are blanked for recalculation.
										if (position > 0) {
											zstsMap.put(position - 1, "");
											zttsDateMap.put(position - 1, "");
											cctsMap.put(position - 1, "");
											gzfMap.put(position - 1, "");
											hsbzMap.put(position - 1, "");
										}

										// With no rows left the list no longer binds any row, so
										// setData's total never runs. Zero is therefore set on the
										// host and broadcast here directly.
										if (aList.size() == 0) {
											((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje("0");
											((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
											Intent intent = new Intent("xinjian_baoxiao_zje");
											intent.putExtra("zje", "0");
											fragmentActivity.getActivity().sendBroadcast(intent);
										}

										// Rebinding the remaining rows reruns setData, which
										// recomputes subsidies and the total.
										notifyDataSetChanged();
									}
								}
							}).show();

				}
			}
		});
		// A row with no stay count shows "0" nights.
		if (zstsMap.get(position) != null) {
			holder.zsts.setText(zstsMap.get(position));
		} else {
			holder.zsts.setText("0");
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

		// Stored category codes "1", "2", "3", "4" and "99" map to Constant.lblist entries 0–4.
		// Any other code leaves the text as the layout set it. ZsbzDialog mode 3 applies the
		// reverse mapping.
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
		// 交通费
		if (jtfMap.get(position) != null) {
			getTotaMoney();
			holder.jtf.setText(jtfMap.get(position));
		} else {
			holder.jtf.setText("");
		}

		// The lodging-saving subsidy applies only when this row has a non-empty stay count and
		// standard and the host enables it. getZscbje and the total are then recomputed.
		if (!zstsMap.isEmpty() && !zstsMap.isEmpty() && zstsMap.get(position) != null
				&& !zstsMap.get(position).equals("") && zsbzMap.get(position) != null
				&& !zsbzMap.get(position).equals("")
				&& ((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
			// getZsjyBz is skipped until the row has a lodging amount entered.
			if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")) {
				getZsjyBz();
			}

			getZscbje();
			getTotaMoney();
		} else {
			// Clears this row's saving subsidy so getTotaMoney does not add a stale value for it.
			zsjybzMap.put(position, "");
		}
		// 住宿费
		if (aList.get(position).get("sleepMoney") != null) {

			holder.zsf.setText(aList.get(position).get("sleepMoney"));

		} else {
			holder.zsf.setText("");
		}
		// 住宿节约补助
		if (zsjybzMap.get(position) != null) {
			holder.zsjybz.setText(zsjybzMap.get(position));
		} else {
			holder.zsjybz.setText("");
		}
		// 出发时间
		if (startDateMap.get(position) != null) {
			holder.tv_start_time.setText(startDateMap.get(position));
		} else {
			holder.tv_start_time.setText("");
		}
		// 结束时间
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
		// Opens the lodging invoice screen with request code 7, passing the row's current lodging
		// amounts and tax fields so they can be edited.
		holder.lay_zhusu.setOnClickListener(new OnClickListener() {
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
				// Tax code lists come from the constructor when flag is true, otherwise from the
				// host activity's intent extras.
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
		// Request code 0 marks a departure-city pick; the destination field below uses 1, so
		// results for the two fields can be told apart.
		holder.tv_start.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 出发地
				Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 0);

			}
		});
		holder.tv_end.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// 目的地
				Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 1);

			}
		});
		// Local-transport details open with request code 2. When the row already has entries, the
		// three nested maps are wrapped in SerializableMap so they can travel in the Bundle.
		holder.laySnjt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent(fragmentActivity.getActivity(), SnjtActivity.class);
				// A row without date entries sends only its index, so the screen starts empty.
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
		// Department/WBS selection returns with request code 5; flag "1" is passed as a string.
		holder.layWbs.setOnClickListener(new OnClickListener() {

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
		// Flag 1 marks a start-date pick and flag 2 an end-date pick; onPicked branches on it.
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
		holder.layZsbz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The choice list exists only after a sleep-standard response for this row, which
				// needs a destination and end date first.
				if (zsbzListMap.get(position) != null && aList.get(position).get("end_addr") != null
						&& zsbzListMap.get(position) != null) {
					new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
				} else {
					Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();

				}
			}
		});
		// Mode 2 writes the chosen transport text into jtgjMap.
		holder.tv_jtgj.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);

			}
		});
		// Mode 3 stores a category code rather than the displayed text.
		holder.gcfwlb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(holder.gcfwlb, "选择工程服务类别", Constant.lblist, 3, position);
			}
		});

	}

	/**
	 * Returns true when no row after row 0 has a non-empty deptName (flag 1) or specialId (flag
	 * 2). Row 0 is ignored, so a one-row list or any other flag value returns true.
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
	 * total1 sums standard × nights over all rows and total2 sums lodging spent. When the
	 * allowance exceeds spending, half the difference is paid: standard 300 for 2 nights gives
	 * 600, spent 500 gives 50. Otherwise the result is 0 when the host's isZsf is set, or the
	 * negative difference (spent 700 gives -100). Non-numeric values throw NumberFormatException.
	 */
	protected void getZsjyBz() {

		float total1 = 0.0f;
		float total2 = 0.0f;
		float Zsjybz = 0.0f;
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

		// The comparison is strictly greater, so equal totals go to the else branch and give 0
		// either way.
		if (total1 - total2 > 0) {
			Zsjybz = (total1 - total2) / 2;
		} else {
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
				Zsjybz = 0;
			} else {
				Zsjybz = total1 - total2;
			}
		}
		// The result is stored only under row 0, so getTotaMoney counts it once for the whole
		// form.
		zsjybzMap.put(0, "" + Zsjybz);
		// Skipped while getView binds a row; other callers refresh the list here.
		if (!binding) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Rebuilds one row's food and work subsidies from its trip-day count. Both are blanked first,
	 * so an unknown travel type leaves them empty. cctsMap must hold a number for the row once it
	 * has a stay count, or parseInt throws.
	 */
	public void getHsf(ViewHolder holder, int position) {

		gzfMap.put(position, "");
		hsbzMap.put(position, "");
		if (zstsMap.get(position) != null) {
			// hsts is the row's trip days; the local-transport days and transit days used below
			// default to 0 when absent.
			int hsts = Integer.parseInt(cctsMap.get(position));

			int snts = 0;
			int ztts = 0;
			if (aList.get(position).get("trafficDays") != null) {
				snts = Integer.parseInt(aList.get(position).get("trafficDays"));
			}
			if (zttsDateMap.get(position) != null) {
				ztts = Integer.parseInt(zttsDateMap.get(position));
			}
			// Trip days minus local-transport days, floored at 0: 5 trip days and 7 transport days
			// give 0.
			int hsts1 = hsts - snts;
			if (hsts1 < 0) {
				hsts1 = 0;
			}

			// Types "1" and "3" pay 80 per trip day plus 30 per remaining day; "2" pays only 80
			// per remaining day; "4" pays 80 per transit day plus 30 per remaining day. Trip days
			// "5", transport days "2" under "1" give "400" and "90".
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")) {
				hsbzMap.put(position, "" + hsts * 80);
				gzfMap.put(position, "" + hsts1 * 30);
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("2")) {
				hsbzMap.put(position, "" + hsts1 * 80);
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
				hsbzMap.put(position, "" + hsts * 80);
				gzfMap.put(position, "" + hsts1 * 30);
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
				hsbzMap.put(position, "" + ztts * 80);
				gzfMap.put(position, "" + hsts1 * 30);
			}
		}

	}

	/**
	 * Small modal list used for three choices on a row. The chosen item is written into the
	 * matching per-row map and into the TextView it was opened from.
	 */
	public class ZsbzDialog {
		private ListView listView;
		private TextView textView;
		private String[] lists;
		private int flag; // = 1 住宿补助标准 flag = 2 交通工具 flag = 3 工程服务类别
		/**
		 * Row whose value the choice updates.
		 */
		private int pos;
		private android.app.AlertDialog ad;
		private MyListAdapter myAdapter;
		private TextView title;

		// text 为弹出框标题
		public ZsbzDialog(TextView tv, String text, String[] yusuanlist, int flag, int position) {
			// The dialog is shown from the constructor itself, so creating an instance is enough
			// to open it.
			textView = tv;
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
		 * Each item is measured with unspecified size and the heights are summed. Past 6 items the
		 * total is scaled to 6 items' share: 10 items totalling 1000px give 1000 × 6 / 10 = 600px.
		 */
		public void setHeight() {
			// 按列表项计算ListView高度，最多显示6项
			int listViewHeight = 0;
			int adaptCount = myAdapter.getCount();
			for (int i = 0; i < adaptCount; i++) {
				View temp = myAdapter.getView(i, null, listView);
				temp.measure(0, 0);
				listViewHeight += temp.getMeasuredHeight();
			}
			// Integer division scales by the average item height, so items of unequal height can
			// make the visible count differ slightly from 6.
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
		 * Lists the dialog's choices and writes the tapped one back according to flag.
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
			 * Reuses convertView, unlike the outer adapter.
			 */
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				final ZsbzViewHolder viewholder;
				if (convertView == null) {
					convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(R.layout.chailv_add_list_item, null);
					viewholder = new ZsbzViewHolder(convertView);
					convertView.setTag(viewholder);
				} else {
					viewholder = (ZsbzViewHolder) convertView.getTag();
				}
				// The per-person-per-day unit is added to the displayed text only; the raw number
				// is what gets stored on selection.
				if (flag == 1) {
					viewholder.tv.setText(lists[position] + "元/人•日");
				} else {
					viewholder.tv.setText(lists[position]);
				}
				viewholder.tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ad.dismiss();
						// A new sleep standard changes the saving subsidy, the excess lodging
						// amount and the grand total, so all three are recomputed.
						if (flag == 1) {
							zsbzMap.put(pos, lists[position]);
							textView.setText("" + lists[position] + "");
							if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
								getZsjyBz();
							} else {
								zsjybzMap.put(pos, "");
							}
							getZscbje();
							getTotaMoney();
							// Refreshes the dialog's own list; the row's TextView was already set
							// directly.
							MyListAdapter.this.notifyDataSetChanged();
						} else if (flag == 2) {
							// Transport stores the displayed text itself.
							jtgjMap.put(pos, lists[position]);
							textView.setText("" + lists[position] + "");
						} else if (flag == 3) {
							// The tapped index maps back to the stored category codes "1"–"4" and
							// "99", matching the order of Constant.lblist.
							textView.setText("" + lists[position] + "");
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

			class ZsbzViewHolder {
				TextView tv;

				public ZsbzViewHolder(View view) {
					tv = (TextView) view.findViewById(R.id.add_list_tv);
				}
			}
		}
	}

	/**
	 * One holder class serves both layouts. The internal-order/WBS fields are filled only for the
	 * budget layout, and setData reads them only when type is 1.
	 */
	class ViewHolder {
		LinearLayout lay_rootView, lay_spread, laySnjt, layWbs, baoxiao_moreView, lay_zhusu;
		ImageView iv_delete, iv_openmore, iv_nbdd;
		EditText qtfy, jtf, gcfwts, xsgzxm, gcfwje;
		TextView tv_start, tv_end, tv_start_time, tv_end_time, tv_operate_name;
		TextView snjtts, snjtf, wbs, zsts, zsbz, ztts, gzf, hsbz, ccts, zsf, zsjybz, gcfwlb;
		TextView tv_jtgj, tv_nbdd, nbdd;
		LinearLayout layZsbz, layNbdd;

	}

	/**
	 * Posts {"params":{cityNo, StaffLevels, month, formNo}} for one row to the address and port
	 * kept in preferences. The response is handled by SleepStandardHttpsCallBack with the same row
	 * index. Exceptions while building or sending the request are only logged.
	 */
	private void getSleepStandard(int pos) {
		// The spinner is shown only when flag is false; closeProgress dismisses it on success,
		// parse failure, empty body or error.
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
			if (!staffLevels.equals(" ")) {
				params.put("StaffLevels", staffLevels);
			} else {
				params.put("StaffLevels", "");
			}
			// The row's end date is sent as the month, so changing it refetches the standard.
			params.put("month", stopDateMap.get(pos));
			params.put("formNo", formNo);
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			Log.i("住宿补助标准参数", jsonObj.toString());
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
					+ PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GETSLEEP)
					.postJson(jsonObj.toString()).execute(new SleepStandardHttpsCallBack(pos));

		} catch (Exception e) {
			// A failure here leaves isZsbzMaps true for the row, so setData does not retry on its
			// own.
			Log.e("", e.toString());
		}
	}

	/**
	 * Holds the row index given at request time, so each response updates its own row even when
	 * several requests overlap.
	 */
	class SleepStandardHttpsCallBack extends StringCallback {
		private final int pos;

		SleepStandardHttpsCallBack(int pos) {
			this.pos = pos;
		}

		/**
		 * Closes the spinner; the row keeps whatever standard it had.
		 */
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
		}

		@Override
		public void onResponse(boolean isFromCache, String body, Request request, Response response) {
			// Results are written to the row held in this callback's pos, the row the request was
			// made for.
			super.onResponse(isFromCache, body, request, response);
			if (body != null) {
				Log.i("住宿补助标准接口列表", body.toString());

				try {
					closeProgress();
					JSONObject jsonObj = new JSONObject(body.toString());
					// Reads resultValue[0]; its selectStandardList gives the default standard and
					// its sleepStandardList gives the selectable options.
					JSONArray resultValueArray = jsonObj.getJSONArray("resultValue");
					JSONArray selectStandardListArray = resultValueArray.getJSONObject(0)
							.getJSONArray("selectStandardList");
					// An empty default list leaves the row's current standard unchanged but still
					// builds the options below.
					if (selectStandardListArray.length() != 0) {
						JSONObject selectStandardJsonObj = selectStandardListArray.getJSONObject(0);
						if (aList.get(pos).containsKey("destinationCityNo")
								&& aList.get(pos).get("destinationCityNo") != null) {
							// For travel type "3" and the listed destination city numbers, the
							// standard is raised by half. "200" becomes 1.5 × 200 = 300.0, stored
							// as "300.0" because the product is a double.
							if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")
									|| aList.get(pos).get("destinationCityNo").startsWith("65")
									|| aList.get(pos).get("destinationCityNo").startsWith("54")
									|| aList.get(pos).get("destinationCityNo").equals("110105")) {
								// With saved data, the first response for a row keeps the saved
								// standard and only clears the row's firstList entry; later
								// responses overwrite it.
								if (flag && firstList.get(pos)) {
									firstList.put(pos, false);
								} else {
									// The default and current standards are set together, so a new
									// city or month resets any earlier manual choice.
									defZsbzMap.put(pos, "" + 1.5
											* Integer.parseInt(selectStandardJsonObj.getString("sleepStandardName")));
									zsbzMap.put(pos, "" + 1.5
											* Integer.parseInt(selectStandardJsonObj.getString("sleepStandardName")));
								}
							} else {
								if (flag && firstList.get(pos)) {
									firstList.put(pos, false);
								} else {
									defZsbzMap.put(pos, selectStandardJsonObj.getString("sleepStandardName"));
									zsbzMap.put(pos, selectStandardJsonObj.getString("sleepStandardName"));
								}
							}
						}

					}
					// The options are rebuilt on every response.
					JSONArray sleepStandardListArray = resultValueArray.getJSONObject(0)
							.getJSONArray("sleepStandardList");
					zsbzlist = new String[sleepStandardListArray.length()];
					for (int i = 0; i < sleepStandardListArray.length(); i++) {
						JSONObject sleepStandardJsonObj = sleepStandardListArray.getJSONObject(i);
						// The same increase rule as for the default, applied to each option so the
						// dialog offers raised values too.
						if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")
								|| (aList.get(pos).containsKey("destinationCityNo")
										&& aList.get(pos).get("destinationCityNo").startsWith("65"))
								|| aList.get(pos).get("destinationCityNo").startsWith("54")
								|| (aList.get(pos).containsKey("destinationCityNo")
										&& aList.get(pos).get("destinationCityNo").equals("110105"))) {
							zsbzlist[i] = 1.5
									* Integer.parseInt(sleepStandardJsonObj.getString("sleepStandardName")) + "";
						} else {
							zsbzlist[i] = sleepStandardJsonObj.getString("sleepStandardName");
						}
					}
					// Makes the options available to the row's standard dialog and redraws the
					// list with the new values.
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
	 * @param flag
	 *            1： 出发时间 2： 结束时间
	 */
	@Override
	public void onPicked(int flag, int position, String time) {
		// Handles a date from the picker for row position: flag 1 sets the start date, flag 2 the
		// end date. The picker is dismissed before any check, so a rejected date still closes it.
		builder.dismiss();
		if (flag == 1) {
			// A start for any row after the first needs both dates of the previous row. Deleted
			// rows keep their keys with "" values, so containsKey still finds them.
			if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
					return;
				} else if (!stopDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// If this row has no end date yet, the picked start also becomes its end date,
			// provided CalendarUtil.isExceed accepts it against both of the previous row's dates
			// (row 0 needs no check). Its sleep standard is then marked for refetch.
			if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {
				cal1 = CalendarUtil.getCalendarFromDate(time);
				endTime = cal1.getTimeInMillis();
				if (position > 0 && (CalendarUtil.isExceed(stopDateMap.get(position - 1), time)
						&& (CalendarUtil.isExceed(startDateMap.get(position - 1), time)))) {
					endTimmMap.put(position, endTime);
					stopDateMap.put(position, time);
					isZsbzMaps.put(position, false);
				}
				// Row 0 has no previous row to compare with.
				if (position == 0) {
					endTimmMap.put(position, endTime);
					stopDateMap.put(position, time);
					isZsbzMaps.put(position, false);
				}
			}
			// 17280000 = 一天的20%，86400000 = 一天的毫秒数
			if (position > 0 && (startTimeMap.get(position - 1) != 0)
					&& (CalendarUtil.isExceed(startDateMap.get(position - 1), time))
					&& (CalendarUtil.isExceed(stopDateMap.get(position - 1), time))) {
				// The start is accepted when the row has no end date or isExceed(time, end) holds;
				// otherwise a toast rejects it.
				if (!stopDateMap.containsKey(position) || (CalendarUtil.isExceed(time, stopDateMap.get(position)))) {
					startDateMap.put(position, time);
					cal1 = CalendarUtil.getCalendarFromDate(time);
					startTime = cal1.getTimeInMillis();
					startTimeMap.put(position, startTime);

					// Nights at the previous stop run from its end to this start, truncated to
					// whole days. A two-day gap gives (2 + 0.2) days / 1 day = 2; the extra fifth
					// of a day still counts a gap a few hours short of whole days as full.
					int zstsDay = (int) ((startTime + 17280000L - endTimmMap.get(position - 1)) / 86400000L);
					zstsMap.put(position - 1, zstsDay + "");
					// The previous row's trip days run from its start to this row's start.
					int ccts = (int) ((startTime + 17280000L - startTimeMap.get(position - 1)) / 86400000L);
					cctsMap.put(position - 1, ccts + "");
					// Row position-2's trip days are recomputed from its start to the previous
					// row's start.
					if (position > 1) {
						int cctsday = (int) ((startTimeMap.get(position - 1) + 17280000L
								- startTimeMap.get(position - 2)) / 86400000L);
						cctsMap.put(position - 2, cctsday + "");
					}

					// For the last row, the previous row's trip days run to this row's end and
					// include that last day. A start on day 0 and an end on day 3 give 3 + 1 = 4.
					if (position == (aList.size() - 1)) {
						int cctsDay = (int) ((endTimmMap.get(position) + 17280000L
								- startTimeMap.get(position - 1)) / 86400000L + 1L);
						cctsMap.put(position - 1, cctsDay + "");
						if (position > 1) {
							cctsMap.put(position - 2,
									(int) ((startTimeMap.get(position - 1) + 17280000L
											- startTimeMap.get(position - 2)) / 86400000L) + "");
						}
					}

					// Subsidy and totals follow the new stay count.
					if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
						getZsjyBz();
					} else {
						zsjybzMap.put(position - 1, "");
					}
					getZscbje();
					getTotaMoney();

				} else {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				}
			} else if (position == 0) {
				// Row 0 has no previous row to check against; it needs only isExceed(time, end),
				// or no end yet.
				if (CalendarUtil.isExceed(time, stopDateMap.get(position)) || !stopDateMap.containsKey(position)) {
					startDateMap.put(position, time);
					cal1 = CalendarUtil.getCalendarFromDate(time);
					startTime = cal1.getTimeInMillis();
					startTimeMap.put(position, startTime);
					// Row 0's trip days run to row 1's start when row 1 has one. In a two-row list
					// with row 1's end known, they run to that end inclusive instead.
					if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
						int ccts = (int) ((startTimeMap.get(1) + 17280000L - startTime) / 86400000L);
						cctsMap.put(0, ccts + "");
					}
					if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
						int ccts = (int) ((endTimmMap.get(1) + 17280000L - startTime) / 86400000L + 1L);
						cctsMap.put(0, ccts + "");
					}

				} else {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				}

			} else if (!CalendarUtil.isExceed(time, stopDateMap.get(position))
					&& stopDateMap.containsKey(position)) {
				// Reached when the row's start conflicts with its own end date.
				Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
			} else if (!CalendarUtil.isExceed(stopDateMap.get(position - 1), time)) {
				// Otherwise the conflict is with the previous row's end date, and failing that
				// with its start date.
				Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
			}

			// When the row has both timestamps and the pick passes isExceed, transit days are
			// rebuilt for every row except the last.
			if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)
					&& (endTimmMap.get(position) != 0) && (startTimeMap.get(position) != 0)
					&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
				// 间隔天数 = (结束时间 + 20% * 24小时) / 24小时 + 1
				if (aList.size() > 1) {
					// A row whose start equals the previous row's end date does not count that
					// shared day again; other rows include both ends, so day 0 to day 2 gives 3.
					for (int i = 0; i < aList.size() - 1; i++) {
						if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i)
								&& startTimeMap.get(i) != null) {
							if (i > 0) {
								if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
									numberOfDays = (int) ((endTimmMap.get(i) + 17280000L
											- startTimeMap.get(i)) / 86400000L);
								} else {
									numberOfDays = (int) ((endTimmMap.get(i) + 17280000L
											- startTimeMap.get(i)) / 86400000L + 1L);
								}

								// In lists of three or more, the second-to-last row also absorbs
								// the last row's inclusive span.
								if (aList.size() > 2 && i == aList.size() - 2 && endTimmMap.containsKey(aList.size() - 1)
										&& endTimmMap.get(aList.size() - 1) != null) {
									int end = (int) ((endTimmMap.get(aList.size() - 1) + 17280000L
											- startTimeMap.get(aList.size() - 1)) / 86400000L + 1L);
									numberOfDays += end;
								}
							} else {
								// Row 0 always counts both ends, and in a two-row list it also
								// absorbs row 1's span.
								numberOfDays = (int) ((endTimmMap.get(i) + 17280000L
										- startTimeMap.get(i)) / 86400000L + 1L);
								if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
									int end = (int) ((endTimmMap.get(1) + 17280000L
											- startTimeMap.get(1)) / 86400000L + 1L);
									numberOfDays += end;
								}
							}
							zttsDateMap.put(i, numberOfDays + "");
						}
					}
				}
				// For the last row, its own transit days are set to "0" and the value for the row
				// before it is rewritten from that row's span plus the last row's span.
				if (position > 0) {
					if (position == (aList.size() - 1) && zttsDateMap.containsKey(position - 1)
							&& zttsDateMap.get(position - 1) != null) {

						if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
							numberOfDays = (int) ((endTimmMap.get(position) + 17280000L
									- startTimeMap.get(position)) / 86400000L);
						} else {
							numberOfDays = (int) ((endTimmMap.get(position) + 17280000L
									- startTimeMap.get(position)) / 86400000L + 1L);
						}
						int ztts = (int) ((endTimmMap.get(position - 1) + 17280000L
								- startTimeMap.get(position - 1)) / 86400000L + 1L);
						zttsDateMap.put(position, "0");
						zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
					}
				}

			}

			// Redraws even when the pick was rejected.
			notifyDataSetChanged();
		} else if (flag == 2) {
			// An end for any row after the first needs the previous row's dates and this row's own
			// start.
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
			// The end must pass isExceed against the next row's start when that row has one;
			// otherwise it is rejected with a toast.
			if (TextUtils.isEmpty(startDateMap.get(position + 1)) || CalendarUtil.isExceed(time, startDateMap.get(position + 1))) {
				// The row must already have a non-zero start, and isExceed(start, time) must hold.
				if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0
						&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
					// A new end date changes the month sent for the sleep standard, so the row is
					// marked for refetch.
					stopDateMap.put(position, time);
					isZsbzMaps.put(position, false);
					Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
					endTime = cal2.getTimeInMillis();
					endTimmMap.put(position, endTime);

					// This row's nights run from its new end to the next row's start, when there
					// is one.
					if (position + 1 < aList.size() && startTimeMap.containsKey(position + 1)) {
						int zstsDay = (int) ((startTimeMap.get(position + 1) + 17280000L - endTime) / 86400000L);
						zstsMap.put(position, zstsDay + "");
					}
					// For row 0 the key -1 is absent, so no previous trip-day count is touched.
					if (startTimeMap.containsKey(position - 1)) {
						int ccts = (int) ((startTimeMap.get(position) + 17280000L - startTimeMap.get(position - 1)) / 86400000L);
						cctsMap.put(position - 1, ccts + "");
					}

					// Last-row handling is the same as after a start pick: the previous row's trip
					// days run to this end, inclusive.
					if (position == (aList.size() - 1) && startTimeMap.containsKey(position - 1)) {
						int cctsDay = (int) ((endTimmMap.get(position) + 17280000L
								- startTimeMap.get(position - 1)) / 86400000L + 1L);
						cctsMap.put(position - 1, cctsDay + "");
						if (position > 1 && startTimeMap.containsKey(position - 2)) {
							cctsMap.put(position - 2,
									(int) ((startTimeMap.get(position - 1) + 17280000L
											- startTimeMap.get(position - 2)) / 86400000L) + "");
						}
					}

					// Same transit-day rebuild as after a start pick, using the new end time.
					if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)
							&& (endTimmMap.get(position) != 0) && (startTimeMap.get(position) != 0)
							&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
						// 间隔天数 = (结束时间 + 20% * 24小时) / 24小时 + 1
						if (aList.size() > 1) {
							for (int i = 0; i < aList.size() - 1; i++) {
								if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null
										&& startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
									if (i > 0) {
										if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
											numberOfDays = (int) ((endTimmMap.get(i) + 17280000L
													- startTimeMap.get(i)) / 86400000L);
										} else {
											numberOfDays = (int) ((endTimmMap.get(i) + 17280000L
													- startTimeMap.get(i)) / 86400000L + 1L);
										}

										if (aList.size() > 2 && i == aList.size() - 2
												&& endTimmMap.containsKey(aList.size() - 1)
												&& endTimmMap.get(aList.size() - 1) != null) {
											int end = (int) ((endTimmMap.get(aList.size() - 1) + 17280000L
													- startTimeMap.get(aList.size() - 1)) / 86400000L + 1L);
											numberOfDays += end;
										}
									} else {
										numberOfDays = (int) ((endTimmMap.get(i) + 17280000L
												- startTimeMap.get(i)) / 86400000L + 1L);
										if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
											int end = (int) ((endTimmMap.get(1) + 17280000L
													- startTimeMap.get(1)) / 86400000L + 1L);
											numberOfDays += end;
										}
									}
									zttsDateMap.put(i, numberOfDays + "");
								}
							}
						}
						if (position > 0 && position == (aList.size() - 1) && zttsDateMap.containsKey(position - 1)
								&& zttsDateMap.get(position - 1) != null) {
							if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
								numberOfDays = (int) ((endTimmMap.get(position) + 17280000L
										- startTimeMap.get(position)) / 86400000L);
							} else {
								numberOfDays = (int) ((endTimmMap.get(position) + 17280000L
										- startTimeMap.get(position)) / 86400000L + 1L);
							}
							int ztts = (int) ((endTimmMap.get(position - 1) + 17280000L
									- startTimeMap.get(position - 1)) / 86400000L + 1L);
							zttsDateMap.put(position, "0");
							zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
						}

					}

				} else {

					Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
				}
				notifyDataSetChanged();
			} else {
				// Reached when the end conflicts with the next row's start; nothing is stored.
				Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
			}

		}

	}

	/**
	 * Setting the field to null makes a repeated call from the callback do nothing.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}

	}

	/**
	 * Scratch calendar for converting picked dates in onPicked.
	 */
	Calendar cal1;
	Calendar cal2;

	/**
	 * Computes how far lodging spending exceeds the allowance and pushes it to the host, marking
	 * the form changed. Unlike getZsjyBz, total1 here is money spent and total2 is the allowance.
	 * Spent 700 against 600 gives 100.
	 */
	protected void getZscbje() {
		float Zscbje = 0.0f;
		float total1 = 0.0f;
		float total2 = 0.0f;
		// The host's isZsf must be set, and travel type "4" is excluded; in every other case the
		// amount is 0.
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
			if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
				for (int i = 0; i < aList.size(); i++) {
					if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i))
							&& !TextUtils.isEmpty(zsbzMap.get(i))) {
						float parseFloat = Float.parseFloat(zstsMap.get(i));
						total2 += Float.parseFloat(zsbzMap.get(i)) * parseFloat;

					}
					if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
						total1 += Float.parseFloat(aList.get(i).get("sleepMoney"));
					}
				}
				// Spending at or under the allowance gives 0, never a negative amount.
				if (total1 - total2 > 0) {
					Zscbje = total1 - total2;
				} else {
					Zscbje = 0;
				}
			}
		} else {
			Zscbje = 0;
		}

		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(Zscbje + "");
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
	}

	/**
	 * Opens a new picker each time and stores it in builder so onPicked can dismiss it. flag and
	 * position ride along in the dialog and come back to onPicked.
	 */
	public void showTimePickerDialog(int flag, int position) {
		// buliders is the picker library's own method name.
		builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag, position).buliders();
		builder.setOnPickerListener(this);
		builder.show();
	}

	/**
	 * Adds up every money field of each row, stores each row's sum in perZjeMap, and sets the
	 * grand total on the host. The total is then broadcast as "xinjian_baoxiao_zje". Sleep 500,
	 * food 400 and work 90 give "990.0".
	 */
	private void getTotaMoney() {
		float zje = 0.0f;
		// 每笔单据总金额
		for (int i = 0; i < aList.size(); i++) {
			float perZje = 0.0f;
			// Empty or missing values are skipped; text that is not a number makes parseFloat
			// throw.
			if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")) {
				zje = zje + Float.parseFloat(aList.get(i).get("sleepMoney"));
				perZje += Float.parseFloat(aList.get(i).get("sleepMoney"));
			}
			if (jtfMap.containsKey(i) && !TextUtils.isEmpty(jtfMap.get(i))) {
				zje = zje + Float.parseFloat(jtfMap.get(i));
				perZje += Float.parseFloat(jtfMap.get(i));
			}
			// The saving subsidy counts only when the host enables it; getZsjyBz keeps it under
			// row 0 alone.
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
				if (zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
					zje = zje + Float.parseFloat(zsjybzMap.get(i));
					perZje += Float.parseFloat(zsjybzMap.get(i));
				}
			}
			if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
				zje = zje + Float.parseFloat(hsbzMap.get(i));
				perZje += Float.parseFloat(hsbzMap.get(i));
			}
			if (gzfMap.containsKey(i) && !TextUtils.isEmpty(gzfMap.get(i))) {
				zje = zje + Float.parseFloat(gzfMap.get(i));
				perZje += Float.parseFloat(gzfMap.get(i));
			}
			if (aList.get(i).get("trafficMoney") != null && !aList.get(i).get("trafficMoney").equals("")) {
				zje = zje + Float.parseFloat(aList.get(i).get("trafficMoney"));
				perZje += Float.parseFloat(aList.get(i).get("trafficMoney"));
			}
			if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {
				zje = zje + Float.parseFloat(qtfyMap.get(i));
				perZje += Float.parseFloat(qtfyMap.get(i));
			}
			if (gcfwjeMap.containsKey(i) && !TextUtils.isEmpty(gcfwjeMap.get(i))) {
				zje = zje + Float.parseFloat(gcfwjeMap.get(i));
				perZje += Float.parseFloat(gcfwjeMap.get(i));
			}
			// Service days are not money, so gcfwtsMap is left out of the sum.
			perZjeMap.put(i, perZje + "");
		}

		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);

		// Receivers of this broadcast get the new total even when the host activity does not
		// forward it.
		Intent intent = new Intent("xinjian_baoxiao_zje");
		intent.putExtra("zje", zje + "");
		fragmentActivity.getActivity().sendBroadcast(intent);

	}

	/**
	 * 工程服务天数
	 */
	class GcfwtsTextWatcher implements TextWatcher {
		/**
		 * Holder of the row view this watcher was attached to; its field's tag gives the current
		 * row.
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
			// Focus is required, so setText during setData does not write values back into the
			// map.
			if (mHolder.gcfwts.hasFocus()) {
				int position = (Integer) mHolder.gcfwts.getTag();
				if (s != null && !"".equals(s.toString())) {
					if (gcfwtsMap.containsKey(position)) {
						// In effect, text ending in "." is stored without the dot and a toast says
						// days are whole numbers ("3." stores "3"); other text is stored trimmed.
						if (gcfwtsMap.get(position).endsWith("")) {
							if (s.toString().endsWith(".")) {
								gcfwtsMap.put(position, s.toString().substring(0, s.toString().length() - 1));
								Toast.makeText(fragmentActivity.getActivity(), "工程服务天数为整数，请重新输入",
										Toast.LENGTH_SHORT).show();
							} else {
								gcfwtsMap.put(position, s.toString().trim() + "");
							}
						} else {
							if (!gcfwtsMap.get(position).contains(".")) {
								gcfwtsMap.put(position, s.toString().trim() + "");
							} else {
								gcfwtsMap.put(position, s.toString().substring(0, s.length() - 2));
							}

						}
					} else {
						if (s.toString().endsWith(".")) {
							gcfwtsMap.put(position, "");
						} else {
							gcfwtsMap.put(position, s.toString().trim() + "");
						}

					}

				} else {
					gcfwtsMap.put(position, "");
				}

			}
		}
	}

	/**
	 * 工程服务金额
	 */
	class GcfwjeTextWatcher implements TextWatcher {
		/**
		 * Holder of the row this watcher serves; the amount field's tag gives the row index.
		 */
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
			// Only user edits on the focused field update the map and the total.
			if (mHolder.gcfwje.hasFocus()) {
				int position = (Integer) mHolder.gcfwje.getTag();
				if (s != null && !"".equals(s.toString())) {
					if (gcfwjeMap.containsKey(position)) {
						if (gcfwjeMap.get(position).endsWith("")) {
							// A trailing "." stores "" until another digit follows, so "12." adds
							// nothing to the total while "12.5" adds 12.5.
							if (s.toString().endsWith(".")) {
								gcfwjeMap.put(position, "");
							} else {
								gcfwjeMap.put(position, s.toString().trim() + "");
							}
						} else {
							if (!gcfwjeMap.get(position).contains(".")) {
								gcfwjeMap.put(position, s.toString().trim() + "");
							} else {
								gcfwjeMap.put(position, s.toString().substring(0, s.length() - 2));
							}
						}
					} else {
						if (s.toString().endsWith(".")) {
							gcfwjeMap.put(position, "");
						} else {
							gcfwjeMap.put(position, s.toString().trim() + "");
						}

					}
					// Every accepted edit recomputes and broadcasts the grand total.
					getTotaMoney();
				} else {
					gcfwjeMap.put(position, "");
					getTotaMoney();
				}

			}
		}
	}

	/**
	 * 售后跟踪项目号
	 */
	class XsgzxmTextWatcher implements TextWatcher {
		/**
		 * Holder of the row this watcher serves; the project field's tag gives the row index.
		 */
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
			if (mHolder.xsgzxm.hasFocus()) {
				int position = (Integer) mHolder.xsgzxm.getTag();
				if (s != null && !"".equals(s.toString())) {
					// Stored as typed, untrimmed; this field does not affect any total.
					xsgzxmMap.put(position, s.toString());
				} else {
					xsgzxmMap.put(position, "");
				}
			}

		}
	}

	/**
	 * 其他费用
	 */
	class QtfyTextWatcher implements TextWatcher {
		/**
		 * Holder of the row this watcher serves; the other-cost field's tag gives the row index.
		 */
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
			// Same rules as the service-amount watcher: focus required, a trailing "." stores ""
			// and the total is recomputed.
			if (mHolder.qtfy.hasFocus()) {
				int position = (Integer) mHolder.qtfy.getTag();
				if (s != null && !"".equals(s.toString())) {
					if (qtfyMap.get(position) != null) {
						if (qtfyMap.get(position).endsWith("")) {
							if (s.toString().endsWith(".")) {
								qtfyMap.put(position, "");
							} else {
								qtfyMap.put(position, s.toString().trim() + "");
							}
						} else {
							if (!qtfyMap.get(position).contains(".")) {
								qtfyMap.put(position, s.toString().trim() + "");
							} else {
								qtfyMap.put(position, s.toString().substring(0, s.length() - 2));
							}

						}
					} else {
						if (s.toString().endsWith(".")) {
							qtfyMap.put(position, "");
						} else {
							qtfyMap.put(position, s.toString().trim() + "");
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
	 * 交通费
	 */
	class JtfTextWatcher implements TextWatcher {
		/**
		 * Holder of the row this watcher serves; the transport-cost field's tag gives the row
		 * index.
		 */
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
			// Same rules as the service-amount watcher, applied to the transport cost in jtfMap.
			if (mHolder.jtf.hasFocus()) {
				int position = (Integer) mHolder.jtf.getTag();
				if (s != null && !"".equals(s.toString())) {
					if (jtfMap.containsKey(position)) {
						if (jtfMap.get(position).endsWith("")) {
							if (s.toString().endsWith(".")) {
								jtfMap.put(position, "");
							} else {
								jtfMap.put(position, s.toString().trim() + "");
							}
						} else {
							if (!jtfMap.get(position).contains(".")) {
								jtfMap.put(position, s.toString().trim() + "");
							} else {
								jtfMap.put(position, s.toString().substring(0, s.length() - 2));
							}

						}
					} else {
						if (s.toString().endsWith(".")) {
							jtfMap.put(position, "");
						} else {
							jtfMap.put(position, s.toString().trim() + "");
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
	 * Returns the segment after the last "-": "A-B-C" gives "C", and text without a dash is
	 * returned unchanged.
	 */
	private String getName(String string) {

		// split drops trailing empty parts, so "A-" gives "A".
		if (string.contains("-")) {
			String[] split = string.split("-");
			string = split[split.length - 1];
		}
		return string;
	}
}
