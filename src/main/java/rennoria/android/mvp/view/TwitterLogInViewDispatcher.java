package rennoria.android.mvp.view;

/**
 * Both outcomes pass com.a.a.b.a.c.class and keep their string for replay.
 */
public class TwitterLogInViewDispatcher extends com.a.a.b.a_2<TwitterLogInView> implements TwitterLogInView {

    @Override
    public void onTwitterLogInSucceeded(String token) {
        SuccessTwitterLogInEvent event = new SuccessTwitterLogInEvent(token);
        // a.a sees the event even when b is null or empty; the method then returns before a.b.
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (TwitterLogInView obj : b) obj.onTwitterLogInSucceeded(token);
        a.b(event);
    }

    public class SuccessTwitterLogInEvent extends com.a.a.b.b<TwitterLogInView> {

        /**
         * The string given to onTwitterLogInSucceeded, kept by reference with no null check.
         */
        public final String token;

        SuccessTwitterLogInEvent(String token) {
            super("successTwitterLogIn", com.a.a.b.a.c.class);
            this.token = token;
        }

        @Override
        public void a(TwitterLogInView obj) {
            obj.onTwitterLogInSucceeded(token);
        }
    }

    @Override
    public void onTwitterLogInFailed(String message) {
        FailedTwitterLogInEvent event = new FailedTwitterLogInEvent(message);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (TwitterLogInView obj : b) obj.onTwitterLogInFailed(message);
        a.b(event);
    }

    public class FailedTwitterLogInEvent extends com.a.a.b.b<TwitterLogInView> {

        /**
         * The failure text, replayed into onTwitterLogInFailed as is; may be null.
         */
        public final String message;

        FailedTwitterLogInEvent(String message) {
            super("failedTwitterLogIn", com.a.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(TwitterLogInView obj) {
            obj.onTwitterLogInFailed(message);
        }
    }
}
