/*
 * Sends the install-referrer broadcast to this package, runs the main looper so the receiver
 * handles it, then reads the log Robolectric captured. It checks the referrer message under one
 * tag and the forwarded action and referrer under the CampaignTracking tag.
 */
package rennoria.android.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The install referrer broadcast is logged and handed to the campaign tracker. */
@RunWith(RobolectricTestRunner.class)
public class CustomInstallRefererReceiverTest {

    @Test
    public void referrerIsLoggedAndForwarded() {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's own receivers.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=store&utm_campaign=spring"));
        // Broadcasts are delivered through the main looper, so nothing is logged until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Referrer is: utm_source=store&utm_campaign=spring",
                ShadowLog.getLogsForTag("CustomRefererReceiver").get(0).msg);
        assertEquals("campaign com.android.vending.INSTALL_REFERRER referrer utm_source=store&utm_campaign=spring",
                ShadowLog.getLogsForTag("CampaignTracking").get(0).msg);
    }
}
