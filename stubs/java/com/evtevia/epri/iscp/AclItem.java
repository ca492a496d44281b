package com.evtevia.epri.iscp;

import java.net.InetAddress;

/**
 * Stand-in for the ISCP secure-channel SDK's ACL entry: a remote address and port (mAddr1, mPort1) reached through
 * a local address and port (mAddr2, mPort2).
 */
public class AclItem {
    public InetAddress mAddr1;
    public InetAddress mAddr2;
    public int mPort1;
    public int mPort2;
}
