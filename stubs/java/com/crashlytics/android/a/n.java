// Stand-in for Crashlytics Answers' CustomEvent (obfuscated com.crashlytics.android.a.n).
package com.crashlytics.android.a;

public class n extends Event {

    public n(String eventName) {
        super(eventName);
    }

    /** putCustomAttribute. */
    public n a(String key, String value) {
        put(key, value);
        return this;
    }
}
