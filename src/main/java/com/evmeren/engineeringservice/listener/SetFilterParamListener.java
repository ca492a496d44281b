/*
 * Defines a single callback that delivers a filter-parameter bean once it has been set.
 */
package com.evmeren.engineeringservice.listener;

import com.evmeren.engineeringservice.bean.RwdFilterParamBean;

/**
 * 设置参数的接口
 */

public interface SetFilterParamListener {
    void onFilterParamSetted(RwdFilterParamBean filterParam);
}
