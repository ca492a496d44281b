/*
 * Eager singleton that passes the logs to SyncService.performTwoWaySync with upload set to true
 * and returns its count on the calling thread.
 */
package nari.mip.util.sync.schedule;

import java.util.List;

import nari.mip.util.orm.model.DataLog;
import nari.mip.util.sync.SyncService;

/**
 * 立即（在调用线程上）上传给定的变更日志。
 */
public final class SynchronousSync {

    private static final SynchronousSync INSTANCE = new SynchronousSync();

    private SynchronousSync() {
    }

    public static SynchronousSync getInstance() {
        return INSTANCE;
    }

    public int sync(List<DataLog> p_logs) {
        return SyncService.getInstance().performTwoWaySync(p_logs, true);
    }
}
