/*
 * Validates the password change form and submits the change. validatePassword enables the confirm
 * button only when all three fields are filled, the new password and its repeat match, and each is
 * 5 to 20 characters long. changePassword sends the old and new password, and it stores the new
 * one locally only after the server completes.
 */
package rennoria.android.mvp.presenter;

import javax.inject.Inject;

import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.view.ChangePasswordView;

public class PasswordChangePresenter extends BasePresenter<ChangePasswordView> {

    @Inject RennoriaModel repository;

    public PasswordChangePresenter() {
        RennoriaApplication.getAppComponent().inject(this);
    }

    public void validatePassword(String old, String pass, String logRepeat){
        // Arguments must be non-null. Example: "abcde", "secret1", "secret2" fails the equality
        // check and disables the button.
        if (old.isEmpty() || pass.isEmpty() || logRepeat.isEmpty()
                || !pass.equals(logRepeat) || !isLengthValid(old, pass, logRepeat)){
            getView().enableConfirmButton(false);
        } else {
            getView().enableConfirmButton(true);
        }
    }

    /**
     * True when each of the three is 5 to 20 characters long.
     */
    private boolean isLengthValid(String old, String pass, String logRepeat){
        return (old.length() >= 5 && old.length() <= 20) && (pass.length() >= 5 && pass.length() <= 20) &&
                (logRepeat.length() >= 5 && logRepeat.length() <= 20);
    }

    public void changePassword(String old, String pass){
        getView().showProgress();
        repository.changePassword(old, pass).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                // Runs only on completion, so a failed change leaves the stored password as it
                // was.
                repository.setPassword(pass);
                getView().hideProgress();
                getView().changePasswordCompleted();
            }

            @Override
            public void onError(Throwable e) {
                getView().changePasswordError(e.getMessage());
                getView().hideProgress();
            }
        });
    }
}
