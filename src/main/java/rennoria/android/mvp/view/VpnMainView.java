package rennoria.android.mvp.view;

import java.util.ArrayList;

import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Plan;

/**
 * Contract for the main VPN screen: connection and enabled state, plan list, subscription details,
 * loading, and messages given as resources or text.
 */
public interface VpnMainView extends com.arellomobile.mvp.MvpView {

    void successChangeSubscriptionState(boolean enabled, boolean animate);

    void setupDataVisibility(boolean connected, boolean enabled);

    void showChangeSubscrScreen(int errorRes, ArrayList<Plan> plans);

    void showErrorMessage(int errorRes);

    void setupManageBtn(int errorRes, int code);

    /**
     * Takes both a detail resource and a detail text alongside the main error resource.
     */
    void showSubscriptionInfoDialog(int errorRes, int detailRes, String detailText);

    void setupDateTitle(int infoRes);

    void setupDate(String infoText);

    void showBillingDetailsScreen(Subscription subscription);

    void showErrorMessage(String message);

    void showInvoicesScreen(Subscription subscription);

    void dismissProgressDialog();

    void logoutFromApp();

    void changeDateContainerVisibility(boolean connected);

    void changeStatusContainerVisibility(boolean enabled);

    void showProgressDialog();

    void setupStatus(String warningMessage);

    void setupPlan(String message, String detailText);
}
