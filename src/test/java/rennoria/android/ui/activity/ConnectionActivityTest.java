/*
 * Exercises the main connection screen end to end under Robolectric. Each test signs a backend
 * user in, picks a country by feeding the picker's result straight back to the screen, grants the
 * VPN permission and lets TestSession run the engine. It then checks the screen's state, the
 * tunnel profile and, in speed and privacy modes, the helper program's real network traffic. Most
 * steps go through click, which discards earlier started screens and drains the main looper, so
 * each assertion sees only what that tap caused. After every test the VPN is stopped and any
 * kcptun-client or obfs-local child process is forcibly ended.
 */
package rennoria.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import rennoria.android.R;
import rennoria.android.TestHost;
import rennoria.android.TestSession;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.ui.BackendUser;
import rennoria.android.ui.fragment.MyAccountFragment;
import rennoria.android.ui.fragment.SettingsFragment;

/** The connection screen: connecting, protocols, drawer, social links. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionActivityTest {

    /**
     * Obtained per test instance; endTunnel stops it through its management interface when there
     * is one.
     */
    private final OpenVPNService engine = TestSession.bindableEngine();
    /**
     * The backend account the screen signs in as; the sign-out checks compare the pre-filled
     * e-mail with its address.
     */
    private final BackendUser user = new BackendUser();
    private ConnectionActivity screen;

    @BeforeClass
    public static void startBackend() {
        TestHost.backend();
    }

    @After
    public void endTunnel() {
        // A test that never connected has no management interface, so stopping is skipped.
        if (engine.getManagement() != null) {
            engine.getManagement().stopVPN(false);
        }
        // Runs before the application's own stop, so no helper process outlives the test whatever
        // state it was in.
        endHelperPrograms();
        ((RennoriaApplication) RuntimeEnvironment.getApplication()).stopTransportHelper();
    }

    /** By their ids: stopTransportHelper misses a helper still starting, and cuts its runner's log. */
    private static void endHelperPrograms() {
        helperPrograms().forEach(child -> {
            // Joining on onExit after destroyForcibly waits until each process has really gone, so
            // the next test can use the same local ports.
            child.destroyForcibly();
            child.onExit().join();
        });
    }

    private static Stream<ProcessHandle> helperPrograms() {
        // Only direct children of the test JVM whose command path ends with one of the two helper
        // names match; a child whose command cannot be read gives an empty Optional and is left
        // out.
        return ProcessHandle.current().children().filter(child -> child.info().command()
                .filter(command -> command.endsWith("kcptun-client") || command.endsWith("obfs-local")).isPresent());
    }

    @Test
    public void connectsToTheChosenCountryAndDisconnects() {
        open(null);
        click(R.id.btn_connect_disconnect);
        // Without a country, the button only shows a toast and starts nothing.
        assertEquals("Choose a country first.", ShadowToast.getTextOfLatestToast());

        choose("FR");
        assertEquals("France", text(R.id.tv_connection_country_name));
        // The profile run in normal mode contains the user-and-password setting.
        assertTrue(startConnecting().contains(", user and password"));
        // One second of looper time lets the engine's connected state reach the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Either of the two addresses ending in .1 or .2 is accepted.
        assertTrue(VpnStatus.getLastCleanLogMessage(screen).matches("CONNECTED: SUCCESS,127\\.0\\.3\\.[12],1194"));
        assertEquals("Connected to", text(R.id.tv_connection_connect_to_state));
        assertEquals("Disconnect", text(R.id.btn_connect_disconnect));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_connection_info).getVisibility());

        click(R.id.btn_connect_disconnect);
        assertFalse(VpnStatus.isVPNActive());
        assertEquals("Connect to", text(R.id.tv_connection_connect_to_state));
        assertEquals("Connect", text(R.id.btn_connect_disconnect));
    }

    @Test
    public void failsOverToTheNextServerThenShowsTheErrorWhenNoneIsLeft() {
        open("FR");
        // after an earlier connection, too
        connect();
        // The two taps disconnect and then connect again, so the failover below runs on a second
        // connection attempt.
        click(R.id.btn_connect_disconnect);
        click(R.id.btn_connect_disconnect);
        // The profile of the new attempt; each reconnecting() call must move to a different one
        // until none is left.
        String first = TestSession.awaitEngine();
        // The first reported non-reply makes the app run another server's profile.
        assertNotEquals(first, reconnecting());

        // A second non-reply leaves nothing to try: no profile runs, the VPN is down and the
        // screen shows the error with the restricted-network popup.
        assertNull(reconnecting());
        assertFalse(VpnStatus.isVPNActive());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_connection_error).getVisibility());
        assertEquals("The connection failed: France", text(R.id.tv_error_message));
        assertEquals("Restricted network", text(dialog("INFO_POPUP_DIALOG").findViewById(R.id.tv_info_popup_title)));
    }

    @Test
    public void changesTheCountryWhileConnectedOnlyWhenConfirmed() {
        open("FR");
        connect();
        // Choosing another country while connected asks first; declining keeps the tunnel and the
        // displayed country.
        choose("DE");
        answerChangeDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(VpnStatus.isConnected());
        assertEquals("France", text(R.id.tv_connection_country_name));

        choose("DE");
        // Confirming switches the country and reconnects, now to an address under 127.0.4.
        answerChangeDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Germany", text(R.id.tv_connection_country_name));
        TestSession.awaitEngine();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(VpnStatus.getLastCleanLogMessage(screen).matches("CONNECTED: SUCCESS,127\\.0\\.4\\.[12],1194"));
        assertEquals("Connected to", text(R.id.tv_connection_connect_to_state));
    }

    @Test
    public void anExpiredSessionSignsOut() {
        open("FR");
        // Replacing the stored token makes the next request fail as expired, which sends the user
        // to sign-in with the e-mail filled in.
        new RennoriaModelImpl().setAccessToken("no-longer-valid");
        click(R.id.btn_connect_disconnect);
        Intent signIn = TestHost.nextStarted(screen, "the sign-in screen");
        assertEquals(AuthActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals(user.email, signIn.getStringExtra("EXTRA_USER_EMAIL"));

        // the country list reports an expiry itself
        click(R.id.fl_connection_connect_to);
        // The picker is not run; a cancel carrying 401 is fed back as its result.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Clears the sign-in screen started above, so the final check sees only the one started
        // for this result.
        forgetStartedScreens();
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_CANCELED, new Intent().putExtra("EXTRA_HTTP_CODE", 401));
        assertEquals("Your session has expired. Please sign in again.", ShadowToast.getTextOfLatestToast());
        assertEquals(AuthActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void speedModeRunsKcptunWithTheServersSettingsAndIsKept() throws IOException {
        // Native helper programs are needed here because the test exchanges data with the helper
        // over real sockets.
        TestHost.useNativeHelpers();
        open("FR");
        click(R.id.tv_connection_speed);
        assertTrue(startConnecting().contains("extra config:\nroute 127.0.3."));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("CONNECTED: SUCCESS,127.0.0.1,1984", VpnStatus.getLastCleanLogMessage(screen));
        // One byte written into the helper's local port must arrive as a UDP datagram on port
        // 29900, the remote port kcptun reports below; the ten-second timeout fails the test
        // instead of letting it hang.
        try (Socket tunnel = helperSocket(); DatagramSocket server = new DatagramSocket(29900)) {
            server.setSoTimeout(10_000);
            tunnel.getOutputStream().write(1);
            server.receive(new DatagramPacket(new byte[2048], 2048));
        }
        endHelperPrograms();
        // kcptun's account of the settings it was started with, logged (output and errors together) when it ends
        TestHost.waitFor("kcptun's report", () -> ShadowLog.getLogsForTag("KcptunRunner").stream()
                .anyMatch(log -> log.msg.startsWith("Error Stream")));
        // The log entries are joined without separators, so a setting split across two entries is
        // still found.
        String report = ShadowLog.getLogsForTag("KcptunRunner").stream().map(log -> log.msg).collect(Collectors.joining());
        for (String setting : new String[] {"listening on: [::]:1984", "remote address: 127.0.3.", ":29900\n",
                "encryption: aes", "nodelay parameters: 1 20 2 1", "sndwnd: 128 rcvwnd: 512", "mtu: 1350",
                "datashard: 10 parityshard: 3", "dscp: 46", "conn: 1"}) {
            // The whole report is the failure message, so a missing setting shows what kcptun did
            // print.
            assertTrue(report, report.contains(setting));
        }
        // A fresh screen still has speed mode checked, so the choice outlives the old activity.
        screen = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        assertTrue(((Checkable) screen.findViewById(R.id.rb_connection_speed)).isChecked());
    }

    @Test
    public void optionsInfoThenPrivacyModeRunsObfsLocalTowardsTheServer() throws IOException {
        TestHost.useNativeHelpers();
        open("FR");
        // Normal mode is the default before any option is chosen.
        assertTrue(((Checkable) screen.findViewById(R.id.rb_connection_normal)).isChecked());
        click(R.id.tv_connection_options);
        assertEquals(screen.getString(R.string.tv_connection_options_info_message),
                text(dialog("INFO_POPUP_DIALOG").findViewById(R.id.tv_info_popup_message)));
        // Switching to privacy mode makes the connection start obfs-local instead of kcptun.
        click(R.id.iv_connection_privacy);
        // The upstream listener on port 8139 is bound before connecting, so the first request the
        // helper forwards is caught.
        try (ServerSocket server = new ServerSocket(8139)) {
            server.setSoTimeout(10_000);
            // the API's first server of a country obfuscates as HTTP, the second as TLS
            boolean http = startConnecting().contains("route 127.0.3.1 ");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("CONNECTED: SUCCESS,127.0.0.1,1984", VpnStatus.getLastCleanLogMessage(screen));
            try (Socket tunnel = helperSocket()) {
                tunnel.getOutputStream().write("hello".getBytes());
                Socket upstream = server.accept();
                upstream.setSoTimeout(10_000);
                byte[] head = new byte[1024];
                // Only the first read is decoded, up to 1024 bytes, as ISO-8859-1 so that each
                // byte maps to one char.
                String request = new String(head, 0, upstream.getInputStream().read(head), StandardCharsets.ISO_8859_1);
                // In the HTTP case the request must begin with a GET line naming the example host
                // and port; otherwise the first byte and the host name inside the handshake are
                // checked.
                assertTrue(request, http ? request.startsWith("GET / HTTP/1.1\r\nHost: www.example.com:8139\r\n")
                        : request.charAt(0) == 0x16 && request.contains("www.example.com"));
            }
        }
        // while the server is unreachable the helper logs an error for each connection; a thousand
        // of them must not stop it
        for (int i = 0; i < 1000; i++) {
            // The listener is closed now, so each of these connections has no upstream to reach.
            try (Socket refused = helperSocket()) {
                refused.getOutputStream().write(1);
            }
        }
        // A new listener on the same port must still receive a connection, which shows the helper
        // survived the errors.
        try (ServerSocket server = new ServerSocket(8139); Socket tunnel = helperSocket()) {
            server.setSoTimeout(10_000);
            tunnel.getOutputStream().write("hello".getBytes());
            server.accept().close();
        }
        click(R.id.btn_connect_disconnect);
        // Disconnecting must also end obfs-local; the check waits until no helper child process is
        // left.
        TestHost.waitFor("the helper program to end", () -> helperPrograms().count() == 0);
    }

    @Test
    public void drawerOpensClosesAndLeadsToEachScreen() {
        open(null);
        DrawerLayout drawer = screen.findViewById(R.id.navigation_drawer);
        click(R.id.iv_connection_menu);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        ((RecyclerView) screen.findViewById(R.id.rv_nav_drawer)).getChildAt(0).findViewById(R.id.fl_nav_drawer_close)
                .performClick();
        // Row 0 of the drawer list holds the close control; the items checked below are rows 1 to
        // 5.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        drawerItem(1);
        // Picking an item also closes the drawer.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fl_fragments_container).getVisibility());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_fragments_container) instanceof SettingsFragment);
        screen.onBackPressed();
        // Back hides the fragment container again.
        assertEquals(View.GONE, screen.findViewById(R.id.fl_fragments_container).getVisibility());
        drawerItem(2);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_fragments_container) instanceof MyAccountFragment);
        screen.onBackPressed();

        // Row 3 opens the support screen, which gets tags describing the device, the app version
        // and the user.
        List<String> tags = drawerItem(3).getStringArrayListExtra("com.zendesk.sdk.support.TAGS");
        // The first tag must name the platform and app version 1.0.15, build 173.
        assertTrue(tags.get(0), tags.get(0).startsWith("Android ") && tags.get(0).contains(", app 1.0.15 (173), "));
        assertEquals("user_id_" + new RennoriaModelImpl().getUserId(), tags.get(1));
        assertEquals("https://vpn.example/about-us/", drawerItem(4).getDataString());
        // Row 5 signs out: sign-in starts with the e-mail filled in and the stored token is
        // emptied.
        Intent signIn = drawerItem(5);
        assertEquals(AuthActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals(user.email, signIn.getStringExtra("EXTRA_USER_EMAIL"));
        assertTrue(TextUtils.isEmpty(new RennoriaModelImpl().getAccessToken()));
    }

    @Test
    public void socialLinksShownWhenConnectedOpenTheirPagesAndShareSheets() {
        open("FR");
        connect();
        String link = "https://example.app.goo.gl/ExampleVPN";

        // The like and tweet entries open share sheets carrying the app link, while the icons open
        // their pages directly.
        assertEquals(link, shared(tap(R.id.tv_connection_like_us)));
        assertEquals("https://www.facebook.com/examplevpn.community", tap(R.id.iv_connection_facebook).getDataString());
        assertEquals("Tweet about us " + link, shared(tap(R.id.tv_connection_tweet_us)));
        assertEquals("https://twitter.com/ExampleVPN", tap(R.id.iv_connection_twitter).getDataString());
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", tap(R.id.iv_connection_youtube).getDataString());
        // Share opens a mail draft whose subject and body are URL-encoded in the mailto data.
        Intent mail = tap(R.id.tv_connection_share_us);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:?subject=Try%20Rennoria&body=I%20use%20Rennoria%20to%20stay%20private%20online.%20Have%20a%20look.",
                mail.getDataString());
    }

    /** Opens the screen, signed in and with a country chosen when given. */
    private void open(String country) {
        // Prepares the backend user before the screen is built, so the screen opens signed in.
        user.payThroughTheApp();
        screen = Robolectric.buildActivity(ConnectionActivity.class).setup().get();
        if (country != null) {
            choose(country);
        }
    }

    private void choose(String code) {
        click(R.id.fl_connection_connect_to);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The picker is never run; its result is fed straight back to the screen.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_SELECTED_COUNTRY", TestSession.country(code)));
        // Draining the looper lets the screen act on the chosen country before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps connect, grants the VPN permission and runs the connection; returns its profile. */
    private String startConnecting() {
        click(R.id.btn_connect_disconnect);
        // A one-element array lets the lambda hand out the request it found.
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        TestHost.waitFor("the VPN permission request", () -> {
            request[0] = shadowOf(screen).getNextStartedActivityForResult();
            // Only the request with code 70 counts; other started-for-result screens taken while
            // waiting are dropped.
            return request[0] != null && request[0].requestCode == 70;
        });
        shadowOf(screen).receiveResult(request[0].intent, Activity.RESULT_OK, null);
        // granted once, the permission is not asked for again
        ShadowVpnService.setPrepareResult(null);
        // Returns the profile text the engine ran, which the tests search for mode settings.
        return TestSession.runEngine();
    }

    private void connect() {
        startConnecting();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The engine reports no answer from the server; returns the profile the app tries next. */
    private String reconnecting() {
        // Reports the same state the OpenVPN library reports when the server does not answer, so
        // the screen's failover reacts as it would in a real connection.
        VpnStatus.updateStateString("RECONNECTING", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        shadowOf(Looper.getMainLooper()).idle();
        return TestSession.runEngine();
    }

    private static Socket helperSocket() {
        Socket[] socket = new Socket[1];
        TestHost.waitFor("the helper program listening on port 1984", () -> {
            try {
                socket[0] = new Socket("127.0.0.1", 1984);
                return true;
            } catch (IOException e) {
                return false;
            }
        });
        return socket[0];
    }

    private Dialog dialog(String tag) {
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private void answerChangeDialog(int button) {
        ((AlertDialog) dialog("CHANGE_CONNECTED_COUNTRY")).getButton(button).performClick();
        // Draining the looper makes the screen act on the answer before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the drawer's slide run to its end, frame by frame. */
    private static void settle(DrawerLayout drawer) {
        // Forty 16 ms frames give the slide 640 ms of looper time, and computeScroll in each frame
        // moves the drawer forward through it.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    /** Opens the drawer and taps the item; returns the screen it started, if any. */
    private Intent drawerItem(int position) {
        click(R.id.iv_connection_menu);
        settle(screen.findViewById(R.id.navigation_drawer));
        ((RecyclerView) screen.findViewById(R.id.rv_nav_drawer)).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(screen.findViewById(R.id.navigation_drawer));
        return shadowOf(screen).getNextStartedActivity();
    }

    private Intent tap(int id) {
        click(id);
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String shared(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Taps the view, with the screens started before forgotten. */
    private void click(int id) {
        // Draining earlier started screens means getNextStartedActivity after the tap returns only
        // what this tap started.
        forgetStartedScreens();
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void forgetStartedScreens() {
        // Each call removes one started screen; the loop stops once none is left.
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // started before
        }
    }

    private String text(int id) {
        return text(screen.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
