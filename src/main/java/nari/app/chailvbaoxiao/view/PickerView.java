/*
 * Extends the base library's picker with an overload that loads the entries and their ids, then
 * selects a starting index.
 */
package nari.app.chailvbaoxiao.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * The base library's picker, which can also start on a given entry.
 */
public class PickerView extends nari.com.baselibrary.view.PickerView {

    public interface onSelectListener extends nari.com.baselibrary.view.PickerView.onSelectListener {
    }

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setSelected must follow setData, so the index points into the newly loaded list rather than
     * the old one.
     */
    public void setData(List<String> data, List<String> dataIds, int selected) {
        setData(data, dataIds);
        setSelected(selected);
    }
}
