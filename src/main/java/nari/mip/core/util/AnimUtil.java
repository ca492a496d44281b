/*
 * Slides a view with a 200 ms translate animation; fill-after keeps it drawn at the end offset,
 * though its layout position is unchanged.
 */
package nari.mip.core.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

public final class AnimUtil {
    public static void translate(View view, int fromXDelta, int fromYDelta, int toXDelta, int toYDelta) {
        TranslateAnimation anim = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        anim.setDuration(200);
        // 动画保持效果
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }
}
