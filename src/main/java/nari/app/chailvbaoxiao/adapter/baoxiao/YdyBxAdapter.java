/*
 * Backs the expense-item list of a travel reimbursement form. Each row is a HashMap in aList, and
 * the values derived for it (dates, day counts, allowances, lodging standards, other fees) live in
 * Integer-keyed maps indexed by row position. Date picks come back through onPicked, which checks
 * them against neighbouring rows and recomputes the stay, trip and on-road day counts. getView
 * then calls setData, which recalculates meal and work allowances with getHsf, lodging saving and
 * overage with getZsjyBz and getZscbje, and the form total with getTotaMoney, pushing results into
 * the hosting Xinjian_MainActivity. City, tax, budget-code, department and special-transport
 * pickers are started for result from the fragment under the request codes declared at the top,
 * while lodging standard options are fetched over HTTP per row.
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
 * The adapter is also the PickTimeDialog listener, so a picked date comes back to onPicked with
 * the same flag (1 start, 2 stop) and row position that showTimePickerDialog passed to the dialog.
 */
public class YdyBxAdapter extends BaseAdapter implements
		PickTimeDialog.OnTimePickedListener {
	/**
	 * The request codes are passed to fragmentActivity.startActivityForResult; each picker uses a
	 * distinct value from 0 to 9, so the fragment can tell which one returned.
	 */
	public static final int START_CITY_REQUESTCCODE = 0;//起点城市调到选择城市页面请求码
	public static final int END_CITY_REQUESTCCODE = 1;//到达城市调到选择城市页面请求码
	public static final int SNJT_REQUESTCCODE = 2;//适时界面请求码
	public  static final int WBS_REQUESTCCODE = 3;//选择WBS返回请求码
	public  static final int NBDD_REQUESTCCODE = 4;//选择NBDD返回请求码
	public  static final int BM_REQUESTCCODE = 5;//选择部门返回请求码
	public  static final int JTF_TAX_REQUESTCCODE = 6;//交通费调到选择税相关项界面请求码
	public  static final int ZSF_TAX_REQUESTCCODE = 7;//住宿费调到选择税相关项界面请求码
	public  static final int EXP_REQUESTCCODE = 8;//选择费用项返回请求码
	public  static final int EXP_TAX_REQUESTCCODE = 9;//费用项调到选择税相关项界面请求码

	/**
	 * getItemViewType returns one of these two values and getViewTypeCount returns 2; a ListView
	 * requires every type to lie in 0 to count-1, so they must stay 0 and 1.
	 */
	public static final int ITEM_WBS = 0;
	public static final int ITEM_NBDD = 1;
	/**
	 * setData reads this only for the last row of a new form. It copies budget and department
	 * fields from the row above, then resets it to false so the copy runs once per add.
	 */
	private boolean isAdd = false;//是否点击“添加按钮”
	private int pos;//当前选择集合中是哪一行
	private ProgressDialog mProgressDialog;
	private String staffLevels;//当前登录人工作级别
	private PickTimeDialog builder;
	/**
	 * These are set only by the second constructor. When flag is true they are forwarded to
	 * TaxActivity; otherwise the lists are read from the host activity's intent instead.
	 */
	private ArrayList<String> taxCodeNoList = new ArrayList<String>();//税项代码List
	private ArrayList<String> taxCodeNameList = new ArrayList<String>();//税项名称list
	/**
	 * Holds the last budget type that getItemViewType mapped to the budget layout ("2" or "3"),
	 * and stays null until then; a mismatch with the host's current type triggers clearing of
	 * every row's special fields.
	 */
	private String yusuan;
	/**
	 * Its activity is cast to Xinjian_MainActivity throughout, so the adapter can only be used
	 * inside a fragment hosted by that activity.
	 */
	private baoxiaoxinxi_Fragment fragmentActivity;
	/**
	 * Both constructors prefill 20 false entries and nothing else adds entries, so row positions
	 * must stay below 20 for get and set here not to throw IndexOutOfBoundsException.
	 */
	private List<Boolean> isOpenList = new ArrayList<Boolean>();
	/**
	 * This is the caller's list instance itself, so rows added, removed or edited here are seen by
	 * the caller and the reverse. Keys read include start_addr, end_addr, destinationCityNo,
	 * sleepMoney, trafficAmount, trafficMoney, trafficDays, deptName, deptNo and the special*
	 * fields.
	 */
	public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	/**
	 * When true, rows carry saved values: the second constructor loads them, standards need
	 * destinationCityNo, tax lists come from the fields, and the new-row copying in setData is
	 * skipped.
	 */
	private boolean flag;
	private Calendar cal1;
	private Calendar cal2;
	private Calendar waitCal;
	/**
	 * These hold the millisecond values of the Calendars that CalendarUtil.getCalendarFromDate
	 * builds from the row's start and stop date strings. All day counts in onPicked are computed
	 * from these, not from the strings.
	 */
	public HashMap<Integer,Long> startTimeMap = new HashMap<Integer, Long>();
	public HashMap<Integer,Long> endTimmMap = new HashMap<Integer, Long>();
	/**
	 * getTotaMoney rewrites every row's entry with that row's summed amount as a float string, for
	 * example "1120.0".
	 */
	public HashMap<Integer,String> perZjeMap = new HashMap<Integer, String>();
	public HashMap<Integer,String> startDateMap = new HashMap<Integer, String>();
	public HashMap<Integer,String> stopDateMap = new HashMap<Integer, String>();
	public HashMap<Integer,String> xsgzxmMap = new HashMap<Integer, String>();
	public HashMap<Integer,String> zstsMap = new HashMap<Integer, String>();
	/**
	 * Row i's on-road days, filled by the recomputation in onPicked; the last row is set to "0"
	 * and its span is added to the row before it.
	 */
	public HashMap<Integer,String> zttsDateMap = new HashMap<Integer, String>();//在途天数
	public HashMap<Integer,String> cctsMap = new HashMap<Integer, String>();
	public HashMap<Integer,String> gzfMap = new HashMap<Integer, String>();
	public HashMap<Integer,String> hsbzMap = new HashMap<Integer, String>();
	public HashMap<Integer,String> zsjybzMap = new HashMap<Integer, String>();
	public HashMap<Integer,String> qtfyMap = new HashMap<Integer, String>();
	public HashMap<Integer,String> jtgjMap = new HashMap<Integer, String>();//交通工具
	/**
	 * defZsbzMap keeps the standard first returned by the server, while zsbzMap keeps the one
	 * currently chosen; setData shows the chosen one and falls back to the default.
	 */
	public HashMap<Integer,String> defZsbzMap = new HashMap<Integer, String>();
	public HashMap<Integer,String> zsbzMap = new HashMap<Integer, String>();
	/**
	 * Holds the option names per row for the lodging-standard dialog, filled by
	 * SleepStandardHttpsCallBack; the dialog opens only when this row has an entry.
	 */
	private HashMap<Integer,String []> zsbzListMap = new HashMap<Integer, String[]>();
	/**
	 * A false entry means this row still needs a standards request. The first constructor starts
	 * rows at true, so a request only follows a date change, while the second starts them at false
	 * so the first bind requests.
	 */
	private HashMap<Integer,Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();
	private boolean first = true;
	/**
	 * This is true while getView runs setData, so getZsjyBz does not call notifyDataSetChanged in
	 * the middle of binding a row and start another layout pass.
	 */
	private boolean binding;//setData正在执行
	//适时界面传过来的数据
	private HashMap<Integer,HashMap<Integer,String>> dateMap = new HashMap<Integer, HashMap<Integer,String>>();
	/**
	 * Supplied by the caller and keyed by row, then by entry index; the special-transport click
	 * wraps the row's three inner maps in SerializableMap so they can travel in a Bundle.
	 */
	private HashMap<Integer,HashMap<Integer,String>> causeMap = new HashMap<Integer, HashMap<Integer,String>>();
	private HashMap<Integer,HashMap<Integer,String>> moneyMap = new HashMap<Integer, HashMap<Integer,String>>();
	private String formNo;
	
	private int day1;
	private int day2;
	/**
	 * A scratch value shared by both branches of onPicked for on-road day totals; it is rewritten
	 * before each use.
	 */
	int  numberOfDays;
	/**
	 * setData copies the previous row's end_addr into an empty start_addr only while the previous
	 * row's entry is true, and then sets it back to false so the copy happens once.
	 */
	private HashMap<Integer,Boolean> hasDestination = new HashMap<Integer,Boolean>();//用来判断前面的报销项到达城市时候选中了出发城市
	/**
	 * Only the second constructor fills this (true for rows 0 to 19). For saved rows, the first
	 * standards response per row leaves the saved sleepStandardNo in place instead of overwriting
	 * it.
	 */
	private HashMap<Integer,Boolean> firstList = new HashMap<Integer,Boolean>();
	/**
	 * Holds the people count per row as "1" or "2"; it is shown as rslist[0] or rslist[1] and sent
	 * as receiveNum in the standards request.
	 */
	public HashMap<Integer,String> rsMap = new HashMap<Integer, String>();

	private String[] zsbzlist;
	/**
	 * The entry at index 0 stands for rsMap value "1" and the entry at index 1 for "2"; the
	 * people-count dialog maps the tapped index back the same way.
	 */
	String []rslist = {"单人","双人"};
	/**
	 * One holder type serves both layouts. layNbdd, iv_nbdd, tv_nbdd and nbdd are looked up only
	 * for the budget layout and stay null otherwise, so setData touches them only when type is
	 * ITEM_NBDD.
	 */
	class ViewHolder {
		LinearLayout lay_rootView, lay_spread, baoxiao_moreView,layrs,layZsbz,laySnjt,layWbs;
		TextView tv_start, tv_end, zsbz, tv_start_time, tv_end_time,
				tv_jtgj, ztts, snjtf, snjtts, wbs, zsts,
				ccts, hsbz, gzf, zsf,zsjybz, jtf;
		EditText qtfy,xsgzxm;

		ImageView iv_delete,iv_openmore,iv_nbdd;
		LinearLayout layJtf,lay_zhusu,layNbdd;
		TextView nbdd,tv_operate_name,tv_nbdd,rs;
		public ViewHolder() {
		}
	}

	/**
	 * This constructor reads formNo from the host activity's intent. For rows 0 to 19 it starts
	 * them collapsed, without a pending destination carry, with isZsbzMaps true and with people
	 * count "1".
	 */
	@SuppressWarnings("unchecked")
	public YdyBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity,boolean flag
							,String staffLevels,HashMap<Integer,HashMap<Integer,String>> dateMap,
							HashMap<Integer,HashMap<Integer,String>> causeMap,
							HashMap<Integer,HashMap<Integer,String>> moneyMap) {
		this.aList = aList;
		this.flag = flag;
		this.fragmentActivity = fragmentActivity;
		this.staffLevels = staffLevels;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;
		formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
		for (int i = 0; i < 20; i++) {
			this.isOpenList.add(false);
			hasDestination.put(i, false);
			isZsbzMaps.put(i, true);
			rsMap.put(i, "1");
		}
	}
	/**
	 * This constructor takes formNo and the tax lists from the caller, and when flag is true it
	 * copies the saved values of every row in aList into the per-row maps.
	 */
	@SuppressWarnings("unchecked")
	public YdyBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity,boolean flag,
			ArrayList<String> taxCodeNoList,ArrayList<String> taxCodeNameList,String staffLevel,HashMap<Integer,HashMap<Integer,String>> dateMap,
						HashMap<Integer,HashMap<Integer,String>> causeMap,
						HashMap<Integer,HashMap<Integer,String>> moneyMap,String formNo) {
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
		// Rows start with isZsbzMaps false so binding a row with a destination requests its
		// standards. firstList starts true so the first response for a saved row keeps its stored
		// standard.
		for (int i = 0; i < 20; i++) {
			this.isOpenList.add(false);
			isZsbzMaps.put(i, false);
			hasDestination.put(i, false);
			firstList.put(i, true);
		}
		//加载已经存在的数据
		if (flag && first) {
			for (int i = 0; i < aList.size(); i++) {
				//获取开始和截止日期的毫秒值
				startDateMap.put(i,(String)aList.get(i).get("startDate").subSequence(0, 10));
				stopDateMap.put(i, (String)aList.get(i).get("endDate").subSequence(0, 10));
				// Each date string is turned into milliseconds right away, so onPicked can compute
				// differences for saved rows before the user touches any date.
				waitCal = CalendarUtil.getCalendarFromDate(startDateMap.get(i));
				startTime = waitCal.getTimeInMillis();
				startTimeMap.put(i, startTime);
				
				waitCal = CalendarUtil.getCalendarFromDate(stopDateMap.get(i));
				endTime = waitCal.getTimeInMillis();
				endTimmMap.put(i, endTime);
				// Both the default and the current standard start as the saved sleepStandardNo, so
				// setData shows the saved value until a later response replaces it.
				defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
				zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
				jtgjMap.put(i, aList.get(i).get("trafficTool"));//交通工具
				zttsDateMap.put(i, aList.get(i).get("onDays"));//在途天数
				// A sleepHalfDays other than "0" takes precedence; with "0" the whole-day
				// sleepDays value is stored instead. Either way getZsjyBz parses it as a float, so
				// a fractional value is accepted.
				if (!aList.get(i).get("sleepHalfDays").equals("0")) {
					zstsMap.put(i, aList.get(i).get("sleepHalfDays"));//住宿天数
				}else {
					zstsMap.put(i, aList.get(i).get("sleepDays"));//住宿天数
				}
				cctsMap.put(i, aList.get(i).get("evectionDays"));//差出天数
				hsbzMap.put(i, aList.get(i).get("foodSubsidy"));//伙食补助
				gzfMap.put(i, aList.get(i).get("commonSubsidy"));//工作费
				qtfyMap.put(i, aList.get(i).get("otherMoney"));//其它费用
				xsgzxmMap.put(i, aList.get(i).get("afterProject"));//相关项目	
				rsMap.put(i, aList.get(i).get("receiveNum"));
			}
			first = false;
		}
	}
	/**
	 * The getters return the live map objects rather than copies, and each setter swaps in a new
	 * map. Writes made after a setter call go to the new map, so a map obtained earlier no longer
	 * sees them.
	 */
	public HashMap<Integer, String> getRsMap() {
		return rsMap;
	}

	public void setRsMap(HashMap<Integer, String> rsMap) {
		this.rsMap = rsMap;
	}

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

	public HashMap<Integer, String> getXsgzxmMap() {
		return xsgzxmMap;
	}


	public void setXsgzxmMap(HashMap<Integer, String> xsgzxmMap) {
		this.xsgzxmMap = xsgzxmMap;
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
	public Object getItem(int potison) {
		return aList.get(potison);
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
	 * This is called by getView and by the ListView itself, and it has a side effect. When yusuan
	 * is set and differs from the host's budget type, specialId, specialDesc and specialName are
	 * blanked on every row. For example, yusuan "2" with host type "3" clears them, after which
	 * yusuan becomes "3".
	 */
	@Override
	public int getItemViewType(int position) {
		int type = ITEM_WBS;
		if (yusuan!=null && !((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
			for (int i = 0; i < aList.size(); i++) {
				aList.get(i).put("specialId", "");
				aList.get(i).put("specialDesc", "");
				aList.get(i).put("specialName", "");
			}
		}
		// Budget type "1" maps to the WBS layout and leaves yusuan unchanged. "2" and every other
		// value map to the budget layout and record "2" or "3" respectively.
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
			type = ITEM_WBS;
		}else if(((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")){//内部订单
			type = ITEM_NBDD;
			yusuan = "2";
		}else{
			type = ITEM_NBDD;
			yusuan = "3";
		}
		
	
		return type;
	}
	/**
	 * A new row view is inflated on every call and convertView is not read, so each EditText gets
	 * fresh watchers bound to that call's holder and position.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		ViewHolder budgetHolder = null;
		int type = getItemViewType(position);
		View view = null;
		View budgetView = null;
		if (view == null && type == ITEM_WBS && type != ITEM_NBDD) {
				
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_ydy_adapter, null);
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
			holder.gzf = (TextView) view.findViewById(R.id.gzf);
			holder.zsf = (TextView) view.findViewById(R.id.zsf);
			holder.qtfy = (EditText) view.findViewById(R.id.qtfy);
			holder.zsjybz = (TextView) view.findViewById(R.id.zsjybz);
			holder.jtf = (TextView) view.findViewById(R.id.jtf);
			holder.layJtf = (LinearLayout) view.findViewById(R.id.lay_jtf);
			holder.lay_zhusu = (LinearLayout) view.findViewById(R.id.lay_zhusu);
			holder.xsgzxm = (EditText) view.findViewById(R.id.xsgzxm);
			holder.tv_operate_name = (TextView) view.findViewById(R.id.tv_operate_name);
			// The EditTexts carry their row position as a tag, because the watchers read it back
			// to decide which map key to update.
			holder.qtfy.setTag(position);
			holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
			holder.xsgzxm.setTag(position);
			holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));
			
			holder.layrs = (LinearLayout) view.findViewById(R.id.layrs);
			holder.rs = (TextView) view.findViewById(R.id.rs);

			view.setTag(holder);
		}else if(type !=ITEM_NBDD){
			holder = (ViewHolder) view.getTag();
			
			holder.qtfy.setTag(position);
			holder.xsgzxm.setTag(position);
		}
		
		if (budgetView == null && type == ITEM_NBDD && type != ITEM_WBS) {
			
			budgetView = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_ydy_adapter_budget, null);
			budgetHolder = new ViewHolder();
			budgetHolder.tv_start = (TextView) budgetView.findViewById(R.id.baoxiao_start);
			budgetHolder.tv_end = (TextView) budgetView.findViewById(R.id.baoxiao_end);
			budgetHolder.lay_rootView = (LinearLayout) budgetView.findViewById(R.id.lay_rootView);
			budgetHolder.lay_spread = (LinearLayout) budgetView.findViewById(R.id.lay_spread);
			budgetHolder.baoxiao_moreView = (LinearLayout) budgetView.findViewById(R.id.baoxiao_moreView);
			budgetHolder.iv_delete = (ImageView) budgetView.findViewById(R.id.baoxiao_delete_image);
			budgetHolder.iv_openmore = (ImageView) budgetView.findViewById(R.id.iv_openmore);
			budgetHolder.laySnjt = (LinearLayout) budgetView.findViewById(R.id.snjt_lay);
			budgetHolder.layWbs = (LinearLayout) budgetView.findViewById(R.id.wbs_lay);
			budgetHolder.layNbdd = (LinearLayout) budgetView.findViewById(R.id.nbdd_lay);
			budgetHolder.tv_start_time = (TextView) budgetView.findViewById(R.id.baoxiao_start_time);
			budgetHolder.tv_end_time = (TextView) budgetView.findViewById(R.id.baoxiao_end_time);
			budgetHolder.layZsbz = (LinearLayout) budgetView.findViewById(R.id.zhusubiaozhun_lay);
			budgetHolder.zsbz = (TextView) budgetView.findViewById(R.id.zsbz);
			budgetHolder.tv_jtgj = (TextView) budgetView.findViewById(R.id.tv_jtgj);
			budgetHolder.ztts = (TextView) budgetView.findViewById(R.id.ztts);
			budgetHolder.snjtf = (TextView) budgetView.findViewById(R.id.snjtf);
			budgetHolder.snjtts = (TextView) budgetView.findViewById(R.id.snjtts);
			budgetHolder.wbs = (TextView) budgetView.findViewById(R.id.wbs);
			budgetHolder.zsts = (TextView) budgetView.findViewById(R.id.zsts);
			budgetHolder.ccts = (TextView) budgetView.findViewById(R.id.ccts);
			budgetHolder.hsbz = (TextView) budgetView.findViewById(R.id.hsbz);
			budgetHolder.gzf = (TextView) budgetView.findViewById(R.id.gzf);
			budgetHolder.zsf = (TextView) budgetView.findViewById(R.id.zsf);
			budgetHolder.qtfy = (EditText) budgetView.findViewById(R.id.qtfy);
			budgetHolder.zsjybz = (TextView) budgetView.findViewById(R.id.zsjybz);
			budgetHolder.jtf = (TextView) budgetView.findViewById(R.id.jtf);
			budgetHolder.iv_nbdd = (ImageView) budgetView.findViewById(R.id.iv_nbdd);
			budgetHolder.tv_nbdd = (TextView) budgetView.findViewById(R.id.tv_nbdd);
			budgetHolder.layJtf = (LinearLayout) budgetView.findViewById(R.id.lay_jtf);
			budgetHolder.lay_zhusu = (LinearLayout) budgetView.findViewById(R.id.lay_zhusu);
			budgetHolder.nbdd = (TextView) budgetView.findViewById(R.id.nbdd);
			budgetHolder.xsgzxm = (EditText) budgetView.findViewById(R.id.xsgzxm);
			budgetHolder.tv_operate_name = (TextView) budgetView.findViewById(R.id.tv_operate_name);
			budgetHolder.qtfy.setTag(position);
			budgetHolder.qtfy.addTextChangedListener(new QtfyTextWatcher(budgetHolder));
			budgetHolder.xsgzxm.setTag(position);
			budgetHolder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(budgetHolder));
			
			budgetHolder.layrs = (LinearLayout) budgetView.findViewById(R.id.layrs);
			budgetHolder.rs = (TextView) budgetView.findViewById(R.id.rs);

			budgetView.setTag(budgetHolder);
		}else if(type != ITEM_WBS){
			budgetHolder = (ViewHolder) budgetView.getTag();
			budgetHolder.qtfy.setTag(position);
			budgetHolder.xsgzxm.setTag(position);
		}
		//加载数据
		binding = true;
		if (type == ITEM_WBS) {
			setData(type,holder,position,parent);
		}else {
			setData(type,budgetHolder,position,parent);
		}
		binding = false;
		
		// For the budget layout, the budget view is returned in place of the unused WBS view.
		if (type != ITEM_WBS) {
			view = budgetView;
		}
		
		return view;
	}
	
	/**
	 * Stores the free-text item of a row in xsgzxmMap under the position held in the field's tag.
	 */
	class XsgzxmTextWatcher implements TextWatcher{

		private ViewHolder mHolder= new ViewHolder();
		public XsgzxmTextWatcher(ViewHolder holder) {
			mHolder = holder;
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Only edits made while the field has focus are recorded, so the setText that setData
			// performs while binding does not write back into the map; empty text is stored as "".
			if (mHolder.xsgzxm.hasFocus()) {
				int position = (int) mHolder.xsgzxm.getTag();
				if (s!=null && !"".equals(s.toString())) {
					xsgzxmMap.put(position, s.toString());
				}else{
					xsgzxmMap.put(position, "");
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
		
	}
	
	/**
	 * Stores the other-fee text per row in qtfyMap and recomputes the total after each focused
	 * edit.
	 */
	class QtfyTextWatcher implements TextWatcher{
		private ViewHolder mHolder= new ViewHolder();
		public QtfyTextWatcher(ViewHolder holder) {
			mHolder = holder;
		}


		@Override
		public void afterTextChanged(Editable s) {
			// As with the free-text watcher, focus gates the write so setData's setText is
			// ignored. In the paths reached, text ending in "." is stored as "" and other text is
			// stored trimmed. For example, "12." stores "" and "12.5" stores "12.5", so the total
			// skips the fee until a digit follows the point.
			if (mHolder.qtfy.hasFocus()) {
				int position = (int) mHolder.qtfy.getTag();
				if (s!=null && !"".equals(s.toString())) {
					if (qtfyMap.containsKey(position)) {
						if (qtfyMap.get(position).endsWith("")) {
							if (s.toString().endsWith(".")) {
								qtfyMap.put(position, "");
							}else {
								qtfyMap.put(position, s.toString().trim());
							}
						}else if (!qtfyMap.get(position).contains(".")) {
							qtfyMap.put(position, s.toString().trim());
						}else {
							qtfyMap.put(position, s.toString().substring(0, s.length() - 2));
						}
					}else {
						if (s.toString().endsWith(".")) {
							qtfyMap.put(position, "");
						}else {
							qtfyMap.put(position, s.toString().trim());
						}
					}
					getTotaMoney();
				}else{
					qtfyMap.put(position, "");
					getTotaMoney();
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

	}

	/**
	 * Binds one row. It first recalculates derived amounts and copies shared fields between rows,
	 * then fills every view from aList and the per-row maps, and finally attaches the click
	 * handlers that open pickers, dialogs or the delete prompt. The handlers capture position and
	 * holder, so they act on the row as it was when bound.
	 */
	private void setData(int type, final ViewHolder holder, final int position,final ViewGroup parent) {
		
		// Every row that has a lodging-days value is revisited on each bind: getHsf recomputes its
		// allowances when there is more than one row. When the bound row is the last one, its trip
		// days are forced to "0".
		for (int i = 0; i < aList.size(); i++) {
			if (zstsMap.get(i)!=null && !zstsMap.get(i).equals("")) {
				//最后一行的出差天数为0
				if (position == aList.size() - 1) {
					holder.ccts.setText("0");
					cctsMap.put(position, "0");
				}
				
				if (aList.size() > 1) {
						getHsf(holder,i);
				}
			}
		}
		
		// The total is refreshed here so that the allowance values getHsf has just written are
		// included before they are shown.
		getTotaMoney();
		if (holder.tv_operate_name!=null) {
			holder.tv_operate_name.setText(""+BaseActivity.userName);
		}
		//伙食补助
		if (hsbzMap.get(position) != null) {
			holder.hsbz.setText(hsbzMap.get(position));
		}
		//工作费
		if (gzfMap.get(position) != null) {
			holder.gzf.setText(gzfMap.get(position));
		}
		//出差天数
		if (cctsMap.get(position) != null) {
			holder.ccts.setText(cctsMap.get(position));
		}
		//交通工具
		if (jtgjMap.get(position) != null) {
			holder.tv_jtgj.setText(jtgjMap.get(position));
		}
		//人数
		if (rsMap.get(position) != null) {
			// Only "1" and "2" are mapped to labels; any other value leaves the text unchanged.
			if (rsMap.get(position).equals("1")) {
				holder.rs.setText(rslist[0]);
			}else if (rsMap.get(position).equals("2")) {
				holder.rs.setText(rslist[1]);
			}
			
		}
		
		if (aList.get(position).get("start_addr") != null) {
			holder.tv_start.setText(aList.get(position).get("start_addr"));
		}else {
			holder.tv_start.setText("");
		}	
		
		// The previous row's destination becomes this row's start only if this row has no start
		// yet and the previous entry in hasDestination is true. For example, after row 0's arrival
		// city is chosen, row 1 shows that city as its start.
		if (position > 0) {
						
			if (!TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))
					&& hasDestination.get(position - 1)) {
				if (TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
					holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
					aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
					hasDestination.put(position - 1, false);
				}
			}
		}
		// pos records the last bound row that has a destination, and the standards response is
		// stored under the requested row. isZsbzMaps false means this row's standards are not loaded; it is set
		// true as soon as the request is sent, so each stop date change causes one request. A new
		// form needs only the stop date; a loaded form also needs destinationCityNo, otherwise a
		// toast is shown.
		if (aList.get(position).get("end_addr") != null) {
			pos = position;	
			
			//住宿标准列表尚未加载且到达日期不为空时，加载住宿补助标准列表数据
			if (!flag && !isZsbzMaps.get(position) && stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
				getSleepStandard(position);
				isZsbzMaps.put(position, true);
			}else if (!isZsbzMaps.get(position) && aList.get(position).get("destinationCityNo") != null 
					&& !aList.get(position).get("destinationCityNo").equals("") && flag) {
				if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
					getSleepStandard(position);
					isZsbzMaps.put(position, true);
				}
			}else if(!isZsbzMaps.get(position) && flag) {
				Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表",Toast.LENGTH_SHORT).show();
			}
	
			holder.tv_end.setText(aList.get(position).get("end_addr"));
		} else {
			holder.tv_end.setText("");
		}
		
		//从接口获取的住宿标准
		if (zsbzMap.get(position) != null) {
			holder.zsbz.setText(zsbzMap.get(position));
			getZsjyBz();
		}else if (defZsbzMap.get(position)!=null) {
			holder.zsbz.setText(defZsbzMap.get(position));
		}
		if (aList.get(position).get("trafficMoney") != null) {
			holder.snjtf.setText(aList.get(position).get("trafficMoney"));
			getTotaMoney();
		}else {
			holder.snjtf.setText("");
		}
		holder.snjtts.setText(aList.get(position).get("trafficDays"));
		
		// The department is shown for saved forms, for rows that already hold deptName, or when
		// characters 1 to 4 of the profit centre number are not "4600". The profit centre number
		// therefore needs at least five characters when flag is false and deptName is null.
		// getName trims the shown value to its last dash-separated part.
		if (flag || aList.get(position).get("deptName") != null || !((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600")) {
			if (aList.get(position).get("deptName") != null) {
				holder.wbs.setText(getName(aList.get(position).get("deptName")));
			}
		}
		
		// The checks read the new last row itself, so its values are replaced with the row above's
		// only when it already holds a non-empty specialId or deptName; that path needs at least
		// two rows.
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
		// For a new form with row 0 holding a department and every other row empty, row 0's
		// deptName, deptNo and specialDesc are copied into all later rows and the list is redrawn.
		if (!flag && aList.size() > 1 
				&& aList.get(0).get("deptName") != null && isNull(1)) {
			for (int i = 1; i < aList.size(); i++) {
				
				aList.get(i).put("deptName", aList.get(0).get("deptName"));
				aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
				aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
			}
			notifyDataSetChanged();
		}
		// In the budget layout, row 0's budget code is copied into every later row when all of
		// them lack one. For type "3" specialName is copied as well, while for other types
		// specialName receives row 0's specialId.
		if (type == ITEM_NBDD) {
			if (aList.size() > 1 && aList.get(0).get("specialId")!=null && isNull(2)) {
				for (int i = 1; i < aList.size(); i++) {
					
					aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
					if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")) {
						aList.get(i).put("specialId", aList.get(0).get("specialId"));
						aList.get(i).put("specialName", aList.get(0).get("specialName"));
					}else {
						aList.get(i).put("specialId", aList.get(0).get("specialId"));
						aList.get(i).put("specialName", aList.get(0).get("specialId"));
					}
					
				}
				notifyDataSetChanged();
			}
			
			// Type "2" shows the order label and specialId, and type "3" shows the WBS label and
			// specialName.
			if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")) {
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
				holder.tv_nbdd.setText("内部订单号");
				holder.nbdd.setText(aList.get(position).get("specialId"));
			}else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")) {
				holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
				holder.tv_nbdd.setText("WBS号");
				holder.nbdd.setText(aList.get(position).get("specialName"));
			}
			
			// Tapping the budget field opens InnerOrderActivity for type "2" or WbsActivity for
			// type "3", passing the row position, profit centre and budget type; any other type
			// does nothing.
			holder.layNbdd.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")) {
						Intent intent = new Intent(fragmentActivity.getActivity(),	InnerOrderActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("profitCenterNo", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo());
						intent.putExtra("flag", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, NBDD_REQUESTCCODE);
					}else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")) {
						Intent intent = new Intent(fragmentActivity.getActivity(),	WbsActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("profitCenterNo", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo());
						intent.putExtra("flag", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, WBS_REQUESTCCODE);
					}
				}
			});
			
		}
		
		// The expanded state is restored from isOpenList because each bind builds a new view. The
		// toggle below flips the visibility and icon first, and then the stored flag.
		holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE: View.GONE);
		holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? 
				R.drawable.ic_clbx_xjbxd_bxx_xs:R.drawable.ic_clbx_xjbxd_bxx_xx));
		
		holder.lay_spread.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
				holder.iv_openmore.setBackgroundDrawable(parent.getContext()
						.getResources().getDrawable(isOpenList.get(position) ?
								R.drawable.ic_clbx_xjbxd_bxx_xx:R.drawable.ic_clbx_xjbxd_bxx_xs));
				isOpenList.set(position, !isOpenList.get(position));
			}
		});
		
		// Only the last row can be deleted; tapping delete on any earlier row shows a toast
		// instead.
		holder.iv_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position < aList.size() - 1) {

					Toast.makeText(fragmentActivity.getActivity(),
							"请按顺序删除最近报销项",Toast.LENGTH_SHORT).show();
				}else {
					// The button labelled 取消 is attached as the positive button and does nothing,
					// while the one labelled 删除 is attached as the negative button and performs
					// the deletion.
					new AlertDialog(fragmentActivity.getActivity()).builder()
							.setTitle("提示").setMsg("是否删除本报销项信息")
							.setPositiveButton("取消", new OnClickListener() {
								@Override
								public void onClick(View v) {
									
								}
							}).setNegativeButton("删除", new OnClickListener() {
								@Override
								public void onClick(View v) {
									if (aList.size() > 0) {
										
										// The removed row's text map entries are blanked rather
										// than removed and its time entries are removed, so a row
										// added later at this index starts empty. isOpenList
										// keeps its size and the entry is reset.
										aList.remove(position);
										startTimeMap.remove(position);
										endTimmMap.remove(position);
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
										jtgjMap.put(position, "");
										defZsbzMap.put(position, "");
										zsbzMap.put(position, "");
										// The removed row gets a fresh ten-slot array of null
										// names in place of its standards list.
										zsbzListMap.put(position, new String[10]);
										isOpenList.set(position, false);
										xsgzxmMap.put(position, "");

											rsMap.put(position, "1");

										// The row above loses its stay days, on-road days, trip
										// days and allowances, because onPicked derived them from
										// the removed row's dates.
										if (position > 0) {
											zstsMap.put(position - 1, "");
											zttsDateMap.put(position - 1, "");
											cctsMap.put(position - 1, "");
											gzfMap.put(position - 1, "");
											hsbzMap.put(position - 1, "");
										}
										// With no rows left, getView never runs getTotaMoney, so a
										// zero total is pushed to the activity and broadcast here.
										if (aList.size() == 0) {
											((Xinjian_MainActivity)fragmentActivity.getActivity()).setZje("0");
											((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);
											Intent intent = new Intent(
													"xinjian_baoxiao_zje");
											intent.putExtra("zje", "0");
											fragmentActivity.getActivity().sendBroadcast(
													intent);
										}
										notifyDataSetChanged();
									}
								}
							}).show();
				}
			}
		});
		
		// Stay days, work fee, meal allowance, other fee and free text are reset on every bind, so
		// an empty entry clears text left from a previous binding.
		if (zstsMap.get(position) != null) {
			holder.zsts.setText(zstsMap.get(position));
		}else {
			holder.zsts.setText("");
		}
		
		if (gzfMap.get(position) != null) {
			holder.gzf.setText(gzfMap.get(position));
		}else {
			holder.gzf.setText("");
		}
		
		if (hsbzMap.get(position) != null) {
			holder.hsbz.setText(hsbzMap.get(position));
		}else {
			holder.hsbz.setText("");
		}
		
		if (qtfyMap.get(position)!=null) {
			holder.qtfy.setText(qtfyMap.get(position));
		}else {
			holder.qtfy.setText("");
		}
		
		if (xsgzxmMap.get(position)!=null) {
			holder.xsgzxm.setText(xsgzxmMap.get(position));
		}else {
			holder.xsgzxm.setText("");
		}
		// trafficAmount is the value returned by the traffic tax screen and counts toward the
		// total; the total is recomputed before the text is set.
		if (aList.get(position).get("trafficAmount")!=null && !aList.get(position).get("trafficAmount").equals("")) {
			
			getTotaMoney();
			holder.jtf.setText(aList.get(position).get("trafficAmount"));
		}else {
			holder.jtf.setText("");
		}
                //住宿天数和住宿标准都有值的时候重新计算，否则清空节约补助
		if (!zstsMap.isEmpty() && !zstsMap.isEmpty() && zstsMap.get(position) != null
				&& !zstsMap.get(position).equals("")
				&& zsbzMap.get(position) != null && !zsbzMap.get(position).equals("")) {
		
			// The saving is recomputed when this row has both lodging days and a standard.
			// getZscbje and getTotaMoney run even without a lodging amount, so the overage and the
			// total follow the chosen standard.
			if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")) { //住宿金额有值
				getZsjyBz();
			}
			getZscbje();
			
			getTotaMoney();
			
		
		} else {
			// Without days or a standard this row's saving entry is blanked. getZsjyBz writes the
			// form-wide saving under key 0 only, so for row 0 this clears the value that
			// getTotaMoney adds.
			zsjybzMap.put(position, "");
		}
		if (aList.get(position).get("sleepMoney") != null) {
			holder.zsf.setText(aList.get(position).get("sleepMoney"));
		}else {
			holder.zsf.setText("");
		}
		if (zsjybzMap.get(position)!=null) {
			holder.zsjybz.setText(zsjybzMap.get(position));
		}else {
			holder.zsjybz.setText("");
		}
	
		if (startDateMap.get(position)!=null) {
			
			holder.tv_start_time.setText(startDateMap.get(position));
		}else {
			holder.tv_start_time.setText("");
		}
		
		if (stopDateMap.get(position)!=null) {
			holder.tv_end_time.setText(stopDateMap.get(position));
		}else {
			holder.tv_end_time.setText("");
		}
		
		if (zttsDateMap.get(position)!=null) {
			holder.ztts.setText(zttsDateMap.get(position));
		}else {
			holder.ztts.setText("");
		}

		//交通费点击
		holder.layJtf.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),TaxActivity.class);
				intent.putExtra("flag", 1);
				intent.putExtra("position", position);
				intent.putExtra("trafficInvoiceType", aList.get(position).get("trafficInvoiceType"));
				intent.putExtra("trafficAmount", aList.get(position).get("trafficAmount"));
				intent.putExtra("trafficNetAmount", aList.get(position).get("trafficNetAmount"));
				intent.putExtra("trafficTaxesAmount", aList.get(position).get("trafficTaxesAmount"));
				intent.putExtra("trafficTaxeName", aList.get(position).get("trafficTaxeName"));
				//待办
				if (flag) {
					intent.putExtra("taxCodeNoList", taxCodeNoList);
					intent.putExtra("taxCodeNameList", taxCodeNameList);
				}else {
					intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
					intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
					
				}
				fragmentActivity.startActivityForResult(intent, JTF_TAX_REQUESTCCODE);
			}
		});
		//住宿税点击
		holder.lay_zhusu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),TaxActivity.class);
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
				}else {
					intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
					intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
					
				}
				fragmentActivity.startActivityForResult(intent, ZSF_TAX_REQUESTCCODE);
			}
		});
		//起始城市点击
		holder.tv_start.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, START_CITY_REQUESTCCODE);
			} 
		});
		//到达城市点击
		holder.tv_end.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, END_CITY_REQUESTCCODE);
			}
		});
		//适时界面
		holder.laySnjt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(),SnjtActivity.class);
				//该行已有适时数据时一并传过去
				if (dateMap.containsKey(position) && dateMap.get(position) != null) {
					SerializableMap map1 = new SerializableMap();
					SerializableMap map2 = new SerializableMap();
					SerializableMap map3 = new SerializableMap();
					map1.setMap((Map) dateMap.get(position));
					map2.setMap((Map) causeMap.get(position));
					map3.setMap((Map) moneyMap.get(position));
					Bundle bundle = new	Bundle();
					bundle.putSerializable("snjt_date", map1);
					bundle.putSerializable("snjt_cause", map2);
					bundle.putSerializable("snjt_money", map3);
					bundle.putInt("position", position);//当前行
					intent.putExtras(bundle);
				}else {
					intent.putExtra("position", position);
				}
				// The row position travels either inside the bundle or as a plain extra, so
				// SnjtActivity receives it in both cases.
				fragmentActivity.startActivityForResult(intent, SNJT_REQUESTCCODE);
			}
		});
	
		//选择部门
		holder.layWbs.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent intent = new Intent(fragmentActivity.getActivity(),
						DepartmentActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("profitCenterNo", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo());
				intent.putExtra("flag", "1");
				fragmentActivity.startActivityForResult(intent, BM_REQUESTCCODE);
			}
		});
		
		// The start field opens the picker with flag 1 and the stop field with flag 2; onPicked
		// uses that flag to choose its branch.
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
		//住宿标准
		holder.layZsbz.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (zsbzListMap.get(position) != null 
						&& aList.get(position).get("end_addr")!=null&&zsbzListMap.get(position) != null) {
					new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1,
							position);
				} else {
					Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		//交通工具
		holder.tv_jtgj.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// The transport dialog uses the shared Constant.jtgjlist options with mode 2,
				// which only stores and shows the choice.
				new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);
			}
		});
		//人数
		holder.layrs.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// Mode 4 changes the people count and requests the lodging standards again, since
				// receiveNum is part of that request.
				new ZsbzDialog(holder.rs, "选择人数", rslist, 4, position);
			}
		});
	}

	//选择列表对话框：住宿标准、交通工具、人数
	public class ZsbzDialog {
		/**
		 * A choice dialog that opens as soon as it is constructed. Mode 1 picks a lodging
		 * standard, mode 2 a transport and mode 4 a people count, and the pick is written back to
		 * the TextView and map of the row in pos.
		 */
		private String[] lists;
		private int flag;
		private TextView textView;
		private android.app.AlertDialog ad;
		private int pos;
		private ListView listView;
		private TextView title;
		private MyListAdapter myAdapter;

		public ZsbzDialog(TextView textView, String text, String[] yusuanlist,
				int flag, int position) {
			// The dialog must be shown before its window content is set; the list and title are
			// then looked up in that window.
			this.textView = textView;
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
		 * Sizes the list to its items, capped at six rows' worth. For example, ten items of 100 px
		 * each sum to 1000, and 1000 * 6 / 10 gives 600. Measuring with (0, 0) means unspecified
		 * width and height.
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
			ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
			layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = totalHeight;
			listView.setLayoutParams(layoutParams);
		}

		/**
		 * 消失
		 */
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
			public View getView(final int position, View convertView,ViewGroup parent) {
				// The ZsbzViewHolder caches the single TextView so a recycled item view skips the
				// lookup.
				ZsbzViewHolder viewholder;
				if (convertView == null) {
					convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(R.layout.chailv_add_list_item, null);
					viewholder = new ZsbzViewHolder(convertView);
					convertView.setTag(viewholder);
				} else {
					viewholder = (ZsbzViewHolder) convertView.getTag();
				}
				// In mode 1 the item text gets the per-person-per-day price suffix, while the
				// stored value stays the bare option name.
				if (flag == 1) {
					viewholder.tv.setText(lists[position]+"元/人•日");
				} else {
					viewholder.tv.setText(lists[position]);
				}
				viewholder.tv.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Picking closes the dialog first. In mode 1 the standard is stored, then
						// the saving, the overage and the total are recomputed in that order. In
						// mode 4, tap index 0 stores "1" and index 1 stores "2" before the
						// standards are refetched for that count.
						ad.dismiss();
						if (flag == 1) {
							zsbzMap.put(pos, lists[position]);
							textView.setText(lists[position]);
							getZsjyBz();//房补计算
							getZscbje();//住宿超标金额
							getTotaMoney();//报销总额
							myAdapter.notifyDataSetChanged();
						} else if (flag == 2) {
							jtgjMap.put(pos, lists[position]);
							textView.setText(lists[position]);
						}if (flag == 4) {//人数
							textView.setText(lists[position]);
							if (position == 0) {
								rsMap.put(pos, "1");
								getSleepStandard(pos);
							}else if (position == 1) {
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
	
	//自动计算补贴标准
	protected void getZsjyBz() {
		// total1 is the sum over rows of lodging days times standard, and total2 is the sum of
		// lodging amounts. Both values must parse as floats, so a non-numeric standard name would
		// throw NumberFormatException.
		float total1 = 0;
		float total2 = 0;
		float Zsjybz = 0;
		for (int i = 0; i < aList.size(); i++) {
			//住宿补助标准
			if (zstsMap.containsKey(i) && zsbzMap.containsKey(i)) {
				if (!TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
					float day = Float.parseFloat(zstsMap.get(i));
					float bzze = Float.parseFloat(zsbzMap.get(i));
					total1 = total1 + (day * bzze);
				}
			}
			//住宿费金额
			if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
				total2 = total2 + Float.parseFloat(aList.get(i).get("sleepMoney"));
			}
		}
		//房补计算
		if (total1 - total2>0) {
			Zsjybz = 0;
		}else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsf()) {
			Zsjybz =  0;
		}else {
			Zsjybz = total1 - total2;
		}
		// One form-wide value is kept under key 0, so getTotaMoney adds it to row 0's total only.
		zsjybzMap.put(0, "" + Zsjybz);
		if (!binding) {
			notifyDataSetChanged();
		}
	}

	//住宿费超出标准的金额
	protected void getZscbje() {
		// An overage exists only when isZsf is true and spending exceeds days times standard. For
		// example, 700 spent against 2 days at 300 gives 100.0, while spending at or below 600
		// gives 0.
		float total1=0;
		float total2=0;
		float Zscbje=0;
		if (((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsf()) {
			for (int i = 0; i < aList.size(); i++) {
				if (zstsMap.containsKey(i)
						&& zsbzMap.containsKey(i)) {
					if (!TextUtils.isEmpty(zstsMap
							.get(i))
							&& !TextUtils
									.isEmpty(zsbzMap.get(i))) {
						float day = Float
								.parseFloat(zstsMap
										.get(i));
						float bzze = Float
								.parseFloat(zsbzMap.get(i));
						total2 = total2 + (day * bzze);
					}
				}
				if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
					total1 = total1 + Float.parseFloat(aList.get(i).get("sleepMoney"));
				}
			}

			if (total1 - total2 > 0) {
				
				Zscbje = total1 - total2;
			}else {
				Zscbje = 0;
			}
		}else {
			Zscbje = 0;
		}
		
		// Trip types "4" and "6" always report zero overage. The value and the changed mark are
		// pushed to the host activity.
		if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("4")
				|| ((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("6")) {
			Zscbje = 0;
		}
		((Xinjian_MainActivity)fragmentActivity.getActivity()).setZscbje(""+Zscbje);
		((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);
	}

/**
 * 伙食补助和工作费计算
 * **/
private void getHsf(ViewHolder holder,int position){
	// Both allowances are blanked first, so an unmatched trip type or a row without lodging days
	// ends up with empty values. When zstsMap has an entry, cctsMap at the same position must be
	// an integer string, or parseInt throws.
	gzfMap.put(position, "");
	hsbzMap.put(position, "");
		  
   //计算伙食费
     if (zstsMap.get(position) != null) {
    	  
				//day2  表示计算到该行为止的总天数
				day2 = 0;
				// day1 and day2 are running sums of trip days up to the previous row and up to
				// this row respectively.
				day1 = 0;
				for (int i = 0; i < position + 1; i++) {
					if (cctsMap.containsKey(i) && cctsMap.get(i) != null) {
						day2 = day2 + Integer.parseInt(cctsMap.get(i));
					}
				}

				for (int i = 0; i < position; i++) {//day1表示计算到上一行为止的总天数
					if (cctsMap.containsKey(i) && cctsMap.get(i) != null) {
						day1 = day1 + Integer.parseInt(cctsMap.get(i));
					}
				}
				
			// hsts is the row's trip days, snts its transport days and ztts its on-road days. ccts
			// is clamped at zero, for example 2 trip days with 3 transport days gives 0, but types
			// 6 to 8 subtract snts from ztts without clamping.
			int hsts = Integer.parseInt(cctsMap.get(position));//出差天数
			int snts = 0;//车次时间
			int ztts = 0;//在途天数
			if (aList.get(position).get("trafficDays") != null) {//车次时间
				snts = Integer.parseInt(aList.get(position).get("trafficDays"));
			}
			
			if (zttsDateMap.get(position)!=null) {
				ztts = Integer.parseInt(zttsDateMap.get(position));
			}
			int ccts = hsts - snts;
			if (ccts < 0) {
				ccts = 0;
			}
			/** 伙食补助=出差天数*100，工作费=（出差天数-车次时间）*60 */
			if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("1")) {
				// For example, with type "1", 3 trip days and 1 transport day, the meal allowance
				// is 300 and the work fee is (3-1)*60 = 120. With type "7", 3 trip days, 2 on-road
				// days and 1 transport day, they are 2*100+1*50 = 250 and 1*60+1*30 = 90.
				hsbzMap.put(position, "" + hsts * 100);
				gzfMap.put(position, "" + ccts * 60);
			/** 伙食补助=出差天数*50，工作费=（出差天数-车次时间）*30 */
			} else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("2")) {
				hsbzMap.put(position, "" + hsts * 50);
				gzfMap.put(position, "" + ccts * 30);
			/** 伙食补助=出差天数*10，工作费=0 */
			} else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("3")) {
				hsbzMap.put(position, "" + hsts * 10);
				gzfMap.put(position, "" + 0);
			/** 伙食补助=在途天数*100，工作费=（出差天数-车次时间）*60 */
			} else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("4")) {
				hsbzMap.put(position, "" + ztts * 100);
				gzfMap.put(position, "" + ccts * 60);
			/** 伙食补助=出差天数*100，工作费=（出差天数-车次时间）*60 */
			} else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("5")) {
				hsbzMap.put(position, "" + hsts*100);
				gzfMap.put(position, "" + ccts*60);
			/** 伙食补助=在途天数*100，工作费=（在途天数-车次时间）*60+（出差天数-在途天数）*30 */
			} else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("6")) {
				hsbzMap.put(position, "" + ztts * 100);
				gzfMap.put(position, "" + ((ztts - snts) * 60 + (hsts-ztts)*30));
			/** 伙食补助=在途天数*100+（出差天数-在途天数）*50，工作费=（在途天数-车次时间）*60+（出差天数-在途天数）*30 */
			} else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("7")) {
				hsbzMap.put(position, "" + (ztts * 100 + (hsts - ztts)*50));
				gzfMap.put(position, "" + ((ztts - snts) * 60 + (hsts-ztts)*30));
			/** 伙食补助=在途天数*100+（出差天数-在途天数）*30，工作费=（在途天数-车次时间）*60 */
			} else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("8")) {
				hsbzMap.put(position, "" + (ztts*100 + (hsts-ztts)*30));
				gzfMap.put(position, "" + (ztts-snts) * 60);
			} else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("9")) {
				hsbzMap.put(position, "" + 0);
				gzfMap.put(position, "" + 0);
			}
		}
}
	/**
	 * Scratch milliseconds reused by onPicked and by the second constructor.
	 */
	long startTime;
	long endTime;
	/**
	 * Checks a picked start (flag 1) or stop (flag 2) date against neighbouring rows, stores it,
	 * and recomputes the day counts it affects before redrawing. Day counts divide a millisecond
	 * difference, plus a fixed 17280000 ms offset that is less than a day, by the milliseconds in
	 * a day. Values exactly two days apart therefore yield 2.
	 */
	@Override
	public void onPicked(int flag, int position, String time) {
		
		// The dialog is closed first, so it is gone even when a check below rejects the date.
		builder.dismiss();
	
		if (flag == 1) {//出发日期
			
			// After the first row, both dates of the previous row must be present before a start
			// date is accepted.
			if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间",
							Toast.LENGTH_SHORT).show();
					return;
				} else if(!stopDateMap.containsKey(position - 1)) {
					
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间",
							Toast.LENGTH_SHORT).show();
					return;
				}
			} 
	
				// When the row has no stop date yet, the picked start is also stored as its stop
				// date, provided it passes the isExceed checks against the previous row or this is
				// row 0. isZsbzMaps is reset so the next bind requests standards for that date.
				if (stopDateMap.get(position)==null || stopDateMap.get(position).equals("")) {
					cal1 = CalendarUtil.getCalendarFromDate(time);
					endTime = cal1.getTimeInMillis();
					if (position > 0 && CalendarUtil.isExceed(stopDateMap.get(position-1), time)
							&& CalendarUtil.isExceed(startDateMap.get(position-1), time)) {
						endTimmMap.put(position, endTime);
						stopDateMap.put(position, time);
						isZsbzMaps.put(position, false);
					} if(position == 0){
						endTimmMap.put(position, endTime);
						stopDateMap.put(position, time);
						isZsbzMaps.put(position, false);
					}
				}
			
			// This is the accept path for later rows. startTimeMap must hold an entry for the
			// previous row, or unboxing it throws. The picked date must pass isExceed against both
			// of the previous row's dates and against this row's stop date if one exists.
			if (position > 0 && startTimeMap.get(position - 1) != 0
					&& CalendarUtil.isExceed(startDateMap.get(position-1), time)
					&& CalendarUtil.isExceed(stopDateMap.get(position-1), time)
					&& (!stopDateMap.containsKey(position)||CalendarUtil.isExceed(time, stopDateMap.get(position)))) {
				startDateMap.put(position, time);
				cal1 = CalendarUtil.getCalendarFromDate(time);
				startTime = cal1.getTimeInMillis();
				startTimeMap.put(position, startTime);
				
				// The previous row's lodging days run from its stop to this start, and its trip
				// days run from its start to this start. For example, a previous stop two days
				// before this start gives "2".
				int zstsDay = (int) ((startTime + 17280000L - endTimmMap.get(position - 1)) / (24*60*60*1000));
				zstsMap.put(position - 1, "" + zstsDay);
				
				int ccts = (int) ((startTime + 17280000L -startTimeMap.get(position - 1)) 
						/ (24*60*60*1000));
				cctsMap.put(position - 1, "" + ccts); //上一行出差天数
				
				if (position > 1) {
					int cctsday =	(int) ((17280000L + startTimeMap.get(position - 1)
							- startTimeMap.get(position - 2)) / (24*60*60*1000));
					cctsMap.put(position - 2, "" + cctsday);
				}
				// For the last row, the previous row's trip days instead run to this row's stop
				// plus one day. For example, a previous start at day 0 and this stop at day 3 give
				// 4.
				if (position == aList.size() - 1) {
					int cctsDay = (int) ((17280000L + endTimmMap.get(position) - 
							startTimeMap.get(position - 1)) / (24*60*60*1000) + 1);
					cctsMap.put(position - 1, "" + cctsDay);	
					
					if (position > 1) {
						int cctsday =	(int) ((17280000L + startTimeMap.get(position - 1)
								- startTimeMap.get(position - 2)) / (24*60*60*1000));
						cctsMap.put(position - 2, "" + cctsday);
					}
				}
				getZsjyBz();
				getZscbje();
				getTotaMoney();
				
			} else if (position == 0){
				//出发日期应该小于到达日期
				
				if (CalendarUtil.isExceed(time, stopDateMap.get(position)) || !stopDateMap.containsKey(position)) {
					
					startDateMap.put(position, time);
					cal1 = CalendarUtil.getCalendarFromDate(time);
					startTime = cal1.getTimeInMillis();
					startTimeMap.put(position, startTime);
					if (startTimeMap.containsKey(position + 1) && (startTimeMap.get(position + 1)!=null)) {
						int ccts = (int) ((startTimeMap.get(position + 1) + 17280000L - startTime) 
								/ (24*60*60*1000));
						cctsMap.put(position, "" + ccts);
					}
					if (aList.size() == 2 && endTimmMap.containsKey(position + 1) 
							&& endTimmMap.get(position + 1) != null) {
						int ccts = (int) ((endTimmMap.get(position + 1) + 17280000L - startTime) 
								/ (24*60*60*1000) + 1);
						cctsMap.put(position, "" + ccts);
					}
				} else {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间",
							Toast.LENGTH_SHORT).show();
				}
			
			} else if(CalendarUtil.isExceed(time, stopDateMap.get(position)) || !stopDateMap.containsKey(position)){
				if (!CalendarUtil.isExceed(stopDateMap.get(position - 1), time)) {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间",
							Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间",
						Toast.LENGTH_SHORT).show();
				
			}
			// The on-road days of every row except the last are recomputed: the row's span plus
			// one day, with the extra day dropped when its start equals the previous stop. The
			// second-to-last row, or row 0 in a two-row list, also absorbs the last row's span
			// plus one. For example, a start at day 0 and a stop at day 2 give 3.
			if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)) {
				if (endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0
						&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
					if (aList.size() > 1) {
							for (int i = 0; i < aList.size() - 1; i++) {
								if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null
										&& startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
									 if (i > 0) {
											//本行出发日期与上一行到达日期相同时不再加一天
											if (startDateMap.get(i).equals(stopDateMap.get(i-1))) {
												
												 numberOfDays = (int) ((17280000L + endTimmMap.get(i) 
													- startTimeMap.get(i)) / (24 * 60 * 60 * 1000));
												
											}else {
												
												 numberOfDays = (int) ((17280000L + endTimmMap.get(i) 
														- startTimeMap.get(i)) / (24 * 60 * 60 * 1000) + 1);
											}
											
											if (aList.size() > 2 && i == aList.size() - 2
													&& endTimmMap.containsKey(aList.size() - 1) 
													&& endTimmMap.get(aList.size() - 1) != null) {
												int end = (int) ((17280000L + endTimmMap.get(aList.size() - 1) 
														- startTimeMap.get(aList.size() - 1)) / (24 * 60 * 60 * 1000) + 1);
												numberOfDays = numberOfDays + end;
											}
											
										}else {
											numberOfDays = (int) ((17280000L + endTimmMap.get(i) 
													- startTimeMap.get(i)) / (24 * 60 * 60 * 1000) + 1);
											if (aList.size() == 2 && endTimmMap.containsKey(1) 
													&& endTimmMap.get(1) != null) {
												int end = (int) ((17280000L + endTimmMap.get(1) 
														- startTimeMap.get(1)) / (24 * 60 * 60 * 1000) + 1);
												numberOfDays = numberOfDays + end;
											}
										}
									 zttsDateMap.put(i, "" + numberOfDays);
								}
							}
					}
					
					//如果添加的是最后一行
					if (position > 0  && position == (aList.size() -1)) {
						
						int ztts;
						if (zttsDateMap.containsKey(position-1) && zttsDateMap.get(position-1) != null) {
							//本行出发日期与上一行到达日期相同时不再加一天
							if (startDateMap.get(position).equals(stopDateMap.get(position-1))) {
								
								 numberOfDays = (int) ((17280000L + endTimmMap.get(position) 
									- startTimeMap.get(position)) / (24 * 60 * 60 * 1000));
								
							}else {
								
								 numberOfDays = (int) ((17280000L + endTimmMap.get(position) 
										- startTimeMap.get(position)) / (24 * 60 * 60 * 1000) + 1);
							}
							 ztts = (int) ((17280000L + endTimmMap.get(position - 1) 
										- startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000) + 1);
							 numberOfDays = numberOfDays + ztts;
							 zttsDateMap.put(position, "0");
							 zttsDateMap.put(position - 1, "" + numberOfDays);
							}
					}
				}
			}
			
			
			// The redraw reruns setData for the visible rows, which in turn recomputes allowances,
			// saving and the total from the updated maps.
			notifyDataSetChanged();
		} else if (flag == 2) {//到达日期
			
			if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间",
							Toast.LENGTH_SHORT).show();
					return;
				} else if(!stopDateMap.containsKey(position - 1)){
					
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间",
							Toast.LENGTH_SHORT).show();
					return;
				}else if (!startDateMap.containsKey(position) || startDateMap.get(position).equals("")) {
					
					Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间",
									Toast.LENGTH_SHORT).show();
					return;
				}
			}
			// A stop date that fails isExceed against the next row's start date is rejected, and
			// the maps are left unchanged.
			if (!TextUtils.isEmpty(startDateMap.get(position + 1)) && !CalendarUtil.isExceed(time, startDateMap.get(position + 1))) {
				Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间",
						Toast.LENGTH_SHORT).show();
			} else {
				
				// The stop date is stored only when this row has a start and the picked date
				// passes isExceed against it. The isZsbzMaps reset makes the next bind request
				// standards for the new date.
				if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0
						&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
					stopDateMap.put(position, time);
					isZsbzMaps.put(position, false);
					Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
					endTime = cal2.getTimeInMillis();
					endTimmMap.put(position, endTime);
					
					// When a next row with a start exists, this row's lodging days run from the
					// new stop to that start.
					if (position + 1 < aList.size() && startTimeMap.containsKey(position + 1)) {
						int zstsDay = (int) ((startTimeMap.get(position + 1) + 17280000L - endTime) / (24*60*60*1000));
						zstsMap.put(position, "" + zstsDay);
					}
					// The previous row's trip days are recomputed with a long divisor, which gives
					// the same quotient as the int form used elsewhere.
					if (startTimeMap.containsKey(position - 1)) {
						int ccts = (int) ((startTimeMap.get(position) + 17280000L -startTimeMap.get(position - 1)) 
								/ (24L*60*60*1000));
						cctsMap.put(position - 1, "" + ccts); //上一行出差天数
					}
					
					//如果最后一行改变了到达时间，则要更新前一行的出差天数
					if (position == aList.size() - 1 && startTimeMap.containsKey(position - 1)) {
						int cctsDay = (int) ((17280000L + endTimmMap.get(position) - 
								startTimeMap.get(position - 1)) / (24*60*60*1000) + 1);
						cctsMap.put(position - 1, "" + cctsDay);	
						
						if (position > 1 && startTimeMap.containsKey(position - 2)) {
							int cctsday =	(int) ((17280000L + startTimeMap.get(position - 1)
									- startTimeMap.get(position - 2)) / (24*60*60*1000));
							cctsMap.put(position - 2, "" + cctsday);
						}
					}

					//设置在途天数
					if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position)) {
						if (endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0
								&& CalendarUtil.isExceed(startDateMap.get(position), time)) {
							if (aList.size() > 1) {
									for (int i = 0; i < aList.size() - 1; i++) {
										if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null
												&& startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
											 if (i > 0) {
												//本行出发日期与上一行到达日期相同时不再加一天
													if (startDateMap.get(i).equals(stopDateMap.get(i-1))) {
														
														 numberOfDays = (int) ((17280000L + endTimmMap.get(i) 
															- startTimeMap.get(i)) / (24 * 60 * 60 * 1000));
														
													}else {
														
														 numberOfDays = (int) ((17280000L + endTimmMap.get(i) 
																- startTimeMap.get(i)) / (24 * 60 * 60 * 1000) + 1);
													}
													
													if (aList.size() > 2 && i == aList.size() - 2
															&& endTimmMap.containsKey(aList.size() - 1) 
															&& endTimmMap.get(aList.size() - 1) != null) {
														int end = (int) ((17280000L + endTimmMap.get(aList.size() - 1) 
																- startTimeMap.get(aList.size() - 1)) / (24 * 60 * 60 * 1000) + 1);
														numberOfDays = numberOfDays + end;
													}
												
											}else {
												 numberOfDays = (int) ((17280000L + endTimmMap.get(i) 
														- startTimeMap.get(i)) / (24 * 60 * 60 * 1000) + 1);
												if (aList.size() == 2 && endTimmMap.containsKey(1) 
														&& endTimmMap.get(1) != null) {
													int end = (int) ((17280000L + endTimmMap.get(1) 
															- startTimeMap.get(1)) / (24 * 60 * 60 * 1000) + 1);
													numberOfDays = numberOfDays + end;
												}
											}
											 zttsDateMap.put(i, "" + numberOfDays);
										}
									}
							}
							if (position > 0 && position == (aList.size() -1)) {
								int ztts;
								// 最后一行的在途天数合并到前一行
								if (zttsDateMap.containsKey(position-1) && zttsDateMap.get(position-1) != null) {
									//本行出发日期与上一行到达日期相同时不再加一天
									if (startDateMap.get(position).equals(stopDateMap.get(position-1))) {
										
										 numberOfDays = (int) ((17280000L + endTimmMap.get(position) 
											- startTimeMap.get(position)) / (24 * 60 * 60 * 1000));
										
									}else {
										
										 numberOfDays = (int) ((17280000L + endTimmMap.get(position) 
												- startTimeMap.get(position)) / (24 * 60 * 60 * 1000) + 1);
									}
									 ztts = (int) ((17280000L + endTimmMap.get(position - 1) 
												- startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000) + 1);
									 numberOfDays = numberOfDays + ztts;
									 zttsDateMap.put(position, "0");
									 zttsDateMap.put(position - 1, "" + numberOfDays);
									}
							}
							
						}
					}
					
				} else {
					Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间",
							Toast.LENGTH_SHORT).show();
				}
				
				
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Each call builds a new dialog carrying the flag and position, which onPicked receives back.
	 * The dialog is kept in builder so onPicked can dismiss it.
	 */
	public void showTimePickerDialog(int flag, int position) {
		
		builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag,
				position).buliders();
		builder.setOnPickerListener(this);
		builder.show();
	}

	/**
	 * Requests lodging standards using the destination city, staff level, stop date, form number
	 * and people count. The spinner is shown only for a new form (flag false) and is closed in
	 * SleepStandardHttpsCallBack.onResponse or onError.
	 */
	private void getSleepStandard(int pos) {
		// The spinner is created before the try block. An exception while building or sending the
		// request is only logged.
		if (!flag) {
			mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
			mProgressDialog.setMessage("正在加载数据...");
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mProgressDialog.show();
		}
      try {

    	  JSONObject params = new JSONObject();

    	  params.put("cityNo", aList.get(pos).get("destinationCityNo"));
			// A staffLevels of a single space is sent as an empty string, and any other value is
			// sent unchanged.
			if (!staffLevels.equals(" ")) {
				params.put("StaffLevels", staffLevels);
			} else {
				params.put("StaffLevels", "");
			}
			params.put("month", stopDateMap.get(pos));
    	  params.put("formNo", formNo);
		  params.put("receiveNum", rsMap.get(pos));
			JSONObject  jsonObj = new JSONObject();
		 	jsonObj.put("params",params);
			Log.i("住宿补助标准参数", jsonObj.toString());
    	  // The base address is read from the saved IP and PORT preferences, with built-in
    	  // fallbacks, followed by the sleep-standard path from HttpAPI; the body is the params
    	  // object wrapped under "params".
    	  OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GETSLEEP)
    			  .postJson(jsonObj.toString())
    			  .execute(new SleepStandardHttpsCallBack(pos));

		} catch (Exception e) {
			Log.e("", e.toString());
		}
	}

	/**
	 * Setting the field to null after dismissing makes a second call do nothing, which matters
	 * because onResponse can reach this more than once.
	 */
	protected void closeProgress() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
	
	/**
	 * 重新计算报销总额及每行金额
	 */
	private void getTotaMoney() {
		// Each row's total adds its lodging amount, traffic tax amount, saving entry, meal
		// allowance, work fee, special-transport money and other fee. For example, 500 + 200 + 300
		// + 120 gives "1120.0". Every non-empty value must parse as a float.
		float zje = 0;
		for (int i = 0; i < aList.size(); i++) {
			float perZje = 0;
			if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney"))
					&& !aList.get(i).get("sleepMoney").equals("")) {
				zje +=  Float.parseFloat(aList.get(i).get("sleepMoney"));
				perZje +=  Float.parseFloat(aList.get(i).get("sleepMoney"));
 			}
			if (!TextUtils.isEmpty(aList.get(i).get("trafficAmount"))
					&& !aList.get(i).get("trafficAmount").equals("")) {
				zje +=  Float.parseFloat(aList.get(i).get("trafficAmount"));
				perZje +=  Float.parseFloat(aList.get(i).get("trafficAmount"));
 			}
			if (zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
				zje +=  Float.parseFloat(zsjybzMap.get(i));
				perZje +=  Float.parseFloat(zsjybzMap.get(i));
 			}
			if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
				zje +=  Float.parseFloat(hsbzMap.get(i));
				perZje +=  Float.parseFloat(hsbzMap.get(i));
 			}
			if (gzfMap.containsKey(i) && !TextUtils.isEmpty(gzfMap.get(i))) {
				zje +=  Float.parseFloat(gzfMap.get(i));
				perZje +=  Float.parseFloat(gzfMap.get(i));
			}
			if (aList.get(i).get("trafficMoney") != null && !aList.get(i).get("trafficMoney").equals("")) {
				zje +=  Float.parseFloat(aList.get(i).get("trafficMoney"));
				perZje +=  Float.parseFloat(aList.get(i).get("trafficMoney"));
			}
			if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {
				zje +=  Float.parseFloat(qtfyMap.get(i));
				perZje +=  Float.parseFloat(qtfyMap.get(i));
			}
			perZjeMap.put(i, perZje+"");
		}

		((Xinjian_MainActivity)fragmentActivity.getActivity()).setZje(""+zje);
		((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);          
		// The sum also goes out as a "xinjian_baoxiao_zje" broadcast with the total under "zje".
		Intent intent = new Intent("xinjian_baoxiao_zje");
		intent.putExtra("zje", ""+zje);
		fragmentActivity.getActivity().sendBroadcast(intent);
	}

	//除第一行外，各行部门（flag为1）或预算编号（flag为2）都为空时返回true，否则返回false
	private boolean isNull(int flag) {
		// Row 0 is never checked, so a list with one row returns true.
		if (flag == 1) {
			for (int i = 1; i < aList.size(); i++) {
				if (aList.get(i).get("deptName")!=null && !aList.get(i).get("deptName").equals("")) {
					return false;
				}
			}
		}else if (flag == 2) {
			for (int i = 1; i < aList.size(); i++) {
				if (aList.get(i).get("specialId")!=null && !aList.get(i).get("specialId").equals("")) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Only the text after the last dash is shown. For example, "A-B-C" gives "C", and text without
	 * a dash is returned as is.
	 */
	private String getName(String string) {
		if (string.contains("-")) {
			String []strs = string.split("-");
			string = strs[strs.length-1];
		}
		return string;
	}

	/**
	 * Handles the standards response. The first selectStandardList entry becomes both the default
	 * and the current standard, and sleepStandardList fills the picker list. Both are stored under
	 * the row the request was made for.
	 */
	class SleepStandardHttpsCallBack extends StringCallback {
		private final int row;//请求所属行

		SleepStandardHttpsCallBack(int row) {
			this.row = row;
		}

		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			// Resetting the row's entry lets the next bind of that row send the request again.
			super.onError(isFromCache, call, response, e);
			closeProgress();
			isZsbzMaps.put(row, false);
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			// A null body closes the spinner and leaves the maps as they were.
			super.onResponse(isFromCache, t, request, response);
			if (t != null) {
				closeProgress();
				Log.i("住宿补助标准接口列表", t.toString());
				try {

					// Only the first resultValue entry is read; malformed JSON closes the spinner
					// and leaves the maps unchanged.
					JSONArray array = new JSONObject(t.toString()).getJSONArray("resultValue");
					JSONArray array1 = array.getJSONObject(0).getJSONArray("selectStandardList");
					if (array1.length() != 0) {

						JSONObject json = array1.getJSONObject(0);
						if (flag) {
							// For saved rows, the first response keeps the saved standard and only
							// clears the firstList entry; later responses replace both values.
							if (firstList.get(row)) {
								firstList.put(row, false);
							} else {
								defZsbzMap.put(row,
										json.getString("sleepStandardName"));
								zsbzMap.put(row,
										json.getString("sleepStandardName"));
							}
						} else {
							defZsbzMap.put(row,
									json.getString("sleepStandardName"));
							zsbzMap.put(row,
									json.getString("sleepStandardName"));
						}
					}
					JSONArray array2 = array.getJSONObject(0).getJSONArray(
							"sleepStandardList");
					// A new array is built for each response before it is stored, so rows answered
					// earlier keep their own option lists.
					zsbzlist = new String[array2.length()];

					for (int i1 = 0; i1 < array2.length(); i1++) {
						JSONObject json = array2.getJSONObject(i1);
						zsbzlist[i1] = json.getString("sleepStandardName");

					}
					zsbzListMap.put(row, zsbzlist);
					notifyDataSetChanged();
				} catch (JSONException e) {

					closeProgress();
					e.printStackTrace();
				}
			}else {
				closeProgress();
			}

		}
	}
}
