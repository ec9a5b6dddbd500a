/*
 * Drives the email login screen: login checks the form locally, calls the model's login, and when
 * a token comes back calls loadProfile before reporting sign-in. Token, password, user id, email
 * and subscription are written into the injected model as each result arrives. The progress dialog
 * opens in login and, on the token path, stays open until loadProfile ends either way. Each
 * request goes through addDisposable, so it is cleared when the presenter is destroyed. The dialog
 * callbacks at the end pick their action by tag string.
 */
package rennoria.android.mvp.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Patterns;

import java.io.IOException;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.response.AuthResponse;
import rennoria.android.mvp.model.api.response.ErrorMessage;
import rennoria.android.mvp.model.api.response.ErrorsResponse;
import rennoria.android.mvp.model.api.network.GsonUtils;
import rennoria.android.mvp.model.plan.Subscription;
import rennoria.android.mvp.vpn.mapper.ServerMapper;
import rennoria.android.mvp.view.MainView;
import rennoria.android.utils.AnalyticsLogger;

public class LoginPresenter extends BasePresenter<MainView> {

    /**
     * Set by the app component's inject call in the constructor, not assigned anywhere in this
     * class.
     */
    RennoriaModel session;

    /**
     * Turns the ping response into a Subscription in loadProfile; injected the same way as
     * session.
     */
    ServerMapper profileMapper;

    /**
     * Handed to setupPreEmail on first attach and not read anywhere else.
     */
    private String prefillEmail;

    public LoginPresenter(String prefillEmail) {
        // Injection runs first, so session and profileMapper are set before any view can attach or
        // call login.
        RennoriaApplication.getAppComponent().inject(this);
        this.prefillEmail = prefillEmail;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setMovementMethods();
        getViewState().customizeForgotPassword();
        getViewState().setupPreEmail(prefillEmail);
        getViewState().setupAppVersion();
    }

    /**
     * All field errors are gathered before a single showFormError call, so the view can mark every
     * bad field at once. A resource id of zero means that field has no error.
     */
    public void login(final String email, final String password) {
        getViewState().hideFormError();
        int emailErrorRes = 0;
        int passwordErrorRes = 0;

        if (TextUtils.isEmpty(email)) {
            emailErrorRes = R.string.msg_invalid_email_or_username;
        }
        // Input without '@' counts as a username and gets no format check. Input with '@' must
        // match the platform email pattern after trimming, so 'sam' passes while 'sam@' gets
        // msg_invalid_email.
        if (!TextUtils.isEmpty(email)) {
            if (email.contains("@") && !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                emailErrorRes = R.string.msg_invalid_email;
            }
        }
        if (TextUtils.isEmpty(password)) {
            passwordErrorRes = R.string.msg_invalid_password;
        }
        if (emailErrorRes != 0 || passwordErrorRes != 0) {
            getViewState().showFormError(emailErrorRes, passwordErrorRes);
            return;
        }
        // The sign-up branch and every error branch dismiss this dialog. On the token branch it
        // stays open until loadProfile finishes.
        getViewState().showProgressDialog();
        addDisposable(session.login(email, password)
                .subscribe(new Consumer<AuthResponse>() {
                               @Override
                               public void accept(AuthResponse authResponse) throws Exception {
                                   // Runs on every success, before the split between sign-up and
                                   // login.
                                   getViewState().successEmailAuth();
                                   // No token in the response means a new account was registered
                                   if (TextUtils.isEmpty(authResponse.getToken())) {
                                       session.setEmail(email);
                                       getViewState().dismissProgressDialog();
                                       AnalyticsLogger.logSignUp("email");
                                       getViewState().successSignUp(authResponse.getMessage());
                                   } else {
                                       AnalyticsLogger.logLogin("email");
                                       // Token and password are stored before loadProfile starts,
                                       // so they stay saved even if the profile request then
                                       // fails.
                                       session.setAccessToken(authResponse.getToken());
                                       session.setPassword(password);
                                       loadProfile(authResponse.getToken());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Error mapping: 499 asks for an app update, 406 shows the first
                                // entry of an ErrorsResponse body, and 401 shows the text of an
                                // ErrorMessage body. If the body is missing or empty, the switch
                                // breaks and the generic handling below runs.
                                getViewState().dismissProgressDialog();
                                if (throwable instanceof HttpException) {
                                    HttpException e = (HttpException) throwable;
                                    switch (e.code()) {
                                        case 499:
                                            getViewState().softWareVersionDeprecated();
                                            return;
                                        case 406:
                                            ErrorsResponse errorsResponse = GsonUtils.parseErrorBody(ErrorsResponse.class, e);
                                            if (errorsResponse != null && errorsResponse.getErrors() != null && !errorsResponse.getErrors().isEmpty()) {
                                                getViewState().authFailedWithMessage(errorsResponse.getErrors().get(0).getMessage());
                                                return;
                                            }
                                            break;
                                        case 401:
                                            ErrorMessage message = GsonUtils.parseErrorBody(ErrorMessage.class, e);
                                            if (message != null && !TextUtils.isEmpty(message.getMessage())) {
                                                getViewState().authFailedWithMessage(message.getMessage());
                                                return;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // A network failure shows a fixed message. Anything else,
                                // including an HttpException whose body gave no usable message,
                                // shows the throwable's own message.
                                if (throwable instanceof IOException) {
                                    getViewState().authFailed(R.string.msg_network_connection_error);
                                } else {
                                    getViewState().authFailedWithMessage(throwable.getMessage());
                                }
                            }
                        }));
    }

    /**
     * Requests the profile with a Bearer header, so token 'abc' becomes 'Bearer abc'. doOnNext
     * stores the id, the name as email, and the subscription before the subscriber closes the
     * dialog. The view therefore sees a model that is already updated when successSignIn runs.
     */
    public void loadProfile(String token) {
        addDisposable(session.ping("Bearer " + token)
                .map(profileMapper)
                .doOnNext(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        session.setUserId(subscription.getId());
                        session.setEmail(subscription.getName());
                        session.saveSubscription(subscription);
                    }
                })
                .subscribe(new Consumer<Subscription>() {
                               @Override
                               public void accept(Subscription profile) throws Exception {
                                   getViewState().dismissProgressDialog();
                                   getViewState().successSignIn(profile);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                getViewState().dismissProgressDialog();
                                // Unlike in login, any HTTP error other than 499 that has a body
                                // shows that raw body text in an info dialog titled Error. Only an
                                // HTTP error without a body, or a non-HTTP error, reaches the
                                // branches below.
                                if (throwable instanceof HttpException) {
                                    HttpException e = (HttpException) throwable;
                                    if (e.code() == 499) {
                                        getViewState().softWareVersionDeprecated();
                                        return;
                                    }
                                    ResponseBody body = e.response().errorBody();
                                    if (body != null) {
                                        getViewState().showInfoDialog("Error", body.string());
                                        return;
                                    }
                                }
                                if (throwable instanceof IOException) {
                                    getViewState().authFailed(R.string.msg_network_connection_error);
                                } else {
                                    getViewState().authFailedWithMessage(throwable.getMessage());
                                }
                            }
                        }));
    }

    /**
     * Only the UPGRADE_APP tag acts, opening the app's store listing; any other tag does nothing.
     */
    public void onUpgradeClicked(String tag, DialogInterface dialogInterface) {
        switch (tag) {
            case "UPGRADE_APP":
                getViewState().showStore("https://play.google.com/store/apps/details?id=rennoria.android");
                break;
        }
    }

    /**
     * Dismissing does nothing for any tag, UPGRADE_APP included.
     */
    public void onDialogDismissed(String tag, DialogInterface dialogInterface) {
        switch (tag) {
            case "UPGRADE_APP":
                break;
        }
    }

    /**
     * Cancelling is handled like dismissal: no action for any tag.
     */
    public void onDialogCancelled(String tag, DialogInterface dialogInterface) {
        switch (tag) {
            case "UPGRADE_APP":
                break;
        }
    }

}
