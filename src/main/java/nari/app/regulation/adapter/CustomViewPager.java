package nari.app.regulation.adapter;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rules screen's pager: the monitor's ViewPager whose swiping can be switched off.
 */
public class CustomViewPager extends nari.app.opreatemonitor.adapter.CustomViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
