/*
 * Builds GnwsActivity with a "title" extra, checks the title view shows it, and checks that the
 * back view finishes the activity.
 */
package nari.com.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: a tile whose app has no screen yet opens GnwsActivity, which shows the tile's title. */
@RunWith(RobolectricTestRunner.class)
public class GnwsActivityTest {

    @Test
    public void showsTheTitleItIsGivenAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GnwsActivity.class);
        intent.putExtra("title", "IT服务");
        // setup() carries the activity to resumed, so the page is built before its views are read.
        GnwsActivity activity = Robolectric.buildActivity(GnwsActivity.class, intent).setup().get();

        assertEquals("IT服务", ((TextView) activity.findViewById(R.id.base_gnws_title)).getText().toString());
        // Clicking the back view must finish the activity.
        activity.findViewById(R.id.base_gnws_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
