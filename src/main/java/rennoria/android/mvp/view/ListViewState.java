/*
 * Moxy view state for ItemsView: every call becomes a ViewCommand holding its arguments, a tag and
 * a strategy, so the library can replay the queue to a view that attaches later. Commands with
 * AddToEndSingleStrategy replace any earlier command of the same class and stay in the queue.
 * OneExecutionStateStrategy commands are removed once applied, so they wait only while no view is
 * attached. Both error commands share the tag "failedRetrieveData".
 */
package rennoria.android.mvp.view;

import java.util.List;

import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Invoice;

/**
 * Every method wraps its call in a command and passes it to mViewCommands.beforeApply before doing anything else. When mViews
 * holds views, each view gets the call directly and the command then goes to mViewCommands.afterApply. When mViews is null
 * or empty, mViewCommands.afterApply is skipped.
 */
public class ListViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ItemsView> implements ItemsView {
    /**
     * Show and hide are separate classes, so both can sit in the queue; after show, hide, show the
     * queue holds hide then show, and a replay ends in the shown state.
     */
    @Override public void showSwipeToRefresh() {
        ShowSwipeToRefreshCommand command = new ShowSwipeToRefreshCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.showSwipeToRefresh();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override public void hideSwipeToRefresh() {
        HideSwipeToRefreshCommand command = new HideSwipeToRefreshCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.hideSwipeToRefresh();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The string error and the resource error build different command classes, so one of each can
     * be waiting at the same time.
     */
    @Override public void showErrorText(String errorString) {
        FailedRetrieveStringCommand command = new FailedRetrieveStringCommand(errorString);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.showErrorText(errorString);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override public void showErrorCode(int errorCodeRes) {
        FailedRetrieveIntCommand command = new FailedRetrieveIntCommand(errorCodeRes);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.showErrorCode(errorCodeRes);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Only the latest visibility call is replayed, because each new one replaces the previous
     * command.
     */
    @Override public void changeEmptyStateVisibility(boolean isVisible, int emptyMessageRes) {
        ChangeEmptyStateVisibilityCommand command = new ChangeEmptyStateVisibilityCommand(isVisible, emptyMessageRes);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.changeEmptyStateVisibility(isVisible, emptyMessageRes);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Attached views get the message now; if none is attached, the next view to attach gets it
     * once.
     */
    @Override public void showMessage(int messageRes) {
        ShowMessageCommand command = new ShowMessageCommand(messageRes);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.showMessage(messageRes);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The logout command stays queued after it is applied, so a view that attaches later is told
     * to log out again.
     */
    @Override public void logoutFromApp() {
        LogoutCommand command = new LogoutCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.logoutFromApp();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Once applied, opening this screen is not replayed to later views.
     */
    @Override public void showManageSubscriptionScreen(Subscription selectedItem) {
        ShowManageSubscriptionCommand command = new ShowManageSubscriptionCommand(selectedItem);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.showManageSubscriptionScreen(selectedItem);
            }

            mViewCommands.afterApply(command);
        }

    }

    /**
     * The initial list stays queued and is replayed on attach, holding the same List object it was
     * given.
     */
    @Override public void initListComponents(List<Invoice> models) {
        InitListComponentsCommand command = new InitListComponentsCommand(models);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.initListComponents(models);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Added pages are dropped once applied, so a replay restores only the list passed to
     * initListComponents.
     */
    @Override public void addItems(boolean canLoadMore, List<Invoice> models) {
        AddItemsCommand command = new AddItemsCommand(canLoadMore, models);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.addItems(canLoadMore, models);
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * logoutFromApp sends this command under the tag "logoutFromApp".
     */
    public class LogoutCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        LogoutCommand() {
            super("logoutFromApp", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.logoutFromApp();
        }
    }

    public class ShowMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        public final int messageRes;

        ShowMessageCommand(int messageRes) {
            super("showMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.showMessage(messageRes);
        }
    }

    public class ChangeEmptyStateVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        public final boolean isVisible;
        public final int emptyMessageRes;

        ChangeEmptyStateVisibilityCommand(
                boolean isVisible, int emptyMessageRes
        ) {
            super("changeEmptyStateVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
            this.emptyMessageRes = emptyMessageRes;
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.changeEmptyStateVisibility(isVisible, emptyMessageRes);
        }
    }

    /**
     * Carries a string resource id and shows it through showErrorCode.
     */
    public class FailedRetrieveIntCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        public final int errorRes;

        FailedRetrieveIntCommand(int errorRes) {
            super("failedRetrieveData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorRes = errorRes;
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.showErrorCode(errorRes);
        }
    }

    /**
     * Shares its tag with FailedRetrieveIntCommand but is a separate class, so neither replaces
     * the other.
     */
    public class FailedRetrieveStringCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        public final String errorMessage;

        FailedRetrieveStringCommand(String message) {
            super("failedRetrieveData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorMessage = message;
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.showErrorText(errorMessage);
        }
    }

    public class HideSwipeToRefreshCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {
        HideSwipeToRefreshCommand() {
            super("hideSwipeToRefresh", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.hideSwipeToRefresh();
        }
    }

    public class ShowSwipeToRefreshCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {
        ShowSwipeToRefreshCommand() {
            super("showSwipeToRefresh", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.showSwipeToRefresh();
        }
    }

    public class ShowManageSubscriptionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        public final Subscription subscription;

        ShowManageSubscriptionCommand(Subscription subscription) {
            super("showManageSubscriptionScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.showManageSubscriptionScreen(subscription);
        }
    }

    public class AddItemsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        public final boolean canLoadMore;
        public final List<Invoice> items;

        AddItemsCommand(boolean canLoadMore, List<Invoice> items) {
            super("addItems", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.canLoadMore = canLoadMore;
            this.items = items;
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.addItems(canLoadMore, items);
        }
    }

    public class InitListComponentsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        public final List<Invoice> items;

        InitListComponentsCommand(List<Invoice> items) {
            super("initListComponents", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.initListComponents(items);
        }
    }
}
