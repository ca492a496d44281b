/*
 * Logs in and works the vote page of the first activity. One ticked box, once submitted, must
 * change the counts on the server and show that the user has voted. Zero or three choices must be
 * refused, with no ballot stored. The candidate helper reads one row of the first group of the
 * first activity in the server's votes data. tickAll walks a view tree and ticks every visible
 * unchecked box. The other tests open a candidate's introduction page and an activity's home
 * banner.
 */
package nari.mip.console.testx5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import nari.mip.console.R;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.wode.GongNengJieShao_Activity;
import nari.mip.core.Platform;
import stub.device.Device;

/**
 * From the workbench's activities tile, browse the activities, open one and
 * vote; the vote is counted and the page shows it. The home banner of an activity opens its vote page; an entry's
 * introduction opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class VoteInActivityTest {

    /**
     * One simulated device per test, stopped in tearDown.
     */
    private Device device;

    @Before
    public void setUp() throws Exception {
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        // Every test starts on the home screen that the login leaves.
        device.tap("login_btn");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Reads activity 0, group 0, row index from the server's votes object; each row carries its
     * voteNumber.
     */
    private JSONObject candidate(int index) {
        JSONObject activity = device.server().object("votes").getJSONArray("activities").getJSONObject(0);
        return activity.getJSONArray("groups").getJSONObject(0).getJSONArray("rows").getJSONObject(index);
    }

    @Test
    public void aVoteIsCountedAndShown() {
        device.tap("图文召集");
        String screen = device.screen();
        // The activity list must show the activity's title and its ended state.
        assertTrue(screen, screen.contains("为你心中的最美员工投票") && screen.contains("已结束"));

        device.tap("ygfc_image");
        screen = device.screen();
        assertTrue(screen, screen.contains("最美员工评选") && screen.contains("张三") && screen.contains("李四"));
        // Ticks one box, a single choice within the allowed range.
        device.tap("vote_cb");
        device.tap("提交");
        screen = device.screen();
        assertTrue(screen, screen.contains("投票成功") && screen.contains("您已投过票"));
        // The refusal test shows candidate 0 at "3" when nothing is sent, so this vote raised it
        // to "4".
        assertEquals("4", candidate(0).getString("voteNumber"));
        assertEquals("5", candidate(1).getString("voteNumber"));
        // The first stored ballot must carry the voter's user id.
        assertEquals("4600000001", device.server().object("votes").getJSONArray("ballots").getJSONObject(0).getString("userId"));
    }

    @Test
    public void aCandidatesIntroductionOpensItsPage() {
        device.tap("图文召集");
        device.tap("ygfc_image");
        // The candidate's introduction text is the tap target.
        assertTrue(device.tap("服务暖人心"));

        assertEquals(GongNengJieShao_Activity.class, device.current().getClass());
        String screen = device.screen();
        // The title bar and the body must both name the candidate.
        assertTrue(screen, screen.contains("actionbar_wo_title_tv: 王五") && screen.contains("王五 后勤部 服务暖人心"));
    }

    /** Ticks every shown box that is not ticked yet. */
    private static void tickAll(View view) {
        // isShown skips boxes that are hidden or inside hidden parents. performClick runs the
        // box's click handling rather than only calling setChecked.
        if (view instanceof CheckBox && view.isShown() && !((CheckBox) view).isChecked()) {
            view.performClick();
        }
        // Recurses into each child of a ViewGroup; for any other view the loop does not run.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            tickAll(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void tooFewOrTooManyChoicesAreNotSent() {
        device.tap("图文召集");
        device.tap("ygfc_image");
        ListView list = (ListView) device.current().findViewById(R.id.vote_lv);
        // Moves to the last row and settles, then submits with no box ticked.
        list.setSelection(list.getCount() - 1);
        device.settle(5);
        device.tap("提交");
        String screen = device.screen();
        assertTrue(screen, screen.contains("投票至少选择1项"));

        // all three of a one-to-two choice
        for (int row = 1; row < list.getCount(); row++) {
            // ListView creates views only for rows near the selection, so each row is selected and
            // settled in turn before tickAll can reach its box.
            list.setSelection(row);
            device.settle(2);
            tickAll(list);
        }
        device.tap("提交");
        screen = device.screen();
        assertTrue(screen, screen.contains("投票最多选择2项"));
        // There is no ballot and candidate 0 is still at 3: neither refused submit reached the
        // server.
        assertEquals(0, device.server().object("votes").getJSONArray("ballots").size());
        assertEquals("3", candidate(0).getString("voteNumber"));
    }

    @Test
    public void anActivityBannerOpensItsVotePage() {
        ViewPager banner = (ViewPager) device.current().findViewById(R.id.vp);
        // Moves to page 1 without animation; the click then goes to the parent of the view whose
        // id is 1.
        banner.setCurrentItem(1, false);
        device.settle(1);
        ((View) banner.findViewById(1).getParent()).performClick();
        // settle(20) leaves time for the vote page to open and load.
        device.settle(20);

        String screen = device.screen();
        // The banner must open the activity's vote page, showing its name, its title and a
        // candidate.
        assertTrue(screen, screen.contains("VoteTestActivity3") && screen.contains("最美员工评选") && screen.contains("张三"));
    }
}
