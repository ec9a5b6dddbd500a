package rennoria.android.mvp.view;

import java.util.List;

import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Invoice;

/**
 * Every method wraps its call in a command and passes it to a.a before doing anything else. When b
 * holds views, each view gets the call directly and the command then goes to a.b. When b is null
 * or empty, a.b is skipped.
 */
public class ListViewState extends com.a.a.b.a_2<ItemsView> implements ItemsView {
    @Override public void showLoading() {
        ShowSwipeToRefreshCommand command = new ShowSwipeToRefreshCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ItemsView view : b) {
                view.showLoading();
            }

            a.b(command);
        }
    }

    @Override public void hideLoading() {
        HideSwipeToRefreshCommand command = new HideSwipeToRefreshCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ItemsView view : b) {
                view.hideLoading();
            }

            a.b(command);
        }
    }

    @Override public void showErrorText(String errorString) {
        FailedRetrieveStringCommand command = new FailedRetrieveStringCommand(errorString);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ItemsView view : b) {
                view.showErrorText(errorString);
            }

            a.b(command);
        }
    }

    @Override public void showErrorCode(int errorCodeRes) {
        FailedRetrieveIntCommand command = new FailedRetrieveIntCommand(errorCodeRes);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ItemsView view : b) {
                view.showErrorCode(errorCodeRes);
            }

            a.b(command);
        }
    }

    @Override public void setEmptyState(boolean isVisible, int emptyMessageRes) {
        ChangeEmptyStateVisibilityCommand command = new ChangeEmptyStateVisibilityCommand(isVisible, emptyMessageRes);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ItemsView view : b) {
                view.setEmptyState(isVisible, emptyMessageRes);
            }

            a.b(command);
        }
    }

    @Override public void setProgress(int messageRes) {
        ShowMessageCommand command = new ShowMessageCommand(messageRes);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ItemsView view : b) {
                view.setProgress(messageRes);
            }

            a.b(command);
        }
    }

    @Override public void showEmpty() {
        LogoutCommand command = new LogoutCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ItemsView view : b) {
                view.showEmpty();
            }

            a.b(command);
        }
    }

    @Override public void showSelectedItem(Subscription selectedItem) {
        ShowManageSubscriptionCommand command = new ShowManageSubscriptionCommand(selectedItem);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ItemsView view : b) {
                view.showSelectedItem(selectedItem);
            }

            a.b(command);
        }

    }

    @Override public void showItems(List<Invoice> models) {
        InitListComponentsCommand command = new InitListComponentsCommand(models);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ItemsView view : b) {
                view.showItems(models);
            }

            a.b(command);
        }
    }

    @Override public void updateItems(boolean canLoadMore, List<Invoice> models) {
        AddItemsCommand command = new AddItemsCommand(canLoadMore, models);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (ItemsView view : b) {
                view.updateItems(canLoadMore, models);
            }
            a.b(command);
        }

    }

    /**
     * showEmpty sends this command under the tag "logoutFromApp". Search for that tag, not the
     * method name.
     */
    public class LogoutCommand extends com.a.a.b.b<ItemsView> {

        LogoutCommand() {
            super("logoutFromApp", com.a.a.b.a.a_2.class);
        }

        @Override public void a(ItemsView mvpView) {
            mvpView.showEmpty();
        }
    }

    public class ShowMessageCommand extends com.a.a.b.b<ItemsView> {

        public final int messageRes;

        ShowMessageCommand(int messageRes) {
            super("showMessage", com.a.a.b.a.c.class);
            this.messageRes = messageRes;
        }

        @Override public void a(ItemsView mvpView) {
            mvpView.setProgress(messageRes);
        }
    }

    public class ChangeEmptyStateVisibilityCommand extends com.a.a.b.b<ItemsView> {

        public final boolean isVisible;
        public final int emptyMessageRes;

        ChangeEmptyStateVisibilityCommand(
                boolean isVisible, int emptyMessageRes
        ) {
            super("changeEmptyStateVisibility", com.a.a.b.a.a_2.class);
            this.isVisible = isVisible;
            this.emptyMessageRes = emptyMessageRes;
        }

        @Override public void a(ItemsView mvpView) {
            mvpView.setEmptyState(isVisible, emptyMessageRes);
        }
    }

    public class FailedRetrieveIntCommand extends com.a.a.b.b<ItemsView> {

        public final int errorRes;

        FailedRetrieveIntCommand(int errorRes) {
            // This command and FailedRetrieveStringCommand share the tag "failedRetrieveData" and
            // differ only in their payload.
            super("failedRetrieveData", com.a.a.b.a.c.class);
            this.errorRes = errorRes;
        }

        @Override public void a(ItemsView mvpView) {
            mvpView.showErrorCode(errorRes);
        }
    }

    public class FailedRetrieveStringCommand extends com.a.a.b.b<ItemsView> {

        public final String errorMessage;

        FailedRetrieveStringCommand(String message) {
            super("failedRetrieveData", com.a.a.b.a.c.class);
            this.errorMessage = message;
        }

        @Override public void a(ItemsView mvpView) {
            mvpView.showErrorText(errorMessage);
        }
    }

    public class HideSwipeToRefreshCommand extends com.a.a.b.b<ItemsView> {
        HideSwipeToRefreshCommand() {
            super("hideSwipeToRefresh", com.a.a.b.a.a_2.class);
        }

        @Override public void a(ItemsView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowSwipeToRefreshCommand extends com.a.a.b.b<ItemsView> {
        ShowSwipeToRefreshCommand() {
            super("showSwipeToRefresh", com.a.a.b.a.a_2.class);
        }

        @Override public void a(ItemsView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowManageSubscriptionCommand extends com.a.a.b.b<ItemsView> {

        public final Subscription subscription;

        ShowManageSubscriptionCommand(Subscription subscription) {
            super("showManageSubscriptionScreen", com.a.a.b.a.c.class);
            this.subscription = subscription;
        }

        @Override public void a(ItemsView mvpView) {
            mvpView.showSelectedItem(subscription);
        }
    }

    public class AddItemsCommand extends com.a.a.b.b<ItemsView> {

        public final boolean canLoadMore;
        /**
         * The list is kept as passed, not copied, so later changes to it appear when the command
         * is replayed.
         */
        public final List<Invoice> items;

        AddItemsCommand(boolean canLoadMore, List<Invoice> items) {
            super("addItems", com.a.a.b.a.c.class);
            this.canLoadMore = canLoadMore;
            this.items = items;
        }

        @Override public void a(ItemsView mvpView) {
            mvpView.updateItems(canLoadMore, items);
        }
    }

    public class InitListComponentsCommand extends com.a.a.b.b<ItemsView> {

        public final List<Invoice> items;

        InitListComponentsCommand(List<Invoice> items) {
            super("initListComponents", com.a.a.b.a.a_2.class);
            this.items = items;
        }

        @Override public void a(ItemsView mvpView) {
            mvpView.showItems(items);
        }
    }
}
