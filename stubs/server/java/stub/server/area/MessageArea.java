package stub.server.area;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's message centre (notice/rest/tnariappnewsinfo) over the users'
 * messages of every part: messageNotices.json, the mall's (mall.json "news", type 8) and the hotel's
 * (hotel.json "news", type 10); readMsg, shared with the risk notices, is in RiskArea. One row
 * per message type with its latest message and unread count (getMsgList), the messages of a type,
 * newest first (queryMsgDetailList), and deleting a type's messages (deleteNews); the count of the user's
 * unread messages (getUserRoles' newsCount, the message tab's badge).
 */
public class MessageArea implements Area {

    private static final String REST = "/jlxmsh/notice/rest/tnariappnewsinfo/";

    @Override
    public void register(AppServer server) {
        server.post(REST + "getMsgList", this::types);
        server.any(REST + "queryMsgDetailList", this::messages);
        server.post(REST + "deleteNews", this::delete);
        server.counter("newsCount", userId -> {
            int count = 0;
            for (JSONObject message : all(server)) {
                count += message.getString("userId").equals(userId) && !message.getBooleanValue("read") ? 1 : 0;
            }
            return count;
        });
    }

    private static long millis(JSONObject message) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(message.getString("msgDateTime")).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Every part's messages: the notices, then the mall's and the hotel's, each with its type. */
    static List<JSONObject> all(AppServer server) {
        List<JSONObject> all = new ArrayList<>();
        for (Object item : server.list("messageNotices")) {
            all.add((JSONObject) item);
        }
        for (String[] part : new String[][] {{"mall", "8"}, {"hotel", "10"}}) {
            JSONArray news = server.object(part[0]).getJSONArray("news");
            for (Object item : news == null ? new JSONArray() : news) {
                ((JSONObject) item).put("newsType", part[1]);
                all.add((JSONObject) item);
            }
        }
        return all;
    }

    /** The user's messages, newest first. */
    private static JSONArray mine(Request request, String userId, String type) {
        JSONArray mine = new JSONArray();
        for (JSONObject message : all(request.server())) {
            if (message.getString("userId").equals(userId) && (type == null || type.equals(message.getString("newsType")))) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> Long.compare(millis((JSONObject) b), millis((JSONObject) a)));
        return mine;
    }

    private Object types(Request request) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        for (Object item : mine(request, request.param("userId"), null)) {
            JSONObject message = (JSONObject) item;
            JSONObject row = rows.get(message.getString("newsType"));
            if (row == null) {
                row = new JSONObject(true);
                row.put("targetType", message.getString("newsType"));
                row.put("lastMessageTime", "" + millis(message));
                row.put("lastMessageDesc", message.getString("msgContent"));
                row.put("unreadCount", 0);
                rows.put(message.getString("newsType"), row);
            }
            if (!message.getBooleanValue("read")) {
                row.put("unreadCount", row.getIntValue("unreadCount") + 1);
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("targetList", new JSONArray(new ArrayList<Object>(rows.values())));
        return AppServer.ok(value);
    }

    private Object messages(Request request) {
        JSONObject filter = JSON.parseObject(request.param("filter", "{}"));
        JSONArray items = new JSONArray();
        for (Object item : mine(request, filter.getString("userId"), filter.getString("targetType"))) {
            JSONObject message = (JSONObject) item;
            JSONObject shown = new JSONObject(true);
            shown.put("msgTitle", message.getString("innerTitle"));
            shown.put("msgCreateTime", "" + millis(message));
            shown.put("msgContent", message.getString("msgContent"));
            items.add(shown);
        }
        JSONObject value = new JSONObject(true);
        value.put("items", AppServer.page(items, request.intParam("pageIndex", 1), request.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    private Object delete(Request request) {
        for (JSONObject message : all(request.server())) {
            if (message.getString("userId").equals(request.param("userId"))
                    && message.getString("newsType").equals(request.param("newsType"))) {
                request.server().list("messageNotices").remove(message);
                for (String part : new String[] {"mall", "hotel"}) {
                    JSONArray news = request.server().object(part).getJSONArray("news");
                    if (news != null) {
                        news.remove(message);
                    }
                }
            }
        }
        return AppServer.ok("success");
    }
}
