/*
 * LOGIN checks the user against users.json and then the registered emmUsers. On success it stores
 * a session under a random id in emmSessions and the device's parameters under its deviceid in
 * emmDevices. Every clientaccess command other than LOGIN and REGISTERUSER looks that session up
 * through the sessionid cookie, and answers resultcode 2 when there is none. userInfo reads the
 * session from the SessionId header instead, and answers HTTP 401 when it is missing. LOGOUT and
 * UNBINDING delete the session or device entry, and the three report commands append to
 * emmReports, which reports() hands back. DATAAUTH and GETKEYFORSAMSUNG give fixed answers, and a
 * password that platformDecrypted cannot read becomes null before the check.
 */
package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the device-management (EMM) server that the platform's SDK talks to: POST /clientaccess with a
 * "cmd" header (LOGIN, LOGOUT, GETDEVICEINFO, UNBINDING, REGISTERUSER, DATAAUTH, LOCATIONREPORT, REPORTSTATUS,
 * COMMANDRESULT, GETKEYFORSAMSUNG), POST /clientdownload (DOWNLOADCONFIG) and GET /rest/mobile/userInfo.
 * Users are those of users.json (the password as the platform sends it, nari.mip.util.aes.EncryptUtil, checked
 * against what the account area keeps, a changed password included);
 * server settings handed to the device come from emm.json; sessions, bound devices and reports are kept in
 * memory.
 */
public class DeviceManagement implements Area {

    @Override
    public void register(AppServer server) {
        server.post("/clientaccess", this::clientAccess);
        server.post("/clientdownload", this::clientDownload);
        server.get("/rest/mobile/userInfo", this::userInfo);
    }

    private Object clientAccess(Request request) throws Exception {
        String cmd = String.valueOf(request.header("cmd"));
        if ("LOGIN".equals(cmd)) {
            return login(request);
        }
        if ("REGISTERUSER".equals(cmd)) {
            return registerUser(request);
        }
        JSONObject session = session(request.server(), sessionOfCookie(request));
        if (session == null) {
            return result("2", "会话已失效，请重新登录");
        }
        switch (cmd) {
            case "LOGOUT":
                request.server().object("emmSessions").remove(sessionOfCookie(request));
                return result("0", "已登出");
            case "GETDEVICEINFO":
                return deviceInfo(request.server(), session);
            case "UNBINDING":
                request.server().object("emmDevices").remove(session.getString("deviceid"));
                return result("0", "设备已解绑");
            case "DATAAUTH":
                return result("0", "数据授权有效");
            case "LOCATIONREPORT":
            case "REPORTSTATUS":
            case "COMMANDRESULT":
                JSONObject report = new JSONObject(true);
                report.put("cmd", cmd);
                report.put("user", session.getString("loginname"));
                report.put("body", request.json() != null ? request.json() : request.body());
                request.server().list("emmReports").add(report);
                return result("0", "已接收");
            case "GETKEYFORSAMSUNG":
                return result("1", "没有可用的设备管理许可");
            default:
                return result("1", "不支持的命令：" + cmd);
        }
    }

    /** The login checks the user of users.json; the reply carries the session and the push settings. */
    private Object login(Request request) throws Exception {
        AppServer server = request.server();
        String loginName = request.param("loginname");
        JSONObject user = server.findUser(loginName);
        if (user == null) {
            user = server.find("emmUsers", "loginname", loginName);
        }
        if (user == null || !AccountArea.plainPasswordMatches(user, platformDecrypted(request.param("password")))) {
            return result("1", "用户名或密码错误");
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        JSONObject session = new JSONObject(true);
        session.put("loginname", loginName);
        session.put("deviceid", request.param("deviceid"));
        server.object("emmSessions").put(sessionId, session);
        JSONObject device = new JSONObject(true);
        for (String key : new String[] { "deviceid", "esn", "imsi", "ostype", "osversion", "hsetname", "hsetmodel",
                "resolution", "network", "wifimac", "clientid", "clientversion", "isroot", "dpi" }) {
            device.put(key, request.param(key));
        }
        device.put("loginname", loginName);
        server.object("emmDevices").put(String.valueOf(request.param("deviceid")), device);

        JSONObject settings = server.object("emm");
        JSONObject reply = result("0", "登录成功");
        reply.put("sessionid", sessionId);
        reply.put("policies", settings.getJSONObject("policies"));
        String base = server.baseUrl();
        reply.put("pnsurl", base + "/pns");
        reply.put("pnssslurl", base + "/pns");
        reply.put("pnstcpurl", "127.0.0.1:" + settings.getJSONObject("push").getString("tcpPort"));
        return reply;
    }

    private Object registerUser(Request request) {
        AppServer server = request.server();
        String loginName = request.param("loginname");
        if (loginName == null || server.findUser(loginName) != null || server.find("emmUsers", "loginname", loginName) != null) {
            return result("1", "用户已存在");
        }
        JSONObject user = new JSONObject(true);
        user.put("loginname", loginName);
        user.put("password", request.param("password"));
        user.put("username", request.param("username"));
        user.put("phonenumber", request.param("phonenumber"));
        user.put("email", request.param("email"));
        server.list("emmUsers").add(user);
        return result("0", "注册成功");
    }

    private Object deviceInfo(AppServer server, JSONObject session) {
        JSONObject device = server.object("emmDevices").getJSONObject(session.getString("deviceid"));
        if (device == null) {
            return result("1", "设备未绑定");
        }
        JSONObject reply = result("0", "");
        JSONObject deviceInfo = new JSONObject(true);
        for (String key : new String[] { "deviceid", "esn", "imsi", "ostype", "osversion", "hsetname", "hsetmodel", "resolution" }) {
            deviceInfo.put(key, device.get(key));
        }
        JSONObject networkInfo = new JSONObject(true);
        networkInfo.put("network", device.get("network"));
        networkInfo.put("wifimac", device.get("wifimac"));
        JSONObject securityInfo = new JSONObject(true);
        securityInfo.put("isroot", device.get("isroot"));
        reply.put("deviceinfo", deviceInfo);
        reply.put("networkinfo", networkInfo);
        reply.put("securityinfo", securityInfo);
        return reply;
    }

    /** The device configuration (emm.json "config"), as the agent downloads it. */
    private Object clientDownload(Request request) {
        return request.server().object("emm").getString("config");
    }

    /** The logged-in user's details and the servers the platform uses next (emm.json). */
    private Object userInfo(Request request) {
        AppServer server = request.server();
        JSONObject session = session(server, request.header("SessionId"));
        if (session == null) {
            return new Request.Reply(401, "application/json;charset=UTF-8", result("2", "会话已失效").toJSONString().getBytes());
        }
        JSONObject user = server.findUser(session.getString("loginname"));
        JSONObject person = user == null ? null : user.getJSONObject("personInfo");
        JSONObject settings = server.object("emm");
        JSONObject reply = new JSONObject(true);
        reply.put("useralias", person == null ? session.getString("loginname") : person.getString("userName"));
        reply.put("userdep", person == null ? "" : person.getString("depName"));
        JSONObject client = settings.getJSONObject("platformClient");
        if (client != null && !client.getString("versionName").equals(request.header("versionName"))) {
            JSONObject platform = new JSONObject(true);
            platform.putAll(client);
            platform.put("needUpdate", true);
            reply.put("platform", platform);
        }
        reply.put("mobile_service_url", server.baseUrl() + "/MIPService/rest/1/");
        reply.put("msg_service_ip", settings.getJSONObject("msgServer").getString("host"));
        reply.put("msg_push_port", settings.getJSONObject("msgServer").getString("port"));
        reply.put("workflow_server_host", settings.getJSONObject("workflowServer").getString("host"));
        reply.put("workflow_server_port", settings.getJSONObject("workflowServer").getString("port"));
        return reply;
    }

    private static JSONObject session(AppServer server, String sessionId) {
        return sessionId == null ? null : server.object("emmSessions").getJSONObject(sessionId);
    }

    private static String sessionOfCookie(Request request) {
        String cookie = request.header("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && "sessionid".equals(pair[0])) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static JSONObject result(String code, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("resultcode", code);
        reply.put("resultmessage", message);
        return reply;
    }

    /** The plain password from what the platform's login sends this server (nari.mip.util.aes.EncryptUtil), or null. */
    private static String platformDecrypted(String sent) {
        try {
            return (String) Class.forName("nari.mip.util.aes.EncryptUtil").getMethod("decrypt", String.class).invoke(null, sent);
        } catch (Exception unreadable) {
            return null;
        }
    }

    static JSONArray reports(AppServer server) {
        return server.list("emmReports");
    }
}
