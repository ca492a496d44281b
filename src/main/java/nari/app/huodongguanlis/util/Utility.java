/*
 * Helpers for contact avatars: turning a drawable or an off-screen view into a bitmap, cutting a
 * bitmap to a circle, testing name strings, and building a default avatar. getPersonDefaultAvatar
 * drives the avatar path. It picks one of ten background shapes at random. parseDefaultName2
 * chooses one or two characters of the name and sizes them through dp2px. A TextView with that
 * text is centred on a RelativeLayout, and the layout is rendered to a bitmap by
 * convertView2Bitmap.
 */
package nari.app.huodongguanlis.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.security.SecureRandom;

import nari.app.huodongguanlis.R;

/***
 * 公共方法
 */
@SuppressLint("NewApi")
public class Utility {

    // 初始化默认头像的背景资源
    private static int[] defaultAvatarBgResource = new int[10];

    // 默认头像背景资源
    static {
        // The ten slots must stay in step with the nextInt(10) bound in getPersonDefaultAvatar,
        // which picks an index from 0 to 9.
        defaultAvatarBgResource[0] = R.drawable.layout_contact_person_item_shape_1;
        defaultAvatarBgResource[1] = R.drawable.layout_contact_person_item_shape_2;
        defaultAvatarBgResource[2] = R.drawable.layout_contact_person_item_shape_3;
        defaultAvatarBgResource[3] = R.drawable.layout_contact_person_item_shape_4;
        defaultAvatarBgResource[4] = R.drawable.layout_contact_person_item_shape_5;
        defaultAvatarBgResource[5] = R.drawable.layout_contact_person_item_shape_6;
        defaultAvatarBgResource[6] = R.drawable.layout_contact_person_item_shape_7;
        defaultAvatarBgResource[7] = R.drawable.layout_contact_person_item_shape_8;
        defaultAvatarBgResource[8] = R.drawable.layout_contact_person_item_shape_9;
        defaultAvatarBgResource[9] = R.drawable.layout_contact_person_item_shape_10;
    }

    /**
     * Drawable对象转换成Bitmap对象
     *
     * @param drawable Drawable对象
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The intrinsic size becomes the bitmap size, so the drawable must report a positive width
        // and height, because Bitmap.createBitmap throws for zero or negative sizes.
        int width = drawable.getIntrinsicWidth();// 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        // Translucent or transparent drawables need an alpha channel (4 bytes per pixel). Opaque
        // ones can use RGB_565 at 2 bytes per pixel.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;// 取drawable的颜色格式
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);// 建立对应bitmap
        Canvas canvas = new Canvas(bitmap);// 建立对应bitmap的画布
        // Without these bounds the drawable would draw into whatever rectangle it last had, not
        // the full bitmap.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);// 把drawable内容画到画布中
        return bitmap;
    }

    /**
     * Crops the largest centred square from the source, scales it into a width×width result and
     * masks it to a circle. For a 100×200 source, r_y = 50 and r_b = 150, so the source rect is
     * (0,50,100,150).
     */
    public static Bitmap getInsideRoundBitmap(Bitmap mA) {
        if (mA == null) {
            return null;
        }
        int width = mA.getWidth();
        int height = mA.getHeight();
        // Half the width serves as both centre and radius, so the circle touches all four edges of
        // the width×width output.
        float r_width = (float) width / 2;
        float side = Math.min(width, height);
        float r_x = (width - side) / 2.0f;
        float r_y = (height - side) / 2.0f;
        float r_a = r_x + side;
        float r_b = r_y + side;
        // For a 200×100 source, side is 100 and the source rect is (50,0,150,100), scaled up into
        // a 200×200 result.
        Bitmap bm = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas mC = new Canvas(bm);
        Paint mP = new Paint();
        Rect mSrcR = new Rect((int) r_x, (int) r_y, (int) r_a, (int) r_b);
        Rect mDestR = new Rect(0, 0, width, width);
        mP.setAntiAlias(true);// 防止边缘的锯齿
        // Clears the canvas to fully transparent, so everything outside the circle stays
        // see-through.
        mC.drawARGB(0, 0, 0, 0);
        mP.setColor(0xff424242);// 填充背景色
        mC.drawCircle(r_width, r_width, r_width, mP);// 画专属圆
        // SRC_IN keeps source pixels only where the circle already has paint, so the circle must
        // be drawn before the bitmap.
        mP.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mC.drawBitmap(mA, mSrcR, mDestR, mP);// 合并图片
        return bm;
    }

    /***
     * 判断是否是空的字符串（null或长度为0）
     *
     * @param source
     * @return true(是空字符串) false(非空字符串)
     */
    public static boolean isEmpty(String source) {
        // Whitespace-only text counts as non-empty here; getPersonDefaultAvatar trims before
        // calling.
        if (source == null || source.length() == 0) {
            return true;
        }
        return false;
    }

    /***
     * 是否是全字母
     *
     * @param name
     * @return
     */
    public static boolean isAllCharacter(String name) {
        if (isEmpty(name)) {
            return false;
        }
        // matches tests the whole string, so "ab1" fails; only ASCII letters pass.
        if (name.matches("[a-zA-Z]+")) {
            return true;
        }
        return false;
    }

    /***
     * 是否是全中文
     *
     * @param name
     * @return
     */
    public static boolean isAllChinese(String name) {
        if (isEmpty(name)) {
            return false;
        }
        // Each character must lie in U+4E00–U+9FA5, so Chinese punctuation or letters mixed in
        // make the test fail.
        if (name.matches("[\u4e00-\u9fa5]+")) {
            return true;
        }
        return false;
    }

    /**
     * 验证是否全位数字
     *
     * @param str
     * @return
     */
    public static boolean isAllNumbers(String str) {
        if (isEmpty(str)) {
            return false;
        }
        // The trim lets " 123 " pass; by default \d matches only ASCII digits.
        boolean isnums = str.trim().matches("\\d+");
        return isnums;
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 +
        // 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Names of one or two characters are used as they are. For longer names the Chinese characters
     * are kept and the last two are taken, so "李明华" gives "明华". With fewer than two, ASCII letters
     * are appended in order until two are held. "张san" gives "张s", and "John" gives "Jo". With
     * neither kind present, the last two characters are used, so "1234" gives "34". Empty pieces
     * from split("") fail both tests through isEmpty.
     */
    public static SpannableString parseDefaultName2(Context context, String mname, float txtsize) {
        String name = mname;
        String str = mname;
        if (isEmpty(name)) {
        }
        if (name.length() == 1 || name.length() == 2) {

        } else {
            StringBuilder sb = new StringBuilder();
            for (String item : name.split("")) {
                if (!isAllChinese(item)) {
                    continue;
                }
                sb.append(item);
            }

            if (sb.length() < 2) {
                for (String item : name.split("")) {
                    if (isAllCharacter(item)) {
                        sb.append(item);
                    }
                    if (sb.length() >= 2) {
                        break;
                    }
                }
                if (sb.length() >= 2) {// 当前处理方案为:不能区分名字是姓还是名(中国方式的名字是姓在前,名在后)
                    // 默认采用姓在前,名在后的规则,取头像时使用后2位
                    str = sb.substring(sb.length() - 2);
                } else if (sb.length() == 1) {
                    str = sb.toString();
                } else {// 汉字,字母都没有时,使用后2位
                    str = name.substring(name.length() - 2);
                }
            } else {// 超过2个字,取头像时使用后2位
                // 当前处理方案为:不能区分名字是姓还是名(中国方式的名字是姓在前,名在后)
                str = sb.substring(sb.length() - 2);
            }
        }

        // 第一个字的字号为第二个字的1.5倍
        int onePixes = dp2px(context, txtsize + txtsize / 2);
        // str holds one or two characters at this point, so only the second span depends on its
        // length.
        SpannableString spstrs = new SpannableString(str.charAt(0) + "" + (str.length() > 1 ? str.charAt(1) : ""));
        spstrs.setSpan(new AbsoluteSizeSpan(onePixes), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        if (str.length() > 1) {
            int twoPixes = dp2px(context, txtsize);
            spstrs.setSpan(new AbsoluteSizeSpan(twoPixes), 1, 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spstrs;
    }

    /***
     * 把自定义可视化view转换成bitmap对象
     *
     * @param v
     * @return
     */
    public static Bitmap convertView2Bitmap(View v) {
        // UNSPECIFIED lets the detached view report its wanted size, and layout then gives it that
        // size. The drawing cache needs a laid-out view with a real size.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 利用layout()方法设置显示的大小
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // 调用以下2个方法才能获得View的Bitmap对象,实现方式类似于截图
        v.buildDrawingCache();
        Bitmap bmp = v.getDrawingCache();
        return bmp;
    }

    /***
     * 创建默认头像bitmap(技术原理:随机生成一个背景(一共定义了10个背景),前景会根据名字进行填充),
     * 最终使用bitmap生成头像背景
     *
     * @param mContext
     * @param defaultName
     * @param imageview
     * @param txtsize
     * @return
     */
    public static Bitmap getPersonDefaultAvatar(Context mContext, String defaultName, ImageView imageview, float txtsize) {
        // 头像背景
        String name = (defaultName == null || isEmpty(defaultName.trim())) ? "未知" : defaultName;// 默认名字
        Bitmap resbitmap = null;
        // Width and height are read straight from the ImageView's layout params, so these must be
        // fixed pixel sizes set before the call. The centring below relies on them.
        int w = imageview.getLayoutParams().width;
        int h = imageview.getLayoutParams().height;
        RelativeLayout layout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(w, h);
        layout.setLayoutParams(param);

        SecureRandom ran = new SecureRandom();
        // A fresh random index is drawn on each call, so one name can get different backgrounds on
        // different calls.
        int index = ran.nextInt(10);//生成十个图片之间的任意一张   因为一共定义了10个背景
        layout.setBackgroundResource(defaultAvatarBgResource[index]);

        SpannableString spannableStrings = parseDefaultName2(mContext, name, txtsize);
        if (spannableStrings != null) {
            TextView tv = new TextView(mContext);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Above 210px the whole text is scaled by 1.4 on top of the absolute sizes. A 63px
            // first character then renders at about 88px.
            if (h > 210) {
                RelativeSizeSpan rSizeSpan = new RelativeSizeSpan(1.4f);
                spannableStrings.setSpan(rSizeSpan, 0, spannableStrings.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tv.setText(spannableStrings);
            tv.setTextColor(Color.WHITE);
            // The text is measured alone to centre it. For w = h = 120 and text of 50×40, the left
            // margin is 35 and the top margin is 40.
            tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int w1 = tv.getMeasuredWidth();
            int h1 = tv.getMeasuredHeight();
            int x1 = (w - w1) / 2;
            int y1 = (h - h1) / 2;
            params1.topMargin = y1;
            params1.leftMargin = x1;
            tv.setLayoutParams(params1);
            layout.addView(tv);
            resbitmap = Utility.convertView2Bitmap(layout);
        }
        return resbitmap;
    }

}
