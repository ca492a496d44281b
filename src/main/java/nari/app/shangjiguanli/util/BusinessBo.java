/*
 * Plain data holder for one business-opportunity record. It carries the identifiers and codes, the
 * display names, the amount and audit text, and the start/limit paging values. It is Serializable,
 * so it can be written with Java serialization, for example as an Intent extra.
 * BusinessManageListAdapter reads the stage, name, city name, creation time, number, customer
 * name, amount and optyNation to fill each row.
 */
package nari.app.shangjiguanli.util;

import java.io.Serializable;

public class BusinessBo implements Serializable {
	private String objId;// 商机主键
	private String sjmc;// 商机名称
	private String kh;// 客户主键
	private String salesStage;// 销售阶段
	private Double xmgs;// 项目金额（万元）
	private String khhy;// 客户行业
	private String szcs;// 所在城市
	private String sjbh;// 商机编号
	private String cjsj;// 创建时间
	private String cjz;// 创建者
	private String xgsj;// 修改时间
	private String xgr;// 修改人
	/**
	 * start and limit are set by no constructor and stay 0 until their setters run.
	 */
	private int start;
	private int limit;
	/**
	 * szcs_name and kh_name are the values the list adapter shows for city and customer.
	 */
	private String sjlx_name;
	private String khhy_name;
	private String szcs_name;
	private String kh_name;
	private String optyNation;
	private String positionId;
	/**
	 * Builds a record with only the key set; every other field stays null or 0.
	 */
	public BusinessBo(String objId){
		this.objId = objId;		
	}
	/**
	 * The parameter order differs from the field order: the amount comes before the sales stage,
	 * and each code is followed by its name. Callers must pass arguments in exactly this sequence.
	 */
	public BusinessBo(String objId, String sjmc, String kh, Double xmgs,
			String salesStage,String sjlxName, String khhy,String khhyName, String szcs,String szcsName, String sjbh,
			String cjsj, String cjz, String xgsj, String xgr, String kh_name, String optyNation,
			String positionId){
			this.positionId = positionId;
			this.optyNation = optyNation;
			this.objId = objId;
			this.sjmc = sjmc;
			this.kh = kh;
			this.xmgs = xmgs;
			this.salesStage = salesStage;
			this.sjlx_name = sjlxName;
			this.khhy = khhy;
			this.khhy_name = khhyName;
			this.szcs = szcs;
			this.szcs_name = szcsName;
			this.sjbh = sjbh;
			this.cjsj = cjsj;
			this.cjz = cjz;
			this.xgsj = xgsj;
			this.xgr = xgr;
			this.kh_name = kh_name;
	}
	/**
	 * No-arg constructor used when fields are filled through setters.
	 */
	public BusinessBo(){
		
	}
	public String getPositionId() {
		return positionId;
	}
	/**
	 * Stores positionId; callers must use this exact method name.
	 */
	public void setositionId(String positionId) {
		this.positionId = positionId;
	}
	public String getOptyNation() {
		return optyNation;
	}
	public void setOptyNation(String optyNation) {
		this.optyNation = optyNation;
	}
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

	public String getSalesStage() {
		return salesStage;
	}

	public void setSalesStage(String salesStage) {
		this.salesStage = salesStage;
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

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}
	public String getSjlx_name() {
		return sjlx_name;
	}
	public void setSjlx_name(String sjlxName) {
		this.sjlx_name = sjlxName;
	}
	public String getKhhy_name() {
		return khhy_name;
	}
	public void setKhhy_name(String khhyName) {
		this.khhy_name = khhyName;
	}
	public String getSzcs_name() {
		return szcs_name;
	}
	public void setSzcs_name(String szcsName) {
		this.szcs_name = szcsName;
	}
	public String getKh_name() {
		return kh_name;
	}
	public void setKh_name(String khName) {
		this.kh_name = khName;
	}
}
