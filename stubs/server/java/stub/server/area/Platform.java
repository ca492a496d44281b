package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's login and platform paths: registration check (data.verify "1": not yet
 * registered), ISC login (users.json),
 * theme (theme.json), the user's roles, person info and granted modules (users.json, modules.json),
 * exception upload, the workbench banner (banners.json; an h5 one's page a path of this server), the pictures
 * below /jlxmsh/static/ at any depth (banners, news, goods, theme: served as plain placeholders) and the
 * module-use audit.
 */
public class Platform implements Area {

    @Override
    public void register(AppServer server) {
        server.post("/jlxmsh/app/rest/tbdycode/checkIsRegister", this::checkIsRegister);
        server.post("/jlxmsh/iscintegrate/rest/common/loginuser/validate", this::validate);
        server.any("/jlxmsh/iscintegrate/rest/common/loginuser/loginout", this::loginout);
        server.post("/jlxmsh/common/rest/commonController/getThemeInfo", this::themeInfo);
        server.post("/jlxmsh/common/rest/commonController/getUserRoles", this::userRoles);
        server.post("/jlxmsh/common/rest/commonController/appException", this::appException);
        server.any("/jlxmsh/common/rest/commonController/moduleAudit", this::moduleAudit);
        server.any("/jlxmsh/common/rest/lunbo/getLunBoPicture", this::banners);
        server.get("/jlxmsh/static/{name*}", this::picture);
    }

    /** oprst "0" with msg "用户密码已修改" lets the app log in; an unregistered user is asked to register. */
    private Object checkIsRegister(Request request) {
        JSONObject user = request.server().findUser(request.param("workerID"));
        JSONObject value = new JSONObject(true);
        if (user == null) {
            value.put("oprst", "1");
            value.put("errmsg", "工号不存在，请核对后重新输入");
        } else {
            value.put("oprst", "0");
            JSONObject data = new JSONObject();
            data.put("msg", user.getBooleanValue("registered") ? "用户密码已修改" : "用户未注册");
            data.put("verify", user.getBooleanValue("registered") ? "0" : "1");
            value.put("data", data);
        }
        return AppServer.ok(value);
    }

    /** The password comes as the app encrypts it (AESUtil): checked against the user's (see AccountArea). */
    private Object validate(Request request) throws Exception {
        String workId = request.param("userName");
        JSONObject user = request.server().findUser(workId);
        if (user == null) {
            return AppServer.fail("用户验证失败：用户不存在");
        }
        if (!AccountArea.passwordMatches(user, request.param("password"))) {
            return AppServer.fail("用户名或密码不正确");
        }
        request.login(workId);
        JSONObject value = new JSONObject(true);
        value.put("id", user.getString("iscId"));
        value.put("userName", workId);
        value.put("name", user.getJSONObject("personInfo").getString("userName"));
        return AppServer.ok(value);
    }

    private Object loginout(Request request) {
        if (request.userId() == null) {
            return AppServer.fail("用户未登录");
        }
        request.logout();
        return AppServer.ok(null);
    }

    private Object themeInfo(Request request) {
        JSONObject theme = request.server().object("theme");
        if (!"true".equals(theme.getString("isValid"))) {
            return AppServer.fail("暂无有效主题");
        }
        JSONObject shown = linked(request, theme);
        JSONObject icons = new JSONObject(true);
        for (String moduleId : theme.getJSONObject("themeChangeIconConfigMap").keySet()) {
            icons.put(moduleId, linked(request, theme.getJSONObject("themeChangeIconConfigMap").getJSONObject(moduleId)));
        }
        shown.put("themeChangeIconConfigMap", icons);
        return AppServer.ok(shown);
    }

    /** A copy whose pictures named by a path ("/jlxmsh/static/...") are addresses on this server. */
    private static JSONObject linked(Request request, JSONObject item) {
        JSONObject shown = (JSONObject) item.clone();
        for (String key : item.keySet()) {
            if (key.endsWith("ImageUrl") && item.getString(key).startsWith("/")) {
                shown.put(key, request.server().baseUrl() + item.getString(key));
            }
        }
        return shown;
    }

    /** The session user's person info, unread counts and granted modules (in the user's order). */
    private Object userRoles(Request request) {
        AppServer server = request.server();
        JSONObject user = request.user();
        if (user == null) {
            return AppServer.fail("用户未登录");
        }
        JSONArray modules = new JSONArray();
        for (Object id : user.getJSONArray("modules")) {
            JSONObject module = server.find("modules", "moduleId", id);
            if (module != null) {
                modules.add(module);
            }
        }
        JSONObject counts = new JSONObject(true);
        for (String name : new String[]{"noticeCount", "newsCount", "daibanCount"}) {
            counts.put(name, server.count(name, user.getString("workId")));
        }
        JSONObject reply = AppServer.ok(modules);
        reply.put("messageCount", counts);
        reply.put("personInfo", user.getJSONObject("personInfo"));
        return reply;
    }

    private Object appException(Request request) {
        JSONObject report = new JSONObject(true);
        report.putAll(request.params());
        report.put("time", System.currentTimeMillis());
        request.server().list("appExceptions").add(report);
        return AppServer.ok(request.server().list("appExceptions").size());
    }

    /** Counts a use of a module by a user; the answer is that user's count for it. */
    private Object moduleAudit(Request request) {
        AppServer server = request.server();
        String moduleId = request.param("moduleId");
        String userId = request.param("userId");
        if (server.find("modules", "moduleId", moduleId) == null) {
            return AppServer.fail("模块不存在：" + moduleId);
        }
        JSONObject use = new JSONObject(true);
        use.put("moduleId", moduleId);
        use.put("userId", userId);
        server.list("moduleAudits").add(use);
        int count = 0;
        for (Object item : server.list("moduleAudits")) {
            JSONObject row = (JSONObject) item;
            if (moduleId.equals(row.getString("moduleId")) && String.valueOf(userId).equals(row.getString("userId"))) {
                count++;
            }
        }
        return AppServer.ok(count);
    }

    /** A bare JSON array of the banners shown on this network ("vpn" 1 intranet, 2 internet; none: both). */
    private Object banners(Request request) {
        String vpn = request.param("vpn", "2");
        JSONArray banners = new JSONArray();
        for (Object item : request.server().list("banners")) {
            JSONObject banner = (JSONObject) item;
            if (banner.getString("vpn") == null || vpn.equals(banner.getString("vpn"))) {
                JSONObject shown = (JSONObject) banner.clone();
                shown.remove("vpn");
                shown.put("imgUrl", request.server().baseUrl() + "/jlxmsh/static/" + banner.getString("picture"));
                shown.remove("picture");
                if (banner.getString("sourceUrl").startsWith("/")) {
                    shown.put("sourceUrl", request.server().baseUrl() + banner.getString("sourceUrl")); // a page of this server
                }
                banners.add(shown);
            }
        }
        return banners;
    }

    /** A plain placeholder picture, one solid colour per name. */
    private Object picture(Request request) throws Exception {
        String name = request.pathParam("name");
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new Request.Reply(200, "image/png", out.toByteArray());
    }
}
