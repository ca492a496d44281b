/*
 * Lets the user pick an internal order from a server-side list or from the three most recently
 * chosen orders, and returns the pick to the calling screen. onCreate loads the recent orders from
 * the local nbdd table and requests page 1 from the server. Filters chosen in the drawer,
 * pull-to-refresh and pull-up load-more all go through getOrderInfo; OrderHttpsCallBack then feeds
 * the reply into getlist. The request state lives in the page counter i and the flags isLoad,
 * isRefresh and hasAdd, which the callback resets. Tapping a row records it in nbdd, puts the code
 * and description into the result Intent and finishes.
 */
package nari.app.chailvbaoxiao.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nari.app.chailvbaoxiao.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nari.app.chailvbaoxiao.searchcity.NbddDatabaseHelper;
import nari.app.chailvbaoxiao.slidemenu.NavigationDrawerFragment;
import nari.app.chailvbaoxiao.util.DepartAndOrderBean;
import nari.app.chailvbaoxiao.util.FormatUtil;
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

//内部订单
public class InnerOrderActivity extends Activity implements
        NavigationDrawerFragment.NavigationDrawerCallbacks, XListView.IXListViewListener {
    private ProgressDialog mProgressDialog;
    private ListView hisDepartListView;           //最近搜索的关键词
    private ImageView recentGoIv;                 //最近搜索的关键词的显示/隐藏图标
    private RelativeLayout recentLay;             //最近搜索的Relative
    /**
     * Starts true, so the recent list shows at first; each tap on recentLay flips it along with
     * the list's visibility and arrow icon.
     */
    private boolean hasRecent = true;              //标志是否显示最近搜索的订单。true代表为显示
    /**
     * Backing list for the server results. getlist clears or appends to it in place, and the
     * flag-1 adapter holds this same list, so notifyDataSetChanged picks up appended rows.
     */
    private List<Map<String, String>> toDolists = new ArrayList<>();
    private XListView listView;
    private TextView tvBack;
    private ImageView ivBack;
    private NbddDatabaseHelper nbddHelper;
    /**
     * Filled once by getOrder with at most three rows from nbdd, newest first.
     */
    private ArrayList<DepartAndOrderBean> hisDepart = new ArrayList<>();

    private TextView tvTitle;
    private LinearLayout rightLay;
    private String tvProfitcenter;
    private String tvWbsElement = "";
    private String tvWbsDescrip = "";
    private String tvProject = "";

    /**
     * Fragment managing the behaviors, interactions and presentation of the
     * navigation drawer.
     */
    private NavigationDrawerFragment mNavigationDrawerFragment;

    private DrawerLayout mDrawerLayout;
    /**
     * True once a short page (fewer than 10 rows) has been added, so repeated load-more calls that
     * keep getting that last page do not add its rows again.
     */
    private boolean hasAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wbs_main);
        nbddHelper = new NbddDatabaseHelper(this);
        recentLay = (RelativeLayout) findViewById(R.id.wbs_recent);
        recentGoIv = (ImageView) findViewById(R.id.wbs_main_go);
        hisDepartListView = (ListView) findViewById(R.id.wbs_save);
        // The profit center passed in by the caller is the first filter and is also handed to the
        // drawer.
        tvProfitcenter = getIntent().getStringExtra("profitCenterNo");
        mNavigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
                mDrawerLayout);
        mNavigationDrawerFragment.setFlag(getIntent().getStringExtra("flag"), tvProfitcenter);
        listView = (XListView) findViewById(R.id.wbs_listview);
        // Pull-to-refresh and load-more both call back into onRefresh and onLoadMore.
        listView.setRefreshTime(FormatUtil.format(new Date()));
        //列表设置监听器
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        initHisOrder();
        initActionBar();
        // The first load shows the spinner dialog and asks for page 1 with only the profit center
        // filled in.
        getOrderInfo(true, tvProfitcenter, "", "", "", "1");

        recentLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hasRecent = !hasRecent;
                hisDepartListView.setVisibility(hasRecent ? View.VISIBLE : View.GONE);
                recentGoIv.setImageResource(hasRecent ? R.drawable.regu_up : R.drawable.regu_down);
            }
        });
    }

    /**
     * 设置 Action Bar 标题栏
     */
    private void initActionBar() {
        tvTitle = (TextView) findViewById(R.id.actionbar_sjgl_title_tv);
        rightLay = (LinearLayout) findViewById(R.id.actionbar_sjgl_right_lay);
        tvTitle.setText("选择内部订单");
        ivBack = (ImageView) findViewById(R.id.actionbar_sjgl_title_iv);
        tvBack = (TextView) findViewById(R.id.actionbar_sjgl_title_back);
        // Both back controls call finish() and then setResult(100).
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InnerOrderActivity.this.finish();
                InnerOrderActivity.this.setResult(100);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InnerOrderActivity.this.finish();
                InnerOrderActivity.this.setResult(100);
            }
        });
        rightLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
    }

    @Override
    public void onNavigationDrawerItemSelected(String tv1, String tv2,
                                               String tv3, String tv4) {
        // Stores the drawer's four filter values for later refresh and load-more calls. Resetting
        // i and hasAdd makes the new query start again at page 1.
        tvProfitcenter = tv1;
        tvWbsElement = tv2;
        tvWbsDescrip = tv3;
        tvProject = tv4;
        i = 1;
        hasAdd = false;
        getOrderInfo(true, tvProfitcenter, tvWbsElement, tvWbsDescrip, tvProject, "1");
    }

    //从服务器查询数据
    private void getOrderInfo(boolean state, String profit, String ele, String wbsdescrip, String pro, String pageNumber) {
        // Only user-started loads show the dialog; refresh and load-more use the list's own header
        // and footer indicators.
        if (state == true) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("正在处理中...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        // tvProject arrives as pro, but only the profit center, order number, description, page
        // number and page size are put into params.
        JSONObject params = new JSONObject();
        try {
            params.put("lrzxdm", profit);   //利润中心代码
            params.put("nbddh", ele);//wbs元素
            params.put("nbddms", wbsdescrip);//wbs描述
            params.put("pageNo", pageNumber);   //加载第几页
            // getlist uses this same size of 10 to spot the last page.
            params.put("pageSize", "10");   //每页几条数据
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("params", params);
            Log.i("内部订单请求参数", jsonObj.toString());
            // Server address is built from the stored IP and PORT preferences plus the API path;
            // the defaults apply when none are saved.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:")
                    + PreferenceUtil.getSharedPreference("PORT", "8081")
                    + HttpAPI.APP_CHAILV_GETNBDD)
                    .postJson(jsonObj.toString())
                    .execute(new OrderHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示历史查询记录
     */
    private void initHisOrder() {
        // getOrder must fill hisDepart before the adapter is built on that list.
        getOrder();
        hisAdapter = new OrderAdapter(hisDepart, 0);
        hisDepartListView.setAdapter(hisAdapter);
    }

    /**
     * 获取最近查询的内部订单
     */
    private void getOrder() {
        SQLiteDatabase db = nbddHelper.getReadableDatabase();
        // Newest three recent orders by stored timestamp; insertRecentOrder keeps one row per
        // code, so these are three distinct codes.
        Cursor cursor = db.rawQuery("select * from nbdd order by date desc limit 0, 3", null);
        while (cursor.moveToNext()) {
            // Columns are read by position (1 and 3), so this depends on the nbdd table's column
            // order.
            DepartAndOrderBean bean = new DepartAndOrderBean(cursor.getString(1),
                    cursor.getString(3));
            hisDepart.add(bean);
        }
        cursor.close();
        db.close();
    }

    /**
     * Moves an order to the top of the recent list: any row with the same code is deleted, then a
     * fresh row is inserted with the current time in milliseconds.
     */
    public void insertRecentOrder(String code, String ms) {
        SQLiteDatabase db = nbddHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from nbdd where code = ?", new String[]{String.valueOf(code)});
        if (cursor.getCount() > 0) {
            db.delete("nbdd", "code = ?", new String[]{code});
        }
        cursor.close();
        String sql = "insert into nbdd(code, date, ms) values(?, ?, ?)";
        // The description is stored with a leading space; the history branch of the row click
        // trims it again.
        db.execSQL(sql, new Object[]{String.valueOf(code), System.currentTimeMillis(), " " + ms});
        db.close();
    }

    /**
     * Safe to call more than once: the field is cleared after dismiss, and refresh and load-more
     * never create a dialog.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    //异步网络请求回调
    class OrderHttpsCallBack extends StringCallback {
        /**
         * A failed load-more rolls i back, so the next pull-up asks for the same page again.
         */
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            if (isRefresh) {
                listView.stopRefresh();
                isRefresh = false;
            }
            if (isLoad) {
                i--;
                listView.stopLoadMore();
                isLoad = false;
            }
            Toast.makeText(InnerOrderActivity.this, "wbs信息获取失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
            super.onResponse(isFromCache, s, request, response);
            closeProgress();
            if (s != null) {
                try {
                    JSONObject data = new JSONObject(s.toString());
                    Log.i("内部订单接口返回", data.toString());
                    // The reply must carry a boolean "successful"; if it is missing, getBoolean
                    // throws and the catch below only logs it.
                    if (data.getBoolean("successful")) {
                        if (isRefresh) {
                            listView.stopRefresh();
                            isRefresh = false;
                        }
                        if (isLoad) {
                            listView.stopLoadMore();
                        }
                        if (isLoad && adapter != null) {
                            getlist(data);
                            isLoad = false;
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter = new OrderAdapter(getlist(data), 1);
                            listView.setAdapter(adapter);
                        }
                    } else {
                        // A refused request also rolls the page counter back.
                        i--;
                        if (isRefresh) {
                            listView.stopRefresh();
                            isRefresh = false;
                        }
                        if (isLoad) {
                            listView.stopLoadMore();
                            isLoad = false;
                        }
                        Toast.makeText(InnerOrderActivity.this, "wbs信息获取失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                i--;
                if (isRefresh) {
                    listView.stopRefresh();
                    isRefresh = false;
                }
                if (isLoad) {
                    listView.stopLoadMore();
                    isLoad = false;
                }
                Toast.makeText(InnerOrderActivity.this, "wbs信息获取失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * One adapter type for both lists: flag 1 shows server rows from listData, and any other flag
     * shows recent orders from hisOrder. Each constructor fills only one of the two, and the other
     * stays an empty list.
     */
    class OrderAdapter extends BaseAdapter {
        public List<Map<String, String>> listData = new ArrayList<>();
        private ArrayList<DepartAndOrderBean> hisOrder = new ArrayList<>();
        private int flag;

        public OrderAdapter(ArrayList<DepartAndOrderBean> hisOrder, int flag) {
            this.hisOrder = hisOrder;
            this.flag = flag;
        }

        public OrderAdapter(List<Map<String, String>> list, int flag) {
            this.listData = list;
            this.flag = flag;
        }

        @Override
        public int getCount() {
            return flag == 1 ? listData.size() : hisOrder.size();
        }

        @Override
        public Object getItem(int position) {
            return flag == 1 ? listData.get(position) : hisOrder.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses recycled rows through the Holder stored in the view tag, so findViewById runs
            // only when a row is first inflated.
            Holder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.order_adapter, null);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Row number is 1-based and follows position, so it counts up across pages.
            holder.nbdd_no.setText((position + 1) + "");
            if (flag == 1) {
                holder.nbdd_code.setText(listData.get(position).get("db_nbdd_code"));
                holder.nbdd_decrip.setText(listData.get(position).get("db_nbdd_ms"));
            } else {
                holder.nbdd_code.setText(hisOrder.get(position).getCode());
                holder.nbdd_decrip.setText(hisOrder.get(position).getMs());
            }
            // The listener is set again on every bind, so it always points at the row's current
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置返回值
                    Intent intent = new Intent();
                    if (flag == 1) {
                        intent.putExtra("nbdd_code", listData.get(position).get("db_nbdd_code"));
                        intent.putExtra("nbdd_ms", listData.get(position).get("db_nbdd_ms").trim());
                        // Hands back the caller's own "position" extra unchanged, or 100 if none
                        // was given.
                        intent.putExtra("position", getIntent().getIntExtra("position", 100));
                        // Picking an order, from either list, makes it the newest entry in the
                        // recent table before the screen closes.
                        insertRecentOrder(listData.get(position).get("db_nbdd_code"), listData.get(position).get("db_nbdd_ms").trim());
                    } else {
                        intent.putExtra("nbdd_code", hisOrder.get(position).getCode());
                        intent.putExtra("nbdd_ms", hisOrder.get(position).getMs().trim());
                        intent.putExtra("position", getIntent().getIntExtra("position", 100));
                        insertRecentOrder(hisOrder.get(position).getCode(), hisOrder.get(position).getMs().trim());
                    }
                    setResult(Activity.RESULT_OK, intent);
                    InnerOrderActivity.this.finish();
                }
            });
            return convertView;
        }

        class Holder {
            TextView nbdd_no;
            TextView nbdd_code;
            TextView nbdd_decrip;
            TextView name;

            public Holder(View convertView) {
                nbdd_no = (TextView) convertView.findViewById(R.id.nbdd_no);
                nbdd_code = (TextView) convertView.findViewById(R.id.nbdd_code);
                nbdd_decrip = (TextView) convertView.findViewById(R.id.nbdd_decrip);
                name = (TextView) convertView.findViewById(R.id.name);
            }
        }
    }

    private OrderAdapter adapter;
    private OrderAdapter hisAdapter;
    /**
     * Set by onLoadMore for the length of a load-more request. getlist or the callback clears it.
     */
    private boolean isLoad;
    /**
     * Set by onRefresh until the reply or error stops the refresh header.
     */
    private boolean isRefresh;

    public List<Map<String, String>> getlist(JSONObject data) {
        try {
            JSONArray array = data.getJSONArray("resultValue");

            // Load-more keeps the rows already loaded and appends; any other load replaces them.
            if (isLoad == true) {
                isLoad = false;
            } else {
                toDolists.clear();
            }
            // Fewer than 10 rows means the last page. Example: after page 2, load-more sets i to 3
            // and page 3 returns 4 rows; i drops back to 2, the 4 rows are added and hasAdd
            // becomes true. Another pull-up asks for page 3 again, and its rows are skipped.
            if (array.length() < 10) {
                Toast.makeText(this, "已经加载到底部", Toast.LENGTH_SHORT).show();
                i--;
                isLoad = false;
                if (!hasAdd) {
                    hasAdd = true;
                    // This loop's i shadows the page counter field; the i-- above changes the
                    // field.
                    for (int i = 0; i < array.length(); i++) {
                        HashMap<String, String> todoItem = new HashMap<String, String>();
                        if (Stringutil.isEmpty(array.getJSONArray(i).getString(0))) {
                            todoItem.put("db_nbdd_code", "");
                        } else {
                            todoItem.put("db_nbdd_code", array.getJSONArray(i).getString(0));
                        }
                        if (Stringutil.isEmpty(array.getJSONArray(i).getString(1))) {
                            todoItem.put("db_nbdd_ms", "");
                        } else {
                            todoItem.put("db_nbdd_ms", array.getJSONArray(i).getString(1));
                        }
                        toDolists.add(todoItem);
                    }
                }
            } else {
                // Full page: rows are always added, and hasAdd is left as it is.
                for (int i = 0; i < array.length(); i++) {
                    HashMap<String, String> todoItem = new HashMap<String, String>();
                    if (Stringutil.isEmpty(array.getJSONArray(i).getString(0))) {
                        todoItem.put("db_nbdd_code", "");
                    } else {
                        todoItem.put("db_nbdd_code", array.getJSONArray(i).getString(0));
                    }
                    if (Stringutil.isEmpty(array.getJSONArray(i).getString(1))) {
                        todoItem.put("db_nbdd_ms", "");
                    } else {
                        todoItem.put("db_nbdd_ms", array.getJSONArray(i).getString(1));
                    }
                    toDolists.add(todoItem);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even after a JSONException, so the list may hold partial or earlier rows.
        return toDolists;
    }

    /**
     * Page number for the next request. onLoadMore raises it before sending; failures and short
     * pages lower it again.
     */
    int i = 1;

    @Override
    public void onRefresh() {
        // Refresh resets the page counter and the hasAdd guard and reloads page 1 with the current
        // filters, without the dialog.
        isRefresh = true;
        hasAdd = false;
        i = 1;
        getOrderInfo(false, tvProfitcenter, tvWbsElement, tvWbsDescrip, tvProject, "1");
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; the callback and getlist lower it again if the
        // request fails or the page is short.
        i++;
        isLoad = true;
        getOrderInfo(false, tvProfitcenter, tvWbsElement, tvWbsDescrip, tvProject, i + "");
    }
}
