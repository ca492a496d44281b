/*
 * Draws a percentage label above a triangle marker placed along the view's width. percent is in
 * hundredths of a percent, so 2025 reads "20.25%". The marker's x is 15dp plus (width - 30dp) *
 * percent / 10000, and values of 10000 or more are pinned at the right end.
 */
package nari.app.opreatemonitor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import nari.app.opreatemonitor.R;

public class SubProgressView extends View {
	private float percent;
	private Paint paint = new Paint();

	public SubProgressView(Context context) {
		this(context, null);
	}

	public SubProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SubProgressView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 获取自定义属性和默认值
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SubProgressViews);

		mTypedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.BLACK);
		paint.setTextSize(sp2px(9));
		// Label centring uses the width of a fixed sample string, so it is exact only for labels
		// of that width.
		float textwidth=paint.measureText("20.25%");
		int width=dp2px(30);
		int width2=dp2px(15);
		// get bitmap arrow
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.sub_triangle);
		// Example at density 2 on a 1000px view: width is 60 and width2 is 30, so percent 5000
		// puts the marker centre at 940 * 0.5 + 30 = 500px, and 10000 or more gives 970px.
		if(percent>=10000){
			canvas.drawText(percent / 100 + "%", (float)((getWidth() -width) *10000 /10000)+ width2 - textwidth/2,getHeight()/4f, paint);
			canvas.drawBitmap(bitmap,  (getWidth() -width) *10000 /10000+width2- bitmap.getWidth()/2,
					getHeight() *9 / 20, paint);
		}else{
			// Text baseline sits at a quarter of the height and the bitmap's top at nine
			// twentieths, each centred on the same x by subtracting half its width.
			canvas.drawText(percent / 100 + "%", (float)(getWidth() -width) * percent /10000+ width2 - textwidth/2,getHeight()/4f, paint);
			canvas.drawBitmap(bitmap,  (getWidth() -width) * percent /10000+width2- bitmap.getWidth()/2,
					getHeight() *9 / 20, paint);
		}
		
	}

	public float getPercent() {
		return percent;
	}

	public void setPercent(float percent) {
		this.percent = percent;
	}
	private int dp2px(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    private int sp2px(int sp) {
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * density + 0.5f);
    }

}
