/*
 * Starts the OneSignal notification extender service directly with a title and alert, first with
 * push notifications switched off in AppPreferences and then on. Robolectric's notification
 * manager shadow then shows that only the second message produces a notification.
 */
package rennoria.android.service.onesignal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import rennoria.android.TestHost;
import rennoria.android.mvp.model.preferences.AppPreferences;

/** Push messages are shown only while push notifications are on. */
@RunWith(RobolectricTestRunner.class)
public class OneSignalNotificationExtenderTest {

    @Test
    public void pushIsSuppressedWhileSwitchedOff() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AppPreferences preferences = new AppPreferences(app);

        // With the switch off there is no notification to wait for, so the test waits instead
        // until the service logs "clear notifications" under the OneSignal tag, and then expects
        // none shown.
        preferences.setOneSignalNotificationEnabled(false);
        receive("Offer", "Half price this week");
        TestHost.waitFor("the message to be handled", () -> !ShadowLog.getLogsForTag("OneSignal").stream()
                .filter(log -> log.msg.equals("clear notifications")).findAny().isEmpty());
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        // Once switched on, exactly one notification is expected, and its title extra shows it
        // belongs to this message rather than the suppressed one.
        preferences.setOneSignalNotificationEnabled(true);
        receive("News", "A new country");
        TestHost.waitFor("the notification", () -> shadowOf(notifications).getAllNotifications().size() > 0);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("News", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /**
     * Starts the service as the system would, with the message's title and alert carried as intent
     * extras.
     */
    private static void receive(String title, String alert) {
        Robolectric.buildService(OneSignalNotificationExtender.class,
                new Intent().putExtra("title", title).putExtra("alert", alert)).create().startCommand(0, 1);
    }
}
