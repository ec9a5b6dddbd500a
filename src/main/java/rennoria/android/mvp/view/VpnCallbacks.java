package rennoria.android.mvp.view;

import de.blinkt.openvpn.VpnProfile;

/**
 * Hooks for pushing VPN status and profile changes and for starting or stopping the connection.
 */
public interface VpnCallbacks {

    void updateStatus(String message, int flags, int traffic, int bytesIn, int bytesOut);

    void applyProfile(VpnProfile vpnProfile);

    void connect();

    void disconnect();
}
