/*
 * Shows the user's history documents in a pull-to-refresh list that loads ten rows per page. Rows
 * come from one server endpoint, either unfiltered through initData or with filter criteria
 * through pickData; the criteria are set in two popup windows. Both requests post JSON, and their
 * callbacks parse the reply through getlist into the shared historyLists, which the adapter
 * displays. A load-more appends to that list and a refresh replaces it. The flags isRefresh,
 * isLoad and isPick, together with pageIndex, record what is in flight and which kind of request
 * the next gesture should repeat. Document type options for the type filter are fetched once per
 * view creation through getProfitCenterInfo.
 */
package nari.app.chailvbaoxiao.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.activity.Xiang_MainActivity;
import nari.app.chailvbaoxiao.activity.Xinjian_MainActivity;
import nari.app.chailvbaoxiao.util.FormatUtil;
import nari.app.chailvbaoxiao.util.GetVersionUtil;
import nari.app.chailvbaoxiao.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.timepick.PickTimeDialog;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史单据
 */

public class HistoryFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener,PickTimeDialog.OnTimePickedListener {

    /**
     * Pull-to-refresh list; this fragment is registered as its listener, so gestures arrive in
     * onRefresh and onLoadMore.
     */
    private XListView listView;
    private RelativeLayout layNoResult;
    /**
     * Replaced by a new adapter on every non-empty refresh result, and reused with
     * notifyDataSetChanged on load-more.
     */
    private HistorybxAdapter myAdapter;
    /**
     * Backing list shared with the adapter, which holds this same reference. Each map uses keys
     * such as db_days, db_route, db_formNo and db_costTypeNo, filled by getlist.
     */
    private List<Map<String, String>> historyLists = new ArrayList<Map<String, String>>();
    private ProgressDialog mProgressDialog;
    /**
     * Set by onRefresh and cleared once a callback stops the refresh indicator.
     */
    private boolean isRefresh;

    /**
     * Set by onLoadMore. getlist reads it to choose between appending and replacing, so it must
     * still be true when getlist runs; getlist or the callbacks clear it.
     */
    private boolean isLoad;

    private TextView tvHistoryType;
    private TextView tvHistoryPicker;
    private PopupWindow pickerPopuWindow;
    private PopupWindow typePopuWindow;
    private ListView lvHistoryType;
    private View view;
    private TextView tvType;
    public static HistoryFragment newInstance(){
        return new HistoryFragment();
    }

    private LinearLayout typeLay;
    private LinearLayout pickLay;
    private HistoryTypeAdapter myTypeAdapter;
    private TextView tvEmptyType;
    private TextView tvEmptyPicker;
    private Button btnPickerOk;
    /**
     * True after a successful filtered reply and false after a successful unfiltered one.
     * onRefresh and onLoadMore read it to repeat the same kind of request.
     */
    private boolean isPick;
    /**
     * Page most recently requested. onLoadMore raises it before sending, and the callbacks lower
     * it by one when that page fails or comes back empty, so the next pull asks for the same page
     * again.
     */
    int pageIndex = 1;
    private Button btnReset;
    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    private PickTimeDialog builder;
    private EditText etBillNo;
    private EditText etCause;
    /**
     * Filter values are kept here rather than read from the popup views, because
     * initPickPopupWindow builds new views each time and copies these values back into them. An
     * empty string means the filter is unset.
     */
    private String billNo = "";
    private String cause = "";
    private String timeStart = "";
    private String timeEnd = "";
    /**
     * Parallel to typeNo: the name at index i is shown in the type popup, and typeNo at the same
     * index is sent as "type". Index 0 holds the catch-all entry with an empty number.
     */
    private ArrayList<String> typeName = new ArrayList<>();
    private ArrayList<String> typeNo = new ArrayList<>();
    /**
     * Type number sent as "type" by pickData. It stays empty until a row in the type popup is
     * tapped.
     */
    private String no = "";
    /**
     * Total row count reported by the server as allNum. It is compared with historyLists.size() to
     * detect that the last page was reached.
     */
    private int count;
    private View viewFrag;
    /**
     * Check state per row of the type popup, keyed by position. After a tap only the tapped
     * position is true, because reset clears every position first.
     */
    public Map<Integer, Boolean> isCheckMap = new HashMap<Integer, Boolean>();
    private int what;
    /**
     * False until the first pickData call, which then forces pageIndex back to 1.
     */
    private boolean initFlag;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and wires the list gestures and the two header filters, each of
        // which has a text view and an image area.
        viewFrag = inflater.inflate(R.layout.history_acctivity, container, false);
        layNoResult = (RelativeLayout) viewFrag. findViewById(R.id.chailv_blank_layout);
        listView = (XListView) viewFrag. findViewById(R.id.history_list);
        // The refresh-time label starts at the current time, formatted by FormatUtil.
        listView.setRefreshTime(FormatUtil.format(new Date()));
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        tvHistoryType = (TextView) viewFrag.findViewById(R.id.history_header_type);
        tvHistoryPicker = (TextView) viewFrag.findViewById(R.id.history_header_pick);
        typeLay = (LinearLayout) viewFrag.findViewById(R.id.history_header_type_image);
        pickLay = (LinearLayout) viewFrag.findViewById(R.id.history_header_pick_image);
        tvHistoryPicker.setOnClickListener(this);
        tvHistoryType.setOnClickListener(this);
        typeLay.setOnClickListener(this);
        pickLay.setOnClickListener(this);
        // Type options are requested here only. Until the reply arrives, typeName is empty and the
        // type popup shows no rows.
        getProfitCenterInfo();
        return viewFrag;
    }
    @Override
    public void onStart() {
        super.onStart();
        historyLists.clear();
        // The adapter shares historyLists, so it must be told after the list is cleared; otherwise
        // the ListView would hold a stale row count.
        if (myAdapter != null) myAdapter.notifyDataSetChanged();
        pageIndex = 1;
        initData(true, "1");//初始化历史单据
    }

    /*初始化历史单据*/

    private void initData(boolean b, String page){
        if (b) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        JSONObject params = new JSONObject();
        try {
            params.put("userName", SharePreferenceUtil.getUserName(this.getActivity()));
            params.put("page",page);
            params.put("pageSize","10");
            params.put("bFormType","0");
            params.put("version", GetVersionUtil.getInstance().getVersionName(getActivity()));
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params",params);
            // The base address is built from the IP and PORT preferences, with built-in defaults
            // when they are unset, and the history path is appended.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+ HttpAPI.APP_CHAILV_HISTORY)
                    .postJson(jsonObj.toString())
                    .execute(new HistoryHttpsCallBack());
        } catch (Exception e) {
            // A JSONException from building the body is only printed, and no request is sent.
            e.printStackTrace();
        }
    }

    /**
     * 筛选数据
     */
    private void pickData(boolean b, String page) {
        if (b) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在筛选...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        JSONObject params = new JSONObject();
        // Page "1" marks a new search, so paging starts over. The confirm button, a tap in the
        // type popup and onRefresh all pass "1".
        if(page.equals("1")){
            pageIndex = 1;
        }
        if (!initFlag) {
            initFlag = true;
            pageIndex = 1;
        }

            try {
                params.put("userName", SharePreferenceUtil.getUserName(this.getActivity()));
                params.put("page", page);
                params.put("pageSize", "10");
                params.put("bFormType", "0");
                params.put("bill_no", billNo);
                params.put("cause", cause);
                params.put("createtime_start", timeStart);
                params.put("createtime_end", timeEnd);
                // Holds the type number chosen in the type popup, or an empty string if no type
                // row was tapped.
                params.put("type", no);
                params.put("version", GetVersionUtil.getInstance().getVersionName(getActivity()));
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("params", params);
                Log.i("历史搜索请求参数",jsonObj.toString());
                OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_HISTORY)
                        .postJson(jsonObj.toString())
                        .execute(new HistoryQueryHttpsCallBack());
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /*解析数据*/
    private List<Map<String, String>> getlist(JSONObject data) {

        try {
            JSONObject resultObj = data.getJSONObject("resultValue");
            Log.i("历史单据",resultObj.toString());
            // On load-more the existing rows are kept and isLoad is consumed here, so callers see
            // it as false afterwards. On any other reply the list is emptied first.
            if (isLoad) {
                isLoad = false;
            } else {
                historyLists.clear();
            }
            JSONArray array = resultObj.getJSONArray("gnlist");

            // getString throws if a key is absent. The catch sits outside the loop, so rows parsed
            // before a bad entry are kept and the rest of the page is skipped.
            for (int index = 0; index < array.length(); index++) {
                JSONObject jsonObject = array.getJSONObject(index);
                HashMap<String, String> historyItem = new HashMap<>();
                // Each text field falls back to a default when Stringutil.isEmpty reports it
                // empty: ccts becomes "0" and the others become "".
                if (Stringutil.isEmpty(jsonObject.getString("ccts"))) {
                    historyItem.put("db_days", "0");
                } else {
                    historyItem.put("db_days", jsonObject.getString("ccts"));
                }
                if (Stringutil.isEmpty(jsonObject.getString("cllx"))) {
                    historyItem.put("db_route", "");
                } else {
                    historyItem.put("db_route", jsonObject.getString("cllx"));
                }

                if (Stringutil.isEmpty(jsonObject.getString("qzrq"))) {
                    historyItem.put("db_date", "");
                } else {
                    historyItem.put("db_date", jsonObject.getString("qzrq"));
                }

                if (Stringutil.isEmpty(jsonObject.getString("bxsy"))) {
                    historyItem.put("db_ccsyl", "");
                } else {
                    historyItem.put("db_ccsyl", jsonObject.getString("bxsy"));
                }

                if (Stringutil.isEmpty(jsonObject.getString("sqsj"))) {
                    historyItem.put("db_sqsj", "");
                } else {
                    historyItem.put("db_sqsj", jsonObject.getString("sqsj"));
                }

                if (Stringutil.isEmpty(jsonObject.getString("money"))) {
                    historyItem.put("db_money", "");
                } else {
                    historyItem.put("db_money", jsonObject.getString("money"));
                }

                if (Stringutil.isEmpty(jsonObject.getString("formNo"))) {
                    historyItem.put("db_formNo", "");
                } else {
                    historyItem.put("db_formNo", jsonObject.getString("formNo"));
                }

                if (Stringutil.isEmpty(jsonObject.getString("formNo"))) {
                    historyItem.put("db_formNo", "");
                } else {
                    historyItem.put("db_formNo", jsonObject.getString("formNo"));
                }

                // costTypeNo and costTypeName are optional. When absent, the map has no such key,
                // and the adapter receives null for it.
                if (jsonObject.has("costTypeNo")) {
                    if (Stringutil.isEmpty(jsonObject.getString("costTypeNo"))) {
                        historyItem.put("db_costTypeNo", "");
                    } else {
                        historyItem.put("db_costTypeNo", jsonObject.getString("costTypeNo"));
                    }
                }

                if (jsonObject.has("costTypeName")) {
                    if (Stringutil.isEmpty(jsonObject.getString("costTypeName"))) {
                        historyItem.put("db_costTypeName", "");
                    } else {
                        historyItem.put("db_costTypeName", jsonObject.getString("costTypeName"));
                    }
                }
                historyLists.add(historyItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return historyLists;
    }


    /*提供历史单据数据*/
    class HistorybxAdapter extends BaseAdapter {
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();

        public HistorybxAdapter(List<Map<String, String>> list) {
            listData = list;
        }

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Rows whose code is "92" use layout type 1 and all others use type 0. Together with
            // getViewTypeCount returning 2, this makes the ListView recycle a row only into a view
            // of the matching layout.
            if("92".equals(listData.get(position).get("db_costTypeNo"))){
                return 1;
            }else {
                return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Swaps the list reference only; the ListView is not redrawn until notifyDataSetChanged is
         * called.
         */
        public void refreshData(List<Map<String, String>> list) {
            listData = list;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            int type = getItemViewType(position);
            // A new view is inflated only when none is recycled. The type 1 layout has no route or
            // date views, so those holder fields stay null for it.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                if(type == 0){
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.history_list_listitem, null);
                    viewHolder.days = (TextView) convertView.findViewById(R.id.value_days_history);
                    viewHolder.roate = (TextView) convertView.findViewById(R.id.value_luxian_history);
                    viewHolder.date = (TextView) convertView.findViewById(R.id.value_date_history);
                    viewHolder.reason = (TextView) convertView.findViewById(R.id.value_tripreasontofill_history);
                    viewHolder.time = (TextView) convertView.findViewById(R.id.value_sqsj_history);
                    viewHolder.money = (TextView) convertView.findViewById(R.id.value_money_history);
                    viewHolder.bgtv = (TextView) convertView.findViewById(R.id.bg_tv);
                    viewHolder.btnCopy = (Button) convertView.findViewById(R.id.btn_copy);
                    convertView.setTag(viewHolder);
                }else {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.history_list_zh_listitem, null);
                    viewHolder.days = (TextView) convertView.findViewById(R.id.value_days_history);
                    viewHolder.reason = (TextView) convertView.findViewById(R.id.value_tripreasontofill_history);
                    viewHolder.time = (TextView) convertView.findViewById(R.id.value_sqsj_history);
                    viewHolder.money = (TextView) convertView.findViewById(R.id.value_money_history);
                    viewHolder.bgtv = (TextView) convertView.findViewById(R.id.bg_tv);
                    viewHolder.btnCopy = (Button) convertView.findViewById(R.id.btn_copy);
                    convertView.setTag(viewHolder);
                }


            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Route and date are set only for type 0, where those views exist. Type 1 shows the
            // cost type name in the days slot.
            if(type == 0){
                viewHolder.days.setText(listData.get(position).get("db_days"));
                viewHolder.roate.setText(listData.get(position).get("db_route"));
                viewHolder.date.setText(listData.get(position).get("db_date"));
            }else {
                viewHolder.days.setText(listData.get(position).get("db_costTypeName"));
            }
            viewHolder.reason.setText(listData.get(position).get("db_ccsyl"));
            viewHolder.time.setText(listData.get(position).get("db_sqsj"));
            viewHolder.money.setText("￥"+listData.get(position).get("db_money"));

            // The copy button is made visible before the code checks below, because a recycled
            // view may have had it hidden for an earlier row.
            viewHolder.btnCopy.setVisibility(View.VISIBLE);
            // Prefixing "" turns a missing code into the text "null", so the equals checks never
            // see null. Code "92" gets one colour, "81" and "N4" get a second colour and no copy
            // button, and every other code gets a third colour.
            String typeNo = "" + listData.get(position).get("db_costTypeNo");
            if (typeNo.equals("92")) {
                viewHolder.bgtv.setBackgroundResource(R.color.color_ff7247);
            } else if (typeNo.equals("81") || typeNo.equals("N4")) {
                viewHolder.btnCopy.setVisibility(View.GONE);
                viewHolder.bgtv.setBackgroundResource(R.color.color_ffb202);
            } else {
                viewHolder.bgtv.setBackgroundResource(R.color.color_11d1bf);
            }

            // The listeners are replaced on every bind, so a recycled view always acts on its
            // current position. A tap opens the detail screen with the row's form number and cost
            // type, and all three bottom-bar flags set to false.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Xiang_MainActivity.class);
                    intent.putExtra("formNo", listData.get(position).get("db_formNo"));
                    intent.putExtra("costTypeNo", listData.get(position).get("db_costTypeNo"));
                    intent.putExtra("has_bottom_btn", false);
                    intent.putExtra("has_bottom_back", false);
                    intent.putExtra("has_bottom_save_commit", false);
                    startActivity(intent);
                }
            });
            // The copy button opens the new-document screen for a result with request code 0. It
            // passes the marker shjd, the form number under both formNos and formNo, and the cost
            // type.
            viewHolder.btnCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Xinjian_MainActivity.class);
                    intent.putExtra("shjd", "复制");
                    intent.putExtra("formNos", listData.get(position).get("db_formNo"));
                    intent.putExtra("formNo", listData.get(position).get("db_formNo"));
                    intent.putExtra("costTypeNo", listData.get(position).get("db_costTypeNo"));
                    intent.putExtra("has_bottom_save_commit", true);
                    startActivityForResult(intent, 0);
                }
            });
            return convertView;
        }
    }


    /**
     * Caches each row's view lookups. roate and date are looked up only for the type 0 layout.
     */
    static class ViewHolder {
        private TextView days;
        private TextView roate;
        private TextView date;
        private TextView reason;
        private TextView time;
        private TextView money;
        private TextView bgtv;
        private Button btnCopy;
    }



    /**
     * Handles replies to the unfiltered request from initData.
     */
    class HistoryHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            if (isRefresh) {
                listView.stopRefresh();
                isRefresh = false;
            }
            if (isLoad) {
                listView.stopLoadMore();
                pageIndex = pageIndex - 1;
                isLoad = false;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            if (t != null) {
                try {
                    JSONObject data = new JSONObject(t.toString());

                    if (data.getBoolean("successful")) {
                        // A successful unfiltered reply switches later refresh and load-more
                        // gestures back to unfiltered requests.
                        isPick = false;
                        if (isRefresh) {
                            listView.stopRefresh();
                            isRefresh = false;
                        }
                        if (isLoad) {
                            // isLoad is deliberately left set here, because the branches below
                            // still need it and getlist consumes it.
                            listView.stopLoadMore();
                        }
                        JSONObject resultObj = data.getJSONObject("resultValue");
                        //获取到服务器返回的总数放到count里
                        count = Integer.parseInt(resultObj.getString("allNum"));
                        // End detection. For example, with allNum 23 and pages 1 to 3 already
                        // loaded (10, 10 and 3 rows), a load-more asking for page 4 is discarded
                        // and pageIndex returns to 3.
                        if ((historyLists.size() == count) && isLoad) {
                            //已经加载到底部
                            Toast.makeText(getActivity(), "已经加载到底部", Toast.LENGTH_SHORT).show();
                            pageIndex = pageIndex - 1;
                            isLoad = false;
                        } else {
                            if (isLoad) {//上拉加载
                                //判断下一布数据时候为空，为空不进行覆盖ui
                                if (data.getJSONObject("resultValue").getJSONArray("gnlist").length() == 0) {
                                        if (historyLists.size() == 0) {
                                            layNoResult.setVisibility(View.VISIBLE);
                                            isLoad = false;
                                        } else {
                                            pageIndex = pageIndex - 1;
                                            Toast.makeText(getActivity(), "已经加载到底部", Toast.LENGTH_SHORT).show();
                                            isLoad = false;
                                        }
                                    } else {
                                        // A non-empty load-more page is appended through getlist.
                                        // The adapter is created only if none exists yet;
                                        // otherwise it is notified of the added rows.
                                        layNoResult.setVisibility(View.GONE);
                                        getlist(data);
                                        if (myAdapter == null) {
                                            myAdapter = new HistorybxAdapter(historyLists);
                                            listView.setAdapter(myAdapter);
                                        } else {
                                            myAdapter.notifyDataSetChanged();
                                        }
                                    }
                            } else {//刷新获取新数据
                                //判断下一布数据时候为空，为空不进行覆盖ui
                                if (data.getJSONObject("resultValue").getJSONArray("gnlist").length() == 0) {
                                    layNoResult.setVisibility(View.VISIBLE);
                                } else {
                                    layNoResult.setVisibility(View.GONE);
                                    myAdapter = new HistorybxAdapter(getlist(data));
                                    listView.setAdapter(myAdapter);
                                }
                            }
                        }
                    } else {
                        // The server reported failure, so the pre-incremented page is undone and
                        // both indicators are stopped before the message is shown.
                        if (isLoad) pageIndex = pageIndex - 1;
                        if (isRefresh) {
                            listView.stopRefresh();
                            isRefresh = false;
                        }
                        if (isLoad) {
                            listView.stopLoadMore();
                            isLoad = false;
                        }
                        Toast.makeText(getActivity(), "history failed", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // With no body, the same page rollback and indicator cleanup run as for a
                // server-reported failure.
                if (isLoad) pageIndex = pageIndex - 1;
                if (isRefresh) {
                    listView.stopRefresh();
                    isRefresh = false;
                }
                if (isLoad) {
                    listView.stopLoadMore();
                    isLoad = false;
                }
                Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles replies to pickData. It follows HistoryHttpsCallBack, but closes both filter popups
     * whenever a body arrives, sets isPick to true on success, and on a null body only shows a
     * message.
     */
    class HistoryQueryHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            if (isRefresh) {
                listView.stopRefresh();
                isRefresh = false;
            }
            if (isLoad) {
                listView.stopLoadMore();
                pageIndex = pageIndex - 1;
                isLoad = false;
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            if (t != null) {
                try {
                    // The popups are closed here rather than when the filter is confirmed, so they
                    // stay open until the search replies.
                    if (typePopuWindow != null) {
                        typePopuWindow.dismiss();
                    }
                    if (pickerPopuWindow != null) {
                        pickerPopuWindow.dismiss();
                    }
                    JSONObject data = new JSONObject(t.toString());
                    if (data.getBoolean("successful")) {
                        isPick = true;
                        if (isRefresh) {
                            listView.stopRefresh();
                            isRefresh = false;
                        }
                        if (isLoad) {
                            listView.stopLoadMore();
                        }
                        JSONObject resultObj = data.getJSONObject("resultValue");
                        //获取到服务器返回的总数放到count里
                        count = Integer.parseInt(resultObj.getString("allNum"));
                        // Same end-of-data check as the unfiltered callback: a load-more is
                        // discarded once the list already holds allNum rows.
                        if ((historyLists.size() == count) && isLoad) {
                            //已经加载到底部
                            Toast.makeText(getActivity(), "已经加载到底部", Toast.LENGTH_SHORT).show();
                            pageIndex = pageIndex - 1;
                            isLoad = false;
                        } else {
                            if(isLoad){//上拉加载
                                //判断下一布数据时候为空，为空不进行覆盖ui
                                if(data.getJSONObject("resultValue").getJSONArray("gnlist").length() == 0){
                                    if (historyLists.size() == 0) {
                                        layNoResult.setVisibility(View.VISIBLE);
                                    } else {
                                        pageIndex = pageIndex - 1;
                                        Toast.makeText(getActivity(), "已经加载到底部", Toast.LENGTH_SHORT).show();
                                    }
                                    // Unlike the unfiltered callback, isLoad is cleared here in
                                    // both empty-page cases.
                                    isLoad = false;
                                }else{
                                    layNoResult.setVisibility(View.GONE);
                                    getlist(data);
                                    if (myAdapter == null) {
                                        myAdapter = new HistorybxAdapter(historyLists);
                                        listView.setAdapter(myAdapter);
                                    } else {
                                        myAdapter.notifyDataSetChanged();
                                    }
                                }

                            }else{//刷新获取新数据
                                //判断下一布数据时候为空，为空不进行覆盖ui
                                if(data.getJSONObject("resultValue").getJSONArray("gnlist").length() == 0){
                                    layNoResult.setVisibility(View.VISIBLE);
                                }else{
                                    layNoResult.setVisibility(View.GONE);
                                    myAdapter = new HistorybxAdapter(getlist(data));
                                    listView.setAdapter(myAdapter);
                                }
                            }
                        }

                    } else {
                        if (isLoad) pageIndex = pageIndex - 1;
                        if (isRefresh) {
                            listView.stopRefresh();
                            isRefresh = false;
                        }
                        if (isLoad) {
                            listView.stopLoadMore();
                            isLoad = false;
                        }
                        Toast.makeText(getActivity(), "query failed", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), "历史单据查询失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*筛选弹框部分*/
    @Override
    public void onPicked(int flag, int pos, String time) {
        if (flag == 1) {
            builder.dismiss();
            tvTimeStart.setText(time);
            timeStart = time;
        } else if (flag == 2) {
            builder.dismiss();
            tvTimeEnd.setText(time);
            timeEnd = time;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.history_header_type || id == R.id.history_header_type_image) {
            initTypePopupWindow(view);
        } else if (id == R.id.history_header_pick || id == R.id.history_header_pick_image) {
            initPickPopupWindow(view);
        } else if (id == R.id.empty_type_tv) {
            typePopuWindow.dismiss();
        } else if (id == R.id.empty_picker_tv) {
            pickerPopuWindow.dismiss();
        } else if (id == R.id.picker_ok_btn) {
            // Confirm starts a filtered search from page 1 with a spinner, using the current field
            // values.
            pickData(true, "1");
        } else if (id == R.id.tv_createtime_start) {
            what = 0;
            showTimePickerDialog(1);
        } else if (id == R.id.tv_createtime_end) {
            what = 1;
            showTimePickerDialog(2);
        } else if (id == R.id.history_reset) {
            // Reset clears the text filters and their views, but keeps the chosen type in no. No
            // request is sent until confirm is pressed.
            billNo = "";
            cause = "";
            timeStart = "";
            timeEnd = "";
            etBillNo.setText("");
            etCause.setText("");
            tvTimeStart.setText("");
            tvTimeEnd.setText("");
        }
    }

    /**
     * Builds a new full-screen, focusable popup and a new type adapter each time it opens. A
     * transparent ColorDrawable is set as the background, which PopupWindow needs before outside
     * touches can dismiss it.
     */
    private void initTypePopupWindow(View v) {
        view = getActivity().getLayoutInflater().inflate(R.layout.history_type_popwindow, null);
        tvEmptyType = (TextView) view.findViewById(R.id.empty_type_tv);
        tvEmptyType.setOnClickListener(this);
        typePopuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        lvHistoryType = (ListView) view.findViewById(R.id.history_type_list);
        typePopuWindow.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(0);
        // Creating the adapter seeds isCheckMap with false for any positions not yet in it, so the
        // previous selection survives reopening.
        myTypeAdapter= new HistoryTypeAdapter();
        lvHistoryType.setAdapter(myTypeAdapter);
        typePopuWindow.setBackgroundDrawable(cd);
        typePopuWindow.showAsDropDown(v);


    }

    /**
     * Posts userName and version to the profit endpoint. ProfitCenterHttpsCallBack rebuilds
     * typeName and typeNo from the reply.
     */
    private void getProfitCenterInfo() {
        JSONObject params = new JSONObject();
        try {
            params.put("userName",SharePreferenceUtil.getUserName(this.getActivity()));
            params.put("version", GetVersionUtil.getInstance().getVersionName(getActivity()));
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params",params);
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+PreferenceUtil.getSharedPreference("PORT","8081")+HttpAPI.APP_CHAILV_PROFIT)
                    .postJson(jsonObj.toString())
                    .execute(new ProfitCenterHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
    * 历史单据类型
    * */
    class HistoryTypeAdapter extends BaseAdapter {
         class ViewHolder {
            private TextView tvType;
            private ImageView ivType;
            private RelativeLayout layType;

            public ViewHolder(View view) {
                tvType = (TextView) view.findViewById(R.id.history_type_item_tv);
                ivType = (ImageView) view.findViewById(R.id.history_type_item_iv);
                layType= (RelativeLayout) view.findViewById(R.id.history_type_lay);
            }
        }
        /**
         * Only positions missing from isCheckMap are added, so checks already set keep their
         * value.
         */
        public HistoryTypeAdapter() {
            for (int i = 0; i < typeName.size(); i++) {
                if (!isCheckMap.containsKey(i)) {
                    isCheckMap.put(i, false);
                }
            }
        }

        @Override
        public int getCount() {
            return typeName.size();
        }

        @Override
        public Object getItem(int position) {
            return typeName.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;

            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_type_item, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.tvType.setText(typeName.get(position));
         // The unboxing relies on the constructor having filled a value for every position in
         // typeName.
         if (isCheckMap.get(position)) {
            holder.ivType.setVisibility(View.VISIBLE);

        } else {
            holder.ivType.setVisibility(View.GONE);
        }
        // A tap clears every check, marks this row and stores its type number in no. It then
        // starts a filtered search from page 1, which also applies the current text and time
        // filters.
        holder.layType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
                isCheckMap.put(position, true);
                no = typeNo.get(position);
                pickData(true, "1");
            }
        });
        return view;
    }
    protected void reset() {
        for (int i = 0; i < typeName.size(); i++) {
            isCheckMap.put(i, false);
        }
    }
}
    /**
     * Builds a new filter popup on each open and loads the saved filter values into its views. The
     * text watchers copy every edit back into billNo and cause, so confirm always sends the latest
     * text.
     */
    private void initPickPopupWindow(View v) {
        view = getActivity().getLayoutInflater().inflate(R.layout.clbx_history_picker_popwindow, null);
        tvTimeStart = (TextView) view.findViewById(R.id.tv_createtime_start);
        tvTimeEnd = (TextView) view.findViewById(R.id.tv_createtime_end);
        tvEmptyPicker = (TextView) view.findViewById(R.id.empty_picker_tv);
        btnPickerOk = (Button) view.findViewById(R.id.picker_ok_btn);
        etBillNo = (EditText) view.findViewById(R.id.et_bill_no);
        etCause = (EditText) view.findViewById(R.id.et_cause);
        btnReset = (Button) view.findViewById(R.id.history_reset);
        etBillNo.setText(billNo);
        etCause.setText(cause);
        tvTimeStart.setText(timeStart);
        tvTimeEnd.setText(timeEnd);
        etBillNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                billNo = editable.toString();
            }
        });

        etCause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                cause = editable.toString();
            }
        });

        btnPickerOk.setOnClickListener(this);
        tvEmptyPicker.setOnClickListener(this);
        tvTimeStart.setOnClickListener(this);
        tvTimeEnd.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        pickerPopuWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        pickerPopuWindow.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(0);
        pickerPopuWindow.setBackgroundDrawable(cd);
        pickerPopuWindow.showAsDropDown(v);

    }
    /**
     * Creates a new dialog for flag 1 or 2 and registers this fragment to receive the picked time
     * in onPicked.
     */
    public void showTimePickerDialog(int flag) {
        if ( flag== 1) {
            builder = new PickTimeDialog(getActivity(), R.style.dialog, 1,0).buliders();
        } else if (flag == 2) {
            builder = new PickTimeDialog(getActivity(), R.style.dialog, 2,0).buliders();
        }
        builder.setOnPickerListener(this);
        builder.show();
    }
    /**
     * 跨利润中心
     */
    class ProfitCenterHttpsCallBack extends StringCallback {

        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            super.onResponse(isFromCache, t, request, response);
            if (t != null) {
                try {
                    JSONObject data = new JSONObject(t.toString());
                    Log.i("跨利润中心",data.toString());

                    if (data.getBoolean("successful")) {
                        // Both lists are rebuilt together, and index 0 is seeded with the
                        // catch-all entry whose number is empty, so selecting it sends an empty
                        // type.
                        typeName.clear();
                        typeNo.clear();
                        JSONArray array = data.getJSONArray("resultValue");
                            typeName.add("全部");
                            typeNo.add("");
                        // Walks each group's djlxList. A name already present is skipped, so the
                        // first formNo seen for a name is kept, and typeName and typeNo stay
                        // aligned index for index.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);

                        for (int j = 0; j < json.getJSONArray("djlxList").length(); j++) {
                            String name = (String) json.getJSONArray("djlxList").getJSONObject(j).get("formName");
                            String num = (String) json.getJSONArray("djlxList").getJSONObject(j).get("formNo");
                            if(typeName == null){
                                typeName.add(name);
                                typeNo.add(num);
                            }else{
                                if(!typeName.contains(name)){
                                    typeName.add(name);
                                    typeNo.add(num);
                                }
                            }
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "跨利润中心信息获取失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), "跨利润中心信息获取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * 关闭加载框
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        pageIndex = 1;
        if (isPick == false) {
            initData(false, "1");//初始化历史单据
        } else {
            pickData(false, "1");
        }
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        isLoad = true;
        if (isPick == false) {
            initData(false, String.valueOf(pageIndex));
        } else {
            pickData(false, String.valueOf(pageIndex));
        }
    }
}
