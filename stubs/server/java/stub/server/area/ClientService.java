package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the customer service work-order server (/csc/mobile/rest/work/..., reached through the
 * customerService forwarder): orders, their log, people, departments and dictionaries from
 * clientservice.json. An order moves along its steps (workItemNameId): "1" dispatch, "2" handling,
 * "3" return visit, "4" a self-service order sent back; each action is logged and moves the order to
 * the people of its next step, and the lists show it.
 */
public class ClientService implements Area {

    private static final String WORK = "/csc/mobile/rest/work/";

    private AppServer server;

    @Override
    public void register(AppServer server) {
        this.server = server;
        on("getPermissionByUserId", r -> {
            JSONObject value = new JSONObject();
            value.put("permission", data().getJSONArray("permissions").contains(r.param("userId")));
            return AppServer.ok(value);
        });
        on("getWorkType", r -> AppServer.ok(data().getJSONArray("workTypes")));
        on("getWorkBusiType", r -> AppServer.ok(data().getJSONArray("busiTypes")));
        on("getChildType", r -> AppServer.ok(dictionary("childTypes", r.param("type"))));
        on("getRange", r -> AppServer.ok(dictionary("ranges", r.param("type"))));
        on("getDegree", r -> AppServer.ok(dictionary("degrees", r.param("type"))));
        on("getLevl", r -> AppServer.ok(dictionary("levels", r.param("type"))));
        on("getTOrF", r -> AppServer.ok(data().getJSONArray("yesNo")));
        on("getYorN", r -> AppServer.ok(data().getJSONArray("yesNo")));
        on("calculateLevel", r -> {
            JSONArray levels = data().getJSONArray("faultLevels");
            int score = number(r.param("range")) + number(r.param("degree"));
            return AppServer.ok(levels.get(Math.max(0, Math.min(levels.size() - 1, score - 2))));
        });
        on("getPerson", r -> {
            JSONObject person = person(r.param("userId"));
            return person == null ? AppServer.fail("人员不存在") : AppServer.ok(person);
        });
        on("getDept", r -> AppServer.ok(data().getJSONArray("depts")));
        on("getDeptOfAsc", r -> {
            JSONObject order = order(r.param("id"));
            String deptId = order == null ? null : order.getString("disPatchUnitId");
            for (Object dept : data().getJSONArray("depts")) {
                if (((JSONObject) dept).getString("id").equals(deptId)) {
                    return AppServer.ok(dept);
                }
            }
            return AppServer.fail("未找到受理部门");
        });
        on("getMan", r -> {
            JSONArray men = new JSONArray();
            for (Object p : data().getJSONArray("people")) {
                JSONObject person = (JSONObject) p;
                if (person.getString("orgId").equals(r.param("orgId"))) {
                    JSONObject man = new JSONObject();
                    man.put("id", person.get("id"));
                    man.put("name", person.get("name"));
                    men.add(man);
                }
            }
            return AppServer.ok(men);
        });
        on("toDoQuery", r -> AppServer.ok(query(r, false)));
        on("hasDoQuery", r -> AppServer.ok(query(r, true)));
        on("custQuery", r -> part(r.param("id"), "customer"));
        on("workInfoQuery", r -> part(r.param("id"), "reception"));
        on("getQGCInfo", r -> part(r.param("id"), "service"));
        on("getQGCList", r -> part(r.param("id"), "works"));
        on("worklogQuery", r -> part(r.param("id"), "log"));
        on("getOrderDetialForRtn", r -> part(r.param("wkOrderId"), "detail"));
        on("workDispatch", r -> act(r, "派单", "1".equals(r.param("state")) ? "2" : null, people(r)));
        on("workDispose", r -> {
            JSONObject order = order(r.param("wkOrderId"));
            JSONArray dispatcher = order == null ? null : order.getJSONArray("dispatchers");
            return act(r, "处理", "1".equals(r.param("state")) ? "3" : "1", dispatcher);
        });
        on("workCheck", r -> {
            JSONObject order = order(r.param("wkOrderId"));
            JSONArray handlers = order == null ? null : order.getJSONArray("handlers");
            return act(r, "回访", "1".equals(r.param("state")) ? null : "2", handlers);
        });
        on("workAdvanceFeedBack", r -> {
            JSONObject order = order(r.param("wkOrderId"));
            if (order == null) {
                return AppServer.fail("工单不存在");
            }
            log(order, r.param("userId"), "提前反馈", r.param("dealAdvice"));
            return AppServer.ok(null);
        });
        on("addOrder", r -> {
            JSONObject order = newOrder(r);
            data().getJSONArray("orders").add(order);
            return act(r, order, "自助派单", "1".equals(r.param("state")) ? "2" : null, people(r));
        });
        on("reDealSelfServiceOrder", r -> {
            JSONObject order = order(r.param("wkOrderId"));
            if (order == null) {
                return AppServer.fail("工单不存在");
            }
            fill(order, r);
            return act(r, order, "重新派单", "1".equals(r.param("state")) ? "2" : null, people(r));
        });
    }

    private void on(String op, stub.server.Handler handler) {
        server.forwarded(WORK + op, handler);
    }

    private JSONObject data() {
        return server.object("clientservice");
    }

    private JSONArray dictionary(String name, String type) {
        JSONObject byType = data().getJSONObject(name);
        JSONArray list = type == null ? null : byType.getJSONArray(type);
        return list != null ? list : byType.getJSONArray(byType.keySet().iterator().next());
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private JSONObject person(String id) {
        for (Object p : data().getJSONArray("people")) {
            if (((JSONObject) p).getString("id").equals(id)) {
                return (JSONObject) p;
            }
        }
        return null;
    }

    private JSONObject order(String id) {
        for (Object o : data().getJSONArray("orders")) {
            if (((JSONObject) o).getString("bussinessId").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * The user's open orders (owners) or the ones the user has acted on (handledAt), each with the time the user
     * last acted on it as its endTime (处置时间), filtered and paged.
     */
    private synchronized JSONArray query(Request r, boolean done) {
        String user = r.param("userId");
        JSONArray rows = new JSONArray();
        for (Object o : data().getJSONArray("orders")) {
            JSONObject order = (JSONObject) o;
            JSONObject handled = order.getJSONObject("handledAt");
            boolean mine = done ? handled.containsKey(user) : order.getJSONArray("owners").contains(user) && !order.getBooleanValue("closed");
            JSONObject row = item(order);
            if (done) {
                row.put("endTime", handled.get(user));
            }
            if (mine && matches(row, r)) {
                rows.add(row);
            }
        }
        return AppServer.page(rows, r.intParam("page", 1), r.intParam("rows", 10));
    }

    private static boolean matches(JSONObject order, Request r) {
        String type = r.param("workType", "");
        String id = r.param("businessID", "");
        String name = r.param("processInstName", "");
        String timeOut = r.param("isTimeOut", "");
        String from = r.param("startTimeOfD", "");
        String to = r.param("endTimeOfD", "");
        String day = order.getString("startTime").substring(0, 10);
        String end = order.getString("endTime"), endDay = end == null || end.length() < 10 ? "" : end.substring(0, 10);
        String fromC = r.param("startTimeOfC", ""), toC = r.param("endTimeOfC", "");
        return (type.isEmpty() || type.equals(order.getString("workTypeId")))
                && order.getString("bussinessId").contains(id)
                && order.getString("processInstName").contains(name)
                && (timeOut.isEmpty() || timeOut.equals(order.getString("isTimeOut")))
                && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)
                && (fromC.isEmpty() || endDay.compareTo(fromC) >= 0) && (toC.isEmpty() || !endDay.isEmpty() && endDay.compareTo(toC) <= 0);
    }

    /** The list row: the order without its parts and flow bookkeeping. */
    private static JSONObject item(JSONObject order) {
        JSONObject item = new JSONObject(true);
        for (String key : order.keySet()) {
            Object value = order.get(key);
            if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                item.put(key, value);
            }
        }
        return item;
    }

    private Object part(String id, String name) {
        JSONObject order = order(id);
        if (order == null) {
            return AppServer.fail("工单不存在");
        }
        Object value = order.get(name);
        return AppServer.ok(value != null ? value : ("works".equals(name) || "log".equals(name) ? new JSONArray() : new JSONObject()));
    }

    private static JSONArray people(Request r) {
        JSONArray ids = new JSONArray();
        JSONArray params = r.params().getJSONArray("params");
        for (int i = 0; params != null && i < params.size(); i++) {
            ids.add(params.getJSONObject(i).getString("id"));
        }
        return ids;
    }

    private Object act(Request r, String what, String nextStep, JSONArray nextOwners) {
        JSONObject order = order(r.param("wkOrderId"));
        if (order == null) {
            return AppServer.fail("工单不存在");
        }
        return act(r, order, what, nextStep, nextOwners);
    }

    /** Logs the action, records who acted, and moves the order to its next step and people (or closes it). */
    private synchronized Object act(Request r, JSONObject order, String what, String nextStep, JSONArray nextOwners) {
        String user = r.param("userId");
        if (nextStep != null && (nextOwners == null || nextOwners.isEmpty())) {
            return AppServer.fail("请选择处理人员");
        }
        if ("1".equals(order.getString("workItemNameId")) || order.getJSONArray("dispatchers").isEmpty()) {
            order.getJSONArray("dispatchers").add(user);
        }
        if ("2".equals(order.getString("workItemNameId")) && "3".equals(nextStep)) {
            order.getJSONArray("handlers").clear();
            order.getJSONArray("handlers").add(user);
        }
        log(order, user, what, r.param("dealAdvice", r.param("acptAdvice", "")));
        order.getJSONObject("handledAt").put(user, now());
        if (nextStep == null) {
            order.put("closed", true);
            order.put("owners", new JSONArray());
            order.put("endTime", now());
        } else {
            order.put("workItemNameId", nextStep);
            order.put("workItemName", step(nextStep));
            order.put("owners", new JSONArray(nextOwners));
        }
        return AppServer.ok(null);
    }

    private static String step(String id) {
        switch (id) {
            case "1":
                return "派单";
            case "2":
                return "处理";
            case "3":
                return "回访";
            default:
                return "退回";
        }
    }

    private void log(JSONObject order, String user, String what, String advice) {
        JSONObject person = person(user);
        JSONObject entry = new JSONObject(true);
        entry.put("id", server.newId());
        entry.put("wkorderId", order.getString("bussinessId"));
        entry.put("stepName", what);
        entry.put("itemName", what);
        entry.put("dealMan", person == null ? user : person.getString("name"));
        entry.put("dealDept", person == null ? "" : deptName(person.getString("orgId")));
        entry.put("dealAdvice", advice);
        entry.put("dealDt", String.valueOf(System.currentTimeMillis()));
        order.getJSONArray("log").add(entry);
    }

    private String deptName(String id) {
        for (Object dept : data().getJSONArray("depts")) {
            if (((JSONObject) dept).getString("id").equals(id)) {
                return ((JSONObject) dept).getString("name");
            }
        }
        return id;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private JSONObject newOrder(Request r) {
        String id = "WO" + server.newId();
        String type = r.param("busiType", r.param("type", "1"));
        JSONObject order = new JSONObject(true);
        order.put("bussinessId", id);
        order.put("processInstID", "PI" + id);
        order.put("processDefName", "csc_zzfw");
        order.put("processChName", "自助派单");
        order.put("workTypeId", type);
        order.put("workFrom", "自助");
        order.put("startTime", now());
        order.put("isTimeOut", "N");
        order.put("orgId", r.param("orgId", ""));
        order.put("disPatchUnitId", r.param("disPatchDept", ""));
        order.put("disPatchDept", r.param("deptName", ""));
        order.put("status", "1");
        order.put("nextLogId", "");
        order.put("dispatchers", new JSONArray());
        order.put("handlers", new JSONArray());
        order.put("handledAt", new JSONObject());
        order.put("owners", new JSONArray());
        order.put("log", new JSONArray());
        fill(order, r);
        return order;
    }

    /** Writes what the self-service form sends into the order's parts. */
    private static void fill(JSONObject order, Request r) {
        order.put("processInstName", r.param("unitName", "") + r.param("busiContent", ""));
        JSONObject customer = new JSONObject(true);
        customer.put("contactsName", r.param("contact", ""));
        customer.put("contactsTel", r.param("contactTel", ""));
        customer.put("accountName", r.param("unitName", ""));
        customer.put("localContact", r.param("localContact", ""));
        customer.put("phoneNo", r.param("phoneNo", ""));
        customer.put("localAddress", r.param("localAddress", ""));
        customer.put("status", "1");
        order.put("customer", customer);
        JSONObject detail = new JSONObject(true);
        detail.put("contactsName", r.param("contact", ""));
        detail.put("contactsTel", r.param("contactTel", ""));
        detail.put("accountName", r.param("unitName", ""));
        detail.put("addr", r.param("unitAddress", ""));
        detail.put("localeContact", r.param("localContact", ""));
        detail.put("phoneNo", r.param("phoneNo", ""));
        detail.put("address2", r.param("localAddress", ""));
        detail.put("busiconTent", r.param("busiContent", ""));
        detail.put("acptAdvice", r.param("acptAdvice", ""));
        detail.put("busiType", r.param("busiType", r.param("type", "")));
        detail.put("busiKidType", r.param("busiTypeKid", ""));
        detail.put("range", r.param("range", ""));
        detail.put("degree", r.param("degree", ""));
        detail.put("troubleLevel", r.param("level", ""));
        detail.put("ascWkorderId", r.param("ascWkorderId", ""));
        detail.put("wkOrderId", order.getString("bussinessId"));
        order.put("detail", detail);
        JSONObject reception = new JSONObject(true);
        reception.put("busiType", detail.get("busiType"));
        reception.put("busiconTent", detail.get("busiconTent"));
        reception.put("acptAdvice", detail.get("acptAdvice"));
        reception.put("phoneNo", detail.get("phoneNo"));
        reception.put("address2", detail.get("address2"));
        reception.put("wkOrderId", order.getString("bussinessId"));
        reception.put("createdt", String.valueOf(System.currentTimeMillis()));
        order.put("reception", reception);
    }
}
