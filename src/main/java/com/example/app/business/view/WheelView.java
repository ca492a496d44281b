package com.example.app.business.view;

import android.content.Context;
import android.util.AttributeSet;

import console.nari.mylibrary.view.MyWheelView;

/**
 * One wheel of PickTimeDialog: the shared wheel that reports the chosen text with its wheel id.
 */
public class WheelView extends MyWheelView {

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
