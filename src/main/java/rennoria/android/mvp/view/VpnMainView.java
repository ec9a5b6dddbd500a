package rennoria.android.mvp.view;

import java.util.ArrayList;

import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Plan;

/**
 * Contract for the main VPN screen: connection and enabled state, plan list, subscription details,
 * loading, and messages given as resources or text.
 */
public interface VpnMainView extends com.arellomobile.mvp.MvpView {

    void setConnectedState(boolean enabled, boolean animate);

    void setEnabledState(boolean connected, boolean enabled);

    void showItems(int errorRes, ArrayList<Plan> plans);

    void showErrorRes(int errorRes);

    void showErrorResWithCode(int errorRes, int code);

    /**
     * Takes both a detail resource and a detail text alongside the main error resource.
     */
    void showErrorDetail(int errorRes, int detailRes, String detailText);

    void showInfoRes(int infoRes);

    void showInfoText(String infoText);

    void showSubscription(Subscription subscription);

    void showMessage(String message);

    void showSubscriptionDetails(Subscription subscription);

    void hideLoading();

    void resetView();

    void setConnected(boolean connected);

    void setEnabled(boolean enabled);

    void showLoading();

    void showWarning(String warningMessage);

    void showTwoMessages(String message, String detailText);
}
