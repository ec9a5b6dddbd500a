/*
 * Starts the debug menu the way an outside launcher would, opens each screen its buttons start,
 * and drives the VPN test screen through consent, connect, a pause and resume, and disconnect. The
 * engine comes from TestSession and is stopped after the test, so a tunnel never outlives it.
 * opened() turns a button click into a running screen, and text() reads what a view shows.
 */
package rennoria.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.VpnStatus;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import rennoria.android.R;
import rennoria.android.TestSession;

/** The debug menu and its OpenVPN test screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same engine is stopped in endTunnel; the test itself reaches it only through TestSession
     * and VpnStatus.
     */
    private final OpenVPNService engine = TestSession.bindableEngine();

    @After
    public void endTunnel() {
        // The guard skips stopVPN when the engine has no management interface to stop.
        if (engine.getManagement() != null) {
            engine.getManagement().stopVPN(false);
        }
    }

    @Test
    public void menuOpensEachDebugScreenAndTheVpnTestConnectsWithTheBundledProfile() throws ClassNotFoundException {
        // started from outside the app, as `am start -n` does
        Intent outside = new Intent().setClassName("rennoria.android", MainActivity.class.getName());
        // The explicit component is resolved through the manifest, and the activity must be
        // exported, or a start from outside the app would be refused.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(outside, 0).activityInfo.exported);
        Activity menu = Robolectric.buildActivity(MainActivity.class, outside).setup().get();
        assertTrue(opened(menu, R.id.btn_sign_in).get() instanceof AuthActivity);
        assertTrue(opened(menu, R.id.btn_show_tutorial).get() instanceof WalkthroughActivity);
        assertTrue(opened(menu, R.id.btn_shadowsocks).get() instanceof ShadowsocksActivity);
        ActivityController<? extends Activity> vpnScreen = opened(menu, R.id.btn_vpn);
        Activity vpn = vpnScreen.get();

        // Connecting first asks for the system VPN consent, started for result with request code
        // 70; the test answers RESULT_OK as if the user agreed.
        vpn.findViewById(R.id.btn_connect).performClick();
        ShadowActivity.IntentForResult consent = shadowOf(vpn).getNextStartedActivityForResult();
        assertEquals(70, consent.requestCode);
        shadowOf(vpn).receiveResult(consent.intent, Activity.RESULT_OK, null);
        // The engine's output must start with the bundled profile, whose remote is local UDP port
        // 1194.
        assertTrue(TestSession.runEngine().startsWith("Profile Test File: remote 127.0.0.1 1194 udp"));
        // Advancing the main looper's clock by a second lets the delayed status update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("CONNECTED: SUCCESS,127.0.0.1,1194", text(vpn, R.id.tv_connection_status));
        assertEquals("Disconnect", text(vpn, R.id.btn_connect));

        // the screen checks the state again a second after it comes back, and a second after the
        // engine ends, without holding the main thread
        long start = System.nanoTime();
        // The pause and resume must return in under a real second, so the recheck is posted for
        // later and not waited for.
        vpnScreen.pause().resume();
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Disconnect", text(vpn, R.id.btn_connect));
        start = System.nanoTime();
        // The disconnect click and the idle that follows must also take under a real second; the
        // status only changes after the looper is advanced again.
        vpn.findViewById(R.id.btn_connect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(VpnStatus.isVPNActive());
        assertEquals("Not connected", text(vpn, R.id.tv_connection_status));
        assertEquals("Connect", text(vpn, R.id.btn_connect));
    }

    /** The screen the button starts, started. */
    private static ActivityController<? extends Activity> opened(Activity menu, int button) throws ClassNotFoundException {
        // getNextStartedActivity takes the intent out of the shadow's queue, so each call sees
        // only the start made by its own button.
        menu.findViewById(button).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        // asSubclass throws ClassCastException if the started class is not an Activity; setup runs
        // create, start and resume.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup();
    }

    /**
     * The cast also works for buttons, since Button extends TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
