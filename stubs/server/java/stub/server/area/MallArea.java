package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's mall service (/jlxmsh/huaning_mall/rest/...): goods, catalogs, home
 * sections, pick-up points, carts, delivery addresses, orders, mall messages and the users' cards live
 * in mall.json. Orders are "1" 待付款, "2" 待发货, "3" 待收货, "4" 待评价, "5" 已完成, "99" 已取消.
 * Payment is a billing service: the card balance of mall.json is 0, so a payment is refused as unpaid
 * unless a test sets a balance in the server's state; a set pay password must match (compared as the
 * app's ciphertext). The pick-up point's scan of a pick-up code is not part of the app: a test marks the
 * order received in the state, or the order's point scans its code a while (SCAN_MILLIS) after issuing it (mall.json "pointScansCode"). It also serves the mall's help and contact pages (mall.json "pages", at the
 * addresses that getUrls hands out).
 */
public class MallArea implements Area {

    private static final String ROOT = "/jlxmsh/huaning_mall/rest/";
    private static final String[] STATUS = {"", "待付款", "待发货", "待收货", "待评价", "已完成"};
    /**
     * How long after issuing a pick-up code a point that scans codes (pointScansCode) takes to scan it: longer than a
     * tap of the start (the app asks orderIsComplete without pause while the code shows, so a tap lets it run 420 steps,
     * about 9 s), within the wait after it.
     */
    private static final long SCAN_MILLIS = 15000;

    private AppServer server;

    @Override
    public void register(AppServer server) {
        this.server = server;
        server.post(ROOT + "hngoods/isShowJD", request -> AppServer.ok(data().getString("showJD")));
        server.post(ROOT + "mall/v2/index", request -> AppServer.ok(home(request.server().baseUrl())));
        server.post(ROOT + "mall/getCatalog", request -> AppServer.ok(data().getJSONArray("catalogs")));
        server.post(ROOT + "mall/getJDCatalog", request -> AppServer.ok(data().getJSONArray("jdCatalogs")));
        server.post(ROOT + "appgoods/getHotWords", request -> AppServer.ok(data().getJSONArray("hotWords")));
        server.post(ROOT + "hngoods/searchGoodsInfo", this::search);
        server.post(ROOT + "appgoods/getGoodsInfoById", this::goodsInfo);
        server.post(ROOT + "appgoods/getPickUpAddress", request -> AppServer.ok(table("pickupAddresses")));
        server.post(ROOT + "mall/checkPickUp", request -> table("pickupAddresses").isEmpty()
                ? AppServer.fail("暂无自提点") : AppServer.ok(true));
        server.post(ROOT + "mall/checkStock", this::checkStock);
        server.post(ROOT + "mall/batchGetFreightAndBuyCheck", this::freight);
        server.post(ROOT + "mall/getCartNum", request -> AppServer.ok(cartRows(userId(request)).stream()
                .mapToInt(row -> row.getIntValue("quantity")).sum()));
        server.post(ROOT + "mall/getCartNew", this::cart);
        server.post(ROOT + "mall/updateCartNew", this::updateCart);
        server.post(ROOT + "mall/deleteCart", this::deleteCart);
        server.post(ROOT + "mall/updateCartAddress", this::updateCartAddress);
        server.post(ROOT + "address/getAddressListNew", request -> AppServer.ok(addresses(userId(request))));
        server.post(ROOT + "address/saveAddressNew", this::saveAddress);
        server.post(ROOT + "address/deleteById", this::deleteAddress);
        server.post(ROOT + "appgoods/getMyPickUpAddress", this::myPickUps);
        server.post(ROOT + "appgoods/setMyDefaultPickUpAddress", this::setDefaultPickUp);
        server.post(ROOT + "appgoods/createOrder", this::createOrder);
        server.post(ROOT + "appgoods/getUserBalance", this::balance);
        server.post(ROOT + "appgoods/validateUserIdentity", this::identity);
        server.post(ROOT + "appgoods/payOrder", this::pay);
        server.post(ROOT + "appgoods/getOrderList", this::orderList);
        server.post(ROOT + "appgoods/searchOrder", this::searchOrder);
        server.post(ROOT + "appgoods/getOrderInfoById", this::orderDetail);
        server.post(ROOT + "appgoods/orderCancel", this::cancel);
        server.post(ROOT + "mall/confirmReceiptForApp", this::pickUpCode);
        server.post(ROOT + "mall/orderIsComplete", this::isComplete);
        server.post(ROOT + "mall/confirmReceiptForLogistics", this::confirmExpress);
        server.post(ROOT + "appgoods/getJdOrderTrack", this::track);
        server.post("/jlxmsh/common/rest/fileUpload/uploadImgForModule", this::upload);
        server.post(ROOT + "appgoods/estimateOrder", this::rate);
        server.post(ROOT + "hngoods/refundOrderInfo", this::refund);
        server.post(ROOT + "appgoods/getCardDetail", this::cardDetail);
        server.post(ROOT + "appgoods/getHuaNingNews", this::news);
        server.post(ROOT + "mall/getUrls", this::urls);
        server.get("/mall/{page}", this::page);
        server.post(ROOT + "mall/getPhonePwdSwitch", request -> AppServer.ok(card(userId(request)).getBooleanValue("noPwd")));
        server.post(ROOT + "mall/closePhoneNoPwd", request -> {
            card(userId(request)).put("noPwd", false);
            return AppServer.ok("免密支付已关闭");
        });
        server.post(ROOT + "mall/setPhoneNoPwd", this::setNoPwd);
        server.post(ROOT + "mall/setPhonePwd", this::setPwd);
        server.post(ROOT + "mall/updatePhonePwd", this::updatePwd);
    }

    // ---- the mall's web pages

    /** The addresses of the help and contact pages: mall.json's paths on this server. */
    private Object urls(Request request) {
        JSONObject urls = new JSONObject(true);
        for (Map.Entry<String, Object> url : data().getJSONObject("urls").entrySet()) {
            urls.put(url.getKey(), request.server().baseUrl() + url.getValue());
        }
        return AppServer.ok(urls);
    }

    /** A page of mall.json's "pages" as plain HTML: its title and paragraphs. */
    private Object page(Request request) {
        JSONObject page = data().getJSONObject("pages").getJSONObject(request.pathParam("page"));
        if (page == null) {
            return new Request.Reply(404, "text/plain;charset=UTF-8", new byte[0]);
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>").append(page.getString("title"))
                .append("</title></head><body><h3>").append(page.getString("title")).append("</h3>");
        for (Object paragraph : page.getJSONArray("paragraphs")) {
            html.append("<p>").append(paragraph).append("</p>");
        }
        html.append("</body></html>");
        return new Request.Reply(200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- state

    private JSONObject data() {
        return server.object("mall");
    }

    private JSONArray table(String name) {
        JSONArray rows = data().getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            data().put(name, rows);
        }
        return rows;
    }

    private static JSONObject find(JSONArray rows, String field, Object value) {
        for (Object row : rows) {
            if (value != null && String.valueOf(value).equals(((JSONObject) row).getString(field))) {
                return (JSONObject) row;
            }
        }
        return null;
    }

    private JSONObject goods(String goodsId) {
        return find(table("goods"), "goodsId", goodsId);
    }

    private static String userId(Request request) {
        return request.param("userId", request.userId());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static BigDecimal decimal(String value) {
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    /** A request's list: the body's "params" array (the app wraps several entries that way). */
    private static JSONArray entries(Request request) {
        Object json = request.json();
        if (json instanceof JSONObject && ((JSONObject) json).get("params") instanceof JSONArray) {
            return ((JSONObject) json).getJSONArray("params");
        }
        return new JSONArray();
    }

    // ---- goods

    private JSONArray home(String baseUrl) {
        JSONArray sections = new JSONArray();
        JSONObject banners = new JSONObject(true);
        banners.put("type", "0");
        JSONArray bannerList = new JSONArray();
        for (Object b : data().getJSONArray("banners")) {
            JSONObject banner = (JSONObject) ((JSONObject) b).clone();
            if (banner.getString("sourceUrl").startsWith("/")) {
                banner.put("sourceUrl", baseUrl + banner.getString("sourceUrl")); // a page of this server
            }
            bannerList.add(banner);
        }
        banners.put("list", bannerList);
        sections.add(banners);
        JSONObject newGoods = new JSONObject(true);
        newGoods.put("type", "1");
        JSONArray fresh = new JSONArray();
        for (Object g : table("goods")) {
            if (((JSONObject) g).getBooleanValue("isNew")) {
                fresh.add(g);
            }
        }
        newGoods.put("list", fresh);
        sections.add(newGoods);
        for (Object m : table("modules")) {
            JSONObject module = (JSONObject) m;
            JSONObject section = new JSONObject(true);
            section.put("type", "2");
            section.put("picUrl", module.getString("picUrl"));
            JSONArray catalogs = new JSONArray();
            JSONObject catalog = new JSONObject(true);
            catalog.put("catalogId", module.getString("catalogId"));
            catalog.put("picUrl", module.getString("picUrl"));
            catalog.put("list", inCatalog(module.getString("catalogId")));
            catalogs.add(catalog);
            section.put("list", catalogs);
            sections.add(section);
        }
        return sections;
    }

    /** Goods of a catalog or of any catalog under it. */
    private List<JSONObject> inCatalog(String catalogId) {
        List<JSONObject> found = new ArrayList<>();
        for (Object g : table("goods")) {
            JSONObject goods = (JSONObject) g;
            if (catalogId == null || catalogId.isEmpty() || catalogPath(goods.getString("catalogId")).contains(catalogId)) {
                found.add(goods);
            }
        }
        return found;
    }

    private List<String> catalogPath(String catalogId) {
        List<String> path = new ArrayList<>();
        for (String tree : new String[]{"catalogs", "jdCatalogs"}) {
            if (pathIn(table(tree), catalogId, path)) {
                return path;
            }
        }
        path.add(catalogId);
        return path;
    }

    private static boolean pathIn(JSONArray nodes, String catalogId, List<String> path) {
        for (Object n : nodes == null ? new JSONArray() : nodes) {
            JSONObject node = (JSONObject) n;
            path.add(node.getString("catalogId"));
            if (catalogId.equals(node.getString("catalogId")) || pathIn(node.getJSONArray("children"), catalogId, path)) {
                return true;
            }
            path.remove(path.size() - 1);
        }
        return false;
    }

    /** flag: 1 price up, 2 price down, 3 sales, else as listed; isJD "1" keeps JD goods only. */
    private Object search(Request request) {
        String key = request.param("goodsName", "");
        boolean jd = "1".equals(request.param("isJD"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : inCatalog(request.param("catalogId"))) {
            if (goods.getString("goodsName").contains(key) && (!jd || "1".equals(goods.getString("isJD")))) {
                found.add(goods);
            }
        }
        int flag = request.intParam("flag", 0);
        if (flag == 1 || flag == 2) {
            found.sort((a, b) -> decimal(a.getString("outputPrice")).compareTo(decimal(b.getString("outputPrice"))) * (flag == 1 ? 1 : -1));
        } else if (flag == 3) {
            found.sort((a, b) -> b.getIntValue("sales") - a.getIntValue("sales"));
        }
        return AppServer.ok(AppServer.page(found, request.intParam("pageNo", 1), request.intParam("pageSize", 10)));
    }

    /** The goods with the user's default pick-up point and delivery address. */
    private Object goodsInfo(Request request) {
        JSONObject goods = goods(request.param("goodsId"));
        if (goods == null) {
            return AppServer.fail("商品不存在");
        }
        JSONObject info = new JSONObject(true);
        info.putAll(goods);
        String userId = userId(request);
        JSONObject pickUp = defaultPickUp(userId);
        if (pickUp != null) {
            info.put("dispatchAddress", pickUp.getString("pickupAddressName"));
            info.put("pickupAddressNo", pickUp.getString("pickupAddressNo"));
        }
        for (Object a : addresses(userId)) {
            JSONObject address = (JSONObject) a;
            if ("1".equals(address.getString("isDefault"))) {
                info.put("logisticsAddress", address.getString("addressDistrict") + address.getString("addressDetail"));
                info.put("addressId", address.getString("addressId"));
                info.put("jdAddressNo", address.getString("addressId"));
                info.put("receiver", address.getString("userName"));
                info.put("receiverPhone", address.getString("userPhone"));
            }
        }
        return AppServer.ok(info);
    }

    /** code "1" when the goods have the asked number in stock, else "0". */
    private Object checkStock(Request request) {
        JSONObject goods = goods(request.param("goodsId"));
        JSONObject value = new JSONObject(true);
        value.put("code", goods != null && goods.getIntValue("stock") >= request.intParam("num", 1) ? "1" : "0");
        return AppServer.ok(value);
    }

    /** Freight per order: 6.00 under 99.00 of goods, else free; goods off the shelf or out of stock refuse. */
    private Object freight(Request request) {
        JSONArray freights = new JSONArray();
        for (Object e : entries(request)) {
            JSONObject order = ((JSONObject) e).getJSONObject("order");
            BigDecimal total = BigDecimal.ZERO;
            for (Object i : order.getJSONArray("goodsList")) {
                JSONObject item = (JSONObject) i;
                JSONObject goods = goods(item.getString("goodsId"));
                if (goods == null || goods.getBooleanValue("isPutaway")) {
                    return AppServer.fail("商品已下架");
                }
                if (goods.getIntValue("stock") < item.getIntValue("num")) {
                    return AppServer.fail(goods.getString("goodsName") + "库存不足");
                }
                total = total.add(decimal(item.getString("price")).multiply(new BigDecimal(item.getIntValue("num"))));
            }
            freights.add(total.compareTo(new BigDecimal("99")) < 0 ? 6.0f : 0.0f);
        }
        return AppServer.ok(freights);
    }

    // ---- pick-up points and addresses

    private JSONArray addresses(String userId) {
        JSONArray mine = new JSONArray();
        for (Object a : table("addresses")) {
            if (userId != null && userId.equals(((JSONObject) a).getString("userId"))) {
                mine.add(a);
            }
        }
        return mine;
    }

    private JSONObject defaultPickUp(String userId) {
        JSONObject chosen = find(table("myPickUps"), "userId", userId);
        JSONObject point = chosen == null ? null : find(table("pickupAddresses"), "pickupAddressNo", chosen.getString("pickupAddressNo"));
        return point != null ? point : table("pickupAddresses").isEmpty() ? null : table("pickupAddresses").getJSONObject(0);
    }

    private Object myPickUps(Request request) {
        JSONObject chosen = defaultPickUp(userId(request));
        JSONArray points = new JSONArray();
        for (Object p : table("pickupAddresses")) {
            JSONObject point = new JSONObject(true);
            point.putAll((JSONObject) p);
            point.put("addressId", point.getString("pickupAddressNo"));
            point.put("isDefault", p == chosen ? "1" : "0");
            points.add(point);
        }
        return AppServer.ok(points);
    }

    private Object setDefaultPickUp(Request request) {
        String no = request.param("pickupAddressNo", request.param("addressId"));
        if (find(table("pickupAddresses"), "pickupAddressNo", no) == null) {
            return AppServer.fail("自提点不存在");
        }
        JSONObject chosen = find(table("myPickUps"), "userId", userId(request));
        if (chosen == null) {
            chosen = new JSONObject(true);
            chosen.put("userId", userId(request));
            table("myPickUps").add(chosen);
        }
        chosen.put("pickupAddressNo", no);
        return AppServer.ok("设置成功");
    }

    /** Saves a new address (no addressId) or changes one; a default address makes the others not default. */
    private Object saveAddress(Request request) {
        JSONObject in = request.params();
        String userId = userId(request);
        for (String field : new String[]{"userName", "userPhone", "addressDetail"}) {
            if (in.getString(field) == null || in.getString(field).trim().isEmpty()) {
                return AppServer.fail("请完善地址信息");
            }
        }
        JSONObject address = find(addresses(userId), "addressId", in.getString("addressId"));
        if (address == null) {
            address = new JSONObject(true);
            address.put("addressId", server.newId());
            address.put("userId", userId);
            address.put("createTime", now());
            table("addresses").add(address);
        }
        for (String field : new String[]{"userName", "userPhone", "province", "city", "county", "town",
                "addressDistrict", "addressDetail", "isDefault"}) {
            if (in.containsKey(field)) {
                address.put(field, in.getString(field));
            }
        }
        if ("1".equals(address.getString("isDefault"))) {
            for (Object a : addresses(userId)) {
                if (a != address) {
                    ((JSONObject) a).put("isDefault", "0");
                }
            }
        }
        return AppServer.ok(address);
    }

    private Object deleteAddress(Request request) {
        JSONObject address = find(addresses(userId(request)), "addressId", request.param("addressId", request.param("id")));
        if (address == null) {
            return AppServer.fail("地址不存在");
        }
        table("addresses").remove(address);
        return AppServer.ok("删除成功");
    }

    // ---- cart

    private List<JSONObject> cartRows(String userId) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object r : table("carts")) {
            if (userId != null && userId.equals(((JSONObject) r).getString("userId"))) {
                rows.add((JSONObject) r);
            }
        }
        return rows;
    }

    /** The user's cart: pick-up goods by pick-up point, delivered goods by address, each with its goods lines. */
    private Object cart(Request request) {
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject row : cartRows(userId(request))) {
            JSONObject goods = goods(row.getString("goodsId"));
            boolean pickUp = "1".equals(row.getString("dispatchType"));
            String place = pickUp ? row.getString("pickupAddressNo") : row.getString("addressId");
            JSONObject group = groups.get(row.getString("dispatchType") + place);
            JSONObject point = pickUp ? find(table("pickupAddresses"), "pickupAddressNo", place) : null;
            JSONObject address = pickUp ? null : find(table("addresses"), "addressId", place);
            if (group == null) {
                group = new JSONObject(true);
                group.put("dispatchType", row.getString("dispatchType"));
                group.put("providerId", goods.getString("providerId"));
                group.put("pickupAddressNo", pickUp ? place : "");
                group.put("pickupAddressName", point == null ? "" : point.getString("pickupAddressName"));
                group.put("addressId", pickUp ? "" : place);
                group.put("jdAddressNo", pickUp ? "" : place);
                group.put("logisticsAddress", address == null ? "" : address.getString("addressDistrict") + address.getString("addressDetail"));
                group.put("userName", address == null ? "" : address.getString("userName"));
                group.put("userPhone", address == null ? "" : address.getString("userPhone"));
                group.put("goodsList", new JSONArray());
                groups.put(row.getString("dispatchType") + place, group);
            }
            JSONObject line = new JSONObject(true);
            line.putAll(group);
            line.remove("goodsList");
            line.put("goodsId", goods.getString("goodsId"));
            line.put("goodsName", goods.getString("goodsName"));
            line.put("imgUrl", goods.getString("picUrl"));
            line.put("outputPrice", pickUp ? goods.getString("outputPrice") : goods.getString("wlOutPutPrice"));
            line.put("standard", goods.getString("standard"));
            line.put("units", goods.getString("units"));
            line.put("providerId", goods.getString("providerId"));
            line.put("quantity", row.getIntValue("quantity"));
            line.put("isPutaway", goods.getBooleanValue("isPutaway"));
            group.getJSONArray("goodsList").add(line);
        }
        JSONObject value = new JSONObject(true);
        JSONArray pickUps = new JSONArray();
        JSONArray deliveries = new JSONArray();
        for (JSONObject group : groups.values()) {
            ("1".equals(group.getString("dispatchType")) ? pickUps : deliveries).add(group);
        }
        value.put("self-delivery", pickUps);
        value.put("logistics", deliveries);
        return AppServer.ok(value);
    }

    private JSONObject cartRow(String userId, String goodsId, String dispatchType) {
        for (JSONObject row : cartRows(userId)) {
            if (row.getString("goodsId").equals(goodsId) && row.getString("dispatchType").equals(dispatchType)) {
                return row;
            }
        }
        return null;
    }

    /** Adds quantity (negative takes away) of the goods for the dispatch type and place; none left drops the line. */
    private Object updateCart(Request request) {
        String userId = userId(request);
        JSONObject goods = goods(request.param("goodsId"));
        if (goods == null || goods.getBooleanValue("isPutaway")) {
            return AppServer.fail("商品已下架");
        }
        String type = request.param("dispatchType", "1");
        JSONObject row = cartRow(userId, goods.getString("goodsId"), type);
        int quantity = request.intParam("quantity", 1) + (row == null ? 0 : row.getIntValue("quantity"));
        if (quantity > goods.getIntValue("stock")) {
            return AppServer.fail("库存不足");
        }
        if (row == null) {
            row = new JSONObject(true);
            row.put("userId", userId);
            row.put("goodsId", goods.getString("goodsId"));
            row.put("dispatchType", type);
            table("carts").add(row);
        }
        if (quantity <= 0) {
            table("carts").remove(row);
            return AppServer.ok("已移出购物车");
        }
        row.put("quantity", quantity);
        row.put("pickupAddressNo", request.param("pickupAddressNo", ""));
        row.put("addressId", request.param("addressId", ""));
        return AppServer.ok("添加成功");
    }

    private Object deleteCart(Request request) {
        String userId = userId(request);
        JSONArray goods = request.params().getJSONArray("goods");
        if (goods == null || goods.isEmpty()) {
            return AppServer.fail("请选择要删除的商品");
        }
        for (Object g : goods) {
            table("carts").remove(cartRow(userId, ((JSONObject) g).getString("goodsId"), ((JSONObject) g).getString("dispatchType")));
        }
        return AppServer.ok("删除成功");
    }

    private Object updateCartAddress(Request request) {
        String userId = userId(request);
        if (find(addresses(userId), "addressId", request.param("addressId")) == null) {
            return AppServer.fail("地址不存在");
        }
        JSONArray ids = request.params().getJSONArray("goodsIdList");
        for (JSONObject row : cartRows(userId)) {
            if ("2".equals(row.getString("dispatchType")) && ids != null && ids.contains(row.getString("goodsId"))) {
                row.put("addressId", request.param("addressId"));
            }
        }
        return AppServer.ok("修改成功");
    }

    // ---- orders

    /** One order per entry; isKeep "1" (buy now) leaves the cart as it is, else the ordered lines leave it. */
    private Object createOrder(Request request) {
        JSONArray orderNos = new JSONArray();
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
        for (Object e : entries(request)) {
            JSONObject entry = (JSONObject) e;
            String userId = entry.getString("userId");
            boolean pickUp = "1".equals(entry.getString("dispatchType"));
            JSONObject order = new JSONObject(true);
            order.put("orderNo", "HN" + day + String.format("%04d", table("orders").size() + 1));
            order.put("userId", userId);
            order.put("dispatchType", entry.getString("dispatchType"));
            JSONObject point = pickUp ? find(table("pickupAddresses"), "pickupAddressNo", entry.getString("pickupAddressNo")) : null;
            JSONObject address = pickUp ? null : find(table("addresses"), "addressId", entry.getString("addressId"));
            if (pickUp ? point == null : address == null) {
                return AppServer.fail(pickUp ? "请选择自提地址" : "请选择收货地址");
            }
            order.put("dispatchAddress", pickUp ? point.getString("pickupAddressName")
                    : address.getString("addressDistrict") + address.getString("addressDetail"));
            order.put("pickupAddressNo", pickUp ? point.getString("pickupAddressNo") : "");
            order.put("receiver", entry.getString("receiver"));
            order.put("receiverPhone", entry.getString("receiverPhone"));
            JSONArray lines = new JSONArray();
            BigDecimal total = BigDecimal.ZERO;
            int count = 0;
            for (Object d : entry.getJSONArray("orderDetailList")) {
                JSONObject detail = (JSONObject) d;
                JSONObject goods = goods(detail.getString("goodsId"));
                if (goods == null || goods.getBooleanValue("isPutaway")) {
                    return AppServer.fail("商品已下架");
                }
                int quantity = detail.getIntValue("quantity");
                String price = pickUp ? goods.getString("outputPrice") : goods.getString("wlOutPutPrice");
                JSONObject line = new JSONObject(true);
                line.put("orderNo", order.getString("orderNo"));
                line.put("orderDetailId", order.getString("orderNo") + "-" + (lines.size() + 1));
                line.put("goodsId", goods.getString("goodsId"));
                line.put("goodsName", goods.getString("goodsName"));
                line.put("goodsUrl", goods.getString("picUrl"));
                line.put("standard", goods.getString("standard"));
                line.put("units", goods.getString("units"));
                line.put("outputPrice", price);
                line.put("quantity", "" + quantity);
                line.put("totalPrice", money(decimal(price).multiply(new BigDecimal(quantity))));
                line.put("kfdh", data().getString("kfdh"));
                lines.add(line);
                total = total.add(decimal(price).multiply(new BigDecimal(quantity)));
                count += quantity;
                order.put("providerId", goods.getString("providerId"));
            }
            BigDecimal freight = pickUp || total.compareTo(new BigDecimal("99")) >= 0 ? BigDecimal.ZERO : new BigDecimal("6");
            order.put("freight", money(freight));
            order.put("orderMoney", money(total.add(freight)));
            order.put("orderQuantity", "" + count);
            order.put("orderDetailList", lines);
            order.put("refundFlag", 0);
            order.put("createTime", now());
            setStatus(order, "1");
            table("orders").add(order);
            orderNos.add(order.getString("orderNo"));
            if (!"1".equals(request.param("isKeep"))) {
                for (Object l : lines) {
                    table("carts").remove(cartRow(userId, ((JSONObject) l).getString("goodsId"), entry.getString("dispatchType")));
                }
            }
        }
        return orderNos.isEmpty() ? AppServer.fail("请选择商品") : AppServer.ok(orderNos);
    }

    private static void setStatus(JSONObject order, String status) {
        order.put("orderStatus", status);
        order.put("orderStatusName", "99".equals(status) ? "已取消" : STATUS[Integer.parseInt(status)]);
    }

    private JSONObject card(String userId) {
        JSONObject card = find(table("cards"), "userId", userId);
        if (card == null) {
            card = new JSONObject(true);
            card.put("userId", userId);
            card.put("cardNo", "");
            card.put("userBalance", "0.00");
            card.put("payPwd", "");
            card.put("noPwd", false);
            card.put("details", new JSONArray());
            table("cards").add(card);
        }
        return card;
    }

    private Object balance(Request request) {
        JSONObject card = card(userId(request));
        if (card.getString("cardNo").isEmpty()) {
            return AppServer.fail("未查询到您的一卡通信息");
        }
        JSONObject value = new JSONObject(true);
        value.put("cardNo", card.getString("cardNo"));
        value.put("userBalance", card.getString("userBalance"));
        value.put("userName", card.getString("userName"));
        return AppServer.ok(value);
    }

    /** returnPage: "0" no pay password yet, "1" enter the pay password, "2" password-free pay. */
    private Object identity(Request request) {
        JSONObject card = card(userId(request));
        JSONObject value = new JSONObject(true);
        value.put("returnPage", card.getBooleanValue("noPwd") ? "2" : card.getString("payPwd").isEmpty() ? "0" : "1");
        return AppServer.ok(value);
    }

    private Object pay(Request request) {
        JSONArray entries = entries(request);
        BigDecimal total = BigDecimal.ZERO;
        List<JSONObject> orders = new ArrayList<>();
        JSONObject card = null;
        for (Object e : entries) {
            JSONObject entry = (JSONObject) e;
            JSONObject order = find(table("orders"), "orderNo", entry.getString("orderNo"));
            if (order == null || !order.getString("userId").equals(entry.getString("userId"))) {
                return AppServer.fail("订单不存在");
            }
            if (!"1".equals(order.getString("orderStatus"))) {
                return AppServer.fail("订单不是待付款状态");
            }
            card = card(entry.getString("userId"));
            String password = entry.getString("password");
            if (password == null ? !card.getBooleanValue("noPwd") : !password.equals(card.getString("payPwd"))) {
                return AppServer.fail("支付密码错误");
            }
            orders.add(order);
            total = total.add(decimal(order.getString("orderMoney")));
        }
        if (card == null) {
            return AppServer.fail("请选择订单");
        }
        BigDecimal balance = decimal(card.getString("userBalance"));
        if (balance.compareTo(total) < 0) {
            return AppServer.fail("一卡通余额不足，支付失败");
        }
        card.put("userBalance", money(balance.subtract(total)));
        for (JSONObject order : orders) {
            setStatus(order, "2");
            order.put("payTime", now());
            JSONObject detail = new JSONObject(true);
            detail.put("type", "支出");
            detail.put("money", "-" + order.getString("orderMoney"));
            detail.put("balance", card.getString("userBalance"));
            detail.put("place", "商城订单" + order.getString("orderNo"));
            detail.put("createDate", order.getString("payTime"));
            detail.put("dealDate", order.getString("payTime"));
            detail.put("img", "");
            card.getJSONArray("details").add(0, detail);
        }
        return AppServer.ok("支付成功");
    }

    private List<JSONObject> ordersOf(String userId, String status) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : table("orders")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("userId").equals(userId) && ("all".equals(status) || order.getString("orderStatus").equals(status))) {
                mine.add(order);
            }
        }
        mine.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return mine;
    }

    private static Object orderPage(Request request, List<JSONObject> orders) {
        JSONObject value = new JSONObject(true);
        value.put("itemCount", orders.size());
        value.put("items", AppServer.page(orders, request.intParam("pageIndex", 1), request.intParam("pageSize", 10)));
        return AppServer.ok(value);
    }

    private Object orderList(Request request) {
        return orderPage(request, ordersOf(userId(request), request.param("orderStatus", "all")));
    }

    /** Orders whose number or goods name holds the condition. */
    private Object searchOrder(Request request) {
        String condition = request.param("matchCondition", "");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject order : ordersOf(userId(request), "all")) {
            boolean match = order.getString("orderNo").contains(condition);
            for (Object line : order.getJSONArray("orderDetailList")) {
                match |= ((JSONObject) line).getString("goodsName").contains(condition);
            }
            if (match) {
                found.add(order);
            }
        }
        return orderPage(request, found);
    }

    private JSONObject order(Request request) {
        JSONObject order = find(table("orders"), "orderNo", request.param("orderNo"));
        String userId = userId(request);
        if (order == null || userId != null && !order.getString("userId").equals(userId)) {
            throw new IllegalArgumentException("no order " + request.param("orderNo"));
        }
        return order;
    }

    /** A delivered order's goods come as one package with its express. */
    private Object orderDetail(Request request) {
        JSONObject order = find(table("orders"), "orderNo", request.param("orderNo"));
        if (order == null) {
            return AppServer.fail("订单不存在");
        }
        JSONObject value = new JSONObject(true);
        value.putAll(order);
        JSONObject pack = new JSONObject(true);
        pack.put("providerId", order.getString("providerId"));
        pack.put("expressCompany", order.getString("expressCompany"));
        pack.put("expressNo", order.getString("expressNo"));
        pack.put("expressSearchAddress", "");
        pack.put("goodsList", order.getJSONArray("orderDetailList"));
        JSONArray packs = new JSONArray();
        packs.add(pack);
        value.put("orderPackageList", packs);
        return AppServer.ok(value);
    }

    private Object cancel(Request request) {
        JSONObject order = order(request);
        if (!"1".equals(order.getString("orderStatus"))) {
            return AppServer.fail("只能取消待付款的订单");
        }
        setStatus(order, "99");
        order.put("cancelTime", now());
        return AppServer.ok("订单已取消");
    }

    /** The pick-up code of a paid pick-up order, which the pick-up point scans. */
    private Object pickUpCode(Request request) {
        JSONObject order = order(request);
        if (!"1".equals(order.getString("dispatchType")) || "1".equals(order.getString("orderStatus"))
                || Integer.parseInt(order.getString("orderStatus")) >= 4) {
            return AppServer.fail("该订单不能自提");
        }
        order.put("pickUpCode", order.getString("orderNo") + "-" + order.getString("pickupAddressNo"));
        order.put("pickUpCodeIssued", System.currentTimeMillis());
        return AppServer.ok(order.getString("pickUpCode"));
    }

    /** Whether the pick-up point has handed the goods over; one whose point scans codes (pointScansCode) does so SCAN_MILLIS after issuing the code. */
    private Object isComplete(Request request) {
        JSONObject order = order(request);
        if (order.getBooleanValue("pointScansCode") && order.containsKey("pickUpCode") && "3".equals(order.getString("orderStatus"))
                && System.currentTimeMillis() - order.getLongValue("pickUpCodeIssued") >= SCAN_MILLIS) {
            setStatus(order, "4");
        }
        return AppServer.ok(Integer.parseInt(order.getString("orderStatus")) >= 4);
    }

    private Object confirmExpress(Request request) {
        JSONObject order = order(request);
        if (!"3".equals(order.getString("orderStatus"))) {
            return AppServer.fail("订单不是待收货状态");
        }
        setStatus(order, "4");
        return AppServer.ok("确认收货成功");
    }

    /** The JD track of the order whose express number is the JD order id. */
    private Object track(Request request) {
        JSONObject order = find(table("orders"), "expressNo", request.param("jdOrderId"));
        JSONArray steps = order == null || order.getJSONArray("track") == null ? new JSONArray() : order.getJSONArray("track");
        return steps.isEmpty() ? AppServer.fail("暂无物流信息") : AppServer.ok(steps);
    }

    /** Keeps an uploaded rating picture; the answer is its url as plain text. */
    private Object upload(Request request) {
        if (request.files().isEmpty()) {
            return new Request.Reply(400, "text/plain;charset=UTF-8", new byte[0]);
        }
        Request.Upload file = request.files().values().iterator().next();
        String url = "/jlxmsh/static/huaning_mall/estimate/" + server.newId() + "-" + file.fileName;
        table("uploads").add(url);
        return url;
    }

    /** The rating of a received order (待评价): one entry per goods line; it makes the order 已完成. */
    private Object rate(Request request) {
        JSONObject order = order(request);
        if (!"4".equals(order.getString("orderStatus"))) {
            return AppServer.fail("订单不是待评价状态");
        }
        JSONArray estimates = request.params().getJSONArray("estimateList");
        if (estimates == null || estimates.isEmpty()) {
            return AppServer.fail("请填写评价");
        }
        order.put("estimateList", estimates);
        setStatus(order, "5");
        return AppServer.ok("评价成功");
    }

    private Object refund(Request request) {
        JSONObject order = find(table("orders"), "orderNo", request.param("orderNo"));
        if (order == null || order.getJSONArray("refunds") == null) {
            return AppServer.fail("暂无退款信息");
        }
        JSONObject value = new JSONObject(true);
        value.put("orderNo", order.getString("orderNo"));
        value.put("userId", order.getString("userId"));
        value.put("personName", order.getString("receiver"));
        value.put("personMobile", order.getString("receiverPhone"));
        BigDecimal total = BigDecimal.ZERO;
        for (Object r : order.getJSONArray("refunds")) {
            total = total.add(decimal(((JSONObject) r).getString("mount"))).add(decimal(((JSONObject) r).getString("freight")));
        }
        value.put("totalMoney", money(total));
        value.put("orderInfoRefund", order.getJSONArray("refunds"));
        return AppServer.ok(value);
    }

    /** condition "0" all, "1" spending, "2" income. */
    private Object cardDetail(Request request) {
        JSONObject card = card(userId(request));
        String type = request.param("condition", "0");
        JSONArray rows = new JSONArray();
        for (Object d : card.getJSONArray("details")) {
            String kind = ((JSONObject) d).getString("type");
            if ("0".equals(type) || ("1".equals(type) ? "支出" : "收入").equals(kind)) {
                rows.add(d);
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("cardTitle", card.getString("cardNo").isEmpty() ? "" : "一卡通 " + card.getString("cardNo"));
        value.put("appCardDetailList", AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", 10)));
        return AppServer.ok(value);
    }

    private Object news(Request request) {
        String userId = userId(request);
        JSONArray mine = new JSONArray();
        for (Object n : table("news")) {
            if (userId != null && userId.equals(((JSONObject) n).getString("userId"))) {
                mine.add(0, n);
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("items", AppServer.page(mine, request.intParam("pageIndex", 1), request.intParam("pageSize", 10)));
        return AppServer.ok(value);
    }

    // ---- pay password and password-free pay

    /** The app sends the code that the SMS gateway (AccountArea) sent the card's user as MD5(code + salt). */
    private boolean codeMatches(JSONObject card, String code) {
        String sent = server.object("smsCodes").getString(card.getString("userId"));
        return sent != null && code != null && code.equalsIgnoreCase(md5(sent + "SMS_CODE_SALT_PLACEHOLDER"));
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object setNoPwd(Request request) {
        JSONObject card = card(userId(request));
        if (!codeMatches(card, request.param("smsCode"))) {
            return AppServer.fail("验证码错误");
        }
        server.object("smsCodes").remove(card.getString("userId"));
        card.put("noPwd", true);
        return AppServer.ok("免密支付已开通");
    }

    private Object setPwd(Request request) {
        JSONObject card = card(userId(request));
        if (!codeMatches(card, request.param("smsCode"))) {
            return AppServer.fail("验证码错误");
        }
        server.object("smsCodes").remove(card.getString("userId"));
        card.put("payPwd", request.param("pwd"));
        return AppServer.ok("支付密码设置成功");
    }

    private Object updatePwd(Request request) {
        JSONObject card = card(userId(request));
        if (card.getString("payPwd").isEmpty() || !card.getString("payPwd").equals(request.param("oldPwd"))) {
            return AppServer.fail("原支付密码错误");
        }
        card.put("payPwd", request.param("pwd"));
        return AppServer.ok("支付密码修改成功");
    }
}
