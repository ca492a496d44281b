/*
 * Holds the server path used to update a cart's delivery address.
 */
package com.evmeren.shoppingmall.utils;

public class Shopping_Url {
	public static final String updateCartAddress = "/jlxmsh/huaning_mall/rest/mall/updateCartAddress";
}
