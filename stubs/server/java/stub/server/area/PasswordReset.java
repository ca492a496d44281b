package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's employee look-up (by work id or by name, from users.json) and the
 * administrator's reset of an employee's portal password: only a user granted the reset module (050) may
 * reset, and the employee's password becomes the initial one.
 */
public class PasswordReset implements Area {

    static final String INITIAL_PASSWORD = "Nari@123456";

    @Override
    public void register(AppServer server) {
        server.post("/jlxmsh/hotel/rest/order/getHotelStayUser", this::stayUsers);
        server.post("/jlxmsh/common/rest/commonController/resetPassword", this::reset);
    }

    private Object stayUsers(Request request) {
        JSONArray found = new JSONArray();
        for (Object item : request.server().list("users")) {
            JSONObject user = (JSONObject) item;
            JSONObject info = user.getJSONObject("personInfo");
            if (user.getString("workId").equals(request.param("userId"))
                    || request.param("userName") != null && info.getString("userName").contains(request.param("userName"))) {
                JSONObject row = new JSONObject(true);
                row.put("stayUserId", user.getString("workId"));
                row.put("stayUserName", info.getString("userName"));
                row.put("comName", info.getString("comName"));
                row.put("depName", info.getString("depName"));
                row.put("positionName", info.getString("personTitle"));
                row.put("tel", info.getString("personMobile"));
                found.add(row);
            }
        }
        return AppServer.ok(found);
    }

    private Object reset(Request request) {
        JSONObject admin = request.server().findUser(request.param("currentUserId"));
        if (admin == null || !admin.getJSONArray("modules").contains("050")) {
            return AppServer.fail("您没有重置密码的权限");
        }
        JSONObject target = request.server().findUser(request.param("targetUserId"));
        if (target == null) {
            return AppServer.fail("员工号不存在");
        }
        target.put("password", INITIAL_PASSWORD);
        return AppServer.ok(target.getJSONObject("personInfo").getString("userName") + "的密码已重置为初始密码");
    }
}
