/*
 * Drives a ListView of travel-reimbursement trip rows: each row is a string map in aList, and most
 * of its editable or derived values sit in separate maps keyed by row position. getView inflates
 * one of two layouts, chosen by the host Xinjian_MainActivity's budget type, and setData fills it
 * from those maps. setData also wires click handlers that open picker screens through the
 * fragment's startActivityForResult, time pickers answered by onPicked, and list dialogs built by
 * ZsbzDialog. Picking dates recomputes day counts, which feed getHsf's meal and work allowances,
 * the savings and overspend figures and getTotaMoney. getTotaMoney pushes the total to the
 * activity and broadcasts it. A sleep-standard HTTP request per row fills the standard list that
 * the standard dialog needs, so dates and a destination must come before choosing a standard.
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

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PickTimeDialog.OnTimePickedListener because showTimePickerDialog registers the
 * adapter itself, so every start or end date the user picks arrives in onPicked with the row
 * position it was opened for.
 */
public class JtBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {
    private boolean isAdd;
	private baoxiaoxinxi_Fragment fragmentActivity;
    /**
     * Request codes passed to fragmentActivity.startActivityForResult by the row click handlers,
     * one per picker screen, so the fragment's result handling can tell which selection came back.
     */
    public final static int START_CITY_REQUESTCCODE = 0;
    public final static int END_CITY_REQUESTCCODE = 1;
    public final static int SNJT_REQUESTCCODE = 2;
    public final static int WBS_REQUESTCCODE = 3;
    public final static int NBDD_REQUESTCCODE = 4;
    public final static int BM_REQUESTCCODE = 5;
    public final static int JTF_TAX_REQUESTCCODE = 6;
    public final static int ZSF_TAX_REQUESTCCODE = 7;
    public static final int EXP_REQUESTCCODE = 8;
    public static final int EXP_TAX_REQUESTCCODE = 9;
    /**
     * Expanded or collapsed state of each row's detail section; both constructors pre-fill 20
     * false entries and the delete handler resets an entry in place, so get(position) needs
     * position below 20.
     */
    private List<Boolean> isOpenList = new ArrayList<>();
    /**
     * View types returned by getItemViewType: ITEM_WBS selects the baoxiao_jt_adapter layout,
     * ITEM_NBDD the baoxiao_jt_adapter_budget layout that adds the internal-order or WBS selector
     * row.
     */
    public final static int ITEM_WBS = 0;
    public final static int ITEM_NBDD = 1;
    /**
     * One map per trip row, holding keys such as start_addr, end_addr, destinationCityNo,
     * sleepMoney, trafficAmount, trafficMoney, trafficDays, deptName and specialId; the
     * constructors keep the caller's list reference, so changes here are seen by the fragment.
     */
    public List<HashMap<String,String>> aList = new ArrayList<HashMap<String,String>>();
    /**
     * day1 and day2 are cumulative trip-day totals set by getHsf for the rows before and up to the
     * current one; numberOfDays is scratch space for onPicked's self-drive day sums.
     */
    private  int day1,day2,numberOfDays;
    /**
     * Millisecond values from CalendarUtil.getCalendarFromDate for each row's start and stop
     * dates, used for all day-count arithmetic in onPicked; entries are removed when a row is
     * deleted.
     */
    public HashMap<Integer, Long> startTimeMap = new HashMap<>();
    public HashMap<Integer, Long> endTimmMap = new HashMap<>();
    /**
     * Per-row totals written by getTotaMoney, one entry for each row in aList on every recompute.
     */
    public HashMap<Integer, String> perZjeMap = new HashMap<>();
    /**
     * Start and stop date strings per row as returned by the picker, or the first 10 characters of
     * startDate and endDate in edit mode; CalendarUtil converts them back for comparisons.
     */
    public HashMap<Integer, String> startDateMap = new HashMap<>();
    public HashMap<Integer, String> stopDateMap = new HashMap<>();
    public HashMap<Integer, String> gcfwtsMap = new HashMap<>();//工程服务天数
    public HashMap<Integer, String> gcfwjeMap = new HashMap<>();//工程服务费用
    public HashMap<Integer, String> gcfwlbMap = new HashMap<>();//工程服务类别
    public HashMap<Integer, String> xsgzxmMap = new HashMap<>();//线上工作项目
    /**
     * Sleep days per row, from the gap between this row's stop date and the next row's start date,
     * or sleepHalfDays or sleepDays in edit mode; an empty value makes setData skip the row's
     * allowance recompute.
     */
    public HashMap<Integer, String> zstsMap = new HashMap<>();
    /**
     * Self-drive days per row as computed in onPicked; getHsf multiplies it by the per-day rates,
     * and a missing entry counts as zero there.
     */
    public HashMap<Integer, String> zttsDateMap = new HashMap<>();
    /**
     * Trip days per row, measured from this row's start to the next row's start, or to the last
     * row's end plus one for the second-to-last row; getHsf parses it as an int.
     */
    public HashMap<Integer, String> cctsMap = new HashMap<>();
    /**
     * Work-fee amount per row as a string, written by getHsf and summed by getTotaMoney.
     */
    public HashMap<Integer, String> gzfMap = new HashMap<>();
    /**
     * Meal-subsidy amount per row as a string, written by getHsf and summed by getTotaMoney.
     */
    public HashMap<Integer, String> hsbzMap = new HashMap<>();
    /**
     * Lodging-savings figure; getZsjyBz stores the whole form's value under key 0 only, while
     * setData blanks other rows' entries.
     */
    public HashMap<Integer, String> zsjybzMap = new HashMap<>();
    public HashMap<Integer, String> qtfyMap = new HashMap<>();
    public HashMap<Integer, String> jtgjMap = new HashMap<>();
    /**
     * defZsbzMap holds the server's default sleep standard per row and is shown only when zsbzMap
     * has no entry; zsbzMap holds the chosen standard that feeds the savings and overspend sums.
     */
    public HashMap<Integer, String> defZsbzMap = new HashMap<>();
    public HashMap<Integer, String> zsbzMap = new HashMap<>();
    /**
     * Standard names returned by the server per row; the standard dialog opens only when this row
     * has an entry, so a standard cannot be picked before the request for that row has answered.
     */
    private HashMap<Integer, String[]> zsbzListMap = new HashMap<>();
    /**
     * False marks a row whose sleep standard must still be requested: onPicked sets false after
     * storing a stop date, and setData requests the standard and sets it back to true so the next
     * bind does not repeat the request.
     */
    private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<>();
    /**
     * True when the adapter edits an existing form, as the second constructor's own comment
     * states; it chooses between stored and freshly requested values and between sources of the
     * tax code lists.
     */
    private boolean flag;
    /**
     * Dialog opened by showTimePickerDialog; onPicked dismisses it before validating, so it closes
     * even when the pick is rejected.
     */
    private PickTimeDialog builder;
    private Calendar cal1, cal2;
    long startTime, endTime;
    private boolean first = true;
    /**
     * Last budget type seen by getItemViewType, "2" or "3"; a change from it clears every row's
     * special fields.
     */
    private String yusuan;
    private String[] zsbzlist;
    private String staffLevels, formNo;
    private int pos;
    private boolean binding;//绑定行时不刷新列表
    /**
     * Tax code lists handed to TaxActivity in edit mode; for a new form the handlers read the
     * lists from the host activity's intent instead.
     */
    private ArrayList<String> taxCodeNoList = new ArrayList<>();
    private ArrayList<String> taxCodeNameList = new ArrayList<>();
    /**
     * Scratch calendar used only while the edit-mode constructor converts stored dates to
     * milliseconds.
     */
    private Calendar waitCal;
    /**
     * Per-row nested maps for the city-transport screen, keyed by row position and then by entry
     * index; SnjtActivity receives them wrapped in SerializableMap extras.
     */
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<>();
    /**
     * When the previous row's flag is true and this row has no start, setData copies the previous
     * row's end_addr in as this row's start and clears the flag, so the copy happens once.
     */
    private HashMap<Integer, Boolean> hasDestination = new HashMap<>();
    /**
     * Edit-mode marker per row: the first sleep-standard response for a row keeps the standard
     * loaded from the stored form and only later responses overwrite it.
     */
    private HashMap<Integer, Boolean> firstList = new HashMap<>();
    /**
     * Spinner shown while a sleep-standard request for a new form is running; closeProgress
     * dismisses and clears it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Builds the adapter for a new form, reading formNo from the host activity's intent;
     * isZsbzMaps starts at true for 20 rows, so no sleep standard is requested until onPicked
     * stores a stop date.
     */
    public JtBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity, boolean flag, String staff_Level, HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap) {
        this.aList = aList;
        this.flag = flag;
        this.fragmentActivity = fragmentActivity;
        this.staffLevels = staff_Level;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
        for (int i = 0; i < 20; i++) {//页面可添加二十个来往行程
            isOpenList.add(false);
            hasDestination.put(i,false);
            isZsbzMaps.put(i,true);
        }
    }

    /**
     * Builds the adapter with explicit tax code lists and formNo; isZsbzMaps starts false, so
     * setData requests a standard for each row with an end address once, and firstList marks each
     * row's first response.
     */
    public JtBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment fragmentActivity, boolean flag, ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList, String staff_Level, HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo) {
        this.aList = aList;
        this.flag = flag;
        this.taxCodeNoList = taxCodeNoList;
        this.taxCodeNameList = taxCodeNameList;
        this.fragmentActivity = fragmentActivity;
        this.staffLevels = staff_Level;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        this.formNo = formNo;
        for (int i = 0; i < 20; i++) {//页面可添加二十个来往行程
            isOpenList.add(false);
            // Starting at false means bound rows with an end address and stop date trigger one
            // standard request each.
            isZsbzMaps.put(i, false);
            hasDestination.put(i,false);
            firstList.put(i,true);
        }
        // In edit mode, copies the stored values of every row into the per-position maps so that
        // binding and the money calculations treat them as if the user had entered them.
        if (flag&&first){//如果是修改状态
        	for(int i=0;i < aList.size();i++) {
        		// subSequence(0, 10) keeps the first 10 characters of the stored date, so
        		// startDate and endDate must be present and at least that long.
        		startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10).toString());
        		stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10).toString());
        		// Millisecond values for the stored dates feed the same day-count arithmetic
        		// onPicked uses for fresh picks.
        		waitCal = CalendarUtil.getCalendarFromDate(startDateMap.get(i));
        		startTime = waitCal.getTimeInMillis();
        		startTimeMap.put(i, startTime);
        		waitCal = CalendarUtil.getCalendarFromDate(stopDateMap.get(i));
        		endTime = waitCal.getTimeInMillis();
        		endTimmMap.put(i, endTime);
                // Both maps get the stored standard, so it shows as chosen and counts in the
                // savings sums before any server reply.
                defZsbzMap.put(i,aList.get(i).get("sleepStandardNo"));
                zsbzMap.put(i,aList.get(i).get("sleepStandardNo"));
                jtgjMap.put(i,aList.get(i).get("trafficTool"));
        		zttsDateMap.put(i, aList.get(i).get("onDays"));
                // sleepHalfDays wins unless it is "0": with sleepHalfDays "0" and sleepDays "3"
                // the row's sleep days become "3"; the key must be present, since equals is called
                // on it.
                if (!aList.get(i).get("sleepHalfDays").equals("0")){
                    zstsMap.put(i,aList.get(i).get("sleepHalfDays"));
                }else{
                    zstsMap.put(i,aList.get(i).get("sleepDays"));
                }
        		cctsMap.put(i, aList.get(i).get("evectionDays"));
        		hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
        		gzfMap.put(i, aList.get(i).get("commonSubsidy"));
        		qtfyMap.put(i, aList.get(i).get("otherMoney"));
        		gcfwtsMap.put(i, aList.get(i).get("sitingDays"));
        		gcfwjeMap.put(i, aList.get(i).get("sitingServiceSubsidy"));
        		gcfwlbMap.put(i, aList.get(i).get("projectServeType"));
        		xsgzxmMap.put(i, aList.get(i).get("afterProject"));
        	}
            // first is set false after the single copy pass.
            first=false;
        }
    }

    /**
     * These accessors hand out and replace the live maps by reference, so the fragment and adapter
     * share one map; a setter swaps in the caller's map without copying.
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

    public HashMap<Integer, Boolean> getIsZsbzMaps() {
		return isZsbzMaps;
	}

	public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
		this.isZsbzMaps = isZsbzMaps;
	}

	/**
	 * Returns the live row list that the adapter edits, not a copy.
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

    /**
     * One list item per trip row in aList.
     */
    @Override
    public int getCount() {
        return aList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return aList.get(arg0);
    }
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Two layouts, matching ITEM_WBS and ITEM_NBDD.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Returns the layout type from the host activity's getYslx, with side effects on every call:
     * when the type differs from yusuan, all rows lose specialId, specialDesc and specialName. "1"
     * yields ITEM_WBS without updating yusuan, so while the type stays "1" each call clears those
     * fields again; "2" records "2" and any other value records "3", both yielding ITEM_NBDD.
     */
    @Override
    public int getItemViewType(int positon) {
        int type;
        if (yusuan != null && !((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
            for (int i = 0; i < aList.size(); i++) {
                aList.get(i).put("specialId", "");
                aList.get(i).put("specialDesc", "");
                aList.get(i).put("specialName", "");
            }
        }
        if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("1")){//无预算的情况
            type = ITEM_WBS;
        }else{//有预算的情况
            if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")){
            	yusuan = "2";
            }else{
            	yusuan = "3";
            }
            type = ITEM_NBDD;
        }
        return type;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // holder is used for the ITEM_WBS layout and holder1 for the budget layout; only one of
        // them is filled for a given call.
        ViewHolder holder = null;
        ViewHolder holder1 = null;
        // getItemViewType runs here again, so its clearing of special fields can happen once per
        // bound row.
        int type = getItemViewType(position);
        // 每次都重新加载布局，不复用convertView
        View convertView1 = null;
        View convertView2 = null;
        //如果没有预算的情况下选择布局
        if(convertView1 ==null && type == ITEM_WBS&&type!=ITEM_NBDD){
            convertView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_jt_adapter,null);
            holder = new ViewHolder();
            holder.tv_start = (TextView) convertView1.findViewById(R.id.baoxiao_start);//出发地
            holder.tv_end = (TextView) convertView1.findViewById(R.id.baoxiao_end);//到达地
            holder.lay_rootView = (LinearLayout) convertView1.findViewById(R.id.lay_rootView);//交通补助行程
            holder.lay_spread = (LinearLayout) convertView1.findViewById(R.id.lay_spread);//展开与收缩
            holder.baoxiao_moreView = (LinearLayout) convertView1.findViewById(R.id.baoxiao_moreView);
            holder.iv_delete = (ImageView) convertView1.findViewById(R.id.baoxiao_delete_image);//删除图片
            holder.iv_openmore = (ImageView) convertView1.findViewById(R.id.iv_openmore);
            holder.laySnjt = (LinearLayout) convertView1.findViewById(R.id.snjt_lay);//实你交通
            holder.layWbs = (LinearLayout) convertView1.findViewById(R.id.wbs_lay);//WBS
            holder.tv_start_time = (TextView) convertView1.findViewById(R.id.baoxiao_start_time);//实你交通出发时间
            holder.tv_end_time = (TextView) convertView1.findViewById(R.id.baoxiao_end_time);//实你交通到达时间
            holder.layZsbz = (LinearLayout) convertView1.findViewById(R.id.zhusubiaozhun_lay);//住宿标准
            holder.zsbz = (TextView) convertView1.findViewById(R.id.zsbz);//住宿标准
            holder.tv_jtgj = (TextView) convertView1.findViewById(R.id.tv_jtgj);//交通工具
            holder.ztts = (TextView) convertView1.findViewById(R.id.ztts);//自驾天数
            holder.snjtf = (TextView) convertView1.findViewById(R.id.snjtf);//实你交通费
            holder.snjtts = (TextView) convertView1.findViewById(R.id.snjtts);//实你交通天数
            holder.wbs = (TextView) convertView1.findViewById(R.id.wbs);//WBS具体选择
            holder.zsts = (TextView) convertView1.findViewById(R.id.zsts);//住宿天数
            holder.ccts = (TextView) convertView1.findViewById(R.id.ccts);//出差天数
            holder.hsbz = (TextView) convertView1.findViewById(R.id.hsbz);//伙食补助
            holder.gzf = (TextView) convertView1.findViewById(R.id.gzf);//工作费
            holder.zsf = (TextView) convertView1.findViewById(R.id.zsf);//住宿费
            holder.qtfy = (EditText) convertView1.findViewById(R.id.qtfy);//其他费用
            holder.zsjybz = (TextView) convertView1.findViewById(R.id.zsjybz);//住宿节约标准
            holder.jtf = (TextView) convertView1.findViewById(R.id.jtf);//交通费
            holder.layJtf = (LinearLayout) convertView1.findViewById(R.id.lay_jtf);// 交通费发票
            holder.lay_zhusu = (LinearLayout) convertView1.findViewById(R.id.lay_zhusu);// 住宿费发票
            holder.gcfwts = (EditText) convertView1.findViewById(R.id.gcfwts);// 工程服务天数
            holder.xsgzxm = (EditText) convertView1.findViewById(R.id.xsgzxm);// 线上工作项目
            holder.gcfwje = (EditText) convertView1.findViewById(R.id.gcfwje);// 工程服务补助
            holder.gcfwlb = (TextView) convertView1.findViewById(R.id.gcfwlb);// 工程服务类别
            holder.tv_operate_name = (TextView) convertView1.findViewById(R.id.tv_operate_name);
            // Each EditText carries its row position as a tag before its watcher is attached; the
            // watchers read that tag to know which row's map entry to write.
            holder.qtfy.setTag(position);
            holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
            holder.gcfwts.setTag(position);
            holder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder));
            holder.xsgzxm.setTag(position);
            holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));
            holder.gcfwje.setTag(position);
            holder.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder));
            // The holder is stored on the view, where the getTag branches expect to find it.
            convertView1.setTag(holder);
        }else if(type!=ITEM_NBDD){
            holder =(ViewHolder) convertView1.getTag();
            holder.qtfy.setTag(position);
            holder.gcfwts.setTag(position);
            holder.xsgzxm.setTag(position);
            holder.gcfwje.setTag(position);
        }
        //如果有预算的情况下选择布局
        if(convertView2 ==null && type == ITEM_NBDD&&type!=ITEM_WBS){
            // Same wiring as the other layout plus the budget-only fields layNbdd, iv_nbdd,
            // tv_nbdd and nbdd, which setData touches only for ITEM_NBDD.
            convertView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_jt_adapter_budget,null);
            holder1 = new ViewHolder();
            holder1.tv_start = (TextView) convertView2.findViewById(R.id.baoxiao_start);//出发地
            holder1.tv_end = (TextView) convertView2.findViewById(R.id.baoxiao_end);//到达地
            holder1.lay_rootView = (LinearLayout) convertView2.findViewById(R.id.lay_rootView);//交通补助行程
            holder1.lay_spread = (LinearLayout) convertView2.findViewById(R.id.lay_spread);//展开与收缩
            holder1.baoxiao_moreView = (LinearLayout) convertView2.findViewById(R.id.baoxiao_moreView);
            holder1.iv_delete = (ImageView) convertView2.findViewById(R.id.baoxiao_delete_image);//删除图片
            holder1.iv_openmore = (ImageView) convertView2.findViewById(R.id.iv_openmore);
            holder1.laySnjt = (LinearLayout) convertView2.findViewById(R.id.snjt_lay);//实你交通
            holder1.layWbs = (LinearLayout) convertView2.findViewById(R.id.wbs_lay);//WBS
            holder1.layNbdd = (LinearLayout)convertView2.findViewById(R.id.nbdd_lay);//内部订单
            holder1.tv_start_time = (TextView) convertView2.findViewById(R.id.baoxiao_start_time);//实你交通出发时间
            holder1.tv_end_time = (TextView) convertView2.findViewById(R.id.baoxiao_end_time);//实你交通到达时间
            holder1.layZsbz = (LinearLayout) convertView2.findViewById(R.id.zhusubiaozhun_lay);//住宿标准
            holder1.zsbz = (TextView) convertView2.findViewById(R.id.zsbz);//住宿标准
            holder1.tv_jtgj = (TextView) convertView2.findViewById(R.id.tv_jtgj);//交通工具
            holder1.ztts = (TextView) convertView2.findViewById(R.id.ztts);//自驾天数
            holder1.snjtf = (TextView) convertView2.findViewById(R.id.snjtf);//实你交通费
            holder1.snjtts = (TextView) convertView2.findViewById(R.id.snjtts);//实你交通天数
            holder1.wbs = (TextView) convertView2.findViewById(R.id.wbs);//WBS具体选择
            holder1.zsts = (TextView) convertView2.findViewById(R.id.zsts);//住宿天数
            holder1.ccts = (TextView) convertView2.findViewById(R.id.ccts);//出差天数
            holder1.hsbz = (TextView) convertView2.findViewById(R.id.hsbz);//伙食补助
            holder1.gzf = (TextView) convertView2.findViewById(R.id.gzf);//工作费
            holder1.zsf = (TextView) convertView2.findViewById(R.id.zsf);//住宿费
            holder1.qtfy = (EditText) convertView2.findViewById(R.id.qtfy);//其他费用
            holder1.zsjybz = (TextView) convertView2.findViewById(R.id.zsjybz);//住宿节约标准
            holder1.jtf = (TextView) convertView2.findViewById(R.id.jtf);//交通费
            holder1.iv_nbdd = (ImageView) convertView2.findViewById(R.id.iv_nbdd);
            holder1.tv_nbdd = (TextView) convertView2.findViewById(R.id.tv_nbdd);
            holder1.layJtf = (LinearLayout) convertView2.findViewById(R.id.lay_jtf);// 交通费发票
            holder1.lay_zhusu = (LinearLayout) convertView2.findViewById(R.id.lay_zhusu);// 住宿费发票
            holder1.nbdd = (TextView) convertView2.findViewById(R.id.nbdd);//内部订单具体选择
            holder1.gcfwts = (EditText) convertView2.findViewById(R.id.gcfwts);// 工程服务天数
            holder1.xsgzxm = (EditText) convertView2.findViewById(R.id.xsgzxm);// 线上工作项目
            holder1.gcfwje = (EditText) convertView2.findViewById(R.id.gcfwje);// 工程服务补助
            holder1.gcfwlb = (TextView) convertView2.findViewById(R.id.gcfwlb);// 工程服务类别
            holder1.tv_operate_name = (TextView) convertView2.findViewById(R.id.tv_operate_name);
            holder1.qtfy.setTag(position);
            holder1.qtfy.addTextChangedListener(new QtfyTextWatcher(holder1));
            holder1.gcfwts.setTag(position);
            holder1.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder1));
            holder1.xsgzxm.setTag(position);
            holder1.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder1));
            holder1.gcfwje.setTag(position);
            holder1.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder1));
            convertView2.setTag(holder1);
        }else if (type!=ITEM_WBS) {
            holder1 = (ViewHolder) convertView2.getTag();
            holder1.qtfy.setTag(position);
            holder1.gcfwts.setTag(position);
            holder1.xsgzxm.setTag(position);
            holder1.gcfwje.setTag(position);
        }
        // binding stays true only while setData fills the row, so getZsjyBz can skip
        // notifyDataSetChanged instead of starting another bind from inside this one.
        binding = true;
        if (type == ITEM_WBS) {
        	setData(type, holder, position, parent);
		}else {
			setData(type, holder1, position, parent);
		}
        binding = false;
        // The budget layout is returned through convertView1, so a single return serves both
        // types.
        if (type != ITEM_WBS) {
            convertView1 = convertView2;
        }
        return convertView1;
    }

    /**
     * Fills one row's views from aList and the per-position maps, runs the dependent calculations,
     * and attaches every click handler for the row; handlers capture position, so each one acts on
     * the row bound here.
     */
    private void setData(int type, final ViewHolder holder, final int position, final ViewGroup parent) {
    	// For each row with sleep days, recomputes meal and work fees via getHsf when the form has
    	// at least two rows; getHsf parses cctsMap for that row, so a row with sleep days needs a
    	// numeric trip-day entry.
    	for (int i = 0; i < aList.size(); i++) {
    		if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
    			// The bound position is checked here, not i: while the last row is bound, its trip
    			// days are reset to "0" once per qualifying row.
    			if (position == aList.size() - 1) {
					holder.ccts.setText("0");
					cctsMap.put(position,"0");
				}
    			if (aList.size() > 1) {//报销单在两条及两条以上
	    			getHsf(holder, i);
				}
    		}
		}
    		// Totals are recomputed and broadcast before any value is shown, so the displayed
    		// amounts and the activity's total come from the same pass.
    		getTotaMoney();
    	//自动填充报销人信息
    	if (holder.tv_operate_name != null) {
            holder.tv_operate_name.setText(BaseActivity.userName + "");
        }
    	
    	if (hsbzMap.get(position) != null) {
    		holder.hsbz.setText(hsbzMap.get(position));
		}
    	if (gzfMap.get(position) != null) {
    		holder.gzf.setText(gzfMap.get(position));
		}
    	
    	if (cctsMap.get(position) != null) {
    		holder.ccts.setText(cctsMap.get(position));
		}
    	if (jtgjMap.get(position) != null) {
			holder.tv_jtgj.setText(jtgjMap.get(position));
		}
        if (aList.get(position).get("start_addr")!=null){
            holder.tv_start.setText(aList.get(position).get("start_addr"));
        }else{
            holder.tv_start.setText("");
        }
        // Chains trips: when the previous row has an end city flagged in hasDestination and this
        // row has no start, the previous end becomes this start and the flag is cleared so the
        // copy happens once.
        if (position > 0 && !TextUtils.isEmpty(aList.get(position - 1).get("end_addr")) && hasDestination.get(position - 1) && TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
			holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
			aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
			hasDestination.put(position - 1, false);
		}
        // Rows with a destination are where sleep-standard requests start; without an end address
        // no request is made and the end field is blank.
        if (aList.get(position).get("end_addr")!=null){
        	// pos holds the last row bound that has a destination.
        	pos = position;
        	// New form: a request goes out once a stop date exists and the row is still marked
        	// false; marking it true blocks a repeat on the next bind.
        	if (!flag && !isZsbzMaps.get(position) && stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
        		getSleepStandard(position);
				isZsbzMaps.put(position,true);
			}
        	// Edit mode also needs destinationCityNo; a non-empty city with no stop date sends
        	// nothing and leaves the mark false, so the request goes out on a later bind once a
        	// date exists.
        	if (!isZsbzMaps.get(position) && (aList.get(position).get("destinationCityNo") != null && !aList.get(position).get("destinationCityNo").equals("")) && flag) {
				if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
					getSleepStandard(position);
            		isZsbzMaps.put(position,true);
				}
			}else if (!isZsbzMaps.get(position) && flag) {
				// Shown on every bind while the row stays unmarked and its destinationCityNo is
				// empty, since nothing here marks the row as handled.
				Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT).show();
			}
            holder.tv_end.setText(aList.get(position).get("end_addr"));
        }else{
            holder.tv_end.setText("");
        }
        // A chosen standard takes precedence over the default; when the activity's savings mode is
        // on, the whole-form savings figure is recomputed with it.
        if (zsbzMap.get(position) != null) {
            holder.zsbz.setText(zsbzMap.get(position));
            if (((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()) {
				getZsjyBz();
			}
        }else if (defZsbzMap.get(position) != null){
            holder.zsbz.setText(defZsbzMap.get(position));
        }
        // City-transport money comes back from SnjtActivity into the row map; its presence
        // triggers another total recompute.
        if (aList.get(position).get("trafficMoney")!= null){
            holder.snjtf.setText(aList.get(position).get("trafficMoney"));
            getTotaMoney();
        }else{
            holder.snjtf.setText("");
        }
        holder.snjtts.setText(aList.get(position).get("trafficDays"));
        // The WBS text is set only when deptName is present, showing its last dash-separated part;
        // when flag is false and deptName is absent, getProfitCenterNo must have at least five
        // characters for substring(1,5).
        if (flag || aList.get(position).get("deptName") != null || !((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1,5).equals("4600")) {
			if (aList.get(position).get("deptName") != null) {
	            holder.wbs.setText(getName(aList.get(position).get("deptName")));
 		   }
		}
        // After a row is added, the new last row takes its special and department values from the
        // previous row; this needs at least two rows, and each copy happens only when the new row
        // already holds a non-empty value for that key.
        if (!flag && isAdd && position == aList.size() - 1) {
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
        // When only the first row has a department, it is copied to every other row and the list
        // rebinds; on that rebind isNull(1) is false, so the copy does not loop.
        if (!flag && aList.size() > 1 && aList.get(0).get("deptName") != null && isNull(1)) {
        	for (int i = 1; i < aList.size(); i++) {
        		aList.get(i).put("deptName", aList.get(0).get("deptName"));
        		aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
        		aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
			}
        	notifyDataSetChanged();
		}
        // Budget-layout rows share the first row's special selection in the same one-shot way;
        // with budget type "3" specialName is copied as-is, otherwise specialName takes row 0's
        // specialId.
        if (type == ITEM_NBDD) {
        	if (aList.size() > 1 && aList.get(0).get("specialId") != null && isNull(2)) {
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
        	// The selector's icon, label and shown value follow the budget type: "2" shows
        	// specialId, "3" shows specialName, and other values leave the defaults.
        	if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")){
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
                holder.tv_nbdd.setText("内部订单号");
                holder.nbdd.setText(aList.get(position).get("specialId"));
            }else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")){
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
                holder.tv_nbdd.setText("WBS号");
                holder.nbdd.setText(aList.get(position).get("specialName"));
            }
            // Opens InnerOrderActivity for type "2" or WbsActivity for type "3", passing the row
            // position, profit center and budget type so the result can be written back to this
            // row.
            holder.layNbdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")){
                        Intent intent = new Intent(fragmentActivity.getActivity(),InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag",((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent,NBDD_REQUESTCCODE);
                    }else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")){
                        Intent intent = new Intent(fragmentActivity.getActivity(),WbsActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag",((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent,WBS_REQUESTCCODE);
                    }

                }
            });
		}

        //实现展开与收缩
        holder.baoxiao_moreView.setVisibility(isOpenList.get(position)?View.VISIBLE:View.GONE);
        // The icon reflects the stored state, so a freshly inflated view shows the same expansion
        // the row had before.
        holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position)?R.drawable.ic_clbx_xjbxd_bxx_xs:R.drawable.ic_clbx_xjbxd_bxx_xx));
        // Toggles the section directly on the view and then flips the stored flag, keeping view
        // and state in step without rebinding the list.
        holder.lay_spread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.baoxiao_moreView.setVisibility(isOpenList.get(position)?View.GONE:View.VISIBLE);
                holder.iv_openmore.setBackgroundDrawable(parent.getContext().getResources().getDrawable(isOpenList.get(position)?R.drawable.ic_clbx_xjbxd_bxx_xx:R.drawable.ic_clbx_xjbxd_bxx_xs));
                isOpenList.set(position, !isOpenList.get(position));
            }
        });
        // Only the last row can be deleted; earlier rows get a toast, since rows after them depend
        // on their dates for trip and sleep day counts.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	if (position < aList.size() - 1) {
            		Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
				}else {
					// The positive button labelled "取消" does nothing; deletion runs from the
					// negative button labelled "删除".
					new AlertDialog(fragmentActivity.getActivity()).builder().setTitle(
	    	                    "提示").setMsg("是否删除本报销项信息").setPositiveButton("取消",
	    	                    new View.OnClickListener() {
	    	                        @Override
	    	                        public void onClick(View v) {
	    	                        }
	    	                    }).setNegativeButton("删除",new View.OnClickListener() {
	    	                            @Override
	    	                            public void onClick(View v) {
	    	                                // Removes the row and blanks its per-position values
	    	                                // rather than removing those keys, so later readers
	    	                                // see "" instead of stale numbers.
	    	                                if(aList.size()>0) {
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
	    	                                    jtgjMap.put(position, "");
	    	                                    defZsbzMap.put(position, "");
	    	                                    zsbzMap.put(position, "");
	    	                                    // The row's standard list and times are removed.
	    	                                    zsbzListMap.remove(position);
	    	                                    startTimeMap.remove(position);
	    	                                    endTimmMap.remove(position);
	    	                                    // The row's expand flag is reset in place, so
	    	                                    // isOpenList keeps its 20 entries.
	    	                                    isOpenList.set(position, false);
	    	                                    gcfwlbMap.put(position, "");
	    	                                    gcfwtsMap.put(position, "");
	    	                                    gcfwjeMap.put(position, "");
	    	                                    xsgzxmMap.put(position, "");
	    	                                    // The previous row's sleep days, self-drive days,
	    	                                    // trip days, meal and work values depend on this
	    	                                    // row's dates, so they are blanked too.
	    	                                    if (position > 0) {
	    	                                        zstsMap.put(position - 1, "");
	    	                                        zttsDateMap.put(position - 1, "");
	    	                                        cctsMap.put(position - 1, "");
	    	                                        gzfMap.put(position - 1, "");
	    	                                        hsbzMap.put(position - 1, "");
	    	                                    }
	    	                                    // With no rows left, notifyDataSetChanged binds
	    	                                    // nothing and setData's total recompute does not
	    	                                    // run, so the total is zeroed and broadcast here
	    	                                    // directly.
	    	                                    if (aList.size() == 0) {
	    	                                    	((Xinjian_MainActivity)fragmentActivity.getActivity()).setZje("0");
	    	                                    	((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);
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
        // Each stored value is shown, or empty text when the row has no entry.
        if (zstsMap.get(position)!=null) {
            holder.zsts.setText(zstsMap.get(position));
		}else{
			holder.zsts.setText("");
		}
        if (gzfMap.get(position)!=null) {
            holder.gzf.setText(gzfMap.get(position));
		}else{
			holder.gzf.setText("");
		}
        if (hsbzMap.get(position)!=null) {
            holder.hsbz.setText(hsbzMap.get(position));
		}else{
			holder.hsbz.setText("");
		}
        if (qtfyMap.get(position)!=null) {
			holder.qtfy.setText(qtfyMap.get(position));
		}else{
			holder.qtfy.setText("");
		}
        if (xsgzxmMap.get(position)!=null) {
			holder.xsgzxm.setText(xsgzxmMap.get(position));
		}else{
			holder.xsgzxm.setText("");
		}
        if (gcfwtsMap.get(position)!=null) {
			holder.gcfwts.setText(gcfwtsMap.get(position));
		}else{
			holder.gcfwts.setText("");
		}
        if (gcfwjeMap.get(position)!=null) {
			holder.gcfwje.setText(gcfwjeMap.get(position));
		}else{
			holder.gcfwje.setText("");
		}
        // Maps the stored category codes "1" to "4" and "99" to Constant.lblist indexes 0 to 4,
        // the reverse of the mapping in ZsbzDialog's category choice.
        if (gcfwlbMap.get(position)!=null&&!gcfwlbMap.get(position).equals("")) {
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
		}else{
			holder.gcfwlb.setText("");
		}
        // trafficAmount is the amount from the traffic invoice screen; a non-empty value triggers
        // a total recompute before it is shown.
        if (aList.get(position).get("trafficAmount")!=null&&!(aList.get(position).get("trafficAmount").equals(""))) {
        	getTotaMoney();
            holder.jtf.setText(aList.get(position).get("trafficAmount"));
		}else{
			holder.jtf.setText("");
		}

        // Without sleep days or a chosen standard the row's savings entry is blanked; otherwise,
        // in savings mode, savings (when sleepMoney is set), overspend and totals are recomputed.
        if(zstsMap.isEmpty() || zstsMap.isEmpty() || zstsMap.get(position)==null || zstsMap.get(position).equals("") || zsbzMap.get(position)==null || zsbzMap.get(position).equals("")){
        	zsjybzMap.put(position, "");
        }else if( ((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()){
        	if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")) {
        		getZsjyBz();
			}
        	getZscbje();
        	getTotaMoney();
        }else{
        	zsjybzMap.put(position, "");
        }
        // Lodging money comes from the lodging invoice screen stored in the row map.
        if (aList.get(position).get("sleepMoney")!=null) {
			holder.zsf.setText(aList.get(position).get("sleepMoney"));
		}else{
			holder.zsf.setText("");
		}
        if (zsjybzMap.get(position)!=null) {
			holder.zsjybz.setText(zsjybzMap.get(position));
		}else{
			holder.zsjybz.setText("");
		}

        // Date strings are shown as stored, empty when the row has no date yet.
        if (startDateMap.get(position)!=null){
        	holder.tv_start_time.setText(startDateMap.get(position));
        }else {
        	holder.tv_start_time.setText("");
        }
        if (stopDateMap.get(position)!=null){
        	holder.tv_end_time.setText(stopDateMap.get(position));
        }else {
        	holder.tv_end_time.setText("");
        }
        if (zttsDateMap.get(position)!=null){
            holder.ztts.setText(zttsDateMap.get(position));
        }else {
            holder.ztts.setText("");
        }
        // Opens TaxActivity in traffic-invoice mode with the row's current invoice values, so the
        // screen can show and edit them.
        holder.layJtf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {//交通发票
				Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
				intent.putExtra("flag", 1);
				intent.putExtra("position", position);
				intent.putExtra("trafficInvoiceType", aList.get(position).get("trafficInvoiceType"));
				intent.putExtra("trafficAmount", aList.get(position).get("trafficAmount"));
				intent.putExtra("trafficNetAmount", aList.get(position).get("trafficNetAmount"));
				intent.putExtra("trafficTaxesAmount", aList.get(position).get("trafficTaxesAmount"));
				intent.putExtra("trafficTaxeName", aList.get(position).get("trafficTaxeName"));
				// In edit mode the tax code lists given to the constructor are passed on;
				// otherwise the lists are read from the host activity's intent.
				if (flag) {
					intent.putExtra("taxCodeNoList", taxCodeNoList);
					intent.putExtra("taxCodeNameList", taxCodeNameList);
				} else {
					intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
					intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
				}
				fragmentActivity.startActivityForResult(intent, JTF_TAX_REQUESTCCODE);
			}
		});
        // Opens TaxActivity in lodging-invoice mode with the row's stored lodging values and the
        // same choice of tax code list source.
        holder.lay_zhusu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {//住宿费发票
				Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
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
				} else {
					intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
					intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
				}
				fragmentActivity.startActivityForResult(intent, ZSF_TAX_REQUESTCCODE);
			}
		});
        
        // Start and end city pickers differ only in request code, which tells the fragment which
        // address of the row to fill.
        holder.tv_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {//出发城市
				Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, START_CITY_REQUESTCCODE);
			}
		});
        holder.tv_end.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {//到达城市
				Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
				intent.putExtra("position", position);
				fragmentActivity.startActivityForResult(intent, END_CITY_REQUESTCCODE);
			}
		});
        // Opens the city-transport screen; when the row has stored entries, the three nested maps
        // are wrapped in SerializableMap and sent with the position so the screen can show them.
        holder.laySnjt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {//实你交通
				Intent intent = new Intent(fragmentActivity.getActivity(), SnjtActivity.class);
				// Only dateMap is checked here, so a row with dates must also have cause and money
				// maps for the wrapping to carry them.
				if(dateMap.containsKey(position)&&dateMap.get(position)!=null){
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
				}else{
					intent.putExtra("position", position);
				}
				fragmentActivity.startActivityForResult(intent, SNJT_REQUESTCCODE);
			}
		});
        // Opens the department picker with flag "1" and the profit center; the result fills
        // deptName and deptNo for the row.
        holder.layWbs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {//WBS
				Intent intent = new Intent(fragmentActivity.getActivity(), DepartmentActivity.class);
				intent.putExtra("position", position);
				intent.putExtra("profitCenterNo", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo());
				intent.putExtra("flag","1");
				fragmentActivity.startActivityForResult(intent, BM_REQUESTCCODE);
			}
		});
        // The picker flag 1 means start date and 2 means stop date; onPicked receives the flag and
        // position back.
        holder.tv_start_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {//出发时间
				showTimePickerDialog(1,position);
			}
		});
        holder.tv_end_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {//到达时间
				showTimePickerDialog(2,position);
			}
		});
        // The standard list needs a finished server reply for this row and an end city; otherwise
        // a toast asks for the city or date first.
        holder.layZsbz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {//住宿标准
				if (zsbzListMap.get(position) != null && aList.get(position).get("end_addr") != null && zsbzListMap.get(position) != null) {
					new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
				}else {
					Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
				}
			}
		});
        // Transport tool choices come from Constant.jtgjlist; the dialog's mode 2 stores the
        // choice in jtgjMap.
        holder.tv_jtgj.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {//交通工具
				new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);
			}
		});
        // Service category choices come from Constant.lblist; the dialog's mode 3 stores the
        // matching code.
        holder.gcfwlb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {//工程服务类别
				new ZsbzDialog(holder.gcfwlb, "选择工程服务类别", Constant.lblist, 3, position);
			}
		});
	}
	/**
	 * Computes the row's meal subsidy into hsbzMap and work fee into gzfMap from its trip days,
	 * city-transport days, self-drive days and the cumulative trip days, with rates chosen by the
	 * activity's getCcxz code.
	 */
	private void getHsf(ViewHolder holder,int position){//计算伙食费
		// Both values are blanked first, so a getCcxz code not handled below leaves them empty.
		gzfMap.put(position,"");
		hsbzMap.put(position,"");
		if (zstsMap.get(position)!=null) {
			day2 = 0;
			day1 = 0;
			int ztts = 0;
			// day2 sums trip days of rows 0 through this row and day1 those before it; with trip
			// days "3" and "5", row 1 gets day1 = 3 and day2 = 8.
			for(int j = 0 ; j<position+1 ; j++) {
				if (cctsMap.containsKey(j)) {
					if (cctsMap.get(j)!=null) {
						day2 += Integer.parseInt(cctsMap.get(j));
					}
				}
			}
			for(int j = 0 ; j<position  ; j++) {
				if (cctsMap.containsKey(j)) {
					if (cctsMap.get(j)!=null) {
						day1 += Integer.parseInt(cctsMap.get(j));
					}
				}
			}
			// Trip days must be a numeric string for this row, since Integer.parseInt fails on
			// null or "".
			int hsts = Integer.parseInt(cctsMap.get(position));//出差天数
			int snts = 0;
			if(aList.get(position).get("trafficDays")!= null){
				snts = Integer.parseInt(aList.get(position).get("trafficDays"));//实你交通天数
			}
			if (zttsDateMap.get(position) != null) {
				ztts = Integer.parseInt(zttsDateMap.get(position));//自驾天数
			}
			// Work days exclude city-transport days and are floored at zero: 4 trip days with 1
			// transport day gives 3.
			int hsts3 = hsts - snts;
			if (hsts3 < 0) {
				hsts3 = 0;
			}
			// Code "1": meal is trip days times 120 for destination codes starting with 63, 65 or
			// 54 and times 100 otherwise; work is net days times 80, so 4 trip days and 1
			// transport day give 400 and 240 elsewhere.
			if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("1")){
				if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
					hsbzMap.put(position,""+hsts*120);
					/**
					 * 青海、新疆、西藏伙食补助标准
					 */
				} else {
					hsbzMap.put(position,""+hsts*100);
				}
                 gzfMap.put(position,""+hsts3*80);
            } else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("7")){
				// Code "7" uses self-drive days for the meal subsidy, with the same region rates
				// and the same work fee as code "1".
				if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
					hsbzMap.put(position,""+ztts*120);
					/**
					 * 青海、新疆、西藏伙食补助标准
					 */
				} else {
					hsbzMap.put(position,""+ztts*100);
				}
                 gzfMap.put(position,""+hsts3*80);
            } else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("8")){
				// Code "8" computes exactly as code "1".
				if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
					hsbzMap.put(position,""+hsts*120);
					/**
					 * 青海、新疆、西藏伙食补助标准
					 */
				} else {
					hsbzMap.put(position,""+hsts*100);
				}
                 gzfMap.put(position,""+hsts3*80);
            }else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("3")){
                // Code "3" tiers rates by cumulative days: up to day 15, work 60 and meal 100 per
                // day, with self-drive days at 80 work and 100 or 120 meal; day2 of exactly 15
                // stays in this branch.
                if (day2<=15){
                    gzfMap.put(position,""+(ztts*80+(hsts-snts-ztts)*60));
				   if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
				    	hsbzMap.put(position,""+(ztts*120+(hsts-ztts)*100));
					/**
					 * 青海、新疆、西藏伙食补助标准
					 */
				    } else {
				    	hsbzMap.put(position,""+(ztts*100+(hsts-ztts)*100));
				    }
			   
                }else if (day2<=30&&day2>=15){
                    // The row crosses day 15: days up to 15 use the first tier and the rest use 50
                    // work and 80 meal; with day1 10, day2 20 and no transport or self-drive days,
                    // work is 5×60+5×50 = 550 and meal 5×100+5×80 = 900.
                    if (day1<=15){
                        gzfMap.put(position,""+(ztts*80+(15-day1-snts-ztts)*60+(day2-15)*50));
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                        	hsbzMap.put(position,""+(ztts*120+(15-day1-ztts)*100+(day2-15)*80));
                        	/**
                        	 * 青海、新疆、西藏伙食补助标准
                        	 */
                        }else{
                        	hsbzMap.put(position,""+(ztts*100+(15-day1-ztts)*100+(day2-15)*80));
                        }
                    }else{
                        gzfMap.put(position,""+(ztts*80+hsts*50-(snts+ztts)*60));
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                        	hsbzMap.put(position,""+(ztts*120+hsts*80-ztts*100));
                        	/**
                        	 * 青海、新疆、西藏伙食补助标准
                        	 */
                        }else{
                        	hsbzMap.put(position,""+(ztts*100+hsts*80-ztts*100));
                        }
                        
                    }
                }else if (day2>30){
                    // Beyond day 30 the rate drops to 40 work and 70 meal; 750 and 1200 equal 15 ×
                    // 50 and 15 × 80, so a row that started before day 15 is charged the whole
                    // middle band in one sum.
                    if (day1<=15){
                        gzfMap.put(position,""+(ztts*80+(15-day1-snts-ztts)*60+750+(day2-30)*40));
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                        	hsbzMap.put(position,""+(ztts*120+(15-day1-ztts)*100+1200+(day2-30)*70));
                        	/**
                        	 * 青海、新疆、西藏伙食补助标准
                        	 */
                        }else{
                        	hsbzMap.put(position,""+(ztts*100+(15-day1-ztts)*100+1200+(day2-30)*70));
                        }
                        
                    }else if (day1<=30&&day1>=15){
                        // The row started between day 15 and day 30: the rest of the middle band
                        // plus days past 30 at the lowest rate, less the transport and self-drive
                        // adjustments.
                        gzfMap.put(position,""+(ztts*80+(30-day1)*50+(day2-30)*40-(snts+ztts)*60));
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                        	hsbzMap.put(position,""+(ztts*120+(30-day1)*80+(day2-30)*70-ztts*100));
                        	/**
                        	 * 青海、新疆、西藏伙食补助标准
                        	 */
                        }else{
                        	hsbzMap.put(position,""+(ztts*100+(30-day1)*80+(day2-30)*70-ztts*100));
                        }
                    }else if (day1>30){
                        // Every day of this row lies past day 30, so all trip days use the lowest
                        // rate, with self-drive days adjusted as in the other branches.
                        gzfMap.put(position,""+(ztts*80+hsts*40-(snts+ztts)*60));
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                        	hsbzMap.put(position,""+(ztts*120+hsts*70-ztts*100));
                        	/**
                        	 * 青海、新疆、西藏伙食补助标准
                        	 */
                        }else{
                        	hsbzMap.put(position,""+(ztts*100+hsts*70-ztts*100));
                        }
                    }
                }
            }else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("4")){
                // Code "4" uses the same tiered work fee as code "3".
                if (day2<=15){
                    gzfMap.put(position,""+(ztts*80+(hsts-snts-ztts)*60));
				}else if (day2<=30&&day2>=15){
				    if (day1<=15){
                        gzfMap.put(position,""+(ztts*80+(15-day1-snts-ztts)*60+(day2-15)*50));
				    }else{
                        gzfMap.put(position,""+(ztts*80+hsts*50-(snts+ztts)*60));
				    }
				}else if (day2>30){
                    if (day1<=15){
                        gzfMap.put(position,""+(ztts*80+(15-day1-snts-ztts)*60+750+(day2-30)*40));
                    }else if (day1<=30&&day1>=15){
                        gzfMap.put(position,""+(ztts*80+(30-day1)*50+(day2-30)*40-(snts+ztts)*60));
                    }else if (day1>30){
                        gzfMap.put(position,""+(ztts*80+hsts*40-(snts+ztts)*60));
                    }
				}
                // Code "4" pays meals only for self-drive days, at 120 or 100 by region, and only
                // when the row has a self-drive entry; otherwise the meal stays blank.
                if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                    if (zttsDateMap.containsKey(position) && zttsDateMap.get(position)!=null){
                        hsbzMap.put(position,""+ztts*120);
                    }
                }else{
                    if (zttsDateMap.containsKey(position) && zttsDateMap.get(position)!=null){
                        hsbzMap.put(position,""+ztts*100);
                    }
                }
            }else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("5")){
                // Code "5": work is self-drive days minus transport days times 80, stored as "0"
                // when not positive.
                if (ztts-snts>0){
                    gzfMap.put(position,""+(ztts-snts)*80);
                }else{
                    gzfMap.put(position,"0");
                }
                // Code "5" meals pay self-drive days at the region rate and the remaining trip
                // days at 30; outside those regions a self-drive entry is required.
                if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                    hsbzMap.put(position,""+(ztts*120+(hsts-ztts)*30));
                }else{
                    if (zttsDateMap.containsKey(position) && zttsDateMap.get(position)!=null){
                        hsbzMap.put(position,""+(ztts*100+(hsts-ztts)*30));
                    }
                }
            }
		}
	}

    /**
     * Returns true when every row after the first has an empty value for the tested key, deptName
     * for 1 or specialId for 2; lists of one row or any other x also give true. The local flag
     * hides the field of the same name.
     */
    private boolean isNull(int x) {//判断是否为空
		boolean flag = true;
		if (x == 1) {
			for (int i = 1; i < aList.size(); i++) {
				if (aList.get(i).get("deptName") == null || aList.get(i).get("deptName").equals("")) {
					continue;
				}else {
					flag = false;
					break;
				}
			}		
		}else if (x == 2) {
			for (int i = 1; i < aList.size(); i++) {
				if (aList.get(i).get("specialId") == null || aList.get(i).get("specialId").equals("")) {
					continue;
				}else {
					flag = false;
					break;
				}
			}	
		}
		return flag;
	}

	/**
	 * Computes the whole form's lodging savings: z is the sum of standard times sleep days, s the
	 * sum of lodging money. A positive difference is halved, so a standard of 300 for 2 days
	 * against 500 spent gives 50; otherwise the result is 0 when the activity's isZsf holds, else
	 * the negative difference. Both standard and days must parse as floats.
	 */
	protected void getZsjyBz() {//获取住宿节约标准
			float z = 0, s = 0;
			for (int i = 0; i < aList.size(); i++) {
				if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
					float zsts = Float.parseFloat(zstsMap.get(i));
					z += Float.parseFloat(zsbzMap.get(i)) * zsts;
				}
				if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
					s += Float.parseFloat(aList.get(i).get("sleepMoney"));
				}
			}
			float Zsjybz;
			if (z - s > 0) {
				Zsjybz = (z - s) / 2;
			}else if (((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsf()) {
				Zsjybz = 0;
			}else{
				Zsjybz = z - s;
			}
			// The result is stored on row 0 only, so getTotaMoney counts it once, in the first
			// row's total.
			zsjybzMap.put(0, ""+Zsjybz);	
			if (!binding) {
				notifyDataSetChanged();
			}
	}
	/**
	 * Requests the default sleep standard and the standard list for the row's destination city,
	 * month and staff level. The progress dialog is shown only for a new form. The response is
	 * handled in SleepStandardHttpsCallBack, which writes to the row given by this parameter.
	 */
	private void getSleepStandard(final int pos) {
		// The spinner appears only for a new form, so edit-mode loading of several rows runs
		// without it.
		if(!flag){
    		  mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
              mProgressDialog.setMessage("正在加载数据...");
              mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
              mProgressDialog.show();
    	}
		//获取住宿标准以及住宿标准列表
        try {
            // The request carries the row's destination city, the staff level, the row's stop date
            // as month, and the form number.
            JSONObject params = new JSONObject();
            params.put("cityNo",aList.get(pos).get("destinationCityNo"));
            // A staff level of a single space is sent as an empty string.
            if (!staffLevels.equals(" ")) {
                params.put("StaffLevels", staffLevels);
            } else {
                params.put("StaffLevels", "");
            }
            params.put("month", stopDateMap.get(pos));
            params.put("formNo", formNo);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("住宿补助标准参数",jsonObj.toString());
            // The base address is read from the IP and PORT preferences, with built-in defaults
            // when they are unset, and the sleep-standard API path is appended.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    +PreferenceUtil.getSharedPreference("PORT", "8081")+HttpAPI.APP_CHAILV_GETSLEEP)
                    .postJson(jsonObj.toString())
                    .execute(new SleepStandardHttpsCallBack(pos));
        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }


    /**
     * Handles the sleep-standard reply for the row captured at request time, so replies that
     * arrive late or out of order still land on the right row.
     */
    class SleepStandardHttpsCallBack extends StringCallback{
        // Row the request was made for; the response is written to this row.
        private final int pos;

        SleepStandardHttpsCallBack(int pos) {
            this.pos = pos;
        }

        /**
         * On a failed request the spinner is closed and no map changes.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }
        /**
         * Expects resultValue[0] holding selectStandardList, whose first entry is the default
         * standard, and sleepStandardList with every selectable standard name.
         */
        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // A null body also closes the spinner and leaves the row unchanged.
            if (t!=null){
        		closeProgress();
                Log.i("住宿补助标准接口列表",t.toString());
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("resultValue");
                    // An empty default list leaves the row's current standard as it is.
                    if (jsonArray.getJSONObject(0).getJSONArray("selectStandardList").length() != 0) {
    					JSONObject obj = jsonArray.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
    					// In edit mode the first reply for a row only clears the marker, keeping
    					// the standard loaded from the stored form; any later reply overwrites
    					// default and chosen standard.
    					if (flag&&firstList.get(pos)) {//第一次
							firstList.put(pos, false);
						}else{
							defZsbzMap.put(pos,obj.getString("sleepStandardName"));
                    		zsbzMap.put(pos,obj.getString("sleepStandardName"));
						}
                    }
                    // A missing key or an empty resultValue throws JSONException, handled below by
                    // closing the spinner.
                    JSONArray jsonArray1 = jsonArray.getJSONObject(0).getJSONArray("sleepStandardList");
                    // A new array is made for each reply, so each row keeps its own list even
                    // though the field is reused.
                    zsbzlist = new String[jsonArray1.length()];
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        zsbzlist[i] = jsonArray1.getJSONObject(i).getString("sleepStandardName");
                    }
                    zsbzListMap.put(pos, zsbzlist);
                    // Rebinding shows the new standard and makes the standard dialog usable for
                    // this row.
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
     * Handles a picked date: flag 1 is a start date, flag 2 a stop date, for the row at position;
     * the parameter hides the field of the same name. Accepted dates update date maps, sleep and
     * trip days, self-drive days and dependent money, and every path that passes the first checks
     * ends with notifyDataSetChanged.
     */
    @Override
    public void onPicked(int flag, int position,String time) {
        // The dialog is dismissed first, so it closes on both accepted and rejected picks.
        builder.dismiss();
        if (flag == 1) {//出发时间
        	// A later row needs the previous row's start and stop keys to exist, since every day
        	// count compares against them.
        	if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!stopDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
					return;
				}
			}
        	// When the row has no stop date yet, the start date is also stored as its provisional
        	// stop date, provided it is not before the previous row's dates, and the row is marked
        	// for a sleep-standard request.
        	if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {
        		cal1 = CalendarUtil.getCalendarFromDate(time);
				endTime = cal1.getTimeInMillis();
				if (position > 0) {
					if (CalendarUtil.isExceed(stopDateMap.get(position - 1), time) && CalendarUtil.isExceed(startDateMap.get(position - 1), time)) {
						endTimmMap.put(position, endTime);
						stopDateMap.put(position, time);
						isZsbzMaps.put(position,false);
					}
				}
				if (position == 0) {
					endTimmMap.put(position, endTime);
					stopDateMap.put(position, time);
					isZsbzMaps.put(position, false);
				}
			}
        	// Main path for later rows: the previous start must be non-zero and the picked date
        	// must pass the same ordering checks against the previous row's dates; the previous
        	// start must be present, since it is unboxed here.
        	if (position > 0 && startTimeMap.get(position - 1) != 0 && CalendarUtil.isExceed(startDateMap.get(position - 1), time) && CalendarUtil.isExceed(stopDateMap.get(position - 1), time)) {
            	// The start is stored only if the row has no stop key or the start does not come
            	// after the stop date.
            	if (!stopDateMap.containsKey(position) || CalendarUtil.isExceed(time, stopDateMap.get(position))) {
            		startDateMap.put(position, time);
                	cal1 = CalendarUtil.getCalendarFromDate(time);
				    startTime = cal1.getTimeInMillis();
	                startTimeMap.put(position, startTime);
    				// Sleep days of the previous row run from its stop to this start, using
    				// integer division by 86400000 after adding 17280000; a gap of 172800000 ms
    				// gives 190080000 / 86400000 = 2.
    				int zstsDay = (int) ((startTime+17280000 - endTimmMap.get(position - 1)) / (86400000));
    				zstsMap.put(position-1,""+zstsDay);
    				// Trip days of the previous row run from its start to this row's start.
    				int ccts = (int) ((startTime+17280000 - startTimeMap.get(position - 1)) / (86400000));
    				cctsMap.put(position - 1, ""+ccts);
    				// The row before the previous one is refreshed too, as its span ends at the
    				// previous row's start.
    				if (position > 1) {
    					int cctsday = (int) ((startTimeMap.get(position - 1)+17280000 - startTimeMap.get(position - 2)) / (86400000));
        				cctsMap.put(position - 2, ""+cctsday);
					}
    				// When this is the last row, the previous row's trip days run to this row's
    				// stop date plus one, so the final day is counted.
    				if (position == aList.size() - 1) {//如果当前报销项是报销单中最后一条
						int cctsDay = (int) ((endTimmMap.get(position)+17280000 - startTimeMap.get(position - 1)) / (86400000)+1);
						cctsMap.put(position - 1, ""+cctsDay);
						if (position > 1) {
							cctsMap.put(position - 2, ""+(int) ((startTimeMap.get(position - 1)+17280000 - startTimeMap.get(position - 2)) / (86400000)));
						}
					}
    				// Savings, overspend and totals are recomputed with the new day counts;
    				// outside savings mode the previous row's savings entry is blanked.
    				if (((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()){
    		    		getZsjyBz();
    		        }else{
    		        	zsjybzMap.put(position - 1,"");
    		        }
    		       getZscbje();
    		       getTotaMoney();
				}else {//选择的时间不能大于结束时间
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				}
			}else if (position == 0) {
				// The first row has no previous row to check; the start is accepted when it does
				// not come after the row's stop date or when there is no stop key.
				if (CalendarUtil.isExceed(time, stopDateMap.get(position)) || !stopDateMap.containsKey(position)) {
					startDateMap.put(position, time);
					cal1 = CalendarUtil.getCalendarFromDate(time);
				    startTime = cal1.getTimeInMillis();
		            startTimeMap.put(position, startTime);
		            if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
		            	// Row 0's trip days run to row 1's start; with exactly two rows the next
		            	// assignment replaces it with the span to row 1's stop plus one.
		            	int ccts = (int) ((startTimeMap.get(1)+17280000 - startTime) / (86400000));
	    				cctsMap.put(0, ""+ccts);
					}
		            if (aList.size() == 2 && endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
						int ccts = (int) ((endTimmMap.get(1)+17280000 - startTime) / (86400000)+1);
						cctsMap.put(0, ""+ccts);
					}
				}else {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				}
			}else {
				// A rejected start gets a toast naming the first broken rule: after its own stop
				// date, before the previous stop date, or before the previous start date.
				if (!CalendarUtil.isExceed(time, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
				}else if (!CalendarUtil.isExceed(stopDateMap.get(position - 1), time)) {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
				}
			}
        	
        	// Once the row has non-zero start and end times, self-drive days are rebuilt for every
        	// row except the last.
        	if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) && endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), time)) {
            	if (aList.size()>1) {
					for (int i = 0; i < aList.size() - 1; i++) {
						if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
							if (i > 0) {//当前报销项大于第一条
								// A row whose start equals the previous row's stop date does not
								// count that shared day again: start on the 3rd and stop on the
								// 5th gives 2 days instead of 3.
								if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
	            					numberOfDays = (int) ((endTimmMap.get(i)+17280000 - startTimeMap.get(i)) / (86400000));	
		            			}else{
	            					numberOfDays = (int) ((endTimmMap.get(i)+17280000 - startTimeMap.get(i)) / (86400000) + 1);
		            			}
								// The second-to-last row of a form longer than two rows also
								// absorbs the last row's span, as row 0 does in a two-row form.
								if (aList.size() > 2 && i == aList.size() - 2) {
									if (endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1)!=null) {
										int end = (int) ((endTimmMap.get(aList.size() - 1)+17280000 - startTimeMap.get(aList.size() - 1)) / (86400000) + 1);
										numberOfDays+=end;
									}	
								}
							}else {//当前报销项为首条
								// Row 0 always counts its span inclusively: start on the 1st and
								// stop on the 3rd gives (2 days of ms + 17280000) / 86400000 + 1 =
								// 3.
								numberOfDays = (int) ((endTimmMap.get(i)+17280000 - startTimeMap.get(i)) / (86400000) + 1);
								if (aList.size() == 2) {
									if (endTimmMap.containsKey(1) && endTimmMap.get(1)!=null) {
										int end = (int) ((endTimmMap.get(1)+17280000 - startTimeMap.get(1)) / (86400000) + 1);
										numberOfDays+=end;
									}
								}
							}
							zttsDateMap.put(i, ""+numberOfDays);
						}
					}
				}
            	
            	// When the edited row is the last one, its self-drive days are set to "0" and its
            	// span is added to the previous row's inclusive span, replacing what the loop
            	// stored there.
            	if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1)!=null) {//当前报销项为最后一条时
            		if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
    					numberOfDays = (int) ((endTimmMap.get(position)+17280000 - startTimeMap.get(position)) / (86400000));
					}else {
						numberOfDays = (int) ((endTimmMap.get(position)+17280000 - startTimeMap.get(position)) / (86400000) + 1);
					}
            		int ztts = (int) ((endTimmMap.get(position-1)+17280000 - startTimeMap.get(position-1)) / (86400000) + 1);
    				zttsDateMap.put(position, "0");
    				zttsDateMap.put(position-1, ""+(numberOfDays+ztts));
				}
            	
			}
			// Rebinding applies the recomputed values, including the allowance pass in setData.
			notifyDataSetChanged();
            
        } else if (flag == 2) {//到达时间
        	if (position > 0) {
				if (!startDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!stopDateMap.containsKey(position - 1)) {
					Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
					return;
				}
				if (startDateMap.containsKey(position)) {
					if (startDateMap.get(position).equals("")) {
						Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间", Toast.LENGTH_SHORT).show();
						return;
					}
				}else {
					Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间", Toast.LENGTH_SHORT).show();
					return;
				}
			}
        	// The stop date may not come after the next row's start; when there is no next start
        	// the check is skipped.
        	if (!TextUtils.isEmpty(startDateMap.get(position + 1))) {
				if (!CalendarUtil.isExceed(time, startDateMap.get(position + 1))) {
					Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
					return;
				}
			}
        	// Accepted only when the row has a non-zero start time and the stop does not come
        	// before the start; marking isZsbzMaps false makes the next bind request a sleep
        	// standard for the new month.
        	if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), time)) {
        		stopDateMap.put(position, time);
        		isZsbzMaps.put(position, false);
        		Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
				endTime = cal2.getTimeInMillis();
				endTimmMap.put(position,endTime);
				// Sleep days of this row run from its new stop to the next row's start, when the
				// next row exists and has a start time.
				if (position + 1 < aList.size() && startTimeMap.containsKey(position + 1)) {
					int zstsDay = (int) ((startTimeMap.get(position + 1)+17280000 - endTime) / (86400000));
	        		zstsMap.put(position,""+zstsDay);
				}
				// The previous row's trip days are refreshed from its start to this row's start.
				if (startTimeMap.containsKey(position - 1)) {
					int ccts = (int) ((startTimeMap.get(position)+17280000 - startTimeMap.get(position - 1)) / (86400000));
	        		cctsMap.put(position - 1, ""+ccts);
				}
				// For the last row, the previous row's trip days run to this stop date plus one
				// and the row before it is refreshed.
				if (position == aList.size() - 1) {//如果当前报销项是报销单中最后一条
					if (startTimeMap.containsKey(position - 1)) {
						int cctsDay = (int) ((endTimmMap.get(position)+17280000 - startTimeMap.get(position - 1)) / (86400000)+1);
						cctsMap.put(position - 1, ""+cctsDay);
						if (position > 1) {
							if (startTimeMap.containsKey(position - 2)) {
								cctsMap.put(position - 2, ""+(int) ((startTimeMap.get(position - 1)+17280000 - startTimeMap.get(position - 2)) / (86400000)));
							}
						}
					}
				}
				// Rebuilds self-drive days exactly as the start-date path does, now with this
				// row's new end time.
				if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) && endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), time)) {
	            	if (aList.size()>1) {
						for (int i = 0; i < aList.size() - 1; i++) {
							if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
								if (i > 0) {//当前报销项大于第一条
									if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
		            					numberOfDays = (int) ((endTimmMap.get(i)+17280000 - startTimeMap.get(i)) / (86400000));	
			            			}else{
	            					numberOfDays = (int) ((endTimmMap.get(i)+17280000 - startTimeMap.get(i)) / (86400000) + 1);
		            			}
									if (aList.size() > 2 && i == aList.size() - 2) {
										if (endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1)!=null) {
											int end = (int) ((endTimmMap.get(aList.size() - 1)+17280000 - startTimeMap.get(aList.size() - 1)) / (86400000) + 1);
											numberOfDays+=end;
										}	
									}
								}else {//当前报销项为首条
									numberOfDays = (int) ((endTimmMap.get(i)+17280000 - startTimeMap.get(i)) / (86400000) + 1);
									if (aList.size() == 2) {
										if (endTimmMap.containsKey(1) && endTimmMap.get(1)!=null) {
											int end = (int) ((endTimmMap.get(1)+17280000 - startTimeMap.get(1)) / (86400000) + 1);
											numberOfDays+=end;
										}
									}
								}
								zttsDateMap.put(i, ""+numberOfDays);
							}
						}
					}
	            	
	            	if (position > 0 && position == aList.size() - 1 && zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1)!=null) {//当前报销项为最后一条时
	            		if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
	    					numberOfDays = (int) ((endTimmMap.get(position)+17280000 - startTimeMap.get(position)) / (86400000));
						}else {
							numberOfDays = (int) ((endTimmMap.get(position)+17280000 - startTimeMap.get(position)) / (86400000) + 1);
						}
	            		int ztts = (int) ((endTimmMap.get(position-1)+17280000 - startTimeMap.get(position-1)) / (86400000) + 1);
	    				zttsDateMap.put(position, "0");
	    				zttsDateMap.put(position-1, ""+(numberOfDays+ztts));
					}
	            	
				}
			}else {
				// A stop date before the start date is rejected without changing any map.
				Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
			}
        	notifyDataSetChanged();
        	
		}
    }

    /**
     * Clears the reference after dismissing, so a second call from another reply path does
     * nothing.
     */
    protected void closeProgress() {
    	if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * Computes lodging overspend when the activity's isZsf holds: here s is standard times days
	 * and z is money spent, so 700 spent against 600 gives 100 and a negative difference gives 0.
	 * Codes "7" and "4" from getCcxz force 0; the result goes to the activity and marks the form
	 * changed.
	 */
	protected void getZscbje() {//获取住宿超标金额
			float z = 0, s = 0;
			float Zscbje ;
			if (((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsf()) {
				for (int i = 0; i < aList.size(); i++) {
					if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
						float zsts = Float.parseFloat(zstsMap.get(i));
						s += Float.parseFloat(zsbzMap.get(i)) * zsts;
					}
					if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
						z += Float.parseFloat(aList.get(i).get("sleepMoney"));
					}
				}
				if (z - s > 0) {
					Zscbje = z - s;
				}else{
					Zscbje = 0;
				}
			}else{
				Zscbje = 0;
			}
			
			if (((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("7") || ((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("4")){
				Zscbje = 0;
			}
			((Xinjian_MainActivity)fragmentActivity.getActivity()).setZscbje(""+Zscbje);
			((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);
	}

    /**
     * Creates a new picker for each tap, carrying the start-or-stop flag and row position that
     * come back in onPicked.
     */
    public void showTimePickerDialog(int flag, int position) {//设置初始时间
        builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag, position).buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }
    /**
     * Sums every row's lodging and traffic invoices, savings (only in savings mode), meal, work,
     * city-transport, other and service amounts; each non-empty value must parse as a float.
     */
    private void getTotaMoney() {//获得所有补助、费用总金额
		float z = 0;
		for (int i = 0; i < aList.size(); i++) {
			// Per-row total: a row with lodging "300", meal "200" and work "160" gets 660.
			float perZje = 0;
			if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney"))&&!aList.get(i).get("sleepMoney").equals("")) {//住宿费
				z += Float.parseFloat(aList.get(i).get("sleepMoney"));
				perZje += Float.parseFloat(aList.get(i).get("sleepMoney"));
			}
			if (!TextUtils.isEmpty(aList.get(i).get("trafficAmount")) && !aList.get(i).get("trafficAmount").equals("")) {//交通费发票
				z += Float.parseFloat(aList.get(i).get("trafficAmount"));
				perZje += Float.parseFloat(aList.get(i).get("trafficAmount"));
			}
			// Savings is held only under key 0, so it adds to the first row's total and the grand
			// total once.
			if (((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()&&zsjybzMap.containsKey(i)&&!TextUtils.isEmpty(zsjybzMap.get(i))) {//住宿节约标准
				z += Float.parseFloat(zsjybzMap.get(i));
				perZje += Float.parseFloat(zsjybzMap.get(i));
			}
			if (hsbzMap.containsKey(i)&&!TextUtils.isEmpty(hsbzMap.get(i))) {//伙食补助标准
				z += Float.parseFloat(hsbzMap.get(i));
				perZje += Float.parseFloat(hsbzMap.get(i));
			}
			if (gzfMap.containsKey(i)&&!TextUtils.isEmpty(gzfMap.get(i))) {//工作费
				z += Float.parseFloat(gzfMap.get(i));
				perZje += Float.parseFloat(gzfMap.get(i));
			}
			if (aList.get(i).get("trafficMoney")!= null&&!(aList.get(i).get("trafficMoney").equals(""))) {//交通费
				z += Float.parseFloat(aList.get(i).get("trafficMoney"));
				perZje += Float.parseFloat(aList.get(i).get("trafficMoney"));
			}
			if (qtfyMap.containsKey(i)&&!TextUtils.isEmpty(qtfyMap.get(i))) {//其他费用
				z += Float.parseFloat(qtfyMap.get(i));
				perZje += Float.parseFloat(qtfyMap.get(i));
			}
			if (gcfwjeMap.containsKey(i)&&!TextUtils.isEmpty(gcfwjeMap.get(i))) {//工程服务补助
				z += Float.parseFloat(gcfwjeMap.get(i));
				perZje += Float.parseFloat(gcfwjeMap.get(i));
			}
			// Every row's total is rewritten, so perZjeMap matches the current list after each
			// pass.
			perZjeMap.put(i, ""+perZje);
		}
			((Xinjian_MainActivity)fragmentActivity.getActivity()).setZje(""+z);
			((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);
			// The total also goes out as a broadcast with action "xinjian_baoxiao_zje" and extra
			// "zje" for receivers outside the fragment.
			Intent intent = new Intent("xinjian_baoxiao_zje");
			intent.putExtra("zje", ""+z);
			fragmentActivity.getActivity().sendBroadcast(intent);
	}
    /**
     * Returns the text after the last dash: "A-B-C" gives "C", text without a dash comes back
     * unchanged, and "abc-" gives "abc" because split drops trailing empty parts.
     */
    private String getName(String string) {//得到WBS的种类
		if (string.contains("-")) {
			String[] s = string.split("-");
			string = s[s.length - 1];
		}
		return string;
	}

    /**
     * 工程服务天数监听
     */
	class GcfwtsTextWatcher implements TextWatcher {
		/**
		 * The placeholder holder is replaced by the constructor's argument; the watcher stays tied
		 * to that row's views.
		 */
		private ViewHolder mHolder = new ViewHolder();

	    public GcfwtsTextWatcher(ViewHolder holder) {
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
	    /**
	     * Stores the service-day text for the row in the field's tag, keeping the map free of a
	     * trailing decimal point.
	     */
	    @Override
	    public void afterTextChanged(Editable s) {
	        // Only typing in a focused field is recorded, so setText calls during binding do not
	        // write back into the map.
	        if(mHolder.gcfwts.hasFocus()){
	            int position = (Integer) mHolder.gcfwts.getTag();//取出该EditText的getTag得到position
	            if (s == null || "".equals(s.toString())) {
	            	gcfwtsMap.put(position, "");
	            }else {
	            	if (gcfwtsMap.containsKey(position)) {
	            		  if (gcfwtsMap.get(position).endsWith("")) {
	            				// Days are whole numbers: "3." is stored as "3" and a toast asks
	            				// for an integer.
	            				if(s.toString().endsWith(".")){
	            					gcfwtsMap.put(position, s.toString().substring(0, s.toString().length()-1));
	            					Toast.makeText(fragmentActivity.getActivity(), "工程服务天数为整数，请重新输入" , Toast.LENGTH_SHORT).show();
	            				}else{
	            					gcfwtsMap.put(position, s.toString().trim());
	            				}
	            		  }else {
	            			 if(gcfwtsMap.get(position).contains(".")){
	     							gcfwtsMap.put(position, s.toString().substring(0, s.toString().length() - 2));
	     				   }else{
	     					 gcfwtsMap.put(position, s.toString().trim());
	     				   } 
						  }
					}else{
						 // On the first entry for a row, text ending in "." is stored as empty.
						 if(s.toString().endsWith(".")){
							 gcfwtsMap.put(position, "");
						 }else{
							gcfwtsMap.put(position, s.toString().trim());
						 }
					}
				}
	        }
	    }
	}
	
	
	/**
     * 线上工作项目监听
     */
	class XsgzxmTextWatcher implements TextWatcher {
		private ViewHolder mHolder = new ViewHolder();

	    public XsgzxmTextWatcher(ViewHolder holder) {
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
	    /**
	     * Stores the project text as typed, without trimming, and does not touch totals because it
	     * is not an amount.
	     */
	    @Override
	    public void afterTextChanged(Editable s) {
	        // The focus check keeps binding-time setText calls from writing into the map.
	        if(mHolder.xsgzxm.hasFocus()){
	            int position = (Integer) mHolder.xsgzxm.getTag();//取出该EditText的getTag得到position
	            if (s == null || "".equals(s.toString())) {
	            	xsgzxmMap.put(position, "");
	            }else {
	            	xsgzxmMap.put(position, s.toString());
	            }
	        }
	    }
	}
	
	
	
	/**
     * 工程服务补助监听
     */
	class GcfwjeTextWatcher implements TextWatcher {
		private ViewHolder mHolder = new ViewHolder();

	    public GcfwjeTextWatcher(ViewHolder holder) {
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
	    /**
	     * Records the service amount and recomputes totals on each change, so the broadcast total
	     * follows typing.
	     */
	    @Override
	    public void afterTextChanged(Editable s) {
	        if(mHolder.gcfwje.hasFocus()){
	            int position = (Integer) mHolder.gcfwje.getTag();//取出该EditText的getTag得到position
	            // Clearing the field stores "" so getTotaMoney skips it.
	            if (s == null || "".equals(s.toString())) {
	            	gcfwjeMap.put(position, "");
	            	getTotaMoney();
	            }else {
						if(gcfwjeMap.containsKey(position)){
							if (gcfwjeMap.get(position).endsWith("")) {
							// A value ending in "." is stored as empty until a digit follows, so
							// getTotaMoney never parses a partial number: typing "12." stores "",
							// then "12.5" stores "12.5".
							if(s.toString().endsWith(".")){
								gcfwjeMap.put(position, "");
							}else{
								gcfwjeMap.put(position, s.toString().trim());
							}
				}else{
					if(gcfwjeMap.get(position).contains(".")){
						gcfwjeMap.put(position, s.toString().substring(0, s.length() - 2));
			}else{
				gcfwjeMap.put(position, s.toString().trim());
			}
				}
		}else{
			if(s.toString().endsWith(".")){
				gcfwjeMap.put(position, "");
			}else{
				gcfwjeMap.put(position, s.toString().trim());
			}
		}
	            	getTotaMoney();
	            }
	        }
	    }
	}
	
    /**
     * EditText监听器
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
	    /**
	     * Records the other-expense amount with the same partial-number handling as the service
	     * amount and recomputes totals after every change.
	     */
	    @Override
	    public void afterTextChanged(Editable s) {
	        if(mHolder.qtfy.hasFocus()){
	            int position = (Integer) mHolder.qtfy.getTag();//取出该EditText的getTag得到position
	            if (s == null || "".equals(s.toString())) {
	            	qtfyMap.put(position, "");
	            	getTotaMoney();
	            }else {
	            	// A null entry is checked here instead of a missing key, so an entry stored as
	            	// null is handled as a first entry.
	            	if (qtfyMap.get(position) != null) {
	           	  if (qtfyMap.get(position).endsWith("")) {
	           			if(s.toString().endsWith(".")){
	           				qtfyMap.put(position, "");
	        			}else{
	        				qtfyMap.put(position, s.toString().trim());
	        			}
    		    	}else {
    		    		if(qtfyMap.get(position).contains(".")){
    		    			qtfyMap.put(position, s.toString().substring(0, s.length() - 2));
        		    	}else{
        		    		qtfyMap.put(position, s.toString().trim());
        		    	}
					}
				}else{
					if(s.toString().endsWith(".")){
						qtfyMap.put(position, "");
					}else{
						qtfyMap.put(position, s.toString().trim());
					}
				}
	            	// Totals are recomputed after every stored change, so the broadcast total
	            	// follows typing.
	            	getTotaMoney();
				}
	            
	        }
	    }
	}
    
    /**
     * Holds the views of either row layout; the budget-only fields stay null for the ITEM_WBS
     * layout.
     */
    class ViewHolder{
        LinearLayout baoxiao_moreView;
        LinearLayout lay_rootView;
        LinearLayout lay_spread;
        ImageView iv_delete;
        ImageView iv_nbdd;
        ImageView iv_openmore;
        LinearLayout laySnjt;
        LinearLayout layWbs;
        LinearLayout layNbdd;
        TextView tv_start;
        TextView tv_end;
        TextView tv_start_time;
        TextView tv_end_time;
        LinearLayout layZsbz;
        TextView zsbz;
        TextView tv_jtgj;
        TextView ztts;
        TextView snjtf;
        TextView snjtts;
        TextView wbs;
        TextView nbdd;
        TextView zsts;
        TextView ccts;
        TextView hsbz;
        TextView gzf;
        TextView zsf;
        EditText qtfy;
        TextView zsjybz;
        TextView jtf;
        TextView tv_nbdd;
        LinearLayout layJtf;
        LinearLayout lay_zhusu;
        EditText gcfwts;
        EditText xsgzxm;
        EditText gcfwje;
        TextView gcfwlb;
        TextView tv_operate_name;
    }

    /**
     * Single-choice list dialog shown as soon as it is constructed; its flag picks what a tap
     * does: 1 sets the sleep standard, 2 the transport tool, 3 the service category, each for row
     * pos and the given TextView.
     */
    public class ZsbzDialog{
    	private int flag;
    	private String[] lists;
		private android.app.AlertDialog ad;
    	private TextView title;
    	private ListView listView;
    	private TextView textView;//接被赋值的TextView
    	/**
    	 * Trip row the choice is written to, separate from the list item position used inside the
    	 * adapter.
    	 */
    	private int pos;
    	private MyListAdapter myAdapter;

    	public ZsbzDialog(TextView tv, String text, String[] yusuanlist, int flag, int position) {
    		textView = tv;
    		lists = yusuanlist;
    		this.flag = flag;
    		this.pos = position;
    		// The dialog is shown before its window content is replaced with the list layout.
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
    		// The list height is set from the measured items, after the adapter is attached.
    		setHeight();
    	}
		
    	/**
    	 * Sums the measured heights of all items; beyond six items the height is scaled to six
    	 * average rows, so 10 items of 50 px give 500 and then 500 × 6 / 10 = 300.
    	 */
    	public void setHeight(){
    		int totalHeight = 0;
    		int len = myAdapter.getCount();
    		for(int i = 0;i<len;i++){
    			View temp = myAdapter.getView(i, null, listView);
    			temp.measure(0, 0);
    			totalHeight += temp.getMeasuredHeight();
    		}
    		if (len > 6) {
    			totalHeight = totalHeight * 6 / len;
			}
    		ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
    		// The list fills the dialog's width and takes the computed height.
    		layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
    		layoutParams.height = totalHeight ;
    		listView.setLayoutParams(layoutParams); 
    	}
		
    	/**
    	 * Closes the dialog without storing a choice.
    	 */
    	public void dismiss(){
    		ad.dismiss();
    	}

    	/**
    	 * Shows each string of lists as one tappable row.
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
    		 * Reuses item views through ZsbzViewHolder and attaches a fresh click handler that
    		 * captures the item position.
    		 */
    		@Override
    		public View getView(final int position, View convertView, ViewGroup parent) {
    			ZsbzViewHolder viewholder;
    			if (convertView == null) {
    				convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(R.layout.chailv_add_list_item, null);
    				viewholder = new ZsbzViewHolder(convertView);
    				convertView.setTag(viewholder);
    			}else {
    				viewholder = (ZsbzViewHolder)convertView.getTag();
    			}
    			// Sleep standards get a per-person-per-day unit suffix for display only; the
    			// stored value is the bare name.
    			if (flag == 1) {
    				viewholder.tv.setText(lists[position]+"元/人•日");
    			}else{
    				viewholder.tv.setText(lists[position]);
    			}

    			// The tap handler, rather than the list's item click, applies the choice.
    			viewholder.tv.setOnClickListener(new View.OnClickListener() {

    				@Override
    				public void onClick(View arg0) {
    					// The dialog closes before the choice is applied.
    					ad.dismiss();
    					// A new standard changes savings, overspend and totals, so all three are
    					// recomputed and the list rebinds.
    					if (flag == 1) {
    						zsbzMap.put(pos, lists[position]);
    						textView.setText(lists[position]);
    						if (((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()) {
        		    			getZsjyBz();
							}else{
							   zsjybzMap.put(pos, "");
							}
    		    			getZscbje();
    		    			getTotaMoney();
    		    			notifyDataSetChanged();
						}else if (flag == 2){
							jtgjMap.put(pos, lists[position]);
							textView.setText(lists[position]);
						}else if (flag == 3){
							textView.setText(lists[position]);
							if (position == 0) {
								gcfwlbMap.put(pos,"1");
							}
							if (position == 1) {
								gcfwlbMap.put(pos,"2");
							}
							if (position == 2) {
								gcfwlbMap.put(pos,"3");
							}
							if (position == 3) {
								gcfwlbMap.put(pos,"4");
							}
							if (position == 4) {
								gcfwlbMap.put(pos,"99");
							}
						}
    				}
    			});
    			return convertView;
    		}

    		/**
    		 * Caches the item's text view so reused item views skip findViewById.
    		 */
    		class ZsbzViewHolder{
    			TextView tv;
    			public ZsbzViewHolder(View convertView) {
    				tv = (TextView) convertView.findViewById(R.id.add_list_tv);
    			}
    		}

    	}
    }
}
