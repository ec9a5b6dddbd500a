// Stand-in for Crashlytics Answers' PurchaseEvent (obfuscated com.crashlytics.android.a.y).
package com.crashlytics.android.a;

import java.math.BigDecimal;
import java.util.Currency;

public class y extends Event {

    public y() {
        super("Purchase");
    }

    /** putItemPrice. */
    public y a(BigDecimal itemPrice) {
        put("itemPrice", itemPrice);
        return this;
    }

    /** putCurrency. */
    public y a(Currency currency) {
        put("currency", currency);
        return this;
    }

    /** putItemName. */
    public y b(String itemName) {
        put("itemName", itemName);
        return this;
    }

    /** putItemId. */
    public y a(String itemId) {
        put("itemId", itemId);
        return this;
    }
}
