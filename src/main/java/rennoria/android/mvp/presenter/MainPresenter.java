/*
 * Drives the main VPN screen: it takes a chosen country, fetches proxy credentials and a server
 * list for it, builds an OpenVPN profile from the first server's config and asks the view to start
 * it. OpenVPN status broadcasts come back through a receiver registered on each attach. When the
 * client reconnects before any success, or reports an unknown level, the head server is dropped
 * and the profile is rebuilt from the next one; once the list is empty, an error popup is shown.
 * Fields such as selectedCountry, protocol, servers, isConnecting, isConnected and
 * pendingReconnect tie view callbacks, dialogs, activity results and broadcasts together. It also
 * runs the drawer, account fragments, social links, event-bus errors and logout, which clears the
 * session and tears the tunnel down.
 */
package rennoria.android.mvp.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.eventbus.Subscribe;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.config.ServerConfig;
import rennoria.android.eventbus.EventBusHelper;
import rennoria.android.eventbus.event.BaseEvent;
import rennoria.android.eventbus.event.DataEvent;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.response.ValidationError;
import rennoria.android.mvp.model.api.vpn.Credentials;
import rennoria.android.mvp.model.api.vpn.Server;
import rennoria.android.mvp.model.api.dto.NamedItem;
import rennoria.android.mvp.model.api.network.GsonUtils;
import rennoria.android.mvp.model.plan.ErrorPayload;
import rennoria.android.mvp.model.plan.Subscription;
import rennoria.android.mvp.vpn.mapper.ServerMapper;
import rennoria.android.mvp.view.VpnView;
import rennoria.android.ui.drawer.DrawerItem;
import rennoria.android.utils.AppUtil;

public class MainPresenter extends BasePresenter<VpnView> {

    /**
     * Log tag for the status lines written in onVpnStatusChanged.
     */
    private final String tag = MainPresenter.class.getSimpleName();

    /**
     * MainPresenterMembersInjector assigns both model fields directly, which needs this
     * package-private access; they are null until the constructor's inject call returns.
     */
    RennoriaModel sessionModel;
    /**
     * Used only as the map function applied to the ping result in loadUserProfile.
     */
    ServerMapper settingsModel;

    /**
     * The country that connections are made to; restoreState fills it from the saved country and
     * onCredentialsLoaded saves it again.
     */
    private NamedItem selectedCountry;
    /**
     * Country picked in the chooser and not yet applied; it becomes selectedCountry at once when
     * idle, or through the CHANGE_CONNECTED_COUNTRY dialog's positive button while a VPN is active
     * or connecting.
     */
    private NamedItem pendingCountry;
    // identifier of the user selected protocol (0, 1 or 2), -1 when not restored yet

    private int protocol = -1;
    // a callback receives broadcast messages, emitted by OpenVPN library
    private BroadcastReceiver statusReceiver;
    // the bound OpenVPN service
    private static OpenVPNService vpnService;
    // OpenVPN profile parameters
    private VpnProfile vpnProfile;

    /**
     * vpnService is static, so every MainPresenter instance shares one bound service; disconnect
     * can stop the tunnel through it only after the binding made in restoreState has connected,
     * and the field is cleared again on disconnection.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            vpnService = ((OpenVPNService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            vpnService = null;
        }
    };
    /**
     * Failover queue: index 0 is the server being tried, and each failed attempt removes it so the
     * next rebuild uses the following entry; storeServers replaces the whole list on every
     * successful fetch.
     */
    private ArrayList<Server> servers = new ArrayList<>();
    /**
     * Used only to register its name as the notification email in subscribeNotifications.
     */
    private Subscription account;
    /**
     * The credentials request in flight; it is disposed before a new fetch and in onConnectClick,
     * so a late response cannot reach the view for an abandoned attempt.
     */
    private Disposable subscription;
    /**
     * Set while a dialog started by this presenter is open. onBackPressed then closes the
     * dialog instead of showing loading.
     */
    private boolean isDialogShown;
    /**
     * Set when the country changes while the old VPN process is still running; onVpnStatusChanged
     * clears it and connects on the next NOPROCESS broadcast.
     */
    private boolean pendingReconnect;
    /**
     * Credentials from the last successful fetch, reused on failover so the rebuilt profile keeps
     * the same username and password and only the server changes.
     */
    private Credentials currentServer;

    /**
     * The inject call must run before anything touches sessionModel or settingsModel.
     */
    public MainPresenter(Subscription account) {
        // dependency injection
        RennoriaApplication.getAppComponent().inject(this);
        this.account = account;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // register events receiver
        EventBusHelper.register(this);
        getViewState().initDrawer(createDrawerItems());

        // load native libraries for kcptun client
        loadNativeLibraries();


        // Runs before the token check, so the notification email is set whenever the account has a
        // name, even when there is no access token.
        subscribeNotifications();


        // check whether user logged in or not
        final String accessToken = sessionModel.getAccessToken();
        // load user info
        if (accessToken != null) loadUserProfile(accessToken);

    }

    private void subscribeNotifications() {
        // Returns without calling the notification library when the account is null or its name is
        // null or empty.
        if(account == null || TextUtils.isEmpty(account.getName())) return;
        com.onesignal.OneSignal.setEmail(account.getName());
    }

    /**
     * onDrawerItemClick switches on positions in this list, so reordering items changes which
     * action each one runs.
     */
    private ArrayList<DrawerItem> createDrawerItems() {
        final ArrayList <DrawerItem> items = new ArrayList<>();
        // Position 0 is a header built from a layout alone; onDrawerItemClick has no case 0, so
        // tapping it does nothing.
        items.add(new DrawerItem(0, 0, R.layout.drawer_header_laouyt, 0));
        items.add(new DrawerItem(R.string.nav_setting, R.drawable.ic_settings, R.layout.drawer_laouyt, R.color.text_color));
        items.add(new DrawerItem(R.string.nav_my_account, R.drawable.ic_my_account, R.layout.drawer_laouyt, R.color.text_color));
        items.add(new DrawerItem(R.string.nav_support, R.drawable.ic_support, R.layout.drawer_laouyt, R.color.text_color));
        items.add(new DrawerItem(R.string.nav_about_us, R.drawable.ic_about_us, R.layout.drawer_laouyt, R.color.text_color));
        items.add(new DrawerItem(R.string.nav_log_out, R.drawable.ic_log_out, R.layout.drawer_laouyt, R.color.red_button_color));
        return items;
    }

    /**
     * Load the native libraries (.so) bundled with the apk.
     */
    private void loadNativeLibraries() {
        // loadLibrary throws UnsatisfiedLinkError if a library is not packaged, which would end
        // onFirstViewAttach before the notification and profile steps run.
        System.loadLibrary("obfs-local");
        System.loadLibrary("kcptun");
    }

    /**
     * Register BroadcastReceiver to receive VPN status updates.
     */
    private void registerStatusReceiver() {
        // Each attach replaces the field with a new receiver, so detachView unregisters exactly
        // the one registered by the latest attach.
        statusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onVpnStatusChanged(context, intent);
            }
        };

        getViewState().registerTargetReceiver(statusReceiver, "de.blinkt.openvpn.VPN_STATUS");
    }

    private void onVpnStatusChanged(Context context, Intent intent) {
        // The status extra must hold a ConnectionStatus constant name, because valueOf parses it;
        // the same string is parsed again below.
        Log.d(tag, "STATUS: " + ConnectionStatus.valueOf(intent.getStringExtra("status")).name());
        // check whether VPN is running
        if (de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
            // Levels are acted on only while the VPN is active, so broadcasts that arrive after
            // shutdown cannot trigger failover.
            handleConnectionLevel(
                    ConnectionStatus.valueOf(intent.getStringExtra("status")),
                    intent.getStringExtra("detailstatus")
            );
        }
        // reconnect to the newly selected country once the old process has stopped
        if (intent.getStringExtra("detailstatus").equals("NOPROCESS") && !de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
            // the connection has ended, so the next one may fail over again
            isConnected = false;
            // Only a country change made while the old VPN was still active sets this, and the
            // reconnect waits for NOPROCESS so the new profile does not start beside the old
            // process.
            if (pendingReconnect) {
                pendingReconnect = false;
                connectIfCountry(selectedCountry);
            }
        }
    }

    /**
     * Updates UI, based on OpenVPN status callback.
     */
    private void handleConnectionLevel(ConnectionStatus level, String detailStatus) {
        // Levels without a case here leave both state and view unchanged.
        switch (level) {
            case LEVEL_CONNECTED:
                // isConnected is set only here and cleared once the process has ended (NOPROCESS).
                // It decides whether a reconnect attempt triggers failover.
                isConnected = true;
                // Logs the time elapsed since the start saved in onConnectClick; for example, a
                // start at 1000 ms and a connect at 4500 ms logs 3500.
                getViewState().logStopConnecting(System.currentTimeMillis() - sessionModel.getConnectionStartTime());
                getViewState().showConnectedState();
                break;
            // trying to connect/reconnect

            case LEVEL_CONNECTING_NO_SERVER_REPLY_YET:
                // reconnecting before a connection was ever established: drop the server and try the next one
                if (de.blinkt.openvpn.core.VpnStatus.isVPNActive() && "RECONNECTING".equals(detailStatus) && !isConnected) {
                    // Failover: once the head server is removed, onCredentialsLoaded rebuilds the
                    // profile from the next one. With two servers, the first failure moves to the
                    // second, and the second failure empties the list, so prepareVpnProfile shows
                    // the restricted-network error instead of starting.
                    disconnect();
                    if(servers != null && servers.size() > 0)
                        servers.remove(0);
                    onCredentialsLoaded(currentServer);
                }
                break;

            // Unlike the case above, this fails over even after a connection was established,
            // because isConnected is not checked.
            case UNKNOWN_LEVEL:
                // unknown error
                if (de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
                    disconnect();
                    if(servers != null && servers.size() > 0)
                        servers.remove(0);
                    onCredentialsLoaded(currentServer);
                }
                break;
            case LEVEL_NOTCONNECTED:
                // Clearing it here lets a later reconnect without a server reply fail over again.
                isConnected = false;
                break;
        }
    }

    /**
     * If the given item is a country, its servers are fetched and the connection is established.
     */
    private void connectIfCountry(Object item) {
        // Any argument that is not a NamedItem is ignored, including null, since instanceof is
        // false for null.
        if (!(item instanceof NamedItem)) {
            return;
        }

        fetchCountryServers((NamedItem) item);
    }

    private void fetchCountryServers(NamedItem selectedCountry) {
        if (selectedCountry == null) return;

        // Disposing the previous request means only the latest country's response reaches the
        // view.
        if (subscription != null) subscription.dispose();

        // Sent to createProxyToken as the requested count; the server list stored on success is
        // whatever the response holds.
        final int count = 2;
        // The token travels as a Bearer header and the country as an API path, so a country id of
        // 12 gives /api/v2/countries/12.
        subscription = sessionModel.createProxyToken("Bearer " + sessionModel.getAccessToken(), count, "/api/v2/countries/".concat(selectedCountry.getId())).subscribe(new Consumer<Credentials>() {
            @Override
            public void accept(Credentials credentials) throws Exception {
                // open connection

                currentServer = credentials;
                // The servers are stored before the view is notified, so the list is already
                // filled if onCredentialsLoaded runs in response.
                storeServers(credentials);
                getViewState().successCreateProxyToken(credentials);


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Every failure first tears down any tunnel and resets the button, and only then
                // is the error reported.
                disconnect();
                getViewState().showConnectToState();


                if(throwable instanceof HttpException) {
                    final HttpException httpException = ((HttpException) throwable);

                    // A 401 Unauthorized response ends the session through logout instead of
                    // showing an error.
                    if (httpException.code() == 401) {
                        logout();
                        return;
                    }
                    ResponseBody responseBody = httpException.response().errorBody();

                    if(responseBody != null) {

                        // The error body is parsed as a ValidationError; when it lists violations,
                        // only the first message is shown, under the error's title.
                        final ValidationError validationError = GsonUtils.parseJson(ValidationError.class, responseBody.string());

                        if (validationError != null && validationError.getViolations() != null && !validationError.getViolations().isEmpty()) {

                            getViewState().showInfoDialog(validationError.getTitle(), validationError.getViolations().get(0).getMessage());
                            return;
                        }

                        // An error body without violations shows the exception message instead.
                        getViewState().showErrorMessage(throwable.getMessage());

                        return;
                    }

                }

                // HttpException is not an IOException, so an HTTP error without a body skips this
                // check and gets the generic message below.
                if(throwable instanceof IOException) {
                    getViewState().showErrorMessage(R.string.msg_network_connection_error);
                    return;
                }

                getViewState().showErrorMessage(throwable.getMessage());
                throwable.printStackTrace();
            }
        });
        // Also kept in subscription so the next fetch or onConnectClick can cancel it early.
        addDisposable(subscription);
    }

    private void storeServers(Credentials credentials) {
        // Clearing first keeps servers dropped by earlier failovers from mixing with the new list.
        servers.clear();
        servers.addAll(credentials.getServers());
    }

    public void onBackPressed() {
        // With no fragment open, the screen finishes; otherwise the open fragment is told to
        // handle back.
        if (!isDialogShown) {
            getViewState().finishScreen();
        } else {
            getViewState().notifyFragmentAboutBackPressed();
        }
    }

    /**
     * Country and protocol are saved before the profile is built, so they persist even if
     * preparation fails; failover also calls this with currentServer.
     */
    public void onCredentialsLoaded(Credentials credentials) {
        // store profile data
        sessionModel.saveCountry(selectedCountry);
        // store protocol
        sessionModel.setProtocol(protocol);
        // prepare vpn config

        if (prepareVpnProfile(credentials)) {

            getViewState().startVpn();
        }
    }

    /**
     * Loads the VPN profile for the first available server and applies the credentials.
     */
    private boolean prepareVpnProfile(Credentials credentials) {
        // parse the OpenVPN config
        ConfigParser cp = new ConfigParser();
        try {
            // Always the head of servers, so failover picks a different server by removing
            // entries, not by passing one in.
            final Server server = getFirstServer();

            if(server == null) {
                disconnect();
                // Shows the country name when there is one, otherwise an empty string.
                getViewState().showErrorState(true, selectedCountry != null && !TextUtils.isEmpty(selectedCountry.getName()) ? selectedCountry.getName() : "");
                getViewState().showInfoPopupDialog(R.drawable.ic_world, R.string.network_restricted_connection_title, R.string.network_restricted_connection_desc);
                return false;
            }

            // The config depends on protocol; a null stream gets the same toast as a parse
            // failure.
            InputStream conf = AppUtil.getConfigStream(server, protocol);

            if(conf == null) {
                disconnect();
                getViewState().showToast(R.string.msg_loading_profile_error, 0);
                return false;
            }

            // try-with-resources closes the reader, and with it the config stream, once parsing
            // ends.
            try (InputStreamReader isr = new InputStreamReader(conf)) {
                cp.parseConfig(isr);
            }
            vpnProfile = cp.convertProfile();
            vpnProfile.mName = selectedCountry.getName();

            vpnProfile.L = true;

            // route the server address outside of the tunnel
            if(protocol == 2 || protocol == 1) {
                vpnProfile.mUseCustomConfig = true;
                vpnProfile.mCustomConfigOptions =
                        "route " + server.getIpv4() + " 255.255.255.255" + " net_gateway" +
                                "\n"
                ;
            }

            // Username and password are set only when the server's config asks for them.
            if(server.getConfigs().isAuthUserPass()) {
                // apply credentials fetched from API
                vpnProfile.mUsername = credentials.getUsername();
                vpnProfile.mPassword = credentials.getPassword();
            }

            // Saves the transport settings for the chosen protocol before the profile is
            // registered.
            applyProtocol(server);

            // register the vpn profile
            de.blinkt.openvpn.core.ProfileManager.getInstance(com.facebook.FacebookSdk.getApplicationContext()).addProfile(vpnProfile);
            getViewState().showParsedVpnProfileConfig(vpnProfile);

            return true;
        } catch (IOException | ConfigParser.ConfigParseError e) {
            // Any read or parse failure tears down the tunnel and shows the same toast as a
            // missing config.
            e.printStackTrace();
            disconnect();
            getViewState().showToast(R.string.msg_loading_profile_error, 0);
            return false;
        }
    }

    private void applyProtocol(Server server) {
        final ServerConfig serverConfig = new ServerConfig();

        // Protocol 1 puts the kcptun arguments in method and sets port 1; protocol 2 puts the obfs
        // arguments in password and sets port 2. Either is left unset when its argument string is
        // empty. Any other protocol, including -1, gets port 0, and the config is saved in every
        // case.
        switch(protocol) {
            case 1:

                final String kcptunArgs = AppUtil.buildKcptunArgs(server);

                if (!TextUtils.isEmpty(kcptunArgs)) {
                    serverConfig.setMethod(kcptunArgs);
                    serverConfig.setPort(1);
                }
                break;

            case 2:
                final String obfsArgs = AppUtil.buildObfsArgs(server);

                if (!TextUtils.isEmpty(obfsArgs)) {

                    serverConfig.setPassword(obfsArgs);

                    serverConfig.setPort(2);
                }
                break;

            default:
                serverConfig.setPort(0);
        }
        sessionModel.saveServerConfig(serverConfig);
    }

    private Server getFirstServer() {

        // Returns null for an empty list, which prepareVpnProfile turns into the
        // restricted-network error; this only reads the head, and removal happens in
        // handleConnectionLevel.
        if(servers.size() == 0) return null;

        final Server server = servers.get(0);
        return server;
    }

    public void onConnected(Context context) {
        // Nothing to save until prepareVpnProfile has built a profile.
        if (vpnProfile == null) return;

        vpnProfile.L = true;
        de.blinkt.openvpn.core.ProfileManager.getInstance(context).saveProfile(context, vpnProfile);
    }

    private void disconnect() {
        // Resetting isConnecting first means a toggleConnection that follows this starts a new
        // attempt.
        isConnecting = false;
        getViewState().showTrafficTexts(R.string.text_tv_connection_received_count, R.string.text_tv_connection_sent_count);

        // The profile is marked disconnected and the transport helper stopped even when no service
        // is bound; the VPN itself is stopped only through a bound service that has a management
        // interface.
        de.blinkt.openvpn.core.ProfileManager.setConnectedVpnProfileDisconnected(com.facebook.FacebookSdk.getApplicationContext());
        ((RennoriaApplication) com.facebook.FacebookSdk.getApplicationContext()).stopTransportHelper();
        if (vpnService != null) {

            if(vpnService.getManagement() != null) {
                vpnService.getManagement().stopVPN(true);
                vpnService.endVpnService();
            }
        }
    }

    public void onConnectClick(String responseStatus) {

        // Every click tears the current tunnel down first, whatever status is passed; an empty
        // status stops there.
        disconnect();

        final String status = responseStatus;

        if(TextUtils.isEmpty(status)) return;

        if (subscription != null) subscription.dispose();

        // Any non-empty status other than CONNECT, in any letter case, counts as a disconnect: the
        // session length is logged and the button reset.
        if (status.equalsIgnoreCase("CONNECT")) {
            // save connection start time
            sessionModel.setConnectionStartTime(System.currentTimeMillis());
            getViewState().logConnect(sessionModel.getProtocol());
            toggleConnection();
        } else {
            getViewState().logDisconnect(System.currentTimeMillis() - sessionModel.getConnectionStartTime());
            getViewState().showConnectToState();
        }
    }

    private boolean isConnecting;
    private boolean isConnected;
    /**
     * Flips isConnecting. When it was false, this shows the connecting state and fetches servers
     * for selectedCountry, leaving isConnecting true until disconnect resets it.
     */
    private void toggleConnection() {
        // Without a country there is nothing to fetch, so this stops with a toast and leaves
        // isConnecting unchanged.
        if (selectedCountry == null) {
            getViewState().showToast(R.string.msg_location_no_selected, 0);
            return;
        }




        if (isConnecting) {
            getViewState().showConnectToState();
        } else {
            getViewState().logStartConnecting();
            getViewState().showConnectingState();
            connectIfCountry(selectedCountry);
        }

        isConnecting = !isConnecting;
    }

    /**
     * Runs on every attach: it restores protocol and country, binds the OpenVPN service, then maps
     * the library's VPN state onto the button.
     */
    private void restoreState() {
        // restore selected protocol

        if (protocol == -1) {

            // Only replaced while still -1, so a protocol chosen through on*ModeSelected survives a
            // view re-attach.
            protocol = sessionModel.getProtocol();
        }
        getViewState().restoreSelectedOption(protocol);

        // restore selected country from profile
        if (selectedCountry == null) selectedCountry = sessionModel.getSavedCountry();

        if (selectedCountry != null) getViewState().onCountrySelected(selectedCountry);
        // bind to OpenVPN service
        getViewState().bindOpenVpnService(serviceConnection);
        // restore VPN state
        if (de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
            if (!de.blinkt.openvpn.core.VpnStatus.isVPNActive()) {
                getViewState().showConnectToState();
            } else {
                // country wasn't selected
                if (selectedCountry == null) {
                    disconnect();
                    return;
                }
                // A VPN that is active but not yet connected shows the connecting state.
                if (de.blinkt.openvpn.core.VpnStatus.isConnected()) {
                    // connection established
                    getViewState().showConnectedState();
                } else {
                    // show button to retry reconnection
                    getViewState().showConnectingState();
                }
            }
        } else {
            getViewState().showConnectToState();
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // result of the VPN permission request
            case 70:
                // vpnProfile is the profile built by the last successful prepareVpnProfile.
                if (resultCode == Activity.RESULT_OK) getViewState().startOpenVpn(vpnProfile);
                else {
                    // cancel connection
                    disconnect();
                    getViewState().showConnectToState();
                }
                break;
            // result from country chooser

            case 1:

                if(resultCode == Activity.RESULT_OK) {
                    pendingCountry = data.getParcelableExtra("EXTRA_SELECTED_COUNTRY");
                    // Ignores a missing result and a re-pick of the current country, compared by
                    // id.
                    if(pendingCountry == null ||
                            (selectedCountry != null
                                    && pendingCountry.getId().equals(selectedCountry.getId()))) return;

                    // currently connected or connecting
                    if (de.blinkt.openvpn.core.VpnStatus.isVPNActive() || isConnecting) {
                        // A change made while active or connecting needs confirmation;
                        // onDialogPositive applies it.
                        getViewState().showChangeCountryDialog(pendingCountry.getName());

                    // quietly change country
                    } else {
                        selectedCountry = pendingCountry;
                        if (selectedCountry != null) getViewState().onCountrySelected(selectedCountry);
                    }
                } else {
                    // A cancelled chooser may carry an HTTP code; only 401 ends the session.
                    if(data == null) return;

                    if(!data.hasExtra("EXTRA_HTTP_CODE")) return;

                    if(data.getIntExtra("EXTRA_HTTP_CODE", -1) == 401) {
                        showError(R.string.msg_session_expired);
                    }


                }
                break;
        }
    }

    public void showError(int msg) {
        getViewState().showToast(msg, 0);
        logout();
    }

    /**
     * Guava EventBus delivers every BaseEvent here after EventBusHelper.register in
     * onFirstViewAttach; only DataEvent is handled.
     */
    @Subscribe
    public void onEventReceived(BaseEvent event) {
        if (event instanceof DataEvent) {
            onDataEvent((DataEvent) event);
        }
    }

    private void onDataEvent(DataEvent dataEvent) {
        switch (dataEvent.getCode()) {
            case 400:
                // Only code 400 carrying an ErrorPayload shows a dialog; other codes and payload
                // types are dropped.
                if(!(dataEvent.getData() instanceof ErrorPayload)) return;
                final ErrorPayload payload = ((ErrorPayload) dataEvent.getData());
                if(payload == null) return;
                getViewState().showInfoDialog(payload.getTitle(), payload.getMessage());

                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister self from events receiving

        EventBusHelper.unregister(this);
        // Pairs with the register in onFirstViewAttach and the bind made in restoreState.
        getViewState().unbindOpenVpnService(serviceConnection);
    }

    public void onDialogPositive(String tag, DialogInterface dialog) {
        switch (tag) {
            case "CHANGE_CONNECTED_COUNTRY":

                // The old tunnel is torn down and the pending country becomes selected before
                // reconnecting.
                disconnect();
                selectedCountry = pendingCountry;

                getViewState().onCountrySelected(selectedCountry);
                isConnecting = false;
                // If the VPN is still active after disconnect, the connect waits for the NOPROCESS
                // broadcast; otherwise it starts right away.
                pendingReconnect = de.blinkt.openvpn.core.VpnStatus.isVPNActive();
                getViewState().logStartConnecting();
                getViewState().showConnectingState();

                // connect now, or once the running VPN process has stopped

                if (!pendingReconnect) {
                    connectIfCountry(selectedCountry);
                }
                break;
        }
    }

    /**
     * The neutral and negative buttons leave the pending country unapplied, so selectedCountry and
     * the connection stay as they were.
     */
    public void onDialogNeutral(String tag, DialogInterface dialog) {
        switch (tag) {
            case "CHANGE_CONNECTED_COUNTRY":

                break;
        }
    }

    public void onDialogNegative(String tag, DialogInterface dialog) {
        switch (tag) {
            case "CHANGE_CONNECTED_COUNTRY":
                break;
        }
    }

    /**
     * restoreState runs after super.attachView so that getViewState() refers to the attached view. The status receiver
     * is registered on every attach and removed on every detach, while the view is attached.
     */
    public void attachView(VpnView view) {
        super.attachView(view);
        registerStatusReceiver();

        restoreState();
    }

    public void detachView(VpnView view) {
        // Unregisters before the base detach, while getViewState() still reaches this view.
        getViewState().unregisterTargetReceiver(statusReceiver);

        super.detachView(view);
    }

    /**
     * Protocol ids 0, 1 and 2 drive applyProtocol and the route added in prepareVpnProfile. The
     * value is persisted through setProtocol when connecting.
     */
    public void onNormalModeSelected() {
        protocol = 0;
    }

    public void onSpeedModeSelected() {
        protocol = 1;
    }

    public void onPrivacyModeSelected() {
        protocol = 2;
    }

    /**
     * The social and share handlers only forward fixed links or string resources to the view.
     */
    public void onFacebookClick() {
        getViewState().handleFbClick("https://www.facebook.com/examplevpn.community");

    }

    public void onTwitterClick() {
        getViewState().showWebPage("https://twitter.com/ExampleVPN");

    }

    public void onConnectionOptionsClick() {
        getViewState().showInfoPopupDialog(0, 0, R.string.tv_connection_options_info_message);

    }

    public void onYoutubeClick() {
        getViewState().showWebPage("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
    }

    public void onLikeUsClick() {
        getViewState().shareFacebook(R.string.text_like_us, "https://example.app.goo.gl/ExampleVPN");
    }

    public void onTweetUsClick() {
        getViewState().composeTweet(R.string.text_tweet_us, "https://example.app.goo.gl/ExampleVPN");
    }

    public void onShareUsClick() {
        getViewState().showEmailClient(null, R.string.text_email_share_us_subject, R.string.text_email_share_us_message);
    }

    public void showError(int trialCount, String userEmail) {
        // A non-zero trialCount selects the app-client message and zero selects the email-client
        // message.
        int title = trialCount != 0 ?
                R.string.msg_app_client_not_found : R.string.msg_email_client_not_found;

        getViewState().showErrorMessage(title);
    }

    public void onCloseErrorClick() {
        // Hides the error state raised by prepareVpnProfile and puts the button back to its
        // connect state.
        getViewState().showErrorState(false, null);
        getViewState().showConnectToState();
    }

    /**
     * Clearing the flag lets onBackPressed show loading again.
     */
    public void navigateBack() {
        getViewState().hideFragmentContainer();
        isDialogShown = false;
    }

    /**
     * Positions follow createDrawerItems: 1 opens the settings fragment, 2 the account fragment, 3
     * support, 4 the about page, and 5 logs out; 0 is the header and has no case.
     */
    public void onDrawerItemClick(int position) {
        switch (position) {
            case 1:
                showTutorialOptions();
                break;
            case 2:
                showFaqOptions();
                break;
            case 3:
                setZendeskIdentity(sessionModel.getEmail());

                break;
            case 4:
                getViewState().showWebPage("https://vpn.example/about-us/");

                break;
            case 5:
                onLogoutSelected();

                break;
        }
    }

    private void setZendeskIdentity(String identifierString) {
        // Support opens under an anonymous identity keyed by the stored email, and the view then
        // receives the user id.
        Identity anonymousIdentity = new AnonymousIdentity.Builder()
                .withEmailIdentifier(identifierString)
                .build();
        ZendeskConfig.INSTANCE.setIdentity(anonymousIdentity);

        getViewState().showZendeskSupportScreen(sessionModel.getUserId());
    }

    public void onMenuClick() {
        getViewState().openDrawer();
    }

    private void showFaqOptions() {
        // Both fragment helpers set isDialogShown, so back goes to the fragment until navigateBack
        // clears it.
        isDialogShown = true;

        getViewState().showMyAccountFragment();
        getViewState().showFragmentContainer();
        getViewState().closeDrawer();
    }

    private void showTutorialOptions() {
        isDialogShown = true;

        getViewState().showSettingsFragment();
        getViewState().showFragmentContainer();
        getViewState().closeDrawer();
    }

    private void onLogoutSelected() {
        logout();
    }

    public void logout() {
        // Read before clearSession, which would otherwise drop the email before it reaches
        // showAuthScreen.
        final String email = sessionModel.getEmail();
        sessionModel.clearSession();
        // The connectivity service is stopped and the tunnel torn down before the auth screen
        // appears.
        getViewState().stopConnectivityService();
        disconnect();
        getViewState().showAuthScreen(email);
    }

    public void onManageSubscriptionClick(rennoria.android.mvp.model.api.account.Subscription selectedProfile) {
        // Each account fragment handler sets isDialogShown, shows its fragment in the container
        // and closes the drawer.
        isDialogShown = true;
        getViewState().showManageSubscriptionFragment(selectedProfile);
        getViewState().showFragmentContainer();
        getViewState().closeDrawer();
    }

    public void onBillingDetailsClick(rennoria.android.mvp.model.api.account.Subscription selectedProfile) {
        isDialogShown = true;
        getViewState().showBillingDetailsFragment(selectedProfile);
        getViewState().showFragmentContainer();
        getViewState().closeDrawer();
    }


    public void onInvoicesClick(rennoria.android.mvp.model.api.account.Subscription selectedProfile) {
        isDialogShown = true;
        getViewState().showInvoicesFragment(selectedProfile);
        getViewState().showFragmentContainer();
        getViewState().closeDrawer();
    }

    public void loadUserProfile(String accessToken) {
        // settingsModel maps the ping result first. Success is ignored, and only an HTTP 499 error
        // reaches the view, as softWareVersionDeprecated.
        addDisposable(sessionModel.ping("Bearer " + accessToken).map(settingsModel).subscribe(new Consumer<Subscription>() {
            @Override
            public void accept(Subscription subscription) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable instanceof HttpException) {
                    if (((HttpException) throwable).code() == 499) getViewState().softWareVersionDeprecated();
                }
            }
        }));
    }
}
