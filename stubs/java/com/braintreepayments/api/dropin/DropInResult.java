// Stand-in for Braintree drop-in's DropInResult: the payment method type and nonce a paid drop-in
// returns. Only a test builds one (see DropInActivity.setNextResult).
package com.braintreepayments.api.dropin;

import android.os.Parcel;
import android.os.Parcelable;

import com.braintreepayments.api.dropin.utils.PaymentMethodType;
import com.braintreepayments.api.models.PaymentMethodNonce;

public class DropInResult implements Parcelable {

    public static final String EXTRA_DROP_IN_RESULT = "com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT";

    private final String paymentMethodType;
    private final String nonce;

    public DropInResult(String paymentMethodType, String nonce) {
        this.paymentMethodType = paymentMethodType;
        this.nonce = nonce;
    }

    /** getPaymentMethodType. */
    public PaymentMethodType a() {
        // Builds a new object on each call, whereas the library returns one of its
        // PaymentMethodType enum constants.
        return paymentMethodType == null ? null : new PaymentMethodType(paymentMethodType);
    }

    /** getPaymentMethodNonce. */
    public PaymentMethodNonce b() {
        return nonce == null ? null : new PaymentMethodNonce(nonce);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentMethodType);
        dest.writeString(nonce);
    }

    public static final Creator<DropInResult> CREATOR = new Creator<DropInResult>() {
        @Override
        public DropInResult createFromParcel(Parcel source) {
            return new DropInResult(source.readString(), source.readString());
        }

        @Override
        public DropInResult[] newArray(int size) {
            return new DropInResult[size];
        }
    };
}
