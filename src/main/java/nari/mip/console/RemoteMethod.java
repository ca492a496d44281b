/*
 * Static helpers that each make one REST call to the console service URL from
 * DefaultSettingsManager: changing the password, logging out, checking a session, and fetching a
 * validation code as text or as an image. Each call builds a new client, sends the request, and
 * reduces the RestResult to a boolean, string or Bitmap. Exceptions are caught, so callers get
 * false or null on any failure. The only shared state is codeIp: getValidateCodeStr sets it from
 * the decrypted response, and resetValidateCode later puts it in front of a code, so the fetch
 * must come first.
 */
package nari.mip.console;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import nari.mip.core.Platform;
import nari.mip.core.configuration.base.DefaultSettingsManager;
import nari.mip.core.rpc.IRestClient;
import nari.mip.core.rpc.RestClient;
import nari.mip.core.rpc.RestResult;
import nari.mip.util.aes.EncryptUtil;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RemoteMethod {
    /**
     * Static and shared by all callers. It is null until a code is fetched, and again after a
     * response with no '#' in it.
     */
    private static String codeIp=null;

    public static boolean modifyPassword(String passwd, String newPassword) {
        boolean success = false;
        try {
            // The cmd header picks the operation on the shared /clientaccess endpoint, and the
            // session cookie comes from the current membership token.
            IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
            client.addHeader("cmd", "MODIFYPASSWD");
            client.addHeader("cookie", "sessionid=" + Platform.getCurrent().getMembership().getToken());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("passwd", passwd);
            jsonObject.put("newpasswd", newPassword);
            jsonObject.put("version", "2.7.0");
            RestResult result = client.postForObject("/clientaccess", jsonObject, RestResult.class, new ArrayList<NameValuePair>());
            // False if the server reports failure; it also stays false if anything above throws.
            success = result.isSuccessful();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return success;
    }

    /**
     *
     * @param code 将随机字符串返回
     * @return
     */
    public static String resetValidateCode(String code) {
        // Example: with codeIp "A" and code "1234" the result is "A#1234"; with codeIp null the
        // code comes back unchanged.
        if (codeIp!=null){
            code=codeIp+"#"+code;
        }
        return code;
    }
    /**
     *
     * @return 将随机字符返回
     */
    public static String getValidateCodeStr() {
        String code= null;
        try {
            IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
            List<NameValuePair> list=new ArrayList<>();
            // The device ID is sent as a form parameter.
            list.add(new BasicNameValuePair("deviceId",Platform.getCurrent().getDevice().getDeviceID()));
            RestResult result = client.post("/rest/mobile/validatecode", list);
            if (result.isSuccessful()){
                code = result.getText();
                code=EncryptUtil.decrypt(code);
                // The decrypted text is split on '#': "X#1234" sets codeIp to "X" and returns
                // "1234", while "1234" alone clears codeIp; any parts after the second are
                // ignored.
                String[] codeStr=code.split("#");
                if (codeStr.length>1){
                    codeIp=codeStr[0];
                    code=codeStr[1];
                }else {
                    // Clearing keeps a prefix from an older response from being reused by
                    // resetValidateCode.
                    codeIp=null;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return code;
    }
    /**
     *
     * @return 将图片字符返回
     */
    public static Bitmap getValidateCode() {
        Bitmap bitmap= null;
        try {
            IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
            JSONObject jsonObject = new JSONObject();

            // Posts an empty JSON body; the image is read from the response stream.
            RestResult result = client.postForObject("/access/adminBasic/validatecode.htm", jsonObject, RestResult.class, new ArrayList<NameValuePair>());

             if (result.isSuccessful()){
                 InputStream in = null;
                 try {
                     in = result.getInputStream();
                     // decodeStream yields null when the bytes are not an image, so a null result
                     // can mean either a failed request or bad data.
                     bitmap = BitmapFactory.decodeStream(in);

                 }catch (Exception e){
                     e.printStackTrace();
                 }finally {
                     // The stream is closed in finally even if decoding throws.
                     if(in != null){
                         try {
                             in.close();
                         } catch (IOException e) {
                             e.printStackTrace();
                         }
                     }
                 }

             }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 平台注销
     * @param token
     * @param deviceId
     */
    public static boolean logout(String token,String deviceId){
        // A null or empty token returns false without any network call.
        if(token == null || "".equals(token)){
            return false;
        }
        boolean success = false;
        try {
            IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
            client.addHeader("cmd", "LOGOUT");
            client.addHeader("cookie", "sessionid=" + token);
            Log.i("平台注销",DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", "2.7.0");
            jsonObject.put("deviceId",deviceId);
            RestResult result = client.postForObject("/clientaccess", jsonObject, RestResult.class, new ArrayList<NameValuePair>());
            // Any exception is swallowed silently, leaving the result false.
            success = result.isSuccessful();
        } catch (Exception ex) {

        }
        return success;
    }

    /**
     * 注销(没有参数)
     * @return
     */
    public static boolean logout() {
        boolean success = false;
        try {
            // The token is read from Platform before a client is built, so a session that is not
            // logged in never reaches the network.
            if(Platform.getCurrent().getMembership().getToken() == null || "".equals(Platform.getCurrent().getMembership().getToken())){
                return false;
            }
            IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
            client.addHeader("cmd", "LOGOUT");
            client.addHeader("cookie", "sessionid=" + Platform.getCurrent().getMembership().getToken());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("version", "2.7.0");
            RestResult result = client.postForObject("/clientaccess", jsonObject, RestResult.class, new ArrayList<NameValuePair>());
            success = result.isSuccessful();
        } catch (Exception ex) {

        }
        return success;
    }
    public static boolean checkSession(String sessionId){
        boolean isValid = false;
        try {

            IRestClient client = RestClient.createDefault(DefaultSettingsManager.getCurrent().getConsoleServiceUrl().toString());
            List<NameValuePair> params=new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("SessionId",sessionId));
            RestResult result= client.post("rest/mobile/token",params);
            isValid = result.isSuccessful();
            // Valid only if the request succeeds and the body's boolean is also true.
            if(isValid){
                isValid = result.getBoolean();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return isValid;
    }
}
