// Stand-in for the OneSignal SDK's OneSignal class: records the push setup
// and calls in the log; nothing is registered with a push service.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {

    private static final String TAG = "OneSignal";

    private static Builder builder;

    private OneSignal() {
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    /** The init settings. */
    public static final class Builder {

        private OSInFocusDisplayOption inFocusDisplaying;
        private boolean unsubscribeWhenNotificationsAreDisabled;

        private Builder() {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            inFocusDisplaying = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            unsubscribeWhenNotificationsAreDisabled = unsubscribe;
            return this;
        }
    }

    public static synchronized Builder getCurrentOrNewInitBuilder() {
        if (builder == null) {
            builder = new Builder();
        }
        return builder;
    }

    public static void init(Context context, String googleProjectNumber, String appId) {
        Builder settings = getCurrentOrNewInitBuilder();
        Log.d(TAG, "init " + context.getPackageName() + " project " + googleProjectNumber + " app " + appId
                + " inFocusDisplaying " + settings.inFocusDisplaying
                + " unsubscribeWhenNotificationsAreDisabled " + settings.unsubscribeWhenNotificationsAreDisabled);
    }

    /** Identifies the user by e-mail. */
    public static void setEmail(String email) {
        Log.d(TAG, "email " + email);
    }

    /**
     * Only logs here. The OneSignal SDK cancels the notifications it posted, but the ones posted
     * by NotificationExtenderService stay shown.
     */
    public static void clearOneSignalNotifications() {
        Log.d(TAG, "clear notifications");
    }
}
