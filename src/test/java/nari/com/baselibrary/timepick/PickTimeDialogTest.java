/*
 * Checks under Robolectric that the two picker dialogs report their result through their listener
 * when the confirm view is clicked. Each test builds a dialog with a caller flag, registers a
 * listener that writes what it receives into the shared picked buffer, then shows the dialog and
 * clicks base_pick_sure. No wheel is turned first, so the value handed back must be the dialog's
 * default.
 */
package nari.com.baselibrary.timepick;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import nari.com.baselibrary.R;

/** The pickers hand back the caller's flag (and row) with "yyyy-MM-dd" or "HH:mm", as callers parse them. */
@RunWith(RobolectricTestRunner.class)
public class PickTimeDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit creates a new instance for each test method, so this buffer starts empty in each test;
     * the listeners append their arguments separated by slashes.
     */
    private final StringBuilder picked = new StringBuilder();

    @Test
    public void dateIsHandedBackWithFlagAndPosition() {
        PickTimeDialog dialog = new PickTimeDialog(activity, R.style.dialog, 2, 7).buliders();
        dialog.setOnPickerListener(new PickTimeDialog.OnTimePickedListener() {
            @Override
            public void onPicked(int flag, int position, String time) {
                picked.append(flag).append('/').append(position).append('/').append(time);
            }
        });
        dialog.show();
        dialog.findViewById(R.id.base_pick_sure).performClick();
        // The expected text is built from today's date in the same pattern, so flag 2 and row 7
        // must come back as 2/7/ followed by today's date.
        assertEquals("2/7/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()), picked.toString());
    }

    @Test
    public void timeOfDayIsHandedBackAsHoursAndMinutes() {
        PickDateDialog dialog = new PickDateDialog(activity, 5, false).buliders();
        dialog.setOnPickerListener(new PickDateDialog.OnTimePickedListener() {
            @Override
            public void onPicked(int flag, String time) {
                picked.append(flag).append('/').append(time);
            }
        });
        dialog.show();
        dialog.findViewById(R.id.base_pick_sure).performClick();
        // Only the shape is checked, flag 5 then two-digit hours and minutes, because the default
        // time depends on the clock.
        assertEquals(true, picked.toString().matches("5/\\d\\d:\\d\\d"));
    }
}
