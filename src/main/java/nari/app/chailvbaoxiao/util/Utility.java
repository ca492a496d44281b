/*
 * Gathers static helpers for text checks, dp-to-pixel conversion and bitmap work, chiefly a
 * generated default avatar. getPersonDefaultAvatar picks one of ten backgrounds at random and
 * shortens the name with parseDefaultName2, which sizes its characters through dp2px. It centres
 * that text in a RelativeLayout sized from the target ImageView and renders the layout with
 * convertView2Bitmap. drawableToBitmap and getInsideRoundBitmap are standalone converters.
 */
package nari.app.chailvbaoxiao.util;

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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nari.app.chailvbaoxiao.R;

import java.security.SecureRandom;

@SuppressLint("NewApi")
public class Utility {
	
	// 个人默认头像背景图
	private static int[] defaultAvatarBgResource = new int[10];
	static {
		// Ten shapes at indices 0 to 9, matching the nextInt(10) range used to pick an avatar
		// background.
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
	
	public static Bitmap drawableToBitmap(Drawable drawable){
		int w = drawable.getIntrinsicWidth();//Drawable固有宽度 
		int h = drawable.getIntrinsicHeight();//Drawable固有高度
		// Opaque drawables get RGB_565, which has no alpha channel and needs half the memory per
		// pixel; anything else keeps ARGB_8888.
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		//通过Bitmap创建一个Canvas
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);
		Canvas canvas = new Canvas(bitmap);
		// A drawable with empty bounds draws nothing, so the bitmap would stay blank without this.
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
    }
	
	/**
     * 生成圆形图
     * @param bitmap
     * @return
     */
    public static Bitmap getInsideRoundBitmap(Bitmap bitmap) {  
        if (bitmap == null) {
			return null;
		}
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float cornerRatio = w/2.0f;
        // The output is a w×w square. The source is the largest centred square of the bitmap:
        // w=100, h=200 takes rows 50 to 150.
        float side = Math.min(w, h);
        float left = ((float)w-side)/2.0f, top = ((float)h-side)/2.0f;
        float right = left + side, bottom = top + side;
        // For w=200, h=100 the 100×100 centre square (columns 50 to 150) is scaled up to fill a
        // 200×200 output.
        Bitmap output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);  
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect1 = new Rect((int) left, (int) top, (int) right, (int) bottom);
        Rect rect2 = new Rect(0, 0, w, w);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The opaque circle of radius w/2 is the mask; with SRC_IN the bitmap drawn next keeps
        // only pixels landing on it, so everything outside the circle stays transparent.
        canvas.drawCircle(cornerRatio, cornerRatio, cornerRatio, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect1, rect2, paint);
        return output;
    }
	
    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String str) {  
        return (str == null) || (str.length() == 0);  
    }  
    
    /**
     * 判断是否全是英文字母
     */
    public static boolean isAllCharacter(String str) {  
        return  isEmpty(str) ? false : str.matches("[a-zA-Z]+");
    }
    
    /**
     * 判断是否全是汉字
     */
    public static boolean isAllChinese(String str) {  
        // The range U+4E00 to U+9FA5 covers the basic CJK ideograph block; Chinese punctuation and
        // rarer extension characters fail.
        return  isEmpty(str) ? false : str.matches("[\u4E00-\u9FA5]+");
    }
    
    /**
     * 判断是否全是数字
     */
    public static boolean isAllNumbers(String str) {  
        // Only the match is trimmed: " 12 " passes, while "  " gets past isEmpty but trims to
        // nothing and fails \d+.
        return  isEmpty(str) ? false : str.trim().matches("\\d+");
    }
    
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 11dp at density 1.5 gives 16.5
        // + 0.5 = 17.
        return  (int) (dipValue * m + 0.5f);
    }
    
	
    /**
     * 个人姓名默认头像内将姓名进行分级处理,规则：
     * 如果只有一到两个字,直接使用
     * 如果有两个以上字:
     *      1.尽量取最后两个汉字，汉字不足时补英文字母，都没有则取最后两个字符
     *      2.字大小：m*1.5, m
     * @param ctx
     * @param spanString
     * @param m
     * @return
     */
    public static SpannableString parseDefaultName2(Context ctx, String spanString, float m) {
		String strs = "";
		if (isEmpty(spanString)) {
		}
		// Names of one or two characters are used as they are; longer ones are cut to at most two.
		if (spanString.length() != 1 && spanString.length() != 2) {
        	// 如果大于两个字，则尽量取中文
            StringBuilder namesBuilder = new StringBuilder();
            // Splitting on the empty pattern yields single characters, and any empty piece fails
            // isAllChinese. For "张三丰" the builder ends as "张三丰" and the last two, "三丰", are kept.
            for (String str : spanString.split("")) {
				if (isAllChinese(str)) {
					namesBuilder.append(str);
				}
			}
            // 获取分解字符中的中文,如果少于两个字则取英文
            if (namesBuilder.length() <  2 ) {
            	// Letters go after any single Chinese character already collected, and the loop
            	// stops at two, so the first letters in the name are taken: "Tom李" becomes "李T".
            	for (String str : spanString.split("")) {
    				if (isAllCharacter(str)) {
    					namesBuilder.append(str);
    				}
    				if (namesBuilder.length() >= 2) {
    					break;
					}
    			}
            	// 取最后两个字
            	if(namesBuilder.length() >= 2){
            		strs = namesBuilder.substring(namesBuilder.length() - 2);
            	}else if(namesBuilder.length() == 1){
            		 strs = namesBuilder.toString();
            	}else{// 如果中英文都没有，则取最后两个字
            		// With neither kind present the last two raw characters are used, so "1234"
            		// gives "34".
            		strs = spanString.substring(spanString.length() - 2);
            	}
            	
			}else{
				// 取最后两个汉字
				strs = namesBuilder.substring(namesBuilder.length() - 2);
           }
        }else{
        	strs = spanString;
        }
		
		// The first character is sized at 1.5 times m and the second at m, both in dp converted to
		// pixels.
		int onePixes = dp2px(ctx, m + (m / 2.0f));
        SpannableString spstrs = new SpannableString(strs.charAt(0) + ""+ (strs.length() > 1 ? strs.charAt(1) : ""));
        AbsoluteSizeSpan ss_1 = new AbsoluteSizeSpan(onePixes);  
        spstrs.setSpan(ss_1, 0, 1, Spanned.SPAN_MARK_MARK);   	
        if (strs.length() > 1){
        	int twoPixes = dp2px(ctx,m);
        	AbsoluteSizeSpan ss_2 = new AbsoluteSizeSpan(twoPixes);  
            spstrs.setSpan(ss_2, 1, 2, Spanned.SPAN_MARK_MARK);  
        }
        return spstrs; 
	}
    
    /**
     * 将View转换为bitmap
     * @param view
     * @return
     */
    public static Bitmap convertView2Bitmap(View view){  
        // 测量尺寸   
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),    
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));   
        // 设置尺寸和布局   
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());  
        // 构建缓存   
        view.buildDrawingCache();  
        // Measuring with UNSPECIFIED lets the view take its own wanted size, and the layout call
        // applies that size so the drawing cache has dimensions to render.
        return view.getDrawingCache(); 
    }
    
	/**
	 * 获取默认背景头像
	 * 
	 * @param ctx
	 * @param name
	 * @param img
	 * @param rate
	 *            方法说明： 如果姓名为空，显示未知即可
	 *            随机选取背景，将处理后的姓名放到中间显示
	 */
	public static Bitmap getPersonDefaultAvatar(Context ctx,String name,final ImageView img,float rate){
		// A null or blank name becomes "未知"; any other name is passed on untrimmed.
		name = name == null || Utility.isEmpty(name.trim())? "未知": name;
		Bitmap b = null;
		// The ImageView's layout params must hold explicit pixel sizes, because w and h size the
		// container and centre the text.
		int w = img.getLayoutParams().width;
		int h = img.getLayoutParams().height;
		
		RelativeLayout v = new RelativeLayout(ctx);
    	RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(w,h);
    	v.setLayoutParams(param);
    	
    	//默认设置背景
    	SecureRandom ran = new SecureRandom();
    	int s = ran.nextInt(10);
    	v.setBackgroundResource(defaultAvatarBgResource[s]);
    	SpannableString spannableStrings = parseDefaultName2(ctx,name,rate);
		if(spannableStrings != null){
			TextView tv = new TextView(ctx);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Targets taller than 210 px get an extra RelativeSizeSpan of 1.4 across the whole
			// text.
			if(h > 210){
				spannableStrings.setSpan(new RelativeSizeSpan(1.4f), 0, spannableStrings.length(), Spanned.SPAN_MARK_MARK);;
			}	
			tv.setText(spannableStrings);
			tv.setTextColor(Color.WHITE);
			tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int w1 = tv.getMeasuredWidth();
			int h1 = tv.getMeasuredHeight();
			// The margins centre the measured text: w=120 with a text width of 60 gives a left
			// margin of 30.
			int x = (w - w1) / 2;
			int y = (h - h1) / 2;
			params1.topMargin = y;
			params1.leftMargin = x;
			tv.setLayoutParams(params1);
			v.addView(tv);
			//将view转换为bitmap
			b = convertView2Bitmap(v);
		}
		return b;
	}
}
