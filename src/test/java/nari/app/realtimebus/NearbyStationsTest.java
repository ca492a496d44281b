/*
 * Checks the nearby-stations screen, reached three ways: from my position on the map tab, from a
 * place picked in the map search, and opened directly while the server is down. Position and place
 * results are fed through the system properties "baidu.location" and "baidu.places", which are
 * cleared after each test.
 */
package nari.app.realtimebus;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nari.app.realtimebus.activity.ActivityNearBy;
import nari.app.realtimebus.activity.ActivitySearchByBd;
import nari.app.realtimebus.activity.RealTimeBus_MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stations nearest to me, or to an address found by the map search (附近站点).
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyStationsTest extends BusTestBase {

    /**
     * The properties belong to the JVM, not to the test, so clearing them keeps one test's
     * position or places out of the next test.
     */
    @After
    public void forgetPlaces() {
        System.clearProperty("baidu.location");
        System.clearProperty("baidu.places");
    }

    /**
     * Switches the main screen to its map tab and waits until the map view can be found.
     */
    private RealTimeBus_MainActivity openMapTab() throws Exception {
        RealTimeBus_MainActivity activity = Robolectric.buildActivity(RealTimeBus_MainActivity.class).setup().get();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(RealTimeBus_MainActivity.TAB_TYPE_MAP);
        waitFor("the map", () -> activity.findViewById(R.id.timebus_mv_sitemap) != null);
        return activity;
    }

    @Test
    public void stationsNearMe() throws Exception {
        // The position is given as "latitude,longitude".
        System.setProperty("baidu.location", "32.0425,118.7880");
        RealTimeBus_MainActivity main = openMapTab();
        // Waits for an overlay that carries no extra info, taken here as my own position marker.
        // The nearby button is pressed only after it appears.
        waitFor("my position on the map", () -> {
            for (Overlay overlay : ((MapView) main.findViewById(R.id.timebus_mv_sitemap)).getMap().getOverlays()) {
                if (overlay.getExtraInfo() == null) {
                    return true;
                }
            }
            return false;
        });
        main.findViewById(R.id.nearby_tv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityNearBy.class.getName(), intent.getComponent().getClassName());

        ActivityNearBy nearBy = Robolectric.buildActivity(ActivityNearBy.class, intent).setup().get();
        final View root = nearBy.getWindow().getDecorView();
        waitFor("the nearest stations", () -> findText(root, "新街口站") != null);
        assertNotNull(findText(root, "大行宫站"));
        // The result header names the search "我的附近" when the search started from my position.
        assertNotNull(findText(root, "共找到\"我的附近\"相关"));
        assertNotNull(findText(root, "到站 07:10"));
    }

    @Test
    public void stationsNearAnAddressFoundByTheMapSearch() throws Exception {
        // Fields are separated by "|": place name, city, district, then "latitude,longitude".
        System.setProperty("baidu.places", "百家湖广场|南京|江宁区|31.9385,118.8280");
        RealTimeBus_MainActivity main = openMapTab();
        main.findViewById(R.id.search_et).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivitySearchByBd search = Robolectric.buildActivity(ActivitySearchByBd.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("百家湖");
        final View searchRoot = search.getWindow().getDecorView();
        waitFor("the address suggestion", () -> findText(searchRoot, "百家湖广场") != null);
        // Picking the suggestion's row starts the nearby screen for that place, and the test
        // builds it from the intent the search screen recorded.
        rowOf(findText(searchRoot, "百家湖广场")).performClick();

        ActivityNearBy nearBy = Robolectric.buildActivity(ActivityNearBy.class, shadowOf(search).getNextStartedActivity()).setup().get();
        final View root = nearBy.getWindow().getDecorView();
        waitFor("the stations near the address", () -> findText(root, "共找到\"百家湖广场\"相关") != null);
        assertNotNull(findText(root, "百家湖站"));
        assertNotNull(findText(root, "示例路1号园区站"));
    }

    @Test
    public void withTheServerDownTheNearbyScreenStays() throws Exception {
        // The server is stopped before the screen opens, so the station request fails.
        server.stop();
        // Passes the same extras the map tab would send: a position, and the flag marking a search
        // near me.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNearBy.class)
                .putExtra("Location", new LatLng(32.0425, 118.7880)).putExtra("near_by", true);
        ActivityNearBy nearBy = Robolectric.buildActivity(ActivityNearBy.class, intent).setup().get();
        final View root = nearBy.getWindow().getDecorView();
        // Sleeps 500 ms so the failed request can come back, then idles the looper to run its
        // result before the checks.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(nearBy.isFinishing());
        // After the failure the screen stays open and shows no result header.
        assertNull(findText(root, "共找到"));
    }
}
