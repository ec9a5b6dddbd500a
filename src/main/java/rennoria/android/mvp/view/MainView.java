/*
 * Lists the main screen's commands; MainViewDispatcher implements every one with a matching event
 * class.
 */
package rennoria.android.mvp.view;

import rennoria.android.mvp.model.plan.Subscription;

public interface MainView extends com.arellomobile.mvp.MvpView {
    void setupAppVersion();

    void setMovementMethods();

    void setupPreEmail(String email);

    void showInfoDialog(String title, String message);

    void successSignIn(Subscription user);

    void authFailed(int errorMessageId);

    /**
     * Both arguments are plain ints, so swapping field and errorMessageId still compiles.
     */
    void showFormError(int field, int errorMessageId);

    void authFailedWithMessage(String message);

    void successEmailAuth();

    void successSignUp(String email);

    void hideFormError();

    void showStore(String url);

    void showProgressDialog();

    void dismissProgressDialog();

    void customizeForgotPassword();

    void softWareVersionDeprecated();
}
