/*
 * Records each StatusView call as a ViewCommand and forwards it to the views currently in mViews,
 * both fields inherited from the library's MvpViewState. Every public method builds an event
 * holding its arguments, passes it to mViewCommands.beforeApply, calls the same method on each
 * view, and then passes it to mViewCommands.afterApply. Each event's apply method repeats the call
 * with its stored values, which is how views that attach later receive queued commands.
 */
package rennoria.android.mvp.view;

/**
 * Holds no fields of its own; all state lives in the inherited mViews and mViewCommands.
 */
public class AuthViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<StatusView> implements StatusView {

    @Override
    public void closeActivity() {
        CloseActivityEvent event = new CloseActivityEvent();
        // The event reaches mViewCommands.beforeApply even when mViews is null or empty. mViewCommands.afterApply only sees it after every entry
        // of mViews has been called.
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        // Views are called in mViews' iteration order; if one throws, the remaining views are not
        // called and mViewCommands.afterApply is skipped.
        for (StatusView obj : mViews) obj.closeActivity();
        mViewCommands.afterApply(event);
    }

    /**
     * Carries no arguments, so every instance replays the same way; under
     * OneExecutionStateStrategy a call made while no view is attached stays in mViewCommands and
     * runs once when a view attaches.
     */
    public class CloseActivityEvent extends com.arellomobile.mvp.viewstate.ViewCommand<StatusView> {

        /**
         * Replaying this event calls closeActivity on the view.
         */
        CloseActivityEvent() {
            super("closeActivity", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StatusView obj) {
            obj.closeActivity();
        }
    }

    @Override
    public void openAuthScreen(String text) {
        OpenAuthScreenEvent event = new OpenAuthScreenEvent(text);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (StatusView obj : mViews) obj.openAuthScreen(text);
        mViewCommands.afterApply(event);
    }

    /**
     * A separate class from NavigationViewDispatcher.OpenAuthScreenEvent, though both pass the tag
     * openAuthScreen.
     */
    public class OpenAuthScreenEvent extends com.arellomobile.mvp.viewstate.ViewCommand<StatusView> {

        /**
         * Holds the text passed to openAuthScreen and replays it there unchanged. Nothing checks
         * that it is a URL or non-null.
         */
        public final String authUrl;

        OpenAuthScreenEvent(String authUrl) {
            super("openAuthScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.authUrl = authUrl;
        }

        @Override
        public void apply(StatusView obj) {
            obj.openAuthScreen(authUrl);
        }
    }

    @Override
    public void showMessage(int messageId) {
        ShowMessageEvent event = new ShowMessageEvent(messageId);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (StatusView obj : mViews) obj.showMessage(messageId);
        mViewCommands.afterApply(event);
    }

    /**
     * messageId is stored and replayed as given, 0 or negative included; nothing here checks it.
     */
    public class ShowMessageEvent extends com.arellomobile.mvp.viewstate.ViewCommand<StatusView> {

        public final int messageId;

        ShowMessageEvent(int messageId) {
            super("showMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageId = messageId;
        }

        @Override
        public void apply(StatusView obj) {
            obj.showMessage(messageId);
        }
    }

    @Override
    public void changeDoneContainerVisibility(boolean connected) {
        ChangeDoneContainerVisibilityEvent event = new ChangeDoneContainerVisibilityEvent(connected);
        mViewCommands.beforeApply(event);
        // Under AddToEndSingleStrategy the event stays in mViewCommands whether or not this return
        // is taken, and it replaces any earlier event of the same class. For example,
        // changeDoneContainerVisibility(true) then changeDoneContainerVisibility(false) with no
        // view attached leaves one event, so a view attached later gets only false.
        if (mViews == null || mViews.isEmpty()) return;
        for (StatusView obj : mViews) obj.changeDoneContainerVisibility(connected);
        mViewCommands.afterApply(event);
    }

    public class ChangeDoneContainerVisibilityEvent extends com.arellomobile.mvp.viewstate.ViewCommand<StatusView> {

        /**
         * Replayed as the connected flag of changeDoneContainerVisibility.
         */
        public final boolean visible;

        ChangeDoneContainerVisibilityEvent(boolean visible) {
            // This and ChangeWaitContainerVisibilityEvent pass com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class; the other
            // StatusView events pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class.
            super("changeDoneContainerVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(StatusView obj) {
            obj.changeDoneContainerVisibility(visible);
        }
    }

    @Override
    public void changeWaitContainerVisibility(boolean enabled) {
        // Follows the same pattern as the done container but with its own event class, so the two
        // flags are queued independently of each other.
        ChangeWaitContainerVisibilityEvent event = new ChangeWaitContainerVisibilityEvent(enabled);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (StatusView obj : mViews) obj.changeWaitContainerVisibility(enabled);
        mViewCommands.afterApply(event);
    }

    public class ChangeWaitContainerVisibilityEvent extends com.arellomobile.mvp.viewstate.ViewCommand<StatusView> {

        /**
         * Replayed as the enabled flag of changeWaitContainerVisibility.
         */
        public final boolean visible;

        ChangeWaitContainerVisibilityEvent(boolean visible) {
            super("changeWaitContainerVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(StatusView obj) {
            obj.changeWaitContainerVisibility(visible);
        }
    }
}
