// Stand-in for Braintree drop-in's DropInRequest: client token, amount and Google Pay request of a
// payment; its intent opens the drop-in stand-in, which answers unpaid.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

import com.braintreepayments.api.b.o;

public class DropInRequest {

    private String clientToken;
    private String amount;
    private o googlePaymentRequest;

    /** clientToken. */
    public DropInRequest a(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    /** amount. */
    public DropInRequest b(String amount) {
        this.amount = amount;
        return this;
    }

    /** googlePaymentRequest. */
    public DropInRequest a(o googlePaymentRequest) {
        this.googlePaymentRequest = googlePaymentRequest;
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, DropInActivity.class);
        intent.putExtra(DropInActivity.EXTRA_HAS_CLIENT_TOKEN, clientToken != null && !clientToken.isEmpty());
        intent.putExtra(DropInActivity.EXTRA_AMOUNT, amount);
        intent.putExtra(DropInActivity.EXTRA_GOOGLE_PAYMENT,
                googlePaymentRequest == null ? null : googlePaymentRequest.toString());
        return intent;
    }
}
