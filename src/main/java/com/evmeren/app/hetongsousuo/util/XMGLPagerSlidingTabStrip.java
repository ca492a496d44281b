package com.evmeren.app.hetongsousuo.util;

import android.content.Context;
import android.util.AttributeSet;

import nari.com.baselibrary.PagerSlidingTabView.PagerSlidingTabStrip;

/**
 * The contract detail's tab strip: the base library's strip under this module's name.
 */
public class XMGLPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public XMGLPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public XMGLPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
