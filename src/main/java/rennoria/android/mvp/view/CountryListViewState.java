/*
 * Buffers SubscriptionView calls for a country list screen through Moxy's command queue. Each
 * public method builds a command and registers it with beforeApply. It then returns early if no
 * view is attached; otherwise it forwards the call to each attached view and finishes with
 * afterApply. Toolbar setup, list init, refresh indicator, empty state, finish and logout use
 * AddToEndSingleStrategy, so their latest value replays to every view that attaches. Items
 * batches, errors, country selection and info dialogs use OneExecutionStateStrategy and are
 * delivered once. The early return skips afterApply, so a one-shot call made while detached waits
 * in the queue for the next attach.
 */
package rennoria.android.mvp.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

import rennoria.android.mvp.model.api.dto.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class CountryListViewState extends MvpViewState<SubscriptionView>
        implements SubscriptionView {

    @Override
    public void setupToolBar() {
        CountryListViewState.SetupToolBarCommand command = new CountryListViewState.SetupToolBarCommand();
        mViewCommands.beforeApply(command);

        // Returning here skips afterApply. A command that is still queued is run by Moxy when a
        // view attaches, instead of being dropped.
        if (mViews == null || mViews.isEmpty()) return;

        for (SubscriptionView view : mViews)
            view.setupToolBar();

        mViewCommands.afterApply(command);
    }

    @Override
    public void finishScreen() {
        CountryListViewState.FinishScreenCommand command = new CountryListViewState.FinishScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (SubscriptionView view : mViews)
            view.finishScreen();

        mViewCommands.afterApply(command);
    }

    @Override
    public void initListComponents(List<NamedItem> items) {
        // The list reference is stored in an AddToEndSingle command, so it is handed to every view
        // that attaches later, not only to the current ones.
        CountryListViewState.InitListComponentsCommand command = new CountryListViewState.InitListComponentsCommand(items);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (SubscriptionView view : mViews)
            view.initListComponents(items);

        mViewCommands.afterApply(command);
    }

    @Override
    public void addItems(boolean reset, ArrayList<NamedItem> items) {
        // This is a one-shot command. A view that attaches after delivery does not get this batch
        // again; only the latest InitListComponentsCommand is replayed to it.
        CountryListViewState.AddItemsCommand command = new CountryListViewState.AddItemsCommand(reset, items);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (SubscriptionView view : mViews)
            view.addItems(reset, items);

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSwipeToRefresh() {
        // Show and hide are separate classes, so one of each can sit in the queue. Re-adding
        // either moves it to the end. For example, the sequence show, hide, show leaves the queue
        // as hide then show, and replay ends with the indicator shown.
        CountryListViewState.ShowSwipeToRefreshCommand command = new CountryListViewState.ShowSwipeToRefreshCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (SubscriptionView view : mViews)
            view.showSwipeToRefresh();

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideSwipeToRefresh() {
        CountryListViewState.HideSwipeToRefreshCommand command = new CountryListViewState.HideSwipeToRefreshCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (SubscriptionView view : mViews)
            view.hideSwipeToRefresh();

        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(String message) {
        // The text and the int-code error commands share the tag failedRetrieveData but are
        // distinct classes. Both are one-shot, so each error is shown once and is not replayed on
        // reattach.
        CountryListViewState.FailedRetrieveTextCommand command = new CountryListViewState.FailedRetrieveTextCommand(message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (SubscriptionView view : mViews)
            view.showErrorMessage(message);

        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorCode(int code) {
        CountryListViewState.FailedRetrieveIntCodeCommand command = new CountryListViewState.FailedRetrieveIntCodeCommand(code);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (SubscriptionView view : mViews)
            view.showErrorCode(code);

        mViewCommands.afterApply(command);
    }

    @Override
    public void changeEmptyStateVisibility(boolean visible) {
        // This is AddToEndSingle, so only the most recent flag survives. For example, true then
        // false while detached replays just false.
        CountryListViewState.ChangeEmptyStateVisibilityCommand command = new CountryListViewState.ChangeEmptyStateVisibilityCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (SubscriptionView view : mViews)
            view.changeEmptyStateVisibility(visible);

        mViewCommands.afterApply(command);
    }

    @Override
    public void countrySelectedSuccessfully(NamedItem country) {
        // This is one-shot: the selected NamedItem is delivered once. If no view is attached, it
        // is delivered on the next attach.
        CountryListViewState.CountrySelectedCommand command = new CountryListViewState.CountrySelectedCommand(country);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (SubscriptionView view : mViews)
            view.countrySelectedSuccessfully(country);

        mViewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(String title, String message) {
        // Title and message are kept together in one one-shot command, so a dialog requested while
        // detached appears once, on the next attach.
        CountryListViewState.ShowInfoDialogCommand command = new CountryListViewState.ShowInfoDialogCommand(title, message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (SubscriptionView view : mViews)
            view.showInfoDialog(title, message);

        mViewCommands.afterApply(command);
    }

    @Override
    public void logoutFromApp(int code) {
        // Unlike the error calls, this uses AddToEndSingleStrategy, so the last code passed stays
        // queued and is replayed to every view that attaches afterwards.
        CountryListViewState.LogoutFromAppCommand command = new CountryListViewState.LogoutFromAppCommand(code);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (SubscriptionView view : mViews)
            view.logoutFromApp(code);

        mViewCommands.afterApply(command);
    }

    public class LogoutFromAppCommand extends ViewCommand<SubscriptionView> {
        public final int code;

        LogoutFromAppCommand(int code) {
            super("logoutFromApp", AddToEndSingleStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.logoutFromApp(code);
        }
    }

    public class ShowInfoDialogCommand extends ViewCommand<SubscriptionView> {
        public final String title;
        public final String message;

        ShowInfoDialogCommand(String title, String message) {
            super("showInfoDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.showInfoDialog(title, message);
        }
    }

    public class CountrySelectedCommand extends ViewCommand<SubscriptionView> {
        public final NamedItem country;

        CountrySelectedCommand(NamedItem country) {
            super("countrySelectedSuccessfully", OneExecutionStateStrategy.class);
            this.country = country;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.countrySelectedSuccessfully(country);
        }
    }

    public class ChangeEmptyStateVisibilityCommand extends ViewCommand<SubscriptionView> {
        public final boolean visible;

        ChangeEmptyStateVisibilityCommand(boolean visible) {
            super("changeEmptyStateVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.changeEmptyStateVisibility(visible);
        }
    }

    public class FailedRetrieveIntCodeCommand extends ViewCommand<SubscriptionView> {
        public final int code;

        FailedRetrieveIntCodeCommand(int code) {
            super("failedRetrieveData", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.showErrorCode(code);
        }
    }

    public class FailedRetrieveTextCommand extends ViewCommand<SubscriptionView> {
        public final String message;

        FailedRetrieveTextCommand(String message) {
            super("failedRetrieveData", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.showErrorMessage(message);
        }
    }

    public class HideSwipeToRefreshCommand extends ViewCommand<SubscriptionView> {
        HideSwipeToRefreshCommand() {
            super("hideSwipeToRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SubscriptionView view) {
            view.hideSwipeToRefresh();
        }
    }

    public class ShowSwipeToRefreshCommand extends ViewCommand<SubscriptionView> {
        ShowSwipeToRefreshCommand() {
            super("showSwipeToRefresh", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SubscriptionView view) {
            view.showSwipeToRefresh();
        }
    }

    public class AddItemsCommand extends ViewCommand<SubscriptionView> {
        public final boolean reset;
        /**
         * Holds the same ArrayList object the caller passed. The assignment does not copy it, so
         * later changes to that list are visible when the command is applied.
         */
        public final ArrayList<NamedItem> items;

        AddItemsCommand(boolean reset, ArrayList<NamedItem> items) {
            super("addItems", OneExecutionStateStrategy.class);
            this.reset = reset;
            this.items = items;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.addItems(reset, items);
        }
    }

    public class InitListComponentsCommand extends ViewCommand<SubscriptionView> {
        public final List<NamedItem> items;

        InitListComponentsCommand(List<NamedItem> items) {
            super("initListComponents", AddToEndSingleStrategy.class);
            // Keeps the caller's List by reference. Because this command is replayed on reattach,
            // any later change to that list shows up in what a new view receives.
            this.items = items;
        }

        @Override
        public void apply(SubscriptionView view) {
            view.initListComponents(items);
        }
    }

    public class FinishScreenCommand extends ViewCommand<SubscriptionView> {
        FinishScreenCommand() {
            // This is AddToEndSingle rather than one-shot, so once queued, finishScreen is re-sent
            // to every view that attaches afterwards.
            super("finishScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SubscriptionView view) {
            view.finishScreen();
        }
    }

    public class SetupToolBarCommand extends ViewCommand<SubscriptionView> {
        SetupToolBarCommand() {
            // Replayed on every attach, so a recreated view gets its toolbar set up without the
            // presenter calling again.
            super("setupToolBar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SubscriptionView view) {
            view.setupToolBar();
        }
    }
}
