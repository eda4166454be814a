/*
 * Event carrying one flag, isAuto, which the no-argument constructor leaves false.
 */
package com.solnelia.wifi.event;

public class ToVpnEvent {
    public boolean isAuto = false;

    public ToVpnEvent(boolean isAuto) {
        this.isAuto = isAuto;
    }

    public ToVpnEvent() {
    }
}
