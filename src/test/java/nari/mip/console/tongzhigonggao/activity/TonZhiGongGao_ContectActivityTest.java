/*
 * Opens the recipient picker directly, with one chosen company in its intent, and checks the
 * picker's result intent after OK. start fixes the static user, company and tree setting on
 * BaseActivity before any screen opens. check clicks a row's check box, found by the row's label
 * among the rows currently laid out. The test drills into the company, picks a department, adds
 * one person through the search screen and returns to the same picker.
 */
package nari.mip.console.tongzhigonggao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.BaseActivity;
import nari.mip.console.R;
import nari.mip.console.contact.bean.ContactTreeBean.ResultValueBean.DepListBean;
import nari.mip.console.contact.bean.ContactTreeBean.ResultValueBean.PersonListBean;
import stub.device.Device;

/**
 * Recipients: a notice to the company starts with the company chosen; the publisher picks a
 * department of the organisation tree instead, and a person found by the search.
 */
@RunWith(RobolectricTestRunner.class)
public class TonZhiGongGao_ContectActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        // These are static fields of BaseActivity, so they hold for every screen opened
        // afterwards, and stop does not reset them.
        BaseActivity.WorkID = "4600000001";
        BaseActivity.comId = "C01";
        BaseActivity.comName = "示例集团";
        BaseActivity.personShowtree = 1;
    }

    @After
    public void stop() {
        device.stop();
    }

    /** The check box of the shown row with this name. */
    private void check(String name) {
        // Only the rows currently laid out are children of the ListView. A row scrolled out of
        // view is not found, and the method then throws with the screen dump.
        ListView lv = device.current().findViewById(R.id.lv);
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.iv_BeiZhu)).getText().toString())) {
                // The row is matched on its iv_BeiZhu text, but the click goes to iv_Name, the
                // row's check box. The device then settles twice before the method returns.
                row.findViewById(R.id.iv_Name).performClick();
                device.settle(2);
                return;
            }
        }
        throw new AssertionError("no row " + name + " in\n" + device.screen());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void picksADepartmentAndAPerson() {
        DepListBean company = new DepListBean();
        company.setDepId("C01");
        company.setDepName("示例集团");
        List<DepListBean> deps = new ArrayList<>();
        deps.add(company);
        Activity picker = device.launch(TonZhiGongGao_ContectActivity.class.getName(), new Intent()
                .putExtra("listDep", (Serializable) deps).putExtra("listPersion", new ArrayList<PersonListBean>()));
        assertTrue("the company comes chosen", ((CheckBox) device.current().findViewById(R.id.iv_Name)).isChecked());

        check("示例集团");
        // Tapping the company's label, not its check box, opens the next level of the tree.
        assertTrue(device.tap("iv_BeiZhu"));
        String level2 = device.screen();
        assertTrue(level2, level2.contains("信息通信部") && level2.contains("综合管理部") && level2.contains("南京分公司"));
        check("综合管理部");

        assertTrue(device.tap("lay_search"));
        assertEquals(TongZHiGongGao_ContectSerchActivity.class, device.current().getClass());
        device.type("edt_search", "王强");
        // The search result arrives later, so the device settles before the screen is read.
        device.settle(10);
        String found = device.screen();
        assertTrue(found, found.contains("示例集团/南京分公司/市场部"));
        assertTrue(device.tap("iv_cb"));
        assertTrue(device.tap("确定"));
        // OK on the search screen returns to the same picker instance that was launched.
        assertEquals(picker, device.current());

        assertTrue(device.tap("确定"));
        Intent chosen = shadowOf(picker).getResultIntent();
        List<DepListBean> depsChosen = (List<DepListBean>) chosen.getSerializableExtra("listDept");
        List<PersonListBean> people = (List<PersonListBean>) chosen.getSerializableExtra("listPersion");
        assertEquals(1, depsChosen.size());
        assertEquals("D0102", depsChosen.get(0).getDepId());
        assertEquals(1, people.size());
        assertEquals("4600000003", people.get(0).getPersonId());
        // Picking a department below the company replaces the company. The result holds D0102
        // alone and not the company chosen at launch.
        assertFalse(depsChosen.contains(company));
    }
}
