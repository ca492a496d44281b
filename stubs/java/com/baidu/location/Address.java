package com.baidu.location;

/**
 * Stand-in for the Baidu Location SDK's address of a fix.
 */
public class Address {

    public final String province;
    public final String city;
    public final String district;
    public final String address;

    Address(String province, String city, String district, String address) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
    }
}
