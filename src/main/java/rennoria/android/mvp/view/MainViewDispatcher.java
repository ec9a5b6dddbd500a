package rennoria.android.mvp.view;

import rennoria.android.mvp.model.plan.Subscription;

/**
 * Every MainView call builds one event, hands it to a.a, calls the same method on each entry of b,
 * then hands that event to a.b.
 */
public class MainViewDispatcher extends com.a.a.b.a_2<MainView> implements MainView {

    @Override
    public void customizeForgotPassword() {
        CustomizeForgotPasswordEvent event = new CustomizeForgotPasswordEvent();
        // With b null or empty the method returns after a.a, so a.b never sees the event.
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.customizeForgotPassword();
        a.b(event);
    }

    /**
     * Constructors in this class are package-private, so events can only be built from this
     * package.
     */
    public class CustomizeForgotPasswordEvent extends com.a.a.b.b<MainView> {

        CustomizeForgotPasswordEvent() {
            // Passes com.a.a.b.a.a_2.class, as do setupAppVersion, setMovementMethods and both
            // progress dialog events. Every other event here passes com.a.a.b.a.c.class.
            super("customizeForgotPassword", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(MainView obj) {
            obj.customizeForgotPassword();
        }
    }

    @Override
    public void setupAppVersion() {
        SetupAppVersionEvent event = new SetupAppVersionEvent();
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.setupAppVersion();
        a.b(event);
    }

    public class SetupAppVersionEvent extends com.a.a.b.b<MainView> {

        SetupAppVersionEvent() {
            super("setupAppVersion", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(MainView obj) {
            obj.setupAppVersion();
        }
    }

    @Override
    public void setupPreEmail(String email) {
        SetupPreEmailEvent event = new SetupPreEmailEvent(email);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.setupPreEmail(email);
        a.b(event);
    }

    public class SetupPreEmailEvent extends com.a.a.b.b<MainView> {

        /**
         * Kept by reference and replayed into setupPreEmail; null is passed through.
         */
        public final String email;

        SetupPreEmailEvent(String email) {
            super("setupPreEmail", com.a.a.b.a.c.class);
            this.email = email;
        }

        @Override
        public void a(MainView obj) {
            obj.setupPreEmail(email);
        }
    }

    @Override
    public void authFailedWithMessage(String message) {
        FailedAuthWithMessageEvent event = new FailedAuthWithMessageEvent(message);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.authFailedWithMessage(message);
        a.b(event);
    }

    public class FailedAuthWithMessageEvent extends com.a.a.b.b<MainView> {

        public final String message;

        FailedAuthWithMessageEvent(String message) {
            // Tagged failedAuth, the same tag FailedAuthEvent uses. Only the class and payload
            // type (String here, int there) tell them apart.
            super("failedAuth", com.a.a.b.a.c.class);
            this.message = message;
        }

        @Override
        public void a(MainView obj) {
            obj.authFailedWithMessage(message);
        }
    }

    @Override
    public void authFailed(int errorFieldId) {
        FailedAuthEvent event = new FailedAuthEvent(errorFieldId);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.authFailed(errorFieldId);
        a.b(event);
    }

    public class FailedAuthEvent extends com.a.a.b.b<MainView> {

        /**
         * Holds the int given to authFailed, named errorFieldId there and errorMessageId in
         * MainView.
         */
        public final int code;

        FailedAuthEvent(int code) {
            super("failedAuth", com.a.a.b.a.c.class);
            this.code = code;
        }

        @Override
        public void a(MainView obj) {
            obj.authFailed(code);
        }
    }

    @Override
    public void successEmailAuth() {
        SuccessEmailAuthEvent event = new SuccessEmailAuthEvent();
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.successEmailAuth();
        a.b(event);
    }

    public class SuccessEmailAuthEvent extends com.a.a.b.b<MainView> {

        SuccessEmailAuthEvent() {
            super("successEmailAuth", com.a.a.b.a.c.class);
        }

        @Override
        public void a(MainView obj) {
            obj.successEmailAuth();
        }
    }

    @Override
    public void successSignUp(String email) {
        SuccessSignUpEvent event = new SuccessSignUpEvent(email);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.successSignUp(email);
        a.b(event);
    }

    public class SuccessSignUpEvent extends com.a.a.b.b<MainView> {

        public final String email;

        SuccessSignUpEvent(String email) {
            super("successSignUp", com.a.a.b.a.c.class);
            this.email = email;
        }

        @Override
        public void a(MainView obj) {
            obj.successSignUp(email);
        }
    }

    @Override
    public void setMovementMethods() {
        SetMovementMethodsEvent event = new SetMovementMethodsEvent();
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.setMovementMethods();
        a.b(event);
    }

    @Override
    public void successSignIn(Subscription user) {
        SuccessSignInEvent event = new SuccessSignInEvent(user);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.successSignIn(user);
        a.b(event);
    }

    public class SuccessSignInEvent extends com.a.a.b.b<MainView> {

        /**
         * The Subscription passed to successSignIn, kept by reference, so later changes to that
         * object show up on replay.
         */
        public final Subscription user;

        SuccessSignInEvent(Subscription user) {
            super("successSignIn", com.a.a.b.a.c.class);
            this.user = user;
        }

        @Override
        public void a(MainView obj) {
            obj.successSignIn(user);
        }
    }

    @Override
    public void showFormError(int field, int messageId) {
        ShowFormErrorEvent event = new ShowFormErrorEvent(field, messageId);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.showFormError(field, messageId);
        a.b(event);
    }

    public class ShowFormErrorEvent extends com.a.a.b.b<MainView> {

        public final int field;
        /**
         * Holds the messageId argument of showFormError.
         */
        public final int errorCode;

        ShowFormErrorEvent(int field, int errorCode) {
            super("showFormError", com.a.a.b.a.c.class);
            this.field = field;
            this.errorCode = errorCode;
        }

        @Override
        public void a(MainView obj) {
            obj.showFormError(field, errorCode);
        }
    }

    @Override
    public void hideFormError() {
        HideFormErrorEvent event = new HideFormErrorEvent();
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.hideFormError();
        a.b(event);
    }

    public class HideFormErrorEvent extends com.a.a.b.b<MainView> {

        HideFormErrorEvent() {
            super("hideFormError", com.a.a.b.a.c.class);
        }

        @Override
        public void a(MainView obj) {
            obj.hideFormError();
        }
    }

    @Override
    public void showInfoDialog(String title, String message) {
        ShowInfoDialogEvent event = new ShowInfoDialogEvent(title, message);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.showInfoDialog(title, message);
        a.b(event);
    }

    public class ShowInfoDialogEvent extends com.a.a.b.b<MainView> {

        public final String title;
        /**
         * Title and message are kept separately and replayed in the same order to showInfoDialog.
         */
        public final String message;

        ShowInfoDialogEvent(String title, String message) {
            super("showInfoDialog", com.a.a.b.a.c.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(MainView obj) {
            obj.showInfoDialog(title, message);
        }
    }

    @Override
    public void showProgressDialog() {
        ShowProgressDialogEvent event = new ShowProgressDialogEvent();
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.showProgressDialog();
        a.b(event);
    }

    public class ShowProgressDialogEvent extends com.a.a.b.b<MainView> {

        ShowProgressDialogEvent() {
            // Show and dismiss use separate events; a replay calls each in the order they were
            // made.
            super("showProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(MainView obj) {
            obj.showProgressDialog();
        }
    }

    @Override
    public void dismissProgressDialog() {
        DismissProgressDialogEvent event = new DismissProgressDialogEvent();
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.dismissProgressDialog();
        a.b(event);
    }

    public class DismissProgressDialogEvent extends com.a.a.b.b<MainView> {

        DismissProgressDialogEvent() {
            super("dismissProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(MainView obj) {
            obj.dismissProgressDialog();
        }
    }

    @Override
    public void softWareVersionDeprecated() {
        SoftWareVersionDeprecatedEvent event = new SoftWareVersionDeprecatedEvent();
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.softWareVersionDeprecated();
        a.b(event);
    }

    public class SoftWareVersionDeprecatedEvent extends com.a.a.b.b<MainView> {

        SoftWareVersionDeprecatedEvent() {
            super("softWareVersionDeprecated", com.a.a.b.a.c.class);
        }

        @Override
        public void a(MainView obj) {
            obj.softWareVersionDeprecated();
        }
    }

    @Override
    public void showStore(String url) {
        ShowStoreEvent event = new ShowStoreEvent(url);
        a.a(event);
        if (b == null || b.isEmpty()) return;
        for (MainView obj : b) obj.showStore(url);
        a.b(event);
    }

    public class ShowStoreEvent extends com.a.a.b.b<MainView> {

        /**
         * The URL is stored and replayed without any check on its form.
         */
        public final String storeUrl;

        ShowStoreEvent(String storeUrl) {
            super("showStore", com.a.a.b.a.c.class);
            this.storeUrl = storeUrl;
        }

        @Override
        public void a(MainView obj) {
            obj.showStore(storeUrl);
        }
    }

    public class SetMovementMethodsEvent extends com.a.a.b.b<MainView> {

        SetMovementMethodsEvent() {
            // Declared after ShowStoreEvent but fired from setMovementMethods higher up; it takes
            // no payload.
            super("setMovementMethods", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(MainView obj) {
            obj.setMovementMethods();
        }
    }
}
