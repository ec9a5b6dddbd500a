/*
 * Wraps each TwitterLogInView call in a ViewCommand, hands it to mViewCommands and forwards it to
 * the views in mViews; each event's apply method replays the stored string on a view.
 */
package rennoria.android.mvp.view;

/**
 * Both outcomes pass com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class and keep their string for replay.
 */
public class TwitterLogInViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<TwitterLogInView> implements TwitterLogInView {

    /**
     * The interface names this string result; here it is token, and it is stored unchanged in
     * SuccessTwitterLogInEvent.token.
     */
    @Override
    public void onTwitterLogInSucceeded(String token) {
        SuccessTwitterLogInEvent event = new SuccessTwitterLogInEvent(token);
        // mViewCommands.beforeApply sees the event even when mViews is null or empty; the method then returns before mViewCommands.afterApply.
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (TwitterLogInView obj : mViews) obj.onTwitterLogInSucceeded(token);
        mViewCommands.afterApply(event);
    }

    public class SuccessTwitterLogInEvent extends com.arellomobile.mvp.viewstate.ViewCommand<TwitterLogInView> {

        public final String token;

        SuccessTwitterLogInEvent(String token) {
            super("successTwitterLogIn", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.token = token;
        }

        @Override
        public void apply(TwitterLogInView obj) {
            obj.onTwitterLogInSucceeded(token);
        }
    }

    /**
     * If no view is attached, the failure event stays in mViewCommands under its strategy, so a
     * view attaching later gets onTwitterLogInFailed once with the same message.
     */
    @Override
    public void onTwitterLogInFailed(String message) {
        FailedTwitterLogInEvent event = new FailedTwitterLogInEvent(message);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (TwitterLogInView obj : mViews) obj.onTwitterLogInFailed(message);
        mViewCommands.afterApply(event);
    }

    public class FailedTwitterLogInEvent extends com.arellomobile.mvp.viewstate.ViewCommand<TwitterLogInView> {

        public final String message;

        FailedTwitterLogInEvent(String message) {
            super("failedTwitterLogIn", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TwitterLogInView obj) {
            obj.onTwitterLogInFailed(message);
        }
    }
}
