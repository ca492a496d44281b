/*
 * Makes a view draggable by moving its translation with the finger, clamped so it stays inside its
 * parent. The constructor registers this object as the view's touch listener. The fields carry one
 * gesture from ACTION_DOWN to the later events. Once a drag has happened, the release is consumed
 * so the view's click does not fire.
 */
package nari.com.baselibrary.FloatView;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the given view be dragged around inside its parent; a touch that does not move stays a
 * click.
 */
public class FloatMoveButton implements View.OnTouchListener {
    private final int touchSlop;
    private float downX, downY, startTx, startTy;
    private boolean moved;

    public FloatMoveButton(Activity activity, View view) {
        touchSlop = android.view.ViewConfiguration.get(activity).getScaledTouchSlop();
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTx = v.getTranslationX();
                startTy = v.getTranslationY();
                moved = false;
                // Returning false on down lets the view's own press and click handling go on as
                // usual.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Moves inside the touch slop on both axes are ignored until the slop is first
                // passed; after that, even small moves drag.
                if (!moved && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return false;
                }
                moved = true;
                View parent = (View) v.getParent();
                float tx = startTx + dx;
                float ty = startTy + dy;
                // The translation is kept between the view's left and right room in the parent.
                // Example: left 100, right 200, parent width 500 gives a range of -100 to 300.
                tx = Math.max(-v.getLeft(), Math.min(parent.getWidth() - v.getRight(), tx));
                ty = Math.max(-v.getTop(), Math.min(parent.getHeight() - v.getBottom(), ty));
                v.setTranslationX(tx);
                v.setTranslationY(ty);
                return true;
            default:
                // Up, cancel or any other action after a drag clears the pressed state and
                // consumes the event, so no click follows.
                if (moved) {
                    v.setPressed(false);
                    return true;
                }
                return false;
        }
    }
}
