// Stand-in for Crashlytics Answers (obfuscated com.crashlytics.android.a.b): events go to the log only.
package com.crashlytics.android.a;

import android.util.Log;

public class b {

    private static final b INSTANCE = new b();

    private b() {
    }

    /** getInstance. */
    public static b c() {
        return INSTANCE;
    }

    /** logCustom. */
    public void a(n event) {
        log(event);
    }

    /** logContentView. */
    public void a(m event) {
        log(event);
    }

    /** logLogin. */
    public void a(w event) {
        log(event);
    }

    /** logSignUp. */
    public void a(ak event) {
        log(event);
    }

    /** logAddToCart. */
    public void a(a_2 event) {
        log(event);
    }

    /** logStartCheckout. */
    public void a(al event) {
        log(event);
    }

    /** logPurchase. */
    public void a(y event) {
        log(event);
    }

    private void log(Event event) {
        Log.d("Answers", String.valueOf(event));
    }
}
