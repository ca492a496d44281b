/*
 * Reports an address change by the affected list position.
 */
package com.evmeren.shoppingmall.biz;

public interface OnAddressChangeListener {
	void onAddressChange(int position);
}
