// Stand-in for Crashlytics Answers' AddToCartEvent (obfuscated com.crashlytics.android.a.a_2).
package com.crashlytics.android.a;

import java.math.BigDecimal;
import java.util.Currency;

public class a_2 extends Event {

    public a_2() {
        super("AddToCart");
    }

    /** putItemPrice. */
    public a_2 a(BigDecimal itemPrice) {
        put("itemPrice", itemPrice);
        return this;
    }

    /** putCurrency. */
    public a_2 a(Currency currency) {
        put("currency", currency);
        return this;
    }

    /** putItemName. */
    public a_2 a(String itemName) {
        put("itemName", itemName);
        return this;
    }
}
