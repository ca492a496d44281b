package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the attendance service (attend/rest, and its unifiedEntrance for /hr/kqxj paths), from
 * attend.json: working hours, attendance sites, make-up reasons, units (leader, members), the punches
 * and the make-up applications. A day's records are worked out from its punches: the first punch of a
 * workday after the start is late, the last before the end early, and a past workday without its
 * punches lacks them. Applications go to the leader of the applicant's unit, who passes or returns
 * them from their to-do list; a passed one makes its record count as normal. A unit's leader sees its figures: attendance of
 * a day and of this month, last month and the year, and the overtime (hours punched after the end),
 * trips and leave (the passed trip and leave bills that LeaveBills keeps) of its members with their ranking. getDataDict of another
 * type answers attend.json "dicts", and attendCheck of a leave, trip or overtime bill goes to LeaveBills.
 */
public class AttendArea implements Area {

    private static final String BASE = "/jlxmsh/attend/rest/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] TYPE_NAMES = {"正常", "迟到", "早退", "上班缺卡", "下班缺卡"};

    private AppServer server;

    @Override
    public void register(AppServer server) {
        this.server = server;
        server.post(BASE + "attend/getBasePosition", r -> AppServer.ok(attend().getJSONArray("sites")));
        server.post(BASE + "attend/sign", this::sign);
        server.post(BASE + "attend/getAttendDetails", this::details);
        server.post(BASE + "attend/getHistoryAttendRecord", this::history);
        server.post(BASE + "attend/getDataDict", r -> AppServer.ok("1".equals(r.param("type", "1"))
                ? attend().getJSONArray("reasons") : attend().getJSONObject("dicts").getJSONArray(r.param("type"))));
        server.post(BASE + "attendTask/getAttendAbnormalList", this::abnormal);
        server.post(BASE + "attendTask/attendApply", this::apply);
        server.post(BASE + "attendTask/getAttendApplyList", this::applyList);
        server.post(BASE + "attendTask/attendApplyDetail", this::applyDetail);
        server.post(BASE + "attendTask/attendCheck", this::check);
        server.post(BASE + "attendTask/getBqDaibanList", r -> toDo(r, false));
        server.post(BASE + "attendTask/getBqYibanList", r -> toDo(r, true));
        server.post(BASE + "attend/getAttendRecordOfMonth", this::recordOfMonth);
        server.post(BASE + "attend/cardStatistics", this::cardStatistics);
        server.forwarded("/hr/kqxj/rest/appCount/v2_isLeader", this::isLeader);
        server.post(BASE + "attendStat/attendUnitStatChart", this::unitChart);
        server.post(BASE + "attendStat/attendUnitStatData", this::unitData);
        server.post(BASE + "attendStat/overtimeUnit", r -> unitSummary(r, "overtimes"));
        server.post(BASE + "attendStat/overtimeRank", r -> unitRank(r, "overtimes"));
        server.post(BASE + "attendStat/tripUnit", r -> unitSummary(r, "tripDays"));
        server.post(BASE + "attendStat/tripUnitRank", r -> unitRank(r, "tripDays"));
        server.forwarded("/hr/kqxj/rest/appCount/leaveDetailUnit", r -> unitSummary(r, "leaveDays"));
        server.forwarded("/hr/kqxj/rest/appCount/leaveDetailUnitRank", r -> unitRank(r, "leaveDays"));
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

    private static LocalDate today() {
        return LocalDate.now();
    }

    private static String week(LocalDate day) {
        return WEEK[day.getDayOfWeek().getValue() - 1];
    }

    private static boolean workday(LocalDate day) {
        return day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    private String userName(String userId) {
        JSONObject user = server.findUser(userId);
        return user == null ? userId : user.getJSONObject("personInfo").getString("userName");
    }

    // ---- punches and the records of a day

    private List<JSONObject> punches(String userId, LocalDate day) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object item : table("punches")) {
            JSONObject punch = (JSONObject) item;
            if (userId.equals(punch.getString("userId")) && day.format(DAY).equals(punch.getString("cardDate"))) {
                mine.add(punch);
            }
        }
        mine.sort(Comparator.comparingLong(p -> p.getLongValue("cardTime")));
        return mine;
    }

    private JSONObject application(String busId) {
        JSONObject found = null;
        for (Object item : table("applications")) {
            if (busId.equals(((JSONObject) item).getString("kqmxId"))) {
                found = (JSONObject) item;
            }
        }
        return found;
    }

    private JSONObject record(String userId, LocalDate day, String slot, int type, JSONObject punch) {
        JSONObject row = new JSONObject(true);
        row.put("busId", userId + "-" + day.format(DAY) + "-" + slot);
        row.put("cardDate", day.format(DAY));
        row.put("weekDay", week(day));
        row.put("attendType", String.valueOf(type));
        row.put("attendTypeName", TYPE_NAMES[type]);
        row.put("time", punch == null ? "--" : punch.getString("time"));
        row.put("cardTime", punch == null ? 0L : punch.getLongValue("cardTime"));
        row.put("cardType", punch == null ? "" : punch.getString("cardType"));
        row.put("city", punch == null ? "" : punch.getString("city"));
        row.put("cardAddress", punch == null ? "" : punch.getString("cardAddress"));
        row.put("attendStartTime", attend().getString("workStart"));
        row.put("attendEndTime", attend().getString("workEnd"));
        JSONObject application = application(row.getString("busId"));
        row.put("applyStatus", application == null ? "" : application.getString("applyStatus"));
        return row;
    }

    /** The records of a day: its punches, typed, and on a past workday the punches it lacks. */
    private List<JSONObject> records(String userId, LocalDate day) {
        List<JSONObject> punches = punches(userId, day);
        List<JSONObject> rows = new ArrayList<>();
        boolean past = day.isBefore(today());
        if (!workday(day)) {
            for (int i = 0; i < punches.size(); i++) {
                rows.add(record(userId, day, "p" + i, 0, punches.get(i)));
            }
            return rows;
        }
        if (punches.isEmpty()) {
            if (past) {
                rows.add(record(userId, day, "on", 3, null));
                rows.add(record(userId, day, "off", 4, null));
            }
            return rows;
        }
        String start = attend().getString("workStart") + ":59";
        String end = attend().getString("workEnd") + ":00";
        JSONObject first = punches.get(0);
        rows.add(record(userId, day, "on", first.getString("time").compareTo(start) > 0 ? 1 : 0, first));
        for (int i = 1; i < punches.size() - 1; i++) {
            rows.add(record(userId, day, "p" + i, 0, punches.get(i)));
        }
        if (punches.size() > 1) {
            JSONObject last = punches.get(punches.size() - 1);
            rows.add(record(userId, day, "off", last.getString("time").compareTo(end) < 0 ? 2 : 0, last));
        } else if (past) {
            rows.add(record(userId, day, "off", 4, null));
        }
        return rows;
    }

    /** Late, early or lacking, and not made up by a passed application. */
    private static boolean abnormal(JSONObject row) {
        return !"0".equals(row.getString("attendType")) && !"03".equals(row.getString("applyStatus"));
    }

    private Object sign(Request request) {
        String userId = request.param("userId");
        if (server.findUser(userId) == null) {
            return AppServer.fail("用户不存在");
        }
        if (request.param("latitude") == null || request.param("longitude") == null) {
            return AppServer.fail("未获取到当前位置");
        }
        LocalDateTime now = LocalDateTime.now();
        JSONObject punch = new JSONObject(true);
        punch.put("userId", userId);
        punch.put("cardDate", now.toLocalDate().format(DAY));
        punch.put("time", now.format(TIME));
        punch.put("cardTime", now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        punch.put("cardType", request.param("cardType", "1"));
        punch.put("city", request.param("city", ""));
        punch.put("cardAddress", request.param("cardAddress", ""));
        punch.put("latitude", request.params().getDoubleValue("latitude"));
        punch.put("longitude", request.params().getDoubleValue("longitude"));
        table("punches").add(punch);
        return AppServer.ok("打卡成功 " + punch.getString("time"));
    }

    private Object details(Request request) {
        JSONArray rows = new JSONArray();
        for (JSONObject row : records(request.param("userId", ""), LocalDate.parse(request.param("cardDay", today().format(DAY))))) {
            if (row.getLongValue("cardTime") > 0) {
                rows.add(row);
            }
        }
        return AppServer.ok(rows);
    }

    private Object history(Request request) {
        LocalDate day = LocalDate.parse(request.param("cardDay", today().format(DAY)));
        JSONArray rows = new JSONArray();
        for (JSONObject row : records(request.param("userId", ""), day)) {
            row.put("applyFlag", !"0".equals(row.getString("attendType")));
            row.put("attendBigType", row.getString("attendType"));
            row.put("attendBigTypeName", row.getString("attendTypeName"));
            rows.add(row);
        }
        JSONObject value = new JSONObject(true);
        value.put("showHoliday", !workday(day) && rows.isEmpty());
        value.put("attendHistoryList", rows);
        return AppServer.ok(value);
    }

    /** Records that may be made up (or a bill filed for): from the first of last month to the given day, newest first. */
    private Object abnormal(Request request) {
        String userId = request.param("userId", "");
        LocalDate day = LocalDate.parse(request.param("cardDay", today().format(DAY)));
        JSONArray rows = new JSONArray();
        for (LocalDate d = day; !d.isBefore(day.minusMonths(1).withDayOfMonth(1)); d = d.minusDays(1)) {
            for (JSONObject row : records(userId, d)) {
                if (abnormal(row) && application(row.getString("busId")) == null && LeaveBills.unfiled(server, row)) {
                    rows.add(row);
                }
            }
        }
        return AppServer.ok(rows);
    }

    // ---- make-up applications

    private JSONObject unitOf(String userId) {
        for (Object item : table("orgs")) {
            JSONObject org = (JSONObject) item;
            if (org.getJSONArray("members").contains(userId)) {
                return org;
            }
        }
        return null;
    }

    private JSONObject step(String userId, String status, boolean done) {
        JSONObject user = server.findUser(userId);
        JSONObject step = new JSONObject(true);
        step.put("userId", userId);
        step.put("userName", userName(userId));
        step.put("userOrg", user == null ? "" : user.getJSONObject("personInfo").getString("depName"));
        step.put("userPos", user == null ? "" : user.getJSONObject("personInfo").getString("personTitle"));
        step.put("createTime", done ? LocalDateTime.now().format(STAMP) : "");
        step.put("flowStatus", status);
        step.put("flag", done);
        return step;
    }

    private String reasonName(String lxId) {
        for (Object item : attend().getJSONArray("reasons")) {
            if (((JSONObject) item).getString("lxId").equals(lxId)) {
                return ((JSONObject) item).getString("lxmc");
            }
        }
        return null;
    }

    private Object apply(Request request) {
        String userId = request.param("userId", "");
        String reason = reasonName(request.param("applyReasonTypeId", ""));
        if (reason == null) {
            return AppServer.fail("请选择补签原因");
        }
        String pkId = request.param("pkId", "");
        JSONObject application;
        if (pkId.isEmpty()) {
            String kqmxId = request.param("kqmxId", "");
            JSONObject record = null;
            String[] parts = kqmxId.split("-");
            if (parts.length == 5 && parts[0].equals(userId)) {
                for (JSONObject row : records(userId, LocalDate.parse(parts[1] + "-" + parts[2] + "-" + parts[3]))) {
                    if (row.getString("busId").equals(kqmxId) && abnormal(row)) {
                        record = row;
                    }
                }
            }
            if (record == null) {
                return AppServer.fail("考勤异常记录不存在");
            }
            if (application(kqmxId) != null) {
                return AppServer.fail("该考勤记录已申请补签");
            }
            JSONObject unit = unitOf(userId);
            if (unit == null) {
                return AppServer.fail("未找到审批人");
            }
            application = new JSONObject(true);
            application.put("pkId", server.newId());
            application.put("wfId", server.newId());
            application.put("userId", userId);
            application.put("approver", unit.getString("leader"));
            application.put("kqmxId", kqmxId);
            application.put("cardDate", record.getString("cardDate"));
            application.put("weekDay", record.getString("weekDay"));
            application.put("attendType", record.getString("attendType"));
            application.put("attendStartTime", request.param("attendStartTime", record.getString("attendStartTime")));
            application.put("attendEndTime", request.param("attendEndTime", record.getString("attendEndTime")));
            application.put("checkTime", "");
            application.put("flowInfo", new JSONArray());
            table("applications").add(application);
        } else {
            application = findApplication(pkId);
            if (application == null || !userId.equals(application.getString("userId"))) {
                return AppServer.fail("补签申请不存在");
            }
            if (!"04".equals(application.getString("applyStatus"))) {
                return AppServer.fail("只有被退回的申请可以重新提交");
            }
        }
        application.put("applyReasonTypeId", request.param("applyReasonTypeId"));
        application.put("applyReason", reason);
        application.put("applyDesc", request.param("applyDesc", ""));
        application.put("applyStatus", "02");
        application.put("submitTime", LocalDateTime.now().format(STAMP));
        application.getJSONArray("flowInfo").add(step(userId, pkId.isEmpty() ? "提交申请" : "重新提交", true));
        application.getJSONArray("flowInfo").add(step(application.getString("approver"), "待审批", false));
        return AppServer.ok("提交成功");
    }

    private JSONObject findApplication(String pkId) {
        for (Object item : table("applications")) {
            if (pkId.equals(((JSONObject) item).getString("pkId"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private Object applyList(Request request) {
        String userId = request.param("userId", "");
        String type = request.param("applyType", "");
        String status = request.param("applyStatus", "");
        String from = request.param("submitBeginDate", "");
        String to = request.param("submitEndDate", "");
        List<JSONObject> mine = new ArrayList<>();
        for (Object item : table("applications")) {
            JSONObject a = (JSONObject) item;
            String day = a.getString("submitTime").substring(0, 10);
            String code = a.getString("attendType");
            if (userId.equals(a.getString("userId"))
                    && (type.isEmpty() || type.equals(code) || ("3".equals(type) && "4".equals(code)))
                    && (status.isEmpty() || status.equals(a.getString("applyStatus")))
                    && (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0)) {
                mine.add(a);
            }
        }
        mine.sort(Comparator.comparing((JSONObject a) -> a.getString("submitTime")).reversed());
        JSONObject value = new JSONObject(true);
        value.put("itemCount", String.valueOf(mine.size()));
        value.put("resultValue", AppServer.page(mine, request.intParam("pageIndex", 1), request.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    private Object applyDetail(Request request) {
        String userId = request.param("userId", "");
        JSONObject a = findApplication(request.param("pkId", ""));
        if (a == null || !(userId.equals(a.getString("userId")) || userId.equals(a.getString("approver")))) {
            return AppServer.fail("补签申请不存在");
        }
        JSONObject value = (JSONObject) a.clone();
        value.put("attendType", TYPE_NAMES[a.getIntValue("attendType")]);
        return AppServer.ok(value);
    }

    private Object check(Request request) {
        if (!"0".equals(request.param("daibanType", "0"))) {
            return LeaveBills.check(server, request);
        }
        String userId = request.param("userId", "");
        JSONObject a = findApplication(request.param("businessId", ""));
        if (a == null || !userId.equals(a.getString("approver"))) {
            return AppServer.fail("没有待您审批的补签申请");
        }
        if (!"02".equals(a.getString("applyStatus"))) {
            return AppServer.fail("该申请已审批");
        }
        boolean pass = request.intParam("checkType", -1) == 0;
        a.put("applyStatus", pass ? "03" : "04");
        a.put("checkTime", LocalDateTime.now().format(STAMP));
        JSONArray flow = a.getJSONArray("flowInfo");
        if (!flow.isEmpty() && !flow.getJSONObject(flow.size() - 1).getBooleanValue("flag")) {
            flow.remove(flow.size() - 1);
        }
        flow.add(step(userId, pass ? "审批通过" : "退回", true));
        return AppServer.ok(pass ? "审批通过" : "已退回");
    }

    /** The approver's to-do list: applications waiting for him, or those he has checked. */
    private Object toDo(Request request, boolean done) {
        String userId = request.param("userId", "");
        List<JSONObject> items = new ArrayList<>();
        for (Object item : table("applications")) {
            JSONObject a = (JSONObject) item;
            if (userId.equals(a.getString("approver")) && done != "02".equals(a.getString("applyStatus"))) {
                JSONObject row = new JSONObject(true);
                row.put("businessId", a.getString("pkId"));
                row.put("processInstName", userName(a.getString("userId")) + " : 补签 " + a.getString("cardDate") + " "
                        + TYPE_NAMES[a.getIntValue("attendType")]);
                row.put("createTime", a.getString("submitTime"));
                items.add(row);
            }
        }
        items.sort(Comparator.comparing((JSONObject a) -> a.getString("createTime")).reversed());
        JSONObject value = new JSONObject(true);
        value.put("itemCount", String.valueOf(items.size()));
        value.put("items", AppServer.page(items, request.intParam("pageIndex", 1), request.intParam("pageSize", 10)));
        return AppServer.ok(value);
    }

    // ---- statistics

    private Object isLeader(Request request) {
        String userId = request.param("userId", "");
        JSONArray orgs = new JSONArray();
        for (Object item : table("orgs")) {
            JSONObject org = (JSONObject) item;
            if (userId.equals(org.getString("leader"))) {
                JSONObject o = new JSONObject(true);
                o.put("orgId", org.getString("orgId"));
                o.put("orgName", org.getString("orgName"));
                orgs.add(o);
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("leader", !orgs.isEmpty());
        value.put("orgList", orgs);
        return AppServer.ok(value);
    }

    /** cardMonth "yyyy" (the year) or "yyyy-MM", counted up to today. */
    private Object recordOfMonth(Request request) {
        String userId = request.param("userId", "");
        String month = request.param("cardMonth", today().format(DAY).substring(0, 7));
        LocalDate start = month.length() == 4 ? LocalDate.of(Integer.parseInt(month), 1, 1) : LocalDate.parse(month + "-01");
        LocalDate end = month.length() == 4 ? start.plusYears(1).minusDays(1) : start.plusMonths(1).minusDays(1);
        int should = 0, real = 0, lateEarly = 0;
        JSONArray lateEarlyList = new JSONArray();
        JSONArray lackList = new JSONArray();
        for (LocalDate d = start; !d.isAfter(end) && !d.isAfter(today()); d = d.plusDays(1)) {
            if (workday(d)) {
                should++;
                if (!punches(userId, d).isEmpty()) {
                    real++;
                }
            }
            for (JSONObject row : records(userId, d)) {
                if (!abnormal(row)) {
                    continue;
                }
                JSONObject item = new JSONObject(true);
                item.put("cardDate", row.getString("cardDate"));
                item.put("weekDay", row.getString("weekDay"));
                item.put("attendType", row.getString("attendTypeName") + ("--".equals(row.getString("time")) ? "" : " " + row.getString("time")));
                if (row.getIntValue("attendType") <= 2) {
                    lateEarly++;
                    lateEarlyList.add(item);
                } else {
                    lackList.add(item);
                }
            }
        }
        JSONObject stat = new JSONObject(true);
        stat.put("shouldAttend", String.valueOf(should));
        stat.put("realAttend", String.valueOf(real));
        stat.put("attendRate", should == 0 ? "0%" : (real * 100 / should) + "%");
        stat.put("absence", String.valueOf(should - real));
        stat.put("lateEarly", String.valueOf(lateEarly));
        stat.put("leave", "0");
        stat.put("checkOvertime", "0");
        stat.put("calendarOvertime", "0");
        stat.put("trip", "0");
        JSONObject value = new JSONObject(true);
        value.put("startDate", start.format(DAY));
        value.put("endDate", end.format(DAY));
        value.put("statinfo", stat);
        value.put("lateEarlyList", lateEarlyList);
        value.put("lackList", lackList);
        return AppServer.ok(value);
    }

    /** The month's punches by city (the footprint), in the order first punched there. */
    private Object cardStatistics(Request request) {
        String userId = request.param("userId", "");
        String month = request.param("queryMonth", today().format(DAY).substring(0, 7));
        List<JSONObject> punches = new ArrayList<>();
        for (Object item : table("punches")) {
            JSONObject punch = (JSONObject) item;
            if (userId.equals(punch.getString("userId")) && punch.getString("cardDate").startsWith(month)) {
                punches.add(punch);
            }
        }
        punches.sort(Comparator.comparingLong(p -> p.getLongValue("cardTime")));
        Map<String, JSONObject> byCity = new LinkedHashMap<>();
        for (JSONObject punch : punches) {
            String city = punch.getString("city");
            JSONObject track = byCity.get(city);
            if (track == null) {
                track = new JSONObject(true);
                track.put("cardCity", city);
                track.put("cardDate", punch.getString("cardDate"));
                track.put("cardRecord", new JSONArray());
                byCity.put(city, track);
            }
            JSONObject card = new JSONObject(true);
            card.put("cardAddress", punch.getString("cardAddress"));
            card.put("cardCity", city);
            card.put("cardDate", punch.getString("cardDate") + " " + punch.getString("time").substring(0, 5));
            track.getJSONArray("cardRecord").add(card);
        }
        JSONObject value = new JSONObject(true);
        value.put("attendTrack", new JSONArray(new ArrayList<>(byCity.values())));
        return AppServer.ok(value);
    }

    // ---- a unit's figures, for its leader

    private JSONObject ledUnit(Request request) {
        for (Object item : table("orgs")) {
            JSONObject org = (JSONObject) item;
            if (org.getString("orgId").equals(request.param("orgId")) && org.getString("leader").equals(request.param("userId"))) {
                return org;
            }
        }
        return null;
    }

    private static String rate(double part, double whole) {
        return whole == 0 ? "0.0" : String.format("%.1f", part * 100 / whole);
    }

    /** The days of a user within [start, end] on passed ("3") bills of a kind (LeaveBills: "1" leave, "3" trip). */
    private int absentDays(String kind, String userId, LocalDate start, LocalDate end) {
        int days = 0;
        for (Object item : table("bills")) {
            JSONObject row = (JSONObject) item;
            if (userId.equals(row.getString("userId")) && kind.equals(row.getString("billType")) && "3".equals(row.getString("status"))) {
                LocalDate from = LocalDate.parse(row.getString("startDate"));
                LocalDate to = LocalDate.parse(row.getString("endDate"));
                for (LocalDate d = from.isBefore(start) ? start : from; !d.isAfter(to) && !d.isAfter(end); d = d.plusDays(1)) {
                    days++;
                }
            }
        }
        return days;
    }

    /** Hours punched after the end of the working day, from the last punch of each day. */
    private double overtime(String userId, LocalDate start, LocalDate end) {
        double hours = 0;
        String workEnd = attend().getString("workEnd") + ":00";
        for (LocalDate d = start; !d.isAfter(end) && !d.isAfter(today()); d = d.plusDays(1)) {
            List<JSONObject> punches = punches(userId, d);
            if (!punches.isEmpty()) {
                String last = punches.get(punches.size() - 1).getString("time");
                if (last.compareTo(workEnd) > 0) {
                    hours += (java.time.LocalTime.parse(last).toSecondOfDay() - java.time.LocalTime.parse(workEnd).toSecondOfDay()) / 3600.0;
                }
            }
        }
        return hours;
    }

    private double value(String field, String userId, LocalDate[] period) {
        if ("overtimes".equals(field)) {
            return overtime(userId, period[0], period[1]);
        }
        return absentDays("tripDays".equals(field) ? "3" : "1", userId, period[0], period[1]);
    }

    /** queryRange "0" the month of queryDate, "1" the month before, "2" its year. */
    private static LocalDate[] period(Request request) {
        LocalDate day = LocalDate.parse(request.param("queryDate", today().format(DAY)));
        String range = request.param("queryRange", "0");
        if ("2".equals(range)) {
            return new LocalDate[]{day.withDayOfYear(1), day.withDayOfYear(1).plusYears(1).minusDays(1)};
        }
        LocalDate start = day.withDayOfMonth(1).minusMonths("1".equals(range) ? 1 : 0);
        return new LocalDate[]{start, start.plusMonths(1).minusDays(1)};
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    /** The members with a value, largest first, each {rank, userName, field}. */
    private List<JSONObject> ranking(JSONObject unit, String field, LocalDate[] period) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object member : unit.getJSONArray("members")) {
            double value = value(field, (String) member, period);
            if (value > 0) {
                JSONObject row = new JSONObject(true);
                row.put("userName", userName((String) member));
                row.put(field, number(value));
                row.put("value", value);
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble((JSONObject r) -> r.getDoubleValue("value")).reversed());
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", String.valueOf(i + 1));
            rows.get(i).remove("value");
        }
        return rows;
    }

    private double average(JSONObject unit, String field, LocalDate[] period) {
        double sum = 0;
        for (Object member : unit.getJSONArray("members")) {
            sum += value(field, (String) member, period);
        }
        return unit.getJSONArray("members").isEmpty() ? 0 : sum / unit.getJSONArray("members").size();
    }

    private Object unitSummary(Request request, String field) {
        JSONObject unit = ledUnit(request);
        if (unit == null) {
            return AppServer.fail("无权查看该单位");
        }
        LocalDate[] period = period(request);
        List<JSONObject> ranking = ranking(unit, field, period);
        JSONObject value = new JSONObject(true);
        value.put("kqzq", period[0].format(DAY) + "~" + period[1].format(DAY));
        value.put("firstUser", ranking.isEmpty() ? null : ranking.get(0));
        if ("leaveDays".equals(field)) {
            double days = 0;
            for (JSONObject row : ranking) {
                days += row.getDoubleValue(field);
            }
            value.put("leavePersonCount", String.valueOf(ranking.size()));
            value.put("leaveDay", number(days));
            return AppServer.ok(value);
        }
        double mine = average(unit, field, period);
        int rank = 1;
        for (Object item : table("orgs")) {
            if (average((JSONObject) item, field, period) > mine) {
                rank++;
            }
        }
        String limit = attend().getString("overtimes".equals(field) ? "overtimeRange" : "tripRange");
        int beyond = 0;
        for (JSONObject row : ranking) {
            if (row.getDoubleValue(field) > Double.parseDouble(limit)) {
                beyond++;
            }
        }
        value.put("currentMonthAveDay", number(Math.round(mine * 10) / 10.0));
        value.put("unitRank", String.valueOf(rank));
        value.put("overtimes".equals(field) ? "overtimeRange" : "tripRange", limit);
        value.put("beyondPersonCount", String.valueOf(beyond));
        return AppServer.ok(value);
    }

    private Object unitRank(Request request, String field) {
        JSONObject unit = ledUnit(request);
        if (unit == null) {
            return AppServer.fail("无权查看该单位");
        }
        JSONObject value = new JSONObject(true);
        value.put("list", AppServer.page(ranking(unit, field, period(request)), request.intParam("pageIndex", 1), request.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    /** A day of the unit: its members at work (punched), on leave and on trips. */
    private Object unitChart(Request request) {
        JSONObject unit = ledUnit(request);
        if (unit == null) {
            return AppServer.fail("无权查看该单位");
        }
        LocalDate day = LocalDate.parse(request.param("queryDate", today().format(DAY)));
        int members = unit.getJSONArray("members").size(), present = 0, leave = 0, trip = 0;
        for (Object member : unit.getJSONArray("members")) {
            present += punches((String) member, day).isEmpty() ? 0 : 1;
            leave += absentDays("1", (String) member, day, day);
            trip += absentDays("3", (String) member, day, day);
        }
        JSONObject value = new JSONObject(true);
        value.put("unitId", unit.getString("orgId"));
        value.put("unitName", unit.getString("orgName"));
        value.put("deptUserCount", String.valueOf(members));
        value.put("shouldAttendCount", String.valueOf(present));
        value.put("leaveCount", String.valueOf(leave));
        value.put("tripCount", String.valueOf(trip));
        value.put("shouldAttendRate", rate(present, members));
        value.put("leaveRate", rate(leave, members));
        value.put("tripRate", rate(trip, members));
        return AppServer.ok(value);
    }

    /** {abnormal records, attendance rate} of a unit's members over [start, end]. */
    private double[] attendance(JSONObject unit, LocalDate start, LocalDate end) {
        double abnormal = 0, workdays = 0, present = 0;
        for (Object member : unit.getJSONArray("members")) {
            for (LocalDate d = start; !d.isAfter(end) && !d.isAfter(today()); d = d.plusDays(1)) {
                for (JSONObject row : records((String) member, d)) {
                    abnormal += abnormal(row) ? 1 : 0;
                }
                if (workday(d)) {
                    workdays++;
                    present += punches((String) member, d).isEmpty() ? 0 : 1;
                }
            }
        }
        return new double[]{abnormal, workdays == 0 ? 0 : present * 100 / workdays};
    }

    /** This month, last month and this year of the unit: abnormal records, attendance rate, rank. */
    private Object unitData(Request request) {
        JSONObject unit = ledUnit(request);
        if (unit == null) {
            return AppServer.fail("无权查看该单位");
        }
        LocalDate month = today().withDayOfMonth(1);
        LocalDate[][] periods = {{month, month.plusMonths(1).minusDays(1)},
                {month.minusMonths(1), month.minusDays(1)}, {month.withDayOfYear(1), month.withDayOfYear(1).plusYears(1).minusDays(1)}};
        String[] names = {"currentMonth", "lastMonth", "year"};
        String[][] dates = {{"byBeginDate", "byEndDate"}, {"syBeginDate", "syEndDate"}, {"qnBeginDate", "qnEndDate"}};
        JSONObject value = new JSONObject(true);
        value.put("unitId", unit.getString("orgId"));
        value.put("unitName", unit.getString("orgName"));
        for (int i = 0; i < 3; i++) {
            double[] mine = attendance(unit, periods[i][0], periods[i][1]);
            int rank = 1;
            for (Object item : table("orgs")) {
                if (attendance((JSONObject) item, periods[i][0], periods[i][1])[1] > mine[1]) {
                    rank++;
                }
            }
            value.put(names[i] + "Count", number(mine[0]));
            value.put(names[i] + "Rate", String.format("%.1f", mine[1]));
            value.put(names[i] + "Rank", String.valueOf(rank));
            value.put(dates[i][0], periods[i][0].format(DAY));
            value.put(dates[i][1], periods[i][1].format(DAY));
        }
        return AppServer.ok(value);
    }
}
