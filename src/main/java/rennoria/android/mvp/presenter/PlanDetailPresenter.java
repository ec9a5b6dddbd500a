/*
 * Fills the account screen from the cached active subscription, the stored password and the push
 * setting, and opens subscription management on request. If no subscription is cached,
 * onFirstViewAttach shows nothing. The note value "free", in any letter case, decides which
 * containers appear. Managing a subscription fetches the server copy by the cached quantity before
 * the view opens the manage screen.
 */
package rennoria.android.mvp.presenter;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.view.AccountView;

public class PlanDetailPresenter extends BasePresenter<AccountView> {

    RennoriaModel store;

    public PlanDetailPresenter() {
        super();
        RennoriaApplication.getAppComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        showPlan(store.getActiveSubscription());
    }

    private void showPlan(rennoria.android.mvp.model.plan.Subscription subscription) {
        if (subscription == null) {
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the password label.
        if (TextUtils.isEmpty(store.getPassword())) {
            getViewState().hidePasswordLabel();
        } else {
            getViewState().setPassword(store.getPassword());
        }
        // The e-mail field is filled from the subscription's name.
        getViewState().setEmail(subscription.getName());
        // A note of "free" or "FREE" shows only the go-premium container. Any other note,
        // including null, shows the manage and data-left containers instead.
        getViewState().setupManageSubscrContainerVisibility(!"free".equalsIgnoreCase(subscription.getNote()));
        getViewState().setupDataLeftContainerVisibility(!"free".equalsIgnoreCase(subscription.getNote()));
        getViewState().setupGoPremiumContainerVisibility("free".equalsIgnoreCase(subscription.getNote()));
        getViewState().setupOneSignalIncluding(store.isPushNotificationsEnabled());
    }

    public void onChangePasswordClick() {
        getViewState().showChangePasswordDialog();
    }

    public void onGoPremiumClick() {
        // Passes the cached subscription as it is, even when it is null.
        getViewState().showGoPremiumScreen(store.getActiveSubscription());
    }

    public void onManageSubscriptionClick() {
        subscribeToPlan(store.getActiveSubscription());
    }

    private void subscribeToPlan(rennoria.android.mvp.model.plan.Subscription subscription) {
        if (subscription == null) {
            return;
        }
        getViewState().showProgressDialog();
        // PaymentConfirmPresenter and PlanChangePresenter store the server subscription id in
        // quantity, which is why quantity is the lookup key here.
        addDisposable(store.getSubscription("Bearer " + store.getAccessToken(), subscription.getQuantity())
                .subscribe(new Consumer<Subscription>() {

            @Override
            public void accept(Subscription subscription) throws Exception {
                getViewState().dismissProgressDialog();
                getViewState().showManageSubscriptionScreen(subscription);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getViewState().dismissProgressDialog();
                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    // A 401 logs the user out. Otherwise an HTTP body is shown as text, a network
                    // error as a fixed message, and anything else by its message.
                    if (httpException.code() == 401) {
                        getViewState().logoutFromApp();
                        return;
                    }
                    ResponseBody errorBody = httpException.response().errorBody();
                    if (errorBody != null) {
                        getViewState().showErrorMessage(errorBody.string());
                        return;
                    }
                }
                if (throwable instanceof IOException) {
                    getViewState().showErrorCode(R.string.msg_network_connection_error);
                } else {
                    getViewState().showErrorMessage(throwable.getMessage());
                    throwable.printStackTrace();
                }
            }
        }));
    }

    public void setPushNotificationsEnabled(boolean isRegistered) {
        // Turning notifications off also clears those already shown through OneSignal; turning
        // them on only saves the flag.
        if (!isRegistered) {
            com.onesignal.OneSignal.clearOneSignalNotifications();
        }
        store.setPushNotificationsEnabled(isRegistered);
    }

    public void setEmailNotificationsEnabled(boolean isNotified) {
    }

}
