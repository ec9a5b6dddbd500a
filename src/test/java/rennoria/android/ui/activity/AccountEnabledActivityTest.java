/*
 * Covers the account verification link that the backend mails on registration. A real link opened
 * in AccountEnabledActivity verifies the account, and the sign-in it leads to opens the
 * walkthrough with the account-validated title. An unknown link shows the error toast and finishes
 * the activity. Registration and sign-in both go through AuthActivity's form, and the link is read
 * from the shared backend's record of the last mail sent to that e-mail.
 */
package rennoria.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rennoria.android.R;
import rennoria.android.TestHost;
import rennoria.server.ApiServer;

/** The account verification link from the registration mail. */
@RunWith(RobolectricTestRunner.class)
public class AccountEnabledActivityTest {

    private static final String PASSWORD = "secret123";

    private static ApiServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    /**
     * Fills in the e-mail and the fixed password and taps the login-or-register button; the same
     * form registers a new e-mail and later signs in the verified one.
     */
    private static AuthActivity submit(AuthActivity auth, String email) {
        ((EditText) auth.findViewById(R.id.et_email)).setText(email);
        ((EditText) auth.findViewById(R.id.et_password)).setText(PASSWORD);
        auth.findViewById(R.id.btn_login_or_register).performClick();
        return auth;
    }

    private static AccountEnabledActivity openLink(String link) {
        return Robolectric.buildActivity(AccountEnabledActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void linkVerifiesTheAccountThenSignInOpensTheValidatedWalkthrough() {
        String email = "verified-" + System.nanoTime() + "@example.test";
        // A unique e-mail per run means registration always creates a new account; the test waits
        // for the sign-up screen before it reads the mailed link.
        AuthActivity registration = submit(Robolectric.buildActivity(AuthActivity.class).setup().get(), email);
        TestHost.nextStarted(registration, "sign-up screen");

        AccountEnabledActivity enabled = openLink(backend.lastMailLink(email));
        // Verification answers on another thread, so the test waits on the looper until the done
        // container shows, then checks that the wait container is gone.
        TestHost.waitFor("done", () -> enabled.findViewById(R.id.ll_done_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, enabled.findViewById(R.id.ll_wait_container).getVisibility());
        enabled.findViewById(R.id.btn_login).performClick();
        Intent signIn = TestHost.nextStarted(enabled, "sign-in screen");
        assertEquals(AuthActivity.class.getName(), signIn.getComponent().getClassName());

        // The sign-in screen arrives with the e-mail already filled in, and submitting it with the
        // same password routes to the walkthrough.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, signIn).setup().get();
        assertEquals(email, ((EditText) auth.findViewById(R.id.et_email)).getText().toString());
        Intent routed = TestHost.nextStarted(submit(auth, email), "routing after sign-in");
        WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class, routed).setup().get();
        assertEquals(walkthrough.getString(R.string.text_tv_walkthrough_title_account_validated),
                ((TextView) walkthrough.findViewById(R.id.tv_walkthrough_title)).getText().toString());
    }

    @Test
    public void unknownLinkShowsTheErrorAndCloses() {
        // A well-formed link whose token the backend does not know; the activity reports the
        // failure in a toast and finishes without showing the done container.
        AccountEnabledActivity enabled = openLink("https://localhost:8443/account/verify/0123abcd");
        TestHost.waitFor("closed", enabled::isFinishing);
        assertEquals(enabled.getString(R.string.msg_account_verification_error), ShadowToast.getTextOfLatestToast());
        assertTrue(enabled.findViewById(R.id.ll_done_container).getVisibility() != View.VISIBLE);
    }
}
