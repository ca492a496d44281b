/*
 * Builds NoCode_Activity through Robolectric. It checks that the title is shown, that
 * BaseActivity's static windowWidth is set, and that the back icon finishes the page.
 */
package nari.com.baselibrary.commonActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nari.com.baselibrary.BaseActivity;
import nari.com.baselibrary.R;

/** Job: "no code received" page of registration; an activity on BaseActivity gets its init run. */
@RunWith(RobolectricTestRunner.class)
public class NoCode_ActivityTest {

    @Test
    public void baseActivityRunsInitWhichBuildsThePage() {
        NoCode_Activity activity = Robolectric.buildActivity(NoCode_Activity.class).setup().get();

        assertEquals("收不到验证码", ((TextView) activity.findViewById(R.id.actionbar_register_title_back)).getText().toString());
        // windowWidth is static on BaseActivity. A positive value shows the base setup ran as part
        // of building the activity.
        assertTrue(BaseActivity.windowWidth > 0);
        activity.findViewById(R.id.actionbar_register_title_iv).performClick();
        assertTrue(activity.isFinishing());
    }
}
