package nari.app.regulation.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rules screen's tab strip: the same strip as the monitor's.
 */
public class PagerSlidingTabStrip extends nari.app.opreatemonitor.util.PagerSlidingTabStrip {

    public PagerSlidingTabStrip(Context context) {
        super(context);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
