package stub.server.area;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import nari.com.baselibrary.utils.Md5Utils;
import nari.mobile.core.util.AESUtil;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the app server's account paths: registration and password reset with an SMS code
 * (the SMS gateway is the server's: each SMS it sends is kept in list("sms") (to, text), which the phone
 * shows, and the code per user in object("smsCodes"), checked as the app sends it back, MD5 of code + the
 * app's salt), inviting a colleague (list("invites")), the
 * person's profile (personProfiles.json), changing the password, and the app's versions (appVersions.json:
 * the update check, the what's-new list with one page per version, and the feature introduction page that
 * the app loads from a fixed host through the proxy: all versions, and the version line "txt" that the page's
 * changeVersion() fills, as the screen's own changeVersion() does with the installed version).
 * A changed password comes as the app's salted MD5 (salt first) followed by an RSA-mixed copy whose private
 * key only the real server holds: the stand-in keeps the salted MD5 and checks later logins against it; it
 * cannot read the mixed old password, so the session's user stands for the proof of it.
 */
public class AccountArea implements Area {

    static final String SMS_SALT = "SMS_CODE_SALT_PLACEHOLDER";
    /** The key that the ISC server shares with the app's AESUtil for the login password. */
    private static final String ISC_KEY = "YOUR_ISC_AES_KEY";
    /** Hex length of the app's salted MD5 (12 bytes of salt, 16 of digest). */
    private static final int SALTED_MD5_HEX = 56;
    private final Random random = new Random();

    @Override
    public void register(AppServer server) {
        server.post("/jlxmsh/app/rest/tbdycode/sendDyCodeSMS", this::sendCode);
        server.post("/jlxmsh/app/rest/tbdycode/registerDyCode", this::registerWithCode);
        server.post("/jlxmsh/app/rest/tbdycode/invite", this::invite);
        server.post("/jlxmsh/common/rest/grzcxx/findPersonInfo", this::personInfo);
        server.post("/jlxmsh/UserInfo/rest/utils/changePw", this::changePassword);
        server.post("/jlxmsh/app/rest/tbdycode/updateApp", this::updateApp);
        server.post("/jlxmsh/app/rest/tbdycode/appVersionList", this::versionList);
        server.get("/jlxmsh/app/rest/tbdycode/versionPage/{version}", this::versionPage);
        server.get("/test/intro0210.html", this::introPage);
    }

    /** Whether the password that the app sends (AES, as AESUtil encrypts it) is the user's. */
    static boolean passwordMatches(JSONObject user, String sent) {
        if (user.getString("password") != null) {
            return AESUtil.encrypt(user.getString("password")).equals(sent);
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ISC_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            String plain = new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
            return saltedMd5Matches(user.getString("passwordHash"), plain);
        } catch (Exception unreadable) {
            return false;
        }
    }

    /** Whether a plain password is the user's: the one users.json gives, or the one kept since a change. */
    static boolean plainPasswordMatches(JSONObject user, String plain) {
        try {
            return user.getString("password") != null ? user.getString("password").equals(plain)
                    : saltedMd5Matches(user.getString("passwordHash"), plain);
        } catch (Exception unreadable) {
            return false;
        }
    }

    /** hex = salt (12 bytes) + MD5(salt + password), as Md5encyptUtil makes it. */
    private static boolean saltedMd5Matches(String hex, String password) throws Exception {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(bytes, 0, 12);
        md.update(password.getBytes(StandardCharsets.UTF_8));
        byte[] digest = md.digest();
        for (int i = 0; i < digest.length; i++) {
            if (digest[i] != bytes[12 + i]) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSaltedMd5(String hex) {
        return hex != null && hex.length() >= SALTED_MD5_HEX && hex.substring(0, SALTED_MD5_HEX).matches("[0-9a-f]+");
    }

    /** "Sends" a new 6-digit code to the user's mobile: it is kept until used or replaced. */
    private Object sendCode(Request request) {
        String workId = request.param("workerID");
        JSONObject user = request.server().findUser(workId);
        if (user == null) {
            return AppServer.fail("员工编号不存在，请核对后重新输入");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        request.server().object("smsCodes").put(workId, code);
        String mobile = user.getJSONObject("personInfo").getString("personMobile");
        JSONObject sms = new JSONObject(true);
        sms.put("to", mobile);
        sms.put("text", "您的验证码是" + code + "，请勿泄露给他人。");
        request.server().list("sms").add(sms);
        JSONObject reply = AppServer.ok("验证码已发送至尾号" + mobile.substring(mobile.length() - 4) + "的手机，请注意查收");
        reply.put("phoneNumber", mobile); // the mall's pay-password screens show it
        return reply;
    }

    /**
     * With an empty passWord: registration (the portal password stays); else a new password, sent as the
     * salted MD5 followed by the password in Base64, which must agree.
     */
    private Object registerWithCode(Request request) throws Exception {
        String workId = request.param("workerID");
        JSONObject user = request.server().findUser(workId);
        String code = request.server().object("smsCodes").getString(workId);
        if (user == null || code == null || !Md5Utils.get32MD5Str(code + SMS_SALT).equals(request.param("smsCode"))) {
            return AppServer.fail("验证码错误或已失效，请重新获取");
        }
        String passWord = request.param("passWord", "");
        if (passWord.isEmpty()) {
            request.server().object("smsCodes").remove(workId);
            user.put("registered", true);
            return AppServer.ok("恭喜您，注册成功");
        }
        String plain = isSaltedMd5(passWord) ? new String(Base64.getMimeDecoder().decode(passWord.substring(SALTED_MD5_HEX)),
                StandardCharsets.UTF_8) : null;
        if (plain == null || !saltedMd5Matches(passWord.substring(0, SALTED_MD5_HEX), plain)) {
            return AppServer.fail("密码格式不正确");
        }
        request.server().object("smsCodes").remove(workId);
        user.put("password", plain);
        user.remove("passwordHash");
        user.put("registered", true);
        return AppServer.ok("密码设置成功");
    }

    /** An invitation SMS to an employee who has not registered yet. */
    private Object invite(Request request) {
        String workId = request.param("workerID");
        JSONObject user = request.server().findUser(workId);
        if (user == null) {
            return AppServer.fail("员工编号不存在，请核对后重新输入");
        }
        if (user.getBooleanValue("registered")) {
            return AppServer.fail("该员工已注册，无需邀请");
        }
        JSONObject invite = new JSONObject(true);
        invite.put("workerID", workId);
        invite.put("phone", request.param("phone"));
        invite.put("busType", request.param("busType"));
        invite.put("inviter", request.userId());
        request.server().list("invites").add(invite);
        return AppServer.ok("邀请短信已发送至" + request.param("phone"));
    }

    private Object personInfo(Request request) {
        JSONObject profile = request.server().find("personProfiles", "ygbm", request.param("ygbm"));
        return profile == null ? AppServer.fail("未查询到人员信息") : AppServer.ok(profile);
    }

    /** Answers {code, msg}: "0" when the session's user now has the new password. */
    private Object changePassword(Request request) {
        JSONObject user = request.user();
        String newPwd = request.param("newPwd");
        JSONObject reply = new JSONObject(true);
        if (user == null) {
            reply.put("code", "1");
            reply.put("msg", "登录已失效，请重新登录");
        } else if (request.param("oldPwd") == null || !isSaltedMd5(newPwd)) {
            reply.put("code", "1");
            reply.put("msg", "密码格式不正确");
        } else {
            user.remove("password");
            user.put("passwordHash", newPwd.substring(0, SALTED_MD5_HEX));
            reply.put("code", "0");
            reply.put("msg", "密码修改成功，请重新登录");
        }
        return reply;
    }

    /** Whether version a is older than b, part by part ("1.9" < "1.10"). */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    /** The newest version; verify "1" when it is newer than the app's verAndroid. */
    private Object updateApp(Request request) {
        JSONObject newest = null;
        for (Object item : request.server().list("appVersions")) {
            JSONObject version = (JSONObject) item;
            if (newest == null || older(newest.getString("version"), version.getString("version"))) {
                newest = version;
            }
        }
        String installed = request.param("verAndroid", "0");
        JSONObject data = new JSONObject(true);
        data.put("workerID", request.param("workerID"));
        data.put("deviceType", request.param("deviceType"));
        if (newest == null || !older(installed, newest.getString("version"))) {
            data.put("verify", "0");
            data.put("msg", "当前已是最新版本");
        } else {
            data.put("verify", "1");
            data.put("verAndroid", newest.getString("version"));
            data.put("build", newest.getString("build"));
            data.put("upd_log", newest.getString("upd_log"));
            data.put("force", newest.getString("force"));
            data.put("url", request.server().baseUrl() + "/jlxmsh/app/download/" + newest.getString("version") + ".apk");
        }
        JSONObject value = new JSONObject(true);
        value.put("oprst", "0");
        value.put("data", data);
        return AppServer.ok(value);
    }

    /** The versions up to the app's own, newest first, each linking to its page. */
    private Object versionList(Request request) {
        String installed = request.param("version", "0");
        List<JSONObject> shown = new ArrayList<>();
        for (Object item : request.server().list("appVersions")) {
            JSONObject version = (JSONObject) item;
            if (!older(installed, version.getString("version"))) {
                JSONObject row = new JSONObject(true);
                row.put("versionDesc", version.getString("versionDesc"));
                row.put("createTime", version.getString("createTime"));
                row.put("linkUrl", request.server().baseUrl() + "/jlxmsh/app/rest/tbdycode/versionPage/" + version.getString("version"));
                row.put("version", version.getString("version"));
                shown.add(row);
            }
        }
        shown.sort((a, b) -> older(a.getString("version"), b.getString("version")) ? 1 : -1);
        JSONObject value = new JSONObject(true);
        value.put("resultValue", new JSONArray(new ArrayList<Object>(shown)));
        return AppServer.ok(value);
    }

    private Object versionPage(Request request) {
        JSONObject version = request.server().find("appVersions", "version", request.pathParam("version"));
        if (version == null) {
            return new Request.Reply(404, "text/plain;charset=UTF-8", new byte[0]);
        }
        String html = "<html><body><h3>V" + version.getString("version") + "</h3><p>" + version.getString("upd_log") + "</p></body></html>";
        return new Request.Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private Object introPage(Request request) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>功能介绍</title></head><body><h3>功能介绍</h3>");
        String newest = "0";
        for (Object item : request.server().list("appVersions")) {
            JSONObject version = (JSONObject) item;
            html.append("<p>").append(version.getString("versionDesc")).append("：").append(version.getString("upd_log")).append("</p>");
            newest = older(newest, version.getString("version")) ? version.getString("version") : newest;
        }
        html.append("<p id=\"txt\"></p><script>function changeVersion() {document.getElementById('txt').innerHTML='(当 前 版 本 号 V")
                .append(newest).append(")';}</script></body></html>");
        return new Request.Reply(200, "text/html;charset=UTF-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }
}
