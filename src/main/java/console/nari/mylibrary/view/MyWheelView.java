/*
 * A PickerView with its own listener type. The constructor installs a fixed base listener that
 * forwards each chosen text, tagged with the wheel's id, to whatever OnSelectListener is set.
 */
package console.nari.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import nari.com.baselibrary.view.PickerView;

/**
 * One wheel of the date/time dialog: a scroll picker that reports the chosen text together with
 * the id the wheel was given in setData.
 */
public class MyWheelView extends PickerView {

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    private int wheelId;
    private OnSelectListener selectListener;

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                if (selectListener != null) {
                    selectListener.selecting(wheelId, text);
                    // Both callbacks fire back to back with the same text for every selection the
                    // base reports.
                    selectListener.endSelect(wheelId, text);
                }
            }

            @Override
            public void onSelect(String text, String id) {
            }
        });
    }

    public void setData(List<String> data, int id) {
        // The id is stored before the data reaches the base, so every later selection carries it;
        // until setData is called the id is 0.
        wheelId = id;
        setData(data);
    }

    public void setDefault(int index) {
        setSelected(index);
    }

    /**
     * This overloads the base setter rather than overriding it, so the base keeps the forwarding
     * listener installed in the constructor.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }
}
