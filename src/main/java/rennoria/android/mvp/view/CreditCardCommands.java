/*
 * Turns each CreditCardView call into a Moxy command object and forwards it to every attached
 * view. Each public method follows one order: build the command, give it to
 * mViewCommands.beforeApply, loop over mViews, then call mViewCommands.afterApply. The inner
 * command classes hold the call's arguments in final fields and replay them through apply when a
 * view attaches later. The strategy class passed to each command's constructor,
 * OneExecutionStateStrategy or AddToEndSingleStrategy, decides whether the command stays queued
 * after delivery or is dropped.
 */
package rennoria.android.mvp.view;

import rennoria.android.mvp.model.api.account.Subscription;

// Records each command in the view state, then applies it to every attached view.
public class CreditCardCommands extends com.arellomobile.mvp.viewstate.MvpViewState<CreditCardView> implements CreditCardView {
    /**
     * The finish command uses OneExecutionStateStrategy. If finishScreen is called with no view
     * attached, the command stays queued, and the next view to attach receives it once.
     */
    @Override
    public void finishScreen() {
        FinishScreenCommand finishScreenCommand = new FinishScreenCommand();
        // Passed to mViewCommands.beforeApply before the views check. With no view, the early return skips mViewCommands.afterApply.
        mViewCommands.beforeApply(finishScreenCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.finishScreen();
        }
        mViewCommands.afterApply(finishScreenCommand);
    }

    /**
     * The nine arguments pass through this call, the ShowFormErrorCommand constructor and its
     * apply in one fixed order. If two of the int error values were swapped in one of those
     * places, the code would still compile but would report the error against the wrong field.
     */
    @Override
    public void showFormError(int firstNameError, int lastNameError, int emailError, int phoneError, int addressError, int cityError, int zipCodeError, boolean isCardDataCorrect, boolean isCardFormCorrect) {
        ShowFormErrorCommand showFormErrorCommand = new ShowFormErrorCommand(firstNameError, lastNameError, emailError, phoneError, addressError,
                cityError, zipCodeError, isCardDataCorrect, isCardFormCorrect);
        // The command is queued before the loop runs. When mViews is empty, it stays in
        // mViewCommands and is handed to the next view that attaches.
        mViewCommands.beforeApply(showFormErrorCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.showFormError(firstNameError, lastNameError, emailError, phoneError, addressError,
                    cityError, zipCodeError, isCardDataCorrect, isCardFormCorrect);
        }
        // Under OneExecutionStateStrategy, afterApply removes the delivered command, so a view
        // that attaches later does not see these errors again.
        mViewCommands.afterApply(showFormErrorCommand);
    }

    /**
     * Both hideFormError and showFormError use OneExecutionStateStrategy. After both have been
     * delivered, neither is replayed to a view that attaches later.
     */
    @Override
    public void hideFormError() {
        HideFormErrorCommand hideFormErrorCommand = new HideFormErrorCommand();
        mViewCommands.beforeApply(hideFormErrorCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.hideFormError();
        }
        mViewCommands.afterApply(hideFormErrorCommand);
    }

    /**
     * This method takes a resource id, while showMessageText below takes literal text. Both build
     * commands tagged showMessage.
     */
    @Override
    public void showMessageCode(int msgRes) {
        ShowMessageCodeCommand showMessageCodeCommand = new ShowMessageCodeCommand(msgRes);
        mViewCommands.beforeApply(showMessageCodeCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.showMessageCode(msgRes);
        }
        mViewCommands.afterApply(showMessageCodeCommand);
    }

    /**
     * msgTxt is stored and forwarded exactly as given, including null. This class performs no
     * check on it.
     */
    @Override
    public void showMessageText(String msgTxt) {
        ShowMessageTextCommand showMessageTextCommand = new ShowMessageTextCommand(msgTxt);
        mViewCommands.beforeApply(showMessageTextCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.showMessageText(msgTxt);
        }
        mViewCommands.afterApply(showMessageTextCommand);
    }

    /**
     * title and message are stored in this order, and ShowInfoDialogCommand.apply forwards them in
     * the same order.
     */
    @Override
    public void showInfoDialog(String title, String message) {
        ShowInfoDialogCommand showInfoDialogCommand = new ShowInfoDialogCommand(title, message);
        mViewCommands.beforeApply(showInfoDialogCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.showInfoDialog(title, message);
        }
        mViewCommands.afterApply(showInfoDialogCommand);
    }

    /**
     * Show and dismiss are separate command classes, so each keeps its own latest entry under
     * AddToEndSingleStrategy. Calling showProgressDialog and then dismissProgressDialog with no
     * view attached queues both. A later view then receives show followed by dismiss.
     */
    @Override
    public void showProgressDialog() {
        ShowProgressDialogCommand showProgressCommand = new ShowProgressDialogCommand();
        mViewCommands.beforeApply(showProgressCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.showProgressDialog();
        }
        mViewCommands.afterApply(showProgressCommand);
    }

    /**
     * Calling showProgressDialog again after this call moves the show entry behind the dismiss
     * entry in the queue. A view that attaches afterwards ends up with the dialog shown.
     */
    @Override
    public void dismissProgressDialog() {
        DismissProgressDialogCommand dismissProgressCommand = new DismissProgressDialogCommand();
        mViewCommands.beforeApply(dismissProgressCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.dismissProgressDialog();
        }
        mViewCommands.afterApply(dismissProgressCommand);
    }

    /**
     * This call takes no arguments. Under AddToEndSingleStrategy, repeated calls leave one queued
     * entry, so a new view receives it only once.
     */
    @Override
    public void setMovementMethods() {
        SetMovementMethodsCommand setMovementMethodsCommand = new SetMovementMethodsCommand();
        mViewCommands.beforeApply(setMovementMethodsCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.setMovementMethods();
        }
        mViewCommands.afterApply(setMovementMethodsCommand);
    }

    /**
     * Only the latest companyProfile value stays queued. Calling true and then false with no view
     * attached leaves only false for the next view.
     */
    @Override
    public void changeCompanyDataContainerVisibility(boolean companyProfile) {
        ChangeCompanyDataContainerVisibilityCommand changeCompanyDataContainerVisibilityCommand = new ChangeCompanyDataContainerVisibilityCommand(companyProfile);
        mViewCommands.beforeApply(changeCompanyDataContainerVisibilityCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.changeCompanyDataContainerVisibility(companyProfile);
        }
        mViewCommands.afterApply(changeCompanyDataContainerVisibilityCommand);
    }

    /**
     * The same Subscription reference is passed to every view in the loop and is held by the
     * command until it is delivered.
     */
    @Override
    public void successCreateSubscription(boolean streamAndFiles, Subscription subscription) {
        SuccessCreateSubscriptionCommand successCreateSubscriptionCommand = new SuccessCreateSubscriptionCommand(streamAndFiles, subscription);
        mViewCommands.beforeApply(successCreateSubscriptionCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.successCreateSubscription(streamAndFiles, subscription);
        }
        mViewCommands.afterApply(successCreateSubscriptionCommand);
    }

    /**
     * Every attached view gets this call, so with two views attached the event is logged twice.
     */
    @Override
    public void logAddBillingDetailsEvent(String protectionTitle, String planPrice) {
        // Logging goes through the same command path as the display calls, so it is handed to mViewCommands.beforeApply
        // too.
        LogAddBillingDetailsEventCommand addBillingDetailsEventCommand = new LogAddBillingDetailsEventCommand(protectionTitle, planPrice);
        mViewCommands.beforeApply(addBillingDetailsEventCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.logAddBillingDetailsEvent(protectionTitle, planPrice);
        }
        mViewCommands.afterApply(addBillingDetailsEventCommand);
    }

    /**
     * This command uses AddToEndSingleStrategy, so afterApply does not drop it. Unlike
     * finishScreen, it is replayed to each view that attaches later.
     */
    @Override
    public void openAuthScreen() {
        OpenAuthScreenCommand authScreenCommand = new OpenAuthScreenCommand();
        mViewCommands.beforeApply(authScreenCommand);
        if (mViews == null || mViews.isEmpty()){
            return;
        }
        for (CreditCardView view : mViews) {
            view.openAuthScreen();
        }
        mViewCommands.afterApply(authScreenCommand);
    }

    /**
     * Uses OneExecutionStateStrategy, like the finish, error, message and dialog commands in this class.
     */
    public class SuccessCreateSubscriptionCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {

        public final boolean streamAndFiles;
        public final Subscription subscription;

        /**
         * Both values are stored as given. A null subscription is kept and passed to the view
         * unchanged.
         */
        SuccessCreateSubscriptionCommand(boolean streamAndFiles, Subscription subscription) {
            super("successCreateSubscription", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.streamAndFiles = streamAndFiles;
            this.subscription = subscription;
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.successCreateSubscription(streamAndFiles, subscription);
        }
    }

    public class ChangeCompanyDataContainerVisibilityCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {
        public final boolean companyProfile;

        ChangeCompanyDataContainerVisibilityCommand(boolean companyProfile) {
            // Uses AddToEndSingleStrategy, like the progress, movement methods and auth screen commands.
            super("changeCompanyDataContainerVisibility", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.companyProfile = companyProfile;
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.changeCompanyDataContainerVisibility(companyProfile);
        }
    }

    public class FinishScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {

        /**
         * Under OneExecutionStateStrategy the command is queued in beforeApply and removed in
         * afterApply, so each call is delivered a single time.
         */
        FinishScreenCommand() {
            super("finishScreen", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.finishScreen();
        }
    }

    public class HideFormErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {

        HideFormErrorCommand() {
            super("hideFormError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.hideFormError();
        }
    }

    /**
     * The tag here is showMessage, not the method name showMessageText. It is the same tag that
     * ShowMessageCodeCommand uses.
     */
    public class ShowMessageTextCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {
        public final String msgTxt;

        ShowMessageTextCommand(String msgTxt) {
            super("showMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.msgTxt = msgTxt;
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.showMessageText(msgTxt);
        }
    }

    /**
     * This command holds only the int resource id. Resolving that id into text is left to the
     * view.
     */
    public class ShowMessageCodeCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {
        public final int msgRes;

        ShowMessageCodeCommand(int msgRes) {
            super("showMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.msgRes = msgRes;
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.showMessageCode(msgRes);
        }
    }

    public class ShowInfoDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {

        public final String title;
        public final String message;

        ShowInfoDialogCommand(String title, String message) {
            super("showInfoDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.showInfoDialog(title, message);
        }
    }

    /**
     * The field order mirrors the constructor and apply: the seven int error values come first,
     * then the two booleans.
     */
    public class ShowFormErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {

        public final int firstNameError;
        public final int lastNameError;
        public final int emailError;
        public final int phoneError;
        public final int addressError;
        public final int cityError;
        public final int zipCodeError;
        public final boolean isCardDataCorrect;
        public final boolean isCardFormCorrect;

        ShowFormErrorCommand(int firstNameError, int lastNameError, int emailError, int phoneError, int addressError, int cityError, int zipCodeError, boolean isCardDataCorrect, boolean isCardFormCorrect) {
            super("showFormError", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.firstNameError = firstNameError;
            this.lastNameError = lastNameError;
            this.emailError = emailError;
            this.phoneError = phoneError;
            this.addressError = addressError;
            this.cityError = cityError;
            this.zipCodeError = zipCodeError;
            this.isCardDataCorrect = isCardDataCorrect;
            this.isCardFormCorrect = isCardFormCorrect;
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.showFormError(firstNameError, lastNameError, emailError, phoneError, addressError, cityError, zipCodeError, isCardDataCorrect, isCardFormCorrect);
        }
    }

    /**
     * Show and dismiss progress both use AddToEndSingleStrategy, as do movement methods, company visibility and the
     * auth screen. Every other command here uses OneExecutionStateStrategy.
     */
    public class ShowProgressDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {

        ShowProgressDialogCommand() {
            super("showProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.showProgressDialog();
        }
    }

    public class DismissProgressDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {

        DismissProgressDialogCommand() {
            super("dismissProgressDialog", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.dismissProgressDialog();
        }
    }

    public class SetMovementMethodsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {

        SetMovementMethodsCommand() {
            super("setMovementMethods", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.setMovementMethods();
        }
    }

    /**
     * Under OneExecutionStateStrategy, an event queued while no view is attached is replayed to
     * the next view and then removed. It is therefore logged once, not on every reattach.
     */
    public class LogAddBillingDetailsEventCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {

        public final String protectionTitle;
        public final String planPrice;

        LogAddBillingDetailsEventCommand(String protectionTitle, String planPrice) {
            super("logAddBillingDetailsEvent", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.protectionTitle = protectionTitle;
            this.planPrice = planPrice;
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.logAddBillingDetailsEvent(protectionTitle, planPrice);
        }
    }

    public class OpenAuthScreenCommand extends com.arellomobile.mvp.viewstate.ViewCommand<CreditCardView> {

        OpenAuthScreenCommand() {
            // Uses AddToEndSingleStrategy, the same as OpenAuthScreenCommand in PaymentCommands.
            super("openAuthScreen", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CreditCardView mvpView) {
            mvpView.openAuthScreen();
        }
    }
}
