package com.evtevia.epri.iscp;

/**
 * Stand-in for the ISCP secure-channel SDK's callback: log lines and the end of the channel.
 */
public interface ProxySocketImplFactoryCallback {
    void onIscpLog(String reason);

    void onIscpStop();
}
