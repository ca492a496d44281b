package nari.app.huodongguanlis;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * The CRM modules sign in first; the stand-in cannot answer with the CRM's private key, so both modules
 * take their own path for an answer they cannot read (README: CRM).
 */
@RunWith(RobolectricTestRunner.class)
public class CrmSignInTest {

    private Device device;

    @Before
    public void setUp() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private void assertSignInRefused(String activity) {
        device.launch(activity, new Intent());
        String screen = device.screen();
        for (int i = 0; i < 20 && !screen.contains("登录CRM模块失败"); i++) {
            device.settle(5);
            screen = device.screen();
        }
        assertTrue(screen, screen.contains("登录CRM模块失败"));
    }

    @Test
    public void theActivityLogTakesItsPathForAnUnreadableSignIn() {
        assertSignInRefused("nari.app.huodongguanlis.activity.HDGLMainActivity");
    }

    @Test
    public void theBusinessOpportunitiesTakeTheirPathForAnUnreadableSignIn() {
        assertSignInRefused("nari.app.shangjiguanli.activity.SJGLMainActivity");
    }
}
