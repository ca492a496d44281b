/*
 * Checks the important-visitor list from both sides of the role. With one work ID the 重要访客
 * selector is offered, entries can be added through NewCreateZYActivity, and entries can be
 * removed with a swipe-and-delete gesture; with the other work ID the selector is hidden. Each
 * test sets BaseActivity.WorkID itself before launching, while start() only fixes the user's name,
 * department and mobile. Deleting sets the record's deleteFlag to "1", so the record can still be
 * found on the server after its row disappears.
 */
package console.nari.mylibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import console.nari.mylibrary.R;
import nari.com.baselibrary.BaseActivity;
import stub.device.Device;

/** Important visitors (the white list), as the role allows: listed, added, deleted by a swipe. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class NewCreateZYActivityTest {

    private Device device;

    @Before
    public void start() throws Exception {
        device = Device.start();
        BaseActivity.userName = "张伟";
        BaseActivity.depName = "信息通信部";
        BaseActivity.personMobile = "13800000001";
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
    public void roleHolderAddsAndDeletesImportantVisitors() {
        BaseActivity.WorkID = "4600000001";
        device.launch(FKYYMainActivity.class.getName(), new Intent());
        closeLeftLoadingDialog();
        device.tap("rb_zhongyao");
        String list = device.screen();
        assertTrue(list, list.contains("重要访客") && list.contains("吴刚") && list.contains("郑洁"));

        device.tap("title_iv_create");
        assertEquals(NewCreateZYActivity.class, device.current().getClass());
        device.type("et_lf_xm", "冯涛");
        device.type("et_lf_sjhm", "13900000041");
        device.type("et_lf_gsmc", "示例研究院");
        device.tap("btn_tijiao");
        device.tap("确认");
        assertEquals(FKYYMainActivity.class, device.current().getClass());
        assertNotNull(device.server().find("visitorWhitelist", "visitName", "冯涛"));
        assertTrue(device.screen().contains("冯涛"));

        swipeLeft(row("吴刚"));
        device.tap("btnDelete");
        device.tap("删除");
        assertEquals("1", device.server().find("visitorWhitelist", "visitName", "吴刚").getString("deleteFlag"));
        String after = device.screen();
        assertFalse(after, after.contains("吴刚"));
        assertTrue(after, after.contains("郑洁") && after.contains("冯涛"));
    }

    @Test
    public void withoutTheRoleOnlyOrdinaryVisitsAreOffered() {
        BaseActivity.WorkID = "4600000002";
        device.launch(FKYYMainActivity.class.getName(), new Intent());
        closeLeftLoadingDialog();
        assertEquals(View.GONE, device.current().findViewById(R.id.rg_selector).getVisibility());
        assertTrue(device.screen().contains("周芳"));
    }

    private View row(String name) {
        // Only laid-out children are searched, so the named row must be on screen; a row scrolled
        // out of view fails with an AssertionError.
        ListView list = (ListView) device.current().findViewById(R.id.listview_zy);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView tv = (TextView) row.findViewById(R.id.tv_name);
            if (tv != null && name.equals(tv.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private void swipeLeft(View row) {
        ViewGroup swipe = (ViewGroup) row;
        long t = SystemClock.uptimeMillis();
        // Every touch runs along the row's vertical middle, so all events stay inside the row.
        float y = swipe.getHeight() / 2f;
        // The gesture starts 20 px inside the right edge, moves through the middle to 20 px from
        // the left edge over 150 ms, and lifts there. This is a leftward swipe across nearly the
        // whole row, dispatched straight to the row.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, swipe.getWidth() - 20, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, swipe.getWidth() / 2f, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 20, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 20, y, 0));
        // A short settle lets the swiped row finish revealing its delete button before that button
        // is tapped.
        device.settle(2);
    }
}
