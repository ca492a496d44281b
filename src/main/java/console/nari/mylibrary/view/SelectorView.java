/*
 * A PickerView that mirrors its list in items and keeps selectedIndex in step with the wheel. The
 * base's select callback turns the chosen text back into an index and reports both. onMeasure
 * sizes the wheel to 2 × offset + 1 rows.
 */
package console.nari.mylibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import nari.com.baselibrary.view.PickerView;

/**
 * A one-column selector wheel: items, a preselected index, the chosen item; offset is the number
 * of items shown above and below the chosen one.
 */
public class SelectorView extends PickerView {

    public interface OnSelectorViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private int offset = 1;
    private OnSelectorViewListener selectorListener;

    public SelectorView(Context context) {
        this(context, null);
    }

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // indexOf returns the first equal item, so with duplicate texts the index of the
                // first one is reported.
                selectedIndex = items.indexOf(text);
                if (selectorListener != null) {
                    selectorListener.onSelected(selectedIndex, text);
                }
            }

            @Override
            public void onSelect(String text, String id) {
            }
        });
    }

    public void setOffset(int offset) {
        this.offset = offset;
        // Triggers a re-measure so the new row count takes effect.
        requestLayout();
    }

    public void setItems(List<String> list) {
        items.clear();
        // The list is copied, so later changes to the caller's list do not affect items.
        items.addAll(list);
        setData(list);
        // Starts at the middle (5 items give index 2). Only the local index is set here;
        // setSelected is not called.
        selectedIndex = list.size() / 2;
    }

    public void setSeletion(int position) {
        // Positions out of range are ignored and the current selection stays.
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            setSelected(position);
        }
    }

    public String getSeletedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public void setOnSelectorViewListener(OnSelectorViewListener listener) {
        selectorListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        // A row is a fifth of the base's measured height, so with 500 px and an offset of 1 the
        // wheel becomes 100 × 3 = 300 px. A height the parent fixes exactly is kept as is.
        int row = getMeasuredHeight() / 5;
        setMeasuredDimension(getMeasuredWidth(), row * (offset * 2 + 1));
    }
}
