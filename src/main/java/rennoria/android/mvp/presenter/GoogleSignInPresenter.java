package rennoria.android.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.response.AuthResponse;
import rennoria.android.mvp.view.GoogleLoginView;
import rennoria.android.utils.AnalyticsLogger;

/**
 * Google sign-in flow: get a server auth code, exchange it with Google for an access token, then
 * check that token with the backend.
 */
public class GoogleSignInPresenter extends BasePresenter<GoogleLoginView> {

    public static final String tag = "ae";

    RennoriaModel accountModel;
    GoogleSignInOptions signInOptions;
    GoogleApiClient apiClient;

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        showGoogleButton();
        hideProgress();
    }

    @Override
    public void attachView(GoogleLoginView view) {
        super.attachView(view);
        // A repeated call while the client is connected skips connect().
        if (apiClient.isConnected()) {
            return;
        }
        apiClient.connect();
    }

    public GoogleSignInPresenter() {
        RennoriaApplication.getAppComponent().inject(this);
    }

    /**
     * This method is used to start sign in process
     * after click on Google login button.
     */
    public void startSignIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        getViewState().logInGoogle(signInIntent);
    }

    /**
     * This method is used to handle the result of the Google sign-in intent.
     */
    public void onSignInResult(int resultCode, Intent data) {
        // A cancelled result passes 0 instead of a string resource id.
        if (resultCode == Activity.RESULT_CANCELED) {
            getViewState().showFailedGoogleLogIn(0);
            return;
        }

        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result.isSuccess()) {
            GoogleSignInAccount signInAccount = result.getSignInAccount();
            // A successful result can still carry no account. That case shows the unknown-error
            // message.
            if (signInAccount == null || signInAccount.getAccount() == null) {
                getViewState().showFailedGoogleLogIn(R.string.msg_unknown_error);
                return;
            }
            Log.d(tag, "Google Sign In token received");
            exchangeAuthCode(signInAccount.getServerAuthCode());
        } else {
            getViewState().showFailedGoogleLogIn(R.string.msg_unknown_error);
        }
    }

    /**
     * This method is used to sign out from Google.
     */
    private void signOutGoogle() {
        if (!apiClient.isConnected()) {
            return;
        }
        Auth.GoogleSignInApi.signOut(apiClient);
    }

    /**
     * This method is used to set the text of the Google button.
     */
    private void showGoogleButton() {
        getViewState().setGoogleLogInBtnText(R.string.text_btn_soc_auth_google);
    }

    private void hideProgress() {
        getViewState().customizeGoogleLoginButton();
    }

    /**
     * This method is used to send request to server to check Google token
     * and appropriate event in case of exchange success or fail.
     *
     * @param token - access token received from the auth code exchange.
     */
    private void checkGoogleToken(String token) {
        // "google-connect" is both the login type sent to the backend and the analytics event
        // name.
        addDisposable(accountModel.checkSocialLoginToken("google-connect", token)
                .subscribe(new Consumer<AuthResponse>() {
                    @Override
                    public void accept(AuthResponse authResponse) throws Exception {
                        Log.d(tag, "checkGoogleToken: success");
                        // The token is stored in the model before the view is told, so view code
                        // reading the model already sees it.
                        accountModel.setAccessToken(authResponse.getToken());
                        AnalyticsLogger.logLogin("google-connect");
                        getViewState().showSuccessGoogleLogIn(authResponse.getToken());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Status 499 reports a deprecated version and IOException the network.
                        // Other HTTP statuses and other errors show the unknown-error message.
                        if (throwable instanceof HttpException
                                && ((HttpException) throwable).code() == 499) {
                            getViewState().softWareVersionDeprecated();
                        } else if (throwable instanceof IOException) {
                            getViewState().showFailedGoogleLogIn(R.string.msg_network_connection_error);
                        } else {
                            getViewState().showFailedGoogleLogIn(R.string.msg_unknown_error);
                        }
                    }
                })
        );
    }

    /**
     * This method is used to get access_token from Google backend.
     *
     * @param serverAuthCode - accept auth code from getServerAuthCode().
     */
    private void exchangeAuthCode(String serverAuthCode) {
        final OkHttpClient client = new OkHttpClient();
        // Authorization-code grant form: grant_type, client_id, client_secret, redirect_uri and
        // code.
        final FormBody.Builder builder = new FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("client_id", RennoriaApplication.getAppComponent().getContext().
                        getString(R.string.google_server_client_id))
                .add("client_secret", RennoriaApplication.getAppComponent().getContext().
                        getString(R.string.google_client_secret))
                .add("redirect_uri", "")
                .add("code", serverAuthCode);

        FormBody body = builder.build();
        Request request = new Request.Builder().url(RennoriaApplication.getAppComponent().getContext().getString(R.string.google_token_url)).post(body).build();

        // OkHttp runs these callbacks on its worker thread, so checkGoogleToken is started from
        // there and not from the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(tag, e.toString());
                showExchangeFailure(R.string.msg_network_connection_error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Non-2xx responses also arrive here. A body that is not JSON or has no
                    // access_token raises JSONException, which shows the unknown-error message.
                    JSONObject json = new JSONObject(response.body().string());
                    String accessToken = json.getString("access_token");
                    checkGoogleToken(accessToken);
                    Log.d(tag, "ACCESS_TOKEN received");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showExchangeFailure(R.string.msg_unknown_error);
                }
            }
        });
    }

    /**
     * The exchange answers on OkHttp's worker thread, so the failure reaches the view from the
     * main thread.
     */
    private void showExchangeFailure(final int messageRes) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getViewState().showFailedGoogleLogIn(messageRes);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroyView(GoogleLoginView view) {
        // Sign-out must come before disconnect, because signOutGoogle() returns early once the
        // client is disconnected.
        super.destroyView(view);
        signOutGoogle();
        apiClient.disconnect();
    }
}
