package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the travel expense service (/jlxmsh/mobile/rest/tbuz, saveform, gnzh): people, profit
 * centres, the new-form lookups and the bills with their flow live in chailv.json. The sign-in takes
 * any known user. A bill is "saved" (the applicant's 待处理), "inprocess" (waits for its approver: in
 * the approver's 待审批 and the applicant's 处理中), "returned" (rejected or recalled: 待处理 again)
 * or "done" (历史). Saving or submitting a bill stores its basic info and lines; an approval moves it
 * on and writes the flow.
 */
public class TravelExpense implements Area {

    private static final String ROOT = "/jlxmsh/mobile/rest/";
    private static final String[] ITEM_KEYS = {"trafficSubsidy", "expenseItemId", "departure", "destination",
            "startDate", "endDate", "trafficTool", "trafficAmount", "trafficInvoiceType", "trafficNetAmount",
            "trafficTaxesAmount", "trafficTaxeName", "trafficTaxes", "sleepMoney", "invoiceType", "sleepNetMoney",
            "sleepTaxesMoney", "sleepTaxeName", "sleepTaxes", "trafficMoney", "foodSubsidy", "otherMoney",
            "sleepStandardNo", "sleepDays", "sleepHalfDays", "onDays", "sleepSaveSubsidy", "commonSubsidy",
            "evectionDays", "trafficDays", "destinationCityNo", "expensePersionName", "deptNo", "deptName",
            "expenseNo", "expensePersionId", "specialId", "specialName", "specialDesc", "departureCityNo",
            "itemOrder", "cashBudgetDate", "costTypeNo", "sitingDays", "sitingServiceSubsidy", "projectServeType",
            "afterProject", "highlandDays", "highlandSubsidy", "nositSubsidy", "receiveNum", "partnerSex",
            "rentSubsidy", "quantity", "costTypeName", "expenseAmount", "expenseExplain"};
    private static final String[] BASIC_KEYS = {"budgetTypeCd", "expenseAmount", "evectionNature", "expenseCause",
            "payModeNo", "outMoney", "tel", "sleepamountIsAllow", "amountIsOut", "isEnjoySubsidy",
            "enjoySubsidyReason", "quantity", "outExplain", "requestDate"};
    private static final String[] PROFIT_KEYS = {"profitCenterNo", "profitCenterName", "operateId", "operateName",
            "operateDeptId", "operateDeptName", "companyCd", "companyName", "operateCompanyCd", "businessNo",
            "operateCompanyName", "operateProfitCenterNo", "operateProfitCenterName", "expenseId", "budgetProofNo",
            "formStateCd", "imageOpenId"};
    private static final String[] PAYEE_KEYS = {"formNo", "receiveProviderId", "receiveProviderName", "isOut",
            "personTax", "repaymentAmount", "thisTimeAmount", "accountType", "accountDesc", "openAccountBank",
            "openAccountName", "openAccountNo", "lfbkUuid", "showOpenAccountNo", "virId", "repaymentReceiveId",
            "dataDate"};

    private AppServer server;

    @Override
    public void register(AppServer server) {
        this.server = server;
        server.post(ROOT + "tbuz/login", this::login);
        server.post(ROOT + "tbuz/todo", r -> list(r, "inprocess", true, "dsp"));
        server.post(ROOT + "tbuz/havedo", r -> list(r, "handled", true, "dsp"));
        server.post(ROOT + "tbuz/pending", r -> list(r, "returned", false, "allNum"));
        server.post(ROOT + "tbuz/inprocess", r -> list(r, "inprocess", false, "allNum"));
        server.post(ROOT + "tbuz/history", r -> list(r, "done", false, "allNum"));
        server.post(ROOT + "gnzh/approvalGNZH", this::approve);
        server.post(ROOT + "saveform/recallBpm", this::recall);
        server.post(ROOT + "tbuz/detailinfo", r -> detail(r, false));
        server.post(ROOT + "gnzh/detailinfoAll", r -> detail(r, false));
        server.post(ROOT + "tbuz/detailinfoGJ", r -> detail(r, true));
        server.post(ROOT + "saveform/getGCFWLX", r -> AppServer.ok(data().getJSONArray("gcfwlxInfo")));
        server.post(ROOT + "saveform/getProfitCenterNew", r -> AppServer.ok(data().getJSONArray("profitCenters")));
        server.post(ROOT + "saveform/getAllInfoNew", this::allInfo);
        server.post(ROOT + "saveform/getAllInfo", this::allInfo);
        server.post(ROOT + "saveform/getSleepStandardNew", this::sleepStandard);
        server.post(ROOT + "saveform/getBMXX", r -> lookup(r, "departments", "cbzxbm", "cbzxms"));
        server.post(ROOT + "saveform/getNBDD", r -> lookup(r, "innerOrders", "nbddh", "nbddms"));
        server.post(ROOT + "gnzh/getFYLX", r -> lookup(r, "expenseTypes", "fylxNo", "fylxName"));
        server.post(ROOT + "saveform/getFYLX", this::formCostTypes);
        server.post(ROOT + "saveform/getWBS", this::wbs);
        server.post(ROOT + "saveform/saveRepeat", this::repeat);
        server.post(ROOT + "saveform/saveBXD", r -> save(r, "saved"));
        server.post(ROOT + "saveform/saveSP", r -> save(r, "inprocess"));
    }

    private JSONObject data() {
        return server.object("chailv");
    }

    private JSONArray bills() {
        return data().getJSONArray("bills");
    }

    private JSONObject person(String workId) {
        return workId == null ? null : data().getJSONObject("people").getJSONObject(workId);
    }

    private JSONObject bill(String formNo) {
        for (Object b : bills()) {
            if (((JSONObject) b).getString("formNo").equals(formNo)) {
                return (JSONObject) b;
            }
        }
        return null;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String text(JSONObject o, String key) {
        String value = o == null ? null : o.getString(key);
        return value == null ? "" : value;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The sign-in takes any user the service knows and tells whether bills wait for them. */
    private Object login(Request r) {
        String user = r.param("userName");
        if (person(user) == null) {
            return AppServer.fail("用户不存在");
        }
        boolean todo = false;
        for (Object b : bills()) {
            JSONObject bill = (JSONObject) b;
            todo |= "inprocess".equals(bill.getString("state")) && user.equals(bill.getString("approver"));
        }
        JSONArray value = new JSONArray();
        JSONObject task = new JSONObject();
        task.put("haveTodoTask", todo ? "1" : "0");
        value.add(task);
        JSONObject info = new JSONObject();
        info.put("loginFlag", "0");
        info.put("loginInfo", "");
        value.add(info);
        return AppServer.ok(value);
    }

    /** One page of the user's bills in a state, newest first: as approver (todo; havedo: "handled", passed or rejected) or as applicant. */
    private Object list(Request r, String state, boolean asApprover, String countKey) {
        String user = r.param("userName");
        JSONArray rows = new JSONArray();
        for (int i = bills().size() - 1; i >= 0; i--) {
            JSONObject bill = bills().getJSONObject(i);
            boolean mine = user != null && user.equals(bill.getString(asApprover ? "approver" : "applicant"));
            String billState = bill.getString("state");
            boolean inState = state.equals(billState) || "returned".equals(state) && "saved".equals(billState)
                    || "handled".equals(state) && ("done".equals(billState) || "returned".equals(billState));
            String type = r.param("type", ""), day = text(bill, "sqsj");
            if (mine && inState && (type.isEmpty() || type.equals(bill.getString("costTypeNo")))
                    && bill.getString("formNo").contains(r.param("bill_no", ""))
                    && text(bill.getJSONObject("basic"), "expenseCause").contains(r.param("cause", ""))
                    && day.compareTo(r.param("createtime_start", "")) >= 0
                    && day.compareTo(r.param("createtime_end", "9999")) <= 0) {
                rows.add(row(bill));
            }
        }
        JSONObject value = new JSONObject(true);
        value.put(countKey, String.valueOf(rows.size()));
        value.put("time", "3");
        value.put("gnlist", AppServer.page(rows, r.intParam("page", 1), r.intParam("pageSize", 10)));
        return AppServer.ok(value);
    }

    private JSONObject row(JSONObject bill) {
        JSONObject applicant = person(bill.getString("applicant"));
        JSONArray items = bill.getJSONArray("items");
        StringBuilder route = new StringBuilder();
        int days = 0;
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            route.append(i == 0 ? text(item, "departure") : "").append("-").append(text(item, "destination"));
            days += (int) number(text(item, "evectionDays"));
        }
        String first = items.isEmpty() ? "" : text(items.getJSONObject(0), "startDate");
        String last = items.isEmpty() ? "" : text(items.getJSONObject(items.size() - 1), "endDate");
        JSONObject row = new JSONObject(true);
        row.put("name", applicant == null ? "" : applicant.getString("name"));
        row.put("bm", applicant == null ? "" : applicant.getJSONObject("personInfo").getString("deptName"));
        row.put("ccts", String.valueOf(days));
        row.put("cllx", route.toString());
        row.put("qzrq", first + "至" + last);
        row.put("bxsy", text(bill.getJSONObject("basic"), "expenseCause"));
        row.put("sqsj", text(bill, "sqsj"));
        row.put("money", text(bill.getJSONObject("basic"), "expenseAmount"));
        row.put("sfcs", "");
        row.put("formNo", bill.getString("formNo"));
        row.put("toDoId", text(bill, "toDoId"));
        row.put("arriveTime", text(bill, "arriveTime"));
        row.put("costTypeNo", bill.getString("costTypeNo"));
        row.put("costTypeName", text(bill, "costTypeName"));
        String state = bill.getString("state");
        JSONObject approver = person(bill.getString("approver"));
        row.put("shjd", "inprocess".equals(state) ? (approver == null ? "" : approver.getString("name")) + "审批中"
                : "saved".equals(state) ? "未提交" : "returned".equals(state) ? "已退回" : "审批通过");
        row.put("lcjds", "done".equals(state) ? "6" : String.valueOf(Math.min(5, bill.getJSONArray("flow").size())));
        return row;
    }

    private void flow(JSONObject bill, String workId, String what) {
        JSONObject who = person(workId);
        JSONObject step = new JSONObject(true);
        step.put("fqrName", who == null ? workId : who.getString("name"));
        step.put("fqsj", now());
        step.put("lczt", what);
        step.put("ssbm", who == null ? "" : who.getJSONObject("personInfo").getString("deptName"));
        bill.getJSONArray("flow").add(step);
    }

    /** Approves ("1") or rejects each listed bill that waits for this user; counts the others as failed. */
    private Object approve(Request r) {
        String user = r.param("username");
        boolean agree = "1".equals(r.param("agreetype"));
        JSONArray items = r.params().getJSONArray("items");
        int failed = 0;
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject bill = bill(item.getString("formno"));
            if (bill == null || !"inprocess".equals(bill.getString("state")) || !user.equals(bill.getString("approver"))
                    || !text(bill, "toDoId").equals(item.getString("todoid"))) {
                failed++;
                continue;
            }
            bill.put("state", agree ? "done" : "returned");
            flow(bill, user, agree ? "通过" : "驳回");
        }
        JSONObject value = new JSONObject();
        value.put("failed", String.valueOf(failed));
        return AppServer.ok(value);
    }

    /** The applicant takes back a bill that still waits for approval. */
    private Object recall(Request r) {
        String user = r.param("username");
        JSONArray items = r.params().getJSONArray("items");
        JSONObject bill = items == null || items.isEmpty() ? null : bill(items.getJSONObject(0).getString("formInstId"));
        if (bill == null || !user.equals(bill.getString("applicant"))) {
            return AppServer.fail("单据不存在");
        }
        if (!"inprocess".equals(bill.getString("state"))) {
            return AppServer.ok("当前工作项处于无法撤回状态");
        }
        bill.put("state", "returned");
        flow(bill, user, "撤回");
        JSONObject done = new JSONObject();
        done.put("formInstId", bill.getString("formNo"));
        done.put("state", "SUCCESSFUL");
        JSONArray result = new JSONArray();
        result.add(done);
        JSONObject value = new JSONObject();
        value.put("items", result);
        return AppServer.ok(value);
    }

    private static String name(JSONArray options, String noKey, String nameKey, String no) {
        for (Object o : options) {
            if (((JSONObject) o).getString(noKey).equals(no)) {
                return ((JSONObject) o).getString(nameKey);
            }
        }
        return no;
    }

    /**
     * The bill as the detail screen reads it: basic info, payee, its lines (xcxx: trips or, for "92", expenses) and flow;
     * the international forms' detail (gj) also gives each line's amounts in its domestic keys.
     */
    private Object detail(Request r, boolean gj) {
        JSONObject bill = bill(r.param("formNo"));
        if (bill == null) {
            return AppServer.fail("单据不存在");
        }
        JSONObject basic = bill.getJSONObject("basic");
        JSONObject applicant = person(bill.getString("applicant"));
        JSONObject info = new JSONObject(true);
        info.put("bxdh", bill.getString("formNo"));
        info.put("yslx", name(data().getJSONArray("budgetTypeInfo"), "budgetTypeNo", "budgetTypeName", text(basic, "budgetTypeCd")));
        info.put("ccxz", name(data().getJSONArray("evectionNatureInfo"), "evectionNatureNo", "evectionNatureName", text(basic, "evectionNature")));
        info.put("zffs", name(data().getJSONArray("payModeInfo"), "modeNo", "modeName", text(basic, "payModeNo")));
        info.put("zje", text(basic, "expenseAmount"));
        info.put("bxsy", text(basic, "expenseCause"));
        info.put("lxdh", text(basic, "tel"));
        info.put("fjzs", text(basic, "quantity"));
        JSONObject payee = new JSONObject(true);
        // The payee's name followed by his 8-character payee number (the detail screens cut it off).
        JSONObject receiver = applicant == null ? null : applicant.getJSONObject("personInfo");
        payee.put("skrxm", text(receiver, "receiveProviderName") + text(receiver, "receiveProviderId"));
        payee.put("jkbs", "0");
        payee.put("whje", "0");
        JSONArray payees = new JSONArray();
        payees.add(payee);
        JSONArray lines = new JSONArray();
        for (Object o : bill.getJSONArray("items")) {
            JSONObject item = (JSONObject) o;
            JSONObject line = new JSONObject(true);
            line.put("receiveNum", text(item, "receiveNum").isEmpty() ? "1" : text(item, "receiveNum"));
            line.put("cfdd", text(item, "departure"));
            line.put("dddd", text(item, "destination"));
            line.put("cfrq", text(item, "startDate"));
            line.put("ddrq", text(item, "endDate"));
            line.put("jtgj", text(item, "trafficTool"));
            line.put("jtf", text(item, "trafficAmount"));
            line.put("zsf", text(item, "sleepMoney"));
            line.put("hsbz", text(item, "foodSubsidy"));
            line.put("zsts", text(item, "sleepDays"));
            line.put("ccts", text(item, "evectionDays"));
            line.put("qtfy", text(item, "otherMoney"));
            line.put("zsbz", text(item, "sleepStandardNo"));
            line.put("bm", text(item, "deptName"));
            line.put("bxrxm", applicant == null ? "" : applicant.getString("name"));
            line.put("fylxmc", text(item, "costTypeName"));
            line.put("bxje", text(item, "expenseAmount"));
            line.put("bxsm", text(item, "expenseExplain"));
            line.put("fjzss", text(item, "quantity"));
            line.put("nbdd", text(item, "specialDesc"));
            line.put("wbs", text(item, "specialName"));
            line.put("xsgzxm", text(item, "afterProject"));
            // projectServeType is 92's 服务地区 (gcfwlxInfo) or another form's 工程服务类别 (projectServeTypes)
            String serveType = name(data().getJSONArray("projectServeTypes"), "gcfwlx", "gcfwlxName", text(item, "projectServeType"));
            line.put("gcfwlxName", name(data().getJSONArray("gcfwlxInfo"), "gcfwlx", "gcfwlxName", serveType));
            line.put("gcfwlx", text(item, "projectServeType"));
            line.put("gzf", text(item, "commonSubsidy"));
            line.put("zsjybz", text(item, "sleepSaveSubsidy"));
            line.put("gcfwts", text(item, "sitingDays"));
            line.put("gcfwje", text(item, "sitingServiceSubsidy"));
            line.put("gyts", text(item, "highlandDays"));
            line.put("gybz", text(item, "highlandSubsidy"));
            line.put("jtbz", text(item, "jtbz"));
            line.put("mwbz", text(item, "nositSubsidy").isEmpty() ? text(item, "trafficSubsidy") : text(item, "nositSubsidy"));
            line.put("ryxb", text(item, "partnerSex"));
            line.put("zfbz", text(item, "rentSubsidy"));
            if (gj) {
                line.put("csjtfRmb", text(item, "trafficAmount"));
                line.put("gnzsf", text(item, "sleepMoney"));
                line.put("gnhsbz", text(item, "foodSubsidy"));
                line.put("gngzf", text(item, "commonSubsidy"));
                line.put("gnccts", text(item, "evectionDays"));
                line.put("snjtts", text(item, "trafficDays"));
                line.put("xcts", text(item, "sitingDays"));
                line.put("xcbz", text(item, "sitingServiceSubsidy"));
                JSONObject city = new JSONObject();
                city.put("zje", text(item, "trafficMoney"));
                line.put("snjt", city);
            }
            lines.add(line);
        }
        JSONObject expense = new JSONObject(true);
        expense.put("zje", text(basic, "expenseAmount"));
        expense.put("xcxx", lines);
        JSONObject value = new JSONObject(true);
        value.put("basicInfo", info);
        value.put("skrInfo", payees);
        value.put("EAInfo", expense);
        value.put("flowInfo", bill.getJSONArray("flow"));
        return AppServer.ok(value);
    }

    /** What a new form needs: the person, the option lists, taxes and the settlement phone. */
    private Object allInfo(Request r) {
        JSONObject who = person(r.param("userName"));
        if (who == null) {
            return AppServer.fail("用户不存在");
        }
        JSONObject value = new JSONObject(true);
        value.put("personInfo", who.getJSONObject("personInfo"));
        for (String key : new String[]{"payModeInfo", "budgetTypeInfo", "evectionNatureInfo", "taxsInfo", "gcfwlxInfo", "companyInfo"}) {
            value.put(key, data().get(key));
        }
        value.put("phoneNo", who.getString("phoneNo"));
        value.put("successful", true);
        return value;
    }

    private Object sleepStandard(Request r) {
        JSONObject standards = data().getJSONObject("sleepStandards");
        JSONArray amounts = standards.getJSONArray(r.param("cityNo", "default"));
        if (amounts == null) {
            amounts = standards.getJSONArray("default");
        }
        JSONArray list = new JSONArray();
        for (Object amount : amounts) {
            JSONObject standard = new JSONObject();
            standard.put("sleepStandardName", amount);
            list.add(standard);
        }
        JSONObject choice = new JSONObject();
        JSONArray selected = new JSONArray();
        selected.add(list.get(0));
        choice.put("selectStandardList", selected);
        choice.put("sleepStandardList", list);
        JSONArray value = new JSONArray();
        value.add(choice);
        return AppServer.ok(value);
    }

    private static boolean matches(String value, String wanted) {
        return wanted == null || wanted.isEmpty() || value != null && value.contains(wanted);
    }

    /** A page of [code, description] rows whose code and description hold what was typed. */
    private Object lookup(Request r, String table, String codeKey, String textKey) {
        JSONArray rows = new JSONArray();
        for (Object o : data().getJSONArray(table)) {
            JSONArray row = (JSONArray) o;
            if (matches(row.getString(0), r.param(codeKey)) && matches(row.getString(1), r.param(textKey))) {
                rows.add(row);
            }
        }
        return AppServer.ok(AppServer.page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
    }

    /** The cost types a form's lines take (formCostTypes of chailv.json), from the expense types. */
    private Object formCostTypes(Request r) {
        JSONArray codes = data().getJSONObject("formCostTypes").getJSONArray(r.param("djlxNo", ""));
        JSONArray types = new JSONArray();
        for (Object o : data().getJSONArray("expenseTypes")) {
            JSONArray type = (JSONArray) o;
            if (codes != null && codes.contains(type.getString(0))) {
                JSONObject found = new JSONObject(true);
                found.put("fylxNo", type.getString(0));
                found.put("fylxName", type.getString(1));
                types.add(found);
            }
        }
        return AppServer.ok(types);
    }

    /** A page of projects of the profit centre, each with its WBS elements that match. */
    private Object wbs(Request r) {
        JSONArray projects = new JSONArray();
        for (Object o : data().getJSONArray("wbs")) {
            JSONObject project = (JSONObject) o;
            if (!matches(project.getString("lrzxdm"), r.param("lrzxdm")) || !matches(project.getString("xmms"), r.param("xmms"))) {
                continue;
            }
            JSONArray elements = new JSONArray();
            for (Object e : project.getJSONArray("wbsList")) {
                JSONObject element = (JSONObject) e;
                if (matches(element.getString("wbsys"), r.param("wbsys")) && matches(element.getString("wbsms"), r.param("wbsms"))) {
                    elements.add(element);
                }
            }
            if (!elements.isEmpty()) {
                JSONObject found = new JSONObject(true);
                found.put("xmms", project.getString("xmms"));
                found.put("wbsList", elements);
                projects.add(found);
            }
        }
        return AppServer.ok(AppServer.page(projects, r.intParam("pageNo", 1), r.intParam("pageSize", 3)));
    }

    private static JSONObject filled(JSONObject from, String[] keys) {
        JSONObject out = new JSONObject(true);
        for (String key : keys) {
            out.put(key, text(from, key));
        }
        return out;
    }

    private static JSONObject wrapped(JSONObject row) {
        JSONArray items = new JSONArray();
        items.add(row);
        JSONObject value = new JSONObject();
        value.put("items", items);
        JSONObject reply = new JSONObject();
        reply.put("resultValue", value);
        return reply;
    }

    /** A bill to rework or copy, in the form the new-bill screen reloads it. */
    private Object repeat(Request r) {
        JSONObject bill = bill(r.param("formNo"));
        if (bill == null) {
            return AppServer.fail("单据不存在");
        }
        JSONObject applicant = person(bill.getString("applicant")).getJSONObject("personInfo");
        JSONObject basic = filled(bill.getJSONObject("basic"), BASIC_KEYS);
        JSONObject profit = filled(applicant, PROFIT_KEYS);
        profit.putAll(filled(bill.getJSONObject("basic"), PROFIT_KEYS));
        for (String key : PROFIT_KEYS) {
            if (profit.getString(key).isEmpty()) {
                profit.put(key, text(applicant, key));
            }
        }
        basic.putAll(profit);
        JSONObject payee = filled(applicant, PAYEE_KEYS);
        payee.put("formNo", bill.getString("formNo"));
        JSONArray lines = new JSONArray();
        for (Object o : bill.getJSONArray("items")) {
            JSONObject line = filled((JSONObject) o, ITEM_KEYS);
            if (((JSONObject) o).containsKey("hidecolum")) {
                line.put("hidecolum", ((JSONObject) o).get("hidecolum"));
            }
            lines.add(line);
        }
        JSONObject lineValue = new JSONObject();
        lineValue.put("items", lines);
        JSONObject lineReply = new JSONObject();
        lineReply.put("resultValue", lineValue);
        JSONObject reply = new JSONObject(true);
        reply.put("successful", true);
        reply.put("resultJB", wrapped(basic).toJSONString());
        reply.put("resultYHZH", wrapped(payee).toJSONString());
        reply.put("resultBX", lineReply.toJSONString());
        return reply;
    }

    /**
     * Stores a new bill (a copy or a new form) or the reworked one the app names in formNos, with
     * its lines in the service's keys; "inprocess" sends it to the applicant's approver. A bill
     * needs its cause and each line of a travel form (all but the comprehensive "92") its destination.
     */
    private Object save(Request r, String state) {
        String user = r.param("userName");
        JSONObject who = person(user);
        JSONObject basic = r.params().getJSONObject("basicInfo");
        JSONArray lines = r.params().getJSONArray("items");
        if (who == null || basic == null || lines == null || lines.isEmpty()) {
            return AppServer.fail("单据信息不完整");
        }
        if (text(basic, "expenseCause").trim().isEmpty()) {
            return AppServer.fail("请填写报销事由");
        }
        for (Object line : lines) {
            if (!"92".equals(basic.getString("formNo")) && text((JSONObject) line, "end_addr").isEmpty()) {
                return AppServer.fail("请选择到达地");
            }
        }
        JSONObject bill = "复制".equals(r.param("shjd")) ? null : bill(r.param("formNos"));
        if (bill != null && (!user.equals(bill.getString("applicant")) || "inprocess".equals(bill.getString("state"))
                || "done".equals(bill.getString("state")))) {
            return AppServer.fail("单据不可修改");
        }
        if (bill == null) {
            bill = new JSONObject(true);
            bill.put("formNo", "CL" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + bills().size());
            bill.put("applicant", user);
            bill.put("flow", new JSONArray());
            bills().add(bill);
        }
        String formType = basic.getString("formNo");
        bill.put("costTypeNo", formType);
        bill.put("costTypeName", formType);
        for (Object pc : data().getJSONArray("profitCenters")) {
            for (Object form : ((JSONObject) pc).getJSONArray("djlxList")) {
                if (((JSONObject) form).getString("formNo").equals(formType)) {
                    bill.put("costTypeName", ((JSONObject) form).getString("formName"));
                }
            }
        }
        bill.put("approver", who.getString("approver"));
        bill.put("toDoId", "T" + server.newId().substring(0, 8));
        bill.put("sqsj", now().substring(0, 10));
        bill.put("arriveTime", now());
        basic.put("expenseAmount", text(basic, "expenseAmount").isEmpty() ? "0" : basic.getString("expenseAmount"));
        bill.put("basic", basic);
        JSONArray items = new JSONArray();
        for (Object o : lines) {
            JSONObject line = new JSONObject(true);
            line.putAll((JSONObject) o);
            line.put("departure", text(line, "start_addr"));
            line.put("destination", text(line, "end_addr"));
            items.add(line);
        }
        bill.put("items", items);
        bill.put("state", state);
        flow(bill, user, "inprocess".equals(state) ? "提交" : "保存");
        return AppServer.ok(bill.getString("formNo"));
    }
}
