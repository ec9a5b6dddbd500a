// Stand-in for Crashlytics Answers' ContentViewEvent.
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent {

    public ContentViewEvent() {
        super("ContentView");
    }

    public ContentViewEvent putContentName(String contentName) {
        // Stored as given; Answers truncates long values and skips null ones.
        put("contentName", contentName);
        return this;
    }
}
