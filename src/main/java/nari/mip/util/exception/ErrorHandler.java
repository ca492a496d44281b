/*
 * Logs a throwable as an error under the tag ErrorHandler, with its stack trace. String.valueOf
 * keeps a null message from reaching the log call.
 */
package nari.mip.util.exception;

import android.util.Log;

/**
 * 统一的异常处理：记入日志。
 */
public final class ErrorHandler {

    private static final String TAG = "ErrorHandler";
    private static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    public static ErrorHandler getInstance() {
        return INSTANCE;
    }

    public void handle(Throwable p_throwable) {
        Log.e(TAG, String.valueOf(p_throwable.getMessage()), p_throwable);
    }
}
