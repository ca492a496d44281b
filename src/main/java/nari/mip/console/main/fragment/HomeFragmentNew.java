/*
 * Builds the home workbench screen from the theme held in MainActivity.appTheme: three fixed
 * shortcut tiles, a paged grid of built-in apps, a smaller paged grid below it, and an
 * auto-advancing banner. onCreate and onActivityCreated register broadcast receivers. _initData
 * then loads the two app lists, _initComponent builds both pagers, their page dots and the tile
 * click handlers, and initViewPagerData fetches the banner entries over HTTP. onStart and onStop
 * start and stop a scheduled task that advances the banner through a Handler, sharing currentItem
 * and dots with the banner's page listener. onResume refreshes the notice badge and resets
 * MainActivity.rwdb_count, and the to-do requests then add their counts to it and broadcast a
 * badge update.
 */
package nari.mip.console.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evmeren.shoppingmall.activity.H5MainActivity;
import com.evmeren.step_counter.entity.StepSetting;
import com.evmeren.step_counter.entity.StepSettingEntity;
import com.evmeren.step_counter.entity.UserIdEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.GnwsActivity;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.option.DisplayImageOption;
import nari.com.baselibrary.presenter.ContactImage_Presenter;
import nari.com.baselibrary.utils.DensityUtil;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.SystemTypeUtil;
import nari.mip.console.FragmentUpdateUI;
import nari.mip.console.R;
import nari.mip.console.contact.activity.ContactFirstActivity;
import nari.mip.console.jtxw.activity.JiTuanXinWen_MainActivity;
import nari.mip.console.login.bean.AppTheme;
import nari.mip.console.login.bean.BuiltInApp;
import nari.mip.console.login.manager.BuiltInAppManager;
import nari.mip.console.main.activity.MainActivity;
import nari.mip.console.main.bean.ActivityLogoEntity;
import nari.mip.console.renwudaiban.activity.RenWuDaiBan_Activity;
import nari.mip.console.testx5.VoteTestActivity3;
import nari.mip.console.testx5.entity.ActivityIdEntity;
import nari.mip.console.tongzhigonggao.activity.TongZhiGongGao_MainActivity;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HomeFragmentNew extends FragmentUpdateUI implements View.OnClickListener {
    /**
     * Holds the last AppsGridAdapter created by _initComponent. Each page of both pagers gets its
     * own adapter and this field is overwritten in turn, so UpdateHomeUIReceiver refreshes only
     * that final one.
     */
    private AppsGridAdapter _appsGridAdapter = null;
    private UpdateHomeUIReceiver _updateHomeUIReceiver = null;
    private StepSettingReceiver stepSettingReceiver = null;
    /**
     * Set once the BxLogin request gets a response; onResume skips BxLogin while it is true.
     */
    private boolean BxIsLogin = false;
    /**
     * Top-grid app list. _initData pads it with null entries when it has 9 to 15 items, and the
     * click handlers treat a null entry as an empty cell.
     */
    private List<BuiltInApp> apps = null;
    private List<BuiltInApp> bottomapps = null;
    /**
     * Banner indicator views, one per banner entry, built in the banner response. ScrollTask reads
     * the array length to wrap the page index, and MyPageChangeListener uses it for highlighting.
     * It stays null until the first banner response arrives.
     */
    private ImageView[] dots;
    private TextView txt_mark, txt_mark_rwdb;
    private LinearLayout mLlDot, bottom_ll_dot;
    /**
     * Request tag shared by every HTTP call in this fragment, so onDestroy can cancel them
     * together.
     */
    private String TAG = "HomeFragmentNew";
    private List<View> mPagerList;
    private ViewPager mPager, bottom_viewpager;
    /**
     * Banner page index shared by three parties: ScrollTask advances it off the main thread, the
     * Handler applies it, and MyPageChangeListener syncs it to manual swipes.
     */
    private int currentItem = 0;
    private int pageCount;
    /**
     * Replaced in each onStart and shut down in each onStop, so it runs only while the fragment is
     * started.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private View module1Layout;
    private View layout1, layout2, layout3;
    private ImageView ggIv, dbIv, lxrIv;
    /**
     * Apps per page in the top grid. Together with bottomPageSize it feeds pageCount and
     * bottom_pageCount and the index arithmetic pos = position + page * size used by the adapters
     * and click listeners.
     */
    private int pageSize = 8;
    private int bottomPageSize = 4;
    private int bottom_pageCount;
    /**
     * Selected page of each app pager, kept by the page-change listeners so the previous dot can
     * be un-highlighted. bottom_curIndex is also the page offset that BottomIconClickListener
     * uses.
     */
    private int curIndex = 0, bottom_curIndex = 0;
    private LayoutInflater inflater;
    /**
     * Created lazily by whichever click path first needs it and then reused for every module
     * statistics call.
     */
    private ContactImage_Presenter presenter;
    private BroadcastReceiver updateUIBroascastReceiver;
    private TextView ggtv, dbTv, lxrTv;
    private ImageView defaultIv;
    /**
     * Banner pager. It is null until the first banner response, and its monitor is what ScrollTask
     * synchronizes on.
     */
    private ViewPager viewPager;
    private View view1, view2, view3;
    private ArrayList<View> Views;

    /**
     * 返回一个HomeFragmentNew对象
     */
    public static HomeFragmentNew newInstance() {
        HomeFragmentNew f = new HomeFragmentNew();
        return f;
    }

    //--------------------注册/注销广播----------------------//
    private void registerBroadCastReceiver() {
        // Listens for both the update-UI and the download actions. It is registered from
        // onActivityCreated and released in onDestroy.
        updateUIBroascastReceiver = new UpdateUIBroadCastReceiver();
        IntentFilter intentUpdateUI = new IntentFilter("broadcast_action_updateui");
        intentUpdateUI.addAction("broadcast_action_download");
        getActivity().registerReceiver(updateUIBroascastReceiver, intentUpdateUI);
    }

    private void unRegisterBroadCastReceiver() {
        getActivity().unregisterReceiver(updateUIBroascastReceiver);
    }
//-----------------------------------------------------//

    Handler handler = new Handler() {
        // The Handler is created with the fragment, so it is bound to the looper of the
        // constructing thread and setCurrentItem runs there rather than on the scheduler thread
        // that sends the message. The message carries no data; the page to show comes from
        // currentItem.
        public void handleMessage(Message msg) {
            viewPager.setCurrentItem(currentItem);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates and tints the root here; child lookups wait for onActivityCreated, which
        // reaches them through getView().
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        // A non-empty theme colour must be a string Color.parseColor accepts, such as #RRGGBB, or
        // parseColor throws IllegalArgumentException. An empty value keeps the layout's own
        // background.
        if (!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getBackgroundColor())) {
            view.setBackgroundColor(Color.parseColor(MainActivity.appTheme.getResultValue().getBackgroundColor()));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters. _initData must fill apps and bottomapps before _initComponent sizes the
        // pagers from them, and both run here because _initComponent reaches its views through
        // getView(), which exists only after onCreateView.
        registerBroadCastReceiver();
        _initData();
        _initComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badge rule: a count of 1 to 99 is shown as is, 100 or more shows 99+ in 10sp text, and
        // zero or negative hides the badge. For example, 150 becomes 99+ and 0 hides it.
        if (txt_mark != null) {
            if (MainActivity.tzgg_count > 0 && MainActivity.tzgg_count < 100) {
                txt_mark.setText(MainActivity.tzgg_count + "");
                txt_mark.setVisibility(View.VISIBLE);
            } else if (MainActivity.tzgg_count > 99) {
                txt_mark.setText("99+");
                txt_mark.setTextSize(10);
                txt_mark.setVisibility(View.VISIBLE);
            } else {
                txt_mark.setVisibility(View.GONE);
            }
        }
        // The to-do total is reset before the requests below add to it, so each resume recomputes
        // it instead of piling onto the previous total. Each response adds its part and broadcasts
        // app_jiaobiao_gzt, so listeners redraw with the sum so far.
        try {
            MainActivity.rwdb_count = 0;
            // BxLogin runs only for users with the isChaiLvBaoXiaoRole flag, and only until a
            // response has set BxIsLogin.
            if (MainActivity.isChaiLvBaoXiaoRole && !BxIsLogin) {
                BxLogin();
            }
            // initDaiWoChuLi_TongZhiGongGao declares Exception. Any failure while building or
            // sending the request is logged here, and the badge work above still stands.
            initDaiWoChuLi_TongZhiGongGao();
        } catch (Exception e) {
            Log.e("获取任务待办数量", e.toString());
        }
    }

    private void _initData() {
        // A null list from the manager becomes an empty list, so later size() calls and page
        // counts see zero instead of throwing.
        apps = BuiltInAppManager.getSingleton().getApps();
        if (apps == null) {
            apps = new ArrayList<BuiltInApp>();
        }
        int length = apps.size();
        // Pads a list of 9 to 15 apps with nulls up to exactly 16 so both top pages are full; for
        // example, 11 apps gain 5 nulls. Lists of 8 or fewer, or 16 or more, are left as they are.
        // The nulls are added to the list object the manager returned.
        if (length > 8 && length < 16) {
            for (int i = length; i < 16; i++) {
                BuiltInApp temp = null;
                apps.add(temp);
            }
        }
        bottomapps = BuiltInAppManager.getSingleton().getbottomApps();
        if (bottomapps == null) {
            bottomapps = new ArrayList<BuiltInApp>();
        }
    }

    /**
     * UpdateUIBroadCastReceiver also reruns this method after clearing the dot containers and the
     * banner indicator, so every view it adds comes from fresh inflation.
     */
    private void _initComponent() {
        getActivity().setTitle("工作台");
        module1Layout = (View) getView().findViewById(R.id.title_bg_layout);
        layout1 = (View) getView().findViewById(R.id.ll1);
        layout2 = (View) getView().findViewById(R.id.ll2);
        layout3 = (View) getView().findViewById(R.id.ll3);
        ggtv = (TextView) getView().findViewById(R.id.tzgg_tv);
        dbTv = (TextView) getView().findViewById(R.id.rwdb_tv);
        lxrTv = (TextView) getView().findViewById(R.id.lxr_tv);
        ggIv = (ImageView) getView().findViewById(R.id.tzgg_icon);
        dbIv = (ImageView) getView().findViewById(R.id.rwdb_icon);
        lxrIv = (ImageView) getView().findViewById(R.id.lxr_iv);
        ImageView place1ggIv = (ImageView) getView().findViewById(R.id.tzgg_place1_icon);
        ImageView place1dbIv = (ImageView) getView().findViewById(R.id.rwdb_place1_icon);
        ImageView place1lxrIv = (ImageView) getView().findViewById(R.id.lxr_place1_iv);

        // Theme entries are looked up by module id. onClick reports the same ids, 002, 017 and
        // 001, for tiles ll1, ll2 and ll3, so each entry styles the tile it is counted for. A
        // missing id gives null and leaves that tile with its layout defaults.
        AppTheme.ResultValueBean.ThemeModuleBean themeModuleBean1 = MainActivity.appTheme.getResultValue().getThemeChangeIconConfigMap().get("002");
        AppTheme.ResultValueBean.ThemeModuleBean themeModuleBean2 = MainActivity.appTheme.getResultValue().getThemeChangeIconConfigMap().get("017");
        AppTheme.ResultValueBean.ThemeModuleBean themeModuleBean3 = MainActivity.appTheme.getResultValue().getThemeChangeIconConfigMap().get("001");
        // With a module-1 background image, the three tile colours are not applied. Glide loads
        // the image into home_place, and WholeIconListener also copies it onto module1Layout, or
        // paints #f7f7f7 there if loading fails.
        if (!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getModule1BgImageUrl())) {
            Glide.with(this)
                    .load(MainActivity.appTheme.getResultValue().getModule1BgImageUrl())
                    .listener(new WholeIconListener(module1Layout, "#f7f7f7"))
                    .into((ImageView) getView().findViewById(R.id.home_place));
        } else {
            if (themeModuleBean1 != null) {
                layout1.setBackgroundColor(Color.parseColor(themeModuleBean1.getModuleBgColor()));
            }
            if (themeModuleBean2 != null) {
                layout2.setBackgroundColor(Color.parseColor(themeModuleBean2.getModuleBgColor()));
            }
            if (themeModuleBean3 != null) {
                layout3.setBackgroundColor(Color.parseColor(themeModuleBean3.getModuleBgColor()));
            }
        }
        if (themeModuleBean1 != null) {
            ggtv.setTextColor(Color.parseColor(themeModuleBean1.getTextColor()));
            // The icon is loaded into the place1 view, and TopIconListener copies the finished
            // drawable into the visible tile icon. A failed load leaves the tile icon as laid out.
            Glide.with(this)
                    .load(themeModuleBean1.getModuleImageUrl())
                    .listener(new TopIconListener(ggIv, 0, false))
                    .into(place1ggIv);
        }
        if (themeModuleBean2 != null) {
            dbTv.setTextColor(Color.parseColor(themeModuleBean2.getTextColor()));
            Glide.with(this)
                    .load(themeModuleBean2.getModuleImageUrl())
                    .listener(new TopIconListener(dbIv, 0, false))
                    .into(place1dbIv);
        }
        if (themeModuleBean3 != null) {
            lxrTv.setTextColor(Color.parseColor(themeModuleBean3.getTextColor()));
            Glide.with(this)
                    .load(themeModuleBean3.getModuleImageUrl())
                    .listener(new TopIconListener(lxrIv, 0, false))
                    .into(place1lxrIv);
        }
        mPager = (ViewPager) getView().findViewById(R.id.viewpager);
        mLlDot = (LinearLayout) getView().findViewById(R.id.ll_dot);
        bottom_ll_dot = (LinearLayout) getView().findViewById(R.id.bottom_ll_dot);
        txt_mark = (TextView) getView().findViewById(R.id.txt_mark);
        txt_mark_rwdb = (TextView) getView().findViewById(R.id.txt_mark_rwdb);
        // The to-do badge starts hidden on each build; UpdateUIBroadCastReceiver saves and
        // restores its visibility around a rebuild.
        txt_mark_rwdb.setVisibility(View.GONE);
        defaultIv = (ImageView) getView().findViewById(R.id.default_iv);
        // Both badges share one GradientDrawable with a 45px corner radius; setCornerRadius takes
        // pixels, not dp.
        if (!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getCornerBgColor())) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor(MainActivity.appTheme.getResultValue().getCornerBgColor()));
            gradientDrawable.setCornerRadius(45f);
            txt_mark.setBackground(gradientDrawable);
            txt_mark_rwdb.setBackground(gradientDrawable);
        }
        if (!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getCornerTextColor())) {
            txt_mark.setTextColor(Color.parseColor(MainActivity.appTheme.getResultValue().getCornerTextColor()));
            txt_mark_rwdb.setTextColor(Color.parseColor(MainActivity.appTheme.getResultValue().getCornerTextColor()));
        }
        // Page count is ceil(size / 8): 16 padded entries give 2 pages, 5 give 1, and an empty
        // list gives 0, which leaves the pager empty.
        pageCount = (int) Math.ceil(apps.size() * 1.0 / pageSize);
        mPagerList = new ArrayList<View>();
        inflater = LayoutInflater.from(getActivity());
        // Keeps every grid page attached so its adapter is not rebuilt on swipes; ViewPager raises
        // values below 1 to its default of 1.
        mPager.setOffscreenPageLimit(pageCount);
        for (int i = 0; i < pageCount; i++) {
            boolean hasBgImage = false;
            View gridLayout = inflater.inflate(R.layout.app_grid_view, mPager, false);
            GridView gridView = (GridView) gridLayout.findViewById(R.id.gridView);
            ImageView placeIv = (ImageView) gridLayout.findViewById(R.id.grid_place);
            ViewGroup.LayoutParams params = placeIv.getLayoutParams();
            params.width = DensityUtil.getWidth(getActivity());
            // The placeholder is sized to the screen width by 70 + 56*2 = 182 dp, converted to
            // pixels for this device.
            params.height = DensityUtil.dip2px(getActivity(), 70 + 56 * 2);
            placeIv.setLayoutParams(params);

            // With a module-2 image, each page's grid shows it as its background (or #f7f7f7 on
            // failure). hasBgImage then stops the adapter from painting per-app cell colours over
            // it.
            if (!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getModule2BgImageUrl())) {
                Glide.with(this)
                        .load(MainActivity.appTheme.getResultValue().getModule2BgImageUrl())
                        .listener(new WholeIconListener(gridView, "#f7f7f7"))
                        .into(placeIv);
                hasBgImage = true;
            }
            // Each page gets its own adapter holding the page index i, so getView and
            // IconClickListener offset positions by i * pageSize into the shared apps list.
            _appsGridAdapter = new AppsGridAdapter(hasBgImage, true, getActivity(), apps, MainActivity.appTheme.getResultValue().getThemeChangeIconConfigMap(), MainActivity.appTheme.getResultValue().getLineColor(), i, pageSize);
            gridView.setAdapter(_appsGridAdapter);

            mPagerList.add(gridLayout);
        }
        mPager.setAdapter(new ViewPagerAdapter(mPagerList));
        // Dots are added only when a second page exists, which needs more than 8 entries.
        if (apps.size() > 8) {
            setOvalLayout();
        }

        //设置点击事件
        if (BaseActivity.Roles_Notification) {
            // Tiles get a listener only when the matching role flag is set, so without it a tap
            // does nothing; onClick checks the flag again.
            getView().findViewById(R.id.ll1).setOnClickListener(this);
        }
        if (BaseActivity.Roles_Do_the_task) {
            getView().findViewById(R.id.ll2).setOnClickListener(this);
        }
        if (BaseActivity.Roles_Contacts) {
            getView().findViewById(R.id.ll3).setOnClickListener(this);
        }
        bottom_viewpager = (ViewPager) getView().findViewById(R.id.bottom_viewpager);
        // Bottom pages hold 4 apps each, so 6 apps give ceil(6/4) = 2 pages.
        bottom_pageCount = (int) Math.ceil(bottomapps.size() * 1.0 / bottomPageSize);
        // A new list rather than clear(): the top pager's adapter still holds the previous list,
        // and clearing it would empty the top pager.
        mPagerList = new ArrayList<View>();
        inflater = LayoutInflater.from(getActivity());
        bottom_viewpager.setOffscreenPageLimit(bottom_pageCount);
        for (int i = 0; i < bottom_pageCount; i++) {
            boolean hasBgImage = false;
            View gridLayout = inflater.inflate(R.layout.app_grid_view, mPager, false);
            GridView gridView = (GridView) gridLayout.findViewById(R.id.gridView);
            ImageView placeIv = (ImageView) gridLayout.findViewById(R.id.grid_place);
            ViewGroup.LayoutParams params = placeIv.getLayoutParams();
            params.width = DensityUtil.getWidth(getActivity());
            // The bottom placeholder is 35 + 56 = 91 dp high.
            params.height = DensityUtil.dip2px(getActivity(), 35 + 56);
            placeIv.setLayoutParams(params);

            if (!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getModule3BgImageUrl())) {
                Glide.with(this)
                        .load(MainActivity.appTheme.getResultValue().getModule3BgImageUrl())
                        .listener(new WholeIconListener1(gridView, "#f7f7f7"))
                        .into(placeIv);
                hasBgImage = true;
            }
            // isTop false makes getView attach BottomIconClickListener, which indexes bottomapps
            // by the selected bottom page.
            _appsGridAdapter = new AppsGridAdapter(hasBgImage, false, getActivity(), bottomapps, MainActivity.appTheme.getResultValue().getThemeChangeIconConfigMap(), MainActivity.appTheme.getResultValue().getLineColor(), i, bottomPageSize);
            gridView.setAdapter(_appsGridAdapter);

            mPagerList.add(gridLayout);
        }
        bottom_viewpager.setAdapter(new ViewPagerAdapter(mPagerList));
        // More than 4 bottom apps means a second page exists, so dots are added.
        if (bottomapps.size() > 4) {
            setBottomOvalLayout();
        }
        // The banner request is sent last. Its callback fills dots and viewPager, and ScrollTask
        // skips its runs until both are set.
        initViewPagerData();
    }

    /**
     * Adds one dot per top page and highlights the first with the theme point colour, or with the
     * dot_selected drawable when none is set. The page listener is installed only when a first dot
     * exists; otherwise curIndex stays where it was.
     */
    public void setOvalLayout() {
        for (int i = 0; i < pageCount; i++) {
            View view = inflater.inflate(R.layout.dot, null);
            mLlDot.addView(view);
        }
        if (mLlDot.getChildAt(0) != null) {
            if (!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getPointColor())) {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(Color.parseColor(MainActivity.appTheme.getResultValue().getPointColor()));

                mLlDot.getChildAt(0).findViewById(R.id.v_dot)
                        .setBackground(shape);
            } else {
                mLlDot.getChildAt(0).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);
            }
            mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Un-highlights the dot of the page being left, found through curIndex, before
                    // highlighting the new one and storing its index. A fresh GradientDrawable is
                    // built on each selection.
                    mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot)
                            .setBackgroundResource(R.drawable.dot_normal);
                    if (!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getPointColor())) {
                        GradientDrawable shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.OVAL);
                        shape.setColor(Color.parseColor(MainActivity.appTheme.getResultValue().getPointColor()));

                        mLlDot.getChildAt(position).findViewById(R.id.v_dot)
                                .setBackground(shape);
                    } else {
                        mLlDot.getChildAt(position).findViewById(R.id.v_dot)
                                .setBackgroundResource(R.drawable.dot_selected);
                    }
                    curIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Same scheme as setOvalLayout, for the bottom pager. The selection is tracked in
     * bottom_curIndex, which BottomIconClickListener also reads as the page offset for taps.
     */
    public void setBottomOvalLayout() {
        for (int i = 0; i < bottom_pageCount; i++) {
            View view = inflater.inflate(R.layout.dot, null);
            bottom_ll_dot.addView(view);
        }
        if (bottom_ll_dot.getChildAt(0) != null) {
            if (!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getPointColor())) {
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(Color.parseColor(MainActivity.appTheme.getResultValue().getPointColor()));

                bottom_ll_dot.getChildAt(0).findViewById(R.id.v_dot)
                        .setBackground(shape);
            } else {
                bottom_ll_dot.getChildAt(0).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);
            }
            bottom_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    bottom_ll_dot.getChildAt(bottom_curIndex).findViewById(R.id.v_dot)
                            .setBackgroundResource(R.drawable.dot_normal);
                    if (!TextUtils.isEmpty(MainActivity.appTheme.getResultValue().getPointColor())) {
                        GradientDrawable shape = new GradientDrawable();
                        shape.setShape(GradientDrawable.OVAL);
                        shape.setColor(Color.parseColor(MainActivity.appTheme.getResultValue().getPointColor()));

                        bottom_ll_dot.getChildAt(position).findViewById(R.id.v_dot)
                                .setBackground(shape);
                    } else {
                        bottom_ll_dot.getChildAt(position).findViewById(R.id.v_dot)
                                .setBackgroundResource(R.drawable.dot_selected);
                    }
                    bottom_curIndex = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    /**
     * Same behaviour as WholeIconListener; _initComponent uses this copy for the bottom grid
     * background and the other for module 1 and the top grid.
     */
    class WholeIconListener1 implements RequestListener<String, GlideDrawable> {
        private View iv;
        private String defalutColor;

        public WholeIconListener1(View iv, String defalutColor) {
            this.iv = iv;
            this.defalutColor = defalutColor;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            iv.setBackgroundColor(Color.parseColor(defalutColor));
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            iv.setBackgroundDrawable(resource);
            return false;
        }
    }

    /**
     * Glide listener that paints a whole area: the loaded image becomes the view's background, and
     * a failure paints the fallback colour, which must be a string Color.parseColor accepts.
     * Returning false in both callbacks lets Glide still deliver the result to its own target as
     * usual.
     */
    class WholeIconListener implements RequestListener<String, GlideDrawable> {
        private View iv;
        private String defalutColor;

        public WholeIconListener(View iv, String defalutColor) {
            this.iv = iv;
            this.defalutColor = defalutColor;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            iv.setBackgroundColor(Color.parseColor(defalutColor));
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            iv.setBackgroundDrawable(resource);
            return false;
        }
    }

    /**
     * Pager adapter over a fixed list of pre-built pages. instantiateItem returns the page view
     * itself, so isViewFromObject compares by identity and destroyItem removes the same view by
     * position.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private List<View> mViewList;

        public ViewPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList == null ? 0 : mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private class AppInfo1 {
        private String name;
        private int resId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }

    /**
     * Copies a loaded drawable into another ImageView as its image, so both Glide's own target and
     * this view show the icon. Load failures are passed over and the view keeps what it had.
     */
    class TopIconListener implements RequestListener<String, GlideDrawable> {
        private int defaultId;
        private ImageView iv;
        private boolean isClicked;

        public TopIconListener(ImageView iv, int defaultId, boolean isClicked) {
            this.defaultId = defaultId;
            this.iv = iv;
            this.isClicked = isClicked;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            iv.setImageDrawable(resource);
            return false;
        }
    }

    /**
     * Like TopIconListener, but sets the drawable as the view's background; getView uses it to put
     * a themed icon on img_app_icon.
     */
    class IconListener implements RequestListener<String, GlideDrawable> {
        private int defaultId;
        private ImageView iv;
        private boolean isClicked;

        public IconListener(ImageView iv, int defaultId, boolean isClicked) {
            this.defaultId = defaultId;
            this.iv = iv;
            this.isClicked = isClicked;
        }

        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
            iv.setBackgroundDrawable(resource);
            return false;
        }
    }

    /**
     * Grid adapter for one page of either app pager. isTop picks which click listener the cells
     * get, and curIndex and pageSize map a cell position to an index in the shared list.
     */
    private class AppsGridAdapter extends BaseAdapter {
        private List<BuiltInApp> ag_apps = null;
        private LayoutInflater inflater;
        private boolean isTop;
        private int curIndex, pageSize;
        private Map<String, AppTheme.ResultValueBean.ThemeModuleBean> themeChangeIconConfigMap;
        private String lineColor;
        private boolean hasBgImage;

        public AppsGridAdapter(boolean hasBgImage, boolean isTop, Context context, List<BuiltInApp> apps, Map<String, AppTheme.ResultValueBean.ThemeModuleBean> themeChangeIconConfigMap,
                               String lineColor, int curIndex, int pageSize) {
            this.inflater = LayoutInflater.from(context);
            this.isTop = isTop;
            this.ag_apps = apps;
            this.curIndex = curIndex;
            this.pageSize = pageSize;
            this.themeChangeIconConfigMap = themeChangeIconConfigMap;
            this.lineColor = lineColor;
            this.hasBgImage = hasBgImage;
        }

        @Override
        public int getCount() {
            // Cells on this page: a full pageSize while later items remain, otherwise the
            // remainder, which is at least 1 because the page index stays below ceil(len /
            // pageSize). value tops this up to 8. Since res never exceeds pageSize (8 or 4 here),
            // every page reports 8 cells. For example, 11 bottom apps on page 2 give res = 11 - 8
            // = 3, value = 5, count 8.
            int len = this.ag_apps.size();
            int res = (len > (curIndex + 1) * pageSize) ? (pageSize) : (len - curIndex * pageSize);
            int value = (res > 8) ? (8 - res % 8) : (8 - res);
            return res + value;
        }

        @Override
        public Object getItem(int position) {
            // Indexes the whole list, not the page: position 2 on page 1 of the top grid is
            // apps.get(10).
            return ag_apps.get(curIndex * pageSize + position);
        }

        @Override
        public long getItemId(int position) {
            return curIndex * pageSize + position;
        }

        class ViewHolder {
            public ImageView icon;
            public TextView name;
            public TextView mark;
            public ImageView placeIcon1;
            public ImageView placeIcon2;
            public View leftView, bottomView;
        }

        @Override
        public View getView(int p_position, View p_convertView, ViewGroup p_parent) {
            ViewHolder viewHolder;
            // Recycled cells keep their ViewHolder in the tag, so each field below is set again on
            // every call instead of relying on the recycled state.
            if (p_convertView == null) {
                p_convertView = inflater.inflate(R.layout.app_item, p_parent, false);
                viewHolder = new ViewHolder();
                viewHolder.icon = ((ImageView)p_convertView.findViewById(R.id.img_app_icon));
                viewHolder.placeIcon1 = ((ImageView)p_convertView.findViewById(R.id.place_icon1));
                viewHolder.placeIcon2 = ((ImageView)p_convertView.findViewById(R.id.place_icon2));
                viewHolder.leftView = ((View)p_convertView.findViewById(R.id.left_line));
                viewHolder.bottomView = ((View)p_convertView.findViewById(R.id.bottom_line));
                viewHolder.name = ((TextView)p_convertView.findViewById(R.id.txt_app_name));
                viewHolder.mark = ((TextView)p_convertView.findViewById(R.id.txt_mark));
                p_convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) p_convertView.getTag();
            }
            // Cells at positions 0 and 4 get no left divider; every other cell shows one.
            if (p_position == 0 || p_position == 4) {
                viewHolder.leftView.setVisibility(View.GONE);
            } else {
                viewHolder.leftView.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(lineColor)) {
                viewHolder.leftView.setBackgroundColor(Color.parseColor(lineColor));
                viewHolder.bottomView.setBackgroundColor(Color.parseColor(lineColor));
            }
            // The cell badge is hidden for every kind of cell.
            viewHolder.mark.setVisibility(View.GONE);
            // pos runs past the list when the count was topped up to 8. With 5 apps on one page,
            // positions 5 to 7 give pos 5 to 7 and fall into the empty-cell branch.
            int pos = p_position + curIndex * pageSize;
            // Empty cells clear the name and the icon background, and get no click listener in
            // this call.
            if (pos >= ag_apps.size()) {
                viewHolder.name.setText("");
                viewHolder.mark.setVisibility(View.GONE);
                viewHolder.icon.setBackground(null);
            }else {
                BuiltInApp builtInApp = ag_apps.get(pos);
                if(builtInApp != null){
                    // Cell colour, text colour and icon come from the theme entry keyed by the
                    // app's module id; without an entry, the app's own resource icon is used.
                    AppTheme.ResultValueBean.ThemeModuleBean themeModuleBean = themeChangeIconConfigMap.get(builtInApp.getModoleId());
                    // A per-app background colour is applied only when the page has no background
                    // image, so the image is not covered.
                    if (!hasBgImage && themeModuleBean != null) {
                        p_convertView.setBackgroundColor(Color.parseColor(themeModuleBean.getModuleBgColor()));
                    }
                    if (themeModuleBean != null) {
                        viewHolder.name.setTextColor(Color.parseColor(themeModuleBean.getTextColor()));
                        Glide.with(HomeFragmentNew.this)
                                .load(themeModuleBean.getModuleImageUrl())
                                .listener(new IconListener(viewHolder.icon, builtInApp.getResourceId(), false))
                                .into(viewHolder.placeIcon1);
                    } else {
                        viewHolder.icon.setImageResource(builtInApp.getResourceId());
                    }
                    // When getIsOpen is false, the name is recoloured with gzt_out. This runs
                    // after the theme text colour, so it overrides it.
                    if (builtInApp.getIsOpen()) {
                        viewHolder.name.setText(builtInApp.getName());
                        viewHolder.mark.setVisibility(View.GONE);
                    } else {
                        viewHolder.name.setText(builtInApp.getName());
                        viewHolder.name.setTextColor(viewHolder.name.getResources().getColor(R.color.gzt_out));
                        viewHolder.mark.setVisibility(View.GONE);
                    }
                }else{
                    // Null entries, such as the padding in the top list, show as blank cells.
                    // Their click listeners below look up the same null entry and do nothing.
                    viewHolder.name.setText("");
                    viewHolder.mark.setVisibility(View.GONE);
                }
                // The icon holds the real handler; the cell's own listener forwards taps to it, so
                // a tap anywhere in the cell behaves like a tap on the icon.
                if (isTop) {
                    viewHolder.icon.setOnClickListener(new IconClickListener(p_position));
                    p_convertView.setOnClickListener(new ItemClickListener(viewHolder.icon));
                } else {
                    viewHolder.icon.setOnClickListener(new BottomIconClickListener(p_position));
                    p_convertView.setOnClickListener(new ItemClickListener(viewHolder.icon));
                }
            }
            return p_convertView;
        }

        /**
         * Forwards a cell tap to the icon: performClick runs the icon's listener, and then focus
         * and the pressed state are set on the icon.
         */
        class ItemClickListener implements View.OnClickListener {
            private ImageView iv;

            public ItemClickListener(ImageView iv) {
                this.iv = iv;
            }

            @Override
            public void onClick(View v) {
                iv.performClick();
                iv.requestFocus();
                iv.setPressed(true);
            }
        }

        /**
         * Handler for bottom-grid icons. The page offset comes from bottom_curIndex, the bottom
         * pager's selected page, not from the adapter's own page index. bottom_curIndex moves only
         * when setBottomOvalLayout has installed its listener, which needs more than 4 bottom
         * apps.
         */
        class BottomIconClickListener implements View.OnClickListener {
            private int p_position;

            public BottomIconClickListener(int p_position) {
                this.p_position = p_position;
            }

            @Override
            public void onClick(View v) {
                int pos = p_position + bottom_curIndex * bottomPageSize;
                String userName = MainActivity.WorkId;
                BuiltInApp builtInApp = bottomapps.get(pos);
                if(builtInApp != null){
                    // An app with an activity is counted through appModelStatistics under its
                    // module id before it starts. An app without one opens GnwsActivity titled
                    // with its name.
                    if(builtInApp.getMainActivity() != null){
                        if (presenter == null) {
                            presenter = new ContactImage_Presenter();
                        }
                        presenter.appModelStatistics(builtInApp.getModoleId(), BaseActivity.WorkID);
                        Intent intent = new Intent(getActivity(), builtInApp.getMainActivity());
                        intent.putExtra("userName", userName);
                        intent.putExtra("person_comid", MainActivity.comId);
                        // The launch intent carries the work id and the company id from
                        // MainActivity and runs with FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(getActivity(), GnwsActivity.class);
                        intent.putExtra("title", builtInApp.getName());
                        startActivity(intent);
                    }
                }
            }
        }

        /**
         * Handler for top-grid icons. Inside AppsGridAdapter, curIndex and pageSize resolve to
         * this adapter's own fields, so the index is fixed by the page the cell was built for;
         * apps is the fragment's top list.
         */
        class IconClickListener implements View.OnClickListener {
            private int p_position;

            public IconClickListener(int p_position) {
                this.p_position = p_position;
            }

            public void onClick(View v) {
                int pos = p_position + curIndex * pageSize;
                String userName = MainActivity.WorkId;
                BuiltInApp builtInApp = apps.get(pos);
                if(builtInApp != null){
                    if(builtInApp.getMainActivity() != null){
                        if (presenter == null) {
                            presenter = new ContactImage_Presenter();
                        }
                        presenter.appModelStatistics(builtInApp.getModoleId(), BaseActivity.WorkID);
                        Intent intent = new Intent(getActivity(), builtInApp.getMainActivity());
                        intent.putExtra("userName", userName);
                        intent.putExtra("LDRC_ISEdit", MainActivity.LDRC_ISEdit);
                        intent.putExtra("person_comid", MainActivity.comId);
                        intent.putExtra("unitcode", "");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The app named 运动计步 is not started directly. getStepSetting first fetches
                        // its settings for the current work id and starts the intent from its
                        // callback.
                        if (builtInApp.getName().equals("运动计步")) {
                            UserIdEntity userIdEntity = new UserIdEntity();
                            userIdEntity.setUserId(MainActivity.WorkId);
                            Gson gons = new Gson();
                            getStepSetting(intent,gons.toJson(userIdEntity));
                        } else {
                            startActivity(intent);
                        }
                    }else{
                        Intent intent = new Intent(getActivity(), GnwsActivity.class);
                        intent.putExtra("title", builtInApp.getName());
                        startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * Item-click version of IconClickListener for the top grid. Here curIndex is the fragment's
     * field, the selected top page kept by setOvalLayout's listener, so pos = position + selected
     * page * 8.
     */
    private AdapterView.OnItemClickListener _gridView_onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int pos = position + curIndex * pageSize;
            String userName = MainActivity.WorkId;
            BuiltInApp builtInApp = apps.get(pos);
            if(builtInApp != null){
                if(builtInApp.getMainActivity() != null){
                    if (presenter == null) {
                        presenter = new ContactImage_Presenter();
                    }
                    presenter.appModelStatistics(builtInApp.getModoleId(), BaseActivity.WorkID);
                    Intent intent = new Intent(getActivity(), builtInApp.getMainActivity());
                    intent.putExtra("userName", userName);
                    intent.putExtra("LDRC_ISEdit", MainActivity.LDRC_ISEdit);
                    intent.putExtra("person_comid", MainActivity.comId);
                    intent.putExtra("unitcode", "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (builtInApp.getName().equals("运动计步")) {
                        UserIdEntity userIdEntity = new UserIdEntity();
                        userIdEntity.setUserId(MainActivity.WorkId);
                        Gson gons = new Gson();
                        getStepSetting(intent,gons.toJson(userIdEntity));
                    } else {
                        startActivity(intent);
                    }
                }else{
                    Intent intent = new Intent(getActivity(), GnwsActivity.class);
                    intent.putExtra("title", builtInApp.getName());
                    startActivity(intent);
                }
            }
        }
    };

    /**
     * Bottom-grid counterpart that indexes bottomapps by the selected bottom page. Unlike the top
     * paths, it adds no LDRC_ISEdit or unitcode extras and has no step-setting branch.
     */
    private AdapterView.OnItemClickListener bottom_gridView_onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int pos = position + bottom_curIndex * bottomPageSize;
            String userName = MainActivity.WorkId;
            BuiltInApp builtInApp = bottomapps.get(pos);
            if(builtInApp != null){
                if(builtInApp.getMainActivity() != null){
                    if (presenter == null) {
                        presenter = new ContactImage_Presenter();
                    }
                    presenter.appModelStatistics(builtInApp.getModoleId(), BaseActivity.WorkID);
                    Intent intent = new Intent(getActivity(), builtInApp.getMainActivity());
                    intent.putExtra("userName", userName);
                    intent.putExtra("person_comid", MainActivity.comId);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), GnwsActivity.class);
                    intent.putExtra("title", builtInApp.getName());
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void onStart() {
        // 显示出来后，延迟1秒开始，每3秒切换一次图片显示
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // A new executor is created on each onStart because onStop shuts the previous one down,
        // and a shut-down executor accepts no new tasks.
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 3, TimeUnit.SECONDS);
        super.onStart();
    }

    /**
     * Runs on the scheduler thread. It only computes the next index and posts a message, leaving
     * the ViewPager change to the Handler on the looper thread.
     */
    public class ScrollTask implements Runnable {
        public void run() {
            // 轮播图数据尚未加载时跳过本次切换
            if (viewPager == null || dots == null || dots.length == 0) {
                return;
            }
            synchronized (viewPager) {
                // Wraps to the first page after the last: with 3 banners the index runs 0, 1, 2,
                // 0.
                currentItem = (currentItem + 1) % dots.length;
                handler.obtainMessage().sendToTarget(); // 通过Handler切换图片
            }
        }
    }

    /**
     * Fetches banner entries and builds one page and one indicator dot per entry. The vpn flag
     * goes in both the JSON body and the query string: 2 when the is_vpn preference is false or
     * missing, 1 when it is true.
     */
    private void initViewPagerData() {
        String vpn;
        JSONObject params = new JSONObject();
        if (!PreferenceUtil.getSharedPreference("is_vpn", false)) {
            params.put("vpn", "2");
            vpn = "2";
        } else {
            params.put("vpn", "1");
            vpn = "1";
        }
        // Host and port come from the IP and PORT preferences, with built-in defaults. The request
        // is tagged with TAG so onDestroy can cancel it.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_GZT_getLunBoPicture + "?vpn=" + vpn)
                .tag(this.TAG)
                .postString(params.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            // The default picture is hidden as soon as any response arrives,
                            // before parsing, so a parse failure leaves it hidden and the banner
                            // empty.
                            defaultIv.setVisibility(View.GONE);
                            Gson gson = new Gson();
                            // A body that does not parse as a list throws into the catch below,
                            // and a null result fails at size() and is logged the same way.
                            List<ActivityLogoEntity> pagesMsgList = gson.fromJson(t, new TypeToken<List<ActivityLogoEntity>>() {}.getType());
                            Views = new ArrayList<>();
                            LayoutInflater inflater = LayoutInflater.from(getActivity());
                            dots = new ImageView[pagesMsgList.size()]; // 指示小圆点
                            View v_indicator = getView().findViewById(R.id.indicator);
                            for (int i = 0; i < pagesMsgList.size(); i++) {
                                String imgUrl = pagesMsgList.get(i).getImgUrl();
                                ImageView pointImgView = new ImageView(getActivity());
                                // Dot size and margins are raw pixels: 10 by 10, with 7 px sides
                                // and 10 px top and bottom.
                                LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(10, 10);
                                params_linear.setMargins(7, 10, 7, 10);
                                pointImgView.setLayoutParams(params_linear);

                                dots[i] = pointImgView;
                                // Only the first dot starts focused, matching the pager's first
                                // page.
                                if (i == 0) {
                                    dots[i].setBackgroundResource(R.drawable.indicator_focused);
                                } else {
                                    dots[i].setBackgroundResource(R.drawable.indicator);
                                }
                                view1 = inflater.inflate(R.layout.home_fragment_pager1, null);
                                ImageView imageView = (ImageView) view1.findViewById(R.id.viewpager_image);
                                // Each banner image view is given its entry index as its view id.
                                imageView.setId(i);
                                ImageLoader.getInstance()
                                        .displayImage(imgUrl, imageView, DisplayImageOption.autorun_img_options);
                                Views.add(view1);
                                ((ViewGroup) v_indicator).addView(dots[i]);
                            }

                            // viewPager is assigned only here, after the pages exist; from this
                            // point ScrollTask stops skipping.
                            viewPager = (ViewPager) getView().findViewById(R.id.vp);
                            viewPager.setAdapter(new MyAdapter(Views, pagesMsgList));// 设置填充ViewPager页面的适配器
                            // 设置一个监听器，当ViewPager中的页面改变时调用
                            viewPager.setOnPageChangeListener(new MyPageChangeListener());
                        } catch (Exception e) {
                            nari.com.baselibrary.utils.Log.e("工作台轮播图片异常", e.toString());
                        }
                    }
                });
    }

    /**
     * Banner adapter over pre-inflated pages. It also keeps the entry list, so a tap can look up
     * the link of the page it sits on.
     */
    private class MyAdapter extends PagerAdapter {
        private ArrayList<View> Views;
        private List<ActivityLogoEntity> pagesMsgList;

        @Override
        public int getCount() {
            return Views.size();
        }

        public MyAdapter(ArrayList<View> views, List<ActivityLogoEntity> pagesMsgList) {
            Views = views;
            this.pagesMsgList = pagesMsgList;
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            View view = Views.get(position);
            ((ViewPager) container).addView(view);
            // The listener is set each time the page is instantiated and captures that page's
            // position, so a tap maps to pagesMsgList.get(position).
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ActivityLogoEntity item = pagesMsgList.get(position);
                        String linkType = item.getLinkType();
                        // Two link types act. app opens by module id (003 or 056; any other id
                        // does nothing), and h5 opens H5MainActivity with the source URL, skipped
                        // when that URL is empty. Any other type is ignored.
                        if ("app".equals(linkType)) {
                            String moudle_id = item.getMoudle_id();
                            if ("003".equals(moudle_id)) {
                                getActivity().startActivity(new Intent(getActivity(), JiTuanXinWen_MainActivity.class));
                            } else if ("056".equals(moudle_id)) {
                                Intent intent;
                                if (SystemTypeUtil.getSystem().equals("sys_emui")) {
                                    intent = new Intent(getActivity(), VoteTestActivity3.class);
                                } else {
                                    intent = new Intent(getActivity(), VoteTestActivity3.class);
                                }
                                // For 056, the activity id comes from parsing the entry's JSON
                                // string as ActivityIdEntity. A missing or unparseable string
                                // throws, and the catch logs it.
                                intent.putExtra("activityId", new Gson().fromJson(item.getJsonStr(), ActivityIdEntity.class).getActivitiId());
                                getActivity().startActivity(intent);
                            }

                        } else if ("h5".equals(linkType)) {
                            if(!TextUtils.isEmpty(item.getSourceUrl())){
                                Intent intent = new Intent();
                                intent.putExtra("h5_url",item.getSourceUrl());
                                intent.setClass(getActivity(), H5MainActivity.class);
                                getActivity().startActivity(intent);
                            }

                        }
                    } catch (Exception e) {
                        nari.com.baselibrary.utils.Log.e("工作台轮播图点击异常", e.toString());
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(Views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Keeps the banner dots and currentItem in step with manual swipes, so the next automatic step
     * continues from the page the user chose. A new listener comes with every banner build, so
     * oldPosition starts at 0 together with the fresh dots.
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        private int oldPosition = 0;

        /**
         * This method will be invoked when a new page becomes selected.
         * position: Position index of the new selected page.
         */
        public void onPageSelected(int position) {
            currentItem = position;
            dots[oldPosition].setBackgroundResource(R.drawable.dot_normal);
            dots[position].setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }

        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    }

    /**
     * By the default ScheduledThreadPoolExecutor policy, shutdown stops further periodic
     * ScrollTask runs; a run already in progress may still post one last message.
     */
    @Override
    public void onStop() {
        // 不再显示时停止图片切换任务
        scheduledExecutorService.shutdown();
        super.onStop();
    }


    /**
     * @Desc 获取计步设置参数后启动计步页面
     */
    private void getStepSetting(final Intent intent, String params) {
        // Starts the intent on a request error and after a successful HTTP response. A response
        // that is not successful starts nothing from this callback, and a body Gson cannot parse
        // returns early without starting.
        try {
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.GET_STEPSTTING)
                    .postJson(params)
                    .tag(TAG)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            // A failed request still opens the step page, only without the
                            // settings or isFirst extras.
                            startActivity(intent);
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, @Nullable Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                StepSettingEntity result = null;
                                try {
                                    result = gson.fromJson(t, StepSettingEntity.class);
                                } catch (Exception e) {
                                    return;
                                }
                                StepSetting stepSetting;
                                boolean ifFirst = false;
                                // When the server reports success, the StepSetting is added as
                                // fromMainSetting and its isFirst flag is read; otherwise isFirst
                                // stays false.
                                if (result.isSuccessful()) {
                                    try {
                                        stepSetting = result.getResultValue();
                                        ifFirst = stepSetting.isFirst();
                                        intent.putExtra("fromMainSetting", stepSetting);
                                    } catch (Exception e) {

                                    }
                                }
                                intent.putExtra("isFirst", ifFirst);
                                startActivity(intent);
                            }
                        }
                    });
        } catch (Exception e) {

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getActivity() is available here because the fragment is attached before onCreate. These
        // two receivers are released in onDestroy together with the update-UI receiver registered
        // in onActivityCreated.
        this._updateHomeUIReceiver = new UpdateHomeUIReceiver();
        this.stepSettingReceiver = new StepSettingReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("updateUI");
        this.getActivity().registerReceiver(this._updateHomeUIReceiver, filter);
        this.getActivity().registerReceiver(this.stepSettingReceiver, new IntentFilter("STEP_SETTING_CHANGE"));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        this.getActivity().unregisterReceiver(this._updateHomeUIReceiver);
        this.getActivity().unregisterReceiver(this.stepSettingReceiver);
        unRegisterBroadCastReceiver();
        // Cancels requests tagged with TAG: the banner, step settings, BxLogin and both to-do
        // counts.
        OkHttpUtils.getInstance().cancelTag(TAG);
        super.onDestroy();
    }

    @Override
    public void updateUI(String action, boolean isPlay) {

    }

    /**
     * Refreshes only the adapter left in _appsGridAdapter, which is the last page built by
     * _initComponent.
     */
    private class UpdateHomeUIReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (HomeFragmentNew.this._appsGridAdapter != null) {
                HomeFragmentNew.this._appsGridAdapter.notifyDataSetChanged();
            }
        }
    }

    class StepSettingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("STEP_SETTING_CHANGE")) {
            }
        }
    }


    /**
     * Tile taps. Each tap counts the module through appModelStatistics, using the id that also
     * keys the tile's theme entry, and then opens its screen. The role flag is checked again, so a
     * tap without the role does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll1: //通知公告
                if (BaseActivity.Roles_Notification) {
                    if (presenter == null) {
                        presenter = new ContactImage_Presenter();
                    }
                    presenter.appModelStatistics("002", BaseActivity.WorkID);
                    Intent intent = new Intent(getActivity(),
                            TongZhiGongGao_MainActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll2: //任务待办

                if (BaseActivity.Roles_Do_the_task) {
                    if (presenter == null) {
                        presenter = new ContactImage_Presenter();
                    }
                    presenter.appModelStatistics("017", BaseActivity.WorkID);
                    Intent intent = new Intent(getActivity(), RenWuDaiBan_Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll3: //联系人

                if (BaseActivity.Roles_Contacts) {
                    if (presenter == null) {
                        presenter = new ContactImage_Presenter();
                    }
                    presenter.appModelStatistics("001", BaseActivity.WorkID);
                    // The contacts tile goes through selectLikeName, which opens
                    // ContactFirstActivity without passing the work id on.
                    selectLikeName(MainActivity.WorkId);
                }
                break;

            default:
                break;
        }
    }

    /**
     * @param workerID
     * @Description: 跳转到联系人界面
     */
    private void selectLikeName(String workerID) {
        Intent intent = new Intent(getActivity(), ContactFirstActivity.class);
        startActivity(intent);

    }

    /**
     * The body nests the credentials under params. Any response, whatever its content, sets
     * BxIsLogin, so onResume stops calling this method.
     */
    private void BxLogin() {
        JSONObject params = new JSONObject();
        JSONObject jsonObj = new JSONObject();
        try {
            params.put("userName", "");
            params.put("password", "");
            jsonObj.put("params", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_LOGIN)
                .postJson(jsonObj.toString())
                .tag(TAG).execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                super.onResponse(isFromCache, s, request, response);
                try {
                    BxIsLogin = true;
                } catch (Exception e) {
                    Log.e("差旅登录", e.toString() + "返回值" + s);
                }

            }
        });
    }

    /**
     * Asks for the first 50 entries of form type 0 for the current work id. On a successful reply,
     * the dsp count is added to MainActivity.rwdb_count and app_jiaobiao_gzt is broadcast with
     * type 0. A dsp value that is not an integer throws inside the try and is logged, leaving the
     * count unchanged.
     */
    public void ChailvData() throws Exception {
        JSONObject params = new JSONObject();
        params.put("userName", MainActivity.WorkId);
        params.put("page", "1");
        params.put("pageSize", "50");
        params.put("bFormType", "0");
        JSONObject param = new JSONObject();
        param.put("params", params);
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.10:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.APP_CHAILV_TODO)
                .tag(TAG)
                .postJson(param.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        try {

                            JSONObject jObject = JSONObject.parseObject(s);
                            if (jObject.getBoolean("successful")) {
                                jObject = jObject.getJSONObject("resultValue");
                                MainActivity.rwdb_count += (Integer.valueOf(jObject.getString("dsp")));
                                Intent intent = new Intent("app_jiaobiao_gzt");
                                intent.putExtra("type", 0);
                                getContext().sendBroadcast(intent);
                            }
                        } catch (Exception e) {
                            nari.com.baselibrary.utils.Log.e("HttpAPI.APP_CHAILV_TODO", e.toString());
                        }

                    }
                });
    }

    /**
     * Sends a GET with a fixed, already URL-encoded query after the configured host and port.
     */
    public void initDaiWoChuLi_TongZhiGongGao() throws Exception {
        String url = PreferenceUtil.getSharedPreference("IP",
                "http://203.0.113.10:")
                + PreferenceUtil.getSharedPreference("PORT",
                "8081") + "/jlxmsh/bpm_extend/rest/wfoperate/daibanQuery?params=%7B%22columns%22:%22workitemid,workitemname,partiname,processinstname,createtime,graph%22,%0A%22filter%22:%22workitemscope=ALL,DELEG,HELP,AGENT,SELF%22,%0A%22pageIndex%22:%221%22,%0A%22pageSize%22:%2250%22%0A%7D";
        OkHttpUtils.get(url).tag(TAG)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request,
                                           @Nullable Response response) {
                        super.onResponse(isFromCache, s, request, response);
                        if (response.isSuccessful()) {
                            try {
                                JSONObject jObject = JSONObject.parseObject(s);
                                if (jObject.getBoolean("successful")) {
                                    jObject = jObject.getJSONObject("resultValue");
                                    // getIntValue gives 0 when itemCount is missing, so such a
                                    // reply adds nothing. A missing successful field makes
                                    // getBoolean return null, and its unboxing throws into the
                                    // catch.
                                    MainActivity.rwdb_count += (jObject.getIntValue("itemCount"));
                                    Intent intent = new Intent("app_jiaobiao_gzt");
                                    intent.putExtra("type", 0);
                                    getContext().sendBroadcast(intent);
                                }
                            } catch (Exception e) {
                                nari.com.baselibrary.utils.Log.e("daibanQuery", e.toString());
                            }
                        }
                    }
                });
    }

    /**
     * Only broadcast_action_updateui rebuilds; broadcast_action_download, also in the filter,
     * falls through with no effect.
     */
    class UpdateUIBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //update UI
            if (intent.getAction().equals("broadcast_action_updateui")) {
                _initData();
                // Both pagers, their dots and the banner are rebuilt from the reloaded lists. The
                // to-do badge, which _initComponent hides, keeps what it showed.
                int rwdbMarkVisibility = txt_mark_rwdb.getVisibility();
                mLlDot.removeAllViews();
                bottom_ll_dot.removeAllViews();
                ((ViewGroup) getView().findViewById(R.id.indicator)).removeAllViews();
                // Both selected-page indices go back to 0 because the pagers are rebuilt on their
                // first page with the first dot highlighted.
                curIndex = 0;
                bottom_curIndex = 0;
                _initComponent();
                txt_mark_rwdb.setVisibility(rwdbMarkVisibility);

            }

        }

    }
}
