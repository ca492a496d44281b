/*
 * Compresses a UTF-8 string with GZIP and encodes it as single-line Base64, and decompress
 * reverses both steps, so decompress(compress(s)) returns s. Any failure, such as input that is
 * not valid Base64 or GZIP, becomes a MobileRuntimeException.
 */
package nari.mip.core.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import nari.mip.core.exception.MobileRuntimeException;

/**
 * 文本压缩工具：GZIP 压缩后以 Base64 文本传输。
 */
public final class ZipUtil {

    private ZipUtil() {
    }

    public static String compress(String p_text) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(p_text.getBytes("UTF-8"));
            // Closing the GZIP stream writes its trailer, so the bytes must be taken only after
            // this.
            gzip.close();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception ex) {
            throw new MobileRuntimeException(ex);
        }
    }

    public static String decompress(String p_text) {
        try {
            GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(p_text, Base64.DEFAULT)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // read returns -1 at the end of the data, which ends the loop.
            while ((count = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            gzip.close();
            return out.toString("UTF-8");
        } catch (Exception ex) {
            throw new MobileRuntimeException(ex);
        }
    }
}
