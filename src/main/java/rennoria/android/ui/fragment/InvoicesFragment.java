/*
 * Lists the subscription's invoices with pull to refresh and downloads an invoice when tapped,
 * leaving the decisions to InvoicesPresenter. Through ItemsView the presenter first installs the
 * adapter with initListComponents, then feeds it with addItems, and switches the empty-state text
 * and refresh spinner. A tap stores the invoice in the presenter and downloads it at once if
 * write-storage permission is held. Otherwise it asks for the permission with request code 1 and
 * continues in onRequestPermissionsResult.
 */
package rennoria.android.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Invoice;
import rennoria.android.mvp.presenter.InvoicesPresenter;
import rennoria.android.mvp.view.ItemsView;
import rennoria.android.ui.activity.ConnectionActivity;
import rennoria.android.ui.adapter.Invoice.InvoiceAdapter;
import rennoria.android.ui.adapter.Invoice.OnInvoiceClickListener;
import rennoria.android.utils.AnalyticsLogger;
import rennoria.android.utils.ToastUtils;

/**
 * Acts as the refresh, click and invoice-tap listener itself, so the adapter is handed this
 * fragment as its listener.
 */
public class InvoicesFragment extends BaseDrawerFragment
                              implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ItemsView,
                                         OnInvoiceClickListener {

    @BindView(R.id.toolbar_invoices) Toolbar mToolbar;
    @BindView(R.id.iv_drawer_menu)   ImageView mIvDrawerMenu;
    @BindView(R.id.tv_drawer_title)  TextView mTvDrawerTitle;
    @BindView(R.id.iv_drawer_close)  ImageView mIvCloseScreen;

    @BindView(R.id.srl_invoices)                 SwipeRefreshLayout mSrlInvoices;
    @BindView(R.id.rv_invoices)                  RecyclerView mRvInvoices;
    @BindView(R.id.tv_invoices_empty_state)      TextView mTvEmptyState;

    InvoicesPresenter presenter;

    /**
     * With no arguments or no ARGUMENT_USER_SUBSCRIPTION key, the presenter gets a null
     * subscription.
     */
    InvoicesPresenter createPresenter() {
        Subscription subscription = null;
        if (getArguments() != null && getArguments().containsKey("ARGUMENT_USER_SUBSCRIPTION")) {
            subscription = getArguments().getParcelable("ARGUMENT_USER_SUBSCRIPTION");
        }
        return new InvoicesPresenter(subscription);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RennoriaApplication.analytics.setCurrentScreen(getActivity(), "Invoices", null);
        AnalyticsLogger.logEvent("Screen Initiated", "Screen Name", "Invoices");
        AnalyticsLogger.logScreen("Invoices");
        return inflater.inflate(R.layout.fragment_invoices, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before bindListeners and the title text, since both read the bound
        // fields.
        ButterKnife.bind(this, view);
        bindListeners();
        mTvDrawerTitle.setText(getString(R.string.invoices));
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                     int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getMvpDelegate().onAttach();
        // Only request code 1, the one onItemClick uses, is handled; setSelectedInvoice has
        // already stored the invoice to download.
        if (requestCode == 1) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial
            // and leads to the rationale.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.downloadInvoice();
            } else {
                presenter.showStoragePermissionRationale();
            }
        }
    }

    @Override public void onClick(View v) {
        // Only the close and menu icons are registered for clicks.
        switch (v.getId()) {
            case R.id.iv_drawer_close:
                presenter.onCloseClick();
                break;
            case R.id.iv_drawer_menu:
                ((ConnectionActivity) getActivity()).onMenuClicked();
                break;
            default: // no-ops
        }
    }

    @Override public void onRefresh() {
        // Called by the SwipeRefreshLayout on a pull; the spinner stops only when the presenter
        // calls hideSwipeToRefresh.
        presenter.refreshInvoices();
    }

    @Override public void showManageSubscriptionScreen(Subscription subscription) {
        ((ConnectionActivity) getActivity()).openManageSubscription(subscription);
    }

    @Override public void initListComponents(List<Invoice> invoices) {
        // Each call adds one more divider decoration to the same RecyclerView and replaces the
        // adapter with a new one over the given list.
        mRvInvoices.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvInvoices.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mRvInvoices.setAdapter(new InvoiceAdapter(invoices, this));
    }

    /**
     * Does nothing until initListComponents has installed an InvoiceAdapter. The flag is passed on
     * unchanged.
     */
    @Override public void addItems(boolean newListFlag, List<Invoice> invoices) {
        if (mRvInvoices.getAdapter() instanceof InvoiceAdapter) {
            ((InvoiceAdapter) mRvInvoices.getAdapter()).updateInvoices(newListFlag, invoices);
        }
    }

    @Override public void showSwipeToRefresh() {
        mSrlInvoices.setRefreshing(true);
    }

    @Override public void hideSwipeToRefresh() {
        mSrlInvoices.setRefreshing(false);
    }

    @Override public void showErrorText(String message) {
        ToastUtils.showToast(getContext(), message, 4000);
    }

    @Override public void showErrorCode(int resId) {
        ToastUtils.showToast(getContext(), getString(resId), 4000);
    }

    @Override public void changeEmptyStateVisibility(boolean visible, int resId) {
        mTvEmptyState.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The text is set even when the label is hidden, so resId must be a valid string resource
        // in both cases.
        mTvEmptyState.setText(resId);
    }

    @Override public void onItemClick(int position, Invoice invoice) {
        // Stored before the permission check, so a download after a later grant still knows which
        // invoice was tapped; position is not used.
        presenter.setSelectedInvoice(invoice);
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
            presenter.downloadInvoice();
        } else {
            // Fragment.requestPermissions sends the answer to this fragment's
            // onRequestPermissionsResult, where code 1 is handled.
            requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
        }
    }

    @Override public void showMessage(int resId) {
        // A plain long Toast, unlike the error methods, which go through ToastUtils.
        Toast.makeText(getContext(), resId, Toast.LENGTH_LONG).show();
    }

    /**
     * Only calls navigateBack on the host activity; no logout work happens here.
     */
    @Override public void logoutFromApp() {
        ((ConnectionActivity) getActivity()).navigateBack();
    }

    @Override public void closeScreen() {
        // Closing goes back to the presenter's onCloseScreen instead of leaving the screen here.
        presenter.onCloseScreen();
    }

    /**
     * These three views are the only event sources set up here; invoice taps arrive through the
     * adapter.
     */
    private void bindListeners() {
        mIvCloseScreen.setOnClickListener(this);
        mIvDrawerMenu.setOnClickListener(this);
        mSrlInvoices.setOnRefreshListener(this);
    }

}
