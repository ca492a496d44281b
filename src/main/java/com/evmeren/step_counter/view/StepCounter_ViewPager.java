package com.evmeren.step_counter.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The step counter's main pager (个人, 活动). StepCounter_MainActivity turns it with its radio
 * buttons and keeps swipes off with a touch listener. It takes no drag from its pages, so the
 * personal page's week strip gets its swipe.
 */
public class StepCounter_ViewPager extends ViewPager {

    public StepCounter_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
