/*
 * Shows a summary of a chosen subscription before payment and drives the payment step. Two
 * presenters share the work. The confirm presenter (presenter) handles the proceed button,
 * cancellations, errors and the results forwarded from onActivityResult. The payment-method
 * presenter (paymentPresenter) receives the nonce and result data passed in through startBrainTree
 * and handleBrainTreeOnActivityResult. The activity mostly relays events between them and renders
 * what they ask for; on success it replaces the whole task with the success screen. The
 * EXTRA_IS_FROM_START_FREE_TRIAL extra decides whether this is a free trial or a paid plan, which
 * picks both the analytics screen names and the texts shown.
 */
package rennoria.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.presenter.PaymentConfirmPresenter;
import rennoria.android.mvp.presenter.PaymentMethodPresenter;
import rennoria.android.mvp.view.BrainTreeView;
import rennoria.android.mvp.view.PaymentView;
import rennoria.android.ui.dialog.AppDialog;
import rennoria.android.utils.AnalyticsLogger;
import rennoria.android.utils.ProgressDialogUtils;

public class RecapitulationActivity extends MvpAppCompatActivity implements View.OnClickListener, PaymentView, BrainTreeView {

    private final String tag = RecapitulationActivity.class.getSimpleName();

    @BindView(R.id.btn_recapitulation_proceed)
    Button mBtnProceed;

    @BindView(R.id.tv_recapitulation_plan_name)
    TextView mTvPlanName;

    @BindView(R.id.tv_recapitulation_plan_trial_title)
    TextView mTvPlanTrialTitle;

    @BindView(R.id.tv_recapitulation_plan_billing)
    TextView mTvPlanBilling;

    @BindView(R.id.tv_recapitulation_plan_price)
    TextView mTvPlanPrice;

    @BindView(R.id.tv_recapitulation_plan_vat)
    TextView mTvPlanVat;

    @BindView(R.id.tv_recapitulation_total)
    TextView mTvTotal;

    @BindView(R.id.tv_recapitulation_trial_info)
    TextView mTvTrialInfo;


    private AppDialog progressDialog;

    PaymentConfirmPresenter presenter;

    PaymentMethodPresenter paymentPresenter;

    /**
     * Builds the confirm presenter from the launching intent. The trial flag is true only when the
     * extra exists and holds true. The subscription is the Parcelable under
     * EXTRA_USER_SUBSCRIPTION, or null when that extra is absent.
     * SubscriptionAddressActivity.successCreateSubscription puts both extras.
     */
    PaymentConfirmPresenter createPresenter() {
        return new PaymentConfirmPresenter(getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false),
                getIntent() != null && getIntent().hasExtra("EXTRA_USER_SUBSCRIPTION") ?
                        (Subscription) getIntent().getParcelableExtra("EXTRA_USER_SUBSCRIPTION") : null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same trial test picks the screen name for all three analytics calls: a missing
        // intent, a missing extra or a false value all give Premium.Initiated.Recap.
        RennoriaApplication.analytics.setCurrentScreen(this, getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false) ? "Trial.Initiated.Recap" : "Premium.Initiated.Recap", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false) ? "Trial.Initiated.Recap" : "Premium.Initiated.Recap");
        AnalyticsLogger.logScreen(getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false) ? "Trial.Initiated.Recap" : "Premium.Initiated.Recap");
        // ButterKnife.bind must follow setContentView because it looks the views up in the
        // inflated layout, and setupListeners must follow bind because mBtnProceed is null before
        // it.
        setContentView(R.layout.activity_recapitulation);
        ButterKnife.bind(this);
        setupListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Attaches the MVP delegate before forwarding the result, so view commands the presenter
        // issues while handling it reach this activity.
        getMvpDelegate().onAttach();
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Only the proceed button is registered with this listener; any other id is ignored.
        if (view.getId() == R.id.btn_recapitulation_proceed) presenter.onProceedClicked();
    }

    @Override
    public void startBrainTree(int code, String nonce) {
        // This callback and handleBrainTreeOnActivityResult go straight to the payment-method
        // presenter. The other Braintree callbacks in this class go to the confirm presenter or
        // only log.
        paymentPresenter.onPaymentNonceReceived(code, nonce);
    }

    @Override
    public void handleBrainTreeOnActivityResult(int code, Intent data) {
        paymentPresenter.onPaymentDataReceived(code, data);
    }

    @Override
    public void openSuccessScreen(boolean isTrial) {
        // Logs the completed type, then starts the success screen with NEW_TASK and CLEAR_TASK, so
        // the recap and earlier payment screens leave the back stack. The trial flag is passed on
        // under the same extra name this screen reads.
        AnalyticsLogger.logEvent("Subscription Completed", "Type", isTrial ? "Trial" : "Premium");
        Intent intent = new Intent(this, SubscriptionCreationSuccessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("EXTRA_IS_FROM_START_FREE_TRIAL", isTrial);
        startActivity(intent);
    }

    @Override
    public void showProgressDialog() {
        // Keeps the returned dialog so dismissProgressDialog can close it; each call replaces the
        // stored reference.
        progressDialog = ProgressDialogUtils.showProgressDialog(RecapitulationActivity.this, false);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogUtils.dismissProgressDialog(progressDialog);
    }

    @Override
    public void finishScreen() {
        finish();
    }

    @Override
    public void setupTrialDataVisibility(boolean isTrial) {
        // The trial info line uses INVISIBLE, so it keeps its space when hidden, while the trial
        // title uses GONE and collapses. The button label switches between the trial and paid
        // proceed strings.
        mTvTrialInfo.setVisibility(isTrial ? View.VISIBLE : View.INVISIBLE);
        mTvPlanTrialTitle.setVisibility(!isTrial ? View.GONE : View.VISIBLE);
        mBtnProceed.setText(isTrial ? getString(R.string.text_btn_recapitulation_trial_proceed) :
                getString(R.string.text_btn_recapitulation_proceed));
    }

    /**
     * Every field follows one rule: an empty or null value leaves the text null and hides the view
     * with GONE, otherwise the value goes into its format string. Price, VAT and total take the
     * amount first and the currency second. In a trial the total prints 0: with total "9.99" and
     * currency "EUR" the format gets "0" and "EUR", while an empty total still hides the line.
     */
    @Override
    public void setupPlanData(boolean isTrial, String currency, String name, String billing, String price, String vat, String total) {
        mTvPlanName.setText(name);
        mTvPlanBilling.setText(TextUtils.isEmpty(billing) ? null :
                String.format(isTrial ? getString(R.string.text_billed_on_trial) :
                        getString(R.string.text_billed_on), billing));
        mTvPlanPrice.setText(TextUtils.isEmpty(price) ? null :
                String.format(getString(R.string.text_recapitulation_price), price, currency));
        mTvPlanVat.setText(TextUtils.isEmpty(vat) ? null :
                String.format(isTrial ? getString(R.string.text_recapitulation_vat_trial) :
                        getString(R.string.text_recapitulation_vat), vat, currency));
        mTvTotal.setText(TextUtils.isEmpty(total) ? null :
                String.format(getString(R.string.text_recapitulation_total), isTrial ? "0" : total, currency));
        mTvPlanName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        mTvPlanBilling.setVisibility(TextUtils.isEmpty(billing) ? View.GONE : View.VISIBLE);
        mTvPlanPrice.setVisibility(TextUtils.isEmpty(price) ? View.GONE : View.VISIBLE);
        mTvPlanVat.setVisibility(TextUtils.isEmpty(vat) ? View.GONE : View.VISIBLE);
        mTvTotal.setVisibility(TextUtils.isEmpty(total) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMessage(int resId) {
        Toast.makeText(this, getString(resId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openAuthScreen() {
        Intent intent = new Intent(this, AuthActivity.class);
        // setFlags with NEW_TASK and CLEAR_TASK starts the auth screen in a fresh task, so nothing
        // from the payment flow remains beneath it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showDropInUi(DropInRequest request, int code) {
        // Records the payment step as a Trial or Premium screen, then launches the drop-in
        // request's intent for a result with the caller's code. That result comes back through
        // onActivityResult.
        RennoriaApplication.analytics.setCurrentScreen(this, getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false) ? "Trial.Initiated.Payment" : "Premium.Initiated.Payment", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false) ? "Trial.Initiated.Payment" : "Premium.Initiated.Payment");
        AnalyticsLogger.logScreen(getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false) ? "Trial.Initiated.Payment" : "Premium.Initiated.Payment");
        startActivityForResult(request.getIntent(this), code);
    }

    @Override
    public void brainTreeErrorReceived(int requestCode) {
        // An error given as a request code is forwarded as a cancellation. The String overload
        // below is treated as a real error: it records a Trial or Premium error screen first, then
        // passes the message on.
        presenter.onPaymentCancelled(requestCode);
    }

    @Override
    public void brainTreeErrorReceived(String message) {
        RennoriaApplication.analytics.setCurrentScreen(this, getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false) ? "Trial.Initiated.Error" : "Premium.Initiated.Error", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false) ? "Trial.Initiated.Error" : "Premium.Initiated.Error");
        AnalyticsLogger.logScreen(getIntent() != null && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false) ? "Trial.Initiated.Error" : "Premium.Initiated.Error");
        presenter.onPaymentError(message);
    }

    @Override
    public void dropInResultReceived(DropInResult result) {
        // Returns without logging when a() is null; otherwise d() of it becomes the Type of the
        // Choose Payment Method event.
        if (result.a() == null) return;
        AnalyticsLogger.logEvent("Choose Payment Method", "Type", result.a().d());
    }

    @Override
    public void brainTreeSuccessfullyPayed() {
        // The remaining Braintree callbacks map one to one onto confirm-presenter events; for
        // example, unAuthorizedStatusReceived is reported as onBrainTreeClosed.
        presenter.onBrainTreeInitialized();
    }

    @Override
    public void showBrainTreeProgressDialog() {
        presenter.onBrainTreeProgressShown();
    }

    @Override
    public void dismissBrainTreeProgressDialog() {
        presenter.onBrainTreeProgressHidden();
    }

    @Override
    public void unAuthorizedStatusReceived() {
        presenter.onBrainTreeClosed();
    }

    private void setupListeners() {
        mBtnProceed.setOnClickListener(this);
    }
}
