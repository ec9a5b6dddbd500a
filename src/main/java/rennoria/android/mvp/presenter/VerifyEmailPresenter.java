/*
 * Shows or hides the view's containers from the emailVerified flag on first attach. Both close and
 * cancel lead to the connection screen.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

import rennoria.android.mvp.view.ContainerView;

public class VerifyEmailPresenter extends MvpPresenter<ContainerView> {

    private boolean emailVerified;

    public VerifyEmailPresenter(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setupContainerVisibility(emailVerified);
    }

    public void onCloseClick() {
        getViewState().openConnectionScreen();
    }

    public void onCancel() {
        getViewState().openConnectionScreen();
    }
}
