// Stand-in for Braintree's GooglePaymentRequest (obfuscated com.braintreepayments.api.b.o): the Google
// Pay part of a drop-in request; the drop-in stand-in only logs it.
package com.braintreepayments.api.b;

import com.google.android.gms.wallet.TransactionInfo;

public class o {

    private TransactionInfo transactionInfo;
    private boolean option;

    /** transactionInfo. */
    public o a(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
        return this;
    }

    /** A yes/no option of the Google Pay request. */
    public o a(boolean option) {
        this.option = option;
        return this;
    }

    @Override
    public String toString() {
        return "Google Pay " + transactionInfo + ", option " + option;
    }
}
