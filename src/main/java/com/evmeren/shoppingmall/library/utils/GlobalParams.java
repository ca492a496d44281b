/*
 * Single mutable static switch: true means test environment, false means production.
 */
package com.evmeren.shoppingmall.library.utils;

public class GlobalParams {
    public static boolean isDebug = true;//true为测试环境，false为正式环境
}
