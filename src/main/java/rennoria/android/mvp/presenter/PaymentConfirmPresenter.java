/*
 * Shows the checkout summary for one server subscription and carries the payment through the
 * BrainTree flow. The constructor receives the trial flag and the subscription. onFirstViewAttach
 * closes the screen if the subscription or its plan is missing, and otherwise fills in the plan
 * name, billing date and amounts. onProceedClicked logs the checkout and starts BrainTree, whose
 * result returns through onActivityResult. onBrainTreeInitialized then marks the cached
 * subscription as active and opens the success screen.
 */
package rennoria.android.mvp.presenter;

import android.content.Intent;
import android.text.TextUtils;

import java.math.BigDecimal;

import org.joda.time.DateTime;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.view.PaymentView;
import rennoria.android.utils.AnalyticsLogger;
import rennoria.android.utils.AppUtil;

public class PaymentConfirmPresenter extends BasePresenter<PaymentView> {

    RennoriaModel store;
    private Subscription subscription;
    private boolean trialMode;

    public PaymentConfirmPresenter(boolean trialMode, Subscription subscription) {
        super();
        RennoriaApplication.getAppComponent().inject(this);
        this.trialMode = trialMode;
        this.subscription = subscription;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        if (subscription == null || subscription.getPlan() == null) {
            getViewState().finishScreen();
            return;
        }
        getViewState().setupTrialDataVisibility(trialMode);
        // Totals are divided by 100 and fixed to two decimals with half-even rounding, so a total
        // of 1999 shows as 19.99 and 2000 as 20.00. An empty billing date is passed as null
        // instead of being parsed.
        getViewState().setupPlanData(trialMode, AppUtil.getCurrencySymbol(subscription.getCurrency()),
                subscription.getPlan().getName(),
                !TextUtils.isEmpty(subscription.getShouldBeBilledAt())
                        ? AppUtil.formatDate(new DateTime(subscription.getShouldBeBilledAt()).toDate(), "MMMM d, yyyy") : null,
                new BigDecimal(subscription.getTotal()).divide(new BigDecimal(100))
                        .setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString(),
                new BigDecimal(subscription.getAdjustmentsTotal()).divide(new BigDecimal(100))
                        .setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString(),
                new BigDecimal(subscription.getTotal()).divide(new BigDecimal(100))
                        .setScale(2, BigDecimal.ROUND_HALF_EVEN).toPlainString());
    }

    public void onProceedClicked() {
        // There is no null check here. This relies on onFirstViewAttach() having closed the screen when the
        // subscription or plan was missing.
        AnalyticsLogger.logCheckoutStarted(String.valueOf(subscription.getId()), subscription.getPlan().getName(),
                new BigDecimal(subscription.getTotal()).divide(new BigDecimal(100)),
                subscription.getCurrency());
        // No setScale is applied here: 1999 gives "19.99", but 2000 gives "20", because division
        // by 100 keeps the quotient's natural scale.
        getViewState().startBrainTree(subscription.getId(), new BigDecimal(subscription.getTotal())
                .divide(new BigDecimal(100)).toPlainString());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 71 reaches the view's BrainTree handler; results for any other code
        // are dropped.
        switch (requestCode) {
            case 71:
                getViewState().handleBrainTreeOnActivityResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    public void onPaymentCancelled(int transactionFailedResId) {
        getViewState().showMessage(transactionFailedResId);
    }

    public void onPaymentError(String message) {
        getViewState().showMessage(R.string.msg_payment_error);
    }

    public void onBrainTreeInitialized() {
        // Updates the locally cached plan subscription, which is a different type from the server
        // Subscription field. Its quantity receives the server subscription id, which
        // PlanDetailPresenter and SubscriptionManagePresenter later pass to getSubscription. Its
        // note becomes "trial" or "paid", and StartupPresenter routes any non-free note to the
        // connection screen.
        rennoria.android.mvp.model.plan.Subscription activeSubscription = store.getActiveSubscription();
        if (activeSubscription != null) {
            activeSubscription.setActive(true);
            activeSubscription.setQuantity(subscription.getId());
            activeSubscription.setNote(trialMode ? "trial" : "paid");
            store.saveSubscription(activeSubscription);
        }
        // Runs even when no subscription is cached, so analytics and the success screen do not
        // depend on the save above.
        AnalyticsLogger.setPaidUser(true);
        AnalyticsLogger.logPurchase(trialMode ? "trial" : "paid",
                new BigDecimal(subscription.getTotal()).divide(new BigDecimal(100)),
                subscription.getCurrency(), subscription.getStartedAt(), subscription.getId());
        getViewState().openSuccessScreen(trialMode);
    }

    public void onBrainTreeProgressShown() {
        getViewState().showProgressDialog();
    }

    public void onBrainTreeProgressHidden() {
        getViewState().dismissProgressDialog();
    }

    public void onBrainTreeClosed() {
        store.clearSession();
        getViewState().openAuthScreen();
    }
}
