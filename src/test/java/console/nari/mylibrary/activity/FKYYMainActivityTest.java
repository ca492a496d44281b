package console.nari.mylibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import console.nari.mylibrary.R;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** Job 1: my visitor appointments listed by state, searched by name, one opened (also a VIP's). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class FKYYMainActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.WorkID = "4600000001";
    }

    @After
    public void stop() {
        device.stop();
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
    public void listsByStateSearchesByNameAndOpensOne() {
        device.launch(FKYYMainActivity.class.getName(), new Intent());
        closeLeftLoadingDialog();
        String all = device.screen();
        assertTrue(all, all.contains("赵敏") && all.contains("钱进") && all.contains("孙立"));
        assertFalse("another host's visitor", all.contains("周芳"));

        device.type("et_sousuo", "赵");
        device.tap("tv_sousuo");
        String found = device.screen();
        assertTrue(found, found.contains("赵敏"));
        assertFalse(found, found.contains("钱进"));

        ((ViewPager) device.current().findViewById(R.id.main_vp)).setCurrentItem(3, false);
        device.settle(20);
        String left = device.screen();
        assertTrue(left, left.contains("孙立") && left.contains("已离开"));
        assertFalse(left, left.contains("赵敏") || left.contains("钱进"));

        device.tap("孙立");
        assertEquals(DJXQActivity.class, device.current().getClass());
        String detail = device.screen();
        assertTrue(detail, detail.contains("单据编号:DJ20261126002") && detail.contains("苏B66666")
                && detail.contains("2026-11-26 11:20:00"));
    }

    @Test
    public void aVipVisitOpensWithoutTheBookingRows() {
        device.launch(FKYYMainActivity.class.getName(), new Intent());
        closeLeftLoadingDialog();
        assertTrue(device.screen(), device.screen().contains("VIP"));

        device.tap("吴刚");
        assertEquals(DJXQActivity.class, device.current().getClass());
        String detail = device.screen();
        assertTrue(detail, detail.contains("单据编号:DJ20261210003") && detail.contains("示例电力公司") && detail.contains("2026-12-10 14:10:00"));
        assertFalse(detail, detail.contains("来访事由") || detail.contains("来访人数"));
    }
}
