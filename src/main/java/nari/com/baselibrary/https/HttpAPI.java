/*
 * Holds the network addresses the app uses: a host and a port read from stored preferences when
 * the class loads, two fixed external addresses, and a long list of server-relative endpoint paths
 * grouped by feature under short section notes. Apart from IP_MIP, IP, PORT and VPN, each field is
 * a path that starts with a slash, and all but MARKET_LEADS begin with the /jlxmsh/ context root.
 * A few paths end in a slash, a question mark or an open query parameter, so that an identifier or
 * query can be appended to them. Every field is public, static and non-final, so the whole app
 * reads one shared copy and any code may replace a value while the app runs.
 */
package nari.com.baselibrary.https;

import nari.com.baselibrary.utils.PreferenceUtil;

/**
 * Declares no methods and keeps no instance state, so every value is read statically as
 * HttpAPI.NAME and creating an instance gains nothing.
 */
public class HttpAPI {
    // 外网ip
    public static String IP_MIP = "203.0.113.10";
    // 内网ip
    public static String IP = PreferenceUtil.getSharedPreference("IP", "http://172.28.2.58:");
    /**
     * Like IP just above, PORT is read once through PreferenceUtil.getSharedPreference while the
     * class initializes, with the literal passed as the default. The default IP carries the scheme
     * and a trailing colon, while PORT holds only digits, so IP followed by PORT forms scheme,
     * host and port with no separator to add. Storing a new preference later does not update
     * either field; the field itself has to be reassigned.
     */
    public static String PORT = PreferenceUtil.getSharedPreference("PORT", "7002");
    /**
     * Unlike the path fields, VPN is already an absolute URL with scheme, port and path, so it
     * needs nothing in front. IP_MIP above, by contrast, has neither a scheme nor a port.
     */
    public static String VPN = "http://203.0.113.20:8081/nariMobile/app/connectParam";//vpn生产

    /**
     * Login validation here and logout (LOGIN_loginout) share the iscintegrate loginuser base and
     * differ only in the last segment.
     */
    public static String LOGIN_VALIDATE = "/jlxmsh/iscintegrate/rest/common/loginuser/validate";// 登录
    public static String updateDeviceToken = "/jlxmsh/common/rest/messageTS/updateDeviceToken";//更新websocket设备token
    public static String collectPhoneInfo = "/jlxmsh/common/rest/commonController/collectPhoneInfo";//上报设备信息
    public static String appModelStatistics = "/jlxmsh/common/rest/commonController/moduleAudit";//公共埋点接口
    public static String LOGIN_loginout = "/jlxmsh/iscintegrate/rest/common/loginuser/loginout";// 注销
    /**
     * UPLOAD_FILE and APP__TPSC further down hold the same path, so editing one leaves the other
     * pointing at the old endpoint.
     */
    public static String UPLOAD_FILE = "/jlxmsh/common/rest/fileUpload/uploadImgForApp";// 头像
    public static String GET_USER_ROLES = "/jlxmsh/common/rest/commonController/getUserRoles";// 获取用户身份

    /**
     * The trailing slash means a further segment, such as an identifier, is appended to the path.
     * APP__RWDB_renwudaibanXQ in the task block holds the identical string.
     */
    public static String TZGG_QUERY_NOTICE_DETAILS_BY_ID = "/jlxmsh/notice/rest/noticebaseinfo/queryNoticeDetailById/";// 公告详情
    public static String TZGG_ATTEND_OR_NO_ATTEND = "/jlxmsh/notice/rest/noticebaseinfo/attendOrNoAttend";// 参加公告
    public static String TZGG_SAVE = "/jlxmsh/notice/rest/noticebaseinfo/save";// 发公告列表中新增
    public static String APP_CHAILV_DaiBan = "/jlxmsh/mobile/rest/tbuz/";//差旅待办
    public static String TZGG_GET_ATTEND_OR_NO_ATTEND_USER_LIST = "/jlxmsh/notice/rest/noticebaseinfo/getAttendOrNoAttendUserList";// 查询公告参加或未读名单
    public static String TZGG_READ_NOTICE = "/jlxmsh/notice/rest/noticebaseinfo/readNotice";// 阅读公告
    /**
     * This is the noticebaseinfo controller base with a trailing slash, and the other TZGG paths
     * are this prefix plus one more segment.
     */
    public static String TZGG_NOTICEBASE_INFO = "/jlxmsh/notice/rest/noticebaseinfo/";// 发公告列表中查询
    public static String TZGG_GET_READ_AND_NO_READ_NOTICE_LIST = "/jlxmsh/notice/rest/noticebaseinfo/getReadedAndNoReadNoticeList";// 查询点击已读未读名单
    public static String TZGG_KEYREADNOTICE = "/jlxmsh/notice/rest/noticebaseinfo/keyReadNotice";// 重点阅读
    public static String QUNZU_GET_GROUP_INFO = "/jlxmsh/common/rest/tnariappgroupinfo/getGroupInfo";// 自己创建的群组列表
    public static String QUNZU_GET_GROUP_MEMBERS = "/jlxmsh/common/rest/tnariappgroupinfo/getGroupMembers";// 群成员列表
    public static String QUNZU_GROUP_MANGE = "/jlxmsh/common/rest/tnariappgroupinfo/groupMange";// 管理创建群组
    public static String QUNZU_DELETE = "/jlxmsh/common/rest/tnariappgroupinfo/deleteGroupInfo";// 管理删除群组
    public static String QUNZU_UPDATE = "/jlxmsh/common/rest/tnariappgroupinfo/getGroupInfo";// 管理修改群名称

    // 新闻
    public static String APP_NEWS_MARQUEE = "/jlxmsh/news/rest/appnews/marquee";// 新闻服务地址
    /**
     * Although it is listed among the news fields, this path lives under
     * notice/rest/tnariappnewsinfo, the same controller as getMsgList, readMsg and deleteNews
     * further down.
     */
    public static String APP_NEWS_queryMsgDetailList = "/jlxmsh/notice/rest/tnariappnewsinfo/queryMsgDetailList";// 我的消息查询

    public static String APP_NEWS_save = "/jlxmsh/news/rest/appnews/save";// 保存新闻
    /**
     * This is APP_NEWS plus a slash, so appending a segment here produces a sub-path of the news
     * list endpoint.
     */
    public static String APP_NEWS_appnews = "/jlxmsh/news/rest/appnews/";// 获取新闻详情
    /**
     * The trailing slash means a segment is expected after getYgfcList.
     */
    public static String APP_NEWS_getYgfcList = "/jlxmsh/news/rest/appnews/getYgfcList/";// 查看浏览信息

    public static String APP_NEWS_newsDetail = "/jlxmsh/news/rest/appnews/newsDetail";// 新闻详情
    /**
     * Same path as JB_GET_LUNBO in the walking-activity block.
     */
    public static String APP_GZT_getLunBoPicture = "/jlxmsh/common/rest/lunbo/getLunBoPicture";// 焦点图
    // 北京接口
    public static String APP_NEWS = "/jlxmsh/news/rest/appnews";// 获取新闻列表

    public static String APP_BUSINESS_LOGIN = "/jlxmsh/crm/rest/unifiedEntranceController/crmLogin";// 商务-登录
    /**
     * By its note, every business call other than login goes through this single path, so anything
     * that tells those calls apart has to travel in the request rather than in the URL.
     */
    public static String APP_BUSINESS_OTHER = "/jlxmsh/crm/rest/unifiedEntranceController/operateImpl";// 商务-其他类接口

    public static String APP_CHAILV_LOGIN = "/jlxmsh/mobile/rest/tbuz/login";// 差旅-登陆
    public static String APP_CHAILV_PROFIT = "/jlxmsh/mobile/rest/saveform/getProfitCenterNew";// 差旅-判断
    public static String APP_CHAILV_ALLINFO_OLD = "/jlxmsh/mobile/rest/saveform/getAllInfo";// 差旅-获取所有信息
    /**
     * APP_CHAILV_ALLINFO_OLD and this field differ only by the New suffix on the endpoint, so
     * moving a caller from one field to the other changes which server handler answers.
     */
    public static String APP_CHAILV_ALLINFO = "/jlxmsh/mobile/rest/saveform/getAllInfoNew";// 差旅-获取所有信息
    public static String GET_GCFWLX = "/jlxmsh/mobile/rest/saveform/getGCFWLX";// 差旅-获取咨询服务类型
    public static String APP_CHAILV_TODO = "/jlxmsh/mobile/rest/tbuz/todo";// 差旅-待审
    public static String APP_CHAILV_haveDO = "/jlxmsh/mobile/rest/tbuz/havedo";// 差旅-已审
    public static String APP_CHAILV_APPROVAL = "/jlxmsh/mobile/rest/gnzh/approvalGNZH";// 差旅-审批
    public static String APP_CHAILV_HISTORY = "/jlxmsh/mobile/rest/tbuz/history";// 差旅-我的出差
    public static String APP_CHAILV_INPROCESS = "/jlxmsh/mobile/rest/tbuz/inprocess";// 差旅-审批中
    public static String APP_CHAILV_PENDING = "/jlxmsh/mobile/rest/tbuz/pending";// 差旅-被驳回
    public static String APP_CHAILV_RECALLBPM = "/jlxmsh/mobile/rest/saveform/recallBpm";// 差旅-撤回
    public static String APP_CHAILV_DETAIL = "/jlxmsh/mobile/rest/tbuz/detailinfo";// 差旅-查询详情
    public static String APP_CHAILV_ZH_DETAIL = "/jlxmsh/mobile/rest/gnzh/detailinfoAll";// 差旅-查询详情综合
    public static String APP_CHAILV_GJ_DETAIL = "/jlxmsh/mobile/rest/tbuz/detailinfoGJ";// 差旅-查询详情国际
    public static String APP_CHAILV_SAVEREPEAT = "/jlxmsh/mobile/rest/saveform/saveRepeat";// 差旅-保存
    public static String APP_CHAILV_SAVEBXD = "/jlxmsh/mobile/rest/saveform/saveBXD";// 差旅-保存-保险单
    public static String APP_CHAILV_SAVESP = "/jlxmsh/mobile/rest/saveform/saveSP";// 差旅-保存报销
    public static String APP_CHAILV_CITYINFO = "/jlxmsh/mobile/rest/saveform/getCityInfo";// 差旅-获取出发费用范围
    public static String APP_CHAILV_RECALLSP = "/jlxmsh/mobile/rest/saveform/recallSP";// 差旅之撤回报销信息
    public static String APP_CHAILV_GETBMXX = "/jlxmsh/mobile/rest/saveform/getBMXX";// 获取部门信息
    /**
     * This reaches getFYLX under gnzh, while APP_CHAILV_GETFYLX below reaches getFYLX under
     * saveform, so they are two separate endpoints despite the shared name.
     */
    public static String APP_CHAILV_EXP = "/jlxmsh/mobile/rest/gnzh/getFYLX";// 获取费用类型
    public static String APP_CHAILV_GETNBDD = "/jlxmsh/mobile/rest/saveform/getNBDD";// 获取内部地点
    /**
     * The travel form's lodging lookup calls getSleepStandardNew under mobile/rest/saveform,
     * whereas REGU_SLEEPSTANDARD further down calls getSleepStandard under rules.
     */
    public static String APP_CHAILV_GETSLEEP = "/jlxmsh/mobile/rest/saveform/getSleepStandardNew";// 获取国内地区住宿类别
    public static String APP_CHAILV_GETFYLX = "/jlxmsh/mobile/rest/saveform/getFYLX";// 获取费用类型
    public static String APP_CHAILV_GETTODOINFO = "/jlxmsh/mobile/rest/tbuz/getTodoInfo";// 获取单子信息-催办，回收
    // 我的消息

    public static String APP_Msg_getMsgList = "/jlxmsh/notice/rest/tnariappnewsinfo/getMsgList";// 获取消息信息
    public static String APP_Msg_readMsg = "/jlxmsh/notice/rest/tnariappnewsinfo/readMsg";// 读取个人信息
    // 通讯录
    public static String UPDATE_CONTACT = "/jlxmsh/address_book/rest/versionController/updateContact";// 更新通讯录
    // 出差报销
    public static String APP_CHAILV_GETWBS = "/jlxmsh/mobile/rest/saveform/getWBS";// 获取wbs信息

    /**
     * This sits under the rules controller, like the other REGU fields, not under the mobile
     * travel controller.
     */
    public static String REGU_SLEEPSTANDARD = "/jlxmsh/rules/rest/rules/getSleepStandard";// 规则-获取住宿标准
    public static String getProfitCenterForRules = "/jlxmsh/mobile/rest/saveform/getProfitCenterForRules";// 首页-获取专业单位
    public static String getExpenseStandard = "/jlxmsh/mobile/rest/tbuz/getExpenseStandard";// 业务费用

    public static String UPDATE_changePw = "/jlxmsh/UserInfo/rest/utils/changePw";// 密码修改

    public static String REGU_TRAFFICSTANDARD = "/jlxmsh/rules/rest/rules/getTrafficStandard";// 规则-获取交通费标准
    public static String REGU_INVOICE = "/jlxmsh/rules/rest/rules/getInvoice";// 规则税率
    public static String REGU_BM = "/jlxmsh/rules/rest/rules/getDeptList";// 规则部门
    public static String REGU_INVOICE_BM = "/jlxmsh/rules/rest/rules/getInvoiceDeptList";// 规则部门

    /**
     * Same path as SENDDYCODESMS in the mall block.
     */
    public static String SMS_sendDyCodeSMS = "/jlxmsh/app/rest/tbdycode/sendDyCodeSMS";// 获取注册验证码

    public static String REGU_GJ_STANDARD = "/jlxmsh/rules/rest/rules/getRulesTravelStandards";// 规则-国际标准
    /**
     * This differs from REGU_GJ_STANDARD only by the New suffix. Both fields remain, so a caller
     * picks the version by choosing the field.
     */
    public static String REGU_GJ_STANDARD_NEW = "/jlxmsh/rules/rest/rules/getRulesTravelStandardsNew";// 规则-国际标准-改版
    /**
     * Country lookup for the international rules, on the same rules controller as the two standard
     * paths above.
     */
    public static String REGU_GJ_INFO = "/jlxmsh/rules/rest/rules/getTravelCountry";


    /**
     * Registration check and registration (REGISTER_LOGIN) both use the tbdycode controller.
     */
    public static String UPDATE_checkIsRegister = "/jlxmsh/app/rest/tbdycode/checkIsRegister";// 优化app注册流程

    // 注册登录
    public static String REGISTER_LOGIN = "/jlxmsh/app/rest/tbdycode/registerDyCode";// 注册登录
    // 规则超链接
    public static String REGU_HTML = "/jlxmsh/rules/rest/rules/getHTML";// 规则利用hmtl
    // 系统-消息待办
    public static String APP__XXDB_DWCL = "/jlxmsh/bpm_extend/rest/wfoperate/daibanQuery?params=%7B%22columns%22:%22workitemid,workitemname,partiname,processinstname,createtime,graph%22,%0A%22filter%22:%22workitemscope=ALL,DELEG,HELP,AGENT,SELF%22,%0A%22pageIndex%22:%221%22,%0A%22pageSize%22:%2250%22%0A%7D";// 代办事项点击单位处理
    /**
     * This is the bare context root with a trailing slash. Every other path here except
     * MARKET_LEADS starts with this prefix. The work-item query just above embeds its params value
     * already percent-encoded, so passing it through a URL encoder again would double the escapes.
     */
    public static String DEFAULT_URL = "/jlxmsh/";

    // 运检工程
    public static String OPERATE_HEXIN = "/jlxmsh/yunjian/rest/idx/getHeXinZBInfo";// 运检核心指标
    /**
     * The yunjian idx paths share one base; the drill-down and subordinate paths use the New
     * variants of their endpoints.
     */
    public static String OPERATE_DATE = "/jlxmsh/yunjian/rest/idx/getDefautDate";// 默认时间
    public static String OPERATE_COMPANY = "/jlxmsh/yunjian/rest/idx/YJComQuery";// 默认单位
    public static String OPERATE_XQIN = "/jlxmsh/yunjian/rest/idx/getXQInfoNew";// 下钻
    public static String OPERATE_SUB = "/jlxmsh/yunjian/rest/idx/getSubordinateInfoNew";// 下级单位

    // 考勤打卡
    public static String KQDK_GETBASEPOSITION = "/jlxmsh/attend/rest/attend/getBasePosition";// 获取基站信息
    public static String KQDK_GETATTENDDETAILS = "/jlxmsh/attend/rest/attend/getAttendDetails";// 获取考勤明细
    /**
     * Sign-in posts to the same attend controller that answers the base-station query just above.
     */
    public static String KQDK_SIGN = "/jlxmsh/attend/rest/attend/sign";// 考勤打卡
    public static String KQDK_CARDSTATISTICS = "/jlxmsh/attend/rest/attend/cardStatistics";// 考勤统计
    public static String KQDK_getAttendRecordOfMonth = "/jlxmsh/attend/rest/attend/getAttendRecordOfMonth";// 月度考勤记录

    // 合同信息
    public static String APP__XMGL_HTSS = "/jlxmsh/contract/rest/contract/contractQuery";// 我的关注 合同搜索
    public static String APP__XMGL_HTXQ = "/jlxmsh/contract/rest/contract/contractDetailQuery";// 获取合同详情
    public static String APP__XMGL_QXGZ = "/jlxmsh/contract/rest/contract/contractConcernOrNot";// 取消关注
    /**
     * Same path as APP__XMGL_HTSS, so the followed list and the contract search reach one
     * contractQuery endpoint, and whatever separates them has to be in the request.
     */
    public static String APP__XMGL_YGZ = "/jlxmsh/contract/rest/contract/contractQuery";// 获取已关注列表
    public static String APP__XMGL_JDZX = "/jlxmsh/contract/rest/contract/executionProgressQuery";// 获取合同金额
    public static String APP__XMGL_CKXQ = "/jlxmsh/contract/rest/contract/pressDetailQuery";// 获取催款详情

    public static String APP__PERSON_INFO = "/jlxmsh/common/rest/grzcxx/findPersonInfo";// 获取个人信息

    // 意见反馈
    public static String APP__YJFK_saveAdvice = "/jlxmsh/common/rest/commonController/saveAdvice";// 提交意见

    // 任务待办
    public static String APP__RWDB_tongzhigonggao = "/jlxmsh/bpm_extend/rest/wfoperate/daibanQuery?params=%7B%22columns%22:%22workitemid,workitemname,partiname,processinstname,createtime,graph%22,%0A%22filter%22:%22workitemscope=ALL,DELEG,HELP,AGENT,SELF%22,%0A%22pageIndex%22:%221%22,%0A%22pageSize%22:%2250%22%0A%7D";// 通知公告和已办列表
    /**
     * This uses the same fixed, percent-encoded params as the daibanQuery strings above; only the
     * endpoint, yibanQuery, differs. Because the params are baked into the literal, changing any
     * of them means editing the encoded string itself.
     */
    public static String APP__RWDB_tongzhigonggaoYD = "/jlxmsh/bpm_extend/rest/wfoperate/yibanQuery?params=%7B%22columns%22:%22workitemid,workitemname,partiname,processinstname,createtime,graph%22,%0A%22filter%22:%22workitemscope=ALL,DELEG,HELP,AGENT,SELF%22,%0A%22pageIndex%22:%221%22,%0A%22pageSize%22:%2250%22%0A%7D";// 通知公告已办个数
    /**
     * The trailing slash leaves the attendTask controller base open, so the operation is appended
     * as the next segment.
     */
    public static String APP__RWDB_BqAndQjDoOrToDoList = "/jlxmsh/attend/rest/attendTask/";//任务待办--考勤异常单数量和请假待办已办数量接口
    public static String APP__RWDB_renwudaibanXQ = "/jlxmsh/notice/rest/noticebaseinfo/queryNoticeDetailById/";// 公告详情
    /**
     * The path ends with processInstId=, so the instance value is concatenated directly after the
     * equals sign. Any escaping that value needs has to happen before it is appended.
     */
    public static String APP__RWDB_renwudaibanLC = "/jlxmsh/bpm_extend/rest/wfoperate/getProcessRecord?processInstId=";// 公告流程
    public static String APP__TPSC = "/jlxmsh/common/rest/fileUpload/uploadImgForApp";// 图片上传下载
    /**
     * Invite, registration and SMS codes all sit on the tbdycode controller.
     */
    public static String APP__invite = "/jlxmsh/app/rest/tbdycode/invite"; // 邀请好友
    /*
     * 领导日程
     */
    public static String LDRC_getScheduleInfoList = "/jlxmsh/schedule/rest/ScheduleController/getScheduleInfoList";// 日程
    /**
     * LDRC_getScheduleInfoList, this field and LDRC_getAllUser carry the same short note but reach
     * three different ScheduleController endpoints.
     */
    public static String LDRC_getScheduleInfo = "/jlxmsh/schedule/rest/ScheduleController/getScheduleInfo";// 日程
    public static String getLeaderScheduleInfo = "/jlxmsh/schedule/rest/ScheduleController/getLeaderScheduleInfo";// 查看日程
    public static String getScheduleInfoAll = "/jlxmsh/schedule/rest/ScheduleController/getScheduleInfoAll";// 查看日程
    public static String LDRC_getAllUser = "/jlxmsh/schedule/rest/ScheduleController/getAllUser";// 日程
    public static String LDRC_updateLeaderSchedule = "/jlxmsh/schedule/rest/ScheduleController/updateLeaderSchedule";// 修改日程
    public static String LDRC_saveSchedule = "/jlxmsh/schedule/rest/ScheduleController/saveSchedule";// 保存日程
    public static String LDRC_deleteLeaderSchedule = "/jlxmsh/schedule/rest/ScheduleController/deleteLeaderSchedule";// 删除日程

    /*
     * 图文召集
     */
    public static String GET_VOTELIST = "/jlxmsh/vote/rest/votebaseinfo/getVoteList";// 获取投票列表
    public static String GET_VOTEDETAIL = "/jlxmsh/vote/rest/votebaseinfo/getVoteDetail";// 获取投票详情
    /**
     * Casting a vote uses votebaseinfo, while comments on a vote go through the voteleavemessage
     * controller below.
     */
    public static String DO_VOTE = "/jlxmsh/vote/rest/votebaseinfo/vote";
    // 图文召集评论
    public static String COMMENT_LIST = "/jlxmsh/vote/rest/voteleavemessage/getLeavemessageList";// 评论列表
    public static String DO_COMMENT = "/jlxmsh/vote/rest/voteleavemessage/newLeavemessage";// 新增评论

    /**
     * This field has no note; the path reaches updateApp on the tbdycode controller.
     */
    public static String GET_VERSION = "/jlxmsh/app/rest/tbdycode/updateApp";

    /*
     * 物管报修
     */
    public static String Repair_BX_List = "/jlxmsh/logistic/rest/repair/getRepairList?";// 报修列表
    /**
     * Repair_BX_List just above already ends with a question mark, so its query string is appended
     * directly without adding one.
     */
    public static String Repair_getRepairDetail = "/jlxmsh/logistic/rest/repair/getRepairDetail";// 获取报修详情
    public static String Repair_newBill_Submit = "/jlxmsh/logistic/rest/repair/applyForRepair";// 提交新单据
    public static String Repair_wxg_Submit = "/jlxmsh/logistic/rest/repair/updateRepair";// 维修工更新报修单状态
    /**
     * The trailing slash means an image segment is appended to fetch a picture;
     * Repair_Image_deleteImage is built the same way.
     */
    public static String Repair_Image_Loaded = "/jlxmsh/logistic/rest/repair/queryImage/";// 下载图片
    public static String Repair_Image_uploadFileByBlob = "/jlxmsh/logistic/rest/repair/uploadFileByBlob";// 上传图片文件
    public static String Repair_Image_deleteImage = "/jlxmsh/logistic/rest/repair/deleteImage/";// 删除图片文件
    public static String Repair_Rate = "/jlxmsh/logistic/rest/repair/repairJudge";// 提交评价
    public static String Repair_getZoneList = "/jlxmsh/logistic/rest/repair/getZoneList";// 获取区域数据字典
    /**
     * Revoking a request stays on the same repair controller as submit, update and rating.
     */
    public static String Repair_revokeRepair = "/jlxmsh/logistic/rest/repair/revokeRepair";//撤回

    /*
     * 通讯录
     */
    public static String Contact_uploadPhotoForApp = "/jlxmsh/app/rest/appPhoto/uploadPhotoForApp";// 上传自己的头像
    /**
     * Upload, fetch and clear of the user's own photo are three sibling paths on the appPhoto
     * controller.
     */
    public static String Contact_getAppPhoto = "/jlxmsh/app/rest/appPhoto/getAppPhoto";// 获取头像图片
    public static String Contact_cleanAppPhoto = "/jlxmsh/app/rest/appPhoto/cleanAppPhoto";// 清空头像

    /*
     * 班车
     */
    public static String BUS_ATTENTION = "/jlxmsh/scheduled_bus/rest/shuttleBus/getMyShuttleConcern";// 获取关注班车列表
    /**
     * Bus fields appear in two blocks here. Both use scheduled_bus, with shuttleBus for concern,
     * estimate and notice calls and stationMap for stations and positions.
     */
    public static String BUS_getNearestStations = "/jlxmsh/scheduled_bus/rest/shuttleBus/getNearestStations";// 获取最近的两个站点

    /*
     * 计步器
     */
    public static String COLLECT_STEP = "/jlxmsh/rules/rest/step/collectStepCount";// 上传计步器步数
    public static String STEPS_RANKING = "/jlxmsh/rules/rest/step/getStepList";// 获取排行榜
    /**
     * Clearing, listing and config all share the rules step controller with the step upload above.
     */
    public static String CLEAR_RANKING = "/jlxmsh/rules/rest/step/cleanUpStep";// 刷新排行榜页面信息
    public static String GET_STEPSTTING = "/jlxmsh/rules/rest/step/getStepConfig";// 获取计步配置信息
    public static String MODIFY_STEPSTTING = "/jlxmsh/rules/rest/step/updateStepConfig";// 修改计步配置手机号信息
    public static String FRIEND_RANKINGLIST = "/jlxmsh/rules/rest/step/getUserRandom";// 排行榜获取好友排行
    /**
     * Likes go to the rank controller rather than step, even though they belong to the step
     * ranking.
     */
    public static String SAVE_PRAISEMSG = "/jlxmsh/rules/rest/rank/saveDZPerson";// 保存点赞信息
    public static String GET_PRAISEMSG = "/jlxmsh/rules/rest/rank/getDZList";// 获取点赞列表
    public static String GET_STEPDAY = "/jlxmsh/rules/rest/step/getStepDayList";// 获取每日步数明细

    //周运动量
    public static String COLLECT_WEEK_STEP = "/jlxmsh/rules/rest/step/collectDaysStepCount"; // 收集上传一周运动量

    /*
     * 班车
     */
    public static String BUS_getStationsByShuttleNo = "/jlxmsh/scheduled_bus/rest/stationMap/getStationsByShuttleNo";// 关注路线信息查询
    /**
     * By its note, this single path serves both following and unfollowing, so the request has to
     * say which.
     */
    public static String BUS_DOCOCERN = "/jlxmsh/scheduled_bus/rest/shuttleBus/doShuttleConcern";// 班车关注或删除关注
    public static String BUS_LINE = "/jlxmsh/scheduled_bus/rest/shuttleBus/getAllShuttleLines";// 班车路线查询
    public static String BUS_getBusPositionBySystemNo = "/jlxmsh/scheduled_bus/rest/stationMap/getBusPositionBySystemNo";// 获取班车位置信息
    public static String BUS_getStationList = "/jlxmsh/scheduled_bus/rest/stationMap/getStationList";// 班车站点信息查询

    public static String BUS_COMMENT = "/jlxmsh/scheduled_bus/rest/shuttleBus/doShuttleEstimate";// 班车评价
    public static String BUS_COMMENT_HISTORY = "/jlxmsh/scheduled_bus/rest/shuttleBus/gethistoryEstimate";// 班车评价历史
    /**
     * This is the commonController getFileUrl path, not a scheduled_bus one, even though it is
     * listed among the bus fields.
     */
    public static String BUS_GET_URL = "/jlxmsh/common/rest/commonController/getFileUrl";// 获取图片地址
    public static String BUS_stationCorrect = "/jlxmsh/scheduled_bus/rest/stationMap/stationCorrect";// 班车站点纠偏
    public static String BUS_SUG = "/jlxmsh/scheduled_bus/rest/stationMap/stationAdvice";// 班车意见反馈

    /*
     * 健步活动
     */
    public static String JB_GET_ACTIVITIES = "/jlxmsh/rules/rest/stepActivity/getActivities";// 获取活动
    /**
     * Same path as APP_GZT_getLunBoPicture near the top.
     */
    public static String JB_GET_LUNBO = "/jlxmsh/common/rest/lunbo/getLunBoPicture";// 获取轮播图
    public static String JB_ACTIVITY_APPLY = "/jlxmsh/rules/rest/stepActivity/doApplyActivity";// 参加活动
    public static String JB_GEREN_RANK = "/jlxmsh/rules/rest/stepActivity/getGeRenRank";// 个人活动排行
    public static String JB_POST_MessageList = "/jlxmsh/rules/rest/activityMessage/getActivityMessageList";// 活动按时间排序评论
    public static String JB_GET_ACTIVITYID = "/jlxmsh/rules/rest/stepActivity/getActivitieById";// 活动详情需要根据活动id重新获取下
    /**
     * New activity comments use the activityMessage controller; delStepComment further down
     * removes them on that same controller.
     */
    public static String JB_POST_newActivityMessage = "/jlxmsh/rules/rest/activityMessage/newActivityMessage";// 新增评论

    /*
     * 健步 云图排行
     */
    public static String GET_VIRTUALMAP = "/jlxmsh/rules/rest/step/getVirtualMap";// 上报当前城市并返回当前城市健步人数
    public static String GET_CITYPERSONCOUNT = "/jlxmsh/rules/rest/step/getCityPersonCount";// 云图
    /**
     * Participation and the top-ranking board come from stepActivity, whereas the map, city count
     * and first-date paths use step.
     */
    public static String GET_JOINRANKING = "/jlxmsh/rules/rest/stepActivity/getCanYuRank";// 参加排名
    public static String GET_CLOUNDRANKING = "/jlxmsh/rules/rest/stepActivity/getFengYunRank";// 风云榜
    public static String GET_FIRSTOPENTIME = "/jlxmsh/rules/rest/step/getFirstDate";// 获取首次开启健步时间

    /*
     * 班车公告
     */
    public static String BUS_getShuttleNotice = "/jlxmsh/scheduled_bus/rest/shuttleBus/getShuttleNotice";// 班车公告滚动播放文字
    public static String BUS_getShuttleNoticeLunBo = "/jlxmsh/scheduled_bus/rest/shuttleBus/getShuttleNoticeLunBo";// 班车公告轮播图片
    public static String BUS_addShuttleNotice = "/jlxmsh/scheduled_bus/rest/shuttleBus/addShuttleNotice";// 上传班车公告
    /**
     * Add, delete and both notice reads share the shuttleBus controller.
     */
    public static String BUS_deleteShuttleNotice = "/jlxmsh/scheduled_bus/rest/shuttleBus/deleteShuttleNotice";// 删除班车公告

    /*
     * 考勤登录
     */
    public static String LOGIN_ATTEND = "/jlxmsh/attend/rest/attend/login";//考勤 登录
    /**
     * Same getDataDict path as GETBQTYPE, so the kind of dictionary wanted has to be told apart in
     * the request.
     */
    public static String Attend_TYPE = "/jlxmsh/attend/rest/attend/getDataDict";//考勤类型

    public static String OVERTIME_TYPE = "/jlxmsh/attend/rest/attend/getOvertimeType";//加班类型

    /*
     * 考勤统计
     */
    public static String LEAVE_BUSINESS_ONPROCESS = "/jlxmsh/attend/rest/leave/onProcess";// 外勤出差登录
    public static String LEAVE_BUSINESS_TOPROCESS = "/jlxmsh/attend/rest/leave/toProcess";// 外勤出差统计
    public static String LEAVE_BUSINESS_HISTORY = "/jlxmsh/attend/rest/leave/history";// 外勤出差我的
    public static String LEAVE_BUSINESS_TODO = "/jlxmsh/attend/rest/leave/todo";// 外勤出差我的待审
    public static String LEAVE_BUSINESS_SAVE_LEAVE_APPLY = "/jlxmsh/attend/rest/leave/saveLeaveApply";// 外勤出差我的请假申请保存
    public static String LEAVE_BUSINESS_SAVE_OVERTIME_APPLY = "/jlxmsh/attend/rest/leave/overTimeApplySave";// 外勤出差加班申请保存
    public static String LEAVE_BUSINESS_SAVE_BUSINESS_APPLY = "/jlxmsh/attend/rest/leave/tripApplySave";// 外勤出差申请保存

    public static String LEAVE_BUSINESS_SUBMIT_OVERTIME_APPLY = "/jlxmsh/attend/rest/leave/overTimeSubmit";// 外勤出差加班申请提交
    public static String LEAVE_BUSINESS_SUBMIT_LEAVE_APPLY = "/jlxmsh/attend/rest/leave/submitLeaveApply";// 请假申请提交
    public static String LEAVE_BUSINESS_SUBMIT_BUSINESS_APPLY = "/jlxmsh/attend/rest/leave/tripSubmit";// 外勤出差申请提交
    public static String GET_ATTEND_DELAYED_LIST = "/jlxmsh/attend/rest/attendTask/getAttendDeleyedList";// 延长审批或请假即加班申请
    /**
     * The trailing slash leaves the leave controller base open, so the operation is appended as a
     * segment. The note names one use, but the prefix itself is generic.
     */
    public static String LEAVE_Bill_Detail = "/jlxmsh/attend/rest/leave/";// 撤销

    public static String getWorkFlowInfo = "/jlxmsh/attend/rest/leave/getWorkFlowInfo";// 获取工作流信息
    public static String TRIPUNIT = "/jlxmsh/attend/rest/attendStat/tripUnit";//外勤审批
    public static String OVERTIMERANK = "/jlxmsh/attend/rest/attendStat/overtimeRank";//加班排名
    public static String TRIPRANK = "/jlxmsh/attend/rest/attendStat/tripUnitRank";//外勤排名
    /**
     * QjRANK and ISLEADER hold the same unifiedEntrance path, so the request has to tell the two
     * operations apart.
     */
    public static String QjRANK = "/jlxmsh/attend/rest/attend/unifiedEntrance";//请假排名
    public static String OVERTIMEUNIT = "/jlxmsh/attend/rest/attendStat/overtimeUnit";//加班
    public static String GETHISTORYATTENDRECORD = "/jlxmsh/attend/rest/attend/getHistoryAttendRecord";//获取历史考勤记录
    public static String ISLEADER = "/jlxmsh/attend/rest/attend/unifiedEntrance";//是否领导

    /*
     * 考勤补卡	 */
    public static String ATTENDUNIT = "/jlxmsh/attend/rest/attendStat/attendUnit";
    public static String ATTENDAPPLYLIST = "/jlxmsh/attend/rest/attendTask/getAttendApplyList";//个人申请异常列表
    public static String GETATTENABNORMAL = "/jlxmsh/attend/rest/attendTask/getAttendAbnormalList";//查看异常列表
    public static String GETBQTYPE = "/jlxmsh/attend/rest/attend/getDataDict";//查找补卡原因
    public static String ATTENDAPPLY = "/jlxmsh/attend/rest/attendTask/attendApply";//补卡提交申请
    /**
     * The bus image upload is listed in the attendance block but uses the common fileUpload
     * controller, like UPLOAD_FILE, with a different final segment.
     */
    public static String UPLOADIMGFORSHUTTLE = "/jlxmsh/common/rest/fileUpload/uploadImgForShuttle";//班车图片上传
    public static String ATTENDAPPLYDETAIL = "/jlxmsh/attend/rest/attendTask/attendApplyDetail";//补卡申请详情
    public static String ATTENDCHECK = "/jlxmsh/attend/rest/attendTask/attendCheck";//补卡审核
    /**
     * This holds the same string as ATTENDCHECK above, so both fields need updating if the
     * endpoint moves.
     */
    public static String ATTEND_CHECK = "/jlxmsh/attend/rest/attendTask/attendCheck";//补卡审核
    public static String ATTENDUNITSTATCHART = "/jlxmsh/attend/rest/attendStat/attendUnitStatChart";
    public static String ATTENDUNITSTATDATA = "/jlxmsh/attend/rest/attendStat/attendUnitStatData";
    /**
     * The batch review is a separate attendCheckAll endpoint beside the single attendCheck.
     */
    public static String ATTEND_CHECK_ALL = "/jlxmsh/attend/rest/attendTask/attendCheckAll";//批量补卡审核

    /*
     * 商城
     */
    public static String MALLINFO = "/jlxmsh/huaning_mall/rest/mall/v2/index";//商城主页信息获取  获取catagory_list，bannerPic_list
    public static String GET_GOODS_INFO_BY_ID = "/jlxmsh/huaning_mall/rest/appgoods/getGoodsInfoById";//根据商品ID，获取商品的详细内容
    /**
     * The cart update and cart read use the New endpoints, while DELETECART still calls deleteCart
     * without the suffix.
     */
    public static String UPDATE_CHART = "/jlxmsh/huaning_mall/rest/mall/updateCartNew";//设置sku数量
    public static String GET_PICKUP_ADDRESS = "/jlxmsh/huaning_mall/rest/appgoods/getPickUpAddress";//获取自提点列表
    public static String CartINFO = "/jlxmsh/huaning_mall/rest/mall/getCartNew";//获取购物车信息
    public static String GETORDERLIST = "/jlxmsh/huaning_mall/rest/appgoods/getOrderList";//我的订单
    public static String CONFIRMRECEIPTFORAPP = "/jlxmsh/huaning_mall/rest/mall/confirmReceiptForApp";//确认收货
    public static String ORDERISCOMPLETE = "/jlxmsh/huaning_mall/rest/mall/orderIsComplete";//订单是否完成
    public static String CREATEORDER = "/jlxmsh/huaning_mall/rest/appgoods/createOrder";//根据购物车信息，创建订单，返回ID
    public static String GET_CHART_NUM = "/jlxmsh/huaning_mall/rest/mall/getCartNum"; // 首页获取购物车数量，sessionId on cookie
    public static String PAYORDER = "/jlxmsh/huaning_mall/rest/appgoods/payOrder";
    public static String DELETECART = "/jlxmsh/huaning_mall/rest/mall/deleteCart";//删除购物车中的数据
    public static String GETADDRESSLIST = "/jlxmsh/huaning_mall/rest/address/getAddressList";//获取常用地址
    /**
     * GETADDRESSLIST and this field differ only by underscores in the name, but they reach
     * getAddressList and getAddressListNew respectively.
     */
    public static String GET_ADDRESS_LIST = "/jlxmsh/huaning_mall/rest/address/getAddressListNew"; // 获取自己地址列表（new）
    public static String getMyPickUpAddress = "/jlxmsh/huaning_mall/rest/appgoods/getMyPickUpAddress"; // 获取自己的自提点
    public static String setMyDefaultPickUpAddress = "/jlxmsh/huaning_mall/rest/appgoods/setMyDefaultPickUpAddress"; // 设置默认自提点
    public static String ADDRESS_SAVE = "/jlxmsh/huaning_mall/rest/address/saveAddressNew";//保存常用地址
    public static String ADDRESS_DELETEBYID = "/jlxmsh/huaning_mall/rest/address/deleteById";//删除地址
    public static String GOODS_SEARCH = "/jlxmsh/huaning_mall/rest/hngoods/searchGoodsInfo";//搜索商品信息
    public static String GET_CATALOG = "/jlxmsh/huaning_mall/rest/mall/getCatalog"; // 获取三级分类
    /**
     * getJDCatalog is a catalog endpoint separate from getCatalog above.
     */
    public static String GET_JD_CATALOG = "/jlxmsh/huaning_mall/rest/mall/getJDCatalog"; // 获取京东的的三级分类
    public static String BATCH_GET_FREIGHT = "/jlxmsh/huaning_mall/rest/mall/batchGetFreightAndBuyCheck"; // 获取商品邮费
    public static String CHECK_PICK_UP = "/jlxmsh/huaning_mall/rest/mall/checkPickUp"; // 判断地址是否存在自提点
    public static String CHECK_STOCK = "/jlxmsh/huaning_mall/rest/mall/checkStock"; // 校验京东库存
    public static String ORDER_DETAIL = "/jlxmsh/huaning_mall/rest/appgoods/getOrderInfoById"; // 订单详情
    public static String REFUND_ORDER_DETAIL = "/jlxmsh/huaning_mall/rest/hngoods/refundOrderInfo"; // 退款详情
    public static String ORDER_CANCLE = "/jlxmsh/huaning_mall/rest/appgoods/orderCancel"; // 取消订单
    /**
     * This is a second receipt confirmation: CONFIRMRECEIPTFORAPP reaches confirmReceiptForApp,
     * while this field reaches confirmReceiptForLogistics.
     */
    public static String ORDER_CONFIRM_EXPRESS = "/jlxmsh/huaning_mall/rest/mall/confirmReceiptForLogistics"; // 确认收货
    /**
     * The path already carries a moduleName query parameter, so any further parameter must be
     * joined with an ampersand, not a question mark.
     */
    public static String UPLOAD_ORDER_COMMENT_PIC = "/jlxmsh/common/rest/fileUpload/uploadImgForModule?moduleName=huaning_mall/estimate"; // 上传评价图片
    public static String UPLOAD_ORDER_COMMENT = "/jlxmsh/huaning_mall/rest/appgoods/estimateOrder"; // 订单评价

    public static String ODER_SETTING_GETURLS = "/jlxmsh/huaning_mall/rest/mall/getUrls";//获取虚拟物品主页
    public static String GET_HOT_WORDS = "/jlxmsh/huaning_mall/rest/appgoods/getHotWords";//获取搜索栏
    public static String SEARCHORDER = "/jlxmsh/huaning_mall/rest/appgoods/searchOrder";//查询订单
    public static String getArea = "/jlxmsh/huaning_mall/rest/address/getArea";//获取地区
    public static String GET_HuaNingNews = "/jlxmsh/huaning_mall/rest/appgoods/getHuaNingNews";
    public static String getCardDetail = "/jlxmsh/huaning_mall/rest/appgoods/getCardDetail";//获取虚拟商品详情
    public static String SETPHONENOPWD = "/jlxmsh/huaning_mall/rest/mall/setPhoneNoPwd"; // 设置免密
    public static String VALIDATEUSERIDENTITY = "/jlxmsh/huaning_mall/rest/appgoods/validateUserIdentity"; // 校验用户身份
    public static String SETPHONEPWD = "/jlxmsh/huaning_mall/rest/mall/setPhonePwd"; // 设置验证码之后发送验证码
    public static String GETPHONEPWDSWITCH = "/jlxmsh/huaning_mall/rest/mall/getPhonePwdSwitch"; // 获取验证码是否开启
    public static String CLOSEPHONENOPWD = "/jlxmsh/huaning_mall/rest/mall/closePhoneNoPwd"; // 关闭免密支付
    /**
     * Same path as SMS_sendDyCodeSMS near the top.
     */
    public static String SENDDYCODESMS = "/jlxmsh/app/rest/tbdycode/sendDyCodeSMS"; // 验证短信验证码
    public static String UPDATEPHONEPWD = "/jlxmsh/huaning_mall/rest/mall/updatePhonePwd"; // 免密支付情况下更新短信验证码

    /* 工程调整 */
    public static String engineeringService = "/jlxmsh/forward/rest/forward/engineeringService";//公共接口
    public static String delStepComment = "/jlxmsh/rules/rest/activityMessage/deleteActivityMessage";//删除评论

    public static String APPEXCEPTION = "/jlxmsh/common/rest/commonController/appException";//APP异常收集接口

    /**
     * This is the only path outside the /jlxmsh/ root. Placed after IP and PORT like the others,
     * it reaches a different context root on that host.
     */
    public static String MARKET_LEADS = "/CRM-API/unifiedEntranceController/operateImpl"; // 市场线索客户登陆

    public static String IS_SHOW_JD_AREA = "/jlxmsh/huaning_mall/rest/hngoods/isShowJD"; //判断含有京东商品信息
    /**
     * The logistics tracking lookup and the isShowJD check above both use the huaning_mall
     * context.
     */
    public static String GETJDORDERTRACK = "/jlxmsh/huaning_mall/rest/appgoods/getJdOrderTrack";//查询京东物流
    public static String bpmService = "/jlxmsh/forward/rest/forward/bpmService";// 统一标准接口

    /**
     * Deletion shares the tnariappnewsinfo controller with getMsgList and readMsg.
     */
    public static String deleteNews = "/jlxmsh/notice/rest/tnariappnewsinfo/deleteNews"; //删除我的消息

    public static String contractComQuery = "/jlxmsh/contract/rest/contract/contractComQuery";//我的关注 合同单位搜索

    //通讯录
    public static String GET_ZZJG = "/jlxmsh/address_book/rest/depTreeController/getZzjg"; //获取组织架构
    /**
     * The org tree and the person and node searches sit under address_book, next to
     * UPDATE_CONTACT's versionController higher up.
     */
    public static String CONTACT_GETTREE = "/jlxmsh/address_book/rest/depTreeController/getTree"; //获取树结构
    public static String CONTACT_SEARCHPERSON = "/jlxmsh/address_book/rest/personController/searchPerson"; //通讯录模糊查询人
    public static String CONTACT_SEARCHCOM = "/jlxmsh/address_book/rest/personController/searchCom"; //通讯录模糊查询树节点

    //获取接口
    public static String GETTHEMEINFO ="/jlxmsh/common/rest/commonController/getThemeInfo"; //静态资源获取
}
