package stub.server.area;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.util.Base64;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the CRM's unified entrance (crmLogin, operateImpl), a plain one: the CRM's requests and
 * answers are RSA-mixed with a key pair whose private half only the CRM holds, so the stand-in can read no
 * mixed request and write no answer that the app's public key opens. It keeps what it can read of each
 * request in list "crmRequests" (the path, the plain parameters, the number of RSA blocks of a mixed
 * jsonStr, and the code and parameters of a jsonStr that the app also sends in plain text) and answers in
 * plain text; the app then takes its own path for an answer it cannot read.
 */
public class CrmArea implements Area {

    private static final String ENTRANCE = "/jlxmsh/crm/rest/unifiedEntranceController/";

    @Override
    public void register(AppServer server) {
        server.get(ENTRANCE + "crmLogin", request -> {
            keep(server, request);
            JSONObject answer = new JSONObject(true);
            answer.put("returncode", "1000");
            answer.put("message", server.newId());
            answer.put("username", request.param("module", ""));
            return answer.toJSONString();
        });
        server.any(ENTRANCE + "operateImpl", request -> {
            keep(server, request);
            JSONObject answer = new JSONObject(true);
            answer.put("returncode", "1001");
            answer.put("message", "no answer without the CRM's private key");
            return answer.toJSONString();
        });
    }

    private static void keep(AppServer server, Request request) {
        JSONObject seen = new JSONObject(true);
        seen.put("path", request.path().substring(request.path().lastIndexOf('/') + 1));
        for (String name : request.params().keySet()) {
            if (!"jsonStr".equals(name)) {
                seen.put(name, request.param(name));
            }
        }
        String jsonStr = request.param("jsonStr");
        JSONObject plain = null;
        try {
            plain = JSON.parseObject(jsonStr);
        } catch (RuntimeException mixed) {
            try {
                String blob = jsonStr.contains("%") ? URLDecoder.decode(jsonStr, "UTF-8") : jsonStr;
                seen.put("rsaBlocks", Base64.getMimeDecoder().decode(blob).length / 128);
            } catch (Exception notBase64) {
                seen.put("unreadable", jsonStr);
            }
        }
        if (plain != null) {
            seen.put("code", plain.getString("code"));
            seen.put("requesttype", plain.getString("requesttype"));
            seen.put("params", items(plain.getString("itemJson")));
        }
        server.list("crmRequests").add(seen);
    }

    /** The itemJson's ParameterObjects as name -> value (an object item as it is). */
    private static JSONObject items(String itemJson) {
        Object items = itemJson == null ? null : JSON.parse(itemJson);
        if (!(items instanceof JSONArray)) {
            return items instanceof JSONObject ? (JSONObject) items : new JSONObject();
        }
        JSONObject byName = new JSONObject(true);
        for (Object item : (JSONArray) items) {
            byName.put(((JSONObject) item).getString("name"), ((JSONObject) item).get("vaule"));
        }
        return byName;
    }
}
