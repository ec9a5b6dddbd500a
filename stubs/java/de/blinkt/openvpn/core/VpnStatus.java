// Stand-in for ics-openvpn's VpnStatus (de.blinkt.openvpn.core): holds the last VPN state and sends
// each new one as the "de.blinkt.openvpn.VPN_STATUS" broadcast (extras "status" = the
// ConnectionStatus name, "detailstatus" = the state word such as CONNECTING or NOPROCESS).
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class VpnStatus {

    private static final String TAG = "VpnStatus";
    private static final String ACTION_VPN_STATUS = "de.blinkt.openvpn.VPN_STATUS";

    /** The state is process-wide, like the one tunnel a device has; it starts with no process. */
    private static String lastState = "NOPROCESS";
    private static String lastMessage = "";
    private static int lastResId;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;
    /** The application the broadcasts are sent from, taken from the last caller that gave one. */
    private static Context appContext;

    static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Records the state and broadcasts it. resid names a string resource describing the state, or
     * is 0. Without any context seen yet the state is recorded and logged but not broadcast.
     */
    public static void updateStateString(String state, String msg, int resid, ConnectionStatus level) {
        Context context;
        synchronized (VpnStatus.class) {
            lastState = state;
            lastMessage = msg == null ? "" : msg;
            lastResId = resid;
            lastLevel = level;
            context = appContext;
        }
        Log.i(TAG, level.name() + " " + state + (msg == null || msg.isEmpty() ? "" : " " + msg));
        if (context == null) {
            Log.w(TAG, "No context yet, state not broadcast: " + state);
            return;
        }
        Intent intent = new Intent(ACTION_VPN_STATUS);
        intent.setPackage(context.getPackageName());
        intent.putExtra("status", level.name());
        intent.putExtra("detailstatus", state);
        context.sendBroadcast(intent);
    }

    /**
     * True from the start of a connection until it ends: every level except not connected and
     * waiting for the user (the VPN permission prompt comes before any connection starts).
     */
    public static synchronized boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED
                && lastLevel != ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT;
    }

    /** True while the tunnel is up. */
    public static synchronized boolean isConnected() {
        return lastLevel == ConnectionStatus.LEVEL_CONNECTED;
    }

    /** The last state as text: its string resource if it has one, else its state word, then its message. */
    public static String getLastCleanLogMessage(Context context) {
        String state;
        String message;
        int resId;
        synchronized (VpnStatus.class) {
            state = lastState;
            message = lastMessage;
            resId = lastResId;
        }
        String text = resId != 0 ? context.getString(resId) : state;
        return message.isEmpty() ? text : text + ": " + message;
    }

    /** Logs an error given as a string resource. */
    public static void logError(int resId) {
        Context context;
        synchronized (VpnStatus.class) {
            context = appContext;
        }
        Log.e(TAG, context != null ? context.getString(resId) : "error, string resource " + resId);
    }
}
