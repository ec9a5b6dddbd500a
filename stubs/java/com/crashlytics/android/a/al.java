// Stand-in for Crashlytics Answers' StartCheckoutEvent (obfuscated com.crashlytics.android.a.al).
package com.crashlytics.android.a;

import java.math.BigDecimal;
import java.util.Currency;

public class al extends Event {

    public al() {
        super("StartCheckout");
    }

    /** putTotalPrice. */
    public al a(BigDecimal totalPrice) {
        put("totalPrice", totalPrice);
        return this;
    }

    /** putCurrency. */
    public al a(Currency currency) {
        put("currency", currency);
        return this;
    }

    /** putItemCount. */
    public al a(int itemCount) {
        put("itemCount", itemCount);
        return this;
    }
}
