/*
 * Runs a 200 ms slide of a view, which stays at its end position once finished.
 */
package nari.pi3000.mobile.core.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

public final class AnimUtil {
	public static void translate(View p_view, int p_fromX, int p_fromY,
			int p_toX, int p_toY) {
		// The constructor takes both X values before both Y values.
		TranslateAnimation anim = new TranslateAnimation(p_fromX, p_toX,
				p_fromY, p_toY);

		anim.setDuration(200);
		anim.setFillAfter(true);

		p_view.startAnimation(anim);
	}
}
