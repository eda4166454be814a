/*
 * An empty marker type with no fields or behavior of its own.
 */
package com.solnelia.wifi.event;

public class ToSecurityEvent {
}
