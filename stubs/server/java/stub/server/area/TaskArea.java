package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's handling of a notice's approval step (notice/rest/noticebaseinfo
 * sendBpm, backProcess) and a process's record (bpm_extend getProcessRecord): the session user's
 * open work item in workitems.json is closed as approved or rejected, and a process's record lists
 * its work items in order.
 */
public class TaskArea implements Area {

    @Override
    public void register(AppServer server) {
        server.post("/jlxmsh/notice/rest/noticebaseinfo/sendBpm", r -> close(r, "通过", "审批通过"));
        server.post("/jlxmsh/notice/rest/noticebaseinfo/backProcess", r -> close(r, "驳回", "已驳回"));
        server.any("/jlxmsh/bpm_extend/rest/wfoperate/getProcessRecord", this::record);
    }

    private Object close(Request request, String result, String answer) {
        String userId = request.userId();
        if (userId == null) {
            return AppServer.fail("用户未登录");
        }
        for (Object item : Workflow.mine(request.server(), userId, false)) {
            JSONObject row = (JSONObject) item;
            if (row.getString("WORKITEMID").equals(request.param("workItemId"))) {
                row.put("done", true);
                row.put("RESULT", result);
                row.put("ENDTIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return AppServer.ok(answer);
            }
        }
        return AppServer.fail("待办不存在或已处理");
    }

    private Object record(Request request) {
        JSONArray steps = new JSONArray();
        for (Object item : request.server().list("workitems")) {
            JSONObject row = (JSONObject) item;
            if (row.getString("PROCESSINSTID").equals(request.param("processInstId"))) {
                JSONObject step = new JSONObject(true);
                step.put("activityParticipant", row.getString("PARTINAME"));
                step.put("finishTime", row.getString("ENDTIME"));
                step.put("currentState", row.getBooleanValue("done") ? "已完成" : "运行");
                step.put("activityLog", row.getString("WORKITEMNAME") + (row.containsKey("RESULT") ? " " + row.getString("RESULT") : ""));
                steps.add(step);
            }
        }
        return AppServer.ok(steps);
    }
}
