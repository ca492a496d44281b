/*
 * Sets an ImageView's image from a picture URI string, leaving the view as it was when the string
 * is null, empty or "null".
 */
package com.evmeren.shoppingmall.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class LoadImgUtil {
	public static void showPic(Context mContext, String picurl, ImageView imageView) {
		if (picurl!=null && !"".equals(picurl)  && !"null".equals(picurl)) {
			String imageUrl = picurl;
			Uri uri = Uri.parse(imageUrl);
			imageView.setImageURI(uri);
		}
	}
}
