/*
 * A single shared marker compared by identity, printing as empty text.
 */
package nari.mip.util.orm.model;

/**
 * 表示数据行中尚未赋值或为 SQL NULL 的列值。
 */
public final class DbNull {

    public static final DbNull VALUE = new DbNull();

    private DbNull() {
    }

    @Override
    public String toString() {
        return "";
    }
}
