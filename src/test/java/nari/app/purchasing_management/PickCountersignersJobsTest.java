/*
 * Exercises the countersigner picker reached by approving plan CG1002: choosing a person from the
 * organisation tree, finding one by search, and confirming while the tree cannot load. The @Before
 * method walks the whole path up to the tree, so every test starts there with a device already
 * running. Results are checked in the bill's owners on the server and in the user's recent
 * countersigner list under "countersign".
 */
package nari.app.purchasing_management;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nari.app.purchasing_management.activity.PurchasingManagement_MainActivity;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/**
 * Picking countersigners when an approval asks for them: from the organisation tree and by search.
 */
@RunWith(RobolectricTestRunner.class)
public class PickCountersignersJobsTest {

    private Device device;

    /** Opens the countersigner picker as the plan CG1002's approval asks for it, then the organisation tree. */
    @Before
    public void openTheOrganisationTree() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
        device.launch(PurchasingManagement_MainActivity.class.getName(), new Intent());
        device.tap("综合楼安防改造采购方案");
        device.tap("通过");
        device.tap("提交");
        device.tap("ic_add");
        device.tap("从组织机构选择");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Returns the first bill whose businessId equals id, or null when there is none.
     */
    private JSONObject bill(String id) {
        JSONArray bills = device.server().object("purchasing").getJSONArray("bills");
        for (int i = 0; i < bills.size(); i++) {
            if (id.equals(bills.getJSONObject(i).getString("businessId"))) {
                return bills.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void pickACountersignerFromTheOrganisationTree() {
        String root = device.screen();
        assertTrue(root, root.contains("示例集团"));
        assertTrue(root, root.contains("南京分公司"));
        device.tap("示例集团");
        device.tap("综合管理部");
        String people = device.screen();
        assertTrue(people, people.contains("李娜"));
        // Only the members of the chosen department are listed, so 张伟 does not appear.
        assertFalse(people, people.contains("张伟"));
        device.tap("cb");
        device.tap("确定");
        String picked = device.screen();
        assertTrue(picked, picked.contains("已选会签人员"));
        assertTrue(picked, picked.contains("李娜"));
        device.tap("确定");

        assertEquals("[\"4600000002\"]", bill("CG1002").getJSONArray("owners").toJSONString());
        JSONArray recent = device.server().object("purchasing").getJSONObject("countersign").getJSONArray("4600000001");
        // The newly picked id comes first, ahead of the id that was already in this user's recent
        // list.
        assertEquals("[\"4600000002\",\"4600000004\"]", recent.toJSONString());
    }

    @Test
    public void findACountersignerBySearch() {
        device.tap("搜索人员");
        device.type("search_et", "陈");
        String found = device.screen();
        assertTrue(found, found.contains("陈刚"));
        // The search text 陈 keeps 陈刚 and drops 李娜.
        assertFalse(found, found.contains("李娜"));
        device.tap("cb");
        device.tap("确定");
        device.tap("确定");

        assertEquals("[\"4600000005\"]", bill("CG1002").getJSONArray("owners").toJSONString());
    }

    @Test
    public void confirmTheOrganisationTreeWhileItCannotLoad() {
        // Closes the tree and stops the server, then reopens the tree so that its request fails;
        // confirming then returns to the picker with nobody added.
        device.tap("cancle_tv");
        device.server().stop();
        device.tap("ic_add");
        device.tap("从组织机构选择");
        device.tap("确定");

        String picked = device.screen();
        assertTrue(picked, picked.contains("已选会签人员"));
        assertFalse(picked, picked.contains("李娜"));
    }
}
