/*
 * Draws a text string on a pill-shaped filled background and sizes itself to that text, so it can
 * take the place of a run of characters inside an ImageSpan. Its size comes from the text paint,
 * and alpha and colour filters apply to both paints.
 */
package nari.com.emailtextarea.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A chosen entry of the text area drawn as a chip: its text on a rounded background.
 */
public class TextDrawable extends Drawable {
    /**
     * Gap in pixels, not scaled by density: added on both sides of the width and once to the
     * height.
     */
    private static final int PADDING = 8;
    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextDrawable(String text, float textSize, int textColor, int backgroundColor) {
        this.text = text;
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        backgroundPaint.setColor(backgroundColor);
        // ImageSpan takes its size from the drawable's bounds, so they are fixed here once the
        // paint is set up; text measuring 40.6 px gives a width of 40 + 16 = 56.
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) textPaint.measureText(text) + 2 * PADDING;
    }

    @Override
    public int getIntrinsicHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return (int) (metrics.descent - metrics.ascent) + PADDING;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, backgroundPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent puts the middle of the
        // glyphs on the rect's centre line.
        canvas.drawText(text, rect.left + PADDING, rect.centerY() - (metrics.ascent + metrics.descent) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        backgroundPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
