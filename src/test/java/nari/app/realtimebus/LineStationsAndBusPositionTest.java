package nari.app.realtimebus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import nari.app.realtimebus.activity.BusDetailActivity;
import nari.app.realtimebus.activity.RealTimeBus_MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A line's stations and where its bus is now (班车详情), opened from my followed lines; and
 * the station correction the detail offers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LineStationsAndBusPositionTest extends BusTestBase {

    private BusDetailActivity openFollowedLine() throws Exception {
        busTable("concerns").add(JSONObject.parseObject("{\"userId\":\"\",\"shuttleNo\":1}"));
        RealTimeBus_MainActivity main = Robolectric.buildActivity(RealTimeBus_MainActivity.class).setup().get();
        final View mainRoot = main.getWindow().getDecorView();
        waitFor("the followed line", () -> findText(mainRoot, "1号线") != null);
        rowOf(findText(mainRoot, "1号线")).performClick();
        // Robolectric records the started intent without launching it, so the detail activity is
        // built by hand from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(BusDetailActivity.class, intent).setup().get();
    }

    @Test
    public void stationsAndTheBusPositionShow() throws Exception {
        BusDetailActivity activity = openFollowedLine();
        final View root = activity.getWindow().getDecorView();
        assertEquals("1号线 新街口—示例路1号", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The bus time "07:33:05" appears once the position request has answered, so waiting on it
        // also waits for the station list.
        waitFor("the bus position", () -> findText(root, "07:33:05") != null);
        assertTrue(findText(root, "中华门站") != null && findText(root, "示例路1号园区站") != null);
        // The station list adapter holds the line's 4 stations.
        assertEquals(4, ((ListView) activity.findViewById(R.id.bus_detail_lv_station)).getAdapter().getCount());

        int atBus = 0;
        // Every overlay is cast to Marker. The test counts those whose latitude is within 1e-6 of
        // 32.0093 and expects exactly one.
        for (Overlay overlay : ((MapView) activity.findViewById(R.id.bus_detail_mv)).getMap().getOverlays()) {
            if (Math.abs(((com.baidu.mapapi.map.Marker) overlay).getPosition().latitude - 32.0093) < 1e-6) {
                atBus++;
            }
        }
        assertEquals(1, atBus);
    }

    @Test
    public void correctingAStationMovesItToWhereTheBusStops() throws Exception {
        BusDetailActivity activity = openFollowedLine();
        final View root = activity.getWindow().getDecorView();
        waitFor("the stations", () -> findText(root, "中华门站") != null);
        // Before the correction, the station's row reports that it is 122 metres off.
        assertTrue(findText(root, "中华门站").getText().toString().contains("偏离站点122米"));

        ListView list = (ListView) activity.findViewById(R.id.bus_detail_lv_station);
        // Clicks position 2, which is the station whose stored latitude is checked afterwards. The
        // positive button of the dialog that opens confirms the correction.
        list.performItemClick(list.getChildAt(2), 2, 2);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Once corrected, the row shows a 0-metre offset, and the server stores latitude 32.0091
        // for that station.
        waitFor("the corrected station", () -> findText(root, "中华门站").getText().toString().contains("偏离站点0米"));
        JSONObject station = (JSONObject) busTable("stations").get(2);
        assertEquals(32.0091, station.getDoubleValue("stationLatitude"), 1e-6);
    }
}
