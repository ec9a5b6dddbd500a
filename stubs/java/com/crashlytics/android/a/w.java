// Stand-in for Crashlytics Answers' LoginEvent (obfuscated com.crashlytics.android.a.w).
package com.crashlytics.android.a;

public class w extends Event {

    public w() {
        super("Login");
    }

    /** putMethod. */
    public w a(String method) {
        put("method", method);
        return this;
    }

    /** putSuccess. */
    public w a(boolean success) {
        put("success", success);
        return this;
    }
}
