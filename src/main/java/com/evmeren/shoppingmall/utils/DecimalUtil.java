package com.evmeren.shoppingmall.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on money and counts held as strings.
 */
public class DecimalUtil {

    public static String add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }

    public static String multiply(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).toPlainString();
    }
}
