/*
 * Stands between a presenter and the subscription part of the VpnMainView screen. Each call is
 * recorded as a ViewCommand in the Moxy state inherited from MvpViewState and forwarded to the
 * views now attached. The inner commands fall into two groups by strategy class, and that choice
 * sets what a view attaching later sees. The newest plan, status, date, manage button, container
 * visibility, progress and logout values are replayed. Dialogs, errors, success notices and the
 * change, billing and invoice screens are kept only until they have been applied once.
 * Subscription and Plan list arguments are passed by reference throughout.
 */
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
     * Tag "showChangeSubscrScreen" runs showChangeSubscrScreen. The list is stored as the given reference, not
     * copied, so apply() passes on whatever that list holds at the time it runs.
     */
    public class SubscriptionChangeScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        /**
         * mode is an int passed through unchanged alongside the list. apply calls
         * showChangeSubscrScreen with mode first and items second.
         */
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
            viewObject.showChangeSubscrScreen(this.mode, this.items);
        }
    }

    /**
     * Calls the String overload of showErrorMessage. The int overload is reached through
     * SubscriptionErrorCodeCommand below.
     */
    public class SubscriptionErrorMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final String message;

        SubscriptionErrorMessageCommand(String message) {
            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showErrorMessage(this.message);
        }
    }

    public class SubscriptionErrorCodeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final int code;

        SubscriptionErrorCodeCommand(int code) {
            // Both error commands carry the tag showErrorMessage and both call a showErrorMessage
            // overload. The field type, String or int, picks which one apply reaches.
            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showErrorMessage(this.code);
        }
    }

    public class SubscriptionShowProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        SubscriptionShowProgressCommand() {
            // AddToEndSingleStrategy keeps one show-progress command, moved to the end on each
            // call. The dismiss command is a separate kind and is not removed by this one.
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showProgressDialog();
        }
    }

    public class SubscriptionDismissProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        SubscriptionDismissProgressCommand() {
            // Example: show, then dismiss, then show leaves dismiss followed by show in the state,
            // so a newly attached view receives dismiss and then show.
            super("dismissProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.dismissProgressDialog();
        }
    }

    public class SubscriptionInfoDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final int messageResId;
        public final String status;
        public final int titleResId;

        /**
         * Arguments are stored in the view's order (titleResId, messageResId, status). The dialog
         * is one-shot, so it is removed from the state once applied.
         */
        SubscriptionInfoDialogCommand(int titleResId, int messageResId, String status) {
            super("showSubscriptionInfoDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.messageResId = messageResId;
            this.status = status;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showSubscriptionInfoDialog(this.titleResId, this.messageResId, this.status);
        }
    }

    /**
     * Tag "setupDateTitle" runs setupDateTitle with a resource id. The companion
     * SubscriptionDateCommand ("setupDate") runs setupDate with plain text.
     */
    public class SubscriptionDateTitleCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final int textRes;

        SubscriptionDateTitleCommand(int textRes) {
            // Only the newest title resource is kept: setupDateTitle(a) then setupDateTitle(b)
            // replays b alone.
            super("setupDateTitle", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.textRes = textRes;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.setupDateTitle(this.textRes);
        }
    }

    public class SubscriptionDateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final String text;

        SubscriptionDateCommand(String text) {
            // Kept separately from the title command, so the date text and its title resource each
            // hold their own latest value.
            super("setupDate", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.setupDate(this.text);
        }
    }

    /**
     * Tag "setupPlan" runs setupPlan. planName goes first and status second, the same order
     * the dispatcher method receives them.
     */
    public class SubscriptionPlanCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final String planName;
        public final String status;

        SubscriptionPlanCommand(String planName, String status) {
            // The method parameter text becomes planName here. Only the newest plan and status
            // pair is kept, so both values replay together.
            super("setupPlan", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.planName = planName;
            this.status = status;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.setupPlan(this.planName, this.status);
        }
    }

    /**
     * Tag "setupManageBtn" runs setupManageBtn. enabledRes goes first and textRes second;
     * swapping them changes which int the view reads as which.
     */
    public class SubscriptionManageButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final int enabledRes;
        public final int textRes;

        SubscriptionManageButtonCommand(int enabledRes, int textRes) {
            // Both ints are replaced together on each call, so a replay never mixes enabledRes
            // from one call with textRes from another.
            super("setupManageBtn", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabledRes = enabledRes;
            this.textRes = textRes;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.setupManageBtn(this.enabledRes, this.textRes);
        }
    }

    /**
     * Tag "changeDateContainerVisibility" runs changeDateContainerVisibility, and "changeStatusContainerVisibility"
     * below runs changeStatusContainerVisibility. Both pass the flag through unchanged.
     */
    public class SubscriptionDateContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final boolean vision;

        SubscriptionDateContainerCommand(boolean vision) {
            // Date and status visibility are separate kinds, so setting one does not remove the
            // stored flag of the other.
            super("changeDateContainerVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.vision = vision;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.changeDateContainerVisibility(this.vision);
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
            viewObject.changeStatusContainerVisibility(this.vision);
        }
    }

    public class SubscriptionStatusCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final String status;

        SubscriptionStatusCommand(String status) {
            // setupStatus keeps its own latest string, independent of the status already stored
            // inside SubscriptionPlanCommand.
            super("setupStatus", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.setupStatus(this.status);
        }
    }

    /**
     * Tag "successChangeSubscriptionState" runs successChangeSubscriptionState with active first, then checked.
     */
    public class SubscriptionChangeSuccessCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final boolean active;
        public final boolean checked;

        SubscriptionChangeSuccessCommand(boolean active, boolean checked) {
            // The data-visibility command has the same two boolean fields, but this one is
            // one-shot and is dropped from the state after its first apply.
            super("successChangeSubscriptionState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.active = active;
            this.checked = checked;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.successChangeSubscriptionState(this.active, this.checked);
        }
    }

    /**
     * Tag "showBillingDetailsScreen" runs showBillingDetailsScreen, while "showInvoicesScreen" below runs
     * showInvoicesScreen. Both keep the Subscription reference as given.
     */
    public class SubscriptionBillingDetailsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final Subscription subscription;

        SubscriptionBillingDetailsCommand(Subscription subscription) {
            // Opens once per call: OneExecutionStateStrategy removes it after the views handle it,
            // or after the first attaching view does when none were attached.
            super("showBillingDetailsScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showBillingDetailsScreen(this.subscription);
        }
    }

    public class SubscriptionInvoicesScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final Subscription subscription;

        SubscriptionInvoicesScreenCommand(Subscription subscription) {
            // Holds its own Subscription reference, so billing and invoices can each be opened
            // with a different subscription.
            super("showInvoicesScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.showInvoicesScreen(this.subscription);
        }
    }

    /**
     * Example: setupDataVisibility(true, false) stores checked true and active false and replays
     * them as (true, false).
     */
    public class SubscriptionDataVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        public final boolean active;
        public final boolean checked;

        /**
         * The constructor takes checked first and active second, the reverse of the field
         * declarations. setupDataVisibility receives them in constructor order.
         */
        SubscriptionDataVisibilityCommand(boolean checked, boolean active) {
            // AddToEndSingleStrategy keeps only the latest pair, so a replay always receives
            // checked and active from the same call.
            super("setupDataVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.checked = checked;
            this.active = active;
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.setupDataVisibility(this.checked, this.active);
        }
    }

    /**
     * Tag "logoutFromApp" runs logoutFromApp.
     */
    public class SubscriptionLogoutCommand extends com.arellomobile.mvp.viewstate.ViewCommand<VpnMainView> {
        SubscriptionLogoutCommand() {
            // Kept in the state like the setters, so logout is applied again to any view attaching
            // after this call.
            super("logoutFromApp", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(VpnMainView viewObject) {
            viewObject.logoutFromApp();
        }
    }

    /**
     * The views receive the raw arguments rather than the command's fields, so the direct call and
     * a later apply() see the same values only while those arguments are unchanged.
     */
    @Override
    public void showChangeSubscrScreen(int mode, ArrayList<Plan> items) {
        SubscriptionChangeScreenCommand chc = new SubscriptionChangeScreenCommand(mode, items);
        // beforeApply precedes the view check so the screen request is recorded even when nothing
        // is attached and can open on the next view to attach.
        this.mViewCommands.beforeApply(chc);
        // With this.mViews null or empty, the command reaches only this.mViewCommands.beforeApply; no view is called and
        // this.mViewCommands.afterApply is skipped. Every method below keeps this same rule.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                // Each view gets the same list object as the command. A change made to that list
                // by one view is seen by the others and by any replay.
                viewObject.showChangeSubscrScreen(mode, items);
            }
            // afterApply is where OneExecutionStateStrategy drops the command, so the change
            // screen opens once per call.
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        SubscriptionErrorMessageCommand chc = new SubscriptionErrorMessageCommand(message);
        this.mViewCommands.beforeApply(chc);
        // message reaches the String overload on each view and then, through afterApply, leaves
        // the state.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showErrorMessage(message);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showErrorMessage(int code) {
        // code is forwarded as an int to the int overload: showErrorMessage(7) stores a command
        // with code 7 and calls showErrorMessage(7) on each view.
        SubscriptionErrorCodeCommand chc = new SubscriptionErrorCodeCommand(code);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showErrorMessage(code);
            }
            // Dropped from the state here, so an error already shown is not repeated to views
            // attaching later.
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showProgressDialog() {
        SubscriptionShowProgressCommand chc = new SubscriptionShowProgressCommand();
        this.mViewCommands.beforeApply(chc);
        // Progress is not one-shot. After this call the show command stays stored until the next
        // showProgressDialog replaces it.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showProgressDialog();
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void dismissProgressDialog() {
        SubscriptionDismissProgressCommand chc = new SubscriptionDismissProgressCommand();
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            // An exception from one view ends the loop early, and afterApply is not reached.
            for (VpnMainView viewObject : this.mViews) {
                viewObject.dismissProgressDialog();
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showSubscriptionInfoDialog(int titleResId, int messageResId, String status) {
        SubscriptionInfoDialogCommand chc = new SubscriptionInfoDialogCommand(titleResId, messageResId, status);
        // Recorded first so the dialog still appears on the next attaching view if none is
        // attached now.
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showSubscriptionInfoDialog(titleResId, messageResId, status);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setupDateTitle(int textRes) {
        SubscriptionDateTitleCommand chc = new SubscriptionDateTitleCommand(textRes);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                // textRes reaches each view unchanged. The stored copy replaces any earlier date
                // title.
                viewObject.setupDateTitle(textRes);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setupDate(String text) {
        SubscriptionDateCommand chc = new SubscriptionDateCommand(text);
        this.mViewCommands.beforeApply(chc);
        // The date text replaces the earlier stored one before any view is called.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.setupDate(text);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setupPlan(String text, String status) {
        // text is stored as planName and status as status. The view call below uses the same two
        // arguments in the same order.
        SubscriptionPlanCommand chc = new SubscriptionPlanCommand(text, status);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.setupPlan(text, status);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setupManageBtn(int enabledRes, int textRes) {
        SubscriptionManageButtonCommand chc = new SubscriptionManageButtonCommand(enabledRes, textRes);
        this.mViewCommands.beforeApply(chc);
        // enabledRes and textRes keep their order from here through the command to each view.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.setupManageBtn(enabledRes, textRes);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void changeDateContainerVisibility(boolean vision) {
        SubscriptionDateContainerCommand chc = new SubscriptionDateContainerCommand(vision);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                // vision passes straight to the view as the date container flag.
                viewObject.changeDateContainerVisibility(vision);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void changeStatusContainerVisibility(boolean vision) {
        // Status container visibility has its own command, so this call leaves the stored date
        // container flag unchanged.
        SubscriptionStatusContainerCommand chc = new SubscriptionStatusContainerCommand(vision);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.changeStatusContainerVisibility(vision);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setupStatus(String status) {
        // Replaces the earlier stored status command, leaving the plan command's status untouched.
        SubscriptionStatusCommand chc = new SubscriptionStatusCommand(status);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.setupStatus(status);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void successChangeSubscriptionState(boolean active, boolean checked) {
        // active and checked are stored in that order, and the views receive them in that order
        // too.
        SubscriptionChangeSuccessCommand chc = new SubscriptionChangeSuccessCommand(active, checked);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.successChangeSubscriptionState(active, checked);
            }
            // Removing this one-shot command here keeps a success notice from being replayed to
            // views that attach later.
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showBillingDetailsScreen(Subscription subscription) {
        // subscription is stored by reference and sent unchanged to each view.
        SubscriptionBillingDetailsCommand chc = new SubscriptionBillingDetailsCommand(subscription);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showBillingDetailsScreen(subscription);
            }
            // The billing screen command is removed here once every attached view has opened it.
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showInvoicesScreen(Subscription subscription) {
        // Recorded even with no view attached, so the invoices screen opens on the next attaching
        // view.
        SubscriptionInvoicesScreenCommand chc = new SubscriptionInvoicesScreenCommand(subscription);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.showInvoicesScreen(subscription);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    /**
     * vision becomes the command's checked field, which setupDataVisibility receives as its first
     * argument.
     */
    @Override
    public void setupDataVisibility(boolean vision, boolean active) {
        SubscriptionDataVisibilityCommand chc = new SubscriptionDataVisibilityCommand(vision, active);
        this.mViewCommands.beforeApply(chc);
        // With no view attached, the pair is only stored, and a view that attaches later receives
        // it through apply.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.setupDataVisibility(vision, active);
            }
            // afterApply leaves this AddToEndSingleStrategy command in the state. Only the next
            // setupDataVisibility call replaces it.
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void logoutFromApp() {
        SubscriptionLogoutCommand chc = new SubscriptionLogoutCommand();
        // Logout is recorded before the view check, so a logout requested with no view attached
        // still reaches the next view to attach.
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (VpnMainView viewObject : this.mViews) {
                viewObject.logoutFromApp();
            }
            this.mViewCommands.afterApply(chc);
        }
    }
}
