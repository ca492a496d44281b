package console.nari.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import nari.com.baselibrary.view.PickerView;

/**
 * The scroll picker of the visitor forms (sex, building): the base library's picker under this
 * module's name; its onSelectListener is the picker's.
 */
public class MyPickerView extends PickerView {

    public MyPickerView(Context context) {
        super(context);
    }

    public MyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
