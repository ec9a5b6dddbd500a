// Stand-in for Crashlytics Answers' SignUpEvent (obfuscated com.crashlytics.android.a.ak).
package com.crashlytics.android.a;

public class ak extends Event {

    public ak() {
        super("SignUp");
    }

    /** putMethod. */
    public ak a(String method) {
        put("method", method);
        return this;
    }

    /** putSuccess. */
    public ak a(boolean success) {
        put("success", success);
        return this;
    }
}
