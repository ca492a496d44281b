/*
 * Serializable holder for contract search criteria: organisation, name, customer, order number,
 * WBS, signing-date and amount ranges, sales manager, province, and invoicing and payment status,
 * plus two boolean flags. It has only plain getters and setters, with no validation and no derived
 * state. Every value, including dates and amounts, is a String kept as given. The caller must
 * check formats and that each "From" value is not after its "To" value.
 */
package com.evmeren.app.hetongsousuo.bean;

import java.io.Serializable;

/** 
 * 查询 对象 
 */
public class SelectEntry implements Serializable{
    /**
     * 组织机构id
     */
    private String orgId;
    /**
     * 合同名称
     */
    private String contractName;
    /**
     * 客户名称
     */
    private String customerName;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     *  WBS 项目号
     */
    private String wbs;
    /**
     * 签订日期从
     */
    private String signDateFrom;
    /**
     * 签订日期至
     */
    private String signDateTo;
    /**
     * 合同金额从
     */
    private String contractAmtFrom;
    /**
     * 合同金额至
     */
    private String contractAmtTo;
    /**
     * 销售经理
     */
    private String salesManager;
    /**
     * 是否需要催款
     */
    private boolean sfxyck;
    /**
     * 是否是关注合同
     */
    private boolean sfygzht;

    /**
     * 客户所在省
     */
    private String customerProvince;
    /**
     * 客户所在省编码
     */
    private String customerProvinceCode;

    /**
     * 开票状态
     */
    private String kpzt;
    /**
     * 回款状态
     */
    private String hkzt;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getWbs() {
        return wbs;
    }

    public void setWbs(String wbs) {
        this.wbs = wbs;
    }

    public String getSignDateFrom() {
        return signDateFrom;
    }

    /**
     * Stored as given; no date format is checked, and nothing compares it with signDateTo.
     */
    public void setSignDateFrom(String signDateFrom) {
        this.signDateFrom = signDateFrom;
    }

    public String getSignDateTo() {
        return signDateTo;
    }

    public void setSignDateTo(String signDateTo) {
        this.signDateTo = signDateTo;
    }

    public String getContractAmtFrom() {
        return contractAmtFrom;
    }

    /**
     * Amount bounds stay as text, so a non-numeric value is accepted here.
     */
    public void setContractAmtFrom(String contractAmtFrom) {
        this.contractAmtFrom = contractAmtFrom;
    }

    public String getContractAmtTo() {
        return contractAmtTo;
    }

    public void setContractAmtTo(String contractAmtTo) {
        this.contractAmtTo = contractAmtTo;
    }

    public String getSalesManager() {
        return salesManager;
    }

    public void setSalesManager(String salesManager) {
        this.salesManager = salesManager;
    }

    /**
     * Returns false until set, because the field is a primitive boolean.
     */
    public boolean isSfxyck() {
        return sfxyck;
    }

    public void setSfxyck(boolean sfxyck) {
        this.sfxyck = sfxyck;
    }

    /**
     * Like sfxyck, this defaults to false, so a new instance does not restrict the search to
     * followed contracts.
     */
    public boolean isSfygzht() {
        return sfygzht;
    }

    public void setSfygzht(boolean sfygzht) {
        this.sfygzht = sfygzht;
    }

    public String getCustomerProvince() {
        return customerProvince;
    }

    /**
     * Set apart from customerProvinceCode; nothing keeps the name and the code consistent.
     */
    public void setCustomerProvince(String customerProvince) {
        this.customerProvince = customerProvince;
    }

    public String getCustomerProvinceCode() {
        return customerProvinceCode;
    }

    public void setCustomerProvinceCode(String customerProvinceCode) {
        this.customerProvinceCode = customerProvinceCode;
    }

    public String getKpzt() {
        return kpzt;
    }

    /**
     * Free text; no set of allowed invoicing status values is enforced here.
     */
    public void setKpzt(String kpzt) {
        this.kpzt = kpzt;
    }

    public String getHkzt() {
        return hkzt;
    }

    public void setHkzt(String hkzt) {
        this.hkzt = hkzt;
    }
}
