package rennoria.android.mvp.presenter;

import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.view.GoPremiumView;

/**
 * The logged-in flag is fixed at construction and decides which containers are visible.
 */
public class LogoutPresenter extends com.arellomobile.mvp.MvpPresenter<GoPremiumView> {

    RennoriaModel accountModel;

    private boolean loggedIn;

    public LogoutPresenter(boolean loggedIn) {
        RennoriaApplication.getAppComponent().inject(this);
        this.loggedIn = loggedIn;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        updateButtons();
    }

    /**
     * Shows the containers that match the account state.
     */
    private void updateButtons() {
        // The two containers always get opposite visibility.
        getViewState().changeDefaultContainerVisibility(!loggedIn);
        getViewState().changeAccountValidatedContainerVisibility(loggedIn);
    }

    /**
     * Method for signing out
     */
    public void signOut() {
        // The e-mail is read before clearSession(), so openAuthScreen receives the value held
        // before clearing.
        String email = accountModel.getEmail();
        accountModel.clearSession();
        getViewState().openAuthScreen(email);
    }

    /**
     * Passes true to openPaymentScreen. onBuyPremiumClick passes false.
     */
    public void onStartTrialClick() {
        getViewState().openPaymentScreen(true);
    }

    public void onBuyPremiumClick() {
        getViewState().openPaymentScreen(false);
    }
}
