/*
 * Holds shared Universal Image Loader display options, so screens that load the same kind of
 * picture share one set of placeholders and one caching policy.
 */
package nari.com.baselibrary.option;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import nari.com.baselibrary.R;

/** ImageLoader options: list pictures, group logos and the home page's rotating pictures. */
public class DisplayImageOption {
    /**
     * Shows the loading placeholder while fetching and the failed picture for an empty URI or an
     * error. Images are cached in memory and on disk and decoded as RGB_565, which uses 2 bytes a
     * pixel instead of 4 and has no alpha.
     */
    public static final DisplayImageOptions loading_img_options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.base_img_loading)
            .showImageForEmptyUri(R.drawable.base_img_failed)
            .showImageOnFail(R.drawable.base_img_failed)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * The group logo stands in for the loading, empty and failed states alike.
     */
    public static final DisplayImageOptions xx_xjqz_options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.base_group_logo)
            .showImageForEmptyUri(R.drawable.base_group_logo)
            .showImageOnFail(R.drawable.base_group_logo)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /** The home page's rotating pictures. */
    public static final DisplayImageOptions autorun_img_options = loading_img_options;
}
