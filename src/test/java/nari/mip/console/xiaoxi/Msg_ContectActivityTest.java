package nari.mip.console.xiaoxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.contact.bean.ContactTreeBean.ResultValueBean.PersonListBean;
import stub.device.Device;

/** Job 4 (a group's members): the group form's member picker finds a person by the search and hands them back. */
@RunWith(RobolectricTestRunner.class)
public class Msg_ContectActivityTest {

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
    @SuppressWarnings("unchecked")
    public void picksAMemberFoundByTheSearch() {
        Activity picker = device.launch(Msg_ContectActivity.class.getName(),
                new Intent().putExtra("listPersion", new ArrayList<PersonListBean>()));
        assertTrue(device.tap("搜索"));
        device.settle(5);
        assertEquals(Msg_ContectSerchActivity.class, device.current().getClass());
        device.type("edt_search", "王强");
        device.settle(10);
        String found = device.screen();
        assertTrue(found, found.contains("王强"));
        assertTrue(device.tap("iv_cb"));
        assertTrue(device.tap("确定"));
        assertEquals(picker, device.current());

        assertTrue(device.tap("确定"));
        assertEquals(1, shadowOf(picker).getResultCode());
        List<PersonListBean> people = (List<PersonListBean>) shadowOf(picker).getResultIntent().getSerializableExtra("listPersion");
        assertEquals(1, people.size());
        assertEquals("4600000003", people.get(0).getPersonId());
    }
}
