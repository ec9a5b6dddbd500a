// Stand-in for Crashlytics Answers' CustomEvent.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent {

    public CustomEvent(String eventName) {
        super(eventName);
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        // Kept without Answers' limits on key and value length.
        put(key, value);
        return this;
    }
}
