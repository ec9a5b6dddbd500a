// Stand-in for Crashlytics Answers' ContentViewEvent (obfuscated com.crashlytics.android.a.m).
package com.crashlytics.android.a;

public class m extends Event {

    public m() {
        super("ContentView");
    }

    /** putContentName. */
    public m a(String contentName) {
        put("contentName", contentName);
        return this;
    }
}
