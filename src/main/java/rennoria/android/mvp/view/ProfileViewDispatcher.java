/*
 * Records and forwards commands for a FormView profile screen that covers billing details, address
 * changes, subscription management, error display, progress dialogs and logout. Each interface
 * method builds a matching inner command holding its arguments, registers it with mViewCommands,
 * then calls the same method on each attached view. A command's apply() repeats that call when
 * stored commands are replayed to a view. The strategy class chosen in each command's constructor
 * decides whether the command is kept as the latest of its kind or delivered once and then dropped
 * in mViewCommands.afterApply.
 */
package rennoria.android.mvp.view;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import rennoria.android.mvp.model.api.account.AddressInfo;
import rennoria.android.mvp.model.api.account.Subscription;

/**
 * View state for {@link FormView}: each command is recorded and forwarded to the attached views.
 */
public class ProfileViewDispatcher extends MvpViewState<FormView> implements FormView {
    /**
     * Every method here keeps one order: build the command, pass it to mViewCommands.beforeApply, call each view in mViews,
     * then pass the same command to mViewCommands.afterApply. Because mViewCommands.beforeApply comes before the null or empty check, it runs
     * even when no view is attached, while mViewCommands.afterApply runs only after at least one view was called.
     */
    @Override
    public void showErrorMessage(String text) {
        // The command's apply() calls showErrorMessage with this same string, so a replay gives the view
        // exactly what it gets now.
        ShowErrorMessageStringCommand command = new ShowErrorMessageStringCommand(text);
        mViewCommands.beforeApply(command);

        // With mViews null or empty the method stops here, after mViewCommands.beforeApply but before the loop and before
        // mViewCommands.afterApply.
        if ((mViews == null) || mViews.isEmpty())
            return;

        for (FormView viewState : mViews) {
            // Views are called one after another in mViews order on the calling thread; an
            // exception from one view ends the loop, so later views and mViewCommands.afterApply
            // are skipped.
            viewState.showErrorMessage(text);
        }

        // mViewCommands.afterApply receives the same instance that was passed to mViewCommands.beforeApply.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgressDialog() {
        // Replaying this command calls showProgressDialog and carries no data.
        ShowProgressDialogCommand command = new ShowProgressDialogCommand();
        // ShowProgressDialogCommand and DismissProgressDialogCommand are separate classes under
        // AddToEndSingleStrategy, so at most one of each is stored, and whichever was called later
        // sits last and decides the replayed state.
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (FormView viewState : mViews) {
            viewState.showProgressDialog();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void changeCompanyDataContainerVisibility(boolean isContainerVisible, boolean isEditable) {
        // Both flags travel in one command, so a replay restores visibility and editability
        // together, as they were in the most recent call.
        ChangeCompanyDataContainerVisibilityCommand command =
                new ChangeCompanyDataContainerVisibilityCommand(isContainerVisible, isEditable);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (FormView viewState : mViews) {
            viewState.changeCompanyDataContainerVisibility(isContainerVisible, isEditable);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFormError(int leftMargin, int topMargin, int rightMargin, int bottomMargin, int displayWidth,
                                 int displayHeight, int gravity) {
        // The seven ints are stored and replayed in parameter order. They all share one type, so
        // two arguments swapped here or in the command's apply() still compile.
        ShowFormErrorCommand command =
                new ShowFormErrorCommand(leftMargin, topMargin, rightMargin, bottomMargin, displayWidth, displayHeight, gravity);
        // Example: showFormError(16, 8, 16, 0, 1080, 1920, gravity) stores those seven values; if
        // no view is attached the one-shot command waits in the stored state and the first view to
        // attach gets the same call once.
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (FormView viewState : mViews) {
            viewState.showFormError(leftMargin, topMargin, rightMargin, bottomMargin, displayWidth, displayHeight, gravity);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void logoutFromApp() {
        // Under AddToEndSingleStrategy the logout command stays stored after delivery, so any view
        // that attaches afterwards also receives logoutFromApp on replay.
        LogoutFromAppCommand command = new LogoutFromAppCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (FormView viewState : mViews) {
            viewState.logoutFromApp();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(String title, String msg) {
        // This String overload and the int overload below share the command name "showInfoDialog"
        // but use separate classes, each holding its own argument types.
        ShowInfoDialogStringCommand command = new ShowInfoDialogStringCommand(title, msg);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        // title and msg are passed on unchecked, so a null in either reaches every attached view
        // as given.
        for (FormView viewState : mViews) {
            viewState.showInfoDialog(title, msg);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog(int width, int height) {
        // width is stored as x and height as y, and apply() passes x then y, so the int overload
        // receives them in their original order.
        ShowInfoDialogIntCommand command = new ShowInfoDialogIntCommand(width, height);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (FormView viewState : mViews) {
            viewState.showInfoDialog(width, height);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setupBillingDetailsData(String billingFirstName, String billingLastName, String billingAddress, boolean isPaymentMethodDefault, String billingCity,
                                  String billingState, String billingPostalCode, String billingCountry, String endPointUserId, String customerId) {
        // All ten values, including the two id strings, are captured in one command; under
        // AddToEndSingleStrategy a new call replaces any earlier billing snapshot in the stored
        // state, so a replay shows only the most recent details.
        SetupBillingDetailsCommand command =
                new SetupBillingDetailsCommand(billingFirstName, billingLastName, billingAddress, isPaymentMethodDefault, billingCity,
                        billingState, billingPostalCode, billingCountry, endPointUserId, customerId);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (FormView viewState : mViews) {
            viewState.setupBillingDetailsData(billingFirstName, billingLastName, billingAddress, isPaymentMethodDefault, billingCity,
                    billingState, billingPostalCode, billingCountry, endPointUserId, customerId);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void successChangeAddressInfo(AddressInfo address) {
        // The AddressInfo reference is stored as passed, so a replay hands the view the same
        // object, not a copy.
        SuccessChangeAddressInfoCommand command = new SuccessChangeAddressInfoCommand(address);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (FormView viewState : mViews) {
            viewState.successChangeAddressInfo(address);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideFormError() {
        // showFormError and hideFormError are both one-shot, so after delivery neither stays
        // stored for views that attach later; only calls made while no view was attached wait to
        // be replayed.
        HideFormErrorCommand command = new HideFormErrorCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (FormView viewState : mViews) {
            viewState.hideFormError();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showManageSubscriptionScreen(Subscription subscription) {
        // The Subscription is stored by reference and delivered once; if no view is attached it
        // waits and opens the screen on the first view that attaches.
        ShowManageSubscriptionCommand showManageSubscriptionCommand = new ShowManageSubscriptionCommand(subscription);
        mViewCommands.beforeApply(showManageSubscriptionCommand);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (FormView viewState : mViews) {
            viewState.showManageSubscriptionScreen(subscription);
        }

        mViewCommands.afterApply(showManageSubscriptionCommand);
    }

    @Override
    public void dismissProgressDialog() {
        // Each call replaces the earlier dismiss command and goes after any stored show. Example:
        // show then dismiss leaves show, dismiss stored, and a new view ends with the dialog
        // closed.
        DismissProgressDialogCommand command = new DismissProgressDialogCommand();
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (FormView viewState : mViews) {
            viewState.dismissProgressDialog();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(int resId) {
        // resId is a plain int here. The command shares the name "showErrorMessage" with the
        // string variant used by showErrorMessage.
        ShowErrorMessageIntCommand command = new ShowErrorMessageIntCommand(resId);
        mViewCommands.beforeApply(command);

        if ((mViews == null) || mViews.isEmpty())
            return;

        for (FormView viewState : mViews) {
            // Overload resolution on the int argument sends resId to showErrorMessage(int), not
            // the String overload.
            viewState.showErrorMessage(resId);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Logout from application.
     */
    public class LogoutFromAppCommand extends ViewCommand<FormView> {
        LogoutFromAppCommand() {
            // In this file the second argument is com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy for logout, billing details, the
            // company container and both progress commands, and com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy for the rest.
            super("logoutFromApp", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FormView viewState) {
            viewState.logoutFromApp();
        }
    }

    /**
     * Show manage subscription screen.
     */
    public class ShowManageSubscriptionCommand extends ViewCommand<FormView> {
        public final Subscription subscriptionInfo;

        ShowManageSubscriptionCommand(Subscription tSubscriptionInfo) {
            // OneExecutionStateStrategy opens the subscription screen once per call: after a view
            // receives it, mViewCommands.afterApply removes it, so it is not replayed on reattach.
            super("showManageSubscriptionScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            subscriptionInfo = tSubscriptionInfo;
        }

        @Override
        public void apply(FormView viewState) {
            viewState.showManageSubscriptionScreen(subscriptionInfo);
        }
    }

    /**
     * Shows information message from strings.
     */
    public class ShowInfoDialogStringCommand extends ViewCommand<FormView> {
        public final String title;
        public final String msg;

        ShowInfoDialogStringCommand(String tTitle, String tMsg) {
            super("showInfoDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            title = tTitle;
            msg = tMsg;
        }

        @Override
        public void apply(FormView viewState) {
            viewState.showInfoDialog(title, msg);
        }
    }

    /**
     * Shows information message from int values.
     */
    public class ShowInfoDialogIntCommand extends ViewCommand<FormView> {
        /**
         * Holds the width argument of showInfoDialog(int, int).
         */
        public final int x;
        /**
         * Holds the height argument of showInfoDialog(int, int).
         */
        public final int y;

        ShowInfoDialogIntCommand(int tX, int tY) {
            super("showInfoDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            x = tX;
            y = tY;
        }

        @Override
        public void apply(FormView viewState) {
            viewState.showInfoDialog(x, y);
        }
    }

    /**
     * Setting up billing details data.
     */
    public class SetupBillingDetailsCommand extends ViewCommand<FormView> {
        /**
         * The fields mirror setupBillingDetailsData's parameters one to one;
         * isPaymentMethodDefault is the only boolean among nine strings.
         */
        public final String billingFirstName;
        public final String billingLastName;
        public final String billingAddress;
        public final boolean isPaymentMethodDefault;
        public final String billingCity;
        public final String billingState;
        public final String billingPostalCode;
        public final String billingCountry;
        public final String endPointUserId;
        public final String customerId;

        SetupBillingDetailsCommand(String firstName, String lastName, String address, boolean isDefault, String city,
                                   String state, String postalCode, String country, String endPointUserId,
                                   String customerId) {
            // The parameter names differ from the field names but are assigned in the same order;
            // since nine of them are Strings, a swapped assignment here would still compile.
            super("setupBillingDetailsData", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.billingFirstName = firstName;
            this.billingLastName = lastName;
            this.billingAddress = address;
            this.isPaymentMethodDefault = isDefault;
            this.billingCity = city;
            this.billingState = state;
            this.billingPostalCode = postalCode;
            this.billingCountry = country;
            this.endPointUserId = endPointUserId;
            this.customerId = customerId;
        }

        @Override
        public void apply(FormView viewState) {
            // The argument order matches the constructor's field order and mirrors
            // setupBillingDetailsData exactly.
            viewState.setupBillingDetailsData(billingFirstName, billingLastName, billingAddress, isPaymentMethodDefault,
                    billingCity, billingState, billingPostalCode, billingCountry, endPointUserId, customerId);
        }
    }

    /**
     * Hide form error block.
     */
    public class HideFormErrorCommand extends ViewCommand<FormView> {
        HideFormErrorCommand() {
            super("hideFormError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FormView viewState) {
            viewState.hideFormError();
        }
    }

    /**
     * Show form error block.
     */
    public class ShowFormErrorCommand extends ViewCommand<FormView> {
        public final int leftMargin;
        public final int topMargin;
        public final int rightMargin;
        public final int bottomMargin;
        public final int displayWidth;
        public final int displayHeight;
        public final int gravity;

        ShowFormErrorCommand(int tLeftMargin, int tTopMargin, int tRightMargin, int tBottomMargin, int tDisplayWidth,
                             int tDisplayHeight, int tGravity) {
            // The values are copied one to one with no checks, so negative margins or a zero
            // display size pass straight through to the view.
            super("showFormError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            leftMargin = tLeftMargin;
            topMargin = tTopMargin;
            rightMargin = tRightMargin;
            bottomMargin = tBottomMargin;
            displayWidth = tDisplayWidth;
            displayHeight = tDisplayHeight;
            gravity = tGravity;
        }

        @Override
        public void apply(FormView viewState) {
            // Same order as showFormError: four margins, then width, height and gravity.
            viewState.showFormError(leftMargin, topMargin, rightMargin, bottomMargin, displayWidth, displayHeight, gravity);
        }
    }

    /**
     * Change company data container visibility.
     */
    public class ChangeCompanyDataContainerVisibilityCommand extends ViewCommand<FormView> {
        public final boolean isContainerVisible;
        public final boolean isEditable;

        ChangeCompanyDataContainerVisibilityCommand(boolean tIsContainerVisible, boolean tIsEditable) {
            super("changeCompanyDataContainerVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            isContainerVisible = tIsContainerVisible;
            isEditable = tIsEditable;
        }

        @Override
        public void apply(FormView viewState) {
            viewState.changeCompanyDataContainerVisibility(isContainerVisible, isEditable);
        }
    }

    /**
     * Successfully changed address info.
     */
    public class SuccessChangeAddressInfoCommand extends ViewCommand<FormView> {
        public final AddressInfo addressInfo;

        SuccessChangeAddressInfoCommand(AddressInfo info) {
            super("successChangeAddressInfo", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            addressInfo = info;
        }

        @Override
        public void apply(FormView viewState) {
            viewState.successChangeAddressInfo(addressInfo);
        }
    }

    /**
     * Show error message from string.
     */
    public class ShowErrorMessageStringCommand extends ViewCommand<FormView> {
        public final String message;

        ShowErrorMessageStringCommand(String tErrorMessage) {
            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            message = tErrorMessage;
        }

        @Override
        public void apply(FormView viewState) {
            viewState.showErrorMessage(message);
        }
    }

    /**
     * Show error message from int value.
     */
    public class ShowErrorMessageIntCommand extends ViewCommand<FormView> {
        public final int messageResId;

        ShowErrorMessageIntCommand(int resId) {
            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            messageResId = resId;
        }

        @Override
        public void apply(FormView viewState) {
            viewState.showErrorMessage(messageResId);
        }
    }

    /**
     * Dismiss progress dialog.
     */
    public class DismissProgressDialogCommand extends ViewCommand<FormView> {
        DismissProgressDialogCommand() {
            super("dismissProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FormView viewState) {
            viewState.dismissProgressDialog();
        }
    }

    /**
     * Show progress dialog.
     */
    public class ShowProgressDialogCommand extends ViewCommand<FormView> {
        ShowProgressDialogCommand() {
            // Under AddToEndSingleStrategy, adding this command removes any earlier
            // ShowProgressDialogCommand from the stored state, while a stored
            // DismissProgressDialogCommand stays in place.
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FormView viewState) {
            viewState.showProgressDialog();
        }
    }
}
