/*
 * Keeps up to four non-null bitmaps, measures itself as a square, and on draw clips a circle and
 * tiles the bitmaps into a one- or two-column grid, stretching each into its cell.
 * convertViewToBitmap renders any view into a new ARGB_8888 bitmap. It measures and lays the view
 * out first if the view has no size yet.
 */
package nari.mip.console.xiaoxi.circular;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's logo made of its members' avatars: up to four bitmaps side by side (one fills the
 * circle, two split it, three or four form a grid), clipped to a circle. convertViewToBitmap draws
 * the view into a bitmap, which the group form uploads as the logo.
 */
public class CircularImageView extends View {

    private static final int MAX = 4;
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private final Path clip = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageBitmaps(List<Bitmap> list) {
        bitmaps.clear();
        for (Bitmap bitmap : list) {
            // Nulls are skipped and anything past four is dropped in list order; for example, six
            // bitmaps with a null second one keep the first, third, fourth and fifth.
            if (bitmap != null && bitmaps.size() < MAX) {
                bitmaps.add(bitmap);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = (int) (60 * getResources().getDisplayMetrics().density);
        // The smaller of the two resolved sides is used for both, so the view is always square.
        // The 60dp fallback applies when the parent does not fix a size.
        int side = Math.min(resolveSize(fallback, widthMeasureSpec), resolveSize(fallback, heightMeasureSpec));
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = Math.min(getWidth(), getHeight());
        int n = bitmaps.size();
        // Nothing is drawn before layout gives a size, or when no bitmaps are set.
        if (side == 0 || n == 0) {
            return;
        }
        clip.reset();
        clip.addCircle(side / 2f, side / 2f, side / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        // For side 120 and three bitmaps there are two columns and two rows of 60 by 60. Bitmap 0
        // sits at (0,0) and bitmap 1 at (60,0). Bitmap 2 starts at top 60 and is widened below to
        // the full 120. For two bitmaps there is one row, so each half is 60 by 120.
        int columns = n == 1 ? 1 : 2;
        int rows = n <= 2 ? 1 : 2;
        float cellWidth = (float) side / columns;
        float cellHeight = (float) side / rows;
        for (int i = 0; i < n; i++) {
            float left = (i % columns) * cellWidth;
            float top = (i / columns) * cellHeight;
            if (n == 3 && i == 2) {
                // the third avatar takes the whole bottom row
                cellWidth = side;
                left = 0;
            }
            Bitmap bitmap = bitmaps.get(i);
            // The whole source bitmap is scaled into its cell, so its aspect ratio is not kept.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(left, top, left + cellWidth, top + cellHeight), null);
        }
        // Restoring removes the circular clip so later drawing on the canvas is not clipped.
        canvas.restore();
    }

    public static Bitmap convertViewToBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width <= 0 || height <= 0) {
            // UNSPECIFIED specs let the view choose its own size; for CircularImageView that gives
            // the 60dp square from onMeasure.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        if (width <= 0 || height <= 0) {
            // Returns null when the view still has no size after measuring.
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
