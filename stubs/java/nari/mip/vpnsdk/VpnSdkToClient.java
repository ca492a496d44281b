package nari.mip.vpnsdk;

/**
 * Stand-in for the VPN maker's native client. There is no tunnel to build here (the servers are
 * reached directly): the client counts as connected from the start, so the secure gate reports
 * "connected" (status true, type 17) at once; initializing connects again at once, and stopping
 * disconnects.
 */
public class VpnSdkToClient {

    private static volatile boolean connected = true;

    public static boolean doInit(String host, String port, String appPath, int apiVersion) {
        connected = true;
        return true;
    }

    public static void stopVpnClient(String appPath, int apiVersion) {
        connected = false;
    }

    public static boolean getConnectStatus() {
        return connected;
    }

    /** The failure status of the last connection: 0, as connecting never fails here. */
    public static int getConnectFailedStatus(int apiVersion) {
        return 0;
    }
}
