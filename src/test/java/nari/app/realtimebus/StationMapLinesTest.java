/*
 * Checks the station layer of the bus map tab. Each test finds the marker for 中华门站 among the map
 * overlays, clicks it, clicks the 2号线 entry in the window that opens, and reads the intent that
 * click started. The station marker is found by the first entry of the list stored under "info" in
 * the overlay's extra bundle. The second test first points the station's stationSimg at a name
 * that matches no picture, to show the window still lists the station's lines.
 */
package nari.app.realtimebus;

import android.content.Intent;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import nari.app.realtimebus.activity.BusDetailActivity;
import nari.app.realtimebus.activity.RealTimeBus_MainActivity;
import nari.app.realtimebus.bean.BusStationClickPoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stations on the map; a station's window lists its lines and opens one (站点地图).
 */
@RunWith(RobolectricTestRunner.class)
public class StationMapLinesTest extends BusTestBase {

    /**
     * Scans every overlay and skips those without an extra bundle. It returns null when nothing
     * matches, which is the condition waitFor polls on while the markers are still loading.
     */
    private static Marker stationMarker(BaiduMap map, String stationName) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay.getExtraInfo() != null) {
                List<?> info = (List<?>) overlay.getExtraInfo().getSerializable("info");
                // The station name is compared with getShuttleName of the first element of the
                // list.
                if (stationName.equals(((BusStationClickPoint.LineNameListBean) info.get(0)).getShuttleName())) {
                    return (Marker) overlay;
                }
            }
        }
        return null;
    }

    @Test
    public void stationWindowOpensALineOfThatStation() throws Exception {
        // setup() runs the activity through create, start and resume, so the tabs exist before the
        // map tab is selected.
        RealTimeBus_MainActivity activity = Robolectric.buildActivity(RealTimeBus_MainActivity.class).setup().get();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(RealTimeBus_MainActivity.TAB_TYPE_MAP);
        waitFor("the map", () -> activity.findViewById(R.id.timebus_mv_sitemap) != null);
        final BaiduMap map = ((MapView) activity.findViewById(R.id.timebus_mv_sitemap)).getMap();
        waitFor("the station markers", () -> stationMarker(map, "中华门站") != null);
        Marker marker = stationMarker(map, "中华门站");
        // The marker sits at the station's latitude, 32.0080, within 1e-6.
        assertEquals(32.0080, marker.getPosition().latitude, 1e-6);

        // Clicking the marker opens the window, which is then searched for the 2号线 text under the
        // map view.
        map.performMarkerClick(marker);
        waitFor("the station's window", () -> findText(activity.findViewById(R.id.timebus_mv_sitemap), "2号线") != null);
        findText(activity.findViewById(R.id.timebus_mv_sitemap), "2号线").performClick();
        // getNextStartedActivity returns the intent the line click started, so nothing else may
        // start an activity in between.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing shuttleNo extra fail this check.
        assertEquals(2, detail.getIntExtra("shuttleNo", 0));
        assertEquals("2号线 安德门—示例基地", detail.getStringExtra("shuttleName"));
    }

    @Test
    public void aStationWhosePictureIsMissingStillListsItsLines() throws Exception {
        // The row is edited before the activity is built, so the change is in place when the
        // screen first loads the stations.
        for (Object station : busTable("stations")) {
            if ("中华门站".equals(((JSONObject) station).getString("stationName"))) {
                ((JSONObject) station).put("stationSimg", "no_such_picture");
            }
        }
        RealTimeBus_MainActivity activity = Robolectric.buildActivity(RealTimeBus_MainActivity.class).setup().get();
        ((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(RealTimeBus_MainActivity.TAB_TYPE_MAP);
        waitFor("the map", () -> activity.findViewById(R.id.timebus_mv_sitemap) != null);
        final BaiduMap map = ((MapView) activity.findViewById(R.id.timebus_mv_sitemap)).getMap();
        waitFor("the station markers", () -> stationMarker(map, "中华门站") != null);

        map.performMarkerClick(stationMarker(map, "中华门站"));
        waitFor("the station's window", () -> findText(activity.findViewById(R.id.timebus_mv_sitemap), "2号线") != null);
        findText(activity.findViewById(R.id.timebus_mv_sitemap), "2号线").performClick();
        // The line still opens with shuttle number 2, even though the picture cannot be found.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("shuttleNo", 0));
    }
}
