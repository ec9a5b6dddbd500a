// Stand-in for ics-openvpn's VPNLaunchHelper (de.blinkt.openvpn.core): hands the profile to
// ProfileManager and starts OpenVPNService with it. No native process is involved.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.blinkt.openvpn.VpnProfile;

public class VPNLaunchHelper {

    private static final String TAG = "VPNLaunchHelper";

    public static void startOpenVpn(VpnProfile profile, Context context) {
        if (profile == null) {
            Log.e(TAG, "startOpenVpn without a profile");
            return;
        }
        ProfileManager.getInstance(context).addProfile(profile);
        Intent intent = new Intent(context, OpenVPNService.class);
        intent.putExtra(OpenVPNService.EXTRA_PROFILE_UUID, profile.getUUIDString());
        context.startService(intent);
    }
}
