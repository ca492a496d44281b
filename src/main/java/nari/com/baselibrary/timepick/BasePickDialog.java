/*
 * Date or time-of-day picker dialog that subclasses finish by implementing onSure. The constructor
 * only inflates the layout and finds the title, so setUp must run before the wheels or getPicked
 * are used. setUp fills five wheels from the current clock, hides the set not in use and ties year
 * and month to the day wheel's range. Confirm hands getPicked's text to onSure and leaves
 * dismissing to the subclass or caller; cancel only dismisses.
 */
package nari.com.baselibrary.timepick;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import nari.com.baselibrary.R;

/**
 * Year/month/day or hour/minute wheels starting at now, with cancel and confirm. The day wheel
 * follows the month's length.
 */
abstract class BasePickDialog extends Dialog {
    /**
     * Public so callers can set the title text.
     */
    public TextView dialog_title;
    /**
     * Null until setUp runs.
     */
    private NumberPicker year, month, day, hour, minute;
    private boolean pickDate = true;

    BasePickDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.base_dialog_pick_time);
        dialog_title = (TextView) findViewById(R.id.base_pick_title);
    }

    /** Sets up the wheels for a date (true) or a time of day (false). */
    void setUp(boolean date) {
        pickDate = date;
        Calendar now = Calendar.getInstance();
        year = wheel(R.id.base_pick_year, 1970, 2100, now.get(Calendar.YEAR), date);
        // The month wheel runs 1 to 12 while Calendar counts months from 0, hence the +1 here and
        // the -1 in the listener.
        month = wheel(R.id.base_pick_month, 1, 12, now.get(Calendar.MONTH) + 1, date);
        day = wheel(R.id.base_pick_day, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH), date);
        hour = wheel(R.id.base_pick_hour, 0, 23, now.get(Calendar.HOUR_OF_DAY), !date);
        minute = wheel(R.id.base_pick_minute, 0, 59, now.get(Calendar.MINUTE), !date);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                // Day 1 keeps a lenient Calendar from rolling over: with day 31 set, February
                // would become March. Lowering the maximum also lowers a day past the new end,
                // e.g. 31 becomes 28 for February 2023.
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        findViewById(R.id.base_pick_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.base_pick_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure(getPicked());
            }
        });
    }

    /**
     * Sets minimum, then maximum, then value, because NumberPicker keeps its value inside the
     * current range. Hidden wheels use GONE, so they take no space.
     */
    private NumberPicker wheel(int id, int min, int max, int value, boolean shown) {
        NumberPicker picker = (NumberPicker) findViewById(id);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        return picker;
    }

    /** "yyyy-MM-dd" for a date, "HH:mm" for a time. */
    String getPicked() {
        if (pickDate) {
            // Locale.US keeps ASCII digits; 2024, 3 and 7 give 2024-03-07.
            return String.format(Locale.US, "%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
        }
        return String.format(Locale.US, "%02d:%02d", hour.getValue(), minute.getValue());
    }

    abstract void onSure(String picked);
}
