/*
 * Builds a notification from string resource ids. On Android 8.0 and later it first registers a
 * high-importance, vibrating channel so the notification has a channel to post to.
 */
package rennoria.android.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

public class NotificationHelper {

    public static Notification buildNotification(Context context, NotificationManager manager,
                                                  String channelId, String channelName,
                                                  int icon, int title, int text, long[] vibrates) {
        // The id comes back unchanged, so on older versions the builder carries an id the system
        // ignores.
        channelId = createChannel(manager, channelId, channelName, vibrates);
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setContentTitle(context.getString(title))
                .setContentText(context.getString(text))
                .build();
    }

    private static String createChannel(NotificationManager manager, String channelId, String channelName, long[] vibrates) {
        // Re-creating a channel whose id already exists leaves its importance and vibration as
        // first set, so only a new id picks up changed settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(true);
            notificationChannel.setShowBadge(true);
            notificationChannel.setVibrationPattern(vibrates);
            manager.createNotificationChannel(notificationChannel);
        }
        return channelId;
    }
}
