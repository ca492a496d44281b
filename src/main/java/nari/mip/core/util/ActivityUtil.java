/*
 * Sets a screen's title, writing it into the action bar's custom title TextView when a custom view
 * is installed and otherwise using the activity's own title.
 */
package nari.mip.core.util;

import android.app.Activity;
import android.widget.TextView;

public class ActivityUtil {
    public static void setTitle(Activity activity, String title) {
        if (activity.getActionBar() != null && activity.getActionBar().getCustomView() != null) {
            TextView tv = (TextView) activity.getActionBar().getCustomView().findViewById(android.R.id.title);
            // If the custom view has no android.R.id.title child, nothing is set at all.
            if (tv != null) {
                tv.setText(title);
            }
        } else {
            activity.setTitle(title);
        }
    }
}
