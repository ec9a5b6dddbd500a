/*
 * Intercepts each incoming OneSignal push before it is displayed and suppresses it when OneSignal
 * notifications are switched off in AppPreferences.
 */
package rennoria.android.service.onesignal;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;
import com.onesignal.OneSignal;

import rennoria.android.mvp.model.preferences.AppPreferences;

public class OneSignalNotificationExtender extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult)
    {
        // The preference is read again for every push, so a toggle change takes effect with the
        // next notification.
        AppPreferences preferences = new AppPreferences(this);

        // Returning true keeps the notification from being shown
        if (!preferences.isOneSignalNotificationEnabled()) {
            // Also removes OneSignal notifications that are already showing.
            OneSignal.clearOneSignalNotifications();

            return true;
        } else {
            return false;
        }
    }
}
