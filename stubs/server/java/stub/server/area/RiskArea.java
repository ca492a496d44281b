/*
 * Serves the risk, notice and feedback routes from the server's shared "risk" object, so changes
 * made by one call stay visible to later calls while the server runs. Handlers find items by a
 * linear scan of "details". handle and submitAll change the found object in place and clear its
 * fast flag, which removes it from fastList's groups by riskDetailName. handle takes the role type
 * of the last company row that matches both ygbh and dwid, with "1" as the default, and accepts
 * only a status listed for that role. Notices are paged with pageIndex 1 and pageSize 10 by
 * default. readNotices marks notices in every list that MessageArea.all returns.
 */
package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the integrity risk prevention service (rules/rest/riskControl and, through the
 * riskControlService forwarder, the wf/lcglpt fxfk and ywfk controllers), from risk.json: the user's
 * companies, the risk catalogue, the labels of a catalogue entry, business risk types and their items,
 * handling an item (its status and remark are kept), the items waiting for immediate processing and
 * submitting them all, reporting a new risk, the "two responsibilities" duties of a role and period
 * and confirming them. Also the message notices of a user by news type (messageNotices.json), marking
 * a type's messages read (of every part, as MessageArea lists them), and saving feedback.
 */
public class RiskArea implements Area {

    private static final String FXFK = "/wf/lcglpt/rest/app/fxfkContorller/";
    private static final String YWFK = "/wf/lcglpt/rest/app/ywfkContorller/";

    @Override
    public void register(AppServer server) {
        server.post("/jlxmsh/rules/rest/riskControl/getRiskHomePageNew", this::catalog);
        server.post("/jlxmsh/rules/rest/riskControl/getRiskPreventionLabel",
                request -> AppServer.ok(risk(request).getJSONObject("labels").getJSONArray(request.param("riskDetailId"))));
        server.post("/jlxmsh/rules/rest/riskControl/getSelectItems",
                request -> AppServer.ok(risk(request).getJSONObject("selectItems").getJSONArray(request.param("roleType", "1"))));
        server.forwarded(FXFK + "getUserCom", this::companies);
        server.forwarded(FXFK + "applyRisk", this::report);
        server.forwarded(FXFK + "getTwoDutyList", this::duties);
        server.forwarded(FXFK + "batchConfirmTask", this::confirm);
        server.forwarded(YWFK + "getBussinessList",
                request -> AppServer.ok(risk(request).getJSONObject("businesses").getJSONArray(request.param("riskDetailId"))));
        server.forwarded(YWFK + "getBussinessDetailList", this::items);
        server.forwarded(YWFK + "getBussinessDetailById", this::item);
        server.forwarded(YWFK + "fxtb", this::handle);
        server.forwarded(YWFK + "getFastList", this::fastList);
        server.forwarded(YWFK + "batchSubmitBusiness", this::submitAll);
        server.post("/jlxmsh/common/rest/commonController/getMessageNotice", this::notices);
        server.post("/jlxmsh/notice/rest/tnariappnewsinfo/readMsg", this::readNotices);
        server.post("/jlxmsh/common/rest/commonController/saveAdvice", this::advice);
    }

    private static JSONObject risk(Request request) {
        return request.server().object("risk");
    }

    private Object companies(Request request) {
        JSONArray mine = new JSONArray();
        for (Object item : risk(request).getJSONArray("companies")) {
            JSONObject company = (JSONObject) item;
            if (company.getString("ygbh").equals(request.param("ygbh"))) {
                mine.add(company);
            }
        }
        return AppServer.ok(mine);
    }

    /** The catalogue; the duty entries (moduleType 5) only for a user who holds a duty role (zrType 1-3). */
    private Object catalog(Request request) {
        JSONObject catalog = (JSONObject) risk(request).getJSONObject("catalog").clone();
        JSONArray groups = new JSONArray();
        for (Object item : catalog.getJSONArray("riskPreventionCatalogList")) {
            JSONObject group = (JSONObject) ((JSONObject) item).clone();
            JSONArray details = new JSONArray();
            for (Object d : group.getJSONArray("riskPreventionDetailList")) {
                if (!"5".equals(((JSONObject) d).getString("moduleType")) || !"0".equals(request.param("zrType", "0"))) {
                    details.add(d);
                }
            }
            group.put("riskPreventionDetailList", details);
            groups.add(group);
        }
        catalog.put("riskPreventionCatalogList", groups);
        return AppServer.ok(catalog);
    }

    private Object items(Request request) {
        JSONArray rows = new JSONArray();
        for (Object item : risk(request).getJSONArray("details")) {
            JSONObject detail = (JSONObject) item;
            if (detail.getString("businessId").equals(request.param("businessId"))) {
                rows.add(detail);
            }
        }
        return AppServer.ok(rows);
    }

    private static JSONObject detail(Request request, String detailId) {
        for (Object item : risk(request).getJSONArray("details")) {
            if (((JSONObject) item).getString("detailId").equals(detailId)) {
                return (JSONObject) item;
            }
        }
        return null;
    }

    private Object item(Request request) {
        JSONObject detail = detail(request, request.param("detailId"));
        return detail == null ? AppServer.fail("风险项不存在") : AppServer.ok(detail);
    }

    /** Handling an item: its status (from the select items of the user's role in that company) and remark are kept; it is then read-only. */
    private Object handle(Request request) {
        JSONObject detail = detail(request, request.param("detailId"));
        String status = request.param("detailStatus", "");
        if (detail == null) {
            return AppServer.fail("风险项不存在");
        }
        String roleType = "1";
        for (Object item : risk(request).getJSONArray("companies")) {
            JSONObject company = (JSONObject) item;
            if (company.getString("ygbh").equals(request.param("ygbh")) && company.getString("dwid").equals(request.param("dwid"))) {
                roleType = company.getString("roleType");
            }
        }
        JSONObject option = null;
        for (Object item : risk(request).getJSONObject("selectItems").getJSONArray(roleType)) {
            if (((JSONObject) item).getString("detailStatus").equals(status)) {
                option = (JSONObject) item;
            }
        }
        if (option == null) {
            return AppServer.fail("请选择处理状态");
        }
        detail.put("detailStatus", status);
        detail.put("detailStatusName", option.getString("detailStatusName"));
        detail.put("detailRemark", request.param("detailRemark", ""));
        detail.put("operateType", "1");
        detail.put("fast", false);
        return AppServer.ok("提交成功");
    }

    private Object fastList(Request request) {
        JSONArray groups = new JSONArray();
        for (Object item : risk(request).getJSONArray("details")) {
            JSONObject detail = (JSONObject) item;
            if (!detail.getBooleanValue("fast")) {
                continue;
            }
            JSONObject group = null;
            for (Object g : groups) {
                if (((JSONObject) g).getString("riskDetailName").equals(detail.getString("riskDetailName"))) {
                    group = (JSONObject) g;
                }
            }
            if (group == null) {
                group = new JSONObject(true);
                group.put("riskDetailName", detail.getString("riskDetailName"));
                group.put("bussinessDetailList", new JSONArray());
                groups.add(group);
            }
            group.getJSONArray("bussinessDetailList").add(detail);
        }
        return AppServer.ok(groups);
    }

    private Object submitAll(Request request) {
        JSONArray params = request.params().getJSONArray("params");
        if (params == null || params.isEmpty()) {
            return AppServer.fail("请至少选择一条单据");
        }
        for (Object item : params) {
            JSONObject detail = detail(request, ((JSONObject) item).getString("detailId"));
            if (detail != null) {
                detail.put("detailStatus", request.param("detailStatus"));
                detail.put("detailStatusName", "已处置");
                detail.put("operateType", "1");
                detail.put("fast", false);
            }
        }
        return AppServer.ok("提交成功");
    }

    private Object report(Request request) {
        if (request.param("riskDesc", "").isEmpty()) {
            return AppServer.fail("风险描述不能为空");
        }
        JSONObject row = new JSONObject(true);
        row.putAll(request.params());
        row.remove("url");
        row.put("id", request.server().newId());
        row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        risk(request).getJSONArray("reports").add(row);
        return AppServer.ok("上报成功");
    }

    /** The duties of the role (js) for the period kind (lx: Y month, J quarter, N year); confirmed tasks are done. */
    private Object duties(Request request) {
        JSONArray groups = new JSONArray();
        for (Object item : risk(request).getJSONArray("duties")) {
            JSONObject duty = (JSONObject) item;
            if (!duty.getString("js").equals(request.param("js")) || !duty.getString("lx").equals(request.param("lx"))) {
                continue;
            }
            JSONObject group = new JSONObject(true);
            group.put("jsmc", duty.getString("jsmc"));
            group.put("groupType", 0);
            JSONArray tasks = new JSONArray();
            for (Object t : duty.getJSONArray("tasks")) {
                JSONObject task = (JSONObject) ((JSONObject) t).clone();
                task.put("operateType", duty.getJSONArray("confirmed").contains(task.getString("taskId")) ? "1" : "0");
                tasks.add(task);
            }
            group.put("jobTaskList", tasks);
            groups.add(group);
        }
        return AppServer.ok(groups);
    }

    private Object confirm(Request request) {
        JSONArray ids = request.params().getJSONArray("taskIdList");
        if (ids == null || ids.isEmpty()) {
            return AppServer.fail("请至少勾选一项任务后再提交");
        }
        for (Object item : risk(request).getJSONArray("duties")) {
            JSONObject duty = (JSONObject) item;
            for (Object t : duty.getJSONArray("tasks")) {
                String taskId = ((JSONObject) t).getString("taskId");
                if (ids.contains(taskId) && !duty.getJSONArray("confirmed").contains(taskId)) {
                    duty.getJSONArray("confirmed").add(taskId);
                }
            }
        }
        return AppServer.ok("提交成功");
    }

    private Object notices(Request request) {
        JSONArray rows = new JSONArray();
        for (Object item : request.server().list("messageNotices")) {
            JSONObject notice = (JSONObject) item;
            if (notice.getString("userId").equals(request.param("userId")) && notice.getString("newsType").equals(request.param("newsType"))) {
                rows.add(notice);
            }
        }
        return AppServer.ok(AppServer.page(rows, request.intParam("pageIndex", 1), request.intParam("pageSize", 10)));
    }

    private Object readNotices(Request request) {
        for (JSONObject notice : MessageArea.all(request.server())) {
            if (notice.getString("userId").equals(request.param("userId")) && notice.getString("newsType").equals(request.param("targetType"))) {
                notice.put("read", true);
            }
        }
        return AppServer.ok("success");
    }

    private Object advice(Request request) {
        if (request.param("content", "").isEmpty()) {
            return AppServer.fail("反馈内容不能为空");
        }
        JSONObject row = new JSONObject(true);
        row.putAll(request.params());
        row.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        request.server().list("advice").add(row);
        return AppServer.ok("提交成功");
    }
}
