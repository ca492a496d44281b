/*
 * Adds horizontal swipe detection to a RecyclerView by watching raw touch events in
 * dispatchTouchEvent. When a drag travels more than 200 pixels and the finger is lifted, it
 * reports the direction to the RemoveListener: 0 for a right swipe and 1 for a left swipe. Every
 * event is still passed to the RecyclerView, so scrolling and item touches keep working.
 */
package com.norlafen.baidu.wedget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CusomSwipeView extends RecyclerView {

    private RemoveListener mRemoveListener;
    /**
     * 上一次触摸的x点
     */
    private int downX;

    /**
     * The horizontal travel in pixels that a drag must exceed to count as a swipe.
     */
    public static final int TOUCH_SLOP_DISTANCE = 200;

    private boolean isSlide = false;

    /**
     * 0 means right, 1 means left; -1 means no direction has been recorded yet.
     */
    private int slideDirection = -1;

    public CusomSwipeView(Context context) {
        super(context);
    }

    public CusomSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CusomSwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.mRemoveListener = removeListener;
    }

    public interface RemoveListener {
        void removeItem(int direction);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch resets the start point and clears the slide flag, so a swipe is
                // only counted within one gesture.
                downX = (int) event.getX();
                isSlide = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int eventx = (int) event.getX();
                // Example: if downX is 100 and the finger moves to 350, the difference is 250,
                // which is above 200, so the swipe counts as right (0). If the finger moves to 50
                // instead, the difference is 50, and the gesture does not count.
                if (eventx - downX > 0 && Math.abs(eventx - downX) > TOUCH_SLOP_DISTANCE) {
                    isSlide = true;
                    slideDirection = 0;
                } else if (eventx - downX < 0 && Math.abs(eventx - downX) > TOUCH_SLOP_DISTANCE) {
                    isSlide = true;
                    slideDirection = 1;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The listener is only called on release, and at most once per gesture, because
                // the flag is cleared here.
                if (isSlide) {
                    isSlide = false;
                    if (slideDirection == 0) {

                        mRemoveListener.removeItem(0);
                    } else if (slideDirection == 1) {
                        mRemoveListener.removeItem(1);
                    }
                }
                break;
        }
        // Delegating afterwards keeps normal RecyclerView scrolling and child touch handling.
        return super.dispatchTouchEvent(event);
    }
}
