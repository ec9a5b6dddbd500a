/*
 * Shows the account screen (email, password row, notification switches and links to upgrade or
 * manage the subscription) as a passive view for PlanDetailPresenter. Taps reach onClick and
 * switch toggles reach onCheckedChanged. Both become presenter calls, and the presenter replies
 * through the AccountView methods. Back, menu, subscription management and logout are handed to
 * the host ConnectionActivity, while upgrading starts GoPremiumActivity with its task cleared.
 */
package rennoria.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.arellomobile.mvp.presenter.InjectPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.presenter.PlanDetailPresenter;
import rennoria.android.mvp.view.AccountView;
import rennoria.android.ui.activity.ConnectionActivity;
import rennoria.android.ui.activity.GoPremiumActivity;
import rennoria.android.ui.dialog.AppDialog;
import rennoria.android.ui.dialog.ChangePasswordDialogFragment;
import rennoria.android.utils.AnalyticsLogger;
import rennoria.android.utils.ProgressDialogUtils;
import rennoria.android.utils.ToastUtils;

public class MyAccountFragment extends BaseDrawerFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AccountView {

    @BindView(R.id.toolbar_my_account)
    Toolbar mToolbar;
    @BindView(R.id.tv_my_account_email)
    TextView mTvEmail;
    @BindView(R.id.tv_my_account_password)
    TextView mTvPassword;
    @BindView(R.id.fl_my_account_password)
    FrameLayout mFlPassword;
    @BindView(R.id.ll_my_account_data_left)
    LinearLayout mLlDataLeftContainer;
    @BindView(R.id.ll_my_account_manage_subscription)
    LinearLayout mLlManageSubscrContainer;
    @BindView(R.id.ll_my_account_go_premium)
    LinearLayout mLlGoPremiumContainer;
    @BindView(R.id.tv_my_account_date)
    TextView mTvRenewalDate;
    @BindView(R.id.tv_my_account_data_left)
    TextView mTvDataLeft;
    @BindView(R.id.iv_drawer_menu)
    ImageView mIvDrawerMenu;
    @BindView(R.id.tv_drawer_title)
    TextView mTvDrawerTitle;
    @BindView(R.id.iv_drawer_close)
    ImageView mIvCloseScreen;
    @BindView(R.id.sw_email_notification)
    Switch mSwEmailNotification;
    @BindView(R.id.sw_push_notification)
    Switch mSwPushNotification;

    @InjectPresenter
    PlanDetailPresenter presenter;

    private AppDialog mDialog;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Logged on every view creation, so returning to a recreated screen counts again.
        RennoriaApplication.analytics.setCurrentScreen(getActivity(), "Account.Page", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Account.Page");
        AnalyticsLogger.logScreen("Account.Page");
        return inflater.inflate(R.layout.fragment_my_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before registerClickListeners, because the fields are null until bound.
        ButterKnife.bind(this, view);
        registerClickListeners();
        mTvDrawerTitle.setText(getString(R.string.my_account));
    }

    /**
     * Five views report to onClick and the two switches report to onCheckedChanged. A view missing
     * here never reaches the presenter.
     */
    private void registerClickListeners() {
        mFlPassword.setOnClickListener(this);
        mIvCloseScreen.setOnClickListener(this);
        mSwEmailNotification.setOnCheckedChangeListener(this);
        mSwPushNotification.setOnCheckedChangeListener(this);
        mIvDrawerMenu.setOnClickListener(this);
        mLlGoPremiumContainer.setOnClickListener(this);
        mLlManageSubscrContainer.setOnClickListener(this);
    }

    @Override
    public void showChangePasswordDialog() {
        // A new dialog is created on each call and tagged with its class's simple name. It is
        // shown through getFragmentManager rather than the child manager.
        final DialogFragment dialogFragment = new ChangePasswordDialogFragment();
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Widget_AppTheme_FragmentDialog);
        dialogFragment.show(getFragmentManager(), ChangePasswordDialogFragment.class.getSimpleName());
    }

    @Override
    public void setEmail(String email) {
        mTvEmail.setText(email);
    }

    @Override
    public void setPassword(String password) {
        mTvPassword.setText(password);
    }

    @Override
    public void hidePasswordLabel() {
        // Hiding the whole password row also makes its click handler unreachable.
        mFlPassword.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showToast(getActivity(), message, 4000);
    }

    @Override
    public void showErrorCode(int errorRes) {
        ToastUtils.showToast(getActivity(), getString(errorRes), 4000);
    }

    @Override
    public void showProgressDialog() {
        mDialog = ProgressDialogUtils.showProgressDialog(getActivity(), false);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogUtils.dismissProgressDialog(mDialog);
    }

    @Override
    public void setupDataLeftContainerVisibility(boolean visibility) {

    }

    @Override
    public void setupGoPremiumContainerVisibility(boolean visibility) {
        mLlGoPremiumContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupManageSubscrContainerVisibility(boolean visibility) {
        mLlManageSubscrContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showManageSubscriptionScreen(Subscription mSubscription) {
        ((ConnectionActivity) getActivity()).openManageSubscription(mSubscription);
    }

    @Override
    public void onClick(View view) {
        // Unlike the subscription screen, the close icon here calls navigateBack on the activity.
        switch (view.getId()) {
            case R.id.fl_my_account_password:
                presenter.onChangePasswordClick();
                break;
            case R.id.iv_drawer_close:
                ((ConnectionActivity) getActivity()).navigateBack();
                break;
            case R.id.iv_drawer_menu:
                ((ConnectionActivity) getActivity()).onMenuClicked();
                break;
            case R.id.ll_my_account_go_premium:
                presenter.onGoPremiumClick();
                break;
            case R.id.ll_my_account_manage_subscription:
                presenter.onManageSubscriptionClick();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.sw_email_notification:
                presenter.setEmailNotificationsEnabled(isChecked);
                break;
            case R.id.sw_push_notification:
                presenter.setPushNotificationsEnabled(isChecked);
                break;
        }
    }

    @Override
    public void setupOneSignalIncluding(boolean isPushIncluding) {
        // Detach the listener so the programmatic change is not reported back to the presenter
        mSwPushNotification.setOnCheckedChangeListener(null);
        mSwPushNotification.setChecked(isPushIncluding);
        // Reattaching restores reporting for later user toggles.
        mSwPushNotification.setOnCheckedChangeListener(this);
    }

    @Override
    public void logoutFromApp() {
        ((ConnectionActivity) getActivity()).onSessionExpired();
    }

    @Override
    public void showGoPremiumScreen(rennoria.android.mvp.model.plan.Subscription user) {
        Intent intent = new Intent(getActivity(), GoPremiumActivity.class);
        // The extra holds the plan-model Subscription, a different type from the account
        // Subscription imported above.
        intent.putExtra("EXTRA_TUNNELO_USER", user);
        // With NEW_TASK and CLEAR_TASK together, the target task is emptied before
        // GoPremiumActivity starts, so Back does not return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void closeScreen() {
        ((ConnectionActivity) getActivity()).navigateBack();
    }
}
