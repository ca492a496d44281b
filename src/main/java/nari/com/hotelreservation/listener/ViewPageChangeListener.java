/*
 * Tracks which carousel page is selected. The index starts at the constructor value and is
 * replaced on each page selection, while the scroll callbacks do nothing.
 */
package nari.com.hotelreservation.listener;

import android.support.v4.view.ViewPager;

/**
 * Keeps the index of the page shown in the image carousel.
 */
public class ViewPageChangeListener implements ViewPager.OnPageChangeListener {

    private int currentItem;

    public ViewPageChangeListener(int currentItem) {
        this.currentItem = currentItem;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Changes only on selection; scrolling alone never updates it.
        currentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
