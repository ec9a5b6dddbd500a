package rennoria.android.mvp.view;

import com.arellomobile.mvp.MvpView;

import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Invoice;

import java.util.List;

/**
 * Invoice list screen. changeEmptyStateVisibility pairs the visibility flag with a resource id, and
 * showErrorCode also takes a resource id, not text.
 */
public interface ItemsView extends MvpView {

    void showSwipeToRefresh();

    void showMessage(int resId);

    void hideSwipeToRefresh();

    void initListComponents(List<Invoice> invoices);

    void showErrorCode(int resId);

    void logoutFromApp();

    void showErrorText(String message);

    void changeEmptyStateVisibility(boolean visible, int resId);

    void addItems(boolean addPaymentMethodEnabled, List<Invoice> items);

    void showManageSubscriptionScreen(Subscription subscription);
}
