/*
 * Checks the premium offer shown to a free account with no trial. A session holding a free
 * subscription is stored before the screen is built. Both offer buttons lead to the
 * billing-address form with a flag telling a trial from a purchase, and the close button signs the
 * user out. Afterwards the stored token is empty, the subscription is gone, and a sign-in screen
 * built from the started intent shows the account's e-mail.
 */
package rennoria.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rennoria.android.R;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.mvp.model.plan.Subscription;

/** The premium offer for a free account without a trial. */
@RunWith(RobolectricTestRunner.class)
public class GoPremiumActivityTest {

    private static Intent billingFormAfter(GoPremiumActivity offer, int button) {
        // Taps the button and checks that the billing form was started; returns its intent for the
        // flag checks.
        offer.findViewById(button).performClick();
        Intent billing = shadowOf(offer).getNextStartedActivity();
        assertEquals(SubscriptionAddressActivity.class.getName(), billing.getComponent().getClassName());
        return billing;
    }

    @Test
    public void trialOrPremiumOpensTheBillingFormAndCloseClearsTheSession() {
        RennoriaModel session = new RennoriaModelImpl();
        session.setAccessToken("token");
        session.setEmail("premium@example.test");
        // The session is stored before the screen is built, so the screen sets itself up for a
        // free account.
        session.saveSubscription(new Subscription(7, "premium@example.test", 0L, false, 0, 0L, false, false, 0, "free"));

        GoPremiumActivity offer = Robolectric.buildActivity(GoPremiumActivity.class).setup().get();
        // The default offer is shown, not the validated-account variant.
        assertEquals(View.VISIBLE, offer.findViewById(R.id.ll_start_trial_default_container).getVisibility());
        assertEquals(View.GONE, offer.findViewById(R.id.ll_start_trial_acc_validated_container).getVisibility());

        assertTrue(billingFormAfter(offer, R.id.btn_start_free_trial)
                .getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false));
        // In each check the default passed to getBooleanExtra is the opposite of the expected
        // value, so a missing extra fails the test.
        assertFalse(billingFormAfter(offer, R.id.btn_buy_premium)
                .getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", true));

        offer.findViewById(R.id.iv_start_trial_close).performClick();
        Intent signIn = shadowOf(offer).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(offer.isFinishing());
        // Closing the offer empties the stored token and removes the subscription.
        assertEquals("", session.getAccessToken());
        assertNull(session.getActiveSubscription());
        // Building the sign-in screen from the started intent checks that the e-mail travels with
        // it.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, signIn).setup().get();
        assertEquals("premium@example.test", ((EditText) auth.findViewById(R.id.et_email)).getText().toString());
    }
}
