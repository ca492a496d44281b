/*
 * Draws a gauge: a grey 240-degree track from -210 to 30 degrees, open at the bottom, with short
 * ticks at left, right and top, then a red arc with a pointer bitmap for totalPercent and a blue
 * arc for monthPercent. A percent maps to degrees as 360 * p / 200, 1.8 degrees per point,
 * measured clockwise from the left at -180. Positive values sweep clockwise and stop at 210
 * degrees; negative values sweep anticlockwise at a tenth of that rate and stop at 30 degrees, the
 * two ends of the track.
 */
package nari.app.opreatemonitor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import nari.app.opreatemonitor.R;

public class RoundTotalProgressBar extends View {

	// 绘画对象
	private Paint paint = new Paint();
	/**
	 * Stroke width from the layout attribute, 10px when absent.
	 */
	private float roundWidth;
	private float monthPercent;
	private float totalPercent;

	public RoundTotalProgressBar(Context context) {
		this(context, null);
	}

	public RoundTotalProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundTotalProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		// 获取自定义属性和默认值
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ProfitTotalRoundProgressBar);

		// 圆弧的宽度
		roundWidth = mTypedArray
				.getDimension(
						R.styleable.ProfitTotalRoundProgressBar_totalprofitroundWidths,
						10);

		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		/**
		 * 画最外层的大圆环
		 */
		int centre = getWidth() / 2; // 获取圆心的x坐标
		// The width-derived centre is used for both x and y, and the radius is inset by half the
		// stroke so the ring's outer edge meets the view's width.
		int radius = (int) (centre - roundWidth / 2); // 圆环的半径
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(Color.parseColor("#eeeeee")); // 设置圆环的颜色

		RectF oval = new RectF(centre - radius, centre - radius, centre
				+ radius, centre + radius); // 用于定义的圆弧的形状和大小的界限

		paint.setStyle(Paint.Style.STROKE);
		canvas.drawArc(oval, -210, 240, false, paint); // 根据进度画圆弧
		// Ticks use a fixed 10px stroke; the ring width is restored afterwards for the progress
		// arcs.
		paint.setStrokeWidth(10);
		canvas.drawLine(0, getHeight() / 2f, getHeight() / 12f, getHeight() / 2f,
				paint);
		canvas.drawLine(getWidth(), getHeight() / 2f,
				getWidth() * 11f / 12f, getHeight() / 2f, paint);
		canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight() / 12f,
				paint);
		paint.setStrokeWidth(roundWidth);

		/**
		 * 画红色进度条
		 */
		paint.setColor(Color.parseColor("#fa5537"));
		if (totalPercent > 0) {
			// Above 210 degrees, that is totalPercent over about 116.7, the arc is held at the
			// track's right end and the pointer at a fixed 212-degree turn.
			if (Math.abs(360 * totalPercent / 200) > 210) {
				// save and restore confine the rotation to the pointer, so the arc drawn next is
				// not rotated.
				canvas.save();
				canvas.rotate(212, getWidth() / 2f, getHeight() / 2f);

				// get bitmap arrow
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.profit_point);
				// The pointer is drawn just left of the centre with its top on the centre line, so
				// rotating about the centre swings it around the dial.
				canvas.drawBitmap(bitmap, getWidth() / 2f - bitmap.getWidth(),
						getHeight() / 2f, paint);
				canvas.restore();
				canvas.drawArc(oval, -180, 210, false, paint);
			} else {
				canvas.save();
				// The pointer turns by the arc's sweep plus 2 degrees so it follows the arc's end:
				// totalPercent 50 gives a 90-degree arc ending at the top and a 92-degree turn.
				canvas.rotate(360 * totalPercent / 200 + 2, getWidth() / 2f,
						getHeight() / 2f);

				// get bitmap arrow
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.profit_point);
				canvas.drawBitmap(bitmap, getWidth() / 2f - bitmap.getWidth(),
						getHeight() / 2f, paint);
				canvas.restore();
				canvas.drawArc(oval, -180, 360 * totalPercent / 200, false,
						paint);
			}

		} else {
			// Example: totalPercent -50 gives 90 degrees, a tenth of which is 9, so the arc runs
			// from -191 to -182 and the pointer turns by 362 - 9 = 353 degrees.
			if (Math.abs(360 * totalPercent / 200) / 10 < 30) {
				canvas.save();
				canvas.rotate(362 - Math.abs(360 * totalPercent / 200) / 10,
						getWidth() / 2f, getHeight() / 2f);
				// get bitmap arrow
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.profit_point);
				canvas.drawBitmap(bitmap, getWidth() / 2f - bitmap.getWidth(),
						getHeight() / 2f, paint);
				canvas.restore();
				canvas.drawArc(oval, -180
						- Math.abs(360 * totalPercent / 200) / 10 - 2, Math
						.abs(360 * totalPercent / 200) / 10, false, paint);
			} else {
				// At the limit the arc is fixed at -210 with sweep 30 and the pointer at 332
				// degrees.
				canvas.save();
				canvas.rotate(332, getWidth() / 2f, getHeight() / 2f);
				// get bitmap arrow
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.profit_point);
				canvas.drawBitmap(bitmap, getWidth() / 2f - bitmap.getWidth(),
						getHeight() / 2f, paint);
				canvas.restore();
				canvas.drawArc(oval, -210, 30, false, paint);
			}

		}

		/**
		 * 画蓝色进度条
		 */
		paint.setColor(Color.parseColor("#009AFC"));
		// Blue is drawn after red, so where both cover the track the blue arc lies on top.
		if (monthPercent > 0) {
			// The branch is chosen by totalPercent: once it passes the 210-degree limit, the blue
			// sweep becomes 180 degrees plus a tenth of monthPercent's degrees; otherwise it is
			// the full 1.8 degrees per point.
			if (Math.abs(360 * totalPercent / 200) > 210) {
				canvas.drawArc(oval, -180,
						Math.abs(360 * monthPercent / 200) / 10 + 180, false,
						paint);
			} else {
				canvas.drawArc(oval, -180,
						360 * monthPercent / 200, false,
						paint);
			}

		} else {

			// Negative month values follow the red case without its 2-degree offset and are held
			// at 30 degrees from -210.
			if (Math.abs(360 * monthPercent / 200) / 10 < 30) {
				canvas.drawArc(oval, -180
						- Math.abs(360 * monthPercent / 200) / 10,
						Math.abs(360 * monthPercent / 200) / 10, false, paint);
			} else {
				canvas.drawArc(oval, -210, 30, false, paint);
			}
		}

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

}
