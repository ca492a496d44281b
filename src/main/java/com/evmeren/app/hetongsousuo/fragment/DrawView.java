/*
 * Draws a top-down progress chart of nine stages, each a coloured, labelled circle beside a small
 * node on a connecting path. Every colour comes from a status code read from the JSON object given
 * to the constructor. onDraw does all the work with one shared Paint, handling the stages in
 * order: it picks a fill from the stage's status, draws the circle and its white label, draws the
 * node, then draws the segment to the next node. Horizontal positions scale with the measured
 * width, but vertical positions are fixed pixels, so the chart needs about 1361 px of height to
 * show the last circle.
 */
package com.evmeren.app.hetongsousuo.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

/**
 * A single onDraw pass paints the whole chart from the JSON held in resultValue; the view keeps no
 * other drawing state between frames.
 */
public class DrawView extends View
{
    // 自定义View  实例化的时候多加一个自定义的Json对象用存放数据
    float paintX = 400.f, paintY = 600.0f;

    /**
     * These five fills stand for the status codes: "1" blue, "2" red, "3" color_hese, and any
     * other value color_dark. color_green marks nodes and connectors of stages whose status is "1"
     * or "2".
     */
    private int color_green = Color.parseColor("#25AE5F");
    private int color_blue = Color.parseColor("#009AFC");
    private int color_red = Color.parseColor("#FF7247");
    private int color_dark = Color.parseColor("#CCCCCC");
    private int color_hese = Color.parseColor("#b28850");

    private String qiandingriqi = "";
    /**
     * This object must be non-null before the first draw. Keys missing from it give null, and
     * "1".equals(null) is false, so such stages fall through to the grey branch.
     */
    private JSONObject resultValue;

    /**
     * The JSON reference is stored as given, so the chart shows whatever the object holds when the
     * view next redraws.
     */
    public DrawView(Context context, JSONObject json)
    {
        super(context);
        this.resultValue = json;
    }

    /**
     * Each stage reads its status key several times and reuses one Paint. Every drawLine uses
     * whatever colour the preceding node branch left on the Paint, so reordering statements
     * changes connector colours. getMeasuredWidth uses integer division; for width 1081, W/2 is
     * 540 and W*3/4 is 3243/4 = 810.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Colour, text size and alignment carry over between stages, so each label block resets
        // all three before drawing text.
        Paint p = new Paint();  // 定义画笔
        // 合同环节

        p.setAntiAlias(true);

        // Pick the contract circle fill from "htzt".
        if("1".equals(resultValue.getString("htzt")))
        {
            p.setColor(color_blue);
        }
        else  if("2".equals(resultValue.getString("htzt")))
        {
            p.setColor(color_red);
        }
        else  if("3".equals(resultValue.getString("htzt")))
        {
            p.setColor(color_hese);
        }
        else
        {
            p.setColor(color_dark);
        }

        // Stage circles alternate to the right (+70) and left (-70) of the centre line. For width
        // 1080, this one is centred at (610, 70) with radius 40, and its node at (540, 100).
        canvas.drawCircle(this.getMeasuredWidth() / 2 + 70, 70, 40, p);


        p.setColor(Color.WHITE);
        p.setTextSize(35);
        p.setTextAlign(Paint.Align.CENTER);

        // With centred alignment the label is centred on the circle's x. The baseline is 10 px
        // below the circle's centre to roughly centre 35 px text.
        canvas.drawText("合同", this.getMeasuredWidth() / 2 + 70, 80, p);
        // Node colour depends on the same status: green for "1" or "2", color_hese for "3", grey
        // otherwise.
        if("1".equals(resultValue.getString("htzt")) || "2".equals(resultValue.getString("htzt")))
        {
            p.setColor(color_green);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 100.0f, 13, p);
        }
        else  if("3".equals(resultValue.getString("htzt")))
        {
            p.setColor(color_hese);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 100.0f, 13, p);
            // Resetting to grey after the "3" node makes the outgoing connector grey. In the
            // "1"/"2" case the connector stays green.
            p.setColor(color_dark);
        }
        else
        {
            p.setColor(color_dark);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 100.0f, 13, p);
        }

        // This line links the contract node at y 100 to the build node at y 250 and takes the
        // colour left by the branch above.
        canvas.drawLine(this.getMeasuredWidth() / 2, 100.0f, this.getMeasuredWidth() / 2, 250.0f, p);
        // 建项环节

        if("1".equals(resultValue.getString("jxzt")))
        {
            p.setColor(color_blue);
        }

        else  if("2".equals(resultValue.getString("jxzt")))
        {
            p.setColor(color_red);
        }
        else  if("3".equals(resultValue.getString("jxzt")))
        {
            p.setColor(color_hese);
        }
        else
        {
            p.setColor(color_dark);
        }
        // The build circle sits left of centre at y 220, so its node at y 250 lies on the circle's
        // right.
        canvas.drawCircle(this.getMeasuredWidth() / 2 - 70, 220.0f, 40, p);

        p.setColor(Color.WHITE);
        p.setTextSize(35);
        p.setTextAlign(Paint.Align.CENTER);

        canvas.drawText("建项", this.getMeasuredWidth() / 2 - 70, 230.0f, p);
        if("1".equals(resultValue.getString("jxzt")) || "2".equals(resultValue.getString("jxzt")))
        {
            p.setColor(color_green);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 250.0f, 13, p);
        }
        else  if("3".equals(resultValue.getString("jxzt")))
        {
            p.setColor(color_hese);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 250.0f, 13, p);
            p.setColor(color_dark);
        }
        else
        {
            p.setColor(color_dark);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 250.0f, 13, p);
        }

        // The segment from the build node (y 250) to the design node (y 400) is coloured by the
        // build status branch.
        canvas.drawLine(this.getMeasuredWidth() / 2, 250.0f, this.getMeasuredWidth() / 2, 400.0f, p);
        // 设计环节

        if("1".equals(resultValue.getString("sjzt")))
        {
            p.setColor(color_blue);
        }
        else  if("2".equals(resultValue.getString("sjzt")))
        {
            p.setColor(color_red);
        }
        else  if("3".equals(resultValue.getString("sjzt")))
        {
            p.setColor(color_hese);
        }
        else
        {
            p.setColor(color_dark);
        }
        // The design node at y 400 is where the path splits into two diagonals, one toward the
        // production node and one toward the purchase node.
        canvas.drawCircle(this.getMeasuredWidth() / 2 + 70, 380.0f, 40, p);

        p.setColor(Color.WHITE);
        p.setTextSize(35);
        p.setTextAlign(Paint.Align.CENTER);

        canvas.drawText("设计", this.getMeasuredWidth() / 2 + 70, 390.0f, p);
        // No vertical line follows the design node. The outgoing diagonals are coloured later by
        // the production and purchase statuses, not by this one.
        if("1".equals(resultValue.getString("sjzt")) || "2".equals(resultValue.getString("sjzt")))
        {
            p.setColor(color_green);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 400.0f, 13, p);
        }
        else  if("3".equals(resultValue.getString("sjzt")))
        {
            p.setColor(color_hese);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 400.0f, 13, p);
            p.setColor(color_dark);
        }
        else
        {
            p.setColor(color_dark);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 400.0f, 13, p);
        }
        // 生产环节

        if("1".equals(resultValue.getString("sczt")))
        {
            p.setColor(color_green);
            // Here the incoming diagonal is drawn before the circle and coloured by the production
            // stage's own status: green for "1"/"2". The fill is set only after the line is drawn.
            canvas.drawLine(this.getMeasuredWidth() / 2, 400.0f, this.getMeasuredWidth() * 3 / 4, 600.0f, p);
            p.setColor(color_blue);
        }
        else  if("2".equals(resultValue.getString("sczt")))
        {
            p.setColor(color_green);
            canvas.drawLine(this.getMeasuredWidth() / 2, 400.0f, this.getMeasuredWidth() * 3 / 4, 600.0f, p);
            p.setColor(color_red);
        }
        else  if("3".equals(resultValue.getString("sczt")))
        {
            // For "3" the diagonal is grey and only the circle takes color_hese.
            p.setColor(color_dark);
            canvas.drawLine(this.getMeasuredWidth() / 2, 400.0f, this.getMeasuredWidth() * 3 / 4, 600.0f, p);
            p.setColor(color_hese);
        }
        else
        {
            // For any other status the Paint is still grey from the line, so the circle is also
            // grey.
            p.setColor(color_dark);
            canvas.drawLine(this.getMeasuredWidth() / 2, 400.0f, this.getMeasuredWidth() * 3 / 4, 600.0f, p);
        }
        // The production circle is larger (radius 55) and sits 70 px right of the three-quarter
        // node. For width 1080 its centre is (880, 580).
        canvas.drawCircle(this.getMeasuredWidth() * 3 / 4 + 70, 580.0f, 55, p);

        p.setColor(Color.WHITE);
        p.setTextSize(45);
        p.setTextAlign(Paint.Align.CENTER);

        // Larger text (45) uses a 15 px baseline offset to match the larger circle.
        canvas.drawText("生产", this.getMeasuredWidth() * 3 / 4 + 70, 595.0f, p);
        if("1".equals(resultValue.getString("sczt")) || "2".equals(resultValue.getString("sczt")))
        {
            p.setColor(color_green);
            canvas.drawCircle(this.getMeasuredWidth() * 3 / 4, 600.0f, 13, p);
        }
        else  if("3".equals(resultValue.getString("sczt")))
        {
            p.setColor(color_hese);
            canvas.drawCircle(this.getMeasuredWidth() * 3 / 4, 600.0f, 13, p);
            p.setColor(color_dark);
        }
        else
        {
            p.setColor(color_dark);
            canvas.drawCircle(this.getMeasuredWidth() * 3 / 4, 600.0f, 13, p);
        }

        // This diagonal runs from just beside the production node (x - 8, y 609) to the kit node
        // at (W/2, 850). Its colour comes from the production node branch.
        canvas.drawLine(this.getMeasuredWidth() * 3 / 4 - 8, 609.0f, this.getMeasuredWidth() / 2, 850.0f, p);

        // 采购环节

        if("1".equals(resultValue.getString("cgzt")))
        {
            // Purchase mirrors production at the left quarter. The diagonal from the design node
            // is drawn first, then the fill is set.
            p.setColor(color_green);
            canvas.drawLine(this.getMeasuredWidth() / 2, 400.0f, this.getMeasuredWidth() * 1 / 4, 600.0f, p);
            p.setColor(color_blue);
        }
        else  if("2".equals(resultValue.getString("cgzt")))
        {
            p.setColor(color_green);
            canvas.drawLine(this.getMeasuredWidth() / 2, 400.0f, this.getMeasuredWidth() * 1 / 4, 600.0f, p);
            p.setColor(color_red);
        }
        else  if("3".equals(resultValue.getString("cgzt")))
        {

            p.setColor(color_dark);
            canvas.drawLine(this.getMeasuredWidth() / 2, 400.0f, this.getMeasuredWidth() * 1 / 4, 600.0f, p);
            p.setColor(color_hese);
        }
        else
        {
            p.setColor(color_dark);
            canvas.drawLine(this.getMeasuredWidth() / 2, 400.0f, this.getMeasuredWidth() * 1 / 4, 600.0f, p);
            // Setting grey again keeps the circle fill grey, the same as the line just drawn.
            p.setColor(color_dark);
        }
        // For width 1080 the purchase circle is centred at (200, 580), 70 px left of its node at
        // (270, 600).
        canvas.drawCircle(this.getMeasuredWidth() * 1 / 4 - 70, 580.0f, 55, p);

        p.setColor(Color.WHITE);
        p.setTextSize(45);
        p.setTextAlign(Paint.Align.CENTER);

        // The label shares the circle's x, with the same 15 px baseline offset used for 45 px
        // text.
        canvas.drawText("采购", this.getMeasuredWidth() * 1 / 4 - 70, 595.0f, p);
        if("1".equals(resultValue.getString("cgzt")) || "2".equals(resultValue.getString("cgzt")))
        {
            p.setColor(color_green);
            canvas.drawCircle(this.getMeasuredWidth() * 1 / 4, 600.0f, 13, p);
        }
        else  if("3".equals(resultValue.getString("cgzt")))
        {
            p.setColor(color_hese);
            canvas.drawCircle(this.getMeasuredWidth() * 1 / 4, 600.0f, 13, p);
            p.setColor(color_dark);
        }
        else
        {
            p.setColor(color_dark);
            canvas.drawCircle(this.getMeasuredWidth() * 1 / 4, 600.0f, 13, p);
        }

        // The second diagonal into the kit node starts beside the purchase node (x + 8, y 608).
        // Both branches therefore meet at (W/2, 850).
        canvas.drawLine(this.getMeasuredWidth() / 4 + 8, 608.0f, this.getMeasuredWidth() / 2, 850.0f, p);


        // 齐套环节
        if("1".equals(resultValue.getString("qtzt")))
        {
            p.setColor(color_blue);
        }
        else  if("2".equals(resultValue.getString("qtzt")))
        {
            p.setColor(color_red);
        }
        else  if("3".equals(resultValue.getString("qtzt")))
        {
            p.setColor(color_hese);
        }
        else
        {
            p.setColor(color_dark);
        }
        // From the kit stage on, the chart returns to one centre line, with circles alternating
        // left and right.
        canvas.drawCircle(this.getMeasuredWidth() / 2 - 70, 830.0f, 40, p);

        p.setColor(Color.WHITE);
        p.setTextSize(35);
        p.setTextAlign(Paint.Align.CENTER);

        canvas.drawText("齐套", this.getMeasuredWidth() / 2 - 70, 840.0f, p);
        if("1".equals(resultValue.getString("qtzt")) || "2".equals(resultValue.getString("qtzt")))
        {
            p.setColor(color_green);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 850.0f, 13, p);
        }
        else  if("3".equals(resultValue.getString("qtzt")))
        {
            p.setColor(color_hese);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 850.0f, 13, p);
            p.setColor(color_dark);
        }
        else
        {
            p.setColor(color_dark);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 850.0f, 13, p);
        }

        // The segment starts at 863, which is node y 850 plus radius 13, so it leaves from the
        // node's lower edge and ends at the delivery node's centre (y 1000).
        canvas.drawLine(this.getMeasuredWidth() / 2, 863.0f, this.getMeasuredWidth() / 2, 1000.0f, p);


        // 发货环节
        if("1".equals(resultValue.getString("fhzt")))
        {
            p.setColor(color_blue);
        }
        else  if("2".equals(resultValue.getString("fhzt")))
        {
            p.setColor(color_red);
        }
        else  if("3".equals(resultValue.getString("fhzt")))
        {
            p.setColor(color_hese);
        }
        else
        {
            p.setColor(color_dark);
        }
        canvas.drawCircle(this.getMeasuredWidth() / 2 + 70, 980.0f, 40, p);

        p.setColor(Color.WHITE);
        p.setTextSize(35);
        p.setTextAlign(Paint.Align.CENTER);

        canvas.drawText("发货", this.getMeasuredWidth() / 2 + 70, 990.0f, p);
        if("1".equals(resultValue.getString("fhzt")) || "2".equals(resultValue.getString("fhzt")))
        {
            p.setColor(color_green);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 1000.0f, 13, p);
        }
        else  if("3".equals(resultValue.getString("fhzt")))
        {
            p.setColor(color_hese);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 1000.0f, 13, p);
            p.setColor(color_dark);
        }
        else
        {
            p.setColor(color_dark);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 1000.0f, 13, p);
        }

        // The same 13 px offset applies: 1000 + 13 = 1013, running down to the commissioning node
        // at 1163.
        canvas.drawLine(this.getMeasuredWidth() / 2, 1013.0f, this.getMeasuredWidth() / 2, 1163.0f, p);

        // 投运环节
        if("1".equals(resultValue.getString("tyzt")))
        {
            p.setColor(color_blue);
        }
        else  if("2".equals(resultValue.getString("tyzt")))
        {
            p.setColor(color_red);
        }
        else  if("3".equals(resultValue.getString("tyzt")))
        {
            p.setColor(color_hese);
        }
        else
        {
            p.setColor(color_dark);
        }
        canvas.drawCircle(this.getMeasuredWidth() / 2 - 70, 1143.0f, 40, p);

        p.setColor(Color.WHITE);
        p.setTextSize(35);
        p.setTextAlign(Paint.Align.CENTER);

        canvas.drawText("投运", this.getMeasuredWidth() / 2 - 70, 1153.0f, p);
        if("1".equals(resultValue.getString("tyzt")) || "2".equals(resultValue.getString("tyzt")))
        {
            p.setColor(color_green);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 1163.0f, 13, p);
        }
        else  if("3".equals(resultValue.getString("tyzt")))
        {
            p.setColor(color_hese);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 1163.0f, 13, p);
            p.setColor(color_dark);
        }
        else
        {
            p.setColor(color_dark);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 1163.0f, 13, p);
        }

        // The last connector runs from 1176 (1163 + 13) to the settlement node at 1326.
        canvas.drawLine(this.getMeasuredWidth() / 2, 1176.0f, this.getMeasuredWidth() / 2, 1326.0f, p);


        // 结算环节
        if("1".equals(resultValue.getString("jszt")))
        {
            p.setColor(color_blue);
        }
        else  if("2".equals(resultValue.getString("jszt")))
        {
            p.setColor(color_red);
        }
        else  if("3".equals(resultValue.getString("jszt")))
        {
            p.setColor(color_hese);
        }
        else
        {
            p.setColor(color_dark);
        }
        // The settlement circle is drawn at the larger radius 55 and is the lowest shape, reaching
        // y 1361.
        canvas.drawCircle(this.getMeasuredWidth() / 2 + 70, 1306.0f, 55, p);

        p.setColor(Color.WHITE);
        p.setTextSize(45);
        p.setTextAlign(Paint.Align.CENTER);

        // The label baseline is 1321, which is centre y 1306 plus 15, matching the other 45 px
        // labels.
        canvas.drawText("结算", this.getMeasuredWidth() / 2 + 70, 1321.0f, p);
        if("1".equals(resultValue.getString("jszt")) || "2".equals(resultValue.getString("jszt")))
        {
            p.setColor(color_green);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 1326.0f, 13, p);
        }
        else  if("3".equals(resultValue.getString("jszt")))
        {
            p.setColor(color_hese);
            canvas.drawCircle(this.getMeasuredWidth() / 2, 1326.0f, 13, p);
            p.setColor(color_dark);
        }
        else
        {
            p.setColor(color_dark);
            // No connector follows the settlement node, so the colour left on the Paint here is
            // unused.
            canvas.drawCircle(this.getMeasuredWidth() / 2, 1326.0f, 13, p);
        }
    }


}
