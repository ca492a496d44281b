/*
 * Supplies the order-status tabs of a ViewPager. Pages come from the fragment list given at
 * construction, while titles and tab icons come from two fixed five-entry arrays matched by index.
 * getTabView builds a custom tab view with the title and icon for a position.
 */
package com.evmeren.shoppingmall.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.shoppingmall.R;

import java.util.List;

public class OrderTypeAdapter extends FragmentPagerAdapter {

    private List<Fragment> fgs = null;//存放fraggment的数组
    private Context mContext;
    private FragmentManager mFragmentManager;

    /**
     * Both arrays must keep the same length and order, since position n uses titles[n] and
     * imgs[n]. With more than five fragments, getPageTitle and getTabView would throw
     * ArrayIndexOutOfBoundsException past index 4.
     */
    private final String[] titles = {"全部", "待付款", "待发货", "待收货" ,"待评价"};
    private final int[] imgs = {R.drawable.order_all_n, R.drawable.oder_pay, R.drawable.order_send, R.drawable.order_receive, R.drawable.order_evaluate};


    public OrderTypeAdapter(Context context, FragmentManager fm, List<Fragment> fgs) {
        super(fm);
         mContext = context;
        this.fgs = fgs;
        mFragmentManager = fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }

    @Override
    public Fragment getItem(int index) {
        return this.fgs.get(index);
    }

    @Override
    public int getCount() {
        return this.fgs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager that every page may have moved, so
        // notifyDataSetChanged rebuilds all pages instead of keeping the current ones.
        return POSITION_NONE;
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_taborder, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_tv);
        tv.setText(titles[position]);
        ImageView img = (ImageView) v.findViewById(R.id.tab_iv);
        img.setImageResource(imgs[position]);
        return v;
    }
}
