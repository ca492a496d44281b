/*
 * Callback reporting scroll state through the first item's position.
 */
package com.evmeren.shoppingmall.contract;

public interface ScrollStateListener {
	/**
	 * @param postion 滚动时第一个item的postion
	 */
	void onScrollStateChageListener(int postion);
}
