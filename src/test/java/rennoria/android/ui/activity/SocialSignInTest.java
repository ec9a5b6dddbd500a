/*
 * Signs in with Facebook, Google and Twitter from the sign-in screen against a test backend.
 * signInWith clicks a provider button, runs the provider's screen on the request it got and hands
 * that screen's result back to the sign-in screen. assertSignedInAndRouted then checks the routing
 * and the stored session against the backend's own profile. One Google test stops the backend and
 * restarts it in a finally block, so later tests still find it on port 8443.
 */
package rennoria.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.twitter.sdk.android.core.identity.OAuthActivity;

import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import rennoria.android.R;
import rennoria.android.TestHost;
import rennoria.android.TestSession;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.mvp.model.api.response.PingResponse;

/** Facebook, Google and Twitter sign-in from the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {

    @BeforeClass
    public static void startBackend() {
        TestHost.backend();
    }

    /** Clicks the provider's button, lets its sign-in screen answer and hands the answer back. */
    private static AuthActivity signInWith(int button, Class<? extends Activity> providerScreen) {
        // A fresh sign-in screen for each call, built through create, start and resume.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.findViewById(button).performClick();
        IntentForResult request = shadowOf(auth).getNextStartedActivityForResult();
        // The button must start the given provider's own screen for a result.
        assertEquals(providerScreen.getName(), request.intent.getComponent().getClassName());
        // A start for result is also recorded as a plain start; taking it here leaves the routing
        // intent as the next plain start.
        shadowOf(auth).getNextStartedActivity();
        // The provider screen runs on the request it got, and its result code and data are passed
        // back unchanged.
        Activity provider = Robolectric.buildActivity(providerScreen, request.intent).setup().get();
        shadowOf(auth).receiveResult(request.intent, shadowOf(provider).getResultCode(),
                shadowOf(provider).getResultIntent());
        return auth;
    }

    private static void assertSignedInAndRouted(AuthActivity auth, String provider) {
        // TestHost.nextStarted waits for the routing start, which follows the sign-in's backend
        // calls.
        Intent next = TestHost.nextStarted(auth, "routing after " + provider + " sign-in");
        assertEquals(WalkthroughActivity.class.getName(), next.getComponent().getClassName());
        RennoriaModel session = new RennoriaModelImpl();
        // The profile comes from the backend with the stored token, so the checks below compare
        // the stored session against the server.
        PingResponse me = TestSession.answer(session.ping("Bearer " + session.getAccessToken()));
        assertEquals(me.getEmail(), session.getActiveSubscription().getName());
        assertEquals(me.getEmail(), session.getEmail());
    }

    @Test
    public void facebookSignInChecksTheTokenAndLoadsTheProfile() {
        assertSignedInAndRouted(signInWith(R.id.btn_fb_login, FacebookActivity.class), "facebook");
    }

    @Test
    public void googleSignInExchangesTheCodeChecksTheTokenAndLoadsTheProfile() {
        assertSignedInAndRouted(signInWith(R.id.btn_google_login, SignInActivity.class), "google");
    }

    @Test
    public void googleSignInTellsOfANetworkFailureDuringTheCodeExchange() throws IOException {
        // With the backend stopped, the Google code exchange fails and must end in the network
        // error toast.
        TestHost.backend().stop();
        try {
            AuthActivity auth = signInWith(R.id.btn_google_login, SignInActivity.class);
            TestHost.waitFor("the failure", () -> ShadowToast.getLatestToast() != null);
            assertEquals(auth.getString(R.string.msg_network_connection_error), ShadowToast.getTextOfLatestToast());
        } finally {
            // The restart is in finally so later tests find the backend even when this one fails.
            TestHost.backend().start(8443);
        }
    }

    @Test
    public void twitterSignInDeliversTheTokenToTheScreen() {
        signInWith(R.id.btn_twitter_login, OAuthActivity.class);
        // The Twitter case only checks that the screen logged its success callback under the
        // "AuthActivity" tag.
        assertTrue(ShadowLog.getLogsForTag("AuthActivity").stream()
                .anyMatch(log -> log.msg.equals("successTwitterLogIn")));
    }
}
