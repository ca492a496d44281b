package stub.server.area;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's shuttle bus service (/jlxmsh/scheduled_bus/rest/...), seeded from
 * bus.json: stations, lines (each with its stations in order, the scheduled and yesterday's arrival
 * times and where its bus really stops there), the last position each bus's on-board unit
 * (systemNo) reported, followed lines per user, notices, ratings, stop suggestions and image files
 * (base64, as the app uploads them).
 */
public class BusArea implements Area {

    private static final String REST = "/jlxmsh/scheduled_bus/rest/";
    private static final String FILES = "/jlxmsh/scheduled_bus/files/";

    @Override
    public void register(AppServer server) {
        server.get(REST + "shuttleBus/getAllShuttleLines", this::lines);
        server.post(REST + "shuttleBus/doShuttleConcern", this::concern);
        server.get(REST + "shuttleBus/getMyShuttleConcern", this::myConcerns);
        server.get(REST + "shuttleBus/getShuttleNoticeLunBo", this::runningNotices);
        server.get(REST + "shuttleBus/getShuttleNotice", this::notices);
        server.post(REST + "shuttleBus/addShuttleNotice", this::addNotice);
        server.get(REST + "shuttleBus/deleteShuttleNotice", this::deleteNotice);
        server.get(REST + "shuttleBus/gethistoryEstimate", this::estimates);
        server.post(REST + "shuttleBus/doShuttleEstimate", this::estimate);
        server.get(REST + "shuttleBus/getNearestStations", this::nearest);
        server.get(REST + "stationMap/getStationList", this::stationList);
        server.post(REST + "stationMap/getStationsByShuttleNo", this::lineStations);
        server.post(REST + "stationMap/getBusPositionBySystemNo", this::busPosition);
        server.post(REST + "stationMap/stationCorrect", this::correct);
        server.post(REST + "stationMap/stationAdvice", this::advice);
        server.get("/jlxmsh/common/rest/commonController/getFileUrl", this::fileUrl);
        server.post("/jlxmsh/common/rest/fileUpload/uploadImgForShuttle", this::upload);
        server.post("/jlxmsh/common/rest/fileUpload/uploadImgForApp", this::upload);
        server.get(FILES + "{id}", this::file);
    }

    private static JSONObject bus(Request request) {
        return request.server().object("bus");
    }

    private static JSONArray table(Request request, String name) {
        JSONObject bus = bus(request);
        if (bus.getJSONArray(name) == null) {
            bus.put(name, new JSONArray());
        }
        return bus.getJSONArray(name);
    }

    private static JSONObject find(JSONArray rows, String field, Object value) {
        for (Object row : rows) {
            if (value != null && String.valueOf(value).equals(((JSONObject) row).getString(field))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    /** The session's user, "" without one. */
    private static String user(Request request) {
        return request.userId() == null ? "" : request.userId();
    }

    /** A "filter" parameter that the app sends as JSON text inside the params JSON. */
    private static JSONObject filter(Request request) {
        Object filter = request.params().get("filter");
        if (filter instanceof String && !((String) filter).isEmpty()) {
            return JSON.parseObject((String) filter);
        }
        return filter instanceof JSONObject ? (JSONObject) filter : new JSONObject();
    }

    private static JSONObject pageOf(List<?> rows, Request request, int pageSize) {
        JSONObject value = new JSONObject(true);
        value.put("itemCount", rows.size());
        value.put("items", AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", pageSize)));
        return value;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // ---- lines and following

    private boolean follows(Request request, Object shuttleNo) {
        for (Object row : table(request, "concerns")) {
            JSONObject concern = (JSONObject) row;
            if (user(request).equals(concern.getString("userId")) && String.valueOf(shuttleNo).equals(concern.getString("shuttleNo"))) {
                return true;
            }
        }
        return false;
    }

    /** A line as the app's AttentionListBean reads it, for this user. */
    private JSONObject lineRow(Request request, JSONObject line) {
        JSONObject row = new JSONObject(true);
        for (String key : line.keySet()) {
            if (!"stations".equals(key)) {
                row.put(key, line.get(key));
            }
        }
        row.put("lineStations", stationNames(request, line));
        row.put("isConcernOrNot", follows(request, line.get("id")) ? "1" : "0");
        row.put("nowPosition", nowPosition(request, line));
        return row;
    }

    private String stationNames(Request request, JSONObject line) {
        StringBuilder names = new StringBuilder();
        for (Object stop : line.getJSONArray("stations")) {
            JSONObject station = find(table(request, "stations"), "stationId", ((JSONObject) stop).getString("stationId"));
            names.append(names.length() == 0 ? "" : ",").append(station.getString("stationName"));
        }
        return names.toString();
    }

    /** The line's station nearest to its bus's last position, "" without a reporting bus. */
    private String nowPosition(Request request, JSONObject line) {
        JSONObject position = find(table(request, "buses"), "systemNo", line.getString("systemNo"));
        if (position == null || line.getJSONArray("stations").isEmpty()) {
            return "";
        }
        JSONObject nearest = null;
        double best = Double.MAX_VALUE;
        for (Object stop : line.getJSONArray("stations")) {
            JSONObject station = find(table(request, "stations"), "stationId", ((JSONObject) stop).getString("stationId"));
            double d = meters(position.getDoubleValue("latitude"), position.getDoubleValue("longitude"),
                    station.getDoubleValue("stationLatitude"), station.getDoubleValue("stationLongitude"));
            if (d < best) {
                best = d;
                nearest = station;
            }
        }
        return nearest.getString("stationName") + "附近";
    }

    private Object lines(Request request) {
        JSONObject filter = filter(request);
        String flag = filter.getString("lineFlag");
        String park = filter.getString("linePark");
        String words = filter.getString("matchedCondition");
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : table(request, "lines")) {
            JSONObject line = (JSONObject) item;
            if (flag != null && !flag.isEmpty() && !flag.equals(line.getString("lineFlag"))
                    || park != null && !park.isEmpty() && !park.equals(line.getString("linePark"))) {
                continue;
            }
            JSONObject row = lineRow(request, line);
            if (words != null && !words.isEmpty() && !(row.getString("lineName") + row.getString("lineAddress")
                    + row.getString("lineStations") + row.getString("plateNo")).contains(words)) {
                continue;
            }
            rows.add(row);
        }
        return AppServer.ok(pageOf(rows, request, 10));
    }

    private Object concern(Request request) {
        Object shuttleNo = request.param("shuttleNo");
        if (find(table(request, "lines"), "id", shuttleNo) == null) {
            return AppServer.fail("线路不存在");
        }
        JSONArray concerns = table(request, "concerns");
        if ("1".equals(request.param("flag"))) {
            if (!follows(request, shuttleNo)) {
                JSONObject concern = new JSONObject(true);
                concern.put("userId", user(request));
                concern.put("shuttleNo", Integer.valueOf(String.valueOf(shuttleNo)));
                concerns.add(concern);
            }
            return AppServer.ok("关注成功");
        }
        concerns.removeIf(row -> user(request).equals(((JSONObject) row).getString("userId"))
                && String.valueOf(shuttleNo).equals(((JSONObject) row).getString("shuttleNo")));
        return AppServer.ok("取消关注成功");
    }

    private Object myConcerns(Request request) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object item : table(request, "lines")) {
            JSONObject line = (JSONObject) item;
            if (follows(request, line.get("id"))) {
                rows.add(lineRow(request, line));
            }
        }
        return AppServer.ok(pageOf(rows, request, 20));
    }

    // ---- stations, positions

    private JSONObject stationRow(Request request, JSONObject station) {
        JSONObject row = new JSONObject(true);
        row.putAll(station);
        row.put("stationSimg", fileLink(request, station.getString("stationSimg")));
        row.put("stationBimg", fileLink(request, station.getString("stationBimg")));
        return row;
    }

    private Object stationList(Request request) {
        JSONArray rows = new JSONArray();
        for (Object item : table(request, "stations")) {
            JSONObject row = stationRow(request, (JSONObject) item);
            JSONArray lineList = new JSONArray();
            for (Object l : table(request, "lines")) {
                JSONObject line = (JSONObject) l;
                if (find(line.getJSONArray("stations"), "stationId", row.getString("stationId")) != null) {
                    JSONObject lineName = new JSONObject(true);
                    lineName.put("shuttleNo", line.getIntValue("id"));
                    lineName.put("shuttleName", line.getString("lineName"));
                    lineName.put("systemNo", line.getString("systemNo"));
                    lineList.add(lineName);
                }
            }
            row.put("lineList", lineList);
            rows.add(row);
        }
        return AppServer.ok(rows);
    }

    private Object lineStations(Request request) {
        JSONObject line = find(table(request, "lines"), "id", request.param("shuttleNo"));
        if (line == null) {
            return AppServer.fail("线路不存在");
        }
        JSONObject value = new JSONObject(true);
        value.put("shuttleNo", line.getString("id"));
        value.put("systemNo", line.getString("systemNo"));
        JSONObject position = find(table(request, "buses"), "systemNo", line.getString("systemNo"));
        value.put("latitude", position == null ? 0 : position.getDoubleValue("latitude"));
        value.put("longitude", position == null ? 0 : position.getDoubleValue("longitude"));
        value.put("isConcernOrNot", follows(request, line.get("id")) ? "1" : "0");
        JSONArray stations = new JSONArray();
        int order = 1;
        for (Object s : line.getJSONArray("stations")) {
            JSONObject stop = (JSONObject) s;
            JSONObject row = stationRow(request, find(table(request, "stations"), "stationId", stop.getString("stationId")));
            row.put("arriveTime", stop.getString("arriveTime"));
            row.put("stationLine", line.getIntValue("id"));
            row.put("stationOrder", order++);
            row.put("distance", String.valueOf(Math.round(meters(stop.getDoubleValue("stopLatitude"), stop.getDoubleValue("stopLongitude"),
                    row.getDoubleValue("stationLatitude"), row.getDoubleValue("stationLongitude")))));
            stations.add(row);
        }
        value.put("stations", stations);
        return AppServer.ok(value);
    }

    private Object busPosition(Request request) {
        JSONObject position = find(table(request, "buses"), "systemNo", request.param("systemNo"));
        return position == null ? AppServer.fail("该班车暂无位置信息") : AppServer.ok(position);
    }

    /** Moves the station to where the line's bus really stops there. */
    private Object correct(Request request) {
        JSONObject line = find(table(request, "lines"), "systemNo", request.param("systemNo"));
        JSONObject stop = line == null ? null : find(line.getJSONArray("stations"), "stationId", request.param("stationId"));
        if (stop == null) {
            return AppServer.fail("该线路没有这个站点");
        }
        JSONObject station = find(table(request, "stations"), "stationId", stop.getString("stationId"));
        station.put("stationLatitude", stop.getDoubleValue("stopLatitude"));
        station.put("stationLongitude", stop.getDoubleValue("stopLongitude"));
        return AppServer.ok("站点纠偏成功");
    }

    /** The two stations nearest to lat/lng, one row per line that stops there. */
    private Object nearest(Request request) {
        final double lat = Double.parseDouble(request.param("lat", "0"));
        final double lng = Double.parseDouble(request.param("lng", "0"));
        List<JSONObject> stations = new ArrayList<>();
        for (Object s : table(request, "stations")) {
            stations.add((JSONObject) s);
        }
        Collections.sort(stations, (a, b) -> Double.compare(
                meters(lat, lng, a.getDoubleValue("stationLatitude"), a.getDoubleValue("stationLongitude")),
                meters(lat, lng, b.getDoubleValue("stationLatitude"), b.getDoubleValue("stationLongitude"))));
        JSONArray rows = new JSONArray();
        for (JSONObject station : stations.subList(0, Math.min(2, stations.size()))) {
            for (Object l : table(request, "lines")) {
                JSONObject line = (JSONObject) l;
                JSONArray stops = line.getJSONArray("stations");
                JSONObject stop = find(stops, "stationId", station.getString("stationId"));
                if (stop != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("id", rows.size() + 1);
                    row.put("stationName", station.getString("stationName"));
                    row.put("stationLatitude", station.getDoubleValue("stationLatitude"));
                    row.put("stationLongitude", station.getDoubleValue("stationLongitude"));
                    row.put("arriveTime", stop.getString("arriveTime"));
                    row.put("yesterdayTime", stop.getString("yesterdayTime"));
                    row.put("stationLine", line.getIntValue("id"));
                    row.put("stationOrder", stops.indexOf(stop) + 1);
                    row.put("lineName", line.getString("lineName"));
                    rows.add(row);
                }
            }
        }
        return AppServer.ok(rows);
    }

    private Object advice(Request request) {
        if (request.param("stationName", "").isEmpty()) {
            return AppServer.fail("请选择停靠地点");
        }
        JSONObject advice = new JSONObject(true);
        advice.putAll(request.params());
        advice.put("adviceTime", now("yyyy-MM-dd HH:mm:ss"));
        table(request, "advices").add(advice);
        return AppServer.ok("感谢您的建议，我们会尽快处理");
    }

    // ---- notices

    private List<JSONObject> noticesNewestFirst(Request request) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object n : table(request, "notices")) {
            rows.add((JSONObject) n);
        }
        Collections.sort(rows, (a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return rows;
    }

    private Object notices(Request request) {
        return AppServer.ok(pageOf(noticesNewestFirst(request), request, 20));
    }

    /** The notices whose start..end days hold today. */
    private Object runningNotices(Request request) {
        String today = now("yyyy-MM-dd");
        JSONArray rows = new JSONArray();
        for (JSONObject notice : noticesNewestFirst(request)) {
            if (notice.getString("noticeStime").compareTo(today) <= 0 && notice.getString("noticeEtime").compareTo(today) >= 0) {
                rows.add(notice);
            }
        }
        return AppServer.ok(rows);
    }

    private Object addNotice(Request request) {
        JSONObject notice = new JSONObject(true);
        for (String key : new String[]{"noticeTitle", "noticeContent", "noticeStime", "noticeEtime"}) {
            if (request.param(key, "").isEmpty()) {
                return AppServer.fail("公告内容不完整");
            }
            notice.put(key, request.param(key));
        }
        if (notice.getString("noticeEtime").compareTo(notice.getString("noticeStime")) < 0) {
            return AppServer.fail("结束日期不能早于开始日期");
        }
        notice.put("noticeId", request.server().newId());
        notice.put("createTime", now("yyyy-MM-dd HH:mm:ss"));
        table(request, "notices").add(notice);
        return AppServer.ok("发布成功");
    }

    private Object deleteNotice(Request request) {
        boolean removed = table(request, "notices").removeIf(
                n -> String.valueOf(request.param("noticeId")).equals(((JSONObject) n).getString("noticeId")));
        return removed ? AppServer.ok("删除成功") : AppServer.fail("公告不存在");
    }

    // ---- ratings

    private Object estimates(Request request) {
        JSONObject filter = filter(request);
        List<JSONObject> rows = new ArrayList<>();
        for (Object e : table(request, "estimates")) {
            JSONObject estimate = (JSONObject) e;
            if (String.valueOf(filter.getString("estimateLineId")).equals(estimate.getString("estimateLineId"))) {
                rows.add(estimate);
            }
        }
        Collections.sort(rows, (a, b) -> b.getString("estimateTime").compareTo(a.getString("estimateTime")));
        return AppServer.ok(pageOf(rows, request, 20));
    }

    private Object estimate(Request request) {
        if (find(table(request, "lines"), "id", request.param("estimateLineId")) == null) {
            return AppServer.fail("线路不存在");
        }
        JSONObject person = request.user() == null ? new JSONObject() : request.user().getJSONObject("personInfo");
        JSONObject estimate = new JSONObject(true);
        estimate.put("estimateLineId", request.param("estimateLineId"));
        estimate.put("estimateSystemNo", request.param("estimateSystemNo"));
        estimate.put("estimateStars", request.param("estimateStars"));
        estimate.put("estimateContent", request.param("estimateContent", ""));
        estimate.put("estimatePerson", user(request));
        estimate.put("personName", person.getString("userName"));
        estimate.put("comName", person.getString("comName"));
        estimate.put("depName", person.getString("depName"));
        estimate.put("photoUrl", "");
        estimate.put("estimateTime", now("yyyy-MM-dd HH:mm:ss"));
        table(request, "estimates").add(estimate);
        return AppServer.ok("评价成功");
    }

    // ---- files

    private static String fileLink(Request request, String id) {
        return id == null ? null : request.server().baseUrl() + FILES + id;
    }

    private Object fileUrl(Request request) {
        String id = request.param("fileId");
        return bus(request).getJSONObject("files").containsKey(id) ? AppServer.ok(fileLink(request, id)) : AppServer.fail("文件不存在");
    }

    /** Keeps the uploaded base64 text and answers with the address it is served at, as plain text. */
    private Object upload(Request request) {
        Request.Upload upload = request.files().get("upload");
        if (upload == null) {
            return AppServer.fail("没有上传文件");
        }
        String id = request.server().newId() + "_" + upload.fileName;
        bus(request).getJSONObject("files").put(id, new String(upload.bytes, StandardCharsets.ISO_8859_1).replaceAll("\\s", ""));
        return fileLink(request, id);
    }

    private Object file(Request request) {
        String data = bus(request).getJSONObject("files").getString(request.pathParam("id"));
        if (data == null) {
            return new Request.Reply(404, "text/plain", new byte[0]);
        }
        return new Request.Reply(200, "image/png", Base64.getDecoder().decode(data));
    }

    // ---- distance

    /** Metres between two points (haversine). */
    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
