/*
 * Runs a Facebook sign-in and trades the resulting Facebook token for the app's own token. On
 * first attach the presenter logs out of any earlier Facebook session and registers one callback
 * on the LoginManager. loginWithFacebook then asks the view to start the login, and the host must
 * pass activity results to onActivityResult so the CallbackManager can reach that callback. A
 * success that carries a token runs a Graph /me request, whose completion posts the token to the
 * backend through checkSocialLoginToken; the reply is stored and reported to the view. Cancel, SDK
 * errors and backend errors each map to their own view call.
 */
package rennoria.android.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONObject;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.response.AuthResponse;
import rennoria.android.mvp.view.FacebookLoginView;
import rennoria.android.utils.AnalyticsLogger;

public class FacebookLoginPresenter extends BasePresenter<FacebookLoginView> {
    private final String TAG = FacebookLoginPresenter.class.getSimpleName();
    /**
     * Not assigned anywhere in this class, so the inject call in the constructor must set them
     * before onFirstViewAttach runs; nothing checks them for null.
     */
    LoginManager loginManager;
    CallbackManager callbackManager;
    RennoriaModel dataManager;

    public FacebookLoginPresenter() {
        RennoriaApplication.getAppComponent()
                           .inject(this);
    }

    @Override protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Clears any Facebook session left from before, so each login flow starts with no current
        // access token.
        logOutFacebook();

        // In Moxy, onFirstViewAttach runs once per presenter, so the callback is registered only
        // once even when views attach again.
        registerLoginCallbacks();
    }

    private void registerLoginCallbacks() {
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override public void onSuccess(LoginResult loginResult) {
                handleLoginResult(loginResult);
            }

            @Override public void onCancel() {
                onLoginCancel();
            }

            @Override public void onError(FacebookException exception) {
                onLoginError(exception);
            }
        });
    }

    /**
     * Without this forwarding the CallbackManager never sees the login activity's result, and none
     * of the callbacks registered above fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The view starts the login with the manager and these three read permissions; the outcome
     * comes back through onActivityResult.
     */
    public void loginWithFacebook() {
        getViewState()
                .logInFb(
                        loginManager,
                        Arrays.asList(
                                "public_profile",
                                "email",
                                "user_friends"
                        )
                );
    }

    /**
     * With no token on the result, the view shows "Unknown error". Otherwise a /me Graph request
     * is built, its fields are set, and it is handed to GraphRequest.executeBatchAsync.
     */
    private void handleLoginResult(final LoginResult loginResult) {
        if (loginResult.getAccessToken() != null) {
            // The callback closes over loginResult so it can read the same token once the Graph
            // call completes.
            final GraphRequest request = GraphRequest.newMeRequest(
                    loginResult.getAccessToken(),
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            Log.d(TAG, "FB Raw Response: " + response.getRawResponse());
                            // The Graph object and response are only logged; the token from the
                            // login result goes to the backend whatever the /me request returned.
                            checkFacebookToken(loginResult.getAccessToken()
                                                          .getToken());
                            // Logs only whether the SDK holds a current token, never the token
                            // itself.
                            Log.d(
                                    TAG,
                                    "Current Access Token: " + (AccessToken.getCurrentAccessToken() != null ? "present" : "absent")
                            );
                        }
                    }
            );

            // Limits the /me reply to three fields, joined into the single value "id,name,email".
            Bundle parameters = new Bundle();
            parameters.putString(
                    "fields", TextUtils.join(",", new String[]{"id", "name", "email"})
            );

            request.setParameters(parameters);
            // Runs the single request in the background; the callback above fires when it
            // completes.
            GraphRequest.executeBatchAsync(request);
        } else {
            getViewState()
                    .showFbLoginFailure("Unknown error");
        }
    }

    private void onLoginCancel() {
        getViewState()
                .showFbLoginCanceled();
    }

    /**
     * getMessage may be null, and then the view receives null rather than a fallback text.
     */
    private void onLoginError(FacebookException exception) {
        getViewState()
                .showFbLoginFailure(exception.getMessage());
    }

    /**
     * On success the token is stored before the view is told, so the view can read it. HTTP 499
     * reports a deprecated version. Other HTTP codes and non-I/O errors show the unknown-error
     * message. I/O errors show the network message.
     */
    private void checkFacebookToken(String fbToken) {
        // The provider name "facebook-connect" goes both to the backend call and to the analytics
        // event below.
        addDisposable(dataManager.checkSocialLoginToken("facebook-connect", fbToken)
                                 .subscribe(
                                         new Consumer<AuthResponse>() {
                                             @Override
                                             public void accept(AuthResponse authResponse) throws
                                                     Exception {
                                                 Log.d(TAG, "checkFacebookToken: success");
                                                 dataManager.setAccessToken(authResponse.getToken());
                                                 AnalyticsLogger.logLogin(
                                                         "facebook-connect"
                                                 );
                                                 getViewState()
                                                         .showFbLoginSuccess(
                                                                 authResponse.getToken()
                                                         );
                                             }
                                         },
                                         new Consumer<Throwable>() {
                                             @Override
                                             public void accept(Throwable throwable) throws Exception {

                                                 // HTTP errors are handled first and then return, so
                                                 // they never reach the I/O branch; only code 499
                                                 // gets its own view call.
                                                 if (throwable instanceof HttpException) {
                                                     switch (((HttpException) throwable).code()) {
                                                         case 499:
                                                             getViewState()
                                                                     .softWareVersionDeprecated();
                                                             break;
                                                         default:
                                                             getViewState()
                                                                     .showFbLoginError(R.string.msg_unknown_error);
                                                             break;
                                                     }

                                                     return;
                                                 }

                                                 // Anything that is neither an HttpException nor an
                                                 // IOException falls through to the unknown-error
                                                 // message.
                                                 if (throwable instanceof IOException) {
                                                     getViewState()
                                                             .showFbLoginError(
                                                                     R.string
                                                                             .msg_network_connection_error
                                                             );
                                                 } else {
                                                     getViewState()
                                                             .showFbLoginError(R.string.msg_unknown_error);
                                                 }
                                             }
                                         }
                                 ));
    }

    private void logOutFacebook() {
        // Clears the SDK's current access token and profile.
        loginManager.logOut();
    }
}
