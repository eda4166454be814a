/*
 * Holds six public fields with no behaviour beyond toString, which prints all of them and quotes
 * the five string values.
 */
package com.solnelia.vpn.bean;

public class VpnInfo {
    public int b01;
    public String b02;
    public String b03;
    public String b04;
    public String b05;
    public String b06;

    @Override
    public String toString() {
        return "VpnInfo{" +
                "b01=" + b01 +
                ", b02='" + b02 + '\'' +
                ", b03='" + b03 + '\'' +
                ", b04='" + b04 + '\'' +
                ", b05='" + b05 + '\'' +
                ", b06='" + b06 + '\'' +
                '}';
    }
}
