/*
 * Draws a grey full ring and, over it, a coloured arc running clockwise from twelve o'clock whose
 * sweep is progress/10000 of a turn. setProgress clamps its value and requests a redraw;
 * setProgressColor only stores the colour.
 */
package nari.app.opreatemonitor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Completion ring of one core indicator. The progress is in hundredths of a percent (a finish rate
 * of 85.3 is 8530, full circle at 10000); setProgressColor takes the indicator's row, which picks
 * the ring's colour.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 10000;
    private static final int[] COLORS = {Color.parseColor("#009AFC"), Color.parseColor("#ffb202"),
            Color.parseColor("#10c157"), Color.parseColor("#f25a5a")};
    private Paint paint = new Paint();
    private int progress;
    private int progressColor = COLORS[0];

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public synchronized void setProgress(int progress) {
        // Clamped to 0..10000; postInvalidate lets this be called off the UI thread.
        this.progress = Math.max(0, Math.min(progress, MAX));
        postInvalidate();
    }

    public void setProgressColor(int row) {
        // Example: row 5 gives 5 % 4 = 1, the second colour. No redraw is requested, so the colour
        // shows at the next draw.
        this.progressColor = COLORS[Math.abs(row) % COLORS.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = Math.min(getWidth(), getHeight()) / 10f;
        // The stroke straddles the path, so with a shorter side of 200 the width is 20, the radius
        // 80, and the ring spans 70 to 90 from the centre.
        float radius = Math.min(getWidth(), getHeight()) / 2f - width;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStrokeWidth(width);
        paint.setColor(Color.parseColor("#eeeeee"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(progressColor);
        // Example: progress 8530 gives a sweep of 307.08°; the float factor keeps the fraction.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
    }
}
