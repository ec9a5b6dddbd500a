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

/**
 * Verifies an account from the Uri given at construction and shows the result through the view.
 */
public class AccountVerificationPresenter
        extends BasePresenter<StatusView> {

    RennoriaModel accountModel;

    private Disposable disposable;
    private Uri uri;

    public AccountVerificationPresenter(Uri uri) {
        this.uri = uri;
        // Injection happens in the constructor, so the application component must already exist.
        // accountModel is null before this call.
        RennoriaApplication.getAppComponent().inject(this);
    }

    @Override
    protected void a() {
        super.a();
        // A null or empty Uri sends no request and only calls showLoading.
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            c().showLoading();
        } else {
            verifyAccount(uri);
        }
    }

    /**
     * Method for attempting to verify account.
     */
    public void verifyAccount(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return;
        }

        // Before the request: enabled true, connected false. Success flips both.
        c().setEnabled(true);
        c().setConnected(false);

        // Cancelling the earlier request means only the latest call can update the view.
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = accountModel.verifyAccount(uri.toString())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        c().setEnabled(false);
                        c().setConnected(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // All three failure branches show the same message and then showLoading.
                        // Only the last branch prints the stack trace.
                        if (throwable instanceof HttpException
                                && ((HttpException) throwable).response().errorBody() != null) {
                            c().showStatusRes(R.string.msg_account_verification_error);
                            c().showLoading();
                        } else if (throwable instanceof IOException) {
                            c().showStatusRes(R.string.msg_account_verification_error);
                            c().showLoading();
                        } else {
                            c().showStatusRes(R.string.msg_account_verification_error);
                            throwable.printStackTrace();
                            c().showLoading();
                        }
                    }
                });
        addDisposable(disposable);
    }

    public void restoreEmail() {
        // With no access token, the refresh token is shown as status text. Otherwise only
        // showLoading is called.
        if (TextUtils.isEmpty(accountModel.getAccessToken())) {
            String refreshToken = accountModel.getRefreshToken();
            c().showStatusText(refreshToken);
        } else {
            c().showLoading();
        }
    }
}
