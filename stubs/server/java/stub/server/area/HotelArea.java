package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's hotel booking service (/jlxmsh/hotel/rest/...): hotels, room types,
 * orders, stays and hotel messages live in hotel.json; guests are looked up in users.json. A booking
 * is "0" 待确认; the front desk makes it "1" 待入住 (room) or "11" 预定失败 (no room); the booker can
 * cancel it ("13" 预定已取消) or delete it. Checking guests in makes one stay per room number and the
 * order "2" 入住中; when its last stay checks out the order is "3" 已入住. A walk-in order is entered
 * straight as a stay. Lists answer "查找不出相关的订单信息" when they are empty, as the app expects.
 * It also serves Tencent Maps' route page (/uri/v1/routeplan, reached through the proxy setting) as a
 * plain page naming the route asked for.
 */
public class HotelArea implements Area {

    private static final String ROOT = "/jlxmsh/hotel/rest/";
    private static final String NONE = "查找不出相关的订单信息";
    private static final String FRONT_DESK_MODULE = "105";

    private AppServer server;

    @Override
    public void register(AppServer server) {
        this.server = server;
        server.post(ROOT + "order/getHomePage", this::homePage);
        server.post(ROOT + "order/getTotalHotel", request -> AppServer.ok(hotels()));
        server.post(ROOT + "order/getTotalRoom", this::rooms);
        server.post(ROOT + "order/getHotelStayUser", this::stayUsers);
        server.post(ROOT + "order/reserveHotel", this::reserve);
        server.post(ROOT + "order/getMyOrderYD", this::myOrders);
        server.post(ROOT + "order/getMyOrderTF", this::myStays);
        server.post(ROOT + "order/getReceptionOrderYD", request -> receptionOrders(request, "0"));
        server.post(ROOT + "order/getReceptionOrderRZ", request -> receptionOrders(request, "1"));
        server.post(ROOT + "order/getReceptionOrderTF", this::receptionStays);
        server.post(ROOT + "checkInOrOut/bookDetailInfo", this::bookDetail);
        server.post(ROOT + "checkInOrOut/checkInDetailInfo", this::stayDetail);
        server.post(ROOT + "checkInOrOut/isOrNotRoom", this::confirm);
        server.post(ROOT + "checkInOrOut/cancelOrder", this::cancel);
        server.post(ROOT + "checkInOrOut/deleteOrder", this::delete);
        server.post(ROOT + "checkInOrOut/checkInOrder", this::checkIn);
        server.post(ROOT + "checkInOrOut/checkOutOrder", this::checkOut);
        server.post(ROOT + "checkInOrOut/handWorkOCM", this::walkIn);
        server.post(ROOT + "orderinfo/getHotelNews", this::news);
        server.get("/uri/v1/routeplan", this::routePlan);
    }

    private JSONObject data() {
        return server.object("hotel");
    }

    private JSONArray hotels() {
        return data().getJSONArray("hotels");
    }

    private JSONArray table(String name) {
        JSONArray rows = data().getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            data().put(name, rows);
        }
        return rows;
    }

    private static JSONObject find(JSONArray rows, String field, String value) {
        for (Object row : rows) {
            if (value != null && value.equals(((JSONObject) row).getString(field))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private JSONArray roomsOf(String hotelNo) {
        JSONArray rooms = new JSONArray();
        for (Object room : table("rooms")) {
            if (((JSONObject) room).getString("hotelNo").equals(hotelNo)) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    private static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String week(String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            return new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"}[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    private static String empty(JSONObject row, String... fields) {
        for (String field : fields) {
            String value = row.getString(field);
            if (value == null || value.trim().isEmpty()) {
                return field;
            }
        }
        return null;
    }

    private String userId(Request request) {
        return request.param("userId", request.userId());
    }

    private boolean frontDesk(String userId) {
        JSONObject user = server.findUser(userId);
        return user != null && user.getJSONArray("modules").contains(FRONT_DESK_MODULE);
    }

    private static Object page(Request request, JSONArray rows) {
        JSONArray page = AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", 10));
        return page.isEmpty() ? AppServer.fail(NONE) : AppServer.ok(page);
    }

    /** The first hotel and its first room type, for a stay from today to tomorrow. */
    private Object homePage(Request request) {
        JSONObject hotel = hotels().getJSONObject(0);
        JSONObject room = roomsOf(hotel.getString("hotelNo")).getJSONObject(0);
        JSONObject value = new JSONObject(true);
        value.putAll(hotel);
        value.putAll(room);
        JSONArray urls = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            urls.add(server.baseUrl() + "/jlxmsh/static/hotel-" + hotel.getString("hotelNo") + "-" + i + ".png");
        }
        value.put("homePageUrl", urls);
        value.put("arriveDate", day(0));
        value.put("arriveInfo", "今天");
        value.put("leaveDate", day(1));
        value.put("leaveInfo", "明天");
        value.put("bookNightsAmount", "1");
        value.put("arriveTimeEarly", day(0) + " 14:00");
        value.put("arriveTimeLate", day(0) + " 18:00");
        return AppServer.ok(value);
    }

    private Object rooms(Request request) {
        JSONArray rooms = roomsOf(request.param("hotelNo"));
        return rooms.isEmpty() ? AppServer.fail("没有对应房型") : AppServer.ok(rooms);
    }

    /** Staff found by their work id, or else by (part of) their name. */
    private Object stayUsers(Request request) {
        String userId = request.param("userId");
        String userName = request.param("userName");
        JSONArray found = new JSONArray();
        for (Object item : server.list("users")) {
            JSONObject user = (JSONObject) item;
            JSONObject person = user.getJSONObject("personInfo");
            boolean match = userId != null ? userId.equals(user.getString("workId"))
                    : userName != null && !userName.isEmpty() && person.getString("userName").contains(userName);
            if (match) {
                found.add(guest(user));
            }
        }
        return found.isEmpty() ? AppServer.fail("查无此人") : AppServer.ok(found);
    }

    private static JSONObject guest(JSONObject user) {
        JSONObject person = user.getJSONObject("personInfo");
        JSONObject guest = new JSONObject(true);
        guest.put("stayUserId", user.getString("workId"));
        guest.put("stayUserLinkId", user.getString("iscId"));
        guest.put("stayUserName", person.getString("userName"));
        guest.put("depName", person.getString("depName"));
        guest.put("comName", person.getString("comName"));
        guest.put("positionName", person.getString("personTitle"));
        guest.put("tel", person.getString("personMobile"));
        return guest;
    }

    private Object reserve(Request request) {
        JSONObject order = new JSONObject(true);
        for (String field : new String[]{"bookUserId", "hotelNo", "roomNo", "arriveDate", "leaveDate", "bookRoomsAmount",
                "bookNightsAmount", "arriveTimeEarly", "arriveTimeLate", "bookMoney"}) {
            order.put(field, request.param(field));
        }
        String missing = empty(order, "bookUserId", "hotelNo", "roomNo", "arriveDate", "leaveDate", "bookRoomsAmount");
        if (missing != null) {
            return AppServer.fail("缺少" + missing);
        }
        JSONObject booker = server.findUser(order.getString("bookUserId"));
        JSONObject hotel = find(hotels(), "hotelNo", order.getString("hotelNo"));
        JSONObject room = find(roomsOf(order.getString("hotelNo")), "roomNo", order.getString("roomNo"));
        JSONArray guests = request.params().getJSONArray("hotelStayUserList");
        if (booker == null || hotel == null || room == null) {
            return AppServer.fail("酒店或房型不存在");
        }
        if (guests == null || guests.isEmpty()) {
            return AppServer.fail("请添加入住人");
        }
        order.put("bookNo", "YD" + System.currentTimeMillis() + table("orders").size());
        order.put("bookUserName", booker.getJSONObject("personInfo").getString("userName"));
        order.put("hotelName", hotel.getString("hotelName"));
        order.put("roomName", room.getString("roomName"));
        order.put("baseRoomPrice", room.getString("baseRoomPrice"));
        order.put("stayUser", guests);
        setStatus(order, "0", "待确认");
        table("orders").add(0, order);
        for (Object item : server.list("users")) {
            JSONObject user = (JSONObject) item;
            if (user.getJSONArray("modules").contains(FRONT_DESK_MODULE)) {
                message(user.getString("workId"), "YDQR", "预订确认", order.getString("bookUserName") + "预订了"
                        + order.getString("hotelName") + "，请确认", order.getString("arriveDate"), order);
            }
        }
        return AppServer.ok("预订成功，请等待前台确认");
    }

    private static void setStatus(JSONObject order, String status, String name) {
        order.put("orderStatus", status);
        order.put("orderStatusName", name);
    }

    private void message(String userId, String type, String title, String content, String time, JSONObject order) {
        JSONObject message = new JSONObject(true);
        message.put("userId", userId);
        message.put("msgType", type);
        message.put("msgTitle", title);
        message.put("msgContent", content);
        message.put("msgDate", now().substring(0, 10));
        message.put("msgDateTime", now());
        message.put("operateTime", time);
        message.put("roomType", order.getString("roomName"));
        message.put("money", order.getString("bookMoney"));
        table("news").add(0, message);
    }

    private Object myOrders(Request request) {
        JSONArray mine = new JSONArray();
        for (Object item : table("orders")) {
            if (((JSONObject) item).getString("bookUserId").equals(userId(request))) {
                mine.add(item);
            }
        }
        return page(request, mine);
    }

    private static boolean hasGuest(JSONObject stay, String userId) {
        for (Object guest : stay.getJSONArray("stayUser")) {
            if (((JSONObject) guest).getString("stayUserId").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Stays that have checked out, of the user as guest or as booker. */
    private Object myStays(Request request) {
        String userId = userId(request);
        JSONArray mine = new JSONArray();
        for (Object item : table("stays")) {
            JSONObject stay = (JSONObject) item;
            if ("已退房".equals(stay.getString("orderStatusName"))
                    && (hasGuest(stay, userId) || userId.equals(stay.getString("bookUserId")))) {
                mine.add(stay);
            }
        }
        return page(request, mine);
    }

    private Object receptionOrders(Request request, String status) {
        if (!frontDesk(userId(request))) {
            return AppServer.fail("没有酒店前台权限");
        }
        JSONArray rows = new JSONArray();
        for (Object item : table("orders")) {
            if (status.equals(((JSONObject) item).getString("orderStatus"))) {
                rows.add(item);
            }
        }
        return page(request, rows);
    }

    /** Stays still in the hotel; matchCondition filters by guest, room number, hotel or stay id. */
    private Object receptionStays(Request request) {
        if (!frontDesk(userId(request))) {
            return AppServer.fail("没有酒店前台权限");
        }
        String match = request.param("matchCondition", "");
        JSONArray rows = new JSONArray();
        for (Object item : table("stays")) {
            JSONObject stay = (JSONObject) item;
            String text = stay.getString("stayUserName") + " " + stay.getString("roomNumber") + " "
                    + stay.getString("hotelName") + " " + stay.getString("checkinId");
            if ("入住中".equals(stay.getString("orderStatusName")) && text.contains(match)) {
                rows.add(stay);
            }
        }
        return page(request, rows);
    }

    private Object bookDetail(Request request) {
        JSONObject order = find(table("orders"), "bookNo", request.param("bookNo"));
        if (order == null) {
            return AppServer.fail(NONE);
        }
        JSONObject title = new JSONObject(true);
        title.putAll(order);
        title.remove("stayUser");
        title.put("allMoney", order.getString("bookMoney"));
        title.put("leaveWeek", week(order.getString("leaveDate")));
        JSONObject room = find(roomsOf(order.getString("hotelNo")), "roomNo", order.getString("roomNo"));
        title.put("maxNum", room == null ? "1" : room.getString("maxNum"));
        JSONObject hotel = find(hotels(), "hotelNo", order.getString("hotelNo"));
        title.put("hotelCheckinRange", hotel == null ? "0" : hotel.getString("hotelCheckinRange"));
        JSONObject booker = server.findUser(order.getString("bookUserId"));
        JSONObject bookUser = new JSONObject(true);
        if (booker != null) {
            JSONObject person = booker.getJSONObject("personInfo");
            bookUser.put("bookUserId", order.getString("bookUserId"));
            bookUser.put("bookUserName", person.getString("userName"));
            bookUser.put("comName", person.getString("comName"));
            bookUser.put("depName", person.getString("depName"));
            bookUser.put("tel", person.getString("personMobile"));
        }
        JSONArray guests = new JSONArray();
        for (Object guest : order.getJSONArray("stayUser")) {
            if (!((JSONObject) guest).getBooleanValue("checkedIn")) {
                guests.add(guest);
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("detailTitle", title);
        value.put("bookUser", bookUser);
        value.put("stayUser", guests);
        return AppServer.ok(value);
    }

    private Object stayDetail(Request request) {
        JSONObject stay = find(table("stays"), "checkinId", request.param("checkInId"));
        if (stay == null) {
            return AppServer.fail(NONE);
        }
        JSONObject title = new JSONObject(true);
        title.putAll(stay);
        title.remove("stayUser");
        title.put("leaveWeek", week(stay.getString("leaveDate")));
        JSONObject value = new JSONObject(true);
        value.put("detailTitle", title);
        value.put("stayUser", stay.getJSONArray("stayUser"));
        return AppServer.ok(value);
    }

    private JSONObject order(Request request) {
        return find(table("orders"), "bookNo", request.param("bookNo"));
    }

    private Object confirm(Request request) {
        JSONObject order = order(request);
        if (order == null || !"0".equals(order.getString("orderStatus"))) {
            return AppServer.fail("该订单已处理");
        }
        boolean room = "1".equals(request.param("isRoom"));
        setStatus(order, room ? "1" : "11", room ? "待入住" : "预定失败");
        message(order.getString("bookUserId"), "YD", room ? "预订成功" : "预订失败",
                order.getString("hotelName") + (room ? "已为您保留房间" : "暂无空房"), order.getString("arriveDate"), order);
        return AppServer.ok(room ? "已确认有房" : "已确认无房");
    }

    private Object cancel(Request request) {
        JSONObject order = order(request);
        if (order == null || !("0".equals(order.getString("orderStatus")) || "1".equals(order.getString("orderStatus")))) {
            return AppServer.fail("该订单不能取消");
        }
        setStatus(order, "13", "预定已取消");
        return AppServer.ok("订单已取消");
    }

    private Object delete(Request request) {
        JSONObject order = order(request);
        if (order == null || !order.getString("orderStatus").startsWith("1") || "1".equals(order.getString("orderStatus"))) {
            return AppServer.fail("该订单不能删除");
        }
        table("orders").remove(order);
        return AppServer.ok("订单已删除");
    }

    private Object checkIn(Request request) {
        JSONObject order = order(request);
        JSONArray guests = request.params().getJSONArray("stayUserInfo");
        if (order == null || !("1".equals(order.getString("orderStatus")) || "2".equals(order.getString("orderStatus")))) {
            return AppServer.fail("该订单不能办理入住");
        }
        if (guests == null || guests.isEmpty()) {
            return AppServer.fail("请选择入住人");
        }
        for (Object item : guests) {
            JSONObject guest = (JSONObject) item;
            String missing = empty(guest, "stayUserId", "roomNumber");
            if (missing != null) {
                return AppServer.fail("roomNumber".equals(missing) ? "请输入房间号" : "入住人不能为空");
            }
            JSONObject booked = find(order.getJSONArray("stayUser"), "stayUserId", guest.getString("stayUserId"));
            if (booked == null || booked.getBooleanValue("checkedIn")) {
                return AppServer.fail(guest.getString("stayUserName") + "不在此订单中或已入住");
            }
        }
        for (Object item : guests) {
            JSONObject guest = (JSONObject) item;
            JSONObject booked = find(order.getJSONArray("stayUser"), "stayUserId", guest.getString("stayUserId"));
            booked.put("checkedIn", true);
            JSONObject staying = new JSONObject(true);
            staying.putAll(booked);
            staying.remove("checkedIn");
            staying.put("roomNumber", guest.getString("roomNumber"));
            JSONObject stay = stayIn(order, guest.getString("roomNumber"));
            stay.getJSONArray("stayUser").add(staying);
            names(stay);
        }
        setStatus(order, "2", "入住中");
        return AppServer.ok("入住办理成功");
    }

    /** The open stay of this order in this room, made when the first guest of the room checks in. */
    private JSONObject stayIn(JSONObject order, String roomNumber) {
        for (Object item : table("stays")) {
            JSONObject stay = (JSONObject) item;
            if (order.getString("bookNo").equals(stay.getString("bookNo")) && roomNumber.equals(stay.getString("roomNumber"))
                    && "入住中".equals(stay.getString("orderStatusName"))) {
                return stay;
            }
        }
        JSONObject stay = new JSONObject(true);
        stay.put("checkinId", "RZ" + System.currentTimeMillis() + table("stays").size());
        for (String field : new String[]{"bookNo", "bookUserId", "hotelNo", "hotelName", "roomNo", "roomName",
                "baseRoomPrice", "arriveDate", "leaveDate", "bookNightsAmount"}) {
            stay.put(field, order.getString(field));
        }
        stay.put("roomNumber", roomNumber);
        stay.put("checkinTime", now().substring(0, 10));
        stay.put("stayUser", new JSONArray());
        stay.put("orderStatusName", "入住中");
        table("stays").add(0, stay);
        return stay;
    }

    private static void names(JSONObject stay) {
        StringBuilder names = new StringBuilder();
        for (Object guest : stay.getJSONArray("stayUser")) {
            names.append(names.length() == 0 ? "" : "、").append(((JSONObject) guest).getString("stayUserName"));
        }
        stay.put("stayUserName", names.toString());
    }

    private Object checkOut(Request request) {
        JSONObject stay = null;
        for (Object item : table("stays")) {
            JSONObject row = (JSONObject) item;
            if ("入住中".equals(row.getString("orderStatusName")) && row.getString("roomNumber").equals(request.param("roomNumber"))
                    && row.getString("hotelNo").equals(request.param("hotelNo"))) {
                stay = row;
            }
        }
        JSONArray paid = request.params().getJSONArray("stayUserInfo");
        if (stay == null) {
            return AppServer.fail("该房间没有在住的客人");
        }
        BigDecimal total = BigDecimal.ZERO;
        for (Object item : paid == null ? new JSONArray() : paid) {
            JSONObject guest = (JSONObject) item;
            try {
                total = total.add(new BigDecimal(guest.getString("checkInMoney")));
            } catch (RuntimeException e) {
                return AppServer.fail("请输入有效实际支付金额");
            }
            JSONObject staying = find(stay.getJSONArray("stayUser"), "stayUserId", guest.getString("stayUserId"));
            if (staying != null) {
                staying.put("money", guest.getString("checkInMoney"));
                staying.put("note", guest.getString("remark"));
            }
        }
        stay.put("orderStatusName", "已退房");
        String checkOutTime = request.param("checkOutTime", now());
        stay.put("checkoutTime", checkOutTime.substring(0, 10));
        stay.put("allMoney", request.param("allMoney"));
        stay.put("checkinMoney", total.toPlainString());
        JSONObject order = find(table("orders"), "bookNo", stay.getString("bookNo"));
        if (order != null) {
            boolean allOut = true;
            for (Object item : table("stays")) {
                JSONObject row = (JSONObject) item;
                allOut &= !(order.getString("bookNo").equals(row.getString("bookNo")) && "入住中".equals(row.getString("orderStatusName")));
            }
            if (allOut) {
                setStatus(order, "3", "已入住");
            }
            message(order.getString("bookUserId"), "TF", "退房", stay.getString("hotelName") + "房间" + stay.getString("roomNumber")
                    + "已退房", checkOutTime, order);
        }
        return AppServer.ok("退房办理成功");
    }

    /** A walk-in: a stay made at the desk without a booking. */
    private Object walkIn(Request request) {
        JSONObject params = request.params();
        String missing = empty(params, "hotelNo", "roomNo", "arriveDate", "leaveDate", "roomNumber");
        if (missing != null) {
            return AppServer.fail(("roomNumber".equals(missing) ? "房间号" : missing) + "不能为空");
        }
        JSONArray guests = params.getJSONArray("stayUserInfo");
        if (guests == null || guests.isEmpty()) {
            return AppServer.fail("请添加入住人");
        }
        for (Object guest : guests) {
            if (empty((JSONObject) guest, "stayUserId", "stayUserName") != null) {
                return AppServer.fail("入住人姓名和员工号不能为空");
            }
        }
        JSONObject hotel = find(hotels(), "hotelNo", params.getString("hotelNo"));
        JSONObject room = find(roomsOf(params.getString("hotelNo")), "roomNo", params.getString("roomNo"));
        if (hotel == null || room == null) {
            return AppServer.fail("酒店或房型不存在");
        }
        JSONObject walkIn = new JSONObject(true);
        walkIn.put("bookNo", "SG" + System.currentTimeMillis());
        walkIn.put("bookUserId", userId(request));
        walkIn.put("hotelNo", hotel.getString("hotelNo"));
        walkIn.put("hotelName", hotel.getString("hotelName"));
        walkIn.put("roomNo", room.getString("roomNo"));
        walkIn.put("roomName", room.getString("roomName"));
        walkIn.put("baseRoomPrice", room.getString("baseRoomPrice"));
        walkIn.put("arriveDate", params.getString("arriveDate"));
        walkIn.put("leaveDate", params.getString("leaveDate"));
        JSONObject stay = stayIn(walkIn, params.getString("roomNumber"));
        stay.put("stayUser", guests);
        names(stay);
        return AppServer.ok("手工录单成功");
    }

    private Object news(Request request) {
        JSONArray mine = new JSONArray();
        for (Object item : table("news")) {
            if (((JSONObject) item).getString("userId").equals(userId(request))) {
                mine.add(item);
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("total", mine.size());
        value.put("items", AppServer.page(mine, request.intParam("pageIndex", 1), request.intParam("pageSize", 10)));
        return AppServer.ok(value);
    }

    /** Tencent Maps' route page: the route from here to "to" at "tocoord", by the kind of travel asked for. */
    private Object routePlan(Request request) {
        // Unlike the real Tencent Maps route page, which plans the route and draws it on a map,
        // this stub computes no route and only prints a line of text. Any type other than drive or
        // walk is labelled as a bus route, and the start is always shown as "my position" whatever
        // start point the request names.
        String kind = "drive".equals(request.param("type")) ? "驾车" : "walk".equals(request.param("type")) ? "步行" : "公交";
        String html = "<html><head><meta charset=\"UTF-8\"><title>路线规划</title></head><body><p>" + kind + "路线：我的位置 → "
                + request.param("to", "") + "（" + request.param("tocoord", "") + "）</p></body></html>";
        return new Request.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
