package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Stand-in for the Baidu Map SDK's marker image: a drawable resource id or a bitmap (with the words
 * drawn on it, for a phone that prints what its screen shows).
 */
public class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;
    private final String text;

    BitmapDescriptor(int resourceId, Bitmap bitmap, String text) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.text = text;
    }

    /** The drawable resource the image comes from, or 0 when it was made from a view. */
    public int getResourceId() {
        return resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The texts of the view the image was drawn from, or "" (a resource's image). */
    public String getText() {
        return text;
    }
}
