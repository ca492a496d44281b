/*
 * Holds relative REST paths for the customer-service features. Each path is a plain string with a
 * leading slash and no host, so callers must supply the scheme, host and port. The fields are
 * public, static and non-final, so any code can reassign them at runtime. CS_QUERY_CONDUCTOR and
 * ClientService_getMan hold the same getMan path as separate fields, so editing one leaves the
 * other unchanged.
 */
package nari.app.newclientservice.util;

public class ClientService_Url {
    /**
     * ModelImpl builds its request URL from this path alone, appended to the IP and PORT
     * preferences. None of the /csc paths below take part in that URL.
     */
    public static String customerService="/jlxmsh/forward/rest/forward/customerService";

    //获取代办服务 派单
    public static String CS_WAIT_WORKORDER_QUERY = "/csc/mobile/rest/work/toDoQuery";
    //获取已办服务
    public static String CS_FINISH_WORKORDER_QUERY = "/csc/mobile/rest/work/hasDoQuery";
    //根据客户编号查询信息
    public static String CS_QUERY_CLIENT_INFO = "/csc/mobile/rest/work/custQuery";
    //客户回访获取工单流程信息
    public static String workInfoQuery="/csc/mobile/rest/work/workInfoQuery";
    public static String worklogQuery="/csc/mobile/rest/work/worklogQuery";
    //客户回访派单
    public static String workDispatch = "/csc/mobile/rest/work/workDispatch";
    //客户回访选择受理部门
    public static String CS_QUERY_ACCEPT_DEPARTMENT = "/csc/mobile/rest/work/getDept";
    //客户回访选择责任人
    public static String CS_QUERY_CONDUCTOR = "/csc/mobile/rest/work/getMan";
    //客户回访获取处理信息
    public static String workDispose = "/csc/mobile/rest/work/workDispose";
    //客户回访获取回访信息
    public static String workCheck = "/csc/mobile/rest/work/workCheck";

    //获取用户的业务类型
    public static String CS_BUSINESS_TYPE = "/csc/mobile/rest/work/getWorkType";
    //判断用户是否超时、核实(判断是否可以派单)
    public static String CS_ISTIMEOUT_ISVERIFIED = "/csc/mobile/rest/work/getYorN";

    //根据受理部门获取责任人
    public static String GET_PRESON = "/csc/mobile/rest/work/getPerson";
    public static  String GET_ACCOUNT = "/csc/mobile/rest/work/getAccount";
    //根据边界  类型获取二级类型
    public static String GET_KID_TYPE = "/csc/mobile/rest/work/getChildType";
    //获取业务等级
    public static String GET_LEVEL = "/csc/mobile/rest/work/getLevl";
    //是否校验用电类别
    public static String GET_TRUE_OR_FALSE = "/csc/mobile/rest/work/getTOrF";
    //添加用电类别
    public static String ADD_ORDER = "/csc/mobile/rest/work/addOrder";
    //获取信息用接口
    public static String CS_SERVICE_INFO = "/csc/mobile/rest/work/getQGCInfo";
    //提前反馈获取受理人员接口
    public static String ClientService_getMan = "/csc/mobile/rest/work/getMan";
    //获取该用户所拥有的所有工单
    public static String CS_WORK_INFO = "/csc/mobile/rest/work/getQGCList";
    //提前反馈提交接口
    public static String CS_New_COMMIT = "/csc/mobile/rest/work/workAdvanceFeedBack";
    //获取根据电力服务部获取营业部门
    public static String CS_GET_DEPT_OF_ASC = "/csc/mobile/rest/work/getDeptOfAsc";
    //获取用户权限
    public static String GET_PERMISSION = "/csc/mobile/rest/work/getPermissionByUserId";
    //获取拒绝信息详情
    public static String GET_ORDER_DETAIL = "/csc/mobile/rest/work/getOrderDetialForRtn";
    //重新发起用电申请
    public static String RE_ADD_ORDER = "/csc/mobile/rest/work/reDealSelfServiceOrder";
    //获取业务大类
    public static String GET_BUSI_TYPE = "/csc/mobile/rest/work/getWorkBusiType";
    //根据大类获取供电范围
    public static String GET_RANGE = "/csc/mobile/rest/work/getRange";
    //根据大类小类获取服务等级(不可调整等级-可调整等级-是否启用二次营销)
    public static String GET_DEGREE = "/csc/mobile/rest/work/getDegree";
    //计算流水号下的最高服务等级
    public static String CALCULATE_LEVEL = "/csc/mobile/rest/work/calculateLevel";
}
