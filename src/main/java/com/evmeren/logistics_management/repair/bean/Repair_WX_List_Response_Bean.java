/*
 * Represents one row of the repair list as a Serializable bean, the type Repair_FormList_Adapter
 * renders and passes to the rating screen. Most accessors store and return values unchanged. The
 * virtual id is kept non-null on both read and write. The submit time is normalized to yyyy-MM-dd
 * HH:mm on each read, and the result is written back.
 */
package com.evmeren.logistics_management.repair.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Repair_WX_List_Response_Bean implements Serializable {
	// 报修单号
	private String mgh;
	// 虚拟id
	private String mxVirtualId;
	// 报修人
	private String mbxr;
	// 保修人工号
	private String mbxrgh;
	// 报修人单位
	private String mbxdw;
	// 联系电话
	private String mlxdh;
	// 维修地址
	private String mwxdz;
	// 保修时间
	private String mbxsj;
	// 保修内容
	private String mbxnr;
	// 维修人
	private String mwxr;
	// 维修人工号
	private String mwxrgh;
	// 维修时间
	private String mwxsj;
	// 维修内容
	private String mwxnr;
	// 维修方式
	private String mwxfs;
	// 维修结论
	private String mwxjl;
	// 处理情况
	private String mclqk;
	// 维修单位
	private String mwxdw;
	// 维修状态
	private String mwxzt;
	// 维修用时
	private String mwxsc;

	//评价状态
	private String pjzt;

	private String zone;//区域



	/**
	 * Null reads as an empty string even when the field was never set, so callers need no null
	 * check.
	 */
	public String getMxVirtualId() {
		return mxVirtualId == null ? "" : mxVirtualId;
	}

	public void setMxVirtualId(String mxVirtualId) {
		this.mxVirtualId = mxVirtualId == null ? "" : mxVirtualId;
	}

	public String getMgh() {
		return mgh;
	}

	public void setMgh(String mgh) {
		this.mgh = mgh;
	}

	public String getMbxr() {
		return mbxr;
	}

	public void setMbxr(String mbxr) {
		this.mbxr = mbxr;
	}

	public String getMbxrgh() {
		return mbxrgh;
	}

	public void setMbxrgh(String mbxrgh) {
		this.mbxrgh = mbxrgh;
	}

	public String getMbxdw() {
		return mbxdw;
	}

	public void setMbxdw(String mbxdw) {
		this.mbxdw = mbxdw;
	}

	public String getMlxdh() {
		return mlxdh;
	}

	public void setMlxdh(String mlxdh) {
		this.mlxdh = mlxdh;
	}

	public String getMwxdz() {
		return mwxdz;
	}

	public void setMwxdz(String mwxdz) {
		this.mwxdz = mwxdz;
	}

	public String getMbxsj() {
		try {
			// Null or empty is returned untouched and is not replaced by a space.
			if(mbxsj==null || mbxsj.isEmpty()){
				return mbxsj;
			}
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

			Date date;
			date = sdf.parse(mbxsj);
			// Writes back the canonical form; reading it again parses to the same text, so
			// repeated calls keep it stable.
			mbxsj = sdf.format(date);
		} catch (Exception e) {
			mbxsj = " ";
		}
		return mbxsj;
	}

	public void setMbxsj(String mbxsj) {
		this.mbxsj = mbxsj;
	}

	public String getMbxnr() {
		return mbxnr;
	}

	public void setMbxnr(String mbxnr) {
		this.mbxnr = mbxnr;
	}

	public String getMwxr() {
		return mwxr;
	}

	public void setMwxr(String mwxr) {
		this.mwxr = mwxr;
	}

	public String getMwxrgh() {
		return mwxrgh;
	}

	public void setMwxrgh(String mwxrgh) {
		this.mwxrgh = mwxrgh;
	}

	public String getMwxsj() {
		return mwxsj;
	}

	public void setMwxsj(String mwxsj) {
		this.mwxsj = mwxsj;
	}

	public String getMwxnr() {
		return mwxnr;
	}

	public void setMwxnr(String mwxnr) {
		this.mwxnr = mwxnr;
	}

	public String getMwxfs() {
		return mwxfs;
	}

	public void setMwxfs(String mwxfs) {
		this.mwxfs = mwxfs;
	}

	public String getMwxjl() {
		return mwxjl;
	}

	public void setMwxjl(String mwxjl) {
		this.mwxjl = mwxjl;
	}

	public String getMclqk() {
		return mclqk;
	}

	public void setMclqk(String mclqk) {
		this.mclqk = mclqk;
	}

	public String getMwxdw() {
		return mwxdw;
	}

	public void setMwxdw(String mwxdw) {
		this.mwxdw = mwxdw;
	}

	public String getMwxzt() {
		return mwxzt;
	}

	public void setMwxzt(String mwxzt) {
		this.mwxzt = mwxzt;
	}

	public String getMwxsc() {
		return mwxsc;
	}

	public void setMwxsc(String mwxsc) {
		this.mwxsc = mwxsc;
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
