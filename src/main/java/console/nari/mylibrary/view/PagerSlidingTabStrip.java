package console.nari.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The visitor screen's tab strip: the base library's strip under this module's name.
 */
public class PagerSlidingTabStrip extends nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
