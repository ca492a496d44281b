/*
 * Moves its content by scrolling itself: a content top edge at y is kept as scrollY = -y.
 * onInterceptTouchEvent decides when a vertical drag belongs to the sheet. onTouchEvent then
 * follows the finger within the allowed range, and on release it asks nearestStatus for a target.
 * smoothTo starts a 300 ms Scroller animation that computeScroll steps frame by frame. moveTo is
 * the one place that scrolls and reports progress, and status holds the latest target, which is
 * re-applied when the size changes.
 */
package nari.app.realtimebus.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A sheet that slides its content up and down over what lies below. The content's top edge rests
 * at one of three places: minOffset from the top (expanded), maxOffset from the top (opened) or
 * exitOffset above the bottom (exit, only with setIsSupportExit(true)). A drag moves it, and on
 * release it snaps to the nearest resting place.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXPANDED, OPENED, EXIT
    }

    public interface OnScrollChangedListener {
        /**
         * 0 at the exit place, 1 at the opened place, above 1 towards expanded.
         */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    /**
     * The Scroller animates the top-edge value, not the scroll offset; computeScroll hands
     * getCurrY to moveTo as a top.
     */
    private final Scroller scroller;
    /**
     * The system touch slop in pixels; a drag is taken only after vertical travel exceeds it.
     */
    private final int touchSlop;
    private int minOffset;
    private int maxOffset;
    private int exitOffset;
    private boolean isSupportExit;
    private boolean allowHorizontalScroll;
    /**
     * Starts OPENED and always holds the latest target, even while the animation toward it is
     * still running.
     */
    private Status status = Status.OPENED;
    private OnScrollChangedListener listener;
    /**
     * downX and downY mark where the gesture began; lastY is the previous finger y, so
     * onTouchEvent moves the sheet by deltas.
     */
    private float downX, downY, lastY;
    private boolean dragging;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public void setToExit() {
        // Jumps with no animation and no onScrollFinished call, and does so even when
        // isSupportExit is false; setting status keeps the sheet at exit after a size change.
        status = Status.EXIT;
        scroller.abortAnimation();
        moveTo(topOf(Status.EXIT));
    }

    public void scrollToOpen() {
        smoothTo(Status.OPENED);
    }

    public void scrollToExit() {
        // Without exit support the sheet falls back to the opened place.
        smoothTo(isSupportExit ? Status.EXIT : Status.OPENED);
    }

    private int topOf(Status s) {
        if (s == Status.EXPANDED) {
            return minOffset;
        } else if (s == Status.OPENED) {
            return maxOffset;
        }
        // The exit top is exitOffset above the bottom but never above maxOffset. Height 1000,
        // exitOffset 150 and maxOffset 600 give 850; exitOffset 500 gives 600.
        return Math.max(maxOffset, getHeight() - exitOffset);
    }

    /**
     * The content's top edge, measured from this view's top.
     */
    private int currentTop() {
        // Content moved down by 600 px means scrollY = -600, so top = -scrollY = 600.
        return -getScrollY();
    }

    private void moveTo(int top) {
        scrollTo(0, -top);
        if (listener != null) {
            int exitTop = topOf(Status.EXIT);
            // With exitTop 850 and maxOffset 600 the range is 250: a top of 850 reports 0, 600
            // reports 1, and an expanded top of 100 reports 3.0. A range of zero or less reports 1
            // to avoid dividing by zero.
            int range = exitTop - maxOffset;
            listener.onScrollProgressChanged(range <= 0 ? 1 : (exitTop - top) / (float) range);
        }
    }

    private void smoothTo(Status target) {
        // Setting status first lets onScrollFinished and onSizeChanged see the target while it is
        // still being reached.
        status = target;
        int from = currentTop();
        // Aborting first means a running animation is replaced from the current top rather than
        // finished.
        scroller.abortAnimation();
        // The distance may be negative when moving up, for example from 600 to 100 is -500 px.
        scroller.startScroll(0, from, 0, topOf(target) - from, 300);
        // Requests a frame so that computeScroll starts stepping the animation.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Returns false when no animation is active, so nothing moves then.
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrY());
            // onScrollFinished fires once, on the frame where the Scroller completes; until then
            // each frame requests the next.
            if (scroller.isFinished()) {
                if (listener != null) {
                    listener.onScrollFinished(status);
                }
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The exit place depends on getHeight(), so the sheet is re-placed for the new size. A
        // running animation is restarted toward the same target from wherever it is now.
        if (scroller.isFinished()) {
            moveTo(topOf(status));
        } else {
            smoothTo(status);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                // Each new gesture starts undragged; only DOWN resets the flag here, and UP or
                // CANCEL reset it in onTouchEvent.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = ev.getY() - downY;
                // A drag is taken when vertical travel is past the slop, vertical travel beats
                // horizontal if horizontal scrolling is allowed, and the touch began on the
                // content. When expanded, the finger must also move down while no inner list can
                // scroll up. For example, in the expanded state a 20 px downward move with the
                // list at its top is taken.
                if (Math.abs(dy) > touchSlop && (!allowHorizontalScroll || Math.abs(dy) > dx)
                        && downY >= currentTop()
                        && (status != Status.EXPANDED || (dy > 0 && !childCanScrollUp(this)))) {
                    dragging = true;
                    // Resetting lastY makes the sheet follow from here instead of jumping by the
                    // slop already travelled.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches above the content fall through to what lies below.
                return ev.getY() >= currentTop();
            case MotionEvent.ACTION_MOVE:
                // Dragging can reach the exit place only with exit support; otherwise the opened
                // place is the lowest.
                int bottomLimit = isSupportExit ? topOf(Status.EXIT) : maxOffset;
                // Moves by the finger's travel since the last event, clamped to the range from
                // minOffset to bottomLimit. For example, a top of 600 with the finger 30 px lower
                // and a limit of 600 stays at 600.
                int top = (int) (currentTop() + ev.getY() - lastY);
                lastY = ev.getY();
                moveTo(Math.max(minOffset, Math.min(bottomLimit, top)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // On release the sheet always settles on a resting place; drag speed is not
                // considered.
                smoothTo(nearestStatus());
                return true;
            default:
                return true;
        }
    }

    private Status nearestStatus() {
        // Candidates are checked in declaration order with a strict comparison, so ties keep the
        // earlier winner. With min 100, max 600 and a top of 350, both distances are 250 and the
        // result stays OPENED.
        Status nearest = Status.OPENED;
        for (Status s : Status.values()) {
            if (s == Status.EXIT && !isSupportExit) {
                continue;
            }
            if (Math.abs(topOf(s) - currentTop()) < Math.abs(topOf(nearest) - currentTop())) {
                nearest = s;
            }
        }
        return nearest;
    }

    private static boolean childCanScrollUp(View view) {
        // canScrollVertically(-1) is true when content remains above. Groups are searched depth
        // first for any such AbsListView, and other kinds of view count as unable to scroll.
        if (view instanceof AbsListView) {
            return view.canScrollVertically(-1);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (childCanScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
