/*
 * Integer layout codes that HomePageBean.setData assigns to viewType, one per section layout.
 */
package com.evmeren.shoppingmall.javabean;

public class HomePageViewType {
    public static final int VIEW_FOR_BANNDER=0;

    public static final int VIEW_FOR_ONE =1;

    public static final int VIEW_FOR_TWO =2;

    public static final int VIEW_FOR_THREE =3;

    public static final int VIEW_FOR_NEW_GOODS =4;

}
