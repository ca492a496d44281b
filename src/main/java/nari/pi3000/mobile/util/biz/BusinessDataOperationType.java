/*
 * Maps each data operation kind to a fixed integer code and back, with a separate set of codes for
 * file operations. valueOf(int) sits alongside the enum's built-in valueOf(String).
 */
package nari.pi3000.mobile.util.biz;

/**
 * 业务数据包相关接口中支持的数据操作类型
 * 
 */
public enum BusinessDataOperationType {
    NONE(0), INSERT(1), UPDATE(2), DELETE(3),INSERT_FILE(4),UPDATE_FILE(5),DELETE_FILE(6);

    private int _value = 0;

    private BusinessDataOperationType(int p_value) {
        _value = p_value;
    }

    public int value() {
        return _value;
    }

    /**
     * Compares the code against each constant's value in turn and falls back to NONE for anything
     * unmatched, so 0, -1 or 7 all return NONE; a new constant must also be added to this chain.
     */
    public static BusinessDataOperationType valueOf(int p_value) {
        return (p_value == INSERT.value()) ? INSERT
                : (p_value == UPDATE.value()) ? UPDATE
                        : (p_value == DELETE.value()) ? DELETE
                        : (p_value == INSERT_FILE.value()) ? INSERT_FILE
                                : (p_value == UPDATE_FILE.value()) ? UPDATE_FILE
                                        : (p_value == DELETE_FILE.value()) ? DELETE_FILE
                                        : NONE;
    }
}
