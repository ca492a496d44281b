/*
 * Draws a horizontal bar split at hasPercent of the width: the left part in hasColor, the right
 * part in hasNotColor, over a defaultColor background. Both colors come from the TotalProgressView
 * styleable, falling back to opaque red and opaque green. Callers set the percent and may change
 * colors afterwards.
 */
package nari.app.opreatemonitor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nari.app.opreatemonitor.R;

public class IsProgressView extends View {
	private Paint paint = new Paint();
	public final static int STROKE = 0;
	public final static int FILL = 1;
	private int hasColor;
	private float hasPercent;
	private int hasNotColor;
	private float hasNotPercent;
	private int defaultColor;

	// 构造函数
	public IsProgressView(Context context) {
		this(context, null);
	}

	public IsProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IsProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TotalProgressView);
		hasColor = mTypedArray.getColor(R.styleable.TotalProgressView_monthColor,
				0xFFFF0000);

		hasNotColor = mTypedArray.getColor(
				R.styleable.TotalProgressView_totalColor, 0xFF00FF00);
		
		mTypedArray.recycle();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setColor(defaultColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

		paint.setColor(hasColor);
		paint.setStyle(Paint.Style.FILL);
		// hasPercent is read as 0 to 100. For example, width 200 and hasPercent 30 put the split
		// at x = 60. The two rectangles then cover 0 to 60 and 60 to 200.
		canvas.drawRect(0, 0, getWidth() * hasPercent / 100, getHeight(),
				paint);

		paint.setColor(hasNotColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(getWidth() * hasPercent / 100, 0, getWidth(),
				getHeight(), paint);

	}

	public int getHasColor() {
		return hasColor;
	}

	public void setHasColor(int hasColor) {
		this.hasColor = hasColor;
	}

	public float getHasPercent() {
		return hasPercent;
	}

	public void setHasPercent(float hasPercent) {
		// Setters do not invalidate, so callers must trigger a redraw for a change to show.
		this.hasPercent = hasPercent;
	}

	public int getHasNotColor() {
		return hasNotColor;
	}

	public void setHasNotColor(int hasNotColor) {
		this.hasNotColor = hasNotColor;
	}

	public float getHasNotPercent() {
		return hasNotPercent;
	}

	public void setHasNotPercent(float hasNotPercent) {
		this.hasNotPercent = hasNotPercent;
	}

	public int getDefaultColor() {
		return defaultColor;
	}

	/**
	 * defaultColor defaults to 0, which is fully transparent, unless it is set here.
	 */
	public void setDefaultColor(int defaultColor) {
		this.defaultColor = defaultColor;
	}

}
