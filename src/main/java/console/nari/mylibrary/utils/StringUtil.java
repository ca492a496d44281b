package console.nari.mylibrary.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Input rules of the visitor forms.
 */
public class StringUtil {

    private static final Pattern SPECIAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\\"]");
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CAR_NUMBER = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Za-z][A-Za-z0-9]{4,5}[A-Za-z0-9挂学警港澳]$");

    /** Keeps special characters (punctuation, symbols) out of the field as they are typed. */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                return SPECIAL.matcher(source).find() ? SPECIAL.matcher(source).replaceAll("") : null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isMobile(String number) {
        return number != null && MOBILE.matcher(number).matches();
    }

    /** A plate such as 苏A12345 (or a six-character new-energy plate). */
    public static boolean isCarnumberNO(String carNumber) {
        return carNumber != null && CAR_NUMBER.matcher(carNumber).matches();
    }

    /** True when the date (yyyy-MM-dd) lies before today. */
    public static boolean dateDaxiao(String date) {
        Date day = parse(date);
        return day != null && day.before(today().getTime());
    }

    /** True when the date (yyyy-MM-dd) lies more than 30 days after today. */
    public static boolean datePanduan(String date) {
        Date day = parse(date);
        Calendar limit = today();
        limit.add(Calendar.DAY_OF_YEAR, 30);
        return day != null && day.after(limit.getTime());
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }
}
