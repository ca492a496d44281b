/*
 * Glide asks this StreamModelLoader for a fetcher per ImageFid. The fetcher works out an address,
 * runs a blocking GET through the app's shared OkHttp client and hands Glide the response body
 * stream. cleanup closes the response after Glide is done. When url is empty or the text "null", a
 * synchronous POST of the fid to the avatar endpoint supplies the address first. Relative
 * addresses get the stored server base in front. Factory builds the loader when Glide is given it.
 */
package nari.com.baselibrary.glide.customglidemodelloaderdemo;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.IOException;
import java.io.InputStream;

import nari.com.baselibrary.glide.customglidemodelloaderdemo.model.ImageFid;
import nari.com.baselibrary.https.HttpAPI;
import nari.com.baselibrary.https.OkHttpUtils;
import nari.com.baselibrary.utils.PreferenceUtil;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Loads an ImageFid for Glide: its url, or else the avatar address the server gives for its fid
 * (HttpAPI.Contact_getAppPhoto), through the app's HTTP client (and so its session cookie).
 */
public class ImageFidLoader implements StreamModelLoader<ImageFid> {

    @Override
    public DataFetcher<InputStream> getResourceFetcher(final ImageFid model, int width, int height) {
        return new DataFetcher<InputStream>() {
            // Kept so cleanup can close the response once Glide has read the stream.
            private Response response;

            @Override
            public InputStream loadData(Priority priority) throws Exception {
                String url = model.getUrl();
                // The literal text "null" counts as no url, as an empty one does.
                if (TextUtils.isEmpty(url) || "null".equals(url)) {
                    url = avatarUrl(model.getFid());
                }
                // Any address without "http" counts as relative. Example: "/photo/a.jpg" becomes
                // the server base followed by "/photo/a.jpg".
                if (!url.contains("http")) {
                    url = serverBase() + url;
                }
                response = OkHttpUtils.getInstance().getOkHttpClient()
                        .newCall(new Request.Builder().url(url).build()).execute();
                // A non-2xx status becomes an IOException, so Glide reports a failed load; cleanup
                // still closes the held response.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return response.body().byteStream();
            }

            @Override
            public void cleanup() {
                if (response != null) {
                    response.close();
                }
            }

            @Override
            public String getId() {
                // Glide's cache key joins fid and url. Example: fid null and url "a.jpg" gives
                // "null|a.jpg", so the same person seen through different urls is cached
                // separately.
                return model.getFid() + "|" + model.getUrl();
            }

            @Override
            public void cancel() {
            }
        };
    }

    private static String serverBase() {
        // Joins the IP and PORT preferences with nothing between them, so the stored IP has to end
        // with ':', as its default does.
        return PreferenceUtil.getSharedPreference("IP", "http://203.0.113.1:") + PreferenceUtil.getSharedPreference("PORT", "8081");
    }

    /** The avatar address the server keeps for the person named by fid. */
    private static String avatarUrl(String fid) throws IOException {
        // The fid JSON text is sent as the whole body, with a JSON content type.
        Request request = new Request.Builder().url(serverBase() + HttpAPI.Contact_getAppPhoto)
                .post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), fid)).build();
        Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
        try {
            JSONObject json = JSONObject.parseObject(response.body().string());
            // An unsuccessful answer, a missing resultValue or the text "null" all end in an
            // IOException, which fails the image load.
            String url = json.getBooleanValue("successful") ? json.getString("resultValue") : null;
            if (TextUtils.isEmpty(url) || "null".equals(url)) {
                throw new IOException("no photo: " + fid);
            }
            return url;
        } finally {
            // Closes the avatar response on every path, including a parse failure.
            response.close();
        }
    }

    public static class Factory implements ModelLoaderFactory<ImageFid, InputStream> {
        @Override
        public ModelLoader<ImageFid, InputStream> build(Context context, GenericLoaderFactory factories) {
            // Each build returns a fresh loader; the loader holds no state of its own.
            return new ImageFidLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
