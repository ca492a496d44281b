/*
 * Binds a list of expense rows to a ListView, choosing one of two row layouts from the host
 * activity's getYslx value. Each row's values live in Integer-keyed maps indexed by row position.
 * Date picks in onPicked derive day counts, getHsf turns them into per-row amounts, and
 * getTotaMoney sums everything into the host activity and a "xinjian_baoxiao_zje" broadcast. A
 * server request fills each row's standard list, and text watchers and the ZsbzDialog write user
 * edits back into the same maps. The fragment's activity is cast to Xinjian_MainActivity
 * throughout, so it must be that type, and a row's start date must be picked before its end date.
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
import nari.app.chailvbaoxiao.util.BxSpecilCity;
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
 * 差旅报销Adapter
 * 
 */

@SuppressLint("SimpleDateFormat")
public class GdftBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {

	/**
	 * Per-row expanded flag, indexed with List.get. Both constructors fill it with 20 entries, so
	 * a row index of 20 or more would make get throw IndexOutOfBoundsException; the delete path
	 * only resets an entry and never shrinks the list.
	 */
	private List<Boolean> isOpenList = new ArrayList<Boolean>();
	/**
	 * Created only in add mode by getSleepStandard, and cleared by closeProgress, which every
	 * branch of the sleep-standard callback reaches.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Row data shared with the caller: both constructors keep the list object they are given, so
	 * removals made by the delete dialog change the caller's list too.
	 */
	public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
	private baoxiaoxinxi_Fragment fragmentActivity;
	/**
	 * The picker currently on screen; onPicked dismisses it without a null check, so onPicked
	 * relies on showTimePickerDialog having run first.
	 */
	private PickTimeDialog builder;
	/**
	 * Scratch calendars overwritten on every pick; only the millis taken from them are kept, in
	 * the time maps.
	 */
	Calendar cal1;
	Calendar cal2;
	private Calendar waitCal;

	/**
	 * Last millis computed for a start or end pick; the per-row copies live in startTimeMap and
	 * endTimmMap.
	 */
	long startTime;
	long endTime;

	/**
	 * Epoch millis of each row's start and end date, as returned by CalendarUtil. Key presence is
	 * what onPicked tests to see whether a date was chosen, and the delete dialog removes the keys
	 * rather than blanking them.
	 */
	public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
	public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();

	/**
	 * Per-row sum written by getTotaMoney on each pass; it is never read inside this adapter.
	 */
	public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>();
	/**
	 * Date strings exactly as picked or, in modify mode, the first ten characters of the server
	 * dates. The delete dialog sets them to "" rather than removing them.
	 */
	public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
	/**
	 * Per-row amounts and day counts kept as strings. An empty string means cleared, and
	 * getTotaMoney skips empty entries instead of parsing them.
	 */
	public HashMap<Integer, String> gcfwtsMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> gcfwjeMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();// 出差天数
	public HashMap<Integer, String> gzfMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> jtfMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> gytsMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> gybzMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> jtbzMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();
	public HashMap<Integer, String> zfbzMap = new HashMap<Integer, String>();

	/**
	 * defZsbzMap and zsbzMap are written together by the server response, the standard dialog and
	 * the 1.2 scaling. setData shows zsbzMap first and falls back to defZsbzMap.
	 */
	public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();// 默认的住宿标准
	public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();// 住宿标准
	/**
	 * Options for each row's standard dialog, filled from the server's sleepStandardList; the
	 * dialog refuses to open while a row has no entry here.
	 */
	private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();
	/**
	 * False means the row's standard must be fetched again on the next bind; setData sets it true
	 * once the request is sent. The first constructor seeds true, so no fetch happens until a date
	 * pick resets it. The second constructor seeds false, so modify mode fetches on the first
	 * bind.
	 */
	private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();

	private boolean flag;// 区分修改和添加(true:修改，false:添加)
	private boolean isAdd;// 是否是添加

	/**
	 * Guards the one-time copy of server rows in the second constructor; it is cleared at the end
	 * of that copy.
	 */
	private boolean first = true;
	/**
	 * Modify mode only: the first server response for each row leaves the preloaded standard
	 * untouched. Only the second constructor seeds it, for indices 0 to 19.
	 */
	private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();
	private ArrayList<String> taxCodeNoList = new ArrayList<String>();//税码编码
	private ArrayList<String> taxCodeNameList = new ArrayList<String>();//税码名称

	// 当前行
	private int pos;
	/**
	 * getZsjyBz reads this flag so that a recompute during setData does not call
	 * notifyDataSetChanged from inside getView.
	 */
	private boolean binding;//绑定行时不刷新列表

	/**
	 * Nested per-row maps owned by the caller. The adapter only reads them, wrapping them in
	 * SerializableMap for SnjtActivity.
	 */
	private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer, String>>();
	private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer, String>>();
	private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer, String>>();

	/**
	 * Set by the caller through setHasDestination. When a row's flag is true, the next row with an
	 * empty start address takes this row's end_addr on bind, and the flag is cleared so the copy
	 * happens once.
	 */
	private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();

	/**
	 * Holds codes rather than labels: "1" shows rslist[0] and "2" shows rslist[1]. It is sent to
	 * the server as receiveNum, and the first constructor and the delete dialog reset it to "1".
	 */
	public HashMap<Integer, String> rsMap = new HashMap<Integer, String>();// 人数
	String[] rslist = { "单人", "双人" };
	/**
	 * Holds codes, "1" for ryxbList[0] and "2" for ryxbList[1], with "2" as the default set by the
	 * first constructor and by the delete dialog.
	 */
	public HashMap<Integer, String> ryxbMap = new HashMap<Integer, String>();// 人员性别
	String[] ryxbList = { "同性", "异性" };

	/**
	 * Sent as StaffLevels; a single space is sent as an empty string instead.
	 */
	private String staffLevels;
	/**
	 * True while the stored standards are the 1.2-scaled values. setData's scaling step and the
	 * server callback both read and set it, so the values are not multiplied twice.
	 */
	private boolean yxFlag;
	/**
	 * The last getYslx value other than "1" seen by getItemViewType ("2" or "3"), or null before
	 * such a value. Any later mismatch clears every row's special fields.
	 */
	private String yusuan;
	/**
	 * Sent as formNo in the standard request. The first constructor reads it from the host intent;
	 * the second takes it as a parameter.
	 */
	private String formNo;

	/**
	 * Add-mode constructor: it seeds 20 rows of defaults and leaves the tax code lists empty. It
	 * reads the host intent, so the fragment must already be attached to its activity.
	 */
	public GdftBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment baoxiaoxinxiFragment1, boolean flag, String staffLevel,
			HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap) {
		this.aList = aList;
		this.flag = flag;
		fragmentActivity = baoxiaoxinxiFragment1;
		staffLevels = staffLevel;
		this.dateMap = dateMap;
		this.causeMap = causeMap;
		this.moneyMap = moneyMap;

		// getActivity() must be non-null here, otherwise this line throws.
		formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");

		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			hasDestination.put(i, false);
			isZsbzMaps.put(i, true);
			rsMap.put(i, "1");
			ryxbMap.put(i, "2");
		}
	}

	/**
	 * Constructor used when an existing form is opened. With flag true it copies each server row's
	 * fields into the per-row maps, so the first bind shows the saved values and recomputes from
	 * them.
	 */
	public GdftBxAdapter(List<HashMap<String, String>> detailList, baoxiaoxinxi_Fragment baoxiaoxinxiFragment, boolean flag, ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList,
			String staffLevel, HashMap<Integer, HashMap<Integer, String>> dateMap2, HashMap<Integer, HashMap<Integer, String>> causeMap2,
			HashMap<Integer, HashMap<Integer, String>> moneyMap2, String formNo) {
		aList = detailList;
		this.flag = flag;
		this.taxCodeNoList = taxCodeNoList ;
		this.taxCodeNameList = taxCodeNameList ;
		fragmentActivity = baoxiaoxinxiFragment;
		staffLevels = staffLevel;
		dateMap = dateMap2;
		causeMap = causeMap2;
		moneyMap = moneyMap2;
		this.formNo = formNo;
		// Rows 0 to 19 start closed, with no destination carried and a standard fetch pending
		// (false). firstList is true, so the first response keeps the preloaded standard.
		for (int i = 0; i < 20; i++) {
			isOpenList.add(false);
			isZsbzMaps.put(i, false);
			hasDestination.put(i, false);
			firstList.put(i, true);
		}

			if (flag && first) {

				for (int i = 0; i < detailList.size(); i++) {
					// The first ten characters of startDate and endDate become the display date. A
					// shorter or missing value throws here, so server dates must carry at least a
					// full date prefix.
					startDateMap.put(i, detailList.get(i).get("startDate").subSequence(0, 10).toString());
					stopDateMap.put(i, detailList.get(i).get("endDate").subSequence(0, 10).toString());
					// Millis for each row come from the same CalendarUtil parse that onPicked
					// uses, so later day arithmetic mixes preloaded and picked dates consistently.
					waitCal = CalendarUtil.getCalendarFromDate(startDateMap.get(i));
					startTime = waitCal.getTimeInMillis();
					startTimeMap.put(i, startTime);
					waitCal = CalendarUtil.getCalendarFromDate(stopDateMap.get(i));
					endTime = waitCal.getTimeInMillis();
					endTimmMap.put(i, endTime);
					// Both standard maps start from sleepStandardNo, so the default and the chosen
					// standard agree until the user or a response changes them.
					defZsbzMap.put(i, detailList.get(i).get("sleepStandardNo"));
					zsbzMap.put(i, detailList.get(i).get("sleepStandardNo"));
					jtgjMap.put(i, detailList.get(i).get("trafficTool"));
					zttsDateMap.put(i, detailList.get(i).get("onDays"));
					// A non-"0" sleepHalfDays takes priority over sleepDays as the row's zsts
					// value; a missing sleepHalfDays throws here.
					if (!detailList.get(i).get("sleepHalfDays").equals("0")){
						zstsMap.put(i, detailList.get(i).get("sleepHalfDays"));
					}else{
						zstsMap.put(i, detailList.get(i).get("sleepDays"));
					}
					cctsMap.put(i, detailList.get(i).get("evectionDays"));
					hsbzMap.put(i, detailList.get(i).get("foodSubsidy"));
					gzfMap.put(i, detailList.get(i).get("commonSubsidy"));
					
					qtfyMap.put(i, detailList.get(i).get("otherMoney"));
					gcfwtsMap.put(i, detailList.get(i).get("sitingDays"));
					gcfwjeMap.put(i, detailList.get(i).get("sitingServiceSubsidy"));
					jtfMap.put(i, detailList.get(i).get("trafficAmount"));
					gytsMap.put(i, detailList.get(i).get("highlandDays"));
					gybzMap.put(i, detailList.get(i).get("highlandSubsidy"));
					jtbzMap.put(i, detailList.get(i).get("nositSubsidy"));
					// receiveNum and partnerSex replace the "1"/"2" defaults; setData shows a
					// label only when the code is "1" or "2".
					rsMap.put(i, detailList.get(i).get("receiveNum"));
					ryxbMap.put(i, detailList.get(i).get("partnerSex"));
					zfbzMap.put(i, detailList.get(i).get("rentSubsidy"));
				}
				first = false;
			}
	}

	public HashMap<Integer, Boolean> getHasDestination() {
		return hasDestination;
	}

	/**
	 * Each setter replaces the map object itself, and later binds and calculations read the new
	 * object.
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

	public HashMap<Integer, String> getRyxbMap() {
		return ryxbMap;
	}

	public void setRyxbMap(HashMap<Integer, String> ryxbMap) {
		this.ryxbMap = ryxbMap;
	}

	public HashMap<Integer, String> getRsMap() {
		return rsMap;
	}

	public void setRsMap(HashMap<Integer, String> rsMap) {
		this.rsMap = rsMap;
	}

	public HashMap<Integer, Boolean> getIsZsbzMaps() {
		return isZsbzMaps;
	}

	public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
		this.isZsbzMaps = isZsbzMaps;
	}

	/**
	 * Returns the live row list, not a copy.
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

	public HashMap<Integer, String> getZfbzMap() {
		return zfbzMap;
	}

	public void setZfbzMap(HashMap<Integer, String> zfbzMap) {
		this.zfbzMap = zfbzMap;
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

	public HashMap<Integer, String> getJtbzMap() {
		return jtbzMap;
	}

	public void setJtbzMap(HashMap<Integer, String> jtbzMap) {
		this.jtbzMap = jtbzMap;
	}

	/**
	 * One holder per inflated row. layNbdd, iv_nbdd, tv_nbdd and nbdd are looked up only for the
	 * budget layout, so they stay null in type-0 rows, and setData reads them only when type is 1.
	 */
	class ViewHolder {
		LinearLayout lay_rootView;
		LinearLayout lay_spread;
		LinearLayout baoxiao_moreView;
		LinearLayout laySnjt;
		LinearLayout layrs;
		LinearLayout layryxb;
		LinearLayout layWbs;
		ImageView iv_delete;
		ImageView iv_openmore;
		TextView ccts;
		TextView wbs;
		TextView hsbz;
		TextView gzf;
		TextView snjtf;
		TextView snjtts;
		TextView zsts;
		TextView zsf;
		TextView zsjybz;
		EditText qtfy;
		TextView rs;
		TextView ryxb;
		EditText zfbz;
		LinearLayout lay_zhusu;
		TextView tv_nbdd;
		TextView nbdd;
		TextView gybz;
		TextView tv_start;
		TextView tv_end;
		EditText jtf;
		TextView tv_start_time;
		TextView tv_end_time;
		TextView zsbz;
		TextView tv_jtgj;
		TextView ztts;
		TextView tv_operate_name;
		EditText gcfwje;
		EditText gcfwts;
		EditText gyts;
		EditText jtbz;
		ImageView iv_nbdd;
		LinearLayout layZsbz;
		LinearLayout layNbdd;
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
		// Matches the two values getItemViewType can return, 0 and 1.
		return 2;
	}

	/**
	 * Returns 0 when the host's getYslx is "1" and 1 otherwise. It also records the current
	 * non-"1" value in yusuan and clears the special fields of every row when the host value
	 * differs from the recorded one. Example: yusuan is "2" and the host switches to "3", so the
	 * first call clears all rows and stores "3", and later calls leave rows alone. While the host
	 * reports "1", yusuan stays at its last value, so every call clears the rows again.
	 */
	@Override
	public int getItemViewType(int position) {

		// The clearing runs before yusuan is updated below, so the comparison is against the value
		// seen on the previous call.
		if (yusuan != null && !((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
			for (int i = 0; i < aList.size(); i++) {
				aList.get(i).put("specialId", "");
				aList.get(i).put("specialDesc", "");
				aList.get(i).put("specialName", "");
			}
		}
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
	 * getItemViewType runs once per call and may clear special fields as a side effect. Each
	 * EditText is tagged with its position so its watcher can find the row. binding brackets
	 * setData so recomputes inside it do not request a refresh.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// every row is inflated anew; convertView is not reused
		View view = null;
		ViewHolder viewholder = null;
		int type = getItemViewType(position);
		// view is always null at this point, so this branch runs exactly when type is 0.
		if (view == null && type == 0 && type != 1) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_gdft_adapter, null);
			viewholder = new ViewHolder();
			viewholder.tv_start = (TextView) view.findViewById(R.id.baoxiao_start);
			viewholder.tv_end = (TextView) view.findViewById(R.id.baoxiao_end);
			viewholder.lay_rootView = (LinearLayout) view.findViewById(R.id.lay_rootView);
			viewholder.lay_spread = (LinearLayout) view.findViewById(R.id.lay_spread);
			viewholder.baoxiao_moreView = (LinearLayout) view.findViewById(R.id.baoxiao_moreView);
			viewholder.iv_delete = (ImageView) view.findViewById(R.id.baoxiao_delete_image);
			viewholder.iv_openmore = (ImageView) view.findViewById(R.id.iv_openmore);
			viewholder.laySnjt = (LinearLayout) view.findViewById(R.id.snjt_lay);
			viewholder.layWbs = (LinearLayout) view.findViewById(R.id.wbs_lay);
			viewholder.tv_start_time = (TextView) view.findViewById(R.id.baoxiao_start_time);
			viewholder.tv_end_time = (TextView) view.findViewById(R.id.baoxiao_end_time);
			viewholder.layZsbz = (LinearLayout) view.findViewById(R.id.zhusubiaozhun_lay);
			viewholder.zsbz = (TextView) view.findViewById(R.id.zsbz);
			viewholder.tv_jtgj = (TextView) view.findViewById(R.id.tv_jtgj);
			viewholder.ztts = (TextView) view.findViewById(R.id.ztts);
			viewholder.snjtf = (TextView) view.findViewById(R.id.snjtf);
			viewholder.snjtts = (TextView) view.findViewById(R.id.snjtts);
			viewholder.wbs = (TextView) view.findViewById(R.id.wbs);
			viewholder.zsts = (TextView) view.findViewById(R.id.zsts);
			viewholder.ccts = (TextView) view.findViewById(R.id.ccts);
			viewholder.hsbz = (TextView) view.findViewById(R.id.hsbz);
			viewholder.gzf = (TextView) view.findViewById(R.id.gzf);
			viewholder.zsf = (TextView) view.findViewById(R.id.zsf);
			viewholder.qtfy = (EditText) view.findViewById(R.id.qtfy);
			viewholder.zsjybz = (TextView) view.findViewById(R.id.zsjybz);
			viewholder.jtf = (EditText) view.findViewById(R.id.jtf);
			viewholder.lay_zhusu = (LinearLayout) view.findViewById(R.id.lay_zhusu);
			viewholder.layrs = (LinearLayout) view.findViewById(R.id.layrs);
			viewholder.rs = (TextView) view.findViewById(R.id.rs);
			viewholder.layryxb = (LinearLayout) view.findViewById(R.id.layryxb);
			viewholder.ryxb = (TextView) view.findViewById(R.id.ryxb);
			viewholder.zfbz = (EditText) view.findViewById(R.id.zfbz);
			viewholder.gcfwts = (EditText) view.findViewById(R.id.gcfwts);
			viewholder.gcfwje = (EditText) view.findViewById(R.id.gcfwje);
			viewholder.gyts = (EditText) view.findViewById(R.id.gyts);
			viewholder.gybz = (TextView) view.findViewById(R.id.gybz);
			viewholder.jtbz = (EditText) view.findViewById(R.id.jtbz);
			viewholder.tv_operate_name = (TextView) view.findViewById(R.id.tv_operate_name);

			// Watchers read the tag on every change, so the tag must hold this row's position
			// before any text is set in setData.
			viewholder.qtfy.setTag(position);
			viewholder.qtfy.addTextChangedListener(new QtfyTextWatcher(viewholder));
			viewholder.gcfwts.setTag(position);
			viewholder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(viewholder));
			viewholder.jtf.setTag(position);
			viewholder.jtf.addTextChangedListener(new JtfTextWatcher(viewholder));
			viewholder.gyts.setTag(position);
			viewholder.gyts.addTextChangedListener(new GytsTextWatcher(viewholder));
			viewholder.jtbz.setTag(position);
			viewholder.jtbz.addTextChangedListener(new JtbzTextWatcher(viewholder));
			viewholder.gcfwje.setTag(position);
			viewholder.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(viewholder));
			viewholder.zfbz.setTag(position);
			viewholder.zfbz.addTextChangedListener(new ZfbzTextWatcher(viewholder));

			view.setTag(viewholder);

		} else if (type != 1) {
			viewholder = (ViewHolder) view.getTag();

			viewholder.qtfy.setTag(position);
			viewholder.gcfwts.setTag(position);
			viewholder.jtf.setTag(position);
			viewholder.gyts.setTag(position);
			viewholder.jtbz.setTag(position);
			viewholder.gcfwje.setTag(position);
			viewholder.zfbz.setTag(position);
		}
		// Budget rows use a second layout that also has the order/WBS picker views.
		if (view == null && type == 1 && type != 0) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_gdft_adapter_budget, null);
			viewholder = new ViewHolder();
			viewholder.tv_start = (TextView) view.findViewById(R.id.baoxiao_start);
			viewholder.tv_end = (TextView) view.findViewById(R.id.baoxiao_end);
			viewholder.lay_rootView = (LinearLayout) view.findViewById(R.id.lay_rootView);
			viewholder.lay_spread = (LinearLayout) view.findViewById(R.id.lay_spread);
			viewholder.baoxiao_moreView = (LinearLayout) view.findViewById(R.id.baoxiao_moreView);
			viewholder.iv_delete = (ImageView) view.findViewById(R.id.baoxiao_delete_image);
			viewholder.iv_openmore = (ImageView) view.findViewById(R.id.iv_openmore);
			viewholder.laySnjt = (LinearLayout) view.findViewById(R.id.snjt_lay);
			viewholder.layWbs = (LinearLayout) view.findViewById(R.id.wbs_lay);
			viewholder.layNbdd = (LinearLayout) view.findViewById(R.id.nbdd_lay);
			viewholder.tv_start_time = (TextView) view.findViewById(R.id.baoxiao_start_time);
			viewholder.tv_end_time = (TextView) view.findViewById(R.id.baoxiao_end_time);
			viewholder.layZsbz = (LinearLayout) view.findViewById(R.id.zhusubiaozhun_lay);
			viewholder.zsbz = (TextView) view.findViewById(R.id.zsbz);
			viewholder.tv_jtgj = (TextView) view.findViewById(R.id.tv_jtgj);
			viewholder.ztts = (TextView) view.findViewById(R.id.ztts);
			viewholder.snjtf = (TextView) view.findViewById(R.id.snjtf);
			viewholder.snjtts = (TextView) view.findViewById(R.id.snjtts);
			viewholder.wbs = (TextView) view.findViewById(R.id.wbs);
			viewholder.zsts = (TextView) view.findViewById(R.id.zsts);
			viewholder.ccts = (TextView) view.findViewById(R.id.ccts);
			viewholder.hsbz = (TextView) view.findViewById(R.id.hsbz);
			viewholder.gzf = (TextView) view.findViewById(R.id.gzf);
			viewholder.zsf = (TextView) view.findViewById(R.id.zsf);
			viewholder.qtfy = (EditText) view.findViewById(R.id.qtfy);
			viewholder.zsjybz = (TextView) view.findViewById(R.id.zsjybz);
			viewholder.jtf = (EditText) view.findViewById(R.id.jtf);
			viewholder.iv_nbdd = (ImageView) view.findViewById(R.id.iv_nbdd);
			viewholder.tv_nbdd = (TextView) view.findViewById(R.id.tv_nbdd);
			viewholder.lay_zhusu = (LinearLayout) view.findViewById(R.id.lay_zhusu);
			viewholder.nbdd = (TextView) view.findViewById(R.id.nbdd);
			viewholder.layrs = (LinearLayout) view.findViewById(R.id.layrs);
			viewholder.rs = (TextView) view.findViewById(R.id.rs);
			viewholder.layryxb = (LinearLayout) view.findViewById(R.id.layryxb);
			viewholder.ryxb = (TextView) view.findViewById(R.id.ryxb);
			viewholder.zfbz = (EditText) view.findViewById(R.id.zfbz);
			viewholder.gcfwts = (EditText) view.findViewById(R.id.gcfwts);
			viewholder.gcfwje = (EditText) view.findViewById(R.id.gcfwje);
			viewholder.gyts = (EditText) view.findViewById(R.id.gyts);
			viewholder.gybz = (TextView) view.findViewById(R.id.gybz);
			viewholder.jtbz = (EditText) view.findViewById(R.id.jtbz);
			viewholder.tv_operate_name = (TextView) view.findViewById(R.id.tv_operate_name);

			viewholder.qtfy.setTag(position);
			viewholder.qtfy.addTextChangedListener(new QtfyTextWatcher(viewholder));
			viewholder.gcfwts.setTag(position);
			viewholder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(viewholder));
			viewholder.jtf.setTag(position);
			viewholder.jtf.addTextChangedListener(new JtfTextWatcher(viewholder));
			viewholder.gyts.setTag(position);
			viewholder.gyts.addTextChangedListener(new GytsTextWatcher(viewholder));
			viewholder.jtbz.setTag(position);
			viewholder.jtbz.addTextChangedListener(new JtbzTextWatcher(viewholder));
			viewholder.gcfwje.setTag(position);
			viewholder.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(viewholder));
			viewholder.zfbz.setTag(position);
			viewholder.zfbz.addTextChangedListener(new ZfbzTextWatcher(viewholder));

			view.setTag(viewholder);

		} else if (type != 0) {
			viewholder = (ViewHolder) view.getTag();

			viewholder.qtfy.setTag(position);
			viewholder.gcfwts.setTag(position);
			viewholder.jtf.setTag(position);
			viewholder.gyts.setTag(position);
			viewholder.jtbz.setTag(position);
			viewholder.gcfwje.setTag(position);
			viewholder.zfbz.setTag(position);
		}
		// Set before setData and cleared after it, so getZsjyBz skips notifyDataSetChanged while
		// the row is being filled.
		binding = true;
		if (type == 0) {
			setData(type, viewholder, position, parent);
		} else {
			setData(type, viewholder, position, parent);
		}
		binding = false;

		if (type == 0) {
			return view;
		} else {
			return view;
		}
	}

	/**
	 * Running sums filled by getHsf: day2 is the total trip days of rows 0..i and day1 is the
	 * total for rows 0..i-1. Only day2 is read, by getCcxz case "9".
	 */
	private int day2, day1;

	/**
	 * Steps in order: apply or undo the 1.2 standard scaling, recompute amounts for every row,
	 * push the total, fill this row's views from the maps, auto-fill reference fields, then attach
	 * click listeners that capture this position. Many steps read the host activity, so it must be
	 * a Xinjian_MainActivity.
	 */
	private void setData(int type, final ViewHolder viewholder, final int position, final ViewGroup parent) {
		day1 = 0;
		day2 = 0;
		// The host's change flag is consumed here by resetting it to false, so the scaling below
		// runs once per change and not once per row bound.
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isXzHasChange()) {
			((Xinjian_MainActivity) fragmentActivity.getActivity()).setXzHasChange(false);
			// When the standards are unscaled and getCcxz is "4", each row's default and its whole
			// option list are multiplied by 1.2. Example: "300" becomes "360.0". When they are
			// already scaled, any host change divides them back by 1.2, whatever getCcxz now is.
			if (!yxFlag) {
				if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
					// The loop visits every row key in zsbzListMap. yxFlag changes only when at
					// least one list exists.
					for (int i : zsbzListMap.keySet()) {
						zsbzlist = new String[zsbzListMap.get(i).length];

						if (!TextUtils.isEmpty(defZsbzMap.get(i))) {
							defZsbzMap.put(i, 1.2 * Float.parseFloat(defZsbzMap.get(i)) + "");
							// The chosen standard is reset to the scaled default, so a value the
							// user picked from the dialog is replaced here.
							zsbzMap.put(i, Float.parseFloat(defZsbzMap.get(i)) + "");
						}

						for (int j = 0; j < zsbzListMap.get(i).length; j++) {
							// Null options stay null; every other option is parsed as a float and
							// scaled.
							zsbzlist[j] = zsbzListMap.get(i)[j] == null ? null : 1.2 * Float.parseFloat(zsbzListMap.get(i)[j]) + "";
						}
						zsbzListMap.put(i, zsbzlist);
						yxFlag = true;
					}
				}
			} else {
				if (yxFlag) {
					for (int i : zsbzListMap.keySet()) {
						zsbzlist = new String[zsbzListMap.get(i).length];

						if (!TextUtils.isEmpty(defZsbzMap.get(i))) {
							// Reverses the 1.2 scaling for the default, the chosen standard and
							// the option list of every row.
							defZsbzMap.put(i, Float.parseFloat(defZsbzMap.get(i)) / 1.2 + "");
							zsbzMap.put(i, Float.parseFloat(defZsbzMap.get(i)) + "");
						}

						for (int j = 0; j < zsbzListMap.get(i).length; j++) {
							zsbzlist[j] = zsbzListMap.get(i)[j] == null ? null : Float.parseFloat(zsbzListMap.get(i)[j]) / 1.2 + "";
						}
						zsbzListMap.put(i, zsbzlist);
						yxFlag = false;
					}
				}

			}

		}


		// Amounts are recomputed for every row with a non-empty zsts, not just the row being
		// bound. getHsf parses cctsMap for that row, so each such row needs an integer trip-day
		// value.
		for (int i = 0; i < aList.size(); i++) {
			if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {

				// Binding the last row forces its trip-day count to "0"; this happens only when
				// this getView call is for the last position.
				if (position == aList.size() - 1) {// 最后一个出差天数为0
					viewholder.ccts.setText("0");
					cctsMap.put(position, "0");
				}

				getHsf(viewholder, i);
				
			}
		}

		// The total is pushed to the host and broadcast on every bind, before this row's views are
		// filled.
		getTotaMoney();
		// The operator name is set only when the inflated layout contains that view.
		if (viewholder.tv_operate_name != null) {
			viewholder.tv_operate_name.setText("" + BaseActivity.userName);
		}
		if (hsbzMap.get(position) != null) {
			viewholder.hsbz.setText(hsbzMap.get(position));
		}
		if (gzfMap.get(position) != null) {
			viewholder.gzf.setText(gzfMap.get(position));
		}
		if (cctsMap.get(position) != null) {
			viewholder.ccts.setText(cctsMap.get(position));
		}
		if (jtgjMap.get(position) != null) {
			viewholder.tv_jtgj.setText(jtgjMap.get(position));
		}

		if (rsMap.get(position) != null) {
			if (rsMap.get(position).equals("1")) {
				viewholder.rs.setText(rslist[0]);
			} else if (rsMap.get(position).equals("2")) {
				viewholder.rs.setText(rslist[1]);
			}

		}

		if (ryxbMap.get(position) != null) {
			if (ryxbMap.get(position).equals("1")) {
				viewholder.ryxb.setText(ryxbList[0]);
			} else if (ryxbMap.get(position).equals("2")) {
				viewholder.ryxb.setText(ryxbList[1]);
			}

		}

		if (aList.get(position).get("start_addr") != null) {
			viewholder.tv_start.setText(aList.get(position).get("start_addr"));
		} else {
			viewholder.tv_start.setText("");
		}

		// Carries the previous row's destination into this row's start, but only when the previous
		// row's hasDestination flag is set and this start is empty. Example: row 0 ends at "A"
		// with its flag set, so row 1's start becomes "A" and the flag is cleared, leaving later
		// edits alone.
		if (position > 0 && !TextUtils.isEmpty(aList.get(position - 1).get("end_addr"))) {
			if (hasDestination.get(position - 1) && TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
				viewholder.tv_start.setText(aList.get(position - 1).get("end_addr"));
				aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
				hasDestination.put(position - 1, false);
			}
		}

		// A row with a destination may need its standard list fetched. The pos field records the
		// row most recently bound with a destination.
		if (aList.get(position).get("end_addr") != null)// 到达地
		{
			pos = position;
			// Add mode: one fetch per end-date change, since onPicked resets isZsbzMaps to false
			// whenever an end date is stored.
			if (!flag && !isZsbzMaps.get(position)) {// 非修改报销信息
				if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
					getSleepStandard(position);
					isZsbzMaps.put(position, true);
				}
			}
			// Modify mode fetches only when the row has a destination city code and an end date.
			if (!isZsbzMaps.get(position) && aList.get(position).get("destinationCityNo") != null && !aList.get(position).get("destinationCityNo").equals("") && flag) {// 修改获取数据，重新获取房标准列表一次
				if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
					getSleepStandard(position);
					isZsbzMaps.put(position, true);
				}
			} else if (!isZsbzMaps.get(position) && flag) {// 修改获取数据，如果没有destinaceCityNo执行一次
				Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT).show();
			}
			viewholder.tv_end.setText(aList.get(position).get("end_addr"));
		} else {
			viewholder.tv_end.setText("");
		}

		// Recomputes the shared zsjybz figure whenever a chosen standard exists and the host
		// enables that figure.
		if (zsbzMap.get(position) != null) {
			viewholder.zsbz.setText(zsbzMap.get(position));
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
				getZsjyBz();
			}
		} else if (defZsbzMap.get(position) != null) {
			viewholder.zsbz.setText(defZsbzMap.get(position));
		}

		if (aList.get(position).get("trafficMoney") != null) {
			viewholder.snjtf.setText(aList.get(position).get("trafficMoney"));
			getTotaMoney();
		} else {
			viewholder.snjtf.setText("");
		}
		viewholder.snjtts.setText(aList.get(position).get("trafficDays"));
		// In effect the department name is shown whenever deptName is set, trimmed by getName. The
		// profit-centre test is reached only when flag is false and deptName is null, and it needs
		// at least five characters in that value.
		if (flag || aList.get(position).get("deptName") != null || !((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600")) {
			if (aList.get(position).get("deptName") != null) {
				viewholder.wbs.setText(getName(aList.get(position).get("deptName")));
			}
		}
		// Runs once after setAdd(true), for the last row in add mode. The previous row's values
		// are copied only when the new row already has a non-empty value in that field, and that
		// value is then overwritten.
		if (!flag && isAdd && position == aList.size() - 1) {// 添加第一个，自动填充保存内部订单号/wbs
			isAdd = false;
			if (aList.get(aList.size() - 1).get("specialId") != null && !aList.get(aList.size() - 1).get("specialId").equals("")) {
				aList.get(position).put("specialId", aList.get(position - 1).get("specialId"));
				aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
			}
			if (aList.get(aList.size() - 1).get("deptName") != null && !aList.get(aList.size() - 1).get("deptName").equals("")) {
				aList.get(position).put("deptName", aList.get(position - 1).get("deptName"));
				aList.get(position).put("deptNo", aList.get(position - 1).get("deptNo"));
				aList.get(position).put("specialDesc", aList.get(position - 1).get("specialDesc"));
			}
		}
		// When row 0 has a department and no later row has one, all later rows take row 0's
		// department. The rebind then finds isNull(1) false, so the copy does not repeat.
		if (!flag && aList.size() > 1 && aList.get(0).get("deptName") != null) {// wbs自动填充
			if (isNull(1)) {
				for (int i = 1; i < aList.size(); i++) {
					aList.get(i).put("deptName", aList.get(0).get("deptName"));
					aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
					aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
				}
				notifyDataSetChanged();
			}

		}
		if (type == 1) {

			// Same one-time fill for the order or WBS code. Budget type "3" copies specialName,
			// while other budget types store the code itself as specialName.
			if (aList.size() > 1 && aList.get(0).get("specialId") != null) {// 内部订单号或保存WBS号自动填充
				if (isNull(2)) {
					for (int i = 1; i < aList.size(); i++) {
						aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
						if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {// 保存WBS号
							aList.get(i).put("specialId", aList.get(0).get("specialId"));
							aList.get(i).put("specialName", aList.get(0).get("specialName"));
						} else {// 内部订单号
							aList.get(i).put("specialId", aList.get(0).get("specialId"));
							aList.get(i).put("specialName", aList.get(0).get("specialId"));
						}
					}
					notifyDataSetChanged();
				}
			}

			// The label, icon and shown value depend on the budget type: "2" shows specialId and
			// "3" shows specialName.
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {

				viewholder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
				viewholder.tv_nbdd.setText("内部订单号");
				viewholder.nbdd.setText(aList.get(position).get("specialId"));
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {

				viewholder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
				viewholder.tv_nbdd.setText("WBS号");
				viewholder.nbdd.setText(aList.get(position).get("specialName"));
			}

			// The picked code comes back to the fragment's onActivityResult with request code 4
			// (InnerOrderActivity) or 3 (WbsActivity), together with this row's position.
			viewholder.layNbdd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
						Intent intent = new Intent(fragmentActivity.getActivity(), InnerOrderActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
						intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, 4);
					} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
						Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
						intent.putExtra("position", position);
						intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
						intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
						fragmentActivity.startActivityForResult(intent, 3);
					}
				}
			});
		}

		// Row views are inflated anew on each bind, so the expanded state is restored here from
		// isOpenList.
		viewholder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
		viewholder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));

		viewholder.lay_spread.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The view and icon are set from the old flag before the flag is flipped, so both
				// must be read before the set call below.
				viewholder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
				viewholder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));
				isOpenList.set(position, !isOpenList.get(position));
			}
		});

		viewholder.iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the last row can be deleted, so earlier rows keep their indices and the
				// per-row maps stay aligned with aList.
				if (position < aList.size() - 1) {
					Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
				} else {
					new AlertDialog(fragmentActivity.getActivity()).builder().setTitle("提示").setMsg("是否删除本报销项信息").setPositiveButton("取消", new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					}).setNegativeButton("删除", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The deleted index is blanked in the per-row maps, not removed (its
							// standard list and times are removed), and
							// people count and gender return to "1" and "2".
							// isOpenList keeps its size; the deleted index is reset to closed.
							if (aList.size() > 0) {
								// Removes the row and blanks its per-row values, so a row later
								// added at this index starts empty.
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
								isOpenList.set(position, false);
								gcfwtsMap.put(position, "");
								gcfwjeMap.put(position, "");
								rsMap.put(position, "1");
								ryxbMap.put(position, "2");
								zfbzMap.put(position, "");
								// The previous row's stay, trip-day and allowance values depended
								// on this row's start date, so they are cleared too. setData then
								// skips getHsf for that row because its zsts is empty.
								if (position > 0) {
									zstsMap.put(position - 1, "");
									zttsDateMap.put(position - 1, "");
									cctsMap.put(position - 1, "");
									gzfMap.put(position - 1, "");
									hsbzMap.put(position - 1, "");
								}
								// With no rows left, setData will not run, so the zero total is
								// pushed and broadcast directly.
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

		// Each value is shown from its map, or blank when missing (zsts shows "0"). setText fires
		// the text watchers, but they act only when the field has focus.
		if (zstsMap.get(position) != null) {
			viewholder.zsts.setText(zstsMap.get(position));
		} else {
			viewholder.zsts.setText("0");
		}

		if (gzfMap.get(position) != null) {
			viewholder.gzf.setText(gzfMap.get(position));
		} else {
			viewholder.gzf.setText("");
		}
		
		if (zfbzMap.get(position) != null) {
			viewholder.zfbz.setText(zfbzMap.get(position));
		} else {
			viewholder.zfbz.setText("");
		}
		if (hsbzMap.get(position) != null) {
			viewholder.hsbz.setText(hsbzMap.get(position));
		} else {
			viewholder.hsbz.setText("");
		}

		if (qtfyMap.get(position) != null) {
			viewholder.qtfy.setText(qtfyMap.get(position));
		} else {
			viewholder.qtfy.setText("");
		}

		if (gcfwtsMap.get(position) != null) {
			viewholder.gcfwts.setText(gcfwtsMap.get(position));
		} else {
			viewholder.gcfwts.setText("");
		}

		if (gcfwjeMap.get(position) != null) {
			viewholder.gcfwje.setText(gcfwjeMap.get(position));
		} else {
			viewholder.gcfwje.setText("");
		}

		if (gytsMap.get(position) != null) {
			viewholder.gyts.setText(gytsMap.get(position));
		} else {
			viewholder.gyts.setText("");
		}

		if (gybzMap.get(position) != null) {
			viewholder.gybz.setText(gybzMap.get(position));
		} else {
			viewholder.gybz.setText("");
		}

		if (jtbzMap.get(position) != null) {
			viewholder.jtbz.setText(jtbzMap.get(position));
		} else {
			viewholder.jtbz.setText("");
		}

		// The total is recomputed before the field is filled; the field's own setText does not
		// recompute it.
		if (jtfMap.get(position) != null) {
			getTotaMoney();
			viewholder.jtf.setText(jtfMap.get(position));
		} else {
			viewholder.jtf.setText("");
		}

		// When the host enables the zsjybz figure and this row has both a stay-day count and a
		// standard, the shared figure, the excess amount and the total are recomputed. Otherwise
		// this row's zsjybz entry is blanked.
		if (!zstsMap.isEmpty() && !zstsMap.isEmpty() && zstsMap.get(position) != null && !zstsMap.get(position).equals("") && zsbzMap.get(position) != null && !zsbzMap.get(position).equals("")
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
			viewholder.zsf.setText(aList.get(position).get("sleepMoney"));
		} else {
			viewholder.zsf.setText("");
		}

		if (zsjybzMap.get(position) != null) {
			viewholder.zsjybz.setText(zsjybzMap.get(position));
		} else {
			viewholder.zsjybz.setText("");
		}

		if (startDateMap.get(position) != null) {
			viewholder.tv_start_time.setText(startDateMap.get(position));
		} else {
			viewholder.tv_start_time.setText("");
		}

		if (stopDateMap.get(position) != null) {
			viewholder.tv_end_time.setText(stopDateMap.get(position));
		} else {
			viewholder.tv_end_time.setText("");
		}

		if (zttsDateMap.get(position) != null) {
			viewholder.ztts.setText(zttsDateMap.get(position));
		} else {
			viewholder.ztts.setText("");
		}

		viewholder.lay_zhusu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// The tax screen gets this row's sleep amounts and returns on request code 7.
				// Modify mode passes the lists given to the constructor; add mode passes the lists
				// from the host intent.
				Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
				intent.putExtra("flag", 2);
				intent.putExtra("position", position);

				intent.putExtra("invoiceType", aList.get(position).get("invoiceType"));
				intent.putExtra("sleepMoney", aList.get(position).get("sleepMoney"));
				intent.putExtra("sleepNetMoney", aList.get(position).get("sleepNetMoney"));
				intent.putExtra("sleepTaxesMoney", aList.get(position).get("sleepTaxesMoney"));
				intent.putExtra("sleepTaxeName", aList.get(position).get("sleepTaxeName"));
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

		// The start and end city pickers return on request codes 0 and 1, and the fragment uses
		// the position extra to find the row.
		viewholder.tv_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 0);
			}
		});
		viewholder.tv_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, 1);
			}
		});
		// The nested date, cause and money maps are passed as SerializableMap only when this row
		// already has entries; otherwise only the position is sent. The result arrives on request
		// code 2.
		viewholder.laySnjt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(), SnjtActivity.class);
				if (dateMap.containsKey(position) && dateMap.get(position) != null) {
					SerializableMap date = new SerializableMap();
					SerializableMap cast = new SerializableMap();
					SerializableMap money = new SerializableMap();
					date.setMap((Map) dateMap.get(position));
					cast.setMap((Map) causeMap.get(position));
					money.setMap((Map) moneyMap.get(position));
					Bundle bundle = new Bundle();
					bundle.putSerializable("snjt_date", date);
					bundle.putSerializable("snjt_cause", cast);
					bundle.putSerializable("snjt_money", money);
					bundle.putInt("position", position);
					intent.putExtras(bundle);
				} else {
					intent.putExtra("position", position);
				}

				fragmentActivity.startActivityForResult(intent, 2);
			}
		});
		// The department picker returns on request code 5 with flag "1".
		viewholder.layWbs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(fragmentActivity.getActivity(), DepartmentActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
				intent.putExtra("flag", "1");
				fragmentActivity.startActivityForResult(intent, 5);
			}
		});

		// Flag 1 means start date and flag 2 means end date; both values are passed back to
		// onPicked with this position.
		viewholder.tv_start_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showTimePickerDialog(1, position);
			}
		});

		viewholder.tv_end_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showTimePickerDialog(2, position);
			}
		});

		viewholder.layZsbz.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The standard dialog opens only after the server has supplied this row's option
				// list and the row has a destination.
				if (zsbzListMap.get(position) != null && aList.get(position).get("end_addr") != null && zsbzListMap.get(position) != null) {
					new ZsbzDialog(viewholder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
				} else {
					Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
				}

			}
		});

		viewholder.tv_jtgj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Mode 2 stores the picked transport name in jtgjMap.
				new ZsbzDialog(viewholder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);

			}
		});
		viewholder.layrs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Mode 4 stores "1" or "2" in rsMap and fetches the standards again, since the
				// people count is part of the request.
				new ZsbzDialog(viewholder.rs, "选择人数", rslist, 4, position);
			}
		});

		viewholder.layryxb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new ZsbzDialog(viewholder.ryxb, "选择人员性别", ryxbList, 5, position);
			}
		});
	}

	/**
	 * Writes hsbzMap and gzfMap for row i from three counts: hsts (the row's trip days), snts
	 * (trafficDays) and ztts (zttsDateMap). ccts1 is hsts minus snts, floored at 0. Rates depend
	 * on the host's getCcxz and on whether the destination code is in BxSpecilCity's list.
	 * Example, case "1" with an unlisted city, hsts 5 and snts 2: hsbz 5*40 = "200" and gzf 3*30 =
	 * "90".
	 */
	public void getHsf(final ViewHolder viewholder, int i) {
		// Both values are blanked first, so a getCcxz value outside "1" to "10" leaves them empty,
		// and getTotaMoney then adds nothing for them.
		gzfMap.put(i, "");
		hsbzMap.put(i, "");
		if (zstsMap.get(i) != null) {
			day1 = 0;
			day2 = 0;
			// Only day2 is read below, by case "9".
			for (int j = 0; j < i + 1; j++) {// 累计出差天数
				if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
					day2 = day2 + Integer.parseInt(cctsMap.get(j));
				}
			}
			for (int j = 0; j < i; j++) {
				if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
					day1 = day1 + Integer.parseInt(cctsMap.get(j));
				}
			}
			// Requires an integer trip-day count for this row; a missing or non-numeric entry
			// throws NumberFormatException.
			int hsts = Integer.parseInt(cctsMap.get(i));
			int snts = 0;
			int ztts = 0;

			if (aList.get(i).get("trafficDays") != null) {
				snts = Integer.parseInt(aList.get(i).get("trafficDays"));
			}
			if (zttsDateMap.get(i) != null) {
				ztts = Integer.parseInt(zttsDateMap.get(i));

			}
			int ccts1 = hsts - snts;
			if (ccts1 < 0) {
				ccts1 = 0;
			}
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")) {
				if (aList.get(i).containsKey("destinationCityNo") && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(i).get("destinationCityNo"))) {
					hsbzMap.put(i, hsts * 50 + "");
				} else {
					hsbzMap.put(i, hsts * 40 + "");
				}

				gzfMap.put(i, ccts1 * 30 + "");

			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("2")) {

				if (aList.get(i).containsKey("destinationCityNo") && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(i).get("destinationCityNo"))) {
					hsbzMap.put(i, hsts * 50 + "");
				} else {
					hsbzMap.put(i, hsts * 40 + "");
				}

				gzfMap.put(i, ccts1 * 30 + "");

			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
				// Case "3" writes zero for both amounts.
				hsbzMap.put(i, "0");
				gzfMap.put(i, "0");
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {

				if (aList.get(i).containsKey("destinationCityNo") && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(i).get("destinationCityNo"))) {
					hsbzMap.put(i, hsts * 50 + "");
				} else {
					hsbzMap.put(i, hsts * 40 + "");
				}

				// Case "4" keeps the per-day rate for hsbz but writes zero for gzf.
				gzfMap.put(i, 0 + "");
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")) {

				if (aList.get(i).containsKey("destinationCityNo") && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(i).get("destinationCityNo"))) {
					// Case "5" uses 200 or 160 per day and zero gzf. Example: hsts 3 with a listed
					// city gives "600".
					hsbzMap.put(i, hsts * 200 + "");
				} else {
					hsbzMap.put(i, hsts * 160 + "");
				}
				gzfMap.put(i, 0 + "");
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("6")) {

				if (aList.get(i).containsKey("destinationCityNo") && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(i).get("destinationCityNo"))) {
					// Case "6" takes hsbz from ztts instead of hsts, while gzf still uses ccts1.
					hsbzMap.put(i, ztts * 50 + "");
				} else {
					hsbzMap.put(i, ztts * 40 + "");
				}

				gzfMap.put(i, ccts1 * 30 + "");
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("7")) {

				if (aList.get(i).containsKey("destinationCityNo") && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(i).get("destinationCityNo"))) {
					hsbzMap.put(i, hsts * 50 + "");
				} else {
					hsbzMap.put(i, hsts * 40 + "");
				}

				gzfMap.put(i, ccts1 * 30 + "");
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("8")) {

				if (aList.get(i).containsKey("destinationCityNo") && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(i).get("destinationCityNo"))) {
					hsbzMap.put(i, ztts * 50 + "");
				} else {
					hsbzMap.put(i, ztts * 40 + "");
				}

				// Case "8" bases gzf on ztts minus snts with no floor, so it is negative when snts
				// exceeds ztts.
				gzfMap.put(i, (ztts - snts) * 30 + "");
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("9")) {

				// Case "9" splits on day2, the running trip total. At 30 days or fewer, extra days
				// beyond ztts earn 50. Example, unlisted city, ztts 10, hsts 12: 400 + 100 =
				// "500". Above 30 days, a 30-day block at 50 and 25 per extra day are added.
				// Example with the same counts: 400 + 1000 + 50 = "1450".
				if (day2 <= 30) {
					if (aList.get(i).containsKey("destinationCityNo") && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(i).get("destinationCityNo"))) {
						hsbzMap.put(i, ztts * 50 + (hsts - ztts) * 50 + "");
					} else {
						hsbzMap.put(i, ztts * 40 + (hsts - ztts) * 50 + "");
					}

				} else {

					if (aList.get(i).containsKey("destinationCityNo") && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(i).get("destinationCityNo"))) {
						hsbzMap.put(i, ztts * 50 + (30 - ztts) * 50 + (hsts - ztts) * 25 + "");
					} else {
						hsbzMap.put(i, ztts * 40 + (30 - ztts) * 50 + (hsts - ztts) * 25 + "");
					}

				}
				gzfMap.put(i, (ztts - snts) * 30 + "");
			} else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("10")) {

				// Case "10" adds 15 for each day of hsts beyond ztts. Example, listed city, ztts
				// 4, hsts 6: 200 + 30 = "230".
				if (aList.get(i).containsKey("destinationCityNo") && BxSpecilCity.getPWR_SpecilCityCode().contains(aList.get(i).get("destinationCityNo"))) {
					hsbzMap.put(i, ztts * 50 + (hsts - ztts) * 15 + "");
				} else {
					hsbzMap.put(i, ztts * 40 + (hsts - ztts) * 15 + "");
				}
				gzfMap.put(i, (ztts - snts) * 30 + "");
			}

		}
	}

	/**
	 * True when every row after row 0 has an empty field: deptName for mode 1, specialId for mode
	 * 2. Row 0 is not checked, so a single-row list returns true, and any other mode also returns
	 * true.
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
	 * Compares the summed standard cost (zsbz times zsts per row) with the summed sleepMoney. If
	 * the standard is higher, the figure is half the gap; otherwise it is 0 when the host's isZsf
	 * is set, or the negative gap when it is not. Example: 300*2 = 600 against 400 spent gives
	 * 100. Spending 700 with isZsf unset gives -100.
	 */
	protected void getZsjyBz() {
		float zscbf = 0, zsjybz = 0;
		for (int i = 0; i < aList.size(); i++) {
			float tempZscbf = 0;
			if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
				float zsts = Float.parseFloat(zstsMap.get(i));
				float zsbz = Float.parseFloat(zsbzMap.get(i));
				tempZscbf = zsbz * zsts;
				zsjybz = zsjybz + tempZscbf;
			}
			if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
				zscbf = zscbf + Float.parseFloat(aList.get(i).get("sleepMoney"));
			}
		}
		if (zsjybz - zscbf > 0) {
			zsjybz = (zsjybz - zscbf) / 2f;
		} else {
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
				zsjybz = 0;
			} else {
				zsjybz = zsjybz - zscbf;
			}
		}

		// The figure is stored only under row 0, so getTotaMoney adds it once for the whole form.
		zsjybzMap.put(0, zsjybz + "");
		// Skipped while setData is filling a row; onPicked and the dialog call this with binding
		// false, so those calls refresh the list.
		if (!binding) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Posts {"params":{cityNo, StaffLevels, month, formNo, receiveNum}} for row pos. "month"
	 * carries the row's stop date string. The reply goes to a SleepStandardHttpsCallBack that
	 * remembers pos. The spinner is shown only in add mode.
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
			// A null staffLevels throws inside the try and is only logged, so no request is sent.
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

			// The base address comes from the saved "IP" and "PORT" preferences, falling back to
			// built-in defaults, followed by the HttpAPI path.
			OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GETSLEEP).postJson(jsonObj.toString()).execute(new SleepStandardHttpsCallBack(pos));

		} catch (Exception e) {
			Log.e("", e.toString());
		}

	}

	/**
	 * Flag 1 handles a start date and flag 2 an end date for the given row. Each accepted date
	 * updates the time maps, recomputes the stay days, trip days and ztts of the neighbouring
	 * rows, and ends with notifyDataSetChanged. A rejected date shows a toast and changes nothing.
	 */
	@Override
	public void onPicked(int flag, int position, String date) {
		builder.dismiss();
		if (flag == 1) {// 出发时间
			// The previous row must have both dates. This is a key check, so an entry blanked to
			// "" by the delete dialog still passes.
			if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
					return;
				} else if (!stopDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
					return;
				}

			}
			// When the row has no end date yet, the picked start also becomes its end date, for
			// row 0 or when CalendarUtil.isExceed accepts it against both previous dates.
			// isZsbzMaps is reset so the standard is fetched for that date.
			if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {
				cal1 = CalendarUtil.getCalendarFromDate(date);
				endTime = cal1.getTimeInMillis();

				if (position > 0 && CalendarUtil.isExceed(stopDateMap.get(position-1), date) && CalendarUtil.isExceed(startDateMap.get(position-1), date))  {
					endTimmMap.put(position, endTime);
					stopDateMap.put(position, date);
					isZsbzMaps.put(position, false);
				}
				if(position == 0){
					endTimmMap.put(position, endTime);
					stopDateMap.put(position, date);
					isZsbzMaps.put(position, false);
				}
			}
			// For a later row accepted against the previous dates and its own end date, the start
			// is stored and the previous row's counts are derived. Each gap adds 17280000 ms
			// before integer division by 86400000. Example: previous row day 0 to day 2 and this
			// start on day 5 give zsts (5-2) = 3 and ccts (5-0) = 5, since the extra fraction is
			// dropped.
			if (position > 0 && startTimeMap.get(position - 1) != 0 && CalendarUtil.isExceed(startDateMap.get(position - 1), date) && CalendarUtil.isExceed(stopDateMap.get(position - 1), date)
					&& (!stopDateMap.containsKey(position) || CalendarUtil.isExceed(date, stopDateMap.get(position)))) {
				startDateMap.put(position, date);
				cal1 = CalendarUtil.getCalendarFromDate(date);
				startTime = cal1.getTimeInMillis();
				startTimeMap.put(position, startTime);
				int zsts = (int) (((17280000 + startTime) - endTimmMap.get(position - 1)) / (1000 * 3600 * 24));
				zstsMap.put(position - 1, zsts + "");
				int ccts = ((int) (((startTime + 17280000) - startTimeMap.get(position - 1)) / (1000 * 3600 * 24)));
				cctsMap.put(position - 1, ccts + "");
				// The row two back gets its trip-day count again from the two starts that bracket
				// it.
				if (position > 1) {
					int cctsday = (int) (((17280000 + startTimeMap.get(position - 1)) - startTimeMap.get(position - 2)) / (1000 * 3600 * 24));
					cctsMap.put(position - 2, cctsday + "");
				}
				// When this is the last row, the previous row's trip days instead run to this
				// row's end, plus one. Example: previous start day 0 and this end day 7 give 8.
				if (position == aList.size() - 1) { // 最后一个的出发时间修改
					int cctsDay = ((int) (((17280000 + endTimmMap.get(position)) - startTimeMap.get(position - 1)) / (1000 * 3600 * 24))) + 1;
					cctsMap.put(position - 1, cctsDay + "");
					if (position > 1) {
						int cctsday = (int) (((17280000 + startTimeMap.get(position - 1)) - startTimeMap.get(position - 2)) / (1000 * 3600 * 24));
						cctsMap.put(position - 2, cctsday + "");
					}
				}
				// The shared figure is recomputed when the host enables it; otherwise the previous
				// row's entry is blanked.
				if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
					getZsjyBz();
				} else {
					zsjybzMap.put(position - 1, "");
				}
				getZscbje();
				getTotaMoney();
			} else {
				// Row 0's start is rejected with a toast when an end date exists and isExceed does
				// not accept the pair. Otherwise row 0's trip days come from row 1's start. With
				// exactly two rows and a row 1 end date, they run to that end date plus one,
				// replacing the first value.
				if (position == 0) {
					if (!CalendarUtil.isExceed(date, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
						Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
					} else {
						startDateMap.put(position, date);
						cal1 = CalendarUtil.getCalendarFromDate(date);
						startTime = cal1.getTimeInMillis();
						startTimeMap.put(position, startTime);
						if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
							int ccts = ((int) (((startTimeMap.get(1) + 17280000) - startTime) / (1000 * 3600 * 24)));
							cctsMap.put(0, ccts + "");
						}
						if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
							int ccts = ((int) (((endTimmMap.get(1) + 17280000) - startTime) / (1000 * 3600 * 24))) + 1;
							cctsMap.put(0, ccts + "");
						}
					}

				} else {

					// For later rows the toast names the first failed check, against this row's
					// end date or the previous row's end date. The last message is shown when
					// neither of those checks fails.
					if (!CalendarUtil.isExceed(date, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
						Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
					} else if (!CalendarUtil.isExceed(stopDateMap.get(position - 1), date)) {
						Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
					}

				}

			}
			// Once the row has both times, ztts is rebuilt for rows 0..n-2 as the row's span in
			// days plus one. The plus one is dropped when a row starts on the date the row before
			// it ended, so a shared day counts once. Example: row 0 from day 0 to day 2 gives 3.
			if (endTimmMap.containsKey(position) 
					&& startTimeMap.containsKey(position) 
					&& endTimmMap.get(position) != 0
					&& startTimeMap.get(position) != 0
					&& CalendarUtil.isExceed(startDateMap.get(position), date) ) {
				if (aList.size() > 1) {
					for (int i = 0; i < aList.size() - 1; i++) {
						if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
							if (i > 0) {
								if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
									numberOfDays = (int) (((endTimmMap.get(i) + 17280000) - startTimeMap.get(i)) / (1000 * 3600 * 24));
								} else {
									numberOfDays = (int) (((endTimmMap.get(i) + 17280000) - startTimeMap.get(i)) / (1000 * 3600 * 24)) + 1;
								}
								// The second-to-last row also absorbs the last row's span plus
								// one; with exactly two rows, row 0 absorbs row 1 in the branch
								// below.
								if (aList.size() > 2 && i == aList.size() - 2 && endTimmMap.containsKey(aList.size() - 1)
										&& endTimmMap.get(aList.size() - 1) != null) {
									int end = (int) (((endTimmMap.get(aList.size() - 1) + 17280000) - startTimeMap.get(aList.size() - 1)) / (1000 * 3600 * 24)) + 1;
									numberOfDays = numberOfDays + end;
								}
							} else {
								numberOfDays = (int) (((endTimmMap.get(i) + 17280000) - startTimeMap.get(i)) / (1000 * 3600 * 24)) + 1;
								if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
									int end = (int) (((endTimmMap.get(1) + 17280000) - startTimeMap.get(1)) / (1000 * 3600 * 24)) + 1;
									numberOfDays = numberOfDays + end;
								}
							}
							zttsDateMap.put(i, numberOfDays + "");

						}

					}
				}

				// When the last row is the one picked, its span plus the previous row's span plus
				// one is written to the previous row, replacing the loop's value, and the last
				// row's ztts becomes "0". Example: previous row day 0 to 2 and last row day 3 to 4
				// give 2 + 3 = 5.
				if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
					if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
						numberOfDays = (int) (((endTimmMap.get(position) + 17280000) - startTimeMap.get(position)) / (1000 * 3600 * 24));
					} else {
						numberOfDays = (int) (((endTimmMap.get(position) + 17280000) - startTimeMap.get(position)) / (1000 * 3600 * 24)) + 1;
					}

					int ztts = (int) (((endTimmMap.get(position - 1) + 17280000) - startTimeMap.get(position - 1)) / (1000 * 3600 * 24)) + 1;
					numberOfDays = numberOfDays + ztts;
					zttsDateMap.put(position, "0");
					zttsDateMap.put(position - 1, numberOfDays + "");

				}

			}
			notifyDataSetChanged();

		} else if (flag == 2) {
			// An end date needs the previous row's dates and this row's start date; a start entry
			// blanked to "" counts as missing here.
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

			// The end date must be accepted by isExceed against the next row's start; the last row
			// has no next start, so the check is skipped.
			if (!TextUtils.isEmpty(startDateMap.get(position + 1)) && !CalendarUtil.isExceed(date, startDateMap.get(position + 1))) {
				Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
			} else {
				// The end date is stored only when this row has a start time and isExceed accepts
				// start then end. isZsbzMaps is reset so the next bind fetches standards for the
				// new date.
				if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), date)) {
					stopDateMap.put(position, date);
					isZsbzMaps.put(position, false);
					Calendar cal2 = CalendarUtil.getCalendarFromDate(date);
					endTime = cal2.getTimeInMillis();
					endTimmMap.put(position, endTime);
					// This row's stay days run from its end date to the next row's start. Example:
					// end day 4 and next start day 6 give 2.
					if (position + 1 < aList.size() && startTimeMap.containsKey(position + 1)) {
						int zsts = (int) (((startTimeMap.get(position + 1) + 17280000) - endTime) / (1000 * 3600 * 24));
						zstsMap.put(position, zsts + "");
					}
					// For row 0 this looks up key -1, which is absent, so no previous row is
					// touched.
					if (startTimeMap.containsKey(position - 1)) {
						int ccts = (int) (((startTimeMap.get(position) + 17280000) - startTimeMap.get(position - 1)) / (1000 * 3600 * 24));
						cctsMap.put(position - 1, ccts + "");
					}
					// For the last row, the previous row's trip days run to this end date plus
					// one, and the row two back is recomputed from the starts.
					if(position == aList.size() - 1){
						if (startTimeMap.containsKey(position - 1)) {
							int cctsDay = ((int) (((17280000 + endTimmMap.get(position)) - startTimeMap.get(position - 1)) / (1000 * 3600 * 24))) + 1;
							cctsMap.put(position - 1, cctsDay + "");
							if (position > 1) {
								if (startTimeMap.containsKey(position - 2)) {
									int cctsday = (int) (((17280000 + startTimeMap.get(position - 1)) - startTimeMap.get(position - 2)) / (1000 * 3600 * 24));
									cctsMap.put(position - 2, cctsday + "");
								}
								
							}
						}
					}

					// Same ztts rebuild as for a start pick, so both kinds of pick leave the
					// counts in the same form.
					if (endTimmMap.containsKey(position) 
							&& startTimeMap.containsKey(position) 
							&& endTimmMap.get(position) != 0
							&& startTimeMap.get(position) != 0
							&& CalendarUtil.isExceed(startDateMap.get(position), date)) {
						if (aList.size() > 1) {
							for (int i = 0; i < aList.size() - 1; i++) {
								if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
									if (i > 0) {
										if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
											numberOfDays = (int) (((endTimmMap.get(i) + 17280000) - startTimeMap.get(i)) / (1000 * 3600 * 24));
										} else {
											numberOfDays = (int) (((endTimmMap.get(i) + 17280000) - startTimeMap.get(i)) / (1000 * 3600 * 24)) + 1;
										}
										if (aList.size() > 2 && i == aList.size() - 2 && endTimmMap.containsKey(aList.size() - 1)
												&& endTimmMap.get(aList.size() - 1) != null) {
											int end = (int) (((endTimmMap.get(aList.size() - 1) + 17280000) - startTimeMap.get(aList.size() - 1)) / (1000 * 3600 * 24)) + 1;
											numberOfDays = numberOfDays + end;
										}
									} else {
										numberOfDays = (int) (((endTimmMap.get(i) + 17280000) - startTimeMap.get(i)) / (1000 * 3600 * 24)) + 1;
										if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
											int end = (int) (((endTimmMap.get(1) + 17280000) - startTimeMap.get(1)) / (1000 * 3600 * 24)) + 1;
											numberOfDays = numberOfDays + end;
										}
									}
									zttsDateMap.put(i, numberOfDays + "");

								}

							}
						}

						if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
							if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
								numberOfDays = (int) (((endTimmMap.get(position) + 17280000) - startTimeMap.get(position)) / (1000 * 3600 * 24));
							} else {
								numberOfDays = (int) (((endTimmMap.get(position) + 17280000) - startTimeMap.get(position)) / (1000 * 3600 * 24)) + 1;
							}

							int ztts = (int) (((endTimmMap.get(position - 1) + 17280000) - startTimeMap.get(position - 1)) / (1000 * 3600 * 24)) + 1;
							numberOfDays = numberOfDays + ztts;
							zttsDateMap.put(position, "0");
							zttsDateMap.put(position - 1, numberOfDays + "");

						}

					}

				} else {
					Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
				}

				// Runs after an accepted end date and after the start-date rejection toast, so the
				// list redraws either way.
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Keeps the text after the last dash. Example: "A-B-C" gives "C". Because split drops trailing
	 * empty parts, "A-" gives "A"; text without a dash is returned unchanged.
	 */
	private String getName(String string) {
		if (string.contains("-")) {
			String[] a = string.split("-");
			string = a[a.length - 1];
		}
		return string;

	}

	/**
	 * Nulls the field after dismissing it, so later calls from other callback paths do nothing.
	 */
	protected void closeProgress() {

		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * When the host's isZsf is set and getCcxz is neither "6" nor "8", this sums for each row the
	 * amount by which sleepMoney exceeds zsbz times zsts, ignoring rows that spent less. Otherwise
	 * it writes 0. Example: 500 spent against 200*2 = 400 adds 100. The result goes to the host
	 * with setHasChanged(true).
	 */
	protected void getZscbje() {
		float zscbf = 0;
		float zscbje = 0;
		if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
			if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("6") && !((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("8")) {
				for (int i = 0; i < aList.size(); i++) {
					float tempZscbje = 0;
					if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")
							&& !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
						float zsf = Float.parseFloat(aList.get(i).get("sleepMoney"));
						float zsts = Float.parseFloat(zstsMap.get(i));
						float zsbz = Float.parseFloat(zsbzMap.get(i));
						zscbf = zsbz * zsts;
						tempZscbje = zsf - zscbf;
					}
					if (tempZscbje > 0) {
						zscbje += tempZscbje;
					}

				}

			}
		} else {
			zscbje = 0;
		}

		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje("" + zscbje);
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);

	}

	/**
	 * Holds the row index given at request time, so a reply updates the row it was requested for
	 * even when other rows sent requests meanwhile.
	 */
	class SleepStandardHttpsCallBack extends StringCallback {

		private final int pos;

		SleepStandardHttpsCallBack(int pos) {
			this.pos = pos;
		}

		@Override
		public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
			super.onError(isFromCache, call, response, e);
			closeProgress();
		}

		@Override
		public void onResponse(boolean isFromCache, String t, Request request, Response response) {
			// Reads resultValue[0]. The first selectStandardList entry becomes the row's default
			// and chosen standard, multiplied by 1.2 when getCcxz is "4" or the city code starts
			// with "65" or "54"; yxFlag records which case applied. Example: "300" is stored as
			// "360.0". In modify mode the first reply for each row leaves the preloaded standard
			// in place.
			super.onResponse(isFromCache, t, request, response);
			if (t != null) {
				Log.i("住宿补助标准接口列表", t.toString());
				try {
					closeProgress();
					JSONObject json = new JSONObject(t.toString());
					JSONArray jArray = json.getJSONArray("resultValue");
					// An empty select list leaves the row's current standards unchanged, but the
					// option list below is still replaced.
					if (jArray.getJSONObject(0).getJSONArray("selectStandardList").length() != 0) {
						JSONObject select = jArray.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
						if (aList.get(pos).containsKey("destinationCityNo") && aList.get(pos).get("destinationCityNo") != null) {

							if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4") && !aList.get(pos).get("destinationCityNo").startsWith("65")
									&& !aList.get(pos).get("destinationCityNo").startsWith("54")) {
								if (flag && firstList.get(pos)) {
									firstList.put(pos, false);
								} else {
									defZsbzMap.put(pos, select.getString("sleepStandardName"));
									zsbzMap.put(pos, select.getString("sleepStandardName"));
								}
								yxFlag = false;
							} else {
								if (flag && firstList.get(pos)) {
									firstList.put(pos, false);
								} else {
									defZsbzMap.put(pos, 1.2 * Integer.parseInt(select.getString("sleepStandardName")) + "");
									zsbzMap.put(pos, 1.2 * Integer.parseInt(select.getString("sleepStandardName")) + "");
								}
								yxFlag = true;
							}

						}
					}

					// Every option is scaled by the same rule as the default above, so the
					// dialog's choices match the shown standard.
					JSONArray sleepStandardList = jArray.getJSONObject(0).getJSONArray("sleepStandardList");
					zsbzlist = new String[sleepStandardList.length()];
					for (int i = 0; i < sleepStandardList.length(); i++) {

						if (!((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4") && (!aList.get(pos).containsKey("destinationCityNo") || !aList.get(pos).get("destinationCityNo").startsWith("65"))
								&& !aList.get(pos).get("destinationCityNo").startsWith("54")) {
							zsbzlist[i] = sleepStandardList.getJSONObject(i).getString("sleepStandardName");
						} else {
							zsbzlist[i] = 1.2 * Integer.parseInt(sleepStandardList.getJSONObject(i).getString("sleepStandardName")) + "";
						}

					}

					// Storing the list lets the standard dialog open for this row; the rebind then
					// shows the new values.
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
	 * Keeps the dialog in builder so onPicked can dismiss it. flag and position are handed back
	 * unchanged through onPicked.
	 */
	public void showTimePickerDialog(int flag, int position) {

		builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag, position).buliders();
		builder.setOnPickerListener(this);
		builder.show();

	}

	/**
	 * Scratch value for the ztts rebuild in onPicked.
	 */
	int numberOfDays;
	/**
	 * Scratch array shared by the scaling in setData and the server callback; each stores it into
	 * zsbzListMap straight away.
	 */
	private String[] zsbzlist;

	/**
	 * 计算总金额
	 */
	private void getTotaMoney() {
		// Sums, for each row, the non-empty values of sleepMoney, jtf, zsjybz (only when the host
		// enables it), hsbz, gzf, trafficMoney, qtfy, gcfwje, gybz, jtbz and zfbz. Example: 300 +
		// 50 + 200 gives perZje "550.0". The grand total goes to the host and to a
		// "xinjian_baoxiao_zje" broadcast. Any non-numeric value throws NumberFormatException.
		float zje = 0;
		for (int i = 0; i < aList.size(); i++) {
			float perZje = 0;
			if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")) {
				zje = zje + Float.parseFloat(aList.get(i).get("sleepMoney"));
				perZje = perZje + Float.parseFloat(aList.get(i).get("sleepMoney"));
			}
			if (jtfMap.containsKey(i) && !TextUtils.isEmpty(jtfMap.get(i))) {
				zje = zje + Float.parseFloat(jtfMap.get(i));
				perZje = perZje + Float.parseFloat(jtfMap.get(i));
			}
			if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz() && zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
				zje = zje + Float.parseFloat(zsjybzMap.get(i));
				perZje = perZje + Float.parseFloat(zsjybzMap.get(i));
			}
			if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
				zje = zje + Float.parseFloat(hsbzMap.get(i));
				perZje = perZje + Float.parseFloat(hsbzMap.get(i));
			}
			if (gzfMap.containsKey(i) && !TextUtils.isEmpty(gzfMap.get(i))) {
				zje = zje + Float.parseFloat(gzfMap.get(i));
				perZje = perZje + Float.parseFloat(gzfMap.get(i));
			}

			if (aList.get(i).get("trafficMoney") != null && !aList.get(i).get("trafficMoney").equals("")) {
				zje = zje + Float.parseFloat(aList.get(i).get("trafficMoney"));
				perZje = perZje + Float.parseFloat(aList.get(i).get("trafficMoney"));
			}
			if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {

				zje = zje + Float.parseFloat(qtfyMap.get(i));
				perZje = perZje + Float.parseFloat(qtfyMap.get(i));
			}
			if (gcfwjeMap.containsKey(i) && !TextUtils.isEmpty(gcfwjeMap.get(i))) {

				zje = zje + Float.parseFloat(gcfwjeMap.get(i));
				perZje = perZje + Float.parseFloat(gcfwjeMap.get(i));
			}
			if (gybzMap.containsKey(i) && !TextUtils.isEmpty(gybzMap.get(i))) {

				zje = zje + Float.parseFloat(gybzMap.get(i));
				perZje = perZje + Float.parseFloat(gybzMap.get(i));
			}
			if (jtbzMap.containsKey(i) && !TextUtils.isEmpty(jtbzMap.get(i))) {

				zje = zje + Float.parseFloat(jtbzMap.get(i));
				perZje = perZje + Float.parseFloat(jtbzMap.get(i));
			}
			if (zfbzMap.containsKey(i) && !TextUtils.isEmpty(zfbzMap.get(i))) {

				zje = zje + Float.parseFloat(zfbzMap.get(i));
				perZje = perZje + Float.parseFloat(zfbzMap.get(i));
			}

			perZjeMap.put(i, "" + perZje);
		}
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje("" + zje);
		((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);

		Intent intent = new Intent("xinjian_baoxiao_zje");
		intent.putExtra("zje", "" + zje);
		fragmentActivity.getActivity().sendBroadcast(intent);
	}

	/**
	 * Writes the traffic-fee field into jtfMap only while the field has focus, so setText during
	 * binding is ignored. The row comes from the field's tag. Empty text stores "", and text
	 * ending in a dot stores "" until a digit follows. Example: "12." counts as nothing and "12.5"
	 * counts as 12.5. Every change recomputes the total.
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
			if (mHolder.jtf.hasFocus()) {
				int position = (Integer) mHolder.jtf.getTag();
				if (s == null || "".equals(s.toString())) {

					jtfMap.put(position, "");
					getTotaMoney();
				} else {
					if (jtfMap.containsKey(position)) {// 当前position是否已存在交通费金额

						if (jtfMap.get(position).endsWith("")) {
							if (!s.toString().endsWith(".")) {
								jtfMap.put(position, s.toString().trim());

							} else {
								jtfMap.put(position, "");
							}

						} else {

							if (!jtfMap.get(position).contains(".")) {
								jtfMap.put(position, s.toString().trim());

							} else {

								jtfMap.put(position, s.toString().substring(0, s.length() - 2));
							}
						}

					} else {
						if (!s.toString().endsWith(".")) {
							jtfMap.put(position, s.toString().trim());

						} else {
							jtfMap.put(position, "");
						}

					}
					getTotaMoney();

				}
			}

		}
	}

	/**
	 * Same handling for the other-fee field and qtfyMap, including the empty value for text ending
	 * in a dot.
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
				if (s == null || "".equals(s.toString())) {

					qtfyMap.put(position, "");
					getTotaMoney();
				} else {

					// A null check is used here instead of containsKey, so a key that maps to null
					// falls through to the plain store below.
					if (qtfyMap.get(position) != null) {
						if (qtfyMap.get(position).endsWith("")) {
							if (!s.toString().endsWith(".")) {
								qtfyMap.put(position, s.toString().trim());

							} else {
								qtfyMap.put(position, "");
							}

						} else {

							if (!qtfyMap.get(position).contains(".")) {
								qtfyMap.put(position, s.toString().trim());

							} else {

								qtfyMap.put(position, s.toString().substring(0, s.length() - 2));
							}
						}

					} else {
						if (!s.toString().endsWith(".")) {
							qtfyMap.put(position, s.toString().trim());

						} else {
							qtfyMap.put(position, "");
						}

					}
					getTotaMoney();

				}
			}

		}
	}

	/**
	 * Same handling for the zfbz field, followed by a total recompute.
	 */
	class ZfbzTextWatcher implements TextWatcher {

		private ViewHolder mHolder = new ViewHolder();

		public ZfbzTextWatcher(ViewHolder holder) {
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
			if (mHolder.zfbz.hasFocus()) {
				int position = (Integer) mHolder.zfbz.getTag();
				if (s == null || "".equals(s.toString())) {

					zfbzMap.put(position, "");
					getTotaMoney();
				} else {

					if (zfbzMap.containsKey(position)) {
						if (zfbzMap.get(position).endsWith("")) {
							if (!s.toString().endsWith(".")) {
								zfbzMap.put(position, s.toString().trim());

							} else {
								zfbzMap.put(position, "");
							}

						} else {

							if (!zfbzMap.get(position).contains(".")) {
								zfbzMap.put(position, s.toString().trim());

							} else {

								zfbzMap.put(position, s.toString().substring(0, s.length() - 2));
							}
						}

					} else {
						if (!s.toString().endsWith(".")) {
							zfbzMap.put(position, s.toString().trim());

						} else {
							zfbzMap.put(position, "");
						}

					}
					getTotaMoney();

				}
			}

		}
	}

	/**
	 * Same handling for the jtbz field, followed by a total recompute.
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
			if (mHolder.jtbz.hasFocus()) {
				int position = (Integer) mHolder.jtbz.getTag();
				if (s == null || "".equals(s.toString())) {

					jtbzMap.put(position, "");
					getTotaMoney();
				} else {

					if (jtbzMap.containsKey(position)) {
						if (jtbzMap.get(position).endsWith("")) {
							if (!s.toString().endsWith(".")) {
								jtbzMap.put(position, s.toString().trim());

							} else {
								jtbzMap.put(position, "");
							}

						} else {

							if (!jtbzMap.get(position).contains(".")) {
								jtbzMap.put(position, s.toString().trim());

							} else {

								jtbzMap.put(position, s.toString().substring(0, s.length() - 2));
							}
						}

					} else {
						if (!s.toString().endsWith(".")) {
							jtbzMap.put(position, s.toString().trim());

						} else {
							jtbzMap.put(position, "");
						}

					}
					getTotaMoney();

				}
			}

		}
	}

	/**
	 * Stores the day count and derives gybz as days times 100. Example: "3" gives "300.0". The
	 * gybz view is set directly because only this field is being edited.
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
			if (mHolder.gyts.hasFocus()) {
				int position = (Integer) mHolder.gyts.getTag();
				// Clearing the field blanks both maps but does not recompute the total; the next
				// bind does.
				if (s == null || "".equals(s.toString())) {

					gytsMap.put(position, "");
					gybzMap.put(position, "");
					mHolder.gybz.setText("");
				} else {

					if (gytsMap.containsKey(position)) {
						if (gytsMap.get(position).endsWith("")) {
							// With an existing entry, a trailing dot is stripped and a toast asks
							// for a whole number. gybz keeps its previous value in that case.
							if (s.toString().endsWith(".")) {
								gytsMap.put(position, s.toString().substring(0, s.toString().length() - 1));
								Toast.makeText(fragmentActivity.getActivity(), "工程服务天数为整数，请重新输入", Toast.LENGTH_SHORT).show();
							} else {
								gytsMap.put(position, s.toString().trim());
								gybzMap.put(position, Float.parseFloat(s.toString().trim()) * 100 + "");
							}

						} else {

							if (!gytsMap.get(position).contains(".")) {
								gytsMap.put(position, s.toString().trim());
								gybzMap.put(position, Float.parseFloat(s.toString().trim()) * 100 + "");
							} else {
								gytsMap.put(position, s.toString().substring(0, s.length() - 2));
								gybzMap.put(position, Float.parseFloat(s.toString().trim()) * 100 + "");
							}
						}

					} else {
						if (!s.toString().endsWith(".")) {
							gytsMap.put(position, s.toString().trim());
							gybzMap.put(position, Float.parseFloat(s.toString().trim()) * 100 + "");
						} else {
							gytsMap.put(position, "");
						}

					}
					if (gybzMap.get(position) != null) {
						mHolder.gybz.setText(gybzMap.get(position));
					} else {
						mHolder.gybz.setText("");
					}
					getTotaMoney();

				}

			}

		}
	}

	/**
	 * Stores the service-day count only. No amount is derived from it and the total is not
	 * recomputed.
	 */
	class GcfwtsTextWatcher implements TextWatcher {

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
			if (mHolder.gcfwts.hasFocus()) {
				int position = (Integer) mHolder.gcfwts.getTag();
				if (aList.get(position).containsKey("trafficDays") && aList.get(position).get("trafficDays") != null) {
					Integer.parseInt(aList.get(position).get("trafficDays"));
				}

				if (s == null || "".equals(s.toString())) {
					gcfwtsMap.put(position, "");
				} else {

					if (gcfwtsMap.containsKey(position)) {
						if (gcfwtsMap.get(position).endsWith("")) {
							// A trailing dot is stripped and the toast asks for a whole number;
							// with no earlier entry, the value is stored as "" instead.
							if (s.toString().endsWith(".")) {
								gcfwtsMap.put(position, s.toString().substring(0, s.toString().length() - 1));
								Toast.makeText(fragmentActivity.getActivity(), "工程服务天数为整数，请重新输入", Toast.LENGTH_SHORT).show();
							} else {
								gcfwtsMap.put(position, s.toString().trim());
							}

						} else {

							if (!gcfwtsMap.get(position).contains(".")) {
								gcfwtsMap.put(position, s.toString().trim());
							} else {
								gcfwtsMap.put(position, s.toString().substring(0, s.length() - 2));
							}
						}

					} else {
						if (!s.toString().endsWith(".")) {
							gcfwtsMap.put(position, s.toString().trim());
						} else {
							gcfwtsMap.put(position, "");
						}

					}
				}
			}

		}
	}

	/**
	 * Same handling as the fee watchers for the gcfwje amount, which getTotaMoney includes.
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
			if (mHolder.gcfwje.hasFocus()) {
				int position = (Integer) mHolder.gcfwje.getTag();
				if (s == null || "".equals(s.toString())) {

					gcfwjeMap.put(position, "");
					getTotaMoney();
				} else {

					if (gcfwjeMap.containsKey(position)) {
						if (gcfwjeMap.get(position).endsWith("")) {
							if (!s.toString().endsWith(".")) {
								gcfwjeMap.put(position, s.toString().trim());
							} else {
								gcfwjeMap.put(position, "");
							}

						} else {

							if (!gcfwjeMap.get(position).contains(".")) {
								gcfwjeMap.put(position, s.toString().trim());
							} else {
								gcfwjeMap.put(position, s.toString().substring(0, s.length() - 2));
							}
						}

					} else {
						if (!s.toString().endsWith(".")) {
							gcfwjeMap.put(position, s.toString().trim());
						} else {
							gcfwjeMap.put(position, "");
						}

					}
					getTotaMoney();
				}

			}

		}
	}

	/**
	 * Single-choice list dialog shown from its constructor. The mode decides what a pick writes: 1
	 * chooses the standard and recomputes the derived amounts, 2 stores the transport name, 3 only
	 * sets the text, 4 stores the people-count code and refetches standards, and 5 stores the
	 * gender code.
	 */
	public class ZsbzDialog {
		private android.app.AlertDialog ad;
		private TextView title;
		private String[] lists;
		private ListView listView;
		private MyListAdapter myAdapter;
		private TextView textView;
		private int flag;
		private int pos;

		public ZsbzDialog(final TextView textView, String text, final String[] yusuanlist, int flag, int position) {
			this.textView = textView;
			this.lists = yusuanlist;
			this.flag = flag;
			pos = position;

			// The dialog is shown before its content view is set, so the window exists when the
			// layout is applied.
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
		 * Sums the measured height of every item. With more than six items the height is scaled to
		 * six items' worth. Example: ten 50 px items give 500 * 6 / 10 = 300 px, and the rest
		 * scroll.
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
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = totalHeight;

			listView.setLayoutParams(layoutParams);
		}

		public void dismiss() {
			ad.dismiss();
		}

		/**
		 * Adapter over the dialog's lists array; mode 1 adds a per-person-per-day unit to each
		 * label.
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
			public View getView(final int position, View convertView, ViewGroup arg2) {
				ZsbzViewHolder viewholder;
				if (convertView == null) {
					convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(R.layout.chailv_add_list_item, null);

					viewholder = new ZsbzViewHolder(convertView);
					convertView.setTag(viewholder);
				} else {
					viewholder = (ZsbzViewHolder) convertView.getTag();
				}
				// Only the label gets the unit suffix; the stored value is the bare option.
				if (ZsbzDialog.this.flag == 1) {
					viewholder.tv.setText(lists[position] + "元/人•日");
				} else {
					viewholder.tv.setText(lists[position]);
				}

				viewholder.tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The dialog closes before the pick is applied, and the pos passed to the
						// constructor decides which row is updated.
						ad.dismiss();
						if (ZsbzDialog.this.flag == 1) {
							// The picked option becomes both the default and the chosen standard,
							// so setData's fallback shows it too. The shared figure, the excess
							// amount and the total are then recomputed.
							zsbzMap.put(pos, lists[position]);
							defZsbzMap.put(pos, lists[position]);
							textView.setText(lists[position]);
							if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
								getZsjyBz();
							} else {
								zsjybzMap.put(pos, "");
							}
							getZscbje();
							getTotaMoney();
							myAdapter.notifyDataSetChanged();
						} else if (ZsbzDialog.this.flag == 2) {// 交通工具
							jtgjMap.put(pos, lists[position]);
							textView.setText(lists[position]);
						} else if (ZsbzDialog.this.flag == 3) {
							textView.setText(lists[position]);
						} else if (ZsbzDialog.this.flag == 4) {// 人数标准
							textView.setText(lists[position]);
							// Option order maps to codes: index 0 stores "1" and index 1 stores
							// "2", matching the labels setData shows.
							if (position == 0) {
								rsMap.put(pos, "1");
								getSleepStandard(pos);
							} else if (position == 1) {
								rsMap.put(pos, "2");
								getSleepStandard(pos);
							}
						} else if (ZsbzDialog.this.flag == 5) {// 人员性别
							textView.setText(lists[position]);
							// Same order for gender: index 0 stores "1" and index 1 stores "2"; no
							// recompute follows.
							if (position == 0) {
								ryxbMap.put(pos, "1");
							} else if (position == 1) {
								ryxbMap.put(pos, "2");
							}

						}

					}
				});
				return convertView;
			}

			/**
			 * Holds the single label view of a dialog row so convertView reuse skips findViewById.
			 */
			class ZsbzViewHolder {
				TextView tv;

				public ZsbzViewHolder(View convertView) {
					tv = (TextView) convertView.findViewById(R.id.add_list_tv);
				}

			}

		}

	}

}
