/*
 * Declares the callbacks a presenter uses for a change-password screen: progress, confirm button,
 * error and completion.
 */
package rennoria.android.mvp.view;

/**
 * View for change password method.
 */
public interface ChangePasswordView extends com.arellomobile.mvp.MvpView {
    void showProgress();

    void hideProgress();

    void enableConfirmButton(boolean isEnabled);

    void changePasswordError(String errorMessage);

    void changePasswordCompleted();
}
