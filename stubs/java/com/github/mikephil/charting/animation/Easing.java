package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's easing functions. The stand-in charts draw their final state at
 * once, so an easing is only a name.
 */
public class Easing {

    public enum EasingOption {
        Linear,
        EaseInOutQuad
    }
}
