package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Stand-in for MPAndroidChart's axis label formatter.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
