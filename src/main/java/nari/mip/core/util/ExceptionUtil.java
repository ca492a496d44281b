/*
 * Turns a throwable's printed stack trace, causes included, into a string.
 */
package nari.mip.core.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常工具。
 */
public final class ExceptionUtil {

    private ExceptionUtil() {
    }

    /**
     * 返回异常的完整堆栈文本。
     */
    public static String getStackTraceString(Throwable p_throwable) {
        // A null throwable gives an empty string rather than an exception.
        if (p_throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        p_throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
