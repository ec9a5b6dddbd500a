/*
 * Broadcast receiver that logs the install referrer extra at debug level, then passes the same
 * context and intent to the Google Analytics campaign tracking receiver.
 */
package rennoria.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class CustomInstallRefererReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("CustomRefererReceiver", "Referrer is: " + intent.getStringExtra("referrer"));
        //Calls Google provided tracker
        new CampaignTrackingReceiver().onReceive(context, intent);
    }
}
