package com.ucloud.uvod;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the UCloud player's settings: named integer options such as "start-on-prepared".
 */
public class UMediaProfile {

    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer value = integers.get(key);
        return value == null ? defaultValue : value;
    }
}
