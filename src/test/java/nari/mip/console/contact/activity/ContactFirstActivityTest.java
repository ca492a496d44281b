package nari.mip.console.contact.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** Job 1: browse the contact directory down to a person, and call them. */
@RunWith(RobolectricTestRunner.class)
public class ContactFirstActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        BaseActivity.comId = "C01";
        BaseActivity.personShowtree = 1;
    }

    @After
    public void stop() {
        device.stop();
    }

    @Test
    public void browsesDownToAPersonAndCalls() {
        device.launch(ContactFirstActivity.class.getName(), new Intent());
        String top = device.screen();
        assertTrue(top, top.contains("信息通信部") && top.contains("综合管理部") && top.contains("南京分公司"));

        assertTrue(device.tap("南京分公司"));
        assertEquals(ContactSecondActivity.class, device.current().getClass());
        assertTrue(device.tap("市场部"));
        String people = device.screen();
        assertTrue(people, people.contains("王强") && people.contains("13800000003"));
        assertFalse(people, people.contains("张伟"));

        assertTrue(device.tap("王强"));
        assertEquals(ContactDetailActivity.class, device.current().getClass());
        String detail = device.screen();
        assertTrue(detail, detail.contains("示例集团/南京分公司/市场部") && detail.contains("13800000003") && detail.contains("wangqiang@corp.example"));

        assertTrue(device.tap("iv_call1"));
        String called = device.screen();
        assertTrue(called, called.contains("Started outside the app") && called.contains(Intent.ACTION_CALL));
    }
}
