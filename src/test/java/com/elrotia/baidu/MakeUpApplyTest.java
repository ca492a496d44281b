/*
 * Robolectric tests of the new make-up form, reached from the main screen's tab and toolbar
 * button. openForm clicks through, checks that the next started activity is
 * XinJianShenQing_MainActivity and builds it from that intent. Each test seeds punches for the
 * last workday and waits for the form's list to load the abnormal records and the reasons from the
 * test server. It then submits through the confirmation dialog and reads the stored application
 * (status 02) to check its record id, reason and remark.
 */
package com.elrotia.baidu;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elrotia.baidu.adapter.ShenqingMainActivity_List_Adapter;
import com.elrotia.baidu.entity.AttendAbnormalEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Apply for a make-up punch (新建补签) from the 补签 tab; the remark is required except for
 * 因公外出, 班车晚点 and 忘记打卡.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeUpApplyTest extends AttendTestBase {

    private XinJianShenQing_MainActivity openForm() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KQDK_MainActivity.class).putExtra("userName", ME);
        KQDK_MainActivity main = Robolectric.buildActivity(KQDK_MainActivity.class, intent).setup().get();
        main.findViewById(R.id.rb_shenqing).performClick();
        main.findViewById(R.id.iv_toolbar_news).performClick();
        // Robolectric records the start instead of launching the activity, so the form is built by
        // hand from the captured intent.
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(XinJianShenQing_MainActivity.class.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(XinJianShenQing_MainActivity.class, form).setup().get();
    }

    @Test
    public void applyForALatePunchWithTheDefaultReason() throws Exception {
        LocalDate day = lastWorkday();
        // With punch-in at 09:25 and punch-out at 17:30, the test expects the day's row to read 迟到
        // and its record id to end in -on.
        punch(ME, day, "09:25:00", "南京市");
        punch(ME, day, "17:30:00", "南京市");
        XinJianShenQing_MainActivity form = openForm();
        final ListView list = (ListView) form.findViewById(R.id.kqdk_sq_lv_bqsj);
        // Both must appear: the day's row, and 班车晚点 among the reasons, which the test later
        // expects as the default choice.
        waitFor("the abnormal records and the reasons", () -> findText(list, day + " (") != null
                && findText(list, "班车晚点") != null);
        assertTrue(findText(list, day + " (").getText().toString().endsWith("迟到"));

        form.findViewById(R.id.tv_right).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The application is stored only after the dialog's positive button is pressed.
        confirm.findViewById(R.id.base_alert_btn_pos).performClick();
        waitFor("the application stored", () -> application("02") != null);
        JSONObject application = application("02");
        assertEquals(ME + "-" + day + "-on", application.getString("kqmxId"));
        assertEquals("班车晚点", application.getString("applyReason"));
        assertEquals(LEADER, application.getString("approver"));
        waitFor("the form closing", form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowCheckedInTheOpenedListThenAnotherAfterClosingItIsTheOneApplied() throws Exception {
        // the past workdays without punches since the first of last month lack both punches: more than 7 rows
        punch(ME, lastWorkday(), "09:25:00", "南京市");
        XinJianShenQing_MainActivity form = openForm();
        final ListView list = (ListView) form.findViewById(R.id.kqdk_sq_lv_bqsj);
        waitFor("the reasons", () -> findText(list, "班车晚点") != null);
        ShenqingMainActivity_List_Adapter adapter = (ShenqingMainActivity_List_Adapter) list.getAdapter();

        // state_iv switches the list between its first 7 rows and the whole list; this first click
        // opens the whole list.
        list.findViewById(R.id.state_iv).performClick();
        waitFor("the whole list", () -> adapter.getCount() > 9);
        // Row 8 appears only in the opened list; it is checked here and the list is then closed
        // again.
        adapter.getView(8, null, list).findViewById(R.id.kqdk_rb_shijian).performClick();
        list.findViewById(R.id.state_iv).performClick();
        waitFor("the first rows only", () -> adapter.getCount() == 7);
        // Row 2's busId is read before row 2 is checked, so the final assertion shows that the
        // last choice, not the hidden row 8, was submitted.
        String chosen = ((AttendAbnormalEntity.ResultValueBean) adapter.getItem(2)).getBusId();
        adapter.getView(2, null, list).findViewById(R.id.kqdk_rb_shijian).performClick();

        form.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.base_alert_btn_pos).performClick();
        waitFor("the application stored", () -> application("02") != null);
        assertEquals(chosen, application("02").getString("kqmxId"));
    }

    @Test
    public void otherReasonsNeedARemark() throws Exception {
        punch(ME, lastWorkday(), "09:25:00", "南京市");
        XinJianShenQing_MainActivity form = openForm();
        final ListView list = (ListView) form.findViewById(R.id.kqdk_sq_lv_bqsj);
        waitFor("the reasons", () -> findText(list, "班车晚点") != null);
        // Only the first reason view in the list is changed, the way a choice would set it: the
        // name as text and "5" as the tag.
        TextView reason = (TextView) list.findViewById(R.id.bq_type_tv);
        reason.setText("其他");
        reason.setTag("5");

        form.findViewById(R.id.tv_right).performClick();
        // With this reason and an empty remark, the submit is refused with a toast.
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) list.findViewById(R.id.kqdk_xjbq_et_content)).setText("门禁故障");
        form.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.base_alert_btn_pos).performClick();
        waitFor("the application stored", () -> application("02") != null);
        assertEquals("其他", application("02").getString("applyReason"));
        // The remark is stored as applyDesc, next to the reason's name in applyReason.
        assertEquals("门禁故障", application("02").getString("applyDesc"));
    }
}
