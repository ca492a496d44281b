/*
 * Checks the notices screen reached from the main screen's notice area. The static
 * BaseActivity.Roles_BusAd flag decides whether the add button and the delete icons are visible,
 * and each test sets the flag before opening the screens. An admin publishes a notice with a
 * picked photo and deletes another. The server's refusals each show as a single toast. A photo
 * deleted before sending is left out while the notice is still published.
 */
package nari.app.realtimebus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.text.SimpleDateFormat;
import java.util.Date;

import nari.app.realtimebus.activity.CreatNotice_Activity;
import nari.app.realtimebus.activity.RealTimeBus_MainActivity;
import nari.app.realtimebus.activity.RealTimeNotice_MainActivity;
import nari.app.realtimebus.fragment.CreateNoticeFragment;
import nari.com.baselibrary.BaseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Read the shuttle notices; a bus admin publishes and deletes them (班车公告).
 */
@RunWith(RobolectricTestRunner.class)
public class ShuttleNoticesTest extends BusTestBase {

    @After
    public void noAdmin() {
        // The admin flag is static and outlives the test, so it is reset after each test.
        BaseActivity.Roles_BusAd = false;
    }

    private RealTimeNotice_MainActivity openNotices() throws Exception {
        RealTimeBus_MainActivity main = Robolectric.buildActivity(RealTimeBus_MainActivity.class).setup().get();
        main.findViewById(R.id.ssbc_rl_notice).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        RealTimeNotice_MainActivity notices = Robolectric.buildActivity(RealTimeNotice_MainActivity.class, intent).setup().get();
        final View root = notices.getWindow().getDecorView();
        // Waits for both seeded notices, so callers can look up their rows right away.
        waitFor("the notices", () -> findText(root, "元旦期间班车停运通知") != null && findText(root, "2号线临时改道") != null);
        return notices;
    }

    @Test
    public void anAdminPublishesAndDeletesNotices() throws Exception {
        // The flag is set before the screens are built.
        BaseActivity.Roles_BusAd = true;
        RealTimeNotice_MainActivity notices = openNotices();
        final View root = notices.getWindow().getDecorView();
        assertEquals(View.VISIBLE, notices.findViewById(R.id.rv_right).getVisibility());

        notices.findViewById(R.id.rv_right).performClick();
        Intent intent = shadowOf(notices).getNextStartedActivity();
        assertEquals(CreatNotice_Activity.class.getName(), intent.getComponent().getClassName());
        CreatNotice_Activity create = Robolectric.buildActivity(CreatNotice_Activity.class, intent).setup().get();
        fillTodaysNoticeWithPhoto(create, "notice.jpg");

        create.findViewById(R.id.tv_right).performClick();
        waitFor("the notice published", () -> busTable("notices").toJSONString().contains("春节班车安排"));
        // The new notice is the last row of the server table.
        JSONObject published = busTable("notices").getJSONObject(busTable("notices").size() - 1);
        assertTrue(published.getString("noticeContent").contains("2月1日起按节假日线路运行"));
        // The uploaded photo is embedded in the content as an img tag that points at the server's
        // files path.
        assertTrue(published.getString("noticeContent").contains("<img src='" + server.baseUrl() + "/jlxmsh/scheduled_bus/files/"));
        waitFor("the form closed", create::isFinishing);

        // Deleting this row removes the notice with id "N1" from the server.
        rowOf(findText(root, "2号线临时改道")).findViewById(R.id.delete_iv).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.ok_btn).performClick();
        waitFor("the notice gone", () -> findText(root, "2号线临时改道") == null);
        assertFalse(busTable("notices").toJSONString().contains("\"N1\""));
    }

    @Test
    public void theServerRefusesANoticeEndingBeforeItStartsOrOneAlreadyDeleted() throws Exception {
        BaseActivity.Roles_BusAd = true;
        RealTimeNotice_MainActivity notices = openNotices();
        CreatNotice_Activity create = openForm(notices);
        ((EditText) create.findViewById(R.id.bus_creat_et_title)).setText("春节班车安排");
        ((EditText) create.findViewById(R.id.bus_creat_et_content)).setText("2月1日起按节假日线路运行");
        CreateNoticeFragment form = (CreateNoticeFragment) create.getSupportFragmentManager().findFragmentById(R.id.creat_notice_fragment);
        // Index 1 is the start date and 2 the end date. The end date, 2099-02-01, comes before the
        // start, 2099-02-10.
        form.showTimePickerDialog(1);
        form.onPicked(1, 0, "2099-02-10");
        form.showTimePickerDialog(2);
        form.onPicked(2, 0, "2099-02-01");
        create.findViewById(R.id.tv_right).performClick();
        waitFor("the refusal", () -> shown("结束日期不能早于开始日期") > 0);
        // After the refusal the form stays open.
        assertFalse(create.isFinishing());

        // Empties the server table while the list still shows the notice, so the delete targets a
        // notice that no longer exists.
        busTable("notices").clear();
        rowOf(findText(notices.getWindow().getDecorView(), "2号线临时改道")).findViewById(R.id.delete_iv).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.ok_btn).performClick();
        waitFor("the refusal", () -> shown("公告不存在") > 0);
        // Counts the toasts, which are 2 in total only if each refusal is shown exactly once.
        assertEquals("each refusal shows once", 2, shown("结束日期不能早于开始日期") + shown("公告不存在"));
    }

    @Test
    public void aPhotoGoneFromThePhoneIsLeftOutAndTheNoticeStillGoes() throws Exception {
        BaseActivity.Roles_BusAd = true;
        RealTimeNotice_MainActivity notices = openNotices();
        CreatNotice_Activity create = openForm(notices);
        File photo = fillTodaysNoticeWithPhoto(create, "gone.jpg");

        // The picture and its compressed copy are deleted from the phone before the admin sends.
        photo.delete();
        // Also removes the compressed copy, which sits under the same name in the cache's
        // "takephoto_compress" folder.
        new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "takephoto_compress"), "gone.jpg").delete();
        create.findViewById(R.id.tv_right).performClick();
        waitFor("the notice published", () -> busTable("notices").toJSONString().contains("春节班车安排"));
        JSONObject published = busTable("notices").getJSONObject(busTable("notices").size() - 1);
        // The content is the typed text alone, with no img tag for the missing photo.
        assertEquals("2月1日起按节假日线路运行", published.getString("noticeContent"));
        waitFor("the form closed", create::isFinishing);
    }

    /** Opens the create form from the notices' add button. */
    private static CreatNotice_Activity openForm(RealTimeNotice_MainActivity notices) {
        notices.findViewById(R.id.rv_right).performClick();
        // Builds the form activity from the intent recorded by the add button's click.
        return Robolectric.buildActivity(CreatNotice_Activity.class,
                shadowOf(notices).getNextStartedActivity()).setup().get();
    }

    /**
     * Fills the open form with the spring notice, today as its start and end, and a photo of this
     * name written to the cache and picked in the grid; returns the photo.
     */
    private static File fillTodaysNoticeWithPhoto(CreatNotice_Activity create, String photoName) throws Exception {
        ((EditText) create.findViewById(R.id.bus_creat_et_title)).setText("春节班车安排");
        ((EditText) create.findViewById(R.id.bus_creat_et_content)).setText("2月1日起按节假日线路运行");
        CreateNoticeFragment form = (CreateNoticeFragment) create.getSupportFragmentManager().findFragmentById(R.id.creat_notice_fragment);
        // Today is both the start and the end date, which the server accepts.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        form.showTimePickerDialog(1);
        form.onPicked(1, 0, today);
        form.showTimePickerDialog(2);
        form.onPicked(2, 0, today);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), photoName);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 40x30 JPEG at quality 90, so there is a real image to pick.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        GridView photos = (GridView) create.findViewById(R.id.repair_service_ygbx_gridview);
        // Clicks grid cell 0, which opens the dialog where "选择图片" starts a picker for a result.
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择图片").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        // Answers the picker with the photo's file Uri, as a gallery would.
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The grid count is 2 once the picked photo has been added.
        waitFor("the photo in the form", () -> photos.getAdapter().getCount() == 2);
        return photo;
    }

    /** How many shown toasts say this. */
    private static int shown(String text) {
        int count = 0;
        // Matches each toast's text, as read by Device.toastText, against the whole string.
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            count += text.equals(stub.device.Device.toastText(toast)) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void othersOnlyReadThem() throws Exception {
        RealTimeNotice_MainActivity notices = openNotices();
        // Without the admin flag, the add button and each row's delete icon are INVISIBLE.
        assertEquals(View.INVISIBLE, notices.findViewById(R.id.rv_right).getVisibility());
        View row = rowOf(findText(notices.getWindow().getDecorView(), "2号线临时改道"));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.delete_iv).getVisibility());
    }
}
