// Stand-in for ics-openvpn's ConnectionStatus (de.blinkt.openvpn.core): the state levels VpnStatus
// reports in the "status" extra of the VPN_STATUS broadcast.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    LEVEL_CONNECTED,
    LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
    LEVEL_NOTCONNECTED,
    LEVEL_WAITING_FOR_USER_INPUT,
    UNKNOWN_LEVEL
}
