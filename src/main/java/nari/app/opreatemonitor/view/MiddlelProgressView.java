/*
 * Draws a one-color progress bar. A defaultColor background fills the view, then progressColor
 * fills from the left edge to percent of the width. progressColor comes from the
 * MiddleProgressView styleable, defaulting to opaque red.
 */
package nari.app.opreatemonitor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nari.app.opreatemonitor.R;

public class MiddlelProgressView extends View {
	/** 画笔对象 */
	private Paint paint = new Paint();
	/** 空心矩形 */
	public final static int STROKE = 0;
	/** 实心矩形 */
	public final static int FILL = 1;

	private Context context;
	/** 背景颜色 */
	private int defaultColor;
	/** 进度颜色 */
	private int progressColor;
	/** 进度百分比 */
	private float percent;
	/** STROKE空心矩形， FILL实心矩形 */
	private int style;

	// 构造函数
	public MiddlelProgressView(Context context) {
		this(context, null);
	}

	public MiddlelProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 主构造函数
	 */
	public MiddlelProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MiddleProgressView);
		progressColor = mTypedArray.getColor(
				R.styleable.MiddleProgressView_middleColor, 0xFFFF0000);

		mTypedArray.recycle();
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 画背景
		paint.setColor(defaultColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

		// 画百分比
		paint.setColor(progressColor);
		paint.setStyle(Paint.Style.FILL);
		// percent is read as 0 to 100. For example, width 300 and percent 40 fill x from 0 to 120.
		canvas.drawRect(0, 0, getWidth() * percent / 100, getHeight(), paint);

	}

	public float getPercent() {
		return percent;
	}

	public void setPercent(float percent) {
		// Setting a value does not invalidate. The view shows it on its next draw.
		this.percent = percent;
	}

	public int getProgressColor() {
		return progressColor;
	}

	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
	}

	public int getDefaultColor() {
		return defaultColor;
	}

	/**
	 * Without this call defaultColor stays 0, which is transparent, so the background rectangle is
	 * invisible.
	 */
	public void setDefaultColor(int defaultColor) {
		this.defaultColor = defaultColor;
	}

}
