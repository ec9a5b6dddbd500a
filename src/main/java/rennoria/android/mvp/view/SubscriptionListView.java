/*
 * Declares what a presenter can ask of a plan-list screen: fill it from a Plan list, report a
 * changed account Subscription, show dialogs and errors, finish, or log out with an int.
 */
package rennoria.android.mvp.view;

import java.util.List;

import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Plan;

public interface SubscriptionListView extends com.arellomobile.mvp.MvpView {
    void dismissProgressDialog();

    void finishScreen();

    void initListComponents(List<Plan> list);

    void logoutFromApp(int i);

    void notifyAboutSubscriptionChanged(Subscription subscription);

    void showErrorCode(int i);

    void showErrorMessage(String str);

    void showInfoDialog(String str, int i, int i2);

    void showProgressDialog();
}
