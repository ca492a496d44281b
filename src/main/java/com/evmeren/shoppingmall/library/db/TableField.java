/*
 * Names of the address_dict table and its columns, plus the CREATE statement built from them. In
 * that statement, id and parentId are non-null integers, and code and name are text.
 */
package com.evmeren.shoppingmall.library.db;

public class TableField {
    /**
     * Holds the same "id" as ADDRESS_DICT_FIELD_ID, and it is this constant that the CREATE
     * statement uses.
     */
    public static final String FIELD_ID = "id";
    public static final String TABLE_ADDRESS_DICT = "address_dict";
    public static final String ADDRESS_DICT_FIELD_ID = "id";
    public static final String ADDRESS_DICT_FIELD_PARENTID = "parentId";
    public static final String ADDRESS_DICT_FIELD_CODE = "code";
    public static final String ADDRESS_DICT_FIELD_NAME = "name";

    public static final String CREATE_ADDRESS_DICT_SQL =
            "create table " + TABLE_ADDRESS_DICT + "("
                    + FIELD_ID + " integer not null,"
                    + ADDRESS_DICT_FIELD_PARENTID + " integer not null,"
                    + ADDRESS_DICT_FIELD_CODE + " text,"
                    + ADDRESS_DICT_FIELD_NAME + " text)";
}
