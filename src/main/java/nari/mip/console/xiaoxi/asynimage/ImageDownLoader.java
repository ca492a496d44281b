package nari.mip.console.xiaoxi.asynimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads group logos for the message lists: a bitmap in the memory cache is handed over at once,
 * others are fetched on a small thread pool and handed over on the main thread. cancelTask drops
 * the downloads still running or waiting (the list calls it while it scrolls).
 */
public class ImageDownLoader {

    public interface onImageLoaderListener {
        void onImageLoader(Bitmap bitmap, String url);
    }

    private static final LruCache<String, Bitmap> CACHE =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService pool;

    public ImageDownLoader(Context context) {
        // the cache is shared by all lists
    }

    /** Returns the cached bitmap of url (also handed to the listener), or null while it loads. */
    public Bitmap downloadImage(final String url, final onImageLoaderListener listener) {
        if (url == null || url.length() == 0) {
            return null;
        }
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            listener.onImageLoader(cached, url);
            return cached;
        }
        if (pool == null) {
            pool = Executors.newFixedThreadPool(2);
        }
        pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap != null) {
                    CACHE.put(url, bitmap);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onImageLoader(bitmap, url);
                    }
                });
            }
        });
        return null;
    }

    private static Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void cancelTask() {
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
    }
}
