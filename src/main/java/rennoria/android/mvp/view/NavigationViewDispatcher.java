/*
 * Records NavigationView calls as ViewCommands in the inherited mViewCommands and forwards them to
 * each view in mViews; each event's apply method replays the stored argument on a view that
 * attaches later.
 */
package rennoria.android.mvp.view;

public class NavigationViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<NavigationView> implements NavigationView {
    /**
     * The interface calls this int value, the parameter here is page, and InitViewPagerEvent keeps
     * it in page; the number is forwarded unchanged.
     */
    @Override
    public void initViewPager(int page) {
        InitViewPagerEvent event = new InitViewPagerEvent(page);
        // Handed to mViewCommands.beforeApply before the null or empty check on mViews; mViewCommands.afterApply only runs after the loop.
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (NavigationView obj : mViews) obj.initViewPager(page);
        mViewCommands.afterApply(event);
    }

    /**
     * Holds the page number so a replay passes the same value.
     */
    public class InitViewPagerEvent extends com.arellomobile.mvp.viewstate.ViewCommand<NavigationView> {

        public final int page;

        InitViewPagerEvent(int value) {
            // initViewPager and setupTitle pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class; the two screen-opening
            // events pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class.
            super("initViewPager", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.page = value;
        }

        @Override
        public void apply(NavigationView obj) {
            obj.initViewPager(page);
        }
    }

    /**
     * The int called page is stored as SetupTitleEvent.title. With no view attached, setupTitle(0)
     * then setupTitle(2) leaves one queued event, so a later view gets only setupTitle(2).
     */
    @Override
    public void setupTitle(int page) {
        SetupTitleEvent event = new SetupTitleEvent(page);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (NavigationView obj : mViews) obj.setupTitle(page);
        mViewCommands.afterApply(event);
    }

    public class SetupTitleEvent extends com.arellomobile.mvp.viewstate.ViewCommand<NavigationView> {

        public final int title;

        SetupTitleEvent(int title) {
            super("setupTitle", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(NavigationView obj) {
            obj.setupTitle(title);
        }
    }

    @Override
    public void openAuthScreen(String url) {
        OpenAuthScreenEvent event = new OpenAuthScreenEvent(url);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        // An exception from one view stops the loop, so later views are not called and
        // mViewCommands.afterApply is skipped.
        for (NavigationView obj : mViews) obj.openAuthScreen(url);
        mViewCommands.afterApply(event);
    }

    /**
     * A separate class from AuthViewDispatcher.OpenAuthScreenEvent, though both pass the tag
     * openAuthScreen.
     */
    public class OpenAuthScreenEvent extends com.arellomobile.mvp.viewstate.ViewCommand<NavigationView> {

        public final String url;

        OpenAuthScreenEvent(String url) {
            super("openAuthScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(NavigationView obj) {
            obj.openAuthScreen(url);
        }
    }

    /**
     * Takes no arguments; under OneExecutionStateStrategy a call made with no view attached waits
     * in mViewCommands, and a view that attaches later runs openPaymentScreen once.
     */
    @Override
    public void openPaymentScreen() {
        OpenPaymentScreenEvent event = new OpenPaymentScreenEvent();
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (NavigationView obj : mViews) obj.openPaymentScreen();
        mViewCommands.afterApply(event);
    }

    public class OpenPaymentScreenEvent extends com.arellomobile.mvp.viewstate.ViewCommand<NavigationView> {

        OpenPaymentScreenEvent() {
            super("openPaymentScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NavigationView obj) {
            obj.openPaymentScreen();
        }
    }
}
