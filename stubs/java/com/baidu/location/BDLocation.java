package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's fix: coordinates (bd09ll), accuracy, how it was found and,
 * when asked for, its address.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeCacheLocation = 65;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final int locType;
    private final Address address;

    BDLocation(double latitude, double longitude, float radius, int locType, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.locType = locType;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    /** The address, or null when the client's option did not ask for it. */
    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address == null ? null : address.address;
    }

    public String getProvince() {
        return address == null ? null : address.province;
    }

    public String getCity() {
        return address == null ? null : address.city;
    }

    public String getDistrict() {
        return address == null ? null : address.district;
    }
}
