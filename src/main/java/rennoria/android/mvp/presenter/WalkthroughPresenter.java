/*
 * Presents the walkthrough: first attach chooses the title from accountValidated and passes 3 to
 * initViewPager. Finishing, or the premium-account action, clears the session and returns to the
 * auth screen, while starting a trial opens payment.
 */
package rennoria.android.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.view.NavigationView;

public class WalkthroughPresenter extends MvpPresenter<NavigationView> {

    RennoriaModel session;

    private boolean accountValidated;

    public WalkthroughPresenter(boolean accountValidated) {
        RennoriaApplication.getAppComponent().inject(this);
        this.accountValidated = accountValidated;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().setupTitle(accountValidated ? R.string.text_tv_walkthrough_title_account_validated : R.string.text_tv_walkthrough_title_trial);
        getViewState().initViewPager(3);
    }

    public void onFinish() {
        // The email is read before clearSession, so the auth screen receives the value the model
        // held before clearing.
        String email = session.getEmail();
        session.clearSession();
        getViewState().openAuthScreen(email);
    }

    /**
     * An account that already has premium signs in again, as close does.
     */
    public void onHavePremiumAccountClick() {
        onFinish();
    }

    public void onStartTrialClick() {
        getViewState().openPaymentScreen();
    }

    public void onDestroy() {

    }
}
