/*
 * Plain holder for one network record: name, gps, MAC, type, password and distance, all kept as
 * strings with no parsing or checking.
 */
package com.solnelia.wifi.bean;

public class AvailableWifiInfo {
    /**
     * Each field starts null and stays so until its setter runs, and each getter returns whatever
     * was last set.
     */
    private String name;
    private String gps;
    private String mac;
    private String type;
    private String password;
    private String distance;

    public String getDistance() {
        return distance;
    }

    public String getGps() {
        return gps;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getType() {
        return type;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order inside single quotes, password included, and a
        // null field appears as the text null, for example name='null'.
        return "AvailableWifiInfo{" +
                "name='" + name + '\'' +
                ", gps='" + gps + '\'' +
                ", mac='" + mac + '\'' +
                ", type='" + type + '\'' +
                ", password='" + password + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }
}
