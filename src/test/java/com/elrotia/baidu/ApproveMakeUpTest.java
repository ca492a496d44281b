/*
 * Robolectric tests that seed a pending make-up application (status 02) on the test server, open
 * it as LEADER and press pass or return. openAsLeader switches the signed-in user before building
 * the screen and waits until the request's day text appears. The tests then poll the seeded JSON
 * until applyStatus changes, to 03 after pass and 04 after return, and check the result, the toast
 * and what the applicant sees.
 */
package com.elrotia.baidu;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import nari.com.baselibrary.BaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The leader approves or returns a make-up request from the to-do list (BqDetailActivity
 * with isFromRWDB "1"); the applicant then sees the new status.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveMakeUpTest extends AttendTestBase {

    private BqDetailActivity openAsLeader(JSONObject application) throws Exception {
        // Set before the activity is built, so the screen opens as the approver that apply names
        // in every seeded application.
        BaseActivity.WorkID = LEADER;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BqDetailActivity.class)
                .putExtra("isFromRWDB", "1").putExtra("pkId", application.getString("pkId"));
        BqDetailActivity activity = Robolectric.buildActivity(BqDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for a text that contains the day followed by " (", which is how the request row
        // shows it.
        waitFor("the request", () -> findText(root, lastWorkday() + " (") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.process_layout).getVisibility());
        return activity;
    }

    @Test
    public void passARequestThenTheApplicantSeesItPassed() throws Exception {
        JSONObject request = apply(ME, lastWorkday(), "1", "02");
        BqDetailActivity activity = openAsLeader(request);
        activity.findViewById(R.id.pass_tv).performClick();
        // request is the object added to the server's table, so polling it sees the server's
        // update without a new fetch.
        waitFor("the request passed", () -> "03".equals(request.getString("applyStatus")));
        waitFor("the screen closing", activity::isFinishing);
        // Result code 1 with isSuccess true is what the calling screen gets back after a pass.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isSuccess", false));
        assertEquals("审批通过", ShadowToast.getTextOfLatestToast());

        // Switches back to the applicant so that the same record can be seen in that user's own
        // application list.
        BaseActivity.WorkID = ME;
        Intent main = new Intent(RuntimeEnvironment.getApplication(), KQDK_MainActivity.class).putExtra("userName", ME);
        KQDK_MainActivity mine = Robolectric.buildActivity(KQDK_MainActivity.class, main).setup().get();
        mine.findViewById(R.id.rb_shenqing).performClick();
        View list = mine.findViewById(R.id.kqdk_sq_lv_list);
        waitFor("my application shown passed", () -> findText(list, "审批通过") != null);
    }

    @Test
    public void returnARequestThenItCannotBeCheckedAgain() throws Exception {
        JSONObject request = apply(ME, lastWorkday(), "1", "02");
        BqDetailActivity activity = openAsLeader(request);
        activity.findViewById(R.id.back_tv).performClick();
        waitFor("the request returned", () -> "04".equals(request.getString("applyStatus")));
        assertNotNull(request.getString("checkTime"));

        // A second screen on the request that was already returned; passing it must be refused and
        // the status must stay 04.
        BqDetailActivity again = openAsLeader(request);
        again.findViewById(R.id.pass_tv).performClick();
        waitFor("the refusal", () -> "该申请已审批".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("04", request.getString("applyStatus"));
    }
}
