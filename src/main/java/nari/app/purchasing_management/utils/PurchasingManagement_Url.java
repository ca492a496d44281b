/*
 * Path constants for the approval (BPM) and purchasing (CTM) services. The two forward paths are
 * appended to the configured host and port. The /bpm and /ctm paths are not request addresses
 * themselves; RequestUtil places them in the JSON body's "url" field and posts to the matching
 * forward path. The fields are public static and not final, so any code can reassign them.
 */
package nari.app.purchasing_management.utils;

public class PurchasingManagement_Url {
    //流程审批平台接口
    public static String PM_BPM_BASE_URL = "/jlxmsh/forward/rest/forward/bpmService";

    //采购管理接口
    public static String PM_CTM_BASE_URL = "/jlxmsh/forward/rest/forward/ctmService";

    //获取流程接口--[流程审批平台接口]--URL
    public static String HISTORY = "/bpm/bpmExt/rest/wfappctm/history";//获得历史单据列表
    /**
     * Each BPM path is sent inside the body to PM_BPM_BASE_URL.
     */
    public static String TOPROCESS = "/bpm/bpmExt/rest/wfappctm/toProcess";//获得待处理列表
    public static String ONPROCESS = "/bpm/bpmExt/rest/wfappctm/onProcess";//获得处理中列表
    public static String PENDING = "/bpm/bpmExt/rest/wfappctm/pending";//获得已完结列表
    public static String WFTYPELIST = "/bpm/bpmExt/rest/wfappctm/wfTypeList";//获得可发起流程的单据类型列表



    //接口URL--[采购管理接口]--URL
    public static String QUERYCLCGLIST = "/ctm/cg_app/rest/glcg/queryGlcgList";//查询待提报/已完结关联采购申请单列表
    /**
     * Each CTM path is sent inside the body to PM_CTM_BASE_URL.
     */
    public static String ENDBPM = "/ctm/cg_app/rest/common/sendBpm";//流程审批接口
    public static String BACKBPM = "/ctm/cg_app/rest/common/backBpm";//流程反退接口
    public static String QUERYDETAIL = "/ctm/cg_app/rest/common/queryDetail";//查询采购申请单详情
    public static String QUERYDICT = "/ctm/cg_app/rest/common/queryDict";//查询表字段
    public static String SAVEORSUBMIT  = "/ctm/cg_app/rest/glcg/saveOrSubmit";  //保存和提交定标委员会-关联采购申请单-方案
    /**
     * Unlike its neighbours, this path is used directly as the request address after host and
     * port, with no "url" field in the body.
     */
    public static String GETCOUNTERSIGNUSER = "/jlxmsh/forward/rest/forward/getCountersignUser"; //会签-根据businessKey查询推荐节点未指派人员、未完成人员
    public static String QUERYHQUSER = "/ctm/cg_app/rest/common/queryHqUser"; //会签结束选择下一节点执行人员
    public static String PURCHASINGRESULTS = "/ctm/cg_app/rest/common/queryCgjgBmx"; //查询成交结果【成交金额、是否组合等信息】
    /**
     * Like GETCOUNTERSIGNUSER, this is posted to directly instead of being placed in a body.
     */
    public static String SAVEORUPDATECOUNTERSIGNUSER = "/jlxmsh/forward/rest/forward/saveOrUpdateCountersignUser"; //会签-保存推荐节点参与人员
}
