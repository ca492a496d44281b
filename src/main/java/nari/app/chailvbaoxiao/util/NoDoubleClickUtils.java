/*
 * Debounces clicks app-wide with one static timestamp. isDoubleClick returns true when the
 * previous call came at most 1000 ms earlier, and every call, repeated or not, restarts that
 * window.
 */
package nari.app.chailvbaoxiao.util;

public class NoDoubleClickUtils {
	private static long lastClickTime;
	private static final int SPACE_TIME = 1000;

	public NoDoubleClickUtils() {

	}

	public static void initLastClickTime() {
		lastClickTime = 0;
	}

	public synchronized static boolean isDoubleClick() {
		boolean isClick2;
		long currentTime = System.currentTimeMillis();
		long time = currentTime - lastClickTime;
		if (time > SPACE_TIME) {
			isClick2 = false;
		} else {
			isClick2 = true;
		}
		lastClickTime = currentTime;
		return isClick2;
	}
}
