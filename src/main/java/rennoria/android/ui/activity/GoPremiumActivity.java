/*
 * Runs the "go premium" screen, shown when the trial has expired, which offers a free trial, a
 * premium purchase or a close that signs the user out. The start-trial, buy-premium and close taps
 * go to a LogoutPresenter. The presenter in turn opens the payment or auth screen and toggles
 * which of the two content containers is visible. createPresenter builds that presenter from a
 * flag in the launching Intent.
 */
package rennoria.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.presenter.LogoutPresenter;
import rennoria.android.mvp.view.GoPremiumView;
import rennoria.android.utils.AnalyticsLogger;

public class GoPremiumActivity extends MvpAppCompatActivity implements View.OnClickListener, GoPremiumView {

    @BindView(R.id.iv_start_trial_close)
    ImageView mIvClose;

    @BindView(R.id.btn_start_free_trial)
    Button mBtnStartFreeTrial;

    @BindView(R.id.btn_buy_premium)
    Button mBtnByPremium;

    @BindView(R.id.ll_start_trial_default_container)
    LinearLayout mLlDefaultContainer;

    @BindView(R.id.ll_start_trial_acc_validated_container)
    LinearLayout mLlAccValidatedContainer;

    /**
     * No code in this class assigns this field; createPresenter below builds a new instance but
     * does not store it here.
     */
    LogoutPresenter presenter;


    /**
     * The layout must be set before ButterKnife.bind, and bind must run before bindListeners,
     * which reads the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RennoriaApplication.analytics.setCurrentScreen(this, "User.Trial.Expired.Go.Premium", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "User.Trial.Expired.Go.Premium");
        AnalyticsLogger.logScreen("User.Trial.Expired.Go.Premium");


        setContentView(R.layout.activity_go_premium);
        ButterKnife.bind(this);
        bindListeners();
    }

    /**
     * The flag is true only when the Intent exists, holds the extra and its value is true. For
     * example, a missing extra or an extra set to false both give false.
     */
    LogoutPresenter createPresenter() {
        boolean isFromAccountVerification = getIntent() != null
                && getIntent().hasExtra(AuthActivity.EXTRA_IS_FROM_ACCOUNT_VERIFICATION)
                && getIntent().getBooleanExtra(AuthActivity.EXTRA_IS_FROM_ACCOUNT_VERIFICATION, false);

        return new LogoutPresenter(isFromAccountVerification);
    }

    @Override
    public void onClick(View v) {
        // The two purchase paths log their analytics event before the presenter call, so the event
        // is recorded even if the presenter then fails. The close path logs nothing.
        switch (v.getId()) {
            case R.id.btn_start_free_trial:
                // start trial
                AnalyticsLogger.logEvent("Choose Initial Subscription", "Type", "Initiated Trial");

                presenter.onStartTrialClick();
                break;

            case R.id.btn_buy_premium:
                // buy premium
                AnalyticsLogger.logEvent("Choose Initial Subscription", "Type", "Initiated Premium");

                presenter.onBuyPremiumClick();
                break;

            case R.id.iv_start_trial_close:
                // close
                presenter.signOut();
                break;
        }
    }

    /**
     * This screen finishes after starting the auth screen, so pressing back there does not return
     * here. The email is passed under AuthActivity.EXTRA_USER_EMAIL.
     */
    @Override
    public void openAuthScreen(String userEmail) {
        Intent data = new Intent(this, AuthActivity.class);
        data.putExtra(AuthActivity.EXTRA_USER_EMAIL, userEmail);
        startActivity(data);
        finish();
    }

    /**
     * Unlike openAuthScreen, this screen does not finish, so it stays below the payment screen in
     * the back stack. The trial-or-premium flag travels as EXTRA_IS_FROM_START_FREE_TRIAL.
     */
    @Override
    public void openPaymentScreen(boolean isFromStartTrial) {
        Intent data = new Intent(this, SubscriptionAddressActivity.class);
        data.putExtra("EXTRA_IS_FROM_START_FREE_TRIAL", isFromStartTrial);
        startActivity(data);
    }

    /**
     * Hidden containers use GONE, so they take no space. The presenter controls the two containers
     * separately, and both could be visible at once.
     */
    @Override
    public void changeAccountValidatedContainerVisibility(boolean isVisible) {
        mLlAccValidatedContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeDefaultContainerVisibility(boolean isVisible) {
        mLlDefaultContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void bindListeners() {
        mIvClose.setOnClickListener(this);
        mBtnStartFreeTrial.setOnClickListener(this);
        mBtnByPremium.setOnClickListener(this);
    }
}
