/*
 * Serializes a command result, with optional location and device data, into a JSON string for
 * upload. The first constructor carries location and collected device data. The second carries an
 * upload URL, and getEventXML never writes that URL. getEventXML builds a root object with
 * version, esn, ecid and commandid, adds a locationinfo object and collectmsginfo data only when
 * those references are non-null, and puts commandresult last. On a JSONException it logs the
 * message and returns an empty string instead of throwing.
 */
package com.welmerex.mobiark.mdm.http.event;

import com.welmerex.mobiark.mdm.model.CollectMsgInfo;
import com.welmerex.mobiark.mdm.model.LocationInfo;
import com.welmerex.mobiark.mdm.os.Global;
import com.welmerex.mobiark.mdm.util.LogMDM;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 命令结果上报*
 */
public class ReqCommandResultEvt extends MDMEvent {
    private String commandId;
    private String commandResult;
    private LocationInfo locInfo;
    private CollectMsgInfo collectInfo;
    /**
     * Set only by the three-argument constructor and read by other code. getEventXML does not
     * include it in the payload.
     */
    public String uploadUrl;


    /**
     * Either locinfo or collectinfo may be null, and a null one simply drops its whole block from
     * the JSON.
     */
    public ReqCommandResultEvt(String commandid, String commandresult,
                               LocationInfo locinfo, CollectMsgInfo collectinfo) {
        super(3);
        this.commandId = commandid;
        this.commandResult = commandresult;
        this.locInfo = locinfo;
        this.collectInfo = collectinfo;
    }

    /**
     * Leaves locInfo and collectInfo null, so getEventXML produces only the header fields,
     * commandid and commandresult.
     */
    public ReqCommandResultEvt(String commandid, String commandresult, String url) {
        super(3);
        this.commandId = commandid;
        this.commandResult = commandresult;
        this.uploadUrl = url;
    }

    @Override
    public String getEventXML() {        
        try {
        	JSONObject node1 = new JSONObject();            
            node1.put("version", "1.0.0");
            // Global.esn_ and Global.ecid_ are read when the payload is built, not when the event
            // is constructed.
            node1.put("esn", Global.esn_);
            node1.put("ecid", Global.ecid_);
            // org.json removes a key when put is given a null value, so a null commandId leaves
            // commandid out of the output rather than writing null.
            node1.put("commandid", this.commandId);

            if (locInfo != null) {
            	JSONObject node2 = new JSONObject();
            	
                //location
                node2.put("latitude", locInfo.latitude);
                node2.put("longitude", locInfo.longitude);
                node2.put("precision", locInfo.precision);
                node2.put("locDesc", locInfo.locDesc);
                node2.put("locationtime", locInfo.locationtime);
                node2.put("locatetype", locInfo.locatetype);
                
                node1.put("locationinfo", node2);
            }

            // osversion goes on the root object, while every other collected field sits under the
            // nested collectmsginfo object.
            if (collectInfo != null) {
                //collect
                //level1 node
                node1.put("osversion", collectInfo.osversioninfo);

                //level2 node
                JSONObject node2 = new JSONObject();
                node2.put("gpsstatus", collectInfo.gpsstatus);
                node2.put("networkstatus", collectInfo.networkstatus);
                node2.put("wifistatus", collectInfo.wifistatus);
                node2.put("bluetoothstatus", collectInfo.bluetoothstatus);
                node2.put("availablememory", collectInfo.availablememory);
                node2.put("availablecapacity", collectInfo.availablecapacity);
                node2.put("availablesd", collectInfo.availablesd);
                node2.put("camerastatus", collectInfo.camerastatus);
                node2.put("screenpasswd", collectInfo.screenpasswd);
                node2.put("dataencrypt", collectInfo.dataencrypt);
                node2.put("sdencrypt", collectInfo.sdencrypt);
                node2.put("batterylevel", collectInfo.batterylevel);
                node2.put("isroot", collectInfo.isroot);
                node2.put("cellinfo", collectInfo.cellinfo);
                node2.put("apninfo", collectInfo.apninfo);
                node2.put("wifiinfo", collectInfo.wifiinfo);
                node2.put("dataroaming", collectInfo.dataroaming);
                
                node2.put("phonemac", collectInfo.phonemac);
                node2.put("wifimac", collectInfo.wifimac);
                node2.put("bluetoothmac", collectInfo.bluetoothmac);
                node2.put("UDID",collectInfo.UDID);
                node2.put("serialnumber", collectInfo.serialnumber);
                node2.put("cellulartechnology", collectInfo.cellulartechnology);
                node2.put("phonenumber", collectInfo.phonenumber);
                node2.put("mobileoperator", collectInfo.mobileoperator);
                node2.put("imsi", collectInfo.imsi);

                // A null configlist omits the key, and an empty array produces an empty JSON
                // array. For example, {"a","b"} becomes ["a","b"] in the same order.
                if (collectInfo.configlist != null) {
                    JSONArray node3_1 = new JSONArray();
                    for (int i = 0; i < collectInfo.configlist.length; i++) {
						node3_1.put(collectInfo.configlist[i]);
					}
                    node2.put("configlist", node3_1);
                }

                if (collectInfo.configtime != null) {
                    node2.put("configtime", collectInfo.configtime);
                }

                // Each AppInfo element becomes one object with four fields. For example, a list of
                // two apps yields an appinfo array of two objects in list order.
                if (collectInfo.appinfo != null) {
                    JSONArray node3_2 = new JSONArray();
                    for (int i = 0; i < collectInfo.appinfo.size(); i++) {
                    	JSONObject node4 = new JSONObject();
                    	
                        node4.put("appid", collectInfo.appinfo.get(i).appid);
                        node4.put("appname", collectInfo.appinfo.get(i).appname);
                        node4.put("appversion", collectInfo.appinfo.get(i).appversion);
                        node4.put("appvendor", collectInfo.appinfo.get(i).appvendor);
                        
                        node3_2.put(node4);
                    }
                    node2.put("appinfo", node3_2);
                }

                // collecttime is added after the optional arrays but is still inside
                // collectmsginfo.
                node2.put("collecttime", collectInfo.collecttime);
                node1.put("collectmsginfo", node2);
            }

            // Put after the optional blocks. A null commandResult drops the key, following the
            // same org.json rule.
            node1.put("commandresult", commandResult);

            return node1.toString();

        } catch (JSONException ex) {
            // Any JSON failure ends here, and the method falls through to return an empty string,
            // so callers must treat "" as a failed build.
            LogMDM.debugMessage("ReqCommandResultEvt exception" + ex.getMessage());
        }

        return "";
    }

}
