/*
 * Runs Twitter sign-in through an injected TwitterAuthClient and reports the outcome to the view.
 * A success passes only the auth token string, and a failure passes the exception's message. First
 * attach cancels any authorization already in progress. The hosting screen must forward activity
 * results through onActivityResult, or authorize never completes.
 */
package rennoria.android.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.view.TwitterLogInView;

public class TwitterLoginPresenter extends BasePresenter<TwitterLogInView> {

    TwitterAuthClient authClient;

    public TwitterLoginPresenter() {
        RennoriaApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        refreshAuth();
    }

    /**
     * Forwarded unchanged; the callback registered in login fires only after this call delivers
     * the sign-in result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        authClient.onActivityResult(requestCode, resultCode, data);
    }

    public void login(Activity activity) {
        authClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                String token = result.data.getAuthToken().token;
                getViewState().onTwitterLogInSucceeded(token);
            }

            @Override
            public void failure(TwitterException exception) {
                getViewState().onTwitterLogInFailed(exception.getMessage());
            }
        });
    }

    private void refreshAuth() {
        authClient.cancelAuthorize();
    }

}
