/*
 * Pairs an int type tag with an untyped data object. Nothing here links the tag to the class of
 * data, so a reader must cast data itself; type reads 0 when unset.
 */
package com.evmeren.shoppingmall.javabean;

import java.io.Serializable;

public class RefundsDetailEntity implements Serializable {
    private int type;
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
