/*
 * Unchecked exception for sync failures: SyncEngine.startSync throws it without declaring it,
 * wrapping any error from a batch upload after reporting that error to ErrorHandler.
 */
package nari.mip.util.sync;

import nari.mip.util.exception.BaseException;

public final class SyncException extends BaseException {

    private static final long serialVersionUID = 5108498811154840996L;

    public SyncException(String exception) {
        super(exception);
    }

    public SyncException(Throwable exception) {
        super(exception);
    }

    public SyncException(String className,
            String method,
            Object[] parameters) {
        super(className, method, parameters);
    }

}
