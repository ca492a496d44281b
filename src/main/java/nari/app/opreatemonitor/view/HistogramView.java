/*
 * Draws an animated bar chart. The x axis has twelve numbered labels. Each bar slot holds an
 * orange bar from qnHistogram and a blue bar from dnHistogram, side by side, with a dashed red
 * line at the average. Both arrays share one scale: the larger of their maxima sets the top of the
 * y axis. Callers set both arrays and the average, then call start(). start() snapshots the arrays
 * as targets and runs an animation that rewrites the arrays each frame and invalidates, so onDraw
 * always reads the current frame's values. Touches mark one of seven slots in text and trigger a
 * redraw.
 */
package nari.app.opreatemonitor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import nari.app.opreatemonitor.util.Stringutil;

public class HistogramView extends View {

	private Paint xLinePaint;
	private Paint hLinePaint;
	private Paint paint;
	private Path mPath;
	private String[] xWeeks;
	private int[] text;
	private float[] dnProgress;
	private float[] qnProgress;
	private float[] qnHistogram;
	private float[] dnHistogram;
	private Bitmap bitmap;
	private Paint titlePaint;
	private final int TRUE = 1;
	private float average;
	private int flag;
	private HistogramAnimation ani;

	public HistogramView(Context context) {
		super(context);
		init();
	}

	public HistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		xWeeks = new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9",
				"10", "11", "12" };
		text = new int[] { 0, 0, 0, 0, 0, 0, 0 };

		xLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		paint = new Paint();

		xLinePaint.setColor(Color.DKGRAY);
		hLinePaint.setColor(Color.LTGRAY);
		titlePaint.setColor(Color.BLACK);
		ani = new HistogramAnimation();
	}

	/**
	 * Call this only after both setters. clone() on a null array throws NullPointerException. The
	 * clones hold the target values, because the animation overwrites the live arrays frame by
	 * frame.
	 */
	public void start(int flag) {
		this.flag = flag;
		dnProgress = dnHistogram.clone();
		qnProgress = qnHistogram.clone();
		startAnimation(ani);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		// height is the y of the x axis, which leaves 50dp at the bottom for the x labels.
		// leftHeight is split into five bands for the y labels. For example, height 400px at
		// density 1 gives leftHeight 390 and hPerHeight 78.
		int height = getHeight() - dp2px(50);

		canvas.drawLine(dp2px(40), height, width - dp2px(30), height, xLinePaint);
		canvas.drawLine(dp2px(40), height, dp2px(40), 0, xLinePaint);

		int leftHeight = height - dp2px(10);
		int hPerHeight = leftHeight / 5;

		hLinePaint.setTextAlign(Paint.Align.CENTER);
		float max = 0, dnmax = 0, qnmax = 0;

		// The scan starts at 0 and uses <=, so negative values never raise the maximum. If every
		// value is 0 or less, max stays 0.
		if (dnHistogram != null && dnHistogram.length > 0) {
			for (int i = 0; i < dnHistogram.length; i++) {
				if (dnmax <= dnHistogram[i]) {
					dnmax = dnHistogram[i];
				}
			}
		}
		if (qnHistogram != null && qnHistogram.length > 0) {
			for (int i = 0; i < qnHistogram.length; i++) {
				if (qnmax <= qnHistogram[i]) {
					qnmax = qnHistogram[i];
				}
			}
		}
		if (qnmax >= dnmax) {
			max = qnmax;
		} else
			max = dnmax;

		// draw the average line
		mPath = new Path();
		// The average sits at the same fraction of leftHeight as the bars. For example, leftHeight
		// 390, average 50 and max 100 give y = 195.
		mPath.moveTo(dp2px(40), leftHeight - leftHeight * average / max);
		mPath.lineTo(width - dp2px(30), leftHeight - leftHeight * average / max);
		hLinePaint.setStyle(Paint.Style.STROKE);
		hLinePaint.setColor(Color.RED);
		hLinePaint.setPathEffect(new DashPathEffect(
				new float[] { 5, 4, 5, 4 }, 0));
		canvas.drawPath(mPath, hLinePaint);

		titlePaint.setTextAlign(Paint.Align.RIGHT);
		titlePaint.setTextSize(sp2px(10));
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(Color.parseColor("#7f7f7f")); // 修改字体颜色
		titlePaint.setStyle(Paint.Style.FILL);
		// 如果最大值都为零,则不打印;
		if (max != 0) {
			// Six labels run from max down to 0 in steps of max/5, each formatted to two decimals
			// by Stringutil.getNum. For example, max 100 gives "100.00" to "0.00". They are
			// right-aligned at 35dp, the first at 16dp and each next one hPerHeight lower.
			for (int i = 0; i < 6; i++) {
				canvas.drawText(Stringutil.getNum("" + (5 - i) * max / 5), dp2px(35),
						dp2px(16) + i * hPerHeight, titlePaint);
			}
		}
		// 每个bar以在波形中间，故而需除（n+1）,
		int xAxisLength = width - dp2px(40);
		// The extra column leaves a margin, so the twelve labels sit at 35dp + (i+1)*step. For
		// example, a 1080px width at density 1 gives 1040/13 = 80px per step.
		int columCount = xWeeks.length + 1;
		int step = xAxisLength / columCount;

		for (int i = 0; i < columCount - 1; i++) {
			canvas.drawText(xWeeks[i], dp2px(35) + (i + 1) * step, dp2px(15)
					+ height, titlePaint);
		}

		if (dnHistogram != null && dnHistogram.length > 0 && qnHistogram != null
				&& qnHistogram.length > 0) {

			// The loop length comes from dnHistogram, but the same index reads qnHistogram, so
			// qnHistogram must be at least as long.
			for (int i = 0; i < dnHistogram.length; i++) {
				float value1 = qnHistogram[i];
				float value = dnHistogram[i];

				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextSize(sp2px(15));
				// 画第一个橙色
				paint.setColor(Color.parseColor("#ffb202"));
				Rect rect = new Rect();
				Rect rect1 = new Rect();
				// A bar's height is leftHeight*value/max, and its top is pushed down 10dp. For
				// example, leftHeight 390, value 50 and max 100 give rh 195, top 205 and bottom
				// 400.
				int rh = (int) (leftHeight - leftHeight * (value1 / max));
				int rh1 = (int) (leftHeight - leftHeight * (value / max));
				// The orange bar is 5dp wide. The blue bar starts where the orange one ends, so
				// the pair stays adjacent without overlap.
				rect.left = step * 2 / 3 + (i + 1) * step + dp2px(10);
				rect.right = step * 2 / 3 + dp2px(5) + (i + 1) * step + dp2px(10);
				rect.top = dp2px(10) + rh;
				rect.bottom = height;
				// With max 0, no bars are drawn.
				if (max != 0) {
					canvas.drawRect(rect, paint);
				}
				// 画第二个蓝色
				paint.setColor(Color.parseColor("#009afc"));
				rect1.left = rect.left + dp2px(5);
				rect1.right = rect.right + dp2px(5);
				rect1.top = dp2px(10) + rh1;
				rect1.bottom = rect.bottom;
				if (max != 0) {
					canvas.drawRect(rect1, paint);
				}
			}
		}
	}

	/**
	 * 将dp转成为px
	 */
	private int dp2px(int dp) {
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 50dp at density
		// 2.75 gives 137.5 + 0.5, which truncates to 138.
		float scale = getContext().getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 将sp转成为px
	 */
	private int sp2px(int sp) {
		float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}

	/**
	 * The framework calls applyTransformation each frame with interpolated time from 0 to 1. Each
	 * call invalidates the view, so onDraw draws that frame's values.
	 */
	private class HistogramAnimation extends Animation {

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// With flag 2, bars grow from 0 toward the values the arrays held at start(). Any
			// other flag, or the final frame, sets them to those values outright. Growing values
			// are truncated to whole numbers and written into the caller's arrays.
			if (interpolatedTime < 1.0f && flag == 2) {
				for (int i = 0; i < dnHistogram.length; i++) {
					dnHistogram[i] = (int) (dnProgress[i] * interpolatedTime);
					qnHistogram[i] = (int) (qnProgress[i] * interpolatedTime);
				}
			} else {
				for (int i = 0; i < dnHistogram.length; i++) {
					dnHistogram[i] = dnProgress[i];
					qnHistogram[i] = qnProgress[i];
				}
			}
			invalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int width = getWidth();
		// Touch slots use their own grid: the width minus 30dp, split into 8 steps. Slot i spans
		// 15dp either side of 15dp + (i+1)*step, and only seven slots are checked. For example,
		// width 830px at density 1 gives step 100, so slot 0 covers x from 100 to 130, both ends
		// excluded.
		int step = (width - dp2px(30)) / 8;
		int x = (int) event.getX();
		for (int i = 0; i < 7; i++) {
			if ((x > (dp2px(15) + (i + 1) * step) - dp2px(15))
					&& (x < (dp2px(15) + (i + 1) * step + dp2px(15)))) {
				text[i] = TRUE;
				for (int j = 0; j < 7; j++) {
					if (i != j) {
						text[j] = 0;
					}
				}
				// invalidate() runs on the main thread. Any other thread must use
				// postInvalidate().
				if (Looper.getMainLooper() == Looper.myLooper()) {
					invalidate();
				} else {
					postInvalidate();
				}
			}
		}
		// The return value comes from View's default touch handling.
		return super.onTouchEvent(event);
	}

	public float getAverage() {
		return average;
	}

	/**
	 * Setters here do not redraw. The new value shows on the next onDraw.
	 */
	public void setAverage(float average) {
		this.average = average;
	}

	public float[] getDnHistogram() {
		return dnHistogram;
	}

	public void setDnHistogram(float[] dnHistogram) {
		// The array is kept by reference, so the animation's frames are written into the caller's
		// array, ending on the values it held at start().
		this.dnHistogram = dnHistogram;
	}

	public float[] getQnHistogram() {
		return qnHistogram;
	}

	public void setQnHistogram(float[] qnHistogram) {
		this.qnHistogram = qnHistogram;
	}
}
