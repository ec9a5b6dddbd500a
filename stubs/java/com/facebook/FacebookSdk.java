// Stand-in for the Facebook SDK's FacebookSdk: keeps the settings and the
// application context it is given and names the request code of the login screen.
package com.facebook;

import android.content.Context;
import android.util.Log;

import java.util.EnumSet;
import java.util.Set;

public final class FacebookSdk {

    private static final String TAG = "FacebookSdk";

    /** Request code of the login screen; it fits the 16 bits FragmentActivity allows. */
    private static final int CALLBACK_REQUEST_CODE_OFFSET = 0xface;

    private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);
    private static boolean debugEnabled;
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        Log.d(TAG, "debug enabled: " + enabled);
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
        Log.d(TAG, "logging behaviors: " + loggingBehaviors);
    }

    /** Keeps the application context. */
    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        Log.d(TAG, "initialized for " + context.getPackageName() + " (debug " + debugEnabled + ")");
    }

    /** The context given to sdkInitialize, null before it. */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    /** The request code LoginManager starts its screen with. */
    public static int getCallbackRequestCodeOffset() {
        return CALLBACK_REQUEST_CODE_OFFSET;
    }
}
