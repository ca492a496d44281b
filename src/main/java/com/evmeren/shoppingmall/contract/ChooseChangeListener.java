/*
 * Callbacks for choosing a delivery or pickup address, adding to the cart, and checking stock.
 */
package com.evmeren.shoppingmall.contract;

public interface ChooseChangeListener {
	void OnChooseAddress(boolean isSave,String id,String name,String phone,String address,String detailaddress);
	void OnChoosePickUpAddress(boolean isSave,String PickupId,String pickupName);
	void addToShoppingCar(boolean isLoadCartNum,int shopCartNum);
	void onCheckStock(boolean isReload);
}
