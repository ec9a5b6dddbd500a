package rennoria.android.mvp.view;

/**
 * The tag strings here differ from the methods the events replay. What a view receives is decided
 * by each event's a method, not by its tag.
 */
public class AuthViewDispatcher extends com.a.a.b.a_2<StatusView> implements StatusView {

    @Override
    public void showLoading() {
        CloseActivityEvent event = new CloseActivityEvent();
        // The event reaches a.a even when b is null or empty. a.b only sees it after every entry
        // of b has been called.
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (StatusView obj : b) obj.showLoading();
        a.b(event);
    }

    public class CloseActivityEvent extends com.a.a.b.b<StatusView> {

        /**
         * Replaying this event calls showLoading on the view.
         */
        CloseActivityEvent() {
            super("closeActivity", com.a.a.b.a.c.class);
        }

        @Override
        public void a(StatusView obj) {
            obj.showLoading();
        }
    }

    @Override
    public void showStatusText(String text) {
        OpenAuthScreenEvent event = new OpenAuthScreenEvent(text);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (StatusView obj : b) obj.showStatusText(text);
        a.b(event);
    }

    public class OpenAuthScreenEvent extends com.a.a.b.b<StatusView> {

        /**
         * Holds the text passed to showStatusText and replays it there unchanged. Nothing checks
         * that it is a URL or non-null.
         */
        public final String authUrl;

        OpenAuthScreenEvent(String authUrl) {
            // Shares the tag openAuthScreen with NavigationViewDispatcher.OpenAuthScreenEvent, so
            // the tag alone does not separate the two.
            super("openAuthScreen", com.a.a.b.a.c.class);
            this.authUrl = authUrl;
        }

        @Override
        public void a(StatusView obj) {
            obj.showStatusText(authUrl);
        }
    }

    @Override
    public void showStatusRes(int messageId) {
        ShowMessageEvent event = new ShowMessageEvent(messageId);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (StatusView obj : b) obj.showStatusRes(messageId);
        a.b(event);
    }

    public class ShowMessageEvent extends com.a.a.b.b<StatusView> {

        public final int messageId;

        ShowMessageEvent(int messageId) {
            super("showMessage", com.a.a.b.a.c.class);
            this.messageId = messageId;
        }

        @Override
        public void a(StatusView obj) {
            obj.showStatusRes(messageId);
        }
    }

    @Override
    public void setConnected(boolean connected) {
        ChangeDoneContainerVisibilityEvent event = new ChangeDoneContainerVisibilityEvent(connected);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (StatusView obj : b) obj.setConnected(connected);
        a.b(event);
    }

    public class ChangeDoneContainerVisibilityEvent extends com.a.a.b.b<StatusView> {

        /**
         * Replayed as the connected flag of setConnected.
         */
        public final boolean visible;

        ChangeDoneContainerVisibilityEvent(boolean visible) {
            // This and ChangeWaitContainerVisibilityEvent pass com.a.a.b.a.a_2.class; the other
            // StatusView events pass com.a.a.b.a.c.class.
            super("changeDoneContainerVisibility", com.a.a.b.a.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(StatusView obj) {
            obj.setConnected(visible);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        ChangeWaitContainerVisibilityEvent event = new ChangeWaitContainerVisibilityEvent(enabled);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (StatusView obj : b) obj.setEnabled(enabled);
        a.b(event);
    }

    public class ChangeWaitContainerVisibilityEvent extends com.a.a.b.b<StatusView> {

        /**
         * Replayed as the enabled flag of setEnabled.
         */
        public final boolean visible;

        ChangeWaitContainerVisibilityEvent(boolean visible) {
            super("changeWaitContainerVisibility", com.a.a.b.a.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(StatusView obj) {
            obj.setEnabled(visible);
        }
    }
}
