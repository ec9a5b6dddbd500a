/*
 * Drives the sign-in screen under Robolectric against a backend started once for the class. Each
 * test fills the e-mail and password fields, taps the one button that both signs in and registers,
 * and checks what the screen starts, shows or stores. registerAndVerify must run before a sign-in
 * can succeed: the first submit of an unknown address opens the sign-up screen, and a later submit
 * passes only after the mailed link has been fetched. The outdated-version test changes the shared
 * backend's minimum version and restores it in a finally block.
 */
package rennoria.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rennoria.android.R;
import rennoria.android.TestHost;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.server.ApiServer;

/** E-mail sign-in and registration, forgot password, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /**
     * One password for every account the tests create, so a later sign-in repeats the password
     * used at registration.
     */
    private static final String PASSWORD = "secret123";

    /**
     * Set once for the class; registerAndVerify reads mail links through it and the upgrade test
     * changes the minimum version through it.
     */
    private static ApiServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    private static String newEmail(String what) {
        return what + "-" + System.nanoTime() + "@example.test";
    }

    /**
     * Returns the same activity it was given, so several submits can run on one screen while its
     * field errors and toasts are checked between them.
     */
    private static AuthActivity submit(AuthActivity auth, String email, String password) {
        ((EditText) auth.findViewById(R.id.et_email)).setText(email);
        ((EditText) auth.findViewById(R.id.et_password)).setText(password);
        auth.findViewById(R.id.btn_login_or_register).performClick();
        return auth;
    }

    private static AuthActivity submit(String email, String password) {
        // Builds a fresh, fully set-up screen for each call, so nothing typed earlier carries
        // over.
        return submit(Robolectric.buildActivity(AuthActivity.class).setup().get(), email, password);
    }

    private static String toastAfter(String what) {
        // Earlier toasts are cleared before waiting, so the text returned belongs to the request
        // just sent and not to a previous submit.
        ShadowToast.reset();
        TestHost.waitFor(what, () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A registered account whose verification link has been opened (as from the mail). */
    static void registerAndVerify(String email) throws Exception {
        // An address the backend does not know yet is answered by opening the sign-up screen
        // rather than by signing in.
        AuthActivity auth = submit(email, PASSWORD);
        assertEquals(SignUpActivity.class.getName(),
                TestHost.nextStarted(auth, "sign-up screen").getComponent().getClassName());
        // Fetching the link the backend last mailed to this address plays the user opening it;
        // only the side effect matters, so the response is closed at once.
        new OkHttpClient().newCall(new Request.Builder().url(backend.lastMailLink(email)).build()).execute().close();
    }

    @Test
    public void newEmailRegistersThenSignInSavesTheSessionAndRoutes() throws Exception {
        String email = newEmail("registered");
        // Without verification the sign-in would be refused with 406, as
        // refusedSignInShowsTheBackendMessage shows.
        registerAndVerify(email);

        Intent next = TestHost.nextStarted(submit(email, PASSWORD), "routing after sign-in");

        assertEquals(WalkthroughActivity.class.getName(), next.getComponent().getClassName());
        // A new model instance reads back what the sign-in stored, so the checks below cover the
        // saved session.
        RennoriaModel session = new RennoriaModelImpl();
        assertFalse(session.getAccessToken().isEmpty());
        assertEquals(email, session.getEmail());
        assertEquals(email, session.getActiveSubscription().getName());
        // A newly registered account gets the free plan, named after its e-mail.
        assertEquals("free", session.getActiveSubscription().getNote());
    }

    @Test
    public void forgotPasswordOpensTheResetPageOfTheHost() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        auth.findViewById(R.id.tv_forgot_password).performClick();

        // The forgot-password link opens in a browser rather than inside the app.
        Intent browser = shadowOf(auth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://localhost:8443/password/reset", browser.getDataString());
    }

    @Test
    public void formErrorsAreShownAndNoRequestIsSent() {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
        EditText email = auth.findViewById(R.id.et_email);
        EditText password = auth.findViewById(R.id.et_password);

        // Spaces alone do not count as an e-mail or user name, and both fields show their error
        // from a single tap.
        submit(auth, "  ", "");
        assertEquals(auth.getString(R.string.msg_invalid_email_or_username), email.getError());
        assertEquals(auth.getString(R.string.msg_invalid_password), password.getError());

        // A value containing "@" is checked as an e-mail, so a half address fails, while a valid
        // password clears the earlier password error.
        submit(auth, "bob@", PASSWORD);
        assertEquals(auth.getString(R.string.msg_invalid_email), email.getError());
        assertNull(password.getError());

        // A value without "@" passes as a user name.
        submit(auth, "bob", "");
        assertNull(email.getError());
        assertEquals(auth.getString(R.string.msg_invalid_password), password.getError());

        // Queued main-thread work runs first, so a delayed request or navigation would show up
        // before the checks that nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(auth).getNextStartedActivity());
        // With no progress dialog, validation stopped the tap before any request began.
        assertNull(auth.getSupportFragmentManager().findFragmentByTag("PROGRESS_DIALOG"));
    }

    @Test
    public void refusedSignInShowsTheBackendMessage() throws Exception {
        String email = newEmail("refused");
        AuthActivity auth = submit(email, PASSWORD);
        // Consumes the sign-up start, so the final assertion sees only what the refused sign-ins
        // start.
        TestHost.nextStarted(auth, "sign-up screen");

        // 406 before the verification link is opened: the first error of the body.
        submit(auth, email, PASSWORD);
        String notEnabled = toastAfter("406 message");
        assertEquals("Your account is not enabled yet. Please follow the link we sent to " + email + ".",
                notEnabled);

        // 401 for a wrong password: the message of the body.
        submit(auth, email, "wrong-password");
        assertEquals("Invalid credentials.", toastAfter("401 message"));
        // Neither refusal leads anywhere; the screen stays on the form.
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    @Test
    public void outdatedAppVersionAsksForAnUpgrade() throws Exception {
        String email = newEmail("outdated");
        registerAndVerify(email);
        // A minimum far above the app's own version makes the sign-in end in the upgrade dialog.
        backend.setMinimumVersion("99.0");
        try {
            AuthActivity auth = submit(email, PASSWORD);
            TestHost.waitFor("upgrade dialog",
                    () -> auth.getSupportFragmentManager().findFragmentByTag("UPGRADE_APP") != null);
            DialogFragment upgrade =
                    (DialogFragment) auth.getSupportFragmentManager().findFragmentByTag("UPGRADE_APP");
            // Not cancelable, so the user cannot dismiss it and go on with the old version.
            assertFalse(upgrade.isCancelable());

            ((AlertDialog) upgrade.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Intent store = TestHost.nextStarted(auth, "store page");
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=rennoria.android", store.getDataString());
            // Opening the store page leaves the sign-in screen running.
            assertFalse(auth.isFinishing());
        } finally {
            // Restored even when an assertion fails, because later tests use the same backend.
            backend.setMinimumVersion("1.0.0");
        }
    }
}
