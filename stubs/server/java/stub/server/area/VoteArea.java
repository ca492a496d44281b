package stub.server.area;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's activities (votes.json): the pages of activities, one activity with
 * its entries, their counts and whether the user has voted, a vote (once per user, between the
 * activity's minCount and maxCount entries, only while it runs: statusCode 1), the comments on an
 * activity, newest first, a new comment, an entry's video file, and an activity's header page (its title, content
 * and a {@code <video>} of its headerVideo; the activity's videoUrl names the page, from this server's address)
 * and an entry's page (its title, subtitle and introduction; the entry's url names it, the same way).
 */
public class VoteArea implements Area {

    private static final String REST = "/jlxmsh/vote/rest";

    @Override
    public void register(AppServer server) {
        server.any(REST + "/votebaseinfo/getVoteList", this::list);
        server.any(REST + "/votebaseinfo/getVoteDetail", this::detail);
        server.post(REST + "/votebaseinfo/vote", this::vote);
        server.any(REST + "/voteleavemessage/getLeavemessageList", this::comments);
        server.post(REST + "/voteleavemessage/newLeavemessage", this::comment);
        server.get(REST + "/video/download", this::video);
        server.get(REST + "/video/page", this::page);
        server.get(REST + "/candidate/page", this::candidatePage);
    }

    private static JSONObject data(Request request) {
        return request.server().object("votes");
    }

    private static JSONObject activity(Request request, String activityId) {
        for (Object item : data(request).getJSONArray("activities")) {
            if (((JSONObject) item).getString("activityId").equals(activityId)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private static boolean voted(Request request, String activityId, String userId) {
        for (Object item : data(request).getJSONArray("ballots")) {
            JSONObject ballot = (JSONObject) item;
            if (ballot.getString("activityId").equals(activityId) && ballot.getString("userId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject items(JSONArray rows) {
        JSONObject value = new JSONObject(true);
        value.put("items", rows);
        return value;
    }

    private Object list(Request request) {
        JSONArray rows = new JSONArray();
        for (Object item : data(request).getJSONArray("activities")) {
            JSONObject row = (JSONObject) ((JSONObject) item).clone();
            row.remove("groups");
            rows.add(row);
        }
        return AppServer.ok(items(AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", 10))));
    }

    private Object detail(Request request) {
        JSONObject activity = activity(request, request.param("activityId", ""));
        if (activity == null) {
            return AppServer.fail("活动不存在");
        }
        JSONObject detail = JSON.parseObject(activity.toJSONString(), Feature.OrderedField);
        if (detail.getString("videoUrl").startsWith("/")) {
            detail.put("videoUrl", request.server().baseUrl() + detail.getString("videoUrl"));
        }
        for (Object group : detail.getJSONArray("groups")) {
            for (Object entry : ((JSONObject) group).getJSONArray("rows")) {
                JSONObject candidate = (JSONObject) entry;
                if (candidate.getString("url") != null && candidate.getString("url").startsWith("/")) {
                    candidate.put("url", request.server().baseUrl() + candidate.getString("url")); // its page on this server
                }
            }
        }
        detail.put("isVoted", voted(request, activity.getString("activityId"), request.param("userId", "")));
        JSONArray rows = new JSONArray();
        rows.add(detail);
        return AppServer.ok(items(rows));
    }

    private synchronized Object vote(Request request) {
        JSONObject activity = activity(request, request.param("activityId", ""));
        String userId = request.param("userId", "");
        if (activity == null) {
            return AppServer.fail("活动不存在");
        }
        if (!"1".equals(activity.getString("statusCode"))) {
            return AppServer.fail("活动未在进行中");
        }
        if (voted(request, activity.getString("activityId"), userId)) {
            return AppServer.fail("您已投过票");
        }
        JSONArray groups = request.params().getJSONArray("groups");
        int chosen = 0;
        for (Object group : groups == null ? new JSONArray() : groups) {
            JSONArray ids = ((JSONObject) group).getJSONArray("rows");
            chosen += ids == null ? 0 : ids.size();
        }
        if (chosen < activity.getIntValue("minCount") || chosen > activity.getIntValue("maxCount")) {
            return AppServer.fail("请选择" + activity.getIntValue("minCount") + "至" + activity.getIntValue("maxCount") + "项");
        }
        for (Object group : groups) {
            for (Object id : ((JSONObject) group).getJSONArray("rows")) {
                for (Object g : activity.getJSONArray("groups")) {
                    for (Object entry : ((JSONObject) g).getJSONArray("rows")) {
                        JSONObject candidate = (JSONObject) entry;
                        if (candidate.getString("candidateId").equals(id)) {
                            candidate.put("voteNumber", "" + (candidate.getIntValue("voteNumber") + 1));
                        }
                    }
                }
            }
        }
        JSONObject ballot = new JSONObject(true);
        ballot.put("activityId", activity.getString("activityId"));
        ballot.put("userId", userId);
        ballot.put("groups", groups);
        data(request).getJSONArray("ballots").add(ballot);
        return AppServer.ok("投票成功");
    }

    private Object comments(Request request) {
        String filter = request.param("filter");
        String activityId = filter == null ? null : JSON.parseObject(filter).getString("activitiId");
        JSONArray rows = new JSONArray();
        for (Object item : data(request).getJSONArray("messages")) {
            if (((JSONObject) item).getString("activityId").equals(activityId)) {
                rows.add(item);
            }
        }
        rows.sort((a, b) -> ((JSONObject) b).getString("publishTime").compareTo(((JSONObject) a).getString("publishTime")));
        return AppServer.ok(items(AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", 10))));
    }

    private synchronized Object comment(Request request) {
        String content = request.param("messageContent", "");
        if (content.trim().isEmpty()) {
            return AppServer.fail("评论内容不能为空");
        }
        JSONObject user = request.server().findUser(request.param("userId", ""));
        JSONObject person = user == null ? new JSONObject() : user.getJSONObject("personInfo");
        JSONObject message = new JSONObject(true);
        message.put("pkId", request.server().newId());
        message.put("activityId", request.param("activityId", ""));
        message.put("userId", request.param("userId", ""));
        message.put("userName", person.getString("userName"));
        message.put("deptName", person.getString("depName"));
        message.put("messageContent", content);
        message.put("publishTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        data(request).getJSONArray("messages").add(message);
        return AppServer.ok("");
    }

    private Object page(Request request) {
        JSONObject activity = activity(request, request.param("activityId", ""));
        if (activity == null) {
            return new Request.Reply(404, "text/plain", new byte[0]);
        }
        String html = "<html><head><title>" + activity.getString("activityTitle") + "</title></head><body><h3>"
                + activity.getString("activityTitle") + "</h3><p>" + activity.getString("activityContent") + "</p><video src=\""
                + request.server().baseUrl() + REST + "/video/download?fileName=" + activity.getString("headerVideo")
                + "\" controls></video></body></html>";
        return new Request.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** An entry's page (an entry's url names it): its title, subtitle and introduction. */
    private Object candidatePage(Request request) {
        for (Object item : data(request).getJSONArray("activities")) {
            for (Object group : ((JSONObject) item).getJSONArray("groups")) {
                for (Object entry : ((JSONObject) group).getJSONArray("rows")) {
                    JSONObject candidate = (JSONObject) entry;
                    if (candidate.getString("candidateId").equals(request.param("candidateId", ""))) {
                        String html = "<html><head><title>" + candidate.getString("candidateTitle") + "</title></head><body><h3>"
                                + candidate.getString("candidateTitle") + "</h3><p>" + candidate.getString("candidateSubtitle")
                                + "</p><p>" + candidate.getString("candidateIntroduction") + "</p></body></html>";
                        return new Request.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
        }
        return new Request.Reply(404, "text/plain", new byte[0]);
    }

    private Object video(Request request) {
        String text = data(request).getJSONObject("videos").getString(request.param("fileName", ""));
        if (text == null) {
            return new Request.Reply(404, "text/plain", new byte[0]);
        }
        return new Request.Reply(200, "video/mp4", text.getBytes(StandardCharsets.UTF_8));
    }
}
