/*
 * List with pull-to-refresh and load-more, both driven by onTouchEvent. The header's content
 * height follows the pull. The footer is hidden until setPullLoadEnable(true), and its pull is
 * only counted. On release, a header past its threshold starts a refresh and stays open. A footer
 * pull past its threshold, or a tap on the footer, starts loading. Each stays busy until the
 * caller's stop method, and a second start is ignored meanwhile.
 */
package nari.com.baselibrary.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import nari.com.baselibrary.R;

/**
 * A ListView that refreshes when pulled down past its header and loads more when pulled up past
 * (or on a tap of) its footer. The header is always the list's first row. The listener hears
 * onRefresh / onLoadMore; the caller ends them with stopRefresh / stopLoadMore.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel is divided by this: a 90px drag moves the pull by 50px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Footer pull needed to load more, in dp: 100px at density 2.
     */
    private static final int PULL_LOAD_MORE_DELTA_DP = 50;

    private IXListViewListener mListViewListener;
    /**
     * -1 means no gesture is being tracked.
     */
    private float mLastY = -1;

    private final LinearLayout mHeaderView;
    private final View mHeaderContent;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    private final ProgressBar mHeaderProgress;
    /**
     * 60dp: pulling past it arms a refresh, and the header is held at this height while
     * refreshing.
     */
    private final int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private final LinearLayout mFooterView;
    private final View mFooterContent;
    private final TextView mFooterHint;
    private final ProgressBar mFooterProgress;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * Pixels of upward pull at the last row; no view's height reflects it.
     */
    private int mFooterPull;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        LayoutInflater inflater = LayoutInflater.from(context);

        mHeaderView = new LinearLayout(context);
        // Inflated against the LinearLayout wrapper, so its layout params are the LinearLayout
        // ones that setHeaderHeight casts to.
        mHeaderContent = inflater.inflate(R.layout.base_xlistview_header, mHeaderView, false);
        mHeaderView.addView(mHeaderContent);
        mHeaderHint = (TextView) mHeaderContent.findViewById(R.id.base_xlistview_header_hint);
        mHeaderTime = (TextView) mHeaderContent.findViewById(R.id.base_xlistview_header_time);
        mHeaderProgress = (ProgressBar) mHeaderContent.findViewById(R.id.base_xlistview_header_progress);
        mHeaderViewHeight = (int) (60 * density);
        // Starts collapsed; header and footer are added as rows that cannot be selected.
        setHeaderHeight(0);
        addHeaderView(mHeaderView, null, false);

        mFooterView = new LinearLayout(context);
        mFooterContent = inflater.inflate(R.layout.base_xlistview_footer, mFooterView, false);
        mFooterView.addView(mFooterContent);
        mFooterHint = (TextView) mFooterContent.findViewById(R.id.base_xlistview_footer_hint);
        mFooterProgress = (ProgressBar) mFooterContent.findViewById(R.id.base_xlistview_footer_progress);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterContent.setVisibility(View.GONE);
        addFooterView(mFooterView, null, false);
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Disabling closes the header but leaves a running refresh flagged until stopRefresh.
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mPullLoading = false;
        }
        mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
        setFooterState();
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        // Collapses the header and resets its hint even when no refresh was running.
        setHeaderHeight(0);
        setHeaderState(false);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        setFooterState();
    }

    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        // Negative heights from pushing the header back up are clamped to 0.
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
    }

    private int getHeaderHeight() {
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderState(boolean ready) {
        // Hint precedence: loading while refreshing, otherwise ready past the threshold, otherwise
        // the pull prompt.
        mHeaderProgress.setVisibility(mPullRefreshing ? View.VISIBLE : View.GONE);
        mHeaderHint.setText(mPullRefreshing ? R.string.base_xlistview_header_loading
                : ready ? R.string.base_xlistview_header_ready : R.string.base_xlistview_header_normal);
    }

    private void setFooterState() {
        mFooterProgress.setVisibility(mPullLoading ? View.VISIBLE : View.GONE);
        // The footer hint follows the same precedence, with ready past 50dp of pull.
        mFooterHint.setText(mPullLoading ? R.string.base_xlistview_footer_loading
                : mFooterPull > PULL_LOAD_MORE_DELTA_DP * getResources().getDisplayMetrics().density
                ? R.string.base_xlistview_footer_ready : R.string.base_xlistview_footer_normal);
    }

    private void startLoadMore() {
        if (mEnablePullLoad && !mPullLoading) {
            mPullLoading = true;
            mFooterPull = 0;
            setFooterState();
            if (mListViewListener != null) {
                mListViewListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            // With no gesture tracked, this event becomes the starting point, so its delta is 0.
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down the screen.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header pull applies only while the header row is on screen and the header is
                // already open or the finger moves down, so dragging back up can close it.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    setHeaderState(getHeaderHeight() > mHeaderViewHeight);
                    // Keeps the list at its top while the header grows.
                    setSelection(0);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (mFooterPull > 0 || deltaY < 0)) {
                    // An upward move adds to the pull, so -90px adds 50px. Moving back down lowers
                    // it, never below 0.
                    mFooterPull = Math.max(0, (int) (mFooterPull - deltaY / OFFSET_RADIO));
                    setFooterState();
                }
                break;
            // Up, cancel and any other action end the gesture.
            default:
                mLastY = -1;
                if (getHeaderHeight() > 0) {
                    // Past 60dp on release a refresh starts and the header is held at 60dp until
                    // stopRefresh. Short of that, the header closes unless a refresh is already
                    // open.
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        setHeaderHeight(mHeaderViewHeight);
                        setHeaderState(false);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    } else if (!mPullRefreshing) {
                        setHeaderHeight(0);
                    }
                }
                if (mFooterPull > PULL_LOAD_MORE_DELTA_DP * getResources().getDisplayMetrics().density) {
                    startLoadMore();
                }
                // The pull count resets after every gesture, whether or not a load started.
                mFooterPull = 0;
                setFooterState();
                break;
        }
        // Passed on, so ordinary scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }
}
