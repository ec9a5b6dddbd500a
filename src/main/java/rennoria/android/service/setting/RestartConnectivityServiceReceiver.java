/*
 * On receiving a broadcast, schedules an alarm whose PendingIntent starts ConnectivityService, so
 * the service start happens through AlarmManager rather than inside the receiver.
 */
package rennoria.android.service.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

public class RestartConnectivityServiceReceiver extends BroadcastReceiver {

    public static final String TAG = RestartConnectivityServiceReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v(TAG, "destroy onReceive(Context context, Intent intent)");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From KitKat on, set() may be deferred and batched, so setExact is used to keep the alarm
        // on time; on older versions set() is already exact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A trigger time of 100 ms after boot in elapsed-realtime terms has already passed, so
            // the alarm fires at once, and the WAKEUP type wakes the device if it is asleep.
            // Request code 88 with FLAG_UPDATE_CURRENT makes repeated broadcasts reuse one
            // PendingIntent.
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, 100,
                    PendingIntent.getService(context, 88,
                            new Intent(context, ConnectivityService.class),
                            PendingIntent.FLAG_UPDATE_CURRENT));

        } else {
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 100,
                    PendingIntent.getService(context, 88,
                            new Intent(context, ConnectivityService.class),
                            PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }
}
