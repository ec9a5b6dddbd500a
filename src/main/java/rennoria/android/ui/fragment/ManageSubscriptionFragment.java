/*
 * Shows the user's subscription details inside the host ConnectionActivity, acting as a passive
 * view for SubscriptionManagePresenter. Clicks reach onClick and are passed on as presenter calls.
 * The presenter answers through the VpnMainView methods, which fill texts, switch containers on or
 * off, show progress and info dialogs, and open other screens. The presenter is built from the
 * Subscription parcelable stored under ARGUMENT_USER_SUBSCRIPTION, so the arguments must be set
 * before the presenter is created. The view fields stay null until onViewCreated binds them.
 */
package rennoria.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Plan;
import rennoria.android.mvp.presenter.SubscriptionManagePresenter;
import rennoria.android.mvp.view.VpnMainView;
import rennoria.android.ui.activity.ConnectionActivity;
import rennoria.android.ui.activity.PlansActivity;
import rennoria.android.ui.dialog.AppDialog;
import rennoria.android.utils.AnalyticsLogger;
import rennoria.android.utils.ProgressDialogUtils;
import rennoria.android.utils.ToastUtils;

public class ManageSubscriptionFragment extends BaseDrawerFragment implements View.OnClickListener, VpnMainView {

    @BindView(R.id.toolbar_manage_subscription)
    Toolbar mToolbar;
    @BindView(R.id.iv_drawer_menu)
    ImageView mIvDrawerMenu;
    @BindView(R.id.tv_drawer_title)
    TextView mTvDrawerTitle;
    @BindView(R.id.iv_drawer_close)
    ImageView mIvCloseScreen;
    @BindView(R.id.tv_manage_subscr_plan)
    TextView mTvSubscrPlan;
    @BindView(R.id.tv_manage_subscr_plan_price)
    TextView mTvSubscrPlanPrice;
    @BindView(R.id.tv_manage_subscr_date_title)
    TextView mTvSubsrDateTitle;
    @BindView(R.id.tv_manage_subscr_date)
    TextView mTvSubsrDate;
    @BindView(R.id.tv_manage_subscr_change)
    TextView mTvCnangeSubscr;
    @BindView(R.id.tv_manage_subscr)
    TextView mTvManageSubscr;
    @BindView(R.id.tv_manage_subscr_status)
    TextView mTvStatus;
    @BindView(R.id.tv_manage_subscr_update_billing_details)
    TextView mTvUpdateBillingDetails;
    @BindView(R.id.tv_manage_subscr_invoices)
    TextView mTvInvoices;
    @BindView(R.id.sv_manage_subscr_main_container)
    ScrollView mLlMainDataContainer;
    @BindView(R.id.ll_empty_state_container)
    LinearLayout mLlEmptyState;
    @BindView(R.id.ll_manage_subscr_date_container)
    LinearLayout mLlDateContainer;
    @BindView(R.id.ll_manage_subscr_status_container)
    LinearLayout mLlStatusContainer;
    @BindView(R.id.btn_retry)
    Button mBtnRetry;

    /**
     * Filled in by the MVP library. The instance comes from createPresenter below rather than a
     * default constructor.
     */
    @InjectPresenter
    SubscriptionManagePresenter presenter;

    @ProvidePresenter
    SubscriptionManagePresenter createPresenter() {
        // The presenter gets null when there are no arguments or the key is absent. It gets the
        // parcelable cast to Subscription only when the key is present.
        return new SubscriptionManagePresenter(getArguments() != null && getArguments().containsKey("ARGUMENT_USER_SUBSCRIPTION") ? (Subscription) getArguments().getParcelable("ARGUMENT_USER_SUBSCRIPTION") : null);
    }

    /**
     * Holds only the most recent progress dialog, which dismissProgressDialog closes.
     */
    private AppDialog mDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These analytics calls run each time the view is created, so a screen that is recreated
        // logs the same events again.
        RennoriaApplication.analytics.setCurrentScreen(getActivity(), "Manage.Subscription", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Manage.Subscription");
        AnalyticsLogger.logScreen("Manage.Subscription");
        return inflater.inflate(R.layout.fragment_manage_subscription, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before registerClickListeners and the title text, because until then
        // every @BindView field is null.
        ButterKnife.bind(this, view);
        registerClickListeners();
        mTvDrawerTitle.setText(getString(R.string.manage_subscription));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Make sure the presenter is attached before it handles the result
        getMvpDelegate().onAttach();
        // Request code 72 is set in showChangeSubscrScreen. Every result is passed on unfiltered, and the
        // presenter picks out the ones it handles.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and are ignored.
        switch (v.getId()) {
            // The close and menu cases cast the host to ConnectionActivity, so this fragment only
            // works when that activity hosts it. Any other host throws ClassCastException.
            case R.id.iv_drawer_close:
                ((ConnectionActivity) getActivity()).onItemClick(2);
                break;
            case R.id.iv_drawer_menu:
                ((ConnectionActivity) getActivity()).onMenuClicked();
                break;
            case R.id.tv_manage_subscr:
                presenter.onPauseResumeClick();
                break;
            case R.id.tv_manage_subscr_change:
                presenter.onChangePlanClick();
                break;
            case R.id.tv_manage_subscr_invoices:
                presenter.onInvoicesClick();
                break;
            case R.id.tv_manage_subscr_update_billing_details:
                presenter.onBillingDetailsClick();
                break;
            // Retry asks the presenter to load the plan again. The presenter then decides
            // visibility through setupDataVisibility.
            case R.id.btn_retry:
                presenter.loadCurrentPlan();
                break;
        }
    }

    @Override
    public void setupDataVisibility(boolean showDataHolder, boolean showEmptyState) {
        // The two flags are applied independently, so the caller can show both containers, hide
        // both, or show one.
        mLlMainDataContainer.setVisibility(showDataHolder ? View.VISIBLE : View.GONE);
        mLlEmptyState.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showChangeSubscrScreen(int currentSubscriptionId, ArrayList<Plan> availablePlans) {
        AnalyticsLogger.logEvent("Mange Subscription", "Action", "Change Subscription");
        Intent intent = new Intent(getActivity(), PlansActivity.class);
        intent.putExtra("EXTRA_ACTIVE_SUBSCRIPTION_ID", currentSubscriptionId);
        intent.putExtra("EXTRA_AVAILABLE_PLANS", availablePlans);
        // Request code 72 sends the PlansActivity result back to onActivityResult above, which
        // passes it to the presenter.
        startActivityForResult(intent, 72);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showToast(getActivity(), message, 4000);
    }

    @Override
    public void showErrorMessage(int errorRes) {
        // Resolves the string resource first, then uses the same toast path as the String
        // overload.
        ToastUtils.showToast(getActivity(), getString(errorRes), 4000);
    }

    @Override
    public void showProgressDialog() {
        // Each call replaces mDialog, so dismissProgressDialog dismisses only the dialog from the latest
        // call.
        mDialog = ProgressDialogUtils.showProgressDialog(getActivity(), false);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogUtils.dismissProgressDialog(mDialog);
    }

    @Override
    public void showSubscriptionInfoDialog(int titleRes, int errorMessageRes, String detailErrorMessage) {
        // The dialog appears only when both a non-zero message resource and a non-empty detail are
        // given. Otherwise the call does nothing. The detail fills the format string, so a
        // resource reading "Failed: %s" with detail "expired" shows "Failed: expired".
        if (errorMessageRes != 0 && !TextUtils.isEmpty(detailErrorMessage)) {
            AppDialog dialog = new AppDialog.Builder(false).setCancelable(true).setTitle(titleRes)
                    .setMessage(String.format(getString(errorMessageRes), detailErrorMessage))
                    .setPositiveButton(R.string.dialog_button_ok)
                    .build();
            // The child fragment manager ties the dialog to this fragment's lifecycle. The tag is
            // INFO_DIALOG.
            dialog.show(getChildFragmentManager(), "INFO_DIALOG");
        }
    }

    @Override
    public void setupDateTitle(int titleRes) {
        // A zero resource id means "keep the current title". Without this check, setText(0) would
        // be looked up as a resource.
        if (titleRes == 0) return;
        mTvSubsrDateTitle.setText(titleRes);
    }

    @Override
    public void setupDate(String text) {
        mTvSubsrDate.setText(text);
    }

    @Override
    public void setupStatus(String warning) {
        mTvStatus.setText(warning);
    }

    @Override
    public void successChangeSubscriptionState(boolean isConnected, boolean isFree) {
        // Nothing on screen changes. The connection and free-plan flags only update the analytics
        // user properties.
        AnalyticsLogger.updateUserProperties(isConnected, isFree);
    }

    @Override
    public void setupPlan(String message, String warning) {
        // The message goes to the plan name view and the warning goes to the price view.
        mTvSubscrPlan.setText(message);
        mTvSubscrPlanPrice.setText(warning);
    }

    @Override
    public void setupManageBtn(int errorRes, int colorRes) {
        // The first argument is used as the button's text resource, and the second as its
        // background resource.
        mTvManageSubscr.setBackgroundResource(colorRes);
        mTvManageSubscr.setText(errorRes);
    }

    @Override
    public void changeDateContainerVisibility(boolean isConnected) {
        // The date row shows only when isConnected is true and is removed from layout otherwise.
        mLlDateContainer.setVisibility(isConnected ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeStatusContainerVisibility(boolean isEnable) {
        mLlStatusContainer.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * Navigation to billing details, invoices and logout is delegated to the host activity, with
     * the same cast requirement as in onClick.
     */
    @Override
    public void showBillingDetailsScreen(Subscription subscription) {
        ((ConnectionActivity) getActivity()).openBillingDetails(subscription);
    }

    @Override
    public void showInvoicesScreen(Subscription subscription) {
        ((ConnectionActivity) getActivity()).openInvoices(subscription);
    }

    @Override
    public void logoutFromApp() {
        ((ConnectionActivity) getActivity()).onSessionExpired();
    }

    /**
     * Uses the same activity call as the close icon, so a close requested by the presenter and one
     * requested by the user end on the same screen.
     */
    @Override
    public void closeScreen() {
        ((ConnectionActivity) getActivity()).onItemClick(2);
    }

    /**
     * Exactly the seven views handled in onClick get this fragment as their listener. A new
     * clickable view needs an entry both here and in the switch.
     */
    private void registerClickListeners() {
        mIvCloseScreen.setOnClickListener(this);
        mIvDrawerMenu.setOnClickListener(this);
        mTvManageSubscr.setOnClickListener(this);
        mTvCnangeSubscr.setOnClickListener(this);
        mTvUpdateBillingDetails.setOnClickListener(this);
        mTvInvoices.setOnClickListener(this);
        mBtnRetry.setOnClickListener(this);
    }
}
