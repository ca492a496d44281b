/*
 * Declares the avatar and statistics operations the presenter calls. The upload and recovery
 * methods report back through InitDataImpl's string-response listener instead of returning values.
 */
package nari.com.baselibrary.model;

import android.content.Context;
import android.widget.ImageView;

import nari.com.baselibrary.modelImpl.InitDataImpl;

/** Avatars (fetch, show, upload, reset, cache cleanup) and the use count of a module. */
public interface IInitData {
    void removeCacheByDate(Context context);

    void appModelStatistics(String moduleId, String userId);

    void initData(Context context, String jsonObject, String userName, ImageView imageView, float textSize);

    void upLoadImageFile(String imageUri, InitDataImpl.RequestListener_String_Response requestListener);

    /**
     * preTag is the value the presenter also stores as the image view's tag.
     */
    void showContactPhoto(Context context, String url, String userName, ImageView contactImage, float textSize, String preTag);

    void initRecoveryPhoto(String jsonWorkid, InitDataImpl.RequestListener_String_Response requestListener);
}
