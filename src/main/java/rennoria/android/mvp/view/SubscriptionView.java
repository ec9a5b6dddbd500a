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
    void setupToolBar();

    /**
     * Show error message.
     *
     * @param message - error message.
     */
    void showErrorMessage(String errorMessage);

    /**
     * Show error code.
     *
     * @param code - error code.
     */
    void showErrorCode(int errorCode);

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
    void initListComponents(List<NamedItem> countries);

    /**
     * Show payment method.
     *
     * @param namedItem - payment method item.
     */
    void countrySelectedSuccessfully(NamedItem country);

    /**
     * Set loading state.
     *
     * @param loading - loading enable/disable state.
     */
    void changeEmptyStateVisibility(boolean loading);

    /**
     * Update payment methods.
     *
     * @param loading - loading in progress.
     * @param data    - payment methods.
     */
    void addItems(boolean isNeedClearSavedData, ArrayList<NamedItem> newCountries);

    /**
     * Select payment method.
     *
     * @param selectedId - selected payment id.
     */
    void logoutFromApp(int httpCode);

    /**
     * Dismiss progress dialog.
     */
    void finishScreen();

    /**
     * Display success message.
     */
    void showSwipeToRefresh();

    /**
     * Hide subscription screen.
     */
    void hideSwipeToRefresh();
}
