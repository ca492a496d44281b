/*
 * Serves read-only lookups from the server's "rules" object. rows() filters a named array by
 * string equality on one field, or returns the whole array when the field is null, and each
 * handler wraps its result with AppServer.ok. Expense standards must also match billStandard, and
 * each picture name becomes a URL under the server's base URL.
 */
package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's rules and standards paths (rules.json): rules texts of a topic, the
 * invoice departments and a company's invoice details, the user's profit centres with their
 * accommodation standard pictures (served as placeholders), traffic standards by person type, and the
 * international travel standards with their country search.
 */
public class Rules implements Area {

    @Override
    public void register(AppServer server) {
        server.post("/jlxmsh/rules/rest/rules/getHTML", this::html);
        server.post("/jlxmsh/rules/rest/rules/getInvoiceDeptList", this::invoiceDepts);
        server.post("/jlxmsh/rules/rest/rules/getInvoice", this::invoice);
        server.post("/jlxmsh/mobile/rest/saveform/getProfitCenterForRules", this::profitCenters);
        server.post("/jlxmsh/mobile/rest/tbuz/getExpenseStandard", this::expenseStandard);
        server.post("/jlxmsh/rules/rest/rules/getTrafficStandard", this::trafficStandard);
        server.post("/jlxmsh/rules/rest/rules/getTravelCountry", this::travelCountry);
        server.post("/jlxmsh/rules/rest/rules/getRulesTravelStandardsNew", this::travelStandards);
    }

    private static JSONArray rows(Request request, String name, String field, String value) {
        JSONArray rows = new JSONArray();
        for (Object item : request.server().object("rules").getJSONArray(name)) {
            JSONObject row = (JSONObject) item;
            if (field == null || String.valueOf(value).equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private Object html(Request request) {
        return AppServer.ok(rows(request, "html", "tableType", request.param("tableType")));
    }

    private Object invoiceDepts(Request request) {
        return AppServer.ok(request.server().object("rules").getJSONObject("depts"));
    }

    private Object invoice(Request request) {
        return AppServer.ok(rows(request, "invoices", "companyId", request.param("companyId")));
    }

    private Object profitCenters(Request request) {
        return AppServer.ok(rows(request, "profitCenters", "userName", request.param("userName")));
    }

    private Object expenseStandard(Request request) {
        JSONArray result = new JSONArray();
        for (Object item : rows(request, "expenseStandards", "billType", request.param("billType"))) {
            JSONObject row = (JSONObject) item;
            if (row.getString("billStandard").equals(request.param("billStandard"))) {
                JSONObject standard = new JSONObject(true);
                standard.put("picUrl", request.server().baseUrl() + "/jlxmsh/static/" + row.getString("picture"));
                standard.put("billType", row.getString("billType"));
                standard.put("orderNo", row.getString("orderNo"));
                result.add(standard);
            }
        }
        return AppServer.ok(result);
    }

    private Object trafficStandard(Request request) {
        return AppServer.ok(rows(request, "trafficStandards", "personType", request.param("personType")));
    }

    /** The countries whose name holds the text typed, each once. */
    private Object travelCountry(Request request) {
        JSONArray names = new JSONArray();
        for (Object item : rows(request, "travel", null, null)) {
            String country = ((JSONObject) item).getString("countryPlace");
            if (country.contains(request.param("country", "")) && !names.contains(country)) {
                names.add(country);
            }
        }
        return AppServer.ok(names);
    }

    /** The standards of the day range asked for (flag), of one country or of all when none is given. */
    private Object travelStandards(Request request) {
        JSONArray travel = new JSONArray();
        for (Object item : rows(request, "travel", "flag", request.param("flag", "0"))) {
            JSONObject row = (JSONObject) item;
            if (request.param("countryPlace", "").isEmpty() || row.getString("countryPlace").equals(request.param("countryPlace"))) {
                travel.add(row);
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("travel", travel);
        value.put("title", rows(request, "travelTitles", "flag", request.param("flag", "0")));
        return AppServer.ok(value);
    }
}
