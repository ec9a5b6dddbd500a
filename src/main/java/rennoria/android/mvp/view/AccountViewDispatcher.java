package rennoria.android.mvp.view;

import rennoria.android.mvp.model.api.account.Subscription;

/**
 * Same order as the other dispatchers: build the command, pass it to this.a.a, call each element
 * of this.b, then pass it to this.a.b, but only if this.b is non-null and non-empty. Tags match
 * the view method names except for showErrorCode.
 */
public class AccountViewDispatcher extends com.a.a.b.a_2<AccountView> implements AccountView {
    /**
     * Holds the stored subscription reference as given, not a copy. It uses c.class like the other screen
     * and message commands here.
     */
    public class AccountGoPremiumScreenCommand extends com.a.a.b.b<AccountView> {
        public final rennoria.android.mvp.model.plan.Subscription plan;

        AccountGoPremiumScreenCommand(rennoria.android.mvp.model.plan.Subscription plan) {
            super("showGoPremiumScreen", com.a.a.b.a.c.class);
            this.plan = plan;
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.showGoPremiumScreen(this.plan);
        }
    }

    /**
     * The logout command passes a_2.class, grouping it with the field and visibility setters
     * rather than with the screens.
     */
    public class AccountLogoutCommand extends com.a.a.b.b<AccountView> {
        AccountLogoutCommand() {
            super("logoutFromApp", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.logoutFromApp();
        }
    }

    public class AccountOneSignalCommand extends com.a.a.b.b<AccountView> {
        public final boolean active;

        AccountOneSignalCommand(boolean active) {
            super("setupOneSignalIncluding", com.a.a.b.a.a_2.class);
            this.active = active;
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.setupOneSignalIncluding(this.active);
        }
    }

    public class AccountManageSubscriptionScreenCommand extends com.a.a.b.b<AccountView> {
        public final Subscription subscription;

        AccountManageSubscriptionScreenCommand(Subscription subscription) {
            super("showManageSubscriptionScreen", com.a.a.b.a.c.class);
            this.subscription = subscription;
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.showManageSubscriptionScreen(this.subscription);
        }
    }

    public class AccountManageSubscrContainerCommand extends com.a.a.b.b<AccountView> {
        public final boolean checked;

        AccountManageSubscrContainerCommand(boolean checked) {
            super("setupManageSubscrContainerVisibility", com.a.a.b.a.a_2.class);
            this.checked = checked;
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.setupManageSubscrContainerVisibility(this.checked);
        }
    }

    public class AccountGoPremiumContainerCommand extends com.a.a.b.b<AccountView> {
        public final boolean checked;

        AccountGoPremiumContainerCommand(boolean checked) {
            super("setupGoPremiumContainerVisibility", com.a.a.b.a.a_2.class);
            this.checked = checked;
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.setupGoPremiumContainerVisibility(this.checked);
        }
    }

    public class AccountDataLeftContainerCommand extends com.a.a.b.b<AccountView> {
        public final boolean checked;

        AccountDataLeftContainerCommand(boolean checked) {
            super("setupDataLeftContainerVisibility", com.a.a.b.a.a_2.class);
            this.checked = checked;
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.setupDataLeftContainerVisibility(this.checked);
        }
    }

    public class AccountDismissProgressCommand extends com.a.a.b.b<AccountView> {
        AccountDismissProgressCommand() {
            super("dismissProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.dismissProgressDialog();
        }
    }

    public class AccountShowProgressCommand extends com.a.a.b.b<AccountView> {
        AccountShowProgressCommand() {
            super("showProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.showProgressDialog();
        }
    }

    public class AccountErrorMessageCommand extends com.a.a.b.b<AccountView> {
        public final String message;

        AccountErrorMessageCommand(String message) {
            super("showErrorMessage", com.a.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.showErrorMessage(this.message);
        }
    }

    /**
     * This uses the tag "showErrorMessage", shared with AccountErrorMessageCommand. It carries an
     * int code and calls showErrorCode.
     */
    public class AccountErrorCodeCommand extends com.a.a.b.b<AccountView> {
        public final int code;

        AccountErrorCodeCommand(int code) {
            super("showErrorMessage", com.a.a.b.a.c.class);
            this.code = code;
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.showErrorCode(this.code);
        }
    }

    public class AccountHidePasswordLabelCommand extends com.a.a.b.b<AccountView> {
        AccountHidePasswordLabelCommand() {
            super("hidePasswordLabel", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.hidePasswordLabel();
        }
    }

    /**
     * The password String is kept in a public final field for as long as this command object is
     * referenced.
     */
    public class AccountPasswordCommand extends com.a.a.b.b<AccountView> {
        public final String password;

        AccountPasswordCommand(String password) {
            super("setPassword", com.a.a.b.a.a_2.class);
            this.password = password;
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.setPassword(this.password);
        }
    }

    public class AccountEmailCommand extends com.a.a.b.b<AccountView> {
        public final String email;

        AccountEmailCommand(String email) {
            super("setEmail", com.a.a.b.a.a_2.class);
            this.email = email;
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.setEmail(this.email);
        }
    }

    /**
     * This is the only command in these dispatchers that passes b.class as the second super
     * argument.
     */
    public class AccountChangePasswordDialogCommand extends com.a.a.b.b<AccountView> {
        AccountChangePasswordDialogCommand() {
            super("showChangePasswordDialog", com.a.a.b.a.b.class);
        }

        @Override
        public void a(AccountView viewObject) {
            viewObject.showChangePasswordDialog();
        }
    }

    @Override
    public void showChangePasswordDialog() {
        AccountChangePasswordDialogCommand chc = new AccountChangePasswordDialogCommand();
        this.a.a(chc);
        // With this.b null or empty, no view shows the dialog during this call, and this.a.b is
        // not called. The same holds for every method below.
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.showChangePasswordDialog();
            }
            this.a.b(chc);
        }
    }

    @Override
    public void setEmail(String email) {
        AccountEmailCommand chc = new AccountEmailCommand(email);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.setEmail(email);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void setPassword(String password) {
        AccountPasswordCommand chc = new AccountPasswordCommand(password);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.setPassword(password);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void hidePasswordLabel() {
        AccountHidePasswordLabelCommand chc = new AccountHidePasswordLabelCommand();
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.hidePasswordLabel();
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showErrorCode(int code) {
        AccountErrorCodeCommand chc = new AccountErrorCodeCommand(code);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.showErrorCode(code);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        AccountErrorMessageCommand chc = new AccountErrorMessageCommand(message);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.showErrorMessage(message);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showProgressDialog() {
        AccountShowProgressCommand chc = new AccountShowProgressCommand();
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.showProgressDialog();
            }
            this.a.b(chc);
        }
    }

    @Override
    public void dismissProgressDialog() {
        AccountDismissProgressCommand chc = new AccountDismissProgressCommand();
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.dismissProgressDialog();
            }
            this.a.b(chc);
        }
    }

    @Override
    public void setupDataLeftContainerVisibility(boolean checked) {
        AccountDataLeftContainerCommand chc = new AccountDataLeftContainerCommand(checked);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.setupDataLeftContainerVisibility(checked);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void setupGoPremiumContainerVisibility(boolean checked) {
        AccountGoPremiumContainerCommand chc = new AccountGoPremiumContainerCommand(checked);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.setupGoPremiumContainerVisibility(checked);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void setupManageSubscrContainerVisibility(boolean checked) {
        AccountManageSubscrContainerCommand chc = new AccountManageSubscrContainerCommand(checked);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.setupManageSubscrContainerVisibility(checked);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void showManageSubscriptionScreen(Subscription subscription) {
        AccountManageSubscriptionScreenCommand chc = new AccountManageSubscriptionScreenCommand(subscription);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.showManageSubscriptionScreen(subscription);
            }
            this.a.b(chc);
        }
    }

    /**
     * active is passed through unchanged to setupOneSignalIncluding. This class adds no check of
     * its own.
     */
    @Override
    public void setupOneSignalIncluding(boolean active) {
        AccountOneSignalCommand chc = new AccountOneSignalCommand(active);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.setupOneSignalIncluding(active);
            }
            this.a.b(chc);
        }
    }

    @Override
    public void logoutFromApp() {
        AccountLogoutCommand chc = new AccountLogoutCommand();
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.logoutFromApp();
            }
            this.a.b(chc);
        }
    }

    /**
     * The parameter is the stored subscription, named plan; the same reference goes to the command and to
     * each view.
     */
    @Override
    public void showGoPremiumScreen(rennoria.android.mvp.model.plan.Subscription plan) {
        AccountGoPremiumScreenCommand chc = new AccountGoPremiumScreenCommand(plan);
        this.a.a(chc);
        if (this.b != null && !this.b.isEmpty()) {
            for (AccountView viewObject : this.b) {
                viewObject.showGoPremiumScreen(plan);
            }
            this.a.b(chc);
        }
    }
}
