package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the Baidu SDK stand-in (no SDK class): the places this machine knows, read from system
 * properties that the start or a test sets.
 * <ul>
 * <li>{@code baidu.location} = "latitude,longitude" (bd09ll): where the device is. Unset means the
 * device has no fix. With it, optional {@code baidu.location.province}, {@code .city},
 * {@code .district} and {@code .address} describe that spot.</li>
 * <li>{@code baidu.places} = named places for search and geocoding, separated by ';', each
 * "name|city|district|latitude,longitude".</li>
 * </ul>
 */
public final class PlaceBook {

    public static final class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String address;
        public final LatLng position;

        Place(String name, String province, String city, String district, String address, LatLng position) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.address = address;
            this.position = position;
        }
    }

    private PlaceBook() {
    }

    /** Where the device is, or null when no location is set. */
    public static Place device() {
        LatLng position = parseLatLng(System.getProperty("baidu.location"));
        if (position == null) {
            return null;
        }
        String province = System.getProperty("baidu.location.province", "");
        String city = System.getProperty("baidu.location.city", "");
        String district = System.getProperty("baidu.location.district", "");
        String address = System.getProperty("baidu.location.address", province + city + district);
        return new Place(address, province, city, district, address, position);
    }

    /** The named places, in the order they are given. */
    public static List<Place> places() {
        List<Place> places = new ArrayList<>();
        String all = System.getProperty("baidu.places", "");
        for (String entry : all.split(";")) {
            String[] parts = entry.split("\\|", -1);
            if (parts.length != 4) {
                continue;
            }
            LatLng position = parseLatLng(parts[3]);
            if (position != null) {
                String name = parts[0].trim();
                String city = parts[1].trim();
                String district = parts[2].trim();
                places.add(new Place(name, "", city, district, city + district + name, position));
            }
        }
        return places;
    }

    private static LatLng parseLatLng(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
