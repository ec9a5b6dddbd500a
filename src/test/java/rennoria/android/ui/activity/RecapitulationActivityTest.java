package rennoria.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braintreepayments.api.dropin.DropInActivity;
import com.braintreepayments.api.dropin.DropInResult;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import rennoria.android.R;
import rennoria.android.TestHost;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.ui.BackendUser;

/** J11: the recap of a new monthly subscription (French address, VAT 20%) and its payment. */
@RunWith(RobolectricTestRunner.class)
public class RecapitulationActivityTest {

    private final BackendUser user = new BackendUser();
    private Subscription created;
    private RecapitulationActivity recap;

    @BeforeClass
    public static void startBackend() {
        TestHost.backend();
    }

    private void open(boolean trial) {
        user.storeSession();
        created = new Gson().fromJson(user.newSubscription("FR"), Subscription.class);
        recap = Robolectric.buildActivity(RecapitulationActivity.class, new Intent()
                .putExtra("EXTRA_IS_FROM_START_FREE_TRIAL", trial).putExtra("EXTRA_USER_SUBSCRIPTION", created))
                .setup().get();
    }

    /** The texts of the recap's rows and button. */
    private String shown() {
        StringBuilder text = new StringBuilder();
        for (int id : new int[] {R.id.tv_recapitulation_plan_name, R.id.tv_recapitulation_plan_price,
                R.id.tv_recapitulation_plan_vat, R.id.tv_recapitulation_total, R.id.btn_recapitulation_proceed}) {
            text.append(((TextView) recap.findViewById(id)).getText()).append('|');
        }
        return text.toString();
    }

    /** Taps the pay button and answers the drop-in that opens with this result (null: unpaid). */
    private void pay(DropInResult answer) {
        recap.findViewById(R.id.btn_recapitulation_proceed).performClick();
        ShadowActivity.IntentForResult[] dropIn = new ShadowActivity.IntentForResult[1];
        TestHost.waitFor("the drop-in", () -> (dropIn[0] = shadowOf(recap).getNextStartedActivityForResult()) != null);
        shadowOf(recap).getNextStartedActivity();
        DropInActivity.setNextResult(answer);
        DropInActivity screen = Robolectric.buildActivity(DropInActivity.class, dropIn[0].intent).create().get();
        shadowOf(recap).receiveResult(dropIn[0].intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private String state() {
        return user.call("GET", "api/v2/subscriptions/" + created.getId(), null).get("state").getAsString();
    }

    @Test
    public void trialRecapPaysThroughTheDropInAndEndsOnTheConnectionScreen() {
        open(true);
        assertEquals("Monthly|Price: 11.99 \u20ac|VAT after the trial: 2.00 \u20ac|Total today: 0 \u20ac|Start free trial|",
                shown());
        assertTrue(((TextView) recap.findViewById(R.id.tv_recapitulation_plan_billing)).getText().toString()
                .startsWith("First payment on "));

        pay(new DropInResult("Visa", "nonce-" + System.nanoTime()));
        Intent success = TestHost.nextStarted(recap, "the success screen");
        assertEquals("trial", state());
        rennoria.android.mvp.model.plan.Subscription stored = new RennoriaModelImpl().getActiveSubscription();
        assertEquals("trial " + created.getId(), stored.getNote() + " " + stored.getQuantity());

        SubscriptionCreationSuccessActivity done = Robolectric.buildActivity(SubscriptionCreationSuccessActivity.class,
                success).setup().get();
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_success_subscription_trial_container).getVisibility());
        done.findViewById(R.id.iv_close).performClick();
        assertEquals(ConnectionActivity.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumRecapChargesTheTotalAndFailedPaymentsStayOffTheSuccessScreen() {
        open(false);
        assertEquals("Monthly|Price: 11.99 \u20ac|VAT: 2.00 \u20ac|Total today: 11.99 \u20ac|Pay|", shown());

        // Unpaid (the drop-in cancelled), declined by the card issuer, then refused with an expired session.
        pay(null);
        pay(new DropInResult("Visa", "declined-" + System.nanoTime()));
        TestHost.waitFor("the payment error", () -> recap.getString(R.string.msg_payment_error)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(recap).getNextStartedActivity());
        assertEquals("new", state());

        RennoriaModelImpl model = new RennoriaModelImpl();
        model.setAccessToken("expired");
        recap.findViewById(R.id.btn_recapitulation_proceed).performClick();
        assertEquals(AuthActivity.class.getName(),
                TestHost.nextStarted(recap, "the sign-in screen").getComponent().getClassName());
        assertNull(model.getActiveSubscription());
    }
}
