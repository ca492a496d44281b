package stub.server.area;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.jsoup.Jsoup;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's group news (news.json): the carousel, the pages of one kind of news
 * (newstype 0 group news, 1 staff articles, 2 media focus), newest first, an article's details, and
 * the staff articles sent in (saved as newstype 1, listed at once). Pictures are served as the
 * platform's placeholders.
 */
public class NewsArea implements Area {

    private static final String REST = "/jlxmsh/news/rest/appnews";

    @Override
    public void register(AppServer server) {
        server.any(REST + "/marquee", this::marquee);
        server.any(REST + "/newsDetail", this::detail);
        server.post(REST + "/save", this::save);
        server.any(REST, this::page);
    }

    private static JSONArray items(Request request) {
        return request.server().object("news").getJSONArray("items");
    }

    /** An article as the app reads it: its picture as an address on this server. */
    private static JSONObject shown(Request request, JSONObject item) {
        JSONObject news = (JSONObject) item.clone();
        String picture = item.getString("picture");
        if (picture != null) {
            news.put("picurl", picture.isEmpty() ? "" : request.server().baseUrl() + "/jlxmsh/static/" + picture);
        }
        return news;
    }

    private Object marquee(Request request) {
        JSONArray shown = new JSONArray();
        for (Object item : items(request)) {
            if (((JSONObject) item).getBooleanValue("marquee")) {
                shown.add(shown(request, (JSONObject) item));
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("items", shown);
        return AppServer.ok(value);
    }

    private Object page(Request request) {
        String filter = request.param("filter");
        String type = filter == null ? null : JSON.parseObject(filter).getString("newstype");
        JSONArray rows = new JSONArray();
        for (Object item : items(request)) {
            if (type == null || type.equals(((JSONObject) item).getString("newstype"))) {
                JSONObject row = shown(request, (JSONObject) item);
                row.put("newscontent", Jsoup.parse(row.getString("newscontent") == null ? "" : row.getString("newscontent")).text());
                rows.add(row);
            }
        }
        rows.sort((a, b) -> ((JSONObject) b).getString("newstime").compareTo(((JSONObject) a).getString("newstime")));
        JSONObject value = new JSONObject(true);
        value.put("items", AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", 10)));
        return AppServer.ok(value);
    }

    /** The article itself, not wrapped: the detail screen reads its fields at the top. */
    private Object detail(Request request) {
        for (Object item : items(request)) {
            if (((JSONObject) item).getString("newsid").equals(request.param("newsid"))) {
                return shown(request, (JSONObject) item);
            }
        }
        return AppServer.fail("新闻不存在");
    }

    private Object save(Request request) {
        if (request.param("newstitle", "").isEmpty()) {
            return AppServer.fail("请输入标题");
        }
        JSONObject news = new JSONObject(true);
        news.put("newsid", request.server().newId());
        news.put("newstype", "1".equals(request.param("ygfc")) ? "1" : "0");
        news.put("newstitle", request.param("newstitle"));
        news.put("newstime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        news.put("newscontent", request.param("newscontent"));
        news.put("picurl", request.param("picurl", ""));
        news.put("newscode", request.param("newscode"));
        news.put("addpeople", request.param("addpeople"));
        news.put("addpeopleDanwei", request.param("addpeopleDanwei"));
        items(request).add(news);
        return AppServer.ok("投稿成功");
    }
}
