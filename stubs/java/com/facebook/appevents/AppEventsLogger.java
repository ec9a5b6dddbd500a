// Stand-in for the Facebook SDK's AppEventsLogger: logs app events locally.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Events only go to Logcat here. The Facebook SDK's AppEventsLogger uploads them to Facebook.
 */
public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger";

    private final String packageName;

    private AppEventsLogger(Context context) {
        packageName = context.getPackageName();
    }

    /** Records that the application started. */
    public static void activateApp(Application application) {
        Log.d(TAG, "activateApp " + application.getPackageName());
    }

    /** A logger for the given context. */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        Log.d(TAG, packageName + " event " + eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, packageName + " event " + eventName + " " + parameters);
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.d(TAG, packageName + " event " + eventName + " value " + valueToSum + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.d(TAG, packageName + " purchase " + purchaseAmount + " " + currency.getCurrencyCode() + " " + parameters);
    }
}
