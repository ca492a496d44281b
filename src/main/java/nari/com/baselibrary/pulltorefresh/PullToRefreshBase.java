/*
 * Stacks a header hint, the subclass's scrolling view and a footer hint in a vertical
 * LinearLayout, with both hints at zero height until pulled. onInterceptTouchEvent takes over a
 * gesture once the finger passes the touch slop toward an edge the view has reached. onTouchEvent
 * then grows the matching hint to half the finger distance and starts a refresh on a release past
 * the trigger distance. While refreshing is set, new pulls are blocked until onRefreshComplete.
 */
package nari.com.baselibrary.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import nari.com.baselibrary.R;

/**
 * Wraps a scrolling view (getRefreshableView) and lets it be pulled down from its top or up from
 * its bottom, as the Mode allows, to ask the OnRefreshListener2 for a refresh. The caller ends
 * the refresh with onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerHint;
    private final TextView footerHint;
    private final int touchSlop;
    /**
     * The release threshold for the hint height is 60 dp, for example 120 px at density 2; the
     * finger must travel twice this.
     */
    private final int triggerDistance;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> listener;
    /**
     * downY is the finger's y at ACTION_DOWN; pulling is true once this gesture has been taken
     * over.
     */
    private float downY;
    private boolean pulling;
    private boolean refreshing;
    private boolean overScrollEnabled = true;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
        headerHint = (TextView) View.inflate(context, R.layout.base_pull_to_refresh_hint, null);
        footerHint = (TextView) View.inflate(context, R.layout.base_pull_to_refresh_hint, null);
        // createRefreshableView is called from this constructor, before the subclass's own fields
        // are set, so it must not rely on them.
        refreshableView = createRefreshableView(context, attrs);
        // The hints start at zero height and the list gets weight 1, so the list fills whatever
        // space the hints leave.
        addView(headerHint, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerHint, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view shows its last row at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Whether a pull may go on past the edge of the list (set false to stop at the edge). */
    public void setPullToRefreshOverScrollEnabled(boolean enabled) {
        this.overScrollEnabled = enabled;
    }

    public void onRefreshComplete() {
        // Clearing refreshing lets onInterceptTouchEvent take pulls again, and both hints
        // collapse.
        refreshing = false;
        setHintHeight(headerHint, 0);
        setHintHeight(footerHint, 0);
    }

    private void setHintHeight(TextView hint, int height) {
        // The height is clamped to zero or more, because a negative layout height would mean
        // MATCH_PARENT or WRAP_CONTENT.
        LayoutParams lp = (LayoutParams) hint.getLayoutParams();
        lp.height = Math.max(0, height);
        hint.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the mode is DISABLED or a refresh is running, touches go straight to the list.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts fresh: the down position is recorded and pulling is reset.
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A downward pull needs a mode other than PULL_FROM_END and the first row at the
                // top; an upward pull needs the reverse. The slop leaves taps and small jitters to
                // the child.
                if ((dy > touchSlop && mode != Mode.PULL_FROM_END && isReadyForPullStart())
                        || (dy < -touchSlop && mode != Mode.PULL_FROM_START && isReadyForPullEnd())) {
                    pulling = true;
                }
                break;
        }
        // Returning true diverts the rest of the gesture from the child to onTouchEvent.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) {
            return false;
        }
        float dy = ev.getY() - downY;
        if (mode == Mode.PULL_FROM_START) {
            // One-direction modes clamp dy, so dragging back past the start point shows no hint at
            // the other edge.
            dy = Math.max(0f, dy);
        } else if (mode == Mode.PULL_FROM_END) {
            dy = Math.min(0f, dy);
        }
        // With overscroll, the hint may grow to half this view's height; without it, the hint
        // stops at triggerDistance.
        int limit = overScrollEnabled ? getHeight() / 2 : triggerDistance;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dy > 0) {
                    setHintHeight(footerHint, 0);
                    // The hint grows at half the finger's travel, so 300 px down shows a 150 px
                    // header. Its text switches to the ready text once that height reaches
                    // triggerDistance.
                    setHintHeight(headerHint, (int) Math.min(limit, dy / 2));
                    headerHint.setText(dy / 2 >= triggerDistance ? R.string.base_xlistview_header_ready : R.string.base_xlistview_header_normal);
                } else {
                    setHintHeight(headerHint, 0);
                    setHintHeight(footerHint, (int) Math.min(limit, -dy / 2));
                    footerHint.setText(-dy / 2 >= triggerDistance ? R.string.base_xlistview_footer_ready : R.string.base_xlistview_footer_normal);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                // Release is measured the same way: with triggerDistance 120, the finger must have
                // moved at least 240 px. Without a listener, the pull just collapses.
                if (Math.abs(dy) / 2 >= triggerDistance && listener != null) {
                    refreshing = true;
                    TextView hint = dy > 0 ? headerHint : footerHint;
                    // The active hint stays at triggerDistance with the loading text until the
                    // caller ends the refresh.
                    setHintHeight(hint, triggerDistance);
                    hint.setText(R.string.base_xlistview_header_loading);
                    if (dy > 0) {
                        listener.onPullDownToRefresh(this);
                    } else {
                        listener.onPullUpToRefresh(this);
                    }
                } else {
                    onRefreshComplete();
                }
                return true;
        }
        // Any other action during a pull, such as a second pointer, is consumed.
        return true;
    }
}
