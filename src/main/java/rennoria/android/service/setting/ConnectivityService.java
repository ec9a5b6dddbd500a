/*
 * Runs the VPN connection as a started Android service that hands its lifecycle and events to an
 * injected VpnPresenter and serves as that presenter's view. The presenter calls back through
 * connect, disconnect, updateStatus and applyProfile. connect begins network polling whose results
 * return to the presenter through onNetworkStateChanged, and event-bus events reach it through
 * onEventReceived. onCreate must inject and attach before any start command reaches the presenter,
 * and onDestroy undoes the registration, the view attachment and the session component.
 */
package rennoria.android.service.setting;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import com.google.common.eventbus.Subscribe;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.eventbus.EventBusHelper;
import rennoria.android.eventbus.event.BaseEvent;
import rennoria.android.mvp.presenter.VpnPresenter;
import rennoria.android.mvp.view.VpnCallbacks;
import rennoria.android.service.setting.network.NetworkMonitor;
import rennoria.android.ui.activity.ConnectionActivity;
import rennoria.android.utils.AppUtil;
import rennoria.android.utils.NotificationHelper;

public class ConnectivityService extends Service implements VpnCallbacks,
        NetworkMonitor.NetworkStateListener
{
    /**
     * Package-private so that ConnectivityServiceInjector in the same package can assign it; it is
     * null until onCreate injects it.
     */
    VpnPresenter presenter;

    public static final String TAG = ConnectivityService.class.getSimpleName();

    private NetworkMonitor networkMonitor;
    private WifiManager wifiManager;

    public ConnectivityService() {
    }

    @Override
    public void onCreate() {
        // Injection must come first because the following lines use presenter.
        RennoriaApplication.getOrCreateSessionComponent().inject(this);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        presenter.attachView(this);
        // After this call, bus events arrive at onEventReceived until onDestroy unregisters.
        EventBusHelper.register(this);

        Log.i(TAG, "location foreground onCreate()");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        presenter.onStartCommand(intent, flags, startId);

        // Returns the superclass's restart mode; the presenter's handling does not change it.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "location onDestroy()");
        super.onDestroy();

        // networkMonitor exists only after connect() has run, so it may still be null here.
        if (networkMonitor != null) {
            networkMonitor.stop();
        }

        EventBusHelper.unregister(this);
        presenter.detachView();
        // The session component is cleared last, after the presenter has been detached.
        RennoriaApplication.clearSessionComponent();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e(TAG, "destroy onTaskRemoved(Intent rootIntent)");
        // Sends the restart broadcast before passing the task removal on to the superclass.
        restartSelf();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onLowMemory() {
        Log.e(TAG, "destroy onLowMemory(Intent rootIntent)");
        super.onLowMemory();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    /*
        Interface methods
     */

    @Override
    public void connect() {
        // The service acts as the listener, so each poll result returns through
        // onNetworkStateChanged.
        networkMonitor = new NetworkMonitor(this, this);
        networkMonitor.start();
    }

    @Override
    public void disconnect() {
        Intent intent = new Intent(this, ConnectionActivity.class);
        // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("self_destroyed", true);

        startActivity(intent);
    }

    @Override
    public void updateStatus(String channelId, int channelNameResId, int iconResId, int titleResId, int textResId)
    {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = NotificationHelper.buildNotification(this, notificationManager, channelId,
                getString(channelNameResId), iconResId, titleResId, textResId, null);

        // A fixed id of 10 makes each status update replace the same foreground notification
        // rather than add a new one.
        startForeground(10, notification);
    }

    @Override
    public void applyProfile(VpnProfile vpnProfile) {

        // The user still has to grant the VPN permission
        if (VpnService.prepare(this) != null) {
            // No connection is started in this branch; only the waiting-for-user-input state is
            // recorded.
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "",
                    R.string.state_user_vpn_permission,
                    ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
        } else {
            ((RennoriaApplication) getApplication()).startTransportHelper();
            // The transport helper is started before OpenVPN is launched with the profile.
            VPNLaunchHelper.startOpenVpn(vpnProfile, getBaseContext());
        }
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {

        // When AppUtil says to ignore network changes, the poll result is dropped; otherwise the
        // presenter receives it together with the WifiManager.
        if (!AppUtil.shouldIgnoreNetworkChange(this)) {
            presenter.onConnectivityChanged(connected, wifiManager);
        }
    }

    @Subscribe
    public void onEventReceived(BaseEvent baseEvent) {
        // Guava's @Subscribe delivers every BaseEvent posted on the bus, and all of them are
        // forwarded unfiltered.
        presenter.onVpnEvent(baseEvent);
    }

    private void restartSelf() {
        Log.v(TAG, "destroy restartSelf()");
        sendBroadcast(new Intent("rennoria.android.service.RennoriaApplication_host_restart"));
    }
}
