package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's step counter and walking campaign paths (steps.json): step settings
 * per user, daily step counts uploaded per user and day (a seeded day "today" is today's date), the
 * group and unit rankings and the likes computed from them, nearby colleagues, and the campaigns with
 * their sign-ups. The user is the session's, else the request's userId.
 */
public class StepArea implements Area {

    private static final String P = "/jlxmsh/rules/rest/";

    @Override
    public void register(AppServer server) {
        for (Object item : server.object("steps").getJSONArray("days")) {
            JSONObject day = (JSONObject) item;
            if ("today".equals(day.getString("day"))) {
                day.put("day", new SimpleDateFormat("yyyyMMdd").format(new Date()));
            }
        }
        server.post(P + "step/getStepConfig", this::getConfig);
        server.post(P + "step/updateStepConfig", this::updateConfig);
        server.post(P + "step/getFirstDate", this::firstDate);
        server.post(P + "step/cleanUpStep", this::cleanUp);
        server.post(P + "step/collectDaysStepCount", this::collect);
        server.post(P + "step/getStepList", this::ranking);
        server.post(P + "step/getStepDayList", this::dayReports);
        server.post(P + "step/getUserRandom", this::nearFriends);
        server.post(P + "rank/saveDZPerson", this::praise);
        server.post(P + "rank/getDZList", this::praises);
        server.get(P + "stepActivity/getActivities", this::activities);
        server.post(P + "stepActivity/doApplyActivity", this::apply);
        server.get(P + "stepActivity/getActivitieById", this::activity);
        server.get(P + "stepActivity/getCanYuRank", this::unitParticipation);
        server.get(P + "stepActivity/getFengYunRank", this::unitSteps);
        server.get(P + "stepActivity/getGeRenRank", this::personRanking);
        server.post(P + "activityMessage/getActivityMessageList", this::comments);
        server.post(P + "step/getVirtualMap", this::virtualMap);
        server.post(P + "step/getCityPersonCount", this::cityPassed);
        server.post(P + "activityMessage/newActivityMessage", this::comment);
        server.post(P + "activityMessage/deleteActivityMessage", this::deleteComment);
    }

    private static JSONObject data(Request request) {
        return request.server().object("steps");
    }

    private static String user(Request request) {
        return request.userId() != null ? request.userId() : request.param("userId");
    }

    private static JSONObject setting(Request request, String userId) {
        for (Object item : data(request).getJSONArray("settings")) {
            if (userId.equals(((JSONObject) item).getString("userId"))) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private Object getConfig(Request request) {
        String userId = user(request);
        JSONObject setting = setting(request, userId);
        if (setting == null) {
            setting = new JSONObject(true);
            setting.put("userId", userId);
            for (String flag : new String[]{"isStep", "isRank", "isRankDept", "isDisturb"}) {
                setting.put(flag, "0");
            }
        }
        return AppServer.ok(setting);
    }

    private Object updateConfig(Request request) {
        String userId = user(request);
        if (userId == null) {
            return AppServer.fail("用户不存在");
        }
        JSONObject setting = setting(request, userId);
        if (setting == null) {
            setting = new JSONObject(true);
            setting.put("userId", userId);
            data(request).getJSONArray("settings").add(setting);
        }
        for (String flag : new String[]{"isStep", "isRank", "isRankDept", "isDisturb"}) {
            setting.put(flag, request.param(flag, "0"));
        }
        JSONObject firstDates = data(request).getJSONObject("firstDates");
        if (!"0".equals(setting.getString("isStep")) && !firstDates.containsKey(userId)) {
            firstDates.put(userId, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        }
        return AppServer.ok("设置成功");
    }

    private Object firstDate(Request request) {
        String date = data(request).getJSONObject("firstDates").getString(user(request));
        return date == null ? AppServer.fail("尚未开启计步") : AppServer.ok(date);
    }

    private Object cleanUp(Request request) {
        String userId = user(request);
        data(request).getJSONArray("praises").removeIf(p -> userId.equals(((JSONObject) p).getString("bzPersonId")));
        return AppServer.ok("清空成功");
    }

    private Object collect(Request request) {
        String userId = user(request);
        JSONArray days = data(request).getJSONArray("days");
        for (Object item : request.params().getJSONArray("stepsVO")) {
            JSONObject vo = (JSONObject) item;
            days.removeIf(d -> userId.equals(((JSONObject) d).getString("userId"))
                    && vo.getString("stepTime").equals(((JSONObject) d).getString("day")));
            JSONObject day = new JSONObject(true);
            day.put("userId", userId);
            day.put("day", vo.getString("stepTime"));
            day.put("stepCount", vo.getIntValue("stepCount"));
            days.add(day);
        }
        return AppServer.ok("上传成功");
    }

    private static int steps(Request request, String userId, String day) {
        for (Object item : data(request).getJSONArray("days")) {
            JSONObject row = (JSONObject) item;
            if (userId.equals(row.getString("userId")) && day.equals(row.getString("day"))) {
                return row.getIntValue("stepCount");
            }
        }
        return 0;
    }

    private static String comId(Request request, String userId) {
        JSONObject user = request.server().findUser(userId);
        return user == null ? "" : user.getJSONObject("personInfo").getString("comId");
    }

    /** Users ranked on the day: the group ("0", "2") or the unit of comId ("1"), most steps first. */
    private static List<String> ranked(Request request, String day, boolean unit, String comId) {
        List<String> ids = new ArrayList<>();
        for (Object item : data(request).getJSONArray("settings")) {
            JSONObject s = (JSONObject) item;
            String id = s.getString("userId");
            if ("0".equals(s.getString("isStep"))) {
                continue;
            }
            if (unit ? !"0".equals(s.getString("isRankDept")) && comId.equals(comId(request, id))
                    : !"0".equals(s.getString("isRank"))) {
                ids.add(id);
            }
        }
        ids.sort((a, b) -> steps(request, b, day) - steps(request, a, day));
        return ids;
    }

    private static String place(List<String> ids, String userId) {
        int i = ids.indexOf(userId);
        return i < 0 ? "-" : "" + (i + 1);
    }

    private static List<JSONObject> praisesOf(Request request, String userId, String date) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : data(request).getJSONArray("praises")) {
            JSONObject p = (JSONObject) item;
            if (userId.equals(p.getString("bzPersonId")) && date.equals(p.getString("dzTime"))) {
                p.putIfAbsent("photoUrl", "");
                rows.add(p);
            }
        }
        return rows;
    }

    private static String dashed(String day) {
        return day.substring(0, 4) + "-" + day.substring(4, 6) + "-" + day.substring(6, 8);
    }

    private Object ranking(Request request) {
        String userId = user(request);
        String day = request.param("stepTime", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        String comId = comId(request, userId);
        List<String> group = ranked(request, day, false, comId);
        List<String> unit = ranked(request, day, true, comId);
        JSONObject info = new JSONObject(true);
        int mine = steps(request, userId, day);
        info.put("stepCount", "" + mine);
        info.put("kilometre", mine * 70 / 100 >= 1000
                ? new DecimalFormat(".0").format(mine * 70 / 100f / 1000) + "km" : mine * 70 / 100 + "m");
        info.put("dwpm", place(unit, userId));
        info.put("jtpm", place(group, userId));
        info.put("praiseCount", "" + praisesOf(request, userId, dashed(day)).size());
        JSONArray list = new JSONArray();
        for (String id : "1".equals(request.param("rankType")) ? unit : group) {
            JSONObject row = new JSONObject(true);
            JSONObject user = request.server().findUser(id);
            row.put("userId", id);
            row.put("userName", user == null ? id : user.getJSONObject("personInfo").getString("userName"));
            row.put("stepCount", "" + steps(request, id, day));
            row.put("dwpm", place(unit, id));
            row.put("jtpm", place(group, id));
            List<JSONObject> praises = praisesOf(request, id, dashed(day));
            row.put("praiseCount", "" + praises.size());
            row.put("praised", praises.stream().anyMatch(p -> userId.equals(p.getString("dzPersonId"))) ? "1" : "0");
            list.add(row);
        }
        JSONObject value = new JSONObject(true);
        value.put("stepInfo", info);
        value.put("stepInfoList", AppServer.page(list, request.intParam("pageNo", 1), request.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    /** The user's daily step reports (the message centre's 运动计步), newest first: steps, places and the day's champion. */
    private Object dayReports(Request request) {
        String userId = user(request);
        String comId = comId(request, userId);
        JSONArray list = new JSONArray();
        for (Object item : data(request).getJSONArray("days")) {
            String day = ((JSONObject) item).getString("day");
            if (userId.equals(((JSONObject) item).getString("userId"))) {
                List<String> group = ranked(request, day, false, comId);
                JSONObject champion = request.server().findUser(group.isEmpty() ? userId : group.get(0)).getJSONObject("personInfo");
                JSONObject row = new JSONObject(true);
                row.put("userId", userId);
                row.put("stepCount", "" + steps(request, userId, day));
                row.put("stepTime", day);
                row.put("createTime", dashed(day));
                row.put("groupRank", place(group, userId));
                row.put("unitRank", place(ranked(request, day, true, comId), userId));
                row.put("chaptionId", group.isEmpty() ? userId : group.get(0));
                row.put("chaptionName", champion.getString("userName"));
                row.put("chaptionDep", champion.getString("depName"));
                row.put("imgUrl", "");
                list.add(row);
            }
        }
        list.sort((a, b) -> ((JSONObject) b).getString("stepTime").compareTo(((JSONObject) a).getString("stepTime")));
        JSONObject value = new JSONObject(true);
        value.put("dayInfoZS", list.size());
        value.put("dayInfoList", AppServer.page(list, request.intParam("pageNo", 1), request.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    /** Colleagues of the unit who count their steps, six a page. */
    private Object nearFriends(Request request) {
        String userId = user(request);
        JSONArray rows = new JSONArray();
        for (Object item : data(request).getJSONArray("settings")) {
            String id = ((JSONObject) item).getString("userId");
            JSONObject user = request.server().findUser(id);
            if (!id.equals(userId) && user != null && !"0".equals(((JSONObject) item).getString("isStep"))
                    && request.param("comId", "").equals(user.getJSONObject("personInfo").getString("comId"))) {
                JSONObject row = new JSONObject(true);
                row.put("userName", user.getJSONObject("personInfo").getString("userName"));
                row.put("photoUrl", "");
                rows.add(row);
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("rankUserList", AppServer.page(rows, request.intParam("pageNo", 1), 6));
        return AppServer.ok(value);
    }

    private Object praise(Request request) {
        JSONObject p = new JSONObject(true);
        for (String field : new String[]{"bzPersonId", "dzPersonId", "dzPersonName", "dzPersonDept", "dzPersonCompany", "dzTime"}) {
            p.put(field, request.param(field));
        }
        for (JSONObject old : praisesOf(request, p.getString("bzPersonId"), p.getString("dzTime"))) {
            if (p.getString("dzPersonId").equals(old.getString("dzPersonId"))) {
                return AppServer.fail("今天已经赞过了");
            }
        }
        data(request).getJSONArray("praises").add(p);
        return AppServer.ok("点赞成功");
    }

    private Object praises(Request request) {
        List<JSONObject> rows = praisesOf(request, user(request), request.param("time", ""));
        JSONObject value = new JSONObject(true);
        value.put("count", rows.size());
        value.put("dZInfoList", AppServer.page(rows, request.intParam("pageNo", 1), request.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    private static JSONObject withSignUps(Request request, JSONObject activity) {
        JSONArray applicants = activity.getJSONArray("applicants");
        JSONObject row = new JSONObject(true);
        row.putAll(activity);
        row.remove("applicants");
        row.put("num", applicants.size());
        row.put("isApplyOrNot", applicants.contains(user(request)) ? 1 : 0);
        return row;
    }

    private static JSONObject find(Request request, String activityId) {
        for (Object item : data(request).getJSONArray("activities")) {
            if (((JSONObject) item).getString("activityId").equals(activityId)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private Object activities(Request request) {
        JSONArray rows = new JSONArray();
        for (Object item : data(request).getJSONArray("activities")) {
            rows.add(withSignUps(request, (JSONObject) item));
        }
        return AppServer.ok(rows);
    }

    private Object apply(Request request) {
        JSONObject activity = find(request, request.param("activityId"));
        String userId = user(request);
        if (activity == null || userId == null) {
            return AppServer.fail("活动不存在");
        }
        if (activity.getIntValue("activityStatus") == 2) {
            return AppServer.fail("活动已结束");
        }
        if (!activity.getJSONArray("applicants").contains(userId)) {
            activity.getJSONArray("applicants").add(userId);
        }
        return AppServer.ok("报名成功");
    }

    private Object activity(Request request) {
        JSONObject activity = find(request, request.param("activityId"));
        return activity == null ? AppServer.fail("活动不存在") : AppServer.ok(withSignUps(request, activity));
    }
    /** The campaign that a ranking's filter (a JSON text, not always well formed) names. */
    private static JSONObject filtered(Request request) {
        Matcher m = Pattern.compile("\"activityId\"\\s*:\\s*\"([^\"]*)\"").matcher(request.param("filter", ""));
        return m.find() ? find(request, m.group(1)) : null;
    }

    /** Steps a user walked in the campaign's days, up to today. */
    private static int campaignSteps(Request request, JSONObject activity, String userId) {
        int total = 0;
        for (Object item : data(request).getJSONArray("days")) {
            JSONObject day = (JSONObject) item;
            String d = day.getString("day");
            if (userId.equals(day.getString("userId")) && d.compareTo(activity.getString("activityStime")) >= 0
                    && d.compareTo(activity.getString("activityEtime")) <= 0) {
                total += day.getIntValue("stepCount");
            }
        }
        return total;
    }

    /** The units (companies) of users.json with their people and the campaign's applicants among them. */
    private static JSONArray units(Request request, JSONObject activity, boolean bySteps) {
        JSONArray units = new JSONArray();
        for (Object item : request.server().list("users")) {
            JSONObject info = ((JSONObject) item).getJSONObject("personInfo");
            JSONObject unit = null;
            for (Object u : units) {
                if (((JSONObject) u).getString("comId").equals(info.getString("comId"))) {
                    unit = (JSONObject) u;
                }
            }
            if (unit == null) {
                unit = new JSONObject(true);
                unit.put("comId", info.getString("comId"));
                unit.put("depName", info.getString("comName"));
                unit.put("totalNum", 0);
                unit.put("rankNum", 0);
                unit.put("steps", 0);
                units.add(unit);
            }
            String id = ((JSONObject) item).getString("workId");
            unit.put("totalNum", unit.getIntValue("totalNum") + 1);
            if (activity.getJSONArray("applicants").contains(id)) {
                unit.put("rankNum", unit.getIntValue("rankNum") + 1);
                unit.put("steps", unit.getIntValue("steps") + campaignSteps(request, activity, id));
            }
        }
        for (Object u : units) {
            JSONObject unit = (JSONObject) u;
            unit.put("percent", Math.round(unit.getIntValue("rankNum") * 1000.0 / unit.getIntValue("totalNum")) / 10.0);
            unit.put("perStepCount", unit.getIntValue("rankNum") == 0 ? 0 : unit.getIntValue("steps") / unit.getIntValue("rankNum"));
            unit.put("type", 0);
        }
        String key = bySteps ? "perStepCount" : "percent";
        units.sort((a, b) -> Double.compare(((JSONObject) b).getDoubleValue(key), ((JSONObject) a).getDoubleValue(key)));
        for (int i = 0; i < units.size(); i++) {
            units.getJSONObject(i).put("rank", i + 1);
        }
        return units;
    }

    private Object unitParticipation(Request request) {
        JSONObject activity = filtered(request);
        if (activity == null) {
            return AppServer.fail("活动不存在");
        }
        JSONArray units = units(request, activity, false);
        String comId = comId(request, user(request));
        JSONObject value = new JSONObject(true);
        for (Object u : units) {
            if (((JSONObject) u).getString("comId").equals(comId)) {
                value.put("rankNum", ((JSONObject) u).getIntValue("rankNum"));
                value.put("percent", ((JSONObject) u).getDoubleValue("percent"));
            }
        }
        value.put("canYuRankList", AppServer.page(units, request.intParam("pageIndex", 1), request.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    private Object unitSteps(Request request) {
        JSONObject activity = filtered(request);
        if (activity == null) {
            return AppServer.fail("活动不存在");
        }
        JSONArray units = units(request, activity, true);
        String comId = comId(request, user(request));
        JSONObject value = new JSONObject(true);
        for (Object u : units) {
            if (((JSONObject) u).getString("comId").equals(comId)) {
                value.put("perStepCount", ((JSONObject) u).getIntValue("perStepCount"));
                value.put("rank", ((JSONObject) u).getIntValue("rank"));
            }
        }
        value.put("fengYunRankList", AppServer.page(units, request.intParam("pageIndex", 1), request.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    /** The applicants by steps walked in the campaign; distance at 0.7 m a step, against the route's length. */
    private Object personRanking(Request request) {
        JSONObject activity = filtered(request);
        if (activity == null) {
            return AppServer.fail("活动不存在");
        }
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        List<String> ids = new ArrayList<>();
        for (Object id : activity.getJSONArray("applicants")) {
            ids.add((String) id);
        }
        ids.sort((a, b) -> campaignSteps(request, activity, b) - campaignSteps(request, activity, a));
        JSONArray rows = new JSONArray();
        JSONObject value = new JSONObject(true);
        String userId = user(request);
        for (int i = 0; i < ids.size(); i++) {
            JSONObject user = request.server().findUser(ids.get(i));
            double km = campaignSteps(request, activity, ids.get(i)) * 0.7 / 1000;
            JSONObject row = new JSONObject(true);
            row.put("rank", i + 1);
            row.put("userName", user == null ? ids.get(i) : user.getJSONObject("personInfo").getString("userName"));
            row.put("photoUrl", "");
            row.put("dayStepCount", steps(request, ids.get(i), today));
            row.put("totalStepDistance", new DecimalFormat("0.0").format(km));
            row.put("unit", "km");
            row.put("completeRate", new DecimalFormat("0.0").format(Math.min(100, km * 100 / activity.getDoubleValue("wholeDistance"))));
            rows.add(row);
            if (ids.get(i).equals(userId)) {
                value.putAll(row);
            }
        }
        if (!value.containsKey("rank")) {
            JSONObject user = request.server().findUser(userId);
            value.put("rank", 0);
            value.put("userName", user == null ? userId : user.getJSONObject("personInfo").getString("userName"));
            value.put("dayStepCount", steps(request, "" + userId, today));
            value.put("totalStepDistance", "0.0");
            value.put("unit", "km");
            value.put("completeRate", "0.0");
            value.put("photoUrl", "");
        }
        value.put("count", rows.size());
        value.put("gerenRankList", AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    /** A campaign's comments, newest first. */
    private Object comments(Request request) {
        JSONArray rows = new JSONArray();
        for (Object item : data(request).getJSONArray("comments")) {
            if (request.param("activityId", "").equals(((JSONObject) item).getString("activityId"))) {
                rows.add(0, item);
            }
        }
        return AppServer.ok(AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", 20)));
    }
    /** A new comment; its photos come as the uploaded files' paths, comma separated. */
    private Object comment(Request request) {
        if (find(request, request.param("activityId")) == null) {
            return AppServer.fail("活动不存在");
        }
        JSONObject row = new JSONObject(true);
        row.put("pkId", request.server().newId());
        for (String field : new String[]{"activityId", "userId", "userName", "userLogo", "userDeptName", "messageContent"}) {
            row.put(field, request.param(field, ""));
        }
        row.put("messageTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JSONArray urls = new JSONArray();
        for (String url : request.param("url", "").split(",")) {
            if (!url.isEmpty()) {
                urls.add(request.server().baseUrl() + url);
            }
        }
        row.put("urlArr", urls);
        row.put("type", 0);
        data(request).getJSONArray("comments").add(row);
        return AppServer.ok("留言成功");
    }

    private Object deleteComment(Request request) {
        String pkId = request.param("pkId");
        boolean removed = data(request).getJSONArray("comments").removeIf(c -> ((JSONObject) c).getString("pkId").equals(pkId));
        return removed ? AppServer.ok("删除成功") : AppServer.fail("留言不存在");
    }
    /** The campaign's route: its cities and how far the user walked (0.7 m a step, times the step multiple). */
    private Object virtualMap(Request request) {
        JSONObject activity = find(request, request.param("activityId"));
        if (activity == null) {
            return AppServer.fail("活动不存在");
        }
        String userId = user(request);
        int total = campaignSteps(request, activity, userId);
        int multiple = activity.getIntValue("stepMultiple") == 0 ? 1 : activity.getIntValue("stepMultiple");
        int days = 0;
        for (Object item : data(request).getJSONArray("days")) {
            JSONObject day = (JSONObject) item;
            if (userId.equals(day.getString("userId")) && day.getIntValue("stepCount") >= 10000
                    && day.getString("day").compareTo(activity.getString("activityStime")) >= 0
                    && day.getString("day").compareTo(activity.getString("activityEtime")) <= 0) {
                days++;
            }
        }
        List<String> ids = new ArrayList<>();
        for (Object id : activity.getJSONArray("applicants")) {
            ids.add((String) id);
        }
        ids.sort((a, b) -> campaignSteps(request, activity, b) - campaignSteps(request, activity, a));
        JSONObject value = new JSONObject(true);
        value.put("activityId", activity.getString("activityId"));
        value.put("citys", activity.getJSONArray("citys"));
        value.put("todayStepCount", steps(request, userId, new SimpleDateFormat("yyyyMMdd").format(new Date())));
        value.put("totalStepCount", total);
        value.put("wholeDistance", activity.getString("wholeDistance"));
        value.put("completeDays", days);
        value.put("completeRate", new DecimalFormat("0.0").format(
                Math.min(100, total * multiple * 0.07 / activity.getDoubleValue("wholeDistance"))) + "%");
        value.put("rank", ids.indexOf(userId) + 1);
        value.put("stepMultiple", multiple);
        return AppServer.ok(value);
    }

    /** How many of the campaign's walkers have passed the city. */
    private Object cityPassed(Request request) {
        JSONObject activity = find(request, request.param("activityId"));
        if (activity == null) {
            return AppServer.fail("活动不存在");
        }
        int start = -1;
        for (Object item : activity.getJSONArray("citys")) {
            if (((JSONObject) item).getString("cityId").equals(request.param("cityId"))) {
                start = ((JSONObject) item).getIntValue("startDistance");
            }
        }
        int multiple = activity.getIntValue("stepMultiple") == 0 ? 1 : activity.getIntValue("stepMultiple");
        int passed = 0;
        for (Object id : activity.getJSONArray("applicants")) {
            if (start >= 0 && campaignSteps(request, activity, (String) id) * multiple * 0.7 >= start) {
                passed++;
            }
        }
        return AppServer.ok("" + passed);
    }
}
