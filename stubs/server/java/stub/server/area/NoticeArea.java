package stub.server.area;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's notices (notices.json): each notice keeps its recipients with their
 * read state and meeting answer. Lists of a user's unread or read notices and of those the user
 * published, newest first; a notice's details (which marks it read for the session's user), the answer
 * to a meeting notice, who has not read / attended / not attended; publishing to people, departments
 * (with all units below) and groups; the user's groups; attachments; the count of the user's unread notices.
 */
public class NoticeArea implements Area {

    private static final String REST = "/jlxmsh/notice/rest/noticebaseinfo";

    @Override
    public void register(AppServer server) {
        server.get(REST + "/getReadedAndNoReadNoticeList", this::received);
        server.any(REST + "/queryNoticeDetailById/{id}", this::detail);
        server.post(REST + "/attendOrNoAttend", this::attend);
        server.get(REST + "/getAttendOrNoAttendUserList", this::people);
        server.post(REST + "/save", this::save);
        server.get(REST + "/file/{name}", this::file);
        server.get(REST, this::published);
        server.post("/jlxmsh/common/rest/tnariappgroupinfo/getGroupInfo", this::groups);
        server.counter("noticeCount", userId -> unread(server, userId));
    }

    /** The notices sent to the user that the user has not read (getUserRoles' noticeCount). */
    private static int unread(AppServer server, String userId) {
        int count = 0;
        for (Object item : server.object("notices").getJSONArray("notices")) {
            JSONObject state = ((JSONObject) item).getJSONObject("recipients").getJSONObject(userId);
            count += state != null && !"1".equals(state.getString("isRead")) ? 1 : 0;
        }
        return count;
    }

    private static JSONObject data(Request request) {
        return request.server().object("notices");
    }

    private static JSONObject filter(Request request) {
        String filter = request.param("filter");
        return filter == null ? new JSONObject() : JSON.parseObject(filter);
    }

    private static JSONObject notice(Request request, String noticeId) {
        for (Object item : data(request).getJSONArray("notices")) {
            if (((JSONObject) item).getString("noticeId").equals(noticeId)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    /** A notice as the lists and details show it: counts of who has not read, attended, not attended. */
    private static JSONObject shown(JSONObject notice, String userId) {
        JSONObject shown = new JSONObject(true);
        for (String key : notice.keySet()) {
            if (!"recipients".equals(key)) {
                shown.put(key, notice.get(key));
            }
        }
        shown.put("fileList", notice.getJSONArray("fileList").toJSONString());
        int noRead = 0;
        int attend = 0;
        int noAttend = 0;
        JSONObject recipients = notice.getJSONObject("recipients");
        for (String id : recipients.keySet()) {
            JSONObject state = recipients.getJSONObject(id);
            noRead += "1".equals(state.getString("isRead")) ? 0 : 1;
            attend += "1".equals(state.getString("isAttend")) ? 1 : 0;
            noAttend += "0".equals(state.getString("isAttend")) ? 1 : 0;
        }
        shown.put("noRead", "" + noRead);
        shown.put("attend", "" + attend);
        shown.put("noAttend", "" + noAttend);
        JSONObject mine = recipients.getJSONObject(userId);
        shown.put("isRead", mine == null ? "1" : mine.getString("isRead"));
        shown.put("isAttend", mine == null || mine.getString("isAttend") == null ? "" : mine.getString("isAttend"));
        return shown;
    }

    private static Object page(Request request, JSONArray rows) {
        rows.sort((a, b) -> ((JSONObject) b).getString("publishTime").compareTo(((JSONObject) a).getString("publishTime")));
        JSONObject value = new JSONObject(true);
        value.put("items", AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    /** The notices sent to the user that the user has (isRead 1) or has not (0) read. */
    private Object received(Request request) {
        JSONObject filter = filter(request);
        String userId = filter.getString("userId");
        JSONArray rows = new JSONArray();
        for (Object item : data(request).getJSONArray("notices")) {
            JSONObject state = ((JSONObject) item).getJSONObject("recipients").getJSONObject(userId);
            if (state != null && filter.getString("isRead").equals(state.getString("isRead"))) {
                rows.add(shown((JSONObject) item, userId));
            }
        }
        return page(request, rows);
    }

    private Object published(Request request) {
        String userId = filter(request).getString("userId");
        JSONArray rows = new JSONArray();
        for (Object item : data(request).getJSONArray("notices")) {
            if (((JSONObject) item).getString("createUserId").equals(userId)) {
                rows.add(shown((JSONObject) item, userId));
            }
        }
        return page(request, rows);
    }

    private Object detail(Request request) {
        JSONObject notice = notice(request, request.pathParam("id"));
        if (notice == null) {
            return AppServer.fail("公告不存在");
        }
        String userId = request.userId();
        JSONObject state = userId == null ? null : notice.getJSONObject("recipients").getJSONObject(userId);
        if (state != null) {
            state.put("isRead", "1");
        }
        JSONObject value = new JSONObject(true);
        value.put("items", new JSONArray().fluentAdd(shown(notice, userId)));
        return AppServer.ok(value);
    }

    private Object attend(Request request) {
        JSONObject notice = notice(request, request.param("noticeId"));
        JSONObject state = notice == null ? null : notice.getJSONObject("recipients").getJSONObject(request.param("userId"));
        if (state == null) {
            return AppServer.fail("不是本会议的参会人员");
        }
        state.put("isRead", "1");
        state.put("isAttend", request.param("isAttend"));
        state.put("remark", request.param("remark", ""));
        return AppServer.ok(null);
    }

    /** The recipients of a notice who have not read it (isRead 0), or attend (isAttend 1) or not (0). */
    private Object people(Request request) {
        JSONObject filter = filter(request);
        JSONObject notice = notice(request, filter.getString("noticeId"));
        JSONArray rows = new JSONArray();
        JSONObject recipients = notice == null ? new JSONObject() : notice.getJSONObject("recipients");
        for (String userId : recipients.keySet()) {
            JSONObject state = recipients.getJSONObject(userId);
            boolean wanted = filter.containsKey("isRead") ? filter.getString("isRead").equals(state.getString("isRead"))
                    : filter.getString("isAttend").equals(state.getString("isAttend"));
            if (wanted) {
                JSONObject row = new JSONObject(true);
                row.put("noticeId", notice.getString("noticeId"));
                row.put("userId", userId);
                row.put("userName", request.server().findUser(userId).getJSONObject("personInfo").getString("userName"));
                row.put("isAttend", state.getString("isAttend") == null ? "" : state.getString("isAttend"));
                row.put("remark", state.getString("remark") == null ? "" : state.getString("remark"));
                rows.add(row);
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("items", AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    /** The department and all units below it. */
    private static Set<String> under(Request request, String depId) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(depId);
        for (boolean grown = true; grown; ) {
            grown = false;
            for (Object item : request.server().object("contacts").getJSONArray("departments")) {
                JSONObject dep = (JSONObject) item;
                if (ids.contains(dep.getString("parentId")) && ids.add(dep.getString("depId"))) {
                    grown = true;
                }
            }
        }
        return ids;
    }

    private Object save(Request request) {
        JSONObject body = (JSONObject) request.json();
        Set<String> userIds = new LinkedHashSet<>();
        for (Object item : body.getJSONArray("linkTargetList")) {
            JSONObject target = (JSONObject) item;
            String id = target.getString("targetId");
            if ("0".equals(target.getString("targetType"))) {
                userIds.add(id);
            } else if ("1".equals(target.getString("targetType"))) {
                Set<String> deps = under(request, id);
                for (Object user : request.server().list("users")) {
                    if (deps.contains(((JSONObject) user).getJSONObject("personInfo").getString("depId"))) {
                        userIds.add(((JSONObject) user).getString("workId"));
                    }
                }
            } else {
                for (Object group : data(request).getJSONArray("groups")) {
                    if (((JSONObject) group).getString("groupId").equals(id)) {
                        for (Object member : ((JSONObject) group).getJSONArray("members")) {
                            userIds.add((String) member);
                        }
                    }
                }
            }
        }
        if (userIds.isEmpty()) {
            return AppServer.fail("发送范围不能为空");
        }
        JSONObject notice = new JSONObject(true);
        for (String key : new String[]{"noticeId", "noticeTitle", "noticeType", "noticeLevel", "noticeContent", "needReceipt",
                "createUserId", "createUserName", "createDeptName", "createCorpName"}) {
            notice.put(key, body.getString(key));
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        notice.put("createTime", now);
        notice.put("publishTime", now);
        notice.put("fileList", new JSONArray());
        JSONObject recipients = new JSONObject(true);
        for (String userId : userIds) {
            JSONObject state = new JSONObject(true);
            state.put("isRead", "0");
            recipients.put(userId, state);
        }
        notice.put("recipients", recipients);
        data(request).getJSONArray("notices").add(notice);
        return AppServer.ok(null);
    }

    private Object file(Request request) {
        String text = data(request).getJSONObject("files").getString(request.pathParam("name"));
        if (text == null) {
            return new Request.Reply(404, "text/plain", new byte[0]);
        }
        return new Request.Reply(200, "application/octet-stream", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The groups the user belongs to or created. */
    private Object groups(Request request) {
        String userId = request.param("userId");
        JSONArray rows = new JSONArray();
        for (Object item : data(request).getJSONArray("groups")) {
            JSONObject group = (JSONObject) item;
            if (group.getJSONArray("members").contains(userId) || userId.equals(group.getString("creatorId"))) {
                JSONObject row = new JSONObject(true);
                row.put("groupId", group.getString("groupId"));
                row.put("groupName", group.getString("groupName"));
                row.put("groupLogoUrl", group.getString("groupLogoUrl"));
                row.put("groupMemberCount", "" + group.getJSONArray("members").size());
                rows.add(row);
            }
        }
        return AppServer.ok(rows);
    }
}
