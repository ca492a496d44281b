package com.norlafen.baidu.wedget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The statistics grid: the base library's GridView that is as tall as all its rows.
 */
public class MyGridView extends nari.com.baselibrary.view.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
