/*
 * Relays plan-list screen calls to every attached SubscriptionListView while the Moxy view-command
 * state inherited from MvpViewState records them for replay. Each public method wraps its
 * arguments in a matching inner ViewCommand. The strategy class set in that command's constructor
 * decides whether the state keeps only the newest command of its kind (AddToEndSingleStrategy) or
 * keeps it until it has been applied once (OneExecutionStateStrategy). A view that attaches later
 * is rebuilt from what the state kept. List contents, progress and logout therefore persist, while
 * dialogs, errors and finishing the screen happen once.
 */
package rennoria.android.mvp.view;

import java.util.List;

import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Plan;

/**
 * Same order as the other dispatchers: build the command, pass it to this.mViewCommands.beforeApply, call each element
 * of this.mViews, then pass it to this.mViewCommands.afterApply. The last two steps run only for a non-null, non-empty
 * this.mViews.
 */
public class SubscriptionListViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<SubscriptionListView> implements SubscriptionListView {
    public class SubscriptionListLogoutCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionListView> {
        public final int reason;

        SubscriptionListLogoutCommand(int reason) {
            // The int reason is stored and passed unchanged to logoutFromApp. With
            // AddToEndSingleStrategy only the latest reason remains, so logoutFromApp(1) then
            // logoutFromApp(2) replays just 2.
            super("logoutFromApp", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.reason = reason;
        }

        @Override
        public void apply(SubscriptionListView viewObject) {
            viewObject.logoutFromApp(this.reason);
        }
    }

    public class SubscriptionListFinishScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionListView> {
        SubscriptionListFinishScreenCommand() {
            // finishScreen is one-shot: the state drops it after the first apply. A view that
            // attaches after the screen was finished on another view does not finish again.
            super("finishScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SubscriptionListView viewObject) {
            viewObject.finishScreen();
        }
    }

    public class SubscriptionListDismissProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionListView> {
        SubscriptionListDismissProgressCommand() {
            // Show and dismiss progress are separate kinds. Each keeps only its newest command,
            // and the later of the two sits at the end of the state.
            super("dismissProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SubscriptionListView viewObject) {
            viewObject.dismissProgressDialog();
        }
    }

    public class SubscriptionListShowProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionListView> {
        SubscriptionListShowProgressCommand() {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SubscriptionListView viewObject) {
            viewObject.showProgressDialog();
        }
    }

    public class SubscriptionListErrorMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionListView> {
        public final String message;

        SubscriptionListErrorMessageCommand(String message) {
            // Text errors pass to showErrorMessage once and are then dropped from the state.
            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SubscriptionListView viewObject) {
            viewObject.showErrorMessage(this.message);
        }
    }

    public class SubscriptionListErrorCodeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionListView> {
        public final int code;

        SubscriptionListErrorCodeCommand(int code) {
            // Shares the showErrorMessage tag string with the text command but calls
            // showErrorCode. The int reaches the view unchanged.
            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(SubscriptionListView viewObject) {
            viewObject.showErrorCode(this.code);
        }
    }

    /**
     * This passes AddToEndSingleStrategy.class, unlike finishScreen and the dialogs, which pass OneExecutionStateStrategy.class.
     */
    public class SubscriptionListChangedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionListView> {
        public final Subscription subscription;

        SubscriptionListChangedCommand(Subscription subscription) {
            // Only the latest Subscription is kept, so a view attaching later learns only of the
            // most recent change.
            super("notifyAboutSubscriptionChanged", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(SubscriptionListView viewObject) {
            viewObject.notifyAboutSubscriptionChanged(this.subscription);
        }
    }

    public class SubscriptionListInfoDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionListView> {
        public final int messageRes;
        public final String title;
        public final int titleRes;

        SubscriptionListInfoDialogCommand(String title, int titleRes, int messageRes) {
            // Arguments keep the view's order (title, titleRes, messageRes), so apply passes them
            // straight through. Swapping the two ints would swap which value lands in each
            // parameter.
            super("showInfoDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.title = title;
            this.titleRes = titleRes;
            this.messageRes = messageRes;
        }

        @Override
        public void apply(SubscriptionListView viewObject) {
            viewObject.showInfoDialog(this.title, this.titleRes, this.messageRes);
        }
    }

    public class SubscriptionListInitCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SubscriptionListView> {
        public final List<Plan> interneturl;

        SubscriptionListInitCommand(List<Plan> interneturl) {
            // The Plan list is kept by reference. The state holds only the newest list, and apply
            // passes whatever that list contains at replay time.
            super("initListComponents", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.interneturl = interneturl;
        }

        @Override
        public void apply(SubscriptionListView viewObject) {
            viewObject.initListComponents(this.interneturl);
        }
    }

    @Override
    public void initListComponents(List<Plan> interneturl) {
        SubscriptionListInitCommand chc = new SubscriptionListInitCommand(interneturl);
        // beforeApply comes first so the list is recorded even with no view attached, which is how
        // a view attaching later still gets its components.
        this.mViewCommands.beforeApply(chc);
        // With no views in this.mViews, initListComponents only reaches this.mViewCommands.beforeApply and this.mViewCommands.afterApply is
        // skipped. Every method below follows this rule.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SubscriptionListView viewObject : this.mViews) {
                // Every view receives the same list reference as the stored command.
                viewObject.initListComponents(interneturl);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void finishScreen() {
        SubscriptionListFinishScreenCommand chc = new SubscriptionListFinishScreenCommand();
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SubscriptionListView viewObject : this.mViews) {
                viewObject.finishScreen();
            }
            // afterApply lets OneExecutionStateStrategy remove the finish command once the
            // attached views have handled it.
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void notifyAboutSubscriptionChanged(Subscription subscription) {
        SubscriptionListChangedCommand chc = new SubscriptionListChangedCommand(subscription);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SubscriptionListView viewObject : this.mViews) {
                // Views run in the order this.mViews gives. An exception from one stops the loop
                // before afterApply.
                viewObject.notifyAboutSubscriptionChanged(subscription);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        SubscriptionListErrorMessageCommand chc = new SubscriptionListErrorMessageCommand(message);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SubscriptionListView viewObject : this.mViews) {
                viewObject.showErrorMessage(message);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showInfoDialog(String title, int titleRes, int messageRes) {
        SubscriptionListInfoDialogCommand chc = new SubscriptionListInfoDialogCommand(title, titleRes, messageRes);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SubscriptionListView viewObject : this.mViews) {
                viewObject.showInfoDialog(title, titleRes, messageRes);
            }
            // The dialog is dropped from the state here, so it appears once per call.
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showErrorCode(int code) {
        SubscriptionListErrorCodeCommand chc = new SubscriptionListErrorCodeCommand(code);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SubscriptionListView viewObject : this.mViews) {
                // Example: showErrorCode(3) calls showErrorCode(3) on each view, then afterApply
                // drops the command.
                viewObject.showErrorCode(code);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void logoutFromApp(int reason) {
        // reason is recorded before the view check, so a logout requested with no view attached
        // still reaches the next view that attaches.
        SubscriptionListLogoutCommand chc = new SubscriptionListLogoutCommand(reason);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SubscriptionListView viewObject : this.mViews) {
                viewObject.logoutFromApp(reason);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showProgressDialog() {
        SubscriptionListShowProgressCommand chc = new SubscriptionListShowProgressCommand();
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SubscriptionListView viewObject : this.mViews) {
                // Progress calls are not one-shot. After this, the show command stays in the state
                // until another showProgressDialog replaces it.
                viewObject.showProgressDialog();
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void dismissProgressDialog() {
        SubscriptionListDismissProgressCommand chc = new SubscriptionListDismissProgressCommand();
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (SubscriptionListView viewObject : this.mViews) {
                // Dismiss is stored as its own kind, so the show command already in the state is
                // not removed by this call.
                viewObject.dismissProgressDialog();
            }
            this.mViewCommands.afterApply(chc);
        }
    }
}
