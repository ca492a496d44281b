package nari.com.baselibrary.https.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What a request hands its outcome to. parseNetworkResponse runs on the network thread; onResponse,
 * onError and downloadProgress run on the main thread.
 */
public abstract class AbsCallback<T> {

    /** Turns the answer into the value handed to onResponse; runs on the network thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onResponse(boolean isFromCache, T t, Request request, Response response);

    /** A failed connection (response null), an unsuccessful HTTP status or a parse error. */
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
    }

    /** Progress of a download, in bytes, fraction 0..1 and bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
