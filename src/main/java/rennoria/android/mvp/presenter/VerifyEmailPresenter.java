package rennoria.android.mvp.presenter;

import com.a.a.g;

import rennoria.android.mvp.view.ContainerView;

/**
 * Both actions lead to the connection screen; no request is sent from here.
 */
public class VerifyEmailPresenter extends g<ContainerView> {

    private boolean emailVerified;

    public VerifyEmailPresenter(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    @Override
    protected void a() {
        super.a();
        // Visibility depends only on the flag given to the constructor.
        c().setupContainerVisibility(emailVerified);
    }

    public void onResend() {
        c().openConnectionScreen();
    }

    public void onCancel() {
        c().openConnectionScreen();
    }
}
