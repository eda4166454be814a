/*
 * An immutable pair of strings; the scanner fills name with the address when the name lookup fails
 * or times out.
 */
package device;

/**
 * One host found on the local network. name is its host name, or the address when it has none.
 */
public class LanDevice {
    public final String address;
    public final String name;

    public LanDevice(String address, String name) {
        this.address = address;
        this.name = name;
    }
}
