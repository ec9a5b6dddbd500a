package rennoria.android.mvp.view;

import com.arellomobile.mvp.MvpView;

/**
 * Toggles the two container panels and opens the payment or auth screens.
 */
public interface GoPremiumView extends MvpView {

    void openPaymentScreen(boolean selectCancel);
    void openAuthScreen(String email);
    void changeDefaultContainerVisibility(boolean visible);
    void changeAccountValidatedContainerVisibility(boolean visible);
}
