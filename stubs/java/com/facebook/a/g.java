// Stand-in for the Facebook SDK's AppEventsLogger (obfuscated com.facebook.a.g): logs app events locally.
package com.facebook.a;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class g {

    private static final String TAG = "AppEventsLogger";

    private final String packageName;

    private g(Context context) {
        packageName = context.getPackageName();
    }

    /** activateApp: records that the application started. */
    public static void a(Application application) {
        Log.d(TAG, "activateApp " + application.getPackageName());
    }

    /** newLogger: a logger for the given context. */
    public static g a(Context context) {
        return new g(context);
    }

    public void a(String eventName) {
        Log.d(TAG, packageName + " event " + eventName);
    }

    public void a(String eventName, Bundle parameters) {
        Log.d(TAG, packageName + " event " + eventName + " " + parameters);
    }

    public void a(String eventName, double valueToSum, Bundle parameters) {
        Log.d(TAG, packageName + " event " + eventName + " value " + valueToSum + " " + parameters);
    }

    /** logPurchase. */
    public void a(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.d(TAG, packageName + " purchase " + purchaseAmount + " " + currency.getCurrencyCode() + " " + parameters);
    }
}
