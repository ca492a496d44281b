/*
 * Vertical wheel that draws a list of strings around a chosen index and lets a drag change it.
 * setData loads the strings and optional ids and resets the choice. onDraw places each row from
 * the chosen index and the current drag offset. onTouchEvent moves that offset and shifts the
 * index whenever it passes half a row, then on release snaps back and reports the choice.
 */
package nari.com.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll picker: the chosen text sits in the middle, its neighbours above and below, smaller
 * and paler. Dragging moves the choice; letting go settles on one and tells the listener its
 * text and, when ids were given, its id.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);

        /**
         * The id is null when no id list was given or when it is shorter than the text list.
         */
        void onSelect(String text, String id);
    }

    private static final float MAX_TEXT_DP = 20f;
    private static final float MIN_TEXT_DP = 14f;

    private final List<String> items = new ArrayList<>();
    private final List<String> ids = new ArrayList<>();
    private int selected;
    /**
     * Drag offset in pixels of all rows from their resting place; it stays within half a row while
     * moving, except at the ends, and is zero at rest.
     */
    private float moveLen;
    private float lastDownY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private onSelectListener listener;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#333333"));
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> data) {
        setData(data, null);
    }

    /** ids, when given, pair with data by index. The middle entry is chosen first. */
    public void setData(List<String> data, List<String> dataIds) {
        items.clear();
        ids.clear();
        items.addAll(data);
        if (dataIds != null) {
            ids.addAll(dataIds);
        }
        // Five entries choose index 2, four choose 2, and an empty list 0.
        selected = items.size() / 2;
        moveLen = 0;
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= 0 && index < items.size()) {
            selected = index;
            moveLen = 0;
            invalidate();
        }
    }

    private float itemHeight() {
        // Row spacing is 2.2 times the largest text size: 44dp, or 88px at density 2.
        return MAX_TEXT_DP * density * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the view asks for five rows, 220dp.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (itemHeight() * 5);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float step = itemHeight();
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - selected) * step + moveLen;
            // Rows lying more than a row's height outside the view are skipped.
            if (y < -step || y > getHeight() + step) {
                continue;
            }
            // Scale is 1 at the centre and 0 at half the view's height away. Text size then runs
            // from 20dp down to 14dp and alpha from 255 down to 80.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f));
            paint.setTextSize((MIN_TEXT_DP + (MAX_TEXT_DP - MIN_TEXT_DP) * scale) * density);
            paint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Offsetting by the font metrics centres the glyphs on y rather than putting the
            // baseline there.
            canvas.drawText(items.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = event.getY();
                // Stops a parent such as a scroll view from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastDownY;
                lastDownY = event.getY();
                float step = itemHeight();
                // With an 88px row, a 100px drag down moves the choice up one and leaves a 12px
                // offset. The loops stop at the first and last rows.
                while (moveLen > step / 2 && selected > 0) {
                    selected--;
                    moveLen -= step;
                }
                while (moveLen < -step / 2 && selected < items.size() - 1) {
                    selected++;
                    moveLen += step;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps the chosen row to the centre and reports it, even when the choice
                // did not change.
                moveLen = 0;
                invalidate();
                performSelect();
                break;
        }
        return true;
    }

    private void performSelect() {
        if (listener != null) {
            String text = items.get(selected);
            listener.onSelect(text);
            listener.onSelect(text, selected < ids.size() ? ids.get(selected) : null);
        }
    }
}
