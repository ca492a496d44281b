/*
 * Builds the location-report request, command type 106, whose body carries the protocol version,
 * the device ESN and the list of collected locations. The JSON is assembled first and then passed
 * through KAesUtil.encrypt, so the server receives the encrypted text rather than the JSON itself.
 * If encryption throws, the plain JSON is sent instead.
 */
package com.welmerex.mobileark.export.http.event;

import android.content.Context;
import android.util.Log;

import com.welmerex.mobiark.mdm.model.LocationInfo;
import com.welmerex.mobileark.export.util.Globalforlogin;
import com.welmerex.mobileark.export.util.KAesUtil;

import java.util.ArrayList;

import nari.mip.core.PlatformConfig;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReqArkLocationReport extends MDMEvent {
    /**
     * Used only to look up the device ESN when the body is built.
     */
    private Context mContext = null;
    private ArrayList<LocationInfo> mLocationInfos = null;

	public ReqArkLocationReport(Context context, ArrayList<LocationInfo> locationInfos){
		super(106);
		mContext = context;
		mLocationInfos = locationInfos;
	}
	@Override
	public String getPostUrl() {
		String LoginPostUrl="http://";
		
		if(PlatformConfig.getSingleton().getUseSsl())
		    LoginPostUrl="https://";
		
		LoginPostUrl+=Globalforlogin.mArkIp+":"+Globalforlogin.mArkPort+"/clientaccess";
		return LoginPostUrl;
	}
	
	@Override
	public String getEventXML() {

		StringBuffer body = new StringBuffer();		
		JSONObject json = new JSONObject();
		try {
		    json.put("version", Globalforlogin.getInstance().empVersion);
            String esn = Globalforlogin.getInstance().getESN(mContext);
            // A null or empty ESN is replaced with a fixed default string, so the esn key is still
            // filled.
            if(esn==null || esn.length()==0)
                esn = "s00000000000004";
            json.put("esn", esn);
			
            JSONArray locationinfos =new JSONArray();
            // A null or empty list still sends an empty locationinfos array, so the key is present
            // either way.
            if( mLocationInfos!=null && 
                        mLocationInfos.size()>0 ){
                for(LocationInfo m : mLocationInfos){
                    locationinfos.put(m.toJsonObject());
                }                 
            }
             json.put("locationinfos", locationinfos);            
		} 
		catch (Exception e) {
			e.printStackTrace();
		} 

		body.append(json.toString());
		String postbody="";
		try {
		    postbody = KAesUtil.encrypt(body.toString());	
        } catch (Exception e) {
            Log.e("ReqArkLocationReport.getHttpReqBody(): ", e.getMessage());
            // Falls back to the unencrypted body so the report is still posted.
            postbody = body.toString();
        }
		return postbody;
    }
}
