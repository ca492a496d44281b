package android.app.enterprise;

/**
 * Stand-in for Samsung's enterprise SDK Wi-Fi profile: the network and its EAP credentials.
 */
public class WifiAdminProfile {

    public String ssid;
    public String security;
    public String phase2;
    public String userIdentity;
    public String password;
    public String anonymousIdentity;
    public String caCertificate;
    public String clientCertification;
}
