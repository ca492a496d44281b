/*
 * Opens a DatePickerDialog on the day a TextView shows and writes the picked day back to it. The
 * view is kept in a field and its id in the arguments. getTextView falls back to finding it by
 * that id in the host activity. Both callbacks go through getTextView and leave the view alone
 * when it is null.
 */
package com.evmeren.app.hetongsousuo.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker that writes the picked date (yyyy-MM-dd) into the given text view; it opens on
 * the date the view shows, or today.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final String ARG_TEXT_VIEW_ID = "textViewId";

    private Activity activity;
    private TextView textView;

    public static DatePickerFragment newInstance(Activity activity, TextView textView) {
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.activity = activity;
        fragment.textView = textView;
        Bundle args = new Bundle();
        args.putInt(ARG_TEXT_VIEW_ID, textView == null ? View.NO_ID : textView.getId());
        fragment.setArguments(args);
        return fragment;
    }

    private TextView getTextView() {
        // Fields set in newInstance are lost when the system recreates the fragment, but the id in
        // the arguments survives, so the view is looked up again and cached.
        if (textView == null && getArguments() != null && getActivity() != null) {
            textView = (TextView) getActivity().findViewById(getArguments().getInt(ARG_TEXT_VIEW_ID, View.NO_ID));
        }
        return textView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TextView target = getTextView();
        String shown = target == null ? "" : target.getText().toString();
        // Empty text opens on today, and text that is not a yyyy-MM-dd date also gives today
        // through CalendarUtil's fallback.
        Calendar c = TextUtils.isEmpty(shown) ? Calendar.getInstance() : CalendarUtil.getCalendarFromDate(shown);
        return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        TextView target = getTextView();
        if (target != null) {
            // The picker's month is zero-based, hence month + 1: month 0 and day 7 are written as
            // -01-07. The fixed locale keeps the digits ASCII whatever the device's default
            // locale.
            target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
        }
    }
}
