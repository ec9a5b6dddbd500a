package rennoria.android.mvp.view;

import java.util.ArrayList;
import java.util.List;
import rennoria.android.mvp.model.api.dto.NamedItem;

/**
 * View for subscription info.
 */
public interface SubscriptionView extends com.arellomobile.mvp.MvpView {

    /**
     * Show subscription screen.
     */
    void showSubscriptionScreen();

    /**
     * Show error message.
     *
     * @param message - error message.
     */
    void showErrorMessage(String message);

    /**
     * Show error code.
     *
     * @param code - error code.
     */
    void showErrorCode(int code);

    /**
     * Show info dialog.
     *
     * @param title   - info message title.
     * @param message - info message text.
     */
    void showInfoDialog(String title, String message);

    /**
     * Show payment methods.
     *
     * @param data - data source.
     */
    void showPaymentMethods(List<NamedItem> data);

    /**
     * Show payment method.
     *
     * @param namedItem - payment method item.
     */
    void showPaymentMethod(NamedItem namedItem);

    /**
     * Set loading state.
     *
     * @param loading - loading enable/disable state.
     */
    void setLoading(boolean loading);

    /**
     * Update payment methods.
     *
     * @param loading - loading in progress.
     * @param data    - payment methods.
     */
    void updatePaymentMethods(boolean loading, ArrayList<NamedItem> data);

    /**
     * Select payment method.
     *
     * @param selectedId - selected payment id.
     */
    void selectPaymentMethod(int selectedId);

    /**
     * Dismiss progress dialog.
     */
    void hideProgressDialog();

    /**
     * Display success message.
     */
    void showSuccessMessage();

    /**
     * Hide subscription screen.
     */
    void hideSubscriptionScreen();
}
