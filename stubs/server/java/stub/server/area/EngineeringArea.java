package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Handler;
import stub.server.Request;

/**
 * Stand-in for the engineering service server (/pmis/xmqgc/rest/tgcfwApp/..., reached through the
 * engineeringService forwarder), with its state in engineering.json: roles (ZG supervisor, PT staff),
 * dictionaries, task orders (任务单) and their closing, work reports (报工单, "01" draft, "02" in approval,
 * "04" done, "03" rejected), daily logs, punches, make-up punches (补签, "01" in approval, "02" passed,
 * "03" rejected), approvals with their flow records, work reminders and attendance statistics worked out
 * from the punches. Lists page with pageIndex/pageSize and filter by the fields the app's screens send.
 */
public class EngineeringArea implements Area {

    private static final String APP = "/pmis/xmqgc/rest/tgcfwApp/";

    private AppServer server;

    @Override
    public void register(AppServer server) {
        this.server = server;
        on("getLoginInfo", r -> {
            String role = data().getJSONObject("roles").getString(r.param("userId"));
            if (role == null) {
                return AppServer.fail("无工程服务权限");
            }
            JSONObject value = new JSONObject();
            value.put("ROLE", role);
            return AppServer.ok(value);
        });
        on("getBaseInfo", this::baseInfo);
        on("getRwdList", this::tasks);
        on("getRwdInfo", r -> {
            JSONObject task = task(r.param("rwd_id"));
            return task == null ? AppServer.fail("任务单不存在") : AppServer.ok(task);
        });
        on("getRwdXmList", r -> rowsOf(r, "ZXMLIST"));
        on("getRwdGznrList", r -> rowsOf(r, "GZNR"));
        on("rwdGb", r -> {
            JSONObject task = task(r.param("rwdId"));
            if (task == null) {
                return AppServer.fail("任务单不存在");
            }
            if ("06".equals(task.getString("RWDZT"))) {
                return AppServer.fail("任务单已关闭");
            }
            task.put("RWDZT", "06");
            task.put("RWDZTMC", "已关闭");
            task.put("SFXSRWDGB", "0");
            return AppServer.ok("任务单已关闭");
        });
        on("rwdSp", r -> decide(task(r.param("businessId")), r, null));
        on("bgdSp", r -> decide(report(r.param("businessId")), r, "BGDZT"));
        on("getBgdList", this::reports);
        on("cjBgd", this::saveReport);
        on("getBgdInfo", r -> {
            JSONObject report = report(r.param("bgd_id"));
            return report == null ? AppServer.fail("报工单不存在") : AppServer.ok(report);
        });
        on("rzcx", this::logs);
        on("cjrz", this::saveLogs);
        on("delrz", r -> {
            JSONObject log = find(table("logs"), "ID", r.param("rzid"));
            if (log == null || !"1".equals(log.getString("SFBJ"))) {
                return AppServer.fail("该日志不能删除");
            }
            table("logs").remove(log);
            return AppServer.ok("删除成功");
        });
        on("dkcx", r -> {
            JSONArray rows = new JSONArray();
            for (Object o : table("punches")) {
                JSONObject punch = (JSONObject) o;
                if (punch.getString("DKR_ID").equals(r.param("dkr_id")) && matches(punch, "DKSJ", r.param("dkrq"))) {
                    rows.add(punch);
                }
            }
            return AppServer.ok(rows);
        });
        on("cxzysx", r -> reminders(r, "cautions", "ZYSXNR"));
        on("cxgcfc", r -> reminders(r, "feedback", "BT"));
        on("cxylwt", r -> reminders(r, "issues", "YLWTNR"));
        on("sign", this::sign);
        on("grtjcx", this::personalStatistics);
        on("dwtjcx", this::unitStatistics);
        on("dwtjcxmx", r -> {
            JSONArray rows = new JSONArray();
            for (JSONObject punch : punches(r.param("dkr_id"), r.param("startSj", ""), r.param("endSj", ""))) {
                JSONObject row = new JSONObject(true);
                row.put("ID", punch.getString("DKID"));
                row.put("DKR_ID", punch.getString("DKR_ID"));
                row.put("DKR_NAME", punch.getString("DKR_NAME"));
                row.put("RQMX", punch.getString("DKSJ") + " " + punch.getString("DKDDJC"));
                rows.add(row);
            }
            return AppServer.ok(rows);
        });
        on("getBgdXmList", r -> reportRows(r, "ZXMLIST"));
        on("getBgdGznrList", r -> reportRows(r, "GZNR"));
        on("getSpjl", r -> AppServer.ok(flow(r.param("businessId"))));
        on("saveOrUpdateBq", this::saveMakeUp);
        on("bqcx", r -> {
            JSONArray rows = new JSONArray();
            for (Object o : table("makeUps")) {
                JSONObject makeUp = (JSONObject) o;
                if (makeUp.getString("DKR_ID").equals(r.param("dkr_id")) && matches(makeUp, "SPZT", r.param("spzt"))) {
                    rows.add(makeUp);
                }
            }
            return AppServer.ok(AppServer.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        on("bqmx", r -> {
            JSONObject makeUp = find(table("makeUps"), "DKID", r.param("dkid"));
            return makeUp == null ? AppServer.fail("补签记录不存在") : AppServer.ok(makeUp);
        });
        on("bqSp", r -> decideMakeUp(r, "02", "审批通过"));
        on("bqBh", r -> decideMakeUp(r, "03", "已驳回"));
        on("getDlcList", r -> approvals(r, false));
        on("getYclList", r -> approvals(r, true));
    }

    /**
     * The approvals of the to-do list for a supervisor (ZG): task orders sent (with a flow) and not yet
     * decided, work reports ("02") and make-up punches ("01") in approval; done, those the user decided.
     * The user is the session's.
     */
    private Object approvals(Request r, boolean done) {
        String userId = String.valueOf(r.userId());
        List<JSONObject> rows = new ArrayList<>();
        if ("ZG".equals(data().getJSONObject("roles").getString(userId))) {
            for (Object o : table("tasks")) {
                JSONObject t = (JSONObject) o;
                approval(rows, t.getString("ID"), "GCFW_PD", t.getString("RWDH"), !"1".equals(t.getString("SPWC")), userId, done);
            }
            for (Object o : table("reports")) {
                JSONObject b = (JSONObject) o;
                approval(rows, b.getString("ID"), "GCFW_BG", b.getString("BGDH"),
                        "02".equals(b.getString("BGDZT")) && !"1".equals(b.getString("SPWC")), userId, done);
            }
            for (Object o : table("makeUps")) {
                JSONObject m = (JSONObject) o;
                approval(rows, m.getString("DKID"), "GCFW_BQYW", m.getString("DKID"), "01".equals(m.getString("SPZT")), userId, done);
            }
        }
        JSONObject value = new JSONObject(true);
        value.put("total", String.valueOf(rows.size()));
        value.put("rows", AppServer.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 10)));
        return AppServer.ok(value);
    }

    /** Adds an item of a flow: sent by its first record's person, decided by a later record's. */
    private void approval(List<JSONObject> rows, String id, String process, String no, boolean waiting, String userId, boolean done) {
        JSONArray records = data().getJSONObject("flows").getJSONArray(id);
        boolean decided = false;
        for (int i = 1; records != null && i < records.size(); i++) {
            decided |= userId.equals(records.getJSONObject(i).getString("USERID"));
        }
        if (records != null && !records.isEmpty() && (done ? decided : waiting)) {
            JSONObject row = new JSONObject(true);
            row.put("PROCESSDEFNAME", process);
            row.put("PROCESSINSTNAME", process + "|" + no);
            row.put("FQPARTINAME", records.getJSONObject(0).getString("TRANSACTOR_NAME"));
            row.put("STARTTIME", records.getJSONObject(0).getString("TRANSACT_TIME"));
            row.put("WORKITEMID", "W" + id);
            row.put("PROCESSINSTID", "P" + id);
            row.put("BUSINESSID", id);
            rows.add(row);
        }
    }

    private static final String[] REASONS = {"忘记打卡", "手机网络无信号", "其他"};

    /** A new make-up request (no id) or a re-submitted one; either waits for approval ("01"). */
    private Object saveMakeUp(Request r) {
        JSONObject makeUp = r.param("id", "").isEmpty() ? null : find(table("makeUps"), "DKID", r.param("id"));
        if (makeUp == null) {
            makeUp = new JSONObject(true);
            makeUp.put("DKID", server.newId());
            makeUp.put("DKR_ID", r.param("dkr_id"));
            makeUp.put("DKR_NAME", r.param("dkr_name"));
            table("makeUps").add(0, makeUp);
        } else if (!"03".equals(makeUp.getString("SPZT"))) {
            return AppServer.fail("只有被驳回的补签可以重新提交");
        }
        int reason = Integer.parseInt(r.param("bqyy", "02"));
        makeUp.put("BQRQ", r.param("bqrq"));
        makeUp.put("BQDD", r.param("bqdd"));
        makeUp.put("BQYY", r.param("bqyy"));
        makeUp.put("BQYYNAME", REASONS[Math.min(reason, 2)]);
        makeUp.put("BQBZ", r.param("bqbz"));
        makeUp.put("TJSJ", now());
        makeUp.put("SPZT", "01");
        makeUp.put("SPZTNAME", "审批中");
        record(makeUp.getString("DKID"), r.param("dkr_id"), r.param("dkr_name"), "提交");
        return AppServer.ok("提交成功");
    }

    private Object decideMakeUp(Request r, String state, String stateName) {
        JSONObject makeUp = find(table("makeUps"), "DKID", r.param("businessId"));
        if (makeUp == null) {
            return AppServer.fail("补签记录不存在");
        }
        if (!"01".equals(makeUp.getString("SPZT"))) {
            return AppServer.fail("该补签已审批");
        }
        makeUp.put("SPZT", state);
        makeUp.put("SPZTNAME", stateName);
        makeUp.put("SPSJ", now());
        record(makeUp.getString("DKID"), r.param("userId"), r.param("userName"), stateName);
        return AppServer.ok(stateName);
    }

    /**
     * An approval of a task order or work report (ApprovalParamBean): type "01" pass, "02" reject, "03"
     * withdraw. A work report passed is "04" 已完成, rejected "03" 已驳回, withdrawn "01" 草稿. The
     * screens read the outcome from resultValue, so a refusal carries its hint there too.
     */
    private Object decide(JSONObject item, Request r, String stateField) {
        String[] names = {"审批成功", "驳回成功", "撤销成功"};
        String[][] reportStates = {{"04", "已完成"}, {"03", "已驳回"}, {"01", "草稿"}};
        int type = r.intParam("type", 0) - 1;
        String refusal = item == null ? "单据不存在" : type < 0 || type > 2 ? "审批类型有误"
                : "1".equals(item.getString("SPWC")) ? "该单据已审批" : null;
        if (refusal != null) {
            JSONObject reply = AppServer.fail(refusal);
            reply.put("resultValue", refusal);
            return reply;
        }
        item.put("SPWC", "1");
        item.put("SPYJ", r.param("content"));
        if (stateField != null) {
            item.put(stateField, reportStates[type][0]);
            item.put(stateField + "MC", reportStates[type][1]);
        }
        record(r.param("businessId"), r.param("userId"), r.param("userName"), names[type] + "：" + r.param("content", ""));
        return AppServer.ok(names[type]);
    }

    /** My logs, newest first; sfgl "1" those tied to a work report, "0" those not; startRq/endRq bound the date. */
    private Object logs(Request r) {
        JSONArray rows = new JSONArray();
        for (Object o : table("logs")) {
            JSONObject log = (JSONObject) o;
            boolean tied = !log.getString("BGD_ID").isEmpty();
            String date = log.getString("RQ");
            if (log.getString("CJR").equals(r.param("cjr"))
                    && (r.param("sfgl", "").isEmpty() || tied == "1".equals(r.param("sfgl")))
                    && (r.param("startRq", "").isEmpty() || date.compareTo(r.param("startRq")) >= 0)
                    && (r.param("endRq", "").isEmpty() || date.compareTo(r.param("endRq")) <= 0)) {
                rows.add(log);
            }
        }
        return AppServer.ok(AppServer.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
    }

    /** Writes the rows of rzList: a row with rzid changes that log, one without makes a new one. */
    private Object saveLogs(Request r) {
        JSONArray list = r.params().getJSONArray("rzList");
        if (list == null || list.isEmpty()) {
            return AppServer.fail("日志不能为空");
        }
        for (Object o : list) {
            JSONObject row = (JSONObject) o;
            JSONObject log = row.getString("rzid") == null ? null : find(table("logs"), "ID", row.getString("rzid"));
            if (log == null) {
                log = new JSONObject(true);
                log.put("ID", server.newId());
                log.put("SFBJ", "1");
                log.put("CJSJ", now());
                table("logs").add(0, log);
            }
            JSONObject type = find(data().getJSONObject("baseInfo").getJSONArray("rzlx"), "CODE", row.getString("lx"));
            JSONObject punch = find(table("punches"), "DKID", row.getString("dkid"));
            log.put("BGD_ID", row.getString("bgd_id") == null ? "" : row.getString("bgd_id"));
            log.put("BGDH", row.getString("bgdh"));
            log.put("RQ", row.getString("rq"));
            log.put("LXCODE", row.getString("lx"));
            log.put("LX", type == null ? row.getString("lx") : type.getString("NAME"));
            log.put("NR", row.getString("nr"));
            log.put("TS", row.getString("ts"));
            log.put("CJR", row.getString("cjr"));
            log.put("DKID", row.getString("dkid"));
            log.put("DKDDJC", punch == null ? "" : punch.getString("DKDDJC"));
        }
        return AppServer.ok("保存成功");
    }

    /** Work reminders of one kind; txtj searches their text and order numbers. */
    private Object reminders(Request r, String name, String textField) {
        JSONArray rows = new JSONArray();
        String text = r.param("txtj", "");
        for (Object o : table(name)) {
            JSONObject row = (JSONObject) o;
            if (matches(row, textField, text) || matches(row, "RWDH", text) || matches(row, "BGDH", text)) {
                rows.add(row);
            }
        }
        return AppServer.ok(AppServer.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
    }

    /** A punch on site: where (name, coordinates, city), when, a remark and the uploaded photos (pic1, pic2, ...). */
    private Object sign(Request r) {
        if (r.param("dkddjc", "").isEmpty()) {
            return AppServer.fail("未获取到打卡位置");
        }
        JSONObject punch = new JSONObject(true);
        punch.put("DKID", server.newId());
        punch.put("DKR_ID", r.param("dkr_id"));
        punch.put("DKR_NAME", r.param("dkr_name"));
        String time = r.param("dksj", now());
        punch.put("DKSJ", time);
        punch.put("DKRQ", time.substring(0, Math.min(10, time.length())));
        punch.put("DKDDJC", r.param("dkddjc"));
        punch.put("DKCITY", r.param("dkcity"));
        punch.put("DKZB_X", r.param("dkzb_x"));
        punch.put("DKZB_Y", r.param("dkzb_y"));
        punch.put("BZ", r.param("bz"));
        JSONArray pictures = new JSONArray();
        for (int i = 1; r.param("pic" + i) != null; i++) {
            pictures.add(r.param("pic" + i));
        }
        punch.put("PICS", pictures);
        table("punches").add(0, punch);
        return AppServer.ok("打卡成功");
    }

    /** A person's punches in [start, end] (yyyy-MM-dd, either may be empty), oldest first. */
    private List<JSONObject> punches(String userId, String start, String end) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table("punches")) {
            JSONObject punch = (JSONObject) o;
            String day = punch.getString("DKRQ");
            if (punch.getString("DKR_ID").equals(userId) && (start.isEmpty() || day.compareTo(start) >= 0)
                    && (end.isEmpty() || day.compareTo(end) <= 0)) {
                rows.add(punch);
            }
        }
        rows.sort((a, b) -> a.getString("DKSJ").compareTo(b.getString("DKSJ")));
        return rows;
    }

    /**
     * A person's attendance in a month ("yyyyMM") or a year ("yyyy"): TOP holds the punches and approved
     * make-ups (SFBQ "1") with the number of days in total, BOTTOM the footprint, one entry per day.
     */
    private Object personalStatistics(Request r) {
        String period = r.param("yearAndMonth", "").replace("-", "");
        String userId = r.param("dkr_id");
        JSONArray rows = new JSONArray();
        for (JSONObject punch : punches(userId, "", "")) {
            if (punch.getString("DKRQ").replace("-", "").startsWith(period)) {
                JSONObject row = (JSONObject) punch.clone();
                row.put("SFBQ", "0");
                rows.add(row);
            }
        }
        for (Object o : table("makeUps")) {
            JSONObject makeUp = (JSONObject) o;
            if (makeUp.getString("DKR_ID").equals(userId) && "02".equals(makeUp.getString("SPZT"))
                    && makeUp.getString("BQRQ").replace("-", "").startsWith(period)) {
                JSONObject row = new JSONObject(true);
                row.put("DKID", makeUp.getString("DKID"));
                row.put("DKR_ID", userId);
                row.put("DKRQ", makeUp.getString("BQRQ"));
                row.put("DKSJ", makeUp.getString("BQRQ"));
                row.put("DKDDJC", makeUp.getString("BQDD"));
                row.put("DKCITY", makeUp.getString("BQDD"));
                row.put("SFBQ", "1");
                rows.add(row);
            }
        }
        JSONObject days = new JSONObject(true);
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            JSONObject day = days.getJSONObject(row.getString("DKRQ"));
            if (day == null) {
                day = new JSONObject(true);
                day.put("RQ", row.getString("DKRQ"));
                day.put("CS", row.getString("DKCITY"));
                day.put("list", new JSONArray());
                days.put(row.getString("DKRQ"), day);
            }
            day.getJSONArray("list").add(row);
        }
        JSONObject top = new JSONObject(true);
        top.put("total", days.size());
        top.put("rows", rows);
        JSONObject value = new JSONObject(true);
        value.put("TOP", top);
        value.put("BOTTOM", new JSONArray(new ArrayList<>(days.values())));
        return AppServer.ok(value);
    }

    /** Days attended per person of a department (and service provider) in [startSj, endSj], most first; ZB is the share of the period's days. */
    private Object unitStatistics(Request r) {
        String start = r.param("startSj", "");
        String end = r.param("endSj", "");
        long span = 1;
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            span = (day.parse(end).getTime() - day.parse(start).getTime()) / 86400000L + 1;
        } catch (Exception unparsable) {
            return AppServer.fail("请选择正确的时间段");
        }
        if (span < 1) {
            return AppServer.fail("开始时间不能晚于结束时间");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table("staff")) {
            JSONObject person = (JSONObject) o;
            if (matches(person, "BMID", r.param("bmid")) && matches(person, "FWSID", r.param("fwsid"))
                    && matches(person, "DKR_ID", r.param("dkr_id"))
                    && matches(person, "DKR_NAME", r.param("dkr_name"))) {
                Set<String> days = new HashSet<>();
                for (JSONObject punch : punches(person.getString("DKR_ID"), start, end)) {
                    days.add(punch.getString("DKRQ"));
                }
                JSONObject row = new JSONObject(true);
                row.put("DKR_ID", person.getString("DKR_ID"));
                row.put("DKR_NAME", person.getString("DKR_NAME"));
                row.put("KQTS", String.valueOf(days.size()));
                row.put("ZB", Math.round(days.size() * 100.0 / span) + "%");
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Integer.parseInt(b.getString("KQTS")) - Integer.parseInt(a.getString("KQTS")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("ROWNO", i + 1);
        }
        return AppServer.ok(new JSONArray(new ArrayList<Object>(rows)));
    }

    /**
     * Saves ("01", a draft) or submits ("02", for approval) a work report of a task order; a report with
     * an id is changed, else one is made with the next number. Its log rows become logs of the report.
     */
    private Object saveReport(Request r) {
        JSONObject task = task(r.param("rwd_id"));
        if (task == null) {
            return AppServer.fail("任务单不存在");
        }
        JSONObject report = r.param("id", "").isEmpty() ? null : report(r.param("id"));
        if (report == null) {
            report = new JSONObject(true);
            report.put("ID", server.newId());
            report.put("BGDH", String.format("BG%s%02d", task.getString("RWDH").substring(2, 8), table("reports").size() + 1));
            table("reports").add(0, report);
        } else if (!"01".equals(report.getString("BGDZT"))) {
            return AppServer.fail("只有草稿可以修改");
        }
        for (String field : new String[] {"RWDH", "RWMS", "RWLX", "RWLXMC", "RWDZT", "RWDZTMC", "PDR", "PDR_ID", "PDRQ",
                "PD_DEPT", "FWSQMC", "FWDQMC", "GCDM", "ZXMLIST", "GZNR"}) {
            report.put(field, task.get(field));
        }
        boolean submit = "02".equals(r.param("type"));
        report.put("RWD_ID", task.getString("ID"));
        report.put("ZXR", r.param("zxr_name"));
        report.put("ZXR_ID", r.param("zxr_id"));
        report.put("KSSJ", r.param("kssj"));
        report.put("JSSJ", r.param("jssj"));
        report.put("FWNR", r.param("fwnr"));
        report.put("SFXYWDSH", r.param("sfxywdsh"));
        report.put("BGDZT", submit ? "02" : "01");
        report.put("BGDZTMC", submit ? "审批中" : "草稿");
        if (submit) {
            record(report.getString("ID"), r.param("userId"), r.param("userName"), "提交");
        }
        // the form sends all its log rows each time: they replace the ones it sent before
        String id = report.getString("ID");
        table("logs").removeIf(o -> id.equals(((JSONObject) o).getString("BGD_FORM")));
        JSONArray logs = r.params().getJSONArray("rzList");
        for (Object row : logs == null ? new JSONArray() : logs) {
            ((JSONObject) row).put("bgd_id", id);
            ((JSONObject) row).put("bgdh", report.getString("BGDH"));
        }
        saveLogs(r);
        for (int i = 0; logs != null && i < logs.size(); i++) {
            table("logs").getJSONObject(i).put("BGD_FORM", id);
        }
        JSONObject value = new JSONObject(true);
        value.put("ID", report.getString("ID"));
        value.put("MSG", submit ? "提交成功" : "保存成功");
        return AppServer.ok(value);
    }

    private JSONObject report(String id) {
        return find(table("reports"), "ID", id);
    }

    /**
     * Work reports: a supervisor sees all, staff their own; filtered as the report filter screen sends.
     * With "top" the first ones come as a plain list (the report picker's first page), else as {rows, total}.
     */
    private Object reports(Request r) {
        JSONArray rows = new JSONArray();
        boolean supervisor = "ZG".equals(r.param("roleCode", data().getJSONObject("roles").getString(r.param("userId", ""))));
        for (Object o : table("reports")) {
            JSONObject report = (JSONObject) o;
            if ((supervisor || r.param("userId", "").equals(report.getString("ZXR_ID")))
                    && matches(report, "BGDZT", r.param("bgdzt")) && matches(report, "BGDH", r.param("bgdh"))
                    && matches(report, "RWDH", r.param("rwdh")) && matches(report, "GCDM", r.param("gcdm"))
                    && matches(report, "RWLX", r.param("rwlx")) && matches(report, "ZXR", r.param("zxr"))) {
                rows.add(report);
            }
        }
        if (!r.param("top", "").isEmpty()) {
            // the recent ones, as a plain list
            return AppServer.ok(AppServer.page(rows, 1, r.intParam("top", 5)));
        }
        return page(r, rows);
    }

    private Object reportRows(Request r, String field) {
        JSONObject report = report(r.param("bgd_id"));
        return report == null ? AppServer.fail("报工单不存在") : page(r, report.getJSONArray(field));
    }

    private JSONArray flow(String businessId) {
        JSONObject flows = data().getJSONObject("flows");
        if (flows == null) {
            flows = new JSONObject(true);
            data().put("flows", flows);
        }
        JSONArray records = flows.getJSONArray(businessId);
        if (records == null) {
            records = new JSONArray();
            flows.put(businessId, records);
        }
        return records;
    }

    private void record(String businessId, String userId, String userName, String state) {
        JSONObject record = new JSONObject(true);
        record.put("STATE", state);
        record.put("TRANSACTOR_NAME", userName);
        record.put("TRANSACT_TIME", now());
        record.put("USERID", userId);
        flow(businessId).add(record);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The app names its user by the ISC id the login gave (isc_Login_Id): the area takes each such id as the user's work id. */
    private void on(String op, Handler handler) {
        server.forwarded(APP + op, r -> {
            JSONArray logs = r.params().getJSONArray("rzList");
            for (Object row : logs == null ? new JSONArray() : logs) {
                workIds((JSONObject) row);
            }
            workIds(r.params());
            return handler.handle(r);
        });
    }

    private void workIds(JSONObject params) {
        for (String field : new String[] {"userId", "zxr_id", "dkr_id", "cjr"}) {
            JSONObject user = server.find("users", "iscId", params.getString(field));
            if (user != null) {
                params.put(field, user.getString("workId"));
            }
        }
    }

    private JSONObject data() {
        return server.object("engineering");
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

    private JSONObject task(String id) {
        return find(table("tasks"), "ID", id);
    }

    /** {rows, total} of one page, as the app's list beans read it. */
    private static JSONObject page(Request r, JSONArray rows) {
        JSONObject value = new JSONObject(true);
        value.put("total", rows.size());
        value.put("rows", AppServer.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        return AppServer.ok(value);
    }

    /** True when the filter value is empty or the field holds it. */
    private static boolean matches(JSONObject row, String field, String value) {
        return value == null || value.isEmpty() || String.valueOf(row.getString(field)).contains(value);
    }

    /** One dictionary per qqlx; pdbm and fwsq follow the chosen factory when one is given. */
    private Object baseInfo(Request r) {
        JSONObject all = data().getJSONObject("baseInfo");
        String[][] lists = {{"gc", "gcDataList"}, {"pdbm", "pdDeptList"}, {"rwlx", "rwlxList"}, {"rwdzt", "rwdztList"},
                {"fwsq", "fwsqList"}, {"rzlx", "rzlxList"}, {"zuzhi", "zuzhiList"}, {"fws", "fwsList"}};
        JSONObject value = new JSONObject(true);
        for (String[] list : lists) {
            if (list[0].equals(r.param("qqlx")) || r.param("qqlx", "").isEmpty()) {
                value.put(list[1], all.getJSONArray(list[0]));
            }
        }
        return AppServer.ok(value);
    }

    /**
     * Task orders: a supervisor sees all, staff their own; rwdgbbs "01" lists those waiting to be closed,
     * ztlx "01" (picking a task for a work report) those in service.
     */
    private Object tasks(Request r) {
        JSONArray rows = new JSONArray();
        boolean supervisor = "ZG".equals(r.param("roleCode"));
        for (Object o : table("tasks")) {
            JSONObject task = (JSONObject) o;
            boolean closable = "1".equals(task.getString("SFXSRWDGB"));
            if ((supervisor || r.param("userId", "").equals(task.getString("ZXR_ID")))
                    && ("01".equals(r.param("rwdgbbs")) ? closable : matches(task, "RWDZT", r.param("rwdzt")))
                    && (!"01".equals(r.param("ztlx")) || "03".equals(task.getString("RWDZT")))
                    && matches(task, "RWDH", r.param("rwdh")) && matches(task, "GCDM", r.param("gcdm"))
                    && matches(task, "RWLX", r.param("rwlx")) && matches(task, "PD_DEPT_ID", r.param("pdDept"))
                    && matches(task, "ZXR", r.param("zxr")) && matches(task, "FWSQ", r.param("fwsq_code"))) {
                rows.add(task);
            }
        }
        return page(r, rows);
    }

    private Object rowsOf(Request r, String field) {
        JSONObject task = task(r.param("rwd_id"));
        return task == null ? AppServer.fail("任务单不存在") : page(r, task.getJSONArray(field));
    }
}
