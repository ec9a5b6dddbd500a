// Stand-in for Braintree drop-in's PaymentMethodType: the kind of payment method chosen.
package com.braintreepayments.api.dropin.utils;

public class PaymentMethodType {

    private final String canonicalName;

    public PaymentMethodType(String canonicalName) {
        this.canonicalName = canonicalName;
    }

    /** getCanonicalName. */
    public String d() {
        return canonicalName;
    }
}
