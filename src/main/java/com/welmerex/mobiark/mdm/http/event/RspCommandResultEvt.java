/*
 * Parses the JSON reply to a command result upload. It keeps the raw text for toString, reads
 * resultcode into a field and reads resultmessage into the inherited detail. It returns true only
 * when both keys are read without an exception.
 */
package com.welmerex.mobiark.mdm.http.event;

import org.json.JSONObject;

/**
 * 命令结果上报返回*
 */

public class RspCommandResultEvt extends RspMDMEvent {

    private String content;
    private String resultcode="";
    

    public RspCommandResultEvt() {
        super(203);
    }

    @Override
    public boolean parserResponse(JSONObject response) {
    	boolean isValid=false;
    	
    	try {    		
    		// Stored before any key lookup, so toString returns the raw reply even when parsing
    		// fails.
    		content=response.toString();	
    		// getString throws when resultcode is missing. The catch then leaves isValid false,
    		// and resultcode keeps its previous value, initially "".
    		resultcode=response.getString("resultcode");
    		
    		this.detail =response.getString("resultmessage");           
            
            isValid=true;
    	}
    	catch(Exception e){
    	}
    	
        return isValid;    
    }


    @Override
    public String toString() {
        return (content == null) ? "" : content;
    }
    
    @Override
    public String getResultCode() {
    	return resultcode;
    }

}
