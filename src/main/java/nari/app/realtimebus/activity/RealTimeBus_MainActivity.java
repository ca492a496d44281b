/*
 * Hosts the bus module's three tabs (route list, followed lines, stop map) in a FragmentTabHost
 * and starts on the followed tab. It initialises the map SDK before inflating the layout. It then
 * registers a receiver for the "convert_to_route" broadcast, which switches to the route tab.
 * onDestroy unregisters that receiver, pairing registration and removal over the activity's life.
 */
package nari.app.realtimebus.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.SDKInitializer;

import nari.app.realtimebus.R;
import nari.app.realtimebus.fragment.AttentionFragment;
import nari.app.realtimebus.fragment.RouteFragment;
import nari.app.realtimebus.fragment.SiteMapFragment;
import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.view.FragmentTabHost;

public class RealTimeBus_MainActivity extends BaseActivity {
    private static final String TAG_ROUTE = "route";
    private static final String TAG_ATTENTION = "attention";
    private static final String TAG_MAP = "map";
    // tab类型
    public static final int TAB_TYPE_ROUTE = 0;
    /**
     * These values double as tab indices, because the loop in init adds the tabs in this order.
     */
    public static final int TAB_TYPE_ATTENTION = 1;
    public static final int TAB_TYPE_MAP = 2;

    private FragmentTabHost mTabHost;
    private View actionBar;
    private ConvertReceiver receiver;
    private BMapManager manager;
    @Override
    public void init(Bundle savedInstanceState) {
        // Runs before setContentView and before any tab fragment, SiteMapFragment included, is
        // created.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_real_time_bus__main);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        actionBar = findViewById(R.id.action_bar);
        receiver = new ConvertReceiver();
        registerReceiver(receiver, new IntentFilter("convert_to_route"));
        // The bound TAB_TYPE_MAP is the highest tab type, so a new type must come after it or the
        // bound must change.
        for (int i = 0; i <= TAB_TYPE_MAP; i++) {
            _addTabSpec(i);
        }
        // Set after all tabs exist; an earlier call would refer to a tab not yet added.
        mTabHost.setCurrentTab(TAB_TYPE_ATTENTION);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * A type outside the three cases matches no branch and adds no tab.
     */
    public void _addTabSpec(int p_tabType) {
        TabHost.TabSpec tabSpec = null;
        switch (p_tabType) {
            case TAB_TYPE_ROUTE:// 路线
                tabSpec = mTabHost.newTabSpec(TAG_ROUTE);
                tabSpec.setIndicator(_createTabView(R.drawable.ic_route_selector, "路线列表"));
                mTabHost.addTab(tabSpec, RouteFragment.class, null);
                break;
            case TAB_TYPE_ATTENTION:// 关注
                tabSpec = mTabHost.newTabSpec(TAG_ATTENTION);
                tabSpec.setIndicator(_createTabView(R.drawable.ic_attention_selector, "我的关注"));
                mTabHost.addTab(tabSpec, AttentionFragment.class, null);
                break;
            case TAB_TYPE_MAP:// 地图
                tabSpec = mTabHost.newTabSpec(TAG_MAP);
                tabSpec.setIndicator(_createTabView(R.drawable.ic_map_selector, "站点地图"));
                mTabHost.addTab(tabSpec, SiteMapFragment.class, null);
                break;
        }
    }

    /**
     * 创建标签视图
     */
    public View _createTabView(int p_imageResID, String p_text) {
        // Inflated without a parent; the tab host attaches the view as the tab indicator.
        View view = LayoutInflater.from(RealTimeBus_MainActivity.this).inflate(R.layout.bus_tab, null);
        ImageView image = (ImageView) view.findViewById(R.id.icon);
        image.setImageDrawable(getResources().getDrawable(p_imageResID));
        TextView text = (TextView) view.findViewById(R.id.title);
        text.setText(p_text);
        return view;
    }
    /**
     * Any sender of "convert_to_route" brings the route tab to the front; the intent's extras are
     * not read.
     */
    class ConvertReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            mTabHost.setCurrentTab(TAB_TYPE_ROUTE);
        }
    }
}
