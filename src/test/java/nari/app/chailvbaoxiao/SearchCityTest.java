package nari.app.chailvbaoxiao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.device.Device;

/**
 * A trip's city found by name or pinyin among the local cities; hot cities are offered and
 * the last picks come first next time.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCityTest {

    private Device device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void searchPickAndFindTheCityAmongRecentOnes() throws Exception {
        device = ChailvJobs.start(ChailvJobs.ZHANG);
        device.tap("新建");
        Thread.sleep(1100); // the form ignores a second tap within a second of the first
        device.tap("btn_sure");
        device.tap("报销信息");

        device.tap("baoxiao_end");
        String hot = device.screen();
        assertTrue(hot, hot.contains("北京"));
        assertTrue(hot, hot.contains("上海"));
        assertFalse(hot, hot.contains("郑州"));

        device.type("clbx_city_search", "zhengz");
        String found = device.screen();
        assertTrue(found, found.contains("郑州"));
        assertFalse(found, found.contains("北京"));
        device.type("clbx_city_search", "没有这个城市");
        assertFalse(device.screen().contains("郑州"));
        device.type("clbx_city_search", "郑");
        device.tap("郑州");
        assertTrue(device.screen().contains("郑州"));

        device.tap("baoxiao_start");
        String recent = device.screen();
        int zhengzhou = recent.indexOf("郑州");
        assertTrue(recent, zhengzhou >= 0 && zhengzhou < recent.indexOf("北京"));
    }
}
