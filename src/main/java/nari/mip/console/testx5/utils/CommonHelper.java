/*
 * Keeps at most one progress dialog open through a single static reference: showProgress closes
 * any earlier dialog before creating the new one, and closeProgress dismisses it and drops the
 * reference.
 */
package nari.mip.console.testx5.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time for the vote screens.
 */
public class CommonHelper {

    /**
     * Shared by every caller; a new showProgress replaces whatever dialog another screen opened.
     */
    private static ProgressDialog progress;

    public static void showProgress(Context context, String msg) {
        closeProgress();
        progress = new ProgressDialog(context);
        progress.setMessage(msg);
        // The user cannot cancel it, so callers must call closeProgress on every path, error paths
        // included.
        progress.setCancelable(false);
        progress.show();
    }

    public static void closeProgress() {
        if (progress != null) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            // Cleared even when the dialog is no longer showing, so repeated calls do nothing.
            progress = null;
        }
    }
}
