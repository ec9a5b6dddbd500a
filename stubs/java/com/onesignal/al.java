// Stand-in for the OneSignal SDK's OneSignal class (obfuscated com.onesignal.al): records the push setup
// and calls in the log; nothing is registered with a push service.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class al {

    private static final String TAG = "OneSignal";

    private static Builder builder;

    private al() {
    }

    /** OSInFocusDisplayOption. */
    public enum l {
        Notification
    }

    /** The init settings. */
    public static final class Builder {

        private l inFocusDisplaying;
        private boolean unsubscribeWhenNotificationsAreDisabled;

        private Builder() {
        }

        /** inFocusDisplaying. */
        public Builder a(l option) {
            inFocusDisplaying = option;
            return this;
        }

        /** unsubscribeWhenNotificationsAreDisabled. */
        public Builder a(boolean unsubscribe) {
            unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            return this;
        }
    }

    /** getCurrentOrNewInitBuilder. */
    public static synchronized Builder c() {
        if (builder == null) {
            builder = new Builder();
        }
        return builder;
    }

    /** init(context, googleProjectNumber, oneSignalAppId). */
    public static void a(Context context, String googleProjectNumber, String appId) {
        Builder settings = c();
        Log.d(TAG, "init " + context.getPackageName() + " project " + googleProjectNumber + " app " + appId
                + " inFocusDisplaying " + settings.inFocusDisplaying
                + " unsubscribeWhenNotificationsAreDisabled " + settings.unsubscribeWhenNotificationsAreDisabled);
    }

    /** Identifies the user by e-mail. */
    public static void b(String email) {
        Log.d(TAG, "email " + email);
    }

    /** clearOneSignalNotifications. */
    public static void p() {
        Log.d(TAG, "clear notifications");
    }
}
