/*
 * Carries sixteen login-session strings between processes as a Parcelable. The SSO service fills
 * it, ISSOService writes it with writeToParcel behind a presence marker, and the other side
 * rebuilds it through CREATOR and the Parcel constructor. Both sides handle the fields as plain
 * strings in one fixed order, so a null field arrives as null. Thirteen fields have a getter and
 * setter. platformState, sysId and sysName have only getters, so they get values solely from a
 * parcel.
 */
package nari.mip.core.service.sso;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单点登录信息，由 SSO 服务在登录后保存并经绑定接口交给各应用。
 */
public class SSOInfo implements Parcelable {

    /**
     * The declaration order here is also the parcel order; ports are kept as text like every other
     * field.
     */
    private String onlineLogined;
    private String token;
    private String userName;
    private String password;
    private String userAlias;
    private String userDep;
    private String consoleServiceUrl;
    private String baseServiceUrl;
    private String msgServerHost;
    private String msgServerPort;
    private String workflowHost;
    private String workflowPort;
    private String deviceId;
    private String platformState;
    private String sysId;
    private String sysName;

    public SSOInfo() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. A parcel carries no field
     * names, so adding, removing or reordering a field in one method but not the other shifts
     * every later value, for instance putting the token into userName.
     */
    protected SSOInfo(Parcel in) {
        onlineLogined = in.readString();
        token = in.readString();
        userName = in.readString();
        password = in.readString();
        userAlias = in.readString();
        userDep = in.readString();
        consoleServiceUrl = in.readString();
        baseServiceUrl = in.readString();
        msgServerHost = in.readString();
        msgServerPort = in.readString();
        workflowHost = in.readString();
        workflowPort = in.readString();
        deviceId = in.readString();
        platformState = in.readString();
        sysId = in.readString();
        sysName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(onlineLogined);
        dest.writeString(token);
        dest.writeString(userName);
        dest.writeString(password);
        dest.writeString(userAlias);
        dest.writeString(userDep);
        dest.writeString(consoleServiceUrl);
        dest.writeString(baseServiceUrl);
        dest.writeString(msgServerHost);
        dest.writeString(msgServerPort);
        dest.writeString(workflowHost);
        dest.writeString(workflowPort);
        dest.writeString(deviceId);
        dest.writeString(platformState);
        dest.writeString(sysId);
        dest.writeString(sysName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. ISSOService calls createFromParcel only after reading a nonzero
     * marker, and newArray lets typed arrays be unparcelled.
     */
    public static final Creator<SSOInfo> CREATOR = new Creator<SSOInfo>() {
        @Override
        public SSOInfo createFromParcel(Parcel in) {
            return new SSOInfo(in);
        }

        @Override
        public SSOInfo[] newArray(int size) {
            return new SSOInfo[size];
        }
    };

    public String getOnlineLogined() {
        return onlineLogined;
    }

    public void setOnlineLogined(String onlineLogined) {
        this.onlineLogined = onlineLogined;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    public String getUserDep() {
        return userDep;
    }

    public void setUserDep(String userDep) {
        this.userDep = userDep;
    }

    public String getConsoleServiceUrl() {
        return consoleServiceUrl;
    }

    public void setConsoleServiceUrl(String consoleServiceUrl) {
        this.consoleServiceUrl = consoleServiceUrl;
    }

    public String getBaseServiceUrl() {
        return baseServiceUrl;
    }

    public void setBaseServiceUrl(String baseServiceUrl) {
        this.baseServiceUrl = baseServiceUrl;
    }

    public String getMsgServerHost() {
        return msgServerHost;
    }

    public void setMsgServerHost(String msgServerHost) {
        this.msgServerHost = msgServerHost;
    }

    public String getMsgServerPort() {
        return msgServerPort;
    }

    public void setMsgServerPort(String msgServerPort) {
        this.msgServerPort = msgServerPort;
    }

    public String getWorkflowHost() {
        return workflowHost;
    }

    public void setWorkflowHost(String workflowHost) {
        this.workflowHost = workflowHost;
    }

    public String getWorkflowPort() {
        return workflowPort;
    }

    public void setWorkflowPort(String workflowPort) {
        this.workflowPort = workflowPort;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPlatformState() {
        return platformState;
    }

    public String getSysId() {
        return sysId;
    }

    public String getSysName() {
        return sysName;
    }
}
