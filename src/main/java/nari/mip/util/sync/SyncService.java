/*
 * Looks up this service through the active ServiceManager, writes change-log entries for business
 * data and passes lists of them to a new SyncEngine for upload. updateChangeLog resolves the
 * entity class from its name and writes through the DataLogManager of the given data source.
 * performTwoWaySync runs the engine only when uploading is asked for. start and stop do nothing.
 */
package nari.mip.util.sync;

import java.util.List;

import nari.mip.core.Platform;
import nari.mip.util.orm.db.DataAccessor;
import nari.mip.util.orm.db.DataLogManager;
import nari.mip.util.orm.model.BusinessEntity;
import nari.mip.util.orm.model.DataLog;
import nari.mip.util.orm.model.DataOperationType;
import nari.mip.util.service.IService;
import nari.mip.util.service.ServiceManager;
import nari.mip.util.sync.engine.SyncEngine;
import nari.pi3000.mobile.core.security.MembershipUser;

/**
 * 数据同步服务：记录业务数据的变更日志，并把日志上传到服务端。
 */
public class SyncService extends IService {

    public static SyncService getInstance() {
        return (SyncService) ServiceManager.getActiveInstance().lookup(SyncService.class);
    }

    public static String getCurrentUserName() {
        MembershipUser user = Platform.getCurrent().getMembership().getCurrentUser();
        // Returns null when no user is signed in.
        return user == null ? null : user.getUserName();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * 默认数据库的变更日志管理器。
     */
    public DataLogManager getDataLogManager() {
        // Each call builds a new DataAccessor, unlike updateChangeLog, which picks the manager by
        // data-source name.
        return DataLogManager.getInstance(new DataAccessor());
    }

    /**
     * 为一条业务数据的变更写入（或合并）变更日志。
     */
    @SuppressWarnings("unchecked")
    public DataLog updateChangeLog(String p_data, String p_targetClass, DataOperationType p_operation,
            String p_recordId, String p_dataSource) {
        try {
            // The generic cast is unchecked, so a class that is not a BusinessEntity is not
            // rejected here.
            Class<? extends BusinessEntity> targetClass = (Class<? extends BusinessEntity>) Class.forName(p_targetClass);
            return DataLogManager.getInstance(p_dataSource).writeEntry(p_data, p_recordId, targetClass, p_operation,
                    p_dataSource);
        } catch (ClassNotFoundException e) {
            // An unknown class name reaches the caller as a SyncException that wraps the
            // ClassNotFoundException.
            throw new SyncException(e);
        }
    }

    /**
     * 上传变更日志（p_upload 为 false 时不上传）。
     */
    public int performTwoWaySync(List<DataLog> p_changelogs, boolean p_upload) {
        // Returns 0 without touching the logs when p_upload is false; otherwise it returns the
        // count from startSync.
        return p_upload ? new SyncEngine().startSync(p_changelogs) : 0;
    }
}
