/*
 * Runs contact-avatar, upload and usage-statistics requests against a server whose base address is
 * the "IP" and "PORT" preferences joined with an HttpAPI path. Avatar display flows from initData,
 * which asks the server for a photo URL, to showContactPhoto, which downloads the image into the
 * app's Contact_Photo picture folder and hands it to Glide, falling back to a round name-based
 * avatar from Utility when a step fails. Each asynchronous step rechecks the ImageView's
 * R.id.poi_loading tag and drops its result if that tag now holds a different key. Uploads
 * base64-encode a picture into a text file before posting it. Upload and recovery results reach
 * callers through RequestListener_String_Response, and private helpers prune Contact_Photo by
 * last-modified time or total size.
 */
package nari.com.baselibrary.modelImpl;

import Decoder.BASE64Encoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Comparator;

import nari.com.baselibrary.R;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.https.callback.FileCallback;
import nari.com.baselibrary.https.callback.StringCallback;
import nari.com.baselibrary.https.request.GetRequest;
import nari.com.baselibrary.model.IInitData;
import nari.com.baselibrary.utils.Log;
import nari.com.baselibrary.utils.PreferenceUtil;
import nari.com.baselibrary.utils.Utility;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Its fields are set only in the constructor and never change afterwards. Every request it starts
 * is tagged with this instance.
 */
public class InitDataImpl implements IInitData {
    private final long mTimeDiff;//缓存文件到期时间差（毫秒）
    private final int CACHE_SIZE;
    /**
     * removeCache compares this with the value from freeSpaceOnSd() and cleans up when that value
     * drops below 10.
     */
    private final int FREE_SD_SPACE_NEEDED_TO_CACHE;
    /**
     * Directory under the external storage root where upLoadImageFile writes its base64 text
     * files. bitmap2Image64 creates it when missing.
     */
    private String PICTURE_PATH;

    public InitDataImpl() {
        // The 30L literal makes the product long arithmetic. The result is 2,592,000,000 ms, which
        // is larger than Integer.MAX_VALUE (2,147,483,647) and would overflow as int.
        mTimeDiff = 30L * 24 * 60 * 60 * 1000;//设置缓存文件到期时间为30天
        CACHE_SIZE = 10;
        FREE_SD_SPACE_NEEDED_TO_CACHE = 10;
        PICTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mip/tzgg/image/";
    }


    /**
     * Each entry in Contact_Photo goes to removeExpiredCache by name. listFiles returns null when
     * the folder does not exist or cannot be read, so the null check skips cleanup in that case.
     */
    @Override
    public void removeCacheByDate(Context context) {
        //清理过期的联系人头像缓存
        String localImageFileUrl = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "Contact_Photo";
        File dir = new File(localImageFileUrl);
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                removeExpiredCache(localImageFileUrl, files[i].getName());
            }
        }

    }

    /**
     * @param moduleId 模块ID
     * @param userId   用户ID
     */
    @Override
    public void appModelStatistics(String moduleId, String userId) {

        // Fire-and-forget GET carrying moduleId and userId as query parameters. Any outcome is
        // only logged, and the caller gets nothing back.
        OkHttpUtils.get(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.appModelStatistics)
                .tag(this)
                .params("moduleId", moduleId)
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("appModel统计接口", e.toString());
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(t);
                            // getBoolean returns a Boolean, so a missing "successful" field
                            // unboxes to a NullPointerException, which the catch below logs.
                            boolean isSuccess = jsonObject.getBoolean("successful");
                            if (!isSuccess) {
                                Log.e("appModel统计接口", jsonObject.getString("resultHint"));
                            }

                        } catch (Exception e) {
                            Log.e("appModel统计接口Exception", e.toString());
                        }
                    }
                });
    }


    @Override
    public void initData(final Context context, final String jsonObject, final String userName, final ImageView imageView, final float textSize) {


        // The caller's JSON string is posted unchanged as the body. The string jsonObject +
        // userName is the key compared with the view's loading tag, and it is passed on as preTag
        // so showContactPhoto checks against the same key.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Contact_getAppPhoto)
                .tag(this)
                .postJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        Log.e("Contact_getAppPhoto--onError1", e.toString());
                        // A null tag counts as current. Only a non-null tag that differs
                        // suppresses the update, e.g. tag "{...}Li" against key "{...}Wang" means
                        // the view now waits for a different request.
                        String laodingTag = (String) imageView.getTag(R.id.poi_loading);
                        if (laodingTag != null && !laodingTag.equals(jsonObject + userName)) {
                            android.util.Log.i("wtf", "11111tagis : " + laodingTag + "  url is : " + jsonObject + userName);
                        } else {
                            //加载用户名字默认头像
                            Drawable dw = new BitmapDrawable(context.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(context, userName, imageView, textSize)));
                            imageView.setImageDrawable(dw);
                        }

                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        String laodingTag = (String) imageView.getTag(R.id.poi_loading);
                        if (laodingTag != null && !laodingTag.equals(jsonObject + userName)) {
                            Log.e("wtf", "22222tagis : " + laodingTag + "  url is : " + jsonObject + userName);

                        } else {
                            Log.e("wtf", "66666tagis : " + laodingTag + "  url is : " + jsonObject + userName);
                            try {
                                // Any parse failure, including a missing "successful" field, lands
                                // in the catch and shows the name-based avatar like a server
                                // failure does.
                                JSONObject responseJson = JSONObject.parseObject(t);
                                boolean successful = responseJson.getBoolean("successful");
                                if (successful) {
                                    String resultValue = responseJson.getString("resultValue");
                                    // resultValue may be a relative path or a full URL, and
                                    // showContactPhoto completes it if needed.
                                    showContactPhoto(context, resultValue, userName, imageView, textSize, jsonObject + userName);
                                } else {
                                    String resultHint = responseJson.getString("resultHint");
                                    Drawable dw = new BitmapDrawable(context.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(context, userName, imageView, textSize)));
                                    imageView.setImageDrawable(dw);
                                    Log.e("Contact_getAppPhoto--onError2", resultHint);
                                }

                            } catch (Exception e) {
                                //加载用户名字默认头像
                                Drawable dw = new BitmapDrawable(context.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(context, userName, imageView, textSize)));
                                imageView.setImageDrawable(dw);
                                Log.e("Contact_getAppPhoto--onError3", e.toString());
                            }
                        }
                    }
                });
    }

    @Override
    public void upLoadImageFile(final String imageUri, final RequestListener_String_Response requestListener) {

        // The text file reuses the image's last path segment as its name, so a later image with
        // the same name overwrites the earlier file in PICTURE_PATH.
        String name = getFileName(imageUri);

        final File f = bitmap2Image64(imageUri, PICTURE_PATH, name);


        // A null here means bitmap2Image64 failed. A zero length means nothing was written, and
        // both cases report "找不到文件" to the listener.
        if (f != null && f.exists() && f.length() > 0) {

            // The base64 text file, not the original image, is sent as the multipart field
            // "upload".
            OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Contact_uploadPhotoForApp)
                    .tag(this)
                    .params("upload", f)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            requestListener.onLoadFail(e.toString());
                            Log.e("Contact_uploadPhotoForApp", "图片上传" + e.toString());
                        }

                        @Override
                        public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                            super.onResponse(isFromCache, t, request, response);
                            // When parsing fails, the exception is only logged and neither
                            // listener method is called.
                            try {
                                JSONObject responseJson = JSONObject.parseObject(t);
                                boolean successful = responseJson.getBoolean("successful");
                                if (successful) {
                                    String resultValue = responseJson.getString("resultValue");
                                    requestListener.onLoadSuccess(resultValue);
                                } else {

                                    String resultHint = responseJson.getString("resultHint");

                                    requestListener.onLoadFail(resultHint);
                                    Log.e("Contact_uploadPhotoForApp", resultHint);
                                }
                            } catch (Exception e) {

                                Log.e("Contact_uploadPhotoForApp", e.toString());

                            }
                            // Logs the raw response body whether or not it parsed.
                            Log.i("图路径", t);

                        }
                    });

        } else {

            requestListener.onLoadFail("找不到文件");
            Log.e("Contact_uploadPhotoForApp", "找不到文件");
        }
    }

    /**
     * 图片加载
     *
     * @param url
     * @param userName    用户名
     * @param textSize
     * @param contactImage
     */
    @Override
    public void showContactPhoto(final Context context, String url, final String userName,
                                 final ImageView contactImage, final float textSize, final String preTag) {
        // Checked before any network work so that a view already re-tagged for another contact
        // starts no download.
        String laodingTag = (String) contactImage.getTag(R.id.poi_loading);
        if (laodingTag != null && !laodingTag.equals(preTag)) {
            android.util.Log.i("wtf", "3333tagis : " + laodingTag + "  url is : " + preTag);
        } else {
            try {
                // Empty strings and the literal text "null" are treated like a missing URL and get
                // the name-based avatar.
                if (url != null && !"".equals(url) && !url.equals("null")) {

                    // Values without "http" are treated as server-relative, e.g. "/photo/a.jpg"
                    // becomes the IP preference + PORT preference + "/photo/a.jpg". Any value
                    // containing "http" anywhere is used as is.
                    if (!url.contains("http")) {
                        url = PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + url;
                    }

                    // url was reassigned above, so an unchanging copy is needed for the anonymous
                    // callback to capture.
                    final String finaUrl = url;

                    GetRequest request = OkHttpUtils.get(url)
                            .tag(this);
                    // The download is saved under the URL's last path segment, so ".../x/1.jpg"
                    // and ".../y/1.jpg" would share one cached file.
                    request.execute(new FileCallback(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "Contact_Photo", getFileName(url)) {
                        @Override
                        public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                            super.onError(isFromCache, call, response, e);
                            Log.e("图片加载异常onError：", e.toString());
                            // The view's tag may have changed while the download ran, so it is
                            // checked again before falling back.
                            String laodingTag = (String) contactImage.getTag(R.id.poi_loading);
                            if (laodingTag != null && !laodingTag.equals(preTag)) {
                                android.util.Log.i("wtf", "4444tagis : " + laodingTag + "  url is : " + preTag);
                            } else {
                                //加载用户名字默认头像
                                Drawable dw = new BitmapDrawable(context.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(context, userName, contactImage, textSize)));
                                contactImage.setImageDrawable(dw);
                            }
                        }

                        @Override
                        public void onResponse(boolean isFromCache, File file, Request request, @Nullable Response response) {
                            // Rechecked after the download for the same reason as in onError.
                            String laodingTag = (String) contactImage.getTag(R.id.poi_loading);
                            if (laodingTag != null && !laodingTag.equals(preTag)) {
                                android.util.Log.i("wtf", "5555tagis : " + laodingTag + "  url is : " + preTag);
                            } else {
                                // tag_url records the last URL handed to Glide for this view. If
                                // it already contains finaUrl the reload is skipped, and the tag
                                // is refreshed either way.
                                String tagUrl = (String) contactImage.getTag(R.id.tag_url);
                                if (tagUrl == null || !tagUrl.contains(finaUrl)) {
                                    try {
                                        Glide.with(context).load(file).into(contactImage);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                contactImage.setTag(R.id.tag_url, finaUrl);
                            }


                        }

                    });
                } else {
                    //加载用户名字默认头像
                    Drawable dw = new BitmapDrawable(context.getResources(), Utility.getInsideRoundBitmap(Utility.getPersonDefaultAvatar(context, userName, contactImage, textSize)));
                    contactImage.setImageDrawable(dw);
                }
            } catch (Exception e) {
                Log.e("图片加载异常catch：", e.toString());
            }

        }

    }

    /**
     * Displays an already cached avatar from Contact_Photo without any network request. Any
     * failure, such as a missing file, is only logged.
     */
    private void showLocalContactPhoto(final Context context, String url, final ImageView contactImage) {

        try {
            String localImageFileUrl = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "Contact_Photo";
            //加载本地图片更新修改时间
            updateFileTime(localImageFileUrl, getFileName(url));
            FileInputStream fis = new FileInputStream(localImageFileUrl + File.separator + getFileName(url));
            Bitmap bm = BitmapFactory.decodeStream(fis);
            Drawable dw = new BitmapDrawable(context.getResources(), Utility.getInsideRoundBitmap(bm));
            contactImage.setImageDrawable(dw);
        } catch (Exception e) {

            Log.e("加载本地图片Exception", e.toString());
        }
    }

    /**
     * 修改文件的最后修改时间
     */
    private void updateFileTime(String dir, String fileName) {
        // setLastModified's result is ignored. A file that does not exist is not created.
        File file = new File(dir, fileName);
        long newModifiedTime = System.currentTimeMillis();
        file.setLastModified(newModifiedTime);
    }

    /**
     * 计算存储卡的剩余空间
     */
    private int freeSpaceOnSd() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Multiplies available blocks by block size in bytes, divides by 7.0 and truncates, e.g.
        // 1,000 blocks × 4,096 bytes = 4,096,000 / 7 = 585,142. A double above Integer.MAX_VALUE
        // narrows to Integer.MAX_VALUE.
        double sdFreeMB = ((double) stat.getAvailableBlocks() * stat.getBlockSize()) / 7.0;
        return (int) sdFreeMB;
    }

    /**
     * 缓存过大或存储卡空间不足时清理最旧的缓存文件
     */
    private void removeCache(Context context) {
        String localImageFileUrl = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "Contact_Photo";
        final File dir = new File(localImageFileUrl);
        File[] files = dir.listFiles();
        if (files != null) {
            // dirSize adds up the folder's file lengths in bytes and is compared with 70.
            int dirSize = 0;
            int i = 0;
            for (; i < files.length; i++) {
                dirSize += files[i].length();
            }
            if (dirSize > 70 || FREE_SD_SPACE_NEEDED_TO_CACHE > freeSpaceOnSd()) {

                //按修改时间排序，删除最旧的约40%文件
                int removeFactor = (int) ((0.4 * files.length) + 1);
                // The comparator sorts oldest first, so the loop below deletes the least recently
                // modified files.
                Arrays.sort(files, new FileLastModifSort());
                Log.i("ContentValues", "Clear some expiredcache files ");
                for (i = 0; i < removeFactor; i++) {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * 移除修改时间大于缓存到期时间
     */
    private void removeExpiredCache(String dirPath, String filename) {
        File file = new File(dirPath, filename);
        // A file that does not exist reports lastModified 0. Its age is then the whole current
        // time, which exceeds 30 days, and delete does nothing.
        long timeDiff = System.currentTimeMillis() - file.lastModified();
        if (timeDiff > mTimeDiff) {
            Log.i("ContentValues", "Clear some expiredcache files ");
            file.delete();
        }
    }

    /**
     * 修改时间比较
     */
    class FileLastModifSort implements Comparator<File> {
        /**
         * Orders files in ascending modification time, returning -1, 0 or 1, with equal times
         * treated as ties.
         */
        @Override
        public int compare(File arg0, File arg1) {
            if (arg0.lastModified() > arg1.lastModified()) {
                return 1;
            } else if (arg0.lastModified() == arg1.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    /**
     * 通过url来转化获取文件名
     */
    private String getFileName(String path) {
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1, path.length());
    }


    /**
     * 将图片文件转成Base64编码文件
     * 生成txt到目录中
     *
     * @param compressPath 压缩后图片路径
     * @param picPath      Base64编码txt文件存放路径
     * @param picName      Base64编码文件名
     */
    public File bitmap2Image64(String compressPath, String picPath, String picName) {

        // mkdirs also creates any missing parent directories of picPath.
        File dir = new File(picPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File f = new File(dir, picName);

        try {
            if (!f.exists()) {
                f.createNewFile();
            }

            // FileOutputStream truncates an existing file, so earlier content is replaced rather
            // than appended to.
            OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(f));
            BufferedWriter bw = new BufferedWriter(osw);//用于包装OutputStreamWriter，提高性能。
            bw.write(encodeBase64File(compressPath));  //将压缩图片的Base64编码写入文件中去
            bw.close();
            osw.close();

        } catch (Exception e) {
            // Any failure, including an unreadable source image, makes the method return null,
            // which upLoadImageFile checks before uploading.
            f = null;
        }

        return f;
    }

    /**
     * Base64编码处理
     *
     * @param path
     * @return
     * @throws Exception
     */
    public String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The whole file is read into one array sized from file.length(). The base64 text is about
        // 4/3 of the byte count, e.g. 3 bytes become 4 characters.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return new BASE64Encoder().encode(buffer);
    }

    /**
     * 恢复图标
     *
     * @param requestListener
     */
    @Override
    public void initRecoveryPhoto(String jsonWorkid, final RequestListener_String_Response requestListener) {


        // Posts jsonWorkid unchanged to the clean-photo endpoint. The server's reply is reduced to
        // fixed success or failure messages for the listener, and parse exceptions are only
        // logged.
        OkHttpUtils.post(PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081") + HttpAPI.Contact_cleanAppPhoto)
                .tag(this)
                .postJson(jsonWorkid)
                .execute(new StringCallback() {
                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        requestListener.onLoadFail("头像还原失败");
                        Log.e("头像还原失败", e.toString());
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
                        super.onResponse(isFromCache, t, request, response);
                        try {
                            JSONObject jsonObject = JSONObject.parseObject(t);
                            boolean isSuccess = jsonObject.getBoolean("successful");
                            if (isSuccess) {
                                requestListener.onLoadSuccess("头像还原成功");
                            } else {
                                requestListener.onLoadFail("头像还原失败");
                                Log.e("头像还原失败", jsonObject.getString("resultHint"));
                            }

                        } catch (Exception e) {
                            Log.e("头像还原失败Exception", e.toString());
                        }
                    }
                });


    }


    /**
     * Callback for upLoadImageFile and initRecoveryPhoto. onLoadSuccess receives the server's
     * resultValue after an upload, or a fixed message after a recovery. onLoadFail receives
     * exception text, the server's resultHint, or a fixed message.
     */
    public interface RequestListener_String_Response {
        void onLoadSuccess(String s);

        void onLoadFail(String reason);
    }

}
