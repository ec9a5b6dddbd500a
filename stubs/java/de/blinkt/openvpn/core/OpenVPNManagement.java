// Stand-in for ics-openvpn's OpenVPNManagement (de.blinkt.openvpn.core): the handle on a running
// connection that OpenVPNService.getManagement() returns.
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {

    /**
     * Ends the connection and reports NOPROCESS / LEVEL_NOTCONNECTED. replaceConnection says a new
     * connection is about to follow. Returns false when the connection had already ended.
     */
    boolean stopVPN(boolean replaceConnection);
}
