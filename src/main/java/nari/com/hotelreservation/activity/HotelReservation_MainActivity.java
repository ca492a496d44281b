/*
 * Hosts the hotel booking board as a tab bar of fragments. init sets up the tab host and always
 * adds the reservation and order tabs. When the front-desk role flag is set, it also adds the
 * handling tab and can open that tab when the launching intent comes from a message. A tab is
 * added by mapping a type constant to a tag, an icon, a label and a fragment class. A new intent
 * delivered to the running activity can switch to the order tab and always broadcasts the page
 * number over the default EventBus.
 */
package nari.com.hotelreservation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.bean.EventBusTypeBean;
import nari.com.baselibrary.view.FragmentTabHost;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.fragment.Dispose_List_Fragment;
import nari.com.hotelreservation.fragment.Order_Fragment;
import nari.com.hotelreservation.fragment.Reservation_Fragment;

/**
 * 出差酒店预定Board
 */
public class HotelReservation_MainActivity extends BaseActivity {

    /**
     * Each string is the tag of one tab spec; the tags only need to be unique within the tab host.
     */
    private final String TAG_HOTEL_Reservation = "HOTEL_Reservation";
    private final String TAG_HOTEL_Order = "HOTEL_Order";
    private final String TAG_HOTEL_Count = "HOTEL_Count";
    private final String TAG_HOTEL_Deal = "HOTEL_Deal";

    /**
     * These are tab types passed to _addTabSpec, not tab positions. The handling tab has type 3,
     * but it is added third, so it sits at index 2.
     */
    public static final int HOTEL_Reservation = 0; //预订
    public static final int HOTEL_Order = 1; // 订单
    public static final int HOTEL_Count = 2;//统计
    public static final int HOTEL_Deal = 3;//处理

    public FragmentTabHost mTabHost;


    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hotel_reservation__main);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab call so the host knows its fragment manager and its
        // content container.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        _addTabSpec(HOTEL_Reservation);
        _addTabSpec(HOTEL_Order);
        //前台
        if (Roles_Hotel_QianTai) {
            _addTabSpec(HOTEL_Deal);
            //从消息页面来
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                boolean isFromNews = bundle.getBoolean("isFromNews", false);
                // Index 2 is the handling tab here, because it follows the reservation tab at 0
                // and the order tab at 1.
                if (isFromNews)
                    mTabHost.setCurrentTab(2);
            }
        }
    }

    /**
     * The order of calls decides the tab positions. A type with no case here, such as HOTEL_Count,
     * adds no tab.
     */
    public void _addTabSpec(int p_tabType) {
        TabHost.TabSpec tabSpec = null;
        switch (p_tabType) {
            case HOTEL_Reservation:
                tabSpec = mTabHost.newTabSpec(TAG_HOTEL_Reservation);
                tabSpec.setIndicator(_createTabView(R.drawable.tab_selector_reservation, "预订"));
                mTabHost.addTab(tabSpec, Reservation_Fragment.class, null);
                break;
            case HOTEL_Order:
                tabSpec = mTabHost.newTabSpec(TAG_HOTEL_Order);
                tabSpec.setIndicator(_createTabView(R.drawable.tab_selector_order, "订单"));
                mTabHost.addTab(tabSpec, Order_Fragment.class, null);
                break;
            case HOTEL_Deal:
                tabSpec = mTabHost.newTabSpec(TAG_HOTEL_Deal);
                tabSpec.setIndicator(_createTabView(R.drawable.tab_selector_deal, "处理"));
                mTabHost.addTab(tabSpec, Dispose_List_Fragment.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates one tab indicator with the given icon and label.
     */
    public View _createTabView(int p_imageResID, String p_text) {
        View view = LayoutInflater.from(this).inflate(R.layout.tabhost_tab, null);
        ImageView image = (ImageView) view.findViewById(R.id.icon);
        image.setImageDrawable(getResources().getDrawable(p_imageResID));
        TextView text = (TextView) view.findViewById(R.id.title);
        // The size is given in scaled pixels, so the label follows the user's font-size setting.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setText(p_text);
        return view;
    }

    /**
     * A missing "Page" extra gives 0. Only page 1 switches tabs, and it switches to the order tab
     * at index 1.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //消息过来
        if (intent != null) {
            int page = intent.getIntExtra("Page", 0);
            if (page == 1) {
                if (mTabHost.getCurrentTab() != 1)
                    mTabHost.setCurrentTab(1);
            }
            // The event is posted for every non-null intent, including page 0, so subscribers
            // receive the raw page value.
            EventBus.getDefault().post(new EventBusTypeBean(page));
        }
    }
}
