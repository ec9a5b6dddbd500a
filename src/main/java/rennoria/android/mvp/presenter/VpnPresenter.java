/*
 * Keeps a background VPN connection going for a VpnCallbacks view. attachView starts a
 * minute-by-minute expiry check on the injected Handler; when the interval elapses, the stored
 * restart time moves forward and the view is told to disconnect. Connectivity changes lead to
 * connectIfNeeded, which fetches credentials and a server list for the saved country, builds an
 * OpenVPN profile from the first server's config, registers it with ProfileManager and hands it to
 * the view. The isConnecting flag and retryCount are shared by these steps to keep one attempt
 * running at a time. detachView stops both the ticks and any pending request.
 */
package rennoria.android.mvp.presenter;

import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.config.ServerConfig;
import rennoria.android.eventbus.event.BaseEvent;
import rennoria.android.eventbus.event.CodeEvent;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.mvp.model.api.vpn.Credentials;
import rennoria.android.mvp.model.api.vpn.Server;
import rennoria.android.mvp.view.VpnCallbacks;
import rennoria.android.service.setting.ConnectionExpiryTimer;
import rennoria.android.service.setting.wifi.SecurityTypeProvider;
import rennoria.android.utils.AnalyticsLogger;
import rennoria.android.utils.AppUtil;

public class VpnPresenter {
    private static final String TAG = "w";
    /**
     * Package-visible so the injector can write them; handler may be null, which tick tolerates,
     * but dataManager and settingsHelper are read without checks.
     */
    RennoriaModel dataManager;
    Handler handler;
    SecurityTypeProvider settingsHelper;
    private VpnCallbacks view;
    private VpnProfile vpnProfile;
    private Disposable subscription;
    /**
     * Set when a fetch starts and cleared on a null country, on error, or after applyConfig, so
     * connectIfNeeded never starts a second attempt while one is running.
     */
    private boolean isConnecting;
    /**
     * Counts calls to connectIfNeeded made while the VPN is active but not connected and no
     * attempt is running.
     */
    private int retryCount;
    private ConnectionExpiryTimer timer;
    /**
     * Replaced by each successful response; only its first server is used to build the profile.
     */
    private ArrayList<Server> countries;

    public VpnPresenter() {
        RennoriaApplication.getSessionComponent().inject(this);
        countries = new ArrayList<>();
    }

    public void attachView(VpnCallbacks view) {
        this.view = view;
        // initTimer runs its first check at once, so if that check fires the listener, the view is
        // told to disconnect before the connect call below.
        initTimer();
        this.view.connect();
    }

    private void initTimer() {
        // The timer is seeded with the stored restart time; each time it fires, the listener
        // stores the current time as the new restart time and then tells the view to disconnect.
        timer = new ConnectionExpiryTimer(new ConnectionExpiryTimer.Listener() {
            @Override
            public void onIntervalElapsed() {
                dataManager.setLastServiceRestartTime(System.currentTimeMillis());
                view.disconnect();
            }
        }, dataManager.getLastServiceRestartTime());

        tick();
    }

    // Checks the timer now and again every minute
    private void tick() {
        if (timer != null) {
            timer.checkInterval(System.currentTimeMillis());
        }

        if (handler != null) {
            // Each tick posts the next one; the chain lasts until detachView clears the handler's
            // queue, and with no handler only the first check runs.
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    tick();
                }
            }, 60000);
        }
    }

    /**
     * Events other than CodeEvent are ignored.
     */
    public void onVpnEvent(BaseEvent event) {
        if (event instanceof CodeEvent) {
            handleVpnStatus((CodeEvent) event);
        }
    }

    private void handleVpnStatus(CodeEvent event) {
        int code = event.getCode();

        // Codes 300 and 301 are only logged; any other code does nothing.
        switch (code) {
            case 300:
                Log.i(TAG, "received CONNECTED status");

                break;
            case 301:
                Log.i(TAG, "received DISCONNECTED status");

                break;
            default:
        }
    }

    public void onConnectivityChanged(boolean isAvailable, WifiManager wifiManager) {
        // Nothing happens when connectivity is lost.
        if (isAvailable) {

            Log.i(TAG, "connectivity_changed = " + isAvailable);

            boolean autoRenew = dataManager.isAutoConnectEnabled();
            boolean paused = dataManager.isKillSwitchEnabled();
            boolean verified = dataManager.isHotSpotProtectionEnabled();

            // Auto-connect wins: the Wi-Fi security check runs only when auto-connect is off and
            // hotspot protection is on.
            if (autoRenew) {
                connectIfNeeded();
            } else if (verified) {
                checkWifiNetwork(wifiManager);
            }
        }
    }

    private void checkWifiNetwork(WifiManager wifiManager) {
        // Returns silently when there is no manager or no current Wi-Fi configuration, so nothing
        // connects in those cases.
        if (wifiManager == null) { return; }
        WifiConfiguration config = SecurityTypeProvider.getCurrentConfiguration(wifiManager);
        if (config == null) { return; }

        String securityType = settingsHelper.getSecurityType(config);

        // Only a network that the settings helper reports as open starts a connection.
        if (settingsHelper.isOpen(securityType)) {
            connectIfNeeded();
        }
    }

    private void connectIfNeeded() {
        // Three cases by VPN state: not active starts a fetch at once, active but not connected
        // retries on the 15th call, and connected does nothing.
        if (!de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {

            if (isConnecting) { return; }
            isConnecting = true;

            // Starting fresh resets the counter, so a later stretch without a connection counts
            // from zero.
            retryCount = 0;

            fetchCountries(dataManager.getSavedCountry());
        } else if (!de.blinkt.openvpn.core.VpnStatus.isConnected()) {

            if (isConnecting) { return; }

            // Only every 15th call starts a new attempt
            retryCount++;
            // Example: calls 1 to 14 return here, and call 15 starts a fetch and resets the count,
            // so the next start needs 15 more calls; calls made while a fetch runs are not
            // counted.
            if (retryCount != 15) { return; }

            isConnecting = true;

            retryCount = 0;

            fetchCountries(dataManager.getSavedCountry());
        }
    }

    private void fetchCountries(final NamedItem country) {
        // Clearing the flag on a null saved country lets a later call try again instead of staying
        // blocked.
        if (country == null) {
            isConnecting = false;
            return;
        }

        // The start time and the analytics event are recorded before the request, so they are set
        // even if it fails.
        dataManager.setConnectionStartTime(System.currentTimeMillis());
        AnalyticsLogger.logConnection(dataManager.getProtocol(), "Background");

        // Disposing the earlier request keeps a stale reply from applying its profile after this
        // one.
        if (subscription != null) {
            subscription.dispose();
        }

        // The request carries the stored access token as a Bearer value, the fixed value 2, and
        // the country path; for example, id "7" gives "/api/v2/countries/7".
        subscription = dataManager.createProxyToken("Bearer " +
                        dataManager.getAccessToken(),
                2,
                "/api/v2/countries/".concat(country.getId())
        )
                                  .subscribe(new Consumer<Credentials>() {
                                      @Override
                                      public void accept(Credentials credentials) throws Exception {
                                          // The list must be saved first, because applyConfig
                                          // reads its first server.
                                          saveCountries(credentials);
                                          applyConfig(credentials, country);
                                      }
                                  }, new Consumer<Throwable>() {
                                      @Override
                                      public void accept(Throwable throwable) throws Exception {
                                          // Every failure clears the flag so the next connectivity
                                          // change can retry.
                                          isConnecting = false;
                                          // HTTP errors with an error body and all I/O errors end
                                          // silently; anything else, including an HTTP error
                                          // without a body, has its stack trace printed.
                                          if (throwable instanceof HttpException) {
                                              if (((HttpException) throwable).response()
                                                                             .errorBody() != null) {
                                                  return;
                                              }
                                          }

                                          if (throwable instanceof IOException) { return; }
                                          throwable.printStackTrace();
                                      }
                                  });
    }

    private void saveCountries(Credentials credentials) {
        countries.clear();
        countries.addAll(credentials.getServers());
    }

    private void applyConfig(Credentials credentials, NamedItem country) {
        // The view gets a profile only when building succeeds; the flag is cleared either way.
        if (buildVpnProfile(credentials, country)) { view.applyProfile(vpnProfile); }

        isConnecting = false;
    }

    private boolean buildVpnProfile(Credentials credentials, NamedItem country) {
        ConfigParser cp = new ConfigParser();

        try {
            Server server = getFirstCountry();
            // With no server, or no config stream for the stored protocol, this returns false
            // without touching vpnProfile.
            if (server == null) { return false; }

            InputStream isr = AppUtil.getConfigStream(server, dataManager.getProtocol());
            if (isr == null) { return false; }

            // Closing the reader also closes the config stream.
            try (InputStreamReader reader = new InputStreamReader(isr)) {
                cp.parseConfig(reader);
            }
            vpnProfile = cp.convertProfile();

            // The profile is named after the requested country, not after the server.
            vpnProfile.mName = country.getName();

            int subscriptionId = dataManager.getProtocol();
            if (subscriptionId == 2 ||
                    subscriptionId == 1) {
                vpnProfile.mUseCustomConfig = true;

                // Reach the server's own address through the normal gateway, outside the tunnel
                StringBuilder sb = new StringBuilder();
                sb.append("route ").append(server.getIpv4()).append(" ").append("255.255.255.255")
                  .append(" ").append("net_gateway").append("\n");
                vpnProfile.mCustomConfigOptions = sb.toString();
            }

            // The username and password from the credentials are copied only when the server's
            // config asks for user/password auth.
            if (server.getConfigs()
                      .isAuthUserPass()) {
                vpnProfile.mUsername = credentials.getUsername();
                vpnProfile.mPassword = credentials.getPassword();
            }

            // Server settings are saved before the profile is registered, and only on the path
            // that succeeds.
            applyServerSettings(server);


            de.blinkt.openvpn.core.ProfileManager vpl = de.blinkt.openvpn.core.ProfileManager.getInstance(com.facebook.FacebookSdk.getApplicationContext());
            // Registers the profile with the OpenVPN profile manager, which gets its context from
            // the Facebook SDK's application context.
            vpl.addProfile(vpnProfile);

            return true;
        } catch (IOException | ConfigParser.ConfigParseError e) {
            // A read or parse failure returns false, so no profile is applied.
            e.printStackTrace();
            return false;
        }
    }

    private Server getFirstCountry() {
        // An empty list yields null, which buildVpnProfile treats as failure.
        if (countries.size() == 0) { return null; }
        return countries.get(0);
    }

    /**
     * By the stored protocol: 1 sets the method and port 1, 2 sets the password and port 2, and any
     * other value sets port 0. For ids 1 and 2, nothing is set when the value is empty.
     * The result is saved.
     */
    private void applyServerSettings(Server server) {
        ServerConfig serverConfig = new ServerConfig();

        int subscriptionId = dataManager.getProtocol();

        switch (subscriptionId) {
            case 1:
                String kcptunArgs = AppUtil.buildKcptunArgs(server);
                if (!TextUtils.isEmpty(kcptunArgs)) {
                    serverConfig.setMethod(kcptunArgs);
                    serverConfig.setPort(1);
                }
                break;
            case 2:
                String obfsArgs = AppUtil.buildObfsArgs(server);
                if (!TextUtils.isEmpty(obfsArgs)) {
                    serverConfig.setPassword(obfsArgs);
                    serverConfig.setPort(2);
                }
                break;
            default:
                serverConfig.setPort(0);
                break;
        }
        dataManager.saveServerConfig(serverConfig);
    }

    public void detachView() {
        this.view = null;
        // Ends the minute-by-minute check that attachView starts.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Disposing drops any pending reply, so applyConfig does not run after the view is gone.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public void onStartCommand(Intent intent, int flags, int startId) {
        // Needs an attached view; the status text is built from the auto-connect, kill-switch and
        // hotspot-protection settings.
        view.updateStatus("TUNNELO_MAIN",
                R.string.app_name,
                R.mipmap.ic_stat_rennoria_icon_white_01,
                R.string.app_name,
                AppUtil.getStatusText(
                        dataManager.isAutoConnectEnabled(),
                        dataManager.isKillSwitchEnabled(),
                        dataManager.isHotSpotProtectionEnabled()
                )
        );
    }
}
