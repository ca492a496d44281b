/*
 * Serializable bean for the version details nested in ResultValue. Every field is a String that
 * the getters and setters pass through unchanged, with no parsing, defaults or validation, so any
 * numeric, boolean or date meaning is left to the code that reads it.
 */
package nari.mip.console.main.bean;

import java.io.Serializable;

public class VersionEntity  implements Serializable {
    private String build;
    private String upd_log;
    private String url;
    /**
     * Kept as text rather than a boolean, so callers compare the string themselves.
     */
    private String force;
    private String deviceType;
    /**
     * Stored as received; nothing here turns it into a date or compares it.
     */
    private String deadline;
    /**
     * The version is not parsed here, so any comparison between versions happens elsewhere.
     */
    private String verAndroid;
    private String msg;
    private String workerID;
    /**
     * This error message is separate from the one in ResultValue; the two are set on their own.
     */
    private String errmsg;
    private String verify;
    /**
     * The checksum is only stored; nothing in this bean computes or checks it.
     */
    private String androidApkMD5;

    public void setWorkerID(String workerID) {
         this.workerID = workerID;
     }
     public String getWorkerID() {
         return workerID;
     }

    public void setDeviceType(String deviceType) {
         this.deviceType = deviceType;
     }
     public String getDeviceType() {
         return deviceType;
     }

    public void setBuild(String build) {
         this.build = build;
     }
     public String getBuild() {
         return build;
     }

    public void setUpd_log(String upd_log) {
         this.upd_log = upd_log;
     }
     public String getUpd_log() {
         return upd_log;
     }

    public void setUrl(String url) {
         this.url = url;
     }
     public String getUrl() {
         return url;
     }

    public void setForce(String force) {
         this.force = force;
     }
     public String getForce() {
         return force;
     }

    public void setDeadline(String deadline) {
         this.deadline = deadline;
     }
     public String getDeadline() {
         return deadline;
     }

    public void setVerAndroid(String verAndroid) {
         this.verAndroid = verAndroid;
     }
     public String getVerAndroid() {
         return verAndroid;
     }

    public void setMsg(String msg) {
         this.msg = msg;
     }
     public String getMsg() {
         return msg;
     }

    public void setErrmsg(String errmsg) {
         this.errmsg = errmsg;
     }
     public String getErrmsg() {
         return errmsg;
     }

    public void setVerify(String verify) {
         this.verify = verify;
     }
     public String getVerify() {
         return verify;
     }

    public String getAndroidApkMD5() {
        return androidApkMD5;
    }

    public void setAndroidApkMD5(String androidApkMD5) {
        this.androidApkMD5 = androidApkMD5;
    }
}
