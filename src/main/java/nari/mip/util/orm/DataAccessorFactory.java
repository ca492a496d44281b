/*
 * Builds a new data accessor on every call, using the platform's application context and the given
 * data source and logging flag.
 */
package nari.mip.util.orm;

import nari.mip.core.Platform;
import nari.mip.util.orm.db.DataAccessor;
import nari.mip.util.orm.db.IDataAccessor;

/**
 * 创建指定数据源的 ORM 数据访问器。
 */
public class DataAccessorFactory {

    public static IDataAccessor create(String p_dataSource, boolean p_isLog) {
        return new DataAccessor(Platform.getCurrent().getAppContext(), p_dataSource, p_isLog);
    }
}
