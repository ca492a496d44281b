/*
 * Holds what a message-server login needs: user name, password, a remember flag and the XMPP host.
 * XmppConnectionManager reads the host when it builds a connection, and LoginTask passes the user
 * name and password to login.
 */
package nari.mip.msg.model;

/**
 * 消息服务的登录设置：用户名、密码、是否记住与服务器地址。
 */
public class LoginConfig {

    private String username;
    private String password;
    private boolean remember;
    private String xmppHost;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isRemember() {
        return remember;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public String getXmppHost() {
        return xmppHost;
    }

    public void setXmppHost(String xmppHost) {
        this.xmppHost = xmppHost;
    }
}
