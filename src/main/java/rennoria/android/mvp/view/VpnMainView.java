/*
 * Calls a presenter can make on the main subscription screen: toggling the subscription state,
 * filling in plan, status and date text, showing progress, errors and dialogs, and opening the
 * change-plan, billing and invoice screens. showErrorMessage is overloaded to take either a
 * resource id or a ready string. Extending MvpView lets the library wrap these calls in a view
 * state.
 */
package rennoria.android.mvp.view;

import java.util.ArrayList;

import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Plan;

public interface VpnMainView extends com.arellomobile.mvp.MvpView {

    void successChangeSubscriptionState(boolean enabled, boolean animate);

    void setupDataVisibility(boolean showDataHolder, boolean showEmptyState);

    void showChangeSubscrScreen(int currentSubscriptionId, ArrayList<Plan> availablePlans);

    void showErrorMessage(int errorRes);

    void setupManageBtn(int errorRes, int colorRes);

    void showSubscriptionInfoDialog(int titleRes, int errorMessageRes, String detailErrorMessage);

    void setupDateTitle(int titleRes);

    void setupDate(String text);

    void showBillingDetailsScreen(Subscription subscription);

    void showErrorMessage(String message);

    void showInvoicesScreen(Subscription subscription);

    void dismissProgressDialog();

    void logoutFromApp();

    void changeDateContainerVisibility(boolean isConnected);

    void changeStatusContainerVisibility(boolean isEnable);

    void showProgressDialog();

    void setupStatus(String warning);

    void setupPlan(String message, String warning);
}
