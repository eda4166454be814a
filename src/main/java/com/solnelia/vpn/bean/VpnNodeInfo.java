/*
 * Serializable holder for one VPN node, with values b01 to b05 plus an IP address, a measured
 * delay and a selection flag, each reached through a plain getter and setter.
 */
package com.solnelia.vpn.bean;

import java.io.Serializable;

/**
 * Java serialization needs every field type to be serializable; all eight fields here are
 * primitives or String.
 */
public class VpnNodeInfo implements Serializable {

    private int b01;
    private String b02;
    private String b03;

    /**
     * Plain boolean with no change notification; Location keeps its own separate observable flag
     * for the screen.
     */
    private boolean isCheck;

    private String b04;
    private int b05;

    private String ipAddr;
    private int delay;

    public int getB01() {
        return b01;
    }

    public String getB02() {
        return b02;
    }

    public String getB03() {
        return b03;
    }

    public String getB04() {
        return b04;
    }

    public int getB05() {
        return b05;
    }

    public int getDelay() {
        return delay;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setB01(int b01) {
        this.b01 = b01;
    }

    public void setB02(String b02) {
        this.b02 = b02;
    }

    public void setB03(String b03) {
        this.b03 = b03;
    }

    public void setB04(String b04) {
        this.b04 = b04;
    }

    public void setB05(int b05) {
        this.b05 = b05;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    @Override
    public String toString() {
        // Null strings print as 'null' inside the quotes.
        return "VpnNodeInfo{" +
                "b01=" + b01 +
                ", b02='" + b02 + '\'' +
                ", b03='" + b03 + '\'' +
                ", isCheck=" + isCheck +
                ", b04='" + b04 + '\'' +
                ", b05=" + b05 +
                ", ipAddr='" + ipAddr + '\'' +
                ", delay=" + delay +
                '}';
    }
}
