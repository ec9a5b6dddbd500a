// Stand-in for ics-openvpn's ProfileManager (de.blinkt.openvpn.core): keeps the profiles the app
// adds, in memory, so the service can find the one it is started with.
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {

    private static ProfileManager instance;

    private final Map<String, VpnProfile> profiles = new HashMap<>();

    private ProfileManager() {
    }

    public static synchronized ProfileManager getInstance(Context context) {
        VpnStatus.init(context);
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    /** Profiles live in memory here, so saving one is keeping it. */
    public void saveProfile(Context context, VpnProfile profile) {
        addProfile(profile);
    }

    /**
     * Marks that no profile is connected any more. The stand-in keeps no record of the last
     * connected profile (nothing reconnects it later), so there is nothing to clear; stopping the
     * tunnel itself is OpenVPNManagement.stopVPN.
     */
    public static void setConnectedVpnProfileDisconnected(Context context) {
    }

    static VpnProfile get(Context context, String uuid) {
        ProfileManager manager = getInstance(context);
        synchronized (manager) {
            return manager.profiles.get(uuid);
        }
    }
}
