/*
 * Carries the filters for a repair-list query: a user id, a work number, a start and end time, an
 * lx value and a repair status, each held as a Serializable string with a plain getter and setter.
 */
package com.evmeren.logistics_management.repair.bean;

import java.io.Serializable;

/**
 * No field has a default or a check, so any filter left unset stays null.
 */
public class Repair_WX_List_Request_Filter_Bean implements Serializable {
	private String userId;// 用户ID
	private String gh;// 工号
	private String stime;// 开始时间
	private String etime;// 结束时间
	private String lx;
	private String wxzt;// 维修状态

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getWxzt() {
		return wxzt;
	}

	public void setWxzt(String wxzt) {
		this.wxzt = wxzt;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGh() {
		return gh;
	}

	public void setGh(String gh) {
		this.gh = gh;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

}
