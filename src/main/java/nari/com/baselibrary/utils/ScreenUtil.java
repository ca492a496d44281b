/*
 * Sorts the screen into six levels by its pixel width and height, and maps the level stored on
 * BaseApplication to a gallery column count. It also converts dp to pixels. getLevel measures the
 * screen through getScreenWidth and getScreenHeight, which fall back to 720 by 1280 when the
 * display reports zero.
 */
package nari.com.baselibrary.utils;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import nari.com.baselibrary.BaseApplication;

/**
 * 屏幕密度单位转化
 */
public class ScreenUtil {

	public static int getGalleryColumns() {
		int cols;
		// Levels one to four give 4 columns; levels five and six give 5.
		switch (BaseApplication.getInstance().screenTypes) {
		case LEVEL_ONE:
		case LEVEL_TWO:
		case LEVEL_THREE:
		case LEVEL_FOUR:
			cols = 4;
			break;
		case LEVEL_FIVE:
			cols = 5;
			break;
		case LEVEL_SIX:
			cols = 5;
			break;
		default:
			cols = 5;
			break;
		}
		return cols;
	}

	public enum ScreenTypes {
		LEVEL_ONE,
		LEVEL_TWO,
		LEVEL_THREE,
		LEVEL_FOUR,
		LEVEL_FIVE,
		LEVEL_SIX
	}

	private final static int DEFAULT_WIDTH = 720, DEFAULT_HEIGHT = 1280;

	public static ScreenTypes getLevel() {
		ScreenTypes pro = ScreenTypes.LEVEL_FOUR;
		int width = getScreenWidth(BaseApplication.getInstance());
		int height = getScreenHeight(BaseApplication.getInstance());
		// Widths are checked from widest down. A width of 1080 gives LEVEL_SIX and 720x1280 gives
		// LEVEL_FIVE. 480x854 gives LEVEL_THREE and 480x800 gives LEVEL_TWO. 480x780 fails the
		// height test and drops to LEVEL_ONE. Anything under 320 wide is LEVEL_TWO.
		if (width >= 1080)
			pro = ScreenTypes.LEVEL_SIX;
		else if (width >= 700)
			pro = ScreenTypes.LEVEL_FIVE;
		else if(width>=540){
			pro=ScreenTypes.LEVEL_FOUR;
		}
		else if (width >= 480 && height >= 800) {
			if (height >= 854)
				pro = ScreenTypes.LEVEL_THREE;
			else
				pro = ScreenTypes.LEVEL_TWO;
		}
		else if(width>=320){
			pro=ScreenTypes.LEVEL_ONE;
		}
		else
			pro = ScreenTypes.LEVEL_TWO;
		return pro;
	}

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds the result: 10 dp at density 2.75 is 27.5, which
		// gives 28.
		return (int) (dipValue * scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);;   
        Display mDisplay = windowManager.getDefaultDisplay();  
		@SuppressWarnings("deprecation")
		int width = mDisplay.getWidth();
		if (width == 0)
			width = DEFAULT_WIDTH;
		return width;
	}

	public static int getScreenHeight(Context context) {
		// Uses the application instance rather than the context argument.
		WindowManager windowManager = (WindowManager) BaseApplication
				.getInstance().getSystemService(Context.WINDOW_SERVICE);;
		Display mDisplay = windowManager.getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int height = mDisplay.getHeight();
		if (height == 0)
			height = DEFAULT_HEIGHT;
		return height;
	}
}
