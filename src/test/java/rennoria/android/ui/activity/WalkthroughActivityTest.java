/*
 * Checks the walkthrough shown after a free sign-in: its three pages, the trial title, the
 * start-trial button that opens the billing form, and the close button that signs out and reopens
 * sign-in with the email already filled in.
 */
package rennoria.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rennoria.android.R;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.RennoriaModelImpl;

/** The walkthrough after a free sign-in. */
@RunWith(RobolectricTestRunner.class)
public class WalkthroughActivityTest {

    @Test
    public void threePagesThenStartTrialOpensTheBillingFormAndCloseSignsInAgain() {
        // The session is stored before the screen is built; its email must survive the sign-out
        // below.
        RennoriaModel session = new RennoriaModelImpl();
        session.setAccessToken("token");
        session.setEmail("walker@example.test");

        WalkthroughActivity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class).setup().get();
        // The pager must hold exactly three pages.
        assertEquals(3, ((ViewPager) walkthrough.findViewById(R.id.vp_tutorial)).getAdapter().getCount());
        assertEquals(walkthrough.getString(R.string.text_tv_walkthrough_title_trial),
                ((TextView) walkthrough.findViewById(R.id.tv_walkthrough_title)).getText().toString());

        // Starting the trial opens the billing form with the trial flag set.
        walkthrough.findViewById(R.id.btn_start_trial).performClick();
        Intent billing = shadowOf(walkthrough).getNextStartedActivity();
        assertEquals(SubscriptionAddressActivity.class.getName(), billing.getComponent().getClassName());
        assertTrue(billing.getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false));

        // Closing finishes the walkthrough and clears the token to an empty string, but not the
        // email.
        walkthrough.findViewById(R.id.iv_close).performClick();
        Intent signIn = shadowOf(walkthrough).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(walkthrough.isFinishing());
        assertEquals("", session.getAccessToken());
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, signIn).setup().get();
        // Sign-in is built from the intent the walkthrough started, and shows the kept email.
        assertEquals("walker@example.test", ((EditText) auth.findViewById(R.id.et_email)).getText().toString());
    }
}
