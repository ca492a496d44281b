/*
 * Backs a list of travel-expense rows on a reimbursement form: places, dates, lodging standard,
 * traffic tool, invoice amounts, and the day counts and allowances derived from them. Row data
 * lives partly in the string maps of aList and partly in parallel HashMaps keyed by row index,
 * which must stay aligned with aList. onPicked and ZsbzDialog fill these maps; setData then runs
 * getHsf, getZsjyBz, getZscbje and getTotaMoney, which push amounts to the host
 * Xinjian_MainActivity and broadcast the total. Child screens start through the fragment with the
 * request codes below and the row position, and lodging standards come from a per-row server call
 * whose callback refreshes the list.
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
 * Implements PickTimeDialog.OnTimePickedListener so that every date chosen in showTimePickerDialog
 * comes back through onPicked together with the picker mode and row index.
 */
public class WhNariBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener {
    //列表项类型
    public static final int ITEM_WBS = 0;
    /**
     * ITEM_NBDD rows use the budget layout, which adds the budget-number block. getItemViewType
     * returns it for every budget type other than "1".
     */
    public static final int ITEM_NBDD = 1;
    /**
     * Request codes passed to the fragment's startActivityForResult; the result handler tells the
     * child screens apart by these values, so they must stay distinct. The row index travels
     * separately as the "position" extra.
     */
    public static final int START_CITY_REQUESTCCODE = 0;
    public static final int END_CITY_REQUESTCCODE = 1;
    public static final int SNJT_REQUESTCCODE = 2;
    public static final int WBS_REQUESTCCODE = 3;
    public static final int NBDD_REQUESTCCODE = 4;
    public static final int BM_REQUESTCCODE = 5;
    public static final int JTF_TAX_REQUESTCCODE = 6;
    public static final int ZSF_TAX_REQUESTCCODE = 7;
    public static final int EXP_REQUESTCCODE = 8;
    public static final int EXP_TAX_REQUESTCCODE = 9;
    /**
     * A fragment, not an activity. Its host activity is cast to Xinjian_MainActivity throughout,
     * so this adapter only works when hosted there.
     */
    private baoxiaoxinxi_Fragment fragmentActivity;
    //每行的打开收起集合
    private List<Boolean> isOpenList = new ArrayList<>();
    //数据源
    public List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
    //选择的出发到达时间
    public HashMap<Integer, Long> startTimeMap = new HashMap<>();
    /**
     * Arrival time in milliseconds per row, parsed from stopDateMap by CalendarUtil. onPicked
     * subtracts these values to get day counts.
     */
    public HashMap<Integer, Long> endTimmMap = new HashMap<>();
    //表单号
    private String formNo;
    //单次总金额
    public HashMap<Integer, String> perZjeMap = new HashMap<>();
    //选择的出发到达日期
    public HashMap<Integer, String> startDateMap = new HashMap<>();
    /**
     * Arrival date string per row. getSleepStandard also sends it to the server as "month", and
     * setData only fetches standards once it is non-empty.
     */
    public HashMap<Integer, String> stopDateMap = new HashMap<>();
    //住宿天数
    public HashMap<Integer, String> zstsMap = new HashMap<>();
    //在途天数
    public HashMap<Integer, String> zttsDateMap = new HashMap<>();
    //出差天数
    public HashMap<Integer, String> cctsMap = new HashMap<>();
    //公杂费
    public HashMap<Integer, String> gzfMap = new HashMap<>();
    //伙食补助
    public HashMap<Integer, String> hsbzMap = new HashMap<>();
    //住宿附加补助
    public HashMap<Integer, String> zsjybzMap = new HashMap<>();
    //其他费用
    public HashMap<Integer, String> qtfyMap = new HashMap<>();
    //交通工具
    public HashMap<Integer, String> jtgjMap = new HashMap<>();
    //默认住宿标准
    public HashMap<Integer, String> defZsbzMap = new HashMap<>();
    //用户选择的标准的存放
    public HashMap<Integer, String> zsbzMap = new HashMap<>();
    //住宿标准列表
    private String[] zsbzlist;
    /**
     * Per-row lodging-standard names from the server, shown by ZsbzDialog mode 1. The layZsbz
     * click only opens the dialog when the row has an entry here; deleting a row stores an array
     * of ten nulls in its place.
     */
    private HashMap<Integer, String[]> zsbzListMap = new HashMap<>();
    /**
     * True when the adapter was given an existing form (the second constructor then loads values
     * from aList). It changes whether standards are fetched, whether the progress dialog is shown
     * and where tax code lists come from.
     */
    private boolean flag;
    //是否新添加了报销项
    private boolean isAdd;
    //是否已获取住宿标准
    private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<>();
    /**
     * Guards the one-time copy of loaded rows in the second constructor and is cleared right after
     * it.
     */
    private boolean first = true;
    /**
     * Tax code lists handed to TaxActivity when flag is true; otherwise both lists are read from
     * the host activity's intent at click time.
     */
    private ArrayList<String> taxCodeNoList = new ArrayList<>();
    private ArrayList<String> taxCodeNameList = new ArrayList<>();
    //市内交通明细
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<>();
    //到达地提示
    private HashMap<Integer, Boolean> hasDestination = new HashMap<>();
    /**
     * Filled only by the second constructor. SleepStandardHttpsCallBack reads it to keep the saved
     * standard on the first response per row of an existing form.
     */
    private HashMap<Integer, Boolean> firstList = new HashMap<>();
    //职级
    private String staffLevels;
    /**
     * Head count per row as "1" or "2", shown as rslist[0] or rslist[1] and sent to the server as
     * receiveNum.
     */
    public HashMap<Integer, String> rsMap = new HashMap<>();
    String[] rslist = {"单人", "双人"};
    /**
     * Scratch calendar and times shared by the constructor and onPicked. Each use overwrites them,
     * so they hold no lasting per-row state.
     */
    private Calendar waitCal;
    long startTime;
    long endTime;
    /**
     * Spinner shown while standards load for a new form. closeProgress dismisses it and nulls it.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Sets up a form whose formNo comes from the host activity's intent. Per-row state is prepared
     * for indexes 0 to 19 only, and setData calls isOpenList.get(position), so the list can hold
     * at most 20 rows.
     */
    public WhNariBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment, boolean flag, String staffLevels, HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap) {
        this.aList = aList;
        this.flag = flag;
        this.fragmentActivity = baoxiaoxinxi_Fragment;
        this.staffLevels = staffLevels;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        // Reads formNo from the intent of the activity currently hosting the fragment, so the
        // fragment must already be attached when this constructor runs.
        Intent intent = fragmentActivity.getActivity().getIntent();
        formNo = intent.getStringExtra("formNo");
        //默认全部收缩
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            hasDestination.put(i, false);
            // Marking every row's standard as already fetched keeps setData from calling
            // getSleepStandard for adapters built here.
            isZsbzMaps.put(i, true);
            //默认单人
            rsMap.put(i, "1");
        }
    }

    /**
     * Sets up an adapter from explicit tax code lists and formNo. When flag is true it also copies
     * each loaded row of aList into the index-keyed maps that setData and the calculators read.
     */
    public WhNariBxAdapter(List<HashMap<String, String>> aList, baoxiaoxinxi_Fragment baoxiaoxinxi_Fragment, boolean flag, ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList, String staffLevel, HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo) {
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
        //默认全部收缩
        for (int i = 0; i < 20; i++) {
            isOpenList.add(false);
            // Unlike the first constructor, rows start as not fetched, so setData requests a
            // standard as soon as a row has what the request needs.
            isZsbzMaps.put(i, false);
            hasDestination.put(i, false);
            // Each row starts with its "first response" marker set, which
            // SleepStandardHttpsCallBack consumes.
            firstList.put(i, true);
        }
        //初始化已存在表单
        if (flag && first) {
            for (int i = 0; i < aList.size(); i++) {
                // Keeps the first ten characters of the stored timestamp, its date part, so the
                // value needs at least ten characters. Start and end keys must be present for
                // every loaded row.
                startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10) + "");
                stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10) + "");
                // The date strings are turned into millisecond times because onPicked does its day
                // counts on startTimeMap and endTimmMap, not on the strings.
                waitCal = CalendarUtil.getCalendarFromDate(startDateMap.get(i));
                startTime = waitCal.getTimeInMillis();
                startTimeMap.put(i, startTime);
                waitCal = CalendarUtil.getCalendarFromDate(stopDateMap.get(i));
                endTime = waitCal.getTimeInMillis();
                endTimmMap.put(i, endTime);
                // The saved standard seeds both the default and the chosen standard, so setData
                // shows it before any server reply arrives.
                defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                jtgjMap.put(i, aList.get(i).get("trafficTool"));
                zttsDateMap.put(i, aList.get(i).get("onDays"));
                // A half-day count other than "0" takes precedence over whole sleep days. The key
                // must be present, because equals is called on it.
                if (!aList.get(i).get("sleepHalfDays").equals("0")) {
                    zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
                } else {
                    zstsMap.put(i, aList.get(i).get("sleepDays"));
                }
                cctsMap.put(i, aList.get(i).get("evectionDays"));
                hsbzMap.put(i, aList.get(i).get("foodSubsidy"));
                gzfMap.put(i, aList.get(i).get("commonSubsidy"));
                qtfyMap.put(i, aList.get(i).get("otherMoney"));
                // The saved receiveNum replaces the "1" default that the first constructor uses.
                rsMap.put(i, aList.get(i).get("receiveNum"));
            }
            first = false;
        }
    }

    /**
     * Accessors from here on return and replace the live maps, so callers that change a returned
     * map change what setData binds and what the calculators read.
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

    /**
     * Set by the caller after appending a row. setData clears it once it has copied the previous
     * row's budget and department into the new last row.
     */
    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public HashMap<Integer, Boolean> getIsZsbzMaps() {
        return isZsbzMaps;
    }

    public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
        this.isZsbzMaps = isZsbzMaps;
    }


    /**
     * Returns the same list object setData edits in place, including the values it fills in from
     * neighbouring rows.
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
        // Uses the position as id, so ids move when a row is removed.
        return position;
    }


    /**
     * Two layouts: the plain row for budget type "1" and the budget row for the other types.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Last budget type seen other than "1", set only in getItemViewType and used there to detect a
     * change of budget type.
     */
    private String yusuan;

    /**
     * Returns the layout type from the host's budget type, and also clears specialId, specialDesc
     * and specialName on every row when the type differs from yusuan. For example, with yusuan
     * "2", switching to "3" clears all rows once and then records "3". While the type is "1",
     * yusuan is not updated, so the clearing repeats on each call.
     */
    @Override
    public int getItemViewType(int position) {
        //清空所有无用预算
        if (yusuan != null && !((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals(yusuan)) {
            for (int i = 0; i < this.aList.size(); i++) {
                this.aList.get(i).put("specialId", "");
                this.aList.get(i).put("specialDesc", "");
                this.aList.get(i).put("specialName", "");
            }
        }
        // Budget type "1" uses the plain layout. Any other value records "2", or "3" for
        // everything else, and uses the budget layout.
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("1")) {
            return ITEM_WBS;
        } else {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                yusuan = "2";
            } else {
                yusuan = "3";
            }
            return ITEM_NBDD;
        }
    }

    /**
     * Inflates a new row view on every call without consulting convertView, so each bound row gets
     * its own ViewHolder and its own QtfyTextWatcher. All values are then written by setData.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // v1 and v2 start null, so the inflate branch for the current type always runs; the else
        // branches only produce a null holder for the other type.
        View v1 = null, v2 = null;
        final ViewHolder holder;
        final ViewHolder holder2;
        int type = getItemViewType(position);
        if (v1 == null && type == ITEM_WBS) {
            v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_whnari_adapter, null);
            holder = new ViewHolder();
            holder.tv_start = (TextView) v1.findViewById(R.id.baoxiao_start);
            holder.tv_end = (TextView) v1.findViewById(R.id.baoxiao_end);
            holder.lay_rootView = (LinearLayout) v1.findViewById(R.id.lay_rootView);//收缩操作点击区域
            holder.lay_spread = (LinearLayout) v1.findViewById(R.id.lay_spread);//收缩操作点击区域
            holder.baoxiao_moreView = (LinearLayout) v1.findViewById(R.id.baoxiao_moreView);//展开区域
            holder.iv_delete = (ImageView) v1.findViewById(R.id.baoxiao_delete_image);
            holder.iv_openmore = (ImageView) v1.findViewById(R.id.iv_openmore);
            holder.laySnjt = (LinearLayout) v1.findViewById(R.id.snjt_lay);
            holder.layWbs = (LinearLayout) v1.findViewById(R.id.wbs_lay);
            holder.tv_start_time = (TextView) v1.findViewById(R.id.baoxiao_start_time);
            holder.tv_end_time = (TextView) v1.findViewById(R.id.baoxiao_end_time);
            holder.layZsbz = (LinearLayout) v1.findViewById(R.id.zhusubiaozhun_lay);
            holder.zsbz = (TextView) v1.findViewById(R.id.zsbz);
            holder.tv_jtgj = (TextView) v1.findViewById(R.id.tv_jtgj);
            holder.ztts = (TextView) v1.findViewById(R.id.ztts);
            holder.snjtf = (TextView) v1.findViewById(R.id.snjtf);
            holder.snjtts = (TextView) v1.findViewById(R.id.snjtts);
            holder.wbs = (TextView) v1.findViewById(R.id.wbs);
            holder.zsts = (TextView) v1.findViewById(R.id.zsts);
            holder.ccts = (TextView) v1.findViewById(R.id.ccts);
            holder.hsbz = (TextView) v1.findViewById(R.id.hsbz);
            holder.gzf = (TextView) v1.findViewById(R.id.gzf);
            holder.zsf = (TextView) v1.findViewById(R.id.zsf);
            holder.qtfy = (EditText) v1.findViewById(R.id.qtfy);
            holder.zsjybz = (TextView) v1.findViewById(R.id.zsjybz);
            holder.jtf = (TextView) v1.findViewById(R.id.jtf);
            holder.layJtf = (LinearLayout) v1.findViewById(R.id.lay_jtf);
            holder.lay_zhusu = (LinearLayout) v1.findViewById(R.id.lay_zhusu);
            holder.tv_operate_name = (TextView) v1.findViewById(R.id.tv_operate_name);
            // The row index is kept as the tag of the other-fees field, and QtfyTextWatcher reads
            // it back to know which qtfyMap entry to write.
            holder.qtfy.setTag(position);
            holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
            //住宿人数
            holder.layrs = (LinearLayout) v1.findViewById(R.id.layrs);
            holder.rs = (TextView) v1.findViewById(R.id.rs);
            v1.setTag(holder);
        } else {
            if (type != ITEM_NBDD) {
                holder = (ViewHolder) v1.getTag();
                holder.qtfy.setTag(position);
            } else {
                holder = null;
            }
        }
        // The budget layout adds the budget-number views (layNbdd, iv_nbdd, tv_nbdd, nbdd), which
        // stay null in holders from the plain layout.
        if (v2 == null && type == ITEM_NBDD) {
            v2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_whnari_adapter_budget, null);
            holder2 = new ViewHolder();
            holder2.tv_start = (TextView) v2.findViewById(R.id.baoxiao_start);
            holder2.tv_end = (TextView) v2.findViewById(R.id.baoxiao_end);
            holder2.lay_rootView = (LinearLayout) v2.findViewById(R.id.lay_rootView);//收缩操作点击区域
            holder2.lay_spread = (LinearLayout) v2.findViewById(R.id.lay_spread);//收缩操作点击区域
            holder2.baoxiao_moreView = (LinearLayout) v2.findViewById(R.id.baoxiao_moreView);//展开区域
            holder2.iv_delete = (ImageView) v2.findViewById(R.id.baoxiao_delete_image);
            holder2.iv_openmore = (ImageView) v2.findViewById(R.id.iv_openmore);
            holder2.laySnjt = (LinearLayout) v2.findViewById(R.id.snjt_lay);
            holder2.layWbs = (LinearLayout) v2.findViewById(R.id.wbs_lay);
            holder2.layNbdd = (LinearLayout) v2.findViewById(R.id.nbdd_lay);
            holder2.tv_start_time = (TextView) v2.findViewById(R.id.baoxiao_start_time);
            holder2.tv_end_time = (TextView) v2.findViewById(R.id.baoxiao_end_time);
            holder2.layZsbz = (LinearLayout) v2.findViewById(R.id.zhusubiaozhun_lay);
            holder2.zsbz = (TextView) v2.findViewById(R.id.zsbz);
            holder2.tv_jtgj = (TextView) v2.findViewById(R.id.tv_jtgj);
            holder2.ztts = (TextView) v2.findViewById(R.id.ztts);
            holder2.snjtf = (TextView) v2.findViewById(R.id.snjtf);
            holder2.snjtts = (TextView) v2.findViewById(R.id.snjtts);
            holder2.wbs = (TextView) v2.findViewById(R.id.wbs);
            holder2.zsts = (TextView) v2.findViewById(R.id.zsts);
            holder2.ccts = (TextView) v2.findViewById(R.id.ccts);
            holder2.hsbz = (TextView) v2.findViewById(R.id.hsbz);
            holder2.gzf = (TextView) v2.findViewById(R.id.gzf);
            holder2.zsf = (TextView) v2.findViewById(R.id.zsf);
            holder2.qtfy = (EditText) v2.findViewById(R.id.qtfy);
            holder2.zsjybz = (TextView) v2.findViewById(R.id.zsjybz);
            holder2.jtf = (TextView) v2.findViewById(R.id.jtf);
            holder2.iv_nbdd = (ImageView) v2.findViewById(R.id.iv_nbdd);
            holder2.tv_nbdd = (TextView) v2.findViewById(R.id.tv_nbdd);
            holder2.layJtf = (LinearLayout) v2.findViewById(R.id.lay_jtf);
            holder2.lay_zhusu = (LinearLayout) v2.findViewById(R.id.lay_zhusu);
            holder2.nbdd = (TextView) v2.findViewById(R.id.nbdd);
            holder2.tv_operate_name = (TextView) v2.findViewById(R.id.tv_operate_name);
            holder2.qtfy.setTag(position);
            holder2.qtfy.addTextChangedListener(new QtfyTextWatcher(holder2));
            holder2.layrs = (LinearLayout) v2.findViewById(R.id.layrs);
            holder2.rs = (TextView) v2.findViewById(R.id.rs);
            v2.setTag(holder2);
        } else {
            if (type != ITEM_WBS) {
                holder2 = (ViewHolder) v2.getTag();
                holder2.qtfy.setTag(position);
            } else {
                holder2 = null;
            }
        }
        // setData receives the holder built for the current type, and the matching view is
        // returned below.
        if (type == ITEM_WBS) {
            setData(type, holder, position, parent);
        } else {
            setData(type, holder2, position, parent);
        }
        if (type == ITEM_WBS) {
            return v1;
        } else {
            return v2;
        }
    }

    /**
     * Binds one row and recalculates derived values: allowances through getHsf for every row with
     * stay days, the total through getTotaMoney, inherited places, budgets and departments,
     * standard fetches, supplementary and overspend amounts. It then wires every click handler
     * with this row's position. It may call notifyDataSetChanged, which runs it again for every
     * visible row.
     */
    private void setData(final int type, final ViewHolder holder, final int position, final ViewGroup parent) {
        //重新计算住宿天数
        for (int i = 0; i < aList.size(); i++) {
            if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
                // When the row being bound is the last one, its trip days are forced to "0",
                // matching onPicked, which folds the last leg's days into the row before it.
                if (position == aList.size() - 1) {
                    holder.ccts.setText("0");
                    cctsMap.put(position, "0");
                }
                // With a single row getHsf is never run, so that row's food subsidy and
                // miscellaneous fee keep their stored values.
                if (aList.size() > 1) {
                    getHsf(holder, i);
                }
            }
        }
        // The total is rebuilt and broadcast on every bind, so it reflects whatever the maps hold
        // at that moment.
        getTotaMoney();
        //填写人
        if (holder.tv_operate_name != null) {
            // BaseActivity.userName is a static field; the "" concatenation turns a null into the
            // text "null" instead of throwing.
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
        //交通工具
        if (jtgjMap.get(position) != null) {
            holder.tv_jtgj.setText(jtgjMap.get(position));
        }
        //住宿人数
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
        //出发地为空时沿用上一项的到达地
        if (position > 0) {
            if (!TextUtils.isEmpty(aList.get(position - 1).get("end_addr")) && hasDestination.get(position - 1) && TextUtils.isEmpty(aList.get(position).get("start_addr"))) {
                holder.tv_start.setText(aList.get(position - 1).get("end_addr"));
                aList.get(position).put("start_addr", aList.get(position - 1).get("end_addr"));
                hasDestination.put(position - 1, false);
            }
        }
        // Standards are only fetched once an arrival place exists. isZsbzMaps.get must find an
        // entry for the row, which both constructors provide for indexes 0 to 19.
        if (aList.get(position).get("end_addr") != null) {
            pos = position;
            // For a new form the fetch needs only the arrival date. The row is then marked fetched
            // so the next bind does not send the request again.
            if (!flag && !isZsbzMaps.get(position)) {
                if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {

                    getSleepStandard(position);
                    isZsbzMaps.put(position, true);
                }
            }
            // For an existing form the fetch also needs a non-empty destinationCityNo; if that is
            // missing, a toast is shown on every bind until the row is fetched.
            if (!isZsbzMaps.get(position) && aList.get(position).get("destinationCityNo") != null && !aList.get(position).get("destinationCityNo").equals("") && flag) {
                if (stopDateMap.get(position) != null && !stopDateMap.get(position).equals("")) {
                    getSleepStandard(position);
                    isZsbzMaps.put(position, true);
                }
            } else if (!isZsbzMaps.get(position) && flag) {
                Toast.makeText(fragmentActivity.getActivity(),
                        "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT).show();
            }

            holder.tv_end.setText(aList.get(position).get("end_addr"));
        } else {
            holder.tv_end.setText("");
        }
        // A standard the user chose wins over the server default. The supplementary subsidy is
        // recomputed when the host enables it.
        if (zsbzMap.get(position) != null) {
            holder.zsbz.setText(zsbzMap.get(position));
            //住宿附加补助
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                getZsjyBz();
            }
        } else if (defZsbzMap.get(position) != null) {
            holder.zsbz.setText(defZsbzMap.get(position));
        }
        // City traffic money comes back from SnjtActivity into aList and counts toward the total.
        if (aList.get(position).get("trafficMoney") != null) {
            holder.snjtf.setText(aList.get(position).get("trafficMoney"));
            getTotaMoney();
        } else {
            holder.snjtf.setText("");
        }

        holder.snjtts.setText(aList.get(position).get("trafficDays"));
        // Because the whole condition also requires deptName to be non-null, the department shows
        // exactly when deptName is set. With flag false and no deptName, the profit-center number
        // is still read and needs at least five characters for substring(1, 5).
        if ((flag || aList.get(position).get("deptName") != null
                || !((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600"))
                && aList.get(position).get("deptName") != null) {
            // getName shows only the text after the last "-" of the stored department name.
            holder.wbs.setText(getName(aList.get(position).get("deptName")));
        }
        //新添加的报销项沿用上一项的预算和部门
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
        // For a new form, when row 0 has a department and no other row has one, row 0's department
        // fills every later row. The refresh re-binds the list, and the copy is not repeated once
        // isNull(1) turns false.
        if (!flag) {
            if (aList.size() > 1 && aList.get(0).get("deptName") != null && isNull(1)) {
                for (int i = 1; i < aList.size(); i++) {
                    aList.get(i).put("deptName", aList.get(0).get("deptName"));
                    aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
                    aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));

                }
                notifyDataSetChanged();
            }
        }
        // Only the budget layout has the budget-number views, so this block runs only for
        // ITEM_NBDD rows.
        if (type == ITEM_NBDD) {
            //如果其余行全部为空,将第一行预算号赋值
            if (aList.size() > 1 && aList.get(0).get("specialId") != null && isNull(2)) {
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
            // Budget type "2" labels the block as an internal order and shows specialId; type "3"
            // labels it as a WBS number and shows specialName.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
                holder.tv_nbdd.setText("内部订单号");
                holder.nbdd.setText(aList.get(position).get("specialId"));
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
                holder.tv_nbdd.setText("WBS号");
                holder.nbdd.setText(aList.get(position).get("specialName"));
            }
            //对内部订单进行操作
            holder.layNbdd.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("2")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, NBDD_REQUESTCCODE);
                    } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx().equals("3")) {
                        Intent intent = new Intent(fragmentActivity.getActivity(), WbsActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, WBS_REQUESTCCODE);
                    }
                }
            });
        }
        // The expanded state is restored from isOpenList on every bind, because the row view is
        // newly inflated each time.
        holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.VISIBLE : View.GONE);
        holder.iv_openmore.
                setBackgroundDrawable(parent.getContext().
                        getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xs : R.drawable.ic_clbx_xjbxd_bxx_xx));
        // The toggle changes the views directly and flips isOpenList afterwards, so both reads
        // inside see the state from before the click; the list is not refreshed.
        holder.lay_spread.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {//展开或收起
                holder.baoxiao_moreView.setVisibility(isOpenList.get(position) ? View.GONE : View.VISIBLE);
                holder.iv_openmore.
                        setBackgroundDrawable(parent.getContext().
                                getResources().getDrawable(isOpenList.get(position) ? R.drawable.ic_clbx_xjbxd_bxx_xx : R.drawable.ic_clbx_xjbxd_bxx_xs));
                isOpenList.set(position, !isOpenList.get(position));
            }
        });
        //删除报销项
        holder.iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < aList.size() - 1) {
                    Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
                } else {
                    // The positive button carries the cancel label and does nothing. Removal is on
                    // the negative button, labelled delete.
                    new AlertDialog(fragmentActivity.getActivity()).builder().setTitle("提示")
                            .setMsg("是否删除本报销项信息")
                            .setPositiveButton("取消", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setNegativeButton("删除", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // aList.remove(position) shifts nothing here, because position
                                    // is always the last index when this handler runs.
                                    if (aList.size() > 0) {
                                        aList.remove(position);//移除list集合中指定position处的项
                                        // The index-keyed maps are blanked rather than removed, and
                                        // the times removed, so a row added later at this index
                                        // starts empty. The head count returns to the default "1".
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
                                        jtgjMap.put(position, "");
                                        defZsbzMap.put(position, "");
                                        zsbzMap.put(position, "");
                                        zsbzListMap.put(position, new String[10]);
                                        // isOpenList is a list, so its entry is reset to closed
                                        // instead of blanked.
                                        isOpenList.set(position, false);
                                        rsMap.put(position, "1");
                                        // The previous row's stay days, trip days and allowances
                                        // were derived in onPicked from the deleted row's dates,
                                        // so they are blanked and refill only when dates are
                                        // picked again.
                                        if (position > 0) {
                                            zstsMap.put(position - 1, "");
                                            zttsDateMap.put(position - 1, "");
                                            cctsMap.put(position - 1, "");
                                            gzfMap.put(position - 1, "");
                                            hsbzMap.put(position - 1, "");
                                        }
                                        //报销项全部删除时总额清零
                                        if (aList.size() == 0) {
                                            ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje("0");
                                            ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
                                            // An empty list binds no rows, so getTotaMoney would
                                            // never run again. The zero total is therefore set on
                                            // the host and broadcast here directly.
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
        // These fields are bound a second time after getHsf and the fill-downs above may have
        // changed the maps during this call.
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
        // The traffic invoice amount is set by TaxActivity mode 1, and a present value triggers a
        // fresh total before it is shown.
        if (aList.get(position).get("trafficAmount") != null && !aList.get(position).get("trafficAmount").equals("")) {
            getTotaMoney();
            holder.jtf.setText(aList.get(position).get("trafficAmount"));
        } else {
            holder.jtf.setText("");
        }
        // Supplementary and overspend amounts are recomputed only when the row has stay days, a
        // chosen standard, and the host enables the subsidy. Otherwise this row's supplementary
        // entry is blanked, while getZsjyBz itself writes only index 0.
        if (!zstsMap.isEmpty() && !zstsMap.isEmpty() && zstsMap.get(position) != null && !zstsMap.get(position).equals("") && zsbzMap.get(position) != null && !zsbzMap.get(position).equals("") && ((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
            // getZsjyBz runs only when this row has a lodging amount, but getZscbje and the total
            // are refreshed either way.
            if (aList.get(position).get("sleepMoney") != null && !aList.get(position).get("sleepMoney").equals("")) {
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
        //市内交通费发票
        holder.layJtf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), TaxActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("position", position);
                intent.putExtra("trafficInvoiceType", aList.get(position).get("trafficInvoiceType"));
                intent.putExtra("trafficAmount", aList.get(position).get("trafficAmount"));
                intent.putExtra("trafficNetAmount", aList.get(position).get("trafficNetAmount"));
                intent.putExtra("trafficTaxesAmount", aList.get(position).get("trafficTaxesAmount"));
                intent.putExtra("trafficTaxeName", aList.get(position).get("trafficTaxeName"));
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
        //住宿费发票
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
        // Departure and arrival both open the city search, and only the request code tells the
        // result handler which end to fill.
        holder.tv_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, START_CITY_REQUESTCCODE);
            }
        });
        holder.tv_end.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), ChailvSearchCityActivity.class);
                intent.putExtra("position", position);
                fragmentActivity.startActivityForResult(intent, END_CITY_REQUESTCCODE);
            }
        });
        // When the row already has sub-entries, they go to SnjtActivity inside SerializableMap
        // objects in a Bundle; otherwise only the position is sent.
        holder.laySnjt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), SnjtActivity.class);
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
                fragmentActivity.startActivityForResult(intent, SNJT_REQUESTCCODE);
            }
        });
        // Department choice is scoped to the host's profit center, with a fixed flag of "1".
        holder.layWbs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(), DepartmentActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("profitCenterNo", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getProfitCenterNo());
                intent.putExtra("flag", "1");
                fragmentActivity.startActivityForResult(intent, BM_REQUESTCCODE);
            }
        });
        // Picker mode 1 is the departure date and 2 the arrival date. onPicked receives the mode
        // and this row index back.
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
        // The standard list is offered only once the server reply for this row has filled
        // zsbzListMap and an arrival place is set.
        holder.layZsbz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (zsbzListMap.get(position) != null && aList.get(position).get("end_addr") != null && zsbzListMap.get(position) != null) {
                    new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position), 1, position);
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Mode 2 takes its choices from Constant.jtgjlist and writes the pick to jtgjMap.
        holder.tv_jtgj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist, 2, position);
            }
        });
        // Mode 4 writes "1" or "2" to rsMap and fetches the standard again, because the head count
        // is part of the request.
        holder.layrs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                new ZsbzDialog(holder.rs, "选择人数", rslist, 4, position);
            }
        });

    }


    //计算伙食费
    private void getHsf(final ViewHolder holder, int position) {
        // Works out the food subsidy (hsbzMap) and miscellaneous fee (gzfMap) for one row from its
        // trip days, city-traffic days, on-road days and the host's category. Both are blanked
        // first, so any category not listed below leaves them empty.
        gzfMap.put(position, "");
        hsbzMap.put(position, "");
        if (zstsMap.get(position) != null) {
            // day2 is the running total of trip days through this row and day1 the total before
            // it. The tiered categories use them to split days at 15 and 30. For example, trip
            // days 10 and 8 give row 1 day1 = 10 and day2 = 18.
            day2 = 0;
            day1 = 0;
            //计算总天数
            for (int j = 0; j < position + 1; j++) {
                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    // Every trip-day entry up to this row must parse as an integer; an empty
                    // string throws NumberFormatException.
                    day2 = day2 + Integer.parseInt(cctsMap.get(j));
                }
            }
            for (int j = 0; j < position; j++) {
                if (cctsMap.containsKey(j) && cctsMap.get(j) != null) {
                    day1 = day1 + Integer.parseInt(cctsMap.get(j));
                }
            }
            // The row's own trip days must be present and numeric, since unboxing and parseInt run
            // on it unchecked.
            int hsts = Integer.parseInt(cctsMap.get(position));
            int snts = 0;
            // 市内交通天数
            if (aList.get(position).get("trafficDays") != null) {
                snts = Integer.parseInt(aList.get(position).get("trafficDays"));
            }
            int ztts = 0;// 在途天数
            if (zttsDateMap.get(position) != null) {
                ztts = Integer.parseInt(zttsDateMap.get(position));
            }
            // Trip days minus city-traffic days, floored at 0, is the day count for the flat
            // miscellaneous rate. For example, 5 trip days and 2 traffic days give 3 days, so 240
            // at rate 80.
            int hsts3 = hsts - snts;
            if (hsts3 < 0) {
                hsts3 = 0;
            }
            // Category "1": food at 120 a day when destinationCityNo starts with 63, 65 or 54,
            // otherwise 100, plus the flat miscellaneous rate. For example, 5 days to another city
            // give 500 food and, with 2 traffic days, 240 miscellaneous.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("1")) {
                if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                        || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                    hsbzMap.put(position, hsts * 120 + "");
                } else {
                    hsbzMap.put(position, hsts * 100 + "");
                }
                gzfMap.put(position, hsts3 * 80 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("2")) {
                hsbzMap.put(position, hsts * 100 + "");
                gzfMap.put(position, hsts3 * 80 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3")) {
                if (day2 <= 15) {
                    gzfMap.put(position, ztts * 80 + (hsts - snts - ztts) * 60 + "");
                    if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                            || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                        hsbzMap.put(position, ztts * 120 + (hsts - ztts) * 100 + "");
                    } else {
                        hsbzMap.put(position, ztts * 100 + (hsts - ztts) * 100 + "");
                    }

                } else if (day2 <= 30 && day2 >= 15) {
                    if (day1 <= 15) {
                        gzfMap.put(position, ztts * 80 + (15 - day1 - snts - ztts) * 60 + (day2 - 15) * 50 + "");
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                                || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                            hsbzMap.put(position, ztts * 120 + (15 - day1 - ztts) * 100 + (day2 - 15) * 80 + "");
                        } else {
                            hsbzMap.put(position, ztts * 100 + (15 - day1 - ztts) * 100 + (day2 - 15) * 80 + "");
                        }
                    } else {
                        gzfMap.put(position, ztts * 80 + hsts * 50 - (snts + ztts) * 60 + "");
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                                || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                            hsbzMap.put(position, ztts * 120 + hsts * 80 - ztts * 100 + "");
                        } else {
                            hsbzMap.put(position, ztts * 100 + hsts * 80 - ztts * 100 + "");
                        }
                    }
                } else if (day2 > 30) {
                    if (day1 <= 15) {
                        // Starting at or before day 15: first-tier days to the 15th, a full 15
                        // days at 50 and 80, then the days beyond 30. Because the day1 <= 15 test
                        // comes first, day1 of exactly 15 lands here.
                        gzfMap.put(position, ztts * 80 + (15 - day1 - snts - ztts) * 60 + 15 * 50 + (day2 - 30) * 40 + "");
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                                || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                            hsbzMap.put(position, ztts * 120 + (15 - day1 - ztts) * 100 + 15 * 80 + (day2 - 30) * 70 + "");
                        } else {
                            hsbzMap.put(position, ztts * 100 + (15 - day1 - ztts) * 100 + 15 * 80 + (day2 - 30) * 70 + "");
                        }
                    } else if (day1 <= 30 && day1 >= 15) {
                        gzfMap.put(position, ztts * 80 + (30 - day1) * 50 + (day2 - 30) * 40 - (snts + ztts) * 60 + "");
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                                || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                            hsbzMap.put(position, ztts * 120 + (30 - day1) * 80 + (day2 - 30) * 70 - ztts * 100 + "");
                        } else {
                            hsbzMap.put(position, ztts * 100 + (30 - day1) * 80 + (day2 - 30) * 70 - ztts * 100 + "");
                        }
                    } else if (day1 > 30) {
                        gzfMap.put(position, ztts * 80 + hsts * 40 - (snts + ztts) * 60 + "");
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                                || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                            hsbzMap.put(position, ztts * 120 + hsts * 70 - ztts * 100 + "");
                        } else {
                            hsbzMap.put(position, ztts * 100 + hsts * 70 - ztts * 100 + "");
                        }
                    }
                }
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4")) {
                if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                        || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                    hsbzMap.put(position, ztts * 120 + "");
                } else {
                    hsbzMap.put(position, ztts * 100 + "");
                }
                if (day2 <= 15) {
                    gzfMap.put(position, ztts * 80 + (hsts - snts - ztts) * 60 + "");
                } else if (day2 <= 30 && day2 >= 15) {
                    if (day1 <= 15) {
                        gzfMap.put(position, ztts * 80 + (15 - day1 - snts - ztts) * 60 + (day2 - 15) * 50 + "");

                    } else {
                        gzfMap.put(position, ztts * 80 + hsts * 50 - (snts + ztts) * 60 + "");

                    }
                } else if (day2 > 30) {
                    if (day1 <= 15) {
                        gzfMap.put(position, ztts * 80 + (15 - day1 - snts - ztts) * 60 + 15 * 50 + (day2 - 30) * 40 + "");

                    } else if (day1 <= 30 && day1 >= 15) {
                        gzfMap.put(position, ztts * 80 + (30 - day1) * 50 + (day2 - 30) * 40 - (snts + ztts) * 60 + "");
                    } else if (day1 > 30) {
                        gzfMap.put(position, ztts * 80 + hsts * 40 - (snts + ztts) * 60 + "");
                    }
                }
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("5")) {
                if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                        || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                    hsbzMap.put(position, ztts * 120 + (hsts - ztts) * 30 + "");
                } else {
                    hsbzMap.put(position, ztts * 100 + (hsts - ztts) * 30 + "");
                }
                gzfMap.put(position, (ztts - snts) * 80 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("7")) {
                if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                        || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                    hsbzMap.put(position, ztts * 120 + "");
                } else {
                    hsbzMap.put(position, ztts * 100 + "");
                }
                gzfMap.put(position, hsts3 * 80 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("8")) {
                if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                        || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                    hsbzMap.put(position, hsts * 120 + "");
                } else {
                    hsbzMap.put(position, hsts * 100 + "");
                }
                gzfMap.put(position, hsts3 * 80 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("9")) {
                if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                        || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                    hsbzMap.put(position, (ztts * 100 + (hsts - ztts) * 120) + "");
                } else {
                    hsbzMap.put(position, (ztts * 100 + (hsts - ztts) * 100) + "");
                }
                gzfMap.put(position, (ztts - snts) * 80 + "");
            } else if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("10")) {
                if (day2 <= 15) {
                    gzfMap.put(position, ztts * 80 + (hsts - snts - ztts) * 60 + "");
                    if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                            || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                        hsbzMap.put(position, ztts * 120 + (hsts - ztts) * 100 + "");
                    } else {
                        hsbzMap.put(position, ztts * 100 + (hsts - ztts) * 100 + "");
                    }

                } else if (day2 <= 30 && day2 >= 15) {
                    if (day1 <= 15) {
                        gzfMap.put(position, ztts * 80 + (15 - day1 - snts - ztts) * 60 + (day2 - 15) * 50 + "");
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                                || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                            hsbzMap.put(position, ztts * 120 + (15 - day1 - ztts) * 100 + (day2 - 15) * 80 + "");
                        } else {
                            hsbzMap.put(position, ztts * 100 + (15 - day1 - ztts) * 100 + (day2 - 15) * 80 + "");
                        }
                    } else {
                        gzfMap.put(position, ztts * 80 + hsts * 50 - (snts + ztts) * 60 + "");
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                                || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                            hsbzMap.put(position, ztts * 120 + hsts * 80 - ztts * 100 + "");
                        } else {
                            hsbzMap.put(position, ztts * 100 + hsts * 80 - ztts * 100 + "");
                        }
                    }
                } else if (day2 > 30) {
                    if (day1 <= 15) {
                        gzfMap.put(position, ztts * 80 + (15 - day1 - snts - ztts) * 60 + 15 * 50 + (day2 - 30) * 40 + "");
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                                || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                            hsbzMap.put(position, ztts * 120 + (15 - day1 - ztts) * 100 + 15 * 80 + (day2 - 30) * 70 + "");
                        } else {
                            hsbzMap.put(position, ztts * 100 + (15 - day1 - ztts) * 100 + 15 * 80 + (day2 - 30) * 70 + "");
                        }
                    } else if (day1 <= 30 && day1 >= 15) {
                        gzfMap.put(position, ztts * 80 + (30 - day1) * 50 + (day2 - 30) * 40 - (snts + ztts) * 60 + "");
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                                || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                            hsbzMap.put(position, ztts * 120 + (30 - day1) * 80 + (day2 - 30) * 70 - ztts * 100 + "");
                        } else {
                            hsbzMap.put(position, ztts * 100 + (30 - day1) * 80 + (day2 - 30) * 70 - ztts * 100 + "");
                        }
                    } else if (day1 > 30) {
                        gzfMap.put(position, ztts * 80 + hsts * 40 - (snts + ztts) * 60 + "");
                        if (aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65")
                                || aList.get(position).get("destinationCityNo").startsWith("54"))) {
                            hsbzMap.put(position, ztts * 120 + hsts * 70 - ztts * 100 + "");
                        } else {
                            hsbzMap.put(position, ztts * 100 + hsts * 70 - ztts * 100 + "");
                        }
                    }
                }
            }
        }
    }


    /**
     * Scratch value for the on-road day calculations in onPicked.
     */
    int numberOfDays;

    // 判断输入行是否为空
    private boolean isNull(int flag) {
        // Returns true when rows 1 onward all lack a value; row 0 is ignored. Mode 1 checks
        // deptName, mode 2 checks specialId, and any other mode returns true. With a single row
        // there is nothing to check, so the result is true.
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
     * Stores other-fee edits into qtfyMap for the row tagged on the field and refreshes the total
     * after each stored change.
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
         * Only edits made while the field has focus are stored, so the setText calls in setData,
         * on a field without focus, do not write back into the map or re-trigger totals.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (mHolder.qtfy.hasFocus()) {
                int position = (Integer) mHolder.qtfy.getTag();
                // Text ending in "." is stored as empty rather than as the number typed so far.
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

    /**
     * Set in setData to the last row whose arrival place was bound. ZsbzDialog has its own pos
     * field, which hides this one inside the dialog.
     */
    private int pos;

    /**
     * One holder type serves both layouts. The budget-only views stay null for ITEM_WBS rows, so
     * setData touches them only for ITEM_NBDD.
     */
    class ViewHolder {
        TextView tv_start;
        TextView tv_operate_name;
        TextView tv_end;
        TextView tv_start_time;
        TextView tv_end_time;
        LinearLayout layZsbz;//住宿标准
        TextView zsbz;//住宿标准
        TextView ztts;//在途天数
        TextView snjtf;//市内交通费
        TextView snjtts;//市内交通天数
        TextView wbs;//wbs
        TextView zsts;//住宿天数
        TextView ccts;//出差天数
        TextView hsbz;//伙食补助
        TextView gzf;//公杂费
        TextView zsf;//住宿费
        EditText qtfy;//其他费用

        TextView nbdd;//内部订单
        TextView zsjybz;//住宿附加补助
        TextView jtf;//交通费
        TextView tv_jtgj, rs, tv_nbdd;
        LinearLayout baoxiao_moreView, laySnjt, layWbs, lay_spread, lay_rootView, layNbdd;
        ImageView iv_delete, iv_openmore, iv_nbdd;
        LinearLayout layJtf, lay_zhusu, layrs;
    }

    /**
     * A single-choice list dialog shown as soon as it is built. Its mode decides where the pick
     * goes: 1 to the lodging standard, 2 to the traffic tool, 4 to the head count, always for the
     * row in pos.
     */
    public class ZsbzDialog {
        private String[] lists;
        private TextView textView;
        private android.app.AlertDialog ad;
        private MyListAdapter myAdapter;
        private TextView title;
        /**
         * Hides the adapter's flag inside the dialog, so the bare flag == 4 test in the click
         * handler reads this mode, not whether the form is existing.
         */
        private int flag;
        private ListView listView;
        //所在报销项的下标
        private int pos;

        public ZsbzDialog(TextView textView, String text, String[] yusuanlist, int flag,
                          int position) {
            this.textView = textView;
            lists = yusuanlist;
            this.flag = flag;
            this.pos = position;
            // The dialog is shown first and its window then receives the custom list layout, title
            // and adapter.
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
         * Sizes the list to its items, measured with unspecified specs. Above six items the height
         * is scaled to six average rows, for example ten rows of 100 px give 1000 px and then 600
         * px, so the list scrolls.
         */
        public void setHeight() {

            // 计算子项view 的宽高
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                final ZsbzViewHolder viewholder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(R.layout.chailv_add_list_item, null);
                    viewholder = new ZsbzViewHolder(convertView);
                    convertView.setTag(viewholder);
                } else {
                    viewholder = (ZsbzViewHolder) convertView.getTag();
                }
                // In mode 1 each entry is shown with the per-person-per-day unit, while the map
                // and the row view keep the bare value.
                if (ZsbzDialog.this.flag == 1) {
                    viewholder.tv.setText(lists[position] + "元/人•日");
                } else {
                    viewholder.tv.setText(lists[position]);
                }
                viewholder.tv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The dialog closes before the pick is applied, so nothing further can be
                        // tapped in it.
                        ad.dismiss();
                        // A new standard changes the supplementary subsidy, the overspend amount
                        // and the total, so all three are recomputed before the list refreshes.
                        if (ZsbzDialog.this.flag == 1) {
                            zsbzMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                                getZsjyBz();
                            } else {
                                zsjybzMap.put(pos, "");
                            }
                            getZscbje();
                            getTotaMoney();
                            notifyDataSetChanged();
                        } else if (ZsbzDialog.this.flag == 2) {
                            jtgjMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                        }
                        // For the head count, item 0 stores "1" and item 1 stores "2", and the
                        // standard is requested again because receiveNum is part of that request.
                        if (flag == 4) {
                            textView.setText(lists[position]);
                            if (position == 0) {
                                rsMap.put(pos, "1");
                                getSleepStandard(ZsbzDialog.this.pos);
                            } else if (position == 1) {
                                rsMap.put(pos, "2");
                                getSleepStandard(ZsbzDialog.this.pos);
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

    //获取住宿补助标准
    private void getSleepStandard(final int pos) {
        // The progress dialog is shown only for a new form. closeProgress runs on the response
        // and error paths and tolerates a missing dialog.
        if (!flag) {
            // Each call creates a new dialog in the shared field, so closeProgress dismisses only
            // the most recent one.
            mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        try {
            // The request body is {"params": {...}} with city, staff level, arrival date as month,
            // formNo and head count for the given row.
            JSONObject params = new JSONObject();
            params.put("cityNo", aList.get(pos).get("destinationCityNo"));
            // A staff level of a single space is sent as an empty string. staffLevels must not be
            // null, or equals throws into the catch below.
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
            // The base URL is built from the stored IP and PORT preferences plus the endpoint
            // path. The callback holds pos, so a reply updates the row that asked even when
            // several rows are waiting.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_GETSLEEP)
                    .postJson(jsonObj.toString())
                    .execute(new SleepStandardHttpsCallBack(pos));

        } catch (Exception e) {
            // Any failure while building or sending is only logged.
            Log.e("", e.toString());
        }
    }

    /**
     * Handles the standard reply for one fixed row, so overlapping requests for different rows do
     * not overwrite each other's lists.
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
            super.onResponse(isFromCache, t, request, response);
            if (null != t) {
                closeProgress();
                Log.i("住宿补助标准接口列表", t.toString());
                try {
                    // Expects resultValue to be an array whose first element holds
                    // selectStandardList (the default) and sleepStandardList (the choices). A
                    // different shape raises JSONException, caught below.
                    JSONArray jsonArray = new JSONObject(t.toString()).getJSONArray("resultValue");

                    //补助住宿费
                    final JSONArray subsidySleepStandardList = jsonArray.getJSONObject(0).getJSONArray("selectStandardList");
                    if (subsidySleepStandardList.length() != 0) {
                        JSONObject subJobj = subsidySleepStandardList.getJSONObject(0);
                        //第一次新建不走这里
                        if (flag && firstList.get(pos)) {
                            firstList.put(pos, false);
                        } else {
                            defZsbzMap.put(pos, subJobj.getString("sleepStandardName"));
                            zsbzMap.put(pos, subJobj.getString("sleepStandardName"));
                        }
                    }
                    //住宿费列表
                    final JSONArray sleepStandardList = jsonArray.getJSONObject(0).getJSONArray("sleepStandardList");
                    // A new array is made for each reply before it is stored per row, so rows
                    // never share one list even though the zsbzlist field is reused.
                    zsbzlist = new String[sleepStandardList.length()];
                    for (int i1 = 0; i1 < sleepStandardList.length(); i1++) {

                        zsbzlist[i1] = sleepStandardList.getJSONObject(i1).getString("sleepStandardName");
                    }
                    zsbzListMap.put(pos, zsbzlist);
                    // The refresh lets setData show the default standard and lets the layZsbz
                    // click open the list.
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

    //判断住宿费附加补助
    protected void getZsjyBz() {
        // Sums standard times stay days over all rows and compares that with the total lodging
        // paid. Under the standard, half the saving is the subsidy, for example standard 300 for 2
        // nights = 600, paid 400, giving 100.0. Otherwise it is 0 when the host isZsf, else the
        // negative difference. Standard names must parse as numbers.
        float zsf = 0;
        float zsbz = 0;
        for (int i = 0; i < aList.size(); i++) {
            //取住宿费标准
            if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                float tempDay = Float.parseFloat(zstsMap.get(i));
                zsbz += Float.parseFloat(zsbzMap.get(i)) * tempDay;
            }
            if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                zsf += Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
        }
        float zsjy;// 住宿附加补助
        if (zsbz - zsf > 0) {
            zsjy = (zsbz - zsf) / 2;
        } else {
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
                zsjy = 0;
            } else {
                zsjy = (zsbz - zsf);
            }

        }
        // The result goes into index 0 only, and the list is refreshed only when that text
        // changes. setData calls this method, so refreshing on an unchanged value would rebind
        // endlessly.
        String zsjyText = zsjy + "";
        if (!zsjyText.equals(zsjybzMap.get(0))) {
            zsjybzMap.put(0, zsjyText);
            notifyDataSetChanged();
        }
    }

    //关闭进度条
    protected void closeProgress() {
        // Safe to call repeatedly, because the field is nulled after the first dismiss.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Computes lodging overspend as lodging paid minus standard times stay days, when positive and
     * when the host isZsf, for example paid 750 against 600 gives 150.0. Categories "4" and "6"
     * always give 0. The value goes to the host and marks the form changed.
     */
    protected void getZscbje() {
        float zsf = 0;
        float zsjybz = 0;
        float zscbje;// 住宿超支金额
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsf()) {
            for (int i = 0; i < aList.size(); i++) {
                // 住宿超支取标准
                if (zstsMap.containsKey(i) && zsbzMap.containsKey(i) && !TextUtils.isEmpty(zstsMap.get(i)) && !TextUtils.isEmpty(zsbzMap.get(i))) {
                    float tempDay = Float.parseFloat(zstsMap.get(i));
                    zsjybz += Float.parseFloat(zsbzMap.get(i)) * tempDay;
                }
                if (aList.get(i).get("sleepMoney") != null && !aList.get(i).get("sleepMoney").equals("")) {
                    zsf += Float.parseFloat(aList.get(i).get("sleepMoney"));
                }
            }
            if (zsf - zsjybz > 0) {
                zscbje = zsf - zsjybz;
            } else {
                zscbje = 0;
            }
        } else {
            zscbje = 0;
        }
        if (((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("4") || ((Xinjian_MainActivity) fragmentActivity.getActivity())
                .getCcxz().equals("6")) {
            zscbje = 0;
        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZscbje(zscbje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);

    }

    /**
     * Handles both pickers: mode 1 sets a departure date, mode 2 an arrival date. Each accepted
     * date updates the millisecond times, stay days, trip days and on-road days of this and
     * neighbouring rows before the list refreshes.
     */
    @Override
    public void onPicked(int flag, int position, String date) {
        // builder holds the picker opened most recently by showTimePickerDialog and is closed
        // before validation, even when the date is then rejected.
        builder.dismiss();//关闭选择时间dialog
        if (flag == 1) {
            //开始时间
            if (position > 0) {
                if (!startDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!stopDateMap.containsKey(position - 1)) {
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            //尚未选择到达时间时，先以出发日期作为到达日期
            if (stopDateMap.get(position) == null || stopDateMap.get(position).equals("")) {

                cal1 = CalendarUtil.getCalendarFromDate(date);
                endTime = cal1.getTimeInMillis();
                // The departure date is used as a provisional arrival only when it passes the
                // CalendarUtil.isExceed checks against the previous row's dates. In these calls
                // isExceed(x, y) is the check that y does not come before x, as the toasts raised
                // on failure show.
                if (position > 0 && CalendarUtil.isExceed(stopDateMap.get(position - 1), date)
                        && CalendarUtil.isExceed(startDateMap.get(position - 1), date)) {
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, date);
                    // Clearing the fetched flag makes setData request the standard again, since
                    // the arrival date is sent as month.
                    isZsbzMaps.put(position, false);
                }
                if (position == 0) {
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, date);
                    isZsbzMaps.put(position, false);
                }
            }

            // A later row's departure is accepted only when the previous row has a departure time,
            // the date is not before the previous row's departure or arrival, and it is not after
            // this row's own arrival. startTimeMap must hold the previous row, or the != 0 test
            // throws.
            if (position > 0 && startTimeMap.get(position - 1) != 0 && CalendarUtil.isExceed(startDateMap.get(position - 1), date) && CalendarUtil.isExceed(stopDateMap.get(position - 1), date) && (!stopDateMap.containsKey(position) || CalendarUtil.isExceed(date, stopDateMap.get(position)))) {
                startDateMap.put(position, date);
                cal1 = CalendarUtil.getCalendarFromDate(date);
                startTime = cal1.getTimeInMillis();
                startTimeMap.put(position, startTime);

                int zstsDay;
                // Adding 0.2 of a day (17,280,000 ms) before integer division by a day lets a span
                // a few hours short of whole days, as across a clock change, still count. Previous
                // arrival day 3 and this departure day 5 give 2 nights for the previous row.
                zstsDay = (int) ((startTime + 24 * 60 * 60 * 200 - endTimmMap.get(position - 1)) / (24 * 60 * 60 * 1000));//住宿天数
                zstsMap.put(position - 1, zstsDay + "");


                int ccts;
                // The previous row's trip days run from its departure to this departure, for
                // example day 1 to day 4 gives 3.
                ccts = (int) ((startTime + 24 * 60 * 60 * 200 - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000));//出差天数
                cctsMap.put(position - 1, ccts + "");

                // The row two back is recomputed from its own departure to the previous row's
                // departure, so its count stays consistent with the new dates.
                if (position > 1) {
                    int cctsday;
                    cctsday = (int) ((24 * 60 * 60 * 200 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2)) / (24 * 60 * 60 * 1000));//出差天数
                    cctsMap.put(position - 2, cctsday + "");
                }
                // For the last row its own days fold into the previous row: previous departure day
                // 1 and this arrival day 6 give 5 + 1 = 6 inclusive, overwriting the value just
                // stored. setData then shows 0 for the last row.
                if (position == aList.size() - 1) {
                    int cctsDay;
                    cctsDay = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(position) - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000) + 1);//出差天数
                    cctsMap.put(position - 1, cctsDay + "");
                    if (position > 1) {
                        int cctsdDay;
                        cctsdDay = (int) ((24 * 60 * 60 * 200 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2)) / (24 * 60 * 60 * 1000));//出差天数
                        cctsMap.put(position - 2, cctsdDay + "");
                    }
                }
                //调用计算住宿补助根据内容住宿标准
                if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                    getZsjyBz();
                } else {
                    zsjybzMap.put(position - 1, "");
                }
                getZscbje();
                getTotaMoney();
            } else {
                // Row 0 has no predecessor, so it is only checked against its own arrival date.
                // Its trip days then run to row 1's departure, or, with exactly two rows, through
                // row 1's arrival inclusive.
                if (position == 0) {
                    if (!CalendarUtil.isExceed(date, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                    } else {
                        startDateMap.put(position, date);
                        cal1 = CalendarUtil.getCalendarFromDate(date);
                        startTime = cal1.getTimeInMillis();
                        startTimeMap.put(position, startTime);

                        if (startTimeMap.containsKey(1) && startTimeMap.get(1) != null) {
                            int ccts;
                            ccts = (int) ((startTimeMap.get(1) + 24 * 60 * 60 * 200 - startTime) / (24 * 60 * 60 * 1000));//出差天数
                            cctsMap.put(0, ccts + "");
                        }
                        if (aList.size() == 2) {
                            if (endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                int ccts;
                                ccts = (int) ((endTimmMap.get(1) + 24 * 60 * 60 * 200 - startTime) / (24 * 60 * 60 * 1000) + 1);//出差天数
                                cctsMap.put(0, ccts + "");
                            }
                        }
                    }
                } else {
                    // The toast names whichever check failed; the last message covers a date
                    // before the previous departure, or a previous departure time of 0.
                    if (!CalendarUtil.isExceed(date, stopDateMap.get(position)) && stopDateMap.containsKey(position)) {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                    } else if (!CalendarUtil.isExceed(stopDateMap.get(position - 1), date)) {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            // 在途天数
            if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) && endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), date)) {
                if (aList.size() > 1) {
                    for (int i = 0; i < aList.size() - 1; i++) {
                        if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                            if (i > 0) {
                                if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                    numberOfDays = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000));
                                } else {
                                    numberOfDays = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000) + 1);
                                }
                                // The second-to-last row, or row 0 when there are two rows, also
                                // absorbs the last row's inclusive span, matching how trip days
                                // fold the last leg into its predecessor.
                                if (aList.size() > 2 && i == aList.size() - 2) {
                                    if (endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
                                        int end;
                                        end = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(aList.size() - 1) - startTimeMap.get(aList.size() - 1)) / (24 * 60 * 60 * 1000) + 1);
                                        numberOfDays = numberOfDays + end;
                                    }
                                }
                            } else {
                                numberOfDays = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000) + 1);
                                if (aList.size() == 2) {
                                    if (endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                        int end;
                                        end = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(1) - startTimeMap.get(1)) / (24 * 60 * 60 * 1000) + 1);
                                        numberOfDays = numberOfDays + end;
                                    }
                                }
                            }
                            zttsDateMap.put(i, numberOfDays + "");
                        }
                    }
                }

                // When the last row's departure is picked, it gets 0 on-road days and the previous
                // row gets its own inclusive span plus the last row's. Previous row day 1 to 3 (3)
                // and last row day 3 to 4 (1) make 4.
                if (position > 0 && position == aList.size() - 1) {
                    if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                        if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                            numberOfDays = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000));
                        } else {
                            numberOfDays = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000) + 1);
                        }
                        int ztts;
                        ztts = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(position - 1) - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000) + 1);
                        zttsDateMap.put(position, "0" + "");
                        zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
                    }
                }
            }
            notifyDataSetChanged();
        } else if (flag == 2) {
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
            //如果有下一行，则到达时间必须小于下行的出发时间
            if (TextUtils.isEmpty(startDateMap.get(position + 1)) || CalendarUtil.isExceed(date, startDateMap.get(position + 1))) {
                //住宿天数stop时间
                if (startTimeMap.containsKey(position) && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), date)) {
                    stopDateMap.put(position, date);
                    // A new arrival date changes the month sent for standards, so the row is
                    // marked for a new fetch in setData.
                    isZsbzMaps.put(position, false);
                    Calendar cal2 = CalendarUtil.getCalendarFromDate(date);
                    endTime = cal2.getTimeInMillis();
                    endTimmMap.put(position, endTime);
                    // Stay days for this row are counted up to the next row's departure with the
                    // same 0.2-day margin, for example arrival day 4 and next departure day 6 give
                    // 2.
                    if (position + 1 < aList.size()) {
                        if (startTimeMap.containsKey(position + 1)) {
                            int zstsDay;
                            zstsDay = (int) ((startTimeMap.get(position + 1) + 24 * 60 * 60 * 200 - endTime) / (24 * 60 * 60 * 1000));//住宿天数
                            zstsMap.put(position, zstsDay + "");
                        }
                    }
                    //出差天数
                    if (startTimeMap.containsKey(position - 1)) {
                        int ccts;
                        ccts = (int) ((startTimeMap.get(position) + 24 * 60 * 60 * 200 - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000));//出差天数
                        cctsMap.put(position - 1, ccts + "");
                    }
                    // As with departure picks, the last row's arrival folds its days into the
                    // previous row's trip days inclusively, and the row two back is recomputed
                    // from the departures.
                    if (position == aList.size() - 1) {
                        if (startTimeMap.containsKey(position - 1)) {
                            int cctsDay;
                            cctsDay = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(position) - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000) + 1);//出差天数
                            cctsMap.put(position - 1, cctsDay + "");
                            if (position > 1) {
                                if (startTimeMap.containsKey(position - 2)) {
                                    int cctsdDay;
                                    cctsdDay = (int) ((24 * 60 * 60 * 200 + startTimeMap.get(position - 1) - startTimeMap.get(position - 2)) / (24 * 60 * 60 * 1000));//出差天数
                                    cctsMap.put(position - 2, cctsdDay + "");
                                }
                            }
                        }
                    }
                    // 在途天数
                    if (endTimmMap.containsKey(position) && startTimeMap.containsKey(position) && endTimmMap.get(position) != 0 && startTimeMap.get(position) != 0 && CalendarUtil.isExceed(startDateMap.get(position), date)) {
                        if (aList.size() > 1) {
                            for (int i = 0; i < aList.size() - 1; i++) {
                                if (endTimmMap.containsKey(i) && endTimmMap.get(i) != null && startTimeMap.containsKey(i) && startTimeMap.get(i) != null) {
                                    if (i > 0) {
                                        if (startDateMap.get(i).equals(stopDateMap.get(i - 1))) {
                                            numberOfDays = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000));
                                        } else {
                                            numberOfDays = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000) + 1);
                                        }
                                        if (aList.size() > 2 && i == aList.size() - 2) {
                                            if (endTimmMap.containsKey(aList.size() - 1) && endTimmMap.get(aList.size() - 1) != null) {
                                                int end;
                                                end = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(aList.size() - 1) - startTimeMap.get(aList.size() - 1)) / (24 * 60 * 60 * 1000) + 1);
                                                numberOfDays = numberOfDays + end;
                                            }
                                        }
                                    } else {
                                        numberOfDays = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(i) - startTimeMap.get(i)) / (24 * 60 * 60 * 1000) + 1);
                                        if (aList.size() == 2) {
                                            if (endTimmMap.containsKey(1) && endTimmMap.get(1) != null) {
                                                int end;
                                                end = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(1) - startTimeMap.get(1)) / (24 * 60 * 60 * 1000) + 1);
                                                numberOfDays = numberOfDays + end;
                                            }
                                        }
                                    }
                                    zttsDateMap.put(i, numberOfDays + "");
                                }
                            }
                        }

                        if (position > 0 && position == aList.size() - 1) {
                            if (zttsDateMap.containsKey(position - 1) && zttsDateMap.get(position - 1) != null) {
                                if (startDateMap.get(position).equals(stopDateMap.get(position - 1))) {
                                    numberOfDays = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000));
                                } else {
                                    numberOfDays = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(position) - startTimeMap.get(position)) / (24 * 60 * 60 * 1000) + 1);
                                }
                                int ztts;
                                ztts = (int) ((24 * 60 * 60 * 200 + endTimmMap.get(position - 1) - startTimeMap.get(position - 1)) / (24 * 60 * 60 * 1000) + 1);
                                zttsDateMap.put(position, 0 + "");
                                zttsDateMap.put(position - 1, (numberOfDays + ztts) + "");
                            }

                        }
                    }
                } else {
                    Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
                }
                // Rows refresh after both accepted and rejected dates within this branch, but not
                // when the next-row check fails.
                notifyDataSetChanged();
            } else {
                Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Adds each row's lodging paid, traffic invoice amount, supplementary subsidy (when enabled),
     * food subsidy, miscellaneous fee, city traffic money and other fees into perZjeMap and into
     * the overall total. It then sets the total on the host and broadcasts it. Example: 400 + 120
     * + 300 + 160 + 50 + 30 = 1060, sent as "1060.0".
     */
    private void getTotaMoney() {
        float zje = 0;
        for (int i = 0; i < aList.size(); i++) {
            float oneZje = 0;
            // TextUtils.isEmpty already covers null and "", so blank entries are skipped. Present
            // entries must parse as floats, or parsing throws.
            if (!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")) {
                zje += Float.parseFloat(aList.get(i).get("sleepMoney"));
                oneZje += Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
            if (!TextUtils.isEmpty(aList.get(i).get("trafficAmount")) && !aList.get(i).get("trafficAmount").equals("")) {
                zje += Float.parseFloat(aList.get(i).get("trafficAmount"));
                oneZje += Float.parseFloat(aList.get(i).get("trafficAmount"));
            }
            // Only index 0 is written by getZsjyBz, so at most that row carries the supplementary
            // subsidy into the total.
            if (((Xinjian_MainActivity) fragmentActivity.getActivity()).isZsjybz()) {
                if (zsjybzMap.containsKey(i) && !TextUtils.isEmpty(zsjybzMap.get(i))) {
                    zje += Float.parseFloat(zsjybzMap.get(i));
                    oneZje += Float.parseFloat(zsjybzMap.get(i));
                }
            }
            if (hsbzMap.containsKey(i) && !TextUtils.isEmpty(hsbzMap.get(i))) {
                zje += Float.parseFloat(hsbzMap.get(i));
                oneZje += Float.parseFloat(hsbzMap.get(i));
            }
            if (gzfMap.containsKey(i) && !TextUtils.isEmpty(gzfMap.get(i))) {
                zje += Float.parseFloat(gzfMap.get(i));
                oneZje += Float.parseFloat(gzfMap.get(i));
            }

            if (aList.get(i).get("trafficMoney") != null && !aList.get(i).get("trafficMoney").equals("")) {
                zje += Float.parseFloat(aList.get(i).get("trafficMoney"));
                oneZje += Float.parseFloat(aList.get(i).get("trafficMoney"));
            }
            if (qtfyMap.containsKey(i) && !TextUtils.isEmpty(qtfyMap.get(i))) {
                zje += Float.parseFloat(qtfyMap.get(i));
                oneZje += Float.parseFloat(qtfyMap.get(i));
            }
            // Entries are written for current rows only; keys at or past aList.size() keep their
            // old values.
            perZjeMap.put(i, oneZje + "");

        }
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setZje(zje + "");
        ((Xinjian_MainActivity) fragmentActivity.getActivity()).setHasChanged(true);
        // Listeners registered for "xinjian_baoxiao_zje" receive the total as a string in the
        // "zje" extra.
        Intent intent = new Intent("xinjian_baoxiao_zje");
        intent.putExtra("zje", zje + "");
        fragmentActivity.getActivity().sendBroadcast(intent);
    }


    /**
     * cal1 is reused by onPicked for every departure date it parses; the arrival branch there uses
     * its own local cal2.
     */
    private Calendar cal1, cal2;
    /**
     * Cumulative trip days before (day1) and through (day2) the row getHsf is processing, reset at
     * the start of each call.
     */
    private int day1;
    private int day2;

    /**
     * The picker opened most recently, kept so onPicked can dismiss it.
     */
    private PickTimeDialog builder;

    /**
     * The mode and row index go into the dialog and come back unchanged through onPicked, which
     * uses them to choose which date to set.
     */
    public void showTimePickerDialog(final int flag, final int position) {
        builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag, position).buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }

    /**
     * Keeps the text after the last "-", so "a-b-c" becomes "c" and text without "-" is returned
     * as given. A null argument throws.
     */
    private String getName(String string) {

        if (string.contains("-")) {
            String[] strings = string.split("-");
            string = strings[strings.length - 1];
        }
        return string;
    }


}
