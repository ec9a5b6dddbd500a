// Stand-in for the OneSignal SDK's NotificationExtenderService: takes a push message as an intent (extras
// "title" and "alert"), asks the subclass, and posts the notification unless the subclass handled it.
package com.onesignal;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NotificationExtenderService extends IntentService {

    private static final String TAG = "OneSignal";
    private static final String CHANNEL_ID = "onesignal";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public NotificationExtenderService() {
        super("NotificationExtenderService");
    }

    /** Returns true when the app has handled the message, so no notification is posted. */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        OSNotificationReceivedResult result = new OSNotificationReceivedResult(extras);
        if (onNotificationProcessing(result)) {
            Log.d(TAG, "notification suppressed " + extras);
            return;
        }
        Log.d(TAG, "notification shown " + extras);
        // Posts a plain notification with only a title and text. The OneSignal SDK builds its
        // notification from the full payload, with its own icon, sound and open handling.
        showNotification(result.payload.getString("title"), result.payload.getString("alert"));
    }

    private void showNotification(String title, String text) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        manager.notify(NEXT_ID.getAndIncrement(), builder.build());
    }
}
