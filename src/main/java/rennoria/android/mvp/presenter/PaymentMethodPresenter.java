/*
 * Runs a card payment for one order in two stages. onPaymentNonceReceived stores the order id,
 * fetches a client token for it and asks the view to show the drop-in UI. The view later passes
 * the activity result to onPaymentDataReceived, which confirms the payment against the stored
 * order id. The calls must come in that order, or confirmPayment gets the int default of 0 or an
 * older order's id. Each failure ends in unAuthorizedStatusReceived or brainTreeErrorReceived.
 */
package rennoria.android.mvp.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rennoria.android.R;
import rennoria.android.application.RennoriaApplication;
import rennoria.android.mvp.model.RennoriaModel;
import rennoria.android.mvp.view.BrainTreeView;

public class PaymentMethodPresenter extends BasePresenter<BrainTreeView> {

    @Inject RennoriaModel repository;
    private int orderId;

    public PaymentMethodPresenter() {
        RennoriaApplication.getAppComponent().inject(this);
    }

    public void onPaymentNonceReceived(int orderId, String paymentInfo){
        // The second argument is used later as the total price string.
        requestClientToken(orderId, paymentInfo);
    }

    private void requestClientToken(int orderId, String paymentInfo) {
        // Kept for submitNonce, which runs later from onPaymentDataReceived. Calling this again
        // overwrites it.
        this.orderId = orderId;
        getView().showBrainTreeProgressDialog();
        String token = "Bearer " + repository.getAccessToken();
        addDisposable(repository.getBrainTreeToken(token, orderId)
                .subscribe(clientToken -> {
                            // The dialog is closed before the drop-in UI is requested, on success
                            // as well as on every error path.
                            getView().dismissBrainTreeProgressDialog();
                            launchDropIn(clientToken.getClientToken(), paymentInfo);
                        },
                        throwable -> {
                            getView().dismissBrainTreeProgressDialog();
                            if (throwable instanceof HttpException) {
                                HttpException exception = (HttpException) throwable;
                                int code = exception.code();
                                // Only this token request treats 401 separately; submitNonce
                                // handles it like any other HTTP error.
                                if (code == 401){
                                    getView().unAuthorizedStatusReceived();
                                    return;
                                }
                                ResponseBody body = exception.response().errorBody();
                                if (body!= null){
                                    // Any HTTP error with a body stops here and shows the raw body
                                    // text.
                                    getView().brainTreeErrorReceived(body.string());
                                    return;
                                }
                            }

                            if (throwable instanceof IOException){
                                getView().brainTreeErrorReceived(R.string.msg_network_connection_error);
                            } else {
                                getView().brainTreeErrorReceived(throwable.getMessage());
                                // HttpException is not an IOException, so an HTTP error with no
                                // body lands here with its message.
                                throwable.printStackTrace();
                            }
                        }));
    }


    private void launchDropIn(String token, String totalPrice) {
        // The same price string goes into this request and into the TransactionInfo built below.
        DropInRequest dropInRequest = new DropInRequest()
                .a(token)
                .b(totalPrice)
                .a(buildPaymentRequest(totalPrice));
        getView().showDropInUi(dropInRequest, 71);
    }

    private com.braintreepayments.api.b.o buildPaymentRequest(String totalPrice) {

        // The total is always sent in USD, with the price marked final.
        return new com.braintreepayments.api.b.o()
                .a(TransactionInfo.newBuilder()
                .setTotalPrice(totalPrice)
                .setCurrencyCode("USD")
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .build())
                .a(true);
    }

    public void onPaymentDataReceived(int resultCode, Intent data) {

        // A cancelled drop-in is ignored with no message to the view.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            // For any result other than cancelled, data must be non-null, since both branches read
            // extras from it.
            DropInResult dropInResult = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
            // A missing result, or a null b(), ends quietly without submitting.
            if (dropInResult == null || dropInResult.b() == null){
                return;
            }
            getView().dropInResultReceived(dropInResult);
            // The view gets the result before the payment is confirmed.
            submitNonce(dropInResult.b().e());
        } else {
            Exception error = (Exception) data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
            // Any code other than OK or CANCELED is read as an error; an absent error or one with
            // an empty message is ignored.
            if (error == null || TextUtils.isEmpty(error.getMessage())){
                return;
            }
            getView().brainTreeErrorReceived(error.getMessage());
        }
    }

    private void submitNonce(String nonce) {
        getView().showBrainTreeProgressDialog();

        String token = "Bearer " + repository.getAccessToken();
        // Uses the orderId stored by the last requestClientToken call.
        addDisposable(repository.confirmPayment(token, orderId, nonce)
                .subscribe(subscription -> {
                            getView().dismissBrainTreeProgressDialog();
                            getView().brainTreeSuccessfullyPayed();
                        },
                        throwable -> {
                            getView().dismissBrainTreeProgressDialog();
                            if (throwable instanceof HttpException) {
                                HttpException exception = (HttpException) throwable;

                                ResponseBody body = exception.response().errorBody();
                                // An HTTP error with a body shows that body; with no body it falls
                                // through to the message branch below.
                                if (body!= null){
                                    getView().brainTreeErrorReceived(body.string());
                                    return;
                                }
                            }
                            if (throwable instanceof IOException){
                                getView().brainTreeErrorReceived(R.string.msg_network_connection_error);
                            } else {
                                getView().brainTreeErrorReceived(throwable.getMessage());
                                throwable.printStackTrace();
                            }
                        }));
    }
}
