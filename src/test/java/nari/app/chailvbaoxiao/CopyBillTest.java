/*
 * Copies the finished bill from ZHANG's history into a new form and saves it from 报销信息. It then
 * checks on the server that a fifth bill was appended with its own number and state "saved", while
 * the source bill kept its number and its "done" state.
 */
package nari.app.chailvbaoxiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.device.Device;

/**
 * An old bill copied into a new one, saved for later; the old bill stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyBillTest {

    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void copyAFinishedBillIntoANewSavedOne() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        ChailvJobs.show(device, "历史单据");
        // Taps the first 复制 on the history screen; the asserts below expect that button to belong
        // to the finished bill.
        device.tap("复制");
        String form = device.screen();
        assertTrue(form, form.contains("新建报销单"));
        assertTrue(form, form.contains("成都年度巡检"));

        device.tap("报销信息");
        device.tap("保存");

        assertTrue(device.screen().contains("保存成功"));
        JSONArray bills = device.server().object("chailv").getJSONArray("bills");
        assertEquals(5, bills.size());
        // Index 4 is the entry appended after the four seeded bills.
        JSONObject copy = bills.getJSONObject(4);
        assertNotEquals("CL2025099", copy.getString("formNo"));
        assertEquals("saved", copy.getString("state"));
        assertEquals("成都年度巡检", copy.getJSONObject("basic").getString("expenseCause"));
        assertEquals("成都", copy.getJSONArray("items").getJSONObject(0).getString("destination"));
        assertEquals("done", ChailvJobs.bill(device, "CL2025099").getString("state"));
    }
}
