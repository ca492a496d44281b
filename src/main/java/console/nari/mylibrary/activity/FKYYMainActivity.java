/*
 * Shows visitor appointment records: a tab pager of four status fragments for ordinary visits and,
 * for users who hold the role, a searchable, paged list of important visitors. Startup first asks
 * the server whether the user holds the important-visitor role. The success, failure and error
 * paths each set Roles_Visitor and post message 0, so views are bound only after that answer
 * arrives. A radio group switches panels and sets flag, which picks the screen the create button
 * opens. The page counter i, the isRefresh/isLoad flags and the search name are shared by refresh,
 * load-more, search, the refresh broadcast and one response callback, which uses them to replace
 * or append rows.
 */
package console.nari.mylibrary.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import console.nari.mylibrary.R;
import console.nari.mylibrary.adapter.ZhongyaoItemAdapter;
import console.nari.mylibrary.base.BaseFragment;
import console.nari.mylibrary.bean.FKYYListBean;
import console.nari.mylibrary.bean.ZYFKListBean;
import console.nari.mylibrary.bean.ZYFKQXBean;
import console.nari.mylibrary.fragment.AllFragment;
import console.nari.mylibrary.fragment.WeijinchangFragment;
import console.nari.mylibrary.fragment.YijinchangFragment;
import console.nari.mylibrary.fragment.YilikaiFragment;
import console.nari.mylibrary.utils.GsonUtil;
import console.nari.mylibrary.view.PagerSlidingTabStrip;
import console.nari.mylibrary.viewpager.FKYYMainViewpager;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.Toast;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.utils.DateUtils;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.xlistview.XListView;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

//访客预约
public class FKYYMainActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {


    private PagerSlidingTabStrip mMainTab;
    private ViewPager mMainVp;
    private DisplayMetrics dm;
    /**
     * Tab titles are matched by index to the four fragments added in initData(), so both lists
     * must keep the same order.
     */
    private String[] mMainTitles = new String[]{"全部", "未进场", "已进场", "已离开"};
    private List<BaseFragment> mFragments;
    private ImageView mNewCreate;
    private RadioGroup mRadioGroup;
    private RadioButton mRbPutong, mRbZhongyao;
    private LinearLayout mPutong, mZhongyao;
    private LinearLayout mBack;
    private TextView mTitle;
    private XListView listView;
    private RelativeLayout layNoResult;
    private ImageView toTop;
    private EditText etSousuo;
    private RelativeLayout rlSousuo;
    private TextView tvSousuo;
    private ImageView ivClear;

    private ProgressDialog mProgressDialog;
    /**
     * 0 while the ordinary panel is shown and 1 while the important-visitor panel is shown;
     * onClick uses it to choose the creation screen.
     */
    private int flag = 0;
    private String userId;
    private ZYFKQXBean zyfkqxBean;
    private ZYFKListBean fkyyListBean;
    /**
     * One-based page number of the last page requested for the important-visitor list. onLoadMore
     * raises it before the request, and failure paths lower it again so a failed page is asked for
     * again.
     */
    private int i = 1;
    /**
     * Set by onRefresh and cleared once the response or error has stopped the XListView refresh
     * indicator.
     */
    private boolean isRefresh;
    /**
     * Set by onLoadMore; while true, a successful non-empty page is appended instead of replacing
     * the list. getlist or the failure paths clear it.
     */
    private boolean isLoad;
    /**
     * Rows currently shown in the important-visitor list; the item click handler reads it by
     * position, so it must stay in step with the adapter.
     */
    private List<ZYFKListBean.ResultValueBean.ItemsBean> listItems = new ArrayList<>();
    private ZhongyaoItemAdapter adapter;
    /**
     * Search text applied by the last search; refresh and load-more send it again so paging keeps
     * the same filter.
     */
    private String name;

    @Override
    public void init(Bundle savedInstanceState) {
        // The refresh receiver is registered here and unregistered in onDestroy, so the two must
        // stay paired.
        setContentView(R.layout.activity_fangkeyuyue);
        dm = getResources().getDisplayMetrics();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.refreshFriend");
        registerReceiver(mRefreshBroadcastReceiver, filter);
        userId = WorkID;
        try {
            // Server address is read from the IP and PORT preferences, with built-in defaults, and
            // the user's id is appended to the role lookup path.
            OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/visitor/rest/fkwhiteinfo/getZyfkRole/" + userId)
                    .execute(new StringCallback() {
                        @Override
                        public String parseNetworkResponse(Response response) throws Exception {
                            closeProgress();
                            // A body that cannot be read counts as having no role; the empty
                            // string is returned in place of the body.
                            try {
                                return super.parseNetworkResponse(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Roles_Visitor = false;
                                handler.sendEmptyMessage(0);
                                Toast.makeText(FKYYMainActivity.this, "获取权限失败", 1500).show();
                                return "";
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                            super.onResponse(isFromCache, s, request, response);

                            closeProgress();
                            zyfkqxBean = GsonUtil.GsonToBean(s, ZYFKQXBean.class);
                            if (zyfkqxBean.successful) {
                                // The flag is compared as the string "true", so any other value,
                                // including null, leaves the role off.
                                if ("true".equals(zyfkqxBean.resultValue.zyfkFlag)) {
                                    Roles_Visitor = true;
                                } else {
                                    Roles_Visitor = false;
                                }
                                // Posting through the handler moves view setup onto the thread
                                // that created the handler, whatever thread this callback ran on.
                                handler.sendEmptyMessage(0);
                            } else {
                                Roles_Visitor = false;
                                handler.sendEmptyMessage(0);
                                Toast.makeText(FKYYMainActivity.this, "获取权限失败", 1500).show();
                            }
                        }

                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            closeProgress();
                            Roles_Visitor = false;
                            handler.sendEmptyMessage(0);
                            Toast.makeText(FKYYMainActivity.this, "获取权限失败", 1500).show();
                        }
                    });
        } catch (Exception e) {
            // Reached if building or starting the request throws; the screen is still set up,
            // without the role.
            closeProgress();
            e.printStackTrace();
            Roles_Visitor = false;
            handler.sendEmptyMessage(0);
            Toast.makeText(FKYYMainActivity.this, "获取权限失败", 1500).show();
        }
    }

    /**
     * Created when the activity object is constructed, so it is bound to the main thread's looper;
     * message 0 is the only one handled and runs the full view setup.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initViews();
                    initData();
                    break;
            }
        }
    };

    /**
     * Only looks up views; wiring and first data load happen in initData(), which the handler
     * calls right after this.
     */
    private void initViews() {
        mBack = (LinearLayout) findViewById(R.id.ll_Back);
        mPutong = (LinearLayout) findViewById(R.id.ll_putong);
        mZhongyao = (LinearLayout) findViewById(R.id.ll_zhongyao);
        mTitle = (TextView) findViewById(R.id.tv_title);
        mNewCreate = (ImageView) findViewById(R.id.title_iv_create);
        mMainTab = (PagerSlidingTabStrip) findViewById(R.id.main_tab);
        mMainVp = (ViewPager) findViewById(R.id.main_vp);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_selector);
        mRbPutong = (RadioButton) findViewById(R.id.rb_putong);
        mRbZhongyao = (RadioButton) findViewById(R.id.rb_zhongyao);
        listView = (XListView) findViewById(R.id.listview_zy);
        layNoResult = (RelativeLayout) findViewById(R.id.blank_layout_zy);
        toTop = (ImageView) findViewById(R.id.to_top_zy);
        tvSousuo = (TextView) findViewById(R.id.tv_sousuo_zy);
        etSousuo = (EditText) findViewById(R.id.et_sousuo_zy);
        ivClear = (ImageView) findViewById(R.id.iv_clear_zy);
        rlSousuo = (RelativeLayout) findViewById(R.id.rl_sousuo_zy);
    }

    private void initData() {

        // Only users with the role see the radio group, so without it the screen stays on the
        // ordinary panel.
        if (Roles_Visitor) {
            mRadioGroup.setVisibility(View.VISIBLE);
        } else {
            mRadioGroup.setVisibility(View.GONE);
        }
        mPutong.setVisibility(View.VISIBLE);
        mZhongyao.setVisibility(View.GONE);
        mTitle.setText("来访记录");
        //tablayout的touch事件屏蔽
        mMainTab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the tab strip, so its tabs cannot be
                // tapped; pages change through the ViewPager.
                return true;
            }
        });

        mNewCreate.setOnClickListener(this);
        mBack.setOnClickListener(this);

        mFragments = new ArrayList<>();

        mFragments.add(AllFragment.newInstance(WorkID));
        mFragments.add(WeijinchangFragment.newInstance(WorkID));
        mFragments.add(YijinchangFragment.newInstance(WorkID));
        mFragments.add(YilikaiFragment.newInstance(WorkID));
        //使用适配器将ViewPager与Fragment绑定在一起
        FKYYMainViewpager mPageAdapter = new FKYYMainViewpager(getSupportFragmentManager(), mMainTitles, mFragments);


        mMainVp.setAdapter(mPageAdapter);
        mMainTab.setViewPager(mMainVp);
        setTabsValue();

        final MyOnPageChangeListener mPageChangeListener = new MyOnPageChangeListener();
        mMainTab.setOnPageChangeListener(mPageChangeListener);
        // Runs once after the first layout to treat page 0 as selected, then removes itself so
        // later layouts do not repeat it.
        mMainVp.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        mPageChangeListener.onPageSelected(0);
                        mMainVp.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });


        // Checked before the listener is attached, so this default does not run the panel-switch
        // code.
        mRbPutong.setChecked(true);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch keeps panel visibility, title and flag together; onClick relies on
                // flag matching the visible panel.
                if (checkedId == R.id.rb_putong) {
                    mPutong.setVisibility(View.VISIBLE);
                    mZhongyao.setVisibility(View.GONE);
                    mTitle.setText("来访记录");
                    flag = 0;
                } else if (checkedId == R.id.rb_zhongyao) {
                    mPutong.setVisibility(View.GONE);
                    mZhongyao.setVisibility(View.VISIBLE);
                    mTitle.setText("重要访客");
                    flag = 1;
                }
            }
        });
        // An isZhongyao extra opens the screen on the important-visitor panel. The listener is
        // already attached here, and the explicit assignments leave the same state either way.
        if (getIntent().getBooleanExtra("isZhongyao", false)) {
            mRbZhongyao.setChecked(true);
            mPutong.setVisibility(View.GONE);
            mZhongyao.setVisibility(View.VISIBLE);
            mTitle.setText("重要访客");
            flag = 1;
        } else {
            mRbPutong.setChecked(true);
            mPutong.setVisibility(View.VISIBLE);
            mZhongyao.setVisibility(View.GONE);
            mTitle.setText("来访记录");
            flag = 0;
        }
        // Pull-to-refresh and load-more both call back into onRefresh and onLoadMore on this
        // activity.
        listView.setRefreshTime(DateUtils.getCurrentTime());
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Paging starts from an empty list at page 1 before the first request below.
        listItems.clear();
        i = 1;
        toTop.setOnClickListener(this);
        tvSousuo.setOnClickListener(this);
        etSousuo.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        etSousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears only while the box has text.
                if (etSousuo.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Any scroll ends editing: the cursor is hidden, the clear icon is hidden, and the
                // keyboard is closed.
                etSousuo.setCursorVisible(false);
                if (etSousuo.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
                // getCurrentFocus() can return null when nothing has focus; the catch keeps that
                // from crashing the scroll handling.
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's item is passed as the "xinjian" extra, so NewCreateZYActivity
                // opens with existing data rather than a blank form.
                Intent intent = new Intent(FKYYMainActivity.this, NewCreateZYActivity.class);
                // position 0 is the list header
                intent.putExtra("xinjian", listItems.get(position - 1));
                startActivity(intent);
                etSousuo.setCursorVisible(false);
                if (etSousuo.getText().toString().length() > 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // First load of the important-visitor list: page 1, no name filter, with the progress
        // dialog shown.
        initData(true, "1", "");
    }

    /**
     * Sizes are converted from dp and sp to pixels with the screen metrics stored in dm, so they
     * scale with density.
     */
    private void setTabsValue() {

        // 设置Tab是自动填充满屏幕的
        mMainTab.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        mMainTab.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        mMainTab.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                dm));
        // 设置Tab Indicator的高度
        mMainTab.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                dm));
        // 设置Tab标题文字的大小
        mMainTab.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        // 设置Tab Indicator的颜色
        mMainTab.setIndicatorColor(Color.parseColor("#009AFC"));
        mMainTab.setSelectedTextColor(Color.parseColor("#009AFC"));

        // 设置点击Tab时的背景色
        mMainTab.setTabBackground(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_iv_create) {

            // flag 0 opens the ordinary creation screen with style 4. The null casts give null a
            // type, so the compiler can choose a putExtra overload.
            if (flag == 0) {
                Intent intent = new Intent(this, NewCreateActivity.class);
                intent.putExtra("style", 4);
                intent.putExtra("xinjian", (FKYYListBean.ResultValueBean.ItemsBean) null);
                startActivity(intent);
            } else if (flag == 1) {
                Intent intentZY = new Intent(this, NewCreateZYActivity.class);
                intentZY.putExtra("xinjian", (ZYFKListBean.ResultValueBean.ItemsBean) null);
                startActivity(intentZY);
            }

        } else if (id == R.id.ll_Back) {
            finish();
        } else if (id == R.id.to_top_zy) {

            // At position 0 the list is already at the top, so only a toast is shown.
            if (listView.getFirstVisiblePosition() == 0) {
                Toast.makeText(this, "已经到顶部了", 1500).show();
            } else {
                listView.setSelection(0);
            }

        } else if (id == R.id.tv_sousuo_zy) {
            // Saves the trimmed text as the filter for later refresh and load-more calls, resets
            // paging, and reloads page 1 with the progress dialog.
            name = etSousuo.getText().toString().trim();
            i = 1;
            etSousuo.setCursorVisible(false);
            if (etSousuo.getText().toString().length() > 0) {
                ivClear.setVisibility(View.INVISIBLE);
            } else {
                ivClear.setVisibility(View.GONE);
            }
            initData(true, "1", name);
        } else if (id == R.id.et_sousuo_zy) {
            // Tapping the box resumes editing: the cursor returns, and the clear icon shows if
            // there is text.
            etSousuo.setCursorVisible(true);
            if (etSousuo.getText().toString().length() > 0) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.iv_clear_zy) {
            // Only empties the box; the saved filter in name stays until the next search or
            // refresh broadcast.
            etSousuo.setText("");
            ivClear.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Closes the soft keyboard whenever the pager scrolls or a page is selected.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageSelected(int position) {
            mFragments.get(position);
            try {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String selectAction = intent.getAction();
            // Handles only the action registered in init(). It resets paging and the filter, then
            // reloads page 1 without a progress dialog.
            if (selectAction.equals(INTENT_ACTION_REFRESH_FRIEND)) {
                i = 1;
                name = "";
                initData(false, "1", "");
            }
        }
    };

    /**
     * Must match the action string added to the IntentFilter in init(), or refresh broadcasts are
     * ignored.
     */
    private static final String INTENT_ACTION_REFRESH_FRIEND = "action.refreshFriend";

    private void reFreshFrinedList(Intent intentFild) {
        finish();
        Intent intent = new Intent(this, FKYYMainActivity.class);
        intent.putExtra("isZhongyao", intentFild.getBooleanExtra("isZhongyao", false));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init(), so the receiver does not outlive the activity.
        unregisterReceiver(mRefreshBroadcastReceiver);
    }

    /**
     * Posts one page request for the important-visitor list. The body holds name, pageIndex and
     * userId, with a fixed pageSize of "10". page is the one-based page as a string, e.g. "2" for
     * rows 11–20. Every call shares the single callback class below, which reads isRefresh and
     * isLoad to decide what to do with the reply.
     */
    public void initData(boolean showProgress, String page, String name) {
        if (showProgress) {
            // A new dialog is built each time. closeProgress dismisses it and clears the field
            // when any reply or error arrives.
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("正在加载数据...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.show();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("pageIndex", page);
            jsonObject.put("pageSize", "10");
            jsonObject.put("userId", userId);

            // Tagged with this activity, so requests can be looked up or cancelled by the activity
            // as tag.
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + "/jlxmsh/visitor/rest/fkwhiteinfo/")
                    .postJson(jsonObject.toString()).tag(this)
                    .execute(new AllHttpsCallBack());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles every list reply. isRefresh and isLoad, set before the request, tell it whether to
     * stop a pull indicator and whether to replace or append rows.
     */
    class AllHttpsCallBack extends StringCallback {
        @Override
        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
            super.onError(isFromCache, call, response, e);
            closeProgress();
            // Stops the pull indicator. For a failed load-more it also lowers i, e.g. 3 back to 2,
            // so the next pull asks for page 3 again.
            if (isRefresh) {
                listView.stopRefresh();
                isRefresh = false;
            }
            if (isLoad) {
                listView.stopLoadMore();
                isLoad = false;
                i = i - 1;
            }
        }

        @Override
        public String parseNetworkResponse(Response response) throws Exception {
            // The dialog is closed as soon as the body arrives; a body that cannot be read is
            // turned into an empty string after a toast.
            closeProgress();
            try {
                return super.parseNetworkResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(FKYYMainActivity.this, "数据解析失败", 1500).show();
                return "";
            }
        }

        @Override
        public void onResponse(boolean isFromCache, String s, Request request, Response response) {
            super.onResponse(isFromCache, s, request, response);
            closeProgress();
            Log.e("全部数据", s);
            try {
                // The successful flag is checked on the raw JSON before the body is mapped into
                // ZYFKListBean.
                if (com.alibaba.fastjson.JSONObject.parseObject(s).getBoolean("successful")) {
                    fkyyListBean = GsonUtil.GsonToBean(s, ZYFKListBean.class);
                    if (isRefresh) {
                        listView.stopRefresh();
                        isRefresh = false;
                    }
                    if (isLoad) {
                        listView.stopLoadMore();
                    }
                    if (isLoad) {
                        // An empty page during load-more shows the blank layout if nothing is
                        // listed yet. Otherwise it means the end was reached, so i steps back;
                        // e.g. if page 4 comes back empty, i returns to 3.
                        if (fkyyListBean.resultValue.items.size() == 0) {
                            if (listItems.size() == 0) {
                                layNoResult.setVisibility(View.VISIBLE);
                                isLoad = false;
                            } else {
                                Toast.makeText(FKYYMainActivity.this, "已经加载到底部", 1500).show();
                                i = i - 1;
                                isLoad = false;
                            }
                        } else {
                            //后面的会在这块进行处理
                            layNoResult.setVisibility(View.GONE);
                            // isLoad is still true here, so getlist appends to the shown rows and
                            // clears the flag; the existing adapter is then notified.
                            getlist(fkyyListBean);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Page 1 from the first load, a search, a refresh or the broadcast: an
                        // empty reply clears the shown rows and shows the blank layout.
                        if (fkyyListBean.resultValue.items.size() == 0) {
                            listItems.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            layNoResult.setVisibility(View.VISIBLE);
                        } else {
                            layNoResult.setVisibility(View.GONE);
                            // A non-empty first page replaces all rows, and a new adapter is built
                            // over listItems.
                            adapter = new ZhongyaoItemAdapter(FKYYMainActivity.this, getlist(fkyyListBean));
                            listView.setAdapter(adapter);
                        }
                    }
                } else {
                    // The same step back on an unsuccessful load-more, so it is retried with the
                    // same page number.
                    if (isRefresh) {
                        listView.stopRefresh();
                        isRefresh = false;
                    }
                    if (isLoad) {
                        i = i - 1;
                        listView.stopLoadMore();
                        isLoad = false;
                    }
                    Toast.makeText(FKYYMainActivity.this, "获取数据失败", 1500).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached if the reply cannot be parsed or is missing expected fields; the same
                // indicator cleanup and page rollback apply as on error.
                if (isRefresh) {
                    listView.stopRefresh();
                    isRefresh = false;
                }
                if (isLoad) {
                    listView.stopLoadMore();
                    isLoad = false;
                    i = i - 1;
                }
                Toast.makeText(FKYYMainActivity.this, "获取数据失败", 1500).show();
            }
        }
    }

    /**
     * Copies the page's items into listItems and returns that same list. During load-more it
     * appends and clears isLoad; otherwise it empties listItems first, so the result holds only
     * this page.
     */
    private List<ZYFKListBean.ResultValueBean.ItemsBean> getlist(ZYFKListBean fkyyListBean) {
        List<ZYFKListBean.ResultValueBean.ItemsBean> list = fkyyListBean.resultValue.items;
        if (isLoad) {
            isLoad = false;
        } else {
            listItems.clear();
        }
        // This loop variable i shadows the page-counter field, so the field is not changed here.
        for (int i = 0; i < list.size(); i++) {
            listItems.add(list.get(i));

        }
        return listItems;
    }

    @Override
    public void onRefresh() {
        // Refresh always goes back to page 1 and keeps the current name filter.
        isRefresh = true;
        i = 1;

        initData(false, "1", name);
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, e.g. from 1 to 2, so page "2" is asked for. A
        // failure or empty page lowers it again.
        i++;
        isLoad = true;
        initData(false, String.valueOf(i), name);
    }

    /**
     * Does nothing when no dialog is open; clearing the field makes repeated calls from several
     * callbacks harmless.
     */
    protected void closeProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
