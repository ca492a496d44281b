/*
 * Serializes lists of hardware status and application status entries into one JSON report string.
 * The constructor only stores the two list references. getEventXML builds a header with version,
 * esn and ecid, turns each non-null list into an array of three-field objects, logs the finished
 * text through LogMDM and returns it. On a JSONException it logs and returns an empty string.
 */
package com.welmerex.mobiark.mdm.http.event;

import com.welmerex.mobiark.mdm.model.AppStatus;
import com.welmerex.mobiark.mdm.model.HandsetStatus;
import com.welmerex.mobiark.mdm.os.Global;
import com.welmerex.mobiark.mdm.util.LogMDM;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报应用和配置下载状态*
 */
public class ReqReportStatusEvt extends MDMEvent {

    /**
     * Both lists are public and are read only when getEventXML runs, so entries added after
     * construction still appear in the payload.
     */
    public ArrayList<HandsetStatus> handsetStatus;
    public ArrayList<AppStatus> appStatus;

    public ReqReportStatusEvt(ArrayList<HandsetStatus> handsetstatus, ArrayList<AppStatus> appstatus) {
        super(2);
        this.handsetStatus = handsetstatus;
        this.appStatus = appstatus;

    }

    @Override
    public String getEventXML() {
    	
        try {
            JSONObject node1 = new JSONObject();            
            node1.put("version", "1.0.0");
            node1.put("esn", Global.esn_);
            node1.put("ecid", Global.ecid_);

            // A null list omits the handsetstatus key, while an empty list writes an empty array.
            // For example, one entry produces [{"hardware":…,"status":…,"time":…}].
            if (handsetStatus != null) {
                JSONArray handsets = new JSONArray();
                
                for (int i = 0; i < handsetStatus.size(); i++) {
                	JSONObject node2=new JSONObject();
                	
                    node2.put("hardware",handsetStatus.get(i).hardware);
                    node2.put("status", handsetStatus.get(i).status);
                    node2.put("time",handsetStatus.get(i).time);
                    
                    handsets.put(node2);
                }
                
                node1.put("handsetstatus",handsets);
            }
            
            // appstatus follows the same rule: null omits the key, and each AppStatus becomes an
            // object with appid, operator and time.
            if (appStatus != null) {
                JSONArray apps = new JSONArray();
                
                for (int j = 0; j < appStatus.size(); j++) {
                	JSONObject node3 = new JSONObject();
                	
                    node3.put("appid",appStatus.get(j).appid);
                    node3.put("operator", appStatus.get(j).operator);
                    node3.put("time",appStatus.get(j).time);
                    
                    apps.put(node3);
                }
                
                node1.put("appstatus", apps);
            }                       
           
            String result = node1.toString();
            
            // The full payload is logged before it is returned, so every field value appears in
            // the debug log.
            LogMDM.debugMessage(result);
            
            return result;
                        
        } catch (JSONException ex) {
            // After logging, control falls through to return "", so callers see an empty string
            // instead of an exception.
            LogMDM.debugMessage("ReqReportStatusEvt exception" + ex.getMessage());
        }

        return "";
    }

}
