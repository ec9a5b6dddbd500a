// Stand-in for ics-openvpn's VpnProfile (de.blinkt.openvpn): one connection profile as ConfigParser
// read it from the config text, plus the fields the app sets before the profile is started.
package de.blinkt.openvpn;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VpnProfile {

    // Fields the app sets.

    /** The profile name (the app puts the country name here). */
    public String mName;
    /** The user name sent when the config asks for auth-user-pass. */
    public String mUsername;
    /** The password sent when the config asks for auth-user-pass. */
    public String mPassword;
    /** Whether the extra config lines in mCustomConfigOptions are applied. */
    public boolean mUseCustomConfig;
    /** Extra config lines, one directive a line (the app routes the server outside the tunnel). */
    public String mCustomConfigOptions;
    /** A flag the app sets before adding and saving the profile; kept with it, not read here. */
    public boolean L;

    // Fields ConfigParser fills from the config text.

    /** Host of the first remote directive. */
    public String serverName;
    /** Port of the first remote directive, as written (1194 when none is given). */
    public int serverPort;
    /** True for udp, false for tcp (from the remote directive or from proto). */
    public boolean useUdp;
    /** The cipher directive, or null. */
    public String cipher;
    /** Whether the config has auth-user-pass, so mUsername and mPassword are sent. */
    public boolean authUserPass;
    /** The CA certificates of the inline ca block (or the ca file name), or null. */
    public String ca;
    /** Each route directive's arguments, joined with spaces. */
    public final List<String> routes = new ArrayList<>();

    private final String uuid = UUID.randomUUID().toString();

    /** The id ProfileManager keeps the profile under and the service is started with. */
    public String getUUIDString() {
        return uuid;
    }
}
