/*
 * Draws a horizontal stacked bar from the left edge: a full background in defaultColor, then
 * totalColor over totalPercent of the width, then monthColor over monthPercent. Each later layer
 * paints over the earlier ones, so the total bar shows only where it extends past the month bar.
 * Percentages use a 0 to 100 scale, and the setters only store values for the next draw.
 */
package nari.app.opreatemonitor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nari.app.opreatemonitor.R;

public class TotalProgressView extends View {
	public static final int STROKE = 0;
	public static final int FILL = 1;
	private float monthPercent;
	private int totalColor;
	private float totalPercent;
	private int monthColor;
	/**
	 * Not read from attributes; until set it is 0, which paints a fully transparent background.
	 */
	private int defaultColor;
	private Paint paint = new Paint();

	public TotalProgressView(Context context) {
		this(context, null);
	}

	public TotalProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TotalProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 获取自定义属性和默认值
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.TotalProgressView);
		// 进度条颜色
		monthColor = mTypedArray.getColor(R.styleable.TotalProgressView_monthColor, 0xffff0000);
		totalColor=mTypedArray.getColor(R.styleable.TotalProgressView_totalColor, 0xff00ff00);
		

		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(defaultColor); // 设置背景的颜色
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		paint.setColor(totalColor);
		paint.setStyle(Paint.Style.FILL);
		// Example: width 400 with totalPercent 75 fills 300px; monthPercent 30 then covers the
		// first 120px.
		canvas.drawRect(0, 0, (float) getWidth() * totalPercent / 100,
				getHeight(), paint);
		paint.setColor(monthColor);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, (float) getWidth() * monthPercent / 100,
				getHeight(), paint);

	}

	public float getMonthPercent() {
		return monthPercent;
	}

	public void setMonthPercent(float monthPercent) {
		this.monthPercent = monthPercent;
	}

	public float getTotalPercent() {
		return totalPercent;
	}

	public void setTotalPercent(float totalPercent) {
		this.totalPercent = totalPercent;
	}

	public int getMonthColor() {
		return monthColor;
	}

	public void setMonthColor(int monthColor) {
		this.monthColor = monthColor;
	}

	public int getTotalColor() {
		return totalColor;
	}

	public void setTotalColor(int totalColor) {
		this.totalColor = totalColor;
	}

	public int getDefaultColor() {
		return defaultColor;
	}

	public void setDefaultColor(int defaultColor) {
		this.defaultColor = defaultColor;
	}

}
