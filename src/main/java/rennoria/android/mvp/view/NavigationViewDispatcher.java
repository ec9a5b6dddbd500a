package rennoria.android.mvp.view;

/**
 * Inner event classes are non-static, so every event keeps a reference to its dispatcher for as
 * long as it is held.
 */
public class NavigationViewDispatcher extends com.a.a.b.a_2<NavigationView> implements NavigationView {
    @Override
    public void initViewPager(int page) {
        InitViewPagerEvent event = new InitViewPagerEvent(page);
        // Handed to a.a before the null or empty check on b; a.b only runs after the loop.
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (NavigationView obj : b) obj.initViewPager(page);
        a.b(event);
    }

    public class InitViewPagerEvent extends com.a.a.b.b<NavigationView> {

        public final int page;

        InitViewPagerEvent(int value) {
            // initViewPager and setupTitle pass com.a.a.b.a.a_2.class; the two screen-opening
            // events pass com.a.a.b.a.c.class.
            super("initViewPager", com.a.a.b.a.a_2.class);
            this.page = value;
        }

        @Override
        public void a(NavigationView obj) {
            obj.initViewPager(page);
        }
    }

    @Override
    public void setupTitle(int page) {
        SetupTitleEvent event = new SetupTitleEvent(page);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (NavigationView obj : b) obj.setupTitle(page);
        a.b(event);
    }

    public class SetupTitleEvent extends com.a.a.b.b<NavigationView> {

        /**
         * Holds the page number given to setupTitle, not a title string.
         */
        public final int title;

        SetupTitleEvent(int title) {
            super("setupTitle", com.a.a.b.a.a_2.class);
            this.title = title;
        }

        @Override
        public void a(NavigationView obj) {
            obj.setupTitle(title);
        }
    }

    @Override
    public void openAuthScreen(String url) {
        OpenAuthScreenEvent event = new OpenAuthScreenEvent(url);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (NavigationView obj : b) obj.openAuthScreen(url);
        a.b(event);
    }

    public class OpenAuthScreenEvent extends com.a.a.b.b<NavigationView> {

        public final String url;

        OpenAuthScreenEvent(String url) {
            // Same tag as AuthViewDispatcher.OpenAuthScreenEvent but a different view type and
            // payload.
            super("openAuthScreen", com.a.a.b.a.c.class);
            this.url = url;
        }

        @Override
        public void a(NavigationView obj) {
            obj.openAuthScreen(url);
        }
    }

    @Override
    public void openPaymentScreen() {
        OpenPaymentScreenEvent event = new OpenPaymentScreenEvent();
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (NavigationView obj : b) obj.openPaymentScreen();
        a.b(event);
    }

    public class OpenPaymentScreenEvent extends com.a.a.b.b<NavigationView> {

        OpenPaymentScreenEvent() {
            super("openPaymentScreen", com.a.a.b.a.c.class);
        }

        @Override
        public void a(NavigationView obj) {
            obj.openPaymentScreen();
        }
    }
}
