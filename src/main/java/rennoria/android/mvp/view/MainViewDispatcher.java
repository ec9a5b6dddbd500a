/*
 * Implements MainView on top of the library's MvpViewState, so mViews and mViewCommands come from
 * the superclass and this class keeps no other state. Each of the sixteen MainView methods is
 * paired with an inner ViewCommand subclass whose final fields hold the call's arguments and whose
 * apply method calls a view back with them. The strategy class an event passes to its superclass
 * decides how long the event stays in mViewCommands, and so what a view attached later receives.
 * Adding a MainView method means adding both the forwarding method and its event, with a tag and a
 * strategy.
 */
package rennoria.android.mvp.view;

import rennoria.android.mvp.model.plan.Subscription;

/**
 * Every MainView call builds one event, hands it to mViewCommands.beforeApply, calls the same method on each entry of mViews,
 * then hands that event to mViewCommands.afterApply.
 */
public class MainViewDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<MainView> implements MainView {

    @Override
    public void customizeForgotPassword() {
        CustomizeForgotPasswordEvent event = new CustomizeForgotPasswordEvent();
        // With mViews null or empty the method returns after mViewCommands.beforeApply, so mViewCommands.afterApply never sees the event.
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        // Views are called in mViews' iteration order; an exception from one view stops the loop,
        // so later views are not called and mViewCommands.afterApply is skipped.
        for (MainView obj : mViews) obj.customizeForgotPassword();
        mViewCommands.afterApply(event);
    }

    /**
     * Carries no fields; apply only calls customizeForgotPassword on the view it is given.
     */
    public class CustomizeForgotPasswordEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        CustomizeForgotPasswordEvent() {
            // Passes com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, as do setupAppVersion, setMovementMethods and both
            // progress dialog events. Every other event here passes com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class.
            super("customizeForgotPassword", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView obj) {
            obj.customizeForgotPassword();
        }
    }

    /**
     * Carries no value, so under AddToEndSingleStrategy repeated calls collapse to one queued
     * SetupAppVersionEvent, and a view attached later gets setupAppVersion once.
     */
    @Override
    public void setupAppVersion() {
        SetupAppVersionEvent event = new SetupAppVersionEvent();
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.setupAppVersion();
        mViewCommands.afterApply(event);
    }

    public class SetupAppVersionEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        SetupAppVersionEvent() {
            super("setupAppVersion", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView obj) {
            obj.setupAppVersion();
        }
    }

    /**
     * The email is stored in SetupPreEmailEvent as given, null included, and passed unchanged to
     * each view and on replay.
     */
    @Override
    public void setupPreEmail(String email) {
        SetupPreEmailEvent event = new SetupPreEmailEvent(email);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.setupPreEmail(email);
        mViewCommands.afterApply(event);
    }

    public class SetupPreEmailEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        public final String email;

        SetupPreEmailEvent(String email) {
            super("setupPreEmail", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(MainView obj) {
            obj.setupPreEmail(email);
        }
    }

    /**
     * Builds FailedAuthWithMessageEvent rather than a class named after this method; the text
     * reaches views as is.
     */
    @Override
    public void authFailedWithMessage(String message) {
        FailedAuthWithMessageEvent event = new FailedAuthWithMessageEvent(message);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.authFailedWithMessage(message);
        mViewCommands.afterApply(event);
    }

    /**
     * Shares the tag failedAuth with FailedAuthEvent, even though the two are separate classes
     * with different payloads.
     */
    public class FailedAuthWithMessageEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        public final String message;

        FailedAuthWithMessageEvent(String message) {
            // The tag differs from the method name, but that does not change the forwarded call;
            // apply still calls authFailedWithMessage.
            super("failedAuth", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MainView obj) {
            obj.authFailedWithMessage(message);
        }
    }

    /**
     * The interface calls this int errorMessageId and the parameter here is errorFieldId;
     * FailedAuthEvent stores the same value as code and replays it unchanged.
     */
    @Override
    public void authFailed(int errorFieldId) {
        FailedAuthEvent event = new FailedAuthEvent(errorFieldId);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.authFailed(errorFieldId);
        mViewCommands.afterApply(event);
    }

    /**
     * Carries one int, code, which it never interprets; apply only passes it to authFailed.
     */
    public class FailedAuthEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        public final int code;

        FailedAuthEvent(int code) {
            super("failedAuth", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(MainView obj) {
            obj.authFailed(code);
        }
    }

    /**
     * Under OneExecutionStateStrategy, a call made while no view is attached stays in
     * mViewCommands, so a view that attaches later still gets successEmailAuth once; afterApply
     * removes the event once it has been delivered.
     */
    @Override
    public void successEmailAuth() {
        SuccessEmailAuthEvent event = new SuccessEmailAuthEvent();
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.successEmailAuth();
        mViewCommands.afterApply(event);
    }

    public class SuccessEmailAuthEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        SuccessEmailAuthEvent() {
            super("successEmailAuth", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView obj) {
            obj.successEmailAuth();
        }
    }

    /**
     * The email passed in is kept in SuccessSignUpEvent.email, so a replay hands views the same
     * string reference.
     */
    @Override
    public void successSignUp(String email) {
        SuccessSignUpEvent event = new SuccessSignUpEvent(email);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.successSignUp(email);
        mViewCommands.afterApply(event);
    }

    public class SuccessSignUpEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        public final String email;

        SuccessSignUpEvent(String email) {
            super("successSignUp", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(MainView obj) {
            obj.successSignUp(email);
        }
    }

    /**
     * Its event class, SetMovementMethodsEvent, is declared at the end of this class rather than
     * beside the method.
     */
    @Override
    public void setMovementMethods() {
        SetMovementMethodsEvent event = new SetMovementMethodsEvent();
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.setMovementMethods();
        mViewCommands.afterApply(event);
    }

    /**
     * SuccessSignInEvent keeps the Subscription reference itself, and each view, now and on
     * replay, receives that same object, so changes made to it after this call are visible to a
     * later view.
     */
    @Override
    public void successSignIn(Subscription user) {
        SuccessSignInEvent event = new SuccessSignInEvent(user);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.successSignIn(user);
        mViewCommands.afterApply(event);
    }

    public class SuccessSignInEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        public final Subscription user;

        SuccessSignInEvent(Subscription user) {
            super("successSignIn", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(MainView obj) {
            obj.successSignIn(user);
        }
    }

    /**
     * Arguments keep their positions through the event: showFormError(2, 7) stores field 2 and
     * errorCode 7, and each view, now or on replay, gets showFormError(2, 7).
     */
    @Override
    public void showFormError(int field, int messageId) {
        ShowFormErrorEvent event = new ShowFormErrorEvent(field, messageId);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.showFormError(field, messageId);
        mViewCommands.afterApply(event);
    }

    /**
     * The int called messageId in the method is stored here as errorCode.
     */
    public class ShowFormErrorEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        public final int field;
        public final int errorCode;

        ShowFormErrorEvent(int field, int errorCode) {
            super("showFormError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.field = field;
            this.errorCode = errorCode;
        }

        @Override
        public void apply(MainView obj) {
            obj.showFormError(field, errorCode);
        }
    }

    /**
     * hideFormError has its own event class and tag, so nothing shown here links it to a queued
     * ShowFormErrorEvent; each one is delivered on its own.
     */
    @Override
    public void hideFormError() {
        HideFormErrorEvent event = new HideFormErrorEvent();
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.hideFormError();
        mViewCommands.afterApply(event);
    }

    public class HideFormErrorEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        HideFormErrorEvent() {
            super("hideFormError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView obj) {
            obj.hideFormError();
        }
    }

    @Override
    public void showInfoDialog(String title, String message) {
        ShowInfoDialogEvent event = new ShowInfoDialogEvent(title, message);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.showInfoDialog(title, message);
        mViewCommands.afterApply(event);
    }

    /**
     * title and message are stored separately and passed back in the same order; neither is
     * checked for null.
     */
    public class ShowInfoDialogEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        public final String title;
        public final String message;

        ShowInfoDialogEvent(String title, String message) {
            super("showInfoDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(MainView obj) {
            obj.showInfoDialog(title, message);
        }
    }

    /**
     * Show and dismiss are different event classes under AddToEndSingleStrategy, which drops only
     * an earlier event of the same class. For example, show, dismiss, show with no view attached
     * leaves dismiss then show queued, so a later view ends with the dialog shown.
     */
    @Override
    public void showProgressDialog() {
        ShowProgressDialogEvent event = new ShowProgressDialogEvent();
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.showProgressDialog();
        mViewCommands.afterApply(event);
    }

    public class ShowProgressDialogEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        ShowProgressDialogEvent() {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView obj) {
            obj.showProgressDialog();
        }
    }

    /**
     * A lone dismiss with no earlier show is still queued and replayed to the next view that
     * attaches.
     */
    @Override
    public void dismissProgressDialog() {
        DismissProgressDialogEvent event = new DismissProgressDialogEvent();
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.dismissProgressDialog();
        mViewCommands.afterApply(event);
    }

    public class DismissProgressDialogEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        DismissProgressDialogEvent() {
            super("dismissProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView obj) {
            obj.dismissProgressDialog();
        }
    }

    /**
     * As with the other OneExecutionStateStrategy events, a call made with no view attached waits
     * in mViewCommands for the next view.
     */
    @Override
    public void softWareVersionDeprecated() {
        SoftWareVersionDeprecatedEvent event = new SoftWareVersionDeprecatedEvent();
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.softWareVersionDeprecated();
        mViewCommands.afterApply(event);
    }

    public class SoftWareVersionDeprecatedEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        SoftWareVersionDeprecatedEvent() {
            super("softWareVersionDeprecated", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainView obj) {
            obj.softWareVersionDeprecated();
        }
    }

    /**
     * The url arrives as url and is kept in ShowStoreEvent.storeUrl; the string is forwarded as
     * given.
     */
    @Override
    public void showStore(String url) {
        ShowStoreEvent event = new ShowStoreEvent(url);
        mViewCommands.beforeApply(event);
        if (mViews == null || mViews.isEmpty()) return;
        for (MainView obj : mViews) obj.showStore(url);
        mViewCommands.afterApply(event);
    }

    public class ShowStoreEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        public final String storeUrl;

        ShowStoreEvent(String storeUrl) {
            super("showStore", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.storeUrl = storeUrl;
        }

        @Override
        public void apply(MainView obj) {
            obj.showStore(storeUrl);
        }
    }

    /**
     * Paired with setMovementMethods above; under AddToEndSingleStrategy only the latest instance
     * stays queued, so a later view gets setMovementMethods once.
     */
    public class SetMovementMethodsEvent extends com.arellomobile.mvp.viewstate.ViewCommand<MainView> {

        SetMovementMethodsEvent() {
            super("setMovementMethods", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MainView obj) {
            obj.setMovementMethods();
        }
    }
}
