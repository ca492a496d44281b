/*
 * Holds a code name and code pair; CountyDialog shows dmmc in its list and passes dmbm to setSfid
 * when a row is picked.
 */
package nari.app.shangjiguanli.bean;

import java.io.Serializable;

/**
 * Crm省份属性
 */
public class CrmBMbo implements Serializable{
	private String dmmc;//sheng fan  ming cheng
	private String dmbm;
	
	public String getDmmc() {
		return dmmc;
	}
	public void setDmmc(String dmmc) {
		this.dmmc = dmmc;
	}
	public String getDmbm() {
		return dmbm;
	}
	public void setDmbm(String dmbm) {
		this.dmbm = dmbm;
	}
	
}
