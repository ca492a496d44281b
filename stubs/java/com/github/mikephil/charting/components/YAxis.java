package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's y axis.
 */
public class YAxis extends AxisBase {

    private boolean mInverted;

    public void setInverted(boolean enabled) {
        mInverted = enabled;
    }
}
