/*
 * Shows one editable expense row per map in aList and keeps most per-row values in HashMaps keyed
 * by row index, which callers read and replace through the getters and setters. getView picks one
 * of two layouts from the hosting activity's getYslx value, and setData fills the row, derives day
 * counts and subsidies, and wires clicks that start activities for result or open ZsbzDialog
 * choice lists. Date picks come back through onPicked, typed values through three TextWatchers,
 * and sleep standards through an HTTP callback, and these update the maps and call getTotaMoney,
 * getZscbje or getZsjyBz. Those methods push totals to the hosting Xinjian_MainActivity and send a
 * broadcast. Deleting a row shifts the maps named in the delete handler so their entries stay with
 * their rows.
 */
package nari.app.chailvbaoxiao.adapter.baoxiao;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.activity.DepartmentActivity;
import nari.app.chailvbaoxiao.activity.InnerOrderActivity;
import nari.app.chailvbaoxiao.activity.SnjtActivity;
import nari.app.chailvbaoxiao.activity.TaxActivity;
import nari.app.chailvbaoxiao.activity.WbsActivity;
import nari.app.chailvbaoxiao.activity.Xinjian_MainActivity;
import nari.app.chailvbaoxiao.fragment.xinjian.baoxiaoxinxi_Fragment;
import nari.app.chailvbaoxiao.searchcity.ChailvSearchCityActivity;
import nari.app.chailvbaoxiao.util.CalendarUtil;
import nari.app.chailvbaoxiao.util.SerializableMap;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickTimeDialog;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter is also the listener for the PickTimeDialog it opens, so picked dates arrive in
 * onPicked together with the flag and row position that were passed to showTimePickerDialog.
 */
@SuppressLint("SimpleDateFormat")
public class BjAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {
	/**
	 * Expanded state of each row's extra section. Both constructors add 20 false entries, setData
	 * and the expand click read it by row position, and delete removes the row's entry so later
	 * flags move up with their rows.
	 */
	private List<Boolean> isOpenList = new ArrayList<Boolean>();
	/**
	 * Choices shown by the flag-2 ZsbzDialog; the chosen string is stored unchanged in jtgjMap and
	 * shown again from there.
	 */
	String jtgjlist[] = { "高铁二等座", "飞机公务舱", "飞机头等舱", "飞机经济舱", "高铁商务座",
			"高铁一等座", "动车商务座", "动车一等座", "动车二等座", "火车软卧", "火车硬卧", "轮船二等舱",
			"轮船三等舱", "汽车", "自驾", "其他" };
	/**
	 * Choices for the flag-3 ZsbzDialog. Index 0 to 4 pair with the codes "1", "2", "3", "4" and
	 * "99", and the same pairing is used in setData for display and in the dialog for storing.
	 */
	String lblist[] = { "安装调试", "投运", "质保期内维护", "质保期外维护", "其他" };
	/**
	 * The constructors keep the list they are given, so rows the adapter edits (start_addr,
	 * deptName, specialId and others) are the caller's own maps.
	 */
	public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	/**
	 * Created only when flag is false, by getSleepStandard; closeProgress dismisses it and sets it
	 * back to null.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * The dialog opened most recently by showTimePickerDialog; onPicked dismisses it before
	 * handling the date.
	 */
	private PickTimeDialog builder;
	private int pos;
	/**
	 * getView sets it around setData so that getZsjyBz, when called during binding, does not call
	 * notifyDataSetChanged and start another round of binding.
	 */
	private boolean binding;//绑定行时不刷新列表
	long startTime;// 起始日期转long型
	long endTime;// 截止日期转long型
	Calendar cal1, cal2;// 记录起始日期的Calendar对象
	int numberOfDays;// 记录两个日期相差的天数
	/**
	 * Start date of each row in epoch milliseconds, written by onPicked when a start date is
	 * accepted; the next row's start is measured against it.
	 */
	public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
	/**
	 * End date of each row in epoch milliseconds, written by onPicked when an end date is
	 * accepted.
	 */
	public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();
	/**
	 * Per-row sum of all amounts, rebuilt for every row on each getTotaMoney call.
	 */
	public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>();
	/**
	 * Start date text of each row; the second constructor seeds it from the first ten characters
	 * of startDate, and rejected picks set it to "".
	 */
	public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();
	/**
	 * End date text of each row, seeded like startDateMap from endDate; a start pick also copies
	 * its date here when the entry is empty.
	 */
	public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
	/**
	 * Day count typed into the gcfwts field, kept by GcfwtsTextWatcher.
	 */
	public HashMap<Integer, String> gcfwtsMap = new HashMap<Integer, String>();
	/**
	 * Amount derived from gcfwtsMap and the row's trafficDays by GcfwtsTextWatcher, added to
	 * totals in getTotaMoney.
	 */
	public HashMap<Integer, String> gcfwjeMap = new HashMap<Integer, String>();
	/**
	 * Code "1", "2", "3", "4" or "99" chosen in the flag-3 dialog, turned back into lblist text by
	 * setData.
	 */
	public HashMap<Integer, String> gcfwlbMap = new HashMap<Integer, String>();
	/**
	 * Raw text typed into the xsgzxm field, stored without trimming.
	 */
	public HashMap<Integer, String> xsgzxmMap = new HashMap<Integer, String>();

	/**
	 * Day count of a row, written by onPicked as whole days from this row's start to the next
	 * row's start.
	 */
	public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();
	/**
	 * Inclusive day count from a row's start to its end, written by onPicked.
	 */
	public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();
	/**
	 * Derived by setData from zstsMap: "0" for the last row, zsts plus one for the second-to-last,
	 * zsts otherwise.
	 */
	public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();
	/**
	 * Amount computed by getHsf from cctsMap, zttsDateMap and the activity's getCcxz value.
	 */
	public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();
	/**
	 * getZsjyBz stores its single result under row 0 only; setData stores "" for the row it binds
	 * when that row's inputs are incomplete.
	 */
	public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();
	/**
	 * Text of the qtfy field kept by QtfyTextWatcher; an input ending in "." is kept as "" until
	 * more is typed.
	 */
	public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();
	/**
	 * Chosen entry of jtgjlist per row, seeded from trafficTool in the second constructor.
	 */
	public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();
	/**
	 * setData shows this value on the row; it is filled from sleepStandardNo or from the server's
	 * first selectStandardList entry.
	 */
	public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();// 默认住宿标准
	/**
	 * The value used in calculations by getZsjyBz and getZscbje; a choice in the flag-1 dialog
	 * changes only this map and the text view.
	 */
	public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();// 住宿标准
	/**
	 * Choice list per row from the last sleep-standard response; the zsbz dialog refuses to open
	 * until the row has one.
	 */
	private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();// 住宿标准列表
	/**
	 * setData requests a sleep standard for a row whose entry is false; it starts true for rows 0
	 * to 19 and every parsed response sets all rows back to true.
	 */
	private HashMap<Integer,Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();
	/**
	 * Set by the caller through setAdd; setData consumes it once, for the last row, to copy values
	 * from the row above.
	 */
	private boolean isAdd;
	private boolean first = true;
	/**
	 * Passed on to TaxActivity when flag is true; when flag is false the lists are taken from the
	 * launching intent instead.
	 */
	private ArrayList<String> taxCodeNoList=new ArrayList<String>();
	private ArrayList<String> taxCodeNameList=new ArrayList<String>();
	/**
	 * Holds the list from the latest response; a new array is made for each response, so arrays
	 * stored earlier in zsbzListMap keep their contents.
	 */
	private String[] zsbzlist;
	/**
	 * Last getYslx value other than "1" seen by getItemViewType, stored as "2" or otherwise "3";
	 * null until such a value has been seen.
	 */
	private String yusuan;
	/**
	 * Host fragment; its getActivity() is cast to Xinjian_MainActivity throughout, so the adapter
	 * works only inside that activity.
	 */
	private baoxiaoxinxi_Fragment fragmentActivity;
	/**
	 * Per-row maps handed to SnjtActivity as serializable extras when the row has an entry;
	 * dateMap decides whether the three are sent.
	 */
	private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer, String>>();
	private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer, String>>();
	private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer, String>>();
	/**
	 * A true entry tells setData to copy this row's end_addr into the next row's empty start_addr;
	 * the entry is set back to false after the copy.
	 */
	private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();
	/**
	 * When true, the second constructor seeds per-row maps from aList's stored fields,
	 * sleep-standard requests show no progress dialog and do not refresh the list, and the add and
	 * propagation defaults in setData are skipped.
	 */
	private boolean flag;
	/**
	 * Sent as StaffLevels in the sleep-standard request.
	 */
	private String staffLevels;
	/**
	 * Sent with each sleep-standard request; the first constructor reads it from the launching
	 * intent, the second takes it as a parameter.
	 */
	private String formNo;
	/**
	 * Returns the live map, so the caller can mark a row with true to have its end city carried
	 * into the next row.
	 */
	public HashMap<Integer, Boolean> getHasDestination() {
		return hasDestination;
	}
	public void setHasDestination(HashMap<Integer, Boolean> hasDestination) {
		this.hasDestination = hasDestination;
	}
	/**
	 * Reset to 0 at the start of each setData; when more than two rows exist they hold the cctsMap
	 * sum over rows before the current one (day1) and up to and including it (day2).
	 */
	private int day1,day2;
	/**
	 * Used without stored data: per-row maps start empty, the tax code lists stay empty, and
	 * formNo comes from the activity's launching intent.
	 */
	@SuppressWarnings("unchecked")
	public BjAdapter(List<HashMap<String, String>> aList,
			baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment,
			boolean flag, String staffLevels,
			HashMap<Integer, HashMap<Integer, String>> dateMap,
			HashMap<Integer, HashMap<Integer, String>> causeMap,
			HashMap<Integer, HashMap<Integer, String>> moneyMap) {
		this.aList = aList;
		this.flag = flag;
		this.fragmentActivity = baoxiaoxinxi_Fragment;
		this.staffLevels = staffLevels;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;
		formNo=fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
		// Rows 0 to 19 get defaults, so lookups by position in isOpenList, hasDestination and
		// isZsbzMaps find an entry for those rows.
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			hasDestination.put(i, false);
			isZsbzMaps.put(i, true);
		}
	} 

	/**
	 * Used with stored row data: besides the defaults, it copies each row's stored fields into the
	 * per-row maps when flag is true.
	 */
	@SuppressWarnings("unchecked")
	public BjAdapter(List<HashMap<String, String>> aList,
			baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment,
			boolean flag, ArrayList<String> taxCodeNoList,
			ArrayList<String> taxCodeNameList, String staffLevel,
			HashMap<Integer, HashMap<Integer, String>> dateMap,
			HashMap<Integer, HashMap<Integer, String>> causeMap,
			HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo) {
		this.aList = aList;
		this.flag=flag;
		this.taxCodeNoList=taxCodeNoList;
		this.taxCodeNameList=taxCodeNameList;
		fragmentActivity = baoxiaoxinxi_Fragment;
		staffLevels  = staffLevel;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;
		this.formNo=formNo;
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			isZsbzMaps.put(i, true);
			hasDestination.put(i, false);
		}
		// startDate and endDate must be present with at least ten characters; only their first ten
		// are kept as the date text. first is set to false afterwards.
		if (flag&&first) {
			for (int i = 0; i < aList.size(); i++) {
				startDateMap.put(i, (String) aList.get(i).get("startDate").subSequence(0, 10));
				stopDateMap.put(i, (String) aList.get(i).get("endDate").subSequence(0,10));
				defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
				zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
				jtgjMap.put(i, aList.get(i).get("trafficTool"));
				zttsDateMap.put(i, aList.get(i).get("onDays"));
				zstsMap.put(i, aList.get(i).get("sleepDays"));
				cctsMap.put(i, aList.get(i).get("evectionDays"));
				hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
				zsjybzMap.put(i, aList.get(i).get("sleepSaveSubsidy"));
				qtfyMap.put(i, aList.get(i).get("otherMoney"));
				gcfwtsMap.put(i, aList.get(i).get("sitingDays"));
				gcfwjeMap.put(i, aList.get(i).get("sitingServiceSubsidy"));
				gcfwlbMap.put(i, aList.get(i).get("projectServeType"));
				xsgzxmMap.put(i, aList.get(i).get("afterProject"));
			}
			first=false;
		}
	}

	@Override
	public int getCount() {
		return aList.size();
	}

	public List<HashMap<String, String>> getaList() {
		return aList;
	}

	/**
	 * The getters return the adapter's live maps and the setters replace whole maps; later calls
	 * read the fields, so a replaced map takes effect from the next refresh or calculation.
	 */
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
	@Override
	public Object getItem(int potison) {
		return aList.get(potison);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Two layouts: type 0 without and type 1 with the order or WBS selector, matching
	 * getItemViewType.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	 
	/**
	 * Returns 0 when the activity's getYslx is "1" and 1 otherwise, recording "2" or "3" in
	 * yusuan. Before that, if yusuan is set and differs from the current getYslx, the queried
	 * row's specialId and specialDesc are cleared. Example: yusuan "2", getYslx now "3": the row
	 * asked about loses its specialId, then yusuan becomes "3".
	 */
	@Override
	public int getItemViewType(int position) {
		if(yusuan!=null){
			if(!((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)){
				aList.get(position).put("specialId", "");
				aList.get(position).put("specialDesc", "");
			}
		}
		int p = 0;
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
			p= 0;
		} else {
			if(((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")){
					yusuan="2";
			}else{
				yusuan="3";
			}
			p = 1;
		}
		return p;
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
	/**
	 * Each call inflates a fresh layout and attaches new TextWatchers, so each watcher belongs to
	 * exactly one holder. The row position travels in the EditText tags, which the watchers read
	 * when the text changes.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);// 0/1
		ViewHolder holder = null;
		// 每次都重新加载布局
		if (type == 0 && type != 1) {
			// The type-0 layout lacks the order or WBS views, so layNbdd, iv_nbdd, tv_nbdd and
			// nbdd stay null in its holder; setData touches them only when type is 1.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_jc_rz_slsd_adapter, null);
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
			holder.tv_start_time = (TextView)convertView.findViewById(R.id.baoxiao_start_time);
			holder.tv_end_time = (TextView)convertView.findViewById(R.id.baoxiao_end_time);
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
			holder.zsf = (TextView) convertView.findViewById(R.id.zsf);
			holder.qtfy = (EditText) convertView.findViewById(R.id.qtfy);
			holder.zsjybz = (TextView) convertView.findViewById(R.id.zsjybz);
			holder.jtf = (TextView) convertView.findViewById(R.id.jtf);
			holder.layJtf = (LinearLayout) convertView.findViewById(R.id.lay_jtf);
			holder.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);
			holder.gcfwts = (EditText) convertView.findViewById(R.id.gcfwts);
			holder.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm);
			holder.gcfwje = (TextView) convertView.findViewById(R.id.gcfwje);
			holder.gcfwlb = (TextView) convertView.findViewById(R.id.gcfwlb);
			holder.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);
			// The tag is read by the watcher at the time of each edit, so it must hold the row
			// position before any text change arrives.
			holder.qtfy.setTag(position);
			holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
			holder.gcfwts.setTag(position);
			holder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder));
			holder.xsgzxm.setTag(position);
			holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));
			convertView.setTag(holder);
		} else if(type !=1){
			holder = (ViewHolder) convertView.getTag();
			holder.qtfy.setTag(position);
			holder.gcfwts.setTag(position);
			holder.xsgzxm.setTag(position);
		}
		if (type == 1 && type != 0) {
			// Same bindings as the type-0 branch plus the order or WBS views that setData fills
			// when type is 1.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_jc_rz_slsd_adapter_budget,
							null);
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
			holder.layNbdd = (LinearLayout) convertView.findViewById(R.id.nbdd_lay);
			holder.tv_start_time = (TextView)convertView.findViewById(R.id.baoxiao_start_time);
			holder.tv_end_time = (TextView)convertView.findViewById(R.id.baoxiao_end_time);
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
			holder.zsf = (TextView) convertView.findViewById(R.id.zsf);
			holder.qtfy = (EditText) convertView.findViewById(R.id.qtfy);
			holder.zsjybz = (TextView) convertView.findViewById(R.id.zsjybz);
			holder.jtf = (TextView) convertView.findViewById(R.id.jtf);
			holder.iv_nbdd = (ImageView) convertView.findViewById(R.id.iv_nbdd);
			holder.tv_nbdd = (TextView) convertView.findViewById(R.id.tv_nbdd);
			holder.layJtf = (LinearLayout) convertView.findViewById(R.id.lay_jtf);
			holder.lay_zhusu = (LinearLayout) convertView.findViewById(R.id.lay_zhusu);
			holder.nbdd = (TextView) convertView.findViewById(R.id.nbdd);
			holder.gcfwts = (EditText) convertView.findViewById(R.id.gcfwts);
			holder.xsgzxm = (EditText) convertView.findViewById(R.id.xsgzxm);
			holder.gcfwje = (TextView) convertView.findViewById(R.id.gcfwje);
			holder.gcfwlb = (TextView) convertView.findViewById(R.id.gcfwlb);
			holder.tv_operate_name = (TextView) convertView.findViewById(R.id.tv_operate_name);
			holder.qtfy.setTag(position);
			holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
			holder.gcfwts.setTag(position);
			holder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder));
			holder.xsgzxm.setTag(position);
			holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));
			convertView.setTag(holder);
		}else if(type !=0){
			holder = (ViewHolder) convertView.getTag();
			holder.qtfy.setTag(position);
			holder.gcfwts.setTag(position);
			holder.xsgzxm.setTag(position);
		}
		// binding is true only while setData runs, which is when getZsjyBz must not trigger
		// another refresh.
		binding = true;
		setData(type, holder, position, parent);
		binding = false;
		return convertView;
	}

	/**
	 * Fills one row from aList and the per-row maps, derives day counts and subsidies, may copy
	 * values between rows, and installs the click listeners. Several steps write back to aList and
	 * the maps and some call notifyDataSetChanged, so binding one row can trigger a full refresh.
	 */
	private void setData(int type, final ViewHolder holder, final int position,
			final ViewGroup parent) {
		// 设置数据
		day2 = 0;
		day1 = 0;
		// The null check lets a layout without this view bind normally.
		if (holder.tv_operate_name != null) {
			holder.tv_operate_name.setText(BaseActivity.userName+"");
		}
		if (jtgjMap.get(position) != null) {
			holder.tv_jtgj.setText(jtgjMap.get(position));
		}
		if (aList.get(position).get("start_addr") != null) {
			holder.tv_start.setText(aList.get(position).get("start_addr"));
		} else {
			holder.tv_start.setText("");
		}
		//起点城市转为上个费用项目的终点城市
		if (position > 0
				&& !TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))
				&& hasDestination.get(position - 1)
				&& TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
			// Example: row 0 has end_addr X and hasDestination(0) true, row 1 has no start_addr;
			// row 1 gets X as text and in its map, and the flag clears so the copy happens once.
			holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
			aList.get(position).put("start_addr",
					aList.get(position - 1).get("end_addr"));
			hasDestination.put(position - 1, false);
		}
		if (aList.get(position).get("end_addr") != null) {
			// The response callback takes its row from this field when the request is made.
			pos = position;
			//记录终点城市是否发生变化,如果发生变化得到住宿标准
			if(!isZsbzMaps.get(position)){
				// A false entry means the row needs a standard; the response later resets the
				// entry to true.
				getSleepStandard(position);
			}
			// With flag true and a city code, a request goes out each time the row is bound, in
			// addition to the one above when the row's isZsbzMaps entry is false; with flag true
			// and no code a toast is shown.
			if (aList.get(position).get("destinationCityNo") != null	&&
					!aList.get(position).get("destinationCityNo").equals("")&&flag) {
				getSleepStandard(position);
			} else if(flag){
				Toast.makeText(fragmentActivity.getActivity(),"destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT).show();
			}
			holder.tv_end.setText(aList.get(position).get("end_addr"));
		} else {
			holder.tv_end.setText("");
		}
		// The default standard is shown, not the one chosen in the dialog; a choice reaches the
		// screen through the dialog's direct setText.
		if (defZsbzMap.get(position) != null) {
			holder.zsbz.setText(defZsbzMap.get(position));
		} else {
			holder.zsbz.setText("");
		}
		// A bound row with a trafficMoney value recomputes the total for all rows.
		if (aList.get(position).get("trafficMoney") != null) {
			holder.snjtf.setText(aList.get(position).get("trafficMoney"));
			getTotaMoney();
		} else {
			holder.snjtf.setText("");
		}
		holder.snjtts.setText(aList.get(position).get("trafficDays"));
		// The text is set whenever deptName is non-null; the profit-center test is evaluated only
		// when flag is false and deptName is null. getName keeps the part after the last "-".
		if ((flag || aList.get(position).get("deptName") != null
				|| !((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600"))
				&& aList.get(position).get("deptName") != null) {
			holder.wbs.setText(getName(aList.get(position).get("deptName")));
		}
		if (!flag) {
			// 添加则默认与上一条相同
			if (isAdd && position == aList.size() - 1) {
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
		}
		// isNull(1) is true when rows 1 onward all lack deptName. Example with three rows where
		// only row 0 has a department: rows 1 and 2 receive its deptName, deptNo and specialDesc,
		// and on the next binding isNull(1) is false, so it stops.
		if(!flag){
			// 如果其余项的deptName全部为空则将第一项的部门下发到其他所有项
			if (aList.size() > 1 && aList.get(0).get("deptName") != null && isNull(1)) {
				for (int i = 1; i < aList.size(); i++) {
					aList.get(i).put("deptName", aList.get(0).get("deptName"));
					aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
					aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
				}
				notifyDataSetChanged();
			}
		}	
		// Same propagation for specialId when every row after the first lacks one; type 1 is the
		// only layout that shows it.
		if (type == 1) {
			if(!flag){
				// 如果specialId中全部为空则下发内部订单号到其他所有项
				if (aList.size() > 1 && aList.get(0).get("specialId") != null && isNull(2)) {
					for (int i = 1; i < aList.size(); i++) {
						aList.get(i).put("specialId", aList.get(0).get("specialId"));
						aList.get(i).put("specialDesc", aList
								.get(0).get("specialDesc"));
					}
					notifyDataSetChanged();
				}	
			}
			// getYslx "2" shows the inner order label and icon, "3" the WBS label and icon; the
			// row's specialId is shown in both.
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
				holder.tv_nbdd.setText("内部订单号");
				holder.nbdd.setText(aList.get(position).get("specialId"));
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
					.getYslx().equals("3")) {
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
				holder.tv_nbdd.setText("WBS号");
				holder.nbdd.setText(aList.get(position).get("specialId"));
			}
			// Opens InnerOrderActivity with request code 4 or WbsActivity with request code 3,
			// passing the row position and profit center so the fragment can apply the result to
			// the right row.
			holder.layNbdd.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
						Intent intent = new Intent(fragmentActivity.getActivity(), InnerOrderActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
						intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, 4);
					} else if (((Xinjian_MainActivity) fragmentActivity.getActivity())
							.getYslx().equals("3")) {
						Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
						intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, 3);
					}
				}
			});
		}
		// 设置隐藏或者显示更多信息
		holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
		// The icon follows the same stored state as the visibility set just above.
		holder.iv_openmore.setBackgroundDrawable(parent.getContext()
				.getResources()
				.getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));

		// Visibility and icon are computed from the state before it is flipped, then the state is
		// flipped; the holder's views change in place, so no list refresh is needed.
		holder.lay_spread.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE); // 当isOpen为真显示内容，否则隐藏内容
				holder.iv_openmore.setBackgroundDrawable(parent
						.getContext()
						.getResources()
						.getDrawable(
								isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx
										: R.drawable.ic_clbx_xjbxd_bxx_xs)); // 根据isOpen来设置图片
				isOpenList.set(position, !isOpenList.get(position)); // 跟新数据
			}
		});
		holder.iv_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// At least one row always remains. Entries stored under later indices move down by
				// one so that they stay with their rows.
				if (aList.size() > 1) {
					// Removal is by index; the maps below are keyed by the old indices and must be
					// shifted after this so the delete handler keeps them lined up with aList.
					aList.remove(position);		
					shiftAfterRemove(perZjeMap, position);
					shiftAfterRemove(startDateMap, position);
					shiftAfterRemove(stopDateMap, position);
					shiftAfterRemove(startTimeMap, position);
					shiftAfterRemove(endTimmMap, position);
					shiftAfterRemove(zstsMap, position);
					shiftAfterRemove(zttsDateMap, position);
					shiftAfterRemove(cctsMap, position);
					shiftAfterRemove(hsbzMap, position);
					shiftAfterRemove(zsjybzMap, position);
					shiftAfterRemove(qtfyMap, position);
					shiftAfterRemove(jtgjMap, position);
					shiftAfterRemove(defZsbzMap, position);
					shiftAfterRemove(zsbzMap, position);
					shiftAfterRemove(zsbzListMap, position);
					shiftAfterRemove(gcfwtsMap, position);
					shiftAfterRemove(gcfwjeMap, position);
					shiftAfterRemove(gcfwlbMap, position);
					shiftAfterRemove(xsgzxmMap, position);
					// Removing by index moves every later expanded flag up by one with its row.
					isOpenList.remove(position);
					notifyDataSetChanged();
				}
			}
		});
		// A row with no day count shows "0".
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
		// Derived only when the row has a non-empty zsts value. Example with three rows, zsts "2"
		// and "3" for rows 0 and 1: row 0 gets ccts "2", row 1 (second to last) gets "4", row 2
		// (last) gets "0".
		if (zstsMap.get(position) != null	&& !zstsMap.get(position).equals("")) {
			if (position == aList.size() - 1) {
				holder.ccts.setText("0");
				cctsMap.put(position, "0");
			} else if (position == aList.size() - 2) {
				if (zstsMap.get(position) != null) {
					holder.ccts.setText(""
							+ (Integer.parseInt(zstsMap.get(position)) + 1));
					cctsMap.put(position, ""
							+ (Integer.parseInt(zstsMap.get(position)) + 1));
				}
				// Example with three rows and ccts "2", "4": binding row 1 gives day2 = 6 and day1
				// = 2.
				if (aList.size()>2) {
					for (int i = 0; i < position+1; i++) {
						if (cctsMap.containsKey(i)&&cctsMap.get(i)!=null) {
							day2 += Integer.parseInt(cctsMap.get(i));
						}
					}
					for (int i = 0; i < position; i++) {
						if (cctsMap.containsKey(i)&&cctsMap.get(i)!=null) {
							day1 += Integer.parseInt(cctsMap.get(i));
						}
					}
				}
				// getHsf reads the cctsMap entry just stored, so it must run after the put above.
				getHsf(holder, position);
			} else {
				holder.ccts.setText(zstsMap.get(position));
				cctsMap.put(position, zstsMap.get(position));
				if (aList.size()>2) {
					for (int i = 0; i < position+1; i++) {
						if (cctsMap.containsKey(i)&&cctsMap.get(i)!=null) {
							day2 += Integer.parseInt(cctsMap.get(i));
						}
					}
					for (int i = 0; i < position; i++) {
						if (cctsMap.containsKey(i)&&cctsMap.get(i)!=null) {
							day1 += Integer.parseInt(cctsMap.get(i));
						}
					}
				}
				getHsf(holder, position);
			}
		} else {
			holder.ccts.setText("");
		}
		// Setting text fires QtfyTextWatcher, but the watcher acts only when the field has focus,
		// so binding does not write back into qtfyMap.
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
		// Codes outside "1" to "4" and "99" leave the label unchanged.
		if (gcfwlbMap.get(position) != null) {
			if (gcfwlbMap.get(position).equals("1")) {
				holder.gcfwlb.setText(lblist[0]);
			}
			if (gcfwlbMap.get(position).equals("2")) {
				holder.gcfwlb.setText(lblist[1]);
			}
			if (gcfwlbMap.get(position).equals("3")) {
				holder.gcfwlb.setText(lblist[2]);
			}
			if (gcfwlbMap.get(position).equals("4")) {
				holder.gcfwlb.setText(lblist[3]);
			}
			if (gcfwlbMap.get(position).equals("99")) {
				holder.gcfwlb.setText(lblist[4]);
			}
		} else {
			holder.gcfwlb.setText("");
		}
		// A row with trafficAmount recomputes the total before the amount is shown.
		if (aList.get(position).get("trafficAmount") != null) {
			getTotaMoney();
			holder.jtf.setText(aList.get(position).get("trafficAmount"));
		} else {
			holder.jtf.setText("");
		}
		// The subsidy inputs are complete and the activity enables the subsidy: overrun and totals
		// are recomputed, and the savings subsidy too when sleepMoney is present. Otherwise this
		// row's entry in zsjybzMap is set to "".
		if (!(zstsMap.isEmpty())
				&& !(zstsMap.isEmpty())
				&& (zstsMap.get(position) != null)
				&& !(zstsMap.get(position).equals(""))
				&& (zsbzMap.get(position) != null)
				&& !(zsbzMap.get(position).equals(""))
				&& ((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
			if (aList.get(position).get("sleepMoney") != null
					&& !(aList.get(position).get("sleepMoney").equals(""))) {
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
		// Opens TaxActivity for the traffic invoice with flag 1 and request code 6, passing the
		// row's current traffic values.
		holder.layJtf.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent_tax = new Intent(fragmentActivity.getActivity(),
						TaxActivity.class);
				intent_tax.putExtra("flag", 1);
				intent_tax.putExtra("position", position);
				intent_tax.putExtra("trafficInvoiceType",
						aList.get(position).get("trafficInvoiceType"));
				intent_tax.putExtra("trafficAmount",
						aList.get(position).get("trafficAmount"));
				intent_tax.putExtra("trafficNetAmount",
						aList.get(position).get("trafficNetAmount"));
				intent_tax.putExtra("trafficTaxesAmount", aList.get(position).get("trafficTaxesAmount"));
				intent_tax.putExtra("trafficTaxeName", aList.get(position).get("trafficTaxeName"));
				if (flag) {
					intent_tax.putExtra("taxCodeNoList", taxCodeNoList);
					intent_tax.putExtra("taxCodeNameList", taxCodeNameList);
				} else {
					intent_tax.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
					intent_tax.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
				}
				fragmentActivity.startActivityForResult(intent_tax, 6);
			}
		});
		// Opens TaxActivity for the sleep invoice with flag 2 and request code 7; the tax code
		// lists come from the adapter when flag is true and from the launching intent otherwise.
		holder.lay_zhusu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent_tax = new Intent(fragmentActivity.getActivity(),
						TaxActivity.class);
				intent_tax.putExtra("flag", 2);
				intent_tax.putExtra("position", position);
				intent_tax.putExtra("invoiceType",
						aList.get(position).get("invoiceType"));
				intent_tax.putExtra("sleepMoney",
						aList.get(position).get("sleepMoney"));
				intent_tax.putExtra("sleepNetMoney",
						aList.get(position).get("sleepNetMoney"));
				intent_tax.putExtra("sleepTaxesMoney", aList.get(position).get("sleepTaxesMoney"));
				intent_tax.putExtra("sleepTaxeName", aList.get(position).get("sleepTaxeName"));
				if (flag) {
					intent_tax.putExtra("taxCodeNoList", taxCodeNoList);
					intent_tax.putExtra("taxCodeNameList", taxCodeNameList);
				} else {
					intent_tax.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
					intent_tax.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
				}
				fragmentActivity.startActivityForResult(intent_tax, 7);
			}
		});
		// Start and end cities use the same search activity; request codes 0 and 1 tell the
		// results apart.
		holder.tv_start.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),
						ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 0);
			}
		});
		holder.tv_end.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),
						ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 1);
			}
		});
		// Request code 2. When the row has entries in dateMap, the three per-row maps travel in a
		// bundle as serializable wrappers; otherwise only the position is sent.
		holder.laySnjt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),
						SnjtActivity.class);
				if (dateMap.containsKey(position)
						&& dateMap.get(position) != null) {
					SerializableMap map1 = new SerializableMap();
					SerializableMap map2 = new SerializableMap();
					SerializableMap map3 = new SerializableMap();
					// The raw Map cast lets the Integer-keyed maps go into SerializableMap.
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
		// Request code 5, with the profit center and flag "1" for DepartmentActivity.
		holder.layWbs.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),
						DepartmentActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
				intent.putExtra("flag", "1");
				fragmentActivity.startActivityForResult(intent, 5);
			}
		});
		// Flag 1 picks the start date and flag 2 the end date; both come back through onPicked
		// with this row's position.
		holder.tv_start_time.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showTimePickerDialog(1,position);
			}
		});
		holder.tv_end_time.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showTimePickerDialog(2,position);
			}
		});
		holder.layZsbz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The dialog opens only when a standard list has been loaded and an end city has
				// been chosen.
				if(zsbzListMap.get(position)==null||aList.get(position).get("end_addr")==null){
					Toast.makeText(fragmentActivity.getActivity(), "请先选择城市", Toast.LENGTH_SHORT).show();
				}else{
					new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
				}
			}
		});
		// No precondition here: the fixed jtgjlist is always available.
		holder.tv_jtgj.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(holder.tv_jtgj, "选择交通工具", jtgjlist, 2, position);
			}
		});
		// The dialog turns the chosen index into a code stored in gcfwlbMap.
		holder.gcfwlb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(holder.gcfwlb, "选择工程服务类别",
						lblist, 3, position);
			}
		});
	}

	/**
	 * Computes the meal allowance from the row's ccts value (hsts) and zttsDateMap (ztts), by
	 * getCcxz: "1" gives hsts*50, "3" gives ztts*50 + (hsts-ztts)*30, "4" gives ztts*50; other
	 * values leave hsbzMap unchanged. Example: hsts 5, ztts 2, getCcxz "3" gives 100 + 90 = 190.
	 * The cctsMap entry must hold integer text.
	 */
	public void getHsf(ViewHolder holder, int position) {
		// 根据getCcxz()的取值计算伙食补助
		int hsts = Integer.parseInt(cctsMap.get(position));
		int snjtts = 0;
		int ztts = 0;
		if (aList.get(position).get("trafficDays") != null) {
			snjtts = Integer.parseInt(aList.get(position).get("trafficDays"));
		}
		if (zttsDateMap.get(position) != null) {
			ztts = Integer.parseInt(zttsDateMap.get(position));
		}
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")) {
			holder.hsbz.setText("" + (hsts*50));
			hsbzMap.put(position, "" + (hsts*50));
		} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
			holder.hsbz.setText("" + (ztts*50+(hsts-ztts)*30));
			hsbzMap.put(position, "" + (ztts*50+(hsts-ztts)*30));
		} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
			holder.hsbz.setText("" + (ztts*50));
			hsbzMap.put(position, "" + (ztts*50));
		}
	}

	/**
	 * Returns false as soon as a row from index 1 on has a non-empty value: deptName for flag 1,
	 * specialId for flag 2. With one row, or any other flag, it returns true.
	 */
	private boolean isNull(int flag) {
		if(flag==1){
			for (int i = 1; i < aList.size(); i++) {
				if ((aList.get(i).get("deptName") != null) && !aList.get(i).get("deptName").equals("")){
					return false;
				} 
			}
		}else if(flag==2){
			for (int i = 1; i < aList.size(); i++) {
				if ((aList.get(i).get("specialId") != null) && !aList.get(i).get("specialId").equals("")){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Sums zsts times zsbz over rows with both values (the allowed amount) and sleepMoney over
	 * rows that have it (the spent amount), then stores half of any positive difference under row
	 * 0. Example: 2*300 + 1*400 = 1000 allowed, 700 spent, stores "150.0". No saving stores "0.0".
	 * Values must parse as floats.
	 */
	protected void getZsjyBz() {
		float zsje = 0f;// 总住宿费
		float z_sje = 0f;// 总住宿标准
		for (int i = 0; i < aList.size(); i++) {
			if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)) {
				if (!TextUtils.isEmpty(zstsMap.get(i))
						&& !TextUtils.isEmpty(zsbzMap.get(i))) {
					float f1 = Float.parseFloat(zstsMap.get(i));// 住宿天数
					z_sje += f1 * Float.parseFloat(zsbzMap.get(i));
				}
			}
			if (aList.get(i).get("sleepMoney") != null) {
				zsje += Float.parseFloat(aList.get(i).get("sleepMoney"));
			}
		}
		float Zsjybz;
		if ((z_sje - zsje) > 0) {
			Zsjybz = (z_sje - zsje) / 2;
		} else {
			Zsjybz = 0F;
		}
		zsjybzMap.put(0, "" + Zsjybz);
		// During binding setData is already filling the row, so the refresh is skipped there.
		if (!binding) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Posts {"params":{cityNo, StaffLevels, month, formNo}} for the given row and handles the
	 * reply in a callback that remembers that row. The progress dialog is shown only when flag is
	 * false; an exception while building the request is logged and no request is sent.
	 */
	private void getSleepStandard(final int pos) {
		if (!flag) {
			mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
			mProgressDialog.setMessage("正在加载数据...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}
		try {
			JSONObject params = new JSONObject();
			params.put("cityNo", aList.get(pos).get("destinationCityNo"));
			params.put("StaffLevels", staffLevels);
			// getDate gives today's date as yyyy-MM-dd, which is what is sent here.
			params.put("month", getDate());
			params.put("formNo", formNo);
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			Log.e("住宿补助标准参数", jsonObj.toString());
			OkHttpUtils.post(HttpAPI.APP_CHAILV_GETSLEEP).postJson(jsonObj.toString()).execute(new BjAdapter.SleepStandardHttpsCallBack(pos));
		} catch (Exception e) {
			Log.e("", e.toString());
		}
	}

	/**
	 * Handles a date from the picker: flag 1 sets the row's start, flag 2 its end. Accepted dates
	 * update the text maps, millisecond maps and derived day counts; rejected ones show a toast
	 * and clear the date text. Each handled case ends with a list refresh, except the early
	 * returns.
	 */
	@Override
	public void onPicked(int flag, int position,String time) {
		builder.dismiss();
		if (flag == 1) {
			// Any row after the first needs entries for the previous row's start and end; an entry
			// holding "" still passes these checks.
			if (position > 0) {
				if(!startDateMap.containsKey(position-1)){
					Toast.makeText(fragmentActivity.getActivity(),"请选择前报销项出发时间",Toast.LENGTH_SHORT).show();
					return;
				}
				if (!stopDateMap.containsKey(position-1)) {
					Toast.makeText(fragmentActivity.getActivity(),"请选择前报销项到达时间",Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// An empty end takes the same date as the start, so the end comparison below has a
			// value to use.
			if ((stopDateMap.get(position)==null)||stopDateMap.get(position).equals("")) {				
				stopDateMap.put(position,time);
			}
			// Accepted for a later row only when the previous row has a non-zero start in
			// milliseconds and CalendarUtil.isExceed holds against the previous start, the
			// previous end, and this row's end when it has one.
			if (position > 0 && startTimeMap.get(position-1) != null && startTimeMap.get(position-1) != 0 
					&& CalendarUtil.isExceed(startDateMap.get(position-1),time) 
					&& CalendarUtil.isExceed(stopDateMap.get(position-1),time)
					&& (!stopDateMap.containsKey(position)  
							|| CalendarUtil.isExceed(time,stopDateMap.get(position))
					)
			) {
				startDateMap.put(position,time);//指定item的日期
				cal1 = CalendarUtil.getCalendarFromDate(time);
				startTime = cal1.getTimeInMillis();
				startTimeMap.put(position, startTime);
				// Whole days between the two starts, truncated; 86,400,000 ms per day fits in an
				// int. Example: a start three days after the previous start stores "3" as the
				// previous row's zsts.
				int zstsDay = (int) ((startTime - startTimeMap.get(position-1)) / (1000 * 3600 * 24));
				zstsMap.put(position-1, "" + zstsDay);
				// The previous row's day count just changed, so its overrun, saving and the total
				// are recomputed when that row has sleepMoney and a standard.
				if (!zstsMap.isEmpty() && !zsbzMap.isEmpty()
						&& !TextUtils.isEmpty(zstsMap.get(position-1))
						&& !TextUtils.isEmpty(aList.get(position-1).get("sleepMoney"))
						&& !TextUtils.isEmpty(zsbzMap.get(position-1))) {
					if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
						getZsjyBz();//住宿节约补助
					}
					else {
						zsjybzMap.put(position-1, "");
					}
					getZscbje();//住宿超标
					getTotaMoney();
				}

			} else if (position == 0) {
				// The first row has no earlier row to compare with, so its start is stored without
				// ordering checks.
				startDateMap.put(position,time);//指定item的日期
				cal1 = CalendarUtil.getCalendarFromDate(time);
				startTime = cal1.getTimeInMillis();
				startTimeMap.put(position, startTime);
			}else if(!CalendarUtil.isExceed(time,stopDateMap.get(position))&&stopDateMap.containsKey(position)){
				Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				startDateMap.put(position,"");
			}
			else if(!CalendarUtil.isExceed(stopDateMap.get(position-1),time)){
				Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
				startDateMap.put(position,"");
			} else {
				Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
				startDateMap.put(position,"");
			}
			if (endTimmMap.containsKey(position)&&startTimeMap.containsKey(position)
					&&endTimmMap.get(position) != 0
					&&startTimeMap.get(position) != 0
					&&CalendarUtil.isExceed(startDateMap.get(position),time)) {
				// Inclusive count: an end on the same day as the start gives 1, two days later
				// gives 3.
				numberOfDays = (int) ((endTimmMap.get(position) - startTimeMap.get(position)) / (1000 * 3600 * 24) + 1);
				zttsDateMap.put(position, "" +numberOfDays);
			}
			notifyDataSetChanged();
		}else if(flag==2){
			// A later row needs the previous row's dates and its own start date text before an end
			// date is taken.
			if (position > 0) {
				if(!startDateMap.containsKey(position-1)){
					Toast.makeText(fragmentActivity.getActivity(),"请选择前报销项出发时间",Toast.LENGTH_SHORT).show();
					return;
				}
				if (!stopDateMap.containsKey(position-1)) {
					Toast.makeText(fragmentActivity.getActivity(),"请选择前报销项到达时间",Toast.LENGTH_SHORT).show();
					return;
				}if (!startDateMap.containsKey(position)
						||startDateMap.get(position).equals("")) {
					Toast.makeText(fragmentActivity.getActivity(),"请选择出发时间",Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// Accepted only when this row has a non-zero start in milliseconds, so the start must
			// be picked before the end on every row, the first included.
			if (startTimeMap.containsKey(position)&&
					startTimeMap.get(position) != 0
					&&CalendarUtil.isExceed(startDateMap.get(position),time)) {
				stopDateMap.put(position,time);
				Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
				endTime = cal2.getTimeInMillis();
				endTimmMap. put(position, endTime);
				// Example: start at day D, end at D+2 gives (2 days of ms)/(1 day of ms) + 1 = 3
				// in zttsDateMap.
				numberOfDays = (int) ((endTime - startTimeMap.get(position)) / (1000 * 3600 * 24) + 1);
				zttsDateMap.put(position, "" + numberOfDays);
			}else{
				Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
				stopDateMap.put(position,"");
			}
			notifyDataSetChanged();
		}

	}

	/**
	 * Setting the field to null makes further calls do nothing until a new dialog is created.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Handles one sleep-standard request; the row index is captured when the request is made.
	 */
	class SleepStandardHttpsCallBack extends StringCallback{
		// The row that made the request.
		private final int pos;

		SleepStandardHttpsCallBack(int pos) {
			this.pos = pos;
		}

		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			// On failure only the progress dialog closes; the row's standard maps keep their
			// previous values.
			super.onError(isFromCache, call, response, e);
			closeProgress();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			if (t != null) {
				Log.e("住宿补助标准接口列表", t.toString());
				try {
					closeProgress();
					// The row may have been deleted while the request was pending; a stale index
					// beyond the list drops the response.
					if (pos >= aList.size()) {
						return;
					}
					// Expects
					// {"resultValue":[{"selectStandardList":[...],"sleepStandardList":[...]}]};
					// the first selectStandardList entry becomes the row's default and current
					// standard.
					JSONObject jsonOb_data = new JSONObject(t.toString());
					JSONArray jsonAr_data = jsonOb_data.getJSONArray("resultValue");
					JSONArray jsonAr = jsonAr_data.getJSONObject(0).getJSONArray("selectStandardList");
					if (jsonAr.length() != 0) {
						JSONObject jo = jsonAr.getJSONObject(0);
						// The response is applied to the row that made the request.
						if ((aList.get(pos).containsKey("destinationCityNo"))&&
								(aList.get(pos).get("destinationCityNo") != null)) {
							// For getCcxz "3" or the listed city code patterns, the standard is
							// multiplied by 1.5. Example: "300" becomes "450.0". sleepStandardName
							// must be integer text here.
							if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")||
									aList.get(pos).get("destinationCityNo").startsWith("65")||
									(aList.get(pos).get("departureCityNo") != null && aList.get(pos).get("departureCityNo").startsWith("54"))||
									aList.get(pos).get("destinationCityNo").equals("110105")) {
								defZsbzMap.put(pos, (1.5 * Integer.parseInt(jo.getString("sleepStandardName"))) + "");
								zsbzMap.put(pos,(1.5 * Integer.parseInt(jo.getString("sleepStandardName"))) + "");
							}else{
								defZsbzMap.put(pos, jo.getString("sleepStandardName"));
								zsbzMap.put(pos, jo.getString("sleepStandardName"));
							}
						}
					}
					// The full list for the dialog, with the same 1.5 rule applied to each entry.
					JSONArray jsonAr1 = jsonAr_data.getJSONObject(0).getJSONArray("sleepStandardList");
					zsbzlist = new String[jsonAr1.length()];
					for (int i = 0; i < jsonAr1.length(); i++) {
						if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3") ||
								aList.get(pos).containsKey("destinationCityNo")&&aList.get(pos).get("destinationCityNo").startsWith("65") ||
								(aList.get(pos).get("departureCityNo") != null && aList.get(pos).get("departureCityNo").startsWith("54")) ||
								aList.get(pos).containsKey("destinationCityNo")&&aList.get(pos).get("destinationCityNo").equals("110105")) {
							zsbzlist[i] = 1.5
									* Integer.parseInt(jsonAr1.getJSONObject(i).getString("sleepStandardName"))
									+ "";
						} else {
							zsbzlist[i] = jsonAr1.getJSONObject(i).getString("sleepStandardName");
						}
					}
					// Every current row is marked as having its standard, so setData stops
					// re-requesting until a caller sets an entry to false.
					for(int k=0;k<aList.size();k++){
						isZsbzMaps.put(k, true);
					}
					zsbzListMap.put(pos, zsbzlist);
					// With flag true the list is not refreshed, because setData requests again on
					// every binding in that mode.
					if(!flag){
						notifyDataSetChanged();
					}
				} catch (JSONException e) {
					// A malformed reply closes the progress dialog and leaves the maps as far as
					// they were already written.
					closeProgress();
					e.printStackTrace();
				}
			} else {
				closeProgress();
			}
		}
	}

	/**
	 * Views of one inflated row; fields present only in the type-1 layout stay null for type 0.
	 */
	class ViewHolder {
		TextView tv_start;
		TextView tv_end;
		TextView tv_nbdd;
		LinearLayout lay_rootView;
		LinearLayout lay_spread;
		LinearLayout baoxiao_moreView;
		LinearLayout laySnjt;
		LinearLayout layWbs;
		LinearLayout layZsbz;
		LinearLayout layJtf;
		TextView tv_end_time;
		TextView tv_start_time;
		ImageView iv_delete;
		ImageView iv_nbdd;
		ImageView iv_openmore;
		TextView snjtf;// 市内交通费
		EditText qtfy;// 其他费用
		TextView snjtts;// 市内交通天数
		TextView wbs;// 部门
		TextView zsbz;// 住宿标准
		//交通工具
		TextView tv_jtgj;
		TextView jtf;// 交通费
		//住宿费
		LinearLayout lay_zhusu;
		TextView ztts;// 总天数
		TextView zsts;//住宿天数
		TextView ccts;// 出差天数
		TextView hsbz;// 伙食补助
		TextView zsf;// 住宿费
		TextView zsjybz;// 住宿节约补助
		//工程服务费
		EditText gcfwts;//工程服务天数
		EditText xsgzxm;//出差项目或相关工作
		TextView gcfwje;//工程服务金额
		TextView gcfwlb;//工程服务类别
		TextView tv_operate_name;
		//费用分摊
		TextView nbdd;//内部订单号
		LinearLayout layNbdd;//内部订单号
	}
	
	class GcfwtsTextWatcher implements TextWatcher {
		/**
		 * The field is replaced by the holder passed to the constructor, the holder getView builds
		 * for this row.
		 */
		private ViewHolder mHolder = new ViewHolder();

		public GcfwtsTextWatcher(ViewHolder holder) {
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
			// Only edits made while the field has focus count, so setText during binding does not
			// feed back into the maps.
			if (mHolder.gcfwts.hasFocus()) {
				int position = (Integer) mHolder.gcfwts.getTag();
				// Text ending in "." stores "" and no amount; otherwise the trimmed text is stored
				// and the amount derived from it.
				if (s != null && !"".equals(s.toString())) {
					if (gcfwtsMap.containsKey(position)) {
						if(gcfwtsMap.get(position).endsWith("")){
							if(s.toString().endsWith(".")){
								gcfwtsMap.put(position, "");
							}else{
								gcfwtsMap.put(position, s.toString().trim());
								// The service amount is 50 per service day minus 30 per traffic
								// day. Example: 4 days with trafficDays "1" gives 50*4 - 1*30 =
								// 170.0. A row without trafficDays counts 0 traffic days.
								gcfwjeMap.put(position, 50*Float.parseFloat(s.toString().trim())-getTrafficDays(position)*30+"");
							}
						}else{
							if (!gcfwtsMap.get(position).contains(".")) {
								gcfwtsMap.put(position, s.toString().trim());
								gcfwjeMap.put(position, 50*Float.parseFloat(s.toString().trim())-Float.parseFloat(aList.get(position).get("trafficDays"))*30+"");
							} else {
								gcfwtsMap.put(position, s.toString().substring(0, s.length() - 2));
								gcfwjeMap.put(position, 50*Float.parseFloat(s.toString().trim())-Float.parseFloat(aList.get(position).get("trafficDays"))*30+"");
							}
						}
					} else {
						if(s.toString().endsWith(".")){
							gcfwtsMap.put(position, "");
						}else{
							gcfwtsMap.put(position, s.toString().trim());
							gcfwjeMap.put(position,50*Float.parseFloat(s.toString().trim())-getTrafficDays(position)*30+"");
						}
					}
					// The refresh shows the new amount, and the total is recomputed after the maps
					// change.
					notifyDataSetChanged();
					getTotaMoney();
				} else {
					// Clearing the field clears both the day count and its amount without
					// recomputing the total.
					gcfwtsMap.put(position, "");
					gcfwjeMap.put(position, "");
				}
			}
		}

	}
	
	class QtfyTextWatcher implements TextWatcher {
		/**
		 * As in GcfwtsTextWatcher, the holder given to the constructor replaces this default.
		 */
		private ViewHolder mHolder = new ViewHolder();

		public QtfyTextWatcher(ViewHolder holder) {
			this.mHolder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Focus gating keeps setText calls from setData out of qtfyMap.
			if (mHolder.qtfy.hasFocus()) {
				int position = (Integer) mHolder.qtfy.getTag();
				if (s != null && !"".equals(s.toString())) {
					if (qtfyMap.get(position) != null) {
						if(qtfyMap.get(position).endsWith("")){
							if(s.toString().endsWith(".")){
								qtfyMap.put(position, "");
							}else{
								qtfyMap.put(position, s.toString().trim());
							}
							
						}else{
							if (!qtfyMap.get(position).contains(".")) {
								qtfyMap.put(position, s.toString().trim());
							} else {
								qtfyMap.put(position, s.toString().substring(0, s.length() - 2));
							}
						}
						
					} else {
						if(s.toString().endsWith(".")){
							qtfyMap.put(position, "");
						}else{
							qtfyMap.put(position, s.toString().trim());
						}
					}
					// Every non-empty edit recomputes the total; clearing the field stores ""
					// without a recompute.
					getTotaMoney();
				} else {
					qtfyMap.put(position, "");
				}
			}
		}

	}
	
	class XsgzxmTextWatcher implements TextWatcher {
		private ViewHolder mHolder = new ViewHolder();

		public XsgzxmTextWatcher(ViewHolder holder) {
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
			// Only stores the text; no amount depends on it, so no refresh or total follows.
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
	 * The flag and position given here are handed back to onPicked; the dialog is kept in builder
	 * so onPicked can dismiss it.
	 */
	public void showTimePickerDialog(int flag,int position) {
		builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog,flag,position).buliders();
		builder.setOnPickerListener(this);
		builder.show();
	}
	
	/**
	 * Today's date as yyyy-MM-dd, sent as the month parameter of the sleep-standard request.
	 */
	private String getDate() {
		// 设置日期格式
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * Adds sleepMoney, trafficAmount, zsjybz, hsbz, trafficMoney, qtfy and gcfwje for each row,
	 * empty values counting as nothing. Example: a row with sleepMoney 500, hsbz 150 and
	 * trafficMoney 20 gets 670.0 in perZjeMap. The grand total goes to setZje, the change flag is
	 * set and a broadcast carries it.
	 */
	private void getTotaMoney() {
		float zje = 0;
		float perZje ;
		for (int i = 0; i < aList.size(); i++) {
			perZje = 0;
			if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney"))&&!aList.get(i).get("sleepMoney").equals("")) {
				zje += Float.parseFloat(aList.get(i).get("sleepMoney"));
				perZje += Float.parseFloat(aList.get(i).get("sleepMoney"));
			}	
			if (!TextUtils.isEmpty(aList.get(i).get("trafficAmount"))&&!aList.get(i).get("trafficAmount").equals("")) {
				zje += Float.parseFloat(aList.get(i).get("trafficAmount"));
				perZje += Float.parseFloat(aList.get(i).get("trafficAmount"));
			}	
			if (zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
				zje += Float.parseFloat(zsjybzMap.get(i));
				perZje += Float.parseFloat(zsjybzMap.get(i));
			}	
			if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
				zje += Float.parseFloat(hsbzMap.get(i));
				perZje += Float.parseFloat(hsbzMap.get(i));
			}	
			if (aList.get(i).get("trafficMoney") != null&&!aList.get(i).get("trafficMoney").equals("")) {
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
			perZjeMap.put(i, perZje+"");
		}
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
		// Listeners registered for the "xinjian_baoxiao_zje" action get the total as string extra
		// "zje".
		Intent intent=new Intent("xinjian_baoxiao_zje");
		intent.putExtra("zje", zje + "");
		fragmentActivity.getActivity().sendBroadcast(intent);
	}

	/**
	 * Each row's overrun is sleepMoney minus standard times days, and only positive overruns are
	 * added. Example: 1000 spent against 300 for 3 days adds 100; a row under its standard adds 0,
	 * not a negative amount. The sum goes to setZscbje.
	 */
	protected void getZscbje() {
		float per = 0;
		float Zscbje = 0; // 住宿超标金额
		for (int i = 0; i < aList.size(); i++) {
			per = 0;
			if (zstsMap.containsKey(i) &&zsbzMap.containsKey(i)) {
				if (aList.get(i).get("sleepMoney") != null && 
						!aList.get(i).get("sleepMoney").equals("")
						&& !TextUtils.isEmpty(zstsMap.get(i))
						&& !TextUtils.isEmpty(zsbzMap.get(i))) {
					float zje = Float.parseFloat(aList.get(i).get("sleepMoney"));// 总金额
					float day = Float.parseFloat(zstsMap.get(i));// 住宿天数
					float zsbz = Float.parseFloat(zsbzMap.get(i));// 住宿标准
					per = zje - zsbz * day;
				}
			}
			if (per > 0) {
				Zscbje += per;
			}
		}
	
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(Zscbje+"");
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
	}
	
	//部门名称包含"-"时只取最后一段
	private String getName(String string) {
		// Example: "A-B-C" gives "C"; text without "-" is returned unchanged. The argument must be
		// non-null, which setData checks before calling.
		String str=string;
		if (str.contains("-")) {
			String[] split = str.split("-");
			str = split[split.length - 1];
		}
		return str;
	}

	/**
	 * Null or empty trafficDays counts as 0; other text must parse as a float.
	 */
	private float getTrafficDays(int position) {
		String days = aList.get(position).get("trafficDays");
		return TextUtils.isEmpty(days) ? 0f : Float.parseFloat(days);
	}

	/**
	 * Drops the removed row's entry and moves every later entry down one index. aList has already
	 * lost the row, so its new size equals the old last index. Example: keys 0 to 3 after removing
	 * row 1 become 0, 1 (old 2) and 2 (old 3).
	 */
	private <V> void shiftAfterRemove(HashMap<Integer, V> map, int position) {
		map.remove(position);
		for (int i = position + 1; i <= aList.size(); i++) {
			if (map.containsKey(i)) {
				map.put(i - 1, map.remove(i));
			}
		}
	}
	    
	/**
	 * A choice dialog shown as soon as it is constructed. flag 1 sets the sleep standard in
	 * zsbzMap, flag 2 the traffic tool in jtgjMap, flag 3 the service code in gcfwlbMap; the row's
	 * text view is updated directly.
	 */
	public class ZsbzDialog {
		private MyListAdapter myAdapter;
		private ListView listView;
		private int flag;
		private AlertDialog ad;
		private int pos;
		private TextView title;
		private String[] lists;
		private TextView textView;

		public ZsbzDialog(final TextView textView, String str, String[] yusuanlist, int flag, int position) {
			this.textView = textView;
			this.lists = yusuanlist;
			this.flag = flag;
			this.pos = position;
			ad = new AlertDialog.Builder(fragmentActivity.getActivity()).create();
			ad.show();
			final Window window = ad.getWindow();
			window.setContentView(R.layout.chailv_add_list_dialog);
			window.setGravity(Gravity.CENTER);
			listView = (ListView) window.findViewById(R.id.list_dialog);
			title = (TextView) window.findViewById(R.id.dialog_title);
			title.setText(str);
			myAdapter = new MyListAdapter();
			listView.setAdapter(myAdapter);
			setHeight();
		}
		
		/**
		 * Sums the measured height of every item; above six items the height is scaled to six
		 * average items so the rest scroll. Example: ten items totaling 1000 px give 600 px.
		 */
		public void setHeight() {
			int totalHeight = 0;
			int adaptCount = myAdapter.getCount();
			for ( int i = 0; i < adaptCount; i++ ) {
				View temp = myAdapter.getView( i, null, listView);
				temp.measure(0, 0);
				totalHeight += temp. getMeasuredHeight();
			}
			if (adaptCount > 6) {
				totalHeight = totalHeight*6/adaptCount;
			}
			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams. MATCH_PARENT;
			layoutParams.height = totalHeight;
			listView.setLayoutParams(layoutParams);
		}

		public void dismiss() {
			ad.dismiss();
		}

		/**
		 * Lists the dialog's choices; each item's click stores the choice for the row the dialog
		 * was opened for.
		 */
		public class MyListAdapter extends BaseAdapter{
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
				ZsbzViewHolder viewholder;
				if(convertView == null){
					convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(R.layout.chailv_add_list_item, null);
					viewholder = new ZsbzViewHolder(convertView);
					convertView.setTag(viewholder);
				}else{
					viewholder = (ZsbzViewHolder) convertView.getTag();
				}
				// The unit suffix is for display only; the stored value stays the bare list entry.
				if (flag == 1) {
					viewholder.tv.setText(lists[position]+"元/人•日");
				} else {
					viewholder.tv.setText(lists[position]);
				}
				viewholder.tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The dialog closes before the choice is applied.
						ad.dismiss();
						if (flag == 1) {
							zsbzMap.put(pos, lists[position]);
							textView.setText(lists[position]);
							// The same conditions as in onPicked decide whether saving, overrun
							// and total are recomputed for the new standard.
							if (!zstsMap.isEmpty() && !zsbzMap.isEmpty()
								&& !TextUtils.isEmpty(zstsMap.get(pos))
								&& !TextUtils.isEmpty(aList.get(pos).get("sleepMoney"))
								&& !TextUtils.isEmpty(zsbzMap.get(pos))) {
								if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
									getZsjyBz();
								} else {
									zsjybzMap.put(pos, "");
								}
								getZscbje();
								getTotaMoney();
								notifyDataSetChanged();
							}
						}
						else if (flag == 2) {
							jtgjMap.put(pos, lists[position]);
							textView.setText(lists[position]);
						}else if (flag == 3) {
							textView.setText(lists[position]);
							// The index to code mapping here is the reverse of the one setData
							// uses to show the label.
							if (position == 0) {
								gcfwlbMap.put(pos, "1");
							}else if(position==1){
								gcfwlbMap.put(pos, "2");
							}else if(position==2){
								gcfwlbMap.put(pos, "3");
							}else if(position==3){
								gcfwlbMap.put(pos, "4");
							}else if(position==4){
								gcfwlbMap.put(pos, "99");
							}
						}
					}
				});
				return convertView;
			}

			/**
			 * Caches the item's text view so a reused item view does not search for it again.
			 */
			class ZsbzViewHolder{
				TextView tv;

				public ZsbzViewHolder(View view) {
					tv = (TextView) view.findViewById(R.id.add_list_tv);
				}
			}
			
		}
	}

}
