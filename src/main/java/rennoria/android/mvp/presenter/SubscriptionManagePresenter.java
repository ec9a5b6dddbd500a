/*
 * Shows and changes one server subscription: its dates, plan, price and state, plus pause, resume,
 * plan change, billing and invoice actions. The subscription comes from the constructor; when that
 * is null, it is fetched using the cached active subscription's quantity. Pause, resume, that
 * fetch and request code 72 each replace the field and redraw through showSubscriptionDetails.
 * Every network call shows a progress dialog, hides it first in both callbacks, and is registered
 * with addDisposable. A plan change first loads plans by the current plan's frequency and then
 * opens the change screen with the subscription id.
 */
package rennoria.android.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Plan;
import rennoria.android.mvp.view.VpnMainView;
import rennoria.android.utils.AppUtil;

public class SubscriptionManagePresenter extends BasePresenter<VpnMainView> {

    RennoriaModel store;
    /**
     * Null until a subscription is passed in or loaded. showSubscriptionDetails,
     * onPauseResumeClick, loadPlans and the billing and invoice actions all read it.
     */
    private Subscription subscription;

    public SubscriptionManagePresenter(Subscription subscription) {
        super();
        RennoriaApplication.getAppComponent().inject(this);
        this.subscription = subscription;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The first flag says whether details can be shown yet. The second stays false here and is
        // set true only where the fetch fails or request 72 returns without data.
        getViewState().setupDataVisibility(subscription != null, false);
        if (subscription == null) {
            // With no subscription passed in, it is fetched using the cached one; if nothing is
            // cached either, the screen stays as set above.
            reactivateSubscription(store.getActiveSubscription());
        } else {
            showSubscriptionDetails();
        }
    }

    private void showSubscriptionDetails() {
        // The date and status containers appear only when nextDueAt is non-empty.
        getViewState().changeDateContainerVisibility(!TextUtils.isEmpty(subscription.getNextDueAt()));
        getViewState().changeStatusContainerVisibility(!TextUtils.isEmpty(subscription.getNextDueAt()));
        // Title choice: state "trial" gives the trial title, and "paused" with a due date gives
        // the end title. "paused" without a due date, and every other state, give the renewal
        // title.
        int renewalDateResId = "trial".equals(subscription.getState()) ? R.string.text_tv_manage_subscr_date_trial_title
                : R.string.text_tv_manage_subscr_date_renewal_title;
        renewalDateResId = "paused".equals(subscription.getState())
                && !TextUtils.isEmpty(subscription.getNextDueAt()) ? R.string.text_tv_manage_subscr_date_end_title : renewalDateResId;
        getViewState().setupDateTitle(renewalDateResId);
        getViewState().setupDate(AppUtil.formatDate(new DateTime(subscription.getNextDueAt()).toDate(), "MMMM d, yyyy"));
        // The price is total / 100 at two decimals with the currency symbol appended, so a total
        // of 999 shows as 9.99 followed by the symbol. A missing plan gives a null name.
        getViewState().setupPlan(subscription.getPlan() != null ? AppUtil.capitalize(subscription.getPlan().getName()) : null,
                new BigDecimal(subscription.getTotal()).divide(new BigDecimal(100))
                        .setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString() + AppUtil.getCurrencySymbol(subscription.getCurrency()));
        getViewState().setupStatus(AppUtil.capitalize(subscription.getState()));
        // A paused state selects the resume text with color_37af81; any other state selects the
        // cancel text with color_d94c3e.
        getViewState().setupManageBtn("paused".equals(subscription.getState())
                ? R.string.text_tv_manage_subscr_resume : R.string.text_tv_manage_subscr_cancel,
                "paused".equals(subscription.getState()) ? R.color.color_37af81 : R.color.color_d94c3e);
    }

    public void onChangePlanClick() {
        loadPlans();
    }

    public void onPauseResumeClick() {
        // A paused subscription gets resumed, any other one gets paused
        switch (subscription.getState()) {
            case "paused":
                resumeSubscription();
                break;
            default:
                pauseSubscription();
                break;
        }
    }

    public void onBillingDetailsClick() {
        getViewState().showBillingDetailsScreen(subscription);
    }

    public void onInvoicesClick() {
        getViewState().showInvoicesScreen(subscription);
    }

    private void pauseSubscription() {
        getViewState().showProgressDialog();
        addDisposable(store.pauseSubscription("Bearer " + store.getAccessToken(), subscription.getId()).subscribe(new Consumer<Subscription>() {

            @Override
            public void accept(Subscription updatedSubscription) throws Exception {
                getViewState().dismissProgressDialog();
                // The field is replaced before showSubscriptionDetails so the redraw uses the
                // server's new state; true marks a pause, while resumeSubscription passes false.
                subscription = updatedSubscription;
                getViewState().successChangeSubscriptionState(true, "trial".equals(subscription.getState()));
                showSubscriptionDetails();
                // The dialog date uses the pattern "yyyy-MM-dd 'at' HH:mm", a 24-hour time after a
                // literal "at".
                getViewState().showSubscriptionInfoDialog(R.string.dialog_title_success, R.string.msg_subscription_canceled,
                        AppUtil.formatDate(new DateTime(updatedSubscription.getNextDueAt()).toDate(), "yyyy-MM-dd 'at' HH:mm"));
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                getViewState().dismissProgressDialog();
                if (throwable instanceof HttpException) {
                    HttpException httpException = (HttpException) throwable;
                    // Only this call logs out on a 401. The resume, fetch and plan calls show a
                    // 401 like any other HTTP error.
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
                    // Network failures show a string resource; any other error shows its message
                    // and prints its stack trace.
                    getViewState().showErrorMessage(R.string.msg_network_connection_error);
                } else {
                    getViewState().showErrorMessage(throwable.getMessage());
                    throwable.printStackTrace();
                }
            }
        }));
    }

    private void resumeSubscription() {
        getViewState().showProgressDialog();
        addDisposable(store.resumeSubscription("Bearer " + store.getAccessToken(), subscription.getId()).subscribe(new Consumer<Subscription>() {

            @Override
            public void accept(Subscription updatedSubscription) throws Exception {
                getViewState().dismissProgressDialog();
                subscription = updatedSubscription;
                getViewState().successChangeSubscriptionState(false, "trial".equals(subscription.getState()));
                showSubscriptionDetails();
                getViewState().showSubscriptionInfoDialog(R.string.dialog_title_success, R.string.msg_subscription_resumed,
                        AppUtil.formatDate(new DateTime(updatedSubscription.getNextDueAt()).toDate(), "yyyy-MM-dd 'at' HH:mm"));
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                getViewState().dismissProgressDialog();
                if (throwable instanceof HttpException) {
                    ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                    if (errorBody != null) {
                        getViewState().showErrorMessage(errorBody.string());
                        return;
                    }
                }
                if (throwable instanceof IOException) {
                    getViewState().showErrorMessage(R.string.msg_network_connection_error);
                } else {
                    getViewState().showErrorMessage(throwable.getMessage());
                    throwable.printStackTrace();
                }
            }
        }));
    }

    private void reactivateSubscription(rennoria.android.mvp.model.plan.Subscription subscription) {
        if (subscription == null) {
            return;
        }
        getViewState().showProgressDialog();
        addDisposable(store.getSubscription("Bearer " + store.getAccessToken(), subscription.getQuantity())
                .subscribe(new Consumer<Subscription>() {

            @Override
            public void accept(Subscription subscription) throws Exception {
                getViewState().dismissProgressDialog();
                // The method parameter and this callback's parameter are both named subscription,
                // so the field is reached through SubscriptionManagePresenter.this. It must be set
                // before showSubscriptionDetails reads it.
                SubscriptionManagePresenter.this.subscription = subscription;
                showSubscriptionDetails();
                getViewState().setupDataVisibility(true, false);
            }
        }, new Consumer<Throwable>() {

            @Override
            public void accept(Throwable throwable) throws Exception {
                getViewState().dismissProgressDialog();
                // On failure the details are hidden and the second flag is set, before the error
                // itself is shown.
                getViewState().setupDataVisibility(false, true);
                if (throwable instanceof HttpException) {
                    ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                    if (errorBody != null) {
                        getViewState().showErrorMessage(errorBody.string());
                        return;
                    }
                }
                if (throwable instanceof IOException) {
                    getViewState().showErrorMessage(R.string.msg_network_connection_error);
                } else {
                    getViewState().showErrorMessage(throwable.getMessage());
                    throwable.printStackTrace();
                }
            }
        }));
    }

    private void loadPlans() {
        // Without a plan there is no frequency to pass, so nothing is loaded and no progress
        // dialog appears.
        if (subscription.getPlan() == null) {
            return;
        }
        getViewState().showProgressDialog();
        // Passes 0, "asc" and the current plan's frequency to getPlans.
        addDisposable(store.getPlans("Bearer " + store.getAccessToken(), 0, "asc", subscription.getPlan().getFrequency())
                .subscribe(new Consumer<ArrayList<Plan>>() {
            @Override
            public void accept(ArrayList<Plan> plans) throws Exception {
                getViewState().dismissProgressDialog();
                // An empty list shows msg_no_plans; otherwise the change screen gets the
                // subscription id and the loaded plans.
                if (plans.isEmpty()) {
                    getViewState().showErrorMessage(R.string.msg_no_plans);
                } else {
                    getViewState().showChangeSubscrScreen(subscription.getId(), plans);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getViewState().dismissProgressDialog();
                if (throwable instanceof HttpException) {
                    ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                    if (errorBody != null) {
                        getViewState().showErrorMessage(errorBody.string());
                        return;
                    }
                }
                if (throwable instanceof IOException) {
                    getViewState().showErrorMessage(R.string.msg_network_connection_error);
                } else {
                    getViewState().showErrorMessage(throwable.getMessage());
                    throwable.printStackTrace();
                }
            }
        }));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 72:
                // With RESULT_OK, the returned EXTRA_USER_SUBSCRIPTION replaces the field and is
                // drawn. RESULT_OK without that extra shows the failed state.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra("EXTRA_USER_SUBSCRIPTION")) {
                        subscription = data.getParcelableExtra("EXTRA_USER_SUBSCRIPTION");
                        showSubscriptionDetails();
                    } else {
                        getViewState().setupDataVisibility(false, true);
                    }
                } else if (data != null) {
                    // Any other result logs out only when EXTRA_HTTP_CODE is 401; the -1 default
                    // keeps a missing extra from matching.
                    if (data.hasExtra("EXTRA_HTTP_CODE")
                            && data.getIntExtra("EXTRA_HTTP_CODE", -1) == 401) {
                        getViewState().logoutFromApp();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void loadCurrentPlan() {
        // Fetches the cached subscription again, replacing the field and redrawing on success.
        reactivateSubscription(store.getActiveSubscription());
    }
}
