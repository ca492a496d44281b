package stub.server.area;

import com.alibaba.fastjson.JSONObject;

import stub.server.AppServer;
import stub.server.Area;

/**
 * Stand-in for the CRM's sign-in (crmLogin), a plain one: the CRM's requests and answers are RSA-mixed
 * with a key pair whose private half only the CRM holds, so the stand-in can read no request and write no
 * answer that the app's public key opens. It answers the sign-in in plain text; the app then takes its own
 * path for an answer it cannot read.
 */
public class CrmArea implements Area {

    @Override
    public void register(AppServer server) {
        server.get("/jlxmsh/crm/rest/unifiedEntranceController/crmLogin", request -> {
            JSONObject answer = new JSONObject(true);
            answer.put("returncode", "1000");
            answer.put("message", server.newId());
            answer.put("username", request.param("module", ""));
            return answer.toJSONString();
        });
    }
}
