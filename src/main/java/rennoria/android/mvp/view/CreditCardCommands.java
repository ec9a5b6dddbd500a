package rennoria.android.mvp.view;

import rennoria.android.mvp.model.api.account.Subscription;

// Records each command in the view state, then applies it to every attached view.
public class CreditCardCommands extends com.a.a.b.a_2<CreditCardView> implements CreditCardView {
    @Override
    public void finishScreen() {
        FinishScreenCommand finishScreenCommand = new FinishScreenCommand();
        // Passed to a before the views check. With no view, the early return skips a.b.
        a.a(finishScreenCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.finishScreen();
        }
        // Reached only when every attached view finished without throwing.
        a.b(finishScreenCommand);
    }

    @Override
    public void showFormError(int firstNameError, int lastNameError, int emailError, int phoneError, int addressError, int cityError, int zipCodeError, boolean isCardDataCorrect, boolean isCardFormCorrect) {
        // The order mirrors the interface. All seven ints share one type, so a misordered call
        // still compiles.
        ShowFormErrorCommand showFormErrorCommand = new ShowFormErrorCommand(firstNameError, lastNameError, emailError, phoneError, addressError,
                cityError, zipCodeError, isCardDataCorrect, isCardFormCorrect);
        a.a(showFormErrorCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.showFormError(firstNameError, lastNameError, emailError, phoneError, addressError,
                    cityError, zipCodeError, isCardDataCorrect, isCardFormCorrect);
        }
        a.b(showFormErrorCommand);
    }

    @Override
    public void hideFormError() {
        HideFormErrorCommand hideFormErrorCommand = new HideFormErrorCommand();
        a.a(hideFormErrorCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.hideFormError();
        }
        a.b(hideFormErrorCommand);
    }

    @Override
    public void showMessageCode(int msgRes) {
        ShowMessageCodeCommand showMessageCodeCommand = new ShowMessageCodeCommand(msgRes);
        a.a(showMessageCodeCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.showMessageCode(msgRes);
        }
        a.b(showMessageCodeCommand);
    }

    @Override
    public void showMessageText(String msgTxt) {
        // A null msgTxt is stored and passed to each view unchanged.
        ShowMessageTextCommand showMessageTextCommand = new ShowMessageTextCommand(msgTxt);
        a.a(showMessageTextCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.showMessageText(msgTxt);
        }
        a.b(showMessageTextCommand);
    }

    @Override
    public void showInfoDialog(String title, String message) {
        // title comes before message, and both are Strings, so swapping them compiles silently.
        ShowInfoDialogCommand showInfoDialogCommand = new ShowInfoDialogCommand(title, message);
        a.a(showInfoDialogCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.showInfoDialog(title, message);
        }
        a.b(showInfoDialogCommand);
    }

    @Override
    public void showProgressDialog() {
        ShowProgressDialogCommand showProgressCommand = new ShowProgressDialogCommand();
        a.a(showProgressCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.showProgressDialog();
        }
        a.b(showProgressCommand);
    }

    @Override
    public void dismissProgressDialog() {
        DismissProgressDialogCommand dismissProgressCommand = new DismissProgressDialogCommand();
        a.a(dismissProgressCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.dismissProgressDialog();
        }
        a.b(dismissProgressCommand);
    }

    @Override
    public void setMovementMethods() {
        SetMovementMethodsCommand setMovementMethodsCommand = new SetMovementMethodsCommand();
        a.a(setMovementMethodsCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.setMovementMethods();
        }
        a.b(setMovementMethodsCommand);
    }

    @Override
    public void changeCompanyDataContainerVisibility(boolean companyProfile) {
        ChangeCompanyDataContainerVisibilityCommand changeCompanyDataContainerVisibilityCommand = new ChangeCompanyDataContainerVisibilityCommand(companyProfile);
        a.a(changeCompanyDataContainerVisibilityCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.changeCompanyDataContainerVisibility(companyProfile);
        }
        a.b(changeCompanyDataContainerVisibilityCommand);
    }

    @Override
    public void successCreateSubscription(boolean streamAndFiles, Subscription subscription) {
        // subscription is kept by reference, so the command holds the same object the caller
        // passed.
        SuccessCreateSubscriptionCommand successCreateSubscriptionCommand = new SuccessCreateSubscriptionCommand(streamAndFiles, subscription);
        a.a(successCreateSubscriptionCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.successCreateSubscription(streamAndFiles, subscription);
        }
        a.b(successCreateSubscriptionCommand);
    }

    @Override
    public void logAddBillingDetailsEvent(String protectionTitle, String planPrice) {
        // Logging goes through the same command path as the display calls, so it is handed to a
        // too.
        LogAddBillingDetailsEventCommand addBillingDetailsEventCommand = new LogAddBillingDetailsEventCommand(protectionTitle, planPrice);
        a.a(addBillingDetailsEventCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.logAddBillingDetailsEvent(protectionTitle, planPrice);
        }
        a.b(addBillingDetailsEventCommand);
    }

    @Override
    public void openAuthScreen() {
        OpenAuthScreenCommand authScreenCommand = new OpenAuthScreenCommand();
        a.a(authScreenCommand);
        if (b == null || b.isEmpty()){
            return;
        }
        for (CreditCardView view : b) {
            view.openAuthScreen();
        }
        a.b(authScreenCommand);
    }

    /**
     * Uses c, like the finish, error, message and dialog commands in this class.
     */
    public class SuccessCreateSubscriptionCommand extends com.a.a.b.b<CreditCardView> {

        public final boolean streamAndFiles;
        public final Subscription subscription;

        SuccessCreateSubscriptionCommand(boolean streamAndFiles, Subscription subscription) {
            super("successCreateSubscription", com.a.a.b.a.c.class);
            this.streamAndFiles = streamAndFiles;
            this.subscription = subscription;
        }

        @Override
        public void a(CreditCardView mvpView) {
            mvpView.successCreateSubscription(streamAndFiles, subscription);
        }
    }

    public class ChangeCompanyDataContainerVisibilityCommand extends com.a.a.b.b<CreditCardView> {
        public final boolean companyProfile;

        ChangeCompanyDataContainerVisibilityCommand(boolean companyProfile) {
            // Uses a_2, like the progress, movement methods and auth screen commands.
            super("changeCompanyDataContainerVisibility", com.a.a.b.a.a_2.class);
            this.companyProfile = companyProfile;
        }

        @Override
        public void a(CreditCardView mvpView) {
            mvpView.changeCompanyDataContainerVisibility(companyProfile);
        }
    }

    public class FinishScreenCommand extends com.a.a.b.b<CreditCardView> {

        FinishScreenCommand() {
            super("finishScreen", com.a.a.b.a.c.class);
        }

        @Override
        public void a(CreditCardView mvpView) {
            mvpView.finishScreen();
        }
    }

    public class HideFormErrorCommand extends com.a.a.b.b<CreditCardView> {

        HideFormErrorCommand() {
            super("hideFormError", com.a.a.b.a.c.class);
        }

        @Override
        public void a(CreditCardView mvpView) {
            mvpView.hideFormError();
        }
    }

    /**
     * Its tag showMessage is the same as ShowMessageCodeCommand's, though the two call different
     * view methods. Keep both in mind when changing either tag.
     */
    public class ShowMessageTextCommand extends com.a.a.b.b<CreditCardView> {
        public final String msgTxt;

        ShowMessageTextCommand(String msgTxt) {
            super("showMessage", com.a.a.b.a.c.class);
            this.msgTxt = msgTxt;
        }

        @Override
        public void a(CreditCardView mvpView) {
            mvpView.showMessageText(msgTxt);
        }
    }

    public class ShowMessageCodeCommand extends com.a.a.b.b<CreditCardView> {
        public final int msgRes;

        ShowMessageCodeCommand(int msgRes) {
            // Same tag as ShowMessageTextCommand, although it calls showMessageCode.
            super("showMessage", com.a.a.b.a.c.class);
            this.msgRes = msgRes;
        }

        @Override
        public void a(CreditCardView mvpView) {
            mvpView.showMessageCode(msgRes);
        }
    }

    public class ShowInfoDialogCommand extends com.a.a.b.b<CreditCardView> {

        public final String title;
        public final String message;

        ShowInfoDialogCommand(String title, String message) {
            super("showInfoDialog", com.a.a.b.a.c.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(CreditCardView mvpView) {
            mvpView.showInfoDialog(title, message);
        }
    }

    public class ShowFormErrorCommand extends com.a.a.b.b<CreditCardView> {

        public final int firstNameError;
        public final int lastNameError;
        public final int emailError;
        public final int phoneError;
        public final int addressError;
        public final int cityError;
        public final int zipCodeError;
        public final boolean isCardDataCorrect;
        public final boolean isCardFormCorrect;

        /**
         * Nine positional values are assigned in parameter order, and a reads them back in that
         * order.
         */
        ShowFormErrorCommand(int firstNameError, int lastNameError, int emailError, int phoneError, int addressError, int cityError, int zipCodeError, boolean isCardDataCorrect, boolean isCardFormCorrect) {
            super("showFormError", com.a.a.b.a.c.class);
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
        public void a(CreditCardView mvpView) {
            mvpView.showFormError(firstNameError, lastNameError, emailError, phoneError, addressError, cityError, zipCodeError, isCardDataCorrect, isCardFormCorrect);
        }
    }

    /**
     * Show and dismiss progress both use a_2, as do movement methods, company visibility and the
     * auth screen. Every other command here uses c.
     */
    public class ShowProgressDialogCommand extends com.a.a.b.b<CreditCardView> {

        ShowProgressDialogCommand() {
            super("showProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(CreditCardView mvpView) {
            mvpView.showProgressDialog();
        }
    }

    public class DismissProgressDialogCommand extends com.a.a.b.b<CreditCardView> {

        DismissProgressDialogCommand() {
            super("dismissProgressDialog", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(CreditCardView mvpView) {
            mvpView.dismissProgressDialog();
        }
    }

    public class SetMovementMethodsCommand extends com.a.a.b.b<CreditCardView> {

        SetMovementMethodsCommand() {
            super("setMovementMethods", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(CreditCardView mvpView) {
            mvpView.setMovementMethods();
        }
    }

    public class LogAddBillingDetailsEventCommand extends com.a.a.b.b<CreditCardView> {

        public final String protectionTitle;
        public final String planPrice;

        LogAddBillingDetailsEventCommand(String protectionTitle, String planPrice) {
            // Both Strings are stored and forwarded unchanged, so a null passes through to the
            // view.
            super("logAddBillingDetailsEvent", com.a.a.b.a.c.class);
            this.protectionTitle = protectionTitle;
            this.planPrice = planPrice;
        }

        @Override
        public void a(CreditCardView mvpView) {
            mvpView.logAddBillingDetailsEvent(protectionTitle, planPrice);
        }
    }

    public class OpenAuthScreenCommand extends com.a.a.b.b<CreditCardView> {

        OpenAuthScreenCommand() {
            // Uses a_2, the same as OpenAuthScreenCommand in PaymentCommands.
            super("openAuthScreen", com.a.a.b.a.a_2.class);
        }

        @Override
        public void a(CreditCardView mvpView) {
            mvpView.openAuthScreen();
        }
    }
}
