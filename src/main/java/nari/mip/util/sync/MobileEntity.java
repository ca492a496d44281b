/*
 * Wraps one BusinessEntity together with the IDataAccessor that persists it, and tracks whether it
 * is new (built by newInstance) or dirty (after resetData). The static readers and query methods
 * first check that the entity's table exists, then run one accessor query and wrap each returned
 * entity; they return null rather than an empty array when the table is missing or nothing is
 * found. The save methods insert a new entity and read it back, or update a dirty one. When the
 * accessor's logging is off, they then post a SyncInvocation to Bus carrying the entity, its id,
 * the operation type and the data source; save, saveWithoutSync and synchronousSave differ only in
 * the integer they pass. The delete methods remove the row, post a DELETE invocation the same way,
 * and once past the new-entity check clear the held entity even on failure. Errors in posting, and
 * in the accessor call for updates and deletes, are sent to ErrorHandler and rethrown as
 * SyncException.
 */
package nari.mip.util.sync;

import java.io.Serializable;
import java.util.List;

import nari.mip.core.util.GuidUtil;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.bus.Bus;
import nari.mip.util.bus.SyncInvocation;
import nari.mip.util.exception.BaseException;
import nari.mip.util.exception.ErrorHandler;
import nari.mip.util.orm.db.IDataAccessor;
import nari.mip.util.orm.model.BusinessEntity;
import nari.mip.util.orm.model.DataOperationType;

/**  文件名：MobileEntity.java
   * <p>Title: Mobile实体类,用于多实体管理,同步涉及服务.</p>
   */
public final class MobileEntity {
    // 实体变更状态
    private boolean isDirty = false;
    // 新建实体
    private boolean isNew = false;

    // 核心领域模型对象
    private BusinessEntity data;

    // ORM DB 持久化实现类
    private IDataAccessor dataAccessor;

    /**
     * Private, so instances come only from the static factories, which use the two-argument
     * constructor with both the entity and the accessor set.
     */
    private MobileEntity() {
    }

    /**
     * Stores the result of p_data.clone() together with the accessor. Both flags stay false, so a
     * bean built here counts as persisted and clean until newInstance or resetData changes that.
     */
    private MobileEntity(BusinessEntity p_data,
            IDataAccessor p_dataAccessor) {
        super();
        // A null p_data fails here with NullPointerException.
        this.data = p_data.clone();
        this.dataAccessor = p_dataAccessor;
    }

    /**
     * 返回领域模型实体的Clone.
     */
    public <T> T getData(Class<T> p_entityClass) {
        // The cast to T is unchecked. Because of erasure, a mismatched p_entityClass is not
        // detected here; it shows up as a ClassCastException where the caller assigns the result.
        // Like getData(), this returns a fresh clone() result rather than the held field.
        return (T) this.data.clone();
    }

    /**
     * 返回领域模型实体的Clone.
     */
    public BusinessEntity getData() {
        return this.data.clone();
    }

    /**
     * 使用新的实体对象替换当前持有的实体对象，修改后的实体对象由调用方进行保存.
     * @param <T>
     * @param p_data
     * @return p_data
     */
    public synchronized <T> T resetData(T p_data) {
        // p_data must be a BusinessEntity or this cast throws ClassCastException. The clone is
        // stored while the caller gets back its own argument. Setting isDirty makes the next
        // save-family call take the update path, as long as the bean is not new.
        this.data = ((BusinessEntity) p_data).clone();
        this.isDirty = true;
        return p_data;
    }

    /**
     * 同步实体所属的service.
     * @return
     */
    public String getService() {
        // getTableName, getDataAccessor, getPlugin and getId repeat this guard. delete clears
        // data, so any of these calls made after a delete lands here.
        if (!isInitialized()) {
            throw new IllegalStateException("MobileBean 未初始化!");
        }
        // Trimmed, so whitespace around the stored service name never reaches callers.
        return this.data.getService().trim();
    }

    /**
     * 同步实体所属的数据表名称.
     * @return
     */
    public String getTableName() {
        if (!isInitialized()) {
            throw new IllegalStateException("MobileBean 未初始化!");
        }
        return this.data.getTableName().trim();
    }

    /**
     * 持久化访问对象.
     * @return
     */
    public IDataAccessor getDataAccessor() {
        if (!isInitialized()) {
            throw new IllegalStateException("MobileBean 未初始化!");
        }
        return this.dataAccessor;
    }

    /**
     * 同步实体所属的服务主程序插件名称.
     * @return
     */
    public String getPlugin() {
        if (!isInitialized()) {
            throw new IllegalStateException("MobileBean 未初始化!");
        }
        return this.data.getPlugin().trim();
    }

    /**
     * 返回实体的唯一ID标识.
     * @return
     */
    public Serializable getId() {
        if (!isInitialized()) {
            throw new IllegalStateException("MobileBean 未初始化!");
        }
        // Delegates to the private overload, which checks initialization again before reading
        // entityId() from the held entity.
        return getId(this.data);
    }

    /**
     * Takes the entity as a parameter but guards on this bean's own state, so it throws whenever
     * the bean is uninitialized, even for a non-null p_entity.
     */
    private final Serializable getId(BusinessEntity p_entity) {
        if (!isInitialized()) {
            throw new IllegalStateException("MobileBean 未初始化!");
        }
        return p_entity.entityId();
    }

    /**
     * 判断实例Mobilebean是否已初始化.
     */
    public boolean isInitialized() {
        // Both fields are required: data supplies the id, table and service, and dataAccessor
        // performs every read and write.
        return this.data != null && this.dataAccessor != null;
    }

    /**
     * 保存实体至持久层,并且提交涉及同步服务.
     */
    public synchronized void save() {
        // Delegates with isNewID false.
        save(false);
    }

    /**
     * 同步保存实体至持久层,根据参数isNewID设定是否重新生成新的GUID.
     */
    public synchronized void save(boolean isNewID) throws SyncException {
        Object newId = null;
        if (this.isNew) {
            // The logging state is read before the insert. If the accessor reports logging
            // enabled, no sync invocation is posted for this save.
            boolean isLog = this.dataAccessor.isLoggingEnable();
            newId = insert(isNewID);
            // The held entity is replaced by the row read back under the id that insert extracted,
            // so values stored by the accessor become visible here. This result is not cloned.
            this.data = this.dataAccessor.queryForId(this.data.getClass(), newId);
            // isNew must be cleared before refresh(), which throws IllegalStateException for a new
            // bean.
            this.isNew = false;
            // refresh reads the row again by getId() and resets both flags, so isDirty is also
            // false once the insert path finishes.
            refresh();
            // 涉及同步服务的处理
            if (!isLog && this.data != null) {
                try {
                    // Only the posting is inside the try; exceptions from insert, queryForId or
                    // refresh propagate unwrapped. The integer 6 is the only difference from
                    // saveWithoutSync (9) and synchronousSave (11); delete also passes 6.
                    SyncInvocation syncInvocation = new SyncInvocation("nari.mip.util.bus.invocation.SyncInvocationHandler", 6, this.data, getId(), DataOperationType.INSERT, this.dataAccessor.getDataSource());
                    Bus.getInstance().invokeService(syncInvocation);
                } catch (Exception e) {
                    BaseException sys = new BaseException(
                            this.getClass().getName(),
                            "save://Create",
                            new Object[] { "Exception=" + e.toString(),
                                    "Message=" + e.getMessage() });
                    // The error goes to ErrorHandler first and is then rethrown, so callers
                    // receive a SyncException carrying the same BaseException.
                    ErrorHandler.getInstance().handle(sys);
                    throw new SyncException(sys);
                }
            }
        } else {
            // 更新非新实体
            if (this.isDirty) {
                // A bean that is neither new nor dirty is left alone: no update and no invocation.
                try {
                    boolean isLog = this.dataAccessor.isLoggingEnable();
                    // update returns the affected row count. The flags are reset before the
                    // invocation is posted, so if posting throws, the bean already reports clean
                    // and a repeated save does nothing.
                    int result = this.dataAccessor.update(this.data);
                    clearMetaData();
                    // An update that touched no rows posts nothing.
                    if (!isLog && result > 0) {
                        SyncInvocation syncInvocation = new SyncInvocation("nari.mip.util.bus.invocation.SyncInvocationHandler", 6, this.data, getId(), DataOperationType.UPDATE, this.dataAccessor.getDataSource());
                        Bus.getInstance().invokeService(syncInvocation);
                    }
                } catch (Exception e) {
                    BaseException sys = new BaseException(
                            this.getClass().getName(),
                            "save://Update",
                            new Object[] { "Exception=" + e.toString(),
                                    "Message=" + e.getMessage() });
                    ErrorHandler.getInstance().handle(sys);
                    throw new SyncException(sys);
                }
            }
        }
    }

    /*
     * 插入实体，返回新实体的ID.
     */
    private final Object insert(boolean isNewID) {
        // 如果实体的本身属性就是空的并且指定要求重新生成一个实体的GUID
        Serializable id = getId();
        // The id is read through getId(), so insert needs an initialized bean.
        if (StringUtil.isNullOrEmpty(id)) {
            if (isNewID) {
                GuidUtil.newGuid();
            }
        }
        // The returned id is read from the entity by extractId after the insert call, and the save
        // paths use it to read the row back.
        this.dataAccessor.insert(this.data);
        Object newId = this.dataAccessor.extractId(this.data);
        return newId;
    }

    /**
     * 保存实体至持久层.
     * 如要进行批量保存,请使用bulkSave()方法.
     */
    public synchronized void saveWithoutSync() throws SyncException {
        // Delegates with isNewID false. bulkSave calls this for each element.
        saveWithoutSync(false);
    }

    /**
     * 保存实体至持久层,根据参数isNewID设定是否重新生成新的GUID.
     */
    public synchronized void saveWithoutSync(boolean isNewID) throws SyncException {
        // Same steps as save(boolean); only the integer 9 passed to SyncInvocation differs.
        Object newId = null;
        if (this.isNew) {
            boolean isLog = this.dataAccessor.isLoggingEnable();
            newId = insert(isNewID);
            this.data = this.dataAccessor.queryForId(this.data.getClass(), newId);
            this.isNew = false;
            refresh();
            // 涉及同步服务的处理
            if (!isLog && this.data != null) {
                try {
                    SyncInvocation syncInvocation = new SyncInvocation("nari.mip.util.bus.invocation.SyncInvocationHandler", 9, this.data, getId(), DataOperationType.INSERT, this.dataAccessor.getDataSource());
                    Bus.getInstance().invokeService(syncInvocation);
                } catch (Exception e) {
                    BaseException sys = new BaseException(
                            this.getClass().getName(),
                            "save://Create",
                            new Object[] { "Exception=" + e.toString(),
                                    "Message=" + e.getMessage() });
                    ErrorHandler.getInstance().handle(sys);
                    throw new SyncException(sys);
                }
            }
        } else {
            // 更新非新实体
            if (this.isDirty) {
                try {
                    boolean isLog = this.dataAccessor.isLoggingEnable();
                    int result = this.dataAccessor.update(this.data);
                    clearMetaData();
                    if (!isLog && result > 0) {
                        SyncInvocation syncInvocation = new SyncInvocation("nari.mip.util.bus.invocation.SyncInvocationHandler", 9, this.data, getId(), DataOperationType.UPDATE, this.dataAccessor.getDataSource());
                        Bus.getInstance().invokeService(syncInvocation);
                    }
                } catch (Exception e) {
                    BaseException sys = new BaseException(
                            this.getClass().getName(),
                            "save://Update",
                            new Object[] { "Exception=" + e.toString(),
                                    "Message=" + e.getMessage() });
                    ErrorHandler.getInstance().handle(sys);
                    throw new SyncException(sys);
                }
            }
        }
    }

    /**
     * 保存实体至持久层,并且提交涉及同步服务.
     */
    public synchronized void synchronousSave() throws SyncException {
        // Delegates with isNewID false.
        synchronousSave(false);
    }

    /**
     * 同步保存实体至持久层,根据参数isNewID设定是否重新生成新的GUID.
     */
    public synchronized void synchronousSave(boolean isNewID) throws SyncException {
        // Same steps as save(boolean), with 11 as the SyncInvocation integer.
        Object newId = null;
        if (this.isNew) {
            boolean isLog = this.dataAccessor.isLoggingEnable();
            newId = insert(isNewID);
            this.data = this.dataAccessor.queryForId(this.data.getClass(), newId);
            this.isNew = false;
            refresh();
            // 涉及同步服务的处理
            if (!isLog && this.data != null) {
                try {
                    SyncInvocation syncInvocation = new SyncInvocation("nari.mip.util.bus.invocation.SyncInvocationHandler", 11, this.data, getId(), DataOperationType.INSERT, this.dataAccessor.getDataSource());
                    Bus.getInstance().invokeService(syncInvocation);
                } catch (Exception e) {
                    BaseException sys = new BaseException(
                            this.getClass().getName(),
                            "save://Create",
                            new Object[] { "Exception=" + e.toString(),
                                    "Message=" + e.getMessage() });
                    ErrorHandler.getInstance().handle(sys);
                    throw new SyncException(sys);
                }
            }
        } else {
            // 更新非新实体
            if (this.isDirty) {
                try {
                    boolean isLog = this.dataAccessor.isLoggingEnable();
                    int result = this.dataAccessor.update(this.data);
                    clearMetaData();
                    if (!isLog && result > 0) {
                        SyncInvocation syncInvocation = new SyncInvocation("nari.mip.util.bus.invocation.SyncInvocationHandler", 11, this.data, getId(), DataOperationType.UPDATE, this.dataAccessor.getDataSource());
                        Bus.getInstance().invokeService(syncInvocation);
                    }
                } catch (Exception e) {
                    BaseException sys = new BaseException(
                            this.getClass().getName(),
                            "save://Update",
                            new Object[] { "Exception=" + e.toString(),
                                    "Message=" + e.getMessage() });
                    ErrorHandler.getInstance().handle(sys);
                    throw new SyncException(sys);
                }
            }
        }
    }

    /**
     * 将指定实体删除,同步涉及删除撤消.
     */
    public synchronized void delete() throws SyncException {
        // A bean from newInstance that was never saved has no stored row. This check throws before
        // the try, so clearAll is not run in that case.
        if (this.isNew) {
            throw new IllegalStateException("实体未保存，不能删除。");
        }
        boolean isLog = false;
        // The finally block clears the held entity on success and on failure, leaving the bean
        // uninitialized; any later getter then throws IllegalStateException.
        try {
            isLog = this.dataAccessor.isLoggingEnable();

            // The id is captured before the row is deleted and is passed to the invocation
            // explicitly.
            Serializable id = getId();
            // A result of 0 means nothing was removed, so no DELETE invocation is posted; enabled
            // logging suppresses it as well.
            int result = this.dataAccessor.delete(this.data);
            if (!isLog && result > 0) {
                // 调用同步向服务,实体类型为删除.
                SyncInvocation syncInvocation = new SyncInvocation("nari.mip.util.bus.invocation.SyncInvocationHandler", 6, this.data, id, DataOperationType.DELETE, this.dataAccessor.getDataSource());
                Bus.getInstance().invokeService(syncInvocation);
            }
        } catch (Exception e) {
            BaseException sys = new BaseException(
                    this.getClass().getName(),
                    "delete",
                    new Object[] { "Exception=" + e.toString(),
                            "Message=" + e.getMessage() });
            ErrorHandler.getInstance().handle(sys);
            throw new SyncException(sys);
        } finally {
            // 清除所有实体关联数据
            clearAll();
        }
    }

    // 删除实体,同步调用类型与saveWithoutSync()一致
    public synchronized void deleteWithoutSync() throws SyncException {
        // Same as delete() except for the integer 9, which matches saveWithoutSync.
        if (this.isNew) {
            throw new IllegalStateException("实体未保存，不能删除。");
        }
        boolean isLog = false;
        try {
            Serializable id = getId();
            isLog = this.dataAccessor.isLoggingEnable();
            int result = this.dataAccessor.delete(this.data);
            if (!isLog && result > 0) {
                SyncInvocation syncInvocation = new SyncInvocation("nari.mip.util.bus.invocation.SyncInvocationHandler", 9, this.data, id, DataOperationType.DELETE, this.dataAccessor.getDataSource());
                Bus.getInstance().invokeService(syncInvocation);
            }
        } catch (Exception e) {
            BaseException sys = new BaseException(
                    this.getClass().getName(),
                    "delete",
                    new Object[] { "Exception=" + e.toString(),
                            "Message=" + e.getMessage() });
            ErrorHandler.getInstance().handle(sys);
            throw new SyncException(sys);
        } finally {
            // 清除所有实体关联数据
            clearAll();
        }
    }

    /**
     * 从持久层重新读取当前持有的数据领域实体对象.
     */
    public synchronized void refresh() {
        // Needs a persisted bean; the save paths clear isNew before calling this.
        if (this.isNew) {
            throw new IllegalStateException("实体未保存，不能刷新。");
        }

        // Re-reads the row by the held entity's class and id. The result replaces data directly,
        // without cloning.
        this.data = this.dataAccessor.queryForId(this.data.getClass(), getId());
        // Changes set through resetData but not yet saved are discarded by the re-read, and the
        // dirty flag is reset to match.
        clearMetaData();
    }

    /**
     * 判断指定的table_name所在的数据模型是否存在.
     */
    public static boolean isBooted(String p_tableName,
            IDataAccessor p_dataAccessor) {
        // Only asks the accessor whether the table exists. Every static reader below calls this
        // first and returns null when it is false.
        return p_dataAccessor.doesTableExist(p_tableName);
    }

    /**
     * 判断指定的table_name所在的数据模型是否存在.
     */
    public static boolean isBooted(MobileEntity p_mobileEntity) {
        // Throws IllegalStateException through the getters if the bean is not initialized.
        IDataAccessor dataAccessor = p_mobileEntity.getDataAccessor();
        String tableName = p_mobileEntity.getTableName();
        return dataAccessor.doesTableExist(tableName);
    }

    /**
     * 装载指定实体类型的所有实例,并构造相应的Mobilebean集合.
     */
    public static MobileEntity[] readAll(
            Class<BusinessEntity> p_class,
            IDataAccessor p_dataAccessor) {
        // Stays null when the table is missing or the query returns null or an empty list, so
        // callers must check for null, not for length zero.
        MobileEntity[] all = null;
        if (isBooted(BusinessEntity.getTableName(p_class), p_dataAccessor)) {
            List<BusinessEntity> allObjects = p_dataAccessor.queryForAll(p_class);
            if (allObjects != null && !allObjects.isEmpty()) {
                int size = allObjects.size();
                all = new MobileEntity[size];
                int i = 0;
                for (BusinessEntity curr : allObjects) {
                    // Each wrapper is built with the private constructor, so it starts neither new
                    // nor dirty.
                    all[i] = new MobileEntity(curr, p_dataAccessor);
                    i++;
                }
            }
        }
        return all;
    }

    /**
     * 装载指定实体类型和实体id的实体,并构造相应的Mobilebean.
     */
    public static MobileEntity readById(
            Class<BusinessEntity> p_class,
            String id,
            IDataAccessor p_dataAccessor) {
        // Returns null when the table is missing or queryForId returns null.
        MobileEntity bean = null;
        if (isBooted(BusinessEntity.getTableName(p_class), p_dataAccessor)) {
            BusinessEntity data = p_dataAccessor.queryForId(p_class, id);
            if (data != null) {
                bean = new MobileEntity(data, p_dataAccessor);
            }
        }
        return bean;
    }

    /**
     * 构造MobileBean实例.
     * @param p_entity
     * @param p_dataAccessor
     * @return MobileBean实例
     */
    public static MobileEntity newInstance(
            BusinessEntity p_entity,
            IDataAccessor p_dataAccessor) {
        // The only factory that sets isNew, so the first save-family call on the result inserts
        // rather than updates.
        MobileEntity newInstance = new MobileEntity(p_entity, p_dataAccessor);
        newInstance.isNew = true;
        return newInstance;
    }

    /**
     * 批量保存,全部保存后提交一次批量同步调用.
     */
    public static void bulkSave(List<MobileEntity> p_entities) throws SyncException {

        // A null list does nothing, and no bulk invocation is posted.
        if (p_entities != null) {
            for (MobileEntity bean : p_entities) {
                // Beans are saved one at a time in list order. The first SyncException stops the
                // loop, leaving earlier beans saved and skipping the bulk invocation.
                bean.saveWithoutSync();
            }
            try {
                // This invocation carries only the handler name and the integer 10, with no
                // entity, id or data source. It is posted once per call, even for an empty list.
                SyncInvocation syncInvocation = new SyncInvocation("nari.mip.util.bus.invocation.SyncInvocationHandler", 10);
                Bus.getInstance().invokeService(syncInvocation);
            } catch (Exception e) {
                BaseException sys = new BaseException(
                        MobileEntity.class.getName(),
                        "bulkSave",
                        new Object[] { "Exception=" + e.toString(),
                                "Message=" + e.getMessage() });
                ErrorHandler.getInstance().handle(sys);
                throw new SyncException(sys);
            }
        }
    }

    /**
     * 按照条件中指定的字段进行“等值”条件查询，返回满足条件的所有记录.
     */
    @SuppressWarnings("all")
    public static MobileEntity[] queryByEqualsAll(
            Class<? extends BusinessEntity> p_class,
            CriteriaAttribute p_criteria,
            IDataAccessor p_dataAccessor) {
        // Arguments are checked before any database access. p_dataAccessor is not checked, so a
        // null accessor fails inside isBooted.
        if (p_class == null) {
            throw new IllegalArgumentException("Class 参数不能为空。");
        }
        // A null or empty criteria throws IllegalArgumentException; otherwise getAttribute() is
        // passed to queryForFieldValues as the equality conditions.
        if (p_criteria == null || p_criteria.isEmpty()) {
            throw new IllegalArgumentException("查询条件不能为空。");
        }

        MobileEntity[] beans = null;
        if (isBooted(BusinessEntity.getTableName(p_class), p_dataAccessor)) {

            List<? extends BusinessEntity> result = p_dataAccessor.queryForFieldValues(p_class, p_criteria.getAttribute());
            if (result != null && result.size() > 0) {
                int resultSize = result.size();
                beans = new MobileEntity[resultSize];
                int i = 0;
                for (BusinessEntity entity : result) {
                    beans[i] = new MobileEntity(entity, p_dataAccessor);
                    i++;
                }
            }
        }
        // Null, not an empty array, when nothing matches.
        return beans;
    }

    @SuppressWarnings("all")
    public static MobileEntity[] queryForAll(
            Class<? extends BusinessEntity> p_class,
            IDataAccessor p_dataAccessor) {

        // queryForAll, queryForPaging, queryForLimitCount, queryForAllByOrder and queryForEq share
        // one pattern: reject a null class, check the table, run one accessor query, and wrap each
        // result, returning null when there is nothing.
        if (p_class == null) {
            throw new IllegalArgumentException("Class 参数不能为空。");
        }

        MobileEntity[] beans = null;
        if (isBooted(BusinessEntity.getTableName(p_class), p_dataAccessor)) {

            List<? extends BusinessEntity> result = p_dataAccessor.queryForAll(p_class);
            if (result != null && result.size() > 0) {
                int resultSize = result.size();
                beans = new MobileEntity[resultSize];
                int i = 0;
                for (BusinessEntity entity : result) {
                    beans[i] = new MobileEntity(entity, p_dataAccessor);
                    i++;
                }
            }
        }
        return beans;
    }

    @SuppressWarnings("all")
    public static MobileEntity[] queryForPaging(
            Class<? extends BusinessEntity> p_class,
            long p_pageStart,
            long p_pageSize,
            IDataAccessor p_dataAccessor) {

        if (p_class == null) {
            throw new IllegalArgumentException("Class 参数不能为空。");
        }

        MobileEntity[] beans = null;
        if (isBooted(BusinessEntity.getTableName(p_class), p_dataAccessor)) {

            // p_pageStart and p_pageSize go to the accessor's paging query unchanged; no range
            // check is done here.
            List<? extends BusinessEntity> result = p_dataAccessor.queryForPaging(p_class, p_pageStart, p_pageSize);
            if (result != null && result.size() > 0) {
                int resultSize = result.size();
                beans = new MobileEntity[resultSize];
                int i = 0;
                for (BusinessEntity entity : result) {
                    beans[i] = new MobileEntity(entity, p_dataAccessor);
                    i++;
                }
            }
        }
        return beans;
    }

    @SuppressWarnings("all")
    public static MobileEntity[] queryForLimitCount(
            Class<? extends BusinessEntity> p_class,
            long p_limitCount,
            IDataAccessor p_dataAccessor) {

        if (p_class == null) {
            throw new IllegalArgumentException("Class 参数不能为空。");
        }

        MobileEntity[] beans = null;
        if (isBooted(BusinessEntity.getTableName(p_class), p_dataAccessor)) {

            // The limit goes unchecked to the two-argument queryForAll overload.
            List<? extends BusinessEntity> result = p_dataAccessor.queryForAll(p_class, p_limitCount);
            if (result != null && result.size() > 0) {
                int resultSize = result.size();
                beans = new MobileEntity[resultSize];
                int i = 0;
                for (BusinessEntity entity : result) {
                    beans[i] = new MobileEntity(entity, p_dataAccessor);
                    i++;
                }
            }
        }
        return beans;
    }

    @SuppressWarnings("all")
    public static MobileEntity[] queryForAllByOrder(
            Class<? extends BusinessEntity> p_class,
            String p_columnName,
            boolean p_isAsc,
            IDataAccessor p_dataAccessor) {

        if (p_class == null) {
            throw new IllegalArgumentException("Class 参数不能为空。");
        }

        MobileEntity[] beans = null;
        if (isBooted(BusinessEntity.getTableName(p_class), p_dataAccessor)) {

            // p_columnName and p_isAsc go straight to the accessor; the column name is not
            // validated here.
            List<? extends BusinessEntity> result = p_dataAccessor.queryForAll(p_class, p_columnName, p_isAsc);
            if (result != null && result.size() > 0) {
                int resultSize = result.size();
                beans = new MobileEntity[resultSize];
                int i = 0;
                for (BusinessEntity entity : result) {
                    beans[i] = new MobileEntity(entity, p_dataAccessor);
                    i++;
                }
            }
        }
        return beans;
    }

    @SuppressWarnings("all")
    public static MobileEntity[] queryForEq(
            Class<? extends BusinessEntity> p_class,
            String p_fieldName,
            Object p_value,
            IDataAccessor p_dataAccessor) {

        if (p_class == null) {
            throw new IllegalArgumentException("Class 参数不能为空。");
        }

        MobileEntity[] beans = null;
        if (isBooted(BusinessEntity.getTableName(p_class), p_dataAccessor)) {

            // Matches a single field against p_value. Unlike queryByEqualsAll, a null field name
            // or value is not rejected here.
            List<? extends BusinessEntity> result = p_dataAccessor.queryForEq(p_class, p_fieldName, p_value);
            if (result != null && result.size() > 0) {
                int resultSize = result.size();
                beans = new MobileEntity[resultSize];
                int i = 0;
                for (BusinessEntity entity : result) {
                    beans[i] = new MobileEntity(entity, p_dataAccessor);
                    i++;
                }
            }
        }
        return beans;
    }

    /**
     * 清空MobileBean持有的实体及其状态.
     */
    private synchronized void clearAll() {
        // Dropping data makes isInitialized() false, so afterwards the bean can no longer be
        // refreshed or asked for its id.
        this.data = null;
        this.isDirty = false;
        this.isNew = false;
    }

    /**
     * 复位实体的状态标记.
     */
    private synchronized void clearMetaData() {
        // Keeps data. It runs after updates and refreshes so the bean counts as clean and
        // persisted.
        this.isDirty = false;
        this.isNew = false;
    }

    // 直接插入实体,数据表不存在时先建表
    @Deprecated
    public synchronized void perfSave() {
        // Unlike the save family, this path posts no sync invocation and does not read the row
        // back.
        if (!isInitialized()) {
            throw new IllegalStateException("MobileBean 未初始化!");
        }
        // Creates the table from the entity class when it is missing, so this can run before the
        // data model exists.
        if (!this.dataAccessor.doesTableExist(getTableName())) {
            this.dataAccessor.creatDataTable(this.data.getClass());
        }
        int result = this.dataAccessor.insert(this.data);
        // isNew is cleared only when insert reports affected rows; isDirty is left unchanged.
        if (result > 0) {
            this.isNew = false;
        }
    }
}
