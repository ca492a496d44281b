/*
 * Streams a successful response's body into a file on the network thread, then returns that file
 * as the result. The file goes into destFileDir, which is created when missing, under destFileName
 * or, when that is empty, under the URL's last path segment. It copies in 8 KB chunks and posts
 * downloadProgress to the main-thread delivery at most about every 200 ms, plus once when the byte
 * count reaches the announced length.
 */
package nari.com.baselibrary.https.callback;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import nari.com.baselibrary.https.OkHttpUtils;
import okhttp3.Response;

/** Saves the answer's body as a file and hands over that file; reports progress as it goes. */
public abstract class FileCallback extends AbsCallback<File> {
    /** Folder under external storage for downloads given only a file name. */
    public static final String DM_TARGET_FOLDER = File.separator + "download" + File.separator;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileName) {
        this(Environment.getExternalStorageDirectory() + DM_TARGET_FOLDER, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        String name = destFileName;
        if (TextUtils.isEmpty(name)) {
            // For example, a URL ending in /files/report.pdf is saved as report.pdf.
            name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        }
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        // contentLength is -1 when the server announces no length; then current never equals
        // total, and the reported fraction stays 0.
        final long total = response.body().contentLength();
        long current = 0;
        long lastTime = 0;
        long lastSize = 0;
        byte[] buf = new byte[8192];
        InputStream in = response.body().byteStream();
        FileOutputStream out = new FileOutputStream(file);
        try {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                current += len;
                long now = System.currentTimeMillis();
                if (now - lastTime >= 200 || current == total) {
                    final long size = current;
                    // Bytes per second since the last report: 40000 new bytes over 250 ms give
                    // 160000. The first report has lastTime 0 and gives 0, and Math.max guards
                    // against a zero interval.
                    final long speed = lastTime == 0 ? 0 : (size - lastSize) * 1000 / Math.max(1, now - lastTime);
                    lastTime = now;
                    lastSize = size;
                    // size and speed are copied into finals so the posted Runnable shows this
                    // report's values, not later ones.
                    OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress(size, total, total > 0 ? size * 1.0f / total : 0, speed);
                        }
                    });
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
