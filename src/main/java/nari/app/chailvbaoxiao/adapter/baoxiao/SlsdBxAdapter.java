/*
 * Drives the expense-detail list of a travel reimbursement form. Each row is a HashMap in aList,
 * and Integer-keyed maps hold that row's dates, timestamps, day counts, subsidies and typed fees
 * under the same index. getView inflates one of two row layouts, chosen from the hosting
 * Xinjian_MainActivity's budget type, and passes it to setData, which recomputes meal subsidy and
 * work fee (getHsf), the zsjybz and Zscbje amounts and the running total (getTotaMoney) before
 * filling fields and wiring clicks. Clicks open picker activities through the fragment's
 * startActivityForResult with a request code and the row position, or open the inner ZsbzDialog or
 * a PickTimeDialog, whose picks come back through onPicked to be checked against neighbouring
 * rows. Sleep-standard options are fetched per row over HTTP, and totals are pushed to the
 * activity and broadcast under "xinjian_baoxiao_zje".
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
 * 类名 SlsdBxAdapter
 * 功能 报销明细列表的Adapter
 */
@SuppressLint("SimpleDateFormat")
public class SlsdBxAdapter extends BaseAdapter implements PickTimeDialog.OnTimePickedListener{
    //每行是否展开
    private List<Boolean> isOpenList = new ArrayList<Boolean>();
    /**
     * Shared with the caller: the constructor keeps the passed list itself, so edits made here
     * (carried departments, blanked budget ids, copied start places, deleted rows) are seen by
     * whoever holds it. Keys read here include start_addr, end_addr, destinationCityNo,
     * sleepMoney, trafficMoney, trafficDays, deptName, deptNo, specialId, specialName and
     * specialDesc. A row's index in this list is its key in every per-row map below.
     */
    public List<HashMap<String, String>> aList = new ArrayList<HashMap<String,String>>();
    /**
     * Supplies the Context for dialogs and toasts and the startActivityForResult used by the
     * picker screens. Its activity is cast to Xinjian_MainActivity to read budget type, trip kind
     * (getCcxz), profit center and the isZsjybz and isZsf switches, so the fragment must be hosted
     * by that activity or the cast throws.
     */
    private baoxiaoxinxi_Fragment fragmentActivity;
    //开始时间的时间戳
    public HashMap<Integer, Long> startTimeMap = new HashMap<Integer, Long>();
    //结束时间的时间戳
    public HashMap<Integer, Long> endTimmMap = new HashMap<Integer, Long>();
    //每行的总金额
    public HashMap<Integer, String> perZjeMap = new HashMap<Integer, String>();
    //保存开始时间的Map集合
    public HashMap<Integer, String> startDateMap = new HashMap<Integer, String>();
    //保存结束时间的Map集合
    public HashMap<Integer, String> stopDateMap = new HashMap<Integer, String>();
    //保存工程服务天数的Map集合
    public HashMap<Integer, String> gcfwtsMap = new HashMap<Integer, String>();
    //保存工程服务金额的Map集合
    public HashMap<Integer, String> gcfwjeMap = new HashMap<Integer, String>();
    //保存工程服务类别的Map集合
    public HashMap<Integer, String> gcfwlbMap = new HashMap<Integer, String>();
    //保存下市相关工作项目Map集合
    public HashMap<Integer, String> xsgzxmMap = new HashMap<Integer, String>();
    //保存住宿天数的Map集合
    public HashMap<Integer, String> zstsMap = new HashMap<Integer, String>();
    //保存滞留天数的Map集合
    public HashMap<Integer, String> zttsDateMap = new HashMap<Integer, String>();
    //保存出差天数的Map集合
    public HashMap<Integer, String> cctsMap = new HashMap<Integer, String>();
    //保存工作费的Map集合
    public HashMap<Integer, String> gzfMap = new HashMap<Integer, String>();
    //保存伙食补助的Map集合
    public HashMap<Integer, String> hsbzMap = new HashMap<Integer, String>();
    //保存住宿交援补助的Map集合
    public HashMap<Integer, String> zsjybzMap = new HashMap<Integer, String>();
    //保存其它费用的Map集合
    public HashMap<Integer, String> qtfyMap = new HashMap<Integer, String>();
    //保存交通费用的Map集合
    public HashMap<Integer, String> jtfMap = new HashMap<Integer, String>();
    //保存交通工具的Map集合
    public HashMap<Integer, String> jtgjMap = new HashMap<Integer, String>();
    //保存默认住宿标准的Map集合
    public HashMap<Integer, String> defZsbzMap = new HashMap<Integer, String>();
    //保存住宿标准的Map集合
    public HashMap<Integer, String> zsbzMap = new HashMap<Integer, String>();
    //保存每行的住宿标准数组的Map集合
    private HashMap<Integer, String[]> zsbzListMap = new HashMap<Integer, String[]>();
    //保存每行是否选择住宿标准的Map集合
    private HashMap<Integer, Boolean> isZsbzMaps = new HashMap<Integer, Boolean>();
    /**
     * Only created and shown for requests sent while flag is false. closeProgress dismisses it and
     * nulls the field, so a second close does nothing.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Guards the one-time seeding in the second constructor. It starts true and is cleared right
     * after the seed loop.
     */
    private boolean first = true;
    //是否正在绑定条目
    private boolean binding;
    //出差人员等级
    private String staffLevels;
    //表单号(formNo)
    private String formNo;
    //预算类型
    private String yusuan;
    /**
     * Set only by the constructors. When true, the second constructor seeds the per-row maps from
     * aList, the first server reply for each row keeps that seeded standard, no spinner is shown
     * and tax code lists come from the constructor. When false, setData requests standards for
     * rows that have an arrival date and carries department and budget values down to later rows.
     */
    private boolean flag;
    //是否添加条目
    private boolean isAdd;
    //住宿补助标准
    private String[] zsbzlist;
    //天数
    int numberOfDays;
    //日历
    Calendar cal1;
    Calendar cal2;
    //开始时间
    long startTime;
    //结束时间
    long endTime;
    //临时日历
    private Calendar waitCal;
    //是否是根据到达地点
    private HashMap<Integer, Boolean> hasDestination = new HashMap<Integer, Boolean>();
    //当前操作行
    private int pos;
    //连续出差的总天数
    private int day2;
    /**
     * day2 and day1 are filled by getHsf. day2 sums the cctsMap trip days of rows 0 through the
     * row being computed, day1 the same rows without it, skipping rows with no entry. Both pick
     * the tier in trip kinds 3 and 4.
     */
    private int day1;
    //下拉时间控件
    private PickTimeDialog builder;
    //税码编号列表
    private ArrayList<String> taxCodeNoList = new ArrayList<String>();
    //税码名称列表
    private ArrayList<String> taxCodeNameList = new ArrayList<String>();
    //保存商旅交通的日期
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<Integer, HashMap<Integer,String>>();
    //保存商旅交通的理由
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<Integer, HashMap<Integer,String>>();
    //保存商旅交通的金额
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<Integer, HashMap<Integer,String>>();
    //判断哪一行是第一次选择住宿补助标准
    private HashMap<Integer, Boolean> firstList = new HashMap<Integer, Boolean>();
    /**
     * Builds the adapter without tax code lists and without seeding from aList; formNo is read
     * from the hosting activity's "formNo" intent extra. isZsbzMaps starts true here, so setData
     * requests no sleep standards for these rows until a row's entry is set false, as onPicked
     * does when it stores a date.
     */
    public SlsdBxAdapter(List<HashMap<String, String>> aList,baoxiaoxinxi_Fragment fragmentActivity,boolean flag,String staffLevels, HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap){
        this.aList=aList;
        this.flag=flag;
        this.fragmentActivity=fragmentActivity;
        this.staffLevels=staffLevels;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        formNo = fragmentActivity.getActivity().getIntent().getStringExtra("formNo");
        // Prepares per-row flags for indices 0 to 19. Lookups such as isOpenList.get(position) and
        // the unboxing of hasDestination.get(position - 1) need an entry at that index.
        for(int i=0;i<20;i++){
            isOpenList.add(false);
            hasDestination.put(i, false);
            isZsbzMaps.put(i, true);
        }
    }
    /**
     * Builds the adapter with tax code lists and formNo from the caller. When flag is true it also
     * seeds every per-row map from the saved fields already in aList, so a stored form reopens
     * with its dates, days, subsidies and fees in place.
     */
    public SlsdBxAdapter(List<HashMap<String, String>> aList,	baoxiaoxinxi_Fragment fragmentActivity,boolean flag,ArrayList<String> taxCodeNoList,ArrayList<String> taxCodeNameList,String staffLevels, HashMap<Integer, HashMap<Integer, String>> dateMap, HashMap<Integer, HashMap<Integer, String>> causeMap, HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo){
        this.aList=aList;
        this.flag=flag;
        this.taxCodeNoList = taxCodeNoList;
        this.taxCodeNameList = taxCodeNameList;
        this.fragmentActivity=fragmentActivity;
        this.staffLevels=staffLevels;
        this.dateMap = dateMap;
        this.causeMap = causeMap;
        this.moneyMap = moneyMap;
        //表单号(formNo)
        this.formNo = formNo;
        // A false isZsbzMaps entry lets the first bind of each row request its sleep standards. A
        // true firstList entry lets that first reply leave the seeded standard untouched when flag
        // is set.
        for(int i=0;i<20;i++){
            isOpenList.add(false);
            isZsbzMaps.put(i, false);
            hasDestination.put(i, false);
            firstList.put(i, true);
        }
        //从子表信息初始化每行的数据
        if(flag&&first){
            // Every row must carry startDate, endDate and sleepHalfDays, or the subSequence and
            // equals calls throw. Other keys may be missing; they then store null, which setData
            // treats as an unset field.
            for(int i=0;i<aList.size();i++){
                // Keeps the first ten characters, so a value shaped like YYYY-MM-DD hh:mm:ss
                // becomes YYYY-MM-DD. startDateMap and stopDateMap hold this date part, and the
                // day logic in onPicked compares it as a string.
                startDateMap.put(i, aList.get(i).get("startDate").subSequence(0, 10)+"");
                stopDateMap.put(i, aList.get(i).get("endDate").subSequence(0, 10)+"");
                // waitCal is reused for both dates. Only the millisecond values are kept, in
                // startTimeMap and endTimmMap, which the day counts in onPicked subtract.
                waitCal = CalendarUtil.getCalendarFromDate(startDateMap.get(i));
                startTime = waitCal.getTimeInMillis();
                startTimeMap.put(i, startTime);
                waitCal = CalendarUtil.getCalendarFromDate(stopDateMap.get(i));
                endTime = waitCal.getTimeInMillis();
                endTimmMap.put(i, endTime);

                //获取子表信息中的默认住宿标准
                defZsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                //获取子表信息中的住宿标准
                zsbzMap.put(i, aList.get(i).get("sleepStandardNo"));
                //获取子表信息中的交通工具
                jtgjMap.put(i, aList.get(i).get("trafficTool"));
                //获取子表信息中的滞留天数
                zttsDateMap.put(i, aList.get(i).get("onDays"));

                //获取子表信息中的住宿天数
                if(!aList.get(i).get("sleepHalfDays").equals("0")){
                    // Any sleepHalfDays value other than "0" replaces sleepDays as the row's stay
                    // day count.
                    zstsMap.put(i, aList.get(i).get("sleepHalfDays"));
                }else{
                    zstsMap.put(i, aList.get(i).get("sleepDays"));
                }

                //获取子表信息中的出差天数
                cctsMap.put(i, aList.get(i).get("evectionDays"));

                //获取子表信息中的伙食补助
                hsbzMap.put(i, aList.get(i).get("foodSubsidy"));

                //获取子表信息中的工作费
                gzfMap.put(i, aList.get(i).get("commonSubsidy"));

                //获取子表信息中的其它费用
                qtfyMap.put(i, aList.get(i).get("otherMoney"));

                //获取子表信息中的工程服务天数
                gcfwtsMap.put(i, aList.get(i).get("sitingDays"));

                //获取子表信息中的工程服务费
                gcfwjeMap.put(i, aList.get(i).get("sitingServiceSubsidy"));

                //获取子表信息中的工程服务类别
                gcfwlbMap.put(i, aList.get(i).get("projectServeType"));

                //获取子表信息中的下市相关工作项目
                xsgzxmMap.put(i, aList.get(i).get("afterProject"));

                //获取子表信息中的交通费
                jtfMap.put(i, aList.get(i).get("trafficAmount"));
            }
            first = false;
        }
    }
    /**
     * A true entry for row i lets setData copy row i's end_addr into row i+1's empty start_addr
     * once, then reset the entry to false. Inside this class only false is written, so true values
     * arrive through the returned map or setHasDestination.
     */
    public HashMap<Integer, Boolean> getHasDestination() {
        return hasDestination;
    }
    public void setHasDestination(HashMap<Integer, Boolean> hasDestination) {
        this.hasDestination = hasDestination;
    }
    /**
     * setData reads this when binding the last row, copies the row above's department and budget
     * fields into it and resets the flag.
     */
    public boolean isAdd() {
        return isAdd;
    }
    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }
    /**
     * A false entry means the row's sleep standard list must be requested on its next bind.
     * setData sets it true once the request is sent. onPicked sets it false whenever a row's
     * arrival date is stored, because the request sends that date as "month".
     */
    public HashMap<Integer, Boolean> getIsZsbzMaps() {
        return isZsbzMaps;
    }
    public void setIsZsbzMaps(HashMap<Integer, Boolean> isZsbzMaps) {
        this.isZsbzMaps = isZsbzMaps;
    }
    /**
     * Returns the live list, not a copy, so callers see and change the same rows the adapter
     * binds.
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
    //每行的明细的总和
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
    public long getItemId(int position) {
        return position;
    }
    /**
     * Type 0 is the row layout without the budget-number section. Type 1 adds the field that holds
     * an internal order or WBS number for budget types 2 and 3.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
    /**
     * Picks the layout from the activity's current budget type. "1" gives type 0. Anything else
     * gives type 1 and records the type in yusuan: "2" stays "2", and any other value is recorded
     * as "3".
     */
    @Override
    public int getItemViewType(int position) {
        // When the recorded type no longer matches the activity's current type, specialId,
        // specialDesc and specialName are blanked in every row, so an order or WBS number picked
        // under one budget type is not kept under another.
        if(yusuan!=null&&!((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals(yusuan)){
            for(int i=0;i<aList.size();i++){
                aList.get(i).put("specialId", "");
                aList.get(i).put("specialDesc", "");
                aList.get(i).put("specialName", "");
            }
        }
        //根据预算类型返回布局类型
        if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("1")){
            return 0;
        }else {
            if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")){
                yusuan = "2";
            }else{
                yusuan = "3";
            }
            return 1;
        }
    }
    /**
     * A new view is inflated on each call, so every bind attaches five new TextWatchers tied to
     * that call's ViewHolder. The row index they write to travels in each EditText's tag.
     */
    @Override
    public View getView(final int position, View convertView,final ViewGroup parent) {
        ViewHolder holder = null;
        ViewHolder holder1 = null;
        //用于记录每个itemType的标记
        int itemType;
        //获取itemType
        itemType = getItemViewType(position);
        //每次都重新加载布局
        View convertView1 = null;
        View convertView2 = null;
        // Inflates baoxiao_jc_rz_slsd_adapter for type 0 and fills a ViewHolder. That layout has
        // no nbdd views, so those holder fields stay null, and setData only touches them for type
        // 1.
        if(convertView1 == null&&itemType==0&&itemType!=1){
            convertView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_jc_rz_slsd_adapter, null);
            holder = new ViewHolder();
            holder.tv_start = (TextView) convertView1.findViewById(R.id.baoxiao_start);
            holder.tv_end = (TextView) convertView1.findViewById(R.id.baoxiao_end);
            //展开
            holder.lay_rootView = (LinearLayout) convertView1.findViewById(R.id.lay_rootView);
            holder.lay_spread = (LinearLayout) convertView1.findViewById(R.id.lay_spread);
            holder.baoxiao_moreView = (LinearLayout) convertView1.findViewById(R.id.baoxiao_moreView);
            holder.iv_delete = (ImageView) convertView1.findViewById(R.id.baoxiao_delete_image);
            holder.iv_openmore = (ImageView) convertView1.findViewById(R.id.iv_openmore);
            //商旅交通
            holder.laySnjt = (LinearLayout) convertView1.findViewById(R.id.snjt_lay);
            //WBS等
            holder.layWbs = (LinearLayout) convertView1.findViewById(R.id.wbs_lay);
            //开始时间
            holder.tv_start_time = (TextView) convertView1.findViewById(R.id.baoxiao_start_time);
            //结束时间
            holder.tv_end_time = (TextView) convertView1.findViewById(R.id.baoxiao_end_time);
            //住宿标准
            holder.layZsbz = (LinearLayout) convertView1.findViewById(R.id.zhusubiaozhun_lay);
            //住宿标准
            holder.zsbz = (TextView) convertView1.findViewById(R.id.zsbz);
            //交通工具
            holder.tv_jtgj = (TextView) convertView1.findViewById(R.id.tv_jtgj);
            //滞留天数
            holder.ztts = (TextView) convertView1.findViewById(R.id.ztts);
            //商旅交通费用
            holder.snjtf = (TextView) convertView1.findViewById(R.id.snjtf);
            //商旅交通天数
            holder.snjtts = (TextView) convertView1.findViewById(R.id.snjtts);
            //WBS
            holder.wbs = (TextView) convertView1.findViewById(R.id.wbs);
            //住宿天数
            holder.zsts = (TextView) convertView1.findViewById(R.id.zsts);
            //出差天数
            holder.ccts = (TextView) convertView1.findViewById(R.id.ccts);
            //伙食补助
            holder.hsbz = (TextView) convertView1.findViewById(R.id.hsbz);
            //工作费
            holder.gzf = (TextView) convertView1.findViewById(R.id.gzf);
            //住宿费
            holder.zsf = (TextView) convertView1.findViewById(R.id.zsf);
            //其他费用
            holder.qtfy = (EditText) convertView1.findViewById(R.id.qtfy);
            //住宿交援标准
            holder.zsjybz = (TextView) convertView1.findViewById(R.id.zsjybz);
            //交通费
            holder.jtf = (EditText) convertView1.findViewById(R.id.jtf);
            //住宿
            holder.lay_zhusu = (LinearLayout) convertView1.findViewById(R.id.lay_zhusu);
            //工程服务天数
            holder.gcfwts = (EditText) convertView1.findViewById(R.id.gcfwts);
            //下市相关工作项目名称
            holder.xsgzxm = (EditText) convertView1.findViewById(R.id.xsgzxm);
            //工程服务费
            holder.gcfwje = (EditText) convertView1.findViewById(R.id.gcfwje);
            //工程服务类别
            holder.gcfwlb = (TextView) convertView1.findViewById(R.id.gcfwlb);
            //操作人姓名
            holder.tv_operate_name = (TextView) convertView1.findViewById(R.id.tv_operate_name);
            //其他费用
            holder.qtfy.setTag(position);
            // The watcher reads the EditText's tag when the text changes rather than capturing
            // position, so the tag set just above decides which row's map entry is written.
            holder.qtfy.addTextChangedListener(new QtfyTextWatcher(holder));
            //工程服务天数
            holder.gcfwts.setTag(position);
            holder.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder));
            //下市相关工作项目
            holder.xsgzxm.setTag(position);
            holder.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder));
            //交通费
            holder.jtf.setTag(position);
            holder.jtf.addTextChangedListener(new JtfTextWatcher(holder));
            //工程服务费用
            holder.gcfwje.setTag(position);
            holder.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder));
            convertView1.setTag(holder);
        } else {
            if(itemType!=1){
                holder = (ViewHolder) convertView1.getTag();
                //处理监听事件
                holder.qtfy.setTag(position);
                holder.gcfwts.setTag(position);
                holder.xsgzxm.setTag(position);
                holder.jtf.setTag(position);
                holder.gcfwje.setTag(position);
            }
        }
        // Inflates baoxiao_jc_rz_slsd_adapter_budget for type 1. It also has the nbdd block
        // (layNbdd, iv_nbdd, tv_nbdd, nbdd) that shows the internal order or WBS number.
        if(convertView2==null&&itemType==1&&itemType!=0){
            convertView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoxiao_jc_rz_slsd_adapter_budget, null);
            holder1 = new ViewHolder();
            holder1.tv_start = (TextView) convertView2.findViewById(R.id.baoxiao_start);
            holder1.tv_end = (TextView) convertView2.findViewById(R.id.baoxiao_end);
            //展开
            holder1.lay_rootView = (LinearLayout) convertView2.findViewById(R.id.lay_rootView);
            holder1.lay_spread = (LinearLayout) convertView2.findViewById(R.id.lay_spread);
            holder1.baoxiao_moreView = (LinearLayout) convertView2.findViewById(R.id.baoxiao_moreView);
            holder1.iv_delete = (ImageView) convertView2.findViewById(R.id.baoxiao_delete_image);
            holder1.iv_openmore = (ImageView) convertView2.findViewById(R.id.iv_openmore);
            //商旅交通
            holder1.laySnjt = (LinearLayout) convertView2.findViewById(R.id.snjt_lay);
            //WBS等
            holder1.layWbs = (LinearLayout) convertView2.findViewById(R.id.wbs_lay);
            //预算号
            holder1.layNbdd = (LinearLayout) convertView2.findViewById(R.id.nbdd_lay);
            //开始时间
            holder1.tv_start_time = (TextView) convertView2.findViewById(R.id.baoxiao_start_time);
            //结束时间
            holder1.tv_end_time = (TextView) convertView2.findViewById(R.id.baoxiao_end_time);
            //住宿标准
            holder1.layZsbz = (LinearLayout) convertView2.findViewById(R.id.zhusubiaozhun_lay);
            //住宿标准
            holder1.zsbz = (TextView) convertView2.findViewById(R.id.zsbz);
            //交通工具
            holder1.tv_jtgj = (TextView) convertView2.findViewById(R.id.tv_jtgj);
            //滞留天数
            holder1.ztts = (TextView) convertView2.findViewById(R.id.ztts);
            //商旅交通费用
            holder1.snjtf = (TextView) convertView2.findViewById(R.id.snjtf);
            //商旅交通天数
            holder1.snjtts = (TextView) convertView2.findViewById(R.id.snjtts);
            //WBS
            holder1.wbs = (TextView) convertView2.findViewById(R.id.wbs);
            //住宿天数
            holder1.zsts = (TextView) convertView2.findViewById(R.id.zsts);
            //出差天数
            holder1.ccts = (TextView) convertView2.findViewById(R.id.ccts);
            //伙食补助
            holder1.hsbz = (TextView) convertView2.findViewById(R.id.hsbz);
            //工作费
            holder1.gzf = (TextView) convertView2.findViewById(R.id.gzf);
            //住宿费
            holder1.zsf = (TextView) convertView2.findViewById(R.id.zsf);
            //其他费用
            holder1.qtfy = (EditText) convertView2.findViewById(R.id.qtfy);
            //住宿交援标准
            holder1.zsjybz = (TextView) convertView2.findViewById(R.id.zsjybz);
            //交通费
            holder1.jtf = (EditText) convertView2.findViewById(R.id.jtf);
            //预算号图标和标题
            holder1.iv_nbdd = (ImageView) convertView2.findViewById(R.id.iv_nbdd);
            holder1.tv_nbdd = (TextView) convertView2.findViewById(R.id.tv_nbdd);
            //住宿
            holder1.lay_zhusu = (LinearLayout) convertView2.findViewById(R.id.lay_zhusu);
            holder1.nbdd = (TextView) convertView2.findViewById(R.id.nbdd);
            //工程服务天数
            holder1.gcfwts = (EditText) convertView2.findViewById(R.id.gcfwts);
            //下市相关工作项目名称
            holder1.xsgzxm = (EditText) convertView2.findViewById(R.id.xsgzxm);
            //工程服务费
            holder1.gcfwje = (EditText) convertView2.findViewById(R.id.gcfwje);
            //工程服务类别
            holder1.gcfwlb = (TextView) convertView2.findViewById(R.id.gcfwlb);
            //操作人姓名
            holder1.tv_operate_name = (TextView) convertView2.findViewById(R.id.tv_operate_name);
            //其他费用
            holder1.qtfy.setTag(position);
            holder1.qtfy.addTextChangedListener(new QtfyTextWatcher(holder1));
            //工程服务天数
            holder1.gcfwts.setTag(position);
            holder1.gcfwts.addTextChangedListener(new GcfwtsTextWatcher(holder1));
            //下市相关工作项目
            holder1.xsgzxm.setTag(position);
            holder1.xsgzxm.addTextChangedListener(new XsgzxmTextWatcher(holder1));
            //交通费
            holder1.jtf.setTag(position);
            holder1.jtf.addTextChangedListener(new JtfTextWatcher(holder1));
            //工程服务费用
            holder1.gcfwje.setTag(position);
            holder1.gcfwje.addTextChangedListener(new GcfwjeTextWatcher(holder1));
            convertView2.setTag(holder1);
        } else {
            if(itemType!=0){
                holder1 = (ViewHolder) convertView2.getTag();
                //处理监听事件
                holder1.qtfy.setTag(position);
                holder1.gcfwts.setTag(position);
                holder1.xsgzxm.setTag(position);
                holder1.jtf.setTag(position);
                holder1.gcfwje.setTag(position);
            }
        }
        // setData is only called between these two assignments. During a bind, the binding checks
        // inside setData and getZsjyBz therefore see true and skip notifyDataSetChanged. The same
        // helpers called from onPicked or the dialogs see false and refresh the list.
        binding = true;
        if(itemType==0){
            // setData recomputes derived money values across all rows, binds this row's fields and
            // attaches click handlers that capture position, holder and parent.
            setData(itemType, holder, position, parent);
        }else{
            setData(itemType, holder1, position, parent);
        }
        binding = false;
        // Returns the view that matches itemType; the other local is still null.
        return itemType==0?convertView1:convertView2;
    }
    //设置数据
    private void setData(final int itemType,final ViewHolder holder,final int position,final ViewGroup parent){
        //总天数
        for(int i=0; i<aList.size(); i++) {
            // getHsf recomputes meal subsidy and work fee for each row with a stay day count,
            // parsing each such row's cctsMap value as an int, so those rows need a numeric
            // trip-day entry. When at least one row qualifies and the row being bound is the last,
            // that row's trip days are set to "0" and shown.
            if (zstsMap.get(i) != null && !zstsMap.get(i).equals("")) {
                //如果当前为最后一项,则不计算出差天数
                if (position == (aList.size() - 1)) {
                    holder.ccts.setText("0");
                    cctsMap.put(position, "0");
                }
                //计算伙食补助和工作费
                getHsf(holder, i);
            }
        }
        //计算总金额
        getTotaMoney();
        // Either layout may lack this view, so BaseActivity.userName is written only when the view
        // was found.
        if(holder.tv_operate_name!=null){
            //设置操作人姓名
            holder.tv_operate_name.setText(BaseActivity.userName+"");
        }
        //设置伙食补助
        if (hsbzMap.get(position)!=null) {
            holder.hsbz.setText(hsbzMap.get(position));
        }
        //设置工作费
        if (gzfMap.get(position)!=null) {
            holder.gzf.setText(gzfMap.get(position));
        }
        //设置出差天数
        if (cctsMap.get(position)!=null) {
            holder.ccts.setText(cctsMap.get(position));
        }
        //设置交通工具
        if (jtgjMap.get(position)!=null) {
            holder.tv_jtgj.setText(jtgjMap.get(position));
        }
        //设置出发地
        if(aList.get(position).get("start_addr")!=null){
            holder.tv_start.setText(aList.get(position).get("start_addr"));
        }else{
            holder.tv_start.setText("");
        }
        // Chains rows. If the previous row has an arrival place, its hasDestination entry is true
        // and this row has no start place yet, the previous arrival becomes this row's start on
        // screen and in aList. Resetting the previous row's flag makes the copy happen only once.
        if(position>0){
            if(aList.get(position-1).get("end_addr")!=null&&!aList.get(position-1).get("end_addr").equals("")&&hasDestination.get(position-1)==true&&TextUtils.isEmpty(aList.get(position).get("start_addr"))){
                //设置上一行到达地的值带入此行的出发地
                holder.tv_start.setText(aList.get(position-1).get("end_addr"));
                //存储上一行到达地的值带入此行的出发地到变量里
                aList.get(position).put("start_addr", aList.get(position-1).get("end_addr"));
                hasDestination.put(position-1, false);
            }
        }
        // Sleep standard requests depend on the arrival side. A row is requested only once it has
        // an end_addr and, depending on flag, an arrival date and a destination city number.
        if(aList.get(position).get("end_addr")!=null){
            // Each sleep standard request keeps its own row index, so a reply is applied to the
            // row it was sent for.
            pos=position;
            //对编辑状态的条目的住宿标准进行赋值
            if(!flag&&isZsbzMaps.get(position)==false&&stopDateMap.get(position)!=null&&!stopDateMap.get(position).equals("")){
                //获取住宿标准列表
                getSleepStandard(position);
                // The row is marked as requested before the reply arrives, so later binds do not
                // send the same request again.
                isZsbzMaps.put(position, true);
            }
            // With flag set, a row needs a non-empty destinationCityNo as well as an arrival date.
            // A missing city number shows the toast below instead.
            if(isZsbzMaps.get(position)==false&&aList.get(position).get("destinationCityNo")!=null&&!aList.get(position).get("destinationCityNo").equals("")&&flag){
                if(stopDateMap.get(position)!=null&&!stopDateMap.get(position).equals("")){

                    //获取住宿标准列表
                    getSleepStandard(position);
                    isZsbzMaps.put(position, true);
                }
            }else if(isZsbzMaps.get(position)==false&&flag){
                Toast.makeText(fragmentActivity.getActivity(), "destinationCityNo为空,无法获得住宿标准列表", Toast.LENGTH_SHORT).show();
            }
            holder.tv_end.setText(aList.get(position).get("end_addr"));
        }else{
            holder.tv_end.setText("");
        }
        //设置住宿标准
        if(zsbzMap.get(position)!=null){
            // A chosen or seeded standard is shown ahead of the default one. When the activity
            // enables zsbzj, the document-wide zsjybz amount is recomputed too.
            holder.zsbz.setText(zsbzMap.get(position));
            //查看是否填写了住宿交援标准
            if(((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()){
                //获取住宿交援标准的值
                getZsjyBz();
            }
        }else{

            // Shown when zsbzMap has no entry for the row. The sleep standard reply fills it
            // together with zsbzMap.
            if(defZsbzMap.get(position)!=null){

                holder.zsbz.setText(defZsbzMap.get(position));

            }
        }
        //设置商旅交通费用
        if(aList.get(position).get("trafficMoney")!=null){
            // trafficMoney counts toward the row total, so the total is recomputed whenever the
            // row has one.
            holder.snjtf.setText(aList.get(position).get("trafficMoney"));
            getTotaMoney();
        }else{
            holder.snjtf.setText("");
        }
        //设置商旅交通天数
        holder.snjtts.setText(aList.get(position).get("trafficDays"));
        // The final test also requires deptName, so the label is written whenever the row has a
        // deptName, and getName shows only the part after the last hyphen. When flag is false and
        // deptName is missing, getProfitCenterNo().substring(1, 5) is still evaluated, so that
        // number needs at least five characters.
        if((flag||aList.get(position).get("deptName")!=null||!((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo().substring(1, 5).equals("4600"))&&aList.get(position).get("deptName")!=null){

            //设置部门
            holder.wbs.setText(getName(aList.get(position).get("deptName")));

        }

        //保持第一次选择的部门信息到新添加的第二条及其以上的情况
        if(!flag&&isAdd&&position==(aList.size()-1)){
            // Consumed on the first bind of the last row after an add. If that row already holds a
            // specialId or deptName, those fields, plus deptNo and specialDesc, are replaced with
            // the previous row's values. This reads position - 1, so it needs at least two rows
            // whenever either field is present.
            isAdd=false;
            if(aList.get(aList.size()-1).get("specialId")!=null&&!aList.get(aList.size()-1).get("specialId").equals("")){
                aList.get(position).put("specialId", aList.get(position-1).get("specialId"));
                aList.get(position).put("specialDesc", aList.get(position-1).get("specialDesc"));
            }
            if(aList.get(aList.size()-1).get("deptName")!=null&&!aList.get(aList.size()-1).get("deptName").equals("")){
                aList.get(position).put("deptName", aList.get(position-1).get("deptName"));
                aList.get(position).put("deptNo", aList.get(position-1).get("deptNo"));
                aList.get(position).put("specialDesc", aList.get(position-1).get("specialDesc"));
            }
        }
        //将第一条的部门的值带入到下面的条目
        if(!flag&&aList.size()>1&&aList.get(0).get("deptName")!=null&&isNull(1)){
            // Runs when row 0 has a deptName and no later row has a non-empty one. Row 0's
            // deptName, deptNo and specialDesc are copied into every later row, and the list is
            // refreshed so they redraw with it.
            for(int i=1;i<aList.size();i++){
                aList.get(i).put("deptName", aList.get(0).get("deptName"));
                aList.get(i).put("deptNo", aList.get(0).get("deptNo"));
                aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
            }
            this.notifyDataSetChanged();
        }
        //处理WBS条目和内部订单条目
        if(itemType==1){
            //将第一条的WBS或内部订单的值带入到下面的条目
            if(aList.size()>1&&aList.get(0).get("specialId")!=null&&isNull(2)){
                // In the budget layout, row 0's order or WBS choice is copied down when no later
                // row has a non-empty specialId. For type 3 specialName is copied as is.
                for(int i=1;i<aList.size();i++){
                    aList.get(i).put("specialDesc", aList.get(0).get("specialDesc"));
                    //WBS
                    if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")){
                        aList.get(i).put("specialId", aList.get(0).get("specialId"));
                        aList.get(i).put("specialName", aList.get(0).get("specialName"));
                    }else{
                        aList.get(i).put("specialId", aList.get(0).get("specialId"));
                        aList.get(i).put("specialName", aList.get(0).get("specialId"));
                    }
                }
                this.notifyDataSetChanged();
            }
            // Type 2 labels the field as an internal order and shows specialId. Type 3 labels it
            // as WBS and shows specialName. Any other type leaves the label and value as inflated.
            if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")){
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_nbdd);
                holder.tv_nbdd.setText("内部订单号");
                holder.nbdd.setText(aList.get(position).get("specialId"));
            }else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")){
                holder.iv_nbdd.setBackgroundResource(R.drawable.ic_clbx_xjbxd_wbsh);
                holder.tv_nbdd.setText("WBS号");
                holder.nbdd.setText(aList.get(position).get("specialName"));
            }
            //预算号
            holder.layNbdd.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    //内部订单
                    if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("2")){
                        // Request code 4 opens the internal order picker; code 3 below opens the
                        // WBS picker. Both receive the row position, the profit center number and
                        // the budget type.
                        Intent intent = new Intent(fragmentActivity.getActivity(),InnerOrderActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, 4);
                    }else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getYslx().equals("3")){
                        //跳转到WBS界面
                        Intent intent = new Intent(fragmentActivity.getActivity(),WbsActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("profitCenterNo", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo());
                        intent.putExtra("flag", ((Xinjian_MainActivity) fragmentActivity.getActivity()).getYslx());
                        fragmentActivity.startActivityForResult(intent, 3);
                    }
                }
            });
        }
        // Expansion state lives in isOpenList, not in the view, because each bind inflates a new
        // view. The detail block and its arrow icon are restored from it here.
        if(isOpenList.get(position)){
            holder.baoxiao_moreView.setVisibility(View.VISIBLE);
        }else{
            holder.baoxiao_moreView.setVisibility(View.GONE);
        }
        holder.iv_openmore.setBackgroundDrawable(isOpenList.get(position)?parent.getContext().getResources().getDrawable(R.drawable.ic_clbx_xjbxd_bxx_xs):parent.getContext().getResources().getDrawable(R.drawable.ic_clbx_xjbxd_bxx_xx));
        // The click reads the old state to set visibility and icon, then flips isOpenList, so view
        // and stored state stay in step without a rebind.
        holder.lay_spread.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.baoxiao_moreView.setVisibility(	isOpenList.get(position)?View.GONE:View.VISIBLE);
                holder.iv_openmore.setBackgroundDrawable(isOpenList.get(position)?parent.getContext().getResources().getDrawable(R.drawable.ic_clbx_xjbxd_bxx_xx):parent.getContext().getResources().getDrawable(R.drawable.ic_clbx_xjbxd_bxx_xs));
                isOpenList.set(position, !isOpenList.get(position));
            }
        });
        //删除事件
        holder.iv_delete.setOnClickListener(new OnClickListener() {
            // Only the last row can be deleted; earlier rows get a toast asking to delete in
            // order. The per-row maps are keyed by index and are blanked, not shifted, when a row
            // goes.
            @Override
            public void onClick(View v) {
                //判断删除点击位置是否为最后一项
                if(position<aList.size()-1){
                    Toast.makeText(fragmentActivity.getActivity(), "请按顺序删除最近报销项", Toast.LENGTH_SHORT).show();
                }else{
                    // In this dialog the button labelled 取消 is the positive one and does nothing.
                    // The one labelled 删除 performs the deletion.
                    new AlertDialog(fragmentActivity.getActivity()).builder().setTitle("提示").setMsg("是否删除本报销项信息").setPositiveButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setNegativeButton("删除", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the row from aList and blanks its entries in the per-row
                            // maps. The start and end timestamps are removed rather than blanked,
                            // so the containsKey checks on startTimeMap and endTimmMap in onPicked
                            // treat the index as unset.
                            if(aList.size()>0){
                                //删除明细数据aList中的数据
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
                                // The cached option list for the index is replaced by a ten-slot
                                // array with no entries filled in.
                                zsbzListMap.put(position, new String[10]);
                                isOpenList.set(position, false);
                                gcfwlbMap.put(position, "");
                                gcfwtsMap.put(position, "");
                                gcfwjeMap.put(position, "");
                                xsgzxmMap.put(position, "");
                                // The previous row's stay days, trip days, ztts days, meal subsidy
                                // and work fee were derived from the deleted row's dates, so they
                                // are blanked until dates are picked again.
                                if(position>0){
                                    zstsMap.put(position-1, "");
                                    zttsDateMap.put(position-1, "");
                                    cctsMap.put(position-1, "");
                                    gzfMap.put(position-1, "");
                                    hsbzMap.put(position-1, "");
                                }
                                // With no rows left, the total is set to "0" on the activity and
                                // broadcast with the same action and extra that getTotaMoney uses.
                                if(aList.size()==0){
                                    //设置总金额
                                    ((Xinjian_MainActivity)fragmentActivity.getActivity()).setZje("0");
                                    ((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);
                                    Intent intent = new Intent("xinjian_baoxiao_zje");
                                    intent.putExtra("zje", "0");
                                    fragmentActivity.getActivity().sendBroadcast(intent);
                                }
                                // The rebind recomputes subsidies and totals for the remaining
                                // rows through setData.
                                notifyDataSetChanged();
                            }
                        }
                    }).show();
                }
            }
        });
        //设置住宿天数
        if (zstsMap.get(position)!=null) {
            holder.zsts.setText(zstsMap.get(position));
        }else{
            holder.zsts.setText("0");
        }
        //设置工作费
        if(gzfMap.get(position)!=null){
            // These map values again set fields already filled near the top of setData, this time
            // with empty-string fallbacks when the map has no entry.
            holder.gzf.setText(gzfMap.get(position));
        }else{
            holder.gzf.setText("");
        }
        //设置伙食补助
        if(hsbzMap.get(position)!=null){
            holder.hsbz.setText(hsbzMap.get(position));
        }else{
            holder.hsbz.setText("");
        }
        //设置其他费用
        if(qtfyMap.get(position)!=null){
            holder.qtfy.setText(qtfyMap.get(position));
        }else{
            holder.qtfy.setText("");
        }
        //设置下市相关工作项目
        if(xsgzxmMap.get(position)!=null){
            holder.xsgzxm.setText(xsgzxmMap.get(position));
        }else{
            holder.xsgzxm.setText("");
        }
        //设置工程服务天数
        if(gcfwtsMap.get(position)!=null){
            holder.gcfwts.setText(gcfwtsMap.get(position));
        }else{
            holder.gcfwts.setText("");
        }
        //设置工程服务费
        if(gcfwjeMap.get(position)!=null){
            holder.gcfwje.setText(gcfwjeMap.get(position));
        }else{
            holder.gcfwje.setText("");
        }
        //设置工程服务类别
        if(gcfwlbMap.get(position)!=null){
            // Category codes "1", "2", "3", "4" and "99" map to Constant.lblist entries 0 to 4.
            // ZsbzDialog with flag 3 writes the same mapping in reverse, so the two must change
            // together. Any other code leaves the label as inflated.
            if(gcfwlbMap.get(position).equals("1"))
                holder.gcfwlb.setText(Constant.lblist[0]);
            if(gcfwlbMap.get(position).equals("2"))
                holder.gcfwlb.setText(Constant.lblist[1]);
            if(gcfwlbMap.get(position).equals("3"))
                holder.gcfwlb.setText(Constant.lblist[2]);
            if(gcfwlbMap.get(position).equals("4"))
                holder.gcfwlb.setText(Constant.lblist[3]);
            if(gcfwlbMap.get(position).equals("99"))
                holder.gcfwlb.setText(Constant.lblist[4]);
        }else{
            holder.gcfwlb.setText("");
        }
        //设置交通费
        if(jtfMap.get(position)!=null){
            getTotaMoney();
            holder.jtf.setText(jtfMap.get(position));
        }else{
            holder.jtf.setText("");
        }
        //计算住宿交援标准
        if(!zstsMap.isEmpty()&&!zstsMap.isEmpty()&&zstsMap.get(position)!=null&&!zstsMap.get(position).equals("")&&zsbzMap.get(position)!=null&&!zsbzMap.get(position).equals("")&&((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()){
            // Runs when the row has stay days and a sleep standard and the activity enables
            // zsjybz. The zsjybz amount is recomputed only when this row has a sleepMoney; Zscbje
            // and the total are recomputed either way. Otherwise this row's zsjybz entry is
            // blanked.
            if(aList.get(position).get("sleepMoney")!=null&&!aList.get(position).get("sleepMoney").equals("")){
                //获取住宿交援标准的值
                getZsjyBz();
            }
            //获取住宿差额标准的值
            getZscbje();
            //计算总金额
            getTotaMoney();
            if(!binding){
                notifyDataSetChanged();
            }
        }else{
            zsjybzMap.put(position, "");
        }
        //设置住宿费
        if(aList.get(position).get("sleepMoney")!=null){
            holder.zsf.setText(aList.get(position).get("sleepMoney"));
        }else{
            holder.zsf.setText("");
        }
        //设置住宿交援标准
        if(zsjybzMap.get(position)!=null){
            holder.zsjybz.setText(zsjybzMap.get(position));
        }else{
            holder.zsjybz.setText("");
        }
        //设置开始时间
        if(startDateMap.get(position)!=null){
            holder.tv_start_time.setText(startDateMap.get(position));
        }else{
            holder.tv_start_time.setText("");
        }
        //设置结束时间
        if(stopDateMap.get(position)!=null){
            holder.tv_end_time.setText(stopDateMap.get(position));
        }else{
            holder.tv_end_time.setText("");
        }
        //设置滞留天数
        if(zttsDateMap.get(position)!=null){
            holder.ztts.setText(zttsDateMap.get(position));
        }else{
            holder.ztts.setText("");
        }
        //住宿
        holder.lay_zhusu.setOnClickListener(new OnClickListener() {
            // Request code 7 opens the tax screen with flag 2 for this row's lodging invoice. It
            // passes invoice type, lodging gross, net and tax amounts and the tax name stored in
            // the row.
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(),TaxActivity.class);
                //代表住宿信息
                intent.putExtra("flag", 2);
                //行号
                intent.putExtra("position", position);
                intent.putExtra("invoiceType", aList.get(position).get("invoiceType"));
                intent.putExtra("sleepMoney", aList.get(position).get("sleepMoney"));
                intent.putExtra("sleepNetMoney", aList.get(position).get("sleepNetMoney"));
                intent.putExtra("sleepTaxesMoney", aList.get(position).get("sleepTaxesMoney"));
                intent.putExtra("sleepTaxeName", aList.get(position).get("sleepTaxeName"));
                // Tax code lists come from the constructor when flag is set, and from the hosting
                // activity's intent extras otherwise.
                if(flag){
                    intent.putExtra("taxCodeNoList", taxCodeNoList);
                    intent.putExtra("taxCodeNameList", taxCodeNameList);
                }else{
                    intent.putExtra("taxCodeNoList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNoList"));
                    intent.putExtra("taxCodeNameList", fragmentActivity.getActivity().getIntent().getStringArrayListExtra("taxCodeNameList"));
                }
                //去往TaxActivity
                fragmentActivity.startActivityForResult(intent, 7);
            }
        });
        //出发地点
        holder.tv_start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Request codes 0 and 1 open the same city search for the start and the arrival
                // place. Both intents carry only the position, so the code is what tells them
                // apart.
                Intent intent = new Intent(fragmentActivity.getActivity(),ChailvSearchCityActivity.class);
                //行号
                intent.putExtra("position", position);
                //请求参数
                fragmentActivity.startActivityForResult(intent, 0);
            }
        });
        //到达地点
        holder.tv_end.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(),ChailvSearchCityActivity.class);
                //行号
                intent.putExtra("position", position);
                //请求参数
                fragmentActivity.startActivityForResult(intent, 1);
            }
        });
        //商旅交通
        holder.laySnjt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(fragmentActivity.getActivity(),SnjtActivity.class);
                // If the row already has transport entries, its date, cause and money maps are
                // wrapped in SerializableMap and sent in a bundle along with the position. A row
                // without entries sends only its position. The request code is 2.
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
                    //行号
                    bundle.putInt("position", position);
                    intent.putExtras(bundle);
                }else{
                    //行号
                    intent.putExtra("position", position);
                }
                //请求参数
                fragmentActivity.startActivityForResult(intent, 2);
            }
        });
        //WBS
        holder.layWbs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Request code 5 opens department selection with flag "1" and the profit center
                // number.
                Intent intent = new Intent(fragmentActivity.getActivity(),DepartmentActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("profitCenterNo", ((Xinjian_MainActivity)fragmentActivity.getActivity()).getProfitCenterNo());
                intent.putExtra("flag", "1");
                fragmentActivity.startActivityForResult(intent, 5);
            }
        });
        //开始时间
        holder.tv_start_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The picker reports back through onPicked, with flag 1 for departure or 2 for
                // arrival and this position.
                showTimePickerDialog(1,position);
            }
        });
        //结束时间
        holder.tv_end_time.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showTimePickerDialog(2,position);
            }
        });
        //住宿标准
        holder.layZsbz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // An option list exists only after a sleep standard reply for this row, or after a
                // delete. Without it, or without an arrival place, a toast asks for the city or
                // arrival date first.
                if(zsbzListMap.get(position)!=null&&aList.get(position).get("end_addr")!=null&&zsbzListMap.get(position)!=null){
                    @SuppressWarnings("unused")
                    ZsbzDialog dialogs =new ZsbzDialog(holder.zsbz, "选择住宿标准", zsbzListMap.get(position),1,position);
                }else{
                    Toast.makeText(fragmentActivity.getActivity(), "请先选择城市或者到达时间", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //交通工具
        holder.tv_jtgj.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Constructing ZsbzDialog shows it, so no reference is kept. Transport tools come
                // from Constant.jtgjlist and are stored as the chosen text.
                @SuppressWarnings("unused")
                ZsbzDialog dialog =new ZsbzDialog(holder.tv_jtgj, "选择交通工具", Constant.jtgjlist,2,position);
            }
        });
        //工程服务类别
        holder.gcfwlb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Service categories come from Constant.lblist; the dialog stores a category code
                // rather than the text.
                @SuppressWarnings("unused")
                ZsbzDialog Dialog =new ZsbzDialog(holder.gcfwlb, "选择工程服务类别", Constant.lblist, 3,position);
            }
        });
    }
    //伙食费的补助计算
    public void getHsf(ViewHolder holder,int position) {
        // Both values are blanked first. A call for a row without stay days, or for a trip kind
        // not handled below, leaves both empty and adds nothing to the total.
        gzfMap.put(position, "");
        hsbzMap.put(position, "");
        if(zstsMap.get(position)!=null){
            day2 = 0;
            day1 = 0;
            // The bound is inclusive: day2 counts the row itself, and day1 below stops before it.
            // Trip days of 10, 8 and 5 at position 1 give day2 = 18 and day1 = 10.
            for(int j=0;j<position+1;j++){
                if(cctsMap.containsKey(j)&&cctsMap.get(j)!=null){
                    day2 = day2 + Integer.parseInt(cctsMap.get(j));
                }
            }
            for(int j=0;j<position;j++){
                if(cctsMap.containsKey(j)&&cctsMap.get(j)!=null){
                    day1 = day1 + Integer.parseInt(cctsMap.get(j));
                }
            }
            //获得出差天数
            int hsts = Integer.parseInt(cctsMap.get(position));
            //获得商旅交通天数
            int snts = 0;
            // Transport days (snts) reduce the work fee, and ztts days change the meal or work
            // amounts in kinds 3, 4, 5 and 7. Missing entries count as 0, but a present entry must
            // parse as an int.
            if(aList.get(position).get("trafficDays") !=null ){
                snts = Integer.parseInt(aList.get(position).get("trafficDays"));
            }
            //滞留天数
            int ztts = 0;
            if(zttsDateMap.get(position)!=null){
                ztts = Integer.parseInt(zttsDateMap.get(position));
            }
            // Trip kind 1: the meal subsidy is trip days times 100 when destinationCityNo starts
            // with 63, 65 or 54, and times 80 otherwise. The work fee is 50 per trip day not spent
            // in transport. For 3 trip days, 1 transport day and another city this gives 240 and
            // 100.
            if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("1")){
                //判断是否是雪域高原
                if(aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))){
                    hsbzMap.put(position, "" + hsts * 100);
                }else{
                    hsbzMap.put(position, "" + hsts * 80);
                }
                gzfMap.put(position, "" + ((hsts-snts)* 50) );
            }else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("2")){
                //判断是否是雪域高原
                if(aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))){
                    hsbzMap.put(position, "" + hsts * 100);
                }else{
                    hsbzMap.put(position, "" + hsts * 80);
                }
                // Kind 2 differs from kind 1 only in the work fee rate: 80 instead of 50.
                gzfMap.put(position, "" + ((hsts-snts)* 80) );
            }else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("7")){
                //判断是否是雪域高原
                if(aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))){
                    // Kind 7 pays the meal subsidy on ztts days only, at 120 or 100 a day. The
                    // work fee is 80 per trip day less transport days.
                    hsbzMap.put(position, "" + ztts * 120);
                }else{
                    hsbzMap.put(position, "" + ztts * 100);
                }
                gzfMap.put(position, "" + ((hsts-snts)* 80) );
            }else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("8")){
                //判断是否是雪域高原
                if(aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))){
                    // Kind 8 uses kind 2's work fee, with meal rates of 120 or 100 per trip day.
                    hsbzMap.put(position, "" + hsts * 120);
                }else{
                    hsbzMap.put(position, "" + hsts * 100);
                }
                gzfMap.put(position, "" + ((hsts-snts)* 80) );
            }else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("3")){

                // Kind 3 is tiered by cumulative trip days. Up to 15 in total, each ztts day earns
                // 80 in work fee and each other non-transport day 60. The meal subsidy is 120 or
                // 100 per ztts day plus 100 per other day. A total of exactly 15 falls in this
                // tier.
                if(day2<=15){
                    gzfMap.put(position, "" + (ztts*80+(hsts-snts-ztts)*60));

                    //判断是否是雪域高原
                    if(aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))){
                        hsbzMap.put(position, "" + (ztts*120+(hsts-ztts)*100));
                    }else{
                        hsbzMap.put(position, "" + (ztts*100+(hsts-ztts)*100));
                    }
                }else if(day2<=30 && day2>=15){//连续出差天数介于15-30天
                    // Cumulative 16 to 30 days with earlier rows at most 15: days up to day 15
                    // take first-tier rates, and the rest take 50 work fee and 80 meal. Example:
                    // earlier rows 10 days, this row 8 days, 2 ztts, no transport, other city.
                    // Work fee = 2·80 + (15−10−2)·60 + 3·50 = 490. Meal = 2·100 + (15−10−2)·100 +
                    // 3·80 = 740.
                    if(day1<=15){//如果上一笔报销天数不超过15
                        gzfMap.put(position, "" + (ztts*80+(15-day1-snts-ztts)*60+(day2-15)*50));

                        //判断是否是雪域高原
                        if(aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))){
                            hsbzMap.put(position, "" + (ztts*120+(15-day1-ztts)*100+(day2-15)*80));
                        }else{
                            hsbzMap.put(position, "" + (ztts*100+(15-day1-ztts)*100+(day2-15)*80));
                        }
                    }else{
                        // Earlier rows already past 15 days: the work fee is 50 per trip day plus
                        // 80 per ztts day, less 60 for each transport or ztts day. The meal
                        // subsidy is 80 per trip day plus 120 or 100 per ztts day, less 100 per
                        // ztts day.
                        gzfMap.put(position, "" + (ztts*80+hsts*50-(snts+ztts)*60));

                        //判断是否是雪域高原
                        if(aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))){
                            hsbzMap.put(position, "" + (ztts*120+hsts*80-ztts*100));
                        }else{
                            hsbzMap.put(position, "" + (ztts*100+hsts*80-ztts*100));
                        }
                    }
                }else if(day2>30){ //连续出差天数大于30天
                    // Over 30 days in total with earlier rows at most 15: first-tier rates up to
                    // day 15, then 15 days at 50 and 80, and days past 30 at 40 work fee and 70
                    // meal. Example: earlier rows 10 days, this row 25, no ztts or transport,
                    // other city. Work fee = (15−10)·60 + 15·50 + 5·40 = 1250. Meal = 5·100 +
                    // 15·80 + 5·70 = 2050.
                    if(day1<=15){//上一笔连续天数不超过15天
                        gzfMap.put(position, "" + (ztts*80+ (15-day1-snts-ztts)*60+15*50+ (day2-30)*40));
                        //判断是否是雪域高原
                        if(aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))){
                            hsbzMap.put(position, "" + (ztts*120+(15-day1-ztts)*100+15*80+ (day2-30)*70));
                        }else{
                            hsbzMap.put(position, "" + (ztts*100+(15-day1-ztts)*100+15*80+ (day2-30)*70));
                        }
                    }else if(day1<=30&&day1>=15){//上一笔连续天数介于15-30天
                        // Earlier rows between 15 and 30 days: days up to 30 take second-tier
                        // rates and days past 30 third-tier rates, with the same ztts and
                        // transport adjustments as the 16–30 branch. Earlier rows totalling
                        // exactly 15 were already handled by the branch above.
                        gzfMap.put(position, "" + (ztts*80+(30-day1)*50+(day2-30)*40-(snts+ztts)*60));
                        //判断是否是雪域高原
                        if(aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))){
                            hsbzMap.put(position, "" + (ztts*120+(30-day1)*80+(day2-30)*70-ztts*100));
                        }else{
                            hsbzMap.put(position, "" + (ztts*100+(30-day1)*80+(day2-30)*70-ztts*100));
                        }
                    }else if(day1>30){//上一笔连续天数大于30天
                        // Earlier rows past 30 days: every trip day of this row takes third-tier
                        // rates, 40 work fee and 70 meal, with the same adjustments.
                        gzfMap.put(position, "" + (ztts*80+hsts*40-(snts+ztts)*60));
                        //判断是否是雪域高原
                        if(aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))){
                            hsbzMap.put(position, "" + (ztts*120+hsts*70-ztts*100));
                        }else{
                            hsbzMap.put(position, "" + (ztts*100+hsts*70-ztts*100));
                        }

                    }
                }
            }else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("4")){
                //判断是否是雪域高原
                if(aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))){
                    // Kind 4 pays the meal subsidy on ztts days only, at 120 or 100 a day, and
                    // tiers the work fee exactly as kind 3 does.
                    hsbzMap.put(position, "" + (ztts*120));
                }else{
                    hsbzMap.put(position, "" + (ztts*100));
                }
                if(day2<=15){
                    gzfMap.put(position, "" + (ztts*80+(hsts-snts-ztts)*60));
                }else if(day2<=30 && day2>=15){//连续出差天数介于15-30天
                    if(day1<=15){//如果上一笔报销天数不超过15
                        gzfMap.put(position, "" + (ztts*80+(15-day1-snts-ztts)*60+ (day2-15)*50));
                    }else{
                        gzfMap.put(position, "" + (ztts*80+hsts*50-(snts+ztts)*60));
                    }
                }else if(day2>30){ //连续出差天数大于30天
                    if(day1<=15){//上一笔连续天数不超过15天
                        gzfMap.put(position, "" + (ztts*80+ (15-day1-snts-ztts)*60+ 15*50+ (day2-30)*40));
                    }else if(day1<=30&&day1>=15){//上一笔连续天数介于15-30天
                        gzfMap.put(position, "" + (ztts*80+(30-day1)*50+(day2-30)*40-(snts+ztts)*60));
                    }else if(day1>30){//上一笔连续天数大于30天
                        gzfMap.put(position, "" + (ztts*80+hsts*40-(snts+ztts)*60));

                    }
                }
            }else if(((Xinjian_MainActivity)fragmentActivity.getActivity()).getCcxz().equals("5")){
                //判断是否是雪域高原
                if(aList.get(position).containsKey("destinationCityNo") && (aList.get(position).get("destinationCityNo").startsWith("63") || aList.get(position).get("destinationCityNo").startsWith("65") || aList.get(position).get("destinationCityNo").startsWith("54"))){
                    // Kind 5: the meal subsidy is 70 or 50 per ztts day plus 30 per trip day. The
                    // work fee is 80 per ztts day beyond the transport days, or 0 when there are
                    // none. For 5 trip days, 4 ztts and 1 transport at another city this gives 350
                    // and 240.
                    hsbzMap.put(position, "" + (ztts*70+hsts*30));
                }else{
                    hsbzMap.put(position, "" + (ztts*50+hsts*30));
                }
                //大于0代表有补助,否则没有补助
                if((ztts-snts)>0){
                    gzfMap.put(position, "" + ((ztts-snts)* 80) );
                }else{
                    gzfMap.put(position, "" + 0 );
                }
            }
        }
    }
    //判断后面的条目是否都为空
    private boolean isNull(int flag){
        // Returns false as soon as any row after the first has a non-empty value for the chosen
        // key: deptName for 1, specialId for 2. With one row, or any other number, it returns
        // true.
        if(flag==1){
            for(int i=1;i<aList.size();i++){
                if(aList.get(i).get("deptName")!=null&&!aList.get(i).get("deptName").equals("")){
                    return false;
                }
            }
        }else if(flag==2){
            for(int i=1;i<aList.size();i++){
                if(aList.get(i).get("specialId")!=null&&!aList.get(i).get("specialId").equals("")){
                    return false;
                }
            }
        }

        return true;
    }

    //计算住宿交援标准
    protected void getZsjyBz() {
        // total1 sums stay days times the chosen standard over all rows; total2 sums the
        // sleepMoney entered. Both use Float.parseFloat, so non-numeric entries throw.
        float total1 = 0;
        float total2 = 0;
        float Zsjybz = 0;
        for(int i=0; i<aList.size();i++){
            //计算住宿标准总额
            if(zstsMap.containsKey(i)&&zsbzMap.containsKey(i)&&!TextUtils.isEmpty(zstsMap.get(i))&&!TextUtils.isEmpty(zsbzMap.get(i))){
                float xj1 = Float.parseFloat(zstsMap.get(i));
                total1 += (xj1 * Float.parseFloat(zsbzMap.get(i)));
            }
            //计算住宿费
            if(aList.get(i).get("sleepMoney")!=null&&!aList.get(i).get("sleepMoney").equals("")){
                total2 += Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
        }
        // Half of any saving is granted: 3 days at a standard of 400 gives 1200, and against 1000
        // spent the result is 100. With no saving, the result is 0 when the activity's isZsf is
        // on, and the zero or negative difference otherwise.
        if(total1-total2>0){
            Zsjybz = (total1 - total2) / 2;
        }else{
            if(((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsf()){
                Zsjybz = 0;
            }else{
                Zsjybz = total1-total2;
            }
        }
        // The amount is stored once, under row 0, so getTotaMoney adds it a single time, to row
        // 0's total and to the document total.
        zsjybzMap.put(0, "" + Zsjybz);
        if(!binding){
            notifyDataSetChanged();
        }
    }
    /**
     * Requests sleep standard options for row pos. The body is {"params": {...}} carrying the
     * destination city number, staff level, the row's arrival date as "month" and formNo. It is
     * posted as JSON to the address kept in preferences under IP and PORT plus the HttpAPI path.
     */
    private void  getSleepStandard(final int pos){
        // The spinner is shown only when flag is false; SleepStandardHttpsCallBack closes it on a
        // reply or an error.
        if(!flag){
            mProgressDialog = new ProgressDialog(fragmentActivity.getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        try {
            JSONObject params = new JSONObject();
            params.put("cityNo", aList.get(pos).get("destinationCityNo"));

            // A staff level of a single space is sent as an empty string; staffLevels must not be
            // null here.
            if(!staffLevels.equals(" ")){
                params.put("StaffLevels", staffLevels);
            }else{
                params.put("StaffLevels", "");
            }
            params.put("month", stopDateMap.get(pos));
            params.put("formNo", formNo);
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("住宿补助标准参数",jsonObj.toString());
            SleepStandardHttpsCallBack callBack = new SleepStandardHttpsCallBack();
            callBack.pos = pos;
            OkHttpUtils
                    .post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.APP_CHAILV_GETSLEEP)
                    .postJson(jsonObj.toString())
                    .execute(callBack);
        }catch (Exception e){
            // Failures while building the request are only logged, and no request is sent.
            Log.e("",e.toString());
        }

    }
    /**
     * Applies a sleep standard reply to its row. The first selectStandardList entry becomes the
     * default and current standard, sleepStandardList becomes the row's cached options, and the
     * list is then refreshed.
     */
    class SleepStandardHttpsCallBack extends StringCallback {
        //请求对应的行号
        private int pos;
        /**
         * On failure the only extra step is closing the spinner. The row's isZsbzMaps entry stays
         * true, so no new request goes out until a date change resets it.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            // A null body only closes the spinner.
            if(!(t==null)){
                Log.i("住宿补助标准接口列表",t.toString());
                try {
                    closeProgress();
                    JSONObject json = new JSONObject(t.toString());
                    // The reply needs a resultValue array whose first object holds
                    // selectStandardList and sleepStandardList arrays. Anything else raises a
                    // JSONException, which is caught below and closes the spinner.
                    JSONArray array = json.getJSONArray("resultValue");
                    // An empty selectStandardList leaves the row's standard unchanged; the option
                    // list is still rebuilt below.
                    if(array.getJSONObject(0).getJSONArray("selectStandardList").length()!=0){
                        JSONObject json1 = array.getJSONObject(0).getJSONArray("selectStandardList").getJSONObject(0);
                        // Standards are multiplied by 1.5 when the trip kind is 3, or the
                        // destination number starts with 65 or 54 or equals 110105. A name of
                        // "300" then becomes "450.0". Integer.parseInt needs a whole-number name
                        // in that case.
                        if(aList.get(pos).containsKey("destinationCityNo") && aList.get(pos).get("destinationCityNo")!=null){
                            //判断是否雪域高原
                            if(!((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3") && !aList.get(pos).get("destinationCityNo").startsWith("65") && !aList.get(pos).get("destinationCityNo").startsWith("54") && !aList.get(pos).get("destinationCityNo").equals("110105")){
                                // With flag set, the first reply for a row only clears firstList,
                                // keeping the standard seeded from the saved form. Later replies
                                // overwrite it.
                                if(flag&&firstList.get(pos)){
                                    firstList.put(pos, false);
                                }else{
                                    // Elsewhere the server's name is used unchanged. Both default
                                    // and current standard take it, replacing any earlier dialog
                                    // choice for the row.
                                    defZsbzMap.put(pos, json1.getString("sleepStandardName"));

                                    zsbzMap.put(pos, json1.getString("sleepStandardName"));
                                }
                            }else{
                                if(flag&&firstList.get(pos)){
                                    firstList.put(pos, false);
                                }else{
                                    defZsbzMap.put(pos, 1.5 * Integer.parseInt(json1.getString("sleepStandardName")) + "");
                                    zsbzMap.put(pos, 1.5 * Integer.parseInt(json1.getString("sleepStandardName")) + "");
                                }
                            }

                        }
                    }
                    // Each option is scaled by the same 1.5 rule before it is cached, so the
                    // dialog offers the values that will be stored.
                    JSONArray array1 = array.getJSONObject(0).getJSONArray("sleepStandardList");
                    zsbzlist = new String[array1.length()];
                    for(int i=0;i<array1.length();i++){
                        //判断是否雪域高原
                        if(!((Xinjian_MainActivity) fragmentActivity.getActivity()).getCcxz().equals("3") && (!aList.get(pos).containsKey("destinationCityNo") || !aList.get(pos).get("destinationCityNo").startsWith("65")) &&  !aList.get(pos).get("destinationCityNo").startsWith("54") && (!aList.get(pos).containsKey("destinationCityNo") ||!aList.get(pos).get("destinationCityNo").equals("110105"))){
                            zsbzlist[i] = array1.getJSONObject(i).getString("sleepStandardName");
                        }else{
                            zsbzlist[i] = 1.5 * Integer.parseInt(array1.getJSONObject(i).getString("sleepStandardName")) +"";
                        }
                    }
                    // Caching the options per row is what lets the standard dialog open for this
                    // row; the refresh also redraws the new default.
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
     * Dismisses and forgets the spinner if one is showing; with none it does nothing.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    //计算住宿差额标准
    protected void getZscbje() {
        // Zscbje is computed only when the activity's isZsf is on. It is the amount by which the
        // lodging money entered exceeds stay days times standard over all rows, floored at 0: 1500
        // spent against 1200 allowed gives 300. The result is pushed to the activity, and the form
        // is marked changed.
        float total1 = 0;
        float total2 = 0;
        float Zscbje = 0;
        if(((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsf()){
            for(int i=0; i<aList.size();i++){
                //计算住宿标准总额
                if(zstsMap.containsKey(i)&&zsbzMap.containsKey(i)&&!TextUtils.isEmpty(zstsMap.get(i))&&!TextUtils.isEmpty(zsbzMap.get(i))){
                    float xj1 = Float.parseFloat(zstsMap.get(i));
                    total2 += (xj1 * Float.parseFloat(zsbzMap.get(i)));
                }
                //计算住宿费
                if(aList.get(i).get("sleepMoney")!=null&&!aList.get(i).get("sleepMoney").equals("")){
                    total1 += Float.parseFloat(aList.get(i).get("sleepMoney"));
                }
            }
            if(total1-total2>0){
                Zscbje = total1 - total2;
            }else{
                Zscbje = 0;
            }
        }else{
            Zscbje = 0;
        }
        ((Xinjian_MainActivity)fragmentActivity.getActivity()).setZscbje(Zscbje+"");
        ((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);
    }
    //住宿标准对话框
    public class ZsbzDialog {
        /**
         * The dialog's flag field selects what the chosen text updates: 1 sleep standard, 2
         * transport tool, 3 service category. pos is the row, and textView is the row field, which
         * is updated directly without rebinding the outer list.
         */
        private  TextView title;
        private  TextView textView;
        private ListView listView;
        private MyListAdapter myAdapter;
        private android.app.AlertDialog ad;
        private String[] lists;
        private int flag;
        private int pos;
        /**
         * Shows the dialog at once with the chailv_add_list_dialog layout, lists the options
         * through MyListAdapter and sizes the list with setHeight.
         */
        public ZsbzDialog(TextView textView, String text, String[] yusuanlist, int flag,int position) {
            this.textView = textView;
            this.lists = yusuanlist;
            this.flag=flag;
            this.pos=position;
            ad= new android.app.AlertDialog.Builder(fragmentActivity.getActivity()).create();
            ad.show();
            Window window = ad.getWindow();
            window.setContentView(R.layout.chailv_add_list_dialog);
            window.setGravity(Gravity.CENTER);
            listView = (ListView) window.findViewById(R.id.list_dialog);
            title = (TextView) window.findViewById(R.id.dialog_title);//设置标题
            title.setText(text);
            myAdapter = new MyListAdapter();
            listView.setAdapter(myAdapter);
            setHeight();
        }
        public void setHeight(){
            //根据数据条数设定listview高度
            int totalHeight = 0;
            int zsabcount = myAdapter.getCount();
            for (int i = 0; i < zsabcount; i++) {
                // Each option is measured with an unspecified size so its natural height can be
                // read. With more than six options, the height is cut to six items' average worth:
                // ten items of 100 px give 600 px, and the rest scroll.
                View listItem = myAdapter.getView(i, null, listView);
                //此处计算之前需要先经过下面的测量计算,否则无法获得子项的高度
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            if(zsabcount>6){
                totalHeight=(totalHeight*6)/zsabcount;
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width=ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = totalHeight;
            listView.setLayoutParams(params);
        }
        public void dismiss(){
            ad.dismiss();
        }
        //这是listview中条目的设置的Adapter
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
                ZsbzViewHolder viewholder=null;
                if(convertView==null){
                    convertView = LayoutInflater.from(fragmentActivity.getActivity()).inflate(R.layout.chailv_add_list_item, null);
                    viewholder = new ZsbzViewHolder(convertView);
                    convertView.setTag(viewholder);
                }else{
                    viewholder = (ZsbzViewHolder) convertView.getTag();
                }
                // Sleep standards are shown with 元/人•日 appended but stored without it.
                if(ZsbzDialog.this.flag==1){
                    viewholder.tv.setText(lists[position]+"元/人•日");
                }else{
                    viewholder.tv.setText(lists[position]);
                }
                // Closes the dialog first, then writes the choice to row pos. Here position is the
                // option index, not the row.
                viewholder.tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        ZsbzDialog.this.ad.dismiss();
                        if(ZsbzDialog.this.flag==1){
                            //存进住宿标准的Map集合里
                            zsbzMap.put(pos, lists[position]);
                            // After a new standard, the zsjybz amount is recomputed, or this row's
                            // entry is blanked, followed by Zscbje and the total, so the totals
                            // match the new standard before the next bind.
                            textView.setText(lists[position]);
                            //查看是否填写了住宿交援标准
                            if(((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()){
                                //获取住宿交援标准的值
                                getZsjyBz();
                            }else{
                                zsjybzMap.put(pos, "");
                            }
                            //获取住宿差额标准的值
                            getZscbje();
                            //计算总金额
                            getTotaMoney();
                            // Refreshes only the option list; the outer row label was already set
                            // through textView.
                            MyListAdapter.this.notifyDataSetChanged();
                        }else  if(ZsbzDialog.this.flag==2){
                            //存进交通工具的Map集合里
                            jtgjMap.put(pos, lists[position]);
                            textView.setText(lists[position]);
                        }else  if(ZsbzDialog.this.flag==3){
                            textView.setText(lists[position]);
                            //存进工程服务类别的Map集合里
                            if(position==0){
                                // Turns the option index into the category code that setData maps
                                // back to Constant.lblist; index 4 becomes "99".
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
            class ZsbzViewHolder{
                TextView tv;
                public  ZsbzViewHolder(View view){
                    tv = (TextView) view.findViewById(R.id.add_list_tv);
                }
            }
        }
    }
    /**
     * One holder serves both layouts. The nbdd fields are only found in the budget layout, and
     * tv_operate_name may be absent from either, so these can be null.
     */
    class ViewHolder{
        LinearLayout lay_rootView;
        LinearLayout lay_spread;
        LinearLayout baoxiao_moreView;
        //预算号
        LinearLayout layNbdd;
        ImageView iv_openmore;
        ImageView iv_delete;
        //商旅交通
        LinearLayout laySnjt;
        //WBS等
        LinearLayout layWbs;
        TextView tv_start;
        TextView tv_end;
        //操作人姓名
        TextView tv_operate_name;
        //预算号
        TextView nbdd;
        ImageView iv_nbdd;
        TextView tv_nbdd;
        //开始时间
        TextView tv_start_time;
        //结束时间
        TextView tv_end_time;

        /***************住宿***************/
        //住宿标准
        LinearLayout layZsbz;
        TextView zsbz;
        //交通工具
        TextView tv_jtgj;
        //出差天数
        TextView ccts;
        //滞留天数
        TextView ztts;
        //商旅交通费用
        TextView snjtf;
        //商旅交通天数
        TextView snjtts;
        //WBS
        TextView wbs;
        //住宿天数
        TextView zsts;
        //工作费
        TextView gzf;
        //住宿费
        TextView zsf;
        //住宿交援标准
        TextView zsjybz;
        //其他费用
        EditText qtfy;
        //交通费
        EditText jtf;
        //伙食补助
        TextView hsbz;
        //工程服务天数
        EditText gcfwts;
        //下市相关工作项目
        EditText xsgzxm;
        //工程服务费
        EditText gcfwje;
        //工程服务类别
        TextView gcfwlb;
        //住宿
        LinearLayout lay_zhusu;
    }
    //时间选择回调
    @Override
    public void onPicked(int flag,int position,String time) {
        // The picker is closed before any check, so a rejected date needs a new pick. Flag 1 sets
        // a row's departure date and flag 2 its arrival date.
        builder.dismiss();
        if(flag==1){

            //比较日期,判断是否符合要求
            if(position>0){
                // A row after the first can only take a date once the previous row has both of its
                // dates.
                if(!startDateMap.containsKey(position-1)){
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    if(!stopDateMap.containsKey(position-1)){
                        Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            //如果当前条目之前没有选择到达时间,则用所选时间作为到达时间存储
            if(stopDateMap.get(position)==null||stopDateMap.get(position).equals("")){
                // A row with no arrival date also takes the picked departure as its arrival. For
                // later rows this happens only when the date is not before the previous row's
                // departure and arrival, and the row's standard list is then marked for a fresh
                // request.
                cal1 = CalendarUtil.getCalendarFromDate(time);
                endTime = cal1.getTimeInMillis();
                // isExceed(a, b) is used throughout as the test that b is not earlier than a, the
                // meaning the toasts below spell out.
                if(position>0&&CalendarUtil.isExceed(stopDateMap.get(position-1), time)&&CalendarUtil.isExceed(startDateMap.get(position-1), time)){
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                }
                // Row 0 takes the picked departure as its arrival without neighbour checks when it
                // has none.
                if(position==0){
                    endTimmMap.put(position, endTime);
                    stopDateMap.put(position, time);
                    isZsbzMaps.put(position, false);
                }
            }
            //出发时间不早于上一行的出发和到达时间,且不晚于本行到达时间
            if (position > 0 && (startTimeMap.get(position - 1)!=0 && CalendarUtil.isExceed(startDateMap.get(position-1), time)) && CalendarUtil.isExceed(stopDateMap.get(position-1), time) && (!stopDateMap.containsKey(position)||CalendarUtil.isExceed(time, stopDateMap.get(position)))) {
                //存进开始时间
                startDateMap.put(position, time);
                //获得日历
                cal1 = CalendarUtil.getCalendarFromDate(time);
                //获取开始时间戳
                startTime = ((cal1.getTimeInMillis()) );
                //存储出发时间
                startTimeMap.put(position, startTime);
                //计算上一行的住宿天数
                int zstsDay =(int) ((startTime+17280000L - endTimmMap.get(position - 1)) / 86400000);
                //存进住宿天数
                zstsMap.put(position - 1, zstsDay + "");
                //计算出差天数
                int ccts = (int) ((startTime + 17280000L - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24));
                // A departure pick sets the previous row's counts. Its stay days run from its
                // arrival to this departure, and its trip days from its departure to this
                // departure. Each adds 17280000 ms before whole-day division by 86400000. For
                // dates a whole number of days apart: a previous row leaving on day 0 and arriving
                // on day 2, with this row leaving on day 3, gives stay 1 and trip 3.
                cctsMap.put(position - 1, ccts + "");
                //上上一行出差天数的刷新
                if(position>1){
                    // The row before that has its trip days rebuilt from the departures on either
                    // side of it.
                    int cctsday = (int) ((startTimeMap.get(position - 1) + 17280000L - startTimeMap.get(position -2)) / (1000 * 60 * 60 * 24));
                    cctsMap.put(position - 2, cctsday+"");
                }
                //此处只是刷新老数据
                if(position==aList.size()-1){
                    // When this is the last row, the previous row's trip days run through this
                    // row's arrival inclusive, replacing the value above. In the example, an
                    // arrival on day 5 gives 5 + 1 = 6.
                    int cctsDay = (int) ((endTimmMap.get(position)+ 17280000L - startTimeMap.get(position - 1)) / (1000 * 60 * 60 * 24)+1);
                    cctsMap.put(position - 1, cctsDay+"");
                    //上上一行出差天数的刷新
                    if(position>1){
                        int cctsday = (int) ((startTimeMap.get(position - 1) + 17280000L - startTimeMap.get(position -2)) / (1000 * 60 * 60 * 24));
                        cctsMap.put(position - 2, cctsday+"");
                    }
                }
                //是否开启住宿交援标准
                if(((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()){
                    //获取住宿交援标准的值
                    getZsjyBz();
                }else{
                    // With zsjybz off, the previous row's zsjybz entry is blanked; Zscbje and the
                    // total are recomputed either way.
                    zsjybzMap.put(position - 1, "");
                }
                //获取住宿差额标准的值
                getZscbje();
                //计算总金额
                getTotaMoney();
            }else if(position==0){
                //判断时间是否正确
                if(CalendarUtil.isExceed(time, stopDateMap.get(position))||!stopDateMap.containsKey(position)){
                    //存进开始时间
                    startDateMap.put(position, time);
                    //获得日历
                    cal1 = CalendarUtil.getCalendarFromDate(time);
                    //获取开始时间戳
                    startTime = ((cal1.getTimeInMillis()) );
                    //存储出发时间
                    startTimeMap.put(position, startTime);
                    //设置出差天数--出发时间
                    if(startTimeMap.containsKey(1)&&startTimeMap.get(1)!=null){
                        // Row 0's trip days run to row 1's departure. With exactly two rows and
                        // row 1's arrival known, they run through row 1's arrival inclusive
                        // instead.
                        int ccts = (int) ((startTimeMap.get(1) + 17280000L - startTime) / (1000 * 60 * 60 * 24));
                        cctsMap.put(0, ccts + "");
                    }
                    //设置出差天数---到达时间
                    if(aList.size()==2&&endTimmMap.containsKey(1)&&endTimmMap.get(1)!=null){
                        int ccts = (int) ((endTimmMap.get(1)+ 17280000L - startTime) / (1000 * 60 * 60 * 24)+1);
                        cctsMap.put(0, ccts + "");
                    }
                }else{
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                }
            }else{
                // The toast names the first rule broken: departure after this row's arrival, then
                // departure before the previous arrival, and otherwise departure before the
                // previous departure.
                if(!CalendarUtil.isExceed(time, stopDateMap.get(position))&&stopDateMap.containsKey(position)){
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能大于到达时间", Toast.LENGTH_SHORT).show();
                }else if(!CalendarUtil.isExceed(stopDateMap.get(position-1), time)){
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项到达时间", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(fragmentActivity.getActivity(), "出发时间不能小于前报销项出发时间", Toast.LENGTH_SHORT).show();
                }
            }
            //计算滞留天数,开始到达时间都存在的时候才可以计算
            if(endTimmMap.containsKey(position)&&startTimeMap.containsKey(position)&&(endTimmMap.get(position)!=0&&startTimeMap.get(position)!=0) && CalendarUtil.isExceed(startDateMap.get(position), time)){
                //只有多条时才需要刷新
                if(aList.size()>1){
                    //从第一条到倒数第2条如果存在时间是连续的则+1,不连续的不+1
                    for(int i=0;i<aList.size()-1;i++){
                        // ztts days are rebuilt for every row but the last. Each row's own span
                        // counts inclusively, less one day when it starts on the previous row's
                        // arrival date, compared as strings. With more than two rows, the
                        // second-to-last row also takes the last row's inclusive span; with two
                        // rows, row 0 takes row 1's.
                        if(endTimmMap.containsKey(i)&&endTimmMap.get(i)!=null&&startTimeMap.containsKey(i)&&startTimeMap.get(i)!=null){
                            if(i>0){
                                //当后面的开始时间等于上面的到达时间的时候
                                if(startDateMap.get(i).equals(stopDateMap.get(i-1))){
                                    numberOfDays = (int) (( endTimmMap.get(i)+17280000L - startTimeMap.get(i)) / 86400000);
                                }else{
                                    numberOfDays = (int) (( endTimmMap.get(i)+17280000L - startTimeMap.get(i)) / 86400000+1);
                                }
                                //处理倒数第二个和最后一个
                                if(aList.size()>2&& i==(aList.size()-2)&&endTimmMap.containsKey(aList.size()-1)&&endTimmMap.get(aList.size()-1)!=null){
                                    int end = (int) ((endTimmMap.get(aList.size()-1)+17280000L - startTimeMap.get(aList.size()-1))/ 86400000+1);
                                    numberOfDays = numberOfDays+end;
                                }
                            }else{
                                //第一条
                                numberOfDays = (int) (( endTimmMap.get(i)+17280000L  - startTimeMap.get(i)) / 86400000+1);
                                //只有2条并且第二条存在的情况
                                if(aList.size()==2&&endTimmMap.containsKey(1)&&endTimmMap.get(1)!=null){
                                    int end = (int) ((endTimmMap.get(1)+17280000L - startTimeMap.get(1))/ 86400000+1);
                                    numberOfDays =numberOfDays+ end;
                                }
                            }
                            zttsDateMap.put(i, numberOfDays+"" );
                        }
                    }
                }
                // When the picked row is the last, its own span (less the shared day if it starts
                // on the previous arrival) moves onto the previous row along with that row's
                // inclusive span, and the last row is set to 0. Rows day 0–2 and day 2–4: the loop
                // gives row 0 3 + 3 = 6, then this block gives row 0 2 + 3 = 5 and row 1 "0".
                if(position>0&&position==aList.size()-1&&zttsDateMap.containsKey(position-1)&&zttsDateMap.get(position-1)!=null){
                    if(startDateMap.get(position).equals(stopDateMap.get(position-1))){
                        numberOfDays  = (int) (( endTimmMap.get(position)+17280000L - startTimeMap.get(position)) / 86400000);
                    }else{
                        numberOfDays = (int) (( endTimmMap.get(position)+17280000L - startTimeMap.get(position)) / 86400000+1);
                    }
                    //保存上一行的滞留天数
                    int ztts = (int) (( endTimmMap.get(position-1)+17280000L - startTimeMap.get(position-1)) / 86400000+1);
                    //单独处理最后一条
                    numberOfDays = numberOfDays+ztts;
                    zttsDateMap.put(position, "0");
                    zttsDateMap.put(position-1,numberOfDays+"");
                }
            }
            // The rebind shows the recomputed maps and runs getHsf again with the new trip days.
            notifyDataSetChanged();
        }else if(flag==2){
            // An arrival pick for a later row needs the previous row's two dates and this row's
            // departure first.
            if(position>0){
                if(!startDateMap.containsKey(position-1)){
                    Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项出发时间", Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    if(!stopDateMap.containsKey(position-1)){
                        Toast.makeText(fragmentActivity.getActivity(), "请选择前报销项到达时间", Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        if(!startDateMap.containsKey(position)||startDateMap.get(position).equals("")){
                            Toast.makeText(fragmentActivity.getActivity(), "请选择出发时间", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
            }
            //刷新本行到达时间到到达时间Map里
            if(TextUtils.isEmpty(startDateMap.get(position+1))||(startDateMap.containsKey(position+1)&&CalendarUtil.isExceed(time, startDateMap.get(position+1)))){

                // The arrival is stored only when this row has a non-zero departure timestamp and
                // the arrival is not before it; otherwise the toast below is shown.
                if(startTimeMap.containsKey(position) && (startTimeMap.get(position)!=0 && CalendarUtil.isExceed(startDateMap.get(position), time))){
                    //刷新数据状态
                    stopDateMap.put(position, time);
                    // The arrival date is the "month" sent in the sleep standard request, so the
                    // row is marked for a fresh request on its next bind.
                    isZsbzMaps.put(position, false);
                    //获得日历
                    Calendar cal2 = CalendarUtil.getCalendarFromDate(time);
                    //获取到达时间戳
                    endTime = ((cal2.getTimeInMillis() ) );
                    //刷新到达时间对应的value
                    endTimmMap.put(position, endTime);
                    //刷新住宿天数
                    if(position+1<aList.size()&&startTimeMap.containsKey(position+1)){
                        // This row's stay days run from the new arrival to the next row's
                        // departure: arriving on day 2 with the next row leaving on day 3 gives 1.
                        int zstsDay =(int) ((startTimeMap.get(position+1)+17280000L - endTime)/ 86400000);
                        zstsMap.put(position, zstsDay+"");
                    }
                    //设置出差天数
                    if(startTimeMap.containsKey(position-1)){
                        // The previous row's trip days run from its departure to this row's
                        // departure. For row 0 there is no key -1, so this is skipped.
                        int ccts = (int) ((startTimeMap.get(position) + 17280000L - startTimeMap.get(position -1)) / (1000 * 60 * 60 * 24));
                        cctsMap.put(position - 1, ccts+"");
                    }
                    //此处只是刷新老数据
                    if(position==aList.size()-1&&startTimeMap.containsKey(position-1)){
                        // As with departure picks, an arrival on the last row extends the previous
                        // row's trip days through this arrival inclusive and refreshes the row
                        // before it.
                        int cctsDay = (int) ((endTimmMap.get(position)+ 17280000L - startTimeMap.get(position-1)) / (1000 * 60 * 60 * 24)+1);
                        cctsMap.put(position-1, cctsDay+"");
                        //设置上上条目出差天数
                        if(position>1&&startTimeMap.containsKey(position-2)){
                            int cctsday = (int) ((startTimeMap.get(position-1) + 17280000L - startTimeMap.get(position -2)) / (1000 * 60 * 60 * 24));
                            cctsMap.put(position - 2, cctsday+"");
                        }
                    }
                    //计算滞留天数
                    if(endTimmMap.containsKey(position)&&startTimeMap.containsKey(position)&&(endTimmMap.get(position)!=0&&startTimeMap.get(position)!=0) && CalendarUtil.isExceed(startDateMap.get(position), time)){
                        //只有多条时才需要刷新
                        if(aList.size()>1){
                            //从第一条到倒数第2条如果存在时间是连续的则+1,不连续的不+1
                            for(int i=0;i<aList.size()-1;i++){
                                // The same ztts rebuild as for departure picks, run here only
                                // after the arrival was stored.
                                if(endTimmMap.containsKey(i)&&endTimmMap.get(i)!=null&&startTimeMap.containsKey(i)&&startTimeMap.get(i)!=null){
                                    if(i>0){
                                        //当后面的开始时间等于上面的到达时间的时候
                                        if(startDateMap.get(i).equals(stopDateMap.get(i-1))){
                                            numberOfDays = (int) (( endTimmMap.get(i)+17280000L - startTimeMap.get(i)) / 86400000);
                                        }else{
                                            numberOfDays = (int) (( endTimmMap.get(i)+17280000L - startTimeMap.get(i)) / 86400000+1);
                                        }
                                        //处理倒数第二个和最后一个
                                        if(aList.size()>2&& i==(aList.size()-2)&&endTimmMap.containsKey(aList.size()-1)&&endTimmMap.get(aList.size()-1)!=null){
                                            int end = (int) ((endTimmMap.get(aList.size()-1)+17280000L - startTimeMap.get(aList.size()-1))/ 86400000+1);
                                            numberOfDays = numberOfDays+end;
                                        }
                                    }else{
                                        //第一条
                                        numberOfDays = (int) (( endTimmMap.get(i)+17280000L - startTimeMap.get(i)) / 86400000+1);
                                        //只有2条并且第二条存在的情况
                                        if(aList.size()==2&&endTimmMap.containsKey(1)&&endTimmMap.get(1)!=null){
                                            int end = (int) ((endTimmMap.get(1)+17280000L - startTimeMap.get(1))/ 86400000+1);
                                            numberOfDays =numberOfDays+ end;
                                        }
                                    }
                                    zttsDateMap.put(i, numberOfDays+"" );
                                }
                            }
                        }
                        if(position>0&&position==aList.size()-1&&zttsDateMap.containsKey(position-1)&&zttsDateMap.get(position-1)!=null){
                            if(startDateMap.get(position).equals(stopDateMap.get(position-1))){
                                numberOfDays  = (int) (( endTimmMap.get(position)+17280000L - startTimeMap.get(position)) / 86400000);
                            }else{
                                numberOfDays = (int) (( endTimmMap.get(position)+17280000L - startTimeMap.get(position)) / 86400000+1);
                            }
                            //保存上一行的滞留天数
                            int ztts = (int) (( endTimmMap.get(position-1)+17280000L - startTimeMap.get(position-1)) / 86400000+1);
                            //单独处理最后一条
                            numberOfDays = numberOfDays+ztts;
                            zttsDateMap.put(position, "0");
                            zttsDateMap.put(position-1,numberOfDays+"");
                        }
                    }
                }else{
                    Toast.makeText(fragmentActivity.getActivity(), "到达时间不能小于出发时间", Toast.LENGTH_SHORT).show();
                }
                //最后刷新数据
                notifyDataSetChanged();
            }else{
                // Rejected when this arrival is later than the next row's departure.
                Toast.makeText(fragmentActivity.getActivity(), "到达时间不能大于下一行的出发时间时间", Toast.LENGTH_SHORT).show();
            }
        }
    }
    //下拉时间界面
    public void showTimePickerDialog(int flag,int pos) {
        // The dialog is kept in builder so onPicked can dismiss it. flag (1 departure, 2 arrival)
        // and pos are passed in, and onPicked reads its flag and position arguments with that
        // meaning.
        builder = new PickTimeDialog(fragmentActivity.getActivity(), R.style.dialog, flag,pos).buliders();
        builder.setOnPickerListener(this);
        builder.show();
    }
    //计算总金额
    private void getTotaMoney() {
        // Each row's total adds lodging money, transport fee, zsjybz when enabled, meal subsidy,
        // work fee, trafficMoney, other fees and service fee. Empty or missing values add nothing,
        // and non-numeric ones throw. A row with 300 lodging, 240 meal subsidy and 100 work fee
        // totals 640.0, stored as text in perZjeMap.
        float zje = 0;
        for(int i=0; i<aList.size(); i++) {
            float perZje = 0;
            // 住宿费用
            if(!TextUtils.isEmpty(aList.get(i).get("sleepMoney")) && !aList.get(i).get("sleepMoney").equals("")){
                zje += Float.parseFloat(aList.get(i).get("sleepMoney"));
                perZje += Float.parseFloat(aList.get(i).get("sleepMoney"));
            }
            //计算交通费总额
            if(jtfMap.containsKey(i)&&!TextUtils.isEmpty(jtfMap.get(i))){
                zje += Float.parseFloat(jtfMap.get(i));
                perZje += Float.parseFloat(jtfMap.get(i));
            }
            //计算住宿交援标准额总额
            if(((Xinjian_MainActivity)fragmentActivity.getActivity()).isZsjybz()&&zsjybzMap.containsKey(i)&&!TextUtils.isEmpty(zsjybzMap.get(i))){
                zje += Float.parseFloat(zsjybzMap.get(i));
                perZje += Float.parseFloat(zsjybzMap.get(i));
            }
            //计算伙食补助额总额
            if(hsbzMap.containsKey(i)&&!TextUtils.isEmpty(hsbzMap.get(i))){
                zje += Float.parseFloat(hsbzMap.get(i));
                perZje += Float.parseFloat(hsbzMap.get(i));
            }
            //计算工作费总额
            if(gzfMap.containsKey(i)&&!TextUtils.isEmpty(gzfMap.get(i))){
                zje += Float.parseFloat(gzfMap.get(i));
                perZje += Float.parseFloat(gzfMap.get(i));
            }
            //计算商旅交通费总额
            if(aList.get(i).get("trafficMoney")!=null&&!aList.get(i).get("trafficMoney").equals("")){
                zje += Float.parseFloat(aList.get(i).get("trafficMoney"));
                perZje += Float.parseFloat(aList.get(i).get("trafficMoney"));
            }
            //计算其他费用总额
            if(qtfyMap.containsKey(i)&&!TextUtils.isEmpty(qtfyMap.get(i))){
                zje += Float.parseFloat(qtfyMap.get(i));
                perZje += Float.parseFloat(qtfyMap.get(i));
            }
            //计算工程费用总额
            if(gcfwjeMap.containsKey(i)&&!TextUtils.isEmpty(gcfwjeMap.get(i))){
                zje += Float.parseFloat(gcfwjeMap.get(i));
                perZje += Float.parseFloat(gcfwjeMap.get(i));
            }
            //计算每行的总金额
            perZjeMap.put(i, perZje+"");
        }
        //更新总金额
        ((Xinjian_MainActivity)fragmentActivity.getActivity()).setZje(zje+"");
        ((Xinjian_MainActivity)fragmentActivity.getActivity()).setHasChanged(true);
        //广播总金额
        Intent intent = new Intent("xinjian_baoxiao_zje");
        // The document total is set on the activity, which marks the form changed, and is
        // broadcast with extra "zje", such as "640.0".
        intent.putExtra("zje", zje+"");
        fragmentActivity.getActivity().sendBroadcast(intent);
    }
    private String getName(String string) {
        // Keeps the text after the last hyphen: "A-B-C" shows "C". String.split drops trailing
        // empty parts, so "A-B-" shows "B".
        if(string.contains("-")){
            String[] a =	string.split("-");
            string = a[a.length-1];
        }
        return string;
    }
    /**
     * Writes the other-fees field back to qtfyMap and updates the total.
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
            // Only a focused field writes back, so setText calls made while binding unfocused
            // fields do not overwrite the maps.
            if (mHolder.qtfy.hasFocus()) {
                int position = (Integer) mHolder.qtfy.getTag();
                if (s != null && !"".equals(s.toString())) {
                    if (qtfyMap.containsKey(position)) {
                        if(qtfyMap.get(position).endsWith("")){
                            // A value ending in "." is stored as empty until more is typed: "12."
                            // counts as nothing, while "12.5" is stored. Other text is trimmed and
                            // stored.
                            if(s.toString().endsWith(".")){
                                qtfyMap.put(position, "");
                            }else{
                                qtfyMap.put(position, s.toString().trim());
                            }
                        }else{
                            if (!qtfyMap.get(position).contains(".")) {
                                qtfyMap.put(position, s.toString().trim());
                            } else {
                                qtfyMap.put(position, s.toString().substring(0,s.length() - 2));
                            }
                        }
                    } else {
                        if(s.toString().endsWith(".")){
                            qtfyMap.put(position, "");
                        }else{
                            qtfyMap.put(position, s.toString().trim());
                        }
                    }
                    getTotaMoney();
                } else {
                    // Clearing the field clears the row's entry and updates the total.
                    qtfyMap.put(position, "");
                    getTotaMoney();
                }
            }
        }
    }
    /**
     * Writes service days to gcfwtsMap without touching the total; getTotaMoney does not include
     * service days.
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
                if (s != null && !"".equals(s.toString())) {
                    if (gcfwtsMap.containsKey(position)) {
                        if(gcfwtsMap.get(position).endsWith("")){
                            if(s.toString().endsWith(".")){
                                // When the row already has an entry, a trailing "." is dropped
                                // with a toast saying days are whole numbers, so "3." stores "3".
                                // Without an entry, the same input stores an empty value.
                                gcfwtsMap.put(position, s.toString().substring(0, s.toString().length() - 1));
                                Toast.makeText(fragmentActivity.getActivity(), "工程服务天数为整数，请重新输入", Toast.LENGTH_SHORT).show();
                            }else{
                                gcfwtsMap.put(position, s.toString().trim());
                            }
                        }else{
                            if (!gcfwtsMap.get(position).contains(".")) {
                                gcfwtsMap.put(position, s.toString().trim());
                            } else {
                                gcfwtsMap.put(position, s.toString().substring(0,s.length() - 2));
                            }
                        }
                    } else {
                        if(s.toString().endsWith(".")){
                            gcfwtsMap.put(position, "");
                        }else{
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
     * Stores the project name untrimmed, exactly as typed; it feeds no amount.
     */
    class XsgzxmTextWatcher implements TextWatcher {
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
                    xsgzxmMap.put(position, s.toString());
                } else {
                    xsgzxmMap.put(position, "");
                }
            }
        }
    }
    /**
     * Transport fee watcher with the same trailing-dot handling as other fees; each change updates
     * the total.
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
                if (s != null && !"".equals(s.toString())) {
                    if (jtfMap.containsKey(position)) {
                        if(jtfMap.get(position).endsWith("")){
                            if(s.toString().endsWith(".")){
                                jtfMap.put(position, "");
                            }else{
                                jtfMap.put(position, s.toString().trim());
                            }
                        }else{
                            if (!jtfMap.get(position).contains(".")) {
                                jtfMap.put(position, s.toString().trim());
                            } else {
                                jtfMap.put(position, s.toString().substring(0,s.length() - 2));
                            }
                        }
                    } else {
                        if(s.toString().endsWith(".")){
                            jtfMap.put(position, "");
                        }else{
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
     * Service fee watcher with the same rules; the service fee is part of each row total.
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
                if (s != null && !"".equals(s.toString())) {
                    if (gcfwjeMap.containsKey(position)) {
                        if(gcfwjeMap.get(position).endsWith("")){
                            if(s.toString().endsWith(".")){
                                gcfwjeMap.put(position, "");
                            }else{
                                gcfwjeMap.put(position, s.toString().trim());
                            }
                        }else{
                            if (!gcfwjeMap.get(position).contains(".")) {
                                gcfwjeMap.put(position, s.toString().trim());
                            } else {
                                gcfwjeMap.put(position, s.toString().substring(0,s.length() - 2));
                            }
                        }
                    } else {
                        if(s.toString().endsWith(".")){
                            gcfwjeMap.put(position, "");
                        }else{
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
}
