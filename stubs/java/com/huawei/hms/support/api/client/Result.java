package com.huawei.hms.support.api.client;

/**
 * Stand-in for Huawei Mobile Services' call result base.
 */
public abstract class Result {
}
