package rennoria.android.mvp.view;

import rennoria.android.mvp.model.api.account.AddressInfo;
import rennoria.android.mvp.model.api.account.Subscription;

public interface FormView extends com.arellomobile.mvp.MvpView {
    void showProgressDialog();
    void showErrorMessage(int iconId);
    void showInfoDialog(int padding, int inputHeight);
    /**
     * Seven ints in a fixed order: topSpace, rowSpace, icoSize, three text sizes, then inputSize.
     * A swapped pair still compiles.
     */
    void showFormError(int topSpace, int rowSpace, int icoSize, int textSizeLarge, int textSizeMedium, int textSizeSmall, int inputSize);
    void showErrorMessage(String message);
    void showInfoDialog(String title, String message);
    /**
     * Ten positional arguments, nine strings with taxExempt fourth; swapping two strings still
     * compiles.
     */
    void setupBillingDetailsData(String company, String firstName, String lastName, boolean taxExempt, String street, String city, String zip, String state, String country, String vatId);
    void successChangeAddressInfo(AddressInfo info);
    void showManageSubscriptionScreen(Subscription user);
    void changeCompanyDataContainerVisibility(boolean autoRenew, boolean bundleEnabled);
    void dismissProgressDialog();
    void hideFormError();
    void logoutFromApp();
}
