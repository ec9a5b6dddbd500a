// Stand-in for the Facebook SDK's FacebookSdk (obfuscated com.facebook.i): keeps the settings and the
// application context it is given and names the request code of the login screen.
package com.facebook;

import android.content.Context;
import android.util.Log;

import java.util.EnumSet;
import java.util.Set;

public final class i {

    private static final String TAG = "FacebookSdk";

    /** Request code of the login screen; it fits the 16 bits FragmentActivity allows. */
    private static final int CALLBACK_REQUEST_CODE_OFFSET = 0xface;

    private static final Set<p> loggingBehaviors = EnumSet.noneOf(p.class);
    private static boolean debugEnabled;
    private static Context applicationContext;

    private i() {
    }

    /** setIsDebugEnabled. */
    public static void a(boolean enabled) {
        debugEnabled = enabled;
        Log.d(TAG, "debug enabled: " + enabled);
    }

    /** addLoggingBehavior. */
    public static void a(p behavior) {
        loggingBehaviors.add(behavior);
        Log.d(TAG, "logging behaviors: " + loggingBehaviors);
    }

    /** sdkInitialize: keeps the application context. */
    public static void a(Context context) {
        applicationContext = context.getApplicationContext();
        Log.d(TAG, "initialized for " + context.getPackageName() + " (debug " + debugEnabled + ")");
    }

    /** getApplicationContext: the context given to a(Context), null before it. */
    public static Context f() {
        return applicationContext;
    }

    /** getCallbackRequestCodeOffset: the request code LoginManager starts its screen with. */
    public static int n() {
        return CALLBACK_REQUEST_CODE_OFFSET;
    }
}
