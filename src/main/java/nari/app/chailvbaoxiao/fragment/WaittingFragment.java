/*
 * Shows a paged list of pending forms fetched from a server and opens a form screen when a row or
 * its copy button is tapped. initData posts a JSON body with the user name, page number and a page
 * size of 10, and WaittingHttpsCallBack parses the reply through getlist into listItems, which
 * ClbxMainViewListAdapter displays. Page state is shared through the counter i and the isRefresh
 * and isLoad flags. onStart, onRefresh and onLoadMore must set these before calling initData,
 * because the callback reads them to decide between replacing and appending rows and to roll i
 * back when a page fails or comes back empty.
 */
package nari.app.chailvbaoxiao.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.activity.Xinjian_MainActivity;
import nari.app.chailvbaoxiao.util.FormatUtil;
import nari.app.chailvbaoxiao.util.NoDoubleClickUtils;
import nari.app.chailvbaoxiao.util.SharePreferenceUtil;
import nari.app.opreatemonitor.util.Stringutil;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 待处理
 */

public class WaittingFragment extends Fragment implements XListView.IXListViewListener {

    /**
     * Created only when initData is called with true; closeProgress dismisses it and sets it to
     * null, so a later close does nothing.
     */
    private ProgressDialog mProgressDialog;
    private View fragView;
    private XListView listView;
    /**
     * The single row list: getlist clears or appends to it, and every adapter built here holds
     * this same reference, so changes show after notifyDataSetChanged.
     */
    private List<Map<String, String>> listItems = new ArrayList<Map<String, String>>();
    private ClbxMainViewListAdapter adapter;
    private RelativeLayout layNoResult;
    /**
     * Set by onRefresh and cleared by whichever callback branch stops the pull-down header.
     */
    private boolean isRefresh;
    /**
     * Set by onLoadMore before the request; getlist reads it to append instead of clearing and
     * clears it itself, and the failure and empty-page branches also clear it.
     */
    private boolean isLoad;

    private int count;

    public static WaittingFragment newInstance() {
        return new WaittingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.clbx_dcl_main, container, false);
        listView = (XListView) fragView.findViewById(R.id.lv_dsp_danjvliebiao);
        //设置刷新时间为系统时间
        listView.setRefreshTime(FormatUtil.format(new Date()));
        //开启上拉加载和下拉刷新功能
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        //无结果图片
        layNoResult = (RelativeLayout) fragView.findViewById(R.id.chailv_blank_layout);
        return fragView;
    }

    /**
     * Number of the last page requested, starting at 1. onLoadMore raises it before the request,
     * and failures or empty pages lower it again, so the next pull asks for the same page. For
     * example, with pages 1 and 2 shown, i is 2; a pull sets it to 3; an error returns it to 2.
     */
    int i = 1;

    @Override
    public void onStart() {
        // Runs each time the fragment starts again, including after the form screen opened by
        // startActivityForResult closes, so the list is rebuilt from page 1 with a spinner each
        // time.
        super.onStart();
        //进页面做一次加载数据的操作
        listItems.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        i = 1;
        initData(true, "1");
    }

    /**
     * b chooses whether a blocking spinner is shown; only onStart passes true. The request is
     * asynchronous, so the isRefresh and isLoad flags must already be set when this is called.
     */
    public void initData(boolean b, String page) {
        if (b) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();

        }
        JSONObject params = new JSONObject();
        try {
            params.put("userName", SharePreferenceUtil.getUserName(getActivity()));
            params.put("page", page);
            // Page size and form type are sent as strings, and the page size is fixed at 10 rows.
            params.put("pageSize", "10");
            params.put("bFormType", "0");
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("待处理参数", jsonObj.toString());
            // The host and port come from stored preferences with defaults, and the endpoint path
            // is joined straight onto them; the default host value ends with a colon so the port
            // follows it directly.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_PENDING)
                    .postJson(jsonObj.toString())
                    .execute(new WaittingHttpsCallBack());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用list去存筛选数据
     *
     * @param data
     */
    private List<Map<String, String>> getlist(JSONObject data) {
        // Maps each entry of resultValue.gnlist to a row keyed db_*. A load-more appends to
        // listItems and consumes the isLoad flag; any other call clears the list first. If a
        // required key is missing, getString throws, the loop stops, and rows added before that
        // entry stay in the list.
        JSONArray array = null;
        try {
            array = data.getJSONObject("resultValue").getJSONArray("gnlist");
            if (isLoad) {
                isLoad = false;
            } else {
                listItems.clear();
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                HashMap<String, String> processItem = new HashMap<String, String>();
                // An empty day count becomes "0", while the other empty fields become "". For
                // example, an entry with ccts "" and cllx "A-B" yields db_days "0" and db_route
                // "A-B".
                if (!Stringutil.isEmpty(jsonObject.getString("ccts"))) {//出差天数
                    processItem.put("db_days", jsonObject.getString("ccts"));
                } else {
                    processItem.put("db_days", "0");
                }
                if (!Stringutil.isEmpty(jsonObject.getString("cllx"))) {//出差路线
                    processItem.put("db_route", jsonObject.getString("cllx"));
                } else {
                    processItem.put("db_route", "");
                }
                if (!Stringutil.isEmpty(jsonObject.getString("qzrq"))) {//起止日期
                    processItem.put("db_date", jsonObject.getString("qzrq"));

                } else {
                    processItem.put("db_date", "");
                }
                if (!Stringutil.isEmpty(jsonObject.getString("bxsy"))) {//出差事由
                    processItem.put("db_ccsyl", jsonObject.getString("bxsy"));

                } else {
                    processItem.put("db_ccsyl", "");
                }
                if (!Stringutil.isEmpty(jsonObject.getString("sqsj"))) {//申请时间
                    processItem.put("db_sqsj", jsonObject.getString("sqsj"));

                } else {
                    processItem.put("db_sqsj", "");
                }
                if (!Stringutil.isEmpty(jsonObject.getString("money"))) {//money
                    processItem.put("db_money", jsonObject.getString("money"));

                } else {
                    processItem.put("db_money", "");
                }
                if (!Stringutil.isEmpty(jsonObject.getString("shjd"))) {//shjd
                    processItem.put("db_process", jsonObject.getString("shjd"));

                } else {
                    processItem.put("db_process", "");
                }
                if (!Stringutil.isEmpty(jsonObject.getString("formNo"))) {
                    processItem.put("db_formNo", jsonObject.getString("formNo"));
                } else {
                    processItem.put("db_formNo", "");
                }
                // The two cost-type keys are optional. When the server omits them, the row has no
                // such key, so the adapter's get returns null for them.
                if (jsonObject.has("costTypeNo")) {
                    if (!Stringutil.isEmpty(jsonObject.getString("costTypeNo"))) {
                        processItem.put("db_costTypeNo", jsonObject.getString("costTypeNo"));
                    } else {
                        processItem.put("db_costTypeNo", "");
                    }
                }
                if (jsonObject.has("costTypeName")) {
                    if (!Stringutil.isEmpty(jsonObject.getString("costTypeName"))) {
                        processItem.put("db_costTypeName", jsonObject.getString("costTypeName"));
                    } else {
                        processItem.put("db_costTypeName", "");
                    }
                }
                listItems.add(processItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns listItems itself rather than a copy, so the caller and any adapter share one
        // list.
        return listItems;
    }

    /**
     * Inner class that updates the fragment's list, flags and page counter directly.
     */
    class WaittingHttpsCallBack extends StringCallback {
        //获取待处理信息
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            // On a network error the spinner is closed, the active indicator is stopped, and a
            // failed load-more gives back its page number.
            closeProgress();
            if (isRefresh) {
                listView.stopRefresh();
                isRefresh = false;
            }
            if (isLoad) {
                listView.stopLoadMore();
                isLoad = false;
                i--;
            }
            super.onError(isFromCache, call, response, e);
        }

        @Override
        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
            // The response body arrives as the whole string t and is parsed as one JSON object.
            super.onResponse(isFromCache, t, request, response);
            closeProgress();
            if (t != null) {
                Log.i("待处理结果", t.toString());
                JSONObject data = null;
                try {
                    data = new JSONObject(t.toString());
                    if (data.getBoolean("successful")) {
                        if (isRefresh) {
                            listView.stopRefresh();
                            isRefresh = false;
                        }
                        if (isLoad) {
                            // On success isLoad is left set here, because getlist below needs it
                            // to append rather than clear.
                            listView.stopLoadMore();
                        }
                        JSONObject jsonObject1 = data.getJSONObject("resultValue");
                        String allNum = jsonObject1.getString("allNum");
                        count = Integer.parseInt(allNum);
                        if (isLoad)//加载更多的
                        {
                            // An empty page during load-more undoes the increment. If i went from
                            // 2 to 3 and page 3 is empty, i returns to 2, and the blank layout
                            // shows only if nothing was ever loaded.
                            if (data.getJSONObject("resultValue").getJSONArray("gnlist").length() == 0)//已经没有更多了
                            {
                                if (listItems.size() == 0) {
                                    layNoResult.setVisibility(View.VISIBLE);
                                    i--;
                                    isLoad = false;
                                } else {
                                    layNoResult.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), "已经加载到底部", Toast.LENGTH_SHORT).show();
                                    i--;
                                    isLoad = false;
                                }
                            } else {
                                layNoResult.setVisibility(View.GONE);
                                getlist(data);
                                // No new adapter is needed because the adapter holds the same
                                // listItems instance that getlist just appended to. Without an
                                // adapter from an earlier first page, one is created here.
                                if (adapter == null) {
                                    adapter = new ClbxMainViewListAdapter(listItems);
                                    listView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else //进页面刷新的
                        {
                            // Refresh or first load with no rows: show the blank layout and empty
                            // any rows still shown.
                            if (data.getJSONObject("resultValue").getJSONArray("gnlist").length() == 0) {
                                layNoResult.setVisibility(View.VISIBLE);
                                listItems.clear();
                                if (adapter != null) adapter.notifyDataSetChanged();
                            } else {
                                layNoResult.setVisibility(View.GONE);
                                // getlist clears and refills listItems here, since isLoad is
                                // false, and a new adapter wrapping that same list is set.
                                adapter = new ClbxMainViewListAdapter(getlist(data));
                                listView.setAdapter(adapter);
                            }
                        }
                    } else {
                        // The request failed, so undo the page increment from onLoadMore. A refresh
                        // or first load keeps i at 1.
                        if (isRefresh) {
                            listView.stopRefresh();
                            isRefresh = false;
                        }
                        if (isLoad) {
                            listView.stopLoadMore();
                            isLoad = false;
                            i--;
                        }
                        // getActivity is null once the fragment is detached; the check skips the
                        // toast then.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "waitting failed", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A null body is handled like an error: indicators stop, and a load-more gives
                // back its page.
                if (isRefresh) {
                    listView.stopRefresh();
                    isRefresh = false;
                }
                if (isLoad) {
                    listView.stopLoadMore();
                    isLoad = false;
                    i--;
                }
                Toast.makeText(getActivity(), "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Caches one row's views for reuse. Rows of the second layout leave roate, date and rel_name
     * unset, and getView only touches roate and date for type 0 rows.
     */
    static class ViewHolder {
        private TextView days;
        private TextView roate;
        private TextView username;
        private TextView date;
        private TextView time;
        private TextView reason;
        private TextView money;
        private TextView bgtv;
        private Button btnCopy;
        private RelativeLayout rel_name;
    }

    /**
     * Wraps the list reference it is given and binds two row layouts chosen by getItemViewType.
     */
    class ClbxMainViewListAdapter extends BaseAdapter {
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();

        public ClbxMainViewListAdapter(List<Map<String, String>> list) {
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
            // Rows whose db_costTypeNo is "92" use layout 1. All others, including rows without
            // that key (null), use layout 0.
            if ("92".equals(listData.get(position).get("db_costTypeNo")))
                return 1;
            else
                return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two values getItemViewType returns, so the ListView only hands back a
            // convertView of the same layout and the cached holder fits it.
            return 2;
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        //更新ListView
        public void refreshData(List<Map<String, String>> list) {
            // Only swaps the reference; the caller still has to call notifyDataSetChanged for the
            // view to update.
            listData = list;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                //根据类型加载view
                if (type == 0) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.daichuli_listitem, null);
                    viewHolder.username = (TextView) convertView.findViewById(R.id.value_username);
                    viewHolder.rel_name = (RelativeLayout) convertView.findViewById(R.id.rel_name);
                    viewHolder.days = (TextView) convertView.findViewById(R.id.value_days);
                    viewHolder.roate = (TextView) convertView.findViewById(R.id.value_luxian);
                    viewHolder.date = (TextView) convertView.findViewById(R.id.value_date);
                    viewHolder.reason = (TextView) convertView.findViewById(R.id.value_tripreasontofill);
                    viewHolder.time = (TextView) convertView.findViewById(R.id.value_sqsj);
                    viewHolder.money = (TextView) convertView.findViewById(R.id.value_money);
                    viewHolder.bgtv = (TextView) convertView.findViewById(R.id.bg_tv);
                    viewHolder.btnCopy = (Button) convertView.findViewById(R.id.btn_copy);
                    convertView.setTag(viewHolder);
                }
                else {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.daichuli_zh_listitem, null);
                    viewHolder.days = (TextView) convertView.findViewById(R.id.value_days);
                    viewHolder.reason = (TextView) convertView.findViewById(R.id.value_tripreasontofill);
                    viewHolder.username = (TextView) convertView.findViewById(R.id.value_username);
                    viewHolder.time = (TextView) convertView.findViewById(R.id.value_sqsj);
                    viewHolder.bgtv = (TextView) convertView.findViewById(R.id.bg_tv);
                    viewHolder.money = (TextView) convertView.findViewById(R.id.value_money);
                    viewHolder.btnCopy = (Button) convertView.findViewById(R.id.btn_copy);
                    convertView.setTag(viewHolder);
                }
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                //view回收
            }
            // Type 0 rows show days, route and dates. Type 1 rows put the cost type name in the
            // days field instead.
            if (type == 0) {
                viewHolder.days.setText(listData.get(position).get("db_days"));
                viewHolder.roate.setText(listData.get(position).get("db_route"));
                viewHolder.date.setText(listData.get(position).get("db_date"));
            } else {
                viewHolder.days.setText(listData.get(position).get("db_costTypeName"));
            }
            viewHolder.username.setText(listData.get(position).get("db_process"));
            viewHolder.reason.setText(listData.get(position).get("db_ccsyl"));
            viewHolder.time.setText(listData.get(position).get("db_sqsj"));
            // An empty amount still shows the currency sign alone.
            viewHolder.money.setText("￥" + listData.get(position).get("db_money"));
            // Reset on every bind, because a recycled row may still hide the button from an
            // earlier "81" or "N4" row.
            viewHolder.btnCopy.setVisibility(View.VISIBLE);
            // Joining with "" turns a missing cost type into the text "null", which falls to the
            // last colour branch.
            String typeNo = "" + listData.get(position).get("db_costTypeNo");
            if (typeNo.equals("92")) {
                viewHolder.bgtv.setBackgroundResource(R.color.color_ff7247);
            } else if (typeNo.equals("81") || typeNo.equals("N4")) {
                viewHolder.btnCopy.setVisibility(View.GONE);
                viewHolder.bgtv.setBackgroundResource(R.color.color_ffb202);
            } else {
                viewHolder.bgtv.setBackgroundResource(R.color.color_11d1bf);
            }
            // Listeners are set again on every bind so they capture this position, not the one a
            // recycled view had before.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(getActivity(), Xinjian_MainActivity.class);
                    // The row's form number is sent under both the formNos and formNo keys.
                    intent.putExtra("shjd", listData.get(position).get("db_process"));
                    intent.putExtra("formNos", listData.get(position).get("db_formNo"));
                    intent.putExtra("formNo", listData.get(position).get("db_formNo"));
                    intent.putExtra("costTypeNo", listData.get(position).get("db_costTypeNo"));
                    intent.putExtra("has_bottom_save_commit", true);
                    startActivityForResult(intent, 0);
                }
            });
            viewHolder.btnCopy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), Xinjian_MainActivity.class);
                    // The copy button sends a fixed marker string as shjd in place of the row's
                    // db_process value.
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
     * Called from both callback methods; it does nothing when no dialog is open.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

    }

    @Override
    public void onRefresh() {
        // Pull-down refresh reloads page 1 without the blocking spinner, and its callback replaces
        // the rows.
        isRefresh = true;
        i = 1;
        initData(false, "1");
    }

    @Override
    public void onLoadMore() {
        // When NoDoubleClickUtils reports a repeated trigger, the footer is stopped and no request
        // is sent, leaving i and isLoad unchanged.
        if (NoDoubleClickUtils.isDoubleClick()) {
            listView.stopLoadMore();
        } else {
            // The page is raised before the request. The callback lowers it again if the request
            // fails or the page is empty.
            i++;
            isLoad = true;
            initData(false, String.valueOf(i));
        }
    }
}
