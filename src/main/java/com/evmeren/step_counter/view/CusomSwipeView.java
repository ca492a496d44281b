/*
 * A RecyclerView that watches horizontal finger movement and, when a touch ends after moving more
 * than TOUCH_SLOP_DISTANCE pixels sideways, reports the direction to a RemoveListener. Detection
 * happens in dispatchTouchEvent before normal handling, and each event is still passed to the
 * superclass, so scrolling and item touches keep working. A RemoveListener must be registered with
 * setRemoveListener before the first swipe completes.
 */
package com.evmeren.step_counter.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CusomSwipeView extends RecyclerView {

    private boolean isSlide = false;
    /**
     * 0 means the finger moved right and 1 means it moved left; the last threshold crossing during
     * a gesture decides the value.
     */
    private int slideDirection = -1;
    private RemoveListener mRemoveListener;

    private int downX;
    /**
     * 变量，判断最小滑动距离
     */
    public static final int TOUCH_SLOP_DISTANCE = 200;

    public CusomSwipeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }


    public CusomSwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public CusomSwipeView(Context context) {
        super(context);
    }

    public interface RemoveListener {
        void removeItem(int direction);

    }


    public void setRemoveListener(RemoveListener removeListener) {
        this.mRemoveListener = removeListener;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction is compared without masking, so secondary-pointer down and up events in a
        // multi-touch gesture match none of these cases.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = (int)event.getX();
                isSlide=false;
                break;
            case MotionEvent.ACTION_MOVE:
                int curentx = (int)event.getX();
                // Example: a down at x=100 and a move to x=350 give a difference of 250, past the
                // 200 threshold, so the direction is 0; moving back to x=250 keeps isSlide true,
                // because nothing clears it before the finger lifts.
                if (curentx - downX > 0 && Math.abs(curentx - downX) > TOUCH_SLOP_DISTANCE) {
                    isSlide=true;
                    slideDirection=0;


                }
                if (curentx - downX < 0 && Math.abs(curentx - downX)>TOUCH_SLOP_DISTANCE){
                    isSlide=true;
                    slideDirection=1;
                }
                break;
            case MotionEvent.ACTION_UP:
                // mRemoveListener must be set before any swipe completes. Only isSlide is reset
                // here; slideDirection is read only while isSlide is true.
                if(isSlide){
                    isSlide=false;
                    if(slideDirection==0){
                        mRemoveListener.removeItem(0);
                    }
                    else if(slideDirection==1){
                        mRemoveListener.removeItem(1);
                    }
                }
                break;


        }

        return super.dispatchTouchEvent(event);
    }


}
