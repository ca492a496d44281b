package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the visitor service (visitor/rest): the visits a user receives (visitors.json, listed by
 * state 0 not entered, 1 entered, 2 left, newest first), booking a visit (state 0), and the white list of
 * important visitors (visitorWhitelist.json), which only users whose users.json entry has "zyfkRole" may
 * list, save and delete from.
 */
public class VisitorArea implements Area {

    private static final String BASE = "/jlxmsh/visitor/rest/";

    @Override
    public void register(AppServer server) {
        server.get(BASE + "fkwhiteinfo/getZyfkRole/{userId}", this::role);
        server.post(BASE + "fkvisitinfo/", this::visits);
        server.post(BASE + "fkvisitinfo/save", this::saveVisit);
        server.post(BASE + "fkwhiteinfo/", this::whitelist);
        server.post(BASE + "fkwhiteinfo/save", this::saveWhite);
        server.post(BASE + "fkwhiteinfo/{id}/delete", this::deleteWhite);
    }

    private static boolean hasRole(Request request, String userId) {
        JSONObject user = request.server().findUser(userId);
        return user != null && user.getBooleanValue("zyfkRole");
    }

    private Object role(Request request) {
        String userId = request.pathParam("userId");
        if (request.server().findUser(userId) == null) {
            return AppServer.fail("用户不存在");
        }
        JSONObject value = new JSONObject(true);
        value.put("userId", userId);
        value.put("zyfkFlag", String.valueOf(hasRole(request, userId)));
        return AppServer.ok(value);
    }

    private Object visits(Request request) {
        String userId = request.param("userId");
        String status = request.param("visitStatus", "");
        String name = request.param("name", "");
        JSONArray rows = new JSONArray();
        for (Object item : request.server().list("visitors")) {
            JSONObject visit = (JSONObject) item;
            if (String.valueOf(userId).equals(visit.getString("interviewJobNo"))
                    && (status.isEmpty() || status.equals(visit.getString("visitStatus")))
                    && visit.getString("visitName").contains(name)) {
                rows.add(visit);
            }
        }
        rows.sort((a, b) -> ((JSONObject) b).getString("createTime").compareTo(((JSONObject) a).getString("createTime")));
        return page(request, rows);
    }

    private Object saveVisit(Request request) {
        JSONObject visit = request.params();
        String missing = missing(visit, "visitName", "visitPhone", "expectEntryTime", "interviewJobNo");
        if (missing != null) {
            return AppServer.fail(missing + "不能为空");
        }
        JSONObject row = new JSONObject(true);
        row.putAll(visit);
        row.put("id", request.server().newId());
        row.put("bookNo", "YY" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        row.put("visitStatus", "0");
        row.put("createTime", now());
        request.server().list("visitors").add(row);
        return AppServer.ok("提交成功");
    }

    private Object whitelist(Request request) {
        if (!hasRole(request, request.param("userId"))) {
            return AppServer.fail("没有重要访客权限");
        }
        String name = request.param("name", "");
        JSONArray rows = new JSONArray();
        for (Object item : request.server().list("visitorWhitelist")) {
            JSONObject white = (JSONObject) item;
            if (!"1".equals(white.getString("deleteFlag")) && white.getString("visitName").contains(name)) {
                rows.add(white);
            }
        }
        return page(request, rows);
    }

    private Object saveWhite(Request request) {
        JSONObject white = request.params();
        if (!hasRole(request, white.getString("applyJobNo"))) {
            return AppServer.fail("没有重要访客权限");
        }
        String missing = missing(white, "visitName", "visitPhone");
        if (missing != null) {
            return AppServer.fail(missing + "不能为空");
        }
        JSONObject row = white.getString("id") == null ? null
                : request.server().find("visitorWhitelist", "id", white.getString("id"));
        if (row == null) {
            row = new JSONObject(true);
            row.put("id", request.server().newId());
            row.put("createTime", now());
            row.put("applyDate", now().substring(0, 10));
            row.put("deleteFlag", "0");
            request.server().list("visitorWhitelist").add(row);
        }
        row.putAll(white);
        row.put("modifyTime", now());
        return AppServer.ok("提交成功");
    }

    private Object deleteWhite(Request request) {
        JSONObject row = request.server().find("visitorWhitelist", "id", request.pathParam("id"));
        if (row == null || "1".equals(row.getString("deleteFlag"))) {
            JSONObject reply = AppServer.fail("该访客不存在");
            reply.put("resultValue", "该访客不存在");
            return reply;
        }
        row.put("deleteFlag", "1");
        return AppServer.ok("删除成功");
    }

    private static Object page(Request request, JSONArray rows) {
        JSONObject value = new JSONObject(true);
        value.put("itemCount", rows.size());
        value.put("items", AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", 10)));
        value.put("dicts", new JSONArray());
        return AppServer.ok(value);
    }

    private static String missing(JSONObject fields, String... names) {
        for (String name : names) {
            String value = fields.getString(name);
            if (value == null || value.trim().isEmpty()) {
                return name;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
