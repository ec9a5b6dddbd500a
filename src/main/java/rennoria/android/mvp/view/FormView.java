package rennoria.android.mvp.view;

import rennoria.android.mvp.model.api.account.AddressInfo;
import rennoria.android.mvp.model.api.account.Subscription;

public interface FormView extends com.arellomobile.mvp.MvpView {
    void clearForm();
    void showStatus(int iconId);
    void setDimensions(int padding, int inputHeight);
    /**
     * Seven ints in a fixed order: topSpace, rowSpace, icoSize, three text sizes, then inputSize.
     * A swapped pair still compiles.
     */
    void setLayoutMetrics(int topSpace, int rowSpace, int icoSize, int textSizeLarge, int textSizeMedium, int textSizeSmall, int inputSize);
    void showText(String message);
    void showTitledText(String title, String message);
    /**
     * Ten positional arguments, nine strings with taxExempt fourth; swapping two strings still
     * compiles.
     */
    void fillProfileFields(String company, String firstName, String lastName, boolean taxExempt, String street, String city, String zip, String state, String country, String vatId);
    void showPaymentMethod(AddressInfo info);
    void showCardDetails(Subscription user);
    void setToggles(boolean autoRenew, boolean bundleEnabled);
    void reload();
    void submitForm();
    void dismiss();
}
