/*
 * Supplies an ExpandableListView to PullToRefreshBase and decides from its scroll position whether
 * a pull may begin at either edge.
 */
package nari.com.baselibrary.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/** An ExpandableListView that can be pulled to refresh. */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView view = new ExpandableListView(context);
        view.setId(android.R.id.list);
        return view;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ExpandableListView list = getRefreshableView();
        // An empty list is ready at both edges, so it can still be pulled to load data.
        if (list.getCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        // Ready when position 0 is showing and its top has not scrolled above the top padding; a
        // partly scrolled first row returns false.
        return list.getFirstVisiblePosition() == 0 && first != null && first.getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ExpandableListView list = getRefreshableView();
        if (list.getCount() == 0) {
            return true;
        }
        // The last visible child must be the adapter's last row with its bottom inside the padded
        // height. With height 800 and no padding, a bottom at 810 is not ready yet.
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == list.getCount() - 1 && last != null
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
