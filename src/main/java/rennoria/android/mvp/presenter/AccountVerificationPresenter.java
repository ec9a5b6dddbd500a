/*
 * Drives the account verification screen. The constructor takes the verification Uri and injects
 * the model. The first view attach sends the Uri's string to the model's verifyAccount, or closes
 * the screen at once if it is empty. While the request runs, the wait container is shown; on
 * success the done container replaces it, and on failure the screen shows a message and then
 * closes. onCloseClick routes to sign-in or closes, depending on whether an access token is
 * stored.
 */
package rennoria.android.mvp.presenter;

import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.view.StatusView;

public class AccountVerificationPresenter
        extends BasePresenter<StatusView> {

    /**
     * Set by the app component in the constructor, so onCreate must have built the component
     * before this presenter is created.
     */
    RennoriaModel accountModel;

    /**
     * Holds the latest request so that a repeated verifyAccount call can cancel the one still
     * running.
     */
    private Disposable disposable;
    private Uri uri;

    public AccountVerificationPresenter(Uri uri) {
        this.uri = uri;
        RennoriaApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // A null or empty Uri sends no request and only calls closeActivity.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            getViewState().closeActivity();
        } else {
            verifyAccount(uri);
        }
    }

    /**
     * Method for attempting to verify account.
     */
    public void verifyAccount(Uri uri) {
        // The same guard as in onFirstViewAttach, because this public method can also be called
        // directly.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return;
        }

        // The wait container is shown and the done container hidden before the request starts; the
        // success callback swaps them.
        getViewState().changeWaitContainerVisibility(true);
        getViewState().changeDoneContainerVisibility(false);

        // Disposing the earlier request stops its callbacks from toggling the containers after the
        // new request has begun.
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = accountModel.verifyAccount(uri.toString())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        getViewState().changeWaitContainerVisibility(false);
                        getViewState().changeDoneContainerVisibility(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // All three failure branches show the same message and then closeActivity.
                        // Only the last branch prints the stack trace.
                        if (throwable instanceof HttpException
                                && ((HttpException) throwable).response().errorBody() != null) {
                            getViewState().showMessage(R.string.msg_account_verification_error);
                            getViewState().closeActivity();
                        } else if (throwable instanceof IOException) {
                            getViewState().showMessage(R.string.msg_account_verification_error);
                            getViewState().closeActivity();
                        } else {
                            getViewState().showMessage(R.string.msg_account_verification_error);
                            throwable.printStackTrace();
                            getViewState().closeActivity();
                        }
                    }
                });
        // The request is also handed to the base presenter's addDisposable in addition to being
        // kept in the field.
        addDisposable(disposable);
    }

    public void onCloseClick() {
        // With no access token, the stored e-mail goes to the sign-in screen. Otherwise only
        // closeActivity is called.
        if (TextUtils.isEmpty(accountModel.getAccessToken())) {
            String email = accountModel.getEmail();
            getViewState().openAuthScreen(email);
        } else {
            getViewState().closeActivity();
        }
    }
}
