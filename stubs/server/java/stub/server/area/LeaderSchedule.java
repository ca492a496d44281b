package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's leaders' schedule paths (ScheduleController): the leaders, each leader's
 * entries of a day or all of them, one entry in full, and saving, changing and deleting entries. Seeded
 * from schedule.json, whose dates may be written "today" or "today+N" (days from the server's start).
 */
public class LeaderSchedule implements Area {

    private static final String PATH = "/jlxmsh/schedule/rest/ScheduleController/";

    @Override
    public void register(AppServer server) {
        for (Object item : server.object("schedule").getJSONArray("schedules")) {
            JSONObject entry = (JSONObject) item;
            entry.put("beginDate", date(entry.getString("beginDate")));
            entry.put("endDate", date(entry.getString("endDate")));
        }
        server.post(PATH + "getAllUser", request -> AppServer.ok(leaders(request)));
        server.post(PATH + "getScheduleInfoList", this::dayOfAll);
        server.post(PATH + "getScheduleInfo", this::dayOfOne);
        server.post(PATH + "getScheduleInfoAll", this::allOfOne);
        server.post(PATH + "getLeaderScheduleInfo", this::entry);
        server.post(PATH + "saveSchedule", request -> save(request, true));
        server.post(PATH + "updateLeaderSchedule", request -> save(request, false));
        server.post(PATH + "deleteLeaderSchedule", this::delete);
    }

    private static String date(String text) {
        if (!text.startsWith("today")) {
            return text;
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, text.length() > 5 ? Integer.parseInt(text.substring(5).replace("+", "")) : 0);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private static JSONArray leaders(Request request) {
        return request.server().object("schedule").getJSONArray("leaders");
    }

    private static JSONArray schedules(Request request) {
        return request.server().object("schedule").getJSONArray("schedules");
    }

    /** The leader's entries, all or those that cover the day (yyyy-MM-dd compares as text). */
    private static JSONArray entriesOf(Request request, String userId, String day) {
        JSONArray rows = new JSONArray();
        for (Object item : schedules(request)) {
            JSONObject entry = (JSONObject) item;
            if (entry.getJSONArray("users").contains(userId) && (day == null
                    || entry.getString("beginDate").compareTo(day) <= 0 && entry.getString("endDate").compareTo(day) >= 0)) {
                rows.add(entry);
            }
        }
        return rows;
    }

    private Object dayOfAll(Request request) {
        JSONArray result = new JSONArray();
        for (Object item : leaders(request)) {
            JSONObject leader = (JSONObject) item;
            JSONArray infos = new JSONArray();
            for (Object e : entriesOf(request, leader.getString("userId"), request.param("queryDate"))) {
                JSONObject entry = (JSONObject) e;
                JSONObject info = new JSONObject(true);
                info.put("scheduleId", entry.getString("scheduleId"));
                info.put("scheduleTitle", entry.getString("scheduleTitle"));
                info.put("isTravel", entry.getString("isTravel"));
                infos.add(info);
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", leader.getString("userId"));
            row.put("userName", leader.getString("userName"));
            row.put("userPost", leader.getString("userPost"));
            row.put("scheduleInfo", infos);
            result.add(row);
        }
        return AppServer.ok(result);
    }

    private static JSONArray rowsOf(JSONArray entries, String userId) {
        JSONArray rows = new JSONArray();
        for (Object item : entries) {
            JSONObject entry = (JSONObject) item;
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"scheduleId", "beginTime", "endTime", "scheduleTitle", "scheduleAddress",
                    "isTravel", "timeFlag", "beginDate", "endDate"}) {
                row.put(key, entry.getString(key));
            }
            row.put("userId", userId);
            row.put("deptName", String.join(" ", entry.getJSONArray("deptHost").toJavaList(String.class)));
            rows.add(row);
        }
        return rows;
    }

    private Object dayOfOne(Request request) {
        String userId = request.param("userId");
        return AppServer.ok(rowsOf(entriesOf(request, userId, request.param("queryDate")), userId));
    }

    private Object allOfOne(Request request) {
        String userId = request.param("ledaerId");
        return AppServer.ok(rowsOf(entriesOf(request, userId, null), userId));
    }

    private static JSONObject find(Request request, String scheduleId) {
        for (Object item : schedules(request)) {
            if (((JSONObject) item).getString("scheduleId").equals(scheduleId)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private static JSONArray depts(JSONObject entry, String field, String isHost) {
        JSONArray rows = new JSONArray();
        for (Object name : entry.getJSONArray(field)) {
            JSONObject dept = new JSONObject(true);
            dept.put("deptId", "");
            dept.put("deptName", name);
            dept.put("isHost", isHost);
            dept.put("scheduleId", entry.getString("scheduleId"));
            rows.add(dept);
        }
        return rows;
    }

    private Object entry(Request request) {
        JSONObject entry = find(request, request.param("scheduleId"));
        if (entry == null) {
            return AppServer.fail("日程不存在");
        }
        JSONObject vo = new JSONObject(true);
        for (String key : new String[]{"scheduleId", "beginTime", "endTime", "scheduleTitle", "scheduleAddress",
                "isTravel", "timeFlag", "beginDate", "endDate"}) {
            vo.put(key, entry.getString(key));
        }
        JSONArray users = new JSONArray();
        for (Object item : leaders(request)) {
            if (entry.getJSONArray("users").contains(((JSONObject) item).getString("userId"))) {
                users.add(item);
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("leaderScheduleVO", vo);
        value.put("users", users);
        value.put("deptHost", depts(entry, "deptHost", "0"));
        value.put("depts", depts(entry, "depts", "1"));
        return AppServer.ok(value);
    }

    /** Keeps what the editor sends: the entry's fields, its leaders' ids and the departments' names. */
    private Object save(Request request, boolean create) {
        JSONObject vo = request.params().getJSONObject("leaderScheduleVO");
        JSONObject entry = create ? new JSONObject(true) : find(request, vo.getString("scheduleId"));
        if (entry == null) {
            return AppServer.fail("日程不存在");
        }
        if (create) {
            entry.put("scheduleId", request.server().newId());
            schedules(request).add(entry);
        }
        for (String key : new String[]{"beginTime", "endTime", "scheduleTitle", "scheduleAddress", "isTravel",
                "timeFlag", "beginDate", "endDate"}) {
            entry.put(key, vo.getString(key));
        }
        JSONArray users = new JSONArray();
        for (Object user : request.params().getJSONArray("users")) {
            users.add(((JSONObject) user).getString("userId"));
        }
        entry.put("users", users);
        for (String field : new String[]{"deptHost", "depts"}) {
            JSONArray names = new JSONArray();
            for (Object dept : request.params().getJSONArray(field)) {
                names.add(((JSONObject) dept).getString("deptName"));
            }
            entry.put(field, names);
        }
        return AppServer.ok(create ? "日程保存成功" : "日程修改成功");
    }

    private Object delete(Request request) {
        JSONObject entry = find(request, request.param("scheduleId"));
        if (entry == null) {
            return AppServer.fail("日程不存在");
        }
        schedules(request).remove(entry);
        return AppServer.ok("日程删除成功");
    }
}
