/*
 * Counts negative values as zero and sweeps slices clockwise from twelve o'clock. The circle is
 * shrunk by a twentieth of the shorter side so the pulled-out slice stays in view. The setters
 * only store their input and request a redraw.
 */
package nari.app.opreatemonitor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import nari.app.opreatemonitor.R;

/**
 * Pie of the shares given to setHumidity, one slice per value in the colours of the age bands;
 * the slice at the index given to setMax is drawn pulled out from the centre.
 */
public class PieChart extends View {

    /**
     * Slice i takes entry i % 5, so a sixth value reuses the first colour.
     */
    private static final int[] COLORS = {R.color.thimcolor, R.color.new_color_4, R.color.new_color_3,
            R.color.new_color_1, R.color.new_color_5};
    private Paint paint = new Paint();
    private float[] humidity = new float[0];
    /**
     * -1 matches no index, so nothing is pulled out by default.
     */
    private int max = -1;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Index of the slice to pull out.
     */
    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setHumidity(float[] humidity) {
        this.humidity = humidity == null ? new float[0] : humidity;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (float value : humidity) {
            total += Math.max(value, 0);
        }
        // Covers all-zero, all-negative or empty input, which would otherwise divide by zero
        // below.
        if (total <= 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float offset = size / 20;
        float radius = size / 2 - offset;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float start = -90;
        for (int i = 0; i < humidity.length; i++) {
            // Example: values {1, 3} give a total of 4, so slice 0 sweeps 90° from -90 and slice 1
            // sweeps 270° from 0.
            float sweep = 360 * Math.max(humidity[i], 0) / total;
            float dx = 0, dy = 0;
            if (i == max) {
                // For slice 0 above, the middle is -45°, shifting it about 0.71·offset right and
                // up.
                double middle = Math.toRadians(start + sweep / 2);
                dx = (float) (Math.cos(middle) * offset);
                dy = (float) (Math.sin(middle) * offset);
            }
            paint.setColor(getResources().getColor(COLORS[i % COLORS.length]));
            canvas.drawArc(new RectF(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy),
                    start, sweep, true, paint);
            start += sweep;
        }
    }
}
