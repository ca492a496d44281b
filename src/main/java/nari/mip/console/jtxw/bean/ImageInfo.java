package nari.mip.console.jtxw.bean;

import android.graphics.Bitmap;

/**
 * One picture of the grid: the bitmap shown and, once uploaded, its address on the server.
 */
public class ImageInfo {

    private Bitmap imgBitmap;
    private String iamgeUrl;

    public Bitmap getImgBitmap() {
        return imgBitmap;
    }

    public void setImgBitmap(Bitmap imgBitmap) {
        this.imgBitmap = imgBitmap;
    }

    public String getIamgeUrl() {
        return iamgeUrl;
    }

    public void setIamgeUrl(String iamgeUrl) {
        this.iamgeUrl = iamgeUrl;
    }
}
