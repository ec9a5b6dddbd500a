/*
 * Shows a three-page tutorial pager with a title and controls to close, start a trial, or sign in
 * with a premium account. The presenter is built by createPresenter from the
 * EXTRA_IS_FROM_ACCOUNT_VERIFICATION flag and receives all three clicks. It calls back through the
 * NavigationView methods to fill the pager, set the title, or open the auth or payment screen.
 * Analytics records the screen name in onCreate before the layout is set.
 */
package rennoria.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;

import me.relex.circleindicator.CircleIndicator;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.presenter.WalkthroughPresenter;
import rennoria.android.mvp.view.NavigationView;
import rennoria.android.ui.adapter.TabPagerAdapter;
import rennoria.android.ui.fragment.TutorialFragment;
import rennoria.android.utils.AnalyticsLogger;

public class WalkthroughActivity extends MvpAppCompatActivity implements View.OnClickListener, NavigationView {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.vp_tutorial)
    ViewPager mVpTutorial;
    @BindView(R.id.indicator)
    CircleIndicator mIndicator;
    @BindView(R.id.btn_start_trial)
    Button mBtnStartTrial;
    @BindView(R.id.tv_walkthrough_title)
    TextView mTvTitle;
    @BindView(R.id.tv_have_premium_account)
    TextView mTvHavePremiumAccount;

    /**
     * This class never assigns it, yet every click dereferences it, so it must be set before the
     * listeners can fire.
     */
    WalkthroughPresenter presenter;

    WalkthroughPresenter createPresenter() {
        // True only when the intent carries EXTRA_IS_FROM_ACCOUNT_VERIFICATION set to true; a
        // missing intent or extra gives false.
        return new WalkthroughPresenter(getIntent() != null
                && getIntent().hasExtra(AuthActivity.EXTRA_IS_FROM_ACCOUNT_VERIFICATION)
                && getIntent().getBooleanExtra(AuthActivity.EXTRA_IS_FROM_ACCOUNT_VERIFICATION, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* analytics events */
        RennoriaApplication.analytics.setCurrentScreen(
                this,
                "Sign.In.Completed.Trial.Walkthrough", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name",
                "Sign.In.Completed.Trial.Walkthrough");
        AnalyticsLogger.logScreen("Sign.In.Completed.Trial.Walkthrough");

        setContentView(R.layout.activity_walkthrough);

        // Binding needs the content view already set, and setupListeners then uses the bound
        // views.
        ButterKnife.bind(this);

        setupListeners();
    }

    private void setupListeners() {
        mIvClose.setOnClickListener(this);
        mBtnStartTrial.setOnClickListener(this);
        mTvHavePremiumAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed below fall through with no action.
        switch (v.getId()) {
            case R.id.iv_close:
                presenter.onFinish();
                break;
            case R.id.btn_start_trial:
                // The event is logged before presenter.onStartTrialClick(), so it is recorded whatever
                // dismiss does next.
                AnalyticsLogger.logEvent("Choose Initial Subscription",
                        "Type", "Initiated Trial");
                presenter.onStartTrialClick();
                break;
            case R.id.tv_have_premium_account:
                presenter.onHavePremiumAccountClick();
                break;
        }
    }

    @Override
    public void initViewPager(int pagesCount) {
        // The same three pages are always added. pagesCount only sets how many pages on each side
        // stay in memory, so with pagesCount 3 all three pages stay alive.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        addTutorialPage(R.layout.layout_tutorial_page_one, pagerAdapter);
        addTutorialPage(R.layout.layout_tutorial_page_two, pagerAdapter);
        addTutorialPage(R.layout.layout_tutorial_page_three, pagerAdapter);
        mVpTutorial.setOffscreenPageLimit(pagesCount);
        mVpTutorial.setAdapter(pagerAdapter);
        // The indicator is attached after setAdapter because it reads the page count from the
        // pager's adapter.
        mIndicator.setViewPager(mVpTutorial);
    }

    private void addTutorialPage(int resId, TabPagerAdapter pagerAdapter) {
        Bundle args = new Bundle();
        args.putInt("ARGUMENT_TUTORIAL_RES_ID", resId);
        // Fragment.instantiate stores args as the fragment's arguments, so the layout id survives
        // when the FragmentManager recreates the fragment.
        Fragment fragment = Fragment.instantiate(this, TutorialFragment.class.getName(), args);
        pagerAdapter.addFragment(fragment);
    }

    @Override
    public void setupTitle(int stringResId) {
        mTvTitle.setText(stringResId);
    }

    @Override
    public void openAuthScreen(String userEmail) {
        Intent intent = new Intent(this, AuthActivity.class);
        intent.putExtra(AuthActivity.EXTRA_USER_EMAIL, userEmail);
        startActivity(intent);
        // finish removes the walkthrough, so back from the auth screen skips it; openPaymentScreen
        // does not finish, so back returns here.
        finish();
    }

    @Override
    public void openPaymentScreen() {
        Intent intent = new Intent(this, SubscriptionAddressActivity.class);
        // This is the same key that SubscriptionCreationSuccessActivity reads to choose its trial
        // variant.
        intent.putExtra("EXTRA_IS_FROM_START_FREE_TRIAL", true);
        startActivity(intent);
    }
}
