/*
 * Books visitors through the booking form and checks the form's toasts, the record saved on the
 * server and the not-entered list. start() fixes the host's work ID, name, department and mobile
 * before any launch, and the saved record's interviewJobNo is expected to equal that work ID.
 * stop() clears the phone.contacts system property, so the contacts test cannot affect later
 * tests.
 */
package console.nari.mylibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import console.nari.mylibrary.R;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** Book an ordinary visitor (phone typed or picked from the contacts); it is then listed as not entered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class NewCreateActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        BaseActivity.userName = "张伟";
        BaseActivity.depName = "信息通信部";
        BaseActivity.personMobile = "13800000001";
    }

    @After
    public void stop() {
        device.stop();
        System.clearProperty("phone.contacts");
    }

    /**
     * A loading dialog can still be shown when its list answers late; a user closes it.
     */
    private void closeLeftLoadingDialog() {
        for (int i = 0; i < 3 && device.screen().contains("正在加载数据..."); i++) {
            device.back();
        }
    }

    @Test
    public void bookedVisitorIsListedAsNotEntered() {
        device.launch(FKYYMainActivity.class.getName(), new Intent());
        closeLeftLoadingDialog();
        device.tap("title_iv_create");
        assertEquals(NewCreateActivity.class, device.current().getClass());

        // Submitting the empty form must stop at the first check, the visitor name, which is
        // reported as a toast.
        device.tap("btn_tijiao");
        assertEquals("来访姓名不能为空", ShadowToast.getTextOfLatestToast());

        device.type("et_lf_xm", "陈晨");
        // Seven digits are too short for a mobile number, so the name check passes and the phone
        // check fails next.
        device.type("et_lf_sjhm", "1390000");
        device.tap("btn_tijiao");
        assertEquals("来访人手机号码不合法", ShadowToast.getTextOfLatestToast());

        device.type("et_lf_sjhm", "13900000031");
        // Each picker is accepted with its default value. The saved address 主楼-305 is the picked
        // building joined to the typed room with a hyphen.
        device.tap("rl_select_yjlfsj");
        device.tap("btn_sure_my");
        device.tap("tv_lf_jmdd_select");
        device.tap("btn_sure_my");
        device.type("et_lf_jmdd", "305");
        device.type("et_lf_lfsy", "技术交流");
        device.tap("btn_tijiao");
        device.tap("确认");
        assertEquals(FKYYMainActivity.class, device.current().getClass());

        JSONObject saved = device.server().find("visitors", "visitName", "陈晨");
        assertNotNull(saved);
        assertEquals("主楼-305", saved.getString("visitAddress"));
        assertEquals("4600000001", saved.getString("interviewJobNo"));
        ((ViewPager) device.current().findViewById(R.id.main_vp)).setCurrentItem(1, false);
        // Page 1 of the main ViewPager is the not-entered list. The screen text pairs each view id
        // with its text, which is why the check below includes the #tv_item_name_value prefix.
        device.settle(20);
        String notEntered = device.screen();
        assertTrue(notEntered, notEntered.contains("#tv_item_name_value: 陈晨"));
        assertFalse(notEntered, notEntered.contains("钱进"));
    }

    @Test
    public void anEmptyAddedPlateRowDoesNotBlockTheBooking() {
        device.launch(NewCreateActivity.class.getName(), new Intent());
        // Adds a plate row and leaves it empty; the booking must still be saved. The last toast is
        // passed as the assertion message, so a failure shows why the save was refused.
        device.tap("item_ib_add");
        device.type("et_lf_xm", "林青");
        device.type("et_lf_sjhm", "13900000032");
        device.tap("rl_select_yjlfsj");
        device.tap("btn_sure_my");
        device.tap("tv_lf_jmdd_select");
        device.tap("btn_sure_my");
        device.type("et_lf_jmdd", "306");
        device.type("et_lf_lfsy", "商务洽谈");
        device.tap("btn_tijiao");
        device.tap("确认");
        assertNotNull(ShadowToast.getTextOfLatestToast(), device.server().find("visitors", "visitName", "林青"));
    }

    @Test
    public void visitorPhoneIsPickedFromTheContacts() {
        // Contacts are read from this property as name|phone pairs joined by semicolons. One
        // number carries dashes, which must be dropped when it is picked, giving 13900000055.
        System.setProperty("phone.contacts", "王五|139-0000-0055;Alice|13900000066");
        device.launch(NewCreateActivity.class.getName(), new Intent());
        device.tap("tv_lf_sjhm_select");
        assertEquals(SelectContactActivity.class, device.current().getClass());
        String contacts = device.screen();
        // The contact with the Latin-script name must be listed before the other one.
        assertTrue(contacts, contacts.indexOf("Alice") < contacts.indexOf("#  王五"));

        device.tap("王五");
        assertEquals(NewCreateActivity.class, device.current().getClass());
        assertEquals("13900000055", ((EditText) device.current().findViewById(R.id.et_lf_sjhm)).getText().toString());
    }
}
