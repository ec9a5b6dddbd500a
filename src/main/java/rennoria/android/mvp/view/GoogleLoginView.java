package rennoria.android.mvp.view;

import android.content.Intent;

import com.arellomobile.mvp.MvpView;

/**
 * The presenter supplies the sign-in Intent, and the view launches it.
 */
public interface GoogleLoginView extends MvpView {

    void setGoogleLogInBtnText(int resId);

    void customizeGoogleLoginButton();

    void logInGoogle(Intent intent);

    void showSuccessGoogleLogIn(String token);

    void showFailedGoogleLogIn(int resId);

    void softWareVersionDeprecated();

}
