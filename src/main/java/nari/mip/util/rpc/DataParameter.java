/*
 * Pairs a query parameter value with its java.sql.Types code, both fixed at construction, so the
 * value can be bound with the right SQL type.
 */
package nari.mip.util.rpc;

import java.io.Serializable;

/**
 * 查询条件的参数值及其 SQL 类型（java.sql.Types）。
 */
public class DataParameter implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object value;
    private int type;

    public DataParameter(Object p_value, int p_type) {
        this.value = p_value;
        this.type = p_type;
    }

    public Object getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
