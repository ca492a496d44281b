package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Handler;
import stub.server.Request;

/**
 * Stand-in for the engineering service server (/pmis/xmqgc/rest/tgcfwApp/..., reached through the
 * engineeringService forwarder): roles, dictionaries and task orders (任务单) from engineering.json.
 * Lists page with pageIndex/pageSize and filter by the fields the app's filter screens send.
 */
public class EngineeringArea implements Area {

    private static final String APP = "/pmis/xmqgc/rest/tgcfwApp/";

    private AppServer server;

    @Override
    public void register(AppServer server) {
        this.server = server;
        on("getLoginInfo", r -> {
            String role = data().getJSONObject("roles").getString(r.param("userId"));
            if (role == null) {
                return AppServer.fail("无工程服务权限");
            }
            JSONObject value = new JSONObject();
            value.put("ROLE", role);
            return AppServer.ok(value);
        });
        on("getBaseInfo", this::baseInfo);
        on("getRwdList", this::tasks);
        on("getRwdInfo", r -> {
            JSONObject task = task(r.param("rwd_id"));
            return task == null ? AppServer.fail("任务单不存在") : AppServer.ok(task);
        });
        on("getRwdXmList", r -> rowsOf(r, "ZXMLIST"));
        on("getRwdGznrList", r -> rowsOf(r, "GZNR"));
        on("rwdGb", r -> {
            JSONObject task = task(r.param("rwdId"));
            if (task == null) {
                return AppServer.fail("任务单不存在");
            }
            if ("06".equals(task.getString("RWDZT"))) {
                return AppServer.fail("任务单已关闭");
            }
            task.put("RWDZT", "06");
            task.put("RWDZTMC", "已关闭");
            task.put("SFXSRWDGB", "0");
            return AppServer.ok("任务单已关闭");
        });
    }

    private void on(String op, Handler handler) {
        server.forwarded(APP + op, handler);
    }

    private JSONObject data() {
        return server.object("engineering");
    }

    private JSONArray table(String name) {
        JSONArray rows = data().getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            data().put(name, rows);
        }
        return rows;
    }

    private static JSONObject find(JSONArray rows, String field, String value) {
        for (Object row : rows) {
            if (value != null && value.equals(((JSONObject) row).getString(field))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private JSONObject task(String id) {
        return find(table("tasks"), "ID", id);
    }

    /** {rows, total} of one page, as the app's list beans read it. */
    private static JSONObject page(Request r, JSONArray rows) {
        JSONObject value = new JSONObject(true);
        value.put("total", rows.size());
        value.put("rows", AppServer.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    /** True when the filter value is empty or the field holds it. */
    private static boolean matches(JSONObject row, String field, String value) {
        return value == null || value.isEmpty() || String.valueOf(row.getString(field)).contains(value);
    }

    /** One dictionary per qqlx; pdbm and fwsq follow the chosen factory when one is given. */
    private Object baseInfo(Request r) {
        JSONObject all = data().getJSONObject("baseInfo");
        String[][] lists = {{"gc", "gcDataList"}, {"pdbm", "pdDeptList"}, {"rwlx", "rwlxList"}, {"rwdzt", "rwdztList"},
                {"fwsq", "fwsqList"}, {"rzlx", "rzlxList"}, {"zuzhi", "zuzhiList"}, {"fws", "fwsList"}};
        JSONObject value = new JSONObject(true);
        for (String[] list : lists) {
            if (list[0].equals(r.param("qqlx")) || r.param("qqlx", "").isEmpty()) {
                value.put(list[1], all.getJSONArray(list[0]));
            }
        }
        return AppServer.ok(value);
    }

    /** Task orders: a supervisor sees all, staff their own; rwdgbbs "01" lists those waiting to be closed. */
    private Object tasks(Request r) {
        JSONArray rows = new JSONArray();
        boolean supervisor = "ZG".equals(r.param("roleCode"));
        for (Object o : table("tasks")) {
            JSONObject task = (JSONObject) o;
            boolean closable = "1".equals(task.getString("SFXSRWDGB"));
            if ((supervisor || r.param("userId", "").equals(task.getString("ZXR_ID")))
                    && ("01".equals(r.param("rwdgbbs")) ? closable : matches(task, "RWDZT", r.param("rwdzt")))
                    && matches(task, "RWDH", r.param("rwdh")) && matches(task, "GCDM", r.param("gcdm"))
                    && matches(task, "RWLX", r.param("rwlx")) && matches(task, "PD_DEPT_ID", r.param("pdDept"))
                    && matches(task, "ZXR", r.param("zxr")) && matches(task, "FWSQ", r.param("fwsq_code"))) {
                rows.add(task);
            }
        }
        return page(r, rows);
    }

    private Object rowsOf(Request r, String field) {
        JSONObject task = task(r.param("rwd_id"));
        return task == null ? AppServer.fail("任务单不存在") : page(r, task.getJSONArray(field));
    }
}
