package nari.app.chailvbaoxiao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.device.Device;

/**
 * The sign-in to the expense service: a user it does not know gets no list.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void aUserTheServiceDoesNotKnowIsTurnedAway() throws Exception {
        device = ChailvJobs.start("4600000003");
        String screen = device.screen();
        assertTrue(screen, screen.contains("员工报销登录失败"));
        assertFalse(screen, screen.contains("处理中"));
    }
}
