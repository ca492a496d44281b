/*
 * Checks the visitor-form rules in StringUtil directly. Dates are built relative to the current
 * day, so the date-window checks hold whenever the test runs.
 */
package console.nari.mylibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The rules the visitor forms check before booking: phone, plate, visit date window, no special characters. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    /**
     * Returns today shifted by offset days, formatted as yyyy-MM-dd in the default time zone; for
     * example, day(-1) is yesterday.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void phoneAndPlateRules() {
        assertTrue(StringUtil.isMobile("13900000031"));
        assertFalse(StringUtil.isMobile("12900000031"));
        assertFalse(StringUtil.isMobile("1390000003"));
        assertTrue(StringUtil.isCarnumberNO("苏A12345"));
        assertTrue(StringUtil.isCarnumberNO("苏AD12345"));
        assertFalse(StringUtil.isCarnumberNO("苏A"));
        assertFalse(StringUtil.isCarnumberNO("AA12345"));
    }

    @Test
    public void visitDateMustLieWithinTheNext30Days() {
        // dateDaxiao is true for yesterday and false for today. datePanduan flips from false at 30
        // days ahead to true at 31, so day 30 is the last day inside the window.
        assertFalse(StringUtil.dateDaxiao(day(0)));
        assertTrue(StringUtil.dateDaxiao(day(-1)));
        assertFalse(StringUtil.datePanduan(day(30)));
        assertTrue(StringUtil.datePanduan(day(31)));
    }

    @Test
    public void specialCharactersAreKeptOutOfTheName() {
        EditText name = new EditText(RuntimeEnvironment.getApplication());
        StringUtil.setEditTextInhibitInputSpeChat(name);
        // Text set in code also goes through the filter, so @ and # are dropped and only the
        // Chinese characters remain.
        name.setText("张@三#");
        assertEquals("张三", name.getText().toString());
    }
}
