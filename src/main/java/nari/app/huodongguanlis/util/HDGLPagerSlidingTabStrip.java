package nari.app.huodongguanlis.util;

import android.content.Context;
import android.util.AttributeSet;

import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;

/**
 * The activity log's tab strip: the base library's strip under the name its screens use.
 */
public class HDGLPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public HDGLPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
