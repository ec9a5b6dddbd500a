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
    @Override public void showLoading() {
        ShowSwipeToRefreshCommand command = new ShowSwipeToRefreshCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.showLoading();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override public void hideLoading() {
        HideSwipeToRefreshCommand command = new HideSwipeToRefreshCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.hideLoading();
            }

            mViewCommands.afterApply(command);
        }
    }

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

    @Override public void setEmptyState(boolean isVisible, int emptyMessageRes) {
        ChangeEmptyStateVisibilityCommand command = new ChangeEmptyStateVisibilityCommand(isVisible, emptyMessageRes);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.setEmptyState(isVisible, emptyMessageRes);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override public void setProgress(int messageRes) {
        ShowMessageCommand command = new ShowMessageCommand(messageRes);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.setProgress(messageRes);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override public void showEmpty() {
        LogoutCommand command = new LogoutCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.showEmpty();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override public void showSelectedItem(Subscription selectedItem) {
        ShowManageSubscriptionCommand command = new ShowManageSubscriptionCommand(selectedItem);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.showSelectedItem(selectedItem);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override public void showItems(List<Invoice> models) {
        InitListComponentsCommand command = new InitListComponentsCommand(models);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.showItems(models);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override public void updateItems(boolean canLoadMore, List<Invoice> models) {
        AddItemsCommand command = new AddItemsCommand(canLoadMore, models);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ItemsView view : mViews) {
                view.updateItems(canLoadMore, models);
            }
            mViewCommands.afterApply(command);
        }

    }

    /**
     * showEmpty sends this command under the tag "logoutFromApp". Search for that tag, not the
     * method name.
     */
    public class LogoutCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        LogoutCommand() {
            super("logoutFromApp", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.showEmpty();
        }
    }

    public class ShowMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        public final int messageRes;

        ShowMessageCommand(int messageRes) {
            super("showMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.setProgress(messageRes);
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
            mvpView.setEmptyState(isVisible, emptyMessageRes);
        }
    }

    public class FailedRetrieveIntCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        public final int errorRes;

        FailedRetrieveIntCommand(int errorRes) {
            // This command and FailedRetrieveStringCommand share the tag "failedRetrieveData" and
            // differ only in their payload.
            super("failedRetrieveData", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorRes = errorRes;
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.showErrorCode(errorRes);
        }
    }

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
            mvpView.hideLoading();
        }
    }

    public class ShowSwipeToRefreshCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {
        ShowSwipeToRefreshCommand() {
            super("showSwipeToRefresh", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowManageSubscriptionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        public final Subscription subscription;

        ShowManageSubscriptionCommand(Subscription subscription) {
            super("showManageSubscriptionScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.showSelectedItem(subscription);
        }
    }

    public class AddItemsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        public final boolean canLoadMore;
        /**
         * The list is kept as passed, not copied, so later changes to it appear when the command
         * is replayed.
         */
        public final List<Invoice> items;

        AddItemsCommand(boolean canLoadMore, List<Invoice> items) {
            super("addItems", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.canLoadMore = canLoadMore;
            this.items = items;
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.updateItems(canLoadMore, items);
        }
    }

    public class InitListComponentsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ItemsView> {

        public final List<Invoice> items;

        InitListComponentsCommand(List<Invoice> items) {
            super("initListComponents", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override public void apply(ItemsView mvpView) {
            mvpView.showItems(items);
        }
    }
}
