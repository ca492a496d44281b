/*
 * Holds the full detail of one repair request as a Serializable bean, with submitter, repair,
 * attachment and rating fields. The constructor fills only the submitter's side and the request
 * content, and everything else stays null until its setter runs. Two accessors add behaviour:
 * setWxdz turns null into an empty string, and getBxsj normalizes the stored submit time on read
 * and writes the result back into the field.
 */
package com.evmeren.logistics_management.repair.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Repair_Form_Detail_Response implements Serializable {
	private String bxId;// 报修ID
	private String bxr;// 报修人
	private String bxrgh;// 报修人工号
	private String bxdw;// 报修单位
	private String lxdh;// 联系电话
	private String wxdz;// 维修地址
	private String bxsj;// 报修时间
	private String bxnr;// 报修内容
	private String[] bxnrfj;// 报修内容附件列表
	private String wxr;// 维修人
	private String wxrgh;// 维修人工号
	private String wxsj;// 维修时间
	private String wxnr;// 维修内容
	private String wxfs;// 维修方式
	private String wxjl;// 维修结论
	private String clqk;// 处理情况
	private String wxdw;// 维修单位
	private String wxzt;// 维修状态
	private String[] wxnrfj;// 维修内容附件列表
	private String wxsc;// 维修时长
	private String pjxj;//评价星级
	private String pjnr;//评价内容
	private String pjzt;//评价状态（0：未评价）

	private String zone;//区域

	/**
	 * Repair, rating, status, id, time and zone fields are not set here and stay null; the
	 * attachment array is stored as passed, not copied.
	 */
	public Repair_Form_Detail_Response(String bxr, String bxrgh, String bxdw,
                                       String lxdh, String wxdz, String bxnr, String[] bxnrfj) {
		super();
		this.bxr = bxr;
		this.bxrgh = bxrgh;
		this.bxdw = bxdw;
		this.lxdh = lxdh;
		this.wxdz = wxdz;
		this.bxnr = bxnr;
		this.bxnrfj = bxnrfj;
	}

	public String getBxId() {
		return bxId;
	}

	public void setBxId(String bxId) {
		this.bxId = bxId;
	}

	public String getBxr() {
		return bxr;
	}

	public void setBxr(String bxr) {
		this.bxr = bxr;
	}

	public String getBxrgh() {
		return bxrgh;
	}

	public void setBxrgh(String bxrgh) {
		this.bxrgh = bxrgh;
	}

	public String getBxdw() {
		return bxdw;
	}

	public void setBxdw(String bxdw) {
		this.bxdw = bxdw;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getWxdz() {
		return wxdz;
	}

	public void setWxdz(String wxdz) {
		// Null becomes an empty string, so getWxdz returns no null once this setter has run; the
		// constructor assigns the field directly and can still store null.
		if (wxdz == null) {
			this.wxdz = "";
		} else {
			this.wxdz = wxdz;
		}
	}

	/**
	 * Parses the stored text as yyyy-MM-dd HH:mm and overwrites the field with the reformatted
	 * result. Parsing reads only the leading text it needs, so trailing seconds are dropped, and
	 * under the lenient default an out-of-range part such as minute 75 rolls into the next hour.
	 * Text that does not match throws ParseException to the caller and leaves the field as it was.
	 */
	public String getBxsj() throws Exception {
		// Null or empty skips parsing and is returned unchanged.
		if (bxsj == null || bxsj.isEmpty()) {// 防止空指针异常
			return bxsj;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date;
		date = sdf.parse(bxsj);
		bxsj = sdf.format(date);
		return bxsj;
	}

	public void setBxsj(String bxsj) {
		this.bxsj = bxsj;
	}

	public String getBxnr() {
		return bxnr;
	}

	public void setBxnr(String bxnr) {
		this.bxnr = bxnr;
	}

	public String getWxr() {
		return wxr;
	}

	public void setWxr(String wxr) {
		this.wxr = wxr;
	}

	public String getWxrgh() {
		return wxrgh;
	}

	public void setWxrgh(String wxrgh) {
		this.wxrgh = wxrgh;
	}

	public String getWxsj() {
		return wxsj;
	}

	public void setWxsj(String wxsj) {
		this.wxsj = wxsj;
	}

	public String getWxnr() {
		return wxnr;
	}

	public void setWxnr(String wxnr) {
		this.wxnr = wxnr;
	}

	public String getWxfs() {
		return wxfs;
	}

	public void setWxfs(String wxfs) {
		this.wxfs = wxfs;
	}

	public String getWxjl() {
		return wxjl;
	}

	public void setWxjl(String wxjl) {
		this.wxjl = wxjl;
	}

	public String getClqk() {
		return clqk;
	}

	public void setClqk(String clqk) {
		this.clqk = clqk;
	}

	public String getWxdw() {
		return wxdw;
	}

	public void setWxdw(String wxdw) {
		this.wxdw = wxdw;
	}

	public String getWxzt() {
		return wxzt;
	}

	public void setWxzt(String wxzt) {
		this.wxzt = wxzt;
	}

	public String[] getBxnrfj() {
		return bxnrfj;
	}

	/**
	 * Stores the caller's array itself, so later changes to that array show through getBxnrfj.
	 */
	public void setBxnrfj(String[] bxnrfj) {
		this.bxnrfj = bxnrfj;
	}

	public String[] getWxnrfj() {
		return wxnrfj;
	}

	public void setWxnrfj(String[] wxnrfj) {
		this.wxnrfj = wxnrfj;
	}

	public String getWxsc() {
		return wxsc;
	}

	public void setWxsc(String wxsc) {
		this.wxsc = wxsc;
	}

	public String getPjxj() {
		return pjxj;
	}

	public void setPjxj(String pjxj) {
		this.pjxj = pjxj;
	}

	public String getPjnr() {
		return pjnr;
	}

	public void setPjnr(String pjnr) {
		this.pjnr = pjnr;
	}

	public String getPjzt() {
		return pjzt;
	}

	public void setPjzt(String pjzt) {
		this.pjzt = pjzt;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}
}
