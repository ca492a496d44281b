package nari.mip.console.testx5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import nari.com.baselibrary.utils.PreferenceUtil;
import nari.mip.console.R;
import stub.device.Device;

/**
 * Job 3 of the activities: an entry's video is downloaded once, then played from the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchActivityVideoTest {

    private static final String VIDEO = "/jlxmsh/vote/rest/video/download?fileName=zhangsan.mp4";

    private Device device;

    @Before
    public void setUp() throws Exception {
        device = Device.start();
        // on the intranet (VPN) the app keeps the server's http address
        PreferenceUtil.setSharedPreference("is_vpn", true);
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private Activity watch() {
        return device.launch("nari.mip.console.testx5.activity.VideoActivity", new Intent().putExtra("videourl", VIDEO));
    }

    @Test
    public void theVideoIsDownloadedThenPlayedFromThePhone() throws Exception {
        Activity activity = watch();
        for (int i = 0; i < 20 && activity.findViewById(R.id.progress_rlayout).getVisibility() != View.GONE; i++) {
            device.settle(5);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.progress_rlayout).getVisibility());
        File saved = new File(Environment.getExternalStorageDirectory() + "/download", VIDEO.substring(VIDEO.lastIndexOf("fileName=") + 1));
        assertTrue(saved.exists());
        assertEquals("ftypisom stand-in video of candidate c1", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        // a second time it plays the saved copy at once, without the progress panel
        device.back();
        device.server().object("votes").getJSONObject("videos").clear();
        activity = watch();
        assertEquals(View.GONE, activity.findViewById(R.id.progress_rlayout).getVisibility());
    }
}
