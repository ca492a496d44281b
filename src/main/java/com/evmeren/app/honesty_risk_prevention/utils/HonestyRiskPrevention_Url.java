/*
 * Holds server-relative endpoint paths that the request classes append to the IP and PORT
 * preference values to form full URLs. The fields are public static and not final.
 */
package com.evmeren.app.honesty_risk_prevention.utils;

public class HonestyRiskPrevention_Url {
    public static String HRP_BASE_URL="/jlxmsh/rules/rest/riskControl";
    /**
     * GET_RISK_HOMEPAGE and GET_RISK_PREVENTION_LABEL are computed once from HRP_BASE_URL at class
     * initialisation. Reassigning HRP_BASE_URL later does not change them.
     */
    public static String GET_RISK_HOMEPAGE = HRP_BASE_URL+"/getRiskHomePage";
    public static String GET_RISK_PREVENTION_LABEL = HRP_BASE_URL+"/getRiskPreventionLabel";
    /**
     * RISK_CONTROL_SERVICE and HRP_NEW_BASE_URL hold the same path. RequestUtil uses both, and
     * ModelImpl uses HRP_NEW_BASE_URL.
     */
    public static String RISK_CONTROL_SERVICE = "/jlxmsh/forward/rest/forward/riskControlService";
    public static String HRP_NEW_BASE_URL="/jlxmsh/forward/rest/forward/riskControlService";
    public static String GET_HOME_PAGE="/jlxmsh/rules/rest/riskControl/getRiskHomePageNew";//新模式模块首页接口

    public static String GET_HOME_PAGE_INSIDE="/wf/lcglpt/rest/app/fxfkContorller/getUserRole";//站外首页
    public static String GET_COMPANY_NAME="/wf/lcglpt/rest/app/fxfkContorller/getUserCom"; //获取历史公司名称

    public static String GET_TWO_MENU_DETAIL_LIST="/wf/lcglpt/rest/app/ywfkContorller/getBussinessList";//获取两个责任下拉选择列表
    public static String GET_MENU_DETAIL_LIST="/wf/lcglpt/rest/app/ywfkContorller/getBussinessDetailList";//获取风险项列表
    public static String GET_RISK_DISPOSE_LIST="/jlxmsh/rules/rest/riskControl/getSelectItems";//廉洁风险处理下拉列表
    public static String GET_RISK_DISPOSE_INFO="/wf/lcglpt/rest/app/ywfkContorller/getBussinessDetailById";//安全风险处理信息
    public static String RISK_ITEM_SUBMIT="/wf/lcglpt/rest/app/ywfkContorller/fxtb";//风险项提交
    public static String RISK_REPORTING_SUBMIT="/wf/lcglpt/rest/app/fxfkContorller/applyRisk";//风险上报 提交
    public static String GET_RISK_PROCESSING_LIST="/wf/lcglpt/rest/app/ywfkContorller/getFastList";//快速列表 点击安全风险处理
    public static String SUBMIT_ALL_RISK="/wf/lcglpt/rest/app/ywfkContorller/batchSubmitBusiness";//一键提交全部风险

    /**
     * Used by Risk_ModelImpl.getMessageNotice.
     */
    public static String RISK_getMessageNotice="/jlxmsh/common/rest/commonController/getMessageNotice";
}
