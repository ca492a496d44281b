package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's workflow queries (bpm_extend wfoperate): the session user's work items
 * from workitems.json, open ones (daibanQuery, also the workbench badge and getUserRoles' daibanCount) or
 * done ones (yibanQuery), paged as asked.
 */
public class Workflow implements Area {

    @Override
    public void register(AppServer server) {
        server.any("/jlxmsh/bpm_extend/rest/wfoperate/daibanQuery", request -> items(request, false));
        server.any("/jlxmsh/bpm_extend/rest/wfoperate/yibanQuery", request -> items(request, true));
        server.counter("daibanCount", userId -> mine(server, userId, false).size());
    }

    private Object items(Request request, boolean done) {
        String userId = request.userId() != null ? request.userId() : request.param("userId");
        if (userId == null) {
            return AppServer.fail("用户未登录");
        }
        JSONArray mine = mine(request.server(), userId, done);
        JSONArray page = new JSONArray();
        for (Object row : AppServer.page(mine, request.intParam("pageIndex", 1), request.intParam("pageSize", 10))) {
            page.add(shown((JSONObject) row));
        }
        JSONObject value = new JSONObject(true);
        value.put("total", mine.size());
        value.put("itemCount", mine.size());
        value.put("items", page);
        value.put("rows", page);
        return AppServer.ok(value);
    }

    /** A work item as the to-do list and the notice's approval screen read it (camel-case names). */
    private static JSONObject shown(JSONObject row) {
        JSONObject shown = new JSONObject(true);
        shown.putAll(row);
        shown.put("workItemId", row.getString("WORKITEMID"));
        shown.put("workItemName", row.getString("WORKITEMNAME"));
        shown.put("processInstId", row.getString("PROCESSINSTID"));
        shown.put("processInstName", row.getString("PROCESSINSTNAME"));
        shown.put("processDefName", row.getString("PROCESSDEFNAME"));
        shown.put("businessId", row.getString("BUSINESSID"));
        shown.put("createTime", row.getString("STARTTIME"));
        return shown;
    }

    static JSONArray mine(AppServer server, String userId, boolean done) {
        JSONArray mine = new JSONArray();
        for (Object item : server.list("workitems")) {
            JSONObject row = (JSONObject) item;
            if (userId.equals(row.getString("PARTICIPANT")) && done == row.getBooleanValue("done")) {
                mine.add(row);
            }
        }
        return mine;
    }
}
