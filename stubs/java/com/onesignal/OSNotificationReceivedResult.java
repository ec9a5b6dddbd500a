// Stand-in for the OneSignal SDK's OSNotificationReceivedResult: the received push message (its intent
// extras) handed to NotificationExtenderService.onNotificationProcessing.
package com.onesignal;

import android.os.Bundle;

public class OSNotificationReceivedResult {

    final Bundle payload;

    OSNotificationReceivedResult(Bundle payload) {
        this.payload = payload;
    }
}
