package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the logistics service behind the logisticsService forwarder (/app/...): the shipments of
 * logistics.json that a user may see, their documents, dispatch, receipt, progress and delivery notes,
 * the status and factory dictionaries, and the shipment search.
 */
public class LogisticsArea implements Area {

    private static final String[] LIST_FIELDS = {"fhdh", "xsddh", "yqfhsj", "ydzt", "ztmc", "fhfs", "fhfsmc", "sjh",
            "fhrq", "sjxm", "xsrlxdh", "shrxm", "shrlxfs", "xsrxm", "xmdyh", "xmmc"};

    private static final String[] SEARCH_FIELDS = {"fhdh", "xsddh", "htbh", "htmc", "xmdyh", "xmmc", "gcdm", "xspq",
            "shrxm", "shrdz", "jfhth"};

    @Override
    public void register(AppServer server) {
        server.forwarded("/app/getWlList", r -> {
            JSONArray rows = new JSONArray();
            for (JSONObject shipment : mine(r)) {
                if (shipment.getString("isdone").equals(r.param("isdone", "0"))) {
                    rows.add(pick(shipment, LIST_FIELDS));
                }
            }
            return AppServer.ok(AppServer.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
        });
        server.forwarded("/app/getYdStateList", r -> AppServer.ok(data(r).getJSONArray("statuses")));
        server.forwarded("/app/getGcByUser", r -> {
            JSONArray factories = new JSONArray();
            for (Object f : data(r).getJSONArray("factories")) {
                JSONObject factory = (JSONObject) f;
                if (factory.getJSONArray("users").contains(r.param("userId"))) {
                    factories.add(pick(factory, new String[] {"gcdm", "gcms"}));
                }
            }
            return AppServer.ok(factories);
        });
        server.forwarded("/app/searchFhd", r -> {
            JSONArray rows = new JSONArray();
            for (JSONObject shipment : mine(r)) {
                if (matches(shipment, r)) {
                    JSONObject row = pick(shipment, LIST_FIELDS);
                    for (String key : new String[] {"htbh", "htmc", "xspq", "xspqmc", "gcmc", "shdz"}) {
                        row.put(key, shipment.get(key));
                    }
                    row.put("ydmc", shipment.get("ztmc"));
                    row.put("fhmc", shipment.get("fhfsmc"));
                    row.put("fcrq", shipment.get("fhrq"));
                    row.put("sjsjh", shipment.get("sjh"));
                    row.put("xmms", shipment.get("xmmc"));
                    rows.add(row);
                }
            }
            return AppServer.ok(AppServer.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
        });
        server.forwarded("/app/getDjxx", r -> part(r, "djxx"));
        server.forwarded("/app/getFhxx", r -> part(r, "fhxx"));
        server.forwarded("/app/getQsxx", r -> part(r, "qsxx"));
        server.forwarded("/app/getYdjd", r -> part(r, "ydjd"));
        server.forwarded("/app/getJhd", r -> part(r, "jhd"));
    }

    private static JSONObject data(Request r) {
        return r.server().object("logistics");
    }

    private static java.util.List<JSONObject> mine(Request r) {
        java.util.List<JSONObject> mine = new java.util.ArrayList<>();
        for (Object s : data(r).getJSONArray("shipments")) {
            JSONObject shipment = (JSONObject) s;
            if (shipment.getJSONArray("users").contains(r.param("userId"))) {
                mine.add(shipment);
            }
        }
        return mine;
    }

    /** Every criterion given (not empty) must be contained in the shipment's field; the status must equal. */
    private static boolean matches(JSONObject shipment, Request r) {
        for (String key : SEARCH_FIELDS) {
            String wanted = r.param(key, "");
            // the receiver address comes as shrdz; the shipment holds it as shdz
            if (!wanted.isEmpty() && !shipment.getString("shrdz".equals(key) ? "shdz" : key).contains(wanted)) {
                return false;
            }
        }
        String status = r.param("ydzt", "");
        String zjdh = r.param("zjdh", "");
        return (status.isEmpty() || status.equals(shipment.getString("ydzt")))
                && (zjdh.isEmpty() || shipment.getJSONObject("djxx").getString("zjdh").contains(zjdh));
    }

    private static JSONObject pick(JSONObject from, String[] keys) {
        JSONObject row = new JSONObject(true);
        for (String key : keys) {
            row.put(key, from.get(key));
        }
        return row;
    }

    private static Object part(Request r, String name) {
        for (JSONObject shipment : mine(r)) {
            if (shipment.getString("fhdh").equals(r.param("fhdh"))) {
                return AppServer.ok(shipment.get(name));
            }
        }
        return AppServer.fail("未查询到该发货单");
    }
}
