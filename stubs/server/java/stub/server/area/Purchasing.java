package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stub.server.AppServer;
import stub.server.Request;

/**
 * Stand-in for the purchasing approval servers: the BPM platform (/bpm/bpmExt/rest/wfappctm/...,
 * through the bpmService forwarder), the purchasing server (/ctm/cg_app/rest/..., through ctmService)
 * and the countersign paths, with bills, their flow, people, organisations and dictionaries from
 * purchasing.json. A bill runs along its steps: each step has its handlers ("owners") and may ask the
 * approver to choose the next handler ("choose", returnType 02) or to pick countersigners
 * ("countersign", returnType 03). A pass moves the bill on (the last one finishes it), a rejection
 * returns it to its initiator; every action is logged and the lists follow.
 */
public class Purchasing implements stub.server.Area {

    private static final String BPM = "/bpm/bpmExt/rest/wfappctm/";
    private static final String CTM = "/ctm/cg_app/rest/";

    private AppServer server;

    @Override
    public void register(AppServer server) {
        this.server = server;
        server.forwarded(BPM + "pending", r -> {
            List<JSONObject> bills = bills(r, "pending");
            JSONObject value = listOf(r, bills);
            double days = 0;
            for (JSONObject bill : bills) {
                days += (System.currentTimeMillis() - time(bill.getString("startTime"))) / 86400000.0;
            }
            value.put("avgDays", bills.isEmpty() ? "0" : String.format("%.1f", days / bills.size()));
            return AppServer.ok(value);
        });
        server.forwarded(BPM + "toProcess", r -> AppServer.ok(listOf(r, bills(r, "returned"))));
        server.forwarded(BPM + "onProcess", r -> AppServer.ok(listOf(r, bills(r, "onProcess"))));
        server.forwarded(BPM + "history", r -> AppServer.ok(listOf(r, bills(r, "history"))));
        server.forwarded(BPM + "processed", r -> AppServer.ok(listOf(r, bills(r, "processed"))));
        server.forwarded(BPM + "wfTypeList", r -> AppServer.ok(data().getJSONArray("wfTypes")));

        server.forwarded(CTM + "common/queryDetail", this::detail);
        server.forwarded(CTM + "common/queryCgjgBmx", r -> {
            JSONArray packageDetail = new JSONArray();
            for (Object b : data().getJSONArray("bills")) {
                JSONArray bids = ((JSONObject) b).getJSONArray("bids");
                for (Object bid : bids == null ? new JSONArray() : bids) {
                    JSONObject row = (JSONObject) bid;
                    if (row.getString("XMBDH").equals(r.param("xmbdh")) && row.getString("BH").equals(r.param("bh"))) {
                        packageDetail.add(row);
                    }
                }
            }
            JSONObject value = new JSONObject(true);
            value.put("packageDetail", packageDetail);
            return AppServer.ok(value);
        });
        server.forwarded(CTM + "common/sendBpm", r -> pass(r));
        server.forwarded(CTM + "common/backBpm", r -> reject(r));
        server.forwarded(CTM + "common/queryDict", r -> {
            JSONArray dict = data().getJSONObject("dicts").getJSONArray(r.param("dictType"));
            return dict == null ? AppServer.fail("字典不存在") : AppServer.ok(dict);
        });
        server.forwarded(CTM + "common/queryHqUser", r -> {
            JSONObject value = new JSONObject(true);
            JSONArray orgs = new JSONArray();
            JSONArray users = new JSONArray();
            String search = r.param("userName", "");
            for (Object o : data().getJSONArray("orgs")) {
                if (search.isEmpty() && r.param("parentId", "").equals(((JSONObject) o).getString("parentId"))) {
                    orgs.add(o);
                }
            }
            for (Object p : data().getJSONArray("people")) {
                JSONObject person = (JSONObject) p;
                if (search.isEmpty() ? person.getString("orgId").equals(r.param("parentId"))
                        : person.getString("userName").contains(search) && under(person.getString("orgId"), r.param("parentId"))) {
                    users.add(person);
                }
            }
            value.put("orgList", orgs);
            value.put("userList", users);
            return AppServer.ok(value);
        });
        server.forwarded(CTM + "glcg/queryGlcgList", r -> {
            List<JSONObject> rows = new ArrayList<>();
            String state = "01".equals(r.param("dataType")) ? "pending" : "complete";
            for (Object g : data().getJSONArray("glcg")) {
                JSONObject row = (JSONObject) g;
                if (state.equals(row.getString("state")) && row.getString("owner").equals(r.param("userCode"))) {
                    rows.add(row.getJSONObject("row"));
                }
            }
            return AppServer.ok(AppServer.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 15)));
        });
        server.forwarded(CTM + "glcg/saveOrSubmit", this::saveOrSubmit);

        server.post("/jlxmsh/forward/rest/forward/getCountersignUser", r -> {
            JSONArray recent = data().getJSONObject("countersign").getJSONArray(r.param("userCode"));
            JSONArray users = new JSONArray();
            for (Object code : recent == null ? new JSONArray() : recent) {
                users.add(person((String) code));
            }
            return AppServer.ok(users);
        });
        server.post("/jlxmsh/forward/rest/forward/saveOrUpdateCountersignUser", r -> {
            JSONArray picked = ((JSONObject) r.json()).getJSONArray("params");
            for (Object p : picked) {
                JSONObject pick = (JSONObject) p;
                JSONObject countersign = data().getJSONObject("countersign");
                JSONArray recent = countersign.getJSONArray(pick.getString("belongId"));
                if (recent == null) {
                    recent = new JSONArray();
                    countersign.put(pick.getString("belongId"), recent);
                }
                recent.remove(pick.getString("userCode"));
                recent.add(0, pick.getString("userCode"));
            }
            return AppServer.ok(null);
        });
    }

    private JSONObject data() {
        return server.object("purchasing");
    }

    private JSONObject person(String code) {
        for (Object p : data().getJSONArray("people")) {
            if (((JSONObject) p).getString("userCode").equals(code)) {
                return (JSONObject) p;
            }
        }
        return null;
    }

    /** Whether the organisation lies in the tree below (or is) the root. */
    private boolean under(String orgId, String root) {
        for (String id = orgId; id != null; ) {
            if (id.equals(root)) {
                return true;
            }
            String parent = null;
            for (Object o : data().getJSONArray("orgs")) {
                if (((JSONObject) o).getString("id").equals(id)) {
                    parent = ((JSONObject) o).getString("parentId");
                }
            }
            id = parent;
        }
        return false;
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime();
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private JSONObject bill(String businessId) {
        for (Object b : data().getJSONArray("bills")) {
            if (((JSONObject) b).getString("businessId").equals(businessId)) {
                return (JSONObject) b;
            }
        }
        return null;
    }

    private static JSONArray owners(JSONObject bill) {
        return bill.getJSONArray("owners");
    }

    private static boolean took(JSONObject bill, String user) {
        return user.equals(bill.getString("initiator")) || bill.getJSONArray("handled").contains(user);
    }

    /** The bills of one list for the request's user, in their order, filtered as the history asks. */
    private List<JSONObject> bills(Request r, String list) {
        String user = r.param("userId", "");
        List<JSONObject> found = new ArrayList<>();
        for (Object b : data().getJSONArray("bills")) {
            JSONObject bill = (JSONObject) b;
            String state = bill.getString("state");
            boolean mine;
            switch (list) {
                case "pending":
                    mine = "running".equals(state) && owners(bill).contains(user);
                    break;
                case "returned":
                    mine = "returned".equals(state) && user.equals(bill.getString("initiator"));
                    break;
                case "onProcess":
                    mine = "running".equals(state) && took(bill, user) && !owners(bill).contains(user);
                    break;
                case "processed":
                    mine = bill.getJSONArray("handled").contains(user);
                    break;
                default:
                    mine = "done".equals(state) && took(bill, user)
                            && bill.getString("wfCode").startsWith(r.param("wfCode", ""))
                            && bill.getString("processInstId").contains(r.param("processInstId", ""))
                            && bill.getString("processInstName").contains(r.param("processInstName", ""))
                            && bill.getString("startTime").compareTo(r.param("startTime", "")) >= 0
                            && bill.getString("startTime").compareTo(r.param("endTime", "9999")) <= 0;
            }
            if (mine) {
                found.add(bill);
            }
        }
        return found;
    }

    private static JSONObject listOf(Request r, List<JSONObject> bills) {
        JSONArray items = new JSONArray();
        for (Object b : AppServer.page(bills, r.intParam("pageIndex", 1), r.intParam("pageSize", 20))) {
            JSONObject bill = (JSONObject) b;
            JSONObject item = new JSONObject(true);
            for (String key : new String[] {"wfCode", "wfType", "processInstId", "processInstName", "processDefName",
                    "businessId", "workitemId", "startTime", "fqPartiName"}) {
                item.put(key, bill.get(key));
            }
            item.put("dqWorkitemName", bill.getString("state").equals("done") ? "已完结"
                    : bill.getJSONArray("steps").getJSONObject(bill.getIntValue("step")).getString("name"));
            items.add(item);
        }
        JSONObject value = new JSONObject(true);
        value.put("itemCount", bills.size());
        value.put("items", items);
        return value;
    }

    private Object detail(Request r) {
        if ("glcg".equals(r.param("ywlx"))) {
            JSONObject row = glcg(r.param("id"));
            if (row != null) {
                JSONObject value = new JSONObject(true);
                value.put("headMap", row.get("headMap"));
                value.put("itemMap", row.get("itemMap"));
                JSONObject bill = bill(r.param("id"));
                value.put("logList", bill == null ? new JSONArray() : bill.get("log"));
                return AppServer.ok(value);
            }
        }
        JSONObject bill = bill(r.param("id"));
        if (bill == null) {
            return AppServer.fail("单据不存在");
        }
        JSONObject value = (JSONObject) bill.getJSONObject("detail").clone();
        value.put("logList", bill.get("log"));
        return AppServer.ok(value);
    }

    private static void log(JSONObject bill, JSONObject user, String state, String opinion) {
        JSONObject entry = new JSONObject(true);
        entry.put("TRANSACT_TIME", now());
        entry.put("NODE_NAME", bill.getJSONArray("steps").getJSONObject(bill.getIntValue("step")).getString("name"));
        entry.put("STATE", state);
        entry.put("TRANSACTOR_ID", user == null ? null : user.getString("userCode"));
        entry.put("TRANSACTOR_NAME", user == null ? null : user.getString("userName"));
        entry.put("CONTENT", opinion);
        bill.getJSONArray("log").add(entry);
    }

    /** The codes of a nextUserList as the app sends it (USERCODE, or uSERCODE from a bean's getter). */
    private static JSONArray codes(Object nextUserList) {
        JSONArray codes = new JSONArray();
        if (nextUserList instanceof JSONArray) {
            for (Object u : (JSONArray) nextUserList) {
                JSONObject user = (JSONObject) u;
                codes.add(user.containsKey("USERCODE") ? user.get("USERCODE") : user.get("uSERCODE"));
            }
        }
        return codes;
    }

    private JSONObject people(JSONArray codes) {
        JSONArray list = new JSONArray();
        for (Object code : codes) {
            JSONObject person = person((String) code);
            JSONObject user = new JSONObject(true);
            user.put("USERNAME", person == null ? code : person.get("userName"));
            user.put("USERCODE", code);
            list.add(user);
        }
        JSONObject value = new JSONObject(true);
        value.put("nextUserList", list);
        return value;
    }

    private static JSONObject returnType(String type, String msg) {
        JSONObject value = new JSONObject(true);
        value.put("returnType", type);
        value.put("msg", msg);
        return value;
    }

    /** Checks that the bill runs and that the user handles its step; null when so, else the refusal. */
    private JSONObject refusal(JSONObject bill, String user) {
        if (bill == null) {
            return AppServer.fail("单据不存在");
        }
        if (!"running".equals(bill.getString("state")) || !owners(bill).contains(user)) {
            return AppServer.fail("您不是当前环节的处理人");
        }
        return null;
    }

    /**
     * Moves the bill on from its step: a next step that asks for a choice or countersigners answers
     * 02 or 03 until the app sends the next users; the last step finishes the bill.
     */
    private Object moveOn(JSONObject bill, String user, String opinion, JSONArray next) {
        JSONArray steps = bill.getJSONArray("steps");
        int step = bill.getIntValue("step");
        if (step + 1 < steps.size()) {
            JSONObject nextStep = steps.getJSONObject(step + 1);
            if (next.isEmpty() && "choose".equals(nextStep.getString("pick"))) {
                JSONObject value = people(nextStep.getJSONArray("owners"));
                value.putAll(returnType("02", "请选择下一环节处理人"));
                return AppServer.ok(value);
            }
            if (next.isEmpty() && "countersign".equals(nextStep.getString("pick"))) {
                return AppServer.ok(returnType("03", "请选择会签人员"));
            }
        }
        log(bill, person(user), "通过", opinion);
        bill.getJSONArray("handled").remove(user);
        bill.getJSONArray("handled").add(user);
        if (step + 1 < steps.size()) {
            bill.put("step", step + 1);
            bill.put("owners", next.isEmpty() ? steps.getJSONObject(step + 1).getJSONArray("owners") : next);
        } else {
            bill.put("state", "done");
            bill.put("owners", new JSONArray());
            JSONObject row = glcg(bill.getString("businessId"));
            if (row != null) {
                row.put("state", "complete");
            }
        }
        bill.put("workitemId", bill.getString("businessId") + "-" + bill.getIntValue("step"));
        return AppServer.ok(returnType("01", "操作成功"));
    }

    private Object pass(Request r) {
        JSONObject bill = bill(r.param("id"));
        JSONObject refusal = refusal(bill, r.param("userCode"));
        if (refusal != null) {
            return refusal;
        }
        return moveOn(bill, r.param("userCode"), r.param("spyj"), codes(r.params().get("nextUserList")));
    }

    private Object reject(Request r) {
        JSONObject bill = bill(r.param("id"));
        JSONObject refusal = refusal(bill, r.param("userCode"));
        if (refusal != null) {
            return refusal;
        }
        if (r.param("spyj", "").trim().isEmpty()) {
            return AppServer.fail("驳回意见不能为空");
        }
        log(bill, person(r.param("userCode")), "驳回", r.param("spyj"));
        bill.getJSONArray("handled").remove(r.param("userCode"));
        bill.getJSONArray("handled").add(r.param("userCode"));
        bill.put("state", "returned");
        bill.put("owners", new JSONArray());
        return AppServer.ok(returnType("01", "操作成功"));
    }

    private JSONObject glcg(String id) {
        for (Object g : data().getJSONArray("glcg")) {
            JSONObject row = (JSONObject) g;
            if (row.getJSONObject("row").getString("ERP_ZQCGXQ_ID").equals(id)) {
                return row;
            }
        }
        return null;
    }

    private static final String[] EDITABLE = {"fkfs", "fplx", "zbq", "ghdw_lxrdh", "bz", "sbmc_xhpz", "dw"};

    /** Saves the bill's editable fields; a submit starts its flow (the bid committee's steps), again along its own steps once returned. */
    private Object saveOrSubmit(Request r) {
        JSONObject row = glcg(r.param("id"));
        JSONObject old = bill(r.param("id"));
        boolean returned = old != null && "returned".equals(old.getString("state"))
                && old.getString("initiator").equals(r.param("userCode"));
        if (row == null || !"pending".equals(row.getString("state")) && !returned) {
            return AppServer.fail("关联审批单不存在或已提报");
        }
        JSONObject itemMap = row.getJSONObject("itemMap");
        for (String key : EDITABLE) {
            if (r.params().containsKey(key)) {
                itemMap.put(key.toUpperCase(), r.param(key));
            }
        }
        itemMap.put("FKFSMS", dictName("FKFS", itemMap.getString("FKFS")));
        itemMap.put("FPLXMS", dictName("FAPIAOLX", itemMap.getString("FPLX")));
        if (!"sub".equals(r.param("operType"))) {
            return AppServer.ok(returnType("01", "保存成功"));
        }
        JSONObject head = row.getJSONObject("headMap");
        JSONObject user = person(row.getString("owner"));
        JSONObject bill = new JSONObject(true);
        bill.put("businessId", r.param("id"));
        bill.put("wfCode", "glcg");
        bill.put("wfType", "关联采购审批单");
        bill.put("processInstId", head.getString("WF_ID"));
        bill.put("processInstName", head.getString("XMMC"));
        bill.put("processDefName", "glcg");
        bill.put("startTime", now());
        bill.put("initiator", row.getString("owner"));
        bill.put("fqPartiName", user == null ? null : user.getString("userName"));
        bill.put("steps", (returned ? old.getJSONArray("steps") : data().getJSONArray("glcgSteps")).clone());
        bill.put("step", 0);
        bill.put("owners", new JSONArray());
        bill.getJSONArray("owners").add(row.getString("owner"));
        bill.put("state", "running");
        bill.put("handled", returned ? old.getJSONArray("handled") : new JSONArray());
        bill.put("log", returned ? old.getJSONArray("log") : new JSONArray());
        bill.put("detail", new JSONObject());
        Object moved = moveOn(bill, row.getString("owner"), "提交", codes(r.params().get("nextUserList")));
        if ("01".equals(((JSONObject) moved).getJSONObject("resultValue").getString("returnType"))) {
            data().getJSONArray("bills").remove(old);
            data().getJSONArray("bills").add(bill);
            row.put("state", "submitted");
        }
        return moved;
    }

    private String dictName(String type, String code) {
        for (Object d : data().getJSONObject("dicts").getJSONArray(type)) {
            if (((JSONObject) d).getString("CODE").equals(code)) {
                return ((JSONObject) d).getString("NAME");
            }
        }
        return null;
    }
}
