/*
 * A Robolectric test that opens the comment screen for one activity id, types a comment and
 * publishes it. It then finds the new comment in the server's steps comments and checks its text,
 * author and activity. The user's id, name and department are set on BaseActivity before launch,
 * and the name is expected back on the comment.
 */
package com.evmeren.step_counter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** Commenting on a campaign (text only; the photos come from the photo picker). */
@RunWith(RobolectricTestRunner.class)
public class ActivityComment_ActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        BaseActivity.userName = "张伟";
        BaseActivity.depName = "信息通信部";
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void postsACommentOnTheCampaign() {
        // The activity id reaches the screen only through this extra and must come back on the
        // stored comment.
        device.launch(ActivityComment_Activity.class.getName(), new Intent().putExtra("activityId", "A01"));
        device.type("bus_creat_et_content", "一起走到上海！");
        device.tap("发布");

        // Index 1 is the new entry, which expects one comment to be in the server's data already.
        JSONObject comment = device.server().object("steps").getJSONArray("comments").getJSONObject(1);
        assertEquals("一起走到上海！", comment.getString("messageContent"));
        assertEquals("张伟", comment.getString("userName"));
        assertEquals("A01", comment.getString("activityId"));
        // No current activity means the screen closed itself after publishing.
        assertNull(device.current());
    }
}
