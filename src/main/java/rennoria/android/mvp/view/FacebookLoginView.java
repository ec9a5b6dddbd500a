/*
 * Declares the Facebook login screen's calls: start login with a LoginManager and permission list,
 * then report a token, failure text, error code, cancellation or a deprecated version.
 */
package rennoria.android.mvp.view;

import com.arellomobile.mvp.MvpView;
import com.facebook.login.LoginManager;

import java.util.List;

public interface FacebookLoginView extends MvpView {

    void logInFb(LoginManager loginManager, List<String> permissions);

    void showFbLoginSuccess(String token);

    void showFbLoginFailure(String message);

    void showFbLoginError(int code);

    void softWareVersionDeprecated();

    void showFbLoginCanceled();
}
