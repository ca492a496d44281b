/*
 * Binds a list of expense rows, held as string maps in aList plus many position-keyed HashMaps, to
 * one of two row layouts, chosen by the host activity's getYslx value. Date picks from
 * PickTimeDialog arrive in onPicked. It stores each row's dates and millisecond times and
 * recomputes day counts for the row and its neighbours. During binding, setData runs getHsf for
 * allowance amounts, then getTotaMoney, which sums every row into perZjeMap, hands the total to
 * the activity and broadcasts it. Sleep-standard options come from an HTTP post per row and are
 * picked in ZsbzDialog. getView sets the binding flag so recalculations triggered during binding
 * skip notifyDataSetChanged.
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

@SuppressLint("SimpleDateFormat")
public class RzBxAdapter extends BaseAdapter implements 
PickTimeDialog.OnTimePickedListener {
	/**
	 * Host fragment; its activity is cast to Xinjian_MainActivity throughout, so the adapter only
	 * works inside that activity.
	 */
	private baoxiaoxinxi_Fragment fragmentActivity;
	/**
	 * Per-row expanded state, read and written with get/set by position; both constructors add 20
	 * entries, so only rows 0 to 19 have a slot.
	 */
	private List<Boolean> isOpenList = new ArrayList<Boolean>();
	/**
	 * Row data shared with the caller; keys read here include start_addr, end_addr,
	 * destinationCityNo, sleepMoney, trafficMoney, trafficDays, deptName, deptNo, specialId,
	 * specialName and specialDesc.
	 */
	public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	/**
	 * Millisecond times from CalendarUtil for each row's start date; onPicked does all its day
	 * arithmetic on these and on endTimmMap.
	 */
	public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
	public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();
	/**
	 * Written by getTotaMoney for each row with the float sum of that row's amounts, as a string.
	 */
	public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>(); // 总金额
	/**
	 * Date strings per row as picked or loaded; in the loaded-data constructor they keep only the
	 * first 10 characters of the server value.
	 */
	public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> gcfwtsMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> gcfwjeMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> gcfwlbMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> xsgzxmMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> gzfMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> jtfMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();
	/**
	 * Sleep-standard names from the latest server reply for each row; the sleep-standard dialog
	 * only opens once the row has an entry here.
	 */
	private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();
	/**
	 * False means the row still needs a sleep-standard request; setData sends one and sets it
	 * true, and picking a stop date sets it back to false.
	 */
	private  HashMap<Integer, Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();
	/**
	 * Always true when the first constructor reaches its copy loop, so that loop runs whenever
	 * flag is true.
	 */
	private boolean first = true;
	/**
	 * getZsjyBz reads this to skip notifyDataSetChanged while a row is being bound.
	 */
	private boolean binding;//setData正在执行
	/**
	 * Last sleep-standard array built by a reply; it is also stored per row in zsbzListMap.
	 */
	private String zsbzlist[];
	private ArrayList<String> taxCodeNoList = new ArrayList<String>();
	private ArrayList<String> taxCodeNameList = new ArrayList<String>();

	/**
	 * Scratch count reused by both branches of onPicked when recomputing zttsDateMap.
	 */
	int numberOfDays;
	private ProgressDialog mProgressDialog;
	/**
	 * Set by the caller after appending a row; setData consumes it once, while binding the last
	 * row, to copy budget and department fields from the row before.
	 */
	private boolean isAdd;
	/**
	 * Per-row maps handed to SnjtActivity through SerializableMap when the row already has
	 * entries; causeMap and moneyMap are indexed the same way.
	 */
	private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer,String>>();
	private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer,String>>();
	private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer,String>>();
	/**
	 * When true for a row, setData copies that row's end_addr into the next row's empty start_addr
	 * once and clears the mark.
	 */
	private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();
	/**
	 * Filled only by the first constructor; in loaded-data mode the first sleep-standard reply for
	 * a row keeps the loaded standard instead of replacing it.
	 */
	private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();
	/**
	 * Last non-"1" budget type seen by getItemViewType; a change in the activity's value clears
	 * every row's budget fields.
	 */
	private String yusuan;
	/**
	 * Last bound row with an end address; the network callback keeps its own position instead.
	 */
	private int pos;

	public HashMap<Integer, Boolean> getHasDestination() {
		return hasDestination;
	}

	public void setHasDestination(HashMap<Integer, Boolean> hasDestination) {
		this.hasDestination = hasDestination;
	}

	/**
	 * Chooses loaded-data behaviour: tax code lists come from the constructor, and sleep-standard
	 * requests need a destination city and show no spinner.
	 */
	private boolean flag;
	/**
	 * Sent as StaffLevels in the sleep-standard request; a single space is sent as an empty
	 * string.
	 */
	private String staffLevels;
	private String formNo;
	/**
	 * Current date picker; onPicked dismisses it before handling the picked value.
	 */
	private PickTimeDialog builder;
	/**
	 * Scratch calendars and times used while converting picked date strings to milliseconds.
	 */
	Calendar cal1;
	Calendar cal2;
	private Calendar waitCal;
	long startTime;
	long endTime;
	
	/**
	 * Loaded-data constructor: keeps references to the caller's lists and maps, creates 20 slots
	 * of per-row state, and, when flag is true, copies each row's server fields into the
	 * position-keyed maps.
	 */
	public RzBxAdapter(List<HashMap<String, String>> aList,
			baoxiaoxinxi_Fragment fragmentActivity, boolean flag,ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList, String staffLevel,
			HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap,String formNo) {
		this.aList = aList;
		this.flag = flag;
		this.taxCodeNoList = taxCodeNoList;
		this.taxCodeNameList = taxCodeNameList;
		this.fragmentActivity = fragmentActivity;
		this.staffLevels = staffLevel;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;
		this.formNo = formNo;
		// Fixed 20 slots: rows closed, sleep standard not yet requested, no pending destination
		// carry-over, first reply still to come.
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			isZsbzMaps.put(i, false);
			hasDestination.put(i, false);
			firstList.put(i, true);
		}

		if (flag && first) {
			for (int i = 0; i < aList.size(); i++) {
				// Each row must carry startDate and endDate of at least 10 characters, or
				// subSequence throws.
				startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10).toString());
				stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10).toString());

				// The millisecond times must be filled alongside the date strings, because
				// onPicked computes day counts only from the times.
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
				// Half days win when present: sleepHalfDays "2" stores "2", and "0" falls back to
				// sleepDays. The key must be present, since equals is called on it.
				if(!aList.get(i).get("sleepHalfDays").equals("0")){
					zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
				}else{
					zstsMap.put(i, aList.get(i).get("sleepDays"));
				}
				cctsMap.put(i, aList.get(i).get("evectionDays"));

				hsbzMap.put(i,aList.get(i).get("foodSubsidy"));
				gzfMap.put(i, aList.get(i).get("commonSubsidy"));
				qtfyMap.put(i, aList.get(i).get("otherMoney"));
				
				gcfwtsMap.put(i, aList.get(i).get("sitingDays"));
				gcfwjeMap.put(i, aList.get(i).get("sitingServiceSubsidy"));
				gcfwlbMap.put(i, aList.get(i).get("projectServeType"));
				xsgzxmMap.put(i, aList.get(i).get("afterProject"));
				
				jtfMap.put(i, aList.get(i).get("trafficAmount")); //交易费
			}
			first = false;
		}
	}

	/**
	 * New-form constructor: formNo comes from the host activity's intent, and isZsbzMaps starts
	 * true, so no sleep-standard request is made until a stop date is picked. firstList and the
	 * tax code lists are left empty.
	 */
	public RzBxAdapter(List<HashMap<String, String>> aList,
					   baoxiaoxinxi_Fragment fragmentActivity, boolean flag, String staffLevel,
					   HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap) {
		this.aList = aList;
		this.flag = flag;
		this.fragmentActivity = fragmentActivity;
		this.staffLevels = staffLevel;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;
		this.formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			hasDestination.put(i, false);
			isZsbzMaps.put(i, true);
		}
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

	@Override
	public int getCount() {
		return aList.size();
	}

	@Override
	public Object getItem(int potison) {
		return aList.get(potison);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getViewTypeCount() {
		// Two layouts: type 0 without the budget line and type 1 with it, so ListView keeps
		// separate recycled views for each.
		return 2;
	}

	/**
	 * Returns 0 when the activity's getYslx is "1" and 1 otherwise, recording "2" or "3" in
	 * yusuan. Because this runs for every row, a differing recorded value clears specialId,
	 * specialDesc and specialName in all rows. For example, a switch from "2" to "3" wipes budget
	 * codes picked under "2".
	 */
	@Override
	public int getItemViewType(int position) {
		if(yusuan != null && 
				!((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals(yusuan)){
			for (int i = 0; i < aList.size(); i++) {
				aList.get(i).put("specialId", "");
				aList.get(i).put("specialDesc", "");
				aList.get(i).put("specialName", "");
			}
		}
		if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("1")){
			return 0;
		}else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")){
			yusuan = "2";
		}else{
			yusuan = "3";
		}
		return 1;
	}

	/**
	 * Inflates the layout for the row type, collects its views into a ViewHolder and tags each
	 * EditText with the row position for its TextWatcher. It then fills the row through setData
	 * between binding = true and binding = false.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder budgetHolder = null;
		ViewHolder holder = null;
		if (holder == null && type == 0) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.baoxiao_jc_rz_slsd_adapter, null);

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
			holder.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);
			holder.gcfwts = (EditText) convertView.findViewById(R.id.gcfwts);
			holder.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm);
			holder.gcfwje = (EditText) convertView.findViewById(R.id.gcfwje);
			holder.gcfwlb = (TextView) convertView.findViewById(R.id.gcfwlb);
			holder.tv_operate_name = (TextView)convertView.findViewById(R.id.tv_operate_name);

			// The watchers read the row index from this tag, so it must be set before any text
			// changes reach them.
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
			convertView.setTag(holder);

		} else if (holder != null && type == 0) {
			holder = (ViewHolder) convertView.getTag();

			holder.qtfy.setTag(position);
			holder.gcfwts.setTag(position);
			holder.xsgzxm.setTag(position);
			holder.jtf.setTag(position);
			holder.gcfwje.setTag(position);
		}

		if (budgetHolder == null && type == 1) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.baoxiao_jc_rz_slsd_adapter_budget, null);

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
			budgetHolder.tv_start_time = (TextView) convertView.findViewById(R.id.baoxiao_start_time);
			budgetHolder.tv_end_time = (TextView) convertView.findViewById(R.id.baoxiao_end_time);
			budgetHolder.layZsbz = (LinearLayout) convertView.findViewById(R.id.zhusubiaozhun_lay);
			budgetHolder.zsbz = (TextView) convertView.findViewById(R.id.zsbz);
			budgetHolder.tv_jtgj = (TextView) convertView.findViewById(R.id.tv_jtgj);
			budgetHolder.ztts = (TextView) convertView.findViewById(R.id.ztts);
			budgetHolder.snjtf = (TextView) convertView.findViewById(R.id.snjtf);
			budgetHolder.snjtts = (TextView) convertView.findViewById(R.id.snjtts);
			budgetHolder.wbs = (TextView) convertView.findViewById(R.id.wbs);
			budgetHolder.zsts = (TextView) convertView.findViewById(R.id.zsts);
			budgetHolder.ccts = (TextView) convertView.findViewById(R.id.ccts);
			budgetHolder.hsbz = (TextView) convertView.findViewById(R.id.hsbz);
			budgetHolder.gzf = (TextView) convertView.findViewById(R.id.gzf);
			budgetHolder.zsf = (TextView) convertView.findViewById(R.id.zsf);
			budgetHolder.qtfy = (EditText) convertView.findViewById(R.id.qtfy);
			budgetHolder.zsjybz = (TextView) convertView.findViewById(R.id.zsjybz);
			budgetHolder.jtf = (EditText) convertView.findViewById(R.id.jtf);
			budgetHolder.iv_nbdd = (ImageView) convertView.findViewById(R.id.iv_nbdd);
			budgetHolder.tv_nbdd = (TextView) convertView.findViewById(R.id.tv_nbdd);
			budgetHolder.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);
			budgetHolder.nbdd = (TextView) convertView.findViewById(R.id.nbdd);
			budgetHolder.gcfwts = (EditText) convertView.findViewById(R.id.gcfwts);
			budgetHolder.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm);
			budgetHolder.gcfwje = (EditText) convertView.findViewById(R.id.gcfwje);
			budgetHolder.gcfwlb = (TextView) convertView.findViewById(R.id.gcfwlb);
			budgetHolder.tv_operate_name = (TextView)convertView.findViewById(R.id.tv_operate_name);

			budgetHolder.qtfy.setTag(position);
			budgetHolder.qtfy.addTextChangedListener(new QtfyTextWatcher(budgetHolder));

			budgetHolder.gcfwts.setTag(position);
			budgetHolder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(budgetHolder));

			budgetHolder.xsgzxm.setTag(position);
			budgetHolder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(budgetHolder));
			
			budgetHolder.jtf.setTag(position);
			budgetHolder.jtf.addTextChangedListener(new JtfTextWatcher(budgetHolder));
			
			budgetHolder.gcfwje.setTag(position);
			budgetHolder.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(budgetHolder));
			

			convertView.setTag(budgetHolder);
		} else if (budgetHolder != null && type == 0) {
			budgetHolder = (ViewHolder) convertView.getTag();

			budgetHolder.qtfy.setTag(position);
			budgetHolder.gcfwts.setTag(position);
			budgetHolder.xsgzxm.setTag(position);
			budgetHolder.jtf.setTag(position);
			budgetHolder.gcfwje.setTag(position);
		}
		
		// While binding is true, getZsjyBz does not call notifyDataSetChanged, so a bind does not
		// start another round of binding.
		binding = true;
		if (type == 0) {
			setData(type, holder, position,parent);
		}else {
			setData(type, budgetHolder, position,parent);
		}
		binding = false;
		// Both branches of the conditional return the same view.
		return type==0?convertView:convertView;
	}

	/**
	 * Recomputes allowances and the total, then writes every per-row value into the holder. It may
	 * copy fields between rows or fire a sleep-standard request, and it attaches click handlers
	 * that open pickers, dialogs or other activities for this position.
	 */
	private void setData(int type, final ViewHolder holder, final int position, final ViewGroup parent) {
		//住宿天数大于0
		for (int i = 0; i < aList.size(); i++) {
			// Every row with a non-empty stay-day value gets getHsf, which needs a numeric cctsMap
			// entry for that row. While the last row is bound, its own trip-day value is forced to
			// "0" first.
			if(zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
				if(position == aList.size()-1){
					holder.ccts.setText("0");
					cctsMap.put(position, "0");
				}
				getHsf(holder,i);
			}
		}
		// Totals are refreshed after getHsf has rewritten the allowance maps, so the broadcast
		// total matches what this bind shows.
		getTotaMoney();
		if(holder.tv_operate_name!=null){
			holder.tv_operate_name.setText(""+BaseActivity.userName);
		}

		if(hsbzMap.get(position) != null){
			holder.hsbz.setText(hsbzMap.get(position));
		}
		if(gzfMap.get(position) != null){
			holder.gzf.setText(gzfMap.get(position));
		}
		if(cctsMap.get(position) != null){
			holder.ccts.setText(cctsMap.get(position));
		}
		if(jtgjMap.get(position) != null){
			holder.tv_jtgj.setText(jtgjMap.get(position));
		}
		if (aList.get(position).get("start_addr") != null) {
			holder.tv_start.setText(aList.get(position).get("start_addr"));
		} else {
			holder.tv_start.setText("");
		}
		// Carries the previous row's destination into this row's empty start, then clears the
		// mark, so a later edit of this start is not overwritten.
		if (position > 0 && !TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))) {
			if ((hasDestination.get(position - 1) == true && TextUtils.isEmpty(aList.get(position).get("start_addr")))) {
				holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
				aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
				hasDestination.put(position - 1, false);
			}
		}
		if (aList.get(position).get("end_addr") != null) {
			// The sleep-standard callback uses the position passed to getSleepStandard, not this
			// adapter field, to decide which row a response belongs to. The field holds the last
			// row with an end address that was bound.
			pos = position;
			// New-form mode asks for the sleep standard once the row has an end address and a stop
			// date; marking it true stops repeat requests on later binds.
			if (!flag && !isZsbzMaps.get(position) && stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
				getSleepStandard(position);
				isZsbzMaps.put(position, true);
			}
			// Loaded-data mode also needs destinationCityNo; without it the toast below shows on
			// each bind until a standard is requested.
			if(!isZsbzMaps.get(position) && aList.get(position).get("destinationCityNo") != null
					&& !aList.get(position).get("destinationCityNo").equals("") && flag){
				if ((stopDateMap.get(position) != null && !stopDateMap.get(position).equals(""))){
					getSleepStandard(position);
					isZsbzMaps.put(position, true);
				}
			}else if(!isZsbzMaps.get(position) && flag){
				Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT).show();
			}
			holder.tv_end.setText(aList.get(position).get("end_addr"));
		} else {
			holder.tv_end.setText("");
		}
		// The chosen standard is shown before the server default; when one is chosen and the
		// activity's isZsjybz is set, the shared value is recomputed.
		if(zsbzMap.get(position) != null){
			holder.zsbz.setText(zsbzMap.get(position));
			if(((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()){
				getZsjyBz();
			}
		}else if(defZsbzMap.get(position) != null){
			holder.zsbz.setText(defZsbzMap.get(position));
		}
		if (aList.get(position).get("trafficMoney") != null) {
			holder.snjtf.setText(aList.get(position).get("trafficMoney"));
			getTotaMoney();
		} else {
			holder.snjtf.setText("");
		}
		holder.snjtts.setText(aList.get(position).get("trafficDays"));
		// The whole condition holds only when deptName is present. With flag false and no
		// deptName, the profit center number is still cut at characters 1 to 5, so it must be at
		// least 5 characters long. getName shows the part after the last dash: "A-B" shows "B".
		if ((flag == true || aList.get(position).get("deptName") != null || !((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo().substring(1,5).equals("4600"))
				&& aList.get(position).get("deptName") != null) {
			holder.wbs.setText(getName(aList.get(position).get("deptName")));
		}
		// Runs once after a row is appended: it copies budget and department fields from the row
		// before into the new last row, then clears isAdd.
		if (flag == false && isAdd && position == aList.size() - 1) {
			isAdd = false;
			if (aList.get(aList.size() - 1).get("specialId") != null && !aList.get(aList.size() - 1).get("specialId").equals("")) {
				aList.get(position).put("specialId", aList.get(position - 1).get("specialId")); // 特殊单位编号
				aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
			}
			if (aList.get(aList.size() - 1).get("deptName") != null && !aList.get(aList.size() - 1).get("deptName").equals("")) {
				aList.get(position).put("deptName", aList.get(position - 1).get("deptName")); // wbs编号
				aList.get(position).put("deptNo", aList.get(position - 1).get("deptNo"));
				aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
			}
		}
		// When only row 0 has a department, it is copied to every later row and the list is
		// redrawn; afterwards isNull(1) is false, so this happens once.
		if (flag == false && aList.size() > 1 && aList.get(0).get("deptName") != null && isNull(1)) {
			for (int i = 1; i < aList.size(); i++) {
				aList.get(i).put("deptName", aList.get(0).get("deptName"));
				aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
				aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
			}
			notifyDataSetChanged();
		}
		// Only the budget layout has the nbdd views, so this block must stay limited to type 1.
		if (type == 1) {
			// 预算编号
			if (aList.size() > 1 && aList.get(0).get("specialId") != null && isNull(2)) {
				for (int i = 1; i < aList.size(); i++) {
						aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
						if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")) {
							aList.get(i).put("specialId", aList.get(0).get("specialId"));
							aList.get(i).put("specialName", aList.get(0).get("specialName"));
						}else{
							aList.get(i).put("specialId", aList.get(0).get("specialId"));
							aList.get(i).put("specialName", aList.get(0).get("specialId"));
						}
				}
				notifyDataSetChanged();
			}
			// For type "2", specialId is shown; for "3", specialName is shown, while the copy
			// above sets a "2" row's specialName to its specialId.
			if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")){
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
				holder.tv_nbdd.setText("内部订单号");
				holder.nbdd.setText(aList.get(position).get("specialId"));
			}else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")){
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
				holder.tv_nbdd.setText("WBS号");
				holder.nbdd.setText(aList.get(position).get("specialName"));
			}
			// The results go to the fragment: request code 4 for InnerOrderActivity when the type
			// is "2", and 3 for WbsActivity when it is "3".
			holder.layNbdd.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")){
						Intent intent = new Intent(fragmentActivity.getActivity(), InnerOrderActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("profitCenterNo", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo());
						intent.putExtra("flag", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, 4);
					}else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")){
						Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("profitCenterNo", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo());
						intent.putExtra("flag", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, 3);
					}
				}
			});
		}
		// The detail area and arrow follow isOpenList so a recycled view shows this row's state;
		// the toggle below flips the view first and then the stored flag.
		holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
		holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));
		holder.lay_spread.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
				holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));
				isOpenList.set(position, !isOpenList.get(position));
			}
		});
		// Only the last row can be deleted; earlier rows get a toast. In the confirm dialog the
		// positive button does nothing and the negative button deletes.
		holder.iv_delete.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				if (position < aList.size() - 1) {
					Toast.makeText(fragmentActivity.getActivity(),
							"请按顺序删除最近报销项",
							Toast.LENGTH_SHORT).show();
				} else {
					new AlertDialog(fragmentActivity.getActivity()).builder()
							.setTitle("提示")
							.setMsg(
									"是否删除本报销项信息"
							)
							.setPositiveButton("取消", new OnClickListener() {
								public void onClick(View v) {
								}
							})
							.setNegativeButton("删除", new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (aList.size() > 0) {
										// After removal the old index is blanked in every map, and
										// its times are removed, so a row added later at that
										// index starts empty.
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
										jtfMap.put(position, "");
										jtgjMap.put(position, "");
										defZsbzMap.put(position, "");
										zsbzMap.put(position, "");
										zsbzListMap.put(position, new String[10]);
										isOpenList.set(position, false);
										gcfwlbMap.put(position, "");
										gcfwtsMap.put(position, "");
										gcfwjeMap.put(position, "");
										xsgzxmMap.put(position, "");
											  // The previous row's stay days, trip days and
											  // allowances were computed from the deleted row's
											  // start time, so they are blanked too.
											  if(position>0){
												  zstsMap.put(position-1, "");
												  zttsDateMap.put(position-1, "");
												  cctsMap.put(position-1, "");
												  gzfMap.put(position-1, "");
												  hsbzMap.put(position-1, "");
											  }
											  // An empty list binds no rows, so getTotaMoney will
											  // not run; the zero total is set on the activity and
											  // broadcast here instead.
											  if (aList.size()==0){
												  ((Xinjian_MainActivity)fragmentActivity.getActivity()).setZje("0");
												  // 全局报销总金额改变，把这个金额发送给head显示
												  ((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);
												  Intent intent = new Intent("xinjian_baoxiao_zje");
												  intent.putExtra("zje",""+"0");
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
		if(zstsMap.get(position) != null){
			// A row without a stay-day entry shows "0", while the amount fields below show empty
			// text.
			holder.zsts.setText(zstsMap.get(position));
		}else{
			holder.zsts.setText("0");
		}
		// 公杂费
		if (gzfMap.get(position) != null) {
			holder.gzf.setText(gzfMap.get(position));
		} else {
			holder.gzf.setText("");
		}
		//住宿补助
		if(hsbzMap.get(position) != null){
			holder.hsbz.setText(hsbzMap.get(position));
		}else{
			holder.hsbz.setText("");
		}

		if(qtfyMap.get(position) != null){
			holder.qtfy.setText(qtfyMap.get(position));
		}else{
			holder.qtfy.setText("");
		}
		// 服务项目
		if (xsgzxmMap.get(position) != null) {
			holder.xsgzxm.setText(xsgzxmMap.get(position));
		} else {
			holder.xsgzxm.setText("");
		}
		// 工程服务天数
		if (gcfwtsMap.get(position) != null) {
			holder.gcfwts.setText(gcfwtsMap.get(position));
		} else {
			holder.gcfwts.setText("");
		}
		// 工程服务金额
		if (gcfwjeMap.get(position) != null) {
			holder.gcfwje.setText(gcfwjeMap.get(position));
		} else {
			holder.gcfwje.setText("");
		}
		// 工程服务类别
		if (gcfwlbMap.get(position) != null) {
			// Stored codes "1" to "4" and "99" map to Constant.lblist indexes 0 to 4; ZsbzDialog
			// writes the same codes in reverse.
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


		// Totals are refreshed before the field is filled; the watcher ignores this setText
		// because the field is not focused during binding.
		if(jtfMap.get(position) != null){
			getTotaMoney();
			holder.jtf.setText(jtfMap.get(position));
		}else{
			holder.jtf.setText("");
		}

		// The shared value is kept only when this row has both stay days and a standard and the
		// activity's isZsjybz is set; otherwise this row's entry is blanked.
		if (zstsMap.isEmpty() || zstsMap.isEmpty() || zstsMap.get(position) == null || zstsMap.get(position).equals("") || zsbzMap.get(position) == null || zsbzMap.get(position).equals("")){
			zsjybzMap.put(position,"");
		}else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()){
			if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")) {
				getZsjyBz();
			}
			getZscbje();
			getTotaMoney();
		}else{
			zsjybzMap.put(position,"");
		}
		if (aList.get(position).get("sleepMoney") != null) {
			holder.zsf.setText(aList.get(position).get("sleepMoney"));
		} else {
			holder.zsf.setText("");
		}

		if(zsjybzMap.get(position) != null){
			holder.zsjybz.setText(zsjybzMap.get(position));
		}else{
			holder.zsjybz.setText("");
		}

		if(startDateMap.get(position) != null){
			holder.tv_start_time.setText(startDateMap.get(position));
		}else{
			holder.tv_start_time.setText("");
		}

		if(stopDateMap.get(position) != null){
			holder.tv_end_time.setText(stopDateMap.get(position));
		}else{
			holder.tv_end_time.setText("");
		}

		if(zttsDateMap.get(position) != null){
			holder.ztts.setText(zttsDateMap.get(position));
		} else {
			holder.ztts.setText("");
		}

		// Opens TaxActivity with request code 7 and this row's current tax fields; tax code lists
		// come from the constructor in loaded-data mode and from the host intent otherwise.
		holder.lay_zhusu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
				intent.putExtra("flag", 2);
				intent.putExtra("position", position);
				intent.putExtra("invoiceType",aList.get(position).get("invoiceType")); //税票类型
				intent.putExtra("sleepMoney",aList.get(position).get("sleepMoney")); //价税合计
				intent.putExtra("sleepNetMoney",aList.get(position).get("sleepNetMoney")); //不含税金额
				intent.putExtra("sleepTaxesMoney",aList.get(position).get("sleepTaxesMoney")); //进项税额
				intent.putExtra("sleepTaxeName",aList.get(position).get("sleepTaxeName")); //增值税
				if(flag){
					intent.putExtra("taxCodeNoList", taxCodeNoList);
					intent.putExtra("taxCodeNameList", taxCodeNameList);
				}else{
					intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
					intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
				}
				fragmentActivity.startActivityForResult(intent, 7);
			}
		});
		// 始发地
		holder.tv_start.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// City search uses request code 0 for the start city and 1 for the destination,
				// with the row position, so the fragment knows which field and row to fill.
				Intent intent = new Intent(fragmentActivity.getActivity(),ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 0);
			}
		});
		// 目的地
		holder.tv_end.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 1);
			}
		});
		// 市内交通
		holder.laySnjt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),
						SnjtActivity.class);

				// A row with stored city transport entries sends all three maps and the position
				// in a bundle; otherwise only the position goes.
				if (!dateMap.containsKey(position)) {
					intent.putExtra("position", position);
				} else if (dateMap.containsKey(position)
						&& dateMap.get(position) != null) {
					SerializableMap dates = new SerializableMap();
					SerializableMap causes = new SerializableMap();
					SerializableMap moneys = new SerializableMap();

					dates.setMap((Map) dateMap.get(position));
					causes.setMap((Map) causeMap.get(position));
					moneys.setMap((Map) moneyMap.get(position));
					Bundle bundle = new Bundle();
					bundle.putSerializable("snjt_date", dates);
					bundle.putSerializable("snjt_cause", causes);
					bundle.putSerializable("snjt_money", moneys);

					bundle.putInt("position", position);
					intent.putExtras(bundle);

				} else {
					intent.putExtra("position", position);
				}
				fragmentActivity.startActivityForResult(intent, 2);
			}
		});
		// wbs
		holder.layWbs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The department picker returns under request code 5 and receives the profit
				// center number with flag "1".
				Intent intent = new Intent(fragmentActivity.getActivity(),
						DepartmentActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("profitCenterNo", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo());
				intent.putExtra("flag", "1");
				fragmentActivity.startActivityForResult(intent, 5);
			}
		});
		// 开始时间
		holder.tv_start_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Mode 1 picks a start date and mode 2 a stop date; onPicked gets the same mode
				// and position back.
				showTimePickerDialog(1,position);
			}
		});
		// 结束时间
		holder.tv_end_time.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showTimePickerDialog(2,position);
			}
		});
		// 住宿标准
		holder.layZsbz.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the standard list only after a server reply filled zsbzListMap for this
				// row and an end address exists.
				if(zsbzListMap.get(position) != null && aList.get(position).get("end_addr") != null
						&& zsbzListMap.get(position) != null){
					new ZsbzDialog(holder.zsbz, "选择住宿标准",zsbzListMap.get(position),1,position );
				}else{
					Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 交通工具
		holder.tv_jtgj.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Transport choices come from Constant.jtgjlist; a pick is stored in jtgjMap.
				new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist,2,position);
			}
		});

		// 工程服务类别
		holder.gcfwlb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(holder.gcfwlb, "选择工程服务类别",
						Constant.lblist,3,position);
			}
		});
	}

	/**
	 * Clears the two allowance entries, then computes them from trip days (cctsMap), city
	 * transport days and stay days. Each getCcxz case has its own rate. For "1" with 5 trip days
	 * and 2 transport days: gzts 3, hsbz 5*80=400 (or 5*100 for the three listed city prefixes),
	 * gzf 3*50=150. Any other getCcxz value leaves both entries empty.
	 */
	public void getHsf(ViewHolder holder,int position) {
		gzfMap.put(position, "");
		hsbzMap.put(position, "");
		if(zstsMap.get(position) != null){
			// The cctsMap entry must be an integer string; a missing or empty value makes parseInt
			// throw.
			int hsts = Integer.parseInt(cctsMap.get(position)); // 出差天数
			int snts = 0; // 市内交通天数
			int ztts = 0; // 总天天数
			if(aList.get(position).get("trafficDays") != null){
				snts = Integer.parseInt(aList.get(position).get("trafficDays"));
			}
			if(zttsDateMap.get(position) != null){
				ztts = Integer.parseInt(zttsDateMap.get(position));
			}
			// Both day differences are clamped at zero, so more transport days or stay days than
			// trip days gives no negative amount.
			int gzts = hsts - snts; // 公杂费天数
			if (gzts < 0) {
				gzts = 0;
			}
			int hsts1 = hsts - ztts;
			if (hsts1 < 0) {
				hsts1 = 0;
			}

			if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("1")) {
				if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63")
						|| aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
					hsbzMap.put(position,""+(hsts * 100));
				} else {
					hsbzMap.put(position,""+(hsts * 80));
				}
				gzfMap.put(position,""+(gzts * 50)); // 公共杂费
			}else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("5")) {
				if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63")
						|| aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
					hsbzMap.put(position,""+(ztts * 100 + hsts1 * 30));
				} else {
					hsbzMap.put(position,""+(ztts * 80 + hsts1 * 30));
				}
				gzfMap.put(position,""+(ztts * 50));
			}else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("3")) {
				if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63")
						|| aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
					hsbzMap.put(position,""+(ztts * 100));
				} else {
					hsbzMap.put(position,""+(ztts * 80));
				}
				// Beyond 30 trip days the rate drops for the extra days: 40 trip days and 2
				// transport days give (28*50)+(10*30)=1700.
				if (hsts <= 30) {
					gzfMap.put(position,gzts * 50 + "");
				} else if (hsts > 30) {
					gzfMap.put(position,""+ ((30 - snts) * 50 + (hsts - 30)* 30 ));// 公共杂费
				}
			}else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("4")){
				if(hsts <= 30) {
					if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63")
									|| aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
						hsbzMap.put(position,""+(hsts * 100));
					} else {
						hsbzMap.put(position,""+(hsts * 80));
					}
					gzfMap.put(position,""+(gzts * 50));
				} else if (hsts > 30){
					if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63")
									|| aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
						hsbzMap.put(position,""+((hsts-30) * 50 + 3000));
					} else {
						hsbzMap.put(position,""+((hsts-30) * 50 + 2400));
					}
					gzfMap.put(position,""+((30 - snts) * 50 + (hsts - 30)* 30 ));
				}
			}
		}
	}


	/**
	 * Returns true when no row after row 0 has a non-empty deptName (mode 1) or specialId (mode
	 * 2); any other mode returns true. Row 0 is never checked.
	 */
	private boolean isNull(int flag) {

		if (flag == 1) {
			for (int i = 1; i < aList.size(); i++) {
				if (aList.get(i).get("deptName") != null
						&& !aList.get(i).get("deptName").equals("")) {
					return false;
				}
			}
		} else if (flag == 2) {
			for (int i = 1; i < aList.size(); i++) {
				if (aList.get(i).get("specialId") != null
						&& !aList.get(i).get("specialId").equals("")) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Compares the standard cost, the sum over rows of stay days times standard, with the paid
	 * amount, the sum of sleepMoney. For example, 3 days at 400 gives 1200; with 1000 paid the
	 * result is (1200-1000)/2 = 100. If paid reaches or exceeds the standard, the result is 0 when
	 * the activity's isZsf is set, otherwise the negative difference.
	 */
	protected void getZsjyBz() {
		int i = 0;
		float total1 = 0;
		float total2 = 0;

		// Entries must be numeric; parseFloat throws on any other non-empty text.
		for(i=0; i<aList.size(); i++){
			if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
				float num = Float.parseFloat(zstsMap.get(i));
				total1 += num * Float.parseFloat(zsbzMap.get(i));
			}
			if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
				total2 += Float.parseFloat(aList.get(i).get("sleepMoney"));
			}
		}

		float Zsjybz;
		if (total1 - total2 > 0){
			Zsjybz = (total1 - total2) / 2;
		}else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsf()){
			Zsjybz = 0;
		}else {
			Zsjybz = total1 - total2;
		}

		// The form-wide result is stored only under row 0, so getTotaMoney adds it once.
		zsjybzMap.put(0, ""+Zsjybz);

		// During binding, notifying would rebind rows and call back into this method, so it is
		// skipped.
		if (!binding) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Posts a JSON body of the shape {"params":{cityNo, StaffLevels, month, formNo}} for the given
	 * row. The reply is handled by a callback bound to that same row. Any exception while building
	 * or sending is only logged.
	 */
	private void getSleepStandard(final int pos) {
		if(!flag){
			// The spinner appears only in new-form mode; closeProgress hides it on reply or error.
			mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
			mProgressDialog.setMessage("正在加载数据...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}

		try {
			JSONObject params = new JSONObject();
			params.put("cityNo", aList.get(pos).get("destinationCityNo"));
			if(!staffLevels.equals(" ")){
				params.put("StaffLevels", staffLevels);
			}else{
				params.put("StaffLevels", "");
			}
			// The month field receives the row's full stop date string.
			params.put("month",stopDateMap.get(pos));
			params.put("formNo",formNo);
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);

			Log.i("住宿补助标准参数", jsonObj.toString());
			// The base address and port come from stored preferences, with built-in defaults when
			// unset.
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
					+ PreferenceUtil.getSharedPreference("PORT", "8081")
					+ HttpAPI.APP_CHAILV_GETSLEEP)
					.postJson(jsonObj.toString())
					.execute(new SleepStandardHttpsCallBack(pos));
		}catch(Exception e){
			Log.e("", e.toString());
		}
	}
	/**
	 * Handles the sleep-standard reply for the row whose position was given when the request was
	 * made.
	 */
	class SleepStandardHttpsCallBack extends StringCallback{
		/**
		 * Row this reply belongs to, fixed at request time, so replies arriving in any order
		 * update the right row.
		 */
		private final int pos;

		SleepStandardHttpsCallBack(int pos) {
			this.pos = pos;
		}

		/**
		 * Errors only hide the spinner; the row keeps isZsbzMaps true, so no retry happens until
		 * its stop date is picked again.
		 */
		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
		}

		/**
		 * Reads resultValue[0]: the first selectStandardList entry becomes the row's default and
		 * chosen standard, and sleepStandardList becomes its option list. A JSON error hides the
		 * spinner and leaves the maps as they were.
		 */
		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			super.onResponse(isFromCache, t, request, response);

			if (t != null) {
				Log.i("住宿补助标准接口列表", t.toString());
				try {
					closeProgress();
					JSONObject jsonObj = new JSONObject(t.toString());
					JSONArray resultValue = jsonObj.getJSONArray("resultValue");

					if(resultValue.getJSONObject(0).getJSONArray("selectStandardList").length() != 0){
						//传进来查询到的标准
						JSONObject obj = resultValue.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
						//选择的城市存在且不为空则选择该城市下的标准,否则不选
						if(aList.get(pos).containsKey("destinationCityNo") && aList.get(pos).get("destinationCityNo") != null){
							// In loaded-data mode the first reply for a row only clears firstList,
							// keeping the standard loaded from the server record; later replies
							// replace it.
							if(flag && firstList.get(pos)){
								firstList.put(pos, false);
							}else {
								defZsbzMap.put(pos, obj.getString("sleepStandardName"));
								zsbzMap.put(pos, obj.getString("sleepStandardName"));
							}
						}
					}

					// A fresh array is built for each reply and stored under this row, so rows
					// never share option lists.
					JSONArray zsbzArray = resultValue.getJSONObject(0).getJSONArray("sleepStandardList");
					zsbzlist = new String[zsbzArray.length()];
					for(int i=0; i<zsbzArray.length(); i++){
						zsbzlist[i] = zsbzArray.getJSONObject(i).getString("sleepStandardName");
					}

					zsbzListMap.put(pos, zsbzlist);
					notifyDataSetChanged();

				} catch (JSONException e) {
					closeProgress();
					e.printStackTrace();
				}
			}else{
				closeProgress();
			}
		}
	}

	/**
	 * Handles a picked date for a row: mode 1 sets the start date, mode 2 the stop date. Day
	 * counts divide millisecond spans by one day after adding a fifth of a day, so a span an hour
	 * short still counts whole. For example, 3 days minus 1 hour gives (3d - 1h + 4.8h) / 1d = 3.
	 * A "+ 1" counts both end days: day 10 to day 12 gives 3.
	 */
	@Override
	public void onPicked(int flag, int position,String time) {
		builder.dismiss();

		if (flag == 1) { // 开始时间
			// A later row cannot take a start until the previous row has both dates.
			if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间",
							Toast.LENGTH_SHORT).show();
					return;
				} else if (!stopDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
			if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {
				// A row without a stop date also gets the picked date as its stop date, for row 0
				// always and for later rows only when the date passes both isExceed checks against
				// the previous row. isZsbzMaps goes false so the next bind fetches its standard.
				cal1 = CalendarUtil.getCalendarFromDate(time);
				endTime = cal1.getTimeInMillis();
				// 确定上一项日期和当前项是否一致，结束时间是否为空
				if (position > 0 && CalendarUtil.isExceed(stopDateMap.get(position - 1), time)
						&& CalendarUtil.isExceed(startDateMap.get(position - 1), time)) {
					endTimmMap.put(position, endTime);
					stopDateMap.put(position, time);
					isZsbzMaps.put(position,false);
				}
				if (position == 0) {
					endTimmMap.put(position, endTime);
					stopDateMap.put(position, time);
					isZsbzMaps.put(position,false);
				}
			}

			// Accepts the start only when it passes isExceed against both of the previous row's
			// dates and, if this row has a stop date, against that too. startTimeMap must hold the
			// previous row's time, or unboxing fails.
			if (position > 0
					&& startTimeMap.get(position - 1) != 0
					&& CalendarUtil.isExceed(startDateMap.get(position - 1), time)
					&& CalendarUtil.isExceed(stopDateMap.get(position-1), time)
					&& (!stopDateMap.containsKey(position)
						|| CalendarUtil.isExceed(time, stopDateMap.get(position)))) {

				// 上次一项的出差天数
				startDateMap.put(position, time);
				cal1 = CalendarUtil.getCalendarFromDate(time);
				startTime = cal1.getTimeInMillis();
				startTimeMap.put(position, startTime);

				// The previous row's stay days run from its stop time to this start: a stop on day
				// 7 and a start on day 10 give 3.
				int zstsDay = (int) ((startTime + 60 * 60 * 24 * 1000 / 5 - endTimmMap
						.get(position - 1)) / (60 * 60 * 24 * 1000));
				zstsMap.put(position - 1, zstsDay + ""); // 上报销项住宿天数

				// 前一项出差天数
				int ccts = (int) ((startTime + 60 * 60 * 24 * 1000 / 5 - startTimeMap
						.get(position - 1)) / (60 * 60 * 24 * 1000));
				cctsMap.put(position - 1, ccts + ""); // 出差天数

				// The trip days of the row two back are refreshed too, measured from its start to
				// the previous row's start.
				if(position > 1){
					int cctsday = (int) ((60 * 60 * 24 * 1000 / 5 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2)) / (60 * 60 * 24 * 1000));
					cctsMap.put(position - 2, cctsday + ""); // 出差天数
				}

				// When the last row is edited, the previous row's trip days run to this row's stop
				// time inclusive, replacing the start-based value above.
				if (position == aList.size() - 1) {
					int cctsDay = (int) ((60 * 60 * 24 * 1000 / 5 + endTimmMap.get(position) - startTimeMap.get(position - 1)) / (60 * 60 * 24 * 1000) + 1);
					cctsMap.put(position-1, cctsDay + ""); // 出差天数
					if(position > 1) {
						cctsMap.put(position - 2, (int) ((60 * 60 * 24 * 1000 / 5 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2)) / (60 * 60 * 24 * 1000)) + "");
					}
				}
				// The shared value is recomputed when the activity's isZsjybz is set, otherwise
				// cleared for the previous row; then the over-standard amount and total follow.
				if(((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()){
					getZsjyBz();
				}else{
					zsjybzMap.put(position - 1, "");
				}
				getZscbje();
				getTotaMoney(); // 计算总金额
			} else if (position == 0) {
				// For row 0 the start must pass isExceed against an existing stop date; row 0's
				// trip days then run to row 1's start, or to row 1's stop plus one day when the
				// list has exactly two rows.
				if(!CalendarUtil.isExceed(time, stopDateMap.get(position)) && stopDateMap.containsKey(position)){
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				}else {
					startDateMap.put(position, time);
					cal1 = CalendarUtil.getCalendarFromDate(time);
					startTime = cal1.getTimeInMillis();
					startTimeMap.put(position, startTime);

					if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
						int ccts = (int) ((startTimeMap.get(1) + 60 * 60 * 24 * 1000 / 5 - startTime) / (60 * 60 * 24 * 1000));
						cctsMap.put(0, ccts + ""); // 出差天数
					}
					if(aList.size() == 2){
						if(endTimmMap.containsKey(1) && endTimmMap.get(1) != null){
							int ccts = (int) ((endTimmMap.get(1) + 60 * 60 * 24 * 1000 / 5 - startTime) / (60 * 60 * 24 * 1000) + 1);
							cctsMap.put(0, ccts + ""); // 出差天数
						}
					}
				}
			}else {
				// The rejection message depends on which check failed: this row's stop date, then
				// the previous stop date, else the previous start date.
				if(!CalendarUtil.isExceed(time, stopDateMap.get(position)) && stopDateMap.containsKey(position)){
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				}else if (!CalendarUtil.isExceed(stopDateMap.get(position-1), time)) {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
				}
			}
			// Once the row has both times, stay days are recomputed for every row but the last. A
			// row starting on the day the previous one stopped drops the "+ 1", so that day is not
			// counted twice: day 7 to day 9 gives 2, not 3.
			if (endTimmMap.containsKey(position)
					&& startTimeMap.containsKey(position)
					&& endTimmMap.get(position) != 0
					&& startTimeMap.get(position) != 0
					&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
				if(aList.size() > 1){
					for (int j = 0; j < aList.size() - 1; j++) {
						if (endTimmMap.containsKey(j) && endTimmMap.get(j) != null && startTimeMap.containsKey(j) && startTimeMap.get(j) != null) {
							if (j > 0) {
								if (startDateMap.get(j).equals(stopDateMap.get(j - 1))) {
									numberOfDays = (int) ((60 * 60 * 24
											* 1000 / 5 + endTimmMap.get(j) - startTimeMap.get(j)) / (60 * 60 * 24 * 1000));
								} else {
									numberOfDays = (int) ((60 * 60 * 24
											* 1000 / 5 + endTimmMap.get(j) - startTimeMap.get(j)) / (60 * 60 * 24 * 1000) + 1);
								}
								// The second-to-last row also absorbs the last row's inclusive
								// days; with exactly two rows, row 0 absorbs row 1's days below.
								if (aList.size() > 2 && j == aList.size() - 2) {
									if (endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
										int end = (int) ((60 * 60 * 24 * 1000 / 5 + endTimmMap.get(aList.size() - 1) - startTimeMap
												.get(aList.size() - 1)) / (60 * 60 * 24 * 1000) + 1);
										numberOfDays = numberOfDays + end;
									}
								}
							} else {
								numberOfDays = (int) ((60 * 60 * 24 * 1000 / 5
										+ endTimmMap.get(j) - startTimeMap
											.get(j))
										/ (60 * 60 * 24 * 1000) + 1);
								if (aList.size() == 2) {
									if (endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
										int end = (int) ((60 * 60 * 24 * 1000
												/ 5 + endTimmMap.get(1) - startTimeMap.get(1))
												/ (60 * 60 * 24 * 1000) + 1);
										numberOfDays = numberOfDays + end;
									}
								}
							}
							zttsDateMap.put(j, numberOfDays + "");
						}
					}
				}

				// When the last row changed, its own stay days become "0" and the previous row
				// holds both spans, replacing the loop's value for that row.
				if (position > 0 && position == aList.size() - 1) {
					if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
						if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
							numberOfDays = (int) ((60 * 60 * 24
									* 1000 / 5 + endTimmMap
									.get(position) - startTimeMap
									.get(position))
									/ (60 * 60 * 24 * 1000));
						} else {
							numberOfDays = (int) ((60 * 60 * 24
									* 1000 / 5 + endTimmMap
									.get(position) - startTimeMap
									.get(position))
									/ (60 * 60 * 24 * 1000) + 1);
						}
						int ztts = (int) ((60 * 60 * 24 * 1000 / 5
								+ endTimmMap.get(position - 1) - startTimeMap
								.get(position - 1))
								/ (60 * 60 * 24 * 1000) + 1);// 上一项住宿天数
						zttsDateMap. put(position, "0");
						zttsDateMap. put(position - 1, (numberOfDays + ztts) + ""); // 住宿天数
					}
				}
			}

			// Redraws so setData shows the new dates and recomputes allowances from the updated
			// day maps.
			notifyDataSetChanged();

		} else if (flag == 2) { // 结束时间
			// A later row needs both previous dates and its own start before a stop date is
			// accepted; for row 0 the start check comes from startTimeMap below.
			if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
					return;
				} else if (!stopDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
					return;
				}else if (!startDateMap.containsKey(position) || startDateMap.get(position).equals("")) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间", Toast.LENGTH_SHORT).show();
					return;
				}
			}

			// For the last row startDateMap has no next entry, so this check passes; otherwise the
			// stop must pass isExceed against the next row's start.
			if(!TextUtils.isEmpty(startDateMap.get(position + 1)) && !CalendarUtil.isExceed(time, startDateMap.get(position + 1))){
				Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
			}else{
				// 当前项出发时间不为空 当前结束时间大于开始时间
				if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), time)) {
					//到达时间
					stopDateMap.put(position, time);
					// A new stop date makes the row fetch its sleep standard again on the next
					// bind, because the request sends the stop date as the month.
					isZsbzMaps.put(position,false);
					Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
					endTime = cal2.getTimeInMillis();
					endTimmMap.put(position, endTime);

					//出发相关天数
					if (position + 1 < aList.size() && startTimeMap.containsKey(position + 1)) {
						// This row's stay days run from its new stop to the next row's start.
						int zstsDay = (int) ((startTimeMap.get(position + 1) + 60 * 60 * 24 * 1000 / 5 - endTime) / (60 * 60 * 24 * 1000));
						zstsMap.put(position, zstsDay + ""); // 住宿天数
					}
					// The previous row's trip days are refreshed from its start to this row's
					// start; for row 0 there is no previous entry, so this step is skipped.
					if(startTimeMap.containsKey(position - 1)){
						int ccts = (int) ((startTimeMap.get(position) + 60 * 60 * 24 * 1000 / 5 - startTimeMap.get(position - 1)) / (60 * 60 * 24 * 1000));
						cctsMap.put(position - 1, ccts + ""); // 出差天数
					}

					// For the last row, the previous row's trip days extend to this stop
					// inclusive, matching the same step in the start branch.
					if (position == aList.size() - 1) {
						if(startTimeMap.containsKey(position - 1)){
							int cctsDay = (int) ((60 * 60 * 24 * 1000 / 5 + endTimmMap.get(position) - startTimeMap.get(position - 1)) / (60 * 60 * 24 * 1000) + 1);
							cctsMap.put(position-1, cctsDay + ""); // 出差天数
							if(position > 1 && startTimeMap.containsKey(position - 2)) {
								cctsMap.put(position - 2, (int) ((60 * 60 * 24 * 1000 / 5 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2)) / (60 * 60 * 24 * 1000)) + "");
							}
						}
					}
					// Same stay-day recomputation as in the start branch, so picking either date
					// leaves zttsDateMap consistent.
					if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) && endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), time)) {
						if(aList.size() > 1){
							for (int j = 0; j < aList.size() - 1; j++) {
								if (endTimmMap.containsKey(j) && endTimmMap.get(j) != null && startTimeMap.containsKey(j) && startTimeMap.get(j) != null) {
									if (j > 0) {
										if (startDateMap.get(j).equals(stopDateMap.get(j - 1))) {
											numberOfDays = (int) ((60 * 60 * 24
													* 1000 / 5 + endTimmMap.get(j) - startTimeMap.get(j)) / (60 * 60 * 24 * 1000));
										} else {
											numberOfDays = (int) ((60 * 60 * 24
													* 1000 / 5 + endTimmMap.get(j) - startTimeMap.get(j)) / (60 * 60 * 24 * 1000) + 1);
										}
										if (aList.size() > 2 && j == aList.size() - 2) {
											if (endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
												int end = (int) ((60 * 60 * 24 * 1000 / 5 + endTimmMap
														.get(aList.size() - 1) - startTimeMap
														.get(aList.size() - 1))
														/ (60 * 60 * 24 * 1000) + 1);
												numberOfDays = numberOfDays + end;
											}
										}
									} else {
										numberOfDays = (int) ((60
												* 60
												* 24
												* 1000
												/ 5
												+ endTimmMap
												.get(j)
												- startTimeMap
												.get(j))
												/ (60 * 60 * 24 * 1000) + 1);
										if (aList.size() == 2) {
											if (endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
												int end = (int) ((60
														* 60
														* 24
														* 1000
														/ 5
														+ endTimmMap
														.get(1) - startTimeMap
														.get(1))
														/ (60 * 60 * 24 * 1000) + 1);
												numberOfDays = numberOfDays + end;
											}
										}
									}
									zttsDateMap.put(j, numberOfDays + "");
								}
							}
						}
						if (position > 0 && position == aList.size() - 1) {
							if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
								if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
									numberOfDays = (int) ((60 * 60 * 24
											* 1000 / 5 + endTimmMap
											.get(position) - startTimeMap
											.get(position))
											/ (60 * 60 * 24 * 1000));
								} else {
									numberOfDays = (int) ((60 * 60 * 24
											* 1000 / 5 + endTimmMap
											.get(position) - startTimeMap
											.get(position))
											/ (60 * 60 * 24 * 1000) + 1);
								}
								int ztts = (int) ((60 * 60 * 24 * 1000 / 5
										+ endTimmMap.get(position - 1) - startTimeMap
										.get(position - 1))
										/ (60 * 60 * 24 * 1000) + 1);// 上一项住宿天数
								zttsDateMap. put(position, "0");
								zttsDateMap. put(position - 1, (numberOfDays + ztts) + ""); // 住宿天数
							}
						}
					}
				}else{
					// Reached when the row has no start time or the stop date fails isExceed
					// against the start; nothing is stored, but the list is still redrawn.
					Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
				}
				notifyDataSetChanged();
			}
		}
	}


	/**
	 * The field is nulled after dismissal, so a second call does nothing.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}

	}

	/**
	 * 计算住宿超标金额
	 */
	protected void getZscbje() {
		// Over-standard stay cost: paid sleepMoney minus stay days times standard, floored at 0.
		// It is only computed when the activity's isZsf is set and getCcxz is not "3", and is 0
		// otherwise. Example: 1500 paid against 3 days at 400 gives 300, passed on as "300.0".
		float Zscbje = 0;
		float total1 = 0;
		float total2 = 0;
		int t = 0;

		if(((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsf()) {
			if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
				for (t = 0; t < aList.size(); t++) {
					if (zstsMap.containsKey(t) && zsbzMap.containsKey(t) && !TextUtils.isEmpty(zstsMap.get(t)) && !TextUtils.isEmpty(zsbzMap.get(t))) {
						float num = Float.parseFloat(zstsMap.get(t));
						total2 += num * Float.parseFloat(zsbzMap.get(t));
					}
					if (aList.get(t).get("sleepMoney") != null && !aList.get(t).get("sleepMoney").equals("")) {
						total1 += Float.parseFloat(aList.get(t).get("sleepMoney"));
					}
				}

				if (total1 - total2 > 0) {
					Zscbje = total1 - total2;
				} else {
					Zscbje = 0;
				}
			}
		}
		((Xinjian_MainActivity)fragmentActivity.getActivity()).setZscbje(Zscbje + "");
		// 全局住宿超标金额改变，把这个标志位设为true
		((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);
	}

	/**
	 * 时间选择器
	 */
	public void showTimePickerDialog(int i,int position) {
		// The mode and row go into the dialog so onPicked can route the result; the dialog is kept
		// so onPicked can dismiss it.
		builder = new PickTimeDialog(fragmentActivity.getActivity(),
				R.style.dialog,i, position).buliders();
		builder.setOnPickerListener(this);
		builder.show();
	}
	/**
	 * 计算总金额
	 */
	private void getTotaMoney() {
		float zje = 0;
		for (int i = 0; i < aList.size(); i++) {
			float perZje = 0;
			// Any non-empty amount must parse as a float, or the sum throws.
			if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")) {
				zje += Float.parseFloat(aList.get(i).get("sleepMoney"));
				perZje += Float.parseFloat(aList.get(i).get("sleepMoney"));
			}

			if(jtfMap.containsKey(i) && !TextUtils.isEmpty(jtfMap.get(i))){
				zje += Float.parseFloat(jtfMap.get(i));
				perZje += Float.parseFloat(jtfMap.get(i));
			}
			if (((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz() && zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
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
			if (gcfwjeMap.containsKey(i) && !TextUtils.isEmpty(gcfwjeMap.get(i))) {
				zje += Float.parseFloat(gcfwjeMap.get(i));
				perZje += Float.parseFloat(gcfwjeMap.get(i));
			}
			perZjeMap.put(i,""+perZje);
		}
		((Xinjian_MainActivity)fragmentActivity.getActivity()).setZje("" + zje);
		// 全局报销总金额改变，把这个标志位设为true
		((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);
		Intent intent = new Intent("xinjian_baoxiao_zje");
		intent.putExtra("zje",""+zje);
		fragmentActivity.getActivity().sendBroadcast(intent);
	}

	/**
	 * 居中弹出的选择列表dialog
	 * @param flag
	 *            1，住宿标准； 2，交通工具； 3，工程服务类别。
	 */
	 public class ZsbzDialog {
		 /**
		  * Built dialog held so a list item click can dismiss it; the constructor shows it at
		  * once, so callers create an instance and drop it.
		  */
		 private android.app.AlertDialog ad;
		 private MyListAdapter myAdapter;
		 private String[] lists; // 数据源
		 private ListView listView;
		 private TextView title;
		 private TextView textView;
		 private int flag;
		 private int pos;

		 /**
		  * Shows the dialog first and then puts the list layout on its window, replacing the
		  * default dialog content before the list adapter is attached.
		  */
		 public ZsbzDialog(TextView renewTextView, String diatitle,
				 String[] yusuanlist, int flag, int position) {
			 this.textView = renewTextView;
			 this.lists = yusuanlist;
			 this.flag = flag;
			 this.pos = position;
			 ad = new android.app.AlertDialog.Builder(fragmentActivity.getActivity()).create();
			 ad.show();
			 Window window = ad.getWindow();

			 // 设置窗口的内容页面,xml文件中定义view内容
			 window.setContentView(R.layout.chailv_add_list_dialog);
			 // 设置显示位置
			 window.setGravity(Gravity.CENTER);
			 listView = (ListView) window.findViewById(R.id.list_dialog);
			 title = (TextView) window.findViewById(R.id.dialog_title);
			 title.setText(diatitle);
			 myAdapter = new MyListAdapter();
			 listView.setAdapter(myAdapter);

			 setHeight();
		 }

		 /**
		  * Measures every item unconstrained and sums the heights. With more than 6 items the
		  * height is scaled to 6 average items: 10 items of 100 px give 1000, cut to 600.
		  */
		 public void setHeight() {
			 int adaptCount = myAdapter.getCount();
			 int listViewHeight = 0;
			 for (int i = 0; i < adaptCount; i++) {
				 View temp = myAdapter.getView(i, null, listView);
				 temp.measure(0, 0);
				 listViewHeight += temp.getMeasuredHeight();
			 }

			 if (adaptCount > 6) {
				 listViewHeight = listViewHeight * 6 / adaptCount;
			 }

			 // 设置listview的高度，最多为6个item的高度
			 ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			 layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			 layoutParams.height = listViewHeight;
			 listView.setLayoutParams(layoutParams);
		 }

		 public void dismiss() {
			 ad.dismiss();
		 }

		 /**
		  * Items come from the dialog's array; flag 1 appends a per-person-per-day unit to each
		  * label.
		  */
		 public class MyListAdapter extends BaseAdapter{

			 @Override
			 public int getCount() {
				 return lists.length;
			 }

			 @Override
			 public Object getItem(int arg0) {
				 return lists[arg0];
			 }

			 @Override
			 public long getItemId(int arg0) {
				 return arg0;
			 }

			 @Override
			 public View getView(final int position, View convertView, ViewGroup arg2) {
				 // Views are recycled through the tag, but the click listener is replaced on every
				 // call, so it always refers to the current index.
				 ZsbzViewHolder viewholder;

				 if(convertView == null){
					 convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(R.layout.chailv_add_list_item, null);
					 viewholder = new ZsbzViewHolder(convertView);
					 convertView.setTag(viewholder);
				 }else{
					 viewholder = (ZsbzViewHolder)convertView.getTag();
				 }

				 if (flag == 1) {
					 viewholder.tv.setText(lists[position] + "元/人•日");
				 } else {
					 viewholder.tv.setText(lists[position]);
				 }
				 viewholder.tv.setOnClickListener(new OnClickListener() {
					 @Override
					 public void onClick(View arg0) {
						 // The dialog closes before the choice is written; only a standard choice,
						 // flag 1, triggers the recalculations and a redraw of the row list.
						 ad.dismiss();
						 if (flag == 1) {
							 zsbzMap.put(pos, lists[position]);
							 textView.setText(lists[position]);
							 if (((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()){
								 getZsjyBz();
							 }else {
								 zsjybzMap.put(pos, "");
							 }
							 getZscbje();
							 getTotaMoney();
							 notifyDataSetChanged();

						 } else if (flag == 2) {
							 jtgjMap.put(pos, lists[position]);
							 textView.setText(lists[position]);
						 } else if (flag == 3) {
							 // The list index is turned into the stored code: 0 to 3 become "1" to
							 // "4" and 4 becomes "99", the reverse of the lookup in setData.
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
						 }
					 }
				 });
				 return convertView;
			 }

			 class ZsbzViewHolder{
				 TextView tv;

				 public ZsbzViewHolder(View v){
					 tv = (TextView) v.findViewById(R.id.add_list_tv);
				 }
			 }
		 }

	 }

	/**
	 * Shared by both layouts; nbdd, tv_nbdd, iv_nbdd and layNbdd are only looked up in the budget
	 * layout and stay null for type 0.
	 */
	class ViewHolder {
		TextView tv_start;
		TextView tv_end;
		TextView tv_start_time;
		TextView tv_end_time;
		TextView snjtf;
		TextView snjtts;
		TextView wbs;
		TextView ztts;
		TextView zsbz;
		TextView ccts;
		TextView hsbz;
		TextView gzf;
		TextView zsf;
		TextView zsts;
		TextView zsjybz;
		TextView nbdd;
		TextView tv_nbdd;
		TextView tv_jtgj;
		TextView tv_operate_name;
		TextView gcfwlb;
		EditText qtfy;
		EditText jtf;
		EditText gcfwts;
		EditText xsgzxm;
		EditText gcfwje;
		LinearLayout baoxiao_moreView;
		LinearLayout lay_zhusu;
		LinearLayout lay_spread;
		ImageView iv_delete;
		ImageView iv_openmore;
		ImageView iv_nbdd;
		LinearLayout lay_rootView;
		LinearLayout laySnjt;
		LinearLayout layWbs;
		LinearLayout layNbdd;
		LinearLayout layZsbz;
	}
	/**
	 * Keeps the text after the last dash, so "A-B-C" gives "C"; text without a dash is returned as
	 * is, and null input throws.
	 */
	private String getName(String string) {
		if (string.contains("-")) {
			String[] a = string.split("-");
			string = a[a.length - 1];
		}
		return string;
	}

	/**
	 * Writes the text into xsgzxmMap for the row in the field's tag, or "" when empty. Like the
	 * other watchers it acts only while the field has focus, so setText calls during binding are
	 * not stored back.
	 */
	class XsgzxmTextWatcher implements TextWatcher{
		private ViewHolder mHolder = new ViewHolder();

		public XsgzxmTextWatcher(ViewHolder holder){
			this.mHolder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (mHolder.xsgzxm.hasFocus()){
				int position = (int) mHolder.xsgzxm.getTag();
				if(s != null && !"".equals(s.toString())){
					xsgzxmMap.put(position ,s.toString());
				}else{
					xsgzxmMap.put(position, "");
				}
			}
		}
	}

	/**
	 * Stores the trimmed amount for the tagged row, or "" when the text ends in "." or is empty,
	 * then recomputes the total. Typing "12." stores "", and "12.5" stores "12.5".
	 */
	class GcfwjeTextWatcher implements TextWatcher{
		private ViewHolder mHolder = new ViewHolder();
		
		public GcfwjeTextWatcher(ViewHolder holder){
			this.mHolder = holder;
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if (mHolder.gcfwje.hasFocus()){
				int position = (int) mHolder.gcfwje.getTag();
				if(s != null && !"".equals(s.toString())){
					if(gcfwjeMap.containsKey(position)){
						if(gcfwjeMap.get(position).endsWith("")){
							if(s.toString().endsWith(".")){
								gcfwjeMap.put(position, "");
							}else{
								gcfwjeMap.put(position ,s.toString().trim());
							}
						}else{
							if (gcfwjeMap.get(position).contains(".")){
								gcfwjeMap.put(position, s.toString().substring(0,  s.length() - 2));
							}else{
								gcfwjeMap.put(position ,s.toString().trim());
							}
						}
					}else{
						if(s.toString().endsWith(".")){
							gcfwjeMap.put(position, "");
						}else{
							gcfwjeMap.put(position ,s.toString().trim());
						}
					}
					getTotaMoney();
				}else{
					gcfwjeMap.put(position, ""); // 工程服务提供的金额

					getTotaMoney();
				}
				
			}
		}
	}

	/**
	 * Service days must be whole numbers: a trailing "." on a row that already has an entry is cut
	 * and a toast shown, so "3." stores "3". No total is recomputed because days do not enter
	 * getTotaMoney.
	 */
	class GcfwtsTextWatcher implements TextWatcher{
		private ViewHolder mHolder = new ViewHolder();

		public GcfwtsTextWatcher(ViewHolder holder){
			this.mHolder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (mHolder.gcfwts.hasFocus()){
				int position = (int) mHolder.gcfwts.getTag();
				if(s != null && !"".equals(s.toString())){
					if(gcfwtsMap.containsKey(position)){
						if(gcfwtsMap.get(position).endsWith("")){
							if(s.toString().endsWith(".")){
								gcfwtsMap.put(position, s.toString().substring(0,  s.toString().length() - 1));
								Toast.makeText(fragmentActivity.getActivity(), "工程服务天数为整数，请重新输入", Toast.LENGTH_SHORT).show();
							}else{
								gcfwtsMap.put(position ,s.toString().trim());
							}
						}else{
							if (gcfwtsMap.get(position).contains(".")){
								gcfwtsMap.put(position, s.toString().substring(0,  s.length() - 2));
							}else{
								gcfwtsMap.put(position ,s.toString().trim());
							}
						}
					}else{
						if(s.toString().endsWith(".")){
							gcfwtsMap.put(position, "");
						}else{
							gcfwtsMap.put(position ,s.toString().trim());
						}
					}

				}else{
					gcfwtsMap.put(position, ""); // 工程服务天数

				}

			}
		}
	}

	/**
	 * Stores other costs for the tagged row like the service amount watcher: trimmed text, or ""
	 * for a trailing "." or empty text, followed by a total recompute.
	 */
	class QtfyTextWatcher implements TextWatcher{
		private ViewHolder mHolder = new ViewHolder();

		public QtfyTextWatcher(ViewHolder holder){
			this.mHolder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (mHolder.qtfy.hasFocus()){
				int position = (int) mHolder.qtfy.getTag();
				if(s != null && !"".equals(s.toString())){
					if(qtfyMap.containsKey(position)){
						if(qtfyMap.get(position).endsWith("")){
							if(s.toString().endsWith(".")){
								qtfyMap.put(position, "");
							}else{
								qtfyMap.put(position ,s.toString().trim());
							}
						}else{
							if (qtfyMap.get(position).contains(".")){
								qtfyMap.put(position, s.toString().substring(0,  s.length() - 2));
							}else{
								qtfyMap.put(position ,s.toString().trim());
							}
						}
					}else{
						if(s.toString().endsWith(".")){
							qtfyMap.put(position, "");
						}else{
							qtfyMap.put(position ,s.toString().trim());
						}
					}
					getTotaMoney();
				}else{
					qtfyMap.put(position, "");
					getTotaMoney();
				}

			}
		}
	}

	/**
	 * Stores the jtf entry for the tagged row with the same trailing "." handling and refreshes
	 * the total, which getTotaMoney adds to the row's sum.
	 */
	class JtfTextWatcher implements TextWatcher{
		private ViewHolder mHolder = new ViewHolder();

		public JtfTextWatcher(ViewHolder holder){
			this.mHolder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (mHolder.jtf.hasFocus()){
				int position = (int) mHolder.jtf.getTag();
				if(s != null && !"".equals(s.toString())){
					if(jtfMap.containsKey(position)){
						if(jtfMap.get(position).endsWith("")){
							if(s.toString().endsWith(".")){
								jtfMap.put(position, "");
							}else{
								jtfMap.put(position ,s.toString().trim());
							}
						}else{
							if (jtfMap.get(position).contains(".")){
								jtfMap.put(position, s.toString().substring(0,  s.length() - 2));
							}else{
								jtfMap.put(position ,s.toString().trim());
							}
						}
					}else{
						if(s.toString().endsWith(".")){
							jtfMap.put(position, "");
						}else{
							jtfMap.put(position ,s.toString().trim());
						}
					}
					getTotaMoney();
				}else{
					jtfMap.put(position, "");
					getTotaMoney();
				}
			}
		}
	}
}
