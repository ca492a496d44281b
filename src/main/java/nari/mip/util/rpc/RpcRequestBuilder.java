/*
 * Builds requests for the mobile sync service and runs them through MobileService. Static methods
 * wrap single or bulk save, delete, bootup, get-all and key lookups. A builder instance collects
 * WHERE conditions, GROUP BY, HAVING, ORDER BY and a limit, with bind values in one shared
 * parameter list. query() turns that state into a JSON string with toQueryString() and sends it on
 * a reused SyncRequest. Conditions go in the order the fluent calls are made, and clear() resets
 * everything so the builder can be used again.
 */
package nari.mip.util.rpc;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import nari.mip.core.HttpStatusCodeInterpreter;
import nari.mip.core.exception.MobileRuntimeException;
import nari.pi3000.mobile.core.util.StringUtil;
import nari.mip.util.orm.model.BusinessEntity;
import nari.mip.util.sync.CriteriaAttribute;

/**
 * 远程请求构建类。该类可以轻松构建同步服务的 SQL，包括：单个对象的 保存、获取、删除，以及批量保存和批量删除。
 */
public class RpcRequestBuilder<T> {
    /** 字段的值不为空 */
    public static final String OPT_IS_NOT_NULL = " IS NOT NULL ";
    /** 字段的值为空 */
    public static final String OPT_IS_NULL = " IS NULL ";

    /**
     * Column names for GROUP BY; each one is sent as a VARCHAR bind parameter, not as inline SQL
     * text.
     */
    private List<String> groupByClause;
    /**
     * HAVING text, sent as a single VARCHAR bind parameter behind a "?" placeholder.
     */
    private String havingClause;
    /**
     * Maps each ORDER BY column to "ASC" or "DESC"; turned into "column direction" bind values at
     * build time.
     */
    private CriteriaAttribute orderClause;

    /**
     * Created lazily by initWhereClause, so once it exists it always starts with " WHERE "; null
     * means no condition has been added.
     */
    private StringBuilder whereClause = null;

    /**
     * Element type used to deserialize the response list in query().
     */
    private Class<T> entityClass;
    /**
     * Reused for every query() call; query() overwrites its action and value each time, and
     * clear() replaces it.
     */
    private SyncRequest request;
    /**
     * Bind values in the same order as the "?" placeholders in the WHERE, GROUP BY, HAVING and
     * ORDER BY text; null until the first condition or toQueryString call.
     */
    private List<DataParameter> params = null;
    /**
     * Maximum row count; 0 or negative means no "limit" key is sent.
     */
    private int limit = 0;

    /**
     * @param p_entityClass
     *            业务实体类
     */
    public RpcRequestBuilder(Class<T> p_entityClass) {
        this.entityClass = p_entityClass;
        // The raw cast is needed because T has no BusinessEntity bound, while SyncRequest takes a
        // BusinessEntity class to read its service info.
        request = new SyncRequest((Class) entityClass);
    }

    /**
     * 新建实例。
     * 
     * @param <T>
     *            业务实体
     * @param p_entityClass
     *            业务实体类
     * @return 返回 {@link RpcRequestBuilder} 对象。
     */
    public static <T> RpcRequestBuilder<T> newInstance(Class<T> p_entityClass) {
        // Fails fast here; the constructor itself accepts null and passes it on to SyncRequest.
        if (p_entityClass == null) {
            throw new IllegalArgumentException("entityClass 参数不能为空。");
        }
        return new RpcRequestBuilder<T>(p_entityClass);
    }

    // ----------------------------------------------------------------------------------------------
    // 正常调用 SyncService 方法开始
    // 建议使用本区域的方法访问同步服务。
    // ----------------------------------------------------------------------------------------------
    /**
     * 保存实体到移动业务服务器。
     * 
     * @param p_entity
     *            业务实体对象
     * @return SyncResponse
     * @throws URISyntaxException
     */
    public static SyncResponse save(BusinessEntity p_entity) throws URISyntaxException {
        if (p_entity == null) {
            throw new IllegalArgumentException("entity 参数不能为空。");
        }
        // The entity builds its own save request, so this method only checks for null and sends
        // it.
        SyncRequest request = p_entity.newSaveRequest();

        return MobileService.invoke(request);
    }

    /**
     * 批量保存实体到移动业务服务器。
     * 
     * @param p_entity
     *            业务实体
     * @return {@link SyncResponse} 数组
     * @throws URISyntaxException
     */
    public static SyncResponse[] bulkSave(BusinessEntity... p_entity)
            throws URISyntaxException {
        // Null elements inside a non-empty array are allowed and skipped below; only an empty or
        // null array is rejected.
        if (p_entity == null || p_entity.length == 0) {
            throw new IllegalArgumentException("entity 参数不能为空。");
        }

        List<SyncRequest> requests = new ArrayList<SyncRequest>();
        for (int i = 0; i < p_entity.length; i++) {
            if (p_entity[i]!=null){
                requests.add(p_entity[i].newSaveRequest());
            }
        }

        // If every element was null, no request is sent and null is returned rather than an empty
        // array.
        return (requests.size() > 0) ? MobileService.bulkinvoke(requests.toArray(new SyncRequest[0])) : null;
    }

    /**
     * 批量删除实体。
     * 
     * @param p_entity
     *            业务实体
     * @return {@link SyncResponse} 数组
     * @throws URISyntaxException
     */
    public static SyncResponse[] bulkDelete(BusinessEntity... p_entity)
            throws URISyntaxException {
        if (p_entity == null || p_entity.length == 0) {
            throw new IllegalArgumentException("entity 参数不能为空。");
        }

        List<SyncRequest> requests = new ArrayList<SyncRequest>();
        for (int i = 0; i < p_entity.length; i++) {
            if (p_entity[i]!=null){
                requests.add(p_entity[i].newDeleteRequest());
            }
        }

        return (requests.size() > 0) ? MobileService.bulkinvoke(requests.toArray(new SyncRequest[0])) : null;
    }

    /**
     * 批量删除实体。
     * 
     * @param p_entityClass
     *            实体类
     * @param p_entityID
     *            实体标识
     * @return 同步响应数组
     * @throws URISyntaxException
     * @throws MobileRuntimeException
     */
    public static SyncResponse[] bulkDelete(Class<? extends BusinessEntity> p_entityClass, Serializable... p_entityID)
            throws URISyntaxException {
        // Validates the class before the IDs, so a null class is reported even when the IDs are
        // also missing.
        if (p_entityClass == null) {
            throw new IllegalArgumentException("entityClass 参数不能为空。");
        }
        if (p_entityID == null || p_entityID.length == 0) {
            throw new IllegalArgumentException("entityID 参数不能为空。");
        }

        List<SyncRequest> requests = new ArrayList<SyncRequest>();

        try {
            for (int i = 0; i < p_entityID.length; i++) {
                if(p_entityID[i]!=null){
                    // Each ID needs a fresh instance made through the class's no-argument
                    // constructor, only to obtain a delete request for that entity type; the ID is
                    // then set on the request.
                    BusinessEntity entity = p_entityClass.newInstance();
                    SyncRequest request = entity.newDeleteRequest();
                    request.setEntityID(p_entityID[i]);
                    requests.add(request);
                }
            }

        } catch (Exception e) {
            // Reflection failures and any exception from newDeleteRequest are rethrown unchecked,
            // so callers only need to handle URISyntaxException.
            throw new MobileRuntimeException(e);
        }

        return (requests.size() > 0) ? MobileService.bulkinvoke(requests.toArray(new SyncRequest[0])) : null;
    }

    /**
     * 根据实体类和标识删除指定业务实体。
     * 
     * @param p_entityClass
     *            实体类
     * @param p_entityID
     *            实体标识
     * @return 同步响应
     * @throws URISyntaxException
     * @throws MobileRuntimeException
     */
    public static SyncResponse delete(Class<? extends BusinessEntity> p_entityClass, Serializable p_entityID)
            throws URISyntaxException {
        // A null ID arrives as a one-element array [null]; bulkDelete skips it, sends nothing and
        // returns null, so this method returns null and does not throw.
        SyncResponse[] responses = bulkDelete(p_entityClass, p_entityID);
        return responses != null ? responses[0] : null;
    }

    /**
     * 删除指定对象。
     * 
     * @param p_entity
     *            {@link BusinessEntity}
     * @return {@link SyncResponse}
     * @throws URISyntaxException 
     */
    public static SyncResponse delete(BusinessEntity p_entity) throws URISyntaxException {
        if (p_entity == null) {
            throw new IllegalArgumentException("entity 参数不能为空。");
        }
        SyncRequest request = p_entity.newDeleteRequest();

        return MobileService.invoke(request);
    }

    /**
     * 获取所有指定实体信息。
     * 
     * @param p_entityClass
     *            业务实体类
     * @return {@link SyncResponse}
     * @throws URISyntaxException
     */
    public static SyncResponse bootup(Class<? extends BusinessEntity> p_entityClass)
            throws URISyntaxException {
        if (p_entityClass == null) {
            throw new IllegalArgumentException("entityClass 参数不能为空。");
        }
        // The bootup action is stored by SyncRequest as getAll with its bootup flag set.
        SyncRequest request = new SyncRequest(p_entityClass, SyncRequest.ACTION_BOOTUP);

        return MobileService.invoke(request);
    }

    /**
     * 根据实体主键查找所有实体信息。
     * 
     * @param <T>
     *            目标类
     * @param p_entityClass
     *            业务实体类
     * @param p_entityIDs
     *            实体主键
     * @return 业务实体列表
     * @throws URISyntaxException
     */
    public static <T extends BusinessEntity> List<T> query(Class<T> p_entityClass,
            Object... p_entityIDs) throws URISyntaxException {
        if (p_entityClass == null) {
            throw new IllegalArgumentException("entityClass 参数不能为空。");
        }

        // Any number of keys, including none, is passed on unchanged; only the class is checked.
        return MobileService.queryEntity(p_entityClass, p_entityIDs);
    }

    /**
     * 根据指定主键，查找业务实体。
     * 
     * @param <T>
     *            目标类
     * @param p_entityClass
     *            业务实体类
     * @param p_entityID
     *            实体主键
     * @return 业务实体
     * @throws URISyntaxException
     */
    public static <T extends BusinessEntity> T queryForFirst(Class<T> p_entityClass,
            Object p_entityID) throws URISyntaxException {
        if (p_entityClass == null) {
            throw new IllegalArgumentException("entityClass 参数不能为空。");
        }
        if (p_entityID == null) {
            throw new IllegalArgumentException("entityID 参数不能为空。");
        }

        // The single ID is passed as a one-element varargs array, and only the first entity of the
        // result is kept.
        List<T> entities = MobileService.queryEntity(p_entityClass, p_entityID);

        return (entities != null && !entities.isEmpty()) ? entities.get(0) : null;
    }

    /**
     * 获取所有实体。
     * 
     * @param p_entityClass
     *            实体类
     * @return {@link SyncResponse}
     * @throws URISyntaxException
     */
    public static SyncResponse getAll(Class<? extends BusinessEntity> p_entityClass)
            throws URISyntaxException {
        if (p_entityClass == null) {
            throw new IllegalArgumentException("entityClass 参数不能为空。");
        }
        SyncRequest request = new SyncRequest(p_entityClass, SyncRequest.ACTION_GET_ALL);

        return MobileService.invoke(request);
    }

    /**
     * 获取所有实体。
     * 
     * @param p_entityClass
     *            实体类
     * @return 实体对象集
     * @throws MobileRuntimeException
     *             See {@link #getAll(Class)}
     * @throws URISyntaxException
     */
    public static List<BusinessEntity> getAllForEntity(Class<? extends BusinessEntity> p_entityClass)
            throws MobileRuntimeException, URISyntaxException {
        if (p_entityClass == null) {
            throw new IllegalArgumentException("entityClass 参数不能为空。");
        }
        SyncRequest request = new SyncRequest(p_entityClass, SyncRequest.ACTION_GET_ALL);
        SyncResponse response = MobileService.invoke(request);

        // A failed response becomes an exception whose message comes from the numeric status, so
        // the status must parse as an integer.
        if (!response.isSuccessful()) {
            throw new MobileRuntimeException(HttpStatusCodeInterpreter.getMessage(Integer.valueOf(response.getStatus())
                    .intValue()));
        }

        // The list is typed as BusinessEntity, not as the requested subclass.
        List<BusinessEntity> entities = response.getValueForList(BusinessEntity.class);

        return entities;
    }

    // ----------------------------------------------------------------------------------------------
    // 正常调用 SyncService 方法结束
    // 建议使用本区域的方法访问同步服务。
    // ----------------------------------------------------------------------------------------------

    // ----------------------------------------------------------------------------------------------
    // 复杂查询方法开始
    // ----------------------------------------------------------------------------------------------
    /**
     * 获取所有满足条件的实体列表。
     * 
     * @return 返回满足条件的实体列表。
     * @throws URISyntaxException 
     */
    public List<T> query() throws URISyntaxException {
        String value = toQueryString();

        // With no query text the request falls back to fetching all rows and leaves the old value
        // in place; otherwise the JSON query is attached.
        if (StringUtil.isNullOrEmpty(value)) {
            request.setAction(SyncRequest.ACTION_GET_ALL);
        } else {
            request.setAction(SyncRequest.ACTION_QUERY);
            request.setValue(value);
        }
        // Each call sends the shared request again, so calling query() twice re-runs the current
        // conditions.
        SyncResponse response = MobileService.invoke(request);
        if (!response.isSuccessful()) {
            // The message comes from getResultHint, which prefers the status code over the stored
            // hint.
            throw new MobileRuntimeException(response.getResultHint());
        }

        return response.getValueForList(entityClass);
    }

    /**
     * 获取满足条件的第一个实体。
     * 
     * @return 查询返回的第一个实体
     * @throws URISyntaxException 
     */
    public T queryForFirst() throws URISyntaxException {
        // Runs the full query and keeps the first element; the limit is not changed, so all
        // matching rows are still fetched.
        List<T> entities = this.query();
        return (entities != null && !entities.isEmpty()) ? entities.get(0) : null;
    }

    // ----------------------------------------------------------------------------------------------
    // 复杂查询方法结束
    // ----------------------------------------------------------------------------------------------
    // ----------------------------------------------------------------------------------------------
    // 私有检索方法开始
    // ----------------------------------------------------------------------------------------------

    /**
     * 获取查询参数。
     * 
     * @return 查询参数信息
     */
    public String toQueryString() {
        // Produces JSON with up to three keys: "fullWhere" for the clause text, "limit", and
        // "params" for the bind values.
        JSONObject fullWhere = new JSONObject();
        StringBuilder builderClause = new StringBuilder();

        // 分组、having 和排序条件同样以参数形式传递
        if (params == null) {
            // Needed when only orderBy, groupBy or having was called, because those add parameters
            // here without going through initWhereClause.
            params = new ArrayList<DataParameter>();
        }
        // Marks where the WHERE parameters end; those added below for GROUP BY, HAVING and ORDER
        // BY are removed again before returning.
        int whereParamCount = params.size();

        // The WHERE text already carries its own " WHERE " prefix, so it is appended with an empty
        // name.
        if (whereClause != null && whereClause.length() > 0) {
            appendClause(builderClause, "", whereClause.toString());
        }
        StringBuilder groupBys = buildGroupByClause();
        if (groupBys != null && groupBys.length() > 0) {
            appendClause(builderClause, " GROUP BY ", groupBys.toString());
        }

        // HAVING only emits a placeholder; its text travels as the next bind value, after any
        // GROUP BY parameters, so placeholder and parameter order stay aligned.
        if (!StringUtil.isNullOrEmpty(havingClause)) {
            appendClause(builderClause, " HAVING ", " ? ");
            params.add(new DataParameter(havingClause, java.sql.Types.VARCHAR));
        }

        // Order parameters are added last, matching their placeholders at the end of the clause.
        StringBuilder orders = buildOrderByClause();
        if (orders != null && orders.length() > 0) {
            appendClause(builderClause, " ORDER BY ", orders.toString());
        }

        // Example: eq("a",1).orderBy("b",true) gives fullWhere " WHERE a=? ORDER BY ?" and params
        // [1 DECIMAL, "b ASC" VARCHAR].
        if (builderClause.length() > 0) {
            fullWhere.put("fullWhere", builderClause);
        }
        if (limit > 0) {
            fullWhere.put("limit", limit);
        }
        if (params != null && params.size() > 0) {
            fullWhere.put("params", params);
        }

        // Serialized before the trim below, so the JSON still contains the GROUP BY, HAVING and
        // ORDER BY parameters.
        String queryString = fullWhere.toString();
        // Removing the parameters added during this call lets toQueryString run more than once
        // without them piling up; in the example above, params shrinks from 2 back to 1.
        params.subList(whereParamCount, params.size()).clear();
        return queryString;
    }

    /**
     * 清除所有构建生成的参数值。
     */
    public void clear() {
        // The request is rebuilt only if one exists, and its action is preset to query; the other
        // parts are dropped so the lazy initializers start again.
        if (request != null) {
            request = null;
            request = new SyncRequest((Class) entityClass);
            request.setAction(SyncRequest.ACTION_QUERY);
        }

        if (whereClause != null) {
            whereClause.setLength(0);
            whereClause = null;
        }

        if (orderClause != null) {
            orderClause.clear();
            orderClause = null;
        }

        if (groupByClause != null) {
            groupByClause.clear();
            groupByClause = null;
        }

        if (havingClause != null) {
            havingClause = null;
        }

        if (params != null) {
            params = null;
        }

        // Resetting to 0 means no limit is sent on the next query.
        limit = 0;
    }

    /**
     * Emits one "?" per order entry, comma-separated, in getNames order, and adds one VARCHAR
     * parameter "column ASC|DESC" per entry; it relies on params being non-null, which
     * toQueryString ensures first.
     */
    private StringBuilder buildOrderByClause() {
        StringBuilder orders;
        if (orderClause == null) {
            orders = null;
        } else {
            orders = new StringBuilder();
            String[] names = orderClause.getNames();
            // The length is read from a second getNames call while indexing the first array, so
            // both calls must return the same names.
            for (int i = 0, length = orderClause.getNames().length; i < length; i++) {
                orders.append("?");
                params.add(new DataParameter(names[i] + " " + orderClause.getAttribute(names[i]),
                        java.sql.Types.VARCHAR));
                if (i < (length - 1)) {
                    orders.append(",");
                }
            }
        }

        return orders;
    }

    /**
     * Same scheme as ORDER BY: each grouped column becomes a "?" plus a VARCHAR parameter, e.g.
     * two columns yield "?,?"; an empty list yields null, so no GROUP BY is written.
     */
    private StringBuilder buildGroupByClause() {
        StringBuilder groupBys;
        if (groupByClause == null || groupByClause.size() == 0) {
            groupBys = null;
        } else {
            groupBys = new StringBuilder();
            for (int i = 0, length = groupByClause.size(); i < length; i++) {
                groupBys.append("?");
                params.add(new DataParameter(groupByClause.get(i), java.sql.Types.VARCHAR));
                if (i < (length - 1)) {
                    groupBys.append(",");
                }
            }
        }

        return groupBys;
    }

    /**
     * Appends prefix and text only when the text passes StringUtil.isNullOrEmpty; otherwise it
     * leaves the builder untouched.
     */
    private void appendClause(StringBuilder p_s, String p_name, Object p_clause) {
        if (!StringUtil.isNullOrEmpty(p_clause)) {
            p_s.append(p_name);
            p_s.append(p_clause);
        }
    }

    /**
     * 根据指定字段进行排序运算。
     * 
     * @param p_columnName
     *            字段名
     * @param p_ascending
     *            是否升序
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> orderBy(String p_columnName, boolean p_ascending) {
        // Columns are stored in orderClause with their direction; how a repeated column is handled
        // depends on CriteriaAttribute.setAttribute.
        if (StringUtil.isNullOrEmpty(p_columnName)) {
            throw new IllegalArgumentException("ColumnName 参数不能为空。");
        }

        if (orderClause == null) {
            orderClause = new CriteriaAttribute();
        }
        orderClause.setAttribute(p_columnName, p_ascending ? "ASC" : "DESC");

        return this;
    }

    /**
     * 筛选后的数据再根据 having 条件筛选。
     * 
     * @param p_having
     *            having 条件
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> having(String p_having) {
        // A later call replaces the earlier HAVING text; only one is kept.
        if (StringUtil.isNullOrEmpty(p_having)) {
            throw new IllegalArgumentException("having 参数不能为空。");
        }
        havingClause = p_having;

        return this;
    }

    /**
     * 根据指定的字段分组。
     * 
     * @param p_columnName
     *            字段名
     * @return {@link RpcRequestBuilder}
     */
    @Deprecated 
    public RpcRequestBuilder<T> groupBy(String p_columnName) {
        if (StringUtil.isNullOrEmpty(p_columnName)) {
            throw new IllegalArgumentException("columnName 参数不能为空。");
        }

        // Columns are appended in call order, and repeated names are kept.
        if (groupByClause == null) {
            groupByClause = new ArrayList<String>();
        }
        groupByClause.add(p_columnName);

        return this;
    }

    /**
     * 添加 exists 条件。
     * 
     * @param p_sql
     *            exists 后的子查询 SQL
     * @return {@link RpcRequestBuilder} 对象
     */
    public RpcRequestBuilder<T> exists(String p_sql) {
        if (StringUtil.isNullOrEmpty(p_sql)) {
            throw new IllegalArgumentException("SQL 参数不能为空。");
        }
        // Only a case-insensitive SELECT prefix is checked, so leading whitespace is rejected; the
        // subquery text is inlined into the clause rather than bound.
        if (!p_sql.toUpperCase().startsWith("SELECT")) {
            throw new IllegalArgumentException("SQL 必须使用 SELECT 命令。");
        }
        initWhereClause();
        // No connector is added, so callers must call and() or or() between this and an earlier
        // condition.
        whereClause.append(" exists (").append(p_sql).append(")");

        return this;
    }

    /**
     * 构建 OR 条件。
     * 
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> or() {
        // Connectors only append text and are not checked against the surrounding calls; the
        // caller must place them between conditions.
        initWhereClause();
        whereClause.append(" OR ");
        return this;
    }

    /**
     * 构建 AND 条件。
     * 
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> and() {
        initWhereClause();
        whereClause.append(" AND ");
        return this;
    }

    /**
     * 构建 NOT 条件。
     * 
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> not() {
        initWhereClause();
        whereClause.append(" NOT ");
        return this;
    }

    /**
     * 根据指定字段和值添加 NOT IN 查询；如果不存在指定值范围内，则属于正常范围。
     * 
     * @param p_columnName
     *            字段名
     * @param p_value
     *            值范围
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> notIn(String p_columnName, Object... p_value) {
        return whereIn(p_columnName, " NOT IN ", p_value);
    }

    /**
     * 根据指定字段和值添加 IN 查询；如果存在范围内，则属于正常范围。
     * 
     * @param p_columnName
     *            字段名
     * @param p_value
     *            值范围
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> in(String p_columnName, Object... p_value) {
        return whereIn(p_columnName, " IN ", p_value);
    }

    /**
     * Shared by in() and notIn(); appends " column OP (?,?,...)" and one parameter per value.
     */
    private RpcRequestBuilder<T> whereIn(String p_columnName, String p_opt, Object... p_value) {
        if (StringUtil.isNullOrEmpty(p_columnName)) {
            throw new IllegalArgumentException("columnName 参数不能为空。");
        }
        // An empty or null value list adds nothing, not even the column, so a connector called
        // just before stays dangling.
        if (p_value == null || p_value.length == 0) {
            return this;
        }

        initWhereClause();
        whereClause.append(" ") //
                .append(p_columnName) //
                .append(" ") //
                .append(p_opt) //
                .append(" (");

        // The SQL type is chosen from the first value only: in("n", 1, "x") binds both as DECIMAL.
        boolean isNumber = (p_value[0] instanceof Number);

        for (int i = 0; i < p_value.length; i++) {
            whereClause.append("?");

            // Commas go after every value except the last: three values give "?,?,?".
            if (i <= p_value.length - 2) {
                whereClause.append(",");
            }

            if (isNumber) {
                params.add(new DataParameter(p_value[i], java.sql.Types.DECIMAL));
            } else {
                params.add(new DataParameter(p_value[i], java.sql.Types.VARCHAR));
            }
        }
        whereClause.append(")");

        return this;
    }

    /**
     * 添加 = 查询。
     * 
     * @param p_columnName
     *            字段名
     * @param p_value
     *            比较值
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> eq(String p_columnName, Object p_value) {
        return where(p_columnName, p_value, "=");
    }

    /**
     * 添加 &gt;= 查询。
     * 
     * @param p_columnName
     *            字段名
     * @param p_value
     *            比较值
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> ge(String p_columnName, Object p_value) {
        return where(p_columnName, p_value, ">=");
    }

    /**
     * 添加 &gt; 查询。
     * 
     * @param p_columnName
     *            字段名
     * @param p_value
     *            比较值
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> gt(String p_columnName, Object p_value) {
        return where(p_columnName, p_value, ">");
    }

    /**
     * 添加 &lt;= 查询。
     * 
     * @param p_columnName
     *            字段名
     * @param p_value
     *            比较值
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> le(String p_columnName, Object p_value) {
        return where(p_columnName, p_value, "<=");
    }

    /**
     * 添加 &lt; 查询。
     * 
     * @param p_columnName
     *            字段名
     * @param p_value
     *            比较值
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> lt(String p_columnName, Object p_value) {
        return where(p_columnName, p_value, "<");
    }

    /**
     * 添加 &lt;&gt; 查询（等同于!=）。
     * 
     * @param p_columnName
     *            字段名
     * @param p_value
     *            比较值
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> ne(String p_columnName, Object p_value) {
        return where(p_columnName, p_value, "<>");
    }

    /**
     * 添加 IS NULL 查询。
     * 
     * @param p_columnName
     *            字段名
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> isNull(String p_columnName) {
        return where(p_columnName, null, OPT_IS_NULL);
    }

    /**
     * 添加 IS NOT NULL 查询。
     * 
     * @param p_columnName
     *            字段名
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> notNull(String p_columnName) {
        return where(p_columnName, null, OPT_IS_NOT_NULL);
    }

    /**
     * Appends "column operator ?" with no spaces around the column, e.g. eq("a",1) gives "a=?"
     * with a DECIMAL 1; non-numbers are bound as VARCHAR.
     */
    private final RpcRequestBuilder<T> where(String p_columnName, Object p_value, String p_opt) {
        if (StringUtil.isNullOrEmpty(p_columnName)) {
            throw new IllegalArgumentException("columnName 参数不能为空。");
        }

        initWhereClause();

        // A null value appends only column and operator, which is how isNull and notNull produce
        // "col IS NULL " without a placeholder.
        if (p_value == null) {
            whereClause.append(p_columnName).append(p_opt);
        } else {
            whereClause.append(p_columnName).append(p_opt).append("?");

            if (p_value instanceof Number) {
                params.add(new DataParameter(p_value, java.sql.Types.DECIMAL));
            } else {
                params.add(new DataParameter(p_value, java.sql.Types.VARCHAR));
            }
        }

        return this;
    }

    /**
     * Every condition method calls this first, so whereClause and params are always non-null when
     * they append.
     */
    private final void initWhereClause() {
        if (whereClause == null) {
            whereClause = new StringBuilder();
            whereClause.append(" WHERE ");
        }

        if (params == null) {
            params = new ArrayList<DataParameter>();
        }
    }

    /**
     * 模糊查询。
     * 
     * @param p_columnName
     *            字段名
     * @param p_value
     *            值
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> like(String p_columnName, String p_value) {
        // The value is bound as is, so any wildcard characters must already be in the caller's
        // string.
        return this.where(p_columnName, p_value, " like ");
    }

    /**
     * 添加区域 between 查询。
     * 
     * @param p_columnName
     *            字段名
     * @param p_low
     *            low 值
     * @param p_high
     *            high 值
     * @return {@link RpcRequestBuilder}
     */
    public RpcRequestBuilder<T> between(String p_columnName, Object p_low, Object p_high) {
        // Low and high are checked with StringUtil.isNullOrEmpty, so a value that method treats as
        // empty is rejected.
        if (StringUtil.isNullOrEmpty(p_columnName)) {
            throw new IllegalArgumentException("columnName 参数不能为空。");
        }
        if (StringUtil.isNullOrEmpty(p_low)) {
            throw new IllegalArgumentException("low 参数不能为空。");
        }
        if (StringUtil.isNullOrEmpty(p_high)) {
            throw new IllegalArgumentException("high 参数不能为空。");
        }

        initWhereClause();
        whereClause.append(p_columnName).append(" between ? AND ? ");

        // The type of both bounds follows the low value: between("d", 1, "9") binds both as
        // DECIMAL.
        if (p_low instanceof Number) {
            params.add(new DataParameter(p_low, java.sql.Types.DECIMAL));
            params.add(new DataParameter(p_high, java.sql.Types.DECIMAL));
        } else {
            params.add(new DataParameter(p_low, java.sql.Types.VARCHAR));
            params.add(new DataParameter(p_high, java.sql.Types.VARCHAR));
        }

        return this;
    }

    /**
     * 添加分页限制条件。
     * 
     * @param p_limit
     *            最大记录数
     */
    public void limit(int p_limit) {
        // Returns void, unlike the other builder methods, so it can't be chained.
        limit = p_limit;
    }

    // ----------------------------------------------------------------------------------------------
    // 私有检索方法结束
    // ----------------------------------------------------------------------------------------------
}
