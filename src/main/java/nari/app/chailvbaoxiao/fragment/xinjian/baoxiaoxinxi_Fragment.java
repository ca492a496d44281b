/*
 * Holds the expense lines of a bill being written or reworked and sends the whole bill to the
 * service. A line's own fields live in a map in aList. Fields the row widgets keep are read from
 * the adapter's per-line maps by reflection when the bill is built, and city-traffic entries sit
 * in three maps keyed by line position. Pickers opened from a row answer through onActivityResult,
 * which writes into the line and redraws. A successful send closes the host activity with
 * RESULT_OK.
 */
package nari.app.chailvbaoxiao.fragment.xinjian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.activity.Xinjian_MainActivity;
import nari.app.chailvbaoxiao.adapter.baoxiao.*;
import nari.app.chailvbaoxiao.util.Constant;
import nari.app.chailvbaoxiao.util.SerializableMap;
import nari.app.chailvbaoxiao.util.SharePreferenceUtil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 报销信息: the bill's expense lines, drawn by the adapter of the bill's form type, filled by the
 * pickers the rows open, and saved (APP_CHAILV_SAVEBXD) or submitted (APP_CHAILV_SAVESP) with the
 * basic info the other tab left in Xinjian_MainActivity.
 */
public class baoxiaoxinxi_Fragment extends Fragment {

    /**
     * Cap on lines the add button allows; lines passed in for rework are not checked against it.
     */
    private static final int MAX_LINES = 20;
    /**
     * A line's dates, days, amounts and picks are kept in its form's adapter's maps, not in its row: the
     * row key (as the adapters read a reworked line back) and the getter that each adapter with that
     * field has. A picked 服务地区 is kept as {code, name}: its code goes out.
     */
    private static final String[][] KEPT_IN_ADAPTER = {{"startDate", "getStartDateMap"},
            {"endDate", "getStopDateMap"}, {"evectionDays", "getCctsMap"}, {"sleepDays", "getZstsMap"},
            {"onDays", "getZttsDateMap"}, {"trafficAmount", "getJtfMap"}, {"foodSubsidy", "getHsbzMap"},
            {"otherMoney", "getQtfyMap"}, {"commonSubsidy", "getGzfMap"}, {"sleepStandardNo", "getZsbzMap"},
            {"trafficTool", "getJtgjMap"}, {"sleepSaveSubsidy", "getZsjybzMap"}, {"sitingDays", "getGcfwtsMap"},
            {"sitingServiceSubsidy", "getGcfwjeMap"}, {"projectServeType", "getGcfwlbMap"},
            {"projectServeType", "getFwdqMap"}, {"afterProject", "getXsgzxmMap"}, {"highlandDays", "getGytsMap"},
            {"highlandSubsidy", "getGybzMap"}, {"jtbz", "getJtfbzMap"}, {"receiveNum", "getRsMap"},
            {"partnerSex", "getRyxbMap"}, {"rentSubsidy", "getZfbzMap"}, {"costTypeNo", "getCostTypeNoMap"},
            {"costTypeName", "getCostTypeNameMap"}, {"quantity", "getFjzsMap"}, {"expenseExplain", "getBxsmMap"},
            {"nositSubsidy", "getJtbzMap"}, {"nositSubsidy", "getWwbzMap"}};

    /**
     * One map per line, its index equal to the line's list position; this same list is handed to
     * the adapter, so adding here and notifying shows the new row.
     */
    private List<HashMap<String, String>> aList = new ArrayList<>();
    /**
     * City-traffic entries: the outer key is the line position, and the inner key pairs a line's
     * date here with its cause and amount in causeMap and moneyMap; buildBill joins the three by
     * those keys.
     */
    private HashMap<Integer, HashMap<Integer, String>> dateMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> causeMap = new HashMap<>();
    private HashMap<Integer, HashMap<Integer, String>> moneyMap = new HashMap<>();
    /**
     * Copied into the bill's basic info after the intent extras, so its entries override extras of
     * the same key.
     */
    private Map<String, String> profitcenterMap = new HashMap<>();
    /**
     * Sent as the bill's yhInfo object as it stands.
     */
    private Map<String, String> yhMap = new HashMap<>();
    /**
     * Parallel tax code and name lists, handed only to the rework adapters.
     */
    private ArrayList<String> taxCodeNoList = new ArrayList<>();
    private ArrayList<String> taxCodeNameList = new ArrayList<>();
    private String date;
    private String staffLevel;
    private String formNo;
    /**
     * Service-region names and codes, passed only to the N12 and 92 rework adapters.
     */
    private String[] fwdqlist;
    private String[] fwdqNo;
    /**
     * True when arguments were given, i.e. a bill is reworked; it picks the adapter constructors
     * that take tax lists and formNo.
     */
    private boolean process;
    /**
     * Null until onCreateView runs, so setUserVisibleHint checks it.
     */
    private BaseAdapter adapter;

    /**
     * Gives no arguments, so onCreate takes the new-bill path.
     */
    public static baoxiaoxinxi_Fragment newInstance() {
        return new baoxiaoxinxi_Fragment();
    }

    /**
     * Packs everything a reworked bill needs into the arguments so it survives re-creation; the
     * line list and the two string maps are first copied into types a Bundle can hold, so later
     * changes to the caller's list or maps do not reach this fragment.
     */
    public static baoxiaoxinxi_Fragment newInstances(List<HashMap<String, String>> processBaoxiaolists,
            Map<String, String> profitcenterMap, Map<String, String> yhMap, String date,
            ArrayList<String> taxCodeNoList, ArrayList<String> taxCodeNameList, String staffLevel,
            String postName, String professional, HashMap<Integer, HashMap<Integer, String>> dateMap,
            HashMap<Integer, HashMap<Integer, String>> causeMap,
            HashMap<Integer, HashMap<Integer, String>> moneyMap, String formNo, String[] fwdqlist,
            String[] fwdqNo) {
        baoxiaoxinxi_Fragment f = new baoxiaoxinxi_Fragment();
        Bundle args = new Bundle();
        args.putSerializable("processBaoxiaolists", new ArrayList<>(processBaoxiaolists));
        SerializableMap profit = new SerializableMap();
        profit.setStringMap(new HashMap<>(profitcenterMap));
        args.putSerializable("profitcenterMap", profit);
        SerializableMap yh = new SerializableMap();
        yh.setStringMap(new HashMap<>(yhMap));
        args.putSerializable("yhMap", yh);
        args.putString("date", date);
        args.putStringArrayList("taxCodeNoList", taxCodeNoList);
        args.putStringArrayList("taxCodeNameList", taxCodeNameList);
        args.putString("staffLevel", staffLevel);
        args.putString("postName", postName);
        args.putString("professional", professional);
        args.putSerializable("dateMap", dateMap);
        args.putSerializable("causeMap", causeMap);
        args.putSerializable("moneyMap", moneyMap);
        args.putString("formNo", formNo);
        args.putStringArray("fwdqlist", fwdqlist);
        args.putStringArray("fwdqNo", fwdqNo);
        f.setArguments(args);
        return f;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments mean a reworked bill: every field comes from them, and the lines are the list
        // that was packed.
        if (args != null) {
            process = true;
            aList = (List<HashMap<String, String>>) args.getSerializable("processBaoxiaolists");
            profitcenterMap = ((SerializableMap) args.getSerializable("profitcenterMap")).getStringMap();
            yhMap = ((SerializableMap) args.getSerializable("yhMap")).getStringMap();
            date = args.getString("date");
            taxCodeNoList = args.getStringArrayList("taxCodeNoList");
            taxCodeNameList = args.getStringArrayList("taxCodeNameList");
            staffLevel = args.getString("staffLevel");
            dateMap = (HashMap<Integer, HashMap<Integer, String>>) args.getSerializable("dateMap");
            causeMap = (HashMap<Integer, HashMap<Integer, String>>) args.getSerializable("causeMap");
            moneyMap = (HashMap<Integer, HashMap<Integer, String>>) args.getSerializable("moneyMap");
            formNo = args.getString("formNo");
            fwdqlist = args.getStringArray("fwdqlist");
            fwdqNo = args.getStringArray("fwdqNo");
        } else {
            // A new bill reads its form number and staff level from the host activity's intent
            // (note the extra key staffLevels) and starts with one empty line.
            Intent intent = getActivity().getIntent();
            formNo = intent.getStringExtra("formNo");
            staffLevel = intent.getStringExtra("staffLevels");
            aList.add(new HashMap<String, String>());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.clbx_frag_baoxiaoxinxi, container, false);
        ListView listView = (ListView) v.findViewById(R.id.clbx_baoxiao_list);
        // Built here, after onCreate has set formNo and process, which pick the adapter.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        v.findViewById(R.id.clbx_baoxiao_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked before adding, so the list holds at most MAX_LINES lines; e.g. at 20
                // lines a tap only shows the toast.
                if (aList.size() >= MAX_LINES) {
                    Toast.makeText(getActivity(), "最多添加" + MAX_LINES + "条行程", Toast.LENGTH_SHORT).show();
                    return;
                }
                aList.add(new HashMap<String, String>());
                adapter.notifyDataSetChanged();
            }
        });
        ((Button) v.findViewById(R.id.clbx_baoxiao_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(HttpAPI.APP_CHAILV_SAVEBXD, "保存");
            }
        });
        ((Button) v.findViewById(R.id.clbx_baoxiao_commit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(HttpAPI.APP_CHAILV_SAVESP, "提交");
            }
        });
        return v;
    }

    /** The lines are drawn anew when the tab shows: their layout follows the budget type chosen on the other tab. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onCreateView has made the adapter.
        if (isVisibleToUser && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The expense lines of each form type have their own adapter; the form numbers are those that
     * the detail screen draws with the same company's layout.
     */
    private BaseAdapter createAdapter() {
        // A null formNo becomes the empty string, which falls to the default NariBxAdapter just as
        // Constant.NARI does; switching on a null String would throw.
        String no = formNo == null ? "" : formNo;
        // New bills use the short constructors; rework adds the tax lists and formNo.
        if (!process) {
            switch (no) {
                case Constant.NARI_NEW: return new NariNewBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case Constant.JC: return new JcBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case Constant.RZ: return new RzBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case Constant.SLSD: return new SlsdBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case Constant.XT: return new XtBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case Constant.TSD: return new TsdBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case Constant.HC: return new HcBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case Constant.MY: return new JtBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case "N11": return new HyBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case "N12": return new ZtBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case "N13": return new ZxbxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case "N14": return new PweBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case "N15": return new YdyBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case "N16": return new WhNariBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case "N17": return new PrgcBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case "N18": return new DyhyBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case "N19": return new GdftBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case "N20": return new YlhsBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case "N21": return new CqbrBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                case "N22": return new DwsybBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
                // Form 92's new-bill adapter gets no staff level or traffic maps.
                case "92": return new ZhBxAdapter(aList, this, false);
                case Constant.NARI:
                default: return new NariBxAdapter(aList, this, false, staffLevel, dateMap, causeMap, moneyMap);
            }
        }
        switch (no) {
            case Constant.NARI_NEW: return new NariNewBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case Constant.JC: return new JcBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case Constant.RZ: return new RzBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case Constant.SLSD: return new SlsdBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case Constant.XT: return new XtBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case Constant.TSD: return new TsdBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case Constant.HC: return new HcBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case Constant.MY: return new JtBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case "N11": return new HyBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            // E.g. formNo "N12" on rework gives a ZtBxAdapter that also gets fwdqNo and fwdqlist.
            case "N12": return new ZtBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo, fwdqNo, fwdqlist);
            case "N13": return new ZxbxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case "N14": return new PweBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case "N15": return new YdyBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case "N16": return new WhNariBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case "N17": return new PrgcBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case "N18": return new DyhyBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case "N19": return new GdftBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case "N20": return new YlhsBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case "N21": return new CqbrBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            case "N22": return new DwsybBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
            // Form 92's rework adapter gets the tax lists and regions but no staff level, traffic
            // maps or formNo.
            case "92": return new ZhBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, fwdqNo, fwdqlist);
            case Constant.NARI:
            default: return new NariBxAdapter(aList, this, true, taxCodeNoList, taxCodeNameList, staffLevel, dateMap, causeMap, moneyMap, formNo);
        }
    }

    /**
     * A picker's answer goes into the row it was opened from (its "position"); request codes as
     * the adapters use them: 0/1 start/destination city, 2 city traffic, 3 WBS, 4 internal order,
     * 5 department, 7 tax, 8 expense type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an answer with no data changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The picker echoes the row position it was given; a missing (-1) or out-of-range position
        // is ignored rather than written to another line.
        int position = data.getIntExtra("position", -1);
        if (position < 0 || position >= aList.size()) {
            return;
        }
        HashMap<String, String> row = aList.get(position);
        switch (requestCode) {
            case 0:
                row.put("start_addr", data.getStringExtra("cityName"));
                row.put("departureCityNo", data.getStringExtra("cityNo"));
                break;
            case 1:
                row.put("end_addr", data.getStringExtra("cityName"));
                row.put("destinationCityNo", data.getStringExtra("cityNo"));
                if (position + 1 < aList.size() && (aList.get(position + 1).get("start_addr") == null
                        || aList.get(position + 1).get("start_addr").equals(""))) {
                    aList.get(position + 1).put("start_addr", data.getStringExtra("cityName"));
                    aList.get(position + 1).put("departureCityNo", data.getStringExtra("cityNo"));
                }
                break;
            case 2:
                // Each answer replaces the line's whole entry set with new maps copied from the
                // picker's.
                dateMap.put(position, new HashMap<>(((SerializableMap) data.getSerializableExtra("snjt_date")).getMap()));
                causeMap.put(position, new HashMap<>(((SerializableMap) data.getSerializableExtra("snjt_cause")).getMap()));
                moneyMap.put(position, new HashMap<>(((SerializableMap) data.getSerializableExtra("snjt_money")).getMap()));
                // The total and day count of the entries are kept on the line itself.
                row.put("trafficMoney", data.getStringExtra("snjt_zje"));
                row.put("trafficDays", data.getStringExtra("snjt_ts"));
                break;
            case 3:
                // Codes 3 and 4 write the same specialId and specialDesc keys, so the later pick
                // of either overwrites the other; only code 3 sets specialName.
                row.put("specialId", data.getStringExtra("wbs_code"));
                row.put("specialDesc", data.getStringExtra("wbs_ms"));
                row.put("specialName", data.getStringExtra("wbsnbbm"));
                break;
            case 4:
                row.put("specialId", data.getStringExtra("nbdd_code"));
                row.put("specialDesc", data.getStringExtra("nbdd_ms"));
                break;
            case 5:
                row.put("deptNo", data.getStringExtra("bm_code"));
                row.put("deptName", data.getStringExtra("bm_ms"));
                break;
            default:
                // Tax and expense-type pickers answer under the row's own keys.
                Bundle extras = data.getExtras();
                // Every String extra except pos is copied into the line under its own key, and the
                // int position extra fails the type check. Any code not listed above, such as 7 or
                // 8, takes this path.
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String && !key.equals("pos")) {
                        row.put(key, (String) value);
                    }
                }
                break;
        }
        // Redraws after any accepted answer; code 1 may change two lines.
        adapter.notifyDataSetChanged();
    }

    /**
     * The bill as the service takes it: the basic info (the form's extras and what the basic-info
     * tab set), the payee and the expense lines with their city-traffic entries.
     */
    JSONObject buildBill() throws JSONException {
        // Must run while attached to Xinjian_MainActivity: it reads both that activity's intent
        // and its basic-info getters.
        Xinjian_MainActivity act = (Xinjian_MainActivity) getActivity();
        Intent intent = act.getIntent();
        JSONObject basic = new JSONObject();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Every String extra of the intent becomes a basic-info field; non-String extras are
            // left out.
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof String) {
                    basic.put(key, extras.getString(key));
                }
            }
        }
        // Order sets precedence: extras first, then profit-center entries, then the named fields
        // below, each later put replacing an earlier one with the same key.
        for (Map.Entry<String, String> e : profitcenterMap.entrySet()) {
            basic.put(e.getKey(), e.getValue());
        }
        basic.put("formNo", formNo);
        basic.put("requestDate", date);
        basic.put("expenseCause", act.getBxsy());
        basic.put("tel", act.getTel());
        basic.put("payModeNo", act.getZffs());
        basic.put("budgetTypeCd", act.getYslx());
        basic.put("evectionNature", act.getCcxz());
        basic.put("quantity", act.getFjzs());
        basic.put("outExplain", act.getCbsm());
        basic.put("enjoySubsidyReason", act.getBzyy());
        basic.put("expenseAmount", act.getZje());
        JSONArray items = new JSONArray();
        for (int i = 0; i < aList.size(); i++) {
            // Starts from a copy of the line's own fields, which the kept fields below may
            // overwrite.
            JSONObject item = new JSONObject(aList.get(i));
            // Each pair names a JSON key and an adapter getter; a getter the adapter lacks throws
            // and is skipped. putOpt ignores a null value, so a pair only counts where the
            // adapter's map holds an entry for this line. For a key listed twice the later pair
            // wins, e.g. projectServeType from getFwdqMap over getGcfwlbMap when both hold a
            // value.
            for (String[] kept : KEPT_IN_ADAPTER) {
                String key = kept[0];
                if (key.equals("nositSubsidy") && (adapter instanceof HyBxAdapter || adapter instanceof ZtBxAdapter)) {
                    key = "trafficSubsidy"; // N11 and N12 read their 交通补助 back under this key
                }
                if (key.equals("jtbz") && adapter instanceof YlhsBxAdapter) {
                    key = "nositSubsidy"; // N20's detail line shows its 交通补助 from there (a reworked line reads it back)
                }
                try {
                    // The getter is looked up by name on the adapter's runtime class, so it must
                    // be public and take no arguments; its map is read at the line's position.
                    Object value = ((Map<?, ?>) adapter.getClass().getMethod(kept[1]).invoke(adapter)).get(i);
                    item.putOpt(key, value instanceof String[] ? ((String[]) value)[0] : value);
                } catch (ReflectiveOperationException e) {
                    // This form's lines have no such field.
                }
            }
            // A line with city-traffic entries gets one hidecolum object per dated entry; if the
            // line has no cause or amount map, an empty string is sent for that field.
            if (dateMap.get(i) != null) {
                JSONArray hide = new JSONArray();
                for (Map.Entry<Integer, String> e : dateMap.get(i).entrySet()) {
                    JSONObject h = new JSONObject();
                    h.put("startDate", e.getValue());
                    h.put("cause", causeMap.get(i) == null ? "" : causeMap.get(i).get(e.getKey()));
                    h.put("happenAmount", moneyMap.get(i) == null ? "" : moneyMap.get(i).get(e.getKey()));
                    hide.put(h);
                }
                item.put("hidecolum", hide);
            }
            items.put(item);
        }
        JSONObject params = new JSONObject();
        params.put("userName", SharePreferenceUtil.getUserName(act));
        params.put("formNos", intent.getStringExtra("formNos"));
        params.put("shjd", intent.getStringExtra("shjd"));
        params.put("basicInfo", basic);
        params.put("yhInfo", new JSONObject(yhMap));
        params.put("items", items);
        return params;
    }

    private void send(String path, final String what) {
        // A detached fragment has no activity to read the bill from, so nothing is sent.
        if (getActivity() == null) {
            return;
        }
        try {
            JSONObject body = new JSONObject();
            // The bill goes wrapped as the params field of the posted JSON.
            body.put("params", buildBill());
            // The address is the stored IP, then the stored port, then the path, joined with
            // nothing between them; each stored value has a built-in default, and the IP value
            // must carry the colon before the port, as its default does.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081") + path)
                    .postJson(body.toString()).execute(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                    // The answer may come after the user left the screen; with no activity it is
                    // dropped.
                    Activity a = getActivity();
                    if (a == null) {
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(s);
                        // Only a true successful field closes the screen with RESULT_OK. A missing
                        // field counts as failure, and the toast then shows resultHint, which is
                        // empty if absent.
                        if (json.optBoolean("successful")) {
                            Toast.makeText(a, what + "成功", Toast.LENGTH_SHORT).show();
                            a.setResult(Activity.RESULT_OK);
                            a.finish();
                        } else {
                            Toast.makeText(a, what + "失败:" + json.optString("resultHint"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(a, what + "失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    super.onError(isFromCache, call, response, e);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), what + "失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            // A bill that cannot be built is not sent, and the user sees no message.
            e.printStackTrace();
        }
    }
}
