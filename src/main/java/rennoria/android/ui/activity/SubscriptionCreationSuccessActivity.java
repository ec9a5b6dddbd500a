/*
 * Shows the screen after a subscription is created, in a trial or a premium variant chosen by the
 * boolean extra EXTRA_IS_FROM_START_FREE_TRIAL. The same flag is computed in createPresenter to
 * build the VerifyEmailPresenter and again in onCreate to pick the analytics screen name. The
 * ContainerView callbacks switch between the two containers and open the connection screen. Close
 * clicks and the back key go straight to the presenter.
 */
package rennoria.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.presenter.VerifyEmailPresenter;
import rennoria.android.mvp.view.ContainerView;
import rennoria.android.utils.AnalyticsLogger;

public class SubscriptionCreationSuccessActivity extends MvpAppCompatActivity implements View.OnClickListener, ContainerView {
    private final String tag = SubscriptionCreationSuccessActivity.class.getSimpleName();

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.ll_success_subscription_default_container)
    LinearLayout mLlPremiumContainer;
    @BindView(R.id.ll_success_subscription_trial_container)
    LinearLayout mLlTrialContainer;

    /**
     * This class never assigns it, yet onClick and onBackPressed dereference it, so it must be set
     * before either can run.
     */
    VerifyEmailPresenter presenter;

    VerifyEmailPresenter createPresenter() {
        // The flag is true only when an intent exists, carries the extra, and the extra is true; a
        // missing intent or a missing extra gives false.
        return new VerifyEmailPresenter(getIntent() != null
                && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* analytics events */
        RennoriaApplication.analytics.setCurrentScreen(
                this,
                getIntent() != null
                        && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                        && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false)
                        ? "Trial.Completed" :
                        "Premium.Completed", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name",
                getIntent() != null
                        && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                        && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false)
                        ? "Trial.Completed" :
                        "Premium.Completed");

        AnalyticsLogger.logScreen(
                getIntent() != null
                        && getIntent().hasExtra("EXTRA_IS_FROM_START_FREE_TRIAL")
                        && getIntent().getBooleanExtra("EXTRA_IS_FROM_START_FREE_TRIAL", false)
                        ? "Trial.Completed" :
                        "Premium.Completed");

        setContentView(R.layout.activity_subscription_creation_success);

        // Binding must follow setContentView, because the views are found in the inflated layout,
        // and setupListeners needs mIvClose already assigned.
        ButterKnife.bind(this);

        setupListeners();
    }

    private void setupListeners() {
        mIvClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this listener, so any other id is ignored.
        if (v.getId() == R.id.iv_close) {
            presenter.onCloseClick();
        }
    }

    @Override
    public void setupContainerVisibility(boolean isFreeTrial) {
        // The two containers are always opposite: with isFreeTrial the trial container shows and
        // the premium one is gone, and the reverse otherwise.
        mLlPremiumContainer.setVisibility(isFreeTrial ? View.GONE : View.VISIBLE);
        mLlTrialContainer.setVisibility(isFreeTrial ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openConnectionScreen() {
        Intent intent = new Intent(this, ConnectionActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so back from the
        // connection screen cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity by itself; what happens is
        // left to presenter.onCancel.
        presenter.onCancel();
    }
}
