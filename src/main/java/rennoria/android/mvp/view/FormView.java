package rennoria.android.mvp.view;

import rennoria.android.mvp.model.api.account.AddressInfo;
import rennoria.android.mvp.model.api.account.Subscription;

public interface FormView extends com.arellomobile.mvp.MvpView {
    void showProgressDialog();
    void showErrorMessage(int resId);
    void showInfoDialog(int titleResId, int messageResId);
    /**
     * Seven message ids in a fixed order: six field errors and, third, a message for a toast; 0
     * shows nothing there.
     * A swapped pair still compiles.
     */
    void showFormError(int firstNameResId, int lastNameResId, int messageResId, int companyNameResId, int companyAddressOneResId, int companyCityResId, int companyPostalCodeResId);
    void showErrorMessage(String message);
    void showInfoDialog(String title, String message);
    /**
     * Ten positional arguments, nine strings with isCompany fourth; swapping two strings still
     * compiles.
     */
    void setupBillingDetailsData(String firstName, String lastName, String countryCode, boolean isCompany, String companyName, String companyVatNumber, String companyAddressOne, String companyAddressTwo, String companyCity, String companyPostalCode);
    void successChangeAddressInfo(AddressInfo addressInfo);
    void showManageSubscriptionScreen(Subscription subscription);
    void changeCompanyDataContainerVisibility(boolean company, boolean pro);
    void dismissProgressDialog();
    void hideFormError();
    void logoutFromApp();
}
