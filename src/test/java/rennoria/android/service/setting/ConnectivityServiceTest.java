/*
 * Exercises ConnectivityService under Robolectric against the shared test backend, with a user who
 * has paid. It covers auto-connect and hot-spot protection deciding when to start OpenVPN, the
 * periodic reopening of the connection screen, and the service coming back after boot or task
 * removal. Each test stores settings through RennoriaModelImpl, shapes the device through shadows
 * (process importance, current Wi-Fi) and starts the service. It then advances the main looper by
 * the network monitor's period and inspects the profile the OpenVPN service was started with. stop
 * destroys the service and stops any VPN the engine's management interface runs.
 */
package rennoria.android.service.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.shadows.ShadowWifiInfo;

import rennoria.android.TestHost;
import rennoria.android.TestSession;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.ui.BackendUser;
import rennoria.android.ui.activity.ConnectionActivity;

/** Protection in the background. The user has granted the VPN permission before. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final RennoriaModelImpl stored = new RennoriaModelImpl();
    /**
     * Created with each test instance and registered for binding, so the app's bind to the OpenVPN
     * service reaches this engine.
     */
    private final OpenVPNService engine = TestSession.bindableEngine();
    private ServiceController<ConnectivityService> service;

    /**
     * Starts the backend once for the class, before pay creates its user there.
     */
    @BeforeClass
    public static void startBackend() {
        TestHost.backend();
    }

    /** The service runs for a paying user only. */
    @Before
    public void pay() {
        new BackendUser().payThroughTheApp();
    }

    @After
    public void stop() {
        // service stays null in some tests or is already destroyed and nulled, so it is destroyed
        // only when set.
        if (service != null) {
            service.destroy();
        }
        if (engine.getManagement() != null) {
            engine.getManagement().stopVPN(false);
        }
    }

    @Test
    public void autoConnectConnectsOnAnyNetworkOnceTheAppIsInTheBackground() {
        stored.saveCountry(TestSession.country("FR"));
        stored.setAutoConnectEnabled(true);
        // In the foreground the first check must not connect: an attempt would record a start
        // time, and it stays 0.
        inForeground(true);
        startService();
        assertEquals("Auto-connect is on", foregroundText());
        nextNetworkCheck();
        // a connection attempt records its time first
        assertEquals(0, stored.getConnectionStartTime());

        // With the process reported as cached, the next check starts the engine with the France
        // profile; one more second of looper time lets VpnStatus report connected.
        inForeground(false);
        nextNetworkCheck();
        assertTrue(TestSession.awaitEngine().startsWith("Profile France: remote 127.0.3."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VpnStatus.isConnected());
    }

    @Test
    public void hotSpotProtectionConnectsOnOpenWifiOnly() {
        stored.saveCountry(TestSession.country("DE"));
        stored.setHotSpotProtectionEnabled(true);
        inForeground(false);
        // Setting WPA-PSK key management makes this network secured; the bare WifiConfiguration
        // joined later has none, so it counts as open Wi-Fi.
        WifiConfiguration secured = new WifiConfiguration();
        secured.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        joinWifi(secured);
        startService();
        assertEquals("Hot-spot protection is on", foregroundText());
        nextNetworkCheck();
        assertEquals(0, stored.getConnectionStartTime());

        joinWifi(new WifiConfiguration());
        nextNetworkCheck();
        assertTrue(TestSession.awaitEngine().startsWith("Profile Germany: remote 127.0.4."));
    }

    @Test
    public void opensTheConnectionScreenEveryTwoAndAHalfDays() {
        // the app's presenters read Robolectric's clock
        long before = SystemClock.uptimeMillis() - ConnectionExpiryTimer.INTERVAL_MILLIS;
        // Backdating the last restart by a full interval makes the service open ConnectionActivity
        // with self_destroyed set as soon as it starts, and store a newer restart time.
        stored.setLastServiceRestartTime(before);
        startService();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ConnectionActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("self_destroyed", false));
        assertTrue(stored.getLastServiceRestartTime() > before);

        // The restart time stored just now is fresh, so starting again opens no screen.
        service.destroy();
        startService();
        assertNull(shadowOf(app).getNextStartedActivity());

        // a stopped service checks no more
        service.destroy();
        // Nulled so that stop does not destroy the service a second time.
        service = null;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ConnectionExpiryTimer.INTERVAL_MILLIS));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bootAndARemovedTaskBringTheServiceBack() {
        // Drains the stopped-service records left from application start, so the next record read
        // comes from the boot broadcast.
        while (shadowOf(app).getNextStoppedService() != null) {
            // the application's own check at its start
        }
        // Before the kill switch is enabled, the boot broadcast leads to a stop of
        // ConnectivityService; once it is enabled, the same broadcast starts it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectivityService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        stored.setKillSwitchEnabled(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConnectivityService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        startService();
        // Removing the task schedules an alarm whose pending intent targets ConnectivityService,
        // which is how the service returns.
        service.get().onTaskRemoved(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent restart = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(ConnectivityService.class.getName(), restart.getComponent().getClassName());
    }

    private void startService() {
        // A null prepare result makes VpnService.prepare report no consent needed, matching the
        // permission granted earlier.
        ShadowVpnService.setPrepareResult(null);
        service = Robolectric.buildService(ConnectivityService.class).create().startCommand(0, 1);
    }

    private void inForeground(boolean foreground) {
        // Reports one running process for this app with foreground or cached importance, so the
        // app appears to be in the foreground or in the background.
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /**
     * Adds the configuration to the Wi-Fi manager and makes the network id it returns the current
     * connection, so that configuration is the joined network.
     */
    private void joinWifi(WifiConfiguration network) {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo current = ShadowWifiInfo.newInstance();
        shadowOf(current).setNetworkId(wifi.addNetwork(network));
        shadowOf(wifi).setConnectionInfo(current);
    }

    /**
     * Asserts that the foreground notification has id 10 and returns its text, which names the
     * protection mode that is on.
     */
    private String foregroundText() {
        assertEquals(10, shadowOf(service.get()).getLastForegroundNotificationId());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** The network monitor looks every 3 seconds. */
    private static void nextNetworkCheck() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
