/*
 * Drawing and text helpers for contact avatars: string tests, dp conversion, turning drawables and
 * views into bitmaps, and circular cropping. getPersonDefaultAvatar ties them together.
 * parseDefaultName2 reduces a name to one or two differently sized characters, and a TextView
 * showing them is centred in a RelativeLayout with a random shape background. convertView2Bitmap
 * then renders that layout into a bitmap.
 */
package nari.com.baselibrary.utils;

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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.security.SecureRandom;

import nari.com.baselibrary.R;

@SuppressLint("NewApi")
public class Utility {
	private static final boolean DEBUG = false;
	
	/**
	 * Ten background shapes, matching the nextInt(10) range used to pick one.
	 */
	private static int[] defaultAvatarBgResource = new int[10];
	
	static {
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
	 * Drawable 转 Bitmap
	 * 
	 * @param drawable
	 *            drawable
	 * @return Bitmap
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// 取得drawable的长宽
		int w = drawable.getIntrinsicWidth();
		// A drawable with no intrinsic size reports -1, and createBitmap then throws.
		int h = drawable.getIntrinsicHeight();
		// 取得drawable的颜色格式
		Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		// 建立对应bitmap
		Bitmap bitmap = Bitmap.createBitmap(w, h, config);
		// 建立对应bitmap的画布
		Canvas canvas = new Canvas(bitmap);
		// Bounds are set to fill the new bitmap; otherwise the drawable would draw into whatever
		// bounds it already had.
		drawable.setBounds(0, 0, w, h);
		// 把drawable内容画到画布中
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap getInsideRoundBitmap(Bitmap bitmap) {
		Bitmap output = null;
		if (bitmap != null) {
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			// The output is a w-by-w square, so the circle's radius is half the width whatever the
			// height.
			float r = (float) (w / 2.0);
			//截取位于中央的最大正方形
			float side = Math.min(w, h);
			// Crops the largest centred square. A 200x100 bitmap gives side 100 and a source
			// rectangle from 50,0 to 150,100, which is scaled up into the 200x200 output.
			float left = (w - side) / 2.0f, top = (h - side) / 2.0f, right = left + side, bottom = top + side;
			// -------根据原有图片的大小生成新的画布
			output = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			// -------生成圆形画笔----------
			Paint paint = new Paint();
			// left top right bottom原图需要绘制的区域。截取区域
			Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
			Rect dst = new Rect(0, 0, w, w);
			paint.setAntiAlias(true);
			// Clears the canvas to transparent so that pixels outside the circle stay see-through.
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(0xff424242);
			canvas.drawCircle(r, r, r, paint);
			// SRC_IN keeps bitmap pixels only where the circle was painted, which yields the round
			// crop.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, src, dst, paint);
		}

		return output;
	}

	public static boolean isEmpty(String str) {
		// A string of only spaces is not empty here.
		if (str == null || str.length() == 0) {
			return true;
		}
		return false;
	}

	public static boolean isAllCharacter(String str) {
		if (isEmpty(str)) {
			return false;
		} else {
			// Only ASCII letters qualify; accented letters fail.
			return str.matches("[a-zA-Z]+");
		}
	}

	public static boolean isAllChinese(String str) {
		if (isEmpty(str)) {
			return false;
		} else {
			// 匹配中文
			return str.matches("[\u4e00-\u9fa5]+");
		}
	}

	public static boolean isAllNumbers(String str) {
		if (isEmpty(str)) {
			return false;
		} else {
			// Trims first, so " 42 " passes, but an all-space string trims to empty and fails.
			return str.trim().matches("\\d+");
		}
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dp2px(Context context, float dipValue) {
		//获取当前手机的像素密度
		float density = context.getResources().getDisplayMetrics().density;
		//如果小数部分>=0.5 进行4舍5入
		return (int) (dipValue * density + 0.5f);
	}

	public static SpannableString parseDefaultName2(Context context, String str, float rate) {
		if (isEmpty(str)) {
		
		}
		// Names of one or two characters are shown unchanged; longer names are cut to at most two.
		if (str.length() != 1 && str.length() != 2) {
			//如果名字长度不是1|2个字符
			StringBuilder sb = new StringBuilder();
			// Splitting on the empty pattern yields single characters, so each one is tested on
			// its own.
			String[] c = str.split("");
			//将name按照中文进行校验后拼接名字到 sb
			for (String name : c) {
				if (isAllChinese(name)) {
					sb.append(name);
				}
			}
			// With fewer than two Chinese characters, ASCII letters are appended until two are
			// held. For "abc" this keeps the first two, "ab", whereas names with two or more
			// Chinese characters keep the last two of those.
			if (sb.length() < 2) {
				c = str.split("");
				//将name按照英文进行校验后拼接名字
				for (String name : c) {
					if (isAllCharacter(name)) {
						sb.append(name);
					}
					if (sb.length() >= 2) {
						break;
					}
				}
				// If no letters or Chinese characters are found at all, the last two raw
				// characters are used, so "1234" becomes "34".
				if (sb.length() >= 2) {
					//过滤非法字符，截取后2位
					str = sb.substring(sb.length() - 2);
				} else if (sb.length() == 1) {
					//取出一个合法字符
					str = sb.toString();
				} else {
					//若全为非法字符，只取后两位
					str = str.substring(str.length() - 2);
				}
			} else {
				//截取最后2个字词进行显示
				str = sb.substring(sb.length() - 2);
		
			}
		}
	
		//计算转换的Px值
		int onePixes = dp2px(context, rate / 2 + rate);
		//格式化文本内容
		SpannableString spstrs = new SpannableString(str.charAt(0) + ""
				+ ((str.length() > 1) ? str.charAt(1) : "") + "");
		//设置第一个文字的大小
		spstrs.setSpan(new AbsoluteSizeSpan(onePixes), 0, 1,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

		// The first character is drawn at 1.5 times rate and the second at rate, both in dp. For
		// example, rate 10 at density 2 gives 30 px and 20 px.
		if (str.length() > 1) {
			//设置第二个文字的大小
			int twoPixes = dp2px(context, rate);
			spstrs.setSpan(new AbsoluteSizeSpan(twoPixes), 1, 2,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		return spstrs;
	}

	/**
	 * Measures the view with no size limits so it takes the size it wants, lays it out at the
	 * origin, and returns its drawing cache.
	 */
	public static Bitmap convertView2Bitmap(View view) {
		//视图测算
		//针对父容器为标准布局|帧布局 这种不需要参照父容器的布局
		view.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
		//进行view的布局设置
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		//创建视图的缓存
		view.buildDrawingCache();
		//制造视图的位图
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	/**
	 * 创建一个名称图标
	 */
	public static Bitmap getPersonDefaultAvatar(Context ctx, String name, ImageView img, float rate) {
		// Null or blank names fall back to a fixed placeholder name, so there is always text to
		// draw.
		if (name == null || Utility.isEmpty(name.trim())) {
			//未知指名称
			name = "未知";
		}
		// The ImageView must have layout params with exact pixel sizes. WRAP_CONTENT or
		// MATCH_PARENT are negative constants and would give negative sizes and margins.
		Bitmap bitmap = null;
		//获取图片宽度
		int w = img.getLayoutParams().width;
		//获取图片高度
		int h = img.getLayoutParams().height;
		//创建父布局-相对布局进行图片的相对位置摆放
		RelativeLayout container = new RelativeLayout(ctx);
		//设置布局的宽高属性|也可以先设置params宽高属性后和view关联
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(w, h);
		//设置布局参数
		container.setLayoutParams(param);
		//随机显示标签圆框
		SecureRandom random = new SecureRandom();
		// Picks one of the ten backgrounds uniformly, so repeated calls for the same name may
		// differ.
		int randomIndex = random.nextInt(10);
		container.setBackgroundResource(defaultAvatarBgResource[randomIndex]);
		//解析名称
		SpannableString spannableStrings = parseDefaultName2(ctx, name, rate);
		if (spannableStrings != null) {
			//创建显示名称的文本视图
			TextView tv = new TextView(ctx);
			//设置布局属性
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			//根据视图宽高进行文字大小的调节
			if (h > 210) {
				// When the image is taller than 210 px, both characters grow 1.4 times on top of
				// their absolute sizes.
				spannableStrings.setSpan(new RelativeSizeSpan(1.4f), 0, spannableStrings.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}

			tv.setText(spannableStrings);
			tv.setTextColor(Color.WHITE);

			//测量文字视图的宽高
			tv.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
			//获取文字视图宽度
			int tvWidth = tv.getMeasuredWidth();
			//获取文字视图高度
			int tvHeight = tv.getMeasuredHeight();
			//计算摆放在布局中的间距
			int leftMargin = (w - tvWidth) / 2;
			// Centres the text with margins: a 120x120 image with 60x40 measured text gives a left
			// margin of 30 and a top margin of 40.
			int topMargin = (h - tvHeight) / 2;
			params.topMargin = topMargin;
			params.leftMargin = leftMargin;
			tv.setLayoutParams(params);
			container.addView(tv);
			//将相对布局转换为位图
			bitmap = convertView2Bitmap(container);
		}

		return bitmap;
	}

	public static int getRandomColor(TextView tv_name) {
		int[] colors = { tv_name.getResources().getColor(R.color.color_FFB211), tv_name.getResources().getColor(R.color.color_FF723E), tv_name.getResources().getColor(R.color.color_00C352) };
		SecureRandom random = new SecureRandom();
		// Picks one of the three colour resources uniformly; the TextView only supplies the
		// Resources.
		int index = random.nextInt(3);
		return colors[index];
	}
}
