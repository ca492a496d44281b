/*
 * Draws two ring arcs whose lengths follow two percentages: a green arc on the inner radius
 * centred on the left of the circle, and an orange arc 10px farther out centred on the right. Each
 * rate is a percentage of a full circle, turned into degrees as 360 * rate / 100 and trimmed a few
 * degrees at the ends. The setters only store the rates; they show on the view's next draw.
 */
package nari.app.opreatemonitor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import nari.app.opreatemonitor.R;

public class ProfitRoundProgressBar extends View {

	// 绘画对象
	private Paint paint = new Paint();
	/**
	 * Stroke width read from the layout attribute, 15px when absent.
	 */
	private float roundWidth;
	private float greenRate;
	private float orangeRate;

	public ProfitRoundProgressBar(Context context) {
		this(context, null);
	}

	public ProfitRoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProfitRoundProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		// 获取自定义属性和默认值
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ProfitRoundProgressBar);

		// 圆弧的宽度
		roundWidth = mTypedArray.getDimension(
				R.styleable.ProfitRoundProgressBar_profitroundWidths, 15);

		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		/**
		 * 画最外层的大圆环
		 */
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// Inset by 20px plus half the stroke so the outer ring, 10px larger, still fits inside the
		// view's width.
		int innerRadius = (int) (centre - 20 - roundWidth / 2); // 半径
		int outterRadius = innerRadius + 10;
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(Color.parseColor("#10c157")); // 设置圆环的颜色

		RectF oval = new RectF(centre - innerRadius, centre - innerRadius,
				centre + innerRadius, centre + innerRadius); // 用于定义的圆弧的形状和大小的界限

		RectF oval2 = new RectF(centre - outterRadius, centre - outterRadius,
				centre + outterRadius, centre + outterRadius); // 用于定义的圆弧的形状和大小的界限

		paint.setStyle(Paint.Style.STROKE);
		canvas.drawArc(oval, getGreenStart(), getGreenStop(), false, paint); // 根据进度画圆弧

		paint.setColor(Color.parseColor("#ffb202")); // 设置圆环的颜色
		canvas.drawArc(oval2, getOrangeStart(), getOrangeStop(), false, paint); // 根据进度画圆弧
	}

	private float getGreenStart() {
		float degreen = (360 * getGreenRate() / 100);
		float greenmax = 360 - degreen;
		
		// The sweep is centred on 180 degrees: greenRate 50 gives 180 degrees, start 90 + 2 = 92
		// and sweep 176, so the arc runs from 92 to 268, leaving 2 degrees clear at each end.
		return greenmax / 2 + 2;
	}

	private float getGreenStop() {
		return (360 * getGreenRate() / 100) - 4;
	}

	private float getOrangeStart() {
		// The start sits half the sweep before 0 degrees: orangeRate 25 gives 90 degrees, start
		// -45 + 1 = -44 and sweep 89, ending at 45.
		float degree = 0 - (360 * getOrangeRate() / 100) / 2;
		return degree + 1;
	}

	private float getOrangeStop() {
		float degree = (360 * getOrangeRate() / 100) - 1;
		return degree;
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

}
