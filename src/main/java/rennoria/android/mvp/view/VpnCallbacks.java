/*
 * Declares callbacks for posting a channel status update by resource ids, applying a VpnProfile,
 * and connecting or disconnecting.
 */
package rennoria.android.mvp.view;

import de.blinkt.openvpn.VpnProfile;

public interface VpnCallbacks {

    void updateStatus(String channelId, int channelNameResId, int iconResId, int titleResId, int textResId);

    void applyProfile(VpnProfile vpnProfile);

    void connect();

    void disconnect();
}
