/*
 * Drives an XListView under Robolectric to check its load-more footer. A click on the footer's row
 * reaches onLoadMore only after setPullLoadEnable(true), and a second click while loading is
 * ignored. After stopLoadMore the next click loads again. The listener counts calls in a
 * one-element array so that the anonymous class can change the count.
 */
package nari.com.baselibrary.xlistview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import nari.com.baselibrary.R;

/** Lists page through XListView: the footer asks for more once at a time, only when enabled. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    @Test
    public void footerLoadsMoreOnceUntilStoppedAndOnlyWhenEnabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        final int[] loads = new int[1];
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        // The count assertion below expects the two rows plus one header and one footer view.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        // the header row comes first, so the adapter's rows start at position 1
        assertEquals(4, list.getCount());
        // The hint is found by id, but the clicks go to its parent view rather than to the hint
        // itself.
        View footer = list.findViewById(R.id.base_xlistview_footer_hint);

        ((View) footer.getParent()).performClick();
        assertEquals(0, loads[0]);

        list.setPullLoadEnable(true);
        ((View) footer.getParent()).performClick();
        ((View) footer.getParent()).performClick();
        assertEquals(1, loads[0]);

        list.stopLoadMore();
        ((View) footer.getParent()).performClick();
        assertEquals(2, loads[0]);
    }
}
