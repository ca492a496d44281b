/*
 * Holds the relative REST paths of the engineering-service backend, all under the same
 * /pmis/xmqgc/rest/tgcfwApp/ prefix. RequestUtil puts the chosen path into a "url" field of the
 * JSON body rather than appending it to the HTTP address. The fields above getLoginInfo are plain
 * public static and can be reassigned at runtime, while the later ones are final. Field names do
 * not always match the path they hold: the field dwtjcxmx holds the path ending in dwtjcx, and
 * dwtjxq holds the one ending in dwtjcxmx. Lookups should therefore go by the value, not by the
 * field name.
 */
package com.evmeren.engineeringservice.util;

/**
 *接口汇总
 */
public class EnginSer_Url {
    //查询批次
    public  static String BQCX = "/pmis/xmqgc/rest/tgcfwApp/bqcx";
    //个人统计查询
    public  static String grtjcx = "/pmis/xmqgc/rest/tgcfwApp/grtjcx";
    //单位统计查询
    public  static String dwtjcxmx = "/pmis/xmqgc/rest/tgcfwApp/dwtjcx";
    //批次明细查询
    public  static String BQMX = "/pmis/xmqgc/rest/tgcfwApp/bqmx";
    //批次审批
    public  static String BQSP = "/pmis/xmqgc/rest/tgcfwApp/bqSp";
    /**
     * Like the fields above it, this one is not final, so any code can overwrite it before a
     * request reads it.
     */
    public  static String BQBH = "/pmis/xmqgc/rest/tgcfwApp/bqBh";
    //添加或修改批次
    public  static String SAVEORUPDATEBQ = "/pmis/xmqgc/rest/tgcfwApp/saveOrUpdateBq";
    //单位统计明细查询
    public  static String dwtjxq = "/pmis/xmqgc/rest/tgcfwApp/dwtjcxmx";

    /**
     * 获取登陆信息  请求方式：POST
     */
    public static final String getLoginInfo = "/pmis/xmqgc/rest/tgcfwApp/getLoginInfo";


    /**
     * 获取任务单列表  请求方式：POST
     */
    public static final String getRwdList = "/pmis/xmqgc/rest/tgcfwApp/getRwdList";


    /**
     * 获取审批记录 请求方式:POST
     */
    public static final String getSpjl = "/pmis/xmqgc/rest/tgcfwApp/getSpjl";


    /**
     * 根据任务单号查询任务单基本信息 请求方式：POST
     */
    public static final String getRwdInfo = "/pmis/xmqgc/rest/tgcfwApp/getRwdInfo";


    /**
     * 根据任务单号获取项目信息 请求方式：POST
     */
    public static final String getRwdXmList = "/pmis/xmqgc/rest/tgcfwApp/getRwdXmList";


    /**
     * 根据任务单号获取工作内容 请求方式：POST
     */
    public static final String getRwdGznrList = "/pmis/xmqgc/rest/tgcfwApp/getRwdGznrList";


    /**
     * 根据用户ID查询个人的代办信息 请求方式：POST
     */
    public static final String getDlcList = "/pmis/xmqgc/rest/tgcfwApp/getDlcList";


    /**
     * 根据用户ID查询个人的已处理信息 请求方式：POST
     */
    public static final String getYclList = "/pmis/xmqgc/rest/tgcfwApp/getYclList";


    /**
     * 发起任务单审批 请求方式：POST
     */
    public static final String rwdSp = "/pmis/xmqgc/rest/tgcfwApp/rwdSp";


    /**
     * 任务单关闭 请求方式：POST
     */
    public static final String rwdGb = "/pmis/xmqgc/rest/tgcfwApp/rwdGb";


    /**
     * 获取报告单信息 请求方式：POST
     */
    public static final String getBgdInfo = "/pmis/xmqgc/rest/tgcfwApp/getBgdInfo";


    /**
     * 获取报告单列表 请求方式：POST
     */
    public static final String getBgdList = "/pmis/xmqgc/rest/tgcfwApp/getBgdList";


    /**
     * 根据报告单号查询报告单基本信息 请求方式：POST
     */
    public static final String getBaseInfo = "/pmis/xmqgc/rest/tgcfwApp/getBaseInfo";


    /**
     * 根据报告单号获取工作内容 请求方式：POST
     */
    public static final String getBgdGznrList = "/pmis/xmqgc/rest/tgcfwApp/getBgdGznrList";


    /**
     * 根据报告单号获取项目 请求方式：POST
     */
    public static final String getBgdXmList = "/pmis/xmqgc/rest/tgcfwApp/getBgdXmList";


    /**
     * 发起报告单审批 请求方式：POST
     */
    public static final String bgdSp = "/pmis/xmqgc/rest/tgcfwApp/bgdSp";
    //创建报工单 请求方式：POST
    public static final String cjBgd = "/pmis/xmqgc/rest/tgcfwApp/cjBgd";


    /**
     * 提醒-质量及安全文明生产  请求方式：POST
     */
    public static final String remindAttention = "/pmis/xmqgc/rest/tgcfwApp/cxzysx";


    /**
     * 提醒 -工程反馈 请求方式：POST
     */
    public static final String remindFeedBack = "/pmis/xmqgc/rest/tgcfwApp/cxgcfc";


    /**
     * 提醒-遗留问题处理  请求方式：POST
     */
    public static final String remindQuestion = "/pmis/xmqgc/rest/tgcfwApp/cxylwt";


    /**
     * 查询打卡数据 请求方式：POST
     */
    public static final String getDkList = "/pmis/xmqgc/rest/tgcfwApp/dkcx";


    /**
     * 签到 请求方式：POST
     */
    public static final String doDk = "/pmis/xmqgc/rest/tgcfwApp/sign";


    /**
     * 查询日志  请求方式：POST
     */
    public static final String getLogList = "/pmis/xmqgc/rest/tgcfwApp/rzcx";


    /**
     * 创建日志  请求方式：POST
     */
    public static final String createLog = "/pmis/xmqgc/rest/tgcfwApp/cjrz";

    /**
     * 删除日志  请求方式：POST
     */
    public static final String delLog = "/pmis/xmqgc/rest/tgcfwApp/delrz";

}
