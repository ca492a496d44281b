/*
 * Builds a POST to the given URL, and generateRequest chooses the body from the state left by the
 * chained calls.
 */
package nari.com.baselibrary.https.request;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST. Its body is the JSON given to postJson, else the text given to postString, else the
 * params as a form (multipart when a file is among them).
 */
public class PostRequest extends BaseRequest<PostRequest> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private String content;
    /**
     * Set together with content; postJson and postString overwrite each other, so the last call
     * wins.
     */
    private MediaType mediaType;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest postJson(String json) {
        this.content = json;
        this.mediaType = MEDIA_TYPE_JSON;
        return this;
    }

    public PostRequest postString(String string) {
        this.content = string;
        this.mediaType = MEDIA_TYPE_PLAIN;
        return this;
    }

    @Override
    protected Request generateRequest() {
        RequestBody body;
        // When content is set, any params and files are ignored.
        if (content != null) {
            body = RequestBody.create(mediaType, content);
        } else if (!fileParams.isEmpty()) {
            // Text params go first as form-data parts, then each file as an
            // application/octet-stream part named after the file, for example field photo with
            // file name a.jpg.
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
                for (String value : entry.getValue()) {
                    multipart.addFormDataPart(entry.getKey(), value);
                }
            }
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                File file = entry.getValue();
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(MEDIA_TYPE_STREAM, file));
            }
            body = multipart.build();
        } else {
            // Without files, the body is an application/x-www-form-urlencoded form; with no params
            // at all, it is an empty form.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
                for (String value : entry.getValue()) {
                    form.add(entry.getKey(), value);
                }
            }
            body = form.build();
        }
        // Unlike GetRequest, the URL is passed as a string; a malformed one throws here, and
        // execute reports it through onError.
        return new Request.Builder().url(url).tag(tag).post(body).build();
    }
}
