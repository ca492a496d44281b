/*
 * Parses an XML configuration reply into a ConfigInfo and publishes it. After XmlNode loads the
 * text, the code fills ConfigInfo from the optional single sections general, password, astrict,
 * app and security. Repeated wifi, credential, vpn and apn sections go into maps keyed by one
 * field each, and configid entries go into an array. The raw reply is then written as UTF-8 to the
 * configured file. Only when that write succeeds is the object marked as read and assigned to
 * Global.config_. Any exception prints a stack trace and returns false.
 */
package com.welmerex.mobiark.mdm.http.event;

import com.welmerex.mobiark.mdm.model.ApnInfo;
import com.welmerex.mobiark.mdm.model.ConfigInfo;
import com.welmerex.mobiark.mdm.model.CredentialInfo;
import com.welmerex.mobiark.mdm.model.VpnInfo;
import com.welmerex.mobiark.mdm.model.WifiInfo;
import com.welmerex.mobiark.mdm.os.Global;
import com.welmerex.mobiark.mdm.util.Utils;
import com.welmerex.mobiark.mdm.util.XmlNode;
import com.welmerex.mobiark.mdm.util.XmlNodeList;

import java.util.HashMap;

/**
 * 下发配置返回数据结构*
 */
public class RspDownConfigEvt extends RspMDMEvent {

    private String content;
    /**
     * Stays null until loadXml succeeds, so getTaskInfo returns null before parsing or after a
     * failed load.
     */
    private ConfigInfo info = null;
    /**
     * Stored from the constructor. parserResponse does not read it.
     */
    public String commandId;

    public RspDownConfigEvt(String commandid) {
        super(201);
        this.commandId = commandid;
    }

    @Override
    public boolean parserResponse(String response) {
        try {
			XmlNode xmlnode = new XmlNode();

			// When loading fails, control skips to the false return, and info is neither created
			// nor published.
			if (xmlnode.loadXml(response)) {
				info=new ConfigInfo();
				
				info.mdmurl = xmlnode.selectSingleNodeText("mdmurl");
				
				//general
				XmlNode node = xmlnode.selectSingleNode("general");
						
				if (node != null) {
					info.configname = node.selectSingleNodeText("configname");
					info.description = node.selectSingleNodeText("description");
					info.deleteflag = node.selectSingleNodeText("deleteflag");
					info.deletepasswd = node.selectSingleNodeText("deletepasswd");
				}								
				
				// password
				node = xmlnode.selectSingleNode("password");

				// The mere presence of a password element sets pwdStatus to "passwordneed". The
				// child values are kept as the raw strings that were read.
				if (node != null) {					
					info.pwdStatus = "passwordneed";
					info.length = node.selectSingleNodeText("length");
					info.complexity = node.selectSingleNodeText("complexity");
					info.attempts = node.selectSingleNodeText("attempts");
					info.validity = node.selectSingleNodeText("validity");
					info.history = node.selectSingleNodeText("history");
					info.locktime = node.selectSingleNodeText("locktime");
				}							

				// astrict
				node =  xmlnode.selectSingleNode("astrict");

				if (node != null) {
					// For the astrict, app and security sections, the status comes from an
					// attribute on the section element, not from a child element.
					info.astrictStatus = node.getAttribute("status");
					info.bluetooth = node.selectSingleNodeText("bluetooth");
					info.wifiastrict = node.selectSingleNodeText("wifiastrict");
					info.camera = node.selectSingleNodeText("camera");
					info.usbplayer = node.selectSingleNodeText("usbplayer");
					info.networktime = node.selectSingleNodeText("networktime");
					info.microphone = node.selectSingleNodeText("microphone");
					info.nfc = node.selectSingleNodeText("nfc");
					info.gpslocation = node.selectSingleNodeText("gpslocation");
					info.mocklocation = node.selectSingleNodeText("mocklocation");
				}							

				// app
				node =  xmlnode.selectSingleNode("app");

				if (node != null) {
					info.appStatus = node.getAttribute("status");
					info.appwhite = node.selectSingleNodeText("appwhite");
					info.appblack = node.selectSingleNodeText("appblack");
					info.appbasic = node.selectSingleNodeText("appbasic");
				}							

				// security
				node =  xmlnode.selectSingleNode("security");

				if (node != null) {
					info.securityStatus = node.getAttribute("status");
					info.dataencrypt = node.selectSingleNodeText("dataencrypt");
					info.sdencrypt = node.selectSingleNodeText("sdencrypt");
					info.screencapture = node.selectSingleNodeText("screencapture");
					info.usesd = node.selectSingleNodeText("usesd");
					info.sdwrite = node.selectSingleNodeText("sdwrite");
					info.clipboard = node.selectSingleNodeText("clipboard");
					info.visiblepassword = node.selectSingleNodeText("visiblepassword");
					info.usbdebug = node.selectSingleNodeText("usbdebug");
					info.factoryreset = node.selectSingleNodeText("factoryreset");
					info.otareport = node.selectSingleNodeText("otareport");
					info.automaticrestore=node.selectSingleNodeText("automaticrestore");
				}							
				
				// wifi
				XmlNodeList nodelist = xmlnode.selectChildNodes("wifi");
				// The map is created even when there are no wifi elements, so after a successful
				// load wifiMap is non-null and may be empty.
				info.wifiMap=new HashMap<String, WifiInfo>();
				
				for(int i=0;i<nodelist.count();i++) {
					XmlNode wifinode=nodelist.get(i);
					
					WifiInfo wifiinfo = new WifiInfo();
					
					wifiinfo.ssid=wifinode.selectSingleNodeText("ssid");
					wifiinfo.autojoin=wifinode.selectSingleNodeText("autojoin");
					wifiinfo.hideflag=wifinode.selectSingleNodeText("hideflag");
					wifiinfo.astricttype= wifinode.selectSingleNodeText("astricttype");
				  	wifiinfo.eapauth=wifinode.selectSingleNodeText("eapauth");
				  	wifiinfo.secondauth=wifinode.selectSingleNodeText("secondauth");
				  	wifiinfo.wifikey=wifinode.selectSingleNodeText("wifikey");
				  	wifiinfo.cacredential=wifinode.selectSingleNodeText("cacredential");
				  	wifiinfo.cacredentialname=wifinode.selectSingleNodeText("cacredentialname");
				  	wifiinfo.usercredential=wifinode.selectSingleNodeText("usercredential");
				  	wifiinfo.usercredentialname=wifinode.selectSingleNodeText("usercredentialname");
				  	wifiinfo.authentication=wifinode.selectSingleNodeText("authentication");
				  	wifiinfo.anonymousauthentication=wifinode.selectSingleNodeText("anonymousauthentication");
				  	
					// Keyed by ssid, so a duplicate ssid replaces the earlier entry. For example,
					// two wifi elements with ssid "A" leave only the second in the map.
					info.wifiMap.put(wifiinfo.ssid,wifiinfo);
				}
				
				//credential
				nodelist = xmlnode.selectChildNodes("credential");
				info.credentialMap = new HashMap<String, CredentialInfo>();
				
				for (int i = 0; i < nodelist.count(); i++) {
					XmlNode xmlnode_credential = nodelist.get(i);

					CredentialInfo credentialinfo = new CredentialInfo();
					credentialinfo.credentialuuid = xmlnode_credential.selectSingleNodeText("credentialuuid");
					credentialinfo.credentialtype = xmlnode_credential.selectSingleNodeText("credentialtype");
					credentialinfo.credentialcontent = xmlnode_credential.selectSingleNodeText("credentialcontent");
					credentialinfo.credentialpwd = xmlnode_credential.selectSingleNodeText("credentialpwd");
					credentialinfo.credentialalias = xmlnode_credential.selectSingleNodeText("credentialalias");

					// Keyed by credentialuuid, so a repeated uuid keeps only the last credential
					// read.
					info.credentialMap.put(credentialinfo.credentialuuid,credentialinfo);
				}
				
				// vpn
				nodelist = xmlnode.selectChildNodes("vpn");
				info.vpnMap = new HashMap<String, VpnInfo>();
				
				for (int i = 0; i < nodelist.count(); i++) {
					XmlNode xmlnode_vpn = nodelist.get(i);

					VpnInfo vpninfo = new VpnInfo();
					vpninfo.name = xmlnode_vpn.selectSingleNodeText("name");
					vpninfo.conntype = xmlnode_vpn.selectSingleNodeText("conntype");
					vpninfo.serveraddr = xmlnode_vpn.selectSingleNodeText("serveraddr");
					vpninfo.account = xmlnode_vpn.selectSingleNodeText("account");
					vpninfo.sharepwd = xmlnode_vpn.selectSingleNodeText("sharepwd");
					vpninfo.isencrypt = xmlnode_vpn.selectSingleNodeText("isencrypt");

					// Keyed by name. A later vpn with the same name overwrites the earlier one.
					info.vpnMap.put(vpninfo.name, vpninfo);
				}
				
				// apn
				nodelist = xmlnode.selectChildNodes("apn");
				info.apnMap = new HashMap<String, ApnInfo>();
				
				for (int i = 0; i < nodelist.count(); i++) {
					XmlNode xmlnode_apn = nodelist.get(i);

					ApnInfo apninfo = new ApnInfo();
					apninfo.name = xmlnode_apn.selectSingleNodeText("name");
					apninfo.account = xmlnode_apn.selectSingleNodeText("account");
					apninfo.pwd = xmlnode_apn.selectSingleNodeText("pwd");					
					apninfo.proxyip = xmlnode_apn.selectSingleNodeText("proxyip");
					apninfo.proxyport = xmlnode_apn.selectSingleNodeText("proxyport");

					// Keyed by name, with the same last-one-wins rule for duplicate APN names.
					info.apnMap.put(apninfo.name, apninfo);
				}
				
				// 配置列表
				node =  xmlnode.selectSingleNode("configlist");
				// The array is sized to the number of configid children. For example, three
				// children give a length-3 array in document order. configtime is read from the
				// root level, and only when configlist exists.
				if(node!=null){					
					nodelist = node.selectChildNodes("configid");
					info.configlist=new String[nodelist.count()];
					
					for (int i = 0; i < nodelist.count(); i++) {
						info.configlist[i] = nodelist.get(i).getText();						
					}
				
					info.configtime =xmlnode.selectSingleNodeText("configtime");	
				}							
				
				// 配置解析完成
				boolean issuccess = Utils.writeFile(Global.getFileRootPath()
						+ Global.configname, response.getBytes("utf-8"));
				// If the write fails, info stays reachable through getTaskInfo, but Global.config_
				// keeps its previous value and isConfigReaded is not set.
				if (issuccess) {
					info.isConfigReaded = true;
					Global.config_=info; 
				}
				return isValid;
			}
			// Reached only when loadXml returned false.
			isValid = false;
			return isValid;
        } catch (Exception e) {
        	 // An exception partway through can leave info partly filled. Global.config_ is
        	 // assigned only after the file write succeeds, so a failure before that point leaves
        	 // it unchanged.
        	 e.printStackTrace();
        	
        	 return false;
        }
    }

    @Override
    public String toString() {
        // Returns "" whenever content is null.
        return (content == null) ? "" : content;
    }
    
    /**
     * Returns the same instance that may also be held in Global.config_, so changes made through
     * either reference are seen by both.
     */
    public ConfigInfo getTaskInfo() {
    	return info;
    }
}
