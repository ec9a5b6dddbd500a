/*
 * Drives the recap screen of a new monthly subscription through BackendUser against a running test
 * backend, then checks both the shown texts and the backend's state of the created subscription.
 * open() builds the screen and keeps the subscription parceled in its intent, so state() can fetch
 * that same subscription by id. A trial is paid and followed to the success screen; a full payment
 * is tried unpaid, declined and with an expired session, none of which may reach the success
 * screen.
 */
package rennoria.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braintreepayments.api.dropin.DropInResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rennoria.android.R;
import rennoria.android.TestHost;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.ui.BackendUser;

/** The recap of a new monthly subscription (French address, VAT 20%) and its payment. */
@RunWith(RobolectricTestRunner.class)
public class RecapitulationActivityTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own user.
     */
    private final BackendUser user = new BackendUser();
    private Subscription created;
    private RecapitulationActivity recap;

    /**
     * The backend is started once for the whole class, before any test.
     */
    @BeforeClass
    public static void startBackend() {
        TestHost.backend();
    }

    /**
     * Must run before shown() or state(), which read recap and created.
     */
    private void open(boolean trial) {
        recap = user.openRecap(trial);
        // The subscription the backend created, as handed to the recap screen; its id is what
        // state() asks about.
        created = recap.getIntent().getParcelableExtra("EXTRA_USER_SUBSCRIPTION");
    }

    /** The texts of the recap's rows and button. */
    private String shown() {
        // Each text is followed by '|', so the expected strings end with one too.
        StringBuilder text = new StringBuilder();
        for (int id : new int[] {R.id.tv_recapitulation_plan_name, R.id.tv_recapitulation_plan_price,
                R.id.tv_recapitulation_plan_vat, R.id.tv_recapitulation_total, R.id.btn_recapitulation_proceed}) {
            text.append(((TextView) recap.findViewById(id)).getText()).append('|');
        }
        return text.toString();
    }

    private String state() {
        // Returns the backend's "state" of the subscription, for example "trial" or "new".
        return user.call("GET", "api/v2/subscriptions/" + created.getId(), null).get("state").getAsString();
    }

    @Test
    public void trialRecapPaysThroughTheDropInAndEndsOnTheConnectionScreen() {
        open(true);
        // The price includes 20% VAT: 11.99 / 1.2 = 9.99, so the VAT is 2.00; a trial charges
        // nothing today.
        assertEquals("Monthly|Price: 11.99 \u20ac|VAT after the trial: 2.00 \u20ac|Total today: 0 \u20ac|Start free trial|",
                shown());
        assertTrue(((TextView) recap.findViewById(R.id.tv_recapitulation_plan_billing)).getText().toString()
                .startsWith("First payment on "));

        // The nanoTime suffix gives each run a nonce of its own.
        BackendUser.pay(recap, new DropInResult("Visa", "nonce-" + System.nanoTime()));
        Intent success = TestHost.nextStarted(recap, "the success screen");
        // After payment, the stored subscription has the note "trial" and the backend id in its
        // quantity field.
        assertEquals("trial", state());
        rennoria.android.mvp.model.plan.Subscription stored = new RennoriaModelImpl().getActiveSubscription();
        assertEquals("trial " + created.getId(), stored.getNote() + " " + stored.getQuantity());

        SubscriptionCreationSuccessActivity done = Robolectric.buildActivity(SubscriptionCreationSuccessActivity.class,
                success).setup().get();
        // The success screen shows its trial container, and closing it leads to the connection
        // screen.
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_success_subscription_trial_container).getVisibility());
        done.findViewById(R.id.iv_close).performClick();
        assertEquals(ConnectionActivity.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumRecapChargesTheTotalAndFailedPaymentsStayOffTheSuccessScreen() {
        open(false);
        // Without a trial, the whole 11.99 is due today.
        assertEquals("Monthly|Price: 11.99 \u20ac|VAT: 2.00 \u20ac|Total today: 11.99 \u20ac|Pay|", shown());

        // Unpaid (the drop-in cancelled), declined by the card issuer, then refused with an expired session.
        BackendUser.pay(recap, null);
        // A nonce starting with "declined-" is one the test backend turns down.
        BackendUser.pay(recap, new DropInResult("Visa", "declined-" + System.nanoTime()));
        TestHost.waitFor("the payment error", () -> recap.getString(R.string.msg_payment_error)
                .equals(ShadowToast.getTextOfLatestToast()));
        // No screen was started and the subscription is still "new", so neither failure counts as
        // a payment.
        assertNull(shadowOf(recap).getNextStartedActivity());
        assertEquals("new", state());

        RennoriaModelImpl model = new RennoriaModelImpl();
        // Storing a token the backend rejects makes the next proceed fail with an expired session.
        model.setAccessToken("expired");
        recap.findViewById(R.id.btn_recapitulation_proceed).performClick();
        assertEquals(AuthActivity.class.getName(),
                TestHost.nextStarted(recap, "the sign-in screen").getComponent().getClassName());
        // Being sent to sign-in also leaves no active subscription stored.
        assertNull(model.getActiveSubscription());
    }
}
