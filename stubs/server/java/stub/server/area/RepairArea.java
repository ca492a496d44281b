package stub.server.area;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the facility repair service (/jlxmsh/logistic/rest/repair/...): zones with their corner
 * points and repair workers, and the repair requests of repair.json. A request is filed (wxzt "0") for the
 * worker of its zone, the worker reports it in progress ("1") or done ("2"), the requester may revoke it
 * while it waits (the answer is the revoked request, which the app opens for editing) and rate it when done; the lists filter by who asks (lx "0" my requests, "1" the ones I
 * repair), by state, by the requester's work number and by the filing dates.
 */
public class RepairArea implements Area {

    private static final String REPAIR = "/jlxmsh/logistic/rest/repair/";

    @Override
    public void register(AppServer server) {
        server.get(REPAIR + "getZoneList", r -> AppServer.ok(data(r).getJSONArray("zones")));
        server.get(REPAIR + "getRepairList", this::list);
        server.post(REPAIR + "getRepairDetail", r -> {
            JSONObject bill = bill(r, r.param("bxId"));
            return bill == null ? AppServer.fail("报修单不存在") : AppServer.ok(bill);
        });
        server.post(REPAIR + "applyForRepair", this::apply);
        server.post(REPAIR + "revokeRepair", r -> {
            JSONObject bill = bill(r, r.param("bxId"));
            if (bill == null || !"0".equals(bill.getString("wxzt"))) {
                return AppServer.fail("该报修单已在处理，不能撤回");
            }
            bill.put("wxzt", "-1");
            return AppServer.ok(bill);
        });
        server.post(REPAIR + "updateRepair", r -> {
            JSONObject bill = bill(r, r.param("bxId"));
            if (bill == null) {
                return AppServer.fail("报修单不存在");
            }
            for (String key : new String[] {"wxr", "wxrgh", "wxnr", "wxzt"}) {
                bill.put(key, r.param(key, bill.getString(key)));
            }
            bill.put("wxsj", now());
            bill.put("wxnrfj", r.params().getJSONArray("wxnrfj") != null ? r.params().getJSONArray("wxnrfj") : new JSONArray());
            return AppServer.ok("提交成功");
        });
        server.post(REPAIR + "repairJudge", r -> {
            JSONObject bill = bill(r, r.param("bxId"));
            if (bill == null || !"2".equals(bill.getString("wxzt"))) {
                return AppServer.fail("维修完成后才能评价");
            }
            bill.put("pjxj", r.param("pjxj"));
            bill.put("pjnr", r.param("pjnr"));
            bill.put("pjzt", "1");
            return AppServer.ok("评价成功");
        });
        server.post(REPAIR + "uploadFileByBlob", r -> {
            Request.Upload upload = r.files().get("upload");
            if (upload == null) {
                return AppServer.fail("没有上传文件");
            }
            String path = "/jlxmsh/logistic/rest/repair/queryImage/" + r.server().newId() + "-" + upload.fileName;
            data(r).getJSONObject("images").put(path, upload.bytes.length);
            return AppServer.ok(path);
        });
        server.post(REPAIR + "deleteImage/{id}", r -> {
            for (String path : data(r).getJSONObject("images").keySet()) {
                if (path.endsWith("/" + r.pathParam("id"))) {
                    data(r).getJSONObject("images").remove(path);
                    return AppServer.ok("删除成功");
                }
            }
            return AppServer.fail("图片不存在");
        });
    }

    private static JSONObject data(Request r) {
        return r.server().object("repair");
    }

    private static JSONObject bill(Request r, String id) {
        for (Object b : data(r).getJSONArray("bills")) {
            if (((JSONObject) b).getString("bxId").equals(id)) {
                return (JSONObject) b;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A new request goes to the worker of its zone; one with a bxId is the requester's edit of a revoked one. */
    private Object apply(Request r) {
        JSONObject bill = r.param("bxId", "").isEmpty() ? null : bill(r, r.param("bxId"));
        if (bill == null) {
            bill = new JSONObject(true);
            bill.put("bxId", "BX" + r.server().newId());
            data(r).getJSONArray("bills").add(bill);
        }
        for (String key : new String[] {"bxr", "bxrgh", "bxdw", "lxdh", "wxdz", "bxnr", "zone"}) {
            bill.put(key, r.param(key, ""));
        }
        JSONArray photos = r.params().getJSONArray("bxnrfj");
        bill.put("bxnrfj", photos != null ? photos : new JSONArray());
        bill.put("bxsj", now());
        bill.put("wxzt", "0");
        bill.put("pjzt", "0");
        for (Object z : data(r).getJSONArray("zones")) {
            JSONObject zone = (JSONObject) z;
            if (zone.getString("zoneName").equals(bill.getString("zone"))) {
                bill.put("wxrgh", zone.getString("workerId"));
                bill.put("wxr", zone.getString("workerName"));
            }
        }
        return AppServer.ok("报修单提交成功");
    }

    /** GET ...getRepairList?params={filter:{userId, lx, wxzt, stime, etime}, pageIndex, pageSize} */
    private Object list(Request r) {
        JSONObject params = JSON.parseObject(r.param("params", "{}"));
        JSONObject filter = params.getJSONObject("filter");
        String user = filter.getString("userId");
        String mine = "0".equals(filter.getString("lx")) ? "bxrgh" : "wxrgh";
        String start = day(filter.getString("stime"));
        String end = day(filter.getString("etime"));
        String number = day(filter.getString("gh"));
        JSONArray rows = new JSONArray();
        for (Object b : data(r).getJSONArray("bills")) {
            JSONObject bill = (JSONObject) b;
            String filed = bill.getString("bxsj").substring(0, 10);
            if (user.equals(bill.getString(mine)) && bill.getString("wxzt").equals(filter.getString("wxzt"))
                    && (start.isEmpty() || filed.compareTo(start) >= 0) && (end.isEmpty() || filed.compareTo(end) <= 0)
                    && bill.getString("bxrgh").contains(number)) {
                JSONObject row = new JSONObject(true);
                row.put("mgh", bill.get("bxId"));
                for (String key : new String[] {"bxr", "bxrgh", "bxdw", "lxdh", "wxdz", "bxsj", "bxnr", "wxr", "wxrgh",
                        "wxsj", "wxnr", "wxzt"}) {
                    row.put("m" + key, bill.get(key));
                }
                row.put("pjzt", bill.get("pjzt"));
                row.put("zone", bill.get("zone"));
                rows.add(row);
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("total", rows.size());
        value.put("items", AppServer.page(rows, params.getIntValue("pageIndex") > 0 ? params.getIntValue("pageIndex") : 1,
                params.getIntValue("pageSize") > 0 ? params.getIntValue("pageSize") : 10));
        return AppServer.ok(value);
    }

    /** The app sends "" (with its quotes) for no date. */
    private static String day(String value) {
        return value == null ? "" : value.replace("\"", "").trim();
    }
}
