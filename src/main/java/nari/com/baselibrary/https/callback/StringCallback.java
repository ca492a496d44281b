/*
 * Reads the whole response body as a string on the network thread and delivers it; onResponse does
 * nothing, so subclasses override it to use the text.
 */
package nari.com.baselibrary.https.callback;

import okhttp3.Request;
import okhttp3.Response;

/** Hands over the answer's body as text. */
public class StringCallback extends AbsCallback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }

    @Override
    public void onResponse(boolean isFromCache, String t, Request request, Response response) {
    }
}
