/*
 * Generates identifiers: random UUID-based GUIDs, and time-ordered sequence numbers whose
 * per-millisecond counter is shared by all threads under one lock.
 */
package nari.mip.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 标识生成工具。
 */
public final class GuidUtil {

    private static final Object LOCK = new Object();
    private static long _lastTime = 0;
    private static int _counter = 0;

    private GuidUtil() {
    }

    /**
     * 生成一个新的全局唯一标识（32 位大写十六进制，无连字符）。
     */
    public static String newGuid() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
    }

    /**
     * 生成一个按时间递增的序列号：yyyyMMddHHmmssSSS 加 4 位同一毫秒内的计数。
     */
    public static String nextSequence() {
        long now;
        int counter;
        // Two calls in the same millisecond get counters 0 and 1, so their strings end in 0000 and
        // 0001. A new millisecond resets the counter to 0.
        synchronized (LOCK) {
            now = System.currentTimeMillis();
            if (now == _lastTime) {
                _counter++;
            } else {
                _lastTime = now;
                _counter = 0;
            }
            counter = _counter;
        }
        // A new formatter is made per call because SimpleDateFormat is not thread-safe and this
        // line runs outside the lock.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(now))
                + String.format(Locale.US, "%04d", counter);
    }
}
