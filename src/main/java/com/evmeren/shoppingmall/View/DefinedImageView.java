/*
 * Draws the ImageView's own content, then stretches the ic_add bitmap over the whole view. It then
 * fills the view in color_f1f4f4 through an AvoidXfermode keyed on color_dfdfdf. Each constructor
 * builds the paints, the bitmap and the transfer mode once. onDraw rebuilds the four rects from
 * the current width and height on every frame, and onSizeChanged also assigns them.
 */
package com.evmeren.shoppingmall.View;

import android.content.Context;
import android.graphics.AvoidXfermode;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evmeren.shoppingmall.R;

/**
 * Description:自定义imageView
 */
public class DefinedImageView extends ImageView {
    private Bitmap mBitmap;
    private int mBitWidth;
    private int mBitHeight;
    private int mTotalWidth;
    private int mTotalHeight;
    private Paint mBitmapPaint;
    private Rect mOriginSrcRect;
    private Rect mOriginDestRect;
    private Rect mAvoidSrcRect;
    private Rect mAvoidDestRect;
    private Paint mAvoidPaint;

    /**
     * In TARGET mode only destination pixels close to the key colour are drawn on. 150 is the
     * tolerance argument.
     */
    private AvoidXfermode mAvoidXfermode;
    public DefinedImageView(Context context) {
        super(context);
        initPaint();
        initBitmap();
        mAvoidXfermode = new AvoidXfermode(getResources().getColor(R.color.color_dfdfdf), 150, AvoidXfermode.Mode.TARGET);
    }
    public DefinedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        initBitmap();
        mAvoidXfermode = new AvoidXfermode(getResources().getColor(R.color.color_dfdfdf), 150, AvoidXfermode.Mode.TARGET);
    }
    private void initBitmap() {
        // The cast assumes ic_add resolves to a BitmapDrawable.
        mBitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.ic_add)).getBitmap();
        mBitWidth = getWidth();
        mBitHeight = getHeight();
    }

    private void initPaint() {
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setDither(true);
        mBitmapPaint.setFilterBitmap(true);
        // Copies the anti-alias, dither and filter flags, so only the colour differs from
        // mBitmapPaint.
        mAvoidPaint = new Paint(mBitmapPaint);
        mAvoidPaint.setColor(getResources().getColor(R.color.color_f1f4f4));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rects span the full view on every draw, so the bitmap is scaled to the view's width
        // and height.
        mOriginSrcRect = new Rect(0,0,getWidth(),getHeight());
        mOriginDestRect = new Rect(0,0,getWidth(),getHeight());
        mAvoidSrcRect = new Rect(0,0,getWidth(),getHeight());
        mAvoidDestRect = new Rect(0,0,getWidth(),getHeight());
        canvas.drawBitmap(mBitmap,mAvoidSrcRect,mAvoidDestRect,mAvoidPaint);
        // Drawn after the bitmap, so this fill in color_f1f4f4 paints over its pixels near color_dfdfdf.
        mAvoidPaint.setXfermode(mAvoidXfermode);
        canvas.drawRect(mAvoidDestRect,mAvoidPaint);
        // Cleared because the next onDraw reuses mAvoidPaint for drawBitmap, which would otherwise
        // be drawn through the avoid mode.
        mAvoidPaint.setXfermode(null);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mTotalWidth = w;
        mTotalHeight = h;
        // Centres horizontally. Example: width 200 and bitmap width 48 give left 76.
        int left = (mTotalWidth-mBitWidth)/2;
        mOriginDestRect = new Rect(left,0,mBitWidth+left,mBitHeight);
        mAvoidSrcRect = new Rect(mOriginSrcRect);
        // This rect is placed one bitmap height below the top, directly under mOriginDestRect.
        mAvoidDestRect = new Rect(left,mBitHeight,mBitWidth+left,mBitHeight*2);
    }
}
