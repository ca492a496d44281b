/*
 * Holds one latitude and longitude pair, readable only and defaulting to 0.0.
 */
package com.evmeren.logistics_management.repair.bean;

public class Repair_ZonePointBean {
    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
