package rennoria.android.mvp.view;

import com.arellomobile.mvp.MvpView;

import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Invoice;

import java.util.List;

/**
 * Invoice list screen. setEmptyState pairs the visibility flag with a resource id, and
 * showErrorCode also takes a resource id, not text.
 */
public interface ItemsView extends MvpView {

    void showLoading();

    void setProgress(int progress);

    void hideLoading();

    void showItems(List<Invoice> items);

    void showErrorCode(int resId);

    void showEmpty();

    void showErrorText(String text);

    void setEmptyState(boolean show, int resId);

    void updateItems(boolean addPaymentMethodEnabled, List<Invoice> items);

    void showSelectedItem(Subscription item);
}
