/*
 * Holds two public string values, is_show_vpn and windows_vpn, with no accessors or defaults.
 */
package com.solnelia.wifi.bean;

public class Config {
    public String is_show_vpn;
    public String windows_vpn;
}
