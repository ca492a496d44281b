/*
 * Frame layout that holds the goods page's two parts one above the other in the same space. The
 * first is a scroll view wrapping a frame for the goods fragment. The second is a frame for the
 * details fragment, which starts hidden. addFragment puts both fragments into these frames in one
 * transaction, using ids generated at build time. changeTab switches which frame is visible and
 * reports the index to the listener, if one is set.
 */
package com.evmeren.shoppingmall.View;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.evmeren.shoppingmall.contract.ScrollStateListener;

/**
 * The goods page's two pages: the goods (first fragment, in a scroll view) and the graphic
 * details (second fragment). One shows at a time; changeTab switches and tells the listener.
 */
public class GraphicDetailsLayout extends FrameLayout {
    public ScrollView mUpScrollView;
    private FrameLayout mDownLayout;
    private ScrollStateListener scrollStateListener;

    public GraphicDetailsLayout(Context context) {
        this(context, null);
    }

    public GraphicDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mUpScrollView = new ScrollView(context);
        FrameLayout upLayout = new FrameLayout(context);
        // Ids are generated because the frames are built in code. The fragment transaction needs a
        // container id and could not find one without them.
        upLayout.setId(generateViewId());
        mUpScrollView.addView(upLayout);
        mDownLayout = new FrameLayout(context);
        mDownLayout.setId(generateViewId());
        mDownLayout.setVisibility(GONE);
        addView(mUpScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mDownLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Needs at least two fragments: index 0 goes into the scroll view's frame and index 1 into the
     * lower frame. Any more are ignored.
     */
    public void addFragment(Fragment[] fragments, FragmentManager manager) {
        manager.beginTransaction()
                .add(mUpScrollView.getChildAt(0).getId(), fragments[0])
                .add(mDownLayout.getId(), fragments[1])
                .commit();
    }

    public void setScrollStateListener(ScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    /**
     * Index 0 shows the goods part; any other value, not only 1, shows the details. The listener
     * always gets the raw index.
     */
    public void changeTab(int index) {
        mUpScrollView.setVisibility(index == 0 ? VISIBLE : GONE);
        mDownLayout.setVisibility(index == 0 ? GONE : VISIBLE);
        if (scrollStateListener != null) {
            scrollStateListener.onScrollStateChageListener(index);
        }
    }
}
