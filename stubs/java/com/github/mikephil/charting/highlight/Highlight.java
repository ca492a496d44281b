package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart's highlighted value. The app only clears highlights (passes null).
 */
public class Highlight {
}
