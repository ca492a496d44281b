package nari.app.opreatemonitor.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The monitor's tab strip: the base library's strip of page titles.
 */
public class PagerSlidingTabStrip extends nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
