package stub.server.area;

import stub.server.AppServer;
import stub.server.Area;
import stub.server.Request;

/**
 * Stand-in for the portal's connectParam service, which tells the app which network it is on: "1" the
 * intranet (reached through the VPN), "2" the internet. The answer is emm.json's "network".
 */
public class ConnectParam implements Area {

    @Override
    public void register(AppServer server) {
        server.get("/weixin/rest/app/connectParam", this::connectParam);
    }

    private Object connectParam(Request request) {
        return request.server().object("emm").getString("network");
    }
}
