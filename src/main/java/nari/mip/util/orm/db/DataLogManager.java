/*
 * Keeps a per-entity change log in the T_MIP_BDLOG table and drives the upload state of each
 * entry. The constructor makes sure the table and its unique index on ENTITY_ID and TARGET_TYPE
 * exist, so each entity of a table has at most one entry. writeEntry inserts a new entry and, when
 * that insert throws, merges the change into the existing entry instead. Upload code reads pending
 * entries (SYNC_STATUS "I") and claims each one with lockChangeLog (status "L"). It then deletes
 * the entry, changes its status, or hands it back through unlockChangeLog, which makes it pending
 * again five minutes later; initChangeLogStatus resets every non-pending entry to pending.
 */
package nari.mip.util.orm.db;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nari.mip.core.Platform;
import nari.mip.core.exception.MobileRuntimeException;
import nari.mip.core.util.GuidUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.exception.ErrorHandler;
import nari.mip.util.orm.DataAccessorFactory;
import nari.mip.util.orm.model.BusinessEntity;
import nari.mip.util.orm.model.DataLog;
import nari.mip.util.orm.model.DataLogVO;
import nari.mip.util.orm.model.DataOperationType;
import nari.mip.util.orm.model.DataTable;
import nari.mip.util.sync.PlatformService;
import nari.mip.util.sync.ServiceInfo;

public class DataLogManager
{

    /**
     * Accessor for the database that holds the log table; it is set once in the constructor and
     * used by every method.
     */
    private IDataAccessor _dataAccessor = null;

    private DataLogManager(IDataAccessor p_dataAccessor)
    {
        _dataAccessor = p_dataAccessor;
        _dataAccessor.loggingEnable(false);
        // Looks the table up in sqlite_master; an empty result means the table has never been
        // created in this database.
        DataTable dataTable = _dataAccessor.executeQuery("SELECT * FROM sqlite_master WHERE type='table' AND name='T_MIP_BDLOG'");

        if (dataTable.getRows().isEmpty())
        {
            _dataAccessor.creatDataTable(DataLog.class);
            // The unique index makes a second insert for the same entity and table fail, and
            // writeEntry relies on that failure to fall back to merging.
            _dataAccessor.executeNonQuery("CREATE UNIQUE INDEX IX_T_MIP_BDLOG_UNIQUE_TARGET on T_MIP_BDLOG(ENTITY_ID, TARGET_TYPE)");
        }

    }

    public static DataLogManager getInstance(String p_dataSource)
    {
        // Each call builds a new accessor and a new manager, so the table check in the constructor
        // runs again every time; no instance is cached.
        IDataAccessor dataAccessor = DataAccessorFactory.create(p_dataSource, false);
        return getInstance(dataAccessor);
    }

    public static DataLogManager getInstance(IDataAccessor p_dataAccessor)
    {
        if (p_dataAccessor == null)
        {
            throw new NullPointerException("参数“p_dataAccessor”不能为 null。");
        }
 
        return new DataLogManager(p_dataAccessor);
    }

    public DataLog writeEntry(String data,
                              String p_targetID,
                              Class <? extends BusinessEntity> p_targetClass,
                              DataOperationType p_operationType,
                              String p_targetPath)
    {
        // Takes the table name from the class's DatabaseTable annotation and the service and
        // plugin from its ServiceInfo annotation. If the class lacks either annotation,
        // getAnnotation returns null and this call throws NullPointerException.
        return writeEntry(data,
                          p_targetID,
                          p_targetClass.getAnnotation(DatabaseTable.class).tableName(),
                          p_targetClass.getAnnotation(ServiceInfo.class).service(),
                          p_targetClass.getAnnotation(ServiceInfo.class).plugin(),
                          p_targetClass.getName(),

                          p_operationType,
                          p_targetPath);
    }

    public DataLog writeEntry(String data,
                              String p_targetID,
                              String p_tableName,
                              String p_service,
                              String p_plugin,
                              String p_targetClass,
                              DataOperationType p_operationType,
                              String p_targetPath)
    {
        // A fresh sequence ID is taken for every attempt, even when the insert later fails and the
        // change is merged into an existing entry.
        String logID = GuidUtil.nextSequence();
        DataLog log;
        try
        {
            log = new DataLog();
            log.setId(logID);
            log.setTableName(p_tableName);
            log.setEntityID(p_targetID);
            // The operation type's value is narrowed to a char, the same conversion the merge code
            // uses when it writes OPT_TYPE.
            log.setAction((char) p_operationType.value());
            log.setModifyUserName(Platform.getCurrent().getMembership().getCurrentUser().getUserName());
            log.setOptTime(new Date());
            log.setService(p_service);
            log.setPlugin(p_plugin);
            log.setTargetClass(p_targetClass);
            log.setTargetPath(p_targetPath);
            log.setValue(data);
            // Any exception up to and including this insert, such as a duplicate entity rejected
            // by the unique index, sends control to the merge path. There the table name is used
            // as the TARGET_TYPE value, and the entry returned may be null.
            _dataAccessor.insert(log);
        }
        catch (Exception e)
        {
            // 插入失败时与已有日志合并
            log = _CombineEntry(data, p_targetID, p_tableName, p_operationType);

        }

        return log;
    }

    public void deleteEntry(String p_logId)
    {
        // Removes one entry by its ID; unlike the other delete, it reports no result.
        _dataAccessor.deleteById(DataLog.class, p_logId);
    }

    // 删除条件为:实体和实体类型
    public boolean deleteEntry(Serializable p_targetID, String p_targetType)
    {
        try
        {
            DeleteBuilder <DataLog, ?> deleteBuilder = _dataAccessor.deleteBuilder(DataLog.class);
            deleteBuilder.where().eq("ENTITY_ID", p_targetID).and().eq("TARGET_TYPE", p_targetType);
            // Returns true only when exactly one row was deleted; zero rows, or an SQLException
            // passed to ErrorHandler, gives false.
            return deleteBuilder.delete() == 1;
        }
        catch (SQLException e)
        {
            ErrorHandler.getInstance().handle(e);
            return false;
        }
    }

    // 查询条件为:实体和实体类型
    public DataLog queryChangeLog(Serializable p_targetID, String p_targetType)
    {
        try
        {
            QueryBuilder <DataLog, ?> queryBuilder = _dataAccessor.queryBuilder(DataLog.class);
            queryBuilder.where().eq("ENTITY_ID", p_targetID).and().eq("TARGET_TYPE", p_targetType);
            // queryForFirst returns null when no entry matches, and an error is also reported as
            // null after ErrorHandler has seen it.
            return queryBuilder.queryForFirst();
        }
        catch (SQLException e)
        {
            ErrorHandler.getInstance().handle(e);
            return null;
        }
    }

    public void deleteAllEntries()
    {
        // Clears every entry regardless of user or sync status; the table and its index stay.
        _dataAccessor.executeNonQuery("DELETE FROM T_MIP_BDLOG");
    }

    /**
     * For UPDATE, the existing entry gets the new value. For DELETE, a pending insert entry is
     * removed and null is returned, while any other entry is turned into a delete entry. For
     * INSERT and any other type, nothing changes and null is returned.
     */
    private DataLog _CombineEntry(String data, String p_targetID, String p_targetType, DataOperationType p_operationType)
    {
        DataLog dataLog = null;
        switch (p_operationType)
        {
            case UPDATE:
                dataLog = _UpdateEntry(data, p_targetID, p_targetType, p_operationType);
                break;
            case DELETE:
                dataLog = _DeleteEntry(data, p_targetID, p_targetType, p_operationType);
                break;
            // A repeated insert for an entity that already has an entry is dropped and reported as
            // null.
            case INSERT:
                break;
            default:
                break;
        }
        return dataLog;
    }

    private DataLog _DeleteEntry(String p_data, String p_targetID, String p_targetType, DataOperationType p_operationType)
    {
        try
        {
            // Deleting an entity whose entry still records an insert cancels both out: the entry
            // is removed, and null tells the caller that nothing remains.
            DeleteBuilder <DataLog, ?> deleteBuilder = _dataAccessor.deleteBuilder(DataLog.class);
            deleteBuilder.where().eq("ENTITY_ID", p_targetID).and().eq("TARGET_TYPE", p_targetType).and().eq("OPT_TYPE", 'I');
            if (deleteBuilder.delete() == 1)
            {
                return null;
            }
            // Otherwise the existing entry, whatever its type, is rewritten as this operation with
            // the current user, time and data. If no entry exists, the update touches nothing and
            // the query below returns null.
            UpdateBuilder <DataLog, ?> updateBuilder = _dataAccessor.updateBuilder(DataLog.class);
            updateBuilder.where().eq("ENTITY_ID", p_targetID).and().eq("TARGET_TYPE", p_targetType);
            updateBuilder.updateColumnValue("OPERATOR", Platform.getCurrent().getMembership().getCurrentUser().getUserName());
            updateBuilder.updateColumnValue("LAST_OPT_TIME", new Date());
            updateBuilder.updateColumnValue("OPT_TYPE", (char) p_operationType.value());
            updateBuilder.updateColumnValue("ENTITY_VALUE", p_data);
            updateBuilder.update();
            return queryChangeLog(p_targetID, p_targetType);
        }
        catch (SQLException e)
        {
            ErrorHandler.getInstance().handle(e);
            return null;
        }
    }

    // update 更新
    private DataLog _UpdateEntry(String p_data, String p_targetID, String p_targetType, DataOperationType p_operationType)
    {
        try
        {
            // 判断实体是否处于 insert
            // 处于insert状态 更新值 否则判断实体是否变化 更新值
            UpdateBuilder <DataLog, ?> updateBuilder = _dataAccessor.updateBuilder(DataLog.class);
            // First try: if the entry records an insert, only the user, time and value change, so
            // it stays an insert that carries the latest data.
            updateBuilder.where().eq("ENTITY_ID", p_targetID).and().eq("TARGET_TYPE", p_targetType).and().eq("OPT_TYPE", 'I');
            updateBuilder.updateColumnValue("OPERATOR", Platform.getCurrent().getMembership().getCurrentUser().getUserName());
            updateBuilder.updateColumnValue("LAST_OPT_TIME", new Date());
            updateBuilder.updateColumnValue("ENTITY_VALUE", p_data);
            // When that matched no row, any entry of another type is rewritten with OPT_TYPE 'U'
            // and the new data.
            if (updateBuilder.update() != 1)
            {
                updateBuilder = _dataAccessor.updateBuilder(DataLog.class);
                updateBuilder.where().eq("ENTITY_ID", p_targetID).and().eq("TARGET_TYPE", p_targetType);
                updateBuilder.updateColumnValue("OPERATOR", Platform.getCurrent().getMembership().getCurrentUser().getUserName());
                updateBuilder.updateColumnValue("LAST_OPT_TIME", new Date());
                updateBuilder.updateColumnValue("OPT_TYPE", 'U');
                updateBuilder.updateColumnValue("ENTITY_VALUE", p_data);
                updateBuilder.update();
            }
            // Reads back the merged entry; the result is null if no entry existed or an
            // SQLException occurred.
            return queryChangeLog(p_targetID, p_targetType);
        }
        catch (SQLException e)
        {
            ErrorHandler.getInstance().handle(e);
            return null;
        }
    }

    /**
     * \~chinese 获取前1000条数据
     *
     * @param p_userName
     * @return
     */
    public List <DataLog> readChangeLogByLimit(String p_userName)
    {
        return readChangeLogByLimit(p_userName, 1000);
    }

    /**
     * \~chinese 根据limit条件获取待上传数据
     *
     * @param p_userName
     * @param p_limit
     * @return
     */
    public List <DataLog> readChangeLogByLimit(String p_userName, long p_limit)
    {
        // A null or empty user name yields an empty list without a query.
        if (StringUtil.isNullOrEmpty(p_userName))
        {
            return new ArrayList <DataLog>(0);
        }

        try
        {
            QueryBuilder <DataLog, ?> queryBuilder = _dataAccessor.queryBuilder(DataLog.class);
            // Picks only this user's pending entries whose LAST_OPT_TIME is not in the future, so
            // entries pushed ahead by unlockChangeLog are skipped until then; results come oldest
            // first.
            queryBuilder.where().eq("OPERATOR", p_userName).and().eq("SYNC_STATUS", "I").and().le("LAST_OPT_TIME", new Date());
            queryBuilder.limit(p_limit);
            queryBuilder.orderBy("LAST_OPT_TIME", true);
            return queryBuilder.query();
        }
        catch (SQLException e)
        {
            // Unlike the delete and query helpers, this method rethrows failures as
            // MobileRuntimeException instead of passing them to ErrorHandler.
            throw new MobileRuntimeException(e);
        }
    }

    /**
     * Lists all pending entries of the user as DataLogVO objects, oldest LAST_OPT_TIME first. It
     * applies no row limit and no time filter, so entries delayed by unlockChangeLog are included.
     */
    public List <DataLogVO> getUploadChangeLog(String p_userName, Object... p_tableName)
    {
        if (p_userName == null || p_userName.length() == 0)
        {
            return new ArrayList <DataLogVO>(0);
        }

        List <DataLogVO> dataLogsVO;

        try
        {
            QueryBuilder <DataLog, ?> queryBuilder = _dataAccessor.queryBuilder(DataLog.class);
            Where <DataLog, ?> where = queryBuilder.where();
            where.eq("OPERATOR", p_userName).and().eq("SYNC_STATUS", "I");
            // With no table names given, entries of every TARGET_TYPE are returned; with
            // getUploadChangeLog(user, "A", "B"), TARGET_TYPE must be "A" or "B".
            Boolean condition = p_tableName != null && p_tableName.length > 0;
            if (condition)
            {
                where.and().in("TARGET_TYPE", p_tableName);
            }
            queryBuilder.orderBy("LAST_OPT_TIME", true);
            List <DataLog> dataLogs = queryBuilder.query();
            dataLogsVO = new ArrayList <DataLogVO>(dataLogs.size());
            for (DataLog dataLog : dataLogs)
            {
                dataLogsVO.add(dataLog.toDataLogVO());
            }
        }
        catch (Exception e)
        {
            // Any failure, including one thrown by toDataLogVO, is rethrown wrapped.
            throw new MobileRuntimeException(e);
        }

        return dataLogsVO;
    }

    public DataLog setChangeLogStatus(DataLog p_dataLog, String p_status)
    {
        // A null entry returns null without touching the database; otherwise the status is set on
        // the passed object and SYNC_STATUS is written to the row with the same ID.
        if (p_dataLog == null)
        {
            return null;
        }

        try
        {
            p_dataLog.setSyncStatus(p_status);
            p_dataLog.setOptTime(new Date());
            UpdateBuilder <DataLog, ?> updateBuilder = _dataAccessor.updateBuilder(DataLog.class);
            updateBuilder.where().eq("ID", p_dataLog.getId());
            updateBuilder.updateColumnValue("SYNC_STATUS", p_dataLog.getSyncStatus());
            updateBuilder.update();
        }
        catch (SQLException e)
        {
            throw new MobileRuntimeException(e);
        }

        return p_dataLog;
    }

    public int initChangeLogStatus()
    {
        int updated = 0;
        try
        {
            UpdateBuilder <DataLog, ?> updateBuilder = _dataAccessor.updateBuilder(DataLog.class);
            // Sets every entry that is not pending, such as one left locked with "L", back to "I".
            // It returns the count of changed rows, or 0 if an SQLException was handled.
            updateBuilder.where().notIn("SYNC_STATUS", new Object[] { "I" });
            updateBuilder.updateColumnValue("SYNC_STATUS", "I");
            updated = updateBuilder.update();
        }
        catch (SQLException e)
        {
            ErrorHandler.getInstance().handle(e);
        }

        return updated;
    }

    public boolean lockChangeLog(DataLog p_dataLog)
    {
        boolean updated = false;
        if (p_dataLog != null)
        {
            try
            {
                p_dataLog.setSyncStatus("L");
                p_dataLog.setOptTime(new Date());
                UpdateBuilder <DataLog, ?> updateBuilder = _dataAccessor.updateBuilder(DataLog.class);
                // The condition on SYNC_STATUS "I" lets only one caller move a pending entry to
                // "L". True means this call changed exactly that row, and a null entry gives
                // false. The passed object is marked "L" even when the row was not.
                updateBuilder.where().eq("ID", p_dataLog.getId()).and().eq("SYNC_STATUS", "I");
                updateBuilder.updateColumnValue("SYNC_STATUS", "L");
                updated = updateBuilder.update() == 1;

            }
            catch (SQLException e)
            {
                throw new MobileRuntimeException(e);
            }
        }
        return updated;
    }

    public void unlockChangeLog(List <DataLogVO> p_dataLogVo)
    {
        if (p_dataLogVo == null || p_dataLogVo.size() == 0)
        {
            return;
        }

        try
        {
            for (DataLogVO dataLogVO : p_dataLogVo)
            {
                UpdateBuilder <DataLog, ?> updateBuilder = _dataAccessor.updateBuilder(DataLog.class);
                // Entries are matched by entity and table rather than by ID; each one goes back to
                // pending with LAST_OPT_TIME five minutes ahead.
                updateBuilder.where().eq("ENTITY_ID", dataLogVO.getEntityID()).and().eq("TARGET_TYPE", dataLogVO.getTableName());
                // 五分钟后再参与上传
                Date nextOptTime = new Date(new Date().getTime() + (1000 * 60 * 5));
                // Example: an entry unlocked at 10:00:00 is dated 10:05:00, and
                // readChangeLogByLimit, which takes only rows dated up to now, ignores it until
                // then.
                updateBuilder.updateColumnValue("LAST_OPT_TIME", nextOptTime);
                updateBuilder.updateColumnValue("SYNC_STATUS", "I");
                updateBuilder.update();
            }

        }
        catch (SQLException e)
        {
            // An SQLException ends the loop, so entries after the failing one keep their status.
            ErrorHandler.getInstance().handle(e);
        }
    }

    @Deprecated
    public void drop()
    {
        // Runs only in debug mode; otherwise the call does nothing.
        if (PlatformService.getInstance().isDebugModel())
        {
            _dataAccessor.executeNonQuery("drop table T_MIP_BDLOG");
        }
    }

    @Deprecated
    public void create()
    {
        // Re-creates the same table and unique index as the constructor, but only in debug mode.
        if (PlatformService.getInstance().isDebugModel())
        {
            _dataAccessor.creatDataTable(DataLog.class);
            _dataAccessor.executeNonQuery("CREATE UNIQUE INDEX IX_T_MIP_BDLOG_UNIQUE_TARGET on T_MIP_BDLOG(ENTITY_ID, TARGET_TYPE)");
        }
    }

    public void handelErrorChangeLog(String p_logID)
    {
        try
        {
            // Deletes the entry only when its CREATE_TIME plus 120 days falls before today's date.
            // For example, a row created 100 days ago stays, and one created 130 days ago is
            // deleted; errors go to ErrorHandler.
            _dataAccessor.executeNonQuery("delete from T_MIP_BDLOG where ID=? and date(CREATE_TIME,'+120 day')<date('now')", p_logID);
        }
        catch (Exception ex)
        {
            ErrorHandler.getInstance().handle(ex);

        }
    }

}
