/*
 * Exercises the application tab of the attendance main screen for one user. Three records are
 * seeded, two of them belonging to ME. The list is narrowed by type through a popup, then by
 * status through a picker popup, and widened again each time. A broadcast then makes it reload
 * with a newly added record. statuses reads the rows from the adapter rather than from visible
 * text, so the checks see every loaded row in order, and each filter change is followed by a wait
 * because answers arrive asynchronously.
 */
package com.elrotia.baidu;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.elrotia.baidu.adapter.ShenQing_List_Adapter;
import com.elrotia.baidu.entity.AttendApplyEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Track my make-up applications with filters (the 补签 tab); it refreshes on APPLY_SUC.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackApplicationsTest extends AttendTestBase {

    /** The statuses of the listed applications, in list order. */
    private static String statuses(View list) {
        // A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter, so
        // the wrapper must be unwrapped to reach the row list.
        ShenQing_List_Adapter adapter = (ShenQing_List_Adapter) ((HeaderViewListAdapter) ((ListView) list).getAdapter()).getWrappedAdapter();
        StringBuilder all = new StringBuilder();
        for (AttendApplyEntity.ResultValueBeanX.ResultValueBean row : adapter.getApplyList()) {
            // Rows are joined with commas and no leading separator: rows with statuses 04 then 02
            // give "04,02", and an empty list gives "".
            all.append(all.length() == 0 ? "" : ",").append(row.getApplyStatus());
        }
        return all.toString();
    }

    private void chooseType(KQDK_MainActivity activity, String type) throws Exception {
        activity.findViewById(R.id.history_header_type).performClick();
        // This takes the most recently shown popup, so it only works after the header click has
        // opened it.
        final View types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitFor("the type choice", () -> findText(types, type) != null);
        ((View) findText(types, type).getParent()).performClick();
    }

    @Test
    public void listFilterByTypeAndRefreshOnANewApplication() throws Exception {
        // The LEADER's record must not appear, because the screen is opened for ME. Two of the
        // three seeds are expected.
        apply(ME, lastWorkday(), "1", "02");
        apply(ME, lastWorkday().minusDays(7), "3", "04");
        apply(LEADER, lastWorkday(), "1", "02");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KQDK_MainActivity.class).putExtra("userName", ME);
        KQDK_MainActivity activity = Robolectric.buildActivity(KQDK_MainActivity.class, intent).setup().get();
        activity.findViewById(R.id.rb_shenqing).performClick();
        final View list = activity.findViewById(R.id.kqdk_sq_lv_list);
        waitFor("my two applications", () -> findText(list, "审批中") != null && findText(list, "审批驳回") != null);
        // The kind "3" record from a week earlier is listed before the newer kind "1" record.
        assertEquals("04,02", statuses(list));

        chooseType(activity, "缺卡");
        // Only the kind "3" record survives the 缺卡 choice, so 审批中 disappears while 审批驳回 stays.
        waitFor("only the lacking punch", () -> findText(list, "审批中") == null && findText(list, "审批驳回") != null);

        chooseType(activity, "全部");
        // both again before the status is picked: an answer to the type's request that came later would list both
        waitFor("both again", () -> statuses(list).equals("04,02"));
        activity.findViewById(R.id.history_header_pick).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The status choice takes effect only when the picker's OK button is pressed.
        picker.findViewById(R.id.processing_tv).performClick();
        picker.findViewById(R.id.picker_ok_btn).performClick();
        waitFor("only the one in approval", () -> statuses(list).equals("02"));
        activity.findViewById(R.id.history_header_pick).performClick();
        // The popup is looked up again after reopening instead of reusing the earlier view.
        picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        picker.findViewById(R.id.all_tv).performClick();
        picker.findViewById(R.id.picker_ok_btn).performClick();
        waitFor("both again", () -> statuses(list).equals("04,02"));
        apply(ME, lastWorkday().minusDays(14), "2", "03");
        // The record is added before the broadcast so that the reload the broadcast triggers finds
        // it.
        activity.sendBroadcast(new Intent("APPLY_SUC"));
        // The fortnight-old record with status "03" comes first, ahead of the two listed before.
        waitFor("the new application listed", () -> statuses(list).equals("03,04,02"));
    }
}
