package rennoria.android.mvp.view;

import java.util.ArrayList;

import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Plan;

/**
 * Implements VpnMainView by turning each call into a command object. Every method follows one
 * order: build the command, pass it to this.mViewCommands.beforeApply, call the same method on each element of this.mViews,
 * then pass that same command to this.mViewCommands.afterApply. The last two steps run only when this.mViews is non-null and
 * non-empty. The tag strings often differ from the view method each command calls, so search by
 * the called method rather than the tag.
 */
public class SubscriptionViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<VpnMainView> implements VpnMainView {
    /**
     * Tag "showChangeSubscrScreen" runs showItems. The list is stored as the given reference, not
     * copied, so apply() passes on whatever that list holds at the time it runs.
     */
    public class SubscriptionChangeScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final int mode;
        public final ArrayList<Plan> items;

        SubscriptionChangeScreenCommand(int mode, ArrayList<Plan> items) {
            // Commands here that open screens, dialogs or messages pass OneExecutionStateStrategy.class. Those that set up
            // text, visibility, progress or logout pass AddToEndSingleStrategy.class.
            super("showChangeSubscrScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.mode = mode;
            this.items = items;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showItems(this.mode, this.items);
        }
    }

    public class SubscriptionErrorMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final String message;

        SubscriptionErrorMessageCommand(String message) {
            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showMessage(this.message);
        }
    }

    /**
     * This shares the tag "showErrorMessage" with SubscriptionErrorMessageCommand, so the two
     * differ only by class and payload: a resource code here, a String there.
     */
    public class SubscriptionErrorCodeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final int code;

        SubscriptionErrorCodeCommand(int code) {
            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showErrorRes(this.code);
        }
    }

    public class SubscriptionShowProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        SubscriptionShowProgressCommand() {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showLoading();
        }
    }

    public class SubscriptionDismissProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        SubscriptionDismissProgressCommand() {
            super("dismissProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.hideLoading();
        }
    }

    public class SubscriptionInfoDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final int messageResId;
        public final String status;
        public final int titleResId;

        SubscriptionInfoDialogCommand(int titleResId, int messageResId, String status) {
            super("showSubscriptionInfoDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.status = status;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showErrorDetail(this.titleResId, this.messageResId, this.status);
        }
    }

    /**
     * Tag "setupDateTitle" runs showInfoRes with a resource id. The companion
     * SubscriptionDateCommand ("setupDate") runs showInfoText with plain text.
     */
    public class SubscriptionDateTitleCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final int textRes;

        SubscriptionDateTitleCommand(int textRes) {
            super("setupDateTitle", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.textRes = textRes;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showInfoRes(this.textRes);
        }
    }

    public class SubscriptionDateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final String text;

        SubscriptionDateCommand(String text) {
            super("setupDate", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showInfoText(this.text);
        }
    }

    /**
     * Tag "setupPlan" runs showTwoMessages. planName goes first and status second, the same order
     * the dispatcher method receives them.
     */
    public class SubscriptionPlanCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final String planName;
        public final String status;

        SubscriptionPlanCommand(String planName, String status) {
            super("setupPlan", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.planName = planName;
            this.status = status;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showTwoMessages(this.planName, this.status);
        }
    }

    /**
     * Tag "setupManageBtn" runs showErrorResWithCode. enabledRes goes first and textRes second;
     * swapping them changes which int the view reads as which.
     */
    public class SubscriptionManageButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final int enabledRes;
        public final int textRes;

        SubscriptionManageButtonCommand(int enabledRes, int textRes) {
            super("setupManageBtn", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabledRes = enabledRes;
            this.textRes = textRes;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showErrorResWithCode(this.enabledRes, this.textRes);
        }
    }

    /**
     * Tag "changeDateContainerVisibility" runs setConnected, and "changeStatusContainerVisibility"
     * below runs setEnabled. Both pass the flag through unchanged.
     */
    public class SubscriptionDateContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final boolean vision;

        SubscriptionDateContainerCommand(boolean vision) {
            super("changeDateContainerVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.vision = vision;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.setConnected(this.vision);
        }
    }

    public class SubscriptionStatusContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final boolean vision;

        SubscriptionStatusContainerCommand(boolean vision) {
            super("changeStatusContainerVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.vision = vision;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.setEnabled(this.vision);
        }
    }

    public class SubscriptionStatusCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final String status;

        SubscriptionStatusCommand(String status) {
            super("setupStatus", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showWarning(this.status);
        }
    }

    /**
     * Tag "successChangeSubscriptionState" runs setConnectedState with active first, then checked.
     */
    public class SubscriptionChangeSuccessCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final boolean active;
        public final boolean checked;

        SubscriptionChangeSuccessCommand(boolean active, boolean checked) {
            super("successChangeSubscriptionState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.active = active;
            this.checked = checked;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.setConnectedState(this.active, this.checked);
        }
    }

    /**
     * Tag "showBillingDetailsScreen" runs showSubscription, while "showInvoicesScreen" below runs
     * showSubscriptionDetails. Both keep the Subscription reference as given.
     */
    public class SubscriptionBillingDetailsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final Subscription subscription;

        SubscriptionBillingDetailsCommand(Subscription subscription) {
            super("showBillingDetailsScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showSubscription(this.subscription);
        }
    }

    public class SubscriptionInvoicesScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final Subscription subscription;

        SubscriptionInvoicesScreenCommand(Subscription subscription) {
            super("showInvoicesScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showSubscriptionDetails(this.subscription);
        }
    }

    public class SubscriptionDataVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final boolean active;
        public final boolean checked;

        /**
         * The constructor takes checked first and active second, the reverse of the field
         * declarations. setEnabledState receives them in constructor order.
         */
        SubscriptionDataVisibilityCommand(boolean checked, boolean active) {
            super("setupDataVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.checked = checked;
            this.active = active;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.setEnabledState(this.checked, this.active);
        }
    }

    /**
     * Tag "logoutFromApp" runs resetView, not a method of that name.
     */
    public class SubscriptionLogoutCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        SubscriptionLogoutCommand() {
            super("logoutFromApp", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.resetView();
        }
    }

    /**
     * The views receive the raw arguments rather than the command's fields, so the direct call and
     * a later apply() see the same values only while those arguments are unchanged.
     */
    @Override
    public void showItems(int mode, ArrayList<Plan> items) {
        SubscriptionChangeScreenCommand chc = new SubscriptionChangeScreenCommand(mode, items);
        this.mViewCommands.beforeApply(chc);
        // With this.mViews null or empty, the command reaches only this.mViewCommands.beforeApply; no view is called and
        // this.mViewCommands.afterApply is skipped. Every method below keeps this same rule.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showItems(mode, items);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showMessage(String message) {
        SubscriptionErrorMessageCommand chc = new SubscriptionErrorMessageCommand(message);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showMessage(message);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showErrorRes(int code) {
        SubscriptionErrorCodeCommand chc = new SubscriptionErrorCodeCommand(code);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showErrorRes(code);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showLoading() {
        SubscriptionShowProgressCommand chc = new SubscriptionShowProgressCommand();
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showLoading();
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void hideLoading() {
        SubscriptionDismissProgressCommand chc = new SubscriptionDismissProgressCommand();
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.hideLoading();
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showErrorDetail(int titleResId, int messageResId, String status) {
        SubscriptionInfoDialogCommand chc = new SubscriptionInfoDialogCommand(titleResId, messageResId, status);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showErrorDetail(titleResId, messageResId, status);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showInfoRes(int textRes) {
        SubscriptionDateTitleCommand chc = new SubscriptionDateTitleCommand(textRes);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showInfoRes(textRes);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showInfoText(String text) {
        SubscriptionDateCommand chc = new SubscriptionDateCommand(text);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showInfoText(text);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    /**
     * The text parameter becomes the command's planName.
     */
    @Override
    public void showTwoMessages(String text, String status) {
        SubscriptionPlanCommand chc = new SubscriptionPlanCommand(text, status);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showTwoMessages(text, status);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showErrorResWithCode(int enabledRes, int textRes) {
        SubscriptionManageButtonCommand chc = new SubscriptionManageButtonCommand(enabledRes, textRes);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showErrorResWithCode(enabledRes, textRes);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setConnected(boolean vision) {
        SubscriptionDateContainerCommand chc = new SubscriptionDateContainerCommand(vision);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.setConnected(vision);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setEnabled(boolean vision) {
        SubscriptionStatusContainerCommand chc = new SubscriptionStatusContainerCommand(vision);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.setEnabled(vision);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showWarning(String status) {
        SubscriptionStatusCommand chc = new SubscriptionStatusCommand(status);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showWarning(status);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setConnectedState(boolean active, boolean checked) {
        SubscriptionChangeSuccessCommand chc = new SubscriptionChangeSuccessCommand(active, checked);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.setConnectedState(active, checked);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showSubscription(Subscription subscription) {
        SubscriptionBillingDetailsCommand chc = new SubscriptionBillingDetailsCommand(subscription);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showSubscription(subscription);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showSubscriptionDetails(Subscription subscription) {
        SubscriptionInvoicesScreenCommand chc = new SubscriptionInvoicesScreenCommand(subscription);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showSubscriptionDetails(subscription);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    /**
     * vision becomes the command's checked field, which setEnabledState receives as its first
     * argument.
     */
    @Override
    public void setEnabledState(boolean vision, boolean active) {
        SubscriptionDataVisibilityCommand chc = new SubscriptionDataVisibilityCommand(vision, active);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.setEnabledState(vision, active);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void resetView() {
        SubscriptionLogoutCommand chc = new SubscriptionLogoutCommand();
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.resetView();
            }
            this.mViewCommands.afterApply(chc);
        }
    }
}
