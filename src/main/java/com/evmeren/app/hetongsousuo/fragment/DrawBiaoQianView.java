package com.evmeren.app.hetongsousuo.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class DrawBiaoQianView extends View {

    private int color_green=Color.parseColor("#25AE5F");
    private int color_blue=Color.parseColor("#009AFC");
    private String qiandingriqi="";
    private String lururiqi="";
    private String jindu=null;

    public DrawBiaoQianView(Context context, String qiandingriqi, String lururiqi, String jindu) {
        super(context);
        this.qiandingriqi=qiandingriqi;
        this.lururiqi=lururiqi;
        this.jindu=jindu;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint=new Paint();
        mPaint.setAntiAlias(true);//消除锯齿
        mPaint.setColor(Color.BLACK);//设置颜色
        mPaint.setTextSize(25.0f);//设置字体大小
        mPaint.setTextAlign(Paint.Align.LEFT);
        float  y=50.0f;
        canvas.drawText(qiandingriqi,20.0f, y, mPaint);
        // Skipped lines leave no gap; for example, with jindu null and lururiqi set, lururiqi is
        // drawn at y = 80.
        if(jindu!=null){
            y+=30.0f;
            canvas.drawText(jindu,20.0f, y, mPaint);
        }
        if(!"".equals(lururiqi)){
            y+=30.0f;
            canvas.drawText(lururiqi,20.0f, y, mPaint);
        }
    }
}
