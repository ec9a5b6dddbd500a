// Stand-in for Braintree's PaymentMethodNonce: the one-time nonce the backend charges.
package com.braintreepayments.api.models;

public class PaymentMethodNonce {

    private final String nonce;

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    /** getNonce. */
    public String e() {
        return nonce;
    }
}
