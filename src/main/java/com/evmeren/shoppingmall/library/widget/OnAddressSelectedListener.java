/*
 * Callback that receives the province, city, county and street picked together in one address
 * selection.
 */
package com.evmeren.shoppingmall.library.widget;

import com.evmeren.shoppingmall.library.bean.City;
import com.evmeren.shoppingmall.library.bean.County;
import com.evmeren.shoppingmall.library.bean.Province;
import com.evmeren.shoppingmall.library.bean.Street;

public interface OnAddressSelectedListener {
    void onAddressSelected(Province province, City city, County county, Street street);
}
