/*
 * Checks which screen the launcher starts for each kind of stored subscription: none, a free
 * trial, a free plan without a trial, and premium.
 */
package rennoria.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rennoria.android.mvp.model.RennoriaModelImpl;
import rennoria.android.mvp.model.plan.Subscription;

/** The launcher routes by the stored subscription. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    private static Class<?> routeFor(Subscription stored) throws ClassNotFoundException {
        // A null argument stores nothing; the stored subscription is not cleared between calls, so
        // the null case must come first.
        if (stored != null) {
            new RennoriaModelImpl().saveSubscription(stored);
        }
        // setup runs the launcher through create, start and resume, and its first start is taken
        // as the route.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Class.forName(next.getComponent().getClassName());
    }

    private static Subscription stored(boolean trial, String note) {
        // Only the trial flag and the note change between cases; every other argument is the same
        // each time.
        return new Subscription(7, "user@localhost", 0L, true, 1, 0L, false, trial, 1, note);
    }

    @Test
    public void routesByTheStoredSubscription() throws Exception {
        assertEquals(AuthActivity.class, routeFor(null));
        // A free note with the trial flag leads to the walkthrough, without it to the premium
        // offer, and a premium note to the connection screen.
        assertEquals(WalkthroughActivity.class, routeFor(stored(true, "free")));
        assertEquals(GoPremiumActivity.class, routeFor(stored(false, "free")));
        assertEquals(ConnectionActivity.class, routeFor(stored(false, "premium")));
    }
}
