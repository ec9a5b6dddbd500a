/*
 * Declares the calls a presenter can make on the account screen: fill email and password, toggle
 * several containers and OneSignal, show progress, errors and dialogs, open subscription screens,
 * and log out. Two different Subscription types appear.
 */
package rennoria.android.mvp.view;

import rennoria.android.mvp.model.plan.Subscription;

public interface AccountView extends com.arellomobile.mvp.MvpView {
    void dismissProgressDialog();

    void hidePasswordLabel();

    void logoutFromApp();

    void setEmail(String str);

    void setPassword(String str);

    void setupDataLeftContainerVisibility(boolean z);

    void setupGoPremiumContainerVisibility(boolean z);

    void setupManageSubscrContainerVisibility(boolean z);

    void setupOneSignalIncluding(boolean z);

    void showChangePasswordDialog();

    void showErrorCode(int i);

    void showErrorMessage(String str);

    void showGoPremiumScreen(Subscription offer);

    void showManageSubscriptionScreen(rennoria.android.mvp.model.api.account.Subscription subscription);

    void showProgressDialog();
}
