/*
 * Drives an activity's vote page on a simulated device. setUp turns on the intranet preference,
 * logs in and walks to the page, each test works from there, and tearDown stops the device. watch
 * taps a play icon, checks the address handed to the next screen and returns that screen, so both
 * download rounds share it. The download test reads the device's external storage and the stub
 * server's vote data. The timer test reaches private fields by reflection, and the rotation test
 * reads the intent the full-screen player receives.
 */
package nari.mip.console.testx5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Timer;
import java.util.TimerTask;

import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import nari.mip.console.login.activity.MipEntryActivity;
import nari.mip.console.testx5.adapter.VoteAdapter4;
import nari.mip.console.testx5.player.impl.UVideoViewActivity;
import nari.mip.core.Platform;
import stub.device.Device;

/**
 * On an activity's vote page, an entry's video is downloaded once, then
 * played from the phone; the activity's own video (in its header page) plays full screen when the phone is turned.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class WatchActivityVideoTest {

    /**
     * This is a relative address on the stub server. watch compares it unchanged with the player's
     * videourl extra, so that extra carries the path without the server's base address.
     */
    private static final String VIDEO = "/jlxmsh/vote/rest/video/download?fileName=zhangsan.mp4";

    private Device device;

    @Before
    public void setUp() throws Exception {
        // This runs before Device.start, so the device starts with no SSO service set on the
        // platform.
        Platform.getCurrent().setSSOService(null);
        device = Device.start();
        // on the intranet (VPN) the app keeps the server's http address
        PreferenceUtil.setSharedPreference("is_vpn", true);
        // The steps keep this order: launch, type user and password, tap login, then the 图文召集 tile
        // and the ygfc_image entry. This leaves the vote page as the current screen for every
        // test.
        device.launch(MipEntryActivity.class.getName(), new Intent());
        device.type("login_username_spinner", "1");
        device.type("login_password_editTxt", "Abc@12345");
        device.tap("login_btn");
        device.tap("图文召集");
        device.tap("ygfc_image");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private Activity watch() {
        // the first is the activity's own video, in the page's header
        device.tap("play_iv#2");
        assertEquals(VIDEO, device.current().getIntent().getStringExtra("videourl"));
        return device.current();
    }

    @Test
    public void theVideoIsDownloadedThenPlayedFromThePhone() throws Exception {
        Activity activity = watch();
        // This polls up to 20 times, settling the device 5 at a time, and stops early once the
        // progress panel is gone. The assert below fails if the download has not finished within
        // those rounds.
        for (int i = 0; i < 20 && activity.findViewById(R.id.progress_rlayout).getVisibility() != View.GONE; i++) {
            device.settle(5);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progress_rlayout).getVisibility());
        File saved = new File(Environment.getExternalStorageDirectory() + "/download", VIDEO.substring(VIDEO.lastIndexOf("fileName=") + 1));
        assertTrue(saved.exists());
        assertEquals("ftypisom stand-in video of candidate c1", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // a second time it plays the saved copy at once, without the progress panel
        device.back();
        // With the server's video list emptied, a second download would find nothing. A hidden
        // progress panel therefore shows that the file saved in the first round was played.
        device.server().object("votes").getJSONObject("videos").clear();
        activity = watch();
        assertEquals(View.GONE, activity.findViewById(R.id.progress_rlayout).getVisibility());
    }

    @Test
    public void closingThePageStopsRefreshingItsVideoAddress() throws Exception {
        Field adapter = VoteTestActivity3.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        Field timerField = VoteAdapter4.class.getDeclaredField("timer");
        timerField.setAccessible(true);
        // The adapter and its timer are read from the current page before going back. After back
        // the page is closed, and this reference is the only way left to reach the timer.
        Timer timer = (Timer) timerField.get(adapter.get(device.current()));
        device.back();
        try {
            // java.util.Timer.schedule throws IllegalStateException once the timer has been
            // cancelled. A schedule that succeeds therefore means the closed page left its timer
            // running.
            timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 0);
            fail("the video address is still refreshed every four minutes");
        } catch (IllegalStateException cancelled) {
            // the page's timer was cancelled
        }
    }

    @Test
    public void turnedOnItsSideThePagePlaysTheActivityVideoFullScreen() {
        String screen = device.screen();
        assertTrue(screen, screen.contains("#wv: 最美员工评选 为你心中的最美员工投票"));
        // Turning the device by 270 degrees opens the full-screen player. Its uri extra, unlike
        // videourl in watch, carries the server's base address in front of the path.
        device.turn(270);
        assertEquals(UVideoViewActivity.class, device.current().getClass());
        assertEquals(device.server().baseUrl() + "/jlxmsh/vote/rest/video/download?fileName=zuimei.mp4",
                device.current().getIntent().getStringExtra("uri"));
    }
}
