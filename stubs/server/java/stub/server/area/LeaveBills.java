package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the leave, business trip and overtime bills of the attendance service (attend/rest/leave,
 * attendTask, and /hr/kqxj/rest/app/pendingv2), over attend.json "bills" and its type lists "dicts". A bill
 * is saved as a draft ("0") or submitted ("1") to the leader of the applicant's unit, who passes it ("3") or
 * returns it ("2"); a returned bill or a draft is the applicant's to edit and submit again. The attendance
 * area answers the paths that are the same (getDataDict, getAttendAbnormalList, attendCheck).
 */
public class LeaveBills implements Area {

    private static final String LEAVE = "/jlxmsh/attend/rest/leave/";
    private static final String TASK = "/jlxmsh/attend/rest/attendTask/";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] KINDS = {"", "请假", "加班", "出差"};
    private static final String[] DICTS = {"", "2", "3", "4"};
    private static final String[] PREFIX = {"", "QJ", "YS", "CC"};
    private static final String[] STATUS = {"草稿", "审批中", "已退回", "已通过"};

    private AppServer server;

    @Override
    public void register(AppServer server) {
        this.server = server;
        server.post(LEAVE + "saveLeaveApply", r -> save(r, 1, false));
        server.post(LEAVE + "submitLeaveApply", r -> save(r, 1, true));
        server.post(LEAVE + "overTimeApplySave", r -> save(r, 2, false));
        server.post(LEAVE + "overTimeSubmit", r -> save(r, 2, true));
        server.post(LEAVE + "tripApplySave", r -> save(r, 3, false));
        server.post(LEAVE + "tripSubmit", r -> save(r, 3, true));
        server.post(LEAVE + "toProcess", r -> mine(r, "toProcess", "0", "2"));
        server.post(LEAVE + "onProcess", r -> mine(r, "onProcess", "1"));
        server.post(LEAVE + "history", r -> mine(r, "history", "3"));
        server.post(LEAVE + "leaveApplyDetail", this::detail);
        server.post(LEAVE + "overTimeApplyDetail", this::detail);
        server.post(LEAVE + "tripApplyDetail", this::detail);
        server.post(LEAVE + "getWorkFlowInfo", r -> {
            JSONObject bill = bill(r.param("pkId", ""));
            return bill == null ? AppServer.fail("单据不存在") : AppServer.ok(bill.getJSONArray("flow"));
        });
        server.post(TASK + "getQjccjbDaibanList", r -> toDo(r, false));
        server.post(TASK + "getQjccjbYibanList", r -> toDo(r, true));
        server.post(TASK + "attendCheckAll", this::checkAll);
        server.post(TASK + "getAttendDeleyedList", this::delayed);
        server.forwarded("/hr/kqxj/rest/app/pendingv2", this::pending);
    }

    private JSONObject attend() {
        return server.object("attend");
    }

    private JSONArray table(String name) {
        JSONArray rows = attend().getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            attend().put(name, rows);
        }
        return rows;
    }

    private JSONObject bill(String pkId) {
        for (Object item : table("bills")) {
            if (pkId.equals(((JSONObject) item).getString("pkId"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private String person(String userId, String field) {
        JSONObject user = server.findUser(userId);
        return user == null ? "" : user.getJSONObject("personInfo").getString(field);
    }

    private String leaderOf(String userId) {
        for (Object item : table("orgs")) {
            JSONObject org = (JSONObject) item;
            if (org.getJSONArray("members").contains(userId)) {
                return org.getString("leader");
            }
        }
        return null;
    }

    private String typeName(int kind, String lxId) {
        JSONArray types = attend().getJSONObject("dicts").getJSONArray(DICTS[kind]);
        for (Object item : types) {
            if (((JSONObject) item).getString("lxId").equals(lxId)) {
                return ((JSONObject) item).getString("lxmc");
            }
        }
        return null;
    }

    private JSONObject step(String userId, String status, boolean done) {
        JSONObject step = new JSONObject(true);
        step.put("userId", userId);
        step.put("userName", person(userId, "userName"));
        step.put("userOrg", person(userId, "depName"));
        step.put("userPos", person(userId, "personTitle"));
        step.put("flowStatus", status);
        step.put("createTime", done ? LocalDateTime.now().format(STAMP) : "");
        step.put("flag", done);
        return step;
    }

    private static String joined(String date, String time) {
        return time == null || time.isEmpty() ? date : date + " " + time;
    }

    /** Saves (draft) or submits a bill of kind 1 leave, 2 overtime, 3 trip; a pkId names the bill to edit. */
    private Object save(Request r, int kind, boolean submit) {
        String userId = r.param("userId", "");
        if (server.findUser(userId) == null) {
            return AppServer.fail("用户不存在");
        }
        String typeName = typeName(kind, r.param("applyType", ""));
        if (typeName == null) {
            return AppServer.fail("请选择" + KINDS[kind] + "类型");
        }
        String start = joined(r.param("startDate", ""), r.param("startTime", ""));
        String end = joined(r.param("endDate", ""), r.param("endTime", ""));
        if (start.isEmpty()) {
            return AppServer.fail("请选择开始时间");
        }
        // a workday's overtime has its day and hours only
        if (!end.isEmpty() && end.compareTo(start) < 0) {
            return AppServer.fail("结束时间不能早于开始时间");
        }
        if (submit && r.param("applyCase", "").trim().isEmpty()) {
            return AppServer.fail("请填写事由");
        }
        String approver = leaderOf(userId);
        if (submit && approver == null) {
            return AppServer.fail("未找到审批人");
        }
        String pkId = r.param("pkId", "");
        JSONObject bill;
        if (pkId.isEmpty()) {
            bill = new JSONObject(true);
            bill.put("pkId", server.newId());
            bill.put("billNo", PREFIX[kind] + LocalDate.now().toString().replace("-", "") + String.format("%04d", table("bills").size() + 1));
            bill.put("billType", String.valueOf(kind));
            bill.put("billTypeName", KINDS[kind]);
            bill.put("userId", userId);
            bill.put("flow", new JSONArray());
            table("bills").add(bill);
        } else {
            bill = bill(pkId);
            if (bill == null || !userId.equals(bill.getString("userId"))) {
                return AppServer.fail("单据不存在");
            }
            if ("1".equals(bill.getString("status")) || "3".equals(bill.getString("status"))) {
                return AppServer.fail("单据已提交，不能修改");
            }
        }
        for (String field : new String[]{"applyType", "startDate", "endDate", "startTime", "endTime", "applyDays",
                "applyCase", "timeType", "tripAddress", "kqmxId", "processType"}) {
            bill.put(field, r.param(field, ""));
        }
        bill.put("applyTypeName", typeName);
        bill.put("status", submit ? "1" : "0");
        if (submit) {
            bill.put("approver", approver);
            bill.put("applyTime", LocalDateTime.now().format(STAMP));
            JSONArray flow = bill.getJSONArray("flow");
            flow.add(step(userId, flow.isEmpty() ? "提交申请" : "重新提交", true));
            flow.add(step(approver, "待审批", false));
        }
        JSONObject value = new JSONObject(true);
        value.put("pkId", bill.getString("pkId"));
        value.put("billNo", bill.getString("billNo"));
        return AppServer.ok(value);
    }

    private JSONObject row(JSONObject bill) {
        JSONObject row = new JSONObject(true);
        row.put("pkId", bill.getString("pkId"));
        row.put("billNo", bill.getString("billNo"));
        row.put("billType", bill.getString("billType"));
        row.put("billTypeName", bill.getString("billTypeName"));
        row.put("applyTypeName", bill.getString("applyTypeName"));
        row.put("startTime", joined(bill.getString("startDate"), bill.getString("startTime")));
        row.put("endTime", joined(bill.getString("endDate"), bill.getString("endTime")));
        row.put("statusName", STATUS[bill.getIntValue("status")]);
        row.put("userName", person(bill.getString("userId"), "userName"));
        row.put("depName", person(bill.getString("userId"), "depName"));
        row.put("applyCause", bill.getString("applyCase"));
        row.put("applyTime", bill.getString("applyTime") == null ? "" : bill.getString("applyTime"));
        return row;
    }

    /** The bills that wait for the user as their approver, or (done) that the user passed or returned, newest first. */
    private Object toDo(Request r, boolean done) {
        String userId = r.param("userId", "");
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : table("bills")) {
            JSONObject bill = (JSONObject) item;
            String status = bill.getString("status");
            if (userId.equals(bill.getString("approver")) && (done ? "2".equals(status) || "3".equals(status) : "1".equals(status))) {
                JSONObject row = new JSONObject(true);
                row.put("businessId", bill.getString("pkId"));
                row.put("billType", bill.getString("billType"));
                row.put("processInstName", person(bill.getString("userId"), "userName") + " : " + bill.getString("billTypeName")
                        + " " + bill.getString("billNo"));
                row.put("createTime", bill.getString("applyTime"));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("createTime")).reversed());
        JSONObject value = new JSONObject(true);
        value.put("itemCount", String.valueOf(rows.size()));
        value.put("items", AppServer.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
        return AppServer.ok(value);
    }

    /** The user's bills in the given statuses, newest first; the history takes the query's filters (billType "all" or one). */
    private Object mine(Request r, String name, String... statuses) {
        String userId = r.param("userId", "");
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : table("bills")) {
            JSONObject bill = (JSONObject) item;
            if (userId.equals(bill.getString("userId")) && java.util.Arrays.asList(statuses).contains(bill.getString("status"))
                    && ("all".equals(r.param("billType", "all")) || r.param("billType").equals(bill.getString("billType")))
                    && bill.getString("billNo").contains(r.param("billNo", ""))
                    && bill.getString("applyCase").contains(r.param("applyCase", ""))
                    && bill.getString("startDate").compareTo(r.param("startTime", "")) >= 0
                    && (r.param("endTime", "").isEmpty() || bill.getString("endDate").compareTo(r.param("endTime")) <= 0)) {
                rows.add(row(bill));
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("applyTime")).reversed());
        JSONObject value = new JSONObject(true);
        value.put(name + "Count", String.valueOf(rows.size()));
        value.put(name + "List", AppServer.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    private Object detail(Request r) {
        JSONObject bill = bill(r.param("pkId", ""));
        if (bill == null) {
            return AppServer.fail("单据不存在");
        }
        JSONObject value = (JSONObject) bill.clone();
        value.remove("flow");
        // a bill filed against an attendance record keeps that record's dates
        value.put("flag", bill.getString("kqmxId").isEmpty());
        return AppServer.ok(value);
    }

    /** Bills and make-up applications waiting for the user's decision. */
    private Object pending(Request r) {
        String userId = r.param("userId", "");
        List<JSONObject> rows = new ArrayList<>();
        long waited = 0;
        LocalDateTime now = LocalDateTime.now();
        for (Object item : table("bills")) {
            JSONObject bill = (JSONObject) item;
            if (userId.equals(bill.getString("approver")) && "1".equals(bill.getString("status"))) {
                rows.add(row(bill));
                waited += Duration.between(LocalDateTime.parse(bill.getString("applyTime"), STAMP), now).toHours();
            }
        }
        for (Object item : table("applications")) {
            JSONObject a = (JSONObject) item;
            if (userId.equals(a.getString("approver")) && "02".equals(a.getString("applyStatus"))) {
                JSONObject row = new JSONObject(true);
                row.put("pkId", a.getString("pkId"));
                row.put("billNo", "BQ" + a.getString("cardDate").replace("-", ""));
                row.put("billType", "4");
                row.put("billTypeName", "补签");
                row.put("applyTypeName", a.getString("applyReason"));
                row.put("startTime", a.getString("cardDate") + " " + a.getString("attendStartTime"));
                row.put("endTime", a.getString("cardDate") + " " + a.getString("attendEndTime"));
                row.put("statusName", STATUS[1]);
                row.put("userName", person(a.getString("userId"), "userName"));
                row.put("depName", person(a.getString("userId"), "depName"));
                row.put("applyCause", a.getString("applyDesc"));
                row.put("applyTime", a.getString("submitTime"));
                rows.add(row);
                waited += Duration.between(LocalDateTime.parse(a.getString("submitTime"), STAMP), now).toHours();
            }
        }
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("applyTime")));
        JSONObject value = new JSONObject(true);
        value.put("pendingCount", String.valueOf(rows.size()));
        value.put("pendingAvgDays", rows.isEmpty() ? "0" : String.format("%.1f", waited / 24.0 / rows.size()));
        value.put("pendingList", AppServer.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    /** A decision on a bill (checkType 0 pass, 1 return) by its approver; null when done, else the refusal. */
    private String decide(String userId, String businessId, String daibanType, boolean pass) {
        if ("0".equals(daibanType)) {
            for (Object item : table("applications")) {
                JSONObject a = (JSONObject) item;
                if (businessId.equals(a.getString("pkId")) && userId.equals(a.getString("approver"))
                        && "02".equals(a.getString("applyStatus"))) {
                    a.put("applyStatus", pass ? "03" : "04");
                    a.put("checkTime", LocalDateTime.now().format(STAMP));
                    dropWaiting(a.getJSONArray("flowInfo")).add(step(userId, pass ? "审批通过" : "退回", true));
                    return null;
                }
            }
            return "没有待您审批的补签申请";
        }
        JSONObject bill = bill(businessId);
        if (bill == null || !userId.equals(bill.getString("approver"))) {
            return "没有待您审批的单据";
        }
        if (!"1".equals(bill.getString("status"))) {
            return "该单据已审批";
        }
        bill.put("status", pass ? "3" : "2");
        dropWaiting(bill.getJSONArray("flow")).add(step(userId, pass ? "审批通过" : "驳回", true));
        return null;
    }

    /** The flow without its waiting step, which a decision replaces. */
    private static JSONArray dropWaiting(JSONArray flow) {
        if (!flow.isEmpty() && !flow.getJSONObject(flow.size() - 1).getBooleanValue("flag")) {
            flow.remove(flow.size() - 1);
        }
        return flow;
    }

    /**
     * For the attendance area's abnormal records: false when a bill is filed against the record, else
     * true after giving it the hours it lacks (applyDays) that an after-the-fact bill takes.
     */
    static boolean unfiled(AppServer server, JSONObject record) {
        JSONArray bills = server.object("attend").getJSONArray("bills");
        for (int i = 0; bills != null && i < bills.size(); i++) {
            if (record.getString("busId").equals(bills.getJSONObject(i).getString("kqmxId"))) {
                return false;
            }
        }
        LocalTime from = LocalTime.parse(record.getString("attendStartTime"));
        LocalTime to = LocalTime.parse(record.getString("attendEndTime"));
        LocalTime punched = "--".equals(record.getString("time")) ? null : LocalTime.parse(record.getString("time"));
        if ("1".equals(record.getString("attendType"))) {
            to = punched;
        } else if ("2".equals(record.getString("attendType"))) {
            from = punched;
        }
        record.put("applyDays", String.format("%.1f", Duration.between(from, to).toMinutes() / 60.0));
        return true;
    }

    /** attendCheck of a bill, which the attendance area hands on (daibanType 1 to 3). */
    static Object check(AppServer server, Request r) {
        LeaveBills bills = new LeaveBills();
        bills.server = server;
        boolean pass = r.intParam("checkType", -1) == 0;
        String refusal = bills.decide(r.param("userId", ""), r.param("businessId", ""), r.param("daibanType", ""), pass);
        return refusal == null ? AppServer.ok(pass ? "审批通过" : "已驳回") : AppServer.fail(refusal);
    }

    private Object checkAll(Request r) {
        JSONArray items = ((JSONObject) r.json()).getJSONArray("params");
        if (items == null || items.isEmpty()) {
            return AppServer.fail("请选择单据");
        }
        int done = 0;
        String refusal = null;
        boolean pass = true;
        for (Object item : items) {
            JSONObject bill = (JSONObject) item;
            pass = bill.getIntValue("checkType") == 0;
            String why = decide(bill.getString("userId"), bill.getString("businessId"), bill.getString("daibanType"), pass);
            if (why == null) {
                done++;
            } else {
                refusal = why;
            }
        }
        if (done == 0) {
            return AppServer.fail(refusal);
        }
        return AppServer.ok((pass ? "审批通过" : "已驳回") + done + "条");
    }

    /** Workdays up to cardDay whose last punch is after the end of work, with the hours after it. */
    private Object delayed(Request r) {
        String userId = r.param("userId", "");
        LocalDate day = LocalDate.parse(r.param("cardDay", LocalDate.now().toString()));
        LocalTime workEnd = LocalTime.parse(attend().getString("workEnd"));
        JSONArray rows = new JSONArray();
        for (LocalDate d = day; !d.isBefore(day.minusMonths(1).withDayOfMonth(1)); d = d.minusDays(1)) {
            LocalTime last = null;
            for (Object item : table("punches")) {
                JSONObject punch = (JSONObject) item;
                if (userId.equals(punch.getString("userId")) && d.toString().equals(punch.getString("cardDate"))) {
                    LocalTime time = LocalTime.parse(punch.getString("time"));
                    last = last == null || time.isAfter(last) ? time : last;
                }
            }
            String busId = userId + "-" + d + "-ot";
            boolean filed = false;
            for (Object item : table("bills")) {
                filed |= busId.equals(((JSONObject) item).getString("kqmxId"));
            }
            if (last != null && last.isAfter(workEnd) && !filed) {
                JSONObject row = new JSONObject(true);
                row.put("busId", busId);
                row.put("cardDate", d.toString());
                row.put("weekDay", "周一周二周三周四周五周六周日".substring(d.getDayOfWeek().getValue() * 2 - 2, d.getDayOfWeek().getValue() * 2));
                row.put("attendType", "LXMC_GZRJB");
                row.put("attendTypeName", typeName(2, "LXMC_GZRJB"));
                row.put("attendStartTime", workEnd.toString());
                row.put("attendEndTime", last.toString().substring(0, 5));
                row.put("applyDays", String.format("%.1f", Duration.between(workEnd, last).toMinutes() / 60.0));
                rows.add(row);
            }
        }
        return AppServer.ok(rows);
    }
}
