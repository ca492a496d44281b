/*
 * Each handler finds its contract by matching both orderNo and division against the request.
 * concern edits that contract's followers array in place, so a later query reports the change
 * through isConcern. query keeps a contract only when every given criterion matches: an absent or
 * empty parameter sets no filter, names match by substring, the province and states match exactly,
 * and sign dates compare as yyyyMMdd strings. itemCount counts all matching rows before paging.
 */
package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the contract service (contract/rest/contract): contracts of contracts.json searched by
 * the app's criteria (names, order and WBS numbers, sign dates, amounts in yuan, sales manager,
 * province, invoice and payment states, dunning only, followed only), who follows which contract
 * (each contract's "followers"), a contract's detail, execution progress and dunning details, and the
 * units a user may search (contractUnits.json).
 */
public class ContractArea implements Area {

    private static final String BASE = "/jlxmsh/contract/rest/contract/";

    @Override
    public void register(AppServer server) {
        server.post(BASE + "contractQuery", this::query);
        server.post(BASE + "contractComQuery", request -> AppServer.ok(request.server().list("contractUnits")));
        server.post(BASE + "contractDetailQuery", request -> part(request, null));
        server.post(BASE + "executionProgressQuery", request -> part(request, "progress"));
        server.post(BASE + "pressDetailQuery", request -> part(request, "press"));
        server.post(BASE + "contractConcernOrNot", this::concern);
    }

    private static JSONObject contract(Request request) {
        for (Object item : request.server().list("contracts")) {
            JSONObject c = (JSONObject) item;
            if (c.getString("orderNo").equals(request.param("orderNo")) && c.getString("division").equals(request.param("division"))) {
                return c;
            }
        }
        return null;
    }

    private Object part(Request request, String name) {
        JSONObject c = contract(request);
        if (c == null) {
            return AppServer.fail("合同不存在");
        }
        return AppServer.ok(name == null ? c : c.get(name));
    }

    private Object concern(Request request) {
        JSONObject c = contract(request);
        String userId = request.param("userId");
        if (c == null || userId == null || userId.isEmpty()) {
            return AppServer.fail("合同或用户不存在");
        }
        JSONArray followers = c.getJSONArray("followers");
        followers.remove(userId);
        if ("1".equals(request.param("isConcern"))) {
            followers.add(userId);
        }
        return AppServer.ok("success");
    }

    private Object query(Request request) {
        String userId = request.param("userId", "");
        JSONArray rows = new JSONArray();
        for (Object item : request.server().list("contracts")) {
            JSONObject c = (JSONObject) item;
            boolean followed = c.getJSONArray("followers").contains(userId);
            String orgId = request.param("orgId", "");
            if ("1".equals(request.param("isConcern")) && !followed
                    || !orgId.isEmpty() && !orgId.equals(c.getString("orgId")) && !orgId.equals(c.getString("comId"))
                    || !contains(c.getString("contractName"), request.param("contractName"))
                    || !contains(c.getString("customerName"), request.param("customerName"))
                    || !contains(c.getString("orderNoShow"), request.param("orderNo"))
                    || !contains(c.getString("salesManager"), request.param("saleManager"))
                    || !contains(String.valueOf(c.get("wbsList")), request.param("wbs"))
                    || !same(c.getString("customerProvinceCode"), request.param("customerProvinceCode"))
                    || !same(c.getString("kpzt"), request.param("kpzt"))
                    || !same(c.getString("hkzt"), request.param("hkzt"))
                    || "1".equals(request.param("isPress")) && c.getDoubleValue("yckje") <= 0
                    || !within(c.getString("signDate").replace("-", ""), request.param("signDateFrom"), request.param("signDateTo"))
                    || !within(c.getDouble("contractAmtYuan"), request.params().getDouble("contractAmtFrom"), request.params().getDouble("contractAmtTo"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"contractName", "orderNo", "orderNoShow", "division", "customerName", "signDate",
                    "contractAmt", "yckje", "contractOrgName"}) {
                row.put(key, c.get(key));
            }
            row.put("isConcern", String.valueOf(followed));
            rows.add(row);
        }
        JSONObject value = new JSONObject(true);
        value.put("itemCount", rows.size());
        value.put("items", AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    private static boolean contains(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || value != null && value.contains(wanted);
    }

    private static boolean same(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    private static <T extends Comparable<T>> boolean within(T value, T from, T to) {
        return (from == null || "".equals(from) || value.compareTo(from) >= 0) && (to == null || "".equals(to) || value.compareTo(to) <= 0);
    }
}
