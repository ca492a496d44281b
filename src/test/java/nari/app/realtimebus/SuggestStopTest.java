/*
 * Drives the flow for suggesting a new shuttle stop. A place is searched for, the draggable pin is
 * moved, photos may be added, and the suggestion is sent. The places the search can find come from
 * the "baidu.places" system property, set per test and cleared afterwards. Each test ends by
 * reading the "advices" table to see what was stored. Two helpers build the nearby screen directly
 * with a freshly written JPEG and pick that file through the photo grid's dialog. Robolectric's
 * recorded result is then fed back into the screen.
 */
package nari.app.realtimebus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import nari.app.realtimebus.activity.ActivityNearBy;
import nari.app.realtimebus.activity.ActivitySearchByBd;
import nari.app.realtimebus.activity.ParkActivity;
import nari.app.realtimebus.activity.RealTimeBus_MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Suggest a new stop from the park map: find the place, drag the pin, add photos, send
 * (建议班车停靠点).
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestStopTest extends BusTestBase {

    /**
     * Clears the places property after each test, so a later test never finds a place it did not
     * set.
     */
    @After
    public void forgetPlaces() {
        System.clearProperty("baidu.places");
    }

    /**
     * Returns the first overlay that is a draggable marker, or null while the pin is not yet
     * placed, so it can serve as a waitFor condition.
     */
    private static Marker draggable(BaiduMap map) {
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker && ((Marker) overlay).isDraggable()) {
                return (Marker) overlay;
            }
        }
        return null;
    }

    @Test
    public void suggestAStopNearAPlace() throws Exception {
        // The value holds one place: a name, a city, a district and a "lat,lon" pair, separated by
        // '|'.
        System.setProperty("baidu.places", "百家湖广场|南京|江宁区|31.9385,118.8280");
        RealTimeBus_MainActivity main = Robolectric.buildActivity(RealTimeBus_MainActivity.class).setup().get();
        // Each screen is built from the intent the previous one started, so the extras it was
        // given carry over.
        main.findViewById(R.id.park).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ParkActivity.class.getName(), intent.getComponent().getClassName());
        ParkActivity park = Robolectric.buildActivity(ParkActivity.class, intent).setup().get();
        park.findViewById(R.id.ss).performClick();

        intent = shadowOf(park).getNextStartedActivity();
        assertEquals(ActivitySearchByBd.class.getName(), intent.getComponent().getClassName());
        ActivitySearchByBd search = Robolectric.buildActivity(ActivitySearchByBd.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.search_et1)).setText("百家湖");
        final View searchRoot = search.getWindow().getDecorView();
        waitFor("the place", () -> findText(searchRoot, "百家湖广场") != null);
        // rowOf is used on the found text, so the click lands on the whole result row.
        rowOf(findText(searchRoot, "百家湖广场")).performClick();

        ActivityNearBy nearBy = Robolectric.buildActivity(ActivityNearBy.class, shadowOf(search).getNextStartedActivity()).setup().get();
        final TextView address = (TextView) nearBy.findViewById(R.id.addre_tv);
        // The address shown is the city, the district and the place name joined with no
        // separators.
        waitFor("the place's address", () -> "南京江宁区百家湖广场".equals(address.getText().toString()));
        final BaiduMap map = ((MapView) nearBy.findViewById(R.id.timebus_mv_sitemap)).getMap();
        waitFor("the pin", () -> draggable(map) != null);
        // The pin is dragged away from the place at 31.9385,118.8280. The stored advice must carry
        // the dragged spot, 31.9400,118.8250, which the checks below compare as 31.94 and 118.825.
        map.performMarkerDrag(draggable(map), new LatLng(31.9400, 118.8250));

        nearBy.findViewById(R.id.sub_btn).performClick();
        // Exactly one advice row must appear once the submit button is clicked.
        waitFor("the suggestion stored", () -> busTable("advices").size() == 1);
        JSONObject advice = busTable("advices").getJSONObject(0);
        assertEquals("南京江宁区百家湖广场", advice.getString("stationName"));
        assertEquals(31.94, advice.getDoubleValue("stationLat"), 1e-9);
        assertEquals(118.825, advice.getDoubleValue("stationLon"), 1e-9);
        // The screen finishes itself after a successful send.
        waitFor("the screen closed", nearBy::isFinishing);
    }

    @Test
    public void theSuggestionCarriesItsUploadedPhoto() throws Exception {
        System.setProperty("baidu.places", "百家湖广场|南京|江宁区|31.9385,118.8280");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "stop.jpg");
        ActivityNearBy nearBy = openNearByWithPhoto(photo);

        pickPhoto(nearBy, photo);

        nearBy.findViewById(R.id.sub_btn).performClick();
        waitFor("the suggestion stored", () -> busTable("advices").size() == 1);
        JSONArray urls = busTable("advices").getJSONObject(0).getJSONArray("picUrl");
        assertEquals(1, urls.size());
        // The single picture URL must point under the test server's base URL and the files path,
        // which shows the photo went through the upload before the advice was stored.
        assertTrue(urls.getString(0).startsWith(server.baseUrl() + "/jlxmsh/scheduled_bus/files/"));
    }

    @Test
    public void aPhotoGoneFromThePhoneIsLeftOutAndTheSuggestionStillGoes() throws Exception {
        System.setProperty("baidu.places", "百家湖广场|南京|江宁区|31.9385,118.8280");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg");
        ActivityNearBy nearBy = openNearByWithPhoto(photo);
        final TextView address = (TextView) nearBy.findViewById(R.id.addre_tv);
        // Waits for the address first, so the pick and the deletions happen on a fully loaded
        // screen.
        waitFor("the place's address", () -> address.getText().length() > 0);
        pickPhoto(nearBy, photo);

        // The picture and its compressed copy are deleted from the phone before the user sends.
        photo.delete();
        // The compressed copy lives under the cache directory's takephoto_compress folder with the
        // same file name. Deleting both leaves no file for the send to read.
        new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "takephoto_compress"), "gone.jpg").delete();
        nearBy.findViewById(R.id.sub_btn).performClick();
        waitFor("the suggestion stored", () -> busTable("advices").size() == 1);
        // The send still stores the advice, with an empty picUrl array in place of the missing
        // photo.
        assertEquals(0, busTable("advices").getJSONObject(0).getJSONArray("picUrl").size());
        waitFor("the screen closed", nearBy::isFinishing);
    }

    /** Writes a small picture to this file and opens the nearby screen on 百家湖广场; waits for its pin. */
    private static ActivityNearBy openNearByWithPhoto(File photo) throws Exception {
        // A 40 by 30 ARGB bitmap is written as a JPEG at quality 90, so the file holds a real
        // image for the screen to compress and upload.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The extras give the starting location as a LatLng, fromType 1, the search flag and the
        // place's address. The screen is opened without going through the park or search screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityNearBy.class)
                .putExtra("Location", new LatLng(31.9385, 118.8280)).putExtra("fromType", 1)
                .putExtra("search", true).putExtra("address", "百家湖广场");
        ActivityNearBy nearBy = Robolectric.buildActivity(ActivityNearBy.class, intent).setup().get();
        // The nearby screen is ready for picks only once its draggable pin exists.
        waitFor("the pin", () -> draggable(((MapView) nearBy.findViewById(R.id.timebus_mv_sitemap)).getMap()) != null);
        return nearBy;
    }

    /** Picks this photo through the screen's grid and waits for it there. */
    private static void pickPhoto(ActivityNearBy nearBy, File photo) throws Exception {
        GridView photos = (GridView) nearBy.findViewById(R.id.repair_service_ygbx_gridview);
        // Tapping position 0 of the grid opens a dialog. Its 选择图片 entry starts an activity for a
        // result.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择图片").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(nearBy).getNextStartedActivityForResult();
        // Robolectric hands the screen RESULT_OK with the photo's file URI, standing for the
        // user's choice in the gallery.
        shadowOf(nearBy).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The pick counts as done when the grid's adapter reports two items.
        waitFor("the photo in the grid", () -> photos.getAdapter().getCount() == 2);
    }
}
