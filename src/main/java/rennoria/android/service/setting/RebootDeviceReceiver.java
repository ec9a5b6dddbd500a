/*
 * Responds to any broadcast it receives by asking the application to check on the connectivity
 * service; it keeps no state and ignores the intent's action and extras.
 */
package rennoria.android.service.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import rennoria.android.application.RennoriaApplication;

public class RebootDeviceReceiver extends BroadcastReceiver {

    public static final String TAG = RebootDeviceReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.v(TAG, "onReceive()");

        ((RennoriaApplication) context.getApplicationContext()).checkConnectivityService();
    }
}
