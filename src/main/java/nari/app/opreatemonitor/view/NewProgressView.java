/*
 * Draws a bar of up to three chevron-shaped segments over a defaultColor background, with a white
 * total and unit at the left. The segments are blue, then green, then orange only when its rate is
 * non-zero. Each segment's width is its rate, as a percent of the canvas width, with each segment
 * placed after the previous one. Sizes come from the Canvas passed to onDraw. Setters only store
 * values; the view shows them on the next draw.
 */
package nari.app.opreatemonitor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import nari.app.opreatemonitor.R;

public class NewProgressView extends View {
	private Paint paint = new Paint();
	public final static int STROKE = 0;
	public final static int FILL = 1;
	private float blueRate;
	private float greenRate;
	private float orangeRate;
	private int defaultColor;
	private float total;
	private String unit = "";

	private Path mPath;
	private Path mPath1;
	private Path mPath2;

	public NewProgressView(Context context) {
		this(context, null);
	}

	public NewProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TotalProgressView);

		mTypedArray.recycle();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// l, t and r are all 0, so they serve as the left and top edges, and moveTo(t, l) is the
		// origin.
		int l = 0;
		int t = 0;
		int r = 0;
		paint.setColor(defaultColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(l, t, getWidths(canvas), getHeights(canvas), paint);

		paint.setColor(Color.parseColor("#009AFC"));
		paint.setStyle(Paint.Style.FILL);
		mPath = new Path();
		mPath.moveTo(t, l);
		mPath.lineTo(t, getHeights(canvas));
		// The blue segment runs from x=0 to bx = W*blueRate/100. It ends in a point at (bx, H/2),
		// with shoulders H/2 back at top and bottom. For example, W 400, H 40 and blueRate 50 give
		// shoulders at x=180 and the tip at (200, 20).
		mPath.lineTo(getWidths(canvas) * blueRate / 100 - getHeights(canvas) / 2,
				getHeights(canvas));
		mPath.lineTo(getWidths(canvas) * blueRate / 100, getHeights(canvas) / 2);
		mPath.lineTo(getWidths(canvas) * blueRate / 100 - getHeights(canvas) / 2, r);
		canvas.drawPath(mPath, paint);

		paint.setColor(Color.parseColor("#10c157"));
		paint.setStyle(Paint.Style.FILL);
		mPath1 = new Path();
		// The green segment's left edge is a notch offset H/4 past blue's point. This leaves a
		// chevron-shaped gap H/4 wide. For example, with H 40 and bx 200, blue's edge is x = 200 -
		// |y-20| and green's is x = 210 - |y-20|.
		mPath1.moveTo(getWidths(canvas) * blueRate / 100 - getHeights(canvas) / 4, r);
		mPath1.lineTo(getWidths(canvas) * blueRate / 100 + getHeights(canvas) / 4,
				getHeights(canvas) / 2);
		mPath1.lineTo(getWidths(canvas) * blueRate / 100 - getHeights(canvas) / 4,
				getHeights(canvas));
		// The green right end repeats the notch shape, shifted by gw = W*greenRate/100. For
		// example, greenRate 25 on W 400 puts its tip at (310, 20).
		mPath1.lineTo(getWidths(canvas) * blueRate / 100 - getHeights(canvas) / 4
				+ getWidths(canvas) * greenRate / 100, getHeights(canvas));
		mPath1.lineTo(getWidths(canvas) * blueRate / 100 + getHeights(canvas) / 4
				+ getWidths(canvas) * greenRate / 100, getHeights(canvas) / 2);
		mPath1.lineTo(getWidths(canvas) * blueRate / 100 - getHeights(canvas) / 4
				+ getWidths(canvas) * greenRate / 100, r);
		canvas.drawPath(mPath1, paint);

		if (orangeRate != 0) {
			mPath2 = new Path();

			paint.setColor(Color.parseColor("#ffb202"));
			paint.setStyle(Paint.Style.FILL);
			// The orange segment starts at bx + gw, with a left notch H/2 deep. Against green's
			// right end this again leaves a gap H/4 wide. For example, green's edge is 310 -
			// |y-20| and orange's is 320 - |y-20|.
			mPath2.moveTo(getWidths(canvas) * blueRate / 100 + getWidths(canvas)
					* greenRate / 100, r);
			mPath2.lineTo(getWidths(canvas) * blueRate / 100 + getWidths(canvas)
					* greenRate / 100 + getHeights(canvas) / 2, getHeights(canvas)
					/ 2);
			mPath2.lineTo(getWidths(canvas) * blueRate / 100 + getWidths(canvas)
					* greenRate / 100, getHeights(canvas));
			mPath2.lineTo(getWidths(canvas) * blueRate / 100 + getWidths(canvas)
					* greenRate / 100 + getWidths(canvas) * orangeRate / 100,
					getHeights(canvas));
			mPath2.lineTo(getWidths(canvas) * blueRate / 100 + getHeights(canvas) / 2
					+ getWidths(canvas) * greenRate / 100 + getWidths(canvas)
					* orangeRate / 100, getHeights(canvas) / 2);
			mPath2.lineTo(getWidths(canvas) * blueRate / 100 + getWidths(canvas)
					* greenRate / 100 + getWidths(canvas) * orangeRate / 100, r);

			canvas.drawPath(mPath2, paint);
		}

		paint.setColor(Color.parseColor("#ffffff"));
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(sp2px(15));
		// "" + total prints the float as is, such as "3.0" or "12.5". The baseline is at three
		// quarters of the height, H/4 from the left, at 15sp.
		canvas.drawText("" + total, getHeights(canvas) / 4, getHeights(canvas) * 3
				/ 4, paint);

		// The width is measured before the size drops to 8sp, so the unit starts 5px after the
		// total's 15sp text.
		float textWidth = paint.measureText("" + total);

		paint.setTextSize(sp2px(8));
		canvas.drawText(unit, getHeights(canvas) / 4 + textWidth + 5,
				getHeights(canvas) * 3 / 4, paint);

	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public float getBlueRate() {
		return blueRate;
	}

	public void setBlueRate(float blueRate) {
		this.blueRate = blueRate;
	}

	public float getGreenRate() {
		return greenRate;
	}

	public void setGreenRate(float greenRate) {
		this.greenRate = greenRate;
	}

	public float getOrangeRate() {
		return orangeRate;
	}

	public void setOrangeRate(float orangeRate) {
		this.orangeRate = orangeRate;
	}

	public int getDefaultColor() {
		return defaultColor;
	}

	public void setDefaultColor(int defaultColor) {
		this.defaultColor = defaultColor;
	}

	public float getTotal() {
		return total;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	/**
	 * This is the Canvas width, not the view's getWidth().
	 */
	private float getWidths(Canvas canvas) {
		return canvas.getWidth();
	}

	private float getHeights(Canvas canvas) {
		return canvas.getHeight();
	}

	private int sp2px(int sp) {
		float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}

}
