/*
 * Drives the row list of a travel expense form, where each row is a string map in aList and most
 * per-row figures (dates, day counts, allowances, sleep standards, other fees) sit in parallel
 * maps keyed by row position. getView inflates one of two layouts, chosen from the host
 * Xinjian_MainActivity's budget type, and passes it to setData. setData fills the fields,
 * recomputes allowances and wires click handlers that open picker screens through the fragment's
 * startActivityForResult. Date picks come back through onPicked, which derives stay, sleep and
 * trip day counts before refreshing. A posted request per row loads sleep standard options, and
 * getTotaMoney sums all rows and pushes the total to the activity and to a broadcast.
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
import nari.com.baselibrary.utils.StringUtil;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter is also the PickTimeDialog listener, so every date chosen in showTimePickerDialog
 * lands in onPicked with the picker kind and row index.
 */
public class YlhsBxAdapter extends BaseAdapter implements
		PickTimeDialog.OnTimePickedListener {
	/**
	 * Row index is the key for every Integer-keyed map below; rows can only be deleted from the
	 * end, which keeps those keys aligned with positions in this list.
	 */
	public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	private baoxiaoxinxi_Fragment fragmentActivity;
	private PickTimeDialog builder;
	/**
	 * Set through setAdd after a row is appended, and cleared again by setData on the first bind
	 * of the last row.
	 */
	private boolean isAdd;
	private Calendar cal1;
	private Calendar cal2;
	/**
	 * Holds "2" or "3" once getItemViewType has taken the budget-layout branch; a later type that
	 * differs from it clears specialId, specialDesc and specialName on all rows.
	 */
	private String yusuan;
	/**
	 * Request codes handed to the fragment's startActivityForResult; the chosen values come back
	 * to that fragment's onActivityResult under the same code and row position.
	 */
	public final static int START_CITY_REQUESTCCODE = 0; // 选择始发地城市
	public final static int END_CITY_REQUESTCCODE = 1; // 选择目的地城市
	public final static int SNJT_REQUESTCCODE = 2; // 申联交通
	public final static int WBS_REQUESTCCODE = 3; // WBS号
	public final static int NBDD_REQUESTCCODE = 4; // 内部订单
	public final static int BM_REQUESTCCODE = 5; // 部门编码
	public final static int JTF_TAX_REQUESTCCODE = 6; // 交通发票
	public final static int ZSF_TAX_REQUESTCCODE = 7; // 住宿费发票
	public static final int EXP_REQUESTCCODE = 8; //费用类别
	public static final int EXP_TAX_REQUESTCCODE = 9; //费用类别对应的税率
	
	/**
	 * Expanded or collapsed state of each row's detail area, preset to false for row indices 0 to
	 * 19; setData reads it by position.
	 */
	private List<Boolean> isOpenList = new ArrayList<Boolean>();

	private ProgressDialog mProgressDialog;
	/**
	 * startDateMap and stopDateMap keep the start and arrival dates as text, and startTimeMap and
	 * endTimmMap keep the same dates in epoch milliseconds; onPicked writes each pair together and
	 * does its day arithmetic on the millisecond values.
	 */
	public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
	public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
	public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();
	
	/**
	 * Stay days per row as integer text, filled by onPicked's stay-day pass and read by getHsf for
	 * allowance types 4, 6 and 7.
	 */
	public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();
	/**
	 * Sleep days per row, from the gap between this row's arrival and the next row's start.
	 */
	public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();
	/**
	 * Trip days per row, from the gap between this row's start and the next row's start; getHsf
	 * multiplies it by the daily rates.
	 */
	public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();
	/**员工出差信息*/
	public HashMap<Integer, String> gzfMap = new HashMap<Integer, String>();
	/**
	 * Food allowance per row, written by getHsf and summed by getTotaMoney; gzfMap above is its
	 * companion allowance from the same method.
	 */
	public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();
	/**
	 * getZsjyBz writes only key 0, so this map carries one form-wide figure rather than a per-row
	 * one; setData clears a row's entry when that row has no sleep days or standard.
	 */
	public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();
	/**
	 * Other fees typed into the qtfy field, kept as text by QtfyTextWatcher.
	 */
	public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();
	/**
	 * Transport allowance per row, either loaded in the constructor or typed into the jtfbz field
	 * through JtbzTextWatcher.
	 */
	public HashMap<Integer, String> jtfbzMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>(); 
	/**
	 * defZsbzMap keeps the standard supplied by the server or the loaded form, zsbzMap the one in
	 * effect; setData shows zsbzMap first and falls back to defZsbzMap.
	 */
	public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>(); 
	/**
	 * Sleep standard options per row from the server reply, offered by the ZsbzDialog opened on
	 * the zsbz field.
	 */
	private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();
	/**
	 * True once a sleep standard request has been issued for the row's current arrival date; a new
	 * arrival date or a failed request sets it back to false so the next bind asks again.
	 */
	private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();
	
	/**
	 * Lets the loading pass in the second constructor run only once.
	 */
	private boolean first = true;
	/**
	 * getZsjyBz reads this to skip notifyDataSetChanged while getView is still filling a row.
	 */
	private boolean binding;//setData正在执行
	public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>(); // 每条报销总金额
	/**
	 * True on the path that loads existing rows: the constructor copies row values into the maps,
	 * the tax pickers take code lists from the constructor, and the sleep standard request needs
	 * destinationCityNo and shows no progress dialog.
	 */
	private boolean flag;
	/**
	 * Sent as StaffLevels in the sleep standard request; a single space is sent as empty text.
	 */
	private String staffLevels;
	public final static int ITEM_WBS = 0;// 报销WBS号
	public final static int ITEM_NBDD = 1;// 报销内部订单
	/**
	 * Scratch array rebuilt by each sleep standard reply before it is stored under that reply's
	 * row.
	 */
	private String[] zsbzlist;
	private int pos;
	private String formNo;
	/**
	 * Tax code numbers and names passed to TaxActivity when flag is true; otherwise the host
	 * activity's intent extras are used.
	 */
	private ArrayList<String> taxCodeNoList = new ArrayList<String>();
	private ArrayList<String> taxCodeNameList = new ArrayList<String>(); 
	/**
	 * Working values for onPicked and getHsf; they hold the last computed number only and are not
	 * tied to any row.
	 */
	int numberOfDays;
	private int day2;
	private Calendar waitCal;
	long startTime;
	long endTime;
	//判断是否有目的地城市信息
	private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();
	/**
	 * True per row until its first sleep standard reply; with flag set, that first reply keeps the
	 * loaded standard instead of overwriting it.
	 */
	private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();
	//依据日期暂存申联交通信息
	private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer, String>>();
	/**
	 * Cause and money entries for the same rows as dateMap; the three are wrapped together and
	 * sent to SnjtActivity.
	 */
	private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer, String>>();
	private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer, String>>();
	
	/**
	 * Returns the live map, so the caller's changes reach setData's start-city copy.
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

	public HashMap<Integer, Boolean> getIsZsbzMaps() {
		return isZsbzMaps;
	}

	public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
		this.isZsbzMaps = isZsbzMaps;
	}

	/**
	 * Builds an adapter for a new form: formNo is read from the host activity's intent, and
	 * isZsbzMaps starts true for rows 0 to 19, so no sleep standard request is made until onPicked
	 * sets a new arrival date.
	 */
	public YlhsBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity, boolean flag,
			String staffLevels, HashMap<Integer, HashMap<Integer, String>> map, HashMap<Integer, HashMap<Integer, String>> cause, HashMap<Integer, HashMap<Integer, String>> money) {

		this.aList = aList;
		this.flag = flag;
		this.fragmentActivity = fragmentActivity;
		this.staffLevels = staffLevels;
		this.dateMap = map;
		this.causeMap = cause;
		this.moneyMap = money;

		formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			hasDestination.put(i, false);
			isZsbzMaps.put(i, true);
		}

	}

	/**
	 * Builds an adapter around given rows and tax code lists; isZsbzMaps starts false so each
	 * row's first bind with an arrival date requests its sleep standard.
	 */
	public YlhsBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity, boolean flag,
			ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList, String staffLevels, HashMap<Integer, HashMap<Integer, String>> map, HashMap<Integer, HashMap<Integer, String>> cause, HashMap<Integer, HashMap<Integer, String>> money, String formNo) {
		this.aList = aList;
		this.flag = flag;
		this.taxCodeNoList = taxCodeNoList;
		this.taxCodeNameList = taxCodeNameList;
		this.fragmentActivity = fragmentActivity;
		this.staffLevels = staffLevels;
		this.dateMap = map;
		this.causeMap = cause;
		this.moneyMap = money;
		this.formNo = formNo;

		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			isZsbzMaps.put(i, false);
			hasDestination.put(i, false);
			firstList.put(i, true);
		}
		// With flag set, each row's stored values are copied into the working maps, so the
		// adapter's display and totals start from the saved form.
		if (flag && first) {
			for (int i = 0; i < aList.size(); i++) {
				// Keeps the first ten characters of the stored dates, and CalendarUtil turns that
				// text into the millisecond values used by the day arithmetic.
				startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10)+"");
				stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10)+"");
				waitCal = CalendarUtil
						.getCalendarFromDate(startDateMap.get(i));
				startTime = waitCal.getTimeInMillis(); // 获取精确到毫秒的时间
				startTimeMap.put(i, startTime);
				waitCal = CalendarUtil
						.getCalendarFromDate(stopDateMap.get(i));
				endTime = waitCal.getTimeInMillis(); // 获取精确到毫秒的时间
				endTimmMap.put(i, endTime);

				defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
				zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
				jtgjMap.put(i, aList.get(i).get("trafficTool"));
				zttsDateMap.put(i, aList.get(i).get("onDays"));
				// A half-day sleep count other than "0" takes precedence over the whole-day count.
				if (!aList.get(i).get("sleepHalfDays").equals("0")) {
					zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
				} else {
					zstsMap.put(i, aList.get(i).get("sleepDays"));
				}
				cctsMap.put(i, aList.get(i).get("evectionDays"));
				hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
				jtfbzMap.put(i, aList.get(i).get("jtbz"));
				// When jtbz is empty, the nositSubsidy value is used as the transport allowance.
				if (StringUtil.empty(aList.get(i).get("jtbz"))) {
					jtfbzMap.put(i, aList.get(i).get("nositSubsidy"));
				}

				gzfMap.put(i, aList.get(i).get("commonSubsidy"));

				qtfyMap.put(i, aList.get(i).get("otherMoney"));

			}
			first = false;
		}
	}

	/**
	 * Returns the live backing list, not a copy.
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

	public HashMap<Integer, String> getJtfbzMap() {
		return jtfbzMap;
	}

	public void setJtfbzMap(HashMap<Integer, String> jtfbzMap) {
		this.jtfbzMap = jtfbzMap;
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
	 * Two layouts: getItemViewType returns ITEM_WBS (0) or ITEM_NBDD (1), inside the range 0 to 1
	 * that the list requires.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * Chooses the layout from the activity's budget type: "1" gives the WBS layout, any other
	 * value gives the budget layout. As a side effect it wipes every row's budget reference when
	 * the type has changed since the last budget-layout call.
	 */
	@Override
	public int getItemViewType(int position) {
		if (yusuan != null && !((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals(yusuan)){
			for (int i = 0; i < aList.size(); i++) {
				aList.get(i).put("specialId", "");
				aList.get(i).put("specialDesc", "");
				aList.get(i).put("specialName","");
			}
		}
		if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("1")) {
			return ITEM_WBS;
		}else {
			if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")) {
				yusuan = "2";
			}else {
				yusuan ="3";
			}
			return ITEM_NBDD;
			
		}
	}

	/**
	 * convertView is not used: each call inflates a fresh row of the chosen type, builds its
	 * ViewHolder and text watchers, binds it through setData, and returns the view of that type.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ViewHolder holder2 = null;
		View view = null;
		View budgetView = null;
		int type = getItemViewType(position);
		// WBS layout; this holder has no nbdd fields, which setData only touches for ITEM_NBDD.
		if (view == null&&type == ITEM_WBS&&type!=ITEM_NBDD) {
		view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.baoxiao_ylhs_adapter, null);
		holder = new ViewHolder();
		holder.tv_start = (TextView) view
				.findViewById(R.id.baoxiao_start);
		holder.tv_end = (TextView) view.findViewById(R.id.baoxiao_end);
		holder. lay_rootView = (LinearLayout) view
				.findViewById(R.id.lay_rootView);
		holder.lay_spread = (LinearLayout) view
				.findViewById(R.id.lay_spread);
		holder.baoxiao_moreView = (LinearLayout) view
				.findViewById(R.id.baoxiao_moreView);
		holder.iv_delete = (ImageView) view
				.findViewById(R.id.baoxiao_delete_image);
		holder.iv_openmore=(ImageView) view.findViewById(R.id.iv_openmore);
		holder.laySnjt = (LinearLayout) view
				.findViewById(R.id.snjt_lay);
		holder.layWbs = (LinearLayout) view.findViewById(R.id.wbs_lay);
		holder.tv_start_time = (TextView) view
				.findViewById(R.id.baoxiao_start_time);
		holder.tv_end_time = (TextView) view
				.findViewById(R.id.baoxiao_end_time);
		holder.layZsbz = (LinearLayout) view
				.findViewById(R.id.zhusubiaozhun_lay);

		holder.zsbz = (TextView) view.findViewById(R.id.zsbz);
		holder.tv_jtgj = (TextView) view.findViewById(R.id.tv_jtgj);
		holder.ztts = (TextView) view.findViewById(R.id.ztts);
		holder.snjtf = (TextView) view.findViewById(R.id.snjtf);

		holder.snjtts = (TextView) view.findViewById(R.id.snjtts);
		holder.wbs = (TextView) view.findViewById(R.id.wbs);
		holder.zsts = (TextView) view.findViewById(R.id.zsts);

		holder.ccts = (TextView) view.findViewById(R.id.ccts);

		holder.hsbz = (TextView) view.findViewById(R.id.hsbz);

		holder.gzf = (TextView) view.findViewById(R.id.gzf);
		holder.zsf = (TextView) view.findViewById(R.id.zsf);
		holder.qtfy = (EditText) view.findViewById(R.id.qtfy);
		holder.zsjybz = (TextView) view.findViewById(R.id.zsjybz);
		holder.jtf = (TextView) view.findViewById(R.id.jtf);
		holder.layJtf = (LinearLayout) view.findViewById(R.id.lay_jtf);
		holder.lay_zhusu = (LinearLayout) view.findViewById(R.id.lay_zhusu);
		holder.tv_operate_name = (TextView) view.findViewById(R.id.tv_operate_name);
		// The tag carries the row position that the text watchers read to know which row's map
		// entry to update.
		holder.qtfy.setTag(position);
		holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
		holder.jtfbz = (EditText) view
				.findViewById(R.id.jtbz);
		holder.jtfbz.addTextChangedListener(new JtbzTextWatcher(holder));
		holder.jtfbz.setTag(position);
		view.setTag(holder);
		}else {
			if (type != ITEM_NBDD) {
				holder = (ViewHolder) view.getTag();
				holder.qtfy.setTag(position);
			}
		}
		// Budget layout, which also has the nbdd row used to pick an inner order or WBS number.
		if (budgetView == null&&type == ITEM_NBDD&&type!=ITEM_WBS) {
			budgetView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_ylhs_adapter_budget , null);
		holder2 = new ViewHolder();
		holder2.tv_start = (TextView) budgetView
				.findViewById(R.id.baoxiao_start);
		holder2.tv_end = (TextView) budgetView.findViewById(R.id.baoxiao_end);
		holder2. lay_rootView = (LinearLayout) budgetView
				.findViewById(R.id.lay_rootView);
		holder2.lay_spread = (LinearLayout) budgetView
				.findViewById(R.id.lay_spread);
		holder2.baoxiao_moreView = (LinearLayout) budgetView
				.findViewById(R.id.baoxiao_moreView);
		holder2.iv_delete = (ImageView) budgetView
				.findViewById(R.id.baoxiao_delete_image);
		holder2.iv_openmore=(ImageView) budgetView.findViewById(R.id.iv_openmore);
		holder2.laySnjt = (LinearLayout) budgetView
				.findViewById(R.id.snjt_lay);
		holder2.layWbs = (LinearLayout) budgetView.findViewById(R.id.wbs_lay);
		holder2.layNbdd = (LinearLayout) budgetView.findViewById(R.id.nbdd_lay);
		holder2.tv_start_time = (TextView) budgetView
				.findViewById(R.id.baoxiao_start_time);
		holder2.tv_end_time = (TextView) budgetView
				.findViewById(R.id.baoxiao_end_time);
		holder2.layZsbz = (LinearLayout) budgetView
				.findViewById(R.id.zhusubiaozhun_lay);
		holder2.zsbz = (TextView) budgetView.findViewById(R.id.zsbz);
		holder2.tv_jtgj = (TextView) budgetView.findViewById(R.id.tv_jtgj);
		holder2.ztts = (TextView) budgetView.findViewById(R.id.ztts);
		holder2.snjtf = (TextView) budgetView.findViewById(R.id.snjtf);

		holder2.snjtts = (TextView) budgetView.findViewById(R.id.snjtts);
		holder2.wbs = (TextView) budgetView.findViewById(R.id.wbs);
		holder2.zsts = (TextView) budgetView.findViewById(R.id.zsts);

		holder2.ccts = (TextView) budgetView.findViewById(R.id.ccts);

		holder2.hsbz = (TextView) budgetView.findViewById(R.id.hsbz);

		holder2.gzf = (TextView) budgetView.findViewById(R.id.gzf);
		holder2.zsf = (TextView) budgetView.findViewById(R.id.zsf);
		holder2.qtfy = (EditText) budgetView.findViewById(R.id.qtfy);
		holder2.zsjybz = (TextView) budgetView.findViewById(R.id.zsjybz);
		holder2.jtf = (TextView) budgetView.findViewById(R.id.jtf);
		holder2.iv_nbdd = (ImageView) budgetView.findViewById(R.id.iv_nbdd);
		holder2.tv_nbdd = (TextView) budgetView.findViewById(R.id.tv_nbdd);
		holder2.layJtf = (LinearLayout) budgetView.findViewById(R.id.lay_jtf);
		holder2.lay_zhusu = (LinearLayout) budgetView.findViewById(R.id.lay_zhusu);
		holder2.nbdd = (TextView) budgetView.findViewById(R.id.nbdd);
		holder2.tv_operate_name = (TextView) budgetView.findViewById(R.id.tv_operate_name);
		holder2.qtfy.setTag(position);
		holder2.qtfy.addTextChangedListener(new QtfyTextWatcher(holder2));
		holder2.jtfbz = (EditText) budgetView
				.findViewById(R.id.jtbz);
		holder2.jtfbz.addTextChangedListener(new JtbzTextWatcher(holder2));
		holder2.jtfbz.setTag(position);
			budgetView.setTag(holder2);
		}else {
			if (type != ITEM_WBS) {
			holder2 = (ViewHolder) budgetView.getTag();
			holder2.qtfy.setTag(position);
		}
		}
		// Marks the bind so getZsjyBz does not request a list refresh from inside getView.
		binding = true;
		if (type == ITEM_WBS) {
			setData(type, holder, position, parent);
		}else {
			setData(type, holder2, position, parent);
		}
		binding = false;
		
		// budgetView is returned for the budget type; for ITEM_WBS the WBS view inflated above is
		// returned.
		if (type != ITEM_WBS) {
			view = budgetView;
		}
		return view;
	}

	/**
	 * Fills one row from the maps and aList, recomputes allowances and money, copies shared values
	 * from the previous or first row when they are blank, and attaches every click handler for
	 * that row. Handlers capture position, so they always act on the row they were bound for.
	 */
	private void setData(int type,final ViewHolder holder, final int position,
			final ViewGroup parent) {
		
		

		// 住宿天数
		for (int i = 0; i < aList.size(); i++) {
			// For every row with sleep days, getHsf recomputes that row's allowances when there is
			// more than one row; the bound row gets trip days "0" only when it is the last one,
			// because onPicked counts the last row's days on the row before it.
			if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
				// 出差天数 都为0
				if (position == aList.size() - 1) {
					holder.ccts.setText("0");
					cctsMap.put(position, "0");
				}
				if (aList.size() > 1) {
					getHsf(holder, i);
				}
			}
		}
		// Recomputes totals before any field is shown, so perZjeMap and the activity total reflect
		// the allowances just computed.
		getTotaMoney();
		
		// The null check covers a layout without this view.
		if (holder.tv_operate_name != null) {
			holder.tv_operate_name.setText(""+BaseActivity.userName);
		}
		
		// 设置申报的一些数据
		if (hsbzMap.get(position)!= null) {
			holder.hsbz.setText(hsbzMap.get(position));
		}
		if (jtfbzMap.get(position)!= null) {
			holder.jtfbz.setText(jtfbzMap.get(position));
		}
		if (gzfMap.get(position)!= null) {
			holder.gzf.setText(gzfMap.get(position));
		}
		if (cctsMap.get(position) != null) {
			holder.ccts.setText(cctsMap.get(position));
		}
		if (jtgjMap.get(position) != null) {
			holder.tv_jtgj.setText(jtgjMap.get(position));
		}
		// Start city comes from aList; an empty value is shown as blank rather than left over.
		if (aList.get(position).get("start_addr") != null) {
			holder.tv_start.setText(aList.get(position).get("start_addr"));
		} else {
			holder.tv_start.setText("");
		}
		//没有起点城市时沿用上一项的目的地城市
		if(position > 0 && !TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))
				&& hasDestination.get(position - 1)
				&& TextUtils.isEmpty(aList.get(position).get("start_addr"))){
			holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
			aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
			// The copy consumes the previous row's hasDestination flag, which has to be set true
			// again before another copy can happen.
			hasDestination.put(position - 1, false);
		}
		// pos records the row whose sleep standard request is sent. Each reply handler keeps the
		// row of its own request, so later binds do not redirect the reply.
		if (aList.get(position).get("end_addr") != null) {
			pos= position;
			// New form: a request goes out once an arrival date exists, and isZsbzMaps is set true
			// at once so later binds do not repeat it.
			if (!flag && !isZsbzMaps.get(position) && stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
				getSleepStandard(position);
				isZsbzMaps.put(position, true);
			}
			// Loaded form: the request also needs destinationCityNo; without it a toast is shown
			// on each bind while isZsbzMaps stays false.
			if ((!isZsbzMaps.get(position) && aList.get(position).get("destinationCityNo") != null 
					&& !aList.get(position).get("destinationCityNo").equals(""))&&flag) {
					if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
						getSleepStandard(position);
						isZsbzMaps.put(position, true);
					}
					
			} else if(!isZsbzMaps.get(position) && flag){
				Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT).show();
			}
			holder.tv_end.setText(aList.get(position).get("end_addr"));
		} else {
			holder.tv_end.setText("");
		}
		// Setting the standard text recomputes the over-standard figure, whose refresh is skipped
		// while binding is true.
		if (zsbzMap.get(position) != null) {
			holder.zsbz.setText(zsbzMap.get(position));
			getZsjyBz();
		} else if (defZsbzMap.get(position)!= null) {
			holder.zsbz.setText(defZsbzMap.get(position));
		}
		// Traffic money triggers another total so the sum includes it.
		if (aList.get(position).get("trafficMoney") != null) {
			holder.snjtf.setText(aList.get(position).get("trafficMoney"));
			getTotaMoney();
		} else {
			holder.snjtf.setText("");
		}
		holder.snjtts.setText(aList.get(position).get("trafficDays"));
		// The department text shows only the part after the last "-", using getName; for example
		// "A-B-C" shows "C".
		if ((flag||aList.get(position).get("deptName")!= null)
				|| !((Xinjian_MainActivity) fragmentActivity
						.getActivity()).getProfitCenterNo().substring(1, 5)
						.equals("4600")) {
		
			if (aList.get(position).get("deptName")!= null) {
				holder.wbs.setText(getName(aList.get(position).get("deptName")));
			}
			
		}
		// On the first bind of a freshly added last row, a specialId or deptName that row already
		// holds is replaced by the previous row's value; deptNo and specialDesc follow deptName.
		if(!flag){
			if(isAdd&&position == aList.size()-1){
				isAdd = false;
				if (aList.get(aList.size() - 1).get(
						"specialId") != null
						&& !aList.get(aList.size() - 1).get(
								"specialId").equals("")) {
					aList.get(position).put(
							"specialId",
							aList.get(position - 1).get(
									"specialId"));
					aList.get(position).put(
							"specialDesc",
							aList.get(position - 1).get(
									"specialDesc"));
					
				}
				if (aList.get(aList.size() - 1).get(
						"deptName") != null
						&& !aList.get(aList.size() - 1).get(
								"deptName").equals("")) {
					aList.get(position).put(
							"deptName",
							aList.get(position - 1).get(
									"deptName"));
					aList.get(position)
					.put("deptNo",
							aList.get(position - 1).get(
									"deptNo"));
					aList.get(position).put(
							"specialDesc",
							aList.get(position - 1).get(
									"specialDesc"));
				}
			}
		}
		
		// When row 0 has a department and every later row has none, all later rows take row 0's
		// department, number and description, and the list is refreshed to show them.
		if (!flag && aList.size() > 1 && aList.get(0).get("deptName") != null && isNull(1)) {
			for (int i = 1; i < aList.size(); i++) {
				aList.get(i).put("deptName", aList.get(0).get("deptName"));
				aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
				aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
			}
			notifyDataSetChanged();
		}
		
		// Budget layout only: the inner order or WBS reference of row 0 is copied to later rows
		// when all of them are blank, and the label and icon follow the budget type.
		if (type == ITEM_NBDD) {
			// For type "3" the name is copied too; otherwise specialName receives row 0's
			// specialId.
			if (aList.size() > 1 && aList.get(0).get("specialId") != null && isNull(2)) {
				for (int i = 1; i < aList.size(); i++) {
					aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
					if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")) {
						aList.get(i).put("specialId", aList.get(0).get("specialId"));
						aList.get(i).put("specialName", aList.get(0).get("specialName"));
					} else {
						aList.get(i).put("specialId", aList.get(0).get("specialId"));
						aList.get(i).put("specialName", aList.get(0).get("specialId"));
					}
				}
				notifyDataSetChanged();
			}
			// Type "2" shows the row's specialId, type "3" shows its specialName.
			if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")) {
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
				holder.tv_nbdd.setText("内部订单号");
				holder.nbdd.setText(aList.get(position).get("specialId"));
			}else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")) {
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
				holder.tv_nbdd.setText("WBS号");
				holder.nbdd.setText(aList.get(position).get("specialName"));
				
			}
		// Opens InnerOrderActivity for type "2" or WbsActivity for type "3"; any other type does
		// nothing on click.
		holder.layNbdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = null;
				if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")) {
					intent = new Intent(
							fragmentActivity.getActivity(),
							InnerOrderActivity.class);
					intent.putExtra("position", position);
					intent.putExtra("profitCenterNo",
							((Xinjian_MainActivity) fragmentActivity
									.getActivity()).getProfitCenterNo());
					intent.putExtra("flag",
							((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx());

					fragmentActivity.startActivityForResult(intent,
							NBDD_REQUESTCCODE);

				}else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")) {
					intent = new Intent(
							fragmentActivity.getActivity(),
							WbsActivity.class);
					intent.putExtra("position", position);
					intent.putExtra("profitCenterNo",
							((Xinjian_MainActivity) fragmentActivity
									.getActivity()).getProfitCenterNo());
					intent.putExtra("flag",
							((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx());

					fragmentActivity.startActivityForResult(intent,
							WBS_REQUESTCCODE);
					
				}
				
				
			}
		});
	}
		
		/* 判断行程列表展开or折叠状态 */
		holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE
						: View.GONE);

		// Arrow and visibility both follow isOpenList, so a rebuilt row keeps its expanded state.
		holder.iv_openmore.setBackgroundDrawable(parent.getContext()
				.getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs:R.drawable.ic_clbx_xjbxd_bxx_xx ));
		// Visibility and arrow are flipped from the stored state before the state itself is
		// toggled, so both read the old value.
		holder.lay_spread
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						holder.baoxiao_moreView.setVisibility(isOpenList
								.get(position) ? View.GONE : View.VISIBLE);
						holder.iv_openmore.setBackgroundDrawable(parent.getContext()
								.getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs ));

						isOpenList
								.set(position, !isOpenList.get(position));
					}
				});
		
		 // Deleting is allowed only on the last row, which keeps positions in the parallel maps
		 // matching aList.
		 holder.iv_delete.setOnClickListener(new View.OnClickListener() {
		 
		 @Override
		 public void onClick(View v) {
		 if(position<aList.size()-1){
			 Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
		 }else{
		 // The "取消" button is the positive one and does nothing; removal runs from the negative
		 // "删除" button.
		 new AlertDialog(fragmentActivity.getActivity()).builder()
		 .setTitle("提示").setMsg("是否删除本报销项信息")
		 .setPositiveButton("取消", new View.OnClickListener() {
		 
		 @Override
		 public void onClick(View v) {
		 }
		 }).setNegativeButton("删除", new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		if (aList.size() > 0) {
		// Most entries for the removed position are set to empty text rather than removed, and
		// most readers treat empty text as unset; the two millisecond maps are removed outright.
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
		jtfbzMap.put(position, "");
		hsbzMap.put(position, "");
		zsjybzMap.put(position, "");
		qtfyMap.put(position, "");
		jtgjMap.put(position, "");
		defZsbzMap.put(position, "");
		zsbzMap.put(position, "");
		zsbzListMap.put(position, new String[10]);
		isOpenList.set(position, false);
		// The previous row's day counts and allowances were derived from the removed row's dates,
		// so they are cleared too.
		if (position > 0) {
		zstsMap.put(position - 1, "");
		zttsDateMap.put(position - 1, "");
		cctsMap.put(position - 1, "");
		gzfMap.put(position - 1, "");
		jtfbzMap.put(position - 1, "");
		/* 伙食补助 */
		hsbzMap.put(position - 1, "");
		}
		// With no rows left, the total is set to "0" and broadcast directly, since no bind will
		// run getTotaMoney.
		if (aList.size() == 0) {
		((Xinjian_MainActivity) fragmentActivity.getActivity())
		.setZje("0");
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
		 // These second writes show blank text for missing values, so a field never keeps text
		 // from another row.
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
		 if(jtfbzMap.get(position) != null){
		 holder.jtfbz.setText(jtfbzMap.get(position));
		 }else{
		 holder.jtfbz.setText("");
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
		 // A traffic invoice amount triggers a new total before it is shown.
		 if (aList.get(position).get("trafficAmount") != null
		 && !aList.get(position).get("trafficAmount")
		 .equals("")) {
		 getTotaMoney();
			 holder.jtf.setText(aList.get(position).get(
			 "trafficAmount"));
		 } else {
			 holder.jtf.setText("");
		}
		 
		// With sleep days and a standard present, the over-standard and saved figures and the
		// total are recomputed; otherwise this row's zsjybz entry is cleared.
		if (!zstsMap.isEmpty()
				&& !zstsMap.isEmpty()
				&& zstsMap.get(position) != null
				&& !zstsMap.get(position)
						.equals("")
				&& zsbzMap.get(position) != null
				&& !zsbzMap.get(position).equals(
						"")) {
			if (aList.get(position).get("sleepMoney") != null
					&& !aList.get(position).get(
							"sleepMoney").equals("")) {
				getZsjyBz();
			}
			getZscbje();
			getTotaMoney();
		} else {
			zsjybzMap.put(position, "");
		}
		
		if (aList.get(position).get("sleepMoney") != null) {
			holder.zsf.setText(aList.get(position)
					.get("sleepMoney"));
		} else {
			holder.zsf.setText("");
		}
		if (zsjybzMap.get(position) != null) {
			holder.zsjybz.setText(zsjybzMap
					.get(position));
		} else {

			holder.zsjybz.setText("");
		}
		if (startDateMap.get(position) != null) {
		holder.tv_start_time.setText(startDateMap
				.get(position));
		} else {
			holder.tv_start_time.setText("");
		}
		if (stopDateMap.get(position) != null) {
			holder.tv_end_time.setText(stopDateMap
					.get(position));
		} else {
			holder.tv_end_time.setText("");
		}
		if (zttsDateMap.get(position) != null) {
			holder.ztts.setText(zttsDateMap
					.get(position));
		} else {
			holder.ztts.setText("");
		}
		// Opens the tax screen in mode 1 for the traffic invoice, passing the row's current
		// invoice figures.
		holder.layJtf
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(
								fragmentActivity
										.getActivity(),
								TaxActivity.class);
						intent.putExtra("flag",1);
						intent.putExtra("position", position);
						intent.putExtra("trafficInvoiceType", aList.get(position).get("trafficInvoiceType"));
						intent.putExtra("trafficAmount", aList.get(position).get("trafficAmount"));
						intent.putExtra("trafficNetAmount", aList.get(position).get("trafficNetAmount"));
						intent.putExtra("trafficTaxesAmount", aList.get(position).get("trafficTaxesAmount"));
						intent.putExtra("trafficTaxeName", aList.get(position).get("trafficTaxeName"));
						// Tax code lists come from the constructor on a loaded form and from the
						// host activity's intent extras on a new one.
						if (flag) {
							intent.putExtra("taxCodeNoList", taxCodeNoList);
							intent.putExtra("taxCodeNameList", taxCodeNameList);
						} else {
							intent.putExtra(
									"taxCodeNoList",fragmentActivity
											.getActivity().getIntent()
											.getStringArrayListExtra("taxCodeNoList"));
							intent.putExtra(
									"taxCodeNameList",fragmentActivity.
											getActivity().getIntent()
											.getStringArrayListExtra("taxCodeNameList"));
						}
						fragmentActivity
								.startActivityForResult(intent,
										JTF_TAX_REQUESTCCODE);
					}
				});
		// Same tax screen in mode 2 for the lodging invoice, with the row's sleep amounts.
		holder.lay_zhusu
		.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(
						fragmentActivity
						.getActivity(),
						TaxActivity.class);
				intent.putExtra("flag",2);
				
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
					intent.putExtra(
							"taxCodeNoList",fragmentActivity
							.getActivity().getIntent()
							.getStringArrayListExtra("taxCodeNoList"));
					intent.putExtra(
							"taxCodeNameList",fragmentActivity.
							getActivity().getIntent()
							.getStringArrayListExtra("taxCodeNameList"));
				}
				fragmentActivity
				.startActivityForResult(intent,
						ZSF_TAX_REQUESTCCODE);
			}
		});

		// Start and arrival cities use the same search screen; only the request code tells the
		// result apart.
		holder.tv_start
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(
								fragmentActivity
										.getActivity(),
								ChailvSearchCityActivity.class);
						intent.putExtra("position", position);
						fragmentActivity
								.startActivityForResult(intent,
										START_CITY_REQUESTCCODE);
					}
				});

		holder.tv_end
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(
								fragmentActivity
										.getActivity(),
								ChailvSearchCityActivity.class);
						intent.putExtra("position", position);
						fragmentActivity
								.startActivityForResult(intent,
										END_CITY_REQUESTCCODE);
					}
				});

		// When dates for this row's extra transport are stored, date, cause and money are sent
		// together in one bundle; otherwise only the position is passed.
		holder.laySnjt
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(
								fragmentActivity
										.getActivity(),
								SnjtActivity.class);
						// containsKey alone is not enough because a key can map to null.
						if (dateMap
								.containsKey(position)
								&& dateMap
										.get(position) != null) {
							SerializableMap tm1 = new SerializableMap();
							SerializableMap tm2 = new SerializableMap();
							SerializableMap tm3 = new SerializableMap();
							tm1.setMap((Map) dateMap
									.get(position));
							tm2.setMap((Map) causeMap
									.get(position));
							tm3.setMap((Map) moneyMap
									.get(position));
							Bundle bundle = new Bundle();
							bundle.putSerializable(
									"snjt_date", tm1);
							bundle.putSerializable(
									"snjt_cause", tm2);
							bundle.putSerializable(
									"snjt_money", tm3);
							bundle.putInt("position",
									position);
							intent.putExtras(
									bundle);
						} else {
							intent.putExtra(
									"position",
									position);
						}
						fragmentActivity
								.startActivityForResult(
										intent,
										SNJT_REQUESTCCODE);
					}
				});

		// Opens the department picker with the profit center and flag "1".
		holder.layWbs
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						Intent intent = new Intent(
								fragmentActivity
										.getActivity(),
								DepartmentActivity.class);
						intent.putExtra("position",
								position);
						intent.putExtra(
								"profitCenterNo",
								((Xinjian_MainActivity) fragmentActivity
										.getActivity())
										.getProfitCenterNo());
						intent.putExtra("flag",
								"1");
						fragmentActivity
								.startActivityForResult(
										intent,
										BM_REQUESTCCODE);

					}
				});
		

		// Picker kind 1 edits the start date and kind 2 the arrival date; both come back through
		// onPicked.
		holder.tv_start_time
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						showTimePickerDialog(1,
								position);
					}
				});

		holder.tv_end_time
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						showTimePickerDialog(2,
								position);
					}
				});
		
		
		// The standard list exists only after the row's sleep standard reply arrives, and an
		// arrival city is also required.
		holder.layZsbz
		.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (zsbzListMap.get(position) != null
						&& aList.get(position).get("end_addr") != null
						&& zsbzListMap.get(position) != null) {
					new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
				} else {
					Toast.makeText(fragmentActivity.getActivity(),"请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
				}
			}
		});

		// The traffic tool list is the fixed Constant.jtgjlist, so this dialog needs no server
		// data.
		holder.tv_jtgj
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						new ZsbzDialog(holder.tv_jtgj,"选择交通工具", Constant.jtgjlist,
								2, position);
					}
				});
		
	}

	/**
	 * Resets the row's two allowances and recomputes them from the trip days (hsts) or stay days
	 * (ztts) at the rates of the activity's getCcxz type; an unmatched type leaves both empty.
	 */
	private void getHsf(ViewHolder holder, int position) {
		gzfMap.put(position,"");
		hsbzMap.put(position,"");

		if (zstsMap.get(position) != null) {
			// day2 is the running total of trip days for rows 0 up to and including this one, used
			// by type "5".
			day2 = 0;
			for (int j = 0; j < position+1; j++) {
				if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
					day2 = day2 + Integer.parseInt(cctsMap.get(j));
				}
			}
			// Expects the row's trip days to be integer text; parseInt gives up on null or empty
			// text.
			int hsts = Integer.parseInt(cctsMap.get(position));
			int ztts=0;
			if (zttsDateMap.get(position) != null) {
				ztts = Integer.parseInt(zttsDateMap.get(position));
			}
			// Example for type "2": 4 trip days give hsbz 4 × 50 = 200 and gzf 4 × 45 = 180.
			if (((Xinjian_MainActivity) fragmentActivity
					.getActivity()).getCcxz()
					.equals("1")) {
				gzfMap.put(position,""+hsts * 30);
				hsbzMap.put(position,""+hsts * 50);
			} else if (((Xinjian_MainActivity) fragmentActivity
					.getActivity()).getCcxz()
					.equals("2")) {
				hsbzMap.put(position,""+hsts * 50);
				gzfMap.put(position,""+hsts * 45);
			} else if (((Xinjian_MainActivity) fragmentActivity
					.getActivity()).getCcxz()
					.equals("3")) {
				hsbzMap.put(position,""+hsts * 50);
				gzfMap.put(position,""+hsts * 30);
			} else if (((Xinjian_MainActivity) fragmentActivity
					.getActivity()).getCcxz()
					.equals("4")) {
				// Types "4" and "6" pay per stay day instead of per trip day, for example 3 stay
				// days give 150 and 90.
				hsbzMap.put(position,""+ztts * 50);
				gzfMap.put(position,""+ztts * 30);
			} else if (((Xinjian_MainActivity) fragmentActivity
					.getActivity()).getCcxz()
					.equals("5")) {
				// Once the running total passes 30 days, this row's days up to the 30th earn gzf 30
				// and hsbz 50, its days beyond earn hsbz 25 only. Example: one row of 32 gives 900
				// and 1550; after earlier rows of 28 days, a row of 3 gives 60 and 125.
				if (day2 <= 30) {
					gzfMap.put(position,""+hsts * 30);
					hsbzMap.put(position,""+hsts * 50);
				} else {
					int in30 = Math.max(0, 30 - (day2 - hsts));// 本行在前30天内的天数
					gzfMap.put(position,""+in30 * 30);
					hsbzMap.put(position,""+(in30 * 50 + (hsts - in30)*25));
				}
			} else if (((Xinjian_MainActivity) fragmentActivity
					.getActivity()).getCcxz()
					.equals("6")) {
				hsbzMap.put(position,""+ztts * 50);
				gzfMap.put(position,""+ztts * 30);
			} else if (((Xinjian_MainActivity) fragmentActivity
					.getActivity()).getCcxz()
					.equals("7")) {
				// Stay days earn 50 and the remaining trip days 15: 3 stay days within 5 trip days
				// give 3 × 50 + 2 × 15 = 180 and gzf 90.
				hsbzMap.put(position,""+(ztts * 50 + (hsts - ztts)* 15));
				gzfMap.put(position,""+ztts * 30);
			}
				
		}
	}

	/**
	 * Returns true when no row after the first has a non-empty deptName (flag 1) or specialId
	 * (flag 2); any other flag value also returns true.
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
	 * total1 is the standard cost (sleep days × standard) over all rows, total2 the actual lodging
	 * money. A standard above the actual gives 0; otherwise, when the activity's isZsf is false,
	 * the result is total1 − total2, zero or negative, for example 600 standard against 700 spent
	 * gives -100.
	 */
	protected void getZsjyBz() {
		float total1 = 0;
		float total2 = 0;
		for (int i = 0; i < aList.size(); i++) {
			if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)
					&& !TextUtils.isEmpty(zstsMap.get(i))
					&& !TextUtils.isEmpty(zsbzMap.get(i))) {
				float f_zsts = Float.parseFloat(zstsMap.get(i));
				float f_zsbz = Float.parseFloat(zsbzMap.get(i));
				float f_zscbje = f_zsts * f_zsbz;
				total1 += f_zscbje;
			}
			if (aList.get(i).get("sleepMoney") != null
					&& !aList.get(i).get("sleepMoney").equals("")) {
				float f_zsf = Float.parseFloat(aList.get(i).get("sleepMoney"));
				total2 += f_zsf;
			}
		}
		float Zsjybz = 0;
		if (total1 - total2 > 0) {
			Zsjybz = 0;
		} else if (!((Xinjian_MainActivity) fragmentActivity.getActivity())
				.isZsf()) {
			Zsjybz = total1 - total2;
		} else {
			Zsjybz = 0;
		}
		// Stored under row 0 only, so getTotaMoney adds it once for the whole form.
		zsjybzMap.put(0, "" + Zsjybz);
		if (!binding) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Posts the row's destination city, staff level, arrival date and form number, wrapped as
	 * {"params": {...}}; the reply is handled by a callback bound to this row, not to the shared
	 * pos field.
	 */
	private void getSleepStandard(int pos) {
		if (!flag) {
			mProgressDialog = new ProgressDialog(
					fragmentActivity
							.getActivity());
			mProgressDialog
					.setMessage("正在加载数据...");
			mProgressDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}
		try {
			JSONObject params = new JSONObject();
			params.put("cityNo", aList.get(pos).get("destinationCityNo"));
			// A staff level of a single space is sent as empty text.
			if (!staffLevels.equals(" ")) {
				params.put("StaffLevels",
						staffLevels);
			} else {
				params.put("StaffLevels", "");
			}
			// The arrival date text is sent as "month".
			params.put("month",
					stopDateMap.get(pos));
			params.put("formNo",
					formNo);
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("params", params);
			Log.i("住宿补助标准参数", jsonObj.toString());
			// The server address and port come from shared preferences, with defaults when unset.
			OkHttpUtils
			.post(PreferenceUtil.getSharedPreference(
					"IP", "http://203.0.113.10:") +PreferenceUtil.getSharedPreference(
							"PORT", "8081")+HttpAPI.APP_CHAILV_GETSLEEP)
				.postJson(jsonObj.toString())
				.execute(new SleepStandardHttpsCallBack(pos));
		} catch (Exception e) {
			Log.e("", e.toString());
		}
	}

	/**
	 * Applies a picked date: kind 1 sets a start date, kind 2 an arrival date. Each path checks
	 * ordering against neighbouring rows with CalendarUtil.isExceed, updates the date maps,
	 * derives sleep, trip and stay days, and refreshes. Day counts use (later − earlier +
	 * 17,280,000 ms) / 86,400,000; the 4.8-hour slack lets a gap just short of whole days still
	 * count as that many days.
	 */
	@Override
	public void onPicked(int flag, int position, String time) {
		// builder is the dialog most recently opened by showTimePickerDialog.
		builder.dismiss();
		// A later row needs both dates of the row before it, since its day counts are measured
		// from them.
		if(flag  == 1){
			//当修改的时间类型为出发时间或到达时间时进行时间判断
			if(position > 0){
				//当修改的时间类型为出发时间或到达时间且修改的位置大于第一行时，要保证前一行的出发时间和到达时间不为空
				if(!startDateMap.containsKey(position - 1)){
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
					return;
				} else if(!stopDateMap.containsKey(position - 1)){
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
					return;
				}
			}
			//	第一次选择到达时间
			if (stopDateMap.get(position) == null
					|| stopDateMap.get(position).equals("")) {
				// A row without an arrival date also gets the picked date as its arrival, and its
				// sleep standard is marked for a new request; for a later row this happens only
				// when the date passes the checks against both dates of the previous row.
				cal1 = CalendarUtil.getCalendarFromDate(time);
				endTime = cal1.getTimeInMillis();
				if (position > 0
					&& CalendarUtil.isExceed(stopDateMap.get(position - 1),time) 
					&& CalendarUtil.isExceed(startDateMap.get(position - 1),time)) {
					endTimmMap.put(position, endTime);
					stopDateMap.put(position, time);
					isZsbzMaps.put(position, false);
				}
				if (position == 0 ) {
					endTimmMap.put(position, endTime);
					stopDateMap.put(position, time);
					isZsbzMaps.put(position, false);
				}
			}
			
			//第n次选择时间（只选出发时间）
			if((position == 0 ||(position > 0 && startTimeMap.get(position - 1) != 0))
					&& (position > 0  
							&& CalendarUtil.isExceed(startDateMap.get(position-1),time) 
							&& CalendarUtil.isExceed(stopDateMap.get(position-1),time)
							) 
					&& (stopDateMap.containsKey(position) 
							&& CalendarUtil.isExceed(time,stopDateMap.get(position)) 
							|| !stopDateMap.containsKey(position))){
				// Accepted for a later row when the date passes both checks against the previous
				// row and does not pass this row's arrival; the previous row's sleep and trip days
				// are then measured up to this start.
				startDateMap.put(position, time);
				cal1 = CalendarUtil.getCalendarFromDate(time);
				startTime = cal1.getTimeInMillis(); // 获取精确到毫秒的时间
				startTimeMap.put(position, startTime);
				// Sleep days of the previous row: e.g. previous arrival day 3 and this start day 5
				// give (2 days + slack) / 1 day = 2.
				int zstsDay = (int) ((startTime + 16000 * 1080 - endTimmMap 
						.get(position - 1)) / 86400000);
				zstsMap.put(position - 1, zstsDay+"");
			int	ccts = (int) ((startTime + 16000 * 1080 - startTimeMap 
							.get(position - 1)) / 86400000);
			cctsMap.put(position - 1, ccts+"");
			if (position>1) {
				// Row position − 2 is re-measured from consecutive starts, since 17,280,000 is the
				// same slack written as one number.
				int cctsday = (int) ((17280000 + startTimeMap 
						.get(position - 1) - startTimeMap 
						.get(position - 2)) / 86400000);
				cctsMap.put(position - 2, cctsday+"");
			}
			// For the last row, the previous row's trip days run inclusively to this row's
			// arrival: previous start day 1 and arrival day 5 give 4 + 1 = 5.
			if (position == aList.size() - 1) {
				int cctsDay = (int) ((17280000 + endTimmMap 
						.get(position) - startTimeMap 
						.get(position - 1)) / 86400000+1);
				cctsMap.put(position - 1, cctsDay+"");
				if (position>1) {
					int cctsd = (int) ((17280000 + startTimeMap 
							.get(position - 1) - startTimeMap 
							.get(position - 2)) / 86400000);
					cctsMap.put(position - 2, cctsd+"");
				}
			}
				getZsjyBz();
				getZscbje();
				getTotaMoney();
			} else if (position == 0) {
				if (!CalendarUtil.isExceed(time,stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				} else {
					startDateMap.put(position, time);
					cal1 = CalendarUtil.getCalendarFromDate(time);
					startTime = cal1.getTimeInMillis(); // 获取精确到毫秒的时间
					startTimeMap.put(position, startTime);
					if(startTimeMap.containsKey(1) && startTimeMap.get(1) != null){
						int ccts = (int) ((startTimeMap.get(1) + 17280000 - startTime ) / 86400000);
						cctsMap.put(0, ccts+"");
					}
					if(aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null){
						int ccts = (int) ((endTimmMap.get(1) + 17280000 - startTime ) / 86400000 + 1);
						cctsMap.put(0, ccts+"");
					}
				}
			} else {
				// Rejected later-row start: the toasts test the own arrival, then the previous
				// arrival; the last message is the fallback for the previous start.
				if (!CalendarUtil.isExceed(time,stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				} else if(!CalendarUtil.isExceed(stopDateMap.get(position - 1),time)){
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
				}
				
			}
		
		//	滞留天数
			if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) && endTimmMap.get(position) != 0 
					&& startTimeMap.get(position) != 0
					&&
					CalendarUtil.isExceed(startDateMap.get(position),time)) {
				// Stay days for rows 0 to n − 2: span + 1, except that a row starting on the day
				// the previous one ended is not given the extra day. The last row's span is folded
				// into row n − 2.
				if (aList.size() > 1) {
					for (int i = 0; i < aList.size() - 1; i++) {
						if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
							if (i > 0) {
								if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
									numberOfDays = (int) ((16000 * 1080 + endTimmMap
											.get(i) - startTimeMap.get(i)) / 86400000);
								} else {
									numberOfDays = (int) ((16000 * 1080 + endTimmMap
											.get(i) - startTimeMap.get(i)) / 86400000)+1;
								}
								if(aList.size() > 2 && i == aList.size() - 2 && endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null){
									int end = (int) ((16000 * 1080 + endTimmMap
											.get(aList.size() - 1) - startTimeMap.get(aList.size() - 1)) / 86400000)+1;
									numberOfDays = numberOfDays + end;
								}
							} else {
								numberOfDays = (int) ((16000 * 1080 + endTimmMap
										.get(i) - startTimeMap.get(i)) / 86400000)+1;
								if(aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null){
									int end = (int) ((16000 * 1080 + endTimmMap
											.get(1) - startTimeMap.get(1)) / 86400000)+1;
									numberOfDays = numberOfDays + end;
								}
							}
							zttsDateMap.put(i, numberOfDays + "");
						}
					}
					
				}
				
				// When the picked row is the last, its days are merged into the previous row and
				// its own stay days are set to "0". Example: rows day 1–3 and day 3–5 give 3 + 2 =
				// 5 on the first row and 0 on the second.
				if (position > 0 && position == aList.size() - 1
						&& zttsDateMap.containsKey(position - 1)
						&& zttsDateMap.get(position - 1) != null) {
					if (startDateMap.get(position).equals(
							stopDateMap.get(position - 1))) {
						numberOfDays = (int) ((16000 * 1080 + endTimmMap
								.get(position) - startTimeMap.get(position)) / 86400000);
					} else {
						numberOfDays = (int) ((16000 * 1080 + endTimmMap
								.get(position) - startTimeMap.get(position)) / 86400000)+1;
					}

					int ztts = (int) ((16000 * 1080 + endTimmMap
							.get(position - 1) - startTimeMap
							.get(position - 1)) / 86400000)+1;
					 numberOfDays = numberOfDays + ztts;
					 zttsDateMap.put(position,"0");
					 zttsDateMap.put(position - 1, numberOfDays + "");
				}
			}
			
			// Refreshed on every start pick, including rejected ones, so toasts and unchanged rows
			// redraw the same way.
			notifyDataSetChanged();
		} else if(flag  == 2){
			// Arrival path: a later row needs the previous row's dates and its own start date
			// first.
			if(position > 0){
				if(!startDateMap.containsKey(position - 1)){
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
					return;
				}else if(!stopDateMap.containsKey(position - 1)){
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
					return;
				}else if(!startDateMap.containsKey(position) || startDateMap.get(position).equals("")){
					Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间", Toast.LENGTH_SHORT).show();
					return;
				}
				
			}
			
			//选择到达时间
			if(!TextUtils.isEmpty(startDateMap.get(position + 1))&& !CalendarUtil.isExceed(time,startDateMap.get(position + 1))){
					// The arrival may not pass the next row's start date when that start is set.
					Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
			}else {
				// Accepted only after the row's own start; the new arrival marks the sleep
				// standard for a new request on the next bind.
				if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position),time)) {
					stopDateMap.put(position, time);
					isZsbzMaps.put(position, false);
					Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
					endTime = cal2.getTimeInMillis();
					endTimmMap.put(position, endTime);
					// This row's sleep days run from its arrival to the next row's start.
					if (position + 1 < aList.size() && startTimeMap.containsKey(position + 1)) {
						int zstsDay = (int) ((startTimeMap.get(position + 1) + 17280000 - endTime ) / 86400000);
						zstsMap.put(position, zstsDay +"");
					}
					if (startTimeMap.containsKey(position - 1)) {
						int ccts = (int) ((startTimeMap.get(position) + 17280000 - startTimeMap
								.get(position - 1)) / 86400000);
						cctsMap.put(position - 1, ccts +"");
					}
					// For the last row, trip days of the previous rows are recomputed as in the
					// start path.
					if (position == aList.size() - 1 && startTimeMap.containsKey(position - 1)) {
						int cctsDay = (int) ((17280000 + endTimmMap.get(position) - startTimeMap 
								.get(position - 1)) / 86400000+1);
						cctsMap.put(position - 1, cctsDay+"");
						if (position > 1 && startTimeMap.containsKey(position - 2)) {
							int cctsd = (int) ((17280000 + startTimeMap
									.get(position - 1) - startTimeMap
									.get(position - 2)) / 86400000);
							cctsMap.put(position - 2, cctsd + "");
						}
					}
					
					
					// Same stay-day pass as in the start path, so either pick leaves the stay days
					// consistent.
					if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)  && endTimmMap.get(position) != 0 
							&& startTimeMap.get(position) != 0
							&&
							CalendarUtil.isExceed(startDateMap.get(position),time)) {
						if (aList.size() > 1) {
							for (int i = 0; i < aList.size() - 1; i++) {
								if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
									if (i > 0) {
										if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
											numberOfDays = (int) ((16000 * 1080 + endTimmMap
													.get(i) - startTimeMap.get(i)) / 86400000);
										} else {
											numberOfDays = (int) ((16000 * 1080 + endTimmMap
													.get(i) - startTimeMap.get(i)) / 86400000)+1;
										}
										if(aList.size() > 2 && i == aList.size() - 2 && endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null){
											int end = (int) ((16000 * 1080 + endTimmMap
													.get(aList.size() - 1) - startTimeMap.get(aList.size() - 1)) / 86400000)+1;
											numberOfDays = numberOfDays + end;
										}
									} else {
										numberOfDays = (int) ((16000 * 1080 + endTimmMap
												.get(i) - startTimeMap.get(i)) / 86400000)+1;
										if(aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null){
											int end = (int) ((16000 * 1080 + endTimmMap
													.get(1) - startTimeMap.get(1)) / 86400000)+1;
											numberOfDays = numberOfDays + end;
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
								numberOfDays = (int) ((16000 * 1080 + endTimmMap
										.get(position) - startTimeMap.get(position)) / 86400000);
							} else {
								numberOfDays = (int) ((16000 * 1080 + endTimmMap
										.get(position) - startTimeMap.get(position)) / 86400000)+1;
							}
							
							int ztts = (int) ((16000 * 1080 + endTimmMap
									.get(position - 1) - startTimeMap
									.get(position - 1)) / 86400000)+1;
							numberOfDays = numberOfDays + ztts;
							zttsDateMap.put(position,"0");
							zttsDateMap.put(position - 1, numberOfDays + "");
						}
					}
				} else {
					Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
				}
				// Refreshed on every arrival pick that is not blocked by the next row's start.
				notifyDataSetChanged();
			}
				
		}
		
	}

	/**
	 * Nulled after dismissal so later replies do not dismiss it again.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * With isZsf set, the amount saved is actual lodging money above the standard cost, for
	 * example 700 spent against 600 standard gives 100; otherwise it is 0. The result goes to the
	 * activity, which is also marked as changed.
	 */
	protected void getZscbje() {
		Float Zscbje;
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
			float total1 = 0;
			float total2 = 0;
			for (int i = 0; i < aList.size(); i++) {
				if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)
						&& !TextUtils.isEmpty(zstsMap.get(i))
						&& !TextUtils.isEmpty(zsbzMap.get(i))) {
					float f_zsts = Float.parseFloat(zstsMap.get(i));
					float f_zsbz = Float.parseFloat(zsbzMap.get(i));
					float f_zscbje = f_zsts * f_zsbz;
					total2 += f_zscbje;
				}
				if (aList.get(i).get("sleepMoney") != null
						&& !aList.get(i).get("sleepMoney")
								.equals("")) {
					float f_zsf = Float.parseFloat(aList.get(i)
							.get("sleepMoney"));
					total1 += f_zsf;
				}
			}
				if (total1 - total2 > 0) {
					Zscbje = total1 - total2;
				} else {
					Zscbje = 0f;
				}
			
		} else {
			Zscbje = 0f;
		}

		((Xinjian_MainActivity) fragmentActivity.getActivity())
				.setZscbje("" + Zscbje);
		((Xinjian_MainActivity) fragmentActivity.getActivity())
				.setHasChanged(true);
		
	}

	// 展示时间选择器
	public void showTimePickerDialog(int whichTime, int rowId) { // 1 表示出发时间，2 表示到达时间
		// Kept in builder so onPicked can dismiss this dialog once a date is chosen.
		builder = new PickTimeDialog(
				fragmentActivity
						.getActivity(), R.style.dialog,
				whichTime, rowId).buliders();
		builder.setOnPickerListener(this);
		builder.show();
	}

	/**
	 * Adds, for each row, lodging money, traffic invoice amount, row 0's zsjybz, food and other
	 * allowances, extra transport money, transport allowance and other fees. Example: 300 lodging,
	 * 100 food and 60 other allowance give a row total of 460. Row totals go to perZjeMap, and the
	 * grand total goes to the activity and the "xinjian_baoxiao_zje" broadcast.
	 */
	private void getTotaMoney() {
		float zje = 0;
		for (int i = 0; i < aList.size(); i++) {
			float perZje = 0;
			if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney")
					.equals("")) {
				zje+=Float.parseFloat(aList.get(i).get("sleepMoney"));
				perZje+=Float.parseFloat(aList.get(i).get("sleepMoney"));
			}
			if (!TextUtils.isEmpty(aList.get(i).get("trafficAmount")) && !aList.get(i).get("trafficAmount")
					.equals("")) {
				zje+=Float.parseFloat(aList.get(i).get("trafficAmount"));
				perZje+=Float.parseFloat(aList.get(i).get("trafficAmount"));
			}
			// Only key 0 is written by getZsjyBz, so this adds that figure once.
			if (zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
				zje+=Float.parseFloat(zsjybzMap.get(i));
				perZje+=Float.parseFloat(zsjybzMap.get(i));
			}
			if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
				zje+=Float.parseFloat(hsbzMap.get(i));
				perZje+=Float.parseFloat(hsbzMap.get(i));
			}
			if (gzfMap.containsKey(i) && !TextUtils.isEmpty(gzfMap.get(i))) {
				zje+=Float.parseFloat(gzfMap.get(i));
				perZje+=Float.parseFloat(gzfMap.get(i));
			}
			if (aList.get(i).get("trafficMoney") != null && !aList.get(i).get("trafficMoney")
					.equals("")) {
				zje+=Float.parseFloat(aList.get(i).get("trafficMoney"));
				perZje+=Float.parseFloat(aList.get(i).get("trafficMoney"));
			}
			if (jtfbzMap.containsKey(i) && !TextUtils.isEmpty(jtfbzMap.get(i))) {
				zje+=Float.parseFloat(jtfbzMap.get(i));
				perZje+=Float.parseFloat(jtfbzMap.get(i));
			}
			if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {
				zje+=Float.parseFloat(qtfyMap.get(i));
				perZje+=Float.parseFloat(qtfyMap.get(i));
			}
			perZjeMap.put(i, perZje+"");
		}
		((Xinjian_MainActivity) fragmentActivity.getActivity())
				.setZje(zje+"");
		((Xinjian_MainActivity) fragmentActivity.getActivity())
				.setHasChanged(true);
		Intent intent = new Intent("xinjian_baoxiao_zje");
		intent.putExtra("zje", zje+"");
		fragmentActivity.getActivity().sendBroadcast(intent);
	}

	/**
	 * Returns the text after the last "-", or the whole text when there is none.
	 */
	private String getName(String lists) {
		String name;
		if (lists.contains("-")) {
			String[] lastlists = lists.split("-");
			name = lastlists[lastlists.length - 1];
		} else {
			name = lists;
		}
		return name;
	}

	/**
	 * List dialog that writes the chosen item back to one row: mode 1 sets the sleep standard and
	 * recomputes money, mode 2 sets the traffic tool. The constructor shows the dialog right away.
	 */
	public class ZsbzDialog {
		private MyListAdapter myAdapter;
		private ListView listView;
		private TextView title;
		private android.app.AlertDialog ad;
		private String[] lists;
		private TextView textView;
		private int flag;
		private int pos;

		public ZsbzDialog(TextView textView, String dialogTtile,
				String[] yusuanlist, int flag,  int position) {
			this.textView = textView;
			this.lists = yusuanlist;
			this.flag= flag;
			this.pos = position;
			ad = new android.app.AlertDialog.Builder(
					fragmentActivity
							.getActivity()).create();
			ad.show();
			Window window = ad.getWindow();
			window.setContentView(R.layout.chailv_add_list_dialog);
			window.setGravity(Gravity.CENTER);
			listView = (ListView) window.findViewById(R.id.list_dialog);
			title = (TextView) window.findViewById(R.id.dialog_title);
			title.setText(dialogTtile);
			myAdapter = new MyListAdapter();
			listView.setAdapter(myAdapter);
			setHeight();
		}

		/**
		 * Sums the measured height of each item; with more than 6 items the height is scaled to 6
		 * average items, for example 10 items of 50 px give 500 × 6 / 10 = 300 px.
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
			layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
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
							fragmentActivity.getActivity())
							.inflate(R.layout.chailv_add_list_item, null);
					viewholder = new ZsbzViewHolder(convertView);
					convertView.setTag(viewholder);
				} else {
					viewholder = (ZsbzViewHolder) convertView.getTag();
				}
				// Sleep standards are shown with a per-person-per-day unit, but the bare value is
				// what gets stored.
				if (flag == 1) {
					viewholder.tv.setText(lists[position]+"元/人•日");
				}else {
					viewholder.tv.setText(lists[position]);
				}
				
				viewholder.tv
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								ad.dismiss();
								// A new standard changes the standard cost, so both comparison
								// figures and the total are recomputed before the list refreshes.
								if (flag == 1) {
									zsbzMap.put(pos,lists[position]);
									textView.setText(lists[position]);
									getZsjyBz();
									getZscbje();
									getTotaMoney();
									notifyDataSetChanged();
									
								}else if (flag == 2) {
									
									// The traffic tool affects no amount, so only the map and the
									// text change.
									jtgjMap.put(pos,lists[position]);
									textView.setText(lists[position]);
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
	 * Handles the sleep standard reply for the row given at construction, so replies for different
	 * rows cannot overwrite each other.
	 */
	class SleepStandardHttpsCallBack extends StringCallback {
		private final int pos;

		SleepStandardHttpsCallBack(int pos) {
			this.pos = pos;
		}

		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response,  e);
			closeProgress();
			// Marks the row unrequested so the next bind can try again.
			isZsbzMaps.put(pos, false);
			if (fragmentActivity.getActivity() != null) {
				Toast.makeText(fragmentActivity.getActivity(), "住宿标准加载失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onResponse(boolean isFromCache, String s, Request request, Response response) {
			super.onResponse(isFromCache, s, request, response);
			// Expects resultValue[0] with a selectStandardList, whose first entry is the default
			// standard, and a sleepStandardList, whose names become the row's options.
			if (s != null) {
				closeProgress();
				Log.i("住宿补助标准接口列表", s.toString());
				try {
					JSONArray array = new JSONObject(s.toString())
					.getJSONArray("resultValue");
					if (array.getJSONObject(0).getJSONArray("selectStandardList").length()!=0) {
						JSONObject json = array.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
						// On a loaded form the first reply for a row keeps the standard loaded
						// from the saved data; later replies overwrite it.
						if (flag && firstList.get(pos)) {
							firstList.put(pos, false);
						}else {
							defZsbzMap.put(pos,json.getString("sleepStandardName"));
							zsbzMap.put(pos,json.getString("sleepStandardName") );
						}
					}
					
					JSONArray array1= array.getJSONObject(0).getJSONArray("sleepStandardList");
					zsbzlist = new String[array1.length()];
					for (int i = 0; i < array1.length(); i++) {
						zsbzlist[i] = array1.getJSONObject(i).getString(
								"sleepStandardName");
					}
					// Options are stored per row, and the refresh lets the zsbz dialog and
					// displayed standard pick them up.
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
	 * Copies typed other-fee text into qtfyMap for the row in the field's tag and recomputes the
	 * total.
	 */
	class QtfyTextWatcher implements TextWatcher {
		private ViewHolder mHolder = new ViewHolder();

		public QtfyTextWatcher(ViewHolder holder) {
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
		public void afterTextChanged(Editable s) {

			// Only typing counts: setData's setText runs while the field has no focus, so the
			// bind's own writes are ignored.
			if (mHolder.qtfy.hasFocus()) {
				int position = (Integer) mHolder.qtfy.getTag();
				if (s == null || "".equals(s.toString())) {
					qtfyMap.put(position,"");
					getTotaMoney();
				} else {
					if (qtfyMap.containsKey(position)) {
						if(qtfyMap.get(position).endsWith("")){
							// Text ending in "." is stored as empty until more digits follow.
							if (s.toString().endsWith(".")) {
								qtfyMap.put(position,"");
							} else {
								qtfyMap.put(position,s.toString().trim());
							}
						}else {
							if (!qtfyMap.get(position).contains(".")) {
								qtfyMap.put(position,s.toString().trim());
							} else {
								qtfyMap.put(position,s.toString().substring(0, s.length() - 2));
							}
						}
					} else {
						if (s.toString().endsWith(".")) {
							qtfyMap.put(position,"");
						} else {
							qtfyMap.put(position,s.toString().trim());
						}
					}
					getTotaMoney();
				}

			}

		}
		

	}

	/**
	 * Same handling as QtfyTextWatcher, for the transport allowance field and jtfbzMap.
	 */
	class JtbzTextWatcher implements TextWatcher {
		private ViewHolder mHolder = new ViewHolder();

		public JtbzTextWatcher(ViewHolder holder) {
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
		public void afterTextChanged(Editable s) {

			if (mHolder.jtfbz.hasFocus()) {
				int position = (Integer)mHolder.jtfbz
						.getTag();
				if (s == null || "".equals(s.toString())) {
					jtfbzMap.put(position,"");
					getTotaMoney();
				} else {
					if (jtfbzMap.containsKey(position)) {
						if(jtfbzMap.get(position).endsWith("")){
							if (s.toString().endsWith(".")) {
								jtfbzMap.put(position,"");
							} else {
								jtfbzMap.put(position,s.toString().trim());
							}
						}else {
							if (!jtfbzMap.get(position).contains(".")) {
								jtfbzMap.put(position,s.toString().trim());
							} else {
								jtfbzMap.put(position,s.toString().substring(0, s.length() - 2));
							}
						}
					} else {
						if (s.toString().endsWith(".")) {
							jtfbzMap.put(position,"");
						} else {
							jtfbzMap.put(position,s.toString().trim());
						}
					}
					getTotaMoney();
				}

			}

		}

	}

	/**
	 * One holder type serves both layouts; layNbdd, iv_nbdd, tv_nbdd and nbdd are looked up only
	 * for the budget layout and stay null in the WBS holder.
	 */
	class ViewHolder {

		LinearLayout baoxiao_moreView, layJtf, laySnjt, layWbs, layNbdd,
				layZsbz,lay_zhusu,lay_rootView , lay_spread;

		TextView zsbz, ztts, snjtts, wbs, ccts, tv_end_time, tv_start_time,
				tv_end, tv_start, tv_jtgj,tv_nbdd,tv_operate_name;

		ImageView iv_delete,iv_openmore,iv_nbdd;

		EditText jtfbz, qtfy;

		TextView zsts, gzf, hsbz, snjtf, zsjybz, jtf, nbdd;

		TextView zsf;

		

	}

}
