/*
 * Stacks a hidden refresh header, the list and a hidden load-more button. A press that begins with
 * the list at its top and then moves down past the pull distance shows the header and calls
 * onRefresh. The owner must call onRefreshComplete before another pull can fire, and drives the
 * button with setMore and onLoadMoreComplete.
 */
package nari.mip.msg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、可加载更多的列表：列表在顶部时向下拉过一段距离即刷新，列表下方的“加载更多”按钮加载更多。
 */
public class PullDownListView extends LinearLayout {

    /**
     * Converted to pixels with the screen density, so at a density of 2.0 the pull must exceed 120
     * pixels.
     */
    private static final int PULL_DISTANCE_DP = 60;

    public ListView mListView;
    private final TextView mHeader;
    private final Button mMoreButton;
    private OnRefreshListioner mListener;
    /**
     * -1 means no pull is being tracked; otherwise it holds the y where a press at the top began.
     */
    private float mDownY = -1;
    private boolean mRefreshing = false;

    public interface OnRefreshListioner {
        void onRefresh();

        void onLoadMore();
    }

    public PullDownListView(Context context) {
        this(context, null);
    }

    public PullDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setText("正在刷新…");
        mHeader.setVisibility(GONE);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mListView = new MyListView(context);
        // Weight 1 with zero height gives the list whatever space the header and button leave.
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mMoreButton = new Button(context);
        mMoreButton.setText("加载更多");
        mMoreButton.setVisibility(GONE);
        mMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mMoreButton.setText("正在加载…");
                    mListener.onLoadMore();
                }
            }
        });
        addView(mMoreButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshListioner(OnRefreshListioner listener) {
        mListener = listener;
    }

    /**
     * 是否还有更多数据可加载（显示“加载更多”按钮）。
     */
    public void setMore(boolean more) {
        mMoreButton.setVisibility(more ? VISIBLE : GONE);
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    public void onLoadMoreComplete() {
        mMoreButton.setText("加载更多");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY >= 0 && !mRefreshing && ev.getY() - mDownY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    // Tracking is cleared once a refresh fires, so one pull triggers only one
                    // onRefresh.
                    mDownY = -1;
                    mRefreshing = true;
                    mHeader.setVisibility(VISIBLE);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                }
                break;
            default:
                // Any other action, such as up or cancel, ends tracking. getAction is not masked,
                // so extra-pointer actions also end it.
                mDownY = -1;
                break;
        }
        // Passing on the default result leaves the list to handle the gesture itself.
        return super.onInterceptTouchEvent(ev);
    }

    private boolean atTop() {
        // An empty list counts as at the top; otherwise row 0 must be the first visible row and
        // not scrolled above the list's top edge.
        return mListView.getChildCount() == 0
                || (mListView.getFirstVisiblePosition() == 0 && mListView.getChildAt(0).getTop() >= 0);
    }
}
