/*
 * Shows the paid invoices of one subscription in a list with pull-to-refresh. The first attach
 * hands the view the presenter's list and starts a load. Each load asks the model for the
 * subscription's paid invoices with a Bearer token and either adds the results or shows an error
 * chosen by failure type. The presenter also remembers a selected invoice for downloadInvoice and
 * returns to the subscription screen when closed.
 */
package rennoria.android.mvp.presenter;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.model.api.account.Subscription;
import rennoria.android.mvp.model.plan.Invoice;
import rennoria.android.mvp.view.ItemsView;

public class InvoicesPresenter extends BasePresenter<ItemsView> {

    private static final String tag = "al";

    RennoriaModel accountModel;

    /**
     * The id is sent with each invoice request, and the whole object is passed back by both close
     * methods.
     */
    private Subscription subscription;
    private Invoice selectedInvoice;
    /**
     * Passed to the view in initListComponents. The success callback's parameter of the same name
     * hides this field; the failure callback reads this field.
     */
    private List<Invoice> invoices;

    public InvoicesPresenter(Subscription subscription) {
        // Injection runs first, so accountModel is set before onFirstViewAttach can trigger a
        // load.
        RennoriaApplication.getAppComponent().inject(this);
        this.subscription = subscription;
        this.invoices = new ArrayList<>();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The view receives its list before loadInvoices runs, so addItems has a list to fill.
        getViewState().initListComponents(this.invoices);
        loadInvoices();
    }

    /**
     * This method is used to load Invoices and process success/error.
     */
    private void loadInvoices() {
        getViewState().showSwipeToRefresh();
        // The header is "Bearer " plus the stored token. A null token gives "Bearer null". The
        // "paid" argument limits the request to paid invoices.
        addDisposable(accountModel.getInvoices("Bearer " + accountModel.getAccessToken(), subscription.getId(), "paid")
                .subscribe(new Consumer<List<Invoice>>() {
                    @Override
                    public void accept(final List<Invoice> invoices) throws Exception {
                        getViewState().hideSwipeToRefresh();
                        getViewState().addItems(true, invoices);
                        // An empty result shows the no-invoices empty-state text.
                        getViewState().changeEmptyStateVisibility(invoices.isEmpty(), R.string.text_tv_empty_state_no_invoices);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The empty state and hideSwipeToRefresh are applied for every failure, before
                        // the error is classified.
                        getViewState().changeEmptyStateVisibility(invoices.isEmpty(), R.string.text_tv_empty_state_error);
                        getViewState().hideSwipeToRefresh();
                        if (throwable instanceof HttpException) {
                            final HttpException e = (HttpException) throwable;
                            // A 401 logs the user out and skips every other message.
                            if (e.code() == 401) {
                                getViewState().logoutFromApp();
                                return;
                            }
                            final ResponseBody body = e.response().errorBody();
                            // For any other HTTP status with an error body, for example 500 with
                            // body "oops", the raw body text is shown. With a null body the error
                            // falls through and, since HttpException is not an IOException,
                            // getMessage is shown.
                            if (body != null) {
                                getViewState().showErrorText(body.string());
                                return;
                            }
                        }
                        if (throwable instanceof IOException) {
                            // SocketTimeoutException is a subclass of IOException, so it is tested
                            // first to get the timeout message instead of the generic network one.
                            if (throwable instanceof SocketTimeoutException) {
                                getViewState().showErrorCode(R.string.msg_network_connection_timeout);
                            } else {
                                getViewState().showErrorCode(R.string.msg_network_connection_error);
                            }
                        } else {
                            // getMessage may be null for some throwables.
                            getViewState().showErrorText(throwable.getMessage());
                        }
                    }
                }));
    }

    /**
     * onCloseClick and onCloseScreen both show the subscription.
     */
    public void onCloseClick() {
        getViewState().showManageSubscriptionScreen(subscription);
    }

    public void onCloseScreen() {
        getViewState().showManageSubscriptionScreen(subscription);
    }

    /**
     * Each call starts a new request and adds another disposable; a request that is already
     * running is not cancelled.
     */
    public void refreshInvoices() {
        loadInvoices();
    }

    public void setSelectedInvoice(Invoice invoice) {
        this.selectedInvoice = invoice;
    }

    public void downloadInvoice() {
        // No-op until setSelectedInvoice has stored a non-null invoice.
        if (selectedInvoice == null) {
            return;
        }

        // The selection is not cleared here, so calling this again downloads the same invoice.
        accountModel.downloadInvoice(selectedInvoice);
    }

    public void showStoragePermissionRationale() {
        getViewState().showMessage(R.string.dialog_message_write_external_storage_explanation);
    }
}
