/*
 * Kinds of row change; DataRowCollection reports ADD and DELETE.
 */
package nari.pi3000.mobile.util.orm.model;

public enum DataRowAction {
    NONE,
    ADD,
    DELETE,
    CHANGE
}
