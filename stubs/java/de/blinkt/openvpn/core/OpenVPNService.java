// Stand-in for ics-openvpn's OpenVPNService (de.blinkt.openvpn.core): started by VPNLaunchHelper
// with a profile, it plays the tunnel on its own, without a native process: CONNECTING, then
// CONNECTED a second later, and NOPROCESS / LEVEL_NOTCONNECTED once stopped, each reported
// through VpnStatus (and so the VPN_STATUS broadcast). Clients bind with the action
// "de.blinkt.openvpn.START_SERVICE" and get a LocalBinder.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends VpnService {

    private static final String TAG = "OpenVPNService";
    private static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";
    /** How long the stand-in takes from CONNECTING to CONNECTED. */
    private static final long CONNECT_DELAY_MS = 1000;

    /** The running connection, or null. A device has one tunnel, so this is process-wide. */
    private static Session session;

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VpnStatus.init(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return binder;
        }
        return super.onBind(intent);
    }

    /** Starts a connection with the profile named in the intent, ending any running one first. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String uuid = intent == null ? null : intent.getStringExtra(EXTRA_PROFILE_UUID);
        VpnProfile profile = uuid == null ? null : ProfileManager.get(this, uuid);
        if (profile == null) {
            Log.w(TAG, "Started without a known profile; nothing to connect");
            return START_NOT_STICKY;
        }
        Session previous;
        Session next = new Session(this, profile);
        synchronized (OpenVPNService.class) {
            previous = session;
            session = next;
        }
        if (previous != null) {
            previous.stopVPN(true);
        }
        next.start();
        return START_NOT_STICKY;
    }

    /** The running connection, or null when there is none. */
    public OpenVPNManagement getManagement() {
        synchronized (OpenVPNService.class) {
            return session;
        }
    }

    /** Stops this service; a connection still running is ended in onDestroy. */
    public void endVpnService() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        Session running;
        synchronized (OpenVPNService.class) {
            running = session;
        }
        // Only the service that started the connection ends it.
        if (running != null && running.service == this) {
            running.stopVPN(false);
        }
        super.onDestroy();
    }

    private static final class Session implements OpenVPNManagement, Runnable {

        final OpenVPNService service;
        private final VpnProfile profile;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean ended;

        Session(OpenVPNService service, VpnProfile profile) {
            this.service = service;
            this.profile = profile;
        }

        void start() {
            Log.i(TAG, "Profile " + profile.mName + ": remote " + profile.serverName + " " + profile.serverPort
                    + (profile.useUdp ? " udp" : " tcp")
                    + (profile.cipher != null ? ", cipher " + profile.cipher : "")
                    + (profile.authUserPass ? (profile.mUsername != null ? ", user and password" : ", no user") : "")
                    + ", " + profile.routes.size() + " routes"
                    + (profile.mUseCustomConfig && profile.mCustomConfigOptions != null ? ", extra config:\n" + profile.mCustomConfigOptions : ""));
            if (profile.serverPort < 1 || profile.serverPort > 65535) {
                // A real OpenVPN process stops at once on such a remote.
                Log.e(TAG, "Remote port out of range: " + profile.serverPort);
                stopVPN(false);
                return;
            }
            VpnStatus.updateStateString("CONNECTING", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
            handler.postDelayed(this, CONNECT_DELAY_MS);
        }

        /** The tunnel is up. */
        @Override
        public void run() {
            synchronized (OpenVPNService.class) {
                if (ended) {
                    return;
                }
            }
            VpnStatus.updateStateString("CONNECTED", "SUCCESS," + profile.serverName + "," + profile.serverPort, 0,
                    ConnectionStatus.LEVEL_CONNECTED);
        }

        @Override
        public boolean stopVPN(boolean replaceConnection) {
            synchronized (OpenVPNService.class) {
                if (ended) {
                    return false;
                }
                ended = true;
                if (session == this) {
                    session = null;
                }
            }
            handler.removeCallbacks(this);
            VpnStatus.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            return true;
        }
    }
}
