/*
 * Runs the plan selection screen, which lists the plans passed in by the launching Intent and lets
 * the user pick one for the current subscription. Plan taps, the close icon and dialog button
 * presses go to a PlanChangePresenter. The presenter calls back to fill the list, show or dismiss
 * a progress dialog, show info dialogs and set the screen result. A changed subscription comes
 * back with RESULT_OK under EXTRA_USER_SUBSCRIPTION; a logout comes back with RESULT_CANCELED and
 * EXTRA_HTTP_CODE.
 */
package rennoria.android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Plan;
import rennoria.android.mvp.presenter.PlanChangePresenter;
import rennoria.android.mvp.view.SubscriptionListView;
import rennoria.android.ui.adapter.Plan.OnPlanClickListener;
import rennoria.android.ui.adapter.Plan.PlanAdapter;
import rennoria.android.ui.dialog.AppDialog;
import rennoria.android.utils.AnalyticsLogger;
import rennoria.android.utils.ProgressDialogUtils;
import rennoria.android.utils.ToastUtils;

public class PlansActivity extends MvpAppCompatActivity implements View.OnClickListener, SubscriptionListView,
        OnPlanClickListener, AppDialog.AlertDialogListener {

    @BindView(R.id.rv_plans)
    RecyclerView mRvPlans;

    @BindView(R.id.iv_close)
    ImageView mIvClose;

    /**
     * No code in this class assigns this field, yet every click and dialog handler calls it.
     */
    PlanChangePresenter presenter;

    /**
     * Holds the last progress dialog shown so dismissProgressDialog can close it. A second show
     * without a dismiss overwrites the reference to the first dialog.
     */
    private AppDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RennoriaApplication.analytics.setCurrentScreen(this, "Premium.Initiated.Plan.Selection", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Premium.Initiated.Plan.Selection");
        AnalyticsLogger.logScreen("Premium.Initiated.Plan.Selection");


        setContentView(R.layout.activity_plans);
        ButterKnife.bind(this);
        bindListeners();
    }

    /**
     * With no subscription extra the id stays -1, and with no plans extra the list stays null;
     * both values are passed to the presenter as they are.
     */
    PlanChangePresenter createPresenter() {
        int subscriptionId = -1;

        if (getIntent() != null && getIntent().hasExtra("EXTRA_ACTIVE_SUBSCRIPTION_ID")) {
            subscriptionId = getIntent().getIntExtra("EXTRA_ACTIVE_SUBSCRIPTION_ID", -1);
        }

        ArrayList<Plan> plans = null;
        if (getIntent() != null && getIntent().hasExtra("EXTRA_AVAILABLE_PLANS")) {
            plans = getIntent().getParcelableArrayListExtra("EXTRA_AVAILABLE_PLANS");
        }

        return new PlanChangePresenter(subscriptionId, plans);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // close
                presenter.onCloseClick();
                break;
        }
    }

    @Override
    public void initListComponents(List<Plan> plans) {
        mRvPlans.setLayoutManager(new LinearLayoutManager(this));
        mRvPlans.setAdapter(new PlanAdapter(plans, this));
    }

    /**
     * The analytics event records whatever plan.toString() returns before the presenter sees the
     * choice.
     */
    @Override
    public void onItemClick(int position, Plan plan) {
        AnalyticsLogger.logEvent("Choose Plan", "Type", plan.toString());

        presenter.onPlanSelected(plan);
    }

    @Override
    public void finishScreen() {
        finish();
    }

    /**
     * This sets the result but does not finish the screen, so the caller gets it only when the
     * screen closes later, for example through finishScreen. A later setResult call would replace
     * it.
     */
    @Override
    public void notifyAboutSubscriptionChanged(Subscription subscription) {
        Intent data = new Intent();
        data.putExtra("EXTRA_USER_SUBSCRIPTION", subscription);

        setResult(RESULT_OK, data);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtils.showToast(this, errorMessage, 4000);
    }

    @Override
    public void showErrorCode(int errorCode) {
        ToastUtils.showToast(this, getString(errorCode), 4000);
    }

    @Override
    public void showProgressDialog() {
        progressDialog = ProgressDialogUtils.showProgressDialog(this, false);
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogUtils.dismissProgressDialog(progressDialog);
    }

    /**
     * A message id of 0 means there is nothing to show, so no dialog opens. The dialog cannot be
     * cancelled, so it closes only through its OK button. It is shown under the presenter's tag,
     * so the dialog callbacks below can tell which dialog was answered.
     */
    @Override
    public void showInfoDialog(String dialogTag, int dialogTitle, int dialogMessage) {
        if (dialogMessage == 0) {
            return;
        }

        AppDialog dialog = new AppDialog.Builder(false)
                .setCancelable(false)
                .setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setPositiveButton(R.string.dialog_button_ok)
                .build();
        dialog.show(getSupportFragmentManager(), dialogTag);
    }

    @Override
    public void logoutFromApp(int httpCode) {
        Intent data = new Intent();
        data.putExtra("EXTRA_HTTP_CODE", httpCode);

        setResult(RESULT_CANCELED, data);
        finish();
    }

    /**
     * All three dialog callbacks pass the tag and dialog to the presenter unchanged; the activity
     * holds no dialog logic of its own.
     */
    @Override
    public void onDialogPositive(String dialogTag, DialogInterface dialog) {
        presenter.onDialogPositive(dialogTag, dialog);
    }

    @Override
    public void onDialogNegative(String dialogTag, DialogInterface dialog) {
        presenter.onDialogNegative(dialogTag, dialog);
    }

    @Override
    public void onDialogNeutral(String dialogTag, DialogInterface dialog) {
        presenter.onDialogNeutral(dialogTag, dialog);
    }

    private void bindListeners() {
        mIvClose.setOnClickListener(this);
    }
}
