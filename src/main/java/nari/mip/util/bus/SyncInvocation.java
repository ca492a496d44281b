/*
 * Packs sync arguments as named values on an Invocation addressed to a handler by target name; the
 * entity data travels as JSON together with its class name.
 */
package nari.mip.util.bus;

import java.io.Serializable;

import nari.mip.util.orm.model.BusinessEntity;
import nari.mip.util.orm.model.DataOperationType;

/**
 * 一次数据同步调用：交给名为 target 的处理者，携带同步类型、实体数据、记录标识、操作与数据源。
 */
public class SyncInvocation extends Invocation {

    public SyncInvocation(String p_target, int p_type) {
        super(p_target);
        setValue("type", String.valueOf(p_type));
    }

    public SyncInvocation(String p_target, int p_type, BusinessEntity p_data, Serializable p_recordId,
            DataOperationType p_operation, String p_dataSource) {
        this(p_target, p_type);
        setValue("data", p_data == null ? null : p_data.toJSONString());
        setValue("targetClass", p_data == null ? null : p_data.getClass().getName());
        setValue("recordId", p_recordId == null ? null : p_recordId.toString());
        // p_operation must not be null; the other objects may be null, and then null is stored.
        setValue("operation", Integer.valueOf(p_operation.value()));
        setValue("dataSource", p_dataSource);
    }
}
