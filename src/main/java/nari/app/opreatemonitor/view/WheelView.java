/*
 * Keeps the index of the middle row plus a drag offset smaller than one row. Move events add to
 * the offset and turn each whole row height into an index step. onDraw lays out up to five texts
 * around the middle, shifted by that offset. Callbacks go to the single OnSelectListener, if one
 * is set.
 */
package nari.app.opreatemonitor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A wheel of texts: the selected one sits in the middle with two neighbours above and below.
 * Dragging turns it row by row (selecting is called for each row passed); letting go ends the
 * turn and calls endSelect with the row that stays in the middle.
 */
public class WheelView extends View {

    public interface OnSelectListener {
        void selecting(int id, String text);

        void endSelect(int id, String text);
    }

    private static final int SHOWN = 5;
    private ArrayList<String> data = new ArrayList<String>();
    private int selected = 0;
    private float lastY;
    /**
     * Drag distance not yet turned into whole rows, kept within one row height either way during a
     * drag; onDraw shifts the texts by it.
     */
    private float dragged;
    private OnSelectListener onSelectListener;
    private Paint paint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        // A shorter list would leave selected past its end, so it moves to the last item, or to 0
        // for an empty list.
        if (selected >= this.data.size()) {
            selected = Math.max(0, this.data.size() - 1);
        }
        invalidate();
    }

    public void setDefault(int index) {
        // Out-of-range indices are ignored, so call this after setData.
        if (index >= 0 && index < data.size()) {
            selected = index;
            invalidate();
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private float rowHeight() {
        // Before layout getHeight() is 0, so a 36dp row is assumed.
        return getHeight() > 0 ? getHeight() / (float) SHOWN
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five 36dp rows; resolveSize lets an exact or smaller parent limit win.
        int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()) * SHOWN);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Returning true claims the gesture, so the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // The cast truncates toward zero: with 100px rows, dragged 250 gives rows 2 and
                // leaves 50, and -250 gives -2 and leaves -50.
                int rows = (int) (dragged / rowHeight());
                if (rows != 0) {
                    dragged -= rows * rowHeight();
                    // Dragging down moves to earlier items, and clamping stops the turn at either
                    // end. With empty data, next is 0, equal to selected, so data.get is never
                    // reached. selecting fires once per event, even if the event passed several
                    // rows.
                    int next = Math.max(0, Math.min(data.size() - 1, selected - rows));
                    if (next != selected) {
                        selected = next;
                        if (onSelectListener != null) {
                            onSelectListener.selecting(selected, data.get(selected));
                        }
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Drops the partial row so the texts snap back onto their rows; endSelect is
                // skipped for an empty list.
                dragged = 0;
                invalidate();
                if (onSelectListener != null && !data.isEmpty()) {
                    onSelectListener.endSelect(selected, data.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float middle = getHeight() / 2f;
        paint.setColor(Color.parseColor("#dddddd"));
        canvas.drawLine(0, middle - row / 2, getWidth(), middle - row / 2, paint);
        canvas.drawLine(0, middle + row / 2, getWidth(), middle + row / 2, paint);
        for (int i = -SHOWN / 2; i <= SHOWN / 2; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            paint.setTextSize(row * (i == 0 ? 0.55f : 0.42f));
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#aaaaaa"));
            // Subtracting half of descent+ascent centres the text on the row's centre line, since
            // ascent is negative.
            float y = middle + i * row + dragged - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(data.get(index), getWidth() / 2f, y, paint);
        }
    }
}
