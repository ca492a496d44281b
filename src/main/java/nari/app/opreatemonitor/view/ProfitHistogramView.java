/*
 * Draws a paired bar chart with one blue and one orange bar per category label, both scaled
 * against the largest value found in either array, plus six value labels on the left axis running
 * from that maximum down to zero. Callers pass the two value arrays through the setters and then
 * call start, which snapshots them as targets and runs HistogramAnimation. Each animation frame
 * rewrites the same two arrays in place and invalidates, so onDraw always paints whatever the
 * arrays hold at that moment. Touches mark one slot of the selection array and request a redraw.
 */
package nari.app.opreatemonitor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ProfitHistogramView extends View {
    // X轴上的文字
    private String[] xWeeks;
    // 定义各个画笔对象
    private Paint xLinePaint;
    private Paint titlePaint;
    private Paint hLinePaint;
    /**
     * Blue bar values, one per category; onDraw reads qnHistogram at the same index, so that array
     * needs at least as many entries as this one.
     */
    private float[] dnHistogram;
    private float[] qnHistogram;
    private HistogramAnimation ani;
    /**
     * Animation mode written by start and read on every frame; only 2 makes the bars grow.
     */
    private int flag;
    private Paint paint;
    /**
     * Value stored in text for the slot that was touched.
     */
    private final int TRUE = 1;
    /**
     * Target values copied by start; the animation scales them and finally copies them back into
     * the drawn arrays.
     */
    private float[] dnProgress;
    private float[] qnProgress;
    // 创建一个bitmap对象
    private Bitmap bitmap;
    // 存放7个点的选中状态
    private int[] text;

    public ProfitHistogramView(Context context) {
        super(context);
        init();
    }

    public ProfitHistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // 初始化操作
    private void init() {

        // onDraw derives its column count from this array's length, so four labels split the axis
        // into five steps.
        xWeeks = new String[]{"管理费用", "销售费用", "财务费用", "可控管理费用"};
        text = new int[]{0, 0, 0, 0, 0, 0, 0};
        xLinePaint = new Paint();
        hLinePaint = new Paint();
        titlePaint = new Paint();
        paint = new Paint();
        // A single animation instance is reused by every call to start.
        ani = new HistogramAnimation();
        xLinePaint.setColor(Color.DKGRAY);
        hLinePaint.setColor(Color.LTGRAY);
        titlePaint.setColor(Color.BLACK);

    }

    /**
     * Stores the mode read by HistogramAnimation and the values the bars end on, those the arrays
     * hold now. With flag 2 the bars grow from zero while the animation runs; any other value
     * jumps straight to the final values.
     */
    public void start(int flag) {
        this.flag = flag;
        // The copies are needed because each frame overwrites dnHistogram and qnHistogram; without
        // them the targets would be lost after the first frame. Both arrays must already be set,
        // since cloning a null reference throws.
        dnProgress = dnHistogram.clone();
        qnProgress = qnHistogram.clone();
        startAnimation(ani);
    }

    @SuppressLint("DrawAllocation")
    /**
     * 执行绘制操作
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 首先绘制X，Y轴（用DKGRAY（深灰色）绘制）
        int width = getWidth();
        // Baseline y of the x-axis, leaving 50dp below it for the category labels.
        int height = getHeight() - dp2px(50);
        // 前两个参数是屏幕上的像素点的位置， 即这条线的位置
        canvas.drawLine(dp2px(40), height, width - dp2px(40), height,
                xLinePaint);
        canvas.drawLine(dp2px(40), height, dp2px(40), dp2px(30), xLinePaint);
        // Height available to a full-scale bar: the axis span minus 40dp.
        int leftHeight = height - dp2px(40);

        // hPerHeight——>就是y轴上每一格的高度，即总高度分成5份
        int hPerHeight = leftHeight / 5;


        titlePaint.setTextAlign(Paint.Align.RIGHT);
        titlePaint.setTextSize(sp2px(8));
        titlePaint.setAntiAlias(true);// 去除锯齿
        titlePaint.setColor(Color.parseColor("#7f7f7f"));
        titlePaint.setStyle(Paint.Style.FILL);
        int xAxisLength = width - dp2px(40);
        int columCount = xWeeks.length + 1;
        // Example: a 1080px-wide view at density 3 gives xAxisLength 1080 - 120 = 960 and step 960
        // / 5 = 192px.
        int step = xAxisLength / columCount;
        /**
         * 填充xWeeks
         */
        for (int i = 0; i < columCount - 1; i++) {
            // The last label is drawn 10dp further right than the others.
            if (i < columCount - 2) {
                canvas.drawText(xWeeks[i], dp2px(35) + (i + 1) * step,
                        dp2px(15) + height, titlePaint);
            } else {
                canvas.drawText(xWeeks[i], dp2px(45) + (i + 1) * step,
                        dp2px(15) + height, titlePaint);
            }
        }
        // Both maxima start at 0, so negative values never raise them, and an all-negative or
        // all-zero data set leaves max at 0.
        float dnmax = 0;
        float qnmax = 0;

        if (dnHistogram != null && dnHistogram.length > 0) {
            for (int i = 0; i < dnHistogram.length; i++) {
                if (dnmax <= dnHistogram[i])
                    dnmax = dnHistogram[i];
            }
        }
        if (qnHistogram != null && qnHistogram.length > 0) {
            for (int i = 0; i < qnHistogram.length; i++) {
                if (qnmax <= qnHistogram[i])
                    qnmax = qnHistogram[i];
            }
        }

        // Taking the larger maximum puts both series on one scale.
        float max = ((qnmax >= dnmax) ? qnmax : dnmax);

        for (int i = 0; i < 6; i++) {
            // With max 1000 the labels read 1000, 800, 600, 400, 200, 0 from top to bottom.
            canvas.drawText("" + Math.round((5 - i) * max / 5), dp2px(35), dp2px(46) + i * hPerHeight, titlePaint);// 笔的x坐标，笔的y坐标
        }

        // Bars are painted only when both arrays are non-empty.
        if (dnHistogram != null && dnHistogram.length > 0
                && qnHistogram != null && qnHistogram.length > 0) {

            for (int i = 0; i < dnHistogram.length; i++) {

                float dnValue = dnHistogram[i];
                float qnValue = qnHistogram[i];

                paint.setAntiAlias(true);// 去除锯齿
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(sp2px(15));
                paint.setColor(Color.parseColor("#009afc"));

                Rect dnRect = new Rect();
                Rect qnRect = new Rect();

                // A value equal to max gives a top of 20dp and zero gives leftHeight + 20dp; the
                // max == 0 check sends every bar to zero height instead of dividing by zero.
                // Example: leftHeight 600 and a value half of max at density 3 give 600 - 300 + 60
                // = 360.
                int dnTop = (int) (leftHeight - leftHeight * (max == 0 ? 0 : dnValue / max) + dp2px(20));
                int qnTop = (int) (leftHeight - leftHeight * (max == 0 ? 0 : qnValue / max) + dp2px(20));

                // Bar i starts at (i + 1) * step and is 20dp wide; its orange partner takes the
                // next 20dp.
                dnRect.left = (i + 1) * step;// 左上角的x坐标
                dnRect.right = dp2px(20) + (i + 1) * step;// 右下角的x坐标
                // height是总体高减去X轴下面的高
                dnRect.top = dp2px(20) + dnTop;// 左上角的y坐标
                dnRect.bottom = height;// 右下角的y坐标
                canvas.drawRect(dnRect, paint);

                // 在柱子上面写字的地方
                titlePaint.setTextAlign(Paint.Align.RIGHT);
                titlePaint.setTextSize(sp2px(7));
                titlePaint.setAntiAlias(true);// 去除锯齿
                titlePaint.setColor(Color.parseColor("#7f7f7f"));
                titlePaint.setStyle(Paint.Style.FILL);
                // The value is truncated to an integer and right-aligned on the bar's right edge,
                // with its baseline 2dp above the bar top.
                canvas.drawText("" + (int) dnHistogram[i], dnRect.right,
                        dp2px(18) + dnTop, titlePaint);

                // Color switched for the orange bar; the next pass resets it to blue before
                // drawing.
                paint.setColor(Color.parseColor("#ff7247"));

                // Orange bar shifted 20dp right of the blue one, sharing its bottom on the x-axis.
                qnRect.left = dnRect.left + dp2px(20);
                qnRect.right = dnRect.right + dp2px(20);
                qnRect.top = dp2px(20) + qnTop;
                qnRect.bottom = dnRect.bottom;

                canvas.drawRect(qnRect, paint);

                canvas.drawText("" + (int) qnHistogram[i], qnRect.right,
                        dp2px(18) + qnTop, titlePaint);

            }

        }
    }

    /**
     * 将dp转换为像素
     */
    private int dp2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 2.625 is
        // 39.375, giving 39.
        return (int) (dip * density + 0.5f);
    }

    private int sp2px(int sp) {
        // scaledDensity includes the user's font scale, so text sizes follow the system font
        // setting.
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * density + 0.5f);
    }

    // 加上点击事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The width past a 40dp margin is split into 8 slots.
        int width = (getWidth() - dp2px(40)) / 8;
        // 获得x轴的点位置
        int x = (int) event.getX();
        // The hit test reduces to (i + 1) * width < x < (i + 1) * width + 30dp; with width 120px
        // at density 3, slot 0 is hit for x from 121 to 209.
        for (int i = 0; i < 7; i++) {

            // 表示点击的x坐标刚好在哪一块地方，就把那一块设置为选中
            if (x > dp2px(15) + (i + 1) * width - dp2px(15) && x < dp2px(15) + (i + 1) * width + dp2px(15)) {
                // Setting one slot and clearing the rest keeps at most one entry TRUE.
                text[i] = TRUE;
                // 这里把其他的点都设置为未选中
                for (int j = 0; j < 7; j++) {
                    if (i != j) {
                        text[j] = 0;
                    }
                }

                // invalidate may be called only on the UI thread; elsewhere postInvalidate queues
                // the redraw.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    invalidate();
                } else {
                    // 不是UI线程
                    postInvalidate();
                }

            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 改变每根柱状条的值的动画
     */
    private class HistogramAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime,
                                           Transformation t) {

            super.applyTransformation(interpolatedTime, t);

            // Before the last frame in mode 2, each value is its target times the interpolated
            // fraction, truncated to a whole number: target 850 at 0.4 gives 340. The final frame,
            // or any other mode, copies the targets back exactly, fractions included.
            if (interpolatedTime < 1.0f && flag == 2) {
                // 在执行的过程中按进度改变柱子的高度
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
            // Redraw so onDraw shows the values just written.
            invalidate();
        }
    }

    public float[] getDnHistogram() {
        return dnHistogram;
    }

    /**
     * The reference is stored rather than a copy, so the animation writes into the caller's array.
     */
    public void setDnHistogram(float[] dnHistogram) {
        this.dnHistogram = dnHistogram;
    }

    public float[] getQnHistogram() {
        return qnHistogram;
    }

    public void setQnHistogram(float[] qnHistogram) {
        this.qnHistogram = qnHistogram;
    }

}
