package nari.mip.console.testx5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.mip.console.R;
import nari.mip.console.main.activity.MainActivity;
import stub.device.Device;

/**
 * Job 1 of the activities: browse the activities, open one and vote; the vote is counted and the
 * page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteInActivityTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        device = Device.start();
        MainActivity.WorkId = "4600000001";
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private JSONObject candidate(int index) {
        JSONObject activity = device.server().object("votes").getJSONArray("activities").getJSONObject(0);
        return activity.getJSONArray("groups").getJSONObject(0).getJSONArray("rows").getJSONObject(index);
    }

    @Test
    public void aVoteIsCountedAndShown() {
        device.launch("nari.mip.console.testx5.activity.ActivityListActivity", new Intent());
        String screen = device.screen();
        assertTrue(screen, screen.contains("为你心中的最美员工投票") && screen.contains("已结束"));

        device.tap("ygfc_image");
        assertTrue(device.screen().contains("最美员工评选"));
        // the user scrolls past the activity's header to its entries
        ListView list = (ListView) device.current().findViewById(R.id.vote_lv);
        list.setSelection(1);
        device.settle(5);
        screen = device.screen();
        assertTrue(screen, screen.contains("张三") && screen.contains("王五"));

        device.tap("vote_cb");
        list.setSelection(list.getCount() - 1);
        device.settle(5);
        device.tap("提交");
        screen = device.screen();
        assertTrue(screen, screen.contains("投票成功") && screen.contains("您已投过票"));
        assertEquals("4", candidate(0).getString("voteNumber"));
        assertEquals("5", candidate(1).getString("voteNumber"));
        assertEquals(1, device.server().object("votes").getJSONArray("ballots").size());
    }
}
