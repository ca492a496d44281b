/*
 * Reusable title bar whose public setters each forward to one child view of an inflated layout.
 * Both constructors end in the two-argument one, which inflates the layout into this view and
 * looks up every child once. The setters change only text, images, colours, visibility and click
 * listeners on those children. A right icon becomes visible as soon as an image is set, and it can
 * also be hidden or shown on its own.
 */
package nari.com.baselibrary.titlebar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nari.com.baselibrary.R;

/** A title bar: a back area on the left, a centred title, and a text and two icons on the right. */
public class TitleBarView extends RelativeLayout {
    private final RelativeLayout titleBar;
    private final LinearLayout lyLeft;
    private final ImageView imgLeft;
    private final TextView tvCenter;
    private final TextView tvRight;
    private final ImageView imgRightOne;
    private final ImageView imgRightTwo;

    /**
     * Bars created in code carry no XML attributes.
     */
    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's views descendants of the bar, so findViewById
        // below can reach them.
        LayoutInflater.from(context).inflate(R.layout.base_view_titlebar, this, true);
        titleBar = (RelativeLayout) findViewById(R.id.base_titlebar);
        lyLeft = (LinearLayout) findViewById(R.id.base_titlebar_left);
        imgLeft = (ImageView) findViewById(R.id.base_titlebar_img_left);
        tvCenter = (TextView) findViewById(R.id.base_titlebar_center);
        tvRight = (TextView) findViewById(R.id.base_titlebar_tv_right);
        imgRightOne = (ImageView) findViewById(R.id.base_titlebar_img_right_one);
        imgRightTwo = (ImageView) findViewById(R.id.base_titlebar_img_right_two);
    }

    public void setTitleBackgroundResource(int resId) {
        titleBar.setBackgroundResource(resId);
    }

    public void setImgLeftResource(int resId) {
        imgLeft.setImageResource(resId);
    }

    public void setLyLeftOnclickListener(OnClickListener listener) {
        lyLeft.setOnClickListener(listener);
    }

    public void setTvCenterText(CharSequence text) {
        tvCenter.setText(text);
    }

    public void setTvCenterText(int resId) {
        tvCenter.setText(resId);
    }

    /** colorResId is a color resource. */
    public void setTvCenterTextColor(int colorResId) {
        // The argument is a colour resource id such as R.color.x, resolved through the context
        // before it is applied.
        tvCenter.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setTvRightText(CharSequence text) {
        tvRight.setText(text);
    }

    /**
     * Covers only the right text; the whole right area is set by setLyRightOnclickListener.
     */
    public void setTvRightOnClickListeren(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /** The whole right area (its text and icons). */
    public void setLyRightOnclickListener(OnClickListener listener) {
        ((View) tvRight.getParent()).setOnClickListener(listener);
    }

    public void setImgRightOneResource(int resId) {
        imgRightOne.setImageResource(resId);
        // Setting an image also shows the icon, so no separate visibility call is needed.
        imgRightOne.setVisibility(View.VISIBLE);
    }

    public void setImgRightOneResourceVISIBLE() {
        imgRightOne.setVisibility(View.VISIBLE);
    }

    public void setImgRightOncUnVisable() {
        // GONE rather than INVISIBLE, so the icon frees its space in the row.
        imgRightOne.setVisibility(View.GONE);
    }

    public void setImgRightOneOnclickListener(OnClickListener listener) {
        imgRightOne.setOnClickListener(listener);
    }

    public void setImgRightTwoResource(int resId) {
        imgRightTwo.setImageResource(resId);
        // As with the first icon, setting an image makes this one visible.
        imgRightTwo.setVisibility(View.VISIBLE);
    }

    public void setImgRightTwoVisable() {
        imgRightTwo.setVisibility(View.VISIBLE);
    }

    public void setImgRightTwoUnVisable() {
        // GONE, so the icon frees its space.
        imgRightTwo.setVisibility(View.GONE);
    }

    public void setImgRightTwoOnclickListener(OnClickListener listener) {
        imgRightTwo.setOnClickListener(listener);
    }
}
