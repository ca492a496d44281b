/*
 * Drives the make-up application detail screen through an application that has been returned. It
 * seeds a kind "3" record with status "04" and a two-step approval flow, then opens
 * BqDetailActivity on that record's pkId. It checks the heading, the visible submit area and the
 * two flow rows, then types a new description and submits. The waits poll the seeded JSONObject
 * itself, so the test relies on the submission updating that same record, including a third flow
 * step appended after the return step.
 */
package com.elrotia.baidu;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.elrotia.baidu.fragment.BqDetail_Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * View a make-up application with its approval flow and re-submit a returned one.
 */
@RunWith(RobolectricTestRunner.class)
public class ResubmitApplicationTest extends AttendTestBase {

    @Test
    public void aReturnedApplicationIsEditedAndSubmittedAgain() throws Exception {
        // The status "04" seeded here is also passed as the intent's status extra below, and the
        // record's flowInfo array is extended in place.
        JSONObject returned = apply(ME, lastWorkday(), "3", "04");
        JSONObject submitted = new JSONObject(true);
        submitted.put("userId", ME);
        submitted.put("userName", "张伟");
        submitted.put("flowStatus", "提交申请");
        submitted.put("createTime", lastWorkday() + " 10:00:00");
        submitted.put("flag", true);
        JSONObject back = new JSONObject(true);
        back.put("userId", LEADER);
        back.put("userName", "李娜");
        back.put("flowStatus", "退回");
        back.put("createTime", lastWorkday() + " 11:00:00");
        back.put("flag", true);
        // Order matters: index 0 is the submission and index 1 the return, and the last assertions
        // read both back by position once the resubmission has appended index 2.
        returned.getJSONArray("flowInfo").add(submitted);
        returned.getJSONArray("flowInfo").add(back);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BqDetailActivity.class)
                .putExtra("status", "04").putExtra("pkId", returned.getString("pkId"));
        BqDetailActivity activity = Robolectric.buildActivity(BqDetailActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        waitFor("the application", () -> findText(root, lastWorkday() + " (") != null);
        assertTrue(findText(root, lastWorkday() + " (").getText().toString().endsWith(") 上班缺卡"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submit_layout).getVisibility());
        // One row per flow entry added above.
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv)).getCount());

        final BqDetail_Fragment detail = (BqDetail_Fragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The reasons load asynchronously, and no reason is picked in this test. Waiting for the
        // list lets the submission carry the applyReason asserted below.
        waitFor("the make-up reasons", () -> detail.getBqTypeList() != null);
        ((EditText) activity.findViewById(R.id.kqdk_xjbq_et_content)).setText("早上忘记打卡,有同事作证");
        activity.findViewById(R.id.submit_tv).performClick();
        waitFor("the application submitted again", () -> "02".equals(returned.getString("applyStatus")));
        assertEquals("早上忘记打卡,有同事作证", returned.getString("applyDesc"));
        assertEquals("忘记打卡", returned.getString("applyReason"));
        // The toast is read only after the screen is finishing, so it is the latest one by then.
        waitFor("the screen closing", activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("退回", returned.getJSONArray("flowInfo").getJSONObject(1).getString("flowStatus"));
        assertEquals("重新提交", returned.getJSONArray("flowInfo").getJSONObject(2).getString("flowStatus"));
    }
}
