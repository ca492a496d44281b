/*
 * A two-tab order screen for "my bookings" and "my check-outs", built in a ViewPager with a fixed
 * TabLayout on the same layout as the dispose list, with its title set to the order title. It
 * tracks the selected tab and, when the screen is shown again, posts ORDER_FIRST or ORDER_SECOND
 * through EventBus so the matching page can reload. It only posts messages and does not register
 * for any.
 */
package nari.com.hotelreservation.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.adapter.MyTabAdapter;
import nari.com.baselibrary.bean.EventBusTypeBean;
import nari.com.hotelreservation.R;

public class Order_Fragment extends Fragment {
    private TextView tvTitle;
    private View orderView;
    private TabLayout tabs;
    private ViewPager vp;
    private List<Fragment> fgs = new ArrayList<>();
    private List<String> pagerTitles = new ArrayList<>();
    /**
     * Index of the selected tab, updated by the page listener; 0 maps to ORDER_FIRST and 1 to
     * ORDER_SECOND.
     */
    private int orderPage = 0;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Posts only when the screen turns visible, naming the tab selected at that moment.
        if (!hidden && orderPage == 0) {
            EventBus.getDefault().post(new EventBusTypeBean("ORDER_FIRST"));
        }
        if (!hidden && orderPage == 1) {
            EventBus.getDefault().post(new EventBusTypeBean("ORDER_SECOND"));
        }
        super.onHiddenChanged(hidden);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the dispose list layout, so the ids looked up in initView, including tv_page_title,
        // come from that layout.
        orderView = inflater.inflate(R.layout.fragment_dispose_list, container, false);
        initView();
        return orderView;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tvTitle = (TextView) orderView.findViewById(R.id.tv_page_title);
        tvTitle.setText("订单");
        vp = (ViewPager) orderView.findViewById(R.id.vp_dispose_list);
        tabs = (TabLayout) orderView.findViewById(R.id.tablayout);
        // Titles and fragments are added in the same order, so each title labels the fragment at
        // its index.
        String[] titles = {"我的预订", "我的退房"};
        for (String text : titles) {
            pagerTitles.add(text);
        }
        Fragment fg1 = new Order_MyReservation_Fragment();
        Fragment fg2 = new Order_MyCheckOut_Fragment();
        fgs.add(fg1);
        fgs.add(fg2);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                orderPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(new MyTabAdapter(getChildFragmentManager(), fgs, pagerTitles));
        tabs.setupWithViewPager(vp);
        tabs.setTabMode(TabLayout.MODE_FIXED);
    }
}
