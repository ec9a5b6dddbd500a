/*
 * Declares the credit card screen's view calls: finishing the screen, showing and clearing form
 * errors, messages, dialogs, progress, toggling the company data container, reporting a created
 * Subscription, logging a billing event and opening the auth screen. CreditCardCommands implements
 * each one as a queued command.
 */
package rennoria.android.mvp.view;

import rennoria.android.mvp.model.api.account.Subscription;

public interface CreditCardView extends com.arellomobile.mvp.MvpView {

    void finishScreen();

    void showFormError(int firstNameError, int lastNameError, int emailError, int phoneError, int addressError,
                       int cityError, int zipCodeError, boolean isCardDataCorrect, boolean isCardFormCorrect);

    void hideFormError();

    void showMessageCode(int msgRes);

    void showMessageText(String msgTxt);

    void showInfoDialog(String title, String message);

    void showProgressDialog();

    void dismissProgressDialog();

    void setMovementMethods();

    void changeCompanyDataContainerVisibility(boolean companyProfile);

    void successCreateSubscription(boolean streamAndFiles, Subscription subscription);

    void logAddBillingDetailsEvent(String protectionTitle, String planPrice);

    void openAuthScreen();
}
