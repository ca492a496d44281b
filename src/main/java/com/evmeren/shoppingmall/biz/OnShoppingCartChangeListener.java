/*
 * Cart callbacks: count and price as strings, select-all state, express flag.
 */
package com.evmeren.shoppingmall.biz;

public interface OnShoppingCartChangeListener {
	void onDataChange(String nums,String price);
	
	void onSelectItem(boolean checkAll);
	
	void onCheckExpress(String isShowExpress);
}
