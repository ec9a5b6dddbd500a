/*
 * Relays account-screen calls to every attached AccountView while recording them in the Moxy
 * view-command state held by the MvpViewState base class. Each public method wraps its arguments
 * in one inner ViewCommand, whose constructor fixes a tag and a strategy class, and whose apply
 * replays the same call on a view. The strategy decides what the state keeps.
 * AddToEndSingleStrategy keeps only the newest command of a kind, OneExecutionStateStrategy keeps
 * a command until it has been applied once, and AddToEndStrategy keeps every one. Views that
 * attach later are brought up to date from that kept list.
 */
package rennoria.android.mvp.view;

import rennoria.android.mvp.model.api.account.Subscription;

/**
 * Same order as the other dispatchers: build the command, pass it to this.mViewCommands.beforeApply, call each element
 * of this.mViews, then pass it to this.mViewCommands.afterApply, but only if this.mViews is non-null and non-empty. Tags match
 * the view method names except for showErrorCode.
 */
public class AccountViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<AccountView> implements AccountView {
    /**
     * Holds the stored subscription reference as given, not a copy. It uses OneExecutionStateStrategy.class like the other screen
     * and message commands here.
     */
    public class AccountGoPremiumScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        public final rennoria.android.mvp.model.plan.Subscription plan;

        AccountGoPremiumScreenCommand(rennoria.android.mvp.model.plan.Subscription plan) {
            // Because the strategy is OneExecutionStateStrategy, the command is dropped from the
            // state once afterApply runs. The premium screen therefore opens once, either now on
            // the attached views or on the first view to attach.
            super("showGoPremiumScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.plan = plan;
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.showGoPremiumScreen(this.plan);
        }
    }

    /**
     * The logout command passes AddToEndSingleStrategy.class, grouping it with the field and visibility setters
     * rather than with the screens.
     */
    public class AccountLogoutCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        AccountLogoutCommand() {
            // With AddToEndSingleStrategy, repeated logoutFromApp calls leave a single logout
            // command in the state, moved to the end of the list on each call, so a view attaching
            // later logs out once.
            super("logoutFromApp", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.logoutFromApp();
        }
    }

    /**
     * Carries the flag for setupOneSignalIncluding. Only the newest command of this kind is kept,
     * so calling with true and then false leaves just false to replay.
     */
    public class AccountOneSignalCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        public final boolean active;

        AccountOneSignalCommand(boolean active) {
            super("setupOneSignalIncluding", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.setupOneSignalIncluding(this.active);
        }
    }

    /**
     * Uses the account Subscription type imported at the top of the file, not the plan
     * Subscription that AccountGoPremiumScreenCommand holds. The view opens this screen once, as
     * the strategy is OneExecutionStateStrategy.
     */
    public class AccountManageSubscriptionScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        public final Subscription subscription;

        AccountManageSubscriptionScreenCommand(Subscription subscription) {
            super("showManageSubscriptionScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.subscription = subscription;
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.showManageSubscriptionScreen(this.subscription);
        }
    }

    /**
     * The three container visibility commands each keep their own latest flag. Setting data-left,
     * go-premium and manage-subscription visibility therefore leaves three independent entries in
     * the state.
     */
    public class AccountManageSubscrContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        public final boolean checked;

        AccountManageSubscrContainerCommand(boolean checked) {
            super("setupManageSubscrContainerVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.setupManageSubscrContainerVisibility(this.checked);
        }
    }

    /**
     * Example: setupGoPremiumContainerVisibility(true) followed by
     * setupGoPremiumContainerVisibility(false) leaves one command with checked false, which is all
     * a newly attached view receives.
     */
    public class AccountGoPremiumContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        public final boolean checked;

        AccountGoPremiumContainerCommand(boolean checked) {
            super("setupGoPremiumContainerVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.setupGoPremiumContainerVisibility(this.checked);
        }
    }

    public class AccountDataLeftContainerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        public final boolean checked;

        AccountDataLeftContainerCommand(boolean checked) {
            super("setupDataLeftContainerVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.setupDataLeftContainerVisibility(this.checked);
        }
    }

    /**
     * Show and dismiss are separate kinds, so the state can hold one of each. Each call moves its
     * kind to the end, so their order records which came last.
     */
    public class AccountDismissProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        AccountDismissProgressCommand() {
            super("dismissProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.dismissProgressDialog();
        }
    }

    /**
     * Example: showProgressDialog, then dismissProgressDialog, then showProgressDialog leaves
     * dismiss followed by show in the state, so a view attaching later receives show last.
     */
    public class AccountShowProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        AccountShowProgressCommand() {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.showProgressDialog();
        }
    }

    /**
     * Message text goes to showErrorMessage unchanged. As a OneExecutionStateStrategy command it
     * is shown once and then dropped from the state.
     */
    public class AccountErrorMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        public final String message;

        AccountErrorMessageCommand(String message) {
            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.showErrorMessage(this.message);
        }
    }

    public class AccountErrorCodeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        public final int code;

        AccountErrorCodeCommand(int code) {
            // Both error commands carry the same tag string. Which view method runs is decided by
            // apply, here showErrorCode with the int code.
            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.showErrorCode(this.code);
        }
    }

    public class AccountHidePasswordLabelCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        AccountHidePasswordLabelCommand() {
            // Takes no argument. Repeated calls still leave one stored command, so a replay hides
            // the label once.
            super("hidePasswordLabel", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.hidePasswordLabel();
        }
    }

    /**
     * Keeps the latest password string in the state until another setPassword call replaces it, so
     * a view attaching later is filled with that value.
     */
    public class AccountPasswordCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        public final String password;

        AccountPasswordCommand(String password) {
            super("setPassword", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.password = password;
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.setPassword(this.password);
        }
    }

    /**
     * Same pattern as the password command: the newest email string is kept and handed to views
     * that attach later.
     */
    public class AccountEmailCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        public final String email;

        AccountEmailCommand(String email) {
            super("setEmail", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.setEmail(this.email);
        }
    }

    /**
     * This is the only command in these dispatchers that passes AddToEndStrategy.class as the second super
     * argument.
     */
    public class AccountChangePasswordDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AccountView> {
        AccountChangePasswordDialogCommand() {
            // AddToEndStrategy adds each call's command without removing earlier ones. Three calls
            // made before any view attaches would replay the dialog three times when one does.
            super("showChangePasswordDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(AccountView viewObject) {
            viewObject.showChangePasswordDialog();
        }
    }

    @Override
    public void showChangePasswordDialog() {
        AccountChangePasswordDialogCommand chc = new AccountChangePasswordDialogCommand();
        // beforeApply runs before the view check so the state records the command even when
        // nothing is attached. A view that attaches later receives it from there.
        this.mViewCommands.beforeApply(chc);
        // With this.mViews null or empty, no view shows the dialog during this call, and this.mViewCommands.afterApply is
        // not called. The same holds for every method below.
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.showChangePasswordDialog();
            }
            // afterApply runs after every view has been called, letting the strategy act on a
            // delivered command. AddToEndStrategy leaves it in place.
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setEmail(String email) {
        // The email argument goes both into the stored command and straight to each view, so the
        // live call and a later replay see the same reference.
        AccountEmailCommand chc = new AccountEmailCommand(email);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.setEmail(email);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setPassword(String password) {
        AccountPasswordCommand chc = new AccountPasswordCommand(password);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                // Views are called in the order this.mViews iterates. A view throwing stops the
                // loop and skips afterApply.
                viewObject.setPassword(password);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void hidePasswordLabel() {
        AccountHidePasswordLabelCommand chc = new AccountHidePasswordLabelCommand();
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.hidePasswordLabel();
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showErrorCode(int code) {
        // The code goes through unchanged: showErrorCode(5) stores a command with code 5 and calls
        // showErrorCode(5) on each view.
        AccountErrorCodeCommand chc = new AccountErrorCodeCommand(code);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.showErrorCode(code);
            }
            // For this OneExecutionStateStrategy command, afterApply removes it from the state. An
            // error already shown here is therefore not shown again to a view that attaches later.
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        AccountErrorMessageCommand chc = new AccountErrorMessageCommand(message);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.showErrorMessage(message);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showProgressDialog() {
        // Progress commands use AddToEndSingleStrategy, so repeated showProgressDialog calls do
        // not pile up in the state.
        AccountShowProgressCommand chc = new AccountShowProgressCommand();
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.showProgressDialog();
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void dismissProgressDialog() {
        AccountDismissProgressCommand chc = new AccountDismissProgressCommand();
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.dismissProgressDialog();
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setupDataLeftContainerVisibility(boolean checked) {
        AccountDataLeftContainerCommand chc = new AccountDataLeftContainerCommand(checked);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.setupDataLeftContainerVisibility(checked);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setupGoPremiumContainerVisibility(boolean checked) {
        AccountGoPremiumContainerCommand chc = new AccountGoPremiumContainerCommand(checked);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.setupGoPremiumContainerVisibility(checked);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setupManageSubscrContainerVisibility(boolean checked) {
        AccountManageSubscrContainerCommand chc = new AccountManageSubscrContainerCommand(checked);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.setupManageSubscrContainerVisibility(checked);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void showManageSubscriptionScreen(Subscription subscription) {
        AccountManageSubscriptionScreenCommand chc = new AccountManageSubscriptionScreenCommand(subscription);
        // Stored before the view check, so if no view is attached the manage-subscription screen
        // opens on the first view that attaches instead.
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.showManageSubscriptionScreen(subscription);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void setupOneSignalIncluding(boolean active) {
        // active is stored, overwriting any earlier OneSignal command, before being passed to each
        // attached view.
        AccountOneSignalCommand chc = new AccountOneSignalCommand(active);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.setupOneSignalIncluding(active);
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    @Override
    public void logoutFromApp() {
        AccountLogoutCommand chc = new AccountLogoutCommand();
        // Logout is recorded like the field setters. It stays in the state and is applied again to
        // any view that attaches after this call.
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.logoutFromApp();
            }
            this.mViewCommands.afterApply(chc);
        }
    }

    /**
     * The parameter is the stored subscription, named plan; the same reference goes to the command and to
     * each view.
     */
    @Override
    public void showGoPremiumScreen(rennoria.android.mvp.model.plan.Subscription plan) {
        AccountGoPremiumScreenCommand chc = new AccountGoPremiumScreenCommand(plan);
        this.mViewCommands.beforeApply(chc);
        if (this.mViews != null && !this.mViews.isEmpty()) {
            for (AccountView viewObject : this.mViews) {
                viewObject.showGoPremiumScreen(plan);
            }
            // afterApply on this OneExecutionStateStrategy command drops it, so the premium offer
            // opens once per call.
            this.mViewCommands.afterApply(chc);
        }
    }
}
