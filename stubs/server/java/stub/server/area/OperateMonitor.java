package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stub.server.AppServer;
import stub.server.Request;
import stub.server.Area;

/**
 * Stand-in for the app server's business indicator paths (yunjian idx): the companies a user may watch,
 * the default month, a unit's core indicators of a month, one indicator's breakdown and the units under
 * a unit with their figures of that indicator, all read from operate.json.
 */
public class OperateMonitor implements Area {

    @Override
    public void register(AppServer server) {
        server.post("/jlxmsh/yunjian/rest/idx/YJComQuery", this::companies);
        server.post("/jlxmsh/yunjian/rest/idx/getDefautDate", this::defaultDate);
        server.post("/jlxmsh/yunjian/rest/idx/getHeXinZBInfo", this::coreIndicators);
        server.post("/jlxmsh/yunjian/rest/idx/getXQInfoNew", this::breakdown);
        server.post("/jlxmsh/yunjian/rest/idx/getSubordinateInfoNew", this::subordinates);
    }

    private static JSONObject data(Request request) {
        return request.server().object("operate");
    }

    private Object companies(Request request) {
        JSONArray mine = new JSONArray();
        for (Object item : data(request).getJSONArray("companies")) {
            JSONObject company = (JSONObject) item;
            if (company.getString("userId").equals(request.param("userId"))) {
                JSONObject row = new JSONObject(true);
                row.put("unitName", company.getString("unitName"));
                row.put("unitShortName", company.getString("unitShortName"));
                row.put("unitCode", company.getString("unitCode"));
                mine.add(row);
            }
        }
        return AppServer.ok(mine);
    }

    private Object defaultDate(Request request) {
        JSONArray items = new JSONArray();
        items.add(data(request).getJSONObject("date"));
        JSONObject value = new JSONObject(true);
        value.put("items", items);
        return AppServer.ok(value);
    }

    private static JSONObject indicators(Request request, String unitCode) {
        for (Object item : data(request).getJSONArray("indicators")) {
            JSONObject row = (JSONObject) item;
            if (row.getString("unitCode").equals(unitCode) && row.getString("year").equals(request.param("year"))
                    && row.getString("month").equals(request.param("month"))) {
                return row;
            }
        }
        return null;
    }

    private Object coreIndicators(Request request) {
        JSONObject row = indicators(request, request.param("unitcode"));
        if (row == null) {
            return AppServer.fail("该月暂无指标数据");
        }
        JSONObject value = new JSONObject(true);
        value.put("zrxqht", row.getString("zrxqht"));
        value.put("zrhk", row.getString("zrhk"));
        value.putAll(row.getJSONObject("items"));
        return AppServer.ok(value);
    }

    private Object breakdown(Request request) {
        JSONObject row = indicators(request, request.param("unitcode"));
        JSONObject detail = row == null ? null : row.getJSONObject("details").getJSONObject(request.param("idxCode"));
        return detail == null ? AppServer.fail("暂无该指标的明细") : AppServer.ok(detail);
    }

    /** One row per unit directly under the unit asked for, with its figures of the indicator asked for. */
    private Object subordinates(Request request) {
        JSONArray rows = new JSONArray();
        for (Object item : data(request).getJSONArray("units")) {
            JSONObject unit = (JSONObject) item;
            if (!request.param("unitcode", "").equals(unit.getString("parent"))) {
                continue;
            }
            JSONObject ind = indicators(request, unit.getString("unitCode"));
            if (ind == null) {
                continue;
            }
            for (Object value : ind.getJSONObject("items").values()) {
                JSONObject idx = (JSONObject) value;
                if (idx.getString("idxCode").equals(request.param("idxCode"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("deptId", unit.getString("unitCode"));
                    row.put("deptName", unit.getString("unitName"));
                    row.put("dqLjz", idx.getString("dataValueSum"));
                    row.put("tqLjz", idx.getString("tqValueSum"));
                    row.put("tbZz", idx.getString("ljRate"));
                    row.put("wcJd", idx.getString("finishRate"));
                    rows.add(row);
                }
            }
        }
        return AppServer.ok(rows);
    }
}
