// Stand-in for the VPN client library's VpnProfile (the library is not served): the profile the backend
// sends for a node, JSON {"id":1,"name":"...","gateway":"127.0.0.1","port":12345}.
package com.freetech.vpn.data;

import java.io.Serializable;

public class VpnProfile implements Serializable {
    private long id;
    private String name;
    private String gateway;
    private int port;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGateway() {
        return gateway;
    }

    public int getPort() {
        return port;
    }
}
