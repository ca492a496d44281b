/*
 * A tab host that puts four order-handling pages in a ViewPager with a fixed TabLayout: booking
 * confirmation, check-in, check-out and manual entry. It tracks the selected page and, when the
 * host is shown again, posts an EventBus message naming that page so the page can reload. It also
 * listens for a HanWorkFinish event and switches to the check-out page.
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.adapter.MyTabAdapter;
import nari.com.baselibrary.bean.EventBusTypeBean;
import nari.com.hotelreservation.R;
import nari.com.hotelreservation.bean.HanWorkFinish;

public class Dispose_List_Fragment extends Fragment {

    private View disposeView;
    private ViewPager vp;
    private TabLayout tabs;
    private List<Fragment> fgs = new ArrayList<>();
    private List<String> pagerTitles = new ArrayList<>();
    /**
     * Index of the selected tab, set by the page listener and read when the host is shown again; 0
     * to 2 map to DISPOSE_FIRST to DISPOSE_THIRD, and page 3 posts nothing.
     */
    private int disposePage = 0;

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only a change to visible posts a message; hiding the host posts nothing.
        if (!hidden && disposePage == 0) {
            EventBus.getDefault().post(new EventBusTypeBean("DISPOSE_FIRST"));
        }
        if (!hidden && disposePage == 1) {
            EventBus.getDefault().post(new EventBusTypeBean("DISPOSE_SECOND"));
        }
        if (!hidden && disposePage == 2) {
            EventBus.getDefault().post(new EventBusTypeBean("DISPOSE_THIRD"));
        }
        super.onHiddenChanged(hidden);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        disposeView = inflater.inflate(R.layout.fragment_dispose_list, container, false);
        initView();
        EventBus.getDefault().register(this);
        return disposeView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        vp = (ViewPager) disposeView.findViewById(R.id.vp_dispose_list);
        tabs = (TabLayout) disposeView.findViewById(R.id.tablayout);
        // Titles and fragments are added in the same order, so title i labels fragment i; the page
        // indexes used by the event messages and by setCurrentItem(2) depend on this order.
        String[] titles = {"预订确认", "办理入住", "办理退房", "手工录单"};
        for (String text : titles) {
            pagerTitles.add(text);
        }
        Fragment fg = new Dispose_List_Affirm_Fragment();
        Fragment fg1 = new Dispose_List_CheckIn_Fragment();
        Fragment fg2 = new Dispose_List_CheckOut_Fragment();
        Fragment fg3 = new Dispose_List_Handwork_Fragment();
        fgs.add(fg);
        fgs.add(fg1);
        fgs.add(fg2);
        fgs.add(fg3);

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                disposePage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A limit of 4 is more than the three pages on either side of any of the four pages, so
        // all four stay alive and keep their state when the user swipes.
        vp.setOffscreenPageLimit(4);
        vp.setAdapter(new MyTabAdapter(getChildFragmentManager(), fgs, pagerTitles));
        tabs.setupWithViewPager(vp);
        tabs.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * 手工录单完成之后跳到第三个界面
     */
    public void onEventMainThread(HanWorkFinish type) {
        // Index 2 is the check-out page (fg2). Changing the page this way also fires
        // onPageSelected, which updates disposePage.
        vp.setCurrentItem(2);
    }
}
