/*
 * Holds one business-opportunity record: string fields for names, codes, people and times, plus
 * xmgs as a Double. The fields have package access, so classes in this package can read or write
 * them without going through the setters.
 */
package nari.app.shangjiguanli.bean;

import java.io.Serializable;

/**
 * 商机属性
 */
@SuppressWarnings("serial")
public class SJbo implements Serializable {

	String objId;
	String sjmc;//商机名称
	String kh;//客户
	/**
	 * A boxed Double, so it may be null; unboxing it into a double for sums or comparisons throws
	 * a NullPointerException while it is unset.
	 */
	Double xmgs;
	String sjlx;//商机类型
	String khhy;//客户行业
	String szcs;//所在城市
	String sjbh;//商机编号
	/**
	 * Times are kept as strings, so nothing here parses or checks their format.
	 */
	String cjsj;//创建时间
	String cjz;//创建者
	String xgsj;//修改时间
	String xgr;//修改人
	public String getObjId() {
		return objId;
	}
	public void setObjId(String objId) {
		this.objId = objId;
	}
	public String getSjmc() {
		return sjmc;
	}
	public void setSjmc(String sjmc) {
		this.sjmc = sjmc;
	}
	public String getKh() {
		return kh;
	}
	public void setKh(String kh) {
		this.kh = kh;
	}
	public Double getXmgs() {
		return xmgs;
	}
	public void setXmgs(Double xmgs) {
		this.xmgs = xmgs;
	}
	public String getSjlx() {
		return sjlx;
	}
	public void setSjlx(String sjlx) {
		this.sjlx = sjlx;
	}
	public String getKhhy() {
		return khhy;
	}
	public void setKhhy(String khhy) {
		this.khhy = khhy;
	}
	public String getSzcs() {
		return szcs;
	}
	public void setSzcs(String szcs) {
		this.szcs = szcs;
	}
	public String getSjbh() {
		return sjbh;
	}
	public void setSjbh(String sjbh) {
		this.sjbh = sjbh;
	}
	public String getCjsj() {
		return cjsj;
	}
	public void setCjsj(String cjsj) {
		this.cjsj = cjsj;
	}
	public String getCjz() {
		return cjz;
	}
	public void setCjz(String cjz) {
		this.cjz = cjz;
	}
	public String getXgsj() {
		return xgsj;
	}
	public void setXgsj(String xgsj) {
		this.xgsj = xgsj;
	}
	public String getXgr() {
		return xgr;
	}
	public void setXgr(String xgr) {
		this.xgr = xgr;
	}


}
