// Stand-in for Crashlytics Answers' SignUpEvent.
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent {

    public SignUpEvent() {
        super("SignUp");
    }

    public SignUpEvent putMethod(String method) {
        // Stored unchecked, unlike Answers, which skips nulls and caps length.
        put("method", method);
        return this;
    }

    public SignUpEvent putSuccess(boolean success) {
        put("success", success);
        return this;
    }
}
