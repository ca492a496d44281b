/*
 * Public-field record of one county entry: numeric id, code and name.
 */
package com.evmeren.shoppingmall.library.bean;

public class County {
    public int id;
    public String code;
    public String name;
}
