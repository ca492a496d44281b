/*
 * Bar shadow, value-above-bar and fit-bars settings are stored but never read by drawData, while
 * MPAndroidChart's renderer uses them; each bar's length is its y over the largest y times the
 * free width, so with a largest y of 10 and 300 px free, a y of 5 gives 150 px.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Stand-in for MPAndroidChart's horizontal bar chart: one row per bar, the x-axis label (from the
 * axis formatter) on the left, the bar in its colour growing to the right, and its value beside it.
 */
public class HorizontalBarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;
    private boolean fitBars;

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        fitBars = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int rows = 0;
        float max = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            rows += set.getEntryCount();
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        if (rows == 0 || getHeight() == 0) {
            return;
        }
        float rowHeight = getHeight() / (float) rows;
        float labelWidth = getWidth() / 3f;
        float barSpace = getWidth() - labelWidth - mPaint.getTextSize() * 4;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        int row = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++, row++) {
                BarEntry entry = set.getEntryForIndex(i);
                float top = row * rowHeight + rowHeight * 0.1f;
                float bottom = top + rowHeight * 0.8f;
                float length = max <= 0 ? 0 : entry.getY() / max * barSpace;
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(mXAxis.getFormattedLabel(entry.getX()), 0, bottom, mPaint);
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(labelWidth, top, labelWidth + length, bottom, mPaint);
                mPaint.setColor(mData.getValueTextColor());
                canvas.drawText(String.valueOf(entry.getY()), labelWidth + length + 4, bottom, mPaint);
            }
        }
    }
}
