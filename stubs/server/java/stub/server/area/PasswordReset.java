package stub.server.area;

import com.alibaba.fastjson.JSONObject;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's reset of an employee's portal password by an administrator (the employee
 * look-up before it is the hotel area's getHotelStayUser): only a user granted the reset module (050) may
 * reset, and the employee's password in users.json becomes the initial one.
 */
public class PasswordReset implements Area {

    static final String INITIAL_PASSWORD = "Nari@123456";

    @Override
    public void register(AppServer server) {
        server.post("/jlxmsh/common/rest/commonController/resetPassword", this::reset);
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
