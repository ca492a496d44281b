/*
 * Holds one location fix as strings and writes it out as a JSON object whose keys match the field
 * names.
 */
package com.welmerex.mobiark.mdm.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次定位的结果：经纬度、精度、位置描述、定位时间与定位方式（baidu 或 gps）。
 */
public class LocationInfo {

    public String latitude;
    public String longitude;
    public String precision;
    public String locDesc;
    public String locationtime;
    public String locatetype;

    public JSONObject toJsonObject() throws JSONException {
        JSONObject json = new JSONObject();
        // org.json's put with a null value removes the key rather than storing it, so unset fields
        // are missing from the result.
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        json.put("precision", precision);
        json.put("locDesc", locDesc);
        json.put("locationtime", locationtime);
        json.put("locatetype", locatetype);
        return json;
    }
}
