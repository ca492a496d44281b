/*
 * Holds a zone name, a list of coordinate points and a list of map LatLng values; only the LatLng
 * list can be set from outside the class.
 */
package com.evmeren.logistics_management.repair.bean;

import java.util.List;
import com.baidu.mapapi.model.LatLng;

public class Repair_ZoneBean {
    private String zoneName;
    private List<Repair_ZonePointBean> points;
    private List<LatLng> region;

    public String getZoneName() {
        return zoneName;
    }

    public List<Repair_ZonePointBean> getPoints() {
        return points;
    }

    public List<LatLng> getRegion() {
        return region;
    }

    public void setRegion(List<LatLng> region) {
        this.region = region;
    }
}
