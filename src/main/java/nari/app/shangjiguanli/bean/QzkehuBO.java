/*
 * Holds one potential-customer record as seventeen string fields, each read and written only
 * through its own getter and setter. There is no constructor beyond the implicit one, so a new
 * instance has every field null until it is set, and nothing here checks formats or required
 * values. No serialVersionUID is declared, so the runtime derives one from the class shape.
 * Adding, removing or renaming a field changes that id, and instances serialized before the change
 * no longer read back.
 */
package nari.app.shangjiguanli.bean;

import java.io.Serializable;

/**
 * 潜在客户属性
 */
@SuppressWarnings("serial")
public class QzkehuBO implements Serializable {

	/**
	 * objId and bh are separate fields, and setting one never changes the other.
	 */
	private String objId;
	private String name;//客户名
	private String bh;//客户编号
	private String hy;//行业
	private String addr;//地址
	private String corpCmpnyName;//客户企业名称（法人单位）
	/**
	 * This field and the other code fields, such as custStatCd, khdj and khlx, hold raw code
	 * strings; nothing here maps them to display names.
	 */
	private String populationGrpCd;//人口群体分类码
	private String priGrpCd;//集团客户主集团码
	private String taxIdenNum;//纳税人识别号
	private String custStatCd;//客户状态码
	private String country;//国家
	private String province;//省
	private String zipcode;//邮政编码
	private String khdj;//客户等级
	private String dzlx;//地址类型
	private String khlx;//客户类型
	private String jobId;//Job ID

	public String getJobId(){
		return jobId;
	}
	public void setJobId(String jobId){
		this.jobId = jobId;
	}
	public String getObjId() {
		return objId;
	}

	public void setObjId(String objId) {
		this.objId = objId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getHy() {
		return hy;
	}

	public void setHy(String hy) {
		this.hy = hy;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getCorpCmpnyName() {
		return corpCmpnyName;
	}

	public void setCorpCmpnyName(String corpCmpnyName) {
		this.corpCmpnyName = corpCmpnyName;
	}

	public String getPopulationGrpCd() {
		return populationGrpCd;
	}

	public void setPopulationGrpCd(String populationGrpCd) {
		this.populationGrpCd = populationGrpCd;
	}

	public String getPriGrpCd() {
		return priGrpCd;
	}

	public void setPriGrpCd(String priGrpCd) {
		this.priGrpCd = priGrpCd;
	}

	public String getTaxIdenNum() {
		return taxIdenNum;
	}

	public void setTaxIdenNum(String taxIdenNum) {
		this.taxIdenNum = taxIdenNum;
	}

	public String getCustStatCd() {
		return custStatCd;
	}

	public void setCustStatCd(String custStatCd) {
		this.custStatCd = custStatCd;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getKhdj() {
		return khdj;
	}

	public void setKhdj(String khdj) {
		this.khdj = khdj;
	}

	public String getDzlx() {
		return dzlx;
	}

	public void setDzlx(String dzlx) {
		this.dzlx = dzlx;
	}

	public String getKhlx() {
		return khlx;
	}

	public void setKhlx(String khlx) {
		this.khlx = khlx;
	}
}
