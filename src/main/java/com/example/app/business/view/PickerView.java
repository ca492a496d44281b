package com.example.app.business.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * The base library's picker, which can also start on its first entry.
 */
public class PickerView extends nari.com.baselibrary.view.PickerView {

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitData(List<String> data) {
        setData(data);
        setSelected(0);
    }
}
