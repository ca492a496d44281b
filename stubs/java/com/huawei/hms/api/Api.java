package com.huawei.hms.api;

/**
 * Stand-in for Huawei Mobile Services' API key: names a service a client asks for.
 */
public class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
